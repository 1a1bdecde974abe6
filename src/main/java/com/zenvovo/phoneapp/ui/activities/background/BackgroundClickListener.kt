/*
 * Builds a new ActionClickListener2 for the page, with kind 4, on every click and hands the click
 * to it.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.view.View

/** The background page's "contacts" row: opens the contact backgrounds (ActionClickListener2 kind 4). */
class BackgroundClickListener(private val page: BackgroundPage) : View.OnClickListener {
    override fun onClick(view: View) = app.callbacks2.ActionClickListener2(page, 4).onClick(view)
}
