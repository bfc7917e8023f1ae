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

    //Holds all details for a specific player

    private static Paint paint = new Paint();
    private static Typeface font19;
    private static Resources resources;
    private static String Package;
    public static int[][] dimensionsBig = new int[][]{{644, 900}, {644, 900}, { 644, 900}, {644, 900}, {27, 41}, {27, 41}, {2, 3}, {2, 3}, {2, 3}, {527, 810}, {27, 41}, {27, 41}, {27, 41}};

    private int[] coloursOn;
    static TinyDB tinyDB;
    boolean hero = false;

    public boolean alteredPositions = false;

    private int pw;
    private int ph;
    private int dh;
    private int dw;
    private Drawable reused;

    public int chem1 = 0;
    public int chem2 = 0;
    public int chem3 = 0;

    public boolean oldChem = false;

    public Integer year;

    public Integer league;
    public Integer club;
    public Integer nation;
    public Integer rating;
    public String cardName;
    public String position;
    public String cardType;

    static int black;

    public void drawBigCardTransfer(Context mcontext, Canvas canvas, boolean front, int width, int height, int xStart, int yStart, boolean trade){
        drawBigCard(mcontext, canvas, front, width, height, xStart, yStart);

        // Year indexes sizeAdjustmentsBig as year-11 and dimensionsBig as 23-year. With 13 rows in
        // dimensionsBig, year must lie within 11..23.
        int adjWidth = (int)(sizeAdjustmentsBig[year-11][0] * width);

        // Compares the two aspect ratios by cross-multiplying, so no division is needed. If the
        // box is at least as wide as the image ratio, height limits the size. For example, with
        // year 23 ({644, 900}), adjWidth 300 and height 400: 270000 >= 257600, so ph = 400 and pw
        // = 286.
        if(dimensionsBig[23-year][1] * adjWidth >= height* dimensionsBig[23-year][0]){
            ph = height;
            pw = height * dimensionsBig[23-year][0]/dimensionsBig[23-year][1];
        }

        else{
            ph = adjWidth * dimensionsBig[23-year][1]/dimensionsBig[23-year][0];
            pw = adjWidth;
        }

        // Puts the overlay at the bottom of the box, then shifts it down by a fraction of its own
        // height.
        dh = (int)(height-ph + yStart + sizeAdjustmentsBig[year-11][1] * ph);
        dw = (width - pw)/2 + xStart;

        // This runs after drawBigCard and overwrites pw, ph, dw and dh with the overlay's box. The
        // card must therefore be drawn first.
        if (trade) reused = ContextCompat.getDrawable(mcontext, R.drawable.check_big);
        else reused = ContextCompat.getDrawable(mcontext, R.drawable.ex_big);

        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);
    }

    /**
     * Draws into the box dw, dh, pw, ph, which must already be set. Front positions are fractions
     * of 400 or 471 units, back positions fractions of 116 by 136.
     */
    private void drawSmallCard23(Context mcontext, Canvas canvas, boolean front){

        paint.setTypeface(font19);

        if (front) {

            // Spaces and hyphens in cardType become underscores to form a drawable name. For
            // example, "a b-c" looks up "a_b_c_small". An unknown name gives identifier 0, and
            // getDrawable then throws.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            //Start printing face
            reused = retrieveFace(mcontext);

            // Multiplying by black tints the face for concept cards.
            if (cardType.contains("concept")){
                reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
            }

            int faceWidth = reused.getIntrinsicWidth();
            int faceHeight = reused.getIntrinsicHeight();

            // The face box is chosen by the image's exact aspect ratio, checked with integer
            // cross-multiplication. Every branch derives the height from pw, so faces scale with
            // card width only.
            if(faceWidth == faceHeight) {
                reused.setBounds(dw + pw * 130/471, dh + ph * 100/471, dw + pw * 410/471, dh + ph * 100 /471 + pw * 280/471);
            }

            else if(faceWidth*85 == faceHeight*53 || faceWidth*192 == faceHeight*120) {
                reused.setBounds(dw + pw * 60/471, dh + ph * 40/471, dw + pw * 410/471, dh + ph * 40 /471 + pw * 29750 / 24963);
            }

            else {
                reused.setBounds(dw + pw * 70/471, dh + ph * 100/471, dw + pw * 390/471, dh + ph * 100 /471 + pw * 20480 / 25905);
            }

            reused.draw(canvas);
            //End printing face

            //Start printing flag
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + pw * 64/400, dh + ph * 226/471, dw + pw * 124/400, dh + ph * 226 /471 + pw * 93/1040);
            reused.draw(canvas);
            //End printing flag

            //Start printing club badge or league logo
            if (hero || cardType.contains("hero")) reused = retrieveLeague(mcontext);
            else reused = retrieveBadge(mcontext);

            reused.setBounds(dw + pw * 64/400, dh + ph * 270/471, dw + pw * 124/400, dh + ph * 270 /471 + pw * 60/400);
            reused.draw(canvas);
            //End printing club badge or league logo

            paint.setColor(coloursOn[0]);

            //Start printing rating
            paint.setTextSize(11 * pw/55);
            // Subtracting half the measured width centres the text at 94/400 of the card width.
            canvas.drawText(String.valueOf(rating), 94 * pw/400 - paint.measureText(String.valueOf(rating))/2f + dw, 170 * ph/471 +dh, paint);
            //End printing rating

            paint.setTextSize(12 * pw/100);
            paint.setTypeface(font19);

            String cardPosition;
            // A changed position is read from TinyDB instead of the field.
            if (!alteredPositions) {cardPosition = position;}
            else {cardPosition = Player.tinyDB.getPosition(this);}

            canvas.drawText(cardPosition, 94 * pw / 400 - paint.measureText(cardPosition) / 2f + dw, 213 * ph / 471 + dh, paint);

        }

        else{

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            //Start card backs conditional renders
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));

            // The box width follows the flag's own ratio, centred at 83/116 of pw. For example,
            // with ratio 1.5 and ph 272, the box is 33 wide and 22 high.
            float ratio = reused.getIntrinsicWidth()/(float)reused.getIntrinsicHeight();

            reused.setBounds((int)(83 * pw/116 - ph * (ratio * 11f)/272f + dw), 38 * ph/136 + dh, (int)(83 * pw/116 + (ratio * 11f) * ph/272f + dw), 49 * ph/136 + dh);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);

            ratio = reused.getIntrinsicWidth()/(float)reused.getIntrinsicHeight();

            reused.setBounds((int)(83 * pw/116 - ph * (ratio * 18f)/272f + dw), 56 * ph/136 + dh, (int)(83 * pw/116 + (ratio * 18f) * ph/272f + dw), 74 * ph/136 + dh);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            // The badge is always drawn as a square 18/136 of ph high.
            reused.setBounds(83 * pw/116 - (9 * ph/136) + dw, 78 * ph/136 + dh, 83 * pw/116 + (9 * ph/136) + dw, 96 * ph/136 + dh);
            reused.draw(canvas);
            //End card backs conditional renders

            paint.setColor(coloursOn[2]);

            paint.setTextSize(11 * pw/80);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),  pw/2 + dw - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase())/2f, 49 * ph/136 + dh, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw/2 + dw - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2f, 71 * ph/136 +dh, paint);

            // If the first three letters can't be taken, the whole club name is drawn on a
            // separate baseline.
            try{
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase(), pw/2 + dw - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase())/2f, 93 * ph/136 +dh, paint);
            }

            catch (Exception e){
                System.out.println("FIND ME " + club);
                System.out.println("FIND ME " + cardName);
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(), pw/2 + dw - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase())/2f, 209 * ph/300 +dh, paint);
            }

            //Start drawing card back lines
            paint.setStrokeWidth(ph/136);
            paint.setColor(coloursOn[2]);

            //First line
            canvas.drawLine(21 * pw/116 + dw, 32 * ph/136 + dh, 95 * pw/116 + dw, 32 * ph/136 + dh, paint);

            //Second line
            canvas.drawLine(21 * pw/116 + dw, 54 * ph/136 + dh, 95 * pw/116 + dw, 54 * ph/136 + dh, paint);

            //Third line
            canvas.drawLine(21 * pw/116 + dw, 76 * ph/136 + dh, 95 * pw/116 + dw, 76 * ph/136 + dh, paint);

            //Fourth line
            canvas.drawLine(21 * pw/116 + dw, 98 * ph/136 + dh, 95 * pw/116 + dw, 98 * ph/136 + dh, paint);
            //Finish drawing card back lines

            if (!oldChem) {

                // For example, pw 232 gives blocks 8 pixels wide.
                int chemBlockWidth = 8 * pw/232;

                // Rotating 45 degrees turns the squares into diamonds. restore stops the rotation
                // from reaching later draws.
                canvas.save();
                canvas.rotate(45, dw + 25 * pw/116, dh + 45 * ph/136);

                // A chemistry value of n fully shows its first n blocks, up to three. Unlit blocks
                // are drawn at alpha 70, and values above 3 look the same as 3.
                if (chem1 > 0) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 88 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 88 * ph /272 + chemBlockWidth, paint);

                if (chem1 > 1) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 77 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 77 * ph /272 + chemBlockWidth, paint);

                if (chem1 > 2) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 56 * pw /232, dh + 77 * ph/272, dw + 56 * pw /232 + chemBlockWidth, dh + 77 * ph /272 + chemBlockWidth, paint);

                canvas.restore();

                canvas.save();
                canvas.rotate(45, dw + 25 * pw /116, dh + 67 * ph/136);

                if (chem2 > 0) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 132 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 132 * ph /272 + chemBlockWidth, paint);

                if (chem2 > 1) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 121 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 121 * ph /272 + chemBlockWidth, paint);

                if (chem2 > 2) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 56 * pw /232, dh + 121 * ph/272, dw + 56 * pw /232 + chemBlockWidth, dh + 121 * ph /272 + chemBlockWidth, paint);

                canvas.restore();

                canvas.save();
                canvas.rotate(45, dw + 25 * pw /116, dh + 89 * ph/136);

                if (chem3 > 0) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 176 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 176* ph /272 + chemBlockWidth, paint);

                if (chem3 > 1) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 165 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 165 * ph /272 + chemBlockWidth, paint);

                if (chem3 > 2) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 56 * pw /232, dh + 165 * ph/272, dw + 56 * pw /232 + chemBlockWidth, dh + 165 * ph /272 + chemBlockWidth, paint);

                canvas.restore();

            }
        }
    }

}
