/*
 * Shows the animated splash, then routes the user on. It resets per-session TinyDB values and
 * re-checks temporary ad-free time when that flag is set. Background and orientation come from the
 * menu-landscape setting. Logo animations are staggered at 100, 1000 and 2100 ms, and at 2400 ms a
 * signed-in Firebase user goes straight to CreateProfileActivity while anyone else gets FirebaseUI
 * Google sign-in. Whatever sign-in returns, the user lands on CreateProfileActivity and the splash
 * finishes, and only the toast differs.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.MyBounceInterpolator;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.Collections;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * The delay before the auth check. It is longer than the last animation's 2100 ms start, so
     * the middle logo begins fading in first.
     */
    private static int SPLASH_TIME_OUT = 2400;
    boolean landscape;

    /**
     * Ties the sign-in launch to its result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        TinyDB tinydb = new TinyDB(this);


        // If temp ad free is active, check the time remaining
        if (tinydb.getBoolean("tempAdFree")) {
            // The remaining ad-free time is only checked when the temporary ad-free flag is set.
            tinydb.checkAdFreeTimeRemaining();
        }
        // Cleared on every launch so the flag only covers the current session. AVTS is likewise
        // set to 0 below.
        tinydb.putBoolean("AdFreeUsedThisSession",false);

         ImageView background = findViewById(R.id.backgroundSplash);
        tinydb.putInt("AVTS",0);
        // Get the most recent setting (landscape or not) and set the background accordingly
        if (tinydb.getMenuLandscape()) {
            background.setImageResource(R.drawable.main_background);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            background.setImageResource(R.drawable.main_background_3);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        FrameLayout front = findViewById(R.id.back);
        ImageView logo_mid = findViewById(R.id.logo_mid);
        ImageView logo_top = findViewById(R.id.logo_top);
        ImageView logo_bot = findViewById(R.id.logo_bot);

        Animation logo_anim = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        Animation logo_anim_three = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
        Animation logo_anim_four = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
        Animation fadeinfast_anim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);



        // All four steps are posted on one view's queue with delays counted from onCreate: top
        // logo, bottom logo, middle fade, then routing.
        front.postDelayed(() -> {
            logo_top.startAnimation(logo_anim);
            logo_top.setVisibility(View.VISIBLE);

            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
            logo_anim.setInterpolator(interpolator);

        },100);

        front.postDelayed(() -> {
            logo_bot.startAnimation(logo_anim_three);
            logo_bot.setVisibility(View.VISIBLE);
            MyBounceInterpolator interpolator2 = new MyBounceInterpolator(0.2, 10);
            logo_anim_three.setInterpolator(interpolator2);
        },1000);

        front.postDelayed(()->{
            logo_mid.startAnimation(fadeinfast_anim);
            logo_mid.setVisibility(View.VISIBLE);
        },2100);

        front.postDelayed(() -> {
            // A splash that was left or recreated in the meantime goes no further.
            if (isFinishing() || isDestroyed())
                return;
            // Check if the user is logged in or not. If they aren't, try signing them in to Google
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // With no current user, routing waits for the sign-in result instead of finishing
            // here.
            if (auth.getCurrentUser()==null) {
                loginWithFirebaseUI();
            } else {
                Intent intent = new Intent(this, CreateProfileActivity.class);
                startActivity(intent);
                finish();
            }
            }, SPLASH_TIME_OUT);
        }


    /**
     * Launches the FirebaseUI sign-in with Google as the only provider.
     */
    private void loginWithFirebaseUI() {

        //Tell it what login providers you want to support
        List<AuthUI.IdpConfig> loginProviders =  Collections.singletonList(new AuthUI.IdpConfig.GoogleBuilder().build());

        Intent loginIntent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(loginProviders)
                .build();

        //Start the login activity
        startActivityForResult( loginIntent, RC_SIGN_IN);

    }

    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {

        //When the login activity returns
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes pass through to super only.
        if (requestCode == RC_SIGN_IN) {

            //If the login succeeded
            if (resultCode == RESULT_OK) {

                Intent intent = new Intent(this, CreateProfileActivity.class);
                startActivity(intent);
                finish();

                // Success and failure both continue to CreateProfileActivity and finish this
                // screen. Only the toast text and length differ.
                Toast.makeText(this, MyApplication.getContext().getString(R.string.login_success), Toast.LENGTH_SHORT).show();


            } else {

                //If the login failed
                Intent intent = new Intent(this, CreateProfileActivity.class);
                startActivity(intent);
                finish();
                Toast.makeText(this, MyApplication.getContext().getString(R.string.login_not_success), Toast.LENGTH_LONG).show();
            }
        }
    }
}
