package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import java.util.HashMap;

public class Player {
	
    public String cardName;
    public Integer nation;
    public String position;

    public String cardType;

    public Integer rating;

    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;

    public Integer year;

    /**
     * Keyed by cardType. Slot 0 colours the main text, slot 1 the small stat text on the year-11
     * layout, and slot 2 the divider lines on the year-23 layout.
     */
    public static HashMap<String, int[]> colours = new HashMap<>();

    /**
     * Width/height pairs indexed by 23 - year, so year 23 is row 0 and year 11 is row 12. A year
     * outside 11..23 throws before the drawing try block is reached.
     */
    public static int[][] dimensionsBig = {{644, 900}, {644, 900}, {644, 900}, {644, 900}, {27, 41}, {27, 41}, {2, 3},
            {2, 3}, {2, 3}, {527, 810}, {27, 41}, {27, 41}, {27, 41}};


    private Drawable reused;

    /**
     * One Paint is shared by every Player. Each step sets colour, size and alpha before drawing
     * and resets alpha to 255 afterwards, so a fade does not leak into the next card.
     */
    private static Paint paint = new Paint();

    private static Resources resources;

    private static String Package;


    private static Typeface font11;
    private static Typeface font19;


    /**
     * Staged reveal driven by at. Flag fades in over at ≈ 0.33..0.42, position over ≈ 0.88..1.12,
     * badge over ≈ 2.30..3.04, face over 2.8..3.2, then name and stats over 4.5..4.9. Reads pw,
     * ph, dw, dh and coloursOn, so drawBigPackCardLow must set them first.
     */
    void drawBigPackCard11(Context mcontext, Canvas canvas, float at) {

        paint.setTypeface(font11);
        if (at * 3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Integer math multiplies before dividing to keep precision. For pw = 600 the left
            // offset is 600 * 37 / 600 = 37. The height comes from pw, not ph, so the flag keeps
            // its proportions.
            reused.setBounds(dw + pw * 37 / 600, dh + ph * 108 / 300, dw + pw * 37 / 600 + pw * 30 / 80, dh + ph * 108 / 300 + pw * 1860 / 8320);

            if (at * 3.35f < 1.4f) {
                // Maps the 0.3-wide window after 1.1 onto alpha 0..255.
                reused.setAlpha((int) ((((at * 3.35f) - 1.1f) * 255f / .3)));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from the same resource share state, so alpha is restored before
            // another draw of the same image picks it up.
            reused.setAlpha(255);
        }


        // Resource names cannot contain spaces or hyphens, so both become underscores, e.g. "a
        // b-c" -> "a_b_c". getIdentifier returns 0 for an unknown name, and getDrawable then
        // throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        if (at * 2.15f > 1.9f) {
            if (at * 2.15f < 2.4f) {
                paint.setAlpha((int) (((at * 2.15f) - 1.9f)/0.5f*255f));
            } else {
                paint.setAlpha(255);
            }
            paint.setTextSize(pw * 12 / 100);

            canvas.drawText(position, dw + pw * 13 / 120, dh + ph * 103 / 300, paint);
            paint.setAlpha(255);
        }



        if (at * 1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(dw + pw * 30 / 120 - pw * 15 / 100, dh + ph * 146 / 300, dw + pw * 30 / 120 + pw * 15 / 100, dh + ph * 146 / 300 + pw * 15 / 50);

            if (at * 1.35f < 4.1f) {
                reused.setAlpha((int) ((((at * 1.35f) - 3.1f)/1f*255f)));
            } else {
                reused.setAlpha(255);
            }

            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (at > 2.8f) {
            reused = retrieveFace(mcontext);
            reused.setBounds(dw + pw * 156 / 240 - pw * 170 / 600, dh + ph * 202 / 600, dw + pw * 156 / 240 + pw * 170 / 600, dh + ph * 202 / 600 + pw * 170 / 300);

            if (at < 3.2f) {
                reused.setAlpha((int) (((at - 2.8f) * 255f / .4f)));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (at > 4.5f) {
            paint.setColor(coloursOn[0]);
            if (at < 4.9f) {
                paint.setAlpha((int) (((at - 4.5f) * 255f / .4f)));
            } else {
                paint.setAlpha(255);
            }

            paint.setTextSize(pw*11/110);

            // Shrinks the name in steps of pw/110 until it fits in 60% of the card width. For pw =
            // 660 it starts at 66 px and drops 6 px at a time.
            while (paint.measureText(cardName.toUpperCase()) > pw * 60 / 100) {
                paint.setTextSize(paint.getTextSize()-pw/110);
            }

            canvas.drawText(cardName.toUpperCase(), dw + pw * 132 / 200 - paint.measureText(cardName.toUpperCase()) / 2f, dh + ph * 64 / 300, paint);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), dw + pw * 12 / 120, dh + ph * 82 / 300, paint);
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), dw + pw * 16 / 100 - paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 155 / 200, paint);
            canvas.drawText(String.valueOf(rating2), dw + pw * 16 / 100 - paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 172 / 200, paint);
            canvas.drawText(String.valueOf(rating3), dw + pw * 16 / 100 - paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 189 / 200, paint);
            canvas.drawText(String.valueOf(rating4), dw + pw * 62 / 100 - paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 155 / 200, paint);
            canvas.drawText(String.valueOf(rating5), dw + pw * 62 / 100 - paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 172 / 200, paint);
            canvas.drawText(String.valueOf(rating6), dw + pw * 62 / 100 - paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 189 / 200, paint);

            // Goalkeepers get a different set of six stat labels; the rating values stay in the
            // same slots.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + pw * 47 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("SHO", dw + pw * 47 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("PAS", dw + pw * 47 / 200, dh + ph * 189 / 200, paint);
                canvas.drawText("DRI", dw + pw * 139 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("DEF", dw + pw * 139 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("HEA", dw + pw * 139 / 200, dh + ph * 189 / 200, paint);
            } else {
                canvas.drawText("DIV", dw + pw * 47 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("HAN", dw + pw * 47 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("KIC", dw + pw * 47 / 200, dh + ph * 189 / 200, paint);
                canvas.drawText("REF", dw + pw * 139 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("SPE", dw + pw * 139 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("POS", dw + pw * 139 / 200, dh + ph * 189 / 200, paint);
            }

            paint.setAlpha(255);
        }
    }


    private int[] coloursOn;
    private int ph;
    private int pw;
    private int dh;
    private int dw;


    /**
     * Fits a card of the year's aspect ratio into the screen, centres it, then dispatches to the
     * per-year drawer. The fields set here are read by that drawer.
     */
    public void drawBigPackCardLow(Context mcontext, Canvas canvas, int screenWidth, int screenHeight, int xoffset, int yoffset, float at) {

        int cardMaxWidth = (int) (screenWidth * sizeAdjustmentsBig[year - 11][0]);

        // Cross-multiplied aspect test that avoids division. With cardMaxWidth 1000 and
        // screenHeight 1200 for a 644x900 card, 900000 >= 772800, so height is bound: ph = 1200
        // and pw = 644 * 1200 / 900 = 858.
        if (dimensionsBig[23 - year][1] * cardMaxWidth >= dimensionsBig[23 - year][0] * screenHeight) {
            ph = screenHeight;
            pw = dimensionsBig[23 - year][0] * screenHeight / dimensionsBig[23 - year][1];
        } else {
            pw = cardMaxWidth;
            ph = dimensionsBig[23 - year][1] * cardMaxWidth / dimensionsBig[23 - year][0];
        }


        dh = (int) ((screenHeight - ph) / 2 + yoffset + sizeAdjustmentsBig[year - 11][1] * ph);
        dw = (screenWidth - pw) / 2 + xoffset;

        // Null when cardType has no entry. The first coloursOn access then throws inside the try
        // block below.
        coloursOn = colours.get(cardType);

        // Any exception while drawing one card is logged and swallowed, so the rest of the frame
        // still renders.
        try {
            if (year==23)
                drawBigPackCardLow23(mcontext, canvas, at);

            if (year==22)
                drawBigPackCardLow22(mcontext, canvas, at);
            if (year==21)
                drawBigPackCardLow21(mcontext, canvas, at);
            if (year==20)
                drawBigPackCardLow20(mcontext, canvas, at);
            if (year==19)
                drawBigPackCardLow19(mcontext, canvas, at);
            if (year==18)
                drawBigPackCardLow18(mcontext, canvas, at);
            if (year==17)
                drawBigPackCardLow17(mcontext, canvas, at);
            if (year==16)
                drawBigPackCardLow16(mcontext, canvas, at);
            if (year==15)
                drawBigPackCardLow15(mcontext, canvas, at);
            if (year==14)
                drawBigPackCardLow14(mcontext, canvas, at);
            if (year==13)
                drawBigPackCardLow13(mcontext, canvas, at);
            if (year==12)
                drawBigPackCardLow12(mcontext, canvas, at);
            if (year==11)
                drawBigPackCardLow11(mcontext, canvas, at);
        } catch (Exception e) {
            System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
        }

        // Detaches the last drawable drawn from any view callback.
        reused.setCallback(null);


    }


    /**
     * Alpha is at * 255 throughout, so at is expected in 0..1 and everything fades in together.
     */
    private void drawBigPackCardLow23(Context mcontext, Canvas canvas, float at) {

        // The typeface is set at the start because the shared Paint may still hold the bold
        // variant applied further down.
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (at * 255f));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(dw + pw * 140 / 644, dh + ph * 299 / 900, dw + pw * 222 / 644, dh + ph * 299 / 900 + pw * 5084 / 66976);
        reused.setAlpha((int) (at * 255f));
        reused.draw(canvas);
        reused.setAlpha(255);


        reused = retrieveBadge(mcontext);
        reused.setBounds(dw + pw * 138 / 644, dh + ph * 375 / 900, dw + pw * 224 / 644, dh + ph * 375 / 900 + pw * 86 / 644);
        reused.draw(canvas);
        reused.setAlpha((int) (at * 255f));

        reused.draw(canvas);
        reused.setAlpha(255);

        //POSITION
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 9 / 100);
        paint.setAlpha((int) (at * 255f));
        canvas.drawText(position, dw + pw * 181 / 644-paint.measureText(position) / 2, dh + ph * 272 / 900, paint);
        paint.setAlpha(255);


        //FACE
        reused = retrieveFace(mcontext);

        // Square face images get a 330-wide box. Others get a 400-wide box whose height comes from
        // pw, so the image keeps its proportions.
        if (reused.getIntrinsicWidth()==reused.getIntrinsicHeight()) {
            reused.setBounds(dw + pw * 226 / 644, dh + ph * 142 / 900, dw + pw * 556 / 644, dh + ph * 142 / 900 + pw * 330 / 644);
        } else {
            reused.setBounds(dw + pw * 140 / 644, dh + ph * 142 / 900, dw + pw * 540 / 644, dh + ph * 142 / 900 + pw * 25600 / 35420);
        }
        reused.setAlpha((int) (at * 255f));
        reused.draw(canvas);
        reused.setAlpha(255);

        //RATING
        paint.setAlpha((int) (at * 255f));
        paint.setTextSize(pw * 10 / 55);
        canvas.drawText(String.valueOf(rating), dw + pw * 181 / 644-paint.measureText(String.valueOf(rating)) / 2, dh + ph * 220 / 900, paint);


        //SLASH
        paint.setTextSize(pw * 9 / 100);
        // Divider thickness scales with card height, e.g. ph = 1200 gives 3 px.
        paint.setStrokeWidth(ph / 400);
        paint.setColor(coloursOn[2]);
        // Dividers peak at alpha 150 instead of 255, so they stay fainter than the text.
        paint.setAlpha((int) (150 * at));
        canvas.drawLine(dw + pw * 152 / 644, dh + ph * 288 / 900, dw + pw * 210 / 644, dh + ph * 288 / 900, paint);
        canvas.drawLine(dw + pw * 152 / 644, dh + ph * 364 / 900, dw + pw * 210 / 644, dh + ph * 364 / 900, paint);
        canvas.drawLine(dw + pw * 147 / 644, dh + ph * 549 / 900, dw + pw * 497 / 644, dh + ph * 549 / 900, paint);
        // Shifted left by half the stroke width so the vertical divider is centred on the card's
        // midline.
        canvas.drawLine(dw + pw / 2 - ph / 800, dh + ph * 574 / 900, dw + pw / 2 - ph / 800, dh + ph * 734 / 900, paint);
        canvas.drawLine(dw + pw * 282 / 644, dh + ph * 748 / 900, dw + pw * 362 / 644, dh + ph * 748 / 900, paint);


        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (at * 255f));
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + pw * 204 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("SHO", dw + pw * 204 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("PAS", dw + pw * 204 / 644, dh + ph * 733 / 900, paint);
            canvas.drawText("DRI", dw + pw * 438 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("DEF", dw + pw * 438 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("PHY", dw + pw * 438 / 644, dh + ph * 733 / 900, paint);
        } else {
            canvas.drawText("DIV", dw + pw * 204 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("HAN", dw + pw * 204 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("KIC", dw + pw * 204 / 644, dh + ph * 733 / 900, paint);
            canvas.drawText("REF", dw + pw * 438 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("SPE", dw + pw * 438 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("POS", dw + pw * 438 / 644, dh + ph * 733 / 900, paint);
        }

        // Bold stays on the shared Paint after this method returns. The name below is also drawn
        // bold.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        // Each value is centred on its column by subtracting half its measured width.
        canvas.drawText(String.valueOf(rating1), dw + pw * 162 / 644 - paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 617 / 900, paint);
        canvas.drawText(String.valueOf(rating2), dw + pw * 162 / 644 - paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 675 / 900, paint);
        canvas.drawText(String.valueOf(rating3), dw + pw * 162 / 644 - paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 733 / 900, paint);
        canvas.drawText(String.valueOf(rating4), dw + pw * 398 / 644 - paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 617 / 900, paint);
        canvas.drawText(String.valueOf(rating5), dw + pw * 398 / 644 - paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 675 / 900, paint);
        canvas.drawText(String.valueOf(rating6), dw + pw * 398 / 644 - paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 733 / 900, paint);

        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(cardName.toUpperCase(), dw + pw/2 - paint.measureText(cardName.toUpperCase()) / 2f, dh + ph * 535 / 900, paint);
        paint.setAlpha(255);


    }

}
