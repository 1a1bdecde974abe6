package app.rules

import android.database.Cursor
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.modules.verification.SmsVerification
import app.contactpicker.AssignContactContentPicker
import downloads.RemoteTask
import events.MessageEventType
import loaders.FileLoadListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.listeners4.ConfigReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject

/**
 * Callback bound to a single [target]; each interface method expects its
 * own kind of target.
 */
class RuleLoader(val target: Any?) :
    RemoteTask.Callback,
    ConfigReader.Function,
    Preference.OnPreferenceClickListener,
    FileLoadListener,
    ActivityResultCallback<Uri?> {

    // Resends the verification code.
    override fun onComplete() {
        (target as SmsVerification).ui.resendButton.callOnClick()
    }

    /**
     * Records MESSAGE_TOO_OLD for each remaining row, with the job id from column 0 and the url
     * from column 1.
     */
    override fun apply(p1: Any?): Any? {
        val resendCodeId = target as ConfigReader
        val responseCursor = p1 as Cursor

        while (responseCursor.moveToNext()) {
            val jobId = responseCursor.getInt(0)
            val url = responseCursor.getString(1)
            resendCodeId.recordEvent(jobId, MessageEventType.MessageErrorCode.MESSAGE_TOO_OLD, url)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun load(file: File) {
        val ruleEntries = target as List<RuleSet.RuleEntry>

        var loadedShapes: HashMap<String, ShapedFloats>? = null
        // When RuleFileLocator is blocked, nothing is parsed and no rule files load.
        if (!CrashShieldHandler.isObjectCrashing(RuleFileLocator::class.java)) {
            try {
                // Format: 4-byte LE header size, JSON header,
                // then concatenated float32 LE weights per tensor.
                val fileStream = FileInputStream(file)
                // available() sets the buffer size, and readFully throws if fewer bytes arrive.
                val available = fileStream.available()
                val dataStream = DataInputStream(fileStream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file under 4 bytes leaves loadedShapes null, so no rules load.
                if (available >= 4) {
                    val headerSize = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int
                    var offset = headerSize + 4
                    // The header must fit in the bytes after the size field; a 100-byte file
                    // allows headerSize up to 96.
                    if (headerSize >= 0 && headerSize <= available - 4) {
                        val headerJson = String(bytes, 4, headerSize)
                        val header = JSONObject(headerJson)
                        val iter = header.names()
                        val count = iter.length()
                        val names = arrayOfNulls<String>(count)
                        for (i in 0 until count) {
                            names[i] = iter.getString(i)
                        }
                        if (count > 1) {
                            // Tensor data is read in sorted name order, not header order, so
                            // offsets follow alphabetical names.
                            Arrays.sort(names)
                        }

                        val shapes = HashMap<String, ShapedFloats>()
                        var complete = true
                        for (name in names) {
                            if (name == null) continue
                            val shapeJson = header.getJSONArray(name)
                            val shape = IntArray(shapeJson.length())
                            // maxSize counts the floats left after offset; 40 remaining bytes
                            // allow 10.
                            val maxSize = ((available - offset) / Float.SIZE_BYTES).toLong()
                            var total = 1L
                            var fits = true
                            for (i in shape.indices) {
                                shape[i] = shapeJson.getInt(i)
                                // A negative dimension abandons the whole file.
                                if (shape[i] < 0) {
                                    fits = false
                                    break
                                }
                                total *= shape[i]
                                // total never exceeds maxSize before a multiply, so the Long
                                // product cannot overflow and toInt below is exact. An empty shape
                                // gives 1 float.
                                if (total > maxSize) {
                                    fits = false
                                    break
                                }
                            }
                            // One tensor that does not fit discards every tensor, not just this
                            // one.
                            if (!fits) {
                                complete = false
                                break
                            }
                            val size = total.toInt()
                            val byteCount = size * Float.SIZE_BYTES
                            val end = offset + byteCount
                            if (end > available) {
                                complete = false
                                break
                            }

                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                .order(ByteOrder.LITTLE_ENDIAN)
                            val sf = ShapedFloats(shape)
                            buffer.asFloatBuffer().get(sf.data, 0, size)
                            shapes[name] = sf
                            // The next tensor starts right after this one; any bytes after the
                            // last tensor are ignored.
                            offset = end
                        }

                        if (complete) loadedShapes = shapes
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                // Only Throwables that are not Exceptions reach here; Exceptions end parsing
                // without a report.
                CrashShieldHandler.handleThrowable(t, RuleFileLocator::class.java)
            }
        }

        // Rename tensors that have an entry in the rule table's name map
        var translated: HashMap<String, ShapedFloats>? = null
        if (loadedShapes != null) {
            val mapped = HashMap<String, ShapedFloats>()
            val renames = if (!CrashShieldHandler.isObjectCrashing(RuleTable::class.java)) {
                try {
                    RuleTable.cache
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, RuleTable::class.java)
                    null
                }
            } else null
            var complete = true
            for ((name, tensor) in loadedShapes) {
                var key = name
                if (renames!!.containsKey(name)) {
                    val renamed = renames[name]
                    // A name present in renames with a null value abandons the whole mapping.
                    if (renamed == null) {
                        complete = false
                        break
                    }
                    key = renamed
                }
                // When two names map to the same key, whichever comes later in iteration wins.
                mapped[key] = tensor
            }
            if (complete) translated = mapped
        }

        // Build the rule table
        val ruleTable = if (translated != null) {
            try {
                // If the RuleTable constructor throws an Exception, no rule files load.
                RuleTable(translated)
            } catch (e: Exception) {
                null
            }
        } else null

        // Load rule files
        if (ruleTable != null) {
            for (rule in ruleEntries) {
                // A rule named "a" with version 3 uses the file "a_3_rule".
                val filename = "${rule.name}_${rule.version}_rule"
                val listener = RuleTask(rule, ruleTable)

                val ruleFile = File(RuleFileLocator.directory(), filename)
                val url = rule.url
                // A download starts only when a url exists and the file is missing; otherwise the
                // local file is loaded directly, even if it does not exist.
                if (url != null && !ruleFile.exists()) {
                    RemoteTask(url, ruleFile, listener).execute()
                } else {
                    listener.load(ruleFile)
                }
            }
        }
    }

    // Passes a picked image URI on to the picker.
    override fun onActivityResult(result: Uri?) {
        val picker = target as AssignContactContentPicker
        // A null result does nothing.
        if (result != null) {
            picker.startImageTrim(result)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openSoundSettings(target as SettingsFragment, preference)
    }
}
