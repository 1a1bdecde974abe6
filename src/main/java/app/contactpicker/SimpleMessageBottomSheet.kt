/*
 * A bottom sheet showing a divider-row layout, and tapping the divider dismisses it.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.DividerRowBinding

class SimpleMessageBottomSheet : InsetBottomSheetDialog() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the click listener setup finds
     * it set.
     */
    private lateinit var binding: DividerRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DividerRowBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.divider.setOnClickListener {
            dismiss()
        }

    }

}
