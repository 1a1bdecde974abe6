/*
 * Contract with one method that takes a RingtoneService to inject into.
 */
package app.overlay;

import com.zenvovo.phoneapp.modules.dialer.services.RingtoneService;

public interface RingtoneServiceInjector {
  void inject(RingtoneService service);
}
