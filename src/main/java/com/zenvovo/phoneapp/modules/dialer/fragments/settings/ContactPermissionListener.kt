/*
 * Serves one target as two callbacks. A preference change goes to SettingsFragment.onThemeChanged
 * with the target as a SettingsFragment. An activity result runs a Dexter READ_CONTACTS check for
 * a FullscreenImageViewer target. The target must match whichever callback is used, or the cast
 * throws.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import com.karumi.dexter.Dexter

class ContactPermissionListener(val target: Any) : Preference.OnPreferenceChangeListener, ActivityResultCallback<Any?> {
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean = SettingsFragment.onThemeChanged(target as SettingsFragment, preference, newValue)

    override fun onActivityResult(uri: Any?) {
        val viewer = target as FullscreenImageViewer
        // onSameThread makes Dexter report on the thread calling check(); the result Uri, possibly
        // null, is handed to PermissionCallback.
        Dexter.withContext(viewer)
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(FullscreenImageViewer.PermissionCallback(uri as Uri?, viewer))
            .onSameThread().check()
    }
}
