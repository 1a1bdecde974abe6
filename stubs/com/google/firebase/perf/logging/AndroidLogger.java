// Stand-in for Firebase Performance's AndroidLogger (com.google.firebase:firebase-perf), which no
// registry here serves: the SDK's shared logger instance.
package com.google.firebase.perf.logging;

public class AndroidLogger {
    private static volatile AndroidLogger instance;

    public static AndroidLogger getInstance() {
        if (instance == null) {
            synchronized (AndroidLogger.class) {
                if (instance == null) {
                    instance = new AndroidLogger();
                }
            }
        }
        return instance;
    }
}
