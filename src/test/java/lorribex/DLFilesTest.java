/*
 * Robolectric tests of DLFiles, the background task that GridActivity starts to list a folder
 * through DropboxAPI and cache a thumbnail of each image. The DropboxAPI stub serves the local
 * folder named by the dropbox.root property, and each test points that at its own temporary
 * folder. DLFiles reports through static fields of constants, so those are reset before every
 * test. finishBackgroundWork must run before any assertion so that both the background part and
 * onPostExecute have finished.
 */
package lorribex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jay.smn.winter.jacket.photo.suit.GridActivity;
import jay.smn.winter.jacket.photo.suit.R;

@RunWith(RobolectricTestRunner.class)
public class DLFilesTest {

    /**
     * A fresh folder per test that plays the root of the Dropbox account.
     */
    @Rule
    public TemporaryFolder dropbox = new TemporaryFolder();

    @Before
    public void resetSharedState() {
        // Static fields survive between tests in one JVM, so without this reset a flag such as
        // isloadcomplete from one test would leak into the next.
        constants.openonces = false;
        constants.isloadcomplete = false;
        constants.mDBApi = null;
        constants.mfnames = null;
        constants.links = null;
        constants.thumbs = null;
        constants.thumbnails = null;
        constants.thumbnailsselection = null;
        constants.Iname = null;
        constants.package_name = null;
        constants.f_count = 0;
        // This must be set before the activity is built, because building it starts the listing.
        System.setProperty("dropbox.root", dropbox.getRoot().getPath());
    }

    @After
    public void clearRoot() {
        // With the property cleared, any later DropboxAPI call fails with "dropbox.root is not
        // set" instead of reading a deleted folder.
        System.clearProperty("dropbox.root");
    }

    @Test
    public void openingTheAppCachesAThumbnailOfEachImageInTheFolder() throws Exception {
        // The links asserted below show that the activity lists /backpress/<app name>, so the
        // folder is made at that path under the root.
        File folder = dropbox.newFolder("backpress", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        image(new File(folder, "a.png"));
        image(new File(folder, "b.png"));
        // A subfolder and a text file sit beside the two images to check that every name is listed
        // but only images get thumbnails.
        assertTrue(new File(folder, "c").mkdir());
        Files.write(new File(folder, "d.txt").toPath(), "text".getBytes());

        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        finishBackgroundWork();

        // All four names appear in the stub's sorted order, including the folder and the text
        // file.
        assertArrayEquals(new String[]{"a.png", "b.png", "c", "d.txt"}, constants.Iname);
        assertEquals(2, constants.thumbs.size());
        // Links drop the extension, so a.png becomes /backpress/<folder>/a.
        assertEquals(Arrays.asList("/backpress/" + folder.getName() + "/a",
                "/backpress/" + folder.getName() + "/b"), constants.links);
        assertEquals(1, constants.f_count);
        for (String name : new String[]{"a.png", "b.png"}) {
            File thumb = new File(activity.getCacheDir(), name);
            byte[] head = Arrays.copyOf(Files.readAllBytes(thumb.toPath()), 4);
            // Each cache file must begin with the standard PNG signature, matching the PNG format
            // passed to getThumbnail.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
            // The 128×96 image is scaled by 64/128 = 0.5 in the stub, giving a 64×48 thumbnail.
            assertEquals(64, BitmapFactory.decodeFile(thumb.getPath()).getWidth());
        }
        // The stub gives d.txt no thumbnail because of its extension, so no cache file may exist
        // for it.
        assertFalse(new File(activity.getCacheDir(), "d.txt").exists());
        assertTrue(constants.isloadcomplete);
        // The length is two, one per image, not one per listed name.
        assertEquals(2, constants.package_name.length);
    }

    @Test
    public void aMissingFolderKeepsTheCallersArrayAndShowsTheError() throws Exception {
        // No folder was made under the root, so the listing started by the activity fails with the
        // stub's 404 and no names are recorded.
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        finishBackgroundWork();
        assertFalse(constants.isloadcomplete);
        assertNull(constants.Iname);

        String[] given = new String[0];
        // assertSame, not assertEquals: when the folder is missing, the task must return the very
        // array it was given.
        assertSame(given, new DLFiles(activity, constants.mDBApi, constants.FILE_DIR, given)
                .execute().get(10, TimeUnit.SECONDS));
        // This runs onPostExecute, which shows the error toast, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(constants.isloadcomplete);
        assertNull(constants.package_name);
        // The stub's 404 message is "Path '<path>' not found", so only its ending is fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("' not found"));
    }

    private static void image(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 128×96 bitmap saved as PNG is enough for BitmapFactory to decode and scale.
            Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** AsyncTask.execute runs its tasks in order, so this one ends after DLFiles; then onPostExecute runs. */
    private static void finishBackgroundWork() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued behind DLFiles on the same serial executor, so its countdown
        // means DLFiles' background work is over.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // A ten-second limit makes a stuck task fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
