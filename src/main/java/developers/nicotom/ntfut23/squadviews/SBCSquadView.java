/*
 * Shows a squad-building challenge on top of the shared squad pitch. The player arranges cards,
 * opens a lower panel that lists the challenge's requirements with pass or fail dots and a reward,
 * and submits the squad once every requirement holds. setInfoandReward must store the challenge
 * first. checkRequirements then turns the eleven pitch slots into three index-aligned lists plus
 * the allowed flag, onDraw paints those lists, and onTouchEvent drives dragging, panel toggles and
 * submission. A successful submit grants the pack reward, records completion in TinyDB, pays the
 * group reward when every challenge sharing the master name is done, deletes the used pitch cards
 * from storage and finishes the activity.
 */
package developers.nicotom.ntfut23.squadviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.PackStoreActivity;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SBCSquadView extends SquadView {

    /**
     * The challenge being played. Its nullable fields decide which requirement rows
     * checkRequirements adds, and its reward, masterReward, id, masterName and repeatable fields
     * drive drawing and submission.
     */
    SbcEntity sbcInfo;

    /**
     * Player card shown as the reward when the challenge has no pack reward; onDraw falls back to
     * the master reward pack if drawing it throws.
     */
    public Player reward;
    /**
     * Requirement labels. requirementsBooleans and requirementsInts are filled at the same index
     * in the same step, so row i of all three lists describes one requirement; all three are
     * replaced on every checkRequirements call.
     */
    ArrayList<String> requirements;
    ArrayList<Boolean> requirementsBooleans;
    ArrayList<Integer> requirementsInts;
    /**
     * True only when no entry of requirementsBooleans is false, which includes the case where no
     * requirement applies; it gates the submit button's highlight and label color.
     */
    boolean allowed = false;
    /**
     * Button fill when not highlighted, and label color when the squad is not allowed.
     */
    int grayExchange, grayExchange2;

    /**
     * Hit area and drawn shape of the submit button, rebuilt in setBenchRects from the current top
     * of the reserves panel.
     */
    RectF exchangeRect;
    /**
     * Set while the finger is over the submit button; ACTION_MOVE clears it when the finger
     * leaves, so releasing elsewhere does not submit.
     */
    boolean exchangeTouched = false;
    /**
     * Set on the first successful submit so a second release on the button cannot pay out the
     * rewards again.
     */
    boolean exchanged = false;

    /**
     * Position of ACTION_DOWN, compared in ACTION_MOVE to decide whether the gesture counts as a
     * drag (moved) or a tap.
     */
    int downX;
    int downY;
    boolean moved = false;

    int red3;

    /**
     * Local store used here for packs, items, card ownership and challenge completion marks.
     */
    TinyDB tinyDB;
    SbcDatabase sbcdb;
    FirebaseAnalytics firebaseAnalytics;

    public SBCSquadView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form; it loads the button and failure colors and
     * opens TinyDB, the challenge database and analytics used by the submit path.
     */
    public SBCSquadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        red3 = ContextCompat.getColor(mcontext, R.color.red4);
        grayExchange = ContextCompat.getColor(mcontext, R.color.grayButton);
        grayExchange2 = ContextCompat.getColor(mcontext, R.color.grayButton2);

        tinyDB = new TinyDB(mcontext);
        sbcdb = MyApplication.getSbcDb();

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Recomputes every applicable requirement from pitch slots 0 to 10 only, so bench cards in
     * slots 11 to 22 never count. Each requirement adds one label, one pass flag and one achieved
     * count, in the fixed order the panel rows are drawn. Example: an 11-card squad whose two
     * clubs have 6 and 5 cards, checked against fromOneClub 5, records 6 and false, so allowed
     * ends false.
     */
    public void checkRequirements() {

        requirements = new ArrayList<>();
        requirementsBooleans = new ArrayList<>();
        requirementsInts = new ArrayList<>();

        HashMap<Object, Integer> leaguesMap = new HashMap<>();
        HashMap<Object, Integer> clubsMap = new HashMap<>();
        HashMap<Object, Integer> nationsMap = new HashMap<>();
        HashMap<Object, Integer> cardTypesMap = new HashMap<>();
        HashMap<Object, Integer> versionsMap = new HashMap<>();

        // A card is rare when its cardType contains neither "common" nor "non-rare"; empty slots
        // add to neither count.
        int players = 0, rares = 0;
        for (int i = 0; i < 11; i++) {
            if (squad[i] != null) {
                players++;
                if (!squad[i].cardType.contains("common") && !squad[i].cardType.contains("non-rare")) {
                    rares++;
                }

                // Each map counts cards per distinct value. Its size is the number of distinct
                // leagues, clubs, nations, card types or years, and its largest value feeds the
                // "from one" maximums.
                if (!cardTypesMap.containsKey(squad[i].cardType)) {
                    cardTypesMap.put(squad[i].cardType, 1);
                } else {
                    cardTypesMap.put(squad[i].cardType, (int) cardTypesMap.get(squad[i].cardType) + 1);
                }
                if (!leaguesMap.containsKey(squad[i].league)) {
                    leaguesMap.put(squad[i].league, 1);
                } else {
                    leaguesMap.put(squad[i].league, (int) leaguesMap.get(squad[i].league) + 1);
                }
                if (!clubsMap.containsKey(squad[i].club)) {
                    clubsMap.put(squad[i].club, 1);
                } else {
                    clubsMap.put(squad[i].club, (int) clubsMap.get(squad[i].club) + 1);
                }
                if (!nationsMap.containsKey(squad[i].nation)) {
                    nationsMap.put(squad[i].nation, 1);
                } else {
                    nationsMap.put(squad[i].nation, (int) nationsMap.get(squad[i].nation) + 1);
                }
                if (!versionsMap.containsKey(squad[i].year)) {
                    versionsMap.put(squad[i].year, 1);
                } else {
                    versionsMap.put(squad[i].year, (int) versionsMap.get(squad[i].year) + 1);
                }
            }
        }

        if (sbcInfo.numberOfPlayers != null) {
            requirements.add("Number of players in the Squad: " + sbcInfo.numberOfPlayers);
            // The player count must equal the target exactly, unlike the other rules, which are
            // minimums or maximums.
            requirementsBooleans.add(players == sbcInfo.numberOfPlayers);
            requirementsInts.add(players);
        }
        if (sbcInfo.chemistry != null) {
            // A target of 100 is labeled without "Min." but is still checked with >=, the same as
            // any other chemistry target.
            if (sbcInfo.chemistry == 100) {
                requirements.add("Team Chemistry: 100");
            } else {
                requirements.add("Team Chemistry: Min. " + sbcInfo.chemistry);
            }

            requirementsBooleans.add(chemistry >= sbcInfo.chemistry);
            requirementsInts.add(chemistry);
        }
        if (sbcInfo.rating != null) {
            requirements.add("Team Overall Rating: Min. " + sbcInfo.rating);
            requirementsBooleans.add(rating >= sbcInfo.rating);
            requirementsInts.add(rating);
        }
        if (sbcInfo.rares != null) {
            requirements.add("Rare Players: Min. " + sbcInfo.rares);
            requirementsBooleans.add(rares >= sbcInfo.rares);
            requirementsInts.add(rares);
        }

        if (sbcInfo.fromOneLeague != null) {
            requirements.add("Players from one league: Max. " + sbcInfo.fromOneLeague);
            // p becomes the largest number of cards sharing one league and stays 0 on an empty
            // pitch, so an empty squad passes every "Max." rule. Example: league counts 4, 4 and 3
            // give p = 4.
            int p = 0;
            for (int i = 0; i < leaguesMap.size(); i++) {
                if ((int) leaguesMap.values().toArray()[i] > p) {
                    p = (int) leaguesMap.values().toArray()[i];
                }
            }
            requirementsBooleans.add(p <= sbcInfo.fromOneLeague);
            requirementsInts.add(p);
        }
        if (sbcInfo.leagues != null) {
            requirements.add("Leagues: Min. " + sbcInfo.leagues);
            requirementsBooleans.add(leaguesMap.size() >= sbcInfo.leagues);
            requirementsInts.add(leaguesMap.size());
        }
        if (sbcInfo.specificLeague != null) {
            // The label takes element 1 of the league's entry in leagueHash. A league with no card
            // on the pitch records an achieved count of 0 and fails.
            requirements.add(ClubsAndLeagues.leagueHash.get(sbcInfo.specificLeague)[1] + " players: Min " + sbcInfo.specificLeagueNum);
            if(leaguesMap.containsKey(sbcInfo.specificLeague)){
                requirementsInts.add(leaguesMap.get(sbcInfo.specificLeague));
                requirementsBooleans.add(leaguesMap.get(sbcInfo.specificLeague) >= sbcInfo.specificLeagueNum);
            }else{
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }
        }

        if (sbcInfo.fromOneClub != null) {
            // Same largest-count scan as for leagues, applied to clubs.
            requirements.add("Players from one club: Max. " + sbcInfo.fromOneClub);
            int p = 0;
            for (int i = 0; i < clubsMap.size(); i++) {
                if ((int) clubsMap.values().toArray()[i] > p) {
                    p = (int) clubsMap.values().toArray()[i];
                }
            }
            requirementsBooleans.add(p <= sbcInfo.fromOneClub);
            requirementsInts.add(p);
        }

        if (sbcInfo.clubs != null) {
            requirements.add("Clubs: Min. " + sbcInfo.clubs);
            requirementsBooleans.add(clubsMap.size() >= sbcInfo.clubs);
            requirementsInts.add(clubsMap.size());
        }
        // The club, nation, card type and year rules below all follow one pattern: a value missing
        // from its map records 0 and false, otherwise its count must reach the given minimum.
        if (sbcInfo.specificClub != null) {
            requirements.add(ClubsAndLeagues.clubHash.get(sbcInfo.specificClub) + " players: Min " + sbcInfo.specificClubNum);
            if(clubsMap.containsKey(sbcInfo.specificClub)){
                requirementsInts.add(clubsMap.get(sbcInfo.specificClub));
                requirementsBooleans.add(clubsMap.get(sbcInfo.specificClub) >= sbcInfo.specificClubNum);
            }else{
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }
        }
        if (sbcInfo.fromOneNation != null) {
            requirements.add("Players from one nation: Max. " + sbcInfo.fromOneNation);
            int p = 0;
            for (int i = 0; i < nationsMap.size(); i++) {
                if ((int) nationsMap.values().toArray()[i] > p) {
                    p = (int) nationsMap.values().toArray()[i];
                }
            }
            requirementsBooleans.add(p <= sbcInfo.fromOneNation);
            requirementsInts.add(p);
        }

        if (sbcInfo.nations != null) {
            requirements.add("Nations: Min. " + sbcInfo.nations);
            requirementsBooleans.add(nationsMap.size() >= sbcInfo.nations);
            requirementsInts.add(nationsMap.size());
        }
        if(sbcInfo.specificNation != null) {
            requirements.add(ClubsAndLeagues.nationHash.get(sbcInfo.specificNation) + " players: Min " + sbcInfo.specificNationNum);
            if(nationsMap.containsKey(sbcInfo.specificNation)){
                requirementsInts.add(nationsMap.get(sbcInfo.specificNation));
                requirementsBooleans.add(nationsMap.get(sbcInfo.specificNation) >= sbcInfo.specificNationNum);
            }else{
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }
        }

        // The two card-type rules are checked independently; if both name the same type, the same
        // count is checked against both minimums.
        if(sbcInfo.cardtypeOne != null){
            requirements.add(ListsAndArrays.cardTypesHash.get(sbcInfo.cardtypeOne) + " players: Min " + sbcInfo.cardtypeOneNum);
            if(!cardTypesMap.containsKey(sbcInfo.cardtypeOne)){
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }else{
                int cardNum = cardTypesMap.get(sbcInfo.cardtypeOne);
                requirementsInts.add(cardNum);
                requirementsBooleans.add(cardNum >= sbcInfo.cardtypeOneNum);
            }
        }
        if(sbcInfo.cardtypeTwo != null){
            requirements.add(ListsAndArrays.cardTypesHash.get(sbcInfo.cardtypeTwo) + " players: Min " + sbcInfo.cardtypeTwoNum);
            if(!cardTypesMap.containsKey(sbcInfo.cardtypeTwo)){
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }else{
                int cardNum = cardTypesMap.get(sbcInfo.cardtypeTwo);
                requirementsInts.add(cardNum);
                requirementsBooleans.add(cardNum >= sbcInfo.cardtypeTwoNum);
            }
        }
        // Year rules match squad[i].year against year1 and year2, and the label prefixes the year
        // with "NT".
        if(sbcInfo.year1 != null){
            requirements.add("NT" + sbcInfo.year1 + " players: Min " + sbcInfo.year1Num);
            if(!versionsMap.containsKey(sbcInfo.year1)){
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }else{
                int cardNum = versionsMap.get(sbcInfo.year1);
                requirementsInts.add(cardNum);
                requirementsBooleans.add(cardNum >= sbcInfo.year1Num);
            }
        }
        if(sbcInfo.year2 != null){
            requirements.add("NT" + sbcInfo.year2 + " players: Min " + sbcInfo.year2Num);
            if(!versionsMap.containsKey(sbcInfo.year2)){
                requirementsInts.add(0);
                requirementsBooleans.add(false);
            }else{
                int cardNum = versionsMap.get(sbcInfo.year2);
                requirementsInts.add(cardNum);
                requirementsBooleans.add(cardNum >= sbcInfo.year2Num);
            }
        }

        // An empty requirement list also yields true.
        allowed = !requirementsBooleans.contains(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches are ignored while a formation animation runs. Returning false on ACTION_DOWN
        // also means the rest of that gesture is not delivered to this view.
        if (formationAnim1.isRunning() || formationAnim2.isRunning()) {
            return false;
        }
        int action = e.getAction();
        // Every action first stores the finger position in dragX and dragY, which the cases below
        // compare against the slot rectangles.
        dragX = (int) e.getX();
        dragY = (int) e.getY();
        switch (action) {
            case (MotionEvent.ACTION_DOWN):
                // A new gesture clears the drag state left over from the previous one.
                downX = dragX;
                downY = dragY;
                moved = false;
                playerTouched = false;
                saved = null;
                checking = -1;

                // The area the finger lands in decides the target: open bench slots first, then
                // the reserves panel with the submit button, then the pitch with its toggle
                // strips.
                if (inBench(dragY)) {
                    for (int index = 11; index < 23; index++) {
                        // Bench slot indices run 11 to 22 and map to benchRects[index - 11].
                        // Touching an empty slot still records on1, so a release there can open
                        // the player search.
                        if (benchRects[index - 11].contains(dragX, dragY)) {
                            playerTouched = true;
                            on1 = index;
                            if (squad[on1] != null) {
                                saved = squad[on1];
                                dragging = true;
                            }
                            break;
                        }
                    }

                } else if (inReserves(dragY)) {
                    // Only the submit button reacts inside the reserves panel, and it is redrawn
                    // as highlighted only when allowed.
                    if (exchangeRect.contains(dragX, dragY)){
                        exchangeTouched = true;
                        if (allowed) {
                            invalidate();
                        }
                    }

                } else {
                    if (benchRect.contains(dragX, dragY)) {
                        benchTouch = true;
                    } else if (reservesRect.contains(dragX, dragY)) {
                        reservesTouch = true;
                    } else {
                        // While the reserves panel is open, pitch cards cannot be picked up, but
                        // the gesture is still consumed.
                        if (reserveHeight > 0) {
                            return true;
                        }
                        for (int i = 0; i < 11; i++) {
                            if (cardRects[i].contains(dragX, dragY)) {
                                playerTouched = true;
                                on1 = i;

                                if (squad[on1] != null) {
                                    saved = squad[on1];
                                    dragging = true;
                                }
                                break;
                            }
                        }
                        // Returns false, leaving the gesture unhandled, for touches in roughly the
                        // leftmost 13% of the width (1.26 / 9.52) when in landscape with
                        // newChemistry set; everywhere else the gesture is kept.
                        return !(dragX < mwidth * 1.26 / 9.52 && landscape && newChemistry);
                    }
                }
                break;
            case (MotionEvent.ACTION_MOVE):
                chemDifference = 0;
                // Movement beyond width / 70 from the down point marks the gesture as a drag. For
                // a width of 1400 that is 20 pixels, so smaller jitter still counts as a tap on
                // release.
                if (Math.sqrt((Math.pow(dragX - downX, 2) + Math.pow(dragY - downY, 2))) > width / 70) {
                    moved = true;
                }
                if (playerTouched && dragging) {
                    // The picked card leaves its slot while it is dragged; saved keeps it so
                    // ACTION_UP or ACTION_CANCEL can put it back or swap it.
                    squad[on1] = null;
                    // With the bench open, hovering a bench slot previews chemistry for that slot,
                    // and moving above or to the right of the bench area closes it. With both
                    // panels shut, dragging onto the bench strip opens the bench.
                    if (benchHeight != 0) {
                        if (inBench(dragY)) {
                            inBench = true;
                        } else if (benchRect.contains(dragX, dragY)) {
                            inBench = true;
                        }
                        for (int index = 11; index < 23; index++) {
                            if (benchRects[index - 11].contains(dragX, dragY)) {
                                checkChemistry(index);
                                return true;
                            }
                        }
                        // inBench guards the close, so the bench only closes after the finger was
                        // inside it during this drag, and never while its animation runs.
                        if (((dragY < benchRect.bottom && dragX > benchRect.right) || dragY < benchRect.top) && !benchAnimator.isRunning() && inBench) {
                            closeBench();
                            inBench = false;
                            return true;
                        }
                    } else if(reserveHeight == 0 && benchRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {
                        openBench();
                        inBench = true;
                        return true;
                    }
                    // Hovering another pitch slot previews the chemistry change for that target;
                    // these early returns skip the submit-button hover check below.
                    for (int index = 0; index < 11; index++) {
                        if (index != on1 && cardRects[index].contains(dragX, dragY)) {
                            checkChemistry(index);
                            return true;
                        }
                    }
                    invalidate();
                }
                // Entering the button sets the flag and redraws only when allowed, since only then
                // does the highlight change; leaving always clears the flag and redraws.
                if(exchangeRect.contains(dragX, dragY)){
                    if(!exchangeTouched) {
                        exchangeTouched = true;
                        if(allowed) {
                            invalidate();
                        }
                    }
                }else if(exchangeTouched) {
                    exchangeTouched = false;
                    invalidate();
                }
                break;
            case (MotionEvent.ACTION_CANCEL):
                // An interrupted gesture puts the dragged player back in the original slot.
                if (dragging && saved != null)
                    squad[on1] = saved;
                playerTouched = false;
                dragging = false;
                inBench = false;
                chemDifference = 0;
                invalidate();
                break;
            case (MotionEvent.ACTION_UP):
                // A release on a toggle strip flips the bench or reserves panel, but only if the
                // finger is still inside the strip and no panel animation is running.
                inBench = false;
                dragging = false;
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
                            // Requirements are rebuilt each time the reserves panel opens, so the
                            // drawn rows match the current squad.
                            checkRequirements();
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
                    // A dropped card lands on the bench or pitch slot under the finger, checked in
                    // that order; a drop anywhere else puts the saved card back in its own slot.
                    if (playerTouched) {
                        for (int index = 11; index < 23; index++) {
                            if (benchRects[index - 11].contains(dragX, dragY)) {
                                touchDownOnCard(index);
                                return true;
                            }
                        }
                        for (int index = 0; index < 11; index++) {
                            if (cardRects[index].contains(dragX, dragY)) {
                                touchDownOnCard(index);
                                return true;
                            }
                        }
                        if (saved != null) {
                            squad[on1] = saved;
                            chemDifference = 0;
                            invalidate();
                            return true;
                        }
                    }
                    // requirementsBooleans is checked here instead of allowed; both come from the
                    // same checkRequirements call, so they agree.
                    if (exchangeTouched && !exchanged){
                        exchangeTouched = false;
                        if(requirementsBooleans.contains(false)){
                            Toast.makeText(mcontext, "Your Squad does not meet all the Requirements", Toast.LENGTH_SHORT).show();
                        }else{

                            // The flag is set before the rewards are granted, so this branch runs
                            // at most once for this view.
                            exchanged = true;
                            invalidate();

                            // A pack reward is stored in TinyDB and announced with its name from
                            // the Pack table.
                            if(sbcInfo.reward != null) {
                                tinyDB.putPack(sbcInfo.reward);
                                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(sbcInfo.reward);
                                Toast.makeText(mcontext, pack.name + " Added to Your Inventory", Toast.LENGTH_LONG).show();
                            }
                            // Completion is recorded before the group query, so this challenge
                            // counts as done in the loop below.
                            tinyDB.putSBCCompleted(sbcInfo.id);
                            // The group is every challenge with the same masterName; the loop
                            // stops at the first one not marked complete.
                            List<SbcEntity> sbcs = sbcdb.sbcDao().findByMasterName(sbcInfo.masterName);
                            boolean allcompleted = true;
                            for(SbcEntity sbc : sbcs){
                                if(!tinyDB.getSBCCompleted(sbc.id)){
                                    allcompleted = false;
                                    break;
                                }
                            }
                            // the master reward is granted once every challenge of the group is done
                            if(allcompleted){
                                // For a repeatable group, clearing every member's completion mark
                                // lets the whole group be played again; the master reward below is
                                // still paid this time.
                                if(sbcInfo.repeatable == 1) {
                                    for (SbcEntity sbc : sbcs) {
                                        tinyDB.removeSBCCompleted(sbc.id);
                                    }
                                }
                                // A masterReward that parses as an integer is added as an item.
                                // Any exception, including a NumberFormatException from a
                                // non-numeric value, sends it to the pack path instead.
                                try{
                                    tinyDB.addNewItem(Integer.valueOf(sbcInfo.masterReward));
                                }catch (Exception ex){
                                    tinyDB.putPack(sbcInfo.masterReward);
                                    PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(sbcInfo.masterReward);
                                    Toast.makeText(mcontext, pack.name + " Added to Your Inventory", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Cards used on the pitch are removed from the store that matches
                            // their cardType: "ntchamps" first, then "arena", otherwise the main
                            // player store. Bench cards are kept.
                            for(int i = 0; i < 11; i++){
                                if (squad[i] == null) {
                                    continue;
                                }
                                if (squad[i].cardType.contains("ntchamps")) {
                                    tinyDB.removeNTChampsCards(squad[i].id);
                                } else if (squad[i].cardType.contains("arena")) {
                                    tinyDB.removeArenaCards(squad[i].id);
                                } else {
                                    tinyDB.removePlayer(squad[i].id);
                                }
                            }
                            // Once the squad is spent, the activity is closed and an "sbcComplete"
                            // event with an empty bundle is logged.
                            Player.removeReference(this);

                            ((Activity)mcontext).finish();

                            Bundle bundle = new Bundle();
                            firebaseAnalytics.logEvent("sbcComplete", bundle);
                        }

                    }else {
                        // Any other release flips front. This switches the requirement rows
                        // between plain labels and labels with achieved counts, and the value is
                        // passed on to the open player card view.
                        front = !front;
                        if (playerSelect != null) {
                            playerSelect.front = front;
                        }
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A negative reserveHeight skips the panel entirely. Otherwise requirements,
        // requirementsBooleans and requirementsInts must already have been filled by
        // checkRequirements, because the row loop reads them.
        if(reserveHeight < 0){
            return;
        }
        float textSize;
        // Landscape and portrait draw the same panel; they differ in the reward image bounds, the
        // row text offset and how the text size is fitted.
        if(landscape){
            paint.setColor(white);
            canvas.drawRect(0, mheight - reserveHeight, mwidth, mheight, paint); //draw reserves rect
            paint.setColor(black);

            paint.setTextSize(width / 20);
            canvas.drawText("CHALLENGE REQUIREMENTS", mwidth*3/4 - paint.measureText("CHALLENGE REQUIREMENTS")/2, mheight - reserveHeight + reservesSize * 5/50, paint);

            // The reward area shows the challenge's pack when reward is set. Otherwise it tries
            // the reward player card and, if that call throws (for example with reward null),
            // shows the master reward pack instead.
            if(sbcInfo.reward != null){
                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(sbcInfo.reward);

                Drawable drawable = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                // The pack image is centered at a quarter of the width, with half-width
                // reservesSize * 828 / 4020 and height reservesSize * 18 / 30. With reservesSize
                // 1000 that is about 412 by 600, starting 14% of reservesSize below the panel top.
                drawable.setBounds(mwidth/4 - reservesSize*828/4020, mheight - reserveHeight + reservesSize * 7/50, mwidth/4 + reservesSize*828/4020, mheight - reserveHeight + reservesSize * 7/50 + reservesSize * 18/30);
                drawable.draw(canvas);
                canvas.drawText(pack.name.toUpperCase(), mwidth/4 - paint.measureText(pack.name.toUpperCase()) / 2, mheight - reserveHeight + reservesSize * 5/50, paint);
            }else {
                try{
                    reward.drawBigCard(mcontext, canvas, front, mwidth/2, reservesSize*2/3, 0, mheight - reserveHeight + reservesSize * 5 / 50);
                    canvas.drawText(reward.cardName.toUpperCase(), mwidth/4 - paint.measureText(reward.cardName.toUpperCase()) / 2, mheight - reserveHeight + reservesSize * 5/50, paint);
                }catch (Exception ex){
                    PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(sbcInfo.masterReward);

                    Drawable drawable = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                    drawable.setBounds(mwidth/4 - reservesSize*828/4020, mheight - reserveHeight + reservesSize * 7/50, mwidth/4 + reservesSize*828/4020, mheight - reserveHeight + reservesSize * 7/50 + reservesSize * 18/30);
                    drawable.draw(canvas);
                    canvas.drawText(pack.name.toUpperCase(), mwidth/4 - paint.measureText(pack.name.toUpperCase()) / 2, mheight - reserveHeight + reservesSize * 5/50, paint);
                }
            }

            // Rows start 20% of reservesSize below the panel top, and each next row is 12% lower
            // (i = 0 gives 10/50, i = 3 gives 28/50). A green dot with black text marks a met
            // requirement; a red dot with gray text marks an unmet one.
            for(int i = 0; i < requirements.size(); i++){
                if(requirementsBooleans.get(i)){
                    paint.setColor(green);
                    canvas.drawCircle(mwidth * 53 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50, reservesSize/60, paint);
                    paint.setColor(black);
                }else{
                    paint.setColor(red3);
                    canvas.drawCircle(mwidth * 53 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50, reservesSize/60, paint);
                    paint.setColor(gray1);
                }
                textSize = width / 25;
                paint.setTextSize(textSize);
                String requirementInvalidate = requirements.get(i) + " (" + requirementsInts.get(i) + ")";

                // The text shrinks in steps of width / 300 until the label with its count,
                // starting at 56% of the width, fits inside the view. The longer form is measured
                // even when front shows the short label, so the size stays the same when front
                // flips.
                while ((paint.measureText(requirementInvalidate) + mwidth * 56 / 100) >= mwidth) {
                    textSize = paint.getTextSize();
                    paint.setTextSize(textSize - width / 300);
                }
                if(front) {
                    canvas.drawText(requirements.get(i), mwidth * 56 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50 + reservesSize/40, paint);
                }else{
                    canvas.drawText(requirements.get(i) + " (" + requirementsInts.get(i) + ")", mwidth * 56 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50 + reservesSize/40, paint);
                }
            }
            paint.setTextSize(width / 20);
            // The highlight appears only while the finger is on the button and the squad is
            // allowed; the label turns gray when requirements fail.
            paint.setColor(exchangeTouched && allowed? pink : grayExchange);
            canvas.drawRect(exchangeRect, paint);
            paint.setColor(allowed ? black : grayExchange2);
            canvas.drawText("SUBMIT SQUAD", exchangeRect.centerX() - paint.measureText("SUBMIT SQUAD")/2, exchangeRect.centerY() + exchangeRect.height()/5, paint);
        }else{
            paint.setColor(white);
            canvas.drawRect(0, mheight - reserveHeight, mwidth, mheight, paint); //draw reserves rect
            paint.setColor(black);

            paint.setTextSize(width / 20);
            canvas.drawText("CHALLENGE REQUIREMENTS", mwidth*3/4 - paint.measureText("CHALLENGE REQUIREMENTS")/2, mheight - reserveHeight + reservesSize * 5/50, paint);

            if(sbcInfo.reward != null){
                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(sbcInfo.reward);

                Drawable drawable = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                // Portrait uses a smaller pack image than landscape: 736 instead of 828 per 4020
                // of reservesSize for the half-width, and 16/30 of reservesSize tall, starting 18%
                // below the panel top.
                drawable.setBounds(mwidth/4 - reservesSize*736/4020, mheight - reserveHeight + reservesSize * 9/50, mwidth/4 + reservesSize*736/4020, mheight - reserveHeight + reservesSize * 9/50 + reservesSize * 16/30);
                drawable.draw(canvas);
                canvas.drawText(pack.name.toUpperCase(), mwidth/4 - paint.measureText(pack.name.toUpperCase()) / 2, mheight - reserveHeight + reservesSize * 5/50, paint);
            }else {
                try{
                    reward.drawBigCard(mcontext, canvas, front, mwidth/2, reservesSize*2/3, 0, mheight - reserveHeight + reservesSize * 5 / 50);
                    canvas.drawText(reward.cardName.toUpperCase(), mwidth/4 - paint.measureText(reward.cardName.toUpperCase()) / 2, mheight - reserveHeight + reservesSize * 5/50, paint);
                }catch (Exception ex){
                    PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(sbcInfo.masterReward);

                    Drawable drawable = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                    drawable.setBounds(mwidth/4 - reservesSize*736/4020, mheight - reserveHeight + reservesSize * 9/50, mwidth/4 + reservesSize*736/4020, mheight - reserveHeight + reservesSize * 9/50 + reservesSize * 16/30);
                    drawable.draw(canvas);
                    canvas.drawText(pack.name.toUpperCase(), mwidth/4 - paint.measureText(pack.name.toUpperCase()) / 2, mheight - reserveHeight + reservesSize * 5/50, paint);
                }
            }

            for(int i = 0; i < requirements.size(); i++){
                paint.setColor(requirementsBooleans.get(i) ? green : red3);
                canvas.drawCircle(mwidth * 53 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50, reservesSize/60, paint);
                paint.setColor(requirementsBooleans.get(i) ? black : gray1);
                String invalidate = requirements.get(i) + " (" + requirementsInts.get(i) + ")";
                // The fit is measured on the label with its count, starting at width / 25 with a
                // limit of 44% of the width, which is the space right of the 56% text start.
                ListsAndArrays.setFontSize(paint, invalidate, width / 25, width * 44 / 100);
                if(front) {
                    canvas.drawText(requirements.get(i), mwidth * 56 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50 + reservesSize/50, paint);
                }else{
                    canvas.drawText(requirements.get(i) + " (" + requirementsInts.get(i) + ")", mwidth * 56 / 100, mheight - reserveHeight + reservesSize * (10 + 6*i)/50 + reservesSize/50, paint);
                }
            }

            paint.setTextSize(width / 20);
            paint.setColor(exchangeTouched && allowed? pink : grayExchange);
            canvas.drawRect(exchangeRect, paint);
            paint.setColor(allowed ? black : grayExchange2);
            canvas.drawText("SUBMIT SQUAD", exchangeRect.centerX() - paint.measureText("SUBMIT SQUAD")/2, exchangeRect.centerY() + exchangeRect.height()/5, paint);

            paint.setColor(black);
            canvas.drawRect(0, mheight, mwidth, mheight, paint); //draw border
        }
    }


    @Override
    void setBenchRects() {
        super.setBenchRects();
        if(landscape){
            // The button sits inside the reserves panel, measured from its top edge mheight -
            // reserveHeight, so its hit area only matches the drawn button after this runs with
            // the current reserveHeight. In landscape it spans 80% to 95% of reservesSize down and
            // 2% to 48% of the width across.
            exchangeRect = new RectF(mwidth * 2/100, mheight - reserveHeight + reservesSize * 80/100, mwidth * 48/100, mheight - reserveHeight + reservesSize * 95/100);
        }else{
            exchangeRect = new RectF(mwidth * 3/100, mheight - reserveHeight + reservesSize * 81/100, mwidth * 47/100, mheight - reserveHeight + reservesSize * 94/100);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilding here means exchangeRect exists before the first touch, since ACTION_MOVE
        // reads it on moves that reach the button check.
        setBenchRects();
    }

    /**
     * Handles a release on slot i for the card picked up from on1. On the same slot, a tap opens
     * the player search for an empty slot or the player view for a filled one, while a drag puts
     * the card back and recomputes chemistry and rating. On another slot, the two slots and their
     * years entries are swapped; with no card picked up, nothing changes.
     */
    private void touchDownOnCard(int i) {
        if (i == on1) {
            if (!moved) {
                if (saved == null) {
                    playerSearch.setVisibility(true);
                } else {
                    squad[on1] = saved;
                    invalidate();
                    playerSelect.setPlayer(squad[on1]);
                    playerSelect.setVisibility(VISIBLE);
                }
            } else {
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                invalidate();
            }
        } else if (saved != null) {
            // The target's card and year move into on1, then the saved card and its year fill on2,
            // so a swap with an empty slot leaves on1 empty.
            on2 = i;
            squad[on1] = squad[on2];
            years[on1] = years[on2];
            squad[on2] = saved;
            years[on2] = saved.year;
            getChemistryandRating();
            chemDifference = 0;
            invalidate();
        }
    }

    /**
     * Stores the challenge read by checkRequirements, onDraw and the submit path; it has to be
     * called before the reserves panel opens or the view draws it.
     */
    public void setInfoandReward(SbcEntity sbc) {
        sbcInfo = sbc;
    }
}
