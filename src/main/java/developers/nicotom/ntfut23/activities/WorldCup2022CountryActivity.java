/*
 * Shows the cards of one World Cup group nation per screen. The activity reads an index from its
 * intent and hands it to EuroPageView. The view maps that index to a nation id, loads that
 * nation's cards from the player database and lays them out nine to a row. setCountry must run
 * before setPlayers, because the query uses the nation id it stores; setPlayers must run before
 * the first measure pass, because onMeasure and onDraw read the loaded list. Cards whose ids are
 * in the TinyDB owned list are drawn in full, and the rest show a numbered placeholder.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the page view only; drawing, navigation and data loading all live in EuroPageView.
 */
public class WorldCup2022CountryActivity extends AppCompatActivity {

    EuroPageView euroPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_euro2020_country);
        euroPage = findViewById(R.id.euroPage);
        // The extra is a position in euroCountries, not a nation id, so the default 0 opens the
        // first entry; a value outside 0..31 throws in setCountry.
        euroPage.setCountry(getIntent().getIntExtra("nation",0));
        euroPage.setPlayers();
    }

    /**
     * Draws the header (nation name, flag, group label, two arrows) and the card grid, and handles
     * the arrow taps. The touch code steps position through euroCountries and reloads the cards.
     */
    public static class EuroPageView extends BasicView {
        Path path = new Path();

        /**
         * Group label for each nation id in euroCountries; onDraw looks the current country up
         * here, so any id added to euroCountries needs an entry here too.
         */
        Map<Integer, String> groups = new HashMap<Integer, String>(){{
            put(182,"GROUP A");
            put(57,"GROUP A");
            put(136,"GROUP A");
            put(34,"GROUP A");
            put(14,"GROUP B");
            put(161,"GROUP B");
            put(95,"GROUP B");
            put(50,"GROUP B");
            put(52,"GROUP C");
            put(183,"GROUP C");
            put(83,"GROUP C");
            put(37,"GROUP C");
            put(18,"GROUP D");
            put(195,"GROUP D");
            put(13,"GROUP D");
            put(145,"GROUP D");
            put(45,"GROUP E");
            put(72,"GROUP E");
            put(21,"GROUP E");
            put(163,"GROUP E");
            put(7,"GROUP F");
            put(70,"GROUP F");
            put(129,"GROUP F");
            put(10,"GROUP F");
            put(54,"GROUP G");
            put(51,"GROUP G");
            put(47,"GROUP G");
            put(103,"GROUP G");
            put(38,"GROUP H");
            put(117,"GROUP H");
            put(60,"GROUP H");
            put(167,"GROUP H");

        }};

        List<PlayerEntity> playerEntities;

        int country;
        int position;
        /**
         * Four ids per group, in the same order as groups; this order fixes both the meaning of
         * the intent index and the order the arrows step through.
         */
        int euroCountries[] = {182, 57, 136, 34,
                14,161,95,50,
                52,183,83,37,
                18,195,13,145,
                45,72,21,163,
                7,70,129,10,
                54,51,47,103,
                38,117,60,167
        };

        Typeface eurofont,font19;
        TinyDB tinyDB;
        /**
         * Read once when the view is built, so cards bought while the page is open are not shown
         * as owned until it is recreated.
         */
        ArrayList<Integer> owned;

        int blue2020,green;

        PlayerDatabase database;

        public EuroPageView(Context context) {
            super(context);
        }

        /**
         * Inflation from the layout uses this constructor. It loads the two fonts, the
         * owned-player list and the two colours, and registers this view with Player so
         * drawBigCard can draw on it.
         */
        public EuroPageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            eurofont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/eurofont.otf");
            font19 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf");
            tinyDB=new TinyDB(mcontext);
            owned = tinyDB.getMyClubPlayers();
            blue2020 = ContextCompat.getColor(mcontext,R.color.euro2020);
            green = ContextCompat.getColor(mcontext,R.color.green4);

            Player.setResources(this);
        }

        public void setCountry(int pos){
            position = pos;
            // Throws ArrayIndexOutOfBoundsException unless pos is 0..31; country is the value
            // setPlayers queries with.
            country = euroCountries[position];
            invalidate();
        }

        public void setPlayers(){
            database = MyApplication.get23PlayersDb();
            // Runs the query on the calling thread and replaces the previous list, which onMeasure
            // and onDraw both read.
            playerEntities = database.playerDao().findWCCardsByNation(country);

            // The number of rows, and so the view height, depends on how many cards came back, so
            // a new measure pass is needed.
            requestLayout();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(white);
            paint.setTypeface(eurofont);
            paint.setTextSize(mheight*7/60);
            // Centres the name by starting half its measured width left of the middle.
            canvas.drawText(ClubsAndLeagues.nationHash.get(country),mwidth/2-paint.measureText(ClubsAndLeagues.nationHash.get(country))/2,mheight*15/120,paint);

            //Flag
            Drawable flag=ContextCompat.getDrawable(mcontext,mcontext.getResources().getIdentifier("flag_"+country,"drawable",mcontext.getPackageName()));
            // The flag image is found by the resource name flag_ plus the nation id. It spans
            // mheight*2/60 to mheight*8/60, and its width mheight*624/3720 is about 1.68 times
            // that height, so the shape holds at any size.
            flag.setBounds(mwidth*5 / 40,mheight*2/60,mwidth*5/40+mheight*624/3720,mheight*8/60);
            flag.draw(canvas);



            paint.setTypeface(font19);
            paint.setTextSize(mheight*5/60);
            // Right-aligned so the label ends at 35/40 of the width, just left of the right arrow.
            canvas.drawText(groups.get(country),mwidth*35/40-paint.measureText(groups.get(country)),mheight*14/120,paint);




            //PLAYERS
            int num = playerEntities.size();
            // Horizontal offset of the current row; it stays 0 for full rows and is set once, at
            // the first card of the last, partial row.
            double x=0;

            for(int i=0;i<num;i++){

                int y,x2;

                // g is the row and h the column in a grid nine cards wide; r counts the cards
                // left, this one included.
                int g = i / 9;
                int h = i - g*9;
                int r = num-i;



                // Center the last, incomplete row
                if(r<9){
                    if(h==0){
                        // With 20 cards, i=18 gives r=2 and h=0, so x = pitch*7/2, three and a
                        // half slots, which centres the two cards among nine columns. If the count
                        // is a multiple of 9, r is never below 9 at a row start, so x stays 0.
                        x = (mwidth/10+mwidth/100)*(9-r)/2.0;
                    }
                }

                PlayerEntity player = playerEntities.get(i);

                // The row pitch mheight*11/40 must match the one onMeasure uses to grow the view,
                // or the extra rows fall outside the measured height.
                y= (mheight/6) + g*mheight*11/40;

                // Slot pitch is mwidth/10 plus an mwidth/100 gap, after an mwidth/100 left margin,
                // so nine slots fill 99/100 of the width.
                x2=(int)(x+h*(mwidth/10+mwidth/100)+mwidth/100);

                // i+1 gives the 1-based number printed on an empty slot.
                drawEmptySlot(canvas,player,x2,y,i+1);
            }



            paint.setColor(white);
            // setColor also sets alpha, so the 190 alpha must come after it.
            paint.setAlpha(190);
            // Right arrow, pointing right; its bounding box is exactly the hit area tested in
            // onTouchEvent.
            path.moveTo(mwidth*37/40, mheight*2/60);
            path.lineTo(mwidth*39/40, mheight*5/60);
            path.lineTo(mwidth*37/40, mheight*8/60);
            path.close();
            canvas.drawPath(path, paint);
            // The path is shared with drawEmptySlot, so it is reset after every shape to keep
            // outlines from piling up.
            path.reset();

            path.moveTo(mwidth*3/40, mheight*2/60);
            path.lineTo(mwidth/40, mheight*5/60);
            path.lineTo(mwidth*3/40, mheight*8/60);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x=event.getX();
            float y=event.getY();
            // Only the finger lift acts; returning true for every event keeps the gesture coming
            // to this view, so ACTION_UP arrives.
            if(event.getAction()== MotionEvent.ACTION_UP){
                if(x>=mwidth*37/40&&x<=mwidth*39/40&&y>=mheight*2/60&&y<=mheight*8/60){
                    position++;
                    // Wraps past the last nation to 0, e.g. 31 becomes 0.
                    if(position>=euroCountries.length){
                        position=0;
                    }
                    setCountry(position);
                    // A new nation can have a different card count, so the layout is redone as
                    // well as the redraw.
                    setPlayers();
                    invalidate();
                }
                if(x>=mwidth/40&&x<=mwidth*3/40&&y>=mheight*2/60&&y<=mheight*8/60){
                    position--;
                    if(position<0){
                        // Wraps below 0 to the last index, 31.
                        position=euroCountries.length-1;
                    }
                    setCountry(position);
                    setPlayers();
                    invalidate();
                }
            }
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int num = playerEntities.size();
            int rows;
            // rows is the ceiling of num/9: 27 cards give 3 rows and 28 give 4.
            if(num%9==0){
                rows = num/9;
            }
            else{
                rows = 1+num/9;
            }

            // Only the spec sizes are used, whatever the mode; onDraw scales every coordinate from
            // these two values.
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);



            // The spec height holds three rows, and each row over or under three adds or removes
            // mheight*11/40. For example, 4 rows measure mheight*51/40, and an empty list gives
            // mheight*7/40.
            setMeasuredDimension(mwidth,mheight + (rows-3)*mheight*11/40);
        }

        /**
         * Fills one slot of mwidth/10 by mheight/4 at (x, y). Unowned players get a numbered
         * placeholder, and owned players get their full card.
         */
        public void drawEmptySlot(Canvas canvas,PlayerEntity player,int x,int y,int i){
            //Slot
            if(!owned.contains(player.id)){
                // Unowned: a translucent white box with the card name near the top and the slot
                // number below it.
                paint.setColor(white);
                paint.setAlpha(170);
                canvas.drawRect(x,y,x+mwidth/10,y+mheight/4,paint);

                paint.setTypeface(eurofont);
                paint.setColor(gray2);
                paint.setTextSize(mwidth/75);
                // Text is centred on x+mwidth/20, the middle of the slot.
                canvas.drawText(player.cardName,x+mwidth/20-paint.measureText(player.cardName)/2,y+mheight/13,paint);

                paint.setColor(gray1);
                paint.setTextSize(mwidth/30);
                canvas.drawText(String.valueOf(i),x+mwidth/20-paint.measureText(String.valueOf(i))/2,y+mheight/7,paint);

                // Two quadratic curves from a quarter to three quarters of the slot width meet at
                // the centre, mheight*85/400 below the top. They close along the bottom edge into
                // a small gray mound.
                path.moveTo(x+mwidth/40,y+mheight/4);
                path.quadTo(x+mwidth*45/1000,y+mheight*95/400,x+mwidth/20,y+mheight*85/400);
                path.quadTo(x+mwidth*55/1000,y+mheight*95/400,x+mwidth*3/40,y+mheight/4);
                path.close();
                paint.setColor(gray0);
                paint.setAlpha(160);
                canvas.drawPath(path,paint);
                path.reset();
                if(ListsAndArrays.contains(ListsAndArrays.euroStars,player.id)){
                    Drawable star=ContextCompat.getDrawable(mcontext,R.drawable.star);
                    // A square star, mwidth/40 on a side, centred under the slot number.
                    star.setBounds(x+mwidth/20-mwidth/80,y+mheight*11/70,x+mwidth/20+mwidth/80,y+mheight*11/70+mwidth/40);
                    star.draw(canvas);
                }

            }
            else {
                // Owned: players listed in euroStars get a green backing and others a white one,
                // and the full card is then drawn over it at slot size.
                if(ListsAndArrays.contains(ListsAndArrays.euroStars,player.id)){
                    paint.setColor(green);
                }
                else
                    paint.setColor(white);
                canvas.drawRect(x,y,x+mwidth/10,y+mheight/4,paint);
                new Player(player).drawBigCard(mcontext,canvas,true,mwidth/10,mheight/4,x,y);
            }


        }
    }
}
