/*
 * Handles the READ_CONTACTS check that runs after a contact is picked on BackgroundPage. A
 * permanent denial opens the settings dialog and any other denial shows a toast. On grant, it
 * reads the picked contact, gives it the page's pending media type and path, and shows an assign
 * sheet whose callback closes the page.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.net.Uri
import app.contactpicker.AssignContactContentPicker
import app.util.PermissionUtils
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class ContactPermissionListener(private val uri: Uri?, private val page: BackgroundPage) : PermissionListener {
    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // Once permission is permanently denied the system no longer prompts, so the user is sent
        // to the settings dialog instead.
        if (response != null && response.isPermanentlyDenied) {
            PermissionUtils.showSettingsDialog(page, false)
        } else {
            ViewUtils.showToast(page, page.getString(R.string.message_permission_not_granted))
        }
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        // A null URI from a cancelled pick, or a contact that cannot be read, ends the flow
        // silently.
        uri?.let {
            PermissionUtils.getAssignedContacts(page, it)?.let { contact ->
                if (contact.contactNumbers().isEmpty()) {
                    ViewUtils.showToast(page, page.getString(R.string.message_contact_is_empty))
                } else {
                    // Failures while setting media or showing the sheet are printed, and the page
                    // stays open.
                    try {
                        contact.setTypeMedia(page.pendingType, page.pendingPath)
                        AssignContactContentPicker.Factory.create(
                            contact,
                            true
                        ) { page.finish() }
                            .show(page.supportFragmentManager, "set_something")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest?,
        token: PermissionToken?
    ) {
        // No rationale is shown; the request continues straight to the system prompt.
        token?.continuePermissionRequest()
    }
}
