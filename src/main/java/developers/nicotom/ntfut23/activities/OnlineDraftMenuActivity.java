/*
 * Shows the online draft battle menu: a rank card filled from the stored OnlineDraftObject, a
 * find-opponent button and a rank-rewards button. Tapping find-opponent checks login, connectivity
 * and fine-location permission, then creates a FirebaseDraft that enters the matchmaking queue
 * while an overlay with a spinner is shown. The activity shares fbDraft and matched with that
 * flow. Cancelling from the exit buttons, a back press or destruction repeats the same teardown:
 * remove the opponent listener, clear the draft's onlineDraftMenu field, then delete the draft.
 * The three nested views paint themselves by hand with BasicView's paint, size fields and down
 * flag.
 */
package developers.nicotom.ntfut23.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RankView;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.firebase.FirebaseDraft;
import developers.nicotom.ntfut23.firebase.FirebaseUserProfile;

/**
 * Hosts the menu and drives matchmaking. The search state lives in fbDraft and matched, which
 * other classes can reach because both are public.
 */
public class OnlineDraftMenuActivity extends NTActivity {
    private static final String TAG = "nico";

    public Context context;
    TinyDB tinyDB;
    boolean landscape;
    public RankView rankView;
    OnlineDraftRankView onlineDraftRankView;
    TextView title;
    /**
     * myAnim fades the finding-opponent overlay in and myAnim1 fades it out.
     */
    public Animation myAnim, myAnim1;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so a granted location permission resumes the search.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Spinner colors: purple while searching, green once foundOpponent runs.
     */
    public int green;
    public LinearLayout findingOpponent;
    TextView exit1, exit2;
    public SpinKitView spinKitView;
    public int purple;

    /**
     * Stays null until startFindingOpponent, which is why onDestroy and onBackPressed test it
     * before tearing down.
     */
    public FirebaseDraft fbDraft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tinyDB = new TinyDB(context);
        // Only players with the temporary ad-free flag need their remaining ad-free time
        // rechecked.
        if (tinyDB.getBoolean("tempAdFree"))
            tinyDB.checkAdFreeTimeRemaining();
        // The stored menu orientation picks both the locked orientation and the matching layout,
        // so both layouts must define the same view ids.
        landscape = tinyDB.getMenuLandscape();
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_online_draft_menu);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_online_draft_menu_portrait);
        }

        onlineDraftRankView = findViewById(R.id.onlineDraftRankView);
        rankView = findViewById(R.id.rank);
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(onlineDraftObject.rank);
        rankView.setPrestige(onlineDraftObject.prestige);
        // The rank card's onMeasure positions this RankView, so the reference must be set in
        // onCreate before the first layout pass.
        onlineDraftRankView.rankView = rankView;
        onlineDraftRankView.setValues(onlineDraftObject);

        green = ContextCompat.getColor(this, R.color.successgreen);
        purple = ContextCompat.getColor(this, R.color.purple21);

        findingOpponent = findViewById(R.id.find_opponent_layout);
        exit1 = findViewById(R.id.exit_12);
        exit2 = findViewById(R.id.exit_21);
        TextView find = findViewById(R.id.find);
        find.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        myAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        myAnim1 = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        spinKitView = findViewById(R.id.spin_kit);


        FindOpponentButton button = findViewById(R.id.find_opponent_button);
        // Every event returns true so the button keeps the whole gesture. DOWN and CANCEL only
        // toggle the pressed look, and UP acts without checking whether the finger is still over
        // the button.
        button.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                button.down = true;
                button.invalidate();
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                button.down = false;
                button.invalidate();
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                button.down = false;
                button.invalidate();
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null && HomeMenuActivity.isOnline()) {
                    // The permission check runs first. If location is not granted, it starts the
                    // system request and the else branch runs. If location is granted but
                    // "firstDraftBattle" was never stored, the tap only stores the flag, so the
                    // search starts on the next tap.
                    if (checkLocationPermission() && tinyDB.preferences.contains("firstDraftBattle"))
                        startFindingOpponent();
                    else {
                        tinyDB.putBoolean("firstDraftBattle", true);
                        checkLocationPermission();
                    }
                } else if(user==null || !HomeMenuActivity.isOnline()){
                    Toast.makeText(this, MyApplication.getContext().getString(R.string.login_to_use), Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        });

        DraftRankRewardsButton rankRewardsButton = findViewById(R.id.rankRewards);
        rankRewardsButton.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                rankRewardsButton.down = true;
                rankRewardsButton.invalidate();
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                rankRewardsButton.down = false;
                rankRewardsButton.invalidate();
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                rankRewardsButton.down = false;
                rankRewardsButton.invalidate();

                // Opens the rewards screen on release; this screen stays on the back stack and
                // onResume refreshes it on return.
                Intent intent = new Intent(this, OnlineDraftRewardsActivity.class);
                startActivity(intent);
            }
            return true;
        });

        title = findViewById(R.id.title);
        title.setTypeface(italic);
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it starts the asynchronous
     * request and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);

            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // Android delivers empty result arrays when the request is cancelled, hence the
                // length check before reading index 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        startFindingOpponent();
                    }

                }
                break;
            }
        }
    }

    public void startFindingOpponent() {
        // With the location permission granted, the player's flag follows the country they play in.
        FirebaseUserProfile.updateUserLocation(LocationServices.getFusedLocationProviderClient(this), this);
        // Each call builds a new FirebaseDraft. Both exit lambdas read the fbDraft field when
        // clicked, so they act on whichever draft is current.
        fbDraft = new FirebaseDraft(this);
        exit1.setOnClickListener(view -> {
            // Cancelling is allowed only before a match. It hides the overlay, stops listening for
            // an opponent, clears the draft's onlineDraftMenu field, deletes the queued draft and
            // resets the spinner color for the next search.
            if (!matched) {
                findingOpponent.startAnimation(myAnim1);
                findingOpponent.setVisibility(View.GONE);
                if (fbDraft.opponentListener != null)
                    fbDraft.opponentListener.remove();
                fbDraft.onlineDraftMenu = null;
                fbDraft.deleteDraftIfExists();
                spinKitView.setColor(purple);
            }
        });
        exit2.setOnClickListener(view -> {
            if (!matched){
                findingOpponent.startAnimation(myAnim1);
                findingOpponent.setVisibility(View.GONE);
                if (fbDraft.opponentListener != null)
                    fbDraft.opponentListener.remove();
                fbDraft.onlineDraftMenu = null;
                fbDraft.deleteDraftIfExists();
                spinKitView.setColor(purple);
            }
        });
        // The overlay is made visible and animated in before queueing, so the spinner already
        // shows while enterQueue works.
        findingOpponent.startAnimation(myAnim);
        findingOpponent.setVisibility(View.VISIBLE);
        spinKitView.setColor(purple);
        fbDraft.enterQueue();
    }


    /**
     * While true, the exit buttons do nothing and a back press skips the draft teardown.
     */
    public boolean matched = false;

    /**
     * Signals a match by turning the spinner green and showing a toast; it does not touch fbDraft
     * or matched.
     */
    public void foundOpponent() {
        spinKitView.setColor(green);
        Toast.makeText(this, "Opponent found!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Runs whether or not a match was found. A back press finishes the activity and leads
        // here, so this teardown also runs after a matched back press.
        if (fbDraft != null) {
            if (fbDraft.opponentListener != null)
                fbDraft.opponentListener.remove();
            fbDraft.onlineDraftMenu = null;
            fbDraft.deleteDraftIfExists();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(fbDraft!=null && !matched){
            if (fbDraft.opponentListener != null)
                fbDraft.opponentListener.remove();
            fbDraft.onlineDraftMenu = null;
            fbDraft.deleteDraftIfExists();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Rereads the stored draft progress each time the screen returns, for example after the
        // rewards screen. invalidate is needed because setValues only stores fields.
        super.onResume();
        tinyDB.resetChampsWins();
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(onlineDraftObject.rank);
        rankView.setPrestige(onlineDraftObject.prestige);
        onlineDraftRankView.setValues(onlineDraftObject);
        onlineDraftRankView.invalidate();
    }

    /**
     * Rank progress card: a rank label, a progress bar of wins toward the next rank, wins needed,
     * recent form squares, win streak and record.
     */
    public static class OnlineDraftRankView extends BasicView{

        TinyDB tinydb;
        Path p1 = new Path(), p2 = new Path(), p3 = new Path();
        int rank,  prestige, wins, winsNeeded, streak, red, green;
        String record, form;

        public RankView rankView;

        public OnlineDraftRankView(Context context) {
            super(context);
        }

        /**
         * Only this constructor loads the colors and TinyDB. The one-argument constructor leaves
         * red and green at 0, which is fully transparent.
         */
        public OnlineDraftRankView(Context context, AttributeSet attrs) {
            super(context, attrs);

            green = ContextCompat.getColor(mcontext, R.color.green2);
            red = ContextCompat.getColor(mcontext, R.color.red4);
            tinydb = new TinyDB(mcontext);

            background = gray2;
        }

        /**
         * Copies the values to draw and does not trigger a redraw. It must run before the first
         * onDraw, because form and record start as null and onDraw reads both.
         */
        public void setValues(OnlineDraftObject onlineDraftObject) {
            rank = onlineDraftObject.rank;
            prestige = onlineDraftObject.prestige;
            wins = onlineDraftObject.currentRankWins;
            winsNeeded = onlineDraftObject.winsNeeded();
            record = onlineDraftObject.record();
            form = onlineDraftObject.getForm();
            streak  = onlineDraftObject.getStreak();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10*dp, 10*dp, paint);
            paint.setColor(blue23_2);
            canvas.drawRoundRect(dp, dp, mwidth-dp, mheight-dp, 10*dp, 10*dp, paint);

            paint.setColor(yellow2);
            paint.setShadowLayer(mwidth/100,0,0,paint.getColor());
            paint.setTextSize(mheight/10);
            canvas.drawText(getContext().getString(R.string.RANK)+":",mwidth/30, mheight/5,paint);

            // The bar is a third of the view height and centered vertically. The fill spans from
            // mwidth/30 across wins/winsNeeded of the 28/30-wide track. For example, mwidth 600,
            // wins 3 and winsNeeded 5 give 3*28*600/150 = 336, so the fill ends at 356 inside the
            // 20 to 580 track. Multiplying before dividing keeps integer precision, and winsNeeded
            // must be non-zero.
            int h = mheight/3;
            p2.reset();
            p2.moveTo(mwidth/30,mheight/2-h/2);
            p2.lineTo(mwidth/30+wins*28*mwidth/(winsNeeded*30),mheight/2-h/2);
            p2.lineTo(mwidth/30+wins*28*mwidth/(winsNeeded*30),mheight/2+h/2);
            p2.lineTo(mwidth/30,mheight/2+h/2);
            p2.lineTo(mwidth/30,mheight/2-h/2);

            // Paint order matters. The gray track comes first, then the blue fill, then p3, a
            // triangle in the card color that notches the bar's lower-right corner over both.
            paint.clearShadowLayer();
            paint.setColor(gray23_3);
            canvas.drawPath(p1, paint);
            paint.setColor(blue0);
            canvas.drawPath(p2, paint);
            paint.setColor(blue23_2);
            canvas.drawPath(p3, paint);

            paint.setTextSize(mwidth/12);
            paint.setColor(white);
            // Chooses the singular or plural label for exactly one win.
            if (wins==1)
                canvas.drawText(wins+" "+ getContext().getString(R.string.WIN),mwidth*3/60,mheight/2+mwidth/24,paint);
            else
                canvas.drawText(wins+" "+ getContext().getString(R.string.WINS),mwidth*3/60,mheight/2+mwidth/24,paint);

            paint.setColor(white);
            paint.setTextSize(mwidth/18);
            canvas.drawText(getContext().getString(R.string.winsneeded)+":",mwidth/30,mheight/2+h/2+mheight/10,paint);
            canvas.drawText(getContext().getString(R.string.form),mwidth/30,mheight/2+h/2+mheight*2/10,paint);
            canvas.drawText(getContext().getString(R.string.WINStreak)+" ",mwidth/30,mheight/2+h/2+mheight*3/10,paint);
            // The orange values are offset by the measured width of their labels at the same text
            // size, so they sit right after the label text. The second value is the wins still
            // needed, winsNeeded minus wins.
            paint.setColor(orange23);
            canvas.drawText(String.valueOf(streak),mwidth/30+paint.measureText(getContext().getString(R.string.WINStreak)+" "),
                    mheight/2+h/2+mheight*3/10,paint);
            canvas.drawText(String.valueOf(winsNeeded-wins),mwidth/30+paint.measureText(getContext().getString(R.string.winsneeded)+": "),
                    mheight/2+h/2+mheight/10,paint);

            // The form squares start after the "form" label. Each square has side y = mwidth/20,
            // and the gap between squares is dw = mwidth/100. With mwidth 600, square i starts at
            // x + 36*i and is 30 wide.
            int x = (int)(mwidth/30+paint.measureText(getContext().getString(R.string.form)+" "));
            int y = mwidth/20;
            int dw = mwidth/100;
            String toDraw;
            paint.setTextSize(mwidth/20);
                for (int i=0; i<form.length(); i++){
                    toDraw = form.substring(i, i+1);

                    // W is green, D gray and L red. Any other character leaves the previous paint
                    // color in place.
                    if (toDraw.equals("W")) paint.setColor(green);
                    if(toDraw.equals("D")) paint.setColor(gray1);
                    if (toDraw.equals("L")) paint.setColor(red);

                    canvas.drawRect(x+y*i+i*dw,
                            mheight / 2 + h / 2 + mheight * 2 / 10 - y*9/10,
                            x+y*i+i*dw+y,
                            mheight/2+h/2+mheight*2/10+y/10,
                            paint);
                    paint.setColor(white);
                    // Centers the letter horizontally within its square.
                    canvas.drawText(toDraw,x+y*i+y/2+i*dw-paint.measureText(toDraw)/2,mheight/2+h/2+mheight*2/10,paint);
                }

                // The record icon and text sit in the top-right area. The drawable is fetched on
                // every draw.
                Drawable dRecord = ContextCompat.getDrawable(mcontext, R.drawable.record);
                dRecord.setBounds(mwidth-mwidth*30/100,mheight*22/125-mwidth*7/100,
                        mwidth-mwidth*30/100+mwidth*7/100,mheight*22/125);
                dRecord.draw(canvas);

                paint.setTextSize(mheight/15);
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.record),mwidth-mwidth*22/100,mheight*14/125,paint);

                paint.setColor(white);
                paint.setTextSize(mheight/13);
                canvas.drawText(record,mwidth-mwidth*22/100,mheight*23/125,paint);

        }

        /**
         * The track and corner triangle depend only on the view size, so they are built here,
         * while the fill depends on wins and is rebuilt in onDraw. The rank badge gets a width of
         * 9/30 of the height and is offset 6/30 of the width from the left.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int h = mheight/3;
            p1.reset();
            p1.moveTo(mwidth/30,mheight/2-h/2);
            p1.lineTo(mwidth*29/30,mheight/2-h/2);
            p1.lineTo(mwidth*29/30,mheight/2+h/2);
            p1.lineTo(mwidth/30,mheight/2+h/2);
            p1.lineTo(mwidth/30,mheight/2-h/2);

            p3.reset();
            p3.moveTo(mwidth*29/30,mheight/2-h/2);
            p3.lineTo(mwidth*29/30,mheight/2+h/2);
            p3.lineTo(mwidth*29/30-h/2,mheight/2+h/2);
            p3.lineTo(mwidth*29/30,mheight/2-h/2);

            rankView.setWidth(mheight*9/30);
            rankView.setOffset(mwidth*6/30, mheight/60);
        }
    }


    /**
     * Find-opponent card: a pressed-state frame, a background image, a title with a glow, a
     * description line and an earth icon centered at 11/20 of the height with a side of 9/20 of
     * the height.
     */
    public static class FindOpponentButton extends BasicView{

        TinyDB tinydb;

        Drawable earth;

        public FindOpponentButton(Context context) {
            super(context);
        }

        public FindOpponentButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinydb = new TinyDB(context);
            earth = ContextCompat.getDrawable(mcontext, R.drawable.earth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray23_2);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10*dp, 10*dp, paint);

            drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_blue), canvas);

            paint.setTextSize(mheight*26/125);
            paint.setColor(yellow);
            paint.setTypeface(italic);
            paint.setShadowLayer(mwidth/100,0,0,paint.getColor());
            canvas.drawText(getContext().getString(R.string.find_opp),mwidth/30,mheight*30/125,paint);

            paint.clearShadowLayer();
            paint.setTextSize(mheight/8);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.find_opp_desc), mwidth/30, mheight*117/125, paint);

            earth.setBounds(mwidth/2-mheight*9/40, mheight*11/20-mheight*9/40,
                    mwidth/2+mheight*9/40, mheight*11/20+mheight*9/40);
            earth.draw(canvas);
        }
    }


    /**
     * Rank-rewards card: the same layout as the find-opponent card, with a pack image instead of
     * the earth icon.
     */
    public static class DraftRankRewardsButton extends BasicView{

        Drawable pack;

        public DraftRankRewardsButton(Context context) {
            super(context);
        }

        public DraftRankRewardsButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            pack = ContextCompat.getDrawable(mcontext, R.drawable.gold_pack);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray23_2);
            canvas.drawRoundRect(0, 0, mwidth, mheight, 10*dp, 10*dp, paint);
            paint.setColor(blue23_2);
            canvas.drawRoundRect(dp, dp, mwidth-dp, mheight-dp, 10*dp, 10*dp, paint);

            paint.setTextSize(mheight*26/125);
            paint.setColor(yellow);
            paint.setTypeface(italic);
            paint.setShadowLayer(mwidth/100,0,0,paint.getColor());
            canvas.drawText(getContext().getString(R.string.rank_rewards),mwidth/30,mheight*30/125,paint);

            paint.clearShadowLayer();
            paint.setTextSize(mheight/8);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.rank_rewards_desc), mwidth/30, mheight*117/125, paint);

            // The pack is 9/20 of the height tall and its width scales by the drawable's aspect
            // ratio. For mheight 200 and ratio 0.75, the half-height is 45 and the half-width is
            // 33.75, truncated when the bounds are cast to int.
            float ratio = ((float)pack.getIntrinsicWidth() / (float)pack.getIntrinsicHeight());
            pack.setBounds((int)(mwidth/2-mheight*(9*ratio)/40), mheight*11/20-mheight*9/40,
                    (int)(mwidth/2+9*ratio*mheight/40), mheight*11/20+mheight*9/40);
            pack.draw(canvas);
        }
    }
}
