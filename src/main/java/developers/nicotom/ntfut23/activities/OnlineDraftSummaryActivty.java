/*
 * Shows the result screen after an online draft match. Both squads are rebuilt from player ids
 * passed in the launching intent and then scored in animated summary panels. A tie-break view
 * appears when rating plus chemistry are equal. One Handler runs a fixed timeline: squad 1 at 1 s,
 * squad 2 at 2 s, the summaries at 3 s, and at 7 s either the tie-break or a tap listener. The 1 s
 * step also records the result, rank progress and coin and pack rewards in stored state through
 * the two post-draft views. Taps fade the squads out and the reward panels in, and a second tap
 * shows an interstitial ad when allowed, otherwise it finishes.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.DraftRewardsView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RankView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Screen activity that owns the timeline. Its fields hold intent values and views that the delayed
 * runnables read after onCreate has returned.
 */
public class OnlineDraftSummaryActivty extends AppCompatActivity {

    Context mcontext;
    PostDraftView1 postDraft1;
    PostDraftView2 postDraft2;

    TinyDB tinydb;
    /**
     * Suffix 1 is the local player's draft and suffix 2 the opponent's. Missing intent extras
     * leave these at 0.
     */
    int formation1,formation2,chemistry1,chemistry2,rating1,rating2;
    int badge1,badge2;
    /**
     * Set only when the two totals are equal. The 7 s runnable reads it to choose between the
     * tie-break path and the direct tap path.
     */
    boolean tieBreakNeeded = false;
    /**
     * Milliseconds the tie-break stays visible, counted from the 7 s mark: 1200 plus 600 per tied
     * pair.
     */
    int tieBreakTime = 0;
    boolean win = true;
    String club1,club2;
    Animation fadeInFast,fadeOutFast;
    /**
     * Tap target whose click listener is replaced twice. First a tap reveals the rewards, then a
     * tap leaves the screen.
     */
    View touchMe;
    ArrayList<Integer> ids1,ids2;
    TieBreakView tieBreaker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinydb = new TinyDB(this);
        fadeInFast = AnimationUtils.loadAnimation(this,R.anim.fadeinfast_anim);
        fadeOutFast = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        // The stored orientation choice picks both the locked orientation and the layout, so both
        // layouts must contain every view id looked up below.
        if (tinydb.getSquadLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_online_draft_summary);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_online_draft_summary_portrait);
        }
        // Registered before any ad is shown. Only a click or a close finishes the screen; load and
        // show failures do nothing here, because the tap handler already finishes when no ad can
        // be shown.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {}

            @Override
            public void onInterstitialFailedToLoad() {}

            @Override
            public void onInterstitialShown() {}

            @Override
            public void onInterstitialShowFailed() {}

            @Override
            public void onInterstitialClicked() {finish();}

            @Override
            public void onInterstitialClosed() {finish();}

            @Override
            public void onInterstitialExpired() {}
        });

        mcontext = this;

        tieBreaker = findViewById(R.id.tieBreak);
        // TieBreakView.onDraw reads this to choose between its portrait and landscape card
        // placements.
        tieBreaker.landscape = tinydb.getSquadLandscape();
        PlayerDatabase database = MyApplication.get23PlayersDb();

        postDraft1 = findViewById(R.id.postDraft1);
        postDraft2 = findViewById(R.id.postDraft2);
        // Must be wired before postDraft1.set runs at 1 s, because set writes the won flag into
        // this second view.
        postDraft1.postDraftView2 = postDraft2;
        touchMe = findViewById(R.id.touchMe);

        // Numeric extras default to 0. ids1 and ids2 have no default, so the caller must pass both
        // lists or the loop below has nothing to read.
        formation1 = getIntent().getIntExtra("formation1",0);
        formation2 = getIntent().getIntExtra("formation2",0);
        chemistry1 = getIntent().getIntExtra("chemistry1",0);
        chemistry2 = getIntent().getIntExtra("chemistry2",0);
        rating1 = getIntent().getIntExtra("rating1",0);
        rating2 = getIntent().getIntExtra("rating2",0);
        ids1 = getIntent().getIntegerArrayListExtra("ids1");
        ids2 = getIntent().getIntegerArrayListExtra("ids2");
        // The local side takes its club name and badge from storage, while the opponent's come
        // from the intent.
        club1 = tinydb.getClubName();
        club2 = getIntent().getStringExtra("club");
        badge1 = tinydb.getBadgeInt();
        badge2 = getIntent().getIntExtra("badge",0);
        // With no "win" extra the match counts as a win.
        win = getIntent().getBooleanExtra("win",true);



        // Both squads are display-only: no pitch, no chemistry lines, no touch, and draft card
        // backs on. Each gets its own thresholds layout holding its own formation.
        final SquadView squad1 = findViewById(R.id.squad1);
        squad1.chemistryThresholdsLayout = new ChemistryThresholdsLayout(mcontext);
        squad1.chemistryThresholdsLayout.formation = formation1;
        squad1.drawPitch = false;
        squad1.landscape = true;
        squad1.newChemistry = tinydb.newChemSystem();
        final SquadView squad2 = findViewById(R.id.squad2);
        squad2.chemistryThresholdsLayout = new ChemistryThresholdsLayout(mcontext);
        squad2.newChemistry = tinydb.newChemSystem();
        squad2.chemistryThresholdsLayout.formation = formation2;
        squad2.drawPitch = false;
        squad1.setTouchable(false);
        squad2.setTouchable(false);
        squad1.setChemLines(false);
        squad2.landscape = true;
        squad2.setChemLines(false);
        squad1.setDraftCardBacks(true);
        squad2.setDraftCardBacks(true);

        //create squads for tie breaker and match
        for (int i = 0; i < ids1.size(); i++){
            // ids2 must be at least as long as ids1. An id of 0 leaves that slot null in both the
            // squad and its tie-break copy, and slot i lines up across the squad and orderedSquad
            // arrays, which have 18 slots.
            int id1 = ids1.get(i);
            int id2 = ids2.get(i);
            if (id1 != 0) {
                squad1.squad[i] = new Player(database.playerDao().findByID(id1));
                tieBreaker.orderedSquad1[i] = squad1.squad[i];
            }
            if (id2 != 0) {
                // Only the opponent lookup is guarded. If it throws, the slot stays null, the
                // index is printed and the loop goes on, while a failing lookup for squad 1 is not
                // caught.
                try{
                    squad2.squad[i] = new Player(database.playerDao().findByID(id2));
                    tieBreaker.orderedSquad2[i] = squad2.squad[i];}
                catch (Exception e){System.out.println("FIND ME NOW " + i);}
            }
        }

        // Run after every slot is filled and before the formations are laid out.
        Player.setResources(squad1);
        Player.setResources(squad2);
        // Places the cards now without animation. The delayed runnables call setFormation again
        // when each squad is made visible.
        squad1.noAnimationSetFormation(formation1);
        squad2.noAnimationSetFormation(formation2);

        final OnlineDraftSummaryView sum1 = findViewById(R.id.summary1);
        sum1.rating = rating1;
        sum1.chem = chemistry1;
        sum1.club = club1;
        sum1.badge  = badge1;
        // The scale is 33 under the new chemistry system and 100 under the old one. The chemistry
        // bar and the total gauge divide by it; sum2 gets the same values through the inverted
        // condition.
        sum1.chemOutOf = tinydb.newChemSystem() ? 33 : 100;
        final OnlineDraftSummaryView sum2 = findViewById(R.id.summary2);
        sum2.yourDraft = false;
        sum2.rating = rating2;
        sum2.chem = chemistry2;
        sum2.club = club2;
        sum2.badge = badge2;
        sum2.chemOutOf = !tinydb.newChemSystem() ? 100 : 33;

        // A tie means equal totals, for example 85 + 30 and 87 + 28, which both make 115.
        if (rating1 + chemistry1 == rating2 + chemistry2){
            //initiate tie breaker animation
            tieBreakNeeded = true;
            tieBreakTime = 1200;
            // Sorting reorders only the orderedSquad arrays; squad1.squad and squad2.squad keep
            // their slot order for drawing and rewards.
            Arrays.sort(tieBreaker.orderedSquad1,Player.playerComparator);
            Arrays.sort(tieBreaker.orderedSquad2,Player.playerComparator);
            int tiedPairs = 0;
            // Counts the leading pairs with equal ratings. The tiedPairs < 18 bound stops at the array
            // length. equals compares the boxed ratings by value, where == would compare
            // references. Each tied pair adds 600 ms. For example, two equal pairs give tiedPairs 2
            // and tieBreakTime 1200 + 2 * 600 = 2400 ms.
            while (tiedPairs < 18 && tieBreaker.orderedSquad1[tiedPairs] != null && tieBreaker.orderedSquad2[tiedPairs] != null
                    && tieBreaker.orderedSquad1[tiedPairs].rating.equals(tieBreaker.orderedSquad2[tiedPairs].rating)){
                tiedPairs++;
                tieBreakTime += 600;
            }
            // The view steps from pair 0 to pair tiedPairs at 600 ms per pair. It stops on the first
            // differing pair, and that pair settles the tie.
            tieBreaker.set(tiedPairs);
        }


        // Every outer delay below is measured from this point in onCreate. The nested delays are
        // measured from the moment their enclosing runnable or tap runs.
        final Handler handler = new Handler();

        // At 1 s squad 1 appears and the result and rewards are committed to storage, before
        // either reward panel is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                squad1.setVisibility(View.VISIBLE);
                squad1.setFormation(formation1);
                // set must run before setValues: set copies win into postDraft2.won, and setValues
                // reads won to decide the 500-coin win bonus.
                postDraft1.set(win);
                // Rewards are computed from the local player's squad only.
                postDraft2.setValues(squad1);

            }
        },1000);

        // At 2 s the opponent's squad appears, one second after squad 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                squad2.setVisibility(View.VISIBLE);
                squad2.setFormation(formation2);
            }
        },2000);

        // Each summary animation lasts 3000 ms, so both reach their final frame at about 6 s,
        // before the 7 s step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sum1.anim.start();
                sum2.anim.start();
            }
        },3000);

        // At 7 s the screen either plays the tie-break first or goes straight to waiting for a
        // tap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (tieBreakNeeded) {
                    // Fades the overlay in and steps through the tied pairs using the animator
                    // built by tieBreaker.set.
                    tieBreaker.setVisibility(View.VISIBLE);
                    tieBreaker.startAnimation(fadeInFast);
                    tieBreaker.anim.start();

                    // The overlay stays for tieBreakTime after the 7 s mark. With two tied pairs
                    // that is 2400 ms, so it fades at about 9.4 s and only then does a tap do
                    // anything.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tieBreaker.startAnimation(fadeOutFast);
                            tieBreaker.setVisibility(View.INVISIBLE);

                            // The first tap disables touchMe at once so repeated taps cannot
                            // restart the fade sequence, then fades out both squads and both
                            // summaries.
                            touchMe.setOnClickListener(   view -> {

                                        touchMe.setEnabled(false);
                                        squad1.setVisibility(View.INVISIBLE);
                                        squad1.startAnimation(fadeOutFast);
                                        squad2.setVisibility(View.INVISIBLE);
                                        squad2.startAnimation(fadeOutFast);
                                        sum1.setVisibility(View.INVISIBLE);
                                        sum1.startAnimation(fadeOutFast);
                                        sum2.setVisibility(View.INVISIBLE);
                                        sum2.startAnimation(fadeOutFast);

                                        // 300 ms after the fade-out starts, both reward panels
                                        // fade in and start their 2000 ms animations.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                postDraft1.setVisibility(View.VISIBLE);
                                                postDraft1.startAnimation(fadeInFast);
                                                postDraft1.anim.start();
                                                postDraft2.setVisibility(View.VISIBLE);
                                                postDraft2.startAnimation(fadeInFast);
                                                postDraft2.anim.start();
                                            }
                                        }, 300);

                                        // 2300 ms is the 300 ms offset plus the 2000 ms reward
                                        // animation, so the exit tap is accepted only after the
                                        // panels finish. The listener is swapped for the exit
                                        // handler here.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                touchMe.setEnabled(true);
                                                touchMe.setOnClickListener(
                                                        view -> {
                                                            touchMe.setEnabled(false);

                                                            // The ad needs three things: it is loaded, the
                                                            // stored "ads" flag is true, and the SDK allows
                                                            // showing. Each show increments the stored "AVTS"
                                                            // count. When shown, the ad callbacks call finish;
                                                            // otherwise the screen finishes here.
                                                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinydb.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)) {
                                                                Appodeal.show(OnlineDraftSummaryActivty.this, Appodeal.INTERSTITIAL);
                                                                tinydb.putInt("AVTS",tinydb.getInt("AVTS")+1);
                                                            } else finish();
                                                        }
                                                );
                                            }
                                        },2300);
                                    }
                            );
                        }
                    }, tieBreakTime);
                } else {
                    // Without a tie there is no overlay to wait for, so the prompt appears right
                    // away. The taps then follow the same two-stage sequence as the tie branch.
                    Toast.makeText(MyApplication.getContext(),"TOUCH TO CONTINUE",Toast.LENGTH_SHORT).show();
                    touchMe.setOnClickListener(   view2 -> {

                                // Disabled first for the same reason as in the tie branch: a
                                // second tap during the fades would post another set of runnables.
                                touchMe.setEnabled(false);
                                squad1.setVisibility(View.INVISIBLE);
                                squad1.startAnimation(fadeOutFast);
                                squad2.setVisibility(View.INVISIBLE);
                                squad2.startAnimation(fadeOutFast);
                                sum1.setVisibility(View.INVISIBLE);
                                sum1.startAnimation(fadeOutFast);
                                sum2.setVisibility(View.INVISIBLE);
                                sum2.startAnimation(fadeOutFast);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        postDraft1.setVisibility(View.VISIBLE);
                                        postDraft1.startAnimation(fadeInFast);
                                        postDraft1.anim.start();
                                        postDraft2.setVisibility(View.VISIBLE);
                                        postDraft2.startAnimation(fadeInFast);
                                        postDraft2.anim.start();
                                    }
                                }, 300);

                                // Same 300 + 2000 ms wait as in the tie branch, after which the
                                // exit handler replaces this listener.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MyApplication.getContext(),"TOUCH TO CONTINUE",Toast.LENGTH_SHORT).show();
                                        touchMe.setEnabled(true);
                                        touchMe.setOnClickListener(
                                                view -> {
                                                    touchMe.setEnabled(false);

                                                    // Same ad conditions and counter as in the tie
                                                    // branch.
                                                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinydb.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)) {
                                                        Appodeal.show(OnlineDraftSummaryActivty.this, Appodeal.INTERSTITIAL);
                                                        tinydb.putInt("AVTS",tinydb.getInt("AVTS")+1);
                                                    } else finish();
                                                }
                                        );
                                    }
                                },2300);
                            }
                    );
                }
            }
        },7000);




    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }

    /**
     * Back presses are swallowed, so the screen ends only through the tap handlers or the ad
     * callbacks.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Overlay that shows one card from each sorted squad at index animValue. Only the activity
     * fills orderedSquad1 and orderedSquad2, sorting both before it calls set.
     */
    public static class TieBreakView extends BasicView{

        public Player orderedSquad1[] = new Player[18];
        public Player orderedSquad2[] = new Player[18];
        int length, animValue, red, blue, green, gray2, gray1, pink,tiedPairs;
        boolean landscape = false;
        /**
         * Null until set runs. The activity calls set and starts this animator only on a tie, so
         * onDraw is reached with animValue still 0 otherwise.
         */
        ValueAnimator anim;
        public int winner;

        public TieBreakView(Context context) {
            super(context);
        }

        public TieBreakView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        void set(final int tiedPairs) {

            // Runs the index from 0 up to the number of tied pairs. Each update stores the index
            // in animValue and redraws, and onDraw reads the card pair at that index.
            anim = ValueAnimator.ofInt(0, tiedPairs);
            // 600 ms per step matches the 600 ms added to tieBreakTime per tied pair. tieBreakTime
            // has 1200 ms more than this, so the last pair stays on screen before the view fades.
            // When tiedPairs is 0 the duration is 0 and only pair 0 is shown.
            anim.setDuration(600 * tiedPairs);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(
                    animation -> {
                            animValue = (int) animation.getAnimatedValue();
                            // Clamped to the last index of the 18-slot arrays. When all 18 pairs
                            // tie, tiedPairs reaches 18 and would otherwise index past the end.
                            if (animValue > 17) animValue = 17;

                            invalidate();}

            );

        }


        @Override
        protected void onDraw(Canvas canvas) {
            // Dims the whole view at alpha 180 before drawing the title and cards.
            paint.setColor(black);
            paint.setAlpha(180);
            canvas.drawRect(0,0, mwidth, mheight,paint);
            // Portrait uses a larger title and cards at a third of the width, while landscape uses
            // smaller text and quarter-width cards. Sizes and offsets are fractions of the view
            // size.
            if (!landscape) {
                paint.setColor(white);
                paint.setTextSize(mheight / 10);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                canvas.drawText("TIE BREAKER", mwidth / 2 - paint.measureText("TIE BREAKER") / 2, mheight / 4, paint);
                paint.clearShadowLayer();

                // Empty squad slots are null after sorting and are simply not drawn.
                Player player = orderedSquad1[animValue];
                if (player != null)
                    player.drawBigCard(mcontext, canvas, true, mwidth / 3, mheight * 3 / 4, mwidth / 9, mheight / 4);

                player = orderedSquad2[animValue];
                if (player != null)
                    player.drawBigCard(mcontext, canvas, true, mwidth / 3, mheight * 3 / 4, mwidth * 5 / 9, mheight / 4);

            }
            else {
                paint.setColor(white);
                paint.setTextSize(mheight / 15);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                canvas.drawText("TIE BREAKER", mwidth / 2 - paint.measureText("TIE BREAKER") / 2, mheight *8/40, paint);
                paint.clearShadowLayer();

                Player player = orderedSquad1[animValue];
                if (player != null)
                    player.drawBigCard(mcontext, canvas, true, mwidth / 4, mheight / 2, mwidth / 4, mheight / 4);

                player = orderedSquad2[animValue];
                if (player != null)
                    player.drawBigCard(mcontext, canvas, true, mwidth / 4, mheight / 2, mwidth * 2 / 4, mheight / 4);

            }
        }
    }

    /**
     * Left reward panel. It shows win or loss, a bar growing from the old win count to the new
     * one, the rank badge, and the rank reward of coins and a pack, dimmed unless a rank-up is
     * earned. set must run before anim starts so the values are in place.
     */
    public static class PostDraftView1 extends BasicView{

        /**
         * The rank before recording the match, and the rank after a possible rank-up.
         */
        int rank1,rank2;
        RankView rankView;
        PostDraftView2 postDraftView2;
        int animValue;
        /**
         * Wins in the current rank before and after recording the match, and the wins the rank
         * requires.
         */
        int wins1, wins2, winsNeeded;
        Drawable coinImage;
        public ValueAnimator anim;
        TinyDB tinyDB;
        OnlineDraftObject obj;
        boolean rankedUp = false;
        boolean won = false;


        public PostDraftView1(Context context) {
            super(context);
            initialize(context);
        }

        public PostDraftView1(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initialize(context);
        }

        public void initialize(Context context){
            tinyDB = new TinyDB(context);

            rankView = new RankView(context);
            rankView.setSuperView(this);
            coinImage = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);

            // Runs 0 to 200 over 2000 ms. Up to 100 the bar fills, and past 100 the rank view
            // shows the new rank and an earned reward turns fully opaque.
            anim = ValueAnimator.ofInt(0,200);
            anim.setDuration(2000);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(animation -> {
                animValue = (int) animation.getAnimatedValue();
                invalidate();
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Toast.makeText(getContext(),"TOUCH TO CONTINUE",Toast.LENGTH_SHORT).show();
                }
            });


        }

        /**
         * Reads the stored draft object, records the result, applies any rank-up with its rewards,
         * and saves the object once at the end. It is called once, from the 1 s runnable.
         */
        public void set(boolean win){
            won = win;
            postDraftView2.won = win;
            obj = tinyDB.getOnlineDraftObject();
            rank1 = obj.rank;
            rankView.setRank(obj.rank);
            wins1 = obj.currentRankWins;
            // wins1 is captured before recordResult and wins2 after it, giving the bar its start
            // and end values.
            obj.recordResult(win);
            wins2 = obj.currentRankWins;
            // Read before rankUp, so the bar and the "WIN n MORE" text use the requirement of the
            // rank the match was played in.
            winsNeeded = obj.winsNeeded();
            if (obj.checkRankup()) {
                // The reward row is (rank - 1) / 5, so ranks 1 to 5 use row 0 and ranks 6 to 10
                // row 1. Column 1 is the coin amount as text and column 2 the pack key, and
                // obj.rank is still the old rank here, matching the rank1 row that onDraw shows.
                tinyDB.addCoins(Integer.parseInt(OnlineDraftObject.rankRewards[(obj.rank-1)/5][1]));
                tinyDB.putPack(OnlineDraftObject.rankRewards[(obj.rank-1)/5][2]);
                obj.rankUp();
                rankedUp = true;
            }
            rank2 = obj.rank;

            tinyDB.putOnlineDraftObject(obj);

            // Shows the old rank first. onDraw switches to rank2 once the animation passes 100.
            rankView.setRank(rank1);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTypeface(italic);
            paint.setColor(black);
            paint.setAlpha(150);
            canvas.drawRoundRect(0,0,mwidth,mheight,10*dp,10*dp,paint);

            paint.setTextSize(mheight*17/150);
            if (won) {
                paint.setColor(green5);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("YOU WON", mwidth / 2 - paint.measureText("YOU WON") / 2, mheight * 16 / 150, paint);
            }
            else {
                paint.setColor(red0);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                canvas.drawText("YOU LOST", mwidth / 2 - paint.measureText("YOU LOST") / 2, mheight * 16 / 150, paint);
            }
            paint.clearShadowLayer();

            // Once switched the rank view is never set back, so later redraws keep the new rank.
            if (animValue > 100)
                rankView.setRank(rank2);
            rankView.drawToCanvas(canvas);

            // Linear fill from wins1 to wins2 over the first 100 steps. With wins1 2, wins2 3,
            // winsNeeded 5 and animValue 50, progress is (2 + 0.5) / 5 = 0.5.
            if (animValue < 100) drawBar(canvas,(wins1 + (float) animValue * (wins2 - wins1) / 100f)/winsNeeded);
            else drawBar(canvas,(float) wins2/winsNeeded);

            paint.setColor(white);
            paint.setTextSize(mwidth*6/50);
            canvas.drawText(wins2 + " WINS",mwidth*11/40,mheight*33/150+mwidth/10+paint.getTextSize()/3,paint);

            if (rankedUp) {
                paint.setColor(yellow2);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(mheight * 12 / 150);
                canvas.drawText("RANK UP", mwidth / 2 - paint.measureText("RANK UP") / 2, mheight * 82 / 150, paint);

                paint.setColor(white);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(mheight * 10 / 150);
                canvas.drawText("YOU EARNED", mwidth / 2 - paint.measureText("YOU EARNED") / 2, mheight * 92 / 150, paint);

            }
            else {
                paint.setColor(yellow2);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(mheight * 12 / 150);
                // The plural "S" is added only when more than one win is left. With winsNeeded 5
                // and wins2 4 the text reads "WIN 1 MORE DRAFT TO EARN:".
                String string = "WIN " + (winsNeeded - wins2) + " MORE DRAFT" + (winsNeeded-wins2 > 1 ? "S" : "") +" TO EARN:";
                canvas.drawText(string, mwidth / 2 - paint.measureText(string) / 2, mheight * 85 / 150, paint);
            }

            paint.setColor(white);
            paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
            paint.setTextSize(mheight * 7 / 150);

            // The rewards stay at alpha 150 until a rank-up has been earned and the animation
            // passes 100. Alpha goes back to 255 after each draw because the same paint and coin
            // drawable are used again on the next frame.
            if (!rankedUp || animValue < 100) {
                coinImage.setAlpha(150);
                paint.setAlpha(150);
            }
            // The reward shown is the one for the rank played at (rank1), the same row that set
            // paid out.
            String string = ListsAndArrays.coinString(OnlineDraftObject.rankRewards[(rank1-1)/5][1]);
            canvas.drawText(string, mwidth / 3 - paint.measureText(string) / 2, mheight * 145 / 150, paint);
            coinImage.setBounds(mwidth / 3 - mwidth / 8, mheight * 134 / 150 - mwidth / 4, mwidth / 3 + mwidth / 8, mheight * 134 / 150);
            coinImage.draw(canvas);
            coinImage.setAlpha(255);
            paint.setAlpha(255);
            PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(OnlineDraftObject.rankRewards[(rank1-1)/5][2]);
            Drawable packDrawable = ContextCompat.getDrawable(mcontext,pack.drawable_2);
            if (!rankedUp || animValue < 100) {
                packDrawable.setAlpha(150);
                paint.setAlpha(150);
            }
            canvas.drawText(pack.name, 2*mwidth / 3 - paint.measureText(pack.name) / 2, mheight * 145 / 150, paint);
            packDrawable.setBounds(2*mwidth / 3 - mwidth /13, mheight * 134 / 150 - mwidth*28/117, 2*mwidth / 3 + mwidth /13, mheight * 134 / 150);
            packDrawable.draw(canvas);
            packDrawable.setAlpha(255);
            paint.setAlpha(255);
            paint.clearShadowLayer();


        }


        /**
         * Draws the win bar for progress between 0 and 1. Near either end, within corner /
         * shortside of 0 or 1, one rounded rectangle of width shortside * progress is drawn.
         * Otherwise a 10 dp rounded cap is drawn plus a square-ended body from 5 dp, keeping the
         * corner round at small widths without rounding the growing edge.
         */
        void drawBar(Canvas canvas, float progress){
            int shortside = mwidth*29/40;
            int barWidth = (int) (mwidth*29/40-10*dp);
            float corner = 10*dp;
            float percentage = corner/shortside;

            paint.setColor(blue5);
            // Blue outline 1 dp larger than the gray track drawn over it. The track spans from a
            // quarter of the width to 39/40 of it.
            canvas.drawRoundRect(mwidth/4-dp,mheight*33/150-dp,mwidth*39/40+dp,mheight*33/150+mwidth/5+dp,5*dp,5*dp,paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(mwidth/4,mheight*33/150,mwidth*39/40,mheight*33/150+mwidth/5,5*dp,5*dp,paint);

            paint.setColor(blue5);

            if (progress < percentage || progress > 1-percentage) canvas.drawRoundRect(mwidth/4,mheight*33/150,mwidth/4+shortside*progress,mheight*33/150+mwidth/5,5*dp,5*dp,paint);

            else {
                canvas.drawRoundRect(mwidth/4,mheight*33/150,mwidth/4+10*dp,mheight*33/150+mwidth/5,5*dp,5*dp,paint);
                canvas.drawRect(mwidth/4+5*dp,mheight*33/150,mwidth/4+5*dp+barWidth*progress,mheight*33/150+mwidth/5,paint);
            }

        }

        /**
         * After measuring, the rank view is sized to a fifth of the width and placed at the bar's
         * top, to its left: mwidth/40 plus mwidth/5 ends before the bar starts at mwidth/4.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            rankView.setWidth(mwidth/5);
            rankView.setOffset(mwidth/40,mheight*33/150);
        }
    }

    /**
     * Right reward panel. It picks a random pack from a tier set by the squad's score, pays coins
     * for distinct leagues, clubs and nations, the best player and a win, and stores them all.
     * Then it reveals the rows one by one.
     */
    public static class PostDraftView2 extends BasicView{

        int animValue;
        PackStoreActivity.Pack pack;
        int packNumber;
        int totalReward;
        int leagueCoin,clubCoin,nationCoin,topPlayerCoin,winCoin;
        Drawable coinImage;
        public ValueAnimator anim;
        TinyDB tinyDB;
        boolean won;

        public PostDraftView2(Context context) {
            super(context);
            initialize(context);
        }

        public PostDraftView2(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initialize(context);
        }

        public void initialize(Context context){
            tinyDB = new TinyDB(context);

            coinImage = ContextCompat.getDrawable(context,R.drawable.coin_small);

            // Runs 0 to 7 over 2000 ms. The pack appears after 1, then WIN, leagues, clubs,
            // nations and top player appear at each step after 2 through 6.
            anim = ValueAnimator.ofInt(0,7);
            anim.setDuration(2000);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(animation -> {
                animValue = (int) animation.getAnimatedValue();
                invalidate();
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Toast.makeText(getContext(),"TOUCH TO CONTINUE",Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Stores coins and packs immediately when called. won must already be set by
         * PostDraftView1.set.
         */
        public void setValues(SquadView squad){

            Random r;
            r = new Random();
            // Starts at tier 0. The threshold checks run in rising order and each match overwrites
            // packInfo, so the highest tier met wins, each with a fresh random pick. On the old
            // system a total of 183 meets 181 and 183 but not 184, giving tier 2.
            String[] packInfo = DraftRewardsView.rewards[0][r.nextInt(DraftRewardsView.rewards[0].length)];
            if (!squad.newChemistry){
                if (squad.rating + squad.chemistry >= 181) packInfo = DraftRewardsView.rewards[1][r.nextInt(DraftRewardsView.rewards[1].length)];
                if (squad.rating + squad.chemistry >= 183) packInfo = DraftRewardsView.rewards[2][r.nextInt(DraftRewardsView.rewards[2].length)];
                if (squad.rating + squad.chemistry >= 184) packInfo = DraftRewardsView.rewards[3][r.nextInt(DraftRewardsView.rewards[3].length)];
                if (squad.rating + squad.chemistry >= 185) packInfo = DraftRewardsView.rewards[4][r.nextInt(DraftRewardsView.rewards[4].length)];
            }

            else {
                // The new chemistry system scores rating plus chemBonus, with thresholds from 84
                // to 87.
                if (squad.rating + squad.chemBonus >= 84) packInfo = DraftRewardsView.rewards[1][r.nextInt(DraftRewardsView.rewards[1].length)];
                if (squad.rating + squad.chemBonus >= 85) packInfo = DraftRewardsView.rewards[2][r.nextInt(DraftRewardsView.rewards[2].length)];
                if (squad.rating + squad.chemBonus >= 86) packInfo = DraftRewardsView.rewards[3][r.nextInt(DraftRewardsView.rewards[3].length)];
                if (squad.rating + squad.chemBonus >= 87) packInfo = DraftRewardsView.rewards[4][r.nextInt(DraftRewardsView.rewards[4].length)];
            }
            // packInfo[0] is the pack key and packInfo[1] the number of packs as text.
            pack = PackStoreActivity.Pack.packs.get(packInfo[0]);
            packNumber = Integer.parseInt(packInfo[1]);


            ArrayList<Integer> leagues = new ArrayList<>();
            ArrayList<Integer> clubs = new ArrayList<>();
            ArrayList<Integer> nations = new ArrayList<>();
            int bestRating = 0;

            // Only slots 0 to 10 count, and null slots are skipped.
            for (int i = 0; i < 11; i ++){
                Player curr = squad.squad[i];
                if (curr != null) {
                    if (!leagues.contains(curr.league)) leagues.add(curr.league);
                    if (!nations.contains(curr.nation)) nations.add(curr.nation);
                    if (!clubs.contains(curr.club)) clubs.add(curr.club);
                    if (curr.rating > bestRating) bestRating = curr.rating;
                }
            }

            // Each distinct value pays 75. For example 3 leagues, 7 clubs and 5 nations give 225,
            // 525 and 375.
            leagueCoin = leagues.size() * 75;
            clubCoin = clubs.size() * 75;
            nationCoin = nations.size() * 75;
            winCoin = won ? 500 : 0;
            // Best rating 90 gives (90 - 74)^2 = 256. The square keeps it positive below 74 too,
            // and with no players it stays at its previous value of 0.
            if (bestRating != 0) topPlayerCoin =  (int) Math.pow(bestRating - 74,2);

            totalReward = leagueCoin + clubCoin + nationCoin + topPlayerCoin + winCoin;

            // Coins are added once as the total, while the pack key is stored once per pack.
            tinyDB.addCoins(totalReward);
            for (int i = 0; i < packNumber; i++) {tinyDB.putPack(packInfo[0]);}
        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setTypeface(italic);
            paint.setColor(black);
            paint.setAlpha(150);
            canvas.drawRoundRect(0,0,mwidth,mheight,10*dp,10*dp,paint);

            paint.setColor(blue0);
            paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
            paint.setTextSize(mheight*13/150);
            canvas.drawText("REWARDS", mwidth / 2 - paint.measureText("REWARDS") / 2, mheight * 12 / 150, paint);
            paint.clearShadowLayer();

            if (animValue > 1) {
                Drawable packDrawable = ContextCompat.getDrawable(mcontext,pack.drawable_2);
                packDrawable.setBounds(mwidth / 2 - mwidth / 11, mheight * 39 / 150 - mwidth*14/99, mwidth / 2 + mwidth / 11, mheight * 39 / 150 + mwidth*14/99);
                packDrawable.draw(canvas);

                paint.setColor(white);
                paint.setTextSize(mheight * 8 / 150);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                // Shows " xN" after the name when packNumber is above 0.
                String string = pack.name + (packNumber > 0 ? " x" + packNumber : "");
                canvas.drawText(string, mwidth / 2 - paint.measureText(string) / 2, mheight * 74 / 150, paint);
                paint.clearShadowLayer();
            }

            paint.setColor(blue5);
            // Blue-edged gray boxes behind the leagues row at 97/150 and the nations row at
            // 127/150, shading every other row.
            canvas.drawRoundRect(mwidth/40,mheight*90/150,mwidth*39/40,mheight*105/150,5*dp,5*dp,paint);
            canvas.drawRoundRect(mwidth/40,mheight*120/150,mwidth*39/40,mheight*135/150,5*dp,5*dp,paint);

            paint.setColor(gray1);
            canvas.drawRoundRect(mwidth/40+dp,mheight*90/150+dp,mwidth*39/40-dp,mheight*105/150-dp,5*dp,5*dp,paint);
            canvas.drawRoundRect(mwidth/40+dp,mheight*120/150+dp,mwidth*39/40-dp,mheight*135/150-dp,5*dp,5*dp,paint);



            paint.setColor(yellow);
            paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
            paint.setTextSize(mheight*9/150);
            if (animValue > 2)  canvas.drawText("WIN", mwidth*2/40, mheight * 82 / 150 +paint.getTextSize()/3, paint);
            if (animValue > 3)  canvas.drawText(getContext().getString(R.string.leagues), mwidth*2/40, mheight * 97 / 150 +paint.getTextSize()/3, paint);
            if (animValue > 4)  canvas.drawText(getContext().getString(R.string.clubs), mwidth*2/40, mheight * 112 / 150 +paint.getTextSize()/3, paint);
            if (animValue > 5)  canvas.drawText(getContext().getString(R.string.nations), mwidth*2/40, mheight * 127 / 150 +paint.getTextSize()/3, paint);
            if (animValue > 6)  canvas.drawText(getContext().getString(R.string.topplayer), mwidth*2/40, mheight * 142 / 150 +paint.getTextSize()/3, paint);
            paint.clearShadowLayer();
            paint.setTypeface(font);
            paint.setColor(white);
            paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
            if (animValue > 2) {
                canvas.drawText(String.valueOf(winCoin), mwidth * 38 / 40 - paint.measureText(String.valueOf(winCoin)), mheight * 82 / 150 + paint.getTextSize() / 3, paint);
                coinImage.setBounds(mwidth * 66 / 80, mheight * 82 / 150 - mwidth*3 / 160, mwidth * 69 / 80, mheight * 82 / 150 + mwidth*3 / 160);
                coinImage.draw(canvas);
            }
            if (animValue > 3) {
                canvas.drawText(String.valueOf(leagueCoin), mwidth * 38 / 40 - paint.measureText(String.valueOf(leagueCoin)), mheight * 97 / 150 + paint.getTextSize() / 3, paint);
                coinImage.setBounds(mwidth * 66 / 80, mheight * 97 / 150 - mwidth*3 / 160, mwidth * 69 / 80, mheight * 97 / 150 + mwidth*3 / 160);
                coinImage.draw(canvas);
            }
            if (animValue > 4) {
                canvas.drawText(String.valueOf(clubCoin), mwidth * 38 / 40 - paint.measureText(String.valueOf(clubCoin)), mheight * 112 / 150 + paint.getTextSize() / 3, paint);
                coinImage.setBounds(mwidth * 66 / 80, mheight * 112 / 150 - mwidth*3 / 160, mwidth * 69 / 80, mheight * 112 / 150 + mwidth*3 / 160);
                coinImage.draw(canvas);
            }
            if (animValue > 5) {
                canvas.drawText(String.valueOf(nationCoin), mwidth * 38 / 40 - paint.measureText(String.valueOf(nationCoin)), mheight * 127 / 150 + paint.getTextSize() / 3, paint);
                coinImage.setBounds(mwidth * 66 / 80, mheight * 127 / 150 - mwidth*3 / 160, mwidth * 69 / 80, mheight * 127 / 150 + mwidth*3 / 160);
                coinImage.draw(canvas);
            }
            if (animValue > 6) {
                canvas.drawText(String.valueOf(topPlayerCoin), mwidth * 38 / 40 - paint.measureText(String.valueOf(topPlayerCoin)), mheight * 142 / 150 + paint.getTextSize() / 3, paint);
                coinImage.setBounds(mwidth * 66 / 80, mheight * 142 / 150 - mwidth*3 / 160, mwidth * 69 / 80, mheight * 142 / 150 + mwidth*3 / 160);
                coinImage.draw(canvas);
            }
            paint.clearShadowLayer();
        }
    }

    /**
     * Score panel that animates "chemistry + rating = total" in one pass of 0 to 300 over 3 s. It
     * shows a chemistry bar up to 50, "+" at 50, rating and stars from 100, "=" at 150, and a
     * half-ring gauge filling from 200 to 300.
     */
    public static class OnlineDraftSummaryView extends BasicView{

        int animValue;
        public ValueAnimator anim;
        public int rating,chem;
        int blue,gray1,gray2,white,black,pink;
        String club;
        boolean yourDraft = true;
        /**
         * Chemistry scale used by the bar and gauge. The activity sets it to 33 or 100.
         */
        int chemOutOf = 33;
        int badge;
        Drawable fullstar,starOutline,starHalf,star;

        /**
         * This constructor loads no colours or stars and creates no anim. The activity starts
         * anim, so these views must come from the two-argument constructor used for layout
         * inflation.
         */
        public OnlineDraftSummaryView(Context context) {
            super(context);
        }

        public OnlineDraftSummaryView(Context context, AttributeSet attr){
            super(context,attr);

            blue = ContextCompat.getColor(mcontext,R.color.summaryBlue);
            gray1 = ContextCompat.getColor(mcontext,R.color.gray1);
            gray2 = ContextCompat.getColor(mcontext,R.color.gray2);
            white = ContextCompat.getColor(mcontext,R.color.white);
            black = ContextCompat.getColor(mcontext,R.color.black);
            pink = ContextCompat.getColor(mcontext,R.color.purple21_2);
            fullstar = ContextCompat.getDrawable(mcontext,R.drawable.star);
            starOutline = ContextCompat.getDrawable(mcontext,R.drawable.star_outline);
            starHalf = ContextCompat.getDrawable(mcontext,R.drawable.star_half);

            anim = ValueAnimator.ofInt(0,300);
            anim.setDuration(3000);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            animValue = (int) animation.getAnimatedValue();
                            invalidate();
                        }
                    }
            );


        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setTypeface(italic);
            paint.setColor(black);
            paint.setAlpha(150);

            canvas.drawRoundRect(0,0,mwidth,mheight,10*dp,10*dp,paint);
            paint.setColor(pink);

            canvas.drawRect(0,mheight/75,mwidth/100,mheight*9/74,paint);


            paint.setColor(blue0);
            paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
            paint.setTextSize(mheight*9/74);
            // With no club name the panel is headed "OPPONENT'S SQUAD".
            if (club != null) canvas.drawText(club,mwidth*2/75,mheight*8/74,paint);
            else canvas.drawText("OPPONENT'S SQUAD",mwidth*2/75,mheight*8/74,paint);

            // Any failure loading or drawing the badge is ignored so the rest of the panel still
            // draws.
            try {
                Drawable badgeImage = MyApplication.getBadgeImg(badge, this);
                badgeImage.setBounds(mwidth * 17 / 18 - mheight * 8 / 74, mheight * 5 / 74 - mheight * 4 / 74, mwidth * 17 / 18, mheight * 5 / 74 + mheight * 4 / 74);
                badgeImage.draw(canvas);
            } catch (Exception e){}

            // The lower layout uses a 1330 by 313 reference grid scaled by width1 and height1, and
            // margin2 puts it at 27/37 of the height.
            int height1 = mheight*10/37;
            int margin = mwidth*2/150;
            int width1 = mwidth -  margin*2;
            int margin2 = mheight*27/37;

            // Outer and inner bounds of the gauge. The inner square is inset 45 units on each
            // side, so the two arcs enclose a band.
            RectF a1 = new RectF(margin+width1*933/1330,margin2,margin+width1*1327/1330, margin2+width1*394/1330);
            RectF b1 = new RectF(margin+width1*978/1330,margin2+width1*45/1330,margin+width1*1282/1330, margin2+width1*349/1330);


            if (animValue > 0) {
                paint.setColor(white);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(height1*18 / 40);
                canvas.drawText(String.valueOf(chem), margin + width1 * 64 / 1330 - paint.measureText(String.valueOf(chem)) / 2, margin2 + height1 * 203 / 313, paint);

                paint.setTextSize(height1 * 63 / 400);
                canvas.drawText(getContext().getString(R.string.team), margin + width1 * 160 / 1330, margin2 + height1 * 145 / 313, paint);
                canvas.drawText(getContext().getString(R.string.capchemistry), margin + width1 * 160 / 1330, margin2 + height1 * 198 / 313, paint);

                paint.clearShadowLayer();
                paint.setColor(gray1);
                canvas.drawRect(margin + width1 * 10 / 1330, margin2 + height1 * 234 / 313, margin + width1 * 344 / 1330, margin2 + height1 * 270 / 313, paint);

                paint.setColor(blue);
                // 66500 is 50 * 1330, so at animValue 50 this equals the final width chem * 334 *
                // width1 / (chemOutOf * 1330). The 334L literal makes the product long so it
                // cannot overflow int.
                if (animValue <= 50)
                    canvas.drawRect(margin + width1 * 10 / 1330, margin2 + height1 * 234 / 313, margin + width1 * 10 / 1330 + animValue * chem * 334L * width1 / (chemOutOf * 66500), margin2 + height1 * 270 / 313, paint);
                else
                    canvas.drawRect(margin + width1 * 10 / 1330, margin2 + height1 * 234 / 313, margin + width1 * 10 / 1330 + chem * 334 * width1 / (chemOutOf * 1330), margin2 + height1 * 270 / 313, paint);
            }


            if (animValue >= 50) {
                paint.setColor(white);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(height1*18 / 40);
                canvas.drawText("+", margin + width1 * 407 / 1330 - paint.measureText("+") / 2, margin2 + height1 * 203 / 313, paint);
            }

            if (animValue >= 100) {
                paint.setColor(white);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(height1*18 / 40);
                canvas.drawText(String.valueOf(rating), margin + width1 * 549 / 1330 - paint.measureText(String.valueOf(rating)) / 2, margin2 + height1 * 203 / 313, paint);

                paint.setTextSize(height1*63/400);
                canvas.drawText(getContext().getString(R.string.team), margin + width1*640/1330, margin2+height1*145/313, paint);
                canvas.drawText(getContext().getString(R.string.caprating), margin + width1*640/1330, margin2+height1*198/313, paint);

                int starDim = width1*58/1330;
                // Star i appears once animValue reaches 100 + 10 * i, so all five show by 140.
                for (int i = 0; i < 5; i ++){
                    if (animValue >= 100 + 10 * i) {

                        // Rating 0 gives five outlines and 1 to 61 a half star. 62 gives one full
                        // star, 63 to 64 one and a half, 65 to 66 two, and 67 to 68 two and a
                        // half. 69 to 70 give three, 71 to 74 three and a half, 75 to 78 four, 79
                        // to 82 four and a half, and 83 up five.
                        if (rating < 62) {
                            if (rating == 0) star = starOutline;
                            if (rating > 0) star = i == 0 ? starHalf : starOutline;
                        }
                        if (rating > 61 && rating < 65) {
                            if (rating == 62) star = i == 0 ? fullstar : starOutline;
                            else star = i == 0 ? fullstar : i == 1 ? starHalf : starOutline;
                        }
                        if (rating > 64 && rating < 69) {
                            if (rating < 67) star = i == 0 || i == 1 ? fullstar : starOutline;
                            else star = i == 0 || i == 1 ? fullstar : i == 2 ? starHalf : starOutline;
                        }
                        if (rating > 68 && rating < 75) {
                            if (rating < 71) star = i == 0 || i == 1 || i == 2 ? fullstar : starOutline;
                            else star = i == 0 || i == 1 || i == 2 ? fullstar : i == 3 ? starHalf : starOutline;
                        }
                        if (rating > 74 && rating < 83) {
                            if (rating < 79)
                                star = i == 0 || i == 1 || i == 2 || i == 3 ? fullstar : starOutline;
                            else
                                star = i == 0 || i == 1 || i == 2 || i == 3 ? fullstar : starHalf;
                        }
                        if (rating > 82)
                            star = fullstar;

                        star.setBounds(margin + width1 * 487 / 1330 + i * starDim, margin2 + height1 * 222 / 313, margin + width1 * 487 / 1330 + (i + 1) * starDim, margin2 + height1 * 222 / 313 + starDim);
                        star.draw(canvas);
                    }
                }
            }
            if (animValue >= 150) {
                paint.setColor(gray2);
                paint.setColor(white);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(height1*18 / 40);
                canvas.drawText("=", margin + width1 * 845 / 1330 - paint.measureText("=") / 2, margin2 + height1 * 203 / 313, paint);
            }
            if (animValue >= 200) {
                paint.setColor(white);
                paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());
                paint.setTextSize(height1*18 / 40);
                canvas.drawText(String.valueOf(chem + rating), margin + width1 * 1130 / 1330 - paint.measureText(String.valueOf(chem + rating)) / 2, margin2 + height1 * 203 / 313, paint);
                paint.setTextSize(height1*63 / 400);
                canvas.drawText(getContext().getString(R.string.caprating), margin +width1*1130/1330 - paint.measureText(getContext().getString(R.string.caprating))/2, margin2 + height1 * 260 / 313, paint);
                paint.setColor(gray1);
                paint.clearShadowLayer();

                // Gray background band: the outer arc runs across the top from 180 degrees, then
                // the inner arc runs back, which closes a half ring.
                Path path = new Path();
                path.arcTo(a1, 180, 180);
                path.arcTo(b1, 0, -180);
                canvas.drawPath(path, paint);
                path.reset();

                if (animValue <=300){
                    paint.setColor(blue);
                    // The sweep grows with animValue in integer steps. With chem 30, rating 85 and
                    // chemOutOf 33, it is 50 * 180 * 115 / 13300 = 77 degrees at 250 and 155
                    // degrees at 300, the final (chem + rating) * 180 / (chemOutOf + 100).
                    path.arcTo(a1,180,(animValue-200) * 180 * (chem+rating)/((chemOutOf + 100) * 100));
                    // The inner arc starts where the outer one ended, offset by 180 degrees, and
                    // sweeps back by the same amount, closing the filled band.
                    path.arcTo(b1,(animValue-200) * 180 * (chem+rating)/((chemOutOf + 100) * 100) + 180,(animValue-200)  * -180 * (chem+rating) /((chemOutOf + 100) * 100));
                    canvas.drawPath(path,paint);
                }
                else {
                    paint.setColor(blue);
                    path.arcTo(a1,180,(chem + rating) * 180/(chemOutOf + 100));
                    path.arcTo(b1,(chem + rating) * 180/(chemOutOf + 100) + 180,(chem + rating)  * -180/(chemOutOf + 100));
                    canvas.drawPath(path,paint);
                }

            }

            paint.clearShadowLayer();

        }



    }
}
