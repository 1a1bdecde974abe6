/*
 * Saves params for appId in the event store and, when backfilling is enabled, may also backfill
 * them. If params is empty and both the delete-empty and backfill features are on, the stored
 * parameters are deleted instead and nothing else runs. Backfill runs only if a raw '_f' event was
 * recorded less than 15 seconds ago and the app has no raw event whose name lacks a leading
 * underscore.
 */
package app.analytics2;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzic;

public final class EventBackfillTask implements Runnable {
    public Bundle params ;
    public String appId ;
    public zzic service ;
    @Override
    public final void run() {
        AnalyticsEngine analyticsEngine = service.a ;
        boolean isEnabled = analyticsEngine.getConfig().isEnabled(null, Features.DELETE_EMPTY_PARAMS) ;
        boolean isEnabled2 = analyticsEngine.getConfig().isEnabled(null, Features.BACKFILL_PARAMS);
        if (params.isEmpty() && isEnabled && isEnabled2) {
            EventStore eventsDb = analyticsEngine.eventStore ;
            AnalyticsEngine.requireInitialized(eventsDb);
            eventsDb.deleteParams(appId);
            return;
        }
        EventStore eventsDb2 = analyticsEngine.eventStore ;
        AnalyticsEngine.requireInitialized(eventsDb2);
        eventsDb2.saveParams(params, appId);
        if (isEnabled2) {
            EventStore eventsDb3 = analyticsEngine.eventStore ;
            AnalyticsEngine.requireInitialized(eventsDb3);
            boolean initialization_autoEvent = false ;
            boolean data_autoEvent = false ;
            Cursor cursor = null;
            try {
                try {
                    // Only the first '_f' row is read. If there is none, the method returns early
                    // and the finally block still closes the cursor.
                    cursor = eventsDb3.getDatabase().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{appId});
                    if (!cursor.moveToFirst()) {
                        return;
                    }
                    long j = cursor.getLong(0);
                    eventsDb3.app.clock.getClass();
                    // For example, an '_f' timestamp of 1000 ms qualifies while the current time
                    // is below 16000 ms.
                    if (System.currentTimeMillis() < j + 15000) {
                        initialization_autoEvent = true;
                    }
                    // The escape clause makes '!_' a literal underscore, so this counts events
                    // whose names do not start with '_'.
                    if (eventsDb3.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{appId}, 0L) > 0) {
                        data_autoEvent = true;
                    }
                } catch (SQLiteException e) {
                    eventsDb3.getLogger().error.log("Error checking backfill conditions", e);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // After a query error both flags stay false, so no backfill happens.
            if (initialization_autoEvent && !data_autoEvent) {
                EventStore eventsDb4 = analyticsEngine.eventStore ;
                AnalyticsEngine.requireInitialized(eventsDb4);
                eventsDb4.backfillParams(appId, params);
            }
        }
    }
}
