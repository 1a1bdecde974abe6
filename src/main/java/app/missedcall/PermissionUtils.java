/*
 * Reports whether the context currently holds a runtime permission by comparing ContextCompat's
 * check result with PERMISSION_GRANTED.
 */
package app.missedcall;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
