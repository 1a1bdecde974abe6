/*
 * Lets shared code reach a screen's dialog through one mutable property.
 */
package app.host

import androidx.appcompat.app.AlertDialog

/** A screen that keeps the dialog it shows, to close it later. */
interface DialogHolder {
    var alertDialog: AlertDialog?
}
