package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import developers.nicotom.ntfut23.activities.HomeMenuActivity;
import developers.nicotom.ntfut23.data.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void freshInstallReachesTheHub() {
        HomeMenuActivity hub = Play.newProfile("TEST FC");
        TinyDB tinyDB = new TinyDB(hub);
        assertEquals("TEST FC", tinyDB.getClubName());
        assertEquals(50000, tinyDB.getCoins());
        assertTrue(tinyDB.getActiveSquad().get(0) != null);
        Play.screenshot(hub, "start_hub");
    }
}
