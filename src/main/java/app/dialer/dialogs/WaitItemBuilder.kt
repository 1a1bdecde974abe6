package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

/**
 * Sets up the "Add wait" popup item, which inserts a `;`. Sibling of
 * [PauseItemBuilder].
 */
class WaitItemBuilder(
    val labelColor: Int,
    val iconColor: Int,
    val fragment: DialerFragment
) : (k5.b_2.b_3) -> Unit {

    override fun invoke(item: k5.b_2.b_3) {
        item.e = labelColor
        item.g = iconColor
        item.d = "Add wait"
        // Kind 0 makes the block insert `;` into the dialer.
        item.a_5 = TabsProvider(fragment, 0)
    }
}
