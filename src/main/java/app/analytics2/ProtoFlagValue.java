/*
 * Adapts a zzfo.zze value to FilterEvaluator. Its type comes from the wrapped value, and it always
 * reports itself as a regular-expression filter and never as numeric.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzfo;

public final class ProtoFlagValue extends FilterEvaluator {
    public final zzfo.zze value;

    public ProtoFlagValue(FlagRegistry registry, String flagName, int numberId, zzfo.zze stringValue) {
        value = stringValue;
    }

    @Override
    public final int getType() {
        return value.zza();
    }

    @Override
    public final boolean isNumeric() {
        return false;
    }

    @Override
    public final boolean isRegexp() {
        return true;
    }
}
