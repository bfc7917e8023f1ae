/*
 * Draws the menu's top bar: the club badge on the left, the club name and counts of coins, points
 * and club players, and an optional settings button on the right. The orientation flag is read
 * from TinyDB once, at construction. onMeasure then fixes padding, column widths and every icon's
 * bounds for either a one-row or a two-row layout. onDraw re-reads badge, name and counts from
 * TinyDB on each draw. Touches only affect the settings button, whose release opens
 * settingsLayout.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

public class HeaderView extends View {
    Context mcontext;
    public SettingsLayout settingsLayout;
    int height,badge,width,columnWidth,padding,leftPad;
    int white,black,gray,gray2,gray3,blue,blue2,purple,purple2,pink;
    TinyDB tinyDB;
    Paint paint=new Paint();
    String clubName;
    boolean landscape=true;
    public boolean settingsAvailable=false;
    Drawable coin,point,settings,card;
    /**
     * Pixels per density-independent pixel, used for the 10dp landscape left padding. getResources
     * works here because the View constructor has already run when field initialisers execute.
     */
    float dp= TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1, getResources().getDisplayMetrics()
    );
    /**
     * True while a press that began inside settingsRect is held; onDraw tints the settings icon
     * purple meanwhile.
     */
    boolean settingsDown=false;
    RectF settingsRect;
    int newWidth;


    public HeaderView(Context c) {
        this(c, null);
    }

    public HeaderView(Context c, AttributeSet a){
        super(c,a);
        mcontext=c;
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),  "fonts/font19.otf"));
        paint.setAntiAlias(true);
        white= ContextCompat.getColor(mcontext,R.color.white);
        black=ContextCompat.getColor(mcontext,R.color.black);
        gray=ContextCompat.getColor(mcontext,R.color.gray1);
        gray2=ContextCompat.getColor(mcontext,R.color.popupwhite);
        gray3=ContextCompat.getColor(mcontext,R.color.gray21_1);
        blue=ContextCompat.getColor(mcontext,R.color.lightblue21);
        blue2=ContextCompat.getColor(mcontext,R.color.blue21);
        purple = ContextCompat.getColor(mcontext,R.color.purple21);
        purple2 = ContextCompat.getColor(mcontext,R.color.purple21_2);
        pink=ContextCompat.getColor(mcontext,R.color.pink19);
        tinyDB=new TinyDB(mcontext);
        landscape=tinyDB.getMenuLandscape();
        coin=ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
        point=ContextCompat.getDrawable(mcontext, R.drawable.futpoints_small);
        settings = ContextCompat.getDrawable(mcontext, R.drawable.settings_img);
        card = ContextCompat.getDrawable(mcontext, R.drawable.fut20_gold_nif_small_back);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true for every event keeps the whole gesture coming here. A press counts only
        // if it both starts and ends inside settingsRect, so sliding off before release cancels
        // it. settingsRect exists only once onMeasure has run.
        float x = e.getX(),y = e.getY();
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            if(settingsAvailable){
                if(settingsRect.contains(x,y)){
                    settingsDown=true;
                    invalidate();
                }
            }
        }
        else if(e.getAction() == MotionEvent.ACTION_UP){
            if(settingsAvailable){
                if(settingsDown){
                    settingsDown=false;
                    invalidate();
                    if(settingsRect.contains(x,y)){
                        if(settingsLayout!=null)settingsLayout.show();

                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Values are re-read on every draw, so an invalidate is enough to show changed coins,
        // points, name or badge.
        badge=tinyDB.getBadgeInt();
        clubName=tinyDB.getClubName();
        paint.setColor(gray);
        // The badge column spans height+leftPad. The rest of the bar is gray3, with a pink strip
        // along the bottom 2% of the height.
        canvas.drawRect(0,0,height+leftPad,height,paint);
        paint.setColor(gray3);
        canvas.drawRect(height+leftPad,0,width,height,paint);
        paint.setColor(pink);
        canvas.drawRect(height+leftPad,height*98/100,width,height,paint);
        // A stored badge of 0 leaves the badge area empty.
        if(badge!=0){
            Drawable badg= MyApplication.getBadgeImg(badge,this);
            badg.setBounds(leftPad+padding/4,padding/4,height+leftPad-padding/4,height-padding/4);
            badg.draw(canvas);
        }
        coin.draw(canvas);
        point.draw(canvas);
        card.draw(canvas);
        if(settingsAvailable) {
            // MULTIPLY tints the settings icon purple while pressed and white otherwise.
            settings.setColorFilter(settingsDown ? purple : white, PorterDuff.Mode.MULTIPLY);
            settings.draw(canvas);
        }
        if(landscape){
            paint.setColor(white);
            String coins = ListsAndArrays.coinString(tinyDB.getCoins());
            // Only the coins text gets its size from setFontSize, given height*2/3 and the column
            // width left after the icon. The setTextSize that follows resets it, so name, points
            // and members all use height*2/3.
            ListsAndArrays.setFontSize(paint, coins,height*2/3, columnWidth-height*2/3);
            // Each count starts one padding after its icon. For height 120 and width 1200,
            // columnWidth is 240 and padding 30, so coins start at 120+30+240+80+30 = 500, just
            // right of the coin icon ending at 470.
            canvas.drawText(coins, height+padding+columnWidth + height*2/3+padding, height/2 + paint.getTextSize()/3, paint);
            paint.setTextSize(height*2/3);
            canvas.drawText(clubName, height + leftPad + padding, height/2 + paint.getTextSize()/3, paint);
            String points = ListsAndArrays.coinString(tinyDB.getPoints());
            canvas.drawText(points, height+padding+columnWidth * 2 + height*2/3+padding, height/2+ paint.getTextSize()/3, paint);
            String members = ListsAndArrays.coinString(tinyDB.getMyClubPlayers().size());
            canvas.drawText(members, height+padding+columnWidth * 3 + height*2/3+padding, height/2+ paint.getTextSize()/3, paint);
        }
        else{
            paint.setColor(white);
            String coins = ListsAndArrays.coinString(tinyDB.getCoins());
            // In the two-row layout the name sits in the upper half at height/3. The counts sit in
            // the lower half, with baselines near three quarters of the height.
            ListsAndArrays.setFontSize(paint, coins,height/3, columnWidth-height/2);
            canvas.drawText(coins, height + leftPad + height/2 + padding, height*3/4+ paint.getTextSize()/3, paint);
            paint.setTextSize(height/3);
            canvas.drawText(clubName, height + leftPad + padding, height/4 + paint.getTextSize()/3, paint);
            String points = ListsAndArrays.coinString(tinyDB.getPoints());
            canvas.drawText(points, height + columnWidth + leftPad + height/2 + padding/2, height*3/4+ paint.getTextSize()/3, paint);
            String members = ListsAndArrays.coinString(tinyDB.getMyClubPlayers().size());
            canvas.drawText(members, height + columnWidth * 2 + leftPad + height/2 + padding/2, height*3/4+ paint.getTextSize()/3, paint);
        }
    }

    @Override
    protected void onMeasure(int a,int b){
        // super.onMeasure sets the measured size; the spec sizes are then taken as the bar's
        // height and width.
        super.onMeasure(a,b);
        height=MeasureSpec.getSize(b);
        width = MeasureSpec.getSize(a);
        // newWidth is what remains after a height-wide square on each side, one for the badge and
        // one for settings. For height 120 and width 1200 it is 960.
        newWidth=width-height*2;
        if(landscape) {
            padding = height / 4;
            // Landscape splits newWidth into four columns (name, coins, points, club players),
            // with each icon a height*2/3 square centred vertically.
            columnWidth = newWidth/4;
            leftPad=(int)(10*dp);
            coin.setBounds(height + padding + columnWidth, height/2-height/3, height + padding + columnWidth + height*2/3, height/2+height/3);
            point.setBounds(height + padding + columnWidth * 2, height/2-height/3, height + padding + columnWidth * 2 + height*2/3, height/2+height/3);
            // The card icon keeps the other icons' width but is taller, reaching height*471/1200
            // above and below the middle.
            card.setBounds(height + padding + columnWidth * 3, height/2-height*471/1200, height + padding + columnWidth * 3 + height*2/3, height/2+height*471/1200);
            settings.setBounds(width-height + padding/2 - leftPad,padding/2,width-padding/2 - leftPad,height-padding/2);
            // settingsRect repeats the settings icon's bounds so touches match what is drawn; both
            // are shifted left by leftPad.
            settingsRect = new RectF(width-height+padding/2 - leftPad,padding/2,width-padding/2- leftPad,height-padding/2);
        }
        else{
            padding=height/10;
            // Portrait puts coins, points and players in three lower-half columns, each icon
            // height/2-padding square. For example, height 200 gives padding 20 and an 80-pixel
            // icon running from y 110 to 190.
            columnWidth=newWidth/3;
            leftPad=0;
            coin.setBounds(height+padding,height/2+padding/2,height+padding+(height/2-padding),height-padding/2);
            point.setBounds(height + columnWidth+padding/2,height/2+padding/2,height + columnWidth + padding/2+(height/2-padding),height-padding/2);
            // The card's width is scaled to 400/471 of its height so it keeps its upright shape.
            card.setBounds(height + columnWidth*2+padding/2,height/2+padding/2,height + columnWidth*2+padding/2+(height/2-padding)*400/471,height-padding/2);
            settings.setBounds(width-height + padding,padding,width-padding,height-padding);
            settingsRect = new RectF(width-height+padding,padding,width-padding,height-padding);
        }
    }



}
