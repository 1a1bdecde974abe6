/*
 * Returns true only when the owner, cast to AppMeasurement, has an empty or null label and its
 * measurement context passes checkInitialized and reports isEnabled(3); every other case returns
 * false.
 */
package app.analytics2;

import android.text.TextUtils;

public final class DataCollectionChecker {
    public Object owner;

    public final boolean isConsentGranted() {
        MeasurementContext measurementContext;
        if (TextUtils.isEmpty(((AppMeasurement) this.owner).label)) {
            measurementContext = ((AppMeasurement) this.owner).measurementContext;
            AppMeasurement.checkInitialized(measurementContext);
            if (measurementContext.isEnabled(3)) {
                return true;
            }
        }
        return false;
    }
}
