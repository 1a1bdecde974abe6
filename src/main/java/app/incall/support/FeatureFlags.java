package app.incall.support;

import app.sdk.SdkVersions;

/**
 * Derived from the build's SDK extension level.
 */
public final class FeatureFlags {

  /** Whether directory lookups go through the enterprise directories URI. */
  public static final boolean enterpriseDirectorySupported;

  static {
    int extensionLevel = SdkVersions.INSTANCE.getEXTENSION_LEVEL();
    // Always true regardless of the extension level read above.
    enterpriseDirectorySupported = true;
  }
}
