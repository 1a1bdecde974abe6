/*
 * Routes call actions from the in-call UI to telecom Call objects and the bound InCallService. The
 * static methods resolve a call id through Call2's registry and act on the Call they find, or log
 * an error when the id is unknown. Audio route and mute go through inCallService, and they only
 * log when it has not been assigned. getInstance lazily creates the shared instance and requires
 * the main thread.
 */
package app.incall.support;

import android.app.Service;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallService;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider;
import com.zenvovo.phoneapp.modules.incallui.Call2;
import com.zenvovo.phoneapp.modules.incallui.CallDetails;
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter;

import utils.ViewUtils;
import app.logging.LogRouter;
import app.worker.Preconditions;

import java.util.List;

public final class CallController {

  public InCallService inCallService;

  public static CallController instance;

  /**
   * Preconditions.checkState fails off the main thread, which also keeps the unsynchronized lazy
   * creation below on a single thread.
   */
  public static CallController getInstance() {
    Preconditions.checkState(Looper.getMainLooper().getThread() == Thread.currentThread());
    if (instance == null) {
      instance = new CallController();
    }
    return instance;
  }

  /**
   * After asking telecom to disconnect, setServiceFlag marks the current call service as
   * interacted with. An unknown id changes nothing.
   */
  public static void disconnectCall(String callId) {
    Call call = findCall(callId);
    if (call != null) {
      call.disconnect();
      setServiceFlag(false);
    } else {
      LogRouter.dispatcher.error("error disconnectCall, call not in call list %s", callId);
    }
  }

  public static void swapCall(String callId) {
    Call call = findCall(callId);
    if (call != null) {
      // A swap is requested only when the call reports the swap-conference capability; otherwise
      // the call is left as it is.
      if (call.getDetails().can(Call.Details.CAPABILITY_SWAP_CONFERENCE)) {
        call.swapConference();
      }
    } else {
      LogRouter.dispatcher.error("error swap, call not in call list %s", callId);
    }
  }

  public static void mergeCall(String callId) {
    Call call = findCall(callId);
    if (call != null) {
      List<Call> conferenceableCalls = call.getConferenceableCalls();
      // Conferencing with the first conferenceable call comes first. Only when there is none does
      // it fall back to mergeConference, and only if the call has that capability.
      if (!conferenceableCalls.isEmpty()) {
        call.conference(conferenceableCalls.get(0));
      } else if (call.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
        call.mergeConference();
      }
    } else {
      LogRouter.dispatcher.error("error merge, call not in call list %s", callId);
    }
  }

  public static void unholdCall(String callId) {
    Call call = findCall(callId);
    if (call != null) {
      call.unhold();
    } else {
      LogRouter.dispatcher.error("error unholdCall, call not in call list %s", callId);
    }
  }

  /**
   * The route is set first, then info records who asked for it in AudioModeProvider's
   * lastRouteSource: true records USER and false records PROXIMITY. A null info throws
   * NullPointerException when it is unboxed.
   */
  public final void setAudioRoute(int route, Boolean info) {
    if (inCallService != null) {
      inCallService.setAudioRoute(route);
      AudioModeProvider audioModeProvider = AudioModeProvider.instance;
      AudioModeProvider.RouteSource routeSource;
      if (info) {
        routeSource = AudioModeProvider.RouteSource.USER;
      } else {
        routeSource = AudioModeProvider.RouteSource.PROXIMITY;
      }
      ViewUtils.log("AudioModeProvider.requestAudioRoute updating old mLastRouteSource " + audioModeProvider.lastRouteSource + " to new one " + routeSource);
      audioModeProvider.lastRouteSource = routeSource;
    } else {
      LogRouter.dispatcher.error("error setAudioRoute, mInCallService is null");
    }
  }

  public final void setMuted(boolean state) {
    if (inCallService != null) {
      inCallService.setMuted(state);
    } else {
      LogRouter.dispatcher.error("error mute, mInCallService is null");
    }
  }

  /**
   * Returns null when Call2 has no details for the id; otherwise returns the Call held in those
   * details.
   */
  public static Call findCall(String callId) {
    CallDetails callDetails = Call2.instance.getCallById(callId);
    return callDetails == null ? null : callDetails.call;
  }

  // The flag is always raised; the argument is not consulted.
  public static void setServiceFlag(Boolean inCallInteracted) {
    // Only MyCallService and MyCallServiceSystemRingtone get callInteracted set. A null service or
    // any other service type is left untouched.
    Service service = InCallPresenter.getInstance().callService;
    if (service != null) {
      if (service instanceof MyCallService) {
        ((MyCallService) service).callInteracted = true;
      } else if (service instanceof MyCallServiceSystemRingtone) {
        ((MyCallServiceSystemRingtone) service).callInteracted = true;
      }
    }
  }
}
