/*
 * Reports whether animations should be skipped: true when the system animator duration scale is
 * zero or the device is in power-save mode.
 */
package app.dialer.ui;

import android.os.PowerManager;
import android.provider.Settings;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class AnimationSettings {
   public static boolean isAnimationDisabled(android.content.ContextWrapper wrapper) {
      // A missing setting reads as 1.0, so animations stay on unless the scale was set to zero.
      float scale = Settings.Global.getFloat(wrapper.getContentResolver(), "animator_duration_scale", 1.0F);
      boolean disabled;
      if (scale == 0.0F) {
         disabled = true;
      } else {
         disabled = false;
      }

      return disabled || ((PowerManager)wrapper.getSystemService(PowerManager.class)).isPowerSaveMode();
   }
}
