/*
 * Adapts a zzfo.zzb value to FilterEvaluator. It takes both the type and the numeric flag from the
 * wrapped value and never reports itself as a regular-expression filter.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzfo;

public final class ProtoIntFlag extends FilterEvaluator {
    public final zzfo.zzb value;

    public ProtoIntFlag(FlagRegistry registry, String flagName,
                        int numberId, zzfo.zzb value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return value.zzb();
    }

    @Override
    public final boolean isNumeric() {
        return value.zzk();
    }

    @Override
    public final boolean isRegexp() {
        return false;
    }
}
