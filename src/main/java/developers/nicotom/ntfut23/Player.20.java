package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;

/**
 * Holds one card's data and draws its small card, front or back, into a pw by ph box offset by dw,
 * dh. Paint, resources and colours are static and shared by every Player.
 */
@SuppressWarnings("unused")
public class Player {
    //    app variables
    private static Resources resources;
    private static String Package;
    private static Paint paint = new Paint();
    private static Typeface font11;

    static int gray2;
    static int black;
    static int goldPG18_2;

    //    player variables
    public String cardType;
    public Integer rating;
    public String position;
    private int pw;
    private int ph;
    private int dw;
    private int dh;


    public Integer nation;
    public Integer club;
    public Integer league;


    private int[] coloursOn;
    private Drawable reused;

    /**
     * Static, so one formation index applies to every card drawn. It must be a valid index into
     * ListsAndArrays.formations_short.
     */
    public static int formation = 0;


    private void drawSmallCard13(Context mcontext, Canvas canvas, boolean frontOrBack) {

        // The shared paint keeps the typeface, size, colour and shadow from the previous call, so
        // each draw method sets them again before drawing text.
        paint.setTypeface(font11);

        if (frontOrBack) {


            // The drawable name is cardType with spaces and hyphens turned into underscores, plus
            // "_small". A drawable with that name must exist for every card type.
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            reused = retrieveFace(mcontext);
            // The face box is a square centred at 29/48 of the width with side 72/120 of the
            // width. For example, with pw 120 it spans x 36 to 108 and is 72 tall.
            reused.setBounds(pw * 29 / 48 - pw * 36 / 120 + dw, ph * 79 / 300 + dh, pw * 29 / 48 + pw * 36 / 120 + dw, ph * 79 / 300 + dh + pw * 36 / 60);
            reused.draw(canvas);

//            nation
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            // Each bound is truncated separately by integer division, so edges can be off by a
            // pixel. For example, with pw 160 the flag is 40 wide and 160*620/4160 = 23 tall.
            reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 168 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 168 / 300 + dh + pw * 620 / 4160);
            reused.draw(canvas);

//            club
            try {
                // A failure while loading or drawing the badge only logs the club id. The rest of
                // the card is still drawn.
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 102 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 102 / 300 + dh + pw * 10 / 40);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            ///overall
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            // Subtracting half the measured width centres the rating on x = 31/120 of the width.
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - paint.measureText(position) / 2 + dw, ph * 51 / 300 + dh, paint);

        } else {
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            ///overall
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - paint.measureText(position) / 2 + dw, ph * 51 / 300 + dh, paint);


//          nation
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            reused.setBounds(pw * 19 / 80 - pw * 11 / 100 + dw, ph * 153 / 300 + dh, pw * 19 / 80 + pw * 11 / 100 + dw, ph * 153 / 300 + dh + pw * 682 / 5200);
            reused.draw(canvas);

            //            club
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 19 / 80 - pw * 9 / 100 + dw, ph * 195 / 300 + dh, pw * 19 / 80 + pw * 9 / 100 + dw, ph * 195 / 300 + dh + pw * 9 / 50);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }


            /*
              DOWN TEXTS
             */

            paint.setTextSize(pw * 11 / 80);
            paint.setColor(goldPG18_2);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 69 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 131 / 300 + dh, paint);

            paint.setColor(coloursOn[1]);
            // This needs a nation name of at least 3 characters. No fallback catches a shorter or
            // missing name here.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 179 / 300 + dh, paint);

            try {
                // This shows the first 3 letters of the club name, right-aligned at 69/80 of the
                // width.
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            } catch (Exception e) {
                // This is reached when the short form fails, for example when the club name is
                // under 3 characters. It then draws the whole name.
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(), pw * 69 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            }

            // Index 1 of the league entry is the text shown on the back.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw * 69 / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) + dw, ph * 275 / 300 + dh, paint);

        }
    }

    private void drawSmallCard12(Context mcontext, Canvas canvas, boolean frontOrBack) {

        paint.setTypeface(font11);

        if (frontOrBack) {

            //            nation

            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            // The flag is drawn before the card image, so the card is painted over it. Drawing it
            // later would put it on top.
            reused.setBounds(pw * 62 / 600 + dw, ph * 82 / 300 + dh, pw * 262 / 600 + dw, ph * 130 / 300 + dh);
            reused.draw(canvas);

            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 29 / 48 - pw * 34 / 120 + dw, ph * 84 / 300 + pw / 60 + dh, pw * 29 / 48 + pw * 34 / 120 + dw, ph * 84 / 300 + dh + pw * 35 / 60);
            reused.draw(canvas);

//            club
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 17 / 60 - pw * 12 / 80 + dw, ph * 143 / 300 + dh, pw * 17 / 60 - pw * 12 / 80 + pw * 12 / 40 + dw, ph * 143 / 300 + pw * 12 / 40 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            ///overall
            paint.setColor(coloursOn[0]);
            // The shadow stays on the shared paint until it is cleared at the end of this method.
            paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(rating), pw * 34 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 64 / 300 + dh, paint);
            paint.setTextSize(pw * 17 / 100);
            // Unlike drawSmallCard13, the position here is right-aligned at 50/60 of the width
            // rather than centred.
            canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

        } else {
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            ///overall
            paint.setColor(coloursOn[0]);
            paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(rating), pw * 34 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 64 / 300 + dh, paint);
            paint.setTextSize(pw * 17 / 100);
            canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

            //            nation
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            reused.setBounds(pw * 22 / 80 - pw * 12 / 100 + dw, ph * 143 / 300 + dh, pw * 22 / 80 + pw * 12 / 100 + dw, ph * 143 / 300 + dh + pw * 744 / 5200);
            reused.draw(canvas);

//            club
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 22 / 80 - pw * 9 / 100 + dw, ph * 186 / 300 + dh, pw * 22 / 80 + pw * 9 / 100 + dw, ph * 186 / 300 + dh + pw * 9 / 50);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }


            /*
              DOWN TEXTS
             */

            paint.setTextSize(pw * 12 / 80);
            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 67 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 123 / 300 + dh, paint);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 171 / 300 + dh, paint);

            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(), pw * 67 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
            }

            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw * 67 / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) + dw, ph * 267 / 300 + dh, paint);
        }


        // This clears the shadow on both branches so later text drawn with the shared paint has
        // none.
        paint.setShadowLayer(0, 0, 0, black);
    }

    private void drawSmallCard11(Context mcontext, Canvas canvas, boolean frontOrBack) {
        paint.setTypeface(font11);
//            nation
        reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
        reused.setBounds(pw * 64 / 600 + dw, ph * 89 / 300 + dh, pw * 64 / 600 + pw * 25 / 80 + dw, ph * 89 / 300 + pw * 17 / 80 + dh);
        reused.draw(canvas);

        reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        reused = retrieveFace(mcontext);
        // The face box is off-centre: it reaches 40/120 of the width left of x = 59/96 of the
        // width but only 34/120 right of it.
        reused.setBounds(pw * 59 / 96 - pw * 40 / 120 + dw, ph * 67 / 300 + pw * 3 / 120 + dh, pw * 59 / 96 + pw * 34 / 120 + dw, ph * 67 / 300 + dh + pw * 40 / 60);
        reused.draw(canvas);

//            club
        try {
            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 32 / 120 - pw * 12 / 80 + dw, ph * 143 / 300 + dh, pw * 32 / 120 - pw * 12 / 80 + pw * 12 / 40 + dw, ph * 143 / 300 + pw * 12 / 40 + dh);
            reused.draw(canvas);
        } catch (Exception e) {
            System.out.println("FIND ME " + club);
        }

//              overall
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 13 / 55);
        canvas.drawText(String.valueOf(rating), pw * 33 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 66 / 300 + dh, paint);
        paint.setTextSize(pw * 17 / 100);
        canvas.drawText(position, pw * 52 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

    }

}
