package app.ui.adapters

import android.view.View

/**
 * Drops clicks that arrive within debounceMillis of the last accepted one.
 */
class DebouncedClickListener(
    private val debounceMillis: Long,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {
    /**
     * Starting at zero means the first click always passes.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Only accepted clicks move the window, so steady rapid tapping still lets one click
        // through every debounceMillis.
        if (currentTimeMillis - lastClickTime >= debounceMillis) {
            lastClickTime = currentTimeMillis
            // The property's function, not this method: a plain onClick(view) resolves to the member and recurses.
            onClick.invoke(view)
        }
    }
}
