/*
 * Shows two swipeable pages, one listing players saved to a wish list and one listing items on a
 * trade pile, with both lists read from TinyDB storage and resolved to Player records through the
 * shared player database. The activity links a ViewPager and a TabLayout so each follows the
 * other, and it marks the custom tab view of the shown page as on. Each fragment fills a vertical
 * layout with one custom card view per stored id. Each card class keeps a static list of its live
 * cards so that tapping one card expands it and collapses the rest. Each page's add button sets
 * the wishlist and tradePile flags on a shared PlayerSearch before showing it, and removing,
 * quick-selling or sending a player to the club writes through TinyDB and then rebuilds that
 * page's list.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HomeMenuTab;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerSearch;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;

import java.util.ArrayList;
import java.util.Objects;

public class WishlistAndTradePileActivity extends AppCompatActivity {

    TabLayout tabLayout;
    TinyDB tinydb;
    PlayerDatabase db;
    WishlistAndTradePileActivity thisActivity;
    /**
     * Both fragments read this field in their onCreateView and register themselves on it, so it
     * must be assigned during onCreate, before any fragment view is created.
     */
    PlayerSearch playerSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist_and_trade_pile);
        tinydb = new TinyDB(this);
        db = MyApplication.get23PlayersDb();
        thisActivity = this;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches the
        // resumed state, so WishlistFragment.onResume reloads owned players when that page becomes
        // current, not while it sits offscreen.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // Removing the default indicator leaves the selected look to each HomeMenuTab, which draws
        // it from its on flag.
        tabLayout.setSelectedTabIndicator(null);
        playerSearch = new PlayerSearch(findViewById(R.id.search),null, false);

        // These two listeners keep pager and tabs in step both ways: a swipe selects the matching
        // tab, and tapping a tab scrolls the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int tabNum) {
                // Only two tabs exist, so the loop sets on for the selected index and clears it on
                // the other, then invalidates both so they repaint; for example tabNum 1 gives tab
                // 0 on=false and tab 1 on=true.
                for (int i = 0; i<2; i++) {
                    if (tabNum == i) {
                        ((HomeMenuTab)tabLayout.getTabAt(i).getCustomView()).on = true;
                    }
                    else {
                        ((HomeMenuTab)Objects.requireNonNull(tabLayout.getTabAt(i).getCustomView())).on = false;
                    }
                    tabLayout.getTabAt(i).getCustomView().invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // This assumes the inflated TabLayout already holds two tabs; getTabAt returns null for a
        // missing index and this line would then throw.
        for (int i=0; i<2; i++) {
            tabLayout.getTabAt(i).setCustomView(sectionsPagerAdapter.getTabView(i));
        }

        // The "tab" extra picks the starting page: a missing extra or 0 keeps the wish list page,
        // and 1 selects the trade pile tab, which moves the pager through
        // ViewPagerOnTabSelectedListener. Other values give a null tab here.
        int openTab = getIntent().getIntExtra("tab", 0);
        if (openTab != 0) {
            tabLayout.getTabAt(openTab).select();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The card lists are static and outlive the activity, so clearing them drops card views
        // that are tied to this activity's context.
        WishlistFragment.WishListCardView.otherCards.clear();
        TradePileFragment.TradepileCardView.otherCards.clear();
    }

    /**
     * Fixed two-page adapter. Position 0 is the wish list and position 1 is the trade pile, the
     * same order used by tabTitles, imageResId and the "tab" intent extra.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final String[] tabTitles = {"WISHLIST", "TRADE PILE"};
        private final int[] imageResId = {R.drawable.home_icon, R.drawable.draft_icon};

        public SectionsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // getCount is 2, so only cases 0 and 1 are reached; the default branch mirrors
            // position 0.
            switch (position) {
                case 0: return new WishlistFragment();
                case 1: return new TradePileFragment();
                default: return new WishlistFragment(); }
        }

        /**
         * Builds the tab view on the application context. Position 0 starts with on set because
         * the pager opens on page 0, and position must be 0 or 1 to index the two arrays.
         */
        public View getTabView(int position) {
            HomeMenuTab htab = new HomeMenuTab(MyApplication.getContext());
            htab.text = tabTitles[position];
            htab.img = imageResId[position];
            if (position == 0) { htab.on = true; }
            if (position == 2) { htab.packTab = true; }
            return htab;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Wish list page: it shows one WishListCardView per stored id and has an add button that opens
     * the shared search aimed at the wish list.
     */
    public static class WishlistFragment extends Fragment {

        WishlistAndTradePileActivity activity;
        TinyDB tinyDB;
        LinearLayout wishListLayout;
        AddButton addButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_wishlist_portrait, container, false);
            tinyDB = new TinyDB(getContext());
            wishListLayout = root.findViewById(R.id.wishlistLayout);
            TextView title = root.findViewById(R.id.wishlistTitle);

            // The cast assumes the host is this activity, which is how the fragment reaches the
            // activity's shared playerSearch.
            activity = (WishlistAndTradePileActivity) getContext();
            activity.playerSearch.wishlistFragment = this;
            addButton = root.findViewById(R.id.wishlistAdd);
            // The listener returns true for every event so the later UP and CANCEL events reach
            // it. The action runs only on an UP that follows a DOWN not yet cleared by CANCEL.
            addButton.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    addButton.down = true;
                    addButton.invalidate();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (addButton.down) {
                        addButton.down = false;
                        addButton.invalidate();

                        // The limit is checked before the search opens: 30 stored ids gives the
                        // toast, and 29 lets the search open.
                        if (tinyDB.getTradeWishlist().size() >= 30) {
                            Toast.makeText(getContext(), "YOUR WISH LIST IS FULL (30)", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Both flags are set every time because the two pages share one
                            // PlayerSearch; this pair points it at the wish list.
                            activity.playerSearch.tradePile = false;
                            activity.playerSearch.wishlist = true;
                            activity.playerSearch.setVisibility(true);
                        }
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (addButton.down) {
                        addButton.down = false;
                        addButton.invalidate();
                    }
                }
                return true;
            });

            title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.green4));

            // Fills the list when the view is created; a card calls updateList again after a
            // removal.
            updateList();

            return root;
        }

        /**
         * Rebuilds the whole list from storage. The static otherCards list is cleared before the
         * new cards are built because each card adds itself in its constructor, so afterwards the
         * list holds only the current cards. Clearing it after the loop would leave it empty.
         */
        public void updateList() {
            wishListLayout.removeAllViews();
            WishListCardView.otherCards.clear();
            for (int id : tinyDB.getTradeWishlist()) {
                WishListCardView card = new WishListCardView(getContext());
                card.fragment = this;
                card.setPlayer(id);
                // The MATCH_PARENT height has no effect on size, because the card's onMeasure sets
                // its height from its width.
                card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Player.setResources(card);
                wishListLayout.addView(card);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloads the owned ids and repaints every card, so the OWNED labels follow club
            // changes made while this page was not resumed.
            WishListCardView.myCards = tinyDB.getMyClubPlayers();
            for (WishListCardView card : WishListCardView.otherCards) { card.invalidate(); }
        }

        /**
         * One wish list row. When collapsed its height is a quarter of its width, showing the
         * small card, name, type and OWNED mark. When expanded its height is half its width and it
         * adds the big card and a remove button. Only one card in otherCards is open after a tap.
         */
        public static class WishListCardView extends BasicView {

            /**
             * Each card built with the one-argument constructor adds itself here. Taps walk this
             * list to collapse the other cards, and onResume walks it to repaint them.
             */
            static ArrayList<WishListCardView> otherCards = new ArrayList<>();
            TinyDB tinyDB;
            WishlistFragment fragment;

            /**
             * Loaded when the first card is built and kept in a static field; it is reloaded each
             * time the wishlist tab resumes, so OWNED reflects the club as read at that moment.
             */
            public static ArrayList<Integer> myCards;
            /**
             * Shared by all cards and fetched by the first card built.
             */
            static PlayerDatabase pd;

            /**
             * Set only in the open branch of onMeasure; onDraw and onTouchEvent read it only while
             * open is true.
             */
            RectF removeRect;

            /**
             * Press state of the remove button, kept apart from down, which tracks a press on the
             * card body.
             */
            boolean removeDown;
            boolean open;

            Player player;

            Path overlayPath = new Path();

            public WishListCardView(Context context) {
                super(context);
                tinyDB = new TinyDB(mcontext);
                otherCards.add(this);
                if (pd == null) { pd = MyApplication.get23PlayersDb(); }
                if (myCards == null) { myCards = tinyDB.getMyClubPlayers(); }
            }

            public WishListCardView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            /**
             * Must run before the first draw, because onDraw reads player.cardType and
             * player.cardName without a null check.
             */
            public void setPlayer(int id) {
                player = new Player(pd.playerDao().findByID(id));
            }

            /**
             * Deletes the id from storage, then rebuilds the fragment's whole list. The rebuild
             * discards this view and creates fresh cards, all collapsed because open starts false.
             */
            public void removeFromList() {
                tinyDB.removeFromTradeWishlist(player.id);
                if (fragment != null) { fragment.updateList(); }
            }

            /**
             * The open layout uses eightieths of a doubled height, so the text keeps its place.
             * For width 800, the collapsed height 200 puts the name at 200*12/40=60 with size 50,
             * and the open height 400 puts it at 400*12/80=60 with size 400/8=50.
             */
            @Override
            protected void onDraw(Canvas canvas) {

                // The lookup can give null for an unknown type; the type line is then skipped.
                String cardType = ListsAndArrays.cardTypesHash.get(player.cardType);

                if (open) {
                    paint.setColor(down ? blue0 : white2);
                    canvas.drawRect(0,0,mwidth, mheight, paint); //MAIN RECT

                    //CARD NAME________________
                    paint.setTextSize(mheight / 8);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName, mwidth/3, mheight * 12/80, paint);

                    //CARD TYPE__________________
                    paint.setTextSize(mheight / 10);
                    if (cardType != null) {
                        paint.setColor(gray0);
                        canvas.drawText(cardType, mwidth/3, mheight * 21/80, paint);
                    }

                    //OWNED_______________
                    paint.setColor(green4);
                    // The corner path drawn next uses this same green, which stays set on the
                    // paint even when OWNED is not drawn.
                    if (myCards.contains(player.id)) { canvas.drawText("OWNED", mwidth / 3, mheight * 29 / 80, paint); }

                    //corner
                    //PATH ACTIVE
                    canvas.drawPath(overlayPath, paint);

                    //REMOVE BTN__________________

                    paint.setColor(removeDown ? blue0 : white);
                    canvas.drawRoundRect(removeRect, 3 * dp, 5* dp, paint);

                    paint.setColor(gray2);
                    // The label size comes from the button's height and width, and the baseline is
                    // moved down by a third of the text size to roughly centre it vertically.
                    ListsAndArrays.setFontSize(paint, "REMOVE ITEM", (int) (removeRect.height() * 16f /30), (int) (removeRect.width()));
                    canvas.drawText("REMOVE ITEM", removeRect.centerX() - paint.measureText("REMOVE ITEM")/2, removeRect.centerY() + paint.getTextSize() / 3, paint);


                    //CARD_______________
                    if (player!=null) { player.drawBigCard(mcontext, canvas, true, mwidth / 4, mheight, 0, 0); }

                    paint.setColor(white2);
                    // Separator strip at the bottom. Here it is 1/120 of the height and in the
                    // collapsed layout it is 1/60, the same thickness because the open card is
                    // twice as tall: 400/120 = 200/60 ≈ 3.3.
                    canvas.drawRect(0,mheight*119/120, mwidth, mheight, paint);
                }

                else {
                    paint.setColor(down ? blue0 : white);
                    canvas.drawRect(0,0,mwidth, mheight, paint);

                    //CARD NAME________________
                    paint.setTextSize(mheight / 4);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName, mwidth/3, mheight * 12/40, paint);

                    paint.setTextSize(mheight /5);
                    //CARD TYPE__________________
                    if (cardType != null) {
                        paint.setColor(gray0);
                        canvas.drawText(cardType, mwidth/3, mheight * 21/40, paint);
                    }

                    //OWNED_______________
                    paint.setColor(green4);
                    if (myCards.contains(player.id)) { canvas.drawText("OWNED", mwidth / 3, mheight * 29 / 40, paint); }

                    //PATH ACTIVE
                    canvas.drawPath(overlayPath, paint);

                    //CARD_______________
                    if (player!=null) { player.drawSmallCard(mcontext, canvas, true, mwidth / 4, mheight, 0, 0, true); }

                    paint.setColor(white2);
                    canvas.drawRect(0,mheight*59/60, mwidth, mheight, paint);
                }
            }

            /**
             * Collapsed: any press sets down, and the UP expands this card. Open: only a press
             * inside removeRect counts, and a press elsewhere on an open card does nothing on UP.
             */
            public boolean onTouchEvent(MotionEvent event) {

                float x = event.getX();
                float y = event.getY();

                // Returning true on DOWN is what makes the view receive the rest of the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (open) {
                        if (removeRect.contains(x,y)) {
                            removeDown = true;
                            invalidate();
                        }

                    }
                    else {
                        down = true;
                        invalidate();
                    }
                    return true;
                }

                // CANCEL clears both press flags, so the following UP triggers nothing.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (open) {
                        if (removeDown) {
                            removeDown = false;
                            invalidate();
                        }
                    }
                    if (down) {
                        down = false;
                        invalidate();
                    }
                }

                // Removal returns at once because updateList has already replaced this view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (open) {
                        if (removeDown) {
                            removeDown = false;
                            removeFromList();
                            invalidate();
                            return true;
                        }
                    }

                    if (down) {
                        down = false;
                        invalidate();

                        // The loop closes every card in otherCards, this one included, then
                        // reopens this one; requestLayout lets each changed card be measured at
                        // its new height.
                        if (!open) {
                            for (WishListCardView v : otherCards) {
                                v.open = false;
                                v.requestLayout();
                            }
                            open = true;
                        }
                        requestLayout();
                    }
                }
                return true;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                // Only the width spec is used; the height is always derived from it, so width 800
                // gives 400 when open and 200 when collapsed.
                mwidth = MeasureSpec.getSize(widthMeasureSpec);

                if (open) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mwidth / 2,
                                    MeasureSpec.EXACTLY));

                    // Open corner shape: a band across the top, mheight/40 tall, from x=mwidth/4
                    // to the right edge, joined to a wedge that runs down the left edge to half
                    // the height.
                    overlayPath.reset();

                    overlayPath.moveTo(0,0);
                    overlayPath.lineTo(mwidth, 0);
                    overlayPath.lineTo(mwidth, mheight /40);
                    overlayPath.lineTo(mwidth/4, mheight /40);
                    overlayPath.lineTo(0, mheight/2);
                    overlayPath.close();

                    // The button spans from a third to 29/30 of the width and from 42/80 to 68/80
                    // of the height; for 800 by 400 that is about (266,210) to (773,340).
                    removeRect = new RectF(mwidth*10/30, mheight*42/80, mwidth*29/30,mheight*68/80);

                }
                else {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mwidth / 4,
                                    MeasureSpec.EXACTLY));

                    // Collapsed corner shape: the top band is mheight/20 tall, and the wedge runs
                    // down the full left edge.
                    overlayPath.reset();
                    overlayPath.moveTo(0,0);
                    overlayPath.lineTo(mwidth, 0);
                    overlayPath.lineTo(mwidth, mheight /20);
                    overlayPath.lineTo(mwidth/4, mheight /20);
                    overlayPath.lineTo(0f, mheight);
                    overlayPath.close();
                }
            }
        }

        /**
         * Press colour comes from down, which the fragment's touch listener sets and clears, since
         * this view has no touch handling of its own.
         */
        public static class AddButton extends BasicView {

            public AddButton(Context context) { super(context); }

            public AddButton(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(down ? blue5 : purple);
                canvas.drawRect(0,0,mwidth, mheight, paint);

                paint.setColor(white);
                paint.setTextSize(mheight / 2);
                canvas.drawText("+ ADD PLAYER", mwidth/2 - paint.measureText("+ ADD PLAYER")/2, mheight/2 + paint.getTextSize()/3, paint);
            }
        }
    }

    /**
     * Trade pile page: it shows one TradepileCardView per transfer list entry and has an add
     * button that aims the shared search at the trade pile.
     */
    public static class TradePileFragment extends Fragment {

        WishlistAndTradePileActivity activity;
        TinyDB tinyDB;
        LinearLayout tradepileLayout;
        AddButton addButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_tradepile_portrait, container, false);
            tinyDB = new TinyDB(getContext());
            tradepileLayout = root.findViewById(R.id.tradepileLayout);
            TextView title = root.findViewById(R.id.tradepileTitle);

            activity = (WishlistAndTradePileActivity) getContext();
            activity.playerSearch.tradePileFragment = this;
            addButton = root.findViewById(R.id.tradepileAdd);
            addButton.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    addButton.down = true;
                    addButton.invalidate();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (addButton.down) {
                        addButton.down = false;
                        addButton.invalidate();

                        // Same limit of 30 as the wish list, checked against the transfer list
                        // before the search opens.
                        if (tinyDB.getTransferList().size() >= 30) {
                            Toast.makeText(getContext(), "YOUR TRANSFER LIST IS FULL (30)", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // This pair of flags points the shared search at the trade pile.
                            activity.playerSearch.tradePile = true;
                            activity.playerSearch.wishlist = false;
                            activity.playerSearch.setVisibility(true);
                        }
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (addButton.down) {
                        addButton.down = false;
                        addButton.invalidate();
                    }
                }
                return true;
            });

            title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.skyblue21));

            updateList();

            return root;
        }

        /**
         * Each stored entry is cast to TransferListActivity.TransferItem and only its id is used;
         * an entry of any other type makes the cast throw.
         */
        public void updateList() {
            tradepileLayout.removeAllViews();
            // Cleared before building for the same reason as the wish list: each new card adds
            // itself to otherCards in its constructor.
            TradepileCardView.otherCards.clear();
            ArrayList<Object> transferList = tinyDB.getTransferList();
            for (int i=0; i<transferList.size(); i++) {
                TransferListActivity.TransferItem trItem = (TransferListActivity.TransferItem) transferList.get(i);
                TradepileCardView card = new TradepileCardView(getContext());
                card.fragment = this;
                card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                card.setPlayer(trItem.id);
                Player.setResources(card);
                tradepileLayout.addView(card);
            }
        }

        /**
         * Unlike the wish list page, resuming does not refresh or repaint the cards.
         */
        @Override
        public void onResume() {
            super.onResume();
        }

        /**
         * One trade pile row with the same collapse and expand sizing as the wish list card. When
         * open it shows a quick sell button that carries the price and a send-to-club button.
         */
        public static class TradepileCardView extends BasicView {

            static ArrayList<TradepileCardView> otherCards = new ArrayList<>();
            TinyDB tinyDB;
            TradePileFragment fragment;
            TransferListActivity activity;

            /**
             * Both rects are set only in the open branch of onMeasure and are read only while open
             * is true.
             */
            RectF toClubRect;
            RectF quickSellRect;

            boolean toClubDown;
            boolean quickSellDown;
            boolean open;

            Player player;

            Drawable coinImg;

            static PlayerDatabase pd;

            Path overlayPath = new Path();

            public TradepileCardView(Context context) {
                super(context);
                tinyDB = new TinyDB(mcontext);
                otherCards.add(this);
                if (pd == null) { pd = MyApplication.get23PlayersDb(); }
                coinImg = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
            }

            public TradepileCardView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public void setPlayer(int id) {
                player = new Player(pd.playerDao().findByID(id));
            }

            /**
             * A player already in the club gets a toast and stays on the transfer list. Otherwise
             * the id leaves the transfer list, goes into the club through putPlayer, and the page
             * is rebuilt.
             */
            public void sendToClub() {
                if (tinyDB.getMyClubPlayers().contains(player.id)) {
                    Toast.makeText(mcontext, "THIS PLAYER IS A DUPLICATE", Toast.LENGTH_SHORT).show();
                }
                else {
                    tinyDB.removeFromTransferList(player.id);
                    tinyDB.putPlayer(player.id);
                    if (fragment != null) { fragment.updateList(); }
                }
            }

            /**
             * Coins are added only when removeFromTransferList returns true, so an id that is no
             * longer stored gives no payout. The amount comes from the same quickSellPrice call
             * used for the button label.
             */
            public void quickSell() {
                if (tinyDB.removeFromTransferList(player.id)) {
                    tinyDB.addCoins(ListsAndArrays.quickSellPrice(player));
                    if (fragment != null) { fragment.updateList(); }
                }
            }

            @Override
            protected void onDraw(Canvas canvas) {

                String cardType = ListsAndArrays.cardTypesHash.get(player.cardType);

                if (open) {
                    paint.setColor(down ? blue0 : white2);
                    canvas.drawRect(0,0,mwidth, mheight, paint); //MAIN RECT

                    //CARD NAME________________
                    paint.setTextSize(mheight / 8);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName, mwidth/3, mheight * 12/80, paint);

                    //CARD TYPE__________________
                    if (cardType != null) {
                        paint.setTextSize(mheight / 10);
                        paint.setColor(gray0);
                        canvas.drawText(cardType, mwidth/3, mheight * 21/80, paint);
                    }
                    //corner
                    //PATH ACTIVE
                    paint.setColor(blue0);
                    canvas.drawPath(overlayPath, paint);

                    //SEND TO CLUB BTN__________________
                    paint.setColor(toClubDown ? blue0 :white);
                    canvas.drawRoundRect(toClubRect, 3*dp,5*dp,paint);

                    paint.setColor(quickSellDown ? blue0 :white);
                    canvas.drawRoundRect(quickSellRect, 3*dp,5*dp,paint);

                    paint.setColor(gray2);
                    // Each label is sized from half its button's height and four fifths of its
                    // width, then centred horizontally by its measured width.
                    ListsAndArrays.setFontSize(paint, "SEND TO CLUB", (int) (toClubRect.height() /2), (int) (4f/5*toClubRect.width()));
                    canvas.drawText("SEND TO CLUB", toClubRect.centerX() - paint.measureText("SEND TO CLUB")/2, toClubRect.centerY() + paint.getTextSize()/3, paint);
                    // The label shows the same price that quickSell credits, formatted by
                    // coinString.
                    String quickSellString = "QUICK SELL" + " (" + ListsAndArrays.coinString(ListsAndArrays.quickSellPrice(player)) + ")";
                    ListsAndArrays.setFontSize(paint, quickSellString, (int) (quickSellRect.height() /2), (int) (4f/5*quickSellRect.width()));
                    canvas.drawText(quickSellString, quickSellRect.centerX() - paint.measureText(quickSellString)/2, quickSellRect.centerY() + paint.getTextSize()/3, paint);

                    //CARD_______________
                    if (player!=null) { player.drawBigCard(mcontext, canvas, true, mwidth / 4, mheight, 0, 0); }

                    paint.setColor(white2);
                    canvas.drawRect(0,mheight*119/120, mwidth, mheight, paint);
                }

                else {
                    paint.setColor(down ? blue0 : white);
                    canvas.drawRect(0,0,mwidth, mheight, paint);
                    //CARD NAME________________
                    paint.setTextSize(mheight / 4);
                    paint.setColor(gray2);
                    canvas.drawText(player.cardName, mwidth/3, mheight * 12/40, paint);

                    //CARD TYPE__________________
                    if (cardType != null) {
                        paint.setTextSize(mheight /5);
                        paint.setColor(gray0);
                        canvas.drawText(cardType, mwidth/3, mheight * 21/40, paint);
                    }
                    //PATH ACTIVE
                    paint.setColor(blue0);
                    canvas.drawPath(overlayPath, paint);

                    //CARD_______________
                    if (player!=null) { player.drawSmallCard(mcontext, canvas, true, mwidth / 4, mheight, 0, 0, true); }

                    paint.setColor(white2);
                    canvas.drawRect(0,mheight*59/60, mwidth, mheight, paint);
                }
            }

            /**
             * Quick sell is tested before send to club. For a 400-tall card the rects cover y
             * 150–255 and 275–380, so they do not overlap and one press sets at most one flag.
             */
            public boolean onTouchEvent(MotionEvent event) {

                float x = event.getX();
                float y = event.getY();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (open) {
                        if (quickSellRect.contains(x,y)) {
                            quickSellDown = true;
                            invalidate();
                            return true;
                        }
                        else if (toClubRect.contains(x,y)) {
                            toClubDown = true;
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

                // CANCEL clears every press flag so the following UP does nothing.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (open) {
                        if (quickSellDown) {
                            quickSellDown = false;
                            invalidate();
                        }
                        if (toClubDown) {
                            toClubDown = false;
                            invalidate();
                        }
                    }
                    if (down) {
                        down = false;
                        invalidate();
                    }
                    return true;
                }

                // Each button action returns right after running, because the list has been
                // rebuilt or, for a duplicate, left as it was.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (open) {
                        if (quickSellDown) {
                            quickSellDown = false;
                            quickSell();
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

                    if (down) {
                        down = false;
                        invalidate();

                        // Same exclusive opening as the wish list card: every card in otherCards
                        // is closed, then this one opens.
                        if (!open) {
                            for (TradepileCardView v : otherCards) {
                                v.open = false;
                                v.requestLayout();
                            }
                            open = true;
                        }
                        requestLayout();
                    }
                }
                return true;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                // The height comes from the width alone: width/2 when open and width/4 when
                // collapsed.
                mwidth = MeasureSpec.getSize(widthMeasureSpec);

                if (open) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mwidth / 2,
                                    MeasureSpec.EXACTLY));

                    overlayPath.reset();

                    overlayPath.moveTo(0,0);
                    overlayPath.lineTo(mwidth, 0);
                    overlayPath.lineTo(mwidth, mheight /40);
                    overlayPath.lineTo(mwidth/4, mheight /40);
                    overlayPath.lineTo(0, mheight/2);
                    overlayPath.close();

                    // For 800 by 400 the quick sell button is about (266,150)–(773,255) and send
                    // to club is about (266,275)–(773,380), with a 20 pixel gap between them.
                    quickSellRect = new RectF(mwidth*10/30, mheight*30/80, mwidth*29/30,mheight*51/80);
                    toClubRect = new RectF(mwidth*10/30, mheight*55/80, mwidth*29/30,mheight*76/80);

                }
                else {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mwidth / 4,
                                    MeasureSpec.EXACTLY));

                    // Collapsed corner shape: the top band is mheight/20 tall, and the wedge
                    // reaches the bottom left corner.
                    overlayPath.reset();
                    overlayPath.moveTo(0,0);
                    overlayPath.lineTo(mwidth, 0);
                    overlayPath.lineTo(mwidth, mheight /20);
                    overlayPath.lineTo(mwidth/4, mheight /20);
                    overlayPath.lineTo(0f, mheight);
                    overlayPath.close();
                }
            }
        }

        /**
         * Same drawing as the wish list page's button. Its down flag is driven by this fragment's
         * touch listener.
         */
        public static class AddButton extends BasicView {

            public AddButton(Context context) { super(context); }

            public AddButton(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(down ? blue5 : purple);
                canvas.drawRect(0,0,mwidth, mheight, paint);

                paint.setColor(white);
                paint.setTextSize(mheight / 2);
                canvas.drawText("+ ADD PLAYER", mwidth/2 - paint.measureText("+ ADD PLAYER")/2, mheight/2 + paint.getTextSize()/3, paint);
            }
        }
    }

}
