/*
 * Shows the draft arena menu: an entry button that spends an arena token to start a run, a match
 * button that joins the online duel queue or claims rewards once the run has ended, a paged reward
 * carousel, and a grid of up to eight results. The activity inflates a landscape or portrait
 * layout chosen by a stored preference. It then links the custom views to one another: the entry
 * button to the header and the in-run frame, and the arrow panel to the touchless scroll view and
 * the win-count strip. Run state lives in TinyDB, and each view reads what it needs from there
 * when it draws, so a write such as spending a token appears after the next invalidate. A result
 * of 1 marks a win and 2 a loss; any other value draws no mark.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseDraftDuel;

import java.util.Arrays;

public class DraftArenaMenuActivity extends AppCompatActivity {
    boolean landscape;
    DraftArenaMenuActivity menu;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        // The preference is read before inflation because it picks both the layout resource and
        // the locked sensor orientation. Both layouts must contain every id looked up below, since
        // each result is used without a null check.
        landscape = tinyDB.getMenuLandscape();
        menu = this;
        if (landscape) {
            setContentView(R.layout.activity_draft_arena_menu);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_draft_arena_menu_portrait);
        }

        // These links are set straight after inflation, before any touch can arrive. The entry
        // button and the arrow panel use them on their first completed tap.
        ArenaRewardsBackgroundView arrv = (ArenaRewardsBackgroundView) findViewById(R.id.rewardsBackground);
        ArenaHeaderView headerView = (ArenaHeaderView) findViewById(R.id.headerView);
        EnterArenaButton eab = (EnterArenaButton) findViewById(R.id.enter);
        LinearLayout frame = (LinearLayout) findViewById(R.id.frame);
        eab.header = headerView;
        eab.frame = frame;
        arrv.scroll = (TouchlessHorizontalScrollView) findViewById(R.id.scroll);
        arrv.winsView = (WinCounterView) findViewById(R.id.winsView);

        FindMatchView findMatchView = (FindMatchView) findViewById(R.id.findMatch);
        findMatchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Press feedback works in three steps. DOWN marks the button pressed, CANCEL
                // clears it, and UP acts only if the press began on this view, so a stray UP does
                // nothing.
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    findMatchView.down=true;
                    findMatchView.invalidate();
                }
                if (motionEvent.getAction()==MotionEvent.ACTION_CANCEL && findMatchView.down==true){
                    findMatchView.down=false;
                    findMatchView.invalidate();
                }
                if (motionEvent.getAction()==MotionEvent.ACTION_UP && findMatchView.down==true){
                    findMatchView.down=false;
                    findMatchView.invalidate();
                    // After a loss the tap claims the run's rewards and leaves the arena.
                    if (!findMatchView.stillInArena) {
                        // Claiming ends the run. The label flag is reset for the next run, the
                        // in-run frame is hidden, the entry button is shown again, and the header
                        // redraws from TinyDB. Returning here means the same tap never also joins
                        // the queue.
                        tinyDB.claimArenaRewards();
                        findMatchView.stillInArena = true;
                        frame.setVisibility(View.INVISIBLE);
                        eab.setVisibility(View.VISIBLE);
                        headerView.invalidate();
                        return true;
                    }
                    // A new queue object is made for each tap and given this activity before
                    // enterQueue is called.
                    FirebaseDraftDuel fdd = new FirebaseDraftDuel();
                    fdd.menu=DraftArenaMenuActivity.this.menu;
                    fdd.enterQueue();

                }


                // Every action is consumed, so the view keeps receiving the rest of the gesture,
                // including the UP that acts.
                return true;
            }
        });
        // Visibility is toggled here only while a run is in progress; otherwise the visibility
        // given in the layout stands.
        if (tinyDB.inArena()){
            frame.setVisibility(View.VISIBLE);
            eab.setVisibility(View.INVISIBLE);

        }
    }
    @Override
    protected void onResume() {
        // The flag below is recomputed on every resume, for example on returning from the duel
        // screen. Because && binds tighter than ||, a null array counts as still in the arena and
        // short-circuits before results[7] is read; otherwise the array needs at least eight
        // entries. Examples: {1,1,2,0,0,0,0,0} holds a 2, so the flag is false; eight 1s give
        // results[7]=1, also false.
        super.onResume();
        // A recorded loss (2) or an eighth result ends the run, and the match button then reads CLAIM REWARDS.
        int[] results = tinyDB.getArenaResults();
        ((FindMatchView) findViewById(R.id.findMatch)).stillInArena = results == null || Arrays.stream(results).noneMatch(r -> r == 2) && results[7] == 0;
    }

    /**
     * Opens DraftDuelActivity, passing the integer 22 under the key formation.
     */
    public void startDuel(String club_name){
        System.out.println("FIND ME HERE STARTING DUEL");
        Intent i = new Intent(this,DraftDuelActivity.class);
        i.putExtra("formation",22);
        startActivity(i);
    }

    // Scroll view that ignores user touches; it is only scrolled programmatically.
    public static class TouchlessHorizontalScrollView extends HorizontalScrollView{

        public TouchlessHorizontalScrollView(Context context) {
            super(context);
        }

        public TouchlessHorizontalScrollView(Context context,  AttributeSet attributeSet) {
            super(context, attributeSet);
            // Keeps the scrollbar from fading out.
            setScrollbarFadingEnabled(false);
        }

        public TouchlessHorizontalScrollView(Context context,  AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
            setScrollbarFadingEnabled(false);
        }
        public TouchlessHorizontalScrollView(Context context,  AttributeSet attributeSet, int i,int i2) {
            super(context, attributeSet, i,i2);

        }

        /**
         * Never intercepting lets child views still receive their own touches.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        /**
         * Refusing every touch means a drag never scrolls this view.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
    /**
     * Entry button: it draws the cost line with a token icon and, on a completed tap, spends one
     * token and switches the screen into the in-run state. Only the two-argument constructor, used
     * by inflation, loads token and tinyDB, which onMeasure, onDraw and onTouchEvent all use.
     */
    public static class EnterArenaButton extends BasicView{
        ArenaHeaderView header;
        TinyDB tinyDB;
        Drawable token;
        int padding;
        LinearLayout frame;


        public EnterArenaButton(Context context) {
            super(context);

        }

        public EnterArenaButton(Context context, AttributeSet atr) {
            super(context, atr);
            token = ContextCompat.getDrawable(mcontext,R.drawable.arena_token);
            tinyDB = new TinyDB(mcontext);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The pressed state swaps the border and fill colours; the inner rect is inset by one
            // dp to leave a border.
            paint.setColor(down?blue0:gray0);
            canvas.drawRoundRect(0,0,mwidth,mheight,10*dp,10*dp,paint);
            paint.setColor(down?purple2:gray2);
            canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,10*dp,10*dp,paint);
            drawBackgroundImage(ContextCompat.getDrawable(mcontext,R.drawable.background_arena),canvas);
            paint.setColor(white);
            paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
            paint.setTextSize(mheight/7);
            paint.setTypeface(italic);
            canvas.drawText("ENTER DRAFT ARENA",mwidth/40,mheight/7,paint);
            paint.setTextSize(mheight/12);
            // The baseline sits mheight/32 below the token's top plus a third of the text size,
            // which centres the text on the token placed in onMeasure. For example, mheight 400
            // gives padding 10, size 33, a token spanning 67 to 92, and a baseline of 57+10+12+11
            // = 90.
            canvas.drawText("COST: 1",mwidth/40,mheight/7+padding+mheight/32 +paint.getTextSize()/3,paint);
            token.draw(canvas);
            paint.setTextSize(mheight/17);
            canvas.drawText("Win consecutive Online Drafts to earn Exclusive Rewards!",mwidth/40,mheight*68/70,paint);
            Drawable arena = ContextCompat.getDrawable(mcontext,R.drawable.arena_img);
            // The arena image is a square two thirds of the width on each side, centred
            // horizontally at 11/20 of the height.
            arena.setBounds(mwidth/2-mwidth/3,mheight*11/20-mwidth/3,mwidth/2+mwidth/3,mheight*11/20+mwidth/3);
            arena.draw(canvas);


            paint.clearShadowLayer();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getAction()==MotionEvent.ACTION_DOWN){
                down=true;
                invalidate();
            }
            if (ev.getAction()==MotionEvent.ACTION_CANCEL && down==true){
                down=false;
                invalidate();
            }
            if (ev.getAction()==MotionEvent.ACTION_UP && down==true){
                down=false;
                invalidate();
                // Entering needs at least one token. The header's runnable is removed before it is
                // posted, so a restart never leaves two one-second loops running. The post also
                // resumes the loop if it had stopped on a negative reset time.
                if (tinyDB.getArenaTokens()>0){
                    tinyDB.useArenaToken();
                    tinyDB.enterArena();
                    header.handler.removeCallbacks(header.runnable);
                    header.handler.post(header.runnable);
                    setVisibility(INVISIBLE);
                    frame.setVisibility(VISIBLE);

                }
                else{
                    Toast.makeText(mcontext,"YOU DO NOT HAVE ANY ARENA TOKENS LEFT",Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Token bounds use mwidth and mheight as they stand after super.onMeasure. The text
            // size is first set to the draw-time cost size so that measureText("COST: 1 ")
            // matches, which places the icon just after that text, mheight/8 wide and mheight/16
            // high.
            padding = mheight/40;
            paint.setTextSize(mheight/12);
            token.setBounds((int)(mwidth/40+paint.measureText("COST: 1 ")),mheight/7+padding,(int)(mwidth/40+paint.measureText("COST: 1 ")+mheight/8),mheight/7+padding+mheight/16);
        }
    }

    /**
     * Match button whose label is chosen by stillInArena, which the activity sets on resume and
     * after a claim; its touch handling lives in the activity's listener.
     */
    public static class FindMatchView extends BasicView{
        TinyDB tinyDB;
        boolean stillInArena=true;

        public FindMatchView(Context context) {
            super(context);
        }

        public FindMatchView(Context context, AttributeSet atr) {
            super(context, atr);
            tinyDB = new TinyDB(mcontext);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down?blue0:gray0);
            canvas.drawRoundRect(0,0,mwidth,mheight,10*dp,10*dp,paint);
            paint.setColor(down?purple2:gray2);
            canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,10*dp,10*dp,paint);
            drawBackgroundImage(ContextCompat.getDrawable(mcontext,R.drawable.background_arena),canvas);
            paint.setColor(white);
            paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
            paint.setTextSize(mheight/4);
            paint.setTypeface(italic);
            if (stillInArena)  canvas.drawText("PLAY NEXT MATCH",mwidth/40,mheight/4,paint);
            else canvas.drawText("CLAIM REWARDS",mwidth/40,mheight/4,paint);

        }
    }

    /**
     * Progress grid of eight tiles in two rows of four, read from TinyDB on every draw. Nothing is
     * drawn when no results are stored, and a stored array must hold at least eight entries.
     */
    public static class WinChecksView extends BasicView{
        int[] results=new int[8];

        TinyDB tinyDB;
        Drawable check,ex;



        public WinChecksView(Context context) {
            super(context);
        }

        public WinChecksView(Context context, AttributeSet atr) {
            super(context, atr);
            tinyDB = new TinyDB(mcontext);
            check = ContextCompat.getDrawable(mcontext,R.drawable.check);
            ex = ContextCompat.getDrawable(mcontext,R.drawable.exit);
        }

        @Override
        protected void onDraw(Canvas canvas) {


            results = tinyDB.getArenaResults();
            if (results == null) return;




            paint.setColor(down?blue0:gray0);
            canvas.drawRoundRect(0,0,mwidth,mheight,10*dp,10*dp,paint);
            paint.setColor(down?purple2:gray2);
            canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,10*dp,10*dp,paint);
            paint.setColor(white);
            paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
            paint.setTextSize(mheight/4);
            paint.setTypeface(italic);
            canvas.drawText("PROGRESS",mwidth/40,mheight/4,paint);

            // Tiles are mheight/5 square, and p is the gap that lets four tiles and three gaps
            // span two thirds of the width starting at mwidth/6. For example, mwidth 600 and
            // mheight 300 give w 60, p 53 and tile left edges at 100, 213, 326 and 439.
            int w=mheight*6/30, p = (mwidth*2/3 -w*4)/3;
            // wins becomes one more than the highest index holding a win, not a count: {1,2,0,...}
            // gives 1 and {1,1,1,0,...} gives 3. Tile i is then lit and labelled when wins >= i,
            // which always includes the first tile and the tile after the latest win.
            int wins=0; paint.setTextSize(mheight/12);
            // result 1 is a win, 2 is a loss
            for (int i=0;i<8;i++) if (results[i]==1) wins=i+1;

            for (int i=0;i<4;i++){
                paint.setColor(blue0);
                paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                paint.setAlpha(wins>=i?255:100);
                canvas.drawRoundRect(mwidth/6+i*(w+p),mheight/3,mwidth/6+i*(w+p)+w,mheight/3+w,5*dp,5*dp,paint);
                paint.setColor(gray2);
                paint.clearShadowLayer();
                canvas.drawRect(mwidth/6+i*(w+p)+4*dp,mheight/3+4*dp,mwidth/6+i*(w+p)+w-4*dp,mheight/3+w-4*dp,paint);
                paint.setColor(yellow);
                paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                // The label is centred horizontally under its tile.
                if (wins>=i) canvas.drawText("GAME "+(i+1),mwidth/6+i*(w+p)+w/2-paint.measureText("GAME "+(i+1))/2,mheight*19/30,paint);
                if (results[i]==1) {
                    check.setBounds(mwidth/6+i*(w+p),mheight/3,mwidth/6+i*(w+p) +w,mheight/3+w);
                    check.draw(canvas);
                }
                if (results[i]==2) {

                    ex.setBounds(mwidth/6+i*(w+p),mheight/3,mwidth/6+i*(w+p) +w,mheight/3+w);
                    ex.draw(canvas);
                }

            }
            // The second row repeats the first for results 4 to 7 at two thirds of the height, lit
            // when wins >= i+4.
            for (int i=0;i<4;i++){
                paint.setColor(blue0);
                paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                paint.setAlpha(wins>=i+4?255:100);
                canvas.drawRoundRect(mwidth/6+i*(w+p),mheight*2/3,mwidth/6+i*(w+p)+w,mheight*2/3+w,5*dp,5*dp,paint);
                paint.setColor(gray2);
                paint.clearShadowLayer();
                canvas.drawRect(mwidth/6+i*(w+p)+4*dp,mheight*2/3+4*dp,mwidth/6+i*(w+p)+w-4*dp,mheight*2/3+w-4*dp,paint);
                paint.setColor(yellow);
                paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                if (wins>=i+4) canvas.drawText("GAME "+(i+5),mwidth/6+i*(w+p)+w/2-paint.measureText("GAME "+(i+1))/2,mheight*29/30,paint);
                if (results[i+4]==1) {
                    check.setBounds(mwidth/6+i*(w+p),mheight*2/3,mwidth/6+i*(w+p) +w,mheight*2/3+w);
                    check.draw(canvas);
                }
                if (results[i+4]==2) {
                    ex.setBounds(mwidth/6+i*(w+p),mheight*2/3,mwidth/6+i*(w+p) +w,mheight*2/3+w);
                    ex.draw(canvas);
                }
                paint.clearShadowLayer();
            }


        }
    }

    /**
     * Strip of labels "0 WINS", "1 WIN", "2 WINS" and so on, one per reward tier. page, kept in
     * step by the arrow panel, picks the highlighted label.
     */
    public static class WinCounterView extends BasicView{
        int page=0;


        public WinCounterView(Context context) {
            super(context);
        }

        public WinCounterView(Context context, AttributeSet atr) {
            super(context, atr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTypeface(italic);
            for (int i=0;i< ArenaRewardsView.rewardPacks.length;i++){
                if (i==page){
                    paint.setColor(yellow);
                    paint.setAlpha(255);
                    paint.setTextSize(mheight*11/20);
                    paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                }
                else{
                    paint.clearShadowLayer();
                    paint.setColor(white);
                    paint.setTextSize(mheight/3);
                    paint.setAlpha(100);
                }
                String s = i + " WIN" + (i == 1 ? "" : "S");
                // Each label is centred in a slot whose width is mwidth divided by the tier count;
                // with nine tiers and mwidth 900, label i centres at 100*i+50. A third of the text
                // size is added to the baseline to centre the text vertically.
                canvas.drawText(s,mwidth*i/ ArenaRewardsView.rewardPacks.length+mwidth/( ArenaRewardsView.rewardPacks.length*2)-paint.measureText(s)/2,mheight/2+paint.getTextSize()/3,paint);
            }
            paint.clearShadowLayer();

        }
    }

    /**
     * Top bar with the badge and club name, plus either coin, point and player counts in landscape
     * or arena tokens and a countdown to the next token in portrait. left holds the milliseconds
     * remaining, or -1 when there is no reset time.
     */
    public static class ArenaHeaderView extends BasicView{
        TinyDB tinyDB;
        Drawable token1,token2;
        int badge,padding,w,leftPad,gray,gray3,pink,turq;
        String clubName;
        Handler handler;
        Runnable runnable;
        long left=0;
        boolean landscape=true;
        int newWidth;


        public ArenaHeaderView(Context context) {
            super(context);
            handler = new Handler();
        }

        public ArenaHeaderView(Context context, AttributeSet atr) {
            super(context, atr);
            tinyDB = new TinyDB(mcontext);
            landscape = tinyDB.getMenuLandscape();
            token1 = ContextCompat.getDrawable(mcontext,R.drawable.arena_token);
            token2 = ContextCompat.getDrawable(mcontext, R.drawable.arena_token);
            gray=ContextCompat.getColor(mcontext,R.color.gray1);
            gray2=ContextCompat.getColor(mcontext,R.color.popupwhite);
            gray3=ContextCompat.getColor(mcontext,R.color.gray21_1);
            pink=ContextCompat.getColor(mcontext, R.color.pink19);
            turq=ContextCompat.getColor(mcontext, R.color.futbday19);
            handler = new Handler();
            // Updates the countdown to the next arena token (30 minutes) every second
            runnable = new Runnable() {
                @Override
                public void run() {
                    long t = tinyDB.getArenaResetTime();
                    if (t>=0){
                        // left is 30 minutes in ms minus the stored reset time: t = 600000 gives
                        // 1200000, drawn as 20:00. The loop reposts itself only while t is
                        // non-negative. A negative t sets -1, which hides the countdown and ends
                        // the loop until the runnable is posted again.
                        left = 1000*60*30-t;
                        invalidate();
                        handler.postDelayed(this,1000);
                    }
                    else {
                        left= -1;
                        invalidate();

                    }
                }
            };
            handler.post(runnable);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Removing the pending callback stops the once-a-second loop when the view leaves the
            // window.
            handler.removeCallbacks(runnable);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The badge and club name are reread from TinyDB on every draw.
            badge = tinyDB.getBadgeInt();
            clubName = tinyDB.getClubName();


            paint.setColor(gray);
            // The left block is an mheight square widened by leftPad for the badge. The rest is
            // filled with gray3, with a pink strip along the bottom 2% of the height.
            canvas.drawRect(0,0,mheight+leftPad,mheight,paint);
            paint.setColor(gray3);
            canvas.drawRect(mheight+leftPad,0,mwidth,mheight,paint);
            paint.setColor(pink);
            canvas.drawRect(mheight+leftPad,mheight*98/100,mwidth,mheight,paint);

            // A badge value of 0 draws no badge.
            if (badge!=0){
                Drawable badgeImage = MyApplication.getBadgeImg(badge,this);
                badgeImage.setBounds(leftPad+padding/4,padding/4,leftPad+mheight-padding/4,mheight-padding/4);
                badgeImage.draw(canvas);
            }
            if (landscape){
                paint.setColor(white);
                String coins = ListsAndArrays.coinString(tinyDB.getCoins());
                ListsAndArrays.setFontSize(paint,coins,mheight*2/3,w-mheight*2/3);
                // Each landscape value sits after its column's icon slot, at mheight + k*w +
                // padding + mheight*2/3 + padding for columns k = 1 to 3.
                canvas.drawText(coins,mheight+w+padding+mheight*2/3+padding,mheight/2+paint.getTextSize()/3,paint);
                paint.setTextSize(mheight*2/3);
                canvas.drawText(clubName,mheight+padding+leftPad,mheight/2+paint.getTextSize()/3,paint);
                canvas.drawText(ListsAndArrays.coinString(tinyDB.getPoints()),mheight+w*2+padding+mheight*2/3+padding,mheight/2+paint.getTextSize()/3,paint);
                canvas.drawText(ListsAndArrays.coinString(tinyDB.getMyClubPlayers().size()),mheight+w*3+padding+mheight*2/3+padding,mheight/2+paint.getTextSize()/3,paint);
            }
            else{
                token1.draw(canvas);
                paint.setColor(white);
                int tokens = tinyDB.getArenaTokens();
                String ts = ": "+tokens;
                paint.setTextSize(mheight*11/30);
                canvas.drawText(ts,mheight+padding/2+mheight ,mheight*3/4+paint.getTextSize()/3,paint);
                paint.setTextSize(mheight*11/30);
                canvas.drawText(clubName,mheight+padding+leftPad,mheight/4+paint.getTextSize()/3,paint);
                // The next-token line appears only below five tokens and only while a positive
                // countdown remains.
                if (tokens<5 && left>0){
                    canvas.drawText("+1" ,mwidth/2 ,mheight*3/4+paint.getTextSize()/3,paint);
                    token2.draw(canvas);


                    // Converts ms to m:ss. For example, left 65000 gives 65 s, which is 1 min and
                    // 5 s; the seconds are padded to "05", drawn as 1:05.
                    int seconds = (int)(left/1000);
                    int minutes = seconds/60;
                    seconds=seconds-minutes*60;
                    String s = String.valueOf(seconds);
                    if (s.length()==1) s="0"+s;
                    canvas.drawText("IN",mwidth/2+padding*4+mheight-padding/2 ,mheight*3/4+paint.getTextSize()/3,paint);
                    paint.setColor(turq);
                    paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                    canvas.drawText(minutes+":"+s ,mwidth/2+padding*4+mheight+paint.measureText("IN ")-padding/2 ,mheight*3/4+paint.getTextSize()/3,paint);
                    paint.clearShadowLayer();
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The column width w comes from the width left after two header heights. Landscape
            // splits it in four with a 10 dp left pad. For example, mwidth 1000 and mheight 60
            // give newWidth 880, w 220, padding 15, and token1 spanning x 295 to 335 and y 10 to
            // 50.
            newWidth = mwidth-mheight*2;
            if (landscape) {
                padding = mheight/4;
                w=(newWidth)/4;
                leftPad= (int) (10*dp);
                token1.setBounds(mheight+w+padding,mheight/2-mheight/3,mheight+w+padding+mheight*2/3,mheight/2+mheight/3);
                token2.setBounds(mheight+w*2+padding,mheight/2-mheight/3,mheight+w*2+padding+mheight*2/3,mheight/2+mheight/3);

            }
            else {
                padding = mheight/10;
                w=(newWidth)/3;
                leftPad=0;
                // In portrait, newWidth is split in three with no left pad. token1 sits in the
                // lower half after the badge square, and token2 sits right of centre beside the
                // "+1"; each is (mheight/2-padding)*2 wide.
                token1.setBounds(mheight+padding,mheight/2+padding/2,mheight+padding+(mheight/2-padding)*2,mheight-padding/2);
                token2.setBounds(mwidth/2+padding*4,mheight/2+padding/2,mwidth/2+padding*4+(mheight/2-padding)*2,mheight-padding/2);
            }
        }
    }

    /**
     * Reward carousel content with one page per tier; page i shows tier i's pack and coin prize
     * for i wins. rewardPacks and rewardCoins are parallel arrays, and packImages is sized nine,
     * so adding a tier means growing all three.
     */
    public static class ArenaRewardsView extends BasicView{
        public static String[][] rewardPacks =
                {{"COMMON PACK"},
                        {"GOLD PACK"},
                        {"RARE PLAYERS PACK"},
                        {"JUMBO RARE PLAYERS PACK"},
                        {"ARENA PICK"},
                        {"81+ JUMBO ARENA PICK"},
                        {"81+ ARENA PICK","81+ ARENA PICK"},
                        {"81+ JUMBO ARENA PICK","81+ JUMBO ARENA PICK"},
                        {"84+ JUMBO ARENA PICK","84+ JUMBO ARENA PICK"}};
        public static int[] rewardCoins = {1000,5000,10000,20000,40000,80000,100000,150000,200000};

        int fullWidth;
        Drawable[] packImages = new Drawable[9];
        Drawable coinImage;

        public ArenaRewardsView(Context context) {
            super(context);
        }

        public ArenaRewardsView(Context context, AttributeSet atr) {
            super(context, atr);
            for (int i=0;i< rewardPacks.length;i++){
                // Each tier's first pack name must be a key in PackStoreActivity.Pack.packs, since
                // the lookup result is used directly. Two-name tiers use that first name's image.
                packImages[i]=ContextCompat.getDrawable(mcontext, PackStoreActivity.Pack.packs.get(rewardPacks[i][0]).drawable_2);
            }
            coinImage = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setTypeface(italic);
            for (int i=0;i< rewardPacks.length;i++) {
                Drawable pack = packImages[i];
                // Within page i, which starts at mwidth*i, the pack image spans 8/40 to 18/40 of
                // the page width and the coin image 22/40 to 32/40, both centred vertically. The
                // captions are centred at 13/40 and 27/40, the middles of those spans.
                pack.setBounds(mwidth * i + mwidth * 8 / 40, mheight / 2 - mwidth * 1305 / 7480, mwidth * i + mwidth * 18 / 40, mheight / 2 + mwidth * 1305 / 7480);
                pack.draw(canvas);
                coinImage.setBounds(mwidth*i+mwidth*22/40,mheight/2-mwidth*5/40,mwidth*i+mwidth*32/40,mheight/2+mwidth*5/40);
                coinImage.draw(canvas);
                paint.setColor(white);
                paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
                paint.setTextSize(mheight/18);

                if (rewardPacks[i].length==1) canvas.drawText(rewardPacks[i][0],mwidth*i+mwidth*13/40-paint.measureText(rewardPacks[i][0])/2,mheight/2+mwidth*1827/7480,paint);
                // Two-entry tiers are captioned with "2x " before the first name.
                if (rewardPacks[i].length==2) canvas.drawText("2x "+rewardPacks[i][0],mwidth*i+mwidth*13/40-paint.measureText("2x "+rewardPacks[i][0])/2,mheight/2+mwidth*1827/7480,paint);

                String s= ListsAndArrays.coinString(rewardCoins[i]);
                canvas.drawText(s,mwidth*i+mwidth*27/40-paint.measureText(s)/2,mheight/2+mwidth*7/40,paint);
            }
            paint.clearShadowLayer();

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // mwidth and mheight are taken from the specs as a single page, and only the measured
            // width is multiplied, so the page offsets in onDraw use the single-page width.
            // setMeasuredDimension is required here because super.onMeasure is not called.
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            // one page per reward tier
            fullWidth=mwidth*rewardPacks.length;
            setMeasuredDimension(fullWidth,mheight);
        }
    }
    /**
     * Framed panel with left and right arrows over the reward carousel. A completed tap on an
     * arrow moves page by one, animates the scroll view to that page and syncs the win strip.
     */
    public static class ArenaRewardsBackgroundView extends BasicView {
        int page = 0;
        boolean down1,down2;
        Drawable arrowLeft,arrowRight;
        Rect left = new Rect(), right = new Rect();
        public TouchlessHorizontalScrollView scroll;
        WinCounterView winsView;

        public ArenaRewardsBackgroundView(Context context) {
            super(context);
        }

        public ArenaRewardsBackgroundView(Context context, AttributeSet atr) {
            super(context, atr);
            arrowLeft = ContextCompat.getDrawable(mcontext, R.drawable.arrow_left);
            arrowRight = ContextCompat.getDrawable(mcontext, R.drawable.arrow_right);
        }


        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Touch coordinates are truncated to ints to test them against the arrow rects set in
            // onMeasure.
            int X= (int) ev.getX(),Y= (int) ev.getY();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (left.contains(X,Y)){
                    down1=true;
                    invalidate();
                }
                if (right.contains(X,Y)){
                    down2=true;
                    invalidate();
                }
                // DOWN is consumed even outside both arrows, so the view also receives the
                // matching UP.
                return true;
            }
            else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // An arrow acts only if it was pressed and then released inside the same rect.
                // Releasing elsewhere just clears the flag and the highlight.
                if (down1){
                    down1=false;
                    if (left.contains(X,Y)){
                        // page is clamped to the range 0 to 8. The scroll target is page times
                        // this view's width: page 3 on a 600 px panel animates scrollX to 1800
                        // over 300 ms. At either end the animation still runs, to the unchanged
                        // page.
                        if (page>0) page--;
                        ObjectAnimator.ofInt(scroll, "scrollX",page*mwidth).setDuration(300).start();
                        winsView.page=page;
                        winsView.invalidate();
                    }
                    invalidate();
                }
                if (down2){
                    down2=false;
                    if (right.contains(X,Y)){
                        if (page<ArenaRewardsView.rewardPacks.length-1) page++;
                        ObjectAnimator.ofInt(scroll, "scrollX",page*mwidth).setDuration(300).start();
                        winsView.page=page;
                        winsView.invalidate();
                    }
                    invalidate();
                }
                return true;
            }



            // Other actions, such as MOVE, fall through to the default handling.
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10 * dp, 10 * dp, paint);
            paint.setColor(down ? purple2 : gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, 10 * dp, 10 * dp, paint);
            // On the first and last page, one bottom corner is squared off by small rects drawn
            // over the rounded border; 8 is the last index of the nine reward tiers.
            if (page==0){
                paint.setColor(gray0);
                canvas.drawRect(0,mheight*9/10,dp,mheight,paint);
                canvas.drawRect(0,mheight-dp,mwidth/10,mheight,paint);
                paint.setColor(gray2);
                canvas.drawRect(dp,mheight*9/10,mwidth/10,mheight-dp,paint);
            }
            if (page==8){
                paint.setColor(gray0);
                canvas.drawRect(mwidth-dp,mheight*9/10,mwidth,mheight,paint);
                canvas.drawRect(mwidth*9/10,mheight-dp,mwidth,mheight,paint);
                paint.setColor(gray2);
                canvas.drawRect(mwidth*9/10,mheight*9/10,mwidth-dp,mheight-dp,paint);
            }
            paint.setColor(white);
            paint.setShadowLayer(mwidth/100, 0.0f, 0.0f, paint.getColor());
            paint.setTextSize(mheight/7);
            paint.setTypeface(italic);
            canvas.drawText("REWARDS",mwidth/40,mheight/7,paint);
            paint.setTextSize(mheight/12);
            if (page>0) {
                // Multiplying by white keeps the arrow's own colours while pressed; otherwise the
                // arrow is tinted purple. Each arrow is hidden at the end it cannot move past.
                arrowLeft.setColorFilter(down1?white:purple, PorterDuff.Mode.MULTIPLY);
                arrowLeft.draw(canvas);
            }
            if (page<8) {
                arrowRight.setColorFilter(down2?white:purple, PorterDuff.Mode.MULTIPLY);
                arrowRight.draw(canvas);
            }
            paint.clearShadowLayer();

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The arrow hit rects are squares mwidth/10 on a side, inset mwidth/40 from each edge
            // and centred vertically. The same rects serve as drawable bounds, so drawing and hit
            // testing stay aligned.
            left.set(mwidth/40,mheight/2-mwidth/20,mwidth/40+mwidth/10,mheight/2+mwidth/20);
            right.set(mwidth*39/40-mwidth/10,mheight/2-mwidth/20,mwidth*39/40,mheight/2+mwidth/20);
            arrowLeft.setBounds(left);
            arrowRight.setBounds(right);
        }
    }


}
