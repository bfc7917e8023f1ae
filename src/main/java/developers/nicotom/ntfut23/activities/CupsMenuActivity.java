/*
 * Shows a menu of cup cards and handles both swipe directions on them; it also builds and stores
 * each cup's opponent squads. onCreate picks a landscape or portrait layout from TinyDB and adds
 * one CupView per entry in CupObject.cups to the layout's linearLayout. Each card has two pages,
 * requirements and rewards, that slide along one axis, while the outer HorizontalCupScroll or
 * CupScroll pans along the other. The touch listeners set in onCreate share state with both views:
 * the card's down, scroll, savedScroll and pageOn fields, and the outer view's locked flag, which
 * decides whether the outer view intercepts the gesture. A touch that stays within small drag
 * thresholds until release opens CupsActivity with the cup's id, and CupObject.setOpponentTeams
 * fills four squads from the player database and saves them through TinyDB.
 */
package developers.nicotom.ntfut23.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.ArrayUtils;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDao;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CupsMenuActivity extends AppCompatActivity
{
    TinyDB tinydb;
    Context mcontext;
    LinearLayout linearLayout;
    /**
     * Only one of these two scroll fields is assigned, chosen by landscape in onCreate; the touch
     * listeners use the one that matches the same flag.
     */
    HorizontalCupScroll horizontalScrollView;
    CupScroll scrollView;
    boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mcontext = this;
        tinydb = new TinyDB(mcontext);
        // TinyDB's ad-free time check runs only when the stored tempAdFree flag is true.
        if (tinydb.getBoolean("tempAdFree"))
            tinydb.checkAdFreeTimeRemaining();
        // The stored menu orientation picks both the locked screen orientation and the layout
        // file; each layout must provide views with the ids scrollView and linearLayout.
        landscape = tinydb.getMenuLandscape();
        if (landscape)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_cups_menu);
            horizontalScrollView = findViewById(R.id.scrollView);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_cups_menu_portrait);
            scrollView = findViewById(R.id.scrollView);
        }
        linearLayout = findViewById(R.id.linearLayout);

        // Cards are added in the HashMap's iteration order, which HashMap does not tie to the
        // order the entries were put in.
        for (CupObject cupObject : CupObject.cups.values())
        {
            CupView view = new CupView(this);
            view.setCupObject(cupObject);
            linearLayout.addView(view);
            // In landscape each card pages vertically inside a horizontal outer scroll, so the
            // listener reads card paging from the Y axis and outer panning from the X axis; the
            // portrait listener below swaps the two axes.
            if (landscape)
                view.setOnTouchListener((v, event) ->
                {
                    // A new touch locks the outer scroll so the card gets the gesture, marks the
                    // card pressed for the highlight, and records the start point that later moves
                    // are measured from.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        horizontalScrollView.locked = true;
                        view.down = true;
                        view.invalidate();
                        view.downX = (int) event.getX();
                        view.downY = (int) event.getY();
                        return true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP)
                    {
                        // down is still true only if no move crossed either drag threshold, so
                        // this branch acts as a tap and opens the cup screen for this cup's id.
                        if (view.down)
                        {
                            view.down = false;
                            view.invalidate();
                            Intent intent = new Intent(mcontext, CupsActivity.class);
                            intent.putExtra("id", cupObject.id);
                            startActivity(intent);
                        }
                        // Snapping uses a hysteresis rule: from page 0 the drag must pass a third
                        // of the card height to switch, and from page 1 it must fall below two
                        // thirds to go back. With mheight 600, a scroll of 250 from page 0 goes to
                        // page 1, while 450 from page 1 stays on page 1. savedScroll is set to the
                        // target at once, so the next drag starts from the page being animated to.
                        if (view.savedScroll == 0)
                        {
                            if (view.scroll < view.mheight / 3)
                            {
                                view.scrollTo(0);
                                view.savedScroll = 0;
                            }
                            else
                            {
                                view.scrollTo(1);
                                view.savedScroll = view.mheight;
                            }
                        }
                        else
                        {
                            if (view.scroll < 2 * view.mheight / 3)
                            {
                                view.scrollTo(0);
                                view.savedScroll = 0;
                            }
                            else
                            {
                                view.scrollTo(1);
                                view.savedScroll = view.mheight;
                            }
                        }
                        // The outer scroll is locked again after every release so the next gesture
                        // starts on the card.
                        horizontalScrollView.locked = true;
                        return true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        int mx = (int) event.getX();
                        int my = (int) event.getY();

                        // The card offset is the page offset at touch-down plus how far the finger
                        // has moved up, so dragging up reveals the rewards page below.
                        view.scroll = view.savedScroll + (view.downY - my);

                        // A sideways drift of more than a fiftieth of the card width unlocks the
                        // outer scroll, so its onInterceptTouchEvent takes over the gesture, and
                        // cancels the tap.
                        if (Math.abs(view.downX - mx) > view.mwidth / 50)
                        {
                            horizontalScrollView.locked = false;
                            if (view.down)
                                view.down = false;
                        }
                        // Paging more than a fortieth of the height re-locks the outer scroll.
                        // This check runs after the sideways one, so it wins when both fire on the
                        // same event.
                        if (Math.abs(view.scroll - view.savedScroll) > view.mheight / 40)
                        {
                            horizontalScrollView.locked = true;
                            if (view.down)
                                view.down = false;
                        }

                        // The offset is clamped to the range 0 to mheight, which covers exactly
                        // the two pages.
                        if (view.scroll < 0)
                            view.scroll = 0;
                        if (view.scroll > view.mheight)
                            view.scroll = view.mheight;
                        view.invalidate();
                        return true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        // A cancel arrives when the outer scroll intercepts the gesture. The card
                        // is un-pressed and snapped to the nearer page at the halfway mark,
                        // without animation.
                        horizontalScrollView.locked = true;
                        if (view.down)
                        {
                            view.down = false;
                            view.invalidate();
                        }
                        if (view.scroll > 0 && view.scroll < view.mheight / 2)
                        {
                            view.scroll = 0;
                            view.invalidate();
                        }
                        else if (view.scroll >= view.mheight / 2)
                        {
                            view.scroll = view.mheight;
                            view.invalidate();
                        }
                    }
                    // Any other action is consumed as well, so these events never reach the parent
                    // through this view.
                    return true;
                });
            else
                view.setOnTouchListener((v, event) ->
                {
                    // Mirror of the landscape listener: card paging follows X and is compared with
                    // mwidth, and a vertical drift past mheight/50 hands the gesture to the
                    // vertical outer scroll.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        scrollView.locked = true;
                        view.down = true;
                        view.invalidate();
                        view.downX = (int) event.getX();
                        view.downY = (int) event.getY();
                        return true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP)
                    {
                        if (view.down)
                        {
                            view.down = false;
                            view.invalidate();
                            Intent intent = new Intent(mcontext, CupsActivity.class);
                            intent.putExtra("id", cupObject.id);
                            startActivity(intent);
                        }
                        // Same hysteresis as in landscape but on the width. With mwidth 900, page
                        // 0 needs a leftward drag of at least 300 to switch, and page 1 needs the
                        // offset to fall below 600 to return.
                        if (view.savedScroll == 0)
                        {
                            if (view.scroll < view.mwidth / 3)
                            {
                                view.scrollTo(0);
                                view.savedScroll = 0;
                            }
                            else
                            {
                                view.scrollTo(1);
                                view.savedScroll = view.mwidth;
                            }
                        }
                        else
                        {
                            if (view.scroll < 2 * view.mwidth / 3)
                            {
                                view.scrollTo(0);
                                view.savedScroll = 0;
                            }
                            else
                            {
                                view.scrollTo(1);
                                view.savedScroll = view.mwidth;
                            }
                        }
                        scrollView.locked = true;
                        return true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        int mx = (int) event.getX();
                        int my = (int) event.getY();

                        // Dragging left, so that downX is greater than mx, increases the offset
                        // and moves the rewards page into view from the right.
                        view.scroll = view.savedScroll + (view.downX - mx);

                        if (Math.abs(view.downY - my) > view.mheight / 50)
                        {
                            scrollView.locked = false;
                            if (view.down)
                                view.down = false;
                        }
                        if (Math.abs(view.scroll - view.savedScroll) > view.mwidth / 40)
                        {
                            scrollView.locked = true;
                            if (view.down)
                                view.down = false;
                        }

                        if (view.scroll < 0)
                            view.scroll = 0;
                        if (view.scroll > view.mwidth)
                            view.scroll = view.mwidth;
                        view.invalidate();
                        return true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        scrollView.locked = true;
                        if (view.down)
                        {
                            view.down = false;
                            view.invalidate();
                        }
                        if (view.scroll > 0 && view.scroll < view.mwidth / 2)
                        {
                            view.scroll = 0;
                            view.invalidate();
                        }
                        else if (view.scroll >= view.mwidth / 2)
                        {
                            view.scroll = view.mwidth;
                            view.invalidate();
                        }
                    }
                    return true;
                });
        }
    }
    /**
     * One cup card: it draws the header, the requirements page and the rewards page itself, and
     * offsets the two pages by the scroll field rather than by the View's own scroll position.
     */
    static class CupView extends BasicView
    {
        boolean down = false;
        /**
         * Current page offset in pixels, ranging from 0 (requirements) to one card length
         * (rewards); onDraw subtracts it from the page content's coordinates.
         */
        int scroll = 0;
        CupObject cupObject;
        TinyDB tinyDB;
        int downX;
        int downY;
        /**
         * Page index used only to choose which indicator dot is filled; it is set when a snap
         * animation ends.
         */
        int pageOn = 0;
        ValueAnimator anim;
        /**
         * Page offset at the start of the current drag: either 0 or one card length, as set by the
         * touch listeners on release.
         */
        int savedScroll = 0;
        Drawable star;
        Drawable starHalf;
        Drawable starOutline;
        boolean landscape;
        /**
         * Inset along the non-paging axis, set in onMeasure as 1/60 of the width in landscape or
         * 1/80 in portrait.
         */
        int padding;

        public CupView(Context context)
        {
            super(context);
            init(context);
        }

        public CupView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            init(context);
        }

        /**
         * This is a separate one-argument method, not View.scrollTo(int, int): it animates the
         * scroll field toward page 0 or 1, using the height in landscape and the width in portrait
         * as the page length.
         */
        public void scrollTo(int page)
        {
            int start = scroll;
            int end = mwidth * page;
            if (landscape)
                end = mheight * page;
            int finalEnd = end;

            // The animated value is used as a percentage from start to target. With start 120,
            // target 600 and value 50, the offset becomes 120 + 480 * 50 / 100 = 360; multiplying
            // before dividing keeps the integer result close.
            anim = ValueAnimator.ofInt(100);
            ValueAnimator finalAnim = anim;
            anim.addUpdateListener(animator ->
            {
                scroll = start + ((finalEnd - start) * (int) finalAnim.getAnimatedValue() / 100);
                invalidate();
            });
            anim.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // The end listener sets the exact target, so integer rounding during the run
                    // leaves no drift, and only then does it record the page for the indicator.
                    scroll = mwidth * page;
                    if (landscape)
                        scroll = mheight * page;
                    invalidate();
                    pageOn = page;

                }
            });
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(200);
            anim.start();
        }

        /**
         * super.init runs first because the drawable loads below use mcontext, which comes from
         * BasicView; the three star drawables are loaded once here and reused for every star
         * drawStars places.
         */
        @Override
        public void init(Context context)
        {
            super.init(context);
            tinyDB = new TinyDB(context);
            landscape = tinyDB.getMenuLandscape();
            starOutline = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
            starHalf = ContextCompat.getDrawable(mcontext, R.drawable.star_half);
            star = ContextCompat.getDrawable(mcontext, R.drawable.star);
        }

        /**
         * Must be called before the first draw, since onDraw dereferences cupObject
         * unconditionally.
         */
        public void setCupObject(CupObject cupObject)
        {
            this.cupObject = cupObject;
            this.invalidate();
        }

        /**
         * Draw order matters: the scrolling page content is painted first, and the header and
         * footer are painted over it afterwards, so content that scrolls out of view slides under
         * them.
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            // In landscape the requirements page spans y 0 to mheight and the rewards page spans
            // mheight to 2 * mheight, both shifted up by scroll.
            if (landscape)
            {
                paint.setColor(down ? blue1 : gray0);
                // Card background, using the pressed colour while down is true.
                canvas.drawRoundRect(padding, 0, mwidth - padding, mheight, 10 * dp, 10 * dp, paint);

                drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_black2), canvas);

                paint.setTextSize(mheight / 14);
                paint.setColor(blue0);
                // Page labels: REWARDS sits exactly one card height below REQUIREMENTS (135%
                // against 35%), so a scroll of mheight brings it to the same spot.
                canvas.drawText("REQUIREMENTS:", padding + mwidth / 20, mheight * 35 / 100 - scroll, paint);
                canvas.drawText("REWARDS:", padding + mwidth / 20, mheight * 135 / 100 - scroll, paint);

                paint.setTextSize(mheight / 18);
                paint.setColor(white);
                // The line counter carries on from the first requirement into the second, so the
                // second requirement's lines follow directly, with an extra mheight/30 gap.
                int i = 0;
                for (String string : ListsAndArrays.brokenUpString(paint, cupObject.req1Text, mwidth * 18 / 20 - 2 * padding, null))
                {
                    canvas.drawText(string, padding + mwidth / 20, mheight * 45 / 100 - scroll + (i * mheight / 16), paint);
                    i++;
                }
                // The second requirement is optional; a null req2Text draws nothing.
                if (cupObject.req2Text != null)
                    for (String string : ListsAndArrays.brokenUpString(paint, cupObject.req2Text, mwidth * 18 / 20 - 2 * padding, null))
                    {
                        canvas.drawText(string, padding + mwidth / 20, mheight * 45 / 100 - scroll + (i * mheight / 16) + mheight / 30, paint);
                        i++;
                    }

                // Thin pressed marker at the left edge, aligned with the star row and moving with
                // the scroll.
                if (down)
                {
                    paint.setColor(pink2);
                    canvas.drawRect(dp, mheight / 5 - 22 * paint.getTextSize() / 30 - scroll, mwidth / 120, mheight / 5 - scroll, paint);
                }

                paint.setTextSize(mheight / 18);
                paint.setColor(white);
                i = 0;
                // Pack name lines are centred under the pack image at 22/30 of the width, each
                // line mheight/18 below the previous one.
                for (String string : ListsAndArrays.brokenUpString(paint, cupObject.packObject.name, mwidth * 16 / 30 - 2* padding, null))
                {
                    canvas.drawText(string, mwidth * 22 / 30 - paint.measureText(string) / 2, mheight + (mheight * 60 / 80) - scroll + (i * mheight / 18), paint);
                    i++;
                }
                // The coin amount is centred at 8/30 of the width, on the same baseline as the
                // pack name's first line.
                canvas.drawText(ListsAndArrays.coinString(cupObject.coins), mwidth * 8 / 30 - paint.measureText(ListsAndArrays.coinString(cupObject.coins)) / 2, mheight + (mheight * 60 / 80) - scroll, paint);

                Drawable drawable = ContextCompat.getDrawable(mcontext, cupObject.packObject.drawable_2);
                // The pack image is 24/80 of the card height tall (30/80 to 54/80), and its
                // half-width is the image's aspect ratio times 12/80 of the height, so the artwork
                // keeps its proportions.
                drawable.setBounds(mwidth * 22 / 30 - drawable.getIntrinsicWidth() * 12 * mheight / (80 * drawable.getIntrinsicHeight()),
                        mheight + (mheight * 30 / 80) - scroll,
                        mwidth * 22 / 30 + drawable.getIntrinsicWidth() * 12 * mheight / (80 * drawable.getIntrinsicHeight()),
                        mheight + (mheight * 54 / 80) - scroll);
                drawable.draw(canvas);
                // The coin image is a fixed square, 24/80 of the height on each side, centred over
                // the coin amount.
                drawable = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                drawable.setBounds(mwidth * 8 / 30 - 12 * mheight / 80,
                        mheight + (mheight * 30 / 80) - scroll,
                        mwidth * 8 / 30 + 12 * mheight / 80,
                        mheight + (mheight * 54 / 80) - scroll);
                drawable.draw(canvas);

                // The footer is drawn after the pages, so it hides any content scrolled under it;
                // a plain rectangle plus a rounded one give square top corners and rounded bottom
                // corners.
                paint.setColor(down ? blue1 : gray0);
                canvas.drawRect(padding, 68 * mheight / 80, mwidth - padding, mheight - 10 * dp, paint);
                canvas.drawRoundRect(padding, mheight - 20 * dp, mwidth - padding, mheight, 10 * dp, 10 * dp, paint);
                paint.setColor(white);
                paint.setTextSize(mwidth / 13);
                // A repeatableNum of 0 shows REPEATABLE; otherwise the footer shows the stored
                // completion count against the limit, read fresh from TinyDB on every draw.
                if (cupObject.repeatableNum == 0)
                    canvas.drawText("REPEATABLE", mwidth / 2 - paint.measureText("REPEATABLE") / 2, mheight * 74 / 80 + paint.getTextSize() / 3, paint);
                else
                {
                    String text = "COMPLETED " + tinyDB.getCupsCompleted(cupObject.id) + "/" + cupObject.repeatableNum;
                    canvas.drawText(text, mwidth / 2 - paint.measureText(text) / 2, mheight * 74 / 80 + paint.getTextSize() / 3, paint);
                }

                // Two page dots stacked vertically; a smaller black disc marks the current page,
                // the upper dot when pageOn is 1.
                paint.setColor(white);
                canvas.drawCircle(mwidth * 70 / 80, mheight * 143 / 160, 3 * mheight / 160, paint);
                canvas.drawCircle(mwidth * 70 / 80, mheight * 153 / 160, 3 * mheight / 160, paint);

                paint.setColor(black);
                if (pageOn == 1)
                    canvas.drawCircle(mwidth * 70 / 80, mheight * 143 / 160, 2 * mheight / 160, paint);
                else
                    canvas.drawCircle(mwidth * 70 / 80, mheight * 153 / 160, 2 * mheight / 160, paint);

                // Black header block over the top of the pages, drawn after them so scrolled
                // content disappears beneath the title and stars.
                paint.setColor(black);
                canvas.drawRoundRect(padding + dp, dp, mwidth - dp - padding, 21 * dp, 10 * dp, 10 * dp, paint);
                canvas.drawRect(padding + dp, 11 * dp, mwidth - dp - padding, (mheight / 5) + mwidth / 20, paint);

                paint.setColor(down ? blue0 : white);
                // The name's text size is set through ListsAndArrays.setFontSize from mheight/12
                // and the available width, and the same size is then used to place the badge.
                ListsAndArrays.setFontSize(paint, cupObject.name, mheight / 12, mwidth * 16 / 20 - 2 * padding);
                paint.setShadowLayer(mwidth / 100, 0, 0, down ? blue0 : yellow);
                canvas.drawText(cupObject.name, padding + mwidth / 20, mheight / 10, paint);

                if (cupObject.drawable != null)
                {
                    cupObject.drawable.setBounds((int) (padding + mwidth * 2 / 20 + paint.measureText(cupObject.name)) ,
                            (int) (mheight / 10 - (paint.getTextSize() * 11 / 30) - (cupObject.drawable.getIntrinsicHeight() * mwidth / (18 * cupObject.drawable.getIntrinsicWidth()))),
                            (int) (padding + mwidth * 2 / 20 + paint.measureText(cupObject.name) + (mwidth / 9)),
                            (int) (mheight / 10 - (paint.getTextSize() * 11 / 30) + (cupObject.drawable.getIntrinsicHeight() * mwidth / (18 * cupObject.drawable.getIntrinsicWidth()))));
                    cupObject.drawable.draw(canvas);
                }

                paint.clearShadowLayer();
                // Stars fill the box from mwidth/20 to 9/20 of the width, directly under the
                // title; the shadow is cleared first so the stars are drawn without the title's
                // glow.
                drawStars(canvas, cupObject.difficulty, mwidth / 20, (int) (mheight / 5 - 22 * paint.getTextSize() / 30) ,9 * mwidth / 20, mheight / 5);

                paint.clearShadowLayer();

            }
            else
            {
                // In portrait the pages sit side by side: the requirements page spans x 0 to
                // mwidth and the rewards page spans mwidth to 2 * mwidth. The header and footer
                // stay fixed, and only the page content subtracts scroll.
                paint.setColor(down ? blue1 : gray0);
                canvas.drawRoundRect(0, padding, mwidth, mheight - padding, 10 * dp, 10 * dp, paint);

                drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_black2), canvas);

                paint.setColor(down ? blue1 : gray0);
                canvas.drawRect(0, 68 * mheight / 80, mwidth, mheight - padding - (10 * dp), paint);
                canvas.drawRoundRect(0, mheight - padding - (20 * dp), mwidth, mheight - padding, 10 * dp, 10 * dp, paint);

                paint.setColor(down ? blue0 : white);
                paint.setTextSize(mheight / 7);
                paint.setShadowLayer(mwidth / 100, 0, 0, down ? blue0 : yellow);
                // The title uses a fixed size of mheight/7 here, without width fitting.
                canvas.drawText(cupObject.name, mwidth / 40, mheight / 5, paint);

                if (cupObject.drawable != null)
                {
                    cupObject.drawable.setBounds((int) (mwidth / 20 + paint.measureText(cupObject.name)) ,
                            (int) (mheight / 5 - (paint.getTextSize() * 11 / 30) - (cupObject.drawable.getIntrinsicHeight() * mwidth / (20 * cupObject.drawable.getIntrinsicWidth()))),
                            (int) (mwidth / 20 + paint.measureText(cupObject.name) + (mwidth / 10)),
                            (int) (mheight / 5 - (paint.getTextSize() * 11 / 30) + (cupObject.drawable.getIntrinsicHeight() * mwidth / (20 * cupObject.drawable.getIntrinsicWidth()))));
                    cupObject.drawable.draw(canvas);
                }

                paint.clearShadowLayer();
                drawStars(canvas, cupObject.difficulty, mwidth * 26 / 40, (int) (mheight / 5 - 22 * paint.getTextSize() / 30) , mwidth * 39 / 40, mheight / 5);
                paint.clearShadowLayer();

                paint.setTextSize(mheight / 10);
                paint.setColor(blue0);
                // REWARDS is placed exactly one card width to the right of REQUIREMENTS (41/40
                // against 1/40), so a scroll of mwidth lines it up with the first label.
                canvas.drawText("REQUIREMENTS:", mwidth / 40 - scroll, mheight * 4 / 10, paint);
                canvas.drawText("REWARDS:", (mwidth * 41) / 40 - scroll, mheight * 4 / 10, paint);

                paint.setTextSize(mheight / 12);
                paint.setColor(white);
                // Portrait draws each requirement on a single line without wrapping, at 50% and
                // 60% of the height.
                canvas.drawText(cupObject.req1Text, mwidth / 40 - scroll, mheight * 5 / 10, paint);
                if (cupObject.req2Text != null)
                    canvas.drawText(cupObject.req2Text, mwidth / 40 - scroll, mheight * 6 / 10, paint);

                if (down)
                {
                    paint.setColor(pink2);
                    canvas.drawRect(dp - scroll, mheight / 5 - 22 * paint.getTextSize() / 30, mwidth / 120 - scroll, mheight / 5, paint);
                }

                paint.setTextSize(mheight / 12);
                paint.setColor(white);
                // Reward text on the second page: the pack name is centred at 24/30 and the coins
                // at 12/30, both offset by a full width and shifted back by scroll.
                canvas.drawText(cupObject.packObject.name, mwidth + (mwidth * 24 / 30) - paint.measureText(cupObject.packObject.name) / 2 - scroll, (mheight * 65 / 80), paint);
                canvas.drawText(ListsAndArrays.coinString(cupObject.coins), mwidth + (mwidth * 12 / 30) - paint.measureText(ListsAndArrays.coinString(cupObject.coins)) / 2 - scroll, (mheight * 65 / 80), paint);

                Drawable drawable = ContextCompat.getDrawable(mcontext, cupObject.packObject.drawable_2);
                // The pack image is 30/80 of the height tall (25/80 to 55/80), with its half-width
                // scaled by the image's aspect ratio, so its shape is kept.
                drawable.setBounds(mwidth + (mwidth * 24 / 30) - drawable.getIntrinsicWidth() * 15 * mheight / (80 * drawable.getIntrinsicHeight()) - scroll,
                        mheight * 25 / 80,
                        mwidth + (mwidth * 24 / 30) + drawable.getIntrinsicWidth() * 15 * mheight / (80 * drawable.getIntrinsicHeight()) - scroll,
                        mheight * 55 / 80);
                drawable.draw(canvas);
                drawable = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                drawable.setBounds(mwidth + (mwidth * 12 / 30) - 13 * mheight / 80 - scroll, mheight * 27 / 80,
                        mwidth + (mwidth * 12 / 30) + 13 * mheight / 80 - scroll, mheight * 53 / 80);
                drawable.draw(canvas);

                paint.setColor(white);
                paint.setTextSize(mwidth / 18);
                // Footer text is lifted by half the padding so it sits inside the inset rounded
                // bottom.
                if (cupObject.repeatableNum == 0)
                    canvas.drawText("REPEATABLE", mwidth / 2 - paint.measureText("REPEATABLE") / 2, mheight * 74 / 80 + paint.getTextSize() / 3 - padding / 2, paint);
                else
                {
                    String text = "COMPLETED " + tinyDB.getCupsCompleted(cupObject.id) + "/" + cupObject.repeatableNum;
                    canvas.drawText(text, mwidth / 2 - paint.measureText(text) / 2, mheight * 74 / 80 + paint.getTextSize() / 3 - padding / 2, paint);
                }

                paint.setColor(white);
                // Portrait dots sit side by side in the footer, and the left dot is filled while
                // pageOn is 1.
                canvas.drawCircle(mwidth * 70 / 80, mheight * 74 / 80 - padding / 2, 3 * mheight / 80, paint);
                canvas.drawCircle(mwidth * 75 / 80, mheight * 74 / 80 - padding / 2, 3 * mheight / 80, paint);

                paint.setColor(black);
                if (pageOn == 1)
                    canvas.drawCircle(mwidth * 70 / 80, mheight * 74 / 80 - padding / 2, 2 * mheight / 80, paint);
                else
                    canvas.drawCircle(mwidth * 75 / 80, mheight * 74 / 80 - padding / 2, 2 * mheight / 80, paint);
            }
        }

        /**
         * Draws five star slots in the given box from a difficulty score, choosing full, half or
         * outline stars by fixed score bands.
         */
        void drawStars(Canvas canvas, int difficulty, int lx, int uy, int rx, int dy)
        {
            int width = rx - lx;
            int height = dy - uy;
            // fit a 14:3 strip of five stars into the box, centred
            if (width * 3 > height * 14)
            {
                width = height * 14 / 3;
            }
            else
            {
                height = width * 3 / 14;
            }

            // The fitted strip is centred in the box; pad and pad2 are the leftover margins on
            // each axis.
            int pad = (rx - lx - width) / 2;
            int pad2 = (dy - uy - height) / 2;
            // Each star is 20 units and each gap 2 units of a 112-unit strip: 5 * 20 + 6 * 2 =
            // 112, and the height of 24 units is 3/14 of 112. With a 280 by 100 box, height
            // becomes 60, pad2 is 20, pad3 is 5 and side is 50.
            int pad3 = width * 2 / 112;
            int side = width * 20 / 112;
            // Score bands: 0 shows all outlines; 1 to 61 one half star; 62 one full star; 63 to 64
            // one and a half; 65 to 66 two; 67 to 68 two and a half; 69 to 70 three; 71 to 74
            // three and a half; 75 to 78 four; 79 to 82 four and a half; 83 and up five.
            if (difficulty < 62)
            {
                // Only a score of exactly 0 gets an outline in the first slot; any positive score
                // below 62 gets a half star there.
                if (difficulty == 0)
                {
                    starOutline.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                    starOutline.draw(canvas);
                }
                if (difficulty > 0)
                {
                    starHalf.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                    starHalf.draw(canvas);
                }
                starOutline.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
                starOutline.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
                starOutline.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
                starOutline.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
            }
            else if (difficulty < 65)
            {
                star.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                if (difficulty == 62)
                {
                    starOutline.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                    starHalf.draw(canvas);
                }
                starOutline.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
                starOutline.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
                starOutline.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
            }
            else if (difficulty < 69)
            {
                // For example, a score of 68 (diff4 of 83) lands here and, being 67 or more, draws
                // two full stars, a half star and two outlines.
                star.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                if (difficulty < 67)
                {
                    starOutline.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                    starHalf.draw(canvas);
                }
                starOutline.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
                starOutline.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
            }
            else if (difficulty < 75)
            {
                // A score of 73 (diff4 of 86) lands here and, being 71 or more, gets three full
                // stars and a half star.
                star.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                if (difficulty < 71)
                {
                    starOutline.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                    starHalf.draw(canvas);
                }
                starOutline.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                starOutline.draw(canvas);
            }
            else if (difficulty < 83)
            {
                star.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                if (difficulty < 79)
                {
                    starOutline.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                    starOutline.draw(canvas);
                }
                else
                {
                    starHalf.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                    starHalf.draw(canvas);
                }
            }
            else
            {
                // A score of 83 or more fills all five slots.
                star.setBounds(lx + pad + pad3, uy + pad2 + pad3, lx + pad + pad3 + side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 2 + side, uy + pad2 + pad3, lx + pad + pad3 * 2 + 2 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 3 + side * 2, uy + pad2 + pad3, lx + pad + pad3 * 3 + 3 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 4 + side * 3, uy + pad2 + pad3, lx + pad + pad3 * 4 + 4 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
                star.setBounds(lx + pad + pad3 * 5 + side * 4, uy + pad2 + pad3, lx + pad + pad3 * 5 + 5 * side, uy + pad2 + pad3 + side);
                star.draw(canvas);
            }
        }

        /**
         * Card size is derived from one side of the parent's spec, so cards keep a fixed shape,
         * and path is rebuilt each time to the card's inset rounded outline.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            path.reset();
            if (landscape)
            {
                mheight = MeasureSpec.getSize(heightMeasureSpec);
                // Landscape cards are 151:235, so a height of 940 gives a width of 604 and a
                // padding of 10.
                mwidth = mheight * 151 / 235;
                padding = mwidth / 60;
                path.addRoundRect(dp + padding, dp, mwidth - dp - padding, mheight - dp, 10 * dp, 10 * dp, Path.Direction.CW);
            }
            else
            {
                mwidth = MeasureSpec.getSize(widthMeasureSpec);
                // Portrait cards are twice as wide as tall; a width of 800 gives a height of 400
                // and a padding of 10.
                mheight = mwidth / 2;
                padding = mwidth / 80;
                path.addRoundRect(dp, dp + padding, mwidth - dp, mheight - dp - padding, 10 * dp, 10 * dp, Path.Direction.CW);
            }

            // The computed size is reported as is, ignoring the spec's mode, so the parent's
            // limits on the other axis do not apply.
            setMeasuredDimension(mwidth, mheight);
            path.close();
        }
    }

    /**
     * Horizontal outer scroll for landscape: it pans by its own drag arithmetic and takes gestures
     * from the cards only while locked is false.
     */
    public static class HorizontalCupScroll extends HorizontalScrollView
    {
        /**
         * Cleared by the cards' touch listeners when a drag turns sideways and set again on
         * release or cancel; it starts out true so cards get the first touch.
         */
        boolean locked = true;

        public HorizontalCupScroll(Context context)
        {
            super(context);
        }

        public HorizontalCupScroll(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public HorizontalCupScroll(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }

        public HorizontalCupScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * num1 is the X of the gesture's first move, with 0 meaning not yet taken; num2 is the
         * scroll position recorded at the end of the previous gesture.
         */
        int num1 = 0;
        int num2 = 0;

        /**
         * super.onTouchEvent is never called, so HorizontalScrollView's own dragging and flinging
         * are not used, and every event is consumed.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev)
        {
            if (ev.getAction() == MotionEvent.ACTION_UP)
            {
                num1 = 0;
                num2 = getScrollX();
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE)
            {
                if (num1 == 0)
                    num1 = (int) ev.getX();
                // The new position is the previous resting position plus the distance from the
                // first move point. With num2 300, num1 500 and x 420, the scroll becomes 380.
                setScrollX(num2 + num1 - (int) ev.getX());
            }
            return true;
        }

        /**
         * Intercepting whenever unlocked makes the card under the finger receive ACTION_CANCEL,
         * which its listener uses to snap back.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev)
        {
            return !locked;
        }
    }

    /**
     * Vertical counterpart of HorizontalCupScroll for portrait, with the same locking and drag
     * arithmetic on Y.
     */
    public static class CupScroll extends ScrollView
    {
        boolean locked = true;

        public CupScroll(Context context)
        {
            super(context);
        }

        public CupScroll(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public CupScroll(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }

        public CupScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        int num1 = 0;
        int num2 = 0;

        /**
         * Same scheme as the horizontal version: Y of the first move against the scroll position
         * saved on the last release, with every event consumed.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev)
        {
            if (ev.getAction() == MotionEvent.ACTION_UP)
            {
                num1 = 0;
                num2 = getScrollY();
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE)
            {
                if (num1 == 0)
                    num1 = (int) ev.getY();
                setScrollY(num2 + num1 - (int) ev.getY());
            }
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev)
        {
            return !locked;
        }
    }

    /**
     * Static description of one cup, holding its requirements, rewards and difficulty tiers, plus
     * the generation and storage of its opponent squads.
     */
    static class CupObject
    {
        /**
         * Built once when the class initialises, keyed by the same id as the entry's first
         * argument; each constructor call resolves its drawable and pack at that moment, through
         * MyApplication.
         */
        static HashMap<Integer, CupObject> cups = new HashMap<Integer, CupObject>()
        {{
            // Argument order: id, name, image key, then text, nation, club, league, card and count
            // for the first and second requirement, then pack name, coins, repeatableNum and the
            // four tier ratings diff1 to diff4.
            put(1, new CupObject(1, "FRANCE CUP", "flag_18",
                    "11 French Players in your Starting 11", 18, 0, 0, null, 11, null, 0, 0, 0, null, 0,
                    "RARE PLAYERS PACK", 10000, 0, 74, 78, 81, 83));
            put(2, new CupObject(2, "ENGLAND CUP", "flag_14",
                    "11 English Players in your Starting 11", 14, 0, 0, null, 11, "1 TOTW Players in your Starting 11", 0, 0, 0, "fut23 gold if", 1,
                    "RARE PLAYERS PACK", 10000, 0, 77, 80, 81, 82));
            put(4, new CupObject(4, "EREDIVISE CUP", "league_10",
                    "11 NED 1 Players in your Starting 11", 0, 0, 10, null, 11, null, 0, 0, 0, null, 0,
                    "TOTW PLAYER PICK", 5000, 0, 75, 78, 80, 81));
            put(5, new CupObject(5, "REAL MADRID CUP", "badge_243",
                    "4 Real Madrid Players in your Starting 11", 0, 243, 0, null, 4, "1 TOTW Players in your Starting 11", 0, 0, 0, "fut23 gold if", 1,
                    "TOTW PLAYER PICK", 5000, 0, 80, 81, 83, 86));
        }};
        int id;
        String name;
        String image;
        String req1Text;
        int req1Nation;
        int req1Club;
        int req1League;
        String req1Card;
        int req1Number;
        String req2Text;
        int req2Nation;
        int req2Club;
        int req2League;
        String req2Card;
        int req2Number;
        String pack;
        int coins;
        /**
         * 0 means the card shows REPEATABLE; any other value is shown as the completion limit.
         */
        int repeatableNum;
        int round = 0;
        /**
         * Four squads of eleven player ids, one per difficulty tier, either generated or loaded
         * from TinyDB by setOpponentTeams.
         */
        int[][] opponentTeams = new int[4][11];
        int diff1;
        int diff2;
        int diff3;
        int diff4;
        /**
         * Resolved once in the constructor and shared by every draw of this cup's card.
         */
        Drawable drawable;
        Random rand = new Random();
        /**
         * Looked up by the pack name; stays null when pack is null.
         */
        PackStoreActivity.Pack packObject;
        /**
         * Star score derived from the top tier, in the bands drawStars uses.
         */
        int difficulty;

        /**
         * Copies every argument, then resolves the image key and pack and computes the star score;
         * the club or league number is read from the text after the image key's prefix.
         */
        public CupObject(int id, String name, String image, String req1Text, int req1Nation, int req1Club, int req1League, String req1Card, int req1Number, String req2Text, int req2Nation, int req2Club, int req2League, String req2Card, int req2Number, String pack, int coins, int repeatableNum, int diff1, int diff2, int diff3, int diff4)
        {
            this.id = id;
            this.name = name;
            this.image = image;
            this.req1Text = req1Text;
            this.req1Nation = req1Nation;
            this.req1Club = req1Club;
            this.req1League = req1League;
            this.req1Card = req1Card;
            this.req1Number = req1Number;
            this.req2Text = req2Text;
            this.req2Nation = req2Nation;
            this.req2Club = req2Club;
            this.req2League = req2League;
            this.req2Card = req2Card;
            this.req2Number = req2Number;
            this.pack = pack;
            this.coins = coins;
            this.repeatableNum = repeatableNum;
            this.diff1 = diff1;
            this.diff2 = diff2;
            this.diff3 = diff3;
            this.diff4 = diff4;
            // The prefix is expected at the start: "badge_243" gives club 243 through
            // substring(6), and "league_10" gives league 10 through substring(7). A non-numeric
            // remainder makes Integer.valueOf throw NumberFormatException.
            if (image.contains("badge_"))
            {
                int club = Integer.valueOf(image.substring(6));
                drawable = MyApplication.getBadgeImg(club, null);
            }
            else if (image.contains("league_"))
            {
                int league = Integer.valueOf(image.substring(7));
                drawable = MyApplication.getLeagueImg(league, null);
            }
            else
            {
                // Any other key is looked up as a drawable resource name in the app's package, for
                // example "flag_18".
                Context context = MyApplication.getContext();
                drawable = ContextCompat.getDrawable(MyApplication.getContext(), context.getResources().getIdentifier(image, "drawable", context.getPackageName()));
            }
            if (pack != null)
                packObject = PackStoreActivity.Pack.packs.get(pack);
            // The cast binds before the division, so this is integer division of the squared
            // rating. A diff4 of 83 gives 6889 / 100 = 68 and 81 gives 65, which drawStars shows
            // as two and a half and two stars.
            difficulty = (int) Math.pow(diff4, 2) / 100;
        }

        /**
         * Resolves the image the same way as the constructor, but returns a newly resolved
         * drawable on each call instead of the cached field.
         */
        public Drawable getDrawable()
        {
            if (image.contains("badge_"))
            {
                int club = Integer.valueOf(image.substring(6));
                return MyApplication.getBadgeImg(club, null);
            }
            else if (image.contains("league_"))
            {
                int league = Integer.valueOf(image.substring(7));
                return MyApplication.getLeagueImg(league, null);
            }
            else
            {
                Context context = MyApplication.getContext();
                return ContextCompat.getDrawable(MyApplication.getContext(), context.getResources().getIdentifier(image, "drawable", context.getPackageName()));
            }
        }

        /**
         * Loads stored squads if this cup already has a round, or else generates one squad per
         * tier in up to four widening passes and stores all four.
         */
        public void setOpponentTeams(Context context)
        {
            TinyDB tinyDB = new TinyDB(context);
            // A nonzero stored round means the squads were already generated, so the saved ones
            // are reused and nothing is regenerated.
            if (tinyDB.getCupRound(id) != 0)
            {
                opponentTeams = tinyDB.getCupSquads(id);
                return;
            }
            // The round is stored as 1 before generating, and the squads are written only at the
            // end of the method.
            tinyDB.putCupRound(id, 1);
            // Tier j uses nums[j] as the centre of a plus-or-minus 3 rating window, so a diff1 of
            // 74 draws players rated 71 to 77.
            int[] nums = {diff1, diff2, diff3, diff4};
            int[] leagues = {13, 16, 19, 53, 31};
            int[] restrictedLeagues = {0, 0, 0, 0};
            PlayerDatabase database = MyApplication.get23PlayersDb();
            int leagueOfCup = 0;
            // When req1Card is set, each tier gets its own league from the five candidates. The
            // rejection loop always ends because only four distinct values are needed out of five,
            // and the zeros in the new array never collide with a candidate.
            if (req1Card != null)
            {
                restrictedLeagues = new int[4];
                for (int i = 0; i < 4; i++)
                {
                    int leagueId = leagues[rand.nextInt(5)];
                    while (ArrayUtils.contains(restrictedLeagues, leagueId))
                        leagueId = leagues[rand.nextInt(5)];
                    restrictedLeagues[i] = leagueId;
                }
            }
            // leagueOfCup is declared outside this loop, so a league recorded while building an
            // earlier tier is also used for the later tiers.
            for (int j = 0; j < 4; j++)
            {
                // first pass: players matching the requirement at their usual positions, null where none is found
                List<PlayerEntity> startingTeamList = new ArrayList<>();
                search1:
                for (int i = 0; i < 11; i++)
                {
                    // Position list for slot i: row 22 of chem2List with that slot's chem1List
                    // entry appended through add.
                    String[] positions = add(ListsAndArrays.chem2List[22][i], ListsAndArrays.chem1List[22][i]);
                    PlayerDao playerDao = database.playerDao();
                    int skill = nums[j];
                    // The candidate list is shuffled, so the first acceptable player becomes a
                    // random pick from that rating and position window.
                    List<PlayerEntity> players = playerDao.draftSelection23(skill - 3, skill + 3, positions, false);
                    Collections.shuffle(players);
                    candidates1:
                    for (PlayerEntity player : players)
                    {
                        // A player is accepted if they match any one of four criteria: this tier's
                        // league, or the first requirement's league, nation or club. A player
                        // whose name is already in the squad is skipped through the labelled
                        // continue.
                        if (restrictedLeagues[j] == player.league || req1League == player.league || req1Nation == player.nation || req1Club == player.club)
                        {
                            for (PlayerEntity player2 : startingTeamList)
                            {
                                if (player.sameName(player2))
                                    continue candidates1;
                            }
                            // For a club requirement, the league of the first accepted player is
                            // stored and becomes a fallback criterion in the later passes.
                            if (req1Club != 0 && leagueOfCup == 0)
                                leagueOfCup = player.league;
                            startingTeamList.add(player);
                            continue search1;
                        }
                    }
                    // Reached only when no candidate was accepted; the null keeps the list at
                    // eleven entries with index equal to slot, which the later passes rely on when
                    // they use set(i).
                    startingTeamList.add(null);
                }

                // fill gaps from the wider position list
                for (int i = 0; i < 11; i++)
                {
                    // Second pass: only empty slots are retried, with the same criteria against
                    // chem3List's row 22 position list.
                    if (startingTeamList.get(i) == null)
                    {
                        PlayerDao playerDao = database.playerDao();
                        int skill = nums[j];
                        // break ends the search at the first acceptable candidate, so each empty
                        // slot takes at most one player.
                        List<PlayerEntity> players = playerDao.draftSelection23(skill - 3, skill + 3, ListsAndArrays.chem3List[22][i], false);
                        Collections.shuffle(players);
                        search2:
                        for (PlayerEntity player : players)
                        {
                            if (restrictedLeagues[j] == player.league || req1League == player.league || req1Nation == player.nation || req1Club == player.club)
                            {
                                for (PlayerEntity player2 : startingTeamList)
                                {
                                    if (player.sameName(player2))
                                        continue search2;
                                }
                                if (req1Club != 0 && leagueOfCup == 0)
                                    leagueOfCup = player.league;
                                startingTeamList.set(i, player);
                                break;
                            }
                        }
                    }
                }

                // fill remaining gaps with players from the restricted league or the cup's league
                for (int i = 0; i < 11; i++)
                {
                    // Third pass: same positions and rating window as the first pass, but only
                    // this tier's league or leagueOfCup counts.
                    if (startingTeamList.get(i) == null)
                    {
                        String[] positions = add(ListsAndArrays.chem2List[22][i], ListsAndArrays.chem1List[22][i]);
                        PlayerDao playerDao = database.playerDao();
                        int skill = nums[j];
                        List<PlayerEntity> players = playerDao.draftSelection23(skill - 3, skill + 3, positions, false);
                        Collections.shuffle(players);
                        search3:
                        for (PlayerEntity player : players)
                        {
                            if (restrictedLeagues[j] == player.league || leagueOfCup == player.league)
                            {
                                for (PlayerEntity player2 : startingTeamList)
                                {
                                    if (player.sameName(player2))
                                        continue search3;
                                }
                                startingTeamList.set(i, player);
                                break;
                            }
                        }
                    }
                }

                // last resort: any rating from 75 upwards
                for (int i = 0; i < 11; i++)
                {
                    // Fourth pass: the rating window is widened to 75 to 99 for every tier.
                    if (startingTeamList.get(i) == null)
                    {
                        String[] positions = add(ListsAndArrays.chem2List[22][i], ListsAndArrays.chem1List[22][i]);
                        List<PlayerEntity> players = database.playerDao().draftSelection23(75, 99, positions, false);
                        Collections.shuffle(players);
                        search4:
                        for (PlayerEntity player : players)
                        {
                            // League matches still count, and when no tier league, cup league or
                            // required league is set, any player not already in the squad is
                            // accepted.
                            if (restrictedLeagues[j] == player.league || leagueOfCup == player.league || req1League == player.league
                                    || (restrictedLeagues[j] == 0 && leagueOfCup == 0 && req1League == 0))
                            {
                                for (PlayerEntity player2 : startingTeamList)
                                {
                                    if (player.sameName(player2))
                                        continue search4;
                                }
                                startingTeamList.set(i, player);
                                break;
                            }
                        }
                    }
                }

                // Each slot's player is reduced to its id and replaces row j of opponentTeams.
                int[] players = new int[11];
                for (int i = 0; i < 11; i++)
                {
                    players[i] = startingTeamList.get(i).id;
                }
                opponentTeams[j] = players;
            }
            // All four generated squads are stored under this cup's id, so the next call takes the
            // early return above.
            tinyDB.putCupSquads(id, opponentTeams);
        }

        /**
         * Returns a new array one element longer with element appended at the end; array1 itself
         * is not changed.
         */
        public String[] add(String[] array1, String element)
        {
            String[] newArray = new String[array1.length + 1];
            System.arraycopy(array1, 0, newArray, 0, array1.length);
            newArray[array1.length] = element;
            return newArray;
        }
    }
}
