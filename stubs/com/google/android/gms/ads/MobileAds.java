// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, MobileAds), which no registry here
// serves. There is no ad server: initialization completes at once and every ad load fails (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Initializes the SDK; the listener is told on the main thread. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status passed here is empty in this stub, unlike the Mobile Ads SDK's, which
                // reports each adapter's state through getAdapterStatusMap.
                listener.onInitializationComplete(new InitializationStatus() {});
            }
        });
    }

    /** Reports a failed load on the main thread: there is no ad to serve. */
    public static void failLoad(final Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** The error of a load that found no ad. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", MobileAds.ERROR_DOMAIN);
    }

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
}
