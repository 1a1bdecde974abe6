/*
 * Writes a contact's number to speed-dial slot 2 through ManageSpeedDialActivity, then holds the 2
 * key on OnlyDialerActivity's dialpad and reads the call that the shadow TelecomManager recorded.
 * The two activities share only the stored speed dials, so the slot written first is what the
 * dialpad uses.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.content.Intent
import android.net.Uri
import android.telecom.TelecomManager
import android.view.MotionEvent
import biz.obretia.callingtunes.modules.dialer.activities.OnlyDialerActivity
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.data.model.AssignedContacts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ManageSpeedDialActivityTest {

    /** Job: a contact's number put on slot 2 is called by holding 2 on the dialpad. */
    @Test
    fun assignedSlotIsCalledByLongPress() {
        val manage = Robolectric.buildActivity(ManageSpeedDialActivity::class.java).setup().get()
        manage.onSpeedDialClick(manage.speedDials.first { it.series == 2 })
        assertEquals(Intent.ACTION_PICK, shadowOf(manage).nextStartedActivity.action)
        // Hands a picked contact straight to the picker handler, skipping the contacts app that
        // the ACTION_PICK intent would open.
        manage.showContactNumberPicker(AssignedContacts(contact_name = "Alice", contact_number = "555-0102"))
        assertEquals("555-0102", manage.settings.getSpeedDials().first { it.series == 2 }.number)

        val dialer = Robolectric.buildActivity(OnlyDialerActivity::class.java, Intent(Intent.ACTION_DIAL)).setup().get()
        val fragment = dialer.supportFragmentManager.fragments.filterIsInstance<DialerFragment>().single()
        val key = fragment.binding.dialpadWrapper.dialpad2Holder
        // A down event with no up leaves the key held; advancing the looper 50 ms past
        // longPressTimeout lets the long-press callback fire.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ShadowLooper.idleMainLooper(fragment.longPressTimeout + 50, java.util.concurrent.TimeUnit.MILLISECONDS)
        val telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java)
        // The number is expected exactly as dialled, dash kept, inside a tel URI.
        assertEquals(Uri.fromParts("tel", "555-0102", null), shadowOf(telecom).allOutgoingCalls.last().address)
    }
}
