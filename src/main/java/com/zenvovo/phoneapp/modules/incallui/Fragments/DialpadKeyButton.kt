/*
 * A frame layout used as a dialpad key; its static helper turns a delayed accessibility long hover
 * into the key's long click, so it runs the same long-press handling as touch.
 */
package com.zenvovo.phoneapp.modules.incallui.Fragments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A dialpad key; an accessibility long hover on it acts as a long press. */
class DialpadKeyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        /** Runs the delayed long-hover action: the key's long click. */
        @JvmStatic
        fun runDelayedAction(button: DialpadKeyButton) {
            button.performLongClick()
        }
    }
}
