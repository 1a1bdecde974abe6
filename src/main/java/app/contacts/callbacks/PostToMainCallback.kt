package app.contacts.callbacks

import android.os.Handler
import android.os.Looper

// Collects the groups on the calling thread and delivers them on the main thread.
class PostToMainCallback(
    val owner: ContactsHelper,
    val callback: (Any?) -> Any?,
) : () -> Unit {

    override fun invoke() {
        // Groups are collected on the invoking thread, and only the delivery is posted to the main
        // looper.
        val list = owner.collectGroups()
        Handler(Looper.getMainLooper()).post { callback(list) }
    }

}
