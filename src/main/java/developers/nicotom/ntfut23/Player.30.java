package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import developers.nicotom.ntfut23.data.ListsAndArrays;

@SuppressWarnings("WeakerAccess")
public class Player {
    public String cardName;
    public Integer rating;
    public String position;
    private Drawable reused;
    private static Paint paint = new Paint();
    private static Typeface font19;
    static int silverInform11;
    static int lightBlue19;
    static int white;
    static int black;
    /**
     * Each row is {width, height}. The draw methods place everything as fractions of 644 by 900,
     * scaled by ratio0 / 644 and ratio1 / 900.
     */
    public static int[][] dimensionsBig = {{644, 900}, {644, 900}, {644, 900}, {644, 900}, {27, 41}, {27, 41}, {2, 3}, {2, 3}, {2, 3}, {527, 810}, {27, 41}, {27, 41}, {27, 41}};
    public static int[][] dimensionsSmall = {{400, 471}, {400, 471}, {400, 471}, {400, 471}, {34, 43}, {34, 43}, {4, 5}, {4, 5}, {4, 5}, {111, 140}, {34, 43}, {34, 43}, {34, 43}};

    public void drawBigUnownedCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop) {
        int ratio0;
        int ratio1;
        // fit the card's aspect ratio into the given area
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            // The cross-multiplied test compares aspect ratios without dividing. If the area is
            // wider than 644:900, its height limits the card. A 1000 by 900 area gives 644 by 900.
            // A 322 by 900 area fails the test and gives 322 by 450.
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        // Centers the fitted card in the area. Integer division puts any odd leftover pixel below
        // and to the right.
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        Drawable unownedCard = ContextCompat.getDrawable(mcontext, R.drawable.unowned_big);
        unownedCard.setBounds(left, top, left + ratio0, top + ratio1);
        // Drawing order sets the layering: card first, face over it, text last. Reordering hides a
        // layer.
        unownedCard.draw(canvas);
        reused = retrieveFace(mcontext);
        // square faces and non-square faces are placed differently
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            // The height comes from ratio0 rather than ratio1, so a square face stays square. At
            // ratio0 = 644 the face spans x 226..556 and y 142..472, both 330.
            reused.setBounds(left + 226 * ratio0 / 644, top + 142 * ratio1 / 900, left + 556 * ratio0 / 644, top + 142 * ratio1 / 900 + ratio0 * 330 / 644);
        } else {
            // The height is tied to the width here as well. At ratio0 = 644 the box is 400 wide
            // and 644 * 25600 / 35420 = 465 tall.
            reused.setBounds(left + 140 * ratio0 / 644, top + 142 * ratio1 / 900, left + 540 * ratio0 / 644, top + 142 * ratio1 / 900 + ratio0 * 25600 / 35420);
        }
        reused.draw(canvas);
        // The Paint is static and shared by every draw method, so each method sets its own
        // typeface, color and size. measureText must follow setTextSize or the centering uses the
        // previous size.
        paint.setTypeface(font19);
        paint.setColor(silverInform11);
        // At ratio0 = 644 this gives size 117, since integer division truncates.
        paint.setTextSize(ratio0 * 10 / 55);
        // The rating is centered on x = 181/644 of the card by subtracting half its measured
        // width. A null rating prints as "null" through String.valueOf.
        canvas.drawText(String.valueOf(rating), ratio0 * 181 / 644 - paint.measureText(String.valueOf(rating)) / 2 + left, 220 * ratio1 / 900 + top, paint);
        paint.setTextSize(9 * ratio0 / 100);
        canvas.drawText(position, ratio0 * 181 / 644 - paint.measureText(position) / 2 + left, 272 * ratio1 / 900 + top, paint);
        paint.setTextSize(ratio0 * 10 / 100);
        // cardName must be non-null, or toUpperCase throws NullPointerException.
        canvas.drawText(cardName.toUpperCase(), (ratio0 / 2 - paint.measureText(cardName.toUpperCase()) / 2 + left), 535 * ratio1 / 900 + top, paint);
    }

    /**
     * whichpack picks row 23 - whichpack of dimensionsSmall, so it must lie in 11..23. Any other
     * value throws ArrayIndexOutOfBoundsException. For example, 23 uses row 0 (400 by 471) and 14
     * uses row 9 (111 by 140).
     */
    public static void drawSmallEmptyCard(Context mcontext, Canvas canvas, int whichpack, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[23 - whichpack][1] * parentWidth >= parentHeight * dimensionsSmall[23 - whichpack][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[23 - whichpack][0] / dimensionsSmall[23 - whichpack][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[23 - whichpack][1] / dimensionsSmall[23 - whichpack][0];
        }
        // bottom-aligned unless centered
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        // When center is true the card is centered vertically instead of bottom-aligned.
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;
        Drawable emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
        // Every case loads the same drawable as the initial assignment, so whichpack changes only
        // the size row and never the image. Values 22 and 23 keep that default.
        switch (whichpack) {
            case 21:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 20:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 19:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 18:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 17:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 16:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 15:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 14:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 13:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 12:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
            case 11:
                emptyCard = ContextCompat.getDrawable(mcontext, R.drawable.empty20);
                break;
        }
        emptyCard.setBounds(left, top, left + ratio0, top + ratio1);
        emptyCard.draw(canvas);
    }

    /**
     * alpha goes to Drawable.setAlpha, which takes 0 (transparent) to 255 (opaque).
     */
    public static void drawSmallAddCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center, int alpha) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable add_player = ContextCompat.getDrawable(mcontext, R.drawable.add_player);
        add_player.setBounds(left, top, left + ratio0, top + ratio1);
        add_player.setAlpha(alpha);
        add_player.draw(canvas);
    }

    public static void drawSmallEmptyDraftCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable empty_draft = ContextCompat.getDrawable(mcontext, R.drawable.empty_draft);
        empty_draft.setBounds(left, top, left + ratio0, top + ratio1);
        empty_draft.draw(canvas);
    }

    public static void drawSmallEmptyDraftPick(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable empty_draft_pick = ContextCompat.getDrawable(mcontext, R.drawable.empty_draft_pick);
        empty_draft_pick.setBounds(left, top, left + ratio0, top + ratio1);
        empty_draft_pick.draw(canvas);
    }

    public static void drawSmallEmptySBCCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        Drawable empty_sbc = ContextCompat.getDrawable(mcontext, R.drawable.empty_sbc);
        empty_sbc.setBounds(left, top, left + ratio0, top + ratio1);
        empty_sbc.draw(canvas);
    }

    public static void drawBigEmptyCard(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop) {
        int ratio0;
        int ratio1;
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        Drawable big_empty20 = ContextCompat.getDrawable(mcontext, R.drawable.big_empty20);
        big_empty20.setBounds(left, top, left + ratio0, top + ratio1);
        big_empty20.draw(canvas);
    }

    /**
     * Draws only four corner brackets in lightBlue19, over an area fitted and centered like the
     * big cards.
     */
    public static void drawBigSelector(Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop) {
        int ratio0;
        int ratio1;
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        paint.setColor(lightBlue19);

        Path ul = new Path();
        // The four brackets mirror each other about x = 322 and y = 450 (28 and 616, 158 and 486,
        // 38 and 862, 166 and 734). Keep the pairs matched when editing one. Each path ends at its
        // start point to close the outline.
        ul.moveTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 158 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 128 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 136 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 166 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(ul, paint);
        ul.reset();

        Path ll = new Path();
        ll.moveTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 158 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 128 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 764 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 734 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ll, paint);
        ll.reset();

        Path ur = new Path();
        ur.moveTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 486 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 516 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 764 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 734 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ur, paint);
        ur.reset();

        Path lr = new Path();
        lr.moveTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 486 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 516 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 136 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 166 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(lr, paint);
    }

    /**
     * Uses the same bracket coordinates as drawBigSelector. Because they are fractions of the
     * fitted box, they scale to the 400:471 small card.
     */
    public static void drawSmallSelector(Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, boolean center) {
        int ratio0;
        int ratio1;
        if (dimensionsSmall[0][1] * parentWidth >= parentHeight * dimensionsSmall[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        int top = (parentHeight - ratio1) + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;
        if (center) top = (parentHeight - ratio1) / 2 + boundsTop;

        paint.setColor(lightBlue19);

        Path ul = new Path();
        ul.moveTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 158 * ratio0 / 644, top + 38 * ratio1 / 900);
        ul.lineTo(left + 128 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 71 * ratio1 / 900);
        ul.lineTo(left + 62 * ratio0 / 644, top + 136 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 166 * ratio1 / 900);
        ul.lineTo(left + 28 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(ul, paint);
        ul.reset();

        Path ll = new Path();
        ll.moveTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 158 * ratio0 / 644, top + 862 * ratio1 / 900);
        ll.lineTo(left + 128 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 829 * ratio1 / 900);
        ll.lineTo(left + 62 * ratio0 / 644, top + 764 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 734 * ratio1 / 900);
        ll.lineTo(left + 28 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ll, paint);
        ll.reset();

        Path ur = new Path();
        ur.moveTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 486 * ratio0 / 644, top + 862 * ratio1 / 900);
        ur.lineTo(left + 516 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 829 * ratio1 / 900);
        ur.lineTo(left + 582 * ratio0 / 644, top + 764 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 734 * ratio1 / 900);
        ur.lineTo(left + 616 * ratio0 / 644, top + 862 * ratio1 / 900);
        canvas.drawPath(ur, paint);
        ur.reset();

        Path lr = new Path();
        lr.moveTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 486 * ratio0 / 644, top + 38 * ratio1 / 900);
        lr.lineTo(left + 516 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 71 * ratio1 / 900);
        lr.lineTo(left + 582 * ratio0 / 644, top + 136 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 166 * ratio1 / 900);
        lr.lineTo(left + 616 * ratio0 / 644, top + 38 * ratio1 / 900);
        canvas.drawPath(lr, paint);
    }

    /**
     * which indexes ListsAndArrays.positionChanges, and that row needs both entry 0 and entry 1.
     * The owned badge appears for any non-zero count, negative ones included.
     */
    public static void drawPositionChange(Context mcontext, Canvas canvas, int parentWidth, int parentHeight, int boundsLeft, int boundsTop, int which, int owned) {
        int ratio0, ratio1;
        if (dimensionsBig[0][1] * parentWidth >= parentHeight * dimensionsBig[0][0]) {
            ratio1 = parentHeight;
            ratio0 = parentHeight * dimensionsBig[0][0] / dimensionsBig[0][1];
        } else {
            ratio0 = parentWidth;
            ratio1 = parentWidth * dimensionsBig[0][1] / dimensionsBig[0][0];
        }
        int top = (parentHeight - ratio1) / 2 + boundsTop, left = (parentWidth - ratio0) / 2 + boundsLeft;

        Drawable position_change = ContextCompat.getDrawable(mcontext, R.drawable.fut21_gold_non_rare_nif);
        position_change.setBounds(left, top, left + ratio0, top + ratio1);
        position_change.draw(canvas);

        Drawable changeArrow = ContextCompat.getDrawable(mcontext, R.drawable.position_change_img);
        // The arrow spans 3/20 to 17/20 of the width, and its height follows the width. At ratio0
        // = 644 it is 451 wide and 644 * 1358 / 3000 = 291 tall.
        changeArrow.setBounds(left + 3 * ratio0 / 20, top + 9 * ratio1 / 50, left + 17 * ratio0 / 20, top + 9 * ratio1 / 50 + ratio0 * 1358 / 3000);
        changeArrow.draw(canvas);

        paint.setColor(black);
        paint.setTextSize(ratio0 / 9);
        paint.setTypeface(font19);
        canvas.drawText("POSITION", left + ratio0 / 2 - paint.measureText("POSITION") / 2, top + ratio1 * 12 / 20, paint);
        canvas.drawText("CHANGE", left + ratio0 / 2 - paint.measureText("CHANGE") / 2, top + ratio1 * 14 / 20, paint);
        paint.setTextSize(ratio0 / 11);
        canvas.drawText(ListsAndArrays.positionChanges[which][0] + " >> " + ListsAndArrays.positionChanges[which][1], left + ratio0 / 2 - paint.measureText(ListsAndArrays.positionChanges[which][0] + " >> " + ListsAndArrays.positionChanges[which][1]) / 2, top + ratio1 * 16 / 20, paint);
        // owned count badge
        if (owned != 0) {
            paint.setTextSize(ratio0 / 9);
            paint.setColor(white);
            // The white box runs from x 500/644 to 580/644 and from y 18% to 28%. The count is
            // centered on x 540/644, the box midpoint, with its baseline at 26%.
            canvas.drawRect(left + 500 * ratio0 / 644, top + 18 * ratio1 / 100, left + 580 * ratio0 / 644, top + 28 * ratio1 / 100, paint);
            paint.setColor(black);
            canvas.drawText(String.valueOf(owned), left + 540 * ratio0 / 644 - paint.measureText(String.valueOf(owned)) / 2, top + 26 * ratio1 / 100, paint);
        }
    }

}
