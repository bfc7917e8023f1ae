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

import developers.nicotom.ntfut23.data.ClubsAndLeagues;

public class Player {
    private static Paint paint = new Paint();
    private static Typeface font19;

    public String cardType,cardName,position;
    public Integer rating,nation,club,league,rating1,rating2,rating3,rating4,rating5,rating6;
    private int dw,dh,pw,ph;
    private int[] coloursOn;
    private Drawable reused;
    private static String Package;
    private static Resources resources;


    /**
     * Draws one big card into the box at (dw, dh) of size pw by ph. Every position is a fraction
     * of pw or ph in integer maths, multiplied before dividing. The shared static paint keeps its
     * typeface, colour, size and stroke width for later callers.
     */
    private void drawBigCard19(Context mcontext, Canvas canvas, boolean isFrontSide){
        paint.setTypeface(font19);
        if (isFrontSide) {
            // The drawable name is cardType with spaces and hyphens turned into underscores, so "a
            // b-c" looks up "a_b_c".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            // The band is drawn only when a fourth colour exists, and it is tinted with it. Its
            // height keeps the image's aspect ratio at a width of pw * 36 / 100.
            if(coloursOn.length > 3) {
                reused = ContextCompat.getDrawable(mcontext, R.drawable.band2);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                reused.setBounds(pw / 23 + dw, dh,
                        (pw / 23) + (pw * 36 / 100) + dw, dh + pw * 36 * (reused.getIntrinsicHeight()) / (100 * reused.getIntrinsicWidth()));
                reused.draw(canvas);
            }
                reused = retrieveFace(mcontext);
                // Non-square faces get a height scaled from their own aspect ratio. Square faces
                // get a fixed box.
                if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight())
                    reused.setBounds(6 * pw / 12 - (pw * 23 / 60) + dw, ph * 43 / 300 + dh,
                            6 * pw / 12 + (pw * 25 / 60) + dw, pw * 43 / 300 + pw * 24 * (reused.getIntrinsicHeight()) / (30 * reused.getIntrinsicWidth()) + dh);
                else
                    reused.setBounds(16 * pw / 24 - (pw * 21 / 60) + dw, ph * 167 / 1200 + dh,
                            16 * pw / 24 + (pw * 17 / 60) + dw, ph * 167 / 1200 + pw * 18 / 30 + dh);
                reused.draw(canvas);

                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds((pw * 14 / 60) - (pw / 14) + dw, ph * 101 / 300 + dh,
                        (pw * 14 / 60) + (pw / 14) + dw, ph * 101 / 300 + pw * 62 / 728 + dh);
                reused.draw(canvas);

                reused = retrieveBadge(mcontext);
                reused.setBounds((pw * 14 / 60) - (pw / 14) + dw, ph * 127 / 300 + dh,
                        (pw * 14 / 60) + (pw / 14) + dw, ph * 127 / 300 + (pw / 7) + dh);
                reused.draw(canvas);

                // coloursOn needs at least three entries: index 0 is for text and index 2 tints
                // the icon below.
                paint.setColor(coloursOn[0]);
                // For example, with pw = 300 the rating is drawn at size 60 and the position below
                // it at size 30.
                paint.setTextSize(pw * 11 / 55);
                canvas.drawText(String.valueOf(rating), (pw * 14 / 60) - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 70 / 300 + dh, paint);
                paint.setTextSize(pw * 10 / 100);
                canvas.drawText(position, (pw * 14 / 60) - (paint.measureText(position) / 2) + dw, ph * 89 / 300 + dh, paint);

                reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
                reused.setBounds((pw * 7 / 16) + dw, ph * 87 / 100 + dh,
                        (pw * 7 / 16) + (pw / 8) + dw, ph * 87 / 100 + (pw / 8) + dh);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
                reused.draw(canvas);

                // These dividers are drawn at alpha 150, and alpha is set back to 255 before the
                // labels. The stroke width ph / 400 rounds down to 0 when ph is under 400, which
                // gives a hairline.
                paint.setStrokeWidth(ph / 400);
                paint.setAlpha(150);
                canvas.drawLine((pw * 15 / 80) + dw, ph * 95 / 300 + dh, (pw * 23 / 80) + dw, ph * 95 / 300 + dh, paint);
                canvas.drawLine((pw * 15 / 80) + dw, ph * 122 / 300 + dh, (pw * 23 / 80) + dw, ph * 122 / 300 + dh, paint);
                canvas.drawLine((pw * 15 / 80) + dw, ph * 187 / 300 + dh, (pw * 66 / 80) + dw, ph * 187 / 300 + dh, paint);

                canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 195 / 300 + dh, pw / 2 - ph / 800 + dw, ph * 252 / 300 + dh, paint);
                canvas.drawLine((pw * 34 / 80) + dw, ph * 260 / 300 + dh, (pw * 46 / 80) + dw, ph * 260 / 300 + dh, paint);
                paint.setAlpha(255);

                // Goalkeepers get different labels, but rating1 to rating6 fill the same six slots
                // either way.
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

                // A null rating is printed as the text "null".
                canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 169 / 200 + dh, paint);

                canvas.drawText(String.valueOf(rating4), pw * 64 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 139 / 200 + dh, paint);

                canvas.drawText(String.valueOf(rating5), pw * 64 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating6), pw * 64 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 169 / 200 + dh, paint);

                // The front name is not shrunk to fit, unlike the name on the back.
                paint.setTextSize(pw * 11 / 100);
                canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 122 / 200 + dh, paint);

        }
        else {
            // The back uses the same name plus "_back".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds((pw * 8 / 80) + dw, ph * 97 / 300 + dh,
                    (pw * 8 / 80) + (pw / 6) + dw, ph * 97 / 300 + dh + pw * 62 / 624);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);
            // The logo is centred on ph * 153 / 300 and is pw / 6 wide. Its height of pw * ih / (6
            // * iw) keeps its aspect ratio.
            reused.setBounds(pw * 8 / 80 + dw, ph * 153 / 300 + dh - pw * reused.getIntrinsicHeight() / (12 * reused.getIntrinsicWidth()),
                    pw * 8 / 80 + pw / 6 + dw, ph * 153 / 300 + pw * reused.getIntrinsicHeight() / (12 * reused.getIntrinsicWidth()) + dh);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            reused.setBounds((pw * 8 / 80) + dw, ph * 185 / 300 + dh,
                    (pw * 8 / 80) + (pw / 6) + dw, ph * 185 / 300 + dh + pw / 6);
            reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 80);
            // The size drops by pw / 160 until the name is narrower than 85% of the card.
            while (paint.measureText(cardName.toUpperCase()) >= pw * 85 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 60 + dh, paint);

            paint.setTextSize(pw * 7 / 80);
            // The nation name is right-aligned at pw * 72 / 80 and shrunk to fit within 60% of the
            // width.
            while (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) >= pw * 60 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), -paint.measureText(ClubsAndLeagues.nationHash.get(nation)) +
                    pw * 72 / 80 + dw, ph * 115 / 300 + dh, paint);

            paint.setTextSize(pw * 7 / 80);
            // Index 1 of the league entry is the text shown. It is not shrunk.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], -paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) +
                    pw * 72 / 80 + dw, ph * 162 / 300 + dh, paint);

            // The club name starts from the league's text size and shrinks only from there.
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= pw * 60 / 100)
                paint.setTextSize(paint.getTextSize() - (pw / 160));
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), -paint.measureText(ClubsAndLeagues.clubHash.get(club)) +
                    pw * 72 / 80 + dw, ph * 209 / 300 + dh, paint);

            // These lines use the stroke width left on the shared paint.
            paint.setColor(coloursOn[2]);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 84 / 300 + dh, (pw * 72 / 80) + dw, ph * 84 / 300 + dh, paint);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 131 / 300 + dh, (pw * 72 / 80) + dw, ph * 131 / 300 + dh, paint);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 178 / 300 + dh, (pw * 72 / 80) + dw, ph * 178 / 300 + dh, paint);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 225 / 300 + dh, (pw * 72 / 80) + dw, ph * 225 / 300 + dh, paint);

        }
    }

}
