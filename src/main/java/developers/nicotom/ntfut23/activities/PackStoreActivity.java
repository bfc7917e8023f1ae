/*
 * Runs the pack store screen and the pack-opening logic behind it. onCreate picks the orientation
 * and layout, drops stored packs missing from the Pack.packs catalogue, resets the daily pack
 * counter after 24 hours, groups SBC entities by master name, and puts four refill runnables into
 * the PackStoreTabs strip. onResume chooses three or four tabs depending on whether any packs are
 * owned, then posts the matching runnable. That runnable fills the scroll container with PackView
 * rows. A PackView draws one pack, handles buying, opening or SBC navigation, and calls setPack to
 * draw random players before launching the pick or animation screen.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HeaderView;
import developers.nicotom.ntfut23.IAPHelper;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Activity that owns the tab strip, the scrolling list of PackView rows, the in-app purchase popup
 * and the follow prompt; its tab runnables and popup methods are called back from PackStoreTabs
 * and PackView.
 */
public class PackStoreActivity extends AppCompatActivity {

    static List<String> skuList;
    /**
     * Tab strip inflated from the layout; this activity fills its runnables array in onCreate and
     * sets its numOfTabs and tabOn in onResume.
     */
    PackStoreTabs tabs;
    SbcDatabase sbcdb;
    TinyDB tinyDB;
    /**
     * Container that every tab runnable empties and refills with PackView rows.
     */
    LinearLayout scroll;
    /**
     * Read once from TinyDB; it selects both the requested orientation and which layout file is
     * inflated.
     */
    boolean landscape;
    /**
     * fadeout is run when the follow prompt is dismissed; myAnim and fadeInFast are loaded from
     * the same animation resource as separate instances.
     */
    Animation myAnim,fadeout,fadeInFast,fadeOutFast;
    Typeface font;
    HeaderView header;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        // The tab strip and each PackView read this same TinyDB setting again on their own, so all
        // three agree on orientation without it being passed around.
        landscape = tinyDB.getMenuLandscape();
        if(landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_pack_store);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_pack_store_portrait);
        }

        //Check For Removed Packs---------------------------
        ArrayList<String> mypacks =  tinyDB.getPacks();
        // Removing stale keys here means that when a later addPack call looks up an owned key in
        // Pack.packs, the lookup finds a catalogue entry.
        for(int i =0; i< mypacks.size(); i++){
            if(!Pack.packs.containsKey(mypacks.get(i))){
                tinyDB.removePack(mypacks.get(i));
            }
        }

        Random random = new Random();

        // nextInt(100) yields 0..99, so n<24 shows the prompt on about 24% of creations, and only
        // while the follow preference key has never been stored; onResume rolls its own 20% chance
        // as well.
        int n = random.nextInt(100);
        if(n<24 && !tinyDB.preferences.contains("instagram")){
            instagramFollow();
        }

        myAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        font = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "fonts/font19.otf");

        long resetTime = tinyDB.getDailyPackResetTime();
        // 24*60*60*1000 is 86,400,000 ms, one day. With a stored reset time T, opening at T+25h
        // resets the daily count to 1, while opening at T+23h leaves it unchanged.
        if(System.currentTimeMillis()>(resetTime+(24*60*60*1000))){
            tinyDB.resetDailyPacks(1);
        }

        // These two animations drive the purchase popup: showFullStore fades it in and the popup's
        // click listener fades it out.
        fadeInFast = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        fadeOutFast = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        header = findViewById(R.id.headerView);
        scroll = findViewById(R.id.scroll);
        tabs = findViewById(R.id.packHeader);

        // Category "PACKS" entities are grouped below into three parallel lists (masterNames,
        // rewards, sbcLists) whose index i always describes the same group; the SBC tab runnable
        // reads them by that shared index.
        sbcdb = MyApplication.getSbcDb();

        List<SbcEntity> sbcEntities = sbcdb.sbcDao().findByCategory("PACKS");
        List<String> masterNames = new ArrayList<>();
        List<String> rewards = new ArrayList<>();
        ArrayList<ArrayList<Integer>> sbcLists = new ArrayList<>();

        for(SbcEntity sbc : sbcEntities){
            // contains keeps only the first entity of each master name, so a group appears once
            // however many of its entities are in the category, in first-seen order.
            if(!masterNames.contains(sbc.masterName)){
                masterNames.add(sbc.masterName);
                // The reward of the first entity seen becomes the pack key shown for the whole
                // group, so it must be a key of Pack.packs for addPack to find a pack.
                rewards.add(sbc.masterReward);
                ArrayList<Integer> ids = new ArrayList<>();
                // Collects the ids of every entity sharing this master name; PackView later sends
                // the whole list or its single id to the SBC screens.
                List<SbcEntity> mastersList = sbcdb.sbcDao().findByMasterName(sbc.masterName);
                for(SbcEntity mastersEntity : mastersList){
                    ids.add(mastersEntity.id);
                }
                sbcLists.add(ids);
            }
        }


        //MY PACKS-------------------------------------------
        tabs.runnables[0] = () -> {
            // My Packs tab: owned keys are read fresh from TinyDB on each run, so a pack opened
            // and removed from storage disappears the next time this tab is shown. Rows use type
            // 1, which draws the OPEN button.
            scroll.removeAllViews();
            ArrayList<String> mypacks1 = tinyDB.getPacks();
            for (int i = 0; i < mypacks1.size(); i++) {
                addPack(mypacks1.get(i),1);
            }
            // Resets the list to the top so switching tabs never starts partway down the previous
            // content.
            scroll.scrollTo(0,0);
        };
        //SPECIAL PACKS--------------------------------------
        tabs.runnables[1] = () -> {
            // Special tab: a fixed set of catalogue keys shown as type 0 rows, each with coin and
            // point buy buttons.
            scroll.removeAllViews();
            addPack("JUMBO RARE PLAYERS PACK",0);
            addPack("81+ x11 PACK",0);
            addPack("8x 85+ Pack",0);
            addPack("PREMIUM GOLD PACK",0);
            addPack("ICON PACK",0);
            scroll.scrollTo(0,0);
        };
        //PROMO PACKS----------------------------------------
        tabs.runnables[2] = () -> {
            scroll.removeAllViews();
            // Promo tab; the DAILY FREE PACK row starts its countdown runnable through addPack
            // because its key contains "DAILY".
            addPack("TOTS PACK",0);
            addPack("DAILY FREE PACK",0);
            addPack("TOTW PLAYER PICK",0);
            addPack("WORLD CUP PACK",0);
            scroll.scrollTo(0,0);
        };
        //SBC PACKS------------------------------------------
        tabs.runnables[3] = () -> {
            scroll.removeAllViews();
            // SBC tab: one type 2 row per master-name group, using the overload that attaches that
            // group's SBC ids.
            for(int i =0; i < masterNames.size(); i++){
                addPack(rewards.get(i), sbcLists.get(i));
            }
            scroll.scrollTo(0,0);
        };

}
    /**
     * Called from PackView when a coin or point purchase does not go through; the popup stays up
     * until its backing frame is tapped.
     */
    public void showFullStore(){
        findViewById(R.id.store_popup).startAnimation(fadeInFast);
        findViewById(R.id.store_popup).setVisibility(View.VISIBLE);
    }
    /**
     * Chosen by onResume when neither the "ads" nor the "tempAdFree" flag is true. Fills seven
     * purchase slots with SKU strings in a fixed order, marks the seventh as a sale item and hides
     * the eighth.
     */
    public void setPremiumStoreWhenAdsOff(){
        // Each slot gets its SKU and a reference to this activity; the views are found by id on
        // every call, so running this method again just overwrites the same settings.
        IAPHelper.IAPView iap1 = findViewById(R.id.iap1);
        iap1.setSkuString("1000_nt");
        iap1.activity = this;
        IAPHelper.IAPView iap2 = findViewById(R.id.iap2);
        iap2.setSkuString("6500_nt");
        iap2.activity = this;
        IAPHelper.IAPView iap3 = findViewById(R.id.iap3);
        iap3.setSkuString("10000_nt");
        iap3.activity = this;
        IAPHelper.IAPView iap4 = findViewById(R.id.iap4);
        iap4.setSkuString("25000_nt");
        iap4.activity = this;
        IAPHelper.IAPView iap5 = findViewById(R.id.iap5);
        iap5.setSkuString("40000_nt");
        iap5.activity = this;
        IAPHelper.IAPView iap6 = findViewById(R.id.iap6);
        iap6.setSkuString("300000_nt");
        iap6.activity = this;
        IAPHelper.IAPView iap7 = findViewById(R.id.iap7);
        iap7.setSkuString("600000_nt");
        iap7.sale = true;
        iap7.activity = this;
        IAPHelper.IAPView iap8 = findViewById(R.id.iap8);
        iap8.setVisibility(View.GONE);
        // Tapping the dark backing frame starts the fade-out and then makes the popup invisible;
        // the animation still plays because it was started before the visibility change.
        FrameLayout backing = findViewById(R.id.store_popup);
        backing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backing.startAnimation(fadeOutFast);
                backing.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Chosen by onResume when "ads" or "tempAdFree" is true. Slots 2, 4, 6 and 7 get SKU strings
     * carrying "ad_free" or "_adfree", slot 7 still shows as a sale and slot 8 is hidden as in the
     * other variant.
     */
    public void setPremiumStoreWhenAdsOn(){
        IAPHelper.IAPView iap1 = findViewById(R.id.iap1);
        iap1.setSkuString("1000_nt");
        iap1.activity = this;
        IAPHelper.IAPView iap2 = findViewById(R.id.iap2);
        iap2.setSkuString("ad_free");
        iap2.activity = this;
        IAPHelper.IAPView iap3 = findViewById(R.id.iap3);
        iap3.setSkuString("6500_nt");
        iap3.activity = this;
        IAPHelper.IAPView iap4 = findViewById(R.id.iap4);
        iap4.setSkuString("5000_nt_adfree");
        iap4.activity = this;
        IAPHelper.IAPView iap5 = findViewById(R.id.iap5);
        iap5.setSkuString("25000_nt");
        iap5.activity = this;
        IAPHelper.IAPView iap6 = findViewById(R.id.iap6);
        iap6.setSkuString("40000_nt_adfree");
        iap6.activity = this;
        IAPHelper.IAPView iap7 = findViewById(R.id.iap7);
        iap7.setSkuString("300000_nt_adfree");
        iap7.sale = true;
        iap7.activity = this;
        IAPHelper.IAPView iap8 = findViewById(R.id.iap8);
        iap8.setVisibility(View.GONE);
        FrameLayout backing = findViewById(R.id.store_popup);
        backing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backing.startAnimation(fadeOutFast);
                backing.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Adds one buy (type 0) or owned (type 1) row for a catalogue key. The key is kept on the view
     * because openPack and the "DAILY" checks test the key, not the displayed name.
     */
    void addPack(String pack,int type){
        PackView packView = new PackView(this, Pack.packs.get(pack));
        packView.packKey = pack;
        packView.type = type;
        scroll.addView(packView);
        // && binds tighter than ||, so this reads (times set and type 0) or key contains "DAILY".
        // A timed pack in My Packs (type 1) gets no countdown and its available flag stays true,
        // while a daily key always gets one.
        if(packView.pack.times!=null && type ==0 || pack.contains("DAILY")){
            // post queues the first run on the UI thread; after that the runnable re-posts itself
            // every second.
            packView.post(packView.runnable);
        }
    }
    /**
     * Adds an SBC (type 2) row; it stores the group's ids for the navigation on release and never
     * starts a countdown.
     */
    void addPack(String pack,ArrayList<Integer> ids){
        PackView packView = new PackView(this, Pack.packs.get(pack));
        packView.packKey = pack;
        packView.type = 2;
        packView.ids = ids;
        scroll.addView(packView);
    }

    /**
     * Custom tab strip with three or four tabs. In four-tab mode visible tab i maps to
     * runnables[i] and label tabs[i]. In three-tab mode My Packs is hidden and visible tab i maps
     * to runnables[i+1] and tabs[i+1]. tabOn always counts visible tabs.
     */
    public static class PackStoreTabs extends BasicView {
        
        /**
         * selectedWidth is the left x of the pink underline; oldWidth and newWidth are the start
         * and end points that the animator blends between.
         */
        int selectedWidth = 0, newWidth = 0, oldWidth = 0;
        /**
         * numOfTabs stays 0 until onResume sets it to 3 or 4 and requests a layout.
         */
        int tabOn = 0, numOfPacks = 0, numOfTabs = 0;
        TinyDB tinyDB;
        /**
         * Created on the inflating UI thread, so every tab runnable posted through it runs on the
         * UI thread after the current event finishes.
         */
        Handler handler = new Handler();
        ValueAnimator anim; boolean landscape; int widthOfTabs = 0;
        /**
         * Filled by the activity in onCreate; index 0 is My Packs, then Special, Promo and SBC.
         */
        Runnable[] runnables = new Runnable[4];
        /**
         * Labels use the same indices as runnables; the Promo label is a literal string and the
         * others come from resources.
         */
        String[] tabs = { getContext().getString(R.string.mypacks),getContext().getString(R.string.SPECIAL),"PROMO",getContext().getString(R.string.SBC)};

        public PackStoreTabs(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinyDB = new TinyDB(mcontext);
            landscape = tinyDB.getMenuLandscape();

            // Counts 0 to 10 linearly over 150 ms. Each frame sets selectedWidth = old +
            // value*(new-old)/10. With old 0, new 300 and value 4 that gives 0 + 4*300/10 = 120.
            // Multiplying before dividing keeps integer steps exact at each tenth.
            anim = ValueAnimator.ofInt(0, 10);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(150);
            anim.addUpdateListener(valueAnimator -> {
                int value = (Integer)anim.getAnimatedValue();
                selectedWidth = oldWidth+value*(newWidth-oldWidth)/10;
                invalidate();
            });
        }
        /**
         * Only the two-argument constructor sets tinyDB, landscape and the animator, which onDraw
         * and onTouchEvent both use.
         */
        public PackStoreTabs(Context context) {
            super(context);
        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both branches split mwidth evenly across the visible tabs; for example 1000 px and 4
            // tabs gives 250 px per tab. numOfTabs must already be set, which is why onResume
            // assigns it before requesting layout.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if(landscape) {
                widthOfTabs = mwidth / numOfTabs;
            }
            else{
                widthOfTabs = mwidth / numOfTabs;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            //Background color
            paint.setColor(black);
            // Layer order matters: black background, then the gray block behind the selected tab,
            // then the pink underline in the bottom fourteenth of the height (from 13/14 down to
            // mheight) starting at the animated selectedWidth.
            canvas.drawRect(0,0,widthOfTabs*numOfTabs,mheight,paint);
            //SelectedTab buffer
            paint.setColor(gray2);
            canvas.drawRect(widthOfTabs*tabOn,0,widthOfTabs*(tabOn+1),mheight,paint);
            paint.setColor(pink2);
            canvas.drawRect(selectedWidth,mheight*13/14,selectedWidth+widthOfTabs,mheight,paint);

            // Only four-tab mode draws the My Packs label and its count badge. The badge is a
            // circle of radius mheight*3/21 (a seventh of the height), inset mheight/30 from the
            // top-right corner of the first tab.
            if(numOfTabs == 4){
                if(tabOn==0){
                    paint.setColor(yellow);
                }else{
                    paint.setColor(white);
                }
                ListsAndArrays.setFontSize(paint, tabs[0], mheight/2,widthOfTabs*20/30);
                // Centers the label horizontally in its tab; adding a third of the text size to
                // mheight/2 puts the baseline so the text looks vertically centered.
                canvas.drawText(tabs[0],widthOfTabs/2 - paint.measureText(tabs[0])/2,mheight/2+paint.getTextSize()/3,paint);
                paint.setColor(pink2);
                canvas.drawCircle(widthOfTabs -mheight*3/21 - mheight/30,mheight/30+mheight*3/21,mheight*3/21,paint);
                paint.setTextSize(mheight*3/21*19/10);
                paint.setColor(white);
                // The count is read from TinyDB on every draw, so the badge follows packs added or
                // removed elsewhere. Above 30 it shows "30+", so 31 packs appear as "30+" and 30
                // appears as "30".
                String num = String.valueOf(tinyDB.getPacks().size());
                numOfPacks = tinyDB.getPacks().size();
                if(numOfPacks>30){
                    num = "30+";
                }
                canvas.drawText(num,widthOfTabs -mheight*3/21 - mheight/30-paint.measureText(num)/2,mheight*3/21+mheight/30+paint.getTextSize()/3,paint);
            }
            // Draws labels 1..3 (Special, Promo, SBC). In four-tab mode label i sits in slot i; in
            // three-tab mode it shifts left to slot i-1, and the yellow highlight compares tabOn
            // with that same slot.
            for(int i=1; i< 4; i++){
                if(numOfTabs==4) {
                    if (tabOn == i) {
                        paint.setColor(yellow);
                    } else {
                        paint.setColor(white);
                    }
                }else{
                    if (tabOn == i-1) {
                        paint.setColor(yellow);
                    } else {
                        paint.setColor(white);
                    }
                }
                // Text size comes from ListsAndArrays.setFontSize with half the bar height and two
                // thirds of the tab width as its limits.
                ListsAndArrays.setFontSize(paint, tabs[i], mheight/2,widthOfTabs*2/3);
                canvas.drawText(tabs[i],(numOfTabs==4? i : i-1)*widthOfTabs + widthOfTabs/2 - paint.measureText(tabs[i])/2,mheight/2+paint.getTextSize()/3,paint);
            }
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int)event.getX();
            // DOWN and MOVE are handled alike, so sliding a finger along the strip switches tabs
            // as it crosses them. The bounds are strict, so an x exactly on a tab edge selects
            // nothing for that event.
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                for(int i = 0; i<numOfTabs; i++) {
                    if (x > i * widthOfTabs && x < (i + 1) * widthOfTabs) {
                        if (tabOn != i) {
                            // Cancelling first and starting from the current selectedWidth keeps
                            // the underline moving smoothly when a new tab is hit mid-animation.
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = i * widthOfTabs;
                            tabOn = i;
                            anim.start();
                            // Turns the visible index into a runnable index: with 3 tabs, visible
                            // tab 0 runs runnables[1] (Special).
                            if (numOfTabs > 3) {
                                handler.post(runnables[i]);
                            } else {
                                handler.post(runnables[i + 1]);
                            }
                        }
                        // Returning true even when the tab is already selected keeps this view
                        // receiving the rest of the gesture.
                        return true;
                    }
                }
            }
            if(event.getAction()==MotionEvent.ACTION_MOVE) {
                for(int i = 0; i<numOfTabs; i++) {
                    if (x > i * widthOfTabs && x < (i + 1) * widthOfTabs) {
                        if (tabOn != i) {
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = i * widthOfTabs;
                            tabOn = i;
                            anim.start();
                            if (numOfTabs > 3) {
                                handler.post(runnables[i]);
                            } else {
                                handler.post(runnables[i + 1]);
                            }
                        }
                        return true;
                    }
                }
            }
            return true;
        }
    }
    /**
     * One pack row. type 0 shows coin and point buy buttons (open1, open2), type 1 an OPEN button
     * and type 2 a GO TO SBC button (both open3). The down flags drive the pressed colour, and
     * available, set by the countdown runnable, blocks all presses while false.
     */
    public static class PackView extends BasicView {

        TinyDB tinyDB; boolean landscape;
        RectF open1,open2,open3; Pack pack; Drawable coin,point; int type = 0; int padding = 0;
        boolean down1, down2,down3; String packKey; ArrayList<Integer> ids; boolean available = true; String availableText = "";

        /**
         * This constructor leaves tinyDB, pack and the icons unset; the activity builds rows with
         * the Context and Pack constructor.
         */
        public PackView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        public PackView(Context context, Pack pack) {
            super(context);
            tinyDB = new TinyDB(context);
            landscape = tinyDB.getMenuLandscape();
            this.pack = pack;
            // The coin and point icons are loaded once here and only re-bounded and re-alpha'd on
            // each draw.
            point = ContextCompat.getDrawable(mcontext,R.drawable.futpoints_small);
            coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);

        }

        /**
         * Recomputes availability once per second and redraws. Timed packs use a daily hour
         * window; keys containing "DAILY" use the stored daily counter.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(pack.times!=null) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int seconds = calendar.get(Calendar.SECOND);
                    // times holds whole hours [start, end] within a day. For {20,24} the window is
                    // 72000..86400 s. At 21:30:00 (77400 s) the pack is available, and 86400-77400
                    // = 9000 s shows "AVAILABLE FOR: 02:30:00".
                    int secondsEnd = pack.times[1] * 60 * 60;
                    int secondsStart = pack.times[0] * 60 * 60;
                    int secondsCurrent = (3600 * hour) + (60 * minute) + seconds;
                    if (secondsCurrent >= secondsStart && secondsCurrent <= secondsEnd) {
                        available = true;
                    } else {
                        available = false;
                    }
                    int difference = 0;
                    // Before the window the wait is start-now, so 10:00 with start 20:00 gives
                    // 36000 s (10:00:00). After the window it is a day minus the time since start,
                    // which is the wait until tomorrow's start: for window {8,12} at 14:00,
                    // 86400-(50400-28800) = 64800 s, 18 hours.
                    if (secondsCurrent < secondsStart) {
                        difference = secondsStart - secondsCurrent;
                    }else if(secondsCurrent > secondsEnd){
                        difference = 60*60*24 - (secondsCurrent-secondsStart);
                    }else{
                        difference = secondsEnd - secondsCurrent;
                    }
                    // Splits seconds into hours, minutes and seconds; each is padded to two
                    // digits, so 3725 s becomes "01:02:05".
                    int h = difference/3600;
                    difference -= h*3600;
                    int m = difference/60;
                    int s = difference -m*60;
                    String hours = String.valueOf(h);
                    if(hours.length()==1){
                        hours = "0"+hours;
                    }
                    String mins = String.valueOf(m);
                    if(mins.length()==1){
                        mins = "0"+mins;
                    }
                    String secs = String.valueOf(s);
                    if(secs.length()==1){
                        secs = "0"+secs;
                    }
                    if (secondsCurrent >= secondsStart && secondsCurrent <= secondsEnd) {
                        available = true;
                        availableText =  "AVAILABLE FOR: "+hours+":"+mins+":"+secs;
                    } else {
                        available = false;
                        availableText =  "AVAILABLE IN: "+hours+":"+mins+":"+secs;
                    }
                    invalidate();
                    postDelayed(this,1000);
                }else if(packKey.contains("DAILY")){
                    // Does the same 24-hour check as onCreate, so a row left on screen across the
                    // reset boundary becomes available without reopening the activity.
                    long resetTime = tinyDB.getDailyPackResetTime();
                    long currentTime = System.currentTimeMillis();
                    long resetPlus24 = resetTime+(24*60*60*1000);
                    if(currentTime>resetPlus24){
                        tinyDB.resetDailyPacks(1);
                    }
                    // A daily pack is available while the stored count is above zero; openPack
                    // lowers it through useDailyPack.
                    available = tinyDB.getDailyPacks()>0;
                    invalidate();
                    postDelayed(this,1000);
                    if(!available){
                        // The cast applies to the millisecond gap before dividing by 1000. The gap
                        // is at most one day (86,400,000 ms), which fits an int. Reset at 09:00
                        // and now 20:00 gives 13 h, "RESETS IN: 13:00:00". When the pack is
                        // available availableText is left as it was.
                        int difference = (int)(resetPlus24- currentTime)/1000;
                        int h = difference/3600;
                        difference -= h*3600;
                        int m = difference/60;
                        int s = difference -m*60;
                        String hours = String.valueOf(h);
                        if(hours.length()==1){
                            hours = "0"+hours;
                        }
                        String mins = String.valueOf(m);
                        if(mins.length()==1){
                            mins = "0"+mins;
                        }
                        String secs = String.valueOf(s);
                        if(secs.length()==1){
                            secs = "0"+secs;
                        }
                        availableText = "RESETS IN: "+hours+":"+mins+":"+secs;
                    }
                }
            }
        };

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            // Draws the rounded gray card first, then the background image and pack art on top;
            // the landscape and portrait branches below differ only in some text sizes and
            // offsets.
            canvas.drawRoundRect(0,0,mwidth,mheight,5*dp,5*dp,paint);
            drawBackgroundImage(ContextCompat.getDrawable(mcontext,R.drawable.background_black3),canvas);

            Drawable packImage = ContextCompat.getDrawable(mcontext,pack.drawable_2);
            if(landscape){
                paint.setTextSize(mheight/9);
                paint.setColor(blue0);
                paint.setShadowLayer(mwidth/100,0,0,paint.getColor());
                canvas.drawText(pack.name,mwidth/30,mheight/7,paint);
                paint.clearShadowLayer();

                // Keeps the art's aspect ratio. The width runs from mwidth/30 to 9/30 of mwidth
                // (8/30 total), and the half-height is intrinsicH/intrinsicW times half that
                // width, centered on 19/40 of the height. With mwidth 600 and a 200x300 image this
                // gives 160 px wide and 240 px tall.
                packImage.setBounds(mwidth/30,mheight*19/40 - packImage.getIntrinsicHeight()*8*mwidth/(packImage.getIntrinsicWidth()*60),mwidth*9/30,mheight*19/40 + packImage.getIntrinsicHeight()*8*mwidth/(packImage.getIntrinsicWidth()*60));
                packImage.draw(canvas);

                Drawable shield = ContextCompat.getDrawable(mcontext,R.drawable.shield_white);
                // The shield is a square of half-size mwidth/25 centered at 40% width and 11/40
                // height, above the "GOLD" caption at the same x.
                shield.setBounds(mwidth*20/50 - mwidth/25,mheight*11/40 - mwidth/25,mwidth*20/50 + mwidth/25,mheight*11/40 + mwidth/25);
                shield.draw(canvas);

                paint.setColor(white);
                paint.setTextSize(mwidth/23);
                canvas.drawText("GOLD",mwidth*20/50 - paint.measureText("GOLD")/2,mheight*8/20,paint);
                canvas.drawText(pack.special,mwidth*38/50 - paint.measureText(pack.special)/2,mheight*8/20,paint);

                paint.setTextSize(mwidth/12);
                // The rare count is drawn large at 38/50 width over the special label. The middle
                // column shows "1 PICK" for packs whose display name contains "PICK", and
                // otherwise the total item count.
                canvas.drawText(String.valueOf(pack.rares),mwidth*38/50 - paint.measureText(String.valueOf(pack.rares))/2,mheight*11/40+paint.getTextSize()/3,paint);
                if(pack.name.contains("PICK")){
                    canvas.drawText("1",mwidth*29/50 - paint.measureText("1")/2,mheight*11/40+paint.getTextSize()/3,paint);
                    paint.setTextSize(mwidth/23);
                    canvas.drawText("PICK",mwidth*29/50 - paint.measureText("PICK")/2,mheight*8/20,paint);
                }else{
                    canvas.drawText(String.valueOf(pack.size),mwidth*29/50 - paint.measureText(String.valueOf(pack.size))/2,mheight*11/40+paint.getTextSize()/3,paint);
                    paint.setTextSize(mwidth/23);
                    canvas.drawText(mcontext.getString(R.string.items),mwidth*29/50 - paint.measureText(mcontext.getString(R.string.items))/2,mheight*8/20,paint);
                }
                paint.setColor(white);
                paint.setTextSize(mwidth/23);
                // x is measured at the caption size and only then is the size raised, so the
                // flavour text lines up with the left edge of the "GOLD" caption rather than a
                // width measured at the larger size.
                float x = mwidth*20/50 - paint.measureText("GOLD")/2;

                paint.setTextSize(mwidth/18);
                //Upper text
                ArrayList<String> lines = ListsAndArrays.brokenUpString(paint,pack.flavourText1,(int)(mwidth*29/30-x),null);
                int y = mheight*10/20;
                for(int i =0; i< lines.size(); i++){
                    canvas.drawText(lines.get(i),x,y,paint);
                    y += mheight/10;
                }
                // The second flavour text is skipped when it is empty; flavourText3 is not drawn
                // in either branch.
                if(!pack.flavourText2.equals("")) {
                    ArrayList<String> lines1 = ListsAndArrays.brokenUpString(paint, pack.flavourText2, (int) (mwidth * 29 / 30 - x), null);
                    for (int i = 0; i < lines1.size(); i++) {
                        canvas.drawText(lines1.get(i), x, y, paint);
                        y += mheight / 10;
                    }
                }
                if(type==1){
                    //Open
                    paint.setColor(down3? blue0: white);
                    // setColor also sets alpha, so the alpha is reapplied after each colour
                    // change. Unavailable packs draw at 180 of 255, slightly faded.
                    paint.setAlpha(available? 255 : 180);
                    canvas.drawRoundRect(open3,2*dp,2*dp,paint);
                    paint.setColor(gray2);
                    paint.setAlpha(available? 255 : 180);
                    paint.setTextSize(open3.height()*2/3);
                    canvas.drawText("OPEN",open3.centerX()-paint.measureText("OPEN")/2,open3.centerY()+paint.getTextSize()/3,paint);
                }else if(type==2){
                    //Go to SBC
                    paint.setColor(down3? blue0: white);
                    canvas.drawRoundRect(open3,2*dp,2*dp,paint);
                    paint.setColor(gray2);
                    paint.setTextSize(open3.height()*2/3);
                    // The label's baseline uses open2's centerY, which equals open3's because
                    // onMeasure gives both the same top and bottom.
                    canvas.drawText("GO TO SBC",open3.centerX()-paint.measureText("GO TO SBC")/2,open2.centerY()+paint.getTextSize()/3,paint);
                }else if(type ==0){
                    //Coins button
                    paint.setColor(down1? blue0: white);
                    paint.setAlpha(available? 255 : 180);
                    canvas.drawRoundRect(open1,2*dp,2*dp,paint);
                    //Points button
                    paint.setColor(down2? blue0: white);
                    paint.setAlpha(available? 255 : 180);
                    canvas.drawRoundRect(open2,2*dp,2*dp,paint);

                    //Text
                    paint.setColor(gray2);
                    paint.setAlpha(available? 255 : 180);
                    paint.setTextSize(open1.height()*2/3);
                    // Price strings are left-aligned mwidth/30 inside each button. The coin and
                    // point icons are squares two thirds of the button height, ending mwidth/20
                    // before the button's right edge.
                    canvas.drawText(pack.coinsString,open1.left + mwidth/30,open1.centerY()+paint.getTextSize()/3,paint);
                    paint.setTextSize(open2.height()*2/3);
                    canvas.drawText(pack.pointsString,open2.left + mwidth/30,open2.centerY()+paint.getTextSize()/3,paint);

                    //Imagery
                    coin.setBounds((int)(open1.right - mwidth/20 - open1.height()*2/3),(int)(open1.centerY() -open1.height()/3),(int)open1.right - mwidth/20,(int)(open1.centerY() +open1.height()/3));
                    coin.setAlpha(available? 255 : 180);
                    coin.draw(canvas);
                    point.setBounds((int)(open2.right - mwidth/20 - open2.height()*2/3),(int)(open2.centerY() -open2.height()/3),(int)open2.right - mwidth/20,(int)(open2.centerY() +open2.height()/3));
                    point.setAlpha(available? 255 : 180);
                    point.draw(canvas);
                }
                //Time available
                if(pack.times!=null || packKey.contains("DAILY")){
                    paint.setColor(yellow);
                    int size = mheight/16; if(!landscape){size = mheight/13;}
                    paint.setTextSize(size);
                    canvas.drawText(availableText,mwidth*29/30 - paint.measureText(availableText),mheight/7-mheight/27+paint.getTextSize()/3,paint);
                }
            }else{
                // Portrait uses a larger name size (mheight/8) but keeps the same layout fractions
                // as the landscape branch.
                paint.setTextSize(mheight/8);
                paint.setColor(blue0);
                paint.setShadowLayer(mwidth/100,0,0,paint.getColor());
                canvas.drawText(pack.name,mwidth/30,mheight/7,paint);
                paint.clearShadowLayer();

                packImage.setBounds(mwidth/30,mheight*19/40 - packImage.getIntrinsicHeight()*8*mwidth/(packImage.getIntrinsicWidth()*60),mwidth*9/30,mheight*19/40 + packImage.getIntrinsicHeight()*8*mwidth/(packImage.getIntrinsicWidth()*60));
                packImage.draw(canvas);

                Drawable shield = ContextCompat.getDrawable(mcontext,R.drawable.shield_white);
                shield.setBounds(mwidth*20/50 - mwidth/25,mheight*11/40 - mwidth/25,mwidth*20/50 + mwidth/25,mheight*11/40 + mwidth/25);
                shield.draw(canvas);

                paint.setColor(white);
                paint.setTextSize(mwidth/23);
                canvas.drawText("GOLD",mwidth*20/50 - paint.measureText("GOLD")/2,mheight*8/20,paint);
                canvas.drawText(pack.special,mwidth*38/50 - paint.measureText(pack.special)/2,mheight*8/20,paint);

                paint.setTextSize(mwidth/12);
                canvas.drawText(String.valueOf(pack.rares),mwidth*38/50 - paint.measureText(String.valueOf(pack.rares))/2,mheight*11/40+paint.getTextSize()/3,paint);
                if(pack.name.contains("PICK")){
                    canvas.drawText("1",mwidth*29/50 - paint.measureText("1")/2,mheight*11/40+paint.getTextSize()/3,paint);
                    paint.setTextSize(mwidth/23);
                    canvas.drawText("PICK",mwidth*29/50 - paint.measureText("PICK")/2,mheight*8/20,paint);
                }else{
                    canvas.drawText(String.valueOf(pack.size),mwidth*29/50 - paint.measureText(String.valueOf(pack.size))/2,mheight*11/40+paint.getTextSize()/3,paint);
                    paint.setTextSize(mwidth/23);
                    canvas.drawText(mcontext.getString(R.string.items),mwidth*29/50 - paint.measureText(mcontext.getString(R.string.items))/2,mheight*8/20,paint);
                }
                paint.setColor(white);
                paint.setTextSize(mwidth/23);
                float x = mwidth*20/50 - paint.measureText("GOLD")/2;
                paint.setTextSize(mwidth/18);
                //Upper text
                ArrayList<String> lines = ListsAndArrays.brokenUpString(paint,pack.flavourText1,(int)(mwidth*29/30-x),null);
                int y = mheight*10/20;
                for(int i =0; i< lines.size(); i++){
                    canvas.drawText(lines.get(i),x,y,paint);
                    y += mheight/10;
                }
                if(!pack.flavourText2.equals("")) {
                    ArrayList<String> lines1 = ListsAndArrays.brokenUpString(paint, pack.flavourText2, (int) (mwidth * 29 / 30 - x), null);
                    for (int i = 0; i < lines1.size(); i++) {
                        canvas.drawText(lines1.get(i), x, y, paint);
                        y += mheight / 10;
                    }
                }
                if(type==1){
                    //Open
                    paint.setColor(down3? blue0: white);
                    paint.setAlpha(available? 255 : 180);
                    canvas.drawRoundRect(open3,2*dp,2*dp,paint);
                    paint.setColor(gray2);
                    paint.setAlpha(available? 255 : 180);
                    paint.setTextSize(open3.height()*2/3);
                    canvas.drawText("OPEN",open3.centerX()-paint.measureText("OPEN")/2,open3.centerY()+paint.getTextSize()/3,paint);
                }else if(type ==2){
                    //Go to SBC
                    paint.setColor(down3? blue0: white);
                    canvas.drawRoundRect(open3,2*dp,2*dp,paint);
                    paint.setColor(gray2);
                    paint.setTextSize(open3.height()*2/3);
                    canvas.drawText("GO TO SBC",open3.centerX()-paint.measureText("GO TO SBC")/2,open2.centerY()+paint.getTextSize()/3,paint);
                }else if(type ==0){
                    //Coins button
                    paint.setColor(down1? blue0: white);
                    paint.setAlpha(available? 255 : 180);
                    canvas.drawRoundRect(open1,2*dp,2*dp,paint);
                    //Points button
                    paint.setColor(down2? blue0: white);
                    paint.setAlpha(available? 255 : 180);
                    canvas.drawRoundRect(open2,2*dp,2*dp,paint);

                    //Text
                    paint.setColor(gray2);
                    paint.setAlpha(available? 255 : 180);
                    paint.setTextSize(open1.height()*2/3);
                    canvas.drawText(pack.coinsString,open1.left + mwidth/30,open1.centerY()+paint.getTextSize()/3,paint);
                    paint.setTextSize(open2.height()*2/3);
                    canvas.drawText(pack.pointsString,open2.left + mwidth/30,open2.centerY()+paint.getTextSize()/3,paint);

                    //Imagery
                    coin.setBounds((int)(open1.right - mwidth/20 - open1.height()*2/3),(int)(open1.centerY() -open1.height()/3),(int)open1.right - mwidth/20,(int)(open1.centerY() +open1.height()/3));
                    coin.setAlpha(available? 255 : 180);
                    coin.draw(canvas);
                    point.setBounds((int)(open2.right - mwidth/20 - open2.height()*2/3),(int)(open2.centerY() -open2.height()/3),(int)open2.right - mwidth/20,(int)(open2.centerY() +open2.height()/3));
                    point.setAlpha(available? 255 : 180);
                    point.draw(canvas);
                }
                //Time available
                if(pack.times!=null || packKey.contains("DAILY")){
                    System.out.println("FIND ME DAILY");
                    paint.setColor(yellow);
                    paint.setTextSize(mheight/13);
                    // Portrait draws the countdown at mheight/13 and raises it by mheight/24
                    // rather than mheight/27.
                    canvas.drawText(availableText,mwidth*29/30 - paint.measureText(availableText),mheight/7-mheight/24+paint.getTextSize()/3,paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if(event.getAction()== MotionEvent.ACTION_DOWN){
                // While unavailable every event is consumed without setting any pressed flag, so
                // no purchase or open can start.
                if(!available){
                    return true;
                }
                // Owned and SBC rows only track open3; returning true whether or not it was hit
                // keeps the later MOVE and UP events coming to this row.
                if(type==1 || type==2) {
                    if (open3.contains(x, y)) {
                        down3 = true;
                        invalidate();
                    }
                    return true;
                }
                if(type==0) {
                    if (open1.contains(x, y)) {
                        down1 = true;
                        invalidate();
                        return true;
                    }
                    if (open2.contains(x, y)) {
                        down2 = true;
                        invalidate();
                        return true;
                    }
                }
                return true;
            }

            if(event.getAction()== MotionEvent.ACTION_UP){
                if(!available){
                    return true;
                }
                // A purchase fires only on release of a button pressed earlier; MOVE clears the
                // flags when the finger leaves every button, so dragging off a button cancels it.
                if(type ==0) {
                    if (down1) {
                        down1 = false;
                        invalidate();
                        // The coin price is deducted before openPack runs. If the checks fail, a
                        // toast is shown and the activity's store popup opens.
                        if (open1.contains(x, y) && tinyDB.getCoins() >= pack.coins) {
                            tinyDB.removeCoins(pack.coins);
                            openPack();
                            return true;
                        }else{
                            Toast.makeText(getContext(),"Not Enough Coins!",Toast.LENGTH_SHORT).show();
                            ((PackStoreActivity)getContext()).showFullStore();
                        }
                    }
                    if (down2) {
                        down2 = false;
                        invalidate();
                        // Same flow for NT points, using pack.points and removePoints.
                        if (open2.contains(x, y) && tinyDB.getPoints() >= pack.points) {
                            tinyDB.removePoints(pack.points);
                            openPack();
                            return true;
                        }else{
                            Toast.makeText(getContext(),"Not Enough NT Points!",Toast.LENGTH_SHORT).show();
                            ((PackStoreActivity)getContext()).showFullStore();
                        }
                    }
                }
                if(type == 1 || type==2){
                    if(down3){
                        down3 = false;
                        invalidate();
                        if(open3.contains(x,y)){
                            if(type==1){
                                // openPack launches the next screen before the owned key is
                                // removed from TinyDB; My Packs rebuilds from storage when
                                // onResume posts its runnable again.
                                openPack();
                                tinyDB.removePack(packKey);
                            }
                            if(type==2){
                                // A group with several SBC ids opens the SBC list screen with all
                                // of them; otherwise the single id opens the squad screen
                                // directly.
                                if(ids.size()>1){
                                    Intent intent = new Intent(mcontext,SbcMenuTwoActivity.class);
                                    intent.putExtra("ids",ids);
                                    mcontext.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(mcontext,SbcSquadActivity.class);
                                    intent.putExtra("id",ids.get(0));
                                    mcontext.startActivity(intent);
                                }
                            }
                        }
                    }
                }
                return true;
            }

            if(event.getAction()== MotionEvent.ACTION_MOVE){
                if(!available){
                    return true;
                }
                if(type ==0) {
                    // Sliding onto a button presses it; sliding off every button falls through to
                    // clearing all three flags below.
                    if (open1.contains(x, y)) {
                        if (!down1) {
                            down1 = true;
                            invalidate();
                        }
                        return true;
                    }
                    if (open2.contains(x, y)) {
                        if (!down2) {
                            down2 = true;
                            invalidate();
                        }
                        return true;
                    }
                }
                if(type == 1 || type==2){
                    if (open3.contains(x, y)) {
                        if (!down3) {
                            down3 = true;
                            invalidate();
                        }
                        return true;
                    }
                }
                if(down1){
                    down1 = false;
                    invalidate();
                }
                if(down2){
                    down2 = false;
                    invalidate();
                }
                if(down3){
                    down3 = false;
                    invalidate();
                }
                return true;
            }

            // A cancelled gesture clears every pressed state so no button stays highlighted.
            if(event.getAction()== MotionEvent.ACTION_CANCEL){
                if(down1){
                    down1 = false;
                    invalidate();
                }
                if(down2){
                    down2 = false;
                    invalidate();
                }
                if(down3){
                    down3 = false;
                    invalidate();
                }
            }
            return true;
        }
        /**
         * Lowers the daily counter for "DAILY" keys, draws the cards with setPack and hands their
         * ids plus the pack key to the next activity. Pick packs keep draw order; other packs are
         * sorted with playerComparator before the animation screen.
         */
        public void openPack(){
            if(packKey.contains("DAILY")){
                tinyDB.useDailyPack();
            }
            ArrayList<PlayerEntity> cards = setPack(pack);
            if(pack.name.contains("PICK")) {
                Intent intent = new Intent(mcontext, PlayerPickActivity.class);
                ArrayList<Integer> ids = new ArrayList<>();
                for (PlayerEntity player : cards) {
                    ids.add(player.id);
                }
                intent.putExtra("ids", ids);
                intent.putExtra("packName", packKey);
                mcontext.startActivity(intent);
            }else{
                Intent intent = new Intent(mcontext, PackAnimationActivity.class);
                Collections.sort(cards,PlayerEntity.playerComparator);
                ArrayList<Integer> ids = new ArrayList<>();
                for (PlayerEntity player : cards) {
                    ids.add(player.id);
                }
                intent.putExtra("ids", ids);
                intent.putExtra("packName", packKey);
                mcontext.startActivity(intent);
            }
        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Landscape rows are sized from the available height: the width is 8/7 of it, and
            // mwidth/30 of extra width is measured as a gap beside the card.
            if(landscape) {
                mheight = MeasureSpec.getSize(heightMeasureSpec);
                mwidth = mheight * 8 / 7;
                padding = mwidth / 30;
                path.reset();
                // Rebuilds the inherited path as a rounded rectangle inset by one dp whenever the
                // size is recomputed.
                path.addRoundRect(dp, dp, mwidth - dp, mheight - dp, 5 * dp, 5 * dp,Path.Direction.CW);
                path.close();

                // All buttons lie between 16/20 and 19/20 of the height. open1 and open2 split the
                // width with a 2/60 gap (from mwidth/30 to 29/60, and from 31/60 to 29/30), and
                // open3 spans both.
                open1 = new RectF(mwidth / 30, mheight * 16 / 20,mwidth*29/60,mheight*19/20);
                open2 = new RectF(mwidth*31/60, mheight * 16 / 20,mwidth*29/30,mheight*19/20);
                open3 = new RectF(mwidth / 30, mheight * 16 / 20,mwidth*29/30,mheight*19/20);
                setMeasuredDimension(mwidth+padding, mheight);
            }else {
                // Portrait rows take the full width and a height of 7/10 of it, plus mwidth/40
                // below as spacing: 1000 px wide gives a 700 px card measured as 1000x725.
                mwidth = MeasureSpec.getSize(widthMeasureSpec);
                padding = mwidth / 40;
                mheight = mwidth * 7 / 10;
                path.reset();
                path.addRoundRect(dp, dp, mwidth - dp, mheight - dp, 5 * dp, 5 * dp,Path.Direction.CW);
                path.close();

                open1 = new RectF(mwidth / 30, mheight * 16 / 20,mwidth*29/60,mheight*19/20);
                open2 = new RectF(mwidth*31/60, mheight * 16 / 20,mwidth*29/30,mheight*19/20);
                open3 = new RectF(mwidth / 30, mheight * 16 / 20,mwidth*29/30,mheight*19/20);
                setMeasuredDimension(mwidth, mheight+padding);
            }
        }

        /**
         * Builds the card list for a pack. Names containing "NTCHAMPS" draw from a fixed id list;
         * packs without cardsTypes use weighted tiers over the rating range with a rare chance of
         * a special card; packs with cardsTypes use quarter tiers. Outside the NTCHAMPS branch,
         * any slots left after pack.rares are filled with common players. Duplicates are always
         * re-drawn.
         */
        public static ArrayList<PlayerEntity> setPack(Pack pack) {
            Random random = new Random();
            ArrayList<PlayerEntity> randomCards = new ArrayList<>();
            PlayerDatabase db = MyApplication.get23PlayersDb();
            if(pack.name.contains("NTCHAMPS")){
                List<PlayerEntity> champCards = new ArrayList<>();
                // Loads each listed id through findByID, keeping the list's order, which the
                // quarter tiers below index into.
                for(int s : ListsAndArrays.newCardsIds[ListsAndArrays.NTChampsIndex]){
                    champCards.add(db.playerDao().findByID(s));
                }
                for(int i = 0; i< pack.rares; i++) {
                    // chance in 0..999 picks a quarter: below 150 (15%) the last quarter, below
                    // 500 (35%) the third, below 800 (30%) the second, else (20%) the first. With
                    // 20 cards, chance 100 picks an index in 15..19.
                    int chance = random.nextInt(1000);
                    PlayerEntity player;
                    if (chance < 150) {
                        player = champCards.get(random.nextInt(champCards.size() / 4) + (3 * champCards.size() / 4));
                        // Re-draws until the player is not already in randomCards, so the chosen
                        // quarter must hold at least one unused player; nextInt also needs a
                        // quarter size of at least 1, meaning four or more cards.
                        while (randomCards.contains(player)) {
                            player = champCards.get(random.nextInt(champCards.size() / 4) + (3 * champCards.size() / 4));
                        }
                    } else if (chance < 500) {
                        player = champCards.get(random.nextInt(champCards.size() / 4) + (2 * champCards.size() / 4));
                        while (randomCards.contains(player)) {
                            player = champCards.get(random.nextInt(champCards.size() / 4) + (2 * champCards.size() / 4));
                        }
                    } else if (chance < 800) {
                        player = champCards.get(random.nextInt(champCards.size() / 4) + champCards.size() / 4);
                        while (randomCards.contains(player)) {
                            player = champCards.get(random.nextInt(champCards.size() / 4) + champCards.size() / 4);
                        }
                    } else {
                        player = champCards.get(random.nextInt(champCards.size() / 4));
                        while (randomCards.contains(player)) {
                            player = champCards.get(random.nextInt(champCards.size() / 4));
                        }
                    }
                    randomCards.add(player);
                }
            }else {
                if (pack.cardsTypes == null) {
                    // players covers the pack's rating range and special holds icon-type cards
                    // rated 75 to 99; players is sorted with the reverse comparator so the
                    // percentage slices below index a fixed order.
                    List<PlayerEntity> players = db.playerDao().packPlayerRare(pack.minimumRating, pack.maximumRating);
                    List<PlayerEntity> special = db.playerDao().packPlayerSpecific(75,99,new String[]{"fut23 gold icon", "fut23 gold world cup icon", "fut23 gold toty icon"});
                    Collections.sort(players, PlayerEntity.playerComparatorReverse);
                    int size = players.size();
                    for (int i = 0; i < pack.rares; i++) {
                        // nextInt(350)==0 gives a 1 in 350 chance for each rare slot to be a
                        // special card, re-drawn while it duplicates one already chosen.
                        if(random.nextInt(350)==0)
                        {
                            PlayerEntity pl = special.get(random.nextInt(special.size()));
                            while (randomCards.contains(pl)) {
                                pl = special.get(random.nextInt(special.size()));
                            }
                            randomCards.add(pl);
                        }
                        else{
                            // Slices of the sorted list by chance: below 833 (83.3%) indices
                            // 0..45%, below 952 (11.9%) 45..65%, below 989 (3.7%) 65..93%, else
                            // (1.1%) 93..100%. With 200 players these are 0..89, 90..129, 130..185
                            // and 186..199.
                            int chance = random.nextInt(1000);
                            PlayerEntity player;
                            // Three in four picks must be non-inform cards; the rule is dropped after 100 failed tries
                            boolean forceNif = random.nextInt(4)!=0;
                            if (chance < 833) {
                                int loops = 0;
                                player = players.get(random.nextInt(size*45/100));
                                // Each candidate is rejected if it duplicates a chosen card, if
                                // forceNif holds and its type is not "fut23 gold nif", or if
                                // sbcCard flags its type.
                                while (randomCards.contains(player) || !(forceNif? player.cardType.equals("fut23 gold nif") : true) || sbcCard(player)) {
                                    player = players.get(random.nextInt(size*45/100));
                                    loops++;
                                    // Once loops passes 100 only duplicates and forbidden types
                                    // still cause re-draws, which lets the loop finish when the
                                    // slice has too few matching cards.
                                    if(loops > 100){
                                        forceNif =false;
                                    }
                                }
                            } else if (chance < 952) {
                                int loops = 0;
                                player = players.get(random.nextInt(size*20/100)+(size*45/100));
                                while (randomCards.contains(player) || !(forceNif? player.cardType.equals("fut23 gold nif") : true) || sbcCard(player)) {
                                    player = players.get(random.nextInt(size*20/100)+(size*45/100));
                                    loops++;
                                    if(loops > 100){
                                        forceNif =false;
                                    }
                                }
                            } else if (chance < 989) {
                                int loops = 0;
                                player = players.get(random.nextInt(size*28/100)+ (size*65/100));
                                while (randomCards.contains(player) || !(forceNif? player.cardType.equals("fut23 gold nif") : true) || sbcCard(player)) {
                                    player = players.get(random.nextInt(size*28/100)+(size*65/100));
                                    loops++;
                                    if(loops > 100){
                                        forceNif =false;
                                    }
                                }
                            } else {
                                // The top slice has no card-type rule: only duplicates and
                                // forbidden types are re-drawn. Its range runs from size*93/100 to
                                // the end of the list.
                                player = players.get(random.nextInt(size - size*93/100)+(size*93/100));
                                while (randomCards.contains(player) || sbcCard(player)) {
                                    player = players.get(random.nextInt(size - size*93/100)+(size*93/100));
                                }
                            }

                            randomCards.add(player);

                        }

                    }

                } else {
                    // Packs with cardsTypes draw only those types in the rating range, sorted with
                    // the forward comparator, using the same 15/35/30/20 quarter weights as the
                    // NTCHAMPS branch.
                    List<PlayerEntity> players = db.playerDao().packPlayerSpecific(pack.minimumRating, pack.maximumRating, pack.cardsTypes);
                    Collections.sort(players, PlayerEntity.playerComparator);
                    for (int i = 0; i < pack.rares; i++) {
                        int chance = random.nextInt(1000);
                        PlayerEntity player;
                        if (chance < 150) {
                            player = players.get(random.nextInt(players.size() / 4) + (3 * players.size() / 4));
                            while (randomCards.contains(player)) {
                                player = players.get(random.nextInt(players.size() / 4) + (3 * players.size() / 4));
                            }
                        } else if (chance < 500) {
                            player = players.get(random.nextInt(players.size() / 4) + (2 * players.size() / 4));
                            while (randomCards.contains(player)) {
                                player = players.get(random.nextInt(players.size() / 4) + (2 * players.size() / 4));
                            }
                        } else if (chance < 800) {
                            player = players.get(random.nextInt(players.size() / 4) + (1* players.size() / 4));
                            while (randomCards.contains(player)) {
                                player = players.get(random.nextInt(players.size() / 4) + (1* players.size() / 4));
                            }
                        } else {
                            player = players.get(random.nextInt(players.size() / 4));
                            while (randomCards.contains(player)) {
                                player = players.get(random.nextInt(players.size() / 4));
                            }
                        }
                        randomCards.add(player);

                    }
                }
                // Fills the remaining size-rares slots from the common pool without duplicates:
                // GOLD PACK (6 items, 1 rare) adds 5 commons, DAILY FREE PACK (5, 3) adds 2 and
                // COMMON PACK (3, 0) draws only commons.
                if (pack.rares < pack.size) {
                    List<PlayerEntity> commonPlayers = db.playerDao().packPlayerCommon();
                    for (int i = pack.rares; i < pack.size; i++) {
                        PlayerEntity player = commonPlayers.get(random.nextInt(commonPlayers.size()));
                        while (randomCards.contains(player)) {
                            player = commonPlayers.get(random.nextInt(commonPlayers.size()));
                        }
                        randomCards.add(player);
                    }
                }
            }
            return randomCards;
        }
        /**
         * True when the card's type appears in ListsAndArrays.forbiddenCardTypes; only the
         * weighted tiers for packs without cardsTypes use it to skip cards.
         */
        public static boolean sbcCard(PlayerEntity player) {
            return ListsAndArrays.forbiddenCardTypes.contains(player.cardType);
        }
    }

    /**
     * Shows the follow prompt. Both exit views only hide it, so it can be offered again on later
     * opens. The follow button adds a RARE PLAYERS PACK to owned packs and stores the "instagram"
     * key, which both random checks test, before opening the page.
     */
    public void instagramFollow(){
        Typeface font = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "fonts/font19.otf");
        View instagramView = findViewById(R.id.insta_layout);
        TextView tv1 = findViewById(R.id.insta_description);
        tv1.setTypeface(font);
        Button but = findViewById(R.id.follow_button);
        but.setTypeface(font);
        // Starting the fade before setting INVISIBLE lets the animation play while the view is
        // hidden.
        findViewById(R.id.exit_11).setOnClickListener(view -> {
            instagramView.startAnimation(fadeout);
            instagramView.setVisibility(View.INVISIBLE);
        });
        findViewById(R.id.exit_22).setOnClickListener(view -> {
            instagramView.startAnimation(fadeout);
            instagramView.setVisibility(View.INVISIBLE);
        });
        but.setOnClickListener((view)-> {
                Uri uri = Uri.parse("https://www.instagram.com/sampleappstudio/");
                // The reward pack and the flag are written before the external view intent starts,
                // so they are kept even if the user never returns from the page.
                tinyDB.putPack("RARE PLAYERS PACK");
                tinyDB.putBoolean("instagram",true);
                instagramView.startAnimation(fadeout);
                instagramView.setVisibility(View.INVISIBLE);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        instagramView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Random random = new Random();
        //Check For Ad Free Time Remaining-------------------
        if(tinyDB.getBoolean("tempAdFree")) {
            tinyDB.checkAdFreeTimeRemaining();
        }
        //Instagram Follow-----------------------------------
        int n = random.nextInt(100);
        if(!tinyDB.preferences.contains("instagram") && n<20){
            instagramFollow();
        }
        //IAP Views------------------------------------------
        if(tinyDB.getBoolean("ads") || tinyDB.getBoolean("tempAdFree")){
            setPremiumStoreWhenAdsOn();
        }else{
            setPremiumStoreWhenAdsOff();
        }
        // With owned packs the strip uses four tabs; switching into that mode resets to My Packs,
        // and staying in it refreshes the current tab, so a pack opened elsewhere shows up on
        // return.
        if(tinyDB.getPacks().size()>0) {
            // On the first resume numOfTabs is still 0, so one of the reset branches always runs
            // and sets the mode.
            if (tabs.numOfTabs != 4) {
                tabs.numOfTabs = 4;
                tabs.selectedWidth = 0;
                tabs.tabOn = 0;
                tabs.handler.post(tabs.runnables[0]);
            } else {
                tabs.handler.post(tabs.runnables[tabs.tabOn]);
            }
        }else {
            // Without owned packs My Packs is hidden. Switching modes resets to Special
            // (runnables[1]), and staying refreshes runnables[tabOn+1]; opening the last owned
            // pack and returning therefore moves the list to Special.
            if(tabs.numOfTabs != 3){
                tabs.tabOn = 0;
                tabs.numOfTabs = 3;
                tabs.selectedWidth = 0;
                tabs.handler.post(tabs.runnables[1]);
            }else {
                tabs.handler.post(tabs.runnables[tabs.tabOn + 1]);
            }
        }
        // The tab width is worked out in onMeasure from numOfTabs.
        tabs.requestLayout();
    }

    /**
     * Catalogue entry for one pack, covering display data, prices and draw rules. cardsTypes set
     * to null selects the generic weighted draw in setPack; minimumRating and maximumRating bound
     * the rating queries; times, when set, is an [startHour, endHour] daily window.
     */
    public static class Pack {
        public String name;
        /**
         * size is the total number of cards and rares is how many of them come from the rare draw;
         * the difference is filled with commons.
         */
        public int size;
        public int rares;
        public String special;
        public int coins;
        /**
         * coins and points are the prices tinyDB is charged; coinsString and pointsString are only
         * the text drawn on the buttons.
         */
        public String coinsString;
        public int points;
        public String pointsString;
        public String flavourText1;
        public String flavourText2;
        public String flavourText3;
        public int colour1;
        public int colour2;
        public String[] cardsTypes;
        public int minimumRating;
        public int maximumRating;
        public int drawable_2;
        public int[] times;

        /**
         * The flavourText argument fills flavourText1, drawable fills drawable_2 and the final
         * array fills times; the second argument is not stored in any field.
         */
        public Pack(String name, int[] time, int size, int rares, int coins,String coinsString, int points,String pointsString, String special, String flavourText, String flavourText2,String flavourText3, int colour1, int colour2, String[] cardTypes, int minimum, int maximum, int drawable, int[] times) {
            this.name = name;
            this.size = size;
            this.rares = rares;
            this.special = special;
            this.coins = coins;
            this.coinsString = coinsString;
            this.points = points;
            this.pointsString = pointsString;
            this.flavourText1 = flavourText;
            this.flavourText2 = flavourText2;
            this.flavourText3 = flavourText3;
            this.colour1 = colour1;
            this.colour2 = colour2;
            this.cardsTypes = cardTypes;
            this.minimumRating = minimum;
            this.maximumRating = maximum;
            this.drawable_2 = drawable;
            this.times = times;
        }

        /**
         * Built once when Pack is first loaded, reading resources through
         * MyApplication.getContext(). Keys are the stable ids stored in TinyDB, named in the tab
         * runnables and used as SBC rewards, while name is the displayed text and may come from a
         * string resource; "PICK" and "NTCHAMPS" are tested against name, not the key.
         */
        public static HashMap<String,Pack> packs = new HashMap<String,Pack>(){
            {
                put("GOLD PACK", new Pack(MyApplication.getContext().getString(R.string.goldpack), null, 6, 1,5000,"5,000",100,"100",MyApplication.getContext().getString(R.string.RARE), MyApplication.getContext().getString(R.string.goldpackdesc),"","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.gold_pack,null));
                put("PREMIUM GOLD PACK", new Pack(MyApplication.getContext().getString(R.string.premgoldpack), null, 6, 2,8500,"8,500",170,"170",MyApplication.getContext().getString(R.string.RARE),MyApplication.getContext().getString(R.string.premgolddesc1),MyApplication.getContext().getString(R.string.premgolddesc2),"", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.gold_pack,null));
                put("JUMBO PREMIUM GOLD PACK", new Pack(MyApplication.getContext().getString(R.string.jumbopremgoldpack), null, 12, 4,17000,"17,000",340,"340",MyApplication.getContext().getString(R.string.RARE),MyApplication.getContext().getString(R.string.jumbopremgolddesc1),MyApplication.getContext().getString(R.string.jumbopremgolddesc2),"", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.gold_pack,null));
                // This key is also granted by the follow button; it is a generic draw of 12 rares
                // with no commons.
                put("RARE PLAYERS PACK", new Pack(MyApplication.getContext().getString(R.string.rareplayerspack), null, 12, 12,50000,"50,000",1000,"1,000",MyApplication.getContext().getString(R.string.RARE),MyApplication.getContext().getString(R.string.rareplayersdesc1),MyApplication.getContext().getString(R.string.rareplayersdesc2),"", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.special_pack,null));
                put("JUMBO RARE PLAYERS PACK", new Pack(MyApplication.getContext().getString(R.string.jumborareplayerspack), null, 24, 24,100000,"100,000",2000,"2,000", MyApplication.getContext().getString(R.string.RARE),MyApplication.getContext().getString(R.string.jumborareplayersdesc1),MyApplication.getContext().getString(R.string.jumborareplayersdesc2),"", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.special_pack,null));
                put("ULTIMATE PACK", new Pack("ULTIMATE PACK", null, 30, 30,125000,"125,000",2500,"2,500",MyApplication.getContext().getString(R.string.RARE),"The Largest Pack On The Market","30 Rare Player Iems!","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.special_pack,null));
                put("11 TOTW PACK", new Pack("11 TOTW PACK", null, 11, 11,300000,"300,000",6000,"6,000",MyApplication.getContext().getString(R.string.RARE),"11 TOTW PlayerItems In 1 Pack!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white), new String[]{"fut23 gold if"}, 75, 99, R.drawable.inform_pack,null));
                put("GUARANTEED INFORM PACK", new Pack(MyApplication.getContext().getString(R.string.informpack), null, 1, 1,25000,"25,000",500,"500", MyApplication.getContext().getString(R.string.INFORM),MyApplication.getContext().getString(R.string.informdesc1),"","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white), new String[]{"fut23 gold if"}, 75, 99, R.drawable.inform_pack,null));
                put("ICON PACK", new Pack(MyApplication.getContext().getString(R.string.iconpack), null, 1, 1,1000000,"1,000,000",20000,"20,000",MyApplication.getContext().getString(R.string.ICON),MyApplication.getContext().getString(R.string.icondesc1),"","", ContextCompat.getColor(MyApplication.getContext(), R.color.white), ContextCompat.getColor(MyApplication.getContext(), R.color.icon19), new String[]{"fut23 gold icon","fut23 gold icon moments"}, 85, 99, R.drawable.icon_pack,null));
                put("TWO PLAYERS PACK", new Pack(MyApplication.getContext().getString(R.string.twoplayerspack), null, 2, 2,8500,"8,500",170,"170", MyApplication.getContext().getString(R.string.RARE),MyApplication.getContext().getString(R.string.two_rare_player_items),"","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.gold_pack,null));
                put("81+ PLAYER PICK", new Pack("81+ PLAYER PICK", null, 3, 3,20000,"20,000",400,"400","81+","Pick One 81+ Rated Player Item","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 81, 99, R.drawable.player_pick_img,null));
                put("TOTW PLAYER PICK", new Pack("TOTW PLAYER PICK", null, 5, 5,50000,"50,000",1000,"1,000","TOTW","Pick One TOTW Player Item","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.gold), new String[]{"fut23 gold if"}, 75, 99, R.drawable.player_pick_img,null));
                put("ICON PLAYER PICK", new Pack("ICON PLAYER PICK", null, 3, 3,1500000,"1,500,000",30000,"30,000","ICON","Pick One ICON Player Item","","", ContextCompat.getColor(MyApplication.getContext(), R.color.white), ContextCompat.getColor(MyApplication.getContext(), R.color.icon19), new String[]{"fut23 gold icon","fut23 gold icon moments"}, 75, 99, R.drawable.player_pick_img,null));
                put("RARE PLAYER PICK", new Pack("RARE PLAYER PICK", null, 3, 3,4000,"4,000",80,"80","RARE","Pick One RARE Player Item","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.player_pick_img,null));
                put("REWARDED PLAYER PICK", new Pack("REWARDED PLAYER PICK", null, 3, 3,4000,"4,000",80,"80","RARE","Pick One 75+ RARE Player Item","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.player_pick_img,null));
                // The only entry with a time window: {20,24} makes it available from 20:00:00 to
                // 23:59:59, since the current second of the day never exceeds 86400.
                put("NIGHTTIME REWARDED PACK", new Pack("NIGHTTIME REWARDED PACK", null, 3, 3,12000,"12,000",240,"240","80+","Three 80+ Rare Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.darkblue21), ContextCompat.getColor(MyApplication.getContext(), R.color.white), null, 80, 99, R.drawable.night_pack,new int[]{20,24}));
                put("10x 83+ Pack", new Pack("10x 83+ Pack", null, 10, 10,200000,"200,000",6000,"6,000","83+","Ten 83+ Rare Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 83, 99, R.drawable.special_pack,null));
                put("25x 83+ Pack", new Pack("25x 83+ Pack", null, 25, 25,500000,"500,000",15000,"15,000","83+","Twenty-five 83+ Rare Player Items, in one pack!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 83, 99, R.drawable.special_pack,null));
                // Costs 0 coins and 0 points; because its key contains "DAILY", availability comes
                // from the daily counter and opening it uses up one daily pack.
                put("DAILY FREE PACK", new Pack("DAILY FREE PACK", null, 5, 3,0,"FREE",0,"FREE","RARE","Open One Free Pack per Day!","Contains 5 Items, Including 3 Rares","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.player_pick_img,null));
                // These NTCHAMPS names take the fixed id list in setPack; the second flavour line
                // is built from the matching entry in ListsAndArrays.newCardTitles.
                put("NTCHAMPS PICK", new Pack("NTCHAMPS PICK", null, 3, 3,0,"0",0,"0","RED","Pick From 3 NTChamps Red Player Items!","From "+ ListsAndArrays.newCardTitles[ListsAndArrays.NTChampsIndex],"", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.goldInform19), null, 75, 99, R.drawable.ntchamps_pack,null));
                put("JUMBO NTCHAMPS PICK", new Pack("JUMBO NTCHAMPS PICK", null, 5, 5,0,"0",0,"0","RED","Pick From 5 NTChamps Red Player Items!","From "+ ListsAndArrays.newCardTitles[ListsAndArrays.NTChampsIndex],"", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.goldInform19), null, 75, 99, R.drawable.ntchamps_pack,null));
                put("8x 85+ Pack", new Pack("8x 85+ Pack", null, 8, 8,400000,"400,000",8000,"8,000","85+","Eight 85+ Rare Player Items, in one pack!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 85, 99, R.drawable.special_pack,null));
                put("PRIME ICON MOMENTS PICK",  new Pack("PRIME ICON MOMENTS PICK", null, 3, 3, 5000000,"5,000,000", 100000, "100,000", "PIM", "Pick One of Three PRIME ICON MOMENTS!", "", "", ContextCompat.getColor(MyApplication.getContext(), R.color.white), ContextCompat.getColor(MyApplication.getContext(), R.color.goldNonrare12), new String[]{"fut23 gold prime icon moments"}, 75, 99, R.drawable.prime_icon_pack, null));
                put("85+ PLAYER PICK", new Pack("85+ PLAYER PICK", null, 3, 3,30000,"30,000",600,"600","85+","Pick One 85+ Rated Player Item","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 85, 99, R.drawable.player_pick_img,null));
                // rares is 0, so setPack skips the rare loop and draws all three cards from the
                // common pool.
                put("COMMON PACK", new Pack("COMMON PACK", null, 3, 0,3000,"3,000",60,"60","COM","3 Common Player Items","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 75, 99, R.drawable.gold_pack,null));
                put("RTTK PACK", new Pack("RTTK PACK", null, 1, 1,400000,"400,000",8000,"8,000","RTTK","1 Guaranteed Road to The Knockout Card","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white), new String[]{"fut23 gold ucl rttk","fut23 gold uecl rttk","fut23 gold uel rttk"}, 75, 99, R.drawable.rttk_pack,null));
                put("RULEBREAKER PACK", new Pack("RULEBREAKER PACK", null, 1, 1,500000,"500,000",10000,"10,000","RB","1 Guaranteed Rulebreaker Card","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), new String[]{"fut23 gold rulebreaker"}, 75, 99, R.drawable.rulebreaker_pack,null));
                put("ARENA PICK", new Pack("ARENA PICK", null, 3, 3,0,"0",0,"0","ARANA","Pick From 3 Arena Purple Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.goldInform19), null, 75, 99, R.drawable.arena_pick_img,null));
                put("JUMBO ARENA PICK", new Pack("JUMBO ARENA PICK", null, 5, 5,0,"0",0,"0","ARENA","Pick From 5 Arena Purple Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), ContextCompat.getColor(MyApplication.getContext(), R.color.purple21_2), null, 75, 99, R.drawable.arena_pick_img,null));
                put("81+ ARENA PICK", new Pack("81+ ARENA PICK", null, 3, 3,0,"0",0,"0","ARENA","Pick From 3 81+ Arena Purple Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.goldInform19), null, 79, 99, R.drawable.arena_pick_img,null));
                put("81+ JUMBO ARENA PICK", new Pack("81+ JUMBO ARENA PICK", null, 5, 5,0,"0",0,"0","ARENA","Pick From 5 81+ Arena Purple Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), ContextCompat.getColor(MyApplication.getContext(), R.color.purple21_2), null, 79, 99, R.drawable.arena_pick_img,null));
                put("84+ JUMBO ARENA PICK", new Pack("84+ JUMBO ARENA PICK", null, 5, 5,0,"0",0,"0","ARENA","Pick From 5 84+ Arena Purple Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), ContextCompat.getColor(MyApplication.getContext(), R.color.purple21_2), null, 82, 99, R.drawable.arena_pick_img,null));
                put("OUT OF POSITION PACK", new Pack("OUT OF POSITION PACK", null, 1, 1,500000,"500,000",10000,"10,000","OOP","1 Guaranteed 'Out Of Position's Card","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), new String[]{"fut23 gold out of position"}, 75, 99, R.drawable.out_of_postion_pack,null));
                put("WORLD CUP PICK", new Pack("WORLD CUP PICK", null, 5, 5,5000,"5,000",100,"100","WC","Pick From 5 World Cup Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), new String[]{"fut23 gold world cup"}, 75, 99, R.drawable.player_pick_img,null));
                put("WORLD CUP PACK", new Pack("WORLD CUP PACK", null, 7, 7,15000,"15,000",300,"300","WC","7 World Cup Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), new String[]{"fut23 gold world cup"}, 75, 99, R.drawable.world_cup_pick,null));
                // The trailing comma inside the array initializer is allowed in Java and adds no
                // element, so this pack draws from three card types.
                put("WORLD CUP PARTY PACK", new Pack("WORLD CUP PARTY PACK", null, 1, 1,250000,"250,000",5000,"5000","WC","1 World Cup TOTT, Phenom or Stories Player!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), new String[]{"fut23 gold world cup phenoms","fut23 gold world cup stories","fut23 gold world cup tott",}, 75, 99, R.drawable.world_cup_party_pack,null));
                put("CENTURION PLAYER PICK", new Pack("CENTURION PLAYER PICK", null, 3, 3,250000,"250,000",5000,"5000","CEN","Pick From 3 Centurion Player Items!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.redpotm), ContextCompat.getColor(MyApplication.getContext(), R.color.potmepl19), new String[]{"fut23 gold centurion",}, 75, 99, R.drawable.player_pick_img, null));
                put("4x 85+ PACK", new Pack("4x 85+ PACK", null, 4, 4,250000,"250,000",5000,"5,000","85+","4 85+ Rare Player Items in one pack!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), null, 85, 99, R.drawable.special_pack, null));
                put("FUTURE STARS PACK", new Pack("FUTURE STARS PACK", null, 1, 1,500000,"500,000",10000,"10,000","FS","1 GUARANTEED FUTURE STARS PLAYER!","","", ContextCompat.getColor(MyApplication.getContext(), R.color.gold), ContextCompat.getColor(MyApplication.getContext(), R.color.black), new String[]{"fut23 gold future stars"} , 75, 99, R.drawable.future_stars_pack, null));
                put("RTTF PACK", new Pack("RTTF PACK", null, 1, 1,400000,"400,000",8000,"8,000","RTTF","1 Guaranteed Road to The Final Card","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white), new String[]{"fut23 gold ucl rttf","fut23 gold uecl rttf","fut23 gold uel rttf"}, 75, 99, R.drawable.rttk_pack,null));
                put("81+ x11 PACK", new Pack("81+ x11 PACK", null, 11, 11,100000,"100,000",2000,"2,000","81+","11x 81+ Rare Player Items","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white), null, 81, 99, R.drawable.special_pack,null));
                put("FUT FANTASY PACK", new Pack("FUT FANTASY PACK", null, 1, 1,500000,"500,000",10000,"10,000","FF","1 GUARANTEED FUT FANTASY PLAYER OR HERO","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white),new String[]{"fut23 gold fut fantasy","fut23 gold fut fantasy hero"} , 75, 99, R.drawable.fantasy_pack,null));
                put("FUT BIRTHDAY PACK", new Pack("FUT BIRTHDAY PACK", null, 1, 1,500000,"500,000",10000,"10,000","FB","1 GUARANTEED FUT BIRTHDAY PLAYER","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white),new String[]{"fut23 gold fut birthday"} , 75, 99, R.drawable.fut_birthday_pack,null));
                // A single guaranteed card of one type; the Promo tab shows it as a buy row.
                put("TOTS PACK", new Pack("TOTS PACK", null, 1, 1,500000,"500,000",10000,"10,000","TOTS","1 GUARANTEED TOTS PLAYER","","", ContextCompat.getColor(MyApplication.getContext(), R.color.black), ContextCompat.getColor(MyApplication.getContext(), R.color.white),new String[]{"fut23 gold tots"} , 75, 99, R.drawable.tots_pack_1,null));
            }
        };
    }
}
