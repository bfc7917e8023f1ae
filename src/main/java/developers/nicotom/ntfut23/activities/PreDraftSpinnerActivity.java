/*
 * Runs a prize wheel screen: a weighted random pick chooses a slice, the wheel view animates to
 * it, and a popup then shows what was landed on. onCreate wires the views together: the buttons
 * view gets the wheel and this activity, and the popup gets the wheel and a dimming view. Through
 * that wiring the wheel's enabled flag acts as a lock: a spin clears it, and the popup sets it
 * again when it hides. The buttons view charges 500 points per paid spin and ticks a countdown
 * every second until a stored six-hour spin reset passes. On destroy, any new items recorded in
 * storage are handed to a contents screen.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.grids.StoreGrid;

import java.util.ArrayList;
import java.util.Random;

public class PreDraftSpinnerActivity extends AppCompatActivity {

    PreDraftSpinnerHeaderView header;
    WinnerPopup popup;
    PreDraftWheel wheel;
    PreDraftSpinnerButtons buttons;
    TinyDB tinyDB;
    boolean landscape;
    FirebaseAnalytics fba;

    /**
     * When this is true at resume, one spin runs and the flag is cleared, so each setting gives
     * exactly one spin.
     */
    boolean spin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        landscape = tinyDB.getMenuLandscape();

        setContentView(R.layout.activity_pre_draft_spinner);

        header = findViewById(R.id.prizeWheelHeader);
        wheel = findViewById(R.id.wheel);
        buttons = findViewById(R.id.buttons);
        // These references must be set before any touch or spin, because the buttons call
        // wheel.spin() and the wheel's end listener calls popup.start().
        buttons.wheel = wheel;
        popup = findViewById(R.id.popup);
        wheel.popup = popup;
        popup.blackView = findViewById(R.id.black);
        popup.wheel = wheel;
        buttons.mainActivity = this;
        fba = FirebaseAnalytics.getInstance(this);
        GridView storeGrid = findViewById(R.id.store_grid);
        StoreGrid adapter = new StoreGrid(this);
        storeGrid.setAdapter(adapter);

        // Fewer than three stored spins means a reset is pending, so the countdown tick is started
        // on the buttons' handler.
        if (tinyDB.getSpins() < 3) {
            buttons.handler.post(buttons.runnable);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are dropped here so none of them runs against this screen after
        // it is destroyed.
        buttons.handler.removeCallbacksAndMessages(null);
        ArrayList<Integer> packContents = tinyDB.getNewItems();
       // New items are forwarded once and then cleared from storage, so the next destroy does not
       // show them again.
       if (packContents.size()>0){
            Intent intent=new Intent(this, PackContentsActivity.class);
            intent.putExtra("packContents",packContents);
            startActivity(intent);
            tinyDB.clearNewItems();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the buttons so the countdown and spin state reflect storage after returning to
        // this screen.
        buttons.invalidate();
        if (spin) {
            wheel.spin();
            tinyDB.useSpin();
            buttons.invalidate();
            spin = false;
            // When the count reads 2 after useSpin, the reset clock is stamped with the current
            // time. Pending ticks are removed before the runnable is posted again, so only one
            // once-per-second chain runs.
            if(tinyDB.getSpins()==2){
                tinyDB.setSpinResetTime(System.currentTimeMillis());
                buttons.handler.removeCallbacksAndMessages(null);
                buttons.handler.post(buttons.runnable);
            }
        }
    }

    /**
     * A header view whose colour is loaded only by the constructor that takes attributes, which is
     * the one layout inflation uses.
     */
    public static class PreDraftSpinnerHeaderView extends BasicView{

        int lightBlue;

        public PreDraftSpinnerHeaderView(Context context) {
            super(context);
        }

        public PreDraftSpinnerHeaderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            lightBlue= ContextCompat.getColor(mcontext,R.color.lightblue21);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(yellow);
            paint.setTextSize(mheight/2);
            paint.setTypeface(italic);
            paint.setTextSize(mheight/4);
            paint.setTypeface(font);
            paint.setColor(gray0);
        }
    }

    public static class PreDraftWheel extends BasicView{

        /**
         * Drives val from 0 toward the target angle. It starts as a single-value animator, so the
         * field is non-null before the first spin.
         */
        ValueAnimator animator;
        /**
         * Current rotation in degrees, read by onDraw, so every animation frame turns all the
         * slices together.
         */
        int val;
        int angle;
        View blackView;
        WinnerPopup popup;
        /**
         * Cleared at the start of a spin and set again by the popup when it hides. While it is
         * false, the buttons view ignores touches.
         */
        boolean enabled=true;
        Handler h=new Handler();
        PackStoreActivity.Pack[] prizePacks;
        RectF rect;
        int radius;
        Drawable logo;
        Drawable selector;
        Drawable background;
        int padding;
        int dr;
        int dx;
        int dy;
        /**
         * Index into prizes of the chosen slice. The end listener and the popup both read it, and
         * prizePlayers is indexed by it as well.
         */
        int result;
        int[] colours=new int[4];
        Random rand=new Random();
        String player1="alex";
        String player2="robin";

        /**
         * Each row is {type tag, argument, label, weight}. The tag picks the reward; the argument
         * is a pack key or a numeric amount; the label is the text the popup draws; the weight
         * sets the slice's share of the draw.
         */
        String[][] prizes={

                {player1,"RARE PLAYER PICK",player1,"10"},
                {player2,"ICON PACK",player2,"10"},

                {player1,"RARE PLAYER PICK",player1,"10"},
                {player2,"ICON PACK",player2,"10"},
                {player1,"RARE PLAYER PICK",player1,"10"},
                {player2,"ICON PACK",player2,"10"},
                {player1,"RARE PLAYER PICK",player1,"10"},
                {player2,"ICON PACK",player2,"10"},
                {player1,"RARE PLAYER PICK",player1,"10"},
                {player2,"ICON PACK",player2,"10"},

        };

        Player[] prizePlayers;
        TinyDB tinyDB;

        public PreDraftWheel(Context context) {
            super(context);
        }

        public PreDraftWheel(Context context, AttributeSet attrs) {
            super(context, attrs);
            Player.setResources(this);
            colours[0]=white;
            colours[1]=blue0;
            colours[2]=white;
            colours[3]=purple;
            logo= ContextCompat.getDrawable(mcontext, R.drawable.logo_transparent);
            selector= ContextCompat.getDrawable(mcontext, R.drawable.wheel_selector);
            background=ContextCompat.getDrawable(mcontext, R.drawable.background_blue);
            animator =ValueAnimator.ofInt(0);
            tinyDB=new TinyDB(mcontext);

        }

        /**
         * Picks the slice first, then animates toward it, so the result is already fixed when the
         * wheel starts turning.
         */
        public void spin(){

            enabled=false;

            // The weights are summed so the draw below can cover the whole range. With ten weights
            // of 10, sum is 100 and each slice logs 10*100/100 = 10%.
            int sum=0;
            for (String[] prize:prizes){
                sum+=Integer.parseInt(prize[3]);
            }

            for(String[] prize:prizes){
                System.out.println("FIND ME CHANCE "+prize[2]+" "+Integer.parseInt(prize[3])*100/sum+"%");
            }

            // weighted random pick: each prize's chance is its weight in prize[3]
            int randomNr=rand.nextInt(sum);

            // Running total of weights. For example, with weights of 10 and randomNr 37, the total
            // passes 10, 20, 30 and then 40 > 37, so result = 3.
            int comparer=0;

            for (int i=0;i<prizes.length;i++){
                comparer+=Integer.parseInt(prizes[i][3]);
                if (randomNr<comparer){
                    result=i;
                    break;
                }
            }

            // Slice i points at the top when the rotation is -36*i degrees for ten slices. The
            // random term gives 0..34 and the shift is -18, so the stop lands in result*-36 +
            // [-18, 16], inside that slice's 36-degree span. For result 3 this gives -126..-92.
            angle=result*(-360/prizes.length)+rand.nextInt(358/prizes.length)-180/prizes.length;

            System.out.println("FIND ME RESULT "+prizes[result][2]);

            // Adding 1080 adds three full turns without changing where the wheel stops. The
            // decelerate interpolator makes the wheel slow down toward that point over 4.5
            // seconds.
            animator =ValueAnimator.ofInt(angle+1080);
            animator.setInterpolator(new DecelerateInterpolator(1.5f));
            animator.setDuration(4500);
            ValueAnimator.AnimatorUpdateListener onUpdate=new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    val= (int)animator.getAnimatedValue();
                    invalidate();
                }
            };
            animator.addUpdateListener(onUpdate);
            AnimatorListenerAdapter listener=new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // prize[0] selects the reward granted. A slice tagged with one of the two names
                    // grants nothing; the popup shows the name.
                    String[] prize=prizes[result];
                    if(prize[0].equals("player")){
                        tinyDB.addNewItem(prizePlayers[result].id);
                    }
                    if(prize[0].equals("pack")){
                        tinyDB.putPack(prize[1]);
                    }
                    if(prize[0].equals("points")){
                        tinyDB.addPoints(Integer.parseInt(prize[1]));
                    }
                    if(prize[0].equals("coins")){
                        tinyDB.addCoins(Integer.parseInt(prize[1]));
                    }

                    // The popup reads prize and index when it draws, so both must be set before
                    // start() runs.
                    popup.prize=prize;
                    popup.index=result;
                    Runnable runnable=new Runnable() {
                        @Override
                        public void run() {
                            popup.start();
                        }
                    };
                    // The popup opens 200 ms after the wheel stops.
                    h.postDelayed(runnable,200);

                }

            };
            animator.addListener(listener);

            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setStrokeWidth(radius/150);
            paint.setTextSize(radius/15);

            paint.setColor(gray23_2);
            // A slightly larger circle drawn behind the wheel forms a rim of width radius/150.
            canvas.drawCircle(mwidth/2,mheight/2,radius+radius/150,paint);
            canvas.save();
            // Clipping to the circular path set in onMeasure keeps the square background image
            // inside the wheel.
            canvas.clipPath(path);
            background.setBounds(dx,dy,dx+2*radius,dy+2*radius);
            background.draw(canvas);
            canvas.restore();
            int length=prizes.length;
            for (int i=0;i<length;i++){

                paint.setColor(gray23_2);
                canvas.save();

                // Each slice is drawn at the top in its own rotated frame: slice i is turned by
                // val + i*360/length about the centre, and restore() undoes the turn before the
                // next slice.
                canvas.rotate(val +i*360/length,mwidth/2,mheight/2);

                // The divider runs from the centre to the rim at half a slice's angle from the top
                // (18 degrees for ten slices), which marks the edge between slices.
                canvas.drawLine(mwidth/2,mheight/2,(float)(mwidth/2-radius*Math.sin(Math.toRadians(180/length))),(float)(mheight/2-radius*Math.cos(Math.toRadians(180/length))),paint);

                if (prizes[i][0].equals(player1)) {
                    paint.setColor(white);
                    canvas.drawText(player1, mwidth / 2 - paint.measureText(player1), mheight / 2 - radius * 7 / 8, paint);
                    // Integer division runs first. With radius 360 and ten slices, 360/20 = 18,
                    // and 18*2π gives a badge about 113 px wide, centred dr/2 below the wheel's
                    // top edge.
                    int size = (int) ((radius / (length * 2) * Math.PI * 2));
                    Drawable img = ContextCompat.getDrawable(mcontext, R.drawable.division1badge);
                    img.setBounds(mwidth / 2 - size / 2, dy + dr / 2 - size / 2, mwidth / 2 + size / 2, dy + dr / 2 + size / 2);
                    img.draw(canvas);
                }
                if (prizes[i][0].equals(player2)) {
                    paint.setColor(white);
                    canvas.drawText(player2, mwidth / 2 - paint.measureText(player2), mheight / 2 - radius * 7 / 8, paint);
                    int size = (int) ((radius / (length * 2) * Math.PI * 2));
                    Drawable img = ContextCompat.getDrawable(mcontext, R.drawable.division4badge);
                    img.setBounds(mwidth / 2 - size / 2, dy + dr / 2 - size / 2, mwidth / 2 + size / 2, dy + dr / 2 + size / 2);
                    img.draw(canvas);
                }

                canvas.restore();
            }
            paint.setColor(gray23_2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius/100);
            // The hub is a ring of width radius/100 around a black disc of radius/3. The logo and
            // the pointer are drawn last so they sit above the slices.
            canvas.drawCircle(mwidth/2,mheight/2,radius/3+radius/100,paint);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(black);
            canvas.drawCircle(mwidth/2,mheight/2,radius/3,paint);
            paint.setStyle(Paint.Style.FILL);
            logo.draw(canvas);
            selector.draw(canvas);


        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Example: a 1000x800 view gives padding 40 and radius min(460, 360) = 360. That makes
            // dr 240, dx 140 and dy 40, so the wheel's bounding square is centred in the view.
            padding=mheight/20;
            radius=Math.min(mwidth/2-padding,mheight/2-padding);
            dr=radius*2/3;
            dx=mwidth/2-radius;
            dy=mheight/2-radius;
            path.reset();
            path.addCircle(mwidth/2,mheight/2,radius, Path.Direction.CW);
            path.close();
            rect=new RectF(dx,dy,dx+radius*2,dy+radius*2);

            logo.setBounds(mwidth/2-radius/4,mheight/2-radius/4,mwidth/2+radius/4,mheight/2+radius/4);
            // The pointer is radius/10 wide and 0.15*radius tall. It starts 1.1*radius above the
            // centre, so it sits just over the rim at the top, where the chosen slice stops.
            selector.setBounds(mwidth/2-radius/20,mheight/2-radius*11/10,mwidth/2+radius/20,mheight/2-radius*11/10+radius*15/100);

        }
    }

    public static class PreDraftSpinnerButtons extends BasicView{

        boolean down1=false;
        boolean down2=false;
        boolean landscape;
        RectF rect1;
        RectF rect2;
        boolean loaded=false;
        Handler handler;
        TinyDB tinyDB;
        PreDraftWheel wheel;
        PreDraftSpinnerActivity mainActivity;
        /**
         * Six hours in milliseconds: the time after the stored spin reset stamp at which spins are
         * reset.
         */
        long resetTime=21600000;

        /**
         * Milliseconds left until the reset, written by the runnable and formatted by onDraw.
         */
        long left;
        Runnable runnable;


        FirebaseAnalytics fba;

        public PreDraftSpinnerButtons(Context context) {
            super(context);
        }

        public PreDraftSpinnerButtons(Context context, AttributeSet attrs) {
            super(context, attrs);
            handler=new Handler();
            rect1 =new RectF();
            rect2=new RectF();
            tinyDB=new TinyDB(mcontext);
           if (tinyDB.getBoolean("tempAdFree")){
               tinyDB.checkAdFreeTimeRemaining();
           }
            landscape=tinyDB.getMenuLandscape();
            fba= FirebaseAnalytics.getInstance(context);
            runnable=new Runnable() {
                @Override
                public void run() {
                    long spinResetTime=tinyDB.getSpinResetTime();
                    long timeNow=System.currentTimeMillis();
                    long delta=timeNow-spinResetTime;
                    // Once left reaches zero, the spins are reset and the chain stops rescheduling
                    // itself. Until then it runs again every second.
                    left=resetTime-delta;
                    if (left<=0){
                        tinyDB.resetSpins();
                    }else{
                        handler.postDelayed(this,1000);
                    }
                    invalidate();
                }
            };
            if (tinyDB.getSpins()<3){
                handler.post(runnable);
            }

        }


        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTextSize(rect1.height()/4);
            paint.setColor(down1?blue0:white);
            canvas.drawRoundRect(rect1,5*dp,5*dp,paint);

            paint.setColor(down2?blue0:white);
            canvas.drawRoundRect(rect2,5*dp,5*dp,paint);
            paint.setColor(down2?white:black);
            canvas.drawText("SPIN WHEEL",rect2.left+rect2.width()/15,rect2.top+rect2.height()*12/30,paint);
            canvas.drawText("500 NT Points",rect2.left+rect2.width()/15,rect2.top+rect2.height()*22/30,paint);
            Drawable points=ContextCompat.getDrawable(mcontext,R.drawable.futpoints_big);
            points.setBounds((int)(rect2.right-rect2.width()/15-rect2.height()*16/30),(int)(rect2.top+rect2.height()*7/30),(int)(rect2.right-rect2.width()/15),(int)(rect2.top+rect2.height()*23/30));
            points.draw(canvas);


            // The countdown splits left into hours, minutes and seconds and zero-pads each part.
            // For example, 3723000 ms gives 1, 2 and 3, drawn as "01:02:03".
            if(tinyDB.getSpins()<3) {
                int h = (int) (left / 3600000);
                int m = (int) ((left - h * 3600000) / 60000);
                int s = (int) ((left - (h * 3600000) - m * 60000) / 1000);
                String hour = String.valueOf(h);
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }

                String min = String.valueOf(m);
                if (min.length() == 1) {
                    min = "0" + min;
                }
                String sec = String.valueOf(s);
                if (sec.length() == 1) {
                    sec = "0" + sec;
                }
                if (landscape) {
                    paint.setTextSize(mheight / 14);
                    paint.setColor(white);
                    canvas.drawText("SPINS RESET IN:", mwidth / 30, mheight / 12, paint);
                    paint.setColor(blue0);
                    canvas.drawText(hour + ":" + min + ":" + sec, mwidth / 30, mheight / 6, paint);
                }else{

                    paint.setTextSize(mheight / 7);
                    paint.setColor(white);
                    canvas.drawText("SPINS RESET IN:",mwidth/20,mheight*5/7,paint);
                    paint.setColor(blue0);
                    canvas.drawText(hour + ":" + min + ":" + sec, mwidth/20, mheight*6/7,paint);
                }
            }


        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x=event.getX();
            float y=event.getY();
            // While the wheel is spinning or the popup is showing, the event is declined, so no
            // press starts and no second spin can begin.
            if (!wheel.enabled){
                return false;
            }
            if (event.getAction()==MotionEvent.ACTION_DOWN){

                if (rect1.contains(x,y)){
                    if (loaded){
                        down1=true;
                        invalidate();
                    } else{
                        // The first button only takes a press once loaded is true. Otherwise a
                        // short toast is shown and the touch is still consumed.
                        Toast.makeText(mcontext,"LOADING REWARDED AD",Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                if (rect2.contains(x,y)){
                    down2=true;
                    invalidate();
                    return true;
                }
            }

            // A release on the pressed second button starts a spin paid with 500 points, as on
            // the prize wheel. Any release clears both pressed states.
            if (event.getAction()==MotionEvent.ACTION_UP){

                // The point check runs on release, so a press that slides off the button, or a
                // balance under 500, spends nothing.
                if (down2 && rect2.contains(x,y) && tinyDB.getPoints()>=500){
                    tinyDB.removePoints(500);
                    wheel.spin();
                }

                Bundle bundle=new Bundle();

                down1=false;
                down2=false;
                invalidate();
            }

            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // In landscape the two buttons are stacked in the middle of the view. In portrait they
            // sit side by side in the top half, with a gap of mwidth/20 between them.
            if (landscape){
                rect1.set(mwidth/30,mheight*5/20,mwidth*27/30,mheight*9/20);
                rect2.set(mwidth/30,mheight*11/20,mwidth*27/30,mheight*15/20);
            }else {
                rect1.set(mwidth / 20, mheight / 30, mwidth * 19 / 40, mheight * 16 / 30);
                rect2.set(mwidth * 21 / 40, mheight / 30, mwidth * 19 / 20, mheight * 16 / 30);
            }
        }
    }

    public static class WinnerPopup extends BasicView{

        String[] prize;
        boolean show1=false;
        boolean show2=false;
        Handler handler;
        int green;
        int index;
        PreDraftWheel wheel;
        View blackView;

        public WinnerPopup(Context context) {
            super(context);
        }

        public WinnerPopup(Context context, AttributeSet attrs) {
            super(context, attrs);
            handler=new Handler();
            green= ContextCompat.getColor(mcontext,R.color.successgreen);
        }

        /**
         * The timing runs from the call: the view and the dimming view show at once, the heading
         * appears at 300 ms and the prize at 500 ms. At 2000 ms everything hides and the wheel
         * accepts touches again.
         */
        public void start(){
            this.setVisibility(VISIBLE);
            blackView.setVisibility(VISIBLE);
            Runnable runnable1=new Runnable() {
                @Override
                public void run() {
                    show1=true;
                    invalidate();
                }
            };
            handler.postDelayed(runnable1,300);
            Runnable runnable2=new Runnable() {
                @Override
                public void run() {
                    show2=true;
                    invalidate();
                }
            };
            handler.postDelayed(runnable2,500);
            Runnable runnable3=new Runnable() {
                @Override
                public void run() {
                    setVisibility(INVISIBLE);
                    blackView.setVisibility(INVISIBLE);
                    show1=false;
                    show2=false;
                    wheel.enabled=true;
                }
            };
            handler.postDelayed(runnable3,2000);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(black);
            // Alpha is applied after setColor, which resets alpha from the colour, so the backdrop
            // is a translucent black. Each later setColor makes the text opaque again.
            paint.setAlpha(200);
            canvas.drawRect(0,0,mwidth,mheight,paint);
            if (show1){
                paint.setTypeface(italic);
                paint.setColor(green);
                paint.setTextSize(mheight/6);
                canvas.drawText("YOU WON:",mwidth/2-paint.measureText("YOU WON:")/2f,mheight*6/30,paint);
            }
            if (show2){
                if (prize[0].equals("player")){
                    // prizePlayers is indexed by the wheel's result index, so it must hold an
                    // entry at every index whose tag is "player".
                    wheel.prizePlayers[index].drawSmallCard(mcontext,canvas,true,mwidth,mheight/2,0,mheight*7/30,true);
                    paint.setColor(white);
                    paint.setTextSize(mheight/8);
                    canvas.drawText(wheel.prizePlayers[index].cardName.toUpperCase(),mwidth/2-paint.measureText(wheel.prizePlayers[index].cardName.toUpperCase())/2f,mheight*52/60,paint);
                }
                if (prize[0].equals("pack")){
                    PackStoreActivity.Pack pack=PackStoreActivity.Pack.packs.get(prize[1]);
                    Drawable img;
                    img=ContextCompat.getDrawable(mcontext,pack.drawable_2);
                    // The pack image is mheight/2 tall, and its width is scaled by its intrinsic
                    // width/height ratio. For example, 300x400 at mheight 600 gives a 224 px wide,
                    // 300 px tall image.
                    img.setBounds(mwidth/2-mheight*img.getIntrinsicWidth()/(4*img.getIntrinsicHeight()),mheight*14/60,mwidth/2+mheight*img.getIntrinsicWidth()/(4*img.getIntrinsicHeight()),mheight*44/60);
                    img.draw(canvas);
                    paint.setColor(white);
                    paint.setTextSize(mheight/8);
                    canvas.drawText(prize[2],mwidth/2-paint.measureText(prize[2])/2f,mheight*52/60,paint);
                }
                if (prize[0].equals("points")){
                    Drawable img=ContextCompat.getDrawable(mcontext,R.drawable.futpoints_2);
                    img.setBounds(mwidth/2-mheight/4,mheight*14/60,mwidth/2+mheight/4,mheight*44/60);
                    img.draw(canvas);
                    paint.setColor(white);
                    paint.setTextSize(mheight/8);
                    canvas.drawText(prize[2],mwidth/2-paint.measureText(prize[2])/2f,mheight*52/60,paint);
                }
                // A slice tagged with one of the two names shows the name it landed on.
                if (prize[0].equals(wheel.player1) || prize[0].equals(wheel.player2)){
                    paint.setColor(white);
                    paint.setTextSize(mheight/8);
                    // This text is drawn at 32/60 of the height rather than 52/60 as for the other
                    // tags, since no image is drawn above it.
                    canvas.drawText(prize[2],mwidth/2-paint.measureText(prize[2])/2f,mheight*32/60,paint);
                }
                if (prize[0].equals("coins")){
                    Drawable img=ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
                    img.setBounds(mwidth/2-mheight/4,mheight*14/60,mwidth/2+mheight/4,mheight*44/60);
                    img.draw(canvas);
                    paint.setColor(white);
                    paint.setTextSize(mheight/8);
                    canvas.drawText(prize[2],mwidth/2-paint.measureText(prize[2])/2f,mheight*52/60,paint);
                }
            }
        }
    }


}
