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

/**
 * <h1>Player class<h1/>
 * <p>
 *     Class defining the player card
 * </p>
 *
 */
public class Player {

    private static String Package;
    private static Typeface eurofont;
    private static Typeface font19;
    private static Resources resources;

    /**
     * One Paint is shared by every Player. Typeface, size, colour and alpha carry over between
     * draws, so each step sets what it needs.
     */
    private static Paint paint = new Paint();
    private int[] coloursOn;
    static int black;
    private int dw;
    private int dh;
    private int pw;
    private int ph;
    private Drawable reused;

    public String cardName;
    public String cardType;
    public String position;
    public Integer rating;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    public Integer club;
    public Integer nation;
    public Integer league;

    /**
     * Draws the card into the box at (dw, dh) of size pw by ph, front or back. Positions are
     * integer fractions of the box (644 by 900 design units on the front), multiplied before
     * dividing to keep precision. With pw = 644 and ph = 900 every coordinate equals its design
     * value.
     */
    private void drawBigCard21(Context mcontext,final Canvas canvas,boolean front){

        paint.setTypeface(font19);

        if (front){//FRONT

            // Resource names take the card type with spaces and hyphens turned into underscores.
            // An unknown name gives identifier 0, and getDrawable then throws
            // Resources.NotFoundException.
            reused = ContextCompat.getDrawable(mcontext,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"),"drawable",Package));
            reused.setBounds(dw,dh,dw+pw,dh+ph);
            reused.draw(canvas);

            reused = retrieveFace(mcontext);
            if (cardType.contains("concept")){
                reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
            }
            // A square face fills a 330 by 330 box. Any other face gets a 400 wide box whose
            // height is pw*25600/35420, which is 465 for pw = 644.
            if (reused.getIntrinsicWidth()==reused.getIntrinsicHeight())
                reused.setBounds(dw+ pw *226/644,dh+ph*142/900,dw+ pw *556/644,dh+ph*142/900+ pw *330/644);
            else
             reused.setBounds(dw+ pw *140/644,dh+ph*142/900,dw+ pw *540/644,dh+ph*142/900+ pw *25600/35420);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext,resources.getIdentifier("flag_"+nation,"drawable",Package));
            // Flag box is 82 wide and pw*5084/66976 high, which is 48 for pw = 644.
            reused.setBounds(dw+ pw *140/644,dh+ph*299/900,dw+ pw *222/644,dh+ph*299/900+ pw *5084/66976);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            reused.setBounds(dw+ pw *138/644,dh+ph*375/900,dw+ pw *224/644,dh+ph*375/900+ pw *86/644);
            reused.draw(canvas);

            paint.setTypeface(font19);
            // Euro 2020 cards use eurofont for the rating and name only. Position and stats switch
            // back to font19.
            if (cardType.contains("euro2020")){
                paint.setTypeface(eurofont);
            }
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw *10/55);
            // Centred on x = 181/644 by subtracting half the measured width. A null rating prints
            // as "null".
            canvas.drawText(String.valueOf(rating),dw+ pw *181/644-paint.measureText(String.valueOf(rating))/2,dh+ph*220/900,paint);
            paint.setTextSize(pw *9/100);
            paint.setTypeface(font19);
            canvas.drawText(position,dw+ pw *181/644-paint.measureText(position)/2,dh+ph*272/900,paint);

            // Integer division gives a stroke width of 0 (a hairline) when ph is below 400.
            paint.setStrokeWidth(ph/400);
            paint.setColor(coloursOn[2]);
            // Alpha goes after setColor, because setColor replaces the alpha.
            paint.setAlpha(150);
            canvas.drawLine(dw+pw*152/644,dh+ph*288/900,dw+pw*210/644,dh+ph*288/900,paint);
            canvas.drawLine(dw+pw*152/644,dh+ph*364/900,dw+pw*210/644,dh+ph*364/900,paint);
            canvas.drawLine(dw+pw*147/644,dh+ph*549/900,dw+pw*497/644,dh+ph*549/900,paint);
            canvas.drawLine(dw+pw/2-ph/800,dh+ph*574/900,dw+pw/2-ph/800,dh+ph*734/900,paint);
            canvas.drawLine(dw+pw*282/644,dh+ph*748/900,dw+pw*362/644,dh+ph*748/900,paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);
            // Only the exact string "GK" gets keeper labels.
            if (!position.equals("GK")) {//PAS GK
                canvas.drawText("PAC", dw+pw*204/644, dh+ph * 617 / 900, paint);
                canvas.drawText("SHO", dw+pw*204/644, dh+ph * 675 / 900, paint);
                canvas.drawText("PAS", dw+pw*204/644, dh+ph * 733 / 900, paint);
                canvas.drawText("DRI", dw+pw*438/644, dh+ph * 617 / 900, paint);
                canvas.drawText("DEF", dw+pw*438/644, dh+ph * 675 / 900, paint);
                canvas.drawText("PHY", dw+pw*438/644, dh+ph * 733 / 900, paint);
            }
            else {//GK
                canvas.drawText("DIV", dw+pw*204/644, dh+ph * 617 / 900, paint);
                canvas.drawText("HAN", dw+pw*204/644, dh+ph * 675 / 900, paint);
                canvas.drawText("KIC", dw+pw*204/644, dh+ph * 733 / 900, paint);
                canvas.drawText("REF", dw+pw*438/644, dh+ph * 617 / 900, paint);
                canvas.drawText("SPE", dw+pw*438/644, dh+ph * 675 / 900, paint);
                canvas.drawText("POS", dw+pw*438/644, dh+ph * 733 / 900, paint);
            }
            // Stat values reuse the size set for the position, now in bold.
            paint.setTypeface(Typeface.create(font19,Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), dw+pw*162/644-paint.measureText(String.valueOf(rating1))/2, dh+ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating2), dw+pw*162/644-paint.measureText(String.valueOf(rating2))/2, dh+ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating3), dw+pw*162/644-paint.measureText(String.valueOf(rating3))/2, dh+ph * 733 / 900, paint);
            canvas.drawText(String.valueOf(rating4), dw+pw*398/644-paint.measureText(String.valueOf(rating4))/2, dh+ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating5), dw+pw*398/644-paint.measureText(String.valueOf(rating5))/2, dh+ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating6), dw+pw*398/644-paint.measureText(String.valueOf(rating6))/2, dh+ph * 733 / 900, paint);

            paint.setTextSize(pw *10/100);
            paint.setColor(coloursOn[1]);
            if (cardType.contains("euro2020")){
                paint.setTypeface(eurofont);
            }
            //le mettre intelligemment
            canvas.drawText(cardName.toUpperCase(),dw+pw/2-paint.measureText(cardName.toUpperCase())/2,dh+ph*535/900,paint);

        }
        else {//BACK

            reused = ContextCompat.getDrawable(mcontext,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_")+"_back","drawable",Package));
            reused.setBounds(dw,dh,dw+pw,dh+ph);
            reused.draw(canvas);

            //ajouter nation
            reused = ContextCompat.getDrawable(mcontext,resources.getIdentifier("flag_"+nation,"drawable",Package));
            reused.setBounds(dw+pw*78/466,dh+ph*273/900,dw+pw*162/466,dh+ph*273/900+pw*5208/48464);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);
            // League logo is scaled to 82/466 of the width and bottom-aligned at 510/900. An
            // intrinsic 200 by 100 logo with pw = 466 ends up 41 high.
            reused.setBounds(dw+ pw*79/466,dh+ph*510/900-reused.getIntrinsicHeight()*82*pw/(reused.getIntrinsicWidth()*466),dw+pw*161/466,dh+ph*510/900);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            reused.setBounds(dw+pw*80/466,dh+ph*550/900,dw+pw*160/466,dh+ph*550/900+pw*80/466);
            reused.draw(canvas);

            //NAME
            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw * 9 / 80);
            if (cardType.contains("euro2020")){
                paint.setTypeface(eurofont);
            }
            canvas.drawText(cardName.toUpperCase(), dw+pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh+ph * 215 / 900, paint);

            //INFOS

            paint.setTextSize(pw * 7 / 80);
            paint.setTypeface(font19);
            // nation, league and club must be keys of their ClubsAndLeagues maps. Text is
            // right-aligned at 532/644.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.nationHash.get(nation)), dh+ph * 111 / 300, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]), dh+ph * 160 / 300, paint);
            // Shrinks the club name in steps of pw/160 until it is narrower than 95/200 of the
            // width. For pw = 640 that is steps of 4 down to below 304.
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= pw * 95 / 200){
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club),dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.clubHash.get(club)),dh+ph * 209 / 300,paint);

            //LIGNES
            paint.setColor(coloursOn[2]);
            canvas.drawLine(dw+pw*112/644,dh+ph*239/900,dw+pw*532/644,dh+ph*239/900,paint);
            canvas.drawLine(dw+pw*112/644,dh+ph*385/900,dw+pw*532/644,dh+ph*385/900,paint);
            canvas.drawLine(dw+pw*112/644,dh+ph*532/900,dw+pw*532/644,dh+ph*532/900,paint);
            canvas.drawLine(dw+pw*112/644,dh+ph*680/900,dw+pw*532/644,dh+ph*680/900,paint);

        }
    }
}
