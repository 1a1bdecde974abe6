/*
 * Cast target for the generated component inside BaseCallWaitingSoundActivity.inject, which passes
 * the activity here.
 */
package app.ui.sounds;

import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity;

public interface CallWaitingSoundInjector {
  void injectCallWaitingSoundActivity(CallWaitingSoundActivity activity);
}
