/*
 * Edits a single note, either a new one built from intent extras or an existing one passed in
 * whole. onCreate fills `note` from the intent, then calls updateUi and updateRemoveReminderButton
 * to draw it, and attaches listeners that call back into the public members here. The view binding
 * is created lazily on first use, so every view access goes through getBinding. When
 * TrialManager.shouldShowPaywall() is true a banner ad is added. onPause hands off to
 * addNotesContinuation only when the title or body holds text.
 */
package com.zenvovo.phoneapp.ui.activities.notes

import app.notes.reminder.ReminderActivityInjector
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.backup.TrialManager
import app.callbacks3.MultiViewClickListener as RemoveReminderListener
import app.calls.MultiActionClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import utils.AnalyticsEvent
import utils.hide
import utils.log
import utils.logEvent
import utils.makeVisible
import utils.setVisible
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.contacts.CallerInfo
import app.contacts.JoltNotes as Note
import app.ui.binding.NoteEditBinding
import app.contacts.callbacks.ContactsHelper
import app.incall.ui.PrimaryClickHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.listeners.ContactPickerCallback
import app.util.ServiceInitializer
import contacts.Contact
import app.notes.reminder.AdFailureListener
import app.notes.reminder.addNotesContinuation
import app.notes.reminder.NoteBodyFocusListener
import app.notes.reminder.NoteTitleFocusListener
import app.notes.reminder.NotesBindingFactory
import app.notes.reminder.NotesMenuListener
import app.helpers2.AdSizeHelper
import utils.formatTime
import helpers.RemoteConfig
import utils.textValue
import app.dialer.viewmodel.DialerViewModel

@AndroidEntryPoint
class NotesActivity : BaseActivity() {

    /** Hilt's place: fills the fields above once the activity has a context. */
    override fun inject() {
        (generatedComponent() as ReminderActivityInjector).injectNotesActivity(this)
    }

    val viewModel by viewModels<DialerViewModel>()

    /** Leaves the multi-select; the picked items stay for the action that ended it. */
    fun stopSelection() { viewModel.isSelectionMode.value = false }
    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires; results go to ContactPickerCallback.
     */
    val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContactPickerCallback(this)
    )

    /**
     * Built at most once per activity instance, in onCreate, and only on the paywall path.
     */
    private var adView: AdView? = null

    @Inject
    lateinit var contactsHelper: ContactsHelper

    /**
     * Replaced in onCreate by the NOTE_ACTION extra; any value other than NOTE_ADD or NOTE_UPDATE
     * skips both setup branches and edits the blank note.
     */
    var noteAction = "NOTE_ADD"
    var note = Note()

    /**
     * NONE adds no locking, so the binding must only be touched from the main thread.
     */
    private val bindingLazy = lazy<NoteEditBinding>(LazyThreadSafetyMode.NONE, NotesBindingFactory(this))

    /**
     * Appends the picked contact to the note's call list in place, then redraws so the caller card
     * and menu reflect the new entry.
     */
    fun addContact(contact: Contact, number: String) {
        val callerInfo = CallerInfo()
        callerInfo.contactId = contact.contactId
        callerInfo.name = contact.getDisplayName()
        callerInfo.number = number
        (note.calls as MutableList<CallerInfo>).add(callerInfo)
        updateUi()
        logEvent(AnalyticsEvent("NR_ADDED_CONTACT"))
    }

    fun updateRemoveReminderButton() {
        // With a reminder the row shows its formatted time; without one it falls back to the
        // prompt text, and the remove button is shown only when a reminder exists.
        if (note.hasReminder()) getBinding().reminderTime.text = formatTime(this, note.reminderTimeMillis)
        else getBinding().reminderTime.text = getString(R.string.add_reminder)
        getBinding().removeReminder.setVisible(note.hasReminder())
    }

    fun getContentText(): String = getBinding().content.textValue()
    fun getTitleText(): String = getBinding().title.textValue()
    fun getBinding(): NoteEditBinding = bindingLazy.value

    /**
     * Redraws everything derived from `note`; it clears and re-inflates the toolbar menu each
     * time, so repeated calls do not stack items.
     */
    fun updateUi() {
        if (!note.calls.isEmpty()) {
            for (call in note.calls) {
                val contact = contactsHelper.getContactByNumber(call.number)
                    // A number with no matching contact gets -404 as its id, so a stale id from an
                    // earlier match is not kept.
                    call.contactId = contact?.id ?: -404
            }

            // The header time depends on the source: call notes show callTimeInMillis, reminder
            // notes show reminderTimeMillis, all others createdOn. It is only set when the note
            // has callers.
            getBinding().header.text = formatTime(this, if (note.notesFrom == "NOTE_FROM_CALL") note.callTimeInMillis else if(note.notesFrom == "NOTE_FROM_REMINDER") note.reminderTimeMillis else note.createdOn)

            // One caller gets the call button, type icon and that contact's name and photo; if the
            // lookup finds nothing, the stored call names are shown and the photo path is empty.
            if (note.calls.size == 1) {
                val id = note.calls.first().contactId
                getBinding().callNow.makeVisible()
                getBinding().callIcon.makeVisible()
                getBinding().callIcon.setImageResource(note.getIconRes())
                val contact = contactsHelper.getContactById(id)
                getBinding().callerName.text = contact?.getDisplayName() ?: note.calls.joinToString(", ") { call -> call.name }
                val image = contact?.photoUri ?: ""
                contactsHelper.loadAvatar(image, getBinding().callerImage, note.calls.first().getDisplayName())
            } else {
                // Several callers share a generic avatar and a comma-joined name list.
                contactsHelper.loadAvatar("", getBinding().callerImage, "Conference")
                getBinding().callerName.text = note.calls.joinToString (", ") { call -> call.getDisplayName()}
            }

        }

        getBinding().callerCard.setVisible(!note.calls.isEmpty())
        getBinding().toolbarLayout.toolbar.menu.clear()
        menuInflater.inflate(R.menu.menu_notes, getBinding().toolbarLayout.toolbar.menu)
        // The double negation reduces to isEmpty(), so "add contact" appears only while the note
        // has no callers.
        getBinding().toolbarLayout.toolbar.menu.findItem(R.id.menu_add_contact)?.setVisible(!note.calls.isEmpty().not())
        // Delete is offered only for a note that already has a non-zero id.
        getBinding().toolbarLayout.toolbar.menu.findItem(R.id.menu_delete)?.setVisible(note.id != 0L)
    }

    /**
     * Order matters: the note is filled from the intent before updateUi and the reminder row are
     * drawn from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        setupToolbar(getBinding().toolbarLayout.toolbar, "", isBackEnabled = false)
        noteAction = intent.getStringExtra("NOTE_ACTION") ?: "NOTE_ADD"
        if (noteAction == "NOTE_ADD") {
            note.notesFrom = intent.getStringExtra("NOTE_FROM") ?: "NOTE_FROM_UNDEFINED"
            if (note.notesFrom == "NOTE_FROM_CALL" || note.notesFrom == "NOTE_FROM_REMINDER") {
                // Call metadata is read only for call or reminder sources; a missing type becomes
                // -1 and a missing time becomes the current time.
                note.callType = intent.getIntExtra("CALL_TYPE", -1)
                note.callTimeInMillis = intent.getLongExtra("CALL_TIME", System.currentTimeMillis())
            }

            intent.getParcelableArrayListExtra<CallerInfo>("CALL_NUMBER")?.let { (note.calls as MutableList<CallerInfo>).addAll(it) }
        } else if (noteAction == "NOTE_UPDATE") {
            logEvent(AnalyticsEvent("NR_VIEWED"))
            // An update without the EXISTING_NOTE extra edits a blank note instead.
            note = intent.getParcelableExtra("EXISTING_NOTE") ?: Note()
            getBinding().title.setText(note.title)
            getBinding().content.setText(note.note)
            // Existing notes swap the reminder picker for an "edited on" line built from
            // updatedOn.
            getBinding().reminderLayout.hide()
            getBinding().reminderText.makeVisible()
            getBinding().reminderText.text = getBinding().reminderText.context.getString(R.string.edited_on, formatTime(this, note.updatedOn))
        }

        getBinding().phoneLogo.setVisible(note.notesFrom == "NOTE_FROM_CALL")

        updateUi()
        updateRemoveReminderButton()

        getBinding().toolbarLayout.toolbar.apply {
            setNavigationIcon(R.drawable.ic_jolt_back)
            setNavigationOnClickListener {
                finish()
            }

            setOnMenuItemClickListener(NotesMenuListener(this@NotesActivity, this))
        }

        getBinding().removeReminder.setOnClickListener(RemoveReminderListener(this, 2))

        getBinding().callNow.setOnClickListener {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            // Uses the first caller's number; updateUi makes this button visible only for
            // single-caller notes.
            dialIntent.data = ("tel:${note.calls.first().number}").toUri()
            startActivity(dialIntent)
        }

        getBinding().reminderLayout.setOnClickListener(PrimaryClickHandler(this, 3))

        getBinding().deleteButton.setOnClickListener(MultiActionClickListener(this, 6))

        val titleListener = NoteTitleFocusListener(getBinding(), this)
        getBinding().title.onFocusChangeListener = titleListener

        val focusListener = NoteBodyFocusListener(getBinding(), this)

        getBinding().content.onFocusChangeListener = focusListener
        // Both watchers write into the same counter view, so it shows the length of whichever
        // field changed last; length counts characters, not words.
        getBinding().content.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val counter = (getString(R.string.word_count, s.toString().length))
                getBinding().counter.text = counter
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        getBinding().title.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val counter = (getString(R.string.title_word_count, s.toString().length))
                getBinding().counter.text = counter
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // New notes start with the cursor in the title.
        if (noteAction == "NOTE_ADD") {
            getBinding().title.requestFocus()
        }

        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                // The view is added to the container before its size is set; the unit id comes
                // from remote config.
                adView = AdView(this).apply {
                    adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                    adListener = AdFailureListener()
                    getBinding().adViewContainer.addView(this)
                    adSize = AdSizeHelper.getAdSize(this@NotesActivity)
                }
            }

            // A failing load is logged instead of crashing the screen, and the container is still
            // shown afterwards.
            try {
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }

            getBinding().adViewContainer.makeVisible()
        }
    }

    override fun onPause() {
        log("Notes > $note")
        // Hands off only if the title or body has text; an entirely empty note is left alone. The
        // coroutine runs in lifecycleScope, launched before super.onPause.
        if (getTitleText().isNotEmpty() || getContentText().isNotEmpty()) {
            lifecycleScope.launch { addNotesContinuation(this@NotesActivity) }
        }
        super.onPause()
    }
}
