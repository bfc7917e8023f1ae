/*
 * Holds process-wide state and helpers: a weak reference to the application context, three Room
 * databases opened from bundled assets in onCreate, notification posting, and cached loading of
 * badge, league and player face images. Each image helper checks a TinyDB record of ids already
 * saved. If the id is recorded, it reads the PNG from the app's files directory; otherwise it
 * shows a silhouette at once and starts a Picasso download whose result is written to disk,
 * recorded and shown in the view. onCreate must run before the static helpers, which get their
 * context through getContext, and the database getters return null until buildDatabases has run.
 */
package developers.nicotom.ntfut23;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import developers.nicotom.ntfut23.activities.PackStoreActivity;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.SbcDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {
    /**
     * Weak so this static field does not pin the context; it refers to the application context,
     * which lives as long as the process.
     */
    private static WeakReference<Context> mContext;
    private static PlayerDatabase players23Db;
    private static PlayerDatabase playersRetroDb;
    private static SbcDatabase sbcDb;
    // Picasso holds targets weakly, so each one is kept here until its load completes or fails.
    private static final Set<Target> pendingTargets = Collections.synchronizedSet(new HashSet<Target>());

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = new WeakReference<Context>(getApplicationContext());
        FirebaseApp.initializeApp(this);


        buildDatabases(this);


    }

    public static Context getContext() {
        return mContext.get();
    }

    /**
     * Each database is created on first open by copying its bundled asset file. Destructive
     * migration makes a schema version change drop and recreate the database rather than fail.
     * TRUNCATE keeps it in rollback-journal mode instead of write-ahead logging, and main-thread
     * queries are allowed so callers may query without a background thread.
     */
    private static void buildDatabases(Context context){
        players23Db = Room.databaseBuilder(context, PlayerDatabase.class, "playerDatabase23")
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .createFromAsset("databases/playerDatabase23.db")
                .allowMainThreadQueries()
                .build();
        playersRetroDb = Room.databaseBuilder(context, PlayerDatabase.class, "playerDatabaseRetro")
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .createFromAsset("databases/playerDatabaseRetro.db")
                .allowMainThreadQueries()
                .build();

        sbcDb = Room.databaseBuilder(context, SbcDatabase.class, "SBCDatabase21")
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .createFromAsset("databases/SBCDatabase21.db")
                .allowMainThreadQueries()
                .build();


    }

    /**
     * Registers the channel with id "CHANNEL" that addNotification posts to; channels exist only
     * on API 26 and above, so older versions skip this. Registering an existing id again does not
     * create a second channel.
     */
    public static void createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "CHANNEL";
            String description = "DESC";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("CHANNEL", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the arena-token reminder, which opens PackStoreActivity when tapped. The fixed
     * notification id 0 means each call replaces the previous notification instead of adding
     * another.
     */
    public static void addNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "CHANNEL")
                .setSmallIcon(R.drawable.arena_token)
                .setContentTitle("Arena Tokens Full!")
                .setContentText("Play Now!");

        Intent notificationIntent = new Intent(getContext(), PackStoreActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and above.
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }

    /**
     * Returns the badge drawable and sets it on view when view is an ImageView. When the badge id
     * is not yet saved, it returns the logo silhouette at once and the downloaded bitmap replaces
     * it later; when it is saved, it decodes badge_<id>.png from the files directory.
     */
    public static Drawable getBadgeImg(final int badge, final View view){
        final Context context = MyApplication.getContext();
        TinyDB tinyDB = new TinyDB(context);
        if(!tinyDB.getSavedBadges().contains(badge)){

            Target targets = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Drops the strong reference now that Picasso is done with this target; the
                    // failure path below does the same, so the set holds only loads still in
                    // flight.
                    pendingTargets.remove(this);
                    // Saving and the view update run on the main thread; the file is saved and
                    // recorded even when view is null, so later calls take the disk branch.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        MyApplication.storeBadgeImage(bitmap,context,badge);
                        if(view == null) return;
                        if(view instanceof ImageView){
                            ((ImageView)view).setImageDrawable(new BitmapDrawable(context.getResources(),bitmap));
                        }
                        view.invalidate();
                    });

                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) { pendingTargets.remove(this); }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }};

            String imgUrl = "https://storage.googleapis.com/fut21_badges/badge_"+badge+".png";
            // Added before the load is posted, so the target stays strongly reachable for the
            // whole download.
            pendingTargets.add(targets);
            // Picasso's into must be called on the main thread, hence the post; NO_CACHE skips the
            // lookup in Picasso's memory cache.
            new Handler(Looper.getMainLooper()).post(() -> Picasso.get()
                    .load(imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(targets));
            Drawable d = ContextCompat.getDrawable(context,R.drawable.logo_silhouette);
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(d);
            }
            return d;
        }else{

            File f = new File(context.getFilesDir(), "badge_"+badge+".png");
            Drawable d = Drawable.createFromPath(f.toString());
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(d);
            }
            return Drawable.createFromPath(f.toString());
        }
    }

    /**
     * Same flow as getBadgeImg for league images, using the saved-leagues record and
     * league_<id>.png files.
     */
    public static Drawable getLeagueImg(final int league, final View view){
        final Context context = MyApplication.getContext();
        final TinyDB tinyDB = new TinyDB(context);
        if(!tinyDB.getSavedLeagues().contains(league)){

            Target targets = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    pendingTargets.remove(this);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        MyApplication.storeLeagueImage(bitmap,context,league);
                        if(view == null) return;
                        if(view instanceof ImageView){
                            ((ImageView)view).setImageDrawable(new BitmapDrawable(context.getResources(),bitmap));
                        }
                        view.invalidate();
                    });

                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) { pendingTargets.remove(this); }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }};

            String imgUrl = "https://storage.googleapis.com/fut21_badges/league_"+league+".png";
            pendingTargets.add(targets);
            new Handler(Looper.getMainLooper()).post(() -> Picasso.get()
                    .load(imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(targets));
            Drawable d = ContextCompat.getDrawable(context,R.drawable.logo_silhouette);
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(d);
            }
            return d;
        }else{

            File f = new File(context.getFilesDir(), "league_"+league+".png");
            Drawable d = Drawable.createFromPath(f.toString());
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(d);
            }
            return Drawable.createFromPath(f.toString());
        }
    }

    /**
     * Same flow for a player's face, keyed by player.id, with the player silhouette as the
     * placeholder. Only year-23 faces are written to disk and recorded here, so faces of other
     * years take the download path each time unless their id is already in the saved set.
     */
    public static Drawable getFaceImg(final Player player, final View view){
        final Context context = MyApplication.getContext();
        final TinyDB tinyDB = new TinyDB(context);
        if(!tinyDB.getSavedImages().contains(player.id)){

            Target targets = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    pendingTargets.remove(this);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Here the view is updated before saving, and a null view skips the saving
                        // as well.
                        if(view == null) return;
                        if(view instanceof ImageView){
                            ((ImageView)view).setImageDrawable(new BitmapDrawable(context.getResources(),bitmap));
                        }
                        view.invalidate();
                        if(player.year == 23)
                            MyApplication.storeFaceImage(bitmap,context,player.id);

                    });

                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) { pendingTargets.remove(this); }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }};

            final String imgUrl;
            // The download location is chosen by player.year: 23, 22 and 21 each have their own
            // bucket path, and any other year uses a path built from "20" plus the year, so year
            // 19 maps to a 2019 folder.
            if(player.year == 23)
                imgUrl = "https://storage.googleapis.com/fut23-players/player_"+player.id+".png";
            else if(player.year == 22)
                imgUrl = "https://storage.googleapis.com/fut22-players/player_"+player.id+".png";
            else if(player.year == 21)
                imgUrl = "https://storage.googleapis.com/fut21_players/player_"+player.id+".png";
            else
                imgUrl = "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/player/20"+player.year+"/player_"+player.id+".png";
            Player.clearImageDiskCache();
            pendingTargets.add(targets);
            // These network policies skip the HTTP disk cache on read and keep the response out of
            // it, so each load goes to the network.
            new Handler(Looper.getMainLooper()).post(() -> Picasso.get()
                    .load(imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .into(targets));
            Drawable d = ContextCompat.getDrawable(context,R.drawable.player_silhouette);
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(d);
            }
            return d;
        }else{
            File f = new File(context.getFilesDir(), "player_"+player.id+".png");
            Drawable d = Drawable.createFromPath(f.toString());
            if(view instanceof ImageView){
                ((ImageView)view).setImageDrawable(d);
            }
            return d;
        }
    }

    /**
     * Writes the bitmap as badge_<id>.png in the files directory, overwriting any existing file.
     * The id is recorded only after the stream closes without error, so after a failure it stays
     * unrecorded and the next getBadgeImg call downloads it again. PNG is lossless, so the quality
     * value 90 has no effect.
     */
    static void storeBadgeImage(Bitmap image,Context context,int badge) {

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        File pictureFile = new File(context.getFilesDir(), "badge_"+badge+".png");


        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            tinyDB.putSavedBadge(badge);
        } catch (FileNotFoundException e) {
            System.out.println("FIND ME NUMBER 1");
        } catch (IOException e) {
            System.out.println("FIND ME NUMBER 2");
        }

    }

    /**
     * Same as storeBadgeImage for league_<id>.png and the saved-leagues record.
     */
    static void storeLeagueImage(Bitmap image,Context context,int league) {

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        File pictureFile = new File(context.getFilesDir(), "league_"+league+".png");


        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            tinyDB.putSavedLeague(league);
        } catch (FileNotFoundException e) {
            System.out.println("FIND ME NUMBER 1");
        } catch (IOException e) {
            System.out.println("FIND ME NUMBER 2");
        }

    }

    /**
     * Same as storeBadgeImage for player_<id>.png and the saved-images record that getFaceImg
     * reads.
     */
    static void storeFaceImage(Bitmap image,Context context,int id) {

        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        File pictureFile = new File(context.getFilesDir(), "player_"+id+".png");


        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            tinyDB.putSavedImage(id);
        } catch (FileNotFoundException e) {
            System.out.println("FIND ME NUMBER 1");
        } catch (IOException e) {
            System.out.println("FIND ME NUMBER 2");
        }

    }

    /**
     * The 23 and retro getters return two separate PlayerDatabase instances over different files.
     */
    public static PlayerDatabase get23PlayersDb() {
        return players23Db;
    }
    public static PlayerDatabase getRetroPlayersDb() {
        return playersRetroDb;
    }
    public static SbcDatabase getSbcDb() { return sbcDb; }
}
