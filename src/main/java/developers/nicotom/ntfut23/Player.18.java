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

/**
 * Holds one card's fields and draws its small form in the 17 or 18 style.
 */
public class Player {

    public String cardType;
    public Integer league;
    public Integer club;
    public Integer nation;
    public String position;
    public Integer rating;

    private int pw; // card width
    private int ph; // card height
    private int dw; //for canvas starting point
    private int dh; //for canvas starting point
    private int[] coloursOn; // card colour, text colour
    private static Resources resources;
    private static String Package;
    private Drawable reused; // drawable slot shared by all drawing steps
    private static Paint paint = new Paint();
    private static Typeface font17_1;
    private static Typeface font17_3;
    static int goldIconSmall18;

    /**
     * Draws into the box (dw,dh) to (dw+pw,dh+ph). Sizes, coloursOn, resources and Package must be
     * set beforehand. With zoom, it draws the face, rating and position; without it, league, club
     * and nation names.
     */
    private void drawSmallCard18(Context mcontext, Canvas canvas, boolean zoom){

        // construct card
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font17_1);

        // card background
        String gmbaseCard=cardType.replaceAll(" ","_").replaceAll("-","_")+"_small";
        // A type such as "fut18 gold icon" becomes the drawable name "fut18_gold_icon_small". If
        // no such drawable exists, getIdentifier returns 0 and the lookup throws before anything
        // is drawn.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(gmbaseCard, "drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.draw(canvas);

        if(zoom){
            // player image
            reused = retrieveFace(mcontext);
            // Multiplication comes before division so the integer maths keeps its precision. With
            // pw=240, 11/60 alone would be 0, but pw*11/60 gives 44. The face box is square: with
            // pw=240 it spans x 70 to 230, and its height is 20*240/30=160.
            reused.setBounds( dw + pw*15/24 - 20*pw/60,
                    dh + ph*56/300,
                    dw + pw*15/24 + 20*pw/60,
                    dh+ ph*56/300+20*pw/30);
            reused.draw(canvas);


            // World Cup card types use the "_wc" flag variant and different vertical offsets.
            if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
                // nation Worldcup (combo flag)
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation+ "_wc", "drawable", Package));
                reused.setBounds(dw + pw*11/60 - 10*pw/100,
                        dh + ph*167/300,
                        dw + pw*11/60 + 10*pw/100,
                        dh + 167*ph/300 + 10*pw/50 );
                reused.draw(canvas);
                //club
                try{
                    // A badge that fails to load is only logged, and the card is finished without
                    // it. Flag lookups have no such guard.
                    reused = retrieveBadge(mcontext);
                    reused.setBounds(dw + pw*11/60 - 10*pw/100,
                            dh + ph*118/300,
                            dw + pw*11/60 + 10*pw/100,
                            dh + 118*ph/300 + 10*pw/50);
                    reused.draw(canvas);
                }
                catch(Exception e){
                    System.out.println("FIND ME "+club);
                }
            } else {
                // nation standard normal (combo flag)
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(dw + pw*11/60 - 10*pw/100,
                        dh + ph*176/300,
                        dw + pw*11/60 + 10*pw/100,
                        dh + 176*ph/300 + 620*pw/5200 );
                reused.draw(canvas);
                //club
                try{
                    reused = retrieveBadge(mcontext);
                    reused.setBounds(dw + pw*11/60 - 10*pw/100,
                            dh + ph*124/300,
                            dw + pw*11/60 + 10*pw/100,
                            dh + ph*124/300  + 10*pw/50);
                    reused.draw(canvas);
                }
                catch(Exception e){
                    System.out.println("FIND ME "+club);
                }
            }

            if (cardType.equals("fut18 gold icon")){
                // Gold icon cards take their text colour from goldIconSmall18 rather than
                // coloursOn[1].
                paint.setColor(goldIconSmall18);
            } else {
                paint.setColor(coloursOn[1]);
            }


            // rating text
            paint.setTextSize(11 *pw/55);
            // Centred on x = 11/60 of the width by subtracting half the measured text width.
            canvas.drawText(String.valueOf(rating)
                    , dw + pw*11/60 - (paint.measureText(String.valueOf(rating))/2)
                    , dh + ph*95/300
                    , paint);

            // position text
            paint.setTextSize(pw*11/100);
            canvas.drawText(position
                    , dw + pw*11/60 - (paint.measureText(position)/2)
                    , dh+ph*118/300
                    ,paint);

            // add BASIC SYMBOL
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + pw*7/24,
                    dh + 37*ph/50,
                    dw + pw*7/24 + 10*pw/60,
                    dh +  37*ph/50 + 10*pw/60);
            // MULTIPLY tints the basic symbol with the card colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(13*pw/100);
            canvas.drawText("BAS"
                    ,95*pw/200+dw
                    ,42 *ph/50+dh
                    , paint);
        }else{




            // leagueLogo
            reused = retrieveLeague(mcontext);
            // Keeps the logo's own aspect ratio. The box is 19*pw/100 wide, and the half-height is
            // that width times intrinsic height over intrinsic width, halved. An intrinsic width
            // of 0 would divide by zero.
            reused.setBounds(dw + 14*pw/80+pw/100,
                    dh + 125*ph/300 - reused.getIntrinsicHeight()*19*pw/(reused.getIntrinsicWidth()*200),
                    dw + 14*pw/80+20*pw/100,
                    dh + 125*ph/300 + reused.getIntrinsicHeight()*19*pw/(reused.getIntrinsicWidth()*200));
            reused.draw(canvas);


            if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
                // nation Worldcup (combo flag)
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(dw + 14*pw/80,
                        dh + 215*ph/300,
                        dw + 14*pw/80 + 10*pw/50,
                        dh + 215*ph/300 + 10*pw/50);
                reused.draw(canvas);
            } else {
                // nation standard normal (combo flag)
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(dw + 14*pw/80,
                        dh + 220*ph/300,
                        dw + 14*pw/80 + 10*pw/50 ,
                        dh + 220*ph/300 + 620*pw/5200);
                reused.draw(canvas);
            }

            //club
            try{
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + pw*14/80+pw/100,
                        dh + 160*ph/300,
                        dw + 14*pw/80 + 10*pw/50,
                        dh + 160*ph/300 + 19*pw/100);
                reused.draw(canvas);
            }
            catch(Exception e){
                System.out.println("FIND ME "+club);
            }


            if (cardType.equals("fut18 gold icon")){
                paint.setColor(goldIconSmall18);
            } else {
                paint.setColor(coloursOn[1]);
            }

            // league name
            paint.setTextSize(12 *pw/80);
            // Right-aligned: the measured width is subtracted from the right edge at 63/80 of the
            // card width.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1]
                    , dw + 63*pw/80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])
                    , dh + 140*ph/300
                    ,paint);


            // club name
            try{
                // A club name shorter than three characters makes substring throw, so the catch
                // draws the whole name instead.
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase()
                        , dw + 63*pw/80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase())
                        , dh + 195*ph/300
                        ,paint);
            }
            catch(Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase()
                        , dw + 63*pw/80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase())
                        , dh + 195*ph/300
                        ,paint);
            }

            // separators
            paint.setStrokeWidth(ph/150);
            paint.setAlpha(100);
            canvas.drawLine(dw + 19*pw/80
                    , dh + 95*ph/300
                    , dw + 61*pw/80
                    , dh + 95*ph/300
                    , paint);
            canvas.drawLine(dw + 17*pw/80
                    , dh + 155*ph/300
                    , dw + 63*pw/80
                    , dh + 155*ph/300
                    , paint);
            // The paint is static and shared, so alpha goes back to opaque here to keep the
            // separators' translucency from carrying into later text.
            paint.setAlpha(255);

            // nation name
            paint.setColor(coloursOn[0]);
            // Unlike the club name, the nation name has no fallback, so it must be at least three
            // characters long.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase()
                    , dw + 63*pw/80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase())
                    , dh + 245*ph/300
                    ,paint);
        }
    }

    /**
     * Same box and preconditions as the 18 style. The rating uses font17_3 and all other text uses
     * font17_1.
     */
    private void drawSmallCard17(Context mcontext, Canvas canvas, boolean zoom){

        // construct card
        paint.setColor(coloursOn[0]);

        // card background
        String gmbaseCard=cardType.replaceAll(" ","_").replaceAll("-","_")+"_small";
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(gmbaseCard, "drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.draw(canvas);

        if(zoom){
            // player image
            reused = retrieveFace(mcontext);
            // This face box is not centred on 17/24: it runs 20/60 to the left and 14/60 to the
            // right. It stays square; with pw=240 it spans x 90 to 226, 136 high.
            reused.setBounds( dw + pw*17/24 - 20*pw/60,
                    dh + ph*69/300,
                    dw + pw*17/24 + 14*pw/60,
                    dh+ ph*69/300+17*pw/30);
            reused.draw(canvas);

            // nation
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+ nation, "drawable", Package));
            reused.setBounds(dw  + 17*pw/60 - 11*pw/100,
                    dh + ph*163/300,
                    dw  +17*pw/60 + 11*pw/100,
                    dh  +ph*163/300 + 682*pw/5200);
            reused.draw(canvas);

            //club
            try{
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + pw*17/60 - 10*pw/100,
                        dh + ph*111/300,
                        dw + 17*pw/60 + 10*pw/100,
                        dh + ph*111/300 + 10*pw/50);
                reused.draw(canvas);
            }
            catch(Exception e){
                System.out.println("FIND ME "+club);
            }

            // rating text
            paint.setTextSize(11 *pw/55);
            paint.setTypeface(font17_3);
            canvas.drawText(String.valueOf(rating)
                    , dw + 17*pw/60 - (paint.measureText(String.valueOf(rating))/2)
                    , dh + 74*ph/300
                    , paint);

            // position text
            paint.setTypeface(font17_1);
            paint.setTextSize(13*pw/100);
            canvas.drawText(position
                    , dw + 17*pw/60 - (paint.measureText(position)/2)
                    , dh+101*ph/300
                    ,paint);

            // add BASIC SYMBOL
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 6*pw/24,
                    dh + 36*ph/50,
                    dw + 6*pw/24 + 11*pw/60,
                    dh +  36*ph/50 + 11*pw/60);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setTextSize(16*pw/100);
            paint.setColor(coloursOn[1]);
            canvas.drawText("BAS"
                    ,92*pw/200+dw
                    ,42 *ph/50+dh
                    , paint);
        }else{

            //nation
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+ nation, "drawable", Package));
            // Half-width is pw/10, so the flag is pw/5 wide and 744/6240 of pw high, the same
            // 0.596 ratio as elsewhere.
            reused.setBounds(dw  + 25*pw/80 - 12*pw/120,
                    dh + ph*95/300,
                    dw  +25*pw/80 + 12*pw/120,
                    dh  +ph*95/300 + 744*pw/6240);
            reused.draw(canvas);

            //club
            try{
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + pw*25/80 - 12*pw/120,
                        dh + ph*145/300,
                        dw + 25*pw/80 + 12*pw/120,
                        dh + ph*145/300 + 12*pw/60);
                reused.draw(canvas);
            }
            catch(Exception e){
                System.out.println("FIND ME "+club);
            }

            // nation name
            paint.setTextSize(pw*12/80);
            // The typeface is set again because the shared paint may still hold font17_3 from an
            // earlier zoomed draw.
            paint.setTypeface(font17_1);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase()
                    , dw + 61*pw/80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase())
                    , dh + 123*ph/300
                    ,paint);

            // club name
            try{
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase()
                        , dw + 61*pw/80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase())
                        , dh + 183*ph/300
                        ,paint);
            }
            catch(Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase()
                        , dw +61*pw/80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase())
                        , dh + 183*ph/300
                        ,paint);
            }

            // league name
            paint.setColor(coloursOn[1]);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1]
                    , dw + 61*pw/80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])
                    , dh + 243*ph/300
                    ,paint);

        }
    }

}
