/*
 * Turns one click into one of five actions, picked by actionType, on a target whose type must
 * match that code. Code 0 accepts a call through SwipeUp's listener. Code 1 sends feedback from
 * ContactSupport: it gathers device and app details into JSON, adds the typed feedback, and opens
 * a mail app with a mailto: URI. Code 2 closes NotesActivity. Code 3 opens the privacy policy link
 * from remote config. Any other code opens the answering style screen from CustomizeCallScreen.
 */
package app.answering

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Patterns
import android.view.View
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.answeringStyle.AnsweringStyleNew
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen
import helpers.RemoteConfig
import app.contactpicker.MessageDialogFragment
import core.AppContextHolder
import org.json.JSONObject
import utils.ViewUtils

/**
 * target is cast inside each branch, so passing a target whose type does not match actionType
 * throws ClassCastException on the first click, not when the listener is built.
 */
class ActionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                (target as SwipeUp).listener?.onEndAccept()
            }
            1 -> {
                (target as ContactSupport).apply {
                    // token stays empty unless the application is available and the
                    // is_user_purchased pref holds a value.
                    var token = ""
                    val deviceInfo = JSONObject()
                    // If any put here throws, the keys after it are skipped, but the mail is still
                    // built from whatever was stored before the failure.
                    try {
                        deviceInfo.put("Device Name", "" + Build.MANUFACTURER)
                        deviceInfo.put("Device Model", "" + Build.MODEL)
                        deviceInfo.put("Android Version", "" + Build.VERSION.RELEASE)
                        deviceInfo.put("Android Version Code", "" + Build.VERSION.SDK_INT)
                        deviceInfo.put("App Version Code", "182")
                        deviceInfo.put("App Version Name", "9.8.2")
                        // If reading the default ringtone URI fails, the exception message, or a
                        // fixed text when there is none, is stored in its place, so the key is
                        // always present.
                        val ringtonePath = try {
                            Settings.System.DEFAULT_RINGTONE_URI.toString()
                        } catch (e: Exception) {
                            e.localizedMessage ?: "error getting path"
                        }
                        deviceInfo.put("Default Ringtone Path", ringtonePath)
                        val app = AppContextHolder.application
                        if (app != null) {
                            val purchased = ViewUtils.getPrefs(app).getString("is_user_purchased", "")
                            if (purchased != null) {
                                token = purchased
                            }
                        }
                        deviceInfo.put("Token", token)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    deviceInfo.put("write_settings", Settings.System.canWrite(this))
                    deviceInfo.put("system_ringer", settings.isSystemRinger)

                    val to = LinkedHashSet<String>()
                    val cc = LinkedHashSet<String>()
                    val bcc = LinkedHashSet<String>()
                    val recipient = getString(R.string.feedback_email)
                    // The recipient comes from a string resource and is checked before use, so an
                    // invalid address makes the click throw instead of opening a mail app.
                    if (!Patterns.EMAIL_ADDRESS.matcher(recipient).matches()) {
                        throw IllegalArgumentException("Argument is not a valid email address (according to Patterns.EMAIL_ADDRESS)")
                    }
                    to.add(recipient)
                    val subject = "Feedback for ${getString(R.string.screen_title_feedback)}"
                    // Line breaks are not allowed in the subject because it becomes a single URI
                    // parameter.
                    if (subject.indexOf('\r') != -1 || subject.indexOf('\n') != -1) {
                        throw IllegalArgumentException("Argument must not contain line breaks")
                    }
                    // The body is the device JSON, three newlines, then the user's feedback. It is
                    // normalized in two steps so existing CRLFs are not doubled: "a\r\nb\rc\nd"
                    // first becomes "a\nb\nc\nd" and then "a\r\nb\r\nc\r\nd".
                    val body = deviceInfo.toString() + "\n\n\n" + ViewUtils.getText(binding.feedback)
                    // Mail bodies use CRLF line endings
                    val fixedBody = body.replace("\r\n", "\n").replace('\r', '\n').replace("\n", "\r\n")

                    // Build a mailto: URI with recipients, cc, bcc, subject and body
                    val uriBuilder = StringBuilder(1024)
                    uriBuilder.append("mailto:")
                    CursorUtil.appendRecipients(uriBuilder, to)
                    // The calls run innermost first (cc, bcc, subject, body). Each call's result
                    // is passed as the last argument of the next, starting from false. cc and bcc
                    // stay empty here, so only the to set holds an address.
                    CursorUtil.appendParameter(
                        uriBuilder, "body", fixedBody,
                        CursorUtil.appendParameter(
                            uriBuilder, "subject", subject,
                            CursorUtil.appendRecipientParameter(
                                uriBuilder, "bcc", bcc,
                                CursorUtil.appendRecipientParameter(uriBuilder, "cc", cc, false)
                            )
                        )
                    )
                    // ACTION_SENDTO with a mailto: URI is answered only by mail apps. If no app
                    // handles it, the exception is ignored and the click does nothing.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriBuilder.toString()))
                    try {
                        startActivity(intent)
                    } catch (_: ActivityNotFoundException) {}
                }
            }
            2 -> {
                (target as NotesActivity).finish()
            }
            3 -> {
                (target as MessageDialogFragment).apply {
                    // The link is opened only while the fragment is attached. When activity is
                    // null, the click is a no-op.
                    activity?.let {
                        // Fails if the remote config was never injected
                        joltRemoteConfig
                        ViewUtils.openUrl(it, RemoteConfig.getInstance().getString("privacy_policy"))
                    }
                }
            }
            else -> {
                (target as CustomizeCallScreen).apply {
                    // The player is released before the style screen starts, so it does not keep
                    // playing behind it.
                    releasePlayer()
                    startActivity(Intent(activity, AnsweringStyleNew::class.java))
                }
            }
        }
    }
}
