/*
 * get returns a value chosen by kind: kind 0 returns zzng.zzam() cast to int, and every other kind
 * returns zzoe.zzb().
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzoe;

public final class BoolFlagSupplier implements ValueSupplier {
   public final int kind;

   public BoolFlagSupplier(int kind) {
      this.kind = kind;
   }

   @Override // app.analytics2.ValueSupplier
   public final Object get() {
      switch (this.kind) {
         case 0:
            return (int) zzng.zzam();
         default:
            return zzoe.zzb();
      }
   }
}
