/*
 * Serves one target as two callbacks. A non-null activity-result Uri goes to
 * BackgroundPage.openCrop. A preference click goes to CallSIMFragment.openAppRinger, whose Boolean
 * becomes the click result.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage

class TargetCallbackWrapper(val target: Any) : Preference.OnPreferenceClickListener, ActivityResultCallback<Any?> {
    override fun onActivityResult(uri: Any?) {
        val page = target as BackgroundPage
        val imageUri = uri as Uri?
        if (imageUri != null) {
            page.openCrop(imageUri)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean =
        (target as CallSIMFragment).openAppRinger(preference)
}
