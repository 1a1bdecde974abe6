/*
 * Rebuilds ConditionalProperty objects from a Parcel and creates typed arrays of them.
 * createFromParcel reads field headers up to the end position obtained at the start and switches
 * on each field id to fill a local. It then passes the locals to the full constructor. Fields
 * missing from the parcel keep their defaults: null for strings and objects, 0 for the times and
 * false for active.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new ConditionalProperty[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i;
        // end bounds the read loop and is passed to SafeParcelReader.k after it.
        int end = SafeParcelReader.w(parcel);
        String appId = null;
        String origin = null;
        UserPropertyValue value = null;
        String propertyName = null;
        EventInfo triggerEvent = null;
        EventInfo timedOutEvent = null;
        EventInfo expiredEvent = null;
        long creationTime = 0;
        long triggerTimeout = 0;
        long timeToLive = 0;
        boolean active = false;
        while (parcel.dataPosition() < end) {
            i = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header int, so the switch
            // compares the field id regardless of the upper bits.
            switch ((char) i) {
                case 2:
                    appId = SafeParcelReader.f(i, parcel);
                    break;
                case 3:
                    origin = SafeParcelReader.f(i, parcel);
                    break;
                case 4:
                    value = SafeParcelReader.createParcelable(parcel, i, UserPropertyValue.CREATOR);
                    break;
                case 5:
                    creationTime = SafeParcelReader.s(i, parcel);
                    break;
                case 6:
                    active = SafeParcelReader.l(i, parcel);
                    break;
                case 7:
                    propertyName = SafeParcelReader.f(i, parcel);
                    break;
                case 8:
                    triggerEvent = SafeParcelReader.createParcelable(parcel, i, EventInfo.CREATOR);
                    break;
                case 9:
                    triggerTimeout = SafeParcelReader.s(i, parcel);
                    break;
                case 10:
                    timedOutEvent = SafeParcelReader.createParcelable(parcel, i, EventInfo.CREATOR);
                    break;
                case 11:
                    timeToLive = SafeParcelReader.s(i, parcel);
                    break;
                case 12:
                    expiredEvent = SafeParcelReader.createParcelable(parcel, i, EventInfo.CREATOR);
                    break;
                // Ids outside 2 to 12 leave every local unchanged.
                default:
                    SafeParcelReader.v(i, parcel);
                    break;
            }
        }
        SafeParcelReader.k(end, parcel);
        return new ConditionalProperty(appId, origin, value, creationTime, active, propertyName, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }
}
