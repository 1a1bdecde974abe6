/*
 * A support screen sends feedback through ActionClickListener kind 1.
 */
package ui

import app.answering.ActionClickListener
import app.ui.base.BaseActivity

/** Base of the support screen; the feedback typed there is sent by the support mail action. */
abstract class SupportActivityBase : BaseActivity() {
    fun sendFeedback(message: String) {
        // The window's root view is passed as the clicked view.
        ActionClickListener(this, 1).onClick(window.decorView)
    }
}
