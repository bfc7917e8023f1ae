/*
 * Robolectric tests that drive the app as a user would, from the hub through the SBC menus, the
 * SBC squad screen, the new-cards pages, My Squads, the squad editor and My Players. Each test
 * starts from a fresh profile made in setUp, and the stored state is read or seeded through TinyDB
 * before or after screens run. Taps go to coordinates taken from rectangle, radius and row-height
 * fields that the helper get reads by reflection from the app's views. The requirement tests skip
 * the touch path: fill writes cards straight into the pitch, and check pushes a rule through
 * setInfoandReward before checkRequirements, then reads the view's requirementsBooleans.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.MarketResultsActivity;
import developers.nicotom.ntfut23.activities.MyPlayersActivity;
import developers.nicotom.ntfut23.activities.MySquadsActivity;
import developers.nicotom.ntfut23.activities.NewCardsActivity;
import developers.nicotom.ntfut23.activities.SbcMenuOneActivity;
import developers.nicotom.ntfut23.activities.SbcMenuTwoActivity;
import developers.nicotom.ntfut23.activities.SbcMenuZeroActivity;
import developers.nicotom.ntfut23.activities.SbcSquadActivity;
import developers.nicotom.ntfut23.activities.SquadEditorActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.databases.SbcEntity;
import developers.nicotom.ntfut23.squadviews.SBCSquadView;
import developers.nicotom.ntfut23.squadviews.SquadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode is needed for the Play.screenshot calls, which draw the real decor view
 * into a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SbcSquadsTest {
    /** One owned card for each slot of formation 22 (4-4-2), in slot order, all rated 75-76. */
    static final List<Integer> CLUB = Arrays.asList(100001, 100004, 100007, 100008, 100013, 100016, 100019, 100020, 100025, 100028, 100029);

    /** Eleven strong cards from many clubs and nations, enough for the MIXED LEAGUES and EPL POTM challenges. */
    static final List<Integer> STRONG = Arrays.asList(100139, 100156, 100173, 100140, 100157, 100174, 100145, 100162, 100146, 100163, 100180);

    /**
     * A new hub comes from setUp for each test; every Play.fromHub call pauses it under the screen
     * it opens.
     */
    HomeMenuActivity hub;
    /**
     * Bound to the hub's context; tests seed values here before opening the screen that should see
     * them, and read it afterwards to check what a screen stored.
     */
    TinyDB tinyDB;

    /**
     * Each test gets a new profile whose first squad is named "SBC FC", the name the My Squads
     * test later expects at the head of the squad list.
     */
    @Before
    public void setUp() {
        hub = Play.newProfile("SBC FC");
        tinyDB = new TinyDB(hub);
    }

    // ---- jobs, each from the hub ----

    @Test
    public void categoriesGroupsAndChallengesLeadToTheSquadScreen() {
        // SBC 2 is marked done before the menus are opened, so the counts asserted below reflect
        // it.
        tinyDB.putSBCCompleted(2);
        // Page 3 of the hub pager holds the SBC, My Squads and My Players entries used throughout.
        SbcMenuZeroActivity zero = Play.fromHub(hub, 3, R.id.sbcButton, SbcMenuZeroActivity.class);
        ViewGroup tiles = zero.findViewById(R.id.scrollLayout);
        assertEquals(13, tiles.getChildCount());
        assertEquals(2, get(tiles.getChildAt(0), "available")); // PACKS: RARE SWAP is done
        tapMiddle(tiles.getChildAt(0));
        SbcMenuOneActivity one = Play.next(zero, SbcMenuOneActivity.class);
        ViewGroup groups = one.findViewById(R.id.scrollLayout);
        assertEquals(3, groups.getChildCount());
        // The one completed group counted here is SBC 2's, from the seeding above.
        assertEquals(1, get(groups.getChildAt(1), "completedCount"));
        tapMiddle(groups.getChildAt(1)); // a completed group ignores the tap
        // The assert expects the head of the started-activity queue to name SbcMenuOneActivity
        // rather than a challenge list, so the tap on the completed group opened nothing.
        assertEquals(SbcMenuOneActivity.class.getName(), shadowOf(one).peekNextStartedActivity().getComponent().getClassName());
        tapMiddle(groups.getChildAt(2)); // MIXED LEAGUES: two challenges
        SbcMenuTwoActivity two = Play.next(one, SbcMenuTwoActivity.class);
        ViewGroup challenges = two.findViewById(R.id.scrollLayout);
        assertEquals(2, challenges.getChildCount());
        tapMiddle(challenges.getChildAt(1));
        SbcSquadActivity squad = Play.next(two, SbcSquadActivity.class);
        // Challenge 4 is the second MIXED LEAGUES challenge, the same id the group-reward test
        // later finds completed.
        assertEquals(4, (int) ((SbcEntity) get(squad, "sbcInfo")).id);
        Play.screenshot(squad, "sbc_squad");
    }

    @Test
    public void buildingAndSubmittingASquadPaysTheRewardAndUsesThePlayers() {
        SbcSquadActivity screen = openGoldUpgrade();
        SBCSquadView view = screen.findViewById(R.id.squad);
        // Each slot is filled by tapping it and then the first search result, so the line after
        // checks that the search offers the seeded CLUB card for each slot's position.
        for (int slot = 0; slot < 11; slot++) addThroughSearch(screen, view, slot);
        for (int slot = 0; slot < 11; slot++) assertEquals(CLUB.get(slot), view.squad[slot].id);
        tapRect(view, "cardRects", 9); // a filled card opens its selector
        PlayerSelectView select = screen.findViewById(R.id.playerSelectView);
        assertEquals(View.VISIBLE, select.getVisibility());
        // Sector 0 of the selector ring closes it without changing the squad, as the visibility
        // check after it shows.
        sector(select, 0);
        assertEquals(View.INVISIBLE, select.getVisibility());
        submit(view);
        // Submitting consumes the eleven cards used, which were all of the seeded club.
        assertTrue(tinyDB.getMyClubPlayers().isEmpty());
        assertEquals("PREMIUM GOLD PACK", tinyDB.getPacks().get(0));
        assertFalse(tinyDB.getSBCCompleted(1)); // a repeatable group starts again
        assertTrue(screen.isFinishing());
    }

    // The sample data has no RETRO challenge, so this one is made: its search offers retro cards
    // of the year chosen only.
    @Test
    public void aRetroChallengeSearchKeepsToTheChosenYear() {
        MyApplication.getSbcDb().getOpenHelper().getWritableDatabase().execSQL("UPDATE SbcDatabase21 SET Category = 'RETRO' WHERE ID = 1");
        // Started straight from an intent carrying the challenge id, not through the menus, since
        // the rewritten row belongs to no menu path the test needs.
        Activity screen = Play.start(new Intent(hub, SbcSquadActivity.class).putExtra("id", 1));
        tapRect(screen.findViewById(R.id.squad), "cardRects", 0);
        View params = screen.findViewById(R.id.paramsView), years = screen.findViewById(R.id.paramsListView);
        tapRect(params, "param3Rect", -1); // YEAR
        Play.tap(years, 5, years.getHeight() / 16f); // 21, the first row
        tapRect(params, "param6Rect", -1); // SEARCH
        // The search results are read from the view's field rather than from the screen, since
        // they are drawn, not laid out as child views.
        List<PlayerEntity> results = ((ResultsView) screen.findViewById(R.id.resultsView)).results;
        assertFalse(results.isEmpty());
        // Every result must be from year 21, the first row picked in the year list.
        for (PlayerEntity player : results) assertEquals(21, (int) player.year);
    }

    @Test
    public void newCardsShowThePageGoToItsSbcAndSearchTheMarket() {
        // Child 3 of the hub's new-players group opens the ICONS page.
        NewCardsActivity icons = Play.fromHub(hub, 0, R.id.new_players, 3, NewCardsActivity.class);
        assertEquals("ICONS", ((TextView) icons.findViewById(R.id.title)).getText().toString());
        assertEquals(160001, (int) ((SquadView) icons.findViewById(R.id.squad)).squad[0].id);
        // Finishing the icons page first leaves the hub as the screen the second fromHub call
        // starts from.
        icons.finish();
        NewCardsActivity screen = Play.fromHub(hub, 0, R.id.new_players, 0, NewCardsActivity.class);
        SquadView view = screen.findViewById(R.id.squad);
        assertEquals(170001, (int) view.squad[2].id);
        tapRect(view, "cardRects", 2);
        PlayerSelectView select = screen.findViewById(R.id.playerSelectView);
        assertEquals(View.VISIBLE, select.getVisibility());
        Play.screenshot(screen, "new_cards");
        // Sector 3 of the ring opens the challenge list for this card, with ids 5 and 6 in the
        // intent.
        sector(select, 3);
        Intent sbc = shadowOf(screen).getNextStartedActivity();
        assertEquals(SbcMenuTwoActivity.class.getName(), sbc.getComponent().getClassName());
        assertEquals(Arrays.asList(5, 6), sbc.getIntegerArrayListExtra("ids"));
        // The card is tapped again because the sector tap closed the selector.
        tapRect(view, "cardRects", 2);
        // Sector 7 opens a market search, and the card id travels as the "player" extra.
        sector(select, 7);
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketResultsActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(170001, market.getIntExtra("player", 0));
    }

    @Test
    public void mySquadsCreatesActivatesDeletesAndManages() {
        MySquadsActivity screen = Play.fromHub(hub, 3, R.id.mySquads, MySquadsActivity.class);
        // The create button shows a name field, and button2 confirms it, adding the new squad
        // after the existing one.
        tapMiddle(screen.findViewById(R.id.create));
        ((EditText) screen.findViewById(R.id.editText)).setText("RESERVES");
        screen.findViewById(R.id.button2).performClick();
        assertEquals(Arrays.asList("SBC FC", "RESERVES"), tinyDB.getSquadList());
        View rows = screen.findViewById(R.id.mySquadsView);
        tapRow(rows, 0, 1); // the active squad cannot be deleted
        assertEquals(2, tinyDB.getSquadList().size());
        SquadView preview = screen.findViewById(R.id.squad);
        // The goalkeeper rectangle is kept so that it can be compared after the active squad
        // changes.
        RectF keeper = rect(preview, "cardRects", 0);
        tapRow(rows, 1, 2); // make active: same formation, so the pitch keeps its places
        assertEquals(1, tinyDB.getActiveNum());
        assertEquals("RESERVES", ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString());
        // The new squad starts with no card in slot 0.
        assertNull(preview.squad[0]);
        // RectF equality compares the four coordinates, so this checks that slot 0 did not move.
        assertEquals(keeper, rect(preview, "cardRects", 0));
        // Now that RESERVES is active, row 0 (SBC FC) can be deleted, and the active index shifts
        // from 1 to 0 because the list shrinks ahead of it.
        tapRow(rows, 0, 1);
        assertEquals(Arrays.asList("RESERVES"), tinyDB.getSquadList());
        assertEquals(0, tinyDB.getActiveNum());
        // Cell 0 of a row is MANAGE, which opens the squad editor.
        tapRow(rows, 0, 0);
        Play.next(screen, SquadEditorActivity.class);
    }

    @Test
    public void squadEditorSwapsChangesFormationSellsAndSaves() {
        SquadEditorActivity screen = openSquadEditor();
        SquadView view = screen.findViewById(R.id.squad);
        // Both slots hold cards from the new profile's squad; these references are compared after
        // the drag.
        Player first = view.squad[1], second = view.squad[2];
        // Dropping one card on another swaps them in the squad array.
        drag(view, rect(view, "cardRects", 1), rect(view, "cardRects", 2));
        assertEquals(second, view.squad[1]);
        assertEquals(first, view.squad[2]);
        tapMiddle(screen.findViewById(R.id.formation));
        View spinner = screen.findViewById(R.id.spinner);
        Play.tap(spinner, spinner.getWidth() / 2f, spinner.getHeight() * 16.5f / 30); // "4-3-3"
        // A longer wait than Play.tap's own 100 ms, given before the formation is read.
        Play.idle(700);
        assertEquals(16, view.formation);
        // Coins are noted before the sale so that the gain can be checked.
        int coins = tinyDB.getCoins();
        // After the swap, slot 2 holds the card first taken from slot 1, which sector 7 sells
        // here.
        tapRect(view, "cardRects", 2);
        sector(screen.findViewById(R.id.playerSelectView), 7);
        assertNull(view.squad[2]);
        assertTrue(tinyDB.getCoins() > coins);
        assertFalse(tinyDB.getMyClubPlayers().contains(first.id));
        Play.screenshot(screen, "squad_editor");
        // Pausing the editor stores the squad, so the checks that follow read what it saved: the
        // new formation, the empty slot, the swapped card and the rating.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        assertEquals(16, tinyDB.getFormation());
        assertNull(tinyDB.getActiveSquad().get(2));
        assertEquals(second.id, tinyDB.getActiveSquad().get(1).id);
        assertEquals(view.rating, tinyDB.getInt("rating"));
    }

    // An arena card the user moved to its other position is offered for an empty slot of that
    // position.
    @Test
    public void anArenaCardMovedToItsOtherPositionIsOfferedForIt() {
        SquadEditorActivity screen = openSquadEditor();
        SquadView view = screen.findViewById(R.id.squad);
        // The position string of slot 2 in the current formation.
        String position = ListsAndArrays.chem1List[view.formation][2];
        PlayerEntity card = null;
        // The loop keeps the last matching card: one the club does not own whose first alternative
        // position is this slot's position but whose main position is not.
        for (PlayerEntity p : MyApplication.get23PlayersDb().playerDao().fullSearch(-1, -1, -1, ""))
            if (position.equals(p.altPosition1) && !position.equals(p.position) && !tinyDB.getMyClubPlayers().contains(p.id)) card = p;
        // Adding it as an arena card and setting its position to 1 moves it to its alternative
        // position, as the test's own comment describes.
        tinyDB.addArenaCard(card.id);
        tinyDB.setPosition(card.id, 1);
        tapRect(view, "cardRects", 2);
        sector(screen.findViewById(R.id.playerSelectView), 7); // sold, so the slot is empty
        // Tapping the now empty slot opens the search, whose results must include that card.
        tapRect(view, "cardRects", 2);
        int id = card.id;
        assertTrue(((ResultsView) screen.findViewById(R.id.resultsView)).results.stream().anyMatch(p -> p.id == id));
    }

    @Test
    public void aCancelledDragInTheSquadEditorKeepsThePlayer() {
        SquadEditorActivity screen = openSquadEditor();
        SquadView view = screen.findViewById(R.id.squad);
        Player first = view.squad[1];
        RectF from = rect(view, "cardRects", 1), to = rect(view, "cardRects", 2);
        long t = SystemClock.uptimeMillis();
        // The gesture ends in ACTION_CANCEL, with no ACTION_UP, so no drop should happen even
        // though the finger moved over slot 2.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, to.centerX(), to.centerY(), 0));
        assertEquals(first, view.squad[1]);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        // Pausing stores the squad, and slot 1 must still hold the same card.
        assertEquals(first.id, tinyDB.getActiveSquad().get(1).id);
    }

    @Test
    public void myPlayersFiltersOwnedAndMissingCards() {
        // With exactly the CLUB cards owned, the default list must show all eleven and nothing
        // more.
        tinyDB.putListInt("myClubPlayers", new ArrayList<>(CLUB));
        MyPlayersActivity screen = Play.fromHub(hub, 3, R.id.myPlayers, MyPlayersActivity.class);
        // The search helper is a field of the activity, read by reflection; its header and results
        // view take the taps below.
        MyPlayerSearch search = (MyPlayerSearch) get(screen, "search");
        List<?> results = (List<?>) get(search.resultsView, "results");
        assertEquals(CLUB.size(), results.size());
        View header = search.header;
        Play.tap(header, header.getWidth() * 0.6f, header.getHeight() / 2f); // MISSING
        results = (List<?>) get(search.resultsView, "results");
        assertFalse(results.isEmpty());
        // Under MISSING, no result may be an owned card.
        for (Object p : results) assertFalse(CLUB.contains(((developers.nicotom.ntfut23.databases.PlayerEntity) p).id));
        // One twelfth of the width and height lands on the first result.
        Play.tap(search.resultsView, search.resultsView.getWidth() / 12f, search.resultsView.getHeight() / 12f);
        View select = screen.findViewById(R.id.playerSelectView);
        assertEquals(View.VISIBLE, select.getVisibility());
        Play.screenshot(screen, "my_players");
        sector(select, 7); // a missing card: search the market for it
        assertEquals(MarketResultsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPlayersFilterTappedWhileAPageSnapsShowsTheFirstPage() {
        MyPlayersActivity screen = Play.fromHub(hub, 3, R.id.myPlayers, MyPlayersActivity.class);
        MyPlayerSearch search = (MyPlayerSearch) get(screen, "search");
        View results = search.resultsView, header = search.header;
        Play.tap(header, header.getWidth() * 0.6f, header.getHeight() / 2f); // MISSING: many pages
        long t = SystemClock.uptimeMillis();
        float w = results.getWidth(), y = results.getHeight() / 2f;
        // A swipe from three quarters to one quarter of the width moves the results toward the
        // next page.
        results.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 3 / 4, y, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w / 4, y, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w / 4, y, 0)); // snaps to the next page
        // The ALL filter is tapped, at 0.9 of the header width, while the page is still moving
        // after the release.
        Play.tap(header, header.getWidth() * 0.9f, header.getHeight() / 2f); // ALL, before the snap ends
        Play.idle(500);
        // After the wait, the results must show page 0 and not the page the swipe was heading to.
        assertEquals(0, get(search.resultsView, "page"));
    }

    // ---- requirement rules (SBCSquadView.checkRequirements) and rewards ----

    @Test
    public void countRulesAreMetOrNot() {
        // The gold upgrade screen is used only for its squad view; the rules come from rule and
        // check.
        SBCSquadView view = openGoldUpgrade().findViewById(R.id.squad);
        fill(view, 100001, 100007, 100207); // two rares: the non-rare card is the third
        int chem = view.chemistry, rating = view.rating;
        // The asserted list has one entry per rule set here, in the order players, chemistry,
        // rating, rares. Three cards meet a count of 3 but not 11, chemistry passes at its own
        // value but fails at one more, rating likewise, and two rares meet 2 but not 3.
        assertEquals(Arrays.asList(true, false, true, false), check(view, rule(e -> {
            e.numberOfPlayers = 3; e.chemistry = chem + 1; e.rating = rating; e.rares = 3; })));
        assertEquals(Arrays.asList(false, true, false, true), check(view, rule(e -> {
            e.numberOfPlayers = 11; e.chemistry = chem; e.rating = rating + 1; e.rares = 2; })));
    }

    @Test
    public void spreadRulesCountDistinctValuesAndTheLargestShare() {
        SBCSquadView view = openGoldUpgrade().findViewById(R.id.squad);
        fill(view, 100001, 100007, 100207); // leagues 16,16,10; clubs 66,66,1908; nations 18,18,34
        // Entries follow the order largest league share, leagues, largest club share, clubs,
        // largest nation share, nations. A fromOne value is a maximum: a club share of 2 fails a
        // limit of 1 but meets 2. A count is a minimum: two distinct leagues meet 2 but not 3.
        assertEquals(Arrays.asList(true, false, false, true, true, false), check(view, rule(e -> {
            e.fromOneLeague = 2; e.leagues = 3; e.fromOneClub = 1; e.clubs = 2; e.fromOneNation = 2; e.nations = 3; })));
        assertEquals(Arrays.asList(false, true, true, false, false, true), check(view, rule(e -> {
            e.fromOneLeague = 1; e.leagues = 2; e.fromOneClub = 2; e.clubs = 3; e.fromOneNation = 1; e.nations = 2; })));
    }

    @Test
    public void specificRulesNeedEnoughOfTheNamedValueAndFailWhenItIsAbsent() {
        SBCSquadView view = openGoldUpgrade().findViewById(R.id.squad);
        fill(view, 100001, 100007, 100207);
        // Entries follow the order league, club, nation, first card type, second card type, first
        // year, second year. Two cards from league 16 meet 2 but not 3, and one from club 1908
        // meets 1 but not 2. Nation 99 and the second card type "fut23 gold if" match none of the
        // three cards, so they fail even with a count of 0, and year 21 fails the same way.
        assertEquals(Arrays.asList(true, false, false, true, false, true, false), check(view, rule(e -> {
            e.specificLeague = 16; e.specificLeagueNum = 2; e.specificClub = 1908; e.specificClubNum = 2;
            e.specificNation = 99; e.specificNationNum = 0; e.cardtypeOne = "fut23 gold nif"; e.cardtypeOneNum = 2;
            e.cardtypeTwo = "fut23 gold if"; e.cardtypeTwoNum = 0; e.year1 = 23; e.year1Num = 3; e.year2 = 21; e.year2Num = 0; })));
        assertEquals(Arrays.asList(false, true, true, false, true, false, true), check(view, rule(e -> {
            e.specificLeague = 16; e.specificLeagueNum = 3; e.specificClub = 1908; e.specificClubNum = 1;
            e.specificNation = 18; e.specificNationNum = 2; e.cardtypeOne = "fut23 gold nif"; e.cardtypeOneNum = 3;
            e.cardtypeTwo = "fut23 gold non-rare nif"; e.cardtypeTwoNum = 1; e.year1 = 23; e.year1Num = 4; e.year2 = 23; e.year2Num = 1; })));
        // The second rule set is still on the view, and it misses rules, so SUBMIT must only show
        // the toast.
        submit(view); // a squad that misses a rule is refused
        assertEquals("Your Squad does not meet all the Requirements", ShadowToast.getTextOfLatestToast());
        // A refused squad gives no pack and keeps all the seeded cards.
        assertTrue(tinyDB.getPacks().isEmpty());
        assertEquals(CLUB, tinyDB.getMyClubPlayers());
    }

    @Test
    public void theGroupRewardComesWithTheLastChallengeOfTheGroup() {
        // STRONG is seeded as the club, and fill reuses these ids for both challenges, since fill
        // writes straight into the pitch.
        tinyDB.putListInt("myClubPlayers", new ArrayList<>(STRONG));
        SbcMenuOneActivity packs = openCategory(0);
        tapMiddle(((ViewGroup) packs.findViewById(R.id.scrollLayout)).getChildAt(2)); // MIXED LEAGUES
        SbcMenuTwoActivity two = Play.next(packs, SbcMenuTwoActivity.class);
        for (int challenge = 0; challenge < 2; challenge++) {
            tapMiddle(((ViewGroup) two.findViewById(R.id.scrollLayout)).getChildAt(challenge));
            SbcSquadActivity screen = Play.next(two, SbcSquadActivity.class);
            fill(screen.findViewById(R.id.squad), STRONG.toArray(new Integer[0]));
            submit(screen.findViewById(R.id.squad));
            assertTrue(screen.isFinishing());
            // The first challenge pays one GOLD PACK; the second, the group's last, adds its own
            // GOLD PACK and the group's JUMBO pack, in the order asserted.
            assertEquals(challenge == 0 ? Arrays.asList("GOLD PACK") : Arrays.asList("JUMBO RARE PLAYERS PACK", "GOLD PACK", "GOLD PACK"), tinyDB.getPacks());
        }
        // Both MIXED LEAGUES challenges stay completed, unlike the repeatable group in the submit
        // test.
        assertTrue(tinyDB.getSBCCompleted(3) && tinyDB.getSBCCompleted(4)); // not repeatable
        // Submitting consumed the owned STRONG cards.
        assertTrue(tinyDB.getMyClubPlayers().isEmpty());

        // Category 6 holds the EPL POTM challenge, whose group reward is a player.
        SbcMenuOneActivity epl = openCategory(6); // one challenge whose group reward is a player
        tapMiddle(((ViewGroup) epl.findViewById(R.id.scrollLayout)).getChildAt(0));
        SbcSquadActivity screen = Play.next(epl, SbcSquadActivity.class);
        fill(screen.findViewById(R.id.squad), STRONG.toArray(new Integer[0]));
        submit(screen.findViewById(R.id.squad));
        // Resuming the group list after the squad screen finishes is what starts the pack screen,
        // carrying card 170006 as its contents.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(epl);
        assertEquals(Arrays.asList(170006), shadowOf(epl).getNextStartedActivity().getIntegerArrayListExtra("packContents"));
        // The player reward must leave the new-items list empty.
        assertTrue(tinyDB.getNewItems().isEmpty());
    }

    @Test
    public void aChallengeWithNoPlayerCountTakesASquadWithAnEmptySlot() {
        tinyDB.putListInt("myClubPlayers", new ArrayList<>(STRONG));
        SbcMenuOneActivity packs = openCategory(0);
        tapMiddle(((ViewGroup) packs.findViewById(R.id.scrollLayout)).getChildAt(2)); // MIXED LEAGUES
        SbcMenuTwoActivity two = Play.next(packs, SbcMenuTwoActivity.class);
        tapMiddle(((ViewGroup) two.findViewById(R.id.scrollLayout)).getChildAt(0)); // THREE LEAGUES
        SbcSquadActivity screen = Play.next(two, SbcSquadActivity.class);
        // Only ten cards go in, leaving slot 10 empty, and the challenge still accepts the squad
        // because it has no player-count rule.
        fill(screen.findViewById(R.id.squad), STRONG.subList(0, 10).toArray(new Integer[0]));
        submit(screen.findViewById(R.id.squad));
        assertTrue(screen.isFinishing());
        assertEquals(Arrays.asList("GOLD PACK"), tinyDB.getPacks());
        // The one STRONG card left out stays in the club.
        assertEquals(STRONG.subList(10, 11), tinyDB.getMyClubPlayers());
    }

    // ---- helpers ----

    private SbcMenuOneActivity openCategory(int tile) {
        // The SBC categories are the tiles of the hub's page-3 SBC entry; the tile index picks the
        // category.
        SbcMenuZeroActivity zero = Play.fromHub(hub, 3, R.id.sbcButton, SbcMenuZeroActivity.class);
        tapMiddle(((ViewGroup) zero.findViewById(R.id.scrollLayout)).getChildAt(tile));
        return Play.next(zero, SbcMenuOneActivity.class);
    }

    /** Puts these cards on the pitch from slot 0 and empties the rest, as the search would. */
    private static void fill(SBCSquadView view, Integer... ids) {
        for (int i = 0; i < 23; i++) {
            // Up to 23 squad entries are set, so any entry past the given ids is cleared to null,
            // not left from an earlier squad.
            view.squad[i] = i < ids.length ? new Player(MyApplication.get23PlayersDb().playerDao().findByID(ids[i])) : null;
        }
        // Chemistry and rating are recomputed because the cards were written without the touch
        // path, and the rules and tests read those fields.
        view.getChemistryandRating();
    }

    private static SbcEntity rule(java.util.function.Consumer<SbcEntity> set) {
        // A fresh copy of the SBC 1 row is loaded for each rule set, so one test's changes do not
        // carry into the next.
        SbcEntity e = MyApplication.getSbcDb().sbcDao().findByID(1);
        // Rating and player count are nulled before the consumer runs, so those two appear in the
        // results only when a test sets them.
        e.rating = null;
        e.numberOfPlayers = null;
        set.accept(e);
        return e;
    }

    @SuppressWarnings("unchecked")
    private static List<Boolean> check(SBCSquadView view, SbcEntity rule) {
        // The rule goes in through setInfoandReward before checkRequirements runs; the results are
        // then read from the view's requirementsBooleans field.
        view.setInfoandReward(rule);
        view.checkRequirements();
        return (List<Boolean>) get(view, "requirementsBooleans");
    }

    /** My Squads, then MANAGE on the first squad. */
    private SquadEditorActivity openSquadEditor() {
        MySquadsActivity squads = Play.fromHub(hub, 3, R.id.mySquads, MySquadsActivity.class);
        // Row 0, cell 0 is MANAGE on the active squad.
        tapRow(squads.findViewById(R.id.mySquadsView), 0, 0);
        return Play.next(squads, SquadEditorActivity.class);
    }

    private SbcSquadActivity openGoldUpgrade() {
        // The club is seeded with CLUB before the screen opens, so the search offers those cards.
        tinyDB.putListInt("myClubPlayers", new ArrayList<>(CLUB));
        SbcMenuOneActivity one = openCategory(0);
        // The first group of category 0 is a single challenge: tapping it opens the squad screen
        // directly, with no challenge list.
        tapMiddle(((ViewGroup) one.findViewById(R.id.scrollLayout)).getChildAt(0));
        return Play.next(one, SbcSquadActivity.class);
    }

    /** Taps an empty pitch slot, then the first card the search offers for it. */
    private static void addThroughSearch(Activity screen, SquadView view, int slot) {
        // An empty slot opens the search; one twelfth of the results view's width and height lands
        // on the first result.
        tapRect(view, "cardRects", slot);
        View results = screen.findViewById(R.id.resultsView);
        Play.tap(results, results.getWidth() / 12f, results.getHeight() / 12f);
    }

    /** Opens the requirements panel and taps SUBMIT SQUAD. */
    private static void submit(SBCSquadView view) {
        // The reserves tab opens the requirements panel, and the 300 ms idle gives it time before
        // the button rectangle is used.
        RectF tab = rect(view, "reservesRect", -1);
        Play.tap(view, tab.centerX(), tab.centerY());
        Play.idle(300);
        // With the panel open, the exchange rectangle is the SUBMIT SQUAD button.
        RectF button = rect(view, "exchangeRect", -1);
        Play.tap(view, button.centerX(), button.centerY());
    }

    /** Taps one of the three cells (manage, delete, make active) of a squad row. */
    private static void tapRow(View rows, int row, int cell) {
        // The row height is read from the view. The three cells stack in the right-hand sixth of
        // the row, with centres at h/6, h/2 and 5h/6, so row 1, cell 2 with h = 300 taps y = 300 +
        // 250 = 550.
        int h = (int) get(rows, "h");
        Play.tap(rows, rows.getWidth() * 5f / 6, row * h + h * (2 * cell + 1) / 6f);
    }

    /** Taps the middle of ring sector k (0 at the top, clockwise) of a player selector. */
    private static void sector(View select, int k) {
        // The radius is midway between the inner and outer ring radii, and the angle k·45 + 22.5
        // degrees is the centre of the k-th of eight 45-degree sectors.
        double r = ((int) get(select, "radius1") + (int) get(select, "radius3")) / 2.0, a = Math.toRadians(k * 45 + 22.5);
        // Sine gives x and minus cosine gives y, because screen y grows downward; for k = 0 the
        // tap lands at about 0.38r right of centre and 0.92r above it.
        Play.tap(select, (float) (select.getWidth() / 2.0 + r * Math.sin(a)), (float) (select.getHeight() / 2.0 - r * Math.cos(a)));
    }

    private static void drag(View view, RectF from, RectF to) {
        // Down on the first card, a move to the second, and up there, all from one down time; the
        // idle lets the drop settle before the squad is checked.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
        Play.idle(100);
    }

    private static void tapMiddle(View v) {
        Play.tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /**
     * Taps the centre of a rectangle the view itself keeps, so the tap follows the view's real
     * layout.
     */
    private static void tapRect(View v, String field, int i) {
        RectF r = rect(v, field, i);
        Play.tap(v, r.centerX(), r.centerY());
    }

    private static RectF rect(View v, String field, int i) {
        Object o = get(v, field);
        // A negative index means the field holds one RectF; otherwise it is an array of them,
        // indexed here.
        return i < 0 ? (RectF) o : ((RectF[]) o)[i];
    }

    /** Reads a field the app keeps package-private, from the object's class or a superclass. */
    static Object get(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                // Access errors should not occur after setAccessible, so they fail the test.
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name, such as a renamed field.
        throw new AssertionError("no field " + name);
    }
}
