/*
 * Creates a view binding on demand for one of two owners, chosen by kind. The return type is Any,
 * so callers must cast the result to ContactAvatarBinding or ProPreviewBinding.
 */
package app.customization

import androidx.fragment.app.Fragment
import app.ui.binding.ContactAvatarBinding
import app.ui.binding.ProPreviewBinding
import app.ui.preview.ProFeaturesPreviewFragment
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity

class ViewBindingFactory(
    val owner: Any,
    val kind: Int
) : Function0<Any> {
    // Kind 0 inflates the contact avatar screen, any other kind the pro preview fragment
    override fun invoke(): Any = when (kind) {
        0 -> run {
            // If kind is 0 and the owner is not a ContactAvatarActivity, this cast throws
            // ClassCastException.
            val activity = owner as ContactAvatarActivity
            ContactAvatarBinding.inflate(activity.layoutInflater)
        }
        else -> run {
            // The same applies here when the owner is not a ProFeaturesPreviewFragment.
            val fragment: Fragment = owner as ProFeaturesPreviewFragment
            ProPreviewBinding.inflate(fragment.layoutInflater)
        }
    }
}
