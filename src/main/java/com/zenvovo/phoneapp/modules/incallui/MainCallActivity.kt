/*
 * Drives the in-call screen from the state of the single InCallPresenter. onCreate registers the
 * activity with the presenter and lays out the call card and button fragments. While resumed, the
 * activity is a presenter listener, and onStateChanged puts overlay fragments into
 * android.R.id.content or takes them away: the answering screen, the dialpad, the conference
 * manager and the voicemail screen. The overlays are found through the tag constants, and most
 * changes are skipped once the state is saved. The answer, decline, message and reminder callbacks
 * act directly on the presenter's incoming call.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.telecom.VideoProfile
import android.view.View
import android.widget.PopupMenu
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.CheckBox
import app.dialer.calls.AppUtils
import app.incall.support.CheckedChangeListener
import app.incall.support.ResponsesDialogBuilder
import screen.CallScreen
import app.incall.support.SimSelectionDialogBuilder
import app.ui.binding.DialogLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import kotlin.jvm.internal.Ref
import app.binding.VoicemailFragment
import app.contacts.callbacks.ContactsHelper
import app.dialer.CallConfigLoader
import app.incall.controls.InCallButtonsFragment
import app.incall.support.InjectableActivity
import app.incall.ui.IncomingCallFragment
import app.incall.ui3.CallCardFragment
import app.incall.ui3.ConferenceManagerFragment
import app.incall.ui3.SwipeCard
import app.incall.ui3.PostDialDialog
import androidx.fragment.app.Fragment
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.modules.dialer.models.CallAutoRedial
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import app.listeners4.ActionListener

/**
 * The in-call screen: shows the call card and the call buttons for the call in front, the DTMF dialpad over them,
 * the conference manager, and after the call the voicemail and redial screen.
 */
class MainCallActivity : InjectableActivity(), InCallPresenter.InCallPresenterListener, IncomingCallFragment.Callbacks,
    CallScreen.Callbacks, SwipeCard {

    @Inject
    lateinit var contactsHelper: ContactsHelper
    @Inject
    lateinit var obretiaHelper: CallConfigLoader
    @Inject
    lateinit var preferences: JoltPreference

    /** The number being redialled and how many times it was tried. */
    var autoRedial: CallAutoRedial? = null

    /** The dialog showing now (SIM choice, responses, end call...), dismissed by [dismissDialog]. */
    var dialog: Dialog? = null

    /**
     * Whether the conference manager is added. showConferenceManager and updateCall use it to skip
     * repeated changes, and onCreate reads it again from the fragment manager because the field is
     * lost on recreation.
     */
    private var conferenceShown = false

    /** Shared with the in-call fragments (their activityViewModels); the window insets go into it. */
    val callViewModel = viewModels<app.dialer.viewmodel.CallViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, ActionListener(this, 0))
        // Registered before any fragment is created, so the companion's activity getter, which
        // throws while nothing is registered, already works for the fragments added below.
        InCallPresenter.getInstance().activity = this
        setContentView(R.layout.activity_in_call)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // these fragments with their saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.call_card_container, CallCardFragment())
                .replace(R.id.call_buttons_container, InCallButtonsFragment(), TAG_BUTTONS).commitNow()
        }
        if (savedInstanceState == null && intent.getBooleanExtra(SHOW_DIALPAD_EXTRA, false)) toggleDialpad(true)
        // A recreated screen gets its conference manager back from the fragment manager.
        conferenceShown = supportFragmentManager.findFragmentByTag(TAG_CONFERENCE) != null
        // This runs on every creation, so the answering overlay always matches the presenter.
        // showAnswering does nothing when the overlay is already in that state.
        showAnswering(presenter.hasIncomingCall())
        // Opened for a call that already waits for its SIM (the service starts the screen after the change).
        if (savedInstanceState == null && presenter.inCallState == InCallPresenter.InCallState.WAITING_FOR_ACCOUNT) showSimSelection()
    }

    /** The answering screen of the saved answering style ("ans_style"), as the style screen previews it. */
    fun answeringFragment(style: String?): Fragment = when (style) {
        "AS_IPHONE" -> app.answering.InCallAnswerFragment()
        "AS_SAMSUNG", "AS_ASUS" -> app.answering.InCallFragment()
        "AS_GOOGLE_L", "AS_SWIPE", "AS_HUAWEI" -> com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp()
        "AS_SIMPLE_YOU" -> app.incall.ui.InCallAnswerFragment()
        else -> app.answering.CallScreenFragment()
    }

    /** Puts the answering screen over the call buttons while a call rings, and takes it away after. */
    fun showAnswering(show: Boolean) {
        val fm = supportFragmentManager
        val shown = fm.findFragmentByTag(TAG_ANSWER)
        // A commitNow after the state is saved would throw, so the call returns early. It also
        // returns when nothing would change: for example, show=true while the TAG_ANSWER fragment
        // is found.
        if (fm.isStateSaved || show == (shown != null)) return
        val transaction = fm.beginTransaction()
        // With no saved style, "AS_MATERIAL_3" falls through answeringFragment's else branch to
        // CallScreenFragment.
        if (show) transaction.add(android.R.id.content, answeringFragment(utils.ViewUtils.getPrefs(this).getString("ans_style", "AS_MATERIAL_3")), TAG_ANSWER)
        else transaction.remove(shown!!)
        // The commit is synchronous, so a findFragmentByTag right after this sees the change.
        transaction.commitNow()
    }

    override fun onResume() {
        super.onResume()
        InCallPresenter.getInstance().isActivityShowing = true
        // State changes that happen while the screen is paused are never delivered to
        // onStateChanged.
        InCallPresenter.getInstance().addListener(this)
    }

    override fun onPause() {
        InCallPresenter.getInstance().isActivityShowing = false
        InCallPresenter.getInstance().removeListener(this)
        super.onPause()
    }

    override fun onDestroy() {
        dismissDialog()
        val presenter = InCallPresenter.getInstance()
        // Another instance may already have registered itself in its own onCreate. Clearing that
        // reference would make the companion getter throw.
        if (presenter.activity === this) presenter.activity = null
        super.onDestroy()
    }

    override fun onStateChanged(oldState: InCallPresenter.InCallState?, newState: InCallPresenter.InCallState?, call: Call2?) {
        val voicemailShown = supportFragmentManager.findFragmentByTag(TAG_VOICEMAIL) != null
        // With voicemail already showing, NO_CALLS leaves that screen up and does not finish.
        if (newState == InCallPresenter.InCallState.NO_CALLS) {
            // With the last call gone the screen closes, unless an unanswered outgoing call
            // offers voicemail and redial.
            if (!voicemailShown) {
                // If callInfo.autoRedial is true and the state is not saved, the after-call screen
                // replaces the overlays and the activity stays open. In every other case it
                // finishes.
                if (presenter.callInfo?.autoRedial == true && !supportFragmentManager.isStateSaved) showVoicemailAndRedial(true, false, null, null) else finish()
            }
        } else if (voicemailShown && !supportFragmentManager.isStateSaved) {
            // A new call (e.g. the redial) brings the call card and buttons back from under the after-call screen.
            supportFragmentManager.beginTransaction().remove(supportFragmentManager.findFragmentByTag(TAG_VOICEMAIL)!!).commit()
        }
        // This runs for every state, so the answering overlay is removed as soon as the ringing
        // call is answered, declined or ends.
        showAnswering(newState == InCallPresenter.InCallState.INCOMING)
        // A call waiting for its SIM asks which one to use.
        if (newState == InCallPresenter.InCallState.WAITING_FOR_ACCOUNT && oldState != newState) showSimSelection()
    }

    /** Asks which SIM places the pending call, optionally remembering it as the default. */
    fun showSimSelection() {
        val sims = ArrayList(AppUtils.getAvailableSIMs(this))
        // With no SIM listed, no dialog is shown.
        if (sims.isEmpty()) return
        val layout = DialogLayoutBinding.inflate(layoutInflater)
        // A mutable box shared by reference: the checkbox listener writes it, and the dialog
        // builder gets the same box.
        val remember = Ref.BooleanRef()
        layout.rootView.addView(CheckBox(this).apply {
            text = getString(R.string.remember_choice)
            setOnCheckedChangeListener(CheckedChangeListener(remember))
        })
        // Filled only after show() returns, so the builder holds a box that contains the shown
        // dialog by the time any of its handlers runs.
        val dialogRef = Ref.ObjectRef<AlertDialog?>()
        val builder = MaterialAlertDialogBuilder(this)
        SimSelectionDialogBuilder(this, ArrayList(sims.map { it.label }), layout, Ref.BooleanRef(), Ref.ObjectRef(), sims, dialogRef, remember)
            .invoke(builder)
        // Any earlier dialog is dismissed first, so the dialog field tracks only one.
        dismissDialog()
        val shown = builder.show()
        // getButton returns null when no positive button was set, hence the safe call.
        shown.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
        dialogRef.element = shown
        dialog = shown
    }

    /** Brings the screen up to date with [call]: leaves the conference manager once it is no conference. */
    fun updateCall(call: CallDetails) {
        // The manager closes once the call reports no child call ids. Nothing is done while it is
        // not shown.
        if (conferenceShown && call.childCallIds.isEmpty()) showConferenceManager(false)
    }

    fun dismissDialog() {
        dialog?.dismiss()
        // Cleared so that a later dismissDialog, for example in onDestroy, does not touch a dialog
        // that is already gone.
        dialog = null
    }

    /**
     * isVisible rather than mere presence, so a dialpad that is added but hidden, or whose view is
     * not yet attached, counts as not shown.
     */
    fun isDialpadShown(): Boolean = supportFragmentManager.findFragmentByTag(TAG_DIALPAD)?.isVisible == true

    /** Shows or hides the DTMF dialpad; false when it already was in that state or the state is saved. */
    fun toggleDialpad(show: Boolean): Boolean {
        // Example: toggleDialpad(true) while the dialpad is visible returns false and leaves the
        // fragments alone.
        if (show == isDialpadShown() || supportFragmentManager.isStateSaved) return false
        val fm = supportFragmentManager
        if (show) {
            // Added on top of the content rather than replacing it, so the call card stays
            // underneath.
            fm.beginTransaction().add(android.R.id.content, DialpadFragment(), TAG_DIALPAD).commitNow()
        } else {
            fm.findFragmentByTag(TAG_DIALPAD)?.let { fm.beginTransaction().remove(it).commitNow() }
        }
        return true
    }

    fun showConferenceManager(show: Boolean) {
        // When the state is saved the request is dropped and conferenceShown keeps its old value,
        // so a later call can try again.
        if (show == conferenceShown || supportFragmentManager.isStateSaved) return
        conferenceShown = show
        val fm = supportFragmentManager
        if (show) {
            val manager = ConferenceManagerFragment()
            // commitNow attaches the manager before setConferenceVisible runs on it.
            fm.beginTransaction().add(android.R.id.content, manager, TAG_CONFERENCE).commitNow()
            // The manager lists the participants once it is shown.
            manager.setConferenceVisible(true)
        } else {
            fm.findFragmentByTag(TAG_CONFERENCE)?.let { fm.beginTransaction().remove(it).commitNow() }
        }
    }

    /**
     * Read on each access, so it always returns the current singleton.
     */
    private val presenter get() = InCallPresenter.getInstance()

    override fun onAnswer() {
        // Answers audio-only, and does nothing when no call is ringing.
        presenter.incomingCall?.call?.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    override fun onDecline() {
        // false with a null message rejects the call without sending a text.
        presenter.incomingCall?.call?.reject(false, null)
    }

    override fun onDismiss() = onDecline()

    /** Ends the call in progress, then answers the waiting one. */
    override fun onEndAccept() {
        // With no incoming call, nothing is ended. Otherwise the active call, or the held one if
        // there is none, is disconnected before the waiting call is answered.
        val incoming = presenter.incomingCall ?: return
        (presenter.activeCall ?: presenter.callList.getBackgroundCall())?.call?.disconnect()
        incoming.call.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    /** Stops the ringing and leaves the call waiting. */
    override fun onIgnore() {
        try {
            // silenceRinger throws SecurityException unless the app is the default dialer or holds
            // MODIFY_PHONE_STATE. The exception is only logged, and the ringing goes on.
            getSystemService(TelecomManager::class.java).silenceRinger()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    override fun acceptCall() = onAnswer()

    /** Offers the canned SMS replies; picking one rejects the ringing call with it. */
    override fun onMessageClicked() {
        val call = presenter.incomingCall ?: return
        // cannedTextResponses is null until telecom has loaded the responses; the dialog then gets
        // an empty list.
        val responses = ArrayList<String>(call.call.cannedTextResponses ?: emptyList())
        val builder = MaterialAlertDialogBuilder(this)
        ResponsesDialogBuilder(this, responses, call).invoke(builder)
        dismissDialog()
        dialog = builder.show()
    }

    /**
     * The popup is anchored on the content root.
     */
    override fun onRemindMeClicked() = remindMe(findViewById(android.R.id.content))

    /** Offers to be reminded of the caller in 30 or 60 minutes. */
    override fun remindMe(view: View) {
        PopupMenu(this, view).apply {
            // The item id carries the minutes, so scheduleReminder receives 30 or 60 directly.
            menu.add(0, 30, 0, "30 min")
            menu.add(0, 60, 1, "60 min")
            setOnMenuItemClickListener { scheduleReminder(it.itemId); true }
        }.show()
    }

    /** Declines the ringing call and opens the dialer on its number after [minutes]. */
    fun scheduleReminder(minutes: Int) {
        val call = presenter.incomingCall ?: return
        val number = call.number
        // The call is rejected even when it has no number to remind about.
        call.call.reject(false, null)
        if (number.isNullOrEmpty()) return
        val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code is the number's hash. A second reminder for the same number therefore
        // matches the same PendingIntent, FLAG_UPDATE_CURRENT refreshes it, and the new alarm
        // replaces the earlier one.
        val pending = PendingIntent.getActivity(this, number.hashCode(), dial, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Example: minutes=30 fires at now + 1,800,000 ms; the Long literal keeps the product in
        // Long. set is inexact, so delivery may be late.
        getSystemService(AlarmManager::class.java).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60_000L, pending)
    }

    /** A remind-me choice from the in-call menus (app.callbacks3.LazyFactoryAction): remind in [minutes]. */
    fun handleCallAction(minutes: Int) = scheduleReminder(minutes)

    /** Asks whether to send [chars], the tones left after a wait character in the number. */
    fun showPostDialWait(callId: String, chars: String?) {
        // The dialog fragment's show() commits a transaction, which would throw after the state is
        // saved.
        if (supportFragmentManager.isStateSaved) return
        PostDialDialog().apply {
            this.callId = callId
            postDialChars = chars
        }.show(supportFragmentManager, "tag_post_char_dialog_fragment")
    }

    /** The in-call fragments attached so far, newest last. */
    val attachedFragments = ArrayList<Fragment>()

    override fun onFragmentAttached(fragment: Fragment) {
        // Removing before adding moves a fragment attached again to the end, so each fragment
        // appears once, ordered by its latest attach.
        attachedFragments.remove(fragment)
        attachedFragments.add(fragment)
    }

    /** Opens a new note about the call in front ([callType] 1 outgoing, 2 otherwise). */
    fun showStatsForNerds(callType: Int) {
        // Uses the first call in the list; with no calls, no note is opened.
        val call = InCallPresenter.getInstance().callList.getFirstCall() ?: return
        // Example: an incoming call with callType 0 or 1 gives 2, and an outgoing call gives 1
        // whatever callType is.
        val type = if (call.getCallType().isOutgoing) 1 else callType.coerceAtLeast(2)
        // A missing name or number is passed as an empty string.
        val callers = ArrayList(listOf(app.contacts.CallerInfo(name = call.name ?: "", number = call.number ?: "")))
        startActivity(Intent(this, NotesActivity::class.java)
            .putExtra("NOTE_ACTION", "NOTE_ADD")
            .putExtra("NOTE_FROM", "NOTE_FROM_CALL")
            .putExtra("CALL_TYPE", type)
            .putExtra("CALL_TIME", call.getStartTime())
            .putExtra("CALL_NUMBER", callers))
    }

    /**
     * [show] puts up the voicemail and redial screen for the ended call; otherwise, with [redial],
     * [number] is dialled again through [account] and the try is counted.
     */
    fun showVoicemailAndRedial(show: Boolean, redial: Boolean, number: String?, account: PhoneAccountHandle?) {
        if (show) {
            // replace removes every overlay in android.R.id.content, including the answering,
            // dialpad and conference fragments. The call card and buttons sit in their own
            // containers and stay underneath. The state-loss commit lets this run even after the
            // state is saved.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, VoicemailFragment(), TAG_VOICEMAIL).commitAllowingStateLoss()
            return
        }
        if (!redial || number.isNullOrEmpty()) return
        val last = autoRedial
        // Example: the first redial of a number gives CallAutoRedial(number, 1); a second redial
        // of the same number gives retryCount 2, and a different number starts at 1 again.
        autoRedial = if (last != null && last.number == number) last.copy(retryCount = last.retryCount + 1) else CallAutoRedial(number, 1)
        val extras = Bundle()
        // Without an account the extras stay empty, and the choice of account is left to telecom.
        if (account != null) extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account)
        try {
            // placeCall needs CALL_PHONE. Without it a SecurityException is logged and no call is
            // placed, although the try has already been counted above.
            getSystemService(TelecomManager::class.java).placeCall(Uri.fromParts("tel", number, null), extras)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** Speaker on, or back to the earpiece or headset. */
    fun toggleSpeaker() = presenter.toggleSpeakerphone()

    /**
     * Static entry points for callers without an activity reference. The activity getter throws
     * IllegalArgumentException while no screen is registered.
     */
    companion object {
        /** The in-call screen while it exists. */
        @JvmStatic
        val activity: MainCallActivity get() = requireNotNull(InCallPresenter.getInstance().activity)

        @JvmStatic
        fun answerIncomingCall() {
            InCallPresenter.getInstance().incomingCall?.call?.answer(VideoProfile.STATE_AUDIO_ONLY)
        }

        @JvmStatic
        fun rejectIncomingCall() {
            InCallPresenter.getInstance().incomingCall?.call?.reject(false, null)
        }

        // A boolean extra, read in onCreate only on a fresh start, that opens the dialpad.
        const val SHOW_DIALPAD_EXTRA = "MainCallActivity.show_dialpad"
        const val ANIMATE_DIALPAD_EXTRA = "MainCallActivity.animate_dialpad"
        const val NEW_OUTGOING_CALL_EXTRA = "MainCallActivity.new_outgoing_call"

        /** Default in-call screen state read by the settings. */
        @JvmField
        val DEFAULT_STATE = 0

        // The overlays are known only through lookups by these tags, which also work after
        // recreation.
        private const val TAG_BUTTONS = "tag_incall_buttons"
        private const val TAG_DIALPAD = "tag_dialpad_fragment"
        private const val TAG_CONFERENCE = "tag_conference_manager"
        private const val TAG_VOICEMAIL = "tag_voicemail"
        private const val TAG_ANSWER = "tag_answering"
    }
}
