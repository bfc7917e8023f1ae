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
 * Holds one player's card data together with the offset (dw, dh) and size (pw, ph) used to draw
 * that card.
 */
public class Player {
    /**
     * The Paint and fonts are static and shared by every Player, so each block sets its own
     * colour, size, typeface and alpha and puts the alpha back to 255.
     */
    private static Paint paint = new Paint();
    private static Typeface font17_1, font17_3;
    private static Typeface font16;
    private static Resources resources;
    private static String Package;
    public Integer rating, nation, rating1, rating2, rating3, rating4, rating5, rating6;
    public String cardName, cardType, position;
    private Drawable reused;
    private int dh, dw, ph, pw;
    private int[] coloursOn;

    /**
     * Draws the large pack card in the 17 layout at offset dw,dh with size pw by ph, adding layers
     * as tunnelVal grows. Below about 0.33 only the card background is drawn. coloursOn needs at
     * least three entries.
     */
    void drawBigPackCard17(Context mcontext, Canvas canvas, float tunnelVal) {

        paint.setTypeface(font17_1);

        // Resource names allow only letters, digits and underscores, so spaces and hyphens in
        // cardType become underscores. An unknown name gives id 0, which getDrawable rejects with
        // Resources.NotFoundException.
        reused = ContextCompat.getDrawable(mcontext,
                resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));

        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        // Each layer fades in over its own tunnelVal window, so the layers appear in order: flag
        // from about 0.33 to 0.42 (1.1/3.35 to 1.4/3.35), position 0.88 to 1.12, badge 2.30 to
        // 3.04, face 2.8 to 3.2, then name and stats 4.5 to 4.9. Changing a multiplier or
        // threshold moves that layer in the sequence.
        if (tunnelVal * 3.35f > 1.1f) {
            // Nazione
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Geometry uses int maths with the multiply first. At pw 600 the centre is 600*35/120
            // = 175, while 35/120 alone would truncate to 0. The flag height comes from pw, not
            // ph, so it stays 0.18pw wide by about 0.107pw high (108 by 64 at pw 600) whatever the
            // card height.
            reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw,
                    ph * 121 / 300 + dh,
                    pw * 35 / 120 + pw * 9 / 100 + dw,
                    ph * 121 / 300 + pw * 558 / 5200 + dh);
            // Alpha rises linearly from 0 at the threshold to 255 at the end of the window. For
            // tunnelVal 0.37, 0.37*3.35 = 1.2395, and (1.2395 - 1.1)*255/0.3 gives about 118.
            if (tunnelVal * 3.35f < 1.4f) reused.setAlpha((int) ((tunnelVal * 3.35f - 1.1f) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Opacity is restored after drawing so the flag drawable is not left faded for its
            // next draw.
            reused.setAlpha(255);
        }

        // Posizione
        paint.setColor(coloursOn[0]);
        if (tunnelVal * 2.15f > 1.9f) {
            paint.setTextSize(pw * 12 / 100);
            paint.setColor(coloursOn[0]);
            // The colour is set before the alpha because setColor also replaces the alpha channel.
            if (tunnelVal * 2.15f < 2.4f) paint.setAlpha((int) ((tunnelVal * 2.15f - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);
            // The y value is the text baseline. Subtracting half the measured width centres the
            // text on the x point.
            canvas.drawText(position, pw * 35 / 120 - paint.measureText(position) / 2 + dw,
                    ph * 77 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        // Badge
        if (tunnelVal * 1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);

            // The width 2*pw*9/100 and the height pw*9/50 are both 0.18pw, so the badge stays
            // square.
            reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw,
                    ph * 81 / 300 + dh,
                    pw * 35 / 120 + pw * 9 / 100 + dw,
                    ph * 81 / 300 + pw * 9 / 50 + dh);
            if (tunnelVal * 1.35f < 4.1f) reused.setAlpha((int) ((tunnelVal * 1.35f - 3.1f) / 1f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Faccia

        if (tunnelVal > 2.8f) {
            reused = retrieveFace(mcontext);

            // The width 2*pw*16/60 and the height pw*16/30 are both about 0.533pw, so the face is
            // square and centred at two thirds of the card width.
            reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw,
                    ph * 84 / 600 + dh,
                    pw * 16 / 24 + pw * 16 / 60 + dw,
                    ph * 84 / 600 + pw * 16 / 30 + dh);
            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Nome
        if (tunnelVal > 4.5f) {
            paint.setColor(coloursOn[1]);
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 11 / 110);
            paint.setTypeface(font17_1);
            // The name shrinks in steps of pw/110 until it fits within 80% of the card width. At
            // pw 550 it starts at size 55 and drops by 5 each step.
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw,
                    ph * 225 / 400 + dh, paint);

            //Rating
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 9 / 55);
            paint.setTypeface(font17_3);
            canvas.drawText(String.valueOf(rating), pw * 35 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw,
                    ph * 55 / 300 + dh, paint);

            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);
            // Value rows sit at 129, 144 and 159 two-hundredths of ph, 7.5% of the height apart,
            // to line up with the label rows below.
            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw,
                    ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw,
                    ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw,
                    ph * 159 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw,
                    ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw,
                    ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw,
                    ph * 159 / 200 + dh, paint);

            //Stats
            paint.setTextSize(pw * 11 / 110);
            paint.setTypeface(font17_1);
            paint.setAlpha(200);
            // Goalkeepers get their own stat labels. The values still come from rating1 to rating6
            // in the same slots.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("REF", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            //Basic
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 12 / 110);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 15 / 48 + dw, ph * 83 / 100 + dh,
                    pw * 15 / 48 + pw / 9 + dw, ph * 83 / 100 + pw / 9 + dh);
            // MULTIPLY tints the icon by multiplying its pixels with the card colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 18 / 40 + dw, ph * 89 / 100 + dh, paint);

            paint.setAlpha(255);
        }
    }

    /**
     * Uses the same staged reveal as drawBigPackCard17, in the 16 layout. It differs in using
     * font16, a larger flag and badge, and different text offsets.
     */
    void drawBigPackCard16(Context mcontext, Canvas canvas, float tunnelVal) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font16);

        reused = ContextCompat.getDrawable(mcontext,
                resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));

        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        if (tunnelVal * 3.35f > 1.1f) {
            // Nazione
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw,
                    ph * 118 / 300 + dh,
                    pw * 37 / 120 + pw * 10 / 100 + dw,
                    ph * 118 / 300 + pw * 620 / 5200 + dh);
            if (tunnelVal * 3.35f < 1.4f) reused.setAlpha((int) ((tunnelVal * 3.35f - 1.1f) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Posizione
        paint.setColor(coloursOn[0]);
        if (tunnelVal * 2.15f > 1.9f) {
            if (tunnelVal * 2.15f < 2.4f) paint.setAlpha((int) ((tunnelVal * 2.15f - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(position, pw * 37 / 120 - paint.measureText(position)
                    / 2 + dw, ph * 69 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        // Badge
        if (tunnelVal * 1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw,
                    ph * 75 / 300 + dh,
                    pw * 37 / 120 + pw * 10 / 100 + dw,
                    ph * 75 / 300 + pw * 10 / 50 + dh);
            if (tunnelVal * 1.35f < 4.1f) reused.setAlpha((int) ((tunnelVal * 1.35f - 3.1f) / 1f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8f) {
            // Faccia
            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw,
                    ph * 84 / 600 + dh,
                    pw * 16 / 24 + pw * 16 / 60 + dw,
                    ph * 84 / 600 + pw * 16 / 30 + dh);
            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) {
            // Nome
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 9 / 55);
            canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating)) / 2
                    + dw, ph * 50 / 300 + dh, paint);

            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase())
                    / 2 + dw, ph * 56 / 100 + dh, paint);

            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);

            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2
                    + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2
                    + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2
                    + dw, ph * 159 / 200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2
                    + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2
                    + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2
                    + dw, ph * 159 / 200 + dh, paint);

            //Stats
            paint.setAlpha(200);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);

                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);

                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            }

            paint.setAlpha(255);
            //Basic
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 15 / 48 + dw, ph * 82 / 100 + dh,
                    pw * 15 / 48 + pw / 7 + dw, ph * 82 / 100 + pw / 7 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
            paint.setAlpha(255);

        }
    }
}
