/*
 * Robolectric tests for two small entry points. A boot-completed broadcast must lead the app to
 * ask the AdController stub for a re-engagement ad, which the test sees as an INFO log line
 * checked by GridActivityTest.assertLogged. Starting ExtraActivity must put a gridmain layout on
 * screen.
 */
package jay.smn.winter.jacket.photo.suit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverAndExtraActivityTest {

    @Test
    public void bootLoadsTheReEngagementAd() {
        // Clearing the shadow log first stops entries from earlier tests from satisfying the
        // assertion.
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so idling it runs the receiver
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridActivityTest.assertLogged("AdController", "loadReEngagement YOUR_REENGAGEMENT_AD_ID");
    }

    @Test
    public void extraActivityShowsGridmain() {
        Activity activity = Robolectric.buildActivity(ExtraActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only classes are compared: the root view of a freshly inflated gridmain must have the
        // same type as the first child of the content frame. This is as far as the root type can
        // show that the layout came from that resource.
        assertEquals(activity.getLayoutInflater().inflate(R.layout.gridmain, null).getClass(),
                content.getChildAt(0).getClass());
    }
}
