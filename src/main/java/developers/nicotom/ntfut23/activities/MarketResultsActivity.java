/*
 * Shows the market for one player card. The activity loads the card by the intent's id from the
 * local player database. It fills a grid with live bids fetched through FirebaseBid, and it offers
 * a fixed house price for the same card. MarketResultsHeader holds a maximum-price filter and
 * reruns the bid query. The bid rows (MarketResultView) and HousePriceBar both open the one shared
 * PurchaseView, which sends a coin or point purchase back to the activity. Bid purchases start a
 * Firebase transaction and may grant market achievements, while house purchases are charged
 * locally in TinyDB, whose new-item list is handed to PackContentsActivity when the activity is
 * destroyed.
 */
package developers.nicotom.ntfut23.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.google.firebase.auth.FirebaseAuth;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HeaderView;
import developers.nicotom.ntfut23.IAPHelper;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.firebase.FirebaseBid;
import developers.nicotom.ntfut23.grids.MarketResultsAdapter;

import java.util.ArrayList;

/**
 * Owns the state that the nested views call back into: the bid list and its adapter, the header's
 * price filter, the TinyDB wallet and the purchase popup.
 */
public class MarketResultsActivity extends NTActivity {

    /**
     * Bids shown in the grid. This one list object is given to the adapter, to every bid query and
     * to each buy transaction, so they all work on the same collection.
     */
    ArrayList<FirebaseBid> players;
    GridView marketResultsGrid;
    /**
     * Adapter bound to the players list; it also receives the purchase popup so rows can open it.
     */
    MarketResultsAdapter marketResultsAdapter;
    /**
     * Local store for coins, points, flags and newly bought item ids. onCreate replaces it with a
     * fresh instance partway through.
     */
    TinyDB tinyDB;
    /**
     * Single shared purchase popup, opened both by bid rows and by the house price bar.
     */
    PurchaseView purchaseView;
    HeaderView header;
    boolean landscape;
    /**
     * Card this screen is about. It is used for the house purchase and for the toast shown after
     * any purchase.
     */
    Player player;
    /**
     * Header holding the maximum-price filter that each bid query and buy transaction reads
     * through getPrice.
     */
    MarketResultsHeader resultsHeader;
    HousePriceBar housePriceBar;
    PlayerDatabase db;
    /**
     * Fade animations for the store popup: fadeInFast is used by showFullStore and fadeOutFast
     * when the popup's backing is tapped.
     */
    Animation fadeIn;
    Animation fadeInFast;
    Animation fadeout;
    Animation fadeOutFast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB=new TinyDB(this);
        // The temporary ad-free time is checked before the ads flags are read further down, so the
        // store variant sees the updated state.
        if(tinyDB.getBoolean("tempAdFree")){
            tinyDB.checkAdFreeTimeRemaining();
        }
        // The menu orientation preference fixes both the locked orientation and which of two
        // layouts is inflated, so every view id looked up below must exist in both layouts.
        landscape=tinyDB.getMenuLandscape();
        if(landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_market_results);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_market_results_portrait);
        }
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        // The popup is wired first because the house bar and the adapter keep references to it and
        // open it on tap.
        purchaseView = (PurchaseView)findViewById(R.id.purchaseView);
        purchaseView.landscape=landscape;
        purchaseView.activity=this;
        fadeInFast = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        fadeOutFast = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        header = (HeaderView)findViewById(R.id.headerView);
        // The header's landscape flag is set here, before the first measure pass, because its
        // onMeasure builds its rectangles from it.
        resultsHeader=(MarketResultsHeader)findViewById(R.id.mrh);
        resultsHeader.landscape=landscape;
        housePriceBar=(HousePriceBar)findViewById(R.id.housePrice);
        // The house bar opens this popup when its BUY button is released.
        housePriceBar.purchaseView=purchaseView;
        marketResultsGrid=(GridView)findViewById(R.id.grid);
        db=MyApplication.get23PlayersDb();
        tinyDB=new TinyDB(this);
        // The banner is shown only when the ads flag is set. The store variant chosen next depends
        // on the ads flag or the temporary ad-free flag.
        if(tinyDB.getBoolean("ads")) {
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        }
        if(tinyDB.getBoolean("ads")||tinyDB.getBoolean("tempAdFree")){
            setPremiumStoreWhenAdsOn();
        }else{
            setPremiumStoreWhenAdsOff();
        }


        // The card id comes from the "player" intent extra and defaults to 0 when the extra is
        // absent. The result of findByID is wrapped in a Player and given to the header and to the
        // house bar.
        final int playerId=getIntent().getIntExtra("player",0);
        player=new Player(db.playerDao().findByID(playerId));
        resultsHeader.setPlayer(player);
        housePriceBar.setPlayer(player);
        players=new ArrayList<>();
        // The grid starts empty and shows whatever the bid query puts into the shared list.
        marketResultsAdapter=new MarketResultsAdapter(this,players,db,purchaseView);
        marketResultsGrid.setAdapter(marketResultsAdapter);
        // Runs when SEARCH is released in the header. It requeries the bids with the maximum price
        // the header holds at that moment, where 0 is shown as ANY.
        resultsHeader.setSearchRunnable(new Runnable() {
            @Override
            public void run() {
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    FirebaseBid.getListOfBidsForCard(playerId, players, marketResultsAdapter,resultsHeader.getPrice());
                }
            }
        });
        // The first query runs only for a signed-in user; with no user the grid stays empty.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            FirebaseBid.getListOfBidsForCard(playerId, players, marketResultsAdapter,resultsHeader.getPrice());
        }
    }

    /**
     * One grid row for a listed bid. It shows the card, its name, a clock face with the time left,
     * the coin price with its point equivalent, and a BUY button that opens the purchase popup for
     * this bid.
     */
    public static class MarketResultView extends BasicView{
        Player player;
        Drawable coin,point;
        FirebaseBid bid;
        int coinPrice;
        int pointPrice;
        int padding;
        TinyDB tinyDB;
        public PurchaseView purchaseView;
        Animation fadeIn;
        Animation fadeout;
        public MarketResultView(Context context) {
            super(context);
            initiliaze(context);
        }

        public MarketResultView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initiliaze(context);
        }

        /**
         * Shared by both constructors so the icons, TinyDB and animations exist before setBid or
         * onDraw run.
         */
        public void initiliaze(Context context){
            coin= ContextCompat.getDrawable(context,R.drawable.coin_small);
            point= ContextCompat.getDrawable(context,R.drawable.futpoints_small);
            Player.setResources(this);
            tinyDB=new TinyDB(context);
            fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadeinfast_anim);
            fadeout = AnimationUtils.loadAnimation(context, R.anim.fadeoutfast);
        }

        /**
         * Looks up the bid's card in the player database and derives both prices. The cast applies
         * before the division, so points are the coin price divided by 50 with truncation; for
         * example, a 12,345 coin bid asks 246 points.
         */
        public void setBid(FirebaseBid bid){
            this.bid=bid;
            PlayerEntity p= MyApplication.get23PlayersDb().playerDao().findByID(bid.card);
            player=new Player(p);
            coinPrice=(int)bid.price;
            pointPrice=(int)bid.price/50;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A row that has not been given a bid yet draws nothing.
            if(player==null){
                return;
            }
            paint.setColor(gray0);
            // Thin divider along the bottom hundredth of the row.
            canvas.drawRect(0,mheight*99/100,mwidth,mheight,paint);
            // The card occupies the left quarter at 4/5 of the row height, offset down by a tenth.
            player.drawSmallCard(mcontext,canvas,true,mwidth/4,mheight*4/5,0,mheight/10,true);
            paint.setColor(black);
            paint.setTextSize(mheight/4);
            canvas.drawText(player.cardName,mwidth/4,mheight*8/30,paint);
            paint.setColor(gray1);
            paint.setTextSize(mheight/5);
            canvas.drawText(mcontext.getString(R.string.expires_in),mwidth/4,mheight*15/30,paint);
            // c1 is the clock radius, and c2 and c3 are the hour and minute hand lengths, so the
            // hour hand is the shorter one.
            int c1=mwidth/30;
            int c2=mwidth/50;
            int c3=mwidth/40;
            int x0=mwidth/4+c1;
            int y0=mheight*18/30+c1;
            paint.setColor(black);
            canvas.drawCircle(x0,y0,c1,paint);
            paint.setColor(white);
            // The white inner circle leaves a black ring one sixtieth of the row height thick.
            canvas.drawCircle(x0,y0,c1-(mheight/60),paint);
            int[] hoursAndMinutes=FirebaseBid.getHoursAndMinutesLeft(bid);
            System.out.println("FIND ME HOURS: "+hoursAndMinutes[0]+" minutes: "+hoursAndMinutes[1]);
            // The hour hand turns 30 degrees per hour plus half a degree per minute, and the
            // minute hand 6 degrees per minute. For example, 3 h 20 min gives 100 and 120 degrees.
            // minutes/2 uses integer division, so an odd minute drops half a degree.
            double angle1 = Math.toRadians((hoursAndMinutes[0]*30) + (hoursAndMinutes[1]/2));
            double angle2 = Math.toRadians(hoursAndMinutes[1]*6);
            double y1 = (Math.sin(angle1));
            double x1 = (Math.cos(angle1));
            double y2 = (Math.sin(angle2));
            double x2 = (Math.cos(angle2));

            paint.setStrokeWidth(mheight/60);
            paint.setColor(black);
            // Using sin for x and minus cos for y puts 0 degrees at twelve o'clock and turns the
            // hand clockwise as the angle grows.
            canvas.drawLine(x0,y0,(float)(x0+(y1*c2)),(float)(y0-(x1*c2)),paint);
            canvas.drawLine(x0,y0,(float)(x0+(y2*c3)),(float)(y0-(x2*c3)),paint);

            // Time-left text starts just right of the clock and is shifted down about a third of
            // the text size to center it on the clock.
            canvas.drawText(FirebaseBid.formatHoursLeft(bid),mwidth/4+c1*2+(mwidth/50),y0+((paint.getTextSize()*11)/30),paint);

            // Each price line is centered as a unit of icon, padding and text around x = 3/4 of
            // the width. With width 400 (height 100, padding 8, icon 20) and text 60 wide, the
            // icon spans 256 to 276 and the text starts at 284.
            String coinPriceText= ListsAndArrays.coinString(coinPrice);
            String pointPriceText=ListsAndArrays.coinString(pointPrice);
            int coinTextLength=(int)paint.measureText(coinPriceText);
            int pointTextLength=(int)paint.measureText(pointPriceText);
            int c5=mheight/5;
            int c6=mheight*4/30;
            int c7=mheight*12/30;
            canvas.drawText(coinPriceText,mwidth*3/4-(coinTextLength/2)+(c5+padding)/2,c6+(paint.getTextSize()/3),paint);
            coin.setBounds(mwidth*3/4-(padding+c5+coinTextLength)/2,c6-c5/2,mwidth*3/4-(padding+c5+coinTextLength)/2+c5,c6+c5/2);
            coin.draw(canvas);
            canvas.drawText(pointPriceText,mwidth*3/4-(pointTextLength/2)+(c5+padding)/2,c7+(paint.getTextSize()/3),paint);
            point.setBounds(mwidth*3/4-(padding+c5+pointTextLength)/2,c7-c5/2,mwidth*3/4-(padding+c5+pointTextLength)/2+c5,c7+c5/2);
            point.draw(canvas);


            // The button fill turns purple while pressed, using the inherited down flag that
            // onTouchEvent sets.
            paint.setColor(down?purple:gray2);
            canvas.drawRoundRect(mwidth*24/40,mheight*22/40,mwidth*36/40,mheight*38/40,dp*5,dp*5,paint);
            paint.setColor(white);
            canvas.drawText(mcontext.getString(R.string.buy),mwidth*26/40,mheight*3/4+(paint.getTextSize()/3),paint);
            Drawable check=ContextCompat.getDrawable(mcontext,R.drawable.check_small);
            check.setBounds(mwidth*31/40,mheight*3/4-mwidth*3/80,mwidth*34/40,mheight*3/4+mwidth*3/80);
            // The check is drawn at full opacity when either currency covers the price and is
            // dimmed otherwise. The dimming does not stop the tap.
            if(tinyDB.getCoins()>=coinPrice||tinyDB.getPoints()>=pointPrice){
                check.setAlpha(255);
            }else{
                check.setAlpha(100);
            }
            check.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float touchX=event.getX();
            float touchY=event.getY();
            // A press counts only inside the right half of the row, inset by padding. The release
            // may land anywhere and still opens the popup for this bid.
            if(event.getAction()==MotionEvent.ACTION_DOWN&&touchX>mwidth/2+padding&&touchX<mwidth-padding&&touchY>padding&&touchY<mheight-padding){
                down=true;
                invalidate();
            }else if(event.getAction()==MotionEvent.ACTION_UP){
                if(down) {
                    down = false;
                    invalidate();
                    purchaseView.open(bid);
                }
            }else if(event.getAction()==MotionEvent.ACTION_CANCEL){
                if(down){
                    down=false;
                    invalidate();
                }
            }
            // Consumes every event so the rest of the same gesture keeps arriving here.
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is locked to a quarter of the offered width; for example, 400 wide gives
            // 100 high and padding 8.
            mwidth=MeasureSpec.getSize(widthMeasureSpec);
            mheight=mwidth/4;
            padding=mwidth/50;
            setMeasuredDimension(widthMeasureSpec,MeasureSpec.makeMeasureSpec(mheight,MeasureSpec.EXACTLY));
        }
    }

    /**
     * Top panel with the card, a maximum-price field with plus and minus steps, a SEARCH button
     * and a back arrow. Tapping the price field opens a keypad overlay for typing a price.
     * onMeasure rebuilds the layout rectangles for portrait or landscape, and onDraw and
     * onTouchEvent both read them, so the landscape flag has to be set before measuring.
     */
    public static class MarketResultsHeader extends BasicView{
        RectF  minusRect,plusRect,priceRect;
        RectF listRect,closeRect,backRect,clearRect;
        /**
         * Keypad cells are indexed [column][row]. Rows 0 to 2 hold 1 to 9, and row 3 has only
         * column 1 (digit 0), so cells [0][3] and [2][3] are never created and every loop skips
         * them.
         */
        RectF[][] numberRects=new RectF[3][4];
        Runnable searchRunnable;
        /**
         * Pressed state for each keypad cell, indexed the same way as numberRects.
         */
        private boolean[][] numbers=new boolean[3][4];
        private int gray1,gray2,gray3,gray4,gray5;
        private boolean plusDown=false,minusDown=false,searchDown=false,clearDown=false,checkDown=false;
        /**
         * True while the keypad overlay is showing. It changes what onDraw paints and which
         * regions onTouchEvent reacts to.
         */
        private boolean textopen=false;
        private boolean backDown=false;
        /**
         * Current maximum price filter; 0 is drawn as ANY.
         */
        private int price=0;
        /**
         * Floor for minus steps and for a typed price once the keypad is closed.
         */
        int minimumPrice;
        int halfHeight;
        boolean landscape=false;
        private Player player;

        public MarketResultsHeader(Context context) {
            super(context);
        }

        public MarketResultsHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            gray1=ContextCompat.getColor(mcontext,R.color.gray3);
            gray2=ContextCompat.getColor(mcontext,R.color.gray4);
            gray3=ContextCompat.getColor(mcontext,R.color.gray1);
            gray4=ContextCompat.getColor(mcontext,R.color.grayButton);
            gray5=ContextCompat.getColor(mcontext,R.color.whiteNew);
            Player.setResources(this);
            // Starts with every keypad cell unpressed.
            for(int a=0;a<3;a++){
                for(int b=0;b<4;b++){
                    numbers[a][b]=false;
                }
            }
        }

        /**
         * Rounds the given floor up onto the step grid before storing it, so the floor and the
         * current price both sit on a valid step. For example, 730 becomes 750.
         */
        public void setMinimumPrice(int minimumPrice) {
            this.price=minimumPrice;
            roundPrice();
            this.minimumPrice = price;
        }

        /**
         * Steps grow with the price: 50 below 1,000, then 100 below 10,000, 250 below 50,000, 500
         * below 100,000 and 1,000 above that. Nothing changes once the price is over 10,000,000.
         */
        private void priceUp(){
            if(price>10000000){
                return;
            }

            if(price<1000) {
                price += 50;
                invalidate();
            }else if(price<10000){
                price+=100;
                invalidate();
            }else if(price<50000){
                price+=250;
                invalidate();
            }else if(price<100000){
                price+=500;
                invalidate();
            }else{
                price+=1000;
            }
        }
        /**
         * Uses <= where priceUp uses <, so a step down from a band edge undoes the step up that
         * reached it: 950 up gives 1,000, and 1,000 down gives 950. Each result is clamped to
         * minimumPrice, and at 0 nothing happens. With minimumPrice 0, a price of 50 steps down to
         * 0.
         */
        private void priceDown(){
            if(price==0) {
                return;
            }
            if(price<=1000) {
                price -= 50;
                if (price < minimumPrice) {
                    price = minimumPrice;
                }
                invalidate();
            }else if(price<=10000){
                price-=100;
                if (price < minimumPrice) {
                    price = minimumPrice;
                }
                invalidate();
            }else if(price<=50000){
                price-=250;
                if (price < minimumPrice) {
                    price = minimumPrice;
                }
                invalidate();
            }else if(price<=100000){
                price-=500;
                if (price < minimumPrice) {
                    price = minimumPrice;
                }
                invalidate();
            }else{
                price-=1000;
                if (price < minimumPrice) {
                    price = minimumPrice;
                }
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Portrait layout: the card sits on a purple panel that fills the left two fifths, and
            // the controls are on the right.
            if(!landscape) {

                Drawable purplebackground = ContextCompat.getDrawable(mcontext, R.drawable.purple_background);
                int width = purplebackground.getIntrinsicWidth();
                int height = purplebackground.getIntrinsicHeight();
                int a;
                int b;
                // Scales the background to cover the left panel and centers the overflow off the
                // canvas. For a 200x100 panel and a 100x100 image the width wins, the image is
                // drawn 200x200, and bDiff = 50 makes it span -50 to 150.
                if (mwidth * 2 / 5 * height > mheight * width) {
                    a = mwidth * 2/ 5;
                    b = height * a / width;
                } else {
                    b = mheight;
                    a = width * b / height;
                }
                int aDiff = (a - mwidth * 2 / 5) / 2;
                int bDiff = (b - mheight) / 2;
                purplebackground.setBounds(-aDiff, -bDiff, mwidth * 2 / 5 + aDiff, mheight + bDiff);
                purplebackground.draw(canvas);

                paint.setColor(white);
                // White field behind the price controls, below the top quarter where the name bar
                // goes.
                canvas.drawRect(mwidth*2/5,mheight/4,mwidth,mheight,paint);
                paint.setColor(gray2);
                Drawable backArrow=ContextCompat.getDrawable(mcontext,R.drawable.back_arrow);
                backArrow.setColorFilter(new PorterDuffColorFilter(backDown?white:black, PorterDuff.Mode.MULTIPLY));
                backArrow.setBounds((int)backRect.left,(int)backRect.top,(int)backRect.right,(int)backRect.bottom);
                backArrow.draw(canvas);
                // If drawing the card throws, an empty card outline is drawn in its place.
                try {
                    player.drawBigCard(mcontext, canvas, true, mwidth*16/50, mheight * 3 / 4, mwidth * 2 / 50, mheight / 8);
                } catch (Exception e) {
                    Player.drawBigEmptyCard(mcontext, canvas,  mwidth*16/50, mheight * 3 / 4, mwidth * 2 / 50, mheight / 8);
                }
                paint.setColor(gray1);
                canvas.drawRect(mwidth*2/5,0,mwidth,mheight/4,paint);
                paint.setColor(white);
                paint.setTextSize(mheight/6);
                // Skips the name if drawing it throws, for example when player is still null.
                try {
                    canvas.drawText(player.cardName, mwidth * 7 / 10 - paint.measureText(player.cardName) / 2, mheight/8+paint.getTextSize()/3, paint);
                } catch (Exception e) {
                    //do nothing
                }


                // Text size is set before the SEARCH label is measured, so the label is centered
                // at the size it is drawn with.
                paint.setTextSize((mheight * 11) / 100);
                paint.setColor(searchDown ? pink : gray4);
                canvas.drawRoundRect(listRect, dp * 3, dp * 3, paint);
                paint.setColor(searchDown? white : black);
                canvas.drawText(getContext().getString(R.string.SEARCH), listRect.centerX() - paint.measureText(getContext().getString(R.string.SEARCH)) / 2, listRect.centerY() + ((paint.getTextSize() * 11) / 30), paint);
                // The overlay dims the whole panel at alpha 210 and draws the keypad on top. The
                // price field, plus and minus are drawn afterwards, so they stay visible above it.
                if(textopen){
                    paint.setColor(black);
                    paint.setAlpha(210);
                    canvas.drawRect(0,0,mwidth,mheight,paint);
                    paint.setColor(white);
                    paint.setTextSize(mheight/6);
                    for (int a1 = 0; a1 < 3; a1++) {
                        for (int b2 = 0; b2 < 4; b2++) {
                            if ((a1==0||a1==2)&&b2==3){
                                continue;
                            }
                            paint.setColor(numbers[a1][b2] ? pink : white);
                            canvas.drawRoundRect(numberRects[a1][b2], dp * 3, dp * 3, paint);
                            paint.setColor(numbers[a1][b2] ? white : gray1);
                            if(b2==3){
                                canvas.drawText(String.valueOf("0"),numberRects[a1][b2].centerX()-paint.measureText("0")/2, numberRects[a1][b2].centerY()+((paint.getTextSize()*11)/30), paint);
                            }else {
                                // A cell's label is 1 + column + row*3, which gives 1 to 3, 4 to 6
                                // and 7 to 9 on rows 0 to 2; row 3 shows 0.
                                canvas.drawText(String.valueOf(1 + a1 + b2 * 3), numberRects[a1][b2].centerX() - paint.measureText("0") / 2, numberRects[a1][b2].centerY() + ((paint.getTextSize() * 11) / 30), paint);
                            }
                        }
                    }
                    paint.setTextSize((mheight * 11) / 100);
                    paint.setColor(clearDown?pink:white);
                    canvas.drawRoundRect(clearRect, dp * 3, dp * 3, paint);
                    paint.setColor(clearDown?white:gray1);
                    canvas.drawText(getContext().getString(R.string.CLEAR), clearRect.centerX() - paint.measureText(getContext().getString(R.string.CLEAR)) / 2, clearRect.centerY() + ((paint.getTextSize() * 11) / 30), paint);
                    paint.setColor(checkDown?pink:white);
                    canvas.drawRoundRect(closeRect, dp * 3, dp * 3, paint);
                    paint.setColor(checkDown?white:gray1);
                    canvas.drawText(getContext().getString(R.string.CLOSE), closeRect.centerX() - paint.measureText(getContext().getString(R.string.CLOSE)) / 2, closeRect.centerY() + ((paint.getTextSize() * 11) / 30), paint);
                }
                paint.setColor(gray5);
                canvas.drawRect(priceRect,paint);
                paint.setTextSize((mheight * 11) / 100);
                Drawable coin=ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
                coin.setBounds(mwidth*40/50,mheight*21/40-mwidth/50,mwidth*42/50,mheight*21/40+mwidth/50);
                coin.draw(canvas);
                String priceText= ListsAndArrays.coinString(price);
                paint.setColor(gray1);
                // The formatted price "0" is replaced by ANY in a lighter gray.
                if(priceText.equals("0")){
                    paint.setColor(gray2);
                    priceText="ANY";
                }
                canvas.drawText(priceText,priceRect.left+mwidth/50,priceRect.centerY()+(paint.getTextSize()/3),paint);

                paint.setTextSize((mheight * 1) / 5);
                paint.setColor(plusDown ? pink : gray4);
                canvas.drawRect(plusRect, paint);
                paint.setColor(plusDown ? white : gray3);
                canvas.drawText("+", plusRect.centerX() - paint.measureText("+") / 2, plusRect.centerY() + (paint.getTextSize() / 3), paint);
                paint.setColor(minusDown ? pink : gray4);
                canvas.drawRect(minusRect, paint);
                paint.setColor(minusDown ? white : gray3);
                canvas.drawText("-", minusRect.centerX() - paint.measureText("-") / 2, minusRect.centerY() + (paint.getTextSize() / 3), paint);
                paint.setColor(gray3);

                paint.setTextSize((mheight * 1) / 10);
                // The label is centered at x = 7/10 of the width, the middle of the right-hand
                // controls.
                canvas.drawText(getContext().getString(R.string.maxprice), mwidth * 7 / 10 - paint.measureText(getContext().getString(R.string.maxprice)) / 2, mheight * 29 / 80, paint);
            }else{
                Drawable purplebackground = ContextCompat.getDrawable(mcontext, R.drawable.purple_background);
                int width = purplebackground.getIntrinsicWidth();
                int height = purplebackground.getIntrinsicHeight();
                int b = 0;
                int a = 0;
                // Picks one of two scalings for the image and centers it over the top half using
                // aDiff and bDiff.
                if (mwidth*height > mheight * width / 2) {
                    b = mheight ;
                    a = width * b / height;
                } else {
                    a = mwidth;
                    b = height * a / width;
                }
                int aDiff = (a - mwidth) / 2;
                int bDiff = (b - mheight/2) / 2;

                purplebackground.setBounds(- aDiff, - bDiff, mwidth + aDiff, mheight/2 + bDiff);
                purplebackground.draw(canvas);

                paint.setColor(gray1);
                // A gray name bar one eighth of the height tall, then white below it down to the
                // bottom.
                canvas.drawRect(0,halfHeight,mwidth,halfHeight+mheight/8,paint);
                paint.setColor(white);
                canvas.drawRect(0,halfHeight+mheight/8,mwidth,mheight,paint);
                paint.setTextSize(mheight/12);
                try {
                    canvas.drawText(player.cardName, mwidth / 2 - paint.measureText(player.cardName) / 2,halfHeight+mheight/16+(paint.getTextSize()/3), paint);
                } catch (Exception e) {
                    //do nothing
                }
                Drawable backArrow=ContextCompat.getDrawable(mcontext,R.drawable.back_arrow);
                backArrow.setColorFilter(new PorterDuffColorFilter(backDown?white:black, PorterDuff.Mode.MULTIPLY));
                backArrow.setBounds((int)backRect.left,(int)backRect.top,(int)backRect.right,(int)backRect.bottom);
                backArrow.draw(canvas);
                try {
                    player.drawBigCard(mcontext, canvas, true, mwidth, mheight / 2, 0, 0);
                } catch (Exception e) {
                    Player.drawBigEmptyCard(mcontext, canvas,  mwidth, mheight / 2, 0, 0);
                }

                paint.setTextSize((mheight * 5) / 100);
                paint.setColor(searchDown ? pink : gray4);
                canvas.drawRoundRect(listRect, dp * 3, dp * 3, paint);
                paint.setColor(searchDown? white : black);
                canvas.drawText(getContext().getString(R.string.SEARCH), listRect.centerX() - paint.measureText(getContext().getString(R.string.SEARCH)) / 2, listRect.centerY() + ((paint.getTextSize() * 11) / 30), paint);
                // In landscape the overlay is opaque black above the name bar and repaints the
                // lower half white, instead of the translucent dimming used in portrait.
                if(textopen){
                    paint.setColor(black);
                    canvas.drawRect(0,0,mwidth,halfHeight+mheight/8,paint);
                    paint.setColor(white);
                    canvas.drawRect(0,halfHeight+mheight/8,mwidth,mheight,paint);
                    paint.setTextSize(mheight/12);
                    for (int a1 = 0; a1 < 3; a1++) {
                        for (int b2 = 0; b2 < 4; b2++) {
                            if ((a1==0||a1==2)&&b2==3){
                                continue;
                            }
                            paint.setColor(numbers[a1][b2] ? pink : white);
                            canvas.drawRoundRect(numberRects[a1][b2], dp * 3, dp * 3, paint);
                            paint.setColor(numbers[a1][b2] ? white : gray1);
                            if(b2==3){
                                canvas.drawText(String.valueOf("0"),numberRects[a1][b2].centerX()-paint.measureText("0")/2, numberRects[a1][b2].centerY()+((paint.getTextSize()*11)/30), paint);
                            }else {
                                canvas.drawText(String.valueOf(1 + a1 + b2 * 3), numberRects[a1][b2].centerX() - paint.measureText("0") / 2, numberRects[a1][b2].centerY() + ((paint.getTextSize() * 11) / 30), paint);
                            }
                        }
                    }
                    paint.setTextSize((mheight * 5) / 100);
                    paint.setColor(clearDown?pink:gray4);
                    canvas.drawRoundRect(clearRect, dp * 3, dp * 3, paint);
                    paint.setColor(clearDown?white:gray1);
                    canvas.drawText(getContext().getString(R.string.CLEAR), clearRect.centerX() - paint.measureText(getContext().getString(R.string.CLEAR)) / 2, clearRect.centerY() + ((paint.getTextSize() * 11) / 30), paint);
                    paint.setColor(checkDown?pink:gray4);
                    canvas.drawRoundRect(closeRect, dp * 3, dp * 3, paint);
                    paint.setColor(checkDown?white:gray1);
                    canvas.drawText(getContext().getString(R.string.CLOSE), closeRect.centerX() - paint.measureText(getContext().getString(R.string.CLOSE)) / 2, closeRect.centerY() + ((paint.getTextSize() * 11) / 30), paint);
                }
                paint.setColor(gray5);
                canvas.drawRect(priceRect,paint);
                paint.setTextSize((mheight *5)/100);
                Drawable coin=ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
                coin.setBounds(mwidth*20/30,halfHeight+(halfHeight*21/40)-mwidth/30,mwidth*22/30,halfHeight+(halfHeight*21/40)+mwidth/30);
                coin.draw(canvas);
                String priceText= ListsAndArrays.coinString(price);
                paint.setColor(gray1);
                if(priceText.equals("0")){
                    priceText="ANY";
                    paint.setColor(gray2);
                }
                canvas.drawText(priceText,priceRect.left+mwidth/50,priceRect.centerY()+(paint.getTextSize()/3),paint);

                paint.setTextSize((mheight * 1) / 10);
                paint.setColor(plusDown ? pink : gray4);
                canvas.drawRect(plusRect, paint);
                paint.setColor(plusDown ? white : gray3);
                canvas.drawText("+", plusRect.centerX() - paint.measureText("+") / 2, plusRect.centerY() + (paint.getTextSize() / 3), paint);
                paint.setColor(minusDown ? pink : gray4);
                canvas.drawRect(minusRect, paint);
                paint.setColor(minusDown ? white : gray3);
                canvas.drawText("-", minusRect.centerX() - paint.measureText("-") / 2, minusRect.centerY() + (paint.getTextSize() / 3), paint);
                paint.setColor(gray3);

                paint.setTextSize((mheight * 1) / 20);
                canvas.drawText(getContext().getString(R.string.maxprice), mwidth  / 2 - paint.measureText(getContext().getString(R.string.maxprice)) / 2, halfHeight+mheight *18/ 100, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            // DOWN picks one target by priority: minus, then plus, then the keypad cells, CLEAR
            // and CLOSE when the keypad is open, and otherwise SEARCH or back.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (minusRect.contains(touchX, touchY)) {
                    minusDown = true;
                    invalidate();
                } else if (plusRect.contains(touchX, touchY)) {
                    plusDown = true;
                    invalidate();
                }  else if (textopen) {
                    for (int a = 0; a < 3; a++) {
                        for (int b = 0; b < 4; b++) {
                            // (a==1||b!=3) skips the two row-3 cells that were never created and
                            // are null.
                            if ((a==1||b!=3)&&numberRects[a][b].contains(touchX,touchY)) {
                                numbers[a][b] = true;
                                invalidate();
                                return true;
                            }
                        }
                    }
                    if (clearRect.contains(touchX, touchY)) {
                        clearDown=true;
                        invalidate();
                        return true;
                    }
                    if (closeRect.contains(touchX, touchY)) {
                        checkDown=true;
                        invalidate();
                        return true;
                    }
                } else {
                    if (listRect.contains(touchX, touchY)) {
                        searchDown = true;
                        invalidate();
                    } else if (backRect.contains(touchX, touchY)) {
                        backDown = true;
                        invalidate();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (minusRect.contains(touchX, touchY)) {
                    if (!minusDown) {
                        minusDown = true;
                        invalidate();
                    }
                } else if (plusRect.contains(touchX, touchY)) {
                    if (!plusDown) {
                        plusDown = true;
                        invalidate();
                    }
                } else {
                    if(minusDown) {
                        minusDown = false;
                        invalidate();
                    }
                    if(plusDown){
                        plusDown=false;
                        invalidate();
                    }
                    if (textopen) {
                        for (int a = 0; a < 3; a++) {
                            for (int b = 0; b < 4; b++) {
                                // Returns on the first cell under the finger, releasing the cells
                                // checked before it.
                                if ((a==1||b!=3)&&numberRects[a][b].contains(touchX,touchY)) {
                                    if(!numbers[a][b]) {
                                        numbers[a][b] = true;
                                        invalidate();
                                    }
                                    return true;
                                } else {
                                    if(numbers[a][b]){
                                        numbers[a][b]=false;
                                        invalidate();
                                    }
                                }
                            }
                        }
                        if (clearRect.contains(touchX, touchY)) {
                            if(!clearDown) {
                                clearDown = true;
                                invalidate();
                            }
                        } else {
                            if(clearDown) {
                                clearDown = false;
                                invalidate();
                            }
                            if (closeRect.contains(touchX, touchY)) {
                                if(!checkDown) {
                                    checkDown = true;
                                    invalidate();
                                }
                            } else {
                                if(checkDown) {
                                    checkDown = false;
                                    invalidate();
                                }
                            }
                        }
                    } else {
                        // With the keypad closed, back and SEARCH follow the finger the same way.
                        if (backRect.contains(touchX, touchY)) {
                        if(!backDown) {
                            backDown = true;
                            invalidate();
                        }
                        } else {
                            if(backDown) {
                                backDown = false;
                                invalidate();
                            }
                            if (listRect.contains(touchX, touchY)) {
                                if(!searchDown) {
                                    searchDown = true;
                                    invalidate();
                                }
                            }else if(searchDown) {
                                searchDown= false;
                                invalidate();
                            }
                        }
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // UP acts on whatever is still pressed; a pending minus or plus changes the price
                // once per gesture.
                if (minusDown) {
                    minusDown = false;
                    priceDown();
                    invalidate();
                }
                if (plusDown) {
                    plusDown = false;
                    priceUp();
                    invalidate();
                }
                // Only one pressed digit is applied per release, and it is appended as the new
                // last digit. For example, price 12 and cell [1][1] (digit 5) give 125. Appending
                // stops once the price reaches 10,000,000, so a typed price has at most eight
                // digits.
                if(textopen){
                    for (int a = 0; a < 3; a++) {
                        for (int b = 0; b < 4; b++) {
                            if ((a==1||b!=3)&&numbers[a][b]) {
                                numbers[a][b] = false;
                                if(price<10000000) {
                                    price = price * 10+(b!=3?1+a + b * 3:0);
                                }
                                invalidate();
                                return true;
                            }
                        }
                    }
                    // CLEAR resets the price to 0 (ANY) and leaves the keypad open.
                    if (clearDown) {
                        clearDown = false;
                        price=0;
                        invalidate();
                    }
                    // CLOSE hides the keypad, raises the typed value to minimumPrice and snaps it
                    // up onto the step grid; for example, 1,234 becomes 1,300.
                    if (checkDown) {
                        checkDown = false;
                        textopen=false;
                        if(price<minimumPrice){
                            price=minimumPrice;
                        }
                        roundPrice();
                        invalidate();
                    }
                }else{
                    // Back depends on where the finger lifts, not on backDown, and finishes the
                    // hosting activity, so mcontext must be an Activity.
                    if (backRect.contains(touchX, touchY)) {
                        backDown=false;
                        ((Activity)mcontext).finish();
                    }
                    // A release on the price field opens the keypad. Otherwise a pressed SEARCH
                    // posts searchRunnable to run on the UI thread after this event.
                    if (priceRect.contains(touchX, touchY)) {
                        textopen=true;
                        invalidate();
                    }else if (searchDown) {
                        searchDown = false;
                        post(searchRunnable);
                        invalidate();
                    }
                }
            }
            return true;
        }

        /**
         * Rounds up to the next multiple of the step for the price's band, using the same bands as
         * priceUp: 730 becomes 750, 1,234 becomes 1,300 and 12,345 becomes 12,500. A value already
         * on a multiple, including 0, is unchanged.
         */
        private void roundPrice(){
            if(price<1000) {
                price += (price%50!=0)?(50-(price%50)):0;
            }else if(price<10000){
                price+=(price%100!=0)?(100-(price%100)):0;
            }else if(price<50000){
                price+=(price%250!=0)?(250-(price%250)):0;
            }else if(price<100000){
                price+=(price%500!=0)?(500-(price%500)):0;
            }else{
                price+=(price%1000!=0)?(1000-(price%1000)):0;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Rebuilds every touch and draw rectangle from the measured size on each pass. They
            // stay null until the first measure, so drawing and touch handling depend on measuring
            // having run.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if(!landscape) {
                plusRect = new RectF(mwidth * 43 / 50, mheight * 16 / 40, mwidth * 48 / 50, mheight * 26 / 40);
                minusRect = new RectF(mwidth * 22 / 50, mheight * 16 / 40, mwidth * 27 / 50, mheight * 26 / 40);
                listRect = new RectF(mwidth * 22 / 50, mheight * 28 / 40, mwidth * 48 / 50, mheight * 38 / 40);
                // The back arrow's square is sized from the width on both axes, so it stays square
                // whatever the height.
                backRect = new RectF(mwidth/50,mwidth/50,mwidth*4/50,mwidth*4/50);
                clearRect = new RectF(mwidth * 44 / 100, mheight * 28 / 40, mwidth * 69 / 100, mheight * 38 / 40);
                closeRect = new RectF(mwidth * 71 / 100, mheight * 28 / 40, mwidth * 96 / 100, mheight * 38 / 40);
                priceRect = new RectF(mwidth * 27 / 50, mheight * 16 / 40, mwidth * 43 / 50, mheight * 26 / 40);
                // Keypad grid geometry: c1 is the cell height, c2 the cell width and c3 the gap.
                // Cell [a][b] starts at c3*(a+1)+a*c2 across and c3*(b+1)+b*c1 down. For example,
                // at 500x200, cell [1][0] spans x 73 to 126 and y 10 to 48.
                int c1 = (mheight / 4 - mwidth / 40);
                int c2 = (mwidth * 16 / 150);
                int c3 = (mwidth / 50);

                for (int a = 0; a < 3; a++) {
                    for (int b = 0; b < 4; b++) {
                        if ((a==1||b!=3)){
                            numberRects[a][b] = new RectF(c3 * (a + 1) + a * c2, (c3 * (b + 1) + b * c1), c3 * (a + 1) + (a + 1) * c2, (c3 * (b + 1) + (b + 1) * c1));
                        }
                    }
                }
            }else{
                // Landscape rectangles are laid out inside the lower half, offset by halfHeight.
                halfHeight=mheight/2;
                minusRect = new RectF(mwidth * 2 / 30,halfHeight+ halfHeight*16 / 40, mwidth * 7 / 30, halfHeight+halfHeight*26 / 40);
                plusRect = new RectF(mwidth * 23 / 30, halfHeight+halfHeight*16 / 40, mwidth * 28 / 30, halfHeight+halfHeight*26 / 40);
                listRect = new RectF(mwidth * 2 / 30, halfHeight+halfHeight*28 / 40, mwidth * 28 / 30, halfHeight+halfHeight*38 / 40);
                backRect = new RectF(mwidth/25,mwidth/25,mwidth*4/25,mwidth*4/25);
                clearRect = new RectF(mwidth * 4 / 60, halfHeight+halfHeight*28 / 40, mwidth * 28 / 60, halfHeight+halfHeight*38 / 40);
                closeRect = new RectF(mwidth * 32 / 60, halfHeight+halfHeight*28 / 40, mwidth * 56 / 60, halfHeight+halfHeight*38 / 40);
                priceRect = new RectF(mwidth * 7 / 30, halfHeight + halfHeight*16 / 40, mwidth * 23 / 30, halfHeight+halfHeight*26 / 40);
                int c1 = (halfHeight / 4 - mwidth / 40);
                int c2 = (mwidth *4/ 15);
                int c3 = (mwidth / 20);

                for (int a = 0; a < 3; a++) {
                    for (int b = 0; b < 4; b++) {
                        if ((a==1||b!=3)){
                            numberRects[a][b] = new RectF(c3 * (a + 1) + a * c2, c3 * (b + 1) + b * c1, c3 * (a + 1) + (a + 1) * c2, (c3 * (b + 1) + (b + 1) * c1));
                        }
                    }
                }
            }
        }

        /**
         * Read by the search runnable and by the buy transactions as the current filter.
         */
        public int getPrice() {
            return price;
        }

        public void setPlayer(Player player) {
            this.player = player;
        }

        /**
         * Stores the value as given, without rounding or the minimum clamp.
         */
        public void setPrice(int price) {
            this.price=price;
        }

        /**
         * Posted when SEARCH is released; onCreate sets it to the bid query.
         */
        public void setSearchRunnable(Runnable searchRunnable) {
            this.searchRunnable = searchRunnable;
        }
    }

    /**
     * Black bar offering the card at its fixed house price in coins and points. Its BUY button
     * opens the purchase popup for the card itself rather than for a bid.
     */
    public static class HousePriceBar extends BasicView{
        Player player;
        int coinPrice,pointPrice;
        TinyDB tinyDB;
        public PurchaseView purchaseView;
        Drawable coin,point;
        int padding;

        public HousePriceBar(Context context) {
            super(context);
        }

        /**
         * Icons and TinyDB are created here, so this constructor is the one that can draw.
         */
        public HousePriceBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            coin=ContextCompat.getDrawable(mcontext,R.drawable.coin_small);
            point=ContextCompat.getDrawable(mcontext,R.drawable.futpoints_small);
            tinyDB=new TinyDB(mcontext);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(black);
            canvas.drawRect(0,0,this.mwidth,mheight,paint);
            // c1 is the icon size, a third of the bar height.
            int c1=(mheight/3);
            paint.setColor(white);
            paint.setTextSize(mheight/3);
            String price=ListsAndArrays.coinString(coinPrice);
            String price2=ListsAndArrays.coinString(pointPrice);
            int cl=(int)paint.measureText(price);
            int cl2=(int)paint.measureText(price2);


            // Same centering as the bid rows but around x = 1/4 of the width, with coins on the
            // upper line and points on the lower one.
            canvas.drawText(price,mwidth/4-cl/2+(padding+c1)/2,mheight*5/18+(paint.getTextSize()/3),paint);
            coin.setBounds(mwidth/4-(padding+c1+cl)/2,mheight/9,mwidth/4-(padding+c1+cl)/2+c1,mheight*4/9);
            coin.draw(canvas);
            canvas.drawText(price2,mwidth/4-cl2/2+(padding+c1)/2,mheight*13/18+(paint.getTextSize()/3),paint);
            point.setBounds(mwidth/4-(padding+c1+cl2)/2,mheight*5/9,mwidth/4-(padding+c1+cl2)/2+c1,mheight*8/9);
            point.draw(canvas);
            paint.setColor(down?purple:white);
            // The BUY button fills the right half inset by padding, the same zone that
            // onTouchEvent accepts presses in.
            canvas.drawRoundRect(mwidth/2+padding,padding,mwidth-padding,mheight-padding,dp*5,dp*5,paint);
            paint.setColor(down?white:black);
            canvas.drawText(mcontext.getString(R.string.buy),mwidth*26/40,mheight/2+(paint.getTextSize()/3),paint);
            Drawable check=ContextCompat.getDrawable(mcontext,R.drawable.check_small);
            check.setBounds(mwidth*31/40,mheight/2-mwidth*3/80,mwidth*34/40,mheight/2+mwidth*3/80);
            // Same opacity rule as the bid rows: full if either currency is enough.
            if(tinyDB.getCoins()>=coinPrice||tinyDB.getPoints()>=pointPrice){
                check.setAlpha(255);
            }else{
                check.setAlpha(100);
            }
            check.draw(canvas);

        }

        /**
         * The price comes from housePrice(Player), and points are coins/50 truncated; for example,
         * 37,500 coins gives 750 points.
         */
        public void setPlayer(Player player) {
            this.player = player;
            coinPrice= MarketResultsActivity.housePrice(player);
            pointPrice=coinPrice/50;
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float touchX=event.getX();
            float touchY=event.getY();
            // A press counts only on the BUY zone. The release may be anywhere and opens the popup
            // for this card.
            if(event.getAction()==MotionEvent.ACTION_DOWN&&touchX>mwidth/2+padding&&touchX<mwidth-padding&&touchY>padding&&touchY<mheight-padding){
                down=true;
                invalidate();
            }else if(event.getAction()==MotionEvent.ACTION_UP){
                if(down) {
                    down = false;
                    purchaseView.open(player);
                    invalidate();
                }
            }
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Padding is a fiftieth of the measured width.
            padding=mwidth/50;
        }
    }

    /**
     * Modal popup over the screen: a dimmed backdrop with a card-shaped panel showing the card and
     * two buttons, pay with coins or pay with points. It holds either a bid (opened from a row) or
     * just a player (opened from the house bar), and a null bid sends the tap to the house
     * purchase methods in the activity.
     */
    public static class PurchaseView extends BasicView {
        int coinPrice,pointPrice;
        Drawable coin,point;
        int halfHeight;
        FirebaseBid bid;
        /**
         * down marks the coins button as pressed and down1 the points button; landscape picks the
         * panel shape in onMeasure.
         */
        boolean down1,landscape;
        RectF coinsRect=new RectF();
        RectF pointsRect=new RectF();
        Player player;
        /**
         * Panel geometry from onMeasure: dx and dy are the top-left corner, width and height the
         * panel size, and padding a fiftieth of its width.
         */
        int padding,dx,dy,width,height;
        TinyDB tinyDB;
        /**
         * Set by the activity in onCreate; purchases and the store popup are routed through it.
         */
        MarketResultsActivity activity;
        Animation fadeOut,fadeIn;
        public PurchaseView(Context context) {
            super(context);
            initiliaze(context);
        }

        public PurchaseView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initiliaze(context);
        }

        public void initiliaze(Context context){
            coin= ContextCompat.getDrawable(context,R.drawable.coin_small);
            point= ContextCompat.getDrawable(context,R.drawable.futpoints_small);
            fadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeoutfast);
            fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadeinfast_anim);
            Player.setResources(this);
            tinyDB=new TinyDB(context);
        }

        /**
         * Same price derivation as the bid rows, so the popup shows the same numbers as the row
         * that opened it.
         */
        public void setBid(FirebaseBid bid){
            this.bid=bid;
            PlayerEntity p= MyApplication.get23PlayersDb().playerDao().findByID(bid.card);
            player=new Player(p);
            coinPrice=(int)bid.price;
            pointPrice=(int)bid.price/50;
        }

        /**
         * Clearing bid here makes later purchase taps use the house methods. Prices follow
         * housePrice, with points = coins/50.
         */
        public void setPlayer(Player p){
            bid=null;
            player=p;
            coinPrice=MarketResultsActivity.housePrice(p);
            pointPrice=coinPrice/50;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if(player==null){
                return;
            }
            // Backdrop: black at alpha 180 over the whole view, with the white panel drawn on top.
            paint.setColor(black);
            paint.setAlpha(180);
            canvas.drawRect(0,0,mwidth,mheight,paint);
            paint.setColor(white);
            canvas.drawRoundRect(dx,dy,dx+width,dy+height,dp*10,dp*10,paint);
            // The background is clipped to the rounded top path built in onMeasure, and save and
            // restore limit that clip to this image.
            canvas.save();
            canvas.clipPath(path);
            Drawable purplebackground = ContextCompat.getDrawable(mcontext, R.drawable.purple_background);
            int imageWidth = purplebackground.getIntrinsicWidth();
            int imageHeight = purplebackground.getIntrinsicHeight();
            int b;
            int a;
            // Cover scaling for the top half. For a half 400 wide and 300 high and a 100x100
            // image, 400*100 > 300*100 so the width wins, the image is 400x400, and bDiff = 50
            // lets it overhang by 50 at the top and bottom.
            if (this.width * imageHeight > this.halfHeight * imageWidth) {
                a = this.width;
                b = imageHeight * a / imageWidth;
            } else {
                b = halfHeight;
                a = imageWidth * b / imageHeight;
            }
            int aDiff = (a - this.width) / 2;
            int bDiff = (b - halfHeight) / 2;
            purplebackground.setBounds(dx-aDiff, dy-bDiff, dx+this.width+aDiff, dy+halfHeight+bDiff);
            purplebackground.draw(canvas);
            canvas.restore();
            paint.setColor(white);
            // Repaints the lower half white with rounded corners, covering the clipped image where
            // the path reaches past the middle.
            canvas.drawRoundRect(dx,dy+halfHeight,dx+width,dy+height,dp*10,dp*10,paint);

            paint.setColor(gray1);
            canvas.drawRect(dx,dy+halfHeight,dx+width,dy+halfHeight+height/8,paint);
            paint.setColor(white);
            paint.setTextSize(height/12);
            // If drawing the name or the card throws, the rest of the panel is still drawn.
            try {
                canvas.drawText(player.cardName, dx + this.width / 2 - paint.measureText(player.cardName) / 2, dy+halfHeight+height/16+(paint.getTextSize()/3), paint);
                player.drawBigCard(mcontext, canvas, true, this.width, halfHeight, dx, dy);
            } catch (Exception e) {
                //do nothing
            }

            // Each button turns blue while its own press flag is set.
            paint.setColor(down ? blue0 : gray1);
            canvas.drawRoundRect(coinsRect, dp * 5, dp * 5, paint);
            paint.setColor(down1 ? blue0 : gray1);
            canvas.drawRoundRect(pointsRect, dp * 5, dp * 5, paint);
            paint.setTextSize((pointsRect.height()) / 3);
            paint.setColor(white);
            // len is the icon size, a quarter of the button height. Each button stacks its price
            // line at 1/3 of its height and a BUY line with a check at 2/3.
            int len = (int) (pointsRect.height() / 4);
            String coins = ListsAndArrays.coinString(coinPrice);
            String points = ListsAndArrays.coinString(pointPrice);
            String buy=mcontext.getString(R.string.buy);
            int coinLength = (int) paint.measureText(coins);
            int pointLength = (int) paint.measureText(points);
            int buyLength = (int) paint.measureText(buy);
            int c6 = (int) (coinsRect.top + coinsRect.height() * 10 / 30);
            int c7 = (int) (coinsRect.top + coinsRect.height() * 20 / 30);
            canvas.drawText(coins, dx + width / 2 - (coinLength / 2)+(padding+len)/2, c6 + (paint.getTextSize() / 3), paint);
            coin.setBounds(dx + width / 2 - (len + coinLength+padding) / 2, c6 - len / 2, dx + width / 2 - (len + coinLength+padding) / 2 + len, c6 + len / 2);
            coin.draw(canvas);
            Drawable check=ContextCompat.getDrawable(mcontext,R.drawable.check_small);
            check.setBounds(dx + width / 2 - (len + buyLength+padding) / 2, c7 - len / 2, dx + width / 2 - (len + buyLength+padding) / 2 + len, c7 + len / 2);
            // The BUY text and check dim to alpha 100 when coins fall short. The tap still goes
            // through and leads to the store instead.
            if(tinyDB.getCoins()>=coinPrice){
                paint.setAlpha(255);
                check.setAlpha(255);
            }else{
                check.setAlpha(100);
                paint.setAlpha(100);
            }
            canvas.drawText(buy, dx + width / 2 -(buyLength / 2)+(len+padding) / 2, c7 + (paint.getTextSize() / 3), paint);
            check.draw(canvas);

            // Alpha is reset so the points price line is always drawn fully opaque.
            paint.setAlpha(255);
            int c8 = (int) (pointsRect.top + pointsRect.height() * 10 / 30);
            int c9 = (int) (pointsRect.top + pointsRect.height() * 20 / 30);
            canvas.drawText(points, dx + width / 2 - (pointLength / 2)+(padding+len)/2, c8 + (paint.getTextSize() / 3), paint);
            point.setBounds(dx + width / 2 - (len + pointLength+padding) / 2, c8 - len / 2, dx + width / 2 - (len + pointLength+padding) / 2 + len, c8 + len / 2);
            point.draw(canvas);

            // The same check drawable is moved down to the points button and drawn a second time.
            check.setBounds(dx + width / 2 - (len + buyLength+padding) / 2, c9 - len / 2, dx + width / 2 - (len + buyLength+padding) / 2 + len, c9 + len / 2);
            if(tinyDB.getPoints()>=pointPrice){
                check.setAlpha(255);
                paint.setAlpha(255);
            }else{
                check.setAlpha(100);
                paint.setAlpha(100);
            }
            canvas.drawText(buy, dx + width / 2 -(buyLength / 2)+(len+padding) / 2, c9 + (paint.getTextSize() / 3), paint);
            check.draw(canvas);
            paint.setAlpha(255);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();
            // A press on either button returns at once. A press elsewhere falls through and is
            // consumed at the end.
            if (event.getAction() == MotionEvent.ACTION_DOWN ) {
                if (coinsRect.contains(touchX, touchY)) {
                    down = true;
                    invalidate();
                    return true;
                } else if (pointsRect.contains(touchX, touchY)) {
                    down1 = true;
                    invalidate();
                    return true;
                }
            }
            if(event.getAction()== MotionEvent.ACTION_UP){
                // A release outside the panel closes the popup whatever was pressed, without
                // buying.
                if(touchX<dx||touchX>dx+width||touchY<dy||touchY>dy+height){
                    close();
                    return true;
                }
                // Coin path: the press must start and end on the coins button. Short funds open
                // the store and show a toast; otherwise the bid or house purchase runs, chosen by
                // whether bid is set.
                if (down) {
                    down = false;
                    invalidate();
                    if (coinsRect.contains(touchX, touchY)) {
                        if(tinyDB.getCoins()<coinPrice){
                            activity.showFullStore();
                            Toast.makeText(mcontext, getContext().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                        }else{
                            if(bid!=null){
                                activity.buyWithCoins(bid);
                            }else{
                                activity.buyWithCoins(player);
                            }
                        }
                    }
                }
                // Points path, the same as coins but checked against the point balance and
                // pointPrice.
                if (down1) {
                    down1 = false;
                    invalidate();
                    if (pointsRect.contains(touchX, touchY)) {
                        if(tinyDB.getPoints()<pointPrice){
                            Toast.makeText(mcontext, getContext().getString(R.string.not_enough_nt_points), Toast.LENGTH_SHORT).show();
                            activity.showFullStore();
                        }else{
                            if(bid!=null){
                                activity.buyWithPoints(bid);
                            }else{
                                activity.buyWithPoints(player);
                            }
                        }
                    }
                }
                return true;
            }
            if(event.getAction()==MotionEvent.ACTION_CANCEL){
                if(down){
                    down=false;
                    invalidate();
                }
                if(down1){
                    down1=false;
                    invalidate();
                }
            }
            return true;
        }

        /**
         * Fades out, hides the popup, and clears both press flags so the next open starts
         * unpressed.
         */
        public void close(){
            startAnimation(fadeOut);
            setVisibility(INVISIBLE);
            if(down){
                down=false;
                invalidate();
            }
            if(down1){
                down1=false;
                invalidate();
            }
        }

        /**
         * Prices and card are set before the fade-in, so the first frame drawn already shows this
         * bid.
         */
        public void open(FirebaseBid bid){
            setBid(bid);
            startAnimation(fadeIn);
            setVisibility(VISIBLE);
        }

        /**
         * Opens for a house purchase; setPlayer clears any bid left from an earlier open.
         */
        public void open(Player player){
            setPlayer(player);
            startAnimation(fadeIn);
            setVisibility(VISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Recomputes the panel on each measure. In portrait the panel is 2/3 of the view
            // height with a 2:3 width: a 900-high view gives height 600, width 400, dy 150 and
            // halfHeight 300, a clip path to dy+450, a coins button from dy+390 to dy+480 and a
            // points button from dy+495 to dy+585. Landscape uses a square 9/10 of the height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The path is reset first so repeated measure passes do not stack rounded rectangles.
            path.reset();
            if(landscape) {
                height = mheight * 9 / 10;
                dy = (mheight - height) / 2;
                width = height;
                dx = (mwidth - width) / 2;
                halfHeight=height/2;
                path.addRoundRect(dx, dy, dx + width, dy + (halfHeight * 3 / 2), dp * 10, dp * 10, Path.Direction.CW);
                coinsRect.set(dx + width * 4 / 20, dy + height * 26 / 40, dx + width * 16 / 20, dy + height *32/ 40);
                pointsRect.set(dx + width * 4 / 20, dy + height * 33 / 40, dx + width * 16 / 20, dy + height *39/ 40);
            }else{
                height=mheight*2/3;
                dy=(mheight-height)/2;
                width=(height*2/3);
                dx=(mwidth-width)/2;
                halfHeight=height/2;

                path.addRoundRect(dx, dy, dx + width, dy + (halfHeight * 3 / 2), dp * 10, dp * 10, Path.Direction.CW);
                coinsRect.set(dx + width * 4 / 20, dy + height * 26 / 40, dx + width * 16 / 20, dy + height *32/ 40);
                pointsRect.set(dx + width * 4 / 20, dy + height * 33 / 40, dx + width * 16 / 20, dy + height *39/ 40);
            }
            // Padding is taken from the panel width, not the view width.
            padding=width/50;
        }
    }

    /**
     * Grants one market achievement from a row of the achievements table: i[0] is its name and
     * preference key, i[2] the drawable name, i[3] the points added and i[4] the reward text
     * shown. Storing i[0] as true is what the buy methods check with preferences.contains to skip
     * achievements already earned.
     */
    public void MarketAchievement(String[] i) {
        TinyDB tinyDB=new TinyDB(MyApplication.getContext());
        tinyDB.putBoolean(i[0],true);
        // Running count of market achievements earned, starting from 0 when the key is absent.
        tinyDB.putInt("marketAchieveMentNumber",tinyDB.getInt("marketAchieveMentNumber")+1);
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the custom toast layout, using the achievement_toast1 view as root when the
        // current layout has one.
        View layout = inflater.inflate(R.layout.achievement_toast, (ViewGroup) findViewById(R.id.achievement_toast1));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(50f);
        gd.setColor(getResources().getColor(R.color.toastcolor));
        TextView text = (TextView) layout.findViewById(R.id.text);
        TextView coinstext = (TextView) layout.findViewById(R.id.coins_number);
        Typeface typeFace= Typeface.createFromAsset(MyApplication.getContext().getAssets(),"fonts/font19.otf");
        coinstext.setTypeface(typeFace);
        text.setTypeface(typeFace);
        text.setText(i[0]+" Completed!");
        coinstext.setText(i[4]);
        ImageView image=(ImageView)layout.findViewById(R.id.achievement_image);
        // Resolves the image by its name at runtime; an unknown name resolves to 0.
        image.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + i[2], null, null));
        layout.setBackground(gd);
        // i[3] must parse as an integer, or Integer.valueOf throws before the toast is shown.
        tinyDB.addPoints(Integer.valueOf(i[3]));
        Toast toast = new Toast(MyApplication.getContext());
        toast.setGravity(Gravity.BOTTOM, 30, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Buys a listed bid with coins. It needs a signed-in user and a network, and then starts the
     * Firebase buy transaction (false here, true in buyWithPoints) with the shared list, adapter,
     * header and current price filter. The popup is closed on every path.
     */
    private void buyWithCoins(FirebaseBid temp) {
        if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            if(isOnline()) {
                showToast(player);
                FirebaseBid.executeFirebaseBuyTransaction(temp,false, tinyDB, this, players,marketResultsAdapter,resultsHeader.getPrice(), header);
                // Counts the purchase for achievements right after starting the transaction.
                tinyDB.putInt("numPlayersBought",tinyDB.getInt("numPlayersBought")+1);
                // Column 8 holds a price threshold. Any achievement not yet earned whose threshold
                // is at or below this bid's price is granted, and an empty string means the row
                // has no price threshold.
                for(int i=0;i<ListsAndArrays.marketAchievementsArray.length;i++){
                    if(!ListsAndArrays.marketAchievementsArray[i][8].equals("")&&temp.price>=Integer.valueOf(ListsAndArrays.marketAchievementsArray[i][8])&&!tinyDB.preferences.contains(ListsAndArrays.marketAchievementsArray[i][0])){
                        MarketAchievement(ListsAndArrays.marketAchievementsArray[i]);
                    }
                }
                // Column 5 holds a purchase-count threshold, checked against numPlayersBought.
                // Rows granted in the first loop are skipped here because MarketAchievement has
                // just stored their key.
                for(int i=0;i<ListsAndArrays.marketAchievementsArray.length;i++){
                    if(!ListsAndArrays.marketAchievementsArray[i][5].equals("")&&tinyDB.getInt("numPlayersBought")>=Integer.valueOf(ListsAndArrays.marketAchievementsArray[i][5])&&!tinyDB.preferences.contains(ListsAndArrays.marketAchievementsArray[i][0])) {
                        MarketAchievement(ListsAndArrays.marketAchievementsArray[i]);
                    }
                }
            }else{
                Toast.makeText(this,"CONNECT TO INTERNET TO BUY PLAYER ITEMS",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"LOGIN TO BUY PLAYERS ITEMS",Toast.LENGTH_SHORT).show();
        }
        purchaseView.close();
    }

    /**
     * Same flow as buyWithCoins(FirebaseBid), with the transaction's flag set to true.
     */
    public void buyWithPoints(FirebaseBid temp) {
        if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            if(isOnline()) {
                showToast(player);
                FirebaseBid.executeFirebaseBuyTransaction(temp,true, tinyDB, this, players,marketResultsAdapter,resultsHeader.getPrice(), header);
                tinyDB.putInt("numPlayersBought",tinyDB.getInt("numPlayersBought")+1);
                for(int i=0;i<ListsAndArrays.marketAchievementsArray.length;i++){
                    if(!ListsAndArrays.marketAchievementsArray[i][8].equals("")&&temp.price>=Integer.valueOf(ListsAndArrays.marketAchievementsArray[i][8])&&!tinyDB.preferences.contains(ListsAndArrays.marketAchievementsArray[i][0])){
                        MarketAchievement(ListsAndArrays.marketAchievementsArray[i]);
                    }
                }
                for(int i=0;i<ListsAndArrays.marketAchievementsArray.length;i++){
                    if(!ListsAndArrays.marketAchievementsArray[i][5].equals("")&&tinyDB.getInt("numPlayersBought")>=Integer.valueOf(ListsAndArrays.marketAchievementsArray[i][5])&&!tinyDB.preferences.contains(ListsAndArrays.marketAchievementsArray[i][0])) {
                        MarketAchievement(ListsAndArrays.marketAchievementsArray[i]);
                    }
                }
            }else{
                Toast.makeText(this,"CONNECT TO INTERNET TO BUY PLAYER ITEMS",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"LOGIN TO BUY PLAYERS ITEMS",Toast.LENGTH_SHORT).show();
        }
        purchaseView.close();
    }

    /**
     * House purchase, handled locally. It adds the id of the screen's player to the new-items
     * list, deducts the popup's coin price and redraws the header so the balance updates.
     * PurchaseView has already checked the funds.
     */
    public void buyWithCoins(Player temp) {
        tinyDB.addNewItem(player.id);
        tinyDB.removeCoins(purchaseView.coinPrice);
        header.invalidate();
        showToast(player);
        purchaseView.close();
    }

    /**
     * Same as the coin version, but deducts the popup's point price.
     */
    public void buyWithPoints(Player temp) {
        tinyDB.addNewItem(player.id);
        tinyDB.removePoints(purchaseView.pointPrice);
        header.invalidate();
        showToast(player);
        purchaseView.close();
    }

    /**
     * Reveals the store popup with a fade; the listener set in the store setup hides it again.
     */
    public void showFullStore(){
        findViewById(R.id.store_popup).startAnimation(fadeInFast);
        findViewById(R.id.store_popup).setVisibility(View.VISIBLE);
    }

    /**
     * Store layout used when neither ads nor temporary ad-free are on. Seven product views each
     * get a SKU and this activity, the seventh is marked as a sale, and the eighth is hidden.
     * Tapping the popup's backing fades it out.
     */
    public void setPremiumStoreWhenAdsOff() {
        ((IAPHelper.IAPView)findViewById(R.id.iap1)).setSkuString("1000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap1)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap2)).setSkuString("6500_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap2)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap3)).setSkuString("10000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap3)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap4)).setSkuString("25000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap4)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap5)).setSkuString("40000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap5)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap6)).setSkuString("300000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap6)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap7)).setSkuString("600000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap7)).sale=true;
        ((IAPHelper.IAPView)findViewById(R.id.iap7)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap8)).setVisibility(View.GONE);
        final FrameLayout backing = (FrameLayout) findViewById(R.id.store_popup);
        backing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backing.startAnimation(fadeOutFast);
                backing.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Variant used when ads or temporary ad-free are on; it does the same wiring with a different
     * SKU set.
     */
    public void setPremiumStoreWhenAdsOn() {
        ((IAPHelper.IAPView)findViewById(R.id.iap1)).setSkuString("1000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap1)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap2)).setSkuString("ad_free");
        ((IAPHelper.IAPView)findViewById(R.id.iap2)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap3)).setSkuString("6500_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap3)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap4)).setSkuString("5000_nt_adfree");
        ((IAPHelper.IAPView)findViewById(R.id.iap4)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap5)).setSkuString("25000_nt");
        ((IAPHelper.IAPView)findViewById(R.id.iap5)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap6)).setSkuString("40000_nt_adfree");
        ((IAPHelper.IAPView)findViewById(R.id.iap6)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap7)).setSkuString("300000_nt_adfree");
        ((IAPHelper.IAPView)findViewById(R.id.iap7)).sale=true;
        ((IAPHelper.IAPView)findViewById(R.id.iap7)).activity=this;
        ((IAPHelper.IAPView)findViewById(R.id.iap8)).setVisibility(View.GONE);
        final FrameLayout backing = (FrameLayout) findViewById(R.id.store_popup);
        backing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backing.startAnimation(fadeOutFast);
                backing.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Fixed house price from card type and rating, matched by substring in this order: "non-rare"
     * pays 500 per rating point, "nif" pays (rating-60)^4, "icon" four times that, and every other
     * type three times. For example, non-rare 75 gives 37,500, nif 80 gives 160,000 and icon 90
     * gives 3,240,000.
     */
    public static int housePrice(PlayerEntity p){
        if(p.cardType.contains("non-rare")){
            return p.rating*500;
        }else if(p.cardType.contains("nif")){
            // A rating under 60 still gives a positive value because the power is even; for
            // example, 55 gives 625.
            return (int)Math.pow((p.rating-60),4);
        }else if(p.cardType.contains("icon")){
            return (int)Math.pow((p.rating-60),4)*4;
        }else if(p.cardType.contains("toty")){
            return (int)Math.pow((p.rating-60),4)*3;
        }else if(p.cardType.contains("tots")){
            return (int)Math.pow((p.rating-60),4)*3;
        }else {
            return (int)Math.pow((p.rating-60),4)*3;
        }
    }

    /**
     * Same formula for an already built Player; HousePriceBar and PurchaseView use this overload.
     */
    public static int housePrice(Player p){
        if(p.cardType.contains("non-rare")){
            return p.rating*500;
        }else if(p.cardType.contains("nif")){
            return (int)Math.pow((p.rating-60),4);
        }else if(p.cardType.contains("icon")){
            return (int)Math.pow((p.rating-60),4)*4;
        }else if(p.cardType.contains("toty")){
            return (int)Math.pow((p.rating-60),4)*3;
        }else if(p.cardType.contains("tots")){
            return (int)Math.pow((p.rating-60),4)*3;
        }else {
            return (int)Math.pow((p.rating-60),4)*3;
        }
    }

    /**
     * Online means there is an active network that is connected or connecting; with no active
     * network the result is false.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onDestroy() {
        ArrayList<Integer> arrayList=tinyDB.getNewItems();
        if(arrayList.size()>0){
            Intent intent=new Intent(this,PackContentsActivity.class);
            intent.putExtra("packContents",arrayList);
            startActivity(intent);
            tinyDB.clearNewItems();

        }
        super.onDestroy();
    }
}
