/*
 * Checks through TelecomManager whether this app's package is the system default dialer. The
 * wasNotDefault field records whether the most recent check found it not to be the default.
 */
package app.dialer.ui;

import android.content.Context;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class DialerUtils {
   /**
    * Becomes true after a failed check and goes back to false after a successful one.
    */
   public static boolean wasNotDefault;

   static {
      new ConcurrentHashMap<>();
      wasNotDefault = false;
   }

   public static boolean isDefaultDialer(Context context) {
      String packageName = context.getPackageName();
      String defaultDialer = ((TelecomManager)context.getSystemService("telecom")).getDefaultDialerPackage();
      // TextUtils.equals accepts null, so when no default dialer is set this counts as not
      // default.
      if (!TextUtils.equals(packageName, defaultDialer)) {
         if (!wasNotDefault) {
            wasNotDefault = true;
         }

         return false;
      } else {
         wasNotDefault = false;
         return true;
      }
   }
}
