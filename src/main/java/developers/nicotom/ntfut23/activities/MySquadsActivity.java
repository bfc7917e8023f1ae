/*
 * Shows the user's saved squads as a list of rows beside a preview of the active squad, and lets
 * the user create, edit, delete or activate squads, all stored through TinyDB. The activity picks
 * a landscape or portrait layout from a stored preference, then links the views: MySquadsView gets
 * the title, the pitch preview and the create button, and CreateButton gets the name-entry panel.
 * Tapping CreateButton reveals that panel, and its confirm button stores a new empty SquadObject
 * and resizes the list. MySquadsView keeps three pressed flags per row, sets them on touch down
 * and acts on them at touch up; it reloads the preview through setSquad whenever the active squad
 * changes or the activity resumes.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;

public class MySquadsActivity extends AppCompatActivity {

    /**
     * Starts as true but onCreate always overwrites it with the stored menu preference before any
     * view uses it.
     */
    boolean landscape = true;
    TinyDB tinydb;
    TextView title;
    MySquadsView mySquads;
    CreateButton create;
    SquadView squad;
    LinearLayout nameLayout;
    Button button1,button2;
    EditText editText;


    /**
     * The order here matters: every view reference must be found and handed to MySquadsView and
     * CreateButton before mySquads.setSquad() runs, because setSquad writes into squad and title
     * through those references.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinydb = new TinyDB(this);
        landscape = tinydb.getMenuLandscape();
        // The same preference decides both the layout file and the locked orientation, so the two
        // always agree; both layouts must contain every id looked up below.
        if(landscape) {
            setContentView(R.layout.activity_my_squads);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setContentView(R.layout.activity_my_squads_portrait);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/font19.otf");
        create = findViewById(R.id.create);
        squad = findViewById(R.id.squad);
        // The squad view is used only as a compact preview here, so chemistry indicators, the
        // pitch and chemistry lines are switched off.
        squad.landscape = landscape;
        squad.drawChemIndicators = false;
        squad.drawPitch = false;
        title = findViewById(R.id.title);
        mySquads = findViewById(R.id.mySquadsView);
        mySquads.title = title;
        nameLayout = (LinearLayout)findViewById(R.id.nameLayout);
        editText = (EditText)findViewById(R.id.editText);
        button1 = (Button)findViewById(R.id.button1);
        button2 = (Button)findViewById(R.id.button2);
        mySquads.squad = squad;
        mySquads.create = create;
        squad.setChemLines(false);
        create.nameLayout = nameLayout;
        title.setTypeface(font);
        editText.setTypeface(font);
        button1.setTypeface(font);
        button2.setTypeface(font);

        // Cancel button: it clears the typed name, hides the panel and dismisses the keyboard
        // without storing anything.
        button1.setOnClickListener(view -> {
            editText.setText("");
            nameLayout.setVisibility(View.INVISIBLE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });

        // Confirm button: a blank name only raises a toast and leaves the panel open; otherwise a
        // squad is saved and the list is refreshed.
        button2.setOnClickListener(view -> {
            if(String.valueOf(editText.getText()).equals("")) {
                Toast.makeText(this, "GIVE YOUR SQUAD A NAME", Toast.LENGTH_SHORT).show();
            }
            else {
                // The new squad gets 23 empty player slots, rating 0 and chemistry 0, so its row
                // shows "+0", 0 and an empty chemistry bar with outlined stars until it is edited.
                ArrayList<Object> players = new ArrayList<Object>();
                for(int k = 0; k < 23; k++) {
                    players.add(null);
                }
                SquadObject squad1 = new SquadObject(String.valueOf(editText.getText()),0,0, players,22);
                tinydb.putSquad(squad1);
                editText.setText("");
                nameLayout.setVisibility(View.INVISIBLE);
                // The list is read again after putSquad, so it already includes the new squad;
                // downs is rebuilt with three false flags per squad to keep it indexed in step
                // with the rows.
                ArrayList<String> squadList = tinydb.getSquadList();
                mySquads.downs.clear();
                for(String s : squadList) {
                    mySquads.downs.add(false);
                    mySquads.downs.add(false);
                    mySquads.downs.add(false);
                }
                // requestLayout is needed as well as invalidate, because the list's measured
                // height grows by one row per squad.
                mySquads.requestLayout();
                mySquads.invalidate();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A size above 9 means ten squads exist; the create button is then removed from
                // the layout, matching the ten-squad limit that CreateButton also enforces on
                // touch.
                if(squadList.size() > 9) {
                    create.setVisibility(View.GONE);
                }
            }
        });
        // Fills the preview and the title from the active squad as soon as the views are linked.
        mySquads.setSquad();
        if(tinydb.getSquadList().size() > 9) {
            create.setVisibility(View.GONE);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs again after SquadEditorActivity closes, so edits to the active squad show in the
     * preview.
     */
    protected void onResume() {
        super.onResume();
        mySquads.setSquad();
    }

    /**
     * Draws one row per saved squad, with stats on the left two thirds and a three-part control
     * column on the right third, and handles presses on those controls.
     */
    public static class MySquadsView extends BasicView {
        int width,height;
        /**
         * Row height, set to a quarter of the measured width, so rows scale with the screen width;
         * every drawing and hit-test offset is derived from it.
         */
        int h;
        /**
         * Three pressed flags per squad row: index i*3 is MANAGE, i*3+1 is DELETE and i*3+2 is
         * make active for row i.
         */
        ArrayList<Boolean> downs = new ArrayList<Boolean>();
        SquadView squad;
        TinyDB tinydb;
        Drawable star;
        Drawable starHalf;
        Drawable starOutline;
        TextView title;
        CreateButton create;
        public MySquadsView(Context context) {
            super(context);
        }
        /**
         * Builds downs from the squad list at inflation so that the flag indices exist before the
         * first touch or draw.
         */
        public MySquadsView(Context context, AttributeSet attrs) {
            super(context,attrs);
            mcontext = context;
            tinydb  = new TinyDB(mcontext);
            star = ContextCompat.getDrawable(mcontext,R.drawable.star);
            starHalf = ContextCompat.getDrawable(mcontext,R.drawable.star_half);
            starOutline = ContextCompat.getDrawable(mcontext,R.drawable.star_outline);
            ArrayList<String> squadList = tinydb.getSquadList();
            for(String s : squadList) {
                downs.add(false);
                downs.add(false);
                downs.add(false);
            }
        }

        /**
         * Height is the larger of the offered height and one row per squad; for example width 800
         * gives h 200, and five squads ask for 1000 pixels, so the list can grow past its
         * container.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            h = width/4;
            setMeasuredDimension(width,Math.max(h*tinydb.getSquadList().size(),height));
        }

        /**
         * The background rectangle covers only the height from the last onMeasure; rows are then
         * drawn over it in list order.
         */
        protected void onDraw(Canvas canvas) {
            ArrayList<String> squadList = tinydb.getSquadList();
            paint.setColor(white2);
            canvas.drawRect(0,0,width,height,paint);
            for(int i = 0; i < squadList.size(); i++) {
                // Grows downs by three flags whenever the list has more squads than flag triples,
                // so drawSquad can read downs.get(i*3+2) without going out of range.
                if(i >= downs.size()/3) {
                    downs.add(false);
                    downs.add(false);
                    downs.add(false);
                }
                drawSquad(canvas,squadList.get(i),i); }
        }

        /**
         * Draws row i between y = i*h and (i+1)*h, reading its SquadObject from TinyDB by index,
         * so the name argument and the stored squad must share that index.
         */
        private void drawSquad(Canvas canvas,String name, int i) {
            SquadObject squad = (SquadObject)tinydb.getSquad(i);
            int borderSize = 0;
            // The active squad gets a left border width/80 wide, and all left-side text and bars
            // shift right by that amount.
            if(tinydb.getActiveNum() == i) {
                borderSize = width/80;
            }
            //SQUAD NAME
            paint.setTextSize(h/5);
            paint.setColor(white);
            canvas.drawRect(0,i*h,width,i*h+h,paint);
            paint.setColor(black);
            canvas.drawText(name,borderSize + width/50,i*h+h/3,paint);
            //CHEM STATS
            paint.setTextSize(h/6);
            paint.setColor(gray1);

            // Column width for the chemistry and rating blocks; with width 800 this is 266 - 13 =
            // 253, with a margin of 16.
            int padding = (width/3) - width*13/800;

            int margin = width/50;
            int topPadding = h*2/3;
            canvas.drawText(getContext().getString(R.string.chemistry) + ":",borderSize + margin,i*h+topPadding,paint);
            canvas.drawText(getContext().getString(R.string.rating) + ":",borderSize + padding + margin,i*h+topPadding,paint);
            paint.setColor(black);
            // The value is right-aligned to the end of its column by subtracting its measured
            // width from the column edge.
            canvas.drawText("+" + squad.chemistry,
                    borderSize + padding - paint.measureText("+" + squad.chemistry),
                    i*h+topPadding,paint);
            canvas.drawText(String.valueOf(squad.rating),
                    borderSize + padding*2 - paint.measureText(String.valueOf(squad.rating)),
                    i*h+topPadding,paint);
            // Chemistry is scaled to a 0 to 100 value for the bar, where 33 maps to 100 and 20
            // maps to 60; the bar is centred at five sixths of the row height.
            drawChemistryBar(canvas,squad.chemistry*100/33 ,
                    borderSize + width/50,
                    i*h + h*5/6 - width/50,
                    borderSize + padding,
                    i*h + h*5/6 + width/50);
            // Each of the five stars gets a fifth of the rating column's width.
            int w2 = (padding-margin)/5;
            drawStars(canvas,squad.rating,borderSize + padding + margin,
                    i*h + h*5/6 - w2/2,
                    borderSize + padding + margin+w2*5,
                    i*h + h*5/6 - w2/2 + w2);
            paint.setStrokeWidth(width/300);
            paint.setColor(gray2);
            canvas.drawLine(0,i*h,width,h*i,paint);

            //SQUAD CONTROLS
            paint.setColor(white2);
            // Repaints the control column background so the pressed highlights below start from a
            // clean column.
            canvas.drawRect(width*2/3,i*h,width,i*h+h,paint);
            // A set flag fills that third of the control column in purple as press feedback.
            if(downs.get(i*3)) {
                paint.setColor(purple);
                canvas.drawRect(width*2/3,i*h,width,i*h+h/3,paint);
            }
            if(downs.get(i*3+1)) {
                paint.setColor(purple);
                canvas.drawRect(width*2/3,i*h+h/3,width,i*h+h*2/3,paint);
            }
            if(downs.get(i*3+2)) {
                paint.setColor(purple);
                canvas.drawRect(width*2/3,i*h+h*2/3,width,i*h+h,paint);
            }
            paint.setColor(gray2);
            // The vertical dividers run from the top of the list to the bottom of the current row,
            // so each new row extends them.
            canvas.drawLine(width*2/3,0,width*2/3,h*(i+1),paint);
            canvas.drawLine(width-width/600,0,width-width/600,(i+1)*h,paint);
            canvas.drawLine(width*2/3,0,width,0,paint);
            canvas.drawLine(width*2/3,i*h+h/3,width,i*h+h/3,paint);
            canvas.drawLine(width*2/3,i*h+h*2/3,width,i*h+h*2/3,paint);
            canvas.drawLine(width*2/3,i*h+h,width,i*h+h,paint);


            paint.setColor(pink2);
            canvas.drawRect(0,i*h,0 + borderSize,i*h+h,paint);
            paint.setTextSize(h/6);
            paint.setColor(gray1);
            canvas.drawText(getContext().getString(R.string.MANAGE),width*5/6 - paint.measureText(getContext().getString(R.string.MANAGE))/2,i*h+h*7/30,paint);
            // For the active row, DELETE and make active are drawn in a lighter gray, matching
            // onTouchEvent, which ignores presses on those two for the active squad.
            if(tinydb.getActiveNum() == i) {
                paint.setColor(gray0);
            }
            canvas.drawText(getContext().getString(R.string.DELETE),width*5/6 - paint.measureText(getContext().getString(R.string.DELETE))/2,i*h+h*17/30,paint);
            canvas.drawText(getContext().getString(R.string.makeactive),width*5/6 - paint.measureText(getContext().getString(R.string.makeactive))/2,i*h+h*27/30,paint); }

        /**
         * Draws a pill-shaped track from (x1,y1) to (x2,y2) with round caps, then fills it in blue
         * by chem on a 0 to 100 scale: 0 to 7 fills part of the left cap, 8 to 93 fills the whole
         * left cap plus a rectangle, and 94 and above fills the track and part of the right cap.
         */
        void drawChemistryBar(Canvas canvas, int chem, int x1, int y1, int x2, int y2) {
            int rad = (y2 - y1) / 2;
            int rad2 = rad * 2;
            int w3 = (x2 - x1) - rad2;
            paint.setColor(gray0);
            canvas.drawCircle(x1 + rad,y1 + rad,rad,paint);
            canvas.drawRect(x1+rad,y1,x2-rad,y1+rad2,paint);
            canvas.drawCircle(x2 - rad,y1+rad,rad,paint);
            RectF r3 = new RectF(x1,y1,x1 + rad2,y1 + rad2);
            RectF r4 = new RectF(x2-rad2,y1,x2,y1 + rad2);
            paint.setColor(blue1);
            if(chem < 8) {
                // The sweep is 180 times sin(chem/7), centred on the left edge at 180 degrees, so
                // chem 0 draws nothing and chem 7 draws close to a full half circle.
                canvas.drawArc(r3,180f - 90*(float)Math.sin(chem / 7.0),180*(float)Math.sin(chem / 7.0),false,paint); }
            if(chem > 7 && chem < 94) {
                canvas.drawArc(r3,90,180,false,paint);
                // The fill length is proportional over the 86 steps after the cap; for example
                // chem 50 with a straight section 200 pixels long fills 43*200/86 = 100 pixels.
                canvas.drawRect(x1+rad,y1,x1+rad+(chem-7)*w3/86,y1+rad2,paint); }
            if(chem > 93) {
                canvas.drawArc(r3,90,180,false,paint);
                canvas.drawRect(x1+rad,y1,x2-rad,y1+rad2,paint);
                // The right cap arc grows with sin((chem-93)/7.0), so chem 100 gives a sweep of
                // about 331 degrees.
                canvas.drawArc(r4,90-90*(float)Math.sin((chem-93)/7.0),180+180*(float)Math.sin((chem-93)/7.0),false,paint); } }

        /**
         * Draws five stars for rating a inside a 14 by 3 box centred in the given rectangle; the
         * box spans 112 units, with five 20-unit stars and 2-unit gaps between and around them,
         * and 3/14 of 112 is 24 units high.
         */
        void drawStars(Canvas canvas,int a,int x1,int y1,int x2,int y2) {
            int w = x2 - x1;
            int h = y2 - y1;
            int w2 = w;
            int h2 = h;
            // Shrinks whichever side is too long to keep the 14:3 ratio; for example w 224 and h
            // 100 give h2 48, yp 26, padding 4 and star size 40.
            if(w*3 > h*14) {
                w2 = h*14/3; }
            else {
                h2 = w*3/14; }
            int xp = (w-w2)/2;
            int yp = (h-h2)/2;
            int padding = w2*2/112;
            int s = w2*20/112;
            // Rating bands: under 62 gives a half star (or an outline at 0), 62 to 64 one star, 65
            // to 68 two, 69 to 74 three, 75 to 82 four and 83 or more five; inside each band the
            // upper values add a half star in the next slot.
            if(a < 62) {
                if(a == 0) {
                    starOutline.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                    starOutline.draw(canvas); }
                if(a > 0) {
                    starHalf.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                    starHalf.draw(canvas); }
                starOutline.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                starOutline.draw(canvas);
                starOutline.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                starOutline.draw(canvas);
                starOutline.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                starOutline.draw(canvas);
                starOutline.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                starOutline.draw(canvas); }
            else if(a < 65) {
                star.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                star.draw(canvas);
                if(a == 62) {
                    starOutline.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                    starOutline.draw(canvas); }
                else {
                    starHalf.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                    starHalf.draw(canvas); }
                starOutline.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                starOutline.draw(canvas);
                starOutline.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                starOutline.draw(canvas);
                starOutline.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                starOutline.draw(canvas); }
            else if(a < 69) {
                star.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                star.draw(canvas);
                if(a < 67) {
                    starOutline.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                    starOutline.draw(canvas); }
                else {
                    starHalf.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                    starHalf.draw(canvas); }
                starOutline.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                starOutline.draw(canvas);
                starOutline.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                starOutline.draw(canvas); }
            else if(a < 75) {
                star.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                star.draw(canvas);
                if(a < 71) {
                    starOutline.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                    starOutline.draw(canvas); }
                else {
                    starHalf.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                    starHalf.draw(canvas); }
                starOutline.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                starOutline.draw(canvas); }
            else if(a < 83) {
                star.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                star.draw(canvas);
                if(a < 79) {
                    starOutline.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                    starOutline.draw(canvas); }
                else {
                    starHalf.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                    starHalf.draw(canvas); } }
            else {
                star.setBounds(x1 + xp + padding,y1 + yp + padding,x1 + xp + padding + s,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*2 + s,y1 + yp + padding,x1 + xp + padding*2 + s*2,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*3 + s*2,y1 + yp + padding,x1 + xp + padding*3 + s*3,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*4 + s*3,y1 + yp + padding,x1 + xp + padding*4 + s*4,y1 + yp + padding + s);
                star.draw(canvas);
                star.setBounds(x1 + xp + padding*5 + s*4,y1 + yp + padding,x1 + xp + padding*5 + s*5,y1 + yp + padding + s);
                star.draw(canvas); } }

        /**
         * Copies the active squad's stored formation and first 11 players into the preview, then
         * sets the title from the active SquadObject; getActiveSquad must return at least 11
         * entries.
         */
        public void setSquad()
        {
            squad.setFormation(tinydb.getFormation());
            ArrayList<PlayerEntity> squadPlayers = tinydb.getActiveSquad();
            for(int i =0; i < 11;i++)
            {
                if(squadPlayers.get(i) != null)
                {
                    Player player = new Player(squadPlayers.get(i));
                    // Each preview player is a new Player wrapping the stored entity, and its
                    // alteredPositions flag is set to true.
                    player.alteredPositions = true;
                    squad.squad[i] = player;
                }
                else
                {
                    // Empty slots are written as null explicitly, so players from an earlier
                    // active squad do not remain in the preview.
                    squad.squad[i] = null;
                }
            }
            SquadObject activeSquad = (SquadObject)tinydb.getSquad(tinydb.getActiveNum());
            title.setText(activeSquad.name);
            squad.invalidate();

        }

        /**
         * A press is recorded only on touch down inside the control column and is acted on at
         * touch up; the method returns true for every event, so the view keeps receiving the rest
         * of the gesture.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int size = tinydb.getSquadList().size();
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(x > width*2/3) {
                        for(int i = 0; i < size; i++) {
                            // The comparisons are strict, so a touch exactly on a row or third
                            // boundary sets no flag.
                            if(y > i*h && y < i*h+h/3) {
                                downs.set(i*3,true);
                                invalidate();
                                return true; }
                            else if(y > i*h+h/3 && y < i*h+h*2/3) {
                                // The active squad's DELETE and make active thirds do not respond,
                                // so the active squad can be neither deleted nor activated again.
                                if(i != tinydb.getActiveNum()) {
                                    downs.set(i*3+1,true);
                                    invalidate();
                                    return true; } }
                            else if(y > i*h+h*2/3 && y < i*h+h) {
                                if(i != tinydb.getActiveNum()) {
                                    downs.set(i*3+2,true);
                                    invalidate();
                                    return true; } } } }

                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Clears every flag, not just the pressed one, and redraws.
                    for(int i = 0; i < downs.size(); i++) {
                        if(downs.get(i)) {
                            downs.set(i,false);
                            invalidate();
                        } }
                    break;
                case MotionEvent.ACTION_UP:
                    // Acts on the first row found with a set flag, clears that flag first and
                    // returns at once.
                    for(int i = 0; i < size; i++) {
                        if(downs.get(i*3)) {
                            downs.set(i*3,false);
                            invalidate();
                            Intent intent = new Intent(mcontext, SquadEditorActivity.class);
                            // The editor receives the row index under the key "num".
                            intent.putExtra("num",i);
                            mcontext.startActivity(intent);
                            return true;
                        }
                        else if(downs.get(i*3+1)) {
                            downs.set(i*3+1,false);
                            // After deletion the indices of later squads shift down, so downs is
                            // rebuilt from the new list rather than adjusted in place.
                            tinydb.deleteSquad(i);
                            ArrayList<String> squadList = tinydb.getSquadList();
                            downs.clear();
                            for(String s : squadList) {
                                downs.add(false);
                                downs.add(false);
                                downs.add(false);
                            }
                            requestLayout();
                            invalidate();
                            // A deletion always leaves fewer than ten squads, so the create button
                            // is shown again.
                            create.setVisibility(View.VISIBLE);
                            return true;
                        }
                        else if(downs.get(i*3+2)) {
                            downs.set(i*3+2,false);
                            // Making a squad active copies its players, formation, chemistry and
                            // rating into TinyDB's active-squad entries before setSquad reads them
                            // back for the preview.
                            tinydb.putActiveNumber(i);
                            SquadObject ff = (SquadObject) tinydb.getSquad(i);
                            tinydb.putActiveSquad(ff.players);
                            tinydb.putFormation(ff.formation);
                            tinydb.putInt("chemistry",ff.chemistry);
                            tinydb.putInt("rating",ff.rating);
                            title.setText(ff.name);
                            invalidate();
                            setSquad();
                            return true; } } } return true; }}

    /**
     * Button that opens the name-entry panel; it draws a purple face while pressed and gray
     * otherwise.
     */
    public static class CreateButton extends BasicView {
        boolean createDown = false;
        public LinearLayout nameLayout;
        TinyDB tinydb;
        public CreateButton(Context context) {
            super(context);
        }
        public CreateButton(Context context, AttributeSet attrs) {
            super(context,attrs);
            tinydb = new TinyDB(mcontext);
        }

        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            canvas.drawRect(0,0,mwidth,mheight ,paint);
            paint.setColor(createDown ? purple : gray2);
            // The inner face is inset by width/200 on all sides, so the gray0 fill behind shows as
            // a thin border.
            canvas.drawRect(mwidth/200,mwidth/200,mwidth*199/200,mheight-mwidth/200, paint);
            paint.setColor(yellow2);
            paint.setTextSize(mheight * 14 / 40);
            canvas.drawText(getContext().getString(R.string.createnewsquad), mwidth / 2 - paint.measureText(getContext().getString(R.string.createnewsquad)) / 2, mheight * 25 / 40, paint); }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // At ten or more squads every touch is consumed and nothing else happens, so the
            // button cannot open the panel.
            if(tinydb.getSquadList().size() >= 10) {
                return true; }
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    createDown = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    createDown = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // The panel opens only if this button saw the matching touch down, so a
                    // gesture that started elsewhere does nothing.
                    if(createDown) {
                        createDown = false;
                        nameLayout.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Requests the keyboard for the panel's EditText, which is looked up
                        // inside nameLayout.
                        imm.showSoftInput(nameLayout.findViewById(R.id.editText), 0);
                        invalidate();
                    }
                    break;
            }
            return true;
        }}

    /**
     * Plain holder of one saved squad's name, rating, chemistry, player slots and formation code,
     * as written and read through TinyDB.
     */
    public static class SquadObject {
        public String name;
        public int rating;
        public int chemistry;
        public ArrayList<Object> players;
        public int formation;
        /**
         * Fields take the arguments as given; the players list is kept by reference, not copied.
         */
        public SquadObject(String Name,int Rating,int Chem,ArrayList<Object> Players,int Formation) {
            name = Name;
            rating = Rating;
            chemistry = Chem;
            players = Players;
            formation = Formation;
        }}

}
