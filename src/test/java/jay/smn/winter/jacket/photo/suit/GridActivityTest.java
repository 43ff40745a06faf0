/*
 * Robolectric tests of GridActivity. The grid must show one cell per file under the assets folder
 * set, and each cell must fill with an image loaded asynchronously. Tapping a cell must store the
 * pick and close the screen. A wake lock must follow the resume and pause cycle, and the ad stubs
 * must log the expected requests. assertLogged is also used by the boot test and checks the INFO
 * lines those stubs write.
 */
package jay.smn.winter.jacket.photo.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    @Test
    public void showsOneLoadedCellPerSuitAndStoresThePick() throws Exception {
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        assertEquals(activity.getAssets().list("set").length, grid.getAdapter().getCount());
        // Both checks must hold, so adding or removing a file under assets/set breaks this test
        // even though the first check would still pass.
        assertEquals(4, grid.getAdapter().getCount());

        ImageView cell = (ImageView) grid.getChildAt(2);
        // The bitmap arrives asynchronously and is applied through the main looper. The loop
        // therefore sleeps and idles at most 100 times of 50 ms, about five seconds. If time runs
        // out, the width check below fails or throws ClassCastException on a non-bitmap drawable.
        for (int i = 0; i < 100 && !loaded(cell.getDrawable()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(60, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());

        // Clicking position 2 must store "s2" under the key name in the default shared preferences
        // and finish the activity.
        grid.performItemClick(cell, 2, 2);
        assertEquals("s2", PreferenceManager.getDefaultSharedPreferences(activity).getString("name", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void holdsTheWakeLockOnlyWhileInFront() {
        ActivityController<GridActivity> controller = Robolectric.buildActivity(GridActivity.class).setup();
        // getLatestWakeLock gives the last lock created, so this assumes GridActivity's own lock
        // is the newest one after setup.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        assertFalse(lock.isHeld());
        controller.resume();
        assertTrue(lock.isHeld());
    }

    @Test
    public void asksForTheStartAdLoadsTheBannerAndShowsTheInterstitial() {
        ShadowLog.clear();
        Robolectric.buildActivity(GridActivity.class).setup();
        // Idling lets the InterstitialAd stub deliver its onAdLoaded callback, which it posts to
        // the main looper. The show line can only appear after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertLogged("AdController", "loadStartAd YOUR_AD_ID");
        assertLogged("AdView", "loadAd AdRequest{testDevices=[emulator, INSERT_YOUR_HASHED_DEVICE_ID_HERE]}");
        assertLogged("InterstitialAd", "show YOUR_AD_UNIT_ID");
    }

    /**
     * Any other drawable, such as a placeholder or a bitmap of a different width, counts as not
     * yet loaded.
     */
    private static boolean loaded(Drawable drawable) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 60;
    }

    /**
     * Passes if any INFO entry for the tag begins with start, and entries at other levels are
     * ignored. Matching by prefix lets AdController lines carry extra ids: "loadStartAd
     * YOUR_AD_ID" matches "loadStartAd YOUR_AD_ID <appId> <startAdId>". On failure the message
     * names the tag and the prefix.
     */
    static void assertLogged(String tag, String start) {
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            found |= item.type == Log.INFO && item.msg.startsWith(start);
        }
        assertTrue(tag + ": " + start, found);
    }
}
