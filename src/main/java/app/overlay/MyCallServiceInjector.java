/*
 * Contract with one method that takes a MyCallService to inject into.
 */
package app.overlay;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;

public interface MyCallServiceInjector {
  void inject(MyCallService service);
}
