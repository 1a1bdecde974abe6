/*
 * Robolectric test for managing a conference's participants from the in-call screen. The Telecom
 * helper sets up two active participant calls and a conference call that holds them; the activity
 * is built from the presenter's in-call intent, the manage button opens ConferenceManagerFragment,
 * and rows taken from its list adapter are clicked. The helper's recorded requests confirm that
 * each click reached Telecom.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.telecom.Call
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.incall.ui3.ConferenceManagerFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConferenceManagerTest {

    /** Job: the in-call screen's manage buttons list the conference's participants; one is split off, another hung up. */
    @Test
    fun participantsAreSplitAndDisconnected() {
        val telecom = Telecom(MyCallService::class.java)
        // The separate and disconnect capabilities are OR-ed into the helper's base set, so each
        // participant's row can split it off or hang it up.
        val participant = Telecom.CAPABILITIES or Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE or Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE
        telecom.add("c1", "5550101", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING, capabilities = participant)
        telecom.add("c2", "5550102", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING, capabilities = participant)
        // children ties c1 and c2 to the conference, which carries CAPABILITY_MANAGE_CONFERENCE
        // and the conference property.
        telecom.add("conf", "", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING, capabilities = Telecom.CAPABILITIES or Call.Details.CAPABILITY_MANAGE_CONFERENCE,
            properties = Call.Details.PROPERTY_CONFERENCE, children = listOf("c1", "c2"))
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, InCallPresenter.getInstance().getInCallIntent(false, false)).setup()
        val activity = screen.get()

        activity.requireViewById<android.view.View>(R.id.manage_conference_button).performClick()
        val manager = activity.supportFragmentManager.fragments.filterIsInstance<ConferenceManagerFragment>().single()
        val list = manager.listView!!
        // Rows are built straight from the adapter rather than read from the list's laid-out
        // children; in each row child 0 is the number, 1 the split button and 2 the disconnect
        // button, as the clicks below use them.
        fun row(i: Int) = list.adapter.getView(i, null, list) as ViewGroup
        assertEquals(listOf("5550101", "5550102"), (0 until list.adapter.count).map { (row(it).getChildAt(0) as TextView).text.toString() })
        row(0).getChildAt(1).performClick()
        // idle() lets the click's posted work run before the last request is read.
        telecom.idle()
        assertEquals("splitFromConference c1", telecom.requests.last())
        row(1).getChildAt(2).performClick()
        telecom.idle()
        assertEquals("disconnectCall c2", telecom.requests.last())
        // The back arrow closes the manager; the manage button opens it again.
        manager.requireView().findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().single().performClick()
        activity.requireViewById<android.view.View>(R.id.manage_conference_button).performClick()
        // assertNotSame shows that the manage button created a new fragment after the back arrow
        // closed the old one.
        assertNotSame(manager, activity.supportFragmentManager.fragments.filterIsInstance<ConferenceManagerFragment>().single())
        screen.close()
        telecom.unbind()
    }
}
