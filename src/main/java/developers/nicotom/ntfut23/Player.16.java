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
 * Card data plus drawing of the small card into the box at (dw, dh) sized pw by ph. Paint,
 * resources and fonts are static and shared by every instance, so each draw sets typeface, colour
 * and size itself before using them.
 */
public class Player 
{
	private int dw;
	private int dh;
	private int[] coloursOn;
	private int ph;
	private int pw;
	private static Resources resources;
	static int black;
	private static String Package;
	private static Paint paint = new Paint();
	private Drawable reused;
	private static Typeface font19;
	private static Typeface eurofont;
	boolean hero = false;

	public String cardType;
	public Integer rating;
	public Integer league;
	public Integer club;
	public String cardName;
	public String position;
	public Integer nation;


	/**
	 * Every coordinate is written as a fraction of the card, such as 130 * pw / 471, and
	 * multiplies before dividing. With pw = 235 that gives 64, whereas pw / 471 * 130 would
	 * truncate to 0.
	 */
	private void drawSmallCard22(Context mcontext, Canvas c, boolean front)
	{
		paint.setTypeface(font19);
		if (front)
		{
			// Android resource names cannot hold spaces or hyphens, so "gold rare-x" looks up
			// "gold_rare_x_small". getIdentifier yields 0 for an absent name, and getDrawable then
			// throws.
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_") + "_small", "drawable", Package));
			reused.setBounds(dw, dh, dw + pw, dh + ph);
			reused.draw(c);
			reused = retrieveFace(mcontext);
			if (cardType.contains("concept"))
				reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
			// A square face gets a 280 by 280 box. Any other face gets width 320 and height 20480
			// * pw / 25905, so pw = 471 gives 320 by 372. Heights use pw, so the face keeps its
			// shape however ph varies. 20480 * pw overflows int only past roughly 104,000 px.
			if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight())
				reused.setBounds(dw + 130 * pw / 471 , dh + 100 * ph / 471
						, dw + 410 * pw / 471, dh + 100 * ph / 471 + 280 * pw / 471  );
			else
				reused.setBounds(dw + 70 * pw / 471 , dh + 100 * ph / 471
						, dw + 390 * pw / 471, dh + 100 * ph / 471 + 20480 *  pw / 25905);

			reused.draw(c);
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
			// Flag is 60/400 of pw wide and 93/1040 of pw tall, so pw = 400 gives 60 by 35.
			reused.setBounds(dw + 64 * pw / 400 , dh + 226 * ph / 471
					, dw + 124 * pw / 400, dh + 226 * ph / 471 + 93 * pw / 1040 );
			reused.draw(c);

			// hero cards show the league instead of the club badge
			if (hero || cardType.contains("hero"))
				reused = retrieveLeague(mcontext);
			else
				reused = retrieveBadge(mcontext);
			reused.setBounds(dw + 64 * pw / 400 , dh + 270 * ph / 471
					, dw + 124 * pw / 400, dh + 270 * ph / 471 + 60 * pw / 400  );
			reused.draw(c);



			paint.setColor(coloursOn[0]);
			paint.setTextSize(pw * 11 / 55);
			// Centres the rating on x = 94/400 of pw by subtracting half its measured width.
			c.drawText(String.valueOf(rating), pw * 94 / 400 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 170  / 471 + dh, paint );
			paint.setTextSize(pw * 12 / 100);
			paint.setTypeface(font19);

			c.drawText(position, pw * 94 / 400 - paint.measureText(position) / 2  + dw, ph * 213 / 471 + dh, paint);
		}
		else
		{
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_") + "_small_back", "drawable", Package));
			reused.setBounds(dw, dh, dw + pw, dh + ph);
			reused.draw(c);
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
			// Flag is centred on x = pw / 4, 2 * (pw / 12) wide and 31 * pw / 312 tall, so pw =
			// 312 gives 52 by 31.
			reused.setBounds(dw + 20 * pw / 80 - (pw / 12), dh + 90 * ph / 300
					, dw + 20 * pw / 80 + (pw / 12) , dh + 90 * ph / 300  + 31 * pw / 312);
			reused.draw(c);

			//league code
			reused = retrieveLeague(mcontext);
			// League logo is pw / 7 wide and centred vertically on 149/300 of ph. Its half-height
			// follows the drawable's intrinsic aspect ratio, so wide and tall logos both keep
			// their shape.
			reused.setBounds(dw + 20 * pw / 80 - (pw / 14), dh + 149 * ph / 300 - (reused.getIntrinsicHeight() * pw /(reused.getIntrinsicWidth() * 14) )
					, dw + 20 * pw / 80 + (pw / 14) , dh + 149 * ph / 300  + reused.getIntrinsicHeight() *  pw / (reused.getIntrinsicWidth() * 14));
			reused.draw(c);

			//club code
			reused = retrieveBadge(mcontext);
			reused.setBounds(dw + 20 * pw / 80 - (pw / 14), dh + 180 * ph / 300
					, dw + 20 * pw / 80 + (pw / 14) , dh + 180 * ph / 300  + pw / 7);
			reused.draw(c);




			paint.setColor(coloursOn[2]);
			paint.setTextSize(pw * 11 / 80);

			// Each label is right-aligned to x = 65/80 of pw by subtracting its measured width.
			c.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase(), dw + pw * 65 / 80  - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase()), dh + ph * 115 / 300, paint);
			c.drawText(ClubsAndLeagues.leagueHash.get(league)[1], dw + pw * 65 / 80  - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]), dh + ph * 162 / 300, paint);
			try
			{
				// Club names under three characters make substring throw, and the catch then
				// prints the whole name instead.
				c.drawText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase(), dw + pw * 65 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase()), dh + ph * 209 / 300, paint);
			}
			catch(Exception e)
			{
				System.out.println("FIND ME " + club);
				System.out.println("FIND ME " + cardName);
				c.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase() , dw + pw * 65 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()), dh + ph * 209 / 300, paint);
			}




			// Integer division gives a width of 0 when ph < 400, which Android draws as a
			// one-pixel hairline.
			paint.setStrokeWidth(ph / 400);
			paint.setColor(coloursOn[2]);
			c.drawLine(dw + 15 * pw / 80, dh + 78 * ph / 300, dw + 65 * pw / 80, dh + 78 * ph / 300, paint);
			c.drawLine(dw + 15 * pw / 80, dh + 125 * ph / 300, dw + 65 * pw / 80, dh +  125 * ph / 300, paint);
			c.drawLine(dw + 15 * pw / 80, dh + 172 * ph / 300, dw + 65 * pw / 80, dh + 172 * ph / 300, paint);
			c.drawLine(dw + 15 * pw / 80, dh + 219 * ph / 300, dw + 65 * pw / 80, dh + 219 * ph / 300, paint);

			// Short slanted stroke centred on pw / 2, running from 234/300 to 252/300 of ph.
			c.drawLine(dw + pw / 2 - ph / 800, dh + 234 * ph / 300, dw + pw / 2 + ph / 800, dh + 252 * ph / 300, paint);
		}
	}

	/**
	 * Same layout as drawSmallCard22, except the front always shows the club badge and euro2020
	 * cards draw the rating in eurofont.
	 */
	private void drawSmallCard21( Context mcontext, Canvas c, boolean front)
	{
		// rating is drawn in eurofont for euro2020 cards

		paint.setTypeface(font19);
		if (front)
		{
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_") + "_small", "drawable", Package));
			reused.setBounds(dw, dh, dw + pw, dh + ph);
			reused.draw(c);
			reused = retrieveFace(mcontext);
			if (cardType.contains("concept"))
				reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
			if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight())
				reused.setBounds(dw + 130 * pw / 471 , dh + 100 * ph / 471
						, dw + 410 * pw / 471, dh + 100 * ph / 471 + 280 * pw / 471  );
			else
				reused.setBounds(dw + 70 * pw / 471 , dh + 100 * ph / 471
						, dw + 390 * pw / 471, dh + 100 * ph / 471 + 20480 *  pw / 25905);

			reused.draw(c);
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
			reused.setBounds(dw + 64 * pw / 400 , dh + 226 * ph / 471
					, dw + 124 * pw / 400, dh + 226 * ph / 471 + 93 * pw / 1040 );
			reused.draw(c);

			reused = retrieveBadge(mcontext);
			reused.setBounds(dw + 64 * pw / 400 , dh + 270 * ph / 471
					, dw + 124 * pw / 400, dh + 270 * ph / 471 + 60 * pw / 400  );
			reused.draw(c);

			paint.setColor(coloursOn[0]);
			paint.setTextSize(pw * 11 / 55);
			if (cardType.contains("euro2020"))
			{
				paint.setTypeface(eurofont);
			}
			c.drawText(String.valueOf(rating), pw * 94 / 400 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 170  / 471 + dh, paint );
			paint.setTextSize(pw * 12 / 100);
			// Resets the font so the position text and later cards drawn with the shared paint do
			// not inherit eurofont.
			paint.setTypeface(font19);

			c.drawText(position, pw * 94 / 400 - paint.measureText(position) / 2  + dw, ph * 213 / 471 + dh, paint);
		}
		else
		{
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_") + "_small_back", "drawable", Package));
			reused.setBounds(dw, dh, dw + pw, dh + ph);
			reused.draw(c);
			reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
			reused.setBounds(dw + 20 * pw / 80 - (pw / 12), dh + 90 * ph / 300
					, dw + 20 * pw / 80 + (pw / 12) , dh + 90 * ph / 300  + 31 * pw / 312);
			reused.draw(c);

			//league code
			reused = retrieveLeague(mcontext);
			reused.setBounds(dw + 20 * pw / 80 - (pw / 14), dh + 149 * ph / 300 - (reused.getIntrinsicHeight() * pw /(reused.getIntrinsicWidth() * 14) )
					, dw + 20 * pw / 80 + (pw / 14) , dh + 149 * ph / 300  + reused.getIntrinsicHeight() *  pw / (reused.getIntrinsicWidth() * 14));
			reused.draw(c);

			//club code
			reused = retrieveBadge(mcontext);
			reused.setBounds(dw + 20 * pw / 80 - (pw / 14), dh + 180 * ph / 300
					, dw + 20 * pw / 80 + (pw / 14) , dh + 180 * ph / 300  + pw / 7);
			reused.draw(c);




			paint.setColor(coloursOn[2]);
			paint.setTextSize(pw * 11 / 80);

			c.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase(), dw + pw * 65 / 80  - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0,3).toUpperCase()), dh + ph * 115 / 300, paint);
			c.drawText(ClubsAndLeagues.leagueHash.get(league)[1], dw + pw * 65 / 80  - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]), dh + ph * 162 / 300, paint);
			try
			{
				c.drawText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase(), dw + pw * 65 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase()), dh + ph * 209 / 300, paint);
			}
			catch(Exception e)
			{
				System.out.println("FIND ME " + club);
				System.out.println("FIND ME " + cardName);
				c.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase() , dw + pw * 65 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()), dh + ph * 209 / 300, paint);
			}




			paint.setStrokeWidth(ph / 400);
			paint.setColor(coloursOn[2]);
			c.drawLine(dw + 15 * pw / 80, dh + 78 * ph / 300, dw + 65 * pw / 80, dh + 78 * ph / 300, paint);
			c.drawLine(dw + 15 * pw / 80, dh + 125 * ph / 300, dw + 65 * pw / 80, dh +  125 * ph / 300, paint);
			c.drawLine(dw + 15 * pw / 80, dh + 172 * ph / 300, dw + 65 * pw / 80, dh + 172 * ph / 300, paint);
			c.drawLine(dw + 15 * pw / 80, dh + 219 * ph / 300, dw + 65 * pw / 80, dh + 219 * ph / 300, paint);

			c.drawLine(dw + pw / 2 - ph / 800, dh + 234 * ph / 300, dw + pw / 2 + ph / 800, dh + 252 * ph / 300, paint);
		}
	}
}
