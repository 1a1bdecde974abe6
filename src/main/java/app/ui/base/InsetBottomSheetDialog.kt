/*
 * Base bottom sheet that hides the root view's background and hands that view's window insets to a
 * BottomInsetListener. Subclasses inherit both steps from onViewCreated.
 */
package app.ui.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.callbacks.BottomInsetListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class InsetBottomSheetDialog : BottomSheetDialogFragment() {
    /** Gives the sheet the app's bottom-sheet dialog style; called from onCreate. */
    fun y0() = setStyle(STYLE_NORMAL, com.zenvovo.phoneapp.R.style.BottomSheetDialogTheme)

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the default SRC_IN tint mode, a transparent tint hides the root view's background
        // drawable.
        view.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        // This replaces any insets listener already set on the view.
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            BottomInsetListener(view)
        )

    }
}
