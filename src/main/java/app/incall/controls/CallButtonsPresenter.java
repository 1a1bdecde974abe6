/*
 * Drives the in-call button row. It tracks the one call the buttons act on, chosen from the global
 * call list by the in-call state, and pushes enabled, visibility, hold and audio state to a view
 * implementing CallButtonsListener. setView registers the presenter with the audio provider and
 * the in-call presenter's listener lists, then runs a first update; attachView takes those
 * registrations away. Click handlers forward to actions that go through the shared CallController.
 * saveState and restoreState carry the auto-mute flags in a Bundle.
 */
package app.incall.controls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telecom.Call;
import android.view.View;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.util.Log;

import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider;
import com.zenvovo.phoneapp.modules.incallui.Call2;
import com.zenvovo.phoneapp.modules.incallui.CallDetails;
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter;
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity;
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallState;

import utils.ViewUtils;
import app.logging.LogRouter;
import androidx.core.os.UserManagerCompat;
import app.incall.support.BasePresenter;
import app.incall.support.CallController;
import app.incall.support.ViewInterface;

public final class CallButtonsPresenter extends BasePresenter<CallButtonsPresenter.CallButtonsListener> implements InCallPresenter.InCallPresenterListener,
        AudioModeProvider.AudioStateListener, InCallPresenter.InCallStateListener, InCallPresenter.CallDetailsListener,
        InCallPresenter.InCallUiChangedListener {
    /**
     * Replaced by every updateCallUi, and null for any state other than outgoing, in call or
     * incoming; the hold, swap and end actions return early while it is null.
     */
    public CallDetails call;
    /**
     * restoreMute acts only while this is true, and then clears it.
     */
    public boolean autoMuted = false;
    /**
     * The mute value restoreMute puts back when it acts.
     */
    public boolean previousMuteState = false;

    public interface CallButtonsListener extends ViewInterface {
        Context getContext();

        void setEnabled(boolean z);

        // Each view implements one of the names below; the presenter's calls reach both.
        default void refreshUi() { updateButtonStates(); refreshButtonEnabled(); refreshButtonStates(); }

        default void setAudioState(CallAudioState callAudioState) { onAudioStateChanged(callAudioState); onCallAudioStateChanged(callAudioState); }

        /**
         * Visibility and state get the same flag, so a button disabled here is also hidden in
         * views that use setButtonVisible.
         */
        default void setButtonEnabled(int i, boolean z) { setButtonVisible(i, z); setButtonState(i, z); }

        default void setDialpadVisible(boolean z) { setDialpadShown(z); onDialpadShown(z); }

        default void setHoldIndicator(boolean z) { setHoldSelected(z); onHoldStateChanged(z); }

        /**
         * Not reached by any of the fan-out defaults, so a view must override it itself to react
         * to mute being allowed.
         */
        default void setMuteEnabled(boolean z) {}

        default void setButtonVisible(int id, boolean visible) {}

        default void setButtonState(int id, boolean enabled) {}

        default void updateButtonStates() {}

        default void refreshButtonEnabled() {}

        default void setManageCallsVisible(boolean visible) {}

        default void setManageCallsEnabled(boolean enabled) {}

        default void setHoldSelected(boolean selected) {}

        default void setDialpadShown(boolean shown) {}

        default void onAudioStateChanged(CallAudioState audioState) {}

        default void onCallAudioStateChanged(CallAudioState audioState) {}

        default void refreshButtonStates() {}

        default void showButton(int id, boolean visible) {}

        default void onDialpadShown(boolean shown) {}

        default void onHoldStateChanged(boolean held) {}
    }

    @Override
    public final void updateCallUi(InCallState state, InCallState newState, Call2 callp) {
        CallDetails call;
        // This first read is used only by the incoming branch, to hide the dialpad before the
        // incoming call is chosen.
        CallButtonsListener ui = (CallButtonsListener) this.view;
        // Example: INCOMING hides the dialpad and picks the incoming call, and the isIncoming test
        // below then disables the buttons; a state other than the three named leaves no call.
        if (newState == InCallState.OUTGOING) {
            this.call = callp.getOutgoingCall();
        } else if (newState == InCallState.INCALL) {
            this.call = callp.getActiveCall();
        } else if (newState == InCallState.INCOMING) {
            if (ui != null) {
                ui.setDialpadVisible(false);
            }
            this.call = callp.getIncomingCall();
        } else {
            this.call = null;
        }
        call = this.call;
        Log.d("this", "Updating call UI for call: " + call);
        ui = (CallButtonsListener) this.view;
        if (ui != null) {
            // All three conditions must hold: a connecting-or-connected state, a state that is not
            // incoming, and a chosen call; button states are refreshed only when a call exists.
            ui.setEnabled(newState.isConnectingOrConnected() && !newState.isIncoming() && call != null);
            if (call != null) {
                updateButtonsState(call);
            }
        }
        ui = (CallButtonsListener) this.view;
        if (ui != null) {
            // With no call, mute is disabled without asking for any capability.
            ui.setMuteEnabled(call != null ? call.hasCapability(128) : false);
        }
    }

    /**
     * Does nothing without a bound InCallService; otherwise it starts a dial activity in a new
     * task with the add_call_mode extra and only logs if no activity handles it.
     */
    public static void addCall() {
        CallController controller = CallController.getInstance();
        if (controller.inCallService != null) {
            Intent intent = new Intent("android.intent.action.DIAL");
            // 268435456 = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            intent.putExtra("add_call_mode", true);
            try {
                LogRouter.dispatcher.info("Sending the add Call intent", new Object[0]);
                controller.inCallService.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogRouter.dispatcher.error(e, "Activity for adding calls isn't found.", new Object[0]);
            }
        }
    }

    /**
     * The route is logged by its CallAudioState name before the controller is asked to switch to
     * it.
     */
    public static void setAudioRoute(int route) {
        Log.d("this", "Sending new Audio Mode: " + CallAudioState.audioRouteToString(route));
        CallController.getInstance().setAudioRoute(route, Boolean.TRUE);
    }

    /**
     * The new value is the negation of the audio provider's current mute state, not of a flag kept
     * by this presenter.
     */
    public static void toggleMute() {
        CallController.getInstance().setMuted(!AudioModeProvider.instance.audioState.isMuted());
    }

    @Override
    public final void onCallDetailsChanged(CallDetails call, Call.Details details) {
        // Detail changes for other calls are ignored; only the tracked call, compared with equals,
        // refreshes the buttons.
        if (this.view != null && call.equals(this.call)) {
            updateButtonsState(call);
        }
    }

    @Override
    public final void onCallStateChanged(InCallState oldState, InCallState newState, CallDetails call) {
        // The call argument is not used; updateCallUi picks the call again from the global call
        // list by the new state.
        updateCallUi(oldState, newState, Call2.callList);
    }

    @Override
    public final void onCallUiChanged() {
        if (this.view != null && this.call != null) {
            updateButtonsState(this.call);
        }
    }

    @Override
    public final void restoreState(Bundle iState) {
        // A missing key keeps the current field value, since that value is passed as the default.
        this.autoMuted = iState.getBoolean("incall_key_automatically_muted", this.autoMuted);
        this.previousMuteState = iState.getBoolean("incall_key_previous_mute_state", this.previousMuteState);
    }

    @Override
    public final void onAudioStateChanged(CallAudioState audioState) {
        ViewUtils.log("Audio State Changed " + audioState);
        if (this.view != null) {
            ((CallButtonsListener) this.view).setAudioState(audioState);
        }
    }

    @Override
    public final void saveState(Bundle state) {
        state.putBoolean("incall_key_automatically_muted", this.autoMuted);
        state.putBoolean("incall_key_previous_mute_state", this.previousMuteState);
    }

    @Override
    public final void setView(CallButtonsListener view) {
        this.view = (CallButtonsListener) view;
        // Registers with six listener lists, then runs updateCallUi from NO_CALLS to the
        // presenter's current state, so a view set during a call shows the right buttons at once.
        AudioModeProvider.instance.addListener(this);
        InCallPresenter preseneter = InCallPresenter.getInstance();
        preseneter.listeners.add(this);
        preseneter.detailsListeners.add(this);
        preseneter.inCallUiChangedListeners.add(this);
        preseneter.audioModeListeners.add(this);
        preseneter.getAudioStateListeners().listeners.add(this);
        updateCallUi(InCallState.NO_CALLS, preseneter.currentState, Call2.callList);
    }

    @Override
    public final void attachView(CallButtonsListener ui) {
        // Removes this presenter from the same lists setView registers it with; the view field is
        // left unchanged.
        InCallPresenter.getInstance().removeListener(this);
        AudioModeProvider.instance.removeListener(this);
        InCallPresenter.getInstance().detailsListeners.remove(this);
        InCallPresenter.getInstance().inCallUiChangedListeners.remove(this);
        InCallPresenter.getInstance().getAudioStateListeners().listeners.remove(this);
        InCallPresenter.getInstance().audioModeListeners.remove(this);
    }

    /**
     * The call is marked with state 9, the controller is asked to disconnect it while the list
     * still holds it, and then it is removed from the local list.
     */
    public final void disconnectCall() {
        if (this.call == null) {
            return;
        }
        ViewUtils.log("Disconnecting call: " + this.call);
        String callId = this.call.callId;
        this.call.setState(9);
        CallController.getInstance().disconnectCall(callId);
        // this.call keeps pointing at the removed call until the next updateCallUi replaces it.
        Call2.callList.removeCall(this.call);
    }

    public final void holdCall(boolean on) {
        if (this.call == null) {
            return;
        }
        if (on) {
            Log.i("this", "Putting the call on hold: " + this.call);
            CallController controller = CallController.getInstance();
            String callId = this.call.callId;
            // Holding goes straight to the platform Call found by id; if no call with that id is
            // found, only an error is logged.
            Call telecomCall = CallController.findCall(callId);
            if (telecomCall != null) {
                telecomCall.hold();
            } else {
                LogRouter.dispatcher.logError("error holdCall, call not in call list %s", new Object[]{callId});
            }
            return;
        }
        Log.i("this", "Removing the call from hold: " + this.call);
        // Releasing the hold goes through the controller by call id instead.
        CallController.getInstance().unholdCall(this.call.callId);
    }

    public final void restoreMute() {
        // Example: autoMuted true, saved state false and audio muted: with a view, mute is set to
        // false and autoMuted cleared; without a view the method returns early and autoMuted stays
        // true.
        if (this.autoMuted && AudioModeProvider.instance.audioState.isMuted() != this.previousMuteState) {
            if (this.view == null) {
                return;
            }
            Log.d("this", "turning on mute: " + this.previousMuteState);
            CallController.getInstance().setMuted(this.previousMuteState);
        }
        this.autoMuted = false;
    }

    public final void showDialpad(boolean show) {
        // Expects a view to be set; toggleDialpad checks this before calling.
        Log.v("this", "Show dialpad " + show);
        ((CallButtonsListener) this.view).setDialpadVisible(show);
    }

    public final void swapCall() {
        if (this.call == null) {
            return;
        }
        Log.i("this", "Swapping the call: " + this.call);
        CallController.getInstance().swapCall(this.call.callId);
    }

    public final void toggleAudioRoute() {
        CallAudioState state = AudioModeProvider.instance.audioState;
        // with a Bluetooth route available the user picks the route; otherwise toggle speaker and earpiece
        if ((state.getSupportedRouteMask() & 2) != 0) {
            ((CallButtonsListener) this.view).setAudioState(state);
        } else {
            // Route 8 switches to 5, and any other route switches to 8.
            setAudioRoute(state.getRoute() == 8 ? 5 : 8);
        }
    }

    public final void updateButtonsState(CallDetails call) {
        Log.v("this", "updateButtonsState");
        // Every caller in this class checks the view first; here it is used without a null check.
        CallButtonsListener ui = (CallButtonsListener) this.view;
        boolean isHeld = call.hasCapability(8);
        // Merge needs both capability 2 and capability 1, and is hidden whenever capability 8, the
        // one stored in isHeld, is present.
        boolean showMerge = !isHeld && call.hasCapability(2) && call.hasCapability(1);
        boolean showHold = call.getState() == 8;
        InCallService inCallService = CallController.getInstance().inCallService;
        // Add call needs a bound InCallService that can add a call and an unlocked user, so a
        // locked user never sees the add button.
        boolean showAdd = (inCallService == null || !inCallService.canAddCall() || !UserManagerCompat.isUserUnlocked(ui.getContext())) ? false : true;
        boolean canSwap = call.hasCapability(4);
        boolean supportsAudioRoute = call.hasCapability(64);
        // Buttons 0 and 2 are always on; refreshUi runs only after every flag is set.
        ui.setButtonEnabled(0, true);
        ui.setButtonEnabled(4, isHeld);
        ui.setButtonEnabled(3, showMerge);
        ui.setHoldIndicator(showHold);
        ui.setButtonEnabled(1, supportsAudioRoute);
        ui.setButtonEnabled(8, showAdd);
        ui.setButtonEnabled(2, true);
        ui.setButtonEnabled(9, canSwap);
        ui.refreshUi();
    }

    // Entry points of the buttons fragment's clicks.
    public final void swapClicked() { swapCall(); }

    public final void addCallClicked() { addCall(); }

    public final void showDialpadClicked(boolean show) { showDialpad(show); }

    public final void endCallClicked() { disconnectCall(); }

    public final void holdClicked(boolean hold) { holdCall(hold); }

    public final void muteClicked() { toggleMute(); }

    /**
     * Goes through toggleAudioRoute, so a tap may hand the audio state to the view for a route
     * choice instead of switching routes.
     */
    public final void toggleSpeakerphone() { toggleAudioRoute(); }

    /** Brings the buttons up to date with the current in-call state. */
    public final void refreshState() {
        // As in setView, the old state is taken as NO_CALLS and everything is recomputed from the
        // presenter's current state.
        updateCallUi(InCallState.NO_CALLS, InCallPresenter.getInstance().currentState, Call2.callList);
    }

    public final void onUiResumed() { refreshState(); }

    public final void start() { refreshState(); }

    /** Routes the call's audio can take now (CallAudioState route bits). */
    public final int getSupportedAudio() { return AudioModeProvider.instance.audioState.getSupportedRouteMask(); }

    public final CallAudioState getAudioState() { return AudioModeProvider.instance.audioState; }

    /** Opens or closes the extra options row. */
    public final void extraActionClicked() {
        InCallPresenter presenter = InCallPresenter.getInstance();
        // VISIBLE becomes GONE; GONE, INVISIBLE or any other value becomes VISIBLE.
        presenter.moreOptionsVisibility = presenter.moreOptionsVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        if (this.view != null) {
            this.view.refreshUi();
        }
    }

    /** Opens the dialpad when it is closed and closes it when it is open. */
    public final void toggleDialpad() {
        MainCallActivity activity = InCallPresenter.getInstance().activity;
        // Needs both the activity and a view; the new dialpad state is the opposite of what the
        // activity reports.
        if (activity != null && this.view != null) {
            showDialpad(!activity.isDialpadShown());
        }
    }
}
