/*
 * get returns a value chosen by kind: kind 0 returns zzng.zzak() cast to int, and every other kind
 * returns zzpi.zza().
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzpi;

public final class IntFlagSupplier implements ValueSupplier {
   public final int kind;

   public IntFlagSupplier(int kind) {
      this.kind = kind;
   }

   @Override // app.analytics2.ValueSupplier
   public final Object get() {
      switch (this.kind) {
         case 0:
            return (int) zzng.zzak();
         default:
            return zzpi.zza();
      }
   }
}
