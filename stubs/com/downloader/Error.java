// Stand-in for PRDownloader (com.mindorks.android:prdownloader, Error), which no registry here serves.
package com.downloader;

/** Why a download failed: an HTTP error status from the server, or a connection/IO failure. */
public class Error {
    /**
     * PRDownloader's Error also keeps the response header fields; this stub does not.
     */
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private int responseCode;
    private Throwable connectionException;

    public boolean isServerError() {
        return isServerError;
    }

    public void setServerError(boolean serverError) {
        isServerError = serverError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public void setConnectionError(boolean connectionError) {
        isConnectionError = connectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public void setServerErrorMessage(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    public void setConnectionException(Throwable connectionException) {
        this.connectionException = connectionException;
    }
}
