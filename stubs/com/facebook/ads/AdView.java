// Stand-in for the Audience Network banner: an empty layout (no height while empty); no ad ever loads, and no listener is called.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Kept nowhere: no ad loads, so no listener is ever called. */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }
}
