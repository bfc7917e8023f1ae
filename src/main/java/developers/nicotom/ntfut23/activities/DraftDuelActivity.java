/*
 * Runs the draft duel screen, where the player's squad is built beside a read-only view of the
 * opponent's squad. onCreate links the player's DraftDuelSquadView to the picks view, chemistry
 * thresholds, rating bar, summary and rewards views, and registers the activity with
 * FirebaseDraftDuel. A press-and-hold button swaps in the opponent's squad and lends it the shared
 * rating bar and thresholds until release. Leaving the screen goes through onBackPressed and
 * Rewardedad, which share the flags backpressed, rewardedAdShown and adpressed. They decide
 * whether to offer a rewarded ad, show an interstitial or finish, and interstitial callbacks also
 * end the screen.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.DraftPicksView;
import developers.nicotom.ntfut23.DraftRewardsView;
import developers.nicotom.ntfut23.DraftSummaryView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerViewSmall;
import developers.nicotom.ntfut23.ProgressBarAnimation;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseDraftDuel;
import developers.nicotom.ntfut23.squadviews.DraftDuelSquadView;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

public class DraftDuelActivity extends NTActivity {
    Context context;
    /**
     * The player's own squad; most other views are handed to it so it can update them as picks are
     * made.
     */
    public DraftDuelSquadView draft;

    public DraftPicksView draftPicksView;

    public ChemistryThresholdsLayout chemistryThresholdsLayout;

    public RatingBarView ratingBar;
    /**
     * Opponent's squad, drawn with card backs and the same formation; it is made visible only by
     * the hold button below.
     */
    public SquadView theirDraft;

    public DraftDuelSquadView.SeeOpponentsTeamButton seeOpponentsTeamButton;

    /**
     * Builds a custom toast for an opponent's pick: white background with 50-pixel rounded
     * corners, the app font, the card name in the text and a small card view filled from the same
     * player, shown briefly at the bottom offset 30 by 30.
     */
    @Override
    public void showToast(Player p) {
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.player_picked_toast,
                findViewById(R.id.player_picked_toast_1));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(50);
        shape.setColor(getResources().getColor(R.color.white));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setTypeface(font);
        text.setText("YOUR OPPONENT PICKED " + p.cardName);
        PlayerViewSmall smallcard = layout.findViewById(R.id.smallcard_picked);
        smallcard.setPlayer(p);
        layout.setBackground(shape);
        Toast toast = new Toast(MyApplication.getContext());
        toast.setGravity(Gravity.BOTTOM, 30, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(getApplicationContext());

        // Only a temporary ad-free grant has its remaining time checked on entry.
        if(tinyDB.getBoolean("tempAdFree"))
        {
            tinyDB.checkAdFreeTimeRemaining();
        }

        // Orientation follows the saved squad-landscape preference; both branches inflate the same
        // layout.
        if (tinyDB.getSquadLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_draft_duel_portrait);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_draft_duel_portrait);
        }

        context = this;
        fba = FirebaseAnalytics.getInstance(this);

        // Per-screen ad state: 0 means back has not been pressed yet, so the reward timer leaves
        // the screen open.
        rewardedAdShown = 0;
        adpressed = false;

        noadsEvent = FirebaseAnalytics.getInstance(this);

        draft = (DraftDuelSquadView) findViewById(R.id.squad);

        draft.setChemBar(true);

        Intent intent = getIntent();
        // Defaults to 0 when the intent has no formation; the same index goes to the thresholds,
        // picks view and both squads so they all agree on positions.
        int formation = intent.getIntExtra("formation", 0);

        draft.newChemistry = tinyDB.newChemSystem();

        chemistryThresholdsLayout = (ChemistryThresholdsLayout) findViewById(R.id.chemistryThresholds);
        draft.chemistryThresholdsLayout = chemistryThresholdsLayout;
        draft.chemistryThresholdsLayout.formation = formation;

        draftPicksView = (DraftPicksView) findViewById(R.id.draftPicks);
        draftPicksView.formation = formation;
        draftPicksView.landscape = tinyDB.getSquadLandscape();
        draftPicksView.duel = true;
        // No place is open yet, so the first place the opponent opens, even 0, is shown.
        draftPicksView.positionOn = -1;
        draftPicksView.squadView = draft;

        draft.draftPicksView = draftPicksView;

        ratingBar = (RatingBarView) findViewById(R.id.ratingBar);
        draft.ratingBar = ratingBar;

        // With the old chemistry system the thresholds row is hidden and the rating bar is told
        // not to draw new-system chemistry.
        if (!draft.newChemistry) {
            draft.chemistryThresholdsLayout.setVisibility(View.GONE);
            draft.ratingBar.newChem = false;
        }

        draft.setFormation(formation);
        draft.drawPitch = false;
        // Defaults to false when the intent lacks the extra, and is passed straight to the squad's
        // database setup.
        retro = intent.getBooleanExtra("retro", false);


         draft.setDatabase(retro);

        // Given the player's chemistry setting so that both squads' ratings are computed the same
        // way when compared.
        theirDraft = (SquadView) findViewById(R.id.theirSquad);
        theirDraft.drawPitch = false;
        theirDraft.setBench(true);
        theirDraft.noAnimationSetFormation(formation);
        theirDraft.draftCardBacks = true;
        theirDraft.newChemistry = draft.newChemistry;

        seeOpponentsTeamButton = (DraftDuelSquadView.SeeOpponentsTeamButton) findViewById(R.id.seeOpponentsTeams);
        draft.seeOpponentsTeamButton = seeOpponentsTeamButton;

        // Hold to peek: ACTION_DOWN swaps to the opponent's squad, and ACTION_UP or ACTION_CANCEL
        // swaps back.
        seeOpponentsTeamButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                seeOpponentsTeamButton.down = true;
                seeOpponentsTeamButton.invalidate();
                draft.setVisibility(View.INVISIBLE);
                theirDraft.setVisibility(View.VISIBLE);
                // The rating bar and thresholds are shared views, so the opponent's squad borrows
                // them and recomputes so they show its values while held.
                theirDraft.ratingBar = ratingBar;
                theirDraft.chemistryThresholdsLayout = chemistryThresholdsLayout;
                theirDraft.getChemistryandRating();

                return true;

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Only undoes a swap that a matching ACTION_DOWN started, so a stray release
                // changes nothing.
                if (seeOpponentsTeamButton.down) {
                    seeOpponentsTeamButton.down = false;
                    seeOpponentsTeamButton.invalidate();
                    theirDraft.setVisibility(View.INVISIBLE);
                    // Detaching the shared views stops the hidden opponent squad from writing into
                    // them; the player's squad then recomputes to restore its own numbers.
                    theirDraft.chemistryThresholdsLayout = null;
                    theirDraft.ratingBar = null;
                    draft.setVisibility(View.VISIBLE);
                    draft.getChemistryandRating();
                }
                return true;

            } else {
                // Other actions, such as moves, are not consumed.
                return false;
            }
        });

        DraftSummaryView sumView = (DraftSummaryView) findViewById(R.id.summaryView);
        draft.setSummaryViews(sumView);

        DraftRewardsView rewardsView = (DraftRewardsView) findViewById(R.id.rewardsView);
        draft.setRewardsViews(rewardsView);

        // Preloads a rewarded ad into mRewardedAd, leaving it null on failure; Rewardedad and the
        // watch button check it before use.
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("whynotloaded", loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("TAG", "onAdFailedToLoad");
                    }
                });


        // Clicking or closing an interstitial ends the screen; the other events do nothing.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {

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

        // Hands this activity to the duel code.
        FirebaseDraftDuel.setDuelActivity(this);


    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }

    /**
     * Prepares the reward offer shown after the first back press. The fields for the countdown,
     * amount, icon and watch button are looked up here, so this must run before any of them is
     * used. With a rewarded ad loaded, the offer is shown for five seconds; without one, it goes
     * straight to the exit decision.
     */
    public void Rewardedad() {

        countdownBar = findViewById(R.id.countdown);
        multiple = findViewById(R.id.multiple);
        coin_or_ntpoints = findViewById(R.id.coin_or_ntpoints);

        if (mRewardedAd != null) {
            // The loaded ad is dropped once shown or dismissed, so it is never shown twice.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("TAG", "Ad was shown.");
                    mRewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "Ad failed to show.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mRewardedAd = null;
                }
            });
        }

        watchRew = (LinearLayout) findViewById(R.id.watchRew);

        multiple.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        multipleLayout = (FrameLayout) findViewById(R.id.multipleLayout);

        Animation in = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        // A coin flip picks the currency. Coins are 30000 plus 0 to 99999, so with nextInt giving
        // 12345 the label reads "42,345 Coins Earned!"; NT points are 150 to 599.
        Random rand = new Random();
        boolean coin = rand.nextBoolean();

        if (coin) {
            reward = 30000 + rand.nextInt(100000);
            // Locale.US formatting puts comma grouping in the amount whatever the device locale
            // is.
            rewardedToastString = NumberFormat.getNumberInstance(Locale.US).format(reward) + " Coins Earned!";
            multiple.setText(NumberFormat.getNumberInstance(Locale.US).format(reward));
            coin_or_ntpoints.setImageDrawable(getResources().getDrawable(R.drawable.coin_small));
        } else {

            reward = 150 + rand.nextInt(450);

            rewardedToastString = NumberFormat.getNumberInstance(Locale.US).format(reward) + " NT Points Earned!";
            multiple.setText(NumberFormat.getNumberInstance(Locale.US).format(reward));
            coin_or_ntpoints.setImageDrawable(getResources().getDrawable(R.drawable.futpoints_2));
        }


        FrameLayout n = findViewById(R.id.main);

        if (mRewardedAd != null) {
            // Timeline on the root view: fade the offer in at 200 ms, start the countdown at 300
            // ms, and decide at 5000 ms.
            n.postDelayed(() -> {
                multipleLayout.startAnimation(in);
                multipleLayout.setVisibility(View.VISIBLE);
            }, 200);

            n.postDelayed(() -> {
                // The bar runs from 0 to 1000 over 4000 ms, ending before the 5000 ms decision.
                countdownBar.setMax(1000);
                ProgressBarAnimation anim = new ProgressBarAnimation(countdownBar, 0, 1000);
                anim.setDuration(4000);
                countdownBar.startAnimation(anim);
                countdownBar.setProgress(75);


            }, 300);

            n.postDelayed(() -> {
                multipleLayout.startAnimation(out);
                multipleLayout.setVisibility(View.INVISIBLE);

                // After fading out: if ads are on, an interstitial is ready and allowed, back was
                // pressed and the watch button was not, the interstitial is shown and the "AVTS"
                // count goes up by one; its close callback then finishes. Otherwise the screen
                // stays only when back was not pressed and watch was not pressed, and finishes in
                // every other case.
                if (tinyDB.getBoolean("ads")) {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && rewardedAdShown == 1 && !adpressed) {

                        Appodeal.show(DraftDuelActivity.this, Appodeal.INTERSTITIAL);
                        tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);

                    } else {
                        if (rewardedAdShown == 0 && !adpressed) {

                        } else {
                            finish();
                            mRewardedAd = null;

                        }
                    }
                } else {
                    if (rewardedAdShown == 0 && !adpressed) {

                    } else {
                        finish();
                        mRewardedAd = null;

                    }

                }
            }, 5000);

        } else {
            // With no rewarded ad there is no offer; an interstitial is tried at once, and when
            // rewardedAdShown is nonzero the screen finishes here too.
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") && rewardedAdShown == 1) {
                Appodeal.show(this, Appodeal.INTERSTITIAL);
                tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
            }

            if (rewardedAdShown == 0) {

            } else {
                finish();
                mRewardedAd = null;
            }
        }


        // Purple background while pressed; release marks adpressed and shows the rewarded ad if
        // one is loaded. Every event is consumed.
        watchRew.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                watchRew.setBackground(ContextCompat.getDrawable(DraftDuelActivity.this, R.drawable.curvedbackground_purple));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Set before the ad check, so even a failed attempt makes the five-second timer
                // finish the screen instead of showing an interstitial.
                adpressed = true;

                watchRew.setBackground(ContextCompat.getDrawable(DraftDuelActivity.this, R.drawable.curved_background));

                if (mRewardedAd != null) {

                    mRewardedAd.show(DraftDuelActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("TAG", "The user earned the reward.");

                            Toast.makeText(getApplicationContext(), rewardedToastString, Toast.LENGTH_SHORT).show();

                            // 4000 separates the two ranges: points never exceed 599 and coins
                            // start at 30000, so 450 goes to points and 42345 to coins.
                            if (reward < 4000) {
                                tinyDB.addPoints(reward);
                            } else {
                                tinyDB.addCoins(reward);
                            }

                            Bundle params2 = new Bundle();
                            fba.logEvent("rewardedAd_draft", params2);
                        }
                    });
                } else {
                    Log.d("TAG1", "The rewarded ad wasn't ready yet.");

                }

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                watchRew.setBackground(ContextCompat.getDrawable(DraftDuelActivity.this, R.drawable.curved_background));
                return true;

            } else {
                return true;
            }

        });
    }


    boolean retro = false;

    /**
     * Last amount drawn by Rewardedad; the reward listener reads it to credit points or coins.
     */
    int reward = 0;
    private FirebaseAnalytics noadsEvent;

    /**
     * True once the watch button has been released during the offer.
     */
    boolean adpressed;
    TinyDB tinyDB;
    RewardedAd mRewardedAd;
    FirebaseAnalytics fba;

    FrameLayout multipleLayout;
    LinearLayout watchRew;
    TextView multiple;
    ProgressBar countdownBar;

    /**
     * Set to 1 by the first back press; the exit logic reads 0 as "keep the screen open".
     */
    int rewardedAdShown;
    /**
     * Makes the offer run once; the next back press goes straight to the exit.
     */
    boolean backpressed = false;

    ImageView coin_or_ntpoints;

    String rewardedToastString;

    @Override
    public void onBackPressed() {

        Bundle params2 = new Bundle();
        fba.logEvent("back_on_draft_early", params2);

        if (!backpressed) {
            backpressed = true;
            rewardedAdShown = 1;
            Rewardedad();
        } else {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") && rewardedAdShown == 1) {
                Appodeal.show(DraftDuelActivity.this, Appodeal.INTERSTITIAL);

                tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);

            } else {
                finish();
                mRewardedAd = null;


            }
        }
    }

}
