/*
 * Draws an animated end-of-draft summary panel over a dimmed background: the top player card for
 * each line, average ratings for attack, midfield and defence as ring charts, chemistry plus
 * rating totals, and the three most common nations or leagues with their player counts. setValues
 * reads a SquadView and fills the shared fields with averages, best players and rankings. It then
 * starts a 0 to 105 animator whose updates store animValue and invalidate the view. onMeasure fits
 * a fixed-aspect panel inside the view and precomputes ring centres, radii and bounding
 * rectangles, so it must have run before onDraw reaches the ring stage. onDraw reveals one section
 * at a time as animValue passes 5, 25, 45, 65, 85 and 105, using a landscape or a portrait
 * arrangement chosen once from the stored squad orientation setting.
 */
package developers.nicotom.ntfut23;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;

public class DraftSummaryView extends View {
    /**
     * width and height hold the whole measured view; left, top, w and h describe the fitted panel
     * inside it. Every drawing coordinate is a fraction of w or h on a fixed grid: 2980 by 1214
     * units in landscape (the same ratio as the 1490:607 used in onMeasure) and 1490 by 2258 in
     * portrait. A landscape x of 1465 therefore lands at left + w * 1465 / 2980.
     */
    int width,height,left,top,h,w;
    int padding;
    Paint paint = new Paint();
    /**
     * c1, c2 and c3 are ring centre x offsets from left, and r1 and r2 are the outer and inner
     * ring radii, all set in onMeasure; the gap r1 - r2 is the visible ring thickness.
     */
    int c1,c2,c3,r1,r2;
    /**
     * att, mid and def first accumulate rating sums in setValues and are then divided into
     * averages; they start at zero and setValues adds to whatever they already hold.
     */
    int rating,def,mid,att,chem,chemBonus;
    /**
     * numN is how many squad players share a nation or league, imgN is that nation or league id,
     * and leagueN says whether the id is a league. Slot 1 is the largest group, followed by 2 and
     * 3, all filled by the ranking loops in setValues.
     */
    int num1,img1;
    int num2,img2;
    int num3,img3;
    /**
     * Current animator value, from 0 to 105; onDraw compares it against stage thresholds so each
     * section appears in turn.
     */
    int animValue;
    /**
     * Highest-rated attacker, midfielder and defender found by setValues; they are drawn as big
     * cards once animValue reaches 5, 25 and 45.
     */
    Player p1,p2,p3;
    Context mcontext;
    /**
     * Square bounds for the three rings, each pair concentric around one of c1, c2 or c3; they are
     * recreated on every measure pass.
     */
    RectF rect1Outer,rect1Inner,rect2Outer,rect2Inner,rect3Outer,rect3Inner;
    ValueAnimator anim;
    /**
     * Scratch drawable reassigned for the pitch, the stars and the flags during each draw.
     */
    Drawable reuse;
    int blue,gray1,gray2,gray3,white,black,pink;
    /**
     * Gauge bounds set in onMeasure with the same coordinates that onDraw rebuilds locally as f
     * and f2.
     */
    RectF inner,outer;
    boolean league1,league2,league3;
    /**
     * Overwritten in the attribute constructor from TinyDB; it picks both the panel aspect in
     * onMeasure and the arrangement in onDraw.
     */
    boolean landscape = true;
    /**
     * When true, the chemistry slot shows chemBonus as a plus value, its bar fills on a 0 to 5
     * scale, and the gauge sums chemBonus and rating on a 0 to 100 scale. When false, it uses chem
     * on a 0 to 100 bar and a 0 to 200 gauge.
     */
    public boolean newChem = false;

    /**
     * Leaves the font, colours, context field and orientation flag at their defaults; only the
     * attribute constructor below loads them.
     */
    public DraftSummaryView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from layout XML. It caches colour ints once, so onDraw only
     * swaps them into the shared paint, and it reads the stored landscape preference that both
     * onMeasure and onDraw branch on.
     */
    public DraftSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);
        blue = ContextCompat.getColor(mcontext,R.color.summary3);
        gray1 = ContextCompat.getColor(mcontext,R.color.summary1);
        gray2 = ContextCompat.getColor(mcontext,R.color.summary4);
        gray3 = ContextCompat.getColor(mcontext,R.color.summary2);
        white = ContextCompat.getColor(mcontext,R.color.white);
        black = ContextCompat.getColor(mcontext,R.color.black);
        pink = ContextCompat.getColor(mcontext,R.color.popuppink);
        landscape = new TinyDB(mcontext).getSquadLandscape();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Paint.setColor also replaces the alpha, so setAlpha must come after it; 180 of 255 gives
        // a translucent black scrim over the whole view, not just the panel.
        paint.setColor(black);
        paint.setAlpha(180);
        canvas.drawRect(0,0,width,height,paint);

        // Landscape grid: cards, pitch and rings fill the left half. A vertical line separates
        // them from the rating area in the upper right and the nation and league boxes in the
        // lower right.
        if(landscape) {
            paint.setColor(gray3);
            // Header band covering the top 170 of 1214 grid rows, in the mid grey.
            canvas.drawRect(left, top, left + w, top + h * 170 / 1214, paint);

            paint.setColor(white);
            paint.setTextSize(h / 13);

            // Centres text by starting at the panel midpoint minus half its measured width; the
            // same pattern positions every centred label below.
            canvas.drawText(getContext().getString(R.string.futdraftsummary), left + w / 2 - paint.measureText(getContext().getString(R.string.futdraftsummary)) / 2, top + h * 115 / 1214, paint);

            // Paint is still white here, so this fills the panel body below the header as the
            // white card background.
            canvas.drawRect(left,top+h*170/1214,left+w,top+h,paint);

            // The pitch drawable is fetched again on every frame and sits behind the area where
            // the three player cards are drawn.
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.pitch_summary);
            reuse.setBounds(left + w * 75 / 2980, top + h * 466 / 1214, left + w * 1424 / 2980, top + h * 752 / 1214);
            reuse.draw(canvas);

            paint.setColor(gray2);
            // Stroke width scales with the panel width at 7 grid units. Alpha 80 is applied after
            // setColor for the reason given above and stays in effect until the next setColor.
            paint.setStrokeWidth(w * 7 / 2980);
            paint.setAlpha(80);
            canvas.drawLine(left + w * 1465 / 2980, top + h * 232 / 1214, left + w * 1465 / 2980, top + h * 1037 / 1214, paint);
            canvas.drawLine(left + w * 1566 / 2980, top + h * 635 / 1214, left + w * 2890 / 2980, top + h * 635 / 1214, paint);

            paint.setColor(gray1);
            paint.setTextSize(h / 19);
            canvas.drawText(getContext().getString(R.string.topplayers), left + c2 - paint.measureText(getContext().getString(R.string.topplayers)) / 2, top + h * 264 / 1214, paint);

            // Cards are staggered by 20 animation units. With 105 units spread linearly over 2500
            // ms, one unit is about 23.8 ms, so each card follows the previous one by roughly 476
            // ms.
            if (animValue >= 5)
                p1.drawBigCard(mcontext, canvas, true, w * 302 / 2980, h * 419 / 1214, left + w * 211 / 2980, top + h * 287 / 1214);

            if (animValue >= 25)
                p2.drawBigCard(mcontext, canvas, true, w * 302 / 2980, h * 419 / 1214, left + w * 597 / 2980, top + h * 287 / 1214);

            if (animValue >= 45)
                p3.drawBigCard(mcontext, canvas, true, w * 302 / 2980, h * 419 / 1214, left + w * 983 / 2980, top + h * 287 / 1214);

            // Each ring is drawn as a full grey disc, then a blue sector starting at 270 degrees
            // (twelve o'clock, sweeping clockwise), then a white inner disc that hollows both into
            // a band.
            if (animValue >= 65) {
                paint.setColor(gray2);
                canvas.drawArc(rect1Outer, 0, 360, true, paint);
                canvas.drawArc(rect2Outer, 0, 360, true, paint);
                canvas.drawArc(rect3Outer, 0, 360, true, paint);

                paint.setColor(blue);
                // Between 65 and 85 the sweep grows linearly toward its final value: att *
                // (animValue - 65) * 360 / 2000 equals att * 360 / 100 scaled by (animValue - 65)
                // / 20. For att 80 at animValue 75 that is 144 degrees, half of the final 288.
                if (animValue < 85) {
                    canvas.drawArc(rect1Outer, 270, att * (animValue - 65) * 360 / 2000, true, paint);
                    canvas.drawArc(rect2Outer, 270, mid * (animValue - 65) * 360 / 2000, true, paint);
                    canvas.drawArc(rect3Outer, 270, def * (animValue - 65) * 360 / 2000, true, paint);
                } else {
                    // The final sweep maps an average of 100 to a full circle; integer division
                    // drops fractions, so 81 gives 291 degrees.
                    canvas.drawArc(rect1Outer, 270, att * 360 / 100, true, paint);
                    canvas.drawArc(rect2Outer, 270, mid * 360 / 100, true, paint);
                    canvas.drawArc(rect3Outer, 270, def * 360 / 100, true, paint);
                }

                paint.setColor(white);
                canvas.drawArc(rect1Inner, 0, 360, true, paint);
                canvas.drawArc(rect2Inner, 0, 360, true, paint);
                canvas.drawArc(rect3Inner, 0, 360, true, paint);

                paint.setColor(gray1);
                paint.setTextSize(h / 9);
                // Averages are centred on each ring's x. The baseline at 1048 sits 44 grid rows
                // below the ring centre at 1004, which is the ring top at 864 plus r1.
                canvas.drawText(String.valueOf(att), c1 - paint.measureText(String.valueOf(att)) / 2 + left, h * 1048 / 1214 + top, paint);
                canvas.drawText(String.valueOf(mid), c2 - paint.measureText(String.valueOf(mid)) / 2 + left, h * 1048 / 1214 + top, paint);
                canvas.drawText(String.valueOf(def), c3 - paint.measureText(String.valueOf(def)) / 2 + left, h * 1048 / 1214 + top, paint);

                paint.setColor(gray1);
                paint.setTextSize(h / 20);
                canvas.drawText(getContext().getString(R.string.forwards), left + c1 - paint.measureText(getContext().getString(R.string.forwards)) / 2, h * 828 / 1214 + top, paint);
                canvas.drawText(getContext().getString(R.string.midfielders), left + c2 - paint.measureText(getContext().getString(R.string.midfielders)) / 2, h * 828 / 1214 + top, paint);
                canvas.drawText(getContext().getString(R.string.defenders), left + c3 - paint.measureText(getContext().getString(R.string.defenders)) / 2, h * 828 / 1214 + top, paint);
            }

            // From 85 the rating equation appears: a chemistry term, a plus sign, the team rating,
            // an equals sign and their sum, each centred on a fixed x column at baseline 427.
            if (animValue >= 85) {
                paint.setColor(gray1);
                paint.setTextSize(h / 9);
                if(newChem)
                    canvas.drawText("+"+chemBonus, left + w * 1629 / 2980 - paint.measureText("+"+chemBonus) / 2, top + h * 427 / 1214, paint);
                else
                    canvas.drawText(String.valueOf(chem), left + w * 1629 / 2980 - paint.measureText(String.valueOf(chem)) / 2, top + h * 427 / 1214, paint);
                canvas.drawText("+", left + w * 1971 / 2980 - paint.measureText("+") / 2, top + h * 427 / 1214, paint);
                canvas.drawText(String.valueOf(rating), left + w * 2113 / 2980 - paint.measureText(String.valueOf(rating)) / 2, top + h * 427 / 1214, paint);
                canvas.drawText("=", left + w * 2409 / 2980 - paint.measureText("=") / 2, top + h * 427 / 1214, paint);
                if(newChem)
                    canvas.drawText(String.valueOf(chemBonus + rating), left + w * 2694 / 2980 - paint.measureText(String.valueOf(chemBonus + rating)) / 2, top + h * 427 / 1214, paint);
                else
                    canvas.drawText(String.valueOf(chem + rating), left + w * 2694 / 2980 - paint.measureText(String.valueOf(chem + rating)) / 2, top + h * 427 / 1214, paint);

                // Two-line captions are left-aligned at fixed x columns beside each number rather
                // than centred.
                paint.setTextSize(h / 24);
                if(newChem)
                {
                    canvas.drawText(getContext().getString(R.string.capchemistry),left+w*1724/2980,top+h*369/1214,paint);
                    canvas.drawText("BONUS",left+w*1724/2980,top+h*422/1214,paint);
                }
                else
                {
                    canvas.drawText(getContext().getString(R.string.team),left+w*1724/2980,top+h*369/1214,paint);
                    canvas.drawText(getContext().getString(R.string.capchemistry),left+w*1724/2980,top+h*422/1214,paint);
                }
                canvas.drawText(getContext().getString(R.string.team), left + w * 2204 / 2980, top + h * 369 / 1214, paint);
                canvas.drawText(getContext().getString(R.string.caprating), left + w * 2204 / 2980, top + h * 422 / 1214, paint);
                canvas.drawText(getContext().getString(R.string.squad), left + w * 2642 / 2980, top + h * 484 / 1214, paint);
                canvas.drawText(getContext().getString(R.string.caprating), left + w * 2642 / 2980, top + h * 537 / 1214, paint);

                paint.setColor(gray2);
                // Grey track of the chemistry bar, 334 grid units long; the blue fill below is
                // drawn over it.
                canvas.drawRect(left + w * 1574 / 2980, top + h * 458 / 1214, left + w * 1908 / 2980, top + h * 494 / 1214, paint);

                // Half-ring gauge track: arcTo on f sweeps the outer edge from 180 to 360 degrees
                // over the top, then the reverse arc on f2 runs back along the inner edge, leaving
                // a closed band that drawPath fills. reset clears the path so the same Path can
                // hold the blue fill.
                RectF f = new RectF(left + w * 2497 / 2980, top + h * 224 / 1214, left + w * 2891 / 2980, top + h * 622 / 1214);
                RectF f2 = new RectF(left + w * 2542 / 2980, top + h * 270 / 1214, left + w * 2846 / 2980, top + h * 576 / 1214);
                Path path = new Path();
                path.arcTo(f, 180, 180);
                path.arcTo(f2, (0), -(180));
                canvas.drawPath(path, paint);
                path.reset();

                paint.setColor(blue);
                // Fill length is 334 units times a fraction. 334 * chemBonus * w / 14900 equals
                // (334 * chemBonus / 5) * w / 2980, full at a bonus of 5. 334 * chem * w / 298000
                // is full at chem 100, so chem 50 fills 167 units. The bar appears at full length
                // at once, unlike the gauge.
                if (newChem)
                    canvas.drawRect(left+w*1574/2980,top+h*458/1214,left+w*1574/2980+334*chemBonus*w/14900,top+h*494/1214,paint);
                else
                    canvas.drawRect(left+w*1574/2980,top+h*458/1214,left+w*1574/2980+334*chem*w/298000,top+h*494/1214,paint);

                // Gauge fill uses the same two-arc method. The sweep is total * 9 / 5 degrees with
                // chemBonus (180 at 100) or total * 9 / 10 with chem (180 at 200), and between 85
                // and 105 it is further scaled by (animValue - 85) / 20. For chemBonus 3 and
                // rating 80, 83 * 9 / 5 gives 149 degrees in integer arithmetic.
                if (newChem) {
                    if (animValue < 105) {
                        path.arcTo(f, 180, ((chemBonus + rating) * 9 * (animValue - 85) / 100));
                        // The inner arc starts where the outer arc ended and sweeps backwards to
                        // 180, which closes the band.
                        path.arcTo(f2, 180 +  ((chemBonus + rating) * 9 * (animValue - 85) / 100), -((chemBonus + rating) * 9 * (animValue - 85) / 100));
                    } else {
                        path.arcTo(f, 180, ((chemBonus + rating) * 9 / 5));
                        path.arcTo(f2, 180 + ((chemBonus + rating) * 9 / 5), -((chemBonus + rating) * 9 / 5));
                    }
                    canvas.drawPath(path, paint);
                }
                else {
                    // For chem 100 and rating 80, the final sweep is 180 * 9 / 10 = 162 degrees.
                    if (animValue < 105) {
                        path.arcTo(f, 180, ((chem + rating) * 9 * (animValue - 85) / 200));
                        path.arcTo(f2, 180 + ((chem + rating) * 9 * (animValue - 85) / 200), -((chem + rating) * 9 * (animValue - 85) / 200));
                    } else {
                        path.arcTo(f, 180, ((chem + rating) * 9 / 10));
                        path.arcTo(f2, 180 + ((chem + rating) * 9 / 10), -((chem + rating) * 9 / 10));
                    }
                    canvas.drawPath(path, paint);
                }

                // Star size is 58 grid units. Four full stars are always drawn side by side, and
                // the fifth depends on the team rating.
                int size = w * 58 / 2980;
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.star);
                for (int i = 0; i < 4; i++) {
                    reuse.setBounds(left + w * 2051 / 2980 + (i * size), top + h * 446 / 1214, left + w * 2051 / 2980 + (i + 1) * size, top + h * 446 / 1214 + size);
                    reuse.draw(canvas);
                }

                // Below 79 the fifth star is an outline, from 79 to 82 it is a half star, and from
                // 83 up it is a full star.
                if (rating < 79) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
                    reuse.setBounds(left + w * 2051 / 2980 + (4 * size), top + h * 446 / 1214, left + w * 2051 / 2980 + (5 * size), top + h * 446 / 1214 + size);
                    reuse.draw(canvas);
                }
                if (rating > 78 && rating < 83) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.star_half);
                    reuse.setBounds(left + w * 2051 / 2980 + (4 * size), top + h * 446 / 1214, left + w * 2051 / 2980 + (5 * size), top + h * 446 / 1214 + size);
                    reuse.draw(canvas);
                }
                // No drawable is fetched here: reuse still holds the full star from the loop
                // above, because the two earlier branches are exclusive with this one.
                if (rating > 82) {
                    reuse.setBounds(left + w * 2051 / 2980 + (4 * size), top + h * 446 / 1214, left + w * 2051 / 2980 + (5 * size), top + h * 446 / 1214 + size);
                    reuse.draw(canvas);
                }

            }

            // Final stage: three grey boxes, the middle one taller and wider. The second-largest
            // group goes on the left, the largest in the centre and the third on the right.
            if (animValue >= 105) {
                paint.setColor(gray2);
                canvas.drawRect(left + w * 1614 / 2980, top + h * 705 / 1214, left + w * 1994 / 2980, top + h * 1098 / 1214, paint);
                canvas.drawRect(left + w * 1999 / 2980, top + h * 678 / 1214, left + w * 2428 / 2980, top + h * 1125 / 1214, paint);
                canvas.drawRect(left + w * 2433 / 2980, top + h * 705 / 1214, left + w * 2813 / 2980, top + h * 1098 / 1214, paint);

                paint.setTextSize(h / 26);
                paint.setColor(white);

                // A league id gets its image from MyApplication.getLeagueImg and its label from
                // the second element of leagueHash; a nation id loads the drawable named flag_
                // plus the id and takes its name from nationHash.
                if (league2) {
                    reuse = MyApplication.getLeagueImg(img2, this);
                    canvas.drawText(ClubsAndLeagues.leagueHash.get(img2)[1], left + w * 1804 / 2980 - paint.measureText(ClubsAndLeagues.leagueHash.get(img2)[1]) / 2, top + h * 1021 / 1214, paint);
                } else {
                    reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_" + img2, "drawable", mcontext.getPackageName()));
                    canvas.drawText(ClubsAndLeagues.nationHash.get(img2), left + w * 1804 / 2980 - paint.measureText(ClubsAndLeagues.nationHash.get(img2)) / 2, top + h * 1021 / 1214, paint);
                }
                // flagsize is a half-width. The local height shadows the field of the same name
                // for the rest of this block and holds the matching half-height from the
                // drawable's own aspect, so for flagsize 100 and a 60 by 40 image the box is 200
                // by 132 pixels.
                int flagsize = w * 105 / 2980;
                int height = (flagsize * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
                reuse.setBounds(left + (w * 1804 / 2980 - flagsize), top + (h * 873 / 1214 - height), left + (w * 1804 / 2980 + flagsize), top + (h * 873 / 1214 + height));
                reuse.draw(canvas);


                if (league1) {
                    reuse = MyApplication.getLeagueImg(img1, this);
                    canvas.drawText(ClubsAndLeagues.leagueHash.get(img1)[1], left + w * 4427 / 5960 - paint.measureText(ClubsAndLeagues.leagueHash.get(img1)[1]) / 2, top + h * 1054 / 1214, paint);
                } else {
                    reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_" + img1, "drawable", mcontext.getPackageName()));
                    canvas.drawText(ClubsAndLeagues.nationHash.get(img1), left + w * 4427 / 5960 - paint.measureText(ClubsAndLeagues.nationHash.get(img1)) / 2, top + h * 1054 / 1214, paint);
                }
                // The leader's image uses a larger half-width of 140 units and is centred at
                // 4427/5960, which is 2213.5 on the 2980 grid, the middle of the centre box.
                int leaderFlagSize = w * 140 / 2980;
                height = (leaderFlagSize * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
                reuse.setBounds(left + (w * 4427 / 5960 - leaderFlagSize), top + (h * 853 / 1214 - height), left + (w * 4427 / 5960 + leaderFlagSize), top + (h * 853 / 1214 + height));
                reuse.draw(canvas);

                // The third slot is skipped while img3 keeps its initial 0.
                if (img3 != 0) {
                    if (league3) {
                        reuse = MyApplication.getLeagueImg(img3, this);
                        canvas.drawText(ClubsAndLeagues.leagueHash.get(img3)[1], left + w * 2623 / 2980 - paint.measureText(ClubsAndLeagues.leagueHash.get(img3)[1]) / 2, top + h * 1021 / 1214, paint);
                    } else {
                        reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_" + img3, "drawable", mcontext.getPackageName()));
                        canvas.drawText(ClubsAndLeagues.nationHash.get(img3), left + w * 2623 / 2980 - paint.measureText(ClubsAndLeagues.nationHash.get(img3)) / 2, top + h * 1021 / 1214, paint);
                    }
                    height = (flagsize * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
                    reuse.setBounds(left + (w * 2623 / 2980 - flagsize), top + (h * 873 / 1214 - height), left + (w * 2623 / 2980 + flagsize), top + (h * 873 / 1214 + height));
                    reuse.draw(canvas);
                }

                paint.setColor(blue);
                // Player counts go under each label in blue, at the same column centres as the
                // images above.
                canvas.drawText(num2 + " " + getContext().getString(R.string.players), left + w * 1804 / 2980 - paint.measureText(num2 + " " + getContext().getString(R.string.players)) / 2, top + h * 1063 / 1214, paint);
                canvas.drawText(num1 + " " + getContext().getString(R.string.players), left + w * 4427 / 5960 - paint.measureText(num1 + " " + getContext().getString(R.string.players)) / 2, top + h * 1096 / 1214, paint);
                canvas.drawText(num3 + " " + getContext().getString(R.string.players), left + w * 2623 / 2980 - paint.measureText(num3 + " " + getContext().getString(R.string.players)) / 2, top + h * 1063 / 1214, paint);

            }
        }
        else{
            // Portrait grid, 1490 wide by 2258 tall: the rating area sits on top, the nation and
            // league boxes in the middle, and the cards, pitch and rings at the bottom, split by
            // two horizontal lines. Text sizes scale with w here instead of h.
            paint.setColor(gray3);
            canvas.drawRect(left, top, left + w, top + h * 170 / 2258, paint);

            paint.setColor(white);
            paint.setTextSize(w / 15);

            canvas.drawText(getContext().getString(R.string.futdraftsummary), left + w / 2 - paint.measureText(getContext().getString(R.string.futdraftsummary)) / 2, top + h * 115 / 2258, paint);

            canvas.drawRect(left,top+h*170/2258,left+w,top+h,paint);

            reuse = ContextCompat.getDrawable(mcontext, R.drawable.pitch_summary);
            reuse.setBounds(left + w * 75 / 1490, top + h * 1510 / 2258, left + w * 1415 / 1490, top + h * 1796 / 2258);
            reuse.draw(canvas);

            paint.setColor(gray2);
            paint.setStrokeWidth(w * 7 / 2980);
            paint.setAlpha(80);
            canvas.drawLine(left + w * 90 / 1490, top + h * 620 / 2258, left + w * 1400 / 1490, top + h * 620 / 2258, paint);
            canvas.drawLine(left + w * 90 / 1490, top + h * 1214 / 2258, left + w * 1400 / 1490, top + h * 1214 / 2258, paint);

            paint.setColor(gray1);
            paint.setTextSize(w / 27);
            canvas.drawText(getContext().getString(R.string.topplayers), left + c2 - paint.measureText(getContext().getString(R.string.topplayers)) / 2, top + h * 1308 / 2258, paint);

            // Same 20-unit card stagger as in landscape, on a row starting at 1331 of 2258.
            if (animValue >= 5)
                p1.drawBigCard(mcontext, canvas, true, w*302/1490, h*419/2258, left+w*211/1490, top + h * 1331 / 2258);

            if (animValue >= 25)
                p2.drawBigCard(mcontext, canvas, true, w*302/1490, h*419/2258, left+w*597/1490, top + h * 1331 / 2258);

            if (animValue >= 45)
                p3.drawBigCard(mcontext, canvas, true, w*302/1490, h*419/2258, left+w*983/1490, top + h * 1331 / 2258);

            // The ring stage matches landscape; only the text sizes and the y of labels and values
            // differ, since the ring rectangles come from onMeasure's portrait branch.
            if (animValue >= 65) {
                paint.setColor(gray2);
                canvas.drawArc(rect1Outer, 0, 360, true, paint);
                canvas.drawArc(rect2Outer, 0, 360, true, paint);
                canvas.drawArc(rect3Outer, 0, 360, true, paint);

                paint.setColor(blue);
                if (animValue < 85) {
                    canvas.drawArc(rect1Outer, 270, att * (animValue - 65) * 360 / 2000, true, paint);
                    canvas.drawArc(rect2Outer, 270, mid * (animValue - 65) * 360 / 2000, true, paint);
                    canvas.drawArc(rect3Outer, 270, def * (animValue - 65) * 360 / 2000, true, paint);
                } else {
                    canvas.drawArc(rect1Outer, 270, att * 360 / 100, true, paint);
                    canvas.drawArc(rect2Outer, 270, mid * 360 / 100, true, paint);
                    canvas.drawArc(rect3Outer, 270, def * 360 / 100, true, paint);
                }

                paint.setColor(white);
                canvas.drawArc(rect1Inner, 0, 360, true, paint);
                canvas.drawArc(rect2Inner, 0, 360, true, paint);
                canvas.drawArc(rect3Inner, 0, 360, true, paint);

                paint.setColor(gray1);
                paint.setTextSize(w / 12);
                canvas.drawText(String.valueOf(att), c1 - paint.measureText(String.valueOf(att)) / 2+left, h* 2092 / 2258+top, paint);
                canvas.drawText(String.valueOf(mid), c2 - paint.measureText(String.valueOf(mid)) / 2+left, h* 2092 / 2258+top, paint);
                canvas.drawText(String.valueOf(def), c3 - paint.measureText(String.valueOf(def)) / 2+left, h* 2092 / 2258+top, paint);

                paint.setColor(gray1);
                paint.setTextSize( w / 29);
                canvas.drawText(getContext().getString(R.string.forwards), left+c1 - paint.measureText(getContext().getString(R.string.forwards)) / 2, h * 1872 / 2258+top, paint);
                canvas.drawText(getContext().getString(R.string.midfielders), left+c2 - paint.measureText(getContext().getString(R.string.midfielders)) / 2, h * 1872 / 2258+top, paint);
                canvas.drawText(getContext().getString(R.string.defenders), left+c3 - paint.measureText(getContext().getString(R.string.defenders)) / 2, h * 1872 / 2258+top, paint);
            }

            // The rating equation, bar and gauge reuse the landscape x positions shifted left by
            // 1490 units (1574 becomes 84, 2497 becomes 1007) and reuse the y numbers against 2258
            // rows.
            if (animValue >= 85) {
                paint.setColor(gray1);
                paint.setTextSize(w / 12);
                if(newChem)
                    canvas.drawText("+"+chemBonus, left + w * 139 / 1490 - paint.measureText("+"+chemBonus) / 2, top + h * 427 / 2258, paint);
                else
                    canvas.drawText(String.valueOf(chem), left + w * 139 / 1490 - paint.measureText(String.valueOf(chem)) / 2, top + h * 427 / 2258, paint);
                canvas.drawText("+", left + w * 481 / 1490 - paint.measureText("+") / 2, top + h * 427 / 2258, paint);
                canvas.drawText(String.valueOf(rating), left + w * 623 / 1490 - paint.measureText(String.valueOf(rating)) / 2, top + h * 427 / 2258, paint);
                canvas.drawText("=", left + w * 919 / 1490 - paint.measureText("=") / 2, top + h * 427 / 2258, paint);
                if(newChem)
                    canvas.drawText(String.valueOf(chemBonus + rating), left + w * 1204 / 1490 - paint.measureText(String.valueOf(chemBonus + rating)) / 2, top + h * 427 / 2258, paint);
                else
                    canvas.drawText(String.valueOf(chem + rating), left + w * 1204 / 1490 - paint.measureText(String.valueOf(chem + rating)) / 2, top + h * 427 / 2258, paint);

                paint.setTextSize(w / 30);
                if(newChem)
                {
                    canvas.drawText(getContext().getString(R.string.capchemistry),left+w*234/1490,top+h*369/2258,paint);
                    canvas.drawText("BONUS",left+w*234/1490,top+h*422/2258,paint);
                }
                else
                {
                    canvas.drawText(getContext().getString(R.string.team),left+w*234/1490,top+h*369/2258,paint);
                    canvas.drawText(getContext().getString(R.string.capchemistry),left+w*234/1490,top+h*422/2258,paint);

                }
                canvas.drawText(getContext().getString(R.string.team), left + w * 714 / 1490, top + h * 369 / 2258, paint);
                canvas.drawText(getContext().getString(R.string.caprating), left + w * 714 / 1490, top + h * 422 / 2258, paint);
                canvas.drawText(getContext().getString(R.string.squad), left + w * 1152 / 1490, top + h * 484 / 2258, paint);
                canvas.drawText(getContext().getString(R.string.caprating), left + w * 1152 / 1490, top + h * 537 / 2258, paint);

                paint.setColor(gray2);
                canvas.drawRect(left + w * 84 / 1490, top + h * 458 / 2258, left + w * 418 / 1490, top + h * 494 / 2258, paint);

                RectF f = new RectF(left + w * 1007 / 1490, top + h * 224 / 2258, left + w * 1401 / 1490, top + h * 622 / 2258);
                RectF f2 = new RectF(left + w * 1052 / 1490, top + h * 270 / 2258, left + w * 1356 / 1490, top + h * 576 / 2258);
                Path path = new Path();
                path.arcTo(f, 180, 180);
                path.arcTo(f2, (0), -(180));
                canvas.drawPath(path, paint);
                path.reset();

                paint.setColor(blue);
                // The divisors 7450 and 149000 are half the landscape ones because this grid is
                // 1490 wide; the bar is still full at a bonus of 5 or at chem 100.
                if (newChem)
                    canvas.drawRect(left+w*84/1490,top+h*458/2258,left+w*84/1490+334*chemBonus*w/7450,top+h*494/2258,paint);
                else
                    canvas.drawRect(left+w*84/1490,top+h*458/2258,left+w*84/1490+334*chem*w/149000,top+h*494/2258,paint);

                if (newChem) {
                    if (animValue < 105) {
                        path.arcTo(f, 180, ((chemBonus + rating) * 9 * (animValue - 85) / 100));
                        path.arcTo(f2, 180 +  ((chemBonus + rating) * 9 * (animValue - 85) / 100), -((chemBonus + rating) * 9 * (animValue - 85) / 100));
                    } else {
                        path.arcTo(f, 180, ((chemBonus + rating) * 9 / 5));
                        path.arcTo(f2, 180 + ((chemBonus + rating) * 9 / 5), -((chemBonus + rating) * 9 / 5));
                    }
                    canvas.drawPath(path, paint);
                }
                else {
                    if (animValue < 105) {
                        path.arcTo(f, 180, ((chem + rating) * 9 * (animValue - 85) / 200));
                        path.arcTo(f2, 180 + ((chem + rating) * 9 * (animValue - 85) / 200), -((chem + rating) * 9 * (animValue - 85) / 200));
                    } else {
                        path.arcTo(f, 180, ((chem + rating) * 9 / 10));
                        path.arcTo(f2, 180 + ((chem + rating) * 9 / 10), -((chem + rating) * 9 / 10));
                    }
                    canvas.drawPath(path, paint);
                }

                // Stars are 58 units on this grid, and the fifth-star rule matches landscape: an
                // outline below 79, a half star from 79 to 82, a full star from 83.
                int size = w * 58 / 1490;
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.star);
                for (int i = 0; i < 4; i++) {
                    reuse.setBounds(left + w * 561 / 1490 + (i * size), top + h * 446 / 2258, left + w * 561 / 1490 + (i + 1) * size, top + h * 446 / 2258 + size);
                    reuse.draw(canvas);
                }

                if (rating < 79) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
                    reuse.setBounds(left + w * 561 / 1490 + (4 * size), top + h * 446 / 2258, left + w * 561 / 1490 + (5 * size), top + h * 446 / 2258 + size);
                    reuse.draw(canvas);
                }
                if (rating > 78 && rating < 83) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.star_half);
                    reuse.setBounds(left + w * 561 / 1490 + (4 * size), top + h * 446 / 2258, left + w * 561 / 1490 + (5 * size), top + h * 446 / 2258 + size);
                    reuse.draw(canvas);
                }
                if (rating > 82) {
                    reuse.setBounds(left + w * 561 / 1490 + (4 * size), top + h * 446 / 2258, left + w * 561 / 1490 + (5 * size), top + h * 446 / 2258 + size);
                    reuse.draw(canvas);
                }

            }

            // Same box and image layout as in landscape on the portrait grid; the largest group is
            // centred at 745, the middle of the 1490-wide panel.
            if (animValue >= 105) {
                paint.setColor(gray2);
                canvas.drawRect(left + w * 147 / 1490, top + h * 705 / 2258, left + w * 525 / 1490, top + h * 1098 / 2258, paint);
                canvas.drawRect(left + w * 530 / 1490, top + h * 678 / 2258, left + w * 960 / 1490, top + h * 1125 / 2258, paint);
                canvas.drawRect(left + w * 965 / 1490, top + h * 705 / 2258, left + w * 1343 / 1490, top + h * 1098 / 2258, paint);

                paint.setTextSize(w / 29);
                paint.setColor(white);

                if (league2) {
                    reuse = MyApplication.getLeagueImg(img2, this);
                    canvas.drawText(ClubsAndLeagues.leagueHash.get(img2)[1], left + w * 336 / 1490 - paint.measureText(ClubsAndLeagues.leagueHash.get(img2)[1]) / 2, top + h * 1021 / 2258, paint);
                } else {
                    reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_" + img2, "drawable", mcontext.getPackageName()));
                    canvas.drawText(ClubsAndLeagues.nationHash.get(img2), left + w * 336 / 1490 - paint.measureText(ClubsAndLeagues.nationHash.get(img2)) / 2, top + h * 1021 / 2258, paint);
                }
                // Half-width of 105 units with the intrinsic-aspect half-height, as in landscape;
                // height here also shadows the field.
                int flagsize = w * 105 / 1490;
                int height = (flagsize * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
                reuse.setBounds(left + (w * 336 / 1490  - flagsize), top + (h * 873 / 2258 - height), left + (w * 336 / 1490 + flagsize), top + (h * 873 / 2258 + height));
                reuse.draw(canvas);

                if (league1) {
                    reuse = MyApplication.getLeagueImg(img1, this);
                    canvas.drawText(ClubsAndLeagues.leagueHash.get(img1)[1], left + w * 745 / 1490 - paint.measureText(ClubsAndLeagues.leagueHash.get(img1)[1]) / 2, top + h * 1054 / 2258, paint);
                } else {
                    reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_" + img1, "drawable", mcontext.getPackageName()));
                    canvas.drawText(ClubsAndLeagues.nationHash.get(img1), left + w * 745 / 1490 - paint.measureText(ClubsAndLeagues.nationHash.get(img1)) / 2, top + h * 1054 / 2258, paint);
                }
                int leaderFlagSize = w * 140 / 1490;
                height = (leaderFlagSize * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
                reuse.setBounds(left + (w * 745 / 1490 - leaderFlagSize), top + (h * 853 / 2258 - height), left + (w * 745 / 1490 + leaderFlagSize), top + (h * 853 / 2258 + height));
                reuse.draw(canvas);

                // The third slot is skipped while img3 is still 0.
                if (img3 != 0) {
                    if (league3) {
                        reuse = MyApplication.getLeagueImg(img3, this);
                        canvas.drawText(ClubsAndLeagues.leagueHash.get(img3)[1], left + w * 1154 / 1490 - paint.measureText(ClubsAndLeagues.leagueHash.get(img3)[1]) / 2, top + h * 1021 / 2258, paint);
                    } else {
                        reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_" + img3, "drawable", mcontext.getPackageName()));
                        canvas.drawText(ClubsAndLeagues.nationHash.get(img3), left + w * 1154 / 1490 - paint.measureText(ClubsAndLeagues.nationHash.get(img3)) / 2, top + h * 1021 / 2258, paint);
                    }
                    height = (flagsize * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
                    reuse.setBounds(left + (w * 1154 / 1490  - flagsize), top + (h * 873 / 2258 - height), left + (w * 1154 / 1490 + flagsize), top + (h * 873 / 2258 + height));
                    reuse.draw(canvas);
                }

                paint.setColor(blue);
                canvas.drawText(num2 + " " + getContext().getString(R.string.players), left + w * 336 / 1490 - paint.measureText(num2 + " " + getContext().getString(R.string.players)) / 2, top + h * 1063 / 2258, paint);
                canvas.drawText(num1 + " " + getContext().getString(R.string.players), left + w * 745 / 1490 - paint.measureText(num1 + " " + getContext().getString(R.string.players)) / 2, top + h * 1096 / 2258, paint);
                canvas.drawText(num3 + " " + getContext().getString(R.string.players), left + w * 1154 / 1490 - paint.measureText(num3 + " " + getContext().getString(R.string.players)) / 2, top + h * 1063 / 2258, paint);

            }

        }

    }

    public void setValues(SquadView squadView){
        // Linear animator from 0 to 105 over 2500 ms. Each update copies the value into animValue
        // and invalidates, so onDraw runs once per frame with the new stage.
        anim = ValueAnimator.ofInt(0, 105);
        anim.setDuration(2500);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Squad-wide figures are copied from the SquadView rather than recomputed here.
        rating = squadView.rating;
        chem = squadView.chemistry;
        chemBonus = squadView.chemBonus;

        // Parallel lists: leagueVals at index i counts players whose league is leagues at index i,
        // and nationVals does the same for nations; contains and indexOf compare the boxed ids by
        // value.
        ArrayList<Integer> leagues = new ArrayList<>();
        ArrayList<Integer> leagueVals = new ArrayList<>();
        ArrayList<Integer> nations = new ArrayList<>();
        ArrayList<Integer> nationVals = new ArrayList<>();
        int attCount = 0,midCount = 0,defCount = 0;
        // Scans 23 squad slots and skips empty ones. The three position lists share no codes, so a
        // player joins at most one group, and a position outside all three still counts toward the
        // nation and league tallies.
        for(int i=0;i<23;i++)
        {
            Player selectPlayer = squadView.squad[i];
            if(selectPlayer != null)
            {
                if(selectPlayer.position.equals("LW") || selectPlayer.position.equals("RW") || selectPlayer.position.equals("LF") || selectPlayer.position.equals("RF") || selectPlayer.position.equals("CF") || selectPlayer.position.equals("ST"))
                {
                    attCount++;
                    att += selectPlayer.rating;
                    // The >= comparison lets a later player with an equal rating replace the
                    // current best, so among tied players the last one in slot order wins.
                    if(p1 == null)
                        p1 = selectPlayer;
                    else if(selectPlayer.rating >= p1.rating)
                        p1 = selectPlayer;
                }
                if(selectPlayer.position.equals("LM") || selectPlayer.position.equals("RM") || selectPlayer.position.equals("CAM") || selectPlayer.position.equals("CM") || selectPlayer.position.equals("CDM"))
                {
                    midCount++;
                    mid += selectPlayer.rating;
                    if(p2 == null)
                        p2 = selectPlayer;
                    else if(selectPlayer.rating >= p2.rating)
                        p2 = selectPlayer;
                }
                if(selectPlayer.position.equals("LWB") || selectPlayer.position.equals("RWB") || selectPlayer.position.equals("LB") || selectPlayer.position.equals("RB") || selectPlayer.position.equals("CB") || selectPlayer.position.equals("GK"))
                {
                    defCount++;
                    def += selectPlayer.rating;
                    if(p3 == null)
                        p3 = selectPlayer;
                    else if(selectPlayer.rating >= p3.rating)
                        p3 = selectPlayer;
                }
                if(leagues.contains(selectPlayer.league))
                    leagueVals.set(leagues.indexOf(selectPlayer.league), leagueVals.get(leagues.indexOf(selectPlayer.league)) + 1);
                else
                {
                    leagues.add(selectPlayer.league);
                    leagueVals.add(1);
                }
                if(nations.contains(selectPlayer.nation))
                    nationVals.set(nations.indexOf(selectPlayer.nation), nationVals.get(nations.indexOf(selectPlayer.nation)) + 1);
                else
                {
                    nations.add(selectPlayer.nation);
                    nationVals.add(1);
                }
            }

        }
        // Integer division truncates the average: ratings 83, 81 and 81 sum to 245 and give 81.
        att /= attCount;
        mid /= midCount;
        def /= defCount;

        // Builds one top-three ranking across nations and then leagues, shifting lower slots down
        // when a value beats a slot. Counts start at 0, so the first three entries always land.
        // Because each test uses >=, a later tie displaces the earlier entry: nation counts 5, 3,
        // 5 end as slot 1 = the third nation, slot 2 = the first, slot 3 = the 3.
        for(int i=0;i<nations.size();i++)
        {
            if(nationVals.get(i) >= num1)
            {
                num3 = num2;
                img3 = img2;
                league3 = league2;
                num2 = num1;
                img2 = img1;
                league2 = league1;
                num1 = nationVals.get(i);
                img1 = nations.get(i);
                league1 = false;
            }
            else if(nationVals.get(i) >= num2)
            {
                num3 = num2;
                img3 = img2;
                league3 = league2;
                num2 = nationVals.get(i);
                img2 = nations.get(i);
                league2 = false;
            }
            else if(nationVals.get(i) >= num3)
            {
                num3 = nationVals.get(i);
                img3 = nations.get(i);
                league3 = false;
            }
        }

        // Leagues run after nations against the same slots, so a league with the same count as a
        // nation ranks above it; the league flags are set true here and shift along with their
        // counts.
        for(int i=0;i<leagues.size();i++)
        {
            if(leagueVals.get(i) >= num1)
            {
                num3 = num2;
                img3 = img2;
                league3 = league2;
                num2 = num1;
                img2 = img1;
                league2 = league1;
                num1 = leagueVals.get(i);
                img1 = leagues.get(i);
                league1 = true;
            }
            else if(leagueVals.get(i) >= num2)
            {
                num3 = num2;
                img3 = img2;
                league3 = league2;
                num2 = leagueVals.get(i);
                img2 = leagues.get(i);
                league2 = true;
            }
            else if(leagueVals.get(i) >= num3)
            {
                num3 = leagueVals.get(i);
                img3 = leagues.get(i);
                league3 = true;
            }
        }
        // Started only after every field is filled, so any frame it triggers sees the final
        // values.
        anim.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The panel fit below uses the sizes straight from the measure specs.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(landscape) {
            // Padding is 1/40 of the height. The cross-multiplied test compares the available
            // space's aspect with 1490:607 without division: when the space is wider, height
            // limits the panel and it is centred horizontally; otherwise width limits it and it is
            // centred vertically. For 1920 by 1080, padding 27 leaves 1866 by 1026, and 1866 * 607
            // is less than 1026 * 1490, so w = 1866, h = 760 and top = 160.
            padding = height / 40;
            if ((width - padding * 2) * 607 > (height - padding * 2) * 1490) {
                h = height - padding * 2;
                top = padding;
                w = h * 1490 / 607;
                left = (width - w) / 2;
            } else {
                w = width - padding * 2;
                left = padding;
                h = w * 607 / 1490;
                top = (height - h) / 2;
            }
            // Ring centres at 350, 748 and 1141 of 2980 lie under the three cards, which start at
            // 211, 597 and 983 and are 302 wide. An outer radius of 140 and an inner radius of 109
            // leave a band of 31 units.
            c1 = w * 350 / 2980;
            c2 = w * 748 / 2980;
            c3 = w * 1141 / 2980;
            r1 = w * 140 / 2980;
            r2 = w * 109 / 2980;

            // Outer bounds are a square of side 2 * r1 whose top edge is at 864 of 1214; the inner
            // square is inset by r1 - r2 on every side, so both circles share a centre.
            rect1Outer = new RectF(c1 - r1 + left, h * 864 / 1214 + top, c1 + r1 + left, h * 864 / 1214 + r1 * 2 + top);
            rect1Inner = new RectF(c1 - r2 + left, h * 864 / 1214 + r1 - r2 + top, c1 + r2 + left, h * 864 / 1214 + r1 + r2 + top);

            rect2Outer = new RectF(c2 - r1 + left, h * 864 / 1214 + top, c2 + r1 + left, h * 864 / 1214 + r1 * 2 + top);
            rect2Inner = new RectF(c2 - r2 + left, h * 864 / 1214 + r1 - r2 + top, c2 + r2 + left, h * 864 / 1214 + r1 + r2 + top);

            rect3Outer = new RectF(c3 - r1 + left, h * 864 / 1214 + top, c3 + r1 + left, h * 864 / 1214 + r1 * 2 + top);
            rect3Inner = new RectF(c3 - r2 + left, h * 864 / 1214 + r1 - r2 + top, c3 + r2 + left, h * 864 / 1214 + r1 + r2 + top);

            outer = new RectF(left + w * 2497 / 2980, top + h * 224 / 1214, left + w * 2891 / 2980, top + h * 622 / 1214);
            inner = new RectF(left + w * 2542 / 2980, top + h * 270 / 1214, left + w * 2846 / 2980, top + h * 576 / 1214);
        }
        else{
            // Portrait padding is 1/20 of the width and the target aspect is 1490:2258, with the
            // same fit-and-centre logic as in landscape.
            padding = width / 20;
            if ((width - padding * 2) * 2258 > (height - padding * 2) * 1490) {
                h = height - padding * 2;
                top = padding;
                w = h * 1490 / 2258;
                left = (width - w) / 2;
            } else {
                w = width - padding * 2;
                left = padding;
                h = w * 2258 / 1490;
                top = (height - h) / 2;
            }
            // Values are written on a 2980 scale although this grid is 1490 wide, so c1 = 700/2980
            // is 350 on the portrait grid. The radius of 280/2980 makes the rings twice the
            // landscape share of the panel width.
            c1 = w * 700 / 2980;
            c2 = w * 1490 / 2980;
            c3 = w * 2280 / 2980;
            r1 = w * 280 / 2980;
            r2 = w * 218 / 2980;

            // Rings start at 1908 of 2258, below the pitch and the position labels.
            rect1Outer = new RectF(c1 - r1 + left, h * 1908 / 2258 + top, c1 + r1 + left, h * 1908 / 2258 + r1 * 2 + top);
            rect1Inner = new RectF(c1 - r2 + left, h * 1908 / 2258 + r1 - r2 + top, c1 + r2 + left, h * 1908 / 2258 + r1 + r2 + top);

            rect2Outer = new RectF(c2 - r1 + left, h * 1908 / 2258 + top, c2 + r1 + left, h * 1908 / 2258 + r1 * 2 + top);
            rect2Inner = new RectF(c2 - r2 + left, h * 1908 / 2258 + r1 - r2 + top, c2 + r2 + left, h * 1908 / 2258 + r1 + r2 + top);

            rect3Outer = new RectF(c3 - r1 + left, h * 1908 / 2258 + top, c3 + r1 + left, h * 1908 / 2258 + r1 * 2 + top);
            rect3Inner = new RectF(c3 - r2 + left, h * 1908 / 2258 + r1 - r2 + top, c3 + r2 + left, h * 1908 / 2258 + r1 + r2 + top);

            outer = new RectF(left + w * 1007 / 1490, top + h * 224 / 2258, left + w * 1401 / 1490, top + h * 622 / 2258);
            inner = new RectF(left + w * 1052 / 1490, top + h * 270 / 2258, left + w * 1356 / 1490, top + h * 576 / 2258);
        }

    }
}
