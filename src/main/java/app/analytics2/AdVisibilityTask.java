/*
 * Records one ad becoming visible on the owning tracker. Each sighting of an id already counted
 * adds one to its count. A new id gets count 1 and its timestamp stored in adTimestamps. The
 * tracker's firstVisibleTime is set whenever the map was empty before this sighting.
 */
package app.analytics2;

public final class AdVisibilityTask implements Runnable {
    public final String adId;
    public final long timestamp;
    public final AdVisibilityTracker owner;

    public AdVisibilityTask(AdVisibilityTracker owner, String adId, long timestamp) {
        this.adId = adId;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdVisibilityTracker tracker = owner;
        tracker.checkState();
        String adId = this.adId;
        com.google.android.gms.common.internal.n_2.e(adId);
        collection.SimpleMap visibleAds = tracker.visibleAds;
        // The empty check runs before any insert, so firstVisibleTime marks when the first of the
        // currently counted ads appeared.
        if (visibleAds.isEmpty()) {
            tracker.firstVisibleTime = this.timestamp;
        }
        Integer num = (Integer) visibleAds.get(adId);
        if (num != null) {
            visibleAds.put(adId, Integer.valueOf(num.intValue() + 1));
        } else if (visibleAds.size >= 100) {
            tracker.log().warning.log("Too many ads visible");
        } else {
            visibleAds.put(adId, 1);
            tracker.adTimestamps.put(adId, Long.valueOf(timestamp));
        }
    }
}
