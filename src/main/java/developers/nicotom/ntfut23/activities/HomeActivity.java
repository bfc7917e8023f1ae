/*
 * Runs the home screen: a live countdown to a fixed target moment, a button that opens the draft
 * formation screen, and an occasional rating prompt. One Runnable on the activity's Handler
 * computes the remaining time every second, writes it into the CountdownView's public string
 * fields and asks the view to redraw. onPause removes the Runnable and onResume queues it again,
 * so it ticks only while the screen is in the foreground. Both nested views draw everything
 * themselves on a canvas; the touch listener set in onCreate flips DraftButton's down flag and
 * redraws it. TinyDB supplies the landscape preference and remembers whether the user has rated.
 */
package developers.nicotom.ntfut23.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HeaderView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.Calendar;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {

    /**
     * The self-reposting countdown tick; kept as a field so onResume and onPause can remove this
     * exact instance from the handler.
     */
    Runnable runnable;
    Handler handler = new Handler();
    Random r = new Random();
    public boolean landscape;
    CountdownView timer;
    HeaderView headerView;
    /**
     * The fixed moment the countdown runs towards, built once in onCreate.
     */
    Calendar cal2;
    TinyDB tinyDB;

    @SuppressLint({"SourceLockedOrientationActivity", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);
        tinyDB.putBoolean("demo", true);

        // Read here but not used by the layout chosen below, which is always the portrait one.
        landscape = tinyDB.getMenuLandscape();
        cal2 = Calendar.getInstance();
        cal2.set(Calendar.YEAR, 2022);
        cal2.set(Calendar.MONTH, Calendar.SEPTEMBER);
        cal2.set(Calendar.DATE, 26);
        // Hour, minute and second are zeroed so the target is the start of that day. Milliseconds
        // keep whatever value getInstance returned.
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);

        setContentView(R.layout.activity_home_portrait);

        timer = (CountdownView) findViewById(R.id.timer);

        runnable = new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();

                // A target already in the past is clamped to zero, so the display stops at 0 days
                // 00:00:00 rather than going negative.
                long distance = cal2.getTimeInMillis() - calendar.getTimeInMillis();

                if (distance < 0)
                    distance = 0;

                // Peels off whole days, hours, minutes and seconds in turn, subtracting each part
                // before the next. Example: 90,061,000 ms gives 1 day, leaving 3,661,000; then 1
                // hour, leaving 61,000; then 1 minute and 1 second.
                int days = (int) (distance / (1000 * 60 * 60 * 24));
                distance -= days * 1000L * 60 * 60 * 24;
                int hours = (int) (distance / (1000 * 60 * 60));
                distance -= (long) (hours * 1000 * 60 * 60);
                int minutes = (int) (distance / (1000 * 60));
                distance -= (long) (minutes * 1000 * 60);
                int seconds = (int) (distance / 1000);

                String ds = String.valueOf(days);
                String hs = String.valueOf(hours);
                String ms = String.valueOf(minutes);
                String ss = String.valueOf(seconds);
                // Hours, minutes and seconds are zero-padded to two digits, so the example shows
                // 1, 01, 01, 01; days are left unpadded.
                if (hs.length() == 1)
                    hs = "0" + hs;
                if (ms.length() == 1)
                    ms = "0" + ms;
                if (ss.length() == 1)
                    ss = "0" + ss;

                timer.days = ds;
                timer.hours = hs;
                timer.minutes = ms;
                timer.seconds = ss;
                timer.invalidate();

                // Reschedules itself, so one post keeps the tick going until removeCallbacks is
                // called.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(runnable);

        headerView = (HeaderView) findViewById(R.id.headerView);


        DraftButton draftButton = (DraftButton) findViewById(R.id.draft);
        // Handles the press by hand: DOWN marks the button pressed, UP opens the draft screen only
        // if it is still pressed, and CANCEL just clears the pressed look.
        draftButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    draftButton.down = true;
                    draftButton.invalidate();
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(draftButton.down) {
                        draftButton.down = false;
                        draftButton.invalidate();

                        Intent myIntent = new Intent(HomeActivity.this, DraftFormationActivity.class);
                        HomeActivity.this.startActivity(myIntent);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if(draftButton.down) {
                        draftButton.down = false;
                        draftButton.invalidate();
                    }
                } else {
                    // Other actions, such as MOVE, are not consumed here and fall through to the
                    // view's own touch handling.
                    return false;
                }
                return true;
            }
        });
    }


    @Override
    public void onResume(){
        super.onResume();

        // Restarts the countdown tick, keeping a single copy queued.
        handler.removeCallbacks(runnable);
        handler.post(runnable);

        // rnum is in 0..99, so a user who has not rated sees the prompt on about a quarter of
        // resumes.
        int rnum = r.nextInt(100);

        if(!tinyDB.hasRated() && rnum < 25)
            ratenow();
    }

    @Override
    public void onPause(){
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void ratenow(){

        final LinearLayout layout = (LinearLayout)findViewById(R.id.rateus);
        final TextView description = (TextView)findViewById(R.id.insta_description);
        final TextView follow_button = (TextView)findViewById(R.id.exit_11);
        final TextView exit_button = (TextView)findViewById(R.id.exit_22);
        final Button go = (Button)findViewById(R.id.follow_button);

        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        layout.startAnimation(fadeIn);
        layout.setVisibility(View.VISIBLE);

        description.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        go.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        follow_button.setOnClickListener(v -> {
            layout.startAnimation(fadeOut);
            layout.setVisibility(View.INVISIBLE);
        });

        exit_button.setOnClickListener(v -> {
            layout.startAnimation(fadeOut);
            layout.setVisibility(View.INVISIBLE);
        });

        go.setOnClickListener(v -> {
            Uri inst = Uri.parse("https://play.google.com/store/apps/details?id=developers.nicotom.ntfut23");

            tinyDB.ratedApp();

            layout.startAnimation(fadeOut);
            layout.setVisibility(View.INVISIBLE);
            startActivity(new Intent(Intent.ACTION_VIEW, inst));
        });
    }


    /**
     * Draws the countdown card from the four strings that the activity's tick sets before it calls
     * invalidate.
     */
    public static class CountdownView extends BasicView{

        public String days = "";
        public String hours = "";
        public String minutes = "";
        public String seconds = "";

        public CountdownView(Context context) {
            super(context);
        }
        public CountdownView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setColor(gray23_2);
            // Draws a rounded backdrop with 10dp corners, then the green background image over it.
            canvas.drawRoundRect(0.0f,0.0f, (float)mwidth, (float)mheight, 10.0f*dp, 10.0f*dp, paint);

            drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_green), canvas);

            paint.setColor(green23);
            // The header is mheight/6 tall. Rows then sit at 3, 5, 7 and 9 tenths of the height,
            // with size 9*mheight/60 (45 px when mheight is 300). Each baseline is pushed down by
            // a third of the text size to centre the text on its line.
            paint.setTextSize(mheight/6);
            paint.setTypeface(italic);

            canvas.drawText("FULL GAME RELEASES IN:", mwidth/30, mheight/10+paint.getTextSize()/3, paint);

            paint.setTypeface(font);

            paint.setTextSize(9*mheight/60);
            canvas.drawText(days, mwidth/30, 3*mheight/10+paint.getTextSize()/3, paint);
            canvas.drawText(hours, mwidth/30, 5*mheight/10+paint.getTextSize()/3, paint);
            canvas.drawText(minutes, mwidth/30, 7*mheight/10+paint.getTextSize()/3, paint);
            canvas.drawText(seconds, mwidth/30, 9*mheight/10+paint.getTextSize()/3, paint);

            paint.setColor(white);
            paint.setTypeface(italic);

            // Each unit word starts just after its number. The x offset is measureText of the
            // number string, taken with the paint as it stands at this point, italic at the number
            // size.
            canvas.drawText(" DAYS", mwidth/30 + paint.measureText(days), 3*mheight/10+paint.getTextSize()/3, paint);
            canvas.drawText(" HOURS", mwidth/30 + paint.measureText(hours), 5*mheight/10+paint.getTextSize()/3, paint);
            canvas.drawText(" MINUTES", mwidth/30 + paint.measureText(minutes), 7*mheight/10+paint.getTextSize()/3, paint);
            canvas.drawText(" SECONDS", mwidth/30 + paint.measureText(seconds), 9*mheight/10+paint.getTextSize()/3, paint);

            Drawable icon = ContextCompat.getDrawable(mcontext, R.drawable.logo_transparent);
            // Square logo 14*mwidth/50 on a side, from 25/50 to 39/50 of the width and centred
            // vertically at 11/20 of the height.
            icon.setBounds(25*mwidth/50, 11*mheight/20 - 7*mwidth/50, 39*mwidth/50, 11*mheight/20 + 7*mwidth/50);
            icon.draw(canvas);

        }
    }

    /**
     * Draws the draft tile. Its blue or gray backdrop follows the down flag, which the activity's
     * touch listener sets.
     */
    public static class DraftButton extends BasicView{

        boolean landscape;
        TinyDB tinydb;

        /**
         * Built from code this way, tinydb stays unset and landscape keeps its default of false.
         */
        public DraftButton(Context context) {
            super(context);
        }
        public DraftButton(Context context, AttributeSet attrs) {
            super(context, attrs);

            tinydb = new TinyDB(mcontext);
            landscape = tinydb.getMenuLandscape();

        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setColor(down ? blue0 : gray0);

            canvas.drawRoundRect(0.0f,0.0f, (float)mwidth, (float)mheight, 10.0f*dp, 10.0f*dp, paint);

            drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_blue), canvas);

            // Title size is 23/125 of the height in portrait (46 px at mheight 250) and 20/125 in
            // landscape.
            paint.setTextSize((landscape ? 20*mheight : 23*mheight)/125);
            paint.setColor(white);
            paint.setTypeface(italic);
            // The shadow uses the paint's own color with no offset, giving a glow. It is cleared
            // straight after each draw so later shapes are not affected.
            paint.setShadowLayer(mwidth/100, 0, 0 , paint.getColor());

            canvas.drawText(getContext().getString(R.string.draft), mwidth/30, (landscape ? 22*mheight : 25*mheight)/125, paint);
            paint.clearShadowLayer();
            paint.setColor(orange23);
            paint.setShadowLayer(mwidth/100, 0, 0 , paint.getColor());
            // Thin orange bar at the left edge, from 1dp to mwidth/90 wide, reaching up to 22/30
            // of the text size above the title's baseline.
            canvas.drawRect(1.0f*dp, (landscape ? 22*mheight : 25*mheight)/125 - 22.0f*paint.getTextSize()/30, mwidth/90, (landscape ? 22*mheight : 27*mheight)/125, paint);
            paint.clearShadowLayer();

            Drawable icon = ContextCompat.getDrawable(mcontext, R.drawable.draft_img22);
            // Image spans 80% of the width and is 0.4*mwidth tall, a 2:1 box centred vertically.
            icon.setBounds(mwidth/10,mheight/2 - 8*mwidth/40, 9*mwidth/10, mheight/2 + 8*mwidth/40);
            icon.draw(canvas);

            paint.setTextSize((landscape ? 10*mheight : 9*mheight)/125);
            paint.setColor(white);

            // Description baseline at 118/125 of the height, near the bottom edge.
            canvas.drawText(getContext().getString(R.string.draft_desc), mwidth/50, 118*mheight/125, paint);



        }
    }
}
