/*
 * A dialog callback that reads the chosen font from a shared Ref holder, applies it on the host
 * activity and then recreates that activity.
 */
package actions

import android.content.Context
import android.content.DialogInterface
import app.ui.base.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * The font dialog's confirm button: saves the picked font and recreates the screen so it shows;
 * with nothing picked nothing changes.
 */
class FontChoiceAction(
    private val context: Context,
    private val selectedFont: Ref.ObjectRef<Any?>,
    private val kind: Int
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // Anything in the holder that is not a String, including null, returns early, so
        // confirming changes nothing.
        val font = selectedFont.element as? String ?: return
        // The context must be a BaseActivity; any other context makes this cast throw.
        val activity = context as BaseActivity
        activity.applyFont(font, true)
        activity.recreate()
    }
}
