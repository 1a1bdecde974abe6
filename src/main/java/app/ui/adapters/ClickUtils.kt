package app.ui.adapters

import android.view.View

fun View.setDebouncedClickListener(
    onClick: (View) -> Unit,
) {
    // Replaces any existing click listener on the view with a 300 ms debounce.
    setOnClickListener(DebouncedClickListener(300L, onClick))
}
