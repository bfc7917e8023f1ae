/*
 * Drives the app's competition screens under Robolectric from a fresh profile: seasons,
 * substitutions, cups, NT Champs, the World Cup album and squad survival. Each test starts from
 * the hub activity that setUp creates, moves through screens with tap, drag and play helpers, and
 * reads results back through a TinyDB built on the same hub. The NT Champs window lives in static
 * fields of ListsAndArrays, so it is captured when the test object is built and restored in
 * tearDown, which keeps one test's window out of the next. Private fields of custom views are read
 * by reflection where the test needs them.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.test.platform.app.InstrumentationRegistry;

import developers.nicotom.ntfut23.activities.CupsActivity;
import developers.nicotom.ntfut23.activities.CupsMenuActivity;
import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.MatchSimulatorActivity;
import developers.nicotom.ntfut23.activities.MatchSimulatorSubActivity;
import developers.nicotom.ntfut23.activities.NTChampsActivity;
import developers.nicotom.ntfut23.activities.SeasonsActivity;
import developers.nicotom.ntfut23.activities.SquadSurvivalActivity;
import developers.nicotom.ntfut23.activities.WorldCup2022Activity;
import developers.nicotom.ntfut23.activities.WorldCup2022CountryActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.SquadSurvivalView;
import developers.nicotom.ntfut23.squadviews.SquadView;
import developers.nicotom.ntfut23.squadviews.SubstitutionSquadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompetitionsTest {

    /**
     * Recreated for every test by setUp; each screen in a test is opened from it or from a screen
     * it opened.
     */
    HomeMenuActivity hub;
    /**
     * Built on the hub, so it reads and writes the same stored profile state the activities use.
     */
    TinyDB db;
    /**
     * Field initialisers run when JUnit builds the test object, before any test body changes the
     * static window, so these hold the values tearDown must put back.
     */
    int start = ListsAndArrays.NTChampsStartTime, end = ListsAndArrays.NTChampsEndTime;

    @Before
    public void setUp() {
        // Each test gets a new profile named COMP FC, so coins, packs, points and counters start
        // from a new profile's values.
        hub = Play.newProfile("COMP FC");
        db = new TinyDB(hub);
    }

    @After
    public void tearDown() {
        // Without this restore, the window set in the NT Champs test would stay in the static
        // fields for later tests.
        ListsAndArrays.NTChampsStartTime = start;
        ListsAndArrays.NTChampsEndTime = end;
    }

    /** Plays both halves and returns to the caller with CONTINUE. */
    private void play(Activity match) {
        // The third click is the CONTINUE, so the match screen must be finishing once the loop
        // ends.
        for (int i = 0; i < 3; i++) match.findViewById(R.id.play).performClick();
        assertTrue(match.isFinishing());
    }

    private void resume(Activity a) {
        // Calls onResume directly so anything the screen does on resume runs again after the test
        // has changed stored state, then idles one second.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        Play.idle(1000);
    }

    /** 18 French players as the active squad: the France cup's requirement. */
    private void frenchSquad() {
        // Walks the whole player table in database order and keeps at most the first 18 players
        // whose nation is 18; if fewer exist, the list is shorter.
        ArrayList<Object> squad = new ArrayList<>();
        for (PlayerEntity p : MyApplication.get23PlayersDb().playerDao().getAll())
            if (p.nation == 18 && squad.size() < 18) squad.add(p);
        // Slots 18 to 22 are filled with null, so 18 players give a 23-entry list.
        for (int i = 18; i < 23; i++) squad.add(null);
        db.putActiveSquad(squad);
    }

    /**
     * Replaces the stored season; gamesLeft is derived so played plus left is 10, e.g. played 4
     * gives 6 left.
     */
    private SeasonObject season(int division, int points, int played) {
        SeasonObject s = new SeasonObject(division);
        s.divisionPoints = points;
        s.gamesPlayed = played;
        s.gamesLeft = 10 - played;
        db.putSeason(s);
        return s;
    }

    @Test
    public void seasonMatchLandsInTheSeason() {
        SeasonsActivity seasons = Play.fromHub(hub, 0, R.id.seasonsButton, SeasonsActivity.class);
        Play.screenshot(seasons, "seasons");
        View seasonsView = seasons.findViewById(R.id.seasonsView);
        // Kept so the full squad can be stored again after the incomplete-squad check.
        ArrayList<PlayerEntity> full = db.getActiveSquad();
        ArrayList<Object> gap = new ArrayList<>(full);
        // Emptying slot 17, a bench slot, makes the squad incomplete, so the tap must show the
        // toast instead of opening a match.
        gap.set(17, null);
        db.putActiveSquad(gap);
        Play.tap(seasonsView, 10, 10);
        assertEquals("Complete Your Squad and Bench To Play a Game", ShadowToast.getTextOfLatestToast());

        // A fresh copy is stored so the list the test holds is not the one passed to
        // putActiveSquad.
        db.putActiveSquad(new ArrayList<>(full));
        Play.tap(seasonsView, 10, 10);
        MatchSimulatorActivity match = Play.next(seasons, MatchSimulatorActivity.class);
        play(match);
        SeasonObject s = db.getSeason();
        // One match played: 1 of 10 games done, 9 left.
        assertEquals(1, s.gamesPlayed);
        assertEquals(9, s.gamesLeft);
        // Form and season record are both checked against the wins-ties-losses string, whatever
        // the single result was.
        assertEquals(s.getForm(), s.getSeasonRecord(), s.wins + "-" + s.ties + "-" + s.losses);
        assertEquals(s.getSeasonRecord(), db.getRecord());
        // Three points per win, one per tie, none per loss: one win gives 3, one tie 1, one loss
        // 0.
        assertEquals(3 * s.wins + s.ties, s.divisionPoints);
        assertEquals(1, db.getMatchesPlayed());
        assertTrue(db.getBoolean("PLAY 1 MATCH"));
        assertEquals(1, db.getInt("seasonsAchieveMentNumber"));
        // The new profile ends this first match with 400 NT points in total.
        assertEquals(400, db.getPoints());
    }

    @Test
    public void seasonEndsWithPromotionStagnationOrRelegation() {
        // {division, points, games played, next division, NT points earned}: each outcome holds for
        // any result. The first match completes PLAY 1 MATCH; the promotion into division 8 completes
        // REACH DIVISION 8, which the later results, in divisions 6 and 7, do not pay again.
        int[][] cases = {{10, 12, 4, 9, 50}, {9, 13, 4, 8, 300}, {6, 12, 9, 6, 0}, {6, 0, 8, 7, 0}};
        // Each entry is indexed by the division the season ends from; element 0 is the pack name
        // and element 1 the coin amount as a string, parsed below.
        String[][] rewards = {SeasonObject.promotionRewards[10], SeasonObject.promotionRewards[9], SeasonObject.stagnationRewards[6], SeasonObject.relegationRewards[6]};
        for (int i = 0; i < 4; i++) {
            // Stored season, coins, season number and points are all read fresh before each match,
            // so each case is checked by its own difference.
            season(cases[i][0], cases[i][1], cases[i][2]);
            int coins = db.getCoins(), number = db.getInt("SeasonNumber"), points = db.getPoints();
            // The match is started by an intent from the hub, skipping the seasons screen, because
            // the season is taken from storage.
            play(Play.start(new Intent(hub, MatchSimulatorActivity.class)));
            SeasonObject next = db.getSeason();
            assertEquals(cases[i][3], next.division);
            assertEquals(0, next.gamesPlayed);
            assertEquals(number + 1, db.getInt("SeasonNumber"));
            // The reward pack is expected at index 0 of the stored pack list.
            assertEquals(rewards[i][0], db.getPacks().get(0));
            assertEquals(coins + Integer.parseInt(rewards[i][1]), db.getCoins());
            assertEquals(points + cases[i][4], db.getPoints());
            // True once a case lands in division 8 or a lower number: false after case 0 (division
            // 9), true from case 1 on, as 6 and 7 are also at most 8.
            assertEquals(cases[i][3] <= 8, db.getBoolean("REACH DIVISION 8"));
        }
        // Two achievements in all across the four cases, the second one not being paid twice.
        assertEquals(2, db.getInt("seasonsAchieveMentNumber"));
        // Mid-season a result changes no division.
        season(5, 9, 3);
        play(Play.start(new Intent(hub, MatchSimulatorActivity.class)));
        // 3 played plus this match gives 4, so the season continued instead of being reset to 0.
        assertEquals(4, db.getSeason().gamesPlayed);
    }

    /**
     * Down time and event time are the same uptime; the 300 ms idle lets the view handle the event
     * before the next one is sent.
     */
    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        Play.idle(300);
    }

    /** Drags the card in slot {@code from} (bench from 11) onto slot {@code to}, leaving the bench upwards as a finger does. */
    private void drag(SquadView v, int from, int to) {
        // Bench cards can only be grabbed with the bench open; a benchHeight of 0 is treated as
        // closed, so the bench tab is tapped first.
        if (from > 10 && v.benchHeight == 0) Play.tap(v, v.benchRect.centerX(), v.benchRect.centerY());
        Play.idle(300);
        // Bench slot 11 maps to benchRects[0], 12 to benchRects[1] and so on; starter slots use
        // cardRects directly.
        RectF a = from > 10 ? v.benchRects[from - 11] : v.cardRects[from];
        touch(v, MotionEvent.ACTION_DOWN, a.centerX(), a.centerY());
        // A one-pixel step, then a move to y = 1 at the top of the view, so the path leaves the
        // bench upwards before it reaches the target card.
        touch(v, MotionEvent.ACTION_MOVE, a.centerX(), a.centerY() + 1);
        touch(v, MotionEvent.ACTION_MOVE, a.centerX(), 1);
        RectF b = v.cardRects[to];
        touch(v, MotionEvent.ACTION_MOVE, b.centerX(), b.centerY());
        // Releasing over the target's centre drops the card on slot to.
        touch(v, MotionEvent.ACTION_UP, b.centerX(), b.centerY());
    }

    @Test
    public void subsCountAgainstTheStartingEleven() {
        SeasonsActivity seasons = Play.fromHub(hub, 0, R.id.seasonsButton, SeasonsActivity.class);
        Play.tap(seasons.findViewById(R.id.seasonsView), 10, 10);
        MatchSimulatorActivity match = Play.next(seasons, MatchSimulatorActivity.class);
        match.findViewById(R.id.subs).performClick();
        MatchSimulatorSubActivity sub = Play.next(match, MatchSimulatorSubActivity.class);
        SubstitutionSquadView view = sub.findViewById(R.id.squad);
        // Slot 7 is the target of the fourth, refused drag, so its starter must still be there
        // when the sub screen is reopened.
        int starter = view.squad[7].id;
        // Bench 11 onto slot 10, 12 onto 9, 13 onto 8, then 14 onto 7.
        for (int i = 0; i < 4; i++) drag(view, 11 + i, 10 - i);
        // Three subs made; the fourth is refused.
        assertEquals("YOU ARE OUT OF SUBS", ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.subsLeft);
        // A starter who comes back gives a sub back.
        drag(view, 11, 10);
        assertEquals(1, view.subsLeft);
        sub.onBackPressed();
        // Robolectric does not pass the result back by itself, so the sub screen's result intent
        // is handed to the match screen here.
        shadowOf(match).receiveResult(sub.getIntent(), 1234, shadowOf(sub).getResultIntent());
        match.findViewById(R.id.subs).performClick();
        SubstitutionSquadView again = Play.next(match, MatchSimulatorSubActivity.class).findViewById(R.id.squad);
        // The reopened screen carries over the one remaining sub instead of a full count.
        assertEquals(1, again.subsLeft);
        assertEquals(starter, (int) again.squad[7].id);
    }

    @Test
    public void benchPlayersSwapWithNoSubsLeft() {
        SeasonsActivity seasons = Play.fromHub(hub, 0, R.id.seasonsButton, SeasonsActivity.class);
        Play.tap(seasons.findViewById(R.id.seasonsView), 10, 10);
        MatchSimulatorActivity match = Play.next(seasons, MatchSimulatorActivity.class);
        match.findViewById(R.id.subs).performClick();
        SubstitutionSquadView view = Play.next(match, MatchSimulatorSubActivity.class).findViewById(R.id.squad);
        // Uses up all three subs the same way as the previous test.
        for (int i = 0; i < 3; i++) drag(view, 11 + i, 10 - i);
        assertEquals(0, view.subsLeft);
        // Both bench cards must be reachable, so the bench is opened if its height is 0.
        if (view.benchHeight == 0) Play.tap(view, view.benchRect.centerX(), view.benchRect.centerY());
        Play.idle(300);
        Player first = view.squad[11], second = view.squad[12];
        RectF a = view.benchRects[0], b = view.benchRects[1];
        // The drag stays inside the bench, from card 0 to card 1, so no starter changes and the
        // swap must still happen at zero subs.
        touch(view, MotionEvent.ACTION_DOWN, a.centerX(), a.centerY());
        touch(view, MotionEvent.ACTION_MOVE, b.centerX(), b.centerY());
        touch(view, MotionEvent.ACTION_UP, b.centerX(), b.centerY());
        assertEquals(second, view.squad[11]);
        assertEquals(first, view.squad[12]);
    }

    /** Hub → cups menu → the France cup (the first card). */
    private CupsActivity franceCup() {
        CupsMenuActivity menu = Play.fromHub(hub, 0, R.id.cupsButton, CupsMenuActivity.class);
        // The first child of the menu's linear layout is tapped, and the cup screen must have been
        // opened with id 1.
        Play.tap(((ViewGroup) menu.findViewById(R.id.linearLayout)).getChildAt(0), 10, 10);
        CupsActivity cups = Play.next(menu, CupsActivity.class);
        assertEquals(1, cups.getIntent().getIntExtra("id", 0));
        return cups;
    }

    @Test
    public void cupIsPlayedRoundByRoundAndItsRewardsClaimed() {
        CupsActivity cups = franceCup();
        // A new profile starts this cup at round 1 with four squads stored for it.
        assertEquals(1, db.getCupRound(1));
        assertEquals(4, db.getCupSquads(1).length);
        View next = cups.findViewById(R.id.nextMatch);
        Play.tap(next, 10, 10);
        // The new profile's default squad does not meet the cup's requirement, so no match opens.
        assertEquals("YOUR SQUAD DOES NOT MEET THE REQUIREMENTS", ShadowToast.getTextOfLatestToast());

        frenchSquad();
        // The loop keeps playing while the stored round is odd and below 9; an even round or 9
        // ends the cup.
        int round = 1;
        while (round % 2 == 1 && round < 9) {
            // Resumes so the cup screen picks up the round saved by the last match before the next
            // tap.
            resume(cups);
            Play.tap(next, 10, 10);
            MatchSimulatorActivity match = Play.next(cups, MatchSimulatorActivity.class);
            // The match index is (round - 1) / 2: round 1 gives 0, 3 gives 1, 5 gives 2, 7 gives
            // 3.
            assertEquals((round - 1) / 2, match.getIntent().getIntExtra("round", -1));
            play(match);
            int after = db.getCupRound(1);
            // A win moves on to the next odd round (9 after the final), a loss to the even one.
            assertTrue(after == round + 1 || after == round + 2);
            round = after;
        }
        // Cup matches are not season matches.
        assertEquals(0, db.getMatchesPlayed());
        resume(cups);
        int coins = db.getCoins();
        Play.tap(cups.findViewById(R.id.rewards), 10, 10);
        // Round 9 pays the rare players pack and 10,000 coins; an even round pays the premium gold
        // pack and 1,000 coins.
        assertEquals(round == 9 ? "RARE PLAYERS PACK" : "PREMIUM GOLD PACK", db.getPacks().get(0));
        assertEquals(coins + (round == 9 ? 10000 : 1000), db.getCoins());
        // Claiming resets the cup to round 0 and closes the cup screen.
        assertEquals(0, db.getCupRound(1));
        assertTrue(cups.isFinishing());
    }

    @Test
    public void cupRoundEncodingAsTheCupScreenReadsIt() {
        CupsActivity cups = franceCup();
        frenchSquad();
        View next = cups.findViewById(R.id.nextMatch), rewards = cups.findViewById(R.id.rewards);
        // Each pair is a stored round and the toast a tap on next match must give instead of
        // opening a match.
        String[][] taps = {{"4", "YOU HAVE BEEN KNOCKED OUT"}, {"9", "YOU HAVE ALREADY WON THIS CUP"}};
        for (String[] t : taps) {
            db.putCupRound(1, Integer.parseInt(t[0]));
            resume(cups);
            Play.tap(next, 10, 10);
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        // Round 5 is the third match (semi final): the pager turns to page 2 and starts it there.
        db.putCupRound(1, 5);
        resume(cups);
        // Rewards cannot be claimed at round 5, which is still in play.
        Play.tap(rewards, 10, 10);
        assertEquals("Win The Cup To Earn This Reward", ShadowToast.getTextOfLatestToast());
        Play.tap(next, 10, 10);
        // (5 - 1) / 2 = 2, the same index the round-by-round test checks.
        assertEquals(2, Play.next(cups, MatchSimulatorActivity.class).getIntent().getIntExtra("round", -1));
    }

    @Test
    public void ntChampsRewardsAreClaimedOutsideTheWindowOnly() {
        // Twelve wins are stored to be claimed.
        db.putNTChampsWins(12);
        // With a window from 0 to 24 the current time must count as inside it, so the tap below
        // must leave coins and wins as they were.
        ListsAndArrays.NTChampsStartTime = 0;
        ListsAndArrays.NTChampsEndTime = 24;
        NTChampsActivity champs = Play.fromHub(hub, 1, R.id.ntChampsButton, NTChampsActivity.class);
        View rewards = champs.findViewById(R.id.rankRewards);
        int coins = db.getCoins();
        Play.tap(rewards, 10, 10);
        assertEquals(coins, db.getCoins());
        assertEquals(12, db.getNTChampsWins());

        // Start and end both at 24 make the window empty, so the current time is outside it and
        // the same tap now pays out.
        ListsAndArrays.NTChampsStartTime = 24;
        ListsAndArrays.NTChampsEndTime = 24;
        // Gives the open screen a second before the tap, after the window changed.
        Play.idle(1000);
        Play.tap(rewards, 10, 10);
        // 12 wins is rank 2 (10 needed): one NT Champs pick and 50,000 coins.
        assertEquals("NTCHAMPS PICK", db.getPacks().get(0));
        assertEquals(coins + 50000, db.getCoins());
        // Claiming also resets the stored win count to 0.
        assertEquals(0, db.getNTChampsWins());
        champs.finish();
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones; any reflection
     * failure becomes a test failure.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void worldCupProgressAndNationPages() {
        // Adds the first World Cup card found for nation 167 to the club before the World Cup
        // screen is built.
        db.putPlayer(MyApplication.get23PlayersDb().playerDao().findWCCardsByNation(167).get(0));
        WorldCup2022Activity wc = Play.fromHub(hub, 0, R.id.world_cup, WorldCup2022Activity.class);
        GridView grid = wc.findViewById(R.id.flag_grid);
        // The first cell shows 0 progress: nothing of that nation is owned.
        assertEquals(0, ((ProgressBar) grid.getChildAt(0).findViewById(R.id.progressBar)).getProgress());
        // The last nation (Costa Rica, 167) scrolls in, in a cell that an earlier nation left: one
        // of its two cards is owned.
        for (int i = 0; i < 20 && grid.getLastVisiblePosition() < 31; i++) {
            // Scrolls a quarter of the grid's height per step, at most 20 steps, until position 31
            // is laid out.
            grid.scrollListBy(grid.getHeight() / 4);
            Play.idle(100);
        }
        // The grid only has child views for visible cells, so the child index is position 31 minus
        // the first visible position.
        View last = grid.getChildAt(31 - grid.getFirstVisiblePosition());
        // One card owned out of two gives 50.
        assertEquals(50, ((ProgressBar) last.findViewById(R.id.progressBar)).getProgress());
        ImageView flag = last.findViewById(R.id.flag);
        // Compares the bitmaps, so a reused cell still showing an earlier nation's flag fails.
        assertTrue(((BitmapDrawable) flag.getDrawable()).getBitmap().sameAs(((BitmapDrawable) wc.getDrawable(R.drawable.flag_167)).getBitmap()));
        flag.performClick();
        Activity page = Play.next(wc, WorldCup2022CountryActivity.class);
        View nation = page.findViewById(R.id.euroPage);
        // The nation shown is held in a private country field on the page view.
        assertEquals(167, field(nation, "country"));
        // The right arrow wraps round to the first nation, the left one back to the last.
        Play.tap(nation, nation.getWidth() * 38 / 40f, nation.getHeight() * 5 / 60f);
        assertEquals(182, field(nation, "country"));
        Play.tap(nation, nation.getWidth() * 2 / 40f, nation.getHeight() * 5 / 60f);
        assertEquals(167, field(nation, "country"));
    }

    @Test
    public void squadSurvivalLevelFixedThenTimeUpAndRewards() {
        SquadSurvivalActivity level0 = Play.fromHub(hub, 1, R.id.puzzleButton, SquadSurvivalActivity.class);
        // Idles 8 seconds before the squad is read.
        Play.idle(8000);
        SquadSurvivalView view = level0.findViewById(R.id.squad);
        // The squad as first shown is below the full chemistry of 33.
        assertTrue(view.chemistry < 33);
        // Each spot gets the player of the hidden answer, wherever he was put.
        for (int i = 0; i < 11; i++)
            for (int k = 0; k < 23; k++)
                if (k != i && view.squad[k] != null && view.squad[k].id.equals(view.correctSquad[i].id)) drag(view, k, i);
        // With every starter slot holding the player from correctSquad at the same index,
        // chemistry reaches 33.
        assertEquals(33, view.chemistry);
        // Six more seconds before the level's overlay is read.
        Play.idle(6000);
        View overlay = level0.findViewById(R.id.overlay);
        // The overlay's button rectangle is private, so it is read by reflection and tapped at its
        // centre.
        RectF button = (RectF) field(overlay, "button");
        Play.tap(overlay, button.centerX(), button.centerY());
        SquadSurvivalActivity level1 = Play.next(level0, SquadSurvivalActivity.class);
        // The next level is started with level 1 and the running score in its intent.
        assertEquals(1, level1.getIntent().getIntExtra("level", 0));
        int score = level1.getIntent().getIntExtra("score", 0);
        assertTrue(score > 500);

        // Three free hints, then one for 300 of the 350 NT points; each adds 6 seconds.
        View bar = level1.findViewById(R.id.scoreBar);
        RectF hint = (RectF) field(bar, "hint1");
        // Five taps 2.5 seconds apart: three free hints, then one paid with points, then one
        // refused.
        for (int i = 0; i < 5; i++) {
            Play.tap(bar, hint.centerX(), hint.centerY());
            Play.idle(2500);
        }
        assertEquals(0, field(bar, "freeHintsLeft"));
        // 350 - 300 = 50 points left, less than the 300 a paid hint costs, so the fifth tap only
        // shows the toast.
        assertEquals(50, db.getPoints());
        assertEquals("YOU DO NOT HAVE ENOUGH NT POINTS", ShadowToast.getTextOfLatestToast());
        // After 107 more seconds level 1 still hides its rewards panel.
        Play.idle(107000);
        assertEquals(View.INVISIBLE, level1.findViewById(R.id.rewards).getVisibility());

        // With 20 seconds or fewer left, SKIP shows a rewarded ad, then starts the next level once.
        assertTrue((boolean) field(bar, "skipAvailable"));
        // Clears what was started before, so the check below only sees what the SKIP tap starts.
        shadowOf(level1).clearNextStartedActivities();
        RectF skip = (RectF) field(bar, "hint3");
        Play.tap(bar, skip.centerX(), skip.centerY());
        SquadSurvivalActivity level2 = Play.next(level1, SquadSurvivalActivity.class);
        // Nothing was started for a result, and the old level is finishing.
        assertNull(shadowOf(level1).getNextStartedActivityForResult());
        assertTrue(level1.isFinishing());
        assertEquals(2, level2.getIntent().getIntExtra("level", 0));
        // Skipping carries the score over unchanged.
        assertEquals(score, level2.getIntent().getIntExtra("score", 0));
        // Level 2's clock is left to run for 110 seconds, after which its rewards panel is shown.
        Play.idle(110000);
        assertEquals(View.VISIBLE, level2.findViewById(R.id.rewards).getVisibility());
        View claim = level2.findViewById(R.id.rankRewards2);
        int coins = db.getCoins();
        // The claim point is the middle of the panel's width at 83/90 of its height.
        Play.tap(claim, claim.getWidth() / 2f, claim.getHeight() * 83 / 90f);
        // Coins paid are score / 3 in integer division, e.g. a score of 901 pays 300.
        assertEquals(coins + score / 3, db.getCoins());
        assertEquals(1, db.getPacks().size());
        assertEquals("COMMON PACK", db.getPacks().get(0));
        // High level is stored as 3 after reaching level 2, and the high score is the score
        // carried from level 1.
        assertEquals(3, db.getSquadPuzzleHighLevel());
        assertEquals(score, db.getSquadPuzzleHighScore());
        assertTrue(level2.isFinishing());
    }

    @Test
    public void squadSurvivalAdHintAreaWithoutAdCostsNoHint() {
        SquadSurvivalActivity level0 = Play.fromHub(hub, 1, R.id.puzzleButton, SquadSurvivalActivity.class);
        Play.idle(8000);
        View bar = level0.findViewById(R.id.scoreBar);
        // The hint2 rectangle is the WATCH AD place on the score bar.
        RectF ad = (RectF) field(bar, "hint2");
        Play.tap(bar, ad.centerX(), ad.centerY());
        Play.idle(2500);
        // The first tap on that place counts one hint.
        assertEquals(1, field(bar, "hintsUsed"));
        // The ad is used up, so WATCH AD is no longer drawn; taps on its empty place give nothing.
        Play.tap(bar, ad.centerX(), ad.centerY());
        // Two more taps on the same place must not change the count.
        Play.tap(bar, ad.centerX(), ad.centerY());
        // The free HINT button is drawn only while hintsUsed is below 3.
        assertEquals(1, field(bar, "hintsUsed"));
    }
}
