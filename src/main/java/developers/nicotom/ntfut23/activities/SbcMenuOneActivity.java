/*
 * Lists the challenge groups of one category, named by the launching intent, as custom cards that
 * show each group's reward and how many of its challenges are done. onCreate reads a stored
 * orientation preference to pick layout and orientation, and picks the player database from the
 * category. onResume rebuilds the whole list through setSBCs, so counts change after the user
 * comes back, then shows any new items queued in TinyDB. Each SbcItemView1 holds its counts and a
 * Runnable. Tapping an unfinished group posts that Runnable, which opens the squad screen for a
 * one-challenge group or a second menu for larger groups.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;

import java.util.ArrayList;
import java.util.List;

public class SbcMenuOneActivity extends AppCompatActivity {

    FirebaseAnalytics fba;
    PlayerDatabase playerdb;
    SbcDatabase sbcdb;
    TinyDB tinydb;
    boolean landscape;
    String category;
    LinearLayout scrollLayout;
    Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here is replaced below once the orientation preference has been read.
        setContentView(R.layout.activity_sbc_menu_one);

        mcontext = this;
        tinydb = new TinyDB(mcontext);
        if (tinydb.getBoolean("tempAdFree"))
            tinydb.checkAdFreeTimeRemaining();

        landscape = tinydb.getMenuLandscape();

        if (landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_sbc_menu_one);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_sbc_menu_one_portrait);
        }

        fba = FirebaseAnalytics.getInstance(SbcMenuOneActivity.this);

        // The launching intent must supply a "category" extra; without it the equals call below
        // throws a NullPointerException.
        category = getIntent().getStringExtra("category");

        // Only the exact string "RETRO" selects the retro player database; every other category
        // uses the other one. setSBCs resolves reward player ids against whichever database is
        // chosen here.
        if (category.equals("RETRO"))
            playerdb = MyApplication.getRetroPlayersDb();
        else
            playerdb = MyApplication.get23PlayersDb();

        TextView titleTV = findViewById(R.id.title);
        titleTV.setText(category);
        titleTV.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        scrollLayout = findViewById(R.id.scrollLayout);

        sbcdb = MyApplication.getSbcDb();

        tinydb = new TinyDB(mcontext);

    }

    /**
     * Groups the category's entities by masterName and adds one card per group. For example, rows
     * A1, A2 and B1 with masters A, A and B give two cards: A counting 2 challenges and B counting
     * 1. It runs on the calling thread and queries the DAO once per category plus once per
     * distinct master name.
     */
    public void setSBCs(){
        List<SbcEntity> sbcEntities = sbcdb.sbcDao().findByCategory(category);
        List<String> sbcNames = new ArrayList<>();

        // onResume calls this every time the screen returns, so old cards must be cleared or each
        // resume would append a duplicate set.
        scrollLayout.removeAllViews();

        for(SbcEntity sbcEntity : sbcEntities) {
            // Later rows sharing an already seen master name are skipped, because the lookup below
            // already counted the whole group.
            if (!sbcNames.contains(sbcEntity.masterName)) {
                sbcNames.add(sbcEntity.masterName);
                // The group's size and ids come from this master-name lookup, not from the
                // category list, so they include every row the DAO returns for that name.
                List<SbcEntity> subSBCs = sbcdb.sbcDao().findByMasterName(sbcEntity.masterName);
                ArrayList<Integer> subSBCIds = new ArrayList<>();

                int total = 0;
                int completed = 0;
                for (SbcEntity subSBC : subSBCs) {
                    subSBCIds.add(subSBC.id);

                    total++;

                    // Completion is tracked per challenge id in TinyDB, so completed can range
                    // from 0 to total.
                    if (tinydb.getSBCCompleted(subSBC.id)) {
                        completed++;
                    }
                }

                // masterReward is first treated as a numeric player id. If parsing, the lookup or
                // the Player constructor throws (for instance a non-numeric reward string), the
                // catch builds the card with no player and passes the raw string as a pack key
                // instead.
                try {
                    scrollLayout.addView(new SbcItemView1(mcontext, sbcEntity.masterName, new Player(playerdb.playerDao().findByID(Integer.parseInt(sbcEntity.masterReward))), null, completed, total, () -> {
                        // A group holding one challenge skips the second menu. It logs an
                        // analytics event named with that id and opens the squad screen directly.
                        // Larger groups pass the full id list to SbcMenuTwoActivity.
                        if (subSBCIds.size() == 1){
                            Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                            intent.putExtra("id", subSBCIds.get(0));
                            Bundle bundle = new Bundle();
                            fba.logEvent("sbcStarted_" + subSBCIds.get(0), bundle);
                            mcontext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mcontext, SbcMenuTwoActivity.class);
                            intent.putExtra("ids", subSBCIds);
                            mcontext.startActivity(intent);
                        }
                    }));
                }
                catch (Exception e)
                {
                    // Same click behaviour as above. The card draws the pack looked up by the raw
                    // masterReward string instead of a player card.
                    scrollLayout.addView(new SbcItemView1(mcontext, sbcEntity.masterName, null, sbcEntity.masterReward, completed, total, () -> {
                        if (subSBCIds.size() == 1){
                            Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                            intent.putExtra("id", subSBCIds.get(0));
                            Bundle bundle = new Bundle();
                            fba.logEvent("sbcStarted_" + subSBCIds.get(0), bundle);
                            mcontext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mcontext, SbcMenuTwoActivity.class);
                            intent.putExtra("ids", subSBCIds);
                            mcontext.startActivity(intent);
                        }
                    }));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setSBCs();

        // Items queued in TinyDB are shown once in the pack screen and then cleared, so the next
        // resume does not show them again.
        ArrayList<Integer> newItems = tinydb.getNewItems();
        if (newItems.size() > 0){
            Intent intent = new Intent(SbcMenuOneActivity.this, PackContentsActivity.class);
            intent.putExtra("packContents", newItems);
            startActivity(intent);

            tinydb.clearNewItems();
        }
    }

    /**
     * A card for one challenge group. onMeasure sets its size for the orientation, onDraw paints
     * the title, progress bar and reward, and onTouchEvent runs the Runnable on release.
     */
    public static class SbcItemView1 extends BasicView {
        int padding;
        boolean down = false, landscape;
        /**
         * Shared by every card. Posting defers the click action until after the current touch
         * event has been handled.
         */
        static Handler handler = new Handler();
        /**
         * Looked up from the pack map by the string key given to the constructor. It is only drawn
         * when player is null.
         */
        PackStoreActivity.Pack pack;
        int green;

        int completedCount, totalCount;

        Player player;
        String name;
        Runnable runnable;

        public SbcItemView1(Context context, String name, Player player, String pack, int completedCount, int totalCount, Runnable runnable){
            super(context);

            this.player = player;

            this.name = name;
            this.pack = PackStoreActivity.Pack.packs.get(pack);

            this.completedCount = completedCount;
            this.totalCount = totalCount;

            this.runnable = runnable;

            green = ContextCompat.getColor(mcontext, R.color.green);

            Player.setResources(this);

            landscape = new TinyDB(context).getMenuLandscape();
        }

        /**
         * Leaves completedCount and totalCount at 0, so they are equal and onTouchEvent ignores
         * every touch on such a card.
         */
        public SbcItemView1(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A finished group (completedCount == totalCount) consumes down, up and cancel but
            // changes nothing, so it cannot be pressed or reopened. Otherwise down sets the
            // pressed state that onDraw shows in blue.
            if (event.getAction()==MotionEvent.ACTION_DOWN) {
                if (completedCount == totalCount)
                    return true;

                down = true;
                invalidate();
                return true;
            } else if (event.getAction()==MotionEvent.ACTION_UP) {
                if (completedCount == totalCount)
                    return true;

                down = false;
                invalidate();

                // The action runs only on release, after the pressed highlight is cleared.
                handler.post(runnable);
                return true;
            } else if (event.getAction()==MotionEvent.ACTION_CANCEL) {
                if (completedCount == totalCount)
                    return true;

                down = false;
                invalidate();
                return true;
            }
            // Other actions, such as moves, go to the default handling.
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if(landscape) {
                paint.setColor(down ? blue1 : gray0);
                canvas.drawRoundRect(padding, 0, mwidth - padding, mheight, dp * 10, dp * 10, paint);
                drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_black2), canvas);

                paint.setColor(gray0);
                canvas.drawRect(padding, mheight * 10 / 11, mwidth - padding, mheight - dp * 10, paint);
                canvas.drawRoundRect(padding, mheight - dp * 20, mwidth - padding, mheight, dp * 10, dp * 10, paint);

                paint.setColor(down ? blue0 : completedCount == totalCount ? white : yellow);
                paint.setTextSize(mwidth / 8);
                paint.setShadowLayer(mwidth / 100, 0, 0, down ? blue0: completedCount == totalCount ? white : yellow);
                canvas.drawText(name, padding + mwidth / 20, mheight / 9, paint);
                paint.clearShadowLayer();

                paint.setColor(blue0);
                // The bar is drawn only when some but not all challenges are done, so totalCount
                // is at least 1 whenever it divides. Its right edge is completedCount * mwidth /
                // totalCount - padding; for example, mwidth 300, 2 of 5 done and padding 5 give
                // 120 - 5 = 115.
                if (completedCount != 0) {
                    if (completedCount != totalCount) {
                        canvas.drawRect(padding, mheight * 10 / 11, mwidth / 9, mheight - dp * 10, paint);
                        canvas.drawRoundRect(padding, mheight - dp * 20, mwidth / 9, mheight, dp * 10, dp * 10, paint);

                        canvas.drawRect(mwidth / 9 - dp * 10, mheight * 10 / 11, completedCount * mwidth / totalCount - padding, mheight, paint);
                    } else {
                        // A finished group gets a full green bar and a check icon placed near the
                        // title's vertical centre.
                        paint.setColor(green6);
                        canvas.drawRect(padding, mheight * 10 / 11, mwidth - padding, mheight - dp * 10, paint);
                        canvas.drawRoundRect(padding, mheight - dp * 20, mwidth - padding, mheight, dp * 10, dp * 10, paint);

                        Drawable checkDrawable = ContextCompat.getDrawable(mcontext, R.drawable.check);
                        checkDrawable.setBounds(mwidth - padding - mwidth * 3 / 20, mheight / 9 - (int)paint.getTextSize() / 3 - mwidth / 20, mwidth - padding - mwidth / 20, mheight / 9 - (int)paint.getTextSize() / 3 + mwidth / 20);
                        checkDrawable.draw(canvas);
                    }
                }

                paint.setColor(white);
                paint.setTextSize(mwidth / 12);
                // The text is centred by subtracting half its measured width from the card's
                // midpoint.
                canvas.drawText(completedCount + "/" + totalCount + " " + mcontext.getString(R.string.COMPLETED), mwidth / 2 - paint.measureText(completedCount + "/" + totalCount + " " + mcontext.getString(R.string.COMPLETED)) / 2, mheight * 105 / 110 + paint.getTextSize() / 3, paint);
            }
            else{
                paint.setColor(down ? blue1 : gray0);
                canvas.drawRoundRect(0, padding, mwidth, mheight - padding, dp * 10, dp * 10, paint);
                drawBackgroundImage(ContextCompat.getDrawable(mcontext, R.drawable.background_black2), canvas);

                paint.setColor(gray0);
                canvas.drawRect(0, mheight * 68 / 80, mwidth, mheight - padding - dp * 10, paint);
                canvas.drawRoundRect(0, mheight - padding - dp * 20, mwidth, mheight - padding, dp * 10, dp * 10, paint);

                paint.setColor(down ? blue0 : completedCount == totalCount ? white : yellow);
                paint.setTextSize(mwidth / 12);
                paint.setShadowLayer(mwidth / 100, 0, 0, down ? blue0: completedCount == totalCount ? white : yellow);
                canvas.drawText(name, padding + mwidth / 40, mheight / 5, paint);
                paint.clearShadowLayer();

                paint.setColor(blue0);
                if (completedCount != 0) {
                    // The portrait bar follows the same rule without padding: 2 of 5 done on a
                    // width of 600 ends at 240.
                    if (completedCount != totalCount) {
                        canvas.drawRoundRect(0, mheight - padding - dp * 20, mwidth / 15, mheight - padding, dp * 10, dp * 10, paint);
                        canvas.drawRect(0, mheight * 68 / 80, mwidth / 15, mheight - padding - dp * 10, paint);

                        canvas.drawRect(mwidth / 15 - dp * 10, mheight * 68 / 80, completedCount * mwidth / totalCount, mheight - padding, paint);
                    } else {
                        paint.setColor(green6);
                        canvas.drawRect(0, mheight * 68 / 80, mwidth, mheight - padding - dp * 10, paint);
                        canvas.drawRoundRect(0, mheight - padding - dp * 20, mwidth, mheight - padding, dp * 10, dp * 10, paint);

                        Drawable checkDrawable = ContextCompat.getDrawable(mcontext, R.drawable.check);
                        checkDrawable.setBounds(mwidth - mwidth * 4 / 40, mheight / 5 - (int)paint.getTextSize() / 3 - mwidth * 3/ 80, mwidth - mwidth / 40, mheight / 5 - (int)paint.getTextSize() / 3 + mwidth * 3 / 80);
                        checkDrawable.draw(canvas);
                    }
                }

                paint.setColor(white);
                paint.setTextSize(mwidth / 18);
                canvas.drawText(completedCount + "/" + totalCount + " " + mcontext.getString(R.string.COMPLETED), mwidth / 2 - paint.measureText(completedCount + "/" + totalCount + " " + mcontext.getString(R.string.COMPLETED)) / 2, mheight * 74 / 80 + paint.getTextSize() / 3 - padding / 2, paint);
            }

            // The player card fills the middle three fifths of the height, starting at mheight/5.
            // Without a player, the pack image is scaled to the same band while keeping its aspect
            // ratio. For example, intrinsic 200x400 and mheight 500 give half-width
            // 200*3*500/10/400 = 75, so it is 150 wide by 300 tall.
            if (player != null)
                player.drawBigCard(mcontext, canvas, true, mwidth, mheight * 3 / 5, 0, mheight / 5);
            else{
                try {
                    Drawable drawable2 = ContextCompat.getDrawable(mcontext, pack.drawable_2);
                    int intrinsicWidth2 = drawable2.getIntrinsicWidth();
                    int intrinsicHeight2 = drawable2.getIntrinsicHeight();
                    drawable2.setBounds(mwidth / 2 - intrinsicWidth2 * 3 * mheight / 10 / intrinsicHeight2, mheight * 8 / 40, mwidth / 2 + intrinsicWidth2 * 3 * mheight / 10 / intrinsicHeight2, mheight * 32 / 40);
                    drawable2.draw(canvas);
                }catch (Exception e){}
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Landscape takes the height from the spec and derives the width as height*151/235;
            // for example, 470 gives 302. Portrait takes the width and makes the height half of
            // it.
            if (landscape) {
                mheight = MeasureSpec.getSize(heightMeasureSpec);
                mwidth = mheight * 151 / 235;
            } else {
                mwidth = MeasureSpec.getSize(widthMeasureSpec);
                mheight = mwidth / 2;
            }
            setMeasuredDimension(mwidth, mheight);

            // The side margin depends on the width: 302/60 = 5 in landscape, or width/80 in
            // portrait.
            padding = mwidth / (landscape ? 60 : 80);

            // Resetting before rebuilding keeps repeated measure passes from stacking outlines.
            // The rounded outline is inset by dp plus the side padding in landscape, or the top
            // and bottom padding in portrait.
            path.reset();
            if (landscape)
                path.addRoundRect(padding + dp, dp, mwidth - dp - padding, mheight - dp, dp * 10, dp * 10, Path.Direction.CW);
            else
                path.addRoundRect(dp, dp + padding, mwidth - dp, mheight - dp - padding, dp * 10, dp * 10, Path.Direction.CW);
            path.close();
        }
    }
}
