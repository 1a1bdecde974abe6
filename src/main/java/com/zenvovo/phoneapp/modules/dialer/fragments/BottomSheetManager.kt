/*
 * Starts the notes editor from the notes tab and keeps dialog sheets from being shown twice.
 * addNote sends an Intent to NotesActivity with NOTE_ACTION set to NOTE_ADD. showOnce looks up the
 * tag in the given fragment manager and shows the sheet only when nothing holds that tag.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity

/** Opens the notes screens' sheets and editors from the notes tab. */
class BottomSheetManager(val activity: FragmentActivity) {
    /** Opens the note editor for a new note. */
    fun addNote() {
        activity.startActivity(Intent(activity, NotesActivity::class.java).putExtra("NOTE_ACTION", "NOTE_ADD"))
    }
}

/** Shows the sheet unless one with the same tag is already shown. */
fun DialogFragment.showOnce(manager: FragmentManager, tag: String) {
    if (manager.findFragmentByTag(tag) == null) show(manager, tag)
}
