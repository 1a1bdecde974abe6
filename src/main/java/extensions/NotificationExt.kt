package extensions

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Removes the notification shown under this id. */
fun Int.clearNotification(context: Context) = NotificationManagerCompat.from(context).cancel(this)
