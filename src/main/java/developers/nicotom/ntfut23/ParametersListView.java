/*
 * Draws a dropdown list of filter choices for the player search and turns touches on it into the
 * current selection stored in the owning PlayerSearch's paramsView. The string type picks the
 * list: league, club, nation and year rows come from the integer ids in options, while position
 * and cardType rows come from the static ListsAndArrays.positions array and cardTypesHash map.
 * onMeasure must run first because it stores the width, height and padding that both onDraw and
 * onTouchEvent use to lay out and hit-test rows. A press or drag highlights the row under the
 * finger, and lifting the finger hides the enclosing scroll view and closes the open lists so
 * paramsView redraws with the choice.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;

import java.util.ArrayList;
import java.util.List;

class ParametersListView extends View
{
    Context mcontext;
    /**
     * Empty by default, so until a caller sets one of the six names the view draws nothing and
     * touches change no selection, though lifting the finger still hides the list.
     */
    String type="";
    Paint paint;
    PlayerSearch ps;
    /**
     * height and width hold the sizes offered by the parent in onMeasure, not the measured size,
     * and padding is height/38; the five colors are resolved once in the attrs constructor.
     */
    int height, width, padding, white, gray, black, pink, red;
    /**
     * Integer ids shown one per row for the league, club, nation and year lists; row i draws
     * options.get(i), and touching row i copies that id into paramsView.
     */
    List<Integer> options;
    /**
     * Scratch drawable replaced for every row that shows an image; its bounds are set just before
     * each draw.
     */
    Drawable reuse;
    Typeface font, eafont;
    Resources resources;
    String Package;

    public ParametersListView(Context context)
    {
        super(context);
        options= new ArrayList<>();
        paint=new Paint();
    }
    /**
     * Only this constructor loads the colors, the two typefaces from assets, the package name and
     * the Resources that onDraw uses; the one-argument form only creates the list and the paint.
     */
    public ParametersListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        options= new ArrayList<>();
        paint=new Paint();
        mcontext=context;
        white= ContextCompat.getColor(mcontext,R.color.white);
        gray= ContextCompat.getColor(mcontext,R.color.grayButton);
        black= ContextCompat.getColor(mcontext,R.color.black);
        pink= ContextCompat.getColor(mcontext,R.color.popuppink);
        red= ContextCompat.getColor(mcontext,R.color.red4);
        font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        eafont = Typeface.createFromAsset(context.getAssets(), "fonts/eafont.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);
        Package= mcontext.getPackageName();
        resources=mcontext.getResources();
    }
    /**
     * Each branch paints a white block covering all rows, then per row a pink fill if it is the
     * current selection, a gray divider along its bottom edge and the label. Row i spans
     * height*i/8 to height*(i+1)/8; with height 800, row 2 runs from 200 to 300, the pink fill
     * stops at 296 and the divider covers 296 to 300.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setColor(white);

        if(type.equals("league"))
        {
            canvas.drawRect(0,0, width-padding, height*options.size()/8, paint);
            paint.setTextSize(height/16);
            for(int i=0; i<options.size(); i++)
            {
                // The pink highlight stops height/200 above the row bottom so it never covers the
                // divider drawn next.
                if(options.get(i).equals(ps.paramsView.leagueOn))
                {
                    paint.setColor(pink);
                    canvas.drawRect(0, height*i/8, width-padding, height*(i+1)/8-height/200, paint);
                }
                paint.setColor(gray);
                canvas.drawRect(0, height*(i+1)/8-height/200, width-padding, height*(i+1)/8, paint);
                paint.setColor(black);
                String title= ClubsAndLeagues.leagueHash.get(options.get(i))[1];
                // Text starts at 8/30 of the width, leaving room for the image, and its baseline
                // sits height*2/24 below the row top, 66 px for height 800.
                canvas.drawText(title, width*8/30, height*i/8+height*2/24, paint);
                reuse= MyApplication.getLeagueImg(options.get(i), this);
                // The image spans width/30 to width*7/30 horizontally and is centered half a row
                // below the row top, with its half height scaled by the intrinsic aspect ratio;
                // for width 300 and a square image it covers x 10 to 70 and 30 px above and below
                // that center.
                reuse.setBounds(width/30, height*i/8+height/16-(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()), width*7/30, height*i/8+height/16+(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
            }
        }

        if(type.equals("club"))
        {
            canvas.drawRect(0,0, width-padding, height*options.size()/8, paint);
            for(int i=0; i<options.size(); i++)
            {
                if(options.get(i).equals(ps.paramsView.clubOn))
                {
                    paint.setColor(pink);
                    canvas.drawRect(0, height*i/8, width-padding, height*(i+1)/8-height/200, paint);
                }
                paint.setColor(gray);
                canvas.drawRect(0, height*(i+1)/8-height/200, width-padding, height*(i+1)/8, paint);
                paint.setColor(black);
                paint.setTextSize(height*12/216);
                String title= ClubsAndLeagues.clubHash.get(options.get(i));
                // Starts from height*12/216 and hands the helper the width left between the text
                // start and the right edge, less padding, so long club names can be sized to fit.
                ListsAndArrays.setFontSize(paint, title, height*12/216, width*22/30-padding*3/2);
                canvas.drawText(title, width*8/30, height*i/8+height*2/24, paint);
                reuse= MyApplication.getBadgeImg(options.get(i), this);
                reuse.setBounds(width/30, height*i/8+height/16-(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()), width*7/30, height*i/8+height/16+(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
            }
        }

        if(type.equals("year"))
        {
            canvas.drawRect(0,0, width-padding, height*options.size()/8, paint);
            for(int i=0; i<options.size(); i++)
            {
                if(options.get(i).equals(ps.paramsView.yearOn))
                {
                    paint.setColor(pink);
                    canvas.drawRect(0, height*i/8, width-padding, height*(i+1)/8-height/200, paint);
                }
                paint.setColor(gray);
                canvas.drawRect(0, height*(i+1)/8-height/200, width-padding, height*(i+1)/8, paint);
                paint.setColor(black);
                paint.setTextSize(height*12/216);
                // Years use the second typeface in red, and the regular font is restored after
                // each row so later draws with the shared paint are unaffected.
                paint.setTypeface(eafont);
                paint.setColor(red);
                // The x position adds the text's own measured width, so each year starts that far
                // right of the 8/30 mark; this list draws no image column.
                canvas.drawText(String.valueOf(options.get(i)), width*8/30+paint.measureText(String.valueOf(options.get(i))), height*i/8+height*2/24, paint);
                paint.setTypeface(font);
            }
        }

        if(type.equals("nation"))
        {
            canvas.drawRect(0,0, width-padding, height*options.size()/8, paint);
            for(int i=0; i<options.size(); i++)
            {
                if(options.get(i).equals(ps.paramsView.nationOn))
                {
                    paint.setColor(pink);
                    canvas.drawRect(0, height*i/8, width-padding, height*(i+1)/8-height/200, paint);
                }
                paint.setColor(gray);
                canvas.drawRect(0, height*(i+1)/8-height/200, width-padding, height*(i+1)/8, paint);
                paint.setColor(black);
                paint.setTextSize(height*12/216);
                String title= ClubsAndLeagues.nationHash.get(options.get(i));
                ListsAndArrays.setFontSize(paint, title, height*12/216, width*22/30-padding*3/2);
                canvas.drawText(title, width*8/30, height*i/8+height*2/24, paint);
                // Flags are looked up by a resource name built from the id, so nation 14 uses the
                // drawable named flag_14 in this app's package.
                reuse= ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_"+String.valueOf(options.get(i)), "drawable", Package));
                reuse.setBounds(width/30, height*i/8+height/16-(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()), width*7/30, height*i/8+height/16+(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
            }
        }

        if(type.equals("position"))
        {
            // Positions ignore options and size the block from the static array, one row per
            // entry.
            canvas.drawRect(0,0, width-padding, height*ListsAndArrays.positions.length/8, paint);
            paint.setTextSize(height/16);
            for(int i=0; i<ListsAndArrays.positions.length; i++)
            {
                if(ListsAndArrays.positions[i].equals(ps.paramsView.positionOn))
                {
                    paint.setColor(pink);
                    canvas.drawRect(0, height*i/8, width-padding, height*(i+1)/8-height/200, paint);
                }
                paint.setColor(gray);
                canvas.drawRect(0, height*(i+1)/8-height/200, width-padding, height*(i+1)/8, paint);
                paint.setColor(black);
                String title=ListsAndArrays.positions[i];
                // Position labels are centered within the width minus padding, since this list has
                // no image.
                canvas.drawText(title, (width-padding)/2-paint.measureText(ListsAndArrays.positions[i])/2, height*i/8+height*2/24, paint);
            }
        }
        if(type.equals("cardType"))
        {
            canvas.drawRect(0,0, width-padding, height*ListsAndArrays.cardTypesHash.size()/8, paint);
            for(int i=0; i<ListsAndArrays.cardTypesHash.size(); i++)
            {
                // Rows follow the map's iteration order; the key array and the value array are
                // indexed with the same i, so row i pairs the i-th key, which is stored as the
                // selection, with the i-th value, which is drawn as the label.
                if(ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[i].equals(ps.paramsView.cardTypeOn))
                {
                    paint.setColor(pink);
                    canvas.drawRect(0, height*i/8, width-padding, height*(i+1)/8-height/200, paint);
                }
                paint.setColor(gray);
                canvas.drawRect(0, height*(i+1)/8-height/200, width-padding, height*(i+1)/8, paint);
                paint.setColor(black);
                paint.setTextSize(height*12/216);
                String title= ListsAndArrays.cardTypesHash.values().toArray(new String[0])[i];
                ListsAndArrays.setFontSize(paint, title, height*12/216, width*22/30-padding*3/2);
                canvas.drawText(title, width*8/30, height*i/8+height*2/24, paint);
                // The small image name is the key with spaces and hyphens turned into underscores
                // plus _small, so a key a b-c loads a_b_c_small.
                reuse= ContextCompat.getDrawable(mcontext, resources.getIdentifier(ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[i].replaceAll(" ", "_").replaceAll("-", "_")+"_small", "drawable", Package));
                reuse.setBounds(width/30, height*i/8+height/16-(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()), width*7/30, height*i/8+height/16+(width*3/30*reuse.getIntrinsicHeight()/reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
            }
        }
    }

    /**
     * Always returns true, so this view receives the whole gesture. Down and move select the row
     * under the finger, up closes the list keeping whatever is selected, and cancel clears the
     * selection of the current list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        int x=(int)e.getX(), y=(int)e.getY();
        switch(e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if(type.equals("league")||type.equals("club")||type.equals("nation")||type.equals("year"))
                {
                    for(int i=0;i<options.size();i++)
                    {
                        // A hit needs x inside the drawn width (width minus padding) and y within
                        // the row's band; the lower bound is inclusive and the upper exclusive, so
                        // a y exactly on a boundary belongs to the next row only.
                        if(x<=width-padding&& y>=height*i/8 && y<height*(i+1)/8)
                        {
                            if(type.equals("league"))ps.paramsView.leagueOn=options.get(i);
                            if(type.equals("club"))ps.paramsView.clubOn=options.get(i);
                            if(type.equals("nation"))ps.paramsView.nationOn=options.get(i);
                            if(type.equals("year"))ps.paramsView.yearOn=options.get(i);

                            // Redraws this list so the pink highlight moves; paramsView is only
                            // redrawn when the finger lifts.
                            invalidate();
                            return true;
                        }
                    }
                }
                if(type.equals("position"))
                {
                    for(int i=0;i< ListsAndArrays.positions.length;i++)
                    {
                        if(x<=width-padding&& y>=height*i/8 && y<height*(i+1)/8)
                        {
                            ps.paramsView.positionOn= ListsAndArrays.positions[i];

                            invalidate();
                            return true;
                        }
                    }
                }
                if(type.equals("cardType"))
                {
                    for(int i=0;i< ListsAndArrays.cardTypesHash.size();i++)
                    {
                        if(x<=width-padding&& y>=height*i/8 && y<height*(i+1)/8)
                        {
                            ps.paramsView.cardTypeOn= ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[i];

                            invalidate();
                            return true;
                        }
                    }
                }
                // A press outside every row still consumes the event and leaves the selection as
                // it was.
                return true;

            case MotionEvent.ACTION_MOVE:
                if(type.equals("league")||type.equals("club")||type.equals("nation")||type.equals("year"))
                {
                    for(int i=0;i<options.size();i++)
                    {
                        if(x<=width-padding&& y>=height*i/8 && y<height*(i+1)/8)
                        {
                            // During a drag the selection and redraw change only when the finger
                            // enters a different row, so moves inside the same row cause no
                            // redraw.
                            if(type.equals("league") && ps.paramsView.leagueOn!=options.get(i))
                            {
                                ps.paramsView.leagueOn=options.get(i);
                                invalidate();
                            }
                            if(type.equals("club") && ps.paramsView.clubOn!=options.get(i))
                            {
                                ps.paramsView.clubOn=options.get(i);
                                invalidate();
                            }
                            if(type.equals("year") && ps.paramsView.yearOn!= options.get(i))
                            {
                                ps.paramsView.yearOn=options.get(i);
                                invalidate();
                            }
                            if(type.equals("nation") && ps.paramsView.nationOn!=options.get(i))
                            {
                                ps.paramsView.nationOn=options.get(i);
                                invalidate();
                            }

                            return true;
                        }
                    }
                    // Reached only when the finger is outside all rows, including to the right of
                    // width minus padding; the selection resets to -1, the value the search treats
                    // as any.
                    if(type.equals("league"))ps.paramsView.leagueOn=-1;
                    if(type.equals("club"))ps.paramsView.clubOn=-1;
                    if(type.equals("nation"))ps.paramsView.nationOn=-1;
                    if(type.equals("year"))ps.paramsView.yearOn=-1;

                    invalidate();
                }
                if(type.equals("position"))
                {
                    for(int i=0;i< ListsAndArrays.positions.length;i++)
                    {
                        if(x<=width-padding&& y>=height*i/8 && y<height*(i+1)/8)
                        {
                            if(!ps.paramsView.positionOn.equals(ListsAndArrays.positions[i]))
                            {
                                ps.paramsView.positionOn= ListsAndArrays.positions[i];
                                invalidate();
                            }
                            return true;
                        }
                    }
                    // Outside every position or card type row the selection becomes the empty
                    // string, which the search treats as any.
                    ps.paramsView.positionOn="";
                    invalidate();
                }
                if(type.equals("cardType"))
                {
                    for(int i=0;i< ListsAndArrays.cardTypesHash.size();i++)
                    {
                        if(x<=width-padding&& y>=height*i/8 && y<height*(i+1)/8)
                        {
                            if(!ps.paramsView.cardTypeOn.equals(ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[i]))
                            {
                                ps.paramsView.cardTypeOn= ListsAndArrays.cardTypesHash.keySet().toArray(new String[0])[i];
                                invalidate();
                            }
                            return true;
                        }
                    }
                    ps.paramsView.cardTypeOn="";
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Lifting anywhere within the view width closes the list without a hit test, so
                // the selection left by the last down or move event is the one kept. Every open
                // flag in paramsView is cleared, not only the one for this list.
                if(x<=width)
                {
                    ps.paramsScrollView.setVisibility(View.INVISIBLE);
                    ps.paramsView.leagueOpen=false;
                    ps.paramsView.clubOpen=false;
                    ps.paramsView.nationOpen=false;
                    ps.paramsView.yearOpen=false;
                    ps.paramsView.positionOpen=false;
                    ps.paramsView.cardTypeOpen=false;
                    ps.paramsView.invalidate();
                }
                return true;

            // A cancelled gesture discards the choice for the current list only, resetting it to
            // -1 or the empty string.
            case MotionEvent.ACTION_CANCEL:
                if(type.equals("league"))ps.paramsView.leagueOn=-1;
                if(type.equals("club"))ps.paramsView.clubOn=-1;
                if(type.equals("nation"))ps.paramsView.nationOn=-1;
                if(type.equals("position"))ps.paramsView.positionOn="";
                if(type.equals("cardType"))ps.paramsView.cardTypeOn="";
                if(type.equals("year"))ps.paramsView.yearOn=-1;
                invalidate();
        }
        return true;
    }
    /**
     * Stores the sizes the parent offers for use by drawing and touch handling, then reports a
     * height that fits exactly the rows of the current list.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        width=MeasureSpec.getSize(widthMeasureSpec);
        height=MeasureSpec.getSize(heightMeasureSpec);
        // Padding scales with the offered height, 21 px when height is 800, and narrows the drawn
        // and tappable width on the right.
        padding=height/38;
        // each row takes an eighth of the given height
        if(type.equals("position"))setMeasuredDimension(width, height*ListsAndArrays.positions.length/8);
        else if(type.equals("cardType"))setMeasuredDimension(width, height*ListsAndArrays.cardTypesHash.size()/8);
        else setMeasuredDimension(width,height*options.size()/8);
    }
}
