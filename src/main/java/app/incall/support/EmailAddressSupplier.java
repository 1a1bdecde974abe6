package app.incall.support;

import com.google.android.gms.internal.measurement.zzph;

import app.analytics2.ValueSupplier;
import app.flags.ManagedFlagValueSupplier;

/**
 * Serves both as a managed flag supplier and an analytics value supplier through the single zza
 * method.
 */
public final class EmailAddressSupplier
    implements ManagedFlagValueSupplier,
        ValueSupplier {

  /** Simple heuristics to determine if a string looks like an email address */
  public static boolean isEmailAddress(String address) {
    return address != null && (address.contains("@") || address.contains("%40"));
  }

  @Override
  public Object zza() {
    return zzph.zzd();
  }
}
