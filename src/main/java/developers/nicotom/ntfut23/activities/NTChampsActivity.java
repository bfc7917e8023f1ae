/*
 * Runs a screen for a daily event window, made of three views: a countdown banner, a card showing
 * wins and rank with a help button, and a browsable ladder of seven ranks whose rewards can be
 * claimed once the window closes. onCreate inflates the layout for the stored orientation setting,
 * gives the rewards view references to the other two views, and starts a Runnable on the main
 * Handler. The Runnable re-posts itself every second until onDestroy removes it. Each tick
 * computes the seconds to the next window boundary, writes them as HH:MM:SS into the banner and
 * redraws it. The views read wins and window state from TinyDB when they draw.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.Calendar;

public class NTChampsActivity extends AppCompatActivity {

    /**
     * Created on the main thread during activity construction, so the countdown runnable posted
     * through it runs on the UI thread and may touch views directly.
     */
    Handler handler = new Handler();
    Runnable runnable;
    TinyDB tinyDB;
    LinearLayout tutorialLayout;
    NTChampsTimerView timer;
    WinsView numWins;
    NTChampsRewardsView rewardsView;
    /**
     * Window state as last seen by the countdown tick. It starts false, so the first tick inside
     * the window flips it to true and redraws the rewards view.
     */
    boolean available = false;
    Animation fadeOutFast, fadeInFast;
    /**
     * Copied from the stored menu setting. It decides both the orientation lock and which of the
     * two layout files is inflated.
     */
    boolean landscape;

    /**
     * Setup order matters. The views are found first, then cross-linked, then given the stored
     * wins, and only then is the countdown started, so the first tick finds every view it touches
     * already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);

        // The remaining ad-free time is checked only when the tempAdFree flag is stored as true.
        if(tinyDB.getBoolean("tempAdFree")){
            tinyDB.checkAdFreeTimeRemaining();
        }

        landscape = tinyDB.getMenuLandscape();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");

        // Landscape and portrait use separate layouts, but every findViewById below expects the
        // same ids and the nested view classes in both of them.
        if(landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_ntchamps);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_ntchamps_portrait);
        }

        // Overlay holding the tutorial text. showTutorial shows it when the wins card's help
        // button is released, and a tap on the overlay hides it again.
        tutorialLayout = findViewById(R.id.ntchampstut_layout);

        // Both fade animations are loaded once here and reused for every show and hide of the
        // overlay.
        fadeInFast = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        fadeOutFast = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        // All four tutorial lines use the custom font loaded from assets above.
        TextView tutorialText1 = findViewById(R.id.ntchampstut_text1);
        tutorialText1.setTypeface(font);

        TextView tutorialText2 = findViewById(R.id.ntchampstut_text2);
        tutorialText2.setTypeface(font);

        TextView tutorialText3 = findViewById(R.id.ntchampstut_text3);
        tutorialText3.setTypeface(font);

        TextView tutorialText4 = findViewById(R.id.ntchampstut_text4);
        tutorialText4.setTypeface(font);

        // A tap on the overlay plays the fade-out and marks the overlay INVISIBLE. INVISIBLE,
        // unlike GONE, keeps its space in the layout.
        tutorialLayout.setOnClickListener(view -> {
            tutorialLayout.startAnimation(fadeOutFast);
            tutorialLayout.setVisibility(View.INVISIBLE);
        });

        tutorialLayout.setOnClickListener(view -> {
            tutorialLayout.startAnimation(fadeOutFast);
            tutorialLayout.setVisibility(View.INVISIBLE);
        });

        // Countdown banner. Its time string is written only by the runnable below.
        timer = findViewById(R.id.ntchampstime);

        // The wins card calls back into this activity to open the tutorial from its help button. A
        // release on that button reaches activity.showTutorial, so this field must be set before
        // the card receives touches.
        numWins = findViewById(R.id.numWins);
        numWins.activity = this;

        tinyDB = new TinyDB(getApplicationContext());

        rewardsView = findViewById(R.id.rankRewards);

        // Derives the rank from the stored wins and centres the ladder on it before the first
        // draw. onResume repeats this step.
        rewardsView.setWins(tinyDB.getNTChampsWins());

        // After a claim resets wins, the rewards view redraws the banner and the wins card itself.
        // Both references must therefore be in place before any touch reaches it.
        rewardsView.timer = timer;

        rewardsView.winsView = numWins;

        // Each tick works in seconds since local midnight. Start and end are whole-hour marks
        // turned into seconds, so a start hour of 18 would give 64800.
        runnable = new Runnable() {
            @Override
            public void run() {

                // Calendar.getInstance uses the device's default time zone, so the window follows
                // the local clock.
                Calendar calendar = Calendar.getInstance();

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);

                int startTime = ListsAndArrays.NTChampsStartTime * 3600;
                int endTime = ListsAndArrays.NTChampsEndTime * 3600;

                // Seconds since midnight. For example, 17:30:05 gives 17 * 3600 + 30 * 60 + 5 =
                // 63005.
                int now = hour * 3600 + minute * 60 + second;

                int time;

                // Before the start, the countdown runs to today's start. With now 63000 and start
                // 64800 it gives 1800 seconds, shown as 00:30:00.
                if(now < startTime) {
                    time = startTime - now;
                    // available changes, and the rewards view is redrawn, only when the state
                    // actually flips. The other ticks leave the rewards view alone and redraw only
                    // the banner.
                    if(available){
                        available = false;
                        rewardsView.invalidate();
                    }
                } else if(now > endTime){
                    // After the end, the countdown runs to tomorrow's start by adding what is left
                    // of today. With now 82800 and start 64800 this gives 86400 - 82800 + 64800 =
                    // 68400 seconds, shown as 19:00:00. When now equals endTime it is not greater,
                    // so that second goes to the open branch with 0 left.
                    time = 60 * 60 * 24 - now + startTime;
                    if(available){
                        available = false;
                        rewardsView.invalidate();
                    }
                } else {
                    // Inside the window, with both boundaries included, the countdown runs to the
                    // end and the window counts as open.
                    time = endTime - now;
                    if(!available){
                        available = true;
                        rewardsView.invalidate();
                    }
                }

                // Splits the seconds into hours, minutes and seconds with integer division. For
                // example, 3725 gives 1 hour with 125 left, then 2 minutes and 5 seconds,
                // formatted as 01:02:05.
                int hours = time / 3600;

                time = time - (hours * 3600);

                int minutes = time / 60;

                int seconds = time - (minutes * 60);

                String hoursString = String.valueOf(hours);

                // Pads only one-digit values with a leading zero, so 5 becomes 05 while 12 is kept
                // as it is. The same rule is applied to minutes and seconds below.
                if(hoursString.length() == 1){
                    hoursString = "0" + hoursString;
                }

                String minutesString = String.valueOf(minutes);

                if(minutesString.length() == 1){
                    minutesString = "0" + minutesString;
                }

                String secondsString = String.valueOf(seconds);

                if(secondsString.length() == 1){
                    secondsString = "0" + secondsString;
                }

                String remaining = hoursString + ":" + minutesString + ":" + secondsString;

                // The banner reads this string in onDraw. invalidate makes it draw the new value
                // on the next frame.
                timer.time = remaining;

                timer.invalidate();

                // Re-posts itself one second later, and only removeCallbacks in onDestroy ends the
                // chain. The remaining time is recomputed from the clock on every tick, so a late
                // tick shows the right value rather than drifting.
                handler.postDelayed(this, 1000);
            }
        };

        // post queues the first tick at once instead of after a second, so the banner gets its
        // text on the first pass through the message queue.
        handler.post(runnable);
    }

    /**
     * Called by WinsView when its help button is released. It plays the fade-in and makes the
     * overlay visible, which undoes the tap handler's hide.
     */
    public void showTutorial(){
        tutorialLayout.startAnimation(fadeInFast);
        tutorialLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Wins may have changed while this screen was in the background, so rank and ladder position
     * are derived again from TinyDB. setWins also moves the ladder back to the reached rank,
     * discarding any browsing. The wins card reads TinyDB when it draws, so an invalidate is
     * enough for it.
     */
    @Override
    public void onResume(){
        super.onResume();
        rewardsView.setWins(tinyDB.getNTChampsWins());
        numWins.invalidate();
    }

    /**
     * Removing the pending tick stops the self-reposting runnable. Otherwise it would keep running
     * and keep writing to this activity's views after they are gone.
     */
    @Override
    protected void onDestroy(){
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Banner that draws the countdown in one of three states read from TinyDB: window open, window
     * closed with at least winsNeeded[1] wins so rewards can be claimed, or window closed without
     * rewards. time holds the text made by the activity's runnable. The layout switches between
     * two stacked lines and a single centred row, depending on wide.
     */
    public static class NTChampsTimerView extends BasicView{

        TinyDB tinyDB = new TinyDB(mcontext);

        /**
         * Empty until the first tick, so any frame drawn before it shows the labels without a
         * time.
         */
        String time = "";

        /**
         * Set in onMeasure. It is true when the width is more than eight times the height, and
         * picks the single-row layout.
         */
        boolean wide = false;

        /**
         * When false, the stacked layout moves its text further left and skips the logo. The wide
         * rewards-ready layout adds a left arrow instead.
         */
        boolean mainMenu = false;

        /**
         * Loaded only by the two-argument constructor.
         */
        Drawable logo;

        public NTChampsTimerView(Context context) {
            super(context);
        }

        /**
         * Inflation from the layout XML goes through this two-argument constructor. It is also the
         * only place the logo is loaded.
         */
        public NTChampsTimerView(Context context, AttributeSet attrs){
            super(context, attrs);

            logo = ContextCompat.getDrawable(context, R.drawable.ntchamps_logo);
        }

        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The comparison is strict: 900 by 100 is wide, 800 by 100 is not.
            if (mwidth > mheight * 8) {
                wide = true;
            } else {
                wide = false;
            }
        }

        protected void onDraw(Canvas canvas) {

            // Reads the window state from TinyDB rather than from the activity's available field,
            // so every redraw decides its own state.
            boolean available = tinyDB.NTChampsAvailable();

            // An outer rounded rect with an inner one inset by dp forms a one-dp border. Both
            // colours switch on down, which comes from BasicView.
            paint.setColor(down ? blue0 : gray0);

            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);

            paint.setColor(down ? purple2 : gray1);

            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            Drawable d;

            // Blue background while the window is closed, red while it is open.
            if (!available) {
                d = ContextCompat.getDrawable(mcontext, R.drawable.bluebackground);
            } else {
                d = ContextCompat.getDrawable(mcontext, R.drawable.background_red2);
            }

            if (d != null) {
                drawBackgroundImage(d, canvas);
            }

            // Stacked form: a small label and, below it, the larger time, both starting at the
            // same x. Each baseline adds a third of the text size to its target height, so each
            // line sits roughly centred on that height.
            if (!wide) {
                if (available) {
                    // With mainMenu, the text starts at 17/40 of the width to leave room for the
                    // logo on its left. Without it, the text starts at 9/40. On a 1000-wide view
                    // that is 425 or 225.
                    int timeStart = mwidth * 17 / 40;
                    int logoMargin = mwidth / 30;

                    if (!mainMenu) {
                        timeStart = mwidth * 9 / 40;
                    }

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, white);

                    paint.setTextSize(mheight * 7 / 40f);
                    paint.setTypeface(font);
                    canvas.drawText("NT CHAMPS ENDS IN:", timeStart, mheight * 7 / 20f + paint.getTextSize() / 3f, paint);

                    paint.setTextSize(mheight * 11 / 40f);
                    paint.setTypeface(italic);
                    canvas.drawText(time, timeStart, mheight * 12 / 20f + paint.getTextSize() / 3f, paint);

                    if (mainMenu) {
                        int logoWidth = mwidth / 5;

                        // The logo is a square one fifth of the width, ending logoMargin before
                        // the text and centred vertically. For a 1000 by 200 view, it spans x 425
                        // - 200 - 33 = 192 to 392 and y 0 to 200.
                        logo.setBounds(timeStart - logoWidth - logoMargin, mheight / 2 - logoWidth / 2, timeStart - logoMargin, mheight / 2 + logoWidth / 2);

                        logo.draw(canvas);
                    }
                } else if (tinyDB.getNTChampsWins() >= NTChampsRewardsView.winsNeeded[1]) {
                    // Window closed with at least winsNeeded[1] wins, so rewards can be claimed.
                    // time here is the wait until the next start, and it is shown as how long the
                    // rewards stay available.
                    paint.setColor(blue0);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, blue0);
                    paint.setTextSize(mheight * 8 / 40f);
                    // readyStart is 12/40 of the width with the logo and 3/40 without it. The logo
                    // is centred at readyStart / 2, in the space left of the text.
                    int readyStart = mwidth * 12 / 40;

                    if (!mainMenu) {
                        readyStart = mwidth * 3 / 40;
                    }

                    paint.setTypeface(font);
                    canvas.drawText("YOUR REWARDS ARE READY", readyStart, mheight * 8 / 20f + paint.getTextSize() / 3f, paint);

                    String availableText = "AVAILABLE FOR: " + time;

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, white);
                    paint.setTextSize(mheight * 7 / 40f);
                    paint.setTypeface(italic);
                    canvas.drawText(availableText, readyStart, mheight * 13 / 20f + paint.getTextSize() / 3f, paint);

                    if (mainMenu) {
                        int logoWidth = mwidth / 5;

                        logo.setBounds(readyStart / 2 - logoWidth / 2, mheight / 2 - logoWidth / 2, readyStart / 2 + logoWidth / 2, mheight / 2 + logoWidth / 2);

                        logo.draw(canvas);
                    }
                } else {
                    // Window closed with fewer than winsNeeded[1] wins. There is nothing to claim,
                    // so the banner counts down to the next start in blue.
                    paint.setColor(blue0);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, blue0);

                    paint.setTextSize(mheight * 7 / 40f);
                    int timeStart = mwidth * 17 / 40;
                    int logoMargin = mwidth / 30;

                    if (!mainMenu) {
                        timeStart = mwidth * 9 / 40;
                    }

                    paint.setTypeface(font);
                    canvas.drawText("NT CHAMPS STARTS IN:", timeStart, mheight * 7 / 20f + paint.getTextSize() / 3f, paint);

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, white);
                    paint.setTextSize(mheight * 11 / 40f);
                    paint.setTypeface(italic);
                    canvas.drawText(time, timeStart, mheight * 12 / 20f + paint.getTextSize() / 3f, paint);

                    if (mainMenu) {
                        int logoWidth = mwidth / 5;

                        logo.setBounds(timeStart - logoWidth - logoMargin, mheight / 2 - logoWidth / 2, timeStart - logoMargin, mheight / 2 + logoWidth / 2);

                        logo.draw(canvas);
                    }
                }
            } else {
                // Single-row form. The label and the time are measured first so the whole group of
                // logo, margin, label and time can be centred. For a 1000 by 90 view with a
                // 300-wide label and a 200-wide time: logoWidth is 60 and margin 33, the label
                // starts at 296.5, the time at 596.5, and the logo spans 204 to 264.
                if (available) {

                    // Each measurement uses the same size and typeface as the draw that follows,
                    // so the computed offsets match the drawn text.
                    paint.setTextSize(mheight / 3f);
                    paint.setTypeface(font);

                    int font1 = (int) paint.measureText("NT CHAMPS ENDS IN: ");

                    paint.setTextSize(mheight / 2f);
                    paint.setTypeface(italic);

                    int font2 = (int) paint.measureText(time);

                    int logoWidth = mheight * 2 / 3;
                    int logoMargin = mwidth / 30;

                    paint.setTextSize(mheight / 3f);
                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, paint.getColor());
                    paint.setTypeface(font);
                    canvas.drawText("NT CHAMPS ENDS IN: ", mwidth / 2f - (font1 + font2) / 2f + (logoWidth + logoMargin) / 2f, mheight / 2f + paint.getTextSize() / 3f, paint);

                    // The logo is two thirds of the height tall, from mheight / 6 to 5/6 of the
                    // height, and as wide as it is tall. Its right edge lands one margin before
                    // the label.
                    logo.setBounds(mwidth / 2 - (font1 + font2 + logoMargin + logoWidth) / 2, mheight / 6, mwidth / 2 - (font1 + font2 + logoMargin) / 2 + logoWidth / 2, mheight * 5 / 6);

                    logo.draw(canvas);

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, paint.getColor());
                    paint.setTextSize(mheight / 2f);
                    paint.setTypeface(italic);
                    canvas.drawText(time, mwidth / 2f - font2 / 2f + (font1 + logoWidth + logoMargin) / 2f, mheight / 2f + paint.getTextSize() / 3f, paint);

                } else if (tinyDB.getNTChampsWins() >= NTChampsRewardsView.winsNeeded[1]) {

                    // Here the heading uses the larger size and the availability line the smaller
                    // one. The logo sits left of both, with a gap of mwidth / 50.
                    String availableText = "AVAILABLE FOR: " + time;

                    int logoWidth = mheight * 2 / 3;
                    int logoGap = mwidth / 50;

                    paint.setTextSize(mheight / 2f);
                    paint.setTypeface(font);

                    int font1 = (int) paint.measureText("YOUR REWARDS ARE READY");

                    paint.setTextSize(mheight / 3f);
                    paint.setTypeface(italic);

                    int font2 = (int) paint.measureText(availableText);

                    paint.setColor(blue0);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, blue0);
                    paint.setTextSize(mheight / 2f);
                    paint.setTypeface(font);
                    canvas.drawText("YOUR REWARDS ARE READY", mwidth / 2f - font1 / 2f - font2 / 2f + logoWidth / 2f, mheight / 2f + paint.getTextSize() / 3f, paint);

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, white);
                    paint.setTextSize(mheight / 3f);
                    paint.setTypeface(italic);
                    canvas.drawText(availableText, mwidth / 2f + font1 / 2f - font2 / 2f + logoGap / 2f + logoWidth / 2f, mheight / 2f + paint.getTextSize() / 3f, paint);

                    logo.setBounds(mwidth / 2 - font1 / 2 - font2 / 2 - logoGap - logoWidth / 2, mheight / 6, mwidth / 2 - font1 / 2 - font2 / 2 - logoGap + logoWidth / 2, mheight * 5 / 6);

                    logo.draw(canvas);

                    // Outside the main menu, a left arrow is drawn near the left edge, sized from
                    // the width so it keeps its shape.
                    if (!mainMenu) {
                        Drawable arrow = ContextCompat.getDrawable(mcontext, R.drawable.arrowleft);

                        if (arrow != null) {
                            arrow.setBounds(mwidth / 20, mheight / 2 - mwidth / 16, mwidth / 20 + mwidth / 8, mheight / 2 + mwidth / 16);

                            arrow.draw(canvas);
                        }
                    }
                } else {
                    // Same centring scheme as the open state, with the STARTS IN label in blue0
                    // instead of white.
                    paint.setTypeface(font);
                    paint.setTextSize(mheight / 3f);

                    int font1 = (int) paint.measureText("NT CHAMPS STARTS IN: ");

                    paint.setTypeface(italic);
                    paint.setTextSize(mheight / 2f);

                    int font2 = (int) paint.measureText(time);

                    int logoWidth = mheight * 2 / 3;
                    int logoMargin = mwidth / 30;

                    paint.setTextSize(mheight / 3f);
                    paint.setColor(blue0);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, blue0);
                    paint.setTypeface(font);
                    canvas.drawText("NT CHAMPS STARTS IN: ", mwidth / 2f - (font1 + font2) / 2f + (logoWidth + logoMargin) / 2f, mheight / 2f + paint.getTextSize() / 3f, paint);

                    logo.setBounds(mwidth / 2 - (font1 + font2 + logoMargin + logoWidth) / 2, mheight / 6, mwidth / 2 - (font1 + font2 + logoMargin) / 2 + logoWidth / 2, mheight * 5 / 6);

                    logo.draw(canvas);

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, white);
                    paint.setTextSize(mheight / 2f);
                    paint.setTypeface(italic);
                    canvas.drawText(time, mwidth / 2f - font2 / 2f + (font1 + logoWidth + logoMargin) / 2f, mheight / 2f + paint.getTextSize() / 3f, paint);
                }
            }
            // Clears the glow so later drawing with this paint starts without a shadow.
            paint.clearShadowLayer();
        }
    }

    /**
     * Card showing the stored wins, the reached rank's image and name, the next rank's faded image
     * with a progress bar toward it, and a '?' button at the top right. Releasing the button opens
     * the activity's tutorial.
     */
    public static class WinsView extends BasicView{

        TinyDB tinyDB = new TinyDB(mcontext);
        /**
         * Set by NTChampsActivity.onCreate. It is used only when the help button is released.
         */
        NTChampsActivity activity;
        /**
         * Bounds for the bar's rounded ends. Keeping them as fields means onDraw creates no RectF
         * on each frame.
         */
        RectF rect1 = new RectF();
        RectF rect2 = new RectF();

        public WinsView(Context context) {
            super(context);
        }

        public WinsView(Context context, AttributeSet attrs){
            super(context, attrs);
        }


        protected void onDraw(Canvas canvas) {

            paint.setColor(gray0);

            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);

            paint.setColor(gray2);

            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            // Wins are read fresh on every draw, so an invalidate is enough to show a changed
            // count.
            int wins = tinyDB.getNTChampsWins();

            paint.setColor(white);
            paint.setShadowLayer(mwidth / 100f, 0, 0, white);
            paint.setTextSize(mheight / 3f);
            // WINS: and the number are drawn in two colours but centred as one string. Both start
            // at half the width minus half the width of 'WINS: n', and the number is moved right
            // by the width of 'WINS: '.
            canvas.drawText("WINS:", mwidth / 2f - paint.measureText("WINS: " + wins) / 2, mheight * 2 / 5f, paint);
            paint.setColor(blue0);
            paint.setShadowLayer(mwidth / 100f, 0, 0, blue0);
            canvas.drawText(String.valueOf(wins), mwidth / 2f - paint.measureText("WINS: " + wins) / 2 + paint.measureText("WINS: "), mheight * 2 / 5f, paint);

            // Finds the highest index whose threshold is reached; winsNeeded is ascending. For
            // example, 12 wins passes 0, 5 and 10, giving rank 2, named Rank 5. Zero wins gives
            // rank 0.
            int rank = 0;

            for(int i = 0; i < NTChampsRewardsView.winsNeeded.length; i++){
                if(NTChampsRewardsView.winsNeeded[i] <= wins){
                    rank = i;
                }
            }

            // The current rank's image is a square mwidth / 6 wide, centred at one sixth of the
            // width and two fifths of the height.
            Drawable rankImage = ContextCompat.getDrawable(mcontext, NTChampsRewardsView.ranksDrawables[rank]);

            if (rankImage != null) {
                rankImage.setBounds(mwidth / 6 - mwidth / 12, mheight * 2 / 5 - mwidth / 12, mwidth / 6 + mwidth / 12, mheight * 2 / 5 + mwidth / 12);
                rankImage.draw(canvas);
            }

            paint.setColor(yellow2);
            paint.setShadowLayer(mwidth / 100f, 0, 0, yellow2);
            paint.setTextSize(mheight / 5f);
            canvas.drawText(NTChampsRewardsView.rankNames[rank], mwidth / 2f - paint.measureText(NTChampsRewardsView.rankNames[rank]) / 2, mheight * 2 / 5f + mheight / 5f, paint);

            paint.clearShadowLayer();

            // Steps to the next rank. At rank 6 this gives 7, past the end of the tables, so at
            // the top rank no next image and no bar are drawn.
            rank++;

            if(rank < NTChampsRewardsView.ranksDrawables.length) {
                Drawable rankImage2 = ContextCompat.getDrawable(mcontext, NTChampsRewardsView.ranksDrawables[rank]);

                if (rankImage2 != null) {
                    rankImage2.setBounds(mwidth * 5 / 6 - mwidth / 12, mheight * 2 / 5 - mwidth / 12, mwidth * 5 / 6 + mwidth / 12, mheight * 2 / 5 + mwidth / 12);
                    rankImage2.setAlpha(150);
                    rankImage2.draw(canvas);
                    rankImage2.setAlpha(255);
                }

                // Grey track: two end circles joined by a rectangle form a pill shape at 4/5 of
                // the height, with radius mheight / 17.
                paint.setColor(gray0);

                int left = mwidth / 5 - mwidth / 12;
                int right = mwidth * 4 / 5 + mwidth / 12;
                int radius = mheight / 17;
                int midY = mheight * 4 / 5;

                canvas.drawCircle(left + radius, midY, radius, paint);

                canvas.drawRect(left + radius, midY - radius, right - radius, midY + radius, paint);

                canvas.drawCircle(right - radius, midY, radius, paint);

                rect1.set(left, midY - radius, left + radius * 2, midY + radius);
                rect2.set(right - radius * 2, midY - radius, right, midY + radius);

                // progress towards the next rank in percent
                int percentage = wins * 100 / NTChampsRewardsView.winsNeeded[rank];

                // For example, 12 wins toward rank 3's 15 gives 1200 / 15 = 80. The divisor is
                // never zero because rank is at least 1 here, and the result stays below 100
                // because the next threshold is not yet reached.
                paint.setColor(blue0);

                // Below 8%, only the left cap is drawn: an arc centred on 180 degrees whose sweep
                // is 180 * sin(p / 7) degrees. At 0% nothing shows; at 7% the sweep is about 151
                // degrees.
                if (percentage < 8) {
                    double x = (double) percentage / 7;

                    canvas.drawArc(rect1, 180 - (90 * (float) Math.sin(x)), 180 * (float) Math.sin(x), false, paint);
                }

                // From 8% to 93%, the full left cap is drawn plus a rectangle. Its right edge
                // grows by (p - 7) / 87 of three fifths of the width minus the cap diameter.
                if (percentage > 7 && percentage < 94) {
                    canvas.drawArc(rect1, 90, 180, false, paint);

                    canvas.drawRect(left + radius, midY - radius, left + radius + (percentage - 7) * (mwidth * 3 / 5f - radius * 2) / 87f, midY + radius, paint);
                }

                // Above 93%, the track is filled to the right cap, and that cap grows with sin((p
                // - 93) / 7) in the same way the left one does at the start.
                if (percentage > 93) {
                    canvas.drawArc(rect1, 90, 180, false, paint);

                    canvas.drawRect(left + radius, midY - radius, right - radius, midY + radius, paint);

                    double x = (double) (percentage - 93) / 7;

                    canvas.drawArc(rect2, 90 - (90 * (float) Math.sin(x)), 180 * (float) Math.sin(x) + 180, false, paint);
                }
            }

            // The '?' button is a circle centred at 84/90 and 6/90 of the width, with radius 4/90
            // of the width. Its colours swap while down is set.
            paint.setColor(down ? white : blue0);

            canvas.drawCircle(mwidth * 84 / 90f, mwidth * 6 / 90f, mwidth * 4 / 90f, paint);

            paint.setTextSize(mwidth * 7 / 90f);

            paint.setColor(down ? black : white);

            canvas.drawText("?", mwidth * 84 / 90f - paint.measureText("?") / 2, mwidth * 6 / 90f + paint.getTextSize() / 3, paint);
        }

        /**
         * Action 0 is ACTION_DOWN and 1 is ACTION_UP. A press starting with x at least mwidth / 9
         * and y at most mwidth / 9 sets down. Returning false for any other press means the rest
         * of that gesture is not delivered to this view. On release, the tutorial opens only if
         * down was set, and down is cleared.
         */
        public boolean onTouchEvent(MotionEvent ev){
            float x = ev.getX();
            float y = ev.getY();

            if(ev.getAction() == 0){
                if(x >= mwidth / 9f && y <= mwidth / 9f){
                    down = true;
                    return true;
                } else {
                    return false;
                }
            }

            if(ev.getAction() == 1){
                if(down) {
                    down = false;
                    activity.showTutorial();
                }
            }

            return true;
        }
    }

    /**
     * Ladder browser over the seven ranks, plus a reward panel. offset is the rank in the centre
     * of a five-slot window held in shown. Arrow taps start animUp or animDown, which slide the
     * images one slot in 200 ms; their end listeners then shift offset and snap the bounds. When
     * the window is closed with at least winsNeeded[1] wins, the card becomes one button that
     * grants the reached rank's packs and coins and resets wins to zero.
     */
    public static class NTChampsRewardsView extends BasicView{

        /**
         * Pack names granted per rank index, 0 to 6. When drawn, each name is looked up in
         * PackStoreActivity.Pack.packs; on a claim it is passed to putPack. Rank 0 grants nothing.
         */
        public static String[][] rewardPacks = {{},
                {"RARE PLAYERS PACK"},
                {"NTCHAMPS PICK"},
                {"NTCHAMPS PICK", "RARE PLAYERS PACK"},
                {"JUMBO NTCHAMPS PICK", "RARE PLAYERS PACK"},
                {"JUMBO NTCHAMPS PICK", "NTCHAMPS PICK"},
                {"JUMBO NTCHAMPS PICK", "JUMBO NTCHAMPS PICK"}};

        /**
         * Coins per rank index, added on a claim and formatted by ListsAndArrays.coinString in the
         * panel.
         */
        static int[] rewardCoins = {0, 20000, 50000, 80000, 160000, 250000, 450000};

        /**
         * Wins needed per rank index, in ascending order. winsNeeded[1] is the least count with
         * anything to claim, and it appears in every mode check in this file.
         */
        static int[] winsNeeded = {0, 5, 10, 15, 25, 35, 50};

        /**
         * Display names by rank index: index 1 is the lowest real rank, named Rank 6, and index 6
         * is the top, Rank 1.
         */
        static String[] rankNames = {"Get Started!", "Rank 6", "Rank 5", "Rank 4", "Rank 3", "Rank 2", "Rank 1"};

        /**
         * Images by rank index; index 0 reuses the event logo.
         */
        static int[] ranksDrawables = {R.drawable.ntchamps_logo, R.drawable.rank_six, R.drawable.rank_five, R.drawable.rank_four, R.drawable.rank_three, R.drawable.rank_two, R.drawable.rank_one};

        /**
         * Second line under each rank name, built once per instance from winsNeeded. For example,
         * index 3 reads '15 WINS'.
         */
        String[] rankInfo = new String[]{"Win Drafts To Rank Up!", winsNeeded[1] + " WINS", winsNeeded[2] + " WINS", winsNeeded[3] + " WINS", winsNeeded[4] + " WINS", winsNeeded[5] + " WINS", winsNeeded[6] + " WINS"};

        /**
         * All seven rank images, loaded once in the constructor. shown points into this array.
         */
        Drawable[] rankImages = new Drawable[7];

        /**
         * Five slots: shown[2] is rank offset, shown[0] and shown[1] the two ranks below it, and
         * shown[3] and shown[4] the two above. Slots that fall outside ranks 0 to 6 hold null and
         * are skipped whenever images are drawn or placed.
         */
        Drawable[] shown = new Drawable[5];

        int wins = 0;

        /**
         * Slot geometry set in onMeasure. In landscape, w1 to w3 are image sizes and h1 to h5 the
         * vertical centres of the five slots. In portrait, w1 to w5 are horizontal centres and h1
         * to h3 sizes. offset stays between 0 and 6.
         */
        int w1, w2, w3, w4, w5, h1, h2, h3, h4, h5, offset = 0;

        /**
         * Highest rank reached by wins, set by setWins. It decides which images are faded and
         * where the blue progress line ends.
         */
        int rank = 0;

        /**
         * Set while a press on SEE REWARDS is in progress; it highlights the button.
         */
        boolean touchDown1 = false;

        /**
         * Set while a press in claim mode is in progress; it turns the whole card purple.
         */
        boolean touchDown2 = false;

        /**
         * True while the reward panel for offset replaces the ladder.
         */
        boolean showingRewards = false;

        /**
         * Both the hit box and the drawn shape of the SEE REWARDS button, set in onMeasure.
         */
        RectF showRewards = new RectF();

        /**
         * Hit boxes of the previous and next arrows, also used as the bounds of the arrow
         * drawables.
         */
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();

        /**
         * Read from the same stored setting the activity used to pick its layout, so the view's
         * geometry matches the inflated orientation.
         */
        boolean landscape;

        TinyDB tinyDB;

        NTChampsTimerView timer;

        WinsView winsView;

        /**
         * Arrow and slot-dot drawables. Landscape draws up and down; portrait draws left and
         * right.
         */
        Drawable up, down, right, left, circleGray, circleBlue;

        /**
         * Each animator runs from 0 to 100, linearly, in 200 ms. Its listener moves every shown
         * image part of the way to the neighbouring slot.
         */
        ValueAnimator animUp, animDown;

        /**
         * Current progress of each animator, 0 when idle. onDraw uses these values to move the end
         * of the blue progress line along with the images.
         */
        int animValueUp, animValueDown;

        public NTChampsRewardsView(Context context) {
            super(context);
        }

        /**
         * All drawables and both animators are set up here, and the update listener is chosen once
         * by orientation. Drawing and touch code rely on these fields being non-null.
         */
        public NTChampsRewardsView(Context context, AttributeSet attrs) {
            super(context, attrs);

            background = gray2;

            tinyDB = new TinyDB(mcontext);
            landscape = tinyDB.getMenuLandscape();

            for(int i = 0; i < NTChampsRewardsView.ranksDrawables.length; i++){
                rankImages[i] = ContextCompat.getDrawable(mcontext, NTChampsRewardsView.ranksDrawables[i]);
            }

            up = ContextCompat.getDrawable(mcontext, R.drawable.up_triangle);
            left = ContextCompat.getDrawable(mcontext, R.drawable.left_triangle);
            right = ContextCompat.getDrawable(mcontext, R.drawable.right_triangle);
            down = ContextCompat.getDrawable(mcontext, R.drawable.down_triangle);

            // MULTIPLY keeps each arrow's shape and shading while tinting it with purple21.
            up.setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), R.color.purple21),
                    PorterDuff.Mode.MULTIPLY
            ));
            down.setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), R.color.purple21),
                    PorterDuff.Mode.MULTIPLY
            ));
            left.setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), R.color.purple21),
                    PorterDuff.Mode.MULTIPLY
            ));
            right.setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), R.color.purple21),
                    PorterDuff.Mode.MULTIPLY
            ));

            circleBlue = ContextCompat.getDrawable(mcontext, R.drawable.circle_blue);
            circleGray = ContextCompat.getDrawable(mcontext, R.drawable.circle_gray);

            // animUp brings lower ranks into view. Each image moves one slot along: 0 to 1, 1 to
            // the centre, the centre to 3, and 3 to 4, while shown[4] shrinks off the far edge.
            // Every coordinate follows a - v * (a - b) / 100, so it is the start slot at v 0 and
            // the target at v 100. With h1 100 and h2 224, v 50 gives 162.
            animUp = ValueAnimator.ofInt(0, 100);
            animUp.setDuration(200);
            animUp.setInterpolator(new LinearInterpolator());

            if (landscape) {
                animUp.addUpdateListener(animation -> {
                    animValueUp = (int) animUp.getAnimatedValue();

                    // Slot 0 to slot 1: size goes from w1 to w2 and centre height from h1 to h2,
                    // with x fixed at mwidth / 6.
                    if (shown[0] != null) {
                        shown[0].setBounds(
                                mwidth / 6 - (w1 - animValueUp * (w1 - w2) / 100) / 2,
                                h1 - animValueUp * (h1 - h2) / 100 - (w1 - animValueUp * (w1 - w2) / 100) / 2,
                                mwidth / 6 + (w1 - animValueUp * (w1 - w2) / 100) / 2,
                                h1 - animValueUp * (h1 - h2) / 100 + (w1 - animValueUp * (w1 - w2) / 100) / 2);
                    }

                    if (shown[1] != null) {
                        // Slot 1 into the centre: it also moves right, from mwidth / 6 to 11/30 of
                        // the width, and grows to w3.
                        shown[1].setBounds(
                                mwidth / 6 - (w2 - animValueUp * (w2 - w3) / 100) / 2 - animValueUp * (mwidth / 6 - (mwidth * 11) / 30) / 100,
                                h2 - animValueUp * (h2 - h3) / 100 - (w2 - animValueUp * (w2 - w3) / 100) / 2,
                                mwidth / 6 + (w2 - animValueUp * (w2 - w3) / 100) / 2 - animValueUp * (mwidth / 6 - (mwidth * 11) / 30) / 100,
                                h2 - animValueUp * (h2 - h3) / 100 + (w2 - animValueUp * (w2 - w3) / 100) / 2);
                    }

                    if (shown[2] != null) {
                        // Centre to slot 3: it moves left to mwidth / 6, shrinks from w3 to w2 and
                        // drops from h3 to h4.
                        shown[2].setBounds(
                                (mwidth * 11) / 30 - (w3 - animValueUp * (w3 - w2) / 100) / 2 - animValueUp * ((mwidth * 11) / 30 - mwidth / 6) / 100,
                                h3 - animValueUp * (h3 - h4) / 100 - (w3 - animValueUp * (w3 - w2) / 100) / 2,
                                (mwidth * 11) / 30 + (w3 - animValueUp * (w3 - w2) / 100) / 2 - animValueUp * ((mwidth * 11) / 30 - mwidth / 6) / 100,
                                h3 - animValueUp * (h3 - h4) / 100 + (w3 - animValueUp * (w3 - w2) / 100) / 2);
                    }

                    if (shown[3] != null) {
                        // Slot 3 to slot 4: it shrinks from w2 to w1 and moves from h4 to h5.
                        shown[3].setBounds(
                                mwidth / 6 - (w2 - animValueUp * (w2 - w1) / 100) / 2,
                                h4 - animValueUp * (h4 - h5) / 100 - (w2 - animValueUp * (w2 - w1) / 100) / 2,
                                mwidth / 6 + (w2 - animValueUp * (w2 - w1) / 100) / 2,
                                h4 - animValueUp * (h4 - h5) / 100 + (w2 - animValueUp * (w2 - w1) / 100) / 2);
                    }

                    if (shown[4] != null) {
                        // Slot 4 shrinks to nothing while its top slides from h5 to the bottom
                        // edge.
                        shown[4].setBounds(
                                mwidth / 6 - (w1 - animValueUp * w1 / 100) / 2,
                                h5 - animValueUp * (h5 - mheight) / 100,
                                mwidth / 6 + (w1 - animValueUp * w1 / 100) / 2,
                                h5 - animValueUp * (h5 - mheight) / 100 + (w1 - animValueUp * w1 / 100));
                    }

                    // Redraws every frame so the new bounds and the line end are shown together.
                    invalidate();
                });
            } else {
                // Portrait repeats the same moves along x: slot centres are w1 to w5, sizes h1 to
                // h3, and the centre slot sits lower, at 26/60 of the height.
                animUp.addUpdateListener(animation -> {

                    animValueUp = (int)animUp.getAnimatedValue();

                    // Slot 0 moves toward slot 1's centre at w2 and grows from h1 to h2.
                    if(shown[0] != null) {
                        shown[0].setBounds(
                                w1 - animValueUp * (w1 - w2) / 100 - (h1 - (h1 - h2) * animValueUp / 100) / 2,
                                mheight / 5 - (h1 - (h1 - h2) * animValueUp / 100) / 2,
                                w1 - animValueUp * (w1 - w2) / 100 + (h1 - (h1 - h2) * animValueUp / 100) / 2,
                                mheight / 5  + (h1 - (h1 - h2) * animValueUp / 100) / 2);
                    }

                    if(shown[1] != null) {
                        shown[1].setBounds(
                                w2 - animValueUp * (w2 - w3) / 100 - (h2 - (h2 - h3) * animValueUp / 100) / 2,
                                mheight / 5 - (h2 - (h2 - h3) * animValueUp / 100) / 2 - animValueUp * (mheight / 5 - (mheight * 26) / 60) / 100,
                                w2 - animValueUp * (w2 - w3) / 100 + (h2 - (h2 - h3) * animValueUp / 100) / 2,
                                mheight / 5  + (h2 - (h2 - h3) * animValueUp / 100) / 2  - animValueUp * (mheight / 5 - (mheight * 26) / 60) / 100);
                    }

                    if(shown[2] != null) {
                        shown[2].setBounds(
                                w3 - animValueUp * (w3 - w4) / 100 - (h3 - (h3 - h2) * animValueUp / 100) / 2,
                                (mheight * 26) / 60 - (h3 - (h3 - h2) * animValueUp / 100) / 2 - animValueUp * ((mheight * 26) / 60 - mheight / 5) / 100,
                                w3 - animValueUp * (w3 - w4) / 100 + (h3 - (h3 - h2) * animValueUp / 100) / 2,
                                (mheight * 26) / 60  + (h3 - (h3 - h2) * animValueUp / 100) / 2  - animValueUp * ((mheight * 26) / 60 - mheight / 5) / 100);
                    }

                    if(shown[3] != null) {
                        shown[3].setBounds(
                                w4 - animValueUp * (w4 - w5) / 100 - (h2 - (h2 - h1) * animValueUp / 100) / 2,
                                mheight / 5 - (h2 - (h2 - h1) * animValueUp / 100) / 2,
                                w4 - animValueUp * (w4 - w5) / 100 + (h2 - (h2 - h1) * animValueUp / 100) / 2,
                                mheight / 5  + (h2 - (h2 - h1) * animValueUp / 100) / 2);
                    }

                    if(shown[4] != null) {
                        // Slot 4 is anchored by its right edge, which slides from w5 to the view's
                        // right edge while the image shrinks.
                        shown[4].setBounds(
                                w5 - animValueUp * (w5 - mwidth) / 100 - (h1 - animValueUp * h1 / 100),
                                mheight / 5 - (h1 - animValueUp * h1 / 100) /2,
                                w5 - animValueUp * (w5 - mwidth) / 100,
                                mheight / 5 + (h1 - animValueUp * h1 / 100) /2);
                    }

                    invalidate();
                });
            }

            // animDown is the mirror of animUp. Images move one slot back, shown[0] shrinks off
            // the start edge, and the end listener raises offset by one.
            animDown = ValueAnimator.ofInt(0, 100);
            animDown.setDuration(200);
            animDown.setInterpolator(new LinearInterpolator());

            if(landscape) {
                animDown.addUpdateListener(animation -> {

                    animValueDown = (int)animDown.getAnimatedValue();

                    if(shown[0] != null) {
                        // Slot 0 shrinks to nothing while its bottom slides from h1 to the top
                        // edge.
                        shown[0].setBounds(
                                mwidth / 6 - (w1 - animValueDown * w1 / 100) / 2,
                                h1 - animValueDown * h1 / 100 - (w1 - animValueDown * w1 / 100),
                                mwidth / 6 + (w1 - animValueDown * w1 / 100) / 2,
                                h1 - animValueDown * h1 / 100);
                    }
                    
                    if(shown[1] != null) {
                        // Slot 1 to slot 0: size goes from w2 to w1 and height from h2 to h1.
                        shown[1].setBounds(
                                mwidth / 6 - (w2 - animValueDown * (w2 - w1) / 100) / 2,
                                h2 - animValueDown * (h2 - h1) / 100 - (w2 - animValueDown * (w2 - w1) / 100) / 2,
                                mwidth / 6 + (w2 - animValueDown * (w2 - w1) / 100) / 2,
                                h2 - animValueDown * (h2 - h1) / 100 + (w2 - animValueDown * (w2 - w1) / 100) / 2);
                    }

                    if(shown[2] != null) {
                        // Centre to slot 1: back to mwidth / 6, from w3 to w2 and from h3 to h2.
                        shown[2].setBounds(
                                (mwidth * 11) / 30 - (w3 - animValueDown * (w3 - w2) / 100) / 2 - animValueDown * ((mwidth * 11) / 30 - mwidth / 6) / 100,
                                h3 - animValueDown * (h3 - h2) / 100 - (w3 - animValueDown * (w3 - w2) / 100) / 2,
                                (mwidth * 11) / 30 + (w3 - animValueDown * (w3 - w2) / 100) / 2 - animValueDown * ((mwidth * 11) / 30 - mwidth / 6) / 100,
                                h3 - animValueDown * (h3 - h2) / 100 + (w3 - animValueDown * (w3 - w2) / 100) / 2);
                    }

                    if(shown[3] != null) {
                        // Slot 3 into the centre: it moves right to 11/30 of the width and grows
                        // from w2 to w3.
                        shown[3].setBounds(
                                mwidth / 6 - (w2 - animValueDown * (w2 - w3) / 100) / 2 - animValueDown * (mwidth / 6 - (mwidth * 11) / 30) / 100,
                                h4 - animValueDown * (h4 - h3) / 100 - (w2 - animValueDown * (w2 - w3) / 100) / 2,
                                mwidth / 6 + (w2 - animValueDown * (w2 - w3) / 100) / 2 - animValueDown * (mwidth / 6 - (mwidth * 11) / 30) / 100,
                                h4 - animValueDown * (h4 - h3) / 100 + (w2 - animValueDown * (w2 - w3) / 100) / 2);
                    }

                    if(shown[4] != null) {
                        // Slot 4 to slot 3: size goes from w1 to w2 and height from h5 to h4.
                        shown[4].setBounds(
                                mwidth / 6 - (w1 - animValueDown * (w1 - w2) / 100) / 2,
                                h5 - animValueDown * (h5 - h4) / 100 - (w1 - animValueDown * (w1 - w2) / 100) / 2,
                                mwidth / 6 + (w1 - animValueDown * (w1 - w2) / 100) / 2,
                                h5 - animValueDown * (h5 - h4) / 100 + (w1 - animValueDown * (w1 - w2) / 100) / 2);
                    }

                    invalidate();
                });
            } else {
                // Portrait mirror: each image moves to the previous centre in w1 to w5, and slot 0
                // is anchored by its right edge as it shrinks toward x 0.
                animDown.addUpdateListener(animation -> {
                    animValueDown = (int)animDown.getAnimatedValue();

                    if(shown[0] != null) {
                        shown[0].setBounds(
                                w1 - animValueDown * w1 / 100 - (h1 - (h1 * animValueDown / 100)),
                                mheight / 5 - (h1 - h1 * animValueDown / 100) / 2,
                                w1 - animValueDown * w1 / 100,
                                mheight / 5  + (h1 - h1 * animValueDown / 100) / 2);
                    }

                    if(shown[1] != null) {
                        shown[1].setBounds(
                                w2 - animValueDown * (w2 - w1) / 100 - (h2 - (h2 - h1) * animValueDown / 100) / 2,
                                mheight / 5 - (h2 - (h2 - h1) * animValueDown / 100) / 2,
                                w2 - animValueDown * (w2 - w1) / 100 + (h2 - (h2 - h1) * animValueDown / 100) / 2,
                                mheight / 5 + (h2 - (h2 - h1) * animValueDown / 100) / 2);
                    }

                    if(shown[2] != null) {
                        shown[2].setBounds(
                                w3 - animValueDown * (w3 - w2) / 100 - (h3 - (h3 - h2) * animValueDown / 100) / 2,
                                (mheight * 26) / 60 - (h3 - (h3 - h2) * animValueDown / 100) / 2 - animValueDown * ((mheight * 26) / 60 - mheight / 5) / 100,
                                w3 - animValueDown * (w3 - w2) / 100 + (h3 - (h3 - h2) * animValueDown / 100) / 2,
                                (mheight * 26) / 60 + (h3 - (h3 - h2) * animValueDown / 100) / 2  - animValueDown * ((mheight * 26) / 60 - mheight / 5) / 100);
                    }

                    if(shown[3] != null) {
                        shown[3].setBounds(
                                w4 - animValueDown * (w4 - w3) / 100 - (h2 - (h2 - h3) * animValueDown / 100) / 2,
                                mheight / 5 - (h2 - (h2 - h3) * animValueDown / 100) / 2 - animValueDown * (mheight / 5 - (mheight * 26) / 60) / 100,
                                w4 - animValueDown * (w4 - w3) / 100 + (h2 - (h2 - h3) * animValueDown / 100) / 2,
                                mheight / 5  + (h2 - (h2 - h3) * animValueDown / 100) / 2 - animValueDown * (mheight / 5 - (mheight * 26) / 60) / 100);
                    }

                    if(shown[4] != null) {
                        shown[4].setBounds(
                                w5 - animValueDown * (w5 - w4) / 100 - (h1 - (h1 - h2) * animValueDown / 100) / 2,
                                mheight / 5 - (h1 - (h1 - h2) * animValueDown / 100) / 2,
                                w5 - animValueDown * (w5 - w4) / 100 + (h1 - (h1 - h2) * animValueDown / 100) / 2,
                                mheight / 5  + (h1 - (h1 - h2) * animValueDown / 100) / 2);
                    }

                    invalidate();
                });
            }

            // At the end, the progress value goes back to 0 before offset changes. onDraw adds
            // that value into the blue line's end, so a leftover 100 would push the line a full
            // slot at the new offset. setOffset then refills shown one step on, and resetBounds
            // snaps every image to its slot, including the one now entering at the edge.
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
         * Places every non-null shown image at its resting slot: squares at x mwidth / 6 (11/30
         * for the centre) and heights h1 to h5 in landscape; squares at x w1 to w5 and height
         * mheight / 5 (26/60 for the centre) in portrait. For a 1000 by 700 portrait view, slot 0
         * spans x 25 to 95 and y 105 to 175. onMeasure calls this again, so bounds set before
         * measuring are replaced.
         */
        public void resetBounds() {
            if (landscape) {
                if(shown[0] != null){
                    shown[0].setBounds(mwidth / 6 - w1 / 2, h1 - w1 / 2, mwidth / 6 + w1 / 2, h1 + w1 / 2);
                }
                if(shown[1] != null){
                    shown[1].setBounds(mwidth / 6 - w2 / 2, h2 - w2 / 2, mwidth / 6 + w2 / 2, h2 + w2 / 2);
                }
                if(shown[2] != null){
                    shown[2].setBounds(mwidth * 11 / 30 - w3 / 2, h3 - w3 / 2, mwidth * 11 / 30 + w3 / 2, h3 + w3 / 2);
                }
                if(shown[3] != null){
                    shown[3].setBounds(mwidth / 6 - w2 / 2, h4 - w2 / 2, mwidth / 6 + w2 / 2, h4 + w2 / 2);
                }
                if(shown[4] != null){
                    shown[4].setBounds(mwidth / 6 - w1 / 2, h5 - w1 / 2, mwidth / 6 + w1 / 2, h5 + w1 / 2);
                }
            } else {
                if(shown[0] != null){
                    shown[0].setBounds(w1 - h1 / 2, mheight / 5 - h1 / 2, w1 + h1 / 2, mheight / 5 + h1 / 2);
                }
                if(shown[1] != null){
                    shown[1].setBounds(w2 - h2 / 2, mheight / 5 - h2 / 2, w2 + h2 / 2, mheight / 5 + h2 / 2);
                }
                if(shown[2] != null){
                    shown[2].setBounds(w3 - h3 / 2, mheight * 26 / 60 - h3 / 2, w3 + h3 / 2, mheight * 26 / 60 + h3 / 2);
                }
                if(shown[3] != null){
                    shown[3].setBounds(w4 - h2 / 2, mheight / 5 - h2 / 2, w4 + h2 / 2, mheight / 5 + h2 / 2);
                }
                if(shown[4] != null){
                    shown[4].setBounds(w5 - h1 / 2, mheight / 5 - h1 / 2, w5 + h1 / 2, mheight / 5 + h1 / 2);
                }
            }
            invalidate();
        }


        /**
         * The mode is chosen on every draw from TinyDB and showingRewards. The ladder is drawn
         * while the panel is closed and either the window is open or wins are below winsNeeded[1].
         * Otherwise the panel for offset is drawn, in claim mode whenever the window is closed
         * with enough wins.
         */
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);

            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);

            // The inner fill turns purple2 while a claim press is held.
            paint.setColor(touchDown2 ? purple2 : gray2);

            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.background_black2);

            if (d != null) {
                drawBackgroundImage(d, canvas);
            }

            if(!showingRewards && (tinyDB.NTChampsAvailable() || tinyDB.getNTChampsWins() < winsNeeded[1])) {

                // Fades images of ranks above the reached one. shown[i] holds rank offset - 2 + i,
                // so it is faded when i > rank + 2 - offset. For example, rank 2 at offset 2 fades
                // slots 3 and 4, which are ranks 3 and 4.
                for (int i = 0; i < 5; i++) {

                    if (shown[i] != null) {
                        if ((rank + 2) - offset < i) {
                            shown[i].setAlpha(150);
                        } else {
                            shown[i].setAlpha(255);
                        }

                        shown[i].draw(canvas);
                    }
                }

                // Grey track line at x mwidth / 15 with a dot beside each slot. (rank + 2) -
                // offset is the slot of the reached rank; the matching branch draws that dot blue,
                // the later dots grey, and a blue line from the top down to it.
                if (landscape) {

                    paint.setStrokeWidth(mwidth / 150f);

                    paint.setColor(gray1);

                    canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, mheight, paint);

                    paint.setColor(blue1);

                    // The reached rank lies before the window, so every visible rank is beyond it:
                    // all dots are grey and no blue line is drawn. offset is at least 3 here, so
                    // slots 0 to 2 always hold images and only slots 3 and 4 can be empty.
                    if ((rank + 2) - offset < 0) {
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
                    // Reached rank in slot 0. During a slide the line's end follows the image: it
                    // shrinks toward 0 with animValueDown and moves toward h2 with animValueUp.
                    if ((rank + 2) - offset == 0) {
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

                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, h1 - animValueDown * h1 / 100f - animValueUp * (h1 - h2) / 100f, paint);
                    }
                    if ((rank + 2) - offset == 1) {
                        circleBlue.setBounds(mwidth / 15 - mwidth / 48, h2 - mwidth / 48, mwidth / 15 + mwidth / 48, h2 + mwidth / 48);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(mwidth / 15 - mwidth / 48, h3 - mwidth / 48, mwidth / 15 + mwidth / 48, h3 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, h2 - animValueDown * (h2 - h1) / 100f - animValueUp * (h2 - h3) / 100f, paint);
                    }
                    // The centre slot gets a larger blue dot, sized mwidth / 36 instead of mwidth
                    // / 48.
                    if ((rank + 2) - offset == 2) {
                        circleBlue.setBounds(mwidth / 15 - mwidth / 36, h3 - mwidth / 36, mwidth / 15 + mwidth / 36, h3 + mwidth / 36);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, h3 - animValueDown * (h3 - h2) / 100f - animValueUp * (h3 - h4) / 100f, paint);
                    }
                    if ((rank + 2) - offset == 3) {
                        circleBlue.setBounds(mwidth / 15 - mwidth / 48, h4 - mwidth / 48, mwidth / 15 + mwidth / 48, h4 + mwidth / 48);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, h4 - animValueDown * (h4 - h3) / 100f - animValueUp * (h4 - h5) / 100f, paint);
                    }
                    if ((rank + 2) - offset == 4) {
                        circleBlue.setBounds(mwidth / 15 - mwidth / 48, h5 - mwidth / 48, mwidth / 15 + mwidth / 48, h5 + mwidth / 48);
                        circleBlue.draw(canvas);

                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, h5 - animValueDown * (h5 - h4) / 100f - animValueUp * (h5 - mheight) / 100f, paint);
                    }
                    // Reached rank one past the last slot. The line reaches the bottom edge, and
                    // during animDown its end rises to h5 as that rank slides into slot 4.
                    if ((rank + 2) - offset == 5) {
                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, mheight - animValueDown * (mheight - h5) / 100f, paint);
                    }
                    // Reached rank even further along, so the blue line covers the whole track.
                    if ((rank + 2) - offset > 5) {
                        canvas.drawLine(mwidth / 15f, 0, mwidth / 15f, mheight, paint);
                    }
                    // Arrows appear only where offset can move: up when above 0, down when below
                    // 6. This matches the limits checked in onTouchEvent.
                    if (offset > 0) {
                        up.draw(canvas);
                    }
                    if (offset < 6) {
                        down.draw(canvas);
                    }

                    paint.setColor(yellow2);

                    int fontSize = mheight / 8;

                    paint.setTextSize(fontSize);

                    // Shrinks the name by mheight / 150 per step until it fits the space right of
                    // the centre image. A height of 600 starts at 75 and steps down by 4.
                    while (paint.measureText(rankNames[offset]) > mwidth * 19 / 30f - mwidth / 8f - mwidth / 25f) {
                        fontSize -= mheight / 150;
                        paint.setTextSize(fontSize);
                    }

                    paint.setTextSize(fontSize);

                    // The name and its rankInfo line start right of the centre image, at 11/30 +
                    // 1/8 + 1/50 of the width, so both begin at the same x.
                    canvas.drawText(rankNames[offset], mwidth * 11 / 30f + mwidth / 8f + mwidth / 50f, mheight / 2f, paint);

                    paint.setColor(white);

                    paint.setTextSize(mheight / 12f);

                    canvas.drawText(rankInfo[offset], mwidth * 11 / 30f + mwidth / 8f + mwidth / 50f, mheight / 2f + mheight / 12f, paint);

                    // SEE REWARDS is drawn only from offset 1 on, since rank 0 has no packs and no
                    // coins.
                    if (offset > 0) {
                        paint.setColor(touchDown1 ? purple2 : white);

                        paint.setTextSize(mheight / 14f);

                        canvas.drawRoundRect(showRewards, dp * 4, dp * 4, paint);

                        paint.setColor(touchDown1 ? white : gray2);

                        canvas.drawText("SEE REWARDS", mwidth * 16 / 30f + mwidth / 8f + mwidth / 50f - paint.measureText("SEE REWARDS") / 2, mheight / 2f + (mheight * 4 / 12f) + paint.getTextSize() / 3, paint);
                    }
                } else {
                    // Portrait mirrors the landscape ladder on a horizontal line at mheight / 12.
                    // The dots sit on that line at w1 to w5, and the blue line grows from the left
                    // edge.
                    paint.setStrokeWidth(mwidth / 150f);

                    paint.setColor(gray1);

                    canvas.drawLine(0, mheight / 12f, mwidth, mheight / 12f, paint);

                    paint.setColor(blue1);

                    if ((rank + 2) - offset < 0) {
                        circleGray.setBounds(w1 - mwidth / 48, mheight / 12 - mwidth / 48, w1 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w2 - mwidth / 48, mheight / 12 - mwidth / 48, w2 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w3 - mwidth / 48, mheight / 12 - mwidth / 48, w3 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        if (shown[3] != null) {
                            circleGray.setBounds(w4 - mwidth / 48, mheight / 12 - mwidth / 48, w4 + mwidth / 48, mheight / 12 + mwidth / 48);
                            circleGray.draw(canvas);
                        }

                        if (shown[4] != null) {
                            circleGray.setBounds(w5 - mwidth / 48, mheight / 12 - mwidth / 48, w5 + mwidth / 48, mheight / 12 + mwidth / 48);
                            circleGray.draw(canvas);
                        }
                    }
                    if ((rank + 2) - offset == 0) {
                        circleBlue.setBounds(w1 - mwidth / 48, mheight / 12 - mwidth / 48, w1 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(w2 - mwidth / 48, mheight / 12 - mwidth / 48, w2 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w3 - mwidth / 48, mheight / 12 - mwidth / 48, w3 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w4 - mwidth / 48, mheight / 12 - mwidth / 48, w4 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w5 - mwidth / 48, mheight / 12 - mwidth / 48, w5 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(0, mheight / 12, w1 - animValueDown * w1 / 100f - animValueUp * (w1 - w2) / 100f, mheight / 12, paint);
                    }
                    if ((rank + 2) - offset == 1) {
                        circleBlue.setBounds(w2 - mwidth / 48, mheight / 12 - mwidth / 48, w2 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(w3 - mwidth / 48, mheight / 12 - mwidth / 48, w3 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w4 - mwidth / 48, mheight / 12 - mwidth / 48, w4 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w5 - mwidth / 48, mheight / 12 - mwidth / 48, w5 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(0, mheight / 12, w2 - animValueDown * (w2 - w1) / 100f - animValueUp * (w2 - w3) / 100f, mheight / 12, paint);
                    }
                    if ((rank + 2) - offset == 2) {
                        circleBlue.setBounds(w3 - mwidth / 48, mheight / 12 - mwidth / 48, w3 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(w4 - mwidth / 48, mheight / 12 - mwidth / 48, w4 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        circleGray.setBounds(w5 - mwidth / 48, mheight / 12 - mwidth / 48, w5 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(0, mheight / 12, w3 - animValueDown * (w3 - w2) / 100f - animValueUp * (w3 - w4) / 100f, mheight / 12, paint);
                    }
                    if ((rank + 2) - offset == 3) {
                        circleBlue.setBounds(w4 - mwidth / 48, mheight / 12 - mwidth / 48, w4 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleBlue.draw(canvas);

                        circleGray.setBounds(w5 - mwidth / 48, mheight / 12 - mwidth / 48, w5 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleGray.draw(canvas);

                        canvas.drawLine(0, mheight / 12, w4 - animValueDown * (w4 - w3) / 100f - animValueUp * (w4 - w5) / 100f, mheight / 12, paint);
                    }
                    if ((rank + 2) - offset == 4) {
                        circleBlue.setBounds(w5 - mwidth / 48, mheight / 12 - mwidth / 48, w5 + mwidth / 48, mheight / 12 + mwidth / 48);
                        circleBlue.draw(canvas);
                        canvas.drawLine(0, mheight / 12, w5 - animValueDown * (w5 - w4) / 100f - animValueUp * (w5 - mwidth) / 100f, mheight / 12, paint);
                    }
                    if ((rank + 2) - offset == 5) {
                        canvas.drawLine(0, mheight / 12, mwidth - animValueDown * (mwidth - w5) / 100f, mheight / 12, paint);
                    }
                    if ((rank + 2) - offset > 5) {
                        canvas.drawLine(0, mheight / 12, mwidth, mheight / 12, paint);
                    }
                    if (offset > 0) {
                        left.draw(canvas);
                    }
                    if (offset < 6) {
                        right.draw(canvas);
                    }

                    paint.setColor(yellow2);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, yellow2);

                    // ListsAndArrays.setFontSize is given the name, mheight / 8 and mwidth * 17 /
                    // 30. The text is then centred using its measured width.
                    ListsAndArrays.setFontSize(paint, rankNames[offset], mheight / 8, mwidth * 17 / 30);

                    canvas.drawText(rankNames[offset], mwidth / 2f - paint.measureText(rankNames[offset]) / 2, mheight * 146 / 200f, paint);

                    paint.setColor(white);
                    paint.setShadowLayer(mwidth / 100f, 0, 0, white);

                    paint.setTextSize(mheight / 12f);

                    canvas.drawText(rankInfo[offset], mwidth / 2f - paint.measureText(rankInfo[offset]) / 2, mheight * 164 / 200f, paint);

                    paint.clearShadowLayer();

                    if (offset > 0) {
                        paint.setColor(touchDown1 ? purple2 : white);

                        paint.setTextSize(mheight / 16f);

                        canvas.drawRoundRect(showRewards, dp * 4, dp * 4, paint);

                        paint.setColor(touchDown1 ? white : gray2);

                        canvas.drawText("SEE REWARDS", mwidth / 2f - paint.measureText("SEE REWARDS") / 2, mheight * 182 / 200f + paint.getTextSize() / 3, paint);
                    }
                }
            } else {
                // Panel row: one cell mwidth / 5 wide per pack plus one for coins, with margin
                // between cells, centred. For width 1000, two packs and margin 40, packsLeft is
                // 500 - 300 - 40 = 160, so the packs sit at 160 and 400 and the coins span 640 to
                // 840.
                int margin = mwidth / 25;

                int packsLeft = mwidth / 2 - (rewardPacks[offset].length + 1) * mwidth / 10 - rewardPacks[offset].length * margin / 2;

                // The exit icon is drawn only outside claim mode, which is when the panel was
                // opened from SEE REWARDS.
                if(tinyDB.NTChampsAvailable() || tinyDB.getNTChampsWins() < winsNeeded[1]) {

                    Drawable exit = ContextCompat.getDrawable(mcontext, R.drawable.exit);

                    if (exit != null) {
                        exit.setBounds(mwidth - mwidth / 16 - mwidth / 32, mwidth / 32, mwidth - mwidth / 32, mwidth / 32 + mwidth / 16);

                        exit.draw(canvas);
                    }
                }

                paint.setColor(white);

                for (int i = 0; i < rewardPacks[offset].length; i++) {
                    // Names not found in the pack map are skipped, which leaves their cell empty.
                    PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(rewardPacks[offset][i]);

                    if (pack == null) {
                        continue;
                    }

                    Drawable pack2 = ContextCompat.getDrawable(mcontext, pack.drawable_2);

                    if (pack2 != null) {
                        // The pack image spans the cell's width and extends mwidth * 417 / 2860
                        // above and below the vertical middle.
                        pack2.setBounds(packsLeft + i * mwidth / 5 + i * margin, mheight / 2 - (mwidth * 417 / 2860), packsLeft + (i+1) * mwidth / 5 + i * margin, mheight / 2 + (mwidth * 417 / 2860));
                        pack2.draw(canvas);
                    }

                    // setFontSize is given the pack name, mheight / 20 and the cell width plus
                    // margin. The name is then centred under its cell.
                    ListsAndArrays.setFontSize(paint, pack.name, mheight / 20, mwidth / 5 + margin);

                    canvas.drawText(pack.name, packsLeft + (i * mwidth / 5f) + i * margin + mwidth / 10f - paint.measureText(pack.name) / 2, mheight / 2f + (mwidth * 417 / 2860f) + mheight / 16f, paint);
                }

                Drawable coins = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);

                if (coins != null) {
                    coins.setBounds(packsLeft + rewardPacks[offset].length * mwidth / 5 + rewardPacks[offset].length * margin, mheight / 2 - mwidth / 10, packsLeft + (rewardPacks[offset].length + 1) * mwidth / 5 + rewardPacks[offset].length * margin, mheight / 2 + mwidth / 10);

                    coins.draw(canvas);
                }

                paint.setTextSize(mheight / 20f);

                // The coin amount comes from rewardCoins at offset; index 2, for example, passes
                // 50000 to coinString.
                String coinsText = ListsAndArrays.coinString(rewardCoins[offset]) + " Coins";

                canvas.drawText(coinsText, packsLeft + (rewardPacks[offset].length * mwidth / 5f) + (rewardPacks[offset].length * margin) + mwidth / 10f - paint.measureText(coinsText) / 2, mheight / 2f + (mwidth * 417 / 2860f) + mheight / 16f, paint);

                paint.setColor(yellow2);

                paint.setTextSize(mheight / 8f);

                // Outside claim mode, the header repeats rankNames and rankInfo for offset. In
                // claim mode it reads CLAIM YOUR, the rank name in blue0, then REWARDS, with the
                // actual win count underneath.
                if(tinyDB.NTChampsAvailable() || tinyDB.getNTChampsWins() < winsNeeded[1]) {
                    canvas.drawText(rankNames[offset], mwidth / 30f, mheight / 7f, paint);

                    paint.setColor(white);

                    paint.setTextSize(mheight / 12f);

                    canvas.drawText(rankInfo[offset], mwidth / 30f, mheight / 7f + mheight / 12f, paint);
                } else {
                    // One size is chosen for the whole header line. The three parts are then drawn
                    // at x offsets measured with that same size, so they line up.
                    ListsAndArrays.setFontSize(paint, "CLAIM YOUR " + rankNames[offset].toUpperCase() + "REWARDS", mheight / 8, mwidth * 28 / 30);

                    canvas.drawText("CLAIM YOUR", mwidth / 30f, mheight / 7f, paint);

                    String font1 = "CLAIM YOUR  " + rankNames[offset].toUpperCase();

                    canvas.drawText("REWARDS", mwidth / 30f + paint.measureText(font1), mheight / 7f, paint);

                    paint.setColor(blue0);

                    String font2 = rankNames[offset].toUpperCase();

                    canvas.drawText(font2, mwidth / 30f + paint.measureText("CLAIM YOUR "), mheight / 7f, paint);

                    paint.setColor(white);

                    paint.setTextSize(mheight / 12f);

                    canvas.drawText(tinyDB.getNTChampsWins() + " WINS", mwidth / 30f, mheight / 7f + mheight / 12f, paint);
                }
            }
        }

        /**
         * Action 0 is ACTION_DOWN and 1 is ACTION_UP. Every down returns true, so the gesture
         * keeps coming to this view and the matching release arrives. Claim mode is tested first,
         * so in that mode no arrow or button press is handled.
         */
        public boolean onTouchEvent(MotionEvent ev){
            int action = ev.getAction();
            int x = (int)ev.getX();
            int y = (int)ev.getY();

            if (action == 0) {
                // Claim mode: the whole card acts as one button, highlighted at once.
                if(!tinyDB.NTChampsAvailable() && tinyDB.getNTChampsWins() >= winsNeeded[1]){
                    touchDown2 = true;
                    invalidate();
                    return true;
                } else if(showingRewards){
                    return true;
                }

                // SEE REWARDS exists only for offset above 0, matching onDraw, so a press there at
                // offset 0 does nothing.
                if (offset > 0) {
                    if (showRewards.contains(x, y)) {
                        touchDown1 = true;

                        invalidate();
                    }
                }

                return true;
            }

            if (action == 1) {

                // The claim happens on release wherever the finger is lifted, as long as the press
                // started in claim mode.
                if(touchDown2){
                    touchDown2 = false;

                    // Only the win count is checked again before granting rewards.
                    if(tinyDB.getNTChampsWins() >= NTChampsActivity.NTChampsRewardsView.winsNeeded[1]) {
                        // Uses the same rank rule as setWins. For example, 27 wins gives rank 4,
                        // named Rank 3, which grants a JUMBO NTCHAMPS PICK, a RARE PLAYERS PACK
                        // and 160000 coins.
                        int rank = 0;

                        int wins = tinyDB.getNTChampsWins();

                        for (int i = 0; i < NTChampsActivity.NTChampsRewardsView.winsNeeded.length; i++) {
                            if (NTChampsActivity.NTChampsRewardsView.winsNeeded[i] <= wins) {
                                rank = i;
                            }
                        }

                        for (String s : rewardPacks[rank]) {
                            tinyDB.putPack(s);
                        }

                        tinyDB.addCoins(rewardCoins[rank]);

                        Toast.makeText(mcontext, "REWARDS CLAIMED", Toast.LENGTH_SHORT).show();

                        // Wins go back to zero in storage first. The banner and the wins card read
                        // TinyDB when they draw, so on their redraw they leave the claim state.
                        // setWins(0) also resets this view's rank and moves the ladder to rank 0.
                        tinyDB.putNTChampsWins(0);
                        setWins(0);
                        setOffset(0);

                        // timer and winsView must have been set by the activity. Both are redrawn
                        // so they show the new state at once.
                        timer.invalidate();
                        winsView.invalidate();
                    }
                    invalidate();
                    return true;
                }

                // A release inside the top-right exit area closes the panel and returns to the
                // ladder.
                if(showingRewards){
                    if(x >= mwidth - mwidth / 16 - mwidth / 32 && x <= mwidth * 21 - mwidth / 32 && y >= mwidth / 32 && y <= mwidth / 16 + mwidth / 32){
                        showingRewards = false;
                        invalidate();
                    }
                }
                else {

                    // Arrow releases: rect1 steps back with animUp, rect2 forward with animDown. A
                    // slide starts only when neither animator is running, so offset moves one step
                    // at a time and shown is never refilled mid-slide. The 0 and 6 limits keep
                    // offset inside the tables.
                    if (landscape) {
                        if (rect1.contains(x, y) && offset > 0 && !animUp.isRunning() && !animDown.isRunning()) {
                            animUp.start();
                        }
                        if (rect2.contains(x, y) && offset < 6 && !animUp.isRunning() && !animDown.isRunning()) {
                            animDown.start();
                        }
                    } else {
                        if (rect1.contains(x, y) && offset > 0 && !animUp.isRunning() && !animDown.isRunning()) {
                            animUp.start();
                        }
                        if (rect2.contains(x, y) && offset < 6 && !animUp.isRunning() && !animDown.isRunning()) {
                            animDown.start();
                        }
                    }

                    // SEE REWARDS opens the panel only if the release is still inside the button;
                    // a release elsewhere just cancels the highlight.
                    if (touchDown1) {
                        touchDown1 = false;

                        if (showRewards.contains(x, y)) {
                            showingRewards = true;
                        }
                        invalidate();
                    }
                }
            }

            return true;
        }

        /**
         * Derives all hit boxes and slot geometry from the measured size, then places the images.
         * Landscape slots sit at 1/8, 14/50, 1/2, 36/50 and 7/8 of the height. Portrait centres
         * sit at 6, 20, 50, 80 and 94 percent of the width, which is 60, 200, 500, 800 and 940 on
         * a 1000-wide view.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if(landscape){

                // The SEE REWARDS box lies right of the centre image, between 3/12 and 5/12 of the
                // height below the middle.
                showRewards.set(mwidth * 11 / 30 + mwidth / 8 + mwidth / 50, mheight / 2 + (mheight * 3 / 12), mwidth * 21 / 30 + mwidth / 8 + mwidth / 50, mheight / 2 + (mheight * 5 / 12));

                // The up box sits just above a quarter of the height and the down box just below
                // three quarters. Both are centred on the centre slot's x, 11/30 of the width.
                rect1.set(mwidth * 11 / 30 - mwidth / 30, mheight / 4 - mwidth / 15, mwidth * 11 / 30 + mwidth / 30, mheight / 4);
                rect2.set(mwidth * 11 / 30 - mwidth / 30, mheight * 3 / 4, mwidth * 11 / 30 + mwidth / 30, mheight * 3 / 4 + mwidth / 15);

                up.setBounds(rect1);
                down.setBounds(rect2);

                w1 = mwidth / 15;
                w2 = mwidth / 12;
                w3 = mwidth / 5;

                h1 = mheight / 8;
                h2 = mheight * 14 / 50;
                h3 = mheight / 2;
                h4 = mheight * 36 / 50;
                h5 = mheight * 7/8;
            } else {
                // Portrait puts SEE REWARDS near the bottom, and the left and right boxes at the
                // vertical middle, near each side.
                showRewards.set(mwidth * 8 / 30f, mheight * 169 / 200f, mwidth * 22 / 30f, mheight * 195 / 200f);
                rect1.set(mwidth * 3 / 30, mheight / 2 - mwidth / 20, mwidth * 6 / 30, mheight / 2 + mwidth / 20);
                rect2.set(mwidth * 24 / 30, mheight / 2 - mwidth / 20, mwidth * 27 / 30, mheight / 2 + mwidth / 20);
                left.setBounds(rect1);
                right.setBounds(rect2);

                w1 = mwidth * 6 / 100;
                w2 = mwidth * 20 / 100;
                w3 = mwidth * 50 / 100;
                w4 = mwidth * 80 / 100;
                w5 = mwidth * 94 / 100;

                h1 = mheight * 7 / 70;
                h2 = mheight * 10 / 70;
                h3 = mheight * 25 / 70;
            }

            resetBounds();
        }

        /**
         * Stores the count, finds the highest rank whose threshold is reached, and centres the
         * ladder on it. For example, 5 wins gives rank 1 and offset 1; 4 wins gives rank 0.
         */
        public void setWins(int w){
            wins = w;

            rank = 0;

            for(int i = 0; i < winsNeeded.length; i++){
                if(winsNeeded[i] <= wins){
                    rank = i;
                }
            }

            // resetBounds places whatever shown holds, so setOffset must run first.
            setOffset(rank);
            resetBounds();
        }

        // shown holds the rank images from offset - 2 to offset + 2, null outside the ranks
        public void setOffset(int num){
            // num must stay between 0 and 6, since rankNames, rankInfo and rewardPacks are indexed
            // by offset directly. At 0, shown becomes null, null, then ranks 0, 1 and 2; at 6 it
            // becomes ranks 4, 5 and 6, then null, null. No bounds are set here, so callers follow
            // with resetBounds.
            offset = num;

            int first = offset - 2;

            for(int i = 0; i < 5; i++){
                // Slots before rank 0 or after rank 6 are cleared, so a stale image from an
                // earlier offset never stays in them.
                if(i+first > 6 || i+first < 0){
                    shown[i] = null;
                } else {
                    shown[i] = rankImages[i+first];
                }
            }
        }
    }
}
