/*
 * Handles the Graph API reply to a report upload: only an error-free reply whose JSON body has
 * success set to true clears each report that was sent.
 */
package app.reports

import com.facebook.internal.instrument.InstrumentData
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ReportCallback(private val validReports: ArrayList<InstrumentData>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val data = response.jsonObject
                // A missing or non-boolean success key makes getBoolean throw JSONException, so no
                // report is cleared.
                if (data != null && data.getBoolean("success")) for (validReport in validReports) validReport.clear()
            }
        } catch (e: JSONException) {
            // A malformed response leaves the reports in place
        }
    }
}
