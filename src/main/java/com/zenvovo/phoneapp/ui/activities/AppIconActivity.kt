package com.zenvovo.phoneapp.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drive.tasks.LazyViewFactory
import app.drive.tasks.buildAppIconList
import app.ui.adapters.AppIconAdapter
import com.zenvovo.phoneapp.data.model.AppIcon

/**
 * Lists the launcher icons to choose from; the chosen one is stored under "app_icon" and marked
 * selected in the list.
 */
class AppIconActivity : Hilt_AppIconActivity() {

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
        adapter.submitList(buildAppIconList(this))
    }
}
