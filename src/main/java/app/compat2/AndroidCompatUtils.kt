/*
 * Gathers small platform helpers: a tag search over the catalog's categories, span replacement in
 * a builder, binder lookup in a Bundle, a feature check, an instant-app check and a split of a
 * file path into root and segments. The companion's three mutable fields are shared by the whole
 * process. appContext and instantAppCache are read and written together under the isInstantApp2
 * lock. getIBinderMethod is looked up once and then reused. searchItems makes sure the catalog is
 * installed before it reads categories.
 */
package app.compat2

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.ui.widgets.EmojiManager as ItemCatalog
import android.os.Build
import android.util.Log
import common.MarkerInterface
import search.SearchMatch
import search.SearchProvider
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections

class AndroidCompatUtils : MarkerInterface, SearchProvider {

	/**
	 * Queries of zero or one character give an empty list. Otherwise each item gives at most one
	 * match, from the first tag that contains the query ignoring case, and items with no such tag
	 * are dropped.
	 */
	override fun searchItems(query: String): List<SearchMatch> {
		ItemCatalog.checkInstalled()
		// categories must be non-null after checkInstalled, or the !! throws.
		val collections = ItemCatalog.categories!!
		return if (query.length > 1) {
			collections.flatMap { it.items }.mapNotNull { item ->
				// first tag of the item that contains the query
				item.tags.mapNotNull { tag ->
					val index = tag.indexOf(query, ignoreCase = true)
					// The range ends before its upper bound: tag "big smile" with query "sm" gives
					// index 4 and range 4 until 6.
					if (index >= 0) SearchMatch(item, tag, index until query.length + index) else null
				}.firstOrNull()
			}
		} else {
			listOf()
		}
	}

	companion object {

		@JvmField
		var appContext: Context? = null

		@JvmField
		var instantAppCache: Boolean? = null

		@JvmField
		var getIBinderMethod: Method? = null

		@JvmStatic
		fun replaceSpan(builder: SpannableStringBuilder, o: Any, startLength: Int, endLength: Int) {
			// Only spans of o's class at exactly startLength..endLength with exclusive-exclusive
			// flags are removed, so repeated calls don't pile up identical spans; spans with other
			// bounds or flags stay.
			builder.getSpans(startLength, endLength, o.javaClass).forEach {
				if (builder.getSpanStart(it) == startLength && builder.getSpanEnd(it) == endLength
					&& builder.getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				) {
					builder.removeSpan(it)
				}
			}
			builder.setSpan(o, startLength, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		@JvmStatic
		fun getBinder(bundle: Bundle, key: String): IBinder? {
			// From API 18 the public call is used; below it, the getIBinder method is found by
			// reflection and cached.
			if (Build.VERSION.SDK_INT >= 18) {
				return bundle.getBinder(key)
			} else {
				if (getIBinderMethod == null) {
					try {
						getIBinderMethod = Bundle::class.java.getMethod("getIBinder", String::class.java)
						getIBinderMethod?.isAccessible = true
					} catch (e: NoSuchMethodException) {
						Log.e("BundleUtil", "Failed to retrieve getIBinder method", e)
						// The cache stays null here, so the next call tries the lookup again.
						return null
					}
				}
				try {
					return getIBinderMethod?.invoke(bundle, key) as IBinder?
				} catch (e: InvocationTargetException) {
					Log.e("BundleUtil", "Failed to invoke getIBinder via reflection", e)
				} catch (e: IllegalAccessException) {
					Log.e("BundleUtil", "Failed to invoke getIBinder via reflection", e)
				} catch (e: IllegalArgumentException) {
					Log.e("BundleUtil", "Failed to invoke getIBinder via reflection", e)
				}
			}

			// Reached after a logged invocation failure.
			return null
		}

		@JvmStatic
		fun isFeatureEnabled(feature: String): Boolean {
			r2.l_2.a
			// Several entries may share the name; one whose a() is true is enough, and none at all
			// is an error.
			val matchingFeatures = Collections.unmodifiableSet(r2.a_2.c).filter { it.b() == feature }
			if (matchingFeatures.isEmpty()) {
				throw RuntimeException("Unknown feature $feature")
			}
			return matchingFeatures.any { it.a() }
		}

		@JvmStatic
		@Synchronized
		fun isInstantApp2(context: Context): Boolean {
			val applicationContext = context.applicationContext

			// The identity check means a different application context throws away the cached
			// answer.
			if (appContext == null || instantAppCache == null || appContext !== applicationContext) {
				instantAppCache = null
				instantAppCache = if (Build.VERSION.SDK_INT >= 26) {
					applicationContext.packageManager.isInstantApp
				} else {
					try {
						// Before API 26 the app counts as instant when this runtime class can be
						// loaded.
						context.classLoader
							.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
						true
					} catch (ignored: ClassNotFoundException) {
						false
					}
				}

				// Stored after the cache is filled, so a later call with the same context reuses
				// the value.
				appContext = applicationContext
			}

			return instantAppCache!!
		}

		@JvmStatic
		fun splitFilePath(file: File): Pair<File, List<File>> {

			val path = file.path
			val separatorChar = File.separatorChar

			// -1 when the path has no separator at all.
			val beforeSlash = path.indexOf(separatorChar)

			// With '/', "/usr/lib" gives prefix 1, so root "/" and segments [usr, lib].
			// "//srv/share/d" gives 12, so root "//srv/share/". "C:/a" gives 3. "docs/x" gives 0,
			// so an empty root.
			val prefixLength: Int = when {
				beforeSlash == 0 -> when {
					// UNC path of the form `//server/share`
					path.length > 1 && path[1] == separatorChar -> {
						val afterServerName = path.indexOf(separatorChar, 2)

						when {
							afterServerName >= 0 -> {
								val afterServerRoot = path.indexOf(separatorChar, afterServerName + 1)

								if (afterServerRoot >= 0) {
									// the root includes the separator after the share name
									afterServerRoot + 1
								} else {
									// the whole path is the root
									path.length
								}
							}
							// no complete server name
							else -> 1
						}
					}
					// Unix-like absolute path
					else -> 1
				}
				// Windows drive path: the prefix includes the colon and the separator
				beforeSlash > 0 && path[beforeSlash - 1] == ':' -> beforeSlash + 1
				// path that is only a drive, ending in a colon
				beforeSlash == -1 && path.isNotEmpty() && path[path.lastIndex].equals(':', ignoreCase = false) -> path.length
				// relative path
				else -> 0
			}

			// The split keeps empty segments from doubled or trailing separators: "a/b/" gives [a,
			// b, ""].
			return Pair(File(path.substring(0, prefixLength)), path.substring(prefixLength).let {
				if (it.isEmpty()) {
					emptyList()
				} else {
					it.split(separatorChar).map { segment -> File(segment) }
				}
			})
		}
	}
}
