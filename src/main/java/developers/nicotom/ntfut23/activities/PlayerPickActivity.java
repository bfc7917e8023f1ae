/*
 * Shows a player-pick screen for the 3 or 5 player ids passed in the launching intent. onCreate
 * builds a Player for each id from the players database and places them in PickView cards, which
 * animate in and then reveal. Touching a revealed card makes it the only selected one, stores its
 * index in picked, and moves the PickButton's SELECT slot under it, with OWNED shown when
 * setPlayer found the player in a stored list. Releasing on that slot, or pressing back, opens
 * PackContentsActivity with only the picked id, clears player resources and finishes. Opening the
 * screen also counts a pack opened and grants pack-count achievements, each with a toast.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;

import java.util.ArrayList;

public class PlayerPickActivity extends AppCompatActivity {

    /**
     * picks is created only when ids has 3 or 5 entries; each card and the button reach this
     * activity through their mainActivity field to share picked, ids and button.
     */
    public PickView[] picks;
    PickButton button;
    PickHeaderView header;
    boolean landscape;

    ArrayList<Integer> ids;
    String packName;
    /**
     * Index into both ids and picks of the selected card; it starts at 0 to match picks[0] being
     * preselected in onCreate.
     */
    int picked = 0;
    boolean champsPack = false;
    boolean arenaPack = false;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);

        if(tinyDB.getBoolean("tempAdFree"))
            tinyDB.checkAdFreeTimeRemaining();

        // set view
        landscape = tinyDB.getMenuLandscape();
        // The layout must match the requested orientation, because the landscape flag handed to
        // PickButton below switches its whole drawing and hit-box geometry.
        if(landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_player_pick);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_player_pick_portrait);}

        // The count is raised before the loop, so this opening already counts toward the
        // thresholds checked next.
        tinyDB.addPackOpened();
        //check if any achievements were achieved
        for(int i = 0; i < ListsAndArrays.PacksAchievementsArray.length; i++) {
            // Row column 5 is the pack-count threshold and column 0 the key PackAchievement
            // stores, so each row is granted once: with threshold 10, opening the 10th pack gives
            // 10 >= 10 with the key absent, and later openings find the key and skip it.
            if(tinyDB.getPacksOpened() >=Integer.valueOf(ListsAndArrays.PacksAchievementsArray[i][5]) &&
                    !tinyDB.preferences.contains(ListsAndArrays.PacksAchievementsArray[i][0])) {
                PackAchievement(ListsAndArrays.PacksAchievementsArray[i]);
            }
        }

        ids = getIntent().getIntegerArrayListExtra("ids");
        packName = getIntent().getStringExtra("packName");
        // With no pack name both flags stay false and cards keep the type loaded from the
        // database.
        if(packName!=null){
            champsPack = packName.contains("NTCHAMPS");
            arenaPack = packName.contains("ARENA");
        }

        // initialise the button
        button = (PickButton) findViewById(R.id.pickButton);
        button.landscape = landscape;
        // initialise the pick views
        if (ids.size() == 5){
            picks = new PickView[5];
            picks[0] = (PickView) findViewById(R.id.pick1);
            picks[1] = (PickView) findViewById(R.id.pick2);
            picks[2] = (PickView) findViewById(R.id.pick3);
            picks[3] = (PickView) findViewById(R.id.pick4);
            picks[4] = (PickView) findViewById(R.id.pick5);
        }
        if (ids.size() == 3){
            picks = new PickView[3];
            picks[0] = (PickView) findViewById(R.id.pick2);
            picks[1] = (PickView) findViewById(R.id.pick3);
            picks[2] = (PickView) findViewById(R.id.pick4);
        }

        header = findViewById(R.id.pickHeader);
        header.pack = PackStoreActivity.Pack.packs.get(packName);

        // One Handler schedules every staggered animation and reveal on the thread that created
        // it.
        final Handler h = new Handler();
        final PlayerDatabase playerDatabase = MyApplication.get23PlayersDb();

        // load the players into the pick views
        picks[0].selected = true;
        for(int i=0 ; i < ids.size(); i++){
            picks[i].mainActivity = this;
            Player p = new Player(playerDatabase
                    .playerDao().findByID(ids.get(i)));
            // The card type is overridden before setPlayer, so its duplicate check runs against
            // the final type.
            if(champsPack){
                p.setCardType("fut23 gold ntchamps");
            } else if(arenaPack){
                p.setArenaCard();
            }
            picks[i].setPlayer(p);
            Player.setResources(picks[i]);

            // set animations
            picks[i].animate().scaleX(2);
            picks[i].animate().scaleY(2);

            final int i2 = i;
            h.postDelayed(() -> picks[i2].animate().alpha(1).scaleX(1).scaleY(1).setDuration(500).start(), 200*i + 300);
            h.postDelayed(() -> picks[i2].reveal(), 200*i + 1100);

            picks[i].index = i;
        }

        // The button appears 200 ms after the last reveal: with 5 ids the last card reveals at
        // 1900 ms and the button shows at 2100 ms.
        h.postDelayed(() -> button.setVisibility(View.VISIBLE), 200*ids.size() + 1100);

        button.mainActivity=this;
        button.owned = picks[0].duplicate;
        // button.index is the slot out of five: with 3 cards the first card sits in the second
        // slot, so slot 1.
        if(ids.size()==3)
            button.index=1;
        else if(ids.size()==5)
            button.index=0;
        button.invalidate();

    }

    /**
     * One card: until reveal() it draws only the pick image, then the player's big card plus a
     * selector when selected.
     */
    public static class PickView extends BasicView {

        TinyDB tinyDB;
        Drawable pickImg;
        PlayerPickActivity mainActivity;
        Player player;
        boolean duplicate;
        int index;

        private boolean revealed = false;
        boolean selected = false;

        public PickView(Context context) {
            super(context);
        }

        public PickView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // pickImg and tinyDB are set only in this constructor, the one used when the view is
            // inflated from layout XML.
            pickImg = ContextCompat.getDrawable(mcontext, R.drawable.player_pick_img);
            tinyDB = new TinyDB(mcontext);
        }

        public void setPlayer(Player p){
            this.player=p;
            duplicate = false;

            // A card counts as a duplicate if it is found in the list for its type: ntchamps cards
            // are checked against the NTChamps list and also, having no "arena" in their type,
            // against the club list; arena cards only against the arena list; all others only
            // against the club list.
            if(p.cardType.contains("ntchamps") &&
                    tinyDB.getNTChampsCards().contains(player.id))
                duplicate = true;
            if(player.cardType.contains("arena")){
                if(tinyDB.getArenaCards().contains(player.id))
                    duplicate = true;
            } else{
                if(tinyDB.getMyClubPlayers().contains(player.id))
                    duplicate = true;
            }
        }

        public void reveal(){
            revealed = true;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if(player!=null){
                if(revealed){
                    player.drawBigCard(mcontext, canvas, true, mwidth, mheight, 0, 0);

                    if(selected)
                        Player.drawBigSelector(canvas, mwidth, mheight, 0, 0);
                } else
                    pickImg.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches on hidden cards are consumed without selecting, so nothing can be picked
            // before the card shows.
            if(!revealed)
                return true;

            if(event.getAction() == MotionEvent.ACTION_DOWN){

                // Clearing every other card first keeps exactly one card selected.
                for(PickView p : mainActivity.picks){
                    if(p.selected){
                        p.selected = false;
                        p.invalidate();
                    }
                }

                selected = true;
                mainActivity.picked = index;
                // Converts the card index into the button slot: with 3 cards, card 2 maps to slot
                // 3.
                if (mainActivity.ids.size() == 5)
                    mainActivity.button.index = index;
                if (mainActivity.ids.size() == 3)
                    mainActivity.button.index = index + 1;
                mainActivity.button.owned = duplicate;
                mainActivity.button.invalidate();
                invalidate();
            }
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int iWidth = pickImg.getIntrinsicWidth();
            int iHeight = pickImg.getIntrinsicHeight();

            // Fits the image inside the view keeping its aspect ratio and centres it. For a
            // 200x400 view and a 100x100 image, 400*100 > 200*100, so the width limits it: bounds
            // run from y 100 to 300 across the full width.
            if (mheight * iWidth > mwidth * iHeight) {
                pickImg.setBounds(0, mheight/2 - (mwidth * iHeight)/(iWidth*2),
                        mwidth, mheight/2 + (iHeight*mwidth)/(iWidth*2));
            } else {
                pickImg.setBounds(mwidth/2 - (mheight * iWidth)/(iHeight*2), 0,
                        mwidth/2 + (iWidth*mheight)/(iHeight*2), mheight);
            }
        }
    }
    /**
     * Stores the achievement key so the onCreate loop never grants it again, raises the
     * achievement count, adds ach[3] as points, and shows a toast with ach[0], ach[4] and the
     * drawable named by ach[2].
     */
    public void PackAchievement(String[] ach){

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        tinyDB.putBoolean(ach[0], true);
        tinyDB.putInt("packAchieveMentNumber",
                tinyDB.getInt("packAchieveMentNumber") + 1);

        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.achievement_toast, (ViewGroup) findViewById(R.id.achievement_toast1));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius( 50 );
        shape.setColor(getResources().getColor(R.color.toastcolor));

        TextView text = (TextView) layout.findViewById(R.id.text);
        TextView text2 = (TextView) layout.findViewById(R.id.coins_number);

        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        text2.setTypeface(tf1);
        text.setTypeface(tf1);

        text.setText(ach[0] + " Completed!");
        text2.setText(ach[4]);

        ImageView imageView = layout.findViewById(R.id.achievement_image);
        // getIdentifier resolves the drawable by its full package-qualified name and returns 0
        // when no such resource exists.
        int imageId = MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/"+ach[2], null, null);
        imageView.setImageResource(imageId);

        layout.setBackground(shape);

        tinyDB.addPoints(Integer.valueOf(ach[3]));

        Toast toast = new Toast(MyApplication.getContext());
        toast.setGravity(Gravity.BOTTOM, 30, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * One view spans the whole row of cards and draws a single SELECT slot at position index out
     * of five, with OWNED under it when owned is set.
     */
    public static class PickButton extends BasicView {

        int index;
        boolean owned;
        boolean down = false;
        boolean landscape;
        PlayerPickActivity mainActivity;

        public PickButton(Context context) {
            super(context);
        }

        public PickButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            if(event.getAction() == MotionEvent.ACTION_DOWN){
                if(landscape){
                    // The hit box matches the rounded rectangle drawn in landscape: for a width of
                    // 1000 and index 2, x from 420 to 580, limited to the top three fifths of the
                    // height.
                    if(x >= (index*mwidth)/5 + mwidth/50 && x <= (index*mwidth)/5 + (9*mwidth)/50 && y <= 3*mheight/5){
                        down = true;
                        invalidate();
                    }
                } else{
                    // In portrait only y is tested, matching the full-width rectangle: for a
                    // height of 2000 and index 1, y from 500 to 650.
                    if(y >= (index*mheight)/5 + (mheight*2)/40 && y <= (index*mheight)/5 + (mheight*5)/40){
                        down = true;
                        invalidate();
                    }
                }
            } else if(event.getAction() == MotionEvent.ACTION_UP){
                // A release acts only if the press began inside the slot, and selectPlayer runs
                // only if the finger is still inside it.
                if(down){
                    down = false;
                    invalidate();
                } else return true;

                if(landscape){
                    if(x >= (index*mwidth)/5 + mwidth/50 && x <= (index*mwidth)/5 + (9*mwidth)/50 && y <= 3*mheight/5){
                        selectPlayer();
                    }
                } else{
                    if(y >= (index*mheight)/5 + (mheight*2)/40 && y <= (index*mheight)/5 + (mheight*5)/40){
                        selectPlayer();
                    }
                }
            }
            return true;
        }

        /**
         * The chosen id is passed as a one-element list under the same extras onBackPressed uses.
         */
        void selectPlayer(){
            Intent intent = new Intent(mcontext, PackContentsActivity.class);
            ArrayList<Integer> intentList = new ArrayList<>();
            intentList.add(mainActivity.ids.get(mainActivity.picked));
            intent.putExtra("packContents", intentList);
            intent.putExtra("packName", mainActivity.packName);
            mcontext.startActivity(intent);
            // Player resources are released before finishing because this screen is left for good.
            Player.removeAllResources();
            mainActivity.finish();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTypeface(italic);
            if(landscape){
                // The pressed state swaps the slot and text colours between purple and white for
                // feedback.
                paint.setColor(down ? purple : white);
                paint.setTextSize(6*mheight/20);
                canvas.drawRoundRect((index*mwidth)/5 + mwidth/50, 0, (index*mwidth)/5 + (9*mwidth)/50, 3*mheight/5, dp*10, dp*10, paint);
                paint.setColor(down ? white : gray2);
                canvas.drawText("SELECT", (index*mwidth)/5 + (12*mwidth)/100 - paint.measureText("SELECT"), 3*mheight/10 + paint.getTextSize()/3, paint);

                // The check icon is positioned from the same slot offset index*mwidth/5 as the
                // rectangle, so it moves with the selection.
                Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.check_small);
                d.setBounds((index*mwidth)/5 + (13*mwidth)/100, (3*mheight)/10 - (2*mwidth)/100, (index*mwidth)/5 + (17*mwidth)/100, (3*mheight)/10 + (2*mwidth)/100);
                d.draw(canvas);

                if(owned){
                    paint.setColor(blue0);
                    paint.setTextSize(5*mheight/20);
                    canvas.drawText("OWNED", (index*mwidth)/5 + mwidth/10 - paint.measureText("OWNED")/2, 47*mheight/50, paint);
                }
            } else{
                paint.setColor(down ? purple : white);
                paint.setTextSize(5*mheight/160);
                canvas.drawRoundRect(0, (index*mheight)/5 + (mheight*2)/40, (19*mwidth)/20, (index*mheight)/5 + (mheight*5)/40, dp*10, dp*10, paint);
                paint.setColor(down ? white : gray2);
                canvas.drawText("SELECT", 22*mwidth/40 - paint.measureText("SELECT"), (index*mheight)/5 + (mheight*7)/80 + paint.getTextSize()/3, paint);

                Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.check_small);
                d.setBounds((24*mwidth)/40, (index*mheight)/5 + (mheight*7)/80 - (9*mwidth)/80, (33*mwidth)/40, (index*mheight)/5 + (mheight*7)/80 + (9*mwidth)/80);
                d.draw(canvas);

                if(owned){
                    paint.setColor(blue0);
                    canvas.drawText("OWNED", 19*mwidth/40 - paint.measureText("OWNED")/2, (index*mheight)/5 + (mheight*13)/80 + paint.getTextSize()/3, paint);
                }
            }
        }
    }

    /**
     * Draws the "PLAYER PICK" title and the pack's name; pack is looked up in onCreate by packName
     * and must be set before the first draw, since onDraw reads pack.name.
     */
    public static class PickHeaderView extends BasicView{

        int lightBlue;
        PackStoreActivity.Pack pack;

        public PickHeaderView(Context context) {
            super(context);
        }

        public PickHeaderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            lightBlue = ContextCompat.getColor(mcontext, R.color.lightblue21);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setTypeface(italic);
            paint.setColor(lightBlue);
            paint.setTextSize(mheight/2);
            canvas.drawText("PLAYER PICK", mwidth/20, mheight/2, paint);

            paint.setTextSize(mheight/4);
            paint.setColor(gray0);
            canvas.drawText(pack.name, mwidth/20, (3*mheight)/4, paint);
        }
    }

    /**
     * Back acts like pressing SELECT: the currently picked card (the first if none was touched)
     * goes to the pack contents, so leaving still gives a player.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, PackContentsActivity.class);
        ArrayList<Integer> intentList = new ArrayList<>();
        intentList.add(ids.get(picked));
        i.putExtra("packContents", intentList);
        i.putExtra("packName", packName);
        startActivity(i);
        Player.removeAllResources();
        finish();
    }
}
