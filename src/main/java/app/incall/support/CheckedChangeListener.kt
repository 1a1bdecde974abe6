/*
 * Copies a checkbox state into a shared BooleanRef, so code holding the same ref reads the latest
 * choice later.
 */
package app.incall.support

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

class CheckedChangeListener(private val remember: Ref.BooleanRef) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val remember = remember
        remember.element = isChecked
    }
}
