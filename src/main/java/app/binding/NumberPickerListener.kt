/*
 * A list-dialog click listener. The which index selects a number, which is placed in a tel: URI
 * for ACTION_DIAL; that opens the dialer with the number but does not place the call.
 */
package app.binding

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment

/**
 * "Edit before call": the favourite's number picked in the list opens in the dialpad to be edited;
 * the index maps into the same [numbers] array.
 */
class NumberPickerListener(
    private val fragment: FavouritesFragment,
    private val numbers: Array<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Uri.fromParts encodes the number, so characters such as # stay intact in the tel: URI.
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", numbers[which], null)))
    }
}
