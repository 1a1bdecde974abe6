/*
 * Any kind other than 1 reports Cleared; a null listener leaves only the dismissal, and each click
 * builds a new Selection.
 */
package app.contactpicker

import android.view.View

/** Rows of the chooser sheet: the sheet closes, then its listener hears Chosen (kind 1) or Cleared. */
class OptionClickListener(private val sheet: ChooserBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        sheet.listener?.onOptionSelected(if (kind == 1) ChooserBottomSheet.Selection.Chosen() else ChooserBottomSheet.Selection.Cleared())
    }
}
