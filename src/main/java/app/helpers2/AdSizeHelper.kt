/*
 * Converts the window width to density-independent pixels to size an anchored adaptive banner for
 * the current orientation. It also reads a contact lookup key from the contacts Data table for a
 * raw contact id. The lookup returns an empty string when there is no result, so callers never
 * receive null.
 */
package app.helpers2

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.cursor.getLongValue
import app.cursor.getStringValue

fun Activity.adaptiveBannerSize(): AdSize {
    val metrics: DisplayMetrics
    val windowManager = getWindowManager()
    val display = windowManager.getDefaultDisplay()
    metrics = DisplayMetrics()
    display.getMetrics(metrics)
    // The banner API expects a width in dp, so pixels are divided by density. For example, 1080 px
    // at density 2.75 gives about 392.7, which toInt truncates to 392.
    var adSizeWidth = metrics.widthPixels / metrics.density;
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        this,
        adSizeWidth.toInt()
    )
}

/**
 * The contactId argument is matched against raw_contact_id, restricted to structured-name rows.
 * Only the lookup column of the first matching row is returned.
 */
fun lookupKeyForRawContact(context: ContactDetailActivity, contactId: String): String {
    val contentUri: Uri = ContactsContract.Data.CONTENT_URI
    val selectionResult: String = "mimetype = ? AND raw_contact_id = ?"
    val projectionResult = arrayOf<String>(
        "contact_id",
        "lookup"
    )
    val selectionArgsResult = arrayOf<String>(
        "vnd.android.cursor.item/name",
        contactId
    )
    val sortOrderResult: String? = null
    val contentResolver: ContentResolver = context.getContentResolver()
    val cursorResult: Cursor? = contentResolver.query(
        contentUri, projectionResult, selectionResult, selectionArgsResult,
        sortOrderResult
    )
    if (cursorResult != null) {
        // use closes the cursor after it is read, even if reading throws.
        val lookupKey: String? = cursorResult.use { cursor ->
            val lookupResult: String? = if (cursor.moveToFirst()) {
                val contact_id =
                    cursor.getLongValue("contact_id")
                val lookup = cursor.getStringValue("lookup")
                lookup
            } else {
                null
            }
            return@use lookupResult
        }
        // An empty cursor yields null here, which becomes "", the same result as a failed query.
        return if (lookupKey != null) {
            lookupKey
        } else ""
    } else {
        return ""
    }
}
