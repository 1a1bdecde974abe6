/*
 * Shows a help screen: a toolbar and a list of six fixed question-and-answer items. Tapping an
 * item opens a dialog with its full text. onCreate builds the view binding by hand, looking up the
 * two required child views. If either view is missing, onCreate stops with an exception that names
 * the missing id. Item taps come back from HelpAdapter through the Listener interface that this
 * activity implements.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import adapters.HelpAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseActivity
import app.ui.binding.IncludedLayoutBinding
import bindings.ManageCallHelpBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.util.ArrayList
import models.HelpItem
import unnamed.DialogClickListener
import unnamed.DialogOrLineFunction

/**
 * Acts as its own list listener, so HelpAdapter calls onItemClicked on it.
 */
class ManageCallHelpActivity : BaseActivity(), HelpAdapter.Listener {

    private lateinit var ui: ManageCallHelpBinding

    /**
     * Builds a themed dialog from the tapped item's title and description. Back presses and
     * outside touches cannot dismiss it, so it closes only through its single positive button.
     */
    override fun onItemClicked(modifiedHolder: HelpAdapter.Action.ItemClick) {
        val builder = AlertDialogBuilder(this, 2132148731)
        builder.setCancelable(false)
        val content = modifiedHolder.item
        builder.setTitle(content.title)
        builder.setMessage(content.description)
        builder.setPositiveButton(
            getString(2132084190),
            DialogClickListener(DialogOrLineFunction(0), 0))
        builder.create().show()
    }

    /**
     * Inflates the layout without a parent, then checks each required child in turn before
     * creating the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootLayout = layoutInflater.inflate(2131624008, null, false)
        // id reported if a required view is missing
        var missingId = 2131428143
        val scrollView =
            ViewBindings.findChildViewById<RecyclerView>(rootLayout, 2131428143)
        // The recycler must be found before the toolbar container is looked up.
        if (scrollView != null) {
            missingId = 2131429043
            val view = ViewBindings.findChildViewById<View>(rootLayout, 2131429043)
            if (view != null) {
                // The cast assumes that the layout's root is a LinearLayout, because the binding
                // is created from that type.
                val layout = rootLayout as LinearLayout
                ui = ManageCallHelpBinding(
                    layout,
                    scrollView,
                    IncludedLayoutBinding.bind(view)
                )
                setContentView(layout)
                ui.toolbarLayout.toolbar.apply {
                    setTitle(getString(2132083787))
                    setSupportActionBar(this)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
                // The items are built in a fixed order. Each item pairs a title string with the
                // description string that follows it in the same sequence.
                val items = ArrayList<HelpItem>().apply {
                    add(
                        HelpItem().apply {
                            setTitle(getString(2132083795))
                            setDescription(getString(2132083788))
                        }
                    )
                    add(
                        HelpItem().apply {
                            setTitle(getString(2132083796))
                            setDescription(getString(2132083789))
                        }
                    )
                    add(
                        HelpItem().apply {
                            setTitle(getString(2132083797))
                            setDescription(getString(2132083790))
                        }
                    )
                    add(
                        HelpItem().apply {
                            setTitle(getString(2132083798))
                            setDescription(getString(2132083791))
                        }
                    )
                    add(
                        HelpItem().apply {
                            setTitle(getString(2132083799))
                            setDescription(getString(2132083792))
                        }
                    )
                    add(
                        HelpItem().apply {
                            setTitle(getString(2132083800))
                            setDescription(getString(2132083793))
                        }
                    )
                }
                ui.recyclerView.setLayoutManager(LinearLayoutManager(this))
                // The activity is passed twice, once as context and once as the click listener
                // receiving onItemClicked.
                ui.recyclerView.setAdapter(HelpAdapter(
                    items,
                    this,
                    this
                ))
                // Returning here skips the throw below, which is reached only when a lookup
                // failed.
                return
            }
        }
        val resources = rootLayout.getResources()
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
    }

    /**
     * Up navigation finishes the activity, then passes the item to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
