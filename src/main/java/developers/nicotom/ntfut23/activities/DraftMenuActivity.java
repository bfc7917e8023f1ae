/*
 * Builds the draft mode menu: the activity picks a landscape or portrait layout from the stored
 * menu preference, wires touch handling on three custom-drawn buttons and starts the matching
 * draft screen when a touch is released. The three nested views paint themselves onto a canvas
 * using sizes and colors from BasicView. They read their best scores from TinyDB each time they
 * draw, so calling invalidate() is enough to show new values. The activity gives its RankView to
 * the online button, which sizes and places it in onMeasure, so that reference must be set before
 * layout measures the button; onCreate sets it before the first layout pass. onResume refreshes
 * the rank and prestige and redraws all three buttons.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RankView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

public class DraftMenuActivity extends AppCompatActivity {
    DraftButton classic;
    RetroDraftButton retro;
    OnlineDraftButton online;
    RankView rankView;
    TinyDB tinyDB;
    /**
     * Read once in onCreate. The nested buttons read the same preference themselves, so the layout
     * chosen here and their drawing proportions agree.
     */
    boolean landscape;
    @Override
    protected void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(getApplicationContext());
        // The remaining ad-free time is only checked while the temporary flag is stored as true.
        if(tinyDB.getBoolean("tempAdFree")) tinyDB.checkAdFreeTimeRemaining();
        landscape = tinyDB.getMenuLandscape();
        // Orientation and layout are chosen together, and both layouts must contain every id
        // looked up below or findViewById returns null and the listener setup fails.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_draft_menu);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_draft_menu_portrait);
        }

        rankView = findViewById(R.id.rankView);
        classic = findViewById(R.id.classic);
        // Returning true on ACTION_DOWN is what makes the view keep receiving the later UP or
        // CANCEL events for the same gesture. The down flag makes onDraw paint the border blue,
        // and each change is followed by invalidate so the pressed state shows at once.
        classic.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                classic.down = true;
                classic.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                classic.down = false;
                classic.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                classic.down = false;
                classic.invalidate();
                Intent i = new Intent(this, DraftFormationActivity.class);
                // The classic and retro buttons open the same formation activity, and this "type"
                // extra is the only difference between them: 0 here, 1 for retro.
                i.putExtra("type", 0);
                startActivity(i);
            }
            return true;
        });

        online = findViewById(R.id.online);
        online.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                online.down = true;
                online.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                online.down = false;
                online.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                online.down = false;
                online.invalidate();
                // Online opens its own menu activity and passes no extras.
                Intent i = new Intent(this, OnlineDraftMenuActivity.class);
                startActivity(i);
            }
            return true;
        });

        // The stored online draft object supplies the rank and prestige; onResume repeats this
        // read so values changed in another screen show on return.
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(onlineDraftObject.rank);
        rankView.setPrestige(onlineDraftObject.prestige);
        // The online button needs this reference in its onMeasure, where it sets the rank view's
        // width and offset.
        online.rankView = rankView;

        retro = findViewById(R.id.retro);
        retro.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                retro.down = true;
                retro.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                retro.down = false;
                retro.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                retro.down = false;
                retro.invalidate();
                Intent i = new Intent(this, DraftFormationActivity.class);
                i.putExtra("type", 1);
                startActivity(i);
            }
            return true;
        });
        System.out.println("FIND THIS 1");
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        tinyDB.resetChampsWins();
        // Each invalidate leads to onDraw, which reads the best scores from TinyDB again, so a
        // score saved in a draft activity shows when the user comes back.
        classic.invalidate();
        retro.invalidate();
        online.invalidate();
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(onlineDraftObject.rank);
        rankView.setPrestige(onlineDraftObject.prestige);
    }

    /**
     * Draws the classic draft card: a one-dp border, a cropped background image, two half-circle
     * score gauges for the best classic and best new draft, a glowing title, an image and a
     * description line.
     */
    public static class DraftButton extends BasicView {
        /**
         * Rounded rectangle inset by one dp, rebuilt in onMeasure and used in onDraw to clip the
         * background image to the card's corners.
         */
        Path path = new Path();
        TinyDB tinydb;//used for the best draft scores and the menu orientation
        int mblue;//matchingBlue color, cached so it isn't looked up on every draw
        boolean landscape;

        public DraftButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinydb = new TinyDB(mcontext);
            landscape = tinydb.getMenuLandscape();
            mblue = ContextCompat.getColor(mcontext, R.color.matchingBlue);
        }
        public DraftButton(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            //draw buttons:
            paint.setColor(down ? blue0 : gray0);
            // The outer rounded rect is blue while pressed and gray otherwise; the inner one,
            // inset by dp on every side, covers all but a one-dp rim, which becomes the border.
            canvas.drawRoundRect(0, 0, mwidth, mheight,10 * dp, 10 * dp, paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp,10 * dp, 10 * dp, paint);

            //draw the background:
            canvas.save();
            canvas.clipPath(path);
            Drawable draft2_bred = ContextCompat.getDrawable(mcontext, landscape ? R.drawable.background_black3 : R.drawable.background_black);
            int intrinsicWidth = draft2_bred.getIntrinsicWidth();
            int intrinsicHeight = draft2_bred.getIntrinsicHeight();
            int scaledHeight, scaledWidth;
            // Cross-multiplying compares the aspect ratios without float division. Example: a
            // 400x300 view and a 200x200 image give 80000 > 60000, so the image is scaled to
            // 400x400, yOffset is 50 and the bounds (0,-50,400,350) crop 50 px off the top and
            // bottom.
            if (mwidth * intrinsicHeight > mheight * intrinsicWidth) {
                //View is wider than the image. Fit width and crop vertically
                scaledHeight = mwidth * intrinsicHeight / intrinsicWidth;
                scaledWidth = mwidth;
            } else {
                //View is taller than the image. Fit height and crop horizontally
                scaledWidth = mheight * intrinsicWidth / intrinsicHeight;
                scaledHeight = mheight;
            }
            // The offsets are zero on the fitted axis, and on the other axis they center the
            // overflow, which the clip path cuts away.
            int xOffset = (scaledWidth - mwidth) / 2;
            int yOffset = (scaledHeight - mheight) / 2;
            draft2_bred.setBounds(-xOffset, -yOffset, mwidth + xOffset, mheight + yOffset);
            draft2_bred.draw(canvas);

            //draw text and numbers:
            //classic btn
            RectF a = new RectF(mwidth * 31 / 40, mheight / 40, (mwidth * 39 / 40), (mheight / 40) + (mwidth / 5));
            // The outer square spans mwidth*8/40 = mwidth/5 on both axes. The inner one is inset
            // by mwidth/40 on every side, so once it is filled it covers the middle of the wedges
            // and leaves a ring.
            RectF r = new RectF(mwidth * 32 / 40, (mheight / 40)+mwidth/40, mwidth * 38 / 40, (mheight / 40)+mwidth * 7 / 40);
            paint.setColor(gray1);
            canvas.drawArc(a, 180, 180, true, paint);
            paint.setColor(blue0);
            // The arc starts at 180 degrees, the left side, and sweeps clockwise over the top, so
            // a score of 100 shows an empty gauge and 200 a full one. Example: 150 gives
            // (50)*180/100 = 90 degrees, half the gauge; integer division makes 155 give 99.
            // Scores below 100 draw a zero sweep.
            if(tinydb.getBestDraft()>=100){canvas.drawArc(a, 180, (tinydb.getBestDraft()-100)*180/100, true, paint);
            } else {canvas.drawArc(a, 180, 0, true, paint);}
            paint.setColor(mblue);
            canvas.drawArc(r, 0, 360, true, paint);
            paint.setColor(white);
            // Label text is larger relative to height in portrait, mheight/14 against mheight/20.
            paint.setTextSize(landscape ? mheight/20 : mheight/14);
            // Every label and number is centered on x = mwidth*35/40, the gauge's middle, by
            // subtracting half its measured width.
            canvas.drawText("CLASSIC", (mwidth * 35 / 40) - paint.measureText("CLASSIC") / 2f, mheight / 40 + mwidth / 10+ mwidth/21, paint);
            paint.setTextSize((landscape ? mheight*7 : mheight*11) / 90);
            canvas.drawText(String.valueOf(tinydb.getBestDraft()), (mwidth * 35 / 40) - paint.measureText(String.valueOf(tinydb.getBestDraft())) / 2f, mwidth / 10 + mheight / 40, paint);

            //new btn
            RectF b = new RectF(mwidth * 22 / 40, mheight / 40, (mwidth * 30 / 40), (mheight / 40) + (mwidth / 5));
            RectF t = new RectF(mwidth * 23 / 40, (mheight / 40)+mwidth/40, mwidth * 29 / 40, (mheight / 40)+mwidth * 7 / 40);
            paint.setColor(gray1);
            canvas.drawArc(b, 180, 180, true, paint);
            paint.setColor(blue0);
            // The new-draft gauge uses a narrower scale: 75 is empty and 100 fills the half
            // circle. Example: a best of 90 gives (15)*180/25 = 108 degrees.
            if(tinydb.getBestNewDraft()>=75){canvas.drawArc(b, 180, (tinydb.getBestNewDraft()-75)*180/25, true, paint);
            } else {canvas.drawArc(b, 180, 0, true, paint);}
            paint.setColor(mblue);
            canvas.drawArc(t, 0, 360, true, paint);
            paint.setColor(white);
            paint.setTextSize(landscape ? mheight/20 : mheight/14);
            canvas.drawText("NEW", (mwidth * 26 / 40) - paint.measureText("NEW") / 2f, mheight / 40 + mwidth / 10+ mwidth/21, paint);
            paint.setTextSize((landscape ? mheight*7 : mheight*11) / 90);
            canvas.drawText(String.valueOf(tinydb.getBestNewDraft()), (mwidth * 26 / 40) - paint.measureText(String.valueOf(tinydb.getBestNewDraft())) / 2f, mwidth / 10 + mheight / 40, paint);

            //draft
            paint.setTextSize((landscape ? mheight*9 : mheight*11) / 70);
            paint.setColor(yellow);
            // The shadow with zero offset and the text's own color makes a glow. It is cleared
            // right after so the image and description drawn later get none.
            paint.setShadowLayer(mwidth / 100, 0f, 0f, yellow);
            canvas.drawText(getContext().getString(R.string.draft), mwidth / 30, mwidth / 10 + mheight / 40, paint);
            paint.clearShadowLayer();

            //draw img:
            Drawable drawable = ContextCompat.getDrawable(mcontext, R.drawable.draft_img22);
            // In both orientations the image box is twice as wide as it is tall. In landscape it
            // is 7/9 of the width by 7/18 of the width, centered at half the height. In portrait
            // it is 2/3 by 1/3 of the width, centered at 11/20 of the height.
            if(landscape)drawable.setBounds(mwidth / 9,mheight/2-mwidth*7/36, mwidth*8/9, (mheight/2) + (mwidth*7/36));
            else drawable.setBounds(mwidth / 6,mheight * 11 / 20 - mwidth * 5 / 30, (mwidth *5 / 6), (mheight* 11 / 20) + (mwidth *5 / 30));
            drawable.draw(canvas);

            //desc
            ListsAndArrays.setFontSize(paint, getContext().getString(R.string.draft_desc), mheight / 11,mwidth * 28 / 30);
            paint.setColor(white);
            // The description shares the title's left edge at mwidth/30 and sits on a baseline at
            // 120/125 of the height, near the bottom border.
            canvas.drawText(getContext().getString(R.string.draft_desc), mwidth / 30, mheight * 120 / 125, paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Built after super.onMeasure so it uses the sizes that call leaves in mwidth and
            // mheight; reset first so repeated measures do not stack several outlines into one
            // path.
            path.reset();
            path.addRoundRect(dp, dp, mwidth - dp, mheight - dp, 10 * dp, 10 * dp, Path.Direction.CW);
            path.close();
            System.out.println("FIND THIS 4");
        }
    }
    /**
     * Draws the online card without a background image: a plain gray2 fill, one score gauge, a
     * blue glowing title and a description. It also lays out the shared RankView.
     */
    public static class OnlineDraftButton extends BasicView {
        TinyDB tinydb;
        boolean landscape;
        RankView rankView;


        public OnlineDraftButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinydb = new TinyDB(mcontext);
            background = gray2;
            landscape = tinydb.getMenuLandscape();
        }
        public OnlineDraftButton(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            //draw btn
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight,10 * dp, 10 * dp, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp,10 * dp, 10 * dp, paint);

            //draw scores
            RectF a = new RectF(mwidth * 31 / 40, mheight / 40, (mwidth * 39 / 40), (mheight / 40) + (mwidth / 5));
            RectF r = new RectF(mwidth * 32 / 40, (mheight / 40)+mwidth/40, mwidth * 38 / 40, (mheight / 40)+mwidth * 7 / 40);
            paint.setColor(gray1);
            canvas.drawArc(a, 180, 180, true, paint);
            paint.setColor(blue0);
            // Uses the same 100 to 200 scale as the classic gauge, with the stored best online
            // draft score.
            if(tinydb.getBestOnlineDraft()>=100){canvas.drawArc(a, 180, (tinydb.getBestOnlineDraft()-100)*180/100, true, paint);
            } else {canvas.drawArc(a, 180, 0, true, paint);}
            // The inner circle uses gray2, the card's own fill, so the ring blends into the plain
            // card instead of showing a colored disc.
            paint.setColor(gray2);
            canvas.drawArc(r, 0, 360, true, paint);
            paint.setColor(white);
            paint.setTextSize(landscape ? mheight/11 : mheight/14);
            canvas.drawText(getContext().getString(R.string.top_draft), (mwidth * 35 / 40) - paint.measureText(getContext().getString(R.string.top_draft)) / 2f, mheight / 40 + mwidth / 10+ mwidth/24, paint);
            paint.setTextSize(landscape ? mheight/7 : mheight/10);
            canvas.drawText(String.valueOf(tinydb.getBestOnlineDraft()), (mwidth * 35 / 40) - paint.measureText(String.valueOf(tinydb.getBestOnlineDraft())) / 2f, mwidth / 10 + mheight / 40, paint);

            //draw text
            //title
            paint.setTextSize((landscape ? mheight*15 : mheight*11) / 70);
            paint.setColor(blue0);
            paint.setShadowLayer(mwidth / 100, 0f, 0f, blue0);
            canvas.drawText("DRAFT BATTLES", mwidth / 30, mwidth / 10 + mheight / 40, paint);
            paint.clearShadowLayer();
            //desc:
            paint.setColor(white);
            ListsAndArrays.setFontSize(paint, getContext().getString(R.string.onlinedraftdesc), mheight / 11,mwidth * 28 / 30);
            canvas.drawText(getContext().getString(R.string.onlinedraftdesc), mwidth / 30, mheight * 120 / 125, paint);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The rank view gets a width of half the card height, and the x offset subtracts a
            // quarter of the height, half that width, which centers it on mwidth/2. Example: a
            // 600x400 card gives width 200, x = 300 - 100 = 200 and y = 120.
            rankView.setWidth(mheight/2);
            rankView.setOffset((mwidth/2)-(mheight/4), (mheight*12/40));
        }
    }
    /**
     * Mirrors the classic card's layout with the retro scores, title and image. Unlike DraftButton
     * it defines no onMeasure of its own.
     */
    public static class RetroDraftButton extends BasicView {
        TinyDB tinydb;//used for the best retro draft scores and the menu orientation
        int mblue;//matchingBlue color, cached so it isn't looked up on every draw
        boolean landscape;
        public RetroDraftButton(Context context, AttributeSet attrs) {
            super(context, attrs);

            tinydb = new TinyDB(mcontext);
            landscape = tinydb.getMenuLandscape();
            mblue = ContextCompat.getColor(mcontext, R.color.matchingBlue);
        }
        public RetroDraftButton(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            //draw buttons:
            paint.setColor(down ? blue0 : gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight,10 * dp, 10 * dp, paint);
            paint.setColor(gray1);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp,10 * dp, 10 * dp, paint);

            //draw the background, clipped to the path inherited from BasicView:
            canvas.save();
            canvas.clipPath(path);
            Drawable draft2_bred = ContextCompat.getDrawable(mcontext, landscape ? R.drawable.background_black3 : R.drawable.background_black);
            int intrinsicWidth = draft2_bred.getIntrinsicWidth();
            int intrinsicHeight = draft2_bred.getIntrinsicHeight();
            int scaledHeight, scaledWidth;
            if (mwidth * intrinsicHeight > mheight * intrinsicWidth) {
                //View is wider than the image. Fit width and crop vertically
                scaledHeight = mwidth * intrinsicHeight / intrinsicWidth;
                scaledWidth = mwidth;
            } else {
                //View is taller than the image. Fit height and crop horizontally
                scaledWidth = mheight * intrinsicWidth / intrinsicHeight;
                scaledHeight = mheight;
            }
            int xOffset = (scaledWidth - mwidth) / 2;
            int yOffset = (scaledHeight - mheight) / 2;
            draft2_bred.setBounds(-xOffset, -yOffset, mwidth + xOffset, mheight + yOffset);
            draft2_bred.draw(canvas);

            //draw text and numbers:
            //classic btn
            RectF a = new RectF(mwidth * 31 / 40, mheight / 40, (mwidth * 39 / 40), (mheight / 40) + (mwidth / 5));
            RectF r = new RectF(mwidth * 32 / 40, (mheight / 40)+mwidth/40, mwidth * 38 / 40, (mheight / 40)+mwidth * 7 / 40);
            paint.setColor(gray1);
            canvas.drawArc(a, 180, 180, true, paint);
            paint.setColor(blue0);
            // Same 100 to 200 gauge scale as the classic card, fed by the best retro score.
            if(tinydb.getBestRetroDraft()>=100){canvas.drawArc(a, 180, (tinydb.getBestRetroDraft()-100)*180/100, true, paint);
            } else {canvas.drawArc(a, 180, 0, true, paint);}
            paint.setColor(mblue);
            canvas.drawArc(r, 0, 360, true, paint);
            paint.setColor(white);
            paint.setTextSize(landscape ? mheight/11 : mheight/14);
            // Unlike DraftButton, the label's baseline is pushed down by the current text size, so
            // the gap to the number grows with the font.
            canvas.drawText("CLASSIC", (mwidth * 35 / 40) - paint.measureText("CLASSIC") / 2f, mheight / 40 + mwidth / 10+ paint.getTextSize(), paint);
            paint.setTextSize(landscape ? mheight/7 : mheight/10);
            canvas.drawText(String.valueOf(tinydb.getBestRetroDraft()), (mwidth * 35 / 40) - paint.measureText(String.valueOf(tinydb.getBestRetroDraft())) / 2f, mwidth / 10 + mheight / 40, paint);

            //new btn
            RectF b = new RectF(mwidth * 22 / 40, mheight / 40, (mwidth * 30 / 40), (mheight / 40) + (mwidth / 5));
            RectF t = new RectF(mwidth * 23 / 40, (mheight / 40)+mwidth/40, mwidth * 29 / 40, (mheight / 40)+mwidth * 7 / 40);
            paint.setColor(gray1);
            canvas.drawArc(b, 180, 180, true, paint);
            paint.setColor(blue0);
            // Same 75 to 100 scale as the classic card's new gauge, fed by the best retro new
            // score.
            if(tinydb.getBestRetroNewDraft()>=75){canvas.drawArc(b, 180, (tinydb.getBestRetroNewDraft()-75)*180/25, true, paint);
            } else {canvas.drawArc(b, 180, 0, true, paint);}
            paint.setColor(mblue);
            canvas.drawArc(t, 0, 360, true, paint);
            paint.setColor(white);
            paint.setTextSize(landscape ? mheight/11 : mheight/14);
            canvas.drawText("NEW", (mwidth * 26 / 40) - paint.measureText("NEW") / 2f, mheight / 40 + mwidth / 10+ paint.getTextSize(), paint);
            paint.setTextSize(landscape ? mheight/7 : mheight/10);
            canvas.drawText(String.valueOf(tinydb.getBestRetroNewDraft()), (mwidth * 26 / 40) - paint.measureText(String.valueOf(tinydb.getBestRetroNewDraft())) / 2f, mwidth / 10 + mheight / 40, paint);

            //retrodraft
            paint.setTextSize((landscape ? mheight*15 : mheight*11) / 70);
            paint.setColor(yellow);
            paint.setShadowLayer(mwidth / 100, 0f, 0f, yellow);
            canvas.drawText(getContext().getString(R.string.retrodraft), mwidth / 30, mwidth / 10 + mheight / 40, paint);
            paint.clearShadowLayer();

            //draw img:
            Drawable drawable = ContextCompat.getDrawable(mcontext, R.drawable.retrodraft_img);
            // In landscape the retro image is half the width wide and a quarter of the width tall,
            // centered horizontally and at 12/20 of the height. Portrait uses the same box as the
            // classic card.
            if(landscape)drawable.setBounds(mwidth / 4,mheight * 12 / 20 - mwidth / 8,mwidth * 3 / 4, (mheight* 12 / 20) + (mwidth  / 8));
            else drawable.setBounds(mwidth / 6,mheight * 11 / 20 - mwidth * 5 / 30,(mwidth *5 / 6), (mheight* 11 / 20) + (mwidth  * 5 / 30));
            drawable.draw(canvas);

            //desc
            ListsAndArrays.setFontSize(paint, getContext().getString(R.string.retrodraftdesc), mheight / 11,mwidth * 28 / 30);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.retrodraftdesc), mwidth / 30, mheight * 120 / 125, paint);
        }
    }
}
