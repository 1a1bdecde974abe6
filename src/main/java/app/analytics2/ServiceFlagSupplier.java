/*
 * get returns a value chosen by kind: kind 0 returns zzpn.zzg(), and every other kind returns
 * zzng.zzbe(). The static instance field is not assigned anywhere in this class.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zzpn;

public final class ServiceFlagSupplier implements ValueSupplier {
   public static ServiceFlagSupplier instance;
   public final int kind;

   public ServiceFlagSupplier(int kind) {
      this.kind = kind;
   }

   @Override // app.analytics2.ValueSupplier
   public final Object get() {
      switch (this.kind) {
         case 0:
            return zzpn.zzg();
         default:
            return zzng.zzbe();
      }
   }
}
