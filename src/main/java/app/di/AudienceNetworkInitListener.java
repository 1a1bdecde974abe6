/*
 * An init callback with an empty body, so Audience Network startup triggers no follow-up work.
 */
package app.di;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Told when the Audience Network finishes starting; the result is ignored, like the MobileAds one.
 */
public final class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
    }
}
