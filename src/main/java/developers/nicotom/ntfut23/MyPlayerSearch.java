/*
 * Builds a card-collection search screen from views held in one LinearLayout: a filter panel whose
 * rows open a shared option list, a paged grid of result cards with swipe paging, and a header
 * that counts owned cards and filters by owned, missing or all. MyPlayerSearch finds these views
 * and gives each one a back-reference ps, which they use to reach one another and the chosen
 * player database. The filter choices live on the panel as leagueOn, clubOn, nationOn, yearOn and
 * cardTypeOn, where -1 or an empty string means no filter; the option list writes them and search
 * reads them. search queries the database, appends locally stored extra cards, lets the results
 * view apply the header filter and sort, then loads a five-page window of cards that swipes shift
 * one page at a time. The views dereference ps and header on touch and draw, so the constructor
 * must have run before any touch or header draw.
 */
package developers.nicotom.ntfut23;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;

import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.MarketResultsActivity;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ties the search views together; it is not a view itself, only the holder of the shared
 * references and the database handle that the nested views reach through their ps fields.
 */
public class MyPlayerSearch {

    public MyParametersView paramsView;
    public MyParametersListView paramsListView;
    public MyParametersScrollView paramsScrollView;
    public MyResultsView resultsView;
    public MyPlayersHeaderView header;

    public LinearLayout searchView;

    /**
     * Chosen once in the constructor from the retro flag; every list query and search goes through
     * this handle, so both the options shown and the results come from the same database.
     */
    PlayerDatabase Playerdb;
    boolean retro;
    TinyDB tinyDB;

    /**
     * sv must contain views with ids paramsView, paramsListView, paramsScrollView, resultsView and
     * header, of the nested types below; a missing id gives null and a mismatched type fails at
     * the cast. pretro is copied onto the panel and the results view as well as kept here.
     */
    public MyPlayerSearch(LinearLayout sv, boolean pretro){

        searchView = sv;

        // The panel gets ps so its taps can fill and show the option list, and so its search can
        // reach the results view and the database.
        paramsView = (MyParametersView) searchView.findViewById(R.id.paramsView);
        paramsView.ps = this;
        paramsView.retro = pretro;

        paramsListView = (MyParametersListView) searchView.findViewById(R.id.paramsListView);
        paramsListView.ps = this;

        // The scroll view only hosts the option list, so it needs no back-reference.
        paramsScrollView = (MyParametersScrollView) searchView.findViewById(R.id.paramsScrollView);

        resultsView = (MyResultsView) searchView.findViewById(R.id.resultsView);
        resultsView.ps = this;
        resultsView.retro = pretro;

        // The header gets the panel so it can read landscape and rerun search when its filter
        // changes; the results view gets the header so checkResults can write the counts into it.
        header = (MyPlayersHeaderView) searchView.findViewById(R.id.header);
        header.params = paramsView;
        resultsView.header = header;

        if(pretro){
            Playerdb = MyApplication.getRetroPlayersDb();
        }
        else{
            Playerdb = MyApplication.get23PlayersDb();
        }

        retro = pretro;

        tinyDB = new TinyDB(MyApplication.getContext());
    }

    /**
     * Panel of four filter rows, plus a search button in landscape. The rows are league, a second
     * row that filters by club normally and by year in retro mode, nation, and card type. An empty
     * row shows an icon, a label and an arrow and toggles its list on tap; a filled row shows the
     * choice with a blue strip and a cross and clears it on tap.
     */
    public static class MyParametersView extends View{

        Context mcontext;

        int unitSize;

        int padding;
        int width;
        int height;
        int contentWidth;

        /**
         * Hit and draw areas rebuilt on each onMeasure; onDraw and onTouchEvent read them, so both
         * assume a measure pass has already run.
         */
        RectF leagueRect;
        RectF clubRect;
        RectF nationRect;
        RectF cardTypeRect;
        RectF searchRect;

        int white;
        int black;
        int blue;
        int red;
        int pink;
        int gray;
        int gray2;

        Paint paint = new Paint();

        Typeface font;
        Typeface eafont;
        Typeface italic;

        String Package;
        Resources resources;

        MyPlayerSearch ps;

        /**
         * Which list the shared scroll view is showing. Opening one row's list clears the flags of
         * the other rows that the tap handler names, and both search and the list's ACTION_UP
         * clear all six.
         */
        boolean leagueOpen = false;
        boolean clubOpen = false;
        boolean nationOpen = false;
        boolean positionOpen = false;
        boolean yearOpen = false;
        boolean cardTypeOpen = false;

        /**
         * Current filters, passed straight to fullSearch; -1 and the empty string stand for any
         * value. The option list writes them on touch, and tapping a filled row here resets them.
         */
        int leagueOn = -1;
        int clubOn = -1;
        int nationOn = -1;
        int yearOn = -1;
        String positionOn = "";
        String cardTypeOn = "";

        /**
         * Sort option ids by the display name the rows draw: element 1 of the leagueHash entry for
         * leagues, the clubHash and nationHash strings for clubs and nations. Every id in a sorted
         * list needs an entry, since a missing one yields null and compareTo then throws.
         */
        public static Comparator<Integer> leagueComparator = (o1, o2) -> ClubsAndLeagues.leagueHash.get(o1)[1]
                .compareTo(ClubsAndLeagues.leagueHash.get(o2)[1]);

        public static Comparator<Integer> clubComparator = (o1, o2) -> ClubsAndLeagues.clubHash.get(o1)
                .compareTo(ClubsAndLeagues.clubHash.get(o2));

        public static Comparator<Integer> nationComparator = (o1, o2) -> ClubsAndLeagues.nationHash.get(o1)
                .compareTo(ClubsAndLeagues.nationHash.get(o2));

        /**
         * Scratch drawable reassigned before each use in onDraw; it carries no state from one row
         * to the next.
         */
        Drawable reuse;

        /**
         * True while a finger is down inside the landscape search button; it only switches the
         * button to its pressed colors.
         */
        boolean searchDown = false;

        /**
         * Fixed year options for retro mode, filled by the constructor in descending order from 20
         * to 11, ten entries, so the year list needs no sort.
         */
        List<Integer> years = new ArrayList<Integer>();

        boolean retro = false;
        /**
         * Read from TinyDB in the constructor; it picks the stacked landscape layout with a search
         * button or the two-by-two portrait grid without one.
         */
        boolean landscape = true;

        TinyDB tinyDB;

        /**
         * Leaves colors, fonts, years and the paint typeface unset, so only the AttributeSet
         * constructor, the one layout inflation calls, yields a view that can draw.
         */
        public MyParametersView(Context context){
            super(context);
        }

        public MyParametersView(Context context, AttributeSet attrs){
            super(context, attrs);

            mcontext = context;

            white = ContextCompat.getColor(mcontext, R.color.white);
            black = ContextCompat.getColor(mcontext, R.color.black);
            blue = ContextCompat.getColor(mcontext, R.color.rating6);
            gray = ContextCompat.getColor(mcontext, R.color.grayButton);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
            pink = ContextCompat.getColor(mcontext, R.color.popuppink);
            red = ContextCompat.getColor(mcontext, R.color.red4);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
            eafont = Typeface.createFromAsset(context.getAssets(), "fonts/eafont.otf");
            italic = Typeface.createFromAsset(context.getAssets(), "fonts/font_italic.otf");

            paint.setTypeface(font);
            paint.setAntiAlias(true);

            Package = mcontext.getPackageName();
            resources = mcontext.getResources();

            for (int n = 20; n > 10; n--) {
                years.add(n);
            }

            tinyDB = new TinyDB(mcontext);

            landscape = tinyDB.getMenuLandscape();
        }

        /**
         * Draws a chevron between 10/12 and 11/12 of contentWidth from the row's left edge: with
         * isopen the tip points left, otherwise right. With contentWidth 600 the two x offsets are
         * 500 and 550. The small unitSize/50 overlap at the center joins the two strokes.
         */
        void drawArrow(Canvas canvas, RectF rect, boolean isopen){
            if(isopen) {
                canvas.drawLine(rect.left + contentWidth * 11 / 12, rect.top + unitSize * 9 / 30,
                        rect.left + contentWidth * 10 / 12, rect.centerY() + unitSize / 50, paint);
                canvas.drawLine(rect.left + contentWidth * 10 / 12, rect.centerY() - unitSize / 50,
                        rect.left + contentWidth * 11 / 12, rect.bottom - unitSize * 9 / 30, paint);
            }
            else{
                canvas.drawLine(rect.left + contentWidth * 10 / 12, rect.top + unitSize * 9 / 30,
                        rect.left + contentWidth * 11 / 12, rect.centerY() + unitSize / 50, paint);
                canvas.drawLine(rect.left + contentWidth * 11 / 12, rect.centerY() - unitSize / 50,
                        rect.left + contentWidth * 10 / 12, rect.bottom - unitSize * 9 / 30, paint);
            }
        }

        /**
         * Marks a filled row: a blue bar padding/2 wide at the left edge and a gray cross in the
         * top-right corner, spanning padding/2 to padding*7/4 in from the corner. It also resets
         * the text size to the row default, undoing any size setFontSize picked for this row
         * before the next row draws.
         */
        void drawExandBlueStrip(Canvas canvas, RectF rect){
            paint.setTextSize(unitSize*12/30);

            paint.setColor(blue);
            canvas.drawRect(rect.left, rect.top, rect.left+padding/2, rect.bottom, paint);

            paint.setColor(gray2);
            canvas.drawLine(rect.right-padding*2/4, rect.top+padding*2/4,
                    rect.right-padding*7/4, rect.top+padding*7/4, paint);
            canvas.drawLine(rect.right-padding*2/4, rect.top+padding*7/4,
                    rect.right-padding*7/4, rect.top+padding*2/4, paint);
        }

        @Override
        protected void onDraw(Canvas canvas){

            // Row backgrounds go down first so icons and text draw over them.
            paint.setColor(white);
            canvas.drawRect(leagueRect, paint);

            // In normal mode the club row is faded to alpha 190 until a league is picked, because
            // the club list is loaded per league. setAlpha must come after setColor, since
            // setColor replaces the alpha with the color's own; the following setAlpha(255)
            // restores full opacity for the rows after.
            if(leagueOn == -1 && !retro) paint.setAlpha(190);
            canvas.drawRect(clubRect, paint);

            paint.setAlpha(255);
            canvas.drawRect(nationRect, paint);

            canvas.drawRect(cardTypeRect, paint);

            // Stroke width for the arrow and cross lines drawn below.
            paint.setStrokeWidth(unitSize/15);

            paint.setTextSize(unitSize*12/30);
            // In portrait searchRect covers the same area as cardTypeRect (see onMeasure), so the
            // button is drawn and handled only in landscape.
            if(landscape){
                paint.setColor(searchDown?pink:gray2);
                canvas.drawRect(searchRect, paint);
            }

            // With no league chosen, both the league placeholder and, in normal mode, a faded club
            // placeholder are drawn here; the club placeholder for a chosen league is drawn
            // further down.
            if(leagueOn == -1){
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.league_img);
                reuse.setBounds((int)(leagueRect.left+padding/2),(int)(leagueRect.top+padding),
                        (int)(leagueRect.left+padding/2+unitSize-padding*2),
                        (int)(leagueRect.bottom-padding));
                reuse.draw(canvas);

                paint.setColor(gray2);
                canvas.drawText(getContext().getString(R.string.League),
                        leagueRect.left+unitSize-padding*5/4,
                        leagueRect.centerY()+unitSize*4/30, paint);

                drawArrow(canvas, leagueRect, leagueOpen);

                if(!retro) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                    reuse.setBounds((int) (clubRect.left + padding / 2), (int) (clubRect.top + padding),
                            (int) (clubRect.left + padding / 2 + unitSize - padding * 2),
                            (int) (clubRect.bottom - padding));
                    reuse.setAlpha(190);
                    reuse.draw(canvas);

                    paint.setAlpha(190);
                    canvas.drawText(getContext().getString(R.string.Club),
                            clubRect.left + unitSize - padding * 5 / 4,
                            clubRect.centerY() + unitSize * 4 / 30, paint);

                    drawArrow(canvas, clubRect, clubOpen);
                }
                paint.setAlpha(255);
            }
            else{
                // Scales the league image to width unitSize-2*padding and keeps its aspect ratio
                // about the row center: half the height is
                // intrinsicHeight*(unitSize/2-padding)/intrinsicWidth. For a 100x50 image with
                // unitSize 100 and padding 10 that is 50*40/100 = 20, a box 80 wide and 40 tall.
                // Multiplying before dividing keeps integer math from truncating to zero.
                reuse = MyApplication.getLeagueImg(leagueOn, this);
                reuse.setBounds((int)(leagueRect.left+padding*3/4), (int)(leagueRect.centerY()-
                                reuse.getIntrinsicHeight()*(unitSize/2-padding)/reuse.getIntrinsicWidth())
                        , (int)(leagueRect.left+padding*3/4+unitSize-padding*2), (int)(leagueRect.centerY()+
                                reuse.getIntrinsicHeight()*(unitSize/2-padding)/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);

                paint.setColor(pink);
                canvas.drawText(ClubsAndLeagues.leagueHash.get(leagueOn)[1],
                        leagueRect.left+unitSize-padding, leagueRect.centerY()+unitSize*4/30, paint);

                drawExandBlueStrip(canvas, leagueRect);
            }

            // The second row: club placeholder or chosen badge in normal mode, year placeholder or
            // chosen year in retro mode.
            if(!retro) {
                if (leagueOn != -1 && clubOn == -1) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                    reuse.setBounds((int) (clubRect.left + padding / 2), (int) (clubRect.top + padding),
                            (int) (clubRect.left + padding / 2 + unitSize - padding * 2),
                            (int) (clubRect.bottom - padding));
                    reuse.setAlpha(255);
                    reuse.draw(canvas);

                    paint.setColor(gray2);
                    canvas.drawText(getContext().getString(R.string.Club),
                            clubRect.left + unitSize - padding * 5 / 4,
                            clubRect.centerY() + unitSize * 4 / 30, paint);

                    drawArrow(canvas, clubRect, clubOpen);
                }

                // The badge goes through the same aspect-preserving scale as the league image.
                // setFontSize is given the name, the default size and the width left in the row
                // after the icon; the baseline offset of 11/30 of whatever text size it leaves
                // keeps the name vertically centered.
                if (clubOn != -1) {
                    reuse = MyApplication.getBadgeImg(clubOn, this);
                    reuse.setBounds((int) (clubRect.left + padding * 3 / 4), (int) (clubRect.centerY() -
                                    reuse.getIntrinsicHeight() * (unitSize / 2 - padding) / reuse.getIntrinsicWidth())
                            , (int) (clubRect.left + padding * 3 / 4 + unitSize - padding * 2), (int) (clubRect.centerY() +
                                    reuse.getIntrinsicHeight() * (unitSize / 2 - padding) / reuse.getIntrinsicWidth()));
                    reuse.draw(canvas);

                    paint.setColor(pink);
                    ListsAndArrays.setFontSize(paint, ClubsAndLeagues.clubHash.get(clubOn),
                            unitSize * 12 / 30, contentWidth - unitSize + padding / 2);
                    canvas.drawText(ClubsAndLeagues.clubHash.get(clubOn), clubRect.left + unitSize - padding,
                            clubRect.centerY() + paint.getTextSize() * 11 / 30, paint);

                    drawExandBlueStrip(canvas, clubRect);
                }
            }
            else{
                if(yearOn == -1){
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.retro_img);
                    reuse.setBounds((int) (clubRect.left + padding / 2), (int) (clubRect.top + padding),
                            (int) (clubRect.left + padding / 2 + unitSize - padding * 2),
                            (int) (clubRect.bottom - padding));
                    reuse.setAlpha(255);
                    reuse.draw(canvas);

                    paint.setColor(gray2);
                    canvas.drawText("Year",
                            clubRect.left + unitSize - padding * 5 / 4,
                            clubRect.centerY() + unitSize * 4 / 30, paint);

                    drawArrow(canvas, clubRect, yearOpen);
                }
                else{
                    // The year is drawn in eafont, larger and red, centered in the row; the
                    // regular font is put back afterwards because later rows and labels assume it.
                    paint.setTypeface(eafont);
                    paint.setTextSize(unitSize*25/40);
                    paint.setColor(red);
                    canvas.drawText(String.valueOf(yearOn),
                            clubRect.centerX()-paint.measureText(String.valueOf(yearOn))/2,
                            clubRect.centerY()+unitSize*6/30, paint);
                    paint.setTypeface(font);

                    drawExandBlueStrip(canvas, clubRect);
                }
            }

            // Nation placeholder, or the chosen flag and name.
            if(nationOn == -1){
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.nation_img);
                        reuse.setBounds((int)(nationRect.left+padding/2),(int)(nationRect.top+padding),
                                (int)(nationRect.left+padding/2+unitSize-padding*2),
                                (int)(nationRect.bottom-padding));
                reuse.draw(canvas);

                paint.setColor(gray2);
                canvas.drawText(getContext().getString(R.string.Nation),
                        nationRect.left+unitSize-padding*5/4,
                        nationRect.centerY()+unitSize*4/30, paint);

                drawArrow(canvas, nationRect, nationOpen);
            }
            else{
                // Flags are looked up by resource name "flag_" plus the nation id, so every nation
                // id offered needs a matching drawable; getIdentifier returns 0 for a missing name
                // and getDrawable then throws.
                reuse = ContextCompat.getDrawable(mcontext,
                        resources.getIdentifier("flag_" + nationOn, "drawable", Package));
                        reuse.setBounds((int)(nationRect.left+padding*3/4), (int)(nationRect.centerY()-
                                        reuse.getIntrinsicHeight()*(unitSize/2-padding)/reuse.getIntrinsicWidth())
                                , (int)(nationRect.left+padding*3/4+unitSize-padding*2), (int)(nationRect.centerY()+
                                        reuse.getIntrinsicHeight()*(unitSize/2-padding)/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);

                paint.setColor(pink);
                ListsAndArrays.setFontSize(paint, ClubsAndLeagues.nationHash.get(nationOn),
                        unitSize*12/30, contentWidth-unitSize+padding/2);
                canvas.drawText(ClubsAndLeagues.nationHash.get(nationOn),
                        nationRect.left+unitSize-padding, nationRect.centerY()+paint.getTextSize()*11/30, paint);

                drawExandBlueStrip(canvas, nationRect);
            }

            if(cardTypeOn.equals("")){
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.cardtype_img);
                reuse.setBounds((int)(cardTypeRect.left+padding/2),(int)(cardTypeRect.top+padding),
                        (int)(cardTypeRect.left+padding/2+unitSize-padding*2),
                                (int)(cardTypeRect.bottom-padding));
                reuse.draw(canvas);

                paint.setColor(gray2);
                canvas.drawText("Card",
                        cardTypeRect.left+unitSize-padding*5/4,
                        cardTypeRect.centerY()+unitSize*4/30, paint);

                drawArrow(canvas, cardTypeRect, cardTypeOpen);
            }
            else{
                // The card art is found by name: spaces and hyphens in the card type key become
                // underscores and "_small" is appended, so a key "a b-c" maps to drawable
                // a_b_c_small. The label comes from cardTypesHash, keyed by the same string.
                reuse = ContextCompat.getDrawable(mcontext,
                        resources.getIdentifier(cardTypeOn.replaceAll(" ", "_").replaceAll("-", "_") + "_small",
                                "drawable", Package));
                reuse.setBounds((int)(cardTypeRect.left+padding*3/4), (int)(cardTypeRect.centerY()-
                                reuse.getIntrinsicHeight()*(unitSize/2-padding)/reuse.getIntrinsicWidth())
                        , (int)(cardTypeRect.left+padding*3/4+unitSize-padding*2), (int)(cardTypeRect.centerY()+
                                reuse.getIntrinsicHeight()*(unitSize/2-padding)/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);

                paint.setColor(pink);
                ListsAndArrays.setFontSize(paint, ListsAndArrays.cardTypesHash.get(cardTypeOn),
                        unitSize*12/30, contentWidth-unitSize+padding/2);
                canvas.drawText(ListsAndArrays.cardTypesHash.get(cardTypeOn),
                        cardTypeRect.left+unitSize-padding, cardTypeRect.centerY()+paint.getTextSize()*11/30, paint);

                drawExandBlueStrip(canvas, cardTypeRect);
            }

            // The SEARCH label is centered by subtracting half its measured width; it turns black
            // on the pink pressed background, and the italic face is swapped back afterwards.
            if(landscape) {
                paint.setColor(searchDown ? black : white);
                paint.setTextSize(unitSize * 15 / 30);
                paint.setTypeface(italic);
                canvas.drawText(getContext().getString(R.string.SEARCH),
                        searchRect.centerX() - paint.measureText(getContext().getString(R.string.SEARCH)) / 2,
                        searchRect.centerY() + unitSize * 2 / 10, paint);
                paint.setTypeface(font);
            }
        }

        /**
         * DOWN and MOVE only track the pressed look of the search button; every row action happens
         * on UP at the release point. Returning true for all events keeps this view receiving the
         * rest of each gesture.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event){
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch(event.getAction()){

                case MotionEvent.ACTION_DOWN:
                    if(searchRect.contains(x,y) && landscape){
                        searchDown = true;
                        invalidate();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if(searchRect.contains(x,y) && landscape){
                        if(!searchDown){
                            searchDown = true;
                            invalidate();
                        }
                    }
                    else if(searchDown){
                        searchDown = false;
                        invalidate();
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    // Cleared on every release so the button never stays pressed after the gesture
                    // ends.
                    searchDown = false;

                    // Tap on the league row: when empty it toggles the league list and closes the
                    // club, nation and card lists; when filled it clears both league and club,
                    // since a club is chosen within its league, and the list stays closed.
                    if (leagueRect.contains(x, y)) {
                        if(leagueOn == -1) {
                            leagueOpen = !leagueOpen;
                            clubOpen = false;
                            nationOpen = false;
                            cardTypeOpen = false;
                        }
                        else {
                            leagueOn = -1;
                            clubOn = -1;
                            clubOpen = false;
                        }
                        // Shows the list: scroll back to the top, set type and options, then
                        // requestLayout, because the list's height is options.size()/8 of the
                        // viewport and is computed in its onMeasure; type and options must be set
                        // before that measure runs.
                        if(leagueOpen){
                            ps.paramsScrollView.scrollTo(0, 0);
                            ps.paramsListView.type = "league";
                            ps.paramsListView.options = ps.Playerdb.playerDao().getAllLeagues();
                            Collections.sort(ps.paramsListView.options, leagueComparator);
                            ps.paramsListView.requestLayout();
                            ps.paramsScrollView.setVisibility(View.VISIBLE);
                        }
                        else{
                            ps.paramsScrollView.setVisibility(View.INVISIBLE);
                        }
                        invalidate();
                    }
                    else if(clubRect.contains(x,y)) {
                        // Normal mode: an empty club row opens only once a league is chosen,
                        // otherwise the tap leaves clubOpen as it was; a filled row just clears
                        // the club. The club options are fetched for the current league and sorted
                        // by name.
                        if(!retro) {
                            if(clubOn == -1) {
                                if (leagueOn != -1) {
                                    leagueOpen = false;
                                    clubOpen = !clubOpen;
                                    nationOpen = false;
                                    cardTypeOpen = false;
                                }
                            }
                            else{
                                clubOn = -1;
                            }
                            if (clubOpen) {
                                ps.paramsScrollView.scrollTo(0, 0);
                                ps.paramsListView.type = "club";
                                ps.paramsListView.options = ps.Playerdb.playerDao().getAllClubsbyLeague(ps.paramsView.leagueOn);
                                Collections.sort(ps.paramsListView.options, clubComparator);
                                ps.paramsListView.requestLayout();
                                ps.paramsScrollView.setVisibility(View.VISIBLE);
                            } else {
                                ps.paramsScrollView.setVisibility(View.INVISIBLE);
                            }
                        }
                        else{
                            // Retro mode reuses the second row for years; the fixed years list is
                            // handed over as is, already in order.
                            if(yearOn == -1) {
                                leagueOpen = false;
                                yearOpen = !yearOpen;
                                nationOpen = false;
                                cardTypeOpen = false;
                            }
                            else{
                                yearOn = -1;
                            }
                            if (yearOpen) {
                                ps.paramsScrollView.scrollTo(0, 0);
                                ps.paramsListView.type = "year";
                                ps.paramsListView.options = years;
                                ps.paramsListView.requestLayout();
                                ps.paramsScrollView.setVisibility(View.VISIBLE);
                            }
                            else {
                                ps.paramsScrollView.setVisibility(View.INVISIBLE);
                            }
                        }
                        invalidate();
                    }
                    else if(nationRect.contains(x,y)){
                        // Nation tap follows the league pattern without any dependent filter;
                        // nations come from the whole database and are sorted by name.
                        if(nationOn == -1) {
                            leagueOpen = false;
                            clubOpen = false;
                            nationOpen = !nationOpen;
                            cardTypeOpen = false;
                        }
                        else{
                            nationOn = -1;
                        }
                        if (nationOpen) {
                            ps.paramsScrollView.scrollTo(0, 0);
                            ps.paramsListView.type = "nation";
                            ps.paramsListView.options = ps.Playerdb.playerDao().getAllNations();
                            Collections.sort(ps.paramsListView.options, nationComparator);
                            ps.paramsListView.requestLayout();
                            ps.paramsScrollView.setVisibility(View.VISIBLE);
                        } else {
                            ps.paramsScrollView.setVisibility(View.INVISIBLE);
                        }
                        invalidate();
                    }
                    else if(cardTypeRect.contains(x,y)){
                        // The card-type list draws and measures from ListsAndArrays.cardTypesHash,
                        // so options is left untouched here.
                        if(cardTypeOn.equals("")) {
                            leagueOpen = false;
                            clubOpen = false;
                            nationOpen = false;
                            cardTypeOpen = !cardTypeOpen;
                        }
                        else{
                            cardTypeOn = "";
                        }
                        if (cardTypeOpen) {
                            ps.paramsScrollView.scrollTo(0, 0);
                            ps.paramsListView.type = "cardType";
                            ps.paramsListView.requestLayout();
                            ps.paramsScrollView.setVisibility(View.VISIBLE);
                        } else {
                            ps.paramsScrollView.setVisibility(View.INVISIBLE);
                        }
                        invalidate();
                    }
                    else if(searchRect.contains(x, y) && landscape){
                        search();
                    }
                    break;
            }
            return true;
        }

        /**
         * Runs a search with the current filters and rebuilds the results grid. It closes every
         * dropdown, stops any page animation, drops the old cards, queries the database, adds
         * locally stored cards that pass the same filters, lets checkResults apply the header
         * filter and sort, then loads pages -2 to 2 around page 0.
         */
        public void search(){
            leagueOpen = false;
            clubOpen = false;
            nationOpen = false;
            yearOpen = false;
            positionOpen = false;
            cardTypeOpen = false;
            ps.paramsScrollView.setVisibility(View.INVISIBLE);
            invalidate();

            // Listeners are removed before cancel because cancel still calls onAnimationEnd, which
            // would change page and load or remove pages on the lists rebuilt below.
            ps.resultsView.scrollAnimator.removeAllListeners();
            ps.resultsView.scrollAnimator.cancel();
            ps.resultsView.scrollAmount = 0;

            // Stops pending face loads of the old cards; the list holds nulls as padding, hence
            // the check.
            for(Player p : ps.resultsView.resultsPlayers){
                if(p != null)
                    p.cancelFaceLoad();
            }

            ps.resultsView.resultsPlayers = new ArrayList<Player>();
            ps.resultsView.results = new ArrayList<PlayerEntity>();
            // fullSearch gets the sentinels unchanged, -1 and "" for filters that are not set.
            ps.resultsView.results = ps.Playerdb.playerDao().fullSearch(leagueOn,
                    clubOn, nationOn, yearOn, cardTypeOn);

            //add nt champs cards to result list
            for(int cardId : tinyDB.getNTChampsCards()){
                // Each stored card id is looked up and its card type set in memory to the fixed
                // ntchamps type, then kept only if it passes the card type, league, club and
                // nation filters, checked by hand because these cards are not part of the query
                // above.
                PlayerEntity pe = ps.Playerdb.playerDao().findByID(cardId);
                pe.cardType = "fut23 gold ntchamps";

                if((pe.cardType.equals(cardTypeOn) || cardTypeOn.equals(""))
                        && (pe.league == leagueOn || leagueOn == -1)
                        && (pe.club == clubOn || clubOn == -1)
                        && (pe.nation == nationOn || nationOn == -1)){
                    ps.resultsView.results.add(pe);
                }
            }

            //add arena cards to result list
            for(int cardId : tinyDB.getArenaCards()){
                // Arena cards get the same hand check, made after the entity has been passed to
                // Player.setEntArenaCard.
                PlayerEntity pe = ps.Playerdb.playerDao().findByID(cardId);
                Player.setEntArenaCard(pe);

                if((pe.cardType.equals(cardTypeOn) || cardTypeOn.equals(""))
                        && (pe.league == leagueOn || leagueOn == -1)
                        && (pe.club == clubOn || clubOn == -1)
                        && (pe.nation == nationOn || nationOn == -1)){
                    ps.resultsView.results.add(pe);
                }
            }

            // Runs after the extra cards are added so the owned counts and the header filter cover
            // them too; it may also remove entries from results.
            ps.resultsView.checkResults();

            // loadPage relies on page and an empty window: with page 0, every index of pages -2
            // and -1 is below zero, so each adds perPage nulls, then pages 0 to 2 append cards or
            // nulls, giving 5*perPage slots with the current page at perPage*2 to perPage*3-1.
            // With perPage 18 that is 90 slots, the current page at 36 to 53.
            ps.resultsView.page = 0;
            ps.resultsView.resultsPlayers = new ArrayList<Player>();

            ps.resultsView.loadPage(-2);
            ps.resultsView.loadPage(-1);
            ps.resultsView.loadPage(0);
            ps.resultsView.loadPage(1);
            ps.resultsView.loadPage(2);

            ps.resultsView.invalidate();
        }

        /**
         * Lays out the rows; the measured size itself comes from super.onMeasure.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            width = MeasureSpec.getSize(widthMeasureSpec);

            height = MeasureSpec.getSize(heightMeasureSpec);

            // Landscape stacks five equal rows with six padding gaps: padding is height/40 and
            // unitSize (height-6*padding)/5. For height 400 that is padding 10 and unitSize 68, so
            // the league row spans 10 to 78 and the search row 322 to 390, leaving a 10 px bottom
            // margin.
            if(landscape) {
                padding = height / 40;

                contentWidth = width - 2 * padding;

                unitSize = (height - 6 * padding) / 5;

                leagueRect = new RectF(padding, padding, contentWidth + padding,
                        padding + unitSize);

                clubRect = new RectF(padding, padding * 2 + unitSize, contentWidth + padding,
                        padding * 2 + unitSize * 2);

                nationRect = new RectF(padding, padding * 3 + unitSize * 2, contentWidth + padding,
                        padding * 3 + unitSize * 3);

                cardTypeRect = new RectF(padding, padding * 4 + unitSize * 3, contentWidth + padding,
                        padding * 4 + unitSize * 4);

                searchRect = new RectF(padding, padding * 5 + unitSize * 4, contentWidth + padding,
                        padding * 5 + unitSize * 5);
            }
            else{
                // Portrait is a two-by-two grid with three gaps each way: padding height/20, each
                // cell (width-3*padding)/2 wide and (height-3*padding)/2 tall. League and club
                // share the top row, nation and card type the bottom row; searchRect is set to the
                // card-type cell.
                padding = height/20;

                contentWidth = (width-padding*3)/2;

                unitSize = (height-padding*3)/2;

                leagueRect = new RectF(padding, padding, padding + contentWidth,
                        padding + unitSize);

                clubRect = new RectF(padding*2 + contentWidth, padding, padding*2 + contentWidth*2,
                        padding + unitSize);

                nationRect = new RectF(padding, padding*2 + unitSize, padding + contentWidth,
                        padding*2 + unitSize*2);

                cardTypeRect = new RectF(padding*2 + contentWidth, padding*2 + unitSize,
                        padding*2 + contentWidth*2,
                        padding*2 + unitSize*2);

                searchRect = new RectF(padding*2 + contentWidth, padding*2 + unitSize,
                        padding*2 + contentWidth*2,
                        padding*2 + unitSize*2);
            }
        }
    }

    /**
     * Option list shown inside the scroll view for whichever row is open. The type string picks
     * both what is drawn and how touches map back to the panel's filter fields; each row is one
     * eighth of the viewport height, so eight rows fill the visible area and longer lists scroll.
     */
    public static class MyParametersListView extends View{

        /**
         * One of "league", "club", "nation", "year", "position" or "cardType", as compared below;
         * any other value, including the initial empty string, draws nothing and is measured by
         * options.
         */
        String type = "";

        /**
         * Ids for the league, club, nation and year lists, set by the panel before each layout
         * request; the position and card-type lists ignore it.
         */
        List<Integer> options = new ArrayList<Integer>();

        MyPlayerSearch ps;

        int padding;
        int width;
        int height;

        int white;
        int gray;
        int black;
        int pink;
        int red;

        Paint paint = new Paint();

        Typeface font;
        Typeface eafont;

        Context mcontext;
        String Package;
        Resources resources;
        Drawable reuse;

        public MyParametersListView(Context context){
            super(context);
        }

        public MyParametersListView(Context context, AttributeSet attrs){
            super(context, attrs);

            mcontext = context;

            white = ContextCompat.getColor(mcontext, R.color.white);
            gray = ContextCompat.getColor(mcontext, R.color.grayButton);
            black = ContextCompat.getColor(mcontext, R.color.black);
            pink = ContextCompat.getColor(mcontext, R.color.popuppink);
            red = ContextCompat.getColor(mcontext, R.color.red4);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
            eafont = Typeface.createFromAsset(context.getAssets(), "fonts/eafont.otf");

            paint.setTypeface(font);
            paint.setAntiAlias(true);

            Package = mcontext.getPackageName();
            resources = mcontext.getResources();
        }

        /**
         * Each list draws a white block for all rows, then for each row a pink highlight when it
         * is the current filter, a gray separator height/200 thick at the row bottom, the label
         * from width*8/30 and, where there is one, an icon in the width/30 to width*7/30 column
         * scaled with its aspect ratio.
         */
        @Override
        protected void onDraw(Canvas canvas){

            paint.setColor(white);

            if(type.equals("league")){

                canvas.drawRect(0,0,
                        width-padding, height*options.size()/8, paint);

                paint.setTextSize(height/16);

                for(int n = 0; n < options.size(); n++){
                    // options holds Integer and leagueOn is an int, so equals compares values
                    // after boxing.
                    if(options.get(n).equals(ps.paramsView.leagueOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,height*n/8,
                                width-padding, height*(n+1)/8-height/200, paint);
                    }

                    paint.setColor(gray);
                    canvas.drawRect(0,height*(n+1)/8-height/200,
                            width-padding, height*(n+1)/8, paint);

                    paint.setColor(black);
                    canvas.drawText(ClubsAndLeagues.leagueHash.get(options.get(n))[1],
                            width*8/30, n*height/8+height*2/24, paint);

                    reuse = MyApplication.getLeagueImg(options.get(n), this);
                    reuse.setBounds(width/30,
                            n*height/8+height/16-reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth()
                    , width*7/30, n*height/8+height/16+reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }

            }
            // Club names vary in length, so setFontSize fits each one to the text column,
            // width*22/30 less padding*3/2, starting from height*12/216; the baseline uses the
            // resulting size to stay centered in the row.
            if(type.equals("club")){
                canvas.drawRect(0,0,
                        width-padding, height*options.size()/8, paint);
                for(int n = 0; n < options.size(); n++){
                    if(options.get(n).equals(ps.paramsView.clubOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,height*n/8,
                                width-padding, height*(n+1)/8-height/200, paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,height*(n+1)/8-height/200,
                            width-padding, height*(n+1)/8, paint);
                    paint.setColor(black);
                    ListsAndArrays.setFontSize(paint,
                            ClubsAndLeagues.clubHash.get(options.get(n)),
                            height*12/216, width*22/30-padding*3/2);

                    final String s = ClubsAndLeagues.clubHash.get(options.get(n));

                    canvas.drawText(s, width*8/30, n*height/8+
                            height/16+paint.getTextSize()*11/30, paint);

                    reuse = MyApplication.getBadgeImg(options.get(n), this);
                    reuse.setBounds(width/30,
                            n*height/8+height/16-reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth()
                            , width*7/30, n*height/8+height/16+reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }
            }
            // Each year row shows "NT" in black followed by the number in red, both in eafont; the
            // regular font is restored for every row.
            if(type.equals("year")){
                canvas.drawRect(0,0,
                        width-padding, height*options.size()/8, paint);
                for(int n = 0; n < options.size(); n++){
                    if(options.get(n).equals(ps.paramsView.yearOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,height*n/8,
                                width-padding, height*(n+1)/8-height/200, paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,height*(n+1)/8-height/200,
                            width-padding, height*(n+1)/8, paint);
                    paint.setColor(black);

                    paint.setTextSize(height * 12 / 216);
                    paint.setTypeface(eafont);

                    canvas.drawText("NT", width*8/30, n*height/8+height*2/24, paint);

                    paint.setColor(red);
                    canvas.drawText(String.valueOf(options.get(n)), width*8/30+paint.measureText("NT"),
                            n*height/8+height*2/24,
                            paint);

                    paint.setTypeface(font);
                }
            }
            if(type.equals("nation")){
                canvas.drawRect(0,0,
                        width-padding, height*options.size()/8, paint);
                for(int n = 0; n < options.size(); n++){
                    if(options.get(n).equals(ps.paramsView.nationOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,height*n/8,
                                width-padding, height*(n+1)/8-height/200, paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,height*(n+1)/8-height/200,
                            width-padding, height*(n+1)/8, paint);
                    paint.setColor(black);
                    ListsAndArrays.setFontSize(paint,
                            ClubsAndLeagues.nationHash.get(options.get(n)),
                            height*12/216, width*22/30-padding*3/2);
                    final String s = ClubsAndLeagues.nationHash.get(options.get(n));
                    canvas.drawText(s, width*8/30, n*height/8+
                            height/16+paint.getTextSize()*11/30, paint);

                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+options.get(n),
                            "drawable", Package));
                    reuse.setBounds(width/30,
                            n*height/8+height/16-reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth()
                            , width*7/30, n*height/8+height/16+reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }
            }
            // Positions come straight from ListsAndArrays.positions and are centered in the row
            // without an icon.
            if(type.equals("position")){

                canvas.drawRect(0,0,
                        width-padding, height*ListsAndArrays.positions.length/8, paint);

                paint.setTextSize(height/16);

                for(int n = 0; n < ListsAndArrays.positions.length; n++){
                    if(ListsAndArrays.positions[n].equals(ps.paramsView.positionOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,height*n/8,
                                width-padding, height*(n+1)/8-height/200, paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,height*(n+1)/8-height/200,
                            width-padding, height*(n+1)/8, paint);
                    paint.setColor(black);
                    canvas.drawText(ListsAndArrays.positions[n],
                            ((width-padding)/2)-paint.measureText(ListsAndArrays.positions[n])/2,
                            n*height/8+height*2/24, paint);
                }
            }
            // The nth row pairs the nth key and the nth value of cardTypesHash, which match
            // because a map's key and value views iterate its entries in the same order while it
            // is not changed. The key is what gets stored in cardTypeOn and names the drawable;
            // the value is the label.
            if(type.equals("cardType")){

                canvas.drawRect(0,0,
                        width-padding, height*ListsAndArrays.cardTypesHash.size()/8, paint);

                for(int n = 0; n < ListsAndArrays.cardTypesHash.size(); n++){
                    if(ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[n].
                            equals(ps.paramsView.cardTypeOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,height*n/8,
                                width-padding, height*(n+1)/8-height/200, paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,height*(n+1)/8-height/200,
                            width-padding, height*(n+1)/8, paint);
                    paint.setColor(black);
                    final String s = ListsAndArrays.cardTypesHash.values().
                            toArray(new String[0])[n];
                    ListsAndArrays.setFontSize(paint,
                            s, height*12/216, width*22/30-padding*3/2);
                    canvas.drawText(s,
                            width*8/30,
                            n*height/8+height/16+paint.getTextSize()*11/30, paint);

                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier(
                            ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[n].
                            replaceAll(" ","_").replaceAll("-","_")+"_small",
                            "drawable", Package));
                    reuse.setBounds(width/30,
                            n*height/8+height/16-reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth()
                            , width*7/30, n*height/8+height/16+reuse.getIntrinsicHeight()*(width*3/30)/reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }
            }
        }

        /**
         * The panel's filter updates live as the finger touches and slides over rows; ACTION_UP
         * closes the list and keeps whatever was selected last. Returning true keeps this view
         * receiving the gesture until the scroll view takes it over.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event){
            int x = (int)event.getX();
            int y = (int)event.getY();

            switch(event.getAction()){

                // Hit test: row n spans height*n/8 to height*(n+1)/8, and touches in the rightmost
                // padding strip are ignored. With height 400, a touch at y 130 falls in row 2,
                // which spans 100 to 150.
                case MotionEvent.ACTION_DOWN:
                    if(type.equals("league") || type.equals("club") ||
                            type.equals("nation") || type.equals("year")) {

                        for(int n = 0; n < options.size(); n++){
                            if (x <= width-padding && y >= height*n/8 && y < height*(n+1)/8){

                                if(type.equals("league")) ps.paramsView.leagueOn = options.get(n);
                                if(type.equals("club")) ps.paramsView.clubOn = options.get(n);
                                if(type.equals("nation")) ps.paramsView.nationOn = options.get(n);
                                if(type.equals("year")) ps.paramsView.yearOn = options.get(n);

                                invalidate();

                                return true;
                            }
                        }
                    }
                    if(type.equals("position")) {
                        for(int n = 0; n < ListsAndArrays.positions.length; n++){
                            if (x <= width-padding && y >= height*n/8 && y < height*(n+1)/8){

                                ps.paramsView.positionOn = ListsAndArrays.positions[n];

                                invalidate();

                                return true;
                            }
                        }
                    }
                    if(type.equals("cardType")) {
                        for(int n = 0; n < ListsAndArrays.cardTypesHash.size(); n++){
                            if (x <= width-padding && y >= height*n/8 && y < height*(n+1)/8){

                                ps.paramsView.cardTypeOn = ListsAndArrays.cardTypesHash.keySet().
                                        toArray(new String[0])[n];

                                invalidate();

                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(type.equals("league") || type.equals("club") ||
                            type.equals("nation") || type.equals("year")) {

                        // While sliding, a new row replaces the selection and redraws only when it
                        // differs; returning on the hit skips the clearing that follows the loop.
                        for(int n = 0; n < options.size(); n++){
                            if (x <= width-padding && y >= height*n/8 && y < height*(n+1)/8){

                                if(type.equals("league") && ps.paramsView.leagueOn != options.get(n)){
                                    ps.paramsView.leagueOn = options.get(n);
                                    invalidate();
                                }
                                if(type.equals("club") && ps.paramsView.clubOn != options.get(n)){
                                    ps.paramsView.clubOn = options.get(n);
                                    invalidate();
                                }
                                if(type.equals("year") && ps.paramsView.yearOn != options.get(n)){
                                    ps.paramsView.yearOn = options.get(n);
                                    invalidate();
                                }
                                if(type.equals("nation") && ps.paramsView.nationOn != options.get(n)){
                                    ps.paramsView.nationOn = options.get(n);
                                    invalidate();
                                }

                                return true;
                            }
                        }

                        // dragged off the list: clear the highlighted option
                        if(type.equals("league")) ps.paramsView.leagueOn = -1;
                        if(type.equals("club")) ps.paramsView.clubOn = -1;
                        if(type.equals("nation")) ps.paramsView.nationOn = -1;
                        if(type.equals("year")) ps.paramsView.yearOn = -1;

                        invalidate();
                    }
                    // Sliding off the position or card-type list clears those fields the same way,
                    // without a redraw here.
                    if(type.equals("position")) {
                        for(int n = 0; n < ListsAndArrays.positions.length; n++){
                            if (x <= width-padding && y >= height*n/8 && y < height*(n+1)/8){

                                if(!ps.paramsView.positionOn.equals(ListsAndArrays.positions[n])){
                                    ps.paramsView.positionOn = ListsAndArrays.positions[n];
                                    invalidate();
                                }

                                return true;
                            }
                        }
                        ps.paramsView.positionOn = "";
                    }
                    if(type.equals("cardType")) {
                        for(int n = 0; n < ListsAndArrays.cardTypesHash.size(); n++){
                            if (x <= width-padding && y >= height*n/8 && y < height*(n+1)/8){

                                if(!ps.paramsView.cardTypeOn.equals(ListsAndArrays.cardTypesHash.keySet().
                                        toArray(new String[0])[n])){
                                    ps.paramsView.cardTypeOn = ListsAndArrays.cardTypesHash.keySet().
                                            toArray(new String[0])[n];
                                    invalidate();
                                }

                                return true;
                            }
                        }
                        ps.paramsView.cardTypeOn = "";
                    }
                    break;
                // Releasing closes every dropdown and hides the scroll view but does not search;
                // the chosen value shows on the panel after its redraw and applies at the next
                // search.
                case MotionEvent.ACTION_UP:
                    if(x<=width) {
                        ps.paramsScrollView.setVisibility(View.INVISIBLE);
                        ps.paramsView.leagueOpen = false;
                        ps.paramsView.clubOpen = false;
                        ps.paramsView.nationOpen = false;
                        ps.paramsView.yearOpen = false;
                        ps.paramsView.positionOpen = false;
                        ps.paramsView.cardTypeOpen = false;
                        ps.paramsView.invalidate();
                    }
                    break;
                // The scroll view cancels the child's gesture when it starts scrolling, so a drag
                // that turns into a scroll clears the selection for the open list instead of
                // keeping the row first touched.
                case MotionEvent.ACTION_CANCEL:

                    if(type.equals("league")) ps.paramsView.leagueOn = -1;
                    if(type.equals("club")) ps.paramsView.clubOn = -1;
                    if(type.equals("nation")) ps.paramsView.nationOn = -1;
                    if(type.equals("position")) ps.paramsView.positionOn = "";
                    if(type.equals("cardType")) ps.paramsView.cardTypeOn = "";
                    if(type.equals("year")) ps.paramsView.yearOn = -1;

                    invalidate();
                    break;
            }
            return true;
        }

        /**
         * Does not call super; width and height keep the size handed down by the scroll view, so
         * row height stays a fraction of the viewport while the measured height grows with the row
         * count. With a 400 px viewport and 20 options, rows are 50 px and the content is 1000 px.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
            width = MeasureSpec.getSize(widthMeasureSpec);

            height = MeasureSpec.getSize(heightMeasureSpec);

            padding = height/38;

            if(type.equals("position")){
                setMeasuredDimension(width, height*ListsAndArrays.positions.length/8);
            }
            else if(type.equals("cardType")){
                setMeasuredDimension(width, height*ListsAndArrays.cardTypesHash.size()/8);
            }
            else {
                setMeasuredDimension(width, height * options.size() / 8);
            }
        }
    }

    /**
     * Scroll view hosting the option list; its first child must exist when it is measured.
     */
    public static class MyParametersScrollView extends ScrollView{

        public MyParametersScrollView(Context context){
            super(context);
        }

        public MyParametersScrollView(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

            // Takes 38/40 of the offered height for itself. The child receives the plain sizes;
            // with their mode bits zero, MeasureSpec.getSize in the child returns them unchanged.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height*38/40);

            // pass the same size down to the list child
            View content = getChildAt(0);
            content.measure(width, height*38/40);
        }

    }

    /**
     * Grid of result cards paged horizontally. results holds the filtered, sorted entities;
     * resultsPlayers is a window of five pages, page-2 to page+2, with the current page at
     * perPage*2 to perPage*3-1 and nulls where a page runs past either end of results. Dragging
     * sets scrollAmount, release animates to a neighbouring page or back, and a tap opens pselect
     * with actions for that card.
     */
    public static class MyResultsView extends View{

        /**
         * Horizontal offset of the visible page in pixels while dragging or animating; positive
         * reveals the previous page on the left, negative the next page on the right. Release
         * clamps it to -width..width.
         */
        int scrollAmount = 0;
        int width;
        int height;

        /**
         * downX and downY are where the current gesture started; downX 0 means no start is
         * recorded, which the move handler fills in.
         */
        int downX;
        int downY;
        int dragX;
        int dragY;

        int padding;
        /**
         * Index into resultsPlayers, not results, of the card pressed on the current page, or -1.
         * The results index is playerOn - perPage*2 + perPage*page: with perPage 18, page 1 and
         * playerOn 40, that is 40 - 36 + 18 = 22.
         */
        public int playerOn = -1;
        boolean moved = false;

        List<PlayerEntity> results = new ArrayList<PlayerEntity>();
        List<Player> resultsPlayers = new ArrayList<Player>();

        /**
         * Zero-based index of the visible page; changed only when a page animation ends, and reset
         * by search.
         */
        int page = 0;

        Context mcontext;

        int white;
        int blue;

        Paint paint = new Paint();

        Typeface font;

        /**
         * Card detail view whose buttons are configured on each tap; it must be assigned before
         * the first tap, since this class never sets it.
         */
        public PlayerSelectView pselect;

        /**
         * Page size and grid shape; the AttributeSet constructor replaces these defaults with 6x3
         * (18) in landscape and 4x5 (20) in portrait, and perPage must equal xDim*yDim for the
         * cell arithmetic below.
         */
        int perPage = 10;

        int xDim = 5;
        int yDim = 2;

        boolean landscape = true;
        boolean retro = false;

        TinyDB tinyDB;
        /**
         * Ids of owned cards from TinyDB, reread before each use because the sell and transfer
         * actions and other screens change the stored list.
         */
        ArrayList<Integer> myPlayers;
        MyPlayerSearch ps;

        public MyResultsView(Context context){
            super(context);
        }

        public MyResultsView(Context context, AttributeSet attrs){
            super(context, attrs);

            mcontext = context;

            white = ContextCompat.getColor(mcontext, R.color.white);
            blue = ContextCompat.getColor(mcontext, R.color.summaryBlue);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");

            paint.setTypeface(font);
            paint.setAntiAlias(true);

            tinyDB = new TinyDB(mcontext);

            myPlayers = tinyDB.getMyClubPlayers();

            Player.setResources(this);

            if(tinyDB.getMenuLandscape()){
                landscape = true;
                xDim = 6;
                yDim = 3;
                perPage = 6*3;
            }
            else{
                xDim = 4;
                yDim = 5;
                perPage = 4*5;

                landscape = false;
            }
        }

        /**
         * Builds page n's cards from results and adds them to the window: at the front for pages
         * before page, inserted highest index first so the block ends up in ascending order, or at
         * the back otherwise. Indexes outside results become nulls, so each call adds exactly
         * perPage entries and the window offsets stay fixed. With 25 results and perPage 18,
         * loadPage(1) adds cards 18 to 24 and 11 nulls.
         */
        public void loadPage(int n){
            myPlayers = tinyDB.getMyClubPlayers();

            if(n<page) {
                for (int i = perPage * (n + 1) - 1; i > perPage * n - 1; i--) {
                    if (i < 0) {
                        resultsPlayers.add(0, null);
                    } else {
                        Player pe = new Player(results.get(i));
                        pe.alteredPositions = true;

                        // Cards that are not owned are shown with the fixed concept card type; the
                        // hero flag is set first so that information survives the change. ntchamps
                        // and arena cards keep their own type, matching checkResults, which counts
                        // them as owned.
                        if(!pe.cardType.contains("ntchamps") && !pe.cardType.contains("arena")){
                            if(!myPlayers.contains(pe.id)){
                                if(pe.cardType.contains("hero")) pe.hero = true;
                                pe.cardType = "fut21 gold concept";
                            }
                        }

                        resultsPlayers.add(0, pe);
                    }
                }
            }
            if(n>=page) {
                for (int i = perPage * n; i < perPage * (n + 1); i++) {
                    if (i >= results.size()) {
                        resultsPlayers.add(null);
                    } else {
                        Player pe = new Player(results.get(i));
                        pe.alteredPositions = true;

                        if(!pe.cardType.contains("ntchamps") && !pe.cardType.contains("arena")){
                            if(!myPlayers.contains(pe.id)){
                                if(pe.cardType.contains("hero")) pe.hero = true;
                                pe.cardType = "fut21 gold concept";
                            }
                        }

                        resultsPlayers.add(pe);
                    }
                }
            }
        }

        /**
         * Drops one page of perPage entries from the front when n is before page, or from the back
         * when it is after, cancelling face loads on the way; n equal to page removes nothing.
         * Callers pass page-3 or page+3 after page has moved, which is the block that fell out of
         * the five-page window.
         */
        public void removePage(int n){
            if(n<page){
                for(int i = 0; i < perPage; i++){
                    if(resultsPlayers.get(0)!=null)
                        resultsPlayers.get(0).cancelFaceLoad();
                    resultsPlayers.remove(0);
                }
            }
            if(n>page){
                for(int i = 0; i < perPage; i++){
                    if(resultsPlayers.get(resultsPlayers.size()-1)!=null)
                        resultsPlayers.get(resultsPlayers.size()-1).cancelFaceLoad();
                    resultsPlayers.remove(resultsPlayers.size()-1);
                }
            }
        }

        MyPlayersHeaderView header;

        /**
         * Fills the header and applies its filter to results. total is the count before filtering
         * and owned counts cards in myPlayers plus ntchamps and arena cards, so the header shows
         * collection progress whatever the filter. checkMark 0 keeps owned cards, 1 keeps missing
         * ones, 2 keeps all; the survivors are sorted with PlayerEntity.playerComparator.
         */
        public void checkResults(){
            header.owned = 0;
            header.total = 0;
            header.noResults = true;

            myPlayers = tinyDB.getMyClubPlayers();

            // A null or empty result leaves the header at zero with noResults set, so it draws no
            // counts or percentage.
            if(results == null){
                header.invalidate();
            }
            else if(results.size() == 0){
                header.invalidate();
            }
            else {
                header.total = results.size();
                header.noResults = false;

                for (int i = 0; i < results.size(); i++) {
                    PlayerEntity pe = results.get(i);

                    if (myPlayers.contains(pe.id) || pe.cardType.contains("ntchamps")
                            || pe.cardType.contains("arena")) {
                        header.owned++;

                        if (header.checkMark == 1) {
                            // Removing shifts the next entry into slot i, so i is stepped back to
                            // check it. Example: 10 results with 4 owned and checkMark 0 give a
                            // header of 4/10 and 40%, and 4 entries remain.
                            results.remove(i);
                            i--;
                        }
                    }
                    else {
                        if (header.checkMark == 0) {
                            results.remove(i);
                            i--;
                        }
                    }
                }

                Collections.sort(results, PlayerEntity.playerComparator);

                header.invalidate();
            }
        }

        /**
         * An empty results list shows the NoResults message centered, even when the header still
         * has counts because its filter removed everything.
         */
        @Override
        protected void onDraw(Canvas canvas){

            if(results.size() == 0){

                paint.setTextSize(height/8);
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.NoResults), width/2-paint.measureText(getContext().getString(R.string.NoResults))/2,
                        height*11/20, paint);

                return;
            }

            // Cell size for one page; each slot n maps to column n%xDim and row (n/xDim)%yDim,
            // which holds for every page block because each block starts at a multiple of xDim. In
            // landscape slot 40 is column 4, row 0, the fifth card of the current page.
            int w = width/xDim;
            int h = height/yDim;

            // Current page, shifted by scrollAmount; drawing stops at the first null since nulls
            // only pad the end. The press selector is drawn only on this page.
            for(int n = perPage*2; n < perPage*3; n++){
                if (resultsPlayers.get(n) != null)
                    resultsPlayers.get(n).drawSmallCard(mcontext, canvas, true, w, h, (n%xDim)*w+scrollAmount, (n/xDim)%yDim*h, true);
                else
                    break;

                if(playerOn == n) Player.drawBigSelector(canvas, w, h, (n%xDim)*w+scrollAmount, (n/xDim)%yDim*h);
            }

            // While dragging left the next page is drawn one width to the right, and past a full
            // width the page after it as well.
            if(scrollAmount < 0) {
                for (int n = perPage*3; n < perPage*4; n++) {
                    if (resultsPlayers.get(n) != null)
                        resultsPlayers.get(n).drawSmallCard(mcontext, canvas, true, w, h, (n%xDim)*w+scrollAmount+width, (n/xDim)%yDim*h, true);
                    else
                        break;
                }
            }
            if(scrollAmount < -width) {
                for (int n = perPage*4; n < perPage*5; n++) {
                    if (resultsPlayers.get(n) != null)
                        resultsPlayers.get(n).drawSmallCard(mcontext, canvas, true, w, h, (n%xDim)*w+scrollAmount+width*2, (n/xDim)%yDim*h, true);
                    else
                        break;
                }
            }
            // Previous pages, drawn one and two widths to the left. The move handler sets a
            // positive scrollAmount only when page > 0, so at least one earlier page exists.
            if(scrollAmount > 0){
                for(int n = perPage; n < perPage*2; n++){
                    resultsPlayers.get(n).drawSmallCard(mcontext, canvas, true, w, h, (n%xDim)*w+scrollAmount-width, (n/xDim)%yDim*h, true);
                }
            }
            if(scrollAmount > width){
                for(int n = 0; n < perPage; n++){
                    if (resultsPlayers.get(n) != null)
                        resultsPlayers.get(n).drawSmallCard(mcontext, canvas, true, w, h, (n%xDim)*w+scrollAmount-width*2, (n/xDim)%yDim*h, true);
                    else
                        break;
                }
            }
        }

        /**
         * Replaced by a new animator on each release; isRunning on it blocks new touches while a
         * page is moving, and search cancels it.
         */
        ValueAnimator scrollAnimator = new ValueAnimator();

        @Override
        public boolean onTouchEvent(MotionEvent event){

            // Updated on every event, so on UP they hold the release point.
            dragX = (int) event.getX();
            dragY = (int) event.getY();

            switch(event.getAction()){

                case MotionEvent.ACTION_DOWN:

                    // Touches that land during an animation are ignored and clear the selection.
                    // The hit test checks only the first perPage cells, the visible page, and maps
                    // the hit into the window by adding perPage*2; the cell borders themselves
                    // match no card.
                    if(!scrollAnimator.isRunning()) {

                        moved = false;
                        downX = dragX;
                        downY = dragY;

                        int w = width / xDim;
                        int h = height / yDim;

                        for (int n = 0; n < perPage; n++) {
                            if (dragX > (n % xDim) * w && dragX < ((n % xDim) + 1) * w &&
                                    dragY > (n / xDim) * h && dragY < ((n / xDim) + 1) * h) {

                                playerOn = perPage * 2 + n;

                                invalidate();

                                return true;
                            }
                        }
                    }
                    playerOn = -1;
                    break;

                case MotionEvent.ACTION_MOVE:

                    if(!scrollAnimator.isRunning()) {
                        // A gesture that began during an animation has no start point, so the
                        // first move anchors it.
                        if (downX == 0) downX = dragX;

                        // The threshold is width/100, 10 px at width 1000. A right drag moves the
                        // grid only past page 0 and a left drag only when results reach beyond the
                        // current page; a right drag, a left drag with a next page, or a vertical
                        // move past the same threshold cancels the pending tap.
                        int scrollDiff = dragX - downX;

                        if (scrollDiff > width/100) {
                            if (page > 0) {
                                scrollAmount = scrollDiff;
                            }
                            moved = true;

                            playerOn = -1;

                            invalidate();
                        }
                        else if (scrollDiff < -width/100 && results.size() > (page + 1) * perPage) {
                            if(results.size() > (page + 1) * perPage)
                                scrollAmount = scrollDiff;
                            moved = true;

                            playerOn = -1;

                            invalidate();
                        }
                        else if(Math.abs(dragY-downY)>width/100){

                            moved = true;

                            playerOn = -1;

                            invalidate();
                        }
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    if(!scrollAnimator.isRunning()) {

                        // Release rules: a right drag of at least a quarter width (capped at a
                        // full width) animates to the previous page, and a shorter one springs
                        // back. The left cases mirror this. Example with width 1000: the threshold
                        // is 250 px.
                        scrollAmount = Math.max(-width, Math.min(width, scrollAmount));
                        // Animates the rest of the way to the previous page: durations scale with
                        // the distance left, so a full width takes 500 ms and a start at 400 of
                        // 1000 runs 300 ms. At the end page is decremented, the block that fell
                        // out at the back is removed and page-2 is loaded at the front, keeping
                        // the window at five pages.
                        if (scrollAmount >= width / 4  && page > 0 && scrollAmount <= width) {

                            playerOn = -1;
                            downX = 0;
                            final int start = scrollAmount;

                            scrollAnimator = ValueAnimator.ofInt(start, width);
                            scrollAnimator.setDuration(500 - (500 * scrollAmount / width));

                            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    scrollAmount = (int) animator.getAnimatedValue();
                                    invalidate();
                                }
                            });

                            scrollAnimator.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    page--;

                                    scrollAmount = 0;
                                    removePage(page + 3);
                                    loadPage(page - 2);
                                    invalidate();
                                }
                            });
                            scrollAnimator.start();
                        }
                        // Springs back in time proportional to the offset: 100 of 1000 takes 50
                        // ms.
                        if(scrollAmount < width / 4 && scrollAmount > 0){

                            playerOn = -1;
                            downX = 0;
                            final int start = scrollAmount;

                            scrollAnimator = ValueAnimator.ofInt(start, 0);
                            scrollAnimator.setDuration(500 * scrollAmount / width);

                            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    scrollAmount = (int) animator.getAnimatedValue();
                                    invalidate();
                                }
                            });

                            scrollAnimator.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    scrollAmount = 0;
                                    invalidate();
                                }
                            });
                            scrollAnimator.start();
                        }
                        // Mirror of the previous-page case: from -400 of 1000 the duration is 500
                        // - 200 = 300 ms; at the end page is incremented, the front block removed
                        // and page+2 appended.
                        if (scrollAmount <= -width / 4 && scrollAmount >= -width
                                && results.size() > (page + 1) * perPage) {

                            playerOn = -1;
                            downX = 0;

                            scrollAnimator = ValueAnimator.ofInt(scrollAmount, -width);
                            scrollAnimator.setDuration(500 + (500 * scrollAmount / width));

                            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    scrollAmount = (int) animator.getAnimatedValue();
                                    invalidate();
                                }
                            });

                            scrollAnimator.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    page++;

                                    scrollAmount = 0;
                                    removePage(page - 3);
                                    loadPage(page + 2);
                                    invalidate();
                                }
                            });
                            scrollAnimator.start();
                        }
                        // Springs back from a short left drag; negating the offset makes the
                        // duration positive, 50 ms for -100 of 1000.
                        if (scrollAmount > -width / 4 && scrollAmount < 0){

                            playerOn = -1;
                            downX = 0;
                            final int start = scrollAmount;

                            scrollAnimator = ValueAnimator.ofInt(start, 0);
                            scrollAnimator.setDuration(-500 * scrollAmount / width);

                            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    scrollAmount = (int) animator.getAnimatedValue();
                                    invalidate();
                                }
                            });

                            scrollAnimator.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    scrollAmount = 0;
                                    invalidate();
                                }
                            });
                            scrollAnimator.start();
                        }

                        // playerOn survives to here only for a tap without movement. A slot past
                        // the end of results opens nothing; otherwise a fresh Player is built for
                        // pselect and its buttons are set by card kind: ntchamps, arena, owned, or
                        // not owned.
                        if (playerOn != -1) {
                            if(playerOn-perPage*2+perPage*page >= results.size()) return true;
                            // ple is captured by the button actions below, so they change this
                            // entity inside results directly.
                            PlayerEntity ple = results.get(playerOn-perPage*2+perPage*page);
                            Player pl = new Player(ple);
                            pl.alteredPositions = true;

                            pselect.setPlayer(pl);

                            myPlayers = tinyDB.getMyClubPlayers();

                            // ntchamps and arena cards offer only Sell; the calls for 2 and 5 pass
                            // nulls.
                            if(pl.cardType.contains("ntchamps")) {
                                pselect.setListener(2, null,null,null);
                                pselect.setListener(5, null, null, null);

                                //BUTTON CHANGE ONCLICKLISTENER TO SELL POSITION
                                pselect.setListener(7, "Sell", "coin", view -> {
                                    // Selling drops the card from its stored list and credits its
                                    // quick-sell price, then turns entity and card into the
                                    // concept type in place so the grid shows it as not owned
                                    // without a new search. The results index is computed from
                                    // playerOn and page when the button is clicked.
                                    if(ple.cardType.contains("hero")) pl.hero = true;
                                    tinyDB.removeNTChampsCards(pl.id);
                                    tinyDB.addCoins(ListsAndArrays.quickSellPrice(pl));
                                    ple.cardType = "fut21 gold concept";
                                    pl.cardType = "fut21 gold concept";
                                    results.set(playerOn-perPage*2+perPage*page, ple);
                                    resultsPlayers.set(playerOn, pl);

                                    playerOn = -1;
                                    invalidate();
                                    pselect.setVisibility(View.INVISIBLE);
                                    pselect.setPlayer(null);
                                    pselect.invalidate();
                                });
                            }
                            else if(pl.cardType.contains("arena")) {
                                pselect.setListener(2, null,null,null);

                                pselect.setListener(5, null, null, null);

                                //BUTTON CHANGE ONCLICKLISTENER TO SELL POSITION
                                pselect.setListener(7, "Sell", "coin", view -> {
                                    // Same as the ntchamps sale, but the id is removed from the
                                    // arena list.
                                    if(ple.cardType.contains("hero")) pl.hero = true;
                                    tinyDB.removeArenaCards(pl.id);
                                    tinyDB.addCoins(ListsAndArrays.quickSellPrice(pl));
                                    ple.cardType = "fut21 gold concept";
                                    pl.cardType = "fut21 gold concept";
                                    results.set(playerOn-perPage*2+perPage*page, ple);
                                    resultsPlayers.set(playerOn, pl);

                                    playerOn = -1;
                                    invalidate();
                                    pselect.setVisibility(View.INVISIBLE);
                                    pselect.setPlayer(null);
                                    pselect.invalidate();
                                });
                            }
                            else if (myPlayers.contains(pl.id)) {
                                // Owned cards get position change, transfer listing and selling.
                                pselect.setListener(2, "Change Position", "position_icon",
                                        view -> pselect.showPositionChangeItems());

                                // Transfer listing is refused for forbidden card types and when
                                // the selling, sold and transfer lists together already hold 30
                                // items: 10 + 5 + 14 = 29 is accepted, 30 shows the full message.
                                // An accepted card is shown as not owned right away.
                                pselect.setListener(5, mcontext.getString(R.string.transfer_list), "transfer", view -> {
                                    if(ListsAndArrays.forbiddenCardTypes.contains(ple.cardType)){
                                        Toast.makeText(mcontext, "YOU CANNOT TRANSFER LIST THIS ITEM", Toast.LENGTH_SHORT).show();
                                    }
                                    else if(tinyDB.getSellingList().size()+tinyDB.getSoldList().size()+
                                            tinyDB.getTransferList().size()<30){
                                        tinyDB.addToTransferList(ple.id, 0, true);
                                        if(ple.cardType.contains("hero")) pl.hero = true;
                                        ple.cardType = "fut21 gold concept";
                                        pl.cardType = "fut21 gold concept";
                                        results.set(playerOn-perPage*2+perPage*page, ple);
                                        resultsPlayers.set(playerOn, pl);

                                        playerOn = -1;
                                        invalidate();
                                        pselect.setVisibility(View.INVISIBLE);
                                        pselect.setPlayer(null);
                                        pselect.invalidate();
                                    }
                                    else Toast.makeText(mcontext,
                                            mcontext.getString(R.string.transfer_list_full),Toast.LENGTH_SHORT).show();
                                });

                                // Selling an owned card removes it from the club list before
                                // crediting coins, with the same in-place change to the concept
                                // type.
                                pselect.setListener(7, "Sell", "coin", view -> {
                                    if(ListsAndArrays.forbiddenCardTypes.contains(ple.cardType)){
                                        Toast.makeText(mcontext, "YOU CANNOT SELL THIS ITEM", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        if(ple.cardType.contains("hero")) pl.hero = true;
                                        tinyDB.removePlayer(ple.id);
                                        tinyDB.addCoins(ListsAndArrays.quickSellPrice(pl));
                                        ple.cardType = "fut21 gold concept";
                                        pl.cardType = "fut21 gold concept";
                                        results.set(playerOn-perPage*2+perPage*page, ple);
                                        resultsPlayers.set(playerOn, pl);

                                        playerOn = -1;
                                        invalidate();
                                        pselect.setVisibility(View.INVISIBLE);
                                        pselect.setPlayer(null);
                                        pselect.invalidate();
                                    }
                                });
                            }
                            else {
                                // Cards that are not owned can only be looked up on the market.
                                pselect.setListener(2, null, null, null);

                                pselect.setListener(7, mcontext.getString(R.string.searchmarket),
                                        "search", view -> {
                                    // Checks go in order: online, a signed-in Firebase user, then
                                    // a tradable card type; each failure shows its own message. On
                                    // success the card id goes to MarketResultsActivity in the
                                    // "player" extra and the detail view is closed.
                                    if(HomeMenuActivity.isOnline()) {
                                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                            if (!ListsAndArrays.forbiddenCardTypes.contains(ple.cardType)) {
                                                Intent intent = new Intent(mcontext, MarketResultsActivity.class);
                                                intent.putExtra("player", ple.id);
                                                mcontext.startActivity(intent);
                                                pselect.setVisibility(View.INVISIBLE);
                                                pselect.setPlayer(null);
                                                pselect.invalidate();
                                            }
                                            else{
                                                Toast.makeText(mcontext, "THIS CARD IS NOT TRADABLE", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else{
                                            Toast.makeText(mcontext, mcontext.getString(R.string.login_to_use),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else{
                                        Toast.makeText(mcontext, mcontext.getString(R.string.connect_to_use),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                });

                                pselect.setListener(5, null, null, null);
                            }

                            // Shown after all actions are set, so the buttons match the selected
                            // card.
                            pselect.setVisibility(View.VISIBLE);
                        }
                    }

                    break;

            }
            return true;
        }

        /**
         * Shrinks the view to width - height/40 and 38/40 of the height and keeps those reduced
         * numbers in width and height, so paging and cell math use the measured size. For 1200x800
         * offered that is 1180x760.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
            width = MeasureSpec.getSize(widthMeasureSpec);

            height = MeasureSpec.getSize(heightMeasureSpec);

            padding = height/40;

            setMeasuredDimension(width - height/40, height*38/40);

            width = width - height/40;
            height = height*38/40;
        }
    }

    /**
     * Header above the results: owned and total counts with a percentage, and three check boxes
     * OWNED, MISSING and ALL that pick which results checkResults keeps. Size, paint, colors and
     * context come from BasicView.
     */
    public static class MyPlayersHeaderView extends BasicView{

        MyParametersView params;
        int total = 0;
        int owned = 0;
        /**
         * 0 keeps owned cards, 1 missing ones, 2 all; it also places the check mark, so the three
         * values must match the box order.
         */
        int checkMark = 0;
        boolean noResults = true;

        public MyPlayersHeaderView(Context context){
            super(context);
        }

        public MyPlayersHeaderView(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas){

            Drawable check = ContextCompat.getDrawable(mcontext, R.drawable.check);

            paint.setColor(white);
            canvas.drawRect(0,0,mwidth,mheight,paint);

            paint.setColor(black);

            // The percentage is integer division of owned*100 by total and is drawn only when
            // noResults is false, which checkResults sets only with a non-zero total, so it never
            // divides by zero.
            if(params.landscape) {
                paint.setTextSize(mheight * 45 / 80);

                if (!noResults) {
                    canvas.drawText(owned + "/" + total,
                            mwidth * 3 / 20 - paint.measureText(owned + "/" + total) / 2, mheight * 29 / 40, paint);
                    canvas.drawText(owned * 100 / total + "%",
                            mwidth * 6 / 20 - paint.measureText(owned * 100 / total + "%") / 2, mheight * 29 / 40, paint);
                }

                // Each box is a black square with a white square inset by mheight/15 drawn over
                // it, leaving an outline; the check moves 20% of the width per checkMark step, so
                // 2 lands on the box at 82%.
                canvas.drawRect(mwidth * 42 / 100, mheight * 1 / 6, mwidth * 42 / 100 + mheight * 4 / 6, mheight * 5 / 6, paint);
                canvas.drawRect(mwidth * 62 / 100, mheight * 1 / 6, mwidth * 62 / 100 + mheight * 4 / 6, mheight * 5 / 6, paint);
                canvas.drawRect(mwidth * 82 / 100, mheight * 1 / 6, mwidth * 82 / 100 + mheight * 4 / 6, mheight * 5 / 6, paint);

                paint.setColor(white);

                canvas.drawRect(mwidth * 42 / 100 + mheight / 15, mheight * 1 / 6 + mheight / 15,
                        mwidth * 42 / 100 + mheight * 4 / 6 - mheight / 15, mheight * 5 / 6 - mheight / 15, paint);
                canvas.drawRect(mwidth * 62 / 100 + mheight / 15, mheight * 1 / 6 + mheight / 15,
                        mwidth * 62 / 100 + mheight * 4 / 6 - mheight / 15, mheight * 5 / 6 - mheight / 15, paint);
                canvas.drawRect(mwidth * 82 / 100 + mheight / 15, mheight * 1 / 6 + mheight / 15,
                        mwidth * 82 / 100 + mheight * 4 / 6 - mheight / 15, mheight * 5 / 6 - mheight / 15, paint);

                paint.setColor(black);

                canvas.drawText("OWNED", mwidth * 42 / 100 + mheight * 5 / 6, mheight * 29 / 40, paint);
                canvas.drawText("MISSING", mwidth * 62 / 100 + mheight * 5 / 6, mheight * 29 / 40, paint);
                canvas.drawText("ALL", mwidth * 82 / 100 + mheight * 5 / 6, mheight * 29 / 40, paint);

                check.setBounds(mwidth * 42 / 100 + checkMark * 20 * mwidth / 100, mheight * 1 / 6,
                        mwidth * 42 / 100 + mheight * 4 / 6 + checkMark * 20 * mwidth / 100, mheight * 5 / 6);
                check.draw(canvas);
            }
            else{
                // Portrait puts the counts on the top line and the boxes below, at 3%, 40% and 77%
                // of the width, 37% apart, matching the check's offset step.
                paint.setTextSize(mheight*25/80);

                if (!noResults) {
                    canvas.drawText(owned + "/" + total,
                            mwidth * 42 / 100 + mheight * 6 / 20, mheight * 10 / 40 + paint.getTextSize() / 3, paint);
                    canvas.drawText(owned * 100 / total + "%",
                            mwidth * 79 / 100 + mheight * 6 / 20, mheight * 10 / 40 + paint.getTextSize() / 3, paint);
                }

                canvas.drawRect(mwidth * 3 / 100, mheight * 12 / 20, mwidth * 3 / 100 + mheight * 6 / 20, mheight * 12 / 20 + mheight * 6 / 20, paint);
                canvas.drawRect(mwidth * 40 / 100, mheight * 12 / 20, mwidth * 40 / 100 + mheight * 6 / 20, mheight * 12 / 20 + mheight * 6 / 20, paint);
                canvas.drawRect(mwidth * 77 / 100, mheight * 12 / 20, mwidth * 77 / 100 + mheight * 6 / 20, mheight * 12 / 20 + mheight * 6 / 20, paint);

                paint.setColor(white);

                canvas.drawRect(mwidth * 3 / 100 + mheight / 30, mheight * 12 / 20 + mheight / 30,
                        mwidth * 3 / 100 + mheight * 6 / 20 - mheight / 30, mheight * 12 / 20 + mheight * 6 / 20 - mheight / 30, paint);
                canvas.drawRect(mwidth * 40 / 100 + mheight / 30, mheight * 12 / 20 + mheight / 30,
                        mwidth * 40 / 100 + mheight * 6 / 20 - mheight / 30, mheight * 12 / 20 + mheight * 6 / 20 - mheight / 30, paint);
                canvas.drawRect(mwidth * 77 / 100 + mheight / 30, mheight * 12 / 20 + mheight / 30,
                        mwidth * 77 / 100 + mheight * 6 / 20 - mheight / 30, mheight * 12 / 20 + mheight * 6 / 20 - mheight / 30, paint);

                paint.setColor(black);
                canvas.drawText("OWNED", mwidth * 5 / 100 + mheight * 6 / 20, mheight * 12 / 20 + mheight * 6 / 40 + paint.getTextSize() / 3, paint);
                canvas.drawText("MISSING", mwidth * 42 / 100 + mheight * 6 / 20, mheight * 12 / 20 + mheight * 6 / 40 + paint.getTextSize() / 3, paint);
                canvas.drawText("ALL", mwidth * 79 / 100 + mheight * 6 / 20, mheight * 12 / 20 + mheight * 6 / 40 + paint.getTextSize() / 3, paint);

                check.setBounds(mwidth * 3 / 100 + checkMark * 37 * mwidth / 100, mheight * 12 / 20,
                        mwidth * 3 / 100 + mheight * 6 / 20 + checkMark * 37 * mwidth / 100, mheight * 12 / 20 + mheight * 6 / 20);
                check.draw(canvas);
            }
        }

        /**
         * Picks a filter by the x position of the release and reruns the full search only when it
         * changes, since checkResults applies the filter to a fresh query. Landscape zones are
         * 42-60%, 62-80% and from 80%; portrait zones are 3-40%, 40-77% and from 77%; releases
         * elsewhere do nothing.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event){

            switch(event.getAction()){

                case MotionEvent.ACTION_UP:
                    if((params.landscape && event.getX() >= mwidth*42/100 && event.getX() <= mwidth*60/100) || (!params.landscape &&
                            event.getX() >= mwidth*3/100 && event.getX() <= mwidth*40/100)){
                        if(checkMark != 0) {
                            checkMark = 0;
                            invalidate();
                            params.search();
                        }
                        break;
                    }
                    if((params.landscape && event.getX() >= mwidth*62/100 && event.getX() <= mwidth*80/100) || (!params.landscape &&
                            event.getX() >= mwidth*40/100 && event.getX() <= mwidth*77/100)){
                        if(checkMark != 1) {
                            checkMark = 1;
                            invalidate();
                            params.search();
                        }
                        break;
                    }
                    if((params.landscape && event.getX() >= mwidth*80/100)|| (!params.landscape &&
                            event.getX() >= mwidth*77/100)){
                        if(checkMark != 2) {
                            checkMark = 2;
                            invalidate();
                            params.search();
                        }
                        break;
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Draws a SEARCH button in italic that inverts to white text on blue0 while down is set; down
     * and blue0 come from BasicView.
     */
    public static class SearchButton extends BasicView{

        public SearchButton(Context context){
            super(context);
        }

        public SearchButton(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas){

            paint.setTypeface(italic);

            paint.setColor(down?blue0:white);
            canvas.drawRect(0,0,mwidth,mheight,paint);

            paint.setColor(down?white:black);
            // Text size is half the height; a baseline of mheight/2 plus a third of the size
            // places the capitals near the vertical center.
            paint.setTextSize(mheight/2);
            canvas.drawText(mcontext.getString(R.string.SEARCH), mwidth/2-paint.measureText(mcontext.getString(R.string.SEARCH))/2, mheight/2+paint.getTextSize()/3, paint);
        }
    }
}
