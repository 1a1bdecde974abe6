// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics,
// CrashlyticsController), which no registry here serves. The current session is the newest open one.
package com.google.firebase.crashlytics.internal.common;

import java.util.SortedSet;

public class CrashlyticsController {
    public CrashlyticsUncaughtExceptionHandler crashHandler;
    public final SessionReportingCoordinator reportingCoordinator = new SessionReportingCoordinator();

    public String getCurrentSessionId() {
        SortedSet<String> sessions = reportingCoordinator.listSortedOpenSessionIds();
        return sessions.isEmpty() ? null : sessions.first();
    }
}
