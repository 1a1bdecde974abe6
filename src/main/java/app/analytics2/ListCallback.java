/*
 * Forwards one upload result to the owning engine's batch handler, adding the app id and item list
 * captured at construction. The url and headers are dropped, and the first argument passed is
 * always true.
 */
package app.analytics2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ListCallback implements UploadListener {
    public final String appId;
    public final List items;
    public final AnalyticsEngine owner;

    public ListCallback(AnalyticsEngine owner, String appId, ArrayList items) {
        this.appId = appId;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final void onComplete(String url, int status, Throwable error, byte[] response, Map<String, List<String>> headers) {
        this.owner.handleBatchUploadResult(true, status, error, response, this.appId, this.items);
    }
}
