/*
 * Shows the online draft rank ladder next to the reward for the rank in view, and lets the user
 * step through ranks five at a time. The activity picks an orientation and layout from a stored
 * menu flag and then links the two custom views. RankRewardsView draws five RankView circles,
 * rank3 in the centre and two on each side five and ten ranks away, plus a progress line up to the
 * player's stored rank. Tapping the up or down arrow runs a 200 ms slide, after which the ladder
 * moves by five ranks and pushes the new rank into RankRewardsView2, which redraws the coins and
 * pack for that rank's block.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RankView;
import developers.nicotom.ntfut23.data.TinyDB;

public class OnlineDraftRewardsActivity extends NTActivity{

    boolean landscape;
    RankRewardsView view1;
    RankRewardsView2 view2;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The same stored flag chooses both the locked sensor orientation and the matching layout
        // resource, so the two views below always come from a layout built for that orientation.
        tinyDB = new TinyDB(this);
        landscape = tinyDB.getMenuLandscape();

        if(landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_online_draft_rewards);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_online_draft_rewards_portrait);
        }

        TextView title = findViewById(R.id.title);
        title.setTypeface(italic);

        // Both views are looked up by id, so each layout resource must declare rankRewards and
        // rankRewards2 as these nested view classes for the assignments to work.
        view1 = findViewById(R.id.rankRewards);
        view1.landscape = landscape;

        view2 = findViewById(R.id.rankRewards2);
        view2.landscape = landscape;

        // The ladder keeps this reference and calls view2.setRank when each slide finishes, so it
        // must be set before the first arrow tap.
        view1.view2 = view2;
        // The reward panel starts at its default rank field, so it is seeded here with the rank
        // the ladder chose in its constructor (the player's stored rank).
        view2.setRank(view1.rankAt);

    }


    /**
     * Draws the rank ladder. The five RankViews each keep a fixed rest slot (rank1 at the top
     * through rank5 at the bottom). The two animators only move and resize them between slots, and
     * their end listeners snap them back to rest and relabel them through setRankAt.
     */
    public static class RankRewardsView extends BasicView {

        /**
         * Snapshot of the stored draft state, read once in the constructor. Only its rank is used,
         * to centre the ladder at first and to choose which circles and how much of the line are
         * blue.
         */
        OnlineDraftObject obj;

        /**
         * Rest slots top to bottom: rank1 and rank5 have width mwidth/12, rank2 and rank4
         * mwidth/8, and rank3 mwidth/4. They hold ranks rankAt-10, -5, +0, +5 and +10.
         */
        RankView rank1;
        RankView rank2;
        RankView rank3;
        RankView rank4;
        RankView rank5;

        Drawable up;
        Drawable down;

        Drawable circleBlue;
        Drawable circleGray;

        /**
         * Current animator progress, 0 to 100. onDraw reads these to make the blue line follow the
         * moving circles, so each is reset to 0 when its animation ends.
         */
        int animValueUp;
        int animValueDown;

        /**
         * animUp slides every circle one slot down (showing lower rank numbers) and animDown
         * slides them one slot up. The touch handler never starts one while either is running.
         */
        ValueAnimator animUp;
        ValueAnimator animDown;

        /**
         * Rank shown in the centre circle. The up arrow lowers it by 5 and the down arrow raises
         * it by 5, and onDraw and onTouchEvent only allow moves that keep it within 1 to 100.
         */
        int rankAt;

        boolean landscape;

        /**
         * Reward panel updated after each completed slide; assigned by the activity after
         * inflation.
         */
        RankRewardsView2 view2;

        public RankRewardsView(Context context) { super(context); }

        public RankRewardsView(Context context, AttributeSet attrs){
            super(context, attrs);

            background = gray2;

            // Creating the ladder here centres it on the player's own rank, so the stored draft
            // object must already exist when the layout inflates.
            obj = new TinyDB(mcontext).getOnlineDraftObject();

            rank1 = new RankView(mcontext);
            // Each RankView is drawn through drawToCanvas from this view's onDraw, with numbers
            // hidden.
            rank1.hideNumbers();
            rank1.setSuperView(this);

            rank2 = new RankView(mcontext);
            rank2.hideNumbers();
            rank2.setSuperView(this);

            rank3 = new RankView(mcontext);
            rank3.hideNumbers();
            rank3.setSuperView(this);

            rank4 = new RankView(mcontext);
            rank4.hideNumbers();
            rank4.setSuperView(this);

            rank5 = new RankView(mcontext);
            rank5.hideNumbers();
            rank5.setSuperView(this);
            setRankAt(obj.rank);

            up = ContextCompat.getDrawable(mcontext, R.drawable.up_triangle);
            // Both arrow drawables are tinted by multiplying with the same purple colour.
            up.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.purple21), PorterDuff.Mode.MULTIPLY));

            down = ContextCompat.getDrawable(mcontext, R.drawable.down_triangle);
            down.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.purple21), PorterDuff.Mode.MULTIPLY));

            circleBlue = ContextCompat.getDrawable(mcontext, R.drawable.circle_blue);
            circleGray = ContextCompat.getDrawable(mcontext, R.drawable.circle_gray);


            // Each interpolated value follows start - v*(start - end)/100 for v from 0 to 100.
            // Example with mwidth 1200 for rank1's width: start 100, end 150, and at v = 50 this
            // gives 100 - 50*(-50)/100 = 125.
            animUp = ValueAnimator.ofInt(0, 100);
            animUp.setDuration(200);
            animUp.setInterpolator(new LinearInterpolator());
            animUp.addUpdateListener(animation ->{

                animValueUp = (int)animUp.getAnimatedValue();

                // rank1 keeps its x centre at mwidth/6 and moves down from mheight/8 to
                // mheight*17/50 while growing to the rank2 size. Each offset subtracts half of
                // givenW so the circle stays centred on its path.
                rank1.setWidth(mwidth/12 - animValueUp*(mwidth/12 - mwidth/8)/100);
                rank1.setOffset(mwidth/6 - rank1.givenW/2, mheight/8 - animValueUp*(mheight/8 - mheight*17/50)/100 - rank1.givenW/2);

                // rank2 moves right and down from its own slot to the centre slot at
                // (mwidth*11/30, mheight/2) and grows from mwidth/8 to mwidth/4.
                rank2.setWidth(mwidth/8 - animValueUp*(mwidth/8 - mwidth/4)/100);
                rank2.setOffset(mwidth/6 - animValueUp*(mwidth/6 - mwidth*11/30)/100 - rank2.givenW/2, mheight*17/50 - animValueUp*(mheight*17/50 - mheight/2)/100 - rank2.givenW/2);

                // The centre circle shrinks to mwidth/8 and moves to the rank4 slot at (mwidth/6,
                // mheight*33/50).
                rank3.setWidth(mwidth/4 - animValueUp*(mwidth/4 - mwidth/8)/100);
                rank3.setOffset(mwidth*11/30 - animValueUp*(mwidth*11/30 - mwidth/6)/100 - rank3.givenW/2, mheight/2 - animValueUp*(mheight/2 - mheight*33/50)/100 - rank3.givenW/2);

                rank4.setWidth(mwidth/8 - animValueUp*(mwidth/8 - mwidth/12)/100);
                rank4.setOffset(mwidth/6 - rank4.givenW/2, mheight*33/50 - animValueUp*(mheight*33/50 - mheight*7/8)/100 - rank4.givenW/2);

                // rank5 shrinks to zero width while its centre is pushed below the bottom edge, so
                // it disappears off the ladder instead of landing in a slot.
                rank5.setWidth(mwidth/12 - animValueUp*(mwidth/12)/100);
                rank5.setOffset(mwidth/6 - rank5.givenW/2, mheight*7/8 - animValueUp*(mheight*7/8 - mheight - rank5.givenW*3/2)/100 - rank5.givenW/2);

                invalidate();

            });


            // Mirror of animUp: rank1 shrinks away above the top, and every other circle moves one
            // slot up, with rank4 growing into the centre.
            animDown = ValueAnimator.ofInt(0, 100);
            animDown.setDuration(200);
            animDown.setInterpolator(new LinearInterpolator());
            animDown.addUpdateListener(animation ->{

                animValueDown = (int)animDown.getAnimatedValue();

                // mwidth/1200 per step is (mwidth/12)/100, so the width reaches 0 at v = 100. The
                // centre y goes from mheight/8 to minus half of givenW, above the view.
                rank1.setWidth(mwidth/12 - animValueDown*(mwidth)/1200);
                rank1.setOffset(mwidth/6 - rank1.givenW/2, mheight/8 - animValueDown*(mheight/8 + rank1.givenW/2)/100 - rank1.givenW/2);

                rank2.setWidth(mwidth/8 - animValueDown*(mwidth/8 - mwidth/12)/100);
                rank2.setOffset(mwidth/6 - rank2.givenW/2, mheight*17/50 - animValueDown*(mheight*17/50 - mheight/8)/100 - rank2.givenW/2);

                rank3.setWidth(mwidth/4 - animValueDown*(mwidth/4 - mwidth/8)/100);
                rank3.setOffset(mwidth*11/30 - animValueDown*(mwidth*11/30 - mwidth/6)/100 - rank3.givenW/2, mheight/2 - animValueDown*(mheight/2 - mheight*17/50)/100 - rank3.givenW/2);

                // rank4 grows from mwidth/8 to mwidth/4 while moving into the centre slot.
                rank4.setWidth(mwidth/8 - animValueDown*(mwidth/8 - mwidth/4)/100);
                rank4.setOffset(mwidth/6 - animValueDown*(mwidth/6 - mwidth*11/30)/100 - rank4.givenW/2, mheight*33/50 - animValueDown*(mheight*33/50 - mheight/2)/100 - rank4.givenW/2);

                rank5.setWidth(mwidth/12 - animValueDown*(mwidth/12 - mwidth/8)/100);
                rank5.setOffset(mwidth/6 - rank5.givenW/2, mheight*7/8 - animValueDown*(mheight*7/8 - mheight*33/50)/100 - rank5.givenW/2);

                invalidate();

            });

            // After a slide the circles are put back in their rest slots and relabelled, so the
            // ladder appears to have moved by five ranks. The rest values match onMeasure, and
            // mwidth/24 and mwidth/16 are half of mwidth/12 and mwidth/8.
            animDown.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {


                    // Without this reset the ValueAnimator's last value of 100 would stay in
                    // animValueDown and onDraw would keep drawing the blue line shifted by a full
                    // slot.
                    animValueDown = 0;

                    rank1.setWidth(mwidth/12);
                    rank1.setOffset(mwidth/6 - mwidth/24, mheight/8 - mwidth/24);

                    rank2.setWidth(mwidth/8);
                    rank2.setOffset(mwidth/6 - mwidth/16, mheight*17/50 - mwidth/16);

                    rank3.setWidth(mwidth/4);
                    rank3.setOffset(mwidth*11/30 - mwidth/8, mheight/2 - mwidth/8);

                    rank4.setWidth(mwidth/8);
                    rank4.setOffset(mwidth/6 - mwidth/16, mheight*33/50 - mwidth/16);

                    rank5.setWidth(mwidth/12);
                    rank5.setOffset(mwidth/6 - mwidth/24, mheight*7/8 - mwidth/24);
                    // Relabelling comes after the snap back, so the circle now in the centre slot
                    // shows the rank that just slid into it.
                    setRankAt(rankAt + 5);
                    invalidate();

                    // The reward panel changes only when a slide finishes, not while it runs.
                    view2.setRank(rankAt);
                }
            });

            animUp.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {


                    animValueUp = 0;

                    rank1.setWidth(mwidth/12);
                    rank1.setOffset(mwidth/6 - mwidth/24, mheight/8 - mwidth/24);

                    rank2.setWidth(mwidth/8);
                    rank2.setOffset(mwidth/6 - mwidth/16, mheight*17/50 - mwidth/16);

                    rank3.setWidth(mwidth/4);
                    rank3.setOffset(mwidth*11/30 - mwidth/8, mheight/2 - mwidth/8);

                    rank4.setWidth(mwidth/8);
                    rank4.setOffset(mwidth/6 - mwidth/16, mheight*33/50 - mwidth/16);

                    rank5.setWidth(mwidth/12);
                    rank5.setOffset(mwidth/6 - mwidth/24, mheight*7/8 - mwidth/24);
                    // The up arrow lowers the centred rank, for example from 23 to 18, and the
                    // label becomes RANK 16-20.
                    setRankAt(rankAt - 5);
                    invalidate();

                    view2.setRank(rankAt);
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas){


            // A translucent black rounded panel fills the whole view under the ladder.
            paint.setColor(black);
            paint.setAlpha(150);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10*dp, 10*dp, paint);

            rank3.drawToCanvas(canvas);

            paint.setTypeface(italic);

            // These thresholds match setRankAt. rank1 exists only when rankAt - 10 is at least 1,
            // rank2 when rankAt - 5 is, rank4 when rankAt + 5 stays at or below 100, and rank5
            // when rankAt + 10 does.
            if(rankAt > 10){
                rank1.drawToCanvas(canvas);
            }
            if(rankAt > 5){
                rank2.drawToCanvas(canvas);
            }

            if(rankAt < 96){
                rank4.drawToCanvas(canvas);
            }

            if(rankAt < 91){
                rank5.drawToCanvas(canvas);
            }



            // A gray track at x = mwidth/15 runs the full height. A blue segment from the top is
            // drawn over it down to the row holding the player's rank.
            paint.setStrokeWidth(mwidth/150);

            paint.setColor(gray1);
            canvas.drawLine(mwidth/15, 0, mwidth/15, mheight, paint);

            paint.setColor(blue1);

            // The branches pick which row holds obj.rank. Rows at or above that row get blue
            // markers and rows below it gray. A rank above every visible row gives a full blue
            // line and all blue markers. Any other case draws only gray markers and no blue
            // segment.
            if(obj.rank == rank3.rank){


                // The blue segment ends at the centre circle's current y. During animDown it rises
                // from mheight/2 toward mheight*17/50; with mheight 600 and v = 50 that is 300 -
                // 50*96/100 = 252. During animUp it falls toward mheight*33/50.
                canvas.drawLine(mwidth/15, 0, mwidth/15, (mheight/2) - (animValueDown*(mheight/2 - mheight*17/50)/100) - (animValueUp*(mheight/2 - mheight*33/50)/100), paint);

                if(rankAt > 10){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
                if(rankAt > 5){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                // The centre row's marker uses radius mwidth/36 against mwidth/48 for the other
                // rows. Markers stay at fixed rest heights even while the circles slide.
                circleBlue.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleBlue.draw(canvas);

                if(rankAt < 96){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleGray.draw(canvas);
                }

                if(rankAt < 91){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleGray.draw(canvas);
                }



            }else if(obj.rank == rank2.rank){


                // Same tracking as the centre case but from the rank2 slot: down toward mheight/8
                // during animDown and toward mheight/2 during animUp.
                canvas.drawLine(mwidth/15, 0, mwidth/15, (mheight*17/50) - (animValueDown*(mheight*17/50 - mheight/8)/100) - (animValueUp*(mheight*17/50 - mheight/2)/100), paint);

                if(rankAt > 10){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
                if(rankAt > 5){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                // The player's rank is in the row above, so the centre marker is gray here.
                circleGray.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleGray.draw(canvas);

                if(rankAt < 96){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleGray.draw(canvas);
                }

                if(rankAt < 91){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleGray.draw(canvas);
                }




            }else if(obj.rank == rank1.rank){

                // From the rank1 slot the line shrinks toward y = 0 during animDown, following
                // rank1 off the top.
                canvas.drawLine(mwidth/15, 0, mwidth/15, (mheight/8) - (animValueDown*(mheight/8)/100) - (animValueUp*(mheight/8 - mheight*17/50)/100), paint);

                if(rankAt > 10){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
                // Only the top row is at or above the player's rank here, so the second row's
                // marker is gray.
                if(rankAt > 5){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleGray.draw(canvas);
                }

                circleGray.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleGray.draw(canvas);

                if(rankAt < 96){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleGray.draw(canvas);
                }

                if(rankAt < 91){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleGray.draw(canvas);
                }



            }else if(obj.rank == rank4.rank){

                // From the rank4 slot the line moves toward mheight/2 during animDown and toward
                // mheight*7/8 during animUp.
                canvas.drawLine(mwidth/15, 0, mwidth/15, (mheight*33/50) - (animValueDown*(mheight*33/50 - mheight/2)/100) - (animValueUp*(mheight*33/50 - mheight*7/8)/100), paint);

                if(rankAt > 10){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
                if(rankAt > 5){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                circleBlue.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleBlue.draw(canvas);

                if(rankAt < 96){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                if(rankAt < 91){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleGray.draw(canvas);
                }


            }else if(obj.rank == rank5.rank){

                // From the bottom slot the line moves up toward mheight*33/50 during animDown.
                // During animUp it grows toward mheight, following rank5 off the bottom.
                canvas.drawLine(mwidth/15, 0, mwidth/15, (mheight*7/8) - (animValueDown*(mheight*7/8 - mheight*33/50)/100) - (animValueUp*(mheight*7/8 - mheight)/100), paint);

                if(rankAt > 10){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
                if(rankAt > 5){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                circleBlue.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleBlue.draw(canvas);

                if(rankAt < 96){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                if(rankAt < 91){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }

            }else if(obj.rank > rank5.rank){

                // The player's rank lies below every visible row, so the whole track is blue.
                canvas.drawLine(mwidth/15, 0, mwidth/15, mheight, paint);

                if(rankAt > 10){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
                if(rankAt > 5){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                circleBlue.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleBlue.draw(canvas);

                if(rankAt < 96){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleBlue.draw(canvas);
                }

                if(rankAt < 91){
                    circleBlue.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleBlue.draw(canvas);
                }
            }else{
                // No blue segment is drawn in this branch, only gray markers for the rows that
                // exist.
                if(rankAt > 10){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight/8 - mwidth/48, mwidth/15 + mwidth/48, mheight/8 + mwidth/48);
                    circleGray.draw(canvas);
                }
                if(rankAt > 5){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*17/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*17/50 + mwidth/48);
                    circleGray.draw(canvas);
                }

                circleGray.setBounds(mwidth/15 - mwidth/36, mheight/2 - mwidth/36, mwidth/15 + mwidth/36, mheight/2 + mwidth/36);
                circleGray.draw(canvas);

                if(rankAt < 96){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*33/50 - mwidth/48, mwidth/15 + mwidth/48, mheight*33/50 + mwidth/48);
                    circleGray.draw(canvas);
                }

                if(rankAt < 91){
                    circleGray.setBounds(mwidth/15 - mwidth/48, mheight*7/8 - mwidth/48, mwidth/15 + mwidth/48, mheight*7/8 + mwidth/48);
                    circleGray.draw(canvas);
                }
            }

            // The arrows appear under the same bounds the touch handler checks, so a hidden arrow
            // can never start a slide.
            if(rankAt > 5){
                up.draw(canvas);
            }

            if(rankAt < 96){
                down.draw(canvas);
            }

            paint.setColor(blue1);
            paint.setTextSize(mheight/10);
            // Names the five-rank block of the centre circle. With rankAt 23, (22/5)*5 + 1 = 21,
            // giving "RANK 21-25". The text starts just right of rank3's rest edge (mwidth*11/30 +
            // mwidth/8) and sits slightly below the centre line.
            canvas.drawText("RANK " + (((rankAt - 1)/5)*5 + 1) + "-" + (((rankAt - 1)/5)*5 + 5), mwidth*11/30 + mwidth/8 + mwidth/50, mheight/2 + mheight/32, paint);


        }

        /**
         * Returning true for every event keeps the view receiving the gesture after ACTION_DOWN.
         * Without that, Android would not deliver the ACTION_UP that the arrows react to.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event){

            int touchAction = event.getAction();

            int x = (int) event.getX();
            int y = (int) event.getY();

            // UP(RELEASE): the arrows scroll the rank list when no animation is running
            if (touchAction == MotionEvent.ACTION_UP) {

                // Hit box for the up arrow: mwidth/20 either side of the arrow's centre x, and
                // from mwidth*3/40 above the arrow's base line to mwidth/40 below it. That is the
                // arrow's mwidth/20-tall bounds widened by mwidth/40 on each side vertically.
                if (x >= mwidth * 11 / 30 - mwidth / 20 && x <= (mwidth * 11 / 30) + (mwidth / 20) && y >= (mheight / 4) - (mwidth * 3 / 40) && y <= (mheight / 4) + (mwidth / 40) && rankAt > 5 && !animUp.isRunning() && !animDown.isRunning()) {
                    animUp.start();
                }

                // Hit box for the down arrow, mirrored around mheight*3/4. Both taps require no
                // running animation, because a second slide would fight over the same RankViews
                // and shift rankAt twice.
                if (x >= mwidth * 11 / 30 - mwidth / 20 && x <= (mwidth * 11 / 30) + (mwidth / 20) && y >= (mheight * 3 / 4) - (mwidth / 40) && y <= (mheight * 3 / 4) + (mwidth * 3 / 40) && rankAt <96 && !animUp.isRunning() && !animDown.isRunning()) {
                    animDown.start();
                }

            }


            return true;
        }

        /**
         * Computes the rest layout from the measured size. Slot centres are (mwidth/6, mheight/8),
         * (mwidth/6, mheight*17/50), (mwidth*11/30, mheight/2), (mwidth/6, mheight*33/50) and
         * (mwidth/6, mheight*7/8). Example with mwidth 1200 and mheight 600: rank3 is 300 wide
         * with offset (290, 150).
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // The slots below are computed from mwidth and mheight after the superclass measure
            // has run.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            rank1.setWidth(mwidth/12);
            rank1.setOffset(mwidth/6 - mwidth/24, mheight/8 - mwidth/24);

            rank2.setWidth(mwidth/8);
            rank2.setOffset(mwidth/6 - mwidth/16, mheight*17/50 - mwidth/16);

            rank3.setWidth(mwidth/4);
            rank3.setOffset(mwidth*11/30 - mwidth/8, mheight/2 - mwidth/8);

            rank4.setWidth(mwidth/8);
            rank4.setOffset(mwidth/6 - mwidth/16, mheight*33/50 - mwidth/16);

            rank5.setWidth(mwidth/12);
            rank5.setOffset(mwidth/6 - mwidth/24, mheight*7/8 - mwidth/24);

            // The arrows are mwidth/20 wide and tall, centred on the centre circle's x. The up
            // arrow ends at mheight/4 and the down arrow starts at mheight*3/4.
            up.setBounds(mwidth*11/30 - mwidth/40, mheight/4 - mwidth/20, mwidth*11/30 + mwidth/40, mheight/4);
            down.setBounds(mwidth*11/30 - mwidth/40, mheight*3/4, mwidth*11/30 + mwidth/40, mheight*3/4 + mwidth/20);
        }

        /**
         * Relabels all five circles around the given centre rank, five apart. A neighbour that
         * would fall below 1 or above 100 gets cancelDrawing instead of a rank. Example: 7 hides
         * rank1 and gives 2, 7, 12, 17; 93 gives 83, 88, 93, 98 and hides rank5.
         */
        public void setRankAt(int rank){

            rankAt = rank;

            rank3.setRank(rankAt);

            // The bands do not overlap, so exactly one of these blocks runs for any int, and every
            // value below 6 (zero or negative included) falls in the first.
            if(rankAt < 6) {

                rank1.cancelDrawing();
                rank2.cancelDrawing();
                rank4.setRank(rankAt + 5);
                rank5.setRank(rankAt + 10);
            }
            if(rankAt > 5 && rankAt < 11){

                rank1.cancelDrawing();
                rank2.setRank(rankAt - 5);
                rank4.setRank(rankAt + 5);
                rank5.setRank(rankAt + 10);
            }
            if(rankAt > 10 && rankAt < 91){

                rank1.setRank(rankAt - 10);
                rank2.setRank(rankAt - 5);
                rank4.setRank(rankAt + 5);
                rank5.setRank(rankAt + 10);
            }
            if(rankAt > 90 && rankAt < 96){

                rank1.setRank(rankAt - 10);
                rank2.setRank(rankAt - 5);
                rank4.setRank(rankAt + 5);
                rank5.cancelDrawing();
            }
            if(rankAt > 95){

                rank1.setRank(rankAt - 10);
                rank2.setRank(rankAt - 5);
                rank4.cancelDrawing();
                rank5.cancelDrawing();
            }
        }

    }

    /**
     * Shows the reward for the block of five ranks containing rank: a title, the coin amount with
     * a coin image, and the pack image and name. In landscape these are stacked vertically, and in
     * portrait coins sit left of the pack.
     */
    public static class RankRewardsView2 extends BasicView {

        /**
         * Set only through setRank. The reward lookups divide (rank-1) by 5, so rank 1 to 5 reads
         * row 0.
         */
        int rank;

        Drawable flavour;

        boolean landscape;

        public RankRewardsView2(Context context) { super(context); }

        public RankRewardsView2(Context context, AttributeSet attrs){
            super(context, attrs);

            flavour = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);

        }

        /**
         * Invalidating makes the next onDraw read the new rank's reward row.
         */
        public void setRank(int rank){

            this.rank = rank;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas){

            paint.setColor(black);
            paint.setAlpha(150);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10*dp, 10*dp, paint);

            paint.setTypeface(italic);

            if(landscape){

                paint.setColor(yellow2);
                paint.setTextSize(mheight/12);
                // The title is centred by subtracting half its measured width from mwidth/2.
                canvas.drawText(mcontext.getString(R.string.reward), mwidth/2 - paint.measureText(mcontext.getString(R.string.reward))/2, mheight/11, paint);

                Drawable coins = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                coins.setBounds(mwidth/2 - mwidth/6, mheight*11/30 - mwidth/6, mwidth/2 + mwidth/6, mheight*11/30 + mwidth/6);
                coins.draw(canvas);

                paint.setColor(white);
                paint.setTextSize(mheight/16);
                // Rewards are looked up per block of five ranks: rank 1-5 uses row 0, 6-10 uses
                // row 1, and so on. Column 1 holds the coin amount and column 2 the pack key.
                canvas.drawText(coinString(OnlineDraftObject.rankRewards[(rank-1)/5][1]) + " Coins", mwidth/2 - paint.measureText(coinString(OnlineDraftObject.rankRewards[(rank-1)/5][1]) + " Coins")/2, mheight*11/30 + mwidth/6 + mheight/18, paint);

                // The pack key from column 2 selects a PackStoreActivity pack, whose drawable_2
                // image and name are drawn below the coins.
                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(OnlineDraftObject.rankRewards[(rank-1)/5][2]);

                Drawable top = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                // In landscape the pack image is mwidth*18/84 wide and mwidth/3 tall, whatever the
                // drawable's own shape.
                top.setBounds(mwidth/2 - mwidth*9/84, mheight*18/30, mwidth/2 + mwidth*9/84, mheight*18/30 + mwidth/3);
                top.draw(canvas);

                paint.setTextSize(mheight/22);
                canvas.drawText(pack.name, mwidth/2 - paint.measureText(pack.name)/2, mheight*18/30 + mwidth/3 + mheight/18, paint);

            }else{

                paint.setColor(yellow2);
                paint.setTextSize(mheight/12);
                canvas.drawText(mcontext.getString(R.string.reward), mwidth/2 - paint.measureText(mcontext.getString(R.string.reward))/2, mheight*3/20, paint);

                Drawable coins = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                // Portrait puts the coins centred at mwidth*2/6 and the pack at mwidth*4/6, both
                // vertically centred on mheight/2 with labels on a shared baseline at
                // mheight*17/20.
                coins.setBounds(mwidth*2/6 - mwidth/8, mheight/2 - mwidth/8, mwidth*2/6 + mwidth/8, mheight/2 + mwidth/8);
                coins.draw(canvas);

                paint.setColor(white);
                paint.setTextSize(mheight/16);
                canvas.drawText(coinString(OnlineDraftObject.rankRewards[(rank-1)/5][1]) + " Coins", mwidth*2/6 - paint.measureText(coinString(OnlineDraftObject.rankRewards[(rank-1)/5][1]) + " Coins")/2, mheight*17/20, paint);

                PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(OnlineDraftObject.rankRewards[(rank-1)/5][2]);

                Drawable top = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                int width = top.getIntrinsicWidth();
                int height = top.getIntrinsicHeight();
                // Portrait keeps the pack's intrinsic aspect ratio: its height is fixed at
                // mwidth/4 and its width is mwidth/4 times ratio. For a 200x400 image, ratio 0.5
                // gives a width of mwidth/8.
                float ratio = (float)width/(float)height;
                top.setBounds((int) (mwidth*4/6 - mwidth*ratio/8), mheight/2 - mwidth/8, (int) (mwidth*4/6 + mwidth*ratio/8), mheight/2 + mwidth/8);
                top.draw(canvas);

                paint.setTextSize(mheight/22);
                canvas.drawText(pack.name, mwidth*4/6 - paint.measureText(pack.name)/2, mheight*17/20, paint);

            }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            flavour.setBounds(0, mheight - mwidth*27/48, mwidth, mheight);

        }

        /**
         * Formats a coin count with commas between groups of three digits. 1234567 becomes
         * coinString("1234") + ",567", then "1,234,567". Values of at most three characters, such
         * as 950, come back unchanged.
         */
        String coinString(int number){

            String str = String.valueOf(number);

            if(str.length() < 4){

                return str;
            }else{
                // The recursion peels off the last three digits each time and stops once the
                // leading part is shorter than four characters.
                return coinString(str.substring(0, str.length() - 3)) + "," + str.substring(str.length() - 3);
            }
        }

        /**
         * The String overload performs the recursive steps for the int version.
         */
        String coinString(String str){

            if(str.length() < 4){

                return str;
            }else{
                return coinString(str.substring(0, str.length() - 3)) + "," + str.substring(str.length() - 3);
            }
        }

    }
}
