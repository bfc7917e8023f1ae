/*
 * Holds one private static helper, which returns a Firestore timestamp for the moment exactly one
 * calendar year before now.
 */
package developers.nicotom.ntfut23.firebase;

import com.google.firebase.Timestamp;

import java.util.Calendar;

public class FirebasePlayer {

    private static Timestamp oneYearAgo() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(Timestamp.now().toDate());
        cal.add(Calendar.YEAR, -1);
        return new Timestamp(cal.getTime());
    }

}
