package developers.nicotom.ntfut23;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.PicassoProvider;

import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.activities.SplashScreenActivity;
import developers.nicotom.ntfut23.squadviews.SquadView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.IntStream;

/**
 * Test helper: Android's part (start what the app asks for, run the main looper) and the user's
 * (fill the first-run form, tap entries), so that every job is reached from the program's start.
 */
public final class Play {

    private Play() {
    }

    /** Runs the main looper for the given milliseconds of app time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Builds and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that {@code from} started last, built and resumed; a result goes back to {@code from}. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", started);
        Activity next = start(started.intent);
        if (!expected.isInstance(next)) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + next.getClass().getSimpleName());
        }
        return (T) next;
    }

    /** As {@link #next}, then night mode comes on, a configuration change as a theme switch makes. */
    public static <T extends Activity> T nextThenNight(Activity from, Class<T> expected) {
        ActivityController<T> controller = Robolectric.buildActivity(expected, shadowOf(from).getNextStartedActivityForResult().intent).setup();
        idle(100);
        Configuration night = new Configuration(controller.get().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        controller.configurationChange(night);
        return controller.get();
    }

    /** A fresh install from the launcher: sign-in, the first-run form, consent, then the hub. */
    public static HomeMenuActivity newProfile(String club) {
        return newProfile(club, false);
    }

    /** As {@link #newProfile(String)}, with menus and squads in landscape or portrait. */
    public static HomeMenuActivity newProfile(String club, boolean landscape) {
        // A new account: the Firestore stand-in outlives a test, so drop an online profile saved before.
        FirebaseFirestore.getInstance().collection("user").document("player@example.com").delete();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        idle(2500);
        ShadowActivity.IntentForResult signIn = shadowOf(splash).getNextStartedActivityForResult();
        Activity account = start(signIn.intent);
        shadowOf(splash).receiveResult(signIn.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        idle(100);
        Activity form = next(splash, developers.nicotom.ntfut23.activities.CreateProfileActivity.class);
        ((EditText) form.findViewById(R.id.editText)).setText(club);
        form.findViewById(landscape ? R.id.landscape_menu : R.id.portrait_menu).performClick();
        form.findViewById(landscape ? R.id.landscape_squad : R.id.portrait_squad).performClick();
        form.findViewById(R.id.new_chem).performClick();
        form.findViewById(R.id.gotomainactivity).performClick();
        idle(100);
        Activity consent = next(form, developers.nicotom.ntfut23.activities.ConsentActivity.class);
        consent.findViewById(R.id.no_consent).performClick();
        idle(100);
        return next(consent, HomeMenuActivity.class);
    }

    /** Another device's Firestore client (a second player in this process), with these collections emptied. */
    public static FirebaseFirestore partner(String... collections) {
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance("partner");
        } catch (IllegalStateException e) {
            app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build(), "partner");
        }
        FirebaseFirestore partner = FirebaseFirestore.getInstance(app);
        for (String collection : collections) {
            Task<QuerySnapshot> all = partner.collection(collection).get();
            idle(100);
            for (QueryDocumentSnapshot doc : all.getResult())
                partner.collection(collection).document(doc.getId()).delete();
        }
        return partner;
    }

    /** Opens the hub's tab page and taps the entry with that id; returns the screen it opens, and Android pauses the hub under it. */
    public static <T extends Activity> T fromHub(HomeMenuActivity hub, int page, int entry, Class<T> expected) {
        return fromHub(hub, page, entry, -1, expected);
    }

    /** As above; a child from 0 up taps that entry of the group with that id. */
    public static <T extends Activity> T fromHub(HomeMenuActivity hub, int page, int entry, int child, Class<T> expected) {
        ((ViewPager) hub.findViewById(R.id.container)).setCurrentItem(page, false);
        idle(100);
        View button = hub.findViewById(entry);
        if (child >= 0) button = ((ViewGroup) button).getChildAt(child);
        assertNotNull("no hub entry on page " + page, button);
        button.performClick();
        idle(100);
        T screen = next(hub, expected);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(hub);
        return screen;
    }

    /** A finger down and up at (x, y) in the view's own coordinates, as custom views read touches. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** A point of slot i's card that no earlier slot's card covers, as the first slot hit takes a touch. */
    public static RectF free(SquadView squad, int i) {
        RectF r = squad.cardRects[i];
        for (float fy = 0.1f; fy < 1; fy += 0.2f)
            for (float fx = 0.1f; fx < 1; fx += 0.2f) {
                float x = r.left + r.width() * fx, y = r.top + r.height() * fy;
                if (IntStream.range(0, i).noneMatch(j -> squad.cardRects[j].contains(x, y)))
                    return new RectF(x, y, x, y);
            }
        throw new AssertionError("slot " + i + " is covered");
    }

    /** Saves the activity's screen as target/screens/<name>.png (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
