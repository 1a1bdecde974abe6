package app.anr

import app.crashshield.CrashShield
import app.instrument.ErrorReport
import app.instrument.ReportFiles
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ReportUploadCallback(@JvmField val reports: List<ErrorReport>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (CrashShield.isDisabled(AnrReportHandler::class.java)) {
            return
        }
        try {
            // Report files are deleted only when the response has no error and its JSON has
            // success true.
            if (null == response.error) {
                val json = response.jsonObject
                if (json != null) {
                    // getBoolean throws JSONException if "success" is missing or not a boolean;
                    // that is ignored and the files are kept.
                    val success = json.getBoolean("success")
                    if (success) {
                        for (report in reports) {
                            ReportFiles.deleteFile(report.fileName)
                        }
                    }
                }
            }
        } catch (unused: JSONException) {
        } catch (th: Throwable) {
            CrashShield.handleThrowable(AnrReportHandler::class.java, th)
        }
    }
}
