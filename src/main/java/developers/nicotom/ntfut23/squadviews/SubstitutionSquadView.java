/*
 * Lets the user drag player cards between the 11 pitch slots (squad indexes 0–10), the bench
 * (11–17) and the reserves (18–22), and caps how many substitutions can be made. onTouchEvent
 * picks up a card on ACTION_DOWN and keeps it in saved. It clears the origin slot while the finger
 * moves, and on ACTION_UP passes the origin and drop indexes to swapPlayers, or puts the card
 * back. swapPlayers applies the substitution rule against initialIds, numOfSubs and subsLeft, then
 * recalculates chemistry and redraws. The drag state (on1, saved, playerTouched, dragging,
 * inBench) and the panel sizes come from SquadView and are shared by these methods.
 */
package developers.nicotom.ntfut23.squadviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

public class SubstitutionSquadView extends SquadView {

    public SubstitutionSquadView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    public SubstitutionSquadView(Context context) {
        super(context);
    }


    /**
     * Player ids compared against squad ids by contains; a player on the pitch whose id is not
     * here counts as a used substitution.
     */
    public int[] initialIds = new int[18];
    /**
     * Substitution allowance; swapPlayers resets subsLeft from it after every completed swap.
     */
    public int numOfSubs;
    /**
     * Remaining substitutions, read by swapPlayers before it recounts them, so a refused move
     * depends on the value left by the previous swap.
     */
    public int subsLeft;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While either formation animation runs, every touch is refused so the slot layout can't
        // change under the finger.
        if (!formationAnim1.isRunning() && !formationAnim2.isRunning()) {

            int eventAction = event.getAction();

            dragX = (int) event.getX();
            dragY = (int) event.getY();


            switch (eventAction) {

                case MotionEvent.ACTION_DOWN:

                    // Only the pitch branch below returns directly; the bench, reserves and
                    // panel-toggle branches fall through to the final return true.
                    checking = -1;

                    if (inBench(dragY)) {



                            // Bench slots 11–17 map onto benchRects[0..6]; the loop stops at the
                            // first rect hit even if that slot is empty, so no drag starts then.
                            for (int i = 11; i < 18; i++) {

                                if (benchRects[i - 11].contains(dragX, dragY)) {

                                    if (squad[i] != null) {

                                        playerTouched = true;

                                        on1 = i;
                                        saved = squad[i];

                                        dragging = true;

                                    }
                                    break;
                                }
                            }
                        } else if (inReserves(dragY)) {




                                // Reserve slots 18–22 share benchRects with the bench, at
                                // positions 7..11 (i - 11).
                                for (int i = 18; i < 23; i++) {

                                    if (benchRects[i - 11].contains(dragX, dragY)) {

                                        if (squad[i] != null) {

                                            playerTouched = true;

                                            on1 = i;
                                            saved = squad[i];

                                            dragging = true;
                                        }
                                        break;
                                    }
                                }


                        } else if (benchRect.contains(dragX, dragY)) {




                                // Only records the tap; the bench opens or closes on ACTION_UP,
                                // and only if the finger is lifted inside benchRect.
                                benchTouch = true;


                        } else if (reservesRect.contains(dragX, dragY)) {



                                reservesTouch = true;


                        } else {


                            for (int i = 0; i < 11; i++) {

                                if (cardRects[i].contains(dragX, dragY)) {



                                    if (squad[i] != null) {


                                        playerTouched = true;

                                        on1 = i;
                                        saved = squad[i];

                                        dragging = true;
                                    }

                                    break;

                                }


                            }
                            // touches on the left strip in landscape with new chemistry are not consumed
                            return dragX >= mwidth * 1.26 / 9.52 || !landscape || !newChemistry;

                        }

                    break;


                case MotionEvent.ACTION_MOVE:



                    // The dragged player's origin slot is emptied here, not on ACTION_DOWN, so a
                    // plain tap leaves the squad untouched; the player is held in saved until it
                    // is dropped.
                    chemDifference = 0;

                    if (playerTouched && dragging) {

                        squad[on1] = null;

                        if (benchAdded) {
                            // A non-zero benchHeight means the bench panel is open; bench and
                            // reserves each open only while the other's height is zero, so at most
                            // one is open at a time.
                            if (benchHeight != 0) {

                                // inBench stays set once the finger has entered the panel, so the
                                // close test below fires only after the finger has been inside it.
                                if (inBench(dragY) || benchRect.contains(dragX, dragY)) {
                                    inBench = true;
                                }
                                for (int i = 11; i < 18; i++) {

                                    // Hovering over a bench slot hands that index to
                                    // checkChemistry and returns before invalidate, leaving the
                                    // redraw to checkChemistry.
                                    if (benchRects[i - 11].contains(dragX, dragY)) {

                                        checkChemistry(i);
                                        return true;
                                    }
                                }
                                // The bench closes when the finger goes above its top, or right of
                                // its right edge while still above its bottom, unless a panel
                                // animation is already running.
                                if ((dragY < benchRect.bottom && dragX > benchRect.right || dragY < benchRect.top) && !benchAnimator.isRunning() && inBench) {

                                    closeBench();

                                    inBench = false;
                                    return true;

                                }
                            } else if (reserveHeight == 0 && benchRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {

                                openBench();

                                inBench = true;

                                return true;
                            }
                            if (reserveHeight != 0) {

                                if (inReserves(dragY) || reservesRect.contains(dragX, dragY)) {
                                    inBench = true;
                                }
                                for (int i = 18; i < 23; i++) {

                                    if (benchRects[i - 11].contains(dragX, dragY)) {

                                        checkChemistry(i);
                                        return true;
                                    }
                                }
                                // Mirrors the bench test, except the reserves panel closes when
                                // the finger moves left of its left edge.
                                if ((dragY < reservesRect.bottom && dragX < reservesRect.left || dragY < reservesRect.top) && !benchAnimator.isRunning() && inBench) {

                                    closeReserves();

                                    inBench = false;
                                    return true;

                                }
                            } else if (benchHeight == 0 && reservesRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {

                                openReserves();

                                inBench = true;

                                return true;
                            }
                        }


                        for (int i = 0; i < 11; i++) {

                            // The origin slot is skipped while hovering, but the ACTION_UP loop
                            // below still accepts it as a drop target.
                            if (i != on1 && (cardRects[i].contains(dragX, dragY))) {


                                checkChemistry(i);



                                return true;

                            }


                        }


                        invalidate();

                    }


                    break;

                case MotionEvent.ACTION_CANCEL:

                    inBench = false;
                    benchTouch = false;
                    reservesTouch = false;

                    if (playerTouched) {

                        // The gesture was taken away, so the player returns to the slot it came
                        // from.
                        squad[on1] = saved;

                        getChemistryandRating();

                        chemDifference = 0;

                        playerTouched = false;
                        dragging = false;

                        invalidate();
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    // Cleared on every lift, so the next drag has to re-enter a panel before
                    // leaving it can close that panel.
                    inBench = false;

                    if (benchTouch) {
                        if (benchRect.contains(dragX, dragY)) {

                            // If the animator is still running, neither branch fires and the tap
                            // is dropped, apart from clearing benchTouch.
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

                    } else if (playerTouched) {

                        // Drop targets are tested bench first, then reserves, then pitch; the
                        // first rect that contains the point wins.
                        if(benchAdded) {
                            for (int i = 11; i < 18; i++) {

                                if (benchRects[i - 11].contains(dragX, dragY)) {

                                swapPlayers(on1, i);

                                return true;
                                }
                            }
                            for (int i = 18; i < 23; i++) {

                                if (benchRects[i - 11].contains(dragX, dragY)) {

                                    swapPlayers(on1, i);

                                    return true;
                                }
                            }
                        }


                        for (int i = 0; i < 11; i++) {

                            if (cardRects[i].contains(dragX, dragY)) {

                                // Dropping a pitch card back on its own slot comes here with on1
                                // == i: squad[on1] is null after the move, so the swap copies that
                                // null onto itself and then writes saved back, which restores the
                                // card.
                                swapPlayers(on1,i);

                                return true;

                            }


                        }

                        // Lifted outside every slot: the card returns to where it started, with no
                        // substitution counted.
                        squad[on1] = saved;

                        getChemistryandRating();

                        chemDifference = 0;

                        playerTouched = false;
                        dragging = false;

                        invalidate();

                    }else {

                        // A tap that touched neither a card nor a panel toggle flips every card
                        // between front and back, and keeps playerSelect in step when it exists.
                        front = !front;

                        if(playerSelect != null)playerSelect.front = front;

                        invalidate();
                    }
                    break;
            }

            return true;
        } else return false;
    }


    /**
     * pickedIndex is the slot the dragged player (saved) came from, and oIndex the drop slot. Both
     * are squad indexes; anything at 11 or above is off the pitch.
     */
    void swapPlayers(int pickedIndex, int oIndex) {




        // A move to an empty slot is refused whenever either slot is off the pitch; only
        // pitch-to-pitch moves may land on an empty slot, and in that case squad[oIndex] is never
        // dereferenced below.
        if (squad[oIndex] == null && (pickedIndex >= 11 || oIndex >= 11)) {

            squad[pickedIndex] = saved;

            getChemistryandRating();

            chemDifference = 0;

            playerTouched = false;
            dragging = false;

            invalidate();

            return;
        }




                // Refused only when no subs remain, one slot is on the pitch and the other off it,
                // and the player who would arrive on the pitch is not in initialIds while the one
                // leaving is. Bench-to-bench or pitch-to-pitch moves always pass, and so do swaps
                // that return an initial player to the pitch.
                if ( subsLeft <= 0 && (pickedIndex >= 11 || oIndex >= 11) && (pickedIndex < 11 || oIndex < 11) && (contains(initialIds,squad[oIndex].id) || contains(initialIds,saved.id)) &&
                        (pickedIndex >= 11 || !contains(initialIds,squad[oIndex].id)) && (oIndex >= 11 || !contains(initialIds,saved.id))) {


                    Toast.makeText(mcontext, "YOU ARE OUT OF SUBS", Toast.LENGTH_SHORT).show();


                    squad[pickedIndex] = saved;

                    getChemistryandRating();

                    chemDifference = 0;

                    playerTouched = false;
                    dragging = false;

                    invalidate();




                }else {
                    // Each year is swapped along with its player. The arriving player takes
                    // saved.year rather than the origin slot's years entry.
                    squad[pickedIndex] = squad[oIndex];
                    years[pickedIndex] = years[oIndex];
                    squad[oIndex] = saved;
                    years[oIndex] = saved.year;

                    getChemistryandRating();

                    chemDifference = 0;

                    playerTouched = false;
                    dragging = false;

                    invalidate();

                    // Recounted from the pitch alone. For example, with numOfSubs 5 and two pitch
                    // players whose ids are not in initialIds, subsLeft becomes 3 and the "3 SUBS
                    // REMAINING" toast is shown.
                    subsLeft = numOfSubs;

                    for(int i=0;i<11;i++){

                        if(squad[i] != null && !contains(initialIds, squad[i].id)){

                            subsLeft--;
                        }

                    }

                    // The count is announced after every completed swap, including moves that
                    // don't change it.
                    if(subsLeft == 1){
                        Toast.makeText(mcontext, "YOU HAVE 1 SUB REMAINING", Toast.LENGTH_SHORT).show();
                    }
                    else if(subsLeft == 0){
                        Toast.makeText(mcontext, "YOU HAVE NO SUBS REMAINING", Toast.LENGTH_SHORT).show();
                    }
                    else Toast.makeText(mcontext, "YOU HAVE " + subsLeft + " SUBS REMAINING", Toast.LENGTH_SHORT).show();
                }






    }

    /**
     * Linear scan of the whole array; returns on the first matching id.
     */
    static boolean contains(final int[] arr, final int key) {
        for (int value : arr) {
            if (value == key) {
                return true;
            }
        }
        return false;
    }

}
