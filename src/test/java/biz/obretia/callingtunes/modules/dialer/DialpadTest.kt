/*
 * Drives the dialpad fragment inside OnlyDialerActivity under Robolectric. open() builds the
 * activity from an intent and takes its one DialerFragment, and press() feeds raw touch events to
 * a key. The tests read currentNumber, Robolectric's record of started activities and the shadow
 * TelecomManager's outgoing calls. Long presses work only because press() idles the main looper
 * for the hold time between down and up, which lets the fragment's delayed long-press work run
 * before the finger lifts.
 */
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
import android.Manifest
import android.content.ComponentName
import android.os.Looper
import android.telecom.PhoneAccountHandle
import callhistory.adapter.SearchAdapter
import dialer.DialerExtraCell
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowListPopupWindow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialpadTest {

    /**
     * setup() runs create, start and resume, so the fragment is attached by the time it is looked
     * up. single() throws unless exactly one DialerFragment is present.
     */
    private fun open(intent: Intent): Pair<OnlyDialerActivity, DialerFragment> {
        val activity = Robolectric.buildActivity(OnlyDialerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DialerFragment>().single()
        return activity to fragment
    }

    /**
     * Sends ACTION_DOWN at time t and lets the main looper's clock run holdMs, then sends
     * ACTION_UP stamped t + holdMs. With the default hold of 0 this is a plain tap.
     */
    private fun press(key: View, holdMs: Long = 0) {
        val t = SystemClock.uptimeMillis()
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ShadowLooper.idleMainLooper(holdMs, java.util.concurrent.TimeUnit.MILLISECONDS)
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Job: a tel: intent opens the dialpad holding the decoded number. */
    @Test
    fun telIntentPrefillsTheNumber() {
        // The plus sign is percent-encoded in the URI, so the number appears in the field only if
        // the fragment decodes it.
        val (_, fragment) = open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B4930123")))
        assertEquals("+4930123", fragment.currentNumber)
    }

    /** Job: keys type digits, a held 0 gives +, *#06# opens the device info, and the call goes through Telecom. */
    @Test
    fun keysTypeHoldZeroGivesPlusSecretCodeAndCall() {
        val (activity, fragment) = open(Intent(Intent.ACTION_DIAL))
        val pad = fragment.binding.dialpadWrapper
        // Holding 50 ms past the fragment's own longPressTimeout makes 0 count as a long press,
        // which types + instead of 0. Taps on 4 and 9 then give "+49".
        press(pad.dialpad0Holder, fragment.longPressTimeout + 50)
        press(pad.dialpad4Holder)
        press(pad.dialpad9Holder)
        assertEquals("+49", fragment.currentNumber)

        // After startPurchaseFlowForHandle(null), the last call recorded by the shadow
        // TelecomManager must go to the typed "+49".
        fragment.startPurchaseFlowForHandle(null)
        val telecom = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "+49", null), shadowOf(telecom).allOutgoingCalls.last().address)

        // Empties the field so that the code typed next is the whole number, which lets it be
        // recognised.
        fragment.binding.dialedNumber.setText("")
        "*#06#".forEach { fragment.insertDigit(it, null) }
        // nextStartedActivity removes the intent it returns, so each check reads only the activity
        // started by the step just before it.
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    /** Job: typed digits list call, create, add and SMS rows that act on them; pause and wait keys; held 1 calls voicemail. */
    @Test
    fun liveRowsPauseWaitAndVoicemail() {
        val (activity, fragment) = open(Intent(Intent.ACTION_DIAL))
        "12".forEach { fragment.insertDigit(it, null) }
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling the main looper each turn, until the adapter holds the extra
        // rows built for the typed "12".
        while (fragment.searchAdapter?.items.orEmpty().none { it is DialerExtraCell } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding.recyclerView
        // measure(0, 0) is an unspecified spec, and laying out 1080×5000 px makes the list bind
        // holders for its rows. findViewHolderForAdapterPosition only returns holders that are
        // laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Looks up the extra row by its id among the adapter items and clicks that position's
        // ExtraHolder. It relies on the layout made just above.
        fun tap(id: String) = fragment.searchAdapter!!.items.indexOfFirst { it is DialerExtraCell && it.id == id }
            .let { (list.findViewHolderForAdapterPosition(it) as SearchAdapter.ExtraHolder).itemView.performClick() }
        tap("create_contact")
        assertEquals(Intent.ACTION_INSERT, shadowOf(activity).nextStartedActivity.action)
        tap("add_to_contact")
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, shadowOf(activity).nextStartedActivity.action)
        tap("send_message")
        // The SMS row must address the typed number through an smsto: URI.
        assertEquals(Uri.parse("smsto:12"), shadowOf(activity).nextStartedActivity.data)
        tap("call_now")
        val telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "12", null), shadowOf(telecom).allOutgoingCalls.last().address)

        // Each turn opens the option popup and clicks item 0 and then item 1. These append ","
        // (pause) and ";" (wait), so "12" becomes "12,;".
        for (item in 0..1) {
            fragment.binding.dialpadOption.performClick()
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(item)
        }
        assertEquals("12,;", fragment.currentNumber)

        fragment.binding.dialedNumber.setText("")
        // READ_PHONE_STATE is granted and the default account and its voicemail number are set on
        // the shadow before the press. A held 1 must then call "+4917100".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val sim = PhoneAccountHandle(ComponentName("com.android.phone", "Telephony"), "1")
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim)
        shadowOf(telecom).setVoicemailNumber(sim, "+4917100")
        press(fragment.binding.dialpadWrapper.dialpad1Holder, fragment.longPressTimeout + 50)
        assertEquals(Uri.fromParts("tel", "+4917100", null), shadowOf(telecom).allOutgoingCalls.last().address)
    }
}
