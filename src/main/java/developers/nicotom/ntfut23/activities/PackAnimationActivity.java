/*
 * Plays the pack-opening reveal. It counts the opened pack, awards any pack-count achievements now
 * reached, then shows the best-rated player from the pack's ids on a zooming stage with confetti.
 * onCreate does all setup and timing through delayed posts and view animations.
 * PackAnimationOverlay draws a big centre card and two skewed side cards whose flag, position,
 * badge and rating fade in as its own 7000 ms counter advances. A tap on the overlay or the back
 * button passes the same id list to PackContentsActivity and calls Player.removeAllResources,
 * which pairs with the Player.setResources call made when the overlay is built.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public class PackAnimationActivity extends NTActivity {

    PackAnimationOverlay overlay;
    /**
     * Player ids of the opened pack, read from the "ids" extra; the same list is handed on as
     * "packContents" when this screen is left.
     */
    ArrayList<Integer> ids;
    PlayerDatabase pd;
    ImageView background;
    View black;
    KonfettiView konfettiView;
    /**
     * Read once from TinyDB; it picks the orientation, the background images and the zoom scale.
     * The overlay reads the same setting on its own.
     */
    boolean landscape;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_animation);
        tinyDB=new TinyDB(this);

        landscape = tinyDB.getMenuLandscape();
        background = findViewById(R.id.background);
        konfettiView=findViewById(R.id.konfettiView);
        showToast("TOUCH TO SKIP   ","skipbutton");

        // Counted before the achievement loop so this pack already counts: with a threshold of 10
        // and 9 packs before, the count becomes 10 and 10 >= 10 awards it.
        tinyDB.addPackOpened();
        // Each row holds its name and key at [0], drawable name at [2], points at [3], coin text
        // at [4] and required pack count at [5]. A row fires only while its key is absent from
        // preferences, and PackAchievement writes that key, so a row is not awarded again on later
        // packs. Several rows can fire on the same pack, each showing its own toast.
        for (int i = 0; i < ListsAndArrays.PacksAchievementsArray.length; i++) {
            // Integer.valueOf throws NumberFormatException if column [5] is not a whole number.
            if(tinyDB.getPacksOpened()>= Integer.valueOf(ListsAndArrays.PacksAchievementsArray[i][5])&&!tinyDB.preferences.contains(ListsAndArrays.PacksAchievementsArray[i][0])) {
                PackAchievement(ListsAndArrays.PacksAchievementsArray[i]);
            }
        }

        // Portrait starts on the unlit portrait background; landscape keeps the image set by the
        // layout.
        if(landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            background.setImageResource(R.drawable.nocard_background_portrait);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        black = findViewById(R.id.black);
        // Fades the black cover to transparent over 500 ms to reveal the stage.
        black.animate().alpha(0).setDuration(500);

        // One second in, the background switches to the lit image for the current orientation, so
        // the stage lights up after the fade.
        background.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(landscape){
                    background.setImageResource(R.drawable.nocard_background_lit);
                }else {
                    background.setImageResource(R.drawable.nocard_background_lit_portrait);
                }
            }
        }, 1000);

        ids = getIntent().getIntegerArrayListExtra("ids");
        pd = MyApplication.get23PlayersDb();
        getIntent().getStringExtra("packName");
        // pick the highest-rated player of the pack
        Player bestPlayer = null;
        // Each id is looked up in the player database and wrapped in a new Player. The strict <
        // keeps the first of tied ratings: ratings 85, 87, 87 select the first 87.
        for (Integer id : ids) {
            Player p = new Player(pd.playerDao().findByID(id));
            if(bestPlayer == null) {
                bestPlayer = p;
            } else if(bestPlayer.rating<p.rating){
                bestPlayer = p;
            }
        }

        overlay = (PackAnimationOverlay) findViewById(R.id.overlay);
        // setPlayer must run before the overlay's first draw, because onDraw reads player and
        // flag; calling it inside onCreate puts it ahead of any frame. The confetti colours at
        // 3000 ms also read overlay.player.
        overlay.setPlayer(bestPlayer);
        // Tapping anywhere on the overlay skips to the pack contents; finish keeps this screen off
        // the back stack.
        overlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PackAnimationActivity.this, PackContentsActivity.class);
                intent.putExtra("packContents", ids);
                startActivity(intent);

                Player.removeAllResources();
                PackAnimationActivity.this.finish();
            }
        });
        // Overlay and background zoom with the same linear 4000 ms animation so the card stays
        // aligned with the stage: 1.4x in landscape, 1.3x in portrait.
        if (landscape) {
            overlay.animate().scaleX(1.4f).scaleY(1.4f).setDuration(4000).setInterpolator(new LinearInterpolator()).start();
            background.animate().scaleX(1.4f).scaleY(1.4f).setDuration(4000).setInterpolator(new LinearInterpolator()).start();
        }
        else {
            overlay.animate().scaleX(1.3f).scaleY(1.3f).setDuration(4000).setInterpolator(new LinearInterpolator()).start();
            background.animate().scaleX(1.3f).scaleY(1.3f).setDuration(4000).setInterpolator(new LinearInterpolator()).start();
        }
        // Three seconds in, confetti starts: 50 pieces per second for 5 seconds, about 250 in all,
        // each living 4000 ms.
        overlay.postDelayed( () -> {
        EmitterConfig emitterConfig = new Emitter(5L, TimeUnit.SECONDS).perSecond(50);
        // The relative position from (0,0) to (1,0) spreads the emitter across the whole top edge
        // of the view.
        Party party = new PartyFactory(emitterConfig)
                .angle(270)
                .spread(90)
                .setSpeedBetween(1f, 5f)
                .timeToLive(4000L)
                .shapes(new Shape.Rectangle(1f))
                .colors(new ArrayList<Integer>() {{
                    // Both confetti colours come from the best player's card type, the same pair
                    // used for the side cards in the overlay.
                    add(Player.flavourColours.get(overlay.player.cardType)[0]);
                    add(Player.flavourColours.get(overlay.player.cardType)[1]);
                }})
                .sizes(new Size(12, 5f, 0.2f))
                .position(0.0, 0.0, 1.0, 0.0)
                .build();
        konfettiView.start(party);
        }
        , 3000);
    }

    /**
     * Draws inside a fixed reference frame, 1000 by 559 in landscape and 876 by 1400 in portrait,
     * scaled to w by h pixels and shifted by dx, dy. onMeasure sets those values and both
     * matrices, so it has to run before onDraw.
     */
    public static class PackAnimationOverlay extends BasicView {
        public PackAnimationOverlay(Context context) {
            super(context);
        }
        /**
         * val holds the animator's latest value, up to 7000; w and h are the reference frame's
         * size in pixels after fitting it to the view.
         */
        int val, w, h;
        boolean landscape = true;
        /**
         * Offsets that centre the frame; they turn negative when the frame overflows the view.
         */
        int dx, dy;
        Player player;
        Drawable flag;
        ValueAnimator anim;
        /**
         * m1 skews the left side card and m2 the right one; both are rebuilt on every measure.
         */
        Matrix m1 = new Matrix(), m2 = new Matrix();

        /**
         * Inflation from XML uses this constructor, so this is where resources are loaded and the
         * reveal clock starts.
         */
        public PackAnimationOverlay(Context context, AttributeSet attrs) {
            super(context, attrs);
            Player.setResources(this);
            // The animator ends at 7000 after 7000 ms on a linear curve, so val reads roughly as
            // elapsed milliseconds and the thresholds in onDraw act as timestamps. Each update
            // stores the value and invalidates to force a redraw.
            anim = ValueAnimator.ofInt(7000);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(7000);
            anim.addUpdateListener((ValueAnimator animation) -> {
                val = (int) anim.getAnimatedValue();
                invalidate();
            });
            anim.start();
            // Reads the same setting as the activity so the drawing coordinates match the chosen
            // orientation.
            landscape = new TinyDB(mcontext).getMenuLandscape();
        }

        void setPlayer(Player p) {
            player = p;
            // The flag is found by name, "flag_" plus the player's nation, among this package's
            // drawables.
            flag = ContextCompat.getDrawable(mcontext, getResources().getIdentifier("flag_" + player.nation, "drawable", getContext().getPackageName()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The club badge is fetched through MyApplication on every frame.
            Drawable badge = MyApplication.getBadgeImg(player.club,this);

            // The centre card receives val so it can time its own reveal; its size and position
            // are fractions of the frame plus the dx, dy offset.
            if(landscape){
                player.drawBigPackCard(mcontext, canvas, w * 400 / 1000, h * 250 / 559, w * 300 / 1000+dx, h * 145 / 559+dy, val);
            }else{
                player.drawBigPackCard(mcontext, canvas, w * 276 / 876, h * 260 / 1400,w * 300 / 876+dx,h * 563 / 1400+dy, val);
            }


            // Each side card is drawn as a flat rectangle in frame coordinates and then bent by
            // its matrix, so the rectangle, flag, text and badge share one skew. save, concat and
            // restore keep m1 from affecting the right card.
            paint.setColor(Player.flavourColours.get(player.cardType)[0]);
            canvas.save();
            canvas.concat(m1);

            // Landscape coordinates are fractions of 1000 across and 559 down: a 2000 px wide
            // frame puts this rectangle's left edge at 2000*260/1000 = 520 plus dx. Integer math
            // truncates each value.
            if(landscape) {
                canvas.drawRect(w * 260 / 1000+dx, h * 202 / 559+dy, w * 332 / 1000+dx, h * 382 / 559+dy, paint);
                // The flag fades in from 1500 to 1600: at val 1550 alpha is (1550-1500)*255/100 =
                // 127. Alpha goes back to 255 after drawing so the drawable is opaque for its next
                // use.
                if (val > 1500) {
                    flag.setBounds(w * 263 / 1000+dx, h * 328 / 559+dy, w * 330 / 1000+dx, h * 375 / 559+dy);
                    if (val < 1600)
                        flag.setAlpha((val - 1500) * 255 / 100);
                    else flag.setAlpha(255);
                    flag.draw(canvas);
                    flag.setAlpha(255);
                }
                // The position text shows from 2500 to 5500, fading in over the first 100 and out
                // over the last 100: at 5450 alpha is 255 - 50*255/100 = 128. setColor replaces
                // the alpha, so alpha is set after the colour each time.
                if (val > 2500 && val < 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 2600)
                        paint.setAlpha((val - 2500) * 255 / 100);
                    else if (val > 5400)
                        paint.setAlpha(255 - (val - 5400) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 38 / 1000);
                    // The text is centred by subtracting half its measured width from the centre
                    // x.
                    canvas.drawText(player.position, w * 296 / 1000+dx - paint.measureText(player.position) / 2, h * 246 / 559+dy, paint);
                }
                // The rating takes the position's place at the same spot from 5500 on and stays
                // fully shown after 5600.
                if (val > 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 5600)
                        paint.setAlpha((val - 5500) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 38 / 1000);
                    canvas.drawText(String.valueOf(player.rating), w * 296 / 1000+dx - paint.measureText(String.valueOf(player.rating)) / 2, h * 246 / 559+dy, paint);
                }
                if (val > 3500) {
                    // Square bounds: the width w*55/1000 is subtracted from the bottom edge to get
                    // the top.
                    badge.setBounds(w * 269 / 1000 + dx, h * 315 / 559 + dy - w * 55 / 1000, w * 324 / 1000 + dx, h * 315 / 559 + dy);
                    if (val < 3600)
                        badge.setAlpha((val - 3500) * 255 / 100);
                    else badge.setAlpha(255);
                    badge.draw(canvas);
                    badge.setAlpha(255);
                }
            }else {
                // Portrait follows the same schedule in the 876 by 1400 frame, with slightly
                // larger text.
                canvas.drawRect(w * 217 / 876+dx, h * 637 / 1400+dy, w * 284 / 876+dx, h * 805 / 1400+dy, paint);
                if (val > 1500) {
                    flag.setBounds(w * 219 / 876+dx, h * 750 / 1400+dy, w * 282 / 876+dx, h * 800 / 1400+dy);
                    if (val < 1600)
                        flag.setAlpha((val - 1500) * 255 / 100);
                    else flag.setAlpha(255);
                    flag.draw(canvas);
                    flag.setAlpha(255);
                }
                if (val > 2500 && val < 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 2600)
                        paint.setAlpha((val - 2500) * 255 / 100);
                    else if (val > 5400)
                        paint.setAlpha(255 - (val - 5400) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 44 / 876);
                    canvas.drawText(player.position, w * 250 / 876+dx - paint.measureText(player.position) / 2, h * 683 / 1400+dy, paint);
                }
                if (val > 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 5600)
                        paint.setAlpha((val - 5500) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 44 / 876);
                    canvas.drawText(String.valueOf(player.rating), w * 250 / 876+dx - paint.measureText(String.valueOf(player.rating)) / 2, h * 683 / 1400+dy, paint);
                }
                if (val > 3500) {
                    badge.setBounds(w*224/876+dx,h*744/1400+dy-w*53/876,w*277/876+dx,h*744/1400+dy);
                    if (val < 3600)
                        badge.setAlpha((val - 3500) * 255 / 100);
                    else badge.setAlpha(255);
                    badge.draw(canvas);
                    badge.setAlpha(255);
                }
            }

            canvas.restore();
            canvas.save();
            // The right card repeats the same schedule under m2 at its own coordinates.
            canvas.concat(m2);
            paint.setColor(Player.flavourColours.get(player.cardType)[0]);
            if(landscape) {
                canvas.drawRect(w * 641 / 1000+dx, h * 219 / 559+dy, w * 712 / 1000+dx, h * 381 / 559+dy, paint);
                if (val > 1500) {
                    flag.setBounds(w * 643 / 1000+dx, h * 332 / 559+dy, w * 709 / 1000+dx, h * 374 / 559+dy);
                    if (val < 1600)
                        flag.setAlpha((val - 1500) * 255 / 100);
                    else flag.setAlpha(255);
                    flag.draw(canvas);
                    flag.setAlpha(255);
                }
                if (val > 2500 && val < 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 2600)
                        paint.setAlpha((val - 2500) * 255 / 100);
                    else if (val > 5400)
                        paint.setAlpha(255 - (val - 5400) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 38 / 1000);
                    canvas.drawText(player.position, w * 676 / 1000+dx - paint.measureText(player.position) / 2, h * 260 / 559+dy, paint);
                }
                if (val > 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 5600)
                        paint.setAlpha((val - 5500) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 38 / 1000);
                    canvas.drawText(String.valueOf(player.rating), w * 676 / 1000+dx - paint.measureText(String.valueOf(player.rating)) / 2, h * 260 / 559+dy, paint);
                }
                if (val > 3500) {
                    badge.setBounds(w * 649 / 1000+dx, h * 322 / 559+dy-w*54/1000, w * 703 / 1000+dx, h * 322 / 559+dy);
                    if (val < 3600)
                        badge.setAlpha((val - 3500) * 255 / 100);
                    else badge.setAlpha(255);
                    badge.draw(canvas);
                    badge.setAlpha(255);
                }
            }else{
                canvas.drawRect(w * 571 / 876+dx, h * 654 / 1400+dy, w * 637 / 876+dx, h * 805 / 1400+dy, paint);
                if (val > 1500) {
                    flag.setBounds(w * 573 / 876+dx, h * 760 / 1400+dy, w * 635 / 876+dx, h * 800 / 1400+dy);
                    if (val < 1600)
                        flag.setAlpha((val - 1500) * 255 / 100);
                    else flag.setAlpha(255);
                    flag.draw(canvas);
                    flag.setAlpha(255);
                }
                if (val > 2500 && val < 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 2600)
                        paint.setAlpha((val - 2500) * 255 / 100);
                    else if (val > 5400)
                        paint.setAlpha(255 - (val - 5400) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 42 / 876);
                    canvas.drawText(player.position, w * 604 / 876+dx - paint.measureText(player.position) / 2, h * 697 / 1400+dy, paint);
                }
                if (val > 5500) {
                    paint.setColor(Player.flavourColours.get(player.cardType)[1]);
                    if (val < 5600)
                        paint.setAlpha((val - 5500) * 255 / 100);
                    else paint.setAlpha(255);
                    paint.setTextSize(w * 42 / 876);
                    canvas.drawText(String.valueOf(player.rating), w * 604 / 876+dx - paint.measureText(String.valueOf(player.rating)) / 2, h * 697 / 1400+dy, paint);
                }
                if (val > 3500) {
                    badge.setBounds(w * 579 / 876+dx, h * 755 / 1400+dy-w*50/876, w * 629 / 876+dx, h * 755 / 1400+dy);
                    if (val < 3600)
                        badge.setAlpha((val - 3500) * 255 / 100);
                    else badge.setAlpha(255);
                    badge.draw(canvas);
                    badge.setAlpha(255);
                }
            }

            canvas.restore();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if(landscape) {
                // Compares aspect ratios without division. If the view is wider than 1000:559, the
                // frame takes the full width and overflows vertically; otherwise it takes the full
                // height. For 2000x1000: 2000*559 = 1118000 > 1000000, so w = 2000, h = 1118 and
                // dy = (1000-1118)/2 = -59, cropping 59 px at the top and bottom.
                if (mwidth * 559 > mheight * 1000) {
                    w = mwidth;
                    h = (mwidth * 559 / 1000);
                    dx = 0;
                    dy = (mheight - h) / 2;
                } else {
                    h = mheight;
                    w = (mheight * 1000 / 559);
                    dx = (mwidth - w) / 2;
                    dy = 0;
                }
                // flat rectangles of the two side cards and the skewed quads they are mapped onto
                float[] cardBounds = new float[]{
                        w * 260 / 1000+dx, h * 202 / 559+dy,
                        w * 332 / 1000+dx, h * 202 / 559+dy,
                        w * 260 / 1000+dx, h * 382 / 559+dy,
                        w * 332 / 1000+dx, h * 382 / 559+dy
                };
                float[] cardInvertedBounds = new float[]{
                        w * 641 / 1000+dx, h * 219 / 559+dy,
                        w * 712 / 1000+dx, h * 219 / 559+dy,
                        w * 641 / 1000+dx, h * 381 / 559+dy,
                        w * 712 / 1000+dx, h * 381 / 559+dy
                };
                // The left card's top-left corner stays while its top-right drops from 202 to 218
                // and its bottom-left moves from 260 to 251, which gives the tilt.
                float[] targetBounds = new float[]{
                        w * 260 / 1000 + dx, h * 202 / 559 + dy,
                        w * 332 / 1000 + dx, h * 218 / 559 + dy,
                        w * 251 / 1000 + dx, h * 382 / 559 + dy,
                        w * 329 / 1000 + dx, h * 382 / 559 + dy
                };
                // The right card's top-right rises from 219 to 204 and its bottom-right moves from
                // 712 to 722, mirroring the left card's tilt.
                float[] targetInvertedBounds = new float[]{
                        w * 641 / 1000 + dx, h * 219 / 559 + dy,
                        w * 712 / 1000 + dx, h * 204 / 559 + dy,
                        w * 643 / 1000 + dx, h * 381 / 559 + dy,
                        w * 722 / 1000 + dx, h * 382 / 559 + dy
                };
                // With 4 points, setPolyToPoly maps each source corner to the target corner at the
                // same index, building a perspective matrix. The rectangles drawn in onDraw use
                // these source coordinates so they land on the target quads.
                m1.setPolyToPoly(cardBounds, 0, targetBounds, 0, 4);
                m2.setPolyToPoly(cardInvertedBounds, 0, targetInvertedBounds, 0, 4);
            }else {
                // Same cover fit against 876:1400. For 1080x1920: 1080*1400 = 1512000 is not above
                // 1920*876 = 1681920, so h = 1920, w = 1681920/1400 = 1201 and dx = (1080-1201)/2
                // = -60.
                if (mwidth * 1400 > mheight * 876) {
                    w = mwidth;
                    h = (mwidth * 1400 / 876);
                    dx = 0;
                    dy = (mheight - h) / 2;
                } else {
                    h = mheight;
                    w = (mheight * 876 / 1400);
                    dx = (mwidth - w) / 2;
                    dy = 0;
                }
                float[] cardBounds = new float[]{
                        w * 217 / 876+dx, h * 638 / 1400+dy,
                        w * 283 / 876+dx, h * 638 / 1400+dy,
                        w * 217 / 876+dx, h * 805 / 1400+dy,
                        w * 283 / 876+dx, h * 805 / 1400+dy
                };
                float[] cardInvertedBounds = new float[]{
                        w * 571 / 876+dx, h * 654 / 1400+dy,
                        w * 637 / 876+dx, h * 654 / 1400+dy,
                        w * 571 / 876+dx, h * 805 / 1400+dy,
                        w * 637 / 876+dx, h * 805 / 1400+dy
                };
                float[] targetBounds = new float[]{
                        w * 217 / 876 + dx, h * 638 / 1400 + dy,
                        w * 281 / 876 + dx, h * 652 / 1400 + dy,
                        w * 207 / 876 + dx, h * 805 / 1400 + dy,
                        w * 280 / 876 + dx, h * 806 / 1400 + dy
                };
                float[] targetInvertedBounds = new float[]{
                        w * 571 / 876 + dx, h * 654 / 1400 + dy,
                        w * 637 / 876 + dx, h * 641 / 1400 + dy,
                        w * 573 / 876 + dx, h * 805 / 1400 + dy,
                        w * 646 / 876 + dx, h * 806 / 1400 + dy
                };
                m1.setPolyToPoly(cardBounds, 0, targetBounds, 0, 4);
                m2.setPolyToPoly(cardInvertedBounds, 0, targetInvertedBounds, 0, 4);
            }
        }
    }

    /**
     * Awards one achievement row: it stores true under the row's name, which the contains check in
     * onCreate then finds, raises the packAchieveMentNumber counter, adds the row's points, and
     * shows a custom toast with the name, coin text and image.
     */
    public void PackAchievement(String[] strings) {
        TinyDB t = new TinyDB(MyApplication.getContext());
        t.putBoolean(strings[0], true);
        t.putInt("packAchieveMentNumber", t.getInt("packAchieveMentNumber") + 1);

        LayoutInflater layoutInflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.achievement_toast, (ViewGroup) findViewById(R.id.achievement_toast1));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(50.0F);
        gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));

        TextView text = (TextView) layout.findViewById(R.id.text);
        TextView coins = (TextView) layout.findViewById(R.id.coins_number);
        coins.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        text.setText(strings[0] + " Completed!");
        coins.setText(strings[4]);

        ImageView image = (ImageView) layout.findViewById(R.id.achievement_image);
        // The image is resolved by a fully qualified resource name built from the row's drawable
        // name.
        image.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/" + strings[2], null, null));

        layout.setBackground(gradientDrawable);
        // Points are parsed from column [3]; a value that is not a whole number throws here,
        // before the toast is shown.
        t.addPoints(Integer.valueOf(strings[3]));

        Toast toast = new Toast(MyApplication.getContext());
        // Placed at the bottom of the screen with 30 px x and y offsets.
        toast.setGravity(Gravity.BOTTOM, 30, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Back does the same hand-off as a tap: the contents screen opens with the same ids and
        // removeAllResources runs before the default back handling finishes this activity.
        Intent intent = new Intent(this, PackContentsActivity.class);
        intent.putExtra("packContents",ids);
        startActivity(intent);
        Player.removeAllResources();
        super.onBackPressed();
    }
}
