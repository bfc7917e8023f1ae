package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Card data plus its drawing code. The Paint, Resources, font and package name are static, so
 * every Player shares them. Each draw method sets its own typeface, colour, alpha and size rather
 * than relying on what a previous call left behind.
 */
public class Player {
    private static Resources resources;
    private static Typeface font19;
    private static String Package;
    private int pw, ph, dw, dh;
    private static Paint paint = new Paint();
    private Drawable reused;
    public Integer rating;
    public Integer nation;
    public String position, cardType, cardName;
    public Integer rating1, rating2, rating3, rating4, rating5, rating6;
    private int[] coloursOn;


    /**
     * Draws the card at (dw, dh) with size pw x ph, on a 644 x 900 reference grid. It multiplies
     * before dividing so integer maths keeps precision: with pw = 322, 226 * pw / 644 = 113,
     * whereas 226 / 644 alone would be 0. ratio in 0..1 fades every layer.
     */
    private void drawBigPackCardLow20 (Context context, Canvas canvas, float ratio) {
        // Set first because an earlier call leaves the shared paint in bold (see below).
        paint.setTypeface(font19);
        // Resource names allow only letters, digits and underscores, so "rare gold" becomes
        // "rare_gold". getIdentifier returns 0 when no drawable has that name, and getDrawable
        // then fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),
                "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        // Drawables from the same resource can share state unless mutate() is called, so alpha is
        // restored to keep later draws of that image opaque.
        reused.setAlpha(255);

        reused = retrieveFace(context);
        // Square and non-square faces get different boxes. A square face is 330/644 of pw on both
        // sides. The other is 400/644 wide and 25600/35420 tall, which is height = width * 64/55.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight())
            reused.setBounds(dw + 226 * pw / 644, dh + 142 * ph / 900,
                    dw + 556 * pw / 644, dh + 330 * pw / 644 +  142 * ph / 900);
        else
            reused.setBounds(dw + 140 * pw / 644, dh + 142 * ph / 900,
                dw + 540 * pw / 644, dh + 25600 * pw / 35420 +  142 * ph / 900);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is 82/644 pw wide. 5084/66976 = (82 * 62) / (644 * 104), so height = width *
        // 62/104.
        reused.setBounds(dw + 140 * pw / 644, dh + 299 * ph / 900,
                dw + 222 * pw / 644, dh + 5084 * pw / 66976 + 299 * ph / 900);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveBadge(context);
        reused.setBounds(dw + 138 * pw / 644, dh + 375 * ph / 900,
                dw + 224 * pw / 644, dh + 86 * pw / 644 + 375 * ph / 900);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setTypeface(font19);
        // setColor also replaces alpha, so the fade is applied after it.
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTextSize(pw * 10 / 55);
        // Centres the text on x = 181/644 of pw by subtracting half its measured width. A null
        // rating prints "null".
        canvas.drawText(String.valueOf(rating), dw + pw * 181 / 644 - paint.measureText(String.valueOf(rating)) / 2, dh + ph * 220 / 900, paint);
        paint.setTextSize(pw * 9 / 100);
        canvas.drawText(position, dw + pw * 181 / 644 - paint.measureText(position) / 2, dh + ph * 272 / 900, paint);

        // Integer division: when ph < 400 the width is 0, which Paint draws as a hairline.
        paint.setStrokeWidth(ph / 400);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int) (255 * ratio));
        paint.setAlpha(150);
        canvas.drawLine(dw + 152 * pw / 644, dh + 288 * ph / 900, dw + 210 * pw / 644, dh + 288 * ph / 900, paint);
        canvas.drawLine(dw + 152 * pw / 644, dh + 364 * ph / 900, dw + 210 * pw / 644, dh + 364 * ph / 900, paint);
        canvas.drawLine(dw + 147 * pw / 644, dh + 549 * ph / 900, dw + 497 * pw / 644, dh + 549 * ph / 900, paint);
        // Shifted left by ph/800, half the stroke width, so the divider is centred on pw / 2.
        canvas.drawLine(dw + pw / 2 - ph / 800, dh + 574 * ph / 900, dw + pw / 2 - ph / 800, dh + 734 * ph / 900, paint);
        canvas.drawLine(dw + 282 * pw / 644, dh + 748 * ph / 900, dw + 362 * pw / 644, dh + 748 * ph / 900, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));

        paint.setAlpha(255);

        // Goalkeepers show a different label set. rating1..rating6 fill the same slots in both
        // cases: three on the left, then three on the right.
        if (!position.equals("GK")) {
            paint.setAlpha((int) (255 * ratio));
            canvas.drawText("PAC", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("SHO", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("PAS", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            canvas.drawText("DRI", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("DEF", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("PHY", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        }
        else {
            canvas.drawText("DIV", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("HAN", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("KIC", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            canvas.drawText("REF", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("SPE", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("POS", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        }
        // Numbers and the card name are drawn bold.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        canvas.drawText(String.valueOf(rating1), dw + 162 * pw / 644 - paint.measureText(String.valueOf(rating1)) / 2, dh + 617 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating2), dw + 162 * pw / 644 - paint.measureText(String.valueOf(rating2)) / 2, dh + 675 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating3), dw + 162 * pw / 644 - paint.measureText(String.valueOf(rating3)) / 2, dh + 733 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating4), dw + 398 * pw / 644 - paint.measureText(String.valueOf(rating4)) / 2, dh + 617 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating5), dw + 398 * pw / 644 - paint.measureText(String.valueOf(rating5)) / 2, dh + 675 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating6), dw + 398 * pw / 644 - paint.measureText(String.valueOf(rating6)) / 2, dh + 733 * ph / 900, paint);

        paint.setTextSize(pw * 10 / 100);
        // Centred across the full card width.
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, dh + 535 * ph / 900, paint);

        paint.setAlpha(255);
    }

    /**
     * Same card on a layout made of fractions of pw and ph. coloursOn needs at least three
     * entries, because indices 0 and 2 are read.
     */
    private void drawBigPackCardLow19(Context context, Canvas canvas, float ratio) {

        paint.setTypeface(font19);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),
                "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        // A fourth colour adds a band tinted by multiplying with that colour.
        if (coloursOn.length > 3) {
            reused = ContextCompat.getDrawable(context, R.drawable.band2);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
            // The band is 36/100 of pw wide, and its height keeps the image's own aspect. For
            // example, a 200 x 100 image with pw = 300 gives 108 x 54.
            reused.setBounds(dw + pw / 23, dh, dw + pw / 23 + pw * 36 / 100,
                    dh + reused.getIntrinsicHeight() * 36 * pw / (reused.getIntrinsicWidth() * 100));
            reused.setAlpha((int) (255 * ratio));
            reused.draw(canvas);
            reused.setAlpha(255);
        }


        reused = retrieveFace(context);
        // A non-square face is 48/60 of pw wide. Its height is intrinsicH * 24pw / (intrinsicW *
        // 30), which is width * H / W because 24/30 = 48/60.
        if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight())
            reused.setBounds(dw + 6 * pw / 12 - 23 * pw / 60, dh + 43 * ph / 300,
                dw + 6 * pw / 12 + 25 * pw / 60, dh + 43 * pw / 300 + reused.getIntrinsicHeight() * 24 * pw / (reused.getIntrinsicWidth() * 30));
        else
            reused.setBounds(dw + 16 * pw / 24 - 21 * pw / 60, dh + 167 * ph / 1200,
                    dw + 16 * pw / 24 + 17 * pw / 60, dh + 167 * ph / 1200 + 18 * pw / 30);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is centred on x = 14/60 of pw and is pw/7 wide. 62 * pw / 728 = (pw/7) *
        // 62/104, the same aspect as the other layout.
        reused.setBounds(dw + 14 * pw / 60 - pw / 14, dh + 101 * ph / 300,
                dw + 14 * pw / 60 + pw / 14, dh + 62 * pw / 728 + 101 * ph / 300);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveBadge(context);
        // The badge is square, pw/7 on each side.
        reused.setBounds(dw + 14 * pw / 60 - pw / 14, dh + 127 * ph / 300,
                dw + 14 * pw / 60 + pw / 14, dh + pw / 7 + 127 * ph / 300);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTextSize(pw * 11 / 55);
        canvas.drawText(String.valueOf(rating), dw + 14 * pw / 60 - paint.measureText(String.valueOf(rating)) / 2, dh + 70 * ph / 300, paint);

        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, dw + 14 * pw / 60 - paint.measureText(position) / 2, dh + 89 * ph / 300, paint);

        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        // A pw/8 square icon, tinted with coloursOn[2].
        reused.setBounds(dw + 7 * pw / 16, dh + 87 * ph / 100,
                dw + 7 * pw / 16 + pw / 8, dh + 87 * ph / 100 + pw / 8);
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);


        paint.setStrokeWidth(ph / 400);
        paint.setAlpha(150);
        canvas.drawLine(dw + 15 * pw / 80, dh + 95 * ph / 300, dw + 23 * pw / 80, dh + 95 * ph / 300, paint);
        canvas.drawLine(dw + 15 * pw / 80, dh + 122 * ph / 300, dw + 23 * pw / 80, dh + 122 * ph / 300, paint);
        canvas.drawLine(dw + 15 * pw / 80, dh + 187 * ph / 300, dw + 66 * pw / 80, dh + 187 * ph / 300, paint);
        canvas.drawLine(dw + pw / 2 - ph / 800, dh + 195 * ph / 300, dw + pw / 2 - ph / 800, dh + 252 * ph / 300, paint);
        canvas.drawLine(dw + 34 * pw / 80, dh + 260 * ph / 300, dw + 46 * pw / 80, dh + 260 * ph / 300, paint);

        paint.setAlpha(255);

        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("SHO", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("PAS", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            canvas.drawText("DRI", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("DEF", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("PHY", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        }
        else {
            canvas.drawText("DIV", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("HAN", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("KIC", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            canvas.drawText("REF", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("SPE", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("POS", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        }
        canvas.drawText(String.valueOf(rating1), dw + 19 * pw / 100 - paint.measureText(String.valueOf(rating1)) / 2, dh + 139 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating2), dw + 19 * pw / 100 - paint.measureText(String.valueOf(rating2)) / 2, dh + 154 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating3), dw + 19 * pw / 100 - paint.measureText(String.valueOf(rating3)) / 2, dh + 169 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating4), dw + 64 * pw / 100 - paint.measureText(String.valueOf(rating4)) / 2, dh + 139 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating5), dw + 64 * pw / 100 - paint.measureText(String.valueOf(rating5)) / 2, dh + 154 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating6), dw + 64 * pw / 100 - paint.measureText(String.valueOf(rating6)) / 2, dh + 169 * ph / 200, paint);

        paint.setTextSize(pw * 11 / 100);
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, dh + 122 * ph / 200, paint);

        paint.setAlpha(255);
    }

}
