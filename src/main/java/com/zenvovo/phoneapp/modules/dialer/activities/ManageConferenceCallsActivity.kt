/*
 * Builds the conference-call screen: a titled toolbar whose home button closes the activity, above
 * a recycler laid out as a vertical, non-reversed list.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import databinding.ManageConferenceCallsBinding

class ManageConferenceCallsActivity : BaseActivity() {
    lateinit var binding: ManageConferenceCallsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = ManageConferenceCallsBinding.inflate(layoutInflater)
        binding = holder
        val view = holder.root
        setContentView(view)

        setupToolbar(
            toolbar = binding.toolbar,
            title = this@ManageConferenceCallsActivity.getString(2132083941),
        )
        binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val conferenceCallsList = arrayListOf<Any>()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, and the item still reaches the superclass handler
            // because its result is what gets returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
