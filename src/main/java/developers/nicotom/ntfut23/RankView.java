package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Online draft rank badge for ranks 1 to 100: the fill shows the block of 20 ranks, the dots the
 * block of 5 inside it, the ring the prestige, and the number the rank unless hidden. The badge is
 * a givenW square at the offset, drawn by the view itself when inflated from XML, or into a host's
 * canvas with drawToCanvas.
 */
public class RankView extends BasicView {

    public int rank = 1, prestige = 1, givenW;
    int offsetX, offsetY;
    boolean widthGiven = false, numbers = true, drawing = true;
    View superView;

    static int[] tierColours = {Color.rgb(176, 112, 64), Color.rgb(168, 172, 182), Color.rgb(226, 184, 58), Color.rgb(52, 140, 226), Color.rgb(150, 78, 206)};

    public RankView(Context context) {
        super(context);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a change redraws, because hosts call this from their own onDraw.
     */
    public void setRank(int rank) {
        if (this.rank != rank || !drawing) {
            this.rank = rank;
            drawing = true;
            refresh();
        }
    }

    public void setPrestige(int prestige) {
        this.prestige = prestige;
        refresh();
    }

    public void setWidth(int width) {
        givenW = width;
        widthGiven = true;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        invalidate();
    }

    public void hideNumbers() {
        numbers = false;
    }

    /**
     * Leaves the slot empty until the next setRank.
     */
    public void cancelDrawing() {
        drawing = false;
    }

    public void setSuperView(View view) {
        superView = view;
    }

    void refresh() {
        if (superView != null) superView.invalidate();
        else invalidate();
    }

    public void drawToCanvas(Canvas canvas) {
        if (!drawing || givenW <= 0) return;
        float r = givenW / 2f, cx = offsetX + r, cy = offsetY + r;

        int[] prestigeColours = {gray0, blue0, purple, yellow2, green5};
        paint.setColor(prestigeColours[Math.max(prestige - 1, 0) % prestigeColours.length]);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(tierColours[(rank - 1) / 20]);
        canvas.drawCircle(cx, cy, r * 5 / 6, paint);

        // One to four dots, for the block of five ranks within the block of twenty.
        int dots = ((rank - 1) / 5) % 4 + 1;
        paint.setColor(white);
        for (int i = 0; i < dots; i++)
            canvas.drawCircle(cx + (i * 2 - dots + 1) * r / 6, cy - r / 2, r / 14, paint);

        if (numbers) {
            paint.setTextSize(r * 4 / 5);
            String str = String.valueOf(rank);
            canvas.drawText(str, cx - paint.measureText(str) / 2, cy + paint.getTextSize() * 2 / 5, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawToCanvas(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a size from a host, the badge fills the view's own bounds.
        if (!widthGiven) {
            givenW = Math.min(mwidth, mheight);
            offsetX = (mwidth - givenW) / 2;
            offsetY = (mheight - givenW) / 2;
        }
    }
}
