/*
 * Runs one level of a timed chemistry puzzle. MaxChemSquad draws players from the player database
 * until every starter of a random formation reaches full chemistry. It then records that eleven as
 * the answer, swaps in look-alike players who break the chemistry, fills the bench and shuffles
 * positions, and onCreate hands all of it to a SquadSurvivalView. SurvivalTimerView counts down a
 * time that shrinks with the level, unlocks the skip button in its last 20 seconds and, at zero,
 * shows "TIME'S UP" followed by the two reward panels. ScoreAndHintBar sells hints and the skip
 * for free uses, points or a rewarded ad, and SurvivalOverLay plays the level-complete tally and
 * launches the intent it is given. Level, score, free hints, the skip flag and the draft-tutorial
 * flag travel between successive screens as intent extras, while the static levelHit and scoreHit
 * flags limit the record banners to one showing per run.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.ProgressBarAnimation;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.TimerView;
import developers.nicotom.ntfut23.TutorialView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.SquadSurvivalView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * onCreate wires the squad view, timer, score bar and reward panels to each other, so most later
 * logic talks view to view rather than through this activity.
 */
public class SquadSurvivalActivity extends AppCompatActivity {
    SquadSurvivalView squadSurvivalView;
    SurvivalTimerView timer;
    ScoreAndHintBar scoreBar;
    LinearLayout rewards;
    SurvivalRewardsView rewardsView;
    SurvivalRewardsView2 rewardsView2;
    /**
     * Zero-based: every display shows level + 1, while the timer length, the draft-pick chance and
     * the bench size are all computed from this raw value.
     */
    int level = 0;
    int score = 0;
    boolean landscape;
    TutorialView tutorial;
    TinyDB tinyDB;
    /**
     * Copied from the builder and read only to decide whether the draft-pick tutorial should run.
     */
    boolean draftPick = false;
    Random rand = new Random();
    ProgressBar countdownBar;
    /**
     * Coins granted by the reward listener in rewarded_option; stored here because the listener
     * runs later, after the ad completes.
     */
    int reward = 0;
    TextView multiple;
    FrameLayout multipleLayout;
    LinearLayout watchRew;
    String rewardedToastString;
    private FirebaseAnalytics noadsEvent;
    int rewardedAdShown;
    /**
     * Set when the watch button is released. It stops the 5-second timeout in rewarded_option from
     * showing an interstitial, and with ads off it also stops that timeout from finishing the
     * screen.
     */
    boolean adpressed;
    ImageView coin_or_ntpoints;
    FirebaseAnalytics fba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored orientation choice picks both the locked orientation and which of two layouts
        // to inflate; every findViewById below is shared, so both layouts need the same view ids.
        tinyDB = new TinyDB(SquadSurvivalActivity.this);
        landscape = tinyDB.getSquadLandscape();
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_squad_survival);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_squad_survival_portrait);
        }
        if(tinyDB.getBoolean("tempAdFree")){tinyDB.checkAdFreeTimeRemaining();}
        // A missing extra gives 0, which starts a fresh run; the skip button builds the next
        // intent with level + 1 and the same score.
        level = getIntent().getIntExtra("level", 0);
        score = getIntent().getIntExtra("score", 0);
        // The constructor sets difficulty = 52 - min(52, level), so the last fullAltSearch
        // argument (difficulty / 7) + 75 is 82 at level 0, 79 at level 20 and 75 from level 52 on.
        MaxChemSquad maxChemSquad = new MaxChemSquad(level);
        // A random index into the formations table; the same index later selects rows of
        // chem1List, chem2List and chem3List.
        maxChemSquad.formation = rand.nextInt(ListsAndArrays.formations.length);
        // setEmptyPosition runs first and builds the whole eleven. Short-circuit evaluation checks
        // the rest only when it succeeds: at least two counted leagues, at least two counted
        // nations, and a nation shared across two leagues.
        if (!maxChemSquad.setEmptyPosition() || maxChemSquad.numOfLeagues <= 1 || maxChemSquad.numOfNations <= 1 || !maxChemSquad.checkForNationLink()) {
            do {
                // A failed attempt can leave players in the array, so each retry starts from a
                // fresh 23-slot array and a new random formation; the count maps are rebuilt by
                // setNums at the next placement.
                maxChemSquad.squad = new PlayerEntity[23];
                maxChemSquad.formation = rand.nextInt(ListsAndArrays.formations.length);
            } while (!maxChemSquad.setEmptyPosition() || maxChemSquad.numOfLeagues <= 1 || maxChemSquad.numOfNations <= 1 || !maxChemSquad.checkForNationLink());
        }
        // Must run after a squad is accepted. It stores the solved eleven in correctSquad and
        // scrambles squad, and both arrays are read below.
        maxChemSquad.mixUpSquad(level);
        squadSurvivalView = findViewById(R.id.squad);
        // The view and its chemistry thresholds layout both receive the builder's formation index;
        // the players' position fields were set from chem1List rows of that same index.
        squadSurvivalView.setFormation(maxChemSquad.formation);
        squadSurvivalView.chemistryThresholdsLayout = findViewById(R.id.chemistryThresholds);
        squadSurvivalView.chemistryThresholdsLayout.formation = maxChemSquad.formation;
        squadSurvivalView.ratingBar = findViewById(R.id.ratingBar);
        scoreBar = findViewById(R.id.scoreBar);
        scoreBar.landscape = landscape;
        // Only the starting eleven is wrapped here so the chemistry can be computed; the bench
        // slots are copied further down, once the completion task is set.
        for (int i = 0; i < 11; i++) {
            squadSurvivalView.squad[i] = new Player(maxChemSquad.squad[i]);
        }
        // Called only after all eleven starter slots have been filled from the scrambled squad.
        squadSurvivalView.getChemistryandRating();
        timer = findViewById(R.id.timer);
        timer.scoreAndHintBar = scoreBar;
        rewards = findViewById(R.id.rewards);
        rewardsView = findViewById(R.id.rankRewards);
        rewardsView2 = findViewById(R.id.rankRewards2);
        squadSurvivalView.overlay = findViewById(R.id.overlay);
        squadSurvivalView.overlay.backing = findViewById(R.id.overlayBlack);
        // Clicking or closing an interstitial finishes this screen, so every interstitial shown
        // from the back button, from rewarded_option or from the claim button ends the level.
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
                finish();
            }

            @Override
            public void onInterstitialClosed() {
                finish();
            }

            @Override
            public void onInterstitialExpired() {

            }
        });
        // These three extras carry state between levels. Only the first level gets the default of
        // 3 free hints; later levels receive whatever count the previous one passed on.
        squadSurvivalView.draftTutorialShown = getIntent().getBooleanExtra("tutorial", false);
        scoreBar.freeHintsLeft = getIntent().getIntExtra("hints", 3);
        scoreBar.skipUsed = getIntent().getBooleanExtra("skipUsed", false);
        scoreBar.squadSurvivalView = squadSurvivalView;
        squadSurvivalView.loadAd();
        squadSurvivalView.drawPitch = false;
        squadSurvivalView.level = level;
        squadSurvivalView.score = score;
        squadSurvivalView.timer = timer;
        scoreBar.level = level;
        scoreBar.score = score;
        squadSurvivalView.scoreBar = scoreBar;
        rewardsView2.rewardsView = rewardsView;
        timer.squad = squadSurvivalView;

        // Runs when the countdown reaches zero. The isRunning guard drops a completion that
        // arrives after stop(), for example while a rewarded ad has paused the timer.
        timer.setOnCompleteTask(() -> {
            if (!timer.isRunning) return;
            squadSurvivalView.disabled = true;
            // The zero time argument matters: show() starts its tally animation only for a
            // non-zero time, so this draws just the caption and the icon.
            squadSurvivalView.overlay.show("TIME'S UP", ContextCompat.getColor(this, R.color.red4), R.drawable.time_up, 0, 0, 0, 0);
            // After one second the overlay is hidden and both reward panels receive the view's
            // current level and score, which is why they read squadSurvivalView rather than this
            // activity's fields.
            new Handler().postDelayed(() -> {
                rewardsView.setLevel(squadSurvivalView.level);
                rewardsView2.level = squadSurvivalView.level;
                rewardsView2.score = squadSurvivalView.score;
                rewardsView.invalidate();
                rewardsView2.invalidate();
                squadSurvivalView.overlay.setVisibility(View.INVISIBLE);
                rewards.setVisibility(View.VISIBLE);
            }, 1000);

        });
        // The view receives the answer eleven, the draft slot index and which of the five draft
        // choices is correct, so it can check the player's moves.
        squadSurvivalView.correctSquad = maxChemSquad.correctSquad;
        squadSurvivalView.draftPick = maxChemSquad.draftSpot;
        squadSurvivalView.correctPick = maxChemSquad.correctPick;
        draftPick = maxChemSquad.draftPick;
        // mixUpSquad fills bench slots from 11 upward without gaps, so the first null marks the
        // end of the bench.
        for (int i = 11; i < 23; i++) {
            if (maxChemSquad.squad[i] == null) break;
            squadSurvivalView.squad[i] = new Player(maxChemSquad.squad[i]);
        }
        squadSurvivalView.draftPicks = maxChemSquad.draftPicks;
        squadSurvivalView.draftSpots = maxChemSquad.draftSpots;
        // Level 0 gets 110 seconds, level 10 gets 80, and every level from 30 on gets 20 seconds,
        // three seconds less per level up to that cap.
        timer.setTime(110 - Math.min(level, 30) * 3);
        // The first level runs a scripted intro. Input stays disabled while three captions play at
        // 0, 1.5 and 3 seconds, each for 1.5 seconds.
        if (level == 0) {
            squadSurvivalView.disabled = true;
            // setCountdownTime stores 4, so start() shows 3, 2, 1 and GO for half a second each
            // before the first tick.
            timer.setCountdownTime(3);

            tutorial = findViewById(R.id.tutorial);
            tutorial.landscape = landscape;
            if(landscape) {
                // Each caption has its own set of numbers per orientation because the two layouts
                // place the squad, timer and bench differently.
                tutorial.show(0, 1500, "Get The Squad To 33 Chemistry...", 1, 0f, 0.24f, 0.136f, 0.85f);
                tutorial.show(1500, 1500, "Before The Time Runs Out...", 7, 0.86f, 0f, 1f, 0.13f);
                tutorial.show(3000, 1500, "Be Sure to Use Your Bench...", 4, 0f, 0.6f, 1f, 1f);
            }else {
                tutorial.show(0, 1500, "Get The Squad To 33 Chemistry...", 4, 0.5f, 0.126f, 1f, 0.158f);
                tutorial.show(1500, 1500, "Before The Time Runs Out...", 7, 0.5f, 0f, 1f, 0.126f);
                tutorial.show(3000, 1500, "Be Sure to Use Your Bench...", 4, 0f, 0.6f, 1f, 0.895f);
            }
            // The bench opens with the third caption at 3 s and closes at 4.3 s, just before the
            // timer starts at 4.4 s.
            new Handler().postDelayed(() -> {
                squadSurvivalView.openBench();
            }, 3000);
            new Handler().postDelayed(() -> {
                squadSurvivalView.closeBench();
            }, 4300);
            // Clearing disabled here is undone at once by start(), which disables input again
            // while the countdown is positive and enables it once GO has shown.
            new Handler().postDelayed(() -> {
                squadSurvivalView.disabled = false;
                timer.start();
            }, 4400);
        } else {
            // The draft tutorial plays once per run and only on a level that has a draft slot. The
            // flag is set here so that the skip intent carries it on.
            if (!squadSurvivalView.draftTutorialShown && draftPick) {
                squadSurvivalView.disabled = true;
                squadSurvivalView.draftTutorialShown = true;
                tutorial = findViewById(R.id.tutorial);
                // draftSpot equals the number of bench players added, so the draft slot is the
                // bench slot right after them.
                int draftSpot = maxChemSquad.draftSpot;
                if(landscape) {
                    // In landscape the four numbers move by 0.11 per slot; draftSpot 2 gives 0.33,
                    // 0.7, 0.44 and 1.
                    tutorial.show(500, 2000, "Tap these Sub Spots for a Draft Pick", 4, 0.11f + draftSpot * 0.11f, 0.7f, 0.22f + draftSpot * 0.11f, 1f);
                }else{
                    // In portrait, slots 0 to 3 use one band of values and slots from 4 on use a
                    // lower band restarting at 0.2; draftSpot 5 gives 0.4, 0.7475, 0.6 and 0.895.
                    if(draftSpot < 4) {
                        tutorial.show(500, 2000, "Tap these Sub Spots for a Draft Pick", 4, 0.1f + draftSpot * 0.2f, 0.6f, 0.3f + draftSpot * 0.2f, 0.7475f);
                    }else{
                        tutorial.show(500, 2000, "Tap these Sub Spots for a Draft Pick", 4, 0.2f + (draftSpot - 4) * 0.2f, 0.7475f, 0.4f + (draftSpot - 4) * 0.2f, 0.895f);
                    }
                }
                // The bench opens 100 ms in and closes at 2.5 s, when the 500 ms delay plus 2000
                // ms caption ends; the timer then starts and start() enables input again.
                new Handler().postDelayed(() -> squadSurvivalView.openBench(), 100);
                new Handler().postDelayed(() -> {
                    timer.start();
                    squadSurvivalView.closeBench();
                }, 2500);
            } else timer.start();
        }
    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Leaving by back saves level + 1 and the score as new highs when they beat the stored
        // values, the same bookkeeping the claim button does.
        if (tinyDB.getSquadPuzzleHighLevel() < level + 1)
            tinyDB.putSquadPuzzleHighLevel(level + 1);
        if (tinyDB.getSquadPuzzleHighScore() < score)
            tinyDB.putSquadPuzzleHighScore(score);
        // Clearing the static flags lets the next run show the new-record banners again.
        SurvivalOverLay.levelHit = false;
        SurvivalOverLay.scoreHit = false;
        // The interstitial needs three things: the ad loaded, allowed to show, and the stored
        // "ads" flag true. AVTS counts interstitials shown and is bumped the same way at every
        // show site.
        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
            Appodeal.show(this, Appodeal.INTERSTITIAL);
            tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
        }
        // super.onBackPressed() runs even when an interstitial was just shown.
        super.onBackPressed();
    }

    /**
     * Shows a coin offer for about 5 seconds with a filling countdown bar. Releasing the watch
     * button plays the rewarded ad held by the score bar and grants the coins; if the offer times
     * out or no ad is available, the screen shows an interstitial or finishes.
     */
    public void rewarded_option(int coins) {
        fba = FirebaseAnalytics.getInstance(this);
        countdownBar = findViewById(R.id.countdown);
        multiple = findViewById(R.id.multiple);
        coin_or_ntpoints = findViewById(R.id.coin_or_ntpoints);
        // The callback is attached only while an ad object exists; when the ad is dismissed the
        // screen finishes whether or not the reward was earned.
        if (scoreBar.mRewardedAd != null) {
            scoreBar.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("TAG", "Ad was shown.");
                    // The ad is dropped as soon as it shows, so it is never shown twice.
                    scoreBar.mRewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d("TAG", "Ad failed to show.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    scoreBar.mRewardedAd = null;
                    finish();

                }
            });
        }
        watchRew = findViewById(R.id.watchRew);
        // The font asset is loaded again from disk on every call.
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        multiple.setTypeface(tf3);
        multipleLayout = findViewById(R.id.multipleLayout);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        // Kept in a field because the reward listener runs only after the ad completes.
        reward = coins;
        rewardedToastString = ListsAndArrays.coinString(coins) + " Coins Earned!";
        multiple.setText(ListsAndArrays.coinString(coins));
        coin_or_ntpoints.setImageDrawable(getResources().getDrawable(R.drawable.coin_small));
        FrameLayout layout = findViewById(R.id.main);
        // With an ad available the timeline runs like this: the offer fades in at 200 ms, the bar
        // fills from 0 to 1000 over 4 s starting at 300 ms, and the timeout fires at 5 s.
        if (scoreBar.mRewardedAd != null) {
            layout.postDelayed(() -> {
                multipleLayout.startAnimation(fadeIn);
                multipleLayout.setVisibility(View.VISIBLE);
            }, 200);
            layout.postDelayed(() -> {
                countdownBar.setMax(1000);
                ProgressBarAnimation anim = new ProgressBarAnimation(countdownBar, 0, 1000);
                anim.setDuration(4000);
                countdownBar.startAnimation(anim);
                countdownBar.setProgress(75);
            }, 300);
            // At 5 s the offer fades out. With ads on, an interstitial plays only if one is ready
            // and the watch button was never released; otherwise the screen finishes. With ads off
            // the screen finishes only if the button was not released.
            layout.postDelayed(() -> {
                multipleLayout.startAnimation(fadeOut);
                multipleLayout.setVisibility(View.INVISIBLE);
                if (tinyDB.getBoolean("ads")) {
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && !adpressed) {
                        Appodeal.show(this, Appodeal.INTERSTITIAL);
                        tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                    } else {
                        finish();
                        scoreBar.mRewardedAd = null;
                    }
                }
                else{
                    if(!adpressed) {
                        finish();
                        scoreBar.mRewardedAd = null;
                    }
                }
            }, 5000);
        } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
            tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
        } else {
            finish();
            scoreBar.mRewardedAd = null;
        }
        // Every action is consumed. Down turns the button purple; up or cancel restores the
        // background, and only up tries to play the ad.
        watchRew.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                watchRew.setBackground(ContextCompat.getDrawable(this, R.drawable.curvedbackground_purple));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Set before the availability check, so a release blocks the timeout's
                // interstitial even when no ad was ready.
                adpressed = true;
                watchRew.setBackground(ContextCompat.getDrawable(this, R.drawable.curved_background));
                if (scoreBar.mRewardedAd != null) {
                    scoreBar.mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d("TAG", "The user earned the reward.");
                            // The reward is granted inside the listener: toast, coins added to
                            // storage, screen finished, then the analytics event logged.
                            Toast.makeText(getApplicationContext(), rewardedToastString, Toast.LENGTH_SHORT).show();
                            tinyDB.addCoins(reward);
                            finish();
                            Bundle params2 = new Bundle();
                            fba.logEvent("rewardedAd_draft", params2);
                        }
                    });
                } else {
                    Log.d("TAG1", "The rewarded ad wasn't ready yet.");

                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                watchRew.setBackground(ContextCompat.getDrawable(this, R.drawable.curved_background));
                return true;
            }
            return true;
        });
    }

    /**
     * Builds a solvable puzzle. setEmptyPosition and setFullPosition call each other recursively,
     * adding players that meet chemistry targets until all eleven starters reach full chemistry;
     * mixUpSquad then scrambles the result.
     */
    static class MaxChemSquad {
        /**
         * Slots 0 to 10 hold the starters and 11 to 22 the bench; the league, club and nation
         * counts cover all 23 slots.
         */
        PlayerEntity[] squad = new PlayerEntity[23];
        /**
         * A copy of squad taken by mixUpSquad before any swap, so it holds the solved eleven and
         * an empty bench.
         */
        PlayerEntity[] correctSquad = new PlayerEntity[23];
        int formation = 0;
        int chemistry = 0;
        PlayerDatabase db;
        int difficulty = 0;
        Random rand = new Random();
        /**
         * Maps each same-league alternative that breaks chemistry to the starter slot it could
         * replace. Its keys also count as taken players in both contains methods.
         */
        HashMap<PlayerEntity, Integer> noFits = new HashMap<>();
        /**
         * The five draft choices; exactly one, at correctPick, is the starter the draft slot
         * replaced.
         */
        Player[] draftPicks = new Player[5];
        /**
         * Indexed like squad; only the draft slot at 11 + draftSpot is set.
         */
        boolean[] draftSpots = new boolean[23];
        int draftSpot = 0;
        boolean draftPick = false;
        int correctPick = 0;
        /**
         * Count only leagues and nations whose first player seen is neither a hero nor an icon;
         * onCreate rejects squads where either count is at most 1.
         */
        int numOfLeagues = 0;
        int numOfNations = 0;
        /**
         * Keyed by league, club and nation id and rebuilt by setNums. needed unboxes values from
         * these maps, so they must be current for the player it is asked about.
         */
        HashMap<Integer, Integer> leagueNums = new HashMap<>();
        HashMap<Integer, Integer> clubNums = new HashMap<>();
        HashMap<Integer, Integer> nationNums = new HashMap<>();

        public MaxChemSquad(int level) {
            // The cap keeps difficulty at 0 or above, so every level from 52 on searches with the
            // same value, 75.
            difficulty = 52 - Math.min(52, level);
            db = MyApplication.get23PlayersDb();
        }

        /**
         * Reports whether the player in starter slot index duplicates another starter or a noFits
         * alternative, matching on either id or full name so another card of the same person also
         * counts.
         */
        boolean contains(int index) {
            for (int i = 0; i < 11; i++) {
                if (i == index) continue;
                if (squad[i] != null) {
                    if (squad[i].id.equals(squad[index].id)) {
                        return true;
                    }
                    if (squad[i].fullName.equals(squad[index].fullName)) {
                        return true;
                    }
                }
            }
            // The alternatives are checked as well, so a player reserved as a decoy can never also
            // be placed as a starter.
            for (int i = 0; i < noFits.size(); i++) {
                PlayerEntity p = (PlayerEntity) noFits.keySet().toArray()[i];
                if (p.id.equals(squad[index].id)) {
                    return true;
                }
                if (p.fullName.equals(squad[index].fullName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Same test for a player not yet placed; no slot is skipped, so a player already in the
         * eleven matches himself.
         */
        boolean contains(PlayerEntity p3) {
            for (int i = 0; i < 11; i++) {
                if (squad[i] != null) {
                    if (squad[i].id.equals(p3.id)) {
                        return true;
                    }
                    if (squad[i].fullName.equals(p3.fullName)) {
                        return true;
                    }
                }
            }
            for (int i = 0; i < noFits.size(); i++) {
                PlayerEntity p = (PlayerEntity) noFits.keySet().toArray()[i];
                if (p.id.equals(p3.id)) {
                    return true;
                }
                if (p.fullName.equals(p3.fullName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Rebuilds the league, club and nation counts over all 23 slots. Icons add nothing to
         * their league and 2 to their nation, heroes add 2 to their league, World Cup cards add
         * nothing to their league or club (they link by nation only, as ChemistryThresholdsLayout
         * counts them), and everyone else adds 1 to their club. A league or nation counts toward
         * numOfLeagues or numOfNations only if the first player seen with it is neither hero nor
         * icon. Rerun this after any slot change, before needed() or fullChem() read the maps.
         */
        public void setNums() {
            leagueNums.clear();
            clubNums.clear();
            nationNums.clear();
            numOfLeagues = 0;
            numOfNations = 0;
            for (PlayerEntity p : squad) {
                if (p == null) continue;
                boolean isIcon = p.cardType.contains("icon");
                boolean isHero = p.cardType.contains("hero");
                boolean isWC = p.cardType.equals("fut23 gold world cup");
                if (!isIcon && !isWC) {
                    if (leagueNums.containsKey(p.league)) {
                        leagueNums.put(p.league, leagueNums.get(p.league) + (isHero ? 2 : 1));
                    } else {
                        if (!isHero) numOfLeagues++;
                        leagueNums.put(p.league, isHero ? 2 : 1);
                    }
                }
                // Heroes and icons still add 1 to their club here; only World Cup cards are left
                // out of the club count.
                if (!isWC && clubNums.containsKey(p.club)) {
                    clubNums.put(p.club, clubNums.get(p.club) + 1);
                } else if (!isWC) {
                    clubNums.put(p.club, 1);
                }
                if (nationNums.containsKey(p.nation)) {
                    nationNums.put(p.nation, nationNums.get(p.nation) + (isIcon ? 2 : 1));
                } else {
                    if (!isHero && !isIcon) numOfNations++;
                    nationNums.put(p.nation, isIcon ? 2 : 1);
                }
            }
        }

        /**
         * Returns eight targets as {league, club, nation} rows, each already reduced by the
         * player's current counts. A row with all three values at or below zero is met. For
         * example, league 3, club 1 and nation 2 turn the first row into {0, 1, 0}, which one more
         * clubmate would meet.
         */
        public int[][] needed(int i) {
            // Heroes and icons get all-zero rows, so fullChem always treats them as full.
            if (squad[i].cardType.contains("hero") || squad[i].cardType.contains("icon")) {
                return new int[][]{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}};
            }
            // Read before the World Cup check because those cards are scored on nation alone.
            int nationNum = nationNums.get(squad[i].nation);
            // A World Cup card meets only the nation target.
            int[] nationOnly = {0, 0, 8 - nationNum};
            // All eight rows share one array, which callers only read; the league and club targets
            // are 0, so only the count of nation mates matters.
            if (squad[i].cardType.equals("fut23 gold world cup")) return new int[][]{nationOnly, nationOnly, nationOnly, nationOnly, nationOnly, nationOnly, nationOnly, nationOnly};
            int leagueNum = leagueNums.get(squad[i].league);
            int clubNum = clubNums.get(squad[i].club);
            // Raw targets in the order they are tried. Since index 0 comes first, the builders
            // prefer the mixed {3, 2, 2} way and fall back to the single-link {8, 0, 0} and {0, 0,
            // 8} last.
            int[][] a = new int[][]{{3, 2, 2}, {5, 2, 0}, {5, 0, 2}, {0, 4, 0}, {3, 0, 5}, {0, 4, 5}, {8, 0, 0}, {0, 0, 8}};
            for (int j = 0; j < 8; j++) {
                a[j][0] -= leagueNum;
                a[j][1] -= clubNum;
                a[j][2] -= nationNum;
            }
            return a;
        }

        /**
         * True when any one of the eight rows is met; the counts must be refreshed by setNums
         * first.
         */
        public boolean fullChem(int i) {
            int[][] n = needed(i);
            for (int[] ints : n) {
                if (ints[0] <= 0 && ints[1] <= 0 && ints[2] <= 0) return true;
            }
            return false;
        }

        /**
         * Fills one random empty starter slot with any player for that formation position, then
         * tries to satisfy him. If he is already at full chemistry it recurses to the next slot;
         * otherwise it places the players his first workable row needs and hands over to
         * setFullPosition. True means every starter slot is filled.
         */
        public boolean setEmptyPosition() {
            ArrayList<Integer> numList = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                if (squad[i] == null) numList.add(i);
            }
            // Base case of the mutual recursion with setFullPosition: no empty starter slot is
            // left.
            if (numList.size() == 0) return true;
            int index = rand.nextInt(numList.size());
            int i = numList.get(index);
            numList.remove(index);
            // -1 leaves league, club and nation unconstrained, so only the formation's position
            // for slot i limits the search.
            List<PlayerEntity> filteredList = db.playerDao().fullAltSearch(-1, -1, -1, ListsAndArrays.chem1List[formation][i], (difficulty / 7) + 75);
            int rand_i = rand.nextInt(filteredList.size());
            squad[i] = filteredList.get(rand_i);
            squad[i].position = ListsAndArrays.chem1List[formation][i];
            // Duplicates are removed from the candidate list one by one; when none are left the
            // whole attempt fails and onCreate rebuilds from scratch.
            while (contains(i)) {
                filteredList.remove(rand_i);
                if (filteredList.size() == 0) {
                    return false;
                }
                rand_i = rand.nextInt(filteredList.size());
                squad[i] = filteredList.get(rand_i);
                squad[i].position = ListsAndArrays.chem1List[formation][i];

            }
            // The counts are rebuilt before fullChem and needed read them for the new player.
            setNums();
            if (fullChem(i)) return setEmptyPosition();
            int[][] needList = needed(i);
            // The eight row indexes are tried in order, and the first row whose players can all be
            // placed wins.
            out:
            for (int num : new ArrayList<Integer>() {
                {
                    for (int i = 0; i < 8; i++) {
                        add(i);
                    }
                }
            }) {
                int[] nums = needList[num];
                // Each count must fit in the remaining empty slots (slot i has already been
                // removed from numList); one new player can serve league, club and nation at once,
                // so the largest of the three is what gets placed.
                if (numList.size() >= nums[0] && numList.size() >= nums[1] && numList.size() >= nums[2]) {
                    // Placement j carries every attribute still short after j players: for {2, 1,
                    // 0}, the first placement needs league and club and the second league only.
                    int maxNum = Math.max(Math.max(nums[0], nums[1]), nums[2]);
                    for (int j = 0; j < maxNum; j++) {
                        int leagueTemp = -1;
                        int clubTemp = -1;
                        int nationTemp = -1;
                        if (nums[0] > j) leagueTemp = squad[i].league;
                        if (nums[1] > j) clubTemp = squad[i].club;
                        if (nums[2] > j) nationTemp = squad[i].nation;
                        // When a placement fails the next row is tried, but the players already
                        // placed for the failed row stay in the squad.
                        if (!setPosition(leagueTemp, clubTemp, nationTemp)) continue out;
                    }
                    // Once the new player's row is met, setFullPosition repairs any starter the
                    // placements left short.
                    return setFullPosition();
                }
            }
            return false;
        }

        /**
         * Puts one player matching the given league, club and nation (-1 means any) into a random
         * empty starter slot. Slots are tried in random order until one yields a non-duplicate; on
         * false the squad is unchanged.
         */
        public boolean setPosition(int leagueNum, int clubNum, int nationNum) {
            ArrayList<Integer> numList = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                if (squad[i] == null) numList.add(i);
            }
            while (numList.size() > 0) {
                int index = rand.nextInt(numList.size());
                int i = numList.get(index);
                // The slot's position is part of the query, so a matching player found for one
                // slot may not exist for another.
                List<PlayerEntity> filteredList = db.playerDao().fullAltSearch(leagueNum, clubNum, nationNum, ListsAndArrays.chem1List[formation][i], (difficulty / 7) + 75);
                numList.remove(index);
                if (filteredList.size() == 0) continue;
                int rand_i = rand.nextInt(filteredList.size());
                squad[i] = filteredList.get(rand_i);
                squad[i].position = ListsAndArrays.chem1List[formation][i];
                while (contains(i)) {
                    filteredList.remove(rand_i);
                    // The slot is cleared again so a failed slot never keeps a duplicate; the loop
                    // then moves on to another empty slot.
                    if (filteredList.size() == 0) {
                        squad[i] = null;
                        break;
                    }
                    rand_i = rand.nextInt(filteredList.size());
                    squad[i] = filteredList.get(rand_i);
                    squad[i].position = ListsAndArrays.chem1List[formation][i];
                }
                if (squad[i] == null) continue;
                // Counts are refreshed before returning so the caller's next needed call sees this
                // player.
                setNums();
                return true;
            }
            return false;
        }

        /**
         * Repairs every placed starter below full chemistry by placing the players one of its rows
         * needs, then recurses, because new players may themselves be short. When all placed
         * starters are full it goes back to setEmptyPosition to fill the remaining slots.
         */
        public boolean setFullPosition() {
            ArrayList<Integer> numList = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                if (squad[i] != null && !fullChem(i)) numList.add(i);
            }
            if (numList.size() == 0) return setEmptyPosition();
            out:
            for (int i : numList) {
                ArrayList<Integer> numList2 = new ArrayList<>();
                for (int j = 0; j < 11; j++) {
                    if (squad[j] == null) numList2.add(j);
                }
                int[][] needList = needed(i);
                options:
                for (int num : new ArrayList<Integer>() {
                    {
                        for (int i = 0; i < 8; i++) {
                            add(i);
                        }
                    }
                }) {
                    int[] nums = needList[num];
                    int maxNum = Math.max(Math.max(nums[0], nums[1]), nums[2]);
                    // The capacity test mirrors the one in setEmptyPosition, using the empty slots
                    // counted afresh for this starter.
                    if (numList2.size() >= nums[0] && numList2.size() >= nums[1] && numList2.size() >= nums[2]) {
                        for (int j = 0; j < maxNum; j++) {
                            int leagueTemp = -1;
                            int clubTemp = -1;
                            int nationTemp = -1;
                            if (nums[0] > j) leagueTemp = squad[i].league;
                            if (nums[1] > j) clubTemp = squad[i].club;
                            if (nums[2] > j) nationTemp = squad[i].nation;
                            if (!setPosition(leagueTemp, clubTemp, nationTemp)) continue options;
                        }
                        continue out;
                    }
                }
                // A starter no row can satisfy fails the whole build, and onCreate starts again
                // with a new formation.
                return false;
            }
            return setFullPosition();
        }

        /**
         * True if two different cards (by id) from different leagues share a nation. It scans all
         * 23 slots, though at the point onCreate calls it only starters are filled.
         */
        public boolean checkForNationLink() {
            for (PlayerEntity p : squad) {
                if (p == null) continue;
                for (PlayerEntity p2 : squad) {
                    if (p2 == null) continue;
                    if (p.id.equals(p2.id)) continue;
                    if (p.league.equals(p2.league)) continue;
                    if (p.nation.equals(p2.nation)) return true;
                }
            }
            return false;
        }

        /**
         * For each starter, looks for a same-league, same-position card that is not already used
         * and would leave that slot short of full chemistry, and stores it in noFits. It then
         * saves the solved eleven, may set up a draft pick, moves some decoys into the eleven or
         * onto the bench, and randomly swaps starters between related positions.
         */
        public void mixUpSquad(int level) {
            // for each starter, find one same-league alternative that would not reach full chemistry
            for (int i = 0; i < 11; i++) {
                PlayerEntity p = squad[i];
                // This four-argument search filters on league and position only.
                List<PlayerEntity> filteredList = db.playerDao().fullAltSearch(p.league, -1, -1, p.position);
                int rand_i = rand.nextInt(filteredList.size());
                PlayerEntity p2 = filteredList.get(rand_i);
                // contains runs while the original is still in slot i, so drawing the original
                // starter again counts as a duplicate and is rejected.
                boolean b = !contains(p2);
                squad[i] = p2;
                setNums();
                while (true) {
                    // A candidate is accepted only if it is unused and, sitting in slot i, would
                    // not reach full chemistry; the original goes back at once, so only noFits
                    // records the candidate.
                    if (b && !fullChem(i)) {
                        p2.position = ListsAndArrays.chem1List[formation][i];
                        noFits.put(p2, i);
                        squad[i] = p;
                        break;
                    }
                    // A rejected candidate is removed and the original restored. When the list
                    // runs out, that slot simply gets no alternative.
                    filteredList.remove(rand_i);
                    squad[i] = p;
                    if (filteredList.size() == 0) {
                        break;
                    }
                    rand_i = rand.nextInt(filteredList.size());
                    p2 = filteredList.get(rand_i);
                    b = !contains(p2);
                    squad[i] = p2;
                    setNums();
                }
            }
            // Taken after every original is back in place and before any swap below, so
            // correctSquad is the solved eleven with an empty bench.
            correctSquad = Arrays.copyOf(squad, squad.length);
            List<Integer> l = new ArrayList<>();
            ArrayList<PlayerEntity> spares = new ArrayList<>(noFits.keySet());
            boolean added = false;
            Collections.shuffle(spares);
            // A draft needs at least five spares and a level above 10, and then wins a random
            // draw: at level 11, 3 of the 11 values of nextInt(11) pass, and from level 20 on, 12
            // of 20 do.
            if (spares.size() >= 5 && level > 10 && rand.nextInt(Math.min(level, 20)) > 7) {
                draftPick = true;
                // The first shuffled spare takes its slot in the eleven, and the starter it
                // displaces becomes the correct draft choice. Four more spares fill the wrong
                // choices, so the draft uses five spares in total.
                PlayerEntity p = spares.get(0);
                int i = noFits.get(p);
                PlayerEntity p2 = squad[i];
                squad[i] = p;
                noFits.remove(p);
                spares.remove(0);
                correctPick = rand.nextInt(5);
                for (int j = 0; j < 5; j++) {
                    if (j == correctPick) {
                        draftPicks[j] = new Player(p2);
                    } else {
                        draftPicks[j] = new Player(spares.get(0));
                        noFits.remove(spares.get(0));
                        spares.remove(0);
                    }
                }
                added = true;
            }
            // Bench additions grow with the level: 1 at level 0, 3 at level 9, 6 at level 20 and
            // at most 7 from level 24 on, never more than the spares left.
            int maxAdd = Math.min((level / 4), 6) + 1;
            maxAdd = Math.min(spares.size(), maxAdd);
            // With a draft, at most 6 are added, so the draft slot 11 + maxAdd stays at or below
            // 17.
            if (draftPick) maxAdd = Math.min(maxAdd, 6);
            for (int i = 0; i < maxAdd; i++) {
                // A coin flip swaps this spare into its starter slot and moves the real starter to
                // the bench, where the player must find him.
                if (rand.nextInt(2) == 0) {
                    int ind = noFits.get(spares.get(i));
                    squad[i + 11] = squad[ind];
                    squad[ind] = spares.get(i);
                    added = true;
                } else if (i == maxAdd - 1 && !added) {
                    int ind = noFits.get(spares.get(i));
                    squad[i + 11] = squad[ind];
                    squad[ind] = spares.get(i);
                    added = true;
                } else squad[i + 11] = spares.get(i);
            }
            // The draft slot is the first bench slot after the added players; with exactly five
            // spares, maxAdd is 0 and the draft slot is 11.
            if (draftPick) {
                draftSpot = maxAdd;
                draftSpots[maxAdd + 11] = true;
            }
            // Pairs whose positions are related by chem2List are swapped with a 1-in-4 chance.
            // Both indexes are recorded so the second pass leaves them alone.
            for (int i = 0; i < 11; i++) {
                for (int j = i + 1; j < 11; j++) {
                    // The check reads the current occupant's position field, which moves with the
                    // player, so a player swapped in earlier in this pass can be swapped again.
                    if (Arrays.asList(ListsAndArrays.chem2List[formation][j]).contains(squad[i].position)) {
                        if (rand.nextInt(4) == 0) {
                            PlayerEntity temp = squad[i];
                            squad[i] = squad[j];
                            squad[j] = temp;
                            l.add(i);
                            l.add(j);
                        }
                    }
                }
            }
            // A looser pass over chem3List swaps only untouched pairs, with a 1-in-5 chance.
            for (int i = 0; i < 11; i++) {
                if (l.contains(i)) continue;
                for (int j = i + 1; j < 11; j++) {
                    if (l.contains(j)) continue;
                    if (Arrays.asList(ListsAndArrays.chem3List[formation][j]).contains(squad[i].position)) {
                        if (rand.nextInt(5) == 0) {
                            PlayerEntity temp = squad[i];
                            squad[i] = squad[j];
                            squad[j] = temp;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the level and score and three buttons: a hint paid with a free use or 300 points, a
     * hint for watching a rewarded ad, and a skip to the next level that also costs an ad. The
     * activity and the timer set its public fields directly.
     */
    public static class ScoreAndHintBar extends BasicView {
        boolean landscape = true;
        public int level = 0;
        public int score = 0;
        public int hintsUsed = 0;
        /**
         * Passed in by the activity, with 3 only on the first level; the skip intent carries the
         * remaining count forward.
         */
        public int freeHintsLeft = 3;
        /**
         * Set by the reward listener and read only when the ad is dismissed, so the hint or skip
         * happens once the player is back on this screen.
         */
        boolean earned = false;
        /**
         * Button areas laid out in onMeasure; onDraw and onTouchEvent share them, so layout and
         * hit testing stay aligned.
         */
        RectF hint1 = new RectF();
        RectF hint2 = new RectF();
        RectF hint3 = new RectF();
        SquadSurvivalView squadSurvivalView;
        /**
         * Turned on by the timer once fewer than 21 seconds remain.
         */
        public boolean skipAvailable;
        public boolean skipUsed;
        /**
         * Set only when the load in the constructor succeeds and set to null once shown, so the ad
         * hint and skip buttons disappear after one use.
         */
        RewardedAd mRewardedAd;

        boolean down1;
        boolean down2;
        boolean down3;

        public ScoreAndHintBar(Context context) {
            super(context);
        }

        /**
         * Only this inflation constructor starts loading a rewarded ad; onAdLoaded redraws so the
         * ad buttons appear once it arrives.
         */
        public ScoreAndHintBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000",
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d("whynotloaded", loadAdError.getMessage());
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            invalidate();
                        }
                    });
        }

        /**
         * Pauses the level timer while the rewarded ad plays. The timer resumes if the ad fails to
         * show or when it is dismissed, and the hint is given on dismissal only if the reward was
         * earned.
         */
        public void showAd() {
            if (mRewardedAd != null) {
                squadSurvivalView.timer.stop();
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "Ad was shown.");
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "Ad failed to show.");
                        squadSurvivalView.timer.start();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        mRewardedAd = null;
                        // The timer restarts before the hint is shown, whether or not the reward
                        // was earned.
                        squadSurvivalView.timer.start();
                        if (earned) {
                            squadSurvivalView.showHint();
                            earned = false;
                            invalidate();
                        }
                    }
                });
                mRewardedAd.show((Activity) mcontext, item -> {
                    // Handle the reward.
                    earned = true;
                });
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }
        }

        /**
         * Same flow for the skip: on dismissal with the reward earned, the next-level screen
         * starts and this one finishes; without the reward, the timer simply resumes.
         */
        public void showAd(Intent intent) {
            if (mRewardedAd != null) {
                squadSurvivalView.timer.stop();
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "Ad failed to show.");
                        squadSurvivalView.timer.start();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        mRewardedAd = null;
                        if (earned) {
                            earned = false;
                            mcontext.startActivity(intent);
                            ((Activity) mcontext).finish();
                        } else {
                            squadSurvivalView.timer.start();
                        }
                    }
                });
                mRewardedAd.show((Activity) mcontext, item -> {
                    // Handle the reward.
                    Log.d("TAG", "The user earned the reward.");
                    earned = true;
                });
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // All touches are ignored while the squad view is disabled: during tutorials,
            // countdowns and after time is up.
            if (squadSurvivalView.disabled) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A down only arms the button under the finger; its action runs on up and only if
                // the finger is still inside, so sliding off cancels it.
                if (hint1.contains(x, y)) {
                    down1 = true;
                    invalidate();
                    return true;
                } else if (hint2.contains(x, y)) {
                    down2 = true;
                    invalidate();
                    return true;
                } else if (hint3.contains(x, y)) {
                    // The skip can be armed only when an ad is loaded, the last 20 seconds have
                    // begun and the skip has not been used this run.
                    if (mRewardedAd != null && skipAvailable && !skipUsed) {
                        down3 = true;
                        invalidate();
                        return true;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (down1) {
                    down1 = false;
                    invalidate();
                    if (hint1.contains(x, y)) {
                        // Free uses come first; after that each hint costs 300 points, checked
                        // against the stored balance.
                        if (freeHintsLeft > 0) {
                            freeHintsLeft--;
                            hintsUsed++;
                            squadSurvivalView.showHint();
                        } else {
                            int points = squadSurvivalView.tinydb.getPoints();
                            if (points >= 300) {
                                hintsUsed++;
                                squadSurvivalView.tinydb.removePoints(300);
                                squadSurvivalView.showHint();
                            } else {
                                Toast.makeText(mcontext, "YOU DO NOT HAVE ENOUGH NT POINTS", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    return true;
                } else if (down2) {
                    down2 = false;
                    invalidate();
                    // hintsUsed goes up when the ad is requested, before it is known whether the
                    // reward is earned.
                    if (hint2.contains(x, y) && mRewardedAd != null) {
                        hintsUsed++;
                        showAd();
                    }
                    return true;
                } else if (down3) {
                    down3 = false;
                    invalidate();
                    if (hint3.contains(x, y)) {
                        if (mRewardedAd != null && skipAvailable && !skipUsed) {
                            // The next level keeps the same score, so a skipped level earns no
                            // points. skipUsed true passes on, so the skip works once per run.
                            Intent intent = new Intent(mcontext, SquadSurvivalActivity.class);
                            intent.putExtra("level", level + 1);
                            intent.putExtra("score", score);
                            intent.putExtra("tutorial", squadSurvivalView.draftTutorialShown);
                            intent.putExtra("skipUsed", true);
                            intent.putExtra("hints", freeHintsLeft);
                            showAd(intent);
                        }
                    }
                    return true;
                }
            } else return super.onTouchEvent(event);
            // A down outside every armed button returns false, so the view receives no later
            // events of that gesture.
            return false;
        }

        /**
         * Landscape stacks the level, the score and the three buttons in a column, with sizes in
         * 35ths of the height; portrait puts the text on one top line and the buttons in a row. A
         * pressed button is drawn with a blue face and a white label and icon.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (landscape) {
                paint.setTextSize(mheight * 3 / 35);
                paint.setColor(white);
                canvas.drawText("LEVEL: " + (level + 1), mwidth / 2 - paint.measureText("LEVEL: " + (level + 1)) / 2F, mheight * 3 / 35, paint);
                Drawable d2 = ContextCompat.getDrawable(mcontext, R.drawable.point_img);
                int textWidth = (int) paint.measureText("SCORE ");
                int size = mwidth * 5 / 35;
                canvas.drawText("SCORE", (mwidth / 2 - size / 2 - textWidth / 2), mheight * 7 / 35, paint);
                d2.setBounds(mwidth / 2 - size / 2 + textWidth / 2, (int) (mheight * 7 / 35 - paint.getTextSize() / 3 - size / 2), mwidth / 2 + size / 2 + textWidth / 2, (int) (mheight * 7 / 35 - paint.getTextSize() / 3 + size / 2));
                d2.draw(canvas);
                paint.setColor(yellow2);
                canvas.drawText(ListsAndArrays.coinString(score), mwidth / 2 - paint.measureText(ListsAndArrays.coinString(score)) / 2F, mheight * 10 / 35, paint);
                // The paid hint button is hidden after three hints of any kind.
                if (hintsUsed < 3) {
                    paint.setColor(gray1);
                    canvas.drawRoundRect(hint1, dp * 5, dp * 5, paint);
                    paint.setColor(down1 ? blue0 : white);
                    canvas.drawRoundRect(hint1.left + dp, hint1.top + dp, hint1.right - dp, hint1.bottom - dp, dp * 5, dp * 5, paint);
                    paint.setColor(down1 ? white : gray2);
                    paint.setTextSize(mheight * 5 / 70);
                    textWidth = (int) paint.measureText("HINT ");
                    size = mwidth / 6;
                    canvas.drawText("HINT", hint1.centerX() - size / 2 - textWidth / 2, hint1.centerY(), paint);
                    Drawable d3 = ContextCompat.getDrawable(mcontext, R.drawable.hint_img);
                    d3.setBounds((int) (hint1.centerX() - size / 2 + textWidth / 2), (int) (hint1.centerY() - paint.getTextSize() / 3 - size / 2), (int) (hint1.centerX() + size / 2 + textWidth / 2), (int) (hint1.centerY() - paint.getTextSize() / 3 + size / 2));
                    d3.setColorFilter(new PorterDuffColorFilter(down1 ? white : black, PorterDuff.Mode.MULTIPLY));
                    d3.draw(canvas);
                    paint.setTextSize(mheight * 2 / 35);
                    if (freeHintsLeft == 0) {
                        // Five spaces in the cost label leave a gap the width of five spaces, and
                        // the points icon is drawn into that gap.
                        textWidth = (int) paint.measureText("     ");
                        canvas.drawText("(300     )", hint1.centerX() - paint.measureText("(300     )") / 2f, hint1.centerY() + hint1.height() / 3f, paint);
                        Drawable nt = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_1);
                        nt.setBounds((int) (hint1.centerX() - paint.measureText("(300     )") / 2f + paint.measureText("(300")), (int) (hint1.centerY() + hint1.height() / 3f - paint.getTextSize() / 3 - textWidth / 2), (int) (hint1.centerX() - paint.measureText("(300     )") / 2f + paint.measureText("(300") + textWidth), (int) (hint1.centerY() + hint1.height() / 3f - paint.getTextSize() / 3 + textWidth / 2));
                        nt.draw(canvas);
                    } else {
                        canvas.drawText("(" + freeHintsLeft + " FREE)", hint1.centerX() - paint.measureText("(" + freeHintsLeft + " FREE)") / 2f, hint1.centerY() + hint1.height() / 3.0f, paint);
                    }
                }
                // The ad hint button exists only while an ad is loaded, which matches the
                // mRewardedAd check in onTouchEvent.
                if (mRewardedAd != null) {
                    paint.setColor(gray1);
                    canvas.drawRoundRect(hint2, dp * 5, dp * 5, paint);
                    paint.setColor(down2 ? blue0 : white);
                    canvas.drawRoundRect(hint2.left + dp, hint2.top + dp, hint2.right - dp, hint2.bottom - dp, dp * 5, dp * 5, paint);
                    paint.setColor(down2 ? white : gray2);
                    paint.setTextSize(mheight * 5 / 70);
                    textWidth = (int) paint.measureText("HINT ");
                    size = mwidth / 5;
                    canvas.drawText("HINT", hint2.centerX() - size / 2 - textWidth / 2, hint2.centerY(), paint);
                    Drawable d3 = ContextCompat.getDrawable(mcontext, R.drawable.rewarded_new);
                    d3.setBounds((int) (hint2.centerX() - size / 2 + textWidth / 2), (int) (hint2.centerY() - paint.getTextSize() / 3 - size / 2), (int) (hint2.centerX() + size / 2 + textWidth / 2), (int) (hint2.centerY() - paint.getTextSize() / 3 + size / 2));
                    d3.draw(canvas);
                    paint.setTextSize(mheight * 2 / 35);
                    canvas.drawText("WATCH AD", hint2.centerX() - paint.measureText("WATCH AD") / 2F, hint2.centerY() + hint2.height() / 3.0f, paint);
                }
                // The skip button is drawn under the same three conditions that allow it to be
                // armed.
                if (skipAvailable && !skipUsed) {
                    if (mRewardedAd != null) {
                        paint.setColor(gray1);
                        canvas.drawRoundRect(hint3, dp * 5, dp * 5, paint);
                        paint.setColor(down3 ? blue0 : white);
                        canvas.drawRoundRect(hint3.left + dp, hint3.top + dp, hint3.right - dp, hint3.bottom - dp, dp * 5, dp * 5, paint);
                        paint.setColor(down3 ? white : gray2);
                        paint.setTextSize(mheight * 5 / 70);
                        textWidth = (int) paint.measureText("SKIP ");
                        size = mwidth / 6;
                        canvas.drawText("SKIP", hint3.centerX() - size / 2 - textWidth / 2, hint3.centerY(), paint);
                        Drawable d3 = ContextCompat.getDrawable(mcontext, R.drawable.rewarded_new);
                        d3.setBounds((int) (hint3.centerX() - size / 2 + textWidth / 2), (int) (hint3.centerY() - paint.getTextSize() / 3 - size / 2), (int) (hint3.centerX() + size / 2 + textWidth / 2), (int) (hint3.centerY() - paint.getTextSize() / 3 + size / 2));
                        d3.draw(canvas);
                        paint.setTextSize(mheight * 2 / 35);
                        canvas.drawText("WATCH AD", hint3.centerX() - paint.measureText("WATCH AD") / 2F, hint3.centerY() + hint3.height() / 3.0f, paint);
                    }
                }
            } else {
                // In portrait the text takes a quarter of the height and the score icon sits after
                // "SCORE: ".
                paint.setTextSize(mheight / 4);
                paint.setColor(white);
                canvas.drawText("LEVEL: " + (level + 1), mwidth / 40, mheight / 4, paint);
                Drawable d2 = ContextCompat.getDrawable(mcontext, R.drawable.point_img);
                int size = mheight / 5;
                canvas.drawText("SCORE:", mwidth / 3, mheight / 4, paint);
                d2.setBounds((int) (mwidth / 3 + paint.measureText("SCORE: ")), (int) (mheight / 4 - paint.getTextSize() / 3 - size / 2), (int) (mwidth / 3 + paint.measureText("SCORE: ") + size), (int) (mheight / 4 - paint.getTextSize() / 3 + size / 2));
                d2.draw(canvas);
                paint.setColor(yellow2);
                canvas.drawText(ListsAndArrays.coinString(score), mwidth / 3 + paint.measureText("SCORE:  ") + size, mheight / 4, paint);
                if (hintsUsed < 3) {
                    paint.setColor(gray1);
                    canvas.drawRoundRect(hint1, dp * 5, dp * 5, paint);
                    paint.setColor(down1 ? blue0 : white);
                    canvas.drawRoundRect(hint1.left + dp, hint1.top + dp, hint1.right - dp, hint1.bottom - dp, dp * 5, dp * 5, paint);
                    paint.setColor(down1 ? white : gray2);
                    paint.setTextSize(mheight / 4);
                    int textWidth = (int) paint.measureText("HINT ");
                    size = mheight / 4;
                    canvas.drawText("HINT", hint1.centerX() - size / 2 - textWidth / 2, hint1.centerY(), paint);
                    Drawable d3 = ContextCompat.getDrawable(mcontext, R.drawable.hint_img);
                    d3.setBounds((int) (hint1.centerX() - size / 2 + textWidth / 2), (int) (hint1.centerY() - paint.getTextSize() / 3 - size / 2), (int) (hint1.centerX() + size / 2 + textWidth / 2), (int) (hint1.centerY() - paint.getTextSize() / 3 + size / 2));
                    d3.setColorFilter(new PorterDuffColorFilter(down1 ? white : black, PorterDuff.Mode.MULTIPLY));
                    d3.draw(canvas);
                    paint.setTextSize(mheight / 5);
                    if (freeHintsLeft == 0) {
                        int sizeOfSpace = (int) paint.measureText("     ");
                        canvas.drawText("(300     )", hint1.centerX() - paint.measureText("(300     )") / 2f, hint1.centerY() + hint1.height() / 3.0f, paint);
                        Drawable nt = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_1);
                        nt.setBounds((int) (hint1.centerX() - paint.measureText("(300     )") / 2f + paint.measureText("(300")), (int) (hint1.centerY() + hint1.height() / 3f - paint.getTextSize() / 3 - sizeOfSpace / 2), (int) (hint1.centerX() - paint.measureText("(300     )") / 2f + paint.measureText("(300") + sizeOfSpace), (int) (hint1.centerY() + hint1.height() / 3f - paint.getTextSize() / 3 + sizeOfSpace / 2));
                        nt.draw(canvas);
                    } else {
                        canvas.drawText("(" + freeHintsLeft + " FREE)", hint1.centerX() - paint.measureText("(" + freeHintsLeft + " FREE)") / 2f, hint1.centerY() + hint1.height() / 3.0f, paint);
                    }
                }
                if (mRewardedAd != null) {
                    paint.setColor(gray1);
                    canvas.drawRoundRect(hint2, dp * 5, dp * 5, paint);
                    paint.setColor(down2 ? blue0 : white);
                    canvas.drawRoundRect(hint2.left + dp, hint2.top + dp, hint2.right - dp, hint2.bottom - dp, dp * 5, dp * 5, paint);
                    paint.setColor(down2 ? white : gray2);
                    paint.setTextSize(mheight / 4);
                    int textWidth = (int) paint.measureText("HINT ");
                    size = mheight / 4;
                    canvas.drawText("HINT", hint2.centerX() - size / 2 - textWidth / 2, hint2.centerY(), paint);
                    Drawable d3 = ContextCompat.getDrawable(mcontext, R.drawable.rewarded_new);
                    d3.setBounds((int) (hint2.centerX() - size / 2 + textWidth / 2), (int) (hint2.centerY() - paint.getTextSize() / 3 - size / 2), (int) (hint2.centerX() + size / 2 + textWidth / 2), (int) (hint2.centerY() - paint.getTextSize() / 3 + size / 2));
                    d3.draw(canvas);
                    paint.setTextSize(mheight / 5);
                    canvas.drawText("WATCH AD", hint2.centerX() - paint.measureText("WATCH AD") / 2F, hint2.centerY() + hint2.height() / 3.0f, paint);
                }
                if (skipAvailable && !skipUsed) {
                    if (mRewardedAd != null) {
                        paint.setColor(gray1);
                        canvas.drawRoundRect(hint3, dp * 5, dp * 5, paint);
                        paint.setColor(down3 ? blue0 : white);
                        canvas.drawRoundRect(hint3.left + dp, hint3.top + dp, hint3.right - dp, hint3.bottom - dp, dp * 5, dp * 5, paint);
                        paint.setColor(down3 ? white : gray2);
                        paint.setTextSize(mheight / 4);
                        int textWidth = (int) paint.measureText("SKIP ");
                        size = mheight / 4;
                        canvas.drawText("SKIP", hint3.centerX() - size / 2 - textWidth / 2, hint3.centerY(), paint);
                        Drawable d3 = ContextCompat.getDrawable(mcontext, R.drawable.rewarded_new);
                        d3.setBounds((int) (hint3.centerX() - size / 2 + textWidth / 2), (int) (hint3.centerY() - paint.getTextSize() / 3 - size / 2), (int) (hint3.centerX() + size / 2 + textWidth / 2), (int) (hint3.centerY() - paint.getTextSize() / 3 + size / 2));
                        d3.draw(canvas);
                        paint.setTextSize(mheight / 5);
                        canvas.drawText("WATCH AD", hint3.centerX() - paint.measureText("WATCH AD") / 2F, hint3.centerY() + hint3.height() / 3.0f, paint);
                    }
                }
            }
        }

        /**
         * Button rectangles are recomputed whenever the view is measured, from the size set by
         * super.onMeasure.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (landscape) {
                // Three bands each 6/35 of the height with 1/35 gaps, from 12/35 down to 32/35.
                hint1.set(mwidth / 40, mheight * 12 / 35, mwidth * 39 / 40, mheight * 18 / 35);
                hint2.set(mwidth / 40, mheight * 19 / 35, mwidth * 39 / 40, mheight * 25 / 35);
                hint3.set(mwidth / 40, mheight * 26 / 35, mwidth * 39 / 40, mheight * 32 / 35);
            } else {
                // Three columns each 12/40 of the width with 1/40 gaps, spanning 13/40 to 38/40 of
                // the height.
                hint1.set(mwidth / 40, mheight * 13 / 40, mwidth * 13 / 40, mheight * 38 / 40);
                hint2.set(mwidth * 14 / 40, mheight * 13 / 40, mwidth * 26 / 40, mheight * 38 / 40);
                hint3.set(mwidth * 27 / 40, mheight * 13 / 40, mwidth * 39 / 40, mheight * 38 / 40);
            }
        }
    }

    /**
     * Adds an optional 3-2-1-GO lead-in to the base timer, unlocks the skip button near the end
     * and drives its final seconds with an animator. isRunning gates both the chain of ticks and
     * the completion task.
     */
    public static class SurvivalTimerView extends TimerView {
        ScoreAndHintBar scoreAndHintBar;
        SquadSurvivalView squad;
        /**
         * -1 means there is no countdown; during a countdown the value is one above the number on
         * screen.
         */
        int countdownTime = -1;
        /**
         * Set by the first setTime only, so later calls change the time left without changing the
         * full length.
         */
        public int totalTime = 0;
        public Runnable countDownRunnable;

        public SurvivalTimerView(Context context) {
            super(context);
        }

        public SurvivalTimerView(Context context, AttributeSet attr) {
            super(context, attr);
            // Each run lowers the number and reposts itself every 500 ms; at 0 it draws GO and,
            // half a second later, enables the squad and starts the normal ticks.
            countDownRunnable = () -> {
                if (countdownTime > 0) {
                    countdownTime--;
                    invalidate();
                    handler.postDelayed(countDownRunnable, 500);
                } else {
                    squad.disabled = false;
                    countdownTime = -1;
                    handler.postDelayed(runnable, 500);
                }
            };
            // Each tick lowers time by one. At time 20 the skip unlocks, which at level 30 and
            // above, with only 20 seconds given, is the very first tick.
            runnable = () -> {
                if (--time < 21) {
                    scoreAndHintBar.skipAvailable = true;
                    scoreAndHintBar.invalidate();
                }
                // Below 6 seconds each second runs a one-second animator from 0 to 10 instead of a
                // delayed post, and the animator's end schedules the next tick, or the completion
                // task once time reaches 0.
                if (time < 6) {
                    animator = ValueAnimator.ofInt(0, 10);
                    animator.setDuration(1000);
                    animator.addUpdateListener(animation -> {
                        animValue = (Integer) animator.getAnimatedValue();
                        invalidate();
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Ending after stop() does nothing, so pausing for an ad in the last
                            // seconds also stops the chain.
                            if (isRunning) {
                                if (time > 0) handler.post(runnable);
                                else {
                                    handler.post(complete);
                                }
                            }
                        }
                    });
                    animator.start();
                } else {
                    started = true;
                    invalidate();
                    handler.postDelayed(runnable, 1000);
                }
            };
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(black);
            canvas.drawRect(0, 0, mwidth, mheight, paint);
            // The countdown text is drawn only while running; after the countdown, or when
            // stopped, the base class draws the time.
            if (countdownTime >= 0 && isRunning) {
                paint.setColor(white);
                paint.setTextSize(mheight * 2 / 3);
                if (countdownTime == 0) {
                    canvas.drawText("GO", mwidth / 2 - paint.measureText("GO") / 2, mheight / 2 + paint.getTextSize() / 3, paint);
                } else {
                    canvas.drawText(String.valueOf(countdownTime), mwidth / 2 - paint.measureText(String.valueOf(countdownTime)) / 2, mheight / 2 + paint.getTextSize() / 3, paint);
                }
            } else super.onDraw(canvas);
        }

        @Override
        public void setTime(int t) {
            // Pending countdown and tick callbacks are removed so an older chain cannot keep
            // counting against the new time.
            handler.removeCallbacksAndMessages(null);
            this.time = t;
            if (totalTime == 0) totalTime = t;
        }

        /**
         * With a countdown pending, input is disabled until GO; otherwise input is enabled and
         * ticking starts at once.
         */
        @Override
        public void start() {
            isRunning = true;
            if (countdownTime > 0) {
                squad.disabled = true;
                handler.post(countDownRunnable);
            } else {
                squad.disabled = false;
                handler.post(runnable);
            }
        }

        @Override
        public void stop() {
            super.stop();
            // Cleared so a pending animator end and the completion task in onCreate both see the
            // timer as stopped.
            isRunning = false;
        }

        /**
         * Stores n + 1 because the first countdown run lowers the value before drawing: 3 becomes
         * 4, and then 3, 2, 1 and GO are shown.
         */
        public void setCountdownTime(int countdownTime) {
            this.countdownTime = countdownTime + 1;
        }
    }

    /**
     * Scrollable ladder of the 12 pack rewards, one per four levels, showing five tiers at a time
     * around offset. The arrows slide the images one step, tiers not yet reached are dimmed, and a
     * blue line with markers shows progress to the reached tier.
     */
    public static class SurvivalRewardsView extends BasicView {
        /**
         * One pack image per entry of rewards, in the same order.
         */
        Drawable[] packImages = new Drawable[12];
        /**
         * Window slots 0 to 4 hold tiers offset - 2 to offset + 2; a slot is null past either end
         * of the list.
         */
        Drawable[] shown = new Drawable[5];
        Drawable up, down, circleBlue, circleGray;
        int level = 0;
        int offset = 0;

        public SurvivalRewardsView(Context context) {
            super(context);
        }

        public SurvivalRewardsView(Context context, AttributeSet attrs) {
            super(context, attrs);
            background = gray2;
            // Each tier name must match a key in the pack store's map, since the image comes from
            // that entry.
            for (int i = 0; i < rewards.length; i++) {
                PackStoreActivity.Pack p = PackStoreActivity.Pack.packs.get(rewards[i]);
                packImages[i] = ContextCompat.getDrawable(mcontext, p.drawable_2);
            }
            up = ContextCompat.getDrawable(mcontext, R.drawable.up_triangle);
            up.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.purple21), PorterDuff.Mode.MULTIPLY));
            down = ContextCompat.getDrawable(mcontext, R.drawable.down_triangle);
            down.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.purple21), PorterDuff.Mode.MULTIPLY));
            circleBlue = ContextCompat.getDrawable(mcontext, R.drawable.circle_blue);
            circleGray = ContextCompat.getDrawable(mcontext, R.drawable.circle_gray);

            // Up-arrow animation over 200 ms: every image slides to the next lower slot, the slot
            // 1 image grows into the large middle column, the middle image shrinks back out, and
            // the slot 4 image slides off the bottom.
            animUp = ValueAnimator.ofInt(0, 100);
            animUp.setDuration(200);
            animUp.setInterpolator(new LinearInterpolator());
            animUp.addUpdateListener(valueAnimator -> {
                animValueUp = (int) animUp.getAnimatedValue();
                if (shown[0] != null) {
                    int w = w1 - ((w1 - w2) * animValueUp / 100);
                    // Pack images keep a 286 by 417 width-to-height ratio at every size.
                    int h = w * 417 / 286;
                    shown[0].setBounds(mwidth / 6 - w / 2, h1 - (h1 - h2) * animValueUp / 100 - h / 2, mwidth / 6 + w / 2, h1 - (h1 - h2) * animValueUp / 100 + h / 2);
                }
                if (shown[1] != null) {
                    int w = w2 - ((w2 - w3) * animValueUp / 100);
                    int h = w * 417 / 286;
                    shown[1].setBounds(mwidth / 6 - w / 2 - (mwidth / 6 - mwidth * 11 / 30) * animValueUp / 100, h2 - (h2 - h3) * animValueUp / 100 - h / 2, mwidth / 6 + w / 2 - (mwidth / 6 - mwidth * 11 / 30) * animValueUp / 100, h2 - (h2 - h3) * animValueUp / 100 + h / 2);
                }
                if (shown[2] != null) {
                    int w = w3 - ((w3 - w2) * animValueUp / 100);
                    int h = w * 417 / 286;
                    shown[2].setBounds(mwidth * 11 / 30 - w / 2 - (mwidth * 11 / 30 - mwidth / 6) * animValueUp / 100, h3 - (h3 - h4) * animValueUp / 100 - h / 2, mwidth * 11 / 30 + w / 2 - (mwidth * 11 / 30 - mwidth / 6) * animValueUp / 100, h3 - (h3 - h4) * animValueUp / 100 + h / 2);
                }
                if (shown[3] != null) {
                    int w = w2 - ((w2 - w1) * animValueUp / 100);
                    int h = w * 417 / 286;
                    shown[3].setBounds(mwidth / 6 - w / 2, h4 - (h4 - h5) * animValueUp / 100 - h / 2, mwidth / 6 + w / 2, h4 - (h4 - h5) * animValueUp / 100 + h / 2);
                }
                if (shown[4] != null) {
                    int w = w1 - ((w1) * animValueUp / 100);
                    int h = w * 417 / 286;
                    shown[4].setBounds(mwidth / 6 - w / 2, h5 - (h5 - mheight) * animValueUp / 100, mwidth / 6 + w / 2, h5 - (h5 - mheight) * animValueUp / 100 + h);
                }
                invalidate();
            });

            // Down-arrow animation: the mirror image, with slot 0 shrinking off the top while the
            // others move one slot up.
            animDown = ValueAnimator.ofInt(0, 100);
            animDown.setDuration(200);
            animDown.setInterpolator(new LinearInterpolator());
            animDown.addUpdateListener(valueAnimator -> {
                animValueDown = (int) animDown.getAnimatedValue();
                if (shown[0] != null) {
                    int w = w1 - ((w1) * animValueDown / 100);
                    int h = w * 417 / 286;
                    shown[0].setBounds(mwidth / 6 - w / 2, h1 - h1 * animValueDown / 100 - h, mwidth / 6 + w / 2, h1 - h1 * animValueDown / 100);
                }
                if (shown[1] != null) {
                    int w = w2 - ((w2 - w1) * animValueDown / 100);
                    int h = w * 417 / 286;
                    shown[1].setBounds(mwidth / 6 - w / 2, h2 - (h2 - h1) * animValueDown / 100 - h / 2, mwidth / 6 + w / 2, h2 - (h2 - h1) * animValueDown / 100 + h / 2);
                }
                if (shown[2] != null) {
                    int w = w3 - ((w3 - w2) * animValueDown / 100);
                    int h = w * 417 / 286;
                    shown[2].setBounds(mwidth * 11 / 30 - w / 2 - (mwidth * 11 / 30 - mwidth / 6) * animValueDown / 100, h3 - (h3 - h2) * animValueDown / 100 - h / 2, mwidth * 11 / 30 + w / 2 - (mwidth * 11 / 30 - mwidth / 6) * animValueDown / 100, h3 - (h3 - h2) * animValueDown / 100 + h / 2);
                }
                if (shown[3] != null) {
                    int w = w2 - ((w2 - w3) * animValueDown / 100);
                    int h = w * 417 / 286;
                    shown[3].setBounds(mwidth / 6 - w / 2 - (mwidth / 6 - mwidth * 11 / 30) * animValueDown / 100, h4 - (h4 - h3) * animValueDown / 100 - h / 2, mwidth / 6 + w / 2 - (mwidth / 6 - mwidth * 11 / 30) * animValueDown / 100, h4 - (h4 - h3) * animValueDown / 100 + h / 2);
                }
                if (shown[4] != null) {
                    int w = w1 - ((w1 - w2) * animValueDown / 100);
                    int h = w * 417 / 286;
                    shown[4].setBounds(mwidth / 6 - w / 2, h5 - (h5 - h4) * animValueDown / 100 - h / 2, mwidth / 6 + w / 2, h5 - (h5 - h4) * animValueDown / 100 + h / 2);
                }
                invalidate();
            });
            // When either animation ends, its value is reset before the window is moved one tier
            // and the images are snapped to the slot rectangles, so the next frame starts from
            // rest.
            animDown.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animValueDown = 0;
                    setOffset(offset + 1);
                    resetBounds();
                }
            });
            animUp.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animValueUp = 0;
                    setOffset(offset - 1);
                    resetBounds();
                }
            });
        }

        /**
         * Rest rectangles: small at the ends, medium in slots 1 and 3, large in the middle, which
         * is the only one drawn in the right-hand column at 11/30 of the width.
         */
        public void resetBounds() {
            if (shown[0] != null) {
                int w = w1;
                int h = w * 417 / 286;
                shown[0].setBounds(mwidth / 6 - w / 2, h1 - h / 2, mwidth / 6 + w / 2, h1 + h / 2);
            }
            if (shown[1] != null) {
                int w = w2;
                int h = w * 417 / 286;
                shown[1].setBounds(mwidth / 6 - w / 2, h2 - h / 2, mwidth / 6 + w / 2, h2 + h / 2);
            }
            if (shown[2] != null) {
                int w = w3;
                int h = w * 417 / 286;
                shown[2].setBounds(mwidth * 11 / 30 - w / 2, h3 - h / 2, mwidth * 11 / 30 + w / 2, h3 + h / 2);
            }
            if (shown[3] != null) {
                int w = w2;
                int h = w * 417 / 286;
                shown[3].setBounds(mwidth / 6 - w / 2, h4 - h / 2, mwidth / 6 + w / 2, h4 + h / 2);
            }
            if (shown[4] != null) {
                int w = w1;
                int h = w * 417 / 286;
                shown[4].setBounds(mwidth / 6 - w / 2, h5 - h / 2, mwidth / 6 + w / 2, h5 + h / 2);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);
            for (int i = 0; i < 5; i++) {
                if (shown[i] == null) continue;
                // k = level / 4 + 2 - offset is the reached tier's slot in the window. Slots after
                // k are drawn at alpha 150; at level 9 with offset 2, k is 2, so slots 3 and 4 are
                // dimmed.
                if (level / 4 + 2 - offset < i) shown[i].setAlpha(150);
                else shown[i].setAlpha(255);
                shown[i].draw(canvas);
            }
            paint.setStrokeWidth(mwidth / 150);
            paint.setColor(gray1);
            canvas.drawLine(mwidth / 15, 0, mwidth / 15, mheight, paint);
            paint.setColor(blue1);
            // With k below 0 the reached tier lies above the window, so every visible marker is
            // gray and no blue line is drawn.
            if (level / 4 + 2 - offset < 0) {
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h1 - mwidth / 48, mwidth / 15 + mwidth / 48, h1 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h2 - mwidth / 48, mwidth / 15 + mwidth / 48, h2 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h3 - mwidth / 48, mwidth / 15 + mwidth / 48, h3 + mwidth / 48);
                circleGray.draw(canvas);
                if (shown[3] != null) {
                    circleGray.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                    circleGray.draw(canvas);

                }
                if (shown[4] != null) {
                    circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                    circleGray.draw(canvas);
                }
            }
            // For k from 0 to 4, the blue line runs from the top to the blue marker and follows it
            // while either slide animation runs.
            if (level / 4 + 2 - offset == 0) {
                circleBlue.setBounds(mwidth / 15 - mwidth / 48, h1 - mwidth / 48, mwidth / 15 + mwidth / 48, h1 + mwidth / 48);
                circleBlue.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h2 - mwidth / 48, mwidth / 15 + mwidth / 48, h2 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h3 - mwidth / 48, mwidth / 15 + mwidth / 48, h3 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                circleGray.draw(canvas);
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, h1 - h1 * animValueDown / 100 - (h1 - h2) * animValueUp / 100, paint);
            }
            if (level / 4 + 2 - offset == 1) {
                circleBlue.setBounds(mwidth / 15 - mwidth / 48, h2 - mwidth / 48, mwidth / 15 + mwidth / 48, h2 + mwidth / 48);
                circleBlue.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h3 - mwidth / 48, mwidth / 15 + mwidth / 48, h3 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                circleGray.draw(canvas);
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, h2 - (h2 - h1) * animValueDown / 100 - (h2 - h3) * animValueUp / 100, paint);
            }
            if (level / 4 + 2 - offset == 2) {
                // The middle tier's marker is drawn with a larger radius, width / 36 instead of
                // width / 48.
                circleBlue.setBounds(mwidth / 15 - mwidth / 36, h3 - mwidth / 36, mwidth / 15 + mwidth / 36, h3 + mwidth / 36);
                circleBlue.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                circleGray.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                circleGray.draw(canvas);
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, h3 - (h3 - h2) * animValueDown / 100 - (h3 - h4) * animValueUp / 100, paint);
            }
            if (level / 4 + 2 - offset == 3) {
                circleBlue.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                circleBlue.draw(canvas);
                circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                circleGray.draw(canvas);
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, h4 - (h4 - h3) * animValueDown / 100 - (h4 - h5) * animValueUp / 100, paint);
            }
            if (level / 4 + 2 - offset == 4) {
                circleBlue.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                circleBlue.draw(canvas);
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, h5 - (h5 - h4) * animValueDown / 100 - (h5 - mheight) * animValueUp / 100, paint);
            }
            // With k at 5 the reached tier lies just below the window, so the line runs to the
            // bottom and shrinks toward slot 4 during a down slide; above 5 it is full length.
            if (level / 4 + 2 - offset == 5) {
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, mheight - (mheight - h5) * animValueDown / 100, paint);
            }
            if (level / 4 + 2 - offset > 5) {
                canvas.drawLine(mwidth / 15, 0, mwidth / 15, mheight, paint);
            }

            if (offset > 0) up.draw(canvas);
            if (offset < 11) down.draw(canvas);
            paint.setColor(yellow2);
            int size = mheight / 15;
            paint.setTextSize(size);
            // The text size drops by 1/150 of the height until the tier name fits the right-hand
            // column.
            while (paint.measureText(rewards[offset]) > mwidth * 19 / 30 - mwidth / 8 - mwidth / 25) {
                size -= mheight / 150;
                paint.setTextSize(size);
            }
            paint.setTextSize(size);
            canvas.drawText(rewards[offset], mwidth * 11 / 30 + mwidth / 8 + mwidth / 50, mheight / 2, paint);
            paint.setColor(white);
            paint.setTextSize(mheight / 20);
            // The first level of the middle tier, 1-based: offset 3 shows "Level 13", since that
            // tier covers levels 13 to 16.
            canvas.drawText("Level " + (offset * 4 + 1), mwidth * 11 / 30 + mwidth / 8 + mwidth / 50, mheight / 2 + mheight / 20, paint);
        }

        /**
         * Slot widths and centre heights, set in onMeasure and read by the animators, resetBounds
         * and the marker drawing.
         */
        int w1, w2, w3;
        int h1, h2, h3, h4, h5;
        int animValueUp;
        int animValueDown;
        ValueAnimator animUp;
        ValueAnimator animDown;

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            up.setBounds(mwidth * 11 / 30 - mwidth / 40, mheight / 4 - mwidth / 20, mwidth * 11 / 30 + mwidth / 40, mheight / 4);
            down.setBounds(mwidth * 11 / 30 - mwidth / 40, mheight * 3 / 4, mwidth * 11 / 30 + mwidth / 40, mheight * 3 / 4 + mwidth / 20);
            w1 = mwidth / 15;
            w2 = mwidth / 12;
            w3 = mwidth / 6;
            h1 = mheight / 8;
            h2 = mheight * 14 / 50;
            h3 = mheight / 2;
            h4 = mheight * 36 / 50;
            h5 = mheight * 7 / 8;
        }

        /**
         * Taps register on release only. Each arrow's hit box is wider and taller than its icon,
         * and taps are ignored at the ends of the list or while a slide is running, so offset
         * moves one tier at a time within 0 to 11.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (action == MotionEvent.ACTION_UP) {
                if (x >= mwidth * 11 / 30 - mwidth / 20 && x <= mwidth * 11 / 30 + mwidth / 20 && y >= mheight / 4 - mwidth * 3 / 40 && y <= mheight / 4 + mwidth / 40) {
                    if (offset > 0 && !animUp.isRunning() && !animDown.isRunning()) {
                        animUp.start();
                    }
                }
                if (x >= mwidth * 11 / 30 - mwidth / 20 && x <= mwidth * 11 / 30 + mwidth / 20 && y >= mheight * 3 / 4 - mwidth / 40 && y <= mheight * 3 / 4 + mwidth * 3 / 40) {
                    if (offset < 11 && !animUp.isRunning() && !animDown.isRunning()) {
                        animDown.start();
                    }
                }
            }
            return true;
        }

        /**
         * Centres the window on the reached tier, capped at 11. Level 10 gives tier 2 and shows
         * tiers 0 to 4; level 47 gives tier 11, so slots 3 and 4 are empty.
         */
        public void setLevel(int level) {
            this.level = level;
            int o = level / 4;
            if (o > 11) o = 11;
            offset = o;
            o -= 2;
            for (int i = 0; i < 5; i++) {
                if (i + o > 11 || i + o < 0) {
                    shown[i] = null;
                } else
                    shown[i] = packImages[i + o];
            }
            resetBounds();
        }

        /**
         * Moves the window without touching bounds, so callers follow it with resetBounds.
         */
        public void setOffset(int offset) {
            this.offset = offset;
            offset -= 2;
            for (int i = 0; i < 5; i++) {
                if (i + offset > 11 || i + offset < 0) {
                    shown[i] = null;
                } else
                    shown[i] = packImages[i + offset];
            }
        }

        /**
         * Tier names in order of the levels that reach them; a tier index is level / 4, capped at
         * 11.
         */
        static String[] rewards = new String[]{"COMMON PACK", "GOLD PACK", "PREMIUM GOLD PACK", "GUARANTEED INFORM PACK", "RARE PLAYERS PACK", "TOTW PLAYER PICK", "JUMBO RARE PLAYERS PACK", "ULTIMATE PACK", "10x 83+ Pack", "11 TOTW PACK", "25x 83+ Pack", "ICON PLAYER PICK",};
    }

    /**
     * End-of-run claim panel: shows the reached level and score, the pack for the reached tier and
     * a coin reward of one third of the score, and stores both when CLAIM is released.
     */
    public static class SurvivalRewardsView2 extends BasicView {
        SurvivalRewardsView rewardsView;
        int level = 0;
        int score = 0;

        public SurvivalRewardsView2(Context context) {
            super(context);
        }

        public SurvivalRewardsView2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);
            paint.setColor(white);
            paint.setTextSize(mheight / 15);
            // Each label is drawn where the full label-plus-value text would start, and the blue
            // value is drawn after the label's width, so the pair is centred together.
            canvas.drawText("LEVEL:", mwidth / 2 - paint.measureText("LEVEL: " + (level + 1)) / 2f, mheight * 12 / 150, paint);
            canvas.drawText("SCORE:", mwidth / 2 - paint.measureText("SCORE: " + ListsAndArrays.coinString(score)) / 2f, mheight * 8 / 15, paint);
            paint.setColor(blue1);
            canvas.drawText(String.valueOf(level + 1), mwidth / 2 - paint.measureText("LEVEL: " + (level + 1)) / 2f + paint.measureText("LEVEL: "), mheight * 12 / 150, paint);
            canvas.drawText(ListsAndArrays.coinString(score), mwidth / 2 - paint.measureText("SCORE: " + ListsAndArrays.coinString(score)) / 2f + paint.measureText("SCORE: "), mheight * 8 / 15, paint);
            paint.setColor(down ? purple2 : white);
            canvas.drawRect(mwidth / 6, mheight * 78 / 90, mwidth * 5 / 6, mheight * 88 / 90, paint);
            paint.setColor(down ? blue0 : gray2);
            paint.setTextSize(mheight / 15);
            canvas.drawText("CLAIM", mwidth / 2 - paint.measureText("CLAIM") / 2f, mheight * 83 / 90 + mheight / 37, paint);
            // Same tier rule as the ladder: level / 4, capped at 11.
            int offset = level / 4;
            if (offset > 11) offset = 11;
            PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(SurvivalRewardsView.rewards[offset]);
            Drawable pack_drawable = ContextCompat.getDrawable(mcontext, pack.drawable_2);
            pack_drawable.setAlpha(255);
            // The pack height is fixed at 36/150 of the panel, and the width is scaled from the
            // drawable's own proportions.
            pack_drawable.setBounds(mwidth / 2 - pack_drawable.getIntrinsicWidth() * 18 * mheight / (pack_drawable.getIntrinsicHeight() * 150), mheight * 7 / 30 - mheight * 18 / 150, mwidth / 2 + pack_drawable.getIntrinsicWidth() * 18 * mheight / (pack_drawable.getIntrinsicHeight() * 150), mheight * 7 / 30 + mheight * 18 / 150);
            pack_drawable.draw(canvas);
            paint.setTextSize(mheight / 22);
            paint.setColor(yellow2);
            canvas.drawText(pack.name, mwidth / 2 - paint.measureText(pack.name) / 2f, mheight * 65 / 150, paint);
            Drawable coins = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
            coins.setBounds(mwidth / 2 - mheight * 2 / 15, mheight * 10 / 15 - mheight * 2 / 15, mwidth / 2 + mheight * 2 / 15, mheight * 10 / 15 + mheight * 2 / 15);
            coins.draw(canvas);
            // Integer division: a score of 3000 gives 1,000 coins, and 3001 gives the same.
            canvas.drawText(ListsAndArrays.coinString(score / 3) + " COINS", mwidth / 2 - paint.measureText(ListsAndArrays.coinString(score / 3) + " COINS") / 2f, mheight * 25 / 30, paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= mwidth / 6 && event.getX() <= mwidth * 5 / 6 && event.getY() >= mheight * 78 / 90 && event.getY() <= mheight * 88 / 90) {
                    down = true;
                    invalidate();
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (down) {
                    down = false;
                    invalidate();
                    if (event.getX() >= mwidth / 6 && event.getX() <= mwidth * 5 / 6 && event.getY() >= mheight * 78 / 90 && event.getY() <= mheight * 88 / 90) {
                        // Claiming adds the coins and the pack, undims the ladder images, saves
                        // new highs, clears the record flags and finishes the screen, then shows
                        // an interstitial if one is ready.
                        int offset = level / 4;
                        if (offset > 11) offset = 11;
                        PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(SurvivalRewardsView.rewards[offset]);
                        Toast.makeText(mcontext, pack.name + " ADDED TO YOUR INVENTORY", Toast.LENGTH_SHORT).show();
                        TinyDB tinyDB = new TinyDB(mcontext);
                        tinyDB.addCoins(score / 3);
                        tinyDB.putPack(SurvivalRewardsView.rewards[offset]);
                        for (Drawable img : rewardsView.packImages) img.setAlpha(255);
                        if (tinyDB.getSquadPuzzleHighLevel() < level + 1)
                            tinyDB.putSquadPuzzleHighLevel(level + 1);
                        if (tinyDB.getSquadPuzzleHighScore() < score)
                            tinyDB.putSquadPuzzleHighScore(score);
                        SurvivalOverLay.levelHit = false;
                        SurvivalOverLay.scoreHit = false;
                        ((Activity) mcontext).finish();
                        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")) {
                            Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                            tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                        }
                    }
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * Covers the squad with a result caption and icon. For a completed level it runs a 5.5-second
     * tally that drains the time left into points, adds a level bonus and shows the total score,
     * then offers a NEXT LEVEL button that starts the intent set through setIntent.
     */
    public static class SurvivalOverLay extends BasicView {
        String text = "";
        int drawable_2 = 0;
        int textColour = 0;
        int time = 0;
        int totaltime = 0;
        int score = 0;
        int currentTime = 0;
        int animValue = 0;
        int level = 0;
        boolean complete = false;
        boolean enabled = false;
        boolean recordLevel = false;
        boolean recordScore = false;
        public boolean drawBackground = true;
        /**
         * Shared across screens of a run so each record banner appears at most once; they are
         * cleared by the back button and by claiming rewards.
         */
        static boolean levelHit = false;
        static boolean scoreHit = false;
        Intent intent = null;
        RectF button = new RectF();
        TinyDB tinyDB;

        public SurvivalOverLay(Context context) {
            super(context);
        }

        public SurvivalOverLay(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinyDB = new TinyDB(context);
            // A linear count from 0 to 650 over 5500 ms, about 8.5 ms per unit; onDraw picks each
            // phase of the tally from this value.
            anim = ValueAnimator.ofInt(0, 650);
            anim.setDuration(5500);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(valueAnimator -> {
                animValue = (int) anim.getAnimatedValue();
                // Between 200 and 300 the time shown drains from the full value to 0.
                if (animValue >= 200 && animValue <= 300)
                    currentTime = time - time * (animValue - 200) / 100;
                // From 150 on, the NEXT LEVEL button is drawn and accepts touches.
                if (animValue >= 150) {
                    enabled = true;
                }
                invalidate();
            });
        }

        ValueAnimator anim;

        /**
         * Shows the caption and icon at once. A non-zero time marks a completed level: it checks
         * for new records and starts the tally, while a zero time, as for TIME'S UP, shows only
         * the caption and icon.
         */
        public void show(String text, int colour, int drawable, int time, int totalTime, int score, int level) {
            backing.setVisibility(View.VISIBLE);
            this.text = text;
            this.drawable_2 = drawable;
            this.textColour = colour;
            this.level = level;
            invalidate();
            this.setVisibility(View.VISIBLE);
            this.time = time;
            this.totaltime = totalTime;
            this.score = score;
            if (time != 0) {
                // Each comparison runs only while its static flag is clear, and the level check
                // uses level + 1 against the stored highest level.
                if (!scoreHit && score > tinyDB.getSquadPuzzleHighScore()) {
                    recordScore = true;
                    scoreHit = true;
                }
                if (!levelHit && level + 1 > tinyDB.getSquadPuzzleHighLevel()) {
                    recordLevel = true;
                    levelHit = true;
                }
                complete = true;
                currentTime = time;
                anim.start();
            }
        }

        public LinearLayout backing;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Until the button is enabled every touch is swallowed, so nothing under the overlay
            // reacts.
            if (!complete || !enabled) return true;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (button.contains(event.getX(), event.getY())) {
                    down = true;
                    invalidate();
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (down) {
                    down = false;
                    invalidate();
                    if (button.contains(event.getX(), event.getY())) {
                        if (intent != null) {
                            mcontext.startActivity(intent);
                            ((Activity) mcontext).finish();
                        }
                    }
                    return true;
                }
            } else return super.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTextSize(mheight / 10);
            paint.setColor(textColour);
            paint.setAlpha(255);
            canvas.drawText(text, mwidth / 2 - paint.measureText(text) / 2, mheight * 9 / 20 - mheight / 10, paint);
            if (complete) {
                if (enabled) {
                    paint.setColor(down ? purple2 : white);
                    canvas.drawRoundRect(button, dp * 5, dp * 5, paint);
                    paint.setTextSize(mheight / 15);
                    paint.setColor(down ? white : gray2);
                    canvas.drawText("NEXT LEVEL", mwidth / 2 - paint.measureText("NEXT LEVEL") / 2F, mheight * 3 / 4 + mheight / 40, paint);
                }
                Drawable d2 = ContextCompat.getDrawable(mcontext, R.drawable.point_img);
                int y = mheight * 11 / 20 - mheight * 3 / 40;
                int radius = mheight / 35;
                // The record banners show only during the first 150 units, before the button takes
                // their place.
                if (animValue < 150) {
                    if (recordScore) {
                        paint.setColor(blue0);
                        paint.setTextSize(mheight / 15);
                        canvas.drawText("NEW HIGH SCORE!", mwidth / 2 - paint.measureText("NEW HIGH SCORE!") / 2F, mheight * 3 / 4, paint);
                    }
                }
                if (animValue < 150) {
                    if (recordLevel) {
                        paint.setColor(blue0);
                        paint.setTextSize(mheight / 15);
                        canvas.drawText("NEW HIGH LEVEL!", mwidth / 2 - paint.measureText("NEW HIGH LEVEL!") / 2F, mheight * 3 / 4 + mheight / 15, paint);
                    }
                }
                // Points shown: 50 per second left, rising between 200 and 300, and then the level
                // bonus added between 450 and 550. With 40 seconds left on level 5 (level 4), that
                // is 2,000 plus 2,000.
                if (animValue > 150 && animValue <= 600) {
                    int pointsEarned = 0;
                    if (animValue >= 200 && animValue <= 300) pointsEarned = 50 * time * (animValue - 200) / 100;
                    if (animValue > 300 && animValue <= 450) pointsEarned = 50 * time;
                    if (animValue > 450 && animValue <= 550)
                        pointsEarned = 50 * time + (animValue - 450) * (level + 1) * 4;
                    if (animValue > 550) pointsEarned = 50 * time + (level + 1) * 400;
                    paint.setTextSize(mheight / 15);
                    int totalTextLength = (int) paint.measureText("Points Earned   + " + ListsAndArrays.coinString(pointsEarned)) + mheight / 20;
                    paint.setColor(white);
                    canvas.drawText("Points Earned   ", mwidth / 2 - totalTextLength / 2, y + radius + mheight / 10, paint);
                    paint.setColor(yellow2);
                    canvas.drawText("+" + ListsAndArrays.coinString(pointsEarned), mwidth / 2 - totalTextLength / 2 + paint.measureText("Points Earned   "), y + radius + mheight / 10, paint);
                    d2.setBounds(mwidth / 2 + totalTextLength / 2 - mheight / 20, y + radius + mheight / 10 - mheight / 20, mwidth / 2 + totalTextLength / 2, y + radius + mheight / 10);
                    d2.draw(canvas);
                    // The time bar is visible up to 350, its text formatted as minutes and
                    // zero-padded seconds: 75 seconds gives 1:15 and 65 gives 1:05.
                    if (animValue <= 350) {
                        paint.setColor(yellow2);
                        paint.setTextSize(mheight / 15);
                        int mins = currentTime / 60;
                        int secs = currentTime - mins * 60;
                        String timeText = mins + ":" + secs;
                        if (secs < 10) timeText = mins + ":0" + secs;
                        totalTextLength = (int) (paint.measureText("Time Left   ") + (mwidth * 35 / 200));
                        int startPos = mwidth / 2 - totalTextLength / 2 + (int) paint.measureText("Time Left   ");
                        int endPos = startPos + (mwidth * 35 / 200);
                        canvas.drawText("Time Left", mwidth / 2 - totalTextLength / 2, y + radius, paint);
                        paint.setColor(gray0);
                        canvas.drawCircle(startPos + radius, y, radius, paint);
                        canvas.drawRect(startPos + radius, y - radius, endPos - radius, y + radius, paint);
                        canvas.drawCircle(endPos - radius, y, radius, paint);
                        RectF leftArc = new RectF(startPos, y - radius, startPos + (radius * 2), y + radius);
                        RectF rightArc = new RectF(endPos - (radius * 2), y - radius, endPos, y + radius);
                        // The bar's fill is the percentage of the full time still left; below 8
                        // only a growing left cap is drawn, above 93 the right cap grows, and in
                        // between a rectangle grows over 87 steps.
                        int progress = 100 * currentTime / totaltime;
                        paint.setColor(blue0);
                        if (progress < 8) {
                            canvas.drawArc(leftArc, 180.0F - (float) Math.sin(progress / 7.0) * 90.0F, (float) Math.sin(progress / 7.0) * 180.0F, false, paint);
                        }
                        if (progress > 7 && progress < 94) {
                            canvas.drawArc(leftArc, 90, 180, false, paint);
                            canvas.drawRect(startPos + radius, y - radius, startPos + radius + (((progress - 7) * (mwidth * 35 / 200 - radius * 2)) / 87), y + radius, paint);
                        }
                        if (progress > 93) {
                            canvas.drawArc(leftArc, 90, 180, false, paint);
                            canvas.drawRect(startPos + radius, y - radius, endPos - radius, y + radius, paint);
                            progress -= 93;
                            canvas.drawArc(rightArc, 90.0F - (float) Math.sin(progress / 7.0) * 90.0F, (float) Math.sin(progress / 7.0) * 180.0F + 180.0F, false, paint);
                        }
                        paint.setColor(white);
                        paint.setTextSize(mheight / 20);
                        canvas.drawText(timeText, startPos + mwidth * 35 / 400 - paint.measureText(timeText) / 2F, y + mheight / 55, paint);
                    }
                    // The bonus line appears after 400 at 400 per level, counts down by 4 × (level
                    // + 1) per unit between 450 and 550, and reads 0 after that, as the points
                    // line absorbs it.
                    if (animValue > 400) {
                        paint.setTextSize(mheight / 15);
                        int levelBonus = 400 * (level + 1);
                        if (animValue >= 450 && animValue <= 550)
                            levelBonus = 400 * (level + 1) - (level + 1) * 4 * (animValue - 450);
                        if (animValue > 550) levelBonus = 0;
                        totalTextLength = (int) paint.measureText("Level Bonus   + " + ListsAndArrays.coinString(levelBonus)) + mheight / 20;
                        paint.setColor(white);
                        canvas.drawText("Level Bonus   ", mwidth / 2 - totalTextLength / 2, y + radius, paint);
                        paint.setColor(yellow2);
                        canvas.drawText("+" + ListsAndArrays.coinString(levelBonus), mwidth / 2 - totalTextLength / 2 + paint.measureText("Level Bonus   "), y + radius, paint);
                        d2.setBounds(mwidth / 2 + totalTextLength / 2 - mheight / 20, y + radius - mheight / 20, mwidth / 2 + totalTextLength / 2, y + radius);
                        d2.draw(canvas);
                    }
                }
                // The final total is the score passed to show(), not one computed from the tally.
                if (animValue >= 650) {
                    paint.setTextSize(mheight / 15);
                    paint.setColor(white);
                    int totalTextLength = (int) paint.measureText("Total Score:    " + ListsAndArrays.coinString(score)) + mheight / 20;
                    canvas.drawText("Total Score: ", mwidth / 2 - totalTextLength / 2, mheight * 11 / 20, paint);
                    paint.setColor(yellow2);
                    canvas.drawText(ListsAndArrays.coinString(score), mwidth / 2 - totalTextLength / 2 + paint.measureText("Total Score:   "), mheight * 11 / 20, paint);
                    d2.setBounds(mwidth / 2 + totalTextLength / 2 - mheight / 20, mheight * 11 / 20 - mheight / 20, mwidth / 2 + totalTextLength / 2, mheight * 11 / 20);
                    d2.draw(canvas);
                }
            }
            // drawable_2 starts as 0, so the icon lookup before show() sets an id is covered by
            // the catch.
            try {
                Drawable d = ContextCompat.getDrawable(mcontext, drawable_2);
                if (complete) {
                    if (animValue <= 70) {
                        d.setBounds(mwidth / 2 - (mheight / 12), mheight * 11 / 20 - mheight / 12, mwidth / 2 + (mheight / 12), mheight * 11 / 20 + mheight / 12);
                    }
                    // The icon shrinks toward its centre between 70 and 100 and has zero size at
                    // 100; later frames set no bounds for it.
                    if (animValue > 70 && animValue <= 100) {
                        d.setBounds(mwidth / 2 - (mheight / 12) + (((animValue - 70) * mheight / 360)), mheight * 11 / 20 - mheight / 12 + ((animValue - 70) * mheight / 360), mwidth / 2 + (mheight / 12) - ((animValue - 70) * mheight / 360), mheight * 11 / 20 + mheight / 12 - ((animValue - 70) * mheight / 360));
                    }
                } else
                    d.setBounds(mwidth / 2 - (mheight / 12), mheight * 11 / 20 - mheight / 12, mwidth / 2 + (mheight / 12), mheight * 11 / 20 + mheight / 12);
                d.draw(canvas);
            } catch (Exception ignored) {
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The size is taken straight from the measure specs instead of calling
            // super.onMeasure, and setMeasuredDimension below reports it.
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            // The NEXT LEVEL button is one fifth of the width in landscape and half in portrait,
            // always one tenth of the height, centred at three quarters down.
            if (tinyDB.getSquadLandscape())
                button.set(mwidth / 2 - mwidth / 10, mheight * 3 / 4 - (mheight / 20), mwidth / 2 + mwidth / 10, mheight * 3 / 4 + (mheight / 20));
            else
                button.set(mwidth / 2 - mwidth / 4, mheight * 3 / 4 - (mheight / 20), mwidth / 2 + mwidth / 4, mheight * 3 / 4 + (mheight / 20));
            setMeasuredDimension(mwidth, mheight);
        }

        public void setIntent(Intent nextLevel) {
            intent = nextLevel;
        }
    }
}
