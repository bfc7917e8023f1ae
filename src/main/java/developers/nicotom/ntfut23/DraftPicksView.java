/*
 * Shows five draft candidates as an overlay above a SquadView, animates them in, and writes the
 * card the user picks into squadView.squad at slot positionOn. onMeasure builds draftRects in
 * either a landscape column layout or a portrait row layout, and onDraw and onTouchEvent both use
 * those rectangles, so drawing and hit testing stay aligned. Holding a card for more than 400 ms
 * places it as a preview and hides the overlay, and the next touch-up takes it back out. A
 * touch-up on a card commits it. In duel mode, turns alternate through squadView.myTurnDraft,
 * picks are uploaded with FirebaseDraftDuel, and a ten-second bar counts down.
 */
package developers.nicotom.ntfut23;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import developers.nicotom.ntfut23.activities.DraftDuelActivity;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.firebase.FirebaseDraftDuel;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.Arrays;

/**
 * Drawing state such as paint, mwidth, mheight, mcontext, dp and the colour fields is not declared
 * here and comes from BasicView.
 */
public class DraftPicksView extends BasicView {

    /**
     * Selects the first index of the ListsAndArrays chem lists, which are used both for captain
     * placement and for the slot label drawn in duel mode.
     */
    public int formation;

    public SquadView squadView;

    boolean front = true;
    /**
     * Index 0 to 4 of the highlighted card. The value 5 is the sentinel for no card, and onDraw
     * and the hold runnable both check for it.
     */
    int choice = 5;

    /**
     * Runs from 0 to 180 over 1800 ms, so each unit is 10 ms. Values up to 60 draw the fly-in, and
     * later values reveal the cards one by one.
     */
    int draftAnimValue;
    /**
     * All five entries must be non-null once draftAnimValue passes 60, because onDraw and the pick
     * code dereference every one of them.
     */
    public Player[] draftPicks = new Player[5];

    int width, height, offsetX, offsetY;
    /**
     * Created in onMeasure, so hit testing in onTouchEvent depends on a layout pass having already
     * run.
     */
    RectF[] draftRects = new RectF[5];
    /**
     * Target index in squadView.squad. The label logic in onDraw treats 0 to 10 as the starting
     * eleven, 11 to 16 as the bench and 17 and above as reserves.
     */
    public int positionOn;

    public boolean landscape;

    RectF timerRect = new RectF();

    /**
     * Set when the hold runnable has placed a card on a trial basis. The next ACTION_UP empties
     * that slot again instead of committing.
     */
    boolean preview = false;
    /**
     * Tracks the overlay's own visibility, and ACTION_MOVE is ignored while it is false.
     */
    boolean visible = false;

    ValueAnimator pickAnimator = new ValueAnimator();

    public boolean duel = false;
    /**
     * Card index already taken in the current duel round, or -1. That card is greyed out in onDraw
     * and skipped by every touch branch except the initial down in non-duel mode.
     */
    public int opponentPicked = -1;
    /**
     * Counted in 20 ms ticks by timeLeftRunnable. show() resets it to 500, which is 10 seconds in
     * duel mode.
     */
    public int timeLeft = 10000;
    Handler handler;
    Runnable runnable, timeLeftRunnable;
    long startTime;
    /**
     * Reused on every frame to clip the timer fill, so no new Path is allocated while drawing.
     */
    Path path = new Path();

    /**
     * Only the attribute constructor creates the handler, the runnables and the configured pick
     * animator. This constructor leaves those fields at their declared defaults.
     */
    public DraftPicksView(Context context) {
        super(context);
    }

    public DraftPicksView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Polls by re-posting itself to the main handler until 400 ms have passed since startTime.
        // For example, a touch at time t keeps it looping until t+400, and then the held card is
        // placed as a preview.
        runnable = () -> {
            if ((System.currentTimeMillis() - startTime) > 400) {
                // The finger has left every card or a pick was committed, so the loop ends without
                // posting again.
                if (choice == 5) return;

                // On the first non-duel pick, the captain's slot is chosen from the player's
                // position. For every other pick, positionOn was already set elsewhere.
                if (squadView.pickOn == 0 && !duel)
                    setCaptainPosition(draftPicks[choice]);
                squadView.squad[positionOn] = draftPicks[choice];
                squadView.years[positionOn] = draftPicks[choice].year;

                // Resetting choice before hiding the overlay means a later re-show draws no stale
                // highlight. preview tells the next ACTION_UP to undo this placement.
                choice = 5;
                squadView.getChemistryandRating();
                squadView.invalidate();
                invalidate();
                setVisibility(INVISIBLE);
                visible = false;
                preview = true;
            }
            else handler.post(runnable);
        };

        handler = new Handler();
        // Linear 0 to 180 over 1800 ms gives the fixed 10 ms per unit that the onDraw thresholds
        // assume.
        pickAnimator = ValueAnimator.ofInt(0,180);
        pickAnimator.setInterpolator(new LinearInterpolator());
        pickAnimator.setDuration(1800);
        pickAnimator.addUpdateListener(animation -> {draftAnimValue = (int) animation.getAnimatedValue(); invalidate(); });

        // Decrements once every 20 ms and stops re-posting at zero. Because it shares the handler
        // with the hold loop, removeCallbacksAndMessages(null) stops it as well.
        timeLeftRunnable = new Runnable() {
            @Override
            public void run() {
                timeLeft--;
                invalidate();

                if (timeLeft > 0) handler.postDelayed(this, 20);
            }
        };
    }

    /**
     * Searches slots from 10 down to 0, so when several slots fit, the highest index wins: first
     * an exact chem1 match, then any chem2 entry, then any chem3 entry. If nothing matches, slot
     * 17 is used. For example, if slots 9 and 10 both list the position, 10 is chosen.
     */
    public void setCaptainPosition(Player selectedPlayer) {
        for (int i = 10; i > -1; i--) {
            // If 1 chem works
            if (ListsAndArrays.chem1List[formation][i].equals(selectedPlayer.position)) {
                positionOn = i;
                return;
            }
        }

        // If 2 chems works
        for (int i = 10; i > -1; i--) {
            for (int j = 0; j < ListsAndArrays.chem2List[formation][i].length; j++) {
                if (ListsAndArrays.chem2List[formation][i][j].equals(selectedPlayer.position) ) {
                    positionOn = i;
                    return;
                }
            }
        }

        // If 3 chems works
        for (int i = 10; i > -1; i--) {
            for (int j = 0; j < ListsAndArrays.chem3List[formation][i].length; j++) {
                if (ListsAndArrays.chem3List[formation][i][j].equals(selectedPlayer.position) ) {
                    positionOn = i;
                    return;
                }
            }
        }

        // else put player as reserve
        positionOn = 17;
    }

    int dragX, dragY;
    /**
     * Always returns true, so this view consumes every gesture it receives, including touches
     * during the opponent's turn.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        int action;

        action = event.getAction();
        dragX = (int) event.getX();
        dragY = (int) event.getY();

        switch(action) {
            case MotionEvent.ACTION_DOWN:

                // A duel down-touch does nothing unless it is the user's turn, and the opponent's
                // taken card cannot start a hold. The else branch clears choice only when index 4
                // misses as well.
                if (duel) {
                    if (!squadView.myTurnDraft) return true;

                    for (int i = 0; i < 5; i++) {
                        if (draftRects[i].contains(dragX, dragY)) {
                            if (opponentPicked == i) continue;

                            choice = i;
                            startTime = System.currentTimeMillis();
                            handler.post(runnable);

                            invalidate();
                            break;
                        } else if (i == 4) {
                            choice = 5;
                        }
                    }

                    break;
                }

                // Tapping a card highlights it and starts the 400 ms hold loop. The loop is only
                // cancelled by a move off the card or by a touch-up.
                for (int i = 0; i < 5; i++) {
                    if (draftRects[i].contains(dragX, dragY)) {
                        choice = i;
                        startTime = System.currentTimeMillis();
                        handler.post(runnable);

                        invalidate();
                        break;
                    } else if (i == 4) {
                        choice = 5;
                    }
                }

                break;
            // Moving onto a different card restarts the hold timer for that card. Leaving all five
            // cards cancels the loop and clears the highlight.
            case MotionEvent.ACTION_MOVE:
                if (!visible) break;

                if (duel && !squadView.myTurnDraft) return true;

                for (int i = 0; i < 5; i++) {
                    if (draftRects[i].contains(dragX, dragY)) {
                        if (duel && opponentPicked == i) continue;

                        if (i != choice) {
                            handler.removeCallbacks(runnable);
                            choice = i;
                            startTime = System.currentTimeMillis();
                            handler.post(runnable);

                            invalidate();
                        }

                        break;
                    } else {
                        if (i == 4) {
                            handler.removeCallbacks(runnable);
                            choice = 5;
                            invalidate();
                        }
                    }
                }
                break;
            // During the opponent's turn, a touch-up only shows a notice and changes nothing.
            case MotionEvent.ACTION_UP:
                if (duel && !squadView.myTurnDraft) {
                    Toast.makeText(mcontext, "IT IS YOUR OPPONENT'S PICK", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Clears the rating bar's chemistry-change value before this touch-up either
                // undoes a preview or commits a pick.
                squadView.ratingBar.chemDifference = 0;
                squadView.ratingBar.invalidate();

                // This touch-up ends a hold preview. It empties the slot, resets its year value to
                // 20, recomputes chemistry, shows the overlay again and drops any pending hold
                // loop.
                if (preview) {
                    squadView.squad[positionOn] = null;
                    squadView.years[positionOn] = 20;
                    squadView.invalidate();
                    squadView.getChemistryandRating();
                    choice = 5;
                    invalidate();
                    preview = false;
                    setVisibility(VISIBLE);
                    visible = true;
                    handler.removeCallbacks(runnable);
                    break;
                }

                // A touch-up inside a card commits it: the card is written to the squad, pickOn
                // advances, and chemistry is recalculated.
                for (int i = 0; i < 5; i++) {
                    if (draftRects[i].contains(dragX, dragY)) {
                        if (duel && opponentPicked == i) continue;

                        choice = i;
                        if (squadView.pickOn == 0 && !duel)
                            setCaptainPosition(draftPicks[choice]);
                        squadView.squad[positionOn] = draftPicks[choice];
                        squadView.years[positionOn] = draftPicks[choice].year;

                        squadView.invalidate();
                        // Clears every pending message on the handler. This includes the hold loop
                        // and, in duel mode, the countdown runnable, so the timer freezes after a
                        // pick.
                        handler.removeCallbacksAndMessages(null);
                        choice = 5;
                        squadView.pickOn++;
                        squadView.getChemistryandRating();
                        invalidate();

                        // Submit is enabled only for an offline, non-duel draft once every squad
                        // slot is filled.
                        if (!Arrays.asList(squadView.squad).contains(null) && !squadView.onlineDraft && !duel)
                            squadView.submit.setAlpha(1f);

                        // The first pick of a round uploads the card index, passes the turn and
                        // marks that card as taken. The second pick uploads -1, resets the taken
                        // marker, hides the overlay and asks finishDuel to complete the round.
                        if (duel) {
                            if (opponentPicked == -1) {
                                FirebaseDraftDuel.uploadDuelData(squadView.squad, i, 1, 0, -1, null);
                                squadView.myTurnDraft = false;
                                squadView.myTurnPosition = true;
                                opponentPicked = i;
                                invalidate();
                            } else {
                                FirebaseDraftDuel.uploadDuelData(squadView.squad, -1, 0, 0, -1, null);
                                squadView.myTurnDraft = true;
                                squadView.myTurnPosition = true;
                                opponentPicked = -1;

                                // Stops face loading for the four cards that were not kept.
                                for (int j = 0; j < 5; j++) if (j != i) draftPicks[j].cancelFaceLoad();
                                setVisibility(INVISIBLE);
                                visible = false;
                                // finishDuel waits until both squads are full.
                                FirebaseDraftDuel.finishDuel((DraftDuelActivity) mcontext);
                            }
                        } else {
                            for (int j = 0; j < 5; j++) if (j != i) draftPicks[j].cancelFaceLoad();
                            setVisibility(INVISIBLE);
                            visible = false;
                        }

                        break;
                    } else {
                        // A touch-up outside every card flips squadView between card front and
                        // back, and this view copies the new side so both draw the same face.
                        if (i == 4) {
                            handler.removeCallbacks(runnable);
                            choice = 5;
                            squadView.front = !squadView.front;
                            squadView.invalidate();
                            front = squadView.front;

                            invalidate();
                        }
                    }
                }
        }

        return true;
    }

    /**
     * Reads squadView.front, so squadView must be assigned first. The animator restarts from 0,
     * and in duel mode the 500-tick, 10-second countdown begins.
     */
    public void show() {
        visible = true;
        front = squadView.front;
        setVisibility(VISIBLE);
        pickAnimator.start();

        if (duel) {
            timeLeft = 500;
            handler.post(timeLeftRunnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dims the whole view with translucent black so the squad shows faintly behind the cards.
        paint.setColor(black);
        paint.setAlpha(170);
        canvas.drawRect(0, 0, mwidth, mheight, paint);

        paint.setAlpha(255);
        // In landscape, the cards sit in a band from 16/58 to 48/58 of height, split into five
        // full-width columns with alternating shades.
        if (landscape) {
            paint.setColor(white);
            canvas.drawRect(0, offsetY + (height*16/58), mwidth, offsetY + (height*48/58), paint);

            paint.setColor(white2);
            canvas.drawRect(mwidth/5, offsetY + (height*16/58), mwidth*2/5, offsetY + (height*48/58), paint);
            canvas.drawRect(mwidth*3/5, offsetY + (height*16/58), mwidth*4/5, offsetY + (height*48/58), paint);

            if (choice != 5) {
                paint.setColor(pink);
                canvas.drawRect(choice*mwidth/5, offsetY + (height*16/58), (choice+1)*mwidth/5, offsetY + (height*48/58), paint);
            }

            // During the fly-in, card i starts moving at unit 6i and travels for 36 units. Card 4
            // therefore moves from 24 to 60. The loop runs from 4 down to 0, so lower indices are
            // painted on top.
            if (draftAnimValue <= 60) {
                for (int i = 4; i > -1; i--) {
                    if ((draftAnimValue-(i*6)) >= 0 && (draftAnimValue-(i*6)) <= 36)
                        Player.drawBigEmptyCard(mcontext, canvas, (108 + 2*(draftAnimValue-(i*6)))*mwidth/900 , (1728 + 32*(draftAnimValue-(i*6)))*height/5220, (i*(draftAnimValue-(i*6))*mwidth/180) + (((36-(draftAnimValue-(i*6)))*22*mwidth)/1800), offsetY + ((draftAnimValue-(i*6))*16*height)/2088 + (((36-(draftAnimValue-(i*6)))*13*height)/2088));
                    if (draftAnimValue > (i*6)+36)
                        Player.drawBigEmptyCard(mcontext, canvas, mwidth/5, height*32/58, i*mwidth/5, offsetY + (height*16/58));
                }
            } else {
                // After the fly-in, card i flips to its player at unit 60+25i. Card 0 flips at 60
                // and card 4 at 160, well before the animator stops at 180.
                for (int i = 0; i < 5; i++) {
                    if (draftAnimValue < (60+(i*25)))
                        Player.drawBigEmptyCard(mcontext, canvas, mwidth/5, height*32/58, i*mwidth/5, offsetY + (height*16/58));
                    else {
                        draftPicks[i].drawBigCard(mcontext, canvas, front, mwidth/5, height*32/58, i*mwidth/5, offsetY + (height*16/58));

                        // The opponent's card is washed over in its own row shade at alpha 130, so
                        // it reads as faded.
                        if (duel && opponentPicked == i) {
                            paint.setColor(i % 2 == 0 ? white : white2);
                            paint.setAlpha(130);
                            canvas.drawRect(i*mwidth/5, offsetY + (height*16/58), (i+1)*mwidth/5, offsetY + (height*48/58), paint);
                        }
                    }
                }
            }

        } else {
            // In portrait, the five cards are stacked rows, each height/5 tall, below the header
            // strip of height offsetY.
            paint.setColor(white);
            canvas.drawRect(0, offsetY, mwidth, offsetY+height, paint);

            paint.setColor(white2);
            canvas.drawRect(0, offsetY+(height/5), mwidth, offsetY+(height*2/5), paint);
            canvas.drawRect(0, offsetY+(height*3/5), mwidth, offsetY+(height*4/5), paint);

            if (choice != 5) {
                paint.setColor(pink);
                canvas.drawRect(0, offsetY+(choice*height/5), mwidth, offsetY+((choice+1)*height/5), paint);
            }

            // Card i grows from 60/400 to 100/400 of mwidth (a quarter) over 36+6i units, centred
            // at mwidth/8, while sliding from offsetY down to its row. Card 0 stays at the top and
            // settles at 36, and card 4 settles at 60.
            if (draftAnimValue <= 60) {
                for (int i = 4; i > -1; i--) {
                    if (draftAnimValue <= (36+(i*6)))
                        Player.drawSmallEmptyDraftCard(mcontext, canvas, (60*mwidth/400) + (40*draftAnimValue*mwidth/(400*(36+(i*6)))), (60*height/500) + (40*draftAnimValue*height/(500*(36+(i*6)))), mwidth/8 - ((60*mwidth/400) + (40*draftAnimValue*mwidth/(400*(36+(i*6)))))/2, offsetY+((draftAnimValue*i)*height)/(5*(36+(i*6))), true);
                    else
                        Player.drawSmallEmptyDraftCard(mcontext, canvas, mwidth/4, height/5,0, offsetY+(height*i/5), true);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    if (draftAnimValue < (60+(i*25)))
                        Player.drawSmallEmptyDraftCard(mcontext, canvas, mwidth/4, height/5,0, offsetY+(height*i/5), true);
                    else {
                        draftPicks[i].drawSmallCard(mcontext, canvas, front, mwidth/4, height/5,0, offsetY+(height*i/5),true);

                        // Divides the text area right of the card into six stat columns. For
                        // example, mwidth 1080 gives (810 - 72) / 6 = 123 px per column.
                        int spacing = ((mwidth*3/4) - mwidth/15)/6;
                        // Text is white on the highlighted row and black elsewhere.
                        paint.setColor(choice == i ? white : black);

                        if (front) {
                            paint.setTextSize(height / 25);
                            canvas.drawText(draftPicks[i].cardName, (mwidth / 4) + (mwidth / 30), offsetY + (i * height / 5) + (height*38/500), paint);
                            paint.setTextSize(height / 35);

                            String[] labels = new String[6];
                            String[] ratings = new String[6];

                            // Goalkeepers get their own six stat labels, while rating1 to rating6
                            // are printed in the same order for every player.
                            if (!draftPicks[i].position.equals("GK")) {
                                labels[0] = "PAC";
                                labels[1] = "SHO";
                                labels[2] = "PAS";
                                labels[3] = "DRI";
                                labels[4] = "DEF";
                                labels[5] = "PHY";
                            } else {
                                labels[0] = "DIV";
                                labels[1] = "HAN";
                                labels[2] = "KIC";
                                labels[3] = "REF";
                                labels[4] = "SPE";
                                labels[5] = "POS";
                            }

                            ratings[0] = String.valueOf(draftPicks[i].rating1);
                            ratings[1] = String.valueOf(draftPicks[i].rating2);
                            ratings[2] = String.valueOf(draftPicks[i].rating3);
                            ratings[3] = String.valueOf(draftPicks[i].rating4);
                            ratings[4] = String.valueOf(draftPicks[i].rating5);
                            ratings[5] = String.valueOf(draftPicks[i].rating6);

                            for (int k = 0; k < 6; k++) {
                                paint.setAlpha(180);
                                canvas.drawText(labels[k], (mwidth / 4) + (mwidth / 30) + (k * spacing), offsetY + (i * height / 5) + (height*59/500), paint);
                                paint.setAlpha(255);
                                // Each rating is centred under its label by shifting it by half
                                // the difference between the two text widths.
                                canvas.drawText(ratings[k], (mwidth / 4) + (mwidth / 30) + (k * spacing) + (paint.measureText(labels[k]) / 2) - (paint.measureText(ratings[k]) / 2), offsetY + (i * height / 5) + (height*74/500), paint);
                            }
                        } else {
                            // The back of a card shows names looked up by id. The league map
                            // returns an array, and only its element 1 is drawn.
                            String nation = ClubsAndLeagues.nationHash.get(draftPicks[i].nation);
                            String league = ClubsAndLeagues.leagueHash.get(draftPicks[i].league)[1];
                            String club = ClubsAndLeagues.clubHash.get(draftPicks[i].club);

                            paint.setAlpha(180);
                            paint.setTextSize(height / 35);

                            canvas.drawText("LEAGUE", (mwidth/4) + (mwidth/8) - (paint.measureText("LEAGUE")/2), offsetY + (i * height / 5) + (height*63/500), paint);
                            canvas.drawText("CLUB", (mwidth/2), offsetY + (i * height / 5) + (height*63/500), paint);
                            canvas.drawText("NATION", (mwidth/2), offsetY + (i * height / 5) + (height*27/500), paint);

                            paint.setAlpha(255);
                            paint.setTextSize(height / 35);

                            canvas.drawText(league, (mwidth/4) + (mwidth/8) - (paint.measureText(league)/2), offsetY + (i * height / 5) + (height*80/500), paint);
                            canvas.drawText(club, (mwidth/2), offsetY + (i * height / 5) + (height*80/500), paint);
                            canvas.drawText(nation, (mwidth/2), offsetY + (i * height / 5) + (height*45/500), paint);

                            // The league image is 2*mwidth/17 wide, centred at 3/8 of mwidth. Its
                            // half-height is scaled by the intrinsic height-to-width ratio, so the
                            // aspect ratio is kept.
                            Drawable leagueImg = MyApplication.getLeagueImg(draftPicks[i].league, this);
                            leagueImg.setBounds((mwidth / 4) + (mwidth / 8) - (mwidth / 17),
                                    offsetY + (i * height / 5) + (height*29/500) - ((leagueImg.getIntrinsicHeight() * mwidth / (leagueImg.getIntrinsicWidth() * 17))),
                                    (mwidth / 4) + (mwidth / 8) + (mwidth / 17),
                                    offsetY + (i * height / 5) + (height*29/500) + ((leagueImg.getIntrinsicHeight() * mwidth / (leagueImg.getIntrinsicWidth() * 17))));
                            leagueImg.draw(canvas);
                        }

                        if (duel && opponentPicked == i) {
                            paint.setColor(i % 2 == 0 ? white : white2);
                            paint.setAlpha(130);
                            canvas.drawRect(0,offsetY+(i*height/5), mwidth, offsetY+((i+1)*height/5), paint);
                        }
                    }
                }
            }

            // The duel header and timer are drawn only in the portrait branch, inside the top
            // strip above the cards.
            if (duel) {
                paint.setTypeface(italic);
                paint.setColor(white);
                paint.setTextSize(height / 20);

                if (squadView.myTurnDraft)
                    canvas.drawText("YOUR TURN TO PICK", (mwidth/2) - (paint.measureText("YOUR TURN TO PICK")/2),(offsetY / 4) + (paint.getTextSize()/3), paint);
                else
                    canvas.drawText("YOUR OPPONENT IS PICKING", mwidth/2 - paint.measureText("YOUR OPPONENT IS PICKING")/2,(offsetY / 4) + paint.getTextSize()/3, paint);

                paint.setColor(blue0);
                canvas.drawText("DRAFT PICK:", (mwidth/4) - (paint.measureText("DRAFT PICK:")/2), offsetY*3/5, paint);

                paint.setTypeface(font);
                paint.setColor(white);

                String posString;
                // Slots 0 to 10 show the formation's position name, 11 to 16 show bench numbers
                // starting at 1, and 17 and above show reserve numbers. For example, 12 gives
                // "BENCH 2" and 17 gives "RESERVE 1".
                if (positionOn < 11) posString = ListsAndArrays.chem1List[formation][positionOn];
                else if (positionOn < 17) posString = "BENCH " + (positionOn - 10);
                else posString = "RESERVE " + (positionOn - 16);
                canvas.drawText(posString, (mwidth/4) - (paint.measureText(posString)/2), (offsetY*3/5) + (paint.getTextSize()), paint);

                // Paint is still white here, so this draws the empty timer track.
                canvas.drawRoundRect(timerRect, 5*dp, 5*dp, paint);

                // The fill width is timeLeft/500 of the track, so 250 ticks fills half. Clipping
                // to the rounded outline keeps the fill's square end inside the corners.
                if (timeLeft > 0) {
                    // Set the clip region to the rounded rectangle
                    path.reset();
                    path.addRoundRect(timerRect, 5*dp, 5*dp, Path.Direction.CW);
                    path.close();
                    canvas.save();
                    canvas.clipPath(path);

                    paint.setColor(blue0);
                    canvas.drawRect(timerRect.left, timerRect.top,
                            timerRect.left + (timeLeft * timerRect.width() / 500f), timerRect.bottom, paint);

                    canvas.restore();
                }

                paint.setColor(gray1);
                paint.setTextSize(timerRect.height() / 2f);
                // Converts 20 ms ticks to whole seconds by dividing by 50, so 500 shows 10 and 49
                // shows 0.
                int secondsLeft = timeLeft / 50;
                String timeLeftStr = "TIME LEFT: " + secondsLeft;
                canvas.drawText(timeLeftStr, timerRect.centerX() - paint.measureText(timeLeftStr) / 2,
                        timerRect.centerY() + paint.getTextSize() / 3, paint);
            }
        }
    }

    /**
     * Uses the spec sizes directly, so the view always takes all the space it is offered.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        mheight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mwidth, mheight);

        if (this.landscape) {
            // Fits the largest 7:5 box. For 1920x1080, 9600 >= 7560 holds, so height is 1080,
            // width is 1512 and offsetY is 0. The card columns still span the full mwidth.
            if (mwidth*5 >= mheight*7) {
                height = mheight;
                width = mheight*7/5;
            } else {
                height = mwidth*5/7;
                width = mwidth;
            }

            this.offsetX = (mwidth-width)/2;
            this.offsetY = (mheight-height)/2;

            for (int i = 0; i < 5; i++) draftRects[i] = new RectF(mwidth*i/5, offsetY + height*16/58, mwidth*(i+1)/5, offsetY + height*48/58);
        }
        else {
            // Cards take 14/19 of the height below a header of 3/19. For example, mheight 1900
            // gives a 300 px header and a 1400 px card area.
            this.height = mheight*14/19;
            this.offsetY = (mheight*3/19);
            this.offsetX = (mwidth-width)/2;

            for (int i = 0; i < 5; i++) draftRects[i] = new RectF(0, offsetY + height*i/5, mwidth, offsetY + height*(i+1)/5);
            // The timer occupies the right part of the header, from 11/20 to 19/20 of the width
            // and from 22/50 to 40/50 of offsetY. With offsetY 300, that is 132 to 240.
            timerRect.set(mwidth*11/20, offsetY*22/50, mwidth*19/20, offsetY*40/50);
        }
    }

}
