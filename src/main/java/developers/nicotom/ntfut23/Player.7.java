package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import developers.nicotom.ntfut23.data.ListsAndArrays;

/**
 * Draws a player card onto a Canvas. All instances share one static Paint, so each step sets or
 * restores the alpha, colour and shadow it relies on.
 */
public class Player {
    private static String Package;
    private static Resources resources;
    private static Typeface font11;
    private static Paint paint = new Paint();
    static int black;
    static int gray2;
    public static int formation = 0;

    private Drawable reused;
    private int dw;
    private int dh;
    private int pw;
    private int ph;
    private int[] coloursOn;
    public Integer nation;
    public String cardType;
    public String cardName;
    public String position;
    public Integer rating;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;

    /**
     * Draws the card with parts revealed in order as scaleFactor grows: flag from about 0.33,
     * position from about 0.88, badge from about 2.3, face from 2.8, then name, rating, formation
     * and stats from 4.5. Each part fades in over a short range before reaching full opacity.
     */
    void drawBigPackCard13(Context mcontext, Canvas canvas, float scaleFactor) {

        paint.setTypeface(font11);

        //card background
        paint.setColor(coloursOn[0]);
        // Spaces and hyphens become underscores because Android resource names cannot contain
        // them. An unknown name gives identifier 0, and getDrawable then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        //Flag
        float flagTime = 3.35f * scaleFactor;
        // The fade runs while flagTime goes from 1.1 to 1.4. For example, scaleFactor 0.4 gives
        // flagTime 1.34 and alpha (1.34 - 1.1) * 255 / 0.3 = 204.
        if (flagTime > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Bounds use integer division, so with pw = 200 the centre is 200 * 28 / 120 = 46 and
            // the half width is 26. The height comes from pw, not ph, so the flag keeps its
            // proportions; with pw = 200 it is 200 * 806 / 5200 = 31.
            reused.setBounds(pw * 28 / 120 - pw * 13 / 100 + dw, ph * 175 / 300 + dh,
                    pw * 28 / 120 + pw * 13 / 100 + dw, ph * 175 / 300 + pw * 806 / 5200 + dh);
            if (flagTime < 1.4f) reused.setAlpha((int) ((flagTime - 1.1f) * 255.0f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Drawables loaded from the same resource may share state, so the alpha goes back to
            // 255 after drawing.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);

        //Position
        float positionTime = 2.15f * scaleFactor;
        if (positionTime > 1.9f) {
            if (positionTime < 2.4f) paint.setAlpha((int) ((positionTime - 1.9f) / 0.5f * 255.0f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 9 / 100);
            canvas.drawText(position, pw * 26 / 120 - paint.measureText(position) / 2 + dw, ph * 106 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        //Club badge
        float badgeTime = 1.35f * scaleFactor;
        if (badgeTime > 3.1f) {
            reused = retrieveBadge(mcontext);
            // Width and height are both 26% of pw, which keeps the badge square.
            reused.setBounds(pw * 28 / 120 - pw * 13 / 100 + dw, ph * 120 / 300 + dh,
                    pw * 28 / 120 + pw * 13 / 100 + dw, ph * 120 / 300 + pw * 13 / 50 + dh);
            if (badgeTime < 4.1f) reused.setAlpha((int) ((badgeTime - 3.1f) / 1.0f * 255.0f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //face
        if (scaleFactor > 2.8f) {
            reused = retrieveFace(mcontext);
            // The face box is square: 2 * 160 / 600 and 160 / 300 of pw.
            reused.setBounds(pw * 157 / 240 - pw * 160 / 600 + dw,
                    ph * 215 / 600 + dh,
                    pw * 157 / 240 + pw * 160 / 600 + dw,
                    ph * 215 / 600 + pw * 160 / 300 + dh);
            if (scaleFactor < 3.2f)
                reused.setAlpha((int) ((scaleFactor - 2.8f) * 255.0f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //Name
        if (scaleFactor > 4.5f) {
            paint.setColor(coloursOn[0]);
            if (scaleFactor < 4.9f) paint.setAlpha((int) ((scaleFactor - 4.5f) * 255.0f / 0.4f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 10 / 110);
            // Shrinks the name in steps of pw / 110 until it fits within 54% of the card width.
            while (paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw * 135 / 200 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 79 / 300 + dh, paint);

            //Rating
            paint.setTextSize(pw * 10 / 55);
            canvas.drawText(String.valueOf(rating), pw * 26 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw,
                    ph * 90 / 300 + dh, paint);

            //Formation
            paint.setTextSize(pw * 9 / 110);
            // formation is a static shared by all cards and must be a valid index into
            // formations_short.
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 135 / 200 + dw - paint.measureText(ListsAndArrays.formations_short[formation]) / 2, ph * 162 / 500 + dh, paint);

            // The stats and labels use the second colour; the name, rating and formation above use
            // the first.
            paint.setColor(coloursOn[1]);
            //Stats
            paint.setTextSize(pw * 10 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 17 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 17 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 17 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 189 / 200 + dh, paint);

            // Goalkeepers get their own six stat labels, while rating1 to rating6 keep the same
            // slots.
            if (!position.equals("GK")) {

                canvas.drawText("PAC", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);

            } else {

                canvas.drawText("DIV", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);
            }

            // Restores full opacity for whatever the shared paint draws next.
            paint.setAlpha(255);
        }
    }

    /**
     * Uses the same reveal thresholds as drawBigPackCard13, with a different layout and a drop
     * shadow on the upper text.
     */
    void drawBigPackCard12(Context mcontext, Canvas canvas, float scaleFactor) {

        paint.setTypeface(font11);

        //Flag, drawn below the card
        float flagTime = 3.35f * scaleFactor;
        if (flagTime > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 37 / 600 + dw, ph * 108 / 300 + dh,
                    pw * 37 / 600 + dw + pw * 30 / 80, ph * 108 / 300 + pw * 1860 / 8320 + dh);
            if (flagTime < 1.4f)
                reused.setAlpha((int) ((flagTime - 1.1f) * 255.0f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //base card
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);
        // The shadow is offset left and down by pw / 100, with the same radius. It applies to the
        // position, formation, name and rating.
        paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        //Position
        float positionTime = 2.15f * scaleFactor;
        if (positionTime > 1.9f) {
            if (positionTime < 2.4f) paint.setAlpha((int) ((positionTime - 1.9f) / 0.5f * 255.0f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(position, pw * 29 / 120 - paint.measureText(position) / 2 + dw, ph * 100 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        //Club badge
        float badgeTime = 1.35f * scaleFactor;
        if (badgeTime > 3.1f) {
            reused = retrieveBadge(mcontext);
            // The badge is square, with each side 30% of pw.
            reused.setBounds(pw * 30 / 120 - pw * 15 / 100 + dw, ph * 146 / 300 + dh,
                    pw * 30 / 120 + pw * 15 / 100 + dw, ph * 146 / 300 + pw * 15 / 50 + dh);
            if (badgeTime < 4.1f) reused.setAlpha((int) ((badgeTime - 3.1f) / 1.0f * 255.0f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //face
        if (scaleFactor > 2.8f) {
            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 157 / 240 - pw * 155 / 600 + dw,
                    ph * 215 / 600 + dh,
                    pw * 157 / 240 + pw * 155 / 600 + dw,
                    ph * 215 / 600 + pw * 155 / 300 + dh);
            if (scaleFactor < 3.2f)
                reused.setAlpha((int) ((scaleFactor - 2.8f) * 255.0f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //Name
        if (scaleFactor > 4.5f) {
            paint.setColor(coloursOn[1]);
            if (scaleFactor < 4.9f) paint.setAlpha((int) ((scaleFactor - 4.5f) * 255.0f / 0.4f));
            else paint.setAlpha(255);

            //Formation
            paint.setTextSize(pw * 9 / 110);
            // This text is right-aligned so it ends at 87% of the card width, rather than being
            // centred.
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 87 / 100 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 16 / 50 + dh, paint);

            // The name starts from the formation text size set above, then shrinks until it fits
            // within 54% of pw.
            while (paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw * 128 / 200 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 68 / 300 + dh, paint);

            //Rating
            paint.setTextSize(pw * 11 / 55);
            canvas.drawText(String.valueOf(rating), pw * 29 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw,
                    ph * 82 / 300 + dh, paint);

            // A radius of 0 removes the shadow, so the stats and labels are drawn flat.
            paint.setShadowLayer(0, 0, 0, black);
            //Stats
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 185 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 60 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 60 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 60 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 185 / 200 + dh, paint);

            if (!position.equals("GK")) {

                canvas.drawText("PAC", pw * 53 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);

            } else {

                canvas.drawText("DIV", pw * 53 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("REF", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("POS", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);
            }

            paint.setAlpha(255);
        }
    }

}
