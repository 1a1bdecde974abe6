/*
 * Copies a checkbox's state into a shared boolean holder so that other listeners can read it
 * later.
 */
package app.dialer.calls

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

class RememberCheckListener(private val remember: Ref.BooleanRef) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        remember.element = isChecked
    }
}
