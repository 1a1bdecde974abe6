/*
 * Configures the dialer's popup menu as a builder lambda. It applies MyPopupMenuTheme and adds one
 * section from SpeedDialSectionBuilder, passing primaryColor as the label color, secondaryColor as
 * the icon color, and the fragment.
 */
package app.dialer.dialogs

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.zenvovo.phoneapp.R

class PopupMenuInitializer(
    val primaryColor: Int,
    val secondaryColor: Int,
    val fragment: DialerFragment
) : (MaterialPopupMenuBuilder) -> Unit {

    override fun invoke(o: MaterialPopupMenuBuilder) {
        fragment.run {
            o.style = R.style.MyPopupMenuTheme
            o.section(
                SpeedDialSectionBuilder(
                    labelColor = primaryColor,
                    iconColor = secondaryColor,
                    fragment = fragment
                )
            )
        }
    }
}
