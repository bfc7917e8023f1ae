/*
 * Shows a scrolling list of chemistry rows, one per distinct league, club and nation among players
 * in the first eleven squad slots who stand in the position the formation expects, and computes
 * each player's chemistry from them. set creates the rows, counts each player into them, then
 * sorts and attaches them; getChem reads those counts, so it relies on an earlier set with the
 * same squad and formation. Rows are stacked by hand: onMeasure gives each the same height, a
 * fixed fraction of the width, and onLayout places them one below another in a single frame.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.Collections;

public class ChemistryThresholdsLayout extends ScrollView {

    int mwidth, mheight, subH, fullH;
    public int formation;
    Context mcontext;
    ArrayList<ChemistryView> subViews;
    /**
     * Step sizes per row type, 0 league, 1 club, 2 nation; entry 0 is a zero first step for the
     * drawing loop, and running sums of the rest are the counts needed per point: leagues 3, 5, 8,
     * clubs 2, 4, 7, nations 2, 5, 8.
     */
    public static int[][] chemThresholds = {{0,3,2,3},{0,2,2,3},{0,2,3,3}};
    boolean landscape;
    TinyDB tinyDB;
    FrameLayout frame;

    public ChemistryThresholdsLayout(Context context) {
        super(context);
        init(context);
    }

    public ChemistryThresholdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        mcontext = context;
        tinyDB = new TinyDB(context);
        landscape = tinyDB.getSquadLandscape();

        subViews = new ArrayList<>();

        frame = new FrameLayout(context);
        frame.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // A ScrollView takes one direct child, so all rows go into this frame.
        addView(frame);
    }

    /**
     * startingSquad needs at least eleven entries and formation must be set. With checking true
     * the rows are rebuilt and counted for getChem, but the frame keeps the rows attached earlier.
     */
    public void set(Player[] startingSquad, boolean checking) {
        if (!checking) frame.removeAllViews();
        subViews.clear();

        ArrayList<Integer> leagues = new ArrayList<>(),
                clubs = new ArrayList<>(), nations = new ArrayList<>();

        // only the starting eleven count towards chemistry
        for (int i = 0; i < 11; i++) {
            Player cur = startingSquad[i];

            if (cur == null)
                continue;

            if (!correctPosition(cur,i))
                continue;

            // Icons open no league row, and icons and heroes open no club row, though they still
            // count toward a matching row another player opened.
            if (!leagues.contains(cur.league) && !cur.cardType.contains("icon")) {
                leagues.add(cur.league);
                ChemistryView chem = new ChemistryView(mcontext);
                chem.setTypeAndValue(0,cur.league);
                subViews.add(chem);
            }

            if ((!clubs.contains(cur.club))&&(!cur.cardType.contains("icon")) && !cur.cardType.contains("hero")) {
                clubs.add(cur.club);
                ChemistryView chem = new ChemistryView(mcontext);
                chem.setTypeAndValue(1,cur.club);
                subViews.add(chem);
            }

            if (!nations.contains(cur.nation)) {
                nations.add(cur.nation);
                ChemistryView chem = new ChemistryView(mcontext);
                chem.setTypeAndValue(2,cur.nation);
                subViews.add(chem);
            }
        }

        // Counted once all rows exist, so the slot order does not decide what a card counts toward.
        for (int i = 0; i < 11; i++) {
            Player cur = startingSquad[i];

            if (cur == null || !correctPosition(cur,i))
                continue;

            for (ChemistryView view : subViews) {
                // A nation row gains one per player, two for an icon; continue moves to the next
                // row, since a nation row cannot match the league or club tests.
                if ((view.type==2)&&(view.value==cur.nation)) {
                    view.num++;

                    if (cur.cardType.contains("icon")) {
                        view.num++;
                        continue;
                    }
                }
                // Cards of this type count only toward their nation.
                if (cur.cardType.equals("fut23 gold world cup"))
                    continue;

                if ((view.type==0)&&(view.value==cur.league))
                    if (cur.cardType.contains("hero") || cur.cardType.contains("premium")) {
                        view.num++;
                        view.num++;
                    } else view.num++;

                if ((view.type==1)&&(view.value==cur.club))
                    view.num++;
            }
        }

        if (checking)
            return;

        // Highest chemistry points first, with the raw count breaking ties.
        Collections.sort(subViews, (o1, o2) -> o2.getChem()-o1.getChem()==0?o2.num-o1.num:o2.getChem()-o1.getChem());

        for (ChemistryView view : subViews) {
            view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
            frame.addView(view);
        }
        // The row count changed, so a new measure and layout pass is needed to resize the frame.
        requestLayout();
    }

    public boolean correctPosition(Player p, int i) {
        // A player with changed positions is checked against the position stored in TinyDB instead
        // of the card's own.
        String pos = (p.alteredPositions)?tinyDB.getPosition(p):p.position;
        return pos.equals(ListsAndArrays.chem1List[formation][i]);
    }

    /**
     * Fills the nation, league and club parts (chem1, chem2, chem3) from the matching rows and
     * returns their sum capped at 3; an out-of-position player keeps all three at zero. Example:
     * nation row 1, league row 0, club row 2 returns 3.
     */
    public int getChem(Player p, int i) {
        if (p==null) return 0;
        p.chem1 = 0;
        p.chem3 = 0;
        p.chem2 = 0;
        if (!correctPosition(p,i))
            return 0;

        for (ChemistryView view : subViews) {
            if ((view.type==2)&&(view.value==p.nation))
                p.chem1 += view.getChem();

            if (p.cardType.equals("fut23 gold world cup"))
                continue;

            if ((view.type==0)&&(view.value==p.league))
                p.chem2 += view.getChem();
            if ((view.type==1)&&(view.value==p.club))
                p.chem3 += view.getChem();
        }

        // These overwrite the sums from the rows: icons get full league and club parts, heroes and
        // premium cards a full club part.
        if (p.cardType.contains("icon")) {
            p.chem2 = 3;
            p.chem3 = 3;
        }
        if (p.cardType.contains("hero") || p.cardType.contains("premium"))
            p.chem3 = 3;

        return Math.min(3,p.chem1 + p.chem2 + p.chem3);
    }

    public static class ChemistryView extends View{
        /**
         * type selects the row kind and its chemThresholds entry; value is the league, club or
         * nation number; num is how many counts players gave this row.
         */
        int value, type, mwidth, mheight, white, black, gray, gray2, blue, num;
        Path path1 = new Path(), path2 = new Path(), path3 = new Path();
        Drawable drawable, chemIndicator;
        Paint paint = new Paint();
        Context mcontext;

        public ChemistryView(Context context) {
            super(context);

            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));
            this.black = ContextCompat.getColor(context,R.color.black);
            this.gray = ContextCompat.getColor(context,R.color.gray21_2);
            this.gray2 = ContextCompat.getColor(context,R.color.gray21_1);
            this.white = ContextCompat.getColor(context,R.color.white);
            this.blue = ContextCompat.getColor(context,R.color.positionBlue);
            mcontext = context;
            chemIndicator = ContextCompat.getDrawable(context,R.drawable.chem_indicator);
        }

        public ChemistryView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setTypeAndValue(int type, int value) {
            this.type = type;
            this.value = value;
            if (type==0) drawable = MyApplication.getLeagueImg(value,this);
            if (type==1) drawable = MyApplication.getBadgeImg(value,this);
            if (type==2) {
                String uri = "flag_"+value;
                int imageResource = mcontext.getResources().getIdentifier(uri, "drawable",
                        mcontext.getPackageName());
                drawable = ContextCompat.getDrawable(mcontext, imageResource);
            }
        }

        /**
         * Example: a league row with num 4 reaches threshold 3 but not 5, giving 1 point.
         */
        public int getChem() {
            // one chemistry point for each cumulative threshold reached
            int chem = 0, thresh = 0;
            for (int i = 1; i < chemThresholds[type].length; i++) {
                thresh += chemThresholds[type][i];
                if (num>=thresh) {
                    chem++;
                }
            }
            return chem;
        }

        @Override
        protected void onDraw(Canvas canvas) {

            paint.setColor(gray);
            paint.setAlpha(190);
            canvas.drawRect(0,0,mwidth, 47*mheight/61,paint);

            float ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

            // The image is centred at 45/274 of the width and halfway down the grey band, half as
            // wide as 37/61 of the height, with its height following the image's own aspect ratio.
            drawable.setBounds(45*mwidth/274 - 37 *mheight/122, (int) (47*mheight/122 - 37 *ratio* mheight/122f), 45*mwidth/274 + 37 *mheight/122, (int) (47*mheight/122 + 37 *ratio* mheight/122f));
            drawable.draw(canvas);

            // find the current threshold step and the progress within it
            int chem = 0, num2 = this.num;
            // Steps are subtracted while they fit, stopping at the third; entry 0 always fits, so
            // chem ends one past the last full step. Example: a league row with num 4 passes 0 and
            // 3, leaving chem 2 and num2 1, so two indicators are drawn, one blue; at num 8 or
            // more all three are blue.
            while ((num2>=chemThresholds[type][chem])&&(chem<3)) {
                num2-=chemThresholds[type][chem];
                chem++;
            }

            for (int i = 0; i < chemThresholds[type][chem]; i++) {
                chemIndicator.setBounds(82* mwidth /274+ i *21* mwidth /274,47* mheight /122 - 21* mwidth /556,82* mwidth /274+(i+1)*21* mwidth /274,47* mheight /122 + 21* mwidth /556);

                if (num2>i)
                    chemIndicator.setColorFilter(new PorterDuffColorFilter(blue, PorterDuff.Mode.MULTIPLY));
                else
                    chemIndicator.setColorFilter(new PorterDuffColorFilter(gray2, PorterDuff.Mode.MULTIPLY));

                chemIndicator.draw(canvas);
            }

            paint.setColor(gray2);
            paint.setAlpha(100);
            canvas.drawRect(210*mwidth/274,7*mheight/61,213*mwidth/274, 42*mheight/61,paint);
            canvas.save();
            // The three squares are drawn rotated 45 degrees about the point display's centre, so
            // they appear as diamonds, lit one to three by getChem.
            canvas.rotate(45, 231*mwidth/274, 32*mheight/61);
            chem = getChem();

            paint.setColor((chem>2)? blue:gray2);
            canvas.drawRect(241*mwidth/274,12*mheight/61,251*mwidth/274, 22*mheight/61,paint);

            paint.setColor((chem>1)? blue:gray2);
            canvas.drawRect(226*mwidth/274,12*mheight/61,236*mwidth/274, 22*mheight/61,paint);

            paint.setColor((chem>0)? blue:gray2);
            canvas.drawRect(226*mwidth/274,27*mheight/61,236*mwidth/274, 37*mheight/61,paint);

            canvas.restore();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            this.mwidth = MeasureSpec.getSize(widthMeasureSpec);
            // Row height is always 61/274 of the width, the same ratio the parent uses for subH.
            this.mheight = 61*mwidth/274;

            path1.reset();
            path2.reset();
            path3.reset();
            path1.moveTo(224*mwidth/274,32*mheight/61);
            path1.lineTo(231*mwidth/274,25*mheight/61);
            path1.lineTo(238*mwidth/274, 32*mheight/61);
            path1.lineTo(231*mwidth/274,39*mheight/61);
            path1.close();
            path2.moveTo(234*mwidth/274,22*mheight/61);
            path2.lineTo(241*mwidth/274, 15*mheight/61);
            path2.lineTo(248*mwidth/274, 22*mheight/61);
            path2.lineTo(241*mwidth/274, 29*mheight/61);
            path2.close();
            path3.moveTo(244*mwidth/274,32*mheight/61);
            path3.lineTo(251*mwidth/274, 25*mheight/61);
            path3.lineTo(258*mwidth/274, 32*mheight/61);
            path3.lineTo(251*mwidth/274, 39*mheight/61);
            path3.close();

            this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(mwidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(mheight,MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.mwidth = MeasureSpec.getSize(widthMeasureSpec);
        this.mheight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: width 548 gives rows 122 high, so eight rows need a frame 976 high; the frame
        // gets that full height so the ScrollView can scroll it, while this view keeps the height
        // it was offered.
        this.subH = mwidth*61/274;
        this.fullH = subH*frame.getChildCount();
        for (int i = 0; i < frame.getChildCount(); i++)
            frame.getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(subH, MeasureSpec.EXACTLY));
        frame.measure(MeasureSpec.makeMeasureSpec(mwidth, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(fullH, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(mwidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(mheight,MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are laid out after the frame, so their stacked positions replace any the
        // FrameLayout gives them.
        frame.layout(0,0,mwidth,fullH);
        for (int i = 0; i < frame.getChildCount(); i++) {
            frame.getChildAt(i).layout(0,i*subH,mwidth,(i+1)*subH);
        }
    }
}
