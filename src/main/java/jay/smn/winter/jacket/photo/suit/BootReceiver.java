/*
 * On each broadcast it receives, it builds an AdController for the receiving context and calls
 * loadReEngagement on it; the receiver keeps no state of its own.
 */
package jay.smn.winter.jacket.photo.suit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.goxlqcrqzljto.AdController;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        AdController adreengagement = new AdController(ctx, "YOUR_REENGAGEMENT_AD_ID");
        adreengagement.loadReEngagement();

    }
}
