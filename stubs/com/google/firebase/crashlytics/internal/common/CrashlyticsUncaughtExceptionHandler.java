// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics,
// CrashlyticsUncaughtExceptionHandler), which no registry here serves.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashlyticsUncaughtExceptionHandler {
    /**
     * Nothing here ever sets this flag, so isHandlingException always gives false; the library's
     * handler sets it while it handles an uncaught exception.
     */
    private final AtomicBoolean isHandlingException = new AtomicBoolean(false);

    public boolean isHandlingException() {
        return isHandlingException.get();
    }
}
