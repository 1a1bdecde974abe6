/*
 * Builds the screen for the bottom navigation tabs: a draggable list of tabs, a two-row list for
 * the default tab and the label style, and a live preview bottom bar. tabs is loaded once from
 * settings and backs the tab adapter. A drag reorders tabs in place, saves it with
 * settings.saveTabs and broadcasts a tabs configuration change, and onMoved then rebuilds the
 * preview from settings. Style rows open dialogs through showSettingDialog, and refreshStyleList
 * and refreshBottomNav read the current values back from settings.prefs. In onCreate, tabs must be
 * filled before updateTabsAdapter, refreshBottomNav and refreshStyleList run.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import app.ui.adapters.TabsAdapter
import app.ui.adapters.TitleAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.base.BaseActivity
import app.callbacks2.DialogClickListener2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import viewcompat.InsetsListener
import app.customization.TabsAdListener
import databinding.ActivitySearchBinding
import utils.AnalyticsEvent
import utils.getLocalBroadcastManager
import utils.show
import utils.logDebug
import utils.sendEvent
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import utils.logError
import tabs.model.SettingsItem
import tabs.model.TabItem
import tabs.model.TabStyle
import app.customization.ActiveTabsDialog
import app.customization.TabStyleDialog
import app.customization.TabToggleListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import navigation.asBottomNavMenuType
import app.backup.TrialManager
import java.util.Collections
import unnamed.RoomHelpers

class TabsActivity : BaseActivity() {

    /**
     * Stays null unless the paywall check passes, so the null check in onCreate keeps this to a
     * single banner.
     */
    private var adView: AdView? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySearchBinding.inflate(layoutInflater) }
    private val tabsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The toggle callback creates a new TabToggleListener for each change, and the drag
        // callback starts a drag through itemTouchHelper, which is created on first use.
        TabsAdapter(this, { tab, checked -> TabToggleListener(this)(tab, checked) }, { itemTouchHelper.startDrag(it) })
    }
    /**
     * Each tapped row passes its id (0 or 1, as set in refreshStyleList) to showSettingDialog.
     */
    private val styleAdapter by lazy(LazyThreadSafetyMode.NONE) { TitleAdapter { showSettingDialog(it.id) } }

    // The list for adapter
    val tabs = mutableListOf<TabItem>()

    /**
     * Drags are allowed up and down, and the swipe directions are 0, so swiping never starts.
     */
    class TabReorderCallback(
        private val activity: TabsActivity
    ) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        /**
         *  We don't need to implement [onSwiped] as we are only dragging the item.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Positions are read before anything moves, so they describe one step of the drag.
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition

            // 1. Notify adapter
            activity.tabsAdapter.notifyItemMoved(fromPosition, toPosition)

            // 2. Update the local list
            // Swap items manually to keep list order in sync
            logDebug("Moving item from $fromPosition -> to $toPosition")
            // temp refers to the activity's list itself, not a copy, so each swap reorders tabs
            // directly.
            val temp = activity.tabs
            // The item is moved by swapping it one step at a time. From 1 to 3 the swaps are (1,2)
            // and (2,3), so the item ends at 3 and the old items 2 and 3 each move up one. From 3
            // to 1 the swaps are (3,2) and (2,1).
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(temp, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(temp, i, i - 1)
                }
            }

            // 3. Persist to Preferences
            activity.settings.saveTabs(temp)
            // Saving and broadcasting happen on every step that onMove reports, not only once when
            // the item is dropped.
            activity.broadcastConfigUpdate()
            sendEvent(AnalyticsEvent("TABS_REARRANGED"))

            // Returning true reports the move as done, and ItemTouchHelper then calls onMoved.
            return true
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            // Rebuilt after the save in onMove, so the preview bar shows the new order.
            activity.refreshBottomNav()
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Undoes the 0.5 alpha set by onSelectedChanged once the item is released.
            viewHolder.itemView.alpha = 1.0f
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Dims only a view that is being dragged; other state changes leave its alpha
            // unchanged.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                viewHolder.itemView?.alpha = 0.5f
            }
        }
    }

    /**
     * We disable the swipe because we only want dragging
     */
    val itemTouchHelper by lazy {
        ItemTouchHelper(TabReorderCallback(this))
    }

    /**
     * Receivers can tell this update apart by the extra "CU_TYPE" = "CU_TABS".
     */
    fun broadcastConfigUpdate() {
        val broadcastManager = getLocalBroadcastManager(this)
        val intent = Intent("CONFIGURATION_UPDATED")
        intent.putExtra("CU_TYPE", "CU_TABS")
        broadcastManager.sendBroadcast(intent)
    }

    fun refreshStyleList() {
        val list: MutableList<SettingsItem> = mutableListOf()
        val label: String = getString(R.string.default_tab)
        // Finds the tab whose type equals the stored "DEFAULT_TAB" int, falling back to
        // settings.defaultTabIndex. When no tab matches, the row shows the R.string.fail text.
        val fragmentIndex: String = settings.getTabs()
            .find { it.type == settings.let { settings -> settings.prefs.getInt("DEFAULT_TAB", settings.defaultTabIndex) } }
            ?.titleRes()
            ?.let { getString(it) } ?: getString(R.string.fail)

        list.add(SettingsItem(0, label, fragmentIndex))

        val navigation = getString(R.string.bottom_nav_style)
        // The stored "TAB_STYLE" int is matched against the ids of RoomHelpers.ringerOptions to
        // find the title shown in this row.
        val cur = settings.let { it.prefs.getInt("TAB_STYLE", it.defaultStyle) }
        val style: String = RoomHelpers.ringerOptions(this).find { it.id == cur }?.title
            ?: getString(R.string.fail)
        // The ids 0 and 1 here are what showSettingDialog branches on.
        list.add(SettingsItem(1, navigation, style))
        styleAdapter.submitList(list)
    }

    /** Row 0 picks the default tab among the shown ones, row 1 the label style. */
    fun showSettingDialog(row: Int) {
        val builder = MaterialAlertDialogBuilder(this)
        if (row == 0) {
            // Only checked tabs are offered. The preselected index is the default tab's position
            // among them, or -1 when the default is not one of them.
            val active = tabs.filter { it.isChecked }
            ActiveTabsDialog(this, active, active.indexOfFirst { it.type == settings.prefs.getInt("DEFAULT_TAB", settings.defaultTab) })(builder)
        } else {
            // The preselected index is the position of the stored "TAB_STYLE" value among the
            // options, or -1 when none matches.
            val styles = ArrayList(RoomHelpers.ringerOptions(this).map { TabStyle(it.id, it.title) })
            TabStyleDialog(this, styles, styles.indexOfFirst { it.style == settings.prefs.getInt("TAB_STYLE", settings.defaultStyle) })(builder)
        }
        // The dialog objects only configure the builder; the dialog is created and shown here.
        builder.create().show()
    }

    fun refreshBottomNav() {
        // The stored style int is used directly as the label visibility mode, so the same value is
        // both the option id and the mode.
        binding.bottomNav.labelVisibilityMode = settings.let { it.prefs.getInt("TAB_STYLE", it.defaultStyle) }
        binding.bottomNav.menu.let { menu ->
            menu.clear()
            settings.getTabs().forEach {
                if (it.enabled) {
                    menu.add(0, it.type.asBottomNavMenuType(), 0, getString(it.titleRes()))
                        .setIcon(it.iconRes())
                }
            }
        }
        // Selection is set after the rebuild, because clearing the menu dropped the previous
        // items.
        binding.bottomNav.selectedItemId = settings.getSelectedTab()
    }

    fun updateTabsAdapter() {
        // Every tab of type 2 is marked not visible and every other tab visible, before the list
        // is handed to the adapter.
        tabs.forEach { it.visible = it.type != 2 }
        tabsAdapter.submitList(tabs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Loads from settings only when the list is still empty.
        if (tabs.isEmpty()) {
            tabs.clear()
            tabs.addAll(settings.getTabs())
        }

        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.tabs_title))

        binding.tabsList.apply {
            layoutManager = LinearLayoutManager(this@TabsActivity)
            adapter = tabsAdapter
            addItemDecoration(DividerItemDecoration(this@TabsActivity, DividerItemDecoration.VERTICAL))
        }

        // Attaching here creates the lazy itemTouchHelper and enables drags on the tab list.
        itemTouchHelper.attachToRecyclerView(binding.tabsList)

        binding.styleList.apply {
            layoutManager = LinearLayoutManager(this@TabsActivity)
            adapter = styleAdapter
            addItemDecoration(DividerItemDecoration(this@TabsActivity, DividerItemDecoration.VERTICAL))
        }

        binding.bottomNav.setOnApplyWindowInsetsListener(InsetsListener())
        binding.actionButton.setOnClickListener(
            DialogClickListener2(this@TabsActivity, 5)
        )

        // Runs after tabs is filled, so the adapter, the preview bar and the style rows all start
        // from the loaded settings.
        updateTabsAdapter()
        refreshBottomNav()
        refreshStyleList()

        // The banner is created, loaded and shown only when TrialManager.shouldShowPaywall() is
        // true, and a failing load is logged under "BannerLoadingError".
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this@TabsActivity).apply {
                    adUnitId = RemoteConfig.instance().getString(
                        "banner_for_some_places"
                    )
                }
                adView?.adListener = TabsAdListener()
                binding.adViewContainer.addView(adView)

                // Make the ad adaptive
                val adSize = AdSizeHelper.getAdSize(this@TabsActivity)
                adView?.setAdSize(adSize)
            }
            try {
                val adRequest: AdRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (exception: Exception) {
                logError(exception, "BannerLoadingError")
            }
            // The container is shown after the load request.
            binding.adViewContainer.show()
        }
    }
}
