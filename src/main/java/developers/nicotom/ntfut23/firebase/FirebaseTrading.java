/*
 * Pairs two players in a shared Firestore "trades" document and keeps a TradeActivity in step with
 * that document. enterQueue picks one of two paths at random. The first creates a room as the home
 * player and waits in listenForPartner until a joiner fills the away fields. The second runs
 * searchForTrade, which ranks recent open rooms by wishlist and tradepile overlap, then joins the
 * best one through a transaction in populateMatchedTrade. Both paths end in startTrade, which
 * saves the trade id and home/away role in TinyDB. The static methods read those values to write
 * this side's fields with merge and to react to the partner's fields.
 */
package developers.nicotom.ntfut23.firebase;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.activities.TradeActivity;
import developers.nicotom.ntfut23.activities.TradingMenuActivity;
import developers.nicotom.ntfut23.activities.TransferListActivity;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class FirebaseTrading {
    /**
     * Set only by listenForPartner, for a room this side created. startTrade removes it once a
     * partner has joined, so later changes to the document cannot start the trade again.
     */
    public ListenerRegistration partnerListener;
    /**
     * The callbacks treat this as a cancellation flag: while it is null they stop searching.
     * startTrade sets it to null after handing off to the trade screen, which ends any further
     * search activity.
     */
    public TradingMenuActivity menu;

    /**
     * Creates a room or searches with equal odds. It is also called again when a query fails, when
     * a join fails, and when a search finds no usable room, so matching keeps retrying until a
     * trade starts or menu becomes null.
     */
    public void enterQueue() {
        if (menu == null) // the search was cancelled
            return;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // requireNonNull throws a NullPointerException when no user is signed in, so this must
        // only run after login.
        String userEmail = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail(); // Get logged user's email

        // nextInt(2) returns 0 or 1: 0 creates a room and waits, 1 searches the existing rooms.
        int randomInt = new Random().nextInt(2);
        if (randomInt == 0) {
            createTradeRoom(db, userEmail, Timestamp.now());
        } else {
            searchForTrade(db, userEmail, Timestamp.now());
        }
    }

    /**
     * Fires on every change to the newly created room. It acts only once awayEmail is set, which
     * happens when a joiner writes the away fields. Firestore returns integer arrays as lists of
     * Long, so the away tradepile and wishlist are narrowed to int before startTrade runs with
     * this side as home. An error is only logged; the snapshot check that follows still runs.
     */
    private void listenForPartner(DocumentReference tradeReference) {
        partnerListener = tradeReference.addSnapshotListener((documentSnapshot, error) -> {
            if (error != null) {
                Log.e("NICOTOM", "Error listening to document. : " + error.getMessage());
            }

            if (documentSnapshot != null && documentSnapshot.exists()) {
                // The first snapshot arrives right after creation with awayEmail still null, so
                // nothing happens until a partner joins.
                if (documentSnapshot.get("awayEmail") != null) {
                    String clubName = (String) documentSnapshot.get("awayClubName");
                    ArrayList<Long> tpLongs = (ArrayList<Long>) documentSnapshot.get("awayTradepile");
                    ArrayList<Long> wlLongs = (ArrayList<Long>) documentSnapshot.get("awayWishlist");
                    ArrayList<Integer> tradepile = new ArrayList<>();
                    ArrayList<Integer> wishlist = new ArrayList<>();
                    for (Long l : tpLongs) {
                        tradepile.add(l.intValue());
                    }
                    for (Long l : wlLongs) {
                        wishlist.add(l.intValue());
                    }
                    startTrade(tradeReference.getId(), true, clubName, tradepile, wishlist);
                }
            } else {
                Log.e("NICOTOM", "Trade data is null");
            }
        });
    }

    /**
     * Builds this player's transfer-list ids and trade wishlist, then checks them against the open
     * rooms the query returns.
     */
    private void searchForTrade(FirebaseFirestore db, String userEmail, Timestamp timeStamp) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());

        ArrayList<Object> transferList = tinyDB.getTransferList();
        ArrayList<Integer> tlids = new ArrayList<>();
        ArrayList<Integer> twlids = tinyDB.getTradeWishlist();

        for (int i = 0; i < transferList.size(); i++) {
            tlids.add(((TransferListActivity.TransferItem) transferList.get(i)).id);
        }

        // createTradeRoom writes awayClubName as null, so that filter selects rooms nobody has
        // joined. The two-minute window skips stale rooms, and ascending creationTime puts the
        // oldest rooms first. At most 10 rooms are examined per attempt.
        Query queryDefinition = db.collection("trades")
                .whereEqualTo("awayClubName", null)
                .whereGreaterThan("creationTime", getTimeOf2MinutesAgo())
                .orderBy("creationTime")
                .limit(10);

        ArrayList<QueryDocumentSnapshot> halfMatches = new ArrayList<>();
        ArrayList<QueryDocumentSnapshot> noMatches = new ArrayList<>();

        // The result arrives asynchronously. Each failure or empty outcome goes back through
        // enterQueue, which may create a room instead of searching again.
        queryDefinition.get().addOnCompleteListener(task -> {
            // Checked again here because the user may have cancelled while the query was running.
            if (menu == null) // the search was cancelled
                return;
            if (!task.isSuccessful()) {
                Log.e("NICOTOM", "Error getting documents.", task.getException());
                enterQueue();
                return;
            }
            //Loop through all results in the queue, search for matches. Once a Perfect Match is found exit the function
            for (QueryDocumentSnapshot doc : task.getResult()) {
                // The query also returns this user's own open rooms, so they are skipped by email.
                if (userEmail.equals(doc.getString("homeEmail"))) {
                    // Don't match with yourself!! Go to the next document.
                    System.out.println("FIND ME HERE email match");
                    continue;
                }

                // Each room stores its home player's lists as Long values, and these are converted
                // to Integer so that contains() can compare them with this player's Integer ids.
                ArrayList<Long> tpLongs = (ArrayList<Long>) doc.get("homeTradepile");
                ArrayList<Long> wlLongs = (ArrayList<Long>) doc.get("homeWishlist");
                ArrayList<Integer> tradepile = new ArrayList<>();
                ArrayList<Integer> wishlist = new ArrayList<>();
                for (Long l : tpLongs) {
                    tradepile.add(l.intValue());
                }
                for (Long l : wlLongs) {
                    wishlist.add(l.intValue());
                }

                //Checks for all possible combinations of matches, including 'No Match'
                boolean theyWantMine = false;
                // True when at least one card on this player's transfer list appears on the room
                // owner's wishlist.
                for (Integer i : tlids) {
                    if (wishlist.contains(i)) {
                        theyWantMine = true;
                        break;
                    }
                }

                boolean iWantTheirs = false;
                // True when at least one id on this player's trade wishlist is in the room owner's
                // tradepile.
                for (Integer i : twlids) {
                    if (tradepile.contains(i)) {
                        iWantTheirs = true;
                        break;
                    }
                }

                // Example: if their wishlist holds one of my transfer ids and their tradepile
                // holds one of my wishlist ids, both flags are true and the room is joined at
                // once. If only one flag is true the room is a half match; if neither is, it is a
                // no match.
                if (theyWantMine && iWantTheirs) {
                    //PERFECT MATCH
                    System.out.println("FIND ME HERE perfect match");
                    populateMatchedTrade(db, doc);
                    // Returning here means later rooms are never classified once a perfect match
                    // is found.
                    return;
                } else if (!theyWantMine && !iWantTheirs) {
                    //NO MATCH
                    System.out.println("FIND ME HERE added to no match");
                    noMatches.add(doc);
                } else {
                    //HALF MATCH
                    System.out.println("FIND ME HERE added to half match");
                    halfMatches.add(doc);
                }
            }
            //Only if a 'Perfect Match' is not found, accept a 'Half Match'
            if (halfMatches.size() != 0) {
                populateMatchedTrade(db, halfMatches.get(0));
                System.out.println("FIND ME HERE half matched");
            }
            //Only if neither a 'Perfect' nor a 'Half' Match is found, accept a 'No Match'
            else if (noMatches.size() != 0) {
                populateMatchedTrade(db, noMatches.get(0));
                System.out.println("FIND ME HERE no matched");
            }
            //Only if no matches at all, enter yourself in the queue for the next opponent to find
            else {
                System.out.println("FIND ME HERE no results, entered queue");
                // Reached when every returned room was this user's own, or when the query returned
                // nothing.
                enterQueue();
            }

        });

    }

    /**
     * Merges zeros into both confirm fields and false into both submitted fields of the current
     * trade, leaving offers and messages untouched. setTradeActivity calls it when the partner
     * rejects, which returns both sides to an unsubmitted state.
     */
    public static void resetConfirms(){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        Map<String, Object> dataToUpdate = new HashMap<>();
        dataToUpdate.put("homeConfirmed", 0);
        dataToUpdate.put("awayConfirmed", 0);
        dataToUpdate.put("awaySubmitted", false);
        dataToUpdate.put("homeSubmitted", false);

        FirebaseFirestore calculatedRef = FirebaseFirestore.getInstance();
        calculatedRef.collection("trades")
                .document(tinyDB.getCurrentTrade())
                .set(dataToUpdate, SetOptions.merge());
    }

    /**
     * Sets only this side's left flag, chosen by the role stored in TinyDB. The partner's
     * setTradeActivity listener reacts to that flag by calling tradePartnerLeft.
     */
    public static void leftRoom(){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());

        Map<String, Object> dataToUpdate = new HashMap<>();
        if(tinyDB.getIsHomePlayer())
            dataToUpdate.put("homeLeft", true);
        else
            dataToUpdate.put("awayLeft", true);

        FirebaseFirestore calculatedRef = FirebaseFirestore.getInstance();
        calculatedRef.collection("trades")
                .document(tinyDB.getCurrentTrade())
                .set(dataToUpdate, SetOptions.merge());
    }

    /**
     * Writes this player's offer into its own home- or away-prefixed fields of the current trade.
     * Merge keeps the partner's fields intact. When submitted is false, the partner's submitted
     * flag is cleared too. Example: the home player changes an offer with submitted false, so
     * homeSubmitted and awaySubmitted both become false and the partner must submit again.
     */
    public static void uploadTradeData(ArrayList<Integer> cards, int coins, boolean submitted, int confirmed,
                                       boolean searching, ArrayList<Integer> messages){
        // Coins and card ids are widened to long to match the Long values that the listeners read
        // back.
        Long coinLong = (long) coins;
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        ArrayList<Long> offeredCardIds = new ArrayList<>();
        boolean isHome = tinyDB.getIsHomePlayer();

        for (Integer i : cards) {
            offeredCardIds.add((long)i);
        }

        Map<String, Object> dataToUpdate = new HashMap<>();
        if(isHome){
            dataToUpdate.put("homeOfferedCards", offeredCardIds);
            dataToUpdate.put("homeOfferedCoins", coinLong);
            dataToUpdate.put("homeSubmitted", submitted);
            dataToUpdate.put("homeConfirmed", confirmed);
            dataToUpdate.put("homeMessages", messages);
            dataToUpdate.put("homeSearchingForCards", searching);
            if(!submitted)
                dataToUpdate.put("awaySubmitted", false);
        }else{
            dataToUpdate.put("awayOfferedCards", offeredCardIds);
            dataToUpdate.put("awayOfferedCoins", coinLong);
            dataToUpdate.put("awaySubmitted", submitted);
            dataToUpdate.put("awayConfirmed", confirmed);
            dataToUpdate.put("awayMessages", messages);
            dataToUpdate.put("awaySearchingForCards", searching);
            if(!submitted)
                dataToUpdate.put("homeSubmitted", false);
        }

        FirebaseFirestore calculatedRef = FirebaseFirestore.getInstance();
        calculatedRef.collection("trades")
                .document(tinyDB.getCurrentTrade())
                .set(dataToUpdate, SetOptions.merge());

    }

    /**
     * The caller receives the registration and must remove it to stop updates. Each confirmed
     * snapshot is mapped onto the activity from the partner's point of view: the home player reads
     * away fields, and the away player reads home fields.
     */
    public static ListenerRegistration setTradeActivity(TradeActivity activity) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        TinyDB tinyDB = new TinyDB(activity.getApplicationContext());

        DocumentReference docRef = db.collection("trades").document(tinyDB.getCurrentTrade());

        return docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot snapshot,
                                FirebaseFirestoreException e) {
                // On a listener error the snapshot is ignored entirely.
                if (e != null) {
                    System.out.println("FIND ME EXCEPTION HERE");
                    return;
                }

                // Snapshots that still carry this device's own uncommitted writes are skipped. The
                // UI therefore reacts only to state the server has accepted, including the
                // partner's changes.
                if (snapshot != null && snapshot.exists() && !snapshot.getMetadata().hasPendingWrites()) {

                    // Home branch: the partner's data lives in the away fields, and this player's
                    // flags are the home ones.
                    if (tinyDB.getIsHomePlayer()){
                        if(snapshot.getBoolean("awayLeft")){
                            activity.tradePartnerLeft();
                        }

                        // getLong returns a Long that is unboxed here, so every field read in this
                        // listener has to exist in the document; createTradeRoom initialises all
                        // of them.
                        int coins = snapshot.getLong("awayOfferedCoins").intValue();
                        if(coins != activity.theirTradeOffer.coins)
                            activity.theirTradeOffer.coins = coins;

                        ArrayList<Long> offeredPlayerIdsLong = (ArrayList<Long>) snapshot.get("awayOfferedCards");
                        ArrayList<Integer> offeredPlayerIdsInt = new ArrayList<>();
                        // Takes at most the first four partner card ids. Example: six stored ids
                        // give four, and two ids stop the loop after x reaches 2.
                        for(int x = 0; x < 4; x++){
                            if(x < offeredPlayerIdsLong.size()) {
                                offeredPlayerIdsInt.add(offeredPlayerIdsLong.get(x).intValue());
                            }else {
                                break;
                            }
                        }
                        activity.theirTradeOffer.setOfferedPlayers(offeredPlayerIdsInt);

                        boolean searching = snapshot.getBoolean("awaySearchingForCards");
                        activity.theirTradeOffer.adding = searching;

                        ArrayList<Long> messages = (ArrayList<Long>) snapshot.get("awayMessages");
                        activity.chatWindow.setTheirMessages(messages);

                        // Brings the local submitted states in line with the server. This player's
                        // offer is unsubmitted when the server cleared it, for instance after the
                        // partner's uploadTradeData with submitted false. The partner's offer is
                        // marked submitted or unsubmitted to match its flag.
                        boolean homeSubmit = snapshot.getBoolean("homeSubmitted");
                        boolean awaySubmit = snapshot.getBoolean("awaySubmitted");
                        if(activity.myTradeOffer.submitted && !homeSubmit)
                            activity.myTradeOffer.unSubmit();
                        if(!activity.theirTradeOffer.submitted && awaySubmit)
                            activity.theirTradeOffer.offerWasSubmitted();
                        if(activity.theirTradeOffer.submitted && !awaySubmit)
                            activity.theirTradeOffer.unSubmit();

                        // The completion popup opens once both sides have submitted. While it is
                        // open, the confirm values decide the outcome: -1 from the partner is a
                        // rejection, which shows a toast, hides the popup and resets both sides. 1
                        // from both finishes the trade. 1 only from the partner is recorded in
                        // theyveConfirmed.
                        if(!activity.completeTradePopup.visible) {
                            if (homeSubmit && awaySubmit)
                                activity.completeTradePopup.show(activity.theirTradeOffer, activity.myTradeOffer);
                        }else{
                            int myConfirmed = snapshot.getLong("homeConfirmed").intValue();
                            int theirConfirmed = snapshot.getLong("awayConfirmed").intValue();
                            if (theirConfirmed == -1){
                                Toast.makeText(activity, "Your Partner did not Accept the Trade",
                                        Toast.LENGTH_SHORT).show();
                                activity.completeTradePopup.hide();
                                resetConfirms();
                            }
                            if (theirConfirmed == 1) {
                                if(myConfirmed == 1){
                                    activity.completeTradePopup.finishTrade();
                                }else {
                                    activity.completeTradePopup.theyveConfirmed = theirConfirmed;
                                }
                            }
                        }

                    }else{
                        // Away branch: the same steps as the home branch, but it reads the home
                        // fields as the partner's. It also redraws the partner's offer view when
                        // the coin amount changes.
                        if(snapshot.getBoolean("homeLeft")){
                            activity.tradePartnerLeft();
                        }

                        int coins = snapshot.getLong("homeOfferedCoins").intValue();
                        if(coins != activity.theirTradeOffer.coins) {
                            activity.theirTradeOffer.coins = coins;
                            activity.theirTradeOffer.invalidate();
                        }

                        ArrayList<Long> offeredPlayerIdsLong = (ArrayList<Long>) snapshot.get("homeOfferedCards");
                        ArrayList<Integer> offeredPlayerIdsInt = new ArrayList<>();
                        for(int x = 0; x < 4; x++){
                            if(x < offeredPlayerIdsLong.size()) {
                                offeredPlayerIdsInt.add(offeredPlayerIdsLong.get(x).intValue());
                            }else {
                                break;
                            }
                        }
                        activity.theirTradeOffer.setOfferedPlayers(offeredPlayerIdsInt);

                        boolean searching = snapshot.getBoolean("homeSearchingForCards");
                        activity.theirTradeOffer.adding = searching;

                        ArrayList<Long> messages = (ArrayList<Long>) snapshot.get("homeMessages");
                        activity.chatWindow.setTheirMessages(messages);

                        // The local names are swapped here. homeSubmit holds awaySubmitted, which
                        // is this player's flag, and awaySubmit holds the partner's flag, so the
                        // checks below read the same way as in the home branch.
                        boolean homeSubmit = snapshot.getBoolean("awaySubmitted");
                        boolean awaySubmit = snapshot.getBoolean("homeSubmitted");
                        if(activity.myTradeOffer.submitted && !homeSubmit)
                            activity.myTradeOffer.unSubmit();
                        if(!activity.theirTradeOffer.submitted && awaySubmit)
                            activity.theirTradeOffer.offerWasSubmitted();
                        if(activity.theirTradeOffer.submitted && !awaySubmit)
                            activity.theirTradeOffer.unSubmit();

                        if(!activity.completeTradePopup.visible) {
                            if (homeSubmit && awaySubmit)
                                activity.completeTradePopup.show(activity.theirTradeOffer, activity.myTradeOffer);
                        }else{
                            // awayConfirmed is this player's value in the away branch, and
                            // homeConfirmed is the partner's.
                            int myConfirmed = snapshot.getLong("awayConfirmed").intValue();
                            int theirConfirmed = snapshot.getLong("homeConfirmed").intValue();
                            if (theirConfirmed == -1){
                                Toast.makeText(activity, "Your Partner did not Accept the Trade",
                                        Toast.LENGTH_SHORT).show();
                                activity.completeTradePopup.hide();
                                resetConfirms();
                            }
                            if (theirConfirmed == 1) {
                                if(myConfirmed == 1){
                                    activity.completeTradePopup.finishTrade();
                                }else {
                                    activity.completeTradePopup.theyveConfirmed = theirConfirmed;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Claims an open room as the away player. The transaction re-reads the room and aborts with
     * ABORTED if another player has already set awayEmail. The failure listener then logs the
     * error and re-enters the queue. On success the trade starts with home data taken from the
     * query snapshot, because the home side does not change those fields while the room is open.
     */
    private void populateMatchedTrade(FirebaseFirestore db, QueryDocumentSnapshot existingTrade) {
        String userEmail = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail(); // Get logged user's email
        TinyDB tinyDB= new TinyDB(MyApplication.getContext());

        ArrayList<Object> transferList = tinyDB.getTransferList();
        ArrayList<Integer> transferListIds = new ArrayList<>();
        // The raw double cast is needed because TinyDB returns a list of Object; every element
        // must be a TransferItem, or a ClassCastException is thrown when it is read.
        for (TransferListActivity.TransferItem item : (ArrayList<TransferListActivity.TransferItem>) (ArrayList) transferList) {
            transferListIds.add(item.id);
        }
        ArrayList<Integer> tradeWishlist = tinyDB.getTradeWishlist();
        String myClubName = tinyDB.getClubName();

        Map<String, Object> dataToUpdate = new HashMap<>();
        dataToUpdate.put("awayClubName", myClubName);
        dataToUpdate.put("awayEmail", userEmail);
        dataToUpdate.put("awayWishlist", tradeWishlist);
        dataToUpdate.put("awayTradepile", transferListIds);

        // The room is re-addressed by id so the transaction reads its current server state rather
        // than the possibly stale query result.
        DocumentReference tradeRef = db.collection("trades").document(existingTrade.getId());
        db.runTransaction(transaction -> {
                    DocumentSnapshot current = transaction.get(tradeRef);
                    if (current.get("awayEmail") != null) {
                        throw new FirebaseFirestoreException("Trade already joined",
                                FirebaseFirestoreException.Code.ABORTED);
                    }
                    transaction.set(tradeRef, dataToUpdate, SetOptions.merge());
                    return null;
                })
                .addOnFailureListener(e -> {
                    Log.e("NICOTOM", "Could not join trade. : " + e.getMessage());
                    enterQueue();
                })
                .addOnSuccessListener(aVoid -> {
                    // Data merged/updated successfully!
                    String clubName = (String) existingTrade.get("homeClubName");
                    ArrayList<Long> tpLongs = (ArrayList<Long>) existingTrade.get("homeTradepile");
                    ArrayList<Long> wlLongs = (ArrayList<Long>) existingTrade.get("homeWishlist");
                    ArrayList<Integer> tradepile = new ArrayList<>();
                    ArrayList<Integer> wishlist = new ArrayList<>();
                    for (Long l : tpLongs) {
                        tradepile.add(l.intValue());
                    }
                    for (Long l : wlLongs) {
                        wishlist.add(l.intValue());
                    }
                    startTrade(existingTrade.getId(), false, clubName, tradepile, wishlist);
                });
    }


    /**
     * Writes a complete room with every field both sides will later read or merge into, so the
     * unboxing reads in setTradeActivity find each key. The null away fields mark the room as open
     * for searchForTrade and deleteTradeIfExists. creationTime comes from the caller and drives
     * the two-minute search window.
     */
    private void createTradeRoom(FirebaseFirestore db, String userEmail, Timestamp timeStamp) {
        TinyDB tinyDB= new TinyDB(MyApplication.getContext());
        String clubName = tinyDB.getClubName();

        ArrayList<Object> transferList = tinyDB.getTransferList();
        ArrayList<Integer> transferListIds = new ArrayList<>();
        for (TransferListActivity.TransferItem item : (ArrayList<TransferListActivity.TransferItem>) (ArrayList) transferList) {
            transferListIds.add(item.id);
        }
        ArrayList<Integer> tradeWishlist = tinyDB.getTradeWishlist();

        Map<String, Object> tradeData = new HashMap<>();
        tradeData.put("homeClubName", clubName);
        tradeData.put("awayClubName", null);
        tradeData.put("homeEmail", userEmail);
        tradeData.put("awayEmail", null);
        tradeData.put("homeOfferedCards", new ArrayList<Integer>());
        tradeData.put("awayOfferedCards", new ArrayList<Integer>());
        tradeData.put("homeOfferedCoins", 0);
        tradeData.put("awayOfferedCoins", 0);
        tradeData.put("homeSubmitted", false);
        tradeData.put("awaySubmitted", false);
        tradeData.put("homeConfirmed", 0);
        tradeData.put("awayConfirmed", 0);
        tradeData.put("homeTradepile", transferListIds);
        tradeData.put("awayTradepile", null);
        tradeData.put("homeWishlist", tradeWishlist);
        tradeData.put("awayWishlist", null);
        tradeData.put("homeSearchingForCards", false);
        tradeData.put("awaySearchingForCards", false);
        tradeData.put("homeLeft", false);
        tradeData.put("awayLeft", false);
        tradeData.put("homeMessages", new ArrayList<Integer>());
        tradeData.put("awayMessages", new ArrayList<Integer>());
        tradeData.put("creationTime", timeStamp);


        // add creates the document under a generated id. listenForPartner receives its reference,
        // and that id becomes the trade id that startTrade stores.
        db.collection("trades")
                .add(tradeData).addOnSuccessListener(this::listenForPartner)
                .addOnFailureListener(e -> Log.e("NICOTOM", "Error getting documents. : " + e.getMessage()));
    }



    /**
     * Both matching paths end here. The menu is told at once that a partner was found. The trade
     * id and role are then saved to TinyDB for the static methods, which read them on every call.
     * If menu is null by this point, TinyDB is still updated but no trade screen opens.
     */
    public void startTrade(String tradeId, boolean homePlayer, String opponentClub, ArrayList<Integer> theirTradepile, ArrayList<Integer> theirWishlist) {
        if(menu != null) {
            menu.matched = true;
            menu.foundPartner();
        }

        TinyDB tinyDB= new TinyDB(MyApplication.getContext());
        tinyDB.putCurrentTrade(tradeId);
        tinyDB.putIsHomePlayer(homePlayer);

        // Removing the listener stops the home room's snapshots from calling startTrade again. It
        // is null when this side joined instead of creating a room.
        if(partnerListener != null)
            partnerListener.remove();

        // After one second the trade screen opens, the menu visuals are reset, and menu is cleared
        // so later callbacks of this instance stop.
        new Handler().postDelayed(() -> {
            if(menu != null) {
                menu.openTradeActivity(opponentClub, theirTradepile, theirWishlist);
                menu.findingOpponent.startAnimation(menu.myAnim1);
                menu.findingOpponent.setVisibility(View.GONE);
                menu.spinKitView.setColor(menu.purple);
                menu.matched = false;
                menu = null;
            }
        }, 1000);

    }

    //Deletes any trade of this user that no partner has joined yet
    public void deleteTradeIfExists() {
        // Selects this user's rooms whose awayEmail is still null, the same shape createTradeRoom
        // writes, so rooms a partner has already joined are kept. Each deletion runs on its own,
        // and failures are only logged.
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String userEmail = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail(); // Get logged user's email

        db.collection("trades")
                .whereEqualTo("homeEmail", userEmail)
                .whereEqualTo("awayEmail", null)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            db.collection("trades").document(document.getId())
                                    .delete()
                                    .addOnFailureListener(e -> Log.w("NICOTOM", "Error deleting document", e));
                        }
                    } else {
                        Log.w("NICOTOM", "Error getting documents.", task.getException());
                    }
                })
                .addOnFailureListener(e -> Log.e("NICOTOM", "Error getting documents. : " + e.getMessage()));
    }



    /**
     * Subtracts two minutes from the current time through Calendar. Example: 10:05:30 gives
     * 10:03:30, so only rooms created after that moment pass the search filter.
     */
    private static Timestamp getTimeOf2MinutesAgo() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Timestamp.now().toDate());

        // Subtract 2 minutes from the current time
        calendar.add(Calendar.MINUTE, -2);

        // Return the calculated timestamp
        return new Timestamp(calendar.getTime());
    }
}
