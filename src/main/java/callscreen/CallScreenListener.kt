/*
 * Any class becomes a call-screen host by overriding only the callbacks it needs. A host with no
 * overrides still compiles and ignores all twenty-two of them.
 */
package callscreen

import android.view.View

/**
 * Host of an answering-style preview: the preview's call buttons report here. The customization
 * screens only show the preview, so every action does nothing unless a host overrides it.
 */
interface CallScreenListener {
    fun onAnswer() {}
    fun onDecline() {}
    fun onReject() {}
    fun onSendMessage() {}
    fun onReply() {}
    fun onMute() {}
    fun onHold() {}
    fun onSilence() {}
    fun onLayoutChanged() {}
    fun onAnswerClick() {}
    fun onDeclineClick() {}
    fun onMessageClick() {}
    fun onMuteClick() {}
    fun onSettingsChanged() {}
    fun remindMe(view: View) {}
    fun onMoreClick() {}
    fun onRefresh() {}
    fun onScreenShown() {}
    fun onScreenDismissed() {}
    fun onScreenHidden() {}
    fun onScreenClosed() {}
    fun dhunUtil() {}
}
