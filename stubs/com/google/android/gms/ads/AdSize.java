// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner size that the
// stand-in AdView does not use.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
