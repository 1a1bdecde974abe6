/*
 * Injection entry point that ActivityInjectionListener casts the generated component to.
 */
package app.incall.support;

import com.zenvovo.phoneapp.modules.incallui.MainCallActivity;

public interface MainCallActivityInjector {

  void inject(MainCallActivity mainCallActivity);
}
