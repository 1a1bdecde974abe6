/*
 * Shows assigned contacts in a two-column grid and lets the user assign a new one from the system
 * contact picker. A picked contact URI starts a READ_CONTACTS check. Once it is granted,
 * ContactPickerPermissionListener reads the contact's id, name, photo and phone numbers into
 * ContactPickerData and passes them to showAssignmentDialog, which opens the assignment sheet and
 * redraws the grid when the sheet reports back. AssignedContactDialogListener handles the sheet's
 * outcome: a selection reopens the sheet, and a dismissal offers to unassign the contact through
 * the shared view model's repository.
 */
package com.zenvovo.phoneapp.ui.activities.background

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.adapters.AssignedContactsAdapter
import app.callbacks2.ResultHandler
import app.ui.callbacks2.DialogConfigurator
import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.ContactPickerData
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.ui.binding.RecyclerSectionBinding
import app.contacts.callbacks.ContactsHelper
import javax.inject.Inject
import app.categories.callbacks.ViewAllAssignedContactsBase
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AssignContactContentPickerFragment
import utils.AnalyticsEvent
import utils.ViewUtils
import app.viewmodel.CateogoryViewModel as CategoryViewModel

class ViewAllAssignedContacts : ViewAllAssignedContactsBase() {

    /**
     * Shared with AssignedContactDialogListener, which reaches the assigned contacts repository
     * through it to unassign a contact.
     */
    val viewModel by viewModels<CategoryViewModel>()
    /**
     * Must be injected before onCreate builds the adapter, because reading this lateinit earlier
     * throws.
     */
    @Inject
    lateinit var contactsHelper: ContactsHelper
    private lateinit var binding: RecyclerSectionBinding

    /**
     * Public and lateinit because showAssignmentDialog refreshes it from its callback, so it only
     * exists after onCreate has run.
     */
    lateinit var assignedAdapter: AssignedContactsAdapter

    private companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(
            binding.includedRow.toolbar,
            getString(R.string.assigned_contacts)
        )

        // Each tap in the grid hands the tapped entry to a new DialogConfigurator.
        assignedAdapter = AssignedContactsAdapter(this, contactsHelper) { contacts ->
            DialogConfigurator(this, 5)(contacts)
        }
        binding.listView.layoutManager = GridLayoutManager(this, 2)
        binding.listView.adapter = assignedAdapter

        // The observer is bound to this activity's lifecycle and hands every emitted list to
        // ResultHandler; if the repository returns null, nothing is observed.
        viewModel.assignedContactsRepo.getAllAssignedContacts()?.observe(this) { allAssignedContacts ->
            ResultHandler(this, 1)(allAssignedContacts)
        }

    }


    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires; a null result, such as a cancelled pick, returns without
     * asking for permission.
     */
    val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickContact()) { result ->
            val uri = result ?: return@registerForActivityResult
            // Permission is asked only after a contact was picked, and the listener carries the
            // picked URI on to the query.
            Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(ContactPickerPermissionListener(uri, this)).check()
        }

    /**
     * Receives the READ_CONTACTS outcome for one picked contact and keeps the activity so it can
     * query, show toasts and open dialogs.
     */
    private class ContactPickerPermissionListener(
        private val uri: Uri?,
        private val activity: ViewAllAssignedContacts,
    ) : PermissionListener {
        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            // A permanent denial means the system no longer shows the prompt, so the user is sent
            // to this app's details page in system settings; any other denial only shows a toast.
            if (response != null && response.isPermanentlyDenied) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                // If no activity can handle the settings intent, the exception is caught and a
                // toast is shown instead.
                try {
                    activity.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    ViewUtils.showToast(activity, activity.getString(R.string.error_launch_settings))
                }
            } else {
                ViewUtils.showToast(activity, activity.getString(R.string.permission_required_read_contacts))
            }
        }

        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            uri ?: return
            try {
                ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKED"))
                val data = ContactPickerData()
                // Queries the picked contact's URI with all columns, and only its first row is
                // read.
                val cursor: Cursor? =
                    activity.contentResolver.query(uri, null, null, null, null)
                cursor?.let {
                    // With no rows nothing is filled in, and the unfilled data is still handed to
                    // showAssignmentDialog below.
                    if (cursor.moveToFirst()) {
                        val name =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        val photo =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
                        val contactId =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))


                        // Missing values fall back to an empty id, a "#" name and an empty photo.
                        data.contact_id = contactId ?: ""
                        data.contact_name = name ?: "#"
                        data.contact_image = photo ?: ""

                        val hasPhone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))


                        // HAS_PHONE_NUMBER comes back as text and is converted to an int, so a
                        // value that is not a number throws and ends in the catch below. When it
                        // is positive, the phone table is queried for rows with this CONTACT_ID;
                        // for example, a contact with two saved numbers gives two rows and two
                        // addContactNumber calls.
                        if (hasPhone.toInt() > 0) {
                            val phonesCursor = activity.contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId.toString()),
                                null
                            )

                            while (phonesCursor!!.moveToNext()) {
                                val phoneNumber =
                                    phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                data.addContactNumber(phoneNumber!!)
                            }

                            phonesCursor.close()
                        }

                    }

                    ViewUtils.log("Contact Picker : $data")

                    // fromPicker is true here, while the dialog listener passes false when it
                    // reopens the sheet.
                    activity.showAssignmentDialog(data.toAssignedContact(), fromPicker = true)

                }
            } catch (e: Exception) {
                // Any failure while querying or reading columns is printed and reported with a
                // generic toast, so it never reaches the caller.
                e.printStackTrace()
                ViewUtils.showToast(
                    activity,
                    activity.getString(R.string.something_went_wrong_assigning_contacts)
                )
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permission: PermissionRequest?,
            token: PermissionToken?,
        ) {
            // No rationale is shown, and the request simply continues to the system prompt.
            token?.continuePermissionRequest()
        }

    }


    /**
     * Refuses contacts that have no phone numbers with a toast; otherwise it opens the assignment
     * sheet, whose completion callback redraws the whole grid.
     */
    fun showAssignmentDialog(contacts: AssignedContacts, fromPicker: Boolean) {
        if (contacts.contactNumbers().isEmpty()) {
            ViewUtils.showToast(
                this@ViewAllAssignedContacts,
                getString(R.string.no_contact_selected)
            )
            return
        }
        val newFragment = AssignContactContentPicker.Factory.create(
            contacts,
            fromPicker
        ) {
            assignedAdapter.notifyDataSetChanged()
        }
        newFragment.show(supportFragmentManager, "set_something")
    }

    /**
     * Maps the assignment sheet's result: a selection reopens the sheet for the same contacts, and
     * a dismissal asks whether to unassign them.
     */
    class AssignedContactDialogListener(
        private val activity: ViewAllAssignedContacts,
        private val contacts: AssignedContacts,
    ) : AssignContactContentPickerFragment.PickerCallback {
        override fun onResult(result: AssignContactContentPickerFragment.PickerResult) {
            when (result) {
                is AssignContactContentPickerFragment.PickerResult.PickerSelected -> activity.showAssignmentDialog(
                    contacts,
                    fromPicker = false
                )

                is AssignContactContentPickerFragment.PickerResult.PickerDismissed -> {
                    // The database id is captured now so the button handler removes the entry this
                    // listener was built for.
                    val dbId = contacts.db_id
                    val builder = MaterialAlertDialogBuilder(activity, R.style.AppTheme_AlertDialogLight)
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false)
                    builder.apply {
                        setMessage(R.string.confirm_unassign_assigned_contacts)
                        // Removal runs in the activity's lifecycleScope, so it stops if the
                        // activity is destroyed first; the dialog closes at once without waiting
                        // for it.
                        setPositiveButton(R.string.unassign) { dialog, _ ->
                            activity.lifecycleScope.launch { activity.viewModel.assignedContactsRepo.removeFromAssignedContacts(dbId) }
                            dialog.dismiss()
                        }
                        setNegativeButton(R.string.keep) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    builder.create()
                        .show()
                }
            }
        }

    }

}
