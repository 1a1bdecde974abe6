package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import utils.ViewUtils

fun View.setDebouncedClickListener(
    onClick: (View) -> Unit,
) {
    // Replaces any existing click listener on the view with a 300 ms debounce.
    setOnClickListener(DebouncedClickListener(300L, onClick))
}

/** Inflates a row layout into this list without attaching it, and binds it with [T]'s bind(View). */
inline fun <reified T : ViewBinding> ViewGroup.inflate(@LayoutRes layout: Int): T =
    T::class.java.getMethod("bind", View::class.java)
        .invoke(null, LayoutInflater.from(context).inflate(layout, this, false)) as T

fun View.showView(visible: Boolean = true) = ViewUtils.setVisible(this, visible)

fun View.hideView() = ViewUtils.hide(this)

fun View.enableView() {
    isEnabled = true
}

/** Date and time of [millis] as the list rows show it. */
fun Context.formatTimestamp(millis: Long): String =
    ViewUtils.formatDate(millis, "dd MMM yyyy") + " " + ViewUtils.formatTime(this, millis)
