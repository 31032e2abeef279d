// Stand-in for AppLovin MAX's banner view: it stays empty, as no ad ever loads.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /** No ad network: nothing is fetched and the view keeps no content. */
    public void loadAd() {
    }
}
