/*
 * Draws a circular menu of up to eight slots around a player's card and, on request, a second
 * screen where the card's position can be switched for coins. Callers fill the slots with
 * setListener, supply the card with setPlayer and a fallback action with setToggleListener.
 * onMeasure derives every radius and rectangle from the view size, and onDraw and onTouchEvent
 * both read those values, so they depend on a measure pass having run first. Touch handling keeps
 * selectedIndex and the inherited down flag in step with what onDraw highlights. On release it
 * runs the chosen slot's listener by installing it as the view's click listener and calling
 * performClick. showPositionChangeItems switches the view into position mode, and a release on the
 * close icon switches it back.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Slot i covers the 45-degree sector that starts i×45 degrees clockwise from straight up, and the
 * arrays listeners, texts and imgs all share that index.
 */
public class PlayerSelectView extends BasicView {
    /**
     * Click handler for each slot, installed on the view only at the moment that slot is released.
     */
    private View.OnClickListener[] listeners = new View.OnClickListener[8];

    /**
     * Measured size, set in onMeasure; the ring and all touch maths are centred on (width/2,
     * height/2).
     */
    private int height, width;

    /**
     * Squares centred on the view whose inscribed circles have radii radius1 to radius5, which
     * Path.arcTo traces; closeRect bounds the exit icon in position mode.
     */
    RectF rectangle1, rectangle2, rectangle3, rectangle4, rectangle5, closeRect, useRect;

    /**
     * Radii as shares of unitSize out of 945: radius1 to radius3 bound the resting ring, radius2
     * to radius4 the pink pressed band, radius4 to radius5 the blue rim, radius6 the label circle
     * and radiusImg the icon circle.
     */
    int radius1, radius2, radius3,radius4,radius5,radius6,radiusImg;

    /**
     * Slot labels; a null entry marks an empty slot, which is drawn as a bare sector and never
     * becomes pressed.
     */
    public String[] texts = new String[8];

    /**
     * Drawable resource names, resolved with getIdentifier every time the slot is drawn.
     */
    private String[] imgs = new String[8];

    /**
     * Slot under the finger during a ring-mode gesture, 0 to 7; it keeps its last value after
     * release, so it only has meaning while down is true.
     */
    private int selectedIndex;

    /**
     * Font base for the no-alternates message, which is drawn at textScale/13.
     */
    private int textScale;

    private Resources resources;

    private String Package;

    /**
     * Labels for the position buttons, rebuilt by showPositionChangeItems; entry k feeds button
     * k+1, and only the first three are drawn or touchable.
     */
    ArrayList<String> positionOptions = new ArrayList<>();

    /**
     * unitSize is the side of the square the ring is laid out in; the colours are resolved once in
     * the two-argument constructor.
     */
    private int unitSize, blue, blue2, gray2, gray, pink;

    int positionChangeOn = 0;

    boolean positionChangeDown = false;

    boolean closeDown = false;

    /**
     * Card shown in the middle; showPositionChangeItems and the position-mode drawing dereference
     * it without a null check, so setPlayer must come first.
     */
    Player player = null;

    /**
     * Passed through to drawBigCard on every draw.
     */
    public boolean front = true;

    /**
     * Selects between the ring menu and the position-change screen in both onDraw and
     * onTouchEvent.
     */
    boolean positionChange = false;

    /**
     * Reused for every sector outline and reset after each drawPath, so arcs from one sector are
     * never joined to the next.
     */
    private Path path = new Path();

    private View.OnClickListener toggleListener;

    TinyDB tinydb;

    /**
     * Read once in the constructor; onMeasure and onDraw branch on this copy rather than on the
     * live configuration.
     */
    boolean landscape = true;

    /**
     * Hit and draw rectangles for the three position buttons, refilled in place by onMeasure.
     */
    RectF position1 = new RectF();

    RectF position2 = new RectF();

    RectF position3 = new RectF();

    /**
     * Each flag is true while a press that began on the matching button is held; the change is
     * bought only if the release also lands on that button.
     */
    boolean pos1Down = false;

    boolean pos2Down = false;

    boolean pos3Down = false;

    /**
     * Coins charged for each position change; the amount is shown on every button and checked
     * against tinydb.getCoins before buying.
     */
    int price = 5000;

    public PlayerSelectView(Context context) {
        super(context);
    }
    /**
     * Only this constructor resolves the resources, colours, database helper and orientation; a
     * view built with the one-argument constructor leaves them unset.
     */
    public PlayerSelectView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        Package = mcontext.getPackageName();
        blue = ContextCompat.getColor(context, R.color.rating6);
        blue2 = ContextCompat.getColor(mcontext,R.color.summaryBlue);
        gray2 = ContextCompat.getColor(context,R.color.gray1);
        gray = ContextCompat.getColor(context,R.color.gray2);
        pink = ContextCompat.getColor(context,R.color.purple21);
        tinydb = new TinyDB(mcontext);
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    /**
     * Fills slot i, which must be 0 to 7. imgName must name a drawable in the app package because
     * onDraw looks it up by name, and a non-null text is what makes the slot pressable.
     */
    public void setListener(int i, String text, String imgName, OnClickListener onClickListener){
        listeners[i] = onClickListener;
        texts[i] = text;
        imgs[i] = imgName;
    }


    /**
     * Enters position mode and rebuilds the options from the player's stored position index, where
     * 0 means position and 1 to 3 the alternates, defaulting to 0 when no index is stored for the
     * id. Cards whose cardType contains "ntchamps" get a toast instead, and the mode is left
     * unchanged.
     */
    public void showPositionChangeItems(){
        if(player.cardType.contains("ntchamps")){
            Toast.makeText(mcontext,  "You Cannot Change This Card's Position", Toast.LENGTH_SHORT).show();
            return;
        } else{
            positionOptions.clear();
            positionChange = true;
            int pos = 0;
            // With no first alternate the list stays empty, and onDraw shows the no-alternates
            // message instead of buttons. Otherwise at least one entry is added, since pos cannot
            // be both 0 and 1.
            if(player.altPosition1 != null){
                // offer every position except the one currently in use
                HashMap<Integer,Integer> playerPositions = tinydb.getPlayerPositions();
                if(playerPositions.containsKey(player.id)){
                    pos = playerPositions.get(player.id);
                }

                // For example, a player with alternates in slots 1 and 2 and a stored index of 1
                // gets the list position, then altPosition2.
                if(pos != 0){
                    positionOptions.add(player.position);
                }
                if(pos != 1){
                    positionOptions.add(player.altPosition1);
                }
                if(pos != 2 && player.altPosition2 != null){
                    positionOptions.add(player.altPosition2);
                }

                if(pos != 3 && player.altPosition3 != null){
                    positionOptions.add(player.altPosition3);
                }


            }
        }
        // Reached only when the mode was entered; the ntchamps branch returns before this point.
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Paints a backdrop, then either the position screen or the ring with its card; the two
        // branches share only the backdrop.
        Drawable shadow = ContextCompat.getDrawable(mcontext, R.drawable.gradient);
        // The test reduces to width <= height. The gradient is drawn as a square whose side is the
        // larger dimension, centred, so it spills past the shorter sides; for a 1080x1920 view the
        // bounds are (-420, 0, 1500, 1920).
        if ((width * 128 /128) <= height * 128/128) {
            shadow.setBounds(width / 2 - height * (128 / 2) / 128, 0, width / 2 + height * (128 / 2) / 128, height);
        } else {
            shadow.setBounds(0, height / 2 - width * (128 / 2) / 128, width , height / 2 + width * (128 / 2) / 128);
        }
        shadow.draw(canvas);

        if(positionChange){
            // Exit icon in closeRect, multiplied to gray2 while pressed.
            Drawable close = ContextCompat.getDrawable(mcontext, R.drawable.exit);
            close.setColorFilter(closeDown ? gray2 : white, PorterDuff.Mode.MULTIPLY);
            close.setBounds((int) closeRect.left,(int) closeRect.top,(int)closeRect.right,(int) closeRect.bottom);
            close.draw(canvas);
            // The filter is removed after drawing because drawables loaded from the same resource
            // can share state, and a leftover tint could carry over into the next fetch.
            close.setColorFilter(null);

            Drawable coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
            Drawable position = ContextCompat.getDrawable(mcontext,R.drawable.position_icon);
            // Landscape puts the card on the left and the buttons in the column that onMeasure
            // sets from half to four fifths of the width.
            if(landscape){
                player.drawBigCard(mcontext, canvas, front, width * 5 / 20 , height , width * 4/20, 0);

                // With no first alternate, positionOptions is empty, so only the message is drawn.
                if(player.altPosition1 == null){
                    paint.setColor(white);
                    paint.setTextSize(textScale/ 13);
                    canvas.drawText("THIS PLAYER HAS NO", width * 10/20 , height * 13/30, paint);
                    canvas.drawText("ALTERNATE POSITIONS", width * 10/20, height * 13/30 + paint.getTextSize() , paint);

                } else{
                    // All three buttons share the same left edge and width, so these sizes and the
                    // text centre pos1Width computed from position1 serve every row. Labels and
                    // prices are centred two thirds of the way across, and the position icon two
                    // sevenths of the way across.
                    int coinWidth = (int) (position1.width() * 3/30);
                    int spaceWidth = (int) (position1.width() /30);
                    int pos1Width = (int) (position1.left + position1.width() * 2/3);
                    float w = 0;

                    // A pressed button swaps to a blue0 fill with a white icon and text; an idle
                    // one is white with black text and a blue0 icon.
                    paint.setColor(pos1Down ? blue0 : white);
                    canvas.drawRoundRect(position1, 5 * dp, 5 * dp, paint);
                    paint.setColor(pos1Down ? white : black);
                    position.setColorFilter(pos1Down ? white : blue0, PorterDuff.Mode.MULTIPLY);
                    // Square icon, a quarter of the button width on a side, centred two sevenths
                    // across and at mid-height.
                    position.setBounds((int)(position1.left + position1.width() * 2/7 - position1.width()/8), (int) (position1.centerY()- position1.width()/8),
                            (int)(position1.left + position1.width() * 2 /7+ position1.width()/8), (int) (position1.centerY() + position1.width()/8));
                    position.draw(canvas);

                    String money = ListsAndArrays.coinString(price);

                    // Label at 12/30 of the button height, with its baseline 13/30 of the height
                    // below the top.
                    paint.setTextSize(position1.height() * 12/30);

                    w = paint.measureText(positionOptions.get(0));
                    canvas.drawText(positionOptions.get(0), pos1Width - w/2, position1.top + position1.height() * 13/30, paint);

                    // The coin and price are centred as one group of coin, gap and text, with
                    // coinWidth at 3/30 and spaceWidth at 1/30 of the button width. For a 300-px
                    // button those are 30 and 10, so a 60-px price string makes a 100-px group
                    // whose coin runs from 50 to 20 px left of pos1Width.
                    w = paint.measureText(ListsAndArrays.coinString(price)) + coinWidth + spaceWidth;
                    coin.setBounds((int) (pos1Width -w/2) ,  (int) (position1.top + position1.height() * 16/30)
                            ,  (int) (pos1Width - (paint.measureText(money) + spaceWidth)/2 + coinWidth/2),(int) (position1.top + position1.height() * 16/30 + position1.width() * 3/30));
                    coin.draw(canvas);
                    // The price is drawn smaller, at 9/30 of the height, starting past the coin
                    // and gap; its baseline sits a third of the font size below the coin's
                    // vertical middle, since the coin is width×3/30 tall.
                    paint.setTextSize(position1.height() * 9/30);
                    paint.setColor(pos1Down ? white : black);
                    canvas.drawText(ListsAndArrays.coinString(price), (int) (pos1Width - paint.measureText(money)/2 + (coinWidth + spaceWidth)/2),
                            (int) (position1.top + position1.height() * 16/30 +  position1.width() * 3/60 + paint.getTextSize()/3), paint);

                    // Buttons two and three appear only when the list has that many entries,
                    // matching the size checks in onTouchEvent.
                    if(positionOptions.size() > 1){
                        paint.setColor(pos2Down ? blue0 : white);
                        canvas.drawRoundRect(position2, 5 * dp, 5 * dp, paint);
                        position.setColorFilter(pos2Down ? white : blue0, PorterDuff.Mode.MULTIPLY);
                        position.setBounds((int)(position2.left + position2.width() * 2/7 - position2.width()/8), (int) (position2.centerY()- position2.width()/8),
                                (int)(position2.left + position2.width() * 2 /7+ position2.width()/8), (int) (position2.centerY() + position2.width()/8));
                        position.draw(canvas);
                        paint.setColor(pos2Down ? white : black);
                        paint.setTextSize(position2.height() * 12/30);

                        w = paint.measureText(positionOptions.get(1));
                        canvas.drawText(positionOptions.get(1), pos1Width - w/2, position2.top + position2.height() * 13/30, paint);

                        coin.setBounds((int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) + coinWidth + spaceWidth)/2) ,  (int) (position2.top + position2.height() * 16/30)
                                ,  (int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) +  spaceWidth)/2 + coinWidth/2),(int) (position2.top + position2.height() * 16/30 + position2.width() * 3/30));
                        coin.draw(canvas);
                        paint.setTextSize(position2.height() * 9/30);
                        paint.setColor(pos2Down ? white : black);
                        canvas.drawText(ListsAndArrays.coinString(price), (int)( pos1Width- paint.measureText(money)/2 + (coinWidth + spaceWidth)/2),
                                (int)( position2.top + position2.height() * 16/30 + position2.width() *3/60 + paint.getTextSize()/3), paint);
                    }
                    if(positionOptions.size() > 2 ){
                        paint.setColor(pos3Down ? blue0 : white);
                        canvas.drawRoundRect(position3, 5 * dp, 5 * dp, paint);
                        paint.setColor(pos3Down ? white : black);
                        position.setColorFilter(pos3Down ? white : blue0, PorterDuff.Mode.MULTIPLY);
                        position.setBounds((int)(position3.left + position3.width() * 2/7 - position3.width()/8), (int) (position3.centerY()- position3.width()/8),
                                (int)(position3.left + position3.width() * 2 /7+ position3.width()/8), (int) (position3.centerY() + position3.width()/8));
                        position.draw(canvas);
                        paint.setTextSize(position3.height() * 12/30);

                        w = paint.measureText(positionOptions.get(2));
                        canvas.drawText(positionOptions.get(2), pos1Width - w/2, position3.top + position3.height() * 13/30, paint);

                        coin.setBounds((int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) + coinWidth + spaceWidth)/2) ,  (int) (position3.top + position3.height() * 16/30)
                                ,  (int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) +  spaceWidth)/2 + coinWidth/2),(int) (position3.top + position3.height() * 16/30 + position3.width() * 3/30));
                        coin.draw(canvas);
                        paint.setTextSize(position3.height() * 9/30);
                        paint.setColor(pos3Down ? white : black);
                        canvas.drawText(ListsAndArrays.coinString(price), (int)( pos1Width- paint.measureText(money)/2 +  (coinWidth + spaceWidth)/2),
                                (int)( position3.top + position3.height() * 16/30 + position3.width() * 3/60 + paint.getTextSize()/3), paint);
                    }
                }


            } else{
                // Portrait puts the card in the upper part of the view and stacks the buttons
                // below it, from 21/40 of the height down.
                player.drawBigCard(mcontext, canvas, front, width * 1/2 , height / 3, width * 1/4, height * 1/6);
                if(player.altPosition1 == null){
                    paint.setColor(white);
                    paint.setTextSize(textScale/ 13);
                    // Each message line is centred by subtracting half its measured width from the
                    // middle of the view.
                    canvas.drawText("THIS PLAYER HAS NO", width / 2 - paint.measureText("THIS PLAYER HAS NO") /2, height * 20/30 , paint);
                    canvas.drawText("ALTERNATE POSITIONS", width  /2 - paint.measureText("ALTERNATE POSITIONS")/2, height * 20/30 + paint.getTextSize() , paint);

                } else{
                    // Same button layout as the landscape branch; only the rectangles set in
                    // onMeasure differ.
                    int coinWidth = (int) (position1.width() * 3/30);
                    int spaceWidth = (int) (position1.width() /30);
                    int pos1Width = (int) (position1.left + position1.width() * 2/3);
                    float w = 0;

                    paint.setColor(pos1Down ? blue0 : white);
                    canvas.drawRoundRect(position1, 5 * dp, 5 * dp, paint);
                    paint.setColor(pos1Down ? white : black);
                    position.setColorFilter(pos1Down ? white : blue0, PorterDuff.Mode.MULTIPLY);
                    position.setBounds((int)(position1.left + position1.width() * 2/7 - position1.width()/8), (int) (position1.centerY()- position1.width()/8),
                            (int)(position1.left + position1.width() * 2 /7+ position1.width()/8), (int) (position1.centerY() + position1.width()/8));
                    position.draw(canvas);

                    String money = ListsAndArrays.coinString(price);

                    paint.setTextSize(position1.height() * 12/30);

                    w = paint.measureText(positionOptions.get(0));
                    canvas.drawText(positionOptions.get(0), pos1Width - w/2, position1.top + position1.height() * 13/30, paint);

                    w = paint.measureText(ListsAndArrays.coinString(price)) + coinWidth + spaceWidth;
                    coin.setBounds((int) (pos1Width -w/2) ,  (int) (position1.top + position1.height() * 16/30)
                            ,  (int) (pos1Width - (paint.measureText(money) + spaceWidth)/2 + coinWidth/2),(int) (position1.top + position1.height() * 16/30 + position1.width() * 3/30));
                    coin.draw(canvas);
                    paint.setTextSize(position1.height() * 9/30);
                    paint.setColor(pos1Down ? white : black);
                    canvas.drawText(ListsAndArrays.coinString(price), (int) (pos1Width - paint.measureText(money)/2 + (coinWidth + spaceWidth)/2),
                            (int) (position1.top + position1.height() * 16/30 +  position1.width() * 3/60 + paint.getTextSize()/3), paint);

                    if(positionOptions.size() > 1){
                        paint.setColor(pos2Down ? blue0 : white);
                        canvas.drawRoundRect(position2, 5 * dp, 5 * dp, paint);
                        position.setColorFilter(pos2Down ? white : blue0, PorterDuff.Mode.MULTIPLY);
                        position.setBounds((int)(position2.left + position2.width() * 2/7 - position2.width()/8), (int) (position2.centerY()- position2.width()/8),
                                (int)(position2.left + position2.width() * 2 /7+ position2.width()/8), (int) (position2.centerY() + position2.width()/8));
                        position.draw(canvas);
                        paint.setColor(pos2Down ? white : black);
                        paint.setTextSize(position2.height() * 12/30);

                        w = paint.measureText(positionOptions.get(1));
                        canvas.drawText(positionOptions.get(1), pos1Width - w/2, position2.top + position2.height() * 13/30, paint);

                        coin.setBounds((int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) + coinWidth + spaceWidth)/2) ,  (int) (position2.top + position2.height() * 16/30)
                                ,  (int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) +  spaceWidth)/2 + coinWidth/2),(int) (position2.top + position2.height() * 16/30 + position2.width() * 3/30));
                        coin.draw(canvas);
                        paint.setTextSize(position2.height() * 9/30);
                        paint.setColor(pos2Down ? white : black);
                        canvas.drawText(ListsAndArrays.coinString(price), (int)( pos1Width- paint.measureText(money)/2 + (coinWidth + spaceWidth)/2),
                                (int)( position2.top + position2.height() * 16/30 + position2.width() *3/60 + paint.getTextSize()/3), paint);
                    }
                    if(positionOptions.size() > 2 ){
                        paint.setColor(pos3Down ? blue0 : white);
                        canvas.drawRoundRect(position3, 5 * dp, 5 * dp, paint);
                        paint.setColor(pos3Down ? white : black);
                        position.setColorFilter(pos3Down ? white : blue0, PorterDuff.Mode.MULTIPLY);
                        position.setBounds((int)(position3.left + position3.width() * 2/7 - position3.width()/8), (int) (position3.centerY()- position3.width()/8),
                                (int)(position3.left + position3.width() * 2 /7+ position3.width()/8), (int) (position3.centerY() + position3.width()/8));
                        position.draw(canvas);
                        paint.setTextSize(position3.height() * 12/30);

                        w = paint.measureText(positionOptions.get(2));
                        canvas.drawText(positionOptions.get(2), pos1Width - w/2, position3.top + position3.height() * 13/30, paint);

                        coin.setBounds((int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) + coinWidth + spaceWidth)/2) ,  (int) (position3.top + position3.height() * 16/30)
                                ,  (int) (pos1Width -  (paint.measureText(ListsAndArrays.coinString(price)) +  spaceWidth)/2 + coinWidth/2),(int) (position3.top + position3.height() * 16/30 + position3.width() * 3/30));
                        coin.draw(canvas);
                        paint.setTextSize(position3.height() * 9/30);
                        paint.setColor(pos3Down ? white : black);
                        canvas.drawText(ListsAndArrays.coinString(price), (int)( pos1Width- paint.measureText(money)/2 +  (coinWidth + spaceWidth)/2),
                                (int)( position3.top + position3.height() * 16/30 + position3.width() * 3/60 + paint.getTextSize()/3), paint);
                    }
                }



            }
            // Clears the tint on the shared position icon, for the same reason as the close icon.
            position.clearColorFilter();


        } else{
            // eight 45-degree ring sectors around the card
            for(int i = 0; i < 8; i++){
                // The pressed slot is drawn in two bands: pink from radius2 to radius4, then blue
                // from radius4 to radius5. Each outline runs clockwise along the inner circle and
                // back along the outer one, and the lines arcTo adds between arcs close the sector
                // ends. Sector i spans (i-2)×45 to (i-1)×45 degrees in Android's
                // clockwise-from-east angles, so slot 0 runs from straight up to 45 degrees right
                // of up.
                if(selectedIndex == i && down){
                    paint.setColor(pink);
                    path.arcTo(rectangle2, (i-2) * 45, 45);
                    path.arcTo(rectangle4, (i-1) * 45, -45);
                    canvas.drawPath(path, paint);
                    path.reset();
                    paint.setColor(blue);
                    path.arcTo(rectangle4, (i-2) * 45, 45);
                    path.arcTo(rectangle5, (i-1) * 45, -45);

                } else{
                    // Idle slots cover the resting band from radius1 to radius3 but only 43 of
                    // their 45 degrees, leaving a one-degree gap at each side, and are drawn black
                    // at alpha 180.
                    path.arcTo(rectangle1, ((i-2) * 45) + 1, 43);
                    path.arcTo(rectangle3, ((i-1) * 45) -1, -43);
                    paint.setColor(black);
                    paint.setAlpha(180);
                }
                // Draws either the blue rim of the pressed slot or the whole idle sector.
                canvas.drawPath(path, paint);
                path.reset();
                paint.setTextSize(unitSize/16);
                // Empty slots get no icon or label.
                if(texts[i] != null){
                    // Icons sit on the radiusImg circle at the sector's middle angle, (2i+1)π/8
                    // from straight up, using sin for x and minus cos for y because screen y grows
                    // downward; for slot 0 that is 22.5 degrees clockwise of up.
                    Drawable temp = ContextCompat.getDrawable(mcontext, resources.getIdentifier(imgs[i],"drawable", Package));
                    // The pressed slot shows its icon untinted and white text; every other slot is
                    // multiplied to gray2.
                    if(selectedIndex == i && down){
                        paint.setColor(white);
                    } else{
                        temp.setColorFilter(gray2, PorterDuff.Mode.MULTIPLY);
                        paint.setColor(gray2);
                    }
                    // The slot whose label equals the sell string has its icon raised, spanning
                    // 13/160 above the point to 7/160 below instead of 1/16 either way. This
                    // leaves room for the quick-sell price printed under it, which is drawn only
                    // when a player is set.
                    if (texts[i].equals(getContext().getString(R.string.sell))){
                        temp.setBounds(width/2 + (int) (radiusImg * Math.sin((((i * 2) +1) * Math.PI) / 8)) - unitSize/16,
                                height/2 - (int) (radiusImg * Math.cos((((i * 2) +1) * Math.PI) / 8)) - (unitSize*13/160),
                                width/2 + (int) (radiusImg * Math.sin((((i * 2) +1) * Math.PI) / 8)) + unitSize/16,
                                height/2 - (int) (radiusImg * Math.cos((((i * 2) +1) * Math.PI) / 8)) + (unitSize*7/160));
                        paint.setTextSize(unitSize/20);
                        if(player != null){
                            String sellPrice = ListsAndArrays.coinString(ListsAndArrays.quickSellPrice(player));
                            canvas.drawText(sellPrice, width/2 + (int) (radiusImg * Math.sin((((i * 2) +1) * Math.PI) / 8) - paint.measureText(sellPrice)/2),
                                    height/2 - (int) (radiusImg * Math.cos((((i * 2) +1) * Math.PI) / 8)) + (unitSize/14), paint);
                        }
                    } else{
                        temp.setBounds(width/2 + (int) (radiusImg * Math.sin((((i * 2) +1) * Math.PI) / 8)) - unitSize/16,
                                height/2 - (int) (radiusImg * Math.cos((((i * 2) +1) * Math.PI) / 8)) - unitSize/16,
                                width/2 + (int) (radiusImg * Math.sin((((i * 2) +1) * Math.PI) / 8)) + unitSize/16,
                                height/2 - (int) (radiusImg * Math.cos((((i * 2) +1) * Math.PI) / 8)) + unitSize/16);
                    }

                    temp.draw(canvas);
                    temp.clearColorFilter();
                    // Labels sit just outside the ring on the radius6 circle. Slots 4 to 7 lie on
                    // the left half, so their text is shifted left by its own width to end at the
                    // anchor; slots 2 to 5 lie on the lower half and move down by 6/200 of the
                    // height to clear the rim.
                    paint.setTextSize(unitSize/19);
                    if(i  == 0 || i == 1){
                        canvas.drawText(texts[i], width/2 + (int) (radius6 * Math.sin((((i * 2) +1) * Math.PI) / 8)),
                                (height/2 - (int) (radius6 * Math.cos((((i * 2) +1) * Math.PI) / 8))), paint);
                    }
                    if(i  == 2 || i == 3){
                        canvas.drawText(texts[i], width/2 + (int) (radius6 * Math.sin((((i * 2) +1) * Math.PI) / 8)),
                                (height/2 - (int) (radius6 * Math.cos((((i * 2) +1) * Math.PI) / 8)) + (height * 6/200)), paint);
                    }
                    if(i  == 4 || i == 5){
                        canvas.drawText(texts[i], width/2 + (int) (radius6 * Math.sin((((i * 2) +1) * Math.PI) / 8)) - paint.measureText(texts[i]),
                                (height/2 - (int) (radius6 * Math.cos((((i * 2) +1) * Math.PI) / 8))+ (height * 6/200)), paint);
                    }
                    if(i  == 6 || i == 7){
                        canvas.drawText(texts[i], width/2 + (int) (radius6 * Math.sin((((i * 2) +1) * Math.PI) / 8)) - paint.measureText(texts[i]),
                                (height/2 - (int) (radius6 * Math.cos((((i * 2) +1) * Math.PI) / 8))), paint);
                    }

                }
            }
            // The card is drawn last, over the ring's hole; the values passed are a size of
            // 2.2×radius1 and offsets of the centre minus half that, so it is centred and slightly
            // wider than the hole.
            if(player != null){
                player.drawBigCard(mcontext, canvas,front,  radius1* 22/10,radius1* 22/10,
                        width/2 - radius1* 22/20, height/2 - radius1* 22/20);
            }
        }


    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Consumes every event so the whole gesture keeps arriving here; tX and tY are offsets
        // from the view centre, and distFromTouch is their integer distance, which decides whether
        // a touch is on the ring.
        int tx = (int) event.getX();
        int ty = (int) event.getY();
        int tX = tx - width / 2;
        int tY = ty - height / 2;

        int distFromTouch = (int) Math.sqrt(Math.pow(tX, 2) + Math.pow(tY, 2));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In position mode a press marks at most one button, tested in order 1, 2, 3, and
                // a button only reacts when positionOptions has an entry for it. Only a press on
                // none of the buttons is checked against closeRect.
                if(positionChange){
                    positionChangeDown = true;
                    if(position1.contains(tx,ty) && positionOptions.size() > 0){
                        pos1Down =   true;
                        invalidate();
                        return true;
                    } else if(position2.contains(tx,ty) && positionOptions.size() > 1){
                        pos2Down =   true;
                        invalidate();
                        return true;
                    } else if(position3.contains(tx,ty) && positionOptions.size() > 2 ){
                        pos3Down =   true;
                        invalidate();
                        return true;
                    }
                    if(closeRect.contains(tx,ty)){
                        closeDown = true;
                        down = true;
                        invalidate();
                    }
                    return true;
                } else{
                    // pick the ring sector under the touch
                    if (distFromTouch > radius1 && distFromTouch <radius3)  {

                        // The quadrant comes from the signs of tX and tY, and the diagonal then
                        // splits it by comparing magnitudes. For example, tX = 30 and tY = -100 is
                        // upper right with 30 < 100, so it picks slot 0, the half nearer straight
                        // up. On an axis, tX = 0 counts as the left half and tY = 0 as the upper
                        // half.
                        if (tX > 0) {
                            if (tY > 0) {
                                if (tX < tY) {
                                    selectedIndex = 3;

                                } else {
                                    selectedIndex = 2;
                                }

                            } else {
                                if (tX < -tY) {
                                    selectedIndex = 0;
                                } else {
                                    selectedIndex = 1;
                                }
                            }
                        } else {
                            if (tY > 0) {
                                if (-tX < tY) {
                                    selectedIndex = 4;
                                } else {
                                    selectedIndex = 5;
                                }
                            } else {
                                if (tX < tY) {
                                    selectedIndex = 6;
                                } else {
                                    selectedIndex = 7;
                                }
                            }
                        }
                        // Only a filled slot becomes pressed; selectedIndex still moves for an
                        // empty one, but with down false the release goes to the toggle listener.
                        if(texts[selectedIndex] != null){
                            down = true;
                        }
                        invalidate();
                    }
                    // Returns true even for touches off the ring, so the release is still
                    // delivered and can run the toggle listener.
                    return true;
                }



            case MotionEvent.ACTION_UP:
                // In position mode a held button is resolved first and ends the gesture; otherwise
                // the close icon is checked, and then the toggle listener.
                if(positionChange){
                    if (pos1Down){
                        pos1Down = false;
                        // The purchase runs only if the finger is released still inside the
                        // pressed button, so dragging off cancels it.
                        if(position1.contains(tx,ty) && positionOptions.size() > 0){

                            // With enough coins, the chosen label is mapped back to a stored index
                            // by comparing it with position and the three alternates in order, and
                            // the first equal one wins. Then price is taken with removeCoins and
                            // the options are rebuilt, so the new position drops out of the list
                            // and the old one appears.
                            if(tinydb.getCoins() >= price){
                                String str = positionOptions.get(0);

                                if(str.equals(player.position)){
                                    tinydb.setPosition(player.id,0);
                                } else if(str.equals(player.altPosition1)){
                                    tinydb.setPosition(player.id,1);
                                } else if(str.equals(player.altPosition2)){
                                    tinydb.setPosition(player.id,2);
                                } else if(str.equals(player.altPosition3)){
                                    tinydb.setPosition(player.id,3);
                                }
                                invalidate();
                                tinydb.removeCoins(price);
                                showPositionChangeItems();

                            } else{
                                Toast.makeText(mcontext,  "You Do Not Have Enough Coins", Toast.LENGTH_SHORT).show();

                            }
                        }
                        invalidate();
                        return true;
                    } else if (pos2Down){
                        pos2Down = false;
                        // Same flow as button one, applied to the second entry.
                        if(position2.contains(tx,ty) && positionOptions.size() > 1){

                            if(tinydb.getCoins() >= price){
                                String str = positionOptions.get(1);

                                if(str.equals(player.position)){
                                    tinydb.setPosition(player.id,0);
                                } else if(str.equals(player.altPosition1)){
                                    tinydb.setPosition(player.id,1);
                                } else if(str.equals(player.altPosition2)){
                                    tinydb.setPosition(player.id,2);
                                } else if(str.equals(player.altPosition3)){
                                    tinydb.setPosition(player.id,3);
                                }
                                invalidate();
                                tinydb.removeCoins(price);
                                showPositionChangeItems();


                            } else{
                                Toast.makeText(mcontext,  "You Do Not Have Enough Coins", Toast.LENGTH_SHORT).show();

                            }
                        }
                        invalidate();
                        return true;
                    } else if (pos3Down){
                        pos3Down = false;
                        // Same flow again, applied to the third entry.
                        if(position3.contains(tx,ty) && positionOptions.size() > 2 ){
                            if(tinydb.getCoins() >= price){
                                String str = positionOptions.get(2);

                                if(str.equals(player.position)){
                                    tinydb.setPosition(player.id,0);
                                } else if(str.equals(player.altPosition1)){
                                    tinydb.setPosition(player.id,1);
                                } else if(str.equals(player.altPosition2)){
                                    tinydb.setPosition(player.id,2);
                                } else if(str.equals(player.altPosition3)){
                                    tinydb.setPosition(player.id,3);
                                }
                                invalidate();
                                tinydb.removeCoins(price);
                                showPositionChangeItems();

                            } else{
                                Toast.makeText(mcontext,  "You Do Not Have Enough Coins", Toast.LENGTH_SHORT).show();

                            }

                        }
                        invalidate();

                        return true;
                    }

                    // A release inside closeRect leaves position mode even if the press began
                    // elsewhere; if the press began on close but ends outside it, the flags are
                    // only cleared.
                    if (closeRect.contains(tx, ty)) {
                        closeDown = true;
                        down = true;
                        invalidate();
                    }
                    invalidate();

                    if (closeDown) {
                        if (closeRect.contains(tx, ty)) {
                            positionChange = false;
                        }
                        closeDown = false;
                        down = false;
                        invalidate();
                        return true;
                    }

                    // Any other release in position mode with down false, one that took neither a
                    // button nor the close icon, runs the toggle listener.
                    if(!down){
                        setOnClickListener(toggleListener);
                        performClick();
                        invalidate();
                        return true;
                    } else{
                        down = false;
                    }


                } else{
                    // In ring mode, a release with no pressed slot runs the toggle listener
                    // instead: the touch missed the ring, hit an empty slot or slid off the band.
                    if(!down){
                        setOnClickListener(toggleListener);
                        performClick();
                        invalidate();
                        return true;
                    } else{
                        down = false;
                    }

                    // The chosen slot's listener replaces the view's click listener and
                    // performClick runs it; the next release installs whichever listener applies
                    // at that time.
                    setOnClickListener(listeners[selectedIndex]);
                    performClick();

                    invalidate();

                }
                return true;


            case MotionEvent.ACTION_MOVE:
                // Moves are ignored on the position screen, so button presses are judged only at
                // down and up.
                if(positionChange){
                    return true;
                }
                // Sliding off the ring, to radius1 or nearer or to radius3 or farther, unpresses
                // the slot without picking another.
                if (distFromTouch <= radius1 || distFromTouch >= radius3)  {
                    if (down) {
                        down = false;
                        invalidate();
                    }
                } else {
                    // Uses the same sector split as ACTION_DOWN. A redraw happens only when the
                    // slot changes or nothing was pressed, so moving within one pressed slot costs
                    // no invalidate. A drag that starts off the ring can still press a slot once
                    // it enters the band.
                    if (tX > 0) {
                        if (tY > 0) {
                            if (tX < tY) {
                                if (selectedIndex != 3 || !down) {
                                    selectedIndex = 3;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();
                                }
                            } else {
                                if (selectedIndex != 2 || !down) {
                                    selectedIndex = 2;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();

                                }
                            }
                        } else {
                            if (tX < -tY) {
                                if (selectedIndex != 0 || !down) {
                                    selectedIndex = 0;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();                                }
                            } else {
                                if (selectedIndex != 1 || !down) {
                                    selectedIndex = 1;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();

                                }
                            }
                        }
                    } else {
                        if (tY > 0) {
                            if (-tX < tY) {
                                if (selectedIndex != 4 || !down) {
                                    selectedIndex = 4;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();

                                }
                            } else {
                                if (selectedIndex != 5 || !down) {
                                    selectedIndex = 5;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }

                                    invalidate();

                                }
                            }
                        } else {
                            if (tX < tY) {
                                if (selectedIndex != 6 || !down) {
                                    selectedIndex = 6;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();

                                }
                            } else {
                                if (selectedIndex != 7 || !down) {
                                    selectedIndex = 7;
                                    if(texts[selectedIndex] != null){
                                        down = true;
                                    } else{
                                        down = false;
                                    }
                                    invalidate();

                                }
                            }
                        }
                    }
                }
        }

        // Ring-mode moves, and any other action such as cancel, end here without further state
        // changes.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the raw spec sizes as the view size and derives all drawing and touch geometry
        // from them; onDraw and onTouchEvent assume this has run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Landscape fits a reference frame so the ring keeps its proportions at any aspect ratio;
        // portrait simply sets unitSize to 14/20 of the width.
        if(landscape){
            // fit the 1308x945 (wide) or 900x945 layout into the view
            if(width > height * 3/2){
                // unitSize follows the frame's 945 side and textScale its other side, and
                // whichever view side limits the fit is used as is. For 2400x1080, 2400 > 1620
                // picks the wide frame, and 2400×945 > 1080×1308 makes height the limit, so
                // unitSize = 1080 and textScale = 1494.
                if((width * 945) > (height * 1308)){
                    unitSize = height;

                    textScale = 1308 * height/945;
                } else{
                    textScale = width;

                    unitSize = width * 945 /1308;
                }
            } else{
                if((width * 945) >  (height * 900)){
                    unitSize = height;
                    textScale = height * 900/945;

                } else{
                    textScale = width;
                    unitSize = width * 945/900;
                }
            }

            // Each radius is a fixed share of unitSize out of 945, truncated by integer division;
            // with unitSize 1080 this gives radius1 = 267, radius3 = 484, radiusImg = 379 and
            // radius6 = 517.
            radius1 = unitSize * 234/945;
            radius2 = unitSize * 242/945;
            radius3 = unitSize * 424/945;
            radius4 = unitSize * 430/945;
            radius5 = unitSize * 438/945;
            radius6 = unitSize * 453/945;
            radiusImg = unitSize * 332/945;

            // Squares centred on the view with a half-side equal to each radius, since Path.arcTo
            // takes the bounding box of the circle.
            rectangle1 = new RectF((width / 2) - radius1, (height / 2) - radius1,
                    (width / 2) + radius1, (height/ 2) + radius1);

            rectangle2 = new RectF((width / 2) - radius2, (height / 2) - radius2,
                    (width / 2) + radius2, (height/ 2) + radius2);

            rectangle3 = new RectF((width / 2) - radius3, (height / 2) - radius3,
                    (width / 2) + radius3, (height  / 2) + radius3);

            rectangle4 = new RectF((width / 2) - radius4, (height / 2) - radius4,
                    (width / 2) + radius4, (height/ 2) + radius4);

            rectangle5 = new RectF((width / 2) - radius5, (height / 2) - radius5,
                    (width / 2) + radius5, (height  / 2) + radius5);

            // closeRect is a square of side width/25, inset width/50 from the top-left corner,
            // with both sizes taken from the width.
            closeRect = new RectF(width/50, width/50, width/50 + width/25, width/50 + width/25);
            useRect = new RectF(width/2 - width/12, height * 8/10, width/2 + width/12, height * 9/10);

            // The three buttons share x from half to four fifths of the width and are stacked 4/20
            // of the height tall, with 1/20 gaps.
            position1.set(width * 10/20, height * 3/20, width * 16/20, height * 7/20);
            position2.set(width * 10/20, height * 8/20, width * 16/20, height * 12/20);
            position3.set(width * 10/20, height * 13/20, width * 16/20, height * 17/20);

        } else{
            // Portrait ties unitSize to 14/20 of the width and the message font to 900/945 of
            // that; the radii use the same shares as landscape.
            unitSize = width * 14/20;
            textScale = unitSize * 900/945;
            radius1 = unitSize * 234/945;
            radius2 = unitSize * 242/945;
            radius3 = unitSize * 424/945;
            radius4 = unitSize * 430/945;
            radius5 = unitSize * 438/945;
            radius6 = unitSize * 453/945;
            radiusImg = unitSize * 332/945;

            rectangle1 = new RectF((width / 2) - radius1, (height / 2) - radius1,
                    (width / 2) + radius1, (height/ 2) + radius1);

            rectangle2 = new RectF((width / 2) - radius2, (height / 2) - radius2,
                    (width / 2) + radius2, (height/ 2) + radius2);

            rectangle3 = new RectF((width / 2) - radius3, (height / 2) - radius3,
                    (width / 2) + radius3, (height  / 2) + radius3);

            rectangle4 = new RectF((width / 2) - radius4, (height / 2) - radius4,
                    (width / 2) + radius4, (height/ 2) + radius4);

            rectangle5 = new RectF((width / 2) - radius5, (height / 2) - radius5,
                    (width / 2) + radius5, (height  / 2) + radius5);

            // Portrait uses a larger close icon, width/10 on a side.
            closeRect = new RectF(width/50, width/50, width/50 + width/10, width/50 + width/10);
            useRect = new RectF(width/2 - width/8, height * 65/100, width/2 + width/8, height * 70/100);

            // Buttons span the middle half of the width, each 3/40 of the height tall with 1/40
            // gaps, starting at 21/40.
            position1.set(width / 4, height * 21/40, width * 3/4, height * 24/40);
            position2.set(width / 4, height * 25/40, width * 3/4, height * 28/40);
            position3.set(width / 4, height * 29/40, width * 3/4, height * 32/40);


        }

    }

    /**
     * Setting a player does not redraw; the next invalidate picks it up.
     */
    public void setPlayer(Player player){
        this.player = player;
    }

    /**
     * Listener run by any release that picks no slot, button or close icon.
     */
    public void setToggleListener(OnClickListener listener){
        toggleListener = listener;
    }
}
