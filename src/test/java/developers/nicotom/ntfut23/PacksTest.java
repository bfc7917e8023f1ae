/*
 * Robolectric tests that drive the pack store, pack opening, pack contents, player picks, the
 * prize wheel, the in-app store tile and the pack achievements through the real screens. Before
 * every test, setUp makes a new profile whose home menu becomes hub. db and dao are bound to it
 * and are used to seed state and check results. Screens are reached by tapping at fractions of a
 * view's size. Play.next then returns the activity that was launched, and the ids helper reads the
 * player ids that screen was started with. Most tests walk store, reveal, contents in that order,
 * because each screen is taken from the one before it.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import developers.nicotom.ntfut23.activities.AchievementsActivity;
import developers.nicotom.ntfut23.activities.AchievementsMenuActivity;
import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.PackAnimationActivity;
import developers.nicotom.ntfut23.activities.PackContentsActivity;
import developers.nicotom.ntfut23.activities.PackStoreActivity;
import developers.nicotom.ntfut23.activities.PlayerPickActivity;
import developers.nicotom.ntfut23.activities.PrizeWheelActivity;
import developers.nicotom.ntfut23.activities.SbcSquadActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDao;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksTest {
    /**
     * Button selectors for press. They choose the tap's x fraction: 0.25 for COINS, 0.75 for
     * POINTS and 0.5 for OPEN.
     */
    private static final int COINS = 0, POINTS = 1, OPEN = 2;
    /**
     * Home menu that store() and the Play.fromHub calls open screens from.
     */
    private HomeMenuActivity hub;
    /**
     * Shared preferences over the profile. It seeds packs, flags and club lists, and it reads
     * coins, points and counters for the asserts.
     */
    private TinyDB db;
    /**
     * Player table used to turn ids into ratings, card types and quick-sell prices.
     */
    private PlayerDao dao;

    @Before
    public void setUp() {
        // Later asserts rely on this profile starting with 50000 coins and 350 NT points.
        hub = Play.newProfile("X FC");
        db = new TinyDB(hub);
        dao = MyApplication.get23PlayersDb().playerDao();
    }

    @Test
    public void storeSellsPacksForCoinsAndSendsToSbcs() {
        PackStoreActivity store = store();
        Play.screenshot(store, "packs_store");
        // With no owned packs, the opening tab lists five pack cards.
        assertEquals(5, scroll(store).getChildCount());
        // The first card costs more than 50000, so the buy fails: a toast appears, the popup shows
        // and the balance stays at 50000.
        press(card(store, 0), COINS);
        assertEquals("Not Enough Coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_popup).getVisibility());
        assertEquals(50000, db.getCoins());

        // Card 3 costs 50000 - 41500 = 8500 coins.
        press(card(store, 3), COINS);
        assertEquals(41500, db.getCoins());
        ArrayList<Integer> ids = ids(Play.next(store, PackAnimationActivity.class));
        assertEquals(6, ids.size());
        // Each card must rate at least as high as the one after it, so the reveal gets its six ids
        // best first.
        for (int i = 1; i < ids.size(); i++)
            assertTrue(dao.findByID(ids.get(i - 1)).rating >= dao.findByID(ids.get(i)).rating);

        // Third of three tabs. Its first card's open button starts the SBC squad screen with id 1.
        tab(store, 2, 3);
        press(card(store, 0), OPEN);
        assertEquals(1, Play.next(store, SbcSquadActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void ownedAndDailyPacksOpenOnce() {
        db.putPack("GOLD PACK");
        PackStoreActivity store = store();
        // With one owned pack, the store opens on a list holding only that pack.
        assertEquals(1, scroll(store).getChildCount());
        press(card(store, 0), OPEN);
        // Opening uses up the owned pack and adds one to the opened count.
        assertEquals(6, ids(Play.nextThenNight(store, PackAnimationActivity.class)).size());
        assertEquals(1, db.getPacksOpened());
        assertTrue(db.getPacks().isEmpty());
        // The store has to be resumed so it rebuilds its lists after the reveal.
        resume(store);
        tab(store, 2, 3);
        assertEquals(3, scroll(store).getChildCount());

        tab(store, 1, 3);
        // Card 1 of the middle tab takes the daily count down to 0.
        press(card(store, 1), COINS);
        Play.next(store, PackAnimationActivity.class);
        assertEquals(0, db.getDailyPacks());
        resume(store);
        press(card(store, 1), COINS);
        // A second press starts nothing, because no daily pack is left.
        assertNull(shadowOf(store).getNextStartedActivityForResult());
    }

    @Test
    public void openedPackIsKeptSoldListedAndDuplicatesSpotted() {
        // The club owns only the sixth card, so it is the pack's one duplicate.
        PackAnimationActivity reveal = buyPremiumGold(5);
        ArrayList<Integer> ids = ids(reveal);
        int owned = ids.get(5);
        reveal.findViewById(R.id.overlay).performClick();
        PackContentsActivity contents = Play.next(reveal, PackContentsActivity.class);
        ViewGroup list = contents.findViewById(R.id.linearLayout);
        // Eight rows for six cards. tapCard always works on row 1, the card now open.
        assertEquals(8, list.getChildCount());

        // To club on ids[0], quick sell on ids[1], then transfer list on ids[2]. Each tap moves on
        // to the next card.
        tapCard(list, 0.8f);
        assertTrue(db.getMyClubPlayers().contains(ids.get(0)));
        int coins = db.getCoins();
        tapCard(list, 0.65f);
        assertEquals(coins + price(ids.get(1)), db.getCoins());
        tapCard(list, 0.48f);
        assertEquals(1, db.getTransferList().size());

        // Sends every remaining card the club lacks, ids[3] and ids[4], to the club.
        Play.tap(contents.findViewById(R.id.toClub), 10, 10);
        assertTrue(db.getMyClubPlayers().containsAll(ids.subList(3, 5)));
        // Two rows remain: the divider and the duplicate.
        assertEquals(2, list.getChildCount());
        // To club on a card the club already owns changes nothing.
        tapCard(list, 0.8f);
        assertEquals(2, list.getChildCount());
        int avts = db.getInt("AVTS");
        // Quick-selling the last card closes the screen and adds one to AVTS.
        Play.tap(contents.findViewById(R.id.quickSell), 10, 10);
        // Coins equal the earlier sale of ids[1] plus the sale of the duplicate.
        assertEquals(coins + price(ids.get(1)) + price(owned), db.getCoins());
        assertTrue(contents.isFinishing());
        assertEquals(avts + 1, db.getInt("AVTS"));
    }

    @Test
    public void backPaysOnlyForTheCardsNotKept() {
        // The club owns only the first card.
        PackAnimationActivity reveal = buyPremiumGold(0);
        ArrayList<Integer> ids = ids(reveal);
        reveal.onBackPressed();
        PackContentsActivity contents = Play.next(reveal, PackContentsActivity.class);
        int coins = db.getCoins();
        // Back keeps the five new cards and sells only the duplicate, ids[0].
        contents.onBackPressed();
        assertEquals(coins + price(ids.get(0)), db.getCoins());
        assertTrue(db.getMyClubPlayers().containsAll(ids));
    }

    @Test
    public void landscapeBackKeepsTheNewCardsWithoutPayingForThem() {
        db.putBoolean("menuLandscape", true);
        db.putPack("GOLD PACK");
        // store() is not held here. The card's context is the store and is used as the launcher
        // below.
        View packCard = card(store(), 0);
        // In landscape, the open button is found from the card's height: x at 4/7 and y at 35/40
        // of it.
        Play.tap(packCard, packCard.getHeight() * 4 / 7f, packCard.getHeight() * 35 / 40f);
        PackAnimationActivity reveal = Play.next((Activity) packCard.getContext(), PackAnimationActivity.class);
        ArrayList<Integer> ids = ids(reveal);
        // Clearing the club after the reveal starts means no card counts as a duplicate.
        db.putListInt("myClubPlayers", new ArrayList<>());
        reveal.onBackPressed();
        PackContentsActivity contents = Play.next(reveal, PackContentsActivity.class);
        int coins = db.getCoins();
        contents.onBackPressed();
        // Nothing was sold, so coins do not change.
        assertEquals(coins, db.getCoins());
        assertTrue(db.getMyClubPlayers().containsAll(ids));
    }

    @Test
    public void landscapeBackShowsOneInterstitial() {
        db.putBoolean("menuLandscape", true);
        db.putPack("GOLD PACK");
        View packCard = card(store(), 0);
        Play.tap(packCard, packCard.getHeight() * 4 / 7f, packCard.getHeight() * 35 / 40f);
        PackAnimationActivity reveal = Play.next((Activity) packCard.getContext(), PackAnimationActivity.class);
        db.putListInt("myClubPlayers", new ArrayList<>());
        reveal.onBackPressed();
        PackContentsActivity contents = Play.next(reveal, PackContentsActivity.class);
        int avts = db.getInt("AVTS");
        contents.onBackPressed();
        // Destroying contents and idling 500 ms lets the work queued by back run. AVTS must rise
        // by exactly one.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(contents);
        Play.idle(500);
        assertEquals(avts + 1, db.getInt("AVTS"));
    }

    @Test
    public void landscapeKeepingTheSecondCopyOfAWheelPlayerLeavesTheFirstAsDuplicate() {
        db.putBoolean("menuLandscape", true);
        PrizeWheelActivity wheel = Play.fromHub(hub, 2, R.id.prizeWheelButton, PrizeWheelActivity.class);
        // The first player of that card type is queued twice, so the same id comes up twice.
        int id = dao.findByCardType("fut23 gold if").get(0).id;
        db.addNewItem(id);
        db.addNewItem(id);
        // Destroying the wheel leads on to the contents screen for the queued items.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(wheel);
        PackContentsActivity contents = Play.next(wheel, PackContentsActivity.class);
        View cards = contents.findViewById(R.id.packcontentsView);
        // Selects the card at the left quarter of the cards view.
        Play.tap(cards, cards.getWidth() / 4f, cards.getHeight() / 2f);
        View keep = contents.findViewById(R.id.keepView);
        // Keep, at 1/6 of the keep view's width.
        Play.tap(keep, keep.getWidth() / 6f, keep.getHeight() / 2f);
        assertTrue(db.getMyClubPlayers().contains(id));
        // The other copy is still there as a duplicate, so the screen stays open.
        assertFalse(contents.isFinishing());
    }

    @Test
    public void playerPickHandsTheChosenCardToTheClub() {
        PackStoreActivity store = store();
        tab(store, 1, 3);
        // Card 2 of the middle tab costs all 50000 coins and leads to a pick of five.
        press(card(store, 2), COINS);
        assertEquals(0, db.getCoins());
        PlayerPickActivity pick = Play.nextThenNight(store, PlayerPickActivity.class);
        ArrayList<Integer> ids = ids(pick);
        assertEquals(5, ids.size());
        // Lets 2500 ms of scheduled work run before the picks are tapped.
        Play.idle(2500);
        // pick3 is the third of five, ids[2].
        Play.tap(pick.findViewById(R.id.pick3), 10, 10);
        View button = pick.findViewById(R.id.pickButton);
        // Tap y = height × (0.4 + 0.0875) = 0.4875 of the pick button.
        Play.tap(button, 10, button.getHeight() * (2 / 5f + 3.5f / 40));
        PackContentsActivity contents = Play.next(pick, PackContentsActivity.class);
        // Only the chosen card goes on to the contents screen.
        assertEquals(List.of(ids.get(2)), contents.getIntent().getIntegerArrayListExtra("packContents"));
        Play.tap(contents.findViewById(R.id.toClub), 10, 10);
        assertTrue(db.getMyClubPlayers().contains(ids.get(2)));
        assertEquals(1, db.getPacksOpened());
    }

    @Test
    public void backingOutOfAnNtChampsPickKeepsItsKind() {
        db.putPack("NTCHAMPS PICK");
        PackStoreActivity store = store();
        press(card(store, 0), OPEN);
        PlayerPickActivity pick = Play.next(store, PlayerPickActivity.class);
        int first = ids(pick).get(0);
        // Backing out of a pick hands on the first card, ids[0].
        pick.onBackPressed();
        PackContentsActivity contents = Play.next(pick, PackContentsActivity.class);
        Play.tap(contents.findViewById(R.id.toClub), 10, 10);
        // The card kept from this pick is recorded in the NT champs list.
        assertEquals(List.of(first), db.getNTChampsCards());
    }

    @Test
    public void prizeWheelSpinsForPointsOrAnAdAndPaysThePrize() {
        PrizeWheelActivity wheel = Play.fromHub(hub, 2, R.id.prizeWheelButton, PrizeWheelActivity.class);
        View buttons = wheel.findViewById(R.id.buttons);
        // Both wheel buttons sit at 28% of the strip's height. The right one spends points and the
        // left one is the other spin.
        float y = buttons.getHeight() * 0.28f;
        Play.tap(buttons, buttons.getWidth() * 0.75f, y);
        // 350 points is not enough, so the popup shows and the points stay the same.
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.store_popup).getVisibility());
        assertEquals(350, db.getPoints());

        // Brings points to 500, which is enough for the spin.
        db.addPoints(150);
        Play.tap(buttons, buttons.getWidth() * 0.75f, y);
        // 7000 ms covers the spin before the prize is counted.
        Play.idle(7000);
        assertEquals(1, prizesWon());

        Play.tap(buttons, buttons.getWidth() * 0.25f, y);
        resume(wheel);
        // After the resume the profile reports two spins.
        assertEquals(2, db.getSpins());
        Play.idle(7000);
        assertEquals(2, prizesWon());
    }

    @Test
    public void inAppStoreFindsNoPlayStoreAndKeepsAdsOn() {
        PackStoreActivity store = store();
        // The points button of card 0 fails with 350 points.
        press(card(store, 0), POINTS);
        assertEquals("Not Enough NT Points!", ShadowToast.getTextOfLatestToast());
        IAPHelper.IAPView tile = store.findViewById(R.id.iap2);
        // With ads on, tile iap2 offers ad removal. Its sku stays null, so a tap starts nothing
        // and changes no balance.
        assertEquals("ad_free", tile.skuString);
        assertNull(tile.sku);
        Play.tap(tile, 10, 10);
        assertNull(shadowOf(store).getNextStartedActivityForResult());
        assertTrue(db.getBoolean("ads"));
        assertEquals(350, db.getPoints());

        db.putBoolean("ads", false);
        // After ads are turned off, a fresh store shows the NT points offer on the same tile.
        IAPHelper.IAPView paidTile = store().findViewById(R.id.iap2);
        assertEquals("6500_nt", paidTile.skuString);
    }

    @Test
    public void packAchievementUnlocksAtItsCountAndShowsInTheMenu() {
        // Starting at 3, the two buys below make the opened count 4 and then 5.
        db.putInt("packsOpened", 3);
        PackStoreActivity store = store();
        press(card(store, 3), COINS);
        Play.next(store, PackAnimationActivity.class);
        assertFalse(db.getBoolean("OPEN 5 PACKS"));
        // Points go 350 → 400 on the fourth opening and 400 → 500 on the fifth, which unlocks OPEN
        // 5 PACKS.
        assertEquals(400, db.getPoints());
        press(card(store, 3), COINS);
        Play.next(store, PackAnimationActivity.class);
        assertTrue(db.getBoolean("OPEN 5 PACKS"));
        assertFalse(db.getBoolean("OPEN 10 PACKS"));
        assertEquals(500, db.getPoints());

        AchievementsMenuActivity menu = Play.fromHub(hub, 0, R.id.achievements_button, AchievementsMenuActivity.class);
        // The packs section reports 2 of 9 achievements.
        assertEquals("2/9", ((TextView) menu.findViewById(R.id.packs_percentage)).getText().toString());
        menu.findViewById(R.id.packsLayout).performClick();
        AchievementsActivity packs = Play.next(menu, AchievementsActivity.class);
        ViewGroup grid = packs.findViewById(R.id.achievements_grid);
        // Unlocked tiles have alpha 1 and locked ones 0.6.
        assertEquals(1f, grid.getChildAt(1).findViewById(R.id.achivement_layout).getAlpha(), 0);
        assertEquals(0.6f, grid.getChildAt(2).findViewById(R.id.achivement_layout).getAlpha(), 0);
        grid.getChildAt(2).findViewById(R.id.achivement_layout).performClick();
        assertEquals(View.VISIBLE, packs.findViewById(R.id.expanded_achievement).getVisibility());
        // The expanded locked tile shows 5 opened of the 10 it needs.
        assertEquals("5/10", ((TextView) packs.findViewById(R.id.percentage_expanded)).getText().toString());
    }

    @Test
    public void rareDrawsFavourTheLowBandWithNoRepeats() {
        List<PlayerEntity> pool = dao.packPlayerRare(75, 99);
        // low takes the first 45% of this order and top everything from 93% on, using integer
        // division. For example, a pool of 200 gives low = indices 0–89 and top = 186–199.
        Collections.sort(pool, PlayerEntity.playerComparatorReverse);
        Set<Integer> low = new HashSet<>(), top = new HashSet<>();
        for (int i = 0; i < pool.size(); i++) {
            if (i < pool.size() * 45 / 100) low.add(pool.get(i).id);
            if (i >= pool.size() * 93 / 100) top.add(pool.get(i).id);
        }
        int inLow = 0, inTop = 0;
        // 20 jumbo packs of 24 distinct players make 480 draws. Each draw must be free of
        // forbidden card types.
        for (int n = 0; n < 20; n++) {
            Set<Integer> seen = new HashSet<>();
            for (PlayerEntity p : PackStoreActivity.PackView.setPack(PackStoreActivity.Pack.packs.get("JUMBO RARE PLAYERS PACK"))) {
                assertTrue(seen.add(p.id));
                assertFalse(ListsAndArrays.forbiddenCardTypes.contains(p.cardType));
                if (low.contains(p.id)) inLow++;
                if (top.contains(p.id)) inTop++;
            }
            assertEquals(24, seen.size());
        }
        // Between 361 and 439 of the 480 draws must fall in low, about 75–91%, and fewer than 25
        // in top.
        assertTrue("low band " + inLow + "/480", inLow > 360 && inLow < 440);
        assertTrue("top band " + inTop + "/480", inTop < 25);

        ArrayList<PlayerEntity> daily = PackStoreActivity.PackView.setPack(PackStoreActivity.Pack.packs.get("DAILY FREE PACK"));
        assertEquals(5, daily.stream().map(p -> p.id).distinct().count());
        for (int i = 0; i < 5; i++)
            assertEquals(i >= 3, daily.get(i).cardType.equals("fut23 gold non-rare nif"));
        // Every World Cup pack card has the world cup card type.
        for (PlayerEntity p : PackStoreActivity.PackView.setPack(PackStoreActivity.Pack.packs.get("WORLD CUP PACK")))
            assertEquals("fut23 gold world cup", p.cardType);
    }

    private PackStoreActivity store() {
        PackStoreActivity store = Play.fromHub(hub, 2, R.id.packButton, PackStoreActivity.class);
        // 500 ms lets the store lay out its cards before tests measure and tap them.
        Play.idle(500);
        return store;
    }

    /** The store shows again when the screen it opened closes. */
    private static void resume(Activity store) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(store);
        Play.idle(1500);
    }

    private static ViewGroup scroll(Activity store) {
        return store.findViewById(R.id.scroll);
    }

    private static View card(Activity store, int i) {
        // Pack card at position i of the store's list.
        return scroll(store).getChildAt(i);
    }

    /** A pack card's coins, points or open button: a strip at 16/20-19/20 of its height (7/10 of its width). */
    private static void press(View card, int button) {
        int w = card.getWidth();
        // y = width × 0.7 × 35/40 = 0.875 of the card's height, which lies inside the button
        // strip.
        Play.tap(card, w * (button == COINS ? 0.25f : button == POINTS ? 0.75f : 0.5f), w * 0.7f * 35 / 40);
    }

    private static void tab(Activity store, int i, int tabs) {
        View strip = store.findViewById(R.id.packHeader);
        // Taps the middle of tab i. For example, i = 2 of 3 taps at 2.5/3 ≈ 0.83 of the header's
        // width.
        Play.tap(strip, strip.getWidth() * (i + 0.5f) / tabs, strip.getHeight() / 2f);
        Play.idle(500);
    }

    /** The open card (first after the divider): quick sell at x 0.65, transfer list 0.48, to club 0.8. */
    private static void tapCard(ViewGroup list, float x) {
        View open = list.getChildAt(1);
        // Quick sell sits higher, at 45/80 = 0.5625 of the height; the other buttons are at 66/80
        // = 0.825. The exact float match holds because callers pass the same literals.
        float y = x == 0.65f ? open.getHeight() * 45f / 80 : open.getHeight() * 66f / 80;
        Play.tap(open, open.getWidth() * x, y);
        Play.idle(500);
    }

    private int price(int id) {
        // Quick-sell price of the player with this id, worked out from its table row.
        return ListsAndArrays.quickSellPrice(new Player(dao.findByID(id)));
    }

    private static ArrayList<Integer> ids(Activity opened) {
        // Player ids the screen was started with, in the intent's ids extra.
        return opened.getIntent().getIntegerArrayListExtra("ids");
    }

    /** Buys a PREMIUM GOLD PACK; the club then owns only the card at that place in it. */
    private PackAnimationActivity buyPremiumGold(int owned) {
        PackStoreActivity store = store();
        // Card 3 is the pack bought here, for 8500 coins.
        press(card(store, 3), COINS);
        PackAnimationActivity reveal = Play.next(store, PackAnimationActivity.class);
        // Overwrites the club after the reveal has the ids, so that card becomes the only one
        // already owned.
        db.putListInt("myClubPlayers", new ArrayList<>(List.of(ids(reveal).get(owned))));
        return reveal;
    }

    /** Prizes paid so far (packs, 15,000-coin wins, 250-point wins, players queued) once 500 points are spent. */
    private int prizesWon() {
        // Counts each prize type: packs held, coins above 50000 in steps of 15000, points in steps
        // of 250, and queued new items. For example, one 15000-coin win gives (65000 - 50000) /
        // 15000 = 1. Points count only because the 500-point spin has emptied them.
        return db.getPacks().size() + (db.getCoins() - 50000) / 15000 + db.getPoints() / 250 + db.getNewItems().size();
    }
}
