/*
 * Holds one AccentColor per palette entry, created in order at construction, and tracks which one
 * is currently selected. Rows built by AccentViewHolder report taps to the listener passed in
 * here. AccentDialogFragment, which is that listener, calls select back, so a change redraws only
 * the row that lost the selection and the row that gained it.
 */
package app.accent

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DividerRowBinding

import app.base.BaseListAdapter
import app.common.FlagState

class AccentAdapter(listener: AccentAdapter.AccentSelectListener) :
    BaseListAdapter<AccentColor, AccentAdapter.AccentSelectListener, AccentViewHolder>(listener) {

    /**
     * Stays null until the first select call, and only select changes it, so row notifications
     * stay in step with it.
     */
    var selected: AccentColor? = null
        private set

    init {
        // Each item's index equals its palette index, so AccentColor.index also serves as the
        // adapter position that select notifies.
        items.addAll(AccentPalette.colors.indices.map { AccentColor(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccentViewHolder =
        AccentViewHolder(DividerRowBinding.inflate(LayoutInflater.from(parent.context)))

    fun select(accent: AccentColor) {
        // Selecting an accent equal to the current one triggers no redraw.
        if (accent == selected) return
        // Mark the previous selection and the new selection as "updated".
        val payload = selectionPayload
        // Example: moving the selection from index 2 to index 5 notifies row 2 here and row 5
        // below, leaving every other row untouched.
        selected?.let { notifyItemRangeChanged(it.index, 1, payload) }
        selected = accent
        notifyItemRangeChanged(accent.index, 1, payload)
    }

    private val diffCallback = AccentDiffCallback()
    private val defaultStyle = AccentViewHolder

    class AccentDiffCallback : FlagState()

    interface AccentSelectListener {
        fun onAccentSelected(accent: AccentColor)
    }

    companion object {
        /**
         * One shared object, so every selection notification carries the same payload instance.
         */
        private val selectionPayload = Any()
    }
}
