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

public class Player {

    static int black;

    private static String Package;

    private static Resources resources;


    public String cardName;
    public Integer rating;

    public String position;
    private int pw;
    private int ph;

    private Drawable reused;
    private int[] coloursOn;

    private int dw;
    private int dh;

    /**
     * One Paint is shared by every Player, so each draw sets the colour, size and typeface it
     * needs and cannot rely on earlier calls.
     */
    private static Paint paint = new Paint();
    private static Typeface font19;
    private static Typeface eurofont;

    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    public String cardType;
    public Integer nation;
    public Integer league;
    public Integer club;
    boolean hero = false;


    /**
     * Draws one card into the rectangle at (dw, dh) of size pw by ph, front or back. Front
     * positions are fractions of a 644 by 900 layout, so for pw = 644 they are plain pixels.
     */
    private void drawBigCard22(Context mcontext, Canvas canvas, boolean front) {

        paint.setTypeface(font19);
        if (front) {
            // Resource names cannot hold spaces or hyphens, so "gold rare" looks up the drawable
            // "gold_rare".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);
            reused = retrieveFace(mcontext);
            if(cardType.contains("concept")){
                reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
            }

            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                reused.setBounds(dw + pw * 226 / 644, dh + ph * 142 / 900, dw + pw * 556 / 644, dh + ph * 142 / 900 + pw * 330 / 644);
            } else {
                // A non-square face is 400/644 of the card wide and pw * 25600 / 35420 tall. For
                // pw = 644 that is 400 by 465.
                reused.setBounds(dw + pw * 140 / 644, dh + ph * 142 / 900, dw + pw * 540 / 644, dh + ph * 142 / 900 + pw * 25600 / 35420);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Flag is 82/644 wide and pw * 5084 / 66976 tall, which is 48 for pw = 644.
            reused.setBounds(dw + pw * 140 / 644, dh + ph * 299 / 900, dw + pw * 222 / 644, dh + ph * 299 / 900 + pw * 5084 / 66976);
            reused.draw(canvas);

            // Hero cards show the league logo where others show the club badge.
            if (hero || cardType.contains("hero")) {
                reused = retrieveLeague(mcontext);
            } else {
                reused = retrieveBadge(mcontext);
            }

            reused.setBounds(dw + pw * 138 / 644, dh+ph * 375 / 900, dw + pw * 224 / 644, dh + ph * 375 / 900 + pw * 86 / 644);
            reused.draw(canvas);



            paint.setTypeface(font19);

            if (cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 55);
            canvas.drawText(String.valueOf(rating), dw+pw * 181 / 644 - paint.measureText(String.valueOf(rating)) / 2, dh+ph * 220 / 900, paint);

            paint.setTextSize(pw * 9 / 100);
            paint.setTypeface(font19);
            canvas.drawText(position, dw+pw * 181 / 644 - paint.measureText(position) / 2, dh+ph * 272 / 900, paint);

            // Integer division gives a width of 0 when ph is under 400, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph / 400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw+pw * 152 / 644, dh+ph * 288 / 900, dw+pw * 210 / 644, dh+ph * 288 / 900, paint);
            canvas.drawLine(dw+pw * 152 / 644, dh+ph * 364 / 900, dw+pw * 210 / 644, dh+ph * 364 / 900, paint);
            canvas.drawLine(dw+pw * 147 / 644, dh+ph * 549 / 900, dw+pw * 497 / 644, dh+ph * 549 / 900, paint);
            // The vertical divider is shifted left by half the stroke width so it is centred on
            // the card.
            canvas.drawLine(dw+pw / 2 - ph / 800, dh+ph * 574 / 900, dw+pw / 2 - ph / 800, dh+ph * 734 / 900, paint);
            canvas.drawLine(dw+pw * 282 / 644, dh+ph * 748 / 900, dw+pw * 362 / 644, dh+ph * 748 / 900, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            // Goalkeepers show different labels on the same six rows that hold rating1 to rating6.
            if (!position.equals("GK")) {

                canvas.drawText("PAC", dw+pw * 204 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("SHO", dw+pw * 204 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("PAS", dw+pw * 204 / 644, dh+ph * 733 / 900, paint);

                canvas.drawText("DRI", dw+pw * 438 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("DEF", dw+pw * 438 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("PHY", dw+pw * 438 / 644, dh+ph * 733 / 900, paint);
            } else {

                canvas.drawText("DIV", dw+pw * 204 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("HAN", dw+pw * 204 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("KIC", dw+pw * 204 / 644, dh+ph * 733 / 900, paint);

                canvas.drawText("REF", dw+pw * 438 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("SPE", dw+pw * 438 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("POS", dw+pw * 438 / 644, dh+ph * 733 / 900, paint);


            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            // A null rating prints as "null", because String.valueOf takes it as an Object.
            canvas.drawText(String.valueOf(rating1), dw+pw * 162 / 644 - paint.measureText(String.valueOf(rating1)) / 2, dh+ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating2), dw+pw * 162 / 644 - paint.measureText(String.valueOf(rating2)) / 2, dh+ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating3), dw+pw * 162 / 644 - paint.measureText(String.valueOf(rating3)) / 2, dh+ph * 733 / 900, paint);


            canvas.drawText(String.valueOf(rating4), dw+pw * 398 / 644 - paint.measureText(String.valueOf(rating4)) / 2, dh+ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating5), dw+pw * 398 / 644 - paint.measureText(String.valueOf(rating5)) / 2, dh+ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating6), dw+pw * 398 / 644 - paint.measureText(String.valueOf(rating6)) / 2, dh+ph * 733 / 900, paint);

            paint.setTextSize(pw * 10 / 100);

            paint.setColor(coloursOn[1]);
            canvas.drawText(cardName.toUpperCase(), dw+pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh+ph * 535 / 900, paint);
        }
        else {
            // The back uses the front's resource name with "_back" added.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + pw * 78 / 466, dh + ph * 273 / 900, dw + pw * 162 / 466, dh + ph * 273 / 900 + pw * 5208 / 48464);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);
            // The league logo keeps its aspect ratio at 82/466 of pw wide, with its bottom edge at
            // 510/900. A 200 by 100 logo on a 466 wide card is 41 tall.
            reused.setBounds(dw+pw * 79 / 466, dh+ph * 510 / 900 - reused.getIntrinsicHeight() * 82 * pw / (reused.getIntrinsicWidth() * 466), dw+pw * 161 / 466, dh+ph * 510 / 900);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            reused.setBounds(dw+pw * 80 / 466, dh+ph * 550 / 900, dw+pw * 160 / 466, dh+ph * 550 / 900 + pw * 80 / 466);
            reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw * 9 / 80);
            if (cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }
            canvas.drawText(cardName.toUpperCase(), dw+pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh+ph * 215 / 900, paint);

            paint.setTextSize(pw * 7 / 80);
            paint.setTypeface(font19);

            // Nation, league and club names are right-aligned to x = 532/644.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.nationHash.get(nation)), dh+ph * 111 / 300, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]), dh+ph * 160 / 300, paint);
            // shrink the text until the club name fits the card
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= (pw * 95 / 200)) {
                // Each step is pw / 160, so pw must be at least 160 for the size to shrink.
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.clubHash.get(club)), dh+ph * 209 / 300, paint);
            paint.setColor(coloursOn[2]);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 239 / 900, dw+pw * 532 / 644, dh+ph * 239 / 900, paint);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 385 / 900, dw+pw * 532 / 644, dh+ph * 385 / 900, paint);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 532 / 900, dw+pw * 532 / 644, dh+ph * 532 / 900, paint);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 680 / 900, dw+pw * 532 / 644, dh+ph * 680 / 900, paint);


        }

    }
}
