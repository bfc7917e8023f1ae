/*
 * Counts down from 120 seconds, drawing the time as m:ss and running callbacks at set marks and at
 * zero. Each run of runnable lowers time by one. Above five seconds it posts partial at the marks
 * in submitTimes and reposts itself after 1000 ms. From five down, a one-second ValueAnimator
 * paces each tick and grows the red digits, and its end listener posts the next tick or, at 0,
 * complete.
 */
package developers.nicotom.ntfut23;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class TimerView extends BasicView {
    public Handler handler = new Handler();
    public int time;
    public int lengthOfTime = 120;
    public Runnable runnable;
    public ValueAnimator animator = new ValueAnimator();
    public boolean started = false;
    public boolean isRunning=false;
    public int animValue;
    int[] submitTimes={110,70,40,10};
    public Runnable complete;
    public Runnable partial;
    public int gap;
    public int red;
    public int blue;
    public TimerView(Context context) {
        super(context);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        red= ContextCompat.getColor(mcontext,R.color.red4);
        blue= ContextCompat.getColor(mcontext,R.color.lightblue21);
        // Starts one above the length because the first tick decrements before anything is drawn,
        // so the display opens at 2:00.
        time = lengthOfTime + 1;
        runnable = () -> {
            time = time - 1;
            if (time < 6) {
                // In the last five seconds no postDelayed is issued; the animation's one-second
                // duration spaces the ticks instead.
                animator = ValueAnimator.ofInt(0, 10);
                animator.setDuration(1000);
                animator.addUpdateListener(animation -> {
                    animValue = (int) animator.getAnimatedValue();
                    invalidate();
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cancelling a ValueAnimator also calls onAnimationEnd. That is why stop
                        // and setTime clear isRunning before cancel: it keeps this listener from
                        // posting another tick.
                        if(isRunning) {
                            if (time > 0) {
                                handler.post(runnable);
                            } else {
                                handler.post(complete);
                            }
                        }
                    }
                });
                animator.start();
            }
            else{
                // partial runs at 110, 70, 40 and 10 seconds left, once each.
                for(int i:submitTimes){
                    if(time==i){
                        handler.post(partial);
                    }
                }
                started=true;
                invalidate();
                handler.postDelayed(runnable, 1000);
            }
        };
    }

    public void setTime(int time1) {
        // Clears any pending tick and running animator so that only one tick chain runs after the time changes.
        isRunning=false;
        if(animator.isRunning()){
            animator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        time = time1;
        handler.postDelayed(runnable, 1000);
        isRunning=true;
        invalidate();
    }

    public void start() {
        handler.post(runnable);
        isRunning=true;
    }

    public void stop() {
        isRunning=false;
        handler.removeCallbacksAndMessages(null);
        if(animator.isRunning()){
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (time < 6) {
            paint.setColor(red);
            // animValue runs 0 to 10 over each final second, so the size grows from 0 to
            // 2*mheight/3. That is the same size used above five seconds.
            paint.setTextSize(2 * animValue * mheight / 30);
            String appString;
            // Pads seconds below ten, so 65 becomes 1:05.
            if (time % 60 < 10) {
                appString = time / 60 + ":0" + time % 60;
            } else {
                appString = time / 60 + ":" + time % 60;
            }
            // Half the measured width centres the text. Adding a third of the text size to the
            // midline roughly centres the glyphs vertically.
            canvas.drawText(appString, mwidth / 2 - paint.measureText(appString) / 2, mheight / 2 + paint.getTextSize() / 3, paint);
        }
        if (time > 5) {
            paint.setColor(white);
            paint.setTextSize(2 * mheight / 3);
            String appString;
            if (time % 60 < 10) {
                appString = time / 60 + ":0" + time % 60;
            } else {
                appString = time / 60 + ":" + time % 60;
            }
            canvas.drawText(appString, mwidth / 2 - paint.measureText(appString) / 2, mheight / 2 + paint.getTextSize() / 3, paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gap = mwidth / 75;
    }


    public void setOnCompleteTask(Runnable run){
        complete=run;
    }
    public void setPartialTask(Runnable run){
        partial=run;
    }


}
