/*
 * Stores each assignment on the fragment and redraws the preview only when an assignment exists.
 */
package observers

import androidx.lifecycle.Observer
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment

/**
 * Observes the call screen assigned to the group of a [GroupDetailFragment]: the fragment keeps it
 * and its preview shows the assigned category or media.
 */
class AssignedContactsObserver(val fragment: GroupDetailFragment, val kind: Int) : Observer<AssignedContacts?> {
    override fun onChanged(value: AssignedContacts?) {
        // Null is stored too, but the preview is not touched, so it keeps showing the last media.
        fragment.ansView = value
        if (value != null) {
            fragment.showMedia(value.type, value.categoryName, value.mediaType, value.mediaPath)
        }
    }
}
