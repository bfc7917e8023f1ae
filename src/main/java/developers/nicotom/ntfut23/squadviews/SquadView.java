/*
 * Draws a football squad board and lets the user drag player cards between slots. The 23-entry
 * squad array holds eleven pitch slots, then bench and reserve slots. onMeasure fits a 7:5 board
 * (landscape) or a 5:7 board (portrait) inside the view and derives the card size, offsets and
 * slot rectangles that onDraw and onTouchEvent then share. Every committed squad change runs
 * getChemistryandRating, which fills chemistryArray and fitArray, sums chemistry, computes a
 * rating and pushes both to an attached rating bar. Formation changes chain two animators: one
 * pulls the cards to the board centre and the other pushes them out to the new places.
 */
package developers.nicotom.ntfut23.squadviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.DraftPicksView;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerSearch;
import developers.nicotom.ntfut23.PlayerSelectView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

/**
 * A custom View that keeps the squad, the layout geometry and the drag state together, so drawing,
 * hit-testing and chemistry all read the same fields.
 */
public class SquadView extends View {
	public boolean draftCardBacks;
	public boolean sbcAdded;
	public boolean draft;
	public DraftSquadView.SubmitButton submit;
	public DraftPicksView draftPicksView;
	public boolean onlineDraft;
	public boolean seasonsSquad;
	public int benchSize;
	public int reservesSize;
	public RewardedAd mRewardedAd;
	public Drawable backgroundDrawable;
	public Context mcontext;
	public RectF benchRect;
	public RectF reservesRect;
	public RectF skipRect;
	public RectF hint1Rect;
	public RectF hint2Rect;
	public RatingBarView ratingBar;

	/**
	 * Hit boxes for the eleven pitch slots, rebuilt by setSquadRects from places. benchRects holds
	 * squad slots 11 to 22, at index slot minus 11.
	 */
	public RectF[] cardRects = new RectF[11];
	public RectF[] benchRects = new RectF[12];
	/**
	 * width and height are the fixed-ratio board. mwidth and mheight are the whole measured view.
	 */
	public int width, height, mwidth, mheight;
	/**
	 * For each of the eleven slots, an [x, y] point in board coordinates, which still needs dw and
	 * dh added. A card is drawn with its bottom edge near this point, from y - cardHeight +
	 * cardBump to y + cardBump.
	 */
	public int[][] places;
	public boolean drawPitch = true;

	public int formation = 0;
	public int rating = 0;
	public int chemistry = 0;
	public int[] chemistryArray = new int[11];
	public int[] fitArray = new int[11];
	/**
	 * One card-style value per squad slot. It picks the empty-card look and, on the pitch, the
	 * base drawing. On a drop it moves with the player and is reset from the dropped player's
	 * year.
	 */
	public int[] years = {23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23};

	public int level = 0;
	public int score = 0;
	public int chemBonus = 0;

	public boolean chemBarAdded;
	public boolean chemLinesAdded = true;
	public boolean benchAdded;
	public boolean drawChemIndicators = true;
	public boolean survivalMode;
	public ChemistryThresholdsLayout chemistryThresholdsLayout;
	public int pickOn = 0;

	/**
	 * In survival mode, an empty slot flagged here is drawn as a draft placeholder instead of the
	 * normal empty card.
	 */
	public boolean[] draftSpots = new boolean[23];
	/**
	 * Pixels per density-independent pixel on this display.
	 */
	public float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
	/**
	 * dw and dh are the horizontal and vertical margins that centre the board in the view, set in
	 * onMeasure as half the leftover size.
	 */
	public int dw;
	public int dh;
	/**
	 * Slots 0 to 10 are the pitch, 11 to 17 the bench and 18 to 22 the reserves. In SBC mode,
	 * slots 11 to 22 are drawn together in one work-area drawer.
	 */
	public Player[] squad;
	public int cardWidth;
	public int cardHeight;
	public boolean front = true;
	/**
	 * Both animators are replaced in init by 300 ms integer animators; drawCards reads their
	 * current value as tenths of the card move.
	 */
	public ValueAnimator formationAnim1 = new ValueAnimator();
	public ValueAnimator formationAnim2 = new ValueAnimator();
	public PlayerSelectView playerSelect;
	PlayerSearch playerSearch;
	boolean touchable = true;
	/**
	 * The player lifted by the current drag. During ACTION_MOVE its origin slot is set to null, so
	 * the previews and the drawing show the slot as empty.
	 */
	public Player saved = null;
	public boolean dragging = false;
	public int dragX, dragY;
	/**
	 * Chemistry the hovered drop would give minus the current chemistry, filled by checkChemistry
	 * for the rating bar.
	 */
	public int chemDifference = 0;
	public boolean finishTouch, finishTouch2, finishTouch3 = false;
	public boolean newChemistry = true;
	public ValueAnimator benchAnimator = new ValueAnimator();
	public boolean benchTouch, reservesTouch, playerTouched;
	/**
	 * benchHeight and reserveHeight are the current animated drawer heights, where 0 means closed.
	 * benchSize and reservesSize are their fully open heights.
	 */
	public int reserveHeight, benchHeight, benchButtonHeight;
	public boolean inBench;
	/**
	 * on1 is the slot where the drag started and on2 is the slot it was dropped on.
	 */
	public int on1;
	public int on2;
	/**
	 * Triangle paths rebuilt in onMeasure, scaled from the margins in landscape and from the board
	 * in portrait.
	 */
	Path pathUp = new Path();
	Path pathDown = new Path();
	Path pathBench = new Path();
	Path pathReserves = new Path();
	public int cardBump;
	Paint paint = new Paint();
	Typeface font19;
	int red, red2, yellow, yellow2, yellow3, green, green2, green3, gray1, gray2, blue, blue2, blue3, black, gray3, gray4, gray5, white, pink, white2;
	public TinyDB tinydb;
	Drawable base_16, base_17, base_18, base_20, star, starHalf, starOutline, panel_16, panel_18, panel_20, pitch;
	public boolean squadSelector = false;
	boolean squadButtonDown = false;
	public int hintsLeft = 0;
	public int hintsUsed = 0;
	public boolean myTurnDraft;
	public boolean skipAvailable = false;
	public boolean skipUsed = false;
	boolean earned = false;
	public boolean landscape = true;
	public boolean myTurnPosition = false;

	public SquadView(Context context) {
		super(context);
		init(context);
	}

	public SquadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Binds the shared static Player resources to this view, loads colours, drawables and the
	 * font, and wires the formation animators. Player.formation is a static copy of the formation,
	 * so each formation setter below updates it as well.
	 */
	void init(Context context) {
		mcontext = context;
		// The static Player resources are cleared before being set from this view, so any earlier
		// view's resources are not kept.
		Player.removeAllResources();
		Player.setResources(this);
		squad = new Player[23];
		tinydb = new TinyDB(context);
		landscape = tinydb.getSquadLandscape();
		Player.formation = formation;
		red = ContextCompat.getColor(context, R.color.red2);
		red2 = ContextCompat.getColor(context, R.color.redBack);
		yellow = ContextCompat.getColor(context, R.color.yellow);
		yellow2 = ContextCompat.getColor(context, R.color.yellowBack);
		green = ContextCompat.getColor(context, R.color.green);
		green2 = ContextCompat.getColor(context, R.color.greenBack);
		green3 = ContextCompat.getColor(context, R.color.green4);
		gray1 = ContextCompat.getColor(context, R.color.chembargrey1);
		gray2 = ContextCompat.getColor(context, R.color.chembargrey2);
		gray3 = ContextCompat.getColor(context, R.color.grayButton);
		gray4 = ContextCompat.getColor(context, R.color.gray21_1);
		gray5 = ContextCompat.getColor(context, R.color.baseColour);
		blue = ContextCompat.getColor(context, R.color.sbc19);
		blue2 = ContextCompat.getColor(context, R.color.lightBlue19);
		blue3 = ContextCompat.getColor(context, R.color.positionBlue);
		black = ContextCompat.getColor(context, R.color.chembarblack);
		white = ContextCompat.getColor(context, R.color.white);
		white2 = ContextCompat.getColor(context, R.color.popupwhite);
		pink = ContextCompat.getColor(context, R.color.purple21);
		base_16 = ContextCompat.getDrawable(context, R.drawable.base_16);
		base_17 = ContextCompat.getDrawable(context, R.drawable.base_17);
		base_18 = ContextCompat.getDrawable(context, R.drawable.base_18);
		base_20 = ContextCompat.getDrawable(context, R.drawable.base_21);
		panel_16 = ContextCompat.getDrawable(context, R.drawable.chem_panel_16);
		panel_18 = ContextCompat.getDrawable(context, R.drawable.chem_panel_18);
		panel_20 = ContextCompat.getDrawable(context, R.drawable.chem_panel_20);
		panel_16 = ContextCompat.getDrawable(context, R.drawable.chem_panel_16);
		panel_18 = ContextCompat.getDrawable(context, R.drawable.chem_panel_18);
		pitch = ContextCompat.getDrawable(context, R.drawable.pitch);

		star = ContextCompat.getDrawable(context, R.drawable.star);
		starHalf = ContextCompat.getDrawable(context, R.drawable.star_half);
		starOutline = ContextCompat.getDrawable(context, R.drawable.star_outline);
		yellow3 = ContextCompat.getColor(context, R.color.SelectedMenuTextYellow);
		font19 = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
		paint.setAntiAlias(true);
		paint.setTypeface(font19);
		// A single-value ofInt animates up to 10. drawCards multiplies by this value and divides
		// by 10 to interpolate each card position.
		formationAnim1 = ValueAnimator.ofInt(10);
		formationAnim1.setDuration(300);
		formationAnim1.addUpdateListener(animation -> invalidate());
		formationAnim1.setInterpolator(new LinearInterpolator());
		// When the collapse finishes, places switch to the new formation and the rects and
		// chemistry are rebuilt, so the second animator fans the cards out from the centre to
		// their new spots.
		formationAnim1.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The landscape flag picks which place table is used. The index into it is the
				// formation already stored by changeFormation.
				if (landscape) {
					places = ListsAndArrays.places_list_getter_landscape(width, height)[formation];
				} else {
					places = ListsAndArrays.places_list_getter_portrait(width, height)[formation];
				}
				setSquadRects();
				getChemistryandRating();
				formationAnim2.start();

			}
		});
		formationAnim2 = ValueAnimator.ofInt(10);
		formationAnim2.setDuration(300);
		formationAnim2.setInterpolator(new LinearInterpolator());
		formationAnim2.addUpdateListener(animation -> invalidate());
		// At this point chemistryThresholdsLayout and ratingBar are still null. With newChemistry
		// true, the call only leaves chemistry and rating at 0 for an empty squad.
		getChemistryandRating();
	}

	/**
	 * Applies the formation at once: places and rects are recomputed from the current board size,
	 * then only the fan-out animation runs from the centre.
	 */
	public void setFormation(int formation) {
		this.formation = formation;
		Player.formation = formation;
		if (chemistryThresholdsLayout != null)
			chemistryThresholdsLayout.formation = this.formation;
		// The table is built from width and height, so this needs onMeasure to have run first for
		// the places to match the board.
		this.places = (landscape ? ListsAndArrays.places_list_getter_landscape(width, height) : ListsAndArrays.places_list_getter_portrait(width, height))[formation];
		setSquadRects();
		getChemistryandRating();
		formationAnim2.start();
	}

	/**
	 * Defers the new places to formationAnim1's end listener, so the cards first collapse from
	 * their old spots before anything moves to the new layout.
	 */
	public void changeFormation(int formation) {
		this.formation = formation;
		Player.formation = formation;
		if (chemistryThresholdsLayout != null)
			chemistryThresholdsLayout.formation = this.formation;
		formationAnim1.start();
	}

	/**
	 * Same as setFormation without any animation: places, rects and chemistry are updated, and
	 * drawing changes at the next invalidate.
	 */
	public void noAnimationSetFormation(int formation) {
		this.formation = formation;
		Player.formation = formation;
		this.places = (landscape ? ListsAndArrays.places_list_getter_landscape(width, height) : ListsAndArrays.places_list_getter_portrait(width, height))[formation];
		setSquadRects();
		if (chemistryThresholdsLayout != null)
			chemistryThresholdsLayout.formation = this.formation;
		getChemistryandRating();
	}

	/**
	 * Scales the background to cover the view while keeping its aspect ratio, centring the
	 * overflow. The ratios are compared by cross-multiplying to avoid float division. Example: a
	 * 1000x500 view with a 200x200 drawable gives 1000*200 > 500*200, so the width fills and the
	 * height becomes 1000, giving bounds top -250 and bottom 750. The portrait branch compares
	 * against the board height and insets its second case vertically by dh.
	 */
	public void setBackgroundDimensions() {
		if (backgroundDrawable == null) return;
		if (landscape) {
			if (mwidth * backgroundDrawable.getIntrinsicHeight() > mheight * backgroundDrawable.getIntrinsicWidth())
				backgroundDrawable.setBounds(0, mheight / 2 - mwidth * backgroundDrawable.getIntrinsicHeight() / backgroundDrawable.getIntrinsicWidth() / 2, mwidth, mheight / 2 + mwidth * backgroundDrawable.getIntrinsicHeight() / backgroundDrawable.getIntrinsicWidth() / 2);
			else
				backgroundDrawable.setBounds(mwidth / 2 - mheight * backgroundDrawable.getIntrinsicWidth() / backgroundDrawable.getIntrinsicHeight() / 2, 0, mwidth / 2 + mheight * backgroundDrawable.getIntrinsicWidth() / backgroundDrawable.getIntrinsicHeight() / 2, mheight);
		} else if (mwidth * backgroundDrawable.getIntrinsicHeight() > height * backgroundDrawable.getIntrinsicWidth())
			backgroundDrawable.setBounds(0, mheight / 2 - mwidth * backgroundDrawable.getIntrinsicHeight() / backgroundDrawable.getIntrinsicWidth() / 2, mwidth, mheight / 2 + mwidth * backgroundDrawable.getIntrinsicHeight() / backgroundDrawable.getIntrinsicWidth() / 2);
		else
			backgroundDrawable.setBounds(mwidth / 2 - height * backgroundDrawable.getIntrinsicWidth() / backgroundDrawable.getIntrinsicHeight() / 2, dh, mwidth / 2 + height * backgroundDrawable.getIntrinsicWidth() / backgroundDrawable.getIntrinsicHeight() / 2, mheight - dh);
	}


	/**
	 * Layers are painted in this order: background, pitch, old-style link lines, bases, cards,
	 * new-style chemistry indicators, drawer tabs, drawers, and finally the dragged card, so the
	 * card in hand stays on top of everything.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (backgroundDrawable != null)
			backgroundDrawable.draw(canvas);
		if (drawPitch) {
			// Fits the pitch into the board at a 48:27 ratio. Example: a 1400x1000 board gives
			// 1400*27 < 1000*48, so the pitch spans the full width and is 2*(1400*27/96) = 786 px
			// tall, centred vertically.
			if (width * 27 >= height * 48) {
				pitch.setBounds(width / 2 - height * 48 / 54 + dw, dh, width / 2 + height * 48 / 54 + dw, height + dh);
			} else
				pitch.setBounds(dw, height / 2 - width * 27 / 96 + dh, width + dw, height / 2 + width * 27 / 96 + dh);
			pitch.draw(canvas);
		}
		// Link lines are drawn only for the old chemistry model and only while no formation
		// animation moves the cards away from places.
		if (!formationAnim1.isRunning() && !formationAnim2.isRunning() && chemLinesAdded && !newChemistry) {
			for (int i = 0; i < 11; i++) {
				// links_list[formation][i] lists the slots linked to slot i, and chem(i, j) scores
				// the pair 0 to 3. That score picks red, yellow or green.
				for (int j : ListsAndArrays.links_list[formation][i]) {
					// Drawn only from the lower index, so a link listed under both of its slots is
					// painted once.
					if (j >= i) {
						if (chem(i, j) == 0) {
							paint.setColor(red);
						}
						if (chem(i, j) == 1) {
							paint.setColor(yellow);
						}
						if (chem(i, j) > 1) {
							paint.setColor(green);
						}
						// A wide translucent stroke is painted first, then a thin opaque stroke is
						// laid over it on the same line.
						paint.setAlpha(80);
						paint.setStrokeWidth(width / 130);
						canvas.drawLine(places[i][0] + dw, places[i][1] + dh, places[j][0] + dw, places[j][1] + dh, paint);
						paint.setAlpha(255);
						paint.setStrokeWidth(width / 300);
						canvas.drawLine(places[i][0] + dw, places[i][1] + dh, places[j][0] + dw, places[j][1] + dh, paint);

					}
				}
			}
		}
		// Bases sit at places, which change mid-animation, so they are skipped until both
		// animators have stopped.
		if (!formationAnim1.isRunning() && !formationAnim2.isRunning())
			drawBases(canvas);


		drawCards(canvas);

		// The new-model indicators replace the old link lines, and they are hidden during
		// formation animation for the same reason as the bases.
		if (!formationAnim1.isRunning() && !formationAnim2.isRunning() && drawChemIndicators && newChemistry)
			drawChemIndicators(canvas);
		if (benchAdded || sbcAdded || seasonsSquad) {
			drawBenchButtons(canvas);
		}
		if (benchAdded) {
			paint.setTextSize(width / 20);
			paint.setColor(yellow3);
			canvas.drawText(getContext().getString(R.string.BENCH), benchRect.right - benchButtonHeight - paint.measureText(getContext().getString(R.string.BENCH)), benchRect.centerY() + paint.getTextSize() / 2, paint);
			canvas.drawText(getContext().getString(R.string.RESERVES), reservesRect.left + benchButtonHeight, reservesRect.centerY() + paint.getTextSize() / 2, paint);
			paint.setColor(white);
			// The open bench drawer is a white panel rising benchHeight from the bottom, holding
			// slots 11 to 17 at benchRects 0 to 6.
			if (benchHeight > 0) {
				canvas.drawRect(0, mheight - benchHeight, mwidth, mheight, paint);
				for (int i = 11; i < 18; i++) {
					if (squad[i] == null) {
						// An empty slot uses the draft look when card backs are on, or when
						// survival mode flags that slot.
						if (draftCardBacks || (survivalMode && draftSpots[i])) {
							Player.drawSmallEmptyDraftCard(mcontext, canvas, cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
						} else {
							Player.drawSmallEmptyCard(mcontext, canvas, years[i], cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
						}
					} else {
						squad[i].drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
					}
				}
			}
			// Reserve slots 18 to 22 map to benchRects 7 to 11. Their panel grows with
			// reserveHeight.
			if (reserveHeight > 0) {
				canvas.drawRect(0, mheight - reserveHeight, mwidth, mheight, paint);
				for (int i = 18; i < 23; i++) {
					if (squad[i] == null) {
						if (draftCardBacks || (survivalMode && draftSpots[i])) {
							Player.drawSmallEmptyDraftCard(mcontext, canvas, cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
						} else {
							Player.drawSmallEmptyCard(mcontext, canvas, years[i], cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
						}
					} else {
						squad[i].drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
					}
				}
			}
		}
		// In SBC mode, all twelve off-pitch slots share one drawer whose height is benchHeight.
		// The two tabs are relabelled for this mode.
		if (sbcAdded) {
			paint.setTextSize(width / 20);
			paint.setColor(yellow3);
			canvas.drawText(getContext().getString(R.string.WORKAREA), benchRect.right - benchButtonHeight - paint.measureText(getContext().getString(R.string.WORKAREA)), benchRect.centerY() + paint.getTextSize() / 2, paint);
			canvas.drawText(getContext().getString(R.string.REQUIREMENTS), reservesRect.left + benchButtonHeight, reservesRect.centerY() + paint.getTextSize() / 2, paint);
			paint.setColor(white);
			if (benchHeight > 0) {
				canvas.drawRect(0, mheight - benchHeight, mwidth, mheight, paint);
				for (int i = 11; i < 23; i++) {
					if (squad[i] == null) {
						Player.drawSmallEmptySBCCard(mcontext, canvas, cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
					} else {
						squad[i].drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, (int) benchRects[i - 11].left, (int) benchRects[i - 11].top, true);
					}
				}
			}
		}
		// The dragged card is centred on the finger and nudged down by half of cardBump. If
		// nothing is held, the drag flag is cleared instead.
		if (dragging) {
			if (saved == null)
				dragging = false;
			else
				saved.drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, dragX - (cardWidth / 2), cardBump / 2 + (dragY - (cardHeight / 2)), true);
		}
	}

	/**
	 * Draws a grey disc at the top-left of each filled pitch card. Over it goes either an
	 * exclamation icon, when chemistryThresholdsLayout rejects the slot position, or three small
	 * squares lit blue once that slot's chem exceeds 0, 1 and 2.
	 */
	void drawChemIndicators(Canvas canvas) {
		for (int i = 0; i < 11; i++) {
			if (squad[i] != null) {
				paint.setColor(gray5);
				canvas.drawCircle(dw + places[i][0] - cardWidth / 4, dh + (places[i][1] - cardHeight / 10), cardWidth / 12, paint);
			}

		}
		for (int i = 0; i < 11; i++) {

			if (squad[i] != null) {
				canvas.save();
				// Offsets are in 44ths of cardWidth/6. Example: cardWidth 120 gives alpha 20, so
				// each square side is 20*10/44 = 4 px.
				int alpha = cardWidth / 6;
				if (!chemistryThresholdsLayout.correctPosition(squad[i], i)) {
					Drawable exclamation_point = ContextCompat.getDrawable(mcontext, R.drawable.exclamation_point);
					exclamation_point.setBounds(dw + places[i][0] - cardWidth / 4 - cardWidth / 12,
							dh + (places[i][1] - cardHeight / 10) - cardWidth / 12,
							dw + places[i][0] - cardWidth / 4 + cardWidth / 12,
							dh + (places[i][1] - cardHeight / 10) + cardWidth / 12);

					exclamation_point.draw(canvas);
				} else {


					int chem = chemistryThresholdsLayout.getChem(squad[i], i);
					// Rotating 45 degrees about a point near the disc tilts the three squares as
					// one group around the disc centre.
					canvas.rotate(45, dw + places[i][0] - cardWidth / 4 - alpha * 10 / 44, dh + (places[i][1] - cardHeight / 10) + alpha * 5 / 44);

					paint.setColor(chem > 0 ? blue : gray1);
					canvas.drawRect(dw + places[i][0] - cardWidth / 4 - alpha * 15 / 44, dh + (places[i][1] - cardHeight / 10), dw + places[i][0] - cardWidth / 4 - alpha * 5 / 44, dh + (places[i][1] - cardHeight / 10) + alpha * 10 / 44, paint);
					paint.setColor(chem > 1 ? blue : gray1);
					canvas.drawRect(dw + places[i][0] - cardWidth / 4 - alpha * 15 / 44, dh + (places[i][1] - cardHeight / 10) - alpha * 13 / 44, dw + places[i][0] - cardWidth / 4 - alpha * 5 / 44, dh + (places[i][1] - cardHeight / 10) - alpha * 3 / 44, paint);
					paint.setColor(chem > 2 ? blue : gray1);
					canvas.drawRect(dw + places[i][0] - cardWidth / 4 - alpha * 2 / 44, dh + (places[i][1] - cardHeight / 10) - alpha * 13 / 44, dw + places[i][0] - cardWidth / 4 + alpha * 8 / 44, dh + (places[i][1] - cardHeight / 10) - alpha * 3 / 44, paint);
					canvas.restore();
				}
			}
		}
	}


	/**
	 * Draws the position base under each pitch slot. Styles below 16 get a plain oval or circle.
	 * Styles 16 and up get a base drawable with the slot's position label, and when cards show
	 * their back, a panel with the chemistry number and a fill bar. The colour comes from
	 * fitArray: 0 red, 1 or 2 yellow, 3 blue.
	 */
	void drawBases(Canvas canvas) {
		for (int i = 0; i < 11; i++) {
			// These simple shapes scale with the board itself rather than with the card size.
			if (years[i] < 16) {
				if (fitArray[i] == 0)
					paint.setColor(red);
				if (fitArray[i] == 1 || fitArray[i] == 2)
					paint.setColor(yellow);
				if (fitArray[i] == 3)
					paint.setColor(blue3);
				if (years[i] == 11 || years[i] == 12) {
					canvas.drawOval(new RectF(places[i][0] + dw - width / 63, places[i][1] + dh - height / 73, places[i][0] + dw + width / 63, places[i][1] + dh + height / 73), paint);
				}
				if (years[i] == 13) {
					canvas.drawCircle(places[i][0] + dw, places[i][1] + dh, width / 85, paint);
				}
				if (years[i] == 14 || years[i] == 15) {
					canvas.drawOval(new RectF(places[i][0] + dw - width / 73, places[i][1] + dh - height / 73, places[i][0] + dw + width / 73, places[i][1] + dh + height / 73), paint);
				}

			}

			if (16 <= years[i]) {
				// Starts at cardWidth and is swapped below for a height-derived width. All base
				// geometry is expressed in fractions of this value.
				int shrink = cardWidth;
				// when the card height is the limiting dimension, derive the width from the card's aspect ratio
				if (Player.dimensionsSmall[23 - years[i]][1] * 3 * width / 21 >= height * 5 / 18 * Player.dimensionsSmall[23 - years[i]][0]) {
					shrink = Player.dimensionsSmall[23 - years[i]][0] * cardHeight / Player.dimensionsSmall[23 - years[i]][1];
				}
				// The label text is an eighth of shrink, for example 15 px when shrink is 120.
				paint.setTextSize(shrink / 8);
				if (fitArray[i] == 0)
					paint.setColor(red);
				if (fitArray[i] == 1 || fitArray[i] == 2)
					paint.setColor(yellow);
				if (fitArray[i] == 3)
					paint.setColor(blue);
				// With chemistry lines turned off, every base uses the neutral grey regardless of
				// fit.
				if (!chemLinesAdded)
					paint.setColor(gray2);

				if (years[i] == 16) {
					base_16.setBounds(places[i][0] - shrink / 4 + dw, places[i][1] - shrink * 9 / 80 + dh, places[i][0] + shrink / 4 + dw, places[i][1] + shrink * 11 / 80 + dh);
					base_16.draw(canvas);
					if (front)
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw, places[i][1] + shrink * 15 / 140 + dh, paint);
					else {
						panel_16.setBounds(places[i][0] - shrink * 2 / 5 + dw, places[i][1] - shrink * 10 / 715 + dh, places[i][0] + shrink * 2 / 5 + dw, places[i][1] + shrink * 86 / 715 + dh);
						panel_16.draw(canvas);
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - shrink * 3 / 14 + dw, places[i][1] + shrink * 15 / 140 + dh, paint);
						paint.setColor(gray2);
						// Grey track for the year-16 bar, running from -12/160 to +34/160 of
						// shrink around the slot x.
						canvas.drawRect(places[i][0] - shrink * 12 / 160 + dw, places[i][1] + shrink * 6 / 160 + dh, places[i][0] + shrink * 34 / 160 + dw, places[i][1] + shrink * 12 / 160 + dh, paint);
						paint.setColor(blue2);
						canvas.drawText(String.valueOf(chemistryArray[i]), places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + shrink * 4 / 14 + dw, places[i][1] + shrink * 15 / 140 + dh, paint);
						// The bar grows 46/1600 of shrink per chemistry point, so 10 points end
						// exactly at 34/160, where the track ends (-12/160 + 46/160).
						canvas.drawRect(places[i][0] - shrink * 12 / 160 + dw, places[i][1] + shrink * 6 / 160 + dh, places[i][0] - shrink * 12 / 160 + chemistryArray[i] * shrink * 46 / 1600 + dw, places[i][1] + shrink * 12 / 160 + dh, paint);
					}
				}
				if (years[i] == 17) {
					base_17.setBounds(places[i][0] - shrink * 11 / 40 + dw, places[i][1] - shrink * 9 / 80 + dh, places[i][0] + shrink * 11 / 40 + dw, places[i][1] + shrink * 13 / 80 + dh);
					base_17.draw(canvas);
					if (front)
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw, places[i][1] + shrink * 40 / 280 + dh, paint);
					else {
						panel_18.setBounds(places[i][0] - shrink * 2 / 5 + dw, places[i][1] + shrink * 20 / 715 + dh, places[i][0] + shrink * 2 / 5 + dw, places[i][1] + shrink * 116 / 715 + dh);
						panel_18.draw(canvas);
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - shrink * 3 / 14 + dw, places[i][1] + shrink * 40 / 280 + dh, paint);
						paint.setColor(blue);
						canvas.drawText(String.valueOf(chemistryArray[i]), places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + shrink * 4 / 14 + dw, places[i][1] + shrink * 40 / 280 + dh, paint);
						// Full chemistry 10 covers 48/160 of shrink, and smaller values scale
						// linearly.
						canvas.drawRect(places[i][0] - shrink * 12 / 160 + dw, places[i][1] + shrink * 11 / 160 + dh, places[i][0] - shrink * 12 / 160 + chemistryArray[i] * shrink * 48 / 1600 + dw, places[i][1] + shrink * 19 / 160 + dh, paint);
					}
				}
				if (years[i] == 18 || years[i] == 19) {
					base_18.setBounds(places[i][0] - shrink * 11 / 40 + dw, places[i][1] - shrink * 9 / 80 + dh, places[i][0] + shrink * 11 / 40 + dw, places[i][1] + shrink * 13 / 80 + dh);
					base_18.draw(canvas);
					if (front)
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw, places[i][1] + shrink * 37 / 280 + dh, paint);
					else {
						panel_18.setBounds(places[i][0] - shrink * 2 / 5 + dw, places[i][1] + shrink * 10 / 715 + dh, places[i][0] + shrink * 2 / 5 + dw, places[i][1] + shrink * 106 / 715 + dh);
						panel_18.draw(canvas);
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - shrink * 3 / 14 + dw, places[i][1] + shrink * 37 / 280 + dh, paint);
						paint.setColor(gray2);
						// A grey capsule track is built from two end circles and a rect 5/20 of
						// shrink long, starting at -1/20 of shrink.
						canvas.drawCircle(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 12 / 160 + dh, shrink * 3 / 160, paint);
						canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 9 / 160 + dh, places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 15 / 160 + dh, paint);
						canvas.drawCircle(places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 12 / 160 + dh, shrink * 3 / 160, paint);
						paint.setColor(blue);
						canvas.drawText(String.valueOf(chemistryArray[i]), places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + shrink * 4 / 14 + dw, places[i][1] + shrink * 37 / 280 + dh, paint);
						// Bounds of the bar's rounded left cap, which drawArc draws as a half
						// circle.
						RectF oval = new RectF(places[i][0] - shrink / 20 - shrink * 4 / 160 + dw, places[i][1] + shrink * 9 / 160 + dh, places[i][0] - shrink / 20 + shrink * 4 / 160 + dw, places[i][1] + shrink * 15 / 160 + dh);
						if (chemistryArray[i] == 1)
							canvas.drawArc(oval, 90, 180, false, paint);
						// Values 2 to 9 add (chem-1)/32 of shrink after the cap, so 9 reaches 8/32
						// = 5/20, the full track length. Only 10 adds the right-hand cap.
						if (chemistryArray[i] > 1 && chemistryArray[i] < 10) {
							canvas.drawArc(oval, 90, 180, false, paint);
							canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 9 / 160 + dh, places[i][0] - shrink / 20 + (chemistryArray[i] - 1) * shrink / 32 + dw, places[i][1] + shrink * 15 / 160 + dh, paint);
						}
						if (chemistryArray[i] == 10) {
							canvas.drawCircle(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 12 / 160 + dh, shrink * 3 / 160, paint);
							canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 9 / 160 + dh, places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 15 / 160 + dh, paint);
							canvas.drawCircle(places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 12 / 160 + dh, shrink * 3 / 160, paint);
						}

					}
				}
				if (years[i] == 20 || years[i] == 21 || years[i] == 22 || years[i] == 23) {
					base_20.setBounds(places[i][0] - shrink / 4 + dw, places[i][1] - shrink / 8 + dh, places[i][0] + shrink / 4 + dw, places[i][1] + shrink / 8 + dh);
					base_20.draw(canvas);
					if (front)
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw, places[i][1] + shrink * 6 / 70 + dh, paint);
					else {
						panel_20.setBounds(places[i][0] - shrink * 2 / 5 + dw, places[i][1] - shrink * 4 / 80 + dh, places[i][0] + shrink * 2 / 5 + dw, places[i][1] + shrink * 11 / 80 + dh);
						panel_20.draw(canvas);
						canvas.drawText(ListsAndArrays.chem1List[formation][i], places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - shrink * 3 / 14 + dw, places[i][1] + shrink * 6 / 70 + dh, paint);
						paint.setColor(gray2);
						canvas.drawCircle(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 6 / 160 + dh, shrink * 4 / 160, paint);
						canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 2 / 160 + dh, places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 10 / 160 + dh, paint);
						canvas.drawCircle(places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 6 / 160 + dh, shrink * 4 / 160, paint);
						paint.setColor(blue);
						canvas.drawText(String.valueOf(chemistryArray[i]), places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + shrink * 4 / 14 + dw, places[i][1] + shrink * 6 / 70 + dh, paint);
						RectF oval = new RectF(places[i][0] - shrink / 20 - shrink * 4 / 160 + dw, places[i][1] + shrink * 2 / 160 + dh, places[i][0] - shrink / 20 + shrink * 4 / 160 + dw, places[i][1] + shrink * 10 / 160 + dh);
						// In the new model, chemistry runs 0 to 3. 1 or 2 draws the cap plus
						// chem/12 of shrink, against a track 3/12 long. 3 draws the full capsule,
						// and 0 draws nothing.
						if (newChemistry && chemistryArray[i] > 0 && chemistryArray[i] < 3) {
							canvas.drawArc(oval, 90, 180, false, paint);
							canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 2 / 160 + dh, places[i][0] - shrink / 20 + dw + chemistryArray[i] * 5 * shrink / 60, places[i][1] + shrink * 10 / 160 + dh, paint);
						}
						if (newChemistry && chemistryArray[i] == 3) {
							canvas.drawCircle(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 6 / 160 + dh, shrink * 4 / 160, paint);
							canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 2 / 160 + dh, places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 10 / 160 + dh, paint);
							canvas.drawCircle(places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 6 / 160 + dh, shrink * 4 / 160, paint);
						}

						// In the old model, 1 draws only the cap and 10 the full capsule. Any
						// other value, 0 included, draws the cap plus chem/40 of shrink.
						if (!newChemistry) {
							if (chemistryArray[i] == 1) {
								canvas.drawArc(oval, 90, 180, false, paint);
							} else if (chemistryArray[i] == 10) {
								canvas.drawCircle(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 6 / 160 + dh, shrink * 4 / 160, paint);
								canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 2 / 160 + dh, places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 10 / 160 + dh, paint);
								canvas.drawCircle(places[i][0] + shrink * 4 / 20 + dw, places[i][1] + shrink * 6 / 160 + dh, shrink * 4 / 160, paint);
							} else {
								canvas.drawArc(oval, 90, 180, false, paint);
								canvas.drawRect(places[i][0] - shrink / 20 + dw, places[i][1] + shrink * 2 / 160 + dh, places[i][0] - shrink / 20 + dw + chemistryArray[i] * 5 * shrink / 200, places[i][1] + shrink * 10 / 160 + dh, paint);
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Places the eleven pitch cards with their top-left at (x - cardWidth/2, y - cardHeight +
	 * cardBump), plus the margins. Empty slots are drawn as draft backs first, then SBC, then
	 * survival draft picks, and otherwise as year-styled empty cards.
	 */
	void drawCards(Canvas canvas) {
		for (int i = 0; i < 11; i++) {
			// While collapsing, a card is drawn at place + v*(centre - place)/10. Example: x 100,
			// centre 500 and v 5 give 100 + 5*400/10 = 300.
			if (formationAnim1.isRunning()) {
				if (squad[i] == null) {
					if (draftCardBacks) {
						Player.drawSmallEmptyDraftCard(mcontext, canvas, cardWidth, cardHeight, places[i][0] + (int) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - cardWidth / 2 + dw, places[i][1] + (int) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - cardHeight + cardBump + dh, false);
					} else if (sbcAdded) {
						Player.drawSmallEmptySBCCard(mcontext, canvas, cardWidth, cardHeight, places[i][0] + (int) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - cardWidth / 2 + dw, places[i][1] + (int) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - cardHeight + cardBump + dh, false);
					} else if (survivalMode && draftSpots[i]) {
						Player.drawSmallEmptyDraftPick(mcontext, canvas, cardWidth, cardHeight, places[i][0] + (int) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - cardWidth / 2 + dw, places[i][1] + (int) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - cardHeight + cardBump + dh, false);
					} else {
						Player.drawSmallEmptyCard(mcontext, canvas, years[i], cardWidth, cardHeight, places[i][0] + (int) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - cardWidth / 2 + dw, places[i][1] + (int) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - cardHeight + cardBump + dh, false);
					}
				} else {
					squad[i].drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, places[i][0] + (int) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - cardWidth / 2 + dw, places[i][1] + (int) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - cardHeight + cardBump + dh, false);
				}
			} else if (formationAnim2.isRunning()) {
				if (squad[i] == null) {
					if (draftCardBacks) {
						Player.drawSmallEmptyDraftCard(mcontext, canvas, cardWidth, cardHeight, width / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - cardWidth / 2 + dw, height / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - cardHeight + cardBump + dh, false);
					} else if (sbcAdded) {
						Player.drawSmallEmptySBCCard(mcontext, canvas, cardWidth, cardHeight, width / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - cardWidth / 2 + dw, height / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - cardHeight + cardBump + dh, false);
					} else if (survivalMode && draftSpots[i]) {
						Player.drawSmallEmptyDraftPick(mcontext, canvas, cardWidth, cardHeight, width / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - cardWidth / 2 + dw, height / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - cardHeight + cardBump + dh, false);
					} else {
						Player.drawSmallEmptyCard(mcontext, canvas, years[i], cardWidth, cardHeight, width / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - cardWidth / 2 + dw, height / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - cardHeight + cardBump + dh, false);
					}
				} else {
					squad[i].drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, width / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - cardWidth / 2 + dw, height / 2 + (int) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - cardHeight + cardBump + dh, false);
				}
			} else {
				if (squad[i] == null) {
					if (draftCardBacks) {
						Player.drawSmallEmptyDraftCard(mcontext, canvas, cardWidth, cardHeight, places[i][0] - cardWidth / 2 + dw, places[i][1] - cardHeight + cardBump + dh, false);
					} else if (sbcAdded) {
						Player.drawSmallEmptySBCCard(mcontext, canvas, cardWidth, cardHeight, places[i][0] - cardWidth / 2 + dw, places[i][1] - cardHeight + cardBump + dh, false);
					} else if (survivalMode && draftSpots[i]) {
						Player.drawSmallEmptyDraftPick(mcontext, canvas, cardWidth, cardHeight, places[i][0] - cardWidth / 2 + dw, places[i][1] - cardHeight + cardBump + dh, false);
					} else {
						Player.drawSmallEmptyCard(mcontext, canvas, years[i], cardWidth, cardHeight, places[i][0] - cardWidth / 2 + dw, places[i][1] - cardHeight + cardBump + dh, false);
					}
				} else {
					squad[i].drawSmallCard(mcontext, canvas, front, cardWidth, cardHeight, places[i][0] - cardWidth / 2 + dw, places[i][1] - cardHeight + cardBump + dh, false);
				}
			}
		}
	}

	/**
	 * Builds the two drawer tabs as trapezoids whose top edge slants inwards by benchButtonHeight.
	 * Each tab rides on its drawer, moving up by benchHeight or reserveHeight. The bench tab runs
	 * from the left edge to a quarter of the board (2/5 in portrait), and the reserves tab mirrors
	 * it from 3/4 (3/5 in portrait) to the right edge.
	 */
	void drawBenchButtons(Canvas canvas) {
		paint.setColor(gray4);
		paint.setTextSize(mwidth / 30);
		if (landscape) {
			pathBench.reset();
			pathBench.moveTo(0, mheight - benchHeight);
			pathBench.lineTo(dw + (width / 4), mheight - benchHeight);
			pathBench.lineTo(dw + (width / 4) - benchButtonHeight, mheight - benchButtonHeight - benchHeight);
			pathBench.lineTo(0, mheight - benchButtonHeight - benchHeight);
			pathBench.close();
			pathReserves.reset();
			pathReserves.moveTo(mwidth, mheight - reserveHeight);
			pathReserves.lineTo(width * 3 / 4 + dw, mheight - reserveHeight);
			pathReserves.lineTo(width * 3 / 4 + dw + benchButtonHeight, mheight - benchButtonHeight - reserveHeight);
			pathReserves.lineTo(mwidth, mheight - benchButtonHeight - reserveHeight);
			pathReserves.close();
		} else {
			pathBench.reset();
			pathBench.moveTo(0, mheight - benchHeight);
			pathBench.lineTo(dw + (width * 2 / 5), mheight - benchHeight);
			pathBench.lineTo(dw + (width * 2 / 5) - benchButtonHeight, mheight - benchButtonHeight - benchHeight);
			pathBench.lineTo(0, mheight - benchButtonHeight - benchHeight);
			pathBench.close();
			pathReserves.reset();
			pathReserves.moveTo(mwidth, mheight - reserveHeight);
			pathReserves.lineTo(width * 3 / 5 + dw, mheight - reserveHeight);
			pathReserves.lineTo(width * 3 / 5 + dw + benchButtonHeight, mheight - benchButtonHeight - reserveHeight);
			pathReserves.lineTo(mwidth, mheight - benchButtonHeight - reserveHeight);
			pathReserves.close();
		}
		canvas.drawPath(pathBench, paint);
		canvas.drawPath(pathReserves, paint);
	}

	/**
	 * Rebuilds the tab hit rects and the twelve drawer slot rects from the current drawer heights.
	 * The open and close animators call it on every frame so touches follow the moving drawers. It
	 * reads sbcAdded, landscape, cardWidth and cardHeight, so onMeasure must have run.
	 */
	void setBenchRects() {
		if (landscape) {
			benchRect = new RectF(0, mheight - benchButtonHeight - benchHeight, dw + (width / 4), mheight - benchHeight);
			reservesRect = new RectF(dw + (width * 3 / 4), mheight - benchButtonHeight - reserveHeight, mwidth, mheight - reserveHeight);
		} else {
			benchRect = new RectF(0, mheight - benchButtonHeight - benchHeight, dw + (width * 2 / 5), mheight - benchHeight);
			reservesRect = new RectF(dw + (width * 3 / 5), mheight - benchButtonHeight - reserveHeight, mwidth, mheight - reserveHeight);
		}
		if (landscape) {
			// Landscape bench: seven cards in one row from the board's left edge.
			for (int i = 0; i < 7; i++) {
				benchRects[i] = new RectF(dw + (i * cardWidth), mheight - benchHeight, dw + (i + 1) * cardWidth, mheight - benchHeight + cardHeight);
			}
			// Landscape reserves: five cards shifted one card right (columns 1 to 5). In SBC mode
			// this row sits one card height lower inside its taller drawer.
			for (int i = 7; i < 12; i++) {
				if (sbcAdded) {
					benchRects[i] = new RectF(dw + (i - 6) * cardWidth, mheight - reserveHeight + cardHeight, dw + (i - 5) * cardWidth, mheight - reserveHeight + 2 * cardHeight);
				} else {
					benchRects[i] = new RectF(dw + (i - 6) * cardWidth, mheight - reserveHeight, dw + (i - 5) * cardWidth, mheight - reserveHeight + cardHeight);
				}
			}
		} else {
			// Portrait SBC work area: rows of 5, 5 and 2 cards over three card heights. The last
			// pair starts 1.5 cards in, which centres it on the 5-card board.
			if (sbcAdded) {
				for (int i = 0; i < 5; i++) {
					benchRects[i] = new RectF(dw + (i * cardWidth), mheight - benchHeight, dw + cardWidth * (i + 1), mheight - benchHeight + cardHeight);
				}
				for (int i = 5; i < 10; i++) {
					benchRects[i] = new RectF(dw + (i - 5) * cardWidth, mheight - benchHeight + cardHeight, dw + (i - 4) * cardWidth, mheight - benchHeight + 2 * cardHeight);
				}
				for (int i = 10; i < 12; i++) {
					benchRects[i] = new RectF(dw + (i - 9) * cardWidth + cardWidth / 2, mheight - benchHeight + 2 * cardHeight, dw + (i - 8) * cardWidth + cardWidth / 2, mheight - benchHeight + 3 * cardHeight);
				}
			} else {
				// Portrait bench: 4 cards offset half a card, over 3 cards offset one card, so
				// both rows are centred. The reserves below are a plain row of 5.
				for (int i = 0; i < 4; i++) {
					benchRects[i] = new RectF(dw + (i * cardWidth) + cardWidth / 2, mheight - benchHeight, dw + cardWidth / 2 + (i + 1) * cardWidth, mheight - benchHeight + cardHeight);
				}
				for (int i = 4; i < 7; i++) {
					benchRects[i] = new RectF(dw + (i - 3) * cardWidth, mheight - benchHeight + cardHeight, dw + (i - 2) * cardWidth, mheight - benchHeight + 2 * cardHeight);
				}
				for (int i = 7; i < 12; i++) {
					benchRects[i] = new RectF(dw + (i - 7) * cardWidth, mheight - reserveHeight, dw + (i - 6) * cardWidth, mheight - reserveHeight + cardHeight);
				}
			}
		}

	}

	/**
	 * Each call replaces benchAnimator with a new 200 ms animator. The touch code only checks
	 * whether this latest one is running before opening or closing again.
	 */
	public void openBench() {
		benchAnimator = ValueAnimator.ofInt(0, benchSize);
		benchAnimator.setDuration(200);
		benchAnimator.addUpdateListener(animation -> {
			benchHeight = (int) animation.getAnimatedValue();
			setBenchRects();
			invalidate();
		});
		benchAnimator.start();
	}

	public void closeBench() {
		// Starts from the current height, so closing a half-open drawer continues from where it
		// is.
		benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
		benchAnimator.setDuration(200);
		benchAnimator.addUpdateListener(animation -> {
			benchHeight = (int) animation.getAnimatedValue();
			setBenchRects();
			invalidate();
		});
		benchAnimator.start();
	}

	void openReserves() {
		benchAnimator = ValueAnimator.ofInt(0, reservesSize);
		benchAnimator.setDuration(200);
		benchAnimator.addUpdateListener(animation -> {
			reserveHeight = (int) animation.getAnimatedValue();
			setBenchRects();
			invalidate();
		});
		benchAnimator.start();
	}

	void closeReserves() {
		benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
		benchAnimator.setDuration(200);
		benchAnimator.addUpdateListener(animation -> {
			reserveHeight = (int) animation.getAnimatedValue();
			setBenchRects();
			invalidate();
		});
		benchAnimator.start();
	}

	/**
	 * True only while the bench is open and y lies in the band below the tab's bottom edge,
	 * benchSize tall, which is the drawer area.
	 */
	boolean inBench(int y) {
		return (y >= benchRect.bottom && y <= benchRect.bottom + benchSize && benchHeight > 0);
	}

	boolean inReserves(int y) {
		return (y >= reservesRect.bottom && y <= reservesRect.bottom + reservesSize && reserveHeight > 0);
	}

	/**
	 * Scores a link between two slots from 0 to 3: one point for the same nation, one for the same
	 * league (or when either league is one of the listed ids), and one for the same club. If
	 * either card type contains "hero", the same league earns the third point instead of the club.
	 * Example: same nation and club but different leagues, no hero, gives 2. An empty slot gives
	 * 0.
	 */
	public int chem(int index1, int index2) {

		Player player1 = squad[index1];
		Player player2 = squad[index2];
		if (player1 == null || player2 == null)
			return 0;

		int chem = 0;
		if (player1.nation.equals(player2.nation)) {
			chem++;
		}
		if (player1.league == 1002118 || player2.league == 1002118 || player1.league == 2118 || player2.league == 2118 || player1.league.equals(player2.league))
			chem++;
		if (!(player1.cardType.contains("hero") || player2.cardType.contains("hero"))) {
			if (player1.club.equals(player2.club))
				chem++;
		} else {
			if (player1.league.equals(player2.league))
				chem++;
		}
		return chem;

	}

	/**
	 * Sums the link scores from a slot to all its linked slots. It returns 0 when every linked
	 * slot is empty. Example: three links scoring 2, 1 and 0 give 3.
	 */
	public int chm(int slot) {
		int slotChemistry = 0, missingLinks = 0;
		for (int i = 0; i < ListsAndArrays.links_list[formation][slot].length; i++) {
			slotChemistry += chem(slot, ListsAndArrays.links_list[formation][slot][i]);
			if (squad[ListsAndArrays.links_list[formation][slot][i]] == null)
				missingLinks++;
		}
		if (missingLinks == ListsAndArrays.links_list[formation][slot].length)
			return 0;
		return slotChemistry;
	}

	/**
	 * Position fit of a pitch slot: 3 when the player's position equals the slot's main label, 2
	 * when it is in the slot's second list, 1 when it is in the third, and 0 otherwise. Off-pitch
	 * or empty slots give 0.
	 */
	public int positionFit(int slot) {
		if (slot > 10)
			return 0;
		if (squad[slot] == null) {
			return 0;
		}
		if (squad[slot].position.equals(ListsAndArrays.chem1List[formation][slot]))
			return 3;
		else {
			for (String string : ListsAndArrays.chem2List[formation][slot])
				if (squad[slot].position.equals(string))
					return 2;
			for (String string : ListsAndArrays.chem3List[formation][slot])
				if (squad[slot].position.equals(string))
					return 1;
		}

		return 0;
	}

	/**
	 * Computes only chemistry, with no rating, for checkChemistry's previews. In the new model the
	 * thresholds layout scores each slot, and changeSquad is passed on to its set call. Without a
	 * layout, chemistry stays 0 and the arrays are left untouched.
	 */
	public void getChemistry(boolean changeSquad) {
		if (newChemistry) {
			chemistry = 0;
			if (chemistryThresholdsLayout == null) return;
			chemistryThresholdsLayout.set(squad, changeSquad);
			for (int i = 0; i < 11; i++) {
				Player player = squad[i];
				chemistryArray[i] = chemistryThresholdsLayout.getChem(player, i);
				chemistry += chemistryArray[i];
				if (player == null)
					fitArray[i] = 0;
				else if (!tinydb.getPosition(player).equals(ListsAndArrays.chem1List[formation][i])) {
					fitArray[i] = 0;
				} else
					fitArray[i] = 3;
			}
		} else {
			chemistry = 0;
			for (int i = 0; i < 11; i++) {
				fitArray[i] = positionFit(i);
				if (squad[i] == null)
					chemistryArray[i] = 0;
				else {
					if (fitArray[i] == 3) {
						// Tests run in order and the last match wins. For a perfect fit with 3
						// links: chm below 1 gives 4, at least 1 gives 7, and at least 3 gives 10.
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 4;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 7;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 10;
						chemistry += chemistryArray[i];
					} else if (fitArray[i] == 2) {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 3;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 6;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 9;
						// Only a fit of 2 has a fourth step. With 4 links, chm must reach 7
						// (4*7/4) to give 10.
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length * 7 / 4.0)
							chemistryArray[i] = 10;
						chemistry += chemistryArray[i];
					} else if (fitArray[i] == 1) {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 2;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 4;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 6;
						chemistry += chemistryArray[i];
					} else if (fitArray[i] == 0) {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 1;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 2;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 3;
						chemistry += chemistryArray[i];
					}
				}
			}
			// Caps the old-model total. Eleven slots at 10 would otherwise give 110.
			if (chemistry > 100)
				chemistry = 100;
		}
	}


	/**
	 * Recomputes chemistry with the same ladders as getChemistry, always passing false to the
	 * layout, then derives rating and chemBonus and pushes both to ratingBar. Touch handling calls
	 * it after every committed drop or cancel.
	 */
	public void getChemistryandRating() {
		if (newChemistry) {
			chemistry = 0;
			if (chemistryThresholdsLayout != null) {
				chemistryThresholdsLayout.set(squad, false);
				for (int i = 0; i < 11; i++) {
					Player player = squad[i];
					chemistryArray[i] = chemistryThresholdsLayout.getChem(player, i);
					chemistry += chemistryArray[i];
					if (player == null)
						fitArray[i] = 0;
					else if (!tinydb.getPosition(player).equals(ListsAndArrays.chem1List[formation][i])) {
						fitArray[i] = 0;
					} else
						fitArray[i] = 3;
				}
			}
		} else {
			chemistry = 0;
			for (int i = 0; i < 11; i++) {
				fitArray[i] = positionFit(i);
				if (squad[i] == null)
					chemistryArray[i] = 0;
				else {
					if (fitArray[i] == 3) {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 4;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 7;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 10;
						chemistry += chemistryArray[i];
					} else if (fitArray[i] == 2) {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 3;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 6;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 9;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length * 7 / 4.0)
							chemistryArray[i] = 10;
						chemistry += chemistryArray[i];
					} else if (fitArray[i] == 1) {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 2;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 4;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 6;
						chemistry += chemistryArray[i];
					} else {
						if (chm(i) < ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 1;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length / 3.0)
							chemistryArray[i] = 2;
						if (chm(i) >= ListsAndArrays.links_list[formation][i].length)
							chemistryArray[i] = 3;
						chemistry += chemistryArray[i];
					}

				}
			}
			if (chemistry > 100)
				chemistry = 100;
		}
		// Empty pitch slots add nothing to total but still count in the divisor of 11. Filled
		// bench slots add their rating and raise the divisor only when the bench is on.
		float total = 0;
		float highNums = 0;
		for (int i = 0; i < 11; i++) {
			if (squad[i] != null)
				total += squad[i].rating;
		}
		float average;
		int division = 11;
		if (benchAdded) {
			for (int i = 0; i < 7; i++) {
				if (squad[i + 11] != null) {
					total += squad[i + 11].rating;
					division++;
				}
			}
		}
		// Each rating above the average adds its excess, and bench excess counts half. Example:
		// ten 80s and one 91 give total 891 and average 81, so the excess is 10 and the rating is
		// (891+10)/11 = 81.9, truncated to 81.
		average = total / division;
		for (int i = 0; i < 11; i++) {
			if (squad[i] != null)
				if (squad[i].rating > average)
					highNums += squad[i].rating - average;
		}
		if (benchAdded) {
			for (int i = 0; i < 7; i++) {
				if (squad[i + 11] != null)
					if (squad[i + 11].rating > average)
						highNums += (squad[i + 11].rating - average) / 2;
			}
		}
		rating = (int) ((total + highNums) / division);
		// One bonus point per 5 chemistry, for example 33 gives 6.
		chemBonus = chemistry / 5;

		if (ratingBar != null) {
			ratingBar.chemistry = chemistry;
			ratingBar.rating = rating;
			ratingBar.invalidate();
		}
	}

	/**
	 * Handles card dragging, drawer tabs and card flipping. Input is ignored while the view is not
	 * clickable or a formation animation runs. Each event stores the finger in dragX and dragY,
	 * which both the drawing of the held card and the hit tests use.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (isClickable() && !formationAnim1.isRunning() && !formationAnim2.isRunning()) {
			int posx = (int) e.getX();
			int posy = (int) e.getY();
			int action = e.getAction();
			dragX = posx;
			dragY = posy;

			if (action == MotionEvent.ACTION_DOWN) {
				// Resets the preview cache so the first hover of this gesture always computes a
				// chemistry difference.
				checking = -1;
				// On press, open drawer slots are checked first, then the tabs, then the pitch
				// cards. Pressing an empty slot marks it touched without starting a drag.
				if (inBench(posy)) {
					for (int i = 11; i < 18; i++) {
						if (benchRects[i - 11].contains(dragX, dragY)) {
							playerTouched = true;
							if (squad[i] != null) {
								on1 = i;
								saved = squad[i];
								dragging = true;
							}
							return true;
						}
					}
					// A press anywhere in the open bench band is consumed even if it misses every
					// card.
					return true;
				}
				if (inReserves(posy)) {
					for (int i = 18; i < 23; i++) {
						if (benchRects[i - 11].contains(dragX, dragY)) {
							playerTouched = true;
							if (squad[i] != null) {
								on1 = i;
								saved = squad[i];
								dragging = true;
							}
							return true;
						}
					}
					return true;
				}
				if (benchRect.contains(dragX, dragY)) {
					benchTouch = true;
					return true;
				}
				if (reservesRect.contains(dragX, dragY)) {
					reservesTouch = true;
					return true;
				}
				for (int i = 0; i < 11; i++) {
					if (cardRects[i].contains(dragX, dragY)) {
						playerTouched = true;
						if (squad[i] != null) {
							on1 = i;
							saved = squad[i];
							dragging = true;
						}
						break;
					}
				}
				// In landscape, presses in the left strip (new chemistry) or the right strip
				// (survival mode) are left to other views. Example: mwidth 950 gives a left strip
				// up to 130 px and a right strip from 820 px.
				if (dragX < mwidth * 1.3 / 9.5 && landscape && newChemistry)
					return false;
				if (dragX > mwidth * 8.2 / 9.5 && landscape && survivalMode)
					return false;
				return true;
			} else if (action == MotionEvent.ACTION_MOVE) {
				chemDifference = 0;
				if (playerTouched && dragging) {
					{
						// The origin slot is emptied on every move, so the drawing and the
						// previews treat the held player as lifted.
						squad[on1] = null;
						if (benchAdded) {
							if (benchHeight != 0) {
								// Once the finger has been over the open bench or its tab, leaving
								// the drawer upwards, or above the tab bottom to its right, closes
								// it.
								if (inBench(posy) || benchRect.contains(dragX, dragY))
									inBench = true;
								for (int i = 11; i < 18; i++) {
									if (benchRects[i - 11].contains(dragX, dragY)) {
										checkChemistry(i);
										return true;
									}
								}
								if (((dragY < benchRect.bottom && dragX > benchRect.right) || dragY < benchRect.top) && !benchAnimator.isRunning() && inBench) {
									closeBench();
									inBench = false;
									return true;
								}
							} else if (reserveHeight == 0 && benchRect.contains(dragX, posy) && !benchAnimator.isRunning()) {
								openBench();
								inBench = true;
								return true;
							}

							// The reserves mirror the bench rules, with the tab on the right side.
							if (reserveHeight != 0) {
								if (inReserves(dragY) || reservesRect.contains(dragX, dragY))
									inBench = true;
								for (int i = 18; i < 23; i++) {
									if (benchRects[i - 11].contains(dragX, dragY)) {
										checkChemistry(i);
										return true;
									}
								}
								if (((dragY < reservesRect.bottom && dragX < reservesRect.left) || dragY < reservesRect.top) && !benchAnimator.isRunning() && inBench) {
									closeReserves();
									inBench = false;
									return true;
								}
							} else if (benchHeight == 0 && reservesRect.contains(dragX, dragY) && !benchAnimator.isRunning()) {
								openReserves();
								inBench = true;
								return true;
							}
						}
						// Hovering another pitch slot previews the chemistry change. The origin
						// slot is excluded.
						for (int i = 0; i < 11; i++) {
							if (i != on1 && cardRects[i].contains(dragX, dragY)) {
								checkChemistry(i);
								return true;
							}
						}
					}
					invalidate();
				}
				return true;
			} else if (action == MotionEvent.ACTION_UP) {
				// On release, a tab tap toggles its drawer only if the finger is still on the tab
				// and no drawer animation is running.
				inBench = false;
				if (benchTouch) {
					if (benchRect.contains(dragX, posy)) {
						if (benchHeight == 0 && !benchAnimator.isRunning()) {
							openBench();
							benchTouch = false;
							return true;
						} else if (!benchAnimator.isRunning()) {
							closeBench();
							benchTouch = false;
							return true;
						}
					}
					benchTouch = false;
				} else if (reservesTouch) {
					if (reservesRect.contains(dragX, posy)) {
						if (reserveHeight == 0 && !benchAnimator.isRunning()) {
							openReserves();
							reservesTouch = false;
							return true;
						} else if (!benchAnimator.isRunning()) {
							closeReserves();
							reservesTouch = false;
							return true;
						}
					}
					reservesTouch = false;
				} else if (playerTouched) {
					// A press on an empty slot started no drag, so the release only clears the
					// flag.
					if (!dragging) {
						playerTouched = false;
						return true;
					}
					if (benchAdded) {
						for (int i = 11; i < 18; i++) {
							if (benchRects[i - 11].contains(dragX, dragY)) {
								{
									// Swaps the held player with the target, moving the target's
									// player and style into the origin. Dropping back on the
									// origin just restores the player, because the origin holds
									// null at that moment.
									on2 = i;
									squad[on1] = squad[i];
									years[on1] = years[i];
									squad[i] = saved;
									years[i] = squad[i].year;
									getChemistryandRating();
									chemDifference = 0;
								}
								playerTouched = false;
								dragging = false;
								invalidate();
								return true;
							}
						}
						for (int i = 18; i < 23; i++) {
							if (benchRects[i - 11].contains(dragX, dragY)) {
								{
									on2 = i;
									squad[on1] = squad[i];
									years[on1] = years[i];
									squad[i] = saved;
									years[i] = squad[i].year;
									getChemistryandRating();
									chemDifference = 0;
								}
								playerTouched = false;
								dragging = false;
								invalidate();
								return true;
							}
						}
					}
					for (int i = 0; i < 11; i++) {
						if (cardRects[i].contains(dragX, dragY)) {
							{
								on2 = i;
								squad[on1] = squad[i];
								years[on1] = years[i];
								squad[i] = saved;
								years[i] = squad[i].year;
								getChemistryandRating();
								chemDifference = 0;
							}
							playerTouched = false;
							dragging = false;
							invalidate();
							return true;
						}
					}
					// A release outside every slot puts the held player back in its origin.
					squad[on1] = saved;
					getChemistryandRating();
					chemDifference = 0;
					playerTouched = false;
					dragging = false;
					invalidate();
					return true;
				} else {
					// A tap that hit no tab or slot flips every card between front and back, and
					// mirrors the side to playerSelect.
					front = !front;
					if (playerSelect != null)
						playerSelect.front = front;
					invalidate();
				}
				return true;
			} else if (action == MotionEvent.ACTION_CANCEL) {
				// A cancelled gesture puts the held player back where it was picked up.
				inBench = false;
				benchTouch = false;
				reservesTouch = false;
				if (playerTouched && dragging)
					squad[on1] = saved;
				playerTouched = false;
				dragging = false;
				getChemistryandRating();
				chemDifference = 0;
				invalidate();
				return true;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Target slot of the last preview; -1 means none yet in this gesture.
	 */
	int checking = -1;

	/**
	 * Previews a drop without committing it. It swaps the held player into index, records that
	 * chemistry, swaps back with the player at its origin to get the baseline, and stores the
	 * difference. Example: 74 with the swap against 70 without gives +4. The origin is then
	 * emptied again because the drag is still in progress.
	 */
	public void checkChemistry(int index) {
		// Hovering the same target again only redraws and skips the two chemistry passes.
		if (index == checking) {
			invalidate();
			return;
		}
		// When both the origin and the target are off the pitch, no preview is computed and
		// chemDifference keeps its last value.
		if (on1 >= 11 && index >= 11) {
			invalidate();
			return;
		}
		checking = index;
		squad[on1] = squad[index];
		squad[index] = saved;
		getChemistry(true);
		int chem = chemistry;
		{
			// squad[on1] now holds the target's original player, so this puts it back before the
			// baseline pass.
			squad[index] = squad[on1];
			squad[on1] = saved;
			getChemistry(false);
			chemDifference = chem - chemistry;
		}
		squad[on1] = null;
		invalidate();
		if (ratingBar != null) {
			ratingBar.chemDifference = chemDifference;
			ratingBar.invalidate();
		}
	}

	/**
	 * Fits the largest 7:5 board (5:7 in portrait) inside the measured size and centres it with dw
	 * and dh. Example: 2000x1000 in landscape gives 2000*5 >= 1000*7, so height 1000, width 1400,
	 * dw 300 and dh 0. Card size, places, paths, drawer sizes and hint rects all derive from these
	 * values.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mwidth = MeasureSpec.getSize(widthMeasureSpec);
		mheight = MeasureSpec.getSize(heightMeasureSpec);
		System.out.println("FIND THIS " + mwidth);
		setMeasuredDimension(mwidth, mheight);
		if (landscape) {
			if (mwidth * 5 >= mheight * 7) {
				height = mheight;
				width = height * 7 / 5;
			} else {
				width = mwidth;
				height = width * 5 / 7;
			}
			dw = (mwidth - width) / 2;
			dh = (mheight - height) / 2;
			places = ListsAndArrays.places_list_getter_landscape(width, height)[formation];
			// Landscape cards are a seventh of the board wide and 5/18 of it tall, for example
			// 200x277 on a 1400x1000 board.
			cardWidth = width / 7;
			cardHeight = height * 5 / 18;
			pathDown.reset();
			pathDown.moveTo(dw * 207 / 200, dw * 15 / 150);
			pathDown.lineTo(dw * 234 / 200, dw * 15 / 150);
			pathDown.lineTo(dw * 220 / 200, dw * 27 / 150);
			pathDown.close();
			pathUp.reset();
			pathUp.moveTo(dw * 207 / 200, dw * 27 / 150);
			pathUp.lineTo(dw * 234 / 200, dw * 27 / 150);
			pathUp.lineTo(dw * 220 / 200, dw * 15 / 150);
			pathUp.close();
			cardBump = height / 100;
			benchButtonHeight = height / 9;
			// Bench and reserves open one card height. The SBC reserves drawer opens 7/10 of the
			// board instead.
			benchSize = cardHeight;
			if (!sbcAdded)
				reservesSize = benchSize;
			else
				reservesSize = height * 7 / 10;
			benchRect = new RectF(0, mheight - benchButtonHeight - benchHeight - dh, dw + (width / 4), mheight - benchHeight - dh);
			reservesRect = new RectF(dw + (width * 3 / 4), mheight - benchButtonHeight - benchHeight - dh, mwidth, mheight - benchHeight - dh);
			// The hint and skip rects stack in the right margin, each a third of dw tall, starting
			// a tenth of the way down the view.
			hint1Rect = new RectF(dw + width + dw / 20, mheight / 10, dw + width + dw * 19 / 20, mheight / 10 + dw / 3);
			hint2Rect = new RectF(dw + width + dw / 20, mheight / 10 + dw / 3, dw + width + dw * 19 / 20, mheight / 10 + dw * 2 / 3);
			skipRect = new RectF(dw + width + dw / 20, mheight / 10 + dw * 2 / 3, dw + width + dw * 19 / 20, mheight / 10 + dw * 3 / 3);
		} else {
			if (mwidth * 7 >= mheight * 5) {
				height = mheight;
				width = height * 5 / 7;
			} else {
				width = mwidth;
				height = width * 7 / 5;
			}
			dw = (mwidth - width) / 2;
			dh = (mheight - height) / 2;

			cardWidth = width / 5;
			cardHeight = height / 5;
			places = ListsAndArrays.places_list_getter_portrait(width, height)[formation];
			pathDown.reset();
			pathDown.moveTo(dw + width * 37 / 40 - height / 80, dh / 2 + height * 3 / 150);
			pathDown.lineTo(dw + width * 37 / 40, dh / 2 + height * 7 / 150);
			pathDown.lineTo(dw + width * 37 / 40 + height / 80, dh / 2 + height * 3 / 150);
			pathDown.close();
			pathUp.reset();
			pathUp.moveTo(dw + width * 37 / 40 - height / 80, dh / 2 + height * 7 / 150);
			pathUp.lineTo(dw + width * 37 / 40, dh / 2 + height * 3 / 150);
			pathUp.lineTo(dw + width * 37 / 40 + height / 80, dh / 2 + height * 7 / 150);
			pathUp.close();
			cardBump = height / 200;
			benchButtonHeight = height / 11;
			if (!sbcAdded) {
				// In portrait, the bench holds two rows and the reserves one. The SBC work area
				// needs three rows and a reserves drawer 3/5 of the board tall.
				benchSize = cardHeight * 2;
				reservesSize = cardHeight;
			} else {
				benchSize = cardHeight * 3;
				reservesSize = height * 3 / 5;
			}
			hint1Rect = new RectF(dw + width * 6 / 40, dh + height + height * 10 / 700, dw + width * 18 / 40, dh + height + height * 45 / 700);
			hint2Rect = new RectF(dw + width * 6 / 40, dh + height + height * 55 / 700, dw + width * 18 / 40, dh + height + height * 90 / 700);
		}
		// These run last because they read the sizes, margins and places set above.
		setBenchRects();
		setSquadRects();
		setBackgroundDimensions();
	}

	/**
	 * Hit boxes match the resting card positions in drawCards: each spans cardWidth centred on the
	 * place x and ends cardBump below the place y.
	 */
	public void setSquadRects() {
		for (int i = 0; i < 11; i++) {
			cardRects[i] = new RectF(dw + places[i][0] - cardWidth / 2, dh + places[i][1] - cardHeight + cardBump, dw + places[i][0] + cardWidth / 2, dh + places[i][1] + cardBump);
		}
	}

	/**
	 * Requests a rewarded ad asynchronously. The callbacks run later and set mRewardedAd to the
	 * loaded ad on success or to null on failure, and a success triggers a redraw.
	 */
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		RewardedAd.load(mcontext, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Handle the error.
				Log.d("whynotloaded", loadAdError.getMessage());
				mRewardedAd = null;
			}

			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				invalidate();
				Log.d("TAG", "SUCCESS");
			}
		});
	}

	/**
	 * Stores the flag only. onDraw, the rating and the touch handling read it on their next use.
	 */
	public void setBench(boolean bench) {
		benchAdded = bench;
	}

	public void setChemBar(boolean chemBarAdded) {
		this.chemBarAdded = chemBarAdded;
	}

	public void setChemLines(boolean chemLinesAdded) {
		this.chemLinesAdded = chemLinesAdded;
	}

	public void setDraftCardBacks(boolean draftCardBacks) {
		this.draftCardBacks = draftCardBacks;
	}

	/**
	 * sbcAdded is read by onMeasure and setBenchRects, so slot layout follows a change only at the
	 * next measure or drawer animation.
	 */
	public void setSBCAdded(boolean sbcAdded) {
		this.sbcAdded = sbcAdded;
	}

	/**
	 * playerSelect receives the card side whenever a tap flips the cards.
	 */
	public void setSearchViews(PlayerSearch playerSearch, PlayerSelectView playerSelect) {
		this.playerSearch = playerSearch;
		this.playerSelect = playerSelect;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

}
