/*
 * Represents one card listing in the Firestore "bids" collection and runs the market operations on
 * it. A seller uploads a listing. Buyers query the open listings for a card, and a buyer claims
 * one by marking it executed inside a transaction. The seller later sweeps executed or expired
 * listings out of Firestore and moves them between the selling, sold and transfer lists kept
 * locally through TinyDB. Every operation is asynchronous: it starts a Firestore request and
 * applies its effects inside completion listeners, then refreshes an adapter, activity or view. A
 * listing stays open for 24 hours from creationTime, and the twentyFourHoursAgo cutoff drives both
 * the buyer query and the expiry sweeps.
 */
package developers.nicotom.ntfut23.firebase;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.TransferListActivity;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class FirebaseBid {
    public String email;
    public int card;
    public long price;
    /**
     * Becomes true once a buyer's transaction has claimed the listing; uploadNewBid refuses a bid
     * that is already executed.
     */
    public boolean executed;
    public Timestamp creationTime;
    /**
     * Firestore document id. It is null until uploadNewBid succeeds, and
     * executeFirebaseBuyTransaction needs it to address the document.
     */
    public String firebaseID;
    public int club;
    public int league;
    public int nation;
    public String position;

    /**
     * Rebuilds a stored listing from every field of its document; buildFromOnlineData uses this
     * constructor.
     */
    public FirebaseBid(String email, int card, long price, boolean executed, Timestamp creationTime, String firebaseID, int club, int league, int nation, String position) {
        this.email = email;
        this.card = card;
        this.price = price;
        this.executed = executed;
        this.creationTime = creationTime;
        this.firebaseID = firebaseID;
        this.club = club;
        this.league = league;
        this.nation = nation;
        this.position = position;
    }

    /**
     * Creates a fresh, unsold listing stamped with the current time; the document id is filled in
     * later by uploadNewBid.
     */
    public FirebaseBid(String email, int card, long price, int club, int league, int nation, String position) {
        this.email = email;
        this.card = card;
        this.price = price;
        this.executed = false;
        this.creationTime = Timestamp.now();
        this.firebaseID = null;
        this.club = club;
        this.league = league;
        this.nation = nation;
        this.position = position;
    }

    /**
     * Writes the listing as a new document with a generated id. On success it records the id,
     * moves the item from the local transfer list to the selling list and refreshes the activity.
     * If the write fails, nothing local changes and the error is only logged.
     */
    public void uploadNewBid(TransferListActivity context, TransferListActivity.TransferItem item) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        if(executed)
            throw new RuntimeException("This Card is Already Sold");

        Map<String, Object> bid = new HashMap<>();
        bid.put("email", email);
        bid.put("card", card);
        bid.put("price", price);
        bid.put("creationTime", creationTime);
        bid.put("executed", executed);
        bid.put("club", club);
        bid.put("league", league);
        bid.put("nation", nation);
        bid.put("position", position);

        db.collection("bids")
                .add(bid)
                .addOnSuccessListener(documentReference -> {
                    // The id is set before the bid is added to the selling list, so the stored
                    // copy carries its document id.
                    this.firebaseID = documentReference.getId();
                    TinyDB temp = new TinyDB(MyApplication.getContext());
                    temp.removeFromTransferList(item);
                    temp.addToSellingList(this);
                    context.updateLists();
                })
                .addOnFailureListener(e -> Log.e("NICOTOM", "Error adding document", e));
    }

    /**
     * Replaces itemList with up to 20 open listings of the given card from other sellers, oldest
     * first, all created within the last 24 hours and priced at or under the cap. The list is
     * cleared and the adapter notified at once, so the view shows empty until the query returns.
     * Requires a signed-in user, otherwise requireNonNull throws.
     */
    public static void getListOfBidsForCard(int card, List<FirebaseBid> itemList, BaseAdapter adapter, int maxPrice){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseUser localLoginUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        itemList.clear();
        adapter.notifyDataSetChanged();

        // A cap below 1 means no limit: 0 becomes Integer.MAX_VALUE, while 500 keeps only listings
        // priced up to 500.
        int finalMaxPrice = maxPrice < 1 ? Integer.MAX_VALUE : maxPrice;
        System.out.println("FIND ME HERE zero");
        db.collection("bids")
                .whereEqualTo("card", card)
                .whereEqualTo("executed", false)
                .whereGreaterThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .whereNotEqualTo("email", localLoginUser.getEmail())
                .whereLessThanOrEqualTo("price", finalMaxPrice)
                .orderBy("creationTime")
                .limit(20)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        System.out.println("FIND ME HERE first");
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            FirebaseBid buildBid = buildFromOnlineData(doc);
                            System.out.println("FIND ME HERE" + (buildBid != null ? buildBid.firebaseID : null));
                            // filterBids re-checks the seller and the price on the client and
                            // drops documents that failed to parse, which come back as null.
                            if(filterBids(buildBid, localLoginUser, finalMaxPrice)){
                                itemList.add(buildBid);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.e("NICOTOM", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Buys a listing in two stages. A plain read first checks that the document still exists and
     * is not executed. A transaction then re-reads it and sets executed to true, aborting if
     * another buyer got there first. The buyer's currency and collection change only after the
     * transaction commits. Every outcome except a failed first read reloads the card's listings,
     * so the buyer sees the current market.
     */
    public static void executeFirebaseBuyTransaction(FirebaseBid bid, boolean buyWithNtp, TinyDB temp, Context context, List<FirebaseBid> itemList, BaseAdapter adapter, int maxPrice, View v) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        final DocumentReference sfDocRef = db.collection("bids").document(bid.firebaseID);
        sfDocRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    boolean isExecuted = document.getBoolean("executed");
                    if (!isExecuted) {
                        db.runTransaction(transaction -> {
                                    // The earlier read may already be stale, so the flag is
                                    // checked again inside the transaction; throwing ABORTED ends
                                    // the transaction as a failure, and the failure listener
                                    // reports it.
                                    if (Boolean.TRUE.equals(transaction.get(sfDocRef).getBoolean("executed")))
                                        throw new FirebaseFirestoreException("CARD NO LONGER AVAILABLE", FirebaseFirestoreException.Code.ABORTED);
                                    transaction.update(sfDocRef, "executed", true);
                                    return null;
                                })
                                .addOnSuccessListener(aVoid -> {
                                    // Local charges happen only here, after the server has
                                    // accepted the claim, so a lost race never costs the buyer
                                    // anything.
                                    updateLocalValuesOnBuy(bid, buyWithNtp, temp);
                                    getListOfBidsForCard(bid.card, itemList, adapter, maxPrice);
                                    v.invalidate();
                                }).addOnFailureListener(e -> {
                                    Toast.makeText(context, "ERROR COMPLETING BUY", Toast.LENGTH_LONG).show();
                                    getListOfBidsForCard(bid.card, itemList, adapter, maxPrice);
                                });
                    } else {// Card no longer available
                        Toast.makeText(context, "CARD NO LONGER AVAILABLE", Toast.LENGTH_LONG).show();
                        getListOfBidsForCard(bid.card, itemList, adapter, maxPrice);
                    }
                } else { //Card does not exist in market
                    Toast.makeText(context, "CARD DOES NOT EXIST IN MARKET", Toast.LENGTH_LONG).show();
                    getListOfBidsForCard(bid.card, itemList, adapter, maxPrice);
                }
            } else { //Market request failed
                Toast.makeText(context, "MARKET REQUEST FAILED", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Charges the buyer and adds the card to their collection. Paying with points costs one point
     * per 50 of price, using integer division: a price of 1275 costs 25 points, while paying with
     * coins costs the full 1275.
     */
    private static void updateLocalValuesOnBuy(FirebaseBid bid, boolean buyWithNtp, TinyDB temp) {
        int price = (int) bid.price;
        if(buyWithNtp)
            temp.removePoints(price / 50);
        else
            temp.removeCoins(price);
        temp.addNewItem(bid.card);
    }

    /**
     * Settles this user's sold listings. Each executed document is deleted. Only after that delete
     * succeeds is the listing moved from the selling list to the sold list, the market achievement
     * checked and the activity lists refreshed. The credit is applied only when
     * removeFromSellingList returns true, so a listing that is no longer in the local selling list
     * adds nothing to the sold list.
     */
    public static void getExecutedBids(TransferListActivity context) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseUser localLoginUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        db.collection("bids")
                .whereEqualTo("email", localLoginUser.getEmail())
                .whereEqualTo("executed", true)
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for(QueryDocumentSnapshot doc : task.getResult()){
                            db.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                        // The bid is rebuilt from the snapshot taken by the query,
                                        // because the document itself is already deleted at this
                                        // point.
                                        FirebaseBid tempBid = buildFromOnlineData(doc);

                                        if(tempBid != null) {
                                            TinyDB temp = new TinyDB(MyApplication.getContext());
                                            if(temp.removeFromSellingList(tempBid)){
                                                temp.addToSoldList(tempBid.card, (int) tempBid.price);
                                                context.checkMarketAchievement((int) tempBid.price);
                                                context.updateLists();
                                                System.out.println("FIND ME UPDATE FROM TRANSFER LIST");
                                            }
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.w("NICOTOM", "Error deleting document", e));
                        }
                    } else {
                        Log.w("NICOTOM", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Same settlement as the TransferListActivity overload, used from the home menu. It also sets
     * the new-sold flag and redraws the transfer list button instead of refreshing the activity's
     * lists.
     */
    public static void getExecutedBids(HomeMenuActivity.HomeFragment.TransferListButton b, HomeMenuActivity context) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseUser localLoginUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        db.collection("bids")
                .whereEqualTo("email", localLoginUser.getEmail())
                .whereEqualTo("executed", true)
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for(QueryDocumentSnapshot doc : task.getResult()){
                            db.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                        FirebaseBid tempBid = buildFromOnlineData(doc);

                                        if(tempBid != null) {
                                            TinyDB temp = new TinyDB(MyApplication.getContext());
                                            if(temp.removeFromSellingList(tempBid)){
                                                temp.addToSoldList(tempBid.card, (int) tempBid.price);
                                                temp.setNewSold(true);
                                                context.checkMarketAchievement((int) tempBid.price);
                                                b.invalidate();
                                                System.out.println("FIND ME UPDATE FROM HOME");
                                            }
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.w("NICOTOM", "Error deleting document", e));
                        }
                    } else {
                        Log.w("NICOTOM", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Reclaims this user's unsold listings whose 24 hours have passed. Each is deleted from
     * Firestore and then, if it was still in the local selling list, put back on the transfer list
     * at its listed price. Unlike the sold sweep, updateLists runs after every successful delete,
     * whether or not anything moved locally.
     */
    public static void getExpiredBids(TransferListActivity context) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseUser localLoginUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        db.collection("bids")
                .whereEqualTo("email", localLoginUser.getEmail())
                .whereEqualTo("executed", false)
                .whereLessThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for(QueryDocumentSnapshot doc : task.getResult()){
                            db.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                        FirebaseBid tempBid = buildFromOnlineData(doc);

                                        if(tempBid != null) {
                                            TinyDB temp = new TinyDB(MyApplication.getContext());
                                            if(temp.removeFromSellingList(tempBid))
                                                temp.addToTransferList(tempBid.card, (int) tempBid.price, false);
                                            context.updateLists();
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.w("NICOFAILURE", "Error deleting document", e));
                        }
                    } else {
                        Log.e("NICODOWNLOADFAILED", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Same expiry sweep, redrawing the given view instead of refreshing an activity.
     */
    public static void getExpiredBids(View v) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseUser localLoginUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        db.collection("bids")
                .whereEqualTo("email", localLoginUser.getEmail())
                .whereEqualTo("executed", false)
                .whereLessThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for(QueryDocumentSnapshot doc : task.getResult()){
                            db.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                        FirebaseBid tempBid = buildFromOnlineData(doc);

                                        if(tempBid != null) {
                                            TinyDB temp = new TinyDB(MyApplication.getContext());
                                            if(temp.removeFromSellingList(tempBid))
                                                temp.addToTransferList(tempBid.card, (int) tempBid.price, false);
                                            v.invalidate();
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.w("NICOFAILURE", "Error deleting document", e));
                        }
                    } else {
                        Log.e("NICOTOM", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Rejects null (unparsed documents) and the user's own listings, and keeps listings priced at
     * or under maxPrice; a listing priced exactly maxPrice passes.
     */
    private static boolean filterBids(FirebaseBid bid, FirebaseUser localLoginUser, int maxPrice) {
        if(bid == null)
            return false;
        return !bid.email.equals(localLoginUser.getEmail()) && bid.price <= maxPrice;
    }

    /**
     * When a field is missing, getLong or getBoolean returns null, and the following intValue call
     * or unboxing throws NullPointerException. The catch then turns the whole document into null
     * instead of building a partial bid. A missing email or position string alone does not throw
     * here.
     */
    private static FirebaseBid buildFromOnlineData(QueryDocumentSnapshot document) {
        try {
            return new FirebaseBid(document.getString("email"),
                    document.getLong("card").intValue(),
                    document.getLong("price"),
                    document.getBoolean("executed"),
                    document.getTimestamp("creationTime"),
                    document.getId(),
                    document.getLong("club").intValue(),
                    document.getLong("league").intValue(),
                    document.getLong("nation").intValue(),
                    document.getString("position"));
        }catch (NullPointerException e){
            return null;
        }
    }

    /**
     * The current time minus 24 hours: listings created after this instant are still open, and
     * those created earlier have expired.
     */
    static Date twentyFourHoursAgo(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(Timestamp.now().toDate());
        cal.add(Calendar.HOUR, -24);
        return cal.getTime();
    }

    private static Date oneMinuteLeft() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(Timestamp.now().toDate());
        cal.add(Calendar.HOUR, -24);
        cal.add(Calendar.MINUTE, 2);
        return cal.getTime();
    }

    /**
     * Formats the time until creationTime plus 24 hours as whole hours. Under an hour it switches
     * to minutes, and when no whole minute is left it returns the expired string resource.
     * Examples: 5 h 40 min left gives "5 HOURS"; 40 min 30 s gives "40 MINUTES". With 30 s left,
     * or once the deadline has passed, both parts are zero or negative, so the expired text is
     * returned.
     */
    public static String formatHoursLeft(FirebaseBid item) {
        Date start = Timestamp.now().toDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(item.creationTime.toDate());
        cal.add(Calendar.HOUR, 24);

        Date end = cal.getTime();
        long milliseconds = end.getTime() - start.getTime();
        long hours = milliseconds / (60 * 60 * 1000) % 24;
        if(hours < 1){
            long minutes = milliseconds / (60 * 1000) % 60;
            if(minutes > 0) {
                return String.format(Locale.US, "%d MINUTES", minutes);
            }else{
                Context context = MyApplication.getContext();
                return context.getString(R.string.expired);
            }
        }
        return String.format(Locale.US, "%d HOURS", hours);
    }

    /**
     * Splits the time left into whole hours in slot 0 and leftover whole minutes in slot 1. For
     * example, 2 h 35 min 10 s left gives {2, 35}. After the deadline both values are zero or
     * negative: 1 h 10 min past gives {-1, -10}.
     */
    public static int[] getHoursAndMinutesLeft(FirebaseBid item) {
        int[] timeLeft = new int[2];
        Date start = Timestamp.now().toDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(item.creationTime.toDate());
        cal.add(Calendar.HOUR, 24);

        Date end = cal.getTime();
        long milliseconds = end.getTime() - start.getTime();
        timeLeft[0] = (int)(milliseconds / (60 * 60 * 1000));
        // The hour count is at most about 24 here, so the int product stays within range (24 ×
        // 3,600,000 = 86,400,000).
        long newMilli = milliseconds - (timeLeft[0] * 60 * 60 * 1000);
        timeLeft[1] = (int)(newMilli / (60 * 1000));
        return timeLeft;
    }
}
