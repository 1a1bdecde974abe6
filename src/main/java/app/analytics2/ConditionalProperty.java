/*
 * Parcelable record of a conditional user property: its app, origin, value, name, active flag, and
 * the events and times tied to triggering, timing out and expiring. writeToParcel lays the fields
 * out under ids 2 through 12, and ConditionalPropertyCreator reads them back by the same ids. A
 * change to the ids or types on one side needs the matching change on the other.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import parcel.ParcelWriter;
import parcelable.BaseParcelable;

public final class ConditionalProperty extends BaseParcelable {
    public UserPropertyValue value;
    public long triggerTimeout;
    public String origin;
    public boolean active;

    public EventInfo timedOutEvent;

    public final EventInfo expiredEvent;
    public String propertyName;

    public String appId;
    public long creationTime;
    public final long timeToLive;

    public final EventInfo triggerEvent;
    /**
     * Android uses this creator to rebuild instances when they are read back from a Parcel.
     */
    public static final Parcelable.Creator<ConditionalProperty> CREATOR = new ConditionalPropertyCreator();


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginObject is handed to finishObject once all fields are written,
        // so every field write must sit between those two calls.
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.appId, false);
        ParcelWriter.writeString(parcel, 3, this.origin, false);
        ParcelWriter.writeParcelable(parcel, 4, this.value, flags, false);
        long creationTime = this.creationTime;
        // Primitive fields get a field header carrying the id and a length, 8 here for the long,
        // and then the raw value.
        ParcelWriter.writeFieldHeader(5, 8, parcel);
        parcel.writeLong(creationTime);
        // active goes out as an int under a length-4 header: true becomes 1 and false becomes 0.
        int active = this.active ? 1 : 0;
        ParcelWriter.writeFieldHeader(6, 4, parcel);
        parcel.writeInt(active);
        ParcelWriter.writeString(parcel, 7, this.propertyName, false);
        ParcelWriter.writeParcelable(parcel, 8, this.triggerEvent, flags, false);
        long triggerTimeout = this.triggerTimeout;
        ParcelWriter.writeFieldHeader(9, 8, parcel);
        parcel.writeLong(triggerTimeout);
        ParcelWriter.writeParcelable(parcel, 10, this.timedOutEvent, flags, false);
        ParcelWriter.writeFieldHeader(11, 8, parcel);
        parcel.writeLong(this.timeToLive);
        ParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags, false);
        ParcelWriter.finishObject(header, parcel);
    }

    /**
     * Requires a non-null source and copies every field, the final ones included, by plain
     * assignment. The copy therefore shares the same value and event instances as the source.
     */
    public ConditionalProperty(ConditionalProperty conditionalProperty) {
        Preconditions.checkNotNull(conditionalProperty);
        this.appId = conditionalProperty.appId;
        this.origin = conditionalProperty.origin;
        this.value = conditionalProperty.value;
        this.creationTime = conditionalProperty.creationTime;
        this.active = conditionalProperty.active;
        this.propertyName = conditionalProperty.propertyName;
        this.triggerEvent = conditionalProperty.triggerEvent;
        this.triggerTimeout = conditionalProperty.triggerTimeout;
        this.timedOutEvent = conditionalProperty.timedOutEvent;
        this.timeToLive = conditionalProperty.timeToLive;
        this.expiredEvent = conditionalProperty.expiredEvent;
    }

    /**
     * Argument order follows the parcel ids 2 to 12, which is the order in which
     * ConditionalPropertyCreator passes its locals.
     */
    public ConditionalProperty(String appId, String origin, UserPropertyValue userPropertyValue, long creationTime, boolean active, String propertyName, EventInfo triggerEvent, long triggerTimeout, EventInfo timedOutEvent, long timeToLive, EventInfo expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.value = userPropertyValue;
        this.creationTime = creationTime;
        this.active = active;
        this.propertyName = propertyName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
