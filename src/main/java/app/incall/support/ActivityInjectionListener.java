package app.incall.support;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenvovo.phoneapp.modules.incallui.MainCallActivity;

/**
 * Performs the injection of {@link MainCallActivity} through the generated component of the
 * activity it is registered on.
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {

  /**
   * The activity this listener injects into.
   */
  public final InjectableActivity activity;

  public ActivityInjectionListener(InjectableActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the component into {@link MainCallActivity}.
   *
   * <p>Does nothing when the component is already injected.
   */
  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag makes injection happen at most once per activity instance.
    if (!activity.injected) {
      activity.injected = true;
      MainCallActivityInjector mainCallActivityInjector =
          (MainCallActivityInjector) activity.generatedComponent();
      // Throws ClassCastException unless the activity is a MainCallActivity.
      mainCallActivityInjector.inject((MainCallActivity) activity);
    }
  }
}
