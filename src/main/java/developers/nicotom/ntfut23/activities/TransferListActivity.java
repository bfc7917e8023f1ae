/*
 * Shows the user's transfer items on three horizontally paged columns (available, selling, sold)
 * beside a player search page, and lets items be quick sold, sent to the club, removed or listed
 * for a price. The scroll views ignore drags, so pages change only when a tab strip posts one of
 * the runnables onCreate stores in it. updateLists rebuilds every TransferCardView from TinyDB on
 * each resume, and the static otherCards list lets an opening card collapse the rest. An available
 * card's list button fills and shows the shared TransferListPrice overlay, whose listPlayer
 * uploads a FirebaseBid, while a handler loop polls bids every five seconds.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HeaderView;
import developers.nicotom.ntfut23.MarketResultsView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.firebase.FirebaseBid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Holds the views found in onCreate plus the search state; the nested classes below supply its
 * custom views and the TransferItem record that the available and sold lists store.
 */
public class TransferListActivity extends NTActivity {
    /**
     * Column containers for the three pages; updateLists empties and refills them with one card
     * per stored entry.
     */
    LinearLayout available;
    LinearLayout selling;
    LinearLayout sold;

    HeaderView header;

    Context mcontext;

    /**
     * The one price overlay shared by every available card; updateLists hands it to those cards,
     * and their list button fills it in and makes it visible.
     */
    TransferListPrice transferListPriceView;
    /**
     * Kept so the polling Runnable, an anonymous class in which this means the Runnable, can pass
     * the activity to FirebaseBid.
     */
    TransferListActivity thisActivity;
    /**
     * Read once from TinyDB in onCreate; it chooses the layout file and is passed on to the price
     * overlay.
     */
    boolean landscape;

    TinyDB tinydb;
    PlayerDatabase db;
    GridView grid;
    EditText search;
    /**
     * Reused for every search: cleared at the start of each text change and holding at most 20
     * matches.
     */
    ArrayList<PlayerEntity> players_searched;
    /**
     * Every player from the database, sorted once in onCreate with PlayerEntity.playerComparator
     * so searches return matches in that order.
     */
    List<PlayerEntity> allPlayers;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; it drives the bid polling loop and is emptied in onDetachedFromWindow.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TinyDB must exist before the orientation is read from it a few lines down.
        this.tinydb = new TinyDB(this);
        db = MyApplication.get23PlayersDb();

        landscape = tinydb.getMenuLandscape();
        thisActivity = this;
        // The stored menu orientation picks both the locked sensor orientation and one of two
        // layout files; every later findViewById relies on the chosen file providing the same ids.
        if (landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_transfer_list);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_transfer_list_portrait);
        }

        // Both pagers refuse drags: the touch listener consumes every event on the scroll view
        // itself and requestDisallowInterceptTouchEvent asks its parents not to take the gesture,
        // so pages change only through the smoothScrollTo calls made by the tab runnables.
        DisabledHorizontalScrollView scroll = findViewById(R.id.scroll);
        DisabledHorizontalScrollView scroll2 = findViewById(R.id.scroll2);
        scroll.requestDisallowInterceptTouchEvent(true);
        scroll.setOnTouchListener((v, event) -> true);
        scroll2.requestDisallowInterceptTouchEvent(true);
        scroll2.setOnTouchListener((v, event) -> true);

        available = (LinearLayout) findViewById(R.id.availableLayout);
        selling = (LinearLayout) findViewById(R.id.sellingLayout);
        sold = (LinearLayout) findViewById(R.id.soldLayout);

        header = findViewById(R.id.headerView);

        transferListPriceView = findViewById(R.id.priceView);
        // The overlay needs this back reference because listPlayer passes it to uploadNewBid.
        transferListPriceView.activity = this;

        // Polling loop: the first run happens once the main looper reaches it, then the Runnable
        // reposts itself every 5000 ms whether or not the fetch ran, so going online or signing in
        // later is picked up on the next pass. It keeps running until onDetachedFromWindow clears
        // the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // Fetches run only with a connection and a signed-in user; otherwise this pass
                // just reschedules.
                if(isOnline() && user!=null) {
                    FirebaseBid.getExpiredBids(thisActivity);
                    FirebaseBid.getExecutedBids(thisActivity);
                }
                    handler.postDelayed(this, 5000);
            } });

        // Tab i scrolls the pager to x = i * tabs.mwidth, which lines up with page i only while
        // the tab strip is as wide as one page; for a 1080 px strip the SOLD tab scrolls to 2160.
        TransferListTabs tabs = findViewById(R.id.tabs);
        // Going back to the available page also closes every card and asks each to remeasure, so
        // each returns to its collapsed size.
        tabs.runnables[0] = ()-> {scroll.smoothScrollTo(0,0);
            for(int i=0;i<TransferCardView.otherCards.size();i++){
                TransferCardView.otherCards.get(i).open = false;
                TransferCardView.otherCards.get(i).requestLayout();
            }
            };
        tabs.runnables[1] = ()->                scroll.smoothScrollTo(tabs.mwidth,0);
        tabs.runnables[2] = ()->                scroll.smoothScrollTo(tabs.mwidth*2,0);

        // Same scheme for the outer pager: index 0 is the transfer list page and index 1 the
        // search page, one tabs2.mwidth apart.
        ListMarketTabs tabs2 = findViewById(R.id.tabs2);
        tabs2.runnables[0] = ()->                scroll2.smoothScrollTo(0,0);
        tabs2.runnables[1] = ()->                scroll2.smoothScrollTo(tabs2.mwidth,0);

        db = MyApplication.get23PlayersDb();
        // The ad call runs only when the stored ads flag is true; the second argument is passed as
        // it stands.
        if (tinydb.getBoolean("ads")) {
            Appodeal.show(this, 64);
        }

        // Set before the first layout pass, since the overlay's onMeasure and onDraw pick their
        // geometry from this flag.
        transferListPriceView.landscape = landscape;

        // Loaded in one query on the main thread; the search below filters this in-memory list
        // instead of querying again.
        allPlayers = db.playerDao().getAll();
        grid = findViewById(R.id.grid1);
        search = findViewById(R.id.edit_search);
        players_searched = new ArrayList<>();
        Player.setColours(this);

        Collections.sort(allPlayers, PlayerEntity.playerComparator);
        // Loads the search field's font from the app's assets folder.
        search.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after each edit: walks the sorted players, keeping those whose cardName
            // contains the query as typed or ignoring case, or whose shortName contains it
            // ignoring case, and whose cardType is not in forbiddenCardTypes. For the query "ab",
            // a cardName of "ABC" matches through the lower-case test.
            @Override
            public void afterTextChanged(Editable editable) {
                players_searched.clear();
                for (int i = 0; i < allPlayers.size(); i++) {
                    if ((allPlayers.get(i).cardName.contains(search.getText().toString()) || allPlayers.get(i).cardName.toLowerCase().contains(search.getText().toString().toLowerCase()) || allPlayers.get(i).shortName.toLowerCase().contains(search.getText().toString().toLowerCase())) && (!ListsAndArrays.forbiddenCardTypes.contains(allPlayers.get(i).cardType))) {
                        players_searched.add(allPlayers.get(i));
                    }
                    // Checked after each add, so the list stops at exactly 20 matches; with fewer
                    // matches the whole list is scanned.
                    if (players_searched.size() > 19) {
                        break;
                    }
                }
                // The adapter is built every time but attached only for queries of two or more
                // characters; one character or an empty field clears the grid.
                MarketResultsView adapter = new MarketResultsView(TransferListActivity.this, players_searched);
                if (search.getText().toString().length() > 1) {
                    grid.setAdapter(adapter);
                } else {
                    grid.setAdapter(null);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Passing null removes every pending callback and message, which stops the five-second
        // polling Runnable along with anything else posted to this handler.
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each row is a String[] read by column: [0] is the TinyDB key and the toast title, [2] and
     * [4] go to the toast, and [3] is the points awarded. It is called on sales, so only the sale
     * columns are tested: 7 against the given price, else 6 against players sold. A row already
     * stored as true is skipped, so each one completes once.
     * Integer.valueOf throws NumberFormatException on a value that is not a number.
     */
    public void checkMarketAchievement(int price){
        for(String [] ach : ListsAndArrays.marketAchievementsArray){
            if(!tinydb.getBoolean(ach[0])) {
                // Column 7 wins: a row with a price threshold is judged only on price, and column
                // 6 is consulted only when column 7 is empty. For a row with 5000 in column 7, a
                // sale at 4999 leaves it pending and one at 5000 completes it.
                if(!ach[7].equals("")) {
                    if (price >= Integer.valueOf(ach[7])) {
                        showToast(ach[0] + " Completed!", ach[4], ach[2]);
                        tinydb.putBoolean(ach[0], true);
                        // Each completion adds one to marketAchieveMentNumber as well as setting
                        // the row flag and adding column 3's points.
                        tinydb.putInt("marketAchieveMentNumber", tinydb.getInt("marketAchieveMentNumber") + 1);
                        tinydb.addPoints(Integer.valueOf(ach[3]));}
                }
                else if(!ach[6].equals("")) {
                    // Reads the stored sold count as it is at call time, so a sale counts toward
                    // this test only if the count was raised before the call.
                    if (tinydb.getPlayerSold() >= Integer.valueOf(ach[6])) {
                        showToast(ach[0] + " Completed!", ach[4], ach[2]);
                        tinydb.putBoolean(ach[0], true);
                        tinydb.putInt("marketAchieveMentNumber", tinydb.getInt("marketAchieveMentNumber") + 1);
                        tinydb.addPoints(Integer.valueOf(ach[3]));}
                }
            }
        }
    }

    /**
     * Rebuilds all three pages from TinyDB: the available and sold lists must hold TransferItem
     * objects and the selling list FirebaseBid objects, or the casts below throw
     * ClassCastException. Every new card starts collapsed, so any open card closes on each
     * rebuild.
     */
    public void updateLists(){

        available.removeAllViews();
        selling.removeAllViews();
        sold.removeAllViews();

        // Each TransferCardView registers itself in otherCards when constructed, so the registry
        // is emptied first; otherwise the cards just removed would stay in it next to their
        // replacements.
        TransferCardView.otherCards.clear();

        ArrayList<Object> list1 = tinydb.getTransferList();
        for(int i=0;i<list1.size();i++){
            TransferItem item = (TransferItem)list1.get(i);
            TransferCardView card = new TransferCardView(this);
            card.activity = this;
            // -1 is LayoutParams.MATCH_PARENT for both sides; the card's own onMeasure then fixes
            // one side from the other.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
            card.setLayoutParams(params);
            card.setTransferItem(item);
            // type picks the card's drawing and which buttons react: 0 here for items not on sale.
            card.type=0;
            Player.setResources(card);
            // Only available cards get the overlay, since only type 0 has a list button that opens
            // it.
            card.priceView = this.transferListPriceView;
            available.addView(card);
        }

        ArrayList<Object> list2 = tinydb.getSellingList();
        for(int i=0;i<list2.size();i++){
            // Selling cards carry the FirebaseBid itself, so their price and remaining time come
            // from the bid rather than from a TransferItem.
            FirebaseBid bid = (FirebaseBid) list2.get(i);
            TransferCardView card = new TransferCardView(this);
            card.activity = this;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
            card.setLayoutParams(params);
            card.setFireBaseBid(bid);
            card.type=1;
            Player.setResources(card);
            selling.addView(card);
        }

        ArrayList<Object> list3 = tinydb.getSoldList();
        for(int i=0;i<list3.size();i++){
            TransferItem item = (TransferItem)list3.get(i);
            TransferCardView card = new TransferCardView(this);
            card.activity = this;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
            card.setLayoutParams(params);
            card.setTransferItem(item);
            // Sold cards offer only the remove button, which relies on the transferItem set above.
            card.type=2;
            Player.setResources(card);
            sold.addView(card);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume shows whatever TinyDB holds now, including changes written
        // while another screen was in front.
        updateLists();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks backwards so that removing index i leaves the not-yet-visited lower indices in
        // place. Only cards whose context is this activity are dropped, because otherCards is
        // static and would otherwise keep this activity's views reachable after it is destroyed.
        for (int i = TransferCardView.otherCards.size() - 1; i >= 0; i--) {
            if (TransferCardView.otherCards.get(i).getContext() == this) {
                TransferCardView.otherCards.remove(i);
            }
        }
    }


    /**
     * Uses the application context so the static views can call it without an activity. A network
     * that is still connecting counts as online; no active network gives false.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Three-tab strip over the transfer pages: a touch picks the tab under the finger, slides the
     * pink underline there over 150 ms and posts that tab's runnable, which the activity sets to
     * scroll the pager.
     */
    public static class TransferListTabs extends BasicView{

        /**
         * Current x of the underline's left edge, moved by the animator between oldWidth and
         * newWidth.
         */
        int selectedWidth = 0;
        int newWidth = 0;
        int oldWidth = 0;
        /**
         * Index of the selected tab, 0 to 2; it changes the moment a tab is touched, before the
         * underline finishes moving.
         */
        int tabOn = 0;
        Handler handler = new Handler();
        int widthOfTabs = 0;
        DisabledHorizontalScrollView scroll;
        /**
         * Field initializers run after BasicView's constructor has returned, so getContext already
         * gives the context here.
         */
        String[]tabs = {getContext().getString(R.string.AVAILABLE),getContext().getString(R.string.SELLING),getContext().getString(R.string.SOLD)};

        ValueAnimator anim;

        /**
         * Filled by the activity in onCreate; entry i is posted when tab i becomes selected, so
         * all three must be set before the first touch.
         */
        Runnable[] runnables = new Runnable[3];

        boolean landscape;
        TinyDB tinyDB;


        private void init() {
            landscape = tinyDB.getMenuLandscape();
            // The animator counts 0 to 10 linearly; each step sets selectedWidth = oldWidth + v *
            // (newWidth - oldWidth) / 10, multiplying before dividing so integer division does not
            // drop the fraction early. From tab 0 to tab 1 with 300 px tabs, v = 5 gives 0 + 5 *
            // 300 / 10 = 150.
            anim = ValueAnimator.ofInt(0, 10);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(150);
            anim.addUpdateListener(arg0 -> {
                selectedWidth = oldWidth + ((int) (anim.getAnimatedValue())) * ((newWidth - oldWidth)) / 10;
                invalidate();
            });
        }

        /**
         * Only the AttributeSet constructor runs init, so anim and tinyDB are set only on strips
         * created from a layout file.
         */
        public TransferListTabs(Context context) {
            super(context);
        }

        public TransferListTabs(Context context, AttributeSet attrs) {
            super(context, attrs);
            // tinyDB has to exist before init, which reads the orientation flag from it.
            tinyDB = new TinyDB(mcontext);
            init();
        }

        /**
         * Down and move are handled alike, so dragging across the strip switches tabs as the
         * finger passes them. Bounds are strict, so an x exactly on a tab edge matches none: with
         * 300 px tabs, x = 450 selects tab 1 and x = 300 selects nothing. Every event returns true
         * so the strip keeps receiving the rest of the gesture.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < 3; i++) {
                    if (x > i * widthOfTabs && x < (i + 1) * widthOfTabs) {
                        if (tabOn != i) {
                            // Cancelling and restarting from the current selectedWidth lets a
                            // second tap during the animation retarget the underline from where it
                            // is instead of jumping.
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = widthOfTabs * i;
                            tabOn = i;
                            anim.start();
                            // Posting defers the scroll until this touch event has been handled.
                            handler.post(runnables[tabOn]);
                        }
                        return true;
                    }
                }
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                for (int i = 0; i < 3; i++) {
                    if (x > i * widthOfTabs && x < (i + 1) * widthOfTabs) {
                        if (tabOn != i) {
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = widthOfTabs * i;
                            tabOn = i;
                            anim.start();
                            handler.post(runnables[tabOn]);
                        }
                        return true;
                    }
                }
            }


            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Dark background across all three tabs, then a lighter block behind the selected one.
            paint.setColor(black);
                canvas.drawRect(0, 0, widthOfTabs * 3, mheight, paint);
                paint.setColor(gray2);
                canvas.drawRect(widthOfTabs * tabOn, 0, widthOfTabs * (tabOn + 1), mheight, paint);

            paint.setColor(pink2);
            // The underline fills the bottom fourteenth of the height, one tab wide, starting at
            // the animated selectedWidth rather than at tabOn, so it glides while the block behind
            // jumps at once.
            canvas.drawRect(selectedWidth, mheight * 13 / 14, selectedWidth +widthOfTabs, mheight, paint);
            for (int i = 0; i < 3; i++) {
                if (tabOn == i) {
                    paint.setColor(yellow);
                } else {
                    paint.setColor(white);
                }
                // The label size is fitted by ListsAndArrays.setFontSize with limits of half the
                // height and two thirds of a tab's width; the text is centred in its tab, and a
                // baseline at mheight / 2 plus a third of the text size puts it roughly on the
                // vertical middle.
                ListsAndArrays.setFontSize(paint,tabs[i],mheight/2,widthOfTabs*2/3);
                canvas.drawText(tabs[i], (widthOfTabs / 2) +(i * widthOfTabs) - (paint.measureText(tabs[i])) / 2, mheight / 2 + paint.getTextSize() / 3, paint);

            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Tab width follows the measured width: a 900 px strip gives 300 px tabs, which
            // onTouchEvent and onDraw both use.
            widthOfTabs = mwidth/3;
        }
    }

    /**
     * Two-tab version of the strip above, switching the outer pager between the transfer list and
     * the market search page; its logic matches TransferListTabs with an index bound of 2.
     */
    public static class ListMarketTabs extends BasicView{

        int selectedWidth = 0;
        int newWidth = 0;
        int oldWidth = 0;
        int tabOn = 0;
        Handler handler = new Handler();
        int widthOfTabs = 0;
        DisabledHorizontalScrollView scroll;

        String[]tabs = {getContext().getString(R.string.transfer_list),getContext().getString(R.string.search_market)};
        ValueAnimator anim;

        /**
         * Set by the activity; index 0 scrolls to the transfer list and index 1 to the search
         * page.
         */
        Runnable[] runnables = new Runnable[2];
        boolean landscape;
        TinyDB tinyDB;

        private void init() {
            this.landscape = tinyDB.getMenuLandscape();
            anim = ValueAnimator.ofInt(0, 10);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(150);
            // Same 0-to-10 interpolation as the other strip: with 500 px tabs, moving to tab 1 at
            // v = 4 puts the underline at 4 * 500 / 10 = 200.
            anim.addUpdateListener(arg0 -> {
                selectedWidth = oldWidth + ((int) (anim.getAnimatedValue())) * ((newWidth - oldWidth)) / 10;
                invalidate();
            });
        }

        public ListMarketTabs(Context context) {
            super(context);
        }

        /**
         * As with TransferListTabs, only this constructor sets tinyDB and anim.
         */
        public ListMarketTabs(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinyDB = new TinyDB(mcontext);
            init();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < 2; i++) {
                    if (x > i * widthOfTabs && x < (i + 1) * widthOfTabs) {
                        if (tabOn != i) {
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = widthOfTabs * i;
                            tabOn = i;
                            anim.start();
                            handler.post(runnables[tabOn]);
                        }
                        return true;
                    }
                }
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                for (int i = 0; i < 2; i++) {
                    if (x > i * widthOfTabs && x < (i + 1) * widthOfTabs) {
                        if (tabOn != i) {
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = widthOfTabs * i;
                            tabOn = i;
                            anim.start();
                            handler.post(runnables[tabOn]);
                        }
                        return true;
                    }
                }
            }


            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Gray background, a black block behind the selected tab and a blue underline at the
            // animated position; both labels are drawn white.
            paint.setColor(gray1);
                canvas.drawRect(0, 0, widthOfTabs * 2, mheight, paint);
                paint.setColor(black);
                canvas.drawRect(widthOfTabs * tabOn, 0, widthOfTabs * (tabOn + 1), mheight, paint);

            paint.setColor(blue0);
            canvas.drawRect(selectedWidth, mheight * 13 / 14, selectedWidth +widthOfTabs, mheight, paint);
            for (int i = 0; i < 2; i++) {
                if (tabOn == i) {
                    paint.setColor(white);
                } else {
                    paint.setColor(white);
                }
                ListsAndArrays.setFontSize(paint,tabs[i],mheight/2,widthOfTabs*2/3);
                canvas.drawText(tabs[i], (widthOfTabs / 2) +(i * widthOfTabs) - (paint.measureText(tabs[i])) / 2, mheight / 2 + paint.getTextSize() / 3, paint);

            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Half the measured width per tab: 1000 px gives 500 px tabs.
            widthOfTabs = mwidth/2;
        }
    }

    /**
     * Row that measures itself at exactly three times the offered width and exactly the offered
     * height, leaving room for three viewport-wide pages side by side inside a horizontal scroll
     * view; offered 1080 px, it becomes 3240 px wide.
     */
    public static class TransferLinearLayout extends LinearLayout{

        public TransferLinearLayout(Context context) {
            super(context);
        }

        public TransferLinearLayout(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public TransferLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public TransferLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width*3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Same as TransferLinearLayout but twice the offered width, room for two pages: 1080 px
     * becomes 2160 px.
     */
    public static class TransferLinearLayout2 extends LinearLayout{

        public TransferLinearLayout2(Context context) {
            super(context);
        }

        public TransferLinearLayout2(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public TransferLinearLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public TransferLinearLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width*2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Full-screen price picker for listing one item. A translucent backdrop covers the view; an
     * inset panel shows the player's card, minus and plus around the price, a list button and a
     * back arrow, and tapping the price swaps in a numeric keypad with clear and close buttons.
     * Pressed states are flags set by onTouchEvent, and actions fire on release.
     */
    public static class TransferListPrice extends BasicView {

        /**
         * Set through setItem; listPlayer hands it to uploadNewBid along with the bid.
         */
        TransferItem item;
        /**
         * Inset of the panel from the view's left and top edges, computed in onMeasure.
         */
        int left = 0;
        int top;
        int halfHeight;
        /**
         * Pressed flag per keypad key, indexed [column][row]. Key (i, j) shows 1 + i + 3j, so row
         * 0 reads 1 2 3 and row 2 reads 7 8 9; in row 3 only column 1 is used, for 0, and slots
         * (0, 3) and (2, 3) are skipped everywhere.
         */
        private final boolean[][] numbers = new boolean[3][4];
        RectF [][] numberRects;

        private boolean plusDown = false;
        private boolean minusDown = false;
        private boolean searchDown= false;
        private boolean clearDown= false;
        private boolean checkDown = false;
        /**
         * True while the keypad replaces the buttons; set by releasing on the price box and
         * cleared by close.
         */
        private boolean textopen = false;
        private boolean backDown = false;
        /**
         * Price in coins, drawn as ANY when zero. The keypad and the plus and minus buttons edit
         * it, and listPlayer reads it through getPrice.
         */
        private int price = 0;

        RectF priceRect;
        RectF minusRect;
        RectF plusRect;
        RectF listRect;
        RectF backRect;

        RectF clearRect;
        RectF closeRect;

        /**
         * Full view size, kept before onMeasure shrinks mwidth and mheight to the inset panel; the
         * backdrop uses these.
         */
        int width;
        int height;

        /**
         * Floor set by setMinimumPrice; priceDown clamps to it and closing the keypad raises the
         * price to it.
         */
        int minimumPrice;

        boolean landscape = false;

        /**
         * Private shades used by this overlay's drawing; each is read from a differently numbered
         * colour resource, so check the mapping in the constructor before changing one.
         */
        private int gray1;
        private int gray2;
        private int gray3;
        private int gray4;
        private int gray5;

        private Player player;

        TransferListActivity activity;

        public TransferListPrice(Context context, AttributeSet attrs) {
            super(context, attrs);
            numberRects = new RectF[3][4];
            gray1 = ContextCompat.getColor(mcontext, R.color.gray3);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray4);
            gray3 = ContextCompat.getColor(mcontext, R.color.gray1);
            gray4 = ContextCompat.getColor(mcontext, R.color.grayButton);
            gray5 = ContextCompat.getColor(mcontext, R.color.whiteNew);
            Player.setResources(this);


            for(int j = 0;j<3;j++){
                for(int k = 0;k<4;k++){
                    numbers[j][k] = false;
                }
            }
        }
        /**
         * This constructor skips the colour lookups and Player.setResources, leaving the private
         * shades at 0.
         */
        public TransferListPrice(Context context) {
            super(context);
            numberRects = new RectF[3][4];
        }


        /**
         * Rounds p up to its band's step and uses the result as both the current price and the
         * floor. The card calls it with the quick sell value, so 1234 becomes 1300 (steps of 100
         * below 10,000) and the overlay opens at 1300.
         */
        public void setMinimumPrice(int p){
            this.price = p;
            roundPrice();
            this.minimumPrice = price;
        }

        /**
         * Draws one of two layouts picked by landscape; both use the inset panel size left in
         * mwidth and mheight by onMeasure, while width and height still span the whole view for
         * the backdrop.
         */
        @Override
        protected void onDraw(Canvas canvas) {

            paint.setColor(black);
            paint.setAlpha(190);
            // Translucent black over the whole view, alpha 190 of 255, dims the screen behind the
            // panel.
            canvas.drawRect(0,0,width,height,paint);
            if(landscape){
                // The purple background is clipped to the rounded card area built in onMeasure,
                // and the canvas is restored right after so later drawing is not clipped.
                canvas.save();
                canvas.clipPath(path);


                Drawable back = ContextCompat.getDrawable(mcontext, R.drawable.purple_background);

                int intrinsicwidth = back.getIntrinsicWidth();
                int intrinsicheight = back.getIntrinsicHeight();

                int choosewidth;
                int chooseheight;

                // Scales the background to cover the mwidth / 2 by mheight area without
                // distortion: if the area is relatively wider than the image, width is matched and
                // height overflows, otherwise height is matched. For a 400 x 300 area and a 100 x
                // 100 image, 400 * 100 > 300 * 100, so the image becomes 400 x 400.
                if((mwidth/2)*intrinsicheight>mheight*intrinsicwidth){
                    chooseheight = mwidth * intrinsicheight / 2 / intrinsicwidth;
                    choosewidth = mwidth / 2;}
                else{
                    choosewidth = mheight * intrinsicwidth / intrinsicheight;
                    chooseheight = mheight;
                }

                // Centres the scaled image on the area by shifting half the overflow on each axis;
                // in the example above it starts 50 px above the area's top.
                back.setBounds(this.left-(choosewidth-mwidth/2)/2,this.top-(chooseheight-mheight)/2,this.left+mwidth/2+(choosewidth-mwidth/2)/2,top+mheight+(chooseheight-mheight)/2);
                back.draw(canvas);
                canvas.restore();



                paint.setColor(white);
                // A rounded white rectangle plus a square one overlapping it leave the right part
                // of the panel white with rounded corners only on the right.
                canvas.drawRoundRect(left+mwidth*3/5,top+mheight*5/40,left+mwidth,top+mheight,10*dp,10*dp,paint);
                canvas.drawRect(left+mwidth*2/5,top+mheight*5/40,left+mwidth*4/5,top+mheight,paint);

                paint.setColor(gray2);

                    Drawable backArrow = ContextCompat.getDrawable(mcontext, R.drawable.back_arrow);
                    // Multiplying by white keeps the arrow's own colours and by black turns it
                    // black, so the arrow shows its colours only while pressed.
                    backArrow.setColorFilter(new PorterDuffColorFilter(backDown ? white : black, PorterDuff.Mode.MULTIPLY));
                    backArrow.setBounds((int)backRect.left,(int)backRect.top,(int)backRect.right,(int)backRect.bottom);
                    backArrow.draw(canvas);

                // Any exception from drawing the card, such as player still being null before
                // setItem, falls back to drawing an empty card in the same spot.
                try{
                    this.player.drawBigCard(mcontext,canvas,true,mwidth*16/50,mheight*3/4,left+width*2/50,top+mheight/8);
                }catch(Exception e){Player.drawBigEmptyCard(mcontext,canvas,mwidth*16/50,mheight*3/4,left+width*2/50,top+mheight/8);}

                paint.setColor(gray1);
                // Gray header band across the top of the right part, rounded only at the top right
                // corner, behind the player name.
                canvas.drawRoundRect(left+mwidth-30*dp,top,left+mwidth, top + 30*dp,10*dp,10*dp,paint);
                canvas.drawRect(left+mwidth*2/5,top,left+mwidth-10*dp, top + mheight/4,paint);
                canvas.drawRect(left+mwidth*2/5,top+10*dp,left+mwidth,top+mheight/4,paint);
                paint.setColor(white);
                paint.setTextSize(mheight/6);
                try {

                    // The name is centred at 7/10 of the panel width; with no player the exception
                    // is swallowed and no name is drawn.
                    canvas.drawText(player.cardName, left+mwidth * 7 / 10 - paint.measureText(player.cardName)/2, top + mheight * 7 / 40, paint);
                }catch (Exception e){}

                paint.setTextSize(mheight*11/100);
                // List button, pink while pressed.
                paint.setColor(searchDown ? pink:gray4);
                canvas.drawRoundRect(listRect,dp*3,dp*3,paint);
                paint.setColor(searchDown ? white:black);
                canvas.drawText(getContext().getString(R.string.TRANSFERLISTITEM),listRect.centerX()-paint.measureText(getContext().getString(R.string.TRANSFERLISTITEM))/2,listRect.centerY()+paint.getTextSize()*11/30,paint);


                // Keypad mode dims the whole panel and draws the keys over it; the price box, plus
                // and minus are painted after this block, so they stay visible on top.
                if(textopen) {
                    paint.setColor(black);
                    paint.setAlpha(210);
                    canvas.drawRect(left, top, left + mwidth, top + mheight, paint);

                    paint.setColor(white);
                    paint.setTextSize(mheight / 6);
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 4; j++) {
                            // Skips the unused bottom-row slots either side of 0, matching the
                            // rects left null in onMeasure.
                            if(i==0 || i==2){
                                if(j==3){
                                    continue;
                                }
                            }
                            paint.setColor(numbers[i][j] ? pink : white);
                            canvas.drawRoundRect(numberRects[i][j], 3 * dp, 3 * dp, paint);
                            paint.setColor(numbers[i][j] ? white : gray1);
                            if(j==3){
                                canvas.drawText("0", numberRects[i][j].centerX() - paint.measureText("0") / 2, numberRects[i][j].centerY() + paint.getTextSize() * 11 / 30, paint);
                            }
                            else{
                                // Every key label is centred using the width of "0"; key (2, 1) is
                                // labelled 1 + 2 + 3 = 6.
                                canvas.drawText(String.valueOf(1+i+j*3), numberRects[i][j].centerX() - paint.measureText("0") / 2, numberRects[i][j].centerY() + paint.getTextSize() * 11 / 30, paint);

                            }
                        }
                    }

                    paint.setTextSize(mheight*11/100);
                    paint.setColor(clearDown ? pink : white);
                    canvas.drawRoundRect(clearRect, 3 * dp, 3 * dp, paint);
                    paint.setColor(clearDown ? white : gray1);
                    canvas.drawText(getContext().getString(R.string.CLEAR), clearRect.centerX() - paint.measureText(getContext().getString(R.string.CLEAR)) / 2, clearRect.centerY() + paint.getTextSize() * 11 / 30, paint);

                    paint.setColor(checkDown ? pink : white);
                    canvas.drawRoundRect(closeRect, 3 * dp, 3 * dp, paint);
                    paint.setColor(checkDown ? white : gray1);
                    canvas.drawText(getContext().getString(R.string.CLOSE), closeRect.centerX() - paint.measureText(getContext().getString(R.string.CLOSE)) / 2, closeRect.centerY() + paint.getTextSize() * 11 / 30, paint);

                }

                paint.setColor(gray5);
                canvas.drawRect(priceRect,paint);
                paint.setTextSize(mheight*11/100);
                Drawable coinImg = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
                coinImg.setBounds(left+mwidth*40/50,top+mheight*21/40-mwidth/50,left+mwidth*42/50,top+mheight*21/40+mwidth/50);
                coinImg.draw(canvas);

                // A zero price is shown as ANY in a lighter gray when coinString gives "0".
                String s = ListsAndArrays.coinString(price);
                paint.setColor(gray1);
                if(s.equals("0")){
                    paint.setColor(gray2);
                    s = "ANY";
                }
                canvas.drawText(s,priceRect.left+mwidth/50,priceRect.centerY()+ paint.getTextSize()/3,paint);
                paint.setTextSize(mheight/5);
                paint.setColor(plusDown?pink:gray4);
                canvas.drawRect(plusRect,paint);
                paint.setColor(plusDown?white:gray3);
                canvas.drawText("+",plusRect.centerX()-paint.measureText("+")/2,plusRect.centerY()+ paint.getTextSize()/3,paint);
                paint.setColor(minusDown?pink:gray4);
                canvas.drawRect(minusRect,paint);
                paint.setColor(minusDown?white:gray3);
                canvas.drawText("-",minusRect.centerX()-paint.measureText("-")/2,minusRect.centerY()+ paint.getTextSize()/3,paint);

                paint.setColor(gray3);
                paint.setTextSize(mheight/10);
                // Caption above the price row, centred at 7/10 of the panel width.
                canvas.drawText(getContext().getString(R.string.buynowprice),left+mwidth*7/10 - paint.measureText(getContext().getString(R.string.buynowprice))/2,top+mheight*29/80,paint);

            }else{
                // Portrait: the card fills the top half of the panel and the controls the bottom
                // half. The background is fitted to cover a box one and a half panels wide and a
                // panel high starting at left, then clipped to the rounded card area from
                // onMeasure.
                canvas.save();
                canvas.clipPath(path);
                Drawable back = ContextCompat.getDrawable(mcontext, R.drawable.purple_background);

                int intrinsicwidth = back.getIntrinsicWidth();
                int intrinsicheight = back.getIntrinsicHeight();

                int choosewidth;
                int chooseheight;

                // Same cover test as landscape with a box width of 3 * mwidth / 2: for mwidth 600,
                // mheight 800 and a 100 x 100 image, 900 * 100 > 800 * 100, so it is drawn 900 x
                // 900.
                if(mwidth*3*intrinsicheight/2>mheight*intrinsicwidth){
                    chooseheight = 3*mwidth * intrinsicheight / 2 / intrinsicwidth;
                    choosewidth = 3 * mwidth / 2;}
                else{
                    choosewidth = mheight * intrinsicwidth / intrinsicheight;
                    chooseheight = mheight;
                }

                back.setBounds(this.left-(choosewidth-3*mwidth/2)/2,this.top-(chooseheight-mheight)/2,this.left+3*mwidth/2+(choosewidth-3*mwidth/2)/2,top+mheight+(chooseheight-mheight)/2);
                back.draw(canvas);
                canvas.restore();

                paint.setColor(white);
                // White rounded lower half with a gray band mheight / 8 tall at its top carrying
                // the name.
                canvas.drawRoundRect(left,top+halfHeight,left+mwidth,top+mheight,10*dp,10*dp,paint);
                paint.setColor(gray1);
                canvas.drawRect(left,top+halfHeight,left+mwidth,top+halfHeight+mheight/8,paint);
                paint.setColor(white);
                paint.setTextSize(mheight/12);
                try {
                    canvas.drawText(player.cardName, left+mwidth/2- paint.measureText(player.cardName)/2, top+halfHeight + mheight / 16+paint.getTextSize()/3, paint);
               }catch (Exception e){}
                    Drawable backArrow = ContextCompat.getDrawable(mcontext, R.drawable.back_arrow);
                    backArrow.setColorFilter(new PorterDuffColorFilter(backDown ? white : black, PorterDuff.Mode.MULTIPLY));
                    backArrow.setBounds((int)backRect.left,(int)backRect.top,(int)backRect.right,(int)backRect.bottom);
                    backArrow.draw(canvas);

                try {
                    this.player.drawBigCard(mcontext, canvas, true, mwidth, mheight / 2, left, top);
                }catch(Exception e){Player.drawBigEmptyCard(mcontext,canvas,mwidth,mheight/2,left,top);}

                paint.setTextSize(mheight*5/100);
                paint.setColor(searchDown ? pink:gray4);
                canvas.drawRoundRect(listRect,dp*3,dp*3,paint);
                paint.setColor(searchDown ? white:black);

                canvas.drawText(getContext().getString(R.string.TRANSFERLISTITEM),listRect.centerX()-paint.measureText(getContext().getString(R.string.TRANSFERLISTITEM))/2,listRect.centerY()+paint.getTextSize()*11/30,paint);


                // Keypad mode blacks out the card and the name band, whitens the lower half and
                // draws the keys over the top part; plus, minus and the price box are drawn
                // afterwards on top.
                if(textopen) {
                    paint.setColor(black);
                    canvas.drawRoundRect(left, top, left + mwidth, top + halfHeight+mheight/8, 10*dp, 10*dp, paint);
                    canvas.drawRect(left, top + halfHeight, left + mwidth, top + halfHeight + mheight / 8, paint);
                    paint.setColor(white);
                    canvas.drawRect(left, top + halfHeight + mheight / 8, left + mwidth,  top + halfHeight + 2*mheight / 8, paint);
                    canvas.drawRoundRect(left, top + halfHeight + mheight / 8, left + mwidth,  top + mheight, 10*dp,10*dp, paint);

                    paint.setTextSize(mheight / 12);
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 4; j++) {
                            if(i==0 || i==2){
                                if(j==3){
                                    continue;
                                }
                            }
                            paint.setColor(numbers[i][j] ? pink : white);
                            canvas.drawRoundRect(numberRects[i][j], 3 * dp, 3 * dp, paint);
                            paint.setColor(numbers[i][j] ? white : gray1  );
                            if(j==3){
                                canvas.drawText("0", numberRects[i][j].centerX() - paint.measureText("0") / 2, numberRects[i][j].centerY() + paint.getTextSize() * 11 / 30, paint);

                            }
                            else {
                                canvas.drawText(String.valueOf(1 + i + j * 3), numberRects[i][j].centerX() - paint.measureText("0") / 2, numberRects[i][j].centerY() + paint.getTextSize() * 11 / 30, paint);
                            }
                        }
                    }

                    paint.setTextSize(mheight*5/100);
                    paint.setColor(clearDown ? pink : gray4);
                    canvas.drawRoundRect(clearRect, 3*dp, 3*dp, paint);
                    paint.setColor(clearDown ? white : gray1);
                    canvas.drawText(getContext().getString(R.string.CLEAR), clearRect.centerX() - paint.measureText(getContext().getString(R.string.CLEAR)) / 2, clearRect.centerY() + paint.getTextSize() * 11 / 30, paint);

                    paint.setColor(checkDown ? pink : gray4);
                    canvas.drawRoundRect(closeRect, 3*dp, 3*dp, paint);
                    paint.setColor(checkDown ? white : gray1);
                    canvas.drawText(getContext().getString(R.string.CLOSE), closeRect.centerX() - paint.measureText(getContext().getString(R.string.CLOSE)) / 2, closeRect.centerY() + paint.getTextSize() * 11 / 30, paint);

                }

                paint.setColor(gray5);
                canvas.drawRect(priceRect,paint);
                paint.setTextSize(mheight*5/100);
                Drawable coinImg = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
                // The coin sits from 20/30 to 22/30 of the panel width, centred at 21/40 of the
                // lower half's height.
                coinImg.setBounds(left+mwidth*20/30,top+halfHeight+halfHeight*21/40-mwidth/30,left+mwidth*22/30,top+halfHeight+halfHeight*21/40+mwidth/30);
                coinImg.draw(canvas);

                String s = ListsAndArrays.coinString(price);
                paint.setColor(gray1);
                if(s.equals("0")){
                    paint.setColor(gray2);
                    s = "ANY";
                }
                canvas.drawText(s,priceRect.left+mwidth/50,priceRect.centerY()+ paint.getTextSize()/3,paint);
                paint.setTextSize(mheight/10);
                paint.setColor(plusDown?pink:gray4);
                canvas.drawRect(plusRect,paint);
                paint.setColor(plusDown?white:gray3);
                canvas.drawText("+",plusRect.centerX()-paint.measureText("+")/2,plusRect.centerY()+ paint.getTextSize()/3,paint);
                paint.setColor(minusDown?pink:gray4);
                canvas.drawRect(minusRect,paint);
                paint.setColor(minusDown?white:gray3);
                canvas.drawText("-",minusRect.centerX()-paint.measureText("-")/2,minusRect.centerY()+ paint.getTextSize()/3,paint);

                paint.setColor(gray3);
                paint.setTextSize(mheight/20);
                canvas.drawText(getContext().getString(R.string.buynowprice),left+mwidth/2 - paint.measureText(getContext().getString(R.string.buynowprice))/2,top+halfHeight+mheight*18/100,paint);

            }

        }

        /**
         * Pressed flags are set on down, tracked while moving and acted on at release. Minus and
         * plus are tested first in both modes; in keypad mode the keys, clear and close are tried
         * next, otherwise the list button and back arrow. Every event returns true, so the overlay
         * takes touches meant for the views behind it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(minusRect.contains(x,y)){
                        minusDown=true;
                        invalidate();
                    }else if(plusRect.contains(x,y)){
                        plusDown=true;
                        invalidate();

                    }else{
                        if(textopen){
                            for(int i=0;i<3;i++){
                                for(int j=0;j<4;j++){
                                    if(i==0 || i==2){
                                        if(j==3){
                                            continue;
                                        }
                                    }
                                    // The first key under the finger is pressed and the method
                                    // returns, so clear and close are not tested for this event.
                                    if(numberRects[i][j].contains(x,y)){
                                        numbers[i][j] = true;
                                        invalidate();
                                        return true;
                                    }
                                }
                            }

                            if(clearRect.contains(x,y)){
                                clearDown = true;
                                invalidate();
                                return true;
                            }

                            if(closeRect.contains(x,y)){
                                checkDown = true;
                                invalidate();
                                return true;
                            }

                        }else {

                            if(listRect.contains(x,y)){
                                searchDown = true;
                                invalidate();
                            }else if(backRect.contains(x,y)){
                                backDown = true;
                                invalidate();
                            }

                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // keep the pressed state in line with the control under the finger
                    if(minusRect.contains(x,y)){
                        if(!minusDown){
                            minusDown=true;
                            invalidate();
                        }
                    }else if(plusRect.contains(x,y)){
                        if(!plusDown){
                            plusDown=true;
                            invalidate();
                        }
                    }else{
                        if(minusDown){
                            minusDown=false;
                            invalidate();
                        }
                        if(plusDown){
                            plusDown=false;
                            invalidate();
                        }
                        if(textopen){
                            for(int i=0;i<3;i++){
                                for(int j=0;j<4;j++){
                                    if(i==0 || i==2){
                                        if(j==3){
                                            continue;
                                        }
                                    }
                                    // Returns as soon as a key is under the finger, before clear
                                    // and close are updated; keys visited earlier in the loop have
                                    // already been released.
                                    if(numberRects[i][j].contains(x,y)){
                                        if(!numbers[i][j]){
                                            numbers[i][j] = true;
                                            invalidate();
                                        }
                                        return true;
                                    }
                                    if(numbers[i][j]){
                                        numbers[i][j] = false;
                                        invalidate();
                                    }
                                }
                            }

                            if(clearRect.contains(x,y)){
                                if(!clearDown){
                                    clearDown = true;
                                    invalidate();
                                }
                            }else{
                                if(clearDown){
                                    clearDown = false;
                                    invalidate();
                                }
                                if(closeRect.contains(x,y)){
                                    if(!checkDown){
                                        checkDown = true;
                                        invalidate();
                                    }
                                }else if(checkDown){
                                    checkDown = false;
                                    invalidate();
                                }
                            }

                        }else if(backRect.contains(x,y)){
                            if(!backDown){
                                backDown = true;
                                invalidate();
                            }
                        }else{
                            if(backDown){
                                backDown = false;
                                invalidate();
                            }
                            if(listRect.contains(x,y)){
                                if(!searchDown){
                                    searchDown = true;
                                    invalidate();
                                }
                            }else if(searchDown){
                                searchDown = false;
                                invalidate();
                            }
                        }
                    }
                    break;
                // Release is where actions happen. Minus and plus step the price through priceDown
                // and priceUp before the mode checks, so they work in both modes.
                case MotionEvent.ACTION_UP:
                    if(minusDown){
                        minusDown=false;
                        priceDown();
                        invalidate();
                    }
                    if(plusDown){
                        plusDown=false;
                        priceUp();
                        invalidate();
                    }
                    if(textopen){
                        for(int i=0;i<3;i++){
                            for(int j=0;j<4;j++){
                                if(i==0 || i==2){
                                    if(j==3){
                                        continue;
                                    }
                                }
                                // The first pressed key appends its digit: price = price * 10 +
                                // digit, and 0 only multiplies. Typing 1, 2, 5 from 0 gives 1, 12,
                                // 125. Once price reaches 10,000,000 the digit is dropped but the
                                // key is still released.
                                if(numbers[i][j]){
                                    numbers[i][j] = false;
                                    if(price<10000000) {
                                        price*=10;
                                        if (j == 3) {

                                        } else {
                                            price+= 1 + i + j * 3;
                                        }
                                    }
                                    invalidate();
                                    // Returning after a digit leaves clear and close untouched for
                                    // this release.
                                    return true;
                                }
                            }
                        }

                        if(clearDown){
                            clearDown = false;
                            price = 0;
                            invalidate();
                        }

                        // Close leaves keypad mode, lifts the price to the floor if it is below,
                        // then rounds up to its band's step: with a floor of 1300, 1234 becomes
                        // 1300 and 12345 becomes 12500 (steps of 250 from 10,000 up to 50,000).
                        if(checkDown){
                            checkDown = false;
                            this.textopen = false;
                            if(price<this.minimumPrice){
                                price = this.minimumPrice;
                            }
                            roundPrice();
                            invalidate();
                        }


                    }else{
                        // Releasing on the back arrow hides the overlay; backDown is reset only in
                        // that case.
                        if(backRect.contains(x,y)){
                            backDown = false;
                            this.setVisibility(View.INVISIBLE);
                        }
                        // Releasing on the price box opens the keypad wherever the press began;
                        // otherwise a press that started on the list button submits the listing.
                        if (priceRect.contains(x, y)) {
                            this.textopen = true;
                            invalidate();
                        } else if(searchDown){
                            searchDown = false;
                            listPlayer();
                            invalidate();
                        }


                    }
                break;
            }
            return true;
        }

        /**
         * Adds the step of the band the price is in: 50 below 1000, 100 below 10,000, 250 below
         * 50,000, 500 below 100,000, then 1000. So 950 goes to 1000 and 1000 to 1100. Prices above
         * 10,000,000 are left as they are.
         */
        private void priceUp(){
            if(price>10000000){
                return;
            }
            else if(price<1000){
                price+=50;
                invalidate();
                return;
            }
            else if(price<10000){
                price+= 100;
                invalidate();
                return;
            }
            else if(price<50000){
                price+= 250;
                invalidate();
                return;
            }
            else if(price<100000){
                price+= 500;
                invalidate();
                return;
            }
            else{
                // This branch does not call invalidate itself; onTouchEvent invalidates after
                // priceUp returns.
                price+=1000;
                return;
            }
        }

        /**
         * Subtracts the step of the band the price is in, using <= so each step undoes the one
         * that reached it: 1000 goes back to 950 and 10,000 to 9900. The result is clamped to
         * minimumPrice, so with a floor of 1300, 1350 becomes 1300. Zero stays zero.
         */
        private void priceDown(){
            if(price==0 ){
                return;
            }
            else if(price<=1000) {
                price -= 50;
                if(price<this.minimumPrice){
                    price = this.minimumPrice;
                }
                invalidate();
                return;
            }
            else if(price<=10000){
                price-= 100;
                if(price<this.minimumPrice){
                    price = this.minimumPrice;
                }
                invalidate();
                return;
            }
            else if(price<=50000){
                price-= 250;
                if(price<this.minimumPrice){
                    price = this.minimumPrice;
                }
                invalidate();
                return;
            }
            else if(price<=100000){
                price-= 500;
                if(price<this.minimumPrice){
                    price = this.minimumPrice;
                }
                invalidate();
                return;
            }
            else {
                price -= 1000;
                if(price<this.minimumPrice){
                    price = this.minimumPrice;
                }
                invalidate();
                return;
            }
        }

        /**
         * Rounds up, never down, to a multiple of the band's step: 1234 becomes 1300, 49,990
         * becomes 50,000 and 0 stays 0. A result that crosses into the next band, like 50,000
         * here, is already a multiple of that band's step too.
         */
        private void roundPrice(){
            if(price<1000){
                price = price + (price%50==0 ? 0:50 - price%50);
            }
            else if(price<10000){
                price = price + (price%100==0 ? 0:100 - price%100);
            }
            else if(price<50000){
                price = price + (price%250==0 ? 0:250 - price%250);
            }
            else if(price<100000){
                price = price + (price%500==0 ? 0:500 - price%500);
            }
            else {
                price = price + (price%1000==0 ? 0:1000 - price%1000);
            }
        }

        /**
         * Looks the player up by the item's id on the calling thread; onDraw and listPlayer read
         * the resulting player.
         */
        public void setItem(TransferItem i){
            this.item = i;
            PlayerDatabase pd = MyApplication.get23PlayersDb();
            player = new Player(pd.playerDao().findByID(item.id));
        }

        /**
         * Rebuilds all touch and drawing geometry on each measure. width and height keep the full
         * size, then mwidth and mheight shrink by the inset on both sides. In landscape both
         * insets are mwidth / 15: a 1500 x 900 view gets left = top = 100 and a 1300 x 700 panel.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // addRoundRect appends to the path, so it is reset first; otherwise every measure pass
            // would add another shape to the clip.
            path.reset();
            if(landscape){
                this.top = mwidth/15;
                this.left = mwidth/15;
                width = mwidth;
                height = mheight;
                mheight-=top*2;
                mwidth-=left*2;
                // Landscape rects are fractions of the panel: the card takes the left part, and
                // the price row sits between 16/40 and 26/40 of the height with minus, price box
                // and plus side by side from 22/50 to 48/50 of the width.
                plusRect = new RectF(left+mwidth*43/50,top+mheight*16/40,left+mwidth*48/50,top+mheight*26/40);
                minusRect = new RectF(left+mwidth*22/50,top+mheight*16/40,left+mwidth*27/50,top+mheight*26/40);
                listRect = new RectF(left+mwidth*22/50,top+mheight*28/40,left+mwidth*48/50,top+mheight*38/40);
                backRect = new RectF(left + mwidth / 50, top + mwidth / 50, left + mwidth * 4 / 50, top + mwidth * 4 / 50);
                clearRect = new RectF(left+mwidth*44/100,top+mheight*28/40,left+mwidth*69/100,top+mheight*38/40);
                closeRect = new RectF(left+mwidth*71/100,top+mheight*28/40,left+mwidth*96/100,top+mheight*38/40);
                priceRect = new RectF(left + mwidth * 27 / 50, top + mheight * 16 / 40, left + mwidth * 43 / 50, top + mheight * 26 / 40);
                // Key size and spacing: with a 1300 x 700 panel, keys are 1300 * 16 / 150 = 138 px
                // wide and 700 / 4 - 1300 / 40 = 143 px tall, with 26 px gaps.
                int squareHeight = (mheight/4 - mwidth/40);
                int squareWidth = mwidth*16/150;
                int squareBufferX = mwidth/50;
                int squareBufferY = squareBufferX;
                for(int i=0;i<3;i++){
                    for(int j=0;j<4;j++){
                        if(i==0 || i==2){
                            if(j==3){
                                continue;
                            }
                        }
                        // Key (i, j) starts one gap plus i keys and i gaps in from the left and
                        // likewise down from the top; in the example, column 1 spans left + 190 to
                        // left + 328.
                        numberRects[i][j] = new RectF(left+squareBufferX*(1+i)+i*squareWidth, top+squareBufferY*(1+j)+j*squareHeight, left+squareBufferX*(1+i)+(1+i)*squareWidth, top+squareBufferY*(1+j)+(1+j)*squareHeight);
                    }
                }
                // Clip area for the background: the panel's left half, with rounded corners.
                path.addRoundRect(left,top,left+mwidth/2,top+mheight,10*dp,10*dp, Path.Direction.CW);
            }
            else {
                // Portrait insets are mwidth / 15 on the sides and mheight / 10 at top and bottom.
                // halfHeight splits the panel, and every control in the lower half is placed in
                // fractions of halfHeight below top + halfHeight.
                this.left = mwidth / 15;
                this.top = mheight / 10;
                width = mwidth;
                height = mheight;
                mheight -= top * 2;
                mwidth -= left * 2;
                halfHeight = mheight / 2;
                minusRect = new RectF(left + mwidth * 2 / 30, top + halfHeight + halfHeight * 16 / 40, left + mwidth * 7 / 30, top + halfHeight + halfHeight * 26 / 40);
                plusRect = new RectF(left + mwidth * 23 / 30, top + halfHeight + halfHeight * 16 / 40, left + mwidth * 28 / 30, top + halfHeight + halfHeight * 26 / 40);
                listRect = new RectF(left + mwidth * 2 / 30, top + halfHeight + halfHeight * 28 / 40, left + mwidth * 28 / 30, top + halfHeight + halfHeight * 38 / 40);
                backRect = new RectF(left + mwidth / 25, top + mwidth / 25, left + mwidth * 4 / 25, top + mwidth * 4 / 25);
                clearRect = new RectF(left + mwidth * 4 / 60, top + halfHeight + halfHeight * 28 / 40, left + mwidth * 28 / 60, top + halfHeight + halfHeight * 38 / 40);
                closeRect = new RectF(left + mwidth * 32 / 60, top + halfHeight + halfHeight * 28 / 40, left + mwidth * 56 / 60, top + halfHeight + halfHeight * 38 / 40);
                priceRect = new RectF(left + mwidth * 7 / 30, top + halfHeight + halfHeight * 16 / 40, left + mwidth * 23 / 30, top + halfHeight + halfHeight * 26 / 40);
                // Keys cover the upper half: for a 900 px wide panel they are 240 px wide with 45
                // px gaps.
                int squareHeight = (halfHeight / 4 - mwidth / 40);
                int squareWidth = mwidth*4/15;
                int squareBufferX = mwidth/20;
                int squareBufferY = squareBufferX;
                for(int i=0;i<3;i++){
                    for(int j=0;j<4;j++){
                        if(i==0 || i==2){
                            if(j==3){
                                continue;
                            }
                        }
                        numberRects[i][j] = new RectF(left+squareBufferX*(1+i)+i*squareWidth, top+squareBufferY*(1+j)+j*squareHeight, left+squareBufferX*(1+i)+(1+i)*squareWidth, top+squareBufferY*(1+j)+(1+j)*squareHeight);
                    }
                }
                // Clip area runs from the top down to three quarters of the panel height, covering
                // the card and the top of the lower half.
                path.addRoundRect(left, top, left + mwidth, top + halfHeight * 3/2, 10 * dp, 10 * dp, Path.Direction.CW);
            }
        }

        public int getPrice(){
            return this.price;
        }

        /**
         * Stores the value as given, without rounding or clamping; the card sets 0 here before
         * setMinimumPrice overwrites it.
         */
        public void setPrice(int Price){
            this.price = Price;
        }

        /**
         * Offline it only shows a toast and leaves the overlay open. Online it builds a bid from
         * the signed-in user's email, the player's id, club, league, nation and position and the
         * chosen price, and uploads it with the item; any exception there, such as having no
         * signed-in user, shows the login toast instead. Either way the overlay is then hidden.
         */
        public void listPlayer() {
            if (isOnline()) {
                try {
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    FirebaseBid bid = new FirebaseBid(user.getEmail(), player.id, getPrice(), player.club, player.league, player.nation, player.position);
                    bid.uploadNewBid(activity, item);
                }catch(Exception e){
                    Toast.makeText(getContext(),"LOGIN TO USE THIS FEATURE",Toast.LENGTH_SHORT).show();
                }
                this.setVisibility(INVISIBLE);
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.connect_to_use), Toast.LENGTH_SHORT).show();
             }
        }
    }

    /**
     * One row of a transfer page. Collapsed, it shows the player's name, type and state strip; a
     * tap expands it to show buttons for its type, and only one card stays open because opening
     * walks otherCards and closes every card first. Actions write to TinyDB and then rebuild the
     * activity's lists.
     */
    public static class TransferCardView extends BasicView{
        /**
         * Shared database handle, fetched by the first card constructed.
         */
        static PlayerDatabase pd;

        int type = 0; // 0 = available  1 = selling, 2 = sold
        Player player;
        TransferItem transferItem;
        FirebaseBid bid;
        /**
         * Expanded state; onMeasure picks the larger size and the button rects from it, so each
         * change must be followed by requestLayout.
         */
        boolean open;

        /**
         * Coloured strip drawn along the top in the colour of the card's state; rebuilt in
         * onMeasure for the current size.
         */
        Path overlayPath = new Path();

        /**
         * Button areas, created only while measuring an open card; they stay null until the card
         * is first measured open, and onTouchEvent tests them only when open.
         */
        RectF listRect;
        RectF quickSellRect;
        RectF toClubRect;
        RectF removeRect;

        boolean listDown;
        boolean quickSellDown;
        boolean toClubDown;
        boolean removeDown;

        TransferListActivity activity;
        TinyDB tinyDB;
        boolean landscape;
        TransferListPrice priceView;
        Drawable coinImg;

        /**
         * Every card built by the Context constructor, across all activities; used to close the
         * others when one opens. updateLists clears it and onDestroy drops this activity's cards.
         */
        static ArrayList<TransferCardView> otherCards = new ArrayList<>();


        /**
         * Registers itself in otherCards and loads its own copy of the coin image.
         */
        public TransferCardView(Context context) {
            super(context);
            tinyDB = new TinyDB(mcontext);
            landscape = tinyDB.getMenuLandscape();
            otherCards.add(this);
            if(pd==null){
                pd = MyApplication.get23PlayersDb();
            }
            coinImg = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
         }


        /**
         * This constructor sets none of tinyDB, pd or coinImg and adds no registry entry.
         */
        public TransferCardView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Finds the player on the calling thread. For available cards a nonzero price is drawn as
         * the price an earlier listing expired at; 0 marks one never listed.
         */
        public void setTransferItem(TransferItem transferItem) {
            this.transferItem = transferItem;
            player = new Player(pd.playerDao().findByID(transferItem.id));
            price = transferItem.price;
        }

        public void setFireBaseBid(FirebaseBid bid){
            this.bid = bid;
            player = new Player(pd.playerDao().findByID(bid.card));
            // The bid's price is narrowed to int for display.
            price = (int)bid.price;
        }

        /**
         * Shown price in coins, from setTransferItem or setFireBaseBid.
         */
        int price;

        /**
         * Acts only on sold cards; the lists are rebuilt only when TinyDB reports the item was
         * removed, and that rebuild discards this card.
         */
        public void removeFromSoldList(){
            if(type!=2){return;}
            if(tinyDB.removeFromSoldList(transferItem)){
                if(activity!=null){
                    activity.updateLists();
                }
            }
        }

        /**
         * Only available cards: once the item is removed from the transfer list, its player id is
         * stored through putPlayer and the pages are rebuilt.
         */
        public void sendToClub(){
            if(type!=0){return;}
            if(tinyDB.removeFromTransferList(transferItem)){
                tinyDB.putPlayer(transferItem.id);
                if(activity!=null){
                    activity.updateLists();
                }
            }
        }

        /**
         * Only available cards: once the item is removed, the player's quickSellPrice is added to
         * the coins before the rebuild, so a removal that fails pays nothing.
         */
        public void quickSell(){
            if(type!=0){return;}
            if(tinyDB.removeFromTransferList(transferItem)){
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(player));
                if(activity!=null){
                    activity.updateLists();
                }
            }
        }

        /**
         * Four layouts from landscape and open. The strip colour marks the state: orange selling,
         * green sold, red for an available item with an expired price and blue for one never
         * listed. Open cards add the buttons for their type; prices appear on open cards and on
         * collapsed portrait ones. typeString is null for a card type missing from cardTypesHash,
         * and then the type line is skipped.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            String typeString = ListsAndArrays.cardTypesHash.get(this.player.cardType);
            if(landscape){
                if(open){
                    paint.setColor(down ? blue0 : white2);
                    canvas.drawRect(0, 0, mwidth, mheight, paint);

                    // Name sized by ListsAndArrays.setFontSize to at most a ninth of the height
                    // and 38/80 of the width, the text column of an open landscape card.
                    ListsAndArrays.setFontSize(paint,player.cardName,mheight/9,mwidth*38/80);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName,mwidth/40,mheight*6/40,paint);


                    if (typeString != null) {
                        paint.setColor(gray0);
                        ListsAndArrays.setFontSize(paint,typeString,mheight/12,mwidth*38/80);

                        canvas.drawText(typeString, mwidth/40,mheight*10/40, paint);
                    }


                    switch(this.type) {
                        case 1:
                            paint.setColor(orange);
                            canvas.drawPath(overlayPath, paint);
                            paint.setColor(gray0);
                            paint.setTextSize(mheight/15);
                            canvas.drawText("SELLING FOR:  ", mwidth / 2 + mwidth / 30, mheight * 5 / 40, paint);
                            paint.setColor(gray2);
                            String s = ListsAndArrays.coinString( price)+" ";
                            canvas.drawText(s,mwidth / 2 + mwidth / 30, mheight * 8 / 40, paint);

                            // The coin is a square 22/30 of the text size wide placed right after
                            // the measured price text, its bottom on the baseline; with 30 px text
                            // it is 22 px across.
                            coinImg.setBounds((int)(mwidth*16/30 + paint.measureText(s)), (int)(mheight * 8 / 40 - 22*paint.getTextSize()/30 ), (int)(mwidth*16/30 + paint.measureText(s)+22*paint.getTextSize()/30), mheight * 8 / 40 );
                            coinImg.draw(canvas);

                            paint.setColor(gray0);
                            canvas.drawText("TIME REMAINING:", mwidth / 2 + mwidth / 30, mheight * 13 / 40, paint);
                            paint.setColor(gray2);
                            canvas.drawText(FirebaseBid.formatHoursLeft(bid), mwidth / 2 + mwidth / 30, mheight * 16 / 40, paint);

                            break;
                        case 2:
                            paint.setColor(green4);
                            canvas.drawPath(overlayPath, paint);

                            paint.setColor(gray0);
                            paint.setTextSize(mheight/15);
                            canvas.drawText("SOLD FOR:  ", mwidth / 2 + mwidth / 30, mheight * 5 / 40, paint);
                            paint.setColor(gray2);
                            String s2 = ListsAndArrays.coinString( price)+" ";
                            canvas.drawText(s2,mwidth / 2 + mwidth / 30, mheight * 8 / 40, paint);

                            coinImg.setBounds((int)(mwidth*16/30 + paint.measureText(s2)), (int)(mheight * 8 / 40 - 22*paint.getTextSize()/30 ), (int)(mwidth*16/30 + paint.measureText(s2)+22*paint.getTextSize()/30), mheight * 8 / 40 );
                            coinImg.draw(canvas);

                            paint.setColor( removeDown ? blue0:white);
                            canvas.drawRoundRect(removeRect,3*dp,5*dp,paint);
                            paint.setColor(gray2);
                            // Label fitted within 16/30 of the button's height and four fifths of
                            // its width.
                            ListsAndArrays.setFontSize(paint,"REMOVE ITEM",(int)(removeRect.height()*16/30),(int)(removeRect.width()*4/5));
                            canvas.drawText("REMOVE ITEM", removeRect.centerX()-paint.measureText("REMOVE ITEM")/2,  removeRect.centerY()+paint.getTextSize()/3, paint);

                            break;
                        case 0:
                            if(price!=0) {
                                paint.setColor(red0);
                                canvas.drawPath(overlayPath, paint);

                                paint.setColor(gray0);
                                paint.setTextSize(mheight/15);
                                canvas.drawText("EXPIRED AT:  ", mwidth / 2 + mwidth / 30, mheight * 4 / 40, paint);
                                paint.setColor(gray2);
                                String s3 = ListsAndArrays.coinString(price)+" ";
                                canvas.drawText(s3,mwidth / 2 + mwidth / 30, mheight * 7 / 40, paint);
                                coinImg.setBounds((int)(mwidth*16/30 + paint.measureText(s3)), (int)(mheight * 7 / 40 - 22*paint.getTextSize()/30 ), (int)(mwidth*16/30 + paint.measureText(s3)+22*paint.getTextSize()/30), mheight * 7 / 40 );
                                coinImg.draw(canvas);

                            }
                            else{
                                paint.setColor(blue0);
                                canvas.drawPath(overlayPath, paint);
                            }
                            paint.setColor( listDown ? blue0:white);
                            canvas.drawRoundRect(listRect,3*dp,5*dp,paint);
                            paint.setColor(toClubDown ? blue0:white);
                            canvas.drawRoundRect(toClubRect,3*dp,5*dp,paint);
                            paint.setColor(quickSellDown ? blue0:white);
                            canvas.drawRoundRect(quickSellRect,3*dp,5*dp,paint);

                            paint.setColor(gray2);
                            ListsAndArrays.setFontSize(paint,"SEND TO CLUB",(int)(toClubRect.height()*2/3),(int)(toClubRect.width()*4/5));
                            canvas.drawText("SEND TO CLUB", toClubRect.centerX()-paint.measureText("SEND TO CLUB")/2,  toClubRect.centerY()+paint.getTextSize()/3, paint);
                            canvas.drawText("LIST ITEM",listRect.centerX()-paint.measureText("LIST ITEM")/2, listRect.centerY()+ paint.getTextSize()/3,paint);
                            String s4 = "("+ListsAndArrays.coinString(ListsAndArrays.quickSellPrice(this.player))+")";
                            // QUICK SELL is drawn with its baseline on the button's centre and the
                            // amount one text height lower, giving two lines.
                            canvas.drawText("QUICK SELL", quickSellRect.centerX() - paint.measureText("QUICK SELL")/2,  quickSellRect.centerY(), paint);
                            canvas.drawText(s4, quickSellRect.centerX() - paint.measureText(s4)/2,  quickSellRect.centerY()+paint.getTextSize(), paint);

                            break;
                    }

                    // In an open landscape card the player card fills the left half, starting a
                    // third of the way down.
                    if(player!=null){player.drawBigCard(mcontext,canvas,true,mwidth/2,mheight*2/3,0,mheight/3);}

                    paint.setColor(white2);

                    // Thin white2 strip at the right edge separates neighbouring cards.
                    canvas.drawRect(mwidth*159/160, 0, mwidth, mheight, paint);


                }else{
                    // Collapsed landscape cards are highlighted blue while pressed and show the
                    // name, type, strip and card image, with no price or buttons.
                    paint.setColor(down ? blue0 : white);
                    canvas.drawRect(0, 0, mwidth, mheight, paint);
                    paint.setColor(white2);
                    canvas.drawRect(mwidth*199/200, 0, mwidth, mheight, paint);

                    ListsAndArrays.setFontSize(paint,player.cardName,mheight/9,mwidth*38/40);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName,mwidth/40,mheight*6/40,paint);


                    if (typeString != null) {
                        paint.setColor(gray0);
                        ListsAndArrays.setFontSize(paint,typeString,mheight/12,mwidth*38/40);

                        canvas.drawText(typeString, mwidth/40,mheight*10/40, paint);
                    }

                    switch(this.type) {
                        case 1:
                            paint.setColor(orange);
                            canvas.drawPath(overlayPath, paint);
                            break;
                        case 2:
                            paint.setColor(green4);
                            canvas.drawPath(overlayPath, paint);
                            break;
                        case 0:
                            if(price!=0) {
                                paint.setColor(red0);
                                canvas.drawPath(overlayPath, paint);
                            }
                            else{
                                paint.setColor(blue0);
                                canvas.drawPath(overlayPath, paint);
                            }
                            break;
                    }


                    if(player!=null){player.drawBigCard(mcontext,canvas,true,mwidth,mheight*2/3,0,mheight/3);}

                    paint.setColor(white2);
                    canvas.drawRect(mwidth*99/100, 0, mwidth, mheight, paint);

                }
            }else{

                if(open){

                    // Open portrait card: the player card takes the left quarter and the text
                    // starts at a third of the width.
                    paint.setColor(down ? blue0 : white2);
                    canvas.drawRect(0, 0, mwidth, mheight, paint);

                    paint.setTextSize(mheight / 8);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName, mwidth / 3, mheight *12/ 80, paint);

                    if (typeString != null) {
                        paint.setColor(gray0);
                        paint.setTextSize(mheight/10);
                        canvas.drawText(typeString, mwidth / 3, mheight * 21 / 80, paint);

                    }
                    switch(this.type) {
                        case 1:
                            paint.setColor(orange);
                            canvas.drawPath(overlayPath, paint);

                            paint.setColor(gray0);
                            paint.setTextSize(mheight/10);
                            canvas.drawText("SELLING FOR: ", mwidth / 3, mheight * 32 / 80, paint);
                            paint.setColor(gray2);
                            // gap is the x just past the label and amount plus a small margin,
                            // measured at the current text size, so the coin follows the amount
                            // however long it is.
                            int gap = mwidth/3 + (int)paint.measureText("SELLING FOR: "+ListsAndArrays.coinString(price)) + mwidth/80;
                            canvas.drawText(ListsAndArrays.coinString(price), mwidth/3 + paint.measureText("SELLING FOR: "), mheight * 32 / 80, paint);
                            coinImg.setBounds(gap, (int)(mheight * 32 / 80 - 22*paint.getTextSize()/30 ), gap+(int)(22*paint.getTextSize()/30), mheight * 32 / 80 );
                            coinImg.draw(canvas);

                            paint.setColor(gray0);
                            paint.setTextSize(mheight/10);
                            canvas.drawText("TIME REMAINING: ", mwidth / 3, mheight * 42 / 80, paint);
                            paint.setColor(gray2);
                            canvas.drawText(FirebaseBid.formatHoursLeft(bid), mwidth / 3+paint.measureText("TIME REMAINING: "), mheight * 42 / 80, paint);
                            break;
                        case 2:

                            paint.setColor(green4);
                            canvas.drawPath(overlayPath, paint);

                            paint.setColor(gray0);
                            paint.setTextSize(mheight/10);
                            canvas.drawText("SOLD FOR: ", mwidth / 3, mheight * 32 / 80, paint);
                            paint.setColor(gray2);
                            int gap2 = mwidth/3 + (int)paint.measureText("SOLD FOR: "+ListsAndArrays.coinString(price)) + mwidth/80;
                            canvas.drawText(ListsAndArrays.coinString(price), mwidth/3 + paint.measureText("SOLD FOR: "), mheight * 32 / 80, paint);
                            coinImg.setBounds(gap2, (int)(mheight * 32 / 80 - 22*paint.getTextSize()/30 ), gap2+(int)(22*paint.getTextSize()/30), mheight * 32 / 80 );
                            coinImg.draw(canvas);

                            paint.setColor( removeDown ? blue0:white);
                            canvas.drawRoundRect(removeRect,3*dp,5*dp,paint);
                            paint.setColor(gray2);
                            ListsAndArrays.setFontSize(paint,"REMOVE ITEM",(int)(removeRect.height()*16/30),(int)(removeRect.width()));
                            canvas.drawText("REMOVE ITEM", removeRect.centerX()-paint.measureText("REMOVE ITEM")/2,  removeRect.centerY()+paint.getTextSize()/3, paint);
                            break;
                        case 0:
                            if(price!=0) {
                                paint.setColor(red0);
                                canvas.drawPath(overlayPath, paint);
                                paint.setColor(gray0);
                                paint.setTextSize(mheight/10);
                                canvas.drawText("EXPIRED AT: ", mwidth / 3, mheight * 32 / 80, paint);
                                paint.setColor(gray2);
                                int gap3 = mwidth/3 + (int)paint.measureText("EXPIRED AT: "+ListsAndArrays.coinString(price)) + mwidth/80;
                                canvas.drawText(ListsAndArrays.coinString(price), mwidth/3 + paint.measureText("EXPIRED AT: "), mheight * 32 / 80, paint);
                                coinImg.setBounds(gap3, (int)(mheight * 32 / 80 - 22*paint.getTextSize()/30 ), gap3+(int)(22*paint.getTextSize()/30), mheight * 32 / 80 );
                                coinImg.draw(canvas);

                            }
                            else{
                                paint.setColor(blue0);
                                canvas.drawPath(overlayPath, paint);
                            }
                            paint.setColor( listDown ? blue0:white);
                            canvas.drawRoundRect(listRect,3*dp,5*dp,paint);
                            paint.setColor(toClubDown ? blue0:white);
                            canvas.drawRoundRect(toClubRect,3*dp,5*dp,paint);
                            paint.setColor(quickSellDown ? blue0:white);
                            canvas.drawRoundRect(quickSellRect,3*dp,5*dp,paint);

                            paint.setColor(gray2);
                            ListsAndArrays.setFontSize(paint,"LIST ITEM",(int)(listRect.height()*19/30),(int)(listRect.width()));
                            canvas.drawText("LIST ITEM", listRect.centerX()-paint.measureText("LIST ITEM")/2,  listRect.centerY()+paint.getTextSize()/3, paint);

                            ListsAndArrays.setFontSize(paint,"SEND TO CLUB",(int)(toClubRect.height()*2/3),(int)(toClubRect.width()*4/5));
                            canvas.drawText("SEND TO CLUB", toClubRect.centerX()-paint.measureText("SEND TO CLUB")/2,  toClubRect.centerY()+paint.getTextSize()/3, paint);

                            String s5 = "("+ListsAndArrays.coinString(ListsAndArrays.quickSellPrice(this.player))+")";
                            canvas.drawText("QUICK SELL", quickSellRect.centerX() - paint.measureText("QUICK SELL")/2,  quickSellRect.centerY(), paint);
                            canvas.drawText(s5, quickSellRect.centerX() - paint.measureText(s5)/2,  quickSellRect.centerY()+paint.getTextSize(), paint);
                            break;
                    }
                    // The card drawing sits in the left quarter over the full height; a thin strip
                    // along the bottom separates rows.
                    if(player!=null){player.drawBigCard(mcontext,canvas,true,mwidth/4,mheight,0,0);}
                    paint.setColor(white2);
                    canvas.drawRect(0, mheight*119/120, mwidth, mheight, paint);

                }else{
                // Collapsed portrait card: text sized to its shorter height, a price line for
                // every state except a never-listed item, and a small card image in the left
                // quarter.
                paint.setColor(down ? blue0 : white);
                canvas.drawRect(0, 0, mwidth, mheight, paint);

                paint.setTextSize(mheight / 4);
                paint.setColor(gray2);
                canvas.drawText(player.cardName, mwidth / 3, mheight * 12 / 40, paint);

                if (typeString != null) {
                    paint.setColor(gray0);
                    paint.setTextSize(mheight/5);
                    canvas.drawText(typeString, mwidth / 3, mheight * 21 / 40, paint);

                }
                switch(this.type) {
                    case 1:
                        paint.setColor(orange);
                        canvas.drawPath(overlayPath, paint);

                        paint.setColor(gray0);
                        paint.setTextSize(mheight/5);
                        canvas.drawText("SELLING FOR: ", mwidth / 3, mheight * 32 / 40, paint);
                        paint.setColor(gray2);
                        int gap = mwidth/3 + (int)paint.measureText("SELLING FOR: "+ListsAndArrays.coinString(price)) + mwidth/80;
                        canvas.drawText(ListsAndArrays.coinString(price), mwidth/3 + paint.measureText("SELLING FOR: "), mheight * 32 / 40, paint);
                        coinImg.setBounds(gap, (int)(mheight * 32 / 40 - 22*paint.getTextSize()/30 ), gap+(int)(22*paint.getTextSize()/30), mheight * 32 / 40 );
                        coinImg.draw(canvas);
                        break;
                    case 2:

                        paint.setColor(green4);
                        canvas.drawPath(overlayPath, paint);

                        paint.setColor(gray0);
                        paint.setTextSize(mheight/5);
                        canvas.drawText("SOLD FOR: ", mwidth / 3, mheight * 32 / 40, paint);
                        paint.setColor(gray2);
                        int gap2 = mwidth/3 + (int)paint.measureText("SOLD FOR: "+ListsAndArrays.coinString(price)) + mwidth/80;
                        canvas.drawText(ListsAndArrays.coinString(price), mwidth/3 + paint.measureText("SOLD FOR: "), mheight * 32 / 40, paint);
                        coinImg.setBounds(gap2, (int)(mheight * 32 / 40 - 22*paint.getTextSize()/30 ), gap2+(int)(22*paint.getTextSize()/30), mheight * 32 / 40 );
                        coinImg.draw(canvas);
                        break;
                    case 0:
                        if(price!=0) {
                            paint.setColor(red0);
                            canvas.drawPath(overlayPath, paint);
                            paint.setColor(gray0);
                            paint.setTextSize(mheight/5);
                            canvas.drawText("EXPIRED AT: ", mwidth / 3, mheight * 32 / 40, paint);
                            paint.setColor(gray2);
                            int gap3 = mwidth/3 + (int)paint.measureText("EXPIRED AT: "+ListsAndArrays.coinString(price)) + mwidth/80;
                            canvas.drawText(ListsAndArrays.coinString(price), mwidth/3 + paint.measureText("EXPIRED AT: "), mheight * 32 / 40, paint);
                            coinImg.setBounds(gap3, (int)(mheight * 32 / 40 - 22*paint.getTextSize()/30 ), gap3+(int)(22*paint.getTextSize()/30), mheight * 32 / 40 );
                            coinImg.draw(canvas);

                        }
                        else{
                            paint.setColor(blue0);
                            canvas.drawPath(overlayPath, paint);
                        }
                        break;
                }
                if(player!=null){player.drawSmallCard(mcontext,canvas,true,mwidth/4,mheight,0,0,true);}
                paint.setColor(white2);
                canvas.drawRect(0, mheight*59/60, mwidth, mheight, paint);

            }
            }



        }

        /**
         * No move events are handled, so a button pressed on down fires on up wherever the finger
         * is lifted. On an open card only the buttons of its type react and a press elsewhere does
         * nothing; a closed card sets down and opens on release. Cancel clears every pressed flag.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(open){
                    if(type==0) {
                        if (quickSellRect.contains(touchX, touchY)) {
                            quickSellDown = true;
                            invalidate();
                            return true;
                        }
                        if (toClubRect.contains(touchX, touchY)) {
                            toClubDown = true;
                            invalidate();
                            return true;
                        }
                        if (listRect.contains(touchX, touchY)) {
                            listDown = true;
                            invalidate();
                            return true;
                        }
                    }
                    if(type==2){
                        if (removeRect.contains(touchX, touchY)) {
                            removeDown = true;
                            invalidate();
                            return true;
                        }
                    }
                }else {
                    down = true;
                    invalidate();
                }

            }
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if(open){
                    if(listDown ){
                        listDown = false;
                        invalidate();
                    }
                    if(quickSellDown ){
                        quickSellDown = false;
                        invalidate();
                    }
                    if(toClubDown ){
                        toClubDown = false;
                        invalidate();
                    }
                    if(removeDown ){
                        removeDown = false;
                        invalidate();
                    }
                }
                if(down) {
                    down = false;
                    invalidate();
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                if(open){
                    if(type==0) {
                        if (listDown) {
                            listDown = false;
                            invalidate();
                            if (isOnline()) {
                                // Prepares the shared overlay: item and player first, then price
                                // 0, then setMinimumPrice, which raises the price to the rounded
                                // quick sell value, before showing it.
                                priceView.setItem(transferItem);
                                priceView.setPrice(0);
                                priceView.setMinimumPrice(ListsAndArrays.quickSellPrice(player));
                                priceView.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(mcontext,"GO ONLINE TO TRANSFER LIST PLAYERS",Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        }
                        if (quickSellDown) {
                            quickSellDown = false;
                            // quickSell changes the coin total, so the header is redrawn as well.
                            quickSell();
                            activity.header.invalidate();
                            invalidate();
                            return true;
                        }
                        if (toClubDown) {
                            toClubDown = false;
                            sendToClub();
                            invalidate();
                            return true;
                        }
                    }
                    if(type==2){
                        if (removeDown) {
                            removeDown = false;
                            removeFromSoldList();
                            invalidate();
                            return true;
                        }
                    }
                }
                // Opening a card: every card in otherCards, this one included, is closed and asked
                // to remeasure, then this one is set open, and requestLayout remeasures it at the
                // expanded size.
                if(down){
                    down = false;
                    invalidate();
                    if(!open){
                        for(TransferCardView card : otherCards){
                            card.open = false;
                            card.requestLayout();
                        }
                        open = true;
                    }
                    requestLayout();
                }

        }

            return true;
        }
        /**
         * Size follows the orientation: in landscape the height is given and the width derived, in
         * portrait the reverse. A 500 px tall landscape card is 600 px wide open and 300 px
         * closed; a 1000 px wide portrait card is 500 px tall open and 250 px closed. The strip
         * and, when open, the buttons are built from mwidth and mheight as they stand after
         * super.onMeasure.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            if(landscape){
                mheight = MeasureSpec.getSize(heightMeasureSpec);
                if(open){
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mheight * 6 / 5, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mheight, MeasureSpec.EXACTLY));
                    overlayPath.reset();
                    overlayPath.moveTo(0,0);
                    overlayPath.lineTo(mwidth,0);
                    overlayPath.lineTo(mwidth,mheight/40);
                    overlayPath.lineTo(0,mheight/40);
                    overlayPath.close();
                    // Buttons stacked in the right part from 16/30 to 29/30 of the width;
                    // removeRect overlaps listRect and quickSellRect but is drawn and tested only
                    // on sold cards, where those two are not.
                    listRect = new RectF(mwidth*16/30,mheight*18/80,mwidth*29/30,mheight*36/80);
                    quickSellRect = new RectF(mwidth*16/30,mheight*38/80,mwidth*29/30,mheight*56/80);
                    toClubRect = new RectF(mwidth*16/30,mheight*58/80,mwidth*29/30,mheight*76/80);
                    removeRect = new RectF(mwidth*16/30,mheight*35/80,mwidth*29/30,mheight*59/80);
                }else{
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mheight*3/5, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mheight, MeasureSpec.EXACTLY));
                    overlayPath.reset();
                    overlayPath.moveTo(0,0);
                    overlayPath.lineTo(mwidth,0);
                    overlayPath.lineTo(mwidth,mheight/40);
                    overlayPath.lineTo(0,mheight/40);
                    overlayPath.close();
                }
            }
            else {
                mwidth = MeasureSpec.getSize(widthMeasureSpec);
                if (open) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mwidth / 2, MeasureSpec.EXACTLY));
                    overlayPath.reset();
                    overlayPath.moveTo(0, 0);
                    overlayPath.lineTo(mwidth, 0);
                    overlayPath.lineTo(mwidth, mheight / 40);
                    // Open portrait strip: a bar mheight / 40 thick along the top that slants from
                    // the quarter mark down to half the height at the left edge.
                    overlayPath.lineTo(mwidth / 4, mheight/40);
                    overlayPath.lineTo(0, mheight / 2);
                    overlayPath.close();
                    // Buttons on the right two thirds: list on top, with quick sell and send to
                    // club side by side beneath it, split at 39/60 of the width with an mheight /
                    // 80 gap on each side.
                    listRect = new RectF(mwidth*10/30,mheight*36/80,mwidth*29/30,mheight*55/80);
                    quickSellRect = new RectF(mwidth*20/60,mheight*57/80, mwidth*39/60-mheight/80,mheight*76/80);
                    toClubRect = new RectF(mwidth*39/60+mheight/80,mheight*57/80, mwidth*58/60,mheight*76/80);
                    removeRect = new RectF(mwidth*10/30,mheight*42/80,mwidth*29/30,mheight*68/80);
                } else {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mwidth / 4, MeasureSpec.EXACTLY));
                    // Collapsed portrait strip: a top bar mheight / 20 thick with a slanted edge
                    // running from the quarter mark down to the bottom left corner.
                    overlayPath.reset();
                    overlayPath.moveTo(0, 0);
                    overlayPath.lineTo(mwidth, 0);
                    overlayPath.lineTo(mwidth, mheight / 20);
                    overlayPath.lineTo(mwidth / 4, mheight / 20);
                    overlayPath.lineTo(0, mheight);
                    overlayPath.close();
                }
            }
        }
    }

    /**
     * Stored entry for one item in the available and sold lists: the player id, a price in coins
     * and the creation time in milliseconds.
     */
    public static class TransferItem{
        public long stamp;
        public int id;
        /**
         * On available cards, 0 is drawn as an item never listed and a nonzero value as the price
         * an earlier listing expired at.
         */
        public int price;

        public TransferItem(int Id, int Price){
            this.id = Id;
            this.price = Price;
            // The stamp is taken at construction, so each new TransferItem records when it was
            // created.
            this.stamp = System.currentTimeMillis();
        }
    }

    /**
     * Scroll view that never intercepts touches, so its children get every event; with the
     * consuming touch listener set in onCreate it moves only through smoothScrollTo.
     */
    public static class DisabledHorizontalScrollView extends HorizontalScrollView {
        public DisabledHorizontalScrollView(Context context) {
            super(context);
        }

        public DisabledHorizontalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public DisabledHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * The four-argument HorizontalScrollView constructor exists from API 21, which this
         * annotation marks.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public DisabledHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Return false to disable scrolling
            return false;
        }
    }
}
