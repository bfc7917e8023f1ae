/*
 * Shows the end-of-draft results board over a dimmed screen, works out the coin and pack rewards
 * for the finished squad, and leads to the next screen. setValues is given the squad. It picks a
 * round from the squad's rating plus chemistry, draws a random pack for that round, and totals
 * coins for distinct leagues, clubs, nations and the best rating. It saves both to TinyDB, then
 * runs a 2.5-second animator. onMeasure fits the board to the view and builds the button
 * rectangles and arrow paths that onDraw and onTouchEvent share. Until setValues starts the
 * animator, animValue stays 0 and onDraw shows only the scrim and empty board; touches on MAIN
 * MENU or DRAFT AGAIN finish the activity or start a new draft, with an optional interstitial ad
 * first.
 */
package developers.nicotom.ntfut23;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import developers.nicotom.ntfut23.activities.DraftFormationActivity;
import developers.nicotom.ntfut23.activities.PackStoreActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.squadviews.DraftSquadView;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Custom view drawn entirely on a Canvas; paint, mcontext, mwidth, mheight and dp are not declared
 * here and come from BasicView.
 */
public class DraftRewardsView extends BasicView
{
    /**
     * Reward options per round, indexed by the round value 0 to 4 that setValues computes, with 2,
     * 2, 2, 3 and 3 options per row. setValues picks one option of the row at random. Each option
     * starts with a pack name used as a key into PackStoreActivity.Pack.packs, then a count parsed
     * with Integer.parseInt. For example, round 2 gives either one GUARANTEED INFORM PACK or two
     * PREMIUM GOLD PACKs, with equal chance.
     */
    public static String[][][] rewards = {{{"GOLD PACK", "1", "110"}, {"PREMIUM GOLD PACK", "1", "120"}}, {{"PREMIUM GOLD PACK", "1", "150"},{"JUMBO PREMIUM GOLD PACK", "1", "160"}},
                                       {{"GUARANTEED INFORM PACK", "1", "220"},{"PREMIUM GOLD PACK", "2", "250"}}, {{"GUARANTEED INFORM PACK", "1", "300"},{"RARE PLAYERS PACK", "1", "300"},{"JUMBO PREMIUM GOLD PACK", "1", "350"}},
                                       {{"GUARANTEED INFORM PACK", "1", "400"},{"RARE PLAYERS PACK", "1", "350"},{"RARE PLAYERS PACK", "1", "400"}} };
    /**
     * Pack chosen by setValues; onDraw reads its name and drawable_2 once animValue reaches 125.
     */
    PackStoreActivity.Pack pack;
    /**
     * Number of copies awarded; setValues stores the pack this many times, and the landscape board
     * shows it as "name x count".
     */
    int packNumber;
    /**
     * Pressed states of the MAIN MENU (down1) and DRAFT AGAIN (down2) buttons. onDraw paints a
     * pressed button pink, and onTouchEvent acts on release only while a flag is still set.
     */
    boolean down1 = false;
    boolean down2 = false;
    /**
     * Coin breakdown computed in setValues: 75 per distinct league, club and nation in the first
     * eleven slots, plus a squared top-rating bonus. totalReward is their sum, and it is the
     * amount added to the stored coin balance.
     */
    int leagueCoin;
    int clubCoin;
    int nationCoin;
    int topPlayerCoin;
    int totalReward;
    /**
     * Button hit areas, rebuilt in every onMeasure and used both for drawing and for touch tests;
     * they stay null until the first measure pass.
     */
    RectF mainMenuRect;
    RectF draftAgainRect;
    /**
     * Two identical arrow triangles, the second shifted right, that together form the chevron on
     * the MAIN MENU button.
     */
    Path backPath1 = new Path();
    Path backPath2 = new Path();
    /**
     * Reveal progress from 0 to 125, fed by anim; onDraw adds a section as the value passes 5, 25,
     * 45, 65, 85, 105 and 125.
     */
    int animValue;
    ValueAnimator anim;
    /**
     * Overwritten from TinyDB in the two-argument constructor. True selects the wide board with
     * side-by-side columns; false selects the tall board with buttons above and below it.
     */
    boolean landscape = true;

    public boolean newChem = false;
    /**
     * Squad whose result is shown; whether it is a DraftSquadView decides what DRAFT AGAIN does in
     * onTouchEvent.
     */
    SquadView squad;
    /**
     * Result round 0 to 4 from setValues. 0 shows the loss title, 1 to 3 the ordinal win titles,
     * and 4 the draft-win title plus the end-of-animation toast.
     */
    int round;

    /**
     * Board rectangle in pixels, set by onMeasure. Drawing positions are written in design units:
     * a 2980 by 1214 grid in landscape and 1490 by 2258 in portrait, scaled by boardWidth and
     * boardHeight. The board keeps that aspect ratio, so one unit along x and one along y are
     * nearly the same number of pixels, which is why sizes mix the two axes freely.
     */
    int boardWidth;
    int boardHeight;
    int left;
    int top;
    int padding;

    /**
     * Palette resolved from colour resources once, in the two-argument constructor.
     */
    int blue;
    int green;
    int grayButton;
    int summary1;
    int summary4;
    int summary2;
    int white;
    int black;
    int pink;

    /**
     * Storage handle used for the orientation setting, coin and pack rewards, the NT Champs record
     * and the ad settings.
     */
    TinyDB tinyDB;

    public DraftRewardsView(Context context)
    {
        super(context);
    }

    /**
     * The font, palette, tinyDB and orientation are assigned only here. The layout inflater builds
     * XML-declared views through this (Context, AttributeSet) constructor.
     */
    public DraftRewardsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mcontext = context;
        // The asset font and anti-aliasing are set on the inherited paint, so every later drawText
        // uses them.
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);
        blue = ContextCompat.getColor(mcontext, R.color.summary3);
        green = ContextCompat.getColor(mcontext, R.color.green4);
        grayButton = ContextCompat.getColor(mcontext, R.color.grayButton);
        summary1 = ContextCompat.getColor(mcontext, R.color.summary1);
        summary4 = ContextCompat.getColor(mcontext, R.color.summary4);
        summary4 = ContextCompat.getColor(mcontext, R.color.summary4);
        summary2 = ContextCompat.getColor(mcontext, R.color.summary2);
        white = ContextCompat.getColor(mcontext, R.color.white);
        black = ContextCompat.getColor(mcontext, R.color.black);
        pink = ContextCompat.getColor(mcontext, R.color.popuppink);
        tinyDB = new TinyDB(mcontext);
        // Orientation is read once at construction; onMeasure and onDraw branch on this field
        // rather than on the view's actual size.
        landscape = tinyDB.getSquadLandscape();
    }

    /**
     * Draws back to front on every frame: a translucent black scrim over the whole view, then the
     * board, then each section animValue has reached. Design-unit products are divided as
     * integers, so positions are whole pixels before float text widths are added. Drawables are
     * fetched with ContextCompat.getDrawable on each frame.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setColor(black);
        // setAlpha must follow setColor, because setColor replaces the alpha as well. 180 of 255
        // makes the scrim about 71 percent opaque.
        paint.setAlpha(180);
        canvas.drawRect(0,0,mwidth,mheight, paint);
        if(landscape) {
            paint.setColor(summary2);
            // Header band covers the top 340 of 1214 units in summary2; the white body below holds
            // the three columns.
            canvas.drawRect(left, top, left + boardWidth, top + boardHeight * 340 / 1214, paint);
            paint.setColor(white);
            canvas.drawRect(left, top + boardHeight * 340 / 1214, left + boardWidth, top + boardHeight, paint);
            paint.setColor(summary4);
            // The stroke is 7 units wide. Alpha 80 applies only to the two divider lines, since
            // the next setColor replaces it.
            paint.setStrokeWidth(boardWidth * 7 / 2980);
            paint.setAlpha(80);
            // Lines at x 1490 and 2235 split the body into three columns. The left half holds the
            // breakdown, and two equal quarters hold coins (centred at 5/8) and packs (centred at
            // 7/8).
            canvas.drawLine(left + boardWidth * 1490 / 2980, top + boardHeight * 402 / 1214, left + boardWidth * 1490 / 2980, top + boardHeight * 1037 / 1214, paint);
            canvas.drawLine(left + boardWidth * 2235 / 2980, top + boardHeight * 402 / 1214, left + boardWidth * 2235 / 2980, top + boardHeight * 1037 / 1214, paint);
            paint.setColor(grayButton);
            // Grey stripes 140 units tall sit behind the first and third breakdown rows (leagues
            // and nations); the clubs and top-player rows sit on the white between them.
            canvas.drawRect(left + boardWidth * 50 / 2980, top + boardHeight * 457 / 1214, left + boardWidth * 1440 / 2980, top + boardHeight * 597 / 1214, paint);
            canvas.drawRect(left + boardWidth * 50 / 2980, top + boardHeight * 737 / 1214, left + boardWidth * 1440 / 2980, top + boardHeight * 877 / 1214, paint);
            // The title appears first, at animValue 5, which is 100 ms into the linear 125-unit,
            // 2500 ms animation.
            if (animValue >= 5) {
                paint.setColor(blue);
                // Title text size is a ninth of the board height.
                paint.setTextSize(boardHeight / 9);

                Drawable ball;

                if (round == 0) {
                    // Centres the title text and its ball together on x = 1460 units. The run's
                    // left edge is 1460 minus half of (text width + 272), where 272 units is the
                    // ball size. The ordinal prefix is drawn in blue, and the rest in white right
                    // after it, offset by the prefix width.
                    canvas.drawText("1st ", left + boardWidth * 1460 / 2980 - (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + boardHeight * 272 / 1214) / 2f, top + boardHeight * 209 / 1214, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundloss), left + boardWidth * 1460 / 2980  - (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + boardHeight * 272 / 1214) / 2f + paint.measureText("1st "), top + boardHeight * 209 / 1214, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_zero);
                    // The ball is 272 units square; boardHeight*272/2428 is its half size, 136. It
                    // is centred at y = 170 and at x = 1520 + textWidth/2. The text ends at 1324 +
                    // textWidth/2, so 60 units separate them. Example: boardHeight 1214 makes
                    // boardWidth 2980, and with a 600-pixel title the text ends at 1624 while the
                    // ball spans 1684 to 1956.
                    ball.setBounds((int) (left + boardWidth * 1520 / 2980 - boardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundloss)) / 2), top + boardHeight * 170 / 1214  - boardHeight * 136 / 1214, (int) (left + boardWidth * 1520 / 2980 + boardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundloss)) / 2), top + boardHeight * 170 / 1214 + boardHeight * 136 / 1214);
                } else if (round == 1) {
                    canvas.drawText("1st ", left + boardWidth * 1460 / 2980 - (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + boardHeight * 272 / 1214) / 2f, top + boardHeight * 209 / 1214, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundwin), left + boardWidth * 1460 / 2980  - (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + boardHeight * 272 / 1214) / 2f + paint.measureText("1st "), top + boardHeight * 209 / 1214, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_one);
                    ball.setBounds((int) (left + boardWidth * 1520 / 2980 - boardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundwin)) / 2), top + boardHeight * 170 / 1214 - boardHeight * 136 / 1214, (int) (left + boardWidth * 1520 / 2980 + boardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundwin)) / 2), top + boardHeight * 170 / 1214 + boardHeight * 136 / 1214);
                } else if (round == 2) {
                    canvas.drawText("2nd ", left + boardWidth * 1460 / 2980 - (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + boardHeight * 272 / 1214) / 2f, top + boardHeight * 209 / 1214, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundwin), left + boardWidth * 1460 / 2980  - (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + boardHeight * 272 / 1214) / 2f + paint.measureText("2nd "), top + boardHeight * 209 / 1214, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_two);
                    ball.setBounds((int) (left + boardWidth * 1520 / 2980 - boardHeight * 272 / 2428 + paint.measureText("2nd " + getContext().getString(R.string.roundwin)) / 2), top + boardHeight * 170 / 1214  - boardHeight * 136 / 1214, (int) (left + boardWidth * 1520 / 2980 + boardHeight * 272 / 2428 + paint.measureText("2nd " + getContext().getString(R.string.roundwin)) / 2), top + boardHeight * 170 / 1214 + boardHeight * 136 / 1214);
                } else if (round == 3) {
                    canvas.drawText("3rd ", left + boardWidth * 1460 / 2980 - (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + boardHeight * 272 / 1214) / 2f, top + boardHeight * 209 / 1214, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundwin), left + boardWidth * 1460 / 2980  - (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + boardHeight * 272 / 1214) / 2f + paint.measureText("3rd "), top + boardHeight * 209 / 1214, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_three);
                    ball.setBounds((int) (left + boardWidth * 1520 / 2980 - boardHeight * 272 / 2428 + paint.measureText("3rd " + getContext().getString(R.string.roundwin)) / 2), top + boardHeight * 170 / 1214  - boardHeight * 136 / 1214, (int) (left + boardWidth * 1520 / 2980 + boardHeight * 272 / 2428 + paint.measureText("3rd " + getContext().getString(R.string.roundwin)) / 2), top + boardHeight * 170 / 1214 + boardHeight * 136 / 1214);
                } else {
                    canvas.drawText(getContext().getString(R.string.draft_win), left + boardWidth * 1460 / 2980 - (paint.measureText(getContext().getString(R.string.draft_win)) + boardHeight * 272 / 1214) / 2f, top + boardHeight * 209 / 1214, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_four);
                    ball.setBounds((int) (left + boardWidth * 1520 / 2980 - boardHeight * 272 / 2428 + paint.measureText(getContext().getString(R.string.draft_win)) / 2), top + boardHeight * 170 / 1214  - boardHeight * 136 / 1214, (int) (left + boardWidth * 1520 / 2980 + boardHeight * 272 / 2428 + paint.measureText(getContext().getString(R.string.draft_win)) / 2), top + boardHeight * 170 / 1214 + boardHeight * 136 / 1214);
                }
                ball.draw(canvas);
            }
            // The four breakdown rows share size boardHeight/15 and colour summary1. Each appears
            // 20 animation units, which is 400 ms, after the previous one.
            paint.setColor(summary1);
            paint.setTextSize(boardHeight / 15);

            // One coin drawable serves every row and the total; each use calls setBounds right
            // before draw, so no row inherits another row's position.
            Drawable coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);

            if(animValue>=25){
                canvas.drawText(getContext().getString(R.string.leagues), left + boardWidth * 70 / 2980, top + boardHeight * 557 / 1214, paint);

                // Coin icon is 60 units square, right-aligned at x = 1420, with its bottom at 560
                // so it sits on the 557 text baseline.
                coin.setBounds(left + boardWidth * 1420 / 2980 - boardHeight * 60 / 1214, top + boardHeight * 500 / 1214, left + boardWidth * 1420 / 2980, top + boardHeight * 560 / 1214);
                coin.draw(canvas);

                // Amount is right-aligned to end 20 units left of the coin: x = 1400 − 60 − text
                // width.
                canvas.drawText(ListsAndArrays.coinString(leagueCoin), left + boardWidth * 1400 / 2980 - boardHeight * 60 / 1214 - paint.measureText(ListsAndArrays.coinString(leagueCoin)), top + boardHeight * 557 / 1214, paint);
            }

            if(animValue>=45){
                canvas.drawText(getContext().getString(R.string.clubs), left + boardWidth * 70 / 2980, top + boardHeight * 697 / 1214, paint);

                coin.setBounds(left + boardWidth * 1420 / 2980 - boardHeight * 60 / 1214, top + boardHeight * 640 / 1214, left + boardWidth * 1420 / 2980, top + boardHeight * 700 / 1214);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(clubCoin), left + boardWidth * 1400 / 2980 - boardHeight * 60 / 1214 - paint.measureText(ListsAndArrays.coinString(clubCoin)), top + boardHeight * 697 / 1214, paint);
            }

            if(animValue>=65){
                canvas.drawText(getContext().getString(R.string.nations), left + boardWidth * 70 / 2980, top + boardHeight * 837 / 1214, paint);

                coin.setBounds(left + boardWidth * 1420 / 2980 - boardHeight * 60 / 1214, top + boardHeight * 780 / 1214, left + boardWidth * 1420 / 2980, top + boardHeight * 840 / 1214);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(nationCoin), left + boardWidth * 1400 / 2980 - boardHeight * 60 / 1214 - paint.measureText(ListsAndArrays.coinString(nationCoin)), top + boardHeight * 837 / 1214, paint);
            }

            if(animValue>=85){
                canvas.drawText(getContext().getString(R.string.topplayer), left + boardWidth * 70 / 2980, top + boardHeight * 977 / 1214, paint);

                coin.setBounds(left + boardWidth * 1420 / 2980 - boardHeight * 60 / 1214, top + boardHeight * 920 / 1214, left + boardWidth * 1420 / 2980, top + boardHeight * 980 / 1214);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(topPlayerCoin), left + boardWidth * 1400 / 2980 - boardHeight * 60 / 1214 - paint.measureText(ListsAndArrays.coinString(topPlayerCoin)), top + boardHeight * 977 / 1214, paint);
            }

            // The coin column appears at 105, which is 2100 ms in.
            if(animValue>=105){
                paint.setColor(summary1);
                paint.setTextSize(boardHeight / 16);
                // Heading centred at 5/8 of the board width, the middle of the 1490 to 2235
                // column.
                canvas.drawText(getContext().getString(R.string.coinrewards), left + boardWidth * 5 / 8 - paint.measureText(getContext().getString(R.string.coinrewards)) / 2f, top + boardHeight * 457 / 1214, paint);

                paint.setColor(green);
                // Green total bar spans from 1540 units to 3/4 of the board minus 50 units,
                // staying 50 units inside each column edge.
                canvas.drawRect(left + boardWidth * 1540 / 2980, top + boardHeight * 947 / 1214, left + boardWidth * 3 / 4 - boardWidth * 50 / 2980, top + boardHeight * 1087 / 1214, paint);
                paint.setTextSize(boardHeight / 14);
                paint.setColor(white);
                // width is the total's text plus an 80-unit coin and a 40-unit gap, so text and
                // coin are centred together. Example: a 300-pixel text on a 2980-pixel board gives
                // width 420. The text then starts at 1862 − 210 = 1652, and the coin spans 1992 to
                // 2072.
                int width = (int)(paint.measureText(ListsAndArrays.coinString(totalReward)) + boardHeight * 80 / 1214 + boardWidth * 40 / 2980);
                canvas.drawText(ListsAndArrays.coinString(totalReward), left + boardWidth * 5 / 8 - width / 2, top + boardHeight * 1050 / 1214, paint);
                coin.setBounds((int)(left + boardWidth * 5 / 8 - (width / 2) + paint.measureText(ListsAndArrays.coinString(totalReward)) + boardWidth * 40 / 2980), top + boardHeight * 980 / 1214, (int)(left + boardWidth * 5 / 8 - (width / 2) + paint.measureText(ListsAndArrays.coinString(totalReward)) + boardWidth * 40 / 2980 + boardHeight * 80 / 1214), top + boardHeight * 1060 / 1214);
                coin.draw(canvas);

                Drawable coins_big = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                // Big coin is a square of boardWidth/8 centred at (5/8, 697); both axes use
                // boardWidth so it stays square.
                coins_big.setBounds(left + boardWidth * 5 / 8 - boardWidth / 16, top + boardHeight * 697 / 1214 - boardWidth / 16, left + boardWidth  * 5 / 8 + boardWidth / 16, top + boardHeight * 697 / 1214 + boardWidth / 16);
                coins_big.draw(canvas);
            }

            // Pack column and both header buttons appear only at 125, the animator's final value
            // at 2500 ms.
            if(animValue>=125){
                paint.setColor(summary1);
                paint.setTextSize(boardHeight / 16);
                canvas.drawText(getContext().getString(R.string.packrewards), left + boardWidth * 7 / 8 - paint.measureText(getContext().getString(R.string.packrewards)) / 2f, top + boardHeight * 457 / 1214, paint);

                paint.setColor(blue);
                canvas.drawRect(left + boardWidth * 3 / 4 + boardWidth * 50 / 2980, top + boardHeight * 947 / 1214, left + boardWidth - boardWidth * 50 / 2980, top + boardHeight * 1087 / 1214, paint);
                paint.setColor(white);
                paint.setTextSize(boardHeight / 20);
                // setFontSize receives the combined "name x count" label, a start size of
                // boardHeight/20 and the column width less 100 units. The following measureText
                // uses whatever size it leaves on paint, so centring matches the drawn size.
                ListsAndArrays.setFontSize(paint, pack.name + " x " + packNumber, boardHeight / 20, boardWidth / 4 - boardWidth * 100 / 2980);
                canvas.drawText(pack.name + " x " + packNumber, left + boardWidth * 7 / 8 - paint.measureText(pack.name + " x " + packNumber) / 2f, top + boardHeight * 1037 / 1214, paint);

                Drawable packImg = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                // Pack image is boardWidth/12 wide, centred at (7/8, 697). Half its height is
                // intrinsicHeight × boardWidth / (intrinsicWidth × 24), which keeps the drawable's
                // aspect ratio. Example: a 200×300 drawable on a 1920-pixel board gives half-width
                // 80 and half-height 120.
                packImg.setBounds(left + boardWidth  * 7 / 8 - boardWidth / 24, top + boardHeight * 697 / 1214 - packImg.getIntrinsicHeight() * boardWidth / (packImg.getIntrinsicWidth() * 24), left + boardWidth * 7 / 8 + boardWidth / 24, top + boardHeight * 697 / 1214 + packImg.getIntrinsicHeight() * boardWidth / (packImg.getIntrinsicWidth() * 24));
                packImg.draw(canvas);

                paint.setColor(down1 ? pink : white);
                canvas.drawRect(mainMenuRect, paint);
                paint.setColor(black);
                paint.setTextSize(boardHeight / 23);
                // Label starts at 350 units minus a third of its width, leaving the left part of
                // the button for the arrow.
                canvas.drawText(getContext().getString(R.string.mainmenu), left + boardWidth * 350 / 2980 - paint.measureText(getContext().getString(R.string.mainmenu)) / 3f, top + boardHeight * 190 / 1214, paint);
                // The black triangle is drawn first; backPath2, shifted right by a fraction of the
                // button height, is then filled over it in the button's own colour, so only a thin
                // black chevron stays visible.
                canvas.drawPath(backPath1, paint);

                paint.setColor(down1 ? pink : white);
                canvas.drawPath(backPath2, paint);
                paint.setColor(down2 ? pink : white);
                // DRAFT AGAIN button; its label is centred at 2630 units, the middle of its 2330
                // to 2930 rectangle.
                canvas.drawRect(draftAgainRect, paint);
                paint.setColor(black);
                paint.setTextSize(boardHeight / 23);
                canvas.drawText(getContext().getString(R.string.draft_again), left + boardWidth * 2630 / 2980 - paint.measureText(getContext().getString(R.string.draft_again)) / 2f, top + boardHeight * 190 / 1214, paint);
            }
        } else{
            // Portrait board: a 250-unit header, the breakdown list in the upper body, and the
            // coin and pack columns side by side below y = 1312, split by one line at the middle.
            paint.setColor(summary2);
            canvas.drawRect(left, top, left + boardWidth, top + boardHeight * 250 / 2258, paint);
            paint.setColor(white);
            canvas.drawRect(left, top + boardHeight * 250 / 2258, left + boardWidth, top + boardHeight, paint);
            paint.setColor(summary4);
            // Stroke of 7 units on the 1490-unit width; as in landscape, alpha 80 lasts only for
            // the divider.
            paint.setStrokeWidth(boardWidth * 7 / 1490);
            paint.setAlpha(80);
            canvas.drawLine(left + boardWidth / 2, top + boardHeight * 1312 / 2258, left + boardWidth /2, top + boardHeight * 2200 / 2258, paint);
            paint.setColor(grayButton);
            // Grey stripes from 302 to 527 and from 752 to 977 units lie behind the leagues and
            // nations rows, which are 225 units apart.
            canvas.drawRect(left + boardWidth * 50 / 1490, top + boardHeight * 302 / 2258, left + boardWidth * 1440 / 1490, top + boardHeight * 527 / 2258, paint);
            canvas.drawRect(left + boardWidth * 50 / 1490, top + boardHeight * 752 / 2258, left + boardWidth * 1440 / 1490, top + boardHeight * 977 / 2258, paint);
            if (animValue >= 5) {
                paint.setColor(blue);
                paint.setTextSize(boardHeight / 15);

                Drawable ball;

                if (round == 0) {
                    // The title run is the text plus a 250-unit allowance for the ball, centred on
                    // boardWidth/2. The sum is cast to int before halving, so the offset uses
                    // integer division.
                    canvas.drawText("1st ", left + boardWidth / 2 - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + boardHeight * 250 / 2258)) / 2, top + boardHeight * 180 / 2258, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundloss), left + boardWidth / 2  - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("1st "), top + boardHeight * 180 / 2258, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_zero);
                    // The ball starts 50 units after the text ends and runs to the end of the
                    // 250-unit allowance, 200 units wide. Vertically it spans 25 to 225 inside the
                    // 250-unit header.
                    ball.setBounds((int) (left + boardWidth / 2 - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("1st " + getContext().getString(R.string.roundloss))) + boardHeight * 50 / 2258, top + boardHeight * 25 / 2258, (int) (left + boardWidth / 2 - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("1st " + getContext().getString(R.string.roundloss))) + boardHeight * 250 / 2258, top + boardHeight * 225 / 2258);
                } else if (round == 1) {
                    canvas.drawText("1st ", left + boardWidth / 2 - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2, top + boardHeight * 180 / 2258, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundwin), left + boardWidth / 2  - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("1st "), top + boardHeight * 180 / 2258, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_one);
                    ball.setBounds((int) (left + boardWidth / 2 - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("1st " + getContext().getString(R.string.roundwin))) + boardHeight * 50 / 2258, top + boardHeight * 25 / 2258, (int) (left + boardWidth / 2 - ((int) (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("1st " + getContext().getString(R.string.roundwin))) + boardHeight * 250 / 2258, top + boardHeight * 225 / 2258);
                } else if (round == 2) {
                    canvas.drawText("2nd ", left + boardWidth / 2 - ((int) (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2, top + boardHeight * 180 / 2258, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundwin), left + boardWidth / 2  - ((int) (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("2nd "), top + boardHeight * 180 / 2258, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_two);
                    ball.setBounds((int) (left + boardWidth / 2 - ((int) (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("2nd " + getContext().getString(R.string.roundwin))) + boardHeight * 50 / 2258, top + boardHeight * 25 / 2258, (int) (left + boardWidth / 2 - ((int) (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("2nd " + getContext().getString(R.string.roundwin))) + boardHeight * 250 / 2258, top + boardHeight * 225 / 2258);
                } else if (round == 3) {
                    canvas.drawText("3rd ", left + boardWidth / 2 - ((int) (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2, top + boardHeight * 180 / 2258, paint);
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.roundwin), left + boardWidth / 2  - ((int) (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("3rd "), top + boardHeight * 180 / 2258, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_three);
                    ball.setBounds((int) (left + boardWidth / 2 - ((int) (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("3rd " + getContext().getString(R.string.roundwin))) + boardHeight * 50 / 2258, top + boardHeight * 25 / 2258, (int) (left + boardWidth / 2 - ((int) (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + boardHeight * 250 / 2258)) / 2 + paint.measureText("3rd " + getContext().getString(R.string.roundwin))) + boardHeight * 250 / 2258, top + boardHeight * 225 / 2258);
                } else {
                    canvas.drawText(getContext().getString(R.string.draft_win), left + boardWidth / 2 - ((int) (paint.measureText(getContext().getString(R.string.draft_win)) + boardHeight * 250 / 2258)) / 2, top + boardHeight * 180 / 2258, paint);

                    ball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_four);
                    ball.setBounds((int) (left + boardWidth / 2 - ((int) (paint.measureText(getContext().getString(R.string.draft_win)) + boardHeight * 250 / 2258)) / 2 + paint.measureText(getContext().getString(R.string.draft_win))) + boardHeight * 50 / 2258, top + boardHeight * 25 / 2258, (int) (left + boardWidth / 2 - ((int) (paint.measureText(getContext().getString(R.string.draft_win)) + boardHeight * 250 / 2258)) / 2 + paint.measureText(getContext().getString(R.string.draft_win))) + boardHeight * 250 / 2258, top + boardHeight * 225 / 2258);
                }
                ball.draw(canvas);
            }
            paint.setColor(summary1);
            // Rows are revealed at the same thresholds as landscape, with text a twentieth of the
            // board height.
            paint.setTextSize(boardHeight / 20);

            Drawable coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);

            if(animValue>=25){
                canvas.drawText(getContext().getString(R.string.leagues), left + boardWidth * 70 / 1490, top + boardHeight * 460 / 2258, paint);

                // Coin icon is 125 units square, right-aligned at 1420; the amount ends 20 units
                // left of it.
                coin.setBounds(left + boardWidth * 1420 / 1490 - boardHeight * 125 / 2258, top + boardHeight * 352 / 2258, left + boardWidth * 1420 / 1490, top + boardHeight * 477 / 2258);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(leagueCoin), left + boardWidth * 1400 / 1490 - boardHeight * 125 / 2258 - paint.measureText(ListsAndArrays.coinString(leagueCoin)), top + boardHeight * 460 / 2258, paint);
            }

            if(animValue>=45){
                canvas.drawText(getContext().getString(R.string.clubs), left + boardWidth * 70 / 1490, top + boardHeight * 685 / 2258, paint);

                coin.setBounds(left + boardWidth * 1420 / 1490 - boardHeight * 125 / 2258, top + boardHeight * 577 / 2258, left + boardWidth * 1420 / 1490, top + boardHeight * 702 / 2258);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(clubCoin), left + boardWidth * 1400 / 1490 - boardHeight * 125 / 2258 - paint.measureText(ListsAndArrays.coinString(clubCoin)), top + boardHeight * 685 / 2258, paint);
            }

            if(animValue>=65){
                canvas.drawText(getContext().getString(R.string.nations), left + boardWidth * 70 / 1490, top + boardHeight * 910 / 2258, paint);

                coin.setBounds(left + boardWidth * 1420 / 1490 - boardHeight * 125 / 2258, top + boardHeight * 802 / 2258, left + boardWidth * 1420 / 1490, top + boardHeight * 927 / 2258);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(nationCoin), left + boardWidth * 1400 / 1490 - boardHeight * 125 / 2258 - paint.measureText(ListsAndArrays.coinString(nationCoin)), top + boardHeight * 910 / 2258, paint);
            }

            if(animValue>=85){
                canvas.drawText(getContext().getString(R.string.topplayer), left + boardWidth * 70 / 1490, top + boardHeight * 1135 / 2258, paint);

                coin.setBounds(left + boardWidth * 1420 / 1490 - boardHeight * 125 / 2258, top + boardHeight * 1027 / 2258, left + boardWidth * 1420 / 1490, top + boardHeight * 1152 / 2258);
                coin.draw(canvas);

                canvas.drawText(ListsAndArrays.coinString(topPlayerCoin), left + boardWidth * 1400 / 1490 - boardHeight * 125 / 2258 - paint.measureText(ListsAndArrays.coinString(topPlayerCoin)), top + boardHeight * 1135 / 2258, paint);
            }

            // The coin column is centred on a quarter of the board width, with its heading on a
            // 1400-unit baseline.
            if(animValue>=105){
                paint.setColor(summary1);
                paint.setTextSize(boardHeight / 19);
                canvas.drawText(getContext().getString(R.string.coinrewards), left + boardWidth / 4 - paint.measureText(getContext().getString(R.string.coinrewards)) / 2f, top + boardHeight * 1400 / 2258, paint);

                paint.setColor(green);
                // Green total bar spans 50 units in from the board edge to 50 units short of the
                // middle line, at y 2050 to 2200.
                canvas.drawRect(left + boardWidth * 50 / 1490, top + boardHeight * 2050 / 2258, left + boardWidth / 2 - boardWidth * 50 / 1490, top + boardHeight * 2200 / 2258, paint);
                paint.setTextSize(boardHeight / 20);
                paint.setColor(white);
                // width budgets an 80-unit coin and a 40-unit gap to centre text and coin on
                // boardWidth/4; the coin itself is drawn 100 units wide below.
                int width = (int)(paint.measureText(ListsAndArrays.coinString(totalReward)) + boardHeight * 80 / 2258 + boardWidth * 40 / 1490);
                canvas.drawText(ListsAndArrays.coinString(totalReward), left + boardWidth / 4 - width / 2, top + boardHeight * 2165 / 2258, paint);
                coin.setBounds((int)(left + boardWidth / 4 - (width / 2) + paint.measureText(ListsAndArrays.coinString(totalReward)) + boardWidth * 40 / 1490), top + boardHeight * 2075 / 2258, (int)(left + boardWidth / 4 - (width / 2) + paint.measureText(ListsAndArrays.coinString(totalReward)) + boardWidth * 40 / 1490 + boardHeight * 100 / 2258), top + boardHeight * 2175 / 2258);
                coin.draw(canvas);

                Drawable coins_big = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                // Big coin is a square of side 2/7 of the board width, centred at (1/4, 1720).
                coins_big.setBounds(left + boardWidth / 4 - boardWidth / 7, top + boardHeight * 1720 / 2258 - boardWidth / 7, left + boardWidth  / 4 + boardWidth / 7, top + boardHeight * 1720 / 2258 + boardWidth / 7);
                coins_big.draw(canvas);
            }

            if(animValue>=125){
                paint.setColor(summary1);
                paint.setTextSize(boardHeight / 19);
                canvas.drawText(getContext().getString(R.string.packrewards), left + boardWidth * 3 / 4 - paint.measureText(getContext().getString(R.string.packrewards)) / 2f, top + boardHeight * 1400 / 2258, paint);

                paint.setColor(blue);
                canvas.drawRect(left + boardWidth / 2 + boardWidth * 50 / 1490, top + boardHeight * 2050 / 2258, left + boardWidth - boardWidth * 50 / 1490, top + boardHeight * 2200 / 2258, paint);
                paint.setColor(white);
                // Here setFontSize gets only the pack name, without the count, and a limit of half
                // the board less 150 units.
                ListsAndArrays.setFontSize(paint, pack.name, boardHeight / 20, boardWidth / 2 - boardWidth * 150 / 1490);
                canvas.drawText(pack.name, left + boardWidth * 3 / 4 - paint.measureText(pack.name) / 2f, top + boardHeight * 2165 / 2258, paint);

                Drawable packImg = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                // Pack image is a quarter of the board width wide, with its height scaled by the
                // drawable's intrinsic aspect ratio, centred at (3/4, 1720).
                packImg.setBounds(left + boardWidth  * 3 / 4 - boardWidth / 8, top + boardHeight * 1720 / 2258 - packImg.getIntrinsicHeight() * boardWidth / (packImg.getIntrinsicWidth() * 8), left + boardWidth * 3 / 4 + boardWidth / 8, top + boardHeight * 1720 / 2258 + packImg.getIntrinsicHeight() * boardWidth / (packImg.getIntrinsicWidth() * 8));
                packImg.draw(canvas);

                paint.setColor(down1 ? pink : white);
                // Buttons lie outside the board: MAIN MENU above it, DRAFT AGAIN below it. The
                // rounded rect gives 10 dp corners, and a plain rect over its bottom half squares
                // the two corners facing the board.
                canvas.drawRoundRect(mainMenuRect, dp * 10, dp * 10, paint);
                canvas.drawRect(mainMenuRect.left, mainMenuRect.top + mainMenuRect.height() / 2f, mainMenuRect.right, mainMenuRect.bottom, paint);
                paint.setColor(black);
                canvas.drawPath(backPath1, paint);

                paint.setColor(down1 ? pink : white);
                canvas.drawPath(backPath2, paint);
                paint.setColor(down2 ? pink : white);
                canvas.drawRoundRect(draftAgainRect,  dp * 10, dp * 10, paint);
                // For DRAFT AGAIN the top half is squared instead, since its flat edge faces the
                // board above it.
                canvas.drawRect(draftAgainRect.left, draftAgainRect.top, draftAgainRect.right, draftAgainRect.top + draftAgainRect.height() / 2f, paint);
                paint.setColor(black);
                paint.setTextSize(boardHeight / 18);
                // Labels are centred horizontally, with baselines 100 units above the board and
                // 200 units below its bottom, inside the 200-unit buttons.
                canvas.drawText(getContext().getString(R.string.mainmenu), left + boardWidth / 2 - paint.measureText(getContext().getString(R.string.mainmenu)) / 2f, top - boardHeight * 100 / 2258, paint);
                canvas.drawText(getContext().getString(R.string.draft_again), left + boardWidth / 2 - paint.measureText(getContext().getString(R.string.draft_again)) / 2f, top + boardHeight + boardHeight * 200 / 2258, paint);
            }
        }
    }

    /**
     * Decides the round and the rewards and writes them to TinyDB immediately, then starts the
     * reveal animation. The rewards are stored even if the view closes before the animation ends.
     * Each call awards coins and packs again.
     */
    public void setValues(SquadView squadView){
        squad = squadView;
        // A fresh Random per call; each threshold that passes draws again from its own row and
        // replaces the earlier pick.
        Random rand = new Random();
        round = 0;
        String[] reward = rewards[0][rand.nextInt(rewards[0].length)];
        // Without newChemistry, rating plus chemistry is tested against 181, 183, 184 and 185. The
        // checks are cumulative, so the last one passed sets the round. Example: rating 83 with
        // chemistry 100 gives 183, which passes 181 and 183 but not 184, so round 2.
        if(!squad.newChemistry) {
            if (squadView.rating + squadView.chemistry >= 181) {
                round = 1;
                reward = rewards[1][rand.nextInt(rewards[1].length)];
            }
            if (squadView.rating + squadView.chemistry >= 183) {
                round = 2;
                reward = rewards[2][rand.nextInt(rewards[2].length)];
            }
            if (squadView.rating + squadView.chemistry >= 184) {
                round = 3;
                reward = rewards[3][rand.nextInt(rewards[3].length)];
            }
            if (squadView.rating + squadView.chemistry >= 185) {
                round = 4;
                reward = rewards[4][rand.nextInt(rewards[4].length)];
            }
        } else{
            // With newChemistry, rating plus chemBonus is tested against 84 to 87 instead. For
            // instance, rating 85 with chemBonus 1 gives 86, which is round 3.
            if (squadView.rating + squadView.chemBonus >= 84) {
                round = 1;
                reward = rewards[1][rand.nextInt(rewards[1].length)];
            }
            if (squadView.rating + squadView.chemBonus >= 85) {
                round = 2;
                reward = rewards[2][rand.nextInt(rewards[2].length)];
            }
            if (squadView.rating + squadView.chemBonus >= 86) {
                round = 3;
                reward = rewards[3][rand.nextInt(rewards[3].length)];
            }
            if (squadView.rating + squadView.chemBonus >= 87) {
                round = 4;
                reward = rewards[4][rand.nextInt(rewards[4].length)];
            }
        }
        // The chosen name has to be a key in PackStoreActivity.Pack.packs, since onDraw
        // dereferences pack at animValue 125.
        pack = PackStoreActivity.Pack.packs.get(reward[0]);
        packNumber = Integer.parseInt(reward[1]);

        // 125 units over 2500 ms with a linear interpolator is 50 units per second. Each update
        // stores the value and invalidates, so onDraw redraws with the next stage.
        anim = ValueAnimator.ofInt(0,125);
        anim.setDuration(2500);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            animValue = (int) animation.getAnimatedValue();
            invalidate();
        });
        // Runs when the reveal ends. A draft win (round 4) records the win and shows a custom
        // toast, but only while tinyDB.NTChampsAvailable() returns true.
        anim.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                if(round == 4 && tinyDB.NTChampsAvailable())
                {
                    // The win is recorded before the toast is built, so it is stored regardless of
                    // what happens while building the toast.
                    tinyDB.addNTChampsWin();
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View layout = inflater.inflate(R.layout.ntchamps_toast, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
                    // The toast's background is a GradientDrawable with a 50-pixel corner radius
                    // in toastcolor, applied to the inflated layout.
                    GradientDrawable shape = new GradientDrawable();

                    shape.setCornerRadius(50);
                    shape.setColor(getResources().getColor(R.color.toastcolor));
                    TextView text = (TextView) layout.findViewById(R.id.text);
                    ImageView image = (ImageView) layout.findViewById(R.id.image);
                    image.setImageResource(R.drawable.ntchamps_logo);

                    text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
                    text.setText("NT CHAMPS WIN!");

                    layout.setBackground(shape);

                    Toast toast = new Toast(getContext());
                    // Placed at the bottom right, 30 pixels from each edge, for LENGTH_LONG.
                    toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 30, 30);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });

        // Distinct leagues, clubs and nations are counted with contains checks on plain lists;
        // topPlayer keeps the highest rating seen.
        ArrayList<Integer> leagueList = new ArrayList<>();
        ArrayList<Integer> clubList = new ArrayList<>();
        ArrayList<Integer> nationList = new ArrayList<>();
        int topPlayer = 0;
        // Only slots 0 to 10 are read, so squadView.squad must hold at least eleven entries; null
        // slots add nothing.
        for(int i = 0; i<11; i++){
            Player player = squadView.squad[i];
            if(player != null)
            {
                if (!leagueList.contains(player.league))
                    leagueList.add(player.league);
                if (!nationList.contains(player.nation))
                    nationList.add(player.nation);
                if (!clubList.contains(player.club))
                    clubList.add(player.club);
                if (player.rating > topPlayer)
                    topPlayer = player.rating;
            }
        }
        // Example: players from 3 leagues, 7 clubs and 4 nations give 225, 525 and 300 coins.
        leagueCoin = leagueList.size() * 75;
        clubCoin = clubList.size() * 75;
        nationCoin = nationList.size() * 75;
        // Bonus is (best rating − 74) squared: a best of 86 gives 144, and 74 gives 0. A best
        // below 74 still gives a positive bonus because the difference is squared; 70 gives 16.
        topPlayerCoin = (int) Math.pow (topPlayer - 74, 2);
        totalReward = leagueCoin + clubCoin + nationCoin + topPlayerCoin;
        // Coins are added before the animation starts. Each pack copy is a separate putPack call
        // with the same name, so a count of 2 stores the name twice.
        tinyDB.addCoins(totalReward);

        for(int i = 0; i<packNumber; i++) {
            tinyDB.putPack(reward[0]);
        }
        // Started last, after every value onDraw reads has been set.
        anim.start();
    }

    /**
     * Fits the board into the view at its design aspect ratio with padding, then derives the
     * button rectangles and arrow paths from it. Uses mwidth and mheight as they stand after
     * super.onMeasure, and recomputes everything on each measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(landscape){
            // Landscape padding is 1/40 of the height, and the board keeps 1490:607. The condition
            // is a cross-multiplied aspect test in integers: if the padded area is wider than that
            // ratio, height limits the board and it is centred horizontally; otherwise width
            // limits it and it is centred vertically. Example: a 2000×800 view gives padding 20,
            // and 1960×607 > 760×1490, so boardHeight 760, boardWidth 1865 and left 67.
            padding = mheight / 40;
            if((mwidth - 2 * padding) * 607 > (mheight - 2 * padding) * 1490){
                boardHeight = mheight - 2 * padding;
                top = padding;
                boardWidth = boardHeight * 1490 / 607;
                left = (mwidth - boardWidth) / 2;
            } else{
                boardWidth = mwidth - 2 * padding;
                left = padding;
                boardHeight = boardWidth * 607 / 1490;
                top = (mheight - boardHeight) / 2;
            }

            // Height of the header buttons, 170 units (85 to 255), which sets the arrow's size.
            int height = boardHeight * 170 / 1214;

            // Paths are reset first, since moveTo and lineTo would otherwise add to the shape on
            // every measure pass. Each path is a left-pointing triangle with its tip at 22 percent
            // of the button height across and its base at 57 percent, spanning 20 to 80 percent
            // vertically. backPath2 is the same shape moved right by height/8.
            backPath1.reset();
            backPath1.moveTo(left + boardWidth * 50 / 2980 + height * 57 / 100, top + boardHeight * 85 / 1214 + height / 5);
            backPath1.lineTo(left + boardWidth * 50 / 2980 + height * 22 / 100, top + boardHeight * 85 / 1214  + height / 2);
            backPath1.lineTo(left + boardWidth * 50 / 2980 + height * 57 / 100, top + boardHeight * 85 / 1214 + height * 4 / 5);

            backPath2.reset();
            backPath2.moveTo(left + boardWidth * 50 / 2980 + height * 57 / 100 + height / 8, top + boardHeight * 85 / 1214 + height / 5);
            backPath2.lineTo(left + boardWidth * 50 / 2980 + height * 22 / 100 + height / 8, top + boardHeight * 85 / 1214  + height / 2);
            backPath2.lineTo(left + boardWidth * 50 / 2980 + height * 57 / 100 + height / 8, top + boardHeight * 85 / 1214 + height * 4 / 5);

            // MAIN MENU at the left of the header and DRAFT AGAIN at the right, each 600 by 170
            // units, 50 units in from the board edges.
            mainMenuRect = new RectF(left + boardWidth * 50 / 2980, top + boardHeight * 85 / 1214, left + boardWidth * 650 / 2980, top + boardHeight * 255 / 1214);
            draftAgainRect = new RectF(left + boardWidth * 2330 / 2980, top + boardHeight * 85 / 1214, left + boardWidth * 2930 / 2980, top + boardHeight * 255 / 1214);
        } else{
            // Portrait padding is 1/20 of the width. The board is 1490:2258, but the fit test uses
            // 2858 as the height, reserving 300 units above and below for the buttons. In the
            // height-limited case top centres the board inside that reserve. Example: a 1000×2000
            // view gives padding 50; 900×2858 is not greater than 1900×1490, so width limits the
            // board: boardWidth 900, boardHeight 1363, top 318.
            padding = mwidth / 20;
            if((mwidth - 2 * padding) * 2858 > (mheight - 2 * padding) * 1490){
                boardHeight = (mheight - 2 * padding) * 2258 / 2858;
                top = (mheight - boardHeight) / 2;
                boardWidth = boardHeight * 1490 / 2258;
                left = (mwidth - boardWidth) / 2;
            } else{
                boardWidth = mwidth - 2 * padding;
                left = padding;
                boardHeight = boardWidth * 2258 / 1490;
                top = (mheight - boardHeight) / 2;
            }

            // Arrow size follows the 200-unit MAIN MENU button, which sits between 250 and 50
            // units above the board.
            int height = boardHeight * 200 / 2258;

            backPath1.reset();
            backPath1.moveTo(left + boardWidth * 50 / 1490 + height * 57 / 100, top - boardHeight * 250 / 2258 + height / 5);
            backPath1.lineTo(left + boardWidth * 50 / 1490 + height * 22 / 100, top - boardHeight * 250 / 2258  + height / 2);
            backPath1.lineTo(left + boardWidth * 50 / 1490 + height * 57 / 100, top - boardHeight * 250 / 2258 + height * 4 / 5);

            backPath2.reset();
            backPath2.moveTo(left + boardWidth * 50 / 1490 + height * 57 / 100 + height / 8, top - boardHeight * 250 / 2258 + height / 5);
            backPath2.lineTo(left + boardWidth * 50 / 1490 + height * 22 / 100 + height / 8, top - boardHeight * 250 / 2258  + height / 2);
            backPath2.lineTo(left + boardWidth * 50 / 1490 + height * 57 / 100 + height / 8, top - boardHeight * 250 / 2258 + height * 4 / 5);

            // Both buttons span the full board width: MAIN MENU ends 50 units above the board, and
            // DRAFT AGAIN starts 50 units below it.
            mainMenuRect = new RectF(left, top - boardHeight * 250 / 2258, left + boardWidth, top - boardHeight * 50 / 2258);
            draftAgainRect = new RectF(left, top + boardHeight * 2308 / 2258, left + boardWidth, top + boardHeight * 2508 / 2258);
        }
    }

    /**
     * Works like a button press. DOWN marks the button under the finger, MOVE keeps the marks in
     * step with the pointer, and UP acts on whichever mark is still set, so sliding off a button
     * before lifting cancels it. Returning true for every event, including DOWN, keeps the view
     * receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Coordinates are truncated to whole pixels before the RectF containment tests.
        int X = (int)event.getX();
        int Y = (int)event.getY();
        switch(event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                // Entering a button sets its flag; invalidate runs only when a flag changes, not
                // on every move event.
                if(mainMenuRect.contains(X, Y)){
                    if(!down1){
                        down1 = true;
                        invalidate();
                    }
                } else if(draftAgainRect.contains(X, Y)){
                    if(!down2){
                        down2 = true;
                        invalidate();
                    }
                } else{
                    // Outside both buttons both flags clear, which cancels a press that slid off.
                    if(down1 || down2) {
                        down1 = false;
                        down2 = false;
                        invalidate();
                    }
                }
                break;

            // A press outside both buttons sets no flag, so the following UP does nothing.
            case MotionEvent.ACTION_DOWN:
                if (mainMenuRect.contains(X, Y)) {
                    down1 = true;
                    invalidate();
                } else if (draftAgainRect.contains(X, Y)) {
                    down2 = true;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                // After a duel (no DraftSquadView) DRAFT AGAIN returns to the arena menu as MAIN MENU does.
                if (down1 || down2 && !(squad instanceof DraftSquadView)) {
                    // Flags clear before the ad starts, so a repeated release has no flag left to
                    // act on.
                    down1 = down2 = false;
                    invalidate();

                    // These callbacks finish the activity after the interstitial is closed or
                    // clicked.
                    InterstitialCallbacks callbacks = new InterstitialCallbacks()
                    {
                        @Override
                        public void onInterstitialLoaded(boolean b)
                        {
                        }

                        @Override
                        public void onInterstitialFailedToLoad()
                        {
                        }

                        @Override
                        public void onInterstitialShown()
                        {
                        }

                        @Override
                        public void onInterstitialShowFailed()
                        {
                        }

                        @Override
                        public void onInterstitialClicked()
                        {
                            ((Activity) mcontext).finish();
                        }

                        @Override
                        public void onInterstitialClosed()
                        {
                            ((Activity) mcontext).finish();
                        }

                        @Override
                        public void onInterstitialExpired()
                        {
                        }
                    };
                    // Callbacks are registered before show so this ad's events reach them. The ad
                    // shows only if it is loaded, showable and the stored "ads" flag is true, and
                    // each show adds one to the stored "AVTS" counter; otherwise the activity
                    // finishes at once.
                    Appodeal.setInterstitialCallbacks(callbacks);
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")) {
                        Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                        tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                    } else
                        ((Activity) mcontext).finish();
                } else if (down2) {
                    down2 = false;
                    invalidate();

                    // Only a classic or retro draft's squad reaches here; its retro flag picks the
                    // next draft's type.
                    DraftSquadView draftSquad = (DraftSquadView)squad;

                    // Same ad flow as MAIN MENU, but every exit path first opens
                    // DraftFormationActivity with "type" 1 for a retro squad and 0 otherwise, then
                    // calls Player.removeAllResources and finishes this activity.
                    InterstitialCallbacks callbacks = new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean b) {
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
                            // The new activity is started before this one finishes, so the user
                            // lands on the formation screen.
                            Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                            intent.putExtra("type", draftSquad.retro ? 1 : 0);
                            mcontext.startActivity(intent);
                            Player.removeAllResources();
                            ((Activity) mcontext).finish();
                        }

                        @Override
                        public void onInterstitialClosed() {
                            Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                            intent.putExtra("type", draftSquad.retro ? 1 : 0);
                            mcontext.startActivity(intent);
                            Player.removeAllResources();
                            ((Activity) mcontext).finish();
                        }

                        @Override
                        public void onInterstitialExpired() {
                        }
                    };
                    Appodeal.setInterstitialCallbacks(callbacks);
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")) {
                        Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                        tinyDB.putInt("AVTS", tinyDB.getInt("AVTS") + 1);
                    } else {
                        // Without an ad, the same three steps run immediately.
                        Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                        intent.putExtra("type", draftSquad.retro ? 1 : 0);
                        mcontext.startActivity(intent);
                        Player.removeAllResources();
                        ((Activity) mcontext).finish();
                    }
                }
                break;
        }
        // Consumes every touch, including ones outside the buttons, so nothing under this view
        // receives them.
        return true;
    }
}
