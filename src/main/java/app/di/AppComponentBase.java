/*
 * Abstract base joining alarm-receiver and widget-provider injection with Hilt entry points for
 * fragment context, activity-retained and service component builders; a concrete subclass
 * implements them all.
 */
package app.di;

import app.background.inject.AlarmReceiverInjector;

public abstract class AppComponentBase implements AppClassInitializer, AlarmReceiverInjector, app.widget.WidgetProviderInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
