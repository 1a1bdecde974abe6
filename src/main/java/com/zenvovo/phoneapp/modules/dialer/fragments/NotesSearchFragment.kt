/*
 * Runs the notes search screen. Text typed in the toolbar field is trimmed and sent to the shared
 * view model, and its notesResults LiveData fills the list and toggles an empty message. The view
 * model is scoped to the activity, so the query and its results outlive this fragment, which is
 * why onDestroy resets the query to empty. On open the field takes focus and the soft keyboard is
 * requested. The close icon waits briefly, then backs out through whichever known host activity
 * holds the fragment.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvovo.phoneapp.R
import app.base.BaseFragment
import app.dialer.viewmodel.DialerViewModel
import utils.ViewUtils
import app.ui.adapters.NotesAdapter
import app.binding.ActivityBindingProvider
import app.ui.binding.SearchBinding
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotesSearchFragment : BaseFragment(
    R.layout.library_fragment_search,
    enableOptionsMenu = true
) {
    /**
     * Activity-scoped, so this fragment and its host activity share one view model.
     */
    private val viewModel: DialerViewModel by activityViewModels()
    lateinit var binding: SearchBinding
    /* -------------------------------- */
    /* Adapter (lazy)                    */
    /* -------------------------------- */

    val adapter: NotesAdapter by lazy(LazyThreadSafetyMode.NONE) { ActivityBindingProvider(this, 0).invoke() as NotesAdapter }

    /* -------------------------------- */
    /* Lifecycle                         */
    /* -------------------------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View binding
        binding = SearchBinding.bind(view)

        binding.toolbarBinding.searchInput.hint = getString(R.string.search_for_notes)
        activity?.apply {
            binding.toolbarBinding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)
        }
        binding.emptyText.text = getString(R.string.looks_empty)
        // List Setup
        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@NotesSearchFragment.adapter
        }
        // Each emission replaces the whole list. An empty result, such as a query with no matches,
        // shows the empty text.
        viewModel.notesResults.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            ViewUtils.setVisible(binding.emptyText, it.isEmpty())
        }

        // 1. Request Focus
        binding.toolbarBinding.searchInput.requestFocus()

        // 2. Show Software Keyboard
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.toolbarBinding.searchInput, InputMethodManager.SHOW_IMPLICIT)

        // 3. Handle Close/Back
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            // Go back after a short delay
            lifecycleScope.launch {
                val fragment = this@NotesSearchFragment
                try {
                    // Any exception thrown here or below is printed and swallowed, so the tap then
                    // does nothing.
                    ViewUtils.checkFragmentAttached(fragment)
                    // The 300 ms wait runs in the fragment's lifecycleScope. If the fragment is
                    // destroyed first, the coroutine is cancelled and no back navigation happens.
                    delay(300)
                    // DialerActivityv2 refreshes its contacts before going back. NotesActivity
                    // only goes back, and any other host is left as it is.
                    if (fragment.activity is DialerActivityv2) {
                        (fragment.activity as DialerActivityv2).refreshContacts()
                        (fragment.activity as DialerActivityv2).onBackPressed()
                    } else if (fragment.activity is NotesActivity) {
                        (fragment.activity as NotesActivity).onBackPressed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.toolbarBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search runs on every keystroke with trimmed text. For example, " milk "
                // searches "milk", and whitespace-only input searches "" and hides the close
                // button.
                viewModel.searchNotes(s.toString().trim())
                ViewUtils.setVisible(binding.toolbarBinding.close, s.toString().trim().isNotEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}

        })
        binding.toolbarBinding.close.setOnClickListener {
            // Clearing fires onTextChanged with empty text, which resets the search and hides this
            // button.
            binding.toolbarBinding.searchInput.text.clear()
        }
    }
    override fun onDestroy() {
        // Resetting the query keeps old results in the activity-scoped view model from showing
        // when the search screen opens again.
        viewModel.searchNotes("")
        super.onDestroy()
    }


    /* -------------------------------- */
    /* Constants                         */
    /* -------------------------------- */

    companion object {
        const val DEFAULT_FILTER = 0
    }
}
