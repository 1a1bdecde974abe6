/*
 * Declares one hook that receives the AppClass instance for injection.
 */
package app.di;

import com.zenvovo.phoneapp.AppClass;

public interface AppClassInitializer {
    void injectAppClass(AppClass appClass);
}
