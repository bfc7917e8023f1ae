package developers.nicotom.ntfut23;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import developers.nicotom.ntfut23.activities.DraftArenaMenuActivity;
import developers.nicotom.ntfut23.activities.DraftDuelActivity;
import developers.nicotom.ntfut23.activities.DraftFormationActivity;
import developers.nicotom.ntfut23.activities.DraftMenuActivity;
import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftMenuActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftRewardsActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftSummaryActivty;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.firebase.FirebaseDraft;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineDraftTest {
    static final String ME = "player@example.com", PARTNER = "partner@example.com";
    HomeMenuActivity hub;
    OnlineDraftMenuActivity menu;
    TinyDB tinyDB;
    FirebaseFirestore partner;

    @Before
    public void setUp() {
        hub = Play.newProfile("HOME FC");
        tinyDB = new TinyDB(hub);
        DraftMenuActivity draftMenu = Play.fromHub(hub, 1, R.id.draftButton, DraftMenuActivity.class);
        Play.tap(draftMenu.findViewById(R.id.online), 10, 10);
        menu = Play.next(draftMenu, OnlineDraftMenuActivity.class);
        partner = Play.partner("draft", "duels");
    }

    static <T> T await(Task<T> task) {
        Play.idle(100);
        return task.getResult();
    }

    // The first tap asks for the location permission; the user grants it and taps again.
    void findOpponent() {
        View find = menu.findViewById(R.id.find_opponent_button);
        Play.tap(find, 10, 10);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Play.tap(find, 10, 10);
    }

    // The partner device's own fields, as FirebaseDraft writes them for the creator (home) or the joiner (away).
    static Map<String, Object> partnerSide(String side) {
        Map<String, Object> m = new HashMap<>();
        m.put(side + "ClubName", "AWAY FC");
        m.put(side + "Email", PARTNER);
        m.put(side + "Badge", "badge_7");
        m.put(side + "Flag", "de");
        m.put(side + "Rank", 9L);
        m.put(side + "Prestige", 1L);
        return m;
    }

    // Plays the search from both devices: the partner waits in the queue and joins the app's draft
    // when the app's coin flip creates one. Returns the draft id; the app's side is "home" or "away".
    String match(boolean[] appHome) {
        Map<String, Object> open = partnerSide("home");
        for (String f : ("awayClubName awayRank awayPrestige awayBadge awayEmail awayFlag homeTeamRatings awayTeamRatings homeTeamCards "
                + "awayTeamCards homeRating homeChem awayRating awayChem homeFormation awayFormation winner homeFinished awayFinished matchStartTime").split(" "))
            open.put(f, null);
        open.put("creationTime", Timestamp.now());
        open.put("chemType", tinyDB.newChemSystem());
        String id = await(partner.collection("draft").add(open)).getId();
        findOpponent();
        Play.idle(300);
        appHome[0] = await(partner.collection("draft").document(id).get()).get("awayEmail") == null;
        if (appHome[0]) {
            partner.collection("draft").document(id).delete();
            id = await(partner.collection("draft").whereEqualTo("homeEmail", ME).whereEqualTo("awayEmail", null).get()).iterator().next().getId();
            Map<String, Object> join = partnerSide("away");
            join.put("matchStartTime", Timestamp.now());
            partner.collection("draft").document(id).set(join, SetOptions.merge());
        }
        return id;
    }

    // Both devices through the timed draft: the partner scores exactly as much as the app, so the
    // tie break decides; the partner's one card is the database's weakest and the app's free pick
    // comes from the top quarter, so the app wins it.
    @Test
    public void bothSidesPlayOneDraft() {
        OnlineDraftObject before = tinyDB.getOnlineDraftObject();
        before.currentRankWins = 3;
        tinyDB.putOnlineDraftObject(before);
        boolean[] appHome = new boolean[1];
        String id = match(appHome);
        OnlineDraftActivity draft = enterDraft();
        Player pick = null;
        for (Player p : draft.draft.squad)
            if (p != null)
                pick = p;
        String mine = appHome[0] ? "home" : "away", side = appHome[0] ? "away" : "home";
        Play.idle(9000);
        assertEquals(Boolean.FALSE, await(partner.collection("draft").document(id).get()).getBoolean(mine + "Finished"));

        // The partner device uploads its final squad as FirebaseDraft.uploadDraftData does.
        PlayerEntity weakest = Collections.min(MyApplication.get23PlayersDb().playerDao().getAll(), PlayerEntity.playerComparatorReverse);
        ArrayList<Integer> cards = new ArrayList<>(Collections.nCopies(18, 0)), ratings = new ArrayList<>(Collections.nCopies(18, 0));
        cards.set(0, weakest.id);
        ratings.set(0, weakest.rating);
        Map<String, Object> up = new HashMap<>();
        up.put(side + "Chem", 0);
        up.put(side + "Rating", draft.draft.rating + draft.draft.chemistry);
        up.put(side + "Formation", 3);
        up.put(side + "TeamRatings", ratings);
        up.put(side + "TeamCards", cards);
        up.put(side + "Finished", true);
        partner.collection("draft").document(id).set(up, SetOptions.merge());

        int coins = tinyDB.getCoins(), packs = tinyDB.getPacks().size();
        Play.idle(125_000);
        DocumentSnapshot doc = await(partner.collection("draft").document(id).get());
        assertEquals(Boolean.TRUE, doc.getBoolean(mine + "Finished"));
        assertTrue(((List<?>) doc.get(mine + "TeamCards")).contains((long) pick.id));
        OnlineDraftSummaryActivty summary = Play.next(draft, OnlineDraftSummaryActivty.class);
        Intent result = summary.getIntent();
        assertTrue(result.getBooleanExtra("win", false));
        assertEquals(weakest.id, result.getIntegerArrayListExtra("ids2").get(0));
        assertEquals("AWAY FC", result.getStringExtra("club"));
        Play.idle(1100);
        OnlineDraftObject after = tinyDB.getOnlineDraftObject();
        assertEquals(2, after.rank);
        assertEquals("W", after.form);
        // Only the starting eleven pay league, club, nation and top player coins; a captain whose
        // position suits no slot of the formation waits in reserve 17.
        int eleven = Arrays.asList(draft.draft.squad).indexOf(pick) < 11 ? 225 + (pick.rating - 74) * (pick.rating - 74) : 0;
        assertEquals(coins + 30000 + eleven + 500, tinyDB.getCoins());
        assertEquals(packs + 2, tinyDB.getPacks().size());
        assertTrue(tinyDB.getPacks().contains("GOLD PACK"));
        Play.idle(6000);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.tieBreak).getVisibility());
    }

    @Test
    public void opponentWhoUploadsNothingLosesByDefault() throws InterruptedException {
        match(new boolean[1]);
        OnlineDraftActivity draft = enterDraft();
        runOutOfTime(draft);
        // The theme changes before the result is recorded.
        OnlineDraftSummaryActivty summary = Play.nextThenNight(draft, OnlineDraftSummaryActivty.class);
        assertTrue(summary.getIntent().getBooleanExtra("win", false));
        assertEquals(0, summary.getIntent().getIntExtra("rating2", -1));
        assertEquals(Collections.nCopies(18, 0), summary.getIntent().getIntegerArrayListExtra("ids2"));
        Play.idle(7100);
        View touch = summary.findViewById(R.id.touchMe);
        touch.performClick();
        Play.idle(2400);
        touch.performClick();
        Play.idle(100);
        assertTrue(summary.isFinishing());
        assertEquals(1, tinyDB.getOnlineDraftObject().wins);
    }

    // From the match to the draft screen, with the first (free) pick placed.
    // Neither side picks anyone before the time runs out: 0 against 0 is a tie no pair can settle.
    @Test
    public void aDraftWithNoPicksOnEitherSideShowsItsTieBreak() throws InterruptedException {
        match(new boolean[1]);
        OnlineDraftActivity draft = enterDraft(false);
        runOutOfTime(draft);
        OnlineDraftSummaryActivty summary = Play.next(draft, OnlineDraftSummaryActivty.class);
        Play.idle(7100);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.tieBreak).getVisibility());
    }

    static void runOutOfTime(OnlineDraftActivity draft) throws InterruptedException {
        Play.idle(125_000);
        // The app waits two seconds of wall-clock time (Timestamp.now()) for the opponent's upload.
        for (int i = 0; i < 100 && !draft.isFinishing(); i++) {
            Thread.sleep(50);
            Play.idle(50);
        }
    }

    OnlineDraftActivity enterDraft() {
        return enterDraft(true);
    }

    OnlineDraftActivity enterDraft(boolean captain) {
        Play.idle(1200);
        DraftFormationActivity formation = Play.next(menu, DraftFormationActivity.class);
        assertEquals("AWAY FC", ((TextView) formation.findViewById(R.id.player2_name)).getText().toString());
        Play.idle(3500);
        View formations = formation.findViewById(R.id.draftFormationView);
        Play.tap(formations, 10, formations.getHeight() - 10);
        OnlineDraftActivity draft = Play.next(formation, OnlineDraftActivity.class);
        Play.idle(2000);
        View picks = draft.findViewById(R.id.draftPicks);
        if (captain)
            Play.tap(picks, picks.getWidth() / 2, picks.getHeight() * 3 / 19 + 20);
        return draft;
    }

    @Test
    public void signedOutPlayerIsToldToSignIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("firebase_auth", 0).edit().clear().commit();
        Play.tap(menu.findViewById(R.id.find_opponent_button), 10, 10);
        assertEquals(menu.getString(R.string.login_to_use), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, menu.findViewById(R.id.find_opponent_layout).getVisibility());
    }

    @Test
    public void cancelledSearchLeavesNoOpenDraft() {
        findOpponent();
        for (int i = 0; i < 100 && openDrafts() == 0; i++)
            Play.idle(100);
        assertEquals(1, openDrafts());
        menu.findViewById(R.id.exit_12).performClick();
        Play.idle(200);
        assertEquals(0, openDrafts());
        assertEquals(View.GONE, menu.findViewById(R.id.find_opponent_layout).getVisibility());
    }

    int openDrafts() {
        return await(partner.collection("draft").whereEqualTo("homeEmail", ME).whereEqualTo("awayEmail", null).get()).size();
    }

    @Test
    public void rankRewardsStartAtThePlayersRankAndScroll() throws Exception {
        OnlineDraftObject odo = tinyDB.getOnlineDraftObject();
        odo.rank = 12;
        tinyDB.putOnlineDraftObject(odo);
        Play.tap(menu.findViewById(R.id.rankRewards), 10, 10);
        OnlineDraftRewardsActivity rewards = Play.next(menu, OnlineDraftRewardsActivity.class);
        View list = rewards.findViewById(R.id.rankRewards), panel = rewards.findViewById(R.id.rankRewards2);
        assertEquals(12, field(panel, "rank"));
        int w = list.getWidth(), h = list.getHeight();
        Play.tap(list, w * 11 / 30, h * 3 / 4 + w / 40);
        Play.idle(300);
        assertEquals(17, field(list, "rankAt"));
        assertEquals(17, field(panel, "rank"));
        Play.tap(list, w * 11 / 30, h / 4 - w / 40);
        Play.tap(list, w * 11 / 30, h / 4 - w / 40);
        Play.idle(300);
        assertEquals(7, field(panel, "rank"));
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static ArrayList<Integer> ratings(Integer... top) {
        ArrayList<Integer> list = new ArrayList<>(Collections.nCopies(18, 0));
        for (int i = 0; i < top.length; i++)
            list.set(i, top[i]);
        return list;
    }

    // FirebaseDraft's decision: the higher rating plus chemistry wins; a tie goes to the better
    // card at the first differing place, best first; wholly equal squads win for both sides.
    @Test
    public void winDecision() throws Exception {
        java.lang.reflect.Method win = FirebaseDraft.class.getDeclaredMethod("didCurrentUserWin", boolean.class,
                int.class, int.class, int.class, int.class, ArrayList.class, ArrayList.class);
        win.setAccessible(true);
        assertEquals(true, win.invoke(null, true, 30, 80, 20, 85, ratings(80), ratings(90)));
        assertEquals(false, win.invoke(null, false, 30, 80, 20, 85, ratings(80), ratings(90)));
        assertEquals(false, win.invoke(null, true, 30, 80, 20, 85 + 6, ratings(99), ratings(70)));
        assertEquals(false, win.invoke(null, true, 30, 80, 25, 85, ratings(80, 90), ratings(90, 85)));
        assertEquals(true, win.invoke(null, false, 30, 80, 25, 85, ratings(80, 90), ratings(90, 85)));
        assertEquals(true, win.invoke(null, true, 30, 80, 25, 85, ratings(90, 80), ratings(90, 80)));
        assertEquals(true, win.invoke(null, false, 30, 80, 25, 85, ratings(90, 80), ratings(90, 80)));
    }

    DraftArenaMenuActivity openArena() {
        DraftArenaMenuActivity arena = Play.fromHub(hub, 1, R.id.arenaButton, DraftArenaMenuActivity.class);
        Play.idle(1000);
        return arena;
    }

    // With no token left the entry is refused; half an hour later (the app reads the wall clock) a
    // token is back and buys the entry.
    @Test
    public void arenaEntryCostsATokenAndRewardPagesScroll() {
        tinyDB.putInt("arenaTokensLeft", 0);
        tinyDB.putLong("arenaTime", System.currentTimeMillis());
        DraftArenaMenuActivity arena = openArena();
        View enter = arena.findViewById(R.id.enter);
        Play.tap(enter, 10, 10);
        assertEquals("YOU DO NOT HAVE ANY ARENA TOKENS LEFT", ShadowToast.getTextOfLatestToast());
        assertFalse(tinyDB.inArena());
        tinyDB.putLong("arenaTime", System.currentTimeMillis() - 1_800_000);
        Play.idle(1100);
        Play.tap(enter, 10, 10);
        assertTrue(tinyDB.inArena());
        assertEquals(0, tinyDB.getArenaTokens());
        assertEquals(View.VISIBLE, arena.findViewById(R.id.frame).getVisibility());
        View pages = arena.findViewById(R.id.rewardsBackground);
        Play.tap(pages, pages.getWidth() * 39 / 40 - pages.getWidth() / 20, pages.getHeight() / 2);
        Play.idle(400);
        assertEquals(pages.getWidth(), arena.findViewById(R.id.scroll).getScrollX());
    }

    // The app opens a duel room and the partner joins it; the app chooses the place and picks first,
    // the partner takes one of the other four cards for the same place and then holds both turns.
    @Test
    public void duelTurnsPassBetweenTheTwoDevices() {
        DraftArenaMenuActivity arena = openArena();
        Play.tap(arena.findViewById(R.id.enter), 10, 10);
        String id = match(arena, true);
        DraftDuelActivity duel = Play.next(arena, DraftDuelActivity.class);
        assertEquals(22, duel.getIntent().getIntExtra("formation", 0));
        assertEquals(View.INVISIBLE, duel.draftPicksView.getVisibility());

        android.graphics.RectF slot = duel.draft.cardRects[0];
        Play.tap(duel.draft, slot.centerX(), slot.centerY());
        DraftPicksView picks = duel.draftPicksView;
        Play.idle(2000);
        Play.tap(picks, picks.getWidth() / 2, picks.getHeight() * 3 / 19 + 20);
        DocumentSnapshot doc = await(partner.collection("duels").document(id).get());
        int place = doc.getLong("positionOn").intValue();
        assertEquals(0L, (long) doc.getLong("draftPicked"));
        assertEquals((long) duel.draft.squad[place].id, (long) ((List<Long>) doc.get("homeSquad")).get(place));

        // The partner takes card 1, as DraftPicksView uploads a second pick from the away side.
        long theirs = ((List<Long>) doc.get("draftPicks")).get(1);
        ArrayList<Long> awaySquad = new ArrayList<>(Collections.nCopies(23, 0L));
        awaySquad.set(place, theirs);
        Map<String, Object> second = new HashMap<>();
        second.put("awaySquad", awaySquad);
        second.put("draftPicked", -1);
        second.put("homeTurnDraft", false);
        second.put("homeTurnPosition", false);
        partner.collection("duels").document(id).set(second, SetOptions.merge());
        Play.idle(200);
        assertEquals(theirs, (long) duel.theirDraft.squad[place].id);
        assertEquals(View.INVISIBLE, picks.getVisibility());
        slot = duel.draft.cardRects[1];
        Play.tap(duel.draft, slot.centerX(), slot.centerY());
        assertEquals("IT IS YOUR OPPONENT'S PICK", ShadowToast.getTextOfLatestToast());

        View see = duel.findViewById(R.id.seeOpponentsTeams);
        long t = android.os.SystemClock.uptimeMillis();
        see.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, duel.theirDraft.getVisibility());
        see.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, duel.draft.getVisibility());

        duel.onBackPressed();
        Play.idle(5500);
        assertTrue(duel.isFinishing());
    }

    // PLAY NEXT MATCH until the app is in a duel with the partner: as home the app's coin flip opens
    // a room and the partner joins it; as away the partner's room waits and the app's flip joins it
    // (a room the app opened instead is dropped, and the app looks again). Returns the duel's id.
    String match(DraftArenaMenuActivity arena, boolean appHome) {
        View find = arena.findViewById(R.id.findMatch);
        String id = null;
        if (appHome) {
            Play.tap(find, 10, 10);
            for (int i = 0; i < 100 && id == null; i++)
                for (QueryDocumentSnapshot d : await(partner.collection("duels").whereEqualTo("homeEmail", ME).whereEqualTo("awayEmail", null).get()))
                    id = d.getId();
            Map<String, Object> join = new HashMap<>();
            join.put("awayClubName", "AWAY FC");
            join.put("awayEmail", PARTNER);
            partner.collection("duels").document(id).set(join, SetOptions.merge());
        } else {
            // The room as FirebaseDraftDuel.createDuelRoom writes it on the partner's device.
            Map<String, Object> room = new HashMap<>();
            room.put("homeClubName", "AWAY FC");
            room.put("awayClubName", null);
            room.put("homeEmail", PARTNER);
            room.put("awayEmail", null);
            room.put("creationTime", Timestamp.now());
            room.put("homeSquad", Collections.nCopies(23, 0));
            room.put("awaySquad", Collections.nCopies(23, 0));
            room.put("formation", 22);
            room.put("positionOn", -1);
            room.put("homeTurnPosition", true);
            room.put("homeTurnDraft", true);
            room.put("draftPicks", Collections.nCopies(5, 0));
            room.put("draftPicked", -1);
            room.put("chemType", tinyDB.newChemSystem());
            id = await(partner.collection("duels").add(room)).getId();
            for (int i = 0; i < 50 && await(partner.collection("duels").document(id).get()).get("awayEmail") == null; i++) {
                for (QueryDocumentSnapshot d : await(partner.collection("duels").whereEqualTo("homeEmail", ME).get()))
                    partner.collection("duels").document(d.getId()).delete();
                Play.tap(find, 10, 10);
                Play.idle(300);
            }
        }
        Play.idle(1200);
        return id;
    }

    // One duel from its first pick to its end. Home opens the first place and the openers take
    // turns: the app opens the pitch and then bench place 11, the partner the other places. The
    // opener picks first and the other side takes one of the four left. The app takes its best card
    // as home and its worst as away, the partner the other way round, so the app wins as home and
    // loses as away. Ends with the rewards' MAIN MENU, back in the arena menu.
    @SuppressWarnings("unchecked")
    void duel(DraftArenaMenuActivity arena, boolean appHome) {
        String id = match(arena, appHome);
        DraftDuelActivity duel = Play.next(arena, DraftDuelActivity.class);
        DraftPicksView picks = duel.draftPicksView;
        assertEquals(View.INVISIBLE, picks.getVisibility());
        List<PlayerEntity> byRating = new ArrayList<>(MyApplication.get23PlayersDb().playerDao().getAll());
        byRating.sort((a, b) -> a.rating - b.rating);
        int weak = 0, strong = byRating.size() - 1, appPlace = appHome ? 0 : 1, partnerPlace = appHome ? 12 : 0;
        String them = appHome ? "awaySquad" : "homeSquad";
        ArrayList<Long> theirs = new ArrayList<>(Collections.nCopies(23, 0L));
        for (int round = 0; round < 23; round++) {
            Map<String, Object> up = new HashMap<>();
            if ((round % 2 == 0) == appHome) {
                int place = appPlace++;
                if (place == 11)
                    Play.tap(duel.draft, duel.draft.benchRect.centerX(), duel.draft.benchRect.centerY());
                Play.idle(300);
                android.graphics.RectF slot = place < 11 ? Play.free(duel.draft, place) : duel.draft.benchRects[0];
                Play.tap(duel.draft, slot.centerX(), slot.centerY());
                Play.idle(1900);
                assertEquals(View.VISIBLE, picks.getVisibility());
                int mine = 0, left = -1;
                for (int j = 1; j < 5; j++)
                    if ((picks.draftPicks[j].rating > picks.draftPicks[mine].rating) == appHome)
                        mine = j;
                for (int j = 0; j < 5; j++)
                    if (j != mine && (left < 0 || (picks.draftPicks[j].rating < picks.draftPicks[left].rating) == appHome))
                        left = j;
                Play.tap(picks, picks.draftRects[mine].centerX(), picks.draftRects[mine].centerY());
                theirs.set(place, ((List<Long>) await(partner.collection("duels").document(id).get()).get("draftPicks")).get(left));
                // The partner's second pick, as DraftPicksView uploads it: both turns pass to it.
                up.put(them, theirs);
                up.put("draftPicked", -1);
                up.put("homeTurnDraft", !appHome);
                up.put("homeTurnPosition", !appHome);
                partner.collection("duels").document(id).set(up, SetOptions.merge());
                Play.idle(200);
            } else {
                int place = partnerPlace;
                partnerPlace = place == 0 ? 12 : place + 1;
                // The partner opens its place with its own five cards (its pick first) and takes it.
                ArrayList<Integer> offer = new ArrayList<>();
                for (int j = 0; j < 5; j++)
                    offer.add(byRating.get((j == 0) == appHome ? weak++ : strong--).id);
                up.put("positionOn", place);
                up.put("draftPicks", offer);
                up.put("draftPicked", -1);
                partner.collection("duels").document(id).set(up, SetOptions.merge());
                Play.idle(100);
                theirs.set(place, (long) offer.get(0));
                up.clear();
                up.put(them, theirs);
                up.put("draftPicked", 0);
                up.put("homeTurnDraft", appHome);
                up.put("homeTurnPosition", !appHome);
                partner.collection("duels").document(id).set(up, SetOptions.merge());
                Play.idle(1900);
                assertEquals(View.VISIBLE, picks.getVisibility());
                assertEquals(place, picks.positionOn);
                Play.tap(picks, picks.draftRects[1].centerX(), picks.draftRects[1].centerY());
            }
        }
        assertEquals(View.VISIBLE, duel.findViewById(R.id.summaryView).getVisibility());
        Play.idle(8000);
        DraftRewardsView rewards = duel.findViewById(R.id.rewardsView);
        android.graphics.RectF back = appHome ? rewards.draftAgainRect : rewards.mainMenuRect;
        Play.tap(rewards, back.centerX(), back.centerY());
        assertTrue(duel.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(arena);
    }

    // An arena run against the second device: a duel won as home (left by DRAFT AGAIN), then one
    // lost as away, where the partner opens the goalkeeper's place first. The results show in the
    // menu's progress; after the loss the match button claims the one-win rewards and leaves the
    // arena. A later run of eight wins ends too and pays the 8 WINS tier.
    @Test
    public void arenaDuelsEndAndALossClaimsTheRunsRewards() throws Exception {
        DraftArenaMenuActivity arena = openArena();
        Play.tap(arena.findViewById(R.id.enter), 10, 10);
        View find = arena.findViewById(R.id.findMatch);
        duel(arena, true);
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0, 0}, tinyDB.getArenaResults());
        assertEquals(true, field(find, "stillInArena"));
        duel(arena, false);
        assertArrayEquals(new int[]{1, 2, 0, 0, 0, 0, 0, 0}, tinyDB.getArenaResults());
        assertEquals(false, field(find, "stillInArena"));
        Play.screenshot(arena, "arena_progress");
        int coins = tinyDB.getCoins(), packs = tinyDB.getPacks().size();
        Play.tap(find, 10, 10);
        assertEquals(coins + 5000, tinyDB.getCoins());
        assertEquals(packs + 1, tinyDB.getPacks().size());
        assertEquals("GOLD PACK", tinyDB.getPacks().get(0));
        assertFalse(tinyDB.inArena());
        assertEquals(View.VISIBLE, arena.findViewById(R.id.enter).getVisibility());

        Play.tap(arena.findViewById(R.id.enter), 10, 10);
        for (int i = 0; i < 8; i++)
            tinyDB.recordArenaResult(1);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(arena);
        assertEquals(false, field(find, "stillInArena"));
        Play.tap(find, 10, 10);
        assertEquals(coins + 5000 + 200000, tinyDB.getCoins());
        assertEquals(packs + 3, tinyDB.getPacks().size());
        assertEquals("84+ JUMBO ARENA PICK", tinyDB.getPacks().get(1));
        assertFalse(tinyDB.inArena());
    }
}
