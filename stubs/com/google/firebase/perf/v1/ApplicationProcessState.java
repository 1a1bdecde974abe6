// Stand-in for Firebase Performance's ApplicationProcessState proto enum (com.google.firebase:firebase-perf),
// which no registry here serves.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}
