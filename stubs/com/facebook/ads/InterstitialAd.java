// Stand-in for the Audience Network interstitial: no ad ever loads, and no listener is called.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Kept nowhere: no ad loads, so no listener is ever called. */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    /** Nothing is held, so there is nothing to free. */
    public void destroy() {
    }
}
