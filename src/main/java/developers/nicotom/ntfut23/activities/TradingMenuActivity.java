/*
 * Shows the trading menu, where three custom-drawn buttons open the wishlist and trade pile
 * screen, open the trading achievements screen, or start a search for a trade partner. A search
 * needs a signed-in Firebase user, HomeMenuActivity.isOnline() and a non-empty transfer list. It
 * then creates a FirebaseTrading, points its menu field at this activity, shows the finding
 * overlay and calls enterQueue. While matched is false, the exit views and onDestroy undo the
 * search by removing its partner listener, clearing menu and deleting the trade. foundPartner
 * turns the spinner green, and openTradeActivity passes the partner's club and lists to
 * TradeActivity.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseTrading;

import java.util.ArrayList;

public class TradingMenuActivity extends AppCompatActivity {


    WishlistButton wishlistButton;
    AchievementsButton achievementsButton;
    FindTradeButton findTradeButton;
    public LinearLayout findingOpponent;
    View exit1, exit2;
    /**
     * Set to this activity in onCreate and handed to each FirebaseTrading as its menu, so the
     * search holds a reference back to this screen.
     */
    TradingMenuActivity menu;
    public Animation myAnim;
    public Animation myAnim1;
    public SpinKitView spinKitView;
    public int green, purple;
    /**
     * While this stays false, the exit views and onDestroy may cancel the running search; once
     * true, they leave it alone.
     */
    public boolean matched = false;
    boolean landscape;
    TextView title;
    TinyDB tinyDB;
    /**
     * The newest search started by startFindingPartner, kept so onDestroy can cancel it if it is
     * still attached.
     */
    FirebaseTrading currentSearch;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);
        landscape = tinyDB.getMenuLandscape();

        setContentView(R.layout.activity_trading_menu_portrait);

        menu = this;

        Typeface italic = Typeface.createFromAsset(getAssets(), "fonts/font_italic.otf");

        title = findViewById(R.id.title);
        title.setTypeface(italic);

        achievementsButton = findViewById(R.id.achievements_button);
        wishlistButton = findViewById(R.id.wishlist);
        findTradeButton = findViewById(R.id.find_trade_partner);

        green = ContextCompat.getColor(this, R.color.successgreen);
        purple = ContextCompat.getColor(this, R.color.purple21);

        findingOpponent = findViewById(R.id.find_opponent_layout);
        exit1 = findViewById(R.id.exit_12);
        exit2 = findViewById(R.id.exit_21);

        TextView findOpponent = findViewById(R.id.find);
        Typeface fon = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        findOpponent.setTypeface(fon);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        myAnim1 = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        spinKitView = findViewById(R.id.spin_kit);

        // Returning true on ACTION_DOWN makes this view the target of the rest of the gesture, so
        // the later UP or CANCEL reaches the listener.
        wishlistButton.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                wishlistButton.down = true;
                wishlistButton.invalidate();
                return true;
            }

            // The screen opens on any UP, because this branch does not check the down flag.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                wishlistButton.down = false;
                wishlistButton.invalidate();
                startActivity(new Intent(TradingMenuActivity.this,
                        WishlistAndTradePileActivity.class));
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                wishlistButton.down = false;
                wishlistButton.invalidate();
            }

            return true;
        });

        achievementsButton.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                achievementsButton.down = true;
                achievementsButton.invalidate();
                return true;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                achievementsButton.down = false;
                achievementsButton.invalidate();
                Intent intent = new Intent(TradingMenuActivity.this,
                        AchievementsActivity.class);

                // The "category" extra tells AchievementsActivity which set to show, here the
                // trading one.
                intent.putExtra("category", "trading");
                startActivity(intent);
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                achievementsButton.down = false;
                achievementsButton.invalidate();
            }

            return true;
        });

        findTradeButton.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                findTradeButton.down = true;
                findTradeButton.invalidate();
                return true;
            }

            // Requiring down means only an UP that follows a DOWN this button handled, with no
            // CANCEL between, starts a search.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && findTradeButton.down) {
                findTradeButton.down = false;
                findTradeButton.invalidate();

                FirebaseUser fbuser = FirebaseAuth.getInstance().getCurrentUser();
                if (fbuser != null && HomeMenuActivity.isOnline()) {
                    // A size of 0 or less means the transfer list is empty, so only a toast is
                    // shown and no search starts.
                    if (tinyDB.getTransferList().size() <= 0) {
                        Toast.makeText(TradingMenuActivity.this, "ADD PLAYERS TO YOUR TRADE PILE TO USE" +
                                " THIS FEATURE", Toast.LENGTH_SHORT).show();
                    } else {
                        startFindingPartner();
                    }
                } else if (fbuser == null || !HomeMenuActivity.isOnline()) {
                    Toast.makeText(TradingMenuActivity.this, MyApplication.getContext().getString(R.string.login_to_use), Toast.LENGTH_SHORT).show();
                }
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (findTradeButton.down) {
                    findTradeButton.down = false;
                    findTradeButton.invalidate();
                }
                return true;
            }

            // MOVE and other actions return false; the view stays the gesture's target because
            // DOWN returned true.
            return false;
        });

    }


    /**
     * onDraw draws wishListImg, which only the two-argument constructor loads, so the button
     * relies on being built through that constructor.
     */
    public static class WishlistButton extends BasicView {
        TinyDB tinydb;
        Drawable wishListImg;

        public WishlistButton(Context c) {
            super(c);
        }

        public WishlistButton(Context c, AttributeSet as) {
            super(c, as);
            tinydb = new TinyDB(c);
            wishListImg = ContextCompat.getDrawable(mcontext, R.drawable.wishlist_img);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The outer rounded rectangle changes colour to show the pressed state, and
            // invalidate() in the touch listener triggers the redraw.
            paint.setColor(down ? blue0 : gray23_2);

            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);

            Drawable bg = ContextCompat.getDrawable(mcontext, R.drawable.background_blue);
            drawBackgroundImage(bg, canvas);

            // Sizes scale with the height; for example, with mheight 125 the title is 26 px at y
            // 30, and the subtext is 15 px (integer 125/8) at y 117.
            paint.setTextSize(mheight * 26 / 125);
            paint.setColor(yellow);
            paint.setTypeface(italic);
            paint.setShadowLayer(mwidth / 100, 0, 0, paint.getColor());

            String title = "WISHLIST AND TRADE PILE";

            canvas.drawText(title, mwidth / 30, mheight * 30 / 125, paint);

            paint.clearShadowLayer();
            paint.setTextSize(mheight / 8);
            paint.setColor(white);

            String subtext = "Add Players you want/ want to Trade!";
            canvas.drawText(subtext, mwidth / 30, mheight * 117 / 125, paint);

            // The square has a half-side of mheight*9/40 and is centred at (mwidth/2,
            // mheight*11/20); for example, with mheight 200 the centre y is 110 and the half-side
            // is 45, giving y 65 to 155.
            wishListImg.setBounds(mwidth / 2 - mheight * 9 / 40, mheight * 11 / 20 - mheight * 9 / 40,
                    mwidth / 2 + mheight * 9 / 40, mheight * 11 / 20 + mheight * 9 / 40);

            wishListImg.draw(canvas);
        }
    }

    public static class AchievementsButton extends BasicView {

        Drawable tradePileImg;

        public AchievementsButton(Context c) {
            super(c);
        }

        public AchievementsButton(Context c, AttributeSet as) {
            super(c, as);
            tradePileImg = ContextCompat.getDrawable(mcontext, R.drawable.trade_achivements_img);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The outer rectangle carries the pressed colour, and the blue one drawn inset by dp
            // over it leaves only a dp-wide border in that colour.
            paint.setColor(down ? blue0 : gray23_2);

                canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
                paint.setColor(blue23_2);

                canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);


            paint.setTextSize(mheight * 26/125);
            paint.setColor(yellow);
            paint.setTypeface(italic);
            paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());

            String text = "Trade Achievements";

            float x = mwidth / 30;

            canvas.drawText(text, x, mheight * 30 / 125, paint);

            paint.clearShadowLayer();

            paint.setTextSize(mheight / 8);
            paint.setColor(white);

            String subText = "Track Your Trade Achievement Progress!";

            canvas.drawText(subText, x, mheight * 117 / 125, paint);

            // aspect ratio of the image, used to scale its width to the fixed height
            float tradePileOffset = (float) tradePileImg.getIntrinsicWidth() / tradePileImg.getIntrinsicHeight();

            // For example, a 300x150 image with mheight 200 gives a ratio of 2, a half-height of
            // 45 and a half-width of 90, so the drawn box is 180 by 90.
            tradePileImg.setBounds((int) (mwidth / 2 - tradePileOffset * mheight * 9 / 40f), mheight * 11 / 20 - mheight * 9 / 40,
                    (int) (mwidth / 2 + tradePileOffset * mheight * 9 / 40f), mheight * 11 / 20 + mheight * 9 / 40);

            tradePileImg.draw(canvas);
        }

    }

    /**
     * The landscape flag is read from TinyDB once, at construction, and it picks both the
     * background drawable and the title size in onDraw.
     */
    public static class FindTradeButton extends BasicView {

        TinyDB tinydb;
        boolean landscape;
        int mblue;
        Path path = new Path();



        public FindTradeButton(Context c) {
            super(c);
        }


        public FindTradeButton(Context c, AttributeSet as) {
            super(c, as);
            tinydb = new TinyDB(mcontext);
            landscape = tinydb.getMenuLandscape();
            mblue = ContextCompat.getColor(mcontext, R.color.matchingBlue);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray0);

                canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);

            paint.setColor(gray1);

            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            Drawable bg = ContextCompat.getDrawable(mcontext, landscape ?
                    R.drawable.background_black3 : R.drawable.background_black);
            drawBackgroundImage(bg, canvas);

            // The title size is mheight*9/70 in landscape and mheight*10/70 otherwise; for
            // example, with mheight 700 that is 90 or 100.
            paint.setTextSize((landscape ? mheight * 9 : mheight * 10) / 70);

            paint.setColor(yellow);
            paint.setShadowLayer(mwidth/100, 0, 0, yellow);
            paint.setTypeface(italic);

            String text = "TRADE NOW";

            float x = mwidth / 30;

            canvas.drawText(text, x, mheight / 7, paint);

            paint.clearShadowLayer();
            paint.setColor(white);
            paint.setTextSize(mheight / 10);

            String subText = "Search For a Trade Partner";

            canvas.drawText(subText, x, mheight * 17 / 70, paint);

            Drawable tradeImg = ContextCompat.getDrawable(mcontext, R.drawable.trade_img);

            // The box is sized from the width, not the height: x runs from 11/40 to 29/40 of
            // mwidth, and its height is the same 18/40 of mwidth, centred at mheight*11/20.
            tradeImg.setBounds(mwidth * 11 / 40, mheight * 11 / 20 - mwidth * 9 / 40,
                    mwidth * 29 / 40, mheight * 11 / 20 + mwidth * 9 / 40);

            tradeImg.draw(canvas);

            String categoryNamesText = "Trade with real players for exclusive rewards!";

            ListsAndArrays.setFontSize(paint, categoryNamesText, mheight / 11, mwidth * 28 / 30);

            paint.setColor(white);

            canvas.drawText(categoryNamesText, mwidth / 30, mheight * 120 / 125, paint);
        }

        /**
         * The path is rebuilt on every measure pass after super.onMeasure, using the same inset
         * rounded rectangle as the inner fill in onDraw.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            path.reset();
            path.addRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, Path.Direction.CW);
            path.close();
        }

    }

    /**
     * Each call builds a new FirebaseTrading and replaces currentSearch, so onDestroy only ever
     * sees the latest search.
     */
    public void startFindingPartner() {
        FirebaseTrading fb = new FirebaseTrading();
        fb.menu = this.menu;
        currentSearch = fb;

        // Setting the exit listeners again on each call replaces the earlier ones, so both exits
        // act on this call's fb; the two handlers are identical.
        exit1.setOnClickListener(view -> {
                if (!matched) {
                findingOpponent.startAnimation(myAnim1);
                findingOpponent.setVisibility(View.GONE);
                if (fb.partnerListener != null) {
                    fb.partnerListener.remove();
                }
                // Clearing menu detaches the search from this activity, and onDestroy treats a
                // null menu as already cancelled.
                fb.menu = null;
                fb.deleteTradeIfExists();

                // Resetting the spinner to purple undoes a green set by foundPartner before the
                // next search.
                spinKitView.setColor(purple);
            }
        });

        exit2.setOnClickListener(view -> {
                if (!matched) {
                findingOpponent.startAnimation(myAnim1);
                findingOpponent.setVisibility(View.GONE);
                if (fb.partnerListener != null) {
                    fb.partnerListener.remove();
                }
                fb.menu = null;
                fb.deleteTradeIfExists();

                spinKitView.setColor(purple);
            }
        });

        // The overlay is shown before enterQueue, so the spinner and exit views are visible while
        // the queue call runs.
        findingOpponent.startAnimation(myAnim);
        findingOpponent.setVisibility(View.VISIBLE);
        spinKitView.setColor(purple);
        fb.enterQueue();
    }

    @Override
    protected void onDestroy() {
        // A search still running when the screen goes away is cancelled like the exit buttons do.
        if (currentSearch != null && currentSearch.menu != null && !matched) {
            if (currentSearch.partnerListener != null) {
                currentSearch.partnerListener.remove();
            }
            currentSearch.menu = null;
            currentSearch.deleteTradeIfExists();
        }
        super.onDestroy();
    }

    public void foundPartner() {
        spinKitView.setColor(green);
        Toast.makeText(this, "Trade Partner Found!", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The "ads" flag from TinyDB is checked on every resume, so the bottom banner reappears
        // each time the screen returns to the front while the flag is true.
        boolean ads = tinyDB.getBoolean("ads");
        if (ads) {
            Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        }
    }


    public void openTradeActivity(String club, ArrayList<Integer> theirTradepile, ArrayList<Integer> theirWishlist) {
        Intent intent = new Intent(this, TradeActivity.class);
        intent.putExtra("club", club);
        // ArrayList is Serializable, so the lists travel through the Intent's putExtra(String,
        // Serializable) overload.
        intent.putExtra("theirTradepile", theirTradepile);
        intent.putExtra("theirWishlist", theirWishlist);
        startActivity(intent);
    }
}
