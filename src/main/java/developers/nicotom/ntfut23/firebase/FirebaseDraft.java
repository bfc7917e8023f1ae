/*
 * Pairs two players for an online draft through documents in the Firestore "draft" collection,
 * then swaps their finished teams and decides the result. enterQueue flips a coin. On one side it
 * creates a new document as home and listens on it until an away email appears. On the other it
 * searches recent open documents with the same chem system and claims one in a transaction as
 * away. Both paths end in startOnlineDraft, which saves the document id and side in TinyDB and
 * opens the formation screen. Later, uploadDraftData writes this side's team into that document,
 * and endOnlineDraft re-reads it until both sides are done or a timeout passes, then scores with
 * didCurrentUserWin.
 */
package developers.nicotom.ntfut23.firebase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.DraftFormationActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftMenuActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftSummaryActivty;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class FirebaseDraft {
    /**
     * Set only by listenForOpponent for a player who created a draft. startOnlineDraft removes it,
     * because otherwise every later write to the matched document would pass the awayEmail check
     * again and start the draft a second time.
     */
    public ListenerRegistration opponentListener;
    /**
     * Menu screen told about a match. startOnlineDraft sets it to null after its delayed reset, so
     * later calls on the same instance skip all menu updates.
     */
    public OnlineDraftMenuActivity onlineDraftMenu;


    public FirebaseDraft(OnlineDraftMenuActivity odm) {
        onlineDraftMenu = odm;
    }


    /**
     * A fair coin decides the role: 0 creates a draft as host, 1 searches for one to join. The
     * search path calls back here when it finds nothing, loses the claim or fails, so the player
     * keeps re-rolling until one branch ends with a document. A signed-in user is required,
     * because requireNonNull throws when there is none.
     */
    public void enterQueue() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        Timestamp now = Timestamp.now();

        Random random = new Random();
        int randomChoice = random.nextInt(2);

        if (randomChoice == 0) {
            createDraft(db, email, now);
        } else {
            searchForDraft(db, email,now);
        }
    }

    /**
     * Deletes only unmatched drafts this user created, meaning their home email with no away email
     * yet; drafts that already have an opponent stay. Each delete runs on its own, and failures
     * are only logged, so one failure does not stop the others.
     */
    public void deleteDraftIfExists() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

        db.collection("draft")
                .whereEqualTo("homeEmail", email)
                .whereEqualTo("awayEmail", null)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            db.collection("draft").document(document.getId())
                                    .delete()
                                    .addOnFailureListener(e -> Log.w("FirebaseDraft", "Error deleting document", e));
                        }
                    } else {
                        Log.w("FirebaseDraft", "Error getting documents.", task.getException());
                    }
                })
                .addOnFailureListener(e -> Log.e("FirebaseDraft", "Error getting documents. : " + e.getMessage()));
    }





    /**
     * Every away-side and result field is written as an explicit null. Firestore's
     * equality-to-null filter only matches fields that exist and hold null, and searchForDraft
     * relies on awayClubName matching it. The transaction in populateMatchedDraft and the host's
     * listener also test awayEmail for null.
     */
    private void createDraft(FirebaseFirestore db, String email, Timestamp now) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String clubName = tinyDB.getClubName();
        OnlineDraftObject odo = tinyDB.getOnlineDraftObject();

        Map<String, Object> draftData = new HashMap<>();
        draftData.put("homeClubName", clubName);
        draftData.put("awayClubName", null);
        // Rank and prestige are stored as long, because Firestore returns whole numbers as Long
        // and the readers cast them straight to Long.
        draftData.put("homeRank", (long) odo.rank);
        draftData.put("awayRank", null);
        draftData.put("homePrestige", (long) odo.prestige);
        draftData.put("awayPrestige", null);
        // The badge is stored as "badge_" plus its number. endOnlineDraft strips that 6-character
        // prefix with substring(6) to get the number back.
        draftData.put("homeBadge", "badge_" + tinyDB.getBadgeInt());
        draftData.put("awayBadge", null);
        draftData.put("homeEmail", email);
        draftData.put("awayEmail", null);
        draftData.put("homeFlag", tinyDB.getUserFlag());
        draftData.put("awayFlag", null);
        draftData.put("homeTeamRatings", null);
        draftData.put("awayTeamRatings", null);
        draftData.put("homeTeamCards", null);
        draftData.put("awayTeamCards", null);
        draftData.put("homeRating", null);
        draftData.put("homeChem", null);
        draftData.put("awayRating", null);
        draftData.put("awayChem", null);
        draftData.put("homeFormation", null);
        draftData.put("awayFormation", null);
        draftData.put("winner", null);
        draftData.put("homeFinished", null);
        draftData.put("awayFinished", null);
        draftData.put("matchStartTime", null);
        // creationTime feeds both the time cutoff and the oldest-first ordering used by
        // searchForDraft.
        draftData.put("creationTime", now);
        // A searcher only matches drafts whose chemType equals its own newChemSystem value, so
        // both players use the same chem system.
        draftData.put("chemType", tinyDB.newChemSystem());

        // add lets Firestore choose the document id. Listening starts only after the write
        // succeeds, so the reference passed on always points to an existing document.
        db.collection("draft").add(draftData)
                .addOnSuccessListener(documentReference -> {
                    listenForOpponent(documentReference);
                })
                .addOnFailureListener(e -> Log.e("FirebaseDraft", "Error getting documents. : " + e.getMessage()));
    }

    /**
     * The listener fires on every change to the draft. Once awayEmail is non-null, it reads the
     * joiner's profile from the same snapshot and starts the draft as home (h = true). A listener
     * error is logged, but the snapshot test still runs.
     */
    private void listenForOpponent(DocumentReference documentReference) {
        opponentListener = documentReference.addSnapshotListener((snapshot, e) -> {
            if (e != null) {
                Log.e("FirebaseDraft", "Error listening to document. : " + e.getMessage());
            }

            if (snapshot != null && snapshot.exists()) {
                // The joiner writes awayEmail together with the away flag, rank, prestige, club
                // and badge in one transaction, so this snapshot already holds all of them.
                if (snapshot.get("awayEmail") != null) {
                    String awayUserFlag = (String) snapshot.get("awayFlag");
                    Long awayUserRank = (Long) snapshot.get("awayRank");
                    Long awayUserPrestige = (Long) snapshot.get("awayPrestige");
                    String awayUserClub = (String) snapshot.get("awayClubName");
                    String awayBadgeName = (String) snapshot.get("awayBadge");


                    // Rank and prestige arrive as Long because populateMatchedDraft wrote them as
                    // long.
                    startOnlineDraft(documentReference.getId(), true, awayBadgeName, awayUserFlag, awayUserRank.intValue(), awayUserPrestige.intValue(), awayUserClub);

                }
            } else {
                Log.e("FirebaseDraft", "Draft data is null");
            }
        });
    }

    /**
     * Looks for open drafts whose awayClubName is still null, created after the cutoff from
     * getTimeof2MinutesAgo, with the same chem system, oldest first, at most 10. The player's own
     * drafts are dropped on the client, and one remaining draft is picked at random. With several
     * searchers, picking at random rather than always the oldest makes it less likely that two of
     * them race for the same document.
     */
    private void searchForDraft(FirebaseFirestore db, String email, Timestamp now) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        db.collection("draft")
                .whereEqualTo("awayClubName", null)
                .whereGreaterThan("creationTime", getTimeof2MinutesAgo())
                .whereEqualTo("chemType", tinyDB.newChemSystem())
                .orderBy("creationTime") // This automatically orders by ascending
                .limit(10)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        QuerySnapshot matchingDrafts = task.getResult();
                        // An empty result goes back to enterQueue for a fresh coin flip and does
                        // not create a draft directly.
                        if (matchingDrafts.size() == 0) {
                            // No matching draft is found, enter the queue
                            enterQueue();
                        } else {
                            // Filter out drafts from the same user
                            ArrayList<QueryDocumentSnapshot> validDrafts = new ArrayList<>();
                            for (QueryDocumentSnapshot documentSnapshot : matchingDrafts) {
                                // Calling equals on the user's email keeps a draft whose homeEmail
                                // is null, because equals(null) is false.
                                if (!email.equals(documentSnapshot.getString("homeEmail"))) {
                                    validDrafts.add(documentSnapshot);
                                }
                            }

                            // Check if there are valid drafts left after filtering
                            if (validDrafts.size() == 0) {
                                // No matching draft is found, enter the queue
                                enterQueue();
                            } else {
                                // Choose a random document from the valid documents
                                Random random = new Random();
                                // With 3 valid drafts, nextInt(3) gives 0, 1 or 2, so every
                                // remaining draft can be chosen.
                                int randomIndex = random.nextInt(validDrafts.size());
                                QueryDocumentSnapshot firstMatchingDraft = validDrafts.get(randomIndex);
                                populateMatchedDraft(db, firstMatchingDraft);
                            }
                        }
                    } else {
                        Log.e("FirebaseDraft", "Error getting documents.", task.getException());
                        enterQueue();
                    }
                });
    }

    /**
     * Claims the chosen draft as away. The transaction re-reads the document and returns false if
     * awayEmail is already set, which means another joiner got there first. Otherwise it merges
     * the away profile in. Firestore retries a transaction whose read document changed before
     * commit, so two joiners cannot both see null and both succeed. A false result sends the
     * player back to enterQueue.
     */
    private void populateMatchedDraft(FirebaseFirestore db, QueryDocumentSnapshot firstMatchingDraft) {
        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String clubName = tinyDB.getClubName();
        OnlineDraftObject odo = tinyDB.getOnlineDraftObject();

        Map<String, Object> draftData = new HashMap<>();
        draftData.put("awayClubName", clubName);
        draftData.put("awayEmail", email);
        draftData.put("awayBadge", "badge_" + tinyDB.getBadgeInt());
        draftData.put("awayFlag", tinyDB.getUserFlag());
        // matchStartTime marks when the draft was claimed.
        draftData.put("matchStartTime", Timestamp.now());
        draftData.put("awayRank", (long) odo.rank);
        draftData.put("awayPrestige", (long) odo.prestige);

        DocumentReference draftRef = db.collection("draft").document(firstMatchingDraft.getId());
        db.runTransaction(transaction -> {
                    DocumentSnapshot current = transaction.get(draftRef);
                    if (current.get("awayEmail") != null) {
                        return false;
                    }
                    // The merge keeps the host's fields and the null result fields and overwrites
                    // only the away keys in draftData.
                    transaction.set(draftRef, draftData, SetOptions.merge());
                    return true;
                })
                .addOnSuccessListener(claimed -> {
                    if (!claimed) {
                        enterQueue();
                        return;
                    }
                    // The host profile comes from the earlier query snapshot, not the transaction
                    // read. Those fields were written when the host created the draft.
                    String homeUserFlag = (String) firstMatchingDraft.get("homeFlag");
                    Long homeUserRank = (Long) firstMatchingDraft.get("homeRank");
                    Long homeUserPrestige = (Long) firstMatchingDraft.get("homePrestige");
                    String homeUserClub = (String) firstMatchingDraft.get("homeClubName");
                    String homeBadgeName = (String) firstMatchingDraft.get("homeBadge");

                    // A missing rank or prestige falls back to 0, so intValue never runs on null
                    // here.
                    int rank = (homeUserRank != null) ? homeUserRank.intValue() : 0;
                    int prestige = (homeUserPrestige != null) ? homeUserPrestige.intValue() : 0;

                    startOnlineDraft(firstMatchingDraft.getId(), false, homeBadgeName, homeUserFlag, rank, prestige, homeUserClub);
                });
    }



    /**
     * Called with h = true by the creator and h = false by the joiner, plus the opponent's badge,
     * flag, rank, prestige and club. It saves the draft id and side in TinyDB, which
     * setOpponentFlag, setOpponentClubName, uploadDraftData and endOnlineDraft read later. After a
     * 1000 ms delay it opens DraftFormationActivity with the opponent's profile as extras and
     * resets the menu's animation and colour.
     */
    public void startOnlineDraft(String onlineDraftId, boolean h, String badge, String flag, int rank, int prestige, String club) {
        if (onlineDraftMenu != null) {
            onlineDraftMenu.matched = true;
            onlineDraftMenu.foundOpponent();
        }

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        tinyDB.putCurrentOnlineDraft(onlineDraftId);
        tinyDB.putIsHomePlayer(h);

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // Only the creator has a listener; for the joiner this is null and the step is skipped.
        if (opponentListener != null) {
            opponentListener.remove();
        }

        Intent intent = new Intent(MyApplication.getContext(), DraftFormationActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("flag", flag);
        intent.putExtra("badge", badge);
        intent.putExtra("level", rank);
        intent.putExtra("prestige", prestige);
        intent.putExtra("club", club);
        // The activity is started from the application context and not from an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        new Handler().postDelayed(() -> {
            MyApplication.getContext().startActivity(intent);
            if (onlineDraftMenu != null) {
                onlineDraftMenu.findingOpponent.startAnimation(onlineDraftMenu.myAnim1);
                onlineDraftMenu.findingOpponent.setVisibility(View.GONE);
                onlineDraftMenu.spinKitView.setColor(onlineDraftMenu.purple);
                // matched goes back to false and the reference is dropped, so this menu is reset
                // once and never touched again by this object.
                onlineDraftMenu.matched = false;
                onlineDraftMenu = null;
            }
        }, 1000);
    }


    /**
     * Reads the current draft once and shows the opponent's flag: awayFlag if this player is home,
     * homeFlag otherwise. The drawable is looked up by the name "flag_" plus the stored flag
     * string.
     */
    public static void setOpponentFlag(ImageView flag) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String docName = tinyDB.getCurrentOnlineDraft();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        boolean isHomePlayer = tinyDB.getIsHomePlayer();
        db.collection("draft")
                .document(docName)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    String flagName;
                    if (isHomePlayer) {
                        flagName = documentSnapshot.getString("awayFlag");
                    } else {
                        flagName = documentSnapshot.getString("homeFlag");
                    }
                    flag.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/flag_" + flagName, null, null));
                });
    }

    /**
     * Same lookup as setOpponentFlag, but puts the opponent's club name into the given TextView.
     */
    public static void setOpponentClubName(TextView textview) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String docName = tinyDB.getCurrentOnlineDraft();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        boolean isHomePlayer = tinyDB.getIsHomePlayer();
        db.collection("draft")
                .document(docName)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    String clubName;
                    if (isHomePlayer) {
                        clubName = documentSnapshot.getString("awayClubName");
                    } else {
                        clubName = documentSnapshot.getString("homeClubName");
                    }
                    textview.setText(clubName);
                });
    }

    /**
     * Runs when this player finishes. The listener re-reads the draft on its own by passing itself
     * (this) to a new get, and keeps polling until it can build the summary. Elapsed time is
     * measured in whole seconds from timeOnFinish. Example for home: called at t=100, and at t=101
     * awayFinished is false, so it polls again. At t=103 it is still false, so the toast shows
     * once and polling continues. At t=111, 11 s have passed, which is over 10, so it scores with
     * whatever the opponent last uploaded.
     */
    public static void endOnlineDraft(OnlineDraftActivity onlineDraftActivity) {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        final boolean h = tinyDB.getIsHomePlayer();
        final String id = tinyDB.getCurrentOnlineDraft();
        final FirebaseFirestore db = FirebaseFirestore.getInstance();
        final Timestamp timeOnFinish = Timestamp.now();
        // A one-element array lets the anonymous listener change the flag, so "WAITING FOR
        // OPPONENT" shows at most once per call.
        final boolean[] toastShown = {false};

        OnSuccessListener<DocumentSnapshot> listener = new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                Boolean awayFinished, homeFinished;
                awayFinished = documentSnapshot.getBoolean("awayFinished");
                homeFinished = documentSnapshot.getBoolean("homeFinished");
                String awayBadge = documentSnapshot.getString("awayBadge");
                String awayClubName = documentSnapshot.getString("awayClubName");
                String homeBadge = documentSnapshot.getString("homeBadge");
                String homeClubName = documentSnapshot.getString("homeClubName");

                if (h) {
                    // This player's own finished flag may not be visible yet, whether null or
                    // false, so the loop keeps reading until the upload lands.
                    if (homeFinished == null) {
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    } else if (!homeFinished) {
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    } else if (awayFinished != null) {
                        // Polling goes on only while the opponent's flag exists but is false and
                        // at most 10 seconds have passed. Once they finish, or 10 s pass, the else
                        // branch scores the match.
                        if (!awayFinished && Timestamp.now().getSeconds() - timeOnFinish.getSeconds() <= 10) {
                            if (Timestamp.now().getSeconds() - timeOnFinish.getSeconds() > 2 && !toastShown[0]) {
                                Toast.makeText(MyApplication.getContext(), "WAITING FOR OPPONENT", Toast.LENGTH_LONG).show();
                                toastShown[0] = true;
                            }
                            db.collection("draft").document(id).get().addOnSuccessListener(this);
                        } else {
                            // Here the opponent has uploaded at least once, so their chem, rating,
                            // formation, cards and sorted ratings exist, even if their finished
                            // flag is still false after the timeout.
                            int awayChem = documentSnapshot.getLong("awayChem").intValue();
                            int homeChem = documentSnapshot.getLong("homeChem").intValue();
                            int awayRating = documentSnapshot.getLong("awayRating").intValue();
                            int homeRating = documentSnapshot.getLong("homeRating").intValue();
                            int awayFormation = documentSnapshot.getLong("awayFormation").intValue();
                            int homeFormation = documentSnapshot.getLong("homeFormation").intValue();
                            ArrayList<Long> awayTR = (ArrayList<Long>) documentSnapshot.get("awayTeamRatings");
                            ArrayList<Long> homeTR = (ArrayList<Long>) documentSnapshot.get("homeTeamRatings");
                            ArrayList<Long> awayTC = (ArrayList<Long>) documentSnapshot.get("awayTeamCards");
                            ArrayList<Long> homeTC = (ArrayList<Long>) documentSnapshot.get("homeTeamCards");
                            ArrayList<Integer> awayTeamCards = new ArrayList<>();
                            ArrayList<Integer> homeTeamCards = new ArrayList<>();
                            ArrayList<Integer> awayTeamRatings = new ArrayList<>();
                            ArrayList<Integer> homeTeamRatings = new ArrayList<>();
                            for (Long c : awayTC) {
                                awayTeamCards.add(c.intValue());
                                System.out.println("FIND ME CHECK1");
                            }
                            for (Long c : homeTC) {
                                homeTeamCards.add(c.intValue());
                                System.out.println("FIND ME CHECK2");
                            }
                            for (Long c : awayTR) {
                                awayTeamRatings.add(c.intValue());
                            }
                            for (Long c : homeTR) {
                                homeTeamRatings.add(c.intValue());
                            }

                            // Scored from home's side. The summary gets home values as the "1"
                            // extras and away values as the "2" extras, so this player's team
                            // comes first.
                            boolean win = didCurrentUserWin(h, homeChem, homeRating, awayChem, awayRating, homeTeamRatings, awayTeamRatings);
                            Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                            intent.putIntegerArrayListExtra("ids1", homeTeamCards);
                            intent.putIntegerArrayListExtra("ids2", awayTeamCards);
                            intent.putExtra("formation1", homeFormation);
                            intent.putExtra("formation2", awayFormation);
                            intent.putExtra("rating1", homeRating);
                            intent.putExtra("rating2", awayRating);
                            intent.putExtra("chemistry1", homeChem);
                            intent.putExtra("chemistry2", awayChem);
                            // Club and badge are the opponent's (away) ones.
                            intent.putExtra("club", awayClubName);
                            try {
                                // For example, "badge_123".substring(6) gives "123". A null badge
                                // or a non-numeric rest throws, and the badge falls back to 243.
                                intent.putExtra("badge", Integer.valueOf(awayBadge.substring(6)));
                            } catch (Exception e) {
                                intent.putExtra("badge", 243);
                            }
                            // The personal best is rating plus chem. It only rises, for example 85
                            // + 30 = 115 replaces a stored 110.
                            int score = homeRating + homeChem;
                            if (score > tinyDB.getBestOnlineDraft()) {
                                tinyDB.putBestOnlineDraft(score);
                            }
                            intent.putExtra("win", win);

                            // An NT Champs win is counted only when the match was won and TinyDB
                            // reports the mode as available. The custom toast uses the
                            // ntchamps_toast layout with a rounded background.
                            if (win && tinyDB.NTChampsAvailable()) {
                                tinyDB.addNTChampsWin();
                                LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.ntchamps_toast, null, false);
                                GradientDrawable shape = new GradientDrawable();
                                shape.setCornerRadius(50);
                                shape.setColor(MyApplication.getContext().getResources().getColor(R.color.toastcolor));

                                TextView text = view.findViewById(R.id.text);
                                ImageView  image = view.findViewById(R.id.image);
                                image.setImageResource(R.drawable.ntchamps_logo);
                                Typeface font = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "fonts/font19.otf");

                                text.setTypeface(font);
                                text.setText("NT CHAMPS WIN!");
                                view.setBackground(shape);

                                Toast toast = new Toast(MyApplication.getContext());
                                toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 30, 30);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(view);
                                toast.show();
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                            // The draft screen is finished and its timer stopped after the summary
                            // is launched, so this polling chain ends here.
                            onlineDraftActivity.finish();
                            onlineDraftActivity.timer.stop();
                        }
                    } else {
                        // The opponent never uploaded (awayFinished is still null). After more
                        // than 2 s this player wins by default against an empty side.
                        if (Timestamp.now().getSeconds() - timeOnFinish.getSeconds() > 2) {
                            Integer homeChem = documentSnapshot.getLong("homeChem").intValue();
                            Integer homeRating = documentSnapshot.getLong("homeRating").intValue();
                            Integer homeFormation = documentSnapshot.getLong("homeFormation").intValue();
                            // The empty opponent gets formation 22, 18 zero card ids, and 0 rating
                            // and chem.
                            Integer awayFormation = 22;
                            ArrayList<Long> homeTC = (ArrayList<Long>) documentSnapshot.get("homeTeamCards");
                            ArrayList<Integer> awayTeamCards = new ArrayList<>();
                            ArrayList<Integer> homeTeamCards = new ArrayList<>();
                            for (int j = 0; j < 18; j++) {
                                awayTeamCards.add(0);
                            }
                            for (Long c : homeTC) {
                                homeTeamCards.add(c.intValue());
                            }
                            Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                            intent.putIntegerArrayListExtra("ids1", homeTeamCards);
                            intent.putIntegerArrayListExtra("ids2", awayTeamCards);
                            intent.putExtra("formation1", homeFormation);
                            intent.putExtra("formation2", awayFormation);
                            intent.putExtra("rating1", homeRating);
                            intent.putExtra("rating2", 0);
                            intent.putExtra("chemistry1", homeChem);
                            intent.putExtra("chemistry2", 0);
                            intent.putExtra("club", awayClubName);
                            try {
                                intent.putExtra("badge", Integer.valueOf(awayBadge.substring(6)));
                            } catch (Exception e) {
                                intent.putExtra("badge", 243);
                            }
                            if (homeRating + homeChem > tinyDB.getBestOnlineDraft()) {
                                tinyDB.putBestOnlineDraft(homeRating + homeChem);
                            }
                            intent.putExtra("win", true);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                            onlineDraftActivity.finish();
                            onlineDraftActivity.timer.stop();
                        } else {
                            if (Timestamp.now().getSeconds() - timeOnFinish.getSeconds() > 2 && !toastShown[0]) {
                                Toast.makeText(MyApplication.getContext(), "WAITING FOR OPPONENT", Toast.LENGTH_LONG).show();
                                toastShown[0] = true;
                            }
                            // Within the first 2 s the loop keeps polling, because the opponent's
                            // first upload may still arrive.
                            db.collection("draft").document(id).get().addOnSuccessListener(this);
                        }
                    }
                } else {
                    // Away-side mirror of the home branch, with the same waiting rules and
                    // timeouts.
                    if (awayFinished == null) {
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    } else if (!awayFinished) {
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    } else if (homeFinished != null) {
                        if (!homeFinished && Timestamp.now().getSeconds() - timeOnFinish.getSeconds() <= 10) {
                            if (Timestamp.now().getSeconds() - timeOnFinish.getSeconds() > 2 && !toastShown[0]) {
                                Toast.makeText(MyApplication.getContext(), "WAITING FOR OPPONENT", Toast.LENGTH_LONG).show();
                                toastShown[0] = true;
                            }
                            db.collection("draft").document(id).get().addOnSuccessListener(this);
                        } else {
                            int homeChem = documentSnapshot.getLong("homeChem").intValue();
                            int awayChem = documentSnapshot.getLong("awayChem").intValue();
                            int homeRating = documentSnapshot.getLong("homeRating").intValue();
                            int awayRating = documentSnapshot.getLong("awayRating").intValue();
                            int homeFormation = documentSnapshot.getLong("homeFormation").intValue();
                            int awayFormation = documentSnapshot.getLong("awayFormation").intValue();
                            ArrayList<Long> homeTR = (ArrayList<Long>) documentSnapshot.get("homeTeamRatings");
                            ArrayList<Long> awayTR = (ArrayList<Long>) documentSnapshot.get("awayTeamRatings");
                            ArrayList<Long> homeTC = (ArrayList<Long>) documentSnapshot.get("homeTeamCards");
                            ArrayList<Long> awayTC = (ArrayList<Long>) documentSnapshot.get("awayTeamCards");
                            ArrayList<Integer> homeTeamCards = new ArrayList<>();
                            ArrayList<Integer> awayTeamCards = new ArrayList<>();
                            ArrayList<Integer> homeTeamRatings = new ArrayList<>();
                            ArrayList<Integer> awayTeamRatings = new ArrayList<>();
                            for (Long c : homeTC) {
                                homeTeamCards.add(c.intValue());
                            }
                            for (Long c : awayTC) {
                                awayTeamCards.add(c.intValue());
                            }
                            for (Long c : homeTR) {
                                homeTeamRatings.add(c.intValue());
                            }
                            for (Long c : awayTR) {
                                awayTeamRatings.add(c.intValue());
                            }

                            // The h passed here is false, so didCurrentUserWin judges from away's
                            // side.
                            boolean win = didCurrentUserWin(h, homeChem, homeRating, awayChem, awayRating, homeTeamRatings, awayTeamRatings);
                            if (win && tinyDB.NTChampsAvailable()) {
                                tinyDB.addNTChampsWin();
                                LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.ntchamps_toast, null, false);
                                GradientDrawable shape = new GradientDrawable();
                                shape.setCornerRadius(50);
                                shape.setColor(MyApplication.getContext().getResources().getColor(R.color.toastcolor));

                                TextView text = view.findViewById(R.id.text);
                                ImageView  image = view.findViewById(R.id.image);
                                image.setImageResource(R.drawable.ntchamps_logo);
                                Typeface font = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "fonts/font19.otf");

                                text.setTypeface(font);
                                text.setText("NT CHAMPS WIN!");
                                view.setBackground(shape);

                                Toast toast = new Toast(MyApplication.getContext());
                                toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 30, 30); // Set the gravity and margins
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(view);
                                toast.show();
                            }
                            Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                            // The extras are swapped compared with the home branch, so this
                            // player's (away) team is still the "1" set and the host's club and
                            // badge describe the opponent.
                            intent.putIntegerArrayListExtra("ids1", awayTeamCards);
                            intent.putIntegerArrayListExtra("ids2", homeTeamCards);
                            intent.putExtra("formation1", awayFormation);
                            intent.putExtra("formation2", homeFormation);
                            intent.putExtra("rating1", awayRating);
                            intent.putExtra("rating2", homeRating);
                            intent.putExtra("chemistry1", awayChem);
                            intent.putExtra("chemistry2", homeChem);
                            intent.putExtra("club", homeClubName);
                            try {
                                intent.putExtra("badge", Integer.valueOf(homeBadge.substring(6)));
                            } catch (Exception e) {
                                intent.putExtra("badge", 243);
                            }
                            int score = awayRating + awayChem;
                            if (score > tinyDB.getBestOnlineDraft()) {
                                tinyDB.putBestOnlineDraft(score);
                            }
                            intent.putExtra("win", win);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                            onlineDraftActivity.finish();
                            onlineDraftActivity.timer.stop();
                        }
                    } else {
                        // The host never uploaded. After more than 2 s away wins by default
                        // against an empty home side with formation 22 and 18 zero card ids.
                        if (Timestamp.now().getSeconds() - timeOnFinish.getSeconds() > 2) {
                            Integer awayChem = documentSnapshot.getLong("awayChem").intValue();
                            Integer awayRating = documentSnapshot.getLong("awayRating").intValue();
                            Integer awayFormation = documentSnapshot.getLong("awayFormation").intValue();
                            Integer homeFormation = 22;
                            ArrayList<Long> awayTC = (ArrayList<Long>) documentSnapshot.get("awayTeamCards");
                            ArrayList<Integer> homeTeamCards = new ArrayList<>();
                            ArrayList<Integer> awayTeamCards = new ArrayList<>();
                            for (int j = 0; j < 18; j++) {
                                homeTeamCards.add(0);
                            }
                            for (Long c : awayTC) {
                                awayTeamCards.add(c.intValue());
                            }
                            Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                            intent.putIntegerArrayListExtra("ids1", awayTeamCards);
                            intent.putIntegerArrayListExtra("ids2", homeTeamCards);
                            intent.putExtra("formation1", awayFormation);
                            intent.putExtra("formation2", homeFormation);
                            intent.putExtra("rating1", awayRating);
                            intent.putExtra("rating2", 0);
                            intent.putExtra("chemistry1", awayChem);
                            intent.putExtra("chemistry2", 0);
                            intent.putExtra("club", homeClubName);
                            try {
                                intent.putExtra("badge", Integer.valueOf(homeBadge.substring(6)));
                            } catch (Exception e) {
                                intent.putExtra("badge", 243);
                            }
                            // Away's personal best is away rating plus away chem.
                            if (awayRating + awayChem > tinyDB.getBestOnlineDraft()) {
                                tinyDB.putBestOnlineDraft(awayRating + awayChem);
                            }
                            intent.putExtra("win", true);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                            onlineDraftActivity.finish();
                            onlineDraftActivity.timer.stop();
                        } else {
                            if (Timestamp.now().getSeconds() - timeOnFinish.getSeconds() > 2 && !toastShown[0]) {
                                Toast.makeText(MyApplication.getContext(), "WAITING FOR OPPONENT", Toast.LENGTH_LONG).show();
                                toastShown[0] = true;
                            }
                            db.collection("draft").document(id).get().addOnSuccessListener(this);
                        }
                    }
                }
            }
        };

        db.collection("draft").document(id).get().addOnSuccessListener(listener);
    }






    /**
     * Writes this player's team into their own half of the current draft. The players array needs
     * at least 18 entries. Empty slots become 0 in both lists, ratings are sorted high to low and
     * card ids keep slot order. For example, slot ratings 85, empty, 90 become 90, 85, 0 followed
     * by more zeros. The merge write touches only this side's keys, so the opponent's data is
     * kept. The write is sent without success or failure listeners.
     */
    public static void uploadDraftData(int chem, int rating, Player[] players, int formation, boolean finishedGame) {
        Long chem1 = (long) chem;
        Long rating1 = (long) rating;
        Long formation1 = (long) formation;
        final TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        final boolean h = tinyDB.getIsHomePlayer();
        ArrayList<Integer> teamRatings = new ArrayList<>();
        ArrayList<Integer> teamCards = new ArrayList<>();
        for (int i = 0; i < 18; i ++) {
            Player p = players[i];
            if (p != null) {
                teamRatings.add(p.rating);
                teamCards.add(p.id);
            } else {
                teamRatings.add(0);
                teamCards.add(0);
            }
        }
        // Sorting high to low lets didCurrentUserWin compare best against best when totals tie;
        // the card list stays in slot order.
        Collections.sort(teamRatings, Collections.reverseOrder());

        Map<String, Object> draftData = new HashMap<>();

        if (h) {
            draftData.put("homeChem", chem1);
            draftData.put("homeRating", rating1);
            draftData.put("homeTeamRatings", teamRatings);
            draftData.put("homeTeamCards", teamCards);
            draftData.put("homeFormation", formation1);
            // endOnlineDraft polls this flag on both sides to decide when scoring can start.
            draftData.put("homeFinished", finishedGame);
        } else {
            draftData.put("awayChem", chem1);
            draftData.put("awayRating", rating1);
            draftData.put("awayTeamRatings", teamRatings);
            draftData.put("awayTeamCards", teamCards);
            draftData.put("awayFormation", formation1);
            draftData.put("awayFinished", finishedGame);
        }

        FirebaseFirestore.getInstance().collection("draft")
                .document(tinyDB.getCurrentOnlineDraft())
                .set(draftData, SetOptions.merge());
    }

    /**
     * Each side's total is chem plus rating, and a higher total for your own side wins. When
     * totals are equal, both 18-entry rating lists are sorted high to low in place (changing the
     * caller's lists) and compared index by index. The first difference decides, and identical
     * lists return true for both players. Example: home 80 + 33 = 113 and away 85 + 28 = 113 tie.
     * Home [90, 88, …] against away [90, 86, …] is equal at index 0 and differs at index 1, where
     * 88 > 86, so home wins and away loses.
     */
    static boolean didCurrentUserWin(boolean h, int homeChem, int homeRating, int awayChem, int awayRating, ArrayList<Integer> homeTeamRatings, ArrayList<Integer> awayTeamRatings) {
        boolean win = false;
        int homeTotal = homeChem + homeRating;
        int awayTotal = awayChem + awayRating;

        if (homeTotal == awayTotal) {

            Collections.sort(homeTeamRatings, Collections.reverseOrder());
            Collections.sort(awayTeamRatings, Collections.reverseOrder());

            for (int i = 0; i < 18; i++) {
                if (homeTeamRatings.get(i).intValue() == awayTeamRatings.get(i).intValue()) {
                    // Equality so far so we continue
                    continue;
                } else {
                    if (h) {
                        if (homeTeamRatings.get(i) > awayTeamRatings.get(i)) {
                            win = true;
                        }
                    } else {
                        if (homeTeamRatings.get(i) < awayTeamRatings.get(i)) {
                            win = true;
                        }
                    }

                    // Returns at the first differing rating, so later entries never affect the
                    // result.
                    return win;
                }
            }

            // Fully identical teams count as a win
            return true;

        }
        // The totals differ here, so a strictly greater own total wins and anything else is a
        // loss.
        if (h) {
            if (homeTotal > awayTotal) {
                win = true;
            }
        } else {
            if (awayTotal > homeTotal) {
                win = true;
            }
        }
        return win;
    }

    /**
     * Gives the lower bound for searchForDraft's creationTime filter. Drafts created before it are
     * never offered to a searcher.
     */
    private static Timestamp getTimeof2MinutesAgo() {
        // Get the current date and time
        Calendar calendar = Calendar.getInstance();
        // Set the calendar's time to the original timestamp
        calendar.setTime(Timestamp.now().toDate());
        // Subtract 999 minutes
        calendar.add(Calendar.MINUTE, -999);

        // Create a new Timestamp object with the adjusted time
        return new Timestamp(calendar.getTime());
    }


}
