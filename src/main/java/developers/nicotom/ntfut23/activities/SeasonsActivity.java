/*
 * Shows the season screen: a tappable season panel, a cups button and a card previewing the active
 * squad, all reading their data from TinyDB. The activity picks orientation and layout from a
 * stored preference, then looks up the squad card and season panel by id. onResume reloads the
 * squad card through setSquad, so changes made in the squad editor (opened by tapping the card)
 * show on return. The season panel re-reads the season on every draw and, on tap, opens the match
 * simulator only when the first 18 squad slots are filled. The cups button opens the cups menu.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.HeaderView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.SeasonObject;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;

public class SeasonsActivity extends AppCompatActivity {

    ActiveSquadLayout activeSquadLayout;
    SeasonsView seasonsView;

    HeaderView header;

    TinyDB tinyDB;
    boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);
        // The remaining ad-free time is only checked while the temporary ad-free flag is stored as
        // true.
        if (tinyDB.getBoolean("tempAdFree")) {
            tinyDB.checkAdFreeTimeRemaining();
        }
        //LANDSCAPE OR PORTRAIT
        landscape = tinyDB.getMenuLandscape();
        // Orientation and layout are chosen together from the same preference. onResume
        // dereferences activeSquadLayout without a null check, so each layout must contain a view
        // with id squadLayout.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_seasons);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_seasons_portrait);
        }

        activeSquadLayout = findViewById(R.id.squadLayout);
        seasonsView = findViewById(R.id.seasonsView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means the card picks up edits made in
        // SquadEditorActivity, which this card itself launches.
        activeSquadLayout.setSquad();

    }

    /**
     * Season summary panel: next fixture badge, division, record, recent form boxes, games left
     * and a points bar with promotion, relegation and projection markers; a tap starts a match if
     * the squad is complete.
     */
    public static class SeasonsView extends BasicView {
        TinyDB tinyDb;
        SeasonObject sObj;
        boolean landscape;

        //COLORS
        int green, red;

        public SeasonsView(Context context) {
            super(context);
        }

        /**
         * tinyDb, landscape and both colors are assigned only in this constructor, which layout
         * inflation uses; the one-argument constructor leaves them unset.
         */
        public SeasonsView(Context context, AttributeSet attrs) {
            super(context, attrs);

            tinyDb = new TinyDB(mcontext);
            landscape = tinyDb.getMenuLandscape();
            background = gray2;

            green = ContextCompat.getColor(mcontext, R.color.green2);
            red = ContextCompat.getColor(mcontext, R.color.red4);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            // The season is fetched on every draw, so the panel always reflects the stored state
            // without explicit refresh calls.
            sObj = tinyDb.getSeason();

            // Heading positions are fractions of a 125-unit height: with mheight 250 the text size
            // is 32 and the baseline sits at 40.
            paint.setTextSize(mheight * 16 / 125);
            paint.setColor(yellow);
            paint.setShadowLayer(mwidth / 100, 0, 0, yellow);
            canvas.drawText("NEXT MATCH", mwidth / 30, mheight * 20 / 125, paint);
            paint.clearShadowLayer();
            // The next opponent is fixturesInts[gamesPlayed], so gamesPlayed must stay below the
            // fixture array's length. The badge starts mwidth/60 right of the heading and spans
            // vertically from about the heading's cap height down to the division line's baseline.
            Drawable drawable = MyApplication.getBadgeImg(sObj.fixturesInts[sObj.gamesPlayed], this);
            drawable.setBounds(mwidth / 30 + mwidth / 60 + (int)paint.measureText("NEXT MATCH"), (int) (mheight * 20 / 125 - paint.getTextSize() * 22 / 30), (int) (mwidth / 30 + mwidth / 60 + paint.measureText("NEXT MATCH") + mheight * 11 / 125 + paint.getTextSize() * 22 / 30), mheight * 31 / 125);
            drawable.draw(canvas);
            paint.setColor(white);
            paint.setTextSize(mheight * 11 / 125);
            canvas.drawText(mcontext.getString(R.string.division) + " " + sObj.division, mwidth / 30, mheight * 31 / 125, paint);

            paint.setTextSize(mheight * 13 / 125);
            // record label and value share the x position measured at the label's text size
            int recordX = (int) (mwidth * 29 / 30 - paint.measureText(mcontext.getString(R.string.record)));
            canvas.drawText(mcontext.getString(R.string.record), recordX, mheight * 20 / 125, paint);
            Drawable icon = ContextCompat.getDrawable(mcontext, R.drawable.record);
            // The icon's right edge is at 57/60 of the width minus the label width, while the
            // label starts at 58/60 minus that width, leaving an mwidth/60 gap. Bounds are taken
            // at the label's text size, before it is reduced for the record value.
            icon.setBounds((int) (mwidth * 57 / 60 - paint.measureText(mcontext.getString(R.string.record)) - mheight * 11 / 125 - paint.getTextSize() * 22 / 30), (int) (mheight * 20 / 125 - paint.getTextSize() * 22 / 30), (int) (mwidth * 57 / 60 - paint.measureText(mcontext.getString(R.string.record))), mheight * 31 / 125);
            String record = tinyDb.getRecord();
            paint.setColor(white);
            paint.setTextSize(mheight * 11 / 125);
            canvas.drawText(record, recordX, mheight * 31 / 125, paint);
            icon.draw(canvas);


            // Form boxes start at half the width and fit 10 squares plus 9 gaps into 140/300 of
            // it. With mwidth 600: spaces 2, size (280 - 18) / 10 = 26, and 10 boxes end at 300 +
            // 260 + 18 = 578.
            String form = sObj.getForm();
            int formStartX = mwidth * 150 / 300;
            int spaces = mwidth / 300;
            int size = (mwidth * 140 / 300 - spaces * 9) / 10;
            paint.setTextSize(size * 4 / 5);
            for (int i = 0; i < form.length(); i++) {
                String item = form.substring(i, i+1);
                // A character other than W, D or L keeps the current paint color, which is white
                // from the previous text draw, so it gets a white box.
                if (item.equals("W")) paint.setColor(green);
                if (item.equals("D")) paint.setColor(gray1);
                if (item.equals("L")) paint.setColor(red);
                canvas.drawRect(formStartX + i * (size + spaces), mheight * 94 / 100 - size, formStartX + i * (size + spaces) + size, mheight * 94 / 100, paint);
                paint.setColor(white);
                // Each letter is centered horizontally in its box; adding a third of the text size
                // to the box's mid-height approximates vertical centering of the baseline.
                canvas.drawText(item, formStartX + size / 2 + i * (size + spaces) - paint.measureText(form.substring(i, i+1)) / 2, mheight * 94 / 100 - size / 2 + paint.getTextSize() / 3, paint);
            }

            paint.setTextSize(size * 30 / 22);
            canvas.drawText(mcontext.getString(R.string.games_remaining) + " " + sObj.gamesLeft, mwidth / 30, mheight * 94 / 100, paint);
            paint.setColor(blue5);
            // The blue frame is 1dp larger on every side than the gray track drawn next, giving a
            // thin border around the points bar centered at 12/20 of the height.
            canvas.drawRoundRect(mwidth / 30 - dp * 1, mheight * 12 / 20 - mheight / 8 - dp * 1, mwidth * 29 / 30 + dp * 1, mheight * 12 / 20 + mheight / 8 + dp * 1, dp * 5, dp * 5, paint);
            paint.setColor(gray1);
            canvas
                    .drawRoundRect(mwidth / 30, mheight * 12 / 20 - mheight / 8, mwidth * 29 / 30, mheight * 12 / 20 + mheight / 8, dp * 5, dp * 5, paint);

            // Points map to x = mwidth/30 + points * 28 * mwidth / 900, so 30 points reaches 29/30
            // of the width, the track's right end. The rounded cap covers the left end and the
            // rectangle continues from 5dp onward; with zero points nothing is filled.
            if (sObj.divisionPoints > 0) {
                paint.setColor(blue5);
                canvas.drawRoundRect(mwidth / 30, mheight * 12 / 20 - mheight / 8, mwidth / 30 + dp * 10, mheight * 12 / 20 + mheight / 8, dp * 5, dp * 5, paint);
                canvas.drawRect(mwidth / 30 + dp * 5, mheight * 12 / 20 - mheight / 8, mwidth / 30 + sObj.divisionPoints * 28 * mwidth / 900, mheight * 12 / 20 + mheight / 8, paint);
            }

            // The dash effect and stroke width stay on the shared paint for the rest of this draw.
            paint.setPathEffect(new DashPathEffect(new float[] {10, 20}, 0));
            paint.setStrokeWidth(mwidth / 150);
            paint.setTextSize(mheight / 16);
            // Column 1 of divisionThresholds is drawn as the red relegation line with a down
            // triangle, and only when division is below 10; column 0 is always drawn as the green
            // promotion line. Both index by division directly, so the table needs a row for every
            // division value.
            if (sObj.division < 10) {
                paint.setColor(red);
                canvas.drawLine(mwidth / 30 + sObj.divisionThresholds[sObj.division][1] * 28 * mwidth / 900, mheight * 12 / 20 - mheight * 14 / 80, mwidth / 30 + sObj.divisionThresholds[sObj.division][1] * 28 * mwidth / 900, mheight * 12 / 20 + mheight * 12 / 80, paint);
                Drawable triangle = ContextCompat.getDrawable(mcontext, R.drawable.down_triangle);
                triangle.setColorFilter(new PorterDuffColorFilter(red, PorterDuff.Mode.MULTIPLY));
                // The triangle is mwidth/25 wide, centered on the line, and its bottom sits at
                // 15/80 above the bar center, just over the line's top at 14/80.
                triangle.setBounds(mwidth / 30 + sObj.divisionThresholds[sObj.division][1] * 28 * mwidth / 900 - mwidth / 50, mheight * 12 / 20 - mheight * 15 / 80 - mwidth / 25, mwidth / 30 + sObj.divisionThresholds[sObj.division][1] * 28 * mwidth / 900 + mwidth / 50, mheight * 12 / 20 - mheight * 15 / 80);
                triangle.draw(canvas);
            }

            paint.setColor(green);
            canvas.drawLine(mwidth / 30 + sObj.divisionThresholds[sObj.division][0] * 28 * mwidth / 900, mheight * 12 / 20 - mheight * 14 / 80, mwidth / 30 + sObj.divisionThresholds[sObj.division][0] * 28 * mwidth / 900, mheight * 12 / 20 + mheight * 12 / 80, paint);
            Drawable triangle = ContextCompat.getDrawable(mcontext, R.drawable.up_triangle);
            triangle.setColorFilter(new PorterDuffColorFilter(green, PorterDuff.Mode.MULTIPLY));
            triangle.setBounds(mwidth / 30 + sObj.divisionThresholds[sObj.division][0] * 28 * mwidth / 900 - mwidth / 50, mheight * 12 / 20 - mheight * 15 / 80 - mwidth / 25, mwidth / 30 + sObj.divisionThresholds[sObj.division][0] * 28 * mwidth / 900 + mwidth / 50, mheight * 12 / 20 - mheight * 15 / 80);
            triangle.draw(canvas);

            // The projected-points line uses the same points-to-x mapping and is skipped before
            // the first game, when there is nothing to project from.
            if (sObj.gamesPlayed > 0) {
                int proj = sObj.getProjectedPoints();
                paint.setColor(gray0);
                canvas.drawLine(mwidth / 30 + 28 * proj * mwidth / 900, mheight * 12 / 20 - mheight * 14 / 80,  mwidth / 30 + 28 * proj * mwidth / 900, mheight * 12 / 20 + mheight * 12 / 80, paint);
            }
            paint.setColor(white);
            paint.setTextSize(mheight / 10);
            canvas.drawText(sObj.divisionPoints + " pts", mwidth / 30 + mwidth / 60, mheight * 12 / 20 + paint.getTextSize() / 3, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // The press is tracked in down so the border turns blue0; returning true for every
            // event keeps this view receiving the rest of the gesture.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                down = true;
                invalidate();
                return true;
            }
            if (e.getAction() == MotionEvent.ACTION_UP && down) {
                down = false;
                invalidate();

                ArrayList<PlayerEntity> squad = tinyDb.getActiveSquad();

                // Slots 0 to 17 must all be filled. The first null shows the toast and breaks out;
                // reaching i == 17 means every earlier slot was non-null, so the simulator starts.
                // getActiveSquad must return at least 18 entries.
                for (int i = 0; i < 18; i++) {
                    if (squad.get(i) == null) {
                        Toast toast = Toast.makeText(mcontext, "Complete Your Squad and Bench To Play a Game", Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    }

                    if (i == 17) {
                        Intent intent = new Intent(mcontext, MatchSimulatorActivity.class);
                        mcontext.startActivity(intent);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Static button that draws a cups banner with a trophy and opens CupsMenuActivity when a press
     * ends on it.
     */
    public static class CupsButton extends BasicView {
        public CupsButton(Context context) {
            super(context);
        }

        public CupsButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            Drawable drawable = ContextCompat.getDrawable(mcontext, R.drawable.black_background4);
            drawBackgroundImage(drawable, canvas);

            paint.setTextSize(mheight * 16 / 125);
            // While pressed, the title and subtitle turn blue0 but keep a white glow, since the
            // shadow color stays white.
            paint.setColor(down ? blue0 : white);
            paint.setShadowLayer(mwidth / 100, 0, 0, white);
            canvas.drawText("CUPS", mwidth / 30, mheight * 20 / 125, paint);
            paint.setTextSize(mheight * 12 / 125);
            canvas.drawText("Play with your Active Squad to Win Exclusive Rewards!", mwidth / 30, mheight * 32 / 125, paint);
            paint.clearShadowLayer();

            Drawable img = ContextCompat.getDrawable(mcontext, R.drawable.trophy_img);
            // The trophy is 3/8 of the height wide, centered horizontally, and spans from 14/40 to
            // 34/40 of the height.
            img.setBounds(mwidth / 2 - mheight * 3/16, mheight * 14 / 40, mwidth / 2 + mheight * 3/16, mheight * 34/ 40);
            img.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                down = true;
                invalidate();
                return true;
            }
            if (e.getAction() == MotionEvent.ACTION_UP && down) {
                down = false;
                invalidate();
                Intent intent = new Intent(mcontext, CupsMenuActivity.class);
                mcontext.startActivity(intent);
            }
            return true;
        }
    }

    /**
     * Card that previews the active squad: it hosts a SquadView child and draws its own
     * background, squad name, formation and rating and chemistry dials around it. It is a
     * FrameLayout rather than a BasicView, so it keeps its own paint, dp and color fields.
     */
    public static class ActiveSquadLayout extends FrameLayout {
        TinyDB tinyDB;
        int mwidth, mheight, padding;
        Paint paint = new Paint();
        /**
         * Field initializers run after the superclass constructor, so getResources() is usable
         * here; dp is the pixel size of one density-independent pixel.
         */
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1, getResources().getDisplayMetrics());
        SquadView squad;
        String squadName = "";
        RectF rect1Inner, rect2Inner, rect1Outer, rect2Outer;
        boolean down;
        boolean landscape;

        //COLORS
        int yellow, white, white2, white3, black, blue0, blue1, blue2, blue3, blue4,
                purple, purple2, pink, pink2, gray1, gray2, yellow2, blue5,
                lightBlue, gray0, gray3;

        Context mcontext;
        Path path = new Path();

        Typeface font;

        public ActiveSquadLayout(Context context) {
            super(context);
            init(context);
        }

        public ActiveSquadLayout(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ActiveSquadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        public ActiveSquadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init(context);
        }

        /**
         * Shared by all four constructors. The SquadView child is set to landscape with no pitch
         * and no chemistry indicators, so the players sit over this card's own background.
         */
        void init(Context context) {
            font = Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf");
            paint.setTypeface(font);
            paint.setAntiAlias(true);

            //COLOR INIT
            mcontext = context;
            yellow = ContextCompat.getColor(context, R.color.SelectedMenuTextYellow);
            yellow2 = ContextCompat.getColor(mcontext, R.color.goldOTW20);
            white = ContextCompat.getColor(mcontext, R.color.white);
            white2 = ContextCompat.getColor(mcontext, R.color.whiteNew);
            white3 = ContextCompat.getColor(mcontext, R.color.whiteBar);
            black = ContextCompat.getColor(mcontext, R.color.black);
            gray0 = ContextCompat.getColor(mcontext, R.color.gray1);
            gray3 = ContextCompat.getColor(mcontext, R.color.popupwhite);
            gray1 = ContextCompat.getColor(mcontext, R.color.gray21_1);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray21_2);
            blue0 = ContextCompat.getColor(mcontext, R.color.skyblue21);
            blue1 = ContextCompat.getColor(mcontext, R.color.lightblue21);
            blue2 = ContextCompat.getColor(mcontext, R.color.blue21);
            blue3 = ContextCompat.getColor(mcontext, R.color.darkblue21);
            blue4 = ContextCompat.getColor(mcontext, R.color.darkblue21_2);
            purple = ContextCompat.getColor(mcontext, R.color.purple21);
            purple2 = ContextCompat.getColor(mcontext, R.color.purple21_2);
            pink = ContextCompat.getColor(mcontext, R.color.pink21);
            pink2 = ContextCompat.getColor(mcontext, R.color.pink21_2);
            lightBlue = ContextCompat.getColor(mcontext, R.color.lightBlue_22);
            blue5 = ContextCompat.getColor(mcontext, R.color.sbc19);

            tinyDB = new TinyDB(mcontext);
            landscape = tinyDB.getMenuLandscape();

            // ViewGroups skip onDraw by default; without this the background, name and dials would
            // not appear.
            setWillNotDraw(false);

            squad = new SquadView(mcontext);
            squad.drawChemIndicators = false;
            squad.landscape = true;
            squad.drawPitch = false;
            addView(squad);

        }

        /**
         * Copies all 23 slots into the child SquadView, wrapping each stored entity in a Player
         * flagged with alteredPositions and clearing empty slots. getActiveSquad must return at
         * least 23 entries and squadName is looked up by the active index, so that index must be
         * valid in the squad list.
         */
        void setSquad() {
            ArrayList<PlayerEntity> players = tinyDB.getActiveSquad();
            for (int i = 0; i < 23; i++) {
                if (players.get(i) != null) {
                    Player p = new Player(players.get(i));
                    p.alteredPositions = true;
                    squad.squad[i] = p;
                } else {
                    squad.squad[i] = null;
                }
            }
            squad.setFormation(tinyDB.getFormation());

            squadName = tinyDB.getSquadList().get(tinyDB.getActiveNum());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(mwidth, mheight);

            // The child gets 65/90 of the height, matching the layout span from mheight/9 (10/90)
            // to 75/90 below.
            squad.measure(mwidth, mheight * 65 / 90);

            // Two dials are centered at a quarter and three quarters of the width, at 150/180 of
            // the height. With mheight 180 the centre is at y 150, the inner diameter is 20 and
            // the outer 24, leaving a 2px ring.
            rect1Inner = new RectF(mwidth / 4 - mheight * 10 / 90 / 2, mheight * 150 / 180 - mheight * 10 / 90 / 2, mwidth / 4 + mheight * 10 / 90 / 2, mheight * 150 / 180 + mheight * 10 / 90 / 2);
            rect1Outer = new RectF(mwidth / 4 - mheight * 12 / 90 / 2, mheight * 150 / 180 - mheight * 12 / 90 / 2, mwidth / 4 + mheight * 12 / 90 / 2, mheight * 150 / 180 + mheight * 12 / 90 / 2);
            rect2Inner = new RectF(mwidth * 3 / 4 - mheight * 10 / 90 / 2, mheight * 150 / 180 - mheight * 10 / 90 / 2, mwidth * 3/4 + mheight * 10 / 90 / 2, mheight * 150 / 180 + mheight * 10 / 90 / 2);
            rect2Outer = new RectF(mwidth * 3 / 4 - mheight * 12 / 90 / 2, mheight * 150 / 180 - mheight * 12 / 90 / 2, mwidth * 3/4 + mheight * 12 / 90 / 2, mheight * 150 / 180 + mheight * 12 / 90 / 2);

            //CANVAS CLIP PATH
            path.reset();
            // The clip path is inset 1dp with the border's 10dp radius so the background image
            // stays inside the rounded border drawn in onDraw.
            path.addRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, Path.Direction.CW);
            path.close();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            squad.layout(0, mheight / 9, mwidth, mheight * 75 / 90);

        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            //BG IMAGE
            Drawable drawable = ContextCompat.getDrawable(mcontext, R.drawable.background_black3);
            canvas.save();
            canvas.clipPath(path);
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // Calculate dimensions to fill bounds while maintaining aspect ratio
            int newWidth, newHeight;
            // Aspect ratios are compared by cross-multiplying to stay in integers, scaling the
            // image to cover the whole card. For a 400x200 card and a 100x100 image: 40000 >
            // 20000, so it becomes 400x400 with offsetY 100 and bounds (0, -100, 400, 300); the
            // clip trims the overflow.
            if (mwidth * drawableHeight > mheight * drawableWidth) {
                newWidth = mwidth;
                newHeight = drawableHeight * mwidth / drawableWidth;
            } else {
                newHeight = mheight;
                newWidth = drawableWidth * mheight / drawableHeight;
            }
            // Center the drawable within bounds
            int offsetX = (newWidth - mwidth) / 2;
            int offsetY = (newHeight - mheight) / 2;
            drawable.setBounds(-offsetX, -offsetY, mwidth + offsetX, mheight + offsetY);
            drawable.draw(canvas);
            canvas.restore();

            paint.setColor(blue0);
            paint.setTextSize(mheight / 9);
            paint.setShadowLayer(mwidth / 100, 0, 0, blue0);
            canvas.drawText(squadName, mwidth / 30, mheight / 9, paint);
            paint.setColor(white);
            paint.setShadowLayer(mwidth / 100, 0, 0, white);
            // The formation label is right-aligned at 29/30 of the width; squad.formation indexes
            // formations_short.
            canvas.drawText(ListsAndArrays.formations_short[squad.formation], mwidth * 29/30 - paint.measureText(ListsAndArrays.formations_short[squad.formation]), mheight / 9, paint);
            paint.clearShadowLayer();

            paint.setColor(gray1);
            canvas.drawArc(rect1Outer, 0, 360, true, paint);
            canvas.drawArc(rect2Outer, 0, 360, true, paint);
            paint.setColor(blue0);
            paint.setShadowLayer(mwidth / 100, 0, 0, blue0);
            // Arcs start at 270 degrees, the top, and sweep clockwise. Rating fills in hundredths
            // and chemistry in 33rds of a turn: rating 85 gives 306 degrees and chemistry 20 gives
            // 7200 / 33 = 218 in integer math. The inner gray discs drawn next cover the centers,
            // leaving only rings.
            canvas.drawArc(rect1Outer, 270, 360 * tinyDB.getInt("rating") / 100, true, paint);
            canvas.drawArc(rect2Outer, 270, 360 * tinyDB.getInt("chemistry") / 33, true, paint);
            paint.clearShadowLayer();
            paint.setColor(gray2);
            canvas.drawArc(rect1Inner, 0, 360, true, paint);
            canvas.drawArc(rect2Inner, 0, 360, true, paint);
            paint.setColor(white);
            paint.setShadowLayer(mwidth / 100, 0, 0, white);
            // Values are sized to two thirds of the inner diameter and centered; the baseline
            // offset of a third of the text size approximates vertical centering.
            paint.setTextSize(rect1Inner.height() * 2/3);
            String chem = "+" + tinyDB.getInt("chemistry");
            String rating = String.valueOf(tinyDB.getInt("rating"));
            canvas.drawText(rating, rect1Inner.centerX() - paint.measureText(rating)/2, rect1Inner.centerY() + paint.getTextSize()/3, paint);
            canvas.drawText(chem, rect2Inner.centerX() - paint.measureText(chem)/2, rect2Inner.centerY() + paint.getTextSize()/3, paint);

            paint.clearShadowLayer();
            paint.setTextSize(mheight / 15);
            // Labels sit under each outer ring, with their baseline 1.2 text sizes below the
            // ring's bottom.
            canvas.drawText("OVR", rect1Inner.centerX() - paint.measureText("OVR")/2, rect1Outer.bottom + paint.getTextSize() * 12 / 10, paint);
            canvas.drawText("CHEM", rect2Inner.centerX() - paint.measureText("CHEM")/2, rect2Outer.bottom + paint.getTextSize() * 12 / 10, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {

            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                down = true;
                invalidate();
                return true;
            }

            if (e.getAction() == MotionEvent.ACTION_UP && down) {
                down = false;
                invalidate();
                // The active squad index goes along as "num" so the editor opens the same squad
                // this card shows.
                Intent intent = new Intent(mcontext, SquadEditorActivity.class);
                intent.putExtra("num", tinyDB.getActiveNum());
                mcontext.startActivity(intent);
            }

            return true;
        }
    }
}
