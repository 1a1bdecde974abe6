/*
 * Starts CategoriesActivity from the page itself, so the category screen opens on top of it in the
 * same task.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.content.Intent
import android.view.View

/** The background page's "categories" row: opens the category screen. */
class CategoriesClickListener(private val page: BackgroundPage) : View.OnClickListener {
    override fun onClick(view: View?) {
        page.startActivity(Intent(page, CategoriesActivity::class.java))
    }
}
