/*
 * Follows one call list as its listener and turns it into the conference manager's participant
 * rows. attach registers and draws at once, list updates redraw, and single-call changes pass
 * straight to the view.
 */
package app.incall.ui3

import android.app.Activity
import android.telecom.Call
import app.incall.support.BasePresenter
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.CallDetails

/** Feeds the conference manager the participants of the conference call in progress. */
class CallPresenterImpl : BasePresenter<CallPresenterView>(), Call2.CallListener {

    var activity: Activity? = null
    private var list: Call2? = null

    /** Starts following [callList] and shows the current participants. */
    fun attach(callList: Call2) {
        // Leaving the previous list first keeps this presenter registered on only one list.
        list?.removeListener(this)
        list = callList
        callList.addListener(this)
        update(callList)
    }

    override fun attachView(ui: CallPresenterView?) {
        list?.removeListener(this)
        list = null
    }

    override fun onCallUpdate(call: Call2?) {
        call?.let { update(it) }
    }

    override fun onCallDetailsChanged(details: CallDetails?) {
        if (details != null) view?.updateCall(details)
    }

    private fun update(callList: Call2) {
        // Without a view or an activity nothing is drawn; the next list update tries again.
        val ui = view ?: return
        val context = activity ?: return
        // Only a conference with children counts; with none, the list is empty and end icons are
        // off. Child ids the list cannot resolve are dropped, so ids a, b and c with c gone give
        // two rows.
        val conference = callList.calls.firstOrNull { it.hasProperty(Call.Details.PROPERTY_CONFERENCE) && it.childCallIds.isNotEmpty() }
        val participants = ArrayList(conference?.childCallIds?.mapNotNull { callList.getCallById(it) } ?: emptyList())
        val canDisconnect = conference?.hasCapability(Call.Details.CAPABILITY_MANAGE_CONFERENCE) == true
        ui.updateContactList(context, participants, canDisconnect)
    }
}
