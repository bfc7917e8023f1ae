/*
 * Draws and runs a panel of player-search filters: BACK, league, club or year, nation, position
 * and SEARCH buttons, laid out either as one column of six rows or as two columns of three. Each
 * filter keeps a chosen value, with -1 or "" meaning none, and an open flag. Tapping an empty
 * filter toggles a dropdown shared through the owning PlayerSearch and fills it with options from
 * the player database, sorted by name; tapping a chosen filter clears it. onMeasure builds the
 * rectangles that onDraw and onTouchEvent both read, and SEARCH turns the current selections into
 * a new result list for the results view.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Panel of search parameters
class ParametersView extends View
    {
    /**
     * Builds the view with only a context and leaves colors, fonts, tinyDB and the landscape
     * choice at their defaults; the constructor that takes an AttributeSet is the one that
     * prepares them for drawing.
     */
    public ParametersView(Context context)
        {
        super(context);
        }

    /**
     * A single Paint serves every drawing step, so color, alpha, text size, typeface and stroke
     * width set by one step carry into the next unless they are reset.
     */
    Paint paint = new Paint();
    /**
     * Open flags record which filter's dropdown is showing. A tap on an unselected filter toggles
     * its own flag and clears most of the others.
     */
    boolean leagueOpen = false, clubOpen = false, nationOpen = false, positionOpen = false, yearOpen = false, cardTypeOpen = false;
    Context mcontext;
    int black, blue, gray, gray2, pink, red, white;
    /**
     * width and height are the measured view size, padding is the gap between buttons, and w and h
     * are the size of one button; onMeasure sets all of them.
     */
    int width, height, padding, w, h;

    /**
     * Chosen ids, where -1 means no filter. Search passes them straight to the queries, and the
     * checks on extra cards treat -1 as "match anything".
     */
    int leagueOn = -1, clubOn = -1, nationOn = -1, yearOn = -1;
    /**
     * Chosen position and card type, where the empty string means no filter.
     */
    String positionOn = "", cardTypeOn = "";
    boolean searchDown = false, backDown = false; // when 'back' or 'SEARCH' buttons are pressed down
    /**
     * param1Rect is BACK, 2 is league, 3 is club or year, 4 is nation, 5 is position and 6 is
     * SEARCH. They stay null until onMeasure runs.
     */
    RectF param1Rect, param2Rect, param3Rect, param4Rect, param5Rect, param6Rect;
    /**
     * Options handed to the dropdown when the year filter opens.
     */
    List<Integer> years = new ArrayList<>();
    /**
     * Owner that holds the shared dropdown scroll view and list, the player database and the
     * results view. It must be set from outside before an ACTION_UP lands on any button, because
     * every button branch uses it.
     */
    PlayerSearch ps;
    /**
     * Scratch drawable that is reassigned for each icon, so its value between steps means nothing.
     */
    Drawable reuse;

    Typeface eafont, font;
    /**
     * retro swaps the club slot for a year slot and switches search to the retro query. landscape
     * picks the single-column layout.
     */
    boolean retro = false, landscape = true;
    /**
     * Package name and resources are kept so flag drawables can be looked up by name.
     */
    String Package;
    Resources resources;
    TinyDB tinyDB;

    public ParametersView(Context context, AttributeSet attr)
        {
        super(context, attr);
        mcontext = context;
        black = ContextCompat.getColor(context, R.color.black);
        blue = ContextCompat.getColor(context, R.color.rating6);
        gray = ContextCompat.getColor(context, R.color.grayButton);
        gray2 = ContextCompat.getColor(context, R.color.gray2);
        pink = ContextCompat.getColor(context, R.color.popuppink);
        red = ContextCompat.getColor(context, R.color.red4);
        white = ContextCompat.getColor(context, R.color.white);
        // font is used for labels and names and eafont only for a chosen year; onDraw switches
        // back to font right after using eafont.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        eafont = Typeface.createFromAsset(context.getAssets(), "fonts/eafont.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);
        Package = mcontext.getPackageName();
        resources = mcontext.getResources();

        // Gives eleven entries in descending order.
        for (int i = 21; i > 10; i--)// years 21 down to 11
            years.add(i);

        tinyDB = new TinyDB(mcontext);
        // The orientation is read only here, so onMeasure uses the value that was stored when the
        // view was created.
        landscape = tinyDB.getSquadLandscape();
        }

    /**
     * Draws in a fixed order: backgrounds, the SEARCH square, then each filter slot, and last the
     * SEARCH text and the BACK chevron. An empty slot shows an icon, a label and an arrow; a
     * chosen slot shows the item with a blue strip and an X. Needs the rectangles from onMeasure.
     */
    protected void onDraw(Canvas canvas)
        {
        // backgrounds
        paint.setColor(white);
        // The BACK rectangle gets no background of its own; only the filter slots are filled
        // white.
        canvas.drawRect(param2Rect, paint);

        // Club needs a league, so outside retro mode the club background is faded to alpha 190
        // until a league is chosen. setAlpha comes after setColor because setColor resets the
        // alpha.
        if (leagueOn == -1 && !retro)
            paint.setAlpha(190);
        canvas.drawRect(param3Rect, paint);

        // Back to opaque before the nation and position backgrounds are filled.
        paint.setAlpha(255);
        canvas.drawRect(param4Rect, paint);
        canvas.drawRect(param5Rect, paint);
        // drawArrow and the X mark use this stroke width. The BACK chevron sets a thicker stroke
        // at the end of the frame, so this reset is needed on every frame.
        paint.setStrokeWidth(h / 15);

        // search square
        paint.setTextSize(h * 12 / 30);
        // The SEARCH square turns pink while pressed.
        paint.setColor(searchDown ? pink : gray2);
        canvas.drawRect(param6Rect, paint);
        paint.setColor(gray2);

        // league
        if (leagueOn == -1)
            {
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.league_img);
            // Icons for unchosen slots sit padding/2 in from the left edge and padding in from the
            // top and bottom. They are h - 2*padding wide, which gives a square that fits the slot
            // height.
            reuse.setBounds((int) (param2Rect.left + padding / 2), (int) (param2Rect.top + padding), (int) (param2Rect.left + padding / 2 + h - padding * 2), (int) (param2Rect.bottom - padding));
            reuse.draw(canvas);
            paint.setColor(gray2);
            // The label starts at left + h - 5/4 padding, and its baseline sits h*4/30 below the
            // slot center.
            canvas.drawText(getContext().getString(R.string.League), param2Rect.left + h - padding * 5 / 4, param2Rect.centerY() + h * 4 / 30, paint);
            drawArrow(canvas, param2Rect, leagueOpen);

            // Outside retro mode the club slot is drawn here, with both icon and text faded to
            // alpha 190, because without a league it cannot be opened. The club block further down
            // draws it at full opacity once a league exists.
            if (!retro)
                {
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                reuse.setBounds((int) (param3Rect.left + padding / 2), (int) (param3Rect.top + padding), (int) (param3Rect.left + padding / 2 + h - padding * 2), (int) (param3Rect.bottom - padding));
                reuse.setAlpha(190);
                reuse.draw(canvas);
                paint.setAlpha(190);
                canvas.drawText(getContext().getString(R.string.Club), param3Rect.left + h - padding * 5 / 4, param3Rect.centerY() + h * 4 / 30, paint);
                drawArrow(canvas, param3Rect, clubOpen);
                }
            // Restores full opacity so later drawing is not faded.
            paint.setAlpha(255);
            }
        else
            {
            // Chosen images keep their aspect ratio: the width is h - 2*padding and the
            // half-height is intrinsicHeight*(h/2 - padding)/intrinsicWidth. With h = 110 and
            // padding = 20, a 100x50 image gets width 70 and half-height 50*35/100 = 17, so it is
            // drawn at about 70x34.
            reuse = MyApplication.getLeagueImg(leagueOn, this);
            reuse.setBounds((int) (param2Rect.left + padding * 3 / 4),
                    (int) (param2Rect.centerY() - reuse.getIntrinsicHeight() * (h / 2 - padding) / reuse.getIntrinsicWidth()),
                    (int) (param2Rect.left + padding * 3 / 4 + h - padding * 2), (int) (param2Rect.centerY() + reuse.getIntrinsicHeight() * (h / 2 - padding) / reuse.getIntrinsicWidth()));
            reuse.draw(canvas);

            paint.setColor(pink);
            // Element [1] of the league entry is the name drawn here, and leagueComparator sorts
            // by the same element.
            canvas.drawText(ClubsAndLeagues.leagueHash.get(leagueOn)[1], param2Rect.left + h - padding, param2Rect.centerY() + h * 4 / 30, paint);
            // The strip and the X mark show that the slot holds a choice; tapping the slot clears
            // it in onTouchEvent.
            drawExandBlueStrip(canvas, param2Rect);
            }

        if (!retro)
            {
            // club
            if (leagueOn != -1 && clubOn == -1)
                {
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                reuse.setBounds((int) (param3Rect.left + padding / 2), (int) (param3Rect.top + padding), (int) (param3Rect.left + padding / 2 + h - padding * 2), (int) (param3Rect.bottom - padding));
                reuse.setAlpha(255);
                reuse.draw(canvas);
                paint.setColor(gray2);
                canvas.drawText(getContext().getString(R.string.Club), param3Rect.left + h - padding * 5 / 4, param3Rect.centerY() + h * 4 / 30, paint);
                drawArrow(canvas, param3Rect, clubOpen);
                }
            // A chosen club is drawn with its badge, scaled in the same way as the league image.
            if (clubOn != -1)
                {
                reuse = MyApplication.getBadgeImg(clubOn, this);
                reuse.setBounds((int) (param3Rect.left + padding * 3 / 4),
                        (int) (param3Rect.centerY() - reuse.getIntrinsicHeight() * (h / 2 - padding) / reuse.getIntrinsicWidth()),
                        (int) (param3Rect.left + padding * 3 / 4 + h - padding * 2), (int) (param3Rect.centerY() + reuse.getIntrinsicHeight() * (h / 2 - padding) / reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
                paint.setColor(pink);
                // Passes the name, the base size h*12/30 and the text width w - h + padding/2 to
                // ListsAndArrays.setFontSize before drawing. The strip call that follows sets the
                // size back to h*12/30.
                ListsAndArrays.setFontSize(paint, ClubsAndLeagues.clubHash.get(clubOn), h * 12 / 30, w - h + padding / 2);
                canvas.drawText(ClubsAndLeagues.clubHash.get(clubOn), param3Rect.left + h - padding, param3Rect.centerY() + h * 4 / 30, paint);
                drawExandBlueStrip(canvas, param3Rect);
                }
            }
        else
            {
            //year
            if (yearOn == -1)
                {
                // In retro mode the third slot selects a year, and its placeholder label is a
                // literal rather than a string resource.
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.retro_img);
                reuse.setBounds((int) (param3Rect.left + padding / 2), (int) (param3Rect.top + padding), (int) (param3Rect.left + padding / 2 + h - padding * 2), (int) (param3Rect.bottom - padding));
                reuse.setAlpha(255);
                reuse.draw(canvas);
                paint.setColor(gray2);
                canvas.drawText("Year", param3Rect.left + h - padding * 5 / 4, param3Rect.centerY() + h * 4 / 30, paint);
                drawArrow(canvas, param3Rect, yearOpen);
                }
            if (yearOn != -1)
                {
                // The year is drawn larger (h*25/40) in eafont and centred by subtracting half its
                // measured width. font is restored at once because the shared paint would carry
                // the typeface into every later label.
                paint.setTypeface(eafont);
                paint.setTextSize(h * 25 / 40);
                paint.setColor(red);
                canvas.drawText(String.valueOf(yearOn), param3Rect.centerX() - (paint.measureText(String.valueOf(yearOn)) / 2), param3Rect.centerY() + h * 6 / 30, paint);
                paint.setTypeface(font);
                drawExandBlueStrip(canvas, param3Rect);
                }
            }

        // nation
        if (nationOn == -1)
            {
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.nation_img);
            reuse.setBounds((int) (param4Rect.left + padding / 2), (int) (param4Rect.top + padding), (int) (param4Rect.left + padding / 2 + h - padding * 2), (int) (param4Rect.bottom - padding));
            reuse.draw(canvas);
            paint.setColor(gray2);
            canvas.drawText(getContext().getString(R.string.Nation), param4Rect.left + h - padding * 5 / 4, param4Rect.centerY() + h * 4 / 30, paint);
            drawArrow(canvas, param4Rect, nationOpen);
            }
        else
            {
            // Flags are found by the resource name "flag_" followed by the nation id, using the
            // package name and resources kept in the constructor.
            reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nationOn, "drawable", Package));
            reuse.setBounds((int) (param4Rect.left + padding * 3 / 4), (int) (param4Rect.centerY() - reuse.getIntrinsicHeight() * (h / 2 - padding) / reuse.getIntrinsicWidth()),
                    (int) (param4Rect.left + padding * 3 / 4 + h - padding * 2), (int) (param4Rect.centerY() + reuse.getIntrinsicHeight() * (h / 2 - padding) / reuse.getIntrinsicWidth()));
            reuse.draw(canvas);
            paint.setColor(pink);
            ListsAndArrays.setFontSize(paint, ClubsAndLeagues.nationHash.get(nationOn), h * 12 / 30, w - h + padding / 2);
            canvas.drawText(ClubsAndLeagues.nationHash.get(nationOn), param4Rect.left + h - padding, param4Rect.centerY() + h * 4 / 30, paint);
            drawExandBlueStrip(canvas, param4Rect);
            }
        // Position uses the empty string instead of -1 to mean no choice.
        if (positionOn.equals(""))
            {
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.position_img);
            reuse.setBounds((int) (param5Rect.left + padding / 2), (int) (param5Rect.top + padding), (int) (param5Rect.left + padding / 2 + h - padding * 2), (int) (param5Rect.bottom - padding));
            reuse.draw(canvas);
            paint.setColor(gray2);
            canvas.drawText(getContext().getString(R.string.Position), param5Rect.left + h - padding * 5 / 4, param5Rect.centerY() + h * 4 / 30, paint);
            drawArrow(canvas, param5Rect, positionOpen);
            }
        else
            {
            // The strip is drawn first here because it sets the text size to h*12/30, and the
            // position text then needs the larger h*15/30.
            drawExandBlueStrip(canvas, param5Rect);
            paint.setColor(pink);
            paint.setTextSize(h * 15 / 30);
            canvas.drawText(positionOn, param5Rect.left + h - padding, param5Rect.centerY() + h * 5 / 30, paint);
            }

        // draw text for 'SEARCH' square
        paint.setColor(searchDown ? black : white);
        // The SEARCH text is centred by measuring it at this size. It is black on pink while
        // pressed and white otherwise.
        paint.setTextSize(h * 15 / 30);
        canvas.drawText(getContext().getString(R.string.SEARCH), param6Rect.centerX() - (paint.measureText(getContext().getString(R.string.SEARCH)) / 2), param6Rect.centerY() + h * 2 / 10, paint);

        //Draw Back button in param1Rect
        paint.setStrokeWidth(h / 10);
        // The BACK chevron is two lines meeting at the left, drawn with a thicker h/10 stroke and
        // pink while pressed. Their ends overlap by h/20 around the center, so the tip joins.
        paint.setColor(backDown ? pink : white);
        canvas.drawLine(param1Rect.left + w / 8 + padding, param1Rect.top + h / 5, param1Rect.left + padding, param1Rect.centerY() + h / 40, paint);
        canvas.drawLine(param1Rect.left + padding, param1Rect.centerY() - h / 40, param1Rect.left + w / 8 + padding, param1Rect.top + h * 4 / 5, paint);
        paint.setTextSize(h * 22 / 30);
        // The x and y of the text are measured from the view origin rather than from param1Rect.
        // This lines up because param1Rect starts at (padding, padding) in both layouts.
        canvas.drawText("BACK", +padding + w * 12 / 40, h * 28 / 30, paint);
        }

    /**
     * Draws a chevron between w*10/12 and w*11/12 from the rect's left edge, using the current
     * paint stroke. true points it left (dropdown open) and false points it right. The two
     * segments overlap by h/30 at the tip. Using w works because every filter rectangle is w wide.
     */
    void drawArrow(Canvas canvas, RectF rect, boolean direction)
        {
        if (direction)
            {
            //open: arrow pointing left
            canvas.drawLine(rect.left + w * 11 / 12, rect.top + h * 9 / 30, rect.left + w * 10 / 12, rect.centerY() + h / 60, paint);
            canvas.drawLine(rect.left + w * 10 / 12, rect.centerY() - h / 60, rect.left + w * 11 / 12, rect.bottom - h * 9 / 30, paint);
            }
        else
            {
            //closed: arrow pointing right
            canvas.drawLine(rect.left + w * 10 / 12, rect.top + h * 9 / 30, rect.left + w * 11 / 12, rect.centerY() + h / 60, paint);
            canvas.drawLine(rect.left + w * 11 / 12, rect.centerY() - h / 60, rect.left + w * 10 / 12, rect.bottom - h * 9 / 30, paint);
            }
        }

    /**
     * Marks a slot as holding a choice: a blue strip padding/2 wide on its left edge, and a gray X
     * near the top-right corner spanning padding/2 to 7/4 padding from the right and top edges. It
     * leaves the text size at h*12/30 and the color at gray2 for whatever is drawn next.
     */
    void drawExandBlueStrip(Canvas canvas, RectF rect)
        {
        // Blue strip
        paint.setTextSize(h * 12 / 30);
        paint.setColor(blue);
        canvas.drawRect(rect.left, rect.top, rect.left + padding / 2, rect.bottom, paint);

        //X mark
        paint.setColor(gray2);
        canvas.drawLine(rect.right - padding * 2 / 4, rect.top + padding * 2 / 4, rect.right - padding * 7 / 4, rect.top + padding * 7 / 4, paint);
        canvas.drawLine(rect.right - padding * 2 / 4, rect.top + padding * 7 / 4, rect.right - padding * 7 / 4, rect.top + padding * 2 / 4, paint);
        }

    /**
     * Handles touches for the whole panel and always returns true, so the view keeps getting MOVE
     * and UP after DOWN. DOWN and MOVE only change the pressed look of BACK and SEARCH. UP runs
     * the action of the rectangle that contains the release point, checked in order: BACK, league,
     * club/year, nation, position, SEARCH.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
        {
        // get location of touch for later steps
        final int X = (int) event.getX(), Y = (int) event.getY();
        ArrayList myClubPlayers;
        switch (event.getAction())
            {
            case MotionEvent.ACTION_DOWN:

                if (param1Rect.contains(X, Y))
                    {
                    backDown = true;
                    invalidate();
                    }
                if (param6Rect.contains(X, Y))
                    {
                    searchDown = true;
                    invalidate();
                    }
                break;
            case MotionEvent.ACTION_UP:
                // Both highlights clear on any release, even outside the buttons, before the
                // action runs.
                searchDown = backDown = false; // set drawn squares to not draw colored background on 'else'
                // Releasing on BACK hides the whole search through ps.
                if (param1Rect.contains(X, Y))
                    ps.setVisibility(false);
                else if (param2Rect.contains(X, Y)) //set league param
                    {
                    // With a league already chosen, a tap clears it and the club too, since clubs
                    // are listed per league. leagueOpen is left as it is, so if it was false the
                    // dropdown is hidden below.
                    if (leagueOn == -1)// if no league is selected
                        {
                        leagueOpen = !leagueOpen;
                        clubOpen = nationOpen = positionOpen = yearOpen = false;// close other selections
                        }
                    else// if a league is already selected, clear it
                        {
                        leagueOn = -1; // erase selection
                        clubOpen = false; // close club selction
                        clubOn = -1;
                        }
                    // The shared dropdown is reused for every filter: scroll back to the top, set
                    // its type to name the kind of id it holds, load and sort the options by name,
                    // then request layout so the list is measured again before it is shown.
                    if (leagueOpen)
                        {
                        ps.paramsScrollView.scrollTo(0, 0); // go to top of srollview
                        ps.paramsListView.type = "league";
                        ps.paramsListView.options = ps.Playerdb.playerDao().getAllLeagues();
                        Collections.sort(ps.paramsListView.options, leagueComparator);
                        ps.paramsListView.requestLayout(); // update listview in scrollview
                        ps.paramsScrollView.setVisibility(VISIBLE);
                        }
                    else
                        ps.paramsScrollView.setVisibility(INVISIBLE);
                    invalidate();
                    }
                else if (param3Rect.contains(X, Y)) //if Club/Year param is pressed
                    {
                    // Outside retro mode the slot is the club filter. A tap with no league chosen
                    // changes no flag, so clubOpen stays false and the dropdown is hidden.
                    if (!retro)
                        {
                        if (clubOn == -1)
                            {
                            if (leagueOn != -1)// only if a league is selected
                                {
                                leagueOpen = nationOpen = positionOpen = false;// close other selection
                                clubOpen = !clubOpen;// open selection of clubs
                                }
                            }
                        else
                            clubOn = -1;
                        if (clubOpen)
                            {
                            ps.paramsScrollView.scrollTo(0, 0);
                            ps.paramsListView.type = "club";
                            // Clubs are loaded for the league held in ps.paramsView.leagueOn.
                            ps.paramsListView.options = ps.Playerdb.playerDao().getAllClubsbyLeague(ps.paramsView.leagueOn);
                            Collections.sort(ps.paramsListView.options, clubComparator);
                            ps.paramsListView.requestLayout();
                            ps.paramsScrollView.setVisibility(VISIBLE);
                            }
                        else
                            ps.paramsScrollView.setVisibility(INVISIBLE);
                        }
                    else
                        {
                        // In retro mode the slot is the year filter. clubOpen is not touched, and
                        // no query is needed because the fixed years list is handed over directly.
                        if (yearOn == -1)
                            {
                            leagueOpen = nationOpen = positionOpen = false;// close other selection
                            yearOpen = !yearOpen;
                            }
                        else
                            yearOn = -1;
                        if (yearOpen)
                            {
                            ps.paramsScrollView.scrollTo(0, 0);
                            ps.paramsListView.type = "year";
                            ps.paramsListView.options = years;
                            ps.paramsListView.requestLayout();
                            ps.paramsScrollView.setVisibility(VISIBLE);
                            }
                        else
                            ps.paramsScrollView.setVisibility(INVISIBLE);
                        }
                    invalidate();
                    }
                else if (param4Rect.contains(X, Y))
                    {
                    if (nationOn == -1)// if no nation is selected
                        {
                        leagueOpen = clubOpen = positionOpen = yearOpen = false;// close other selection
                        nationOpen = !nationOpen;// open selection of nations
                        }
                    else
                        nationOn = -1;
                    if (nationOpen)
                        {
                        ps.paramsScrollView.scrollTo(0, 0);
                        ps.paramsListView.type = "nation";
                        ps.paramsListView.options = ps.Playerdb.playerDao().getAllNations();
                        Collections.sort(ps.paramsListView.options, nationComparator);
                        ps.paramsListView.requestLayout();
                        ps.paramsScrollView.setVisibility(VISIBLE);
                        }
                    else
                        ps.paramsScrollView.setVisibility(INVISIBLE);
                    invalidate();
                    }
                else if (param5Rect.contains(X, Y))
                    {
                    if (positionOn.equals(""))// if no position is selected
                        {
                        leagueOpen = clubOpen = nationOpen = yearOpen = false;// close other selection
                        positionOpen = !positionOpen;// open selection of positions
                        }
                    else
                        positionOn = "";
                    // The position dropdown only gets its type set; options is not reassigned
                    // here.
                    if (positionOpen)
                        {
                        ps.paramsScrollView.scrollTo(0, 0);
                        ps.paramsListView.type = "position";
                        ps.paramsListView.requestLayout();
                        ps.paramsScrollView.setVisibility(VISIBLE);
                        }
                    else
                        ps.paramsScrollView.setVisibility(INVISIBLE);
                    invalidate();
                    }
                else if (param6Rect.contains(X, Y))		//case <SEARCH> square
                    {
                    // SEARCH first closes every dropdown and redraws the panel, then rebuilds the
                    // results.
                    leagueOpen = clubOpen = nationOpen = yearOpen = positionOpen = false; // close selections
                    ps.paramsScrollView.setVisibility(INVISIBLE);
                    invalidate();

                    // Listeners are removed before cancel so the animator's cancel and end
                    // callbacks do not reach them. scrollAmount then resets to 0.
                    ps.resultsView.scrollAnimator.removeAllListeners();
                    ps.resultsView.scrollAnimator.cancel();
                    ps.resultsView.scrollAmount = 0;
                    // Face loads for the old cards are cancelled before the list is replaced; null
                    // slots are skipped.
                    for (Player player : ps.resultsView.resultsPlayers)
                        {
                        if (player != null)
                            player.cancelFaceLoad();
                        }
                    ps.resultsView.resultsPlayers = new ArrayList<>(); // clear current card selection
                    ps.resultsView.results = new ArrayList<>(); // clear results
                    // The retro search filters league, club, nation and position in the query and
                    // the year in memory. With yearOn = -1 the removeIf condition is false for
                    // every player, so all of them stay.
                    if (retro)
                        {
                        ps.resultsView.results = ps.Playerdb.playerDao().fullSearch(leagueOn, clubOn, nationOn, positionOn);
                        ps.resultsView.results.removeIf(player -> yearOn != -1 && player.year != yearOn);
                        }
                    else if (ps.wishlist)
                        {

                        // The wishlist search uses another fullSearch overload with fixed last
                        // arguments, so positionOn and yearOn are not passed.
                        ps.resultsView.results = ps.Playerdb.playerDao().fullSearch(leagueOn, clubOn, nationOn, 23, "");
                        }
                        else
                            {
                        // Otherwise only owned players are searched. Their ids come from tinyDB
                        // and go to the query in groups of at most 900, with each group's results
                        // appended. For 2000 ids the offsets are 0, 900 and 1800, giving groups of
                        // 900, 900 and 200; an empty id list runs no query.
                        myClubPlayers = tinyDB.getMyClubPlayers();
                        // query the owned players in chunks
                        final int stride = 900;
                        final int size = myClubPlayers.size();
                        for(int offset = 0;offset < size;offset += stride) {
                            final Integer[] searchSampleArray = (Integer[])myClubPlayers.subList(offset, Math.min(offset+stride, size)).toArray(new Integer[0]);
                            List<PlayerEntity> emp = ps.Playerdb.playerDao().fullSearch(leagueOn, clubOn, nationOn, positionOn, yearOn, searchSampleArray);
                            ps.resultsView.results.addAll(emp);
                        }
                        // Untill this moment, the results array containes only players from my club, now we add special cards like ntchampions cards, and arena cards
                        if (!ps.tradePile)
                            {
                            // Outside trade pile mode, stored NT champs cards are loaded by id and
                            // given their card type string. Each is added only if it passes all
                            // five filters, and a filter set to -1 or "" accepts anything. For
                            // example, with leagueOn = -1 and nationOn = 5, a card is kept only
                            // when its nation is 5 and its position, club and year also match.
                            List<Integer> ntchamps = tinyDB.getNTChampsCards();
                            for (Integer card_id : ntchamps) {
                                PlayerEntity champ = ps.Playerdb.playerDao().findByID(card_id);
                                champ.cardType = "fut23 gold ntchamps";
                                if (positionOn.equals("") || tinyDB.getPosition(champ).equals(positionOn)) {
                                    if (champ.league == leagueOn || leagueOn == -1) {
                                        if (champ.nation == nationOn || nationOn == -1) {
                                            if (champ.club == clubOn || clubOn == -1) {
                                                if (champ.year == yearOn || yearOn == -1) {
                                                    ps.resultsView.results.add(champ);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Arena cards go through the same five filters after
                            // Player.setEntArenaCard has been applied to each entity.
                            for (Integer card_id : tinyDB.getArenaCards()) {
                                PlayerEntity champ = ps.Playerdb.playerDao().findByID(card_id);
                                Player.setEntArenaCard(champ);
                                if (positionOn.equals("") || tinyDB.getPosition(champ).equals(positionOn)) {
                                    if (champ.league == leagueOn || leagueOn == -1) {
                                        if (champ.nation == nationOn || nationOn == -1) {
                                            if (champ.club == clubOn || clubOn == -1) {
                                                if (champ.year == yearOn || yearOn == -1) {
                                                    ps.resultsView.results.add(champ);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            }
                        }

                    // checkResults runs on the full list, then paging restarts at 0 and pages -2
                    // to 2 are loaded before the results view redraws.
                    ps.resultsView.checkResults();
                    ps.resultsView.page = 0;
                    ps.resultsView.loadPage(-2);
                    ps.resultsView.loadPage(-1);
                    ps.resultsView.loadPage(0);
                    ps.resultsView.loadPage(1);
                    ps.resultsView.loadPage(2);
                    ps.resultsView.invalidate();
                    }
                break;
            // While dragging, the pressed look follows the finger: entering SEARCH or BACK lights
            // it, and leaving both turns the highlights off. invalidate runs only when a flag
            // actually changes.
            case MotionEvent.ACTION_MOVE:
                if (param6Rect.contains(X, Y))		//case <SEARCH> square
                    {
                    if (!searchDown)// only update if not already active
                        {
                        searchDown = true;
                        this.invalidate();
                        }
                    }
                else if (param1Rect.contains(X, Y))		//case <BACK> square
                    {
                    if (!backDown)// only update if not already active
                        {
                        backDown = true;
                        this.invalidate();
                        }
                    }
                else
                    {
                    if (searchDown)
                        {
                        searchDown = false;
                        this.invalidate();
                        }
                    if (backDown)
                        {
                        backDown = false;
                        this.invalidate();
                        }
                    }
                break;
            }
        return true;
        }

    /**
     * Builds the six button rectangles from the measured size, making new ones on each measure
     * pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
        // The spec sizes below are used directly, whatever the spec mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Landscape layout is one column of six rows, with padding = height/40, w = width -
        // 2*padding and h = (height - 7*padding)/6. For example, height 800 and width 300 give
        // padding 20, w 260 and h 110.
        if (landscape)
            {
            padding = height / 40;
            w = width - padding * 2;
            h = (height - padding * 7) / 6;

            // all squares for buttons
            param1Rect = new RectF(padding, padding, padding + w, padding + h);
            param2Rect = new RectF(padding, padding * 2 + h, padding + w, padding * 2 + h * 2);
            param3Rect = new RectF(padding, padding * 3 + h * 2, padding + w, padding * 3 + h * 3);
            param4Rect = new RectF(padding, padding * 4 + h * 3, padding + w, padding * 4 + h * 4);
            param5Rect = new RectF(padding, padding * 5 + h * 4, padding + w, padding * 5 + h * 5);
            param6Rect = new RectF(padding, padding * 6 + h * 5, padding + w, padding * 6 + h * 6);
            }
        else
            {
            // The other layout is two columns of three rows with padding = height/20. The left
            // column holds BACK, league and club/year; the right holds SEARCH, nation and
            // position. Width 1000 and height 600 give padding 30, w = (1000-90)/2 = 455 and h =
            // (600-120)/3 = 160.
            padding = height / 20;
            w = (width - padding * 3) / 2;
            h = (height - padding * 4) / 3;

            // all squares for buttons
            param1Rect = new RectF(padding, padding, padding + w, padding + h);
            param2Rect = new RectF(padding, padding * 2 + h, padding + w, padding * 2 + h * 2);
            param3Rect = new RectF(padding, padding * 3 + h * 2, padding + w, padding * 3 + h * 3);
            param6Rect = new RectF(padding * 2 + w, padding, padding * 2 + w * 2, padding + h);
            param4Rect = new RectF(padding * 2 + w, padding * 2 + h, padding * 2 + w * 2, padding * 2 + h * 2);
            param5Rect = new RectF(padding * 2 + w, padding * 3 + h * 2, padding * 2 + w * 2, padding * 3 + h * 3);
            }
        }

    /**
     * Orders league ids by element [1] of their leagueHash entry. Every id being sorted needs an
     * entry, or get returns null and the comparison throws a NullPointerException.
     */
    public static Comparator<Integer> leagueComparator = (p1, p2) -> ClubsAndLeagues.leagueHash.get(p1)[1].compareTo(ClubsAndLeagues.leagueHash.get(p2)[1]);

    /**
     * Orders club ids by name from clubHash, with the same need for an entry per id.
     */
    public static Comparator<Integer> clubComparator = (p1, p2) -> ClubsAndLeagues.clubHash.get(p1).compareTo(ClubsAndLeagues.clubHash.get(p2));

    /**
     * Orders nation ids by name from nationHash, with the same need for an entry per id.
     */
    public static Comparator<Integer> nationComparator = (p1, p2) -> ClubsAndLeagues.nationHash.get(p1).compareTo(ClubsAndLeagues.nationHash.get(p2));
    }
