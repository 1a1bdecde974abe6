/*
 * Builds the in-call card and keeps it in step with the call list. showCall fills the name,
 * number, state label and caller status. It runs when the view is made, on each presenter state
 * change while the fragment is resumed, and again from handleLayout. The last shown call is kept
 * to tell a new caller from a state change, and presenter carries the held call to the click
 * handlers. Hilt fills the injected fields in onAttach, before onCreateView reads settings.
 */
package app.incall.ui3

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.Context
import app.incall.ui.InCallDetailFragmentInjector
import android.os.Bundle
import android.telecom.Call
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.room.b_2
import app.callbacks3.LazyFactoryAction
import app.drive.tasks.inflateLayoutPreview
import app.backup.CallStatusStore
import app.backup.DailyWorkerHelper
import app.contacts.callbacks.ContactsHelper
import app.incall.ui.LambdaActionDispatcher
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject
import ui.clicks.ClickHandler
import utils.ensureBackgroundThread

/**
 * The card at the top of the in-call screen: who is on the call, the call state, and the status
 * (emoji and text) the caller shared.
 */
class CallCardFragment : Fragment(), InCallPresenter.InCallPresenterListener {

    /** Hilt's place: fills the fields above from the host activity's fragment component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as InCallDetailFragmentInjector).injectCallCardFragment(this)
    }

    @Inject
    lateinit var contactsHelper: ContactsHelper
    @Inject
    lateinit var ringtoneHelper: DailyWorkerHelper
    @Inject
    lateinit var settings: JoltPreference
    @Inject
    lateinit var jsonCache: CallStatusStore

    /** Holds the call a tap on the card takes off hold; the click handlers read its `call`. */
    var presenter: Any? = null

    /** Whether names start with the surname (the settings' name format). */
    val startNameWithSurname by lazy(LazyFactoryAction(this, 2))

    var rootView: View? = null
    var nameText: TextView? = null
    var numberText: TextView? = null
    var callStateLabel: TextView? = null
    var cardView: View? = null
    var emojiText: TextView? = null
    var statusText: TextView? = null

    /** Whether the first layout was handled; a label waiting to come back and that label. */
    var layoutHandled = false
    /**
     * showCall reads this flag and skips setCallStateLabel while it is true, so whatever set it
     * keeps the label it wrote.
     */
    @JvmField var callStateLabelPending = false
    @JvmField var savedCallStateLabel: String? = null

    /**
     * The call last passed to showCall: its number decides whether the next call is a new caller,
     * and handleLayout reuses it.
     */
    private var call: CallDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The status row has the emoji and then the text, side by side because LinearLayout
        // defaults to horizontal. It starts GONE, so a card without a status takes no space.
        val status = LinearLayout(context).apply {
            addView(TextView(context).also { emojiText = it })
            addView(TextView(context).also { statusText = it })
            visibility = View.GONE
            // Tapping the caller's status opens the call-status screen.
            setOnClickListener(app.callbacks2.ClickHandler(this@CallCardFragment, 2))
        }
        cardView = status
        // The call-screen layout chosen on the Layout screen: the name in its title, the number in its number line
        // (a line is added where the layout has none).
        val layout = inflateLayoutPreview(inflater, settings.layoutAnswering)
        // A layout without text_title leaves nameText null, and showCall then writes no name.
        nameText = layout.findViewById(R.id.text_title)
        numberText = layout.findViewById(R.id.number_text) ?: TextView(context).also { layout.addView(it) }
        // The card is a vertical column of the chosen layout, the state label and the status row;
        // the whole column takes taps and long taps.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(layout)
            addView(TextView(context).also { callStateLabel = it })
            addView(status)
            setOnLongClickListener(HostLongClickListener(this@CallCardFragment))
            setOnClickListener(ClickHandler(this@CallCardFragment, 3))
        }.also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card shows the list's first call at once rather than waiting for the first state
        // change.
        view.viewTreeObserver.addOnGlobalLayoutListener(HostGlobalLayoutListener(this))
        showCall(InCallPresenter.getInstance().callList.getFirstCall())
    }

    override fun onResume() {
        super.onResume()
        // Updates arrive only between onResume and onPause, so a change that happens while paused
        // shows only at the next showCall.
        InCallPresenter.getInstance().addListener(this)
    }

    override fun onPause() {
        InCallPresenter.getInstance().removeListener(this)
        super.onPause()
    }

    override fun onDestroyView() {
        // Dropping the views lets the old hierarchy go; a later showCall finds null views and
        // writes nothing to them.
        rootView = null; nameText = null; numberText = null; callStateLabel = null
        cardView = null; emojiText = null; statusText = null
        super.onDestroyView()
    }

    override fun onStateChanged(oldState: InCallPresenter.InCallState?, newState: InCallPresenter.InCallState?, call: Call2?) {
        // A null list gives showCall(null), which blanks the number, and also the name when a
        // caller was shown before.
        showCall(call?.getFirstCall())
    }

    /** Fills the card from [call] and the status saved for its number. */
    fun showCall(call: CallDetails?) {
        val number = call?.number
        // This comparison runs before this.call is replaced. The same number twice, say 5550100
        // and then 5550100 on a state change, skips the name block, so the contact name found
        // earlier stays. A null call after a caller counts as new and blanks the name.
        val newCaller = number != this.call?.number
        this.call = call
        // The call is wrapped only while it is on hold, otherwise the item holds null, so a tap
        // has a call to bring back only in that state.
        presenter = app.items.ListItem(call?.takeIf { it.state == CallDetails.State.ONHOLD })
        // A conference has no caller of its own: the card names it (its participants are in the manager).
        val conference = call?.hasProperty(Call.Details.PROPERTY_CONFERENCE) == true
        if (newCaller || conference) {
            nameText?.text = if (conference) getString(R.string.conference_call) else call?.name ?: ""
            // The saved contact with the number names the caller once it is found.
            if (number != null && !conference) ensureBackgroundThread { b_2(this, 4).invoke(contactsHelper.findContact(number)) }
        }
        numberText?.text = number ?: ""
        // The label follows the call state unless a pending label is waiting; a null call gives an
        // empty label.
        if (!callStateLabelPending) setCallStateLabel(call?.let { stateLabel(it.state) })
        // The Layout screen's call-status choice (SHOW_CS) hides the caller's status.
        val status = if (number.isNullOrEmpty() || !this::jsonCache.isInitialized || !settings.showCallStatus) null
            else jsonCache.lazyPrefs.value.getString("CALL_STATUS_$number", null)?.let { jsonCache.gson.fromJson(it, CallStatus::class.java) }
        // The status is null when the number is empty, the store is not yet injected or the
        // setting is off. Otherwise number 5550100 reads key CALL_STATUS_5550100, and a missing
        // entry also gives null.
        LambdaActionDispatcher(this, 3).invoke(status)
    }

    fun setCallStateLabel(label: String?) {
        // Null shows as an empty label, so a cleared state blanks the text instead of leaving the
        // old one.
        callStateLabel?.text = label ?: ""
    }

    /** The first layout is done: the card may now show its state label. */
    fun handleLayout() {
        // The flag is set before the refresh. The kept call is reused, and the list's first call
        // is used only when none has been shown yet.
        layoutHandled = true
        showCall(call ?: InCallPresenter.getInstance().callList.getFirstCall())
    }

    /**
     * Maps a call state to fixed English text. Incoming and waiting share one label, the three
     * outgoing states share another, and every other state gives an empty string.
     */
    private fun stateLabel(state: Int): String = when (state) {
        CallDetails.State.INCOMING, CallDetails.State.CALL_WAITING -> "Incoming call"
        CallDetails.State.DIALING, CallDetails.State.REDIALING, CallDetails.State.CONNECTING -> "Calling…"
        CallDetails.State.ONHOLD -> "On hold"
        CallDetails.State.DISCONNECTING, CallDetails.State.DISCONNECTED -> "Call ended"
        else -> ""
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /** Read by the click handlers before they use the card; marks the class as set up. */
        @JvmField
        val INIT_MARKER = Unit
    }
}
