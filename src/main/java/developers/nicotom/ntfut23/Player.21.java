package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.TinyDB;

public class Player {
    private static String Package;
    private static Paint paint = new Paint();
    private static Resources resources;
    private static Typeface font19;
    private int dw;
    private int dh;
    private int ph;
    private int pw;
    boolean hero = false;
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, nation, club, league;
    public String position, cardName, cardType;
    private Drawable reused;
    static TinyDB tinyDB;
    private int[] coloursOn;
    public boolean alteredPositions = false;
    static int black;

    /**
     * Front coordinates are on a 644 x 900 reference card scaled to pw x ph. Each product comes
     * before its division so integer math keeps precision; with pw = 322, 226 * pw / 644 = 113.
     */
    private void drawBigCard23(Context mcontext, final Canvas canvas, boolean front) {
        paint.setTypeface(font19);
        int reusedWidth, reusedHeight;
        if (front) {
            // Resource names allow only lowercase letters, digits and underscores, so spaces and
            // hyphens in cardType become underscores.
            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            this.reused.setBounds(dw, dh, dw + pw, dh + ph);
            this.reused.draw(canvas);
            this.reused = retrieveFace(mcontext);
            // For concept cards, the face is multiplied by the colour held in black.
            if (cardType.contains("concept")) this.reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);

            reusedWidth = this.reused.getIntrinsicWidth();
            reusedHeight = this.reused.getIntrinsicHeight();

            if (reusedWidth == reusedHeight) {
                // Square faces get a 330-unit square. The height is scaled by pw rather than ph,
                // so the face stays square whatever the card's height.
                this.reused.setBounds(
                        dw + 226 * pw / 644,
                        dh + 142 * ph / 900,
                        dw + 556 * pw / 644,
                        dh + 142 * ph / 900 + 330 * pw / 644);
            } else if (reusedWidth * 85 == reusedHeight * 53 || reusedWidth * 192 == reusedHeight * 120) {
                this.reused.setBounds(dw + 90 * pw / 644,
                        dh + 92 * ph / 900,
                        dw + 560 * pw / 644,
                        dh + 92 * ph / 900 + 90240 * pw / 77280);
            } else
                this.reused.setBounds(dw + 140 * pw / 644,
                        dh + 142 * ph / 900,
                        dw + 540 * pw / 644,
                        dh + 142 * ph / 900 + 25600 * pw / 35420);
            this.reused.draw(canvas);

            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Flags are 82 units wide at a 104:62 aspect, since 5084 / 66976 = (82 / 644) * (62 /
            // 104).
            this.reused.setBounds(dw + 140 * pw / 644,
                    dh + 299 * ph / 900,
                    dw + 222 * pw / 644,
                    dh + 299 * ph / 900 + 5084 * pw / 66976);
            this.reused.draw(canvas);

            // Hero cards show the league logo where other cards show the club badge.
            if (hero || cardType.contains("hero"))
                this.reused = retrieveLeague(mcontext);
            else
                this.reused = retrieveBadge(mcontext);
            this.reused.setBounds(dw + 138 * pw / 644,
                    dh + 375 * ph / 900,
                    dw + 224 * pw / 644,
                    dh + 375 * ph / 900 + 86 * pw / 644);
            this.reused.draw(canvas);

/////// Painting text and lines
            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(10 * pw / 55);
            // Subtracting half the measured width centres the rating on x = 181.
            canvas.drawText(String.valueOf(rating), 181 * pw / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, 220 * ph / 900 + dh, paint);
            paint.setTextSize(9 * pw / 100);
            paint.setTypeface(font19);
            String pos;
            if (alteredPositions) pos = tinyDB.getPosition(this);
            else pos = position;
            canvas.drawText(pos, 181 * pw / 644 - paint.measureText(pos) / 2 + dw, 272 * ph / 900 + dh, paint);
            // Dividers are ph / 400 thick. With ph below 400 this is 0, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph / 400);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw + 152 * pw / 644, dh + 288 * ph / 900, dw + 210 * pw / 644, dh + 288 * ph / 900, paint);
            canvas.drawLine(dw + 152 * pw / 644, dh + 364 * ph / 900, dw + 210 * pw / 644, dh + 364 * ph / 900, paint);
            canvas.drawLine(dw + 147 * pw / 644, dh + 549 * ph / 900, dw + 497 * pw / 644, dh + 549 * ph / 900, paint);
            // The x offset ph / 800 is half the stroke width.
            canvas.drawLine(dw + pw / 2 - ph / 800, dh + 574 * ph / 900, dw + pw / 2 - ph / 800, dh + 734 * ph / 900, paint);
            canvas.drawLine(dw + 282 * pw / 644, dh + 748 * ph / 900, dw + 362 * pw / 644, dh + 748 * ph / 900, paint);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            // The stat labels follow the stored position, not the altered one shown above.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("SHO", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("PAS", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
                canvas.drawText("DRI", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("DEF", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("PHY", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
            } else {
                canvas.drawText("DIV", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("HAN", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("KIC", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
                canvas.drawText("REF", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("SPE", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("POS", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), 162 * pw / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, 617 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), 162 * pw / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, 675 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), 162 * pw / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, 733 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), 398 * pw / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, 617 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), 398 * pw / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, 675 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), 398 * pw / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, 733 * ph / 900 + dh, paint);

            paint.setTextSize(10 * pw / 100);
            paint.setColor(coloursOn[1]);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 535 * ph / 900 + dh, paint);

        } else {
            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            this.reused.setBounds(dw, dh, dw + pw, dh + ph);
            this.reused.draw(canvas);
            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Back images use a 466-wide reference, while back text and lines use 644. This flag
            // is 84 wide at the same 104:62 aspect.
            this.reused.setBounds(dw + 78 * pw / 466,
                    dh + 273 * ph / 900,
                    dw + 162 * pw / 466,
                    dh + 273 * ph / 900 + 5208 * pw / 48464);
            this.reused.draw(canvas);

            this.reused = retrieveLeague(mcontext);
            // The league logo's top edge is worked back from its fixed bottom using the logo's own
            // aspect ratio, so logos of any shape keep their proportions. The drawable must report
            // a positive intrinsic width, because a zero width makes this integer division throw.
            this.reused.setBounds(dw + 79 * pw / 466,
                    dh + 510 * ph / 900 -
                            82 * pw 
                            * this.reused.getIntrinsicHeight() / (466*this.reused.getIntrinsicWidth()),
                    dw + 161 * pw / 466,
                    dh + 510 * ph / 900);
            this.reused.draw(canvas);

            this.reused = retrieveBadge(mcontext);
            this.reused.setBounds(dw + 80 * pw / 466,
                    dh + 550 * ph / 900,
                    dw + 160 * pw / 466,
                    dh + 550 * ph / 900 + 80 * pw / 466);
            this.reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(9 * pw / 80);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 215 * ph / 900 + dh, paint);
            paint.setTextSize(7 * pw / 80);
            paint.setTypeface(font19);
            // Back text is right-aligned at x = 532 by subtracting its full measured width.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), 532 * pw / 644 - paint.measureText(ClubsAndLeagues.nationHash.get(nation)) + dw, 111 * ph / 300 + dh, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], 532 * pw / 644 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) + dw, 160 * ph / 300 + dh, paint);
            // The club name shrinks in steps of pw / 160 until it is narrower than 95 / 200 of the
            // card width. The reduced size stays on the shared static paint afterwards.
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= 95 * pw / 200)
                paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), 532 * pw / 644 - paint.measureText(ClubsAndLeagues.clubHash.get(club)) + dw, 209 * ph / 300 + dh, paint);
            paint.setColor(coloursOn[2]);
            canvas.drawLine(112 * pw / 644 + dw, 239 * ph / 900 + dh, 532 * pw / 644 + dw, 239 * ph / 900 + dh, paint);
            canvas.drawLine(112 * pw / 644 + dw, 385 * ph / 900 + dh, 532 * pw / 644 + dw, 385 * ph / 900 + dh, paint);
            canvas.drawLine(112 * pw / 644 + dw, 532 * ph / 900 + dh, 532 * pw / 644 + dw, 532 * ph / 900 + dh, paint);
            canvas.drawLine(112 * pw / 644 + dw, 680 * ph / 900 + dh, 532 * pw / 644 + dw, 680 * ph / 900 + dh, paint);
        }
    }

}
