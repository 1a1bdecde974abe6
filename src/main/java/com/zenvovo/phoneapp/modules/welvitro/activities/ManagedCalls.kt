/*
 * Shows the stored managed-call log in a list, lets the user call a number by tapping an entry,
 * and supports a multi-select mode for deleting entries. The call log LiveData is observed through
 * ManagedCallsObserver. Each selection change builds a new list from recents, diffs it into the
 * adapter through submitRecents and then writes it back into recents, so recents and the adapter
 * keep the same positions. An action mode opens on the first selection and closes when the
 * selected count reaches zero, and closing it clears every selection. Clearing and deleting are
 * confirmed in dialogs and carried out by the view model.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import app.callbacks2.CallbackListInjector

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.welvitro.viewmodel.ManageCallViewmodel as ManageCallViewModel
import app.contacts.callbacks.ContactsHelper
import app.diff.RecentCallsAdapter
import app.callbacks2.ManagedCallsObserver
import app.diff.RecentCallsDiffCallback
import app.ui.binding.ManagedCallsLayoutBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import call.settings.ManagedCall as CallLogEntry
import utils.ViewUtils
import helpers.RemoteConfig

class ManagedCalls : BaseActivity(), RecentCallsAdapter.ManagedCallEventListener {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        // The listener is registered in init, so it fires during super.onCreate, before onCreate
        // reads contactsHelper to build the adapter.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // Repeated calls return early, so the injector fills the fields only once.
        if (injected) return
        injected = true
        (generatedComponent() as CallbackListInjector).injectManagedCalls(this)
    }

    lateinit var ui: ManagedCallsLayoutBinding
    lateinit var contactsHelper: ContactsHelper
    /**
     * Stays null until onCreate builds it, so every use goes through a null-safe call and does
     * nothing before then.
     */
    var adapter: RecentCallsAdapter? = null

    /**
     * Selection changes copy from this list, edit the copy and replace its contents, so any
     * position an event passes in must index into it.
     */
    val recents = ArrayList<CallLogEntry>()

    private var actionModeCallback: ActionModeCallback? = null
    private var actionMode: ActionMode? = null
    val viewModel by viewModels<ManageCallViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Flips isSelected on the entry at position in a new list built from recents, and opens the
     * action mode if none is running. Example: with two unselected entries, toggling position 1
     * gives a count of 1 and the title "1". Toggling it again gives 0, which finishes the mode.
     */
    private fun toggleItemSelection(position: Int) {
        if (actionMode == null) {
            // The !! depends on onCreate having already created actionModeCallback.
            actionMode = delegate.startSupportActionMode(actionModeCallback!!)
        }
        ArrayList<CallLogEntry>().apply { addAll(recents.map { it.copy() }) }.also { requestsList ->
            requestsList[position].isSelected = !requestsList[position].isSelected
            submitRecents(requestsList)
            // Update internal list immediately
            recents.clear()
            recents.addAll(requestsList)
        }
        // This is counted after submitRecents has replaced the adapter items, so the count
        // includes this toggle.
        adapter?.countSelected()?.let { selectedCount ->
            if (selectedCount <= 0) {
                actionMode?.finish()
            } else {
                actionMode?.title = "$selectedCount"
            }
        }
    }

    /**
     * The diff is calculated while the adapter still holds its old items. Only then are the items
     * replaced and the updates dispatched, so the notifications describe the change from old to
     * new. Nothing happens while adapter is null.
     */
    fun submitRecents(newRecents: ArrayList<CallLogEntry>) {
        adapter?.let { recentsAdapter ->
            val diffResults = DiffUtil.calculateDiff(
                RecentCallsDiffCallback(recentsAdapter, newRecents)
            )
            recentsAdapter.items = newRecents
            diffResults.dispatchUpdatesTo(recentsAdapter)
        }
    }

    /**
     * Handles clicks coming from the recents list
     */
    override fun onEvent(action: RecentCallsAdapter.ManagedCallEvent) {
        if (action is RecentCallsAdapter.ManagedCallEvent.CallItemSelected) {
            val number = action.item.number
            // A direct ACTION_CALL is tried first. If starting it throws (for example for lack of
            // call permission), the dialer opens with the number instead, and the toast appears
            // only if that fails as well.
            try {
                startActivity(Intent(Intent.ACTION_CALL).apply { data = Uri.parse("tel:$number") })
            } catch (e: Exception) {
                val intent = Intent(
                    Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)
                )
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    ViewUtils.showToast(this, getString(R.string.line_not_found))
                }
            }
        } else if (action is RecentCallsAdapter.ManagedCallEvent.CallPositionEvent) {
            // Plain clicks only toggle selection while a selection is active
            if ((adapter?.countSelected() ?: 0) > 0) {
                toggleItemSelection(action.position)
            }
        } else if (action is RecentCallsAdapter.ManagedCallEvent.CallIconClicked) {
            // The icon toggles selection even when nothing is selected, so it is the only event
            // here that can start selection mode.
            toggleItemSelection(action.position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ManagedCallsLayoutBinding.inflate(layoutInflater)
        setContentView(ui.root)

        // This must be set before any item event arrives, because toggleItemSelection dereferences
        // it with !!.
        actionModeCallback = ActionModeCallback()

        ui.toolbarLayout.toolbar.apply {
            title = getString(R.string.managed_calls)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        ui.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ManagedCalls)
            // The adapter starts empty and is stored both in the RecyclerView and in this
            // activity's adapter field. The activity itself is passed twice, together with the
            // injected contactsHelper.
            adapter = RecentCallsAdapter(ArrayList(), this@ManagedCalls, contactsHelper, this@ManagedCalls).apply { this@ManagedCalls.adapter = this }
        }

        Glide.with(this)
            .load(R.drawable.managed_call_icon_foreground)
            .into(ui.imageView)

        // Observing with this activity as lifecycle owner stops updates once it is destroyed. The
        // database singleton is opened with the Application taken from the view model.
        WelviTroDb.getDatabase(viewModel.getApplication<Application>()).callDao().getCallLogs().observe(this, ManagedCallsObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.managed_calls, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Confirmation is asked only when the adapter holds entries; an empty list only shows
            // the no-calls message. The dialog cannot be cancelled, so one of its buttons must be
            // pressed.
            R.id.clear -> adapter?.items?.let { items ->
                if (items.size > 0) {
                    MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded).apply {
                        setCancelable(false)
                        setTitle(R.string.clear_all_calls_question)
                        setMessage(
                            R.string.clear_all_call_hint
                        )
                        setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            viewModel.clearCalLogs()
                        }
                        setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.show()
                } else {
                    RemoteConfig.showMessage(
                        this, getString(R.string.no_calls)
                    )
                }
            }
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.trash_actionmode, menu)
            return true
        }

        /**
         * Runs however the mode ends, including through finish() in toggleItemSelection. It clears
         * every selection through the same copy, submit and write-back path, then drops the
         * reference so the next toggle starts a new mode.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            DEFAULT_INDEX.let { position ->
                ArrayList<CallLogEntry>().apply { addAll(recents.map { it.copy() }) }.also { list ->
                    list.forEach { it.isSelected = false }
                    submitRecents(list)
                    recents.clear()
                    recents.addAll(list)
                }
            }
            actionMode = null
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed after creation.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.delete -> {
                    // The selected items are read when OK is pressed, not when the dialog opens,
                    // and are handed to the view model as a new list.
                    adapter?.let { dao ->
                        MaterialAlertDialogBuilder(this@ManagedCalls, R.style.MaterialAlertDialog_rounded).apply {
                            setCancelable(false)
                            setTitle(R.string.delete_selected)
                            setMessage(this@ManagedCalls.getString(R.string.delete_warning))
                            setPositiveButton(R.string.ok) { dialog, _ ->
                                val selectedIds = dao.getSelectedItems()
                                //Get selected items and delete them
                                val items = ArrayList(selectedIds)
                                viewModel.deleteCallLogs(items)
                                dialog.dismiss()

                            }
                            setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }.show()
                    }

                    // Delete is reported as handled, but the action mode is not finished here.
                    return true
                }
            }

            return false
        }
    }
}
