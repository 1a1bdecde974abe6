/*
 * Contract with one method that takes a MyCallServiceSystemRingtone to inject into.
 */
package app.overlay;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;

public interface SystemRingtoneServiceInjector {
  void inject(MyCallServiceSystemRingtone service);
}
