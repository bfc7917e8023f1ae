/*
 * Matches two signed-in players through a shared Firestore "duels" document and keeps both clients
 * in sync with it. enterQueue flips a coin: either create a room and wait for an away player, or
 * search recent open rooms and claim one in a transaction. Both routes end in startDuel, which
 * stores the duel id and this client's side in TinyDB. uploadDuelData and setDuelActivity then use
 * that stored id: the first merges this client's moves into the document, and the second mirrors
 * the opponent's squad, picks and turns into the activity and calls finishDuel once both squads
 * are full.
 */
package developers.nicotom.ntfut23.firebase;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.activities.DraftArenaMenuActivity;
import developers.nicotom.ntfut23.activities.DraftDuelActivity;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.squadviews.DraftDuelSquadView;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class FirebaseDraftDuel {

    /**
     * Menu screen that opens the duel; startDuel does not open it while this is null.
     */
    public DraftArenaMenuActivity menu;
    /**
     * Registration of the listener on a hosted room while it waits for an away player; startDuel
     * removes it so that a later snapshot cannot start the duel a second time.
     */
    public ListenerRegistration duelListener;


    /**
     * Entry point for matchmaking, and also where searchForDuel and populateMatchedDuel retry, so
     * each failed attempt re-rolls between hosting and searching. requireNonNull throws when no
     * user is signed in.
     */
    public void enterQueue() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // either look for rooms or make a new room
        int decider = new Random().nextInt(2);

        String email =  Objects.requireNonNull(auth.getCurrentUser()).getEmail();
        // A roll of 0 hosts a new room; a roll of 1 looks for a room hosted by someone else.
        if (decider == 0){
            createDuelRoom(db, email, Timestamp.now());
        } else {
            searchForDuel(db, email, Timestamp.now());
        }
    }



    /**
     * The first snapshot that carries awayEmail starts the duel as home, using the away club name.
     * Errors are only logged, and the listener stays registered until startDuel removes it.
     */
    private void listenForPartner(DocumentReference documentReference) {
        duelListener = documentReference.addSnapshotListener((duelSnapshot, e) -> {
            if (e != null) {
                Log.e("DRAFTAPP", "Error listening to document. : " + e.getMessage());
            }
            if (duelSnapshot != null && duelSnapshot.exists()){
                if (duelSnapshot.get("awayEmail") != null){
                    // match found
                    String clubName = duelSnapshot.get("awayClubName", String.class);
                    startDuel(documentReference.getId(), true, clubName);
                }
            } else {
                Log.e("DRAFTAPP", "Duel data is null");
            }
        });
    }

    /**
     * Joins a random room that has no away player, was created in the last two minutes and uses
     * the same chemistry setting. At most ten rooms are fetched, oldest first. An empty result or
     * a failed query goes back to enterQueue.
     */
    private void searchForDuel(FirebaseFirestore db, String email, Timestamp now) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        boolean chemType = tinyDB.newChemSystem();
        CollectionReference rooms = db.collection("duels");
        // chemType must match because finishDuel scores both squads with this client's chemistry
        // mode.
        Query query = rooms.whereEqualTo("awayClubName", null).whereGreaterThan("creationTime", getTimeOf2MinutesAgo()).whereEqualTo("chemType", chemType).orderBy("creationTime").limit(10);

        query.get().addOnCompleteListener(queryTask -> {
            if (queryTask.isSuccessful()) {
                if (queryTask.getResult().size() == 0){
                    enterQueue();
                } else {
                    List<QueryDocumentSnapshot> rooms1 = new ArrayList<>();
                    for (QueryDocumentSnapshot document : queryTask.getResult()) {
                        rooms1.add(document);
                    }
                    if (rooms1.size() == 0) {
                        enterQueue();
                    } else {
                        // Picks a uniform index among the rooms fetched; for example, 4 rooms give
                        // an index from 0 to 3.
                        int roomNum = new Random().nextInt(rooms1.size());
                        populateMatchedDuel(db, rooms1.get(roomNum));
                    }
                }
            } else {
                Log.e("DRAFTAPP", "Error getting documents.", queryTask.getException());
                enterQueue();
            }
        });
    }

    /**
     * Claims the chosen room as the away player. If the transaction finds awayEmail already set,
     * it returns false and the client re-enters the queue. On success the duel starts as away,
     * using the home club name from the snapshot the search read.
     */
    private void populateMatchedDuel(FirebaseFirestore db, QueryDocumentSnapshot selectedDuelDoc) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String email = Objects.requireNonNull(auth.getCurrentUser()).getEmail();
        String clubName = tinyDB.getClubName();
        Map<String, Object> duelData = new HashMap<>();
        duelData.put("awayClubName", clubName);
        duelData.put("awayEmail", email);

        DocumentReference duelRef = db.collection("duels").document(selectedDuelDoc.getId());
        db.runTransaction(transaction -> {
            // Join only if the room is still open, so two searchers cannot both take it.
            if (transaction.get(duelRef).get("awayEmail") != null) {
                return false;
            }
            // The merge keeps the fields the host wrote. Setting awayEmail is also what fires the
            // host's listenForPartner.
            transaction.set(duelRef, duelData, SetOptions.merge());
            return true;
        }).addOnSuccessListener(joined -> {
            if (!joined) {
                enterQueue();
                return;
            }
            // match found
            String homeClubName = selectedDuelDoc.get("homeClubName", String.class);
            startDuel(selectedDuelDoc.getId(), false, homeClubName);

        });
    }

    /**
     * Hosts a room with the starting game state and waits for a partner once the add succeeds.
     * setDuelActivity reads exactly 23 squad entries and 5 pick entries, so these sizes must stay
     * in step with it. An id of 0 marks an empty slot and -1 marks no position or pick.
     */
    private void createDuelRoom(FirebaseFirestore db, String email, Timestamp now) {
        // Add a new document with a generated ID

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String clubName = tinyDB.getClubName();

        ArrayList<Integer> emptySquad = new ArrayList<>(Collections.nCopies(23, 0));
        ArrayList<Integer> emptyDraftPicks = new ArrayList<>(Collections.nCopies(5, 0));
        Map<String, Object> duelData = new HashMap<>();
        duelData.put("homeClubName", clubName);
        // The null is stored explicitly, because searchForDuel's equality-to-null filter only
        // matches a field that exists and holds null.
        duelData.put("awayClubName", null);
        duelData.put("homeEmail", email);
        duelData.put("awayEmail", null);
        // Searchers ignore rooms whose creationTime is more than two minutes old.
        duelData.put("creationTime", now);
        duelData.put("homeSquad", emptySquad);
        duelData.put("awaySquad", emptySquad);
        duelData.put("formation", 22);
        duelData.put("positionOn", -1);
        // Home moves first in both the position phase and the draft phase.
        duelData.put("homeTurnPosition", true);  // home player starts
        duelData.put("homeTurnDraft", true);
        duelData.put("draftPicks", emptyDraftPicks);
        duelData.put("draftPicked", -1); // -1 for not picked yet
        duelData.put("chemType", tinyDB.newChemSystem());


        CollectionReference duels = db.collection("duels");
        duels.add(duelData).addOnSuccessListener(this::listenForPartner).addOnFailureListener(e -> Log.e("DRAFTAPP", "Error getting documents. : " + e.getMessage()));

    }

    /**
     * Merges this client's latest move into the current duel. A null mySquad or draftPicks leaves
     * that field unchanged, and -1 for positionOn or for either turn argument skips that field.
     * draftPicked is always written. A turn value of 0 gives the turn to this client and 1 gives
     * it to the opponent: home sending myTurnDraft 0 writes homeTurnDraft true, while away sending
     * 0 writes false.
     */
    @SuppressWarnings("ALL")
    public static void uploadDuelData(Player[] mySquad, int draftPicked, int myTurnDraft, int myTurnPosition, int positionOn, Player[] draftPicks) {

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        boolean isHomePlayer = tinyDB.getIsHomePlayer();

        ArrayList<Long> myListDraft = new ArrayList<>();
        ArrayList<Long> draftPicksIds = new ArrayList<>();
        Map<String, Object> duelData = new HashMap<>();
        if (mySquad != null)
            for (Player p : mySquad) {
                if (p == null) {
                    // An empty slot is stored as 0, the value setDuelActivity treats as empty.
                    myListDraft.add((long) 0);
                } else {
                    myListDraft.add(p.id.longValue());
                }
            }
        if (draftPicks != null){
            for (Player p : draftPicks) {
                // Every entry in draftPicks must be non-null; unlike squad slots, gaps here are
                // not written as 0.
                draftPicksIds.add(p.id.longValue());
            }
            duelData.put("draftPicks", draftPicksIds);
        }

        if (positionOn != -1)
            duelData.put("positionOn", positionOn);
        duelData.put("draftPicked", draftPicked);

        if (isHomePlayer) {
            // home player
            if (mySquad != null)
                duelData.put("homeSquad", myListDraft);
            if (myTurnDraft != -1)
                duelData.put("homeTurnDraft", myTurnDraft == 0);
            if (myTurnPosition != -1)
                duelData.put("homeTurnPosition",  myTurnPosition == 0);
        } else {
            // away player
            if (mySquad != null) {
                duelData.put("awaySquad", myListDraft);
            }

            if (myTurnDraft != -1)
                duelData.put("homeTurnDraft", myTurnDraft == 1);
            if (myTurnPosition != -1)
                duelData.put("homeTurnPosition",  myTurnPosition == 1);
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The merge leaves fields outside this map alone, such as the opponent's squad. The write
        // is not awaited.
        db.collection("duels").document(tinyDB.getCurrentDuel()).set(duelData, SetOptions.merge());

    }

    /**
     * Mirrors the opponent's state into the activity on each server-confirmed snapshot of the
     * current duel. The listener removes itself when the activity is destroyed or once finishDuel
     * has locked this client's squad.
     */
    public static void setDuelActivity(DraftDuelActivity draftDuelActivity) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        TinyDB tinyDB = new TinyDB(draftDuelActivity.getApplicationContext());
        PlayerDatabase db23 =  MyApplication.get23PlayersDb();

        // A one-element array lets the lambda reach its own registration so it can remove itself.
        final ListenerRegistration[] registration = new ListenerRegistration[1];
        registration[0] = db.collection("duels").document(tinyDB.getCurrentDuel()).addSnapshotListener((documentSnapshot, e) -> {
            if (draftDuelActivity.isDestroyed()) {
                registration[0].remove();
                return;
            }
            if (e != null) {
                System.out.println("FIND ME EXCEPTION HERE");
                return;
            }
            // A snapshot with pending writes holds this client's own upload before the server
            // confirms it, so it is skipped.
            if (documentSnapshot != null && documentSnapshot.exists() && !documentSnapshot.getMetadata().hasPendingWrites()) {
                boolean isHomePlayer = tinyDB.getIsHomePlayer();

                // getBoolean and getLong are unboxed here, so these fields must exist;
                // createDuelRoom sets all of them.
                boolean homeTurnDraft = documentSnapshot.getBoolean("homeTurnDraft");
                boolean homeTurnPosition = documentSnapshot.getBoolean("homeTurnPosition");
                int positionOn = documentSnapshot.getLong("positionOn").intValue();
                ArrayList<Long> theirDraftPicks = (ArrayList<Long>) documentSnapshot.get("draftPicks");
                int theirDraftPicked = documentSnapshot.getLong("draftPicked").intValue();

                ArrayList<Long> theirDraft;
                if (isHomePlayer) {
                    theirDraft = (ArrayList<Long>) documentSnapshot.get("awaySquad");
                } else {
                    theirDraft = (ArrayList<Long>) documentSnapshot.get("homeSquad");
                }

                // the first id in their squad that isn't shown yet is their latest pick
                int theirLastDraftId = 0;
                // For example, if the shown squad is [A, empty, ...] and the online squad is [A,
                // B, ...], slot 0 matches and slot 1 differs, so B's id is taken as the latest
                // pick.
                for (int i = 0; i < 23; i++) {
                    if ((theirDraft.get(i)).intValue() != 0) {
                        int draftId = (theirDraft.get(i)).intValue();
                        if (draftDuelActivity.theirDraft.squad[i] == null || draftDuelActivity.theirDraft.squad[i].id.intValue() != draftId) {
                            theirLastDraftId = draftId;
                            break;
                        }
                    }
                }

                // sync their squad with the online data
                for (int i = 0; i < 23; i++) {
                    // A card is loaded from the player database only when its slot's id changed,
                    // so unchanged slots keep their objects.
                    if ((theirDraft.get(i)).intValue() == 0) {
                        draftDuelActivity.theirDraft.squad[i] = null;
                    } else if (draftDuelActivity.theirDraft.squad[i] != null) {
                        // if the old card doesnt match the new card then set it as the new card
                        if (draftDuelActivity.theirDraft.squad[i].id.intValue() != (theirDraft.get(i)).intValue()) {
                            draftDuelActivity.theirDraft.squad[i] = new Player(db23.playerDao().findByID((theirDraft.get(i)).intValue()));
                        }
                    } else {
                        draftDuelActivity.theirDraft.squad[i] = new Player(db23.playerDao().findByID((theirDraft.get(i)).intValue()));
                    }
                }

                /* draft picks */
                for (int i = 0; i < 5; i++) {
                    // A zero entry leaves the shown pick as it is; only nonzero ids that differ
                    // are loaded.
                    if ((theirDraftPicks.get(i)).intValue() != 0) {
                        if (draftDuelActivity.draftPicksView.draftPicks[i] == null) {
                            draftDuelActivity.draftPicksView.draftPicks[i] = new Player(db23.playerDao().findByID((theirDraftPicks.get(i)).intValue()));
                        } else if (draftDuelActivity.draftPicksView.draftPicks[i].id.intValue() != (theirDraftPicks.get(i)).intValue()) {
                            draftDuelActivity.draftPicksView.draftPicks[i] = new Player(db23.playerDao().findByID((theirDraftPicks.get(i)).intValue()));
                        }
                    }
                }

                // opponentPicked still holds the previous snapshot's draftPicked, so this fires
                // only on the step from a pick to -1. The picks view is then hidden, and the card
                // found above, if any, is shown in a toast.
                if (
                        draftDuelActivity.draftPicksView.opponentPicked != -1 && theirDraftPicked == -1) {
                    draftDuelActivity.draftPicksView.setVisibility(View.INVISIBLE);
                    if (theirLastDraftId != 0) {
                        draftDuelActivity.showToast(new Player(db23.playerDao().findByID(theirLastDraftId)));
                    }

                }

                draftDuelActivity.draftPicksView.opponentPicked = theirDraftPicked;
                draftDuelActivity.draftPicksView.invalidate();

                // Only a positionOn that is set and has changed reopens the picks view, so
                // repeated snapshots do not show it again.
                if (positionOn != -1 && positionOn != draftDuelActivity.draft.draftPicksView.positionOn) {
                    draftDuelActivity.draft.draftPicksView.positionOn = positionOn;
                    draftDuelActivity.draft.draftPicksView.show();
                }

                // Turns are stored from home's point of view, so the away player inverts them.
                if (isHomePlayer) {
                    draftDuelActivity.draft.myTurnDraft =  homeTurnDraft;  // if home turn draft, its our turn
                    draftDuelActivity.draft.myTurnPosition = homeTurnPosition;
                } else {
                    draftDuelActivity.draft.myTurnDraft = !homeTurnDraft;
                    draftDuelActivity.draft.myTurnPosition = !homeTurnPosition;
                }

                draftDuelActivity.theirDraft.invalidate();
                // This runs after the sync, so finishDuel checks the opponent squad as it now
                // stands.
                finishDuel(draftDuelActivity);
                if (draftDuelActivity.draft.locked) {
                    registration[0].remove();
                }

            }
        });


    }

    /**
     * Ends the duel once both squads are complete. Both sides are scored as finishDraft scores a
     * draft (rating plus chemistry, or chemBonus under new chemistry) and decided as an online
     * draft is; the arena run records 1 for a win, 2 for a loss. The squad is locked, so a duel
     * ends once.
     */
    public static void finishDuel(DraftDuelActivity duel) {
        DraftDuelSquadView mine = duel.draft;
        SquadView theirs = duel.theirDraft;
        // An empty slot on either side defers the finish to a later snapshot.
        if (mine.locked || Arrays.asList(mine.squad).contains(null) || Arrays.asList(theirs.squad).contains(null)) return;
        mine.locked = true;
        // Their chemistry needs the threshold layout, as when their squad is viewed.
        theirs.chemistryThresholdsLayout = duel.chemistryThresholdsLayout;
        theirs.getChemistryandRating();
        theirs.chemistryThresholdsLayout = null;
        mine.getChemistryandRating();
        ArrayList<Integer> myRatings = new ArrayList<>(), theirRatings = new ArrayList<>();
        // Only the first 18 of the squad slots are passed as rating lists.
        for (int i = 0; i < 18; i++) {
            myRatings.add(mine.squad[i].rating);
            theirRatings.add(theirs.squad[i].rating);
        }
        // mine.newChemistry chooses the measure for both sides, so the two squads are compared on
        // the same scale.
        boolean win = FirebaseDraft.didCurrentUserWin(true, mine.newChemistry ? mine.chemBonus : mine.chemistry, mine.rating,
                mine.newChemistry ? theirs.chemBonus : theirs.chemistry, theirs.rating, myRatings, theirRatings);
        new TinyDB(duel).recordArenaResult(win ? 1 : 2);
        mine.finishDraft();
    }

    /**
     * Records the duel id and side in TinyDB, where uploadDuelData and setDuelActivity read them.
     * It then stops the partner listener and opens the duel screen one second later.
     */
    public void startDuel(String currentDuel, boolean isHomePlayer, String oppName) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        tinyDB.putCurrentDuel(currentDuel);
        tinyDB.putIsHomePlayer(isHomePlayer);

        if (duelListener != null) {
            duelListener.remove();
        }

        // The no-argument Handler posts to the calling thread's looper. The delayed open is
        // dropped if menu is null when it runs.
        new Handler().postDelayed(() -> {
            if (menu != null){
                menu.startDuel(oppName);
            }
        }, 1000);

    }

    /**
     * Gives the cutoff used by searchForDuel; for example, at 12:05:30 it returns 12:03:30.
     */
    static Timestamp getTimeOf2MinutesAgo() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(Timestamp.now().toDate());
        cal.add(Calendar.MINUTE, -2);
        return new Timestamp(cal.getTime());
    }
}
