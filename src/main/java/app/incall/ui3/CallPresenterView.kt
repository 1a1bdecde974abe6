/*
 * The presenter sends either the full participant list, with whether end icons show, or a single
 * changed call.
 */
package app.incall.ui3

import android.content.Context
import app.incall.support.ViewInterface
import com.zenvovo.phoneapp.modules.incallui.CallDetails

/** The conference manager screen as its presenter sees it. */
interface CallPresenterView : ViewInterface {
    fun updateContactList(parent: Context, calls: ArrayList<CallDetails>, showEndIcon: Boolean)
    fun updateCall(call: CallDetails)
}
