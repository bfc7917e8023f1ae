/*
 * Handles touches on a squad screen where cards are inspected rather than moved. A tap on a pitch,
 * bench or reserve card shows that player in playerSelect, and a tap on the bench or reserves
 * toggle opens or closes that panel. ACTION_DOWN records the pressed slot in on1 and the start
 * point, ACTION_MOVE only marks whether the finger has drifted, and ACTION_UP acts only if the
 * release lands on the pressed slot. When the player is the master reward of any SBC in the
 * database, the detail view also offers a button that opens those SBCs. Touches are refused while
 * either formation animation runs.
 */
package developers.nicotom.ntfut23.squadviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.activities.SbcMenuTwoActivity;
import developers.nicotom.ntfut23.activities.SbcSquadActivity;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;

import java.util.ArrayList;
import java.util.List;

public class NewCardsSquadView extends SquadView {

    /**
     * Fetched from MyApplication only in the AttributeSet constructor and queried on each tap that
     * opens a player's details.
     */
    SbcDatabase sbcDb;

    /**
     * True once the finger has strayed more than mwidth/150 px from the down point, e.g. over 7.2
     * px at a width of 1080. A drifted gesture that ends on its own slot still consumes the
     * release but shows no details.
     */
    boolean moved = false;

    /**
     * Down position of the current gesture, the origin for the drift test in ACTION_MOVE.
     */
    int downX,downY;

    public NewCardsSquadView(Context context) {
        super(context);
    }

    public NewCardsSquadView(Context context, AttributeSet attrs) {
        super(context,attrs);
        sbcDb = MyApplication.getSbcDb();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while a formation animation runs tells Android this view did not consume
        // the event.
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
                    // Slots 0-10 are pitch cards in cardRects, 11-17 are bench cards at
                    // benchRects[0..6] and 18-22 are reserve cards at benchRects[7..11]. This loop
                    // has no break, so if bench rectangles overlapped the last match would win.
                    if (inBench(dragY)) {
                        for (int i = 11; i < 18; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                playerTouched = true;
                                on1 = i;
                            }
                        }
                    } else if (inReserves(dragY)) {
                        for (int i = 18; i < 23; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                playerTouched = true;
                                on1 = i;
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
                                break;
                            }
                        }
                        // In landscape with newChemistry set, a press on the left strip narrower
                        // than 1.3/9.5 of the width (about 131 px at 960 px) returns false, so
                        // this view receives no further events of that gesture.
                        if (dragX < mwidth * 1.3 / 9.5 && landscape && newChemistry)
                            return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Euclidean drift from the down point, scaled by 150 and compared with the
                    // width, so the threshold grows with the view size.
                    if (Math.sqrt(Math.pow(dragX - downX, 2) + Math.pow(dragY - downY, 2)) * 150 > mwidth)
                        moved = true;
                    break;
                case MotionEvent.ACTION_UP:
                    inBench = false;
                    // The toggle acts only when the finger is lifted still inside benchRect and
                    // benchAnimator is idle. A closed bench (height 0) opens and an open one
                    // closes; otherwise the flag is just cleared.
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
                        // Reserves follow the same rule with the same benchAnimator, so a bench
                        // animation in progress also blocks the reserves toggle.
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
                        // A card tap counts only when the release falls in the rectangle of the
                        // slot pressed on ACTION_DOWN (i == on1). Releasing on a different slot
                        // falls through to the front flip below.
                        if (playerTouched) {
                            for (int i = 11; i < 18; i++)
                                if (benchRects[i - 11].contains(dragX, dragY) && i == on1) {
                                    // Empty slots and drifted gestures consume the release without
                                    // opening anything.
                                    if(!moved && squad[i] != null) {
                                        playerSelect.setPlayer(squad[on1]);
                                        playerSelect.setVisibility(View.VISIBLE);
                                        // Looks up SBCs whose master reward id equals this
                                        // player's id; the button action below captures this list.
                                        List<SbcEntity> list = sbcDb.sbcDao().findByMasterReward(squad[on1].id);
                                        // With no matching SBC, the else branch passes a null
                                        // label, a null icon and an empty action for slot 3, so no
                                        // SBC button is configured.
                                        if(list.size() != 0){
                                            // Action slot 3 becomes an SBC button. With several
                                            // matches it opens SbcMenuTwoActivity with every SBC
                                            // id in the "ids" extra; with exactly one it opens
                                            // SbcSquadActivity with that id in "id".
                                            playerSelect.setListener(3, "Go To SBC", "sbc_icon", view -> {
                                                if (list.size() > 1) {
                                                    Intent intent = new Intent(mcontext, SbcMenuTwoActivity.class);
                                                    ArrayList<Integer> ids = new ArrayList<>();
                                                    for (SbcEntity sbc : list) {
                                                        ids.add(sbc.id);
                                                    }
                                                    intent.putExtra("ids", ids);
                                                    mcontext.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                                                    intent.putExtra("id", list.get(0).id);
                                                    mcontext.startActivity(intent);
                                                }
                                            });
                                            return true;
                                        }
                                        else playerSelect.setListener(3, null, null, view -> {});
                                    }
                                    return true;
                                }
                            // Same handling for reserve slots 18-22, whose rectangles are
                            // benchRects[7..11].
                            for (int i = 18; i < 23; i++)
                                if (benchRects[i - 11].contains(dragX, dragY) && i == on1) {
                                    if(!moved && squad[i] != null) {
                                        playerSelect.setPlayer(squad[on1]);
                                        playerSelect.setVisibility(View.VISIBLE);
                                        List<SbcEntity> list = sbcDb.sbcDao().findByMasterReward(squad[on1].id);
                                        if(list.size() != 0){
                                            playerSelect.setListener(3, "Go To SBC", "sbc_icon", view -> {
                                                if (list.size() > 1) {
                                                    Intent intent = new Intent(mcontext, SbcMenuTwoActivity.class);
                                                    ArrayList<Integer> ids = new ArrayList<>();
                                                    for (SbcEntity sbc : list) {
                                                        ids.add(sbc.id);
                                                    }
                                                    intent.putExtra("ids", ids);
                                                    mcontext.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                                                    intent.putExtra("id", list.get(0).id);
                                                    mcontext.startActivity(intent);
                                                }
                                            });
                                            return true;
                                        }
                                        else playerSelect.setListener(3, null, null, view -> {});
                                    }
                                    return true;
                                }
                            // Same handling for the eleven pitch slots, tested against cardRects.
                            for (int i = 0; i < 11; i++)
                                if (cardRects[i].contains(dragX, dragY) && i == on1) {
                                    if(!moved && squad[i] != null) {
                                        playerSelect.setPlayer(squad[on1]);
                                        playerSelect.setVisibility(View.VISIBLE);
                                        List<SbcEntity> list = sbcDb.sbcDao().findByMasterReward(squad[on1].id);
                                        if(list.size() != 0){
                                            playerSelect.setListener(3, "Go To SBC", "sbc_icon", view -> {
                                                if (list.size() > 1) {
                                                    Intent intent = new Intent(mcontext, SbcMenuTwoActivity.class);
                                                    ArrayList<Integer> ids = new ArrayList<>();
                                                    for (SbcEntity sbc : list) {
                                                        ids.add(sbc.id);
                                                    }
                                                    intent.putExtra("ids", ids);
                                                    mcontext.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                                                    intent.putExtra("id", list.get(0).id);
                                                    mcontext.startActivity(intent);
                                                }
                                            });
                                            return true;
                                        }
                                        else playerSelect.setListener(3, null, null, view -> {});
                                    }
                                    return true;
                                }
                        }
                        // Reached when no card was pressed or the release missed the pressed slot:
                        // the front flag flips and the view redraws.
                        front = !front;
                        invalidate();
                    }
                    break;
            }
            return true;
        }
        return false;
    }
}
