package app.missedcall;

import android.content.Context;
import android.content.pm.PackageManager;

import app.compat.ContextHelper;

public final class PermissionUtils {

    /**
     * True only when the permission is currently granted to this app.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextHelper.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
