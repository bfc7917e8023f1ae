package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The Paint, Resources, package name and font are static, so color, alpha, size and typeface carry
 * over between cards and calls. Each block sets what it needs before drawing.
 */
public class Player {
    private static String Package;
    private static Resources resources;
    private static Paint paint = new Paint();
    private int pw, ph, dh, dw;
    private static Typeface font19;
    private Drawable reused;
    private int[] coloursOn;
    public String cardName;
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, nation;
    public String position, cardType;

    // Each element of the card fades in once tunnelVal passes its threshold.
    void drawBigPackCard23(Context context, Canvas canvas, int tunnelVal) {
        paint.setTypeface(font19);

        // Resource names cannot hold spaces or hyphens, so cardType is converted to underscores
        // before lookup. getIdentifier returns 0 when nothing matches, and getDrawable then
        // throws.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        if (tunnelVal > 1500) {

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Every layout number is in a 644 by 900 card space scaled by pw and ph and shifted by
            // dw and dh. With pw = 322, x = 140 maps to 70. The flag height uses pw so its shape
            // follows the card width.
            reused.setBounds(dw + (140 * pw) / 644, dh + (299 * ph) / 900, dw + (222 * pw) / 644, dh + (299 * ph) / 900 + (5084 * pw) / 66976);
            if (tunnelVal < 1600) {
                // Maps the 100 ticks after 1500 onto alpha 0 to 255; e.g. tunnelVal 1550 gives
                // 127. Every later fade uses the same pattern from its own start value.
                reused.setAlpha(((tunnelVal - 1500) * 255) / (100));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from the same resource share state by default, so the fade alpha is
            // reset here; otherwise later draws of this flag would stay faded.
            reused.setAlpha(255);

        }

        if (tunnelVal > 1500) {

            if (tunnelVal < 1600) {

                paint.setAlpha(((tunnelVal - 1500) * 255) / (100));

            } else {

                paint.setAlpha(255);
            }

            paint.setTextSize((10 * pw) / 55);

            if (tunnelVal < 5500) {

                // Rating counts up from 20 towards the real value
                int rating11 = (int) (20 + Math.pow(tunnelVal - 1500, 0.4) * (rating - 20) / Math.pow(4000, 0.4));
                paint.setTextSize((10 * pw) / 55);
                canvas.drawText(String.valueOf(rating11), (181 * pw) / 644 - paint.measureText(String.valueOf(rating11)) / 2 + dw, (220 * ph) / 900 + dh, paint);

            } else {

                canvas.drawText((String.valueOf(rating)), (181 * pw) / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, (220 * ph) / 900 + dh, paint);

            }

        }

        if (tunnelVal > 2500) {

            paint.setTextSize((9 * pw) / 100);

            if (tunnelVal < 2600) {

                paint.setAlpha(((tunnelVal - 2500) * 255) / (100));

            } else {

                paint.setAlpha(255);
            }

            canvas.drawText(position, (181 * pw) / 644 - paint.measureText(position) / 2 + dw, (272 * ph) / 900 + dh, paint);
            paint.setAlpha(255);

        }

        if (tunnelVal > 3500) {

            reused = retrieveBadge(context);

            reused.setBounds(dw + (138 * pw) / 644, dh + (375 * ph) / 900, dw + (224 * pw) / 644, dh + (375 * ph) / 900 + (86 * pw) / 644);

            if (tunnelVal < 3600) {

                reused.setAlpha(((tunnelVal - 3500) * 255) / (100));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        if (tunnelVal > 4000) {

            reused = retrieveFace(context);

            // Square faces get a 330 by 330 box in card units. Height comes from pw, not ph, so
            // the face keeps its aspect even if the card is stretched.
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {

                reused.setBounds(dw + (226 * pw) / 644, dh + (142 * ph) / 900, dw + (556 * pw) / 644, dh + (142 * ph) / 900 + (330 * pw) / 644);

            } else {
                // Integer cross-multiplication means only exact 53:85 or 120:192 images take this
                // wider box, whose height is 1.6 times its width. Any other size falls to the
                // default box.
                if (85 * reused.getIntrinsicWidth() == 53 * reused.getIntrinsicHeight() || 192 * reused.getIntrinsicWidth() == 120 * reused.getIntrinsicHeight()) {
                    reused.setBounds(dw + (90 * pw) / 644, dh + (92 * ph) / 900, dw + (560 * pw) / 644, dh + (92 * ph) / 900 + (90240 * pw) / 77280);

                } else {

                    reused.setBounds(dw + (140 * pw) / 644, dh + (142 * ph) / 900, dw + (540 * pw) / 644, dh + (142 * ph) / 900 + (25600 * pw) / 35420);

                }
            }

            if (tunnelVal < 4100) {

                reused.setAlpha(((tunnelVal - 4000) * 255) / (100));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        if (tunnelVal > 4500) {

            if (tunnelVal < 4600) {

                reused.setAlpha(((tunnelVal - 4500) * 255) / (100));

            } else {

                paint.setAlpha(255);

            }

            paint.setTextSize((9 * pw) / 100);
            // Integer division: when ph is below 400 the width is 0, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph / 400);

            paint.setColor(coloursOn[2]);
            // Paint.setColor also replaces the alpha, so this setAlpha must come after setColor or
            // the divider lines draw fully opaque.
            paint.setAlpha(150);

            canvas.drawLine(dw + (152 * pw) / 644, dh + (288 * ph) / 900, dw + (210 * pw) / 644, dh + (288 * ph) / 900, paint);
            canvas.drawLine(dw + (152 * pw) / 644, dh + (364 * ph) / 900, dw + (210 * pw) / 644, dh + (364 * ph) / 900, paint);
            canvas.drawLine(dw + (147 * pw) / 644, dh + (549 * ph) / 900, dw + (497 * pw) / 644, dh + (549 * ph) / 900, paint);
            // Shifts the vertical divider left by half the stroke width (ph/400) so it is centred
            // on the card.
            canvas.drawLine(dw + (pw) / 2 - ph / 800, dh + (574 * ph) / 900, dw + (pw) / 2 - ph / 800, dh + (734 * ph) / 900, paint);
            canvas.drawLine(dw + (282 * pw) / 644, dh + (748 * ph) / 900, dw + (362 * pw) / 644, dh + (748 * ph) / 900, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            paint.setTypeface(font19);

            // Goalkeepers get their own six stat labels. The six values below are drawn the same
            // way for every position.
            if (!position.equals("GK")) {

                canvas.drawText("PAC", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SHO", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PAS", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("DRI", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("DEF", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PHY", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            } else {

                canvas.drawText("DIV", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("HAN", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("KIC", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("REF", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SPE", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("POS", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            }

            // A bold face is built from font19 on every call, so the values draw bolder than the
            // labels.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));

            canvas.drawText(String.valueOf(rating1), (162 * pw) / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), (162 * pw) / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), (162 * pw) / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, (733 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), (398 * pw) / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), (398 * pw) / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), (398 * pw) / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, (733 * ph) / 900 + dh, paint);

            paint.setTextSize((10 * pw) / 100);

            // coloursOn[0] colours the rating and position, [1] the name and [2] the lines and
            // stat labels.
            paint.setColor(coloursOn[1]);
            // The name is centred on pw/2 plus dw, using the width of the uppercased string that
            // is drawn.
            canvas.drawText(cardName.toUpperCase(), (pw) / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, (535 * ph) / 900 + dh, paint);

            paint.setAlpha(255);

        }

    }

    /**
     * Same card as drawBigPackCard23, but tunnelVal is a float and each stage scales it before
     * comparing. The flag fades in between about 0.33 and 0.42, the position between 0.88 and
     * 1.12, and the badge between 2.30 and 3.04.
     */
    void drawBigPackCard22(Context context, Canvas canvas, float tunnelVal) {
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        if (tunnelVal * 3.35f > 1.1f) {

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + (140 * pw) / 644, dh + (299 * ph) / 900, dw + (222 * pw) / 644, dh + (299 * ph) / 900 + (5084 * pw) / 66976);
            if (tunnelVal * 3.35f < 1.4f) {
                // With tunnelVal * 3.35 = 1.25 this gives (0.15 * 255) / 0.3, truncated to 127.
                reused.setAlpha((int) (((tunnelVal * 3.35f - 1.1f) * 255) / (0.3)));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);

        }

        // Set after the flag block. Here the rating is only drawn with the stats and never counts
        // up.
        paint.setColor(coloursOn[0]);

        if (tunnelVal * 2.15f > 1.9f) {

            paint.setTextSize((9 * pw) / 100);

            if (tunnelVal * 2.15f < 2.4f) {

                paint.setAlpha((int) (((tunnelVal * 2.15f - 1.9f) / (0.5f)) * 255));

            } else {

                paint.setAlpha(255);
            }

            canvas.drawText(position, (181 * pw) / 644 - paint.measureText(position) / 2 + dw, (272 * ph) / 900 + dh, paint);
            paint.setAlpha(255);

        }

        if (tunnelVal * 1.35f > 3.1f) {

            reused = retrieveBadge(context);

            reused.setBounds(dw + (138 * pw) / 644, dh + (375 * ph) / 900, dw + (224 * pw) / 644, dh + (375 * ph) / 900 + (86 * pw) / 644);

            if (tunnelVal * 1.35f < 4.1f) {

                reused.setAlpha((int) (((tunnelVal * 1.35f - 3.1f) / (1f)) * 255));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        // The face fades over 2.8 to 3.2. Here there is no 8:5 box, so all non-square faces use
        // the default box.
        if (tunnelVal > 2.8f) {

            reused = retrieveFace(context);

            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {

                reused.setBounds(dw + (226 * pw) / 644, dh + (142 * ph) / 900, dw + (556 * pw) / 644, dh + (142 * ph) / 900 + (330 * pw) / 644);

            } else {

                reused.setBounds(dw + (140 * pw) / 644, dh + (142 * ph) / 900, dw + (540 * pw) / 644, dh + (142 * ph) / 900 + (25600 * pw) / 35420);

            }

            if (tunnelVal < 3.2f) {

                reused.setAlpha((int) (((tunnelVal - 2.8f) * 255) / (0.4f)));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        // Rating, lines, labels, stats and name all fade in together over 4.5 to 4.9.
        if (tunnelVal > 4.5f) {

            if (tunnelVal < 4.9f) {

                paint.setAlpha((int) (((tunnelVal - 4.5f) * 255) / (0.4f)));

            } else {

                paint.setAlpha(255);

            }

            paint.setTextSize((10 * pw) / 55);

            canvas.drawText((String.valueOf(rating)), (181 * pw) / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, (220 * ph) / 900 + dh, paint);

            paint.setTextSize((9 * pw) / 100);
            paint.setStrokeWidth(ph / 400);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);

            canvas.drawLine(dw + (152 * pw) / 644, dh + (288 * ph) / 900, dw + (210 * pw) / 644, dh + (288 * ph) / 900, paint);
            canvas.drawLine(dw + (152 * pw) / 644, dh + (364 * ph) / 900, dw + (210 * pw) / 644, dh + (364 * ph) / 900, paint);
            canvas.drawLine(dw + (147 * pw) / 644, dh + (549 * ph) / 900, dw + (497 * pw) / 644, dh + (549 * ph) / 900, paint);
            canvas.drawLine(dw + (pw) / 2 - ph / 800, dh + (574 * ph) / 900, dw + (pw) / 2 - ph / 800, dh + (734 * ph) / 900, paint);
            canvas.drawLine(dw + (282 * pw) / 644, dh + (748 * ph) / 900, dw + (362 * pw) / 644, dh + (748 * ph) / 900, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            paint.setTypeface(font19);

            if (!position.equals("GK")) {

                canvas.drawText("PAC", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SHO", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PAS", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("DRI", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("DEF", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PHY", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            } else {

                canvas.drawText("DIV", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("HAN", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("KIC", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("REF", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SPE", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("POS", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            }

            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));

            canvas.drawText(String.valueOf(rating1), (162 * pw) / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), (162 * pw) / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), (162 * pw) / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, (733 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), (398 * pw) / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), (398 * pw) / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), (398 * pw) / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, (733 * ph) / 900 + dh, paint);

            paint.setTextSize((10 * pw) / 100);

            paint.setColor(coloursOn[1]);
            canvas.drawText(cardName.toUpperCase(), (pw) / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, (535 * ph) / 900 + dh, paint);

            paint.setAlpha(255);

        }

    }
}
