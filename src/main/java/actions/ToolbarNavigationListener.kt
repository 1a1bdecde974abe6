/*
 * Ignores which view was clicked and tells the InCallPresenter singleton to hide the conference
 * call manager.
 */
package actions

import android.view.View
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter

/** The conference manager's back arrow: closes the conference manager. */
class ToolbarNavigationListener : View.OnClickListener {
    override fun onClick(v: View?) {
        InCallPresenter.getInstance().showConferenceCallManager(false)
    }
}
