// Stand-in for PRDownloader (com.mindorks.android:prdownloader, Priority), which no registry here serves.
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
