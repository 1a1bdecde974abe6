/*
 * Handles one result value using the port chosen at construction, casting both the stored listener
 * and the incoming value to the types that port expects. A mismatched pair throws a
 * ClassCastException at the cast. Port 0 ignores a null account. Port 1 adds to the caller's
 * sparse array once per cursor row. The last branch only logs, then hands the token to a
 * coroutine.
 */
package app.dialer.dialogs

import android.database.Cursor
import android.telecom.PhoneAccountHandle
import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import app.callbacks3.IntegrityCheckCoroutine
import contacts.EmailEntry
import app.dialer.calls.AppUtils
import app.cursor.CursorUtils
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback. [port] selects the action:
 * 0 calls through a chosen phone account, 1 collects an IM row of a
 * contacts cursor, any other value handles a Play Integrity token.
 */
class ResultCallback(
    val listener: Any,
    val port: Int
) : (Any?) -> Unit {

    override fun invoke(action: Any?) {
        when (this.port) {
            0 -> {
                val fragment = this.listener as DialerFragment
                val account = action as PhoneAccountHandle?
                if (account != null) {
                    fragment.startVoicemailCall(account)
                }
            }
            1 -> {
                // Group the IM entries by raw contact id
                @Suppress("UNCHECKED_CAST")
                val ims = listener as SparseArray<ArrayList<EmailEntry>>
                val cursor = action as Cursor
                val contactId = CursorUtils.getInt(cursor, "raw_contact_id")
                val value = CursorUtils.getString(cursor, "data1")
                val type = CursorUtils.getInt(cursor, "data5")
                val label = CursorUtils.getString(cursor, "data6")
                // The first row seen for a raw contact id creates its list, and later rows for the
                // same id are appended to it. Duplicate rows are kept as separate entries.
                if (ims.get(contactId) == null) {
                    ims.put(contactId, ArrayList())
                }
                ims.get(contactId)!!.add(EmailEntry(value, type, label))
            }
            else -> {
                val activity = listener as DialerActivityv2
                val token = action as StandardIntegrityManager.StandardIntegrityToken
                AppUtils.log("Integrity Token received")
                // launch returns at once, so the integrity check runs later. Because it runs on
                // the activity's lifecycle scope, it is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch { IntegrityCheckCoroutine(activity, token)() }
            }
        }
    }
}
