package app.di;

import app.incall.support.MainCallActivityInjector;

import app.categories.callbacks.AddCategoriesVideosInjector;
import app.categories.callbacks.AssignContactsBackgroundInjector;
import app.categories.callbacks.BackgroundPageInjector;
import app.categories.callbacks.BackgroundsInjector;
import app.categories.callbacks.CategoriesActivityInjector;
import app.categories.callbacks.FullscreenImageInjector;
import app.categories.callbacks.ViewAllAssignedContactsInjector;
import app.categories.callbacks.ViewCategoriesInjector;

import app.ui.sounds.CallWaitingSoundInjector;
import app.ui.sounds.RingtoneSettingInjector;
import app.ui.sounds.SimRingtonesInjector;

/**
 * Abstract, so a concrete subclass must implement every method of all the listed interfaces,
 * including activity injectors and Hilt manager interfaces. If one is removed from this list, the
 * subclass no longer has to meet that interface's contract. These are mostly activity-level
 * injectors, together with DefaultViewModelFactories.ActivityEntryPoint and GeneratedComponent.
 */
public abstract class AppComponentBase2 implements app.calls.CallsScreenInjector, app.calls.CallsDetailInjector, app.callbacks2.CallbackScreenInjector, app.callbacks2.CallbackListInjector, app.callbacks2.CallbackDetailInjector, app.callbacks2.CallbackEditorInjector, app.callbacks3.CallbackOverviewInjector, app.callbacks3.CallbackHistoryInjector, app.callbacks3.CallbackPickerInjector, app.callbacks3.CallbackPreviewInjector, app.callbacks3.CallbackSetupInjector, app.callbacks3.CallbackViewerInjector, app.binding.BindingActivityInjector, MainCallActivityInjector, pexels.PexelsActivityInjector, app.drive.tasks.DriveScreenInjector, app.drive.tasks.DriveListInjector, app.drive.tasks.DriveDetailInjector, app.drive.tasks.DriveSetupInjector, app.drive.tasks.DriveViewerInjector, AddCategoriesVideosInjector, AssignContactsBackgroundInjector, BackgroundPageInjector, BackgroundsInjector, CategoriesActivityInjector, FullscreenImageInjector, ViewAllAssignedContactsInjector, ViewCategoriesInjector, backup.ui.BackupScreenInjector, backup.ui.BackupDetailInjector, app.callstatus.CallStatusActivityInjector, com.zenvovo.phoneapp.ui.activities.FirstLaunchActivityInjector, app.layout.LayoutActivityInjector, app.customization.CustomizationScreenInjector, app.customization.CustomizationListInjector, app.customization.CustomizationDetailInjector, app.customization.CustomizationPreviewInjector, app.notes.reminder.ReminderActivityInjector, app.extras.ExtrasActivityInjector, app.referral.coroutines.ReferralScreenInjector, app.referral.coroutines.ReferralDetailInjector, CallWaitingSoundInjector, RingtoneSettingInjector, SimRingtonesInjector, app.ui.base.BaseActivityInjector, app.widget.WidgetConfigActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
