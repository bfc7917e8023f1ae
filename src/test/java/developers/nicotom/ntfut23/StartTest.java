/*
 * Robolectric tests that drive the app's start and main-menu screens through the Play helper,
 * reading saved state back through TinyDB. They check four things: the first run and the splash
 * screen, the refusal of a short club name, the settings panel that renames the club and changes
 * its badge, and that each hub entry and several deeper screens open, in portrait and in a
 * 640x360dp landscape configuration. Play.start launches a screen and Play.idle lets time pass.
 * Play.next and shadowOf check which activity was launched next, so each assertion depends on the
 * launches made before it.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import developers.nicotom.ntfut23.activities.*;
import developers.nicotom.ntfut23.data.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes Robolectric draw Bitmap and Canvas content for real rather than
 * through its legacy shadows, which the header drawing below relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void freshInstallReachesTheHubAndARestartGoesStraightThere() {
        HomeMenuActivity hub = Play.newProfile("TEST FC");
        TinyDB tinyDB = new TinyDB(hub);
        // A new profile is expected to start with 50000 coins, 350 points and a player in slot 0
        // of the active squad.
        assertEquals("TEST FC", tinyDB.getClubName());
        assertEquals(50000, tinyDB.getCoins());
        assertEquals(350, tinyDB.getPoints());
        assertNotNull(tinyDB.getActiveSquad().get(0));
        Play.screenshot(hub, "start_hub");

        Activity left = Play.start(new Intent(hub, SplashScreenActivity.class));
        // Clears the launches recorded so far, so the null check below sees only what the splash
        // starts after back is pressed.
        shadowOf(left).clearNextStartedActivities();
        left.onBackPressed(); // before the logo ends
        // Lets 2500 ms pass, long enough for any launch the splash had scheduled to fire, so a
        // null next activity shows that back cancelled it.
        Play.idle(2500);
        assertNull(shadowOf(left).getNextStartedActivity());
        // A second splash left to run goes to CreateProfileActivity, which, with a profile already
        // saved, must pass on to HomeMenuActivity without any input.
        Activity splash = Play.start(new Intent(hub, SplashScreenActivity.class));
        Play.idle(2500);
        Activity profile = Play.next(splash, CreateProfileActivity.class);
        Play.next(profile, HomeMenuActivity.class);
    }

    @Test
    public void aClubNameTooShortIsRefused() {
        // Opened straight from the application, with no profile made first.
        Activity form = Play.start(new Intent(RuntimeEnvironment.getApplication(), CreateProfileActivity.class));
        ((EditText) form.findViewById(R.id.editText)).setText("AB");
        // The portrait, squad and chemistry choices are made first, so the two-letter name is the
        // only thing left for the check to refuse.
        form.findViewById(R.id.portrait_menu).performClick();
        form.findViewById(R.id.portrait_squad).performClick();
        form.findViewById(R.id.new_chem).performClick();
        form.findViewById(R.id.gotomainactivity).performClick();
        // Refusal shows the club_name_error toast and starts no activity.
        assertEquals(form.getString(R.string.club_name_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void settingsChangeTheClubNameAndBadgeInTheHeader() {
        HomeMenuActivity hub = Play.newProfile("TEST FC");
        HeaderView header = hub.findViewById(R.id.headerView);
        SettingsLayout settings = hub.findViewById(R.id.settingsLayout);
        // Tapping the centre of the header's settings area opens the panel.
        Play.tap(header, header.settingsRect.centerX(), header.settingsRect.centerY());
        assertEquals(View.VISIBLE, settings.getVisibility());

        settings.clubNameText.setText("NEW NAME FC");
        int oldBadge = new TinyDB(hub).getBadgeInt();
        // The badge picker is opened, then a league and then a club are each taken as the first
        // row of the list, so the final badge is the first club option.
        Play.tap(settings.badgeView, 1, 1);
        Play.tap(settings, settings.leagueRect.centerX(), settings.leagueRect.centerY());
        SettingsLayout.BadgeSelectListView list = settings.badgeSelectListView;
        Play.tap(list, 1, 1);
        Play.tap(settings, settings.clubRect.centerX(), settings.clubRect.centerY());
        Play.tap(list, 1, 1);
        // A tap at the panel's corner is expected to close it, saving the new name and badge.
        Play.tap(settings, 1, 1);
        assertEquals(View.INVISIBLE, settings.getVisibility());

        // The header is drawn into a bitmap of its own size before the checks, which read its
        // clubName and badge fields afterwards.
        header.draw(new Canvas(Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("NEW NAME FC", header.clubName);
        // The badge must be the first club option and must differ from the one saved before.
        assertEquals((int) list.options.get(0), header.badge);
        assertNotEquals(oldBadge, header.badge);
    }

    @Test
    public void eachHubEntryOpensItsScreen() {
        openEachEntry(Play.newProfile("TEST FC"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void eachHubEntryOpensItsScreenInLandscape() {
        openEachEntry(Play.newProfile("TEST FC", true));
    }

    /** The deeper screens a landscape profile reaches, opened with the extras their callers give. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeScreensOpen() {
        HomeMenuActivity hub = Play.newProfile("TEST FC", true);
        ArrayList<Integer> squad = new ArrayList<>();
        // The first 18 active-squad ids are taken, as an ArrayList for the extras that take a
        // list.
        for (int i = 0; i < 18; i++) squad.add(new TinyDB(hub).getActiveSquad().get(i).id);
        int[] ids = new int[18];
        // The same ids as an int array, the form MatchSimulatorSubActivity's "squad" extra takes.
        for (int i = 0; i < 18; i++) ids[i] = squad.get(i);
        Intent[] intents = {
                new Intent(hub, AchievementsActivity.class).putExtra("category", "packs"),
                new Intent(hub, CupsActivity.class).putExtra("id", 1),
                new Intent(hub, DraftFormationActivity.class).putExtra("type", 0),
                new Intent(hub, DraftActivity.class).putExtra("formation", 22).putExtra("retro", false),
                new Intent(hub, OnlineDraftActivity.class).putExtra("formation", 22).putExtra("time", 120),
                new Intent(hub, OnlineDraftRewardsActivity.class),
                new Intent(hub, OnlineDraftSummaryActivty.class).putExtra("ids1", squad).putExtra("ids2", squad)
                        .putExtra("win", true).putExtra("formation1", 22).putExtra("formation2", 22).putExtra("club", "AWAY FC").putExtra("badge", 243),
                new Intent(hub, MarketResultsActivity.class).putExtra("player", squad.get(0)),
                new Intent(hub, MatchSimulatorSubActivity.class).putExtra("squad", ids).putExtra("numOfSubs", 3),
                new Intent(hub, PackContentsActivity.class).putExtra("packContents", new ArrayList<>(squad.subList(0, 3))).putExtra("packName", "GOLD PACK"),
                new Intent(hub, PlayerPickActivity.class).putExtra("ids", new ArrayList<>(squad.subList(0, 3))).putExtra("packName", "TOTW PLAYER PICK"),
                new Intent(hub, SbcMenuOneActivity.class).putExtra("category", "PACKS"),
                new Intent(hub, SbcSquadActivity.class).putExtra("id", 1),
                new Intent(hub, SquadEditorActivity.class).putExtra("num", 0)};
        for (Intent intent : intents) {
            Activity screen = Play.start(intent);
            Play.idle(1000);
            ViewGroup content = screen.findViewById(android.R.id.content);
            // A root view wider than it is tall means the screen laid out in landscape; the class
            // name is the failure message, so a failure names the screen.
            assertTrue(screen.getClass().getSimpleName(), content.getChildAt(0).getWidth() > content.getChildAt(0).getHeight());
            // Each screen is finished before the next intent is started.
            screen.finish();
        }
    }

    private static void openEachEntry(HomeMenuActivity hub) {
        // Each row gives the number Play.fromHub takes with the button, the button id and the
        // activity expected to open.
        Object[][] entries = {
                {0, R.id.seasonsButton, SeasonsActivity.class}, {0, R.id.cupsButton, CupsMenuActivity.class},
                {0, R.id.world_cup, WorldCup2022Activity.class},
                {0, R.id.achievements_button, AchievementsMenuActivity.class},
                {1, R.id.draftButton, DraftMenuActivity.class}, {1, R.id.arenaButton, DraftArenaMenuActivity.class},
                {1, R.id.ntChampsButton, NTChampsActivity.class}, {1, R.id.puzzleButton, SquadSurvivalActivity.class},
                {2, R.id.packButton, PackStoreActivity.class}, {2, R.id.prizeWheelButton, PrizeWheelActivity.class},
                {3, R.id.myPlayers, MyPlayersActivity.class}, {3, R.id.mySquads, MySquadsActivity.class},
                {3, R.id.sbcButton, SbcMenuZeroActivity.class}, {3, R.id.trading, TradingMenuActivity.class}};
        // The new-players entry is opened first, through the overload that takes one more
        // argument, 0.
        Play.fromHub(hub, 0, R.id.new_players, 0, NewCardsActivity.class).finish();
        for (Object[] e : entries) {
            Activity screen = Play.fromHub(hub, (int) e[0], (int) e[1], ((Class<?>) e[2]).asSubclass(Activity.class));
            screen.finish();
        }
        // The transfer list is opened by tapping its centre instead of through Play.fromHub, and
        // HomeMenuActivity must then launch TransferListActivity.
        View transferList = hub.findViewById(R.id.transferList);
        Play.tap(transferList, transferList.getWidth() / 2f, transferList.getHeight() / 2f);
        Play.next(hub, TransferListActivity.class);
    }
}
