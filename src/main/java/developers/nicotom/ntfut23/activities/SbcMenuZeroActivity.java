/*
 * Builds a scrollable menu with one tile per SBC category and shows on each tile how many of its
 * SBC groups are still open. For each category in the fixed table, setSBCs queries the SBC
 * database by category, groups the rows by masterName, and counts the groups that still have an
 * entry TinyDB does not mark as completed. It then adds a custom-drawn SbcItemView0 tile to the
 * scroll layout. Tapping a tile opens SbcMenuOneActivity for that category. The activity and every
 * tile each read the stored menu-landscape setting, which picks the layout file, the orientation,
 * each tile's size and its drawing geometry.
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

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;

import java.util.ArrayList;
import java.util.List;

public class SbcMenuZeroActivity extends AppCompatActivity {
    /**
     * Each row is {category key, drawable name}. The key is drawn as the tile title, matched by
     * findByCategory and passed on as the "category" extra. The name must match a drawable
     * resource, because it is resolved with getIdentifier each time the tile draws. Row order is
     * tile order.
     */
    String[][] categories = {
            {"PACKS","gold_pack"},
            {"TOTS","fut23_gold_tots_hm_small"},
            {"NICOTOM","ntlogo"},
            {"MOMENTS","moment_img"},
            {"UNDERRATED","underrated_img"},
            {"END OF AN ERA","fut23_gold_end_of_an_era_small"},
            {"EPL POTM","epl_img"},
            {"FLASHBACK","flashback_img"},
            {"SERIE A POTM","serie_a_img"},
            {"LA LIGA POTM","la_liga_img"},
            {"LIGUE 1 POTM","ligue_1_img"},
            {"BUNDESLIGA POTM","bundesliga_img"},
            {"EREDIVISIE POTM","eredivisie_img"},
    };

    SbcDatabase sbcdb;
    LinearLayout scrollLayout;

    TinyDB tinydb;
    Context mcontext;
    boolean landscape;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;

        tinydb = new TinyDB(mcontext);
        // The same stored flag is read again by every tile, so the activity's layout and the
        // tiles' geometry agree.
        landscape = tinydb.getMenuLandscape();

        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_sbc_menu_zero);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_sbc_menu_zero_portrait);
        }

        TextView title = findViewById(R.id.title);
        // The title joins two string resources with a single space.
        title.setText(mcontext.getString(R.string.sbc1) + " " + mcontext.getString(R.string.sbc2));
        title.setTypeface(Typeface.createFromAsset( getAssets(), "fonts/font19.otf" ));

        scrollLayout = findViewById(R.id.scrollLayout);

        // The database has to be set before setSBCs, which queries it straight away.
        sbcdb = MyApplication.getSbcDb();
        setSBCs();
    }

    /** Initialises the SBCViews **/
    public void setSBCs() {
        for(String[] category : categories) {
            // Get all entities under this category
            List<SbcEntity> entities = sbcdb.sbcDao().findByCategory(category[0]);
            // Check which entities are unique that are of this category
            ArrayList<String> uniqueentities = new ArrayList<>();

            // Counts master groups, not entities. For example, with rows A1 and A2 under master A
            // and B1 under master B, where only A2 is uncompleted, the count ends at 1.
            int outof = 0;
            for (SbcEntity entity : entities) {
                // The seen-list makes a master that repeats across rows query its group only once.
                if (!uniqueentities.contains(entity.masterName)) {
                    uniqueentities.add(entity.masterName);
                    // Check on availability and completion
                    List<SbcEntity> subentities = sbcdb.sbcDao().findByMasterName(entity.masterName);
                    // Stops at the first uncompleted entry, so a group adds at most 1 however many
                    // of its entries are open.
                    for (SbcEntity subentity : subentities) {
                        if (!tinydb.getSBCCompleted(subentity.id)) {
                            outof += 1;
                            break;
                        }
                    }
                }
            }

                // Passing a null player makes the tile draw the category image. The lambda
                // captures this iteration's row, so each tile opens its own category.
                SbcItemView0 sbcItemView = new SbcItemView0(mcontext,category[0],null, category[1], outof, () -> {
                Intent intent = new Intent(mcontext, SbcMenuOneActivity.class);
                intent.putExtra("category", category[0]);
                mcontext.startActivity(intent);
            });
            scrollLayout.addView(sbcItemView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Custom-drawn category tile. It uses paint, size, dp, path and colour fields inherited from
     * BasicView, and swaps colours while pressed.
     */
    public static class SbcItemView0 extends BasicView {
        int padding;
        /**
         * One handler is shared by every tile. Posting through it runs the click action after the
         * touch event has returned rather than inside it.
         */
        static Handler handler = new Handler();
        /**
         * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. onDraw reads it to pick the
         * pressed colours and the pink marker.
         */
        boolean down = false;

        TinyDB tinyDB;
        boolean landscape;
        Runnable runnable;
        Player player;
        String name;
        String image;
        /**
         * Shown as "<available> AVAILABLE" in the tile's bottom strip.
         */
        int available;

        /**
         * The tile reads the landscape flag itself, which fixes its measured shape and its drawing
         * branch.
         */
        public SbcItemView0(Context context, String name, Player player, String image, int available, Runnable runnable) {
            super(context);
            this.player = player;
            this.name = name;
            this.image = image;
            this.available = available;
            this.runnable = runnable;

            tinyDB = new TinyDB(context);
            landscape = tinyDB.getMenuLandscape();

        }
        /**
         * This layout-inflation path sets no name, image, player or runnable, and leaves landscape
         * false.
         */
        public SbcItemView0(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true on ACTION_DOWN is what makes this view receive the later UP or CANCEL
            // for the same gesture.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                down = true;
                invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                down = false;
                invalidate();
                handler.post(runnable);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                down = false;
                invalidate();
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Landscape draws a tall card inset horizontally by padding. Portrait draws a wide
            // banner inset vertically.
            if (landscape) {
                // Draw the back
                paint.setColor(down ? blue1 : gray0);
                canvas.drawRoundRect(padding, 0, mwidth - padding, mheight, dp * 10, dp * 10, paint);


                // Draw the background image
                Drawable newdraw = ContextCompat.getDrawable(mcontext, R.drawable.background_black2);
                drawBackgroundImage(newdraw, canvas);

                // Draw the bottom part
                paint.setColor(down ? blue1 : gray0);
                // A square-cornered rect from 10/11 of the height down to 10dp above the bottom,
                // plus a 20dp rounded rect at the bottom, gives a strip with only its lower
                // corners rounded. For example, with mheight 330 the rect starts at y 300.
                canvas.drawRect(padding, mheight * 10 / 11, mwidth - padding, mheight - dp * 10, paint);
                canvas.drawRoundRect(padding, mheight - dp * 20, mwidth - padding, mheight, dp * 10, dp * 10, paint);

                // Draw the title
                paint.setColor(down ? blue0 : yellow);
                // A shadow in the text's own colour makes it glow. It is cleared right after the
                // title so later text has none.
                paint.setShadowLayer(mwidth / 100, 0, 0, down ? blue0 : yellow);
                paint.setTextSize(mwidth / 8);
                canvas.drawText(name, padding + mwidth / 20, mheight / 9, paint);
                paint.clearShadowLayer();

                if (down) {
                    paint.setColor(pink2);
                    // A thin bar left of the title, about 22/30 of the text size tall, ending on
                    // the title's baseline.
                    canvas.drawRect(padding + dp, mheight / 9 - paint.getTextSize() * 22 / 30, padding + mwidth / 60, mheight / 9, paint);
                }

                // Draw number available
                paint.setColor(white);
                paint.setTextSize(mwidth / 12);
                // Centred by subtracting half the measured width from the midline. The baseline
                // sits at 107/110 of the height, inside the bottom strip.
                canvas.drawText(available + " " + mcontext.getString(R.string.AVAILABLE), mwidth / 2 - paint.measureText(available + " " + mcontext.getString(R.string.AVAILABLE)) / 2, mheight * 107 / 110, paint);

                // Draw player card or icon
                if (player != null) {
                    // A player card would fill the middle half of the height, from 1/4 to 3/4.
                    player.drawBigCard(mcontext, canvas, true, mwidth, mheight / 2, 0, mheight / 4);
                } else {
                    Drawable image1 = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier(image, "drawable", mcontext.getPackageName()));
                    int width = image1.getIntrinsicWidth();
                    int height = image1.getIntrinsicHeight();
                    // The image spans the middle half of the height, and its half-width keeps the
                    // drawable's aspect ratio. For example, a 100x200 drawable with mheight 400
                    // gives half-width 100*400/200/4 = 50, so 100 wide by 200 tall. Multiplying
                    // before dividing keeps the integer ratio from truncating.
                    image1.setBounds(mwidth / 2 - width * mheight / height / 4, mheight / 4,
                            mwidth / 2 + width * mheight / height / 4, mheight * 3 / 4);
                    image1.draw(canvas);
                }


            } else {
                // Draw the back
                paint.setColor(down ? blue1 : gray0);
                canvas.drawRoundRect(0, padding, mwidth, mheight - padding, dp * 10, dp * 10, paint);

                // Draw the background image
                Drawable newdraw = ContextCompat.getDrawable(mcontext, R.drawable.background_black2);
                drawBackgroundImage(newdraw, canvas);

                // Draw the bottom part
                paint.setColor(down ? blue1 : gray0);
                // The portrait bottom strip starts at 68/80 of the height and is built the same
                // way as the landscape one, but inset by padding top and bottom.
                canvas.drawRect(0, mheight * 68 / 80, mwidth, mheight - padding - dp * 10, paint);
                canvas.drawRoundRect(0, mheight - padding - dp * 20, mwidth, mheight - padding, dp * 10, dp * 10, paint);

                // Draw the title
                paint.setColor(down ? blue0 : yellow);
                paint.setTextSize(mwidth / 12);
                paint.setShadowLayer(mwidth / 100, 0, 0, down ? blue0 : yellow);
                canvas.drawText(name, mwidth / 40, mheight / 5, paint);
                paint.clearShadowLayer();

                if (down) {
                    paint.setColor(pink2);
                    canvas.drawRect(dp, mheight / 5 - paint.getTextSize() * 22 / 30, mwidth / 120, mheight / 5, paint);
                }

                // Draw number available
                paint.setColor(white);
                paint.setTextSize(mwidth / 18);
                // The baseline is placed near 74/80 of the height, nudged by a third of the text
                // size and half the padding to sit inside the strip.
                canvas.drawText(available + " " + mcontext.getString(R.string.AVAILABLE), mwidth / 2 - paint.measureText(available + " " + mcontext.getString(R.string.AVAILABLE)) / 2, mheight * 74 / 80 + paint.getTextSize() / 3 - padding / 2, paint);

                // Draw player card or icon
                if (player != null) {
                    player.drawBigCard(mcontext, canvas, true, mwidth, mheight / 2, 0, mheight / 4);
                } else {
                    Drawable image1 = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier(image, "drawable", mcontext.getPackageName()));
                    int width = image1.getIntrinsicWidth();
                    int height = image1.getIntrinsicHeight();
                    // The image spans 8/40 to 32/40 of the height (0.6·mheight), and a half-width
                    // of 0.3 times the scaled width keeps its ratio. For example, a 200x100
                    // drawable with mheight 300 gives half-width 180 and height 180, so 360x180.
                    image1.setBounds(mwidth / 2 - width * 3 * mheight / height / 10, mheight * 8 / 40,
                            mwidth / 2 + width * 3 * mheight / height / 10, mheight * 32 / 40);
                    image1.draw(canvas);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Reset first so that repeated measure passes don't add extra shapes to the outline.
            path.reset();

            if (landscape) {
                mheight = MeasureSpec.getSize(heightMeasureSpec);
                // Only one spec is used, and the other side is derived from it. For example, a
                // height of 470 gives width 470*151/235 = 302 and padding 5.
                mwidth = mheight * 151 / 235;

                padding = mwidth / 60;
                path.addRoundRect(dp + padding, dp, mwidth - dp - padding, mheight - dp, dp * 10, dp * 10, Path.Direction.CW);
            } else {
                mwidth = MeasureSpec.getSize(widthMeasureSpec);
                // Portrait tiles take the full given width and are half as tall. For example, a
                // width of 800 gives height 400 and padding 10.
                mheight = mwidth / 2;

                padding = mwidth / 80;
                path.addRoundRect(dp, dp + padding, mwidth - dp, mheight - dp - padding, dp * 10, dp * 10, Path.Direction.CW);
            }

            setMeasuredDimension(mwidth, mheight);
            path.close();
        }
    }
}
