package app.di;

import app.background.inject.AlarmReceiverInjector;

/**
 * Abstract; a subclass takes on AppClass setup, receiver and widget injection.
 */
public abstract class AppComponentBase implements AppClassInitializer, AlarmReceiverInjector, app.widget.WidgetProviderInjector, wd.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.h_2.a_2, Bd.a_2 {
}
