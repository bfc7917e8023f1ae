package developers.nicotom.ntfut23;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's own Application for the tests (robolectric.properties), with Picasso kept off the
 * network: faces and badges fail to load and the silhouettes show, as on a device offline.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new Downloader() {
                @Override
                public Response load(Request request) throws IOException {
                    throw new IOException("the tests reach no network");
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier test in the same sandbox.
        }
    }
}
