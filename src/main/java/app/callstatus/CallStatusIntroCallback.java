/*
 * Registered as an OnContextAvailableListener, it keeps the activity and, on each callback, calls
 * its inject() without using the context it is given.
 */
package app.callstatus;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import base.AuthBaseActivity;

/**
 * Runs injection on the activity when its context becomes available.
 */
public final class CallStatusIntroCallback implements OnContextAvailableListener {
  public final AuthBaseActivity activity;

  public CallStatusIntroCallback(AuthBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }
}
