/*
 * Packs three one-argument callbacks into one Function1, chosen by kind. Kind 0 forwards a dialog
 * to JoltSettingsFragment.onRestartDismissed, and kind 1 sets a NotesTabFragment's root bottom
 * padding. Any other kind stores a CallScreenConfig on Backgrounds and opens an options sheet.
 * owner and p1 must fit the chosen branch's casts, or a ClassCastException is thrown.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import app.incall.controls.NotesTabFragment
import sheets.CallConfigSheet as OptionsBottomSheet

class DispatchingLambda(val owner: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> JoltSettingsFragment.onRestartDismissed(owner as JoltSettingsFragment, p1 as DialogInterface)
        1 -> {
            val fragment = owner as NotesTabFragment
            // A null height passes this cast, but the !! below then throws a NullPointerException.
            val height = p1 as Int?
            val root = fragment.binding.root
            // Keep the bottom padding in step with the reported height
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, height!!)
            Unit
        }
        else -> {
            val backgrounds = owner as Backgrounds
            val config = p1 as CallScreenConfig
            // The config is stored first, so it is already set by the time the sheet opens.
            backgrounds.pendingConfig = config
            val sheet = OptionsBottomSheet(backgrounds)
            sheet.show(backgrounds.supportFragmentManager, "recent_option")
            Unit
        }
    }
}
