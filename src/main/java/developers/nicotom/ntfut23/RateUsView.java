/*
 * Rate-the-app prompt drawn inside a frame that callers supply. The constructor loads the
 * drawables, fade animation, button label and saved orientation flag. onMeasure places the logo
 * and the rate button from the view size, and onDraw paints the text, logo, five stars, button and
 * a CLOSE label. On release, a touch on the button opens the store page, and a touch on the strip
 * below it only fades the frame out.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;

public class RateUsView extends BasicView {

    public FrameLayout frame;
    String rateNow;
    ArrayList<String> strings;
    Drawable logo, star;
    Animation fadeOut;
    RectF button = new RectF();
    TinyDB tinyDB;
    /**
     * down2 marks a press on the CLOSE strip, as down does for the rate button.
     */
    boolean landscape,down2;

    public RateUsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        tinyDB = new TinyDB(context);
        fadeOut = AnimationUtils.loadAnimation(mcontext, R.anim.fadeoutfast);
        star = ContextCompat.getDrawable(mcontext, R.drawable.star);
        logo = ContextCompat.getDrawable(mcontext, R.drawable.logo_transparent);
        rateNow = mcontext.getString(R.string.ratenow).toUpperCase();
        landscape = tinyDB.getMenuLandscape();
    }

    public RateUsView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(down ? blue0 : gray0);
        canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
        paint.setColor(down ? purple2 : gray2);
        canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

        drawBackgroundImage(ContextCompat.getDrawable(mcontext,R.drawable.background_gray),canvas);

        paint.setColor(white);
        paint.setShadowLayer(mwidth/100,0,0,paint.getColor());
        paint.setTextSize(landscape ? mheight / 10 : mheight / 18);
        paint.setTypeface(italic);
        // Text wraps to 80% of the width in landscape and 90% in portrait; line i is centered with
        // its baseline at (i+1) text sizes.
        strings = ListsAndArrays.brokenUpString(paint,mcontext.getString(R.string.rate),(landscape ? mwidth*8 : mwidth*9)/10,null);

        for(int i = 0; i < strings.size(); i++) {
            canvas.drawText(strings.get(i),mwidth/2-paint.measureText(strings.get(i))/2,(i+1)*paint.getTextSize(),paint);
        }

        logo.draw(canvas);

        // Five equal squares, centered side by side with their tops at 60% of the height: portrait
        // steps mwidth/7 from mwidth/7 (700 px spans 100 to 600), landscape steps mwidth/15 from
        // mwidth/3 (900 px spans 300 to 600).
        for(int i = 0; i < 5; i++) {
            if (landscape) star.setBounds(mwidth / 3 + i * mwidth / 15, mheight*12/20, mwidth / 3 + (i + 1) * mwidth / 15, mheight*12/20 + mwidth/15);
            else star.setBounds(mwidth/7 + i * mwidth / 7, mheight*12/20, mwidth/7 + (i + 1) * mwidth / 7,  mheight*12/20 + mwidth/7);
            star.draw(canvas);
        }

        paint.clearShadowLayer();

        paint.setColor(down ? white : blue0);
        canvas.drawRoundRect(button, dp * 5, dp * 5, paint);

        paint.setColor(down ? gray2 : white);
        paint.setTextSize(landscape ? button.height() / 2 : button.height()/3);

        canvas.drawText(rateNow, mwidth / 2 - paint.measureText(rateNow) / 2,
                button.centerY() + paint.getTextSize() / 3, paint);

        paint.setTextSize(mheight/20);
        paint.setColor(down2 ? blue0 : white);
        // The baseline sits at 97.5% of the height, inside the strip onTouchEvent treats as CLOSE:
        // below the button's bottom and between its left and right edges.
        canvas.drawText("CLOSE",
                mwidth / 2 - paint.measureText("CLOSE") / 2,
                mheight*195/200, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float mx = event.getX(), my = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (button.contains(mx, my)) {
                down = true;
                invalidate();
            }
            if (my > button.bottom && mx > button.left && mx < button.right) {
                down2 = true;
                invalidate();
            }
            // Returning true here keeps the matching ACTION_UP coming to this view.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // An action fires only if the release lands in the region where the press began; a
            // release elsewhere just clears the highlight.
            if (down) {
                down = false;
                invalidate();
                if (button.contains(mx, my)) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=developers.nicotom.ntfut23");
                    tinyDB.ratedApp();
                    // frame is dereferenced here and on the CLOSE path, so it must be assigned
                    // before the view gets touches.
                    frame.startAnimation(fadeOut);
                    frame.setVisibility(INVISIBLE);
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    mcontext.startActivity(myAppLinkToMarket);
                }
            }
            if (down2) {
                down2 = false;
                invalidate();
                if (my > button.bottom && mx > button.left && mx < button.right){
                    frame.startAnimation(fadeOut);
                    frame.setVisibility(INVISIBLE);
                }
            }

        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // mwidth and mheight are read only after super.onMeasure returns. The logo stays square: a
        // quarter of the width at a fifth of the height in landscape, half the width at a third of
        // the height in portrait.
        if (landscape) logo.setBounds(mwidth * 3 / 8, mheight / 5, mwidth * 5 / 8, mheight / 5 + mwidth/4);
        else logo.setBounds(mwidth / 4, mheight / 3,  mwidth*3/4, mheight/3 + mwidth/2);

        // The button spans the middle half of the width, from 75% to 90% of the height.
        button.set( mwidth / 4, mheight*15/20, mwidth*3 / 4, mheight*18/20);
    }
}
