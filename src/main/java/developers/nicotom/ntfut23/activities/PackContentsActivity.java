/*
 * Shows the cards from an opened pack and lets the user keep, quick-sell or transfer-list each
 * one, recording every result through TinyDB. onCreate reads the card ids from the intent and
 * splits them into a new list and a duplicate list, judged against the stored club, NT champs or
 * arena collection. It then builds one of two layouts. In landscape, ContentsView, KeepItemsView,
 * SellItemsView and ContentsBackingView all work on the same two lists. In portrait, a column of
 * CardView rows is rebuilt by refreshCardViews after each action. When both lists are empty the
 * screen may show an interstitial ad and then finishes; pressing back keeps the remaining new
 * cards and quick-sells the rest.
 */
package developers.nicotom.ntfut23.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerViewBig;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;

import java.util.ArrayList;

public class PackContentsActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the pack name. setPackContents tests champsPack first, so a name
     * containing both markers is treated as an NT champs pack.
     */
    boolean champsPack = false;
    boolean arenaPack = false;
    /**
     * New and duplicate cards still waiting for a decision. In landscape, ContentsView holds these
     * same list objects, so its removals are what onDestroy and onBackPressed see.
     */
    ArrayList<Player> packContentsNew = new ArrayList<>();
    ArrayList<Player> packContentsDuplicate = new ArrayList<>();
    /**
     * The rows built by the latest refreshCardViews, kept so they can later be removed from the
     * static CardView.otherCards.
     */
    ArrayList<developers.nicotom.ntfut23.activities.PackContentsActivity.CardView> newCardViews = new ArrayList<>();
    ArrayList<developers.nicotom.ntfut23.activities.PackContentsActivity.CardView> duplicateCardViews = new ArrayList<>();
    ContentsView contentsView;
    KeepItemsView keepBar;
    SellItemsView sellBar;
    ContentsBackingView backingView;
    PlayerDatabase pd;
    /**
     * Snapshot of the club ids taken in onCreate and read only by setPackContents; the keepAll
     * methods re-read the club from TinyDB on each check.
     */
    ArrayList<Integer> myPlayers;
    TinyDB tinyDB;
    /**
     * Read from TinyDB in onCreate; it picks the layout, the screen orientation and which code
     * path handles the cards.
     */
    boolean landscape;
    LinearLayout layout_2;
    Divider div1;
    Divider div2;
    QuickSellButton quickSellButton;
    SendToClubButton sendToClubButton;
    /**
     * Total quick-sell price of every card shown. Each refreshCardViews call recomputes it for the
     * QUICK SELL ALL label.
     */
    int fullPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        landscape = tinyDB.getMenuLandscape();
        // Ids of the pack's cards, passed in under the extra "packContents".
        ArrayList<Integer> PC = getIntent().getIntegerArrayListExtra("packContents");
        String packName = getIntent().getStringExtra("packName");
        // Without a pack name both flags stay false, and every card is checked against the club.
        if (packName != null){
            champsPack = packName.contains("NTCHAMPS");
            arenaPack = packName.contains("ARENA");
        }
        // myPlayers and pd must be set before setPackContents, which reads both.
        myPlayers = tinyDB.getMyClubPlayers();
        pd = MyApplication.get23PlayersDb();
        setPackContents(PC);

        if (landscape) {
            setContentView(R.layout.activity_pack_contents);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            ((TextView)findViewById(R.id.title)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
            Player.removeAllResources();
            contentsView = (ContentsView) findViewById(R.id.packcontentsView);
            keepBar = (KeepItemsView) findViewById(R.id.keepView);
            sellBar = ((SellItemsView) findViewById(R.id.sellView));
            backingView = (ContentsBackingView) findViewById(R.id.backingView);
            // Each bar needs contentsView for its actions and backingView for the header.
            // contentsView calls back into both bars, so all these links must exist before the
            // first touch.
            keepBar.backingView = backingView;
            keepBar.contentsView = contentsView;
            sellBar.backingView = backingView;
            sellBar.contentsView = contentsView;
            contentsView.sellItemsView = sellBar;
            contentsView.keepItemsView = keepBar;
            contentsView.backingView = backingView;
            Player.setResources(contentsView);
            // The lists are passed by reference, not copied, so every change ContentsView makes
            // also changes the activity's fields.
            contentsView.setPlayerLists(packContentsNew, packContentsDuplicate);
            backingView.setNumOfItems(packContentsNew.size() + packContentsDuplicate.size());
            // playerOn starts at 0, which points at the first new card or, when there are none, at
            // the first duplicate; the header name is taken from the same card.
            ArrayList<Player> notDupes = packContentsNew.size() > 0 ? packContentsNew : packContentsDuplicate;
            backingView.setName(notDupes.get(0).cardName);
            contentsView.requestLayout();
            contentsView.invalidate();
            // With no new cards, the KEEP ITEM slot (index 0) and the KEEP ALL slot (index 2)
            // start disabled and draw as CANNOT KEEP DUPLICATE.
            if (packContentsNew.size() == 0) {
                keepBar.enabled[0] = false;
                keepBar.enabled[2] = false;
            }
        } else {
            setContentView(R.layout.activity_pack_contents_portrait);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layout_2 = findViewById(R.id.linearLayout);
            // The two dividers are made once and reused; refreshCardViews adds them back after
            // each removeAllViews.
            div1 = new Divider(this);
            div1.text = "NEW ITEMS";
            div1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            div2 = new Divider(this);
            div2.text = getString(R.string.duplicateitems).toUpperCase();
            div2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            quickSellButton = findViewById(R.id.quickSell);
            sendToClubButton = findViewById(R.id.toClub);
            // ACTION_DOWN arms the button, and ACTION_UP acts only when it was armed. Every event
            // is consumed, and move events change nothing.
            quickSellButton.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    quickSellButton.down = true;
                    quickSellButton.invalidate();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && quickSellButton.down) {
                    quickSellButton.down = false;
                    quickSellButton.invalidate();
                    // sellAll pays for the cards shown. The refresh then finds both lists empty
                    // and finishes.
                    sellAll();
                    refreshCardViews();
                }
                return true;
            });
            // keepAll stores the new cards and moves any already in the club into the duplicate
            // list. The refresh then shows only the duplicates, or finishes when there are none.
            sendToClubButton.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendToClubButton.invalidate();
                    sendToClubButton.down = true;
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP && sendToClubButton.down) {
                    sendToClubButton.down = false;
                    sendToClubButton.invalidate();
                    keepAll();
                    refreshCardViews();
                }
                return true;
            });
            // Builds the first set of rows and sets the QUICK SELL ALL total.
            refreshCardViews();

        }
        //ADS
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {

            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
            }

            @Override
            public void onInterstitialFailedToLoad() {
            }

            @Override
            public void onInterstitialShown() {
            }

            @Override
            public void onInterstitialShowFailed() {
            }

            @Override
            public void onInterstitialClicked() {
                PackContentsActivity.this.finish();
            }

            @Override
            public void onInterstitialClosed() {
                PackContentsActivity.this.finish();
            }

            @Override
            public void onInterstitialExpired() {
            }
        });
    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }

    /**
     * Rebuilds the portrait column from the two lists. Old rows must leave the static
     * CardView.otherCards before newCardViews and duplicateCardViews are cleared; otherwise the
     * close-all loop in CardView.onTouchEvent would keep walking views that are no longer shown.
     */
    void refreshCardViews(){
        layout_2.removeAllViews();
        CardView.otherCards.removeAll(newCardViews);
        CardView.otherCards.removeAll(duplicateCardViews);
        newCardViews.clear();
        duplicateCardViews.clear();
        fullPrice = 0;
        // With nothing left, the ad is shown only when it is loaded, the "ads" flag in TinyDB is
        // true and the ad can be shown. The AVTS counter then goes up by one. The early return
        // skips the label update.
        if (packContentsNew.size() == 0 && packContentsDuplicate.size() == 0) {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)){
                Appodeal.show(this, Appodeal.INTERSTITIAL);
                tinyDB.putInt("AVTS",tinyDB.getInt("AVTS") + 1);
            }
            finish();
            return;
        }
        // Each divider is added only when its section has at least one row.
        if (packContentsNew.size() > 0) {
            layout_2.addView(div1);
        }
        for (int i = 0; i < packContentsNew.size(); i ++) {
            Player p = packContentsNew.get(i);
            CardView c = new CardView(this);
            // Only the first new row starts open. With 2 new cards and 3 duplicates, row 0 of the
            // new section is open and every duplicate row is closed.
            c.open = i == 0;
            c.player = p;
            c.activity = this;
            c.duplicate = false;
            c.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Player.setResources(c);
            newCardViews.add(c);
            layout_2.addView(c);
            // Adds up the quick-sell prices of both sections for the QUICK SELL ALL label. For
            // example, cards worth 150 and 200 give QUICK SELL ALL (coinString(350)).
            fullPrice += ListsAndArrays.quickSellPrice(p);
        }
        if (packContentsDuplicate.size() > 0) {
            layout_2.addView(div2);
        }
        for (int i = 0; i < packContentsDuplicate.size(); i ++) {
            Player p = packContentsDuplicate.get(i);
            CardView c = new CardView(this);
            // A duplicate row opens only when there are no new cards, so whenever cards remain,
            // exactly one row starts open.
            c.open = i == 0 && packContentsNew.size() == 0;
            c.player = p;
            c.activity = this;
            c.duplicate = true;
            c.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Player.setResources(c);
            duplicateCardViews.add(c);
            layout_2.addView(c);
            fullPrice += ListsAndArrays.quickSellPrice(p);
        }
        quickSellButton.text = "QUICK SELL ALL (" + ListsAndArrays.coinString(fullPrice) +")";
        quickSellButton.invalidate();
    }

    /**
     * Stores each new card in the collection its card type names: NT champs, arena, or otherwise
     * the club. A club card whose id is already in the club moves to the duplicate list so it can
     * still be sold. The club is re-read for each card, so when one id appears twice in a pack the
     * first copy is put in the club and the second becomes a duplicate. Adding to the duplicate
     * list while looping is allowed because the loop runs over the other list.
     */
    void keepAll(){
        for (Player p : packContentsNew) {
            if (p.cardType.contains("ntchamps"))
                tinyDB.addNTChampsCard(p.id);
            else if (p.cardType.contains("arena"))
                tinyDB.addArenaCard(p.id);
            else if(!tinyDB.getMyClubPlayers().contains(p.id)) {
                tinyDB.putPlayer(p.id);
            }
            else {
                packContentsDuplicate.add(p);
            }
        }
        packContentsNew.clear();
    }
    /**
     * Pays the quick-sell price of every card still in the two lists, then empties both lists.
     */
    void sellAll(){
        for (Player p : packContentsNew) tinyDB.addCoins(ListsAndArrays.quickSellPrice(p));
        for (Player p : packContentsDuplicate) tinyDB.addCoins(ListsAndArrays.quickSellPrice(p));
        packContentsNew.clear();
        packContentsDuplicate.clear();
    }

    public void setPackContents(ArrayList<Integer> PC){
        // Each id is loaded through playerDao().findByID and wrapped in a new Player. A champs
        // pack forces the type "fut23 gold ntchamps" so that the later contains("ntchamps") checks
        // match. An arena pack calls setArenaCard. Each kind is tested for duplicates only against
        // its own collection.
        for (int i : PC) {
            Player p = new Player(pd.playerDao().findByID(i));
            if (champsPack) {
                p.setCardType("fut23 gold ntchamps");
                if (tinyDB.getNTChampsCards().contains(i)) {
                    packContentsDuplicate.add(p);
                }
                else {
                    packContentsNew.add(p);
                }
            }
            else if (arenaPack) {
                p.setArenaCard();
                if (tinyDB.getArenaCards().contains(i)) {
                    packContentsDuplicate.add(p);
                }
                else {
                    packContentsNew.add(p);
                }
            }
            else {
                // The same id appearing twice in one pack is not caught here, because myPlayers
                // does not change while this loop runs; keepAll and keepPlayer move the second
                // copy to the duplicates later.
                if (myPlayers.contains(i)) {
                    packContentsDuplicate.add(p);
                }
                else {
                    packContentsNew.add(p);
                }
            }
        }
    }

    @Override
    protected void onDestroy(){
        // Cards still in the new list are kept as the activity is destroyed. After onBackPressed
        // this list is already empty, so nothing is stored twice.
        if (landscape) {
            keepAll();
        }
        else {
            keepAll();
        }
        // Removes this activity's rows from the static list so later screens do not loop over
        // them.
        CardView.otherCards.removeAll(newCardViews);
        CardView.otherCards.removeAll(duplicateCardViews);
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // keepAll runs before sellAll, so new cards are stored and only duplicates are paid for.
        // In the other order, every remaining card would be sold.
        if (landscape) {
            keepAll();
            sellAll();
        }
        else {
            keepAll();
            sellAll();
        }
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)){
            Appodeal.show(this, Appodeal.INTERSTITIAL);
            tinyDB.putInt("AVTS",tinyDB.getInt("AVTS") + 1);
        }
        finish();
    }
    /**
     * Landscape strip of big cards. playerOn indexes both lists as one sequence: values below the
     * new list's size select a new card, and higher values select the duplicate at playerOn minus
     * that size. With 3 new cards and 2 duplicates, playerOn 4 selects duplicate index 1.
     */
    public static class ContentsView extends BasicView{
        ArrayList<Player> packContentsNew;
        ArrayList<Player> packContentsDuplicate;
        TinyDB tinyDB;
        KeepItemsView keepItemsView;
        SellItemsView sellItemsView;
        ContentsBackingView backingView;
        int playerOn = 0;
        /**
         * Measured width of the strip. It is at least the available width, and wider once the
         * cards do not fit.
         */
        int width;
        public ContentsView(Context context) {
            super(context);
        }
        public ContentsView(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);
            tinyDB = new TinyDB(mcontext);
        }
        /**
         * Acts only while the selection is a new card, and stores that card by its type. It then
         * re-checks the remaining new cards against the club and moves any found there to the
         * duplicates. For example, with new cards [A, B, A2], where A2 has A's id, keeping A at 0
         * leaves [B] new and A2 duplicate. The i-- after each removal makes sure the card that
         * shifted into slot i is checked too.
         */
        public void keepPlayer(){
            if (playerOn < packContentsNew.size()) {
                Player p = packContentsNew.get(playerOn);
                if (p.cardType.contains("ntchamps"))
                {tinyDB.addNTChampsCard(p.id);}
                else if (p.cardType.contains("arena"))
                {tinyDB.addArenaCard(p.id);}
                else {tinyDB.putPlayer(p.id);}
                packContentsNew.remove(playerOn);
                for (int i = 0; i < packContentsNew.size(); i ++) {
                    Player p2 = packContentsNew.get(i);
                    if (tinyDB.getMyClubPlayers().contains(p2.id)) {
                        packContentsDuplicate.add(p2);
                        packContentsNew.remove(i);
                        i --;
                    }
                }
                // This keeps the selection on the last new card when the end of the new list was
                // removed. For example, with 3 new cards and playerOn 2, keeping leaves 2 cards
                // and playerOn 1. Once the new list is empty, playerOn points into the duplicates,
                // held within their range. For example, with 1 new card and 2 duplicates, keeping at 0
                // selects the first duplicate.
                if (playerOn >= packContentsNew.size() && packContentsNew.size() != 0) {
                    playerOn--;
                }
                else if (packContentsNew.size() == 0 && packContentsDuplicate.size() != 0 && playerOn >= packContentsDuplicate.size()) {
                    playerOn = packContentsDuplicate.size() - 1;
                }
            }
            // The keep slot is enabled only while the selection is on a new card.
            if (playerOn >= packContentsNew.size()) {
                keepItemsView.enabled[0] = false;
                keepItemsView.invalidate();
            }
            else {
                keepItemsView.enabled[0] = true;
                keepItemsView.invalidate();
            }
            // When no cards are left, the ad is shown only if it is loaded, can be shown and "ads"
            // is true; the activity then finishes.
            if (packContentsNew.size() + packContentsDuplicate.size() < 1) {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                    Appodeal.show((Activity)mcontext, Appodeal.INTERSTITIAL);
                    tinyDB.putInt("AVTS",tinyDB.getInt("AVTS") + 1);
                }
                ((Activity)mcontext).finish();
            }
            else {
                // Lowers the shown count by one. The re-scan only moves cards between the two
                // lists, so it does not change the total.
                backingView.setNumOfItems(backingView.numOfItems - 1);
                backingView.setName(playerOn < packContentsNew.size() ? packContentsNew.get(playerOn).cardName : packContentsDuplicate.get(playerOn - packContentsNew.size()).cardName);
                requestLayout();
                invalidate();
                sellItemsView.invalidate();
            }
            // With no new cards left, both keep slots are disabled, since only duplicates remain.
            if (packContentsNew.size() == 0) {
                keepItemsView.enabled[0] = false;
                keepItemsView.enabled[2] = false;
                keepItemsView.invalidate();
            }
        }
        /**
         * Allowed while the selling, sold and transfer lists together hold fewer than 30 entries.
         * For example, 12 + 5 + 12 = 29 allows one more, and 30 shows the full toast.
         */
        public void transferListPlayer() {
            if (tinyDB.getSellingList().size() + tinyDB.getSoldList().size() + tinyDB.getTransferList().size() < 30) {
                if (playerOn < packContentsNew.size()) {
                    Player p = packContentsNew.get(playerOn);
                    // NT champs, arena and forbidden card types are refused with a toast, and the
                    // method returns before anything changes.
                    if (p.cardType.contains("ntchamps") || p.cardType.contains("arena") || ListsAndArrays.forbiddenCardTypes.contains(p.cardType)) {
                        Toast.makeText(mcontext, "You Cannot Transfer List This Card", Toast.LENGTH_SHORT).show();
                        return;
                    } else {tinyDB.addToTransferList(p.id,0,false);}
                    packContentsNew.remove(playerOn);
                } else {
                    Player p = packContentsDuplicate.get(playerOn - packContentsNew.size());
                    if (p.cardType.contains("ntchamps") || p.cardType.contains("arena") || ListsAndArrays.forbiddenCardTypes.contains(p.cardType)) {
                        Toast.makeText(mcontext, "You Cannot Transfer List This Card", Toast.LENGTH_SHORT).show();
                        return;
                    } else {tinyDB.addToTransferList(p.id,0,false);}
                    packContentsDuplicate.remove(playerOn - packContentsNew.size());
                }
                // Steps back only when the removed card was the last one. For new [A, B],
                // duplicate [C] and playerOn 1, listing B leaves playerOn at 1, which now selects
                // C.
                if (playerOn > packContentsNew.size() + packContentsDuplicate.size() - 1) {
                    playerOn--;
                }
                if (playerOn >= packContentsNew.size()) {
                    keepItemsView.enabled[0] = false;
                    keepItemsView.invalidate();
                } else {
                    keepItemsView.enabled[0] = true;
                    keepItemsView.invalidate();
                }
                if (packContentsNew.size() + packContentsDuplicate.size() < 1) {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")) {
                        Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                        tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                    }
                    ((Activity) mcontext).finish();
                } else {
                    backingView.setNumOfItems(backingView.numOfItems - 1);
                    backingView.setName(playerOn < packContentsNew.size() ? packContentsNew.get(playerOn).cardName : packContentsDuplicate.get(playerOn - packContentsNew.size()).cardName);
                    requestLayout();
                    invalidate();
                }
                // Redraws the sell bar so its selected price and total match the changed lists.
                sellItemsView.invalidate();
                if (packContentsNew.size() == 0) {
                    keepItemsView.enabled[0] = false;
                    keepItemsView.enabled[2] = false;
                    keepItemsView.invalidate();
                }
            }
            else {
                invalidate();
                Toast.makeText(mcontext, getContext().getString(R.string.transfer_list_full), Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Resolves the new cards in the same way as the activity's keepAll. If duplicates remain,
         * the selection moves to the first duplicate, the count becomes the duplicate count and
         * both keep slots are disabled. Otherwise the activity finishes, after the ad if it can be
         * shown.
         */
        public void keepAll() {
            for (Player p : packContentsNew) {
                if (p.cardType.contains("ntchamps")) {
                    tinyDB.addNTChampsCard(p.id);
                } else if (p.cardType.contains("arena")) {
                    tinyDB.addArenaCard(p.id);
                } else if (!tinyDB.getMyClubPlayers().contains(p.id)) {
                    tinyDB.putPlayer(p.id);
                } else {packContentsDuplicate.add(p);}
            }
            packContentsNew.clear();
            if (packContentsDuplicate.size() != 0) {
                playerOn = 0;
                backingView.setNumOfItems(packContentsDuplicate.size());
                backingView.setName(packContentsDuplicate.get(0).cardName);
                keepItemsView.enabled[0] = false;
                keepItemsView.enabled[2] = false;
                keepItemsView.invalidate();
                requestLayout();
                invalidate();
                sellItemsView.invalidate();
            }
            else {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                    Appodeal.show((Activity)mcontext, Appodeal.INTERSTITIAL);
                    tinyDB.putInt("AVTS",tinyDB.getInt("AVTS") + 1);
                }
                ((Activity)mcontext).finish();
            }
        }
        /**
         * Pays the selected card's quick-sell price and removes it from the list it came from. The
         * selection then moves back one place only when it was on the last card. The bars stop
         * touches once the lists are empty, so this is not reached with nothing selected.
         */
        public void sellPlayer() {
            if (playerOn < packContentsNew.size()) {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(packContentsNew.get(playerOn)));
                packContentsNew.remove(playerOn);
            }
            else {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(packContentsDuplicate.get(playerOn - packContentsNew.size())));
                packContentsDuplicate.remove(playerOn - packContentsNew.size());
            }
            if (playerOn > packContentsNew.size() + packContentsDuplicate.size() - 1) {
                playerOn--;
            }
            if (playerOn >= packContentsNew.size()) {
                keepItemsView.enabled[0] = false;
                keepItemsView.invalidate();
            }
            else {
                keepItemsView.enabled[0] = true;
                keepItemsView.invalidate();
            }
            if (packContentsNew.size() + packContentsDuplicate.size() < 1) {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                    Appodeal.show((Activity)mcontext, Appodeal.INTERSTITIAL);
                    tinyDB.putInt("AVTS",tinyDB.getInt("AVTS") + 1);
                }
                ((Activity)mcontext).finish();
            }
            else {
                backingView.setNumOfItems(backingView.numOfItems - 1);
                backingView.setName(playerOn < packContentsNew.size() ? packContentsNew.get(playerOn).cardName : packContentsDuplicate.get(playerOn - packContentsNew.size()).cardName);
                sellItemsView.invalidate();
                requestLayout();
                invalidate();
            }
            if (packContentsNew.size() == 0) {
                keepItemsView.enabled[0] = false;
                keepItemsView.enabled[2] = false;
                keepItemsView.invalidate();
            }
        }
        /**
         * Pays for every remaining card, empties both lists and always finishes the activity.
         */
        public void sellAll() {
            for(Player p : packContentsNew) {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(p));
            }
            for(Player p : packContentsDuplicate) {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(p));
            }
            // sold cards must not be kept again when the activity is destroyed
            packContentsNew.clear();
            packContentsDuplicate.clear();
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                Appodeal.show((Activity)mcontext, Appodeal.INTERSTITIAL);
                tinyDB.putInt("AVTS",tinyDB.getInt("AVTS") + 1);
            }
            ((Activity)mcontext).finish();
        }
        @Override
        protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            // The card pitch, cardWidth minus betweenCardWidth in onDraw, is mwidth/6 - mwidth/36
            // = 5*mwidth/36. For mwidth 1080, the pitch is 150, space is 90 and dupeGap is 36.
            // Eight new cards give 8*150 + 90 = 1290, wider than 1080, while five cards give 840,
            // so the width stays at 1080.
            int space = mwidth / 12;
            int dupeGap = mwidth * 5 / 148;

            if (packContentsDuplicate.size() == 0) {
                width = Math.max(packContentsNew.size() * 5 * mwidth / 36 + space, mwidth);
            }
            else {
                width = Math.max((packContentsNew.size() + packContentsDuplicate.size()) * 5 * mwidth / 36 + dupeGap + space, mwidth);
            }
            setMeasuredDimension(width, mheight);
        }
        @Override
        protected void onDraw(Canvas canvas) {
            // Card i is drawn at x = mwidth/24 - betweenCardWidth/2 + i * pitch and y = mheight/5,
            // with size mwidth/6 by 4*mheight/5. For mwidth 1080, card 0 starts at 30 and card 1
            // at 180. Duplicates continue the same index after the new cards and are shifted right
            // by dupeGap.
            int cardWidth = mwidth / 6;
            int betweenCardWidth = cardWidth / 6;
            int dupeGap = mwidth * 5 / 148;
            for (int i = 0; i < packContentsNew.size(); i++) {
                Player p = packContentsNew.get(i);
                p.drawBigCard(mcontext, canvas, true, mwidth / 6, 4 * mheight / 5, mwidth / 24 - betweenCardWidth / 2 + i * (cardWidth - betweenCardWidth), mheight / 5);
            }
            for (int i = 0; i < packContentsDuplicate.size(); i ++) {
                // Before the first duplicate, a gray band with the dupe label is drawn in the gap.
                // After rotating by -90 degrees, the text's x argument is the negated vertical
                // position and its y argument is the horizontal one. save and restore undo the
                // rotation before the cards are drawn.
                if (i == 0) {
                    paint.setColor(gray0);
                    canvas.drawRect(mwidth / 24 + packContentsNew.size()*(cardWidth - betweenCardWidth), 11 * mheight / 50, mwidth / 24 + mwidth / 18+ packContentsNew.size()*(cardWidth - betweenCardWidth), 49 * mheight / 50, paint);
                    paint.setTextSize(mheight / 12);
                    paint.setColor(white);
                    canvas.save();
                    canvas.rotate(-90);
                    canvas.drawText(mcontext.getString(R.string.dupe), -30 * mheight / 50 - paint.measureText(mcontext.getString(R.string.dupe)) / 2, mwidth / 24 + mwidth / 36 + packContentsNew.size()*(cardWidth - betweenCardWidth), paint);
                    canvas.restore();
                }
                Player p = packContentsDuplicate.get(i);
                p.drawBigCard(mcontext, canvas, true, mwidth / 6, 4 * mheight / 5, dupeGap + mwidth / 24 - betweenCardWidth / 2 + (i + packContentsNew.size()) * (cardWidth - betweenCardWidth), mheight / 5);
            }
            // The selector uses the same x formula as the card it marks, adding dupeGap when
            // playerOn is in the duplicate range.
            if(playerOn < packContentsNew.size()) {
                Player.drawBigSelector(canvas, mwidth / 6, 4*mheight/5, mwidth / 24 - betweenCardWidth / 2 + (playerOn) * (cardWidth - betweenCardWidth), mheight / 5);
            } else {
                Player.drawBigSelector(canvas, mwidth / 6, 4*mheight/5, mwidth / 24 - betweenCardWidth / 2 + dupeGap + (playerOn) * (cardWidth - betweenCardWidth), mheight / 5);
            }
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int X = (int) event.getX();
            int Y = (int) event.getY();
            int cardWidth = mwidth / 6;
            int betweenCardWidth = cardWidth / 6;
            int dupeGap = mwidth * 5 / 148;
                // A press selects the card under the finger, ignoring the top fifth above the
                // cards. A press zone starts at mwidth/24 + i * pitch, without the half-gap offset
                // used in drawing. For mwidth 1080, a press at x 200 falls in zone 1, which runs
                // from 195 to 345.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Y < mheight / 5) {
                        return false;
                    }
                    for (int i = 0; i < packContentsNew.size(); i++) {
                        if (X > (mwidth / 24) + i * (cardWidth - betweenCardWidth) && X < mwidth / 24 + (i + 1) * (cardWidth - betweenCardWidth)) {
                            playerOn = i;
                            // Selecting a new card enables KEEP ITEM; selecting a duplicate
                            // disables it.
                            keepItemsView.enabled[0] = true;
                            keepItemsView.invalidate();
                            sellItemsView.invalidate();
                            invalidate();
                            backingView.setName(packContentsNew.get(i).cardName);
                            return true;
                        }
                    }
                    for (int i = packContentsNew.size(); i < packContentsNew.size() + packContentsDuplicate.size(); i++) {
                        if (X > dupeGap + (mwidth / 24) + i * (cardWidth - betweenCardWidth) && X < dupeGap + mwidth / 24 + (i + 1) * (cardWidth - betweenCardWidth)) {
                            playerOn = i;
                            invalidate();
                            keepItemsView.enabled[0] = false;
                            keepItemsView.invalidate();
                            sellItemsView.invalidate();
                            backingView.setName(packContentsDuplicate.get(i - packContentsNew.size()).cardName);
                            return true;
                        }
                    }
                }
                // Dragging changes the selection only while the finger is in the bottom fifth of
                // the view. Drag zones include the -betweenCardWidth/2 offset, and the card
                // already selected is skipped.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (Y < 4 * mheight / 5) {
                        return false;
                    }
                    for (int i = 0; i < packContentsNew.size(); i++) {
                        if (playerOn != i) {
                            if (X > (mwidth / 24) - betweenCardWidth / 2 + i * (cardWidth - betweenCardWidth) && X < mwidth / 24 - betweenCardWidth / 2 + (i + 1) * (cardWidth - betweenCardWidth)) {
                                playerOn = i;
                                keepItemsView.enabled[0] = true;
                                keepItemsView.invalidate();
                                sellItemsView.invalidate();
                                invalidate();
                                backingView.setName(packContentsNew.get(i).cardName);
                                return true;
                            }
                        }
                    }
                    for (int i = packContentsNew.size(); i < packContentsNew.size() + packContentsDuplicate.size(); i++) {
                        if (playerOn != i) {
                            if (X > dupeGap + (mwidth / 24) - betweenCardWidth / 2 + i * (cardWidth - betweenCardWidth) && X < dupeGap + mwidth / 24 - betweenCardWidth / 2 + (i + 1) * (cardWidth - betweenCardWidth)) {
                                playerOn = i;
                                keepItemsView.enabled[0] = false;
                                keepItemsView.invalidate();
                                sellItemsView.invalidate();
                                invalidate();
                                backingView.setName(packContentsDuplicate.get(i - packContentsNew.size()).cardName);
                                return true;
                            }
                        }
                    }
                }
            return super.onTouchEvent(event);
        }
        /**
         * Stores the caller's lists rather than copies, so the activity and this view always see
         * the same cards.
         */
        public void setPlayerLists(ArrayList<Player> New, ArrayList<Player> Duplicates){
            this.packContentsNew = New;
            this.packContentsDuplicate = Duplicates;
        }
    }
    /**
     * Landscape action bar split into equal thirds: keep item (index 0), transfer list (1) and
     * keep all (2). downs holds the pressed third. enabled can disable the two keep slots, which
     * then draw as CANNOT KEEP DUPLICATE. retro dims the transfer label and blocks transfers.
     */
    public static class KeepItemsView extends BasicView {
        TinyDB tinyDB;
        ContentsBackingView backingView;
        ContentsView contentsView;
        boolean[] downs = new boolean[]{false,false,false};
        boolean[] enabled = new boolean[]{true, true, true};
        boolean retro = false;
        public KeepItemsView(Context context) {
            super(context);
        }
        public KeepItemsView(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);
            tinyDB = new TinyDB(mcontext);
        }
        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(blue0);
            canvas.drawRect(0,0,mwidth,mheight, paint);
            paint.setColor(downs[0] ? pink : blue3);
            canvas.drawRect(mheight/100, mheight/100, mwidth/3, mheight-mheight/100, paint);
            paint.setColor(downs[1] ? pink : blue3);
            canvas.drawRect(mwidth/3 + mheight/100, mheight/100, 2*mwidth/3, mheight-mheight/100, paint);
            paint.setColor(downs[2] ? pink : blue3);
            canvas.drawRect(2*mwidth/3 + mheight/100,mheight/100,mwidth - mheight/100,mheight-mheight/100, paint);
            paint.setColor(blue0);
            paint.setTextSize(mheight*7/20);

            // A disabled slot's label is drawn at alpha 100, and alpha is then set back to 255 for
            // the next label.
            if (!enabled[0]){
                paint.setAlpha(100);
                canvas.drawText("CANNOT KEEP DUPLICATE", mwidth/100, mheight * 26/40, paint);
                paint.setAlpha(255);
            }
            else {
                canvas.drawText(getContext().getString(R.string.KEEPITEM), mwidth/100, mheight * 26/40, paint);
            }

            if (!enabled[2]){
                paint.setAlpha(100);
                canvas.drawText("CANNOT KEEP DUPLICATE", mwidth * 2/3 + mwidth/100, mheight * 26/40, paint);
                paint.setAlpha(255);
            }
            else {
                canvas.drawText(getContext().getString(R.string.KEEPALLITEMS), mwidth * 2/3 + mwidth/100, mheight * 26/40, paint);
            }

            if (retro){
                paint.setAlpha(100);
            }
            canvas.drawText(getContext().getString(R.string.TRANSFERLISTITEM), mwidth/3 + mwidth/100, mheight * 26/40, paint);
            paint.setAlpha(255);
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int X = (int) event.getX();
            int Y = (int) event.getY();
            // Once both lists are empty, every touch is consumed and ignored, so no action runs on
            // an empty selection.
            if (contentsView.packContentsNew.size()+contentsView.packContentsDuplicate.size() < 1)
            {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // A press in a disabled keep slot shows a toast and does not arm it. A press
                // exactly on a boundary, mwidth/3 or 2*mwidth/3, hits no third and returns false.
                if (X < mwidth / 3) {
                    if (enabled[0]){
                        downs[0] = true;
                        invalidate();
                    }
                    else {
                        Toast.makeText(mcontext, "YOU CANNOT KEEP THIS PLAYER", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                else if (X > mwidth /3 && X < 2 * mwidth / 3) {
                    downs[1] = true;
                    invalidate();
                    return true;
                }
                else if (X > 2 * mwidth / 3) {
                    if (enabled[2]){
                        downs[2] = true;
                        invalidate();
                    }
                    else {
                        Toast.makeText(mcontext, "YOU CANNOT KEEP THIS PLAYER", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                // Leaving the bar vertically clears every press. Sliding into another third moves
                // the press there, and a disabled third only clears the others.
                if (Y < 0 || Y > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                    return false;
                }
                if (X < mwidth / 3 && !downs[0])
                {
                    if (enabled[0]){
                        downs[0] = true;
                    }
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                    return true;
                }
                if (X > mwidth /3 && X < 2 *mwidth / 3 && !downs[1]) {
                    downs[1] = true;
                    downs[0] = false;
                    downs[2] = false;
                    invalidate();
                    return true;
                }
                if (X > 2 * mwidth / 3 && !downs[2]) {
                    if (enabled[2]){
                        downs[2] = true;
                    }
                    downs[1] = false;
                    downs[0] = false;
                    invalidate();
                    return true;
                }
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (Y < 0 || Y > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                    return true;
                }
                // Only the armed third acts on release, checked in the order keep item, transfer
                // list, keep all. Releasing outside the bar clears all presses and does nothing.
                if (downs[0]) {
                    downs[0] = false;
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                    contentsView.keepPlayer();
                    return true;
                }
                if (downs[1]) {
                    downs[1] = false;
                    downs[2] = false;
                    if (!retro) {
                        contentsView.transferListPlayer();
                    }
                    else {
                        Toast.makeText(mcontext, "YOU CANNOT TRANSFER RETRO CARDS", Toast.LENGTH_SHORT).show();
                    }
                    invalidate();
                    return true;
                }
                if (downs[2]) {
                    downs[2] = false;
                    invalidate();
                    contentsView.keepAll();
                }
                return true;
            }
            return true;
        }
        /**
         * Builds a custom toast showing the player's big card and "UNLOCKED", and also stores the
         * player in the club through putPlayer.
         */
        void showPlayerToast(Player p) {
            TinyDB tinyDB = new TinyDB(getContext());
            LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.player_purchased_toast, findViewById(R.id.player_purchased_toast_1));
            GradientDrawable draw = new GradientDrawable();
            draw.setCornerRadius(50);
            draw.setColor(getResources().getColor(R.color.toastcolor));
            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
            text.setText(p.fullName +" UNLOCKED");
            PlayerViewBig playerview = (PlayerViewBig) layout.findViewById(R.id.bigcard_purchased);
            playerview.setPlayer(p);
            layout.setBackground(draw);
            Toast toast = new Toast(MyApplication.getContext());
            tinyDB.putPlayer(p.id);
            toast.setGravity(Gravity.BOTTOM, 30 , 30);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();

        }
    }
    /**
     * Landscape sell bar split into halves: sell the selected card (index 0) and sell all cards
     * (1). Pressing and dragging follow the same rules as KeepItemsView, but there is no disabled
     * state.
     */
    public static class SellItemsView extends BasicView{
        boolean retro = false;
        ContentsBackingView backingView;
        ContentsView contentsView;
        boolean[] downs = new boolean[] {false, false};
        Drawable coin;
        public SellItemsView(Context context) {
            super(context);
        }
        public SellItemsView(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);
            coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int X = (int) event.getX();
            int Y = (int) event.getY();
            // Touches are ignored once no cards remain, because the lists cannot be sold from when
            // empty.
            if (contentsView.packContentsNew.size()+contentsView.packContentsDuplicate.size() < 1)
            {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (X < mwidth / 2) {
                    downs[0] = true;
                    invalidate();
                    return true;
                }
                else if (X > mwidth / 2) {
                    downs[1] = true;
                    invalidate();
                    return true;
                }
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                if (Y < 0 || Y > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    invalidate();
                    return false;
                }
                if (X < mwidth / 2 && !downs[0])
                {
                    downs[0] = true;
                    downs[1] = false;
                    invalidate();
                    return true;
                }
                if (X > mwidth /2 && !downs[1]) {
                    downs[1] = true;
                    downs[0] = false;
                    invalidate();
                    return true;
                }
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (Y < 0 || Y > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    invalidate();
                    return false;
                }
                if (downs[0]) {
                    downs[0] = false;
                    downs[1] = false;
                    invalidate();
                    contentsView.sellPlayer();
                    return true;
                }
                if (downs[1]) {
                    downs[1] = false;
                    invalidate();
                    contentsView.sellAll();
                }
                return true;
            }
            return true;
        }
        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(blue0);
            canvas.drawRect(0,0,mwidth,mheight, paint);
            paint.setColor(downs[0] ? pink : blue3);
            canvas.drawRect(mheight/100, mheight/100, mwidth/2, mheight-mheight/100, paint);
            paint.setColor(downs[1] ? pink : blue3);
            canvas.drawRect(mwidth/2 + mheight/100,mheight/100,mwidth -  mheight/100,mheight-mheight/100, paint);
            paint.setColor(blue0);
            paint.setTextSize(mheight*7/20);
            canvas.drawText(getContext().getString(R.string.SELLITEM), mwidth/100, mheight * 25/40, paint);
            canvas.drawText(getContext().getString(R.string.SELLALLITEMS), mwidth/2 + mwidth/100, mheight * 25/40, paint);
            int selectedPrice;
            // Prices are drawn only while cards remain, which keeps playerOn from indexing an
            // empty list.
            if (contentsView.packContentsNew.size()+contentsView.packContentsDuplicate.size() > 0) {
                if (contentsView.playerOn < contentsView.packContentsNew.size()) {
                    selectedPrice = ListsAndArrays.quickSellPrice(contentsView.packContentsNew.get(contentsView.playerOn));
                }
                else {
                    selectedPrice = ListsAndArrays.quickSellPrice(contentsView.packContentsDuplicate.get(contentsView.playerOn - contentsView.packContentsNew.size()));
                }
                int totalPrice = 0;
                for(Player p : contentsView.packContentsNew) {
                    totalPrice += ListsAndArrays.quickSellPrice(p);
                }
                for(Player p : contentsView.packContentsDuplicate) {
                    totalPrice += ListsAndArrays.quickSellPrice(p);
                }
                // The selected price is right-aligned at 49% of the width, and the coin icon, a
                // square of side 7*mheight/20, ends 1% of the width before the text. For mwidth
                // 1000, the text ends at 490 and the icon's right edge sits at 480 minus the text
                // width. The total for both lists is placed the same way at 99%.
                canvas.drawText(ListsAndArrays.coinString(selectedPrice), mwidth * 49/100 - paint.measureText(ListsAndArrays.coinString(selectedPrice)), mheight * 25/40, paint);
                coin.setBounds((int) (mwidth * 48/100 - paint.measureText(ListsAndArrays.coinString(selectedPrice)) - mheight * 7/20), mheight * 13/40, (int) (mwidth * 48/100 - paint.measureText(ListsAndArrays.coinString(selectedPrice))), mheight * 27/40);
                coin.draw(canvas);
                canvas.drawText(ListsAndArrays.coinString(totalPrice), mwidth * 99/100 - paint.measureText(ListsAndArrays.coinString(totalPrice)), mheight * 25/40, paint);
                coin.setBounds((int) (mwidth * 98/100 - paint.measureText(ListsAndArrays.coinString(totalPrice)) - mheight * 7/20), mheight * 13/40, (int) (mwidth * 98/100 - paint.measureText(ListsAndArrays.coinString(totalPrice))), mheight * 27/40);
                coin.draw(canvas);
            }
        }
    }
    /**
     * Landscape header showing the selected card's name and how many cards remain. ContentsView
     * keeps both values current through the setters, and each setter redraws.
     */
    public static class ContentsBackingView extends BasicView{
        int numOfItems;
        String name;
        public ContentsBackingView(Context context) {
            super(context);
        }
        public ContentsBackingView(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);
        }
        public void setNumOfItems(int numOfItems) {
            this.numOfItems = numOfItems;
            invalidate();
        }
        public void setName(String Name) {
            this.name = Name;
            invalidate();
        }
        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(blue0);
            canvas.drawRect(0, 0, mwidth, mheight, paint);
            paint.setColor(purple2);
            canvas.drawRect(mheight / 400, mheight / 400, mwidth - mheight / 400, mheight - mheight / 400, paint);
            // The flavour image and the shield are loaded on every draw, then tinted by multiply
            // filters that are cleared after drawing so the tint does not stay on the drawable.
            Drawable flav = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
            flav.setColorFilter(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY));
            flav.setBounds(mwidth/3,mheight - mwidth * 18/48, mwidth, mheight);
            flav.draw(canvas);
            flav.setColorFilter(null);
            paint.setColor(white);
            paint.setTextSize(mheight * 9/80);
            // "N items" is right-aligned at 92.5% of the width, just left of the shield icon drawn
            // from 93.5% to 98.5%.
            canvas.drawText(numOfItems + " " + mcontext.getString(R.string.items), mwidth * 185/200 - paint.measureText(numOfItems + " " + mcontext.getString(R.string.items)), mheight * 7/50, paint);
            Drawable shield = ContextCompat.getDrawable(mcontext,R.drawable.shield_white);
            shield.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mcontext,R.color.gold), PorterDuff.Mode.MULTIPLY));
            shield.setBounds(mwidth * 187/200, mheight * 10/100 - mwidth * 5/200, mwidth * 197/200, mheight * 10/100 + mwidth * 5/200);
            shield.draw(canvas);
            shield.setColorFilter(null);
            paint.setColor(blue1);
            paint.setTextSize(mheight * 8/50);
            canvas.drawText(name, mwidth/70, mheight * 8/50, paint);
        }
    }
    /**
     * Portrait section header. Its height is fixed at one seventh of its width, so a width of 1080
     * gives 154.
     */
    public static class Divider extends BasicView {
        String text;
        public Divider(Context context) {
            super(context);
        }
        public Divider(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);
        }
        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            canvas.drawRect(0,0,mwidth,mheight, paint);
            paint.setColor(gray2);
            canvas.drawRect(dp, dp, mwidth - dp, mheight - dp, paint);
            paint.setColor(yellow);
            paint.setTextSize(mheight / 2);
            // The text is centred across, and its baseline sits a third of the text size below the
            // middle so the letters look vertically centred.
            canvas.drawText(text, mwidth / 2 - paint.measureText(text)/2, mheight / 2 + paint.getTextSize() /3, paint);
        }
        @Override
        protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
        {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = mwidth / 7;
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(mwidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(mheight,MeasureSpec.EXACTLY));
        }
    }
    /**
     * One portrait row per card. A closed row is a quarter of its width tall and an open row half
     * its width, so 270 or 540 for a width of 1080. Tapping a closed row closes every row in
     * otherCards and opens this one. The open row's buttons change the activity's lists and then
     * call refreshCardViews, which throws this row away and builds new ones.
     */
    public static class CardView extends BasicView{
        /**
         * This list is static and holds the CardViews currently shown. refreshCardViews and
         * onDestroy remove the views they drop. Opening one card closes all of them.
         */
        static ArrayList<CardView> otherCards = new ArrayList<>();
        boolean open;
        Player player;
        boolean quickSellDown;
        boolean listDown;
        boolean toClubDown;
        Path overlayPath = new Path();
        boolean duplicate = false;
        PackContentsActivity activity;
        RectF quickSellRect = new RectF();
        RectF listRect = new RectF();
        RectF toClubRect = new RectF();
        TinyDB tinyDB;
        Drawable coinImg;
        public CardView(Context context) {
            super(context);
            tinyDB = new TinyDB(mcontext);
            // Each row registers itself when built, so the close-all loop in onTouchEvent reaches
            // every row shown.
            otherCards.add(this);
            coinImg = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
            System.out.println("FIND ME MADE IT");
        }
        public CardView(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Looks up a display name for the card type, and skips the subtitle when there is
            // none.
            String cardType = ListsAndArrays.cardTypesHash.get(player.cardType);
            if (open) {
                paint.setColor(down ? blue0 : white2);
                canvas.drawRect(0,0,mwidth,mheight, paint);
                // Cards rated above 85 get the blue overlay shape built in onMeasure.
                if (player.rating>85) {
                    paint.setColor(blue0);
                    canvas.drawPath(overlayPath, paint);
                }
                paint.setTextSize(mheight / 8);
                paint.setColor(gray2);
                canvas.drawText(player.cardName, mwidth / 3, 12 * mheight / 80, paint);
                if (cardType != null) {
                    paint.setColor(gray0);
                    paint.setTextSize(mheight / 10);
                    canvas.drawText(cardType, mwidth / 3, 21 * mheight / 80, paint);
                }

                paint.setColor(listDown ? blue0 : white);
                canvas.drawRoundRect(listRect, 3 * dp, 5 * dp, paint);
                paint.setColor(quickSellDown ? blue0 : white);
                canvas.drawRoundRect(quickSellRect, 3 * dp, 5 * dp, paint);
                paint.setColor(toClubDown ? blue0 : white);
                // Duplicates dim the SEND TO CLUB button to alpha 70, since that button takes no
                // presses on a duplicate.
                if (duplicate) paint.setAlpha(70);
                canvas.drawRoundRect(toClubRect, 3 * dp, 5 * dp, paint);

                paint.setColor(gray2);
                // One font size is fitted to "SEND TO CLUB" within two thirds of toClubRect's
                // height and four fifths of its width, and the same size is used for all three
                // button labels.
                ListsAndArrays.setFontSize(paint,"SEND TO CLUB",(int)(toClubRect.height() * 2F / 3F),(int)(toClubRect.width() * 4F / 5F));

                canvas.drawText("TRANSFER LIST",listRect.centerX() - paint.measureText("TRANSFER LIST") / 2, listRect.centerY() + paint.getTextSize() / 3, paint);
                String sellString = ListsAndArrays.coinString(ListsAndArrays.quickSellPrice(player));
                canvas.drawText("QUICK SELL ("+sellString+")",quickSellRect.centerX() - paint.measureText("QUICK SELL ("+sellString+")") / 2, quickSellRect.centerY() + paint.getTextSize() / 3, paint);

                // Alpha is set again because setColor(gray2) replaced the alpha along with the
                // colour.
                if (duplicate) paint.setAlpha(70);
                canvas.drawText("SEND TO CLUB",toClubRect.centerX() - paint.measureText("SEND TO CLUB") / 2, toClubRect.centerY() + paint.getTextSize() / 3, paint);
                if (player != null) player.drawBigCard(mcontext, canvas, true, mwidth / 4, mheight, 0, 0);
                paint.setColor(white2);
                canvas.drawRect(0f, 119 * mheight / 120,mwidth,mheight, paint);
            }
            else {
                paint.setColor(down ? blue0 : white);
                canvas.drawRect(0,0,mwidth,mheight, paint);
                if (player.rating>85) {
                    paint.setColor(blue0);
                    canvas.drawPath(overlayPath, paint);
                }
                paint.setTextSize(mheight / 4);
                paint.setColor(gray2);
                canvas.drawText(player.cardName, mwidth / 3, 12 * mheight / 40, paint);
                if (cardType != null) {
                    paint.setColor(gray0);
                    paint.setTextSize(mheight / 5);
                    canvas.drawText(cardType, mwidth / 3, 21 * mheight / 40, paint);
                }
                if (player != null) player.drawSmallCard(mcontext, canvas, true, mwidth / 4, mheight, 0, 0, true);
                paint.setColor(white2);
                canvas.drawRect(0f, 59 * mheight / 60,mwidth,mheight, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float X = event.getX(); float Y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On an open row, the buttons are checked in the order quick sell, send to club
                // (only for non-duplicates), transfer list. A press elsewhere on an open row is
                // consumed with no effect. On a closed row any press arms the whole row.
                if (open) {
                    if (quickSellRect.contains(X,Y)) {
                        quickSellDown = true;
                        invalidate();
                        return true;
                    }
                    if (toClubRect.contains(X,Y) && !duplicate) {
                        toClubDown = true;
                        invalidate();
                        return true;
                    }
                    if (listRect.contains(X,Y)) {
                        listDown = true;
                        invalidate();
                        return true;
                    }
                }
                else {
                    down = true;
                    invalidate();
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (open) {
                    if (listDown) {listDown = false;invalidate();}
                    if (quickSellDown) {quickSellDown = false;invalidate();}
                    if (toClubDown && !duplicate) {toClubDown = false; invalidate();}
                }
                if (down) {down = false;invalidate();}
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (open) {
                    if (listDown) {
                        listDown = false;
                        // NT champs, arena and forbidden card types cannot be transfer-listed. The
                        // press is cleared and a toast is shown, but the card stays.
                        if (player.cardType.contains("ntchamps") || player.cardType.contains("arena") || ListsAndArrays.forbiddenCardTypes.contains(player.cardType)) {
                            Toast.makeText(mcontext, "YOU CANNOT TRANSFER LIST THIS PLAYER", Toast.LENGTH_LONG).show();
                            invalidate();
                            return true;
                        }
                        tinyDB.addToTransferList(player.id,0,false);
                        // remove(player) drops the first list element equal to this row's player;
                        // refreshCardViews then rebuilds all rows from the lists.
                        if (duplicate) activity.packContentsDuplicate.remove(player);
                        else activity.packContentsNew.remove(player);
                        activity.refreshCardViews();
                        invalidate();
                        return true;
                    }
                    if (quickSellDown) {
                        quickSellDown = false;
                        invalidate();
                        tinyDB.addCoins(ListsAndArrays.quickSellPrice(player));
                        if (duplicate) activity.packContentsDuplicate.remove(player);
                        else activity.packContentsNew.remove(player);
                        activity.refreshCardViews();
                        return true;
                    }
                    if (toClubDown && !duplicate) {
                        toClubDown = false;
                        if (player.cardType.contains("ntchamps")) tinyDB.addNTChampsCard(player.id);
                        else if (player.cardType.contains("arena")) tinyDB.addArenaCard(player.id);
                        else tinyDB.putPlayer(player.id);
                        if (duplicate) activity.packContentsDuplicate.remove(player);
                        else activity.packContentsNew.remove(player);
                        activity.refreshCardViews();
                        invalidate();
                        return true;
                    }
                }
                if (down) {
                    down = false;
                    invalidate();
                    if (!open){
                        // otherCards also holds this row, so the loop closes it as well before
                        // open is set to true. requestLayout makes each row measure again at its
                        // new height.
                        for (CardView c : otherCards) {
                            c.open = false;
                            c.requestLayout();
                        }
                        open = true;
                    }
                    requestLayout();
                }
            }
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
        {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            // The button rectangles are placed after the superclass measure has run at width by
            // width/2. For a width of 1080 and a height of 540, quickSellRect spans 360 to 1044
            // across and 243 to 371 down. The transfer list button and the send-to-club button
            // share the band from 384 to 513, split around 702 with a 6-pixel gap on each side.
            if (open) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mwidth / 2, MeasureSpec.EXACTLY));
                listRect.set(20 * mwidth / 60, 57 * mheight / 80, 39 * mwidth / 60 - mheight / 80, 76 * mheight / 80);
                quickSellRect.set(10 * mwidth / 30, 36 * mheight / 80, 29 * mwidth / 30, 55 * mheight / 80);
                toClubRect.set(39 * mwidth / 60 + mheight / 80, 57 * mheight / 80, 58 * mwidth / 60, 76 * mheight / 80);

                // The overlay is a thin band along the top, one fortieth of the height, with a
                // slope running from a quarter of the width down to the left edge at half the
                // height. The closed row uses a band of one twentieth, sloping down to the full
                // height.
                overlayPath.reset();
                overlayPath.moveTo(0,0);
                overlayPath.lineTo(mwidth,0);
                overlayPath.lineTo(mwidth,mheight/40);
                overlayPath.lineTo(mwidth/4,mheight/40);
                overlayPath.lineTo(0,mheight/2 );
                overlayPath.close();
            }
            else {
                overlayPath.reset();
                overlayPath.moveTo(0,0);
                overlayPath.lineTo(mwidth,0);
                overlayPath.lineTo(mwidth,mheight/20);
                overlayPath.lineTo(mwidth/4,mheight/20);
                overlayPath.lineTo(0,mheight );
                overlayPath.close();
                super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mwidth / 4, MeasureSpec.EXACTLY));
            }
        }
    }
    /**
     * Portrait button labelled from its text field. refreshCardViews sets that text to the total
     * quick-sell price. The border and the label turn purple while down is set by the activity's
     * touch listener.
     */
    public static class QuickSellButton extends BasicView {
        public QuickSellButton(Context context) {
            super(context);
        }
        public QuickSellButton(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? purple : blue0);
            canvas.drawRect(0,0,mwidth,mheight, paint);
            paint.setColor(gray2);
            canvas.drawRect(dp, dp, mwidth - dp, mheight - dp, paint);
            paint.setColor(down ? purple : white);
            paint.setTextSize(mheight / 2);
            canvas.drawText(text, mwidth / 2 - paint.measureText(text)/2, mheight / 2 + paint.getTextSize() /3, paint);
        }
    }
    /**
     * Portrait button with a fixed SEND ALL TO CLUB label. It is drawn like QuickSellButton, and
     * the activity's touch listener sets its pressed state.
     */
    public static class SendToClubButton extends BasicView {
        public SendToClubButton(Context context) {
            super(context);
        }
        public SendToClubButton(Context mcontext, AttributeSet attrs) {
            super(mcontext, attrs);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? purple : blue0);
            canvas.drawRect(0,0,mwidth,mheight, paint);
            paint.setColor(gray2);
            canvas.drawRect(dp, dp, mwidth - dp, mheight - dp, paint);
            paint.setColor(down ? purple : white);
            paint.setTextSize(mheight / 2);
            String text = "SEND ALL TO CLUB";
            canvas.drawText(text, mwidth / 2 - paint.measureText(text)/2, mheight / 2 + paint.getTextSize() /3, paint);
        }
    }
}
