/*
 * Previews the contacts screen. It picks one of four tab layouts by the stored DEFAULT_TAB value,
 * fills the three tabs from matching title and caption arrays, and adds the layout to the cleared
 * container. It then rebuilds the bottom navigation menu from the settings' tab items and selects
 * the stored tab. The settings and contactsHelper fields must be assigned before onViewCreated
 * runs, because both are read there.
 */
package mc

import app.contacts.callbacks.ContactsHelper

import android.os.Bundle
import android.view.Menu
import android.view.View

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

import navigation.asBottomNavMenuType
import app.ui.binding.ContactTabsBinding
import app.ui.binding.GridTabsBinding
import app.ui.binding.ListTabBinding
import app.ui.binding.OnePageTabsBinding
import app.ui.binding.SwitchableLayoutBinding
import tc.reset

/**
 * This preview renders the tab layout chosen in the settings
 * above the bottom navigation.
 */
class BottomNavFragment : BaseTabsFragment() {

    /**
     * Assigned in onViewCreated from the fragment's root view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SwitchableLayoutBinding
    lateinit var settings: JoltPreference

    lateinit var contactsHelper: ContactsHelper

    /**
     * Matched by index with tabsTitles and tabsCaptions. All three arrays must keep three entries,
     * because every layout loop runs over 0..2.
     */
    private val tabIcons = arrayOf(
        R.drawable.ic_round_contacts_24,
        R.drawable.ic_round_person_search_24,
        R.drawable.ic_more_horiz_black_24dp
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = SwitchableLayoutBinding.bind(view)

        // Index i fills tab i+1 in every layout, and tabsCaptions below follows the same order.
        val tabsTitles = arrayOf(
            getString(R.string.tab_speeddial),
            getString(R.string.tab_list),
            getString(R.string.tab_grid)
        )

        val tabsCaptions = arrayOf(
            getString(R.string.col_name),
            getString(R.string.number),
            getString(R.string.phone_label)
        )

        requireContext().reset()

        // Cleared first so that a second onViewCreated does not stack a new layout on the old one;
        // each branch adds exactly one root view.
        viewBinding.container.removeAllViews()

        // Stored values other than 0 to 3 match no branch, so the container stays empty while the
        // bottom nav is still built.
        when (settings.prefs.getInt("DEFAULT_TAB", settings.defaultTabFallback)) {
            0 -> { // one page
                // The first title joins the speed-dial title and the all-contacts title with a
                // bullet, as "<speed dial> • <all contacts>"; the other two tabs get their own
                // titles.
                val onePageTitles = arrayOf(
                    tabsTitles.first() + " \u2022 " + getString(R.string.allcontacts_title),
                    getString(R.string.favourite),
                    getString(R.string.suggested)
                )
                val onePageCaptions = arrayOf(
                    getString(R.string.long_press),
                    getString(R.string.add_favourite),
                    getString(R.string.add_suggested)
                )

                val onePageBinder = OnePageTabsBinding.inflate(layoutInflater)

                with (onePageBinder) {
                    val titles = arrayOf(tab1Title, tab2Title, tab3Title)
                    val captions = arrayOf(tab1Caption, tab2Caption, tab3Caption)
                    for (index in 0..2) {
                        titles[index].text = onePageTitles[index]
                        captions[index].text = onePageCaptions[index]
                    }
                }

                viewBinding.container.addView(onePageBinder.root)
            }

            1 -> { // used a list
                val listBinder = ListTabBinding.inflate(layoutInflater)

                with (listBinder) {
                    val titles = arrayOf(tab1Title, tab2Title, tab3Title)
                    val captions = arrayOf(tab1Caption, tab2Caption, tab3Caption)
                    val icons = arrayOf(tab1Icon, tab2Icon, tab3Icon)
                    for (index in 0..2) {
                        titles[index].text = tabsTitles[index]
                        captions[index].text = tabsCaptions[index]
                        contactsHelper.loadPhoto("", icons[index], tabsTitles[index])
                    }
                }

                viewBinding.container.addView(listBinder.root)
            }

            2 -> { // used a grid
                val gridBinder = GridTabsBinding.inflate(layoutInflater)

                with (gridBinder) {
                    val symbols = arrayOf(tab1Symbol, tab2Symbol, tab3Symbol)
                    val captions = arrayOf(tab1Caption, tab2Caption, tab3Caption)
                    val titles = arrayOf(tab1Title, tab2Title, tab3Title)
                    val icons = arrayOf(tab1Icon, tab2Icon, tab3Icon)
                    for (index in 0..2) {
                        titles[index].text = tabsTitles[index]
                        captions[index].text = tabsCaptions[index]
                        // Only the grid layout shows the tabIcons symbols as well as the loaded
                        // photo icons.
                        symbols[index].setImageResource(tabIcons[index])
                        contactsHelper.loadPhoto("", icons[index], tabsTitles[index])
                    }
                }

                viewBinding.container.addView(gridBinder.root)
            }

            3 -> { // used custom tabs
                val customTabsBinder = ContactTabsBinding.inflate(layoutInflater)

                with (customTabsBinder) {
                    // Custom tabs get titles and icons but no captions.
                    val customTabs = arrayOf(tab1Title, tab2Title, tab3Title)
                    val customTabIcons = arrayOf(tab1Icon, tab2Icon, tab3Icon)
                    for (index in 0..2) {
                        customTabs[index].text = tabsTitles[index]
                        contactsHelper.loadPhoto("", customTabIcons[index], tabsTitles[index])
                    }
                }

                viewBinding.container.addView(customTabsBinder.root)
            }
        }

        // Read before the menu is rebuilt but applied at the end, once the matching item exists.
        val selectedTabId = settings.selectedTabId()

        // Set up bottom nav.
        with (viewBinding.bottomNav) {
            // The stored TAB_STYLE int goes straight into labelVisibilityMode, with
            // tabStyleFallback used when it is unset.
            labelVisibilityMode = settings.prefs.getInt(
                "TAB_STYLE",
                settings.tabStyleFallback
            )

            // Reset the menu.
            menu.clear()

            // Load the menu items directly on to the nav bar.
            settings.tabItems().forEachIndexed { _, tabItem ->
                if (tabItem.index) {
                    // Only items whose index flag is true are added, in tabItems order.
                    // asBottomNavMenuType turns menuId into the item id, and selectedTabId must
                    // equal that id for the item to be selected.
                    menu.add(
                        Menu.NONE,
                        tabItem.menuId.asBottomNavMenuType(),
                        Menu.NONE,
                        getString(tabItem.titleRes())
                    ).setIcon(tabItem.iconRes())
                }
            }
        }

        // Select the selected bottom nav item.
        viewBinding.bottomNav.selectedItemId = selectedTabId
    }
}
