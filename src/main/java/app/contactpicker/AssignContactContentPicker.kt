/*
 * A bottom sheet that sets what is shown for one contact or one contact group: a single image, a
 * single video, a category, or the system default, along with the name of the ringtone that goes
 * with it. A picked image goes through a crop step and a picked video through a trimmer. Their
 * results come back in onActivityResult, which passes the cropped or trimmed path to
 * saveAssignment. saveAssignment changes the shared assignedContacts object in place and redraws
 * the selection rows through updateSelectionUi. It then either shows an upgrade MessageSheet or
 * launches updateCallConfigCoroutine. Factory.create sets assignedContacts, saveConfigMode and
 * onSaved before the view exists, so onViewCreated can read them.
 */
package app.contactpicker

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.yalantis.ucrop.UCrop
import app.ui.binding.ContentPickerBinding
import app.contacts.callbacks.ContactsHelper
import app.contacts.callbacks.GroupLookupTask
import contacts.Contact
import app.backup.PhoneHelper
import app.backup.TrialManager
import app.backup.DailyWorkerHelper
import utils.AnalyticsEvent
import utils.gone
import utils.logDebug
import utils.runInBackground
import utils.screenName
import utils.showError
import utils.visible
import utils.visibleIf
import app.callbacks3.ViewClickDispatcher
import app.callbacks3.ClickActionDispatcher
import app.dialer.dialogs.ScreenClickListener
import app.dialer.dialogs.SecondaryClickListener
import app.incall.ui.ActionClickListener
import app.ui.adapters.IssueClickListener
import app.fragments.GroupContactCallback
import app.groups.callbacks.GroupTaskRunner
import app.callscreen.CacheFiles
import app.media.time.TrimMode
import app.media.time.VideoTrimmerBuilder
import app.util.file.MediaCopier
import app.ui.base.InsetBottomSheetDialog
import app.listeners4.TaskListener
import app.rules.RuleLoader
import app.callbacks.PermissionResultCallback
import app.callbacks.CropResultCallback
import app.ui.PickerResultCallback
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import java.io.File
import kotlinx.coroutines.launch

class AssignContactContentPicker : InsetBottomSheetDialog() {

    /** Hilt's place: fills the fields above from the host activity's fragment component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ContactPickerListInjector).injectAssignContactContentPicker(this)
    }
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for
     * CategoryViewModel gets this same instance.
     */
    val viewModel: CategoryViewModel by activityViewModels()
    /**
     * Set in onCreateView; touching it earlier throws UninitializedPropertyAccessException, as do
     * the three injected fields below before onAttach.
     */
    lateinit var ui: ContentPickerBinding

    lateinit var contactsHelper: ContactsHelper
    lateinit var joltRingtoneHelper: PhoneHelper
    lateinit var settings: JoltPreference

    /**
     * When true, updateSaveButtons shows the saveConfig button and hides autoSaveMsg.
     * saveAssignment resets it to false as its first step.
     */
    var saveConfigMode: Boolean = false
    var onSaved: (() -> Unit)? = null
    /**
     * When true and the ringing type is system, updateSelectionUi reads the title from the stored
     * path as is. It skips the default-ringtone fallback and the contact lookup.
     */
    var isRingtoneReady = false

    /**
     * Filled only by updateSelectionUi, and only when the contact lookup by contact_id finds a
     * contact.
     */
    var assignedContact: Contact? = null
    /**
     * Example: for a contact the event is "IMAGE_TRIM_STARTED"; when no contact is assigned it
     * becomes "IMAGE_TRIM_STARTED_GROUP".
     */
    val eventSuffix: String
        get() = if (assignedContacts.isContactAssigned()) "" else "_GROUP"

    fun hideProgress() {
        ui.progressBar.gone()
    }

    /**
     * The crop runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. The
     * progress bar shown here is hidden again at the start of onActivityResult.
     */
    fun startImageTrim(uri: Uri) {
        runInBackground(AnalyticsEvent("IMAGE_TRIM_STARTED${eventSuffix}"))
        showProgress()
        lifecycleScope.launch {
            openCropCoroutine(uri)
        }
    }

    /**
     * Compared against requestCode in onActivityResult to recognise a trimmer result.
     */
    val trimRequestCode = 456
    /**
     * The builder is configured and validate() is called before createIntent. The resulting intent
     * goes out through videoTrimLauncher with the values 5 and 40 as positions.
     */
    fun startVideoTrim(uri: Uri) {
        runInBackground(AnalyticsEvent("VIDEO_TRIM_STARTED${eventSuffix}"))
        VideoTrimmerBuilder(uri.toString()).apply {
            playbackOptions.apply {
                repeatMode = TrimMode.MIN_MAX_DURATION
                positions = longArrayOf(5, 40)
                enabled = true
            }
            validate()
        }.createIntent(requireActivity()).run {
            videoTrimLauncher.launch(this)
        }
    }

    /**
     * Replaced by Factory.create and then changed in place by saveAssignment and
     * updateSelectionUi.
     */
    var assignedContacts = AssignedContacts()

    var contactName = ""

    /**
     * registerForActivityResult has to run before the fragment reaches CREATED, which is why these
     * launchers are field initializers and not set up in a lifecycle method.
     */
    val categoryPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaskListener(this))
    val videoPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultCallback(this, 4))

    /**
     * Both PickVisualMedia contracts hand their callback a Uri, or null when nothing was picked.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), RuleLoader(this))
    val readMediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PermissionResultCallback(this, 3))

    val videoTrimLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))

    /**
     * Exactly one of the two views is visible at any time, chosen by saveConfigMode.
     */
    fun updateSaveButtons() {
        ui.autoSaveMsg.visibleIf(!saveConfigMode)
        ui.saveConfig.visibleIf(saveConfigMode)
    }

    /**
     * Maps type and mediaType to the four marks. "CB_SINGLE" shows the image or video mark,
     * "CB_CATEGORY" the category mark, and an empty type the default mark. Any other non-empty
     * type shows none of them.
     */
    fun updateSelectionUi() {

        ui.imageSelected.visibleIf(
            assignedContacts.type == "CB_SINGLE" &&
                    assignedContacts.mediaType == "MEDIA_IMAGE"
        )

        ui.videoSelected.visibleIf(
            assignedContacts.type == "CB_SINGLE" &&
                    assignedContacts.mediaType == "MEDIA_VIDEO"
        )

        ui.categorySelected.visibleIf(assignedContacts.type == "CB_CATEGORY")

        ui.defaultSelected.visibleIf(
            assignedContacts.type.isEmpty()
        )

        ui.categoryText.text =
            if (assignedContacts.type == "CB_CATEGORY")
                assignedContacts.categoryName
            else getString(R.string.system_default)

        // The ringtone name has three cases: a system type with isRingtoneReady set, a system type
        // that needs its path resolved, and every other ringing type.
        if (isRingtoneReady && assignedContacts.ringingType == "RINGING_TYPE_SYSTEM") {
            ui.ringtoneName.text =
                joltRingtoneHelper.getRingtoneTitle(assignedContacts.ringingMediaPath.toUri())
                    ?: run {
                        getString(R.string.unknownRingtone)
                    }
        } else {
            if (assignedContacts.ringingType == "RINGING_TYPE_SYSTEM") {
                // Path resolution: start from the stored path, fall back to the default ringtone
                // when it is empty, then prefer the contact's own non-empty ringtone. Example:
                // stored "" and a contact with a null ringtoneUri end with the default ringtone's
                // string.
                var path = assignedContacts.ringingMediaPath

                if (path.isEmpty()) {
                    path = PhoneHelper.getDefaultRingtone().toString()
                }

                if (assignedContacts.isContactAssigned() &&
                    assignedContacts.contact_id.isNotEmpty()
                ) {
                    // contact_id must hold a decimal number; toInt throws NumberFormatException
                    // otherwise.
                    val contact = contactsHelper.getContactById(
                        assignedContacts.contact_id.toInt()
                    )
                    if (contact != null) {
                        assignedContact = contact
                        // Prefer the contact's own ringtone, else keep the current path
                        path = contact.ringtoneUri?.takeIf { it.isNotEmpty() } ?: path
                    }
                }

                // The resolved path is written back, so a later save keeps the path that is shown.
                assignedContacts.ringingMediaPath = path
                logDebug("System Ringtone path > $path")

                ui.ringtoneName.text = joltRingtoneHelper.getRingtoneTitle(path.toUri())
                    ?: run {
                        getString(R.string.unknownRingtone)
                    }

            } else {
                // Ringing types other than system take their display name from the model itself.
                ui.ringtoneName.text = assignedContacts.getRingtoneName(requireContext())
            }
        }
    }

    fun showProgress() {
        ui.progressBar.visible()
    }

    /**
     * categoryName is read only for "CB_CATEGORY", and mediaType and mediaPath only for
     * "CB_SINGLE". Any other type, including "", resets to the default background. videoCategory
     * is only passed on to updateCallConfigCoroutine.
     */
    fun saveAssignment(
        type: String,
        categoryName: String = "",
        mediaType: String = "",
        mediaPath: String = "",
        videoCategory: Boolean = false
    ) {
        saveConfigMode = false
        showProgress()

        assignedContacts.apply {

            when (type) {

                "CB_SINGLE" -> {
                    // An image is moved into the media folder for its type, keeping its file name.
                    // Example: "/cache/a.jpg" with media dir "/m" is stored as "/m/a.jpg". A video
                    // keeps its path and switches the ringing type to video.
                    var finalPath = mediaPath
                    if (mediaType == "MEDIA_IMAGE") {

                        // Move the picked image into the media folder for its type
                        val oldMediaPath = File(mediaPath)

                        val mediaDir = File(CacheFiles.getMediaDir(mediaType))

                        val newMediaPath = File(
                            mediaDir,
                            oldMediaPath.name
                        )

                        // Called with the source directory, the file name and the destination
                        // directory, matching how newMediaPath is built above.
                        CacheFiles.moveFile(
                            oldMediaPath.parent,
                            oldMediaPath.name,
                            mediaDir.absolutePath
                        )

                        finalPath = newMediaPath.absolutePath

                    } else if (mediaType == "MEDIA_VIDEO") {
                        ringingType = "RINGING_TYPE_VIDEO"
                    }

                    setTypeMedia(mediaType, finalPath)
                }

                "CB_CATEGORY" -> {
                    setTypeCategory(categoryName)
                }

                else -> {
                    setDefaultBackground()
                }
            }

            // Stamped after every branch, so any save records the time it happened.
            datetime = System.currentTimeMillis()
        }

        // The rows are redrawn from the updated model before any upgrade sheet or background
        // update starts.
        hideProgress()
        updateSelectionUi()

        if (!saveConfigMode) {

            // isTrial is true only when shouldShowPaywall and requiresPro are both true.
            var isTrial = false
            if (TrialManager.shouldShowPaywall()) {
                if (DailyWorkerHelper().requiresPro()) {
                    isTrial = true
                }
            }

            // In trial, a video gets the video-specific message and anything else gets the
            // background message. Only the non-trial path starts the configuration update.
            if (isTrial && mediaType == "MEDIA_VIDEO") {
                val title = getString(R.string.message_pro_video_ring)
                val sheet = MessageSheet().apply {
                    this.title = title
                    message = ""
                }

                sheet.show(requireActivity().supportFragmentManager, "getProDialog")

            } else {
                if (isTrial) {
                    val title =
                        getString(R.string.message_pro_background_users)
                    val sheet = MessageSheet().apply {
                        this.title = title
                        message = ""
                    }
                    sheet.show(requireActivity().supportFragmentManager, "getProDialog")
                }
                if (!isTrial) {
                    showProgress()
                    lifecycleScope.launch {
                        updateCallConfigCoroutine(type, videoCategory)
                    }
                }

            }

        }
    }

    /**
     * Every result first hides the progress bar; results whose code is not RESULT_OK are ignored
     * after that.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logDebug("onActivityResult : " + data?.data.toString())
        hideProgress()

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == UCrop.REQUEST_CROP) {
                hideProgress()
                var resultPath: String? = null
                // data!! throws if a crop result arrives with no intent. getOutput gives null when
                // the intent carries no output Uri, in which case nothing further happens.
                val resultUri = UCrop.getOutput(data!!)

                resultUri?.let { uri ->

                    lifecycleScope.launch {

                        // getPath runs inside the coroutine; a null result shows an error and
                        // saves nothing.
                        val copiedPath = MediaCopier.getPath(uri)

                        if (copiedPath != null) {
                            resultPath = copiedPath

                            logDebug("Result image - $uri")
                            logDebug("Result image path - $resultPath")

                            val path = resultPath
                            if (path != null) {
                                saveAssignment(
                                    "CB_SINGLE",
                                    mediaType = "MEDIA_IMAGE",
                                    mediaPath = path
                                )
                            } else {
                                // activity?.let skips the error when the fragment is no longer
                                // attached.
                                activity?.let { showError(it) }
                            }
                        } else {
                            activity?.let { showError(it) }
                        }
                    }
                }
            } else {

                // Image selected
                if (requestCode == 0) {
                    data?.data?.let { startImageTrim(it) }
                }

                // Video selected
                else if (requestCode == 1) {
                    data?.data?.let { startVideoTrim(it) }
                }

                // A separate if rather than an else-if, but its code differs from 0 and 1, so at
                // most one branch runs.
                if (requestCode == trimRequestCode) {

                    // The trimmer returns the trimmed file path in the "trimmed_video_path" extra; when it
                    // is missing an error is shown and nothing is saved.
                    val resultPath = data?.extras?.getString("trimmed_video_path")

                    logDebug("Trimed Video - $resultPath")

                    if (resultPath != null) {
                        saveAssignment(
                            "CB_SINGLE",
                            mediaType = "MEDIA_VIDEO",
                            mediaPath = resultPath
                        )
                    } else {
                        activity?.let { showError(it) }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated with a null parent and attachToRoot false, using the fragment's
        // own layoutInflater rather than the inflater argument.
        ui = ContentPickerBinding.bind(layoutInflater.inflate(R.layout.content_picker, null, false))
        return ui.root
    }

    override fun onResume() {
        super.onResume()

        // Checked again on every resume: shown only when the setting allows it and the assignment
        // either rings with video or custom audio, or has no contact assigned.
        ui.ringtoneIssue.visibleIf(
            settings.shouldShowRingtoneIssue() &&
                    (assignedContacts.isRingingVideoOrCustomAudio() || !assignedContacts.isContactAssigned())
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logDebug("Assigned Contact Passed Here : $assignedContacts")

        updateSaveButtons()

        // For a contact, the name is shown directly. Otherwise the group is looked up off the main
        // thread and GroupContactCallback receives the result.
        if (assignedContacts.isContactAssigned()) {
            contactName = assignedContacts.contact_name
            ui.contactNameText.text = assignedContacts.contact_name

            ui.contactInfoText.text =
                getString(R.string.content_for_contact, assignedContacts.contact_name)

        } else {
            val contactGroup = assignedContacts.groupId
            val handler = GroupContactCallback(this, 3)

            runInBackground(
                GroupLookupTask(
                    contactsHelper,
                    contactGroup,
                    handler
                )
            )
        }

        // Listeners are attached before updateSelectionUi runs, so the rows respond as soon as
        // they are drawn.
        ui.primaryButton.setOnClickListener(ViewClickDispatcher(this, 5))
        ui.mediaRow.setOnClickListener(ClickActionDispatcher(this, 6))
        ui.videoRow.setOnClickListener(ScreenClickListener(this, 6))
        ui.secondaryButton.setOnClickListener(SecondaryClickListener(this, 4))

        ui.settingsButton.setOnClickListener(ContactSettingsClickListener(this, 0))

        ui.ringtoneIssue.setOnClickListener(
            IssueClickListener(
                1,
                this,
                ui
            )
        )
        ui.saveConfig.setOnClickListener(
            ActionClickListener(this, 5)
        )

        runInBackground(
            GroupTaskRunner(
                screenName(this),
                screenName(this),
                1
            )
        )

        // Runs last, after contactName and the listeners are set, to draw the initial selection
        // state.
        updateSelectionUi()
    }

    /**
     * The values live only in fields, not in fragment arguments, so a fragment that the system
     * recreates starts with the field defaults: an empty AssignedContacts, saveConfigMode false
     * and onSaved null.
     */
    object Factory {
        fun create(
            assignedContacts: AssignedContacts,
            saveConfigMode: Boolean,
            onSaved: (() -> Unit)? = null
        ): AssignContactContentPicker {
            return AssignContactContentPicker().apply {
                this.assignedContacts = assignedContacts
                this.saveConfigMode = saveConfigMode
                this.onSaved = onSaved
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
