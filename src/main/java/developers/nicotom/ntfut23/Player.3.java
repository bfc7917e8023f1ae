package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Card layout is given in a 644 by 900 reference card, scaled to pw by ph and offset by dw and dh.
 * Multiplying before dividing keeps integer results from truncating, e.g. pw 322 gives 322*181/644
 * = 90.
 */
public class Player {
    private int dw, dh, pw, ph;
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, nation;
    public String cardName, position, cardType;
    private int[] coloursOn;

    private Drawable reused;
    private static Resources resources;
    private static Typeface font19;

    // Draws the big pack card, fading in each element as tunnelVal grows
    void drawBigPackCard21(Context mcontext, Canvas canvas, float tunnelVal){
        // The paint is static and shared by every Player, so the typeface is reset here because an
        // earlier call may have left it bold or on eurofont.
        paint.setTypeface(font19);
        // Resource names take only lowercase letters, digits and underscores, so spaces and
        // hyphens in cardType become underscores. The drawable must exist, as an id of 0 makes
        // getDrawable throw.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.draw(canvas);
        // Each element fades in over its own tunnelVal window: flag from about 0.33 to 0.42,
        // position about 0.88 to 1.12, badge about 2.30 to 3.04, face 2.8 to 3.2, and the rating
        // block 4.5 to 4.9.
        if (tunnelVal*3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Flag height is its width (82/644 of pw) times 62/104, since 5084/66976 =
            // (82*62)/(644*104). Basing it on pw keeps the shape whatever ph is.
            reused.setBounds(pw * 140/644 + dw, ph*299/900 + dh,
                    pw * 222/644 + dw, ph*299/900 + pw * 5084/66976 + dh);
            if (tunnelVal*3.35f < 1.4f){
                // Alpha ramps linearly from 0 to 255 across the window, e.g. a scaled value of
                // 1.25 gives 0.15*255/0.3 = 127.
                reused.setAlpha((int) ((tunnelVal*3.35f -1.1f)*255/0.3));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from one resource can share state, so alpha is put back to 255
            // after drawing to leave later users of that resource opaque.
            reused.setAlpha(255);
        }
        // coloursOn needs at least three entries: 0 for position and rating, 1 for the name, 2 for
        // lines and labels.
        paint.setColor(coloursOn[0]);
        if (tunnelVal*2.15f > 1.9f) {
            paint.setTextSize(pw * 9 / 100);
            if (tunnelVal*2.15f < 2.4f){
                paint.setAlpha((int) ((tunnelVal*2.15f -1.9f)/0.5f*255));
            } else {
                paint.setAlpha(255);
            }
            // Text is centred on x by subtracting half its measured width; y is the baseline.
            canvas.drawText(position,pw*181/644 - paint.measureText(position)/2+dw, ph*272/900+dh, paint);
            paint.setAlpha(255);
        }
        if (tunnelVal*1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            // The badge box is square, 86/644 of pw on each side.
            reused.setBounds(pw * 138/644 + dw, ph*375/900 + dh,
                    pw * 224/644 + dw, ph*375/900 + pw * 86/644 + dh);
            if (tunnelVal*1.35f < 4.1f){
                reused.setAlpha((int) ((tunnelVal*1.35f -3.1f)*255));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (tunnelVal > 2.8f) {
            reused = retrieveFace(mcontext);
            // A square face image gets a square box 330/644 of pw wide. Any other shape gets a box
            // 400/644 of pw wide whose height is that width times 64/55, as 25600/35420 =
            // (400*64)/(644*55).
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                reused.setBounds(pw * 226/644 + dw, ph*142/900 + dh,
                        pw * 556/644 + dw, 142*ph/900 + 330*pw/644 + dh);
            } else {
                reused.setBounds(pw * 140/644 + dw, ph*142/900 + dh,
                        pw * 540/644 + dw, 142*ph/900 + 25600*pw/35420 + dh);

            }
            if (tunnelVal < 3.2f){
                reused.setAlpha((int) ((tunnelVal-2.8f)*255/0.4f));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) {

            if (tunnelVal < 4.9f){
                paint.setAlpha((int) ((tunnelVal-4.5f)*255/0.4f));
            } else {
                paint.setAlpha(255);
            }
            paint.setTextSize(pw * 10/55);
            if (this.cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }
            // String.valueOf on a null Integer prints "null" rather than throwing.
            canvas.drawText(String.valueOf(rating),pw * 181/644 - paint.measureText(String.valueOf(rating))/2+dw, ph*220/900+dh, paint);
            paint.setTextSize(pw * 9/100);
            paint.setStrokeWidth(ph/400);
            // setColor also replaces the alpha, so only the big rating in this block fades; the
            // lines that follow use a fixed alpha of 150 and the text after them is opaque.
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(pw*152/644 + dw, ph*288/900 + dh, pw*210/644 + dw, ph*288/900 + dh, paint);
            canvas.drawLine(pw*152/644 + dw, ph*364/900 + dh, pw*210/644 + dw, ph*364/900 + dh, paint);
            canvas.drawLine(pw*147/644 + dw, ph*549/900 + dh, pw*497/644 + dw, ph*549/900 + dh, paint);
            // The vertical divider is moved left by half of its ph/400 stroke width.
            canvas.drawLine(pw/2-(ph/800) + dw, ph*574/900 + dh, pw/2-(ph/800) + dw, ph*734/900 + dh, paint);
            canvas.drawLine(pw*282/644 + dw, ph*748/900 + dh, pw*362/644 + dw, ph*748/900 + dh, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);
            paint.setTypeface(font19);
            // The match is case-sensitive; only exactly "GK" selects the goalkeeper labels.
            if (!position.equals("GK")){
                canvas.drawText("PAC",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SHO",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PAS",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("DRI",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("DEF",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PHY",pw*438/644 +dw, ph*733/900+dh, paint);
            } else {
                canvas.drawText("DIV",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("HAN",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("KIC",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("REF",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SPE",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("POS",pw*438/644 +dw, ph*733/900+dh, paint);
            }

            // The bold variant stays on the paint until the next call resets the typeface at its
            // start.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1),pw*162/644 - paint.measureText(String.valueOf(rating1))/2 +dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating2),pw*162/644 - paint.measureText(String.valueOf(rating2))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating3),pw*162/644 - paint.measureText(String.valueOf(rating3))/2+dw, ph*733/900+dh, paint);

            canvas.drawText(String.valueOf(rating4),pw*398/644 - paint.measureText(String.valueOf(rating4))/2+dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating5),pw*398/644 - paint.measureText(String.valueOf(rating5))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating6),pw*398/644 - paint.measureText(String.valueOf(rating6))/2+dw, ph*733/900+dh, paint);

            paint.setTextSize(pw*10/100);
            paint.setColor(coloursOn[1]);

            if (this.cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }
            canvas.drawText(cardName.toUpperCase(),pw/2 - paint.measureText(cardName.toUpperCase())/2 +dw, ph*535/900+dh, paint);

            paint.setAlpha(255);
        }
    }


    private static String Package;
    private static Paint paint = new Paint();
    private static Typeface eurofont;

    // Draws the big pack card, fading in each element as tunnelVal grows
    void drawBigPackCard20(Context mcontext, Canvas canvas, float tunnelVal){
        paint.setTypeface(font19);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.draw(canvas);
        if (tunnelVal*3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 140/644 + dw, ph*299/900 + dh,
                    pw * 222/644 + dw, ph*299/900 + pw * 5084/66976 + dh);
            if (tunnelVal*3.35f < 1.4f){
                reused.setAlpha((int) ((tunnelVal*3.35f -1.1f)*255/0.3));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        paint.setColor(coloursOn[0]);
        if (tunnelVal*2.15f > 1.9f) {
            paint.setTextSize(pw * 9 / 100);
            if (tunnelVal*2.15f < 2.4f){
                paint.setAlpha((int) ((tunnelVal*2.15f -1.9f)/0.5f*255));
            } else {
                paint.setAlpha(255);
            }
            canvas.drawText(position,pw*181/644 - paint.measureText(position)/2+dw, ph*272/900+dh, paint);
            paint.setAlpha(255);
        }
        if (tunnelVal*1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 138/644 + dw, ph*375/900 + dh,
                    pw * 224/644 + dw, ph*375/900 + pw * 86/644 + dh);
            if (tunnelVal*1.35f < 4.1f){
                reused.setAlpha((int) ((tunnelVal*1.35f -3.1f)*255));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (tunnelVal > 2.8f) {
            reused = retrieveFace(mcontext);
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                reused.setBounds(pw * 226/644 + dw, ph*142/900 + dh,
                        pw * 556/644 + dw, 142*ph/900 + 330*pw/644 + dh);
            } else {
                reused.setBounds(pw * 140/644 + dw, ph*142/900 + dh,
                        pw * 540/644 + dw, 142*ph/900 + 25600*pw/35420 + dh);

            }
            if (tunnelVal < 3.2f){
                reused.setAlpha((int) ((tunnelVal-2.8f)*255/0.4f));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) {

            if (tunnelVal < 4.9f){
                paint.setAlpha((int) ((tunnelVal-4.5f)*255/0.4f));
            } else {
                paint.setAlpha(255);
            }
            paint.setTextSize(pw * 10/55);
            canvas.drawText(String.valueOf(rating),pw * 181/644 - paint.measureText(String.valueOf(rating))/2+dw, ph*220/900+dh, paint);
            paint.setTextSize(pw * 9/100);
            paint.setStrokeWidth(ph/400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(pw*152/644 + dw, ph*288/900 + dh, pw*210/644 + dw, ph*288/900 + dh, paint);
            canvas.drawLine(pw*152/644 + dw, ph*364/900 + dh, pw*210/644 + dw, ph*364/900 + dh, paint);
            canvas.drawLine(pw*147/644 + dw, ph*549/900 + dh, pw*497/644 + dw, ph*549/900 + dh, paint);
            canvas.drawLine(pw/2-(ph/800) + dw, ph*574/900 + dh, pw/2-(ph/800) + dw, ph*734/900 + dh, paint);
            canvas.drawLine(pw*282/644 + dw, ph*748/900 + dh, pw*362/644 + dw, ph*748/900 + dh, paint);

            // Unlike drawBigPackCard21, labels, stat values and the name use coloursOn[0] here,
            // and no euro2020 typeface is applied.
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            if (!position.equals("GK")){
                canvas.drawText("PAC",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SHO",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PAS",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("DRI",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("DEF",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PHY",pw*438/644 +dw, ph*733/900+dh, paint);
            } else {
                canvas.drawText("DIV",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("HAN",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("KIC",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("REF",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SPE",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("POS",pw*438/644 +dw, ph*733/900+dh, paint);
            }

            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1),pw*162/644 - paint.measureText(String.valueOf(rating1))/2 +dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating2),pw*162/644 - paint.measureText(String.valueOf(rating2))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating3),pw*162/644 - paint.measureText(String.valueOf(rating3))/2+dw, ph*733/900+dh, paint);

            canvas.drawText(String.valueOf(rating4),pw*398/644 - paint.measureText(String.valueOf(rating4))/2+dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating5),pw*398/644 - paint.measureText(String.valueOf(rating5))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating6),pw*398/644 - paint.measureText(String.valueOf(rating6))/2+dw, ph*733/900+dh, paint);


            paint.setTextSize(pw*10/100);

            canvas.drawText(cardName.toUpperCase(),pw/2 - paint.measureText(cardName.toUpperCase())/2 +dw, ph*535/900+dh, paint);

            paint.setAlpha(255);
        }
    }

}
