package com.zenvovo.phoneapp.modules.dialer.services

import android.app.NotificationManager
import android.telecom.Call
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyCallServiceTest {

    /** Job: Telecom binds the call service and adds a ringing call: it rings and the call notification opens the call screen. */
    @Test
    fun incomingCallRingsAndOpensCallScreen() {
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)

        assertEquals(InCallPresenter.InCallState.INCOMING, InCallPresenter.getInstance().inCallState)
        assertNotNull(telecom.ringer.player ?: telecom.ringer.ringtone)
        val notification = shadowOf(telecom.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(MainCallActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)
        telecom.unbind()
    }
}
