// Stand-in for Firebase Common (com.google.firebase:firebase-common, FirebaseApp), which no registry
// here serves. Plain stand-in: it only holds the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

/** The default Firebase app: created by {@link #initializeApp}, read by {@link #getInstance}. */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates the default app once; later calls return the same app. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            // Always creates the app in this stub, unlike Firebase, whose initializeApp reads the
            // options from the app's resources and returns null when they are missing.
            if (defaultApp == null) {
                Context app = context.getApplicationContext();
                defaultApp = new FirebaseApp(app != null ? app : context);
            }
            return defaultApp;
        }
    }

    /** The default app; throws IllegalStateException until {@link #initializeApp} ran. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException(
                        "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }
}
