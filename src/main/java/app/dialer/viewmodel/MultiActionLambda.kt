/*
 * Packs three unrelated callbacks into one function object. kostey picks the branch, _obj and
 * _data are cast to the types that branch expects, and the invoke argument carries the callback's
 * result. A mismatch between kostey and the stored objects fails with ClassCastException at those
 * casts. Every branch returns Unit.
 */
package app.dialer.viewmodel

import com.zenvovo.phoneapp.R

import android.app.Activity
import androidx.lifecycle.viewModelScope
import contacts.Contact
import app.contacts.callbacks.PostToMainCallback
import app.export.ContactsExporter
import app.ui.callbacks.UiCallback
import app.utils.ShareFileRunnable
import utils.runOnMain
import utils.showToast
import com.zenvovo.phoneapp.data.model.allFonts as getAppFonts
import app.lifecycle2.AppCallbacks
import app.contactpicker.MessageSheet
import utils.logEvent
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Shared callback: 0 handles the loaded contacts, 1 applies the chosen font,
 * any other value handles the result of a contacts export.
 */
class MultiActionLambda : (Any?) -> (Any?){
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    val kostey: Int
    val _obj: Any?
    val _data: Serializable
    /**
     * jb becomes kostey; obj and data must match the types that branch casts them to.
     */
    constructor(obj: Any?, data: Serializable, jb: Int) {
        kostey = jb
        _obj = obj
        _data = data
    }
    override operator fun invoke(p1: Any?): Any? {
        when (kostey) {
            0 -> {
            val dialerViewModel =  _obj as DialerViewModel
            val allContactsRef = _data as Ref.ObjectRef<ArrayList<Contact>>

            val allContacts = p1 as ArrayList<Contact>
            // The full list is published first, then the helper refresh is posted to the main
            // thread.
            dialerViewModel.contacts.value = allContacts

            runOnMain(PostToMainCallback(dialerViewModel.contactsHelper, UiCallback(dialerViewModel, 5)))

//Add all Assigned contacts now
            val assignContacts = ArrayList<Contact>()
            // Only contacts with assignedType 1 are kept; three contacts typed 1, 0, 1 give a list
            // of two.
            for(contact in allContacts) {
                if(contact.assignedType == 1) {
                    assignContacts.add(contact)
                }
            }
            // The same filtered list goes to the caller's Ref and to allAssignedContacts, so both
            // hold one instance.
            allContactsRef.element = assignContacts
            // The update coroutine below gets the unfiltered list, because it looks up stored
            // assignments by contact id among all contacts.
            dialerViewModel.allAssignedContacts.value = assignContacts
//Update All Assigned Contacts
        dialerViewModel.viewModelScope.launch(Dispatchers.IO) {
            //Now update
            dialerViewModel.UpdateAllAssignedContactsCoroutine(allContacts)
        }
            return Unit
            }
            1 -> {
            val _activity = _obj as PersonalizeJoltActivity
            val userSelectedFont_ = _data as Ref.ObjectRef<String>

        // If no font matches the chosen id, the activity is left untouched.
        val selectedFont = getAppFonts().find { it.id == userSelectedFont_.element }
        if (selectedFont != null) {
            if(selectedFont.isPro()) {
                // A pro font with an empty purchase string shows the upgrade sheet and returns
                // before the font is applied.
                if(AppCallbacks.userPurchase().length <= 0) {
                    logEvent("font_pro_needed")
                    val msg =
                        MessageSheet.newInstance(_activity.getString(R.string.need_a_pro_active), "")
                    msg.show(_activity.supportFragmentManager, "getPro")
                    return Unit
                }
            }
            // Applying the font, showing the ad and recreating run in this order, so the font is
            // applied before the activity restarts.
            _activity.applyFont(selectedFont.id, true)
            _activity.loadAndShowFullScreenAd("FS_AD_PERSONALIZE_SCREEN")
            _activity.recreate()
        }
            return Unit
            }
            else -> {
            val activity = _obj as Activity
            val file = _data as File
            val result = p1 as ContactsExporter.ExportResult
            // Only EXPORT_OK shares the file, posted to the main thread; any other result shows a
            // toast directly.
            if (result == ContactsExporter.ExportResult.EXPORT_OK) {
                val absolutePath = file.absolutePath
                runOnMain(ShareFileRunnable(activity, absolutePath))
            } else {
                showToast(activity, activity.getString(2132084652))
            }
            return Unit
            }
        }
    }
}
