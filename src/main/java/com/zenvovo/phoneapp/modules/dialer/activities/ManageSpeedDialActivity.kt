/*
 * Lets the user assign contacts to numbered speed-dial slots, which are kept in settings and shown
 * in a list. Tapping an empty slot opens the system contact picker. When a contact URI comes back,
 * Dexter checks READ_CONTACTS, and ContactPickerListener reads the contact's name, photo, ID and
 * phone numbers and hands them to showContactNumberPicker. That method either saves directly or
 * asks for one number. saveSpeedDial then writes into the slot whose series the earlier tap stored
 * in selectedSeries, so the tap has to come before the save.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.SpeedDialAdapter
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks3.SpeedDialClearClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.callbacks3.SpeedDialNumberDialogInit
import utils.AnalyticsEvent
import utils.logDebug
import utils.logEvent
import utils.showToast
import databinding.ManageSpeedDialBinding
import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.ContactPickerData
import com.zenvovo.phoneapp.data.model.SpeedDial
import com.zenvovo.phoneapp.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class ManageSpeedDialActivity : Hilt_ManageSpeedDialActivity() {

    /**
     * Both lazies skip locking and are first created in onCreate, where the binding becomes the
     * content view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ManageSpeedDialBinding.inflate(layoutInflater) }
    val adapter by lazy(LazyThreadSafetyMode.NONE) { SpeedDialAdapter(this) { onSpeedDialClick(it) } }

    /**
     * Holds the series of the slot last tapped, or defaultValue until a slot is tapped;
     * saveSpeedDial replaces the entry with this series.
     */
    var selectedSeries = defaultValue
    var speedDials = listOf<SpeedDial>()

    /**
     * Registered as a field initializer so that the launcher exists before the activity starts, as
     * the Activity Result API requires. A cancelled pick returns null and does nothing.
     */
    val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickContact()) {
            it?.let {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.READ_CONTACTS)
                    .withListener(ContactPickerListener(it, this)).check()
            }
        }

    /**
     * Receives the outcome of the READ_CONTACTS request for one picked contact URI. When the
     * permission is granted, it turns that contact into the data showContactNumberPicker expects.
     */
    class ContactPickerListener(
        private val uri: Uri?,
        private val activity: ManageSpeedDialActivity
    ) : PermissionListener {
        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
            uri?.let {
                try {
                    logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKED"))
                    val contactPickerData = ContactPickerData()
                    activity.contentResolver.query(it, null, null, null, null)?.apply {
                        if (moveToFirst()) {
                            val contactName =
                                getString(getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                            val contactImage =
                                getString(getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI))
                            val contactID = getString(getColumnIndex(ContactsContract.Contacts._ID))
                            // Missing values fall back to an empty ID, the name "#" and an empty
                            // image.
                            contactPickerData.contact_id = contactID ?: ""
                            contactPickerData.contact_name = contactName ?: "#"
                            contactPickerData.contact_image = contactImage ?: ""
                            val hasPhoneNumber =
                                getString(getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                            // HAS_PHONE_NUMBER is read as text. A value above zero leads to a
                            // second query over every phone row whose contact_id matches, and each
                            // number is added in cursor order.
                            if (hasPhoneNumber.toInt() > 0) {
                                activity.contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    "contact_id = $contactID",
                                    null,
                                    null
                                )!!.apply {
                                    while (moveToNext()) {
                                        val phoneNo = getString(
                                            getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.NUMBER
                                            )
                                        )
                                        contactPickerData.addContactNumber(phoneNo)
                                    }
                                    close()
                                }
                            }
                        }
                        // This runs whenever the first query returned a cursor, even one with no
                        // row. In that case the data is passed on as ContactPickerData() built it.
                        logDebug("Contact Picker : $contactPickerData")
                        activity.showContactNumberPicker(contactPickerData.toAssignedContact())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast(activity, activity.getString(2132084652))
                }
            }
        }

        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {
            // A permanent denial opens this app's details page in system settings; a plain denial
            // only shows a toast.
            if (permissionDeniedResponse?.isPermanentlyDenied == true) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                try {
                    activity.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    showToast(
                        activity, activity.getString(2132084097)
                    )
                }
            } else
                showToast(
                    activity, activity.getString(2132084736)
                )
        }

        override fun onPermissionRationaleShouldBeShown(
            request: PermissionRequest?, token: PermissionToken?
        ) {
            // No rationale is shown; the request continues straight on.
            token?.continuePermissionRequest()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(
            toolbar = binding.toolbarLayout.toolbar,
            title = getString(2132083951)
        )

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@ManageSpeedDialActivity, RecyclerView.VERTICAL, false)
            adapter = this@ManageSpeedDialActivity.adapter
        }
        refreshSpeedDials()
    }

    /**
     * The count of numbers decides the path. None shows a toast, and one is saved at once. Two or
     * more, say a mobile and a home number, go into a non-cancelable dialog that
     * SpeedDialNumberDialogInit sets up from the numbers array before it is created.
     */
    fun showContactNumberPicker(contact: AssignedContacts) {
        when {
            contact.contactNumbers().isEmpty() -> {
                showToast(
                    this@ManageSpeedDialActivity, getString(2132084116)
                )
            }

            contact.contactNumbers().size == 1 -> {
                saveSpeedDial(
                    name = contact.contact_name, number = contact.contactNumbers().first()
                )
            }

            else -> {
                val numbers = contact.contactNumbers().map { it }.toTypedArray()
                val dialogInit: (MaterialAlertDialogBuilder) -> Unit =
                    SpeedDialNumberDialogInit(contact, this@ManageSpeedDialActivity, numbers)
                val builder = MaterialAlertDialogBuilder(this@ManageSpeedDialActivity, 2132148731)
                builder.setCancelable(false)
                dialogInit(builder)
                builder.create().show()
            }
        }
    }

    fun refreshSpeedDials() {
        // Re-reads the slots from settings on every call and hands the fresh list to the adapter.
        speedDials = settings.speedDials
        adapter.submitList(speedDials)
    }

    /** An empty slot goes straight to the contact picker; a used one offers to change or clear it. */
    fun onSpeedDialClick(dial: SpeedDial) {
        // The series is stored first, so a later picker result is saved into this slot.
        selectedSeries = dial.series
        if (!dial.hasANumber()) {
            contactPickerLauncher.launch(null)
            return
        }
        MaterialAlertDialogBuilder(this, 2132148731)
            .setTitle(dial.name)
            .setItems(arrayOf(getString(R.string.change), getString(R.string.delete)), SpeedDialClearClickListener(this))
            .show()
    }

    /**
     * Replaces the entry whose series matches selectedSeries, in the list read from settings, with
     * one holding the given name and number. It then stores the whole list as JSON and reloads the
     * adapter. With selectedSeries 3, for example, only the series-3 entry changes and the rest
     * are written back unchanged.
     */
    fun saveSpeedDial(name: String, number: String) {
        val data = settings.speedDials.apply {
            val index = indexOfFirst { it.series == selectedSeries }
            set(index, SpeedDial(selectedSeries, name, number))
        }
        settings.setSpeedDial(Gson().toJson(data))
        refreshSpeedDials()
    }

    companion object {
        /**
         * Marks that no slot has been tapped yet.
         */
        const val defaultValue = -1
    }
}
