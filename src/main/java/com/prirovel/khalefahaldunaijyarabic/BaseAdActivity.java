/*
 * Gives subclasses a one-call banner setup: loadBannerAd builds an AdView, adds it to the caller's
 * container, sizes it as an anchored adaptive banner as wide as the screen and sends a default ad
 * request. adView is protected so subclasses can attach listeners and forward pause, resume and
 * destroy to it.
 */
package com.prirovel.khalefahaldunaijyarabic;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BaseAdActivity extends AppCompatActivity {
    private final String TAG = "AdMobBanner";
    protected AdView adView; // Reference to the AdView
    private String adUnitId;
    private FrameLayout adContainer;
    /**
     * Guards setAdSize so a size is applied only once, since an AdView accepts its size a single
     * time.
     */
    private boolean adSizeSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    protected void loadBannerAd(String adUnitId, FrameLayout adContainer) {
        this.adUnitId = adUnitId;
        this.adContainer = adContainer;
        try {
            adView = new AdView(this);
            adView.setAdUnitId(adUnitId);
            // The view is sized before loadAd, because a banner must have a size when its request
            // is sent.
            adContainer.addView(adView);
            setAdSize();

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.e(TAG, "Failed to load banner ad", e);
        }
    }

    private void setAdSize() {
        try {
            if (!adSizeSet) {
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
                adSizeSet = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error setting ad size", e);
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (to the nearest integer) to get the desired ad width.
        float density = getResources().getDisplayMetrics().density;
        int adWidthPixels = getResources().getDisplayMetrics().widthPixels;
        // Converts pixels to density-independent pixels; the cast drops the fraction, so 1080 px
        // at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
