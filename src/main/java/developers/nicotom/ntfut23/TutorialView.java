/*
 * Draws a dark layer with an undimmed rectangular window and a line of text, for a timed interval.
 * show puts two tasks on this view's Handler: one loads the text, spot and window bounds and makes
 * the view visible, and a later one hides it. onDraw paints four bands around the window and
 * places the text by spot. Bounds are fractions of the view size.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TutorialView extends BasicView {
    String tutorialText="";
    float X1;
    float X2;
    float Y1;
    float Y2;
    public boolean landscape;
    /**
     * Picks one of nine text anchors; 4 and any value outside 0..8 centre the text.
     */
    int textSpot=4;
    Handler handler;
    public TutorialView(Context context) {
        super(context);
        // All-zero bounds make an empty window, so the whole view would be dimmed.
        X1=0;
        X2=0;
        Y1=0;
        Y2=0;
        handler=new Handler();
        setVisibility(View.INVISIBLE);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        X1=0;
        X2=0;
        Y1=0;
        Y2=0;
        handler=new Handler();
        setVisibility(View.INVISIBLE);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(black);
        // setAlpha must follow setColor, because setColor replaces the alpha as well.
        paint.setAlpha(220);
        // Top band, left and right strips between Y1 and Y2, and bottom band together cover
        // everything except the rectangle from (X1,Y1) to (X2,Y2).
        canvas.drawRect(0,0,mwidth,Y1*mheight,paint);

        canvas.drawRect(0,Y1*mheight,X1*mwidth,Y2*mheight,paint);
        canvas.drawRect(X2*mwidth,Y1*mheight,mwidth,Y2*mheight,paint);

        canvas.drawRect(0,Y2*mheight,mwidth,mheight,paint);
        paint.setColor(white);
        // spot/3 picks the column (a third, half or two thirds of the width) and spot%3 the row,
        // on the same steps of the height. For example, 7 puts the text two thirds across and
        // halfway down. The baseline sits a thirtieth of the height higher.
        switch(textSpot) {
            case 0:
                canvas.drawText(tutorialText, mwidth / 3 - paint.measureText(tutorialText) / 2, mheight / 3 - mheight / 30, paint);
                break;
            case 1:
                canvas.drawText(tutorialText, mwidth / 3 - paint.measureText(tutorialText) / 2, mheight / 2 - mheight / 30, paint);
                break;
            case 2:
                canvas.drawText(tutorialText, mwidth / 3 - paint.measureText(tutorialText) / 2, mheight * 2 / 3 - mheight / 30, paint);
                break;
            case 3:
                canvas.drawText(tutorialText, mwidth / 2 - paint.measureText(tutorialText) / 2, mheight / 3 - mheight / 30, paint);
                break;
            case 5:
                canvas.drawText(tutorialText, mwidth / 2 - paint.measureText(tutorialText) / 2, mheight * 2 / 3 - mheight / 30, paint);
                break;
            case 6:
                canvas.drawText(tutorialText, mwidth * 2 / 3 - paint.measureText(tutorialText) / 2, mheight / 3 - mheight / 30, paint);
                break;
            case 7:
                canvas.drawText(tutorialText, mwidth * 2 / 3 - paint.measureText(tutorialText) / 2, mheight / 2 - mheight / 30, paint);
                break;
            case 8:
                canvas.drawText(tutorialText, mwidth * 2 / 3 - paint.measureText(tutorialText) / 2, mheight * 2 / 3 - mheight / 30, paint);
                break;
            case 4:
            default:
                canvas.drawText(tutorialText, mwidth / 2 - paint.measureText(tutorialText) / 2, mheight / 2 - mheight / 30, paint);
                break;
        }
    }

    /**
     * Delays are milliseconds from the call. With startTime 500 and timeVisible 3000, the overlay
     * appears at 0.5 s and hides at 3.5 s.
     */
    public void show(int startTime, int timeVisible, String text, int spot, float x1,float y1, float x2,float y2){
        handler.postDelayed(new Runnable(){
            public void run(){
                tutorialText=text;
                textSpot=spot;
                X1=x1;
                X2=x2;
                Y1=y1;
                Y2=y2;
                invalidate();
                setVisibility(View.VISIBLE);
            }
        }, startTime);

        handler.postDelayed(new Runnable(){
            public void run(){
                setVisibility(View.INVISIBLE);
            }
        }, startTime+timeVisible);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Landscape uses a fifteenth of the height for text instead of a thirtieth. landscape must
        // be set before measuring for it to apply.
        if(landscape){paint.setTextSize(mheight / 15);}
        else{paint.setTextSize(mheight / 30);}

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
