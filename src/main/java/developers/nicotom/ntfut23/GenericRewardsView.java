/*
 * Draws a row of up to five rewards (coins, NT points, a pack, XP and a player card), each as an
 * image with a label beneath, spread evenly across the width. Callers fill the reward fields,
 * using setPlayerReward for a player. onDraw counts which are present, derives their horizontal
 * centres and draws them in that fixed order, skipping null ones. Colours, the font and the player
 * database are loaded only by the two-argument constructor.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.activities.PackStoreActivity;
import developers.nicotom.ntfut23.databases.PlayerDatabase;

public class GenericRewardsView extends View {
    Paint paint=new Paint();
    Context mcontext;
    int mwidth, mheight, white, white2, white3, white4, black, gray, blue, pink;
    String coins, xp, NTpoints, playerId;
    Player reward;
    PackStoreActivity.Pack pack;
    PlayerDatabase playerdb;
    public GenericRewardsView(Context c) {
        super(c);
    }

    public GenericRewardsView(Context c, AttributeSet a){
        super(c,a);
        mcontext=c;
        white= ContextCompat.getColor(c,R.color.white);
        white2=ContextCompat.getColor(mcontext,R.color.whiteNew);
        white3=ContextCompat.getColor(mcontext,R.color.popupwhite);
        white4=ContextCompat.getColor(mcontext,R.color.packOffWhite);
        black=ContextCompat.getColor(mcontext,R.color.black);
        gray=ContextCompat.getColor(mcontext,R.color.darkblue21);
        blue=ContextCompat.getColor(mcontext,R.color.lightblue21);
        pink=ContextCompat.getColor(mcontext,R.color.popuppink);
        playerdb=MyApplication.get23PlayersDb();
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),  "fonts/font19.otf"));
        paint.setAntiAlias(true);
        Player.setResources(this);
    }

    /**
     * Looks the player up by numeric id; Integer.parseInt throws NumberFormatException on a
     * non-numeric id. Setting playerId also makes onDraw count the player in its layout.
     */
    public void setPlayerReward(String id){
        playerId=id;
        reward=new Player(playerdb.playerDao().findByID(Integer.parseInt(playerId)));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(gray);
        canvas.drawRect(0,0,mwidth,mheight,paint);
        paint.setTextSize(mwidth/20);

        int number=0;
        // slot of the next reward; coins, when present, take slot 0
        int slot=1;
        int first;
        if(xp!=null)number++;
        if(pack!=null)number++;
        if(coins!=null)number++;
        if(playerId!=null)number++;
        if(NTpoints!=null)number++;
        paint.setColor(white);
        // first is the centre of slot 0 and slots lie first+mwidth/8 apart. For width 800, one
        // reward gives first 400 (centred), and two give centres 233 and 566. Four give 100, 300,
        // 500 and 700. Five give first 67, since the negative term truncates toward zero, with
        // spacing 167.
        first=mwidth/8+(mwidth/4)*(4-number)/(number+1);

        if(coins!=null){
            Drawable coinsImg=ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
            // Icons are squares mwidth/6 wide centred on the slot's x and the vertical middle;
            // labels are centred on the same x at 7/8 of the height.
            coinsImg.setBounds(first-mwidth/12,mheight/2-mwidth/12,first+mwidth/12,mheight/2+mwidth/12);
            coinsImg.draw(canvas);
            canvas.drawText(coinString(coins),first-paint.measureText(coinString(coins))/2,mheight*7/8,paint);
        }
        else slot=0;
        if(NTpoints!=null){
            Drawable pointsImg=ContextCompat.getDrawable(mcontext, R.drawable.futpoints_big);
            pointsImg.setBounds(first-mwidth/12+(first+mwidth/8)*slot,mheight/2-mwidth/12,first+(first+mwidth/8)*slot+mwidth/12,mheight/2+mwidth/12);
            pointsImg.draw(canvas);
            canvas.drawText(coinString(NTpoints),first+(first+mwidth/8)*slot-paint.measureText(coinString(NTpoints))/2,mheight*7/8,paint);
            slot++;
        }
        if(pack!=null){
            Drawable packImg=ContextCompat.getDrawable(mcontext,pack.drawable_2);
            // The pack image is taller than the other icons, 7/27 of the width. The smaller text
            // size set below stays in effect for the XP and player labels drawn after it.
            packImg.setBounds(first-mwidth/12+(first+mwidth/8)*slot,mheight/2-mwidth*7/54,first+(first+mwidth/8)*slot+mwidth/12,mheight/2+mwidth*7/54);
            packImg.draw(canvas);
            paint.setTextSize(mwidth/27);
            canvas.drawText(pack.name,first+(first+mwidth/8)*slot-paint.measureText(pack.name)/2,mheight*7/8,paint);
            slot++;
        }
        if(xp!=null){
            Drawable xpImg=ContextCompat.getDrawable(mcontext,R.drawable.xp_image);
            xpImg.setBounds(first-mwidth/12+(first+mwidth/8)*slot,mheight/2-mwidth/12,first+(first+mwidth/8)*slot+mwidth/12,mheight/2+mwidth/12);
            xpImg.draw(canvas);
            canvas.drawText(coinString(xp),first+(first+mwidth/8)*slot-paint.measureText(coinString(xp))/2,mheight*7/8,paint);
            slot++;
        }
        if(reward!=null){
            // The player card is drawn last, so slot needs no increment. It is passed the slot
            // centre minus mwidth/8 as its x, along with mwidth/4 and the full height.
            reward.drawSmallCard(mcontext,canvas, true, mwidth/4,mheight,first+(first+mwidth/8)*slot-mwidth/8,0,true);
            canvas.drawText(reward.cardName.toUpperCase(),first+(first+mwidth/8)*slot-paint.measureText(reward.cardName.toUpperCase())/2,mheight*7/8,paint);
        }
    }
    /**
     * Inserts a comma every three digits from the right by recursing on all but the last three
     * characters. For example, "1234567" becomes coinString("1234")+",567", which is "1,234,567".
     */
    String coinString(int p){
        String answer=String.valueOf(p);
        if(answer.length()<4)return answer;
        else return coinString(answer.substring(0,answer.length()-3))+","+answer.substring(answer.length()-3);
    }
    /**
     * Same grouping for a string of digits; strings shorter than four characters come back
     * unchanged.
     */
    String coinString(String answer){
        if(answer.length()<4)return answer;
        else return coinString(answer.substring(0,answer.length()-3))+","+answer.substring(answer.length()-3);
    }
    @Override
    protected void onMeasure(int a, int b){
        mwidth= MeasureSpec.getSize(a);
        mheight= MeasureSpec.getSize(b);
        // Only the spec sizes are recorded here; the measured dimension itself is left to
        // View.onMeasure.
        super.onMeasure(a,b);
    }

}
