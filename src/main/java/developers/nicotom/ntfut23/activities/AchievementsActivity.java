/*
 * Shows the achievements of one category, chosen by the "category" intent extra, as a grid with an
 * overall progress bar, and opens a detail panel with optional confetti for a single achievement.
 * onCreate picks orientation and layout from a stored preference, prunes stored packs, then fills
 * the grid, title and "done/total" label for the matching category. Each public expanded* method
 * takes one achievement row (index 0 title, 1 description, 2 drawable name, later indices
 * targets), compares a counter or flag from TinyDB against it, animates the panel's bar and wires
 * both exit views. The finished branches share the confettiStart and confettiManager fields
 * through stopConfetti, which must run before a new confetti run is posted and when the panel
 * closes.
 */
package developers.nicotom.ntfut23.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;

import developers.nicotom.ntfut23.BackButton;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.ProgressBarAnimation;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.grids.MarketAchievementGrid;
import developers.nicotom.ntfut23.grids.PackAchievementsGrid;
import developers.nicotom.ntfut23.grids.SeasonsAchievementsGrid;
import developers.nicotom.ntfut23.grids.TradingAchievementsGrid;

import java.util.ArrayList;

public class AchievementsActivity extends AppCompatActivity {

    BackButton back;
    /**
     * title_text shows the category name and percentage shows the "done/total" count for the whole
     * category.
     */
    TextView title_text, percentage;
    /**
     * Overall category progress bar in the main layout, distinct from the local progressBar the
     * expanded* methods look up in the detail panel.
     */
    ProgressBar progressBar;
    /**
     * Grid that receives one of the four category adapters in onCreate.
     */
    GridView achievements_grid;
    /**
     * Preference store; onCreate first builds it from the activity and then replaces it with an
     * application-context instance that all later methods read.
     */
    TinyDB tinyDB;
    /**
     * Read from the stored menu orientation preference; it picks both the screen orientation and
     * which of the two layouts is inflated.
     */
    boolean landscape;
    /**
     * Container the confetti is drawn into; made VISIBLE only when a confetti run starts and set
     * GONE by the exit handlers of finished achievements.
     */
    LinearLayout confettilayout;
    /**
     * Manager of the running infinite confetti stream, or null when none is running.
     */
    ConfettiManager confettiManager;
    /**
     * Last runnable posted to start confetti, kept so stopConfetti can remove it from the queue if
     * the panel is closed before its delay elapses.
     */
    Runnable confettiStart;

    /**
     * Cancels the pending confetti start on the expanded_achievement view, the same view it was
     * posted to, then terminates any running stream and clears the manager; the null checks let it
     * be called repeatedly or before any confetti was started.
     */
    private void stopConfetti() {
        if (confettiStart != null) findViewById(R.id.expanded_achievement).removeCallbacks(confettiStart);
        if (confettiManager != null) confettiManager.terminate();
        confettiManager = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the activity is set up before the window,
        // preferences and views are used.
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        // The remaining ad-free time is checked only when the temporary ad-free flag is set.
        if (tinyDB.getBoolean("tempAdFree")) tinyDB.checkAdFreeTimeRemaining();
        // Both layouts must define the same view ids, because every findViewById call below runs
        // without branching on orientation.
        landscape = tinyDB.getMenuLandscape();
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_achievements);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_achievements_portrait);
        }


        // Drop stored packs that no longer exist in the pack store
        ArrayList<String> packsSXI = tinyDB.getPacks();
        // Each stored pack name is looked up as a key in the static pack map; names with no entry
        // are removed through TinyDB, while the loop keeps indexing the list it fetched before the
        // loop.
        for (int g=0; g<packsSXI.size(); g++) {
            if (!PackStoreActivity.Pack.packs.containsKey(packsSXI.get(g))) {
                tinyDB.removePack(packsSXI.get(g));
            }
        }




        // Extras are read once; each category check below compares the "category" value with a
        // fixed string.
        Bundle extras = getIntent().getExtras();

        confettilayout = (LinearLayout) findViewById(R.id.confettilayout);

        // From here on tinyDB is bound to the application context, and this instance is the one
        // the expanded* methods read.
        tinyDB = new TinyDB(getApplicationContext());

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The font is loaded from assets once for the two header views; the expanded* methods load
        // the same asset path again for their own views.
        Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");

        achievements_grid = (GridView)findViewById(R.id.achievements_grid);

        percentage = (TextView) findViewById(R.id.percentage);


        back = (BackButton) findViewById(R.id.back);
        title_text = (TextView) findViewById(R.id.title_text);

        percentage.setTypeface(customfont);
        title_text.setTypeface(customfont);

        // Back button gets a transparent background, the button's own blue0 arrow colour, and an
        // action that simply finishes the activity.
        back.setTransparentBackground();
        back.setArrowColour(back.blue0);
        back.toDo = () -> finish();


        // The four category checks are separate ifs, not else-ifs; a value matching none leaves
        // the grid without an adapter and the header and bar as the layout defines them.
        if (extras.get("category").equals("trading")) {
            title_text.setText("TRADING");

            // The adapter gets the static trading row array and this activity, so it can reach the
            // activity's public methods.
            TradingAchievementsGrid grid = new TradingAchievementsGrid(ListsAndArrays.TradingAchievementsArray, this);

            achievements_grid.setAdapter(grid);

            // Bar maximum is the row count and progress the stored counter, so with 20 rows and a
            // counter of 7 the bar shows 7 of 20 and the label reads "7/20".
            progressBar.setMax(ListsAndArrays.TradingAchievementsArray.length);
            progressBar.setProgress(tinyDB.getInt("tradingAchieveMentNumber"));
            percentage.setText(tinyDB.getInt("tradingAchieveMentNumber")
                    + "/"
                    + String.valueOf(ListsAndArrays.TradingAchievementsArray.length));
        }
        if (extras.get("category").equals("packs")) {
            title_text.setText("PACKS");

            // Same pattern as trading, using the pack rows and the "packAchieveMentNumber"
            // counter.
            PackAchievementsGrid grid = new PackAchievementsGrid(ListsAndArrays.PacksAchievementsArray, this);

            achievements_grid.setAdapter(grid);

            progressBar.setMax(ListsAndArrays.PacksAchievementsArray.length);
            progressBar.setProgress(tinyDB.getInt("packAchieveMentNumber"));
            percentage.setText(tinyDB.getInt("packAchieveMentNumber")
                    + "/"
                    + String.valueOf(ListsAndArrays.PacksAchievementsArray.length));
        }
        if (extras.get("category").equals("seasons")) {
            title_text.setText("SEASONS");

            // Same pattern, using the seasons rows and the "seasonsAchieveMentNumber" counter.
            SeasonsAchievementsGrid grid = new SeasonsAchievementsGrid(ListsAndArrays.SeasonsAchievementsArray, this);

            achievements_grid.setAdapter(grid);

            progressBar.setMax(ListsAndArrays.SeasonsAchievementsArray.length);
            progressBar.setProgress(tinyDB.getInt("seasonsAchieveMentNumber"));
            percentage.setText(tinyDB.getInt("seasonsAchieveMentNumber")
                    + "/"
                    + String.valueOf(ListsAndArrays.SeasonsAchievementsArray.length));
        }
        if (extras.get("category").equals("market")) {
            title_text.setText("MARKET");

            // Same pattern, using the market rows and the "marketAchieveMentNumber" counter.
            MarketAchievementGrid grid = new MarketAchievementGrid(ListsAndArrays.marketAchievementsArray, this);

            achievements_grid.setAdapter(grid);

            progressBar.setMax(ListsAndArrays.marketAchievementsArray.length);
            progressBar.setProgress(tinyDB.getInt("marketAchieveMentNumber"));
            percentage.setText(tinyDB.getInt("marketAchieveMentNumber")
                    + "/"
                    + String.valueOf(ListsAndArrays.marketAchievementsArray.length));
        }



    }


    /**
     * Opens the detail panel for a pack achievement; array[5] is parsed as the target number of
     * packs opened and compared with tinyDB.getPacksOpened(). Example: 3 opened with target 10
     * gives label "3/10" and an animation end value of 30.0; 12 opened with target 10 gives
     * "12/10", an end value of 100 and confetti. array[5] must hold a decimal integer or
     * Integer.valueOf throws NumberFormatException.
     */
    public void expandedAchievementPack(String[] array) {
        LinearLayout expanded = (LinearLayout) findViewById(R.id.expanded_achievement);

        TextView exit1 = (TextView) findViewById(R.id.exit_1);
        TextView exit2 = (TextView) findViewById(R.id.exit_2);


        TextView achievementTitle = (TextView) findViewById(R.id.expanded_achievement_title);
        ImageView icon = (ImageView) findViewById(R.id.expanded_achievement_icon);

        // This local bar is the panel's own bar and shadows the field of the same name that holds
        // the category bar.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_expanded);


        TextView percentageExpanded = (TextView) findViewById(R.id.percentage_expanded);

        TextView achievementInfos = (TextView) findViewById(R.id.expanded_achievement_description);


        // Animations are loaded on each call; the single out instance is shared by both exit
        // listeners and, in finished branches, by the confetti layout.
        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        // Fade-in is started and the panel made visible in the same step, so it appears with the
        // animation rather than after it.
        expanded.startAnimation(in);
        expanded.setVisibility(View.VISIBLE);

        // Font is created from the asset once for each of the three panel text views.
        achievementInfos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        achievementTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        percentageExpanded.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        if (tinyDB.getPacksOpened() < Integer.valueOf(array[5])) {
            percentageExpanded.setText(String.valueOf(tinyDB.getPacksOpened()) + "/" + array[5]);
            // The float cast keeps the fraction: 3 of 10 becomes 0.3f, times 100 gives 30.0 as the
            // animation's end value, with 0 as the start.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) tinyDB.getPacksOpened() / (float) Integer.valueOf(array[5])) * 100);
            // 600 ms is used for every progress animation in this class.
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(tinyDB.getPacksOpened() / Integer.valueOf(array[5]));


            // For an unfinished achievement the exit views only fade and hide the panel; setting
            // new listeners replaces those from any earlier call.
            exit1.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });

            exit2.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });
        }
        else if (tinyDB.getPacksOpened() >= Integer.valueOf(array[5])) {
            percentageExpanded.setText(String.valueOf(tinyDB.getPacksOpened()) + "/" + array[5]);
            // Target divided by itself gives 1, so the animation end value for a finished
            // achievement is 100 regardless of the target.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[5]) / (float) Integer.valueOf(array[5])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(Integer.valueOf(array[5]) / Integer.valueOf(array[5]));

            // Clearing the previous run first means reopening a finished achievement never stacks
            // a second stream or a second pending start.
            stopConfetti();
            // Stored in the field before posting so a quick exit can cancel it through
            // stopConfetti.
            confettiStart = () -> {
                confettilayout.setVisibility(View.VISIBLE);
                // The three confetti colours are read from resources when the runnable runs, not
                // when it is created.
                int[] colors = {getResources().getColor(R.color.lightBlue),
                        getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                // infinite() keeps the confetti falling until terminate is called in stopConfetti.
                confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
            };
            // The 400 ms delay starts confetti after the panel's fade-in has begun; it is posted
            // to the same view stopConfetti removes it from.
            expanded.postDelayed(confettiStart, 400);


            // Exit for a finished achievement stops confetti first, then fades out the panel
            // (INVISIBLE, still taking space) and the confetti layout (GONE).
            exit1.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });

            exit2.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });
        }

        // Title, description and icon are filled after the branch, whatever the progress state.
        achievementTitle.setText(array[0]);

        achievementInfos.setText(array[1]);

        // The full "package:drawable/name" string lets getIdentifier be called with null type and
        // package arguments; array[2] must name a drawable.
        icon.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + array[2], null,null));

    }

    /**
     * Opens the detail panel for a trading achievement, comparing tinyDB.getTradesDones() with the
     * target in array[5]. Example: 5 trades with target 20 shows "5/20" and an animation end value
     * of 25.0; 20 or more shows the count over 20, an end value of 100 and confetti.
     */
    public void expandedAchievementTrading(String[] array) {
        LinearLayout expanded = (LinearLayout) findViewById(R.id.expanded_achievement);

        TextView exit1 = (TextView) findViewById(R.id.exit_1);
        TextView exit2 = (TextView) findViewById(R.id.exit_2);


        TextView achievementTitle = (TextView) findViewById(R.id.expanded_achievement_title);
        ImageView icon = (ImageView) findViewById(R.id.expanded_achievement_icon);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_expanded);


        TextView percentageExpanded = (TextView) findViewById(R.id.percentage_expanded);

        TextView achievementInfos = (TextView) findViewById(R.id.expanded_achievement_description);


        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        expanded.startAnimation(in);
        expanded.setVisibility(View.VISIBLE);

        achievementInfos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        achievementTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        percentageExpanded.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        // Both branches also require array[6] to be non-null; when it is null neither runs, so the
        // label, bar and exit listeners keep whatever an earlier call set.
        if (tinyDB.getTradesDones() < Integer.valueOf(array[5]) && array[6] != null) {
            percentageExpanded.setText(String.valueOf(tinyDB.getTradesDones()) + "/" + array[5]);
            // With 5 of 20 trades the float division gives 0.25f and the end value 25.0.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) tinyDB.getTradesDones() / (float) Integer.valueOf(array[5])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(tinyDB.getTradesDones() / Integer.valueOf(array[5]));


            // Unfinished trading achievement: exits only hide the panel.
            exit1.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });

            exit2.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });
        }
        else if (tinyDB.getTradesDones() >= Integer.valueOf(array[5]) && array[6] != null) {
            percentageExpanded.setText(String.valueOf(tinyDB.getTradesDones()) + "/" + array[5]);
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[5]) / (float) Integer.valueOf(array[5])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(Integer.valueOf(array[5]) / Integer.valueOf(array[5]));

            // Previous confetti is cleared before a new start is stored and posted.
            stopConfetti();
            confettiStart = () -> {
                confettilayout.setVisibility(View.VISIBLE);
                int[] colors = {getResources().getColor(R.color.lightBlue),
                        getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
            };
            expanded.postDelayed(confettiStart, 400);


            // These handlers also end the confetti and hide its layout, unlike the unfinished
            // branch.
            exit1.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });

            exit2.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });
        }

        // Panel text and icon come from the row itself, independent of the counter.
        achievementTitle.setText(array[0]);

        achievementInfos.setText(array[1]);

        icon.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + array[2], null,null));
    }

    /**
     * Opens the detail panel for a match-count season achievement; here the target is array[6],
     * not array[5], and the counter is tinyDB.getMatchesPlayed().
     */
    public void expandedAchievementSeasons_matches(String[] array) {
        LinearLayout expanded = (LinearLayout) findViewById(R.id.expanded_achievement);

        TextView exit1 = (TextView) findViewById(R.id.exit_1);
        TextView exit2 = (TextView) findViewById(R.id.exit_2);


        TextView achievementTitle = (TextView) findViewById(R.id.expanded_achievement_title);
        ImageView icon = (ImageView) findViewById(R.id.expanded_achievement_icon);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_expanded);


        TextView percentageExpanded = (TextView) findViewById(R.id.percentage_expanded);

        TextView achievementInfos = (TextView) findViewById(R.id.expanded_achievement_description);


        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        expanded.startAnimation(in);
        expanded.setVisibility(View.VISIBLE);

        achievementInfos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        achievementTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        percentageExpanded.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        // The label is set once before branching, so both the unfinished and finished cases show
        // "played/target", for example "8/10" or "14/10".
        percentageExpanded.setText(tinyDB.getMatchesPlayed() + "/" + array[6]);
        if (tinyDB.getMatchesPlayed() < Integer.valueOf(array[6])) {
            // 8 of 10 matches gives 0.8f times 100, an end value of 80.0.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) tinyDB.getMatchesPlayed() / (float) Integer.valueOf(array[6])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(tinyDB.getMatchesPlayed() / Integer.valueOf(array[6]));


            // Unfinished case: exit views only fade and hide the panel.
            exit1.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });

            exit2.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });
        }
        else if (tinyDB.getMatchesPlayed() >= Integer.valueOf(array[6])) {
            // End value is 100 for any non-zero target.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[6]) / (float) Integer.valueOf(array[6])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(Integer.valueOf(array[6]) / Integer.valueOf(array[6]));

            // Clears any earlier stream and pending start before scheduling a new one.
            stopConfetti();
            confettiStart = () -> {
                confettilayout.setVisibility(View.VISIBLE);
                int[] colors = {getResources().getColor(R.color.lightBlue),
                        getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
            };
            // Confetti begins 400 ms after the panel starts fading in.
            expanded.postDelayed(confettiStart, 400);


            // Exit stops confetti before fading out both the panel and the confetti layout.
            exit1.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });

            exit2.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });
        }

        achievementTitle.setText(array[0]);

        achievementInfos.setText(array[1]);

        icon.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + array[2], null,null));

    }

    /**
     * Opens the detail panel for a one-off season achievement; it counts as done when the
     * preferences contain a key equal to the title in array[0], so the label is only ever "0/1" or
     * "1/1".
     */
    public void expandedAchievementSeasons_divs(String[] array) {
        LinearLayout expanded = (LinearLayout) findViewById(R.id.expanded_achievement);

        TextView exit1 = (TextView) findViewById(R.id.exit_1);
        TextView exit2 = (TextView) findViewById(R.id.exit_2);


        TextView achievementTitle = (TextView) findViewById(R.id.expanded_achievement_title);
        ImageView icon = (ImageView) findViewById(R.id.expanded_achievement_icon);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_expanded);


        TextView percentageExpanded = (TextView) findViewById(R.id.percentage_expanded);

        TextView achievementInfos = (TextView) findViewById(R.id.expanded_achievement_description);


        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        expanded.startAnimation(in);
        expanded.setVisibility(View.VISIBLE);

        achievementInfos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        achievementTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        percentageExpanded.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));


        // Only the key's presence is tested; its stored value is not read.
        if (!tinyDB.preferences.contains(array[0])) {
            percentageExpanded.setText("0/1");
            // The unfinished case sets the bar to 0 directly, with no animation.
            progressBar.setProgress(0);

            // Unfinished exits only hide the panel.
            exit1.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });

            exit2.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });
        }
        else if (tinyDB.preferences.contains(array[0])) {
            percentageExpanded.setText("1/1");
            // array[5] still has to parse as a non-zero integer here, because it is divided by
            // itself for the end value of 100 and again in the integer setProgress call.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[5]) / (float) Integer.valueOf(array[5])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(Integer.valueOf(array[5]) / Integer.valueOf(array[5]));

            // Stops earlier confetti so only one stream runs at a time.
            stopConfetti();
            confettiStart = () -> {
                confettilayout.setVisibility(View.VISIBLE);
                int[] colors = {getResources().getColor(R.color.lightBlue),
                        getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
            };
            // Delayed start posted to the panel view, where stopConfetti can remove it.
            expanded.postDelayed(confettiStart, 400);


            // Exit ends confetti, then fades out the panel and removes the confetti layout from
            // layout with GONE.
            exit1.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });

            exit2.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });
        }

        // Title doubles as the preference key checked above, so this text and the stored key must
        // match exactly.
        achievementTitle.setText(array[0]);

        achievementInfos.setText(array[1]);

        icon.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + array[2], null,null));

    }

    /**
     * Opens the detail panel for a market purchase achievement with two kinds of row: an empty
     * array[5] marks a one-off achievement keyed by the title in the preferences, otherwise
     * array[5] is the target for the stored "numPlayersBought" counter.
     */
    public void expandedAchievementMarket_purchase(String[] array) {
        LinearLayout expanded = (LinearLayout) findViewById(R.id.expanded_achievement);

        TextView exit1 = (TextView) findViewById(R.id.exit_1);
        TextView exit2 = (TextView) findViewById(R.id.exit_2);


        TextView achievementTitle = (TextView) findViewById(R.id.expanded_achievement_title);
        ImageView icon = (ImageView) findViewById(R.id.expanded_achievement_icon);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_expanded);


        TextView percentageExpanded = (TextView) findViewById(R.id.percentage_expanded);

        TextView achievementInfos = (TextView) findViewById(R.id.expanded_achievement_description);


        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        expanded.startAnimation(in);
        expanded.setVisibility(View.VISIBLE);

        achievementInfos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        achievementTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        percentageExpanded.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        // The empty-string test runs before any parsing, so one-off rows may leave array[5]
        // non-numeric.
        if (array[5].equals("")) {
            // One-off row not yet earned: label "0/1" and an empty bar.
            if (!tinyDB.preferences.contains(array[0])) {
                percentageExpanded.setText("0/1");
                progressBar.setProgress(0);

                // Unfinished exits only hide the panel.
                exit1.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });

                exit2.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });
            }
            else if (tinyDB.preferences.contains(array[0])) {
                percentageExpanded.setText("1/1");
                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[8]) / (float) Integer.valueOf(array[8])) * 100);
                anim.setDuration(600);
                progressBar.startAnimation(anim);
                progressBar.setProgress(Integer.valueOf(array[8]) / Integer.valueOf(array[8]));

                // Clears earlier confetti before scheduling a new run.
                stopConfetti();
                confettiStart = () -> {
                    confettilayout.setVisibility(View.VISIBLE);
                    int[] colors = {getResources().getColor(R.color.lightBlue),
                            getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                    confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
                };
                expanded.postDelayed(confettiStart, 400);


                // Exit for the earned one-off row stops confetti and hides both views.
                exit1.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });

                exit2.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });
            }
        }

        else if (tinyDB.getInt("numPlayersBought") < Integer.valueOf(array[5])) {
            percentageExpanded.setText(String.valueOf(tinyDB.getInt("numPlayersBought")) + "/" + array[5]);
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) tinyDB.getInt("numPlayersBought") / (float) Integer.valueOf(array[5])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(tinyDB.getInt("numPlayersBought") / Integer.valueOf(array[5]));


            // Unfinished counted row: exits only hide the panel.
            exit1.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });

            exit2.setOnClickListener(view -> {
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
            });
        }
        else if (tinyDB.getInt("numPlayersBought") >= Integer.valueOf(array[5])) {
            percentageExpanded.setText(tinyDB.getInt("numPlayersBought") + "/" + array[5]);
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[5]) / (float) Integer.valueOf(array[5])) * 100);
            anim.setDuration(600);
            progressBar.startAnimation(anim);
            progressBar.setProgress(Integer.valueOf(array[5]) / Integer.valueOf(array[5]));

            // Stops any running or pending confetti before posting a new start.
            stopConfetti();
            confettiStart = () -> {
                confettilayout.setVisibility(View.VISIBLE);
                int[] colors = {getResources().getColor(R.color.lightBlue),
                        getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
            };
            expanded.postDelayed(confettiStart, 400);


            // Exit ends confetti, then fades out and hides the panel and the confetti layout.
            exit1.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });

            exit2.setOnClickListener(view -> {
                stopConfetti();
                expanded.startAnimation(out);
                expanded.setVisibility(View.INVISIBLE);
                confettilayout.startAnimation(out);
                confettilayout.setVisibility(View.GONE);

            });
        }

        // Title, description and icon are set for every row kind after the branches.
        achievementTitle.setText(array[0]);

        achievementInfos.setText(array[1]);

        icon.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + array[2], null,null));

    }

    /**
     * Opens the detail panel for a market sale achievement, choosing among three row kinds. An
     * empty array[6] makes it a one-off keyed by the title; otherwise a non-empty array[5] uses
     * the "numPlayersBought" counter; the last branch, which uses "numPlayersSold" against
     * array[6], is reached only when array[6] is non-empty and array[5] is empty.
     */
    public void expandedAchievementMarket_sale(String[] array) {
        LinearLayout expanded = (LinearLayout) findViewById(R.id.expanded_achievement);

        TextView exit1 = (TextView) findViewById(R.id.exit_1);
        TextView exit2 = (TextView) findViewById(R.id.exit_2);


        TextView achievementTitle = (TextView) findViewById(R.id.expanded_achievement_title);
        ImageView icon = (ImageView) findViewById(R.id.expanded_achievement_icon);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_expanded);


        TextView percentageExpanded = (TextView) findViewById(R.id.percentage_expanded);

        TextView achievementInfos = (TextView) findViewById(R.id.expanded_achievement_description);


        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        expanded.startAnimation(in);
        expanded.setVisibility(View.VISIBLE);

        achievementInfos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        achievementTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        percentageExpanded.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        // A one-off row is decided by array[6] alone; array[5] is not consulted in this branch.
        if (array[6].equals("")) {
            if (!tinyDB.preferences.contains(array[0])) {
                percentageExpanded.setText("0/1");
                // Not earned yet: the bar is set to 0 without animation.
                progressBar.setProgress(0);

                // Unfinished one-off exits only hide the panel.
                exit1.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });

                exit2.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });
            }
            else if (tinyDB.preferences.contains(array[0])) {
                percentageExpanded.setText("1/1");
                // Constant fraction 1/1, so the end value is 100 with no row field parsed.
                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) 1 / (float) 1) * 100);
                anim.setDuration(600);
                progressBar.startAnimation(anim);
                progressBar.setProgress(1);

                // Clears earlier confetti before posting a new start.
                stopConfetti();
                confettiStart = () -> {
                    confettilayout.setVisibility(View.VISIBLE);
                    int[] colors = {getResources().getColor(R.color.lightBlue),
                            getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                    confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
                };
                expanded.postDelayed(confettiStart, 400);


                // Exit stops confetti and fades out both the panel and the confetti layout.
                exit1.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });

                exit2.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });
            }
        } else if (!array[5].equals("")) {
            // Example: 10 bought with target 40 shows "10/40" and an end value of 25.0.
            if (tinyDB.getInt("numPlayersBought") < Integer.valueOf(array[5])) {
                percentageExpanded.setText(String.valueOf(tinyDB.getInt("numPlayersBought")) + "/" + array[5]);
                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) tinyDB.getInt("numPlayersBought") / (float) Integer.valueOf(array[5])) * 100);
                anim.setDuration(600);
                progressBar.startAnimation(anim);
                progressBar.setProgress(tinyDB.getInt("numPlayersBought") / Integer.valueOf(array[5]));


                // Unfinished bought-count row: exits only hide the panel.
                exit1.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });

                exit2.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });
            }
            else if (tinyDB.getInt("numPlayersBought") >= Integer.valueOf(array[5])) {
                percentageExpanded.setText(tinyDB.getInt("numPlayersBought") + "/" + array[5]);
                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[5]) / (float) Integer.valueOf(array[5])) * 100);
                anim.setDuration(600);
                progressBar.startAnimation(anim);
                progressBar.setProgress(Integer.valueOf(array[5]) / Integer.valueOf(array[5]));

                // Stops earlier confetti so a single stream runs.
                stopConfetti();
                confettiStart = () -> {
                    confettilayout.setVisibility(View.VISIBLE);
                    int[] colors = {getResources().getColor(R.color.lightBlue),
                            getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                    confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
                };
                expanded.postDelayed(confettiStart, 400);


                // Exit ends confetti, then hides the panel and the confetti layout.
                exit1.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });

                exit2.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });
            }
        } else if (!array[6].equals("")) {
            // Example: 12 sold with target 50 in array[6] shows "12/50" and an end value of 24.0.
            if (tinyDB.getInt("numPlayersSold") < Integer.valueOf(array[6])) {
                percentageExpanded.setText(String.valueOf(tinyDB.getInt("numPlayersSold")) + "/" + array[6]);
                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) tinyDB.getInt("numPlayersSold") / (float) Integer.valueOf(array[6])) * 100);
                anim.setDuration(600);
                progressBar.startAnimation(anim);
                progressBar.setProgress(tinyDB.getInt("numPlayersSold") / Integer.valueOf(array[6]));


                // Unfinished sold-count row: exits only hide the panel.
                exit1.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });

                exit2.setOnClickListener(view -> {
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                });
            }
            else if (tinyDB.getInt("numPlayersSold") >= Integer.valueOf(array[6])) {
                percentageExpanded.setText(tinyDB.getInt("numPlayersSold") + "/" + array[6]);
                ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, ((float) Integer.valueOf(array[6]) / (float) Integer.valueOf(array[6])) * 100);
                anim.setDuration(600);
                progressBar.startAnimation(anim);
                progressBar.setProgress(Integer.valueOf(array[6]) / Integer.valueOf(array[6]));

                // Clears any running stream and pending start before scheduling a new one.
                stopConfetti();
                confettiStart = () -> {
                    confettilayout.setVisibility(View.VISIBLE);
                    int[] colors = {getResources().getColor(R.color.lightBlue),
                            getResources().getColor(R.color.purple21), getResources().getColor(R.color.SelectedMenuTextYellow)};
                    confettiManager = CommonConfetti.rainingConfetti(confettilayout, colors).infinite();
                };
                // Confetti starts 400 ms after the panel appears, posted to the view stopConfetti
                // cancels from.
                expanded.postDelayed(confettiStart, 400);


                // Exit stops confetti before fading out the panel and the confetti layout.
                exit1.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });

                exit2.setOnClickListener(view -> {
                    stopConfetti();
                    expanded.startAnimation(out);
                    expanded.setVisibility(View.INVISIBLE);
                    confettilayout.startAnimation(out);
                    confettilayout.setVisibility(View.GONE);

                });
            }
        }

        // Panel text and icon are applied from the row for all three row kinds.
        achievementTitle.setText(array[0]);

        achievementInfos.setText(array[1]);

        icon.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + array[2], null,null));

    }
}
