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

    private static Typeface font19;
    /**
     * Package name passed to getIdentifier for every name-based drawable lookup.
     */
    private static String Package;
    private int pw;
    private int ph;
    /**
     * These are keys into the ClubsAndLeagues hashes. nation also forms the "flag_<nation>"
     * resource name.
     */
    public Integer league;
    public Integer nation;
    public Integer club;
    public Integer rating;
    public String cardType;
    public String position;
    /**
     * Holds whichever drawable is being drawn and is overwritten at each step. Bounds and filters
     * must be set after the assignment they belong to.
     */
    private Drawable reused;
    private int[] coloursOn;
    /**
     * dw/dh offset every coordinate, so the card occupies (dw, dh) to (dw + pw, dh + ph).
     */
    private int dw;
    private int dh;

    private static Resources resources;
    /**
     * One Paint shared by every Player. Each draw therefore sets the typeface, colour, text size
     * and stroke it relies on before using them.
     */
    private static Paint paint = new Paint();

    /**
     * The front draws the background, face, flag, badge, rating and position. The back draws the
     * background, flag, league, badge, nation code, league name, club code and divider lines. All
     * positions are fractions of pw/ph.
     */
    private void drawSmallCard20(Context context, Canvas canvas, boolean front) {
        paint.setTypeface(font19);

        if (front) {
            //registers card background drawable as reused drawable
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(
                    this.cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                    "drawable", Package));
            //sets bounds to drawable
            reused.setBounds(dw, dh, this.pw + dw, this.ph + dh);
            //handles drawing drawable
            reused.draw(canvas);

            //registers face drawable (if possible - otherwise registers default face) as reused drawable
            reused = retrieveFace(context);
            //if width equals height, draws a square face, otherwise draws a rect face with the width offset
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                // Square faces get a 280/471 × 280/471 box, both sides taken from pw so the face
                // stays square whatever ph is. For pw = 471 that is 280 × 280 at x = 130.
                reused.setBounds(pw * 130 / 471 + dw,
                        ph * 100 / 471 + dh,
                        pw * 410 / 471 + dw,
                        ph * 100 / 471 + pw * 280 / 471 + dh);
            } else {
                // Rect faces are 320/471 of the width wide and 20480/25905 tall, which is width ×
                // 64/55 (25905 = 471 × 55). For pw = 471 that gives 320 × 372. Multiplying before
                // dividing keeps integer truncation to one step.
                reused.setBounds(pw * 70 / 471 + dw,
                        ph * 100 / 471 + dh,
                        pw * 390 / 471 + dw,
                        ph * 100 / 471 + pw * 20480 / 25905 + dh);
            }
            //handles drawing drawable
            reused.draw(canvas);

            //registers flag drawable as reused drawable
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(
                    "flag_" + this.nation, "drawable", Package));
            //sets bounds to drawable
            reused.setBounds(pw * 64 / 400 + dw,
                    ph * 226 / 471 + dh,
                    pw * 124 / 400 + dw,
                    ph * 226 / 471 + pw * 93 / 1040 + dh);
            //handles drawing drawable
            reused.draw(canvas);

            //registers badge drawable (if possible - otherwise registers default badge) as reused drawable
            reused = retrieveBadge(context);
            //sets bounds to drawable
            reused.setBounds(pw * 64 / 400 + dw,
                    ph * 270 / 471 + dh,
                    pw * 124 / 400 + dw,
                    ph * 270 / 471 + pw * 60 / 400 + dh);
            //handles drawing drawable
            reused.draw(canvas);

            //registers primary color as the text color
            paint.setColor(coloursOn[0]);
            //sets text size as a portion of the card width
            paint.setTextSize(pw * 11 / 55);
            //handles drawing player rating to canvas
            canvas.drawText(String.valueOf(this.rating), pw * 94 / 400 -
                    paint.measureText(String.valueOf(this.rating)) / 2 + dw,
                    ph * 170 / 471 + dh, paint);

            //sets text size as a portion of the card width
            paint.setTextSize(pw * 12 / 100);
            //handles drawing player position to canvas
            canvas.drawText(this.position, pw * 94 / 400 -
                    paint.measureText(this.position) / 2 + dw,
                    ph * 213 / 471 + dh, paint);
        } else {
            //registers card background drawable as reused drawable
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(
                    this.cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back",
                    "drawable", Package));
            //sets bounds to drawable
            reused.setBounds(dw, dh, this.pw + dw, this.ph + dh);
            //handles drawing drawable
            reused.draw(canvas);

            //registers flag drawable as reused drawable
            reused = ContextCompat.getDrawable(context,
                    resources.getIdentifier("flag_" + this.nation, "drawable", Package));
            //sets bounds to drawable
            reused.setBounds(20 * pw / 80 - pw / 12 + dw, 90 * ph / 300 + dh,
                    20 * pw / 80 + pw / 12 + dw, 90 * ph / 300 + pw * 31 / 312 + dh);
            //handles drawing drawable
            reused.draw(canvas);

            //registers league drawable as reused drawable
            reused = retrieveLeague(context);
            //sets bounds to drawable
            reused.setBounds(20 * pw / 80 - pw / 14 + dw,
                    149 * ph / 300 + dh - (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)),
                    20 * pw / 80 + pw / 14 + dw,
                    149 * ph / 300 + dh + (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)));
            //handles drawing drawable
            reused.draw(canvas);

            //registers badge drawable (if possible - otherwise registers default badge) as reused drawable
            reused = retrieveBadge(context);
            //sets bounds to drawable
            reused.setBounds(20 * pw / 80 - pw / 14 + dw, 180 * ph / 300 + dh,
                    20 * pw / 80 + pw / 14 + dw, 180 * ph / 300 + dh + pw / 7);
            //handles drawing drawable
            reused.draw(canvas);

            //registers primary color as the text color
            paint.setColor(coloursOn[0]);
            //sets text size as a portion of the card width
            paint.setTextSize(pw * 11 / 80);
            //handles drawing 3 letter nation to canvas
            canvas.drawText(ClubsAndLeagues.nationHash.get(this.nation).substring(0,3).toUpperCase(),
                    65 * pw / 80 + dw -
                    paint.measureText(ClubsAndLeagues.nationHash.get(this.nation).substring(0,3).toUpperCase()),
                    115 * ph / 300 + dh, paint);

            //handles drawing league name to canvas
            canvas.drawText(ClubsAndLeagues.leagueHash.get(this.league)[1],
                    65 * pw / 80 + dw -
                    paint.measureText(ClubsAndLeagues.leagueHash.get(this.league)[1]),
                    162 * ph / 300 + dh, paint);
            //handles trying to draw 3 letter club to canvas - falls back to the full club name on failure
            try {
                // substring(0,3) throws for club names shorter than three characters. The catch
                // then draws the whole name instead.
                canvas.drawText(ClubsAndLeagues.clubHash.get(this.club).substring(0,3).toUpperCase(),
                        65 * pw / 80 + dw -
                        paint.measureText(ClubsAndLeagues.clubHash.get(this.club).substring(0,3).toUpperCase()),
                        209 * ph / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ClubsAndLeagues.clubHash.get(this.club).toUpperCase(),
                        65 * pw / 80 + dw -
                        paint.measureText(ClubsAndLeagues.clubHash.get(this.club).toUpperCase()),
                        209 * ph / 300 + dh, paint);
            }

            //sets height of strokeWidth and line color value
            paint.setStrokeWidth(ph / 400);
            // ph / 400 is integer division. Cards shorter than 400 px get width 0, which Paint
            // draws as a one-pixel hairline.
            paint.setColor(coloursOn[2]);
            //draws line, starting X, starting Y, ending X, ending Y
            canvas.drawLine(pw * 15 / 80 + dw, ph * 78 / 300 + dh,
                    pw * 65 / 80 + dw, ph * 78 / 300 + dh,
                    paint);
            //draws line, starting X, starting Y, ending X, ending Y
            canvas.drawLine(pw * 15 / 80 + dw, ph * 125 / 300 + dh,
                    pw * 65 / 80 + dw, ph * 125 / 300 + dh,
                    paint);
            //draws line, starting X, starting Y, ending X, ending Y
            canvas.drawLine(pw * 15 / 80 + dw, ph * 172 / 300 + dh,
                    pw * 65 / 80 + dw, ph * 172 / 300 + dh,
                    paint);
            //draws line, starting X, starting Y, ending X, ending Y
            canvas.drawLine(pw * 15 / 80 + dw, ph * 219 / 300 + dh,
                    pw * 65 / 80 + dw, ph * 219 / 300 + dh,
                    paint);
            //draws line, starting X, starting Y, ending X, ending Y
            canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 234 / 300 + dh,
                    pw / 2 + ph / 800 + dw, ph * 252 / 300 + dh,
                    paint);
        }
    }

    private void drawSmallCard19(Context context, Canvas canvas, boolean front) {
        paint.setTypeface(font19);

        if (front) {
            // Spaces and hyphens become underscores, so "x y-z" looks up "x_y_z_small". An unknown
            // name makes getIdentifier return 0, and getDrawable then throws. Each cardType
            // therefore needs both a _small and a _small_back drawable.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(
                    this.cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                    "drawable", Package));
            reused.setBounds(dw, dh, this.pw + dw, this.ph + dh);
            reused.draw(canvas);
            // The band is drawn only when the palette has a fourth colour. MULTIPLY tints the band
            // drawable with that colour.
            if (coloursOn.length > 3) {
                (reused = ContextCompat.getDrawable(context, R.drawable.band)).setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                // Band width is 29/100 of pw. Its height keeps the band's intrinsic aspect ratio.
                reused.setBounds(pw / 25 + dw, dh, 29 * pw / 100 + pw / 25 + dw, (29 * pw * reused.getIntrinsicHeight() / (100 * reused.getIntrinsicWidth())) + dh);
                reused.draw(canvas);
            }
            reused = retrieveFace(context);
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                // Square face centred on 7pw/12 with side 0.7pw. For pw = 120: x 28–112, 84 tall.
                reused.setBounds(7 * pw / 12 - pw * 21 / 60 + dw, 52 * ph / 300 + dh,
                        7 * pw / 12 + pw * 21 / 60 + dw, 52 * ph / 300 + pw * 21 / 30 + dh);
            } else {
                // Rect face spans 26/60 left and 24/60 right of 13pw/24, so it is 25pw/30 wide and
                // sits off-centre. Its height keeps the drawable's intrinsic aspect ratio.
                reused.setBounds(13 * pw / 24 - pw * 26 / 60 + dw, 66 * ph / 300 + dh,
                        13 * pw / 24 + pw * 24 / 60 + dw, 66 * ph / 300 + (25 * pw * reused.getIntrinsicHeight() / (30 * reused.getIntrinsicWidth())) + dh);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(
                    "flag_" + this.nation, "drawable", Package));
            // Every flag is drawn at height:width = 31:52. Here the width is pw/6 = 104pw/624 and
            // the height is 62pw/624. The other flags use 62/520 against pw/5 and 93/1040 against
            // 60/400.
            reused.setBounds(11 * pw / 60 - pw / 12 + dw, 138 * ph / 300 + dh,
                    11 * pw / 60 + pw / 12 + dw, 138 * ph / 300 + 62 * pw / 624 + dh);
            reused.draw(canvas);
            // A badge failure is only logged here, so the rating, position and the rest of the
            // front still draw.
            try {
                reused = retrieveBadge(context);
                reused.setBounds(11 * pw / 60 - pw / 12 + dw, 169 * ph / 300 + dh,
                        11 * pw / 60 + pw / 12 + dw, 169 * ph / 300 + pw / 6 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                // Prints the club id whose badge could not be drawn.
                System.out.println("FIND ME " + this.club);
            }
            paint.setColor(coloursOn[0]);
            // Text size is truncated to whole pixels. For pw = 110 the rating is 24 px.
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(this.rating), 11 * pw / 60 -
                    paint.measureText(String.valueOf(this.rating)) / 2 + dw,
                    101 * ph / 300 + dh, paint);
            paint.setTextSize(pw * 12 / 100);
            canvas.drawText(this.position, 11 * pw / 60 -
                    paint.measureText(this.position) / 2 + dw,
                    129 * ph / 300 + dh, paint);
            // Square of side pw/6 at 5/12 of the width and 38/50 of the height, tinted with the
            // text colour.
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(5 * pw / 12 + dw,
                    38 * ph / 50 + dh,
                    5 * pw / 12 + pw / 6 + dw,
                    38 * ph / 50 + pw / 6 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back",
                    "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context,
                    resources.getIdentifier("flag_" + this.nation, "drawable", Package));
            reused.setBounds(8 * pw / 80 + dw, 75 * ph / 300 + dh,
                    8 * pw / 80 + pw / 5 + dw, 75 * ph / 300 + 62 * pw / 520 + dh);
            reused.draw(canvas);
            reused = retrieveLeague(context);
            // The half-height is (pw/10) × intrinsicH / intrinsicW. This keeps the league logo's
            // aspect ratio at a width of pw/5, centred vertically on 146/300 of the height.
            reused.setBounds(8 * pw / 80 + dw,
                    146 * ph / 300 + dh - (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*10)),
                    8 * pw / 80 + pw / 5 + dw,
                    146 * ph / 300 + dh + (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*10)));
            reused.draw(canvas);
            reused = retrieveBadge(context);
            reused.setBounds(8 * pw / 80 + dw, 177 * ph / 300 + dh,
                    8 * pw / 80 + pw / 5 + dw, 177 * ph / 300 + pw / 5 + dh);
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 80);
            // There is no fallback here as there is for the club, so every nation name must have
            // at least three characters.
            canvas.drawText(ClubsAndLeagues.nationHash.get(this.nation).substring(0,3).toUpperCase(),
                    72 * pw / 80 + dw -
                    paint.measureText(ClubsAndLeagues.nationHash.get(this.nation).substring(0,3).toUpperCase()),
                    104 * ph / 300 + dh, paint);
            // Index 1 of the league entry is the name drawn on the back.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(this.league)[1],
                    72 * pw / 80 + dw -
                    paint.measureText(ClubsAndLeagues.leagueHash.get(this.league)[1]),
                    157 * ph / 300 + dh, paint);
            try {
            // Text on the back is right-aligned: x is the right edge minus the measured width.
            canvas.drawText(ClubsAndLeagues.clubHash.get(this.club).substring(0,3).toUpperCase(),
                    72 * pw / 80 + dw -
                    paint.measureText(ClubsAndLeagues.clubHash.get(this.club).substring(0,3).toUpperCase()),
                    210 * ph / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ClubsAndLeagues.clubHash.get(this.club).toUpperCase(),
                        72 * pw / 80 + dw -
                        paint.measureText(ClubsAndLeagues.clubHash.get(this.club).toUpperCase()),
                        210 * ph / 300 + dh, paint);
            }
            // Four dividers from 9/80 to 71/80 of the width, spaced 55/300 of the height apart.
            paint.setStrokeWidth(ph / 400);
            paint.setColor(coloursOn[2]);
            canvas.drawLine(9 * pw / 80 + dw, 62 * ph / 300 + dh,
                    71 * pw / 80 + dw, 62 * ph / 300 + dh,
                    paint);
            canvas.drawLine(9 * pw / 80 + dw, 117 * ph / 300 + dh,
                    71 * pw / 80 + dw, 117 * ph / 300 + dh,
                    paint);
            canvas.drawLine(9 * pw / 80 + dw, 172 * ph / 300 + dh,
                    71 * pw / 80 + dw, 172 * ph / 300 + dh,
                    paint);
            canvas.drawLine(9 * pw / 80 + dw, 227 * ph / 300 + dh,
                    71 * pw / 80 + dw, 227 * ph / 300 + dh,
                    paint);
        }
    }

}
