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

public class Player {
    public Integer rating;
    public Integer nation;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    public String cardName;
    public String position;
    public String cardType;

    /**
     * One Paint is shared by every Player. Each draw sets the colour, alpha, size and typeface it
     * needs, and never relies on what was left there before.
     */
    private static Paint paint = new Paint();


    private static Typeface font17_1;
    private static Typeface font17_3;
    private static Typeface font18;


    // dw/dh: card offset on the canvas, pw/ph: card width and height
    private int dw;
    /**
     * The offsets and sizes must be set before any draw method runs, since every bound and text
     * position derives from them.
     */
    private int dh;
    private int ph;
    private int pw;
    private Drawable reused;

    /**
     * Needs at least three entries: 0 for position, rating and the basic tint in low17; 1 for the
     * name; 2 for the stat values.
     */
    private int[] coloursOn;
    /**
     * Must be set before drawing, since every lookup by name goes through these.
     */
    private static Resources resources;
    private static String Package;
    
    
    /**
     * Draws the fut18-style card at the current offset, with every drawable and text faded by
     * alpha from 0 to 1.
     */
    private void drawBigPackCardLow18(Context mcontext, Canvas canvas, float alpha){
        // setColor replaces the alpha too, so setAlpha must come after it every time the colour
        // changes.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(255*alpha));
        // Resource names allow only lowercase letters, digits and underscores, so "fut18 gold
        // worldcup-icon" becomes "fut18_gold_worldcup_icon". An unknown name gives id 0, and
        // getDrawable then throws Resources.NotFoundException.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_"), "drawable", Package));

        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        // Drawables from the same resource can share state unless mutated. Alpha is put back to
        // 255 so the fade does not carry over to the next use of that resource.
        reused.setAlpha(255);

        reused = retrieveFace(mcontext);
        // Square face box centred at pw*28/48, as tall as it is wide. With pw = 240 the centre is
        // 140, the half-width 76 and the side 152.
        reused.setBounds(dw + pw*28/48 - pw*19/60, dh + ph*37/600, dw + pw*28/48 + pw*19/60, dh + ph*37/600 + pw*19/30);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);

        if (cardType.equals("fut18 gold worldcup-icon")||cardType.equals("fut18 gold worldcup")){
            // Builds the name from the nation number, so a null nation looks up "flag_null".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation +"_wc", "drawable", Package));
            reused.setBounds(dw + pw*17/120 - pw*9/120, dh + ph*122/300, dw + pw*17/120 + pw*9/120, dh + ph*122/300 + pw*9/60);
            reused.setAlpha((int)(255*alpha));
            reused.draw(canvas);
            reused.setAlpha(255);
            paint.setTypeface(font18);

        }
        else {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // The flag is pw*18/120 wide and pw*558/6240 tall, so with pw = 240 it is 36 by 21.
            // The world cup flag above is square instead.
            reused.setBounds(dw + pw * 17 / 120 - pw * 9 / 120, dh + ph * 122 / 300, dw + pw * 17 / 120 + pw * 9 / 120, dh + ph * 122 / 300+pw*558/6240);
            reused.setAlpha((int)(255*alpha));
            reused.draw(canvas);
            reused.setAlpha(255);
            paint.setTypeface(font17_1);

        }
        reused = retrieveBadge(mcontext);
        reused.setBounds(dw+ pw*17/120 - pw*9/120, dh+ph*88/300, dw+pw*17/120+pw*9/120, dh+ph*88/300+pw*9/60);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setTextSize(pw * 11 / 110);
        // The step pw/110 uses integer division, so this loop only ends if pw is at least 110. For
        // pw = 220 the size starts at 22 and drops by 2 until the upper-cased name fits in 71% of
        // the card width.
        while (paint.measureText(cardName.toUpperCase()) > pw * 71 / 100){
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        // Centres the name on its midpoint by subtracting half its measured width.
        canvas.drawText(cardName.toUpperCase(), pw*14/24 - paint.measureText(cardName.toUpperCase())/2f + dw, ph*55/100 +  dh , paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(255*alpha));
        paint.setTextSize(pw*8/100);
        paint.setTypeface(font17_1);
        canvas.drawText(position, pw*17/120 - paint.measureText(position)/2f + dw, ph*83/300 + dh , paint);
        paint.setTextSize(pw*9/55);
        canvas.drawText(String.valueOf(rating), pw*17/120 - paint.measureText(String.valueOf(rating))/2f + dw, ph*67/300 + dh , paint);

        paint.setTextSize(pw * 11 / 110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(255*alpha));
        canvas.drawText(String.valueOf(rating1), pw*33/100 - paint.measureText(String.valueOf(rating1))/2f + dw, ph*129/200 + dh , paint);
        canvas.drawText(String.valueOf(rating2), pw*33/100 - paint.measureText(String.valueOf(rating2))/2f + dw, ph*145/200 + dh , paint);
        canvas.drawText(String.valueOf(rating3), pw*33/100 - paint.measureText(String.valueOf(rating3))/2f + dw, ph*161/200 + dh , paint);
        canvas.drawText(String.valueOf(rating4), pw*64/100 - paint.measureText(String.valueOf(rating4))/2f + dw, ph*129/200 + dh , paint);
        canvas.drawText(String.valueOf(rating5), pw*64/100 - paint.measureText(String.valueOf(rating5))/2f + dw, ph*145/200 + dh , paint);
        canvas.drawText(String.valueOf(rating6), pw*64/100 - paint.measureText(String.valueOf(rating6))/2f + dw, ph*161/200 + dh , paint);

        paint.setTextSize(pw * 10 / 110);
        // Stat labels use a fixed alpha of 200 and do not follow the fade parameter.
        paint.setAlpha(200);

        // Goalkeepers get their own six labels in the same slots as the outfield ones.
        if (!position.equals("GK")){

            canvas.drawText("PAC", pw*79/200 + dw , ph*257/400 + dh, paint);
            canvas.drawText("SHO", pw*79/200 + dw , ph*289/400 + dh, paint);
            canvas.drawText("PAS", pw*79/200 + dw , ph*321/400 + dh, paint);
            canvas.drawText("DRI", pw*142/200 + dw , ph*257/400 + dh, paint);
            canvas.drawText("DEF", pw*142/200 + dw , ph*289/400 + dh, paint);
            canvas.drawText("PHY", pw*142/200 + dw , ph*321/400 + dh, paint);
        }
        else{
            canvas.drawText("DIV", pw*79/200 + dw , ph*257/400 + dh, paint);
            canvas.drawText("HAN", pw*79/200 + dw , ph*289/400 + dh, paint);
            canvas.drawText("KIC", pw*79/200 + dw , ph*321/400 + dh, paint);
            canvas.drawText("REF", pw*142/200 + dw , ph*257/400 + dh, paint);
            canvas.drawText("SPE", pw*142/200 + dw , ph*289/400 + dh, paint);
            canvas.drawText("POS", pw*142/200 + dw , ph*321/400 + dh, paint);
        }

        paint.setAlpha(255);
        paint.setTextSize(pw*8/110);
        reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
        reused.setBounds(dw+pw*31/96, dh+ph*84/100, dw+pw*31/96+pw/8, dh+ph*84/100+pw/8);
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);

        canvas.drawText("BASIC", pw*19/40 + dw , ph*90/100 + dh, paint);
        paint.setAlpha(255);

    }

    /**
     * Draws the fut17-style card. Its layout differs from low18, and the rating uses font17_3.
     */
    private void drawBigPackCardLow17(Context mcontext, Canvas canvas, float alpha){
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        reused.setBounds(dw + pw*16/24 - pw*16/60, dh + ph*84/600, dw + pw*16/24 + pw*16/60, dh + ph*84/600 + pw*16/30);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(dw + pw*35/120 - pw*9/100, dh + ph*121/300, dw + pw*35/120 + pw*9/100, dh + ph*121/300 + pw*558/5200);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        reused.setBounds(dw+ pw*35/120 - pw*9/100, dh+ph*81/300, dw+pw*35/120+pw*9/100, dh+ph*81/300+pw*9/50);
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(255*alpha));
        paint.setTextSize(pw * 11 / 110);
        paint.setTypeface(font17_1);
        // Same shrink loop with an 80% limit. It also needs pw of at least 110, or the step is
        // zero.
        while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100){
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2f + dw, ph*225/400 + dh, paint);
        paint.setTextSize(pw*12/100);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(255*alpha));
        canvas.drawText(position, pw*35/120 - paint.measureText(position)/2f + dw, ph*77/300 + dh, paint);
        paint.setTextSize(pw*9/55);
        paint.setTypeface(font17_3);
        canvas.drawText(String.valueOf(rating), pw*35/120 - paint.measureText(String.valueOf(rating))/2f + dw, ph*55/300 + dh , paint);
        paint.setTextSize(pw * 11 / 110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(255*alpha));
        canvas.drawText(String.valueOf(rating1), pw*21/100 - paint.measureText(String.valueOf(rating1))/2f + dw, ph*129/200 + dh , paint);
        canvas.drawText(String.valueOf(rating2), pw*21/100 - paint.measureText(String.valueOf(rating2))/2f + dw, ph*144/200 + dh , paint);
        canvas.drawText(String.valueOf(rating3), pw*21/100 - paint.measureText(String.valueOf(rating3))/2f + dw, ph*159/200 + dh , paint);
        canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4))/2f + dw, ph*129/200 + dh , paint);
        canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5))/2f + dw, ph*144/200 + dh , paint);
        canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6))/2f + dw, ph*159/200 + dh , paint);

        paint.setTextSize(pw * 11 / 110);
        paint.setTypeface(font17_1);
        paint.setAlpha(200);

        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("PHY", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
        }
        else{
            canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
            canvas.drawText("REF", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("POS", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
        }
        paint.setAlpha(255);

        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(255*alpha));
        paint.setTextSize(pw*12/110);
        reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
        reused.setBounds(dw+pw*15/48, dh+ph*83/100, dw+pw*15/48+pw/9, dh+ph*83/100+pw/9);
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw*18/40 + dw , ph*89/100 + dh, paint);
        paint.setAlpha(255);

    }
    
 
}
