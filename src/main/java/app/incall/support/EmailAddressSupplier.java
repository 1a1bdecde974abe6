package app.incall.support;

/**
 * Tells whether a string looks like an email address.
 */
public final class EmailAddressSupplier {

  /** Simple heuristics to determine if a string looks like an email address */
  public static boolean isEmailAddress(String address) {
    return address != null && (address.contains("@") || address.contains("%40"));
  }
}
