/*
 * Runs a live two-player trade screen. Each side builds an offer of up to four players plus coins,
 * sends player or coin requests through a small chat, and submits. A confirm popup then opens, and
 * both sides must accept it before players and coins move in local storage. onCreate links the
 * nested custom views to each other through package fields, and the later touch and draw code uses
 * those links directly. Changes to my offer, my chat messages and my confirmation are sent with
 * FirebaseTrading.uploadTradeData. Submissions and the popup share one timing pattern: a 500-tick
 * countdown in 20 ms steps, about ten seconds, whose expiry undoes the state.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.github.jinatonic.confetti.CommonConfetti;
import com.google.firebase.firestore.ListenerRegistration;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.firebase.FirebaseTrading;

import java.util.ArrayList;

/**
 * Activity that holds the trade views inflated from activity_trade_portrait, plus three overlays:
 * the confirm-exit dialog, the partner-left dialog and the complete-trade frame. The nested static
 * view classes below never find each other themselves. They depend on the references this activity
 * assigns in onCreate.
 */
public class TradeActivity extends NTActivity
{

    TextView title;
    public MyTradeOffer myTradeOffer;
    public TheirTradeOffer theirTradeOffer;
    MyTradeOptions myTradeOptions;
    ScrollView myTradeOptionsScroll;
    ScrollView messagesScroll;
    public ChatWindowHeader chatHeader;
    public ChatWindowMessages chatWindow;
    ChatWindowBottom chatBottom;
    ChatPlayerSelect chatPlayerSelect;
    ScrollView chatPlayerScrollView;
    LinearLayout chatPlayerLayout;
    LinearLayout chatLayout;
    public FrameLayout completeTradeLayout;
    public CompleteTradePopup completeTradePopup;
    LinearLayout yourOpponentLeftDialogue;
    LinearLayout confettilayout;
    LinearLayout confirmExitDialogue;
    Button yes; Button no; TinyDB tinyDB;
    TextView exit1; TextView exit2; TextView confirmDescription;
    Button tradingHome;  Button tradeAgainButton;   TextView partnerLeftDesc;

    boolean landscape;
    /**
     * Registration returned by FirebaseTrading.setTradeActivity. onDestroy removes it, so it must
     * not be replaced or dropped in between.
     */
    ListenerRegistration tradeListener;

   /**
    * Setup runs in this order: read preferences, register with FirebaseTrading, optionally show
    * the banner, look up the views, then cross-link them. Every view field used by the touch
    * handlers is set here before the first frame is drawn.
    */
   @Override
    protected void onCreate(Bundle savedInstanceState)
   {
       super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        landscape = tinyDB.getMenuLandscape();
        setContentView(R.layout.activity_trade_portrait);

        // Hands this activity to FirebaseTrading and keeps the returned registration so it can be
        // stopped when the screen is destroyed.
        tradeListener = FirebaseTrading.setTradeActivity(this);

        // The banner shows only when the stored "ads" flag is true. The same flag also gates the
        // interstitials on every exit button below.
        if (tinyDB.getBoolean("ads")){
            Appodeal.show(TradeActivity.this,Appodeal.BANNER_BOTTOM);}

        myTradeOffer = findViewById(R.id.myTradeOffer);
        theirTradeOffer = findViewById(R.id.theirTradeOffer);
        myTradeOptions = findViewById(R.id.myTradeOptions);
        messagesScroll = findViewById(R.id.messagesScroll);
        myTradeOptionsScroll = findViewById(R.id.myTradeOptionsScroll);
        chatHeader = findViewById(R.id.closedChat);
        chatWindow = findViewById(R.id.chatWindowMessages);
        chatBottom = findViewById(R.id.chatBottom);
        chatPlayerSelect = findViewById(R.id.chatPlayerSelect);
        chatPlayerScrollView = findViewById(R.id.chatPlayerScroll);
        chatPlayerLayout = findViewById(R.id.chatPlayerLayout);
        completeTradeLayout = findViewById(R.id.completeTradeLayout);
        completeTradePopup = findViewById(R.id.completeTradePopup);
        confettilayout = findViewById(R.id.confettilayout);

        // The partner's club name comes from the starting Intent. If the extra is absent, Java
        // string concatenation shows "TRADING WITH: null".
        String enemy = (getIntent().getStringExtra("club"));
        title = findViewById(R.id.title);
        title.setText("TRADING WITH: "+enemy);
        title.setTypeface(italic);

        // Two ID lists from the Intent: the partner's tradepile feeds the chat request picker, and
        // the partner's wishlist sorts my own offer picker.
        ArrayList<Integer> theirPlayers = getIntent().getIntegerArrayListExtra("theirTradepile");
        ArrayList<Integer> theirWishlist = getIntent().getIntegerArrayListExtra("theirWishlist");

        chatLayout = findViewById(R.id.chatWindow);
        // Cross-links between the custom views. For example, MyTradeOffer needs theirTradeOffer to
        // unsubmit the partner on every change, chatWindow to read myMessages for uploads, and
        // completeTradePopup to open when both sides have submitted. None of these fields are
        // null-checked where they are used.
        chatHeader.chatLayout = chatLayout;
        chatHeader.bottom = chatBottom;
        myTradeOptions.myTradeOffer = myTradeOffer;
        myTradeOptions.scroll = myTradeOptionsScroll;
        myTradeOffer.scroll = myTradeOptionsScroll;
        myTradeOffer.myTradeOptions = myTradeOptions;
        myTradeOffer.theirTradeOffer = theirTradeOffer;
        myTradeOffer.chatWindowMessages = chatWindow;
        myTradeOffer.completeTradeLayout = completeTradeLayout;
        myTradeOffer.completeTradePopup = completeTradePopup;
        chatWindow.scroll = messagesScroll;
        chatWindow.header = chatHeader;
        chatWindow.myTradeOffer = myTradeOffer;
        chatBottom.chatWindow = chatWindow;
        chatBottom.chatPlayerLayout = chatPlayerLayout;
        chatBottom.chatPlayerScroll = chatPlayerScrollView;
        chatPlayerSelect.chatWindowMessages = chatWindow;
        chatPlayerSelect.chatWindowBottom = chatBottom;
        // Players from my transfer list whose IDs are in this list appear first, under THEIR
        // WISHLIST, in MyTradeOptions.
        myTradeOptions.wishList = theirWishlist;
        chatPlayerSelect.tradePile = theirPlayers;

        // Posted so it runs after layout has given chatLayout a height. Moving it to 93% of its
        // own height leaves only the top 7% visible, which is the header strip. For example, a
        // height of 1000 gives y = 930. ChatWindowHeader animates back to this same position when
        // it closes.
        chatLayout.postDelayed(()->{
            chatLayout.setY(chatLayout.getHeight()*93/100);
        },1);

        // The popup needs the activity to start PackContentsActivity and finish, layout_2 to show
        // and hide its frame, myTradeOffer for the uploads it sends, and confettilayout for the
        // finish effect.
        completeTradePopup.activity = this;
        completeTradePopup.layout_2 = completeTradeLayout;
        completeTradePopup.myTradeOffer = myTradeOffer;
        completeTradePopup.confettilayout = confettilayout;




       // Confirm-exit dialog, made visible by confirmExit from the back button. Its two close
       // labels and "no" only hide it again.
       confirmExitDialogue =  findViewById(R.id.confirm_exit_dialogue);
       yes = findViewById(R.id.yes);
       no = findViewById(R.id.no);
       exit1 = findViewById(R.id.exit_11);
       exit2 = findViewById(R.id.exit_22);
       confirmDescription = findViewById(R.id.confirmdescription);
       confirmDescription.setTypeface(font);
       yes.setTypeface(font);
       no.setTypeface(font);

       exit1.setOnClickListener(v -> confirmExitDialogue.setVisibility(View.INVISIBLE));
       exit2.setOnClickListener(v -> confirmExitDialogue.setVisibility(View.INVISIBLE));

       // Leaving is reported first. Then the activity either shows an interstitial, provided it is
       // loaded, the "ads" flag is true and canShow allows it, or finishes at once. When the ad
       // shows, finishing is left to the interstitial callbacks registered below, and the "AVTS"
       // counter is raised by one.
       yes.setOnClickListener(v -> {FirebaseTrading.leftRoom();
           // A separate TinyDB on the application context is built here instead of using the
           // field; it reads the same flags.
           TinyDB tinyDB = new TinyDB(MyApplication.getContext());
           if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
               if (tinyDB.getBoolean("ads"))
               {
                   if (Appodeal.canShow(Appodeal.INTERSTITIAL)){
                       Appodeal.show(TradeActivity.this,Appodeal.INTERSTITIAL);
                       tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                   } else finish();
               } else finish();
           } else finish();

       });

       no.setOnClickListener(v -> confirmExitDialogue.setVisibility(View.INVISIBLE));

       // Partner-left dialog shown by tradePartnerLeft. Both of its buttons use the same
       // ad-then-finish logic as "yes" but do not call leftRoom themselves; onDestroy does that
       // when the finish goes through.
       yourOpponentLeftDialogue = findViewById(R.id.your_opponent_left_dialogue);
       tradingHome = findViewById(R.id.trading_home);
       tradeAgainButton = findViewById(R.id.trade_again_button);
       partnerLeftDesc = findViewById(R.id.partnerleft_desc);
       tradeAgainButton.setTypeface(font);
       tradingHome.setTypeface(font);
       partnerLeftDesc.setTypeface(font);

       tradingHome.setOnClickListener(v -> {
           if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
               if (tinyDB.getBoolean("ads"))
               {
                   if (Appodeal.canShow(Appodeal.INTERSTITIAL)){
                       Appodeal.show(TradeActivity.this,Appodeal.INTERSTITIAL);
                       tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                   } else finish();
               } else finish();
           } else finish();
       });

       // "Trade again" behaves exactly like the home button here: it only finishes, with or
       // without an interstitial.
       tradeAgainButton.setOnClickListener(v -> {
           if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
               if (tinyDB.getBoolean("ads"))
               {
                   if (Appodeal.canShow(Appodeal.INTERSTITIAL)){
                       Appodeal.show(TradeActivity.this,Appodeal.INTERSTITIAL);
                       tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                   } else finish();
               } else finish();
           } else finish();
       });

       // Of these callbacks, only onInterstitialClicked and onInterstitialClosed finish the
       // activity; the rest do nothing. An exit button that showed an ad therefore relies on one
       // of those two to close the screen.
       Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
           @Override
           public void onInterstitialLoaded(boolean isPrecache) {

           }

           @Override
           public void onInterstitialFailedToLoad() {

           }

           @Override
           public void onInterstitialShown() {

           }

           @Override
           public void onInterstitialShowFailed() {

           }

           @Override
           public void onInterstitialClicked() {
               finish();
           }

           @Override
           public void onInterstitialClosed() {
               finish();
           }

           @Override
           public void onInterstitialExpired() {

           }
       });

    }

    // Cleared as the screen pauses to finish: by its destroy the next screen has set its own.
    @Override
    protected void onPause() {
        if (isFinishing()) Appodeal.setInterstitialCallbacks(null);
        super.onPause();
    }

    /**
     * Stops the trade listener and reports leaving the room. Every exit path ends in finish, so
     * this runs for the dialog buttons and the ad callbacks as well.
     */
    @Override
    protected void onDestroy() {
        tradeListener.remove();
        FirebaseTrading.leftRoom();
        super.onDestroy();
    }

    /**
     * Shows the confirm-exit dialog; the dialog's buttons decide whether to leave.
     */
    public void confirmExit()
    {
        confirmExitDialogue.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the dialog that offers the home and trade-again buttons; both of them finish the
     * activity.
     */
    public void tradePartnerLeft() {yourOpponentLeftDialogue.setVisibility(View.VISIBLE);}

    /**
     * Back never finishes directly. It only opens the confirm-exit dialog, so leaving always goes
     * through "yes".
     */
    @Override
    public void onBackPressed()
    {
        confirmExit();
    }





    /**
     * My side of the trade: four card slots that fill left to right, a coin field with plus and
     * minus buttons and a digit pad, and a submit button. A touch is armed on ACTION_DOWN through
     * a *Down flag and acts on ACTION_UP only if the finger is still inside the same rectangle.
     * Changes to the offer are uploaded and call theirTradeOffer.unSubmit, so an earlier partner
     * submission no longer stands.
     */
    public static class MyTradeOffer extends BasicView
    {
        public FrameLayout completeTradeLayout;
        /**
         * The number in each field name does not match the colour resource it holds: gray1 holds
         * R.color.gray3 and gray3 holds R.color.gray1.
         */
        int gray1, gray2, gray3, gray4, gray5;
        Path path = new Path();
        /**
         * Pressed-state flags set on ACTION_DOWN and cleared on ACTION_UP. onDraw uses them to
         * paint the pressed control in pink or blue0.
         */
        boolean closeDown, clearDown, submitDown, plusDown, minusDown;
        /**
         * Pressed flags for the digit keys, indexed by the digit each key enters.
         */
        boolean[] numbersDown = new boolean[10];
        RectF closeRect, clearRect, submitRect, plusRect, minusRect, coinsRect;
        MyTradeOptions myTradeOptions;
        ScrollView scroll;
        /**
         * Hit and draw rectangles for the four slots. onMeasure rebuilds them, so they are null
         * before the first measure.
         */
        RectF[] playersOfferedRects = new RectF[4];
        int paddingLeft;
        TinyDB tinyDB;
        PlayerDatabase pd;
        /**
         * Coin balance read once at construction. Digit entry and priceUp both reject amounts
         * above it.
         */
        int ownedCoins;
        /**
         * True while the MyTradeOptions picker is open. During that time this view draws only its
         * frame and returns false from onTouchEvent, so its own controls are inert.
         */
        boolean scrollOpen;
        ChatWindowMessages chatWindowMessages;
        TheirTradeOffer theirTradeOffer;
        public CompleteTradePopup completeTradePopup;
        boolean addPlayerDown;
        /**
         * Ticks left on the submit countdown: 500 ticks at 20 ms is about ten seconds. Zero means
         * no countdown is running, and submit accepts presses only then.
         */
        int submitCooldown = 0;
        Handler handler = new Handler();
        Runnable submitCooldownRunnable;

        public MyTradeOffer(Context context)
        {
            super(context);
        }

        public MyTradeOffer(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            Player.setResources(this);
            pd = MyApplication.get23PlayersDb();
            gray1 = ContextCompat.getColor(mcontext, R.color.gray3);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray4);
            gray3 = ContextCompat.getColor(mcontext, R.color.gray1);
            gray4 = ContextCompat.getColor(mcontext, R.color.grayButton);
            gray5 = ContextCompat.getColor(mcontext,R.color.whiteNew);
            tinyDB = new TinyDB(context);
            ownedCoins = tinyDB.getCoins();
            // Each tick lowers the count and redraws, and reposts itself every 20 ms while ticks
            // remain. At zero it clears submitted and uploads the offer with submitted false, so
            // an offer the partner did not answer in time is withdrawn.
            submitCooldownRunnable = new Runnable() {
                @Override
                public void run() {
                    submitCooldown--;
                    invalidate();
                    if (submitCooldown > 0) handler.postDelayed(this,20);
                    else {submitted = false;
                        FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,submitted,0,false,
                                chatWindowMessages.myMessages);} }
            };

        }

        /**
         * Digit pad keys: index 0 to 4 form the top row, and 5 to 9 the second row.
         */
        RectF[] numbers = new RectF[10];

        @Override
        public boolean onTouchEvent(MotionEvent event){
                     float touchX = event.getX();
                     float touchY = event.getY();

            // While my offer is submitted, every touch is consumed and ignored. This locks the
            // offer until the countdown ends or unSubmit runs.
            if (submitted) return true;

            // Returning false here leaves the gesture unconsumed while the picker is open.
            if (scrollOpen) return false;

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // With the pad open, only clear, close and the digit keys are checked here. If
                // none of them is hit, the plus, minus and coin-field checks below still run.
                if (coinsOpen)
                {
                    if (clearRect.contains(touchX, touchY))
                    {
                        clearDown = true;
                        invalidate();
                        return true;
                    }
                    if (closeRect.contains(touchX, touchY))
                    {
                        closeDown = true;
                        invalidate();
                        return true;
                    }
                    for (int a = 0; a < 10; a++)
                    {
                        if (numbers[a].contains(touchX, touchY))
                        {
                            numbersDown[a] = true;
                            invalidate();
                            return true;
                        }
                    }
                } else {
                    // With the pad closed, tapping a filled slot removes its player at once, on
                    // ACTION_DOWN. An empty slot only arms an add press when it is the first empty
                    // one.
                    for (int a = 0; a < 4; a++)
                    {
                        if (playersOfferedRects[a].contains(touchX,touchY))
                        {
                            if (playersOffered[a] != null) {
                                // Later players shift left so the slots stay gapless. For example,
                                // [A, B, C, null] with slot 1 tapped becomes [A, C, null, null].
                                // The last slot is simply cleared.
                                if (a == 3) playersOffered[a] = null;
                                else for (int p = a; p < 3; p++)
                                {
                                    playersOffered[p] = playersOffered[p+1];
                                    playersOffered[p+1] = null;
                                }
                                // Order matters here. The ID list is rebuilt first; the picker is
                                // remeasured so the removed player reappears in it; then the new
                                // list is uploaded and the partner's submission is cleared.
                                setPlayerIdsList();
                                myTradeOptions.requestLayout();
                                FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,submitted,0,false,
                                        chatWindowMessages.myMessages);
                                theirTradeOffer.unSubmit();
                                invalidate();
                                return true;
                            } else if (a == 0 || playersOffered[a-1] != null) {
                                addPlayerDown = true;
                                invalidate();
                                return true;
                            }
                        }
                    }
                    if (submitRect.contains(touchX,touchY))
                    {
                        if (submitted) return true;
                        submitDown = true;
                        invalidate();
                        return true;
                    }
                }
                if (plusRect.contains(touchX, touchY))
                {
                    plusDown = true;
                    invalidate();
                    return true;
                }
                if (minusRect.contains(touchX, touchY))
                {
                    minusDown = true;
                    invalidate();
                    return true;
                }
                // Tapping the coin field opens the pad without returning, so the final return true
                // consumes the event.
                if (coinsRect.contains(touchX, touchY))
                {
                    coinsOpen = true;
                    invalidate();
                }
            }

            // Release handling. Each armed control acts only if the release point is still inside
            // its own rectangle; its flag is cleared either way.
            if (event.getAction()==MotionEvent.ACTION_UP) {

                if (coinsOpen)
                {
                    if (clearDown)
                    {
                        clearDown = false;
                        // Clear resets the offer to 0 and uploads 0 directly.
                        if (clearRect.contains(touchX, touchY))
                        {
                            coinsOffered = 0;
                            FirebaseTrading.uploadTradeData(playersOfferedIds,0,submitted,0,false,
                                    chatWindowMessages.myMessages);
                            theirTradeOffer.unSubmit();
                        }
                        invalidate();
                    }
                    if (closeDown)
                    {
                        closeDown = false;
                        // Close only hides the pad; the amount already entered stays.
                        if (closeRect.contains(touchX, touchY)) coinsOpen = false;
                        invalidate();
                    }
                    for (int a = 0; a < 10; a++)
                    {
                        if (numbersDown[a])
                        {
                            numbersDown[a] = false;
                            // A released digit is appended to the amount. The new value is
                            // coinsOffered × 10 + digit: for example, 1234 and key 5 give 12345.
                            // It is accepted only if it does not exceed ownedCoins. The check for
                            // under 10,000,000 keeps the result at most 99,999,999, which fits in
                            // an int.
                            if (numbers[a].contains(touchX, touchY))
                            if (coinsOffered < 10000000)
                            {
                                int possible = coinsOffered * 10 + a;
                                if (possible <= ownedCoins) {
                                    coinsOffered = possible;
                                    FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,submitted,0,false,
                                            chatWindowMessages.myMessages);
                                    theirTradeOffer.unSubmit();
                                }
                                else {
                                    Toast.makeText(mcontext, "YOU DO NOT HAVE ENOUGH COINS", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        invalidate();
                    }
                } else {
                    // Releasing an armed add press inside the first empty slot opens the player
                    // picker and sets scrollOpen. The upload made here passes true as its fifth
                    // argument; every other upload in the shown code passes false.
                    if (addPlayerDown)
                    {
                        addPlayerDown = false;
                        for (int a = 0; a < 4; a++)
                        {
                            if (playersOfferedRects[a].contains(touchX,touchY))
                            {
                                if (playersOffered[a]==null) {
                                    if (a == 0 || playersOffered[a-1] != null) {
                                        FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,submitted,0,true,
                                                chatWindowMessages.myMessages);
                                        scroll.setVisibility(View.VISIBLE);
                                        scrollOpen = true;
                                    }
                                }
                            }
                        }
                        invalidate();
                    }
                    if (submitDown)
                    {
                        // Submit acts only on release inside the button with no countdown running.
                        // It requires at least one player on each side, checking the partner's
                        // slot 0 since their slots also fill from the left.
                        if (submitRect.contains(touchX,touchY) && submitCooldown == 0)
                        {
                            if (playersOfferedIds.size() == 0) {
                                Toast.makeText(mcontext, "YOU  NEED TO OFFER AT LEAST 1 PLAYER ITEM",
                                        Toast.LENGTH_SHORT).show();
                                submitDown = false;
                                invalidate();
                                return true;
                            }
                            if (theirTradeOffer.playersOffered[0]==null)
                            {
                                Toast.makeText(mcontext, "THEY NEED TO OFFER AT LEAST 1 PLAYER ITEM",
                                        Toast.LENGTH_SHORT).show();
                                submitDown = false;
                                invalidate();
                                return true;
                            }
                            // Submitting sets the flag, starts the 500-tick countdown and uploads
                            // submitted true. If the partner has already submitted, the confirm
                            // popup opens at once.
                            submitted = true;
                            submitCooldown = 500;
                            FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,true,0,false,
                                    chatWindowMessages.myMessages);
                            handler.post(submitCooldownRunnable);
                            // show calls unSubmit on both offers, which removes this countdown
                            // before it can withdraw the offer.
                            if (theirTradeOffer.submitted) {
                                completeTradePopup.show(theirTradeOffer,this);
                            }
                        }
                        submitDown = false;
                        invalidate();
                    }
                }
                // Plus and minus are handled whether or not the pad is open. Each uploads the new
                // amount and clears the partner's submission, but only when released inside the
                // button.
                if (plusDown)
                {
                    plusDown = false;
                    if (plusRect.contains(touchX, touchY)){
                        priceUp();
                        FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,submitted,0,false,
                                chatWindowMessages.myMessages);
                        theirTradeOffer.unSubmit();
                    }
                    invalidate();
                }
                if (minusDown)
                {
                    minusDown = false;
                    if (minusRect.contains(touchX, touchY)){
                        priceDown();
                        FirebaseTrading.uploadTradeData(playersOfferedIds,coinsOffered,submitted,0,false,
                                chatWindowMessages.myMessages);
                        theirTradeOffer.unSubmit();
                    }
                    invalidate();
                }

            }
            return true;
        }

        /**
         * Player IDs of the leading filled slots, in slot order. This is what gets uploaded and
         * what the picker excludes. setPlayerIdsList must run after any change to playersOffered.
         */
        ArrayList<Integer> playersOfferedIds = new ArrayList<>();

        /**
         * Rebuilds the list by walking the slots and stopping at the first null. This relies on
         * the slots having no gaps.
         */
        public void setPlayerIdsList()
        {
            playersOfferedIds.clear();
            for (int a = 0; a < 4; a++)
            {
                if (playersOffered[a] == null) break;
                else playersOfferedIds.add(playersOffered[a].id);
            }
        }

        public boolean submitted = false;
        public Player[] playersOffered = new Player[4];

        /**
         * Clears the submitted state and stops the countdown by removing every pending callback on
         * this view's handler. Because the runnable is removed, its final upload with submitted
         * false does not happen.
         */
        public void unSubmit()
        {
            submitted = false;
            submitCooldown = 0;
            handler.removeCallbacksAndMessages(null);
            invalidate();
        }

        public int coinsOffered = 0;

        /**
         * Draw order: the frame, then (unless the picker is open) the coin field and the plus and
         * minus buttons. Then either the digit pad, which returns early so the slots and submit
         * are hidden, or the slots, the submit area and the dimming overlay.
         */
        @Override
        protected void onDraw(Canvas canvas){
            paint.setColor(blue1);
            canvas.drawRoundRect(0,0,mwidth,mheight,dp*10,dp*10,paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,dp*10,dp*10,paint);
            if (scrollOpen) return;
            paint.setColor(gray5);
            canvas.drawRect(coinsRect,paint);
            paint.setTextSize(mheight*11/100);
            // The coin icon is a square 40% of the field's height, right-aligned with an inset of
            // 1/20 of the field width. For a 400 × 100 field it spans from right−60 to right−20
            // and from top+30 to top+70.
            Drawable coinImage = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
            coinImage.setBounds((int)(coinsRect.right-coinsRect.width()/20-coinsRect.height()*4/10),
                    (int)(coinsRect.top+coinsRect.height()*3/10),
                    (int)(coinsRect.right-coinsRect.width()/20),
                    (int)(coinsRect.top+coinsRect.height()*7/10));
                coinImage.draw(canvas);
            String offer = ListsAndArrays.coinString(coinsOffered);
            paint.setColor(gray1);
            canvas.drawText(offer,coinsRect.left+mwidth/50,coinsRect.centerY()+paint.getTextSize()/3,paint);
            paint.setTextSize(mheight/5);
            paint.setColor(plusDown ? pink : gray4);
            canvas.drawRoundRect(plusRect,dp*5,dp*5,paint);
            // A square rect over the left half of the rounded plus button squares off its left
            // corners, where it meets the coin field. The minus button does the same over its
            // right half.
            canvas.drawRect(plusRect.left,plusRect.top,plusRect.right-plusRect.width()/2,plusRect.bottom,paint);
            paint.setColor(plusDown ? white : gray3);
            canvas.drawText("+",plusRect.centerX()-paint.measureText("+")/2,plusRect.centerY()+paint.getTextSize()*9/30,paint);
            paint.setColor(minusDown ? pink : gray4);
            canvas.drawRoundRect(minusRect,dp*5,dp*5,paint);
            canvas.drawRect(minusRect.left+minusRect.width()/2,minusRect.top,minusRect.right,minusRect.bottom,paint);
            paint.setColor(minusDown ? white : gray3);
            canvas.drawText("-",minusRect.centerX()-paint.measureText("-")/2,minusRect.centerY()+paint.getTextSize()*9/30,paint);

            if (coinsOpen)
            {
                paint.setColor(white);
                for (int a = 0; a < 10; a++)
                {
                    paint.setColor(numbersDown[a] ? pink :  white);
                    canvas.drawRoundRect(numbers[a],dp*5,dp*5,paint);
                    paint.setColor(gray1);
                    paint.setTextSize(numbers[a].width()/2);
                    canvas.drawText(String.valueOf(a), numbers[a].left+numbers[a].width()/2-
                            paint.measureText(String.valueOf(a))/2,
                            numbers[a].top+numbers[a].height()/2+paint.getTextSize()/3,paint);
                }
                paint.setColor(closeDown ? pink : white);
                canvas.drawRoundRect(closeRect, dp*5,dp*5,paint);
                paint.setColor(clearDown ? pink : white);
                canvas.drawRoundRect(clearRect, dp*5,dp*5,paint);
                paint.setColor(gray1);
                paint.setTextSize(clearRect.height()/2);
                canvas.drawText("CLEAR", clearRect.left+clearRect.width()/2-paint.measureText("CLEAR")/2,
                        clearRect.top+clearRect.height()/2+paint.getTextSize()/3,paint);
                canvas.drawText("CLOSE", closeRect.left+closeRect.width()/2-paint.measureText("CLOSE")/2,
                        closeRect.top+closeRect.height()/2+paint.getTextSize()/3,paint);
                return;
            } else {
                paint.setTextSize(mheight/10);
                paint.setColor(white);
                paint.setTypeface(italic);
                canvas.drawText("YOUR OFFER",paddingLeft, mheight/10,paint);
                paint.setTypeface(font);

                // Empty slots are drawn as add cards: fully opaque with a "+" when they are the
                // next slot to fill, otherwise at alpha 100.
                for (int a = 0; a < 4; a++) {
                    if (playersOffered[a] == null) {
                        boolean add = (a == 0 || playersOffered[a-1] != null);
                        Player.drawSmallAddCard(mcontext, canvas,
                                (int)playersOfferedRects[a].width(),(int)playersOfferedRects[a].height(),
                                (int)(paddingLeft+playersOfferedRects[a].width()*a),(int)playersOfferedRects[a].top,
                                true,add ? 255 : 100);
                        if (add) {
                            paint.setTextSize(playersOfferedRects[a].width()*2/3);
                            paint.setColor(addPlayerDown ? blue0 : white);
                            canvas.drawText("+", (int)(paddingLeft+a*playersOfferedRects[a].width()+
                                    playersOfferedRects[a].width()/2-paint.measureText("+")/2),
                                    playersOfferedRects[a].top+playersOfferedRects[a].height()/2+paint.getTextSize()/4,paint);
                        }
                    } else {
                        playersOffered[a].drawSmallCard(mcontext,canvas,true,
                                (int)playersOfferedRects[a].width(),(int)playersOfferedRects[a].height(),
                                (int)(paddingLeft+a*playersOfferedRects[a].width()),(int)playersOfferedRects[a].top,
                                true);
                    }
                }

                // plus sign between the player cards and the coins
                paint.setTextSize(mheight/5);
                paint.setColor(white);
                canvas.drawText("+", mwidth/2-paint.measureText("+")/2,mheight/2+paint.getTextSize()/3,paint);

                // While submitted, a black overlay at alpha 150 dims the whole panel except the
                // submit button drawn after it.
                if (submitted) {
                    paint.setColor(black);
                    paint.setAlpha(150);
                    canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,dp*10,dp*10,paint);
                }

                paint.setColor(submitDown ? blue0 : white);
                canvas.drawRoundRect(submitRect,dp*5,dp*5,paint);
                // The countdown bar is clipped to the button's rounded outline and has width
                // submitCooldown / 500 of the button. For example, 250 ticks left fills half the
                // button.
                if (submitCooldown > 0) {
                    path.reset();
                    path.addRoundRect(submitRect, dp * 5, dp * 5, Path.Direction.CW);
                    path.close();
                    canvas.save();
                    canvas.clipPath(path);
                    paint.setColor(blue0);
                    canvas.drawRect(submitRect.left, submitRect.top, submitRect.left + submitCooldown*submitRect.width()/ 500, submitRect.bottom, paint);
                    canvas.restore();
                }


                paint.setColor(submitDown ? white : gray1);
                paint.setTextSize(submitRect.height()/2);
                if (submitted) canvas.drawText("OFFER SUBMITTED", submitRect.centerX()-
                        paint.measureText("OFFER SUBMITTED")/2, submitRect.centerY()+paint.getTextSize()/3, paint);
                else canvas.drawText("SUBMIT OFFER", submitRect.centerX()-paint.measureText("SUBMIT OFFER")/2,
                        submitRect.centerY()+paint.getTextSize()/3, paint);
            }
        }

        /**
         * All geometry is derived from the measured size. paddingLeft is width / 30; each slot is
         * a quarter of the width left after side padding and spans from 10% to about 43% of the
         * height. The plus and minus squares are 20% of the height and sit at 60–80%, with the
         * coin field between them; submit fills the bottom band. For example, a width of 600 gives
         * padding 20 and slots 140 wide.
         */
        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            super.onMeasure(widthSpec, heightSpec);
            paddingLeft = mwidth/30;
            int usableSpace = mwidth-paddingLeft*2;
            for (int a = 0;a<4;a++)
                playersOfferedRects[a] = new RectF(paddingLeft+(usableSpace*a)/4,mheight/10,
                        paddingLeft+(usableSpace*(a+1))/4,mheight/10+mheight/3);
            minusRect = new RectF(paddingLeft*2,mheight*6/10,paddingLeft*2+mheight*2/10,
                    mheight*8/10);
            plusRect = new RectF(mwidth-paddingLeft*2-mheight*2/10,mheight*6/10,mwidth-paddingLeft*2,
                    mheight*8/10);
            coinsRect = new RectF(paddingLeft*2+mheight*2/10, mheight*6/10,mwidth-paddingLeft*2-
                    mheight*2/10,mheight*8/10);
            // Height of one pad key: three rows (two of digits, one for close and clear) share the
            // top 60% of the height minus four paddings. For example, a height of 500 with padding
            // 20 gives (300 − 80) / 3 = 73.
            int sizeYes = (mheight*6/10-paddingLeft*4)/3;
            // Width shared by the five keys in a row after six padding gaps.
            int width = mwidth-paddingLeft*6;
            // number pad: two rows of five keys
            for (int p = 0; p < 5; p++){
                numbers[p] = new RectF(paddingLeft*(p+1)+width*p/5,paddingLeft,paddingLeft*(p+1)+
                        width*(p+1)/5,paddingLeft+sizeYes);
                numbers[p+5] = new RectF(paddingLeft*(p+1)+width*p/5,paddingLeft*2+sizeYes,
                        paddingLeft*(p+1)+width*(p+1)/5,paddingLeft*2+sizeYes*2);
            }
            // Close and clear sit side by side in the third pad row, each a half-width button.
            closeRect = new RectF(paddingLeft*2,paddingLeft*3+sizeYes*2,mwidth/2-paddingLeft*2,
                    paddingLeft*3+sizeYes*3);
            clearRect = new RectF(mwidth/2+paddingLeft*2,paddingLeft*3+sizeYes*2,
                    mwidth-paddingLeft*2,paddingLeft*3+sizeYes*3);
            submitRect = new RectF(paddingLeft*2+mheight/10,mheight*8/10+paddingLeft,
                    mwidth-paddingLeft*2-mheight/10,mheight-paddingLeft);
        }

        /**
         * Adds 5000 only if the result stays within ownedCoins; otherwise a toast is shown.
         * Amounts above 10,000,000 return with no change and no message.
         */
        private void priceUp()
        {
            if (coinsOffered > 10000000) return;
            int possible = coinsOffered + 5000;
            if (possible <= ownedCoins) {
                coinsOffered = possible;
                invalidate();
            }
            else Toast.makeText(mcontext, "YOU DO NOT HAVE ENOUGH COINS", Toast.LENGTH_SHORT).show();
        }

        private void priceDown()
        {
            // Amounts of 5000 or less drop to 0, so the offer never goes negative. For example,
            // 3000 becomes 0 while 7000 becomes 2000.
            if (coinsOffered <= 5000)
            {
                coinsOffered = 0;
            } else {
                coinsOffered = coinsOffered - 5000;
                invalidate();
            }
        }

        /**
         * True while the digit pad replaces the slots and the submit button.
         */
        boolean coinsOpen;
    }

    /**
     * Mirror of the partner's offer. It takes no input and is filled from outside through
     * setOfferedPlayers, coins, adding, offerWasSubmitted and unSubmit. It uses the same slot
     * geometry as MyTradeOffer, but its coin field is wider and its submit bar is drawn only while
     * the partner is submitted.
     */
    public static class TheirTradeOffer extends BasicView
    {
        Path path = new Path();
        int paddingLeft;
        RectF[] playersOfferedRects = new RectF[4];
        public Player[] playersOffered = new Player[4];
        PlayerDatabase pd;
        int gray1, gray2, gray3, gray4, gray5;
        /**
         * Starts with construction and reposts itself every 333 ms, so the dot count cycles 1, 2,
         * 3, 0. It animates the first empty slot while adding is true.
         */
        Runnable dotRunnable;
        int dots = 0;
        public boolean adding = false;
        public int coins = 0;
        RectF submitRect = new RectF();
        RectF coinsRect = new RectF();
        int submitCooldown = 0;
        Handler handler = new Handler();
        Runnable submitCooldownRunnable;
        public boolean submitted = false;

        public TheirTradeOffer(Context context)
        {
            super(context);
        }

        public TheirTradeOffer(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            Player.setResources(this);
            pd = MyApplication.get23PlayersDb();
            gray1 = ContextCompat.getColor(mcontext, R.color.gray3);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray4);
            gray3 = ContextCompat.getColor(mcontext, R.color.gray1);
            gray4 = ContextCompat.getColor(mcontext, R.color.grayButton);
            gray5 = ContextCompat.getColor(mcontext,R.color.whiteNew);

            dotRunnable = new Runnable() {
                @Override
                public void run() {
                    dots++;
                    if (dots > 3) dots = 0;
                    invalidate();
                    postDelayed(dotRunnable,333);
                }
            };
            this.post(dotRunnable);

            // Same 500-tick, 20 ms countdown as on my side. At zero it clears submitted but
            // uploads nothing.
            submitCooldownRunnable = new Runnable() {
                @Override
                public void run() {
                    submitCooldown--;
                    if (submitCooldown > 0) handler.postDelayed(this,20);
                    else {submitted = false; }
                    invalidate();
                }
            };
        }

        /**
         * Rebuilds all four slots from the given IDs in order, looking each one up in the player
         * database. Slots beyond the list's size become null, and IDs beyond the fourth are
         * ignored.
         */
        public void setOfferedPlayers(ArrayList<Integer> packContents)
        {
            for (int a = 0; a<4; a++)
            {
               if (a >=  packContents.size()) {
                   playersOffered[a] = null;
               } else {
                   playersOffered[a] = (new Player(pd.playerDao().findByID(packContents.get(a))));
           }
            }
            invalidate();
        }

        /**
         * Marks the partner as submitted and starts the countdown that draws the shrinking bar and
         * later clears the flag.
         */
        public void offerWasSubmitted()
        {
            submitted = true;
            submitCooldown = 500;
            handler.post(submitCooldownRunnable);
        }

        /**
         * Stops the partner's countdown by removing every pending callback on this view's own
         * handler. dotRunnable is posted on the view itself, not on this handler, so it keeps
         * running.
         */
        public void unSubmit()
        {
            submitted = false;
            submitCooldown = 0;
            handler.removeCallbacksAndMessages(null);
            invalidate();
        }

        /**
         * Always returns true, so touches on the partner's panel are consumed and nothing beneath
         * receives them.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            float touchX = event.getX();
            float touchY = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) return true;

            if (event.getAction() == MotionEvent.ACTION_UP) return true;

            return true;
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(blue1);
            canvas.drawRoundRect(0,0,mwidth,mheight,dp*10,dp*10,paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,dp*10,dp*10,paint);
            paint.setTextSize(mheight/10);
            paint.setColor(white);
            paint.setTypeface(italic);
            canvas.drawText("THEIR OFFER",paddingLeft, mheight/10,paint);
            paint.setTypeface(font);

            for (int a = 0; a < 4; a++) {
                if (playersOffered[a] == null) {
                    boolean add = (a == 0 || playersOffered[a-1] != null);
                    Player.drawSmallAddCard(mcontext, canvas,
                            (int)playersOfferedRects[a].width(),(int)playersOfferedRects[a].height(),
                            (int)(paddingLeft+playersOfferedRects[a].width()*a),(int)playersOfferedRects[a].top,
                            true,add ? 255 : 100);
                    // Only the first empty slot shows the dots, and only while adding is set. The
                    // text is positioned by the width of "...", so the dots grow from a fixed left
                    // edge instead of re-centring.
                    if (add && adding)
                    {
                        paint.setTextSize(playersOfferedRects[a].width()/3);
                        StringBuilder builder = new StringBuilder();
                        for (int b = 0; b < dots; b++) builder.append(".");
                        canvas.drawText(builder.toString(), (int)(paddingLeft+a*playersOfferedRects[a].width()+
                                        playersOfferedRects[a].width()/2-paint.measureText("...")/2),
                                playersOfferedRects[a].top+playersOfferedRects[a].height()/2+paint.getTextSize()/4,paint);
                    }
                } else {
                    playersOffered[a].drawSmallCard(mcontext,canvas,true,
                            (int)playersOfferedRects[a].width(),(int)playersOfferedRects[a].height(),
                            (int)(paddingLeft+a*playersOfferedRects[a].width()),(int)playersOfferedRects[a].top,
                            true);
                }

                // plus sign between the player cards and the coins
                paint.setTextSize(mheight/5);
                paint.setColor(white);
                canvas.drawText("+", mwidth/2-paint.measureText("+")/2,mheight/2+paint.getTextSize()*9/30,paint);
            }

            paint.setColor(gray5);
            canvas.drawRoundRect(coinsRect,dp*5,dp*5,paint);
            paint.setTextSize(mheight*11/100);
            Drawable coinImage = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
            coinImage.setBounds((int)(coinsRect.right-coinsRect.width()/20-coinsRect.height()*4/10),
                    (int)(coinsRect.top+coinsRect.height()*3/10),
                    (int)(coinsRect.right-coinsRect.width()/20),
                    (int)(coinsRect.top+coinsRect.height()*7/10));
            coinImage.draw(canvas);
            String offer = ListsAndArrays.coinString(coins);
            paint.setColor(gray1);
            canvas.drawText(offer,coinsRect.left+mwidth/50,coinsRect.centerY()+paint.getTextSize()/3,paint);

            //SUBMIT
            if (submitted) {
                // The submit area is drawn only while the partner is submitted; otherwise that
                // band stays empty.
                paint.setColor(white);
                canvas.drawRoundRect(submitRect,dp*5,dp*5,paint);
                if (submitCooldown > 0) {
                    path.reset();
                    path.addRoundRect(submitRect, dp * 5, dp * 5, Path.Direction.CW);
                    path.close();
                    canvas.save();
                    canvas.clipPath(path);
                    paint.setColor(blue0);
                    canvas.drawRect(submitRect.left, submitRect.top, submitRect.left + submitCooldown*submitRect.width()/ 500, submitRect.bottom, paint);
                    canvas.restore();
                }

                paint.setColor(gray1);
                paint.setTextSize(submitRect.height()/2);

                canvas.drawText("OFFER SUBMITTED", submitRect.centerX()-paint.measureText("OFFER SUBMITTED")/2,
                        submitRect.centerY()+paint.getTextSize()/3,paint);

            }

        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            super.onMeasure(widthSpec, heightSpec);
            paddingLeft = mwidth/30;
            int usableSpace = mwidth-paddingLeft*2;
            for (int a = 0;a<4;a++)
                playersOfferedRects[a] = new RectF(paddingLeft+(usableSpace*a)/4,mheight/10,
                        paddingLeft+(usableSpace*(a+1))/4,mheight/10+mheight/3);
            int sizeYes = (mheight*6/10-paddingLeft*4)/3;
            submitRect.set(paddingLeft*2+mheight/10,mheight*8/10+paddingLeft,
                    mwidth-paddingLeft*2-mheight/10,mheight-paddingLeft);

            // Without plus and minus buttons, this coin field is inset by height / 10 on each side
            // instead of 2 × height / 10, so it is wider than mine.
            coinsRect.set(paddingLeft*2+mheight/10, mheight*6/10,mwidth-paddingLeft*2-
                    mheight/10,mheight*8/10);
        }
    }

    /**
     * Header strip of the chat panel. Tapping it slides the panel open or closed, and a "NEW!"
     * badge marks partner messages that arrived while it was closed.
     */
    public static class ChatWindowHeader extends BasicView
    {
        ChatWindowBottom bottom;
        LinearLayout chatLayout;
        /**
         * Set by ChatWindowMessages.setTheirMessages when the panel is closed; cleared when the
         * header opens the panel.
         */
        boolean newMessage = false;
        Drawable arrowUp; Drawable arrowDown;
        boolean open = false;

        public ChatWindowHeader(Context context)
        {
            super(context);
        }

        public ChatWindowHeader(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            arrowUp = ContextCompat.getDrawable(mcontext,R.drawable.arrow_up);
            arrowDown = ContextCompat.getDrawable(mcontext,R.drawable.arrow_down);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
           paint.setColor(blue0);
           canvas.drawRect(0,0,mwidth, mheight, paint);
           paint.setColor(white);
           paint.setTypeface(italic);
           paint.setTextSize(mheight/2);
            if (open) {
                arrowDown.setBounds(mwidth/30, mheight/2-mwidth/24,mwidth/30+mwidth/12,
                        mheight/2+mwidth/24);
                arrowDown.draw(canvas);
            } else {
                arrowUp.setBounds(mwidth/30, mheight/2-mwidth/24,mwidth/30+mwidth/12,
                        mheight/2+mwidth/24);
                arrowUp.draw(canvas);
            }
            canvas.drawText("REQUESTS",mwidth/12+mwidth*2/30, mheight/2+paint.getTextSize()/3,paint);
            if (newMessage) {
                paint.setColor(red0);
                // The badge's width follows the measured text plus 2/30 of the view width, and its
                // right edge sits 1/30 of the width from the view's right edge.
                canvas.drawRoundRect(mwidth-paint.measureText("NEW!")-mwidth*3/30, mheight/4,
                        mwidth-mwidth/30, mheight*3/4,dp*5,dp*5,paint);
                paint.setColor(white);
                canvas.drawText("NEW!", mwidth-paint.measureText("NEW!")-mwidth*2/30,
                        mheight/2+paint.getTextSize()/3,paint);
            }
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            super.onMeasure(widthSpec, heightSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event){
            float touchX = event.getX();
            float touchY = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) return true;

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // Closing first hides the player picker, then animates the panel back to 93% of
                // its height, the same resting place set in onCreate. Opening slides it to y = 0.
                // Both animations take 300 ms.
                if (open) {
                    bottom.hidePlayerSelect();
                    chatLayout.animate().y(chatLayout.getHeight()*93/100).setDuration(300).start();
                    open = false;
                    invalidate();
                }
                else {
                    newMessage = false;
                    open = true;
                    chatLayout.animate().y(0).setDuration(300).start();
                    invalidate();
                }
            }

            return true;
        }
    }

    /**
     * Chat log of requests. Each entry is a signed int: positive entries are mine, drawn on the
     * right; negative entries are the partner's, drawn on the left. A magnitude of 1 means a coin
     * request, and any other magnitude is a player ID. The view's height grows with the number of
     * entries.
     */
    public static class ChatWindowMessages extends BasicView
    {
        /**
         * Both sides' entries in arrival order, with the partner's stored negated.
         */
        ArrayList<Integer> messages = new ArrayList<>();
        public MyTradeOffer myTradeOffer;
        ArrayList<Integer> myMessages = new ArrayList<>();
        Drawable coin;
        ScrollView scroll;
        Path path = new Path();
        ChatWindowHeader header;
        PlayerDatabase pd;

        public ChatWindowMessages(Context context)
        {
            super(context);
        }

        public ChatWindowMessages(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            coin = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
            pd = MyApplication.get23PlayersDb();
            Player.setResources(this);
        }

        /**
         * Receives the partner's complete message list and appends only what is new. The partner
         * messages already stored are counted by their negative sign, and the list is read from
         * that index onward. For example, with 2 stored and a list of 3, only index 2 is added; a
         * list that is no longer than the count adds nothing.
         */
        public void setTheirMessages(ArrayList<Long> theirMessages)
        {
            ArrayList<Integer> numbersOnly = new ArrayList<>();
            for (int a : messages)
                if (a < 0) numbersOnly.add(a);
            if (numbersOnly.size() >= theirMessages.size()) return;
            // The badge is set only while the panel is closed; opening the header clears it.
            if (!header.open) {header.newMessage = true; header.invalidate();}
            for (int a = numbersOnly.size(); a < theirMessages.size(); a++)
            {
                int add = theirMessages.get(a).intValue();
                addMessage(add,false);
            }
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            // Row a starts at (a + 1) × w / 30 + a × w / 5 and is w / 5 tall. With w = 300, row 0
            // spans 10–70 and row 1 spans 80–140. Mine are placed between 11/20 and 18/20 of the
            // width, and the partner's between 2/20 and 9/20.
            paint.setTextSize(mwidth/7);
            for (int a = 0; a < messages.size(); a++)
            {
              if (messages.get(a)>0) {
                  paint.setColor(blue0);
                  canvas.drawRoundRect(mwidth*11/20, mwidth*(a+1)/30 + mwidth*a/5, mwidth * 18 / 20,
                          mwidth*(a+1)/30+mwidth * (a+1) / 5, dp*5, dp*5, paint);
                  // A small triangle at the bubble's top corner forms the speech tail: on the
                  // right edge for mine, on the left edge for theirs.
                  path.reset();
                  path.moveTo(mwidth * 18 / 20, mwidth*(a+1)/30 +mwidth * a / 5 + mwidth / 30);
                  path.lineTo(mwidth * 17 / 20, mwidth*(a+1)/30 + mwidth * a / 5);
                  path.lineTo(mwidth * 37 / 40, mwidth*(a+1)/30 +mwidth * a / 5);
                  path.close();
                  canvas.drawPath(path, paint);
                  if (messages.get(a) == 1) {
                      coin.setBounds(mwidth * 14 / 20, mwidth*(a+1)/30 +mwidth * a / 5 + mwidth / 10 - mwidth * 3 / 40,
                              mwidth * 17 / 20, mwidth*(a+1)/30 + mwidth * a / 5 + mwidth / 10 + mwidth * 3 / 40);
                      coin.draw(canvas);
                  } else {
                      // A player request draws the requested player's card, looking the player up
                      // in the database on every draw.
                      new Player(pd.playerDao().findByID(messages.get(a)))
                              .drawSmallCard(mcontext, canvas, true,
                                      mwidth * 3 / 20, mwidth / 5, mwidth * 14 / 20, mwidth*(a + 1)/30+mwidth * a / 5, true);
                  }
                  paint.setColor(white);
                  canvas.drawText("+", mwidth * 12 / 20, mwidth*(a+1)/30 +mwidth * a / 5 + mwidth / 10 + paint.getTextSize() / 3, paint);
              } else {
                  paint.setColor(blue1);
                  canvas.drawRoundRect(mwidth*2/20, mwidth*(a+1)/30 + mwidth*a/5, mwidth * 9 / 20,
                          mwidth * (a+1)/30 + mwidth*(a + 1) / 5, dp * 5, dp * 5, paint);
                  path.reset();
                  path.moveTo(mwidth * 2 / 20, mwidth*(a+1)/30+mwidth*a/5 + mwidth / 30);
                  path.lineTo(mwidth * 3/20, mwidth*(a+1)/30 + mwidth*a/5);
                  path.lineTo(mwidth * 3/40, mwidth*(a+1)/30+mwidth * a/5);
                  path.close();
                  canvas.drawPath(path, paint);
                  if (messages.get(a) == -1) {
                      coin.setBounds( mwidth*5/20, mwidth*(a+1)/30 + mwidth*a/5+ mwidth/10 - mwidth*3/40,
                              mwidth*8/20, mwidth*(a+1)/30+mwidth*a/5+ mwidth/10+mwidth*3/40);
                      coin.draw(canvas);
                  } else {
                      // Partner entries are stored negated, so negating again recovers the player
                      // ID for the lookup.
                      new Player(pd.playerDao().findByID(-messages.get(a)))
                              .drawSmallCard(mcontext,canvas, true,
                                      mwidth*3/20,mwidth/5,mwidth*5/20, mwidth*(a+1)/30+mwidth*a/5,true);
                  }
                  paint.setColor(white);
                  canvas.drawText("+", mwidth * 3/20, mwidth*(a+1)/30+mwidth*a/5+ mwidth / 10+paint.getTextSize()/3,paint);
              }
            }
        }

        /**
         * Ignores the height spec and sizes itself to its content: w / 30 + n × (w / 5 + w / 30).
         * For n messages this is the bottom of the last row plus one more gap.
         */
        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            mwidth = MeasureSpec.getSize(widthSpec);
            mheight = mwidth/30+messages.size()*(mwidth/5+mwidth/30);
            setMeasuredDimension(mwidth,mheight);
        }

        // messages from the trade partner are stored negated
        public void addMessage(int n, boolean me)
        {
            // My entries go into both lists, and the full myMessages is uploaded together with my
            // current offer, submitted state and a confirmation value of 0.
            if (me) {messages.add(n);
            myMessages.add(n);
                FirebaseTrading.uploadTradeData(myTradeOffer.playersOfferedIds,myTradeOffer.coinsOffered, myTradeOffer.submitted,
                        0,false,myMessages);}
            else messages.add(-n);
            // requestLayout makes onMeasure grow the view for the new row.
            requestLayout();
            invalidate();
            // The scroll is posted so it runs after the new height is laid out; scrolling at once
            // would stop above the new message.
            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
        }

    }

    /**
     * Bottom bar of the chat with two request buttons. "Ask for" a player opens ChatPlayerSelect,
     * and "ask for" coins sends coin request 1 at once. Each button then locks for a 100-tick
     * cooldown, about two seconds at 20 ms per tick, drawn as a shrinking purple bar.
     */
    public static class ChatWindowBottom extends BasicView
    {
        RectF playerRect, coinsRect;
        boolean playerDown, coinsDown;
        Drawable coin; Drawable card;
        Path path = new Path();
        ChatWindowMessages chatWindow;
        ScrollView chatPlayerScroll;
        LinearLayout chatPlayerLayout;
        /**
         * Cooldown ticks for each button; zero means the button accepts presses. The card counter
         * is set by ChatPlayerSelect after a player request is sent.
         */
        int cardCooldown = 0;
        int coinCooldown = 0;
        Runnable cardCooldownRunnable;
        Runnable coinCooldownRunnable;

        public ChatWindowBottom(Context context)
        {
            super(context);
        }

        public ChatWindowBottom(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            coin = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
            card = ContextCompat.getDrawable(mcontext,R.drawable.fut23_gold_nif_small);
            // Each runnable lowers its counter, redraws and reposts itself every 20 ms while ticks
            // remain. The code that sets a counter to 100 starts it with a 30 ms delay.
            cardCooldownRunnable = new Runnable() {
                @Override
                public void run() {
                    cardCooldown--;
                    invalidate();
                    if (cardCooldown > 0) postDelayed(this,20);
                }
            };
            coinCooldownRunnable = new Runnable() {
                @Override
                public void run() {
                    coinCooldown--;
                    invalidate();
                    if (coinCooldown > 0) postDelayed(this,20);
                }
            };
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(blue0);
            canvas.drawRect(0,0,mwidth,mheight,paint);
            paint.setColor(playerDown ? purple : white);
            canvas.drawRoundRect(playerRect,dp*5,dp*5,paint);
            if (cardCooldown > 0) {
                path.reset();
                path.addRoundRect(playerRect,dp*5,dp*5,Path.Direction.CW);
                path.close();
                canvas.save();
                canvas.clipPath(path);
                paint.setColor(purple);
                // The bar width is cooldown / 100 of the button, clipped to its rounded outline.
                canvas.drawRect(playerRect.left, playerRect.top, playerRect.left+cardCooldown*playerRect.width()/100,playerRect.bottom,paint);
                canvas.restore();
            }
            paint.setColor(coinsDown ? purple : white);
            canvas.drawRoundRect(coinsRect,dp*5,dp*5,paint);
            if (coinCooldown > 0) {
                path.reset();
                path.addRoundRect(coinsRect,dp*5,dp*5,Path.Direction.CW);
                path.close();
                canvas.save();
                canvas.clipPath(path);
                paint.setColor(purple);
                canvas.drawRect(coinsRect.left, coinsRect.top, coinsRect.left+coinCooldown*playerRect.width()/100,coinsRect.bottom,paint);
                canvas.restore();
            }
            paint.setTypeface(italic);
            paint.setTextSize(playerRect.height()/2);
            paint.setColor(playerDown ? white : gray1);
            // The label is right-aligned to two thirds of the button's width, measured with a
            // trailing space so it keeps a gap before the icon placed at that same two-thirds
            // point.
            canvas.drawText("ASK FOR",playerRect.left+playerRect.width()*2/3-paint.measureText("ASK FOR "),
                    playerRect.centerY()+paint.getTextSize()/3,paint);
            paint.setColor(coinsDown ? white : gray1);
            canvas.drawText("ASK FOR",coinsRect.left+coinsRect.width()*2/3-paint.measureText("ASK FOR "),
                    coinsRect.centerY()+paint.getTextSize()/3,paint);
            coin.draw(canvas);
            card.draw(canvas);
        }

        /**
         * Buttons span 3/40–9/20 and 11/20–37/40 of the width and 20–80% of the height. Icons are
         * 3/5 of the button height tall, and the card icon's width is 348/680 of the button
         * height.
         */
        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            super.onMeasure(widthSpec, heightSpec);
            playerRect = new RectF(mwidth*3/40, mheight/5, mwidth*9/20, mheight*4/5);
            coinsRect = new RectF(mwidth*11/20,mheight/5,mwidth*37/40,mheight*4/5);
            coin.setBounds((int)(coinsRect.left+coinsRect.width()*2/3 ),
                    (int)(coinsRect.top+coinsRect.height()/5),
                    (int)(coinsRect.left+coinsRect.width()*2/3+coinsRect.height()*3/5),
                    (int)(coinsRect.top+coinsRect.height()*4/5));
            card.setBounds((int)(playerRect.left+playerRect.width()*2/3),
                    (int)(playerRect.top+playerRect.height()/5),
                    (int)(playerRect.left+playerRect.width()*2/3+playerRect.height()*348/680),
                    (int)(playerRect.top+playerRect.height()*4/5));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            float touchX = event.getX();
            float touchY = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // A button in cooldown cannot be armed. The early return on the player button
                // keeps one press from arming both buttons.
                if (playerRect.contains(touchX,touchY) && cardCooldown == 0) {
                    playerDown = true; invalidate(); return true;}
                if (coinsRect.contains(touchX,touchY) && coinCooldown == 0) {
                    coinsDown = true; invalidate();}
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (playerDown) {
                    if (playerRect.contains(touchX,touchY)) showPlayerSelect();
                    playerDown = false;
                    invalidate();
                }
                if (coinsDown) {
                    // A coin request becomes message 1 from me and starts that button's cooldown.
                    if (coinsRect.contains(touchX,touchY)) {
                        chatWindow.addMessage(1,true);
                        coinCooldown = 100;
                        postDelayed(coinCooldownRunnable,30);
                    }
                    coinsDown = false;
                    invalidate();
                }
            }
            return true;
        }

        /**
         * Resets the picker to its top each time, so it never reopens scrolled to an old position.
         */
        public void showPlayerSelect() {
            chatPlayerScroll.scrollTo(0,0);
            chatPlayerLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Only the inner layout is hidden; the scroll view itself is set visible.
         */
        public void hidePlayerSelect()
        {
            chatPlayerLayout.setVisibility(View.INVISIBLE);
            chatPlayerScroll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Picker for chat requests. It lays out the partner's tradepile five to a row, with players on
     * my stored wishlist first under their own heading. Tapping a card sends that player's ID as
     * my chat message, closes the picker and starts the card cooldown on the bottom bar.
     */
    public static class ChatPlayerSelect extends BasicView
    {
        ChatWindowMessages chatWindowMessages;
        ChatWindowBottom chatWindowBottom;
        RectF[] wantedRects;
        RectF[] unwantedRects;
        int paddingLeft;
        ArrayList<Integer> tradePile = new ArrayList<>();
        ArrayList<Integer> myWishlist = new ArrayList<>();
        ArrayList<Player> wanted = new ArrayList<>();
        ArrayList<Player> theRest = new ArrayList<>();
        TinyDB tinyDB;
        PlayerDatabase pd;
        Rect exRect = new Rect();
        Drawable ex;
        /**
         * Pressed card as one index across both lists: 0 to wanted.size() − 1 for wanted players,
         * wanted.size() + i for the others, and −1 for none.
         */
        int on = -1;
        boolean hasWanted = false;
        boolean hasUnwanted = false;


        public ChatPlayerSelect(Context context)
        {
            super(context);
        }

        public ChatPlayerSelect(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            tinyDB = new TinyDB(mcontext);
            // My wishlist is read once when the view is built; the wanted and other lists are
            // recomputed from it in every onMeasure.
            myWishlist = tinyDB.getTradeWishlist();
            pd = MyApplication.get23PlayersDb();
            ex = ContextCompat.getDrawable(mcontext, R.drawable.exit2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            float touchX = event.getX();
            float touchY = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Tapping the close icon hides the picker; the card hit tests below still run for
                // the same touch.
                if (exRect.contains((int)touchX,(int)touchY)) {
                    chatWindowBottom.hidePlayerSelect(); }
                for (int a = 0; a < wanted.size(); a++) if (wantedRects[a].contains(touchX,touchY)) {on = a; invalidate(); }
                for (int a = 0; a < theRest.size(); a++) if (unwantedRects[a].contains(touchX,touchY)) {on = wanted.size()+a; invalidate(); }
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (on != -1)
                {
                    // The message is sent only if the release lands inside the same card that was
                    // pressed. It then closes the picker and locks the player button for 100
                    // ticks.
                    if (on < wanted.size())
                    {if (wantedRects[on].contains(touchX,touchY)){
                            chatWindowMessages.addMessage(wanted.get(on).id,true);
                            chatWindowBottom.hidePlayerSelect();
                            chatWindowBottom.cardCooldown = 100;
                            chatWindowBottom.postDelayed(chatWindowBottom.cardCooldownRunnable,30);
                        }
                } else
                {
                    // This bound check keeps a pressed index valid against both lists before the
                    // second array is indexed.
                    if (on < wanted.size()+theRest.size())
                        if (unwantedRects[on-wanted.size()].contains(touchX,touchY)) {
                            chatWindowMessages.addMessage(theRest.get(on-wanted.size()).id,true);
                            chatWindowBottom.hidePlayerSelect();
                            chatWindowBottom.cardCooldown = 100;
                            chatWindowBottom.postDelayed(chatWindowBottom.cardCooldownRunnable,30);
                        }
                }
                on = -1;
                invalidate();
                }
                return true;
            }
            // A cancelled gesture clears the highlight without sending anything.
            if (event.getAction() == MotionEvent.ACTION_CANCEL && on != -1) {
                on = -1;
                invalidate();
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(black);
            canvas.drawRect(0,0,mwidth,mheight,paint);
            ex.draw(canvas);
            if (hasWanted) {
                paint.setColor(white);
                paint.setTextSize(mwidth/10);
                paint.setTypeface(italic);
                canvas.drawText("ON YOUR WISHLIST",paddingLeft, mwidth/10,paint);
                for (int a = 0; a < wanted.size(); a++
                ) {
                    wanted.get(a).drawSmallCard(mcontext, canvas, true,(int)wantedRects[a].width(),(int)wantedRects[a].height(),(int)wantedRects[a].left,(int)wantedRects[a].top,true);
                    if (on == a) Player.drawSmallSelector(canvas,(int)wantedRects[a].width(),(int)wantedRects[a].height(),(int)wantedRects[a].left,(int)wantedRects[a].top,true);
                }
            }
            if (hasUnwanted)
            {
                paint.setColor(white);
                paint.setTextSize(mwidth/10);
                paint.setTypeface(italic);
                // The "OTHER" heading sits below the wanted rows. (n + 4) / 5 is the row count
                // rounded up: for example, 7 wanted players make 2 rows, so the heading is drawn
                // at w / 10 + 2 × w / 5 + w / 10.
                canvas.drawText("OTHER",paddingLeft, hasWanted ? mwidth/10+(((wanted.size()+4)/5)*mwidth/5)+mwidth/10 : (((wanted.size()+4)/5)*mwidth/5)+mwidth/10,paint);
                for (int a = 0; a < theRest.size(); a++
                ) {
                    theRest.get(a).drawSmallCard(mcontext, canvas, true,(int)unwantedRects[a].width(),(int)unwantedRects[a].height(),(int)unwantedRects[a].left,(int)unwantedRects[a].top,true);
                    if (on == wanted.size()+a) Player.drawSmallSelector(canvas,(int)unwantedRects[a].width(),(int)unwantedRects[a].height(),(int)unwantedRects[a].left,(int)unwantedRects[a].top,true);
                }
            }
        }


        /**
         * Rebuilds both lists from tradePile on every measure, one database lookup per ID, before
         * computing the size and the cell rectangles.
         */
        @Override
        protected void onMeasure(int widthSpec, int heightSpec){
            wanted.clear();
            theRest.clear();
            mwidth = MeasureSpec.getSize(widthSpec);
            paddingLeft = mwidth/30;
            for (int a : tradePile) {
                if (myWishlist.contains(a)) {
                    wanted.add(new Player(pd.playerDao().findByID(a)));
                    hasWanted = true;
                } else {
                   theRest.add(new Player(pd.playerDao().findByID(a)));
                    hasUnwanted = true;
                }
            }
            // Content height is one w / 10 heading per section in use plus w / 5 per row. For
            // example, w = 500 with 3 wanted and 6 others gives 50 + 50 + 100 + 200 = 400. It is
            // raised to the available height so the black background fills the scroll area.
            mheight = (hasWanted ? mwidth/10 : 0)+(hasUnwanted ? mwidth/10 : 0)+(((wanted.size()+4)/5)*mwidth/5)+(((theRest.size()+4)/5)*mwidth/5);
            int height = MeasureSpec.getSize(heightSpec);
            if (mheight < height) mheight = height;
            int usableSpace = mwidth-paddingLeft*2;
            wantedRects = new RectF[wanted.size()];
            unwantedRects = new RectF[theRest.size()];
            for (int a = 0; a < wanted.size(); a++)
            {
                // Card a goes in column a % 5 and row a / 5. Cells are (w − 2 × padding) / 5 wide
                // and w / 5 tall.
                wantedRects[a] = new RectF(paddingLeft+(a%5*usableSpace/5),(hasWanted ? mwidth/10 : 0)+a/5*mwidth/5,
                        paddingLeft+((a%5+1)*usableSpace/5),(hasWanted ? mwidth/10 : 0)+(a/5+1)*mwidth/5);
            }
            // Top of the "other" grid: one heading or two, plus the wanted rows.
            int off = ((hasWanted ? mwidth*2 : mwidth)/10+((wanted.size()+4)/5*mwidth/5));
            for (int a = 0; a < theRest.size(); a++)
            {
                unwantedRects[a] = new RectF(paddingLeft+(a%5*usableSpace/5),off+(a/5*mwidth/5),
                        paddingLeft+((a%5+1)*usableSpace/5),off+(a/5+1)*mwidth/5);
            }
            // The close icon sits in the top-right corner, w / 10 wide and placed by the side
            // padding.
            exRect.set(mwidth-mwidth/10,paddingLeft,mwidth-paddingLeft, mwidth/10);
            ex.setBounds(exRect);
            setMeasuredDimension(mwidth,mheight);
        }

    }



    //MY OPTIONS

    public static class MyTradeOptions extends BasicView
    {
        /**
         * Picker for my own offer. It lists my transfer-list players not already offered, four to
         * a row, with those on the partner's wishlist first. Tapping one puts it in the first
         * empty slot of my offer, uploads, and closes this scroll view by hiding it and clearing
         * MyTradeOffer.scrollOpen.
         */
        ScrollView scroll;
        PlayerDatabase pd;
        ArrayList<Integer> wishList = new ArrayList<>();
        TinyDB tinyDB;
        Drawable ex;
        Rect exRect = new Rect();

        /**
         * Pressed card index across wanted and other players, as in ChatPlayerSelect; −1 means
         * none.
         */
        int on = -1;
        RectF[] wantedRects, unwantedRects;
        ArrayList<Player> wanted = new ArrayList<>(), theRest = new ArrayList<>(); boolean hasWanted = false, hasUnwanted = false;

        MyTradeOffer myTradeOffer;
        int paddingLeft;

        public MyTradeOptions(Context context)
        {
            super(context);
        }

        public MyTradeOptions(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            tinyDB = new TinyDB(mcontext);
            pd = MyApplication.get23PlayersDb();
            ex = ContextCompat.getDrawable(mcontext, R.drawable.exit2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event){
            float touchX = event.getX();
            float touchY = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Closing must clear myTradeOffer.scrollOpen as well as hide the scroll view, or
                // the offer panel would stay blank and ignore touches.
                if (exRect.contains((int) touchX, (int) touchY)) {scroll.setVisibility(View.INVISIBLE); myTradeOffer.scrollOpen = false; myTradeOffer.invalidate();}
                for (int a = 0; a < wanted.size(); a++) if (wantedRects[a].contains(touchX,touchY)) {on = a; invalidate();}
                for (int a = 0; a < theRest.size(); a++) if (unwantedRects[a].contains(touchX,touchY)) {on = wanted.size()+a; invalidate();}
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (on != -1)
                {
                    if (on < wanted.size())
                    {
                        if (wantedRects[on].contains(touchX,touchY)){
                            // The chosen player goes into the first null slot. Since slots are
                            // kept gapless, that slot is the end of the current offer.
                            for (int a = 0; a < 4; a++)
                            {
                                if (myTradeOffer.playersOffered[a] == null)
                                {
                                    myTradeOffer.playersOffered[a] = wanted.get(on);
                                    myTradeOffer.setPlayerIdsList();
                                    // requestLayout reruns onMeasure, which rebuilds the lists so
                                    // the chosen player disappears from the picker.
                                    requestLayout();
                                    FirebaseTrading.uploadTradeData(myTradeOffer.playersOfferedIds,
                                            myTradeOffer.coinsOffered,myTradeOffer.submitted, 0,false,
                                            myTradeOffer.chatWindowMessages.myMessages);
                                    // A changed offer clears the partner's submission, as in every
                                    // other change to my offer.
                                    myTradeOffer.theirTradeOffer.unSubmit();
                                    on = -1;
                                    invalidate();
                                    scroll.setVisibility(View.INVISIBLE);
                                    myTradeOffer.scrollOpen = false;
                                    myTradeOffer.invalidate();
                                    return true;
                                }
                            }

                        }
                    } else
                    {
                        if (on < theRest.size()+wanted.size())
                            if (unwantedRects[on-wanted.size()].contains(touchX,touchY)) {
                                for (int a = 0; a < 4; a++)
                                {
                                    if (myTradeOffer.playersOffered[a] == null)
                                    {
                                        myTradeOffer.playersOffered[a] = theRest.get(on-wanted.size());
                                        myTradeOffer.setPlayerIdsList();
                                        requestLayout();
                                        FirebaseTrading.uploadTradeData(myTradeOffer.playersOfferedIds,
                                                myTradeOffer.coinsOffered,myTradeOffer.submitted,0,false,
                                                myTradeOffer.chatWindowMessages.myMessages);
                                        myTradeOffer.theirTradeOffer.unSubmit();
                                        on = -1;
                                        invalidate();
                                        scroll.setVisibility(View.INVISIBLE);
                                        myTradeOffer.scrollOpen = false;
                                        myTradeOffer.invalidate();
                                        return true;
                                    }
                                }

                            }
                    }
                    // Reached when the release misses the pressed card; the highlight is cleared
                    // and nothing is added.
                    on = -1;
                    invalidate();
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL && on != -1) {
                on = -1;
                invalidate();
            }
            return true;
        }

        /**
         * No background is painted here. The view draws only the close icon, the headings and the
         * cards.
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            ex.draw(canvas);
            if (hasWanted) {
                paint.setColor(white);
                paint.setTextSize(mwidth/10);
                paint.setTypeface(italic);
                canvas.drawText("THEIR WISHLIST",paddingLeft, mwidth/10,paint);
                for (int a = 0; a < wanted.size(); a++
                ) {
                    wanted.get(a).drawSmallCard(mcontext, canvas, true,(int)wantedRects[a].width(),(int)wantedRects[a].height(),(int)wantedRects[a].left,(int)wantedRects[a].top,true);
                    if (on == a) Player.drawSmallSelector(canvas,(int)wantedRects[a].width(),(int)wantedRects[a].height(),(int)wantedRects[a].left,(int)wantedRects[a].top,true);
                }
            }
            if (hasUnwanted)
            {
                paint.setColor(white);
                paint.setTextSize(mwidth/10);
                paint.setTypeface(italic);
                canvas.drawText("OTHER",paddingLeft, hasWanted ? mwidth/10+(((wanted.size()+3)/4)*mwidth/4)+mwidth/10 : (((wanted.size()+3)/4)*mwidth/4)+mwidth/10,paint);
                for (int a = 0; a < theRest.size(); a++
                ) {
                    theRest.get(a).drawSmallCard(mcontext, canvas, true,(int)unwantedRects[a].width(),(int)unwantedRects[a].height(),(int)unwantedRects[a].left,(int)unwantedRects[a].top,true);
                    if (on == wanted.size()+a) Player.drawSmallSelector(canvas,(int)unwantedRects[a].width(),(int)unwantedRects[a].height(),(int)unwantedRects[a].left,(int)unwantedRects[a].top,true);
                }
            }
        }


        /**
         * Recomputes which of my transfer-list players may still be offered, resetting both lists
         * and both flags first.
         */
        public void setWantedAndUnwantedLists()
        {
            wanted.clear();
            theRest.clear();
            hasWanted = false;
            hasUnwanted = false;
            ArrayList<Object> transferPile = tinyDB.getTransferList();
            // A copy of the offered IDs is used up one match at a time, so duplicate copies are
            // handled. For example, a transfer list [7, 7, 9] with [7] offered skips the first 7
            // and still lists the second 7 and the 9.
            ArrayList<Integer> secondList = new ArrayList<>(myTradeOffer.playersOfferedIds);
            for (int a = 0; a < transferPile.size(); a++)
            {
                TransferListActivity.TransferItem item = (TransferListActivity.TransferItem) transferPile.get(a);
                // The Integer cast makes remove drop one matching element instead of removing by
                // index.
                if (secondList.contains(item.id)) secondList.remove((Integer) item.id);
                else if (wishList.contains(item.id)) {
                    wanted.add(new Player(pd.playerDao().findByID(item.id))); hasWanted = true;
                } else {
                    theRest.add(new Player(pd.playerDao().findByID(item.id))); hasUnwanted = true;
                }
            }
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            mwidth = MeasureSpec.getSize(widthSpec);
            paddingLeft = mwidth/30;
            setWantedAndUnwantedLists();
            // Same scheme as ChatPlayerSelect with four columns and rows w / 4 tall. For example,
            // w = 400 with 5 wanted and 2 others gives 40 + 40 + 200 + 100 = 380. No minimum
            // height is applied here.
            mheight = (hasWanted ? mwidth/10 : 0)+(hasUnwanted ? mwidth/10 : 0)+(((wanted.size()+3)/4)*mwidth/4)+(((theRest.size()+3)/4)*mwidth/4);

            int usableSpace = mwidth-paddingLeft*2;

            wantedRects = new RectF[wanted.size()];
            unwantedRects = new RectF[theRest.size()];

            for (int a = 0; a < wanted.size(); a++)
            {
                // Card a goes in column a % 4 and row a / 4; cells are (w − 2 × padding) / 4 wide
                // and w / 4 tall.
                wantedRects[a] = new RectF(paddingLeft+(a%4*usableSpace/4),(hasWanted ? mwidth/10 : 0)+a/4*mwidth/4,
                        paddingLeft+((a%4+1)*usableSpace/4),(hasWanted ? mwidth/10 : 0)+(a/4+1)*mwidth/4);
            }

            // Top of the "other" grid: one heading or two, plus the wanted rows rounded up to
            // whole rows of four.
            int off = ((hasWanted ? mwidth*2 : mwidth)/10+((wanted.size()+3)/4*mwidth/4));

            for (int a = 0; a < theRest.size(); a++)
            {
                unwantedRects[a] = new RectF(paddingLeft+((a%4)*usableSpace/4),off+((a/4)*mwidth/4),
                        paddingLeft+((a%4+1)*usableSpace/4),off+(a/4+1)*mwidth/4);
            }

            exRect.set(mwidth-mwidth/10,paddingLeft,mwidth-paddingLeft, mwidth/10);
            ex.setBounds(exRect);

            setMeasuredDimension(mwidth,mheight);
        }
    }

    /**
     * Final confirmation shown once both offers are submitted. It snapshots both offers, counts
     * down 500 ticks of 20 ms, and takes yes or no. When both sides have confirmed, finishTrade
     * applies the trade to local storage, plays confetti and reports an achievement. Five seconds
     * later it opens PackContentsActivity with the new items.
     */
    public static class CompleteTradePopup extends BasicView
    {
        public ArrayList<Player> theirOffers = new ArrayList<>();
        public ArrayList<Player> myOffers = new ArrayList<>();
        public int theirCoins = 0;
        public int myCoins = 0;
        FrameLayout layout_2;
        LinearLayout confettilayout;
        int gray3, gray4, gray5;
        RectF yesRect = new RectF(), noRect = new RectF();
        boolean yesDown, noDown;
        int padding;
        PlayerDatabase pd;
        /**
         * Guards finishTrade so the trade is applied only once, even if both the local yes and
         * another caller reach it.
         */
        boolean finished = false;
        /**
         * Ticks left before the offer expires. It starts at 500 in show, and the top bar shrinks
         * in proportion.
         */
        int expiresIn = 0;
        Path path = new Path();
        RectF rect = new RectF();
        Handler handler = new Handler();
        /**
         * Confirmation state, 0 or 1. Mine is set by the yes button and sent as the fourth upload
         * argument. hide resets both to 0.
         */
        public int iveConfirmed = 0;
        public int theyveConfirmed = 0;
        public MyTradeOffer myTradeOffer;
        TinyDB tinyDB;
        TradeActivity activity;
        public boolean visible = false;
        /**
         * Each tick lowers expiresIn and reposts itself every 20 ms. At zero it shows a toast,
         * resets confirmations through FirebaseTrading and hides the popup.
         */
        Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                if (expiresIn > 0) {
                    expiresIn--;
                    handler.postDelayed(this, 20);
                } else {
                    Toast.makeText(mcontext,"TRADE OFFER EXPIRED",Toast.LENGTH_SHORT).show();
                    FirebaseTrading.resetConfirms();
                    hide();
                }
                invalidate();
            }
        };

        public CompleteTradePopup(Context context)
        {
            super(context);
        }

        public CompleteTradePopup(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            gray1 = ContextCompat.getColor(mcontext, R.color.gray3);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray4);
            gray3 = ContextCompat.getColor(mcontext, R.color.gray1);
            gray4 = ContextCompat.getColor(mcontext, R.color.grayButton);
            gray5 = ContextCompat.getColor(mcontext,R.color.whiteNew);
            pd = MyApplication.get23PlayersDb();
            tinyDB = new TinyDB(mcontext);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            float touchX = event.getX();
            float touchY = event.getY();
            if (iveConfirmed == 1) return true;
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (yesRect.contains(touchX,touchY)) {yesDown = true; invalidate(); return true;}
                if (noRect.contains(touchX,touchY)) {noDown = true; invalidate();}
                return true;
            }

            if (event.getAction()== MotionEvent.ACTION_UP){
                    if (yesDown)
                    {
                        if (yesRect.contains(touchX,touchY)) {
                            // Yes records my confirmation locally and uploads it as 1. If the
                            // partner's confirmation has already arrived, the trade completes
                            // right away.
                            iveConfirmed = 1;
                            FirebaseTrading.uploadTradeData(myTradeOffer.playersOfferedIds, myTradeOffer.coinsOffered,
                                    myTradeOffer.submitted, 1,false,
                                    myTradeOffer.chatWindowMessages.myMessages);
                            if (theyveConfirmed == 1) finishTrade();
                        }
                        yesDown = false;
                        invalidate();
                        return true;
                    }
                    if (noDown)
                    {
                        // No hides the popup and uploads submitted false with −1 in the
                        // confirmation field.
                        if (noRect.contains(touchX,touchY)) {hide(); FirebaseTrading.uploadTradeData(myTradeOffer.playersOfferedIds,
                                myTradeOffer.coinsOffered, false, -1, false,
                                myTradeOffer.chatWindowMessages.myMessages);
                        }
                        noDown = false;
                        invalidate();
                        return true;
                    }

            }
            return true;
        }

        /**
         * Applies the trade exactly once. The countdown is removed first, so it cannot hide the
         * popup or reset confirmations mid-finish. Then their players and coins are added and mine
         * are removed from the transfer list and balance.
         */
        public void finishTrade()
        {
            if (finished) return;
             handler.removeCallbacksAndMessages(null);
             finished = true;
            for (Player a : theirOffers) {
                tinyDB.addNewItem(a.id);
            }
            tinyDB.addCoins(theirCoins);
            for (Player a : myOffers) {
                tinyDB.removeFromTransferList(a.id.intValue());
            }
            tinyDB.removeCoins(myCoins);
            // The Intent captures the new items now. The list is cleared only inside the delayed
            // block, just before the new activity starts, so the extra still holds them.
            Intent intent = new Intent(activity,PackContentsActivity.class);
            intent.putExtra("packContents",tinyDB.getNewItems());
            postDelayed(() -> {
                tinyDB.clearNewItems();
                activity.startActivity(intent);
                activity.finish(); }, 5000
            );

           // The trade count is raised before the achievement check below, so this trade counts
           // toward the thresholds.
           tinyDB.addtradeDone();
           // infinite() keeps the confetti falling until the delayed block finishes the activity.
           CommonConfetti.rainingConfetti(confettilayout, new int[]{blue0, purple}).infinite();

           // Each achievement row is read by index: 0 is the preference key and title, 2 the
           // drawable name, 3 the points, 4 the coin text and 5 the trade threshold. The first row
           // whose threshold is met and whose key is not stored yet is shown, and the loop stops
           // there.
           for (int i = 0; i < ListsAndArrays.TradingAchievementsArray.length; i++){
               if (tinyDB.getTradesDones() >= Integer.valueOf(ListsAndArrays.TradingAchievementsArray[i][5])
               && !tinyDB.preferences.contains(ListsAndArrays.TradingAchievementsArray[i][0])){
                   TradeAchivement(ListsAndArrays.TradingAchievementsArray[i]);
                   break;
               } else if (i == ListsAndArrays.TradingAchievementsArray.length-1) {
                   Toast.makeText(mcontext,"TRADE COMPLETED",Toast.LENGTH_SHORT).show();
               }
           }

        }

        /**
         * Marks the achievement as earned under its name key, raises the earned-achievement
         * counter and adds its points. It then shows a custom toast inflated from
         * achievement_toast with a rounded background.
         */
        public void TradeAchivement(String[] achievement){

            TinyDB tinyDB = new TinyDB(getContext());
            tinyDB.putBoolean(achievement[0],true);
            tinyDB.putInt("tradingAchieveMentNumber",
                    tinyDB.getInt("tradingAchieveMentNumber")+1);
            LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.achievement_toast,
                    (ViewGroup)findViewById(R.id.achievement_toast1));
            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setCornerRadius(50);
            gdDefault.setColor(getResources().getColor(R.color.toastcolor));
            TextView text = (TextView) layout.findViewById(R.id.text);
            TextView coins_number = (TextView) layout.findViewById(R.id.coins_number);

            coins_number.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
            text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
            text.setText(achievement[0] + " Completed!");
            coins_number.setText(achievement[4]);
            ImageView image = (ImageView) layout.findViewById(R.id.achievement_image);
            // The image is found by resource name at runtime; getIdentifier returns 0 when no
            // drawable has that name.
            image.setImageResource(
                    getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/"+achievement[2], null, null));
            layout.setBackground(gdDefault);

            tinyDB.addPoints(Integer.valueOf(achievement[3]));
            Toast toast = new Toast(MyApplication.getContext());
            toast.setGravity(Gravity.BOTTOM, 30,30);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }

        /**
         * Opens the popup for the current pair of offers. Both submit countdowns are stopped first
         * so neither withdraws during confirmation. Then non-null slots and coins are copied into
         * the popup's own lists, so later slot changes do not alter what is shown. Finally the
         * frame is shown and the 500-tick expiry starts.
         */
        public void show(TheirTradeOffer theirTradeOffer, MyTradeOffer myTradeOffer)
        {
            visible = true;
            theirTradeOffer.unSubmit();
            myTradeOffer.unSubmit();
            theirOffers.clear();
            myOffers.clear();
            for (int a = 0; a < 4; a++)
            {
              if (theirTradeOffer.playersOffered[a]!= null) theirOffers.add(theirTradeOffer.playersOffered[a]);
              if (myTradeOffer.playersOffered[a] != null) myOffers.add(myTradeOffer.playersOffered[a]);
            }
            theirCoins = theirTradeOffer.coins;
            myCoins = myTradeOffer.coinsOffered;
            layout_2.setVisibility(View.VISIBLE);
            expiresIn = 500;
            handler.post(countDownRunnable);
        }

        /**
         * Resets both confirmations, hides the frame and stops the expiry countdown. It is used by
         * no, by expiry, and on any path that closes the popup.
         */
        public void hide()
        {
            iveConfirmed = 0;
            theyveConfirmed = 0;
            layout_2.setVisibility(View.INVISIBLE);
            visible = false;
            handler.removeCallbacksAndMessages(null);
            expiresIn = 0;
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            paint.setColor(blue1);
            canvas.drawRoundRect(0,0,mwidth,mheight,dp*10,dp*10,paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(dp,dp,mwidth-dp,mheight-dp,dp*10,dp*10,paint);
            paint.setColor(white);
            canvas.drawRoundRect(rect,dp*5,dp*5,paint);
            // The expiry bar starts full and shrinks in proportion to expiresIn / 500, clipped to
            // the rounded rect around the title.
            if (expiresIn > 0) {
                path.reset();
                path.addRoundRect(rect,dp*5,dp*5,Path.Direction.CW);
                path.close();
                canvas.save();
                canvas.clipPath(path);
                paint.setColor(blue0);
                canvas.drawRect(rect.left, rect.top, rect.left+expiresIn*rect.width()/500,rect.bottom,paint);
                canvas.restore();
            }
            paint.setColor(gray1);
            paint.setTextSize(rect.height()/2);
            paint.setTextSize(mheight/14);
            paint.setTypeface(italic);
            canvas.drawText("TRADE OFFER", mwidth/2-paint.measureText("TRADE OFFER")/2,mheight/10,paint);
            paint.setColor(blue0);
            paint.setTextSize(mheight/20);
            canvas.drawText("YOU GET:",padding,mheight*2/10,paint);
            canvas.drawText("THEY GET:",padding,mheight*5/10,paint);
            Drawable coin = ContextCompat.getDrawable(mcontext,R.drawable.coin_small);
            // Each card is a fifth of the popup's width (four fifths split four ways), and the row
            // is centred on its actual count. For example, a width of 500 with 3 cards gives size
            // 100 and a start at 100.
            int size = mwidth*4/5/4;
            int off = mwidth/2-(size*theirOffers.size()/2);
            for (int a = 0; a < theirOffers.size(); a++) {
                theirOffers.get(a).drawSmallCard(mcontext,canvas,true, size, mheight*12/100,off+a*size,mheight*23/100,true);
            }
            paint.setColor(white);
            String theirCoinString = ListsAndArrays.coinString(theirCoins);
            int theirStringPixelLength = (int)paint.measureText(theirCoinString);
            // The amount and the coin icon, w / 10 wide with a padding gap, are centred as one
            // group. The icon is then placed just after the measured text.
            int offCH = mwidth/2-(theirStringPixelLength+mwidth/10+padding)/2;
            canvas.drawText(theirCoinString,offCH,mheight*4/10, paint);
            offCH = padding+offCH+theirStringPixelLength;
            coin.setBounds(offCH,(int)(mheight*4/10-paint.getTextSize()/3-mwidth/20),offCH+mwidth/10,
                    (int)(mheight*4/10-paint.getTextSize()/3+mwidth/20));
            coin.draw(canvas);
            off = mwidth/2-(size*myOffers.size()/2);
            for (int a = 0; a < myOffers.size(); a++) {
                myOffers.get(a).drawSmallCard(mcontext,canvas,true, size, mheight*12/100,off+a*size,mheight*53/100,true);
            }
            paint.setColor(white);
            String myCoinString = ListsAndArrays.coinString(myCoins);
            int myStringPixelLength = (int)paint.measureText(myCoinString);
            int myOffCH = mwidth/2-(myStringPixelLength+mwidth/10+padding)/2;
            canvas.drawText(myCoinString,myOffCH,mheight*7/10, paint);
            myOffCH = padding+myOffCH+myStringPixelLength;
            coin.setBounds(myOffCH,(int)(mheight*7/10-paint.getTextSize()/3-mwidth/20),myOffCH+mwidth/10,
                    (int)(mheight*7/10-paint.getTextSize()/3+mwidth/20));
            coin.draw(canvas);
            paint.setColor(white);
            paint.setTextSize(mheight/19);
            if (iveConfirmed == 1)
            {
                canvas.drawText("TRADE ACCEPTED", mwidth/2-paint.measureText("TRADE ACCEPTED")/2,mheight*8/10,paint);
                paint.setTextSize(mheight/25);
                canvas.drawText("Waiting for Trade Partner...",
                        mwidth/2-paint.measureText("Waiting for Trade Partner...")/2,mheight*85/100,paint);
            } else {
                canvas.drawText("ACCEPT TRADE?", mwidth/2-paint.measureText("ACCEPT TRADE?")/2,mheight*8/10,paint);
                paint.setColor(yesDown ? blue0 : white);
                canvas.drawRoundRect(yesRect,dp*5,dp*5,paint);
                paint.setColor(noDown ? blue0 : white);
                canvas.drawRoundRect(noRect,dp*5,dp*5,paint);
                Drawable check = ContextCompat.getDrawable(mcontext,R.drawable.check_small);
                Drawable ex = ContextCompat.getDrawable(mcontext,R.drawable.ex_small);
                // The icon is a quarter of the button's width square. The label, half a padding
                // gap and the icon are centred together inside each button.
                int height = (int)(yesRect.width()/4);
                int yesTextOffset = (int) (yesRect.centerX()-
                        (padding/2+height+paint.measureText("YES"))/2);
                int noTextOffset = (int)(noRect.centerX()-
                        (padding/2+height+paint.measureText("NO"))/2);
                paint.setColor(yesDown ? white : gray1);
                canvas.drawText("YES", yesTextOffset,
                        yesRect.centerY()+paint.getTextSize()/3,paint);
                paint.setColor(noDown ? white : gray1);
                canvas.drawText("NO", noTextOffset,
                        noRect.centerY()+paint.getTextSize()/3,paint);

                check.setBounds((int)(yesTextOffset+paint.measureText("YES")+padding/2),(int)yesRect.centerY()-height/2,
                        (int)(yesTextOffset+paint.measureText("YES")+padding/2+height),(int)yesRect.centerY()+height/2);
                ex.setBounds((int)(noTextOffset+paint.measureText("NO")+padding/2),(int)noRect.centerY()-height/2,
                        (int)(noTextOffset+paint.measureText("NO")+padding/2+height),(int)noRect.centerY()+height/2);
                check.draw(canvas);
                ex.draw(canvas);
            }
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec)
        {
            super.onMeasure(widthSpec, heightSpec);
            // padding is width / 20. Yes and no are half-width buttons at 85–95% of the height,
            // and rect is the expiry bar drawn around the "TRADE OFFER" title line.
            padding = mwidth/20;
            yesRect.set(padding,mheight*85/100,mwidth/2-padding,mheight*95/100);
            noRect.set(mwidth/2+padding,mheight*85/100,mwidth-padding,mheight*95/100);
            rect.set(mwidth/8,mheight/10-mheight/14,mwidth*7/8,mheight/10+mheight/42);
        }

    }
}
