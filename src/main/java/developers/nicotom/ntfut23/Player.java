package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class Player {
	static int lightBlue19, gray2, black, silverInform11, goldIconSmall18, white, goldPG18_2;
	private static Typeface font11, font14_1, font14_2, font16, font17_1, font17_2, font17_3, font18, font19, eurofont;
	private static Resources resources;
	private static String Package;
	static TinyDB tinyDB;
	private static Paint paint = new Paint();
	public static int formation = 0;
	public static HashMap<String, int[]> colours = new HashMap<>();
	public static HashMap<String, int[]> flavourColours = new HashMap<>();
	private static ArrayList<View> views = new ArrayList<>();// views redrawn when an image has loaded
	private int[] coloursOn;// changes depending on which type of card the player is (inform, gold,
							// etc)
	private int dw, dh, pw, ph;
	// dw and dh are how far from the top left corner of the canvas to start drawing the card,
	// pw and ph are the card's width and height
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
	public Integer id, year, league, club, nation, rating, rating1, rating2, rating3, rating4, rating5,
			rating6;
	public String fullName, shortName, cardName, position, cardType, altPosition1, altPosition2,
			altPosition3;
	boolean hero = false;
	public boolean alteredPositions = false;
	public int chem1 = 0, chem2 = 0, chem3 = 0;
	public boolean oldChem = false;
	private Drawable faceBit, badgeBit, leagueBit;
	private Target picassoTargetFace, picassoTargetBadge, picassoTargetLeague;
	private Drawable reused;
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

}
