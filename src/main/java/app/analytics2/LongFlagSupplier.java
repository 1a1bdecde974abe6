/*
 * get returns a value chosen by kind: kind 0 returns zzng.zzk() cast to int, and every other kind
 * returns zzpn.zzc().
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzpn;

public final class LongFlagSupplier implements ValueSupplier {
   public final int kind;

   public LongFlagSupplier(int kind) {
      this.kind = kind;
   }

   @Override // app.analytics2.ValueSupplier
   public final Object get() {
      switch (this.kind) {
         case 0:
            return (int) zzng.zzk();
         default:
            return zzpn.zzc();
      }
   }
}
