package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

/**
 * Sets up the "Add 2-sec pause" popup item, which inserts a `,`.
 */
class PauseItemBuilder(
    val labelColor: Int,
    val iconColor: Int,
    val fragment: DialerFragment
) : (k5.b_2.b_3) -> Unit {

    override fun invoke(item: k5.b_2.b_3) {
        item.e = labelColor
        item.g = iconColor
        item.d = "Add 2-sec pause"
        // Kind 0 makes the block insert `,` into the dialer.
        item.a_5 = DialerLazyProvider(fragment, 0)
    }
}
