/*
 * Writes the chosen style name into a shared Ref and shows only the matching preview. The Ref lets
 * the code that built the listener see each change.
 */
package app.callbacks3

import app.ui.binding.RecentStyleBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenvovo.phoneapp.R
import kotlin.jvm.internal.Ref
import utils.ViewUtils

/**
 * Recent-list style picker: the checked button sets the chosen style and shows only the preview of
 * that style. Unchecks are ignored.
 */
class RecentStyleToggleListener(
    private val newStyle: Ref.ObjectRef<String>,
    private val binding: RecentStyleBinding,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // A change reports both the unchecked and the newly checked button, so acting only on
        // checks handles each switch once.
        if (!isChecked) return
        // Any checked id other than recentStyleDefault counts as compact.
        newStyle.element = if (checkedId == R.id.recentStyleDefault) "RECENT_STYLE_DEFAULT" else "RECENT_STYLE_COMPACT"
        ViewUtils.showIf(binding.defaultBinding.root, newStyle.element == "RECENT_STYLE_DEFAULT")
        ViewUtils.showIf(binding.compactBinding.root, newStyle.element == "RECENT_STYLE_COMPACT")
    }
}
