/*
 * Draws a chevron arrow that points left, or right when forward is set, and runs a Runnable when a
 * press is released on it. onMeasure builds two equal triangles, the second shifted a sixth of the
 * width toward the open side. onDraw fills the first in the arrow colour, then covers or erases
 * the second, leaving a chevron-shaped strip. Touch handling sets the inherited down flag, which
 * onDraw reads to switch to the pressed colours.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BackButton extends BasicView{
    public Runnable toDo;
    int backgroundColour = white, arrowColour = black;
    boolean transparent = false;
    public boolean forward = false;
    Path path1 = new Path(), path2 = new Path();

    public BackButton(Context context) {
        super(context);
        // A software layer lets the CLEAR transfer mode in onDraw erase the covered pixels to
        // transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!transparent) {
            paint.setColor(down ? blue0 : backgroundColour);
            canvas.drawRect(0, 0, mwidth, mheight, paint);

            paint.setColor(arrowColour);
            canvas.drawPath(path1, paint);

            // Painting the shifted triangle in the background colour hides most of the filled
            // arrow, so only its chevron-shaped edge stays visible.
            paint.setColor(down ? blue0 : backgroundColour);
            canvas.drawPath(path2, paint);
        } else {
            paint.setColor(down ? purple2 : arrowColour);
            canvas.drawPath(path1, paint);
            // CLEAR cuts the second triangle out of the first, so whatever is behind the view
            // shows through the notch; the mode is reset right after so later drawing with the
            // shared paint is not erased.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path2, paint);
            paint.setXfermode(null);
        }

    }

    public void setTransparentBackground() {
        transparent = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = true;
            invalidate();
            // Returning true claims the gesture, so the matching UP or CANCEL is delivered here.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (down) {
                down = false;
                invalidate();

                if (toDo != null) {
                    // Posting runs the action after this touch event has been handled rather than
                    // inside it.
                    getHandler().post(toDo);
                }
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (down) {
                down = false;
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Paths are rebuilt from the sizes BasicView's onMeasure has just stored, so forward must
        // be set before a measure pass. Example, backward at width and height 40: path1 has its
        // tip at (8, 20) and its base at x 28 from y 5 to 35; path2 is the same triangle moved 6
        // to the right.
        path2.reset();
        path1.reset();

        if (forward) {
            path1.moveTo(mwidth-mwidth * 8/40, mheight / 2);
            path1.lineTo(mwidth-mwidth * 8/40 - mwidth / 2, mheight / 2 - mwidth * 3 / 8);
            path1.lineTo(mwidth-mwidth * 8/40 - mwidth / 2, mheight / 2 + mwidth * 3 / 8);
            path1.close();

            path2.moveTo(mwidth-mwidth * 8/40 - mwidth / 6, mheight / 2);
            path2.lineTo(mwidth-mwidth * 8/40 - mwidth / 2 - mwidth / 6, mheight / 2 - mwidth * 3 / 8);
            path2.lineTo(mwidth-mwidth * 8/40 - mwidth / 2 - mwidth / 6, mheight / 2 + mwidth * 3 / 8);
            path2.close();
        } else {
            path1.moveTo(mwidth * 8/40, mheight / 2);
            path1.lineTo(mwidth * 8/40 + mwidth / 2, mheight / 2 - mwidth * 3 / 8);
            path1.lineTo(mwidth * 8/40 + mwidth / 2, mheight / 2 + mwidth * 3 / 8);
            path1.close();

            path2.moveTo(mwidth * 8/40 + mwidth / 6, mheight / 2);
            path2.lineTo(mwidth * 8/40 + mwidth / 2 + mwidth / 6, mheight / 2 - mwidth * 3 / 8);
            path2.lineTo(mwidth * 8/40 + mwidth / 2 + mwidth / 6, mheight / 2 + mwidth * 3 / 8);
            path2.close();
        }
    }

    public void setArrowColour(int arrowColour) {
        this.arrowColour = arrowColour;
    }

    public void setBackgroundColour(int backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public void setToDo(Runnable toDo) {
        this.toDo = toDo;
    }
}
