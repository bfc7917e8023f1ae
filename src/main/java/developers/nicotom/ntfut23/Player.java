package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class Player {
	/**
	 * Static colour values resolved in setColours; until it runs each one reads 0.
	 */
	static int lightBlue19, gray2, black, silverInform11, goldIconSmall18, white, goldPG18_2;
	/**
	 * Null until setColours runs. eurofont also serves as the guard that keeps setColours from
	 * running twice.
	 */
	private static Typeface font11, font14_1, font14_2, font16, font17_1, font17_2, font17_3, font18, font19, eurofont;
	//    app variables
	/**
	 * Must be set before drawing, since every lookup by name goes through these.
	 */
	private static Resources resources;
	//initialise variables and constants
	//package name used to look up drawable resources
	/**
	 * Package name passed to getIdentifier for every name-based drawable lookup.
	 *
	 * Resources and Package must both be set before drawing, since backgrounds and flags are
	 * looked up by name through them.
	 */
	private static String Package;
	static TinyDB tinyDB;
	//Holds all details for a specific player
	/**
	 * The Paint and fonts are static and shared by every Player, so each block sets its own
	 * colour, size, typeface and alpha and puts the alpha back to 255.
	 *
	 * One Paint is shared by every Player. Each step sets colour, size and alpha before drawing
	 * and resets alpha to 255 afterwards, so a fade does not leak into the next card.
	 *
	 * One Paint is shared by every Player. Each draw sets the colour, alpha, size and typeface it
	 * needs, and never relies on what was left there before.
	 *
	 * The Paint is static and shared by every Player, so each draw sets its own color, alpha,
	 * typeface and size rather than relying on what a previous card left behind.
	 *
	 * One Paint shared by every Player. Each draw therefore sets the typeface, colour, text size
	 * and stroke it relies on before using them.
	 *
	 * One paint serves every Player and every draw call, so each method sets typeface, colour and
	 * size before drawing; anything not reset, such as stroke width or shadow, carries over to
	 * later cards.
	 *
	 * One Paint is shared by every Player, so each draw sets the colour, size and typeface it
	 * needs and cannot rely on earlier calls.
	 *
	 * One Paint is shared by every Player. Typeface, size, colour and alpha carry over between
	 * draws, so each step sets what it needs.
	 *
	 * One Paint is shared by every player, so each draw sets the typeface, size, colour and alpha
	 * it needs.
	 *
	 * One Paint is shared by every Player, so each draw step sets the colour, typeface, size and
	 * alpha it needs instead of relying on earlier state.
	 *
	 * One Paint is shared by every Player. Each draw sets the colour, typeface and size it needs,
	 * but anything it leaves set, such as alpha or a shadow, carries into the next draw.
	 */
	private static Paint paint = new Paint();
	/**
	 * Static, so one formation index applies to every card drawn. It must be a valid index into
	 * ListsAndArrays.formations_short.
	 *
	 * Shared by all players. drawBigCard13 uses it as an index into formations_short, so it must
	 * stay within that array.
	 */
	public static int formation = 0;
	/**
	 * Keyed by cardType. Slot 0 colours the main text, slot 1 the small stat text on the year-11
	 * layout, and slot 2 the divider lines on the year-23 layout.
	 *
	 * Text colours per cardType: entry 0 for formation, name, rating and position, entry 1 for the
	 * stats.
	 *
	 * Keyed by the full card-type string, for example "fut23 gold arena". Keys are matched
	 * exactly, including case, spaces and hyphens, and HashMap.get returns null for any string not
	 * put below. The map and its arrays are public and mutable and shared by every caller, so
	 * writing into one array changes that entry for everyone.
	 */
	public static HashMap<String, int[]> colours = new HashMap<>();
	/**
	 * Filled in place by setColours and never replaced. It only ever holds fut23 card types.
	 */
	public static HashMap<String, int[]> flavourColours = new HashMap<>();
	private static ArrayList<View> views = new ArrayList<>();// views redrawn when an image has loaded
	//colours used for text and tinting
	/**
	 * Needs at least three entries: 0 for position, rating and the basic tint in low17; 1 for the
	 * name; 2 for the stat values.
	 *
	 * Index 0 colours the main text and index 1 the accent text and tint; both must exist before
	 * drawing.
	 *
	 * Indexes 0 to 2 are read, so at least three colours are required.
	 */
	// card colour, text colour
	private int[] coloursOn;// changes depending on which type of card the player is (inform, gold,
							// etc)
	// dw/dh: card offset on the canvas, pw/ph: card width and height
	//dimensions of the drawn card
	//offsets of the drawn card
	/**
	 * The offsets and sizes must be set before any draw method runs, since every bound and text
	 * position derives from them.
	 *
	 * dw/dh offset every coordinate, so the card occupies (dw, dh) to (dw + pw, dh + ph).
	 *
	 * (dw, dh) is the card's top-left corner and (pw, ph) its width and height; every element is
	 * placed as a fraction of these.
	 *
	 * Card origin (dw, dh) and size (pw, ph) in canvas pixels. Every position below is a fraction
	 * of pw or ph added to the origin, multiplied before dividing so integer division keeps
	 * precision.
	 */
	// pw: card width, ph: card height
	// dw, dh: for canvas starting point
	private int dw, dh, pw, ph;
	// dw and dh are how far from the top left corner of the canvas to start drawing the card,
	// pw and ph are the card's width and height
	/**
	 * Width/height pairs indexed by 23 - year, so year 23 is row 0 and year 11 is row 12. A year
	 * outside 11..23 throws before the drawing try block is reached.
	 *
	 * Width-to-height ratios indexed by 23-year, so row 0 is year 23 and row 12 is year 11. Only
	 * the ratio matters, so {2,3} works at the same scale as {644,900}.
	 *
	 * Each row is {width, height}. The draw methods place everything as fractions of 644 by 900,
	 * scaled by ratio0 / 644 and ratio1 / 900.
	 */
	public static int[][] dimensionsBig = { { 644, 900 }, { 644, 900 }, { 644, 900 }, { 644, 900 },
			{ 27, 41 }, { 27, 41 }, { 2, 3 }, { 2, 3 }, { 2, 3 }, { 527, 810 }, { 27, 41 }, { 27, 41 },
			{ 27, 41 } };
	public static int[][] dimensionsSmall = { { 400, 471 }, { 400, 471 }, { 400, 471 }, { 400, 471 },
			{ 34, 43 }, { 34, 43 }, { 4, 5 }, { 4, 5 }, { 4, 5 }, { 111, 140 }, { 34, 43 }, { 34, 43 },
			{ 34, 43 } };
	public static double[][] sizeAdjustmentsBig = { { 0.85, -0.046875 }, { 0.85, -0.046875 },
			{ 0.85, -0.078125 }, { 0.8125, 0 }, { 0.85, 0 }, { 0.85, 0 }, { 0.85, 0 }, { 0.85, 0 },
			{ 0.85, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 } };
	public static double[][] sizeAdjustmentsSmall = { { 0.8125, -0.028125 }, { 0.8125, -0.0328125 },
			{ 0.85, -0.03125 }, { 0.8125, -0.0546875, }, { 0.8125, -0.046875 }, { 0.8375, -0.03125 },
			{ 0.85, 0 }, { 0.85, -0.03125 }, { 0.85, -0.03125 }, { 1, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 } };
	/**
	 * These are keys into the ClubsAndLeagues hashes. nation also forms the "flag_<nation>"
	 * resource name.
	 *
	 * These are Integer wrappers, so null is possible here. setArenaCard and setEntArenaCard unbox
	 * every one of the seven, and a null throws NullPointerException there.
	 */
	public Integer id, year, league, club, nation, rating, rating1, rating2, rating3, rating4, rating5,
			rating6;
	//    player variables
	//attributes
	/**
	 * setArenaCard stores "fut23 gold arena" here, a key present in both colours and
	 * flavourColours.
	 */
	public String fullName, shortName, cardName, position, cardType, altPosition1, altPosition2,
			altPosition3;
	boolean hero = false;
	public boolean alteredPositions = false;
	public int chem1 = 0, chem2 = 0, chem3 = 0;
	public boolean oldChem = false;
	private Drawable faceBit, badgeBit, leagueBit;
	private Target picassoTargetFace, picassoTargetBadge, picassoTargetLeague;
	/**
	 * Holds whichever drawable is being drawn and is overwritten at each step. Bounds and filters
	 * must be set after the assignment they belong to.
	 *
	 * Holds only the drawable currently being drawn; each step replaces it.
	 */
	private Drawable reused; // drawable slot shared by all drawing steps
	/**
	 * Nulls sort last, and higher ratings come first.
	 */
	public static Comparator<Player> playerComparator = new Comparator<Player>() {
		public int compare(Player p1, Player p2) {
			if (p1 == null && p2 == null)
				return 0;
			if (p1 == null)
				return 1;
			else if (p2 == null)
				return -1;
			else
				return p2.rating - p1.rating;
		}
	};

	/**
	 * Starts all three image loads. Images may arrive after construction, so each registered view
	 * is invalidated when one loads.
	 */
	public Player(PlayerEntity playerEntity) {
		this.id = playerEntity.id;
		this.year = playerEntity.year;
		this.league = playerEntity.league;
		this.club = playerEntity.club;
		this.nation = playerEntity.nation;
		this.rating = playerEntity.rating;
		this.rating1 = playerEntity.rating1;
		this.rating2 = playerEntity.rating2;
		this.rating3 = playerEntity.rating3;
		this.rating4 = playerEntity.rating4;
		this.rating5 = playerEntity.rating5;
		this.rating6 = playerEntity.rating6;
		this.fullName = playerEntity.fullName;
		this.shortName = playerEntity.shortName;
		this.cardName = playerEntity.cardName;
		this.position = playerEntity.position;
		this.cardType = playerEntity.cardType;
		this.altPosition1 = playerEntity.altPosition1;
		this.altPosition2 = playerEntity.altPosition2;
		this.altPosition3 = playerEntity.altPosition3;
		getPlayerFace();
		getBadgeImg();
		getLeagueImg();
	}

	public static void clearImageDiskCache() {
		// deletes Picasso's disk cache folder
		File dir = new File(MyApplication.getContext().getCacheDir(), "picasso-cache");
		if (dir.exists()) {
			if (dir.isDirectory()) {
				deleteDir(dir);
				return;
			}
		}
	}

	/**
	 * Deletes depth first and stops at the first failure, which can leave part of the tree in
	 * place. A plain file is simply deleted.
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	private void getPlayerFace() {
		Context context = MyApplication.getContext();
		// Picasso holds a Target only weakly, so each target is kept in a field so that it
		// outlives the request.
		picassoTargetFace = new Target() {
			@Override
			public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
				faceBit = new BitmapDrawable(resources, bitmap);
				for (View view : views) {
					view.invalidate();// force a view refresh again i.e. call the OnDraw part of the class
										// that draws the view
				}
				// Faces of other years are never stored, so they are downloaded again for every
				// new Player.
				if (year == 23) {// only player faces for fut 23 are stored
					Handler pictureHandler = new Handler(Looper.getMainLooper());
					pictureHandler.post(() -> MyApplication.storeFaceImage(bitmap, context, id));
				}
			}

			// On failure faceBit stays null and retrieveFace falls back to the silhouette.
			@Override
			public void onBitmapFailed(Exception e, Drawable errorDrawable) {

			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};

		if (tinyDB == null)
			tinyDB = new TinyDB(context);

		// The saved-id list decides between a network load and reading the stored file from the
		// app's files directory.
		if (!tinyDB.getSavedImages().contains(id)) {
			int iD = this.id;
			String url;
			if (year == 23)
				url = "https://storage.googleapis.com/fut23-players/player_" + iD + ".png";
			else if (year == 22)
				url = "https://storage.googleapis.com/fut22-players/player_" + iD + ".png";
			else if (year == 21)
				url = "https://storage.googleapis.com/fut21_players/player_" + iD + ".png";
			else
				url = "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/player/20" + year
						+ "/player_" + iD + ".png";
			// Every network face load deletes the whole Picasso disk cache, including cached
			// badges and leagues.
			clearImageDiskCache();
			String finalUrl = url;
			Handler handler = new Handler(Looper.getMainLooper());
			// The face request bypasses both the memory and disk caches, so it is always fetched
			// from the network.
			handler.post(() -> Picasso.get().load(finalUrl)
					.memoryPolicy(MemoryPolicy.NO_CACHE)
					.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
					.into(picassoTargetFace));
		} else {
			String file = new File(context.getFilesDir(), "player_" + this.id + ".png").toString();
			faceBit = Drawable.createFromPath(file);
		}
	}

	private void getBadgeImg() {
		Context context = MyApplication.getContext();

		if (tinyDB == null)
			tinyDB = new TinyDB(context);

		picassoTargetBadge = new Target() {
			@Override
			public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
				badgeBit = new BitmapDrawable(context.getResources(), bitmap);
				for (View view : views) {
					view.invalidate();// force a view refresh again i.e. call the OnDraw part of the class
										// that draws the view
				}
				Handler pictureHandler = new Handler(Looper.getMainLooper());
				// Badges are stored for every year, keyed only by club.
				pictureHandler.post(() -> MyApplication.storeBadgeImage(bitmap, context, club));
			}

			@Override
			public void onBitmapFailed(Exception e, Drawable errorDrawable) {
				System.out.println("FAILED club is " + club + e);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};
		if (!tinyDB.getSavedBadges().contains(club)) {
			String clubUrl = "https://storage.googleapis.com/fut21_badges/badge_" + club + ".png";
			Handler pictureRunnable = new Handler(Looper.getMainLooper());
			pictureRunnable.post(
					() -> Picasso.get().load(clubUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(picassoTargetBadge));
		} else {
			String file = new File(context.getFilesDir(), "badge_" + this.club + ".png").toString();
			this.badgeBit = Drawable.createFromPath(file);
		}
	}

	private void getLeagueImg() {
		Context context = MyApplication.getContext();
		if (tinyDB == null)
			tinyDB = new TinyDB(context);

		picassoTargetLeague = new Target() {
			@Override
			public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
				leagueBit = new BitmapDrawable(context.getResources(), bitmap);
				for (View view : views) {
					view.invalidate();// force a view refresh again i.e. call the OnDraw part of the class
										// that draws the view
				}
				Handler pictureHandler = new Handler(Looper.getMainLooper());
				// League images are stored for every year, keyed only by league.
				pictureHandler.post(() -> MyApplication.storeLeagueImage(bitmap, context, league));
			}

			@Override
			public void onBitmapFailed(Exception e, Drawable errorDrawable) {

			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};
		if (!tinyDB.getSavedLeagues().contains(league)) {
			String leagueUrl = "https://storage.googleapis.com/fut21_badges/league_" + this.league
					+ ".png";
			Handler pictureRunnable = new Handler(Looper.getMainLooper());
			pictureRunnable.post(
					() -> Picasso.get().load(leagueUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(picassoTargetLeague));
		} else {
			String file = new File(context.getFilesDir(), "league_" + this.league + ".png").toString();
			this.leagueBit = Drawable.createFromPath(file);
		}
	}

	Drawable retrieveFace(Context mcontext) {
		if (faceBit != null)
			return faceBit;
		else
			return ContextCompat.getDrawable(mcontext, R.drawable.player_silhouette);
	}

	Drawable retrieveBadge(Context mcontext) {
		if (badgeBit != null)
			return badgeBit;
		else
			return ContextCompat.getDrawable(mcontext, R.drawable.logo_silhouette);
	}

	Drawable retrieveLeague(Context mcontext) {
		if (leagueBit != null)
			return leagueBit;
		else
			return ContextCompat.getDrawable(mcontext, R.drawable.logo_silhouette);
	}

	/**
	 * Must run before any face loads, because the face callback builds its drawable from the
	 * static resources. Each call replaces tinyDB and adds the view at most once. A null view is
	 * never added.
	 */
	public static void setResources(View v) {
		Context context = MyApplication.getContext();
		resources = context.getResources();
		Package = context.getPackageName();
		setColours(context);
		paint.setAntiAlias(true);
		if (!views.contains(v) && v != null)// if the view has not already been added and is not null
			views.add(v);
		tinyDB = new TinyDB(context);
	}

	public static void removeAllResources() {
		views.clear();
	}

	/**
	 * With a null argument the most recently added view is removed.
	 */
	public static void removeReference(View v) {
		if (views.size() == 0)
			return;
		if (v != null)
			views.remove(v);// remove the view which is no longer being used
		else
			views.remove(views.size() - 1);// if null then remove the latest view added
	}

	/**
	 * Clearing faceBit makes retrieveFace return the silhouette until another load succeeds.
	 */
	public void cancelFaceLoad() {
		Picasso.get().cancelRequest(picassoTargetFace);
		faceBit = null;
	}

	public void setCardType(String cardType) {// looks up the card colours for the new card type
		this.cardType = cardType;
		// coloursOn becomes null when cardType has no entry in colours.
		coloursOn = colours.get(cardType);
		for (View view : views) {
			view.invalidate();// force a view refresh again i.e. call the OnDraw part of the class that draws
								// the view
		}
	}

	public void drawBigPackCard(Context mcontext, Canvas canvas, int areaWidth, int areaHeight, int Xcenter,
			int startYOffset, float tunnelVal) {// delegates out to individual year methods
		// Valid years are 11 to 23, because sizeAdjustmentsBig is indexed by year - 11 and
		// dimensionsBig by 23 - year, so the two tables run in opposite year order. Any other year
		// throws here, before the try block.
		int centerWidth = (int) (sizeAdjustmentsBig[year - 11][0] * areaWidth);
		// Compares the aspect ratios by cross-multiplying, so no division is needed. Example for
		// year 23 with a 1000x1200 area: centerWidth = 1 * 1000, and 900 * 1000 = 900000 >= 644 *
		// 1200 = 772800, so ph = 1200 and pw = 644 * 1200 / 900 = 858.
		if (dimensionsBig[23 - year][1] * centerWidth >= dimensionsBig[23 - year][0] * areaHeight) {
			// if the card made as wide as the available area wouldn`t fit into the height,
			// then make the card as high as possible and decrease the width
			ph = areaHeight;
			pw = (dimensionsBig[23 - year][0] * areaHeight) / dimensionsBig[23 - year][1];
		} else {
			ph = (dimensionsBig[23 - year][1] * centerWidth) / dimensionsBig[23 - year][0];
			pw = centerWidth;
		}
		// The second adjustment value shifts the card vertically by a fraction of its own height.
		// Continuing the example, dh = 0 + startYOffset + 0, and dw = (1000 - 858) / 2 + Xcenter =
		// 71 + Xcenter.
		dh = (int) ((areaHeight - ph) / 2 + startYOffset
				+ sizeAdjustmentsBig[year - 11][1] * ph);
		dw = (areaWidth - pw) / 2 + Xcenter;
		coloursOn = colours.get(cardType);
		// Any exception from a year's drawing is only logged, so the card may be left partly
		// drawn.
		try {
			// Only the year 23 method takes an int, so tunnelVal is truncated for it.
			if (year == 23)
				drawBigPackCard23(mcontext, canvas, (int) tunnelVal);
			if (year == 22)
				drawBigPackCard22(mcontext, canvas, tunnelVal);
			if (year == 21)
				drawBigPackCard21(mcontext, canvas, tunnelVal);
			if (year == 20)
				drawBigPackCard20(mcontext, canvas, tunnelVal);
			if (year == 19)
				drawBigPackCard19(mcontext, canvas, tunnelVal);
			if (year == 18)
				drawBigPackCard18(mcontext, canvas, tunnelVal);
			if (year == 17)
				drawBigPackCard17(mcontext, canvas, tunnelVal);
			if (year == 16)
				drawBigPackCard16(mcontext, canvas, tunnelVal);
			if (year == 15)
				drawBigPackCard15(mcontext, canvas, tunnelVal);
			if (year == 14)
				drawBigPackCard14(mcontext, canvas, tunnelVal);
			if (year == 13)
				drawBigPackCard13(mcontext, canvas, tunnelVal);
			if (year == 12)
				drawBigPackCard12(mcontext, canvas, tunnelVal);
			if (year == 11)
				drawBigPackCard11(mcontext, canvas, tunnelVal);
		} catch (Exception e) {
			System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
		}
		reused.setCallback(null);
	}

    /*
     * The Paint, Resources, package name and font are static, so color, alpha, size and typeface carry
     * over between cards and calls. Each block sets what it needs before drawing.
     */
    // Each element of the card fades in once tunnelVal passes its threshold.
    void drawBigPackCard23(Context context, Canvas canvas, int tunnelVal) {
        paint.setTypeface(font19);

        // Resource names cannot hold spaces or hyphens, so cardType is converted to underscores
        // before lookup. getIdentifier returns 0 when nothing matches, and getDrawable then
        // throws.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        if (tunnelVal > 1500) {

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Every layout number is in a 644 by 900 card space scaled by pw and ph and shifted by
            // dw and dh. With pw = 322, x = 140 maps to 70. The flag height uses pw so its shape
            // follows the card width.
            reused.setBounds(dw + (140 * pw) / 644, dh + (299 * ph) / 900, dw + (222 * pw) / 644, dh + (299 * ph) / 900 + (5084 * pw) / 66976);
            if (tunnelVal < 1600) {
                // Maps the 100 ticks after 1500 onto alpha 0 to 255; e.g. tunnelVal 1550 gives
                // 127. Every later fade uses the same pattern from its own start value.
                reused.setAlpha(((tunnelVal - 1500) * 255) / (100));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from the same resource share state by default, so the fade alpha is
            // reset here; otherwise later draws of this flag would stay faded.
            reused.setAlpha(255);

        }

        if (tunnelVal > 1500) {

            if (tunnelVal < 1600) {

                paint.setAlpha(((tunnelVal - 1500) * 255) / (100));

            } else {

                paint.setAlpha(255);
            }

            paint.setTextSize((10 * pw) / 55);

            if (tunnelVal < 5500) {

                // Rating counts up from 20 towards the real value
                int rating11 = (int) (20 + Math.pow(tunnelVal - 1500, 0.4) * (rating - 20) / Math.pow(4000, 0.4));
                paint.setTextSize((10 * pw) / 55);
                canvas.drawText(String.valueOf(rating11), (181 * pw) / 644 - paint.measureText(String.valueOf(rating11)) / 2 + dw, (220 * ph) / 900 + dh, paint);

            } else {

                canvas.drawText((String.valueOf(rating)), (181 * pw) / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, (220 * ph) / 900 + dh, paint);

            }

        }

        if (tunnelVal > 2500) {

            paint.setTextSize((9 * pw) / 100);

            if (tunnelVal < 2600) {

                paint.setAlpha(((tunnelVal - 2500) * 255) / (100));

            } else {

                paint.setAlpha(255);
            }

            canvas.drawText(position, (181 * pw) / 644 - paint.measureText(position) / 2 + dw, (272 * ph) / 900 + dh, paint);
            paint.setAlpha(255);

        }

        if (tunnelVal > 3500) {

            reused = retrieveBadge(context);

            reused.setBounds(dw + (138 * pw) / 644, dh + (375 * ph) / 900, dw + (224 * pw) / 644, dh + (375 * ph) / 900 + (86 * pw) / 644);

            if (tunnelVal < 3600) {

                reused.setAlpha(((tunnelVal - 3500) * 255) / (100));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        if (tunnelVal > 4000) {

            reused = retrieveFace(context);

            // Square faces get a 330 by 330 box in card units. Height comes from pw, not ph, so
            // the face keeps its aspect even if the card is stretched.
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {

                reused.setBounds(dw + (226 * pw) / 644, dh + (142 * ph) / 900, dw + (556 * pw) / 644, dh + (142 * ph) / 900 + (330 * pw) / 644);

            } else {
                // Integer cross-multiplication means only exact 53:85 or 120:192 images take this
                // wider box, whose height is 1.6 times its width. Any other size falls to the
                // default box.
                if (85 * reused.getIntrinsicWidth() == 53 * reused.getIntrinsicHeight() || 192 * reused.getIntrinsicWidth() == 120 * reused.getIntrinsicHeight()) {
                    reused.setBounds(dw + (90 * pw) / 644, dh + (92 * ph) / 900, dw + (560 * pw) / 644, dh + (92 * ph) / 900 + (90240 * pw) / 77280);

                } else {

                    reused.setBounds(dw + (140 * pw) / 644, dh + (142 * ph) / 900, dw + (540 * pw) / 644, dh + (142 * ph) / 900 + (25600 * pw) / 35420);

                }
            }

            if (tunnelVal < 4100) {

                reused.setAlpha(((tunnelVal - 4000) * 255) / (100));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        if (tunnelVal > 4500) {

            if (tunnelVal < 4600) {

                reused.setAlpha(((tunnelVal - 4500) * 255) / (100));

            } else {

                paint.setAlpha(255);

            }

            paint.setTextSize((9 * pw) / 100);
            // Integer division: when ph is below 400 the width is 0, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph / 400);

            paint.setColor(coloursOn[2]);
            // Paint.setColor also replaces the alpha, so this setAlpha must come after setColor or
            // the divider lines draw fully opaque.
            paint.setAlpha(150);

            canvas.drawLine(dw + (152 * pw) / 644, dh + (288 * ph) / 900, dw + (210 * pw) / 644, dh + (288 * ph) / 900, paint);
            canvas.drawLine(dw + (152 * pw) / 644, dh + (364 * ph) / 900, dw + (210 * pw) / 644, dh + (364 * ph) / 900, paint);
            canvas.drawLine(dw + (147 * pw) / 644, dh + (549 * ph) / 900, dw + (497 * pw) / 644, dh + (549 * ph) / 900, paint);
            // Shifts the vertical divider left by half the stroke width (ph/400) so it is centred
            // on the card.
            canvas.drawLine(dw + (pw) / 2 - ph / 800, dh + (574 * ph) / 900, dw + (pw) / 2 - ph / 800, dh + (734 * ph) / 900, paint);
            canvas.drawLine(dw + (282 * pw) / 644, dh + (748 * ph) / 900, dw + (362 * pw) / 644, dh + (748 * ph) / 900, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            paint.setTypeface(font19);

            // Goalkeepers get their own six stat labels. The six values below are drawn the same
            // way for every position.
            if (!position.equals("GK")) {

                canvas.drawText("PAC", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SHO", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PAS", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("DRI", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("DEF", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PHY", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            } else {

                canvas.drawText("DIV", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("HAN", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("KIC", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("REF", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SPE", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("POS", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            }

            // A bold face is built from font19 on every call, so the values draw bolder than the
            // labels.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));

            canvas.drawText(String.valueOf(rating1), (162 * pw) / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), (162 * pw) / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), (162 * pw) / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, (733 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), (398 * pw) / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), (398 * pw) / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), (398 * pw) / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, (733 * ph) / 900 + dh, paint);

            paint.setTextSize((10 * pw) / 100);

            // coloursOn[0] colours the rating and position, [1] the name and [2] the lines and
            // stat labels.
            paint.setColor(coloursOn[1]);
            // The name is centred on pw/2 plus dw, using the width of the uppercased string that
            // is drawn.
            canvas.drawText(cardName.toUpperCase(), (pw) / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, (535 * ph) / 900 + dh, paint);

            paint.setAlpha(255);

        }

    }

    /**
     * Same card as drawBigPackCard23, but tunnelVal is a float and each stage scales it before
     * comparing. The flag fades in between about 0.33 and 0.42, the position between 0.88 and
     * 1.12, and the badge between 2.30 and 3.04.
     */
    void drawBigPackCard22(Context context, Canvas canvas, float tunnelVal) {
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        if (tunnelVal * 3.35f > 1.1f) {

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + (140 * pw) / 644, dh + (299 * ph) / 900, dw + (222 * pw) / 644, dh + (299 * ph) / 900 + (5084 * pw) / 66976);
            if (tunnelVal * 3.35f < 1.4f) {
                // With tunnelVal * 3.35 = 1.25 this gives (0.15 * 255) / 0.3, truncated to 127.
                reused.setAlpha((int) (((tunnelVal * 3.35f - 1.1f) * 255) / (0.3)));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);

        }

        // Set after the flag block. Here the rating is only drawn with the stats and never counts
        // up.
        paint.setColor(coloursOn[0]);

        if (tunnelVal * 2.15f > 1.9f) {

            paint.setTextSize((9 * pw) / 100);

            if (tunnelVal * 2.15f < 2.4f) {

                paint.setAlpha((int) (((tunnelVal * 2.15f - 1.9f) / (0.5f)) * 255));

            } else {

                paint.setAlpha(255);
            }

            canvas.drawText(position, (181 * pw) / 644 - paint.measureText(position) / 2 + dw, (272 * ph) / 900 + dh, paint);
            paint.setAlpha(255);

        }

        if (tunnelVal * 1.35f > 3.1f) {

            reused = retrieveBadge(context);

            reused.setBounds(dw + (138 * pw) / 644, dh + (375 * ph) / 900, dw + (224 * pw) / 644, dh + (375 * ph) / 900 + (86 * pw) / 644);

            if (tunnelVal * 1.35f < 4.1f) {

                reused.setAlpha((int) (((tunnelVal * 1.35f - 3.1f) / (1f)) * 255));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        // The face fades over 2.8 to 3.2. Here there is no 8:5 box, so all non-square faces use
        // the default box.
        if (tunnelVal > 2.8f) {

            reused = retrieveFace(context);

            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {

                reused.setBounds(dw + (226 * pw) / 644, dh + (142 * ph) / 900, dw + (556 * pw) / 644, dh + (142 * ph) / 900 + (330 * pw) / 644);

            } else {

                reused.setBounds(dw + (140 * pw) / 644, dh + (142 * ph) / 900, dw + (540 * pw) / 644, dh + (142 * ph) / 900 + (25600 * pw) / 35420);

            }

            if (tunnelVal < 3.2f) {

                reused.setAlpha((int) (((tunnelVal - 2.8f) * 255) / (0.4f)));

            } else {

                reused.setAlpha(255);

            }

            reused.draw(canvas);
            reused.setAlpha(255);

        }

        // Rating, lines, labels, stats and name all fade in together over 4.5 to 4.9.
        if (tunnelVal > 4.5f) {

            if (tunnelVal < 4.9f) {

                paint.setAlpha((int) (((tunnelVal - 4.5f) * 255) / (0.4f)));

            } else {

                paint.setAlpha(255);

            }

            paint.setTextSize((10 * pw) / 55);

            canvas.drawText((String.valueOf(rating)), (181 * pw) / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, (220 * ph) / 900 + dh, paint);

            paint.setTextSize((9 * pw) / 100);
            paint.setStrokeWidth(ph / 400);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);

            canvas.drawLine(dw + (152 * pw) / 644, dh + (288 * ph) / 900, dw + (210 * pw) / 644, dh + (288 * ph) / 900, paint);
            canvas.drawLine(dw + (152 * pw) / 644, dh + (364 * ph) / 900, dw + (210 * pw) / 644, dh + (364 * ph) / 900, paint);
            canvas.drawLine(dw + (147 * pw) / 644, dh + (549 * ph) / 900, dw + (497 * pw) / 644, dh + (549 * ph) / 900, paint);
            canvas.drawLine(dw + (pw) / 2 - ph / 800, dh + (574 * ph) / 900, dw + (pw) / 2 - ph / 800, dh + (734 * ph) / 900, paint);
            canvas.drawLine(dw + (282 * pw) / 644, dh + (748 * ph) / 900, dw + (362 * pw) / 644, dh + (748 * ph) / 900, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            paint.setTypeface(font19);

            if (!position.equals("GK")) {

                canvas.drawText("PAC", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SHO", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PAS", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("DRI", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("DEF", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("PHY", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            } else {

                canvas.drawText("DIV", dw + (204 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("HAN", dw + (204 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("KIC", dw + (204 * pw) / 644, dh + (733 * ph) / 900, paint);
                canvas.drawText("REF", dw + (438 * pw) / 644, dh + (617 * ph) / 900, paint);
                canvas.drawText("SPE", dw + (438 * pw) / 644, dh + (675 * ph) / 900, paint);
                canvas.drawText("POS", dw + (438 * pw) / 644, dh + (733 * ph) / 900, paint);

            }

            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));

            canvas.drawText(String.valueOf(rating1), (162 * pw) / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), (162 * pw) / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), (162 * pw) / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, (733 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), (398 * pw) / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, (617 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), (398 * pw) / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, (675 * ph) / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), (398 * pw) / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, (733 * ph) / 900 + dh, paint);

            paint.setTextSize((10 * pw) / 100);

            paint.setColor(coloursOn[1]);
            canvas.drawText(cardName.toUpperCase(), (pw) / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, (535 * ph) / 900 + dh, paint);

            paint.setAlpha(255);

        }

    }

    /*
     * Card layout is given in a 644 by 900 reference card, scaled to pw by ph and offset by dw and dh.
     * Multiplying before dividing keeps integer results from truncating, e.g. pw 322 gives 322*181/644
     * = 90.
     */
    // Draws the big pack card, fading in each element as tunnelVal grows
    void drawBigPackCard21(Context mcontext, Canvas canvas, float tunnelVal){
        // The paint is static and shared by every Player, so the typeface is reset here because an
        // earlier call may have left it bold or on eurofont.
        paint.setTypeface(font19);
        // Resource names take only lowercase letters, digits and underscores, so spaces and
        // hyphens in cardType become underscores. The drawable must exist, as an id of 0 makes
        // getDrawable throw.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.draw(canvas);
        // Each element fades in over its own tunnelVal window: flag from about 0.33 to 0.42,
        // position about 0.88 to 1.12, badge about 2.30 to 3.04, face 2.8 to 3.2, and the rating
        // block 4.5 to 4.9.
        if (tunnelVal*3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Flag height is its width (82/644 of pw) times 62/104, since 5084/66976 =
            // (82*62)/(644*104). Basing it on pw keeps the shape whatever ph is.
            reused.setBounds(pw * 140/644 + dw, ph*299/900 + dh,
                    pw * 222/644 + dw, ph*299/900 + pw * 5084/66976 + dh);
            if (tunnelVal*3.35f < 1.4f){
                // Alpha ramps linearly from 0 to 255 across the window, e.g. a scaled value of
                // 1.25 gives 0.15*255/0.3 = 127.
                reused.setAlpha((int) ((tunnelVal*3.35f -1.1f)*255/0.3));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from one resource can share state, so alpha is put back to 255
            // after drawing to leave later users of that resource opaque.
            reused.setAlpha(255);
        }
        // coloursOn needs at least three entries: 0 for position and rating, 1 for the name, 2 for
        // lines and labels.
        paint.setColor(coloursOn[0]);
        if (tunnelVal*2.15f > 1.9f) {
            paint.setTextSize(pw * 9 / 100);
            if (tunnelVal*2.15f < 2.4f){
                paint.setAlpha((int) ((tunnelVal*2.15f -1.9f)/0.5f*255));
            } else {
                paint.setAlpha(255);
            }
            // Text is centred on x by subtracting half its measured width; y is the baseline.
            canvas.drawText(position,pw*181/644 - paint.measureText(position)/2+dw, ph*272/900+dh, paint);
            paint.setAlpha(255);
        }
        if (tunnelVal*1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            // The badge box is square, 86/644 of pw on each side.
            reused.setBounds(pw * 138/644 + dw, ph*375/900 + dh,
                    pw * 224/644 + dw, ph*375/900 + pw * 86/644 + dh);
            if (tunnelVal*1.35f < 4.1f){
                reused.setAlpha((int) ((tunnelVal*1.35f -3.1f)*255));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (tunnelVal > 2.8f) {
            reused = retrieveFace(mcontext);
            // A square face image gets a square box 330/644 of pw wide. Any other shape gets a box
            // 400/644 of pw wide whose height is that width times 64/55, as 25600/35420 =
            // (400*64)/(644*55).
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                reused.setBounds(pw * 226/644 + dw, ph*142/900 + dh,
                        pw * 556/644 + dw, 142*ph/900 + 330*pw/644 + dh);
            } else {
                reused.setBounds(pw * 140/644 + dw, ph*142/900 + dh,
                        pw * 540/644 + dw, 142*ph/900 + 25600*pw/35420 + dh);

            }
            if (tunnelVal < 3.2f){
                reused.setAlpha((int) ((tunnelVal-2.8f)*255/0.4f));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) {

            if (tunnelVal < 4.9f){
                paint.setAlpha((int) ((tunnelVal-4.5f)*255/0.4f));
            } else {
                paint.setAlpha(255);
            }
            paint.setTextSize(pw * 10/55);
            if (this.cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }
            // String.valueOf on a null Integer prints "null" rather than throwing.
            canvas.drawText(String.valueOf(rating),pw * 181/644 - paint.measureText(String.valueOf(rating))/2+dw, ph*220/900+dh, paint);
            paint.setTextSize(pw * 9/100);
            paint.setStrokeWidth(ph/400);
            // setColor also replaces the alpha, so only the big rating in this block fades; the
            // lines that follow use a fixed alpha of 150 and the text after them is opaque.
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(pw*152/644 + dw, ph*288/900 + dh, pw*210/644 + dw, ph*288/900 + dh, paint);
            canvas.drawLine(pw*152/644 + dw, ph*364/900 + dh, pw*210/644 + dw, ph*364/900 + dh, paint);
            canvas.drawLine(pw*147/644 + dw, ph*549/900 + dh, pw*497/644 + dw, ph*549/900 + dh, paint);
            // The vertical divider is moved left by half of its ph/400 stroke width.
            canvas.drawLine(pw/2-(ph/800) + dw, ph*574/900 + dh, pw/2-(ph/800) + dw, ph*734/900 + dh, paint);
            canvas.drawLine(pw*282/644 + dw, ph*748/900 + dh, pw*362/644 + dw, ph*748/900 + dh, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);
            paint.setTypeface(font19);
            // The match is case-sensitive; only exactly "GK" selects the goalkeeper labels.
            if (!position.equals("GK")){
                canvas.drawText("PAC",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SHO",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PAS",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("DRI",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("DEF",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PHY",pw*438/644 +dw, ph*733/900+dh, paint);
            } else {
                canvas.drawText("DIV",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("HAN",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("KIC",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("REF",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SPE",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("POS",pw*438/644 +dw, ph*733/900+dh, paint);
            }

            // The bold variant stays on the paint until the next call resets the typeface at its
            // start.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1),pw*162/644 - paint.measureText(String.valueOf(rating1))/2 +dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating2),pw*162/644 - paint.measureText(String.valueOf(rating2))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating3),pw*162/644 - paint.measureText(String.valueOf(rating3))/2+dw, ph*733/900+dh, paint);

            canvas.drawText(String.valueOf(rating4),pw*398/644 - paint.measureText(String.valueOf(rating4))/2+dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating5),pw*398/644 - paint.measureText(String.valueOf(rating5))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating6),pw*398/644 - paint.measureText(String.valueOf(rating6))/2+dw, ph*733/900+dh, paint);

            paint.setTextSize(pw*10/100);
            paint.setColor(coloursOn[1]);

            if (this.cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }
            canvas.drawText(cardName.toUpperCase(),pw/2 - paint.measureText(cardName.toUpperCase())/2 +dw, ph*535/900+dh, paint);

            paint.setAlpha(255);
        }
    }

    // Draws the big pack card, fading in each element as tunnelVal grows
    void drawBigPackCard20(Context mcontext, Canvas canvas, float tunnelVal){
        paint.setTypeface(font19);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.draw(canvas);
        if (tunnelVal*3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 140/644 + dw, ph*299/900 + dh,
                    pw * 222/644 + dw, ph*299/900 + pw * 5084/66976 + dh);
            if (tunnelVal*3.35f < 1.4f){
                reused.setAlpha((int) ((tunnelVal*3.35f -1.1f)*255/0.3));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        paint.setColor(coloursOn[0]);
        if (tunnelVal*2.15f > 1.9f) {
            paint.setTextSize(pw * 9 / 100);
            if (tunnelVal*2.15f < 2.4f){
                paint.setAlpha((int) ((tunnelVal*2.15f -1.9f)/0.5f*255));
            } else {
                paint.setAlpha(255);
            }
            canvas.drawText(position,pw*181/644 - paint.measureText(position)/2+dw, ph*272/900+dh, paint);
            paint.setAlpha(255);
        }
        if (tunnelVal*1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 138/644 + dw, ph*375/900 + dh,
                    pw * 224/644 + dw, ph*375/900 + pw * 86/644 + dh);
            if (tunnelVal*1.35f < 4.1f){
                reused.setAlpha((int) ((tunnelVal*1.35f -3.1f)*255));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (tunnelVal > 2.8f) {
            reused = retrieveFace(mcontext);
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                reused.setBounds(pw * 226/644 + dw, ph*142/900 + dh,
                        pw * 556/644 + dw, 142*ph/900 + 330*pw/644 + dh);
            } else {
                reused.setBounds(pw * 140/644 + dw, ph*142/900 + dh,
                        pw * 540/644 + dw, 142*ph/900 + 25600*pw/35420 + dh);

            }
            if (tunnelVal < 3.2f){
                reused.setAlpha((int) ((tunnelVal-2.8f)*255/0.4f));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) {

            if (tunnelVal < 4.9f){
                paint.setAlpha((int) ((tunnelVal-4.5f)*255/0.4f));
            } else {
                paint.setAlpha(255);
            }
            paint.setTextSize(pw * 10/55);
            canvas.drawText(String.valueOf(rating),pw * 181/644 - paint.measureText(String.valueOf(rating))/2+dw, ph*220/900+dh, paint);
            paint.setTextSize(pw * 9/100);
            paint.setStrokeWidth(ph/400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(pw*152/644 + dw, ph*288/900 + dh, pw*210/644 + dw, ph*288/900 + dh, paint);
            canvas.drawLine(pw*152/644 + dw, ph*364/900 + dh, pw*210/644 + dw, ph*364/900 + dh, paint);
            canvas.drawLine(pw*147/644 + dw, ph*549/900 + dh, pw*497/644 + dw, ph*549/900 + dh, paint);
            canvas.drawLine(pw/2-(ph/800) + dw, ph*574/900 + dh, pw/2-(ph/800) + dw, ph*734/900 + dh, paint);
            canvas.drawLine(pw*282/644 + dw, ph*748/900 + dh, pw*362/644 + dw, ph*748/900 + dh, paint);

            // Unlike drawBigPackCard21, labels, stat values and the name use coloursOn[0] here,
            // and no euro2020 typeface is applied.
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            if (!position.equals("GK")){
                canvas.drawText("PAC",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SHO",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PAS",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("DRI",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("DEF",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("PHY",pw*438/644 +dw, ph*733/900+dh, paint);
            } else {
                canvas.drawText("DIV",pw*204/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("HAN",pw*204/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("KIC",pw*204/644 +dw, ph*733/900+dh, paint);
                canvas.drawText("REF",pw*438/644 +dw, ph*617/900+dh, paint);
                canvas.drawText("SPE",pw*438/644 +dw, ph*675/900+dh, paint);
                canvas.drawText("POS",pw*438/644 +dw, ph*733/900+dh, paint);
            }

            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1),pw*162/644 - paint.measureText(String.valueOf(rating1))/2 +dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating2),pw*162/644 - paint.measureText(String.valueOf(rating2))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating3),pw*162/644 - paint.measureText(String.valueOf(rating3))/2+dw, ph*733/900+dh, paint);

            canvas.drawText(String.valueOf(rating4),pw*398/644 - paint.measureText(String.valueOf(rating4))/2+dw, ph*617/900+dh, paint);

            canvas.drawText(String.valueOf(rating5),pw*398/644 - paint.measureText(String.valueOf(rating5))/2+dw, ph*675/900+dh, paint);

            canvas.drawText(String.valueOf(rating6),pw*398/644 - paint.measureText(String.valueOf(rating6))/2+dw, ph*733/900+dh, paint);


            paint.setTextSize(pw*10/100);

            canvas.drawText(cardName.toUpperCase(),pw/2 - paint.measureText(cardName.toUpperCase())/2 +dw, ph*535/900+dh, paint);

            paint.setAlpha(255);
        }
    }

    /*
     * All Player instances share the static paint, resources, Package and fonts, so these must be set
     * before any draw call. Every draw step sets the size, colour and typeface it needs, because the
     * previous card leaves them changed.
     */
    /**
     * Draws one FUT 19 card inside the box at (dw, dh) of size pw by ph. Every coordinate is an
     * integer fraction of pw or ph. Larger tunnelVal values reveal more elements, ending with the
     * text above 4.5. coloursOn needs at least 3 entries; the band also uses entry 3.
     */
    void drawBigPackCard19(Context mcontext, Canvas canvas, float tunnelVal) { //Draw FUT 19 pack card method

        paint.setTypeface(font19);

        // The drawable name comes from cardType with spaces and hyphens turned into underscores,
        // so "fut18 gold worldcup-icon" looks up "fut18_gold_worldcup_icon". That resource must
        // exist in Package.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package)); //set card background
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        // Index 3 is only read when the array holds it, so three-colour cards draw no band.
        if (coloursOn.length > 3) { //only draw band if it exists
            reused = ContextCompat.getDrawable(mcontext, R.drawable.band2);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
            // The band is 36% of pw wide, and its height keeps the drawable's aspect ratio. With
            // pw = 600 and a 100x200 image, the band is 216 wide and 432 tall.
            reused.setBounds(pw / 23 + dw, dh, pw * 36 / 100 + pw / 23 + dw, (reused.getIntrinsicHeight() * 36 * pw / (reused.getIntrinsicWidth() * 100) + dh));
            reused.draw(canvas);
        }


        // Each element fades in at its own stage of tunnelVal. The flag starts when 3.35 *
        // tunnelVal passes 1.1 (tunnelVal about 0.33) and is opaque at 1.4 (about 0.42). At a
        // coefficient of 1.25 the alpha is (0.15 * 255 / 0.3) = 127.
        float animationCoef = 3.35f * tunnelVal; //national flag
        if (animationCoef > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 14 / 60 - pw / 14 + dw, ph * 101 / 300 + dh, pw * 14 / 60 + pw / 14 + dw, ph * 101 / 300 + pw * 62 / 728 + dh);
            if (animationCoef < 1.4f) reused.setAlpha((int) ((animationCoef - 1.1f) * 255f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is put back to 255 after drawing, because drawables loaded from the same
            // resource can share state, and a partial alpha would carry over to the next fetch.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        // The position starts near tunnelVal 0.88 (1.9 / 2.15) and is opaque near 1.12 (2.4 /
        // 2.15).
        animationCoef = 2.15f * tunnelVal; //position
        if (animationCoef > 1.9f) {

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 100);
            if (animationCoef < 2.4f) paint.setAlpha((int) ((animationCoef - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);

            canvas.drawText(position, pw * 14 / 60 - paint.measureText(position) / 2f + dw, ph * 89 / 300 + dh, paint);

            paint.setAlpha(255);
        }

        // The badge starts near tunnelVal 2.30 (3.1 / 1.35) and is opaque near 3.04 (4.1 / 1.35).
        // At a coefficient of 3.6 the alpha is 127.
        animationCoef = 1.35f * tunnelVal; //team badge
        if (animationCoef > 3.1f) {

            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 14 / 60 - pw / 14 + dw, ph * 127 / 300 + dh, pw * 14 / 60 + pw / 14 + dw, ph * 127 / 300 + pw / 7 + dh);
            if (animationCoef < 4.1f) reused.setAlpha((int) ((animationCoef - 3.1f) / 1.0f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8f) { //player image
            reused = retrieveFace(mcontext);
            // A non-square face gets a wider box whose height follows the image's aspect ratio. A
            // square face uses a fixed square box.
            if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight()) {
                reused.setBounds(pw * 6 / 12 - pw * 23 / 60 + dw, ph * 43 / 300 + dh, pw * 6 / 12 + pw * 25 / 60 + dw, pw * 43 / 300 + reused.getIntrinsicHeight() * 24 * pw / (reused.getIntrinsicWidth() * 30) + dh);
            } else {
                reused.setBounds(pw * 16 / 24 - pw * 21 / 60 + dw, ph * 167 / 1200 + dh, pw * 16 / 24 + pw * 17 / 60 + dw, ph * 167 / 1200 + pw * 18 / 30 + dh);
            }
            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) { //draw nameplate, stats, etc. in the last animation
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 55);
            // String.valueOf on a null Integer draws the text "null", so every rating field must
            // be set before the stats stage.
            canvas.drawText(String.valueOf(rating), pw * 14 / 60 - paint.measureText(String.valueOf(rating)) / 2f + dw, ph * 70 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 7 / 16 + dw, ph * 87 / 100 + dh, pw * 7 / 16 + pw / 8 + dw, ph * 87 / 100 + pw / 8 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            paint.setTextSize(pw * 10 / 100);
            paint.setStrokeWidth(ph / 400);
            // The separator lines are drawn half-transparent, and the alpha is restored before the
            // labels so they stay opaque.
            paint.setAlpha(150);
            canvas.drawLine(pw * 15 / 80 + dw, ph * 95 / 300 + dh, pw * 23 / 80 + dw, ph * 95 / 300 + dh, paint);
            canvas.drawLine(pw * 15 / 80 + dw, ph * 122 / 300 + dh, pw * 23 / 80 + dw, ph * 122 / 300 + dh, paint);
            canvas.drawLine(pw * 15 / 80 + dw, ph * 187 / 300 + dh, pw * 66 / 80 + dw, ph * 187 / 300 + dh, paint);
            canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 195 / 300 + dh, pw / 2 - ph / 800 + dw, ph * 252 / 300 + dh, paint);
            canvas.drawLine(pw * 34 / 80 + dw, ph * 260 / 300 + dh, pw * 46 / 80 + dw, ph * 260 / 300 + dh, paint);
            paint.setAlpha(255);

            // Goalkeepers get their own six stat labels. The rating values below are drawn in the
            // same slots either way.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 27 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 27 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 27 / 100 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 72 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 72 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 72 / 100 + dw, ph * 169 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 27 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 27 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 27 / 100 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("REF", pw * 72 / 100 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 72 / 100 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText("POS", pw * 72 / 100 + dw, ph * 169 / 200 + dh, paint);
            }
            canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - paint.measureText(String.valueOf(rating1)) / 2f + dw, ph * 139 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - paint.measureText(String.valueOf(rating2)) / 2f + dw, ph * 154 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - paint.measureText(String.valueOf(rating3)) / 2f + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 64 / 100 - paint.measureText(String.valueOf(rating4)) / 2f + dw, ph * 139 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 64 / 100 - paint.measureText(String.valueOf(rating5)) / 2f + dw, ph * 154 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 64 / 100 - paint.measureText(String.valueOf(rating6)) / 2f + dw, ph * 169 / 200 + dh, paint);

            paint.setTextSize(pw * 11 / 100);
            canvas.drawText(cardName.toUpperCase(),
                    pw / 2 - paint.measureText(cardName.toUpperCase()) / 2f + dw, ph * 122 / 200 + dh, paint);

            paint.setAlpha(255);

        }
    }

    /**
     * Draws one FUT 18 card with the same fade stages as the FUT 19 version, using a different
     * layout. It reads coloursOn entries 0 to 2.
     */
    void drawBigPackCard18(Context mcontext, Canvas canvas, float tunnelVal) { //Draw FUT 18 pack card method

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package)); //set card background
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        float animationCoef = 3.35f * tunnelVal; //national flag
        if (animationCoef > 1.1f) {
            // Only these two card types use the "_wc" flag variant and the font18 typeface.
            if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(pw * 17 / 120 - pw * 9 / 120 + dw, ph * 122 / 300 + dh, pw * 17 / 120 + pw * 9 / 120 + dw, ph * 122 / 300 + pw * 9 / 60 + dh);
                paint.setTypeface(font18);
            } else {
                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 17 / 120 - pw * 9 / 120 + dw, ph * 122 / 300 + dh, pw * 17 / 120 + pw * 9 / 120 + dw, ph * 122 / 300 + pw * 558 / 6240 + dh);
                paint.setTypeface(font17_1);
            }

            if (animationCoef < 1.4f) reused.setAlpha((int) ((animationCoef - 1.1f) * 255f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        animationCoef = 2.15f * tunnelVal; //position
        if (animationCoef > 1.9f) {
            paint.setTextSize(pw * 8 / 100);
            if (animationCoef < 2.4f) paint.setAlpha((int) ((animationCoef - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);

            paint.setTypeface(font17_1);
            canvas.drawText(position, pw * 17 / 120 - paint.measureText(position) / 2f + dw, ph * 83 / 300 + dh, paint);

            paint.setAlpha(255);
        }

        animationCoef = 1.35f * tunnelVal; //team badge
        if (animationCoef > 3.1f) {

            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 17 / 120 - pw * 9 / 120 + dw, ph * 88 / 300 + dh, pw * 17 / 120 + pw * 9 / 120 + dw, ph * 88 / 300 + pw * 9 / 60 + dh);
            if (animationCoef < 4.1f) reused.setAlpha((int) ((animationCoef - 3.1f) / 1.0f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8f) { //player image
            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 28 / 48 - pw * 19 / 60 + dw, ph * 37 / 600 + dh, pw * 28 / 48 + pw * 19 / 60 + dw, ph * 37 / 600 + pw * 19 / 30 + dh);

            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) { //draw nameplate, stats, etc. in the last animation
            // The colour is set before the alpha because Paint.setColor replaces the alpha with
            // the colour's own alpha channel.
            paint.setColor(coloursOn[1]);
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);

            paint.setTextSize(pw * 11 / 110);
            // Shrinks the name by pw / 110 per step until it fits within 71% of the card width.
            // For pw = 660 it starts at 66, steps by 6 and stops at or below 468 pixels wide. pw
            // must be at least 110, or the step is 0 and the loop never ends while the name is too
            // wide.
            while (paint.measureText(cardName.toUpperCase()) > pw * 71 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw * 14 / 24 - paint.measureText(cardName.toUpperCase()) / 2f + dw, ph * 55 / 100 + dh, paint);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 9 / 55);
            canvas.drawText(String.valueOf(rating), pw * 17 / 120 - paint.measureText(String.valueOf(rating)) / 2f + dw, ph * 67 / 300 + dh, paint);

            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);
            canvas.drawText(String.valueOf(rating1), pw * 33 / 100 - paint.measureText(String.valueOf(rating1)) / 2f + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 33 / 100 - paint.measureText(String.valueOf(rating2)) / 2f + dw, ph * 145 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 33 / 100 - paint.measureText(String.valueOf(rating3)) / 2f + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 64 / 100 - paint.measureText(String.valueOf(rating4)) / 2f + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 64 / 100 - paint.measureText(String.valueOf(rating5)) / 2f + dw, ph * 145 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 64 / 100 - paint.measureText(String.valueOf(rating6)) / 2f + dw, ph * 161 / 200 + dh, paint);

            paint.setTextSize(pw * 10 / 110);
            // The stat labels are drawn at about 78% opacity, under the fully opaque values above.
            paint.setAlpha(200);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 79 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("SHO", pw * 79 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("PAS", pw * 79 / 200 + dw, ph * 321 / 400 + dh, paint);
                canvas.drawText("DRI", pw * 142 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("DEF", pw * 142 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("PHY", pw * 142 / 200 + dw, ph * 321 / 400 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 79 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("HAN", pw * 79 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("KIC", pw * 79 / 200 + dw, ph * 321 / 400 + dh, paint);
                canvas.drawText("REF", pw * 142 / 200 + dw, ph * 257 / 400 + dh, paint);
                canvas.drawText("SPE", pw * 142 / 200 + dw, ph * 289 / 400 + dh, paint);
                canvas.drawText("POS", pw * 142 / 200 + dw, ph * 321 / 400 + dh, paint);
            }

            paint.setAlpha(255);

            paint.setTextSize(pw * 8 / 110);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 31 / 96 + dw, ph * 84 / 100 + dh, pw * 31 / 96 + pw / 8 + dw, ph * 84 / 100 + pw / 8 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 90 / 100 + dh, paint);
            paint.setAlpha(255);
        }
    }

    /*
     * Holds one player's card data together with the offset (dw, dh) and size (pw, ph) used to draw
     * that card.
     */
    /**
     * Draws the large pack card in the 17 layout at offset dw,dh with size pw by ph, adding layers
     * as tunnelVal grows. Below about 0.33 only the card background is drawn. coloursOn needs at
     * least three entries.
     */
    void drawBigPackCard17(Context mcontext, Canvas canvas, float tunnelVal) {

        paint.setTypeface(font17_1);

        // Resource names allow only letters, digits and underscores, so spaces and hyphens in
        // cardType become underscores. An unknown name gives id 0, which getDrawable rejects with
        // Resources.NotFoundException.
        reused = ContextCompat.getDrawable(mcontext,
                resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));

        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        // Each layer fades in over its own tunnelVal window, so the layers appear in order: flag
        // from about 0.33 to 0.42 (1.1/3.35 to 1.4/3.35), position 0.88 to 1.12, badge 2.30 to
        // 3.04, face 2.8 to 3.2, then name and stats 4.5 to 4.9. Changing a multiplier or
        // threshold moves that layer in the sequence.
        if (tunnelVal * 3.35f > 1.1f) {
            // Nazione
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Geometry uses int maths with the multiply first. At pw 600 the centre is 600*35/120
            // = 175, while 35/120 alone would truncate to 0. The flag height comes from pw, not
            // ph, so it stays 0.18pw wide by about 0.107pw high (108 by 64 at pw 600) whatever the
            // card height.
            reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw,
                    ph * 121 / 300 + dh,
                    pw * 35 / 120 + pw * 9 / 100 + dw,
                    ph * 121 / 300 + pw * 558 / 5200 + dh);
            // Alpha rises linearly from 0 at the threshold to 255 at the end of the window. For
            // tunnelVal 0.37, 0.37*3.35 = 1.2395, and (1.2395 - 1.1)*255/0.3 gives about 118.
            if (tunnelVal * 3.35f < 1.4f) reused.setAlpha((int) ((tunnelVal * 3.35f - 1.1f) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Opacity is restored after drawing so the flag drawable is not left faded for its
            // next draw.
            reused.setAlpha(255);
        }

        // Posizione
        paint.setColor(coloursOn[0]);
        if (tunnelVal * 2.15f > 1.9f) {
            paint.setTextSize(pw * 12 / 100);
            paint.setColor(coloursOn[0]);
            // The colour is set before the alpha because setColor also replaces the alpha channel.
            if (tunnelVal * 2.15f < 2.4f) paint.setAlpha((int) ((tunnelVal * 2.15f - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);
            // The y value is the text baseline. Subtracting half the measured width centres the
            // text on the x point.
            canvas.drawText(position, pw * 35 / 120 - paint.measureText(position) / 2 + dw,
                    ph * 77 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        // Badge
        if (tunnelVal * 1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);

            // The width 2*pw*9/100 and the height pw*9/50 are both 0.18pw, so the badge stays
            // square.
            reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw,
                    ph * 81 / 300 + dh,
                    pw * 35 / 120 + pw * 9 / 100 + dw,
                    ph * 81 / 300 + pw * 9 / 50 + dh);
            if (tunnelVal * 1.35f < 4.1f) reused.setAlpha((int) ((tunnelVal * 1.35f - 3.1f) / 1f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Faccia

        if (tunnelVal > 2.8f) {
            reused = retrieveFace(mcontext);

            // The width 2*pw*16/60 and the height pw*16/30 are both about 0.533pw, so the face is
            // square and centred at two thirds of the card width.
            reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw,
                    ph * 84 / 600 + dh,
                    pw * 16 / 24 + pw * 16 / 60 + dw,
                    ph * 84 / 600 + pw * 16 / 30 + dh);
            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Nome
        if (tunnelVal > 4.5f) {
            paint.setColor(coloursOn[1]);
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 11 / 110);
            paint.setTypeface(font17_1);
            // The name shrinks in steps of pw/110 until it fits within 80% of the card width. At
            // pw 550 it starts at size 55 and drops by 5 each step.
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw,
                    ph * 225 / 400 + dh, paint);

            //Rating
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 9 / 55);
            paint.setTypeface(font17_3);
            canvas.drawText(String.valueOf(rating), pw * 35 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw,
                    ph * 55 / 300 + dh, paint);

            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);
            // Value rows sit at 129, 144 and 159 two-hundredths of ph, 7.5% of the height apart,
            // to line up with the label rows below.
            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw,
                    ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw,
                    ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw,
                    ph * 159 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw,
                    ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw,
                    ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw,
                    ph * 159 / 200 + dh, paint);

            //Stats
            paint.setTextSize(pw * 11 / 110);
            paint.setTypeface(font17_1);
            paint.setAlpha(200);
            // Goalkeepers get their own stat labels. The values still come from rating1 to rating6
            // in the same slots.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("REF", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            //Basic
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 12 / 110);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 15 / 48 + dw, ph * 83 / 100 + dh,
                    pw * 15 / 48 + pw / 9 + dw, ph * 83 / 100 + pw / 9 + dh);
            // MULTIPLY tints the icon by multiplying its pixels with the card colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 18 / 40 + dw, ph * 89 / 100 + dh, paint);

            paint.setAlpha(255);
        }
    }

    /**
     * Uses the same staged reveal as drawBigPackCard17, in the 16 layout. It differs in using
     * font16, a larger flag and badge, and different text offsets.
     */
    void drawBigPackCard16(Context mcontext, Canvas canvas, float tunnelVal) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font16);

        reused = ContextCompat.getDrawable(mcontext,
                resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));

        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        if (tunnelVal * 3.35f > 1.1f) {
            // Nazione
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw,
                    ph * 118 / 300 + dh,
                    pw * 37 / 120 + pw * 10 / 100 + dw,
                    ph * 118 / 300 + pw * 620 / 5200 + dh);
            if (tunnelVal * 3.35f < 1.4f) reused.setAlpha((int) ((tunnelVal * 3.35f - 1.1f) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Posizione
        paint.setColor(coloursOn[0]);
        if (tunnelVal * 2.15f > 1.9f) {
            if (tunnelVal * 2.15f < 2.4f) paint.setAlpha((int) ((tunnelVal * 2.15f - 1.9f) / 0.5f * 255f));
            else paint.setAlpha(255);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(position, pw * 37 / 120 - paint.measureText(position)
                    / 2 + dw, ph * 69 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        // Badge
        if (tunnelVal * 1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw,
                    ph * 75 / 300 + dh,
                    pw * 37 / 120 + pw * 10 / 100 + dw,
                    ph * 75 / 300 + pw * 10 / 50 + dh);
            if (tunnelVal * 1.35f < 4.1f) reused.setAlpha((int) ((tunnelVal * 1.35f - 3.1f) / 1f * 255f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8f) {
            // Faccia
            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw,
                    ph * 84 / 600 + dh,
                    pw * 16 / 24 + pw * 16 / 60 + dw,
                    ph * 84 / 600 + pw * 16 / 30 + dh);
            if (tunnelVal < 3.2f) reused.setAlpha((int) ((tunnelVal - 2.8f) * 255f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5f) {
            // Nome
            if (tunnelVal < 4.9f) paint.setAlpha((int) ((tunnelVal - 4.5f) * 255f / 0.4f));
            else paint.setAlpha(255);
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 9 / 55);
            canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating)) / 2
                    + dw, ph * 50 / 300 + dh, paint);

            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase())
                    / 2 + dw, ph * 56 / 100 + dh, paint);

            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);

            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2
                    + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2
                    + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2
                    + dw, ph * 159 / 200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2
                    + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2
                    + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2
                    + dw, ph * 159 / 200 + dh, paint);

            //Stats
            paint.setAlpha(200);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);

                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);

                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            }

            paint.setAlpha(255);
            //Basic
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 15 / 48 + dw, ph * 82 / 100 + dh,
                    pw * 15 / 48 + pw / 7 + dw, ph * 82 / 100 + pw / 7 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
            paint.setAlpha(255);

        }
    }

    /**
     * Draws the large pack-reveal card in the fut15 layout. Layers appear as tunnelVal rises:
     * card, flag, position, badge, face, then name and stats. Every position is a fraction of pw
     * and ph, offset by dw and dh.
     */
    void drawBigPackCard15(Context mcontext, Canvas canvas, float tunnelVal) {
        // paint is static and shared by every Player, so any setting made here persists for the
        // next caller.
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        // Resource names allow only letters, digits and underscores, so spaces and hyphens become
        // underscores: "fut14 gold non-rare nif" looks up "fut14_gold_non_rare_nif". An unmatched
        // name gives identifier 0, and the load then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh+ph);
        reused.draw(canvas);
        // Each layer fades in over its own tunnelVal window. The flag fades for tunnelVal*3.35
        // between 1.1 and 1.4 (about 0.33 to 0.42). At tunnelVal 0.37 the alpha is
        // (1.2395-1.1)*255/0.3, about 118.
        if (tunnelVal*3.35F > 1.1F) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // Bounds use int arithmetic, so each term truncates. With pw 240 the centre is 68 and
            // the half-width is 26 (26.4 cut down). The box is 22% of pw wide and pw*682/5200
            // tall, 31 at that width.
            reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*132/300,
                    dw + pw*34/120 + pw*11/100, dh + ph*132/300 + pw*682/5200);
            if (tunnelVal*3.35F < 1.4F)
                reused.setAlpha((int)((tunnelVal*3.35F-1.1F)*255/0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            // Drawables from the same resource can share state unless mutated, so alpha is reset
            // to keep later loads of this image opaque.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        // Position text fades for tunnelVal between about 0.88 and 1.12.
        if (tunnelVal*2.15F > 1.9F) {
            if (tunnelVal*2.15F < 2.4F)
                paint.setAlpha((int)((tunnelVal*2.15F-1.9F)/0.5F*255));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, dw + pw*20/60, dh + ph*66/300, paint);
            paint.setAlpha(255);
        }

        // The badge fades for tunnelVal between about 2.30 and 3.04. Its box is square:
        // 2*pw*11/100 wide and pw*11/50 tall.
        if (tunnelVal*1.35F > 3.1F) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*84/300,
                    dw + pw*34/120 + pw*11/100, dh + ph*84/300 + pw*11/50);
            if (tunnelVal*1.35F < 4.1F)
                reused.setAlpha((int)((tunnelVal*1.35F-3.1F)/1*255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8F) {
            reused = retrieveFace(mcontext);
            // The face is offset right of centre (-178 and +174 of 600). It is square, pw*352/600
            // on each side: 352 px when pw is 600.
            reused.setBounds(dw + pw*164/240 - pw*178/600, dh + ph*96/600,
                    dw + pw*164/240 + pw*174/600, dh + ph*96/600 + pw*176/300);
            if (tunnelVal < 3.2F)
                reused.setAlpha((int)((tunnelVal-2.8F)*255/0.4F));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5F) {
            if (tunnelVal < 4.9F)
                paint.setAlpha((int)((tunnelVal-4.5F)*255/0.4F));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*13/110);
            // The name shrinks in steps of pw/110 until it fits 80% of the card width. This needs
            // pw of at least 110, since a smaller pw makes the step 0.
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            // The name is centred horizontally by subtracting half its measured width.
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase())/2 + dw, dh + ph * 13/100, paint);
            paint.setTextSize(pw*9/55);
            // String.valueOf on a null Integer draws the text "null".
            canvas.drawText(String.valueOf(rating), pw * 24/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 68/300 + dh, paint);
            paint.setTextSize(pw*11/110);
            canvas.drawText(String.valueOf(rating1), pw * 22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 182/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 182/200 + dh, paint);
            // Labels draw at alpha 200, dimmer than the numbers beside them.
            paint.setAlpha(200);
            // Goalkeepers reuse the same six stat slots with keeper labels.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            }
            else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + pw*13 / 48, dh + ph * 112 / 200, dw + pw*13 / 48 + pw*9/70, dh + ph * 112 / 200 + pw*9/70);
            // The icon is tinted with the card's main text colour by multiplying.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*17/40+dw, ph * 125/200+dh, paint);
            paint.setAlpha(255);
        }
    }

    /**
     * Same reveal sequence as drawBigPackCard15, using fut14 offsets and a shadowed position
     * label.
     */
    void drawBigPackCard14(Context mcontext, Canvas canvas, float tunnelVal) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh+ph);
        reused.draw(canvas);
        if (tunnelVal*3.35F > 1.1F) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*132/300,
                    dw + pw*34/120 + pw*11/100, dh + ph*132/300 + pw*682/5200);
            if (tunnelVal*3.35F < 1.4F)
                reused.setAlpha((int)((tunnelVal*3.35F-1.1F)*255/0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        if (tunnelVal*2.15F > 1.9F) {
            // Every card type except the one named here gets a shadow. Because paint is shared,
            // the shadow is cleared explicitly here rather than left from an earlier card.
            if (!(cardType.equals("fut14 gold non-rare nif")))
                paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
            else
                paint.setShadowLayer(0, 0, 0, black);
            if (tunnelVal*2.15F < 2.4F)
                paint.setAlpha((int)((tunnelVal*2.15F-1.9F)/0.5F*255));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, dw + pw*20/60, dh + ph*67/300, paint);
            paint.setAlpha(255);
        }

        if (tunnelVal*1.35F > 3.1F) {
            reused = retrieveBadge(mcontext);
            // This badge is slightly smaller than the fut15 one, 20% of pw on each side.
            reused.setBounds(dw + pw*34/120 - pw*10/100, dh + ph*88/300,
                    dw + pw*34/120 + pw*10/100, dh + ph*88/300 + pw*10/50);
            if (tunnelVal*1.35F < 4.1F)
                reused.setAlpha((int)((tunnelVal*1.35F-3.1F)/1*255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 2.8F) {
            reused = retrieveFace(mcontext);
            reused.setBounds(dw + pw*164/240 - pw*178/600, dh + ph*101/600,
                    dw + pw*164/240 + pw*174/600, dh + ph*101/600 + pw*176/300);
            if (tunnelVal < 3.2F)
                reused.setAlpha((int)((tunnelVal-2.8F)*255/0.4F));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (tunnelVal > 4.5F) {
            if (tunnelVal < 4.9F)
                paint.setAlpha((int)((tunnelVal-4.5F)*255/0.4F));
            else
                paint.setAlpha(255);
            paint.setTextSize(pw*13/110);
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase())/2 + dw, dh + ph * 14/100, paint);
            paint.setTextSize(pw*9/55);
            canvas.drawText(String.valueOf(rating), pw * 23/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 71/300 + dh, paint);
            paint.setTextSize(pw*11/110);
            canvas.drawText(String.valueOf(rating1), pw * 22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 179/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 179/200 + dh, paint);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
            }
            else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + pw*14 / 48, dh + ph * 112 / 200, dw + pw*14 / 48 + pw*9/70, dh + ph * 112 / 200 + pw*9/70);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*18/40+dw, ph * 125/200+dh, paint);
            paint.setAlpha(255);
        }
    }

    /*
     * Draws a player card onto a Canvas. All instances share one static Paint, so each step sets or
     * restores the alpha, colour and shadow it relies on.
     */
    /**
     * Draws the card with parts revealed in order as scaleFactor grows: flag from about 0.33,
     * position from about 0.88, badge from about 2.3, face from 2.8, then name, rating, formation
     * and stats from 4.5. Each part fades in over a short range before reaching full opacity.
     */
    void drawBigPackCard13(Context mcontext, Canvas canvas, float scaleFactor) {

        paint.setTypeface(font11);

        //card background
        paint.setColor(coloursOn[0]);
        // Spaces and hyphens become underscores because Android resource names cannot contain
        // them. An unknown name gives identifier 0, and getDrawable then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        //Flag
        float flagTime = 3.35f * scaleFactor;
        // The fade runs while flagTime goes from 1.1 to 1.4. For example, scaleFactor 0.4 gives
        // flagTime 1.34 and alpha (1.34 - 1.1) * 255 / 0.3 = 204.
        if (flagTime > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Bounds use integer division, so with pw = 200 the centre is 200 * 28 / 120 = 46 and
            // the half width is 26. The height comes from pw, not ph, so the flag keeps its
            // proportions; with pw = 200 it is 200 * 806 / 5200 = 31.
            reused.setBounds(pw * 28 / 120 - pw * 13 / 100 + dw, ph * 175 / 300 + dh,
                    pw * 28 / 120 + pw * 13 / 100 + dw, ph * 175 / 300 + pw * 806 / 5200 + dh);
            if (flagTime < 1.4f) reused.setAlpha((int) ((flagTime - 1.1f) * 255.0f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Drawables loaded from the same resource may share state, so the alpha goes back to
            // 255 after drawing.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);

        //Position
        float positionTime = 2.15f * scaleFactor;
        if (positionTime > 1.9f) {
            if (positionTime < 2.4f) paint.setAlpha((int) ((positionTime - 1.9f) / 0.5f * 255.0f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 9 / 100);
            canvas.drawText(position, pw * 26 / 120 - paint.measureText(position) / 2 + dw, ph * 106 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        //Club badge
        float badgeTime = 1.35f * scaleFactor;
        if (badgeTime > 3.1f) {
            reused = retrieveBadge(mcontext);
            // Width and height are both 26% of pw, which keeps the badge square.
            reused.setBounds(pw * 28 / 120 - pw * 13 / 100 + dw, ph * 120 / 300 + dh,
                    pw * 28 / 120 + pw * 13 / 100 + dw, ph * 120 / 300 + pw * 13 / 50 + dh);
            if (badgeTime < 4.1f) reused.setAlpha((int) ((badgeTime - 3.1f) / 1.0f * 255.0f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //face
        if (scaleFactor > 2.8f) {
            reused = retrieveFace(mcontext);
            // The face box is square: 2 * 160 / 600 and 160 / 300 of pw.
            reused.setBounds(pw * 157 / 240 - pw * 160 / 600 + dw,
                    ph * 215 / 600 + dh,
                    pw * 157 / 240 + pw * 160 / 600 + dw,
                    ph * 215 / 600 + pw * 160 / 300 + dh);
            if (scaleFactor < 3.2f)
                reused.setAlpha((int) ((scaleFactor - 2.8f) * 255.0f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //Name
        if (scaleFactor > 4.5f) {
            paint.setColor(coloursOn[0]);
            if (scaleFactor < 4.9f) paint.setAlpha((int) ((scaleFactor - 4.5f) * 255.0f / 0.4f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 10 / 110);
            // Shrinks the name in steps of pw / 110 until it fits within 54% of the card width.
            while (paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw * 135 / 200 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 79 / 300 + dh, paint);

            //Rating
            paint.setTextSize(pw * 10 / 55);
            canvas.drawText(String.valueOf(rating), pw * 26 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw,
                    ph * 90 / 300 + dh, paint);

            //Formation
            paint.setTextSize(pw * 9 / 110);
            // formation is a static shared by all cards and must be a valid index into
            // formations_short.
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 135 / 200 + dw - paint.measureText(ListsAndArrays.formations_short[formation]) / 2, ph * 162 / 500 + dh, paint);

            // The stats and labels use the second colour; the name, rating and formation above use
            // the first.
            paint.setColor(coloursOn[1]);
            //Stats
            paint.setTextSize(pw * 10 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 17 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 17 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 17 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 189 / 200 + dh, paint);

            // Goalkeepers get their own six stat labels, while rating1 to rating6 keep the same
            // slots.
            if (!position.equals("GK")) {

                canvas.drawText("PAC", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);

            } else {

                canvas.drawText("DIV", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);
            }

            // Restores full opacity for whatever the shared paint draws next.
            paint.setAlpha(255);
        }
    }

    /**
     * Uses the same reveal thresholds as drawBigPackCard13, with a different layout and a drop
     * shadow on the upper text.
     */
    void drawBigPackCard12(Context mcontext, Canvas canvas, float scaleFactor) {

        paint.setTypeface(font11);

        //Flag, drawn below the card
        float flagTime = 3.35f * scaleFactor;
        if (flagTime > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 37 / 600 + dw, ph * 108 / 300 + dh,
                    pw * 37 / 600 + dw + pw * 30 / 80, ph * 108 / 300 + pw * 1860 / 8320 + dh);
            if (flagTime < 1.4f)
                reused.setAlpha((int) ((flagTime - 1.1f) * 255.0f / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //base card
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);
        // The shadow is offset left and down by pw / 100, with the same radius. It applies to the
        // position, formation, name and rating.
        paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        //Position
        float positionTime = 2.15f * scaleFactor;
        if (positionTime > 1.9f) {
            if (positionTime < 2.4f) paint.setAlpha((int) ((positionTime - 1.9f) / 0.5f * 255.0f));
            else paint.setAlpha(255);
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(position, pw * 29 / 120 - paint.measureText(position) / 2 + dw, ph * 100 / 300 + dh, paint);
            paint.setAlpha(255);
        }

        //Club badge
        float badgeTime = 1.35f * scaleFactor;
        if (badgeTime > 3.1f) {
            reused = retrieveBadge(mcontext);
            // The badge is square, with each side 30% of pw.
            reused.setBounds(pw * 30 / 120 - pw * 15 / 100 + dw, ph * 146 / 300 + dh,
                    pw * 30 / 120 + pw * 15 / 100 + dw, ph * 146 / 300 + pw * 15 / 50 + dh);
            if (badgeTime < 4.1f) reused.setAlpha((int) ((badgeTime - 3.1f) / 1.0f * 255.0f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //face
        if (scaleFactor > 2.8f) {
            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 157 / 240 - pw * 155 / 600 + dw,
                    ph * 215 / 600 + dh,
                    pw * 157 / 240 + pw * 155 / 600 + dw,
                    ph * 215 / 600 + pw * 155 / 300 + dh);
            if (scaleFactor < 3.2f)
                reused.setAlpha((int) ((scaleFactor - 2.8f) * 255.0f / 0.4f));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //Name
        if (scaleFactor > 4.5f) {
            paint.setColor(coloursOn[1]);
            if (scaleFactor < 4.9f) paint.setAlpha((int) ((scaleFactor - 4.5f) * 255.0f / 0.4f));
            else paint.setAlpha(255);

            //Formation
            paint.setTextSize(pw * 9 / 110);
            // This text is right-aligned so it ends at 87% of the card width, rather than being
            // centred.
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 87 / 100 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 16 / 50 + dh, paint);

            // The name starts from the formation text size set above, then shrinks until it fits
            // within 54% of pw.
            while (paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(cardName.toUpperCase(), pw * 128 / 200 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 68 / 300 + dh, paint);

            //Rating
            paint.setTextSize(pw * 11 / 55);
            canvas.drawText(String.valueOf(rating), pw * 29 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw,
                    ph * 82 / 300 + dh, paint);

            // A radius of 0 removes the shadow, so the stats and labels are drawn flat.
            paint.setShadowLayer(0, 0, 0, black);
            //Stats
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 185 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 60 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 60 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 60 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 185 / 200 + dh, paint);

            if (!position.equals("GK")) {

                canvas.drawText("PAC", pw * 53 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);

            } else {

                canvas.drawText("DIV", pw * 53 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("REF", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("POS", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);
            }

            paint.setAlpha(255);
        }
    }

    /**
     * Staged reveal driven by at. Flag fades in over at ≈ 0.33..0.42, position over ≈ 0.88..1.12,
     * badge over ≈ 2.30..3.04, face over 2.8..3.2, then name and stats over 4.5..4.9. Reads pw,
     * ph, dw, dh and coloursOn, so drawBigPackCardLow must set them first.
     */
    void drawBigPackCard11(Context mcontext, Canvas canvas, float at) {

        paint.setTypeface(font11);
        if (at * 3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Integer math multiplies before dividing to keep precision. For pw = 600 the left
            // offset is 600 * 37 / 600 = 37. The height comes from pw, not ph, so the flag keeps
            // its proportions.
            reused.setBounds(dw + pw * 37 / 600, dh + ph * 108 / 300, dw + pw * 37 / 600 + pw * 30 / 80, dh + ph * 108 / 300 + pw * 1860 / 8320);

            if (at * 3.35f < 1.4f) {
                // Maps the 0.3-wide window after 1.1 onto alpha 0..255.
                reused.setAlpha((int) ((((at * 3.35f) - 1.1f) * 255f / .3)));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from the same resource share state, so alpha is restored before
            // another draw of the same image picks it up.
            reused.setAlpha(255);
        }


        // Resource names cannot contain spaces or hyphens, so both become underscores, e.g. "a
        // b-c" -> "a_b_c". getIdentifier returns 0 for an unknown name, and getDrawable then
        // throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        if (at * 2.15f > 1.9f) {
            if (at * 2.15f < 2.4f) {
                paint.setAlpha((int) (((at * 2.15f) - 1.9f)/0.5f*255f));
            } else {
                paint.setAlpha(255);
            }
            paint.setTextSize(pw * 12 / 100);

            canvas.drawText(position, dw + pw * 13 / 120, dh + ph * 103 / 300, paint);
            paint.setAlpha(255);
        }



        if (at * 1.35f > 3.1f) {
            reused = retrieveBadge(mcontext);
            reused.setBounds(dw + pw * 30 / 120 - pw * 15 / 100, dh + ph * 146 / 300, dw + pw * 30 / 120 + pw * 15 / 100, dh + ph * 146 / 300 + pw * 15 / 50);

            if (at * 1.35f < 4.1f) {
                reused.setAlpha((int) ((((at * 1.35f) - 3.1f)/1f*255f)));
            } else {
                reused.setAlpha(255);
            }

            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (at > 2.8f) {
            reused = retrieveFace(mcontext);
            reused.setBounds(dw + pw * 156 / 240 - pw * 170 / 600, dh + ph * 202 / 600, dw + pw * 156 / 240 + pw * 170 / 600, dh + ph * 202 / 600 + pw * 170 / 300);

            if (at < 3.2f) {
                reused.setAlpha((int) (((at - 2.8f) * 255f / .4f)));
            } else {
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (at > 4.5f) {
            paint.setColor(coloursOn[0]);
            if (at < 4.9f) {
                paint.setAlpha((int) (((at - 4.5f) * 255f / .4f)));
            } else {
                paint.setAlpha(255);
            }

            paint.setTextSize(pw*11/110);

            // Shrinks the name in steps of pw/110 until it fits in 60% of the card width. For pw =
            // 660 it starts at 66 px and drops 6 px at a time.
            while (paint.measureText(cardName.toUpperCase()) > pw * 60 / 100) {
                paint.setTextSize(paint.getTextSize()-pw/110);
            }

            canvas.drawText(cardName.toUpperCase(), dw + pw * 132 / 200 - paint.measureText(cardName.toUpperCase()) / 2f, dh + ph * 64 / 300, paint);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), dw + pw * 12 / 120, dh + ph * 82 / 300, paint);
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), dw + pw * 16 / 100 - paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 155 / 200, paint);
            canvas.drawText(String.valueOf(rating2), dw + pw * 16 / 100 - paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 172 / 200, paint);
            canvas.drawText(String.valueOf(rating3), dw + pw * 16 / 100 - paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 189 / 200, paint);
            canvas.drawText(String.valueOf(rating4), dw + pw * 62 / 100 - paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 155 / 200, paint);
            canvas.drawText(String.valueOf(rating5), dw + pw * 62 / 100 - paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 172 / 200, paint);
            canvas.drawText(String.valueOf(rating6), dw + pw * 62 / 100 - paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 189 / 200, paint);

            // Goalkeepers get a different set of six stat labels; the rating values stay in the
            // same slots.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + pw * 47 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("SHO", dw + pw * 47 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("PAS", dw + pw * 47 / 200, dh + ph * 189 / 200, paint);
                canvas.drawText("DRI", dw + pw * 139 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("DEF", dw + pw * 139 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("HEA", dw + pw * 139 / 200, dh + ph * 189 / 200, paint);
            } else {
                canvas.drawText("DIV", dw + pw * 47 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("HAN", dw + pw * 47 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("KIC", dw + pw * 47 / 200, dh + ph * 189 / 200, paint);
                canvas.drawText("REF", dw + pw * 139 / 200, dh + ph * 155 / 200, paint);
                canvas.drawText("SPE", dw + pw * 139 / 200, dh + ph * 172 / 200, paint);
                canvas.drawText("POS", dw + pw * 139 / 200, dh + ph * 189 / 200, paint);
            }

            paint.setAlpha(255);
        }
    }

    /**
     * Fits a card of the year's aspect ratio into the screen, centres it, then dispatches to the
     * per-year drawer. The fields set here are read by that drawer.
     */
    public void drawBigPackCardLow(Context mcontext, Canvas canvas, int screenWidth, int screenHeight, int xoffset, int yoffset, float at) {

        int cardMaxWidth = (int) (screenWidth * sizeAdjustmentsBig[year - 11][0]);

        // Cross-multiplied aspect test that avoids division. With cardMaxWidth 1000 and
        // screenHeight 1200 for a 644x900 card, 900000 >= 772800, so height is bound: ph = 1200
        // and pw = 644 * 1200 / 900 = 858.
        if (dimensionsBig[23 - year][1] * cardMaxWidth >= dimensionsBig[23 - year][0] * screenHeight) {
            ph = screenHeight;
            pw = dimensionsBig[23 - year][0] * screenHeight / dimensionsBig[23 - year][1];
        } else {
            pw = cardMaxWidth;
            ph = dimensionsBig[23 - year][1] * cardMaxWidth / dimensionsBig[23 - year][0];
        }


        dh = (int) ((screenHeight - ph) / 2 + yoffset + sizeAdjustmentsBig[year - 11][1] * ph);
        dw = (screenWidth - pw) / 2 + xoffset;

        // Null when cardType has no entry. The first coloursOn access then throws inside the try
        // block below.
        coloursOn = colours.get(cardType);

        // Any exception while drawing one card is logged and swallowed, so the rest of the frame
        // still renders.
        try {
            if (year==23)
                drawBigPackCardLow23(mcontext, canvas, at);

            if (year==22)
                drawBigPackCardLow22(mcontext, canvas, at);
            if (year==21)
                drawBigPackCardLow21(mcontext, canvas, at);
            if (year==20)
                drawBigPackCardLow20(mcontext, canvas, at);
            if (year==19)
                drawBigPackCardLow19(mcontext, canvas, at);
            if (year==18)
                drawBigPackCardLow18(mcontext, canvas, at);
            if (year==17)
                drawBigPackCardLow17(mcontext, canvas, at);
            if (year==16)
                drawBigPackCardLow16(mcontext, canvas, at);
            if (year==15)
                drawBigPackCardLow15(mcontext, canvas, at);
            if (year==14)
                drawBigPackCardLow14(mcontext, canvas, at);
            if (year==13)
                drawBigPackCardLow13(mcontext, canvas, at);
            if (year==12)
                drawBigPackCardLow12(mcontext, canvas, at);
            if (year==11)
                drawBigPackCardLow11(mcontext, canvas, at);
        } catch (Exception e) {
            System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
        }

        // Detaches the last drawable drawn from any view callback.
        reused.setCallback(null);


    }

    /**
     * Alpha is at * 255 throughout, so at is expected in 0..1 and everything fades in together.
     */
    private void drawBigPackCardLow23(Context mcontext, Canvas canvas, float at) {

        // The typeface is set at the start because the shared Paint may still hold the bold
        // variant applied further down.
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (at * 255f));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(dw + pw * 140 / 644, dh + ph * 299 / 900, dw + pw * 222 / 644, dh + ph * 299 / 900 + pw * 5084 / 66976);
        reused.setAlpha((int) (at * 255f));
        reused.draw(canvas);
        reused.setAlpha(255);


        reused = retrieveBadge(mcontext);
        reused.setBounds(dw + pw * 138 / 644, dh + ph * 375 / 900, dw + pw * 224 / 644, dh + ph * 375 / 900 + pw * 86 / 644);
        reused.draw(canvas);
        reused.setAlpha((int) (at * 255f));

        reused.draw(canvas);
        reused.setAlpha(255);

        //POSITION
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 9 / 100);
        paint.setAlpha((int) (at * 255f));
        canvas.drawText(position, dw + pw * 181 / 644-paint.measureText(position) / 2, dh + ph * 272 / 900, paint);
        paint.setAlpha(255);


        //FACE
        reused = retrieveFace(mcontext);

        // Square face images get a 330-wide box. Others get a 400-wide box whose height comes from
        // pw, so the image keeps its proportions.
        if (reused.getIntrinsicWidth()==reused.getIntrinsicHeight()) {
            reused.setBounds(dw + pw * 226 / 644, dh + ph * 142 / 900, dw + pw * 556 / 644, dh + ph * 142 / 900 + pw * 330 / 644);
        } else {
            reused.setBounds(dw + pw * 140 / 644, dh + ph * 142 / 900, dw + pw * 540 / 644, dh + ph * 142 / 900 + pw * 25600 / 35420);
        }
        reused.setAlpha((int) (at * 255f));
        reused.draw(canvas);
        reused.setAlpha(255);

        //RATING
        paint.setAlpha((int) (at * 255f));
        paint.setTextSize(pw * 10 / 55);
        canvas.drawText(String.valueOf(rating), dw + pw * 181 / 644-paint.measureText(String.valueOf(rating)) / 2, dh + ph * 220 / 900, paint);


        //SLASH
        paint.setTextSize(pw * 9 / 100);
        // Divider thickness scales with card height, e.g. ph = 1200 gives 3 px.
        paint.setStrokeWidth(ph / 400);
        paint.setColor(coloursOn[2]);
        // Dividers peak at alpha 150 instead of 255, so they stay fainter than the text.
        paint.setAlpha((int) (150 * at));
        canvas.drawLine(dw + pw * 152 / 644, dh + ph * 288 / 900, dw + pw * 210 / 644, dh + ph * 288 / 900, paint);
        canvas.drawLine(dw + pw * 152 / 644, dh + ph * 364 / 900, dw + pw * 210 / 644, dh + ph * 364 / 900, paint);
        canvas.drawLine(dw + pw * 147 / 644, dh + ph * 549 / 900, dw + pw * 497 / 644, dh + ph * 549 / 900, paint);
        // Shifted left by half the stroke width so the vertical divider is centred on the card's
        // midline.
        canvas.drawLine(dw + pw / 2 - ph / 800, dh + ph * 574 / 900, dw + pw / 2 - ph / 800, dh + ph * 734 / 900, paint);
        canvas.drawLine(dw + pw * 282 / 644, dh + ph * 748 / 900, dw + pw * 362 / 644, dh + ph * 748 / 900, paint);


        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (at * 255f));
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + pw * 204 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("SHO", dw + pw * 204 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("PAS", dw + pw * 204 / 644, dh + ph * 733 / 900, paint);
            canvas.drawText("DRI", dw + pw * 438 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("DEF", dw + pw * 438 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("PHY", dw + pw * 438 / 644, dh + ph * 733 / 900, paint);
        } else {
            canvas.drawText("DIV", dw + pw * 204 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("HAN", dw + pw * 204 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("KIC", dw + pw * 204 / 644, dh + ph * 733 / 900, paint);
            canvas.drawText("REF", dw + pw * 438 / 644, dh + ph * 617 / 900, paint);
            canvas.drawText("SPE", dw + pw * 438 / 644, dh + ph * 675 / 900, paint);
            canvas.drawText("POS", dw + pw * 438 / 644, dh + ph * 733 / 900, paint);
        }

        // Bold stays on the shared Paint after this method returns. The name below is also drawn
        // bold.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        // Each value is centred on its column by subtracting half its measured width.
        canvas.drawText(String.valueOf(rating1), dw + pw * 162 / 644 - paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 617 / 900, paint);
        canvas.drawText(String.valueOf(rating2), dw + pw * 162 / 644 - paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 675 / 900, paint);
        canvas.drawText(String.valueOf(rating3), dw + pw * 162 / 644 - paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 733 / 900, paint);
        canvas.drawText(String.valueOf(rating4), dw + pw * 398 / 644 - paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 617 / 900, paint);
        canvas.drawText(String.valueOf(rating5), dw + pw * 398 / 644 - paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 675 / 900, paint);
        canvas.drawText(String.valueOf(rating6), dw + pw * 398 / 644 - paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 733 / 900, paint);

        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(cardName.toUpperCase(), dw + pw/2 - paint.measureText(cardName.toUpperCase()) / 2f, dh + ph * 535 / 900, paint);
        paint.setAlpha(255);


    }

    /**
     * Draws a full pack card into the box at (dw, dh) of size pw x ph, faded by alpha, which is
     * expected in 0..1. Every offset is a fraction of a 644 x 900 reference card, multiplied
     * before dividing so integer division keeps precision: with pw = 322, pw * 140 / 644 = 70.
     */
    private void drawBigPackCardLow22(Context con, Canvas c, float alpha) {
        // The Paint is static and shared by every Player, and this method leaves it bold, so the
        // plain typeface must be set again first.
        paint.setTypeface(font19);
        // Resource names allow only letters, digits and underscores, so "rare gold" looks up
        // "rare_gold". An unknown name gives id 0, which getDrawable rejects with an exception.
        reused = ContextCompat.getDrawable(con, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        // Restoring alpha keeps a faded value from carrying over to the next user of this
        // drawable.
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(con, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag height is derived from pw, not ph, so its shape holds: width 82/644 of pw, height
        // that times 62/104. At pw = 644 that is 82 x 62.
        reused.setBounds(pw * 140 / 644 + dw, ph * 299 / 900 + dh, pw * 222 / 644 + dw, ph * 299 / 900 + (pw * 5084 / 66976) + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        reused = retrieveBadge(con);
        reused.setBounds(pw * 138 / 644 + dw, ph * 375 / 900 + dh, pw * 224 / 644 + dw, ph * 375 / 900 + (pw * 86 / 644) + dh);
        reused.draw(c);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        // setColor replaces the paint's alpha, so the fade must be applied after it.
        paint.setColor(coloursOn[0]);
        paint.setTextSize((pw * 9 / 100));
        paint.setAlpha((int) (alpha * 255));
        // Subtracting half the measured width centres the text on x = 181/644 of the card.
        c.drawText(position, pw * 181 / 644 - (paint.measureText(position) / 2) + dw, ph * 272 / 900 + dh, paint);
        paint.setAlpha(255);
        reused = retrieveFace(con);
        // A square face fills a 330 x 330 box. Otherwise the box is 400 wide and 64/55 as tall,
        // from pw * 25600 / 35420, which is 465 at pw = 644. That product overflows int once pw
        // exceeds 83886.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            reused.setBounds(pw * 226 / 644 + dw, ph * 142 / 900 + dh, pw * 556 / 644 + dw, ph * 142 / 900 + (pw * 330 / 644) + dh);
        } else {
            reused.setBounds(pw * 140 / 644 + dw, ph * 142 / 900 + dh, pw * 540 / 644 + dw, ph * 142 / 900 + (pw * 25600 / 35420) + dh);
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        paint.setAlpha((int) (alpha * 255));
        // At pw = 644 this is 117, about twice the 57 used for labels.
        paint.setTextSize((pw * 10 / 55));
        // A null rating prints as "null", since String.valueOf takes the Object overload.
        c.drawText(String.valueOf(rating), pw * 181 / 644 - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 220 / 900 + dh, paint);
        paint.setTextSize((pw * 9 / 100));
        // Below ph = 400 this width is 0, which Android draws as a hairline.
        paint.setStrokeWidth(ph / 400);
        // coloursOn must hold at least three entries, because index 2 is read here.
        paint.setColor(coloursOn[2]);
        // Divider lines are drawn at about 60% of the card's alpha.
        paint.setAlpha((int) (alpha * 150));
        c.drawLine(pw * 152 / 644 + dw, ph * 288 / 900 + dh, pw * 210 / 644 + dw, ph * 288 / 900 + dh, paint);
        c.drawLine(pw * 152 / 644 + dw, ph * 364 / 900 + dh, pw * 210 / 644 + dw, ph * 364 / 900 + dh, paint);
        c.drawLine(pw * 147 / 644 + dw, ph * 549 / 900 + dh, pw * 497 / 644 + dw, ph * 549 / 900 + dh, paint);
        // Shifting by ph / 800, half the stroke width, centres the vertical divider on pw / 2.
        c.drawLine(pw / 2 - ph / 800 + dw, ph * 574 / 900 + dh, pw / 2 - ph / 800 + dw, ph * 734 / 900 + dh, paint);
        c.drawLine(pw * 282 / 644 + dw, ph * 748 / 900 + dh, pw * 362 / 644 + dw, ph * 748 / 900 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (alpha * 255));
        // A goalkeeper gets keeper stat labels. The six ratings fill the same slots in either
        // case.
        if (!position.equals("GK")) {
            c.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        } else {
            c.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        }
        // Bold is set before measuring, so the centring uses the widths of the bold glyphs.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        c.drawText(String.valueOf(rating1), pw * 162 / 644 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating2), pw * 162 / 644 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating3), pw * 162 / 644 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 733 / 900 + dh, paint);
        c.drawText(String.valueOf(rating4), pw * 398 / 644 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating5), pw * 398 / 644 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating6), pw * 398 / 644 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 733 / 900 + dh, paint);
        paint.setTextSize((pw * 10 / 100));
        c.drawText(cardName.toUpperCase(), pw / 2 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 535 / 900 + dh, paint);
        paint.setAlpha(255);
    }

    /**
     * Draws the same layout, with the same offsets and rules, as drawBigPackCardLow22.
     */
    private void drawBigPackCardLow21(Context con, Canvas c, float alpha) {
        paint.setTypeface(font19);
        reused = ContextCompat.getDrawable(con, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(con, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(pw * 140 / 644 + dw, ph * 299 / 900 + dh, pw * 222 / 644 + dw, ph * 299 / 900 + (pw * 5084 / 66976) + dh);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        reused = retrieveBadge(con);
        reused.setBounds(pw * 138 / 644 + dw, ph * 375 / 900 + dh, pw * 224 / 644 + dw, ph * 375 / 900 + (pw * 86 / 644) + dh);
        reused.draw(c);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        paint.setColor(coloursOn[0]);
        paint.setTextSize((pw * 9 / 100));
        paint.setAlpha((int) (alpha * 255));
        c.drawText(position, pw * 181 / 644 - (paint.measureText(position) / 2) + dw, ph * 272 / 900 + dh, paint);
        paint.setAlpha(255);
        reused = retrieveFace(con);
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            reused.setBounds(pw * 226 / 644 + dw, ph * 142 / 900 + dh, pw * 556 / 644 + dw, ph * 142 / 900 + (pw * 330 / 644) + dh);
        } else {
            reused.setBounds(pw * 140 / 644 + dw, ph * 142 / 900 + dh, pw * 540 / 644 + dw, ph * 142 / 900 + (pw * 25600 / 35420) + dh);
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);
        paint.setAlpha((int) (alpha * 255));
        paint.setTextSize((pw * 10 / 55));
        c.drawText(String.valueOf(rating), pw * 181 / 644 - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 220 / 900 + dh, paint);
        paint.setTextSize((pw * 9 / 100));
        paint.setStrokeWidth(ph / 400);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int) (alpha * 150));
        c.drawLine(pw * 152 / 644 + dw, ph * 288 / 900 + dh, pw * 210 / 644 + dw, ph * 288 / 900 + dh, paint);
        c.drawLine(pw * 152 / 644 + dw, ph * 364 / 900 + dh, pw * 210 / 644 + dw, ph * 364 / 900 + dh, paint);
        c.drawLine(pw * 147 / 644 + dw, ph * 549 / 900 + dh, pw * 497 / 644 + dw, ph * 549 / 900 + dh, paint);
        c.drawLine(pw / 2 - ph / 800 + dw, ph * 574 / 900 + dh, pw / 2 - ph / 800 + dw, ph * 734 / 900 + dh, paint);
        c.drawLine(pw * 282 / 644 + dw, ph * 748 / 900 + dh, pw * 362 / 644 + dw, ph * 748 / 900 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (alpha * 255));
        if (!position.equals("GK")) {
            c.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        } else {
            c.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
            c.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
            c.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
            c.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
        }
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        c.drawText(String.valueOf(rating1), pw * 162 / 644 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating2), pw * 162 / 644 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating3), pw * 162 / 644 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 733 / 900 + dh, paint);
        c.drawText(String.valueOf(rating4), pw * 398 / 644 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 617 / 900 + dh, paint);
        c.drawText(String.valueOf(rating5), pw * 398 / 644 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 675 / 900 + dh, paint);
        c.drawText(String.valueOf(rating6), pw * 398 / 644 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 733 / 900 + dh, paint);
        paint.setTextSize((pw * 10 / 100));
        c.drawText(cardName.toUpperCase(), pw / 2 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 535 / 900 + dh, paint);
        paint.setAlpha(255);
    }

    /*
     * Card data plus its drawing code. The Paint, Resources, font and package name are static, so
     * every Player shares them. Each draw method sets its own typeface, colour, alpha and size rather
     * than relying on what a previous call left behind.
     */
    /**
     * Draws the card at (dw, dh) with size pw x ph, on a 644 x 900 reference grid. It multiplies
     * before dividing so integer maths keeps precision: with pw = 322, 226 * pw / 644 = 113,
     * whereas 226 / 644 alone would be 0. ratio in 0..1 fades every layer.
     */
    private void drawBigPackCardLow20 (Context context, Canvas canvas, float ratio) {
        // Set first because an earlier call leaves the shared paint in bold (see below).
        paint.setTypeface(font19);
        // Resource names allow only letters, digits and underscores, so "rare gold" becomes
        // "rare_gold". getIdentifier returns 0 when no drawable has that name, and getDrawable
        // then fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),
                "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        // Drawables from the same resource can share state unless mutate() is called, so alpha is
        // restored to keep later draws of that image opaque.
        reused.setAlpha(255);

        reused = retrieveFace(context);
        // Square and non-square faces get different boxes. A square face is 330/644 of pw on both
        // sides. The other is 400/644 wide and 25600/35420 tall, which is height = width * 64/55.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight())
            reused.setBounds(dw + 226 * pw / 644, dh + 142 * ph / 900,
                    dw + 556 * pw / 644, dh + 330 * pw / 644 +  142 * ph / 900);
        else
            reused.setBounds(dw + 140 * pw / 644, dh + 142 * ph / 900,
                dw + 540 * pw / 644, dh + 25600 * pw / 35420 +  142 * ph / 900);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is 82/644 pw wide. 5084/66976 = (82 * 62) / (644 * 104), so height = width *
        // 62/104.
        reused.setBounds(dw + 140 * pw / 644, dh + 299 * ph / 900,
                dw + 222 * pw / 644, dh + 5084 * pw / 66976 + 299 * ph / 900);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveBadge(context);
        reused.setBounds(dw + 138 * pw / 644, dh + 375 * ph / 900,
                dw + 224 * pw / 644, dh + 86 * pw / 644 + 375 * ph / 900);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setTypeface(font19);
        // setColor also replaces alpha, so the fade is applied after it.
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTextSize(pw * 10 / 55);
        // Centres the text on x = 181/644 of pw by subtracting half its measured width. A null
        // rating prints "null".
        canvas.drawText(String.valueOf(rating), dw + pw * 181 / 644 - paint.measureText(String.valueOf(rating)) / 2, dh + ph * 220 / 900, paint);
        paint.setTextSize(pw * 9 / 100);
        canvas.drawText(position, dw + pw * 181 / 644 - paint.measureText(position) / 2, dh + ph * 272 / 900, paint);

        // Integer division: when ph < 400 the width is 0, which Paint draws as a hairline.
        paint.setStrokeWidth(ph / 400);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int) (255 * ratio));
        paint.setAlpha(150);
        canvas.drawLine(dw + 152 * pw / 644, dh + 288 * ph / 900, dw + 210 * pw / 644, dh + 288 * ph / 900, paint);
        canvas.drawLine(dw + 152 * pw / 644, dh + 364 * ph / 900, dw + 210 * pw / 644, dh + 364 * ph / 900, paint);
        canvas.drawLine(dw + 147 * pw / 644, dh + 549 * ph / 900, dw + 497 * pw / 644, dh + 549 * ph / 900, paint);
        // Shifted left by ph/800, half the stroke width, so the divider is centred on pw / 2.
        canvas.drawLine(dw + pw / 2 - ph / 800, dh + 574 * ph / 900, dw + pw / 2 - ph / 800, dh + 734 * ph / 900, paint);
        canvas.drawLine(dw + 282 * pw / 644, dh + 748 * ph / 900, dw + 362 * pw / 644, dh + 748 * ph / 900, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));

        paint.setAlpha(255);

        // Goalkeepers show a different label set. rating1..rating6 fill the same slots in both
        // cases: three on the left, then three on the right.
        if (!position.equals("GK")) {
            paint.setAlpha((int) (255 * ratio));
            canvas.drawText("PAC", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("SHO", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("PAS", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            canvas.drawText("DRI", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("DEF", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("PHY", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        }
        else {
            canvas.drawText("DIV", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("HAN", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("KIC", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            canvas.drawText("REF", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            canvas.drawText("SPE", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            canvas.drawText("POS", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        }
        // Numbers and the card name are drawn bold.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        canvas.drawText(String.valueOf(rating1), dw + 162 * pw / 644 - paint.measureText(String.valueOf(rating1)) / 2, dh + 617 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating2), dw + 162 * pw / 644 - paint.measureText(String.valueOf(rating2)) / 2, dh + 675 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating3), dw + 162 * pw / 644 - paint.measureText(String.valueOf(rating3)) / 2, dh + 733 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating4), dw + 398 * pw / 644 - paint.measureText(String.valueOf(rating4)) / 2, dh + 617 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating5), dw + 398 * pw / 644 - paint.measureText(String.valueOf(rating5)) / 2, dh + 675 * ph / 900, paint);
        canvas.drawText(String.valueOf(rating6), dw + 398 * pw / 644 - paint.measureText(String.valueOf(rating6)) / 2, dh + 733 * ph / 900, paint);

        paint.setTextSize(pw * 10 / 100);
        // Centred across the full card width.
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, dh + 535 * ph / 900, paint);

        paint.setAlpha(255);
    }

    /**
     * Same card on a layout made of fractions of pw and ph. coloursOn needs at least three
     * entries, because indices 0 and 2 are read.
     */
    private void drawBigPackCardLow19(Context context, Canvas canvas, float ratio) {

        paint.setTypeface(font19);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),
                "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        // A fourth colour adds a band tinted by multiplying with that colour.
        if (coloursOn.length > 3) {
            reused = ContextCompat.getDrawable(context, R.drawable.band2);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
            // The band is 36/100 of pw wide, and its height keeps the image's own aspect. For
            // example, a 200 x 100 image with pw = 300 gives 108 x 54.
            reused.setBounds(dw + pw / 23, dh, dw + pw / 23 + pw * 36 / 100,
                    dh + reused.getIntrinsicHeight() * 36 * pw / (reused.getIntrinsicWidth() * 100));
            reused.setAlpha((int) (255 * ratio));
            reused.draw(canvas);
            reused.setAlpha(255);
        }


        reused = retrieveFace(context);
        // A non-square face is 48/60 of pw wide. Its height is intrinsicH * 24pw / (intrinsicW *
        // 30), which is width * H / W because 24/30 = 48/60.
        if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight())
            reused.setBounds(dw + 6 * pw / 12 - 23 * pw / 60, dh + 43 * ph / 300,
                dw + 6 * pw / 12 + 25 * pw / 60, dh + 43 * pw / 300 + reused.getIntrinsicHeight() * 24 * pw / (reused.getIntrinsicWidth() * 30));
        else
            reused.setBounds(dw + 16 * pw / 24 - 21 * pw / 60, dh + 167 * ph / 1200,
                    dw + 16 * pw / 24 + 17 * pw / 60, dh + 167 * ph / 1200 + 18 * pw / 30);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is centred on x = 14/60 of pw and is pw/7 wide. 62 * pw / 728 = (pw/7) *
        // 62/104, the same aspect as the other layout.
        reused.setBounds(dw + 14 * pw / 60 - pw / 14, dh + 101 * ph / 300,
                dw + 14 * pw / 60 + pw / 14, dh + 62 * pw / 728 + 101 * ph / 300);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveBadge(context);
        // The badge is square, pw/7 on each side.
        reused.setBounds(dw + 14 * pw / 60 - pw / 14, dh + 127 * ph / 300,
                dw + 14 * pw / 60 + pw / 14, dh + pw / 7 + 127 * ph / 300);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTextSize(pw * 11 / 55);
        canvas.drawText(String.valueOf(rating), dw + 14 * pw / 60 - paint.measureText(String.valueOf(rating)) / 2, dh + 70 * ph / 300, paint);

        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, dw + 14 * pw / 60 - paint.measureText(position) / 2, dh + 89 * ph / 300, paint);

        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        // A pw/8 square icon, tinted with coloursOn[2].
        reused.setBounds(dw + 7 * pw / 16, dh + 87 * ph / 100,
                dw + 7 * pw / 16 + pw / 8, dh + 87 * ph / 100 + pw / 8);
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);


        paint.setStrokeWidth(ph / 400);
        paint.setAlpha(150);
        canvas.drawLine(dw + 15 * pw / 80, dh + 95 * ph / 300, dw + 23 * pw / 80, dh + 95 * ph / 300, paint);
        canvas.drawLine(dw + 15 * pw / 80, dh + 122 * ph / 300, dw + 23 * pw / 80, dh + 122 * ph / 300, paint);
        canvas.drawLine(dw + 15 * pw / 80, dh + 187 * ph / 300, dw + 66 * pw / 80, dh + 187 * ph / 300, paint);
        canvas.drawLine(dw + pw / 2 - ph / 800, dh + 195 * ph / 300, dw + pw / 2 - ph / 800, dh + 252 * ph / 300, paint);
        canvas.drawLine(dw + 34 * pw / 80, dh + 260 * ph / 300, dw + 46 * pw / 80, dh + 260 * ph / 300, paint);

        paint.setAlpha(255);

        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("SHO", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("PAS", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            canvas.drawText("DRI", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("DEF", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("PHY", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        }
        else {
            canvas.drawText("DIV", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("HAN", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("KIC", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            canvas.drawText("REF", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            canvas.drawText("SPE", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            canvas.drawText("POS", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        }
        canvas.drawText(String.valueOf(rating1), dw + 19 * pw / 100 - paint.measureText(String.valueOf(rating1)) / 2, dh + 139 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating2), dw + 19 * pw / 100 - paint.measureText(String.valueOf(rating2)) / 2, dh + 154 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating3), dw + 19 * pw / 100 - paint.measureText(String.valueOf(rating3)) / 2, dh + 169 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating4), dw + 64 * pw / 100 - paint.measureText(String.valueOf(rating4)) / 2, dh + 139 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating5), dw + 64 * pw / 100 - paint.measureText(String.valueOf(rating5)) / 2, dh + 154 * ph / 200, paint);
        canvas.drawText(String.valueOf(rating6), dw + 64 * pw / 100 - paint.measureText(String.valueOf(rating6)) / 2, dh + 169 * ph / 200, paint);

        paint.setTextSize(pw * 11 / 100);
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, dh + 122 * ph / 200, paint);

        paint.setAlpha(255);
    }

    
    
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

    /*
     * Card data plus canvas drawing. The Paint is static and shared by every Player, so each draw
     * method sets the paint state it needs, and anything it leaves behind carries into the next draw.
     */
    /**
     * Draws into the box (dw, dh) to (dw+pw, dh+ph). Every position is a fraction of pw or ph in
     * integer arithmetic, and ratio scales alpha for a fade: 0.5 gives alpha 127.
     */
    private void drawBigPackCardLow14(Context mcontext, Canvas canvas, float ratio) {
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTypeface(font14_2);
        // Resource name comes from cardType with spaces and hyphens turned into underscores, so
        // "fut14 gold non-rare nif" looks up fut14_gold_non_rare_nif.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        // Alpha goes back to 255 after each draw so the drawable is not left at the fade level.
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        // Face heights are taken from pw, not ph, to keep its shape. With pw=600 it spans x
        // 232..584 around a centre of 410 and is 352 tall.
        reused.setBounds(pw*164/240 - pw*178/600 + dw, ph*101/600 + dh, pw*164/240 + pw*174/600 + dw, ph*101/600 + pw*176/300 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // With pw=600 the flag is 132 wide and 78 tall (682*600/5200 truncates 78.69).
        reused.setBounds(pw*34/120 - pw*11/100 + dw, ph*132/300 + dh, pw*34/120 + pw*11/100 + dw, ph*132/300 + pw*682/5200 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        // Width 2*pw/10 and height pw*10/50 are equal, so the badge is square.
        reused.setBounds(pw*34/120 - pw*10/100 + dw, ph*88/300 + dh, pw*34/120 + pw*10/100 + dw, ph*88/300 + pw*10/50 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        if (!cardType.equals("fut14 gold non-rare nif")) {
            paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
        }
        else {
            // A shadow radius of 0 removes the shadow layer.
            paint.setShadowLayer(0,0,0, black);
        }
        paint.setTextSize(pw*13/110);
        // Shrinks by pw/110 until the upper-cased name fits 80% of the width. The step is 0 when
        // pw is under 110, so the loop needs pw of at least 110 to end.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80/100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, ph*14/100 + dh, paint);
        paint.setTextSize(pw*9/55);
        canvas.drawText(String.valueOf(rating), pw*23/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph*71/300 + dh, paint);
        paint.setTextSize(pw*9/100);
        canvas.drawText(position, pw*20/60 + dw, ph*67/300 + dh, paint);
        paint.setTextSize(pw*11/110);
        canvas.drawText(String.valueOf(rating1), pw*22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph*143/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw*22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph*161/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw*22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph*179/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph*143/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph*161/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph*179/200 + dh, paint);
        // Stat labels use a fixed alpha of 200, dimmer than the values.
        paint.setAlpha(200);
        // Exact match: only "GK" gets the goalkeeper labels. The value positions are the same for
        // both sets.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw*59/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("SHO", pw*59/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("PAS", pw*59/200 + dw, ph*179/200 + dh, paint);
            canvas.drawText("DRI", pw*137/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("DEF", pw*137/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("HEA", pw*137/200 + dw, ph*179/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw*59/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("HAN", pw*59/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("KIC", pw*59/200 + dw, ph*179/200 + dh, paint);
            canvas.drawText("REF", pw*137/200 + dw, ph*143/200 + dh, paint);
            canvas.drawText("SPE", pw*137/200 + dw, ph*161/200 + dh, paint);
            canvas.drawText("POS", pw*137/200 + dw, ph*179/200 + dh, paint);
        }
        paint.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
        reused.setBounds(pw*14/48 + dw, ph*112/200 + dh, pw*14/48 + pw*9/70 + dw, ph*112/200 + pw*9/70 + dh);
        // MULTIPLY tints the icon with the card's text colour.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw*18/40 + dw, ph*125/200 + dh, paint);
        // The shadow must be cleared here because the shared paint would pass it to later draws.
        paint.setShadowLayer(0,0,0, black);
        paint.setAlpha(255);
    }

    /**
     * Sets no shadow itself, so it relies on the shared paint having no shadow left over.
     */
    private void drawBigPackCardLow13(Context mcontext, Canvas canvas, float ratio) {
        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * ratio));
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw+dw, ph+dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(mcontext);
        reused.setBounds(pw*157/240 - pw*160/600 + dw, ph*215/600 + dh, pw*157/240 + pw*160/600 + dw, ph*215/600 + pw*160/300 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(pw*28/120 - pw*13/100 + dw, ph*175/300 + dh, pw*28/120 + pw*13/100 + dw, ph*175/300 + pw*806/5200 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw*28/120 - pw*13/100 + dw, ph*120/300 + dh, pw*28/120 + pw*13/100 + dw, ph*120/300 + pw*13/50 + dh);
        reused.setAlpha((int) (255 * ratio));
        reused.draw(canvas);
        reused.setAlpha(255);
        paint.setTextSize(pw*10/110);
        // The name must fit in 54% of the width. The same pw/110 step applies as in the 14 layout.
        while(paint.measureText(cardName.toUpperCase()) > pw * 54/100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw*135/200 - paint.measureText(cardName.toUpperCase())/2 + dw, ph*79/300 + dh, paint);
        paint.setTextSize(pw*9/110);
        // formation is static and shared by every player. It must be a valid index into
        // formations_short.
        canvas.drawText(ListsAndArrays.formations_short[formation], pw*135/200 + dw - paint.measureText(ListsAndArrays.formations_short[formation])/2, ph*162/500 + dh, paint);
        paint.setTextSize(pw*10/55);
        canvas.drawText(String.valueOf(rating), pw*26/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph*90/300 + dh, paint);
        paint.setTextSize(pw*9/100);
        canvas.drawText(position, pw*26/120 - paint.measureText(position)/2 + dw, ph*106/300 + dh, paint);
        // setColor also sets alpha, so the fade alpha has to be applied again afterwards. This
        // layout needs coloursOn to hold at least two colours.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int) (255 * ratio));
        paint.setTextSize(pw*10/110);
        canvas.drawText(String.valueOf(rating1), pw*17/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph*157/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw*17/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph*173/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw*17/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph*189/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph*157/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph*173/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph*189/200 + dh, paint);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw*49/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("SHO", pw*49/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("PAS", pw*49/200 + dw, ph*189/200 + dh, paint);
            canvas.drawText("DRI", pw*137/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("DEF", pw*137/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("HEA", pw*137/200 + dw, ph*189/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw*49/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("HAN", pw*49/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("KIC", pw*49/200 + dw, ph*189/200 + dh, paint);
            canvas.drawText("REF", pw*137/200 + dw, ph*157/200 + dh, paint);
            canvas.drawText("SPE", pw*137/200 + dw, ph*173/200 + dh, paint);
            canvas.drawText("POS", pw*137/200 + dw, ph*189/200 + dh, paint);
        }
        paint.setAlpha(255);
    }

    //Player class from which created instances are equivalent to indiviudal player cards
    //draws a pack card in the year-12 layout, faded by inputAlpha
    private void drawBigPackCardLow12(Context mcontext, final Canvas canvas, float inputAlpha) {

        // paint is static and shared by every Player. Each draw therefore sets its own typeface,
        // size, colour and alpha, and resets alpha and shadow before it returns.
        paint.setTypeface(font11);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        // Both flag width and height scale with pw, so the flag keeps its shape whatever ph is;
        // for pw=600 it is 225 by 134.
        reused.setBounds(dw+37*pw/600, dh+108*ph/300, dw+37*pw/600+30*pw/80, dh+108*ph/300+1860*pw/8320);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        // Alpha goes back to 255 because drawables loaded from the same resource can share state
        // unless mutated, and a leftover fade would show on later cards.
        reused.setAlpha(255);

        // Resource names cannot hold spaces or hyphens, so both become underscores.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveFace(mcontext);
        // The face is a square 155*pw/300 on each side, centred at 157/240 of the width.
        reused.setBounds(dw+157*pw/240-155*pw/600, dh+215*ph/600, dw+157*pw/240+155*pw/600, dh+215*ph/600+155*pw/300);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveBadge(mcontext);
        // The badge is a square 30% of pw wide, centred at a quarter of the width.
        reused.setBounds(dw+30*pw/120-15*pw/100, dh+146*ph/300, dw+30*pw/120+15*pw/100, dh+146*ph/300+15*pw/50);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(inputAlpha*255));
        paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
        paint.setTextSize(9*pw/110);
        // Right-aligned so the formation text ends at 87% of the width. formation is static, so
        // every card shows the same one.
        canvas.drawText(ListsAndArrays.formations_short[formation], dw+87*pw/100-paint.measureText(ListsAndArrays.formations_short[formation]), dh+16*ph/50, paint);

        while (paint.measureText(cardName.toUpperCase()) > 54*pw/100) paint.setTextSize(paint.getTextSize()-pw/110);
        canvas.drawText(cardName.toUpperCase(), dw+128*pw/200-paint.measureText(cardName.toUpperCase())/2, dh+68*ph/300, paint);
        paint.setTextSize(11*pw/55);
        canvas.drawText(String.valueOf(rating), dw+29*pw/120-paint.measureText(String.valueOf(rating))/2, dh+82*ph/300, paint);
        paint.setTextSize(10*pw/100);
        canvas.drawText(position, dw+29*pw/120-paint.measureText(position)/2, dh+100*ph/300, paint);
        // Clears the shadow so the stats below are drawn flat and the shadow does not carry into
        // later draws through the shared paint.
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, black);

        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(inputAlpha*255));
        paint.setTextSize(11*pw/110);
        // Stats are centred in two columns at 19% and 60% of the width, with three rows. A null
        // Integer prints as "null".
        canvas.drawText(String.valueOf(rating1), dw+19*pw/100-paint.measureText(String.valueOf(rating1))/2, dh+153*ph/200, paint);
        canvas.drawText(String.valueOf(rating2), dw+19*pw/100-paint.measureText(String.valueOf(rating2))/2, dh+169*ph/200, paint);
        canvas.drawText(String.valueOf(rating3), dw+19*pw/100-paint.measureText(String.valueOf(rating3))/2, dh+185*ph/200, paint);
        canvas.drawText(String.valueOf(rating4), dw+60*pw/100-paint.measureText(String.valueOf(rating4))/2, dh+153*ph/200, paint);
        canvas.drawText(String.valueOf(rating5), dw+60*pw/100-paint.measureText(String.valueOf(rating5))/2, dh+169*ph/200, paint);
        canvas.drawText(String.valueOf(rating6), dw+60*pw/100-paint.measureText(String.valueOf(rating6))/2, dh+185*ph/200, paint);

        // Goalkeepers get their own six labels, in the same slots as rating1 to rating6.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw+53*pw/200, dh+153*ph/200, paint);
            canvas.drawText("SHO", dw+53*pw/200, dh+169*ph/200, paint);
            canvas.drawText("PAS", dw+53*pw/200, dh+185*ph/200, paint);
            canvas.drawText("DRI", dw+135*pw/200, dh+153*ph/200, paint);
            canvas.drawText("DEF", dw+135*pw/200, dh+169*ph/200, paint);
            canvas.drawText("HEA", dw+135*pw/200, dh+185*ph/200, paint);
        }
        else {
            canvas.drawText("DIV", dw+53*pw/200, dh+153*ph/200, paint);
            canvas.drawText("HAN", dw+53*pw/200, dh+169*ph/200, paint);
            canvas.drawText("KIC", dw+53*pw/200, dh+185*ph/200, paint);
            canvas.drawText("REF", dw+135*pw/200, dh+153*ph/200, paint);
            canvas.drawText("SPE", dw+135*pw/200, dh+169*ph/200, paint);
            canvas.drawText("POS", dw+135*pw/200, dh+185*ph/200, paint);
        }

        paint.setAlpha(255);
    }

    //draws a pack card in the year-11 layout, faded by inputAlpha
    private void drawBigPackCardLow11(Context mcontext, final Canvas canvas, float inputAlpha) {

        paint.setTypeface(font11);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(dw+37*pw/600, dh+108*ph/300, dw+37*pw/600+30*pw/80, dh+108*ph/300+1860*pw/8320);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        reused = retrieveFace(mcontext);
        reused.setBounds(dw+156*pw/240-170*pw/600, dh+202*ph/600, dw+156*pw/240+170*pw/600, dh+202*ph/600+170*pw/300);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveBadge(mcontext);
        reused.setBounds(dw+30*pw/120-15*pw/100, dh+146*ph/300, dw+30*pw/120+15*pw/100, dh+146*ph/300+15*pw/50);
        reused.setAlpha((int)(inputAlpha*255));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[0]);
        paint.setTextSize(11*pw/110);
        paint.setAlpha((int)(inputAlpha*255));

        while (paint.measureText(cardName.toUpperCase()) > 60*pw/100) paint.setTextSize(paint.getTextSize()-pw/110);

        canvas.drawText(cardName.toUpperCase(), dw+132*pw/200-paint.measureText(cardName.toUpperCase())/2, dh+64*ph/300, paint);
        paint.setTextSize(13*pw/55);
        // In this layout the rating and position are left-aligned, not centred.
        canvas.drawText(String.valueOf(rating), dw+12*pw/120, dh+82*ph/300, paint);
        paint.setTextSize(12*pw/100);
        canvas.drawText(position, dw+13*pw/120, dh+103*ph/300, paint);

        paint.setColor(coloursOn[1]);
        paint.setTextSize(11*pw/110);
        paint.setAlpha((int)(inputAlpha*255));
        canvas.drawText(String.valueOf(rating1), dw+16*pw/100-paint.measureText(String.valueOf(rating1))/2, dh+155*ph/200, paint);
        canvas.drawText(String.valueOf(rating2), dw+16*pw/100-paint.measureText(String.valueOf(rating2))/2, dh+172*ph/200, paint);
        canvas.drawText(String.valueOf(rating3), dw+16*pw/100-paint.measureText(String.valueOf(rating3))/2, dh+189*ph/200, paint);
        canvas.drawText(String.valueOf(rating4), dw+62*pw/100-paint.measureText(String.valueOf(rating4))/2, dh+155*ph/200, paint);
        canvas.drawText(String.valueOf(rating5), dw+62*pw/100-paint.measureText(String.valueOf(rating5))/2, dh+172*ph/200, paint);
        canvas.drawText(String.valueOf(rating6), dw+62*pw/100-paint.measureText(String.valueOf(rating6))/2, dh+189*ph/200, paint);

        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw+47*pw/200, dh+155*ph/200, paint);
            canvas.drawText("SHO", dw+47*pw/200, dh+172*ph/200, paint);
            canvas.drawText("PAS", dw+47*pw/200, dh+189*ph/200, paint);
            canvas.drawText("DRI", dw+139*pw/200, dh+155*ph/200, paint);
            canvas.drawText("DEF", dw+139*pw/200, dh+172*ph/200, paint);
            canvas.drawText("HEA", dw+139*pw/200, dh+189*ph/200, paint);
        }
        else {
            canvas.drawText("DIV", dw+47*pw/200, dh+155*ph/200, paint);
            canvas.drawText("HAN", dw+47*pw/200, dh+172*ph/200, paint);
            canvas.drawText("KIC", dw+47*pw/200, dh+189*ph/200, paint);
            canvas.drawText("REF", dw+139*pw/200, dh+155*ph/200, paint);
            canvas.drawText("SPE", dw+139*pw/200, dh+172*ph/200, paint);
            canvas.drawText("POS", dw+139*pw/200, dh+189*ph/200, paint);
        }

        paint.setAlpha(255);
    }

    //fits the card into the given area, then draws it in the layout of its year
    public void drawBigCard(Context mcontext, final Canvas canvas, boolean inisPack, int inCardAreaWidth, int inCardAreaHeight, int inStartX, int inStartY) {

        // The card is fit to the area without dividing: the scaled width times the ratio's height
        // is compared with the area height times the ratio's width. Row 23-year of dimensionsBig
        // and row year-11 of sizeAdjustmentsBig both need a year from 11 to 23. This runs outside
        // the try, so any other year throws to the caller.
        if (((int)(sizeAdjustmentsBig[year-11][0]*inCardAreaWidth))*dimensionsBig[23-year][1] >= inCardAreaHeight*dimensionsBig[23-year][0]) {
            ph = inCardAreaHeight;
            // Height-limited case: for year 23 and an area 900 high, pw = 900*644/900 = 644.
            pw = (inCardAreaHeight*dimensionsBig[23-year][0])/dimensionsBig[23-year][1];
        } else {
            // Width-limited case: with a scaled width of 322 for year 23 ({644,900}), ph =
            // 322*900/644 = 450. Multiplying before dividing keeps integer precision.
            ph = ((int)(sizeAdjustmentsBig[year-11][0]*inCardAreaWidth))*dimensionsBig[23-year][1]/dimensionsBig[23-year][0];
            pw = (int)(sizeAdjustmentsBig[year-11][0]*inCardAreaWidth);
        }
        // Centres the card vertically, then moves it down by the year's second adjustment times
        // the card height.
        dh = (int)((inCardAreaHeight-ph)/2+inStartY+(sizeAdjustmentsBig[year-11][1])*ph);
        dw = (inCardAreaWidth - pw)/2+inStartX;
        // This is null when cardType has no entry, and the draw then fails on coloursOn.
        coloursOn = colours.get(cardType);
        try {
            if (year == 23) drawBigCard23(mcontext, canvas, inisPack);
            if (year == 22) drawBigCard22(mcontext, canvas, inisPack);
            if (year == 21) drawBigCard21(mcontext, canvas, inisPack);
            if (year == 20) drawBigCard20(mcontext, canvas, inisPack);
            if (year == 19) drawBigCard19(mcontext, canvas, inisPack);
            if (year == 18) drawBigCard18(mcontext, canvas, inisPack);
            if (year == 17) drawBigCard17(mcontext, canvas, inisPack);
            if (year == 16) drawBigCard16(mcontext, canvas, inisPack);
            if (year == 15) drawBigCard15(mcontext, canvas, inisPack);
            if (year == 14) drawBigCard14(mcontext, canvas, inisPack);
            if (year == 13) drawBigCard13(mcontext, canvas, inisPack);
            if (year == 12) drawBigCard12(mcontext, canvas, inisPack);
            if (year == 11) drawBigCard11(mcontext, canvas, inisPack);

            reused.setCallback(null);
        } catch (Exception e) {
            // Drawing stops at the first failure and leaves a partly drawn card; the printed line
            // names the card so it can be found in the log.
            System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
        }
    }

    /**
     * Sizes the card as drawBigCard does but uses the small tables. There is no try here, so a
     * missing colour or drawable throws to the caller.
     */
    public void drawSmallCard(Context mcontext, final Canvas canvas, boolean inisPack, int inCardAreaWidth, int inCardAreaHeight, int inStartX, int inStartY, boolean centered) {
        if (((int)(sizeAdjustmentsSmall[year-11][0]*inCardAreaWidth))*dimensionsSmall[23-year][1] >= inCardAreaHeight*dimensionsSmall[23-year][0]) {
            ph = inCardAreaHeight;
            pw = (inCardAreaHeight*dimensionsSmall[23-year][0])/dimensionsSmall[23-year][1];
        } else {
            ph = ((int)(sizeAdjustmentsSmall[year-11][0]*inCardAreaWidth))*dimensionsSmall[23-year][1]/dimensionsSmall[23-year][0];
            pw = (int)(sizeAdjustmentsSmall[year-11][0]*inCardAreaWidth);
        }
        if (centered) dh = (inCardAreaHeight-ph)/2+inStartY;
        else dh = (int)(inCardAreaHeight-ph+inStartY+(sizeAdjustmentsSmall[year-11][1])*ph);
        dw = (inCardAreaWidth - pw)/2+inStartX;
        coloursOn = colours.get(cardType);
        if (year == 23) drawSmallCard23(mcontext, canvas, inisPack);
        if (year == 22) drawSmallCard22(mcontext, canvas, inisPack);
        if (year == 21) drawSmallCard21(mcontext, canvas, inisPack);
        if (year == 20) drawSmallCard20(mcontext, canvas, inisPack);
        if (year == 19) drawSmallCard19(mcontext, canvas, inisPack);
        if (year == 18) drawSmallCard18(mcontext, canvas, inisPack);
        if (year == 17) drawSmallCard17(mcontext, canvas, inisPack);
        if (year == 16) drawSmallCard16(mcontext, canvas, inisPack);
        if (year == 15) drawSmallCard15(mcontext, canvas, inisPack);
        if (year == 14) drawSmallCard14(mcontext, canvas, inisPack);
        if (year == 13) drawSmallCard13(mcontext, canvas, inisPack);
        if (year == 12) drawSmallCard12(mcontext, canvas, inisPack);
        if (year == 11) drawSmallCard11(mcontext, canvas, inisPack);

        reused.setCallback(null);
    }

    public static void drawBigTransferIndicator(Context mcontext, final Canvas canvas, int inCardAreaWidth, int inCardAreaHeight, int inStartX, int inStartY, boolean isSold) {
        int cardHeight;
        int cardWidth;
        if (((int)(sizeAdjustmentsBig[10][0]*inCardAreaWidth))*dimensionsBig[10][1] >= inCardAreaHeight*dimensionsBig[10][0]) {
            cardHeight = inCardAreaHeight;
            cardWidth = (inCardAreaHeight*dimensionsBig[10][0])/dimensionsBig[10][1];
        } else {
            cardHeight = ((int)(sizeAdjustmentsBig[10][0]*inCardAreaWidth))*dimensionsBig[10][1]/dimensionsBig[10][0];
            cardWidth = (int)(sizeAdjustmentsBig[10][0]*inCardAreaWidth);
        }
        // Bottom-aligned like the non-centred small card. It always uses row 10 of both tables,
        // whatever the card's year.
        int offsetY = (int)((inCardAreaHeight-cardHeight)+inStartY+(sizeAdjustmentsBig[10][1])*cardHeight);
        int offsetX = (inCardAreaWidth - cardWidth)/2+inStartX;
        // This is a local drawable, so the static method leaves the instance's reused field
        // untouched.
        Drawable reused;
        if (isSold) {
            reused = ContextCompat.getDrawable(mcontext, R.drawable.check_big);
            reused.setBounds(offsetX, offsetY, offsetX + cardWidth, offsetY + cardHeight);
            reused.draw(canvas);
        } else {
            reused = ContextCompat.getDrawable(mcontext, R.drawable.ex_big);
            reused.setBounds(offsetX, offsetY, offsetX + cardWidth, offsetY + cardHeight);
            reused.draw(canvas);

        }
    }

    public void drawBigCardTransfer(Context mcontext, Canvas canvas, boolean front, int width, int height, int xStart, int yStart, boolean trade){
        drawBigCard(mcontext, canvas, front, width, height, xStart, yStart);

        // Year indexes sizeAdjustmentsBig as year-11 and dimensionsBig as 23-year. With 13 rows in
        // dimensionsBig, year must lie within 11..23.
        int adjWidth = (int)(sizeAdjustmentsBig[year-11][0] * width);

        // Compares the two aspect ratios by cross-multiplying, so no division is needed. If the
        // box is at least as wide as the image ratio, height limits the size. For example, with
        // year 23 ({644, 900}), adjWidth 300 and height 400: 270000 >= 257600, so ph = 400 and pw
        // = 286.
        if(dimensionsBig[23-year][1] * adjWidth >= height* dimensionsBig[23-year][0]){
            ph = height;
            pw = height * dimensionsBig[23-year][0]/dimensionsBig[23-year][1];
        }

        else{
            ph = adjWidth * dimensionsBig[23-year][1]/dimensionsBig[23-year][0];
            pw = adjWidth;
        }

        // Puts the overlay at the bottom of the box, then shifts it down by a fraction of its own
        // height.
        dh = (int)(height-ph + yStart + sizeAdjustmentsBig[year-11][1] * ph);
        dw = (width - pw)/2 + xStart;

        // This runs after drawBigCard and overwrites pw, ph, dw and dh with the overlay's box. The
        // card must therefore be drawn first.
        if (trade) reused = ContextCompat.getDrawable(mcontext, R.drawable.check_big);
        else reused = ContextCompat.getDrawable(mcontext, R.drawable.ex_big);

        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);
    }

    /**
     * Draws into the box dw, dh, pw, ph, which must already be set. Front positions are fractions
     * of 400 or 471 units, back positions fractions of 116 by 136.
     */
    private void drawSmallCard23(Context mcontext, Canvas canvas, boolean front){

        paint.setTypeface(font19);

        if (front) {

            // Spaces and hyphens in cardType become underscores to form a drawable name. For
            // example, "a b-c" looks up "a_b_c_small". An unknown name gives identifier 0, and
            // getDrawable then throws.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            //Start printing face
            reused = retrieveFace(mcontext);

            // Multiplying by black tints the face for concept cards.
            if (cardType.contains("concept")){
                reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
            }

            int faceWidth = reused.getIntrinsicWidth();
            int faceHeight = reused.getIntrinsicHeight();

            // The face box is chosen by the image's exact aspect ratio, checked with integer
            // cross-multiplication. Every branch derives the height from pw, so faces scale with
            // card width only.
            if(faceWidth == faceHeight) {
                reused.setBounds(dw + pw * 130/471, dh + ph * 100/471, dw + pw * 410/471, dh + ph * 100 /471 + pw * 280/471);
            }

            else if(faceWidth*85 == faceHeight*53 || faceWidth*192 == faceHeight*120) {
                reused.setBounds(dw + pw * 60/471, dh + ph * 40/471, dw + pw * 410/471, dh + ph * 40 /471 + pw * 29750 / 24963);
            }

            else {
                reused.setBounds(dw + pw * 70/471, dh + ph * 100/471, dw + pw * 390/471, dh + ph * 100 /471 + pw * 20480 / 25905);
            }

            reused.draw(canvas);
            //End printing face

            //Start printing flag
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + pw * 64/400, dh + ph * 226/471, dw + pw * 124/400, dh + ph * 226 /471 + pw * 93/1040);
            reused.draw(canvas);
            //End printing flag

            //Start printing club badge or league logo
            if (hero || cardType.contains("hero")) reused = retrieveLeague(mcontext);
            else reused = retrieveBadge(mcontext);

            reused.setBounds(dw + pw * 64/400, dh + ph * 270/471, dw + pw * 124/400, dh + ph * 270 /471 + pw * 60/400);
            reused.draw(canvas);
            //End printing club badge or league logo

            paint.setColor(coloursOn[0]);

            //Start printing rating
            paint.setTextSize(11 * pw/55);
            // Subtracting half the measured width centres the text at 94/400 of the card width.
            canvas.drawText(String.valueOf(rating), 94 * pw/400 - paint.measureText(String.valueOf(rating))/2f + dw, 170 * ph/471 +dh, paint);
            //End printing rating

            paint.setTextSize(12 * pw/100);
            paint.setTypeface(font19);

            String cardPosition;
            // A changed position is read from TinyDB instead of the field.
            if (!alteredPositions) {cardPosition = position;}
            else {cardPosition = Player.tinyDB.getPosition(this);}

            canvas.drawText(cardPosition, 94 * pw / 400 - paint.measureText(cardPosition) / 2f + dw, 213 * ph / 471 + dh, paint);

        }

        else{

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            //Start card backs conditional renders
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));

            // The box width follows the flag's own ratio, centred at 83/116 of pw. For example,
            // with ratio 1.5 and ph 272, the box is 33 wide and 22 high.
            float ratio = reused.getIntrinsicWidth()/(float)reused.getIntrinsicHeight();

            reused.setBounds((int)(83 * pw/116 - ph * (ratio * 11f)/272f + dw), 38 * ph/136 + dh, (int)(83 * pw/116 + (ratio * 11f) * ph/272f + dw), 49 * ph/136 + dh);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);

            ratio = reused.getIntrinsicWidth()/(float)reused.getIntrinsicHeight();

            reused.setBounds((int)(83 * pw/116 - ph * (ratio * 18f)/272f + dw), 56 * ph/136 + dh, (int)(83 * pw/116 + (ratio * 18f) * ph/272f + dw), 74 * ph/136 + dh);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            // The badge is always drawn as a square 18/136 of ph high.
            reused.setBounds(83 * pw/116 - (9 * ph/136) + dw, 78 * ph/136 + dh, 83 * pw/116 + (9 * ph/136) + dw, 96 * ph/136 + dh);
            reused.draw(canvas);
            //End card backs conditional renders

            paint.setColor(coloursOn[2]);

            paint.setTextSize(11 * pw/80);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),  pw/2 + dw - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase())/2f, 49 * ph/136 + dh, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw/2 + dw - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2f, 71 * ph/136 +dh, paint);

            // If the first three letters can't be taken, the whole club name is drawn on a
            // separate baseline.
            try{
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase(), pw/2 + dw - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0,3).toUpperCase())/2f, 93 * ph/136 +dh, paint);
            }

            catch (Exception e){
                System.out.println("FIND ME " + club);
                System.out.println("FIND ME " + cardName);
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(), pw/2 + dw - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase())/2f, 209 * ph/300 +dh, paint);
            }

            //Start drawing card back lines
            paint.setStrokeWidth(ph/136);
            paint.setColor(coloursOn[2]);

            //First line
            canvas.drawLine(21 * pw/116 + dw, 32 * ph/136 + dh, 95 * pw/116 + dw, 32 * ph/136 + dh, paint);

            //Second line
            canvas.drawLine(21 * pw/116 + dw, 54 * ph/136 + dh, 95 * pw/116 + dw, 54 * ph/136 + dh, paint);

            //Third line
            canvas.drawLine(21 * pw/116 + dw, 76 * ph/136 + dh, 95 * pw/116 + dw, 76 * ph/136 + dh, paint);

            //Fourth line
            canvas.drawLine(21 * pw/116 + dw, 98 * ph/136 + dh, 95 * pw/116 + dw, 98 * ph/136 + dh, paint);
            //Finish drawing card back lines

            if (!oldChem) {

                // For example, pw 232 gives blocks 8 pixels wide.
                int chemBlockWidth = 8 * pw/232;

                // Rotating 45 degrees turns the squares into diamonds. restore stops the rotation
                // from reaching later draws.
                canvas.save();
                canvas.rotate(45, dw + 25 * pw/116, dh + 45 * ph/136);

                // A chemistry value of n fully shows its first n blocks, up to three. Unlit blocks
                // are drawn at alpha 70, and values above 3 look the same as 3.
                if (chem1 > 0) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 88 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 88 * ph /272 + chemBlockWidth, paint);

                if (chem1 > 1) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 77 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 77 * ph /272 + chemBlockWidth, paint);

                if (chem1 > 2) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 56 * pw /232, dh + 77 * ph/272, dw + 56 * pw /232 + chemBlockWidth, dh + 77 * ph /272 + chemBlockWidth, paint);

                canvas.restore();

                canvas.save();
                canvas.rotate(45, dw + 25 * pw /116, dh + 67 * ph/136);

                if (chem2 > 0) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 132 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 132 * ph /272 + chemBlockWidth, paint);

                if (chem2 > 1) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 121 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 121 * ph /272 + chemBlockWidth, paint);

                if (chem2 > 2) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 56 * pw /232, dh + 121 * ph/272, dw + 56 * pw /232 + chemBlockWidth, dh + 121 * ph /272 + chemBlockWidth, paint);

                canvas.restore();

                canvas.save();
                canvas.rotate(45, dw + 25 * pw /116, dh + 89 * ph/136);

                if (chem3 > 0) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 176 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 176* ph /272 + chemBlockWidth, paint);

                if (chem3 > 1) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 45 * pw /232, dh + 165 * ph/272, dw + 45 * pw /232 + chemBlockWidth, dh + 165 * ph /272 + chemBlockWidth, paint);

                if (chem3 > 2) {paint.setAlpha(255);} else {paint.setAlpha(70);}
                canvas.drawRect(dw + 56 * pw /232, dh + 165 * ph/272, dw + 56 * pw /232 + chemBlockWidth, dh + 165 * ph /272 + chemBlockWidth, paint);

                canvas.restore();

            }
        }
    }

	/*
	 * Card data plus drawing of the small card into the box at (dw, dh) sized pw by ph. Paint,
	 * resources and fonts are static and shared by every instance, so each draw sets typeface, colour
	 * and size itself before using them.
	 */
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

    /*
     * Holds one card's fields and draws its small form in the 17 or 18 style.
     */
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
        String baseCard=cardType.replaceAll(" ","_").replaceAll("-","_")+"_small";
        // A type such as "fut18 gold icon" becomes the drawable name "fut18_gold_icon_small". If
        // no such drawable exists, getIdentifier returns 0 and the lookup throws before anything
        // is drawn.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(baseCard, "drawable", Package));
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
        String baseCard=cardType.replaceAll(" ","_").replaceAll("-","_")+"_small";
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(baseCard, "drawable", Package));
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

    /**
     * Draws a small card inside the box at (dw, dh) with size pw by ph; front shows face, rating
     * and position, the back shows nation, club and league labels.
     */
    private void drawSmallCard16(Context mcontext, Canvas canvas, boolean front){
        paint.setTypeface(font16);
        paint.setColor(coloursOn[0]);


        // The resource name comes from cardType with spaces and hyphens turned into underscores,
        // e.g. "fut15 gold non-rare nif" becomes "fut15_gold_non_rare_nif_small". An unknown name
        // gives id 0, and getDrawable then throws.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                "drawable",
                Package
        ));
        reused.setBounds(dw, dh,
                dw + pw, dh + ph);

        reused.draw(canvas);

        if (front) {
            reused = retrieveFace(mcontext);
            // Coordinates multiply before dividing so integer division loses less; with pw = 120
            // the face is centred at 85 px. The box runs from -20/60 to +14/60 of pw around that
            // centre, 34/60 = 17/30 of pw wide, the same as its height, so it stays square.
            reused.setBounds(dw + 17 * pw / 24 - 20 * pw / 60, dh + 71 * ph / 300, dw + 17 * pw / 24 + 14 * pw / 60, dh + 71 * ph / 300 + 17 * pw / 30);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            // Width is 22/100 of pw and height 682/5200 of pw; at pw = 200 that is 44 by 26 px.
            reused.setBounds(dw + 15 * pw / 60 - 11 * pw / 100, dh + 167 * ph / 300, dw + 15 * pw / 60 + 11 * pw / 100, dh + 167 * ph / 300 + 682 * pw / 5200);
            reused.draw(canvas);
            // A badge that fails to load or draw is only logged, so the rest of the card still
            // renders.
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 15 * pw / 60 - 10 * pw / 100, dh + 114 * ph / 300, dw + 15 * pw / 60 + 10 * pw / 100, dh + 114 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(12 * pw / 55);

            // Subtracting half the measured width centres the rating on its x, which depends on
            // the paint keeping its default left alignment.
            canvas.drawText(String.valueOf(rating),
                    dw + 15 * pw / 60 - paint.measureText(String.valueOf(rating)) / 2,
                    dh + 78 * ph / 300, paint);



            paint.setTextSize(12 * pw / 100);
            canvas.drawText(position,
                    dw + 15 * pw / 60 - paint.measureText(position) / 2,
                    dh + 105 * ph / 300, paint);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 7 * pw / 24, dh + 36 * ph / 50, dw + 7 * pw / 24 + 11 * pw / 60, dh + 36 * ph / 50 + 11 * pw / 60);
            // MULTIPLY tints the icon with the accent colour, matching the "BAS" text drawn in
            // coloursOn[1] below.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            paint.setTextSize(14 * pw / 100);

            paint.setColor(coloursOn[1]);
            canvas.drawText(
                    "BAS",
                    dw + pw / 2, dh + 42 * ph / 50, paint
            );

        } else {
            // The fut16 back reuses the "_small" background drawn above rather than a separate
            // back image.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 20 * pw / 80 - 10 * pw / 100, dh + 112 * ph / 300, dw + 20 * pw / 80 + 10 * pw / 100, dh + 112 * ph / 300 + 620 * pw / 5200);
            reused.draw(canvas);

            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 20 * pw / 80 - 10 * pw / 100, dh + 154 * ph / 300, dw + 20 * pw / 80 + 10 * pw / 100, dh + 154 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(11 * pw / 80);

            // No fallback here: a nation missing from nationHash, or with a name under three
            // characters, throws and stops drawing the rest of the back.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),
                    dw + 63 * pw / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()),
                    dh + 139 * ph / 300, paint);

            // Names shorter than three characters make substring throw, and the full name is drawn
            // instead. A missing club still throws from the fallback and leaves the method.
            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(),
                        dw + 63 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()),
                        dh + 191 * ph / 300, paint);
            } catch (Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(),
                        dw + 63 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()),
                        dh + 191 * ph / 300, paint);
            }

            paint.setColor(coloursOn[1]);
            // Element 1 of the league entry is the text shown; a missing league throws here.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    dw + 61 * pw / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]),
                    dh + 243 * ph / 300, paint);

        }
    }

    private void drawSmallCard15(Context mcontext, Canvas canvas, boolean front){
        paint.setTypeface(font14_2);
        paint.setColor(coloursOn[0]);

        // Radius and offsets use integer division, so a card narrower than 100 px gets radius 0,
        // which Android treats as no shadow; at pw = 150 the shadow is radius 1, shifted 1 px left
        // and 1 px down. The exact string match means any spelling change to this card type turns
        // the shadow back on.
        if (!cardType.equals("fut15 gold non-rare nif")) paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        if (front) {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = retrieveFace(mcontext);
            reused.setBounds(dw + 16 * pw / 24 - 39 * pw / 120, dh + 69 * ph / 300, dw + 16 * pw / 24 + 39 * pw / 120, dh + 69 * ph / 300 + 39 * pw / 60);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 15 * pw / 60 - 11 * pw / 80, dh + 168 * ph / 300, dw + 15 * pw / 60 + 11 * pw / 80, dh + 168 * ph / 300 + 682 * pw / 4160);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 15 * pw / 60 - 9 * pw / 80, dh + 105 * ph / 300, dw + 15 * pw / 60 + 9 * pw / 80, dh + 105 * ph / 300 + 9 * pw / 40);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(13 * pw / 55);

            canvas.drawText(String.valueOf(rating),
                    dw + 27 * pw / 120 - paint.measureText(String.valueOf(rating)) / 2,
                    dh + 72 * ph / 300, paint);

            paint.setTextSize(14 * pw / 100);
            // Unlike fut16, the position is left-aligned at a fixed x rather than centred.
            canvas.drawText(position,
                    dw + 24 * pw / 60,
                    dh + 66 * ph / 300, paint);

            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 7 * pw / 24, dh + 38 * ph / 50, dw + 7 * pw / 24 + pw / 5, dh + 38 * ph / 50 + pw / 5);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText(
                    "BAS",
                    dw + 21 * pw / 40, dh + 44 * ph / 50, paint
            );

        } else {
            // Older card types have a dedicated "_small_back" image for the back.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 19 * pw / 80 - 11 * pw / 100, dh + 120 * ph / 300, dw + 19 * pw / 80 + 11 * pw / 100, dh + 120 * ph / 300 + 682 * pw / 5200);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 19 * pw / 80 - 10 * pw / 100, dh + 174 * ph / 300, dw + 19 * pw / 80 + 10 * pw / 100, dh + 174 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(11 * pw / 80);

            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()),
                    dh + 149 * ph / 300, paint);


            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()),
                        dh + 208 * ph / 300, paint);
            } catch (Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()),
                        dh + 208 * ph / 300, paint);
            }


            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]),
                    dh + 263 * ph / 300, paint);

        }

        // The paint is shared by every card, so the shadow must be cleared before returning or the
        // next card drawn, including a fut16 one, inherits it. An exception that escapes above
        // skips this reset.
        paint.setShadowLayer(0, 0, 0, black);
    }

    private void drawSmallCard14(Context mcontext, Canvas canvas, boolean front){
        paint.setTypeface(font14_2);
        paint.setColor(coloursOn[0]);

        if (!cardType.equals("fut14 gold non-rare nif")) paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        if (front) {

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = retrieveFace(mcontext);
            reused.setBounds(dw + 31 * pw / 48 - 39 * pw / 120, dh + 74 * ph / 300, dw + 31 * pw / 48 + 39 * pw / 120, dh + 74 * ph / 300 + 39 * pw / 60);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 14 * pw / 60 - 11 * pw / 80, dh + 168 * ph / 300, dw + 14 * pw / 60 + 11 * pw / 80, dh + 168 * ph / 300 + 682 * pw / 4160);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 14 * pw / 60 - 9 * pw / 80, dh + 105 * ph / 300, dw + 14 * pw / 60 + 9 * pw / 80, dh + 105 * ph / 300 + 9 * pw / 40);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(13 * pw / 55);

            canvas.drawText(String.valueOf(rating),
                    dw + 27 * pw / 120 - paint.measureText(String.valueOf(rating)) / 2,
                    dh + 72 * ph / 300, paint);

            // This stroke width stays on the shared paint after the method returns.
            paint.setStrokeWidth(pw / 150);
            canvas.drawLine(dw + 46 * pw / 120, dh + 39 * ph / 300, dw + 46 * pw / 120, dh + 67 * ph / 300, paint);



            paint.setTextSize(14 * pw / 100);
            canvas.drawText(position,
                    dw + 25 * pw / 60,
                    dh + 70 * ph / 300, paint);


            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(dw + 7 * pw / 24, dh + 39 * ph / 50, dw + 7 * pw / 24 + pw / 5, dh + 39 * ph / 50 + pw / 5);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText(
                    "BAS",
                    dw + 21 * pw / 40, dh + 44 * ph / 50, paint
            );

        } else {
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back",
                    "drawable",
                    Package
            ));
            reused.setBounds(dw, dh,
                    dw + pw, dh + ph);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                    "flag_" + nation,
                    "drawable",
                    Package
            ));
            reused.setBounds(dw + 19 * pw / 80 - 11 * pw / 100, dh + 120 * ph / 300, dw + 19 * pw / 80 + 11 * pw / 100, dh + 120 * ph / 300 + 682 * pw / 5200);
            reused.draw(canvas);
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(dw + 19 * pw / 80 - 10 * pw / 100, dh + 176 * ph / 300, dw + 19 * pw / 80 + 10 * pw / 100, dh + 176 * ph / 300 + 10 * pw / 50);
                reused.draw(canvas);
            } catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(11 * pw / 80);

            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(),
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()),
                    dh + 149 * ph / 300, paint);


            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()),
                        dh + 211 * ph / 300, paint);
            } catch (Exception e){
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(),
                        dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()),
                        dh + 211 * ph / 300, paint);
            }


            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1],
                    dw + 68 * pw / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]),
                    dh + 263 * ph / 300, paint);

        }

        paint.setShadowLayer(0, 0, 0, black);
    }

    /*
     * Holds one card's data and draws its small card, front or back, into a pw by ph box offset by dw,
     * dh. Paint, resources and colours are static and shared by every Player.
     */
    private void drawSmallCard13(Context mcontext, Canvas canvas, boolean frontOrBack) {

        // The shared paint keeps the typeface, size, colour and shadow from the previous call, so
        // each draw method sets them again before drawing text.
        paint.setTypeface(font11);

        if (frontOrBack) {


            // The drawable name is cardType with spaces and hyphens turned into underscores, plus
            // "_small". A drawable with that name must exist for every card type.
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            reused = retrieveFace(mcontext);
            // The face box is a square centred at 29/48 of the width with side 72/120 of the
            // width. For example, with pw 120 it spans x 36 to 108 and is 72 tall.
            reused.setBounds(pw * 29 / 48 - pw * 36 / 120 + dw, ph * 79 / 300 + dh, pw * 29 / 48 + pw * 36 / 120 + dw, ph * 79 / 300 + dh + pw * 36 / 60);
            reused.draw(canvas);

//            nation
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            // Each bound is truncated separately by integer division, so edges can be off by a
            // pixel. For example, with pw 160 the flag is 40 wide and 160*620/4160 = 23 tall.
            reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 168 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 168 / 300 + dh + pw * 620 / 4160);
            reused.draw(canvas);

//            club
            try {
                // A failure while loading or drawing the badge only logs the club id. The rest of
                // the card is still drawn.
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 102 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 102 / 300 + dh + pw * 10 / 40);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            ///overall
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            // Subtracting half the measured width centres the rating on x = 31/120 of the width.
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - paint.measureText(position) / 2 + dw, ph * 51 / 300 + dh, paint);

        } else {
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            ///overall
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - paint.measureText(position) / 2 + dw, ph * 51 / 300 + dh, paint);


//          nation
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            reused.setBounds(pw * 19 / 80 - pw * 11 / 100 + dw, ph * 153 / 300 + dh, pw * 19 / 80 + pw * 11 / 100 + dw, ph * 153 / 300 + dh + pw * 682 / 5200);
            reused.draw(canvas);

            //            club
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 19 / 80 - pw * 9 / 100 + dw, ph * 195 / 300 + dh, pw * 19 / 80 + pw * 9 / 100 + dw, ph * 195 / 300 + dh + pw * 9 / 50);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }


            /*
              DOWN TEXTS
             */

            paint.setTextSize(pw * 11 / 80);
            paint.setColor(goldPG18_2);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 69 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 131 / 300 + dh, paint);

            paint.setColor(coloursOn[1]);
            // This needs a nation name of at least 3 characters. No fallback catches a shorter or
            // missing name here.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 179 / 300 + dh, paint);

            try {
                // This shows the first 3 letters of the club name, right-aligned at 69/80 of the
                // width.
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            } catch (Exception e) {
                // This is reached when the short form fails, for example when the club name is
                // under 3 characters. It then draws the whole name.
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(), pw * 69 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            }

            // Index 1 of the league entry is the text shown on the back.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw * 69 / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) + dw, ph * 275 / 300 + dh, paint);

        }
    }

    private void drawSmallCard12(Context mcontext, Canvas canvas, boolean frontOrBack) {

        paint.setTypeface(font11);

        if (frontOrBack) {

            //            nation

            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            // The flag is drawn before the card image, so the card is painted over it. Drawing it
            // later would put it on top.
            reused.setBounds(pw * 62 / 600 + dw, ph * 82 / 300 + dh, pw * 262 / 600 + dw, ph * 130 / 300 + dh);
            reused.draw(canvas);

            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            reused = retrieveFace(mcontext);
            reused.setBounds(pw * 29 / 48 - pw * 34 / 120 + dw, ph * 84 / 300 + pw / 60 + dh, pw * 29 / 48 + pw * 34 / 120 + dw, ph * 84 / 300 + dh + pw * 35 / 60);
            reused.draw(canvas);

//            club
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 17 / 60 - pw * 12 / 80 + dw, ph * 143 / 300 + dh, pw * 17 / 60 - pw * 12 / 80 + pw * 12 / 40 + dw, ph * 143 / 300 + pw * 12 / 40 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            ///overall
            paint.setColor(coloursOn[0]);
            // The shadow stays on the shared paint until it is cleared at the end of this method.
            paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(rating), pw * 34 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 64 / 300 + dh, paint);
            paint.setTextSize(pw * 17 / 100);
            // Unlike drawSmallCard13, the position here is right-aligned at 50/60 of the width
            // rather than centred.
            canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

        } else {
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            ///overall
            paint.setColor(coloursOn[0]);
            paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(rating), pw * 34 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 64 / 300 + dh, paint);
            paint.setTextSize(pw * 17 / 100);
            canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

            //            nation
            reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
            reused.setBounds(pw * 22 / 80 - pw * 12 / 100 + dw, ph * 143 / 300 + dh, pw * 22 / 80 + pw * 12 / 100 + dw, ph * 143 / 300 + dh + pw * 744 / 5200);
            reused.draw(canvas);

//            club
            try {
                reused = retrieveBadge(mcontext);
                reused.setBounds(pw * 22 / 80 - pw * 9 / 100 + dw, ph * 186 / 300 + dh, pw * 22 / 80 + pw * 9 / 100 + dw, ph * 186 / 300 + dh + pw * 9 / 50);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }


            /*
              DOWN TEXTS
             */

            paint.setTextSize(pw * 12 / 80);
            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 67 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 123 / 300 + dh, paint);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ClubsAndLeagues.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 171 / 300 + dh, paint);

            try {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ClubsAndLeagues.clubHash.get(club).toUpperCase(), pw * 67 / 80 - paint.measureText(ClubsAndLeagues.clubHash.get(club).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
            }

            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw * 67 / 80 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) + dw, ph * 267 / 300 + dh, paint);
        }


        // This clears the shadow on both branches so later text drawn with the shared paint has
        // none.
        paint.setShadowLayer(0, 0, 0, black);
    }

    private void drawSmallCard11(Context mcontext, Canvas canvas, boolean frontOrBack) {
        paint.setTypeface(font11);
//            nation
        reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package)));
        reused.setBounds(pw * 64 / 600 + dw, ph * 89 / 300 + dh, pw * 64 / 600 + pw * 25 / 80 + dw, ph * 89 / 300 + pw * 17 / 80 + dh);
        reused.draw(canvas);

        reused = (ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        reused = retrieveFace(mcontext);
        // The face box is off-centre: it reaches 40/120 of the width left of x = 59/96 of the
        // width but only 34/120 right of it.
        reused.setBounds(pw * 59 / 96 - pw * 40 / 120 + dw, ph * 67 / 300 + pw * 3 / 120 + dh, pw * 59 / 96 + pw * 34 / 120 + dw, ph * 67 / 300 + dh + pw * 40 / 60);
        reused.draw(canvas);

//            club
        try {
            reused = retrieveBadge(mcontext);
            reused.setBounds(pw * 32 / 120 - pw * 12 / 80 + dw, ph * 143 / 300 + dh, pw * 32 / 120 - pw * 12 / 80 + pw * 12 / 40 + dw, ph * 143 / 300 + pw * 12 / 40 + dh);
            reused.draw(canvas);
        } catch (Exception e) {
            System.out.println("FIND ME " + club);
        }

//              overall
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 13 / 55);
        canvas.drawText(String.valueOf(rating), pw * 33 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 66 / 300 + dh, paint);
        paint.setTextSize(pw * 17 / 100);
        canvas.drawText(position, pw * 52 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

    }

    /**
     * Front coordinates are on a 644 x 900 reference card scaled to pw x ph. Each product comes
     * before its division so integer math keeps precision; with pw = 322, 226 * pw / 644 = 113.
     */
    private void drawBigCard23(Context mcontext, final Canvas canvas, boolean front) {
        paint.setTypeface(font19);
        int reusedWidth, reusedHeight;
        if (front) {
            // Resource names allow only lowercase letters, digits and underscores, so spaces and
            // hyphens in cardType become underscores.
            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            this.reused.setBounds(dw, dh, dw + pw, dh + ph);
            this.reused.draw(canvas);
            this.reused = retrieveFace(mcontext);
            // For concept cards, the face is multiplied by the colour held in black.
            if (cardType.contains("concept")) this.reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);

            reusedWidth = this.reused.getIntrinsicWidth();
            reusedHeight = this.reused.getIntrinsicHeight();

            if (reusedWidth == reusedHeight) {
                // Square faces get a 330-unit square. The height is scaled by pw rather than ph,
                // so the face stays square whatever the card's height.
                this.reused.setBounds(
                        dw + 226 * pw / 644,
                        dh + 142 * ph / 900,
                        dw + 556 * pw / 644,
                        dh + 142 * ph / 900 + 330 * pw / 644);
            } else if (reusedWidth * 85 == reusedHeight * 53 || reusedWidth * 192 == reusedHeight * 120) {
                this.reused.setBounds(dw + 90 * pw / 644,
                        dh + 92 * ph / 900,
                        dw + 560 * pw / 644,
                        dh + 92 * ph / 900 + 90240 * pw / 77280);
            } else
                this.reused.setBounds(dw + 140 * pw / 644,
                        dh + 142 * ph / 900,
                        dw + 540 * pw / 644,
                        dh + 142 * ph / 900 + 25600 * pw / 35420);
            this.reused.draw(canvas);

            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Flags are 82 units wide at a 104:62 aspect, since 5084 / 66976 = (82 / 644) * (62 /
            // 104).
            this.reused.setBounds(dw + 140 * pw / 644,
                    dh + 299 * ph / 900,
                    dw + 222 * pw / 644,
                    dh + 299 * ph / 900 + 5084 * pw / 66976);
            this.reused.draw(canvas);

            // Hero cards show the league logo where other cards show the club badge.
            if (hero || cardType.contains("hero"))
                this.reused = retrieveLeague(mcontext);
            else
                this.reused = retrieveBadge(mcontext);
            this.reused.setBounds(dw + 138 * pw / 644,
                    dh + 375 * ph / 900,
                    dw + 224 * pw / 644,
                    dh + 375 * ph / 900 + 86 * pw / 644);
            this.reused.draw(canvas);

/////// Painting text and lines
            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(10 * pw / 55);
            // Subtracting half the measured width centres the rating on x = 181.
            canvas.drawText(String.valueOf(rating), 181 * pw / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, 220 * ph / 900 + dh, paint);
            paint.setTextSize(9 * pw / 100);
            paint.setTypeface(font19);
            String pos;
            if (alteredPositions) pos = tinyDB.getPosition(this);
            else pos = position;
            canvas.drawText(pos, 181 * pw / 644 - paint.measureText(pos) / 2 + dw, 272 * ph / 900 + dh, paint);
            // Dividers are ph / 400 thick. With ph below 400 this is 0, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph / 400);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw + 152 * pw / 644, dh + 288 * ph / 900, dw + 210 * pw / 644, dh + 288 * ph / 900, paint);
            canvas.drawLine(dw + 152 * pw / 644, dh + 364 * ph / 900, dw + 210 * pw / 644, dh + 364 * ph / 900, paint);
            canvas.drawLine(dw + 147 * pw / 644, dh + 549 * ph / 900, dw + 497 * pw / 644, dh + 549 * ph / 900, paint);
            // The x offset ph / 800 is half the stroke width.
            canvas.drawLine(dw + pw / 2 - ph / 800, dh + 574 * ph / 900, dw + pw / 2 - ph / 800, dh + 734 * ph / 900, paint);
            canvas.drawLine(dw + 282 * pw / 644, dh + 748 * ph / 900, dw + 362 * pw / 644, dh + 748 * ph / 900, paint);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            // The stat labels follow the stored position, not the altered one shown above.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("SHO", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("PAS", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
                canvas.drawText("DRI", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("DEF", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("PHY", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
            } else {
                canvas.drawText("DIV", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("HAN", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("KIC", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
                canvas.drawText("REF", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
                canvas.drawText("SPE", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
                canvas.drawText("POS", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), 162 * pw / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, 617 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), 162 * pw / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, 675 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), 162 * pw / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, 733 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), 398 * pw / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, 617 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), 398 * pw / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, 675 * ph / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), 398 * pw / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, 733 * ph / 900 + dh, paint);

            paint.setTextSize(10 * pw / 100);
            paint.setColor(coloursOn[1]);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 535 * ph / 900 + dh, paint);

        } else {
            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            this.reused.setBounds(dw, dh, dw + pw, dh + ph);
            this.reused.draw(canvas);
            this.reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Back images use a 466-wide reference, while back text and lines use 644. This flag
            // is 84 wide at the same 104:62 aspect.
            this.reused.setBounds(dw + 78 * pw / 466,
                    dh + 273 * ph / 900,
                    dw + 162 * pw / 466,
                    dh + 273 * ph / 900 + 5208 * pw / 48464);
            this.reused.draw(canvas);

            this.reused = retrieveLeague(mcontext);
            // The league logo's top edge is worked back from its fixed bottom using the logo's own
            // aspect ratio, so logos of any shape keep their proportions. The drawable must report
            // a positive intrinsic width, because a zero width makes this integer division throw.
            this.reused.setBounds(dw + 79 * pw / 466,
                    dh + 510 * ph / 900 -
                            82 * pw 
                            * this.reused.getIntrinsicHeight() / (466*this.reused.getIntrinsicWidth()),
                    dw + 161 * pw / 466,
                    dh + 510 * ph / 900);
            this.reused.draw(canvas);

            this.reused = retrieveBadge(mcontext);
            this.reused.setBounds(dw + 80 * pw / 466,
                    dh + 550 * ph / 900,
                    dw + 160 * pw / 466,
                    dh + 550 * ph / 900 + 80 * pw / 466);
            this.reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(9 * pw / 80);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 215 * ph / 900 + dh, paint);
            paint.setTextSize(7 * pw / 80);
            paint.setTypeface(font19);
            // Back text is right-aligned at x = 532 by subtracting its full measured width.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), 532 * pw / 644 - paint.measureText(ClubsAndLeagues.nationHash.get(nation)) + dw, 111 * ph / 300 + dh, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], 532 * pw / 644 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) + dw, 160 * ph / 300 + dh, paint);
            // The club name shrinks in steps of pw / 160 until it is narrower than 95 / 200 of the
            // card width. The reduced size stays on the shared static paint afterwards.
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= 95 * pw / 200)
                paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), 532 * pw / 644 - paint.measureText(ClubsAndLeagues.clubHash.get(club)) + dw, 209 * ph / 300 + dh, paint);
            paint.setColor(coloursOn[2]);
            canvas.drawLine(112 * pw / 644 + dw, 239 * ph / 900 + dh, 532 * pw / 644 + dw, 239 * ph / 900 + dh, paint);
            canvas.drawLine(112 * pw / 644 + dw, 385 * ph / 900 + dh, 532 * pw / 644 + dw, 385 * ph / 900 + dh, paint);
            canvas.drawLine(112 * pw / 644 + dw, 532 * ph / 900 + dh, 532 * pw / 644 + dw, 532 * ph / 900 + dh, paint);
            canvas.drawLine(112 * pw / 644 + dw, 680 * ph / 900 + dh, 532 * pw / 644 + dw, 680 * ph / 900 + dh, paint);
        }
    }

    /**
     * Draws one card into the rectangle at (dw, dh) of size pw by ph, front or back. Front
     * positions are fractions of a 644 by 900 layout, so for pw = 644 they are plain pixels.
     */
    private void drawBigCard22(Context mcontext, Canvas canvas, boolean front) {

        paint.setTypeface(font19);
        if (front) {
            // Resource names cannot hold spaces or hyphens, so "gold rare" looks up the drawable
            // "gold_rare".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);
            reused = retrieveFace(mcontext);
            if(cardType.contains("concept")){
                reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
            }

            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                reused.setBounds(dw + pw * 226 / 644, dh + ph * 142 / 900, dw + pw * 556 / 644, dh + ph * 142 / 900 + pw * 330 / 644);
            } else {
                // A non-square face is 400/644 of the card wide and pw * 25600 / 35420 tall. For
                // pw = 644 that is 400 by 465.
                reused.setBounds(dw + pw * 140 / 644, dh + ph * 142 / 900, dw + pw * 540 / 644, dh + ph * 142 / 900 + pw * 25600 / 35420);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Flag is 82/644 wide and pw * 5084 / 66976 tall, which is 48 for pw = 644.
            reused.setBounds(dw + pw * 140 / 644, dh + ph * 299 / 900, dw + pw * 222 / 644, dh + ph * 299 / 900 + pw * 5084 / 66976);
            reused.draw(canvas);

            // Hero cards show the league logo where others show the club badge.
            if (hero || cardType.contains("hero")) {
                reused = retrieveLeague(mcontext);
            } else {
                reused = retrieveBadge(mcontext);
            }

            reused.setBounds(dw + pw * 138 / 644, dh+ph * 375 / 900, dw + pw * 224 / 644, dh + ph * 375 / 900 + pw * 86 / 644);
            reused.draw(canvas);



            paint.setTypeface(font19);

            if (cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 55);
            canvas.drawText(String.valueOf(rating), dw+pw * 181 / 644 - paint.measureText(String.valueOf(rating)) / 2, dh+ph * 220 / 900, paint);

            paint.setTextSize(pw * 9 / 100);
            paint.setTypeface(font19);
            canvas.drawText(position, dw+pw * 181 / 644 - paint.measureText(position) / 2, dh+ph * 272 / 900, paint);

            // Integer division gives a width of 0 when ph is under 400, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph / 400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw+pw * 152 / 644, dh+ph * 288 / 900, dw+pw * 210 / 644, dh+ph * 288 / 900, paint);
            canvas.drawLine(dw+pw * 152 / 644, dh+ph * 364 / 900, dw+pw * 210 / 644, dh+ph * 364 / 900, paint);
            canvas.drawLine(dw+pw * 147 / 644, dh+ph * 549 / 900, dw+pw * 497 / 644, dh+ph * 549 / 900, paint);
            // The vertical divider is shifted left by half the stroke width so it is centred on
            // the card.
            canvas.drawLine(dw+pw / 2 - ph / 800, dh+ph * 574 / 900, dw+pw / 2 - ph / 800, dh+ph * 734 / 900, paint);
            canvas.drawLine(dw+pw * 282 / 644, dh+ph * 748 / 900, dw+pw * 362 / 644, dh+ph * 748 / 900, paint);

            paint.setColor(coloursOn[2]);
            paint.setAlpha(255);

            // Goalkeepers show different labels on the same six rows that hold rating1 to rating6.
            if (!position.equals("GK")) {

                canvas.drawText("PAC", dw+pw * 204 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("SHO", dw+pw * 204 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("PAS", dw+pw * 204 / 644, dh+ph * 733 / 900, paint);

                canvas.drawText("DRI", dw+pw * 438 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("DEF", dw+pw * 438 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("PHY", dw+pw * 438 / 644, dh+ph * 733 / 900, paint);
            } else {

                canvas.drawText("DIV", dw+pw * 204 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("HAN", dw+pw * 204 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("KIC", dw+pw * 204 / 644, dh+ph * 733 / 900, paint);

                canvas.drawText("REF", dw+pw * 438 / 644, dh+ph * 617 / 900, paint);
                canvas.drawText("SPE", dw+pw * 438 / 644, dh+ph * 675 / 900, paint);
                canvas.drawText("POS", dw+pw * 438 / 644, dh+ph * 733 / 900, paint);


            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            // A null rating prints as "null", because String.valueOf takes it as an Object.
            canvas.drawText(String.valueOf(rating1), dw+pw * 162 / 644 - paint.measureText(String.valueOf(rating1)) / 2, dh+ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating2), dw+pw * 162 / 644 - paint.measureText(String.valueOf(rating2)) / 2, dh+ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating3), dw+pw * 162 / 644 - paint.measureText(String.valueOf(rating3)) / 2, dh+ph * 733 / 900, paint);


            canvas.drawText(String.valueOf(rating4), dw+pw * 398 / 644 - paint.measureText(String.valueOf(rating4)) / 2, dh+ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating5), dw+pw * 398 / 644 - paint.measureText(String.valueOf(rating5)) / 2, dh+ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating6), dw+pw * 398 / 644 - paint.measureText(String.valueOf(rating6)) / 2, dh+ph * 733 / 900, paint);

            paint.setTextSize(pw * 10 / 100);

            paint.setColor(coloursOn[1]);
            canvas.drawText(cardName.toUpperCase(), dw+pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh+ph * 535 / 900, paint);
        }
        else {
            // The back uses the front's resource name with "_back" added.
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + pw * 78 / 466, dh + ph * 273 / 900, dw + pw * 162 / 466, dh + ph * 273 / 900 + pw * 5208 / 48464);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);
            // The league logo keeps its aspect ratio at 82/466 of pw wide, with its bottom edge at
            // 510/900. A 200 by 100 logo on a 466 wide card is 41 tall.
            reused.setBounds(dw+pw * 79 / 466, dh+ph * 510 / 900 - reused.getIntrinsicHeight() * 82 * pw / (reused.getIntrinsicWidth() * 466), dw+pw * 161 / 466, dh+ph * 510 / 900);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            reused.setBounds(dw+pw * 80 / 466, dh+ph * 550 / 900, dw+pw * 160 / 466, dh+ph * 550 / 900 + pw * 80 / 466);
            reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw * 9 / 80);
            if (cardType.contains("euro2020")) {
                paint.setTypeface(eurofont);
            }
            canvas.drawText(cardName.toUpperCase(), dw+pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh+ph * 215 / 900, paint);

            paint.setTextSize(pw * 7 / 80);
            paint.setTypeface(font19);

            // Nation, league and club names are right-aligned to x = 532/644.
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.nationHash.get(nation)), dh+ph * 111 / 300, paint);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]), dh+ph * 160 / 300, paint);
            // shrink the text until the club name fits the card
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= (pw * 95 / 200)) {
                // Each step is pw / 160, so pw must be at least 160 for the size to shrink.
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), dw+pw * 532 / 644 - paint.measureText(ClubsAndLeagues.clubHash.get(club)), dh+ph * 209 / 300, paint);
            paint.setColor(coloursOn[2]);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 239 / 900, dw+pw * 532 / 644, dh+ph * 239 / 900, paint);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 385 / 900, dw+pw * 532 / 644, dh+ph * 385 / 900, paint);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 532 / 900, dw+pw * 532 / 644, dh+ph * 532 / 900, paint);
            canvas.drawLine(dw+pw * 112 / 644, dh+ph * 680 / 900, dw+pw * 532 / 644, dh+ph * 680 / 900, paint);


        }

    }

    /*
     * <h1>Player class<h1/>
     * <p>
     *     Class defining the player card
     * </p>
     *
     */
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

    /**
     * Draws one big card into the box at (dw, dh) of size pw by ph. Every position is a fraction
     * of pw or ph in integer maths, multiplied before dividing. The shared static paint keeps its
     * typeface, colour, size and stroke width for later callers.
     */
    private void drawBigCard19(Context mcontext, Canvas canvas, boolean isFrontSide){
        paint.setTypeface(font19);
        if (isFrontSide) {
            // The drawable name is cardType with spaces and hyphens turned into underscores, so "a
            // b-c" looks up "a_b_c".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            // The band is drawn only when a fourth colour exists, and it is tinted with it. Its
            // height keeps the image's aspect ratio at a width of pw * 36 / 100.
            if(coloursOn.length > 3) {
                reused = ContextCompat.getDrawable(mcontext, R.drawable.band2);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                reused.setBounds(pw / 23 + dw, dh,
                        (pw / 23) + (pw * 36 / 100) + dw, dh + pw * 36 * (reused.getIntrinsicHeight()) / (100 * reused.getIntrinsicWidth()));
                reused.draw(canvas);
            }
                reused = retrieveFace(mcontext);
                // Non-square faces get a height scaled from their own aspect ratio. Square faces
                // get a fixed box.
                if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight())
                    reused.setBounds(6 * pw / 12 - (pw * 23 / 60) + dw, ph * 43 / 300 + dh,
                            6 * pw / 12 + (pw * 25 / 60) + dw, pw * 43 / 300 + pw * 24 * (reused.getIntrinsicHeight()) / (30 * reused.getIntrinsicWidth()) + dh);
                else
                    reused.setBounds(16 * pw / 24 - (pw * 21 / 60) + dw, ph * 167 / 1200 + dh,
                            16 * pw / 24 + (pw * 17 / 60) + dw, ph * 167 / 1200 + pw * 18 / 30 + dh);
                reused.draw(canvas);

                reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds((pw * 14 / 60) - (pw / 14) + dw, ph * 101 / 300 + dh,
                        (pw * 14 / 60) + (pw / 14) + dw, ph * 101 / 300 + pw * 62 / 728 + dh);
                reused.draw(canvas);

                reused = retrieveBadge(mcontext);
                reused.setBounds((pw * 14 / 60) - (pw / 14) + dw, ph * 127 / 300 + dh,
                        (pw * 14 / 60) + (pw / 14) + dw, ph * 127 / 300 + (pw / 7) + dh);
                reused.draw(canvas);

                // coloursOn needs at least three entries: index 0 is for text and index 2 tints
                // the icon below.
                paint.setColor(coloursOn[0]);
                // For example, with pw = 300 the rating is drawn at size 60 and the position below
                // it at size 30.
                paint.setTextSize(pw * 11 / 55);
                canvas.drawText(String.valueOf(rating), (pw * 14 / 60) - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 70 / 300 + dh, paint);
                paint.setTextSize(pw * 10 / 100);
                canvas.drawText(position, (pw * 14 / 60) - (paint.measureText(position) / 2) + dw, ph * 89 / 300 + dh, paint);

                reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
                reused.setBounds((pw * 7 / 16) + dw, ph * 87 / 100 + dh,
                        (pw * 7 / 16) + (pw / 8) + dw, ph * 87 / 100 + (pw / 8) + dh);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
                reused.draw(canvas);

                // These dividers are drawn at alpha 150, and alpha is set back to 255 before the
                // labels. The stroke width ph / 400 rounds down to 0 when ph is under 400, which
                // gives a hairline.
                paint.setStrokeWidth(ph / 400);
                paint.setAlpha(150);
                canvas.drawLine((pw * 15 / 80) + dw, ph * 95 / 300 + dh, (pw * 23 / 80) + dw, ph * 95 / 300 + dh, paint);
                canvas.drawLine((pw * 15 / 80) + dw, ph * 122 / 300 + dh, (pw * 23 / 80) + dw, ph * 122 / 300 + dh, paint);
                canvas.drawLine((pw * 15 / 80) + dw, ph * 187 / 300 + dh, (pw * 66 / 80) + dw, ph * 187 / 300 + dh, paint);

                canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 195 / 300 + dh, pw / 2 - ph / 800 + dw, ph * 252 / 300 + dh, paint);
                canvas.drawLine((pw * 34 / 80) + dw, ph * 260 / 300 + dh, (pw * 46 / 80) + dw, ph * 260 / 300 + dh, paint);
                paint.setAlpha(255);

                // Goalkeepers get different labels, but rating1 to rating6 fill the same six slots
                // either way.
                if (!position.equals("GK")) {
                    canvas.drawText("PAC", pw * 27 / 100 + dw, ph * 139 / 200 + dh, paint);
                    canvas.drawText("SHO", pw * 27 / 100 + dw, ph * 154 / 200 + dh, paint);
                    canvas.drawText("PAS", pw * 27 / 100 + dw, ph * 169 / 200 + dh, paint);
                    canvas.drawText("DRI", pw * 72 / 100 + dw, ph * 139 / 200 + dh, paint);
                    canvas.drawText("DEF", pw * 72 / 100 + dw, ph * 154 / 200 + dh, paint);
                    canvas.drawText("PHY", pw * 72 / 100 + dw, ph * 169 / 200 + dh, paint);
                } else {
                    canvas.drawText("DIV", pw * 27 / 100 + dw, ph * 139 / 200 + dh, paint);
                    canvas.drawText("HAN", pw * 27 / 100 + dw, ph * 154 / 200 + dh, paint);
                    canvas.drawText("KIC", pw * 27 / 100 + dw, ph * 169 / 200 + dh, paint);
                    canvas.drawText("REF", pw * 72 / 100 + dw, ph * 139 / 200 + dh, paint);
                    canvas.drawText("SPE", pw * 72 / 100 + dw, ph * 154 / 200 + dh, paint);
                    canvas.drawText("POS", pw * 72 / 100 + dw, ph * 169 / 200 + dh, paint);
                }

                // A null rating is printed as the text "null".
                canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 139 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 169 / 200 + dh, paint);

                canvas.drawText(String.valueOf(rating4), pw * 64 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 139 / 200 + dh, paint);

                canvas.drawText(String.valueOf(rating5), pw * 64 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 154 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating6), pw * 64 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 169 / 200 + dh, paint);

                // The front name is not shrunk to fit, unlike the name on the back.
                paint.setTextSize(pw * 11 / 100);
                canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 122 / 200 + dh, paint);

        }
        else {
            // The back uses the same name plus "_back".
            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds((pw * 8 / 80) + dw, ph * 97 / 300 + dh,
                    (pw * 8 / 80) + (pw / 6) + dw, ph * 97 / 300 + dh + pw * 62 / 624);
            reused.draw(canvas);

            reused = retrieveLeague(mcontext);
            // The logo is centred on ph * 153 / 300 and is pw / 6 wide. Its height of pw * ih / (6
            // * iw) keeps its aspect ratio.
            reused.setBounds(pw * 8 / 80 + dw, ph * 153 / 300 + dh - pw * reused.getIntrinsicHeight() / (12 * reused.getIntrinsicWidth()),
                    pw * 8 / 80 + pw / 6 + dw, ph * 153 / 300 + pw * reused.getIntrinsicHeight() / (12 * reused.getIntrinsicWidth()) + dh);
            reused.draw(canvas);

            reused = retrieveBadge(mcontext);
            reused.setBounds((pw * 8 / 80) + dw, ph * 185 / 300 + dh,
                    (pw * 8 / 80) + (pw / 6) + dw, ph * 185 / 300 + dh + pw / 6);
            reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 80);
            // The size drops by pw / 160 until the name is narrower than 85% of the card.
            while (paint.measureText(cardName.toUpperCase()) >= pw * 85 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 60 + dh, paint);

            paint.setTextSize(pw * 7 / 80);
            // The nation name is right-aligned at pw * 72 / 80 and shrunk to fit within 60% of the
            // width.
            while (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) >= pw * 60 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), -paint.measureText(ClubsAndLeagues.nationHash.get(nation)) +
                    pw * 72 / 80 + dw, ph * 115 / 300 + dh, paint);

            paint.setTextSize(pw * 7 / 80);
            // Index 1 of the league entry is the text shown. It is not shrunk.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], -paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) +
                    pw * 72 / 80 + dw, ph * 162 / 300 + dh, paint);

            // The club name starts from the league's text size and shrinks only from there.
            while (paint.measureText(ClubsAndLeagues.clubHash.get(club)) >= pw * 60 / 100)
                paint.setTextSize(paint.getTextSize() - (pw / 160));
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), -paint.measureText(ClubsAndLeagues.clubHash.get(club)) +
                    pw * 72 / 80 + dw, ph * 209 / 300 + dh, paint);

            // These lines use the stroke width left on the shared paint.
            paint.setColor(coloursOn[2]);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 84 / 300 + dh, (pw * 72 / 80) + dw, ph * 84 / 300 + dh, paint);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 131 / 300 + dh, (pw * 72 / 80) + dw, ph * 131 / 300 + dh, paint);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 178 / 300 + dh, (pw * 72 / 80) + dw, ph * 178 / 300 + dh, paint);
            canvas.drawLine((pw * 8 / 80) + dw, ph * 225 / 300 + dh, (pw * 72 / 80) + dw, ph * 225 / 300 + dh, paint);

        }
    }

	/*
	 * Holds one card's data and draws it. The Paint, fonts, Resources and Package are static and
	 * shared by every instance, so each draw step sets the size, colour, alpha and typeface it needs
	 * rather than relying on an earlier card.
	 */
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

    /*
     * Card data plus drawing code that scales every element to the card size pw by ph and shifts it by
     * the offset dw, dh.
     */
    /*
    * NAME AT 56% OF TOTAL CARD HEIGHT, IN 80% OF TOTAL CARD WIDTH
    * POSITION AT 69/300 OF CARD HEIGHT, RATING AT 50/300 OF THE CARD HEIGHT
    * FACE IMAGE AT 84/600 OF THE CARD HEIGHT
    * CLUB BADGE AT 75/300 OF THE CARD HEIGHT
    * COUNTRY FLAG AT 118/300 OF THE CARD HEIGHT
    * STATS AT (129,144,159)/200 OF THE CARD HEIGHT AND (21,61)% OF THE CARD WIDTH, together with attribute names
    * BACK SIDE: LEAGUE AT 175/200, NATION AT 141/200, CLUB AT 158/200 OF THE CARD HEIGHT
    *
    * SO THE VERTICAL POSITIONS ARE BASED ON THE CARD HEIGHT, but the X positions are BASED ON THE CARD WIDTH
    * EXCEPT FOR THE IMAGES' HEIGHTS, WHICH ARE ALSO BASED ON THE CARD WIDTH
    * */
    private void drawBigCard16(Context mcontext, final Canvas canvas, boolean front) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font16);

        // card background, with shape varying according to the card type
        int identifier = resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package);
        reused = ContextCompat.getDrawable(mcontext, identifier);
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        //Face
        reused = retrieveFace(mcontext);
        // The face is a square centred at pw*16/24. With pw=300: centre 200, half-width 80, so x
        // runs 120..280 and the height is also 160.
        reused.setBounds(pw*16/24 - pw*16/60 + dw, ph*84/600 + dh, pw*16/24+pw*16/60 + dw, + ph*84/600 + pw*16/30 + dh);
        reused.draw(canvas);

        //Country Flag
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is pw/5 wide and pw*620/5200 high. With pw=300 that is 60 by 35.
        reused.setBounds(pw*37/120 - pw*10/100 + dw, ph*118/300 + dh, pw*37/120+pw*10/100 + dw, + ph*118/300 +  pw*620/5200+ dh);
        reused.draw(canvas);

        //Club Badge
        reused = retrieveBadge(mcontext);
        // The badge shares the flag's column and is square, pw/5 on each side.
        reused.setBounds(pw * 37 / 120 - pw * 10/100 + dw, ph * 75 / 300 + dh,
                pw * 37/120 + pw*10/100 + dw, ph * 75 / 300 + pw* 10 / 50 + dh);
        reused.draw(canvas);

        //base stats GK: DIV HAN KIC REF SPE POS \ PAC SHO PAS DRI DEF PHY
        paint.setColor(coloursOn[1]);

        //player name
        paint.setTextSize(pw * 11 / 110);
        // The name shrinks by pw/110 per step, 2 for pw=300, until it fits in 80% of the card
        // width.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);

        // Position and rating are centred on the same column as the flag and badge, pw*37/120.
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, pw * 37 / 120 -paint.measureText(position)/2 + dw, ph * 69 / 300 + dh, paint);

        //overall rating
        paint.setTextSize(pw * 9 / 55);

        // Rating is an Integer, so String.valueOf takes the Object overload and a null rating is
        // drawn as the text "null".
        canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 50 / 300 + dh, paint);

        paint.setColor(coloursOn[1]);

        // The front shows the six stats; the back shows league, nation and club names instead.
        if (front) {

            //STATS
            paint.setTextSize(pw * 11 / 110);

            //player 6 stats
            paint.setColor(coloursOn[2]);
            // The left column is centred at 21% of the width and the right column at 61%, on rows
            // 129, 144 and 159 of 200.
            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 159 / 200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 -paint.measureText(String.valueOf(rating5))/2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 159 / 200 + dh, paint);


            // The stat names are drawn semi-transparent, and alpha is restored before the BASIC
            // badge text.
            paint.setAlpha(200);
            //stat names
            if (!position.equals("GK")) {
                // Labels start at a fixed x rather than being centred, so they sit just right of
                // each number.
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            } else {
                // Only the exact position "GK" gets the goalkeeper labels.
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);

            }
            paint.setAlpha(255);

            //badge next to the BASIC label
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 15/48 + dw, ph * 82/100 + dh, + pw*15/48+ pw/7 + dw, ph * 82/100 + pw/7 + dh);
            // MULTIPLY tints the badge with the stat colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);

        }
        else {

            paint.setColor(coloursOn[2]);

            //league data
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2 + dw, ph * 175/200 + dh, paint);

            // The league line is drawn first at full size; only then is the size reduced until the
            // nation fits in 85% of the width.
            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - paint.measureText(ClubsAndLeagues.nationHash.get(nation))/2 + dw, ph * 141/200 + dh, paint);
            // Reset so the club name does not inherit the shrunken nation size.
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - paint.measureText(ClubsAndLeagues.clubHash.get(club))/2 + dw, ph * 158/200 + dh, paint);
        }
    }

    /*
     * NAME AT 13% OF TOTAL CARD HEIGHT, IN 80% OF TOTAL CARD WIDTH WITH LARGER FONT SIZE
     * RATING AT 68/300 OF THE CARD HEIGHT
     * POSITION AT 66/300 OF THE CARD HEIGHT
     * FACE IMAGE AT 96/600 OF THE CARD HEIGHT
     * CLUB BADGE AT 84/300 OF THE CARD HEIGHT
     * COUNTRY FLAG AT 132/300 OF THE CARD HEIGHT
     * STATS AT (144,163,182)/200 OF THE CARD HEIGHT AND (22,61)% OF THE CARD WIDTH, together with attribute names
     * BACK SIDE: LEAGUE AT 182/200, NATION AT 144/200, CLUB AT 163/200 OF THE CARD HEIGHT
     *
     * SO THE VERTICAL POSITIONS ARE BASED ON THE CARD HEIGHT, but the X positions are BASED ON THE CARD WIDTH
     * EXCEPT FOR THE IMAGES' HEIGHTS, WHICH ARE ALSO BASED ON THE CARD WIDTH
     * */
    private void drawBigCard15(Context mcontext, final Canvas canvas, boolean front) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);

        // card background, with shape varying according to the card type

        int identifier = resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package);
        reused = ContextCompat.getDrawable(mcontext, identifier);
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);

        //Face
        reused = retrieveFace(mcontext);
        //square
        reused.setBounds(pw*164/240 - pw*178/600 + dw, ph*96/600 + dh, pw*164/240+pw*174/600 + dw, + ph*96/600 + pw*176/300 + dh);
        reused.draw(canvas);

        //Country Flag
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is pw*22/100 by pw*682/5200, the same aspect as in drawBigCard16 scaled by 1.1.
        reused.setBounds(pw*34/120 - pw*11/100 + dw, ph*132/300 + dh, pw*34/120+pw*11/100 + dw, + ph*132/300 +  pw*682/5200+ dh);
        reused.draw(canvas);

        //Club Badge
        reused = retrieveBadge(mcontext);
        // The badge is square, pw*22/100 on each side.
        reused.setBounds(pw * 34 / 120 - pw * 11/100 + dw, ph * 84 / 300 + dh,
                pw * 34/120 + pw*11/100 + dw, ph * 84 / 300 + pw* 11 / 50 + dh);
        reused.draw(canvas);

        //base stats GK: DIV HAN KIC REF SPE POS \ PAC SHO PAS DRI DEF HEA


        //player name
        paint.setTextSize(pw * 13 / 110);
        // This layout puts the name near the top, at 13% of the height, starting from a larger
        // size.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            paint.setTextSize(paint.getTextSize() - pw/110);
        }
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 100 + dh, paint);

        //overall rating
        paint.setTextSize(pw * 9 / 55);
        // The rating is centred at 20% of the width, while the position is left-aligned from pw/3.
        canvas.drawText(String.valueOf(rating), pw * 24 / 120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 68 / 300 + dh, paint);

        //position
        paint.setTextSize(pw * 9/ 100);
        canvas.drawText(position, pw * 20 / 60 + dw, ph * 66 / 300 + dh, paint);

        // Colour is never changed after the first line, so stats, labels and back text all use
        // coloursOn[0].
        if (front) {

            //STATS
            paint.setTextSize(pw * 11 / 110);

            //player 6 stats
            canvas.drawText(String.valueOf(rating1), pw * 22 / 100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22 / 100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22 / 100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 182 / 200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 -paint.measureText(String.valueOf(rating5))/2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 182 / 200 + dh, paint);


            paint.setAlpha(200);
            //stat names
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);

            }
            paint.setAlpha(255);

            //badge next to the BASIC label
            reused = ContextCompat.getDrawable(mcontext, R.drawable.basic);
            reused.setBounds(pw * 13/48 + dw, ph * 112/200 + dh, + pw*13/48+ pw*9/70 + dw, ph * 112/200 + pw*9/70 + dh);
            // The badge is tinted with coloursOn[0] to match the text colour used in this layout.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw * 17 / 40 + dw, ph * 125 / 200 + dh, paint);

        }
        else {

            //league data
            paint.setTextSize(pw * 11 / 110);
            // The league shares its row, 182/200, with the third stat row on the front.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1])/2 + dw, ph * 182/200 + dh, paint);

            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - paint.measureText(ClubsAndLeagues.nationHash.get(nation))/2 + dw, ph * 144/200 + dh, paint);
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) >pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw/110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - paint.measureText(ClubsAndLeagues.clubHash.get(club))/2 + dw, ph * 163/200 + dh, paint);
        }
    }

        /*
         * Card data plus its drawing code. Drawing reads the static resources, Package and fonts, so these
         * must be set before any draw.
         */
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

    /**
     * Draws a large card in the 12 layout into the box starting at (dw, dh), pw wide and ph tall.
     * When side1 is true the stats are drawn; otherwise the league, nation and club names are
     * drawn.
     */
    private void drawBigCard12(final Context mcontext, final Canvas canvas, boolean side1){
        // flag, card background, face and club badge
        paint.setTypeface(font11);
        // The flag is drawn before the card background, so the background covers it except where
        // the card art is transparent. Swapping the order would hide the card art behind the flag.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation,"drawable",Package));
        // The flag height is taken from pw, not ph, so its shape does not depend on the card's
        // height. For pw=400 the flag is 150 wide and 89 tall.
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+dw+pw*30/80,ph*108/300+pw*1860/8320+dh);
        reused.draw(canvas);
        // Spaces and hyphens become underscores because Android resource names only allow letters,
        // digits and underscores.
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        reused = retrieveFace(mcontext);
        // The face box is sized only from pw, so it stays square. It is centred horizontally at
        // pw*157/240.
        reused.setBounds(pw*157/240-pw*155/600+dw,ph*215/600+dh,pw*157/240+pw*155/600+dw,ph*215/600+pw*155/300+dh);
        reused.draw(canvas);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(canvas);

        // texts shown on both sides
        paint.setColor(coloursOn[0]);
        // The shadow offset grows with the card width. It is cleared again before the back or stat
        // texts are drawn.
        paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        paint.setTextSize(pw * 9 / 110);
        // The text is right-aligned, so it ends at pw*87/100.
        canvas.drawText(ListsAndArrays.formations_short[formation], (pw * 87 / 100 + dw-paint.measureText(ListsAndArrays.formations_short[formation])), ph*16/50 + dh, paint);

        // The name starts at the formation's text size and shrinks in steps of pw/110 until it
        // fits 54% of the width. In integer math pw must be at least 110 for the step to be
        // non-zero.
        while(paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), pw * 128 / 200 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 68 / 300 + dh, paint);
        paint.setTextSize(pw * 11 / 55);
        canvas.drawText(String.valueOf(rating), pw * 29 / 120 - (paint.measureText(String.valueOf(rating)) / 2) + dw, ph * 82 / 300 + dh, paint);
        paint.setTextSize(pw * 10 / 100);
        canvas.drawText(position, pw * 29 / 120 - (paint.measureText(position)) / 2 + dw, ph * 100 / 300 + dh, paint);
        // The paint is static and shared, so the shadow must be reset here. Otherwise later texts
        // and other cards drawn with it would keep the shadow.
        paint.setShadowLayer(0f,0f,0f,black);

        // back: league, nation and club names; front: stats
        if(!side1){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            // Only element 1 of the league entry is shown.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - (paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) / 2) + dw, ph * 185 / 200 + dh, paint);

            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) / 2) + dw, ph * 155 / 200 + dh, paint);

            // The size is reset because the nation loop may have shrunk it.
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - (paint.measureText(ClubsAndLeagues.clubHash.get(club)) / 2) + dw, ph * 169 / 200 + dh, paint);
        }
        else{
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 19 / 100 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 19 / 100 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 19 / 100 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 185 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 60 / 100 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 153 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 60 / 100 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 169 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 60 / 100 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 185 / 200 + dh, paint);

            // Goalkeepers use different labels for the same six ratings. rating1 to rating6 map in
            // order to the left column, then the right column.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 53 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 53 / 200 + dw, ph * 153 / 200+ dh, paint);
                canvas.drawText("HAN", pw * 53 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 53 / 200 + dw, ph * 185 / 200 + dh, paint);
                canvas.drawText("REF", pw * 135 / 200 + dw, ph * 153 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 135 / 200 + dw, ph * 169 / 200 + dh, paint);
                canvas.drawText("POS", pw * 135 / 200 + dw, ph * 185 / 200 + dh, paint);
            }
        }
    }

    /**
     * This is the 11 layout. Compared with drawBigCard12 it has a larger face, no formation text
     * and no shadow, and the rating and position are left-aligned.
     */
    private void drawBigCard11(final Context mcontext, final Canvas canvas, boolean side1){
        // flag, card background, face and club badge
        paint.setTypeface(font11);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+nation,"drawable",Package));
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+dw+pw*30/80,ph*108/300+pw*1860/8320+dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(mcontext, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        reused = retrieveFace(mcontext);
        // The face box is a square of side pw*170/300, centred at pw*156/240.
        reused.setBounds(pw*156/240-pw*170/600+dw,ph*202/600+dh,pw*156/240+pw*170/600+dw,ph*202/600+pw*170/300+dh);
        reused.draw(canvas);
        reused = retrieveBadge(mcontext);
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(canvas);

        // texts shown on both sides
        paint.setColor(coloursOn[0]);
        // The name starts at pw/10 and shrinks in steps of pw/110 until it fits 60% of the width.
        paint.setTextSize(pw * 11 / 110);
        while(paint.measureText(cardName.toUpperCase()) > pw * 60 / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), pw * 132 / 200 - (paint.measureText(cardName.toUpperCase()) / 2) + dw, ph * 64 / 300 + dh, paint);
        paint.setTextSize(pw * 13 / 55);
        canvas.drawText(String.valueOf(rating), pw *  12/ 120 + dw, ph * 82 / 300 + dh, paint);
        paint.setTextSize(pw * 12 / 100);
        canvas.drawText(position, pw * 13 / 120 + dw, ph * 103 / 300 + dh, paint);

        // front: stats; back: league, nation and club names
        if(side1){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 16 / 100 - (paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 155 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 16 / 100 - (paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 172 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 16 / 100 - (paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 62 / 100 - (paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 155 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 62 / 100 - (paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 172 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 62 / 100 - (paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 189 / 200 + dh, paint);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 47 / 200 + dw, ph * 155 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 47 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 47 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 155 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("HEA", pw * 139 / 200 + dw, ph * 189 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 47 / 200 + dw, ph * 155 / 200+ dh, paint);
                canvas.drawText("HAN", pw * 47 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 47 / 200 + dw, ph * 189 / 200 + dh, paint);
                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 155 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 172 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 189 / 200 + dh, paint);
            }
        }

        else{
            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[1]);
            canvas.drawText(ClubsAndLeagues.leagueHash.get(league)[1], pw / 2 - (paint.measureText(ClubsAndLeagues.leagueHash.get(league)[1]) / 2) + dw, ph * 189 / 200 + dh, paint);
            while(paint.measureText(ClubsAndLeagues.nationHash.get(nation)) > pw * 80 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.nationHash.get(nation), pw / 2 - (paint.measureText(ClubsAndLeagues.nationHash.get(nation)) / 2) + dw, ph * 155 / 200 + dh, paint);

            // The size is reset because the nation loop may have shrunk it.
            paint.setTextSize(pw * 11 / 110);
            while(paint.measureText(ClubsAndLeagues.clubHash.get(club)) > pw * 80 / 100) {paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ClubsAndLeagues.clubHash.get(club), pw / 2 - (paint.measureText(ClubsAndLeagues.clubHash.get(club)) / 2) + dw, ph * 172 / 200 + dh, paint);
        }
    }

    /**
     * Draws the small unowned card inside the box (x, y, w, h). The card keeps the ratio of
     * dimensionsSmall[0]. It is always centred horizontally, and it is bottom-aligned unless
     * centered is true.
     */
    public void drawSmallUnownedCard(Context mcontext, Canvas canvas, int w, int h, int x, int y, boolean centered){
        int[] dimensions = dimensionsSmall[0];
        int w0;
        int h0;
        // fit the card's aspect ratio into the given box
        if(w * dimensions[1] >= h * dimensions[0]){
            w0 = h * dimensions[0]/dimensions[1];
            h0 = h;
        }
        else{
            w0 = w;
            h0 = w * dimensions[1]/dimensions[0];
        }
        // With the example above, the card sits 65 below y when bottom-aligned, or 32 below y when
        // centred.
        int ycentered = h - h0 + y;
        if(centered){ycentered = (h - h0) / 2 + y;}
        int xcentered = (w - w0)/2 + x;

        Drawable unownedCard = ContextCompat.getDrawable(mcontext, R.drawable.unowned_small);
        unownedCard.setBounds(xcentered, ycentered, xcentered + w0, ycentered + h0);
        unownedCard.draw(canvas);
        reused = retrieveFace(mcontext);

        // Square face images get a square box 280/471 of the card width. Other faces get a wider,
        // taller box. For w0=400 that box is 271 wide and 316 tall.
        if(reused.getIntrinsicWidth() == reused.getIntrinsicHeight()){
            reused.setBounds(xcentered + w0*130/471,ycentered + h0*100/471,xcentered + w0*410/471,ycentered + h0*100/471 + w0*280/471);
        }
        else{
            reused.setBounds(xcentered + w0*70/471,ycentered + h0*100/471,xcentered + w0*390/471,ycentered + h0*100/471 + w0*20480/25905);
        }
        // face is shown as a dark silhouette
        reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
        reused.draw(canvas);

        // Typeface, colour and size are all set here because the static paint keeps whatever the
        // last card left in it.
        paint.setColor(silverInform11);
        paint.setTypeface(font19);
        paint.setTextSize(w0 * 11 / 55);
        canvas.drawText(String.valueOf(rating), w0*94/400 - (paint.measureText(String.valueOf(rating)) / 2) + xcentered, h0*170/471 + ycentered, paint);
        paint.setTextSize(w0 * 12 / 100);
        canvas.drawText(position, w0*94/400 - (paint.measureText(position)) / 2 + xcentered, h0*213/471 + ycentered, paint);
    }

    public void drawBigUnownedCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop) {
        int ratio0;
        int ratio1;
        // fit the card's aspect ratio into the given area
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            // The cross-multiplied test compares aspect ratios without dividing. If the area is
            // wider than 644:900, its height limits the card. A 1000 by 900 area gives 644 by 900.
            // A 322 by 900 area fails the test and gives 322 by 450.
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        // Centers the fitted card in the area. Integer division puts any odd leftover pixel below
        // and to the right.
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        Drawable unownedCard = ContextCompat.getDrawable(mcontext, R.drawable.unowned_big);
        unownedCard.setBounds(left, top, left + ratio0, top + ratio1);
        // Drawing order sets the layering: card first, face over it, text last. Reordering hides a
        // layer.
        unownedCard.draw(canvas);
        reused = retrieveFace(mcontext);
        // square faces and non-square faces are placed differently
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            // The height comes from ratio0 rather than ratio1, so a square face stays square. At
            // ratio0 = 644 the face spans x 226..556 and y 142..472, both 330.
            reused.setBounds(left + 226 * ratio0 / 644, top + 142 * ratio1 / 900, left + 556 * ratio0 / 644, top + 142 * ratio1 / 900 + ratio0 * 330 / 644);
        } else {
            // The height is tied to the width here as well. At ratio0 = 644 the box is 400 wide
            // and 644 * 25600 / 35420 = 465 tall.
            reused.setBounds(left + 140 * ratio0 / 644, top + 142 * ratio1 / 900, left + 540 * ratio0 / 644, top + 142 * ratio1 / 900 + ratio0 * 25600 / 35420);
        }
        reused.draw(canvas);
        // The Paint is static and shared by every draw method, so each method sets its own
        // typeface, color and size. measureText must follow setTextSize or the centering uses the
        // previous size.
        paint.setTypeface(font19);
        paint.setColor(silverInform11);
        // At ratio0 = 644 this gives size 117, since integer division truncates.
        paint.setTextSize(ratio0 * 10 / 55);
        // The rating is centered on x = 181/644 of the card by subtracting half its measured
        // width. A null rating prints as "null" through String.valueOf.
        canvas.drawText(String.valueOf(rating), ratio0 * 181 / 644 - paint.measureText(String.valueOf(rating)) / 2 + left, 220 * ratio1 / 900 + top, paint);
        paint.setTextSize(9 * ratio0 / 100);
        canvas.drawText(position, ratio0 * 181 / 644 - paint.measureText(position) / 2 + left, 272 * ratio1 / 900 + top, paint);
        paint.setTextSize(ratio0 * 10 / 100);
        // cardName must be non-null, or toUpperCase throws NullPointerException.
        canvas.drawText(cardName.toUpperCase(), (ratio0 / 2 - paint.measureText(cardName.toUpperCase()) / 2 + left), 535 * ratio1 / 900 + top, paint);
    }

    /**
     * whichpack picks row 23 - whichpack of dimensionsSmall, so it must lie in 11..23. Any other
     * value throws ArrayIndexOutOfBoundsException. For example, 23 uses row 0 (400 by 471) and 14
     * uses row 9 (111 by 140).
     */
    public static void drawSmallEmptyCard(Context mcontext, Canvas canvas, int whichpack, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[23 - whichpack][1] * parentWidth >= parentHeight * dimensionsSmall[23 - whichpack][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[23 - whichpack][0] / dimensionsSmall[23 - whichpack][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[23 - whichpack][1] / dimensionsSmall[23 - whichpack][0];
        }
        // bottom-aligned unless centered
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        // When center is true the card is centered vertically instead of bottom-aligned.
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;
        Drawable emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
        // Every case loads the same drawable as the initial assignment, so whichpack changes only
        // the size row and never the image. Values 22 and 23 keep that default.
        switch (whichpack) {
            case 21:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 20:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 19:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 18:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 17:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 16:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 15:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 14:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 13:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 12:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 11:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
        }
        emptyCard.setBounds(left, top, left + ratio0, top + ratio1);
        emptyCard.draw(canvas);
    }

    /**
     * alpha goes to Drawable.setAlpha, which takes 0 (transparent) to 255 (opaque).
     */
    public static void drawSmallAddCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center, int alpha) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable add_player = ContextCompat.getDrawable(mcontext, R.drawable.add_player);
        add_player.setBounds(left, top, left + ratio0, top + ratio1);
        add_player.setAlpha(alpha);
        add_player.draw(canvas);
    }

    public static void drawSmallEmptyDraftCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable empty_draft = ContextCompat.getDrawable(mcontext, R.drawable.empty_draft);
        empty_draft.setBounds(left, top, left + ratio0, top + ratio1);
        empty_draft.draw(canvas);
    }

    public static void drawSmallEmptyDraftPick(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable empty_draft_pick = ContextCompat.getDrawable(mcontext, R.drawable.empty_draft_pick);
        empty_draft_pick.setBounds(left, top, left + ratio0, top + ratio1);
        empty_draft_pick.draw(canvas);
    }

    public static void drawSmallEmptySBCCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable empty_sbc = ContextCompat.getDrawable(mcontext, R.drawable.empty_sbc);
        empty_sbc.setBounds(left, top, left + ratio0, top + ratio1);
        empty_sbc.draw(canvas);
    }

    public static void drawBigEmptyCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop) {
        int ratio0;
        int ratio1;
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        Drawable big_empty20 = ContextCompat.getDrawable(mcontext, R.drawable.big_empty20);
        big_empty20.setBounds(left, top, left + ratio0, top + ratio1);
        big_empty20.draw(canvas);
    }

    /**
     * Draws only four corner brackets in lightBlue19, over an area fitted and centered like the
     * big cards.
     */
    public static void drawBigSelector(Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop) {
        int ratio0;
        int ratio1;
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        paint.setColor(lightBlue19);

        Path ul = new Path();
        // The four brackets mirror each other about x = 322 and y = 450 (28 and 616, 158 and 486,
        // 38 and 862, 166 and 734). Keep the pairs matched when editing one. Each path ends at its
        // start point to close the outline.
        ul.moveTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 158 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 128 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 136 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 166 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(ul, paint);
        ul.reset();

        Path ll = new Path();
        ll.moveTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 158 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 128 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 764 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 734 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ll, paint);
        ll.reset();

        Path ur = new Path();
        ur.moveTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 486 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 516 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 764 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 734 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ur, paint);
        ur.reset();

        Path lr = new Path();
        lr.moveTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 486 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 516 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 136 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 166 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(lr, paint);
    }

    /**
     * Uses the same bracket coordinates as drawBigSelector. Because they are fractions of the
     * fitted box, they scale to the 400:471 small card.
     */
    public static void drawSmallSelector(Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        paint.setColor(lightBlue19);

        Path ul = new Path();
        ul.moveTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 158 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 128 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 136 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 166 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(ul, paint);
        ul.reset();

        Path ll = new Path();
        ll.moveTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 158 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 128 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 764 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 734 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ll, paint);
        ll.reset();

        Path ur = new Path();
        ur.moveTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 486 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 516 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 764 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 734 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ur, paint);
        ur.reset();

        Path lr = new Path();
        lr.moveTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 486 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 516 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 136 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 166 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(lr, paint);
    }

    /**
     * which indexes ListsAndArrays.positionChanges, and that row needs both entry 0 and entry 1.
     * The owned badge appears for any non-zero count, negative ones included.
     */
    public static void drawPositionChange(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, int which, int owned) {
        int ratio0, ratio1;
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;

        Drawable position_change = ContextCompat.getDrawable(mcontext, R.drawable.fut21_gold_non_rare_nif);
        position_change.setBounds(left, top, left + ratio0, top + ratio1);
        position_change.draw(canvas);

        Drawable changeArrow = ContextCompat.getDrawable(mcontext, R.drawable.position_change_img);
        // The arrow spans 3/20 to 17/20 of the width, and its height follows the width. At ratio0
        // = 644 it is 451 wide and 644 * 1358 / 3000 = 291 tall.
        changeArrow.setBounds(left + 3 * ratio0 / 20, top + 9 * ratio1 / 50, left + 17 * ratio0 / 20, top + 9 * ratio1 / 50 + ratio0 * 1358 / 3000);
        changeArrow.draw(canvas);

        paint.setColor(black);
        paint.setTextSize(ratio0 / 9);
        paint.setTypeface(font19);
        canvas.drawText("POSITION", left + ratio0 / 2 - paint.measureText("POSITION") / 2, top + ratio1 * 12 / 20, paint);
        canvas.drawText("CHANGE", left + ratio0 / 2 - paint.measureText("CHANGE") / 2, top + ratio1 * 14 / 20, paint);
        paint.setTextSize(ratio0 / 11);
        canvas.drawText(ListsAndArrays.positionChanges[which][0] + " >> " + ListsAndArrays.positionChanges[which][1], left + ratio0 / 2 - paint.measureText(ListsAndArrays.positionChanges[which][0] + " >> " + ListsAndArrays.positionChanges[which][1]) / 2, top + ratio1 * 16 / 20, paint);
        // owned count badge
        if (owned != 0) {
            paint.setTextSize(ratio0 / 9);
            paint.setColor(white);
            // The white box runs from x 500/644 to 580/644 and from y 18% to 28%. The count is
            // centered on x 540/644, the box midpoint, with its baseline at 26%.
            canvas.drawRect(left + 500 * ratio0 / 644, top + 18 * ratio1 / 100, left + 580 * ratio0 / 644, top + 28 * ratio1 / 100, paint);
            paint.setColor(black);
            canvas.drawText(String.valueOf(owned), left + 540 * ratio0 / 644 - paint.measureText(String.valueOf(owned)) / 2, top + 26 * ratio1 / 100, paint);
        }
    }

    /*
     * Holds one card's seven ratings and its card-type string. The static fields are typefaces and
     * colour tables shared by every instance, filled once by setColours.
     */
    /**
     * Loads every card typeface from assets and resolves every colour resource, then builds
     * colours and flavourColours. mcontext must be non-null and able to reach the app's assets and
     * resources on the first call. Colours are resolved once against the configuration of the
     * first context passed. Later calls return before resolving again, so a later theme or
     * configuration change is not reflected in the cached values.
     */
    public static void setColours(Context mcontext){
        // eurofont is the first field assigned below and acts as the "already loaded" flag, so
        // everything after this line runs at most once per process. Because eurofont is set before
        // the other fonts and before both tables are filled, an exception from any later step
        // still leaves it non-null. Every later call then returns here with the maps only partly
        // filled or empty.
        if (eurofont != null) return;

        // Typeface.createFromAsset throws a RuntimeException when the asset path does not exist.
        // Each path here must match a file under assets/fonts exactly.
        eurofont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/eurofont.otf");
        font19 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf");
        font18 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font18.otf");
        font17_1 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font17_1.otf");
        font17_2 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font17_2.otf");
        font17_3 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font17_3.otf");
        font16 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font16.otf");
        // font14_1 reads "fonts/font14.otf", not a file named after the field. Renaming the asset
        // has to follow the path string, not the field name.
        font14_1 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font14.otf");
        font14_2 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font14_2.otf");
        font11 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font11.otf");

        // These static colours are read directly inside the table entries, for example goldPG18_2
        // in "fut18 gold ptg" and lightBlue19 in "fut21 gold ucl-live". They must be assigned
        // before the colours.put calls, or those entries would capture the static int default of
        // 0.
        goldPG18_2 = ContextCompat.getColor(mcontext, R.color.goldPG18_2);
        lightBlue19 = ContextCompat.getColor(mcontext, R.color.lightBlue19);
        // silverInform11 is resolved again into the local fSilver2 below, so both hold the same
        // colour value.
        silverInform11 = ContextCompat.getColor(mcontext, R.color.silverInform11);
        black = ContextCompat.getColor(mcontext, R.color.black);
        goldIconSmall18 = ContextCompat.getColor(mcontext, R.color.goldIconSmall18);
        gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
        white = ContextCompat.getColor(mcontext, R.color.white);

        // The locals from here on exist only during this call. Their values survive only as copies
        // inside the arrays stored in the two maps. Many locals are shared across years despite
        // their suffixes: f19_40 feeds fut19 carniball, fut20 rb, fut21 storyline, fut22
        // objective, and fut23 otw and arena. Changing one colour resource therefore recolours
        // every key that reads it.
        int fGold = ContextCompat.getColor(mcontext, R.color.fGold);
        int transparent = ContextCompat.getColor(mcontext, R.color.transparent);

        int pink = ContextCompat.getColor(mcontext, R.color.ntpink);
        int fSilver = ContextCompat.getColor(mcontext, R.color.silverRare11);
        int fSilver2 = ContextCompat.getColor(mcontext, R.color.silverInform11);
        int fBronze = ContextCompat.getColor(mcontext, R.color.bronzeRare11);
        int fBronze2 = ContextCompat.getColor(mcontext, R.color.bronzeInform11);
        int fGold2 = ContextCompat.getColor(mcontext, R.color.goldRare11);
        int fGold3 = ContextCompat.getColor(mcontext, R.color.goldInform11);

        int fSilver2_12 = ContextCompat.getColor(mcontext, R.color.silverInform12);
        int fBronze2_12 = ContextCompat.getColor(mcontext, R.color.bronzeInform12);
        int fGold3_12 = ContextCompat.getColor(mcontext, R.color.goldInform12);
        int fSilver_12 = ContextCompat.getColor(mcontext, R.color.silverNonrare12);
        int fBronze_12 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare12);
        int fGold_12 = ContextCompat.getColor(mcontext, R.color.goldNonrare12);

        int fSilver2_13 = ContextCompat.getColor(mcontext, R.color.silverInform13);
        int fBronze2_13 = ContextCompat.getColor(mcontext, R.color.bronzeInform13);
        int fGold3_13 = ContextCompat.getColor(mcontext, R.color.goldInform13);
        int fSilver_13 = ContextCompat.getColor(mcontext, R.color.silverNonrare13);
        int fBronze_13 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare13);
        int fGold_13 = ContextCompat.getColor(mcontext, R.color.goldNonrare13);

        int fSilver2_14 = ContextCompat.getColor(mcontext, R.color.silverInform14);
        int fBronze2_14 = ContextCompat.getColor(mcontext, R.color.bronzeInform14);
        int fGold3_14 = ContextCompat.getColor(mcontext, R.color.goldInform14);
        int fSilver_14 = ContextCompat.getColor(mcontext, R.color.silverNonrare14);
        int fBronze_14 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare14);
        int fGold_14 = ContextCompat.getColor(mcontext, R.color.goldNonrare14);

        int fSilver2_15 = ContextCompat.getColor(mcontext, R.color.silverInform15);
        int fBronze2_15 = ContextCompat.getColor(mcontext, R.color.bronzeInform15);
        int fGold3_15 = ContextCompat.getColor(mcontext, R.color.goldInform15);
        int fSilver2_16 = ContextCompat.getColor(mcontext, R.color.silverInform16);
        int fBronze2_16 = ContextCompat.getColor(mcontext, R.color.bronzeInform16);
        int fGold3_16 = ContextCompat.getColor(mcontext, R.color.goldInform16);
        int fGold_16 = ContextCompat.getColor(mcontext, R.color.goldTots16);
        int fGold5_16 = ContextCompat.getColor(mcontext, R.color.goldToty16);
        int fGold6_16 = ContextCompat.getColor(mcontext, R.color.goldLg16);
        int fSilver_16 = ContextCompat.getColor(mcontext, R.color.silverTots16);
        int fBronze_16 = ContextCompat.getColor(mcontext, R.color.bronzeTots16);

        int fGold3_17_1 = ContextCompat.getColor(mcontext, R.color.goldInform17_1);
        int fBronze2_17_1 = ContextCompat.getColor(mcontext, R.color.bronzeInform17_1);
        int fBronze2_17_2 = ContextCompat.getColor(mcontext, R.color.bronzeInform17_2);
        int fGold3_17_2 = ContextCompat.getColor(mcontext, R.color.goldInform17_2);
        int fSilver2_17_2 = ContextCompat.getColor(mcontext, R.color.silverInform17_2);
        int fGold3_17_3 = ContextCompat.getColor(mcontext, R.color.goldLg17);
        int fGold3_17_4 = ContextCompat.getColor(mcontext, R.color.goldRare17);
        int fGold_17_2 = ContextCompat.getColor(mcontext, R.color.goldRare17_2);
        int fSilver2_17_4 = ContextCompat.getColor(mcontext, R.color.silverRare17);
        int fBronze2_17_4 = ContextCompat.getColor(mcontext, R.color.bronzeRare17);
        int fGold3_17_5 = ContextCompat.getColor(mcontext, R.color.goldOtw17);
        int fGold3_17_7 = ContextCompat.getColor(mcontext, R.color.goldMe17);
        int fGold3_17_8 = ContextCompat.getColor(mcontext, R.color.goldTots17);
        int fSilver2_17_5 = ContextCompat.getColor(mcontext, R.color.silverTots17);
        int fBronze2_17_5 = ContextCompat.getColor(mcontext, R.color.bronzeTots17);
        int fGold3_17_9 = ContextCompat.getColor(mcontext, R.color.goldPotm17);
        int fGold3_17_10 = ContextCompat.getColor(mcontext, R.color.goldFc17);
        int fSilver2_17_9 = ContextCompat.getColor(mcontext, R.color.silverFc17);
        int fBronze2_17_9 = ContextCompat.getColor(mcontext, R.color.bronzeFc17);
        int fGold3_17_11 = ContextCompat.getColor(mcontext, R.color.goldMo17);
        int fGold3_17_12 = ContextCompat.getColor(mcontext, R.color.goldFj17);
        int fGold3_17_13_1 = ContextCompat.getColor(mcontext, R.color.goldHe17_1);
        int fGold3_17_13_2 = ContextCompat.getColor(mcontext, R.color.goldHe17_2);
        int fGold5_17 = ContextCompat.getColor(mcontext, R.color.goldToty17);
        int fGold3_17_14 = ContextCompat.getColor(mcontext, R.color.goldGr17_1);
        int fGold3_17_15 = ContextCompat.getColor(mcontext, R.color.goldGr17_2);
        int fGold3_17_16 = ContextCompat.getColor(mcontext, R.color.goldFu17);
        int fGold3_17_17 = ContextCompat.getColor(mcontext, R.color.goldMv17_1);
        int fGold3_17_18 = ContextCompat.getColor(mcontext, R.color.goldMv17_2);
        int fGold3_17_19 = ContextCompat.getColor(mcontext, R.color.goldTt17);
        int fGold3_17_20 = ContextCompat.getColor(mcontext, R.color.goldUs17);

        int fSilver_18 = ContextCompat.getColor(mcontext, R.color.silverRare18);
        int fBronze_18 = ContextCompat.getColor(mcontext, R.color.bronzeRare18);
        int fGold_18 = ContextCompat.getColor(mcontext, R.color.goldRare18);
        int fGold3_18_2 = ContextCompat.getColor(mcontext, R.color.goldInform18_1);
        int fGold3_18_3 = ContextCompat.getColor(mcontext, R.color.goldInform18_2);
        int fSilver2_18_4 = ContextCompat.getColor(mcontext, R.color.silverInform18_1);
        int fSilver2_18_2 = ContextCompat.getColor(mcontext, R.color.silverInform18_2);
        int fBronze2_18_4 = ContextCompat.getColor(mcontext, R.color.bronzeInform18_1);
        int fBronze2_18_2 = ContextCompat.getColor(mcontext, R.color.bronzeInform18_2);
        int fGold3_18_5 = ContextCompat.getColor(mcontext, R.color.goldOtw18);
        int fGold5 = ContextCompat.getColor(mcontext, R.color.goldIcon18);
        int f18_5 = ContextCompat.getColor(mcontext, R.color.goldPM18_1);
        int fGold3_18_8 = ContextCompat.getColor(mcontext, R.color.goldPM18_2);
        int f18_9 = ContextCompat.getColor(mcontext, R.color.goldIM18_1);
        int fGold3_18_9 = ContextCompat.getColor(mcontext, R.color.goldIM18_2);
        int f18_10 = ContextCompat.getColor(mcontext, R.color.goldUS18_1);
        int fGold3_18_10 = ContextCompat.getColor(mcontext, R.color.goldUS18_2);
        int f18_11 = ContextCompat.getColor(mcontext, R.color.goldFC18_1);
        int fGold3_18_11 = ContextCompat.getColor(mcontext, R.color.goldFC18_2);
        int fSilver2_18_6 = ContextCompat.getColor(mcontext, R.color.silverFC18_1);
        int f18_12 = ContextCompat.getColor(mcontext, R.color.goldPG18_1);
        int fGold3_18_13 = ContextCompat.getColor(mcontext, R.color.goldTg18);
        int fGold3_18_14 = ContextCompat.getColor(mcontext, R.color.goldTY18);
        int fGreen = ContextCompat.getColor(mcontext, R.color.newGreen);
        int fBlue = ContextCompat.getColor(mcontext, R.color.newBlue2);
        int f18_16 = ContextCompat.getColor(mcontext, R.color.goldMO18_1);
        int fGold3_18_16 = ContextCompat.getColor(mcontext, R.color.goldMO18_2);
        int f18_17 = ContextCompat.getColor(mcontext, R.color.wc18_1);
        int fGold3_18_17 = ContextCompat.getColor(mcontext, R.color.wc18_2);
        int fGold3_18_18_2 = ContextCompat.getColor(mcontext, R.color.wi18_2);
        int f18_18 = ContextCompat.getColor(mcontext, R.color.wi18_1);

        int fGold_19 = ContextCompat.getColor(mcontext, R.color.gold19);
        int fGold2_19 = ContextCompat.getColor(mcontext, R.color.gold19_2);
        int fSilver_19 = ContextCompat.getColor(mcontext, R.color.silver19);
        int fBronze_19 = ContextCompat.getColor(mcontext, R.color.bronze19);
        int fGold2_19_2 = ContextCompat.getColor(mcontext, R.color.goldNonrare19);
        int fSilver2_19_2 = ContextCompat.getColor(mcontext, R.color.silverNonrare19);
        int fBronze2_19_2 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare19);
        int fGold3_19_4 = ContextCompat.getColor(mcontext, R.color.goldInform19);
        int fSilver2_19_4 = ContextCompat.getColor(mcontext, R.color.silverInform19);
        int fBronze2_19_4 = ContextCompat.getColor(mcontext, R.color.bronzeInform19);
        int f19_9 = ContextCompat.getColor(mcontext, R.color.goldOTW19);
        int f19_8 = ContextCompat.getColor(mcontext, R.color.icon19);
        int fGold3_19_13 = ContextCompat.getColor(mcontext, R.color.goldEUL19);
        int f19_30 = ContextCompat.getColor(mcontext, R.color.flashback19);
        int f19_31 = ContextCompat.getColor(mcontext, R.color.futbday19);
        int f19_32 = ContextCompat.getColor(mcontext, R.color.futtieswinner19);
        int f19_33 = ContextCompat.getColor(mcontext, R.color.potmepl19);
        int f19_35 = ContextCompat.getColor(mcontext, R.color.sbcprem19);
        int f19_36 = ContextCompat.getColor(mcontext, R.color.sbc19);
        int f19_39 = ContextCompat.getColor(mcontext, R.color.goldUS19);
        int f19_39_2 = ContextCompat.getColor(mcontext, R.color.goldtots19);
        int f19_40 = ContextCompat.getColor(mcontext, R.color.carniball);
        int f19_41 =ContextCompat.getColor(mcontext, R.color.redpotm);
        int f19_42 =ContextCompat.getColor(mcontext, R.color.futties19);
        int f20_fgoldnonrare =  ContextCompat.getColor(mcontext, R.color.goldnonrare20);
        int f20_fgoldrare =  ContextCompat.getColor(mcontext, R.color.goldrare20);
        int f20_fgoldif =  ContextCompat.getColor(mcontext, R.color.goldif20);
        int f20_goldicon = ContextCompat.getColor(mcontext, R.color.goldicon20);
        int f20_goldotw = ContextCompat.getColor(mcontext, R.color.goldOTW20);
        int f20_goldotw_2 = ContextCompat.getColor(mcontext, R.color.goldOTW20_2);
        int f20_potmpl = ContextCompat.getColor(mcontext, R.color.goldPOTMPL);
        int f20_potmpl2 = ContextCompat.getColor(mcontext, R.color.goldPOTMPL_2);
        int f20_flashback = ContextCompat.getColor(mcontext, R.color.flashback20);
        int f20_scream = ContextCompat.getColor(mcontext, R.color.scream20);
        int f20_scream2 = ContextCompat.getColor(mcontext, R.color.scream20_2);
        int f20_pro1 = ContextCompat.getColor(mcontext, R.color.pro1);
        int f20_sbc20 = ContextCompat.getColor(mcontext, R.color.sbc20);
        int f20_winter20 = ContextCompat.getColor(mcontext, R.color.winter20);
        int f20_tots20 = ContextCompat.getColor(mcontext, R.color.tots20);
        int f20_tots20_2 = ContextCompat.getColor(mcontext, R.color.tots20_2);
        int f20_sstf2 =  ContextCompat.getColor(mcontext, R.color.totsmoments20);
        int f21_fgoldotw = ContextCompat.getColor(mcontext, R.color.goldOtw21);
        int f21_fgoldif = ContextCompat.getColor(mcontext, R.color.goldif21);
        int f21_blue = ContextCompat.getColor(mcontext, R.color.blue8);
        int f21_toty = ContextCompat.getColor(mcontext, R.color.toty21);
        int f22_blue = ContextCompat.getColor(mcontext, R.color.blue);
        int f22_filledPack = ContextCompat.getColor(mcontext, R.color.packHeader1);
        int f22_tots = ContextCompat.getColor(mcontext, R.color.tots22);

        int f22_legend = ContextCompat.getColor(mcontext, R.color.legend);
        int f21_motm = ContextCompat.getColor(mcontext, R.color.motm);
        int greenBack = ContextCompat.getColor(mcontext, R.color.greenBack);
        // This replaces the map created at the field declaration, so any reference to colours
        // taken before the first setColours call keeps pointing at the old, empty map.
        // flavourColours is not replaced; it is filled in place.
        colours = new HashMap<>();

        String[] keysArray = colours.keySet().toArray(new String[0]);

        // Array length depends on the key. fut11 to fut15 entries hold two colours. fut16 to fut18
        // hold three. fut19 entries hold three or four. fut20 onward hold three. Code that reads
        // index 2 or 3 must check the length for the key it looks up. Putting a key that already
        // exists silently replaces the earlier array, so every key in this block must stay
        // distinct.
        colours.put("fut11 gold non-rare nif", new int[]{black, white});
        colours.put("fut11 gold nif", new int[]{fGold2, fGold2});
        colours.put("fut11 gold if", new int[]{fGold3, fGold3});
        colours.put("fut12 gold nif", new int[]{white, white});
        colours.put("fut12 gold non-rare nif", new int[]{fGold_12, white});
        colours.put("fut12 gold if", new int[]{fGold3_12, fGold3_12});
        colours.put("fut12 gold motm", new int[]{white, white});
        colours.put("fut12 gold rb", new int[]{white, white});
        colours.put("fut12 gold tots", new int[]{white, white});
        colours.put("fut12 gold toty", new int[]{fGold3_12, fGold3_12});
        colours.put("fut12 gold imotm", new int[]{white, white});
        colours.put("fut13 gold nif", new int[]{white, white});
        colours.put("fut13 gold non-rare nif", new int[]{fGold_13, white});
        colours.put("fut13 gold if", new int[]{fGold3_13, fGold3_13});
        colours.put("fut13 gold motm", new int[]{white, white});
        colours.put("fut13 gold rb", new int[]{white, white});
        colours.put("fut13 gold tots", new int[]{white, white});
        colours.put("fut13 gold toty", new int[]{white, white});
        colours.put("fut14 gold nif", new int[]{white, white});
        colours.put("fut14 gold non-rare nif", new int[]{fGold_14, fGold_14});
        colours.put("fut14 gold if", new int[]{fGold3_14, fGold3_14});
        colours.put("fut14 gold motm", new int[]{white, white});
        colours.put("fut14 gold rb", new int[]{white, white});
        colours.put("fut14 gold tots", new int[]{white, white});
        colours.put("fut14 gold toty", new int[]{white, white});
        colours.put("fut14 gold legend", new int[]{black, black});
        colours.put("fut14 gold wcmotm", new int[]{white, white});
        colours.put("fut14 gold wc", new int[]{white, white});
        colours.put("fut15 gold nif", new int[]{white, white});
        colours.put("fut15 gold non-rare nif", new int[]{black, black});
        colours.put("fut15 gold if", new int[]{fGold3_15, fGold3_15});
        colours.put("fut15 gold motm", new int[]{white, white});
        colours.put("fut15 gold rb", new int[]{white, white});
        colours.put("fut15 gold tots", new int[]{white, white});
        colours.put("fut15 gold heroes", new int[]{white, white});
        colours.put("fut15 gold toty", new int[]{white, white});
        colours.put("fut15 gold legend", new int[]{black, black});
        colours.put("fut15 gold green", new int[]{white, white});
        colours.put("fut15 gold futtie", new int[]{white, white});
        // From fut16 on, entries carry three colours instead of two.
        colours.put("fut16 gold nif", new int[]{black, black, black});
        colours.put("fut16 gold non-rare nif", new int[]{black, black, black});
        colours.put("fut16 gold if", new int[]{black, fGold3_16, fGold3_16});
        colours.put("fut16 gold motm", new int[]{black, black, black});
        colours.put("fut16 gold rb", new int[]{white, white, white});
        colours.put("fut16 gold tots", new int[]{fGold_16, black, fGold_16});
        colours.put("fut16 gold hero", new int[]{black, black, black});
        colours.put("fut16 gold toty", new int[]{fGold5_16, fGold5_16, fGold5_16});
        colours.put("fut16 gold legend", new int[]{fGold6_16, fGold6_16, fGold6_16});
        colours.put("fut16 gold green", new int[]{black, black, black});
        colours.put("fut16 gold futtie", new int[]{black, black, black});
        colours.put("fut16 gold futtie-winner", new int[]{black, black, black});
        colours.put("fut16 gold imotm", new int[]{white, white, white});
        colours.put("fut17 gold nif", new int[]{fGold3_17_4, fGold3_17_4, fGold_17_2});
        colours.put("fut17 gold non-rare nif", new int[]{fGold3_17_4, fGold3_17_4, fGold3_17_4});
        colours.put("fut17 gold if", new int[]{fGold3_17_1, fGold3_17_2, fGold3_17_2});
        colours.put("fut17 gold motm", new int[]{fGold3_17_7, white, white});
        colours.put("fut17 gold rb", new int[]{white, white, white});
        colours.put("fut17 gold tots", new int[]{fGold3_17_8, black, fGold3_17_8});
        colours.put("fut17 gold hero", new int[]{fGold3_17_13_1, fGold3_17_13_2, fGold3_17_13_2});
        colours.put("fut17 gold toty", new int[]{fGold5_17, fGold5_17, fGold5_17});
        colours.put("fut17 gold legend", new int[]{fGold3_17_3, fGold3_17_3, fGold3_17_3});
        colours.put("fut17 gold green", new int[]{fGold3_17_14, fGold3_17_15, fGold3_17_14});
        colours.put("fut17 gold futtie", new int[]{black, fGold3_17_16, fGold3_17_16});
        colours.put("fut17 gold futtie-winner", new int[]{black, fGold3_17_16, fGold3_17_16});
        colours.put("fut17 gold imotm", new int[]{fGold3_17_7, white, white});
        colours.put("fut17 gold champ", new int[]{white, fGold3_17_10, fGold3_17_10});
        colours.put("fut17 gold sbc", new int[]{white, white, white});
        colours.put("fut17 gold sbc-premium", new int[]{white, white, white});
        colours.put("fut17 gold movember", new int[]{fGold3_17_17, fGold3_17_17, fGold3_17_18});
        colours.put("fut17 gold cmotm", new int[]{fGold3_17_11, white, white});
        colours.put("fut17 gold totgs", new int[]{fGold3_17_19, white, fGold3_17_19});
        colours.put("fut17 gold otw", new int[]{fGold3_17_5, fGold3_17_5, fGold3_17_5});
        colours.put("fut17 gold scream", new int[]{fGold3_17_20, black, fGold3_17_20});
        colours.put("fut17 gold fut-birthday", new int[]{fGold3_17_12, white, white});
        colours.put("fut17 gold potm", new int[]{white, fGold3_17_9, white});
        colours.put("fut18 gold nif", new int[]{fGold_18, fGold_18, fGold_18});
        colours.put("fut18 gold non-rare nif", new int[]{fGold_18, fGold_18, fGold_18});
        colours.put("fut18 gold if", new int[]{fGold3_18_2, fGold3_18_3, fGold3_18_3});
        colours.put("fut18 gold otw", new int[]{fGold3_18_5, fGold3_18_5, white});
        colours.put("fut18 gold icon", new int[]{fGold5, fGold5, fGold5});
        colours.put("fut18 gold potm", new int[]{f18_5, fGold3_18_8, fGold3_18_8});
        colours.put("fut18 gold sbc", new int[]{white, white, white});
        colours.put("fut18 gold hero", new int[]{f18_9, fGold3_18_9, fGold3_18_9});
        colours.put("fut18 gold scream", new int[]{f18_10, fGold3_18_10, f18_10});
        colours.put("fut18 gold champ", new int[]{f18_11, white, fGold3_18_11});
        colours.put("fut18 gold ptg", new int[]{f18_12, white, goldPG18_2});
        colours.put("fut18 gold totgs", new int[]{fGold3_18_13, fGold3_18_13, fGold3_18_13});
        colours.put("fut18 gold futmas", new int[]{white, white, white});
        colours.put("fut18 gold sbc-premium", new int[]{white, white, white});
        colours.put("fut18 gold toty", new int[]{fGold3_18_14, fGold3_18_14, white});
        colours.put("fut18 gold swap", new int[]{fGreen, fBlue, white});
        colours.put("fut18 gold motm", new int[]{f18_16, fGold3_18_16, fGold3_18_16});
        colours.put("fut18 gold eumotm", new int[]{fGold3_17_11, white, fGold3_17_11});
        colours.put("fut18 gold fut-birthday", new int[]{fGold3_17_12, fGold3_17_12, fGold3_17_12});
        colours.put("fut18 gold green", new int[]{fGold3_17_15, white, white});
        colours.put("fut18 gold tots", new int[]{fGold3_17_1, fGold3_17_8, fGold3_17_8});
        colours.put("fut18 gold rb", new int[]{white, white, white});
        colours.put("fut18 gold worldcup", new int[]{f18_17, f18_17, fGold3_18_17});
        colours.put("fut18 gold worldcup-icon", new int[]{f18_18, fGold3_18_18_2, fGold3_18_18_2});
        colours.put("fut18 gold fof", new int[]{fGold3_17_13_1, white, fGold3_17_13_1});
        colours.put("fut18 gold ptgs", new int[]{fGold3_17_11, white, white});
        colours.put("fut18 gold futtie", new int[]{black, fGold3_17_16, fGold3_17_16});
        colours.put("fut18 gold futtie-winner", new int[]{black, fGold3_13, fGold3_13});
        colours.put("fut18 gold championship", new int[]{white, fGold3_17_19, fGold3_17_19});
        // fut19 entries carry four colours for some keys and three for others.
        // "champions-league-common", "motm", "icon" and "scream" have three, while
        // "champions-league-live" and "tott" have four.
        colours.put("fut19 gold award", new int[]{goldPG18_2, goldPG18_2, goldPG18_2, fGold3_17_9});
        colours.put("fut19 gold carniball", new int[]{f19_40, f19_40, f19_40, f19_9});
        colours.put("fut19 gold champ", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5, fGold3_17_7});
        colours.put("fut19 gold champions-league-common", new int[]{white, white, white});
        colours.put("fut19 gold champions-league-live", new int[]{white, white, white, fGold5});
        colours.put("fut19 gold champions-league-motm", new int[]{white, white, white});
        colours.put("fut19 gold champions-league-sbc", new int[]{white, white, white});
        colours.put("fut19 gold champions-league-tott", new int[]{white, white, white, fGold5});
        colours.put("fut19 gold champions-league", new int[]{white, white, white});
        colours.put("fut19 gold europa-league", new int[]{fGold3_19_13, fGold3_19_13, fGold3_19_13, black});
        colours.put("fut19 gold europa-live", new int[]{fGold3_19_13, fGold3_19_13, fGold3_19_13, black});
        colours.put("fut19 gold europa-motm", new int[]{white, black, black});
        colours.put("fut19 gold europa-sbc", new int[]{black, black, black, black});
        colours.put("fut19 gold europa-tott", new int[]{white, white, white, black});
        colours.put("fut19 gold flashback-sbc", new int[]{f19_30, f19_30, f19_30, f19_30});
        colours.put("fut19 gold fut-19-headliners", new int[]{white, white, white, f19_39});
        colours.put("fut19 gold fut-birthday", new int[]{f19_31, f19_31, f19_31, f19_9});
        colours.put("fut19 gold fut-future-stars-nominees", new int[]{goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut19 gold fut-future-stars", new int[]{goldPG18_2, goldPG18_2, goldPG18_2, fGold3_17_13_1});
        colours.put("fut19 gold fut-swap-deals-rewards", new int[]{white, white, white});
        colours.put("fut19 gold futmas", new int[]{white, white, white});
        colours.put("fut19 gold futtie", new int[]{white, white, white});
        colours.put("fut19 gold futties-winners", new int[]{f19_32, f19_32, f19_32, f19_42});
        colours.put("fut19 gold hero", new int[]{fGold3_18_9, fGold3_18_9, fGold3_18_9, fGold3_17_13_2});
        colours.put("fut19 gold icon", new int[]{fGold3_17_3, fGold3_17_3, fGold3_17_3});
        colours.put("fut19 gold if", new int[]{fGold3_19_4, fGold3_19_4, fGold3_19_4, black});
        colours.put("fut19 gold mls-potm", new int[]{white, white, white, fGold3_17_12});
        colours.put("fut19 gold motm", new int[]{fSilver2, fSilver2, fSilver2});
        colours.put("fut19 gold nif", new int[]{fGold_18, fGold_18, fGold_18});
        colours.put("fut19 gold non-rare nif", new int[]{fGold2_19_2, fGold2_19_2, fGold2_19_2});
        colours.put("fut19 gold otw", new int[]{f19_9, f19_9, f19_9, fGold3_18_13});
        colours.put("fut19 gold potm-bundesliga", new int[]{white, white, white, f19_41});
        colours.put("fut19 gold potm-epl", new int[]{f19_33, f19_33, f19_33, fGold3_17_9});
        colours.put("fut19 gold prime-icon-moments", new int[]{fGold3_17_3, fGold3_17_3, fGold3_17_3, white});
        colours.put("fut19 gold rb", new int[]{goldPG18_2, goldPG18_2, goldPG18_2, f19_41});
        colours.put("fut19 gold sbc-premium", new int[]{f19_35, f19_35, f19_35, f19_36});
        colours.put("fut19 gold sbc", new int[]{f19_36, f19_36, f19_36, f19_35});
        colours.put("fut19 gold scream", new int[]{f19_39, f19_39, f19_39});
        colours.put("fut19 gold tots-moments", new int[]{fGold3_12, fGold3_12, fGold3_12, f19_39_2});
        colours.put("fut19 gold tots", new int[]{fGold3_12, fGold3_12, fGold3_12, f19_39_2});
        colours.put("fut19 gold toty-nominees", new int[]{fGold3_12, fGold3_12, fGold3_12});
        colours.put("fut19 gold toty", new int[]{fGold3_12, fGold3_12, fGold3_12, fGold3_18_13});
        colours.put("fut20 gold nif", new int[]{f20_fgoldrare, f20_fgoldrare, f20_fgoldrare});
        colours.put("fut20 gold non-rare nif", new int[]{f20_fgoldnonrare, f20_fgoldnonrare, f20_fgoldnonrare});
        colours.put("fut20 gold icon", new int[]{f20_goldicon, f20_goldicon, f20_goldicon});
        colours.put("fut20 gold if", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut20 gold flashback-sbc", new int[]{f20_flashback, f20_flashback, f20_flashback});
        colours.put("fut20 gold otw", new int[]{f20_goldotw_2, f20_goldotw_2, f20_goldotw});
        colours.put("fut20 gold potm-epl", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl});
        colours.put("fut20 gold potm-bundesliga", new int[]{white, white, white});
        colours.put("fut20 gold storyline", new int[]{f20_goldotw, f20_goldotw, f20_goldotw_2});
        colours.put("fut20 gold sbc-premium", new int[]{f19_33, f19_33, f19_35});
        colours.put("fut20 gold mls-potm", new int[]{white, white, f19_36});
        colours.put("fut20 gold potm-ligue-1", new int[]{f20_goldotw, f20_goldotw, f19_41});
        colours.put("fut20 gold scream", new int[]{f20_scream, f20_scream, f20_scream2});
        colours.put("fut20 gold champions-league", new int[]{white, white, white});
        colours.put("fut20 gold champions-league-common", new int[]{white, white, white});
        colours.put("fut20 gold champions-league-live", new int[]{f19_31, f19_31, f19_31});
        colours.put("fut20 gold champions-league-motm", new int[]{white, white, white});
        colours.put("fut20 gold champions-league-tott", new int[]{white, white, white});
        colours.put("fut20 gold conmebol-libertadores", new int[]{white, white, white});
        colours.put("fut20 gold conmebol-libertadores-2", new int[]{white, white, white});
        colours.put("fut20 gold europa-live", new int[]{black, black, black});
        colours.put("fut20 gold europa-motm", new int[]{white, black, black});
        colours.put("fut20 gold europa-tott", new int[]{white, white, white});
        colours.put("fut20 gold fut-20-headliners", new int[]{white, white, white});
        colours.put("fut20 gold fut-birthday", new int[]{white, f19_31, f19_31});
        colours.put("fut20 gold fut-future-star-academy", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold fut-future-stars", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold futmas", new int[]{white, white, white});
        colours.put("fut20 gold headliners-streak", new int[]{white, white, white});
        colours.put("fut20 gold hero", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut20 gold league-player", new int[]{f20_goldotw_2, f20_goldotw_2, f20_goldotw_2});
        colours.put("fut20 gold motm", new int[]{white, white, white});
        colours.put("fut20 gold player-moments", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold potm-la-liga", new int[]{f20_pro1, f20_pro1, f20_pro1});
        colours.put("fut20 gold prime-icon-moments", new int[]{f20_fgoldrare, f20_fgoldrare, f20_fgoldrare});
        colours.put("fut20 gold rb", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold sbc", new int[]{f20_sbc20, f20_sbc20, f20_sbc20});
        colours.put("fut20 gold shapeshifters", new int[]{white, white, white});
        colours.put("fut20 gold totw-moments", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5});
        colours.put("fut20 gold toty", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5});
        colours.put("fut20 gold toty-nominees", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5});
        colours.put("fut20 gold winter-refresh", new int[]{f20_winter20, f20_winter20, f20_winter20});

        colours.put("fut20 gold libertadores-motm", new int[]{fBronze2_16, black, black});
        colours.put("fut20 gold tots", new int[]{f20_tots20, f20_tots20, f20_tots20_2});
        colours.put("fut20 gold totssf-2", new int[]{f20_sstf2, f20_sstf2, f20_sstf2});

        colours.put("fut20 gold summer-heat-1", new int[]{f19_41, f19_41, f19_41});
        colours.put("fut20 gold summer-heat-2", new int[]{f19_41, f19_41, f19_41});
        colours.put("fut20 gold award", new int[]{fGreen, fGreen, fGreen});

        // fut21 keys mix spaces and hyphens, as in "rule breaker" next to "champions-league-tott"
        // and "champions-league motm". A lookup string must use the exact form stored here.
        colours.put("fut21 gold nif", new int[]{black, black, black});
        colours.put("fut21 gold non-rare nif", new int[]{black, black, black});
        colours.put("fut21 gold otw", new int[]{f21_fgoldotw, f21_fgoldotw, f21_fgoldotw});
        colours.put("fut21 gold if", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut21 gold icon", new int[]{black, black, black});
        colours.put("fut21 gold ntcard", new int[]{pink, pink, pink});
        colours.put("fut21 gold libertadores", new int[]{white, white, white});
        colours.put("fut21 gold sudamericana", new int[]{white, white, white});
        colours.put("fut21 gold storyline", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut21 gold champions-league", new int[]{white, white, white});
        colours.put("fut21 gold champions-league-common", new int[]{white, white, white});
        colours.put("fut21 gold potm-epl", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl2});
        colours.put("fut21 gold potm-la-liga", new int[]{f20_pro1, f20_pro1, f20_pro1});
        colours.put("fut21 gold flashback", new int[]{white, white, white});
        colours.put("fut21 gold potm-bundesliga", new int[]{white, white, white});
        colours.put("fut21 gold potm-ligue-1", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut21 gold rule breaker", new int[]{fGreen, fGreen, fGreen});
        colours.put("fut21 gold hero", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut21 gold moment", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut21 gold league-objective", new int[]{fGold3_18_9, fGold3_18_9, fGold3_18_9});
        colours.put("fut21 gold squad-foundation", new int[]{f21_blue, f21_blue, f21_blue});
        colours.put("fut21 gold ucl-live", new int[]{lightBlue19, lightBlue19, lightBlue19});
        colours.put("fut21 gold europa-live", new int[]{black, black, black});
        colours.put("fut21 gold record breaker", new int[]{f20_winter20, f20_winter20, f20_winter20});
        colours.put("fut21 gold console", new int[]{white, white, white});
        colours.put("fut21 gold libertadores2-motm", new int[]{white, white, white});
        colours.put("fut21 gold libertadores-motm", new int[]{fBronze2_16, black, black});
        colours.put("fut21 gold champions-league-tott", new int[]{white, white, white});
        colours.put("fut21 gold europa-tott", new int[]{white, white, white});
        colours.put("fut21 gold futmas", new int[]{white, white, white});
        colours.put("fut21 gold beckham", new int[]{black, white, white});
        colours.put("fut21 gold headliner", new int[]{f21_fgoldotw, f21_fgoldotw, f21_fgoldotw});
        colours.put("fut21 gold showdown", new int[]{goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut21 gold toty", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold toty-2", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold motm", new int[]{fSilver2_17_5, fSilver2_17_5, fSilver2_17_5});
        colours.put("fut21 gold premium", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut21 gold future stars", new int[]{f20_sbc20, f20_sbc20, f20_sbc20});
        colours.put("fut21 gold icon moments", new int[]{black, black, black});
        colours.put("fut21 gold what if", new int[]{white, white, white});
        colours.put("fut21 gold what if boost", new int[]{white, white, white});
        colours.put("fut21 gold champions-league motm", new int[]{white, white, white});
        colours.put("fut21 gold europa motm", new int[]{white, white, white});
        colours.put("fut21 gold fut birthday", new int[]{white, white, white});
        colours.put("fut21 gold tots", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold tots2", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold euro2020", new int[]{white, white, white});
        colours.put("fut21 gold path to glory", new int[]{black, black, black});
        colours.put("fut21 gold libertadores totgs", new int[]{white, white, white});
        colours.put("fut21 gold festival of fut", new int[]{fGreen, fGreen, fGreen});
        colours.put("fut21 gold summer stars", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut21 gold futties", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut21 gold futties winner", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut21 gold concept", new int[]{white, white, white});

        //fut22
        colours.put("fut22 gold nif", new int[]{black, black, black});
        colours.put("fut22 gold non-rare nif", new int[]{black, black, black});
        colours.put("fut22 gold otw", new int[]{goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut22 gold if", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut22 gold icon", new int[]{black, black, black});
        colours.put("fut22 gold libertadores", new int[]{white, white, white});
        colours.put("fut22 gold sudamericana", new int[]{white, white, white});
        colours.put("fut22 gold objective", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold heroes", new int[]{fGold5_16, fGold5_16, fGold5_16});
        colours.put("fut22 gold flashback", new int[]{white, white, white});
        colours.put("fut22 gold epl potm", new int[]{white, white, white});
        colours.put("fut22 gold serie a potm", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl2});
        colours.put("fut22 gold eredivisie potm", new int[]{white, white, white});
        colours.put("fut22 gold la liga potm", new int[]{white, white, white});
        colours.put("fut22 gold ntcard", new int[]{pink, pink, pink});
        colours.put("fut22 gold ucl live", new int[]{white, white, white});
        colours.put("fut22 gold bundesliga potm", new int[]{white, white, white});
        colours.put("fut22 gold europa league", new int[]{white, white, white});
        colours.put("fut22 gold europa conference league", new int[]{white, white, white});
        colours.put("fut22 gold record breaker", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold ligue 1 potm", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut22 gold moment", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut22 gold rule breaker", new int[]{f20_scream2, f20_scream2, f20_scream2});
        colours.put("fut22 gold league player", new int[]{f22_filledPack, f22_filledPack, f22_filledPack});
        colours.put("fut22 gold numbers up", new int[]{white, white, white});
        colours.put("fut22 gold foundations", new int[]{fSilver2_16, fSilver2_16, fSilver2_16});
        colours.put("fut22 gold signature signings", new int[]{white, white, white});
        colours.put("fut22 gold champions-league-tott", new int[]{white, white, white});
        colours.put("fut22 gold europa-league-tott", new int[]{white, white, white});
        colours.put("fut22 gold europa-conference-league-tott", new int[]{white, white, white});
        colours.put("fut22 gold showdown", new int[]{white, white, white});
        colours.put("fut22 gold versus ice", new int[]{white, white, white});
        colours.put("fut22 gold versus fire", new int[]{white, white, white});
        colours.put("fut22 gold ntchamps", new int[]{fGold3_19_4, fGold3_19_4, fGold3_19_4});
        colours.put("fut22 gold winter wildcard", new int[]{fGold3_16, fGold3_16, fGold3_16});
        colours.put("fut22 gold headliner", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold toty", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut22 gold honorable mentions", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut22 gold future stars", new int[]{f21_fgoldotw, f21_fgoldotw, f21_fgoldotw});
        colours.put("fut22 gold ucl motm", new int[]{white, white, white});
        colours.put("fut22 gold ucl rttf", new int[]{white, white, white});
        colours.put("fut22 gold ecl motm", new int[]{white, white, white});
        colours.put("fut22 gold ecl rttf", new int[]{white, white, white});
        colours.put("fut22 gold europa motm", new int[]{white, white, white});
        colours.put("fut22 gold europa rttf", new int[]{white, white, white});
        colours.put("fut22 gold motm", new int[]{white, white, white});
        colours.put("fut22 gold birthday", new int[]{white, white, white});
        colours.put("fut22 gold prime icon moments", new int[]{fGold_12, fGold_12, fGold_12});
        colours.put("fut22 gold fantasy", new int[]{f22_blue, f22_blue, f22_blue});
        colours.put("fut22 gold fantasy up", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut22 gold captain", new int[]{fSilver2_19_4, fSilver2_19_4, fSilver2_19_4});
        colours.put("fut22 gold hero captain", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold premium", new int[]{f20_sbc20, f20_sbc20, f20_sbc20});
        colours.put("fut22 gold tots", new int[]{f22_tots, f22_tots, f22_tots});
        colours.put("fut22 gold tots2", new int[]{f22_tots, f22_tots, f22_tots});

        //fut23
        colours.put("fut23 gold nif", new int[]{fBronze_19, fBronze_19, fBronze_19});
        colours.put("fut23 gold non-rare nif", new int[]{fBronze_19, fBronze_19, fBronze_19});
        colours.put("fut23 gold otw", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut23 gold if", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut23 gold icon", new int[]{black, black, black});
        colours.put("fut23 gold hero", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold hero world cup", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold storyline", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold libertadores", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold sudamericana", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold ntchamps", new int[]{fGold3_19_4, fGold3_19_4, fGold3_19_4});
        colours.put("fut23 gold flashback", new int[]{white, white, white});
        colours.put("fut23 gold dynamic duo", new int[]{f22_filledPack, f22_filledPack, f22_filledPack});
        colours.put("fut23 gold epl potm", new int[]{white, white, white});
        colours.put("fut23 gold serie a potm", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl2});
        colours.put("fut23 gold eredivisie potm", new int[]{white, white, white});
        colours.put("fut23 gold la liga potm", new int[]{white, white, white});
        colours.put("fut23 gold ntcard", new int[]{pink, pink, pink});
        colours.put("fut23 gold moments", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut23 gold squad foundations", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold ucl rttk", new int[]{white, white, white});
        colours.put("fut23 gold uel rttk", new int[]{white, white, white});
        colours.put("fut23 gold uecl rttk", new int[]{white, white, white});
        colours.put("fut23 gold underrated", new int[]{f19_39_2, f19_39_2, f19_39_2});
        colours.put("fut23 gold rulebreaker", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut23 gold bundesliga potm", new int[]{white, white, white});
        colours.put("fut23 gold arena", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut23 gold ligue 1 potm", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut23 gold out of position", new int[]{white, white, white});
        colours.put("fut23 gold end of an era", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut23 gold world cup", new int[]{white, white, white});
        colours.put("fut23 gold world cup star", new int[]{white, white, white});
        colours.put("fut23 gold world cup ptg", new int[]{white, white, white});
        colours.put("fut23 gold world cup icon", new int[]{black, black, black});
        colours.put("fut23 gold world cup showdown", new int[]{white, white, white});
        colours.put("fut23 gold road to the world cup", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut23 gold world cup phenoms", new int[]{white, white, white});
        colours.put("fut23 gold world cup showdown plus", new int[]{white, white, white});
        colours.put("fut23 gold world cup stories", new int[]{f19_41, f19_41, f19_41});
        colours.put("fut23 gold world cup tott", new int[]{white, white, white});
        colours.put("fut23 gold winter wildcard", new int[]{fGold3_18_8, fGold3_18_8, fGold3_18_8});
        colours.put("fut23 gold history maker", new int[]{black, black, black});
        colours.put("fut23 gold centurion", new int[]{f22_legend, f22_legend, f22_legend});
        colours.put("fut23 gold showdown", new int[]{white, white, white});
        colours.put("fut23 gold showdown plus", new int[]{white, white, white});
        colours.put("fut23 gold toty", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold toty hm", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold toty icon", new int[]{fGold, fGold, fGold});
        colours.put("fut23 gold motm", new int[]{white, white, white});
        colours.put("fut23 gold future stars", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut23 gold ucl rttf", new int[]{white, white, white});
        colours.put("fut23 gold ucl motm", new int[]{white, white, white});
        colours.put("fut23 gold uecl rttf", new int[]{white, white, white});
        colours.put("fut23 gold uel rttf", new int[]{white, white, white});
        colours.put("fut23 gold fut fantasy", new int[]{fGold3_18_9, fGold3_18_9, fGold3_18_9});
        colours.put("fut23 gold fut fantasy hero", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut23 gold fut baller", new int[]{white, white, white});
        colours.put("fut23 gold fut birthday", new int[]{white, white, white});
        colours.put("fut23 gold fut birthday icon", new int[]{fGold3_17_7, fGold3_17_7, fGold3_17_7});
        colours.put("fut23 gold uel motm", new int[]{white, white, white});
        colours.put("fut23 gold uecl motm", new int[]{white, white, white});
        colours.put("fut23 gold trophy titans icon", new int[]{fGold, fGold, fGold});
        colours.put("fut23 gold trophy titans hero", new int[]{white, white, white});
        colours.put("fut23 gold tots", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold tots hm", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold shapeshifter", new int[]{white, white, white});
        colours.put("fut23 gold shapeshifter premium", new int[]{white, white, white});
        colours.put("fut23 gold shapeshifter icon", new int[]{black, black, black});
        colours.put("fut23 gold award winner", new int[]{fGreen, fGreen, fGreen});
        colours.put("fut23 gold ecl winner icon", new int[]{black, black, black});
        colours.put("fut23 gold level up", new int[]{white, white, white});
        colours.put("fut23 gold level up premium", new int[]{white, white, white});
        colours.put("fut23 gold futties", new int[]{fGold5_17, fGold5_17, fGold5_17});
        colours.put("fut23 gold futties premium", new int[]{fGold5_17, fGold5_17, fGold5_17});
        colours.put("fut23 gold futties hero", new int[]{fGold5_17, fGold5_17, fGold5_17});

        // These colours are resolved after colours is built and are read only by the
        // flavourColours entries below. They must stay ahead of those puts, since the locals do
        // not exist before this point.
        int f22_ratingColour = ContextCompat.getColor(mcontext, R.color.ratingColour);
        int f22_boardGold = ContextCompat.getColor(mcontext, R.color.boardGold);
        int f22_boardOtw = ContextCompat.getColor(mcontext, R.color.boardOTW);
        int f22_champs = ContextCompat.getColor(mcontext, R.color.champs19_2);
        int f22_boardLaLigaPotm = ContextCompat.getColor(mcontext, R.color.boardLaLigaPotm);
        int f22_transferPink = ContextCompat.getColor(mcontext, R.color.transferPink);
        int f22_boardHeadliner = ContextCompat.getColor(mcontext, R.color.boardHeadliner);
        //flavour

        flavourColours.put("fut23 gold nif", new int[]{f22_tots, fBronze_19});
        // Each flavour entry holds two colours, except "fut23 gold centurion", which holds three.
        // Only fut23 keys are present in this map; get returns null for any earlier year. The key
        // set mirrors the fut23 keys put into colours above, so a fut23 type added to only one of
        // the two maps is found there and returns null from the other.
        flavourColours.put("fut23 gold non-rare nif", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold otw", new int[]{black, fGold_19});
        flavourColours.put("fut23 gold if", new int[]{black, f21_fgoldif});
        flavourColours.put("fut23 gold icon", new int[]{white, black});
        flavourColours.put("fut23 gold hero", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold hero world cup", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold libertadores", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold sudamericana", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold storyline", new int[]{black, f21_fgoldif});
        flavourColours.put("fut23 gold ntchamps", new int[]{f22_boardOtw, f22_ratingColour});
        flavourColours.put("fut23 gold flashback", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold dynamic duo", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold epl potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold serie a potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold eredivisie potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold la liga potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold ntcard", new int[]{black, pink});
        flavourColours.put("fut23 gold moments", new int[]{f20_tots20_2, fGold3_15});
        flavourColours.put("fut23 gold squad foundations", new int[]{black, f21_fgoldif});
        flavourColours.put("fut23 gold ucl rttk", new int[]{black, white});
        flavourColours.put("fut23 gold uel rttk", new int[]{black, white});
        flavourColours.put("fut23 gold uecl rttk", new int[]{black, white});
        flavourColours.put("fut23 gold underrated", new int[]{f19_33, f19_39_2});
        flavourColours.put("fut23 gold rulebreaker", new int[]{f22_champs, f19_33});
        flavourColours.put("fut23 gold bundesliga potm", new int[]{f22_champs, white});
        flavourColours.put("fut23 gold arena", new int[]{f20_potmpl, f19_40});
        flavourColours.put("fut23 gold ligue 1 potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold out of position", new int[]{f19_39, white});
        flavourColours.put("fut23 gold end of an era", new int[]{f22_champs, f19_33});
        flavourColours.put("fut23 gold world cup", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup star", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup ptg", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup icon", new int[]{white, black});
        flavourColours.put("fut23 gold world cup showdown", new int[]{black, white});
        flavourColours.put("fut23 gold road to the world cup", new int[]{f20_potmpl, f19_33});
        flavourColours.put("fut23 gold world cup phenoms", new int[]{f22_boardLaLigaPotm, white});
        flavourColours.put("fut23 gold world cup showdown plus", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup stories", new int[]{f22_boardGold, f19_41});
        flavourColours.put("fut23 gold world cup tott", new int[]{f22_boardLaLigaPotm, white});
        flavourColours.put("fut23 gold winter wildcard", new int[]{f20_tots20_2, fGold3_18_8});
        flavourColours.put("fut23 gold history maker", new int[]{f22_tots, black});
        // This is the only flavour entry with three values; all the others have two.
        flavourColours.put("fut23 gold centurion", new int[]{f21_motm, f21_motm, f21_motm});
        flavourColours.put("fut23 gold showdown", new int[]{black, white});
        flavourColours.put("fut23 gold showdown plus", new int[]{black, white});
        flavourColours.put("fut23 gold toty", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold toty hm", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold toty icon", new int[]{white, black});
        flavourColours.put("fut23 gold motm", new int[]{f21_motm, white});
        flavourColours.put("fut23 gold future stars", new int[]{f20_potmpl, fGold3_15});
        flavourColours.put("fut23 gold ucl rttf", new int[]{f22_champs, white});
        flavourColours.put("fut23 gold ucl motm", new int[]{f22_champs, white});
        flavourColours.put("fut23 gold uecl rttf", new int[]{greenBack, white});
        flavourColours.put("fut23 gold uel rttf", new int[]{f19_39, white});
        flavourColours.put("fut23 gold fut fantasy", new int[]{f20_potmpl, fGold3_18_9});
        flavourColours.put("fut23 gold fut fantasy hero", new int[]{f20_potmpl, f20_goldotw});
        flavourColours.put("fut23 gold fut baller", new int[]{f22_transferPink, white});
        flavourColours.put("fut23 gold fut birthday", new int[]{f19_42, white});
        flavourColours.put("fut23 gold fut birthday icon", new int[]{white, fGold3_17_20});
        flavourColours.put("fut23 gold uel motm", new int[]{black, white});
        flavourColours.put("fut23 gold uecl motm", new int[]{black, white});
        flavourColours.put("fut23 gold trophy titans icon", new int[]{white, black});
        flavourColours.put("fut23 gold trophy titans hero", new int[]{black, white});
        flavourColours.put("fut23 gold tots", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold tots hm", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold shapeshifter", new int[]{greenBack, white});
        flavourColours.put("fut23 gold shapeshifter premium", new int[]{greenBack, white});
        flavourColours.put("fut23 gold shapeshifter icon", new int[]{white, black});
        flavourColours.put("fut23 gold award winner", new int[]{fGold3_17_13_2, fGreen});
        flavourColours.put("fut23 gold ecl winner icon", new int[]{white, black});
        flavourColours.put("fut23 gold level up", new int[]{f22_champs, white});
        flavourColours.put("fut23 gold level up premium", new int[]{f22_champs, white});
        flavourColours.put("fut23 gold futties", new int[]{f22_transferPink, fGold5_17});
        flavourColours.put("fut23 gold futties premium", new int[]{f22_transferPink, fGold5_17});
        flavourColours.put("fut23 gold futties hero", new int[]{f22_transferPink, fGold5_17});
    }

    /**
     * Turns this card into the arena type and raises each of the seven ratings by 2, capped at 99:
     * 85 becomes 87, 98 becomes 99 and 99 stays 99. A value above 99 also comes out as 99. The
     * method is not idempotent: a second call adds 2 again, so 85 becomes 89. cardType is written
     * before any rating, so if a rating is null the unboxing throws partway through. The type and
     * the ratings before the null one are then already changed.
     */
    public void setArenaCard() {
        // Arena cards get +2 on every rating, capped at 99
        this.cardType = "fut23 gold arena";
        // The cap is applied after the addition, so a value within 2 of Integer.MAX_VALUE wraps to
        // a negative number and passes through Math.min unchanged.
        this.rating = Math.min(99, rating + 2);
        this.rating1 = Math.min(99, rating1 + 2);
        this.rating2 = Math.min(99, rating2 + 2);
        this.rating3 = Math.min(99, rating3 + 2);
        this.rating4 = Math.min(99, rating4 + 2);
        this.rating5 = Math.min(99, rating5 + 2);
        this.rating6 = Math.min(99, rating6 + 2);

    }

    /**
     * The same arena conversion as setArenaCard, applied in place to the given entity. A null ent
     * throws at the first assignment. The ratings follow the same 2-point raise and cap at 99, for
     * example 97 becomes 99. The cardType string must stay identical to the one setArenaCard
     * writes, so both paths produce the same key.
     */
    public static void setEntArenaCard(PlayerEntity ent){
        ent.cardType = "fut23 gold arena";
        ent.rating = Math.min(99, ent.rating + 2);
        ent.rating1 = Math.min(99, ent.rating1 + 2);
        ent.rating2 = Math.min(99, ent.rating2 + 2);
        ent.rating3 = Math.min(99, ent.rating3 + 2);
        ent.rating4 = Math.min(99, ent.rating4 + 2);
        ent.rating5 = Math.min(99, ent.rating5 + 2);
        ent.rating6 = Math.min(99, ent.rating6 + 2);
    }
}
