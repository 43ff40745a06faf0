// Stand-in for Google Play services' AdListener (the ad SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
