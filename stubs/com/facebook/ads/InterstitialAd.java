// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, InterstitialAd), which no
// registry here serves. There is no ad server: a load reports AdError.NO_FILL to the listener on
// the main thread, so the ad never becomes loaded and show() shows nothing, unless a test's own
// call sets fill, and then a load reports the ad loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** Set only by a test's own call: loads then fill. */
    public static boolean fill;
    private final String placementId;
    private boolean destroyed;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config == null ? null : ((Config) config).listener;
        if (destroyed || listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && fill) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                } else if (!destroyed) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        // True only after destroy here; in the real SDK, a loaded ad also becomes invalidated once
        // it expires.
        return destroyed;
    }

    /** Shows the loaded ad; false when none is loaded. */
    public boolean show() {
        // Returns false even after a filled load has marked the ad loaded, and no displayed or
        // dismissed callback follows; the real SDK shows a loaded ad and returns true.
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public interface InterstitialLoadAdConfig extends Ad.LoadAdConfig {}

    public interface InterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        @Override
        InterstitialLoadAdConfig build();
    }

    private static final class Config implements InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        Config(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    private static final class ConfigBuilder implements InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        @Override
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public InterstitialLoadAdConfig build() {
            return new Config(listener);
        }
    }
}
