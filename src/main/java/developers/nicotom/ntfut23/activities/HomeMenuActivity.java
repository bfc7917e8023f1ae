/*
 * Builds the menu in onCreate. The orientation comes from the stored setting, the header and the
 * settings panel are linked both ways, and a four-page ViewPager is kept in step with a TabLayout
 * whose tabs are custom HomeMenuTab views. onResume readies the daily reward on a new day, syncs
 * the online profile when signed in and online, redraws the header and the store tab, and shows
 * the rate prompt on about one resume in four. Each page is a HomeFragment built from its page
 * index. Its buttons open screens through two parallel tables, and its daily-reward entry calls
 * back into claimDailyReward on this activity.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HeaderView;
import developers.nicotom.ntfut23.HomeMenuTab;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RateUsView;
import developers.nicotom.ntfut23.SettingsLayout;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseBid;
import developers.nicotom.ntfut23.firebase.FirebaseUserProfile;

import java.util.Random;

/**
 * The main menu: header with settings, four tabs of entries to the other screens, and the rate
 * prompt. Screens opened from here return with finish(), so this one stays underneath.
 */
public class HomeMenuActivity extends NTActivity {

    public boolean landscape;
    TinyDB tinyDB;
    HeaderView headerView;
    TabLayout tabLayout;
    FrameLayout rateUsFrame;
    /**
     * Only used to pick whether the rate prompt appears on a resume.
     */
    Random r = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        // Read once; SettingsLayout compares it with the stored value to restart this screen.
        landscape = tinyDB.getMenuLandscape();
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_home_menu);

        headerView = findViewById(R.id.headerView);
        SettingsLayout settingsLayout = findViewById(R.id.settingsLayout);
        // The header opens the panel and the panel reaches back to the header, so both references
        // are set before either is used.
        headerView.settingsAvailable = true;
        headerView.settingsLayout = settingsLayout;
        settingsLayout.header = headerView;

        rateUsFrame = findViewById(R.id.rateUsFrame);
        ((RateUsView) findViewById(R.id.rateUs)).frame = rateUsFrame;

        // With this behaviour only the page on screen is resumed, and the other created pages stop
        // at started.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // There is no indicator bar, because the selected tab is shown by its custom view's on
        // flag instead.
        tabLayout.setSelectedTabIndicator(null);
        // These two listeners mirror each other: a swipe selects the tab and a tab tap moves the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int tabNum) {
                // The count of 4 has to match getCount and the adapter's arrays. Every tab is
                // cleared except the selected one, then redrawn so its look changes at once.
                for (int i = 0; i < 4; i++) {
                    ((HomeMenuTab) tabLayout.getTabAt(i).getCustomView()).on = tabNum == i;
                    tabLayout.getTabAt(i).getCustomView().invalidate();
                }
            }
        });
        // Each index from 0 to 3 needs a tab already in the TabLayout, since getTabAt returns null
        // otherwise. The first page's on state comes from getTabView, because no page-selected
        // callback fires for the starting page.
        for (int i = 0; i < 4; i++) {
            tabLayout.getTabAt(i).setCustomView(sectionsPagerAdapter.getTabView(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first visit of each day makes the daily reward ready.
        if (tinyDB.newDay()) tinyDB.rewardsReady();
        // The online copy of the profile, which a new install restores, is refreshed at most once a day.
        if (isOnline() && FirebaseAuth.getInstance().getCurrentUser() != null) FirebaseUserProfile.syncOnlineProfile(false);
        headerView.invalidate();
        // Index 2 is the store tab, which shows the pack count, so it is redrawn in case packs
        // were added on another screen.
        tabLayout.getTabAt(2).getCustomView().invalidate();
        // nextInt(100) returns 0 to 99, so 25 of the 100 values show the prompt. It never shows
        // once the user has rated.
        if (!tinyDB.hasRated() && r.nextInt(100) < 25) {
            rateUsFrame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim));
            rateUsFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One reward a day; the day index cycles 0..6 and sets the amount.
     */
    void claimDailyReward() {
        if (tinyDB.getRewardsReady()) {
            // The amount is read before the claim calls below change any stored state. Day index 0
            // gives 1000 coins and day index 6 gives 7000.
            int coins = 1000 * (tinyDB.getDailyRewardsDayOn() + 1);
            tinyDB.addCoins(coins);
            tinyDB.claimDailyRewards();
            tinyDB.rewardsClaimed();
            headerView.invalidate();
            Toast.makeText(this, "DAILY REWARD: " + ListsAndArrays.coinString(coins) + " COINS", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "COME BACK TOMORROW", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As TransferListActivity.checkMarketAchievement, on a sale: the sale price column 7, else the
     * players sold column 6.
     */
    public void checkMarketAchievement(int price) {
        // Achievements already marked true are skipped, so each one is awarded at most once.
        // Column 7 wins when it is filled: with "50000" there, a 60000 sale completes it whatever
        // column 6 holds. A row with both columns empty never completes here.
        for (String[] ach : ListsAndArrays.marketAchievementsArray) {
            if (!tinyDB.getBoolean(ach[0])) {
                boolean done;
                if (!ach[7].equals("")) done = price >= Integer.valueOf(ach[7]);
                else done = !ach[6].equals("") && tinyDB.getPlayerSold() >= Integer.valueOf(ach[6]);
                if (done) {
                    showToast(ach[0] + " Completed!", ach[4], ach[2]);
                    tinyDB.putBoolean(ach[0], true);
                    // This counter and the points added below are changed only once per completed
                    // row, in the same step as its flag.
                    tinyDB.putInt("marketAchieveMentNumber", tinyDB.getInt("marketAchieveMentNumber") + 1);
                    tinyDB.addPoints(Integer.valueOf(ach[3]));
                }
            }
        }
    }

    public static boolean isOnline() {
        return CreateProfileActivity.isOnline();
    }

    /**
     * Being a static class, it holds no reference to the activity.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final String[] tabTitles = {"HOME", "PLAY", "STORE", "CLUB"};
        private final int[] imageResId = {R.drawable.home_icon, R.drawable.draft_icon, R.drawable.gold_pack, R.drawable.squad_icon};

        public SectionsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The page index travels in the arguments, so a fragment the system rebuilds still
            // knows which layout to inflate.
            HomeFragment fragment = new HomeFragment();
            Bundle args = new Bundle();
            args.putInt("page", position);
            fragment.setArguments(args);
            return fragment;
        }

        public View getTabView(int position) {
            // The tab is built with the application context, not the activity.
            HomeMenuTab htab = new HomeMenuTab(MyApplication.getContext());
            htab.text = tabTitles[position];
            htab.img = imageResId[position];
            // Page 0 is the pager's starting page, so its tab starts highlighted.
            if (position == 0) { htab.on = true; }
            // The store tab shows how many packs are waiting to be opened.
            if (position == 2) { htab.packTab = true; }
            return htab;
        }

        @Override
        public int getCount() {
            // This must stay equal to the four entries of tabTitles, imageResId and pages, and to
            // the loops in onCreate.
            return 4;
        }
    }

    /**
     * One tab page of entry buttons; each entry opens its screen.
     */
    public static class HomeFragment extends Fragment {

        /**
         * Indexed by the "page" argument: 0 home, 1 play, 2 store, 3 club.
         */
        static final int[] pages = {R.layout.fragment_home_main, R.layout.fragment_home_play, R.layout.fragment_home_store, R.layout.fragment_home_club};
        /**
         * buttons[i] opens screens[i], so both arrays must keep the same order and length. Every
         * page looks up all 14 ids and skips any its layout lacks, so a button works on whichever
         * page holds it.
         */
        static final int[] buttons = {R.id.seasonsButton, R.id.cupsButton, R.id.world_cup, R.id.achievements_button,
                R.id.draftButton, R.id.arenaButton, R.id.ntChampsButton, R.id.puzzleButton,
                R.id.packButton, R.id.prizeWheelButton, R.id.sbcButton,
                R.id.myPlayers, R.id.mySquads, R.id.trading};
        static final Class<?>[] screens = {SeasonsActivity.class, CupsMenuActivity.class, WorldCup2022Activity.class, AchievementsMenuActivity.class,
                DraftMenuActivity.class, DraftArenaMenuActivity.class, NTChampsActivity.class, SquadSurvivalActivity.class,
                PackStoreActivity.class, PrizeWheelActivity.class, SbcMenuZeroActivity.class,
                MyPlayersActivity.class, MySquadsActivity.class, TradingMenuActivity.class};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(pages[getArguments().getInt("page")], container, false);
            for (int i = 0; i < buttons.length; i++) {
                View button = root.findViewById(buttons[i]);
                // A local copy is taken because the lambda cannot capture the changing loop index.
                Class<?> screen = screens[i];
                if (button != null) button.setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
            }
            // One new-cards entry per page, labelled with the page's title.
            ViewGroup newPlayers = root.findViewById(R.id.new_players);
            // The null check in the loop condition makes pages without a new_players container add
            // nothing.
            for (int page = 0; newPlayers != null && page < ListsAndArrays.newCardTitles.length; page++) {
                Button entry = new Button(getContext());
                entry.setText("NEW PLAYERS: " + ListsAndArrays.newCardTitles[page]);
                // A new intent is built on each pass, so each button carries its own page index.
                Intent intent = new Intent(getContext(), NewCardsActivity.class).putExtra("page", page);
                entry.setOnClickListener(v -> startActivity(intent));
                newPlayers.addView(entry);
            }
            View dailyRewards = root.findViewById(R.id.dailyRewards);
            // The cast relies on the fragment being hosted by HomeMenuActivity.
            if (dailyRewards != null) dailyRewards.setOnClickListener(v -> ((HomeMenuActivity) getContext()).claimDailyReward());
            return root;
        }

        /**
         * Opens the transfer list. While signed in and online, and while the hub is on screen, it
         * collects expired and executed sales every 5 seconds, and marks new sales until the list is
         * opened; an open list collects its own.
         */
        public static class TransferListButton extends BasicView {

            TinyDB tinyDB;
            /**
             * The no-argument Handler uses the looper of the thread that builds the view, so the
             * poll runs on that thread.
             */
            Handler handler = new Handler();
            Runnable poll = new Runnable() {
                @Override
                public void run() {
                    // While the activity is not resumed, the network calls are skipped but the
                    // loop keeps going.
                    if (isOnline() && FirebaseAuth.getInstance().getCurrentUser() != null
                            && ((HomeMenuActivity) mcontext).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        FirebaseBid.getExpiredBids(TransferListButton.this);
                        FirebaseBid.getExecutedBids(TransferListButton.this, (HomeMenuActivity) mcontext);
                    }
                    // The poll reschedules itself on every run, even when the checks failed, so it
                    // repeats every 5 seconds until removed.
                    handler.postDelayed(this, 5000);
                }
            };

            /**
             * Only the inflation constructor exists, so this button is meant to be declared in a
             * layout.
             */
            public TransferListButton(Context context, AttributeSet attrs) {
                super(context, attrs);
                tinyDB = new TinyDB(context);
                setOnClickListener(v -> {
                    // The SOLD mark is cleared before the list opens.
                    tinyDB.setNewSold(false);
                    mcontext.startActivity(new Intent(mcontext, TransferListActivity.class));
                });
            }

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Polling starts as soon as the view is attached. The matching removal on detach
                // stops the loop, which would otherwise keep running after the view is gone.
                handler.post(poll);
            }

            @Override
            protected void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                handler.removeCallbacks(poll);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(gray0);
                canvas.drawRect(0, 0, mwidth, mheight, paint);
                paint.setColor(white);
                // The text is a third of the view's height. The SOLD mark below uses the same
                // size, is right-aligned with a quarter-height margin, and is drawn only while the
                // new-sold flag is set.
                paint.setTextSize(mheight / 3);
                canvas.drawText("TRANSFER LIST", mwidth / 2 - paint.measureText("TRANSFER LIST") / 2, mheight / 2 + paint.getTextSize() / 3, paint);
                if (tinyDB.getNewSold()) {
                    paint.setColor(green4);
                    canvas.drawText("SOLD", mwidth - paint.measureText("SOLD") - mheight / 4, mheight / 2 + paint.getTextSize() / 3, paint);
                }
            }
        }
    }
}
