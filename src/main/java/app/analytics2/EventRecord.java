/*
 * Mutable holder for one event: its name, timestamp, string parameters, event type and source.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzfy;

import java.util.Map;

public final class EventRecord {
    public long timestamp;
    public Map<String, String> params;
    public String name;
    public zzfy.zzj eventType;
    public EventSource origin;
}
