/*
 * Custom view that draws one player as a large card. Either setPlayer overload stores a Player,
 * building one from a PlayerEntity when given one, and requests a redraw. onMeasure records the
 * offered size, and onDraw passes it to Player.drawBigCard at offset 0,0. Nothing is drawn until a
 * player has been set.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import developers.nicotom.ntfut23.databases.PlayerEntity;

public class PlayerViewBig extends View {

    private Context mcontext;
    private int width, height;
    public Player player;

    public PlayerViewBig(Context context) {
        super(context);
        mcontext = context;
        Player.setResources(this);
    }

    public PlayerViewBig(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mcontext = context;
        Player.setResources(this);
    }

    public void setPlayer(PlayerEntity plsimple) {
        this.player = new Player(plsimple);
        invalidate();
    }

    public void setPlayer(Player pl) {
        this.player = pl;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (player != null) player.drawBigCard(mcontext,canvas,true,width,height,0,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw spec sizes are stored whatever the spec mode, and onDraw uses them as the card's
        // width and height.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
