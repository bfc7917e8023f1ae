/*
 * A full-screen overlay dims whatever lies behind it and draws a settings panel with child views
 * placed by hand: a badge image, a club-name EditText, three pairs of checkboxes saved through
 * TinyDB, and a ScrollView holding a BadgeSelectListView. Tapping the badge switches to a picker
 * mode: the checkboxes hide, and League and Club rows open the list. The list first offers leagues
 * sorted by name, then the clubs of the chosen league. Releasing on a club saves it as the badge.
 * onMeasure computes the panel geometry and hit rectangles that onLayout, onDraw and onTouchEvent
 * read. Both classes read and write the selection fields leagueOn, clubOn, leagueOpen and
 * clubOpen.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The panel is shown with show() and hidden with close(). When it is hidden, the whole view is
 * INVISIBLE, so neither the dimmed backdrop nor the panel is drawn.
 */
public class SettingsLayout extends FrameLayout {

    Context mcontext;
    Paint paint = new Paint();
    Typeface font ;

    int yellow;
    int yellow2;
    int white;
    int black;
    int gray0;
    int white2;
    int white3;
    int gray1;
    int gray2;
    int gray3;
    int blue0;
    int blue1;
    int blue2;
    int blue3;
    int blue4;
    int purple;
    int purple2;
    int pink;
    int pink2;
    int lightBlue;
    int blue5;

    /**
     * width/height are the panel size, dx/dy its top-left offset inside this view, and
     * mwidth/mheight the full view size; all four are set in onMeasure.
     */
    int height, width;
    int dx,dy;
    int mheight, mwidth;
    /**
     * Scratch drawable, reassigned for every image drawn in onDraw, so it holds no state between
     * frames.
     */
    Drawable reuse;

    /**
     * Orders league ids by element [1] of their leagueHash entry, the same element onDraw and the
     * list draw as the league name.
     */
    public static Comparator<Integer> leagueComparator = (s1, s2) -> ClubsAndLeagues.leagueHash.get(s1)[1].compareTo((ClubsAndLeagues.leagueHash.get(s2))[1]);
    /**
     * Orders club ids by their clubHash name using String.compareTo, which is lexicographic and
     * case-sensitive.
     */
    public static Comparator<Integer> clubComparator = (s1, s2) -> ClubsAndLeagues.clubHash.get(s1).compareTo((ClubsAndLeagues.clubHash.get(s2)));


    /**
     * Pixels per density-independent pixel. Field initialisers run after the super constructor, so
     * getResources() is already usable here.
     */
    float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

    TinyDB tinyDB;
    /**
     * Read once in init from the menu-orientation preference. It picks one of two geometry sets in
     * onMeasure, onLayout and onDraw. Toggling the menu checkboxes does not change it; close()
     * restarts HomeMenuActivity instead.
     */
    boolean landscape;

    ImageView badgeView;
    EditText clubNameText;
    CheckBox menu1,menu2,squad1,squad2,chem1,chem2;

    BadgeSelectListView badgeSelectListView;

    RectF leagueRect,clubRect,closeRect;

    public HeaderView header;

    ScrollView scrollView;

    /**
     * Set when a press starts outside the panel or on the X. It tints the X blue0 and arms close()
     * for the matching ACTION_UP.
     */
    boolean backDown = false;
    /**
     * True while in badge-picker mode; gates the league, club and CLOSE hit tests and the drawing
     * of the picker area.
     */
    boolean badgeBool = false;
    /**
     * Selected league id, or -1 for none. The club row only responds once this is not -1.
     */
    int leagueOn = -1;
    /**
     * Selected club id, or -1 for none; written by the list as the finger moves over it.
     */
    int clubOn = -1;
    /**
     * Which list, if any, the scrollView is currently showing; at most one of leagueOpen and
     * clubOpen is true after any branch below.
     */
    boolean leagueOpen = false;
    boolean clubOpen = false;
    boolean closeDown = false;



    /**
     * Spacing unit recomputed in onMeasure: height/48 in landscape, width/5 - height/16 in
     * portrait.
     */
    int padding;



    /**
     * Every constructor defers to init, so the view behaves the same whether built in code or
     * inflated from XML.
     */
    public SettingsLayout(Context context) {
        super(context);
        init(context);
    }



    public SettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    public SettingsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    public SettingsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }



    /**
     * Builds every child view, loads colours and restores saved values from TinyDB. It runs before
     * any measure pass, so it must not depend on the panel geometry.
     */
    void init(Context context){

        // The same asset font is loaded again by BadgeSelectListView and used by the EditText and
        // checkboxes.
        font = Typeface.createFromAsset(getContext().getAssets(),"fonts/font19.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);

         
        mcontext = context;

        yellow=ContextCompat.getColor(mcontext, R.color.SelectedMenuTextYellow);
        yellow2=ContextCompat.getColor(mcontext, R.color.goldOTW20);
        white=ContextCompat.getColor(mcontext, R.color.white);
        white2=ContextCompat.getColor(mcontext, R.color.whiteNew);
        white3=ContextCompat.getColor(mcontext, R.color.whiteBar);
        black=ContextCompat.getColor(mcontext, R.color.black);
        gray0=ContextCompat.getColor(mcontext, R.color.gray1);
        gray3=ContextCompat.getColor(mcontext, R.color.popupwhite);
        gray1=ContextCompat.getColor(mcontext, R.color.gray21_1);
        gray2=ContextCompat.getColor(mcontext, R.color.gray21_2);
        blue0=ContextCompat.getColor(mcontext, R.color.skyblue21);
        blue1=ContextCompat.getColor(mcontext, R.color.lightblue21);
        blue2=ContextCompat.getColor(mcontext, R.color.blue21);
        blue3=ContextCompat.getColor(mcontext, R.color.darkblue21);
        blue4=ContextCompat.getColor(mcontext, R.color.darkblue21_2);
        purple=ContextCompat.getColor(mcontext, R.color.purple21);
        purple2=ContextCompat.getColor(mcontext, R.color.purple21_2);
        pink=ContextCompat.getColor(mcontext, R.color.pink21);
        pink2=ContextCompat.getColor(mcontext, R.color.pink21_2);
        lightBlue=ContextCompat.getColor(mcontext, R.color.lightBlue_22);
        blue5=ContextCompat.getColor(mcontext, R.color.sbc19);

        tinyDB = new TinyDB(mcontext);
        landscape = tinyDB.getMenuLandscape();

        badgeView = new ImageView(mcontext);
        badgeView.setBackgroundResource(R.drawable.backtext);
        badgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Passes the badge id saved in TinyDB, together with badgeView, to
        // MyApplication.getBadgeImg; the list makes the same call after a new club is picked.
        MyApplication.getBadgeImg(tinyDB.getBadgeInt(),badgeView);

        clubNameText = new EditText(mcontext);
        clubNameText.setTypeface(font);
        clubNameText.setTextColor(gray0);
        clubNameText.setGravity(Gravity.CENTER_VERTICAL);
        clubNameText.setText(tinyDB.getClubName());
        clubNameText.setPadding((int) (5*dp), 0, 0, 0);
        clubNameText.setHint("Club Name");
        clubNameText.setHintTextColor(gray0);
        clubNameText.setBackgroundResource(R.drawable.backtext);


        // Children are drawn in insertion order on top of this view's own onDraw output, so
        // scrollView, added last, sits above everything else.
        addView(badgeView);
        addView(clubNameText);
        // FrameLayout skips onDraw by default; clearing the will-not-draw flag lets the backdrop
        // and panel be painted.
        setWillNotDraw(false);

        // Down tints the badge blue0. Up restores the background and enters picker mode, wherever
        // the finger is released. Returning true on down is what delivers the later ACTION_UP to
        // this listener.
        badgeView.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                badgeView.setBackgroundColor(blue0);
                return true;
            } else if(event.getAction() == MotionEvent.ACTION_UP){
                badgeView.setBackgroundResource(R.drawable.backtext);
                hideOrientations();
            }
            return true;
        });


        // Each pair acts like a radio group. Tapping a checked PORTRAIT box (c=false) checks
        // menu2. menu2's listener then calls menu1.setChecked(false), which is already the state,
        // so no further callback fires. It stores true, and menu1's own listener also stores
        // !false = true.
        menu1 = new CheckBox(mcontext);
        menu1.setTypeface(font);
        menu1.setText("PORTRAIT");
        menu1.setGravity(Gravity.CENTER);
        menu1.setTextColor(gray2);
        // Initial states are set before the listeners are attached, so restoring them writes
        // nothing back to TinyDB.
        menu1.setChecked(!tinyDB.getMenuLandscape());
        addView(menu1);
        menu1.setOnCheckedChangeListener((b,c) -> {
            menu2.setChecked(!c);
            tinyDB.putMenuLandscape(!c);
        });

        menu2 = new CheckBox(mcontext);
        menu2.setTypeface(font);
        menu2.setText("LANDSCAPE");
        menu2.setGravity(Gravity.CENTER);
        menu2.setTextColor(gray2);
        menu2.setChecked(tinyDB.getMenuLandscape());
        addView(menu2);
        menu2.setOnCheckedChangeListener((b,c) -> {
            menu1.setChecked(!c);
            tinyDB.putMenuLandscape(c);
        });

        squad1 = new CheckBox(mcontext);
        squad1.setTypeface(font);
        squad1.setText("PORTRAIT");
        squad1.setGravity(Gravity.CENTER);
        squad1.setTextColor(gray2);
        squad1.setChecked(!tinyDB.getSquadLandscape());
        addView(squad1);
        squad1.setOnCheckedChangeListener((b,c) -> {
            squad2.setChecked(!c);
            tinyDB.putSquadLandscape(!c);
        });

        squad2 = new CheckBox(mcontext);
        squad2.setTypeface(font);
        squad2.setText("LANDSCAPE");
        squad2.setGravity(Gravity.CENTER);
        squad2.setTextColor(gray2);
        squad2.setChecked(tinyDB.getSquadLandscape());
        addView(squad2);
        squad2.setOnCheckedChangeListener((b,c) -> {
            squad1.setChecked(!c);
            tinyDB.putSquadLandscape(c);
        });

        // NEW is checked when newChemSystem() is true. chem1 stores its own checked state and
        // chem2 stores the inverse, so both paths agree on the value.
        chem1 = new CheckBox(mcontext);
        chem1.setTypeface(font);
        chem1.setText("NEW");
        chem1.setGravity(Gravity.CENTER);
        chem1.setTextColor(gray2);
        chem1.setChecked(tinyDB.newChemSystem());
        addView(chem1);
        chem1.setOnCheckedChangeListener((b,c) -> {
            chem2.setChecked(!c);
            tinyDB.setChemSystem(c);
        });

        chem2 = new CheckBox(mcontext);
        chem2.setTypeface(font);
        chem2.setText("CLASSIC");
        chem2.setGravity(Gravity.CENTER);
        chem2.setTextColor(gray2);
        chem2.setChecked(!tinyDB.newChemSystem());
        addView(chem2);
        chem2.setOnCheckedChangeListener((b,c) -> {
            chem1.setChecked(!c);
            tinyDB.setChemSystem(!c);
        });

        // The scrollView stays hidden until the League or Club row opens a list; it holds the list
        // view whose height grows with the number of options.
        scrollView = new ScrollView(mcontext);
        scrollView.setVisibility(INVISIBLE);
        addView(scrollView);

        badgeSelectListView = new BadgeSelectListView(mcontext);
        badgeSelectListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // This back-reference is how the list reads the selected ids and writes picks, open flags
        // and the saved badge.
        badgeSelectListView.settingsLayout = this;
        scrollView.addView(badgeSelectListView);

    }

    /**
     * Only touches not consumed by a child reach here. The method reads dx, dy, width, height and
     * the three RectFs computed in onMeasure. It returns true for every event, so the matching
     * move and up events keep arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if(event.getAction() == MotionEvent.ACTION_DOWN){

            // The back region is anything outside the panel plus the X hit box. With dx=dy=0 and
            // width=800, the box is x 727..780 and y 20..64, slightly larger than the drawn X. A
            // press only arms backDown; closing waits for the up event.
            if(x < dx || x > dx + width || y < dy || y > dy + height || (x >= dx + width - width/40- width/15 && x <= dx + width - width/40 && y >= width/40 + dy && y <= width/40 + dy + width/18)){
                backDown = true;
                invalidate();
                return true;
            }

            // The RectFs are non-null here because badgeBool can only become true after a layout
            // pass has measured the view.
            if(badgeBool){
                if(leagueRect.contains(x,y)) {
                    // With no league chosen, a tap toggles the league list. With a league chosen,
                    // a tap clears both league and club, since the club list depends on the
                    // league.
                    if(leagueOn == -1) {
                        if (leagueOpen) {
                            leagueOpen = false;
                            scrollView.setVisibility(INVISIBLE);
                        }
                        else {
                            leagueOpen = true;
                            clubOpen = false;
                            // scrollTo(0, 0) resets the list to its top; options is replaced and
                            // sorted before requestLayout, so the list's onMeasure sizes itself
                            // for the new row count.
                            scrollView.scrollTo(0, 0);
                            badgeSelectListView.type = "league";
                            badgeSelectListView.options = MyApplication.get23PlayersDb().playerDao().getAllLeagues();
                            Collections.sort(badgeSelectListView.options,leagueComparator);
                            badgeSelectListView.requestLayout();
                            badgeSelectListView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        leagueOn = -1;
                        clubOn = -1;
                    }
                    invalidate();
                    return true;
                }
                else if(clubRect.contains(x,y) && leagueOn != -1) {
                    if(clubOn == -1) {
                        if (clubOpen) {
                            clubOpen = false;
                            scrollView.setVisibility(INVISIBLE);
                            invalidate();
                        }
                        else {
                            clubOpen = true;
                            leagueOpen = false;
                            scrollView.scrollTo(0, 0);
                            badgeSelectListView.type = "club";
                            // Only clubs belonging to leagueOn are offered, sorted by club name.
                            badgeSelectListView.options = MyApplication.get23PlayersDb().playerDao().getAllClubsbyLeague(leagueOn);
                            Collections.sort(badgeSelectListView.options,clubComparator);
                            badgeSelectListView.requestLayout();
                            badgeSelectListView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        // Tapping a chosen club clears only the club and keeps the league, so the
                        // club list can be reopened right away.
                        clubOn = -1;
                    }
                    invalidate();
                    return true;
                }
                else if(closeRect.contains(x,y)){
                    closeDown = true;
                    invalidate();
                    return true;
                }
            }
            // Any other press dismisses the soft keyboard and drops focus from the club-name
            // field, which is the only way this panel ends editing.
            InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            clubNameText.clearFocus();
            return true;
        }

        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Closing needs both a press that started in the back region and an up event inside
            // it, so dragging away before lifting cancels the close.
            if (backDown) {
                backDown = false;
                invalidate();
                if (x < dx || x > dx + width || y < dy || y > dy + height || (x >= dx + width - width/40- width/15 && x <= dx + width - width/40 && y >= width/40 + dy && y <= width/40 + dy + width/18)) {
                    close();
                    return true;
                }
            }

            // CLOSE leaves picker mode and clears the selection. The badge already saved by the
            // list is kept; only the unsaved picks are dropped.
            if(closeDown){
                closeDown = false;
                invalidate();
                if(closeRect.contains(x,y)){
                    scrollView.setVisibility(INVISIBLE);
                    badgeBool = false;
                    clubOpen = false;
                    leagueOpen = false;
                    leagueOn = -1;
                    clubOn = -1;
                    showOrientations();
                }
            }
        }

        return true;
    }

    /**
     * Runs on every close, whether or not the name is accepted. The picker state reset and the
     * orientation check always happen.
     */
    void close(){
        
        setVisibility(View.INVISIBLE);
        // Accepted lengths are 3 to 14 characters inclusive: "FC" triggers the too-short toast and
        // "ABC" is saved. A rejected name is not stored, and show() later reloads the previous
        // one.
        if(clubNameText.getText().length() > 14){
            Toast.makeText(mcontext,"YOUR CLUB NAME WAS TOO LONG",Toast.LENGTH_SHORT).show();
        } else if(clubNameText.getText().length() < 3){
            Toast.makeText(mcontext,"YOUR CLUB NAME WAS TOO SHORT",Toast.LENGTH_SHORT).show();
        } else{
            tinyDB.putClubName(clubNameText.getText().toString());
            // The public header field must have been assigned by the owner before a valid name is
            // saved here, because it is dereferenced to redraw the name.
            header.invalidate();
        }
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);

        scrollView.setVisibility(INVISIBLE);
        badgeBool = false;
        clubOpen = false;
        leagueOpen = false;
        leagueOn = -1;
        clubOn = -1;
        showOrientations();
        // If the stored menu orientation now differs from the running HomeMenuActivity's, the
        // activity is started again and the current one finished, so the new orientation takes
        // effect.
        if(mcontext instanceof HomeMenuActivity) {
            if (tinyDB.getMenuLandscape() != ((HomeMenuActivity) mcontext).landscape) {
                mcontext.startActivity(new Intent(mcontext, HomeMenuActivity.class));
                ((HomeMenuActivity) mcontext).finish();
            }
        }
    }

    /**
     * Reloads the name and badge from TinyDB each time, discarding any text left over from a
     * previous rejected edit.
     */
    void show(){
        clubNameText.setText(tinyDB.getClubName());
        MyApplication.getBadgeImg(tinyDB.getBadgeInt(),badgeView);
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides all six checkboxes so the picker area drawn in onDraw is visible in their place, and
     * turns on the picker hit tests.
     */
    void hideOrientations(){
        menu2.setVisibility(INVISIBLE);
        menu1.setVisibility(INVISIBLE);
        squad2.setVisibility(INVISIBLE);
        squad1.setVisibility(INVISIBLE);
        chem1.setVisibility(INVISIBLE);
        chem2.setVisibility(INVISIBLE);
        badgeBool = true;
    }

    /**
     * Reverses hideOrientations; close(), the CLOSE button and nothing else call it.
     */
    void showOrientations(){
        menu2.setVisibility(VISIBLE);
        menu1.setVisibility(VISIBLE);
        squad2.setVisibility(VISIBLE);
        squad1.setVisibility(VISIBLE);
        chem1.setVisibility(VISIBLE);
        chem2.setVisibility(VISIBLE);
        badgeBool = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        
        //Shading
        paint.setColor(black);
        // setColor also sets alpha, so the alpha of 180 must be applied after it to dim the
        // background behind the panel.
        paint.setAlpha(180);
        canvas.drawRect(0,0,mwidth,mheight,paint);

        paint.setColor(gray1);
        // The rounded header rectangle spans the top quarter, but the white body drawn from
        // height/8 covers its lower half. This leaves a header strip with only its top corners
        // rounded. The rounded rectangle from 8/10 down does the same for the bottom corners.
        canvas.drawRoundRect(dx,dy,dx+width,dy+height/4,5*dp,5*dp,paint);
        //Header settings
        paint.setTextSize(height/16);
        paint.setColor(white);
        // headerHalf is half the width of "SETTINGS  " plus the icon width height/14. The title
        // starts at centre - headerHalf and the icon ends at centre + headerHalf, so the pair is
        // centred. With height 1600, the text size is 100 and the icon is 114 px wide.
        int headerHalf = ((int)(paint.measureText("SETTINGS  ")+ height/14))/2;
        // Adding textSize/3 to a row's centre is the baseline offset used throughout to roughly
        // centre text vertically.
        canvas.drawText("SETTINGS",dx+width/2-headerHalf,dy+height/16 + paint.getTextSize()/3, paint);
        paint.setColor(white2);
        canvas.drawRect(dx,dy + height/8,dx + width,dy +  height*9/10,paint);


        canvas.drawRoundRect(dx,dy + height*8/10,dx + width,dy +  height,5*dp,5*dp,paint);
        reuse = ContextCompat.getDrawable(mcontext,R.drawable.settings_img);
        reuse.setBounds(dx + width/2 + headerHalf -height/14,dy + height/16 - height/28,dx + width/2 + headerHalf,dy + height/16+height/28);
        reuse.draw(canvas);

        paint.setColor(black);
        //Menu orientation, etc
        if(landscape) {
            paint.setTextSize(height / 17);
            canvas.drawText("MENU ORIENTATION", dx + width / 2 - paint.measureText("MENU ORIENTATION") / 2, dy + height * 37 / 96 + paint.getTextSize() / 3, paint);

            canvas.drawText("SQUAD ORIENTATION", dx + width / 2 - paint.measureText("SQUAD ORIENTATION") / 2, dy + height * 57 / 96 + paint.getTextSize() / 3, paint);

            canvas.drawText("DRAFT CHEMISTRY", dx + width / 2 - paint.measureText("DRAFT CHEMISTRY") / 2, dy + height * 77 / 96 + paint.getTextSize() / 3, paint);


            reuse = ContextCompat.getDrawable(mcontext,R.drawable.newchem_img);
            reuse.setBounds(dx + width*19/40 - height*10/96 , dy + height*82/96,dx + width*19/40,dy + height*92/96);
            reuse.draw(canvas);

            reuse = ContextCompat.getDrawable(mcontext,R.drawable.oldchem_img);
            reuse.setBounds(dx + width*38/40 - height*15/96 , dy + height*83/96,dx + width*38/40,dy + height*91/96);
            reuse.draw(canvas);
        }
        else{
            paint.setTextSize(height / 30);
            canvas.drawText("MENU ORIENTATION", dx + width / 2 - paint.measureText("MENU ORIENTATION") / 2, dy + height * 17 / 48 + paint.getTextSize() / 3, paint);

            canvas.drawText("SQUAD ORIENTATION", dx + width / 2 - paint.measureText("SQUAD ORIENTATION") / 2, dy + height * 26 / 48 + paint.getTextSize() / 3, paint);

            canvas.drawText("DRAFT CHEMISTRY", dx + width / 2 - paint.measureText("DRAFT CHEMISTRY") / 2, dy + height * 35 / 48 + paint.getTextSize() / 3, paint);

            reuse = ContextCompat.getDrawable(mcontext,R.drawable.newchem_img);
            reuse.setBounds(dx + width/4 - height*3/96 , dy + height*79/96,dx + width/4 + height*3/96,dy + height*85/96);
            reuse.draw(canvas);

            reuse = ContextCompat.getDrawable(mcontext,R.drawable.oldchem_img);
            reuse.setBounds(dx + width*3/4 - height*6/96 , dy + height*39/48,dx + width*3/4 + height*6/96,dy + height*42/48);
            reuse.draw(canvas);
        }

        //x
        paint.setColor(backDown ? blue0 : white);
        if(landscape) {
            paint.setStrokeWidth(height/75);
            canvas.drawLine(dx + width - width / 40, dy + width / 40, dx + width - width / 40 - width / 20, dy + width / 40 + width / 20, paint);
            canvas.drawLine(dx + width - width / 40, dy + width / 40 + width / 20, dx + width - width / 40 - width / 20, dy + width / 40, paint);
        }
        else{
            paint.setStrokeWidth(height/150);
            canvas.drawLine(dx + width - width / 40, dy + width / 40, dx + width - width / 40 - width / 18, dy + width / 40 + width / 18, paint);
            canvas.drawLine(dx + width - width / 40, dy + width / 40 + width / 18, dx + width - width / 40 - width / 18, dy + width / 40, paint);
        }

        // The picker background covers the area where the checkboxes were, starting below the
        // badge and name.
        if(badgeBool){
            paint.setColor(gray1);
            if(landscape) {
                canvas.drawRoundRect(dx + padding, dy + height / 8 + height / 6 + padding * 2, dx + width - padding, dy + height - padding, 5 * dp, 5 * dp, paint);
            }
            else{
                canvas.drawRoundRect(dx + padding, dy + height *2 / 8 + padding * 2, dx + width - padding, dy + height - padding, 5 * dp, 5 * dp, paint);
            }
            paint.setColor(white);
            canvas.drawRect(leagueRect,paint);
            canvas.drawRect(clubRect,paint);

            // d, a fifth of the row height, is the common inset. For a 100 px row, d=20, so the
            // generic icon box runs from left+10 to left+70 and from top+20 to bottom-20.
            int d = (int) (leagueRect.height()/5);


            paint.setTextSize(leagueRect.height()/2);
            // With nothing chosen, the row shows a generic icon, the label and a chevron whose
            // direction reflects whether the list is open.
            if(leagueOn == -1){
                reuse = ContextCompat.getDrawable(mcontext,R.drawable.league_img);
                paint.setColor(gray2);
                reuse.setBounds((int) (leagueRect.left + d/2),(int) (leagueRect.top + d),(int)(leagueRect.left + d/2 +leagueRect.height() - 2*d),(int)(leagueRect.bottom - d));
                reuse.draw(canvas);
                canvas.drawText(getContext().getString(R.string.League), leagueRect.left + leagueRect.height() -d/2, leagueRect.centerY() + paint.getTextSize() / 3, paint);
                drawArrow(canvas,leagueRect,leagueOpen);
            } else{
                reuse = MyApplication.getLeagueImg(leagueOn,this);
                // The icon width is fixed at rowHeight - 2d, and the half-height is (rowHeight/2 -
                // d) × intrinsicH / intrinsicW, which keeps the aspect ratio. For a 100 px row and
                // a 200×100 image, this gives a 60×30 box.
                reuse.setBounds((int) (leagueRect.left + d*3/4),(int) (leagueRect.centerY() - reuse.getIntrinsicHeight() * (leagueRect.height()/2 - d) / reuse.getIntrinsicWidth()),(int)(leagueRect.left + d*3/4 +leagueRect.height() - 2*d),(int)(leagueRect.centerY() + reuse.getIntrinsicHeight() * (leagueRect.height()/2 - d) / reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
                paint.setColor(pink);
                canvas.drawText(ClubsAndLeagues.leagueHash.get(leagueOn)[1], leagueRect.left + leagueRect.height() -d, leagueRect.centerY() + paint.getTextSize() / 3, paint);
                drawExandBlueStrip(canvas,leagueRect,d);
            }
            if(clubOn == -1){
                reuse = ContextCompat.getDrawable(mcontext,R.drawable.club_img);
                // The club row is drawn at alpha 140 until a league is chosen. paint's alpha is
                // set after setColor for the same reason as the backdrop.
                reuse.setAlpha(leagueOn == -1 ? 140 : 255);
                paint.setColor(gray2);
                paint.setAlpha(leagueOn == -1 ? 140 : 255);
                reuse.setBounds((int) (clubRect.left + d/2),(int) (clubRect.top + d),(int)(clubRect.left + d/2 +clubRect.height() - 2*d),(int)(clubRect.bottom - d));
                reuse.draw(canvas);
                canvas.drawText(getContext().getString(R.string.Club), clubRect.left + clubRect.height() -d/2, clubRect.centerY() + paint.getTextSize() / 3, paint);
                drawArrow(canvas,clubRect,clubOpen);
            } else{
                // Id 114605 is drawn from a fixed drawable instead of through getBadgeImg; the
                // list does the same.
                if(clubOn == 114605){
                    reuse = ContextCompat.getDrawable(mcontext,R.drawable.fut22_gold_heroes_small);
                } else{
                    reuse = MyApplication.getBadgeImg(clubOn,this);
                }
                reuse.setBounds((int) (clubRect.left + d*3/4),(int) (clubRect.centerY() - reuse.getIntrinsicHeight() * (clubRect.height()/2 - d) / reuse.getIntrinsicWidth()),(int)(clubRect.left + d*3/4 +clubRect.height() - 2*d),(int)(clubRect.centerY() + reuse.getIntrinsicHeight() * (clubRect.height()/2 - d) / reuse.getIntrinsicWidth()));
                reuse.draw(canvas);
                paint.setColor(pink);
                // setFontSize is given the club name, a size cap of 12/30 of the row height and
                // the width left after the icon.
                ListsAndArrays.setFontSize(paint,ClubsAndLeagues.clubHash.get(clubOn),(int)clubRect.height()*12/30,(int)clubRect.width() - (int)clubRect.height() + d/2);
                canvas.drawText(ClubsAndLeagues.clubHash.get(clubOn), clubRect.left + clubRect.height() -d, clubRect.centerY() + paint.getTextSize() / 3, paint);
                drawExandBlueStrip(canvas,clubRect,d);
            }

            // The button swaps its fill and text colours while closeDown is set.
            paint.setColor(closeDown ? blue0 : white);
            canvas.drawRoundRect(closeRect,3*dp,3*dp,paint);
            paint.setColor(closeDown ? white : gray2);
            paint.setTextSize(closeRect.height()*2/3);
            canvas.drawText("CLOSE", closeRect.centerX()  - paint.measureText("CLOSE")/2, closeRect.centerY() + paint.getTextSize() / 3, paint);

        }

    }

    /**
     * The spec sizes are taken as-is in every mode. All panel geometry and hit rectangles are
     * rebuilt here, so they are null until the first measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        mheight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mwidth,mheight);



        if(landscape) {
            // Landscape uses a square panel 9/10 of the view height: a 2340×1080 view gives
            // 972×972 at dx=684, dy=54.
            height = width =  9 * mheight / 10;
        }
        else {
            // Portrait uses a panel 3/4 of the view width and twice as tall: a 1080×2340 view
            // gives 810×1620 at dx=135, dy=360.
            width =  3 * mwidth / 4;
            height = 2 * width;
        }
        dx = (mwidth-width)/2;
        dy = (mheight-height)/2;

        if(landscape) {
            padding = height / 48;


            // These measure calls pass raw pixel counts as specs; the bounds that take effect are
            // the explicit ones set in onLayout.
            badgeView.measure(8 * height / 48, 8 * height / 48);
            badgeView.setPadding((int) (3 * dp), (int) (3 * dp), (int) (3 * dp), (int) (2 * dp));
            clubNameText.measure(width - height / 6 - 7 * padding, 4 * height / 48);
            menu1.measure(10 * width / 30, 5 * height / 48);
            menu2.measure(10 * width / 30, 5 * height / 48);
            squad1.measure(10 * width / 30, 5 * height / 48);
            squad2.measure(10 * width / 30, 5 * height / 48);
            chem1.measure(10 * width / 30, 5 * height / 48);
            chem2.measure(10 * width / 30, 5 * height / 48);


            // TextView.setTextSize(float) takes sp units, so these height-derived values are
            // scaled by the display font scale as well.
            clubNameText.setTextSize(height / 50);
            menu1.setTextSize(height / 60);
            menu2.setTextSize(height / 60);
            squad1.setTextSize(height / 60);
            squad2.setTextSize(height / 60);
            chem1.setTextSize(height / 60);
            chem2.setTextSize(height / 60);



            // In landscape, the league and club rows fill the left half of the panel below the
            // header and badge. For a 972 panel with padding 20, leagueRect spans dy+333 to dy+471
            // and clubRect starts half a padding lower.
            leagueRect = new RectF(dx + 3 * padding / 2, dy + height / 8 + height / 6 + 5 * padding / 2, dx + width / 2 - padding / 4, dy + height / 8 + height / 6 + 5 * padding / 2 + height / 7);


            clubRect = new RectF(dx + 3 * padding / 2, dy + height / 8 + height / 6 + height / 7 + 6 * padding / 2, dx + width / 2 - padding / 4, dy + height / 8 + height / 6 + 6 * padding / 2 + 2 * height / 7);


            closeRect = new RectF(dx + 5 * padding / 2, dy + height - 3 * padding / 2 - height / 9, dx + width / 2 - 5 * padding / 4, dy + height - 3 * padding / 2);


            // The list takes the right half of the landscape panel beside the two rows; onLayout
            // places it at the matching position.
            scrollView.measure(width / 2 - padding - padding * 3 / 4, height * 7 / 8 - height / 6 - padding * 4);
        }
        else {
            // Since height is 2×width in portrait, this equals 3·width/40: an 810 px panel gives
            // 162 - 101 = 61.
            padding = width / 5 - height / 16;


            badgeView.measure(height * 6 / 48, height * 6 / 48);
            badgeView.setPadding((int) (3 * dp), (int) (3 * dp), (int) (3 * dp), (int) (2 * dp));
            clubNameText.measure(width - height / 8 - 3 * padding, height/16);
            menu1.measure(12 * width / 30, 3 * height / 48);
            menu2.measure(12 * width / 30, 3 * height / 48);
            squad1.measure(12 * width / 30, 3 * height / 48);
            squad2.measure(12 * width / 30, 3 * height / 48);
            chem1.measure(12 * width / 30, 3 * height / 48);
            chem2.measure(12 * width / 30, 3 * height / 48);


            clubNameText.setTextSize(height / 60);
            menu1.setTextSize(height / 100);
            menu2.setTextSize(height / 100);
            squad1.setTextSize(height / 100);
            squad2.setTextSize(height / 100);
            chem1.setTextSize(height / 100);
            chem2.setTextSize(height / 100);

            menu1.setGravity(Gravity.CENTER_VERTICAL);


            // In portrait, the rows, the list and CLOSE are stacked in one centred column spanning
            // 1/6 to 5/6 of the width.
            leagueRect = new RectF(dx + width/6, dy + height * 4 / 16 + 3 * padding, dx + width*5/6, dy + height * 5 / 16 + 4 * padding);


            clubRect = new RectF(dx + width/6, dy + height * 5 / 16 + 5 * padding, dx + width*5/6, dy + height * 6 / 16 + 6 * padding);


            closeRect = new RectF(dx + width/4, dy + height - 2*padding - height/16, dx + width*3/4, dy + height - 2*padding);


            scrollView.measure(width * 4 / 6, height * 10 / 16 - padding * 9);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions the children first; the explicit layout calls below then override
        // each child's bounds.
        super.onLayout(changed, left, top, right, bottom);
        if(landscape) {
            badgeView.layout(dx + 2*padding,dy+height*7/48 ,dx + 2*padding + height / 6, dy + height*15/48);
            clubNameText.layout(dx +height/6 + 3*padding,dy+height*9/48 ,dx + width - 3*padding, dy + height*13/48);
            menu1.layout(dx + width*4/30,dy+height*21/48 ,dx + width*14/30, dy + height*26/48);
            menu2.layout(dx + width*16/30,dy+height*21/48 ,dx + width*26/30, dy + height*26/48);
            squad1.layout(dx + width*4/30,dy+height*31/48 ,dx + width*14/30, dy + height*36/48);
            squad2.layout(dx + width*16/30,dy+height*31/48 ,dx + width*26/30, dy + height*36/48);
            chem1.layout(dx + width*4/30,dy+height*41/48 ,dx + width*14/30, dy + height*46/48);
            chem2.layout(dx + width*16/30,dy+height*41/48 ,dx + width*26/30, dy + height*46/48);

            // These bounds match the landscape scrollView measure above and sit level with the top
            // of leagueRect.
            scrollView.layout(dx + width / 2 + padding/4, dy + height / 8 + height / 6  + padding * 5 / 2, dx + width - padding * 3 / 2, dy + height - padding * 3 / 2);
        }
        else{
            badgeView.layout(dx + width/5 - height*3/48,dy+height*8/48 ,dx + width/5 + height*3/48, dy + height*14/48);
            clubNameText.layout(dx +height/8 + 2*padding,dy+height/8 + padding + height/32 ,dx + width - padding, dy + height/8 + padding + height*3/32);
            menu1.layout(dx + width*2/30,dy+height*19/48 ,dx + width*14/30, dy + height*22/48);
            menu2.layout(dx + width*16/30,dy+height*19/48 ,dx + width*28/30, dy + height*22/48);
            squad1.layout(dx + width*2/30,dy+height*28/48 ,dx + width*14/30, dy + height*31/48);
            squad2.layout(dx + width*16/30,dy+height*28/48 ,dx + width*28/30, dy + height*31/48);
            chem1.layout(dx + width*2/30,dy+height*37/48 ,dx + width*14/30, dy + height*40/48);
            chem2.layout(dx + width*16/30,dy+height*37/48 ,dx + width*28/30, dy + height*40/48);

            scrollView.layout(dx + width / 6, dy + height * 6 / 16 + padding * 7, dx + width  * 5 / 6, dy + height - padding * 2);
        }

        menu1.setGravity(Gravity.CENTER_VERTICAL);


    }

    /**
     * Draws a chevron between 10/12 and 11/12 of the row's width, pointing right when closed and
     * left when open. It uses the paint's current colour and the stroke width left over from
     * drawing the X.
     */
    void drawArrow(Canvas canvas, RectF rectF, boolean open){
        if(open){
            canvas.drawLine(rectF.left + rectF.width()*11/12,rectF.top + rectF.height()*9/30,rectF.left + rectF.width()*10/12,rectF.centerY() + rectF.height()/60,paint);
            canvas.drawLine(rectF.left + rectF.width()*10/12,rectF.centerY() - rectF.height()/60,rectF.left + rectF.width()*11/12,rectF.bottom - rectF.height()*9/30,paint);
        } else {
            canvas.drawLine(rectF.left + rectF.width()*10/12,rectF.top + rectF.height()*9/30,rectF.left + rectF.width()*11/12,rectF.centerY() + rectF.height()/60,paint);
            canvas.drawLine(rectF.left + rectF.width()*11/12,rectF.centerY() - rectF.height()/60,rectF.left + rectF.width()*10/12,rectF.bottom - rectF.height()*9/30,paint);
        }
    }

    /**
     * The blue strip d/2 wide marks a chosen row. The gray cross spans d/2 to 7d/4 in from the
     * top-right corner, hinting that a tap clears the choice, which is what onTouchEvent does.
     */
    void drawExandBlueStrip(Canvas canvas, RectF rectF, int d){
        paint.setColor(blue0);
        canvas.drawRect(rectF.left,rectF.top,rectF.left + d/2, rectF.bottom,paint);
        paint.setColor(gray2);
        canvas.drawLine(rectF.right - d*2/4,rectF.top + d*2/4,rectF.right - d*7/4, rectF.top + d*7/4,paint);
        canvas.drawLine(rectF.right - d*2/4,rectF.top + d*7/4,rectF.right - d*7/4, rectF.top + d*2/4,paint);

    }

    /**
     * Lays out one row per id in options, each height/num tall, where height is the spec height
     * handed down by the ScrollView. It draws leagues or clubs according to type, and writes the
     * finger's row into the parent's selection.
     */
    static class BadgeSelectListView extends View{

        Paint paint = new Paint();
        String type = "";
        List<Integer> options = new ArrayList<>();
        Context mcontext;
        int pink,red,white,gray,black;
        int height,width;
        Typeface font;
        Drawable reuse;
        /**
         * Rows per spec height: with a spec height of 800, each row is 200 px, and 10 options
         * measure 2000 px tall.
         */
        int num =4;
        int padding;
        Resources resources;
        String Package;

        SettingsLayout settingsLayout;


        public BadgeSelectListView(Context context) {
            super(context);
            init(context);
        }

        public BadgeSelectListView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            init(context);
        }

        void init(Context context){
            mcontext = context;
            white= ContextCompat.getColor(context,R.color.white);
            gray= ContextCompat.getColor(context,R.color.grayButton);
            black= ContextCompat.getColor(context,R.color.black);
            pink= ContextCompat.getColor(context,R.color.popuppink);
            red= ContextCompat.getColor(context,R.color.red4);
            font = Typeface.createFromAsset(context.getAssets(),"fonts/font19.otf");
            paint.setTypeface(font);
            paint.setAntiAlias(true);
            Package = mcontext.getPackageName();
            resources = mcontext.getResources();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(white);
            // Row i spans i·h/num to (i+1)·h/num; a separator h/200 tall is drawn at its bottom,
            // and the pink highlight stops just above it.
            if(type.equals("league")){
                canvas.drawRect(0,0,width,height*options.size()/num,paint);
                paint.setTextSize(height/(num*2));
                for (int i = 0; i< options.size();i++){
                    if(options.get(i).equals(settingsLayout.leagueOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,i*height/num,width,(i+1)*height/num - height/200,paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,(i+1)*height/num - height/200,width,(i+1)*height/num,paint);
                    paint.setColor(black);
                    canvas.drawText(ClubsAndLeagues.leagueHash.get(options.get(i))[1],width*8/30,i*height/num + height/(num*2) + paint.getTextSize()/3,paint);

                    reuse =  MyApplication.getLeagueImg(options.get(i),this);
                    // The icon sits between 1/30 and 6/30 of the width, with half-height
                    // (width·5/60) × intrinsicH / intrinsicW, so the aspect ratio is kept.
                    reuse.setBounds(width/30,i*height/num + height/(num*2) - reuse.getIntrinsicHeight() * (width*5/60) / reuse.getIntrinsicWidth(),width*6/30,i*height/num + height/(num*2) + reuse.getIntrinsicHeight() * (width*5/60) / reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }
            }
            if(type.equals("club")){
                canvas.drawRect(0,0,width,height*options.size()/num,paint);
                for (int i = 0; i< options.size();i++){
                    if(options.get(i).equals(settingsLayout.clubOn)){
                        paint.setColor(pink);
                        canvas.drawRect(0,i*height/num,width,(i+1)*height/num - height/200,paint);
                    }
                    paint.setColor(gray);
                    canvas.drawRect(0,(i+1)*height/num - height/200,width,(i+1)*height/num,paint);
                    paint.setColor(black);
                    String s = ClubsAndLeagues.clubHash.get(options.get(i));
                    // Club names vary in length, so the size is fitted per name to a cap of half a
                    // row and the width after the icon minus 1.5 padding.
                    ListsAndArrays.setFontSize(paint,s,height/(num*2),width*22/30 - padding * 3 / 2);
                    canvas.drawText(s,width*8/30,i*height/num + height/(num*2)+ paint.getTextSize()/3 ,paint);
                    if(options.get(i) == 114605){
                        reuse = ContextCompat.getDrawable(mcontext,R.drawable.fut22_gold_heroes_small);
                    } else{
                        reuse =  MyApplication.getBadgeImg(options.get(i),this);
                    }
                    reuse.setBounds(width/30,i*height/num + height/(num*2) - reuse.getIntrinsicHeight() * (width*5/60) / reuse.getIntrinsicWidth(),width*6/30,i*height/num + height/(num*2) + reuse.getIntrinsicHeight() * (width*5/60) / reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }
            }
        }



        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // The coordinates are relative to this view, so the ScrollView's scroll offset is
            // already accounted for when mapping y to a row.
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()){
                // On press, row i is the one with i·h/num ≤ y < (i+1)·h/num. With h=800 and num=4,
                // y=450 selects i=2. A press below the last row selects nothing.
                case MotionEvent.ACTION_DOWN:
                    for (int i = 0; i< options.size();i++){
                        if(y >= i*height/num && y < (i+1)*height/num){
                            if((type.equals("league"))){
                                settingsLayout.leagueOn = options.get(i);
                            }
                            if((type.equals("club"))){
                                settingsLayout.clubOn = options.get(i);
                            }
                            invalidate();
                            return true;
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                {
                    // A finger in the right-hand strip wider than padding, or below the last row,
                    // falls through and clears the selection. Otherwise the selection follows the
                    // finger from row to row.
                    for (int i = 0; i< options.size();i++){
                        if(x > width - padding){
                            break;
                        }
                        if(y >= i*height/num && y < (i+1)*height/num) {
                            if ((type.equals("league") && settingsLayout.leagueOn != options.get(i))) {
                                settingsLayout.leagueOn = options.get(i);
                                invalidate();
                            }
                            if ((type.equals("club") && settingsLayout.clubOn != options.get(i))) {
                                settingsLayout.clubOn = options.get(i);
                                invalidate();
                            }
                            return true;
                        }
                    }
                    if((type.equals("league"))){
                        settingsLayout.leagueOn = -1;
                    }
                    if((type.equals("club"))){
                        settingsLayout.clubOn = -1;
                    }
                    invalidate();
                }

                break;

                // When the ScrollView takes over a vertical drag, this view receives
                // ACTION_CANCEL, so scrolling the list clears the pending pick instead of
                // committing it.
                case MotionEvent.ACTION_CANCEL:
                    if((type.equals("league"))){
                        settingsLayout.leagueOn = -1;
                    }
                    if((type.equals("club"))){
                        settingsLayout.clubOn = -1;
                    }
                    invalidate();
                    break;

                // Lifting always closes the list. Only a club pick is saved as the badge; a league
                // pick just stays in leagueOn, which enables the club row.
                case MotionEvent.ACTION_UP:{
                    settingsLayout.scrollView.setVisibility(INVISIBLE);
                    settingsLayout.leagueOpen = false;
                    settingsLayout.clubOpen = false;
                    if(settingsLayout.clubOn != -1){
                        settingsLayout.tinyDB.putBadgeInt(settingsLayout.clubOn);
                        MyApplication.getBadgeImg(settingsLayout.clubOn,settingsLayout.badgeView);
                    }
                    settingsLayout.invalidate();
                }
                break;

            }
            return true;
        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            
            // padding is both the right-hand strip that cancels a move and the margin subtracted
            // from the club-name width.
            padding = height/38;
            // The measured height grows with the option count, which is why the layout calls
            // requestLayout after replacing options.
            setMeasuredDimension(width,height*options.size()/num);
        }
    }
}
