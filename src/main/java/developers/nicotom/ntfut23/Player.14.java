package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import java.util.HashMap;

//Player class from which created instances are equivalent to indiviudal player cards
public class Player {

    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, year, nation;
    //package name used to look up drawable resources
    private static String Package;
    public static int formation = 0;
    /**
     * Text colours per cardType: entry 0 for formation, name, rating and position, entry 1 for the
     * stats.
     */
    public static HashMap<String, int[]> colours = new HashMap<>();
    static int black, gray2;
    public String cardName, position, cardType;
    private int ph, pw, dw, dh;
    private Drawable reused;
    private static Paint paint = new Paint();
    private static Typeface font11;
    private int[] coloursOn;
    private static Resources resources;
    /**
     * Width-to-height ratios indexed by 23-year, so row 0 is year 23 and row 12 is year 11. Only
     * the ratio matters, so {2,3} works at the same scale as {644,900}.
     */
    public static int[][] dimensionsBig = new int[][] {{644,900},{644,900},{644,900},{644,900},{27,41},{27,41},{2,3},{2,3},{2,3},{527,810},{27,41},{27,41},{27,41}};
    public static int[][] dimensionsSmall = new int[][] {{400,471},{400,471},{400,471},{400,471},{34,43},{34,43},{4,5},{4,5},{4,5},{111,140},{34,43},{34,43},{34,43}};

    //draws a pack card in the year-12 layout, faded by inputAlpha
    private void drawBigPackCardLow12(Context mcontext, final Canvas canvas, float inputAlpha) {

        // paint is static and shared by every Player. Each draw therefore sets its own typeface,
        // size, colour and alpha, and resets alpha and shadow before it returns.
        paint.setTypeface(font11);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        // Both flag width and height scale with pw, so the flag keeps its shape whatever ph is;
        // for pw=600 it is 225 by 134.
        reused.setBounds(dw+37*pw/600, dh+108*ph/300, dw+37*pw/600+30*pw/80, dh+108*ph/300+1860*pw/8320);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        // Alpha goes back to 255 because drawables loaded from the same resource can share state
        // unless mutated, and a leftover fade would show on later cards.
        reused.setAlpha(255);

        // Resource names cannot hold spaces or hyphens, so both become underscores.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveFace(mcontext);
        // The face is a square 155*pw/300 on each side, centred at 157/240 of the width.
        reused.setBounds(dw+157*pw/240-155*pw/600, dh+215*ph/600, dw+157*pw/240+155*pw/600, dh+215*ph/600+155*pw/300);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveBadge(mcontext);
        // The badge is a square 30% of pw wide, centred at a quarter of the width.
        reused.setBounds(dw+30*pw/120-15*pw/100, dh+146*ph/300, dw+30*pw/120+15*pw/100, dh+146*ph/300+15*pw/50);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(inputAlpha*255));
        paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
        paint.setTextSize(9*pw/110);
        // Right-aligned so the formation text ends at 87% of the width. formation is static, so
        // every card shows the same one.
        canvas.drawText(ListsAndArrays.formations_short[formation], dw+87*pw/100-paint.measureText(ListsAndArrays.formations_short[formation]), dh+16*ph/50, paint);

        while (paint.measureText(cardName.toUpperCase()) > 54*pw/100) paint.setTextSize(paint.getTextSize()-pw/110);
        canvas.drawText(cardName.toUpperCase(), dw+128*pw/200-paint.measureText(cardName.toUpperCase())/2, dh+68*ph/300, paint);
        paint.setTextSize(11*pw/55);
        canvas.drawText(String.valueOf(rating), dw+29*pw/120-paint.measureText(String.valueOf(rating))/2, dh+82*ph/300, paint);
        paint.setTextSize(10*pw/100);
        canvas.drawText(position, dw+29*pw/120-paint.measureText(position)/2, dh+100*ph/300, paint);
        // Clears the shadow so the stats below are drawn flat and the shadow does not carry into
        // later draws through the shared paint.
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, black);

        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(inputAlpha*255));
        paint.setTextSize(11*pw/110);
        // Stats are centred in two columns at 19% and 60% of the width, with three rows. A null
        // Integer prints as "null".
        canvas.drawText(String.valueOf(rating1), dw+19*pw/100-paint.measureText(String.valueOf(rating1))/2, dh+153*ph/200, paint);
        canvas.drawText(String.valueOf(rating2), dw+19*pw/100-paint.measureText(String.valueOf(rating2))/2, dh+169*ph/200, paint);
        canvas.drawText(String.valueOf(rating3), dw+19*pw/100-paint.measureText(String.valueOf(rating3))/2, dh+185*ph/200, paint);
        canvas.drawText(String.valueOf(rating4), dw+60*pw/100-paint.measureText(String.valueOf(rating4))/2, dh+153*ph/200, paint);
        canvas.drawText(String.valueOf(rating5), dw+60*pw/100-paint.measureText(String.valueOf(rating5))/2, dh+169*ph/200, paint);
        canvas.drawText(String.valueOf(rating6), dw+60*pw/100-paint.measureText(String.valueOf(rating6))/2, dh+185*ph/200, paint);

        // Goalkeepers get their own six labels, in the same slots as rating1 to rating6.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw+53*pw/200, dh+153*ph/200, paint);
            canvas.drawText("SHO", dw+53*pw/200, dh+169*ph/200, paint);
            canvas.drawText("PAS", dw+53*pw/200, dh+185*ph/200, paint);
            canvas.drawText("DRI", dw+135*pw/200, dh+153*ph/200, paint);
            canvas.drawText("DEF", dw+135*pw/200, dh+169*ph/200, paint);
            canvas.drawText("HEA", dw+135*pw/200, dh+185*ph/200, paint);
        }
        else {
            canvas.drawText("DIV", dw+53*pw/200, dh+153*ph/200, paint);
            canvas.drawText("HAN", dw+53*pw/200, dh+169*ph/200, paint);
            canvas.drawText("KIC", dw+53*pw/200, dh+185*ph/200, paint);
            canvas.drawText("REF", dw+135*pw/200, dh+153*ph/200, paint);
            canvas.drawText("SPE", dw+135*pw/200, dh+169*ph/200, paint);
            canvas.drawText("POS", dw+135*pw/200, dh+185*ph/200, paint);
        }

        paint.setAlpha(255);
    }

    //draws a pack card in the year-11 layout, faded by inputAlpha
    private void drawBigPackCardLow11(Context mcontext, final Canvas canvas, float inputAlpha) {

        paint.setTypeface(font11);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(dw+37*pw/600, dh+108*ph/300, dw+37*pw/600+30*pw/80, dh+108*ph/300+1860*pw/8320);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveFace(mcontext);
        reused.setBounds(dw+156*pw/240-170*pw/600, dh+202*ph/600, dw+156*pw/240+170*pw/600, dh+202*ph/600+170*pw/300);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        reused.setBounds(dw+30*pw/120-15*pw/100, dh+146*ph/300, dw+30*pw/120+15*pw/100, dh+146*ph/300+15*pw/50);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[0]);
        paint.setTextSize(11*pw/110);
        paint.setAlpha((int)(inputAlpha*255));

        while (paint.measureText(cardName.toUpperCase()) > 60*pw/100) paint.setTextSize(paint.getTextSize()-pw/110);

        canvas.drawText(cardName.toUpperCase(), dw+132*pw/200-paint.measureText(cardName.toUpperCase())/2, dh+64*ph/300, paint);
        paint.setTextSize(13*pw/55);
        // In this layout the rating and position are left-aligned, not centred.
        canvas.drawText(String.valueOf(rating), dw+12*pw/120, dh+82*ph/300, paint);
        paint.setTextSize(12*pw/100);
        canvas.drawText(position, dw+13*pw/120, dh+103*ph/300, paint);

        paint.setColor(coloursOn[1]);
        paint.setTextSize(11*pw/110);
        paint.setAlpha((int)(inputAlpha*255));
        canvas.drawText(String.valueOf(rating1), dw+16*pw/100-paint.measureText(String.valueOf(rating1))/2, dh+155*ph/200, paint);
        canvas.drawText(String.valueOf(rating2), dw+16*pw/100-paint.measureText(String.valueOf(rating2))/2, dh+172*ph/200, paint);
        canvas.drawText(String.valueOf(rating3), dw+16*pw/100-paint.measureText(String.valueOf(rating3))/2, dh+189*ph/200, paint);
        canvas.drawText(String.valueOf(rating4), dw+62*pw/100-paint.measureText(String.valueOf(rating4))/2, dh+155*ph/200, paint);
        canvas.drawText(String.valueOf(rating5), dw+62*pw/100-paint.measureText(String.valueOf(rating5))/2, dh+172*ph/200, paint);
        canvas.drawText(String.valueOf(rating6), dw+62*pw/100-paint.measureText(String.valueOf(rating6))/2, dh+189*ph/200, paint);

        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw+47*pw/200, dh+155*ph/200, paint);
            canvas.drawText("SHO", dw+47*pw/200, dh+172*ph/200, paint);
            canvas.drawText("PAS", dw+47*pw/200, dh+189*ph/200, paint);
            canvas.drawText("DRI", dw+139*pw/200, dh+155*ph/200, paint);
            canvas.drawText("DEF", dw+139*pw/200, dh+172*ph/200, paint);
            canvas.drawText("HEA", dw+139*pw/200, dh+189*ph/200, paint);
        }
        else {
            canvas.drawText("DIV", dw+47*pw/200, dh+155*ph/200, paint);
            canvas.drawText("HAN", dw+47*pw/200, dh+172*ph/200, paint);
            canvas.drawText("KIC", dw+47*pw/200, dh+189*ph/200, paint);
            canvas.drawText("REF", dw+139*pw/200, dh+155*ph/200, paint);
            canvas.drawText("SPE", dw+139*pw/200, dh+172*ph/200, paint);
            canvas.drawText("POS", dw+139*pw/200, dh+189*ph/200, paint);
        }

        paint.setAlpha(255);
    }

    //fits the card into the given area, then draws it in the layout of its year
    public void drawBigCard(Context mcontext, final Canvas canvas, boolean inisPack, int inCardAreaWidth, int inCardAreaHeight, int inStartX, int inStartY) {

        // The card is fit to the area without dividing: the scaled width times the ratio's height
        // is compared with the area height times the ratio's width. Row 23-year of dimensionsBig
        // and row year-11 of sizeAdjustmentsBig both need a year from 11 to 23. This runs outside
        // the try, so any other year throws to the caller.
        if (((int)(sizeAdjustmentsBig[year-11][0]*inCardAreaWidth))*dimensionsBig[23-year][1] >= inCardAreaHeight*dimensionsBig[23-year][0]) {
            ph = inCardAreaHeight;
            // Height-limited case: for year 23 and an area 900 high, pw = 900*644/900 = 644.
            pw = (inCardAreaHeight*dimensionsBig[23-year][0])/dimensionsBig[23-year][1];
        } else {
            // Width-limited case: with a scaled width of 322 for year 23 ({644,900}), ph =
            // 322*900/644 = 450. Multiplying before dividing keeps integer precision.
            ph = ((int)(sizeAdjustmentsBig[year-11][0]*inCardAreaWidth))*dimensionsBig[23-year][1]/dimensionsBig[23-year][0];
            pw = (int)(sizeAdjustmentsBig[year-11][0]*inCardAreaWidth);
        }
        // Centres the card vertically, then moves it down by the year's second adjustment times
        // the card height.
        dh = (int)((inCardAreaHeight-ph)/2+inStartY+(sizeAdjustmentsBig[year-11][1])*ph);
        dw = (inCardAreaWidth - pw)/2+inStartX;
        // This is null when cardType has no entry, and the draw then fails on coloursOn.
        coloursOn = colours.get(cardType);
        try {
            if (year == 23) drawBigCard23(mcontext, canvas, inisPack);
            if (year == 22) drawBigCard22(mcontext, canvas, inisPack);
            if (year == 21) drawBigCard21(mcontext, canvas, inisPack);
            if (year == 20) drawBigCard20(mcontext, canvas, inisPack);
            if (year == 19) drawBigCard19(mcontext, canvas, inisPack);
            if (year == 18) drawBigCard18(mcontext, canvas, inisPack);
            if (year == 17) drawBigCard17(mcontext, canvas, inisPack);
            if (year == 16) drawBigCard16(mcontext, canvas, inisPack);
            if (year == 15) drawBigCard15(mcontext, canvas, inisPack);
            if (year == 14) drawBigCard14(mcontext, canvas, inisPack);
            if (year == 13) drawBigCard13(mcontext, canvas, inisPack);
            if (year == 12) drawBigCard12(mcontext, canvas, inisPack);
            if (year == 11) drawBigCard11(mcontext, canvas, inisPack);

            reused.setCallback(null);
        } catch (Exception e) {
            // Drawing stops at the first failure and leaves a partly drawn card; the printed line
            // names the card so it can be found in the log.
            System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
        }
    }

    /**
     * Sizes the card as drawBigCard does but uses the small tables. There is no try here, so a
     * missing colour or drawable throws to the caller.
     */
    public void drawSmallCard(Context mcontext, final Canvas canvas, boolean inisPack, int inCardAreaWidth, int inCardAreaHeight, int inStartX, int inStartY, boolean centered) {
        if (((int)(sizeAdjustmentsSmall[year-11][0]*inCardAreaWidth))*dimensionsSmall[23-year][1] >= inCardAreaHeight*dimensionsSmall[23-year][0]) {
            ph = inCardAreaHeight;
            pw = (inCardAreaHeight*dimensionsSmall[23-year][0])/dimensionsSmall[23-year][1];
        } else {
            ph = ((int)(sizeAdjustmentsSmall[year-11][0]*inCardAreaWidth))*dimensionsSmall[23-year][1]/dimensionsSmall[23-year][0];
            pw = (int)(sizeAdjustmentsSmall[year-11][0]*inCardAreaWidth);
        }
        if (centered) dh = (inCardAreaHeight-ph)/2+inStartY;
        else dh = (int)(inCardAreaHeight-ph+inStartY+(sizeAdjustmentsSmall[year-11][1])*ph);
        dw = (inCardAreaWidth - pw)/2+inStartX;
        coloursOn = colours.get(cardType);
        if (year == 23) drawSmallCard23(mcontext, canvas, inisPack);
        if (year == 22) drawSmallCard22(mcontext, canvas, inisPack);
        if (year == 21) drawSmallCard21(mcontext, canvas, inisPack);
        if (year == 20) drawSmallCard20(mcontext, canvas, inisPack);
        if (year == 19) drawSmallCard19(mcontext, canvas, inisPack);
        if (year == 18) drawSmallCard18(mcontext, canvas, inisPack);
        if (year == 17) drawSmallCard17(mcontext, canvas, inisPack);
        if (year == 16) drawSmallCard16(mcontext, canvas, inisPack);
        if (year == 15) drawSmallCard15(mcontext, canvas, inisPack);
        if (year == 14) drawSmallCard14(mcontext, canvas, inisPack);
        if (year == 13) drawSmallCard13(mcontext, canvas, inisPack);
        if (year == 12) drawSmallCard12(mcontext, canvas, inisPack);
        if (year == 11) drawSmallCard11(mcontext, canvas, inisPack);

        reused.setCallback(null);
    }

    public static void drawBigTransferIndicator(Context mcontext, final Canvas canvas, int inCardAreaWidth, int inCardAreaHeight, int inStartX, int inStartY, boolean isSold) {
        int cardHeight;
        int cardWidth;
        if (((int)(sizeAdjustmentsBig[10][0]*inCardAreaWidth))*dimensionsBig[10][1] >= inCardAreaHeight*dimensionsBig[10][0]) {
            cardHeight = inCardAreaHeight;
            cardWidth = (inCardAreaHeight*dimensionsBig[10][0])/dimensionsBig[10][1];
        } else {
            cardHeight = ((int)(sizeAdjustmentsBig[10][0]*inCardAreaWidth))*dimensionsBig[10][1]/dimensionsBig[10][0];
            cardWidth = (int)(sizeAdjustmentsBig[10][0]*inCardAreaWidth);
        }
        // Bottom-aligned like the non-centred small card. It always uses row 10 of both tables,
        // whatever the card's year.
        int offsetY = (int)((inCardAreaHeight-cardHeight)+inStartY+(sizeAdjustmentsBig[10][1])*cardHeight);
        int offsetX = (inCardAreaWidth - cardWidth)/2+inStartX;
        // This is a local drawable, so the static method leaves the instance's reused field
        // untouched.
        Drawable reused;
        if (isSold) {
            reused = ContextCompat.getDrawable(mcontext, R.drawable.check_big);
            reused.setBounds(offsetX, offsetY, offsetX + cardWidth, offsetY + cardHeight);
            reused.draw(canvas);
        } else {
            reused = ContextCompat.getDrawable(mcontext, R.drawable.ex_big);
            reused.setBounds(offsetX, offsetY, offsetX + cardWidth, offsetY + cardHeight);
            reused.draw(canvas);

        }
    }

}
