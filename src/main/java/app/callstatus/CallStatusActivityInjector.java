/*
 * The component implements these; each call takes an already-built screen and sets its injected
 * members, as CallStatusActivityBase.inject() does for CallStatusActivity.
 */
package app.callstatus;

import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusActivity;
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro;

/**
 * Fills the injected fields of the call-status screens.
 */
public interface CallStatusActivityInjector {
  void injectCallStatusIntro(CallStatusIntro activity);

  void injectCallStatusActivity(CallStatusActivity activity);
}
