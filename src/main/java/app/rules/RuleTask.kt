/*
 * Links a finished file download to a model task handler by writing two of the handler's fields
 * when the download callback fires.
 */
package app.rules

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import java.io.File

/** Told when a use case's rule file is in place: gives the use case its model and that rule file. */
class RuleTask(private val rule: ModelManager.TaskHandler, private val model: Model) : FileDownloadTask.Callback {
    override fun onComplete(file: File) {
        rule.model = model
        rule.ruleFile = file
    }
}
