/*
 * Draws a title bar's text in blue1 at 60% of the view's height, starting 1/40 of the width in
 * with its baseline at 580/800 of the height; only the attribute constructor sets the gray2
 * background.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class MenuTitle extends BasicView {

    public MenuTitle(Context context) {
        super(context);
    }

    public MenuTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = gray2;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(mheight * 6 / 10);
        paint.setColor(blue1);
        if(text != null)
            canvas.drawText(text, mwidth / 40, mheight * 580 / 800, paint);
    }
}
