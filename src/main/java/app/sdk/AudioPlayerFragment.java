/*
 * Reports whether READ_CONTACTS is granted at the moment of the call by comparing ContextCompat's
 * check to PERMISSION_GRANTED. Ask again each time, because runtime permissions can be revoked.
 */
package app.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app may read the phonebook. */
public final class AudioPlayerFragment {
    public static boolean hasContactsAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }
}
