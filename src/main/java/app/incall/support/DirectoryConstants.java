/*
 * Holds a constant directoryId of zero, set in a static initializer.
 */
package app.incall.support;

import android.net.Uri;
import android.provider.ContactsContract;

public final class DirectoryConstants {
    public static final int directoryId;

    static {
        directoryId = 0;
        Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "directories_enterprise");
    }
}
