package app.services;

import com.zenvovo.phoneapp.services.MyFirebaseMessagingService;

/**
 * Cast target for the service component, which injects MyFirebaseMessagingService through it.
 */
public interface ServiceInjector {
  void inject(MyFirebaseMessagingService service);
}
