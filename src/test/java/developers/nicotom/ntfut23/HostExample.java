package developers.nicotom.ntfut23;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import developers.nicotom.ntfut23.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The host's part of a start: Android stands here. It starts the launcher activity of a fresh
 * install, lets the main looper run, starts each activity the app asks for (handing a result back
 * to the one that asked for it) until the app waits for its user, and saves each screen as
 * target/screens/<n>_<Activity>.png. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostExample {

    int screens = 0;

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity screen = show(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        while (true) {
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            if (started == null) {
                return;
            }
            Activity next = show(started.intent);
            if (started.requestCode >= 0) {
                shadowOf(screen).receiveResult(started.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                screen = next;
            }
        }
    }

    /** Starts the activity the intent names and runs the looper past the splash's 2.4 s delays. */
    Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        if (!activity.isFinishing()) save(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return activity;
    }

    void save(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, ++screens + "_" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
