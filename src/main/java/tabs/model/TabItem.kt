/*
 * The id serves as the tab's type and its menu id, and it picks the title and the icon; defaults
 * builds ids 0 to 3 in order.
 */
package tabs.model

import com.zenvovo.phoneapp.R

/**
 * One bottom-navigation tab as the tabs screen stores it: its type (0 favourites, 1 recents,
 * 2 contacts, 3 groups), whether it is shown, and whether the user may hide it.
 */
data class TabItem(
    val id: Int,
    var isChecked: Boolean = true,
    var visible: Boolean = true
) {
    /**
     * These read-only names and the four below all read id or isChecked, so they change whenever
     * those do.
     */
    val type: Int get() = id
    val menuId: Int get() = id
    val enabled: Boolean get() = isChecked
    val checked: Boolean get() = isChecked
    val index: Boolean get() = isChecked
    val titleRes: Int get() = titleRes()
    /** Only a tab the user may hide reacts to its checkbox. */
    val checkable: Boolean get() = visible

    /**
     * Any id outside 0 to 2 falls through to the groups entry; for example, id 5 gets the groups
     * title and, below, the groups icon.
     */
    fun titleRes(): Int = when (id) {
        0 -> R.string.tab_favourites
        1 -> R.string.tab_recents
        2 -> R.string.tab_contacts
        else -> R.string.tab_groups
    }

    fun iconRes(): Int = when (id) {
        0 -> R.drawable.ic_favourites_empty
        1 -> R.drawable.ic_emptybox_recent
        2 -> R.drawable.ic_round_contacts_24
        else -> R.drawable.ic_edit_group
    }

    companion object {
        /** The tabs in their default order, all shown. */
        fun defaults(): List<TabItem> = (0..3).map { TabItem(it) }
    }
}
