/*
 * Adapts an upload listener to the owning engine. It passes the app id and event record captured
 * at construction, with the status, error and response body, to handleUploadResult. The url and
 * headers are ignored.
 */
package app.analytics2;

import java.util.List;
import java.util.Map;

public final class UploadCallback implements UploadListener {
    public final String appId;
    public final AnalyticsEngine owner;
    public final EventRecord listener;

    public UploadCallback(AnalyticsEngine owner, String appId, EventRecord listener) {
        this.appId = appId;
        this.listener = listener;
        this.owner = owner;
    }

    @Override // app.analytics2.UploadListener
    public final void onComplete(String url, int status, Throwable error, byte[] response, Map<String, List<String>> headers) {
        this.owner.handleUploadResult(this.appId, status, error, response, this.listener);
    }
}
