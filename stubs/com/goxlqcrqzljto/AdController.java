// Stand-in for the com.goxlqcrqzljto ad SDK's AdController (not served here): it logs each ad it
// is asked for, with its ids. No network, nothing shown.
package com.goxlqcrqzljto;

import android.content.Context;
import android.util.Log;

public class AdController {

    private static final String TAG = "AdController";

    private final String adId;

    public AdController(Context context, String adId) {
        this.adId = adId;
    }

    public void loadStartAd(String appId, String startAdId) {
        Log.i(TAG, "loadStartAd " + adId + " " + appId + " " + startAdId);
    }

    public void loadReEngagement() {
        Log.i(TAG, "loadReEngagement " + adId);
    }
}
