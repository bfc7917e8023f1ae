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
    public String cardType;

    public Integer nation, club, league;
    public Integer rating;

    public String position;
    /**
     * (dw, dh) is the card's top-left corner and (pw, ph) its width and height; every element is
     * placed as a fraction of these.
     */
    private int dh, dw, ph, pw;
    private Drawable reused;

    /**
     * Index 0 colours the main text and index 1 the accent text and tint; both must exist before
     * drawing.
     */
    private int[] coloursOn;

    private static Typeface font16;

    private static Resources resources;
    private static String Package;

    private static Typeface font14_2;

    /**
     * One paint serves every Player and every draw call, so each method sets typeface, colour and
     * size before drawing; anything not reset, such as stroke width or shadow, carries over to
     * later cards.
     */
    private static Paint paint = new Paint();

    static int black;
    static int gray2;

    /**
     * Draws a small card inside the box at (dw, dh) with size pw by ph; front shows face, rating
     * and position, the back shows nation, club and league labels.
     */
    private void drawSmallCard16(Context mcontext, Canvas canvas, boolean front){
        paint.setTypeface(font16);
        paint.setColor(coloursOn[0]);


        // The resource name comes from cardType with spaces and hyphens turned into underscores,
        // e.g. "fut15 gold non-rare nif" becomes "fut15_gold_non_rare_nif_small". An unknown name
        // gives id 0, and getDrawable then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                "drawable",
                Package
        ));
        reused.setBounds(dw, dh,
                dw + pw, dh + ph);

        reused.draw(canvas);

        if (front) {
            reused = retrieveFace(mcontext);
            // Coordinates multiply before dividing so integer division loses less; with pw = 120
            // the face is centred at 85 px. The box runs from -20/60 to +14/60 of pw around that
            // centre, 34/60 = 17/30 of pw wide, the same as its height, so it stays square.
            reused.setBounds(dw + 17 * pw / 24 - 20 * pw / 60, dh + 71 * ph / 300, dw + 17 * pw / 24 + 14 * pw / 60, dh + 71 * ph / 300 + 17 * pw / 30);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            // Width is 22/100 of pw and height 682/5200 of pw; at pw = 200 that is 44 by 26 px.
            reused.setBounds(dw + 15 * pw / 60 - 11 * pw / 100, dh + 167 * ph / 300, dw + 15 * pw / 60 + 11 * pw / 100, dh + 167 * ph / 300 + 682 * pw / 5200);
            reused.draw(canvas);
            // A badge that fails to load or draw is only logged, so the rest of the card still
            // renders.
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 15 * pw / 60 - 10 * pw / 100, dh + 114 * ph / 300, dw + 15 * pw / 60 + 10 * pw / 100, dh + 114 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(12 * pw / 55);

            // Subtracting half the measured width centres the rating on its x, which depends on
            // the paint keeping its default left alignment.
            canvas.drawText(String.valueOf(rating),
                    dw + 15 * pw / 60 - paint.measureText(String.valueOf(rating)) / 2,
                    dh + 78 * ph / 300, paint);



            paint.setTextSize(12 * pw / 100);
            canvas.drawText(position,
                    dw + 15 * pw / 60 - paint.measureText(position) / 2,
                    dh + 105 * ph / 300, paint);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 7 * pw / 24, dh + 36 * ph / 50, dw + 7 * pw / 24 + 11 * pw / 60, dh + 36 * ph / 50 + 11 * pw / 60);
            // MULTIPLY tints the icon with the accent colour, matching the "BAS" text drawn in
            // coloursOn[1] below.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            paint.setTextSize(14 * pw / 100);

            paint.setColor(coloursOn[1]);
            canvas.drawText(
                    "BAS",
                    dw + pw / 2, dh + 42 * ph / 50, paint
            );

        } else {
            // The fut16 back reuses the "_small" background drawn above rather than a separate
            // back image.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 20 * pw / 80 - 10 * pw / 100, dh + 112 * ph / 300, dw + 20 * pw / 80 + 10 * pw / 100, dh + 112 * ph / 300 + 620 * pw / 5200);
            reused.draw(canvas);

            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 20 * pw / 80 - 10 * pw / 100, dh + 154 * ph / 300, dw + 20 * pw / 80 + 10 * pw / 100, dh + 154 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(11 * pw / 80);

            // No fallback here: a nation missing from nationHash, or with a name under three
            // characters, throws and stops drawing the rest of the back.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),
                    dw + 63 * pw / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()),
                    dh + 139 * ph / 300, paint);

            // Names shorter than three characters make substring throw, and the full name is drawn
            // instead. A missing club still throws from the fallback and leaves the method.
            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(),
                        dw + 63 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()),
                        dh + 191 * ph / 300, paint);
            } catch (Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(),
                        dw + 63 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()),
                        dh + 191 * ph / 300, paint);
            }

            paint.setColor(coloursOn[1]);
            // Element 1 of the league entry is the text shown; a missing league throws here.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    dw + 61 * pw / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]),
                    dh + 243 * ph / 300, paint);

        }
    }

    private void drawSmallCard15(Context mcontext, Canvas canvas, boolean front){
        paint.setTypeface(font14_2);
        paint.setColor(coloursOn[0]);

        // Radius and offsets use integer division, so a card narrower than 100 px gets radius 0,
        // which Android treats as no shadow; at pw = 150 the shadow is radius 1, shifted 1 px left
        // and 1 px down. The exact string match means any spelling change to this card type turns
        // the shadow back on.
        if (!cardType.equals("fut15 gold non-rare nif")) paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        if (front) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = retrieveFace(mcontext);
            reused.setBounds(dw + 16 * pw / 24 - 39 * pw / 120, dh + 69 * ph / 300, dw + 16 * pw / 24 + 39 * pw / 120, dh + 69 * ph / 300 + 39 * pw / 60);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 15 * pw / 60 - 11 * pw / 80, dh + 168 * ph / 300, dw + 15 * pw / 60 + 11 * pw / 80, dh + 168 * ph / 300 + 682 * pw / 4160);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 15 * pw / 60 - 9 * pw / 80, dh + 105 * ph / 300, dw + 15 * pw / 60 + 9 * pw / 80, dh + 105 * ph / 300 + 9 * pw / 40);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(13 * pw / 55);

            canvas.drawText(String.valueOf(rating),
                    dw + 27 * pw / 120 - paint.measureText(String.valueOf(rating)) / 2,
                    dh + 72 * ph / 300, paint);

            paint.setTextSize(14 * pw / 100);
            // Unlike fut16, the position is left-aligned at a fixed x rather than centred.
            canvas.drawText(position,
                    dw + 24 * pw / 60,
                    dh + 66 * ph / 300, paint);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 7 * pw / 24, dh + 38 * ph / 50, dw + 7 * pw / 24 + pw / 5, dh + 38 * ph / 50 + pw / 5);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText(
                    "BAS",
                    dw + 21 * pw / 40, dh + 44 * ph / 50, paint
            );

        } else {
            // Older card types have a dedicated "_small_back" image for the back.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 19 * pw / 80 - 11 * pw / 100, dh + 120 * ph / 300, dw + 19 * pw / 80 + 11 * pw / 100, dh + 120 * ph / 300 + 682 * pw / 5200);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 19 * pw / 80 - 10 * pw / 100, dh + 174 * ph / 300, dw + 19 * pw / 80 + 10 * pw / 100, dh + 174 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(11 * pw / 80);

            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()),
                    dh + 149 * ph / 300, paint);


            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()),
                        dh + 208 * ph / 300, paint);
            } catch (Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()),
                        dh + 208 * ph / 300, paint);
            }


            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]),
                    dh + 263 * ph / 300, paint);

        }

        // The paint is shared by every card, so the shadow must be cleared before returning or the
        // next card drawn, including a fut16 one, inherits it. An exception that escapes above
        // skips this reset.
        paint.setShadowLayer(0, 0, 0, black);
    }

    private void drawSmallCard14(Context mcontext, Canvas canvas, boolean front){
        paint.setTypeface(font14_2);
        paint.setColor(coloursOn[0]);

        if (!cardType.equals("fut14 gold non-rare nif")) paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        if (front) {

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = retrieveFace(mcontext);
            reused.setBounds(dw + 31 * pw / 48 - 39 * pw / 120, dh + 74 * ph / 300, dw + 31 * pw / 48 + 39 * pw / 120, dh + 74 * ph / 300 + 39 * pw / 60);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 14 * pw / 60 - 11 * pw / 80, dh + 168 * ph / 300, dw + 14 * pw / 60 + 11 * pw / 80, dh + 168 * ph / 300 + 682 * pw / 4160);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 14 * pw / 60 - 9 * pw / 80, dh + 105 * ph / 300, dw + 14 * pw / 60 + 9 * pw / 80, dh + 105 * ph / 300 + 9 * pw / 40);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(13 * pw / 55);

            canvas.drawText(String.valueOf(rating),
                    dw + 27 * pw / 120 - paint.measureText(String.valueOf(rating)) / 2,
                    dh + 72 * ph / 300, paint);

            // This stroke width stays on the shared paint after the method returns.
            paint.setStrokeWidth(pw / 150);
            canvas.drawLine(dw + 46 * pw / 120, dh + 39 * ph / 300, dw + 46 * pw / 120, dh + 67 * ph / 300, paint);



            paint.setTextSize(14 * pw / 100);
            canvas.drawText(position,
                    dw + 25 * pw / 60,
                    dh + 70 * ph / 300, paint);


            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 7 * pw / 24, dh + 39 * ph / 50, dw + 7 * pw / 24 + pw / 5, dh + 39 * ph / 50 + pw / 5);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText(
                    "BAS",
                    dw + 21 * pw / 40, dh + 44 * ph / 50, paint
            );

        } else {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 19 * pw / 80 - 11 * pw / 100, dh + 120 * ph / 300, dw + 19 * pw / 80 + 11 * pw / 100, dh + 120 * ph / 300 + 682 * pw / 5200);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 19 * pw / 80 - 10 * pw / 100, dh + 176 * ph / 300, dw + 19 * pw / 80 + 10 * pw / 100, dh + 176 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(11 * pw / 80);

            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()),
                    dh + 149 * ph / 300, paint);


            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()),
                        dh + 211 * ph / 300, paint);
            } catch (Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()),
                        dh + 211 * ph / 300, paint);
            }


            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]),
                    dh + 263 * ph / 300, paint);

        }

        paint.setShadowLayer(0, 0, 0, black);
    }
}
