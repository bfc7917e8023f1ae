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
 * All Player instances share the static paint, resources, Package and fonts, so these must be set
 * before any draw call. Every draw step sets the size, colour and typeface it needs, because the
 * previous card leaves them changed.
 */
public class Player {

    //initialise variables and constants
    private static String Package;

    private static Resources resources;
    private static Paint paint = new Paint();
    private static Typeface font17_1;
    private static Typeface font18;
    private static Typeface font19;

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
    public Integer nation;

    private int[] coloursOn;

    private int dw;
    private int dh;
    private int ph;
    private int pw;

    private Drawable reused;

    /**
     * Draws one FUT 19 card inside the box at (dw, dh) of size pw by ph. Every coordinate is an
     * integer fraction of pw or ph. Larger tunnelVal values reveal more elements, ending with the
     * text above 4.5. coloursOn needs at least 3 entries; the band also uses entry 3.
     */
    void drawBigPackCard19(Context mcontext, Canvas canvas, float tunnelVal) { //Draw FUT 19 pack card method

        paint.setTypeface(font19);

        // The drawable name comes from cardType with spaces and hyphens turned into underscores,
        // so "fut18 gold worldcup-icon" looks up "fut18_gold_worldcup_icon". That resource must
        // exist in Package.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package)); //set card background
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        // Index 3 is only read when the array holds it, so three-colour cards draw no band.
        if (coloursOn.length > 3) { //only draw band if it exists
            reused = ContextCompat.getDrawable(mcontext, R.drawable.band2);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
            // The band is 36% of pw wide, and its height keeps the drawable's aspect ratio. With
            // pw = 600 and a 100x200 image, the band is 216 wide and 432 tall.
            reused.setBounds(pw / 23 + dw, dh, pw * 36 / 100 + pw / 23 + dw, (reused.getIntrinsicHeight() * 36 * pw / (reused.getIntrinsicWidth() * 100) + dh));
            reused.draw(canvas);
        }


        // Each element fades in at its own stage of tunnelVal. The flag starts when 3.35 *
        // tunnelVal passes 1.1 (tunnelVal about 0.33) and is opaque at 1.4 (about 0.42). At a
        // coefficient of 1.25 the alpha is (0.15 * 255 / 0.3) = 127.
        float animationCoef = 3.35f * tunnelVal; //national flag
        if (animationCoef > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 14 / 60 - pw / 14 + dw, ph * 101 / 300 + dh, pw * 14 / 60 + pw / 14 + dw, ph * 101 / 300 + pw * 62 / 728 + dh);
            if (animationCoef < 1.4f) reused.setAlpha((int) ((animationCoef - 1.1f) * 255f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is put back to 255 after drawing, because drawables loaded from the same
            // resource can share state, and a partial alpha would carry over to the next fetch.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        // The position starts near tunnelVal 0.88 (1.9 / 2.15) and is opaque near 1.12 (2.4 /
        // 2.15).
        animationCoef = 2.15f * tunnelVal; //position
        if (animationCoef > 1.9f) {

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 100);
            if (animationCoef < 2.4f) paint.setAlpha((int) ((animationCoef - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);

            canvas.drawText(position, pw * 14 / 60 - paint.measureText(position) / 2f + dw, ph * 89 / 300 + dh, paint);

            paint.setAlpha(255);
        }

        // The badge starts near tunnelVal 2.30 (3.1 / 1.35) and is opaque near 3.04 (4.1 / 1.35).
        // At a coefficient of 3.6 the alpha is 127.
        animationCoef = 1.35f * tunnelVal; //team badge
        if (animationCoef > 3.1f) {

            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 14 / 60 - pw / 14 + dw, ph * 127 / 300 + dh, pw * 14 / 60 + pw / 14 + dw, ph * 127 / 300 + pw / 7 + dh);
            if (animationCoef < 4.1f) reused.setAlpha((int) ((animationCoef - 3.1f) / 1.0f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8f) { //player image
            reused = retrieveFace(mcontext);
            // A non-square face gets a wider box whose height follows the image's aspect ratio. A
            // square face uses a fixed square box.
            if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight()) {
                reused.setBounds(pw * 6 / 12 - pw * 23 / 60 + dw, ph * 43 / 300 + dh, pw * 6 / 12 + pw * 25 / 60 + dw, pw * 43 / 300 + reused.getIntrinsicHeight() * 24 * pw / (reused.getIntrinsicWidth() * 30) + dh);
            } else {
                reused.setBounds(pw * 16 / 24 - pw * 21 / 60 + dw, ph * 167 / 1200 + dh, pw * 16 / 24 + pw * 17 / 60 + dw, ph * 167 / 1200 + pw * 18 / 30 + dh);
            }
            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) { //draw nameplate, stats, etc. in the last animation
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 55);
            // String.valueOf on a null Integer draws the text "null", so every rating field must
            // be set before the stats stage.
            canvas.drawText(String.valueOf(rating), pw * 14 / 60 - paint.measureText(String.valueOf(rating)) / 2f + dw, ph * 70 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 7 / 16 + dw, ph * 87 / 100 + dh, pw * 7 / 16 + pw / 8 + dw, ph * 87 / 100 + pw / 8 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            paint.setTextSize(pw * 10 / 100);
            paint.setStrokeWidth(ph / 400);
            // The separator lines are drawn half-transparent, and the alpha is restored before the
            // labels so they stay opaque.
            paint.setAlpha(150);
            canvas.drawLine(pw * 15 / 80 + dw, ph * 95 / 300 + dh, pw * 23 / 80 + dw, ph * 95 / 300 + dh, paint);
            canvas.drawLine(pw * 15 / 80 + dw, ph * 122 / 300 + dh, pw * 23 / 80 + dw, ph * 122 / 300 + dh, paint);
            canvas.drawLine(pw * 15 / 80 + dw, ph * 187 / 300 + dh, pw * 66 / 80 + dw, ph * 187 / 300 + dh, paint);
            canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 195 / 300 + dh, pw / 2 - ph / 800 + dw, ph * 252 / 300 + dh, paint);
            canvas.drawLine(pw * 34 / 80 + dw, ph * 260 / 300 + dh, pw * 46 / 80 + dw, ph * 260 / 300 + dh, paint);
            paint.setAlpha(255);

            // Goalkeepers get their own six stat labels. The rating values below are drawn in the
            // same slots either way.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 27 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 27 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 27 / 100 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 72 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 72 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 72 / 100 + dw, ph * 169 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 27 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 27 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 27 / 100 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("REF", pw * 72 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 72 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("POS", pw * 72 / 100 + dw, ph * 169 / 200 + dh, paint);
            }
            canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - paint.measureText(String.valueOf(rating1)) / 2f + dw, ph * 139 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - paint.measureText(String.valueOf(rating2)) / 2f + dw, ph * 154 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - paint.measureText(String.valueOf(rating3)) / 2f + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 64 / 100 - paint.measureText(String.valueOf(rating4)) / 2f + dw, ph * 139 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 64 / 100 - paint.measureText(String.valueOf(rating5)) / 2f + dw, ph * 154 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 64 / 100 - paint.measureText(String.valueOf(rating6)) / 2f + dw, ph * 169 / 200 + dh, paint);

            paint.setTextSize(pw * 11 / 100);
            canvas.drawText(cardName.toUpperCase(),
                    pw / 2 - paint.measureText(cardName.toUpperCase()) / 2f + dw, ph * 122 / 200 + dh, paint);

            paint.setAlpha(255);

        }
    }

    /**
     * Draws one FUT 18 card with the same fade stages as the FUT 19 version, using a different
     * layout. It reads coloursOn entries 0 to 2.
     */
    void drawBigPackCard18(Context mcontext, Canvas canvas, float tunnelVal) { //Draw FUT 18 pack card method

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package)); //set card background
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        float animationCoef = 3.35f * tunnelVal; //national flag
        if (animationCoef > 1.1f) {
            // Only these two card types use the "_wc" flag variant and the font18 typeface.
            if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(pw * 17 / 120 - pw * 9 / 120 + dw, ph * 122 / 300 + dh, pw * 17 / 120 + pw * 9 / 120 + dw, ph * 122 / 300 + pw * 9 / 60 + dh);
                paint.setTypeface(font18);
            } else {
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 17 / 120 - pw * 9 / 120 + dw, ph * 122 / 300 + dh, pw * 17 / 120 + pw * 9 / 120 + dw, ph * 122 / 300 + pw * 558 / 6240 + dh);
                paint.setTypeface(font17_1);
            }

            if (animationCoef < 1.4f) reused.setAlpha((int) ((animationCoef - 1.1f) * 255f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        animationCoef = 2.15f * tunnelVal; //position
        if (animationCoef > 1.9f) {
            paint.setTextSize(pw * 8 / 100);
            if (animationCoef < 2.4f) paint.setAlpha((int) ((animationCoef - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);

            paint.setTypeface(font17_1);
            canvas.drawText(position, pw * 17 / 120 - paint.measureText(position) / 2f + dw, ph * 83 / 300 + dh, paint);

            paint.setAlpha(255);
        }

        animationCoef = 1.35f * tunnelVal; //team badge
        if (animationCoef > 3.1f) {

            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 17 / 120 - pw * 9 / 120 + dw, ph * 88 / 300 + dh, pw * 17 / 120 + pw * 9 / 120 + dw, ph * 88 / 300 + pw * 9 / 60 + dh);
            if (animationCoef < 4.1f) reused.setAlpha((int) ((animationCoef - 3.1f) / 1.0f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8f) { //player image
            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 28 / 48 - pw * 19 / 60 + dw, ph * 37 / 600 + dh, pw * 28 / 48 + pw * 19 / 60 + dw, ph * 37 / 600 + pw * 19 / 30 + dh);

            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) { //draw nameplate, stats, etc. in the last animation
            // The colour is set before the alpha because Paint.setColor replaces the alpha with
            // the colour's own alpha channel.
            paint.setColor(coloursOn[1]);
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);

            paint.setTextSize(pw * 11 / 110);
            // Shrinks the name by pw / 110 per step until it fits within 71% of the card width.
            // For pw = 660 it starts at 66, steps by 6 and stops at or below 468 pixels wide. pw
            // must be at least 110, or the step is 0 and the loop never ends while the name is too
            // wide.
            while (paint.measureText(cardName.toUpperCase()) > pw * 71 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw * 14 / 24 - paint.measureText(cardName.toUpperCase()) / 2f + dw, ph * 55 / 100 + dh, paint);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 9 / 55);
            canvas.drawText(String.valueOf(rating), pw * 17 / 120 - paint.measureText(String.valueOf(rating)) / 2f + dw, ph * 67 / 300 + dh, paint);

            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);
            canvas.drawText(String.valueOf(rating1), pw * 33 / 100 - paint.measureText(String.valueOf(rating1)) / 2f + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 33 / 100 - paint.measureText(String.valueOf(rating2)) / 2f + dw, ph * 145 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 33 / 100 - paint.measureText(String.valueOf(rating3)) / 2f + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 64 / 100 - paint.measureText(String.valueOf(rating4)) / 2f + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 64 / 100 - paint.measureText(String.valueOf(rating5)) / 2f + dw, ph * 145 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 64 / 100 - paint.measureText(String.valueOf(rating6)) / 2f + dw, ph * 161 / 200 + dh, paint);

            paint.setTextSize(pw * 10 / 110);
            // The stat labels are drawn at about 78% opacity, under the fully opaque values above.
            paint.setAlpha(200);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 79 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("SHO", pw * 79 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("PAS", pw * 79 / 200 + dw, ph * 321 / 400 + dh, paint);
                canvas.drawText("DRI", pw * 142 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("DEF", pw * 142 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("PHY", pw * 142 / 200 + dw, ph * 321 / 400 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 79 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("HAN", pw * 79 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("KIC", pw * 79 / 200 + dw, ph * 321 / 400 + dh, paint);
                canvas.drawText("REF", pw * 142 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("SPE", pw * 142 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("POS", pw * 142 / 200 + dw, ph * 321 / 400 + dh, paint);
            }

            paint.setAlpha(255);

            paint.setTextSize(pw * 8 / 110);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 31 / 96 + dw, ph * 84 / 100 + dh, pw * 31 / 96 + pw / 8 + dw, ph * 84 / 100 + pw / 8 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 90 / 100 + dh, paint);
            paint.setAlpha(255);
        }
    }

}
