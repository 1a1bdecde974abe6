/*
 * Contract between the answering fragments and their host activity.
 */
package screen

/** The incoming-call screen: its answering fragments report the user's choices to the host activity. */
interface CallScreen {

    /** Implemented by the activity hosting an answering fragment; it also takes the incoming-call buttons' callbacks. */
    interface Callbacks : app.incall.ui.IncomingCallFragment.Callbacks {
        fun acceptCall()

        fun onMessageClicked()

        fun onRemindMeClicked()
    }
}
