/*
 * Creates the app-wide AppComponent on first request through the component manager, whose supplier
 * wraps this application in an ApplicationContextModule. It then injects the application's own
 * fields once in onCreate, before the platform onCreate runs.
 */
package app.di;

import android.app.Application;

import com.zenvovo.phoneapp.AppClass;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate from injecting twice. The cast to AppClass means the
        // concrete subclass must be AppClass, or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((AppComponent) this.componentManager.generatedComponent()).injectAppClass((AppClass) this);
        }
        super.onCreate();
    }
}
