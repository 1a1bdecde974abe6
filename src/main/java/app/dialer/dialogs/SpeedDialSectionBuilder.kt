package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

/**
 * Fills a popup menu section with the "Add 2-sec pause" and "Add wait" items.
 */
class SpeedDialSectionBuilder(
    val labelColor: Int,
    val iconColor: Int,
    val fragment: DialerFragment
) : (MaterialPopupMenuBuilder.SectionHolder) -> Unit {

    /**
     * Pause goes in before wait, which sets the order of the two items in the section.
     */
    override fun invoke(section: MaterialPopupMenuBuilder.SectionHolder) {
        section.item(PauseItemBuilder(labelColor, iconColor, fragment))
        section.item(WaitItemBuilder(labelColor, iconColor, fragment))
    }
}
