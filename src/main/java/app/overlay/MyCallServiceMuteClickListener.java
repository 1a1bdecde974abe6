/*
 * Click handler that toggles mute: it reads the muted flag from AudioModeProvider's shared audio
 * state and asks the CallController singleton to set the opposite value.
 */
package app.overlay;

import android.view.View;

import app.incall.support.CallController;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider;

public final class MyCallServiceMuteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View req) {
        // Reading the field makes sure MyCallService is initialized.
        Object ignored = MyCallService.Companion;
        // The clicked view is not used; muted becomes unmuted and the reverse.
        CallController.getInstance().setMuted(!AudioModeProvider.state.audioState.isMuted());
    }
}
