// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics, CrashlyticsCore),
// which no registry here serves. Holds the controller that writes reports.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public final CrashlyticsController controller = new CrashlyticsController();
}
