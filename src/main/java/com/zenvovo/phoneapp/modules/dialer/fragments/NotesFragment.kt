/*
 * Shows the user's notes as a list with an empty-state panel, a toolbar menu, two add buttons and
 * a card for the exact-alarm permission. onViewCreated binds the layout and wires the listeners
 * and observers. The repository's notes LiveData feeds the list, and the activity-scoped loading
 * flag switches selection mode on and off. onResume checks the permission again each time the
 * screen returns, so it relies on binding having been set in onViewCreated. A one-time intro sheet
 * is guarded by a stored preference flag.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2Directions
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dialer.viewmodel.DialerViewModel
import helpers.RemoteConfig
import utils.ViewUtils
import app.ui.adapters.NotesAdapter
import app.binding.FragmentBindingProvider
import databinding.NotesBinding
import app.contactpicker.SimpleMessageBottomSheet
import app.contacts.callbacks.ActionCallback
import app.contacts.callbacks.ResultCallback
import app.dao.CategoryImageAction
import app.dialer.dialogs.DialerClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint
class NotesFragment : Hilt_NotesFragment(
    R.layout.library_fragment_notes,
    true
) {
    /**
     * Scoped to the host activity, so the loading flag and the notes repository outlive this
     * fragment's view.
     */
    val viewModel: DialerViewModel by activityViewModels()
    lateinit var binding: NotesBinding
    @Inject
    lateinit var settings: JoltPreference
    @Inject
    lateinit var settingsHelper: app.ads.FullScreenAdManager

    /**
     * The adapter is built once per fragment instance, on first access, so a recreated view reuses
     * the same adapter. The lazy is unsynchronized, so it should only be touched from the main
     * thread.
     */
    val adapter: NotesAdapter by lazy(LazyThreadSafetyMode.NONE) { FragmentBindingProvider(this, 0).invoke() as NotesAdapter }

    fun getNotesAdapter(): NotesAdapter = adapter

    override fun onResume() {
        // The card is visible only while exact alarms cannot be scheduled, so granting the
        // permission in system settings hides it on return. This runs before super, but
        // onViewCreated has already assigned binding by then.
        ViewUtils.setVisible(binding.permissionCard,!RemoteConfig.canScheduleExactAlarms2(requireContext()))
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Leave selection mode so this screen comes back without it.
        viewModel.loading.value=false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View binding
        binding = NotesBinding.bind(view)


        binding.scrollDetail.apply {
            subtitleText.text = getString(R.string.note_empty_sub)
            titleText.text = getString(R.string.note_empty_title)
            Glide.with(this@NotesFragment).load(R.drawable.user_profile_ic).into(iconImage)
            actionButton.apply(ViewUtils::setupButton)
        }
        // --- Menu Setup ---
        binding.favouritesInclude.toolbar.apply {
            // Clearing first keeps the menu items from being added twice if the toolbar already
            // carries a menu.
            menu.clear()
            inflateMenu(R.menu.calendar_menu)

            setOnMenuItemClickListener {
                // Every menu item opens the same dialog, and ActionCallback is handed the builder
                // before show(). Returning true marks the click as handled.
                MaterialAlertDialogBuilder(requireContext(), R.style.DialogTheme).apply { ActionCallback(this@NotesFragment, 3).invoke(this) }.show()
                true
            }

            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                DialerClickListener(this@NotesFragment, 2).onClick(it)
            }
        }

        // The activity-scoped loading flag is the selection mode (a long press sets it): true shows
        // the app bar with its delete menu and the checkboxes in place of the add button.
        viewModel.loading.observe(viewLifecycleOwner) {
            CategoryImageAction(this@NotesFragment, 1).invoke(it)
        }

        // The exact-alarm card opens the system page that grants the permission.
        binding.permissionCard.setOnClickListener { RemoteConfig.requestExactAlarmPermission(requireContext()) }

        // This button and the fab open the same add-note sheet.
        binding.addNoteButton.setOnClickListener {
            BottomSheetManager(requireActivity()).addNote()
        }

        /**************************************
         **           LIST OF NOTES          **
         **************************************/
        binding.notesList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The layout animation is only scheduled when animations are enabled, so with them off
            // the first rows appear without entrance motion.
            if (RemoteConfig.areAnimationsEnabled(requireContext()))
                scheduleLayoutAnimation()
            adapter = this@NotesFragment.adapter
        }

        binding.fab.setOnClickListener {
            BottomSheetManager(requireActivity()).addNote()
        }


        // Setup Callbacks

        viewModel.notesRepo.getAllNotes().observe(viewLifecycleOwner) {
            // The notes go to the list under date headers; the empty-state panel shows while there are none.
            ResultCallback(this, 1)(it)

        }
        // Show the notes intro only once
        if (!settings.inner.getBoolean("intro_notes_showm", false)) {
            // The flag is written before the sheet is shown, so the intro does not come back on a
            // later visit even if this one is dismissed at once.
            settings.inner.edit {
                putBoolean("intro_notes_showm", true)
                apply()
            }
            SimpleMessageBottomSheet().showOnce(childFragmentManager, "introducing_notes")
        }
    }


    companion object {
        const val DEFAULT_SORT = 0
    }
}
