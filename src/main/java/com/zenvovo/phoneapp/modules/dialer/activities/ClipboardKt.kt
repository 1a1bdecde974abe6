/*
 * Extension on BaseActivity that puts the given text on the system clipboard as a plain-text clip
 * and then shows a toast. Any exception thrown along the way is caught and its stack trace
 * printed.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.R
import utils.showToast

fun BaseActivity.copyToClipboard(text: String, message: String? = null) {
    try {
        val clipboardLabel = getString(R.string.clip_label)
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(clipboardLabel, text)
        clipboard.setPrimaryClip(clip)
        // A null or empty message falls back to the clipboard_copy string, formatted with the
        // copied text.
        val toastText = if (message.isNullOrEmpty()) {
            getString(R.string.clipboard_copy).format(text)
        } else {
            message
        }
        showToast(this, toastText)
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure<Unit>(e)
    }
}
