/*
 * Base activity that gives subclasses two typefaces and three custom toasts. onCreate loads the
 * fonts from assets. Each showToast overload inflates its own layout, gives it a background with
 * rounded corners in the toast colour, and fills in text and either an image or a player card. It
 * then shows the layout near the bottom of the screen. The texts take the font field, so showToast
 * should only be called after onCreate has run.
 */
package developers.nicotom.ntfut23.activities;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerViewBig;
import developers.nicotom.ntfut23.R;

public class NTActivity extends AppCompatActivity {

    public Typeface italic;
    public Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // italic comes from this activity's assets and font from the application context's assets.
        // Every showToast overload uses font.
        italic = Typeface.createFromAsset(getAssets(), "fonts/font_italic.otf");
        font = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "fonts/font19.otf");
    }

    public void showToast(String text, String reward, String image){

        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // When the root lookup returns null, inflate returns the new toast view unattached. A
        // non-null root would be attached to, and returned instead.
        View layout = inflater.inflate(R.layout.achievement_toast,
                (ViewGroup) findViewById(R.id.achievement_toast1));

        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, so the rounding does not scale with screen density.
        drawable.setCornerRadius(50);
        drawable.setColor(getResources().getColor(R.color.toastcolor));

        TextView text1 = layout.findViewById(R.id.text);
        TextView text2 = layout.findViewById(R.id.coins_number);
        text2.setTypeface(font);
        text1.setTypeface(font);
        text1.setText(text);
        text2.setText(reward);

        ImageView imageview = layout.findViewById(R.id.achievement_image);
        int imageId;
        // With a null package, getIdentifier only resolves a name that carries its own package
        // prefix. A bare name gives 0, and setImageResource(0) leaves the image empty.
        imageId = MyApplication.getContext().getResources().getIdentifier(image,
                "drawable", null);
        imageview.setImageResource(imageId);

        layout.setBackground(drawable);
        Toast toast = new Toast(MyApplication.getContext());
        // The toast sits 30 px in from the bottom and side. This overload uses the short duration;
        // the other two use the long one.
        toast.setGravity(Gravity.BOTTOM, 30, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public void showToast(Player p){

        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.player_purchased_toast,
                (ViewGroup) findViewById(R.id.player_purchased_toast_1));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(50);
        drawable.setColor(getResources().getColor(R.color.toastcolor));

        TextView text = layout.findViewById(R.id.text);
        text.setTypeface(font);
        // The message is the player's full name followed by the localized "purchased" string.
        text.setText(p.fullName + " "+ MyApplication.getContext().getString(R.string.purchased));

        PlayerViewBig playerViewBig = layout.findViewById(R.id.bigcard_purchased);
        playerViewBig.setPlayer(p);

        layout.setBackground(drawable);
        Toast toast = new Toast(MyApplication.getContext());
        toast.setGravity(Gravity.BOTTOM, 30, 30);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void showToast(String text, String image){
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.not_enough_coins_toast,
                (ViewGroup) findViewById(R.id.custom_toast_layout_id));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(50);
        drawable.setColor(getResources().getColor(R.color.toastcolor));

        TextView text1 = layout.findViewById(R.id.text);
        ImageView img = layout.findViewById(R.id.image);
        // Here the package is supplied, so a bare drawable name resolves. An unknown name still
        // gives 0, and ContextCompat.getDrawable throws Resources.NotFoundException for it.
        int resID = MyApplication.getContext().getResources().getIdentifier(image , "drawable",  this.getPackageName());
        img.setImageDrawable(ContextCompat.getDrawable(MyApplication.getContext(), resID));
        text1.setTypeface(font);

        layout.setBackground(drawable);
        Toast toast = new Toast(MyApplication.getContext());
        // The text only has to be set before show; creating the Toast first does not affect it.
        text1.setText(text);
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
