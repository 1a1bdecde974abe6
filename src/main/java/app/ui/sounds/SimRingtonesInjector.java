/*
 * Cast target for the generated component inside BaseSimRingtonesActivity.inject, which passes the
 * activity here.
 */
package app.ui.sounds;

import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity;

public interface SimRingtonesInjector {
  void injectSIMRingtonesActivity(SIMRingtonesActivity activity);
}
