/*
 * Shows a two-column grid of contacts that have their own call-screen background, above a live
 * preview of a caller card. The preview steps through the adapter's current list one contact at a
 * time. refreshCurrentContact fills in the card's name, number and photo, then shows either that
 * contact's image or video or the global call screen config. It then advances currentIndex and
 * re-arms a one-shot two-second Timer running AssignContactsBackgroundTask; onStart arms that
 * timer, and onStop cancels it and releases the ExoPlayer. The floating button leads through a
 * READ_CONTACTS check and a contacts query to the assign dialog, while tapping a listed contact
 * opens an options sheet that reopens that dialog or confirms removal.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlayer
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.ContactPickerData
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import app.categories.callbacks.AssignContactsBackgroundBase
import app.categories.callbacks.AssignContactsBackgroundTask
import app.ui.adapters.AssignedContactsAdapter
import callscreen.CallScreenListener
import app.welnedex.WelneDexFragmentFactory
import app.callscreen.CallScreenSettingsHolder
import app.contacts.callbacks.ContactsHelper
import core.AppContextHolder
import databinding.AssignContactsBackgroundListBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.launch
import app.backup.createPlayer
import media.getCategoryMediaPath
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AssignContactContentPickerFragment
import app.drive.tasks.inflateLayoutPreview
import utils.AnalyticsEvent
import utils.applyBrandLogo
import utils.applyStyle
import utils.getPrefs
import utils.logEvent
import utils.logMessage
import app.util.PermissionUtils
import utils.photoUri
import utils.showToast
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import java.util.Timer

class AssignContactsBackground : AssignContactsBackgroundBase(), CallScreenListener {
    /**
     * Must be set before adapter is first read in onCreate, because the lazy adapter and
     * refreshCurrentContact both use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactsHelper: ContactsHelper

    val viewModel: CategoryViewModel by viewModels()

    // Preview rotation state
    private var contactCardView: LinearLayout? = null
    /**
     * Index into adapter.currentList of the contact to preview next. With three contacts it goes
     * 0, 1, 2, then 3 is past lastIndex 2 and is reset to DEFAULT_POSITION before use.
     */
    private var currentIndex = DEFAULT_POSITION
    /**
     * At most one pending task is kept: every re-arm cancels the previous Timer first.
     */
    private var rotationTimer: Timer? = null
    /**
     * Bound to binding.playerView while a video is shown; null after releasePlayer, so an image
     * preview holds no player.
     */
    private var player: ExoPlayer? = null

    /**
     * Unsynchronised lazy, first created by setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { AssignContactsBackgroundListBinding.inflate(layoutInflater) }

    /** The settings the contact-card preview is styled with. */
    fun previewSettings() = settings

    /**
     * Runs before every media switch and in onStop, so only one player exists at a time. Any
     * exception is printed and swallowed so the switch still proceeds, and the field is cleared so
     * the next showVideo builds a fresh player.
     */
    private fun releasePlayer() {
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A contact with no numbers is refused with a toast. Otherwise the picker is shown with
     * refreshCurrentContact as its completion, so the preview reflects the change; isNew is true
     * from the contact picker and false from the options sheet.
     */
    fun showAssignDialog(contact: AssignedContacts, isNew: Boolean) {
        if (contact.contactNumbers().isEmpty()) {
            showToast(this, getString(R.string.error_no_number))
            return
        }
        AssignContactContentPicker.Factory.create(contact, isNew) { refreshCurrentContact() }
            .show(supportFragmentManager, "set_something")
    }

    /**
     * Releasing the player first stops any playing video before the image view replaces it. Glide
     * centre-crops the file, shows the placeholder while loading and cross-fades in.
     */
    private fun showImage(filePath: String) {
        try {
            releasePlayer()
            binding.videoContainer.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE

            Glide.with(this)
                .asDrawable()
                .load(filePath)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.image_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageView)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

    /**
     * The previous player is released before createPlayer, and the new one is attached to
     * playerView so the video shows in the now-visible container.
     */
    private fun showVideo(filePath: String) {
        try {
            releasePlayer()
            binding.imageView.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE

            player = createPlayer(
                this@AssignContactsBackground,
                filePath
            )
            binding.playerView.player = player
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

    /**
     * Replaces whatever fragment sits in welneDexContainer, tagging it "answer_style". The style
     * comes from the "ans_style" preference, or "AS_MATERIAL_3" when the application holder is
     * null or the key is absent. Any exception from the transaction is ignored, leaving the
     * previous fragment in place.
     */
    private fun loadWelneDexFragment() {
        try {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    binding.welneDexContainer.id,
                    WelneDexFragmentFactory.create(
                        AppContextHolder.application?.let {
                            getPrefs(it).getString("ans_style", "AS_MATERIAL_3")
                        } ?: "AS_MATERIAL_3"
                    ),
                    "answer_style",
                )
                commit()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * A "CB_CATEGORY" type takes priority over mediaType: the category's path is resolved in a
     * lifecycleScope coroutine and shown as video, and a null path changes nothing. Otherwise
     * "MEDIA_IMAGE" or "MEDIA_VIDEO" selects the view; any other value leaves the current media
     * showing.
     */
    private fun handleMediaConfig(type: String, categoryName: String, mediaType: String, mediaPath: String) {
        if (type == "CB_CATEGORY") {
            lifecycleScope.launch {
                getCategoryMediaPath(this@AssignContactsBackground, categoryName)?.let { showVideo(it) }
            }
        } else if (mediaType == "MEDIA_IMAGE") {
            showImage(mediaPath)
        } else if (mediaType == "MEDIA_VIDEO") {
            showVideo(mediaPath)
        }
    }

    /**
     * Registered as a property initialiser, so it exists before the activity is started, as the
     * Activity Result API requires. The Uri is null when the user backs out, and the listener then
     * does nothing; onSameThread makes Dexter call back on the checking thread.
     */
    val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickContact()) { contactUri ->
            Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(ContactPickerPermissionListener(contactUri, this))
                .onSameThread()
                .check()
        }

    /**
     * Each tap opens the options sheet bound to the tapped contact through a
     * ContactDialogCallback.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AssignedContactsAdapter(this, contactsHelper) { contact ->
            AssignContactContentPickerFragment(ContactDialogCallback(this@AssignContactsBackground, contact))
                .show(supportFragmentManager, null)
        }
    }


    /**
     * Picks the next contact card, updates views + kicks the timer again.
     */
    fun refreshCurrentContact() {
        // Until onCreate has set the card this returns early, without showing media or re-arming
        // the timer.
        val card = contactCardView ?: return

        // fetch next AssignedContacts
        val list = adapter.currentList
        val contact = if (list.isNotEmpty()) {
            // The wrap is checked before indexing because the list can shrink between ticks, for
            // example after a contact is unassigned.
            if (currentIndex > list.lastIndex) currentIndex = DEFAULT_POSITION
            list[currentIndex]
        } else null

        // Name & number
        val name = contact?.contact_name ?: getString(R.string.placeholder_name)
        // When the list is empty, placeholder name, number and photo are shown, and the media
        // comes from the global config.
        val number = contact?.contactNumbers()?.firstOrNull() ?: "0123 456 789"
        val defaultImg = contact?.contact_id?.photoUri() ?: ""
        val contactIcon: ImageView? = card.findViewById(R.id.contact_icon)
        val tvName: TextView? = card.findViewById(R.id.display_name)
        val tvNumber: TextView? = card.findViewById(R.id.mobile_number)

        tvName?.text = name
        tvNumber?.text = number

        // Cleared first so the previous contact's background does not remain under the new photo.
        contactIcon?.background = null
        contactIcon?.let { contactsHelper.loadContactPhoto(defaultImg, it, name) }

        // Use the contact's own media, or fall back to the global call screen config
        if (contact == null || contact.type.isEmpty()) {
            val cfg = CallScreenSettingsHolder.loadCallConfig()
            handleMediaConfig(
                cfg.type,
                cfg.categoryName,
                cfg.mediaType,
                cfg.mediaPath
            )
        } else {
            handleMediaConfig(
                contact.type,
                contact.categoryName,
                contact.mediaType,
                contact.mediaPath
            )
        }
        // Incremented after use, so the next call shows the following contact; the wrap happens at
        // the top of that call.
        currentIndex++

        // Restart timer
        rotationTimer?.cancel()
        // One-shot 2000 ms task on the Timer's own thread; cancelling the old Timer first keeps a
        // single pending task.
        rotationTimer = Timer().also { timer ->
            timer.schedule(AssignContactsBackgroundTask(this), 2_000L)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Inflate the caller card preview and style it with the saved settings
        val cardView = inflateLayoutPreview(layoutInflater, previewSettings().layoutStyle())
        contactCardView = cardView
        cardView.findViewById<LinearLayout>(R.id.caller_card)?.let {
            applyStyle(it, previewSettings().cardStyle())
        }
        contactCardView?.findViewById<TextView>(R.id.caller_label)?.let {
            applyStyle(it, previewSettings().labelStyle())
        }
        // Clearing first keeps exactly one card in the container.
        binding.previewContainer.apply {
            removeAllViews()
            addView(contactCardView)
        }
        loadWelneDexFragment()

        // Set some views to show contextual data
        with(binding) {
            // Set branding info
            homePageLayout.plLogo.applyBrandLogo()
            homePageLayout.subtitleText.text = getString(R.string.assigned_contact_phone_settings)
            homePageLayout.titleText.text = getString(R.string.contact_background)

            // Set toolbar with title
            setupToolbar(appBar.toolbar, getString(R.string.app_s))

            // Show all assigned contacts in a two-column grid
            recyclerView.layoutManager = GridLayoutManager(this@AssignContactsBackground, 2)
            recyclerView.adapter = adapter
            // PickContact takes no input, hence null.
            fab.setOnClickListener { contactPickerLauncher.launch(null) }
            // Observed with this activity's lifecycle; each submitList replaces the currentList
            // that the preview rotates through. If the repository returns null, nothing is
            // observed and the grid stays empty.
            viewModel.assignedContactsRepo.getAllAssignedContacts()?.observe(this@AssignContactsBackground) { contacts ->
                adapter.submitList(contacts)
            }
        }
    }

    /**
     * The first preview refresh comes two seconds after each start, not immediately; the fragment
     * is also reloaded on every start.
     */
    override fun onStart() {
        super.onStart()
        rotationTimer?.cancel()
        rotationTimer = Timer()
        rotationTimer!!.schedule(AssignContactsBackgroundTask(this), 2_000L)
        loadWelneDexFragment()
    }

    /**
     * Nulling the timer after cancelling makes later cancels no-ops, and releasing the player
     * frees it while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        rotationTimer?.cancel()
        rotationTimer = null
        releasePlayer()
    }

    /**
     * The call-screen callbacks have no effect on this screen.
     */
    override fun onAnswerClick() {}

    override fun onDeclineClick() {}

    override fun onMessageClick() {}

    override fun onMuteClick() {}

    override fun onSettingsChanged() {}

    override fun remindMe(view: View) {}

    companion object {
        /**
         * Starting and wrap-around index for the preview rotation.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Handles the choice made in the contact options sheet.
     * @param background: activity that opened the sheet
     * @param contact: the contact the sheet was opened for
     */
    class ContactDialogCallback(
        private val background: AssignContactsBackground,
        private val contact: AssignedContacts
    ) : AssignContactContentPickerFragment.PickerCallback {
        /**
         * A selection reopens the assign dialog for this existing contact (isNew false). A
         * dismissal shows a confirmation that cannot be cancelled by tapping outside, so the user
         * must pick a button; only the positive button deletes, by the contact's db_id.
         */
        override fun onResult(result: AssignContactContentPickerFragment.PickerResult) {
            when (result) {
                is AssignContactContentPickerFragment.PickerResult.PickerSelected -> {
                    background.showAssignDialog(contact, false)
                }
                is AssignContactContentPickerFragment.PickerResult.PickerDismissed -> {
                    b_2(background, R.style.AppTheme_Dialog)
                        .apply {
                            setCancelable(false)
                            // The sheet's remove option: asks, then deletes the contact's call screen.
                            setMessage(R.string.confirm_unassign_assigned_contacts)
                            setNeutralButton(R.string.cancel, null)
                            setPositiveButton(R.string.unassign) { _, _ ->
                                this@ContactDialogCallback.background.viewModel.deleteCategory(contact.db_id)
                            }
                        }.create().show()
                }
            }
        }
    }

    /**
     * Permission listener for the contact picker.
     * @param selectedContact: Uri of the selected contact.
     * @param context: AssignContactsBackground instance.
     */
    class ContactPickerPermissionListener(
        private val selectedContact: Uri?,
        private val context: AssignContactsBackground
    ) : PermissionListener {
        /**
         * Does nothing when no contact was picked. Any exception while reading the contact ends in
         * the contact_assigning_failed toast.
         */
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            selectedContact?.let {
                try {
                    logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKED"))
                    val contactPickerData = ContactPickerData()
                    val cursor = context.contentResolver.query(
                        selectedContact,
                        null, null, null, null
                    )
                    // The dialog is requested whenever the cursor exists. If it has no row, the
                    // data carries no numbers, and showAssignDialog shows error_no_number instead.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val name =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                            val imgUri =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
                            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                            // Missing columns fall back to an empty id and image and to "#" for
                            // the name.
                            contactPickerData.contact_id = id ?: ""
                            contactPickerData.contact_name = name ?: "#"
                            contactPickerData.contact_image = imgUri ?: ""
                            val hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                            // HAS_PHONE_NUMBER is a numeric string, so "1" leads to the phone
                            // lookup and "0" skips it, leaving no numbers.
                            if (hasPhone.toInt() > 0) {
                                val cursor2 = context.contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                    null,
                                    null
                                )
                                // Each phone row for this contact id is appended in cursor order,
                                // so a contact with two numbers gains two entries.
                                while (cursor2!!.moveToNext()) {
                                    val phNum = cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    contactPickerData.addContactNumber(phNum!!)
                                }
                                cursor2.close()
                            }
                        }
                        logMessage("Contact Picker : $contactPickerData")
                        context.showAssignDialog(contactPickerData.toAssignedContact(), true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast(
                        context,
                        context.getString(R.string.contact_assigning_failed)
                    )
                }
            }
        }

        /**
         * A permanently denied permission can only be granted in system settings, so that dialog
         * is offered; any other denial just shows a toast.
         */
        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            if (response != null && response.isPermanentlyDenied) {
                PermissionUtils.showSettingsDialog(context, false)
            } else {
                showToast(
                    context,
                    context.getString(R.string.contact_permission_background)
                )
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            request: PermissionRequest?, token: PermissionToken?
        ) {
            // No rationale is shown; the request goes straight on to the system prompt.
            token?.continuePermissionRequest()
        }
    }
}
