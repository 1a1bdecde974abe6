/*
 * Holds the in-call screen's shared state as LiveData, so every fragment of the activity observes
 * the same values. setSystemBarInsets writes the two padding values. The other fields are set by
 * their posters and only read through observers.
 */
package app.dialer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvovo.phoneapp.modules.incallui.Call2

/**
 * Shared by the in-call fragments of one activity: the current call, the list of calls, and the
 * events the in-call screen posts to its fragments.
 */
class CallViewModel : ViewModel() {

    /** The calls of the in-call screen; [calls] holds the first of them. */
    class CallState(val calls: List<Call2>)

    // Bottom (navigation bar) inset of the in-call window: the answering screens and the dialpad pad by it.
    val callLiveData = MutableLiveData<Int>()
    // Every change of the current call.
    val callUpdates = MutableLiveData<Call2?>()
    val calls = MutableLiveData<List<Call2>>()
    val callState = MutableLiveData<CallState?>()
    val callEvents = MutableLiveData<Any?>()
    val state = MutableLiveData<Any?>()
    // Top padding the in-call views take.
    val viewState = MutableLiveData<Int?>()
    // Posted when the supporting actions screen is to be opened now.
    val now = MutableLiveData<Unit>()

    /** MainCallActivity's window insets: the status bar height becomes the views' top padding, the navigation bar's their bottom padding. */
    fun setSystemBarInsets(top: Int, bottom: Int) {
        /**
         * Assigned with value, not postValue, so this must run on the main thread. Observers get
         * the top padding before the bottom.
         */
        viewState.value = top
        callLiveData.value = bottom
    }
}
