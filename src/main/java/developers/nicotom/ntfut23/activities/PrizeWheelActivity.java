/*
 * Runs a prize wheel screen where the player spins either by watching a rewarded ad, which uses
 * one of a limited number of spins, or by paying 500 NT points; the result is picked by weight,
 * animated, credited to TinyDB and then shown in a popup. onCreate links the views to each other
 * by direct field writes: the buttons know the wheel and the activity, the wheel knows the popup,
 * and the popup knows the wheel and a dimming view. An ad spin runs in two steps: the reward
 * callback only sets the spin flag, and onResume performs the spin and uses up the spin count.
 * PrizeWheel.enabled is cleared when a spin starts and set again only when the popup hides, so the
 * buttons ignore touches for that whole span. A one-second countdown runnable on the buttons'
 * handler tracks the six-hour spin reset.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.grids.StoreGrid;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Activity that picks the layout, wires the wheel, buttons and popup together, and turns an earned
 * ad reward into a wheel spin.
 */
public class PrizeWheelActivity extends NTActivity {

    PrizeWheel wheel;
    PrizeWheelHeaderView header;
    PrizeButtons buttons;
    PrizePopup popup;
    /**
     * Set by the ad reward callback and read in onResume, after the full-screen ad has closed, so
     * the wheel spins while it is on screen.
     */
    boolean spin = false;
    TinyDB tinyDB;
    boolean landscape;

    /**
     * Holds the loaded rewarded ad between loadAd and showAd; it is reset to null once the ad is
     * shown or dismissed, which makes showAd only log until the next load finishes.
     */
    private com.google.android.gms.ads.rewarded.RewardedAd mRewardedAd;

    FirebaseAnalytics fba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);
        landscape = tinyDB.getMenuLandscape();

        // The landscape menu setting chooses both the locked orientation and the layout file, and
        // PrizeButtons reads the same setting to place its rectangles.
        if(landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_prize_wheel);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_prize_wheel_portrait);
        }

        this.header = findViewById(R.id.prizeWheelHeader);
        this.wheel = findViewById(R.id.wheel);
        this.buttons = findViewById(R.id.buttons);
        // These links are set after inflation, not in the constructors, so none of the views may
        // use wheel, popup, blackView or mainActivity before onCreate has reached this point.
        this.buttons.wheel = this.wheel;

        this.popup = findViewById(R.id.popup);
        this.wheel.popup = this.popup;
        this.popup.blackView = findViewById(R.id.black);
        this.popup.wheel = wheel;
        this.buttons.mainActivity = this;


        fba = FirebaseAnalytics.getInstance(this);


        GridView store_grid = findViewById(R.id.store_grid);
        store_grid.setAdapter(new StoreGrid(this));


        // With fewer than 3 spins a reset is pending, so the countdown is started right away to
        // fill in the time left before the first frame.
        if(tinyDB.getSpins() < 3){
            this.buttons.handler.post(this.buttons.runnable);
        }


    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown ticks so the runnable stops posting itself once the screen
        // is gone.
        this.buttons.handler.removeCallbacksAndMessages(null);

        // Players won on the wheel are queued through addNewItem; on leaving, they are handed to
        // PackContentsActivity and the queue is cleared so the same items are not shown again.
        ArrayList<Integer> newItems = tinyDB.getNewItems();


        if(newItems.size() > 0){
            Intent intent = new Intent(this, PackContentsActivity.class);
            intent.putExtra("packContents", newItems);
            startActivity(intent);
            tinyDB.clearNewItems();
        }
        super.onDestroy();
    }

    /**
     * Fades in the store overlay; tapping the overlay fades it out and hides it. PrizeButtons
     * calls this when a points spin cannot be afforded.
     */
    public void popupStore(){
        Animation popupAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation fadeoutfast = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);;



        LinearLayout store_popup = findViewById(R.id.store_popup);

        store_popup.setOnClickListener(view -> {
            store_popup.startAnimation(fadeoutfast);
            store_popup.setVisibility(View.INVISIBLE);
        });
        store_popup.startAnimation(popupAnim);
        store_popup.setVisibility(View.VISIBLE);
    }

    /**
     * Requests a rewarded ad; on success the ad is kept, buttons.loaded enables the ad button and
     * the buttons are redrawn. onResume calls this each time, so a new ad is requested after every
     * ad closes.
     */
    public void loadAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        System.out.println("FIND ME STARTED");

        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("whynotloaded", loadAdError.getMessage());
                        // A failed load leaves buttons.loaded as it was, so the ad button stays
                        // dimmed if no ad was loaded before.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("TAG", "SUCCESS");
                        buttons.loaded = true;
                        buttons.invalidate();

        // The full-screen callback clears buttons.loaded whenever the ad is shown, fails to show
        // or is dismissed, which greys out the ad button until the next load.
        if(mRewardedAd != null){
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("TAG", "Ad was shown.");
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null;
                    buttons.loaded = false;
                }



                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d("TAG", "Ad failed to show.");
                    buttons.loaded = false;
                }


                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null;
                    buttons.loaded = false;
                }
            });
        }

                    }
                });

    }

    /**
     * Shows the loaded ad; earning the reward only raises the spin flag and logs an analytics
     * event, and the spin itself happens in onResume. Without a loaded ad nothing happens apart
     * from a log line.
     */
    public void showAd(){
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("TAG", "The user earned the reward.");
                    spin = true;



                    Bundle bundle = new Bundle();
                    fba.logEvent("prizeWheelSpin_ad", bundle);

                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Redraws the buttons, asks for a new ad, and, if a reward was earned while the ad was up,
     * spins, uses one spin and lowers the flag so the next resume does not spin again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        buttons.invalidate();

        loadAd();

        if(spin) {
            wheel.spin();
            tinyDB.useSpin();
            buttons.invalidate();
            spin = false;

            // The reset clock is stamped only on the step from 3 spins to 2; later spins keep that
            // timestamp, so all spins come back six hours after the first one was used. Removing
            // callbacks before posting keeps a single countdown chain.
            if(tinyDB.getSpins() == 2){ //must have been 3
                tinyDB.setSpinResetTime(System.currentTimeMillis());
                this.buttons.handler.removeCallbacksAndMessages(null);
                this.buttons.handler.post(this.buttons.runnable);
            }


        }
    }


    /**
     * Draws two buttons, rect1 for an ad spin and rect2 for a 500-point spin, plus the reset
     * countdown, and turns taps on them into ad or point spins.
     */
    public static class PrizeButtons extends BasicView{

        RectF rect1 = new RectF();
        RectF rect2 = new RectF();

        PrizeWheel wheel;
        PrizeWheelActivity mainActivity;

        boolean down1 = false;
        boolean down2 = false;
        boolean loaded = false;
        TinyDB tinyDB;
        Handler handler = new Handler();
        /**
         * Six hours in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000.
         */
        long resetTime = 6 * 60 * 60 * 1000;
        /**
         * Milliseconds until the spins reset, written by the runnable and read by onDraw to build
         * the HH:MM:SS text.
         */
        long left;

        Runnable runnable;
        boolean landscape;

        FirebaseAnalytics fba;

        public PrizeButtons(Context context) {
            super(context);
        }

        public PrizeButtons(Context context, AttributeSet attrs) {
            super(context, attrs);

            tinyDB = new TinyDB(mcontext);
            if(tinyDB.getBoolean("tempAdFree")){
                tinyDB.checkAdFreeTimeRemaining();
            }

            landscape = tinyDB.getMenuLandscape();

            fba = FirebaseAnalytics.getInstance(context);

            // Each tick computes left = 6h - (now - reset time); once it reaches zero or less the
            // spins are reset and the chain stops, otherwise it posts itself again in one second.
            // Example: a reset time stamped 2 hours ago gives left = 21,600,000 - 7,200,000 =
            // 14,400,000 ms, shown as 04:00:00.
            runnable = new Runnable(){
                @Override
                public void run() {
                    long time = tinyDB.getSpinResetTime();
                    long currentTime = System.currentTimeMillis();
                    left = resetTime - ((currentTime - time));
                    if(left <= 0){
                        tinyDB.resetSpins();
                    }else{
                        handler.postDelayed(this, 1000);
                    }
                    invalidate();
                }
            };

            if(tinyDB.getSpins() < 3){
                handler.post(runnable);
            }



        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Text is sized to a quarter of the button height, so both buttons scale with the
            // layout.
            paint.setTextSize(rect1.height() / 4);

            paint.setColor(down1 ? blue0 : white);
            // The ad button is dimmed to alpha 100 when no ad is loaded or no spins remain, and
            // this overrides the pressed colour.
            if(!loaded || tinyDB.getSpins() < 1){
                paint.setColor(white);
                paint.setAlpha(100);
            }
            canvas.drawRoundRect(rect1, dp * 5, dp * 5, paint);
            paint.setColor(down1 ? white : black);
            paint.setTypeface(italic);
            canvas.drawText("SPIN WHEEL", rect1.left + rect1.width() / 15, rect1.top + rect1.height() * 12 / 30, paint);
            canvas.drawText(tinyDB.getSpins() + " Remaining", rect1.left + rect1.width() / 15, rect1.top + rect1.height() * 22 / 30, paint);

            Drawable ad = ContextCompat.getDrawable(mcontext, R.drawable.play_ad_img);
            // The ad icon is a square of side 12/30 of the button height, inset width/15 from the
            // right edge and spanning 9/30 to 21/30 of the height.
            ad.setBounds((int)(rect1.right - rect1.width() / 15 - rect1.height() * 12 / 30), (int)(rect1.top + rect1.height() * 9 / 30), (int)(rect1.right - rect1.width() / 15), (int)(rect1.top + rect1.height() * 21 / 30));
            ad.draw(canvas);

            paint.setColor(down2 ? blue0 : white);
            canvas.drawRoundRect(rect2, dp * 5, dp * 5, paint);
            paint.setColor(down2 ? white : black);
            canvas.drawText("SPIN WHEEL", rect2.left + rect2.width() / 15, rect2.top + rect2.height() * 12 / 30, paint);
            canvas.drawText("500 NT Points", rect2.left + rect2.width() / 15, rect2.top + rect2.height() * 22 / 30, paint);

            Drawable ntpoint= ContextCompat.getDrawable(mcontext, R.drawable.futpoints_big);
            // The points icon is larger, a square of side 16/30 of the height spanning 7/30 to
            // 23/30, with the same right inset.
            ntpoint.setBounds((int)(rect2.right - rect2.width() / 15 - rect2.height() * 16 / 30), (int)(rect2.top + rect2.height() * 7 / 30), (int)(rect2.right - rect2.width() / 15), (int)(rect2.top + rect2.height() * 23 / 30));
            ntpoint.draw(canvas);

            //draw time left
            if(tinyDB.getSpins() < 3){
                // Splits left into hours, minutes and seconds by repeated subtraction. Example:
                // left = 3,725,000 gives 1 hour, 125,000 over, then 2 minutes, 5,000 over, then 5
                // seconds, shown as 01:02:05.
                int hours = (int) (left / (1000 * 60 * 60));
                long leftOver = left - hours * (1000 * 60 * 60);
                int mins = (int) (leftOver / (60 * 1000));
                leftOver = leftOver - mins * (60 * 1000);
                int secs = (int) (leftOver / 1000);

                String shours = String.valueOf(hours);
                String smins = String.valueOf(mins);
                String ssecs = String.valueOf(secs);

                // Each part is padded to two digits; hours above 99 would just print three digits.
                if(shours.length() == 1){
                    shours = "0" + shours;
                }
                if(smins.length() == 1){
                    smins = "0" + smins;
                }
                if(ssecs.length() == 1){
                    ssecs = "0" + ssecs;
                }

                // In landscape the countdown sits at the top left above the stacked buttons; in
                // portrait it sits below the side-by-side buttons at 5/7 and 6/7 of the height.
                if(landscape) {
                    paint.setTextSize(mheight / 14);
                    paint.setColor(white);
                    canvas.drawText("SPINS RESET IN:", mwidth / 30, mheight / 12, paint);
                    paint.setColor(blue0);
                    canvas.drawText(shours + ":" + smins + ":" + ssecs, mwidth / 30, mheight / 6, paint);
                }else{
                    paint.setTextSize(mheight / 7);
                    paint.setColor(white);
                    canvas.drawText("SPINS RESET IN:", mwidth / 20, mheight * 5 / 7, paint);
                    paint.setColor(blue0);
                    canvas.drawText(shours + ":" + smins + ":" + ssecs, mwidth / 20, mheight * 6 / 7, paint);
                }

            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float x = event.getX();
            float y = event.getY();

            // While the wheel is spinning or the popup is up, touches are refused (false), so no
            // button can be pressed mid-spin.
            if(!wheel.enabled)
                return false;

            // On DOWN, rect1 is only marked pressed when an ad is loaded, otherwise a toast is
            // shown; true is returned in both cases so the view keeps getting the rest of the
            // gesture.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                if(rect1.contains(x, y)){
                    if(loaded) {
                        down1 = true;
                        invalidate();
                    }else{
                        Toast toast = Toast.makeText(mcontext, "LOADING REWARDED AD", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    return true;
                }

                if(rect2.contains(x, y)){
                    down2 = true;
                    invalidate();
                    return true;
                }
            }

            // On UP a button acts only if the finger lifts inside the same rectangle it pressed.
            // The ad button checks spins but does not use one; onResume does that after the
            // reward.
            if(event.getAction() == MotionEvent.ACTION_UP){

                if(rect1.contains(x, y) && down1 && loaded){
                    if(tinyDB.getSpins() > 0){
                        mainActivity.showAd();


                    }else{
                        Toast toast = Toast.makeText(mcontext, "YOU HAVE NO SPINS REMAINING", Toast.LENGTH_SHORT);
                        toast.show();
                    }

                }

                if(rect2.contains(x, y) && down2){
                    // Points are taken before the spin starts; with fewer than 500 the store
                    // overlay opens instead. The cast assumes this view is hosted by
                    // PrizeWheelActivity.
                    if(tinyDB.getPoints() >= 500){
                        tinyDB.removePoints(500);
                        wheel.spin();



                        Bundle bundle = new Bundle();
                        fba.logEvent("prizeWheelSpin_points", bundle);

                    }else{
                        PrizeWheelActivity mc = (PrizeWheelActivity) mcontext;
                        mc.popupStore();
                        mc.showToast("NOT ENOUGH NT POINTS   ", "futpoints_1");
                    }

                }

                // Pressed states are cleared on every UP, even one outside both buttons, so a
                // dragged-off press does not stay highlighted.
                down1 = false;
                down2 = false;
                invalidate();
            }

            return true;
        }

        /**
         * Places the two buttons from the measured size. Landscape stacks them full width at 5/20
         * to 9/20 and 11/20 to 15/20 of the height; portrait puts them side by side. Example:
         * portrait width 800 gives rect1 x 40 to 380 and rect2 x 420 to 760.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if(landscape) {
                rect1.set(mwidth / 30, mheight * 5 / 20, mwidth * 27 / 30, mheight * 9 / 20);
                rect2.set(mwidth / 30, mheight * 11 / 20, mwidth * 27 / 30, mheight * 15 / 20);
            }else{
                rect1.set(mwidth / 20, mheight / 30, mwidth * 19 / 40, mheight * 16 / 30);
                rect2.set(mwidth * 21 / 40, mheight / 30, mwidth * 19 / 20, mheight * 16 / 30);
            }

        }
    }


    /**
     * Full-screen result overlay, filled in by PrizeWheel and run by start.
     */
    public static class PrizePopup extends BasicView{
        boolean show1 = false;
        boolean show2 = false;
        int green;

        /**
         * The prize row and its index are written by the wheel's animation-end listener before
         * start is called, so onDraw depends on them being set first.
         */
        String[] prize;

        int index;

        View blackView;

        Handler handler;
        PrizeWheel wheel;

        public PrizePopup(Context context) {
            super(context);
        }

        public PrizePopup(Context context, AttributeSet attrs) {
            super(context, attrs);
            handler = new Handler();

            green = ContextCompat.getColor(mcontext, R.color.successgreen);

        }

        /**
         * Shows the overlay and dimming view, shows "YOU WON:" at 300 ms and the prize at 500 ms,
         * then at 2000 ms hides both, resets the flags and sets wheel.enabled again to allow the
         * next spin.
         */
        public void start(){
            this.setVisibility(VISIBLE);
            blackView.setVisibility(VISIBLE);

            handler.postDelayed(() -> {
                show1 = true;
                invalidate();
            }, 300);

            handler.postDelayed(() -> {
                show2 = true;
                invalidate();
            }, 500);

            handler.postDelayed(() -> {
                this.setVisibility(INVISIBLE);
                blackView.setVisibility(INVISIBLE);
                show1 = false;
                show2 = false;
                wheel.enabled = true;
            }, 2000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(black);
            paint.setAlpha(200);
            canvas.drawRect(0, 0, mwidth, mheight, paint);

            if(show1) {
                paint.setTypeface(italic);
                paint.setColor(green);
                paint.setTextSize(mheight / 6);
                String text = "YOU WON:";
                canvas.drawText(text, mwidth / 2 - paint.measureText(text) / 2, mheight * 6 / 30, paint);
            }

            if(show2){
                // The prize type in prize[0] picks the drawing: players reuse the card the wheel
                // already chose at this index, packs are looked up by their key in prize[1], and
                // points and coins draw a fixed icon with the label from prize[2].
                if(prize[0].equals("player")){
                    wheel.prizePlayers[index].drawSmallCard(mcontext, canvas, true, mwidth, mheight / 2, 0, mheight * 7 / 30, true);
                    paint.setColor(white);
                    paint.setTextSize(mheight / 8);
                    canvas.drawText(wheel.prizePlayers[index].cardName.toUpperCase(), mwidth / 2 - paint.measureText(wheel.prizePlayers[index].cardName.toUpperCase()) / 2, mheight * 52 / 60, paint);
                }

                if(prize[0].equals("pack")){
                    PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(prize[1]);
                    Drawable packDrawable = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                    // The pack is scaled to half the view height while keeping its aspect ratio:
                    // each side extends intrinsicWidth * mheight / (intrinsicHeight * 4) from the
                    // centre, and the top and bottom run from 14/60 to 44/60 of the height.
                    packDrawable.setBounds(mwidth / 2 - (packDrawable.getIntrinsicWidth()) * mheight / (packDrawable.getIntrinsicHeight() * 4), mheight * 14 / 60, mwidth / 2 + (packDrawable.getIntrinsicWidth()) * mheight / (packDrawable.getIntrinsicHeight() * 4), mheight * 44 / 60);
                    packDrawable.draw(canvas);
                    paint.setColor(white);
                    paint.setTextSize(mheight / 8);
                    canvas.drawText(prize[2], mwidth / 2 - paint.measureText(prize[2]) / 2, mheight * 52 / 60, paint);
                }

                if(prize[0].equals("points")){
                    Drawable packDrawable = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_2);
                    packDrawable.setBounds(mwidth / 2 - mheight / 4, mheight * 14 / 60, mwidth / 2 + mheight / 4, mheight * 44 / 60);
                    packDrawable.draw(canvas);
                    paint.setColor(white);
                    paint.setTextSize(mheight / 8);
                    canvas.drawText(prize[2], mwidth / 2 - paint.measureText(prize[2]) / 2, mheight * 52 / 60, paint);
                }

                if(prize[0].equals("coins")){
                    Drawable packDrawable = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                    packDrawable.setBounds(mwidth / 2 - mheight / 4, mheight * 14 / 60, mwidth / 2 + mheight / 4, mheight * 44 / 60);
                    packDrawable.draw(canvas);
                    paint.setColor(white);
                    paint.setTextSize(mheight / 8);
                    canvas.drawText(prize[2], mwidth / 2 - paint.measureText(prize[2]) / 2, mheight * 52 / 60, paint);
                }

            }


        }


    }

    /**
     * Draws the rotating wheel of prizes, picks a weighted result, animates to it, credits the
     * prize and starts the popup.
     */
    public static class PrizeWheel extends BasicView{

        int radius;
        /**
         * dr is two thirds of the radius and sets the height used for the icons in each slice; dx
         * and dy are the top-left corner of the square around the wheel. All are set in onMeasure.
         */
        int dr;

        RectF rect;
        /**
         * Current rotation in degrees, updated by the animator and applied to every slice in
         * onDraw.
         */
        int val;
        int dx;
        int dy;
        int padding;
        ValueAnimator animator;

        Handler h = new Handler();
        /**
         * Index into prizes of the current spin's winner, read by the end listener and passed to
         * the popup.
         */
        int result;
        int[] colours = new int[4];
        Random rand = new Random();

        /**
         * Cleared by spin and set again by the popup once it hides; PrizeButtons refuses touches
         * while it is false.
         */
        boolean enabled = true;
        PrizePopup popup;
        TinyDB tinyDB;
        int angle;


        Player[] prizePlayers;
        PackStoreActivity.Pack[] prizePacks;

        Drawable logo;
        Drawable selector;
        Drawable background;

        // type, key, label, weight
        String[][] prizes = {
                {"pack","RARE PLAYER PICK", "RARE PLAYER PICK", "20"},
                {"pack","ICON PACK", "ICON PACK", "1"},
                {"coins","15000", "15,000 COINS", "21"},
                {"player","0", "fut23 gold if", "7"},
                {"pack","10x 83+ Pack", "10x 83+ Pack", "1"},
                {"points","250", "250 NT POINTS", "20"},
                {"player","0", "fut23 gold hero", "3"},
                {"pack","GUARANTEED INFORM PACK", "GUARANTEED INFORM PACK", "21"},
                {"pack","RARE PLAYERS PACK", "RARE PLAYERS PACK", "6"},
        };

        public PrizeWheel(Context context) {
            super(context);
        }

        /**
         * For each player row, one random card of the type named in the row's third field is
         * loaded from the player database, so the wheel shows that exact card and awards it if the
         * row wins. Each such type must match at least one entity, since nextInt(0) throws. Pack
         * rows are looked up by their key.
         */
        public PrizeWheel(Context context, AttributeSet attrs) {
            super(context, attrs);
            Player.setResources(this);
            colours[0] = white;
            colours[1] = blue0;
            colours[2] = white;
            colours[3] = purple;

            logo = ContextCompat.getDrawable(mcontext, R.drawable.logo_transparent);
            selector = ContextCompat.getDrawable(mcontext, R.drawable.wheel_selector);
            background = ContextCompat.getDrawable(mcontext, R.drawable.background_blue);
            // Set to a single-value animator so the field is never null before the first spin.
            animator = ValueAnimator.ofInt(0);
            tinyDB = new TinyDB(mcontext);


            PlayerDatabase db = MyApplication.get23PlayersDb();

            prizePlayers = new Player[prizes.length];
            prizePacks = new PackStoreActivity.Pack[prizes.length];

            for(int i = 0; i < prizes.length; i++){
                if(prizes[i][0].equals("player")){
                    List<PlayerEntity> entities = db.playerDao().findByCardType(prizes[i][2]);
                    PlayerEntity entity = entities.get(rand.nextInt(entities.size()));
                    prizePlayers[i] = new Player(entity);
                }

                if(prizes[i][0].equals("pack")){
                    prizePacks[i] = PackStoreActivity.Pack.packs.get(prizes[i][1]);
                }

            }
        }

        /**
         * Picks a slot by weight: r is uniform in [0, total), and row i wins when r is below the
         * running sum of weights up to and including i. With the current weights total is 100, so
         * r = 20 skips row 0 (sum 20) and lands on row 1 (sum 21), the ICON PACK.
         */
        public void spin(){
            enabled = false;

            int total = 0;
            for(String[] prize : prizes){
                total += Integer.parseInt(prize[3]);
            }

            for(String[] prize : prizes){
                System.out.println("FIND ME CHANCE " + prize[2] + " " + (100 * Integer.parseInt(prize[3]) / total) + "%");
            }

            int r = rand.nextInt(total);

            int sub = 0;
            for(int i = 0; i < prizes.length; i++){
                sub += Integer.parseInt(prizes[i][3]);
                if(r < sub){
                    result = i;
                    break;
                }
            }


            // A slice is drawn at rotation val + i * div, so -result * div brings the winner under
            // the top pointer, and the random term adds an offset inside the slice. With 9 prizes,
            // div is 40 and the offset is nextInt(39) - 20, from -20 to +18 degrees; result 2
            // gives a final angle between -100 and -62.
            int div = 360 / prizes.length;
            angle = (result * -div) + rand.nextInt(358 / prizes.length) - 180 / prizes.length;

            System.out.println("FIND ME RESULT " + prizes[result][2]);

            // Three extra full turns (1080 degrees) are added to the target so the wheel visibly
            // spins, slowing down over 4.5 seconds.
            animator = ValueAnimator.ofInt(angle + 360 * 3);
            animator.setInterpolator(new DecelerateInterpolator(1.5f));
            animator.setDuration(4500);
            animator.addUpdateListener(valueAnimator -> {
                val = (int)animator.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The prize is credited only when the animation ends: players are queued as
                    // new items for onDestroy, packs are stored by key, and points and coins are
                    // added using the number in prize[1].
                    String[] prize = prizes[result];

                    if(prize[0].equals("player")){
                        tinyDB.addNewItem(prizePlayers[result].id);
                    }

                    if(prize[0].equals("pack")){
                        tinyDB.putPack(prize[1]);
                    }

                    if(prize[0].equals("points")){
                        tinyDB.addPoints(Integer.parseInt(prize[1]));
                    }

                    if(prize[0].equals("coins")){
                        tinyDB.addCoins(Integer.parseInt(prize[1]));
                    }

                    popup.prize = prize;
                    popup.index = result;
                    // The popup starts 200 ms after the wheel stops; enabled stays false until the
                    // popup sets it back.
                    h.postDelayed(() -> {
                        popup.start();
                    }, 200);

                }
            });
            animator.start();

        }



        @Override
        protected void onDraw(Canvas canvas) {

            // Stroke and text sizes scale with the radius, so the wheel keeps its proportions on
            // any screen.
            paint.setStrokeWidth(radius / 150);
            paint.setTextSize(radius / 15);

            paint.setColor(gray23_2);
            canvas.drawCircle(mwidth / 2, mheight / 2, radius + radius / 150, paint);


            // The background image is clipped to the wheel circle built in onMeasure, and save and
            // restore stop the clip from affecting later drawing.
            canvas.save();
            canvas.clipPath(path);

            background.setBounds(dx, dy, dx + radius * 2, dy + radius * 2);
            background.draw(canvas);
            canvas.restore();

            for(int i = 0; i < prizes.length; i++){
                paint.setColor(gray23_2);

                canvas.save();

                // The canvas is rotated so slice i is centred straight up, and each slice is then
                // drawn in the same upright coordinates. The divider sits half a slice (180 / n
                // degrees) to the left of the slice centre.
                canvas.rotate(val + i * 360 / prizes.length, mwidth / 2, mheight / 2);
                canvas.drawLine(mwidth / 2, mheight / 2, (float)(mwidth / 2 - radius * Math.sin(Math.toRadians(180 / prizes.length))), (float)(mheight / 2 - radius * Math.cos(Math.toRadians(180 / prizes.length))), paint);
                // Every other slice is darkened with a black arc at alpha 90; its sweep of 360 / n
                // degrees starts at 270 - 180 / n, so it is centred on the top (270 degrees in
                // canvas angles).
                if(i % 2 == 0){
                    paint.setColor(black);
                    paint.setAlpha(90);
                    canvas.drawArc(rect, 270 - (180 / prizes.length), 360 / prizes.length, true, paint);
                }


                if(prizes[i][0].equals("player")){
                    // Card width is radius / (2n) times 2π, half the slice arc length, using
                    // integer division first; with radius 360 and 9 prizes that is 20 * 6.283,
                    // about 125 px.
                    int size = (int)(radius / (prizes.length * 2) * (2 * Math.PI));
                    prizePlayers[i].drawSmallCard(mcontext, canvas, true, size, dr, mwidth / 2 - size / 2, dy, true);
                }

                if(prizes[i][0].equals("pack")){
                    // With 9 prizes and radius 360, radius / 180 is 2 and the pack is about 119 px
                    // wide. The division is done in floating point, so smaller radii scale smoothly.
                    int size = (int)(radius / (prizes.length * 20.0) * (19 * Math.PI));

                    Drawable packDrawable = ContextCompat.getDrawable(mcontext, prizePacks[i].drawable_2);
                    // The pack is centred at dy + dr / 2 and its height follows the drawable's
                    // aspect ratio for the computed width.
                    packDrawable.setBounds(mwidth / 2 - size / 2, dy + dr / 2 - packDrawable.getIntrinsicHeight() * size / (packDrawable.getIntrinsicWidth() * 2), mwidth / 2 + size / 2, dy + dr / 2 + packDrawable.getIntrinsicHeight() * size / (packDrawable.getIntrinsicWidth() * 2));
                    packDrawable.draw(canvas);
                }

                if(prizes[i][0].equals("coins")){
                    // Coins and points use the same size as cards, drawn as a square centred at dy
                    // + dr / 2.
                    int size = (int)(radius / (prizes.length * 2) * (2 * Math.PI));

                    Drawable packDrawable = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                    packDrawable.setBounds(mwidth / 2 - size / 2, dy + dr / 2 - size / 2, mwidth / 2 + size / 2, dy + dr / 2 + size / 2);
                    packDrawable.draw(canvas);
                }

                if(prizes[i][0].equals("points")){
                    int size = (int)(radius / (prizes.length * 2) * (2 * Math.PI));

                    Drawable packDrawable = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_big);
                    packDrawable.setBounds(mwidth / 2 - size / 2, dy + dr / 2 - size / 2, mwidth / 2 + size / 2, dy + dr / 2 + size / 2);
                    packDrawable.draw(canvas);
                }

                paint.setColor(white);
                // Player slices show the chosen card's name instead of the row label, since that
                // label is the card type used for the database lookup. Text sits 7/8 of the radius
                // above the centre.
                String text = prizes[i][0].equals("player") ? prizePlayers[i].cardName.toUpperCase() : prizes[i][2];
                canvas.drawText(text, mwidth / 2 - paint.measureText(text) / 2, mheight / 2 - radius * 7 / 8, paint);

                canvas.restore();

            }

            // The hub, a grey ring and a black disc of radius / 3, is drawn after the slices,
            // followed by the logo and then the pointer, none of which rotate.
            paint.setColor(gray23_2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 100);

            canvas.drawCircle(mwidth / 2, mheight / 2, radius / 3 + radius / 100, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            paint.setColor(black);
            canvas.drawCircle(mwidth / 2, mheight / 2, radius / 3, paint);

            paint.setStyle(Paint.Style.FILL);
            logo.draw(canvas);

            selector.draw(canvas);

        }


        /**
         * Fits the wheel into the smaller dimension minus padding of mheight / 20. Example 1000 x
         * 800: padding 40, radius min(460, 360) = 360, dr 240, dx 140, dy 40.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            padding = mheight / 20;

            radius = Math.min(mwidth / 2 - padding, mheight / 2 - padding);
            dr = radius * 2 / 3;
            dx = mwidth / 2 - radius;
            dy = mheight / 2 - radius;


            path.reset();
            // The clip path for the background is rebuilt on each measure so it follows size
            // changes.
            path.addCircle(mwidth / 2, mheight / 2, radius, Path.Direction.CW);
            path.close();

            rect = new RectF(dx, dy, dx + radius * 2, dy + radius * 2);

            logo.setBounds(mwidth / 2 - radius / 4, mheight / 2 - radius / 4, mwidth / 2 + radius / 4, mheight / 2 + radius / 4);

            // The pointer is a thin strip radius / 10 wide that straddles the top of the rim; with
            // radius 360 and height 800 it spans y 4 to 58, while the rim is at y 40.
            selector.setBounds(mwidth / 2 - radius / 20, mheight / 2 - radius * 11 / 10, mwidth / 2 + radius / 20, mheight / 2 - radius * 11 / 10 + radius * 15 / 100);
        }

    }


    /**
     * Title banner whose two text lines are sized from the view height: half the height for the
     * title and a quarter for the subtitle.
     */
    public static class PrizeWheelHeaderView extends BasicView {

        int lightBlue;
        public PrizeWheelHeaderView(Context context) {
            super(context);
        }

        public PrizeWheelHeaderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            lightBlue = ContextCompat.getColor(mcontext, R.color.lightblue21);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(yellow);
            paint.setTextSize(mheight / 2);
            paint.setTypeface(italic);
            canvas.drawText("PRIZE WHEEL", mwidth / 20, mheight / 2, paint);

            paint.setTextSize(mheight / 4);
            paint.setTypeface(font);
            paint.setColor(gray0);
            canvas.drawText("WIN EXCLUSIVE REWARDS!", mwidth / 20, mheight * 3 / 4, paint);

        }
    }

}
