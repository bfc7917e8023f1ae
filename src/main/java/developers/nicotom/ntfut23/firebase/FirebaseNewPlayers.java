/*
 * Holds one announcement of new cards: 23 player ids, a title, a description and an update number.
 * buildFromOnlineData fills it from a Firestore document by reading the fields p1 to p23, title,
 * Description and updatenumber.
 */
package developers.nicotom.ntfut23.firebase;

import com.google.firebase.firestore.QueryDocumentSnapshot;

public class FirebaseNewPlayers {

    /**
     * Each playerN holds the id read from the document field pN.
     */
    public int player1, player2, player3, player4, player5, player6, player7, player8,
            player9, player10, player11, player12, player13, player14,
            player15, player16, player17, player18, player19, player20, player21,
            player22, player23;

    public String title;
    public String Description;

    /**
     * Read from the document's updatenumber field.
     */
    public int newCardsUpdateNumber;


    public FirebaseNewPlayers(int player1, int player2, int player3, int player4, int player5, int player6,
                              int player7, int player8, int player9, int player10, int player11, int player12,
                              int player13, int player14, int player15, int player16, int player17, int player18,
                              int player19, int player20, int player21, int player22, int player23,
                              String title, String Description, int newCardsUpdateNumber) {
        this.player1 = player1;
        this.player2 = player2;
        this.player3 = player3;
        this.player4 = player4;
        this.player5 = player5;
        this.player6 = player6;


        this.player7 = player7;
        this.player8 = player8;
        this.player9 = player9;
        this.player10 = player10;
        this.player11 = player11;
        this.player12 = player12;


        this.player13 = player13;
        this.player14 = player14;
        this.player15 = player15;
        this.player16 = player16;
        this.player17 = player17;
        this.player18 = player18;


        this.player19 = player19;
        this.player20 = player20;
        this.player21 = player21;
        this.player22 = player22;
        this.player23 = player23;


        this.title = title;
        this.Description = Description;
        this.newCardsUpdateNumber = newCardsUpdateNumber;

    }

    /**
     * Each getLong returns null for a missing field, so calling intValue throws. The catch turns
     * that into a null result, so callers must check for null. A missing title or Description does
     * not throw; that field is simply left null.
     */
    public static FirebaseNewPlayers buildFromOnlineData(QueryDocumentSnapshot bidData) {
        FirebaseNewPlayers firebaseNewPlayers;
        try {
            // Arguments follow the constructor order: p1 to p23, then title, Description and
            // updatenumber.
            firebaseNewPlayers = new FirebaseNewPlayers(bidData.getLong("p1").intValue(), bidData.getLong("p2").intValue(), bidData.getLong("p3").intValue(), bidData.getLong("p4").intValue(), bidData.getLong("p5").intValue(), bidData.getLong("p6").intValue(),
                    bidData.getLong("p7").intValue(), bidData.getLong("p8").intValue(), bidData.getLong("p9").intValue(), bidData.getLong("p10").intValue(), bidData.getLong("p11").intValue(), bidData.getLong("p12").intValue(),
                    bidData.getLong("p13").intValue(), bidData.getLong("p14").intValue(), bidData.getLong("p15").intValue(), bidData.getLong("p16").intValue(), bidData.getLong("p17").intValue(), bidData.getLong("p18").intValue(),
                    bidData.getLong("p19").intValue(), bidData.getLong("p20").intValue(), bidData.getLong("p21").intValue(), bidData.getLong("p22").intValue(), bidData.getLong("p23").intValue(),
                    bidData.getString("title"), bidData.getString("Description"), bidData.getLong("updatenumber").intValue());
        } catch (NullPointerException e) {
            firebaseNewPlayers = null;
        }
        return firebaseNewPlayers;
    }

}
