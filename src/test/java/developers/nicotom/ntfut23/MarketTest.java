/*
 * Drives the transfer list, market search and purchase, trading, wishlist and trade pile through
 * simulated touches. It checks both TinyDB and the Firestore documents the app writes. A second
 * Firestore client, partner, reads what this device wrote and writes the other player's side of
 * the bids and trades collections, so the app's own polls and listeners react to it. Touch points
 * are computed from view sizes as fractions that follow each view's drawn layout. Helpers build on
 * one another: one opens the price panel, type uses the panel's keypad, another opens a card's
 * listings for buy, and matched opens a trade room for partnerOffers.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.MarketResultsActivity;
import developers.nicotom.ntfut23.activities.PackContentsActivity;
import developers.nicotom.ntfut23.activities.TradeActivity;
import developers.nicotom.ntfut23.activities.TradingMenuActivity;
import developers.nicotom.ntfut23.activities.TransferListActivity;
import developers.nicotom.ntfut23.activities.WishlistAndTradePileActivity;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseBid;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfer list, market, trading, wishlist and trade pile. The other player (buyer, seller or trade
 * partner) is a second device: its writes go through its own Firestore client, as the app's code
 * would write them there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest {
    /**
     * The worked prices below follow from the 80 rating: a quick sell of 760, a listing floor of
     * 800 and a house price of 160000.
     */
    static final int CORUCCI = 100034, NORINI = 100001; // gold, rated 80 and 75 in the sample database
    HomeMenuActivity hub;
    TinyDB tinyDB;
    /**
     * Firestore client for the other device's reads and writes, taken from Play.partner with the
     * two collections these tests use.
     */
    FirebaseFirestore partner;

    @Before
    public void setUp() {
        hub = Play.newProfile("SELLER FC");
        tinyDB = new TinyDB(hub);
        partner = Play.partner("bids", "trades");
    }

    /**
     * Idles 100 ms so the task's completion runs on the looper, then returns its result. getResult
     * throws if the task has not completed or has failed.
     */
    static <T> T result(Task<T> task) {
        Play.idle(100);
        return task.getResult();
    }

    /**
     * Taps the centre of a card; the taps that follow expect its action buttons to be open.
     */
    static void open(View card) {
        Play.tap(card, card.getWidth() / 2f, card.getHeight() / 2f);
    }

    // The transfer list with Corucci opened at the price panel (LIST ITEM).
    TransferListActivity.TransferListPrice priceCorucci() {
        // Adds the card at price 0 before the list opens, so it is the first available card.
        tinyDB.addToTransferList(CORUCCI, 0, false);
        TransferListActivity list = Play.fromHub(hub, 3, R.id.transferList, TransferListActivity.class);
        View card = ((LinearLayout) list.findViewById(R.id.availableLayout)).getChildAt(0);
        open(card);
        Play.tap(card, card.getWidth() * 2 / 3f, card.getHeight() * 45 / 80f);
        TransferListActivity.TransferListPrice price = list.findViewById(R.id.priceView);
        assertEquals(View.VISIBLE, price.getVisibility());
        return price;
    }

    // The panel's lower button row (LIST, or CLEAR and close while the keypad is open).
    static void tapLowerRow(View price, float x) {
        // A tenth of the height is the top margin and the rest splits into two halves; the lower
        // row sits 33/40 into the lower half. With h = 400: top is 40, half is 160, y is 40 + 160
        // + 132 = 332.
        int h = price.getHeight(), top = h / 10, half = (h - 2 * top) / 2;
        Play.tap(price, x, top + half + half * 33 / 40f);
    }

    DocumentReference bid(String id) {
        return partner.collection("bids").document(id);
    }

    // The price panel's keypad: open it, CLEAR, type the digits, close.
    static void type(TransferListActivity.TransferListPrice price, int... digits) {
        // Uses the same geometry as the panel: a fifteenth of the width for each side margin, keys
        // 4/15 of the inner width with a 1/20 gap, and four key rows in the upper half.
        int w = price.getWidth(), h = price.getHeight(), left = w / 15, top = h / 10, mw = w - 2 * left, half = (h - 2 * top) / 2;
        int keyWidth = mw * 4 / 15, gap = mw / 20, keyHeight = half / 4 - mw / 40;
        Play.tap(price, w / 2f, top + half + half * 21 / 40f); // the keypad
        tapLowerRow(price, left + mw * 16 / 60f); // CLEAR
        for (int d : digits) {
            // Digits 1-9 fill three columns by three rows and 0 sits in the middle column of the
            // fourth row. For example, d = 5 gives i = 1, j = 1, and d = 0 gives i = 1, j = 3.
            int i = d == 0 ? 1 : (d - 1) % 3, j = d == 0 ? 3 : (d - 1) / 3;
            Play.tap(price, left + gap * (1 + i) + i * keyWidth + keyWidth / 2f, top + gap * (1 + j) + j * keyHeight + keyHeight / 2f);
        }
        tapLowerRow(price, left + mw * 44 / 60f); // close
    }

    // The list stays open while the buyer's device buys: its own poll moves the card to SOLD; the
    // hub under it collects nothing. A sale completes sale rows, never a purchase row.
    @Test
    public void listedCardBoughtByAnotherPlayerPaysTheSeller() {
        int coins = tinyDB.getCoins();
        TransferListActivity.TransferListPrice price = priceCorucci();
        assertEquals(800, price.getPrice()); // quick sell 760, up to the 50 band
        // Typing 1, 2, 0, 0, 0, 0 replaces the starting price with 120000.
        type(price, 1, 2, 0, 0, 0, 0);
        assertEquals(120000, price.getPrice());
        tapLowerRow(price, price.getWidth() / 2f); // LIST
        Play.idle(200);
        // Listing moves the card from the transfer list to the selling list and shows it in the
        // selling section.
        assertEquals(0, tinyDB.getTransferList().size());
        assertEquals(1, tinyDB.getSellingList().size());
        View root = price.getRootView();
        assertEquals(1, ((LinearLayout) root.findViewById(R.id.sellingLayout)).getChildCount());

        // Reads the listing the app wrote: the unexecuted bid for this card, with its owner's
        // email and price.
        QuerySnapshot found = result(partner.collection("bids").whereEqualTo("card", CORUCCI).whereEqualTo("executed", false).get());
        QueryDocumentSnapshot listed = found.iterator().next();
        assertEquals("player@example.com", listed.getString("email"));
        assertEquals(120000L, (long) listed.getLong("price"));
        // The partner marks the bid executed, as a buyer's device would. The seller's own poll
        // then pays and completes the sale.
        partnerBuys(listed.getId());
        Play.idle(5000);
        // A 120,000 sale counts one sale and sets SELL 1 PLAYER and BIG SALE, but not the
        // buyer-side BIG SPENDER.
        assertEquals(coins + 120000, tinyDB.getCoins());
        assertEquals(1, tinyDB.getPlayerSold());
        assertTrue(tinyDB.getBoolean("SELL 1 PLAYER"));
        assertTrue(tinyDB.getBoolean("BIG SALE"));
        assertFalse(tinyDB.getBoolean("BIG SPENDER"));
        assertEquals(0, tinyDB.getSellingList().size());
        assertEquals(0, ((LinearLayout) root.findViewById(R.id.sellingLayout)).getChildCount());
        assertEquals(1, ((LinearLayout) root.findViewById(R.id.soldLayout)).getChildCount());
        // The completed bid document is deleted.
        assertEquals(0, result(partner.collection("bids").get()).size());
    }

    @Test
    public void unsoldListingComesBackAfterADay() {
        TransferListActivity.TransferListPrice price = priceCorucci();
        tapLowerRow(price, price.getWidth() / 2f);
        // The only bid in the collection is the one just listed.
        String id = result(partner.collection("bids").get()).iterator().next().getId();
        // Timestamp.now() reads the JVM's clock, so the day passes by moving the listing back.
        result(bid(id).update("creationTime", new Timestamp(new Date(System.currentTimeMillis() - 86401000L))));
        FirebaseBid.getExpiredBids(price); // the hub's check, and the list's own at once
        FirebaseBid.getExpiredBids((TransferListActivity) price.getContext());
        Play.idle(5000);
        assertEquals(0, tinyDB.getSellingList().size());
        assertEquals(1, tinyDB.getTransferList().size());
        // The returned item keeps the quick-sell floor of 800.
        assertEquals(800, ((TransferListActivity.TransferItem) tinyDB.getTransferList().get(0)).price); // "EXPIRED AT"
        assertEquals(1, ((LinearLayout) price.getRootView().findViewById(R.id.availableLayout)).getChildCount());
        // The expired bid document is deleted.
        assertFalse(result(bid(id).get()).exists());
    }

    @Test
    public void listingPriceStartsAtTheQuickSellFloorAndKeepsToItsBands() {
        TransferListActivity.TransferListPrice price = priceCorucci();
        int w = price.getWidth(), h = price.getHeight(), left = w / 15, top = h / 10, mw = w - 2 * left, half = (h - 2 * top) / 2;
        // Minus, keypad and plus share this row: minus at 9/60 of the inner width, the keypad at
        // mid width and plus at 51/60.
        float row = top + half + half * 21 / 40f;
        Play.tap(price, left + mw * 9 / 60f, row); // minus stops at the floor
        assertEquals(800, price.getPrice());
        Play.tap(price, left + mw * 51 / 60f, row); // plus: 50 below 1,000
        assertEquals(850, price.getPrice());
        type(price, 1, 2, 3, 4);
        assertEquals(1300, price.getPrice()); // 1,234 up to the 100 band
        type(price, 5);
        assertEquals(800, price.getPrice()); // 5 up to the floor
    }

    @Test
    public void transferListQuickSellsSendsToClubAndRemovesSoldItems() {
        // Two cards on the transfer list and one sold entry, so all three buttons can be tried.
        tinyDB.addToTransferList(NORINI, 0, true);
        tinyDB.addToTransferList(CORUCCI, 0, false);
        tinyDB.addToSoldList(CORUCCI, 800);
        int coins = tinyDB.getCoins();
        TransferListActivity list = Play.fromHub(hub, 3, R.id.transferList, TransferListActivity.class);
        LinearLayout available = list.findViewById(R.id.availableLayout), sold = list.findViewById(R.id.soldLayout);
        Play.screenshot(list, "market_transfer_list");
        View card = available.getChildAt(0); // newest first: Corucci
        open(card);
        // Quick selling the 80-rated card pays 760, the value that listing rounds up to 800.
        Play.tap(card, card.getWidth() / 2f, card.getHeight() * 66 / 80f); // QUICK SELL
        assertEquals(coins + 760, tinyDB.getCoins());
        card = available.getChildAt(0);
        open(card);
        // The button at 49/60 of the width sends the remaining card to the club, emptying the
        // available section.
        Play.tap(card, card.getWidth() * 49 / 60f, card.getHeight() * 66 / 80f); // SEND TO CLUB
        assertEquals(0, available.getChildCount());
        assertTrue(tinyDB.getMyClubPlayers().contains(NORINI));
        card = sold.getChildAt(0);
        open(card);
        // Removing the sold entry clears both the section and the stored sold list.
        Play.tap(card, card.getWidth() * 2 / 3f, card.getHeight() * 55 / 80f); // REMOVE ITEM
        assertEquals(0, sold.getChildCount());
        assertEquals(0, tinyDB.getSoldList().size());
    }

    // What FirebaseBid.uploadNewBid writes on the seller's device.
    String partnerLists(int card, long price) {
        // Builds the bid fields from the card's database row and adds the document under an id
        // that Firestore generates.
        PlayerEntity p = MyApplication.get23PlayersDb().playerDao().findByID(card);
        Map<String, Object> bid = new HashMap<>();
        bid.put("email", "partner@example.com");
        bid.put("card", card);
        bid.put("price", price);
        bid.put("creationTime", Timestamp.now());
        bid.put("executed", false);
        bid.put("club", p.club);
        bid.put("league", p.league);
        bid.put("nation", p.nation);
        bid.put("position", p.position);
        return result(partner.collection("bids").add(bid)).getId();
    }

    // What FirebaseBid.executeFirebaseBuyTransaction writes on a buyer's device.
    void partnerBuys(String id) {
        // Executes only a bid that is still open, so a second call changes nothing.
        if (!result(bid(id).get()).getBoolean("executed"))
            result(bid(id).update("executed", true));
    }

    // Transfer list, SEARCH MARKET, the name, then the card's listings.
    MarketResultsActivity listingsOfCorucci() {
        TransferListActivity list = Play.fromHub(hub, 3, R.id.transferList, TransferListActivity.class);
        View tabs2 = list.findViewById(R.id.tabs2);
        // The right half of the second tab bar opens the market search.
        Play.tap(tabs2, tabs2.getWidth() * 3 / 4f, tabs2.getHeight() / 2f);
        ((EditText) list.findViewById(R.id.edit_search)).setText("Corucci");
        Play.idle(100);
        GridView grid = list.findViewById(R.id.grid1);
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping the result's main view opens that card's listings.
        Play.tap(grid.getChildAt(0).findViewById(R.id.main), 5, 5);
        MarketResultsActivity market = Play.next(list, MarketResultsActivity.class);
        // 200 ms for the listings query to fill the grid.
        Play.idle(200);
        return market;
    }

    // BUY on a listing row or the house bar, then the popup's coins or points button.
    static void buy(View row, boolean coins) {
        // The right quarter of the row is BUY. The popup uses the middle two thirds of its height,
        // with coins at 29/40 and points at 36/40 of that band. With a popup 600 high: the band is
        // 400, dy is 100 and the coins button is at 390.
        Play.tap(row, row.getWidth() * 3 / 4f, row.getHeight() / 2f);
        View v = row.getRootView().findViewById(R.id.purchaseView);
        int height = v.getHeight() * 2 / 3, dy = (v.getHeight() - height) / 2;
        Play.tap(v, v.getWidth() / 2f, dy + height * (coins ? 29 : 36) / 40f);
        Play.idle(200);
    }

    @Test
    public void searchBuyAListingAndFromTheHouseThenSeeTheCards() {
        String id = partnerLists(CORUCCI, 5000);
        tinyDB.addCoins(200000);
        int coins = tinyDB.getCoins(), points = tinyDB.getPoints();
        MarketResultsActivity market = listingsOfCorucci();
        GridView rows = market.findViewById(R.id.grid);
        assertEquals(1, rows.getAdapter().getCount());
        Play.screenshot(market, "market_listings");
        buy(rows.getChildAt(0), false); // 5,000 coins = 100 points
        assertTrue(result(bid(id).get()).getBoolean("executed"));
        assertEquals(1, tinyDB.getPlayerBought());
        assertEquals(points - 100 + 50, tinyDB.getPoints()); // and "BUY 1 PLAYER"
        // A bought listing leaves the grid.
        assertEquals(0, rows.getAdapter().getCount());
        buy(market.findViewById(R.id.housePrice), true); // gold rated 80: (80 - 60)^4
        assertEquals(coins - 160000, tinyDB.getCoins());

        market.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(market);
        // Once the market is finished and destroyed, the next activity is the pack contents screen
        // holding both bought copies.
        PackContentsActivity contents = Play.next(market, PackContentsActivity.class);
        assertEquals(Arrays.asList(CORUCCI, CORUCCI), contents.getIntent().getIntegerArrayListExtra("packContents"));
        // Bought cards are not left among the new items.
        assertEquals(0, tinyDB.getNewItems().size());
    }

    @Test
    public void buyChecksCoinsAndThatTheListingIsStillThere() {
        String id = partnerLists(CORUCCI, 5000);
        // Leaves exactly 4999 coins, one short of the 5000 listing.
        tinyDB.removeCoins(tinyDB.getCoins() - 4999);
        MarketResultsActivity market = listingsOfCorucci();
        View row = ((GridView) market.findViewById(R.id.grid)).getChildAt(0);
        buy(row, true);
        // The store popup shows, with the not-enough-coins toast, and the bid stays open.
        assertEquals(View.VISIBLE, market.findViewById(R.id.store_popup).getVisibility());
        assertEquals(market.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertFalse(result(bid(id).get()).getBoolean("executed"));

        // The popup is clicked before the second attempt.
        market.findViewById(R.id.store_popup).performClick();
        partnerBuys(id); // another buyer is quicker
        // The second attempt pays in points after the bid has been executed, so the toast reports
        // the card gone and nothing is added.
        buy(row, false);
        assertEquals("CARD NO LONGER AVAILABLE", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tinyDB.getNewItems().size());
    }

    // The oldest listings of the card are the user's own: the partner's newer one is still shown.
    @Test
    public void listingsBeyondTheUsersOwnAreShown() {
        // Twenty listings made as the user's own at 3000, backdated a minute and spaced a
        // millisecond apart, so each is older than the partner's 5000 listing made next.
        for (int i = 0; i < 20; i++) {
            String own = partnerLists(CORUCCI, 3000);
            bid(own).update("email", "player@example.com");
            result(bid(own).update("creationTime", new Timestamp(new Date(System.currentTimeMillis() - 60000 + i))));
        }
        partnerLists(CORUCCI, 5000);
        // The grid shows only the partner's listing.
        assertEquals(1, ((GridView) listingsOfCorucci().findViewById(R.id.grid)).getAdapter().getCount());
    }

    // Another buyer takes the listing while this device's buy is on its way: it is sold once.
    @Test
    public void aListingTheOtherBuyerTakesFirstIsNotSoldAgain() {
        String id = partnerLists(CORUCCI, 5000);
        int coins = tinyDB.getCoins();
        MarketResultsActivity market = listingsOfCorucci();
        View row = ((GridView) market.findViewById(R.id.grid)).getChildAt(0);
        Play.tap(row, row.getWidth() * 3 / 4f, row.getHeight() / 2f); // BUY
        View v = market.findViewById(R.id.purchaseView);
        int height = v.getHeight() * 2 / 3, dy = (v.getHeight() - height) / 2;
        float x = v.getWidth() / 2f, y = dy + height * 29 / 40f; // the popup's coins button, as buy() taps it
        long t = android.os.SystemClock.uptimeMillis();
        // The down and up go straight to the popup, and the partner's write follows with no idle
        // between them.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        bid(id).update("executed", true); // the other buyer, before this device's read of the listing comes back
        Play.idle(300);
        // No coins are taken and no item is added.
        assertEquals(coins, tinyDB.getCoins());
        assertEquals(0, tinyDB.getNewItems().size());
    }

    QuerySnapshot myOpenRooms() {
        // Rooms this user opened that no one has joined yet, because awayEmail is still null.
        return result(partner.collection("trades").whereEqualTo("homeEmail", "player@example.com").whereEqualTo("awayEmail", null).get());
    }

    @Test
    public void tradingMenuNeedsATradePileAndCancelsItsSearch() {
        TradingMenuActivity menu = Play.fromHub(hub, 3, R.id.trading, TradingMenuActivity.class);
        View find = menu.findViewById(R.id.find_trade_partner);
        // With an empty trade pile the find button only shows a toast.
        Play.tap(find, 5, 5);
        assertEquals("ADD PLAYERS TO YOUR TRADE PILE TO USE THIS FEATURE", ShadowToast.getTextOfLatestToast());
        tinyDB.addToTransferList(CORUCCI, 0, true);
        Play.tap(find, 5, 5);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.find_opponent_layout).getVisibility());
        Play.idle(1000); // a search that finds no room queues again, until a draw opens one
        assertEquals(1, myOpenRooms().size());
        // The exit hides the search layout and deletes the open room.
        menu.findViewById(R.id.exit_12).performClick();
        Play.idle(200);
        assertEquals(View.GONE, menu.findViewById(R.id.find_opponent_layout).getVisibility());
        assertEquals(0, myOpenRooms().size());
        for (int i = 0; i < 5; i++) { // a search opens a room or looks for one, at random
            long t = android.os.SystemClock.uptimeMillis();
            find.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            find.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            menu.findViewById(R.id.exit_12).performClick(); // before the first answer
            Play.idle(1000);
            // Cancelling before the first answer leaves no open room, whichever way the search
            // went.
            assertEquals(0, myOpenRooms().size());
        }
    }

    // Back during a search closes the open room as the exit does, so no one joins a player who left.
    @Test
    public void leavingTheTradingMenuMidSearchClosesItsRoom() {
        tinyDB.addToTransferList(CORUCCI, 0, true);
        TradingMenuActivity menu = Play.fromHub(hub, 3, R.id.trading, TradingMenuActivity.class);
        Play.tap(menu.findViewById(R.id.find_trade_partner), 5, 5);
        Play.idle(1000);
        assertEquals(1, myOpenRooms().size());
        // Back, then destroy as the system would, and within 200 ms the open room is gone.
        menu.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(menu);
        Play.idle(200);
        assertEquals(0, myOpenRooms().size());
    }

    // Finds a partner with Corucci in the trade pile; the partner, with Norini, joins as
    // FirebaseTrading.populateMatchedTrade writes it. Returns the room.
    String matched(List<Integer> theirWishlist) {
        tinyDB.addToTransferList(CORUCCI, 0, true);
        TradingMenuActivity menu = Play.fromHub(hub, 3, R.id.trading, TradingMenuActivity.class);
        Play.tap(menu.findViewById(R.id.find_trade_partner), 5, 5);
        Play.idle(1000);
        // The room this device opened, which the partner joins by merging in the away fields.
        String room = myOpenRooms().iterator().next().getId();
        Map<String, Object> join = new HashMap<>();
        join.put("awayClubName", "PARTNER FC");
        join.put("awayEmail", "partner@example.com");
        join.put("awayWishlist", theirWishlist);
        join.put("awayTradepile", Arrays.asList(NORINI));
        // The merge keeps the home fields the app wrote.
        result(partner.collection("trades").document(room).set(join, SetOptions.merge()));
        // 1100 ms for the app to see the join and start the trade screen.
        Play.idle(1100);
        trade = Play.nextThenNight(menu, TradeActivity.class); // the theme changes as the trade opens
        return room;
    }

    /**
     * The trade screen that matched opened, read by the trade tests.
     */
    TradeActivity trade;

    // FirebaseTrading.uploadTradeData as the partner's device ("away") writes it: Norini, no coins.
    void partnerOffers(String room, boolean submitted, int confirmed) {
        Map<String, Object> data = new HashMap<>();
        data.put("awayOfferedCards", Arrays.asList(NORINI));
        data.put("awayOfferedCoins", 0L);
        data.put("awaySubmitted", submitted);
        data.put("awayConfirmed", confirmed);
        data.put("awayMessages", Arrays.asList(1)); // asks for coins
        data.put("awaySearchingForCards", false);
        // An offer that is not submitted also sets the home side's submitted flag to false in the
        // same write.
        if (!submitted)
            data.put("homeSubmitted", false);
        result(partner.collection("trades").document(room).set(data, SetOptions.merge()));
    }

    @Test
    public void bothSidesOfOneTrade() {
        int coins = tinyDB.getCoins();
        String room = matched(Arrays.asList(CORUCCI));
        // The device that opened the room is the home player.
        assertTrue(tinyDB.getIsHomePlayer());
        partnerOffers(room, false, 0);
        View chat = trade.findViewById(R.id.chatBottom);
        Play.tap(chat, chat.getWidth() * 3 / 4f, chat.getHeight() / 2f); // ASK FOR coins
        View mine = trade.findViewById(R.id.myTradeOffer);
        int w = mine.getWidth(), h = mine.getHeight(), pad = w / 30;
        // The first slot of the offer, an eighth of the inner width from the padding and h/10 +
        // h/6 down.
        Play.tap(mine, pad + (w - 2 * pad) / 8f, h / 10f + h / 6f); // first slot
        View options = trade.findViewById(R.id.myTradeOptions);
        int ow = options.getWidth(), opad = ow / 30;
        Play.tap(options, opad + (ow - 2 * opad) / 8f, ow / 10f + ow / 8f); // Corucci, on their wishlist
        Play.tap(mine, w - pad * 2 - h / 10f, h * 7 / 10f); // +5,000 coins
        Play.tap(mine, w / 2f, h * 9 / 10f); // SUBMIT
        DocumentSnapshot doc = result(partner.collection("trades").document(room).get());
        // Firestore returns stored integers as Long, so the expected list holds a long.
        assertEquals(Arrays.asList((long) CORUCCI), doc.get("homeOfferedCards"));
        assertEquals(5000L, (long) doc.getLong("homeOfferedCoins"));
        assertEquals(Arrays.asList(1L), doc.get("homeMessages"));
        assertTrue(doc.getBoolean("homeSubmitted"));

        partnerOffers(room, true, 0);
        // With both sides submitted, the complete-trade popup shows.
        assertTrue(trade.completeTradePopup.visible);
        View popup = trade.findViewById(R.id.completeTradePopup);
        Play.tap(popup, popup.getWidth() / 4f, popup.getHeight() * 90 / 100f); // YES
        // YES writes homeConfirmed as 1.
        assertEquals(1L, (long) result(partner.collection("trades").document(room).get()).getLong("homeConfirmed"));
        ShadowChoreographer.setPaused(true); // the endless confetti would hold Robolectric's frame clock still
        // The partner's confirmation completes the trade: the offered card leaves the pile, 5000
        // coins are paid and the trade count rises.
        partnerOffers(room, false, 1);
        assertEquals(0, tinyDB.getTransferList().size());
        assertEquals(coins - 5000, tinyDB.getCoins());
        assertEquals(1, tinyDB.getTradesDones());
        Play.idle(5000);
        PackContentsActivity contents = Play.next(trade, PackContentsActivity.class);
        // The received card arrives through the pack contents screen.
        assertEquals(Arrays.asList(NORINI), contents.getIntent().getIntegerArrayListExtra("packContents"));
    }

    @Test
    public void partnerLeavingShowsTheDialogAndLeavingMarksTheRoom() {
        String room = matched(new ArrayList<>());
        // Until this device leaves, homeLeft is false.
        assertFalse(result(partner.collection("trades").document(room).get()).getBoolean("homeLeft"));
        Map<String, Object> left = new HashMap<>();
        left.put("awayLeft", true); // FirebaseTrading.leftRoom on their device
        result(partner.collection("trades").document(room).set(left, SetOptions.merge()));
        // When the partner sets awayLeft, the opponent-left dialog shows.
        assertEquals(View.VISIBLE, trade.findViewById(R.id.your_opponent_left_dialogue).getVisibility());
        trade.onBackPressed();
        assertEquals(View.VISIBLE, trade.findViewById(R.id.confirm_exit_dialogue).getVisibility());
        // Confirming the exit finishes the screen and writes homeLeft.
        trade.findViewById(R.id.yes).performClick();
        Play.idle(100); // after the interstitial, when ads are on
        assertTrue(trade.isFinishing());
        assertTrue(result(partner.collection("trades").document(room).get()).getBoolean("homeLeft"));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(trade);
        partnerOffers(room, true, 0); // reaches no closed trade screen
        // A later submit by the partner does not reach the destroyed screen's view of their offer.
        assertFalse(trade.theirTradeOffer.submitted);
    }

    @Test
    public void wishlistAndTradePileAddRemoveQuickSellAndSendToClub() {
        TradingMenuActivity menu = Play.fromHub(hub, 3, R.id.trading, TradingMenuActivity.class);
        Play.tap(menu.findViewById(R.id.wishlist), 5, 5);
        WishlistAndTradePileActivity piles = Play.next(menu, WishlistAndTradePileActivity.class);
        View results = piles.findViewById(R.id.resultsView);
        Play.tap(piles.findViewById(R.id.wishlistAdd), 5, 5);
        // The first card of the results view, at a tenth of the width and a quarter of the height.
        Play.tap(results, results.getWidth() / 10f, results.getHeight() / 4f); // the first card
        assertEquals(1, tinyDB.getTradeWishlist().size());
        View card = ((LinearLayout) piles.findViewById(R.id.wishlistLayout)).getChildAt(0);
        open(card);
        Play.tap(card, card.getWidth() * 2 / 3f, card.getHeight() * 55 / 80f); // REMOVE
        assertEquals(0, tinyDB.getTradeWishlist().size());

        ((ViewPager) piles.findViewById(R.id.container)).setCurrentItem(1, false);
        Play.idle(100);
        LinearLayout pile = piles.findViewById(R.id.tradepileLayout);
        int club = tinyDB.getMyClubPlayers().size(), coins = tinyDB.getCoins();
        // Each add moves one card from the club, so the club shrinks by n.
        for (int n = 1; n <= 2; n++) {
            Play.tap(piles.findViewById(R.id.tradepileAdd), 5, 5);
            Play.tap(results, results.getWidth() / 10f, results.getHeight() / 4f); // a card of my club
            assertEquals(club - n, tinyDB.getMyClubPlayers().size());
        }
        card = pile.getChildAt(0);
        open(card);
        // Quick selling from the trade pile pays some coins.
        Play.tap(card, card.getWidth() * 2 / 3f, card.getHeight() * 40 / 80f); // QUICK SELL
        assertTrue(tinyDB.getCoins() > coins);
        card = pile.getChildAt(0);
        open(card);
        // Sending the other card back to the club empties the pile and leaves the club one card
        // short.
        Play.tap(card, card.getWidth() * 2 / 3f, card.getHeight() * 65 / 80f); // SEND TO CLUB
        assertEquals(0, tinyDB.getTransferList().size());
        assertEquals(club - 1, tinyDB.getMyClubPlayers().size());
    }

    // A finger down at x0, moved to x1 and lifted there, at mid height.
    static void drag(View view, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y, 0));
        // The screenshot is taken while the finger is still down, mid-drag.
        Play.screenshot((Activity) view.getContext(), "wishlist_search_drag");
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        // 600 ms for the page to settle.
        Play.idle(600);
    }

    @Test
    public void wishlistSearchDraggedBackPastAFullWidthShowsTheFirstPage() {
        TradingMenuActivity menu = Play.fromHub(hub, 3, R.id.trading, TradingMenuActivity.class);
        Play.tap(menu.findViewById(R.id.wishlist), 5, 5);
        WishlistAndTradePileActivity piles = Play.next(menu, WishlistAndTradePileActivity.class);
        ResultsView results = piles.findViewById(R.id.resultsView);
        Play.tap(piles.findViewById(R.id.wishlistAdd), 5, 5);
        // Dragging from the right edge to the left edge turns to page 1.
        drag(results, results.getWidth() - 5, 5); // to the second page
        assertEquals(1, results.page);
        // Dragging back by one and a half widths lands on page 0 with scrollAmount 0.
        drag(results, 5, results.getWidth() * 3 / 2f); // back, farther than the view is wide
        assertEquals(0, results.page);
        assertEquals(0, results.scrollAmount);
    }
}
