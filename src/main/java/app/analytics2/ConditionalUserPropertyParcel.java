/*
 * Carries a conditional user property and its trigger, timeout, expiry and setter details as one
 * immutable Parcelable record. One constructor checks and normalizes input for new records. The
 * other copies every value as given, in the same order the fields are written to the parcel.
 * writeToParcel emits each field under a fixed numeric id inside one header block, so ids and
 * value sizes must stay in step with any code that reads these parcels.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalUserPropertyParcel extends parcelable.BaseParcelable {
    public final boolean active;
    public final String appId;
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final String value;
    public final long timeToLive;
    public final boolean expired;
    public final long triggerTimeout;
    public final String triggerEvent;
    public final long triggerTimestamp;
    public final int triggerPriority;
    public final String triggerEventName;

    /**
     * The checking constructor always sets this to 0; only the copying constructor can carry
     * another value.
     */
    @Deprecated
    public final long timedOutEventTimestamp;
    public final boolean sensitive;
    public final boolean appVersion;
    public final String timedOutEventName;
    public final Boolean timedOutEventParam;
    public final long expiredEventTimestamp;
    /**
     * Holds the list object passed to the constructor itself, so later changes to that list show
     * through this field.
     */
    public final List<String> expiredEventNames;
    public final String expiredEventName;
    public final String conditionalEventName;
    public final String conditionalEventParam;
    public final String setterEventName;
    public final boolean setterEventActive;
    public final long setterEventTimestamp;
    public final int setterEventPriority;
    public final String setterEventParam;
    public final int setterEventFlags;
    public final long setterEventTime;
    public final String setterEventOrigin;
    public final String setterEventSource;
    /**
     * The platform uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new ConditionalUserPropertyParcelCreator();

    /**
     * Checking constructor: appId first goes through n_2.e, and expiredEventName and
     * timedOutEventTimestamp are not parameters but fixed to null and 0. Its parameter order
     * differs from the parcel order; for example creationTimestamp is fourth here but written at
     * id 11.
     */
    public ConditionalUserPropertyParcel(String appId, String origin, String name, long creationTimestamp, String value, long triggerTimeout, long timeToLive, String triggerEventName, boolean active, boolean expired, String triggerEvent, long triggerTimestamp, int triggerPriority, boolean sensitive, boolean appVersion, String timedOutEventName, Boolean timedOutEventParam, long expiredEventTimestamp, List expiredEventNames, String conditionalEventName, String conditionalEventParam, String setterEventName, boolean setterEventActive, long setterEventTimestamp, int setterEventPriority, String setterEventParam, int setterEventFlags, long setterEventTime, String setterEventOrigin, String setterEventSource) {
        com.google.android.gms.common.internal.n_2.e(appId);
        this.appId = appId;
        // An empty origin is stored as null, the same as a null one.
        this.origin = TextUtils.isEmpty(origin) ? null : origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.expired = expired;
        this.triggerEvent = triggerEvent;
        this.timedOutEventTimestamp = 0L;
        this.triggerTimestamp = triggerTimestamp;
        this.triggerPriority = triggerPriority;
        this.sensitive = sensitive;
        this.appVersion = appVersion;
        this.timedOutEventName = timedOutEventName;
        this.timedOutEventParam = timedOutEventParam;
        this.expiredEventTimestamp = expiredEventTimestamp;
        this.expiredEventNames = expiredEventNames;
        this.expiredEventName = null;
        this.conditionalEventName = conditionalEventName;
        this.conditionalEventParam = conditionalEventParam;
        this.setterEventName = setterEventName;
        this.setterEventActive = setterEventActive;
        this.setterEventTimestamp = setterEventTimestamp;
        this.setterEventPriority = setterEventPriority;
        this.setterEventParam = setterEventParam;
        this.setterEventFlags = setterEventFlags;
        this.setterEventTime = setterEventTime;
        this.setterEventOrigin = setterEventOrigin;
        this.setterEventSource = setterEventSource;
    }

    /**
     * Copying constructor: assigns every argument unchanged, with no check on appId and no origin
     * normalization. Its parameter order matches the order in which writeToParcel emits the
     * fields.
     */
    public ConditionalUserPropertyParcel(String appId, String origin, String name, String value, long triggerTimeout, long timeToLive, String triggerEventName, boolean active, boolean expired, long creationTimestamp, String triggerEvent, long timedOutEventTimestamp, long triggerTimestamp, int triggerPriority, boolean sensitive, boolean appVersion, String timedOutEventName, Boolean timedOutEventParam, long expiredEventTimestamp, ArrayList expiredEventNames, String expiredEventName, String conditionalEventName, String conditionalEventParam, String setterEventName, boolean setterEventActive, long setterEventTimestamp, int setterEventPriority, String setterEventParam, int setterEventFlags, long setterEventTime, String setterEventOrigin, String setterEventSource) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.expired = expired;
        this.triggerEvent = triggerEvent;
        this.timedOutEventTimestamp = timedOutEventTimestamp;
        this.triggerTimestamp = triggerTimestamp;
        this.triggerPriority = triggerPriority;
        this.sensitive = sensitive;
        this.appVersion = appVersion;
        this.timedOutEventName = timedOutEventName;
        this.timedOutEventParam = timedOutEventParam;
        this.expiredEventTimestamp = expiredEventTimestamp;
        this.expiredEventNames = expiredEventNames;
        this.expiredEventName = expiredEventName;
        this.conditionalEventName = conditionalEventName;
        this.conditionalEventParam = conditionalEventParam;
        this.setterEventName = setterEventName;
        this.setterEventActive = setterEventActive;
        this.setterEventTimestamp = setterEventTimestamp;
        this.setterEventPriority = setterEventPriority;
        this.setterEventParam = setterEventParam;
        this.setterEventFlags = setterEventFlags;
        this.setterEventTime = setterEventTime;
        this.setterEventOrigin = setterEventOrigin;
        this.setterEventSource = setterEventSource;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader opens the object's block and returns a value that finishHeader takes at the
        // end; every field write must happen between these two calls.
        int header = parcelwriter.ParcelWriter.beginHeader(20293, parcel);
        // Field ids run from 2 to 36, with 17, 20 and 33 left out; renumbering a field or changing
        // its type breaks parcels read with the existing numbering.
        parcelwriter.ParcelWriter.writeString(parcel, 2, this.appId, false);
        parcelwriter.ParcelWriter.writeString(parcel, 3, this.origin, false);
        parcelwriter.ParcelWriter.writeString(parcel, 4, this.name, false);
        parcelwriter.ParcelWriter.writeString(parcel, 5, this.value, false);
        // Primitive fields are written as writeHeader(id, size) followed by the raw value: size 8
        // before each writeLong, 4 before each writeInt, so the declared size matches the bytes
        // that follow.
        parcelwriter.ParcelWriter.writeHeader(6, 8, parcel);
        parcel.writeLong(this.triggerTimeout);
        parcelwriter.ParcelWriter.writeHeader(7, 8, parcel);
        parcel.writeLong(this.timeToLive);
        parcelwriter.ParcelWriter.writeString(parcel, 8, this.triggerEventName, false);
        parcelwriter.ParcelWriter.writeHeader(9, 4, parcel);
        // Booleans are stored as ints; for example, active true becomes header (9, 4) then 1, and
        // false becomes 0.
        parcel.writeInt(this.active ? 1 : 0);
        parcelwriter.ParcelWriter.writeHeader(10, 4, parcel);
        parcel.writeInt(this.expired ? 1 : 0);
        parcelwriter.ParcelWriter.writeHeader(11, 8, parcel);
        parcel.writeLong(this.creationTimestamp);
        parcelwriter.ParcelWriter.writeString(parcel, 12, this.triggerEvent, false);
        parcelwriter.ParcelWriter.writeHeader(13, 8, parcel);
        // Records from the checking constructor always carry 0 under id 13.
        parcel.writeLong(this.timedOutEventTimestamp);
        parcelwriter.ParcelWriter.writeHeader(14, 8, parcel);
        parcel.writeLong(this.triggerTimestamp);
        parcelwriter.ParcelWriter.writeHeader(15, 4, parcel);
        parcel.writeInt(this.triggerPriority);
        parcelwriter.ParcelWriter.writeHeader(16, 4, parcel);
        parcel.writeInt(this.sensitive ? 1 : 0);
        parcelwriter.ParcelWriter.writeHeader(18, 4, parcel);
        parcel.writeInt(this.appVersion ? 1 : 0);
        parcelwriter.ParcelWriter.writeString(parcel, 19, this.timedOutEventName, false);
        // timedOutEventParam is a Boolean object that may be null, so it goes through writeBoolean
        // instead of the header-plus-int path.
        parcelwriter.ParcelWriter.writeBoolean(parcel, 21, this.timedOutEventParam);
        parcelwriter.ParcelWriter.writeHeader(22, 8, parcel);
        parcel.writeLong(this.expiredEventTimestamp);
        parcelwriter.ParcelWriter.writeStringList(parcel, 23, this.expiredEventNames);
        // Records from the checking constructor always write null under id 24.
        parcelwriter.ParcelWriter.writeString(parcel, 24, this.expiredEventName, false);
        parcelwriter.ParcelWriter.writeString(parcel, 25, this.conditionalEventName, false);
        parcelwriter.ParcelWriter.writeString(parcel, 26, this.conditionalEventParam, false);
        parcelwriter.ParcelWriter.writeString(parcel, 27, this.setterEventName, false);
        parcelwriter.ParcelWriter.writeHeader(28, 4, parcel);
        parcel.writeInt(this.setterEventActive ? 1 : 0);
        parcelwriter.ParcelWriter.writeHeader(29, 8, parcel);
        parcel.writeLong(this.setterEventTimestamp);
        parcelwriter.ParcelWriter.writeHeader(30, 4, parcel);
        parcel.writeInt(this.setterEventPriority);
        parcelwriter.ParcelWriter.writeString(parcel, 31, this.setterEventParam, false);
        parcelwriter.ParcelWriter.writeHeader(32, 4, parcel);
        parcel.writeInt(this.setterEventFlags);
        parcelwriter.ParcelWriter.writeHeader(34, 8, parcel);
        parcel.writeLong(this.setterEventTime);
        parcelwriter.ParcelWriter.writeString(parcel, 35, this.setterEventOrigin, false);
        parcelwriter.ParcelWriter.writeString(parcel, 36, this.setterEventSource, false);
        // Closes the block opened by beginHeader; nothing for this object may be written after it.
        parcelwriter.ParcelWriter.finishHeader(header, parcel);
    }
}
