/*
 * Holds a daily challenge's pack, match and draft targets, its coin reward and its date, read from
 * a Firestore document by buildFromOnlineData.
 */
package developers.nicotom.ntfut23.firebase;

import com.google.firebase.firestore.QueryDocumentSnapshot;

public class FirebaseDailyChallenge {
    public int packs;
    public int matches;
    public int drafts;
    public int coinReward;
    public String date;

    public FirebaseDailyChallenge(int packs, int matches, int drafts, int coinReward, String date) {
        this.packs = packs;
        this.matches = matches;
        this.drafts = drafts;
        this.coinReward = coinReward;
        this.date = date;
    }

    /**
     * Returns null when any numeric field is missing, because getLong yields null and intValue
     * then throws. The reward is read from the lowercase "coinreward" field, and a missing date
     * alone does not make it fail.
     */
    public static FirebaseDailyChallenge buildFromOnlineData(QueryDocumentSnapshot dailyData) {
        try {
            return new FirebaseDailyChallenge(dailyData.getLong("packs").intValue(),
                    dailyData.getLong("matches").intValue(),
                    dailyData.getLong("drafts").intValue(),
                    dailyData.getLong("coinreward").intValue(),
                    dailyData.getString("date"));
        }catch (NullPointerException e){
            return null;
        }
    }
}
