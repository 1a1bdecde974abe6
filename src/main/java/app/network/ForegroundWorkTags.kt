package app.network

import work.Logger

object ForegroundWorkTags {
    /**
     * Tag shared by foreground work logging.
     */
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
