/*
 * Contact image helpers: a photo-URI key built from a contact id, ImageView extensions that tint
 * an icon or cancel a Glide load, and a blank check for strings.
 */
package app.media

import android.content.ContentUris
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.ContactsContract
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zenvovo.phoneapp.R

/** Keys the contact image loaders take for a stored contact. */
object ContactKeys {
    /** The photo URI of the contact with this id, or "" for an empty or non-numeric id. */
    fun key(contactId: String): String {
        // toLongOrNull turns a non-numeric id such as "12a" into null, so the method returns early
        // instead of throwing.
        val id = contactId.toLongOrNull() ?: return ""
        return Uri.withAppendedPath(
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
        ).toString()
    }
}

/** Tints the icon with the app's icon colour. */
fun ImageView.applyIconTint() {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_tint))
}

/** Cancels any image load into this view and clears what it shows. */
fun ImageView.clearView() = com.bumptech.glide.Glide.with(this).clear(this)

/** Whether the string has a non-blank character. */
fun String.hasText(): Boolean = isNotBlank()
