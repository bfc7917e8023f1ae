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
import developers.nicotom.ntfut23.data.ListsAndArrays;

public class Player {
    private static Resources resources;
    private static String Package;
    public Integer rating, club, league, nation;
    public String cardName, cardType, position;
    public Integer rating1, rating2, rating3, rating4, rating5, rating6;
    private static Paint paint = new Paint();
    static int black, gray2, silverInform11;
    private static Typeface font11;
    private static Typeface font19;
    public static int formation = 0;
    public static int[][] dimensionsSmall = {{400,471},{400,471},{400,471},{400,471},{34,43},{34,43},{4,5},{4,5},{4,5},{111,140},{34,43},{34,43},{34,43}};
    private int[] coloursOn;
    private int dh;
    private int dw;
    private int ph;
    private int pw;
    private Drawable reused;

    /**
     * Draws a large card in the 12 layout into the box starting at (dw, dh), pw wide and ph tall.
     * When side1 is true the stats are drawn; otherwise the league, nation and club names are
     * drawn.
     */
    private void drawBigCard12(final Context mcontext, final Canvas canvas, boolean side1){
        // flag, card background, face and club badge
        paint.setTypeface(font11);
        // The flag is drawn before the card background, so the background covers it except where
        // the card art is transparent. Swapping the order would hide the card art behind the flag.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation,"drawable",Package));
        // The flag height is taken from pw, not ph, so its shape does not depend on the card's
        // height. For pw=400 the flag is 150 wide and 89 tall.
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+dw+pw*30/80,ph*108/300+pw*1860/8320+dh);
        reused.draw(canvas);
        // Spaces and hyphens become underscores because Android resource names only allow letters,
        // digits and underscores.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        reused = retrieveFace(mcontext);
        // The face box is sized only from pw, so it stays square. It is centred horizontally at
        // pw*157/240.
        reused.setBounds(pw*157/240-pw*155/600+dw,ph*215/600+dh,pw*157/240+pw*155/600+dw,ph*215/600+pw*155/300+dh);
        reused.draw(canvas);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(canvas);

        // texts shown on both sides
        paint.setColor(coloursOn[0]);
        // The shadow offset grows with the card width. It is cleared again before the back or stat
        // texts are drawn.
        paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        paint.setTextSize(pw * 9 / 110);
        // The text is right-aligned, so it ends at pw*87/100.
        canvas.drawText(ListsAndArrays.formations_short[formation], (pw * 87 / 100 + dw-paint.measureText(ListsAndArrays.formations_short[formation])), ph*16/50 + dh, paint);

        // The name starts at the formation's text size and shrinks in steps of pw/110 until it
        // fits 54% of the width. In integer math pw must be at least 110 for the step to be
        // non-zero.
        while(paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), pw * 128 / 200 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 68 / 300 + dh, paint);
        paint.setTextSize(pw * 11 / 55);
        canvas.drawText(String.valueOf(rating), pw * 29 / 120 - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 82 / 300 + dh, paint);
        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, pw * 29 / 120 - (paint.measureText(position)) / 2 + dw, ph * 100 / 300 + dh, paint);
        // The paint is static and shared, so the shadow must be reset here. Otherwise later texts
        // and other cards drawn with it would keep the shadow.
        paint.setShadowLayer(0f,0f,0f,black);

        // back: league, nation and club names; front: stats
        if(!side1){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            // Only element 1 of the league entry is shown.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - (paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) / 2) + dw, ph * 185 / 200 + dh, paint);

            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) / 2) + dw, ph * 155 / 200 + dh, paint);

            // The size is reset because the nation loop may have shrunk it.
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - (paint.measureText(ClubsAndLeagues.clubHash.get(club)) / 2) + dw, ph * 169 / 200 + dh, paint);
        }
        else{
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 185 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 60 / 100 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 60 / 100 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 60 / 100 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 185 / 200 + dh, paint);

            // Goalkeepers use different labels for the same six ratings. rating1 to rating6 map in
            // order to the left column, then the right column.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 53 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 53 / 200 + dw, ph * 153 / 200+ dh, paint);
                canvas.drawText("HAN", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("REF", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("POS", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);
            }
        }
    }

    /**
     * This is the 11 layout. Compared with drawBigCard12 it has a larger face, no formation text
     * and no shadow, and the rating and position are left-aligned.
     */
    private void drawBigCard11(final Context mcontext, final Canvas canvas, boolean side1){
        // flag, card background, face and club badge
        paint.setTypeface(font11);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation,"drawable",Package));
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+dw+pw*30/80,ph*108/300+pw*1860/8320+dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        reused = retrieveFace(mcontext);
        // The face box is a square of side pw*170/300, centred at pw*156/240.
        reused.setBounds(pw*156/240-pw*170/600+dw,ph*202/600+dh,pw*156/240+pw*170/600+dw,ph*202/600+pw*170/300+dh);
        reused.draw(canvas);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(canvas);

        // texts shown on both sides
        paint.setColor(coloursOn[0]);
        // The name starts at pw/10 and shrinks in steps of pw/110 until it fits 60% of the width.
        paint.setTextSize(pw * 11 / 110);
        while(paint.measureText(cardName.toUpperCase()) > pw * 60 / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), pw * 132 / 200 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 64 / 300 + dh, paint);
        paint.setTextSize(pw * 13 / 55);
        canvas.drawText(String.valueOf(rating), pw *  12/ 120 + dw, ph * 82 / 300 + dh, paint);
        paint.setTextSize(pw * 12 / 100);
        canvas.drawText(position, pw * 13 / 120 + dw, ph * 103 / 300 + dh, paint);

        // front: stats; back: league, nation and club names
        if(side1){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 16 / 100 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 155 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 16 / 100 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 172 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 16 / 100 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 62 / 100 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 155 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 62 / 100 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 172 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 62 / 100 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 189 / 200 + dh, paint);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 47 / 200 + dw, ph * 155 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 47 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 47 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 155 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 139 / 200 + dw, ph * 189 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 47 / 200 + dw, ph * 155 / 200+ dh, paint);
                canvas.drawText("HAN", pw * 47 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 47 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 155 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 189 / 200 + dh, paint);
            }
        }

        else{
            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[1]);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - (paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) / 2) + dw, ph * 189 / 200 + dh, paint);
            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) / 2) + dw, ph * 155 / 200 + dh, paint);

            // The size is reset because the nation loop may have shrunk it.
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) > pw * 80 / 100) {paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - (paint.measureText(ClubsAndLeagues.clubHash.get(club)) / 2) + dw, ph * 172 / 200 + dh, paint);
        }
    }

    /**
     * Draws the small unowned card inside the box (x, y, w, h). The card keeps the ratio of
     * dimensionsSmall[0]. It is always centred horizontally, and it is bottom-aligned unless
     * centered is true.
     */
    public void drawSmallUnownedCard(Context mcontext, Canvas canvas, int w, int h, int x, int y, boolean centered){
        int[] dimensions = dimensionsSmall[0];
        int w0;
        int h0;
        // fit the card's aspect ratio into the given box
        if(w * dimensions[1] >= h * dimensions[0]){
            w0 = h * dimensions[0]/dimensions[1];
            h0 = h;
        }
        else{
            w0 = w;
            h0 = w * dimensions[1]/dimensions[0];
        }
        // With the example above, the card sits 65 below y when bottom-aligned, or 32 below y when
        // centred.
        int ycentered = h - h0 + y;
        if(centered){ycentered = (h - h0) / 2 + y;}
        int xcentered = (w - w0)/2 + x;

        Drawable unownedCard = ContextCompat.getDrawable(mcontext, R.drawable.unowned_small);
        unownedCard.setBounds(xcentered, ycentered, xcentered + w0, ycentered + h0);
        unownedCard.draw(canvas);
        reused = retrieveFace(mcontext);

        // Square face images get a square box 280/471 of the card width. Other faces get a wider,
        // taller box. For w0=400 that box is 271 wide and 316 tall.
        if(reused.getIntrinsicWidth() == reused.getIntrinsicHeight()){
            reused.setBounds(xcentered + w0*130/471,ycentered + h0*100/471,xcentered + w0*410/471,ycentered + h0*100/471 + w0*280/471);
        }
        else{
            reused.setBounds(xcentered + w0*70/471,ycentered + h0*100/471,xcentered + w0*390/471,ycentered + h0*100/471 + w0*20480/25905);
        }
        // face is shown as a dark silhouette
        reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
        reused.draw(canvas);

        // Typeface, colour and size are all set here because the static paint keeps whatever the
        // last card left in it.
        paint.setColor(silverInform11);
        paint.setTypeface(font19);
        paint.setTextSize(w0 * 11 / 55);
        canvas.drawText(String.valueOf(rating), w0*94/400 - (paint.measureText(String.valueOf(rating)) / 2) + xcentered, h0*170/471 + ycentered, paint);
        paint.setTextSize(w0 * 12 / 100);
        canvas.drawText(position, w0*94/400 - (paint.measureText(position)) / 2 + xcentered, h0*213/471 + ycentered, paint);
    }

}
