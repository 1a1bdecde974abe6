package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

/**
 * Fills a popup menu section with the "Add 2-sec pause" and "Add wait" items.
 */
class SpeedDialSectionBuilder(
    val labelColor: Int,
    val iconColor: Int,
    val fragment: DialerFragment
) : (k5.b_2.c_2) -> Unit {

    /**
     * Pause goes in before wait, which sets the order of the two items in the section.
     */
    override fun invoke(section: k5.b_2.c_2) {
        section.a(PauseItemBuilder(labelColor, iconColor, fragment))
        section.a(WaitItemBuilder(labelColor, iconColor, fragment))
    }
}
