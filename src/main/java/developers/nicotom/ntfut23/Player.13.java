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
import developers.nicotom.ntfut23.data.ListsAndArrays;

/**
 * Card data plus canvas drawing. The Paint is static and shared by every Player, so each draw
 * method sets the paint state it needs, and anything it leaves behind carries into the next draw.
 */
public class Player {
    static int black;
    public String cardName, position, cardType;
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, nation;
    private static Typeface font11, font14_2;
    public static int formation = 0;
    private Drawable reused;
    static int gray2;
    private static Resources resources;
    private int dw, dh, ph, pw;
    private int[] coloursOn;
    private static String Package;
    private static Paint paint = new Paint();
    /**
     * Draws into the box (dw, dh) to (dw+pw, dh+ph). Every position is a fraction of pw or ph in
     * integer arithmetic, and ratio scales alpha for a fade: 0.5 gives alpha 127.
     */
    private void drawBigPackCardLow14(Context mcontext, Canvas canvas, float ratio) {
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTypeface(font14_2);
        // Resource name comes from cardType with spaces and hyphens turned into underscores, so
        // "fut14 gold non-rare nif" looks up fut14_gold_non_rare_nif.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        // Alpha goes back to 255 after each draw so the drawable is not left at the fade level.
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        // Face heights are taken from pw, not ph, to keep its shape. With pw=600 it spans x
        // 232..584 around a centre of 410 and is 352 tall.
        reused.setBounds(pw*164/240 - pw*178/600 + dw, ph*101/600 + dh, pw*164/240 + pw*174/600 + dw, ph*101/600 + pw*176/300 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // With pw=600 the flag is 132 wide and 78 tall (682*600/5200 truncates 78.69).
        reused.setBounds(pw*34/120 - pw*11/100 + dw, ph*132/300 + dh, pw*34/120 + pw*11/100 + dw, ph*132/300 + pw*682/5200 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        // Width 2*pw/10 and height pw*10/50 are equal, so the badge is square.
        reused.setBounds(pw*34/120 - pw*10/100 + dw, ph*88/300 + dh, pw*34/120 + pw*10/100 + dw, ph*88/300 + pw*10/50 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        if (!cardType.equals("fut14 gold non-rare nif")) {
            paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
        }
        else {
            // A shadow radius of 0 removes the shadow layer.
            paint.setShadowLayer(0,0,0, black);
        }
        paint.setTextSize(pw*13/110);
        // Shrinks by pw/110 until the upper-cased name fits 80% of the width. The step is 0 when
        // pw is under 110, so the loop needs pw of at least 110 to end.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80/100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, ph*14/100 + dh, paint);
        paint.setTextSize(pw*9/55);
        canvas.drawText(String.valueOf(rating), pw*23/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph*71/300 + dh, paint);
        paint.setTextSize(pw*9/100);
        canvas.drawText(position, pw*20/60 + dw, ph*67/300 + dh, paint);
        paint.setTextSize(pw*11/110);
        canvas.drawText(String.valueOf(rating1), pw*22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph*143/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw*22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph*161/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw*22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph*179/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph*143/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph*161/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph*179/200 + dh, paint);
        // Stat labels use a fixed alpha of 200, dimmer than the values.
        paint.setAlpha(200);
        // Exact match: only "GK" gets the goalkeeper labels. The value positions are the same for
        // both sets.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw*59/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("SHO", pw*59/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("PAS", pw*59/200 + dw, ph*179/200 + dh, paint);
            canvas.drawText("DRI", pw*137/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("DEF", pw*137/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("HEA", pw*137/200 + dw, ph*179/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw*59/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("HAN", pw*59/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("KIC", pw*59/200 + dw, ph*179/200 + dh, paint);
            canvas.drawText("REF", pw*137/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("SPE", pw*137/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("POS", pw*137/200 + dw, ph*179/200 + dh, paint);
        }
        paint.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
        reused.setBounds(pw*14/48 + dw, ph*112/200 + dh, pw*14/48 + pw*9/70 + dw, ph*112/200 + pw*9/70 + dh);
        // MULTIPLY tints the icon with the card's text colour.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw*18/40 + dw, ph*125/200 + dh, paint);
        // The shadow must be cleared here because the shared paint would pass it to later draws.
        paint.setShadowLayer(0,0,0, black);
        paint.setAlpha(255);
    }
    /**
     * Sets no shadow itself, so it relies on the shared paint having no shadow left over.
     */
    private void drawBigPackCardLow13(Context mcontext, Canvas canvas, float ratio) {
        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        reused.setBounds(pw*157/240 - pw*160/600 + dw, ph*215/600 + dh, pw*157/240 + pw*160/600 + dw, ph*215/600 + pw*160/300 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(pw*28/120 - pw*13/100 + dw, ph*175/300 + dh, pw*28/120 + pw*13/100 + dw, ph*175/300 + pw*806/5200 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw*28/120 - pw*13/100 + dw, ph*120/300 + dh, pw*28/120 + pw*13/100 + dw, ph*120/300 + pw*13/50 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        paint.setTextSize(pw*10/110);
        // The name must fit in 54% of the width. The same pw/110 step applies as in the 14 layout.
        while(paint.measureText(cardName.toUpperCase()) > pw * 54/100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw*135/200 - paint.measureText(cardName.toUpperCase())/2 + dw, ph*79/300 + dh, paint);
        paint.setTextSize(pw*9/110);
        // formation is static and shared by every player. It must be a valid index into
        // formations_short.
        canvas.drawText(ListsAndArrays.formations_short[formation], pw*135/200 + dw - paint.measureText(ListsAndArrays.formations_short[formation])/2, ph*162/500 + dh, paint);
        paint.setTextSize(pw*10/55);
        canvas.drawText(String.valueOf(rating), pw*26/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph*90/300 + dh, paint);
        paint.setTextSize(pw*9/100);
        canvas.drawText(position, pw*26/120 - paint.measureText(position)/2 + dw, ph*106/300 + dh, paint);
        // setColor also sets alpha, so the fade alpha has to be applied again afterwards. This
        // layout needs coloursOn to hold at least two colours.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTextSize(pw*10/110);
        canvas.drawText(String.valueOf(rating1), pw*17/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph*157/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw*17/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph*173/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw*17/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph*189/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph*157/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph*173/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph*189/200 + dh, paint);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw*49/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("SHO", pw*49/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("PAS", pw*49/200 + dw, ph*189/200 + dh, paint);
            canvas.drawText("DRI", pw*137/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("DEF", pw*137/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("HEA", pw*137/200 + dw, ph*189/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw*49/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("HAN", pw*49/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("KIC", pw*49/200 + dw, ph*189/200 + dh, paint);
            canvas.drawText("REF", pw*137/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("SPE", pw*137/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("POS", pw*137/200 + dw, ph*189/200 + dh, paint);
        }
        paint.setAlpha(255);
    }
}
