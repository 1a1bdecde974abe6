/*
 * Abstract base combining three ringtone and call service injectors with Hilt's ServiceComponent
 * and GeneratedComponent types.
 */
package app.di;

import app.overlay.RingtoneServiceInjector;
import app.overlay.SystemRingtoneServiceInjector;
import app.overlay.MyCallServiceInjector;

public abstract class AppSupportBase implements SystemRingtoneServiceInjector, MyCallServiceInjector, RingtoneServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
