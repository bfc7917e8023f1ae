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

public class Player {
    private static String Package;
    static int black;
    private static Typeface font14_2;
    static int gray2;
    private static Resources resources;
    private static Paint paint = new Paint();

    public Integer rating;
    public Integer nation;
    public String position;
    public String cardType;
    public String cardName;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;

    private int[] coloursOn;
    private int pw, ph, dw, dh;
    private Drawable reused;

    /**
     * Draws the large pack-reveal card in the fut15 layout. Layers appear as tunnelVal rises:
     * card, flag, position, badge, face, then name and stats. Every position is a fraction of pw
     * and ph, offset by dw and dh.
     */
    void drawBigPackCard15(Context mcontext, Canvas canvas, float tunnelVal) {
        // paint is static and shared by every Player, so any setting made here persists for the
        // next caller.
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        // Resource names allow only letters, digits and underscores, so spaces and hyphens become
        // underscores: "fut14 gold non-rare nif" looks up "fut14_gold_non_rare_nif". An unmatched
        // name gives identifier 0, and the load then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh+ph);
        reused.draw(canvas);
        // Each layer fades in over its own tunnelVal window. The flag fades for tunnelVal*3.35
        // between 1.1 and 1.4 (about 0.33 to 0.42). At tunnelVal 0.37 the alpha is
        // (1.2395-1.1)*255/0.3, about 118.
        if (tunnelVal*3.35F > 1.1F) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // Bounds use int arithmetic, so each term truncates. With pw 240 the centre is 68 and
            // the half-width is 26 (26.4 cut down). The box is 22% of pw wide and pw*682/5200
            // tall, 31 at that width.
            reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*132/300,
                    dw + pw*34/120 + pw*11/100, dh + ph*132/300 + pw*682/5200);
            if (tunnelVal*3.35F < 1.4F)
                reused.setAlpha((int)((tunnelVal*3.35F-1.1F)*255/0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            // Drawables from the same resource can share state unless mutated, so alpha is reset
            // to keep later loads of this image opaque.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        // Position text fades for tunnelVal between about 0.88 and 1.12.
        if (tunnelVal*2.15F > 1.9F) {
            if (tunnelVal*2.15F < 2.4F)
                paint.setAlpha((int)((tunnelVal*2.15F-1.9F)/0.5F*255));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, dw + pw*20/60, dh + ph*66/300, paint);
            paint.setAlpha(255);
        }

        // The badge fades for tunnelVal between about 2.30 and 3.04. Its box is square:
        // 2*pw*11/100 wide and pw*11/50 tall.
        if (tunnelVal*1.35F > 3.1F) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*84/300,
                    dw + pw*34/120 + pw*11/100, dh + ph*84/300 + pw*11/50);
            if (tunnelVal*1.35F < 4.1F)
                reused.setAlpha((int)((tunnelVal*1.35F-3.1F)/1*255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8F) {
            reused = retrieveFace(mcontext);
            // The face is offset right of centre (-178 and +174 of 600). It is square, pw*352/600
            // on each side: 352 px when pw is 600.
            reused.setBounds(dw + pw*164/240 - pw*178/600, dh + ph*96/600,
                    dw + pw*164/240 + pw*174/600, dh + ph*96/600 + pw*176/300);
            if (tunnelVal < 3.2F)
                reused.setAlpha((int)((tunnelVal-2.8F)*255/0.4F));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5F) {
            if (tunnelVal < 4.9F)
                paint.setAlpha((int)((tunnelVal-4.5F)*255/0.4F));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*13/110);
            // The name shrinks in steps of pw/110 until it fits 80% of the card width. This needs
            // pw of at least 110, since a smaller pw makes the step 0.
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            // The name is centred horizontally by subtracting half its measured width.
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase())/2 + dw, dh + ph * 13/100, paint);
            paint.setTextSize(pw*9/55);
            // String.valueOf on a null Integer draws the text "null".
            canvas.drawText(String.valueOf(rating), pw * 24/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 68/300 + dh, paint);
            paint.setTextSize(pw*11/110);
            canvas.drawText(String.valueOf(rating1), pw * 22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 182/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 182/200 + dh, paint);
            // Labels draw at alpha 200, dimmer than the numbers beside them.
            paint.setAlpha(200);
            // Goalkeepers reuse the same six stat slots with keeper labels.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            }
            else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + pw*13 / 48, dh + ph * 112 / 200, dw + pw*13 / 48 + pw*9/70, dh + ph * 112 / 200 + pw*9/70);
            // The icon is tinted with the card's main text colour by multiplying.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*17/40+dw, ph * 125/200+dh, paint);
            paint.setAlpha(255);
        }
    }

    /**
     * Same reveal sequence as drawBigPackCard15, using fut14 offsets and a shadowed position
     * label.
     */
    void drawBigPackCard14(Context mcontext, Canvas canvas, float tunnelVal) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh+ph);
        reused.draw(canvas);
        if (tunnelVal*3.35F > 1.1F) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*132/300,
                    dw + pw*34/120 + pw*11/100, dh + ph*132/300 + pw*682/5200);
            if (tunnelVal*3.35F < 1.4F)
                reused.setAlpha((int)((tunnelVal*3.35F-1.1F)*255/0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        if (tunnelVal*2.15F > 1.9F) {
            // Every card type except the one named here gets a shadow. Because paint is shared,
            // the shadow is cleared explicitly here rather than left from an earlier card.
            if (!(cardType.equals("fut14 gold non-rare nif")))
                paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
            else
                paint.setShadowLayer(0, 0, 0, black);
            if (tunnelVal*2.15F < 2.4F)
                paint.setAlpha((int)((tunnelVal*2.15F-1.9F)/0.5F*255));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, dw + pw*20/60, dh + ph*67/300, paint);
            paint.setAlpha(255);
        }

        if (tunnelVal*1.35F > 3.1F) {
            reused = retrieveBadge(mcontext);
            // This badge is slightly smaller than the fut15 one, 20% of pw on each side.
            reused.setBounds(dw + pw*34/120 - pw*10/100, dh + ph*88/300,
                    dw + pw*34/120 + pw*10/100, dh + ph*88/300 + pw*10/50);
            if (tunnelVal*1.35F < 4.1F)
                reused.setAlpha((int)((tunnelVal*1.35F-3.1F)/1*255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8F) {
            reused = retrieveFace(mcontext);
            reused.setBounds(dw + pw*164/240 - pw*178/600, dh + ph*101/600,
                    dw + pw*164/240 + pw*174/600, dh + ph*101/600 + pw*176/300);
            if (tunnelVal < 3.2F)
                reused.setAlpha((int)((tunnelVal-2.8F)*255/0.4F));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5F) {
            if (tunnelVal < 4.9F)
                paint.setAlpha((int)((tunnelVal-4.5F)*255/0.4F));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*13/110);
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase())/2 + dw, dh + ph * 14/100, paint);
            paint.setTextSize(pw*9/55);
            canvas.drawText(String.valueOf(rating), pw * 23/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 71/300 + dh, paint);
            paint.setTextSize(pw*11/110);
            canvas.drawText(String.valueOf(rating1), pw * 22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 179/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 179/200 + dh, paint);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
            }
            else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + pw*14 / 48, dh + ph * 112 / 200, dw + pw*14 / 48 + pw*9/70, dh + ph * 112 / 200 + pw*9/70);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*18/40+dw, ph * 125/200+dh, paint);
            paint.setAlpha(255);
        }
    }
}
