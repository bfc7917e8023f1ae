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
import developers.nicotom.ntfut23.data.ListsAndArrays;

/**
 * Card data plus its drawing code. Drawing reads the static resources, Package and fonts, so these
 * must be set before any draw.
 */
public class Player {
    //attributes
    public String cardType;
    public Integer rating;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    public Integer nation;
    public Integer club;
    public Integer league;
    public String cardName;
    public String position;
    private Drawable reused;
    private int pw;
    private int ph;
    private int dw;
    private int dh;
    private int[] coloursOn;
    /**
     * One Paint is shared by every Player. Each draw sets the colour, typeface and size it needs,
     * but anything it leaves set, such as alpha or a shadow, carries into the next draw.
     */
    private static Paint paint = new Paint();
    private static Typeface font11, font14_2;
    private static Resources resources;
    private static String Package;
    static int gray2, black;
    /**
     * Shared by all players. drawBigCard13 uses it as an index into formations_short, so it must
     * stay within that array.
     */
    public static int formation = 0;

        /**
         * Draws the fut14 layout into the box at (dw, dh), pw wide and ph high. Every position is
         * an integer fraction of pw or ph, multiplied before divided: with pw=600, pw*164/240
         * gives 410, whereas 164/240 alone is 0.
         */
        private void drawBigCard14(Context mcontext, final Canvas card, boolean front){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        // The drawable name is cardType with spaces and hyphens turned to underscores, so "fut14
        // gold non-rare nif" becomes fut14_gold_non_rare_nif. An unknown name gives id 0, which
        // getDrawable rejects with an exception.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(this.dw, this.dh, this.pw + this.dw, this.ph + this.dh);
        reused.draw(card);
        reused = retrieveFace(mcontext);
        // Width and height both come from pw, so the face stays square whatever ph is. With pw=600
        // it spans x 232..584 and is 352 high.
        reused.setBounds(this.pw*164/240 - this.pw*178/600 + this.dw, this.ph*101/600 + this.dh, this.pw*164/240 + this.pw*174/600 + this.dw, this.ph*101/600 + this.pw*176/300 + this.dh);
        reused.draw(card);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag size also depends only on pw: with pw=600 it is 132 wide and 78 high.
        reused.setBounds(this.pw*34/120 - this.pw*11/100 + this.dw, this.ph*132/300 + this.dh, this.pw*34/120 + this.pw*11/100 + this.dw, this.ph*132/300 + this.pw*682/5200 + this.dh);
        reused.draw(card);
        reused = retrieveBadge(mcontext);
        // The badge box is pw/5 on each side, for example 120 by 120 at pw=600.
        reused.setBounds(this.pw*34/120 - this.pw*10/100 + this.dw, this.ph*88/300 + this.dh, this.pw*34/120 + this.pw*10/100 + this.dw, this.ph*88/300 + this.pw*10/50 + this.dh);
        reused.draw(card);
        // Only this card type draws its text without a shadow. The others get one offset pw/100
        // left and down.
        if (!cardType.equals("fut14 gold non-rare nif")){
            paint.setShadowLayer(this.pw/100,(-this.pw)/100,this.pw/100, gray2);
        }else
            paint.setShadowLayer(0,0, 0,black);
        // Shrink in steps of pw/110 until the name fits in 80% of the width. The step is an
        // integer, so pw must be at least 110; otherwise the step is zero and a long name never
        // fits.
        paint.setTextSize(this.pw*13/110);
        while (paint.measureText(cardName.toUpperCase()) > this.pw*80/100) {
            paint.setTextSize(paint.getTextSize() - this.pw/110);
        }
        // x centres the upper-cased name; y is the text baseline.
        card.drawText(cardName.toUpperCase(),
                ((this.pw/2) - paint.measureText(cardName.toUpperCase())/2) + this.dw,
                (this.ph*14/100) + this.dh, paint);
        paint.setTextSize(this.pw*9/55);
        card.drawText(String.valueOf(rating),
                (this.pw*23/120 - paint.measureText(String.valueOf(rating))/2) + this.dw,
                this.ph*71/300 + this.dh, paint);
        paint.setTextSize(this.pw*9/100);
        // Position is left-aligned here, unlike the centred rating.
        card.drawText(position, this.pw*20/60 + this.dw,
                this.ph*67/300 + this.dh, paint);
        if(front){
            paint.setTextSize(this.pw*11/110); //stat
            card.drawText(String.valueOf(rating1),
                    (this.pw*22/100 - paint.measureText(String.valueOf(rating1))/2) + this.dw,
                    this.ph*143/200 + this.dh, paint);
            card.drawText(String.valueOf(rating2),
                    (this.pw*22/100 - paint.measureText(String.valueOf(rating2))/2) + this.dw,
                    this.ph*161/200 + this.dh, paint);
            card.drawText(String.valueOf(rating3),
                    (this.pw*22/100 - paint.measureText(String.valueOf(rating3))/2) + this.dw,
                    this.ph*179/200 + this.dh, paint);
            card.drawText(String.valueOf(rating4),
                    (this.pw*61/100 - paint.measureText(String.valueOf(rating4))/2) + this.dw,
                    this.ph*143/200 + this.dh, paint);
            card.drawText(String.valueOf(rating5),
                    (this.pw*61/100 - paint.measureText(String.valueOf(rating5))/2) + this.dw,
                    this.ph*161/200 + this.dh, paint);
            card.drawText(String.valueOf(rating6),
                    (this.pw*61/100 - paint.measureText(String.valueOf(rating6))/2) + this.dw,
                    this.ph*179/200 + this.dh, paint);
            // Labels are drawn slightly faded. Alpha goes back to 255 before the icon and the
            // BASIC text.
            paint.setAlpha(200);
            // Goalkeepers get their own labels in the same six slots that hold rating1..rating6.
            if (!position.equals("GK")){
                card.drawText("PAC", this.pw*59/200 + this.dw, this.ph*143/200 + this.dh, paint);
                card.drawText("SHO", this.pw*59/200 + this.dw, this.ph*161/200 + this.dh, paint);
                card.drawText("PAS", this.pw*59/200 + this.dw, this.ph*179/200 + this.dh, paint);
                card.drawText("DRI", this.pw*137/200 + this.dw, this.ph*143/200 + this.dh, paint);
                card.drawText("DEF", this.pw*137/200 + this.dw, this.ph*161/200 + this.dh, paint);
                card.drawText("HEA", this.pw*137/200 + this.dw, this.ph*179/200 + this.dh, paint);
            }else{
                card.drawText("DIV", this.pw*59/200 + this.dw, this.ph*143/200 + this.dh, paint);
                card.drawText("HAN", this.pw*59/200 + this.dw, this.ph*161/200 + this.dh, paint);
                card.drawText("KIC", this.pw*59/200 + this.dw, this.ph*179/200 + this.dh, paint);
                card.drawText("REF", this.pw*137/200 + this.dw, this.ph*143/200 + this.dh, paint);
                card.drawText("SPE", this.pw*137/200 + this.dw, this.ph*161/200 + this.dh, paint);
                card.drawText("POS", this.pw*137/200 + this.dw, this.ph*179/200 + this.dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(this.pw*14/48 + this.dw, this.ph*112/200 + this.dh, this.pw*14/48 + this.pw*9/70 + this.dw, this.ph*112/200 + this.pw*9/70 + this.dh);
            // MULTIPLY tints the icon with the text colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(card);
            card.drawText("BASIC", this.pw*18/40 + this.dw, this.ph*125/200 + this.dh, paint);
        }
        else{ //back
            paint.setTextSize(this.pw*11/110); //stat
            paint.setColor(coloursOn[1]);
            // League text is element 1 of its leagueHash entry and is not shrunk. league, nation
            // and club must each have an entry in their table.
            card.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    (this.pw/2 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2) + this.dw,
                    this.ph*179/200 + this.dh, paint);
            // The nation shrink starts from the size set above.
            while (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > this.pw*85/100) {
                paint.setTextSize(paint.getTextSize() - this.pw/110);
            }
            card.drawText(ClubsAndLeagues.nationHash.get(nation),
                    (this.pw/2 - paint.measureText(ClubsAndLeagues.nationHash.get(nation))/2) + this.dw,
                    this.ph*143/200 + this.dh, paint);
            // Reset the size so the nation's shrinking does not carry over to the club.
            paint.setTextSize(this.pw*11/110); //stat
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) > this.pw*85/100) {
                paint.setTextSize(paint.getTextSize() - this.pw/110);
            }
            card.drawText(ClubsAndLeagues.clubHash.get(club),
                    (this.pw/2 - paint.measureText(ClubsAndLeagues.clubHash.get(club))/2) + this.dw,
                    this.ph*161/200 + this.dh, paint);
        }
        // Clear the shadow so later draws with the shared Paint do not inherit it.
        paint.setShadowLayer(0,0, 0,black);
    }

    /**
     * Same drawing in the fut13 layout. Name and formation are centred at pw*135/200, rating and
     * position at pw*26/120. No shadow is set here.
     */
    private void drawBigCard13(Context mcontext, final Canvas card, boolean front) {
        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(this.dw, this.dh, this.pw + this.dw, this.ph + this.dh);
        reused.draw(card);
        reused = retrieveFace(mcontext);
        // Face square: with pw=600 it spans x 232..552 and is 320 high.
        reused.setBounds(this.pw * 157 / 240 - this.pw * 160 / 600 + this.dw, this.ph * 215 / 600 + this.dh, this.pw * 157 / 240 + this.pw * 160 / 600 + this.dw, this.ph * 215 / 600 + this.pw * 160 / 300 + this.dh);
        reused.draw(card);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // With pw=600 the flag is 156 wide and 93 high.
        reused.setBounds(this.pw * 28 / 120 - this.pw * 13 / 100 + this.dw, this.ph * 175 / 300 + this.dh, this.pw * 28 / 120 + this.pw * 13 / 100 + this.dw, this.ph * 175 / 300 + this.pw * 806 / 5200 + this.dh);
        reused.draw(card);
        reused = retrieveBadge(mcontext);
        // The badge is square, 156 by 156 at pw=600.
        reused.setBounds(this.pw * 28 / 120 - this.pw * 13 / 100 + this.dw, this.ph * 120 / 300 + this.dh, this.pw * 28 / 120 + this.pw * 13 / 100 + this.dw, this.ph * 120 / 300 + this.pw * 13 / 50 + this.dh);
        reused.draw(card);
        paint.setTextSize(this.pw * 10 / 110);
        // The name must fit in 54% of the width. The same pw of at least 110 is needed for the
        // shrink step.
        while (paint.measureText(cardName.toUpperCase()) > this.pw * 54 / 100) {
            paint.setTextSize(paint.getTextSize() - this.pw / 110);
        }
        card.drawText(cardName.toUpperCase(),
                ((this.pw * 135 / 200) - paint.measureText(cardName.toUpperCase()) / 2) + this.dw,
                this.ph * 79 / 300 + this.dh, paint);
        paint.setTextSize(this.pw * 9 / 110);
        // formation indexes formations_short. The baseline sits at ph*162/500.
        card.drawText(ListsAndArrays.formations_short[formation], this.pw * 135 / 200 + this.dw - paint.measureText(ListsAndArrays.formations_short[formation]) / 2,
                this.ph * 81 * 2 / 500 + this.dh, paint);
        paint.setTextSize(this.pw * 10 / 55);
        card.drawText(String.valueOf(rating),
                (this.pw * 26 / 120 - paint.measureText(String.valueOf(rating)) / 2) + this.dw,
                this.ph * 90 / 300 + this.dh, paint);
        paint.setTextSize(this.pw * 9 / 100);
        card.drawText(position, this.pw * 26 / 120 - paint.measureText(position) / 2 + this.dw,
                this.ph * 106 / 300 + this.dh, paint);
        if (front) {
            // Stats use the second colour, unlike the fut14 front.
            paint.setColor(coloursOn[1]);
            paint.setTextSize(this.pw * 10 / 110); //stat
            card.drawText(String.valueOf(rating1),
                    (this.pw * 17 / 100 - paint.measureText(String.valueOf(rating1)) / 2) + this.dw,
                    this.ph * 157 / 200 + this.dh, paint);
            card.drawText(String.valueOf(rating2),
                    (this.pw * 17 / 100 - paint.measureText(String.valueOf(rating2)) / 2) + this.dw,
                    this.ph * 173 / 200 + this.dh, paint);
            card.drawText(String.valueOf(rating3),
                    (this.pw * 17 / 100 - paint.measureText(String.valueOf(rating3)) / 2) + this.dw,
                    this.ph * 189 / 200 + this.dh, paint);
            card.drawText(String.valueOf(rating4),
                    (this.pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2) + this.dw,
                    this.ph * 157 / 200 + this.dh, paint);
            card.drawText(String.valueOf(rating5),
                    (this.pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2) + this.dw,
                    this.ph * 173 / 200 + this.dh, paint);
            card.drawText(String.valueOf(rating6),
                    (this.pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2) + this.dw,
                    this.ph * 189 / 200 + this.dh, paint);
            if (!position.equals("GK")) {
                card.drawText("PAC", this.pw * 49 / 200 + this.dw, this.ph * 157 / 200 + this.dh, paint);
                card.drawText("SHO", this.pw * 49 / 200 + this.dw, this.ph * 173 / 200 + this.dh, paint);
                card.drawText("PAS", this.pw * 49 / 200 + this.dw, this.ph * 189 / 200 + this.dh, paint);
                card.drawText("DRI", this.pw * 137 / 200 + this.dw, this.ph * 157 / 200 + this.dh, paint);
                card.drawText("DEF", this.pw * 137 / 200 + this.dw, this.ph * 173 / 200 + this.dh, paint);
                card.drawText("HEA", this.pw * 137 / 200 + this.dw, this.ph * 189 / 200 + this.dh, paint);
            } else {
                card.drawText("DIV", this.pw * 49 / 200 + this.dw, this.ph * 157 / 200 + this.dh, paint);
                card.drawText("HAN", this.pw * 49 / 200 + this.dw, this.ph * 173 / 200 + this.dh, paint);
                card.drawText("KIC", this.pw * 49 / 200 + this.dw, this.ph * 189 / 200 + this.dh, paint);
                card.drawText("REF", this.pw * 137 / 200 + this.dw, this.ph * 157 / 200 + this.dh, paint);
                card.drawText("SPE", this.pw * 137 / 200 + this.dw, this.ph * 173 / 200 + this.dh, paint);
                card.drawText("POS", this.pw * 137 / 200 + this.dw, this.ph * 189 / 200 + this.dh, paint);
            }
        } else { //back
            paint.setTextSize(this.pw * 10 / 110); //stat
            paint.setColor(coloursOn[1]);
            card.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    (this.pw / 2 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) / 2) + this.dw,
                    this.ph * 189 / 200 + this.dh, paint);
            while (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > this.pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - this.pw / 110);
            }
            card.drawText(ClubsAndLeagues.nationHash.get(nation),
                    (this.pw / 2 - paint.measureText(ClubsAndLeagues.nationHash.get(nation)) / 2) + this.dw,
                    this.ph * 157 / 200 + this.dh, paint);
            // The club starts at pw*11/110, while the nation started at pw*10/110.
            paint.setTextSize(this.pw * 11 / 110); //stat
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) > this.pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - this.pw / 110);
            }
            card.drawText(ClubsAndLeagues.clubHash.get(club),
                    (this.pw / 2 - paint.measureText(ClubsAndLeagues.clubHash.get(club)) / 2) + this.dw,
                    this.ph * 173 / 200 + this.dh, paint);
        }
    }

}
