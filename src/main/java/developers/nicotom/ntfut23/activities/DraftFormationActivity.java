/*
 * Lets the player choose one of five randomly picked formations before a draft, then opens the
 * draft screen that matches the launch type. The activity picks its layout and orientation from
 * the stored squad setting and links a SquadView preview and a formation label into the custom
 * DraftFormationView. For type 2 it also shows both clubs side by side, slides that panel away
 * after three seconds, and then starts a TimerView. The view draws a header, five formation rows
 * and a bottom enter bar. Touching a row updates the preview and label; releasing on the bar
 * launches the next activity with the chosen formation and finishes this one.
 */
package developers.nicotom.ntfut23.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RankView;
import developers.nicotom.ntfut23.TimerView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.Random;

public class DraftFormationActivity extends AppCompatActivity {

    /**
     * Copy of the stored squad orientation setting; here it only decides which layout and screen
     * orientation are used.
     */
    boolean landscape;
    TextView formationTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TinyDB db = new TinyDB(this);
        landscape = db.getSquadLandscape();
        // Both layouts must contain the same view ids, because every lookup below runs whichever
        // layout was loaded.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_draft_formation);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_draft_formation_portrait);
        }

        SquadView squad = findViewById(R.id.squad);
        squad.setChemLines(false);
        squad.setDraftCardBacks(true);

        DraftFormationView draftFormationView = findViewById(R.id.draftFormationView);
        // The five formations are already picked here: inflating the layout in setContentView
        // builds DraftFormationView through its two-argument constructor. Index 0 matches the row
        // that is highlighted first, since formationOn starts at 0.
        squad.setFormation(draftFormationView.formations[0]);
        // The preview is drawn in landscape mode without a pitch, whatever the screen orientation.
        squad.landscape = true;
        squad.drawPitch = false;
        draftFormationView.setSquad(squad);
        // The view's release handling treats 0 as a normal draft, 1 as a retro draft and 2 as an
        // online draft; any other value only finishes the activity.
        draftFormationView.type = getIntent().getIntExtra("type", 0);

        formationTextView = findViewById(R.id.formationText);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        formationTextView.setTypeface(typeface);
        draftFormationView.formationText = formationTextView;

        formationTextView.setText("FORMATION: " + ListsAndArrays.formations_short[draftFormationView.formations[0]]);

        // Only type 2 shows the match preview and needs a timer; the view blocks all touches until
        // that timer reports it has started.
        if (draftFormationView.type == 2) {
            LinearLayout leftsideofmatchpreview = findViewById(R.id.leftsideofmatchpreview);
            LinearLayout rightsideofmatchpreview = findViewById(R.id.rightsideofmatchpreview);
            LinearLayout match_preview = findViewById(R.id.match_preview);
            TextView player1_name = findViewById(R.id.player1_name);
            TextView player2_name = findViewById(R.id.player2_name);
            RankView rankView1 = findViewById(R.id.rankView1);
            RankView rankView2 = findViewById(R.id.rankView2);
            ImageView flag1 = findViewById(R.id.flag1);
            ImageView flag2 = findViewById(R.id.flag2);
            ImageView badge1 = findViewById(R.id.badge1);
            ImageView badge2 = findViewById(R.id.badge2);
            player1_name.setTypeface(typeface);
            player2_name.setTypeface(typeface);
            ((TextView) findViewById(R.id.text8)).setTypeface(typeface);
            ((TextView) findViewById(R.id.text9)).setTypeface(typeface);
            // The player's own side comes from TinyDB, while the opponent's side below comes from
            // intent extras.
            rankView1.setRank(db.getOnlineDraftObject().rank);
            player1_name.setText(db.getClubName());
            // Image names are built as "flag_<value>" and "badge_<value>". Any exception is
            // swallowed, so a bad value leaves that image unset instead of stopping the screen.
            try {
                flag1.setImageResource(getResources().getIdentifier("flag_" + db.getUserFlag(), "drawable", this.getPackageName()));
                badge1.setImageResource(getResources().getIdentifier("badge_" + db.getBadgeInt(), "drawable", this.getPackageName()));
            } catch (Exception e) {
            }
            String flagOpponent = getIntent().getStringExtra("flag");
            int levelOpponent = getIntent().getIntExtra("level", 0);
            int prestigeOpponent = getIntent().getIntExtra("prestige", 0);
            String clubOpponent = getIntent().getStringExtra("club");
            String badgeOpponent = getIntent().getStringExtra("badge");
            rankView2.setRank(levelOpponent);
            rankView2.setPrestige(prestigeOpponent);
            player2_name.setText(clubOpponent);
            try {
                flag2.setImageResource(getResources().getIdentifier("flag_" + flagOpponent, "drawable", this.getPackageName()));
                // The opponent badge extra is used as the full resource name, unlike the player's
                // own badge, which gets the "badge_" prefix.
                badge2.setImageResource(getResources().getIdentifier(badgeOpponent, "drawable", this.getPackageName()));
            } catch (Exception e) {
            }

            TimerView timerView = findViewById(R.id.timer);
            timerView.setVisibility(View.VISIBLE);
            draftFormationView.setTimer(timerView);
            match_preview.setVisibility(View.VISIBLE);
            // After 3000 ms the two halves slide off in opposite directions. They are set
            // INVISIBLE straight away so they stay hidden once the slide ends.
            match_preview.postDelayed(() -> {
                leftsideofmatchpreview.startAnimation(outToLeftAnimation());
                rightsideofmatchpreview.startAnimation(outToRightAnimation());
                rightsideofmatchpreview.setVisibility(View.INVISIBLE);
                leftsideofmatchpreview.setVisibility(View.INVISIBLE);
            }, 3000);
            // 3300 ms is the 3000 ms delay plus the 300 ms slide, so the timer starts and touches
            // are accepted only after the panel is gone.
            match_preview.postDelayed(timerView::start, 3300);
        }

    }

    /**
     * Moves the view right by its own full width (toX 1.0 relative to self) with no vertical
     * movement, over 300 ms, speeding up as it goes.
     */
    public static Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, +1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        outtoRight.setDuration(300);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Mirror of outToRightAnimation: it moves the view left by its own full width over 300 ms.
     */
    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Custom-drawn picker that lays out its height in fortieths: header 0–4, row i from 6i+4 to
     * 6i+10 (rows 0–4 fill 4–34), and the enter bar from 34 to 40.
     */
    public static class DraftFormationView extends BasicView {
        SquadView squad;
        Random rand = new Random();
        /**
         * Distinct formation ids. Each id indexes ListsAndArrays.formations, formationNames and
         * formations_short and names the drawable "formation_<id>".
         */
        public int[] formations = new int[5];
        /**
         * Row position 0–4 of the current choice, not a formation id; formations[formationOn]
         * gives the id.
         */
        int formationOn = 0;
        int black;
        int gray1;
        int gray2;
        int blue;
        int pink;
        int white1;
        int white2;
        int padding = 0;
        String Package;
        Resources resources;
        FirebaseAnalytics fba;
        /**
         * True while the finger is over the enter bar. It drives the bar highlight and decides
         * whether a release launches the draft.
         */
        boolean enter = false;
        TimerView timer;
        /**
         * Launch type copied from the activity intent; it selects the target activity and
         * analytics event, and whether touches wait for the timer.
         */
        int type = 0;
        TextView formationText;
        boolean landscape;

        public DraftFormationView(Context context) {
            super(context);

        }

        public DraftFormationView(Context context, AttributeSet attrs) {
            super(context, attrs);
            Package = context.getPackageName();
            resources = context.getResources();
            gray1 = ContextCompat.getColor(context, R.color.gray21_1);
            gray2 = ContextCompat.getColor(context, R.color.chembargrey1);
            blue = ContextCompat.getColor(context, R.color.lightblue21);
            white1 = ContextCompat.getColor(context, R.color.white);
            white2 = ContextCompat.getColor(context, R.color.popupwhite);
            pink = ContextCompat.getColor(context, R.color.pink21_2);
            fba = FirebaseAnalytics.getInstance(getContext());

            // pick five distinct random formations
            int i = 0;
            // Rejection sampling: draw an index and keep it only if no earlier slot holds it, so i
            // grows only on a new value. This needs at least five formations in
            // ListsAndArrays.formations, or the loop never ends.
            while (i < 5) {
                int formation = rand.nextInt(ListsAndArrays.formations.length);
                boolean check = true;
                for (int a = 0; a < i; a++) {
                    if (formations[a] == formation) {
                        check = false;
                        break;
                    }
                }
                if (check) {
                    formations[i] = formation;
                    i++;
                }

            }
            TinyDB db = new TinyDB(mcontext);
            // This uses the squad orientation setting, as the activity does.
            landscape = db.getSquadLandscape();
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Inset around each formation image. For example, mwidth 1200 in landscape gives 48
            // px, and mwidth 400 in portrait gives 8 px.
            padding = (landscape ? mwidth / 25 : mwidth / 50);
            paint.setColor(gray1);
            canvas.drawRect(0, 0, mwidth, mheight / 10, paint);
            paint.setColor(white1);
            paint.setTextSize(mheight / 18);
            // Centred horizontally by subtracting half the measured width. Adding a third of the
            // text size to the middle of the header approximates vertical centring of the
            // baseline.
            canvas.drawText(getContext().getString(R.string.chooseform), mwidth / 2 - paint.measureText(getContext().getString(R.string.chooseform)) / 2f, mheight / 20 + paint.getTextSize() / 3f, paint);
            paint.setTextSize(mheight * 5 / 80);
            for (int i = 0; i < 5; i++) {
                // The selected row is pink; the others alternate white2 on even rows and white on
                // odd rows.
                paint.setColor((formationOn == i) ? pink : i % 2 == 0 ? white2 : white);
                // Multiplying before dividing keeps integer precision. With mheight 800, row 2
                // spans 800*16/40=320 to 800*22/40=440.
                canvas.drawRect(0, mheight * (i * 6 + 4) / 40, mwidth, mheight * (i * 6 + 10) / 40, paint);
                paint.setColor((formationOn == i) ? white1 : gray2);
                canvas.drawText(ListsAndArrays.formationNames[formations[i]], mwidth * 9 / 20, (i * 6 + 7) * mheight / 40 + paint.getTextSize() / 3f, paint);

                Drawable formation = ContextCompat.getDrawable(mcontext, resources.getIdentifier("formation_" + formations[i], "drawable", Package));
                // The image is centred at a fifth of the width. Its height is the row height minus
                // twice the padding, and its half-width is that height times 65/68. With mheight
                // 800 and padding 8, the inner height is 104 and the half-width is 99.
                formation.setBounds(mwidth / 5 - (mheight * 6 / 40 - padding * 2) * 65 / 68, mheight * (i * 6 + 4) / 40 + padding, mwidth / 5 + (mheight * 6 / 40 - padding * 2) * 65 / 68, mheight * (i * 6 + 10) / 40 - padding);
                formation.draw(canvas);
            }

            paint.setTextSize(mheight * 6 / 80);
            // The enter bar turns pink while enter is armed, which shows that lifting the finger
            // will start the draft.
            paint.setColor((enter) ? pink : gray1);
            canvas.drawRect(0, mheight * 34 / 40, mwidth, mheight, paint);
            paint.setColor(white1);
            canvas.drawText(getContext().getString(R.string.enterdraft), mwidth / 2 - paint.measureText(getContext().getString(R.string.enterdraft)) / 2f, mheight * 37 / 40 + paint.getTextSize() / 3f, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every path ends in return true, so the view keeps receiving MOVE and UP after a
            // DOWN.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touches before the timer starts are dropped but still consumed, because the
                    // break falls through to return true.
                    if (type == 2 && !timer.started) break;
                    int y = (int) event.getY();
                    // Row bounds are inclusive, so a boundary pixel goes to the lower index. The
                    // bar test inside the loop already passes on its first run, so at exactly
                    // 34/40 the bar wins over row 4. A touch on the header matches nothing.
                    for (int i = 0; i < 5; i++) {
                        if (y >= mheight * (i * 6 + 4) / 40 && y <= mheight * (i * 6 + 10) / 40) {
                            formationOn = i;
                            squad.setFormation(formations[i]);
                            formationText.setText("FORMATION: " + ListsAndArrays.formations_short[formations[i]]);
                            invalidate();
                            return true;
                        }
                        if (y >= mheight * 34 / 40) {
                            enter = true;
                            invalidate();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (type == 2 && !timer.started) break;
                    y = (int) event.getY();
                    // Checking the bar first arms or disarms enter as the finger moves onto or off
                    // it, without changing the selected formation.
                    if (y >= mheight * 34 / 40) {
                        if (!enter) {
                            enter = true;
                            invalidate();
                        }
                        break;
                    } else if (enter) {
                        enter = false;
                        invalidate();
                    }
                    for (int i = 0; i < 5; i++) {
                        if (y >= mheight * (i * 6 + 4) / 40 && y <= mheight * (i * 6 + 10) / 40) {
                            // The preview, label and redraw are updated only when the finger
                            // enters a different row, not on every move inside the same row.
                            if (formationOn != i) {
                                formationOn = i;
                                squad.setFormation(formations[i]);
                                formationText.setText("FORMATION: " + ListsAndArrays.formations_short[formations[i]]);
                                invalidate();
                            }
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (type == 2 && !timer.started) break;
                    // A draft launches only if the finger is lifted while still over the bar. In
                    // every case the hosting context is then cast to Activity and finished, so
                    // this view must sit in an Activity.
                    if (enter) {
                        enter = false;
                        if (type == 0) {
                            Bundle bundle = new Bundle();
                            fba.logEvent("DraftStarted", bundle);
                            Intent intent = new Intent(mcontext, DraftActivity.class);
                            intent.putExtra("formation", formations[formationOn]);
                            mcontext.startActivity(intent);
                        }
                        if (type == 1) {
                            Bundle bundle = new Bundle();
                            fba.logEvent("RetroDraftStarted", bundle);
                            Intent intent = new Intent(mcontext, DraftActivity.class);
                            intent.putExtra("retro", true);
                            intent.putExtra("formation", formations[formationOn]);
                            mcontext.startActivity(intent);
                        }
                        // The online draft also receives the timer's time value, so setTimer must
                        // have been called before any touch when type is 2.
                        if (type == 2) {
                            Bundle bundle = new Bundle();
                            fba.logEvent("OnlineDraftStarted", bundle);
                            Intent intent = new Intent(mcontext, OnlineDraftActivity.class);
                            intent.putExtra("formation", formations[formationOn]);
                            intent.putExtra("time", timer.time);
                            mcontext.startActivity(intent);
                        }
                        ((Activity) mcontext).finish();
                    }
                    break;
            }
            return true;
        }

        /**
         * The SquadView whose formation is changed when a row is chosen; it must be set before the
         * first touch.
         */
        public void setSquad(SquadView s) {
            squad = s;
        }

        /**
         * Needed only for type 2, where touch handling reads the timer's started flag and time
         * value.
         */
        public void setTimer(TimerView t) {
            timer = t;
        }
    }
}
