package biz.obretia.callingtunes.modules.dialer

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.MotionEvent
import android.view.View
import biz.obretia.callingtunes.modules.dialer.activities.OnlyDialerActivity
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialpadTest {

    private fun open(intent: Intent): Pair<OnlyDialerActivity, DialerFragment> {
        val activity = Robolectric.buildActivity(OnlyDialerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DialerFragment>().single()
        return activity to fragment
    }

    private fun press(key: View, holdMs: Long = 0) {
        val t = SystemClock.uptimeMillis()
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ShadowLooper.idleMainLooper(holdMs, java.util.concurrent.TimeUnit.MILLISECONDS)
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Job: a tel: intent opens the dialpad holding the decoded number. */
    @Test
    fun telIntentPrefillsTheNumber() {
        val (_, fragment) = open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B4930123")))
        assertEquals("+4930123", fragment.currentNumber)
    }

    /** Job: keys type digits, a held 0 gives +, *#06# opens the device info, and the call goes through Telecom. */
    @Test
    fun keysTypeHoldZeroGivesPlusSecretCodeAndCall() {
        val (activity, fragment) = open(Intent(Intent.ACTION_DIAL))
        val pad = fragment.binding.dialpadWrapper
        press(pad.dialpad0Holder, fragment.longPressTimeout + 50)
        press(pad.dialpad4Holder)
        press(pad.dialpad9Holder)
        assertEquals("+49", fragment.currentNumber)

        fragment.startPurchaseFlowForHandle(null)
        val telecom = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "+49", null), shadowOf(telecom).allOutgoingCalls.last().address)

        fragment.binding.dialedNumber.setText("")
        "*#06#".forEach { fragment.insertDigit(it, null) }
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
