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
    private int pw;
    private static Typeface font14_2;
    private static Typeface font16;
    private static Resources resources;
    private static String Package;
    private int ph;
    /**
     * The Paint is static and shared by every Player, so each draw sets its own color, alpha,
     * typeface and size rather than relying on what a previous card left behind.
     */
    private static Paint paint = new Paint();
    private Drawable reused;
    private int[] coloursOn;
    public String cardName;
    public String position;
    public Integer rating;
    public String cardType;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    public Integer nation;
    private int dw;
    private int dh;
    /**
     * Draws the big pack card in its low layout with the 16 font
     * @param mcontext the current context, needed for the resources
     * @param canvas the canvas where to draw the card
     * @param alpha the opacity of the card
     */
    private void drawBigPackCardLow16(Context mcontext, Canvas canvas, float alpha) {
        paint.setColor(coloursOn[0]);//Font color
        // setColor also replaces the alpha channel, so the card alpha has to be applied after
        // every setColor call, never before it.
        paint.setAlpha((int) (255*alpha));
        paint.setTypeface(font16);
        // Drawable resource names cannot hold spaces or hyphens, so a card type like "a b-c" is
        // looked up as "a_b_c". An unknown name gives identifier 0, and getDrawable then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(0 + dw, 0 + dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        // Drawables loaded from the same resource share state, so the alpha is put back to 255 so
        // that other users of that image are not left faded.
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        // The face is a square pw * 16 / 30 wide, centred at pw * 16 / 24. Its height uses pw so
        // it stays square whatever ph is. For example, with pw 240 and ph 360 the bounds are 96 to
        // 224 across and 50 to 178 down.
        reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16 / 30 + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        // A null nation becomes "flag_null" here.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 620 / 5200 + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        // The width and height are both pw / 5, so the badge is square.
        reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 75 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 75 / 300 + pw * 10 / 50 + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        paint.setColor(coloursOn[1]);//Font color
        paint.setAlpha((int) (255*alpha));
        paint.setTextSize(pw * 11 / 110);
        // The name starts at pw / 10 and shrinks by pw / 110 until it fits in 80% of the card
        // width. The step is zero when pw is under 110.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
            paint.setTextSize(paint.getTextSize() - pw / 110);
        // The text is centred on the card: half the card width minus half the text width.
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);
        paint.setColor(coloursOn[0]);//Font color
        paint.setAlpha((int) (255*alpha));
        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, pw * 37 / 120 - paint.measureText(position) / 2 + dw, ph * 69 / 300 + dh, paint);
        paint.setTextSize(pw * 9 / 55);
        // A null rating is drawn as the text "null".
        canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 50 / 300 + dh, paint);
        paint.setColor(coloursOn[1]);//Font color
        paint.setAlpha((int) (255*alpha));
        paint.setTextSize(pw * 11 / 110);
        paint.setColor(coloursOn[2]);//Font color
        paint.setAlpha((int) (255*alpha));
        canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);
        // The stat labels use a fixed alpha of 200, not the card alpha.
        paint.setAlpha(200);
        // position must not be null. "GK" switches the labels to the goalkeeper set.
        if(!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
            canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
        }
        // Because the alpha is reset here, "BASIC" is drawn fully opaque whatever the card alpha
        // is.
        paint.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
        reused.setBounds(pw * 15 / 48 + dw, ph * 82 / 100 + dh, pw * 15 / 48 + pw / 7 + dw, ph * 82 / 100 + pw / 7 + dh);
        // MULTIPLY tints the icon with the third colour. coloursOn needs at least three entries.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
        paint.setAlpha(255);
    }
    /**
     * Draws the big pack card in its low layout with the 14_2 font
     * @param mcontext the current context, needed for the resources
     * @param canvas the canvas where to draw the card
     * @param alpha the opacity of the card
     */
    private void drawBigPackCardLow15(Context mcontext, Canvas canvas, float alpha){
        paint.setColor(coloursOn[0]);//Font color
        paint.setAlpha((int) (255*alpha));
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(0 + dw, 0 + dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        // The left and right offsets differ, but the width and height are both about pw * 352 /
        // 600, so the face stays nearly square. With pw 240 it is 140 by 140.
        reused.setBounds(pw * 164 / 240 - pw * 178 / 600 + dw, ph * 96 / 600 + dh, pw * 164 / 240 + pw * 174 / 600 + dw, ph * 96 / 600 + pw * 176 / 300 + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        // This is the low 16 flag scaled by 1.1: 11 / 100 instead of 10 / 100, and 682 instead of
        // 620. That keeps the same height-to-width ratio.
        reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw, ph * 132 / 300 + dh, pw * 34 / 120 + pw * 11 / 100+ dw, ph * 132 / 300 + pw * 682 / 5200 + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw, ph * 84 / 300 + dh, pw * 34 / 120 + pw * 11 / 100 + dw, ph * 84 / 300 + pw * 11 / 50 + dh);
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        paint.setTextSize(pw * 13 / 110);
        while(paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
            paint.setTextSize(paint.getTextSize() - pw / 110);
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 100 + dh, paint);
        paint.setTextSize(pw* 9 / 55);
        canvas.drawText(String.valueOf(rating), pw * 24 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 68/ 300 + dh, paint);
        paint.setTextSize(pw * 9 / 100);
        canvas.drawText(position, pw * 20 / 60 + dw, ph * 66 / 300 + dh, paint);
        paint.setTextSize(pw * 11 / 110);
        canvas.drawText(String.valueOf(rating1), pw * 22 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 144 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw * 22 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 163 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw * 22 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 182 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 144 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 163 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 182 / 200 + dh, paint);
        paint.setAlpha(200);
        if(!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
        }
        else{
            canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
            canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);

        }
        paint.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
        reused.setBounds(pw * 13 / 48 + dw, ph * 112 / 200 + dh, pw * 13 / 48 + pw * 9 / 70 + dw, ph * 112 / 200 + pw * 9 / 70 + dh);
        // Unlike the 16 layout, the icon here is tinted with the first colour.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255*alpha));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw * 17 / 40 + dw,  ph * 125/ 200 + dh, paint);
        paint.setAlpha(255);
    }
}
