/*
 * Groups stateless helpers in a companion object: TypedArray attribute checks, a null-first
 * comparison, duration conversion, deep array equality, building an Opus codec data list, an index
 * bound check, copying files into a directory, email-link credential creation, Kotlin-to-Java
 * class mapping and a list of preference file names. They share no state.
 * getRequiredColorStateList relies on assertAttributeDefined, and deepEqualsArrays calls itself
 * for nested arrays.
 */
package app.util3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import com.google.firebase.auth.EmailAuthCredential as EmailLinkCredential
import utils.CollectionUtils
import common.MarkerInterface
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

class PreferenceFiles : MarkerInterface {
    companion object {
        fun assertAttributeDefined(array: TypedArray, i: Int) {
            if (!array.hasValue(i)) {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
        }

        /**
         * Identical references, including two nulls, compare as 0; otherwise null sorts before any
         * value, so compareNullable(null, x) is -1 and compareNullable(x, null) is 1.
         */
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            return when {
                first === second -> 0
                else -> when {
                    first == null -> -1
                    second == null -> 1
                    else -> first.compareTo(second)
                }
            }
        }

        /**
         * Goes through TimeUnit.convert, which truncates toward zero and saturates at
         * Long.MIN_VALUE or Long.MAX_VALUE on overflow; 1,500 milliseconds converted to seconds
         * gives 1.
         */
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        fun deepEqualsArrays(arr1: Array<*>, arr2: Array<*>): Boolean {
            if (arr1 === arr2) return true
            if (arr1.size != arr2.size) return false

            for (i in arr1.indices) {
                val a = arr1[i]
                val b = arr2[i]
                // Elements that are the same reference, or both null, are skipped; a single null
                // makes the arrays unequal.
                if (a !== b) {
                    if (a == null || b == null) return false

                    when {
                        // Object arrays recurse, and primitive and unsigned arrays compare by
                        // content. A pair of different array kinds, such as an IntArray against a
                        // LongArray, falls through to equals, which compares array references and
                        // so returns false.
                        a is Array<*> && b is Array<*> -> {
                            if (!deepEqualsArrays(a, b)) return false
                        }
                        a is ByteArray && b is ByteArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is ShortArray && b is ShortArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is IntArray && b is IntArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }

                        a is LongArray && b is LongArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is FloatArray && b is FloatArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is DoubleArray && b is DoubleArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is CharArray && b is CharArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is BooleanArray && b is BooleanArray -> {
                            if (!Arrays.equals(a, b)) return false
                        }
                        a is UByteArray && b is UByteArray -> {
                            if (!a.contentEquals(b)) return false
                        }

                        a is UShortArray && b is UShortArray -> {
                            if (!a.contentEquals(b)) return false
                        }
                        a is UIntArray && b is UIntArray -> {
                            if (!a.contentEquals(b)) return false
                        }
                        a is ULongArray && b is ULongArray -> {
                            if (!a.contentEquals(b)) return false
                        }
                        else -> if (a != b) return false
                    }
                }
            }
            // Reaching here means the sizes were equal and every position matched.
            return true
        }

        fun buildOpusCodecData(header: ByteArray): ArrayList<*> {
            // Little-endian sample count from header bytes 10 and 11.
            var preSkipSamples = 0.toLong()
            // The loop runs 11 then 10, and masking with 255 keeps each byte unsigned, so the
            // result is header[11] shl 8 or header[10]. Bytes 10 = 0x38 and 11 = 0x01 give 312
            // samples. A header shorter than 12 bytes throws ArrayIndexOutOfBoundsException.
            for (i in 11 downTo 10) {
                preSkipSamples = (preSkipSamples shl 8) or (header[i].toLong() and 255)
            }

            // Samples at 48 kHz converted to nanoseconds.
            val preSkipNanos = (preSkipSamples * 1000000000) / 48000
            val arrayList = ArrayList<Any?>(3)
            // The header array itself is the first entry, followed by two 8-byte Longs.
            arrayList.add(header)

            val allocate = ByteBuffer.allocate(8)
            // Both Longs are written in the device's native byte order rather than ByteBuffer's
            // default big-endian order.
            allocate.order(ByteOrder.nativeOrder())
            arrayList.add(allocate.putLong(preSkipNanos).array())

            val allocate2 = ByteBuffer.allocate(8)
            allocate2.order(ByteOrder.nativeOrder())
            // The second Long is a fixed constant, not a value read from the header.
            arrayList.add(allocate2.putLong(80000000).array())
            return arrayList
        }

        fun checkToIndex(toIndex: Int, size: Int) {
            // Only a value above size throws, so a toIndex equal to size passes as an exclusive
            // end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        fun copyFilesToDirectory(filePaths: List<String>, destinationPath: String) {
            val file = File(destinationPath)
            if (!file.exists()) {
                file.mkdirs()
            }

            // Each source is copied under its own file name, so when two paths share a name, the
            // later one ends up in the destination.
            for (path in filePaths) {
                val source = File(path)
                if (source.exists()) {
                    val target = File(destinationPath, source.name)
                    var message = "File '${source.name}' copied to '$destinationPath'"

                    try {
                        // Copying a file onto itself would delete the source first, so a target
                        // that resolves to the same canonical file is reported as copied and
                        // skipped.
                        if (target.canonicalFile == source.canonicalFile) {
                            println(message)
                            continue
                        }
                        if (target.exists()) {
                            target.delete()
                        }

                        // The use blocks close both streams even on failure. Any exception becomes
                        // the printed message, and the loop goes on to the next path.
                        source.inputStream().use { inputStream ->
                            FileOutputStream(target).use { fileOutputStream ->
                                inputStream.copyTo(fileOutputStream, 8192)
                            }
                        }
                    } catch (e: Exception) {
                        message = "Failed to copy file '${source.name}': ${e.message}"
                    }

                    println(message)
                } else {
                    println("File '$path' does not exist.")
                }
            }
        }

        fun getRequiredColorStateList(array: TypedArray, i: Int): ColorStateList {
            assertAttributeDefined(array, i)
            // A missing attribute raises IllegalArgumentException from assertAttributeDefined; a
            // present value that is not a color raises IllegalStateException.
            return array.getColorStateList(i)
                ?: throw IllegalStateException("Attribute value was not a color or color state list.")
        }

        fun createEmailLinkCredential(str: String, str2: String): EmailLinkCredential {
            // Only the second argument is validated, as an email link; the first is passed through
            // unchanged, alongside two nulls and false.
            if (EmailLinkCredential.isValidEmailLink(str2)) {
                return EmailLinkCredential(str, null as String?, str2, null as String?, false)
            }
            throw IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function")
        }

        fun toJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        fun toWrapperClass(kClass: KClass<*>): Class<*> {
            val cls = kClass.java
            // Non-primitive classes come back unchanged, and a primitive is mapped by its Java
            // name, so Int::class gives java.lang.Integer while String::class gives String.
            if (!cls.isPrimitive) return cls

            return when (cls.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> cls
            }
        }

        fun getPreferenceFileNames(context: Context): List<String> {
            // The last name is built from the package name, so a package a.b gives
            // a.b_preferences.xml.
            val list = CollectionUtils.toList(
                "categories_details.xml",
                "categories_details_pexels_videos.xml",
                "shared_pref.xml",
                "LOGGER_PREF.xml",
                context.getPackageName() + "_preferences.xml"
            )
            return list
        }
    }
}
