/*
 * Wraps one FirebaseApp so that providers such as ApiHeadersProvider can take it as a constructor
 * argument.
 */
package app.inappmessaging.providers;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppHolder {
    public final FirebaseApp firebaseApp;

    public FirebaseAppHolder(FirebaseApp app) {
        this.firebaseApp = app;
    }
}
