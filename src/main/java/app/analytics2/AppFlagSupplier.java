/*
 * get returns a value chosen by kind: kind 0 returns zzqf.zza() and every other kind returns
 * zzoe.zzc(), called afresh on each get.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.internal.measurement.zzqf;

public final class AppFlagSupplier implements ValueSupplier {
   public final int kind;

   public AppFlagSupplier(int kind) {
      this.kind = kind;
   }

   @Override // app.analytics2.ValueSupplier
   public final Object get() {
      switch (this.kind) {
         case 0:
            return zzqf.zza();
         default:
            return zzoe.zzc();
      }
   }
}
