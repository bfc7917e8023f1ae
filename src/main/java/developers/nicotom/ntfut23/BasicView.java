/*
 * Base view for the app's custom widgets: it loads two asset fonts, resolves colour resources into
 * public int fields, and keeps the last measured size in mwidth and mheight along with a
 * rounded-rectangle outline in path. Subclasses call super.onMeasure to refresh those values
 * before using them and draw with the shared paint. drawBackgroundImage fills the outline with a
 * picture scaled to cover it. The down flag is state that subclasses set while the view is
 * pressed.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

public class BasicView extends View {
        public Typeface font, italic;
        public Paint paint = new Paint();
        public int white, black, gray2, blue0, blue1, blue2, blue3, blue6,
                yellow, red0, orange, purple, green23, purple_23, white23, gray23, blue23,
                blue4, pink, pink2, purple2, gray0, gray1, blue5, blue23_2, orange23,
                gray23_2, yellow2, white2, gray23_3, green23_2, lightBlue, green4, green5,
                green6, white3;
        public Context mcontext;
        public int mheight, mwidth, background;
        public String text;
        public boolean down = false;
        /**
         * Pixels in one density-independent pixel; the View superclass is already constructed when
         * this initialiser runs, so getResources is available.
         */
        public float dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()
        );
        public Path path = new Path();

        public BasicView(Context context) {
            super(context);
            init(context);
        }

        public BasicView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public void init(Context mcontext) {

            // Every instance loads both typefaces from the assets again; font becomes the shared
            // paint's default.
            italic = Typeface.createFromAsset(getContext().getAssets(), "fonts/font_italic.otf");
            font = Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf");
            paint.setTypeface(font);
            paint.setAntiAlias(true);

            this.mcontext = mcontext;
            // Colours are resolved against the given context, so they follow its theme and
            // configuration.
            yellow = ContextCompat.getColor(mcontext,R.color.SelectedMenuTextYellow);
            yellow2 = ContextCompat.getColor(this.mcontext,R.color.goldOTW20);
            red0 = ContextCompat.getColor(this.mcontext,R.color.red4);
            orange = ContextCompat.getColor(this.mcontext,R.color.orange);
            green23 = ContextCompat.getColor(this.mcontext,R.color.green23);
            green23_2 = ContextCompat.getColor(this.mcontext,R.color.green23_2);
            purple_23 = ContextCompat.getColor(this.mcontext,R.color.purple_23);
            white23 = ContextCompat.getColor(this.mcontext,R.color.white);
            gray23 = ContextCompat.getColor(this.mcontext,R.color.gray23);
            blue23 = ContextCompat.getColor(this.mcontext,R.color.blue23);
            blue23_2 = ContextCompat.getColor(this.mcontext,R.color.blue23_2);
            orange23 = ContextCompat.getColor(this.mcontext,R.color.orange23);
            gray23_3 = ContextCompat.getColor(this.mcontext,R.color.gray23_3);
            gray23_2 = ContextCompat.getColor(this.mcontext,R.color.gray23_2);

            white = ContextCompat.getColor(this.mcontext,R.color.white);
            white2 = ContextCompat.getColor(this.mcontext,R.color.whiteNew);
            white3 = ContextCompat.getColor(this.mcontext,R.color.whiteBar);
            black = ContextCompat.getColor(this.mcontext,R.color.black);
            gray0 = ContextCompat.getColor(this.mcontext,R.color.gray1);
            gray1 = ContextCompat.getColor(this.mcontext,R.color.gray21_1);
            gray2 = ContextCompat.getColor(this.mcontext,R.color.gray21_2);
            blue0 = ContextCompat.getColor(this.mcontext,R.color.skyblue21);
            blue1 = ContextCompat.getColor(this.mcontext,R.color.lightblue21);
            blue2 = ContextCompat.getColor(this.mcontext,R.color.blue21);
            blue3 = ContextCompat.getColor(this.mcontext,R.color.darkblue21);
            blue4 = ContextCompat.getColor(this.mcontext, R.color.darkblue21_2);
            blue6 = ContextCompat.getColor(this.mcontext,R.color.fifa19blue);
            purple = ContextCompat.getColor(this.mcontext,R.color.purple21);
            purple2 = ContextCompat.getColor(this.mcontext,R.color.purple21_2);
            pink = ContextCompat.getColor(this.mcontext,R.color.pink21);
            pink2 = ContextCompat.getColor(this.mcontext,R.color.pink21_2);
            lightBlue = ContextCompat.getColor(this.mcontext,R.color.lightBlue_22);
            blue5 = ContextCompat.getColor(this.mcontext,R.color.sbc19);
            green4 = ContextCompat.getColor(this.mcontext,R.color.green4);
            green5 = ContextCompat.getColor(this.mcontext,R.color.newGreen3);
            green6 = ContextCompat.getColor(this.mcontext,R.color.newGreen2);

            background = gray1;
        }

        /**
         * Scales the drawable to cover the whole view while keeping its aspect ratio, centres it
         * so the overflow is split equally on opposite sides, and clips it to the rounded outline;
         * save and restore keep that clip from affecting later drawing.
         */
        public void drawBackgroundImage(Drawable image, Canvas canvas) {
            canvas.save();
            canvas.clipPath(path);
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();

            int newWidth, newHeight;
            // Aspect ratios compared by cross-multiplying, without floats: true when the view is
            // relatively wider than the image, so the width is matched and the height overflows.
            // Example: a 200 by 100 view and a 100 by 100 image give 20000 > 10000, newHeight 200,
            // offsets 0 and 50, bounds (0, -50, 200, 150).
            if (mwidth*height>mheight*width) {
                newHeight = mwidth*height/width;
                newWidth = mwidth;
            } else {
                newWidth = mheight*width/height;
                newHeight = mheight;
            }
            // width and height are reused from here on as the overflow on each side.
            width = (newWidth-mwidth)/2;
            height = (newHeight-mheight)/2;

            image.setBounds(-width, -height, mwidth+width, mheight+height);

            image.draw(canvas);

            canvas.restore();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The spec sizes are stored whatever the measure mode, so they can differ from the
            // size the superclass chose.
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            path.reset();
            // Inset one dp on every side with 10 dp corner radius; drawBackgroundImage clips to
            // this outline.
            path.addRoundRect(dp,dp,mwidth-dp,mheight-dp,10*dp,10*dp, Path.Direction.CW);
            path.close();
        }

        public void setText(String text) {
            this.text = text;
        }
    }
