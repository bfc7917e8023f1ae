/*
 * Runs a survival squad-building level on top of SquadView. The user fills open pitch spots from a
 * five-card draft and rearranges players by dragging them, and the level is complete once
 * chemistry equals 33. onTouchEvent drives a small state machine over pickOpen, preview, choice
 * and dragging. Tapping an empty draft spot opens the picks and starts pickAnimator, whose value
 * drawDraftPicks uses to fly the cards in and then reveal them. Each committed pick or swap
 * recomputes chemistry and calls nextLevel, which hands an Intent for the next level to the
 * overlay. showHint uses the same handler as the touch code, flashing highlights through hint1,
 * hint2 and correctPick while input is disabled and the timer is paused.
 */
package developers.nicotom.ntfut23.squadviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.SquadSurvivalActivity;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

public class SquadSurvivalView extends SquadView{

    /**
     * True while a held draft pick is shown in the open spot; the next ACTION_UP undoes the
     * preview and reopens the picks instead of committing the player.
     */
    public boolean preview = false;

    /**
     * Reposts itself on handler until the hold passes 400 ms. Every pending copy is dropped by
     * handler.removeCallbacksAndMessages(null) when the finger lifts, slides to another pick or
     * leaves the picks.
     */
    public Runnable runnable;
    public Handler handler;
    /**
     * Counts from 0 to 180 linearly over 1800 ms, so each unit is 10 ms. Values 0 to 60 fly the
     * empty cards in, and later values reveal one card every 25 units.
     */
    private ValueAnimator pickAnimator = new ValueAnimator();
    /**
     * Last value from pickAnimator, read by drawDraftPicks on every redraw.
     */
    public int draftAnimValue;
    /**
     * Index of the empty spot last pressed down on; a draft commit or preview writes into this
     * slot of squad and years.
     */
    public int positionOn;
    public int pickOn = 0;
    /**
     * Five candidates shown while pickOpen is true; the index is shared with draftRects, choice
     * and correctPick.
     */
    public Player draftPicks[] = new Player[5];
    /**
     * Hit areas for the five picks, rebuilt in onMeasure with the same columns (landscape) or rows
     * (portrait) that drawDraftPicks paints.
     */
    RectF draftRects[] = new RectF[5];
    /**
     * Highlighted pick index from 0 to 4; 5 means none, which both the preview runnable and the
     * pink highlight check.
     */
    public int choice = 5;
    public long startTime;
    /**
     * timer, scoreBar and overlay are assigned from outside the view and must be in place before
     * showHint or nextLevel runs.
     */
    public SquadSurvivalActivity.SurvivalTimerView timer;
    public SquadSurvivalActivity.ScoreAndHintBar scoreBar;
    public SquadSurvivalActivity.SurvivalOverLay overlay;
    /**
     * Reference lineup that showHint compares against, read at indexes 0 to 10 for each entry's id
     * and position.
     */
    public PlayerEntity[] correctSquad;
    /**
     * Pick index flashed during a hint while the draft is open; -1 draws no flash.
     */
    public int correctPick = -1;
    /**
     * Cleared once a committed pick differs from correctPick; nothing in this view sets it back to
     * true.
     */
    public boolean pickedRight = true;
    public boolean draftTutorialShown = false;
    /**
     * While true, the draft overlay is drawn over the squad and touches go only to the five picks.
     */
    boolean pickOpen = false;
    /**
     * Makes onTouchEvent ignore all input; it is set during hints and after level completion.
     */
    public boolean disabled = false;
    public boolean hintShowing = false;
    /**
     * Spots highlighted by showHint. Values below 11 are pitch spots, higher values map to
     * benchRects[hint - 11], and -1 draws nothing.
     */
    public int hint1 = -1;
    public int hint2 = -1;
    /**
     * Added to 11 to give the bench slot that a hint points at when it finds an empty squad slot
     * before the wanted player.
     */
    public int draftPick = -1;
    PlayerDatabase db;
    FirebaseAnalytics fba;


    /**
     * Only calls super. The handler, runnable, animator setup and survivalMode flag come from the
     * two-argument constructor.
     */
    public SquadSurvivalView(Context context){
        super(context);
    }

    /**
     * Turns on survival mode and builds the hold-to-preview runnable and the draft animator. It
     * also enables the bench and chemistry bar before computing the starting chemistry and rating.
     */
    public SquadSurvivalView(Context context, AttributeSet attrs){
        super(context,attrs);
        survivalMode = true;
        db = MyApplication.get23PlayersDb();

        // after holding a draft pick long enough, preview it in the open spot
        runnable = () ->{
            // Before 400 ms the runnable posts itself again, so it keeps polling the looper until
            // the hold is long enough or its callbacks are removed.
            if(System.currentTimeMillis() - startTime > 400){
                // choice 5 means the finger has left every pick, so nothing is previewed and the
                // polling stops.
                if(choice == 5){
                    return;
                }
                squad[positionOn] = draftPicks[choice];
                years[positionOn] = draftPicks[choice].year;
                // Closing the picks and clearing choice lets super.onDraw show the squad with the
                // previewed player and the updated chemistry.
                pickOpen = false;
                choice = 5;

                getChemistryandRating();
                invalidate();
                preview = true;
            }
            else {
                handler.post(runnable);
            }
        };



        handler = new Handler();
        pickAnimator = ValueAnimator.ofInt(0,180);
        pickAnimator.setInterpolator(new LinearInterpolator());
        pickAnimator.setDuration(1800);
        // Redraws on every animation frame so drawDraftPicks sees each new value.
        pickAnimator.addUpdateListener(valueAnimator -> {
            draftAnimValue = (int) valueAnimator.getAnimatedValue();
            invalidate();
        });
        setBench(true);
        setChemBar(true);
        getChemistryandRating();
        fba = FirebaseAnalytics.getInstance(context);
    }


    /**
     * Draws the squad through SquadView. On top of it goes the draft overlay, or the selectors for
     * hint1 and hint2 when the picks are closed.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if(pickOpen){
            drawDraftPicks(canvas);
        }

        else if(hintShowing){
            if(hint1 != -1){
                // Pitch spots use places, with the card centred horizontally and its bottom lifted
                // by cardBump. Bench spots take the top-left corner of their benchRects entry,
                // offset by 11 from squad indexes.
                if(hint1 < 11){
                    Player.drawSmallSelector(canvas,cardWidth,cardHeight,places[hint1][0] - cardWidth / 2 + dw,places[hint1][1] - cardHeight + cardBump + dh,false);
                }
                else {
                    Player.drawSmallSelector(canvas,cardWidth,cardHeight,(int) benchRects[hint1 -11].left,(int) benchRects[hint1 -11].top,true);
                }
            }

            if(hint2 != -1){
                if(hint2 < 11){
                    Player.drawSmallSelector(canvas,cardWidth,cardHeight,places[hint2][0] - cardWidth / 2 + dw,places[hint2][1] - cardHeight + cardBump + dh,false);
                }
                else {
                    Player.drawSmallSelector(canvas,cardWidth,cardHeight,(int) benchRects[hint2 -11].left,(int) benchRects[hint2 -11].top,true);
                }
            }
        }
    }

    /**
     * Pauses the timer and blocks touches for the length of the hint, then restores both and adds
     * 6 to the remaining time. Touches are disabled meanwhile, so the removeCallbacksAndMessages
     * calls in onTouchEvent cannot cancel the steps posted here.
     */
    public void showHint(){
        disabled = true;
        timer.stop();
        if(pickOpen){
            // blink the highlight while the draft picks are shown
            handler.postDelayed(() -> {
                hintShowing = true;
                invalidate();
            },500);
            handler.postDelayed(() -> {
                hintShowing = false;
                invalidate();
            },700);
            handler.postDelayed(() -> {
                hintShowing = true;
                invalidate();
            },900);
            handler.postDelayed(() -> {
                hintShowing = false;
                invalidate();
                disabled = false;
                timer.setTime(timer.time + 6);
                timer.start();
            },1100);
        }
        else{
            int Index1 = -1;
            int Index2 = -1;
            int correctId = 0;
            // first spot whose player and position do not match any entry of the correct squad
            for(int i=0;i<11;i++){
                for(int j=0;j<11;j++){
                    PlayerEntity pl = correctSquad[j];
                    if(squad[i].id.equals(pl.id) && ListsAndArrays.chem1List[formation][i].equals(pl.position)){
                        break;
                    }
                    if(j == 10){
                       correctId = correctSquad[i].id;
                       Index1 = i;
                       break;
                    }
                }
                if(Index1 != -1){
                    break;
                }
            }

            // where the player that belongs in that spot currently is
            for(int i=0;i<23;i++){
                if(squad[i] == null){
                    Index2 = draftPick + 11;
                    break;
                }
                if(squad[i].id == correctId){
                    Index2 = i;
                    break;
                }
            }
            // Copied into effectively final locals so the posted lambdas can read them.
            int finalIndex1 = Index1;
            int finalIndex2 = Index2;
            // The first step highlights hint1 and closes an open bench so the pitch is visible. At
            // 1000 ms hint2 replaces it, opening the bench when that index is above 10. At 2000 ms
            // both clear, and input and the timer resume.
            handler.post(() -> {
                hintShowing = true;
                hint1 = finalIndex1;
                if(benchHeight != 0 && !benchAnimator.isRunning()){
                    closeBench();
                }
                invalidate();
            });
            handler.postDelayed(() -> {
                hint1 = -1;
                hint2 = finalIndex2;
                if(finalIndex2 > 10 && benchHeight == 0 && !benchAnimator.isRunning()){
                    openBench();
                }
                invalidate();
            },1000);
            handler.postDelayed(() -> {
                hint1 = -1;
                hint2 = -1;
                hintShowing = false;
                invalidate();
                disabled = false;
                timer.setTime(timer.time + 6);
                timer.start();
            },2000);
        }
    }



    /**
     * Dims the whole view, then draws the five picks. Landscape uses striped columns across a
     * middle band and portrait uses five full-width rows. Pink goes behind the held choice, and
     * behind correctPick while a hint flashes.
     */
    void drawDraftPicks(Canvas canvas){

        paint.setColor(black);
        paint.setAlpha(170);
        canvas.drawRect(0,0,mwidth,mheight,paint);
        paint.setAlpha(255);
        if(landscape){
            paint.setColor(white);
            // The band runs from 16/58 to 48/58 of height, shifted by dh, so each column is
            // mwidth/5 wide and height*32/58 tall.
            canvas.drawRect(0,height * 16/58 + dh,mwidth,height *48 / 58 + dh,paint);
            paint.setColor(white2);
            canvas.drawRect(mwidth / 5,height * 16/58 + dh,mwidth * 2/5,height * 48/58 + dh,paint);
            canvas.drawRect(mwidth * 3/5,height * 16/58 + dh,mwidth * 4/5,height *48 / 58 + dh,paint);
            if(choice != 5){
                paint.setColor(pink);
                canvas.drawRect(choice * mwidth/5,height * 16/58 + dh,(choice + 1) * mwidth/5,height * 48/58 + dh,paint);
            }
            if(hintShowing && correctPick != -1){
                paint.setColor(pink);
                canvas.drawRect(correctPick * mwidth/5,height * 16/58 + dh,(correctPick + 1) * mwidth/5,height * 48/58 + dh,paint);
            }
            if(draftAnimValue <= 60){
                // cards fly out one after another into their columns
                for(int i=4;i>-1;i--){
                    if(draftAnimValue >= i*6 && draftAnimValue <= i* 6 + 36){
                        int an = draftAnimValue - i * 6;
                        Player.drawBigEmptyCard(mcontext,canvas,(108 + 2 * an) * mwidth / 900,(1728 + 32 * an) * height / 5220, i * an * mwidth / 180 + ((36 - an) * 22 * mwidth / 1800),dh +  an * 16 * height / 2088 + ((36 - an) * 13 * height / 2088));
                    }
                    // Once past its flight a card stays at its final spot; card 4 finishes at 60,
                    // where the reveal phase takes over.
                    if(draftAnimValue > i * 6 + 36){
                        Player.drawBigEmptyCard(mcontext,canvas,mwidth/5,height * 32/58, (mwidth * 1 * i/5),height * 16/58 + dh);
                    }
                }
            }
            else {
                // Card i turns from empty to the real player at draftAnimValue i*25 + 60, so
                // reveals come at 60, 85, 110, 135 and 160 of the 180 range.
                for(int i = 0; i < 5; i++){
                    if(draftAnimValue < ((i * 25))+ 60){
                        Player.drawBigEmptyCard(mcontext,canvas,mwidth/5,height * 32/58, ((mwidth) * i/5),height * 16/58 + dh);
                    }
                    else {
                        Player pl = draftPicks[i];
                        pl.drawBigCard(mcontext,canvas,front,mwidth/5,height *32 /58, ((mwidth) * i/5),height * 16/58 + dh);
                    }
                }
            }
        }
        else {
            // Portrait uses the full view height, one row of mheight/5 per pick, with rows 1 and 3
            // painted white2.
            int offset = mheight;
            paint.setColor(white);
            canvas.drawRect(0,0,mwidth,offset,paint);
            paint.setColor(white2);
            canvas.drawRect(0,offset/5,mwidth,offset * 2 /5,paint);
            canvas.drawRect(0,offset * 3/5,mwidth,offset * 4/5,paint);
            if(choice != 5){
                paint.setColor(pink);
                canvas.drawRect(0,( choice * offset/5),mwidth,(choice + 1) * offset/5,paint);
            }
            if(hintShowing && correctPick != -1){
                paint.setColor(pink);
                canvas.drawRect(0,( correctPick * offset/5),mwidth,(correctPick + 1) * offset/5,paint);
            }


            if(draftAnimValue <= 60){
                // Every card grows from frame 0 until i*6+36, so later cards take longer. Width
                // goes from 60/400 to 100/400 = mwidth/4 and height from 60/500 to 100/500 =
                // mheight/5. x keeps the card centred on mwidth/8, and y moves from 0 to
                // i*offset/5. Example: card 2 finishes at 48; at value 24 it is about 80/400 of
                // the width and halfway to row 2.
                for(int i=4;i>-1;i--){
                    if(draftAnimValue <= i*6 + 36){
                       Player.drawSmallEmptyDraftCard(mcontext,canvas, 60 * mwidth / 400 + 40 * draftAnimValue * mwidth / ((i* 6 + 36) * 400), 60 * mheight / 500 + 40 * draftAnimValue * mheight / ((i* 6 + 36) * 500), mwidth/8 -  (60 * mwidth / 400 + 40 * draftAnimValue * mwidth / ((i* 6 + 36) * 400)) / 2,(draftAnimValue * offset * i / ((i* 6 + 36) * 5)),true);
                    }
                    else {
                        Player.drawSmallEmptyDraftCard(mcontext,canvas,mwidth/4,offset/5,0, i * offset/5,true);
                    }
                }
            }

            else {
                for(int i=0;i<5;i++){
                    // Uses the same 25-unit reveal schedule as landscape. A revealed row shows the
                    // small card in the left quarter and its text in the other three quarters.
                    if(draftAnimValue < ((i * 25)) + 60){
                        Player.drawSmallEmptyDraftCard(mcontext,canvas,mwidth/4,offset/5,0,i * offset/5,true);
                    }
                    else {
                        Player pl = draftPicks[i];
                        pl.drawSmallCard(mcontext,canvas,front,mwidth/4,offset/5,0,i * offset/5,true);
                        // Splits the text area (three quarters of the width less mwidth/15) into
                        // six stat columns.
                        int offset3 = (3 * mwidth / 4 - mwidth / 15) / 6;
                        // White text on the pink chosen row, black on the others.
                        paint.setColor(choice == i ? white : black);
                        if(front){

                            paint.setTextSize(mheight / 25);
                            canvas.drawText(draftPicks[i].cardName,mwidth / 4 + mwidth/30,offset * i/5 + mheight * 38 / 500,paint);

                            paint.setTextSize(mheight / 35);

                            String[] stats1 = new String[6];
                            String[] stats2 = new String[6];
                            // Goalkeepers get their own six labels; the values always come from
                            // rating1 to rating6 in that order.
                            if(!draftPicks[i].position.equals("GK")){
                                stats1[0] = "PAC";
                                stats1[1] = "SHO";
                                stats1[2] = "PAS";
                                stats1[3] = "DRI";
                                stats1[4] = "DEF";
                                stats1[5] = "PHY";
                            }
                            else {
                                stats1[0] = "DIV";
                                stats1[1] = "HAN";
                                stats1[2] = "KIC";
                                stats1[3] = "REF";
                                stats1[4] = "SPE";
                                stats1[5] = "POS";
                            }
                            stats2[0] = String.valueOf(draftPicks[i].rating1);
                            stats2[1] = String.valueOf(draftPicks[i].rating2);
                            stats2[2] = String.valueOf(draftPicks[i].rating3);
                            stats2[3] = String.valueOf(draftPicks[i].rating4);
                            stats2[4] = String.valueOf(draftPicks[i].rating5);
                            stats2[5] = String.valueOf(draftPicks[i].rating6);

                            for(int j = 0; j < 6; j++){
                                paint.setAlpha(180);
                                canvas.drawText(stats1[j],mwidth / 4 + mwidth/30 + j * offset3,offset * i/5 + mheight * 59 / 500, paint);
                                paint.setAlpha(255);
                                // Centres each value under its label by shifting it by half the
                                // difference of their measured widths.
                                canvas.drawText(stats2[j], mwidth/4 + mwidth/30 + j * offset3 + paint.measureText(stats1[j])/2 - paint.measureText(stats2[j])/2,offset * i/5 + mheight * 74 / 500, paint);
                          }
                        }

                        else {

                            // The back side shows nation, league and club instead of stats; the
                            // league text is element 1 of the leagueHash entry.
                            String nationText = ClubsAndLeagues.nationHash.get(draftPicks[i].nation);
                            String nationStat = ClubsAndLeagues.leagueHash.get(draftPicks[i].league)[1];
                            String clubStat = ClubsAndLeagues.clubHash.get(draftPicks[i].club);

                            paint.setAlpha(180);
                            paint.setTextSize(mheight / 35);

                            canvas.drawText("LEAGUE",mwidth / 4 + mwidth/8 - paint.measureText("LEAGUE")/2, offset * i/5 + mheight * 63 / 500, paint);
                            canvas.drawText("CLUB",mwidth/2, offset * i/5 + mheight * 63 / 500, paint);
                            canvas.drawText("NATION",mwidth/2, offset * i/5 + mheight * 27 / 500, paint);
                            paint.setAlpha(255);
                            paint.setTextSize(mheight / 35);
                            canvas.drawText(nationStat,mwidth/4 + mwidth/8 - paint.measureText(nationStat)/2, offset * i/5 + mheight * 80 / 500,paint);
                            canvas.drawText(clubStat,mwidth/2, offset * i/5 + mheight * 80 / 500,paint);
                            canvas.drawText(nationText,mwidth/2, offset * i/5 + mheight * 45 / 500,paint);

                            // The league image is 2*mwidth/17 wide and centred on the league
                            // column. Its height follows the intrinsic aspect ratio, centred on
                            // mheight*29/500 within the row.
                            Drawable vectorDrawable = MyApplication.getLeagueImg(draftPicks[i].league, this);
                            vectorDrawable.setBounds(mwidth/4 + mwidth/8 - mwidth/17, offset * i/5 + mheight * 29 / 500 - (mwidth * vectorDrawable.getIntrinsicHeight())/(17 * vectorDrawable.getIntrinsicWidth()), mwidth/4 + mwidth/8 + mwidth/17, offset * i/5 + mheight * 29 / 500 + (mwidth * vectorDrawable.getIntrinsicHeight())/(17 * vectorDrawable.getIntrinsicWidth()));
                            vectorDrawable.draw(canvas);
                        }
                    }

                }
            }
        }
    }


    /**
     * Ignores input while a formation animation runs or the view is disabled. With the picks open,
     * every action is routed to the five picks. Otherwise it handles bench and reserves toggles,
     * dragging players between spots, and taps on empty draft spots.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        if(formationAnim1.isRunning() || formationAnim2.isRunning() || disabled){
            return false;
        }



        int action = motionEvent.getAction();

        dragX = (int) motionEvent.getX();
        dragY = (int) motionEvent.getY();

        switch (action) {
            case (MotionEvent.ACTION_DOWN):
                checking = -1;
                if(pickOpen){
                    // Pressing a pick highlights it and starts the hold for the preview runnable.
                    // The i == 4 branch only runs when none of the five contained the point, so it
                    // clears choice.
                    for(int i = 0; i < 5; i++){
                        if(draftRects[i].contains(dragX,dragY)){
                            choice = i;
                            startTime = System.currentTimeMillis();
                            handler.post(runnable);
                            invalidate();
                            return true;
                        }
                        if(i == 4){
                            choice = 5;
                        }
                    }
                    return true;
                }
                else{
                    // Bench and reserve slots are squad indexes 11 to 17 and 18 to 22, mapped onto
                    // benchRects by subtracting 11. A press in those areas that misses every card
                    // is still consumed.
                    if(inBench(dragY)){
                        for(int i = 11; i < 18; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                touchDownonCard(i);
                                return true;
                            }
                        }
                        return true;
                    }
                    if(inReserves(dragY)){
                        for(int i = 18; i < 23; i++) {
                            if (benchRects[i - 11].contains(dragX, dragY)) {
                                touchDownonCard(i);
                                return true;
                            }
                        }
                        return true;
                    }
                    // Presses on the bench and reserves tabs only set a flag; the toggle happens
                    // on ACTION_UP if the finger is still on the tab.
                    if(benchRect.contains(dragX,dragY)){
                        benchTouch = true;
                        return true;
                    }
                    if(reservesRect.contains(dragX,dragY)){
                        reservesTouch = true;
                        return true;
                    }
                    for(int i = 0; i < 11; i++) {

                        if(cardRects[i].contains(dragX,dragY)){
                            touchDownonCard(i);
                            break;
                        }
                    }
                    // In landscape, returning false for presses near the left edge (when
                    // newChemistry is set) or the right edge means this view gets no further
                    // events for that gesture.
                    if(dragX < mwidth * 1.3/9.5 && landscape && newChemistry){
                        return false;
                    }
                    if(dragX > mwidth * 8.2/9.5 && landscape && survivalMode){
                        return false;
                    }
                    return true;
                }
            case (MotionEvent.ACTION_UP):
                // Lifting on a pick commits it. The player and its year go into positionOn, face
                // loads for the other four are cancelled and pending preview callbacks are
                // dropped. Chemistry is then recomputed before nextLevel checks for completion.
                if(pickOpen){
                    for(int i = 0; i < 5; i++){
                        if(draftRects[i].contains(dragX,dragY)){
                            choice = i;
                            if(choice != correctPick){
                                pickedRight = false;
                            }
                            squad[positionOn] = draftPicks[choice];
                            years[positionOn] = draftPicks[choice].year;
                            pickOpen = false;
                            for(int j = 0; j < 5; j++){
                                if(j != choice) {
                                    draftPicks[j].cancelFaceLoad();
                                }
                            }
                            handler.removeCallbacksAndMessages(null);
                            choice = 5;
                            pickOn++;
                            getChemistryandRating();
                            invalidate();
                            nextLevel();
                            return true;
                        }
                    }
                    // Lifting outside every pick only cancels the hold and flips front, switching
                    // the revealed cards between stats and nation, league and club.
                    handler.removeCallbacksAndMessages(null);
                    choice = 5;
                    front = !front;
                    invalidate();
                    return true;
                }
                // Ending a preview hold empties the spot again, resets its year to 23 and reopens
                // the picks without restarting pickAnimator.
                if(preview){
                    pickOpen = true;
                    squad[positionOn] = null;
                    years[positionOn] = 23;
                    getChemistryandRating();
                    invalidate();
                    preview = false;
                    handler.removeCallbacksAndMessages(null);
                    return true;
                }
                inBench = false;
                // A tab toggles only when the press began on it and the lift is inside it. Opening
                // needs the drawer fully closed and no bench animation running; closing only needs
                // no animation running. The flag is cleared either way.
                if(benchTouch){
                    if(benchRect.contains(dragX,dragY)){
                        if(benchHeight == 0 && !benchAnimator.isRunning()){
                            openBench();
                            benchTouch = false;
                            return true;
                        }
                        if(!benchAnimator.isRunning()){
                            closeBench();
                            benchTouch = false;
                            return true;
                        }
                    }
                    benchTouch  = false;
                    return true;
                }
                if(reservesTouch){
                    if(reservesRect.contains(dragX,dragY)){
                        if(reserveHeight == 0 && !benchAnimator.isRunning()){
                            openReserves();
                            reservesTouch = false;
                            return true;
                        }
                        if(!benchAnimator.isRunning()){
                            closeReserves();
                            reservesTouch = false;
                            return true;
                        }
                    }
                    reservesTouch = false;
                    return true;
                }
                // When benchAdded is set, drop targets are searched on the bench and reserves
                // first, then on the pitch. Dropping anywhere else puts the dragged player back at
                // on1.
                if(playerTouched){
                    playerTouched = false;
                    if(benchAdded) {
                        for(int i = 11; i < 18; i++){
                            if(benchRects[i - 11].contains(dragX,dragY)){
                                touchUpOnCard(i);
                                return true;
                            }
                        }
                        for(int i = 18; i < 23; i++){
                            if(benchRects[i - 11].contains(dragX,dragY)){
                                touchUpOnCard(i);
                                return true;
                            }
                        }
                    }
                    for(int i = 0; i < 11; i++) {

                        if(cardRects[i].contains(dragX,dragY)){
                            touchUpOnCard(i);
                            return true;
                        }
                    }

                    if(dragging){
                        squad[on1] = saved;
                        getChemistryandRating();
                        chemDifference = 0;
                        dragging = false;
                        invalidate();
                    }
                    return true;
                }
                // A lift that follows no pick, preview, tab or card press flips every card face.
                front = !front;
                invalidate();
                return true;
            case (MotionEvent.ACTION_CANCEL):
                // A cancelled gesture returns the dragged player to its origin spot.
                playerTouched = false;
                if(dragging){
                    squad[on1] = saved;
                    getChemistryandRating();
                    chemDifference = 0;
                    dragging = false;
                    invalidate();
                }
                return true;
            case (MotionEvent.ACTION_MOVE):
                // Sliding onto a different pick restarts the 400 ms hold for it; sliding off all
                // five cancels the hold and clears the highlight.
                if(pickOpen){
                    for(int i = 0; i < 5; i++){
                        if(draftRects[i].contains(dragX,dragY)){
                            if(i != choice){
                                handler.removeCallbacksAndMessages(null);
                                choice = i;
                                startTime = System.currentTimeMillis();
                                handler.post(runnable);
                                invalidate();
                            }
                            return true;
                        }
                        if(i == 4){
                            handler.removeCallbacksAndMessages(null);
                            choice = 5;
                            invalidate();
                        }
                    }
                    return true;
                }
                // While dragging, the player is removed from on1 and kept only in saved until
                // touchUpOnCard or a cancel puts it back or swaps it.
                chemDifference = 0;
                if(playerTouched && dragging){
                    squad[on1] = null;
                    // Hovering a tab opens that drawer when the other one is closed. Once it is
                    // open, a hovered slot is passed to checkChemistry, and leaving the drawer
                    // upward or past its side closes it.
                    if(benchAdded){
                        if(benchHeight != 0){
                            if(inBench(dragY) || benchRect.contains(dragX,dragY)){
                                // inBench records that the finger has been over the open drawer,
                                // so the drawer is only closed after the finger has entered it and
                                // then left.
                                inBench = true;
                            }
                            for(int i = 11; i < 18; i++){
                                if(benchRects[i - 11].contains(dragX,dragY)){
                                    checkChemistry(i);
                                    return true;
                                }
                            }
                            // dragged out of the open bench: close it
                            if((dragY < benchRect.bottom && dragX > benchRect.right || dragY < benchRect.top) && !benchAnimator.isRunning() && inBench){
                                closeBench();
                                inBench = false;
                                return true;
                            }
                        }
                        else if(reserveHeight == 0 && benchRect.contains(dragX,dragY) && !benchAnimator.isRunning()){
                            openBench();
                            inBench = true;
                            return true;
                        }
                        if(reserveHeight != 0){
                            if(inReserves(dragY) || reservesRect.contains(dragX,dragY)){
                                inBench = true;
                            }
                            for(int i = 18; i < 23; i++){
                                if(benchRects[i - 11].contains(dragX,dragY)){
                                    checkChemistry(i);
                                    return true;
                                }
                            }
                            // dragged out of the open reserves: close them
                            if((dragY < reservesRect.bottom && dragX < reservesRect.left || dragY < reservesRect.top) && !benchAnimator.isRunning() && inBench){
                                closeReserves();
                                inBench = false;
                                return true;
                            }
                        }
                        else if(benchHeight == 0 && reservesRect.contains(dragX,dragY) && !benchAnimator.isRunning()){
                            openReserves();
                            inBench = true;
                            return true;
                        }
                    }
                    // Pitch spots are checked last; any hit is handed to checkChemistry.
                    for(int i = 0; i < 11; i++){
                        if(cardRects[i].contains(dragX,dragY)){
                            checkChemistry(i);
                            return true;
                        }
                    }
                    invalidate();
                    return true;
                }
                return true;

        }
        return true;
    }

    /**
     * Finishes a drag on slot i, or opens the draft when an empty spot is tapped. Dropping on an
     * empty slot puts the player back at on1, so a drag never fills an empty spot. Dropping on a
     * filled slot swaps the two players and their years, with the dragged player taking
     * saved.year. Both paths recompute chemistry before nextLevel.
     */
    private void touchUpOnCard(int i){
        if(dragging){
            if(squad[i] == null){
                squad[on1] = saved;
                getChemistryandRating();
                nextLevel();
                chemDifference = 0;
                dragging = false;
                invalidate();
            }
            else {
                on2 = i;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                nextLevel();
                chemDifference = 0;
                dragging = false;
                invalidate();
            }
        }
        else {
            // The draft opens only if the lift lands on the same empty spot that was pressed and
            // draftSpots[i] is true. Starting pickAnimator replays the fly-in from 0.
            if(positionOn == i && draftSpots[i]){
                pickOpen = true;
                pickAnimator.start();
            }
        }
    }

    /**
     * A filled slot starts a drag from on1, with the player kept in saved. An empty slot only
     * records positionOn for a possible draft tap. playerTouched is set either way, so ACTION_UP
     * looks for a target.
     */
    private void touchDownonCard(int i){
        playerTouched = true;
        if(squad[i] != null){
            on1 = i;
            saved = squad[on1];
            dragging = true;
        }
        else{
           positionOn = i;
        }
    }

    /**
     * Does nothing until chemistry equals exactly 33. Then it locks input, stops the timer and
     * adds timer.time*50 plus (level+1)*500 to score; for example, 20 left on level 0 adds 1000 +
     * 500 = 1500. The Intent for the next level carries the level, score, tutorial flag, skip use
     * and free hints, and the overlay receives it along with the results to show.
     */
    private void nextLevel(){
        if(chemistry == 33){
            disabled = true;
            timer.stop();
            score += timer.time * 50 + (level+1) * 500;
            Intent i = new Intent(mcontext, SquadSurvivalActivity.class);
            i.putExtra("level",level+1);
            i.putExtra("score",score);
            i.putExtra("tutorial",draftTutorialShown);
            i.putExtra("skipUsed",scoreBar.skipUsed);
            i.putExtra("hints",scoreBar.freeHintsLeft);
            overlay.setIntent(i);
            overlay.show("LEVEL COMPLETE",ContextCompat.getColor(mcontext,R.color.green4),R.drawable.check,timer.time,timer.totalTime,score,level);
        }
    }



    /**
     * After SquadView measures, rebuilds draftRects to match the geometry drawDraftPicks uses.
     * Landscape gets five mwidth/5 columns over the 16/58 to 48/58 band shifted by dh; portrait
     * gets five full-width rows of mheight/5.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        if(landscape){
            for(int i=0; i<5; i++){
                draftRects[i] = new RectF(i*mwidth/5,dh + height * 16/58,(i+1)*mwidth/5,dh + height *48 / 58);
            }
        }
        else {
            for(int i=0; i<5; i++){
                draftRects[i] = new RectF(0,i * mheight/5,mwidth,(i + 1) * mheight/5);
            }
        }

    }
}
