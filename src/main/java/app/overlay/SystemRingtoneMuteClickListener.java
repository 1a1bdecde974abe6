/*
 * Click handler that toggles mute: it reads the current muted flag from AudioModeProvider's shared
 * audio state and has the CallController singleton set the opposite value.
 */
package app.overlay;

import android.view.View;

import app.incall.support.CallController;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider;

public final class SystemRingtoneMuteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View req) {
        // Reading the field makes sure MyCallServiceSystemRingtone is initialized.
        Object ignored = MyCallServiceSystemRingtone.Companion;
        // The clicked view is ignored; a muted call is unmuted and an unmuted one muted.
        CallController.getInstance().setMuted(!AudioModeProvider.state.audioState.isMuted());
    }
}
