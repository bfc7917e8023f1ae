/*
 * Draws a squad summary panel: a rating label and number above a five-star row, followed by either
 * a single "TOTAL CHEMISTRY n/33" line or a chemistry label, number and rounded progress bar.
 * onDraw picks one of the two layouts from newChem, then calls drawStars and, in the second layout
 * only, drawChemistryBar. Callers set rating, chemistry, chemDifference and newChem through the
 * public fields, and the view reads them only while drawing, so a change appears on the next
 * redraw. paint, mwidth, mheight and the gray and white colors come from BasicView.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.TinyDB;

public class RatingBarView extends BasicView{
    /**
     * Integer rating that drawStars maps to full, half and outline stars; the thresholds begin at
     * 62 and reach five full stars at 83.
     */
    public int rating;
    /**
     * In the bar layout the bar reads this on a scale where 0–7 fills the left cap, 8–93 fills the
     * straight part and 94 and above fills the right cap.
     */
    public int chemistry;
    /**
     * Defaults to true, which selects the text-only chemistry layout; set it to false to get the
     * label, number and bar.
     */
    public boolean newChem = true;
    /**
     * Signed change previewed on the bar: negative values show a red loss, positive values show a
     * green gain and zero shows plain blue.
     */
    public int chemDifference = 0;
    Drawable star,starHalf,starOutline;
    int red, green3, blue;
    TinyDB tinyDB;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each drawable is loaded once and reused for several star slots, because drawStars resets
        // its bounds before every draw call.
        star = ContextCompat.getDrawable(context,R.drawable.star);
        starHalf = ContextCompat.getDrawable(context,R.drawable.star_half);
        starOutline = ContextCompat.getDrawable(context,R.drawable.star_outline);
        red = ContextCompat.getColor(context,R.color.red2);
        green3 = ContextCompat.getColor(context,R.color.green4);
        blue = ContextCompat.getColor(context,R.color.sbc19);
        tinyDB = new TinyDB(context);

    }
    @Override
    protected void onDraw(Canvas canvas){
        // Both layouts place items on a grid of twentieths of the view size. Numbers are
        // right-aligned to 15/20 of the width by subtracting their measured width, and the star
        // area starts at the rating baseline and is a quarter of the height tall.
        if (newChem) {
            paint.setColor(gray0);
            paint.setTextSize(mheight/5);
            canvas.drawText(getContext().getString(R.string.rating),2*mwidth/20,6*mheight/20,paint);
            canvas.drawText(String.valueOf(rating),15*mwidth/20 - paint.measureText(String.valueOf(rating)),6*mheight/20,paint);
            drawStars(canvas,rating,2*mwidth/20,6*mheight/20,15*mwidth/20,6*mheight/20+mheight/4);
            // The value is placed after the label's measured width plus three spaces, and it is
            // drawn in white after the label, which stays in gray0.
            paint.setTextSize(mheight/10);
            canvas.drawText("TOTAL CHEMISTRY",2*mwidth/20,18*mheight/20,paint);
            paint.setColor(white);
            canvas.drawText(chemistry+"/33",2*mwidth/20+paint.measureText("TOTAL CHEMISTRY   "),18*mheight/20,paint);

        } else {
            paint.setColor(gray0);
            paint.setTextSize(mheight/5);
            canvas.drawText(getContext().getString(R.string.rating),2*mwidth/20,5*mheight/20,paint);
            canvas.drawText(String.valueOf(rating),15*mwidth/20 - paint.measureText(String.valueOf(rating)),5*mheight/20,paint);
            drawStars(canvas,rating,2*mwidth/20,5*mheight/20,15*mwidth/20,5*mheight/20+mheight/4);
            // This is read from TinyDB on every draw. Landscape mode shortens the label to "Chem"
            // and makes the bar mheight/8 tall instead of mheight/6.
            boolean squadLandscape = tinyDB.getSquadLandscape();
            canvas.drawText(squadLandscape ? "Chem" : getContext().getString(R.string.chemistry),2*mwidth/20,14*mheight/20,paint);
            canvas.drawText(String.valueOf(chemistry),15*mwidth/20 - paint.measureText(String.valueOf(chemistry)),14*mheight/20,paint);
            drawChemistryBar(canvas,2*mwidth/20,15*mheight/20,15*mwidth/20,15*mheight/20+(squadLandscape ? mheight/8 : mheight/6));
        }
    }
    /**
     * Draws five stars in a row inside the rectangle (x, y)–(maxx, maxy), choosing for each slot a
     * full, half or outline drawable from the rating band.
     */
    void drawStars(Canvas canvas, int rating, int x, int y, int maxx, int maxy) {
        // fit a 14:3 box for the five stars, centred in the given area
        int size_in = maxx-x;
        int size_out = maxy-y;
        // Shrinks whichever side is too long for a 14:3 box. For a 200×50 area, 600 is not greater
        // than 700, so the height becomes 200*3/14 = 42, and the next lines centre the box with a
        // vertical offset of (50-42)/2 = 4.
        if(size_in*3> size_out*14){
            size_in = size_out*14/3;
        } else {
            size_out = size_in*3/14;
        }
        x = x+(maxx-x-size_in)/2;
        y = y+(maxy-y-size_out)/2;
        // The box width is divided into 112 units: five stars of 20 units and six gaps of 2 units.
        // For a width of 200 this gives a gap of 3 and a star size of 35 after integer division.
        // Star k (counting from 0) starts at x + k*size + (k+1)*position.
        int position = 2*size_in/112;
        int size = 20*size_in/112;
        // Below 62 the first slot is an outline for 0 and a half star for any positive rating.
        // After that the bands are: 62 gives one full star, 63–64 one and a half, 65–66 two, 67–68
        // two and a half, 69–70 three, 71–74 three and a half, 75–78 four, 79–82 four and a half,
        // and 83 or more five.
        if(rating < 62){
            if(rating==0){
                starOutline.setBounds(x + position, y + position, x + position + size, y + position + size);
                starOutline.draw(canvas);
            }
            if(rating>0){
                starHalf.setBounds(x + 0 + position, y + position, x + 0 + position + size, y + position + size);
                starHalf.draw(canvas);
            }
            // The four remaining slots are always outlines in this band.
            starOutline.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
            starOutline.draw(canvas);
            starOutline.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
            starOutline.draw(canvas);
            starOutline.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
            starOutline.draw(canvas);
            starOutline.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
            starOutline.draw(canvas);
        } else if(rating<65){
            star.setBounds(x + 0 +position, y + position, x + 0 + position + size, y + position + size);
            star.draw(canvas);
            if(rating==62) {
                starOutline.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
                starOutline.draw(canvas);
            } else {
                starHalf.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
                starHalf.draw(canvas);
            }
            starOutline.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
            starOutline.draw(canvas);
            starOutline.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
            starOutline.draw(canvas);
            starOutline.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
            starOutline.draw(canvas);

        } else if(rating<69){
            star.setBounds(x + 0 +position, y + position, x + 0 + position + size, y + position + size);
            star.draw(canvas);
            star.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
            star.draw(canvas);
            if(rating<67) {
                starOutline.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
                starOutline.draw(canvas);
            } else {
                starHalf.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
                starHalf.draw(canvas);
            }
            starOutline.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
            starOutline.draw(canvas);
            starOutline.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
            starOutline.draw(canvas);

        } else if(rating<75){
            star.setBounds(x + 0 +position, y + position, x + 0 + position + size, y + position + size);
            star.draw(canvas);
            star.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
            star.draw(canvas);
            star.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
            star.draw(canvas);
            if(rating<71) {
                starOutline.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
                starOutline.draw(canvas);
            } else {
                starHalf.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
                starHalf.draw(canvas);
            }
            starOutline.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
            starOutline.draw(canvas);
        } else if(rating<83) {
            star.setBounds(x + 0 +position, y + position, x + 0 + position + size, y + position + size);
            star.draw(canvas);
            star.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
            star.draw(canvas);
            star.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
            star.draw(canvas);
            star.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
            star.draw(canvas);
            if(rating<79) {
                starOutline.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
                starOutline.draw(canvas);
            } else {
                starHalf.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
                starHalf.draw(canvas);
            }
        } else {
            star.setBounds(x + 0 +position, y + position, x + 0 + position + size, y + position + size);
            star.draw(canvas);
            star.setBounds(x + size + 2*position, y + position, x + 2*size + 2*position, y + position + size);
            star.draw(canvas);
            star.setBounds(x + 2*size + 3*position, y + position, x + 3*size + 3*position, y + position + size);
            star.draw(canvas);
            star.setBounds(x + 3*size + 4*position, y + position, x + 4*size + 4*position, y + position + size);
            star.draw(canvas);
            star.setBounds(x + 4*size + 5*position, y + position, x + 5*size + 5*position, y + position + size);
            star.draw(canvas);
        }
    }
    /**
     * Draws a pill-shaped bar whose end caps have radius r, half the height, and whose straight
     * middle is l long. A gray track is drawn first and the colored fills are painted over it.
     */
    void drawChemistryBar(Canvas canvas, int x, int y, int maxx, int maxy) {
        int r = (maxy - y)/2;
        int l = maxx - x - 2*r;
        paint.setColor(gray1);
        canvas.drawCircle(x + r, y + r, r, paint);
        // The two circles and the rectangle between them form the full gray pill that the fills
        // cover.
        canvas.drawRect(x + r, y, maxx - r, y + 2*r, paint);
        canvas.drawCircle(maxx - r, y + r, r, paint);
        // These are the bounding squares of the two caps, which drawArc uses to place the partial
        // fills.
        RectF leftcircle = new RectF(x, y, x + 2*r, y + 2*r);
        RectF rightcircle = new RectF(maxx - 2*r, y, maxx, y + 2*r);
        // The larger value is painted first and the smaller value on top, so only the difference
        // keeps its color. For a loss, red reaches the old chemistry and blue the new, lower
        // value.
        if (chemDifference < 0) {
            paint.setColor(red);
            if (chemistry < 8)
                canvas.drawArc(leftcircle,180 - (float) Math.sin(chemistry / 7d) * 90, (float) Math.sin(chemistry / 7d) * 180, false, paint);
            if (chemistry > 7 && chemistry < 94) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                // The fill width is l*(chemistry-7)/86, using integer arithmetic with the
                // multiplication done first. For l = 300 and chemistry 50 this gives 300*43/86 =
                // 150, which is half the straight part.
                canvas.drawRect(x + r, y, x + r + l * (chemistry-7)/86, y + 2*r, paint);
            }
            if (chemistry > 93) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, maxx - r, y + 2*r, paint);
                // Above 93 the right cap's arc starts at 90 - s*90 and sweeps s*180 + 180, where s
                // = sin((c-93)/7).
                canvas.drawArc(rightcircle, 90 - (float) Math.sin((chemistry-93) / 7d) * 90 , (float) Math.sin((chemistry-93) / 7d) * 180 + 180, false, paint);
            }
            paint.setColor(blue);
            if (chemistry + chemDifference < 8)
                canvas.drawArc(leftcircle,180 - (float) Math.sin((chemistry + chemDifference) / 7d) * 90, (float) Math.sin((chemistry + chemDifference) / 7d) * 180, false, paint);
            if (chemistry + chemDifference > 7 && chemistry + chemDifference < 94) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, x + r + l * (chemistry + chemDifference - 7)/86, y + 2*r, paint);
            }
            if (chemistry + chemDifference > 93) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, maxx - r, y + 2*r, paint);
                canvas.drawArc(rightcircle, 90 - (float) Math.sin((chemistry + chemDifference -93) / 7d) * 90 , (float) Math.sin((chemistry + chemDifference -93) / 7d) * 180 + 180, false, paint);
            }
        }
        // For a gain, green is drawn up to chemistry + chemDifference and blue up to chemistry is
        // laid on top, leaving the added part green.
        if (chemDifference > 0) {
            paint.setColor(green3);
            if (chemistry + chemDifference < 8)
                canvas.drawArc(leftcircle,180 - (float) Math.sin((chemistry + chemDifference) / 7d) * 90, (float) Math.sin((chemistry + chemDifference) / 7d) * 180, false, paint);
            if (chemistry + chemDifference > 7 && chemistry + chemDifference < 94) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, x + r + l * (chemistry + chemDifference-7)/86, y + 2*r, paint);
            }
            if (chemistry + chemDifference > 93) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, maxx - r, y + 2*r, paint);
                canvas.drawArc(rightcircle, 90 - (float) Math.sin((chemistry + chemDifference -93) / 7d) * 90 , (float) Math.sin((chemistry + chemDifference -93) / 7d) * 180 + 180, false, paint);
            }
            paint.setColor(blue);
            if (chemistry < 8)
                canvas.drawArc(leftcircle,180 - (float) Math.sin(chemistry / 7d) * 90, (float) Math.sin(chemistry / 7d) * 180, false, paint);
            if (chemistry > 7 && chemistry < 94) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, x + r + l * (chemistry-7)/86, y + 2*r, paint);
            }
            if (chemistry > 93) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, maxx - r, y + 2*r, paint);
                canvas.drawArc(rightcircle, 90 - (float) Math.sin((chemistry-93) / 7d) * 90 , (float) Math.sin((chemistry-93) / 7d) * 180 + 180, false, paint);
            }
        }
        // With no change pending, only the blue fill for the current chemistry is drawn over the
        // gray track.
        if (chemDifference == 0) {
            paint.setColor(blue);
            if (chemistry < 8)
                canvas.drawArc(leftcircle,180 - (float) Math.sin(chemistry / 7d) * 90, (float) Math.sin(chemistry / 7d) * 180, false, paint);
            if (chemistry > 7 && chemistry < 94) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, x + r + l * (chemistry-7)/86, y + 2*r, paint);
            }
            if (chemistry > 93) {
                canvas.drawArc(leftcircle, 90, 180, false, paint);
                canvas.drawRect(x + r, y, maxx - r, y + 2*r, paint);
                canvas.drawArc(rightcircle, 90 - (float) Math.sin((chemistry-93) / 7d) * 90 , (float) Math.sin((chemistry-93) / 7d) * 180 + 180, false, paint);
            }
        }
    }
}
