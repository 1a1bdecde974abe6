/*
 * Shows a dialog with one clickable row per picker item, each with its label and icon, and passes
 * the tapped item to onSelected. The rows are built in init inside a LinearLayout root. That root
 * and a builder then go to setupDialog, whose callback stores the created dialog in alertDialog.
 */
package app.contactpicker2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.ui.binding.ContactRowBinding
import model.PickerItem
import utils.getIconDrawable
import utils.setupDialog

class PhoneNumberPickerDialog(
    private val activity: ContactDetailActivity,
    contacts: ArrayList<PickerItem>,
    private val onSelected: (PickerItem) -> Unit
) {
    var alertDialog: AlertDialog? = null

    init {
        val view = activity.layoutInflater.inflate(2131624123, null, false)
            ?: throw NullPointerException("rootView")
        val parentView = view as LinearLayout
        if (contacts.size > 1)
            // Sorts the caller's own list in place by type, so the caller also sees the new order.
            contacts.sortWith(compareBy { it.type })
        contacts.forEach { item ->
            val rowBinding = ContactRowBinding.inflate(activity.layoutInflater, parentView)
            (rowBinding.nameText as TextView).text = item.label
            val rowView = rowBinding.root
            rowView.setOnClickListener { onSelected(item) }
            val drawable = activity.getIconDrawable(item.icon)
            (rowBinding.avatarImage as ImageView).setImageDrawable(drawable)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            parentView.addView(rowView, RadioGroup.LayoutParams(-1, -2))
        }
        activity.setupDialog(
            parentView,
            MaterialAlertDialogBuilder(activity)
        ) { alertDialog = it }
    }
}
