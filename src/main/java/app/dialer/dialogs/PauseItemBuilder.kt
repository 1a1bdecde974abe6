/*
 * Copies the stored label and icon colours and a fixed label onto the item the menu builder passes
 * in, then wires up its click callback.
 */
package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/**
 * Sets up the "Add 2-sec pause" popup item, which inserts a `,`.
 */
class PauseItemBuilder(
    val labelColor: Int,
    val iconColor: Int,
    val fragment: DialerFragment
) : (MaterialPopupMenuBuilder.ItemHolder) -> Unit {

    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.labelColor = labelColor
        item.iconColor = iconColor
        item.label = "Add 2-sec pause"
        // A new kind-0 block is built and run on each click, not when the menu is built.
        item.callback = { DialerLazyProvider(fragment, 0)() }
    }
}
