/*
 * Shows one cup tournament screen: the activity takes the cup chosen by the "id" intent extra from
 * CupsMenuActivity.CupObject.cups, loads its opponent teams, and hands that same cup object to
 * four custom views. TopView draws the cup name, badge and difficulty stars; ActiveSquadButton
 * checks the saved active squad against the cup's requirements; NextMatchButton shows four
 * swipeable round pages and starts the match; RewardsButton pays out once the run is over. The cup
 * round stored in TinyDB is the shared state: odd values below 9 mean a match is waiting, even
 * values mean a loss and 9 means the cup was won. NextMatchButton reads ActiveSquadButton.met, so
 * checkSquad must run before a tap.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.CupsMenuActivity.CupObject;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;

public class CupsActivity extends AppCompatActivity
{
    /**
     * Context of this activity, kept so the setup code can pass it to TinyDB and the cup.
     */
    Context mcontext;
    /**
     * The cup being shown; the same instance is shared by all four views, so changes to it are
     * seen by all of them.
     */
    CupObject cup;
    TopView topView;
    ActiveSquadButton active;
    NextMatchButton nextMatch;
    RewardsButton rewards;
    TinyDB tinydb;
    /**
     * Menu orientation setting from TinyDB; it chooses both the requested orientation and the
     * layout file, and is passed on to TopView, which lays out its text differently for each.
     */
    boolean landscape;
    /**
     * Index into CupsMenuActivity.CupObject.cups from the "id" extra; it defaults to 0 when the
     * extra is missing.
     */
    int id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mcontext = this;

        tinydb = new TinyDB(mcontext);
        // When the temporary ad-free flag is set, TinyDB is asked to recheck the remaining ad-free
        // time before the screen is built.
        if (tinydb.getBoolean("tempAdFree")) tinydb.checkAdFreeTimeRemaining();

        // The orientation is requested before setContentView so the matching landscape or portrait
        // layout is inflated; both layouts must define the same view ids looked up below.
        landscape = tinydb.getMenuLandscape();
        if (landscape)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_cups);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_cups_portrait);
        }

        id_2 = getIntent().getIntExtra("id", 0);
        cup = CupsMenuActivity.CupObject.cups.get(id_2);
        // Must run before nextMatch.setValues, which reads cup.opponentTeams to load the four
        // opposing line-ups.
        cup.setOpponentTeams(mcontext);

        // The cup is set on each view before any of its methods run, because checkSquad, setValues
        // and every onDraw read the cup's fields.
        active = findViewById(R.id.activeSquad);
        active.cup = cup;
        active.checkSquad();

        rewards = findViewById(R.id.rewards);
        rewards.cup = cup;

        nextMatch = findViewById(R.id.nextMatch);
        nextMatch.cup = cup;
        nextMatch.setValues();
        // NextMatchButton reads this button's met flags when tapped, so the link must exist before
        // the user can touch the screen.
        nextMatch.activeSquadButton = active;

        topView = findViewById(R.id.title);
        topView.cup = cup;
        topView.landscape = landscape;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The squad is checked again on every resume, because the user may come back from
        // SquadEditorActivity with a changed active squad.
        active.checkSquad();
        active.invalidate();

        // Both views get the round from TinyDB here rather than in onCreate, so the result of a
        // match played in MatchSimulatorActivity shows up on return.
        int round = tinydb.getCupRound(cup.id);
        nextMatch.round = round;
        rewards.round = round;

        rewards.invalidate();

        // Maps the stored round to a page index: odd round r plays on page (r - 1) / 2 and even
        // round r was lost on page (r - 2) / 2. Round 5 gives page 2, round 4 gives page 1, and
        // round 9 gives 4, which is capped to 3 because only four pages exist. Java integer
        // division truncates, so round 0 gives (-1) / 2 = 0.
        int atRound = (round - 1)/2;
        if (atRound > 3) atRound = 3;
        final int atRound_2 = atRound;
        // scrollTo computes its target from mwidth, so it is posted to run 200 ms later instead of
        // inline during onResume.
        nextMatch.postDelayed(() -> nextMatch.scrollTo(atRound_2), 200);
    }

    /**
     * Title bar: draws the cup name, the cup's own drawable right after the text, and a row of
     * five stars showing cup.difficulty to the right of that.
     */
    public static class TopView extends BasicView
    {
        Drawable star;
        Drawable starHalf;
        Drawable starOutline;
        CupObject cup;
        boolean landscape;

        public TopView(Context context)
        {
            super(context);
        }

        /**
         * Layout inflation uses this two-argument constructor; it loads the three star drawables
         * that drawStars needs, which the one-argument constructor does not.
         */
        public TopView(Context context, @Nullable AttributeSet attrs)
        {
            super(context, attrs);

            starOutline = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
            starHalf = ContextCompat.getDrawable(mcontext, R.drawable.star_half);
            star = ContextCompat.getDrawable(mcontext, R.drawable.star);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            // Landscape uses text as tall as the view; portrait uses 25/40 of the height, because
            // the portrait title bar has other proportions.
            if (landscape)
            {
                paint.setColor(white);
                paint.setTextSize(mheight /1);
                // Adding textSize * 11 / 30 to mid-height puts the baseline so the capitals sit
                // about centred vertically; the same offset frames the star row above and below
                // the centre line.
                canvas.drawText(cup.name, 0, mheight / 2 + (paint.getTextSize() * 11 / 30), paint);
                // The stars start after the name, a gap of mwidth/40 and mwidth/10 left for the
                // badge, and reach the right edge; drawStars right-aligns them within that box.
                drawStars(canvas, cup.difficulty, (int) paint.measureText(cup.name) + mwidth / 40 + mwidth / 10, mheight / 2 - (int) (paint.getTextSize() * 11 / 30), mwidth, mheight / 2 + (int) (paint.getTextSize() * 11 / 30));
                // The badge is mwidth/15 wide and its half-height is intrinsicHeight * mwidth /
                // (intrinsicWidth * 30), so its full height is mwidth/15 scaled by the drawable's
                // aspect ratio. For a 100 x 50 drawable with mwidth 1500, the badge is 100 wide
                // and 50 tall, centred on mid-height.
                cup.drawable.setBounds((int) paint.measureText(cup.name) + mwidth / 40, (mheight / 2) - (cup.drawable.getIntrinsicHeight() * mwidth / (cup.drawable.getIntrinsicWidth() * 30)), (int) (paint.measureText(cup.name) + mwidth / 40 + mwidth / 15), mheight / 2 + cup.drawable.getIntrinsicHeight() * mwidth / (cup.drawable.getIntrinsicWidth() * 30));
                cup.drawable.draw(canvas);
            }
            else
            {
                paint.setColor(white);
                paint.setTextSize(mheight *25/ 40);
                canvas.drawText(cup.name, 0, mheight / 2 + (paint.getTextSize() * 11 / 30), paint);
                drawStars(canvas, cup.difficulty, (int) paint.measureText(cup.name) + mwidth / 40 + mwidth / 10, mheight / 2 - (int) (paint.getTextSize() * 11 / 30), mwidth, mheight / 2 + (int) (paint.getTextSize() * 11 / 30));
                // Portrait version of the badge: mwidth/10 wide, with the / 20 term keeping the
                // same aspect-ratio rule for that width.
                cup.drawable.setBounds((int) paint.measureText(cup.name) + mwidth / 40, (mheight / 2) - (cup.drawable.getIntrinsicHeight() * mwidth / (cup.drawable.getIntrinsicWidth() * 20)), (int) (paint.measureText(cup.name) + mwidth / 40 + mwidth / 10), mheight / 2 + cup.drawable.getIntrinsicHeight() * mwidth / (cup.drawable.getIntrinsicWidth() * 20));
                cup.drawable.draw(canvas);
            }
        }

        /**
         * Draws five star slots filled according to a difficulty value, using whole, half and
         * outline drawables. The thresholds are: below 62, half a star when positive, otherwise
         * one outline; 62 gives 1; 63 to 64 give 1.5; 65 to 66 give 2; 67 to 68 give 2.5; 69 to 70
         * give 3; 71 to 74 give 3.5; 75 to 78 give 4; 79 to 82 give 4.5; 83 and up give 5.
         */
        void drawStars(Canvas canvas, int stars, int left, int top, int right, int bottom)
        {
            int w = right - left;
            int h = bottom - top;

            int cellWidth;
            int cellHeight;
            // Fits a 14:3 cell into the box: if the box is wider than that ratio, height is the
            // limit, otherwise width is. For w 1400 and h 100, 4200 > 1400, so the cell is 466 x
            // 100.
            if (w * 3 > h * 14)
            {
                cellHeight = h;
                cellWidth = h * 14 / 3;
            }
            else
            {
                cellWidth = w;
                cellHeight = w * 3 / 14;
            }

            // The cell is pushed to the right edge of the box and centred vertically in it.
            int startLeft = left + (w - cellWidth);
            int startTop = top + (h - cellHeight) / 2;

            // Five stars of 20/112 plus six gaps of 2/112 add up to exactly 112/112 of the cell
            // width. The star height, 20/112 of a width that is 14/3 of the height, is about 0.83
            // of the cell height, so each star fits vertically.
            int padding = cellWidth * 2 / 112;
            int potentialStarSize = cellWidth * 20 / 112;

            // Each branch below fills the slots from left to right; the slot k (0 to 4) starts at
            // startLeft + (k + 1) * padding + k * potentialStarSize.
            if (stars < 62)
            {
                // Zero draws an empty first slot; a negative value reaches neither of these ifs,
                // so the first slot is left blank.
                if (stars == 0)
                {
                    starOutline.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                    starOutline.draw(canvas);
                }

                if (stars > 0)
                {
                    starHalf.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                    starHalf.draw(canvas);
                }

                starOutline.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);

                starOutline.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);

                starOutline.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);

                starOutline.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);
            }
            else if (stars < 65)
            {
                // Values 62 to 64: one full star, then an outline for 62 or a half star for 63 and
                // 64.
                star.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                if (stars == 62)
                {
                    starOutline.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                    starHalf.draw(canvas);
                }

                starOutline.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);

                starOutline.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);

                starOutline.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);
            }
            else if (stars < 69)
            {
                // Values 65 to 68: two full stars, and the third slot is outline for 65 and 66 or
                // half for 67 and 68.
                star.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                if (stars < 67)
                {
                    starOutline.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                    starHalf.draw(canvas);
                }

                starOutline.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);

                starOutline.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);
            }
            else if (stars < 75)
            {
                // Values 69 to 74: three full stars, and the fourth slot is outline for 69 and 70
                // or half for 71 to 74.
                star.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                if (stars < 71)
                {
                    starOutline.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                    starHalf.draw(canvas);
                }

                starOutline.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                starOutline.draw(canvas);
            }
            else if (stars < 83)
            {
                // Values 75 to 82: four full stars, and the last slot is outline for 75 to 78 or
                // half for 79 to 82.
                star.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                if (stars < 79)
                {
                    starOutline.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                    starHalf.draw(canvas);
                }
            }
            else
            {
                // Values of 83 and above fill all five slots with full stars.
                star.setBounds(startLeft + padding, startTop + padding, startLeft + padding + potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 2 * padding + potentialStarSize, startTop + padding, startLeft + 2 * padding + 2 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 3 * padding + 2 * potentialStarSize, startTop + padding, startLeft + 3 * padding + 3 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 4 * padding + 3 * potentialStarSize, startTop + padding, startLeft + 4 * padding + 4 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);

                star.setBounds(startLeft + 5 * padding + 4 * potentialStarSize, startTop + padding, startLeft + 5 * padding + 5 * potentialStarSize, startTop + padding + potentialStarSize);
                star.draw(canvas);
            }
        }
    }

    /**
     * Card that shows the active squad name, the cup requirements with tick boxes, and rings for
     * the rating and chemistry stored in TinyDB; tapping it opens the squad editor.
     */
    public static class ActiveSquadButton extends BasicView
    {
        CupObject cup;
        /**
         * Requirement results: index 0 and 1 are the cup's two squad requirements, index 2 is the
         * full 18-player squad; NextMatchButton needs all three true to start a match.
         */
        boolean[] met = new boolean[3];
        Drawable check;
        boolean landscape;
        TinyDB tinyDB;

        public ActiveSquadButton(Context context)
        {
            super(context);
        }

        /**
         * Layout inflation uses this constructor; it creates the TinyDB and the tick drawable that
         * checkSquad, onTouchEvent and onDraw use.
         */
        public ActiveSquadButton(Context context, @Nullable AttributeSet attrs)
        {
            super(context, attrs);

            tinyDB = new TinyDB(mcontext);
            landscape = tinyDB.getMenuLandscape();
            check = ContextCompat.getDrawable(mcontext, R.drawable.check);
        }

        /**
         * Recomputes met from the active squad list stored in TinyDB. It reads indices 0 to 17, so
         * the stored list must hold at least 18 entries, with null for an empty slot.
         */
        public void checkSquad()
        {
            ArrayList<PlayerEntity> squad = tinyDB.getActiveSquad();

            // All flags start true; the loops below only clear them.
            met[0] = true;
            met[1] = true;
            met[2] = true;
            // Any null in the first 18 slots clears met[2]; the break stops at the first gap.
            for (int i = 0; i < 18; i++)
            {
                if (squad.get(i) == null)
                {
                    met[2] = false;
                    break;
                }
            }

            // Only the first 11 slots are counted for the cup's two requirements.
            int req1 = 0;
            int req2 = 0;
            for (int i = 0; i < 11; i++)
            {
                if (squad.get(i) != null)
                {
                    // A player counts towards a requirement if any one of league, club, nation or
                    // card type matches the cup's value for it, so a player can count towards both
                    // requirements at once.
                    if (squad.get(i).league == cup.req1League || squad.get(i).club == cup.req1Club || squad.get(i).nation == cup.req1Nation || squad.get(i).cardType.equals(cup.req1Card))
                    {
                        req1++;
                    }
                    if (squad.get(i).league == cup.req2League || squad.get(i).club == cup.req2Club || squad.get(i).nation == cup.req2Nation || squad.get(i).cardType.equals(cup.req2Card))
                    {
                        req2++;
                    }

                    // The flags are set after each counted player, so their last values reflect
                    // the final counts. If all 11 slots are null, met[0] and met[1] keep the true
                    // set above.
                    if (req1 >= cup.req1Number) met[0] = true;
                    else met[0] = false;

                    if (req2 >= cup.req2Number) met[1] = true;
                    else met[1] = false;
                }
            }
        }

        /**
         * Tap handling: ACTION_DOWN marks the card pressed and returns true so the view receives
         * the matching ACTION_UP.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                down = true;
                invalidate();
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (down)
                {
                    down = false;
                    invalidate();

                    // Opens the squad editor on the active squad number; onResume of the activity
                    // re-runs checkSquad when the user comes back.
                    Intent intent = new Intent(mcontext, SquadEditorActivity.class);
                    intent.putExtra("num", tinyDB.getActiveNum());
                    mcontext.startActivity(intent);
                }
            }
            return true;
        }

        /**
         * Draws a 1 dp border whose colour shows the pressed state, then the card text. Vertical
         * positions are given in 125ths of the height, so the layout scales with the view.
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10 * dp, 10 * dp, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, 10 * dp, 10 * dp, paint);

            drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_black2), canvas);

            // The title text size and its baseline are both 17/125 of the height, so the title's
            // baseline sits one text height below the top.
            paint.setTextSize((mheight * 17) / 125);
            paint.setColor(yellow);
            paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
            canvas.drawText("ACTIVE SQUAD", mwidth / 30, (mheight * 17) /125, paint);
            paint.clearShadowLayer();

            paint.setTextSize((mheight * 14) /125);
            paint.setColor(white);
            canvas.drawText(tinyDB.getSquadList().get(tinyDB.getActiveNum()), mwidth / 30, (mheight * 31) /125, paint);

            paint.setColor(blue0);
            paint.setTextSize((mheight * 12) /125);
            canvas.drawText("REQUIREMENTS:", mwidth / 30, (mheight * 60) /125, paint);

            paint.setColor(white);
            // Requirement lines are indented past the tick box, whose side is textSize * 22 / 30,
            // plus a gap of mwidth/40.
            canvas.drawText(cup.req1Text, mwidth / 30 + mwidth /40 + ((paint.getTextSize() * 22 / 30)) , (mheight * 75) /125, paint);
            if (cup.req2Text != null) canvas.drawText(cup.req2Text, mwidth / 30 + mwidth /40 + ((paint.getTextSize() * 22 / 30)) , (mheight * 90) /125, paint);
            // The 18-player line moves up to the 90/125 row when the cup has no second
            // requirement, so there is no blank row.
            canvas.drawText("18 Players in your Squad and Bench", mwidth / 30 + mwidth /40 + ((paint.getTextSize() * 22 / 30)) , (cup.req2Text == null ? (mheight * 90) /125 : (mheight * 105) /125), paint);

            paint.setColor(blue5);
            // Each tick box is an outer blue5 rounded square of side textSize * 22 / 30 whose
            // bottom edge sits on the text baseline of its row.
            canvas.drawRoundRect(mwidth / 30, (mheight * 75) /125 - (paint.getTextSize() * 22 / 30), mwidth / 30 + (paint.getTextSize() * 22 / 30), (mheight * 75) /125, dp * 3, dp * 3, paint);
            // The box at the 90/125 row is always drawn because that row holds either the second
            // requirement or the 18-player line.
            canvas.drawRoundRect(mwidth / 30, (mheight * 90) /125 - (paint.getTextSize() * 22 / 30), mwidth / 30 + (paint.getTextSize() * 22 / 30), (mheight * 90) /125, dp * 3, dp * 3, paint);
            if (cup.req2Text != null)
            {
                canvas.drawRoundRect(mwidth / 30, (mheight * 105) /125 - (paint.getTextSize() * 22 / 30), mwidth / 30 + (paint.getTextSize() * 22 / 30), (mheight * 105) /125, dp * 3, dp * 3, paint);
            }

            paint.setColor(black);
            // A black square inset by 2 dp on each side turns the filled square into a framed box.
            canvas.drawRoundRect(mwidth / 30 + (dp * 2), (mheight * 75) /125 - (paint.getTextSize() * 22 / 30) + (dp * 2), mwidth / 30 + (paint.getTextSize() * 22 / 30) - (dp * 2), (mheight * 75) /125 - (dp * 2), dp * 1, dp * 1, paint);
            canvas.drawRoundRect(mwidth / 30 + (dp * 2), (mheight * 90) /125 - (paint.getTextSize() * 22 / 30) + (dp * 2), mwidth / 30 + (paint.getTextSize() * 22 / 30) - (dp * 2), (mheight * 90) /125 - (dp * 2), dp * 1, dp * 1, paint);
            if (cup.req2Text != null)
            {
                canvas.drawRoundRect(mwidth / 30 + (dp * 2), (mheight * 105) /125 - (paint.getTextSize() * 22 / 30) + (dp * 2), mwidth / 30 + (paint.getTextSize() * 22 / 30) - (dp * 2), (mheight * 105) /125 - (dp * 2), dp * 1, dp * 1, paint);
            }

            // The tick drawable is 2 dp larger than the box on every side, so it overlaps the
            // frame.
            if (met[0])
            {
                check.setBounds((int) (mwidth / 30 - (dp * 2)), (int) ((mheight * 75) / 125 - (paint.getTextSize() * 22 / 30) - (dp * 2)), (int) (mwidth / 30 + (paint.getTextSize() * 22 / 30) + (dp * 2)), (int) ((mheight * 75) / 125 + (dp * 2)));
                check.draw(canvas);
            }

            if (met[1] && cup.req2Text != null)
            {
                check.setBounds((int) (mwidth / 30 - (dp * 2)), (int) ((mheight * 90) / 125 - (paint.getTextSize() * 22 / 30) - (dp * 2)), (int) (mwidth / 30 + (paint.getTextSize() * 22 / 30) + (dp * 2)), (int) ((mheight * 90) / 125 + (dp * 2)));
                check.draw(canvas);
            }

            if (met[2])
            {
                // The 18-player tick follows the same row rule as the 18-player text, 90/125
                // without a second requirement and 105/125 with one.
                check.setBounds((int) (mwidth / 30 - (dp * 2)), (int) ((cup.req2Text == null ? (mheight * 90) / 125 : (mheight * 105) / 125) - (paint.getTextSize() * 22 / 30) - (dp * 2)), (int) (mwidth / 30 + (paint.getTextSize() * 22 / 30) + (dp * 2)), (int) ((cup.req2Text == null ? (mheight * 90) / 125 : (mheight * 105) / 125) + (dp * 2)));
                check.draw(canvas);
            }

            paint.setColor(gray1);
            // Each ring starts as a full gray1 disc; the blue sweep and then a gray2 inner disc
            // drawn over it leave only a ring showing.
            canvas.drawArc(rect1Outer, 0, 360, true, paint);
            canvas.drawArc(rect2Outer, 0, 360, true, paint);

            paint.setColor(blue0);
            paint.setShadowLayer(mwidth /100, 0, 0, blue0);
            // Sweeps start at 270 degrees, the top, and go clockwise. Rating is out of 100 and
            // chemistry out of 33, in integer maths: rating 85 gives 306 degrees and chemistry 33
            // gives a full 360.
            canvas.drawArc(rect1Outer, 270, 360 * tinyDB.getInt("rating") / 100, true, paint);
            canvas.drawArc(rect2Outer, 270, 360 * tinyDB.getInt("chemistry") / 33, true, paint);
            paint.clearShadowLayer();

            paint.setColor(gray2);
            canvas.drawArc(rect1Inner, 0, 360, true, paint);
            canvas.drawArc(rect2Inner, 0, 360, true, paint);

            paint.setColor(white);
            paint.setShadowLayer(mwidth /100, 0, 0, paint.getColor());
            // The number's size is two thirds of the inner disc height; adding a third of the text
            // size to centreY puts the digits about centred in the disc.
            paint.setTextSize(rect1Inner.height() * 2 / 3);
            String str1 = String.valueOf(tinyDB.getInt("rating"));
            String str2 = String.valueOf(tinyDB.getInt("chemistry"));
            canvas.drawText(str1, rect1Inner.centerX() - (paint.measureText(str1) / 2), rect1Inner.centerY() + (paint.getTextSize() / 3), paint);
            canvas.drawText(str2, rect2Inner.centerX() - (paint.measureText(str2) / 2), rect2Inner.centerY() + (paint.getTextSize() / 3), paint);
            paint.clearShadowLayer();


            paint.setTextSize(mheight/15);
            // Labels go under each ring, 1.2 text heights below the outer rectangle's bottom.
            canvas.drawText("OVR", rect1Inner.centerX() - (paint.measureText("OVR")/2), rect1Outer.bottom + (paint.getTextSize() * 12/10), paint);
            canvas.drawText("CHEM", rect2Inner.centerX() - (paint.measureText("CHEM")/2), rect2Outer.bottom + (paint.getTextSize() * 12/10), paint);
        }

        /**
         * Circle bounds for the two rings, built in onMeasure; onDraw uses them, so they must be
         * set by measurement before the first draw.
         */
        RectF rect1Inner, rect1Outer, rect2Inner, rect2Outer;

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The inner disc is 20/125 and the outer 25/125 of the view height, which gives a ring
            // 2.5/125 of the height thick.
            int innerSize = (mheight * 20/125);
            int outerSize = (mheight * 25/125);

            // Both rings are centred on the title's baseline height, 17/125, at 65% and 85% of the
            // width.
            rect1Inner = new RectF(mwidth * 65 / 100 - innerSize/2, (mheight *17 /125) - innerSize/2, mwidth * 65 / 100 + innerSize/2, (mheight *17 /125) + innerSize/2);
            rect1Outer = new RectF(mwidth * 65 / 100 - outerSize/2, (mheight *17 /125) - outerSize/2, mwidth * 65 / 100 + outerSize/2, (mheight *17 /125) + outerSize/2);
            rect2Inner = new RectF(mwidth * 85 / 100 - innerSize/2, (mheight *17 /125) - innerSize/2, mwidth * 85 / 100 + innerSize/2, (mheight *17 /125) + innerSize/2);
            rect2Outer = new RectF(mwidth * 85 / 100 - outerSize/2, (mheight *17 /125) - outerSize/2, mwidth * 85 / 100 + outerSize/2, (mheight *17 /125) + outerSize/2);
        }
    }

    /**
     * Strip of four side-by-side pages, one per opponent round, each mwidth wide. Everything on
     * page i is drawn at i * mwidth - scroll, so scroll runs from 0 to 3 * mwidth. It scrolls by
     * animation or by dragging, and a tap on the current round starts the match.
     */
    public static class NextMatchButton extends BasicView
    {
        CupObject cup;
        /**
         * For each of the four opposing teams: its 11 players, its chemistry and rating from
         * ListsAndArrays, and its highest-rated player for the card; setValues fills all four
         * arrays.
         */
        ArrayList<PlayerEntity>[] squads = new ArrayList[4];
        int[] chems = new int[4];
        int[] ratings = new int[4];
        Player[] bestPlayers = new Player[4];
        /**
         * Stored cup round set by the activity's onResume; onDraw uses it to choose which page
         * gets PLAY MATCH, LOSS or VICTORY labels.
         */
        int round = 0;
        /**
         * The page the strip last settled on; it changes only when a scroll animation ends.
         */
        int pageOn = 0;
        /**
         * Current horizontal offset in pixels; setRectangles must run after every change because
         * the ring rectangles include it.
         */
        int scroll = 0;
        int red4;
        TinyDB tinyDB;
        ValueAnimator anim;
        int downX;
        /**
         * Offset at the end of the last scroll animation; a drag adds its distance to this value.
         */
        int savedScroll;
        /**
         * Drag distance of the latest move, positive when the finger moves left; ACTION_UP reads
         * it to decide on a page change.
         */
        int diff;
        /**
         * Set by the activity; its met flags gate the start of a match.
         */
        ActiveSquadButton activeSquadButton;


        public NextMatchButton(Context context)
        {
            super(context);
        }

        /**
         * Layout inflation uses this constructor; it prepares Player's drawing resources for this
         * view and loads the red used for the LOSS label.
         */
        public NextMatchButton(Context context, @Nullable AttributeSet attrs)
        {
            super(context, attrs);

            Player.setResources(this);

            red4 = ContextCompat.getColor(mcontext, R.color.red4);
            tinyDB = new TinyDB(mcontext);
        }

        /**
         * Animates scroll from its current value to page * mwidth over 200 ms per page crossed.
         * For pageOn 0 and page 2 with mwidth 1000, it runs for 400 ms from 0 to 2000; scrolling
         * to the page already shown takes 0 ms.
         */
        public void scrollTo(int page)
        {
            int pages = Math.abs(page - pageOn);
            int destination = page * mwidth;
            int start = scroll;

            // The animated value is used as a percentage of the distance: with start 0,
            // destination 2000 and a value of 50, scroll is 1000.
            anim = ValueAnimator.ofInt(101);
            anim.setDuration(200L * pages);
            // Each frame rebuilds the ring rectangles because their x positions include scroll.
            anim.addUpdateListener(valueAnimator -> {
                int dif = destination - start;
                int val = (int)anim.getAnimatedValue();
                scroll = (start + ((dif * val) / 100));
                setRectangles();
                invalidate();
            });
            // At the end, scroll is snapped to the destination so integer rounding leaves no
            // residue, and pageOn and savedScroll are updated so later drags start from the new
            // page.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    scroll = destination;
                    pageOn = page;
                    setRectangles();
                    invalidate();
                    savedScroll = destination;
                }
            });
            anim.start();
        }

        /**
         * Ring rectangles for each page's rating and chemistry rings, rebuilt by setRectangles.
         */
        RectF[] rect1Inners = new RectF[4];
        RectF[] rect1Outers = new RectF[4];
        RectF[] rect2Inners = new RectF[4];
        RectF[] rect2Outers = new RectF[4];

        /**
         * Draws the border and background, then the round status labels, then each page's
         * best-player card, round number, page dots and rings, all shifted by scroll.
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10 * dp, 10 * dp, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, 10 * dp, 10 * dp, paint);

            drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.black_background4), canvas);

            // The status labels share this size and all sit on the 17/125 baseline, starting 6/30
            // of a page from each page's left edge.
            paint.setTextSize((mheight * 17) /125);

            //current round text
            if (round % 2 == 1 && round < 9)
            {
                paint.setColor(yellow);
                paint.setShadowLayer(mwidth/100, 0, 0, yellow);
                // Odd round r below 9 is the match to play, on page r / 2: round 1 is page 0 and
                // round 7 is page 3.
                canvas.drawText("PLAY MATCH", (mwidth * 6/30) + (round/2) * mwidth - scroll, (mheight * 17)/125, paint);
                paint.clearShadowLayer();
            }

            // Even round r is a loss shown on page r / 2 - 1, so round 4 marks page 1 as lost.
            if (round % 2 == 0)
            {
                paint.setColor(red4);
                paint.setShadowLayer(mwidth/100, 0, 0, red4);
                canvas.drawText("LOSS", (mwidth * 6/30) + ((round/2) - 1) * mwidth - scroll, (mheight * 17)/125, paint);
                paint.clearShadowLayer();
            }

            paint.setColor(white);
            paint.setShadowLayer(mwidth/100, 0, 0, white);
            //upcoming round text
            if (round < 7)  canvas.drawText("FINALS", (mwidth*96/30) - scroll, (mheight * 17)/125, paint);
            // A stage is labelled as upcoming until the round reaches the one in which its match
            // is played: quarter finals (page 1) below 3, semi finals (page 2) below 5, finals
            // (page 3) below 7.
            if (round < 5)  canvas.drawText("SEMI FINALS", (mwidth*66/30) - scroll, (mheight * 17)/125, paint);
            if (round < 3)  canvas.drawText("QUARTER FINALS", (mwidth*36/30) - scroll, (mheight * 17)/125, paint);
            paint.clearShadowLayer();

            //past round text
            paint.setColor(green5);
            paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
            // Page k shows VICTORY once round exceeds 2 * (k + 1), meaning round k + 1 was won:
            // round 5 marks pages 0 and 1.
            if (round > 2)  canvas.drawText("VICTORY", (mwidth*6/30) - scroll, (mheight * 17)/125, paint);
            if (round > 4)  canvas.drawText("VICTORY", (mwidth*36/30) - scroll, (mheight * 17)/125, paint);
            if (round > 6)  canvas.drawText("VICTORY", (mwidth*66/30) - scroll, (mheight * 17)/125, paint);
            if (round > 8)  canvas.drawText("VICTORY", (mwidth*96/30) - scroll, (mheight * 17)/125, paint);
            paint.clearShadowLayer();

            // Every page's content is offset by i * mwidth - scroll, so only the page under the
            // viewport lands on screen.
            for (int i = 0; i < 4; i++)
            {
                //draw player
                if (bestPlayers[i] != null) bestPlayers[i].drawSmallCard(mcontext, canvas, true, mwidth/6, (mheight * 35)/125, (mwidth/40) + i * mwidth - scroll, (mheight * 2)/125, true);
                //draw round number
                paint.setTextSize((mheight * 14)/125);
                paint.setColor(blue0);
                // The page number is drawn as "Round " in blue and then the number in white,
                // placed after the measured width of the first part.
                canvas.drawText("Round ", (mwidth*6/30)+ i * mwidth - scroll, (mheight *31)/125, paint);
                paint.setColor(white);
                canvas.drawText(String.valueOf(i+1), (mwidth*6/30)+ paint.measureText("Round ") + i * mwidth - scroll, (mheight *31)/125, paint);

                paint.setColor(white);
                // Page dots do not scroll: four circles at 48/60 of the width spaced 3/60 apart.
                // Pages other than pageOn get a black inner disc 1 dp smaller, leaving only an
                // outline.
                canvas.drawCircle((mwidth*48/60) + (i*3)* mwidth/60, (mheight*9/10), mwidth/60, paint);
                if (pageOn != i)
                {
                    paint.setColor(black);
                    canvas.drawCircle((mwidth*48/60) + (i*3)* mwidth/60, (mheight*9/10), (mwidth/60) - dp, paint);
                }


                paint.setColor(gray1);
                canvas.drawArc(rect1Outers[i], 0, 360, true, paint);
                canvas.drawArc(rect2Outers[i], 0, 360, true, paint);

                paint.setColor(blue0);
                paint.setShadowLayer(mwidth /100, 0, 0, blue0);
                // Same ring scale as ActiveSquadButton: rating out of 100 and chemistry out of 33,
                // starting at the top.
                canvas.drawArc(rect1Outers[i], 270, 360 * ratings[i] / 100, true, paint);
                canvas.drawArc(rect2Outers[i], 270, 360 * chems[i] / 33, true, paint);
                paint.clearShadowLayer();

                paint.setColor(gray2);
                canvas.drawArc(rect1Inners[i], 0, 360, true, paint);
                canvas.drawArc(rect2Inners[i], 0, 360, true, paint);

                paint.setColor(white);
                paint.setShadowLayer(mwidth /100, 0, 0, paint.getColor());
                paint.setTextSize(rect1Inners[i].height() * 2 / 3);
                String str1 = String.valueOf(ratings[i]);
                String str2 = String.valueOf(chems[i]);
                canvas.drawText(str1, rect1Inners[i].centerX() - (paint.measureText(str1) / 2), rect1Inners[i].centerY() + (paint.getTextSize() / 3), paint);
                canvas.drawText(str2, rect2Inners[i].centerX() - (paint.measureText(str2) / 2), rect2Inners[i].centerY() + (paint.getTextSize() / 3), paint);
                paint.clearShadowLayer();

                paint.setTextSize(mheight/10);
                canvas.drawText("OVR", rect1Inners[i].centerX() - (paint.measureText("OVR")/2), rect1Outers[i].bottom + (paint.getTextSize() * 12/10), paint);
                canvas.drawText("CHEM", rect2Inners[i].centerX() - (paint.measureText("CHEM")/2), rect2Outers[i].bottom + (paint.getTextSize() * 12/10), paint);
            }
        }

        /**
         * Handles both swiping and tapping: a press that moves more than mwidth/50 becomes a drag
         * and is no longer treated as a tap.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                down = true;
                invalidate();
                // The press position is kept so each move can be measured from it.
                downX = (int)event.getX();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                int x = (int)event.getX();
                // A finger moving left gives a positive diff and so a larger scroll, which brings
                // the next page in from the right.
                diff = downX-x;
                if (Math.abs(diff) > mwidth/50 && down) down = false;
                scroll = savedScroll + diff;
                // Scroll is clamped to the four pages, 0 to 3 * mwidth.
                if (scroll < 0) scroll = 0;
                if (scroll > mwidth * 3) scroll = mwidth * 3;
                setRectangles();
                invalidate();
            }
            // Release: a press still marked down is a tap on the match button, and anything else
            // is the end of a swipe.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (down)
                {
                    down = false;
                    invalidate();
                    // All three squad requirements must be met; the checks below then read the
                    // round from TinyDB instead of the round field.
                    if (activeSquadButton.met[0] && activeSquadButton.met[1] && activeSquadButton.met[2])
                    {
                        // The checks run in this order: even round means knocked out, round 9
                        // means already won, and only an odd round below 9 reaches the page check.
                        if (tinyDB.getCupRound(cup.id) % 2 == 0)Toast.makeText(mcontext, "YOU HAVE BEEN KNOCKED OUT", Toast.LENGTH_SHORT).show();
                        else if (tinyDB.getCupRound(cup.id) == 9) Toast.makeText(mcontext, "YOU HAVE ALREADY WON THIS CUP", Toast.LENGTH_SHORT).show();
                        else if (pageOn * 2 != tinyDB.getCupRound(cup.id)-1)
                        {
                            // The tap must be on page (round - 1) / 2; for round 5 that is page 2.
                            // Otherwise the strip scrolls there and tells the user.
                            scrollTo((tinyDB.getCupRound(cup.id)-1)/2);
                            Toast.makeText(mcontext, "YOU ARE NOT ON THIS ROUND", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // The match simulator gets the cup id and the zero-based round index,
                            // the same (round - 1) / 2 as the page.
                            Intent intent = new Intent(mcontext, MatchSimulatorActivity.class);
                            intent.putExtra("id", cup.id);
                            intent.putExtra("round", (tinyDB.getCupRound(cup.id)-1) / 2);
                            ((Activity) mcontext).startActivity(intent);
                        }
                    }
                    else Toast.makeText(mcontext, "YOUR SQUAD DOES NOT MEET THE REQUIREMENTS", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // A swipe longer than a third of the width moves one page in its direction if
                    // one exists there; anything shorter, or one past either end, snaps back to
                    // the current page.
                    if (diff > mwidth / 3 && pageOn < 3) scrollTo(pageOn + 1);
                    else if (diff < -mwidth / 3 && pageOn > 0) scrollTo(pageOn - 1);
                    else scrollTo(pageOn);
                    invalidate();
                }
            }
            return true;
        }

        /**
         * Loads the four opposing teams from the player database, using the player ids in
         * cup.opponentTeams set by setOpponentTeams, and fills squads, ratings, chems and
         * bestPlayers for onDraw.
         */
        void setValues()
        {
            // Runs a database lookup for each of 44 players during onCreate.
            PlayerDatabase db = MyApplication.get23PlayersDb();

            for (int i = 0; i < 4; i++)
            {
                ArrayList<PlayerEntity> players = new ArrayList<>();
                PlayerEntity bestPlayer = null;
                int r = 0;
                for (int n = 0; n < 11; n++)
                {
                    // Each team is read as 11 ids, opponentTeams[i][0] to [10].
                    PlayerEntity e = db.playerDao().findByID(cup.opponentTeams[i][n]);
                    players.add(e);
                    // Using >= means a tie for highest rating goes to the later player in the
                    // line-up, and starting r at 0 means the first player with a rating of zero or
                    // more is taken.
                    if (e.rating >= r)
                    {
                        r = e.rating;
                        bestPlayer = e;
                    }
                }

                bestPlayers[i] = new Player(bestPlayer);
                // Per its use here, element 0 of the result is the team rating and element 1 the
                // chemistry.
                int[] chemrating = ListsAndArrays.getChemistryandRating(players, 22, false);
                ratings[i] = chemrating[0];
                chems[i] = chemrating[1];
                squads[i] = players;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Rectangles depend on mwidth and mheight, so they are rebuilt after each measurement.
            setRectangles();
        }

        /**
         * Builds the two ring rectangles for each page at the current scroll; it is called on
         * measure, on every animation frame and on every drag move.
         */
        void setRectangles()
        {
            // These rings are larger than ActiveSquadButton's: 38/125 inner and 45/125 outer of
            // the height, centred at 55% height.
            int innerSize = (mheight * 38/125);
            int outerSize = (mheight * 45/125);

            for (int i = 0; i < 4; i++)
            {
                // Rating rings are centred at 9/30 and chemistry rings at 21/30 of each page's
                // width.
                rect1Inners[i] = new RectF((mwidth * 9 / 30 ) - innerSize/2 + i * mwidth - scroll, (mheight * 55 /100) - innerSize/2, (mwidth * 9 / 30 ) + innerSize/2 + i * mwidth - scroll, (mheight * 55 /100) + innerSize/2);
                rect1Outers[i] = new RectF((mwidth * 9 / 30 ) - outerSize/2 + i * mwidth - scroll, (mheight * 55 /100) - outerSize/2, (mwidth * 9 / 30 ) + outerSize/2 + i * mwidth - scroll, (mheight * 55 /100) + outerSize/2);
                rect2Inners[i] = new RectF((mwidth * 21 / 30 ) - innerSize/2 + i * mwidth - scroll, (mheight * 55 /100) - innerSize/2, (mwidth * 21 / 30 ) + innerSize/2 + i * mwidth - scroll, (mheight * 55 /100) + innerSize/2);
                rect2Outers[i] = new RectF((mwidth * 21 / 30 ) - outerSize/2 + i * mwidth - scroll, (mheight * 55 /100) - outerSize/2, (mwidth * 21 / 30 ) + outerSize/2 + i * mwidth - scroll, (mheight * 55 /100) + outerSize/2);
            }
        }
    }

    /**
     * Rewards card: before the cup ends it previews the cup's pack and coins, after a loss it
     * offers a default pack and coins, and after a win it offers the cup's own rewards; tapping
     * claims them and closes the screen.
     */
    public static class RewardsButton extends BasicView
    {
        CupObject cup;
        /**
         * Stored cup round set by the activity's onResume: even means a loss, 9 means the cup was
         * won, and any other value means the cup is still running.
         */
        int round;
        /**
         * Consolation reward for a loss; defaultPack must be a key in PackStoreActivity.Pack.packs
         * because onDraw looks it up there.
         */
        String defaultPack = "PREMIUM GOLD PACK";
        int defaultCoin = 1000;
        TinyDB tinyDB;

        public RewardsButton(Context context)
        {
            super(context);
        }

        public RewardsButton(Context context, @Nullable AttributeSet attrs)
        {
            super(context, attrs);

            tinyDB = new TinyDB(mcontext);
        }

        /**
         * ACTION_DOWN returns true right away so the view receives the matching ACTION_UP and can
         * treat it as a tap.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                down = true;
                invalidate();
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (down)
                {
                    down = false;
                    invalidate();
                    // After a loss, the default coins and pack are granted, the stored round is
                    // reset to 0, and the cup is marked completed.
                    if (round % 2 == 0)
                    {
                        tinyDB.addCoins(defaultCoin);
                        tinyDB.putPack(defaultPack);
                        tinyDB.putCupRound(cup.id, 0);
                        tinyDB.putCupCompleted(cup.id);
                        ((Activity)mcontext).finish();
                        // The activity is finished before the toast; because the toast uses the
                        // application-level Toast API, it still shows after the screen closes.
                        Toast.makeText(mcontext, "Rewards Claimed", Toast.LENGTH_SHORT).show();
                    }
                    else if (round == 9)
                    {
                        // After a win, the cup's own coins and pack are granted and the stored
                        // round is reset to 0; this branch does not call putCupCompleted.
                        tinyDB.addCoins(cup.coins);
                        tinyDB.putPack(cup.pack);
                        tinyDB.putCupRound(cup.id, 0);
                        ((Activity)mcontext).finish();
                        Toast.makeText(mcontext, "Rewards Claimed", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(mcontext, "Win The Cup To Earn This Reward", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return true;
        }

        /**
         * Chooses among three layouts by round, in the same order as onTouchEvent, so the card
         * always shows the reward that a tap would grant.
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10 * dp, 10 * dp, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, 10 * dp, 10 * dp, paint);

            // The heading is 1/7 of the height, and the subtitle and reward names use smaller
            // sizes set below.
            paint.setTextSize(mheight/7);
            if (round % 2 == 0)
            {
                paint.setColor(yellow2);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("You Lost in Round:", mwidth / 30, mheight / 6, paint);
                paint.setColor(blue0);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                // Shows the round that was lost: ((round - 1) / 2) + 1, so stored round 4 gives
                // round 2 and stored round 2 gives round 1.
                canvas.drawText(String.valueOf(((round - 1) / 2) + 1), mwidth / 30 + paint.measureText("Yout Lost in Round: "), mheight / 6, paint);

                paint.setTextSize(mheight/9);
                paint.setColor(white);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("Claim Your Rewards", mwidth/30, (mheight/7) + (mheight/8), paint);

                // The pack art is looked up by name in PackStoreActivity.Pack.packs; a missing
                // name would leave pack null here.
                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(defaultPack);
                Drawable d = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                // The pack image is centred at one third of the width and 11/20 of the height; it
                // is 2 * mwidth/13 wide, with its height set by the drawable's aspect ratio, the
                // same way as the badge in TopView.
                d.setBounds((mwidth/3)- (mwidth/13), mheight*11/20 - (d.getIntrinsicHeight() * mwidth/(d.getIntrinsicWidth() * 13)), mwidth/3 + (mwidth/13), (mheight*11/20) + (d.getIntrinsicHeight() * mwidth/(d.getIntrinsicWidth() * 13)));
                d.draw(canvas);
                paint.clearShadowLayer();

                paint.setTextSize(mheight/12);
                canvas.drawText(pack.name, (mwidth/3) - (paint.measureText(pack.name)/2), (mheight *9/10), paint);
                d = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                // The coin image is a square of side mwidth/4 centred at two thirds of the width;
                // the coin amount is formatted by ListsAndArrays.coinString and centred under it.
                d.setBounds((2*mwidth/3)- (mwidth/8), (mheight*11/20) - (mwidth/8), (2*mwidth/3) + (mwidth/8), (mheight*11/20) + (mwidth/8));
                d.draw(canvas);
                String str = ListsAndArrays.coinString(defaultCoin);
                canvas.drawText(str, (2*mwidth/3) - (paint.measureText(str)/2), (mheight *9/10), paint);
            }
            else if (round == 9)
            {
                // Won state: same layout as the loss state, but with the cup's own pack and coin
                // amount.
                paint.setColor(yellow2);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("You Won the Cup!", mwidth / 30, mheight / 7, paint);

                paint.setTextSize(mheight/9);
                paint.setColor(white);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("Claim Your Rewards", mwidth/30, (mheight/7) + (mheight/8), paint);

                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(cup.pack);
                Drawable d = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                d.setBounds((mwidth/3)- (mwidth/13), mheight*11/20 - (d.getIntrinsicHeight() * mwidth/(d.getIntrinsicWidth() * 13)), mwidth/3 + (mwidth/13), (mheight*11/20) + (d.getIntrinsicHeight() * mwidth/(d.getIntrinsicWidth() * 13)));
                d.draw(canvas);
                paint.clearShadowLayer();

                paint.setTextSize(mheight/12);
                canvas.drawText(pack.name, (mwidth/3) - (paint.measureText(pack.name)/2), (mheight *9/10), paint);
                d = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                d.setBounds((2*mwidth/3)- (mwidth/8), (mheight*11/20) - (mwidth/8), (2*mwidth/3) + (mwidth/8), (mheight*11/20) + (mwidth/8));
                d.draw(canvas);
                String str = ListsAndArrays.coinString(cup.coins);
                canvas.drawText(str, (2*mwidth/3) - (paint.measureText(str)/2), (mheight *9/10), paint);
            }
            else
            {
                // Cup still running: previews the cup's pack and coins with a prompt, and a tap in
                // this state only shows a toast.
                paint.setColor(yellow2);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("Rewards:", mwidth / 30, mheight / 7, paint);

                paint.setTextSize(mheight/9);
                paint.setColor(white);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("Win this Cup To Earn These Rewards!", mwidth/30, (mheight/7) + (mheight/8), paint);

                // Unlike the loss branch, this preview and the won state both show cup.pack, which
                // must be a key in PackStoreActivity.Pack.packs.
                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(cup.pack);
                Drawable d = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                d.setBounds((mwidth/3)- (mwidth/13), mheight*11/20 - (d.getIntrinsicHeight() * mwidth/(d.getIntrinsicWidth() * 13)), mwidth/3 + (mwidth/13), (mheight*11/20) + (d.getIntrinsicHeight() * mwidth/(d.getIntrinsicWidth() * 13)));
                d.draw(canvas);
                paint.clearShadowLayer();

                paint.setTextSize(mheight/12);
                paint.setColor(white);
                canvas.drawText(pack.name, (mwidth/3) - (paint.measureText(pack.name)/2), (mheight *9/10), paint);
                d = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                d.setBounds((2*mwidth/3)- (mwidth/8), (mheight*11/20) - (mwidth/8), (2*mwidth/3) + (mwidth/8), (mheight*11/20) + (mwidth/8));
                d.draw(canvas);
                String str = ListsAndArrays.coinString(cup.coins);
                canvas.drawText(str, (2*mwidth/3) - (paint.measureText(str)/2), (mheight *9/10), paint);
            }
        }
    }
}
