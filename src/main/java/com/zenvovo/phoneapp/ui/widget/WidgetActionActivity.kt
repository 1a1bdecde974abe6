/*
 * Opened by a widget tap. It checks the widget id and PHONE_NUMBER extras, then either dials or
 * opens messaging for that number, depending on the intent action. The call case is also logged as
 * an analytics event.
 */
package com.zenvovo.phoneapp.ui.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialer.calls.AppUtils
import utils.AnalyticsEvent
import utils.ViewUtils

class WidgetActionActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_ID)
        ViewUtils.log("Widget ID : $appWidgetId")
        // A missing id extra also reads as DEFAULT_ID, so both cases close the screen.
        if (appWidgetId == DEFAULT_ID) {
            finish()
            return
        }

        val number = intent.getStringExtra("PHONE_NUMBER")
        ViewUtils.log("Number : $number")
        if (number.isNullOrEmpty()) {
            finish()
            return
        }

        ViewUtils.log("Action : ${intent}.action")
        // Actions other than these two run neither branch.
        when (intent.action) {
            "CALL_FROM_WIDGET" -> {
                ViewUtils.logEvent(AnalyticsEvent("WIDGET_CALL"))
                AppUtils.makeCall(this, number)
            }

            "MESSAGE_FROM_WIDGET" -> {
                AppUtils.sendMessage(this, number)
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
