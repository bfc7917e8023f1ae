/*
 * Draws a custom home-menu tab by hand in onDraw, in one of two styles picked by the public field
 * on. Selected tabs get a light background, an orange underline and a white border; unselected
 * tabs get an inset gray block with its right edge strip erased. A tinted icon and a text label
 * are drawn in both styles. When packTab is set, a pink badge with the pack count from TinyDB is
 * drawn after the label. onMeasure stores the size that every drawing coordinate is scaled from.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabItem;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

public class HomeMenuTab extends TabItem {



    /**
     * Written only by onMeasure and read by onDraw, so they stay 0 until the first measure pass.
     */
    int width, height;
    Paint paint = new Paint();

    /**
     * img is a drawable resource id, loaded again on every draw, so it must be set to a valid id
     * before the tab is drawn; text is the label and must not be null.
     */
    public int img;
    public String text;
    public boolean on, packTab;

    int white, white2, gray, gray2, blue, orange, yellow, blue2, blue3, purple, tabcolour1, tabcolour2, pink;

    Context mcontext;
    TinyDB tinyDB;


    public HomeMenuTab(Context context) {
        this(context, null);
    }

    public HomeMenuTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mcontext = context;
        on = false;
        packTab = false;

        tinyDB = new TinyDB(mcontext);

        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font_italic.otf"));

        paint.setAntiAlias(true);

        white = ContextCompat.getColor(mcontext, R.color.white);
        white2 = ContextCompat.getColor(mcontext, R.color.white23);
        gray = ContextCompat.getColor(mcontext, R.color.gray23);
        gray2 = ContextCompat.getColor(mcontext, R.color.gray23_2);
        blue = ContextCompat.getColor(mcontext, R.color.blue23);
        orange = ContextCompat.getColor(mcontext, R.color.orange23);
        yellow = ContextCompat.getColor(mcontext, R.color.SelectedMenuTextYellow);
        blue2 = ContextCompat.getColor(mcontext, R.color.lightblue21);
        blue3 = ContextCompat.getColor(mcontext, R.color.darkblue21);
        purple = ContextCompat.getColor(mcontext, R.color.purple21_2);
        tabcolour1 = ContextCompat.getColor(mcontext, R.color.tab1);
        tabcolour2 = ContextCompat.getColor(mcontext, R.color.tab2);
        pink = ContextCompat.getColor(mcontext, R.color.red4);


        // A software layer is used, which allows the shadow layers and the CLEAR xfermode used in
        // onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The label scales with the tab: a height of 120 gives 40 px text, which also sizes the
        // badge below.
        paint.setTextSize(height/3);
        paint.setStrokeWidth(width/200);


        Drawable image = ContextCompat.getDrawable(mcontext, img);


        if (on) {


            paint.setColor(white2);
            canvas.drawRect(0, 0, width, height, paint);

            paint.setColor(orange);

            image.setColorFilter(tabcolour1, PorterDuff.Mode.MULTIPLY);
            // The icon is a square of side width*13/24 starting at 13/24 of the width, so it
            // reaches past the right edge; with width 240 it spans x 130 to 260 and y 0 to 130.
            image.setBounds(width*13/24, 0, width*26/24, width*26/48);
            image.draw(canvas);
            // The filter is removed so the next draw starts with no tint applied.
            image.setColorFilter(null);


            // The orange paint from above draws the underline over the bottom twelfth of the
            // height.
            canvas.drawRect(width/400, height*11/12,  width-  width/400, height, paint);

            paint.setColor(white);
            paint.setAlpha(200);
            canvas.drawLine(0, width/400, width, width/400, paint);
            canvas.drawLine(width - width/400, 0, width - width/400, height, paint);
            canvas.drawLine(width, height - width/400, 0, height - width/400, paint);
            canvas.drawLine(-width/400, height, -width/400, 0, paint);

            paint.setColor(blue);
            canvas.drawText(text, width/15, height*13/30, paint);

        }
        else {


            paint.setColor(gray);
            // Unselected tabs leave a width/60 margin on both sides, so neighbouring tabs show a
            // gap.
            canvas.drawRect(width/60, 0, width*59/60,  height, paint);

            image.setColorFilter(tabcolour2, PorterDuff.Mode.MULTIPLY);
            image.setBounds(width*13/24, 0, width*26/24, width*26/48);
            image.draw(canvas);
            image.setColorFilter(null);

            paint.setColor(gray2);
            paint.setAlpha(200);
            canvas.drawLine(width/60, width/400, width*59/60, width/400, paint);
            canvas.drawLine(width*59/60 - width/400, 0, width*59/60 - width/400, height, paint);
            canvas.drawLine(width*59/60, height - width/400, width/60, height - width/400, paint);
            canvas.drawLine(width/60 - width/400, height, width/60 - width/400, 0, paint);

            paint.setColor(white);
            canvas.drawText(text, width/15, height*13/30, paint);


            // CLEAR wipes the strip right of the gray block, removing the part of the overhanging
            // icon that would otherwise fill the gap.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(width * 59/60, 0,  width,  height, paint);
            paint.setXfermode(null);


        }

        if (packTab) {
                int num = tinyDB.getPacks().size();
                if (num > 0) {
                    String numberText = String.valueOf(num);

                    paint.setColor(pink);
                    paint.setShadowLayer(width/100, 0, 0, white);
                    // The badge starts after the measured label plus 2/15 of the width; its radius
                    // is half the text size, so 40 px text gives r = 20.
                    int x = (int) (paint.measureText(text) + width*2/15);
                    int y = (int) (height*13/30 - paint.getTextSize()/3);
                    int r = (int) (paint.getTextSize()/2);


                    canvas.drawCircle(r + x, y, r, paint);

                    paint.setColor(white);
                    ListsAndArrays.setFontSize(paint, numberText, width/6, r*2/3);
                    // Half the number's measured width is subtracted to centre it in the circle,
                    // and a third of the text size is added to the baseline to roughly centre it
                    // vertically.
                    canvas.drawText(numberText, r + x - paint.measureText(numberText)/2, y + paint.getTextSize()/3, paint);
                    // The paint is reused across draws, so the shadow must be cleared or it would
                    // appear on the next frame's shapes.
                    paint.clearShadowLayer();

                }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The raw spec sizes are kept whatever the measure mode, so the tab fills exactly what its
        // parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
