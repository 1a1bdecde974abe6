/*
 * ValueSupplier whose get delegates to zza: kind 0 returns zzng.zzau(), and every other kind,
 * negatives included, returns zzpc.zza().
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzpc;

public final class ClientSupplier implements ValueSupplier {

    public final int kind;

    @Override
    public final Object get() {
        return zza();
    }

    public final Object zza() {
        switch (this.kind) {
            case 0:
                return zzng.zzau();
        }
        return zzpc.zza();
    }

    public ClientSupplier(int i) {
        this.kind = i;
    }
}
