/*
 * Lists every entry of ListsAndArrays.formations as tappable rows and applies the tapped one to a
 * SquadView. A press highlights the row under the finger, and the release passes its index to
 * squad.changeFormation and hides the enclosing FormationScroll. Scrolling clears the highlight so
 * the release does nothing. Both squad and scroll must be assigned before a row is released.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.squadviews.SquadView;

public class FormationSpinner extends BasicView {

    int length;
    int rowHeight;
    /**
     * Index of the pressed row, or -1 when none is pressed; onDraw and the release handler both
     * read it.
     */
    int on=-1;
    public SquadView squad;
    public static class FormationScroll extends ScrollView {
        public FormationScroll(Context context) {
            super(context);
        }

        public FormationScroll(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public FormationScroll(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public FormationScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public FormationSpinner spinner;
        public boolean visible=false;
        @Override
        protected void onScrollChanged(int l,int t, int ol, int ot){
            // Dropping the pressed row here means a drag through the list ends with on at -1, so
            // the spinner's release leaves the formation unchanged.
            if(spinner.on!=-1){
                spinner.on=-1;
                spinner.invalidate();
            }
            super.onScrollChanged(l,t,ol,ot);
        }
    }
    public FormationScroll scroll;
    public FormationSpinner(Context c){
        super(c);
    }

    public FormationSpinner(Context c, AttributeSet a){
        super(c,a);
    }

    @Override
    protected void onMeasure(int a, int b){
        length=ListsAndArrays.formations.length;
        mwidth= MeasureSpec.getSize(a);
        // Each row is 11/40 of the width tall, e.g. width 400 with 10 formations gives mheight
        // 1100 and rowHeight 110.
        mheight=11*length*mwidth/40;
        rowHeight=mheight/length;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(mwidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(mheight,MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            // Maps the touch y to a row, e.g. y 350 with mheight 1100 and 10 rows gives
            // 350*10/1100 = 3. Returning true here is what makes Android deliver the later release
            // to this view.
            on=(int)(e.getY()*length/mheight);
            invalidate();
            return true;
        }
        if(e.getAction()==MotionEvent.ACTION_UP){
            if(on!=-1){
                squad.changeFormation(on);
                scroll.setVisibility(INVISIBLE);
                scroll.visible=false;
                on=-1;
                invalidate();
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(white);
        canvas.drawRect(0,0,mwidth,mheight,paint);
        paint.setTextSize(rowHeight/2);
        for(int a=0;a<length;a++){
            paint.setColor(black);
            if(on==a){
                paint.setColor(purple2);
                canvas.drawRect(0,a*rowHeight,mwidth,(a+1)*rowHeight,paint);
                paint.setColor(white);
            }
            // The baseline sits a third of the text size below the row's middle, which roughly
            // centres the name vertically.
            canvas.drawText(ListsAndArrays.formations[a],mwidth/10,a*rowHeight+rowHeight/2+paint.getTextSize()/3,paint);
            paint.setColor(gray0);
            // A strip rowHeight/50 tall at the top of each row separates it from the row above.
            canvas.drawRect(0,a*rowHeight,mwidth,a*rowHeight+rowHeight/50,paint);
        }
    }

    }
