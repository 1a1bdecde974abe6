/*
 * The constructor registers a CallStatusIntroCallback as a context-available listener. inject,
 * final here, casts the generated component to CallStatusActivityInjector and passes this activity
 * in as a CallStatusIntro. getPrefs just returns getSettings.
 */
package base;

import app.callstatus.CallStatusActivityInjector;
import app.callstatus.CallStatusIntroCallback;
import app.ui.base.BaseActivity;
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro;

/**
 * Hilt base of the call-status intro screen: registers its injection callback in the constructor,
 * before the activity is created.
 */
public abstract class AuthBaseActivity extends BaseActivity {
  public boolean injected = false;

  public AuthBaseActivity() {
    addOnContextAvailableListener(new CallStatusIntroCallback(this));
  }

  /** The settings store, under the name the sign-in screens use. */
  public final JoltPreference getPrefs() {
    return getSettings();
  }

  @Override
  public final void inject() {
    // The flag makes injection run at most once per instance.
    if (!this.injected) {
      // The cast below succeeds only when the running instance is a CallStatusIntro; any other
      // subclass fails with ClassCastException.
      this.injected = true;
      ((CallStatusActivityInjector) generatedComponent()).injectCallStatusIntro((CallStatusIntro) this);
    }
  }
}
