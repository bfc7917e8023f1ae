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

/**
 * Card data plus drawing code that scales every element to the card size pw by ph and shifts it by
 * the offset dw, dh.
 */
public class Player {

    private static Resources resources;
    /**
     * One Paint is shared by every Player, so each draw step sets the colour, typeface, size and
     * alpha it needs instead of relying on earlier state.
     */
    private static Paint paint = new Paint();
    private static Typeface font16, font14_2;

    /**
     * Resources and Package must both be set before drawing, since backgrounds and flags are
     * looked up by name through them.
     */
    private static String Package;

    public String position, cardName, cardType;
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, nation, league, club;

    /**
     * Holds only the drawable currently being drawn; each step replaces it.
     */
    private Drawable reused;

    //dimensions of the drawn card
    private int pw, ph;

    //offsets of the drawn card
    private int dh, dw;

    //colours used for text and tinting
    private int[] coloursOn;


    /*
    * NAME AT 56% OF TOTAL CARD HEIGHT, IN 80% OF TOTAL CARD WIDTH
    * POSITION AT 69/300 OF CARD HEIGHT, RATING AT 50/300 OF THE CARD HEIGHT
    * FACE IMAGE AT 84/600 OF THE CARD HEIGHT
    * CLUB BADGE AT 75/300 OF THE CARD HEIGHT
    * COUNTRY FLAG AT 118/300 OF THE CARD HEIGHT
    * STATS AT (129,144,159)/200 OF THE CARD HEIGHT AND (21,61)% OF THE CARD WIDTH, together with attribute names
    * BACK SIDE: LEAGUE AT 175/200, NATION AT 141/200, CLUB AT 158/200 OF THE CARD HEIGHT
    *
    * SO THE VERTICAL POSITIONS ARE BASED ON THE CARD HEIGHT, but the X positions are BASED ON THE CARD WIDTH
    * EXCEPT FOR THE IMAGES' HEIGHTS, WHICH ARE ALSO BASED ON THE CARD WIDTH
    * */
    private void drawBigCard16(Context mcontext, final Canvas canvas, boolean front) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font16);

        // card background, with shape varying according to the card type
        int identifier = resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package);
        reused = ContextCompat.getDrawable(mcontext, identifier);
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        //Face
        reused = retrieveFace(mcontext);
        // The face is a square centred at pw*16/24. With pw=300: centre 200, half-width 80, so x
        // runs 120..280 and the height is also 160.
        reused.setBounds(pw*16/24 - pw*16/60 + dw, ph*84/600 + dh, pw*16/24+pw*16/60 + dw, + ph*84/600 + pw*16/30 + dh);
        reused.draw(canvas);

        //Country Flag
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is pw/5 wide and pw*620/5200 high. With pw=300 that is 60 by 35.
        reused.setBounds(pw*37/120 - pw*10/100 + dw, ph*118/300 + dh, pw*37/120+pw*10/100 + dw, + ph*118/300 +  pw*620/5200+ dh);
        reused.draw(canvas);

        //Club Badge
        reused = retrieveBadge(mcontext);
        // The badge shares the flag's column and is square, pw/5 on each side.
        reused.setBounds(pw * 37 / 120 - pw * 10/100 + dw, ph * 75 / 300 + dh,
                pw * 37/120 + pw*10/100 + dw, ph * 75 / 300 + pw* 10 / 50 + dh);
        reused.draw(canvas);

        //base stats GK: DIV HAN KIC REF SPE POS \ PAC SHO PAS DRI DEF PHY
        paint.setColor(coloursOn[1]);

        //player name
        paint.setTextSize(pw * 11 / 110);
        // The name shrinks by pw/110 per step, 2 for pw=300, until it fits in 80% of the card
        // width.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);

        // Position and rating are centred on the same column as the flag and badge, pw*37/120.
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, pw * 37 / 120 -paint.measureText(position)/2 + dw, ph * 69 / 300 + dh, paint);

        //overall rating
        paint.setTextSize(pw * 9 / 55);

        // Rating is an Integer, so String.valueOf takes the Object overload and a null rating is
        // drawn as the text "null".
        canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 50 / 300 + dh, paint);

        paint.setColor(coloursOn[1]);

        // The front shows the six stats; the back shows league, nation and club names instead.
        if (front) {

            //STATS
            paint.setTextSize(pw * 11 / 110);

            //player 6 stats
            paint.setColor(coloursOn[2]);
            // The left column is centred at 21% of the width and the right column at 61%, on rows
            // 129, 144 and 159 of 200.
            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 159 / 200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 -paint.measureText(String.valueOf(rating5))/2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 159 / 200 + dh, paint);


            // The stat names are drawn semi-transparent, and alpha is restored before the BASIC
            // badge text.
            paint.setAlpha(200);
            //stat names
            if (!position.equals("GK")) {
                // Labels start at a fixed x rather than being centred, so they sit just right of
                // each number.
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            } else {
                // Only the exact position "GK" gets the goalkeeper labels.
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);

            }
            paint.setAlpha(255);

            //badge next to the BASIC label
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 15/48 + dw, ph * 82/100 + dh, + pw*15/48+ pw/7 + dw, ph * 82/100 + pw/7 + dh);
            // MULTIPLY tints the badge with the stat colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);

        }
        else {

            paint.setColor(coloursOn[2]);

            //league data
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2 + dw, ph * 175/200 + dh, paint);

            // The league line is drawn first at full size; only then is the size reduced until the
            // nation fits in 85% of the width.
            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - paint.measureText(ClubsAndLeagues.nationHash.get(nation))/2 + dw, ph * 141/200 + dh, paint);
            // Reset so the club name does not inherit the shrunken nation size.
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - paint.measureText(ClubsAndLeagues.clubHash.get(club))/2 + dw, ph * 158/200 + dh, paint);
        }
    }

    /*
     * NAME AT 13% OF TOTAL CARD HEIGHT, IN 80% OF TOTAL CARD WIDTH WITH LARGER FONT SIZE
     * RATING AT 68/300 OF THE CARD HEIGHT
     * POSITION AT 66/300 OF THE CARD HEIGHT
     * FACE IMAGE AT 96/600 OF THE CARD HEIGHT
     * CLUB BADGE AT 84/300 OF THE CARD HEIGHT
     * COUNTRY FLAG AT 132/300 OF THE CARD HEIGHT
     * STATS AT (144,163,182)/200 OF THE CARD HEIGHT AND (22,61)% OF THE CARD WIDTH, together with attribute names
     * BACK SIDE: LEAGUE AT 182/200, NATION AT 144/200, CLUB AT 163/200 OF THE CARD HEIGHT
     *
     * SO THE VERTICAL POSITIONS ARE BASED ON THE CARD HEIGHT, but the X positions are BASED ON THE CARD WIDTH
     * EXCEPT FOR THE IMAGES' HEIGHTS, WHICH ARE ALSO BASED ON THE CARD WIDTH
     * */
    private void drawBigCard15(Context mcontext, final Canvas canvas, boolean front) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);

        // card background, with shape varying according to the card type

        int identifier = resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package);
        reused = ContextCompat.getDrawable(mcontext, identifier);
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        //Face
        reused = retrieveFace(mcontext);
        //square
        reused.setBounds(pw*164/240 - pw*178/600 + dw, ph*96/600 + dh, pw*164/240+pw*174/600 + dw, + ph*96/600 + pw*176/300 + dh);
        reused.draw(canvas);

        //Country Flag
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is pw*22/100 by pw*682/5200, the same aspect as in drawBigCard16 scaled by 1.1.
        reused.setBounds(pw*34/120 - pw*11/100 + dw, ph*132/300 + dh, pw*34/120+pw*11/100 + dw, + ph*132/300 +  pw*682/5200+ dh);
        reused.draw(canvas);

        //Club Badge
        reused = retrieveBadge(mcontext);
        // The badge is square, pw*22/100 on each side.
        reused.setBounds(pw * 34 / 120 - pw * 11/100 + dw, ph * 84 / 300 + dh,
                pw * 34/120 + pw*11/100 + dw, ph * 84 / 300 + pw* 11 / 50 + dh);
        reused.draw(canvas);

        //base stats GK: DIV HAN KIC REF SPE POS \ PAC SHO PAS DRI DEF HEA


        //player name
        paint.setTextSize(pw * 13 / 110);
        // This layout puts the name near the top, at 13% of the height, starting from a larger
        // size.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 100 + dh, paint);

        //overall rating
        paint.setTextSize(pw * 9 / 55);
        // The rating is centred at 20% of the width, while the position is left-aligned from pw/3.
        canvas.drawText(String.valueOf(rating), pw * 24 / 120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 68 / 300 + dh, paint);

        //position
        paint.setTextSize(pw * 9/ 100);
        canvas.drawText(position, pw * 20 / 60 + dw, ph * 66 / 300 + dh, paint);

        // Colour is never changed after the first line, so stats, labels and back text all use
        // coloursOn[0].
        if (front) {

            //STATS
            paint.setTextSize(pw * 11 / 110);

            //player 6 stats
            canvas.drawText(String.valueOf(rating1), pw * 22 / 100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22 / 100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22 / 100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 182 / 200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 -paint.measureText(String.valueOf(rating5))/2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 182 / 200 + dh, paint);


            paint.setAlpha(200);
            //stat names
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);

            }
            paint.setAlpha(255);

            //badge next to the BASIC label
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 13/48 + dw, ph * 112/200 + dh, + pw*13/48+ pw*9/70 + dw, ph * 112/200 + pw*9/70 + dh);
            // The badge is tinted with coloursOn[0] to match the text colour used in this layout.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw * 17 / 40 + dw, ph * 125 / 200 + dh, paint);

        }
        else {

            //league data
            paint.setTextSize(pw * 11 / 110);
            // The league shares its row, 182/200, with the third stat row on the front.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2 + dw, ph * 182/200 + dh, paint);

            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - paint.measureText(ClubsAndLeagues.nationHash.get(nation))/2 + dw, ph * 144/200 + dh, paint);
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - paint.measureText(ClubsAndLeagues.clubHash.get(club))/2 + dw, ph * 163/200 + dh, paint);
        }
    }

}
