package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/**
 * Sets up the "Add wait" popup item, which inserts a `;`. Sibling of
 * [PauseItemBuilder].
 */
class WaitItemBuilder(
    val labelColor: Int,
    val iconColor: Int,
    val fragment: DialerFragment
) : (MaterialPopupMenuBuilder.ItemHolder) -> Unit {

    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.labelColor = labelColor
        item.iconColor = iconColor
        item.label = "Add wait"
        // Kind 0 makes the block insert `;` into the dialer.
        item.callback = { TabsProvider(fragment, 0)() }
    }
}
