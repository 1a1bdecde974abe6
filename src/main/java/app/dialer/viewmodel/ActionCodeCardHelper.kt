/*
 * Gathers unrelated helpers in one class: a constructor that checks an action code response, a
 * static newline escaper, and routines that keep a card's rounded background and shadow padding in
 * step with its view settings. As a FileCache it stores nothing: put, delete and clear do nothing
 * and get returns null for every key. setRadius writes the radius and the view's compat-padding
 * and corner-overlap flags into the card's RoundRectBackground, then calls updatePadding.
 * updatePadding reads the radius back from that background, so the background must be updated
 * first.
 */
package app.dialer.viewmodel

import androidx.cardview.widget.CardView
import app.auth.AuthInfoMapper
import com.bumptech.glide.load.engine.cache.DiskCache as FileCache
import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.engine.cache.DiskCache.Writer as CacheWriter
import app.card.CardDelegate
import app.card.RoundRectBackground
import app.card.ShadowPadding
import com.google.firebase.perf.FirebasePerformance
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzagv
import java.io.File
import kotlin.math.ceil

class ActionCodeCardHelper : FileCache {
    constructor()

    /**
     * Reads an action code response and checks that the fields needed
     * for its operation are present.
     */
    constructor(response: zzagv) {
        var referer: String

        if (response.zzg()) {
            response.zzc()
        } else {
            response.zzb()
        }
        response.zzb()
        // Nothing below runs unless zzh holds, so other responses pass with no field checked.
        if (response.zzh()) {
            val actionCodeOperation: Int
            val operation: String
            operation = response.zzd()
            // Maps the operation name to a code; "PASSWORD_RESET" gives 0, EMAIL_SIGNIN gives 4,
            // and any unlisted name falls to 3.
            actionCodeOperation = when (operation) {
                "REVERT_SECOND_FACTOR_ADDITION" -> 6
                "PASSWORD_RESET" -> 0
                "VERIFY_EMAIL" -> 1
                "VERIFY_AND_CHANGE_EMAIL" -> 5
                "EMAIL_SIGNIN" -> 4
                "RECOVER_EMAIL" -> 2
                else -> 3
            }
            // Codes 4 and 3 skip every field check; the other operations must carry data in one of
            // three layouts, tried in the order zzf, zzg, zze.
            if (actionCodeOperation != 4 && actionCodeOperation != 3) {
                // The Preconditions checks throw when a value is empty or null, so a response
                // missing these fields fails construction here.
                if (response.zzf()) {
                    val primary = response.zzb()
                    val info = AuthInfoMapper.map(response.zza())
                    Preconditions.checkNotEmpty(primary)
                    Preconditions.checkNotNull(info)
                } else {
                    // Reached only when zzf is false; each early return ends the constructor once
                    // its layout has been checked.
                    if (response.zzg()) {
                        val secondary = response.zzc()
                        referer = response.zzb()
                        Preconditions.checkNotEmpty(secondary)
                        Preconditions.checkNotEmpty(referer)
                        return
                    }
                    // When zzf, zzg and zze are all false, no field is checked.
                    if (response.zze()) {
                        referer = response.zzb()
                        Preconditions.checkNotEmpty(referer)
                        return
                    }
                }
            }
        }
    }

    override fun put(key: CacheKey, writer: CacheWriter) {

    }

    override fun get(key: CacheKey): File? {
        return null
    }

    override fun delete(key: CacheKey) {}

    override fun clear() {}

    companion object {
        const val MIN_LAYOUT_PADDING = 0

        /**
         * Max escaped line break width. An example is \\n.
         */
        private const val MAX_LINE_BREAK_WIDTH = 2

        /**
         * Replaces all newline \n and carriage return \r characters with literal \\n occurrences.
         */
        @JvmStatic
        fun escapeNewlines(url: String): String {
            // The builder stays null until the first line break, so input without one is returned
            // as the same instance, uncopied.
            var builder: StringBuilder? = null
            var i = 0
            var prev = 0
            while (i < url.length) {
                val ch = url[i]
                if (ch == '\r' || ch == '\n') {
                    if (builder == null) {
                        // There was no replacement at all, so:
                        // - create builder
                        // - append all the characters till current.
                        builder = StringBuilder(url.length * MAX_LINE_BREAK_WIDTH)
                        // A capacity of twice the length covers the worst case, since each input
                        // char yields at most two output chars; the unchanged prefix before the
                        // first break is copied once, in bulk.
                        builder.append(url, 0, i)
                    }

                    // Skip if it's '\r\n', triggering when crlf is encountered
                    if (ch != '\n' || prev != '\r'.code) {
                        // Trace "a\r\nb": the '\r' appends one escape and the following '\n' is
                        // skipped because prev is '\r', giving a, backslash, n, b; "\n\r" instead
                        // yields two escapes.
                        builder.append("\\n")
                    }
                } else {
                    // Plain chars are copied only once the builder exists; before that they are
                    // covered by the bulk prefix copy.
                    builder?.append(ch)
                }
                i++
                prev = ch.code
            }

            // If the builder was never created, there is no line\carriage.
            // then we don't need to change anything.
            return builder?.toString() ?: url
        }

        /**
         * Gets a view's background.
         */
        @JvmStatic
        fun getCardBackground(card: CardDelegate): RoundRectBackground {
            // The unchecked cast throws ClassCastException if the card's background is of any
            // other type.
            return card.cardBackground as RoundRectBackground
        }

        @JvmStatic
        fun getFirebaseInstance(): FirebasePerformance {
            return FirebasePerformance.getInstance()
        }
    }

    fun setRadius(card: CardDelegate, radius: Float) {
        val background = Companion.getCardBackground(card)
        val cardView = card
        val useCompatPadding = cardView.cardView.useCompatPadding
        val preventCornerOverlap = cardView.cardView.preventCornerOverlap
        // Bounds are recomputed and the background invalidated only when one of the three values
        // differs, so repeated calls with the same settings cause no redraw.
        if (radius != background.radius || background.compatPadding != useCompatPadding || background.cornerOverlap != preventCornerOverlap) {
            background.radius = radius
            background.compatPadding = useCompatPadding
            background.cornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Padding is refreshed even when nothing changed, and only after the background update,
        // because it reads the radius back from it.
        updatePadding(card)
    }

    fun updatePadding(card: CardDelegate) {
        val cardView = card
        // Without compat padding the card gets zero shadow padding on all four sides.
        if (!cardView.cardView.useCompatPadding) {
            cardView.setShadowPadding(0, 0, 0, 0)
            return
        }
        val radius = Companion.getCardBackground(card).radius
        val maxShadowSize = Companion.getCardBackground(card).maxShadowSize
        val hp = cardView.cardView.preventCornerOverlap
        // Fractional padding is rounded up to whole units, e.g. 4.1 becomes 5; the horizontal size
        // is passed first and third, the vertical size second and fourth.
        val hSize = ceil(ShadowPadding.horizontalPadding(radius, maxShadowSize, hp)).toInt()
        val vSize = ceil(ShadowPadding.verticalPadding(radius, maxShadowSize, hp)).toInt()
        cardView.setShadowPadding(hSize, vSize, hSize, vSize)
    }
}
