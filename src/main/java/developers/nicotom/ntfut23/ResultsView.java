/*
 * Displays player search results as a paged grid of cards that the user swipes between and taps to
 * pick a player. results holds the filtered and sorted PlayerEntity list, which checkResults
 * prunes according to the mode flags on the owning PlayerSearch. resultsPlayers holds Player
 * objects for a window of five pages centred on the current one. Horizontal drags set
 * scrollAmount, and onDraw paints the current page plus whichever neighbours that offset exposes.
 * On release a ValueAnimator either snaps back or finishes the page turn, after which removePage
 * and loadPage slide the window by one page; a tap without movement sends the chosen player to the
 * squad, trade wishlist or transfer list and hides the search.
 */
package developers.nicotom.ntfut23;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ResultsView
        extends View
{

    int height;
    int width;
    int padding;
    /**
     * The owning search screen, assigned from outside and dereferenced without a null check; its
     * flags (sbc, wishlist, tradePile), squadView and paramsView decide what checkResults removes
     * and where a tapped player goes.
     */
    PlayerSearch ps;
    /**
     * Full list of matching players after filtering; page p covers indices p * perPage up to (p +
     * 1) * perPage - 1. onDraw reads its size without a null check, so it must be set before the
     * first draw.
     */
    List<PlayerEntity> results;
    Context mcontext;
    /**
     * Horizontal drag offset in pixels added to every drawn card: positive pulls the previous page
     * in from the left, negative pulls the next page in from the right, and 0 means at rest.
     */
    int scrollAmount = 0;
    /**
     * Index into resultsPlayers of the highlighted card, so a selection on the current page lies
     * between perPage * 2 and perPage * 3 - 1; -1 means nothing is highlighted.
     */
    int playerOn = -1;
    int white;
    /**
     * Set once a gesture passes the drag threshold, so that ACTION_UP does not treat it as a tap.
     */
    boolean moved = false;
    /**
     * Window of five pages of Player objects. Null entries fill slots before page 0 or past the
     * end of results.
     */
    List<Player> resultsPlayers = new ArrayList<>();
    /**
     * Number of the page shown at rest; loadPage and removePage compare their argument with it to
     * choose between the front and the back of resultsPlayers.
     */
    int page = 0;
    Paint paint = new Paint();
    Typeface font;
    /**
     * Always equal to xDim * yDim, which the grid index arithmetic in onDraw and onTouchEvent
     * relies on.
     */
    int perPage = 10;
    int dragX;
    int dragY;
    /**
     * A downX of 0 is read as not yet recorded and is re-anchored on the next move, which is how a
     * drag resumes after a release resets it.
     */
    int downX;
    int downY;
    int xDim = 5;
    int yDim = 2;
    boolean landscape = true;
    boolean retro = false;
    /**
     * Replaced on each release that needs animating; while it runs, touches start no new drag or
     * tap.
     */
    ValueAnimator scrollAnimator = new ValueAnimator();
    TinyDB tinyDB;
    /**
     * IDs of owned club players, used to draw the OWNED label in wishlist mode.
     */
    public ArrayList<Integer> myCards;
    int green;
    int blue;

    /**
     * Only calls super, so mcontext, the colours, font, tinyDB and myCards stay unset and the grid
     * keeps its 5 by 2 defaults.
     */
    public ResultsView(Context c)
    {
        super(c);
    }

    public ResultsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mcontext = context;
        white = ContextCompat.getColor(context, R.color.white);
        blue = ContextCompat.getColor(context, R.color.summaryBlue);
        font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);
        tinyDB = new TinyDB(mcontext);
        // The squad orientation preference picks the grid: 5 columns by 2 rows in landscape, 4 by
        // 3 otherwise, with perPage set to the product so one page fills the grid exactly.
        if(tinyDB.getSquadLandscape())
        {
            perPage = 10;
            landscape = true;
            xDim = 5;
            yDim = 2;
        } else
        {
            xDim = 4;
            yDim = 3;
            perPage = 12;
            landscape = false;
        }
        myCards = tinyDB.getMyClubPlayers();
        green = ContextCompat.getColor(mcontext, R.color.green4);
    }

    /**
     * Adds one page of Player objects, each marked alteredPositions. A page before the current one
     * is prepended and any other page appended, so callers change this.page first and then pass
     * the page two beyond it.
     */
    public void loadPage(int page)
    {
        if(page < this.page)
        {
            // Walks the page backwards and inserts each entry at index 0, so the block ends up in
            // ascending order in front of the existing entries. For example, with perPage 10,
            // loadPage(-1) runs i from -1 down to -10 and prepends ten nulls.
            for(int i = (page + 1) * perPage - 1; i > page * perPage - 1; i--)
            {
                if(i < 0)
                {
                    resultsPlayers.add(0, null);
                } else
                {
                    Player p = new Player(results.get(i));
                    p.alteredPositions = true;
                    resultsPlayers.add(0, p);
                }
            }
        }
        if(page >= this.page)
        {
            // Appends in order; indices at or past results.size() give null. With 23 results and
            // perPage 10, loadPage(2) adds results 20 to 22 and then seven nulls.
            for(int i = page * perPage; i < (page + 1) * perPage; i++)
            {
                if(i >= results.size())
                {
                    resultsPlayers.add(null);
                } else
                {
                    Player p = new Player(results.get(i));
                    p.alteredPositions = true;
                    resultsPlayers.add(p);
                }
            }
        }
    }

    /**
     * Drops perPage entries from the front for a page before the current one, or from the back for
     * a page after it, and does nothing for the current page. Each removed non-null player has its
     * face image load cancelled. Callers pass the page three away from the new current page,
     * keeping the window at five pages.
     */
    public void removePage(int page)
    {
        if(page < this.page)
        {
            for(int i = 0; i < perPage; i++)
            {
                if(resultsPlayers.get(0) != null)
                    resultsPlayers.get(0).cancelFaceLoad();
                resultsPlayers.remove(0);
            }
        }
        if(page > this.page)
        {
            for(int i = 0; i < perPage; i++)
            {
                if(resultsPlayers.get(resultsPlayers.size() - 1) != null)
                {
                    resultsPlayers.get(resultsPlayers.size() - 1).cancelFaceLoad();
                }
                resultsPlayers.remove(resultsPlayers.size() - 1);
            }
        }
    }

    /**
     * Filters results in place, then sorts it with PlayerEntity.playerComparator. A null or empty
     * list returns before the sort.
     */
    public void checkResults()
    {
        if(results == null)
            return;
        if(results.size() == 0)
            return;
        outer:
        for(int i = 0; i < results.size(); i++)
        {
            // In SBC, wishlist or trade pile mode, forbidden card types are removed. After every
            // removal i is decremented so the element shifted into slot i is checked next.
            if((ps.sbc || ps.wishlist || ps.tradePile) && ListsAndArrays.forbiddenCardTypes.contains(results.get(i).cardType))
            {
                results.remove(i);
                i--;
                continue;
            }
            if(ps.wishlist)
            {
                // Wishlist mode drops players already on the trade wishlist, matched by id;
                // continue outer skips the remaining checks for that index.
                for(Integer l : tinyDB.getTradeWishlist())
                {
                    if(l.equals(results.get(i).id))
                    {
                        results.remove(i);
                        i--;
                        continue outer;
                    }
                }
            }
            if(ps.squadView != null)
            {
                // When picking for a squad, players whose id is already in the squad are removed.
                for(Player p : ps.squadView.squad)
                {
                    if(p != null && p.id.equals(results.get(i).id))
                    {
                        results.remove(i);
                        i--;
                        continue outer;
                    }
                }
            }
            // A non-empty position filter keeps only players whose stored position equals it; an
            // empty filter keeps every player.
            if(!(ps.paramsView.positionOn.equals("")) && !tinyDB.getPosition(results.get(i)).equals(ps.paramsView.positionOn))
            {
                results.remove(i);
                i--;
                continue;
            }
        }
        Collections.sort(results, PlayerEntity.playerComparator);
    }

    /**
     * With no results, only the centred no-results text is drawn, at eleven twentieths of the
     * height. Otherwise each card's cell comes from its index: column i % xDim and row i / xDim %
     * yDim. These give the in-page position for any page block, because each block is xDim * yDim
     * long; with a 5 by 2 grid, i = 23 is column 3, row 0.
     */
    @Override
    protected void onDraw(final Canvas canvas)
    {
        if(results.size() == 0)
        {
            paint.setTextSize(height / 8);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.NoResults), width / 2 - paint.measureText(getContext().getString(R.string.NoResults)) / 2, height * 11 / 20, paint);
            return;
        }
        // Cell size in pixels; a landscape view measured at 980 by 760 gives cells of 196 by 380.
        int width2 = width / xDim;
        int height2 = height / yDim;
        Player p;
        // resultsPlayers holds five pages; the current page starts at perPage * 2
        for(int i = perPage * 2; i < perPage * 3 && resultsPlayers.get(i) != null; i++)
        {
            // The loop stops at the first null, so slots past the end of results stay blank. The
            // selector is drawn only on this current page.
            p = resultsPlayers.get(i);
            p.drawBigCard(mcontext, canvas, true, width2, height2, i % xDim * width2 + scrollAmount, i / xDim % yDim * height2);
            if(playerOn == i)
                Player.drawBigSelector(canvas, width2, height2, i % xDim * width2 + scrollAmount, i / xDim % yDim * height2);
            // In wishlist mode owned cards get a green OWNED label centred across the cell, with
            // its baseline at the bottom of the cell.
            if(myCards.contains(resultsPlayers.get(i).id) && ps.wishlist)
            {
                paint.setColor(green);
                paint.setTextSize(height2 / 9);
                canvas.drawText("OWNED", i % xDim * width2 + scrollAmount + width2 / 2 - paint.measureText("OWNED") / 2, i / xDim % yDim * height2 + height2, paint);
            }
        }

        // A negative offset drags the next page in from the right, so its cards sit one width
        // further right than the current page.
        if(scrollAmount < 0)
        {
            for(int i = perPage * 3; i < perPage * 4 && resultsPlayers.get(i) != null; i++)
            {
                p = resultsPlayers.get(i);
                p.drawBigCard(mcontext, canvas, true, width2, height2, i % xDim * width2 + scrollAmount + width, i / xDim % yDim * height2);
                if(myCards.contains(resultsPlayers.get(i).id) && ps.wishlist)
                {
                    paint.setColor(green);
                    paint.setTextSize(height2 / 10);
                    canvas.drawText("OWNED", i % xDim * width2 + scrollAmount + width + width2 / 2 - paint.measureText("OWNED") / 2, i / xDim % yDim * height2 + height2, paint);
                }
            }
        }
        // Past a full width to the left, the page after next becomes visible as well, two widths
        // across.
        if(scrollAmount < -width)
        {
            for(int i = perPage * 4; i < perPage * 5 && resultsPlayers.get(i) != null; i++)
            {
                p = resultsPlayers.get(i);
                p.drawBigCard(mcontext, canvas, true, width2, height2, i % xDim * width2 + scrollAmount + width * 2, i / xDim % yDim * height2);
                if(myCards.contains(resultsPlayers.get(i).id) && ps.wishlist)
                {
                    paint.setColor(green);
                    paint.setTextSize(height2 / 10);
                    canvas.drawText("OWNED", i % xDim * width2 + scrollAmount + width * 2 + width2 / 2 - paint.measureText("OWNED") / 2, i / xDim % yDim * height2 + height2, paint);
                }
            }
        }
        // A positive offset reveals the previous page, shifted one width to the left.
        if(scrollAmount > 0)
        {
            for(int i = perPage; i < perPage * 2; i++)
            {
                p = resultsPlayers.get(i);
                p.drawBigCard(mcontext, canvas, true, width2, height2, i % xDim * width2 + scrollAmount - width, i / xDim % yDim * height2);
                if(myCards.contains(resultsPlayers.get(i).id) && ps.wishlist)
                {
                    paint.setColor(green);
                    paint.setTextSize(height2 / 10);
                    canvas.drawText("OWNED", i % xDim * width2 + scrollAmount - width + width2 / 2 - paint.measureText("OWNED") / 2, i / xDim % yDim * height2 + height2, paint);
                }
            }
        }
        // Beyond one width to the right, the page two back is drawn, two widths to the left.
        if(scrollAmount > width)
        {
            for(int i = 0; i < perPage && resultsPlayers.get(i) != null; i++)
            {
                p = resultsPlayers.get(i);
                p.drawBigCard(mcontext, canvas, true, width2, height2, i % xDim * width2 + scrollAmount - width * 2, i / xDim % yDim * height2);
                if(myCards.contains(resultsPlayers.get(i).id) && ps.wishlist)
                {
                    paint.setColor(green);
                    paint.setTextSize(height2 / 10);
                    canvas.drawText("OWNED", i % xDim * width2 + scrollAmount - width * 2 + width2 / 2 - paint.measureText("OWNED") / 2, i / xDim % yDim * height2 + height2, paint);
                }
            }
        }
    }

    /**
     * Every event is consumed by returning true. Down records the start and highlights a cell,
     * move drags the pages, and up either animates a page turn or snap-back or, for an unmoved
     * touch, picks the tapped player.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        dragX = (int) event.getX();
        dragY = (int) event.getY();
        int swipe;
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A touch while a page animation is running only clears the highlight.
                if(scrollAnimator.isRunning())
                {
                    playerOn = -1;
                    break;
                }
                moved = false;
                downX = dragX;
                downY = dragY;
                int width2 = width / xDim;
                int height2 = height / yDim;
                // Hit-tests the current page's cells. The strict comparisons mean a touch exactly
                // on a cell border selects nothing. The stored index is offset by perPage * 2 to
                // point into the current page of resultsPlayers.
                for(int i = 0; i < perPage; i++)
                {
                    if(!(dragX > i % xDim * width2 && dragX < (i % xDim + 1) * width2))
                        continue;
                    if(!(dragY > i / xDim * height2 && dragY < (i / xDim + 1) * height2))
                        continue;
                    playerOn = i + perPage * 2;
                    invalidate();
                    return true;
                }
                playerOn = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if(scrollAnimator.isRunning())
                {
                    return true;
                }
                // A downX of 0 means no start point was recorded, so the drag restarts from here.
                if(downX == 0)
                    downX = dragX;
                swipe = dragX - downX;
                // The threshold is a hundredth of the width, 10 px for a width of 1000. A
                // rightward drag moves the cards only when a previous page exists, and a leftward
                // one only when results go past this page; either way the gesture stops counting
                // as a tap.
                if(swipe > width / 100)
                {
                    if(page > 0)
                        scrollAmount = swipe;
                    moved = true;
                    playerOn = -1;
                    invalidate();
                } else if(swipe < -width / 100 && results.size() > (page + 1) * perPage)
                {
                    if(results.size() > (page + 1) * perPage)
                        scrollAmount = swipe;
                    moved = true;
                    playerOn = -1;
                    invalidate();
                } else if(Math.abs(dragY - downY) > width / 100)
                {
                    // Vertical movement past the same threshold also cancels the tap, without
                    // scrolling.
                    moved = true;
                    playerOn = -1;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if(scrollAnimator.isRunning())
                {
                    return true;
                }
                // Clamped to one page width either way, so a release animates at most one page
                // turn.
                scrollAmount = Math.max(-width, Math.min(width, scrollAmount));
                // The four branches below test the unchanged scrollAmount, since the animator only
                // writes it on later frames, so their ranges do not overlap. At least a quarter
                // width right turns back a page, less snaps back; at least a quarter left turns
                // forward if a next page exists, less snaps back.
                if(scrollAmount >= width / 4 && page > 0 && scrollAmount <= width)
                {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, width);
                    // Duration scales with the distance left to travel: width 1000 and offset 400
                    // give 500 - 200 = 300 ms.
                    scrollAnimator.setDuration(500 - scrollAmount * 500 / width);
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            scrollAmount = (int) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            // After the turn, the page three ahead of the new page leaves the back
                            // of the window and the page two before it is prepended, so the new
                            // page sits at perPage * 2.
                            page--;
                            scrollAmount = 0;
                            removePage(page + 3);
                            loadPage(page - 2);
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }
                if(scrollAmount < width / 4 && scrollAmount > 0)
                {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, 0);
                    // Offset 200 on width 1000 returns in 100 ms.
                    scrollAnimator.setDuration(scrollAmount * 500 / width);
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            scrollAmount = (int) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            scrollAmount = 0;
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }
                if(scrollAmount <= -width / 4 && scrollAmount >= -width && results.size() > (page + 1) * perPage)
                {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, -width);
                    // The offset is negative here, so -600 on width 1000 gives 500 - 300 = 200 ms.
                    scrollAnimator.setDuration(500 + scrollAmount * 500 / width);
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            scrollAmount = (int) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            // Mirrors the backward turn: the page three behind leaves the front
                            // and the page two ahead is appended.
                            page++;
                            scrollAmount = 0;
                            removePage(page - 3);
                            loadPage(page + 2);
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }
                if(scrollAmount > -width / 4 && scrollAmount < 0)
                {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, 0);
                    scrollAnimator.setDuration(-scrollAmount * 500 / width);
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            scrollAmount = (int) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            scrollAmount = 0;
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }
                // Any remaining offset, or a drag earlier in the gesture, means the release is not
                // a tap.
                if(scrollAmount != 0 || moved)
                    break;

                width2 = width / xDim;
                height2 = height / yDim;
                for(int i = 0; i < perPage; i++)
                {
                    if(!(dragX > i % xDim * width2 && dragX < (i % xDim + 1) * width2))
                        continue;
                    if(!(dragY > i / xDim * height2 && dragY < (i / xDim + 1) * height2))
                        continue;
                    // A cell past the end of results ends the handling without picking anyone.
                    if(page * perPage + i >= results.size())
                        break;

                    // Squad mode rejects a player whose full name matches any of the 23 squad
                    // slots and shows a toast. Otherwise the Player object moves from
                    // resultsPlayers into slot on1 with its year, and the squad recomputes
                    // chemistry and rating and redraws.
                    if(ps.squadView != null)
                    {
                        for(int j = 0; j < 23; j++)
                        {
                            if(ps.squadView.squad[j] == null)
                                continue;
                            if(ps.squadView.squad[j].fullName.equals(results.get(page * perPage + i).fullName))
                            {
                                Toast.makeText(mcontext, getContext().getString(R.string.squadalreadycontains), Toast.LENGTH_SHORT).show();
                                playerOn = -1;
                                invalidate();
                                return true;
                            }
                        }
                        ps.squadView.squad[ps.squadView.on1] = resultsPlayers.get(perPage * 2 + i);
                        ps.squadView.years[ps.squadView.on1] = resultsPlayers.get(perPage * 2 + i).year;
                        resultsPlayers.remove(perPage * 2 + i);
                        ps.squadView.getChemistryandRating();
                        ps.squadView.invalidate();
                    }
                    if(ps.wishlist)
                    {
                        // Wishlist mode stores the player's id on the trade wishlist and refreshes
                        // the wishlist list.
                        tinyDB.addToTradeWishlist(resultsPlayers.get(perPage * 2 + i).id);
                        ps.wishlistFragment.updateList();
                    }
                    if(ps.tradePile)
                    {
                        // Trade pile mode adds the player's id to the transfer list and refreshes
                        // the trade pile list.
                        tinyDB.addToTransferList(resultsPlayers.get(perPage * 2 + i).id, 0, true);
                        ps.tradePileFragment.updateList();
                    }
                    // After a pick the search screen is hidden and the event is consumed.
                    ps.setVisibility(false);
                    return true;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // The measure spec mode is ignored. For a 1000 x 800 spec: padding is 20 and the measured
        // size is 980 x 760, and the fields end as the same.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The padding equals the amount trimmed from the width below.
        padding = height / 10 / 4;
        setMeasuredDimension(width - height / 10 / 4, height * 19 / 20);
        width -= height / 40;
        height = height * 19 / 20;
    }
}
