/*
 * Drives the draft and squad-editor screens through simulated touches under Robolectric and checks
 * the results both on screen and in TinyDB. Before each test, setUp builds a hub activity and a
 * TinyDB on it. The tests reach each screen from that hub. The helpers are layered: touch
 * dispatches one event at window coordinates, tap sends a down and an up then idles, and
 * enterDraft and fill build on these to choose a formation and take a card for every slot. Most
 * steps idle the main looper afterwards, so posted work and timed dealing finish before the next
 * assertion reads view fields.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import developers.nicotom.ntfut23.activities.DraftActivity;
import developers.nicotom.ntfut23.activities.DraftFormationActivity;
import developers.nicotom.ntfut23.activities.DraftMenuActivity;
import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.MySquadsActivity;
import developers.nicotom.ntfut23.activities.OnlineDraftMenuActivity;
import developers.nicotom.ntfut23.activities.SquadEditorActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.DraftSquadView;
import developers.nicotom.ntfut23.squadviews.SquadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftTest {
    /**
     * Hub activity that every navigation helper starts from; setUp replaces it before each test.
     */
    HomeMenuActivity hub;
    /**
     * Store that the assertions read after the UI acts: ranks, best scores, coins, points, packs
     * and the AVTS counter.
     */
    TinyDB tinyDB;

    /**
     * JUnit runs this before every test, so no test sees the profile another one changed.
     */
    @Before
    public void setUp() {
        hub = Play.newProfile("DRAFT FC");
        tinyDB = new TinyDB(hub);
    }

    /** One touch event on the screen over (x, y) of view v, so whatever lies on top receives it. */
    private static void touch(View v, int action, float x, float y) {
        // The event goes to the root view, so x and y, which are relative to v, must be shifted by
        // v's position in the window.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Dispatching at the root rather than on v means a popup or overlay drawn above v gets the
        // touch, as a real finger would.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
    }

    /**
     * Taps the centre of r, given in v's coordinates. The 100 ms idle lets click work posted to
     * the looper run before the caller asserts.
     */
    private static void tap(View v, RectF r) {
        touch(v, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(v, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        Play.idle(100);
    }

    private static void tap(View v) {
        tap(v, new RectF(0, 0, v.getWidth(), v.getHeight()));
    }

    /**
     * Opens the draft menu, starts the given mode, taps the third formation row and then confirms.
     * It returns the draft screen after checking that the screen kept that formation.
     */
    private DraftActivity enterDraft(int mode) {
        DraftMenuActivity menu = Play.fromHub(hub, 1, R.id.draftButton, DraftMenuActivity.class);
        tap(menu.findViewById(mode));
        DraftFormationActivity formation = Play.next(menu, DraftFormationActivity.class);
        DraftFormationActivity.DraftFormationView rows = formation.findViewById(R.id.draftFormationView);
        // The formation screen offers five different formations.
        assertEquals(5, Arrays.stream(rows.formations).distinct().count());
        // The band from 16/40 to 22/40 of the height is the row at index 2. For example, with a
        // height of 400 the tap lands at y = (160 + 220) / 2 = 190.
        tap(rows, new RectF(0, rows.getHeight() * 16 / 40f, rows.getWidth(), rows.getHeight() * 22 / 40f));
        SquadView preview = formation.findViewById(R.id.squad);
        // Tapping a row only previews it: the squad view and the label switch to that formation.
        assertEquals(rows.formations[2], preview.formation);
        assertEquals("FORMATION: " + ListsAndArrays.formations_short[rows.formations[2]],
                ((TextView) formation.findViewById(R.id.formationText)).getText().toString());
        // The bottom 5/40 of the view confirms the choice and starts the draft activity.
        tap(rows, new RectF(0, rows.getHeight() * 35 / 40f, rows.getWidth(), rows.getHeight()));
        DraftActivity draft = Play.next(formation, DraftActivity.class);
        assertEquals(rows.formations[2], ((DraftSquadView) draft.findViewById(R.id.squad)).formation);
        return draft;
    }

    /** Waits for the five cards to be dealt and takes the first; returns the cards dealt. */
    private static Player[] pick(DraftPicksView picks) {
        // Idles 1900 ms, the wait these tests use for a full deal, so draftPicks holds all five
        // cards.
        Play.idle(1900);
        // A copy, so the caller checks the cards as they were dealt rather than whatever the array
        // holds after the pick.
        Player[] dealt = picks.draftPicks.clone();
        // Always takes the first of the five cards.
        tap(picks, picks.draftRects[0]);
        return dealt;
    }

    /** Fills the slots as a user does: captain, pitch, bench tab, reserves tab. */
    private static void fill(DraftActivity a, boolean checkDeals) {
        DraftSquadView squad = a.findViewById(R.id.squad);
        DraftPicksView picks = a.findViewById(R.id.draftPicks);
        // The first deal is the captain's, taken before any slot is chosen.
        pick(picks);
        // Slots 0-10 are the pitch, 11-17 the bench and 18-22 the reserves, matching the tabs
        // switched below. Each tab switch is followed by 300 ms for the view to change.
        for (int i = 0; i < 23; i++) {
            if (i == 11 || i == 18) {
                tap(squad, i == 11 ? squad.benchRect : squad.reservesRect);
                Play.idle(300);
            }
            // The captain may already stand in a slot (reserve 17 when no slot suits it).
            if (squad.squad[i] == null) {
                // Pitch slots are found through Play.free. Bench and reserve slots both use
                // benchRects offset by 11, so reserves 18-22 hit entries 7-11.
                tap(squad, i < 11 ? Play.free(squad, i) : squad.benchRects[i - 11]);
                Player[] dealt = pick(picks);
                if (checkDeals)
                    assertDealt(dealt, squad, i, ListsAndArrays.draftList[squad.formation][i]);
            }
            if (i == 17) {
                tap(squad, squad.benchRect);
                Play.idle(300);
            }
        }
        tap(squad, squad.reservesRect);
        Play.idle(300);
    }

    /** Five distinct players, none already drafted, each playing the slot's position key. */
    private static void assertDealt(Player[] dealt, SquadView squad, int slot, String key) {
        // Turns the slot's key into the positions it accepts. DEF, MID and ATT are groups, and a
        // left or right wide key accepts both winger and forward, or both back and wing-back. For
        // example, "LWB" matches L[BW]B? and allows LB or LWB. Any other key must match exactly.
        List<String> positions = Arrays.asList(key.equals("DEF") ? new String[]{"LWB", "RWB", "LB", "RB", "CB"}
                : key.equals("MID") ? new String[]{"CDM", "CM", "CAM", "LM", "RM"}
                : key.equals("ATT") ? new String[]{"RW", "RF", "LW", "LF", "ST", "CF"}
                : key.matches("L[WF]") ? new String[]{"LW", "LF"} : key.matches("R[WF]") ? new String[]{"RW", "RF"}
                : key.matches("L[BW]B?") ? new String[]{"LB", "LWB"} : key.matches("R[BW]B?") ? new String[]{"RB", "RWB"}
                : new String[]{key});
        // Five different full names, so no card appears twice in one deal.
        assertEquals(5, Arrays.stream(dealt).map(p -> p.fullName).distinct().count());
        for (Player p : dealt) {
            // A FREE slot accepts any position, whatever the list built above holds.
            assertTrue(key + " got " + p.position, key.equals("FREE") || positions.contains(p.position));
            // The slot itself is skipped, because the first dealt card has just been placed there.
            for (int i = 0; i < 23; i++)
                assertTrue(i == slot || squad.squad[i] == null || !squad.squad[i].fullName.equals(p.fullName));
        }
    }

    private static void submit(DraftActivity a) {
        tap(a.findViewById(R.id.submit));
    }

    @Test
    public void draftMenuShowsRankAndOpensTheThreeModes() {
        DraftMenuActivity menu = Play.fromHub(hub, 1, R.id.draftButton, DraftMenuActivity.class);
        // The menu's rank view shows the rank stored in the online-draft object.
        assertEquals(tinyDB.getOnlineDraftObject().rank, ((RankView) menu.findViewById(R.id.rankView)).rank);
        int[] modes = {R.id.classic, R.id.retro, R.id.online};
        // Classic and retro open the formation screen with type 0 and 1, and online opens its own
        // menu without a type check.
        for (int m = 0; m < 3; m++) {
            tap(menu.findViewById(modes[m]));
            // Robolectric records the started intent instead of launching it, so the menu stays in
            // front for the next tap.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(m == 2 ? OnlineDraftMenuActivity.class.getName() : DraftFormationActivity.class.getName(),
                    started.getComponent().getClassName());
            if (m < 2)
                assertEquals(m, started.getIntExtra("type", -1));
        }
    }

    @Test
    public void classicDraftDealsEverySlotAndSubmitsAFullSquad() {
        DraftActivity a = enterDraft(R.id.classic);
        DraftSquadView squad = a.findViewById(R.id.squad);
        DraftPicksView picks = a.findViewById(R.id.draftPicks);
        // The captain's cards come from the top quarter of the free pool, with or without icons.
        int floor = Math.min(topQuarterFloor(false), topQuarterFloor(true));
        Play.idle(1900);
        for (Player p : picks.draftPicks)
            assertTrue(p.rating >= floor);
        // Submitting before every slot is filled only shows the choose-subs toast.
        submit(a);
        assertEquals(a.getString(R.string.choosesubs), ShadowToast.getTextOfLatestToast());
        fill(a, true);
        assertFalse(Arrays.asList(squad.squad).contains(null));
        // Full alpha on the submit button once all 23 slots are filled.
        assertEquals(1f, a.findViewById(R.id.submit).getAlpha(), 0);
        assertTrue(squad.newChemistry);
        assertEquals(squad.rating, squad.ratingBar.rating);
        Play.screenshot(a, "draft_pitch");
        // In the new chemistry system the classic best score is rating plus chemBonus. The retro
        // test uses chemistry instead.
        int score = squad.rating + squad.chemBonus;
        submit(a);
        assertEquals(score, tinyDB.getBestNewDraft());
        assertEquals(View.VISIBLE, a.findViewById(R.id.summaryView).getVisibility());
    }

    /**
     * Gives the rating at the end of the first quarter of free players rated 75 to 99, after
     * sorting with playerComparator. Index size / 4 - 1 is that quarter's last entry, for example
     * 99 out of 400. Fewer than four players would give index -1 and throw.
     */
    private int topQuarterFloor(boolean icons) {
        List<PlayerEntity> all = MyApplication.get23PlayersDb().playerDao().draftSelectionFree23(75, 99, icons);
        all.sort(PlayerEntity.playerComparator);
        return all.get(all.size() / 4 - 1).rating;
    }

    @Test
    public void summaryAndRewardsGoIntoTheProfile() {
        DraftActivity a = enterDraft(R.id.classic);
        DraftSquadView squad = a.findViewById(R.id.squad);
        fill(a, false);
        // A shallow copy keeps the same Player objects, so assertSame below compares identity.
        Player[] drafted = squad.squad.clone();
        int coins = tinyDB.getCoins();
        submit(a);
        // Once submitted the squad is locked: a drag from one card onto another swaps nothing.
        touch(squad, MotionEvent.ACTION_DOWN, squad.cardRects[0].centerX(), squad.cardRects[0].centerY());
        touch(squad, MotionEvent.ACTION_MOVE, squad.cardRects[1].centerX(), squad.cardRects[1].centerY());
        touch(squad, MotionEvent.ACTION_UP, squad.cardRects[1].centerX(), squad.cardRects[1].centerY());
        assertSame(drafted[0], squad.squad[0]);

        DraftSummaryView summary = a.findViewById(R.id.summaryView);
        // Forwards are the cards whose position is a left or right winger or forward, CF or ST.
        // The summary's att is their integer mean, so 85, 83 and 80 give 248 / 3 = 82, and p1
        // holds the best of them.
        int[] forwards = Arrays.stream(drafted).filter(p -> p.position.matches("[LR][WF]|CF|ST")).mapToInt(p -> p.rating).toArray();
        assertEquals(IntStream.of(forwards).sum() / forwards.length, summary.att);
        assertEquals(IntStream.of(forwards).max().getAsInt(), (int) summary.p1.rating);

        // After 4600 ms the rewards view has appeared and the coin reward has been added.
        Play.idle(4600);
        DraftRewardsView rewards = a.findViewById(R.id.rewardsView);
        // Coins: 75 per distinct league, club and nation of the starting eleven, plus (top - 74)^2.
        List<Player> eleven = Arrays.asList(drafted).subList(0, 11);
        int top = eleven.stream().mapToInt(p -> p.rating).max().getAsInt();
        // For example, 3 leagues, 5 clubs and 4 nations with a top rating of 86 give 75 * 12 + 12
        // * 12 = 1044.
        int expected = 75 * (int) (eleven.stream().map(p -> p.league).distinct().count()
                + eleven.stream().map(p -> p.club).distinct().count()
                + eleven.stream().map(p -> p.nation).distinct().count()) + (top - 74) * (top - 74);
        assertEquals(coins + expected, tinyDB.getCoins());
        // The newest stored pack must be one of the rewards listed for the round reached.
        assertTrue(Arrays.stream(DraftRewardsView.rewards[rewards.round]).anyMatch(r -> r[0].equals(tinyDB.getPacks().get(0))));

        // The offer after the draft: watching the ad grants the amount shown, in coins or points.
        Play.idle(3200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.multipleLayout).getVisibility());
        // The amount is shown with comma grouping, which is removed before parsing, so "1,500"
        // becomes 1500.
        int shown = Integer.parseInt(((TextView) a.findViewById(R.id.multiple)).getText().toString().replace(",", ""));
        int points = tinyDB.getPoints();
        coins = tinyDB.getCoins();
        tap(a.findViewById(R.id.watchRew));
        Play.idle(100);
        // The grant may land in coins or in points, so both increases are added together.
        assertEquals(shown, tinyDB.getCoins() - coins + tinyDB.getPoints() - points);

        tap(rewards, rewards.mainMenuRect);
        assertTrue(a.isFinishing());
    }

    @Test
    public void retroDraftUsesRetroPlayersAndOldChemistryThenDraftsAgain() {
        // Switches to the old chemistry system before the draft starts, which hides the thresholds
        // panel.
        tinyDB.setChemSystem(false);
        DraftActivity a = enterDraft(R.id.retro);
        DraftSquadView squad = a.findViewById(R.id.squad);
        assertEquals(View.GONE, a.findViewById(R.id.chemistryThresholds).getVisibility());
        fill(a, false);
        for (Player p : squad.squad)
            assertTrue(p.year < 23);
        // In the old system the retro best score is rating plus chemistry.
        int score = squad.rating + squad.chemistry;
        submit(a);
        assertEquals(score, tinyDB.getBestRetroDraft());
        Play.idle(4600);
        DraftRewardsView rewards = a.findViewById(R.id.rewardsView);
        // AVTS counts interstitials shown; drafting again adds one.
        int shownAds = tinyDB.getInt("AVTS");
        tap(rewards, rewards.draftAgainRect);
        assertEquals(shownAds + 1, tinyDB.getInt("AVTS"));
        // Drafting again reopens the formation screen in retro mode, type 1, and finishes this
        // activity.
        assertEquals(1, Play.next(a, DraftFormationActivity.class).getIntent().getIntExtra("type", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backDuringTheDraftOffersTheRewardThenLeavesThroughAnInterstitial() {
        DraftActivity a = enterDraft(R.id.classic);
        int shownAds = tinyDB.getInt("AVTS");
        // Back mid-draft first shows the reward offer and keeps the activity. After 5000 ms one
        // interstitial has been counted and the activity is finishing.
        a.onBackPressed();
        Play.idle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.multipleLayout).getVisibility());
        assertFalse(a.isFinishing());
        Play.idle(5000);
        assertEquals(shownAds + 1, tinyDB.getInt("AVTS"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rewardRoundFollowsTheScoreOnEachChemistryScale() {
        DraftActivity a = enterDraft(R.id.classic);
        DraftSquadView squad = a.findViewById(R.id.squad);
        DraftRewardsView rewards = a.findViewById(R.id.rewardsView);
        // Each case is {new chemistry flag, score, expected round}. Rating is set to score - 1
        // with chemistry and chemBonus both 1, so the score is the same on either scale. For
        // example, 84 gives round 1 in the new system and 181 gives round 1 in the old one.
        int[][] cases = {{1, 83, 0}, {1, 84, 1}, {1, 85, 2}, {1, 87, 4}, {0, 180, 0}, {0, 181, 1}, {0, 184, 3}, {0, 185, 4}};
        for (int[] c : cases) {
            squad.newChemistry = c[0] == 1;
            squad.rating = c[1] - 1;
            squad.chemistry = 1;
            squad.chemBonus = 1;
            // Counts the packs first, so that added is the number of packs this one setValues call
            // granted.
            int packs = tinyDB.getPacks().size();
            rewards.setValues(squad);
            assertEquals(c[2], rewards.round);
            int added = tinyDB.getPacks().size() - packs;
            // The newest pack, at index 0, must match a reward of that round whose second field
            // equals the number added.
            assertTrue(Arrays.stream(DraftRewardsView.rewards[c[2]]).anyMatch(r ->
                    r[0].equals(tinyDB.getPacks().get(0)) && Integer.parseInt(r[1]) == added));
        }
    }

    @Test
    public void movingACardPreviewsAndAppliesTheChemistryChange() {
        DraftActivity a = enterDraft(R.id.classic);
        DraftSquadView squad = a.findViewById(R.id.squad);
        fill(a, false);
        Player keeper = squad.squad[0];
        Player forward = squad.squad[10];
        int before = squad.chemistry;
        RectF from = squad.cardRects[0];
        RectF to = Play.free(squad, 10);
        // Down on the keeper's card, then a move over slot 10. The rating bar's chemDifference
        // holds the preview before the drop.
        touch(squad, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        touch(squad, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY());
        int preview = squad.ratingBar.chemDifference;
        touch(squad, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
        // Dropping on an occupied slot swaps the two cards.
        assertSame(keeper, squad.squad[10]);
        assertSame(forward, squad.squad[0]);
        assertEquals(before + preview, squad.chemistry);
        // In the new system a starter out of his position adds nothing.
        assertEquals(0, squad.chemistryArray[0]);
        assertEquals(0, squad.chemistryArray[10]);
        // A card dropped on no slot goes back where it was.
        touch(squad, MotionEvent.ACTION_DOWN, to.centerX(), to.centerY());
        // The point (2, 2), near the view's corner, is on no slot.
        touch(squad, MotionEvent.ACTION_MOVE, 2, 2);
        touch(squad, MotionEvent.ACTION_UP, 2, 2);
        assertSame(keeper, squad.squad[10]);
        assertEquals(before + preview, squad.chemistry);
    }

    @Test
    public void squadEditorPositionChangeCostsCoinsAndSpinnerSetsFormation() {
        MySquadsActivity mySquads = Play.fromHub(hub, 3, R.id.mySquads, MySquadsActivity.class);
        View list = mySquads.findViewById(R.id.mySquadsView);
        // A zero-size rect at 5/6 of the width and width/24 down taps the right side of the first
        // row, which opens the editor.
        tap(list, new RectF(list.getWidth() * 5 / 6f, 0, list.getWidth() * 5 / 6f, list.getWidth() / 12f));
        SquadEditorActivity editor = Play.next(mySquads, SquadEditorActivity.class);
        SquadView squad = editor.findViewById(R.id.squad);
        int slot = 0;
        // Finds the first filled slot whose player has an alternative position; it runs past the
        // array's end if there is none.
        while (squad.squad[slot] == null || squad.squad[slot].altPosition1 == null)
            slot++;
        Player player = squad.squad[slot];
        tap(squad, Play.free(squad, slot));
        PlayerSelectView select = editor.findViewById(R.id.playerSelectView);
        assertEquals(View.VISIBLE, select.getVisibility());
        // The centre of sector 2, at 112.5 degrees clockwise from up, brings up the position
        // options.
        tap(select, sector(select, 2));
        String option = select.positionOptions.get(0);
        int coins = tinyDB.getCoins();
        // Taking the first option costs 5000 coins and stores the new position, which then leaves
        // the option list.
        tap(select, select.position1);
        assertEquals(coins - 5000, tinyDB.getCoins());
        assertEquals(option, tinyDB.getPosition(player));
        assertFalse(select.positionOptions.contains(option));
        tap(select, select.closeRect);
        // After the options close, a tap on sector 0 hides the select view.
        tap(select, sector(select, 0));
        assertEquals(View.INVISIBLE, select.getVisibility());

        tap(editor.findViewById(R.id.formation));
        FormationSpinner spinner = editor.findViewById(R.id.spinner);
        // The fourth row, from rowHeight * 3 to rowHeight * 4, sets formation index 3.
        tap(spinner, new RectF(0, spinner.rowHeight * 3, spinner.getWidth(), spinner.rowHeight * 4));
        assertEquals(3, squad.formation);
    }

    /** The middle of ring sector i; sectors run clockwise from straight up, 45 degrees each. */
    private static RectF sector(PlayerSelectView select, int i) {
        // The radius lies midway between radius1 and radius3, and the angle is the sector's
        // centre, for example 67.5 degrees for i = 1.
        double r = (select.radius1 + select.radius3) / 2.0, angle = Math.toRadians(22.5 + 45 * i);
        // Sine for x and minus cosine for y: screen y grows downward, so angle 0 points up and
        // angles increase clockwise.
        float x = (float) (select.getWidth() / 2 + r * Math.sin(angle));
        float y = (float) (select.getHeight() / 2 - r * Math.cos(angle));
        return new RectF(x, y, x, y);
    }
}
