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
 * Holds one card's data and draws it. The Paint, fonts, Resources and Package are static and
 * shared by every instance, so each draw step sets the size, colour, alpha and typeface it needs
 * rather than relying on an earlier card.
 */
public class Player {
	private	static String Package;
	private static Resources resources;

	private static Paint paint = new Paint();
	private static Typeface font17_1;
	private static Typeface font17_3;
	private static Typeface font18;

	private Drawable reused;
	/**
	 * Card origin (dw, dh) and size (pw, ph) in canvas pixels. Every position below is a fraction
	 * of pw or ph added to the origin, multiplied before dividing so integer division keeps
	 * precision.
	 */
	private int dw, dh, pw, ph;
	/**
	 * Indexes 0 to 2 are read, so at least three colours are required.
	 */
	private int[] coloursOn;

	public String cardName;
	public String position;

	public Integer league;
	public Integer club;
	public Integer nation;

	public Integer rating;
	public Integer rating1;
	public Integer rating2;
	public Integer rating3;
	public Integer rating4;
	public Integer rating5;
	public Integer rating6;

	public String cardType;

	/**
	 * headers true draws the six ratings with their labels and a BASIC mark; false draws league,
	 * nation and club names instead.
	 */
	private void drawBigCard18(Context context, final Canvas canvas, boolean headers) {
		paint.setColor(coloursOn[1]);

		// The background drawable name is cardType with spaces and hyphens turned into
		// underscores, e.g. "fut18 gold worldcup" becomes fut18_gold_worldcup.
		reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
		reused.setBounds(dw, dh, dw + pw, dh + ph);
		reused.draw(canvas);

		reused = retrieveFace(context);
		// The face is a square of side pw*19/30 centred at 28/48 of the width; with pw 240 it
		// spans x 64 to 216 and is 152 high.
		reused.setBounds(dw + (pw * 28 / 48) - (pw * 19 / 60), dh + (ph * 37 / 600), dw + (pw * 28 / 48) + (pw * 19 / 60),
				dh + (ph * 37 / 600) + (pw * 19 / 30));
		reused.draw(canvas);

		// World Cup cards use the _wc flag variant with a square box and the font18 name font;
		// other flags keep a 0.15 by 0.0894 width ratio, e.g. 36 by 21 at pw 240.
		if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
			reused.setBounds(dw + (pw * 17 / 120) - (pw * 9 / 120),
					dh + (ph * 122 / 300),
					dw + (pw * 17 / 120) + (pw * 9 / 120),
					dh + (ph * 122 / 300) + (pw * 9 / 60));
			reused.draw(canvas);
			paint.setTypeface(font18);
		} else {
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
			reused.setBounds(dw + (pw * 17 / 120) - (pw * 9 / 120),
					dh + (ph * 122 / 300),
					dw + (pw * 17 / 120) + (pw * 9 / 120),
					dh + (ph * 122 / 300) + (pw * 558 / 6240));
			reused.draw(canvas);
			paint.setTypeface(font17_1);
		}
		reused = retrieveBadge(context);
		reused.setBounds(dw + (pw * 17 / 120) - (pw * 9 / 120),
				dh + (ph * 88 / 300),
				dw + (pw * 17 / 120) + (pw * 9 / 120),
				dh + (ph * 88 / 300) + (pw * 9 / 60));
		reused.draw(canvas);
		// The name starts at pw/10 and drops by pw/110 per pass, e.g. 24 then 22 at pw 240, until
		// it fits 71% of the width.
		paint.setTextSize(pw * 11 / 110);

		while (paint.measureText(cardName.toUpperCase()) > pw * 71 / 100) {
			paint.setTextSize(paint.getTextSize() - (pw / 110));
		}

		canvas.drawText(cardName.toUpperCase(), (pw * 14 / 24) - paint.measureText(cardName.toUpperCase()) / 2 + dw, dh + (ph * 55 / 100), paint);

		paint.setColor(coloursOn[0]);
		paint.setTextSize(pw * 8 / 100);
		// Resets the font after the World Cup branch so position and rating always use font17_1.
		paint.setTypeface(font17_1);
		canvas.drawText(position, (pw * 17 / 120) - paint.measureText(position) / 2 + dw, dh + (ph * 83 / 300), paint);

		paint.setTextSize(pw * 9 / 55);
		canvas.drawText(String.valueOf(rating), (pw * 17 / 120) - paint.measureText(String.valueOf(rating)) / 2 + dw, dh + (ph * 67 / 300), paint);

		if (headers) {
			paint.setTextSize(pw * 11 / 110);
			paint.setColor(coloursOn[2]);
			canvas.drawText(String.valueOf(rating1), (pw * 33 / 100) - paint.measureText(String.valueOf(rating1)) / 2 + dw, dh + (ph * 129 / 200), paint);
			canvas.drawText(String.valueOf(rating2), (pw * 33 / 100) - paint.measureText(String.valueOf(rating2)) / 2 + dw, dh + (ph * 145 / 200), paint);
			canvas.drawText(String.valueOf(rating3), (pw * 33 / 100) - paint.measureText(String.valueOf(rating3)) / 2 + dw, dh + (ph * 161 / 200), paint);
			canvas.drawText(String.valueOf(rating4), (pw * 64 / 100) - paint.measureText(String.valueOf(rating4)) / 2 + dw, dh + (ph * 129 / 200), paint);
			canvas.drawText(String.valueOf(rating5), (pw * 64 / 100) - paint.measureText(String.valueOf(rating5)) / 2 + dw, dh + (ph * 145 / 200), paint);
			canvas.drawText(String.valueOf(rating6), (pw * 64 / 100) - paint.measureText(String.valueOf(rating6)) / 2 + dw, dh + (ph * 161 / 200), paint);
			paint.setTextSize(pw * 10 / 110);

			// setColor above also sets alpha, so the fade must follow it and be undone before the
			// icon.
			paint.setAlpha(200);
			// Goalkeepers get their own six labels in the same slots as the outfield ones.
			if (!position.equals("GK")) {
				canvas.drawText("PAC", dw + (pw * 79 / 200), dh + (ph * 257 / 400), paint);
				canvas.drawText("SHO", dw + (pw * 79 / 200), dh + (ph * 289 / 400), paint);
				canvas.drawText("PAS", dw + (pw * 79 / 200), dh + (ph * 321 / 400), paint);
				canvas.drawText("DRI", dw + (pw * 142 / 200), dh + (ph * 257 / 400), paint);
				canvas.drawText("DEF", dw + (pw * 142 / 200), dh + (ph * 289 / 400), paint);
				canvas.drawText("PHY", dw + (pw * 142 / 200), dh + (ph * 321 / 400), paint);
			} else {
				canvas.drawText("DIV", dw + (pw * 79 / 200), dh + (ph * 257 / 400), paint);
				canvas.drawText("HAN", dw + (pw * 79 / 200), dh + (ph * 289 / 400), paint);
				canvas.drawText("KIC", dw + (pw * 79 / 200), dh + (ph * 321 / 400), paint);
				canvas.drawText("REF", dw + (pw * 142 / 200), dh + (ph * 257 / 400), paint);
				canvas.drawText("SPE", dw + (pw * 142 / 200), dh + (ph * 289 / 400), paint);
				canvas.drawText("POS", dw + (pw * 142 / 200), dh + (ph * 321 / 400), paint);
			}

			paint.setAlpha(255);
			paint.setTextSize(pw * 8 / 110);

			reused = ContextCompat.getDrawable(context, R.drawable.basic);
			reused.setBounds(dw + (pw * 31 / 96), dh + (ph * 84 / 100), dw + (pw * 31 / 96) + (pw / 8), dh + (ph * 84 / 100) + (pw / 8));
			reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
			reused.draw(canvas);

			canvas.drawText("BASIC", dw + (pw * 19 / 40), dh + (ph * 90 / 100), paint);
		} else {
			paint.setColor(coloursOn[2]);
			paint.setAlpha(200);
			paint.setTextSize(pw * 7 / 80);
			canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], dw + (pw * 26 / 80), dh + (ph * 144 / 200), paint);
			// Text size is not reset before the club loop, so the club name is never drawn larger
			// than the nation name.
			while (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > pw * 64 / 100) {
				paint.setTextSize(paint.getTextSize() - (pw / 110));
			}
			canvas.drawText(ClubsAndLeagues.nationHash.get(nation), dw + (pw * 26 / 80), dh + (ph * 176 / 200), paint);
			while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) > pw * 64 / 100) {
				paint.setTextSize(paint.getTextSize() - (pw / 110));
			}
			canvas.drawText(ClubsAndLeagues.clubHash.get(club), dw + (pw * 26 / 80), dh + (ph * 160 / 200), paint);
		}
	}

	private void drawBigCard17(Context context, final Canvas canvas, boolean headers) {
		reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
		reused.setBounds(dw, dh, dw + pw, dh + ph);
		reused.draw(canvas);

		reused = retrieveFace(context);
		// Square face of side pw*16/30 centred at two thirds of the width; with pw 240 it spans x
		// 96 to 224.
		reused.setBounds(dw + (pw * 16 / 24) - (pw * 16 / 60), dh + (ph * 84 / 600), dw + (pw * 16 / 24) + (pw * 16 / 60),
				dh + (ph * 84 / 600) + (pw * 16 / 30));
		reused.draw(canvas);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
		// Same flag aspect as the other layout, wider: 42 by 25 at pw 240.
		reused.setBounds(dw + (pw * 35 / 120) - (pw * 9 / 100),
				dh + (ph * 121 / 300),
				dw + (pw * 35 / 120) + (pw * 9 / 100),
				dh + (ph * 121 / 300) + (pw * 558 / 5200));
		reused.draw(canvas);

		reused = retrieveBadge(context);
		reused.setBounds(dw + (pw * 35 / 120) - (pw * 9 / 100),
				dh + (ph * 81 / 300),
				dw + (pw * 35 / 120) + (pw * 9 / 100),
				dh + (ph * 81 / 300) + (pw * 9 / 50));
		reused.draw(canvas);

		paint.setColor(coloursOn[1]);
		paint.setTextSize(pw * 11 / 110);
		paint.setTypeface(font17_1);

		while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
			paint.setTextSize(paint.getTextSize() - (pw / 110));
		}

		canvas.drawText(cardName.toUpperCase(), (pw / 2) - paint.measureText(cardName.toUpperCase()) / 2 + dw, dh + (ph * 225 / 400), paint);

		paint.setTextSize(pw * 12 / 100);
		paint.setColor(coloursOn[0]);
		canvas.drawText(position, (pw * 35 / 120) - paint.measureText(position) / 2 + dw, dh + (ph * 77 / 300), paint);

		paint.setTextSize(pw * 9 / 55);
		// The rating alone uses font17_3; the labels below switch back to font17_1.
		paint.setTypeface(font17_3);
		canvas.drawText(String.valueOf(rating), (pw * 35 / 120) - paint.measureText(String.valueOf(rating)) / 2 + dw, dh + (ph * 55 / 300), paint);

		if (headers) {
			paint.setTextSize(pw * 11 / 110);
			paint.setColor(coloursOn[2]);
			canvas.drawText(String.valueOf(rating1), (pw * 21 / 100) - paint.measureText(String.valueOf(rating1)) / 2 + dw, dh + (ph * 129 / 200), paint);
			canvas.drawText(String.valueOf(rating2), (pw * 21 / 100) - paint.measureText(String.valueOf(rating2)) / 2 + dw, dh + (ph * 144 / 200), paint);
			canvas.drawText(String.valueOf(rating3), (pw * 21 / 100) - paint.measureText(String.valueOf(rating3)) / 2 + dw, dh + (ph * 159 / 200), paint);
			canvas.drawText(String.valueOf(rating4), (pw * 61 / 100) - paint.measureText(String.valueOf(rating4)) / 2 + dw, dh + (ph * 129 / 200), paint);
			canvas.drawText(String.valueOf(rating5), (pw * 61 / 100) - paint.measureText(String.valueOf(rating5)) / 2 + dw, dh + (ph * 144 / 200), paint);
			canvas.drawText(String.valueOf(rating6), (pw * 61 / 100) - paint.measureText(String.valueOf(rating6)) / 2 + dw, dh + (ph * 159 / 200), paint);

			paint.setTextSize(pw * 11 / 110);
			paint.setTypeface(font17_1);

			paint.setAlpha(200);
			if (!position.equals("GK")) {
				canvas.drawText("PAC", dw + (pw * 59 / 200), dh + (ph * 129 / 200), paint);
				canvas.drawText("SHO", dw + (pw * 59 / 200), dh + (ph * 144 / 200), paint);
				canvas.drawText("PAS", dw + (pw * 59 / 200), dh + (ph * 159 / 200), paint);
				canvas.drawText("DRI", dw + (pw * 141 / 200), dh + (ph * 129 / 200), paint);
				canvas.drawText("DEF", dw + (pw * 141 / 200), dh + (ph * 144 / 200), paint);
				canvas.drawText("PHY", dw + (pw * 141 / 200), dh + (ph * 159 / 200), paint);
			} else {
				canvas.drawText("DIV", dw + (pw * 59 / 200), dh + (ph * 129 / 200), paint);
				canvas.drawText("HAN", dw + (pw * 59 / 200), dh + (ph * 144 / 200), paint);
				canvas.drawText("KIC", dw + (pw * 59 / 200), dh + (ph * 159 / 200), paint);
				canvas.drawText("REF", dw + (pw * 141 / 200), dh + (ph * 129 / 200), paint);
				canvas.drawText("SPE", dw + (pw * 141 / 200), dh + (ph * 144 / 200), paint);
				canvas.drawText("POS", dw + (pw * 141 / 200), dh + (ph * 159 / 200), paint);
			}

			paint.setAlpha(255);
			// Here the BASIC text takes colour 1 while the icon is tinted with colour 0.
			paint.setColor(coloursOn[1]);
			paint.setTextSize(pw * 12 / 110);

			reused = ContextCompat.getDrawable(context, R.drawable.basic);
			reused.setBounds(dw + (pw * 15 / 48), dh + (ph * 83 / 100), dw + (pw * 15 / 48) + (pw / 9), dh + (ph * 83 / 100) + (pw / 9));
			reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
			reused.draw(canvas);
			canvas.drawText("BASIC", dw + (pw * 18 / 40), dh + (ph * 89 / 100), paint);
		} else {
			paint.setTypeface(font17_1);
			paint.setColor(coloursOn[0]);
			paint.setTextSize(pw * 12 / 110);
			canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], (pw / 2) - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) / 2 + dw, dh + (ph * 175 / 200), paint);
			paint.setColor(coloursOn[2]);
			while (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > pw * 85 / 100) {
				paint.setTextSize(paint.getTextSize() - (pw / 110));
			}
			canvas.drawText(ClubsAndLeagues.nationHash.get(nation), (pw / 2) - paint.measureText(ClubsAndLeagues.nationHash.get(nation)) / 2 + dw, dh + (ph * 141 / 200), paint);
			// Restores the start size so the club is fitted independently of how far the nation
			// shrank.
			paint.setTextSize(pw * 12 / 110);
			while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) > pw * 85 / 100) {
				paint.setTextSize(paint.getTextSize() - (pw / 110));
			}
			canvas.drawText(ClubsAndLeagues.clubHash.get(club), (pw / 2) - paint.measureText(ClubsAndLeagues.clubHash.get(club)) / 2 + dw, dh + (ph * 158 / 200), paint);
		}
	}
}
