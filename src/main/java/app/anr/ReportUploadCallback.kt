/*
 * Handles the Graph response for an upload of InstrumentData reports. Every report in the list is
 * cleared only when the response has no error, has a JSON body, and its success field is true.
 * Otherwise the reports stay as they were.
 */
package app.anr

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ReportUploadCallback(@JvmField val reports: List<InstrumentData>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
            return
        }
        try {
            if (null == response.error) {
                val json = response.jsonObject
                if (json != null) {
                    // getBoolean throws JSONException if success is missing or is not a boolean.
                    // The exception is swallowed and nothing is cleared.
                    val success = json.getBoolean("success")
                    if (success) {
                        for (report in reports) {
                            report.clear()
                        }
                    }
                }
            }
        } catch (unused: JSONException) {
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, ANRHandler::class.java)
        }
    }
}
