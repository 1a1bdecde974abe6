/*
 * DialogUi adds nothing to ViewInterface; it only gives the shared presenter a type for the
 * dialogs it attaches.
 */
package app.incall.ui3

import app.incall.support.BasePresenter
import app.incall.support.ViewInterface

/** The presenter shared by the in-call dialogs ([com.zenvovo.phoneapp.modules.incallui.InCallPresenter.dialogPresenter]); each dialog is its own view. */
class IncallDialogPresenter : BasePresenter<IncallDialogPresenter.DialogUi>() {
    interface DialogUi : ViewInterface
}
