/*
 * Edits a squad by dragging cards between eleven pitch slots (0-10), seven bench slots (11-17) and
 * five reserve slots (18-22). ACTION_DOWN stores the pressed slot in on1 and its player in saved.
 * ACTION_MOVE empties that slot, previews chemistry over whichever card lies under the finger, and
 * opens or closes the bench and reserves panels. ACTION_UP hands the target slot to
 * touchDownOnCard, which swaps the two players or, for a still tap, shows player details or player
 * search. While the source slot is empty, saved is the only copy of the dragged player, so each
 * release or cancel after a drag writes it back or swaps it in. Two nested classes draw the
 * Formation and My Squads buttons.
 */
package developers.nicotom.ntfut23.squadviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.R;

public class SquadEditorView extends SquadView {

    /**
     * Where the gesture went down; ACTION_MOVE measures drift from here.
     */
    int downX;
    int downY;

    /**
     * Set once the finger drifts more than mwidth/150 px (over 7.2 px at 1080 px wide).
     * touchDownOnCard uses it to tell a tap from a drag that returns to the same slot.
     */
    boolean moved = false;

    public SquadEditorView(Context context) {
        super(context);
    }

    public SquadEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!formationAnim1.isRunning() && !formationAnim2.isRunning()) {
            int action = event.getAction();
            dragX = (int) event.getX();
            dragY = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = dragX;
                    downY = dragY;
                    moved = false;
                    playerTouched = false;
                    // Per-gesture reset. saved stays null when the pressed slot is empty, and that
                    // null later means opening player search rather than swapping.
                    saved = null;
                    checking = -1;
                    // dragging is set only for an occupied slot, so empty slots can be tapped but
                    // never dragged. A bench or reserve hit returns at once.
                    if (inBench(dragY)) {
                        for (int i = 11; i < 18; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                playerTouched = true;
                                on1 = i;
                                if (squad[i] != null) {
                                    saved = squad[i];
                                    dragging = true;
                                }
                                return true;
                            }
                        }
                    } else if (inReserves(dragY)) {
                        for (int i = 18; i < 23; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                playerTouched = true;
                                on1 = i;
                                if (squad[i] != null) {
                                    saved = squad[i];
                                    dragging = true;
                                }
                                return true;
                            }
                        }
                    } else if (benchRect.contains(dragX, dragY)) {
                        benchTouch = true;
                    } else if (reservesRect.contains(dragX, dragY)) {
                        reservesTouch = true;
                    } else {
                        for (int i = 0; i < 11; i++) {
                            if (cardRects[i].contains(dragX, dragY)) {
                                playerTouched = true;
                                on1 = i;
                                if (squad[i] != null) {
                                    saved = squad[i];
                                    dragging = true;
                                }
                                break;
                            }
                        }
                        // In landscape with newChemistry set, a press left of 1.26/9.52 of the
                        // width (126 px at 952 px) returns false, so the rest of the gesture goes
                        // elsewhere.
                        if (dragX < mwidth * 1.26 / 9.52 && landscape && newChemistry)
                            return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Cleared on every move, before any checkChemistry call below.
                    chemDifference = 0;
                    if (Math.sqrt(Math.pow(dragX - downX, 2) + Math.pow(dragY - downY, 2)) * 150 > mwidth)
                        moved = true;
                    if (playerTouched && dragging) {
                        // The source slot is emptied for the whole drag. saved holds the player
                        // until ACTION_UP or ACTION_CANCEL restores or swaps it.
                        squad[on1] = null;
                        // With the bench open, entering the bench area sets inBench, and hovering
                        // a bench card previews chemistry for that slot. Once the finger has been
                        // inside, dragging above the bench top, or to its right above its bottom,
                        // closes it.
                        if (benchHeight != 0) {
                            if(inBench(dragY) || benchRect.contains(dragX,dragY)){
                                inBench = true;
                            }
                            for (int i = 11; i < 18; i++) {
                                if (benchRects[i - 11].contains(dragX, dragY)) {
                                    checkChemistry(i);
                                    return true;
                                }
                            }
                            if (((dragY < benchRect.bottom && dragX > benchRect.right) || (dragY < benchRect.top)) && !benchAnimator.isRunning() && inBench) {
                                closeBench();
                                inBench = false;
                                return true;
                            }
                        } else if (reserveHeight == 0 && benchRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {
                            openBench();
                            inBench = true;
                            return true;
                        }
                        // inBench is shared by both panels and marks that the finger has been
                        // inside whichever one is open.
                        if (reserveHeight != 0) {
                            if(inReserves(dragY) || reservesRect.contains(dragX,dragY))
                                inBench = true;
                            for (int i = 18; i < 23; i++) {
                                if (benchRects[i - 11].contains(dragX, dragY)) {
                                    checkChemistry(i);
                                    return true;
                                }
                            }
                            // Mirrors the bench rule: open reserves close when the finger leaves
                            // above their top, or to their left above their bottom.
                            if (((dragY < reservesRect.bottom && dragX < reservesRect.left) || (dragY < reservesRect.top)) && !benchAnimator.isRunning() && inBench) {
                                closeReserves();
                                inBench = false;
                                return true;
                            }
                        } else if (benchHeight == 0 && reservesRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {
                            openReserves();
                            inBench = true;
                            return true;
                        }
                        // The source slot itself is skipped, so hovering the card's own place
                        // gives no preview.
                        for (int i = 0; i < 11; i++) {
                            if (i != on1 && cardRects[i].contains(dragX, dragY)) {
                                checkChemistry(i);
                                return true;
                            }
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // An interrupted gesture puts the dragged player back in the original slot.
                    if (dragging && saved != null)
                        squad[on1] = saved;
                    playerTouched = false;
                    dragging = false;
                    inBench = false;
                    chemDifference = 0;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    inBench = false;
                    dragging = false;
                    // Toggle taps: if released inside the pressed area while benchAnimator is
                    // idle, a closed panel opens and an open one closes.
                    if (benchTouch) {
                        if (benchRect.contains(dragX, dragY)) {
                            if (benchHeight == 0 && !benchAnimator.isRunning()) {
                                openBench();
                                benchTouch = false;
                                return true;
                            } else if (!benchAnimator.isRunning()) {
                                closeBench();
                                benchTouch = false;
                                return true;
                            }
                        }
                        benchTouch = false;
                    } else if (reservesTouch) {
                        if (reservesRect.contains(dragX, dragY)) {
                            if (reserveHeight == 0 && !benchAnimator.isRunning()) {
                                openReserves();
                                reservesTouch = false;
                                return true;
                            } else if (!benchAnimator.isRunning()) {
                                closeReserves();
                                reservesTouch = false;
                                return true;
                            }
                        }
                        reservesTouch = false;
                    } else {
                        // Bench and reserve slots (11-22) are tested before the pitch; the first
                        // rectangle containing the release decides the target.
                        if (playerTouched) {
                            playerTouched = false;
                            for (int i = 11; i < 23; i++)
                                if (benchRects[i - 11].contains(dragX, dragY)) {
                                    touchDownOnCard(i);
                                    return true;
                                }
                            for (int i = 0; i < 11; i++)
                                if (cardRects[i].contains(dragX, dragY)) {
                                    touchDownOnCard(i);
                                    return true;
                                }
                            // Released over no card: an occupied source slot gets its player back
                            // and the preview is cleared.
                            if (saved != null) {
                                squad[on1] = saved;
                                chemDifference = 0;
                                invalidate();
                                return true;
                            }
                        }
                        // A squad button still marked as pressed is only released and redrawn,
                        // without flipping the cards.
                        if (squadButtonDown) {
                            squadButtonDown = false;
                            invalidate();
                            return true;
                        }
                        front = !front;
                        if(playerSelect != null)
                            playerSelect.front = front;
                        invalidate();
                    }
            }
            return true;
        }
        return false;
    }

    /**
     * Applies a release on slot index. On the same slot without drift, an empty slot opens player
     * search and an occupied one is restored and shown in playerSelect. On the same slot after
     * drift, the player goes back and chemistry and rating are recomputed. On another slot,
     * players and years trade places: dragging pitch slot 3 onto bench slot 12 gives squad[3] =
     * old squad[12] and squad[12] = saved, with years[12] = saved.year. Another slot with saved
     * null changes nothing.
     */
    private void touchDownOnCard(int index){
        if (index == on1) {
            if(!moved) {
                if (saved == null)
                    playerSearch.setVisibility(true);
                else {
                    squad[on1] = saved;
                    invalidate();
                    playerSelect.setPlayer(squad[on1]);
                    playerSelect.setVisibility(View.VISIBLE);
                }
            }
            else {
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                invalidate();
            }
        } else {
            if (saved != null) {
                on2 = index;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                chemDifference = 0;
                invalidate();
            }
        }
    }

    /**
     * Draws a rounded button: a black outer shape, a fill inset by one dp that is blue4 while
     * pressed and white otherwise, a label and the formation icon.
     */
    public static class FormationButton extends BasicView {

        public FormationButton(Context context) {
            super(context);
        }

        public FormationButton(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(black);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 5 * dp, 5*dp, paint);
            paint.setColor(down ? blue4 : white);
            canvas.drawRoundRect(dp, dp, mwidth-dp, mheight-dp, 5 * dp, 5 * dp, paint);
            paint.setColor(down ? blue0 : black);
            paint.setTextSize(mheight / 3);
            // The x position is the end point minus the measured width, so the label ends at 17/30
            // of the width (170 px at 300 px wide). A baseline of mheight/2 + size/3 puts the text
            // roughly at mid-height.
            canvas.drawText("Formation", mwidth * 17 / 30 - paint.measureText("Formation"), mheight / 2 + paint.getTextSize() / 3, paint);
            Drawable drawable = ContextCompat.getDrawable(mcontext,R.drawable.formation_22);
            // The icon spans 20/30 to 28/30 of the width, and its height also comes from the width
            // in integer math: at 300 px wide, 300*1088/15600 = 20, so it is 40 px tall, centred
            // on mid-height.
            drawable.setBounds(mwidth*20/30,mheight/2-mwidth*1088/15600,mwidth*28/30,mheight/2+mwidth*1088/15600);
            drawable.draw(canvas);
        }
    }

    /**
     * The same rounded button, with a "My Squads" label that ends at 19/30 of the width.
     */
    public static class MySquadsButton extends BasicView{
        public MySquadsButton(Context context) {
            super(context);
        }

        public MySquadsButton(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(black);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 5 * dp, 5*dp, paint);
            paint.setColor(down ? blue4 : white);
            canvas.drawRoundRect(dp, dp, mwidth-dp, mheight-dp, 5 * dp, 5 * dp, paint);
            paint.setColor(down ? blue0 : black);
            paint.setTextSize(mheight / 3);
            canvas.drawText("My Squads", mwidth * 19 / 30 - paint.measureText("My Squads"), mheight / 2 + paint.getTextSize() / 3, paint);
            Drawable drawable = ContextCompat.getDrawable(mcontext,R.drawable.squad_icon);
            // MULTIPLY tints the icon with the label colour: blue0 when pressed, black otherwise.
            drawable.setColorFilter(down ? blue0 : black, PorterDuff.Mode.MULTIPLY);
            // The icon box is 6/30 of the width on both axes, e.g. 60 by 60 px at 300 px wide,
            // centred on mid-height.
            drawable.setBounds(mwidth*21/30,mheight/2-mwidth*3/30,mwidth*27/30,mheight/2+mwidth*3/30);
            drawable.draw(canvas);
        }
    }
}
