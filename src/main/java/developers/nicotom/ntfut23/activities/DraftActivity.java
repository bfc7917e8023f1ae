/*
 * Runs the draft screen: stored settings pick the orientation and layout, and the squad view is
 * wired to its picks, chemistry, rating, summary and rewards views. The submit button ends the
 * draft once no squad slot is empty. A rewarded ad is loaded at creation into mRewardedAd, and the
 * reference is cleared once that ad is shown or dismissed. The first back press does not leave; it
 * opens a reward offer through Rewardedad. The later exit goes through finish() directly or
 * through an Appodeal interstitial, whose close or click callback calls finish().
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.DraftPicksView;
import developers.nicotom.ntfut23.DraftRewardsView;
import developers.nicotom.ntfut23.DraftSummaryView;
import developers.nicotom.ntfut23.ProgressBarAnimation;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.squadviews.DraftSquadView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class DraftActivity extends AppCompatActivity {
    /**
     * Amount picked at random in Rewardedad and credited when the rewarded ad pays out; values
     * under 4000 are added as points and the rest as coins.
     */
    int reward =0;
    /**
     * Null until the load callback succeeds, and set back to null once the ad is shown or
     * dismissed, so one loaded ad is never shown twice.
     */
    RewardedAd mRewardedAd;
    ProgressBar countdownBar;
    TextView multiple;
    FrameLayout  multipleLayout;
    ImageView coin_or_ntpoints;
    /**
     * Set when the watch button is released, even if no ad is loaded; it then makes the 5-second
     * timer finish the screen and keeps the interstitial from showing on that path.
     */
    boolean adpressed;
    LinearLayout watchRew;
    /**
     * 0 at creation and set to 1 by the first back press before Rewardedad runs; 1 is the value
     * that allows an interstitial, and any non-zero value lets the exit paths call finish().
     */
    int rewardedAdShown;
    String rewardedToastString;
    TinyDB tinyDB;
    DraftSquadView draft;
    DraftSquadView.SubmitButton submitButton;
    Context context;
    private FirebaseAnalytics noadsEvent;
    /**
     * Separates the first back press, which opens the reward offer, from later ones, which leave.
     */
    boolean backpressed=false;
    boolean retro =false;
    FirebaseAnalytics fba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(getApplicationContext());
        // The remaining ad-free time is checked only when the temporary ad-free flag is stored.
        if (tinyDB.getBoolean("tempAdFree")) {
            tinyDB.checkAdFreeTimeRemaining();
        }
        // Orientation and layout are chosen from the same stored setting that is later handed to
        // the picks view, so the picks view matches the layout in use.
        if (tinyDB.getSquadLandscape())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_draft);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_draft_portrait);
        }

        context = this;
        fba = FirebaseAnalytics.getInstance(this);


        rewardedAdShown=0;
        adpressed=false;
        noadsEvent = FirebaseAnalytics.getInstance(this);


        draft = findViewById(R.id.squad);
        draft.setChemBar(true);

        // Defaults to 0 when the intent has no value; the same formation goes to the chemistry
        // thresholds, the picks view and the squad.
        int formation = getIntent().getIntExtra("formation", 0);
        draft.newChemistry = tinyDB.newChemSystem();

        draft.chemistryThresholdsLayout = findViewById(R.id.chemistryThresholds);
        draft.chemistryThresholdsLayout.formation = formation;

        DraftPicksView draftPicksView = findViewById(R.id.draftPicks);
        draftPicksView.formation = formation;
        draftPicksView.landscape = tinyDB.getSquadLandscape();
        draftPicksView.squadView = draft;
        // The picks view and the squad view hold references to each other.
        draft.draftPicksView = draftPicksView;


        draft.ratingBar = findViewById(R.id.ratingBar);


        // With the old chemistry system, the thresholds row is hidden and the rating bar is told
        // to use the old scheme.
        if(!draft.newChemistry)
        {
            draft.chemistryThresholdsLayout.setVisibility(View.GONE);
            draft.ratingBar.newChem = false;
        }

        draft.setFormation(formation);

        draft.drawPitch = false;
        retro= getIntent().getBooleanExtra("retro",false);
        draft.setDatabase(retro);

        submitButton = findViewById(R.id.submit);
        // Starts dimmed; the squad view gets a reference to the button on the next lines.
        submitButton.setAlpha(0.6f);

        draft.submit = submitButton;
        submitButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    // A null entry means a squad slot is still empty; in that case, or after a
                    // submit, only a toast appears. Returning true consumes the DOWN so the
                    // matching UP event is delivered.
                    if(Arrays.asList(draft.squad).contains(null) || submitButton.submitted)
                    {
                        Toast.makeText(context, context.getString(R.string.choosesubs), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        submitButton.down = true;
                        submitButton.invalidate();
                    }
                    return true;
                } else if(event.getAction() == MotionEvent.ACTION_UP){

                    // UP acts only after an accepted DOWN, so a rejected press never finishes the
                    // draft. submitted is set before finishDraft, so later presses are refused.
                    if (submitButton.down) {
                        submitButton.down = false;
                        submitButton.submitted = true;
                        submitButton.invalidate();
                        draft.finishDraft();
                    }

                    return true;
                }
                return false;
            }
        });

        DraftSummaryView summaryView = findViewById(R.id.summaryView);
        draft.setSummaryViews(summaryView);

        DraftRewardsView rewardsView = findViewById(R.id.rewardsView);
        draft.setRewardsViews(rewardsView);

        //Rewarded Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; if back is pressed before it completes, Rewardedad sees a null
        // ad and takes the immediate-exit path.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("whynotloaded",loadAdError.getMessage());
                        mRewardedAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("TAG", "onAdFailedToLoad");
                    }
                });

        // The interstitial is shown in place of a direct finish(), so closing or clicking it is
        // what ends this screen.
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


    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }

    /**
     * onBackPressed calls this on the first press, with rewardedAdShown already 1. It binds the
     * offer views, picks a random reward, and then either runs the timed offer (ad loaded) or
     * leaves at once (no ad).
     */
    public void Rewardedad() {
        countdownBar = findViewById(R.id.countdown);
        multiple = findViewById(R.id.multiple);
        coin_or_ntpoints = findViewById(R.id.coin_or_ntpoints);


        if (mRewardedAd != null) {
            // The callback is registered before any show; clearing the reference when the ad
            // appears keeps the same ad from being shown again.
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
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    mRewardedAd = null;
                }
            });
        }


        watchRew = findViewById(R.id.watchRew);

        // Sets a custom font from the app assets on the reward amount text.
        multiple.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        multipleLayout = findViewById(R.id.multipleLayout);
        Animation fadeIn_fast = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation fadeOut_fast = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        Random random = new Random();
        boolean coin = random.nextBoolean();
        if(coin)
        {
            // nextInt(100000) yields 0..99999, so coins range over 30000..129999; a draw of 0
            // gives 30000, displayed as "30,000".
            int amount = random.nextInt( 100000)+30000;

            // Locale.US fixes the grouping to commas whatever the device locale is.
            rewardedToastString =  NumberFormat.getNumberInstance(Locale.US).format((long)amount)+ " Coins Earned!";
            reward = amount;
            multiple.setText( NumberFormat.getNumberInstance(Locale.US).format((long)amount));
            coin_or_ntpoints.setImageDrawable(getResources().getDrawable(R.drawable.coin_small));
        }
        else {
            // Points range over 150..599, always below the 4000 cut used when crediting, so they
            // are added as points.
            int amount = random.nextInt( 450)+150;
            rewardedToastString =  NumberFormat.getNumberInstance(Locale.US).format((long)amount)+ " NT Points Earned!";
            reward = amount;
            multiple.setText( NumberFormat.getNumberInstance(Locale.US).format((long)amount));
            coin_or_ntpoints.setImageDrawable(getResources().getDrawable(R.drawable.futpoints_2));
        }

        FrameLayout main = findViewById(R.id.main);



        // Timeline with a loaded ad: the amount fades in at 200 ms. At 300 ms the countdown bar
        // starts a 4-second animation from 0 to 1000. At 5000 ms the amount fades out and the exit
        // logic runs.
        if (mRewardedAd != null) {
            main.postDelayed(() -> {
                multipleLayout.startAnimation(fadeIn_fast);
                multipleLayout.setVisibility(View.VISIBLE);
            }, 200);
            main.postDelayed(() -> {

                countdownBar.setMax(1000);

                ProgressBarAnimation anim = new ProgressBarAnimation(countdownBar, 0, 1000);
                anim.setDuration(4000);
                countdownBar.startAnimation(anim);

                countdownBar.setProgress(75);
            }, 300);
            main.postDelayed(() -> {
                multipleLayout.startAnimation(fadeOut_fast);
                multipleLayout.setVisibility(View.INVISIBLE);

                // With ads on, the interstitial is shown only if the watch button was never
                // released and rewardedAdShown is 1; its callback then finishes. Otherwise the
                // screen finishes when rewardedAdShown is non-zero or the button was released.
                if (tinyDB.getBoolean("ads"))
                {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL)&&rewardedAdShown==1 && !adpressed)
                    {
                        Appodeal.show(DraftActivity.this, Appodeal.INTERSTITIAL);
                        tinyDB.putInt("AVTS",tinyDB.getInt("AVTS")+1);
                    }
                    else  if (rewardedAdShown!=0||adpressed)
                    {
                        finish();
                        mRewardedAd = null;
                    }
                }
                else  if (rewardedAdShown!=0||adpressed)
                {
                    finish();
                    mRewardedAd = null;
                }
            }, 5000);
        }
        else {
            // No rewarded ad is loaded: an interstitial may be shown, and finish() is still called
            // here whenever rewardedAdShown is non-zero.
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") &&rewardedAdShown==1)
            {
                Appodeal.show(DraftActivity.this, Appodeal.INTERSTITIAL);
                tinyDB.putInt("AVTS",tinyDB.getInt("AVTS")+1);
            }
            if(rewardedAdShown!=0)
            {
                finish();
                mRewardedAd = null;
            }
        }

        // DOWN shows the purple pressed background. UP restores the normal background, records the
        // press and shows the rewarded ad if one is loaded. CANCEL only restores the background.
        // Every event is consumed.
        watchRew.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                watchRew.setBackground(ContextCompat.getDrawable(DraftActivity.this,R.drawable.curvedbackground_purple));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Set before the null check, so pressing with no ad loaded still makes the
                    // 5-second timer finish the screen.
                    adpressed=true;

                    watchRew.setBackground(ContextCompat.getDrawable(DraftActivity.this, R.drawable.curved_background));
                    if (mRewardedAd != null) {
                mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d("TAG", "The user earned the reward.");
                        Toast.makeText(getApplicationContext(), rewardedToastString, Toast.LENGTH_SHORT).show();
                        // The 4000 cut separates the two ranges, whose maximum for points is 599
                        // and minimum for coins is 30000; for example, 450 is added as points and
                        // 75000 as coins.
                        if(reward<4000) {
                            tinyDB.addPoints(reward);
                        }
                        else {
                            tinyDB.addCoins(reward);
                        }


                        Bundle noadsb = new Bundle();
                        // The analytics event carries an empty bundle; only the event name is
                        // recorded.
                        fba.logEvent("rewardedAd_draft",noadsb);


                        }
                    });
        }
        else { Log.d("TAG1", "The rewarded ad wasn't ready yet.");}
                return true;
            } else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                watchRew.setBackground(ContextCompat.getDrawable(DraftActivity.this, R.drawable.curved_background));
            }
            return true;
        });
    }


    /**
     * On the first press, the reward offer opens instead of leaving. On a later press, an
     * interstitial is shown if ads are on and one can show; otherwise the screen finishes
     * directly.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        // Logged on every back press, including the one that opens the offer.
        fba.logEvent("back_on_draft_early",bundle);
        if(!backpressed)
        {
            backpressed=true;
            rewardedAdShown=1;
            Rewardedad();
        }
        else {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") &&rewardedAdShown==1)
            {
                Appodeal.show(DraftActivity.this, Appodeal.INTERSTITIAL);
                tinyDB.putInt("AVTS",tinyDB.getInt("AVTS")+1);
            }
            else
            {
                finish();
                mRewardedAd = null;
            }
        }

    }
}
