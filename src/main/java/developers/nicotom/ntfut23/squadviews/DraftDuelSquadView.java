/*
 * A draft-duel squad board that turns touches into slot presses, drags, swaps and bench or reserve
 * panel toggles, and builds five-player draft picks from the player database for empty slots.
 * setDatabase must run before any pick is built, because it chooses db and sets whose turn it is.
 * Swaps and opened picks are sent through FirebaseDraftDuel.uploadDuelData, and myTurnPosition
 * decides whether a pick may be opened. finishDraft needs setRewardsViews and setSummaryViews to
 * have run first: it stores best scores, shows the summary, slides the rewards view in on a timer
 * and then asks the activity for a rewarded ad.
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.DraftRewardsView;
import developers.nicotom.ntfut23.DraftSummaryView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.DraftDuelActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.firebase.FirebaseDraftDuel;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Slot indexes are shared with squad and years: 0-10 are the pitch cards in cardRects, 11-17 the
 * bench and 18-22 the reserves. Both bench and reserves are hit-tested through benchRects at index
 * i-11, so reserve slot 18 uses benchRects[7].
 */
public class DraftDuelSquadView extends SquadView {

    public SeeOpponentsTeamButton seeOpponentsTeamButton;
    /**
     * When true, onTouchEvent returns false at once, so no slot, drag or panel reacts until it is
     * cleared.
     */
    public boolean locked = false;
    Random rand = new Random();
    /**
     * Blocks touch handling in the same way as locked.
     */
    boolean submitted = false;
    public PlayerDatabase db;
    public KonfettiView confetti;
    /**
     * Chooses the retro database in setDatabase, getRetroDraftPick over getDraftPick when a pick
     * opens, and the retro best-score records in finishDraft.
     */
    public boolean retro = false;

    /**
     * Empty slot recorded on the last touch-down; touchUpOnCard opens a pick only if the finger is
     * lifted over this same slot.
     */
    int positionOn;
    FirebaseAnalytics fba;

    public DraftDuelSquadView(Context context){super(context);}

    /**
     * Turns on the bench and chemistry bar and the draft flags, then computes chemistry and rating
     * once so the bar has values before the first draw.
     */
    public DraftDuelSquadView(final Context context, AttributeSet attrs){
        super(context,attrs);
        setBench(true);
        setChemBar(true);
        draft = true;
        draftCardBacks = true;
        getChemistryandRating();
        fba = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Must be called before the first pick is requested, since getDraftPick and getRetroDraftPick
     * query db.
     */
    public void setDatabase(boolean retrodraft){
        retro = retrodraft;
        if(retrodraft)db = MyApplication.getRetroPlayersDb();
        else db = MyApplication.get23PlayersDb();
        // The home player starts with both the draft and positioning turns; the other player
        // starts with neither.
        if(tinydb.getIsHomePlayer()){
            myTurnDraft = true;
            myTurnPosition = true;
        }else{
            myTurnDraft = false;
            myTurnPosition = false;
        }
    }

    DraftRewardsView rewardsView;
    DraftSummaryView summaryView;

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    /**
     * Returns false while either formation animation runs, after submission or while locked, so
     * the event is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        if(!formationAnim1.isRunning() && !formationAnim2.isRunning() && !submitted && !locked){
            final int action = event.getAction();
            dragX = ((int) event.getX());
            dragY = ((int) event.getY());
            int i;
            switch (action){
                case MotionEvent.ACTION_DOWN:
                    // Bench and reserve strips are tested before the pitch cards. A press inside a
                    // strip that misses every card is still consumed, so it never reaches the
                    // pitch loop.
                    if(inBench(dragY)){
                        for(i=11;i<18;i++)
                            if(benchRects[i-11].contains(dragX, dragY)){
                                touchDownOnCard(i);
                                return true;
                            }
                        return true;
                    }
                    if(inReserves(dragY)){
                        // Reserve slots 18-22 map to benchRects[7..11] through the same i-11
                        // offset.
                        for(i=18;i<23;i++)
                            if(benchRects[i-11].contains(dragX, dragY)){
                                touchDownOnCard(i);
                                return true;
                            }
                        return true;
                    }
                    // Pressing the bench toggle only marks it; the panel opens or closes on
                    // ACTION_UP, and only if the finger is still inside the toggle.
                    if(benchRect.contains(dragX, dragY)){
                        //user touched bench image
                        benchTouch = true;
                        return true;
                    }
                    if(reservesRect.contains(dragX, dragY)){
                        //user touched reserves image
                        reservesTouch = true;
                        return true;
                    }
                    // break rather than return lets the landscape check below run even after a
                    // card was hit.
                    for(i = 0; i < 11; i++) {
                        if(cardRects[i].contains(dragX, dragY)){
                            touchDownOnCard(i);
                            break;
                        }
                    }
                    // In landscape with newChemistry, a press in the left strip is left
                    // unconsumed. The cut is 1.26/9.52 of the width, about 13%, so with mwidth 952
                    // any x below 126 counts.
                    if(dragX < mwidth * 1.26/9.52 && landscape){
                        if(newChemistry){
                            return false;
                        }
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:

                    // The dragged card's origin slot is emptied so the card is not also shown
                    // there; saved keeps it, and UP or CANCEL put it back.
                    if(playerTouched && dragging){
                        squad[on1] = null;
                        if(benchAdded){
                            // A nonzero benchHeight means the bench panel is open.
                            if (benchHeight != 0) {
                                // inBench latches once the finger enters the bench area. The bench
                                // then closes only when the finger leaves above the panel's top,
                                // or above its bottom and to the right of its right edge, and no
                                // panel animation is running.
                                if(inBench(dragY) || benchRect.contains(dragX,dragY))inBench = true;
                                for (i=11;i<18;i++)
                                    if (benchRects[i-11].contains(dragX, dragY)) {
                                        checkChemistry(i);
                                        return true;
                                    }
                                if(((dragY < benchRect.bottom) && (dragX > benchRect.right) || (dragY < benchRect.top)) && !benchAnimator.isRunning() && inBench){
                                    closeBench();
                                    inBench = false;
                                    return true;
                                }
                            }
                            else if(reserveHeight == 0 && benchRect.contains(dragX, dragY) && !benchAnimator.isRunning()){
                                openBench();
                                inBench = true;
                                return true;
                            }
                            if (reserveHeight != 0) {
                                // Reserves mirror the bench logic, except that leaving toward the
                                // left (x below reservesRect.left) closes them.
                                if(inReserves(dragY) || reservesRect.contains(dragX,dragY))inBench = true;
                                for (i=18;i<23;i++)
                                    if (benchRects[i-11].contains(dragX, dragY)) {
                                        checkChemistry(i);
                                        return true;
                                    }
                                if(((dragY < reservesRect.bottom) && (dragX < reservesRect.left) || (dragY < reservesRect.top)) && !benchAnimator.isRunning() && inBench){
                                    closeReserves();
                                    inBench = false;
                                    return true;
                                }

                            }
                            else if(benchHeight == 0 && reservesRect.contains(dragX, dragY) && !benchAnimator.isRunning()){
                                openReserves();
                                inBench = true;
                                return true;
                            }
                        }

                        // Hovering a pitch slot runs checkChemistry for it and stops. Hovering no
                        // slot resets chemDifference and sets checking to -1.
                        for (i = 0; i < 11; i++)
                            if (cardRects[i].contains(dragX, dragY)) {
                                checkChemistry(i);
                                return true;
                            }
                        invalidate();
                        chemDifference = 0;
                        checking = -1;
                    }
                    return true;


                case MotionEvent.ACTION_UP:
                    // Every release clears the rating bar's chemistry preview and the panel latch,
                    // whatever it hit.
                    ratingBar.chemDifference = 0;
                    ratingBar.invalidate();
                    inBench = false;
                    // A bench toggle tap opens the panel when it is closed and closes it when it
                    // is open. A release outside the toggle, or during an animation, only clears
                    // the flag.
                    if(benchTouch){
                        if(benchRect.contains(dragX, dragY)){
                            if(benchHeight == 0 && !benchAnimator.isRunning()){
                                openBench();
                                benchTouch = false;
                                return true;
                            }
                            else if(!benchAnimator.isRunning()){
                                closeBench();
                                benchTouch = false;
                                return true;
                            }
                        }
                        benchTouch = false;
                        return true;
                    }
                    if(reservesTouch){
                        if(reservesRect.contains(dragX, dragY)){
                            if(reserveHeight == 0 && !benchAnimator.isRunning()){
                                openReserves();
                                reservesTouch = false;
                                return true;
                            }
                            else if(!benchAnimator.isRunning()){
                                closeReserves();
                                reservesTouch = false;
                                return true;
                            }

                        }
                        reservesTouch = false;
                        return true;
                    }
                    // Bench and reserve slots are only tried when benchAdded; otherwise only the
                    // eleven pitch cards can take the release.
                    if(playerTouched){
                        playerTouched = false;
                        if(benchAdded){
                            for (i=11;i<18;i++)
                                if (benchRects[i-11].contains(dragX, dragY)) {
                                    touchUpOnCard(i);
                                    return true;
                                }
                            for(i=18;i<23;i++)
                                if (benchRects[i-11].contains(dragX, dragY)) {
                                    touchUpOnCard(i);
                                    return true;
                                }
                        }
                        for (i = 0; i < 11; i++) {//Check card area
                            if (cardRects[i].contains(dragX, dragY)) {
                                touchUpOnCard(i);
                                return true;
                            }
                        }
                        // Released over no slot: the dragged card goes back to its origin and
                        // chemistry is recomputed.
                        if(dragging){
                            squad[on1] = saved;
                            getChemistryandRating();
                            checking = -1;
                            dragging = false;
                            invalidate();
                        }
                        return true;
                    }

                    // A tap that touched no slot or toggle flips front and redraws.
                    front = !front;
                    invalidate();
                    return true;
                // A cancelled gesture clears every touch flag and restores a dragged card exactly
                // as an off-target release does.
                case MotionEvent.ACTION_CANCEL:
                    ratingBar.chemDifference = 0;
                    ratingBar.invalidate();
                    inBench = false;
                    benchTouch = false;
                    reservesTouch = false;
                    playerTouched = false;
                    if(dragging){
                        squad[on1] = saved;
                        getChemistryandRating();
                        chemDifference = 0;
                        checking = -1;
                        dragging = false;
                        invalidate();
                    }
                    return true;
                default:
                    return true;
            }
        }
        else return false;
    }

    /**
     * Score is rating + chemBonus under new chemistry and rating + chemistry otherwise. Each of
     * the four retro/new-chemistry combinations has its own record, and a record is replaced only
     * by a strictly higher score: 85 + 3 = 88 over a stored 87 is saved, while 88 over 88 is not.
     */
    public void finishDraft(){
        Bundle bundle = new Bundle();
        if(retro){
            fba.logEvent("RetroDraftCompleted",bundle);
            if(newChemistry){
                if(rating + chemBonus > tinydb.getBestRetroNewDraft()){
                    tinydb.putBestRetroNewDraft(rating+chemBonus);
                }
            }else{
                if(rating + chemistry > tinydb.getBestRetroDraft()){
                    tinydb.putBestRetroDraft(rating+chemistry);
                }
            }
        }
        else{
            fba.logEvent("draftCompleted",bundle);
            if(newChemistry){
                if(rating + chemBonus > tinydb.getBestNewDraft()){
                    tinydb.putBestNewDraft(rating+chemBonus);
                }
            }else{
                if(rating + chemistry > tinydb.getBestDraft()){
                    tinydb.putBestDraft(rating+chemistry);
                }
            }
        }

        // rewardsView and summaryView must already be set through their setters. mcontext must be
        // a DraftDuelActivity for the later cast.
        rewardsView.newChem = newChemistry;
        // The summary takes its values from this view before it is shown.
        summaryView.newChem = newChemistry;
        summaryView.setValues(this);
        summaryView.setVisibility(VISIBLE);

        // mcontext is cast to Activity here and to DraftDuelActivity below, so this view must be
        // hosted by that activity.
        Appodeal.hide((Activity) mcontext,Appodeal.BANNER);

        // The rewards view starts one view-width to the right, off screen. After 4000 ms both
        // views slide left by mwidth over 500 ms, so the summary leaves and the rewards view lands
        // where the summary was.
        rewardsView.setX(mwidth);
        invalidate();

        // new Handler() binds to the calling thread's Looper, so finishDraft has to run on a
        // thread that has one, normally the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            summaryView.animate().translationXBy(-mwidth).setDuration(500);
            rewardsView.animate().translationXBy(-mwidth).setDuration(500);
            rewardsView.setVisibility(VISIBLE);
        },4000);
        // Rewards values are filled at 4500 ms, when the 500 ms slide that began at 4000 ms ends.
        // The rewarded ad follows at 7500 ms.
        handler.postDelayed(() -> rewardsView.setValues(DraftDuelSquadView.this),4500);
        handler.postDelayed(() -> {
            ((DraftDuelActivity) mcontext).Rewardedad();
        },7500);
    }

    /**
     * A drop onto an empty slot cancels the drag. Because ACTION_MOVE emptied the origin, dragging
     * away and back onto the origin also ends here and simply restores the card.
     */
    private void touchUpOnCard(int index){
        if(dragging){
            if(squad[index] == null){
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                checking = -1;
                dragging = false;
                invalidate();
            }
            else{
                // Drop onto an occupied slot swaps the two cards and their years. The whole squad
                // is then uploaded, with -1 and null for the other arguments.
                on2 = index;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                chemDifference = 0;
                checking = -1;
                dragging = false;
                FirebaseDraftDuel.uploadDuelData(squad,-1,-1,-1,-1,null);
                invalidate();
            }
        }
        else{
            // Without a drag, a pick opens only when the release lands on the same empty slot that
            // was pressed; pressing slot 3 and releasing on slot 5 does nothing.
            if(positionOn == index){
                //Draw Draft Pick View
                if(!myTurnPosition){
                    Toast.makeText(mcontext,"IT IS YOUR OPPONENT'S PICK",Toast.LENGTH_SHORT).show();
                }
                else{
                    // The slot's position string comes from draftList for the current formation
                    // and slot index, and that string chooses the database query.
                    if(retro)draftPicksView.draftPicks = getRetroDraftPick(ListsAndArrays.draftList[formation][index]);
                    else draftPicksView.draftPicks = getDraftPick(ListsAndArrays.draftList[formation][index]);
                    draftPicksView.positionOn = positionOn;
                    // The five picks and the slot are uploaded before the picks view is shown.
                    FirebaseDraftDuel.uploadDuelData(null, -1,-1,-1,positionOn,draftPicksView.draftPicks);
                    draftPicksView.show();
                }
            }
        }
    }

    /**
     * An occupied slot starts a drag, remembering its index in on1 and its card in saved. An empty
     * slot is only recorded in positionOn, without starting a drag.
     */
    private void touchDownOnCard(int index){
        playerTouched = true;
        if(squad[index] != null){
            on1 = index;
            saved = squad[index];
            dragging = true;
        }
        else{
            positionOn = index;
        }
    }

    /**
     * newCard is true 1 time in 8. The tier uses 22 outcomes: 3 for one of them, 2 for one, 1 for
     * five, and 0 for the other fifteen (15/22). The first pick (pickOn 0) forces tier 0 and makes
     * newCard a coin flip.
     */
    public Player[] getDraftPick(String position){
        boolean newCard = false;
        int tier = 0;

        if(rand.nextInt(8) == 0) newCard = true;

        switch (rand.nextInt(22)){
            case 0:
                tier = 3;
                break;
            case 1:
                tier = 2;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                tier = 1;
                break;
        }

        if(pickOn == 0){
            tier = 0;
            newCard = rand.nextInt(2) == 0;
        }


        List<PlayerEntity> set = null;
        // Several positions share a query: RB with RWB, LB with LWB, RW with RF, LW with LF. ST
        // also takes CF, and CAM also takes CF. MID, DEF and ATT take whole groups, and any other
        // string uses the free selection.
        switch (position){
            case "GK":
                set = db.playerDao().draftSelection23(75,99,new String[]{"GK"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "CB":
                set = db.playerDao().draftSelection23(75,99,new String[]{"CB"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "RB":
            case "RWB":
                set = db.playerDao().draftSelection23(75,99,new String[]{"RB","RWB"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "LB":
            case "LWB":
                set = db.playerDao().draftSelection23(75,99,new String[]{"LB","LWB"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "RM":
                set = db.playerDao().draftSelection23(75,99,new String[]{"RM"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "LM":
                set = db.playerDao().draftSelection23(75,99,new String[]{"LM"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "CM":
                set = db.playerDao().draftSelection23(75,99,new String[]{"CM"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "ST":
                set = db.playerDao().draftSelection23(75,99,new String[]{"ST","CF"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "RW":
            case "RF":
                set = db.playerDao().draftSelection23(75,99,new String[]{"RW","RF"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "LW":
            case "LF":
                set = db.playerDao().draftSelection23(75,99,new String[]{"LW","LF"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "CAM":
                set = db.playerDao().draftSelection23(75,99,new String[]{"CAM","CF"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "CF":
                set = db.playerDao().draftSelection23(75,99,new String[]{"CF","CAM","ST"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "CDM":
                set = db.playerDao().draftSelection23(75,99,new String[]{"CDM"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "MID":
                set = db.playerDao().draftSelection23(75,99,new String[]{"CDM","CM","CAM","LM","RM"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "DEF":
                set = db.playerDao().draftSelection23(75,99,new String[]{"LWB","RWB","LB","RB","CB"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            case "ATT":
                set = db.playerDao().draftSelection23(75,99,new String[]{"RW","RF","LW","LF","ST","CF"}, newCard);
                Collections.sort(set,PlayerEntity.playerComparator);
                break;
            default:
                set = db.playerDao().draftSelectionFree23(75,99, newCard);
                Collections.sort(set, PlayerEntity.playerComparator);
                System.out.println("FIND ME " + tier + " " + set.size());
        }
        // After sorting with playerComparator, the tier picks a quarter of the list by integer
        // division. With 50 entities, tier 1 covers indexes 12 to 24 (subList 12, 25) and tier 0
        // covers 0 to 11.
        List<PlayerEntity> tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);

        PlayerEntity pe;
        Player[] players = new Player[5];
        int i;
        int j = 0;

        boolean found;
        // The loop ends only after five acceptable, distinct entities are drawn. The quarter must
        // be non-empty, because Random.nextInt throws IllegalArgumentException for a bound of 0.
        for(i = 0; i < 5; ){
            found = false;
            pe = tierSet.get(rand.nextInt(tierSet.size()));
            // When newCard is false, entities whose league is one of the two listed values are
            // redrawn. Only the first 200 such draws are refused; after that j stays at 200 and
            // they are accepted.
            if(!newCard)if(pe.league == 2118 || pe.league == 1002118) if(j < 200){
                j++;
                continue;
            }
            // Rejects any player whose full name is already in one of the 23 squad slots or among
            // the picks already chosen, so a pick never repeats a name.
            for(int n = 0; n<23; n++)if(squad[n]!= null)if(squad[n].fullName.equals(pe.fullName)){
                found = true;
                break;
            }
            if(found)continue;
            for(int a = 0; a < i; a++)if(players[a].fullName.equals(pe.fullName)){
                found = true;
                break;
            }
            if(found)continue;
            players[i] = new Player(pe);
            // oldChem is the inverse of the view's newChemistry flag.
            players[i].oldChem = !newChemistry;
            i++;
        }
        return players;
    }

    /**
     * newCard is true 1 time in 7. The tier uses 12 outcomes: 3 for one, 2 for one, 1 for two, and
     * 0 for the other eight. The first pick forces tier 0 and newCard true. Here newCard is not
     * passed to any query; it only drives the league filter below.
     */
    public Player[] getRetroDraftPick(String position){
        boolean newCard = false;
        int tier = 0;

        if(rand.nextInt(7) == 6) newCard = true;

        switch (rand.nextInt(12)){
            case 0:
                tier = 3;
                break;
            case 1:
                tier = 2;
                break;
            case 2:
            case 3:
                tier = 1;
                break;
        }

        if(pickOn == 0){
            tier = 0;
            newCard = true;
        }


        List<PlayerEntity> set = null;
        List<PlayerEntity> tierSet = null;
        // Named positions take the same sorted-quarter approach as getDraftPick, with the same
        // groupings.
        switch (position){
            case "GK":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"GK"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "CB":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"CB"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "RB":
            case "RWB":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"RB","RWB"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "LB":
            case "LWB":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"LB","LWB"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "RM":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"RM"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "LM":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"LM"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "CM":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"CM"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "ST":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"ST","CF"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "RW":
            case "RF":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"RW","RF"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "LW":
            case "LF":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"LW","LF"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "CAM":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"CAM","CF"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "CF":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"CF","CAM","ST"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "CDM":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"CDM"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "MID":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"CDM","CM","CAM","LM","RM"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "DEF":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"LWB","RWB","LB","RB","CB"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            case "ATT":
                set = db.playerDao().draftSelectionRetro(75,99,new String[]{"RW","RF","LW","LF","ST","CF"});
                Collections.sort(set,PlayerEntity.playerComparator);
                tierSet = set.subList(tier * set.size()/4, (tier+1) * set.size()/4);
                break;
            default:
                // For any other position the list is not split into quarters. Each tier passes its
                // own pair of bounds: 87 and 99 for tier 0, 85 and 89 for tier 1, 81 and 86 for
                // tier 2, and 75 and 82 for tier 3.
                if(tier == 0)tierSet = db.playerDao().draftSelectionFreeRetro(87,99);
                else if(tier == 1)tierSet = db.playerDao().draftSelectionFreeRetro(85,89);
                else if(tier == 2)tierSet = db.playerDao().draftSelectionFreeRetro(81,86);
                else tierSet = db.playerDao().draftSelectionFreeRetro(75,82);
        }


        PlayerEntity pe;
        Player[] players = new Player[5];
        int i;

        boolean found;
        for(i = 0; i < 5; ){
            found = false;
            pe = tierSet.get(rand.nextInt(tierSet.size()));
            // Unlike getDraftPick, this league check has no 200-draw cap, so with newCard false
            // the loop keeps redrawing until five entities from other leagues, with distinct
            // names, turn up.
            if(!newCard)if(pe.league == 2118 || pe.league == 1002118){
                continue;
            }
            for(int n = 0; n<23; n++)if(squad[n]!= null)if(squad[n].fullName.equals(pe.fullName)){
                found = true;
                break;
            }
            if(found)continue;
            for(int a = 0; a < i; a++)if(players[a].fullName.equals(pe.fullName)){
                found = true;
                break;
            }
            if(found)continue;
            players[i] = new Player(pe);
            players[i].oldChem = !newChemistry;
            i++;
        }
        return players;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Must be set before finishDraft, which dereferences rewardsView.
     */
    public void setRewardsViews(DraftRewardsView rew){
        rewardsView = rew;
    }

    /**
     * Must be set before finishDraft, which fills and shows the summary.
     */
    public void setSummaryViews(DraftSummaryView sum){
        summaryView = sum;
    }


    /**
     * A bordered rounded button with two right-aligned text lines and a preview icon at its right
     * side.
     */
    public static class SeeOpponentsTeamButton extends BasicView{

        public SeeOpponentsTeamButton(Context context) {
            super(context);
        }

        public SeeOpponentsTeamButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The outer rounded rect is black in both states and is drawn first. Inset by dp, it
            // shows as a one-dp border around the inner fill, which is blue4 when pressed and
            // white otherwise.
            paint.setColor(down ? black : black);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp*5f, dp*5f, paint);
            paint.setColor(down ? blue4 : white);
            canvas.drawRoundRect(dp, dp, mwidth - dp , mheight - dp, dp*5f, dp*5f, paint);
            paint.setColor(down ? blue0 : black);
            paint.setTextSize(mheight/3);
            // Both text lines end at 19/30 of the width, because each line's own measured width is
            // subtracted. The second line sits one text size below the vertical middle.
            canvas.drawText("View Opponent's", mwidth * 19/30 - paint.measureText("View Opponent's"), mheight/2, paint);
            canvas.drawText("Squad", mwidth * 19/30 - paint.measureText("Squad"), mheight/2 + paint.getTextSize(), paint);
            Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.preview_img);
            // The icon is square, 6/30 of the width on each side and centred vertically. With
            // mwidth 300 the text ends at x 190 and the icon spans x 210 to 270 and is 60 tall.
            d.setBounds(mwidth * 21/30, mheight/2 - mwidth * 3/30, mwidth * 27/30, mheight/2 + mwidth * 3/30);
            d.draw(canvas);
        }

    }





}
