/*
 * Pairs a do-nothing key-value implementation with static extension helpers. They turn a Status
 * into an ApiException, render a JSON path, test for media content URIs, search a navigation
 * destination's parent chain and locate a DataStore preferences file.
 */
package app.util2

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import java.io.File
import common.MarkerInterface
import androidx.navigation.NavDestination as Destination

class CommonUtils : ContactIndexer<Any>, MarkerInterface {
    /**
     * Values are discarded, and get always returns null, so nothing is ever stored.
     */
    override fun store(key: String?, value: Any?) = Unit

    override fun get(key: String?): Any? = null

    companion object {
        @JvmStatic
        fun Status.toApiException(): ApiException {
            // A status that carries a resolution becomes a ResolvableApiException so callers can
            // start that resolution; otherwise it becomes a plain ApiException.
            return if (hasResolution()) ResolvableApiException(this) else ApiException(this)
        }

        @JvmStatic
        fun buildJsonPath(depth: Int, type: IntArray, objectKey: Array<String?>,
                          index: IntArray): String {
            // Adds one segment per level after "$": types 1 and 2 give "[index]", types 3 to 5
            // give ".key", and any other type adds nothing. E.g. depth 2, types [3, 1], keys
            // ["items", null] and indexes [0, 4] give "$.items[4]"; a null key leaves a bare ".".
            val buffer = StringBuilder("$")
            for (i in 0 until depth) {
                when (type[i]) {
                    1, 2 -> {
                        buffer.append('[')
                        buffer.append(index[i])
                        buffer.append(']')
                    }
                    3, 4, 5 -> {
                        buffer.append('.')
                        val name = objectKey[i]
                        if (name != null) {
                            buffer.append(name)
                        }
                    }
                }
            }
            return buffer.toString()
        }

        @JvmStatic
        fun Uri?.isMediaUri(): Boolean {
            // Safe to call on null; both scheme and authority must match exactly.
            return this != null && "content" == scheme && "media" == authority
        }

        /**
         * Checks this destination and each of its parents for the given id.
         */
        @JvmStatic
        fun Destination.hasChildWithId(id: Int): Boolean {
            for (destination in generateSequence(this) { it.parent }) {
                if (destination.id == id) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun Context.getDataStoreFile(name: String): File {
            // E.g. name "settings" yields filesDir/datastore/settings.preferences_pb under the
            // application context, whatever context calls it.
            val fileName = "$name.preferences_pb"
            return File(applicationContext.filesDir, "datastore/$fileName")
        }
    }
}
