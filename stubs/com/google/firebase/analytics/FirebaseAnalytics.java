// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, FirebaseAnalytics), which no
// registry here serves. Plain stand-in: events and user properties go to the log while collection is
// enabled; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    /**
     * Starts true in every process in this stub, unlike Firebase Analytics, where
     * setAnalyticsCollectionEnabled persists across app restarts and the manifest can set the
     * default.
     */
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.v(TAG, "Logging event: " + name + (params == null ? "" : " " + params));
        }
    }

    public void setUserProperty(String name, String value) {
        if (collectionEnabled) {
            Log.v(TAG, "Setting user property: " + name + "=" + value);
        }
    }

    public void setUserId(String id) {
        if (collectionEnabled) {
            Log.v(TAG, "Setting user id: " + id);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Event names. */
    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SELECT_CONTENT = "select_content";
        public static final String PURCHASE = "purchase";

        protected Event() {}
    }

    /** Event parameter names. */
    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";

        protected Param() {}
    }
}
