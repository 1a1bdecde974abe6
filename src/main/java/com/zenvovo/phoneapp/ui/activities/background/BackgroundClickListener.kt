package com.zenvovo.phoneapp.ui.activities.background

import android.content.Intent
import android.view.View

/** The background page's "contacts" row: opens the contacts that have their own background. */
class BackgroundClickListener(private val page: BackgroundPage) : View.OnClickListener {
    override fun onClick(view: View?) {
        page.startActivity(Intent(page, ViewAllAssignedContacts::class.java))
    }
}
