// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics,
// SessionReportingCoordinator), which no registry here serves. Events go to the log; nothing is sent.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

public class SessionReportingCoordinator {
    /**
     * Nothing adds to this set, so it stays empty and getCurrentSessionId gives null; the library
     * lists open sessions from its files on disk.
     */
    private final SortedSet<String> openSessionIds = new TreeSet<>(Collections.reverseOrder());

    /** Open session ids, newest (greatest) first. */
    public SortedSet<String> listSortedOpenSessionIds() {
        return openSessionIds;
    }

    public void persistEvent(Throwable event, Thread thread, String sessionId, String eventType, long timestamp, boolean includeAllThreads) {
        Log.w("FirebaseCrashlytics", "Persisted " + eventType + " event for session " + sessionId + " at " + timestamp + " on " + thread.getName(), event);
    }
}
