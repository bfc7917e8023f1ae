package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ClubsAndLeagues;

public class Player{

    public String cardType, position, cardName;
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6, nation, club, league;
    private int dw,dh,pw,ph;
    private Drawable reused;
    private int[] coloursOn;

    private static String Package;
    private static Resources resources;
    private static Typeface font19;
    /**
     * One Paint is shared by every player, so each draw sets the typeface, size, colour and alpha
     * it needs.
     */
    private static Paint paint = new Paint();


    /**
     * Positions are fractions of a 644x900 design scaled to the pw x ph box at (dw,dh);
     * multiplying before dividing keeps integer precision, e.g. pw=322 puts 226/644 at 113.
     */
    private void drawBigCard20(final Context mcontext, final Canvas canvas, boolean front) {
        paint.setTypeface(font19);
        if(front){
            // Resource names cannot hold spaces or hyphens, so both become underscores; a name
            // with no match yields id 0.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh+ ph);
            reused.draw(canvas);
            reused = retrieveFace(mcontext);
            // Square faces get a 330-unit box; others are 400 wide and about 0.72 pw tall (pw=644
            // gives 465).
            if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()){
                reused.setBounds(dw+(pw*226/644), dh+(ph*142/900), dw+(pw*556/644), dh+(ph*142/900) + (pw*330/644));
            }else{
                reused.setBounds(dw+ (pw*140/644), dh+ (ph*142/900), dw+ (pw*540/644), dh+ (ph*142/900) + (pw*25600/35420));
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // Flag is 82/644 of pw wide and 5084/66976 of pw tall, so pw=644 gives 82x48.
            reused.setBounds(dw+(pw*140/644), dh+(ph*299/900), dw+(pw*222/644), dh+(ph*299/900) + (5084*pw/66976));
            reused.draw(canvas);
            reused = retrieveBadge(mcontext);
            reused.setBounds(dw+(pw*138/644), dh+(ph*375/900), dw+(pw*224/644), dh+(ph*375/900) + (pw*86/644));
            reused.draw(canvas);
            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw*10/55);
            canvas.drawText(String.valueOf(rating), (pw*181/644)-(paint.measureText(String.valueOf(rating))/2)+dw,(ph*220/900)+dh, paint);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, (pw*181/644)-(paint.measureText(position)/2)+dw,(ph*272/900)+dh, paint);
            // Integer division makes this 0, a hairline, when ph is under 400.
            paint.setStrokeWidth(ph/400);
            paint.setColor(coloursOn[2]);
            // setColor also sets alpha, so the translucency must be applied after it.
            paint.setAlpha(150);
            canvas.drawLine((pw*152/644)+dw,(ph*288/900)+dh,(pw*210/644)+dw,(ph*288/900)+dh, paint);
            canvas.drawLine((pw*152/644)+dw,(ph*364/900)+dh,(pw*210/644)+dw,(ph*364/900)+dh, paint);
            canvas.drawLine((pw*147/644)+dw,(ph*549/900)+dh,(pw*497/644)+dw,(ph*549/900)+dh, paint);
            // Offsetting by ph/800, half the stroke width, centres the divider on pw/2.
            canvas.drawLine(pw/2 - ph/800 +dw,(ph*574/900)+dh,pw/2 - ph/800 +dw,(ph*734/900)+dh, paint);
            canvas.drawLine((pw*282/644)+dw,(ph*748/900)+dh,(pw*362/644)+dw,(ph*748/900)+dh, paint);
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Only the exact string "GK" switches to goalkeeper labels.
            if(!position.equals("GK")){
                canvas.drawText("PAC", (pw*204/644)+dw,(ph*617/900)+dh, paint);
                canvas.drawText("SHO", (pw*204/644)+dw,(ph*675/900)+dh, paint);
                canvas.drawText("PAS", (pw*204/644)+dw,(ph*733/900)+dh, paint);
                canvas.drawText("DRI", (pw*438/644)+dw,(ph*617/900)+dh, paint);
                canvas.drawText("DEF", (pw*438/644)+dw,(ph*675/900)+dh, paint);
                canvas.drawText("PHY", (pw*438/644)+dw,(ph*733/900)+dh, paint);
            }
            else  {
                canvas.drawText("DIV", (pw*204/644)+dw,(ph*617/900)+dh, paint);
                canvas.drawText("HAN", (pw*204/644)+dw,(ph*675/900)+dh, paint);
                canvas.drawText("KIC", (pw*204/644)+dw,(ph*733/900)+dh, paint);
                canvas.drawText("REF", (pw*438/644)+dw,(ph*617/900)+dh, paint);
                canvas.drawText("SPE", (pw*438/644)+dw,(ph*675/900)+dh, paint);
                canvas.drawText("POS", (pw*438/644)+dw,(ph*733/900)+dh, paint);
            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            // Subtracting half the measured width centres each value on its column.
            canvas.drawText(String.valueOf(rating1), (pw*162/644)-(paint.measureText(String.valueOf(rating1))/2)+ dw,(ph*617/900)+ dh, paint);
            canvas.drawText(String.valueOf(rating2), (pw*162/644)-(paint.measureText(String.valueOf(rating2))/2)+ dw,(ph*675/900)+ dh, paint);
            canvas.drawText(String.valueOf(rating3), (pw*162/644)-(paint.measureText(String.valueOf(rating3))/2)+ dw,(ph*733/900)+ dh, paint);
            canvas.drawText(String.valueOf(rating4), (pw*398/644)-(paint.measureText(String.valueOf(rating4))/2)+ dw,(ph*617/900)+ dh, paint);
            canvas.drawText(String.valueOf(rating5), (pw*398/644)-(paint.measureText(String.valueOf(rating5))/2)+ dw,(ph*675/900)+ dh, paint);
            canvas.drawText(String.valueOf(rating6), (pw*398/644)-(paint.measureText(String.valueOf(rating6))/2)+ dw,(ph*733/900)+ dh, paint);
            paint.setTextSize(pw*10/100);
            canvas.drawText(cardName.toUpperCase(),(pw/2)-(paint.measureText(cardName.toUpperCase())/2)+ dw,(ph*535/900)+ dh, paint);
        }

        //BACK
        else{
            reused= ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_")+"_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh+ ph);
            reused.draw(canvas);
            //retrieve flag, league, etc
            reused= ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused.setBounds(dw+(pw*78/466), dh + (ph*273/900),dw+(pw*162/466), dh+(ph*273/900) +(pw*5208/48464));
            reused.draw(canvas);
            reused = retrieveLeague(mcontext);
            // The league logo's bottom edge sits at 510/900 and its height follows the logo's own
            // aspect at a width of 82/466 of pw, e.g. a 100x50 logo on pw=466 is 41 tall.
            reused.setBounds(dw+(pw*79/466),dh+(ph*510/900)-(pw*reused.getIntrinsicHeight()*82/(466*reused.getIntrinsicWidth())),dw+(pw*161/466),dh+(ph*510/900));
            reused.draw(canvas);
            reused = retrieveBadge(mcontext);
            reused.setBounds(dw+(pw*80/466), dh+(ph*550/900), dw+(pw*160/466), dh+(ph*550/900)+(pw*80/466));
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw*9/80);
            canvas.drawText(cardName.toUpperCase(),(pw/2)-(paint.measureText(cardName.toUpperCase())/2)+ dw,(ph*215/900)+ dh, paint);
            paint.setTextSize(pw*7/80);
            // Right-aligned at 532/644 of the width.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), (pw*532/644)-paint.measureText(ClubsAndLeagues.nationHash.get(nation))+dw,(ph*111/300)+dh, paint);
            // Index 1 of the league entry is the text shown.
            canvas.drawText((ClubsAndLeagues.leagueHash.get(league))[1], (pw*532/644)-paint.measureText((ClubsAndLeagues.leagueHash.get(league))[1])+dw,(ph*160/300)+dh, paint);
            // Shrinks the club name by pw/160 per step until it is narrower than 95/200 of the
            // card width; the reduced size stays on the shared paint.
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club))>=(pw*95/200)){
                paint.setTextSize(paint.getTextSize()-(pw/160));
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), (pw*532/644)-paint.measureText(ClubsAndLeagues.clubHash.get(club))+dw,(ph*209/300)+dh, paint);
            paint.setColor(coloursOn[2]);
            canvas.drawLine((pw*112/644)+dw,(ph*239/900)+dh,(pw*532/644)+dw,(ph*239/900)+dh, paint);
            canvas.drawLine((pw*112/644)+dw,(ph*385/900)+dh,(pw*532/644)+dw,(ph*385/900)+dh, paint);
            canvas.drawLine((pw*112/644)+dw,(ph*532/900)+dh,(pw*532/644)+dw,(ph*532/900)+dh, paint);
            canvas.drawLine((pw*112/644)+dw,(ph*680/900)+dh,(pw*532/644)+dw,(ph*680/900)+dh, paint);
        }

    }

}
