/*
 * Runs a timed online draft for the formation given in the intent. The squad view, draft-picks
 * view, chemistry thresholds and rating bar are wired to one another, and a TimerView counts down
 * from the "time" extra. Partial timer callbacks upload the squad's current state as not final. On
 * completion the squad is locked, a final upload is made, and the draft is ended through
 * FirebaseDraft. Ad callbacks close the screen after an interstitial is clicked or closed, and
 * onStop and onPause detach the timer tasks and the ad callbacks.
 */
package developers.nicotom.ntfut23.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.DraftPicksView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.TimerView;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseDraft;
import developers.nicotom.ntfut23.squadviews.OnlineDraftSquadView;

public class OnlineDraftActivity extends AppCompatActivity {

    public TinyDB tinyDB;
    public OnlineDraftSquadView draft;
    public TimerView timer;
    FirebaseAnalytics fba;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(getApplicationContext());

        // The remaining ad-free time is checked only while the temporary flag is set.
        if(tinyDB.getBoolean("tempAdFree"))
            tinyDB.checkAdFreeTimeRemaining();

        boolean landscape = tinyDB.getSquadLandscape();

        if(landscape){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_online_draft);
        }else{
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_online_draft_portrait);
        }

        fba = FirebaseAnalytics.getInstance(this);

        int formation = getIntent().getIntExtra("formation",0);

        draft = findViewById(R.id.squad);
        // Under the old chemistry system the thresholds layout is hidden and the rating bar is
        // told not to use new chemistry.
        draft.newChemistry = tinyDB.newChemSystem();
        draft.chemistryThresholdsLayout = (ChemistryThresholdsLayout) findViewById(R.id.chemistryThresholds);
        draft.chemistryThresholdsLayout.formation = formation;
        // The picks view and the squad view hold references to each other, and the picks view gets
        // the same formation and orientation as the squad.
        DraftPicksView d = findViewById(R.id.draftPicks);
        d.formation = formation;
        d.landscape = tinyDB.getSquadLandscape();
        d.squadView = draft;
        draft.draftPicksView = d;

        draft.ratingBar = (RatingBarView) findViewById(R.id.ratingBar);
        if(!draft.newChemistry){
            draft.chemistryThresholdsLayout.setVisibility(View.GONE);
            draft.ratingBar.newChem = false;
        }

        draft.setFormation(formation);
        draft.drawPitch = false;

        // The formation is applied again after drawPitch is switched off.
        draft.setFormation(formation);
        draft.setDatabase(false);

        // Only a click on or the closing of an interstitial acts here, and both finish the screen;
        // every other callback is empty.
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

        timer = findViewById(R.id.timer);
        draft.timer = timer;
        // getExtras() is null when the intent carries no extras. getInt returns 0 if "time" is
        // missing.
        int time = getIntent().getExtras().getInt("time");

        timer.setTime(time);
        // On completion the squad is locked first, then uploaded with the final flag true, and
        // then the draft is ended.
        timer.setOnCompleteTask(()->{
            draft.locked = true;
            FirebaseDraft.uploadDraftData(draft.chemistry, draft.rating, draft.squad, draft.formation, true);
            FirebaseDraft.endOnlineDraft(OnlineDraftActivity.this);
        });

        timer.setPartialTask(()->{
            // Interim uploads pass false, marking the data as not final.
            FirebaseDraft.uploadDraftData(draft.chemistry, draft.rating, draft.squad, draft.formation, false);
        });
    }

    @Override
    public void onBackPressed() {
        // Logs the early exit with empty params and finishes without calling super.onBackPressed.
        Bundle params = new Bundle();
        fba.logEvent("back_on_Online_draft_early",params);
        finish();
    }

    @Override
    protected void onStop() {
        // Stops the countdown and clears both task fields, so the timer no longer holds the upload
        // tasks set in onCreate.
        timer.stop();
        timer.complete = null;
        timer.partial = null;
        super.onStop();
    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }
}
