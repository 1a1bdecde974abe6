/*
 * Two insets listeners share one class: the androidx form pads the view by the system-bar insets,
 * while the platform form passes the insets through untouched and changes no padding.
 */
package viewcompat

import android.view.View
import android.view.WindowInsets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listener of two kinds of screen. Set through ViewCompat (an activity passed in,
 * e.g. FullscreenImageViewer) it pads the root by the system bars so edge-to-edge content stays
 * clear of them. Set directly on a view (TabsActivity's bottom-bar preview) it leaves the view
 * unpadded, so the preview keeps its own size.
 */
class InsetsListener(private val owner: Any? = null) : OnApplyWindowInsetsListener, View.OnApplyWindowInsetsListener {
    /**
     * setPadding replaces the view's own padding, and the insets are returned unconsumed so that
     * children still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets = insets
}
