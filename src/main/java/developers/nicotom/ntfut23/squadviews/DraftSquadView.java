/*
 * A draft-mode squad screen that fills its slots from five-card pick offers drawn from one of two
 * player databases. Users drag cards between 11 pitch slots (0–10), 7 bench slots (11–17) and 5
 * reserve slots (18–22). Touch handling shares state with the SquadView superclass (squad, on1,
 * saved, dragging, playerTouched) across down, move and up events. A down on a filled card starts
 * a drag; a down on an empty card records positionOn, and an up on that same slot opens a pick
 * offer. setDatabase must run before any pick is requested, and finishDraft ends the flow by
 * storing best scores and sliding summary and rewards views in on timed delays.
 */
package developers.nicotom.ntfut23.squadviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.DraftRewardsView;
import developers.nicotom.ntfut23.DraftSummaryView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.DraftActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class DraftSquadView extends SquadView {
    /**
     * Index of the empty slot last touched down; touchUpOnCard opens picks only when the finger
     * lifts on this same index, and the value is passed on to draftPicksView. It starts at 0.
     */
    int positionOn;
    PlayerDatabase db;
    /**
     * Set by finishDraft; once true, onTouchEvent returns false for every event, so the squad can
     * no longer be edited.
     */
    boolean submitted = false;
    /**
     * Blocks all touch handling in the same way as submitted, but is set from outside this class.
     */
    public boolean locked = false;
    Random rand = new Random();
    DraftRewardsView rewardsView;
    DraftSummaryView summaryView;
    /**
     * Selects the database in setDatabase, the pick generator in touchUpOnCard, and the analytics
     * event and best-score keys in finishDraft.
     */
    public boolean retro = false;
    public KonfettiView confetti;
    FirebaseAnalytics fba;
    /**
     * Does none of the draft setup done by the two-argument constructor: no bench, chemistry bar
     * or draft flags, and fba stays unset.
     */
    public DraftSquadView(Context context)
    {
        super(context);
    }
    /**
     * Used on inflation: enables the bench and chemistry bar, marks the squad as a draft, computes
     * initial chemistry and rating, and gets the analytics instance finishDraft logs to.
     */
    public DraftSquadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBench(true);
        setChemBar(true);
        draft = true;
        draftCardBacks = true;
        getChemistryandRating();
        fba = FirebaseAnalytics.getInstance(context);
    }
    /**
     * Must be called before any picks are generated, since both generators read db. The first
     * offer asks for "FREE", which matches no position case and so takes the default branch of
     * either generator.
     */
    public void setDatabase(boolean retro)
    {
        this.retro = retro;
        if(retro) {
            db = MyApplication.getRetroPlayersDb();
            draftPicksView.draftPicks = getRetroDraftPick("FREE");
        }
        else {
            db = MyApplication.get23PlayersDb();
            draftPicksView.draftPicks = getDraftPick("FREE");
        }
        draftPicksView.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    /**
     * Returning false while a formation animation runs or the draft is submitted or locked leaves
     * the event unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (formationAnim1.isRunning() || formationAnim2.isRunning() || submitted || locked)
            return false;
        // Compared against the plain action constants, so pointer-down and pointer-up events carry
        // index bits and fall through to the default branch.
        int actionMasked = event.getAction();
        dragX = (int) event.getX();
        dragY = (int) event.getY();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // Bench slots 11–17 map to benchRects[0..6] and reserve slots 18–22 to
                // benchRects[7..11]; slot 20, for example, uses benchRects[9].
                if (inBench(dragY)) {
                    for (int i = 11; i < 18; i++) {
                        if (benchRects[i - 11].contains(dragX, dragY)) {
                            touchDownOnCard(i);
                            break;
                        }
                    }
                } else if (inReserves(dragY)) {
                    for (int i = 18; i < 23; i++) {
                        if (benchRects[i - 11].contains(dragX, dragY)) {
                            touchDownOnCard(i);
                            break;
                        }
                    }

                } else if (benchRect.contains(dragX, dragY)) {
                    benchTouch = true;
                } else if (reservesRect.contains(dragX, dragY)) {
                    reservesTouch = true;
                } else {
                    // Falls back to the 11 pitch slots when the touch is on neither panel nor
                    // header.
                    for (int i = 0; i < 11; i++) {
                        if (cardRects[i].contains(dragX, dragY)) {
                            touchDownOnCard(i);
                            break;
                        }
                    }
                    // In landscape with new chemistry, touches on the left strip are not consumed
                    if (dragX < (mwidth * 1.26 / 9.52) && landscape && newChemistry)
                    {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events matter only after a down on a filled card, which sets both flags.
                if (playerTouched && dragging) {
                    // The dragged card's slot is emptied for the whole drag so chemistry previews
                    // see it gone; saved holds the card for restoring or swapping.
                    squad[on1] = null;
                    if (benchAdded) {
                        // A nonzero benchHeight means the bench panel is open.
                        if (benchHeight != 0) {
                            if (inBench(dragY) || benchRect.contains(dragX, dragY))
                                inBench = true;

                            boolean add = false;
                            for (int i = 11; i < 18; i++) {
                                if (benchRects[i - 11].contains(dragX, dragY)) {
                                    // Previews chemistry as if the card were dropped on slot i;
                                    // breaking out here skips the reset at the end of this case,
                                    // so the preview stays visible.
                                    checkChemistry(i);
                                    add = true;
                                    break;
                                }
                            }
                            if (add) {
                                break;
                            }

                            // Once the drag has entered the bench, leaving above the header, or
                            // above its bottom and to its right, closes the panel again, unless an
                            // open or close animation is already running.
                            if (((dragY < benchRect.bottom && dragX > benchRect.right) ||
                                    dragY < benchRect.top) &&
                                    !benchAnimator.isRunning() && inBench) {
                                closeBench();
                                inBench = false;
                                break;
                            }
                        } else if (reserveHeight == 0 && benchRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {
                            openBench();
                            inBench = true;
                            break;
                        }
                        // Mirrors the bench logic for reserves, except that the exit condition is
                        // to the left of the reserves header rather than to the right.
                        if (reserveHeight != 0) {
                            if (inReserves(dragY) || reservesRect.contains(dragX, dragY))
                                inBench = true;

                            boolean add = false;
                            for (int i = 18; i < 23; i++) {
                                if (benchRects[i - 11].contains(dragX, dragY)) {
                                    checkChemistry(i);
                                    add = true;
                                    break;
                                }
                            }
                            if (add) {
                                break;
                            }

                            if (((dragY < reservesRect.bottom && dragX < reservesRect.left) ||
                                    dragY < reservesRect.top) &&
                                    !benchAnimator.isRunning() && inBench) {
                                closeReserves();
                                inBench = false;
                                break;
                            }

                        } else if (benchHeight == 0 && reservesRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {
                            openReserves();
                            inBench = true;
                            break;
                        }
                    }
                    // With no panel slot hit, pitch slots are checked for a chemistry preview.
                    boolean add = false;
                    for (int i = 0; i < 11; i++) {
                        if (cardRects[i].contains(dragX, dragY)) {
                            checkChemistry(i);
                            add = true;
                            break;
                        }
                    }
                    if (add) {
                        break;
                    }

                    // Hovering over no slot clears the preview and redraws with the dragged card
                    // absent.
                    invalidate();
                    chemDifference = 0;
                    checking = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Every lift clears the rating bar's chemistry difference left by previews during
                // the drag.
                ratingBar.chemDifference = 0;
                ratingBar.invalidate();
                inBench = false;
                // A header press toggles its panel only if the lift is still inside the header and
                // no panel animation is running.
                if (benchTouch) {
                    if (benchRect.contains(dragX, dragY)) {
                        if (benchHeight == 0 && !benchAnimator.isRunning()) {
                            openBench();
                            benchTouch = false;
                            break;
                        } else if (!benchAnimator.isRunning()) {
                            closeBench();
                            benchTouch = false;
                            break;
                        }
                    }
                    // The flag is cleared even when no toggle happened, for example when the
                    // finger slid off the header.
                    benchTouch = false;
                }
                else if(reservesTouch)
                {
                    if(reservesRect.contains(dragX,dragY))
                    {
                        if(reserveHeight == 0 && !benchAnimator.isRunning())
                        {
                            openReserves();
                            reservesTouch = false;
                            break;
                        }
                        else if(!benchAnimator.isRunning())
                        {
                            closeReserves();
                            reservesTouch = false;
                            break;
                        }
                    }
                    reservesTouch = false;
                } else if (playerTouched) {
                    playerTouched = false;
                    boolean touched = false;
                    // Panel slots are checked for drops only when the bench has been added; pitch
                    // slots are always checked after them.
                    if (benchAdded) {
                        for (int i = 11; i < 18; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                touchUpOnCard(i);
                                touched = true;
                                break;
                            }
                        }
                        if (touched) {
                            break;
                        }
                        for (int i = 18; i < 23; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                touchUpOnCard(i);
                                touched = true;
                                break;
                            }
                        }
                        if (touched) {
                            break;
                        }
                    }

                    for (int i = 0; i < 11; i++) {
                        if (cardRects[i].contains(dragX, dragY)) {
                            touchUpOnCard(i);
                            touched = true;
                            break;
                        }
                    }

                    if (touched) {
                        break;
                    }

                    // Dropped outside every slot: the saved card returns to the slot it came from.
                    if (dragging) {
                        squad[on1] = saved;
                        getChemistryandRating();
                        checking = -1;
                        dragging = false;
                        invalidate();
                    }

                } else {
                    front = !front;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the dragged card to the slot it came from.
                ratingBar.chemDifference = 0;
                ratingBar.invalidate();
                playerTouched = false;
                if (dragging) {
                    squad[on1] = saved;
                    getChemistryandRating();
                    checking = -1;
                    dragging = false;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * The score is rating + chemBonus under new chemistry and rating + chemistry otherwise. It is
     * kept separately for each of the four retro × chemistry combinations and stored only if it
     * beats that combination's best; for example, rating 85 with chemBonus 12 gives 97, which
     * replaces a stored 95.
     */
    public void finishDraft()
    {
        // Set first so touches are ignored while the summary sequence plays.
        submitted = true;
        Bundle bundle = new Bundle();
        if(retro) {
            fba.logEvent("RetroDraftCompleted", bundle);
            if (newChemistry) {
                if (rating + chemBonus > tinydb.getBestRetroNewDraft())
                    tinydb.putBestRetroNewDraft(rating + chemBonus);
            } else {
                if (rating + chemistry > tinydb.getBestRetroDraft())
                    tinydb.putBestRetroDraft(rating + chemistry);
            }
        }
        else {
            fba.logEvent("draftCompleted", bundle);
            if (newChemistry) {
                if (rating + chemBonus > tinydb.getBestNewDraft())
                    tinydb.putBestNewDraft(rating + chemBonus);
            } else {
                if (rating + chemistry > tinydb.getBestDraft())
                    tinydb.putBestDraft(rating + chemistry);
            }
        }
        // rewardsView and summaryView must have been passed in through their setters before this
        // runs, since both are used here without checks.
        rewardsView.newChem = newChemistry;
        summaryView.newChem = newChemistry;
        summaryView.setValues(this);
        summaryView.setVisibility(VISIBLE);
        Appodeal.hide((Activity)mcontext, 4);
        // Rewards start one view-width to the right, off screen. After 4000 ms both views slide
        // left by mwidth over 500 ms, so the summary leaves as the rewards view arrives.
        rewardsView.setX(mwidth);
        invalidate();
        // The no-argument Handler binds to the calling thread's looper, so the delayed steps run
        // on the same thread that called finishDraft.
        Handler handler = new Handler();
        handler.postDelayed(() ->{
            summaryView.animate().translationXBy(-mwidth).setDuration(500);
            rewardsView.animate().translationXBy(-mwidth).setDuration(500);
            rewardsView.setVisibility(VISIBLE);
        }, 4000);
        // Rewards values are filled at 4500 ms, about when the slide ends, and the activity's
        // Rewardedad runs at 7500 ms; mcontext must be a DraftActivity for that cast.
        handler.postDelayed(() -> rewardsView.setValues(this), 4500);
        handler.postDelayed(() ->((DraftActivity)mcontext).Rewardedad(), 7500);
    }
    /**
     * Resolves a lift on slot index: it drops the dragged card, or, if no drag is active, opens a
     * pick offer for the empty slot that was pressed.
     */
    private void touchUpOnCard(int index)
    {
        if(dragging) {
            //Swap the dragged card with the card it was dropped on
            if (squad[index] != null) {
                on2 = index;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                chemDifference = 0;
                checking = -1;
                dragging = false;
                invalidate();
            } else {
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                checking = -1;
                dragging = false;
                invalidate();
            }
        }
        else if(positionOn == index)
        {
            if(retro)
                draftPicksView.draftPicks = getRetroDraftPick(ListsAndArrays.draftList[formation][index]);
            else
                draftPicksView.draftPicks = getDraftPick(ListsAndArrays.draftList[formation][index]);
            draftPicksView.positionOn = positionOn;
            draftPicksView.show();
        }
    }
    /**
     * Called on ACTION_DOWN: a filled slot starts a drag from it, while an empty one is remembered
     * in positionOn so touchUpOnCard can tell a tap on that slot.
     */
    private void touchDownOnCard(int index)
    {
        playerTouched = true;
        if(squad[index] != null) {
            on1 = index;
            saved = squad[on1];
            dragging = true;
        }
        else
            positionOn = index;
    }
    /**
     * GOLDS is true with chance 1/4. nextInt(22) sets range: 0 gives 3 (1/22), 1 gives 2 (1/22),
     * 2–6 give 1 (5/22), and 7–21 give 0 (15/22). The first pick (pickOn 0) overrides both, with
     * GOLDS at 1/2 and range 0.
     */
    public Player[] getDraftPick(String position)
    {
        boolean GOLDS = rand.nextInt(4) == 0;
        int range;
        switch(rand.nextInt(22))
        {
            case 0:
                range = 3;
                break;
            case 1:
                range = 2;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                range = 1;
                break;
            default:
                range = 0;
                break;
        }
        if(pickOn == 0) {
            GOLDS = rand.nextInt(2) == 0;
            range = 0;
        }
        // Every branch queries ratings 75 to 99 for the listed positions with the GOLDS flag, then
        // sorts with playerComparator. Left and right wide positions, full backs with wing backs
        // and wingers with forwards share a query, and DEF, MID and ATT cover whole lines.
        List<PlayerEntity> all;
        switch (position)
        {
            case "GK":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"GK"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "CB":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"CB"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "LWB":
            case "LB":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"LB", "LWB"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "RWB":
            case "RB":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"RB", "RWB"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "CM":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"CM"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "CAM":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"CAM"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "LM":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"LM"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "RM":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"RM"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "CDM":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"CDM"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "LW":
            case "LF":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"LW", "LF"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "RW":
            case "RF":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"RW", "RF"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "CF":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"CF"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "ST":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"ST"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "DEF":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"LWB", "RWB", "LB", "RB", "CB"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "MID":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"CDM", "CM", "CAM", "LM", "RM"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            case "ATT":
                all = db.playerDao().draftSelection23(75, 99, new String[]{"RW", "RF", "LW", "LF", "ST", "CF"}, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                break;
            default:
                all = db.playerDao().draftSelectionFree23(75, 99, GOLDS);
                Collections.sort(all, PlayerEntity.playerComparator);
                System.out.println("FIND ME " + range + " " + all.size());
                break;
        }
        // range chooses one quarter of the sorted list by integer division; with 200 players and
        // range 1 this is indices 50 up to 100, exclusive. That quarter must be non-empty, since
        // nextInt(0) throws.
        List<PlayerEntity> players = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
        int picks = 0;
        Player[] draftPicks = new Player[5];
        // When GOLDS is false, players from the two listed leagues are rejected, but only 200
        // times in total; after that they are accepted like any other.
        int tolerance = 200;
        main:
        while (picks < 5) {
            PlayerEntity p = players.get(rand.nextInt(players.size()));
            // Skip these leagues, but only a limited number of times
            if(!GOLDS && (p.league == 2118 || p.league == 1002118) && tolerance > 0)
            {
                tolerance--;
                continue;
            }
            // Skips anyone whose fullName already sits in any of the 23 slots or among earlier
            // picks. The loop only ends after five distinct names, so the slice must hold at least
            // five eligible names.
            for (int i = 0; i < 23; i++) {
                if (squad[i] != null && squad[i].fullName.equals(p.fullName)) {
                    continue main;
                }
            }
            for (int i = 0; i < picks; i++) {
                if (draftPicks[i].fullName.equals(p.fullName)) {
                    continue main;
                }
            }
            draftPicks[picks] = new Player(p);
            // Each pick carries a chemistry-mode flag set to the opposite of newChemistry.
            draftPicks[picks].oldChem = !newChemistry;
            picks++;
        }
        return draftPicks;
    }

    /**
     * GOLDS is true with chance 1/7. nextInt(12) sets range: 0 gives 3, 1 gives 2, 2–3 give 1, and
     * 4–11 give 0. The first pick forces GOLDS true and range 0.
     */
    public Player[] getRetroDraftPick(String position)
    {
        boolean GOLDS = rand.nextInt(7) == 6;
        int range;
        switch(rand.nextInt(12))
        {
            case 0:
                range = 3;
                break;
            case 1:
                range = 2;
                break;
            case 2:
            case 3:
                range = 1;
                break;
            default:
                range = 0;
                break;
        }
        if(pickOn == 0) {
            GOLDS = true;
            range = 0;
        }
        List<PlayerEntity> all;
        // Retro groups differ from the current ones: CAM also draws CF, CF draws CAM and ST, and
        // ST draws CF. These queries take no GOLDS flag.
        switch (position)
        {
            case "GK":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"GK"});
                Collections.sort(all, PlayerEntity.playerComparator);
                // Each position branch keeps the quarter chosen by range, the same way
                // getDraftPick slices, so that quarter must hold at least five distinct eligible
                // names.
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "CB":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CB"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "LWB":
            case "LB":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LB", "LWB"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "RWB":
            case "RB":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RB", "RWB"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "CM":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CM"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "CAM":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CAM", "CF"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "LM":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LM"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "RM":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RM"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "CDM":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CDM"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "LW":
            case "LF":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LW", "LF"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "RW":
            case "RF":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RW", "RF"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "CF":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CF", "CAM", "ST"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "ST":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"ST", "CF"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "DEF":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LWB", "RWB", "LB", "RB", "CB"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "MID":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CDM", "CM", "CAM", "LM", "RM"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            case "ATT":
                all = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RW", "RF", "LW", "LF", "ST", "CF"});
                Collections.sort(all, PlayerEntity.playerComparator);
                all = all.subList(all.size() * range / 4, all.size() * (range + 1) / 4);
                break;
            default:
                // Free picks use range as a rating band instead of a quarter: 0 gives 87–99, 1
                // gives 85–89, 2 gives 81–86, and 3 gives 75–82. The bands overlap.
                if(range == 0)
                    all = db.playerDao().draftSelectionFreeRetro(87, 99);
                else if(range == 1)
                    all = db.playerDao().draftSelectionFreeRetro(85, 89);
                else if(range == 2)
                    all = db.playerDao().draftSelectionFreeRetro(81, 86);
                else
                    all = db.playerDao().draftSelectionFreeRetro(75, 82);
                break;
        }
        Player[] draftPicks = new Player[5];
        int picks = 0;
        main:
        while (picks < 5) {
            // The list must be non-empty here, since nextInt(0) throws.
            PlayerEntity p = all.get(rand.nextInt(all.size()));
            // Unlike getDraftPick there is no tolerance counter, so when GOLDS is false these two
            // leagues are always rejected and the list must hold five distinct names from other
            // leagues.
            if(!GOLDS && (p.league == 2118 || p.league == 1002118))
                continue;
            for (int i = 0; i < 23; i++) {
                if (squad[i] != null && squad[i].fullName.equals(p.fullName)) {
                    continue main;
                }
            }
            for (int i = 0; i < picks; i++) {
                if (draftPicks[i].fullName.equals(p.fullName)) {
                    continue main;
                }
            }
            draftPicks[picks] = new Player(p);
            draftPicks[picks].oldChem = !newChemistry;
            picks++;
        }
        return draftPicks;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A submit button drawn from scratch: a black rounded border one dp wide, a fill and text
     * colour that change while pressed, the label, and a check icon to its right.
     */
    public static class SubmitButton extends BasicView {
        public SubmitButton(Context context)
        {
            super(context);
        }
        public SubmitButton(Context context, AttributeSet set)
        {
            super(context, set);
        }
        public boolean submitted = false;
        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(black);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 5, dp * 5, paint);
            paint.setColor(down ? blue4 : white);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 5, dp * 5, paint);
            paint.setColor(down ? blue0 : black);
            paint.setTextSize(mheight / 3);
            // The label's right edge sits at 19/30 of the width, and the baseline at mid-height
            // plus a third of the text size, which centres the text vertically.
            canvas.drawText("Submit", 19 * mwidth / 30 - paint.measureText("Submit"), mheight / 2 + paint.getTextSize() / 3, paint);
            Drawable check = ContextCompat.getDrawable(mcontext, R.drawable.check_small);
            // The icon spans 21/30 to 27/30 of the width and is as tall as it is wide, centred on
            // mid-height; at width 300 that is x 210–270 and mheight/2 ± 30.
            check.setBounds(mwidth * 21 / 30, mheight / 2 - mwidth * 3 / 30, mwidth * 27 / 30, mheight / 2 + mwidth * 3 / 30);
            check.draw(canvas);
        }
    }
    /**
     * Must be called before finishDraft, which positions, animates and fills this view.
     */
    public void setRewardsViews(DraftRewardsView rewardsView)
    {
        this.rewardsView = rewardsView;
    }
    /**
     * Must be called before finishDraft, which fills this view from the squad and shows it.
     */
    public void setSummaryViews(DraftSummaryView summaryView)
    {
        this.summaryView = summaryView;
    }
}
