/*
 * Handles toolbar menu taps on the notes screen by dispatching on the item id. Delete opens a
 * confirmation dialog that cannot be cancelled. Copy and share send the note's title and content
 * as plain text, and each logs an analytics event before acting. Add contact starts the contact
 * picker through the activity's result launcher.
 */
package app.notes.reminder

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.categories.callbacks.ClickHandler
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.copyToClipboard
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.AnalyticsEvent
import utils.ViewUtils

class NotesMenuListener(
    private val activity: NotesActivity,
    private val toolbar: Toolbar
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                AlertDialogBuilder(activity, R.style.RoundAlertDialog).apply {
                    setCancelable(false)
                    // ClickHandler(activity, 2) is applied to the builder before create(), so
                    // whatever it configures is part of the dialog that is shown.
                    ClickHandler(activity, 2).invoke(this)
                }.create().show()
            }

            R.id.menu_copy -> {
                ViewUtils.logEvent(AnalyticsEvent("NR_COPIED"))
                // Title and content are joined by a blank line; for example, title Shop and
                // content Milk give Shop, an empty line, then Milk.
                val textToShare = "${activity.getTitleText()}\n\n${activity.getContentText()}"
                activity.copyToClipboard(
                    textToShare, toolbar.context.getString(
                        R.string.note_content_copied
                    )
                )
            }

            R.id.menu_share -> {
                ViewUtils.logEvent(AnalyticsEvent("NR_SHARED"))
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "${activity.getTitleText()}\n\n${activity.getContentText()}")
                    type = "text/plain"
                    // The chooser gets no title because null is passed.
                    activity.startActivity(Intent.createChooser(this, null))
                }
            }

            R.id.menu_add_contact -> {
                activity.contactPickerLauncher.launch(
                    Intent(
                        activity, ContactPickerActivity::class.java
                    )
                )

            }
        }
        // Every item, including an unmatched id, is reported as consumed.
        return true
    }
}
