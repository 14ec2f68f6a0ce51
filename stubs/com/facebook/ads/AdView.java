// Stand-in for the Audience Network banner: an empty layout that takes no height; no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Kept nowhere: no ad loads, so no listener is ever called. */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    /** Nothing is held, so there is nothing to free. */
    public void destroy() {
    }
}
