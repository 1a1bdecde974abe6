/*
 * Forwards the back button to the host activity's back dispatcher, so it runs the same handling as
 * the system back.
 */
package listeners

import android.view.View
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

/** The recents tab's back button: hands the press to the activity's back handling. */
class RecentBackClickListener(val fragment: RecentTabFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A fragment that is no longer attached has no activity, so the press is dropped.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
