package app.callbacks

import android.view.View
import androidx.preference.Preference
import com.google.android.exoplayer2.w_2
import com.google.android.gms.tasks.OnSuccessListener
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.OthersFragment
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import emojimodel.EmojiItem
import emojipicker.EmojiSearchDialog
import emojipicker.EmojiSelectionListener
import events.ListenerRegistry
import trimmerui.PlaybackReadyListener

class TrimmerCallbackListener(private val target: Any) :
    ListenerRegistry.Callback, Preference.OnPreferenceClickListener, OnSuccessListener<Any?>, PlaybackReadyListener,
    EmojiSelectionListener {

    override fun invoke(o: Any?) {
        target as PlaybackStatus
        (o as w_2.c_2).I(target.playbackError)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return OthersFragment.openCallSettings(target as OthersFragment, preference)
    }

    override fun onSuccess(o: Any?) {
        target as Function1<Any?, Any?>
        target.invoke(o)
    }

    override fun onReady() {
        target as ActVideoTrimmer
        // While a dialog is shown, the seek bar's visibility is left unchanged.
        if (!target.isDialogShown) target.seekbarController.visibility =
            View.VISIBLE
    }

    override fun onEmojiSelected(emoji: EmojiItem) {
        target as EmojiSearchDialog
        val listener = target.listener
        if (listener != null) {
            // v0(false, false) runs after the relay, and it runs even when no listener is set.
            listener.onEmojiSelected(emoji)
        }
        target.v0(false, false)
    }


}
