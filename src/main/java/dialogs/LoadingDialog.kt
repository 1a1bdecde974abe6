/*
 * Plain dialog that shows the progress layout and cannot be dismissed by back or by a touch
 * outside it.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zenvovo.phoneapp.R

/** The progress dialog shown while a trim is exported; back and outside taps leave it, its cancel view stops the export. */
class LoadingDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_progress)
        // Not cancelable: back and outside touches leave the dialog open, so it closes only when
        // code dismisses it.
        setCancelable(false)
    }
}
