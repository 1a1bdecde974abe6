/*
 * Shows the launcher icons in a three-column grid whose adapter comes from LazyViewFactory.
 * applyIcon saves the chosen id, enables that icon's component and disables every other one's. It
 * then submits a newly built list so the selection mark moves.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drive.tasks.LazyViewFactory
import app.drive.tasks.buildAppIconList
import app.drive.tasks.resolveIconComponent
import android.content.ComponentName
import android.content.pm.PackageManager
import app.ui.adapters.AppIconAdapter
import com.zenvovo.phoneapp.data.model.AppIcon

/**
 * Lists the launcher icons to choose from; the chosen one is stored under "app_icon", marked
 * selected in the list and becomes the launcher's entry.
 */
class AppIconActivity : Hilt_AppIconActivity() {

    /**
     * The adapter is built on first access; the lazy is unsynchronized, so it must only be touched
     * from the main thread, as onCreate does.
     */
    val adapter: AppIconAdapter by lazy(LazyThreadSafetyMode.NONE) { LazyViewFactory(this, 0).invoke() as AppIconAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        setContentView(list)
        adapter.submitList(buildAppIconList(this))
    }

    fun dialogFragmentManager(): FragmentManager = supportFragmentManager

    fun applyIcon(icon: AppIcon) {
        settings.instance.edit().putString("app_icon", icon.id).apply()
        // The launcher shows the alias of the chosen icon; the other icons' aliases are turned off.
        for (each in buildAppIconList(this)) {
            val state = if (each.id == icon.id) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // DONT_KILL_APP keeps this process running while the component states change; each
            // icon id is turned into a component through resolveIconComponent.
            packageManager.setComponentEnabledSetting(ComponentName(this, resolveIconComponent(this, each.id)), state, PackageManager.DONT_KILL_APP)
        }
        adapter.submitList(buildAppIconList(this))
    }
}
