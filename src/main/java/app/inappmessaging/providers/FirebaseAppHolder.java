package app.inappmessaging.providers;

import firebase.AppInstance;

/**
 * Holds the app instance that the header and stub providers read.
 */
public final class FirebaseAppHolder {
    public final AppInstance firebaseApp;

    public FirebaseAppHolder(AppInstance app) {
        this.firebaseApp = app;
    }
}
