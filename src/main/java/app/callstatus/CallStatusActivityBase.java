/*
 * Hooks CallStatusActivity into its Hilt component: the listener added at construction calls
 * inject() once a context exists, and inject() passes this to the component cast as
 * CallStatusActivityInjector, so the concrete class must be CallStatusActivity.
 */
package app.callstatus;

import app.ui.base.BaseActivity;
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusActivity;

/**
 * Hilt base of the change-call-status screen: registers its injection callback in the
 * constructor, before the activity is created.
 */
public abstract class CallStatusActivityBase extends BaseActivity {
  public boolean injected = false;

  public CallStatusActivityBase() {
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final void inject() {
    // The flag makes injection run at most once per instance.
    if (!this.injected) {
      this.injected = true;
      ((CallStatusActivityInjector) generatedComponent()).injectCallStatusActivity((CallStatusActivity) this);
    }
  }
}
