// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, AudienceNetworkAds),
// which no registry here serves. Initialization completes at once; there is no ad server.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {}

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener initListener;

        InitSettingsBuilder() {}

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /** Initializes the SDK; the listener is told on the main thread. */
        public void initialize() {
            // The result here always reports success and comes only when a listener was given,
            // while the flag is set at once either way; the real SDK does real setup work, can
            // report a failed init, and uses the context that this stub ignores.
            initialized = true;
            final InitListener listener = initListener;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Initialized";
                        }
                    });
                }
            });
        }
    }
}
