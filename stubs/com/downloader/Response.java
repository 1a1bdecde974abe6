// Stand-in for PRDownloader (com.mindorks.android:prdownloader, Response), which no registry here serves.
package com.downloader;

/** The outcome of one run of a download. */
public class Response {
    private Error error;
    private boolean isSuccessful;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }
}
