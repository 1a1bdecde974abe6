/*
 * Abstract fragment-level component type that gathers injector interfaces for dialer dialogs,
 * in-call screens, tabs, answering, groups, call screen, settings fragments, accent, contact
 * picker, media, themes, preview and reminder screens. It also includes Hilt's FragmentComponent,
 * the fragment view-model factory entry point and the GeneratedComponent marker. It declares no
 * members of its own, so a concrete subclass must implement every method of every listed
 * interface. Removing an interface from the list drops that obligation, and code that reaches that
 * injector through this type would no longer compile.
 */
package app.di;

import app.dialer.dialogs.DialerSheetInjector;

import app.incall.ui.InCallDetailFragmentInjector;
import app.incall.ui.InCallPanelFragmentInjector;

import app.fragments.SharedListFragmentInjector;

import app.binding.BindingListInjector;

import app.callscreen2.CallScreenViewerInjector;

import app.answering.FragmentInjector;
import app.answering.ViewFragmentInjector;
import app.answering.SwipeUpInjector;
import app.answering.CallFragmentInjector;

import app.dialer.ui.ComponentInjector;

import app.incall.controls.CallUiListener;
import app.incall.controls.InCallFragmentInjector;
import app.incall.controls.InCallListInjector;

import app.callscreen2.CallScreenSetupInjector;
import app.callscreen2.CallScreenListInjector;
import app.callscreen2.CallScreenPickerInjector;
import app.callscreen2.CallScreenEditorInjector;

import app.contactpicker.ContactPickerDialogInjector;
import app.contactpicker.ContactPickerSearchInjector;
import app.contactpicker.ContactPickerDetailInjector;

import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment_GeneratedInjector;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment_GeneratedInjector;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment_GeneratedInjector;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment_GeneratedInjector;

/**
 * Apart from the three Hilt types at the end, CallUiListener is the only listed name not ending in
 * Injector, so a subclass must also meet its contract. Some interfaces are imported by simple name
 * and others written fully qualified; both forms count the same.
 */
public abstract class SettingsFragmentBase implements app.dialer.dialogs.DialerDialogInjector, DialerSheetInjector, app.incall.ui.InCallScreenFragmentInjector, InCallPanelFragmentInjector, InCallDetailFragmentInjector, app.tabs.TabsScreenInjector, app.tabs.TabsDetailInjector, app.fragments.CommonFragmentInjector, SharedListFragmentInjector, app.binding.BindingFragmentInjector, app.binding.BindingDialogInjector, BindingListInjector, FragmentInjector, ViewFragmentInjector, SwipeUpInjector, app.incall.ui2.InCallOverlayFragmentInjector, ComponentInjector, CallFragmentInjector, app.groups.callbacks.GroupsFragmentInjector, app.groups.callbacks.GroupMembersFragmentInjector, app.callscreen2.CallScreenFragmentInjector, app.callscreen2.CallScreenPreviewInjector, CallScreenListInjector, CallScreenPickerInjector, CallScreenEditorInjector, CallScreenSetupInjector, CallScreenViewerInjector, AppearanceFragment_GeneratedInjector, ConfigurationFragment_GeneratedInjector, JoltSettingsFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, app.incall.ui3.InCallToolsFragmentInjector, app.incall.ui3.InCallExtrasFragmentInjector, CallUiListener, InCallFragmentInjector, InCallListInjector, app.accent.AccentFragmentInjector, app.contactpicker.ContactPickerFragmentInjector, app.contactpicker.ContactPickerListInjector, ContactPickerDialogInjector, ContactPickerSearchInjector, ContactPickerDetailInjector, app.media.MediaFragmentInjector, app.media.MediaListInjector, app.themes.ThemesFragmentInjector, app.themes.ThemesListInjector, app.themes.ThemesDetailInjector, app.ui.preview.PreviewFragmentInjector, app.ui.preview.PreviewListInjector, app.ui.preview.PreviewDetailInjector, app.callscreen2.CallAnswerFragmentInjector, app.callscreen2.ReminderIntroFragmentInjector, app.callscreen2.ReminderSettingsFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
