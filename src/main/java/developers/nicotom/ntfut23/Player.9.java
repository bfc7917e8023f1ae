package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {
    private static Paint paint = new Paint();
    private int dw;
    private int dh;
    private int pw;
    private int ph;
    private static String Package;
    private static Resources resources;
    private static Typeface font19;

    public String position;
    public String cardName;
    public Integer rating;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    public Integer nation;
    public String cardType;
    private int[] coloursOn;
    private Drawable reused;

    /**
     * Draws a full pack card into the box at (dw, dh) of size pw x ph, faded by alpha, which is
     * expected in 0..1. Every offset is a fraction of a 644 x 900 reference card, multiplied
     * before dividing so integer division keeps precision: with pw = 322, pw * 140 / 644 = 70.
     */
    private void drawBigPackCardLow22(Context con, Canvas c, float alpha) {
        // The Paint is static and shared by every Player, and this method leaves it bold, so the
        // plain typeface must be set again first.
        paint.setTypeface(font19);
        // Resource names allow only letters, digits and underscores, so "rare gold" looks up
        // "rare_gold". An unknown name gives id 0, which getDrawable rejects with an exception.
        reused = ContextCompat.getDrawable(con, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        // Restoring alpha keeps a faded value from carrying over to the next user of this
        // drawable.
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(con, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag height is derived from pw, not ph, so its shape holds: width 82/644 of pw, height
        // that times 62/104. At pw = 644 that is 82 x 62.
        reused.setBounds(pw * 140 / 644 + dw, ph * 299 / 900 + dh, pw * 222 / 644 + dw, ph * 299 / 900 + (pw * 5084 / 66976) + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        reused = retrieveBadge(con);
        reused.setBounds(pw * 138 / 644 + dw, ph * 375 / 900 + dh, pw * 224 / 644 + dw, ph * 375 / 900 + (pw * 86 / 644) + dh);
        reused.draw(c);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        // setColor replaces the paint's alpha, so the fade must be applied after it.
        paint.setColor(coloursOn[0]);
        paint.setTextSize((pw * 9 / 100));
        paint.setAlpha((int) (alpha * 255));
        // Subtracting half the measured width centres the text on x = 181/644 of the card.
        c.drawText(position, pw * 181 / 644 - (paint.measureText(position) / 2) + dw, ph * 272 / 900 + dh, paint);
        paint.setAlpha(255);
        reused = retrieveFace(con);
        // A square face fills a 330 x 330 box. Otherwise the box is 400 wide and 64/55 as tall,
        // from pw * 25600 / 35420, which is 465 at pw = 644. That product overflows int once pw
        // exceeds 83886.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            reused.setBounds(pw * 226 / 644 + dw, ph * 142 / 900 + dh, pw * 556 / 644 + dw, ph * 142 / 900 + (pw * 330 / 644) + dh);
        } else {
            reused.setBounds(pw * 140 / 644 + dw, ph * 142 / 900 + dh, pw * 540 / 644 + dw, ph * 142 / 900 + (pw * 25600 / 35420) + dh);
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        paint.setAlpha((int) (alpha * 255));
        // At pw = 644 this is 117, about twice the 57 used for labels.
        paint.setTextSize((pw * 10 / 55));
        // A null rating prints as "null", since String.valueOf takes the Object overload.
        c.drawText(String.valueOf(rating), pw * 181 / 644 - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 220 / 900 + dh, paint);
        paint.setTextSize((pw * 9 / 100));
        // Below ph = 400 this width is 0, which Android draws as a hairline.
        paint.setStrokeWidth(ph / 400);
        // coloursOn must hold at least three entries, because index 2 is read here.
        paint.setColor(coloursOn[2]);
        // Divider lines are drawn at about 60% of the card's alpha.
        paint.setAlpha((int) (alpha * 150));
        c.drawLine(pw * 152 / 644 + dw, ph * 288 / 900 + dh, pw * 210 / 644 + dw, ph * 288 / 900 + dh, paint);
        c.drawLine(pw * 152 / 644 + dw, ph * 364 / 900 + dh, pw * 210 / 644 + dw, ph * 364 / 900 + dh, paint);
        c.drawLine(pw * 147 / 644 + dw, ph * 549 / 900 + dh, pw * 497 / 644 + dw, ph * 549 / 900 + dh, paint);
        // Shifting by ph / 800, half the stroke width, centres the vertical divider on pw / 2.
        c.drawLine(pw / 2 - ph / 800 + dw, ph * 574 / 900 + dh, pw / 2 - ph / 800 + dw, ph * 734 / 900 + dh, paint);
        c.drawLine(pw * 282 / 644 + dw, ph * 748 / 900 + dh, pw * 362 / 644 + dw, ph * 748 / 900 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (alpha * 255));
        // A goalkeeper gets keeper stat labels. The six ratings fill the same slots in either
        // case.
        if (!position.equals("GK")) {
            c.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        } else {
            c.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        }
        // Bold is set before measuring, so the centring uses the widths of the bold glyphs.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        c.drawText(String.valueOf(rating1), pw * 162 / 644 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating2), pw * 162 / 644 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating3), pw * 162 / 644 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 733 / 900 + dh, paint);
        c.drawText(String.valueOf(rating4), pw * 398 / 644 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating5), pw * 398 / 644 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating6), pw * 398 / 644 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 733 / 900 + dh, paint);
        paint.setTextSize((pw * 10 / 100));
        c.drawText(cardName.toUpperCase(), pw / 2 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 535 / 900 + dh, paint);
        paint.setAlpha(255);
    }

    /**
     * Draws the same layout, with the same offsets and rules, as drawBigPackCardLow22.
     */
    private void drawBigPackCardLow21(Context con, Canvas c, float alpha) {
        paint.setTypeface(font19);
        reused = ContextCompat.getDrawable(con, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(con, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(pw * 140 / 644 + dw, ph * 299 / 900 + dh, pw * 222 / 644 + dw, ph * 299 / 900 + (pw * 5084 / 66976) + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        reused = retrieveBadge(con);
        reused.setBounds(pw * 138 / 644 + dw, ph * 375 / 900 + dh, pw * 224 / 644 + dw, ph * 375 / 900 + (pw * 86 / 644) + dh);
        reused.draw(c);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        paint.setColor(coloursOn[0]);
        paint.setTextSize((pw * 9 / 100));
        paint.setAlpha((int) (alpha * 255));
        c.drawText(position, pw * 181 / 644 - (paint.measureText(position) / 2) + dw, ph * 272 / 900 + dh, paint);
        paint.setAlpha(255);
        reused = retrieveFace(con);
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            reused.setBounds(pw * 226 / 644 + dw, ph * 142 / 900 + dh, pw * 556 / 644 + dw, ph * 142 / 900 + (pw * 330 / 644) + dh);
        } else {
            reused.setBounds(pw * 140 / 644 + dw, ph * 142 / 900 + dh, pw * 540 / 644 + dw, ph * 142 / 900 + (pw * 25600 / 35420) + dh);
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        paint.setAlpha((int) (alpha * 255));
        paint.setTextSize((pw * 10 / 55));
        c.drawText(String.valueOf(rating), pw * 181 / 644 - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 220 / 900 + dh, paint);
        paint.setTextSize((pw * 9 / 100));
        paint.setStrokeWidth(ph / 400);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int) (alpha * 150));
        c.drawLine(pw * 152 / 644 + dw, ph * 288 / 900 + dh, pw * 210 / 644 + dw, ph * 288 / 900 + dh, paint);
        c.drawLine(pw * 152 / 644 + dw, ph * 364 / 900 + dh, pw * 210 / 644 + dw, ph * 364 / 900 + dh, paint);
        c.drawLine(pw * 147 / 644 + dw, ph * 549 / 900 + dh, pw * 497 / 644 + dw, ph * 549 / 900 + dh, paint);
        c.drawLine(pw / 2 - ph / 800 + dw, ph * 574 / 900 + dh, pw / 2 - ph / 800 + dw, ph * 734 / 900 + dh, paint);
        c.drawLine(pw * 282 / 644 + dw, ph * 748 / 900 + dh, pw * 362 / 644 + dw, ph * 748 / 900 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (alpha * 255));
        if (!position.equals("GK")) {
            c.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        } else {
            c.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        }
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        c.drawText(String.valueOf(rating1), pw * 162 / 644 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating2), pw * 162 / 644 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating3), pw * 162 / 644 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 733 / 900 + dh, paint);
        c.drawText(String.valueOf(rating4), pw * 398 / 644 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating5), pw * 398 / 644 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating6), pw * 398 / 644 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 733 / 900 + dh, paint);
        paint.setTextSize((pw * 10 / 100));
        c.drawText(cardName.toUpperCase(), pw / 2 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 535 / 900 + dh, paint);
        paint.setAlpha(255);
    }
}
