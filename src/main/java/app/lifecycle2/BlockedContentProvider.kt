/*
 * Base ContentProvider whose query, getType, insert, delete and update are final and always throw
 * Exception("unimplemented"). Subclasses cannot override them, and any client call to them fails.
 * Subclasses still have to supply onCreate, which ContentProvider leaves abstract, so this class
 * is abstract too.
 */
package app.lifecycle2

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class BlockedContentProvider : ContentProvider() {
    
    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw Exception("unimplemented")
    }

    final override fun getType(
        uri: Uri
    ): String? {
        throw Exception("unimplemented")
    }

    final override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        throw Exception("unimplemented")
    }

    final override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw Exception("unimplemented")
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw Exception("unimplemented")
    }
}
