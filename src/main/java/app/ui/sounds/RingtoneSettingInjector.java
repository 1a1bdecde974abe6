/*
 * Cast target for the generated component inside BaseRingtoneSettingActivity.inject, which passes
 * the activity here.
 */
package app.ui.sounds;

import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity;

public interface RingtoneSettingInjector {
  void injectRingtoneSettingActivity(RingtoneSettingActivity activity);
}
