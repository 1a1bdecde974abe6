/*
 * Fills the dependency fields of each activity type from providers held by the app component, and
 * hands out builders for fragment components and the view-model factory. Each inject method takes
 * an already constructed activity, calls get() on app-component providers, and writes the results
 * into that activity's fields or setters. It returns nothing and keeps no state between calls.
 * Every inject method except inject(MainCallActivity) first sets the same four fields in the same
 * order, then adds the fields that activity needs. The activity-level component passed to the
 * constructor is only forwarded to the fragment builder and the view-model factory; every injected
 * value comes from the app component.
 */
package app.di;

import app.ui.base.BaseActivity;

import biz.obretia.callingtunes.modules.dialer.activities.CallHistory;
import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory;

import com.google.gson.Gson;
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity;
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity;
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity;
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls;
import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity;
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity;
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2;
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity;
import com.zenvovo.phoneapp.modules.dialer.activities.MySettingsActivity;
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity;
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker;
import com.zenvovo.phoneapp.ui.activities.ContactSupport;
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium;
import com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity;
import com.zenvovo.phoneapp.ui.activities.JoltProPackages;
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity;
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos;
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground;
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage;
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds;
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity;
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer;
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts;
import com.zenvovo.phoneapp.ui.activities.background.ViewCategories;
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup;
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity;
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro;
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusActivity;
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity;
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption;
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity;
import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy;
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity;
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity;
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity;
import com.zenvovo.phoneapp.ui.activities.referral.ClaimHistoryActivity;
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity;
import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity;
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity;
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity;
import com.zenvovo.phoneapp.ui.widget.ContactAppWidgetConfigureActivity;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityInjector extends AppComponentBase2 {
    /**
     * Never read by an inject method; only forwarded to ComponentBuilder and ComponentBuilderImpl.
     */
    public final ActivityComponent subComponent;
    /**
     * Source of every injected value: each assignment below reads one provider field of this
     * component and calls get() on it.
     */
    public final AppComponent app;

    /**
     * Both references are stored as given, with no null check, so a null app component fails with
     * NullPointerException on the first inject call rather than here.
     */
    public ActivityInjector(AppComponent app, ActivityComponent subComponent) {
        this.app = app;
        this.subComponent = subComponent;
    }

    /**
     * Returns a new builder on every call; passing selfRef lets fragment components built from it
     * reach this injector as well as the shared app component.
     */
    @Override
    public ComponentBuilder fragmentComponentBuilder() {
        return new ComponentBuilder(app, subComponent, selfRef);
    }

    /**
     * Builds a fresh key map and a fresh ComponentBuilderImpl on each call; nothing is cached, so
     * repeated calls return distinct factory objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size of 8 matches the eight puts below and only pre-sizes the builder, so
        // an extra key still works but costs a resize.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(8);
        Boolean enabled = Boolean.TRUE;
        // Keys are fully qualified class-name strings compared exactly, so a view model that is
        // renamed or moved to another package no longer matches its entry.
        builder.put("app.viewmodel.AppWidgetViewModel", enabled);
        builder.put("app.viewmodel.CallConfigViewModel", enabled);
        builder.put("app.viewmodel.CateogoryViewModel", enabled);
        builder.put("app.dialer.viewmodel.DialerViewModel", enabled);
        builder.put("viewmodel.PexelVideoViewModel", enabled);
        builder.put("app.dialer.viewmodel.PurchaseStateViewModel", enabled);
        builder.put("app.viewmodel.ReferralViewModel", enabled);
        builder.put("app.viewmodels.SmsViewModel", enabled);
        // buildOrThrow throws IllegalArgumentException if a key was put twice, so a duplicated
        // line fails when the factory is requested instead of silently keeping one value.
        ImmutableMap<String, Boolean> keys = builder.buildOrThrow();
        // LazyClassKeyMap answers Class lookups by class name. For example, a lookup with the
        // class app.viewmodel.ReferralViewModel yields TRUE, while any class not listed above
        // yields no entry.
        Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(keys);
        // The view-model factory gets the activity-level component through ComponentBuilderImpl,
        // so view models it creates are tied to this activity's component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, new ComponentBuilderImpl(app, subComponent));
    }

    /**
     * Adds contactsHelper after the four common fields; the same five-field shape recurs for most
     * list and picker screens below.
     */
    @Override
    public void injectContactCallHistory(ContactCallHistory target) {
        // These four lines open every method here except inject(MainCallActivity): googleAdManager
        // from settingsHelper, joltConfig from appHelper, settings from joltPreference, dhunUtil
        // from dhunUtil. A change to that common set has to be repeated in each method.
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Sets the most fields of any method here: the four common ones plus eight more drawn from
     * seven providers.
     */
    @Override
    public void injectDialerActivity(DialerActivityv2 target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.backupHelper = app.backupManager.get();
        target.contactsHelper = app.contactsHelper.get();
        target.languageHelper = app.preferenceHelper.get();
        target.notificationUtil = app.notificationUtil.get();
        target.joltPurchaseHelper = app.webserviceHelper.get();
        // This is the second read of appHelper in this method. Whether joltRemoteConfig and
        // joltConfig hold one object depends on how that provider is scoped in the app component.
        target.joltRemoteConfig = app.appHelper.get();
        // The value comes from referralManager, the same provider that feeds googleDriveHelper in
        // the backup screens and joltProManager in JoltProPackages.
        target.googleDriveHelper = app.referralManager.get();
        // preferenceStore also feeds purchaseStateManager in JoltProPackages.
        target.adManager = app.preferenceStore.get();
    }

    /**
     * Draws on appHelper twice, for joltConfig and joltOfferManager, and reuses the
     * referralManager and preferenceStore providers that DialerActivityv2 also reads.
     */
    @Override
    public void injectJoltProPackages(JoltProPackages target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltProManager = app.referralManager.get();
        target.joltOfferManager = app.appHelper.get();
        target.joltPurchaseHelper = app.webserviceHelper.get();
        target.purchaseStateManager = app.preferenceStore.get();
    }

    @Override
    public void injectBackgroundPage(BackgroundPage target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Ends with a setter call instead of a field write.
     */
    @Override
    public void injectBackgrounds(Backgrounds target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        // Because this goes through setHelper, any work the setter does runs during injection,
        // after the four common fields are already in place.
        target.setHelper(app.contactsHelper.get());
    }

    @Override
    public void injectAssignContactsBackground(AssignContactsBackground target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Adds the two image-source providers plus localCache, written into cacheProxy.
     */
    @Override
    public void injectFullscreenImageViewer(FullscreenImageViewer target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.unsplashDetails = app.unsplashDetails.get();
        target.pexelsDetails = app.pexelsDetails.get();
        target.cacheProxy = app.localCache.get();
    }

    @Override
    public void injectViewAllAssignedContacts(ViewAllAssignedContacts target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    @Override
    public void injectContactPickerActivity(ContactPickerActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Takes the same backup pair as GoogleDriveBackup (googleDriveHelper from referralManager,
     * backupHelper from backupManager), plus joltPurchaseHelper.
     */
    @Override
    public void injectRestoreBackupActivity(RestoreBackupActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.googleDriveHelper = app.referralManager.get();
        target.backupHelper = app.backupManager.get();
        target.joltPurchaseHelper = app.webserviceHelper.get();
    }

    @Override
    public void injectGoogleDriveBackup(GoogleDriveBackup target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.googleDriveHelper = app.referralManager.get();
        target.backupHelper = app.backupManager.get();
    }

    /**
     * Shares unsplashDetails and pexelsDetails with FullscreenImageViewer but has no cache field.
     */
    @Override
    public void injectViewCategories(ViewCategories target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.unsplashDetails = app.unsplashDetails.get();
        target.pexelsDetails = app.pexelsDetails.get();
    }

    /**
     * Sets the four common fields and no further target fields.
     */
    @Override
    public void injectExplainTrialAndPremium(ExplainTrialAndPremium target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        app.appHelper.get();
    }

    /**
     * Targets the NotesActivity class in the dialer module; the ui.activities.notes class of the
     * same simple name is handled by injectNotesActivity further down.
     */
    @Override
    public void injectDialerNotesActivity(com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    @Override
    public void injectClaimHistoryActivity(ClaimHistoryActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    @Override
    public void injectContactAvatarActivity(ContactAvatarActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Sets the four common fields and no further target fields.
     */
    @Override
    public void injectMySettingsActivity(MySettingsActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        app.preferenceHelper.get();
    }

    @Override
    public void injectFirstLaunchActivity(FirstLaunchActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    @Override
    public void injectCategoriesActivity(CategoriesActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Ends with a setter call instead of a field write.
     */
    @Override
    public void injectSubscriptionsActivity(SubscriptionsActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        // setBillingState receives appHelper's value, the same provider already read for
        // joltConfig, so any work the setter does runs during injection.
        target.setBillingState(app.appHelper.get());
    }

    @Override
    public void injectCallButtonsOption(CallButtonsOption target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    @Override
    public void injectTabsBackgroundActivity(TabsBackgroundActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    @Override
    public void injectGroupCallsBy(GroupCallsBy target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    /**
     * joltRingtoneHelper comes from phoneHelper; the same assignment appears for
     * AddProfileActivity, EditProfileActivity, RingtoneSettingActivity and SIMRingtonesActivity.
     */
    @Override
    public void injectManageProfileActivity(ManageProfileActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltRingtoneHelper = app.phoneHelper.get();
    }

    @Override
    public void injectAddProfileActivity(AddProfileActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltRingtoneHelper = app.phoneHelper.get();
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltRingtoneHelper = app.phoneHelper.get();
    }

    @Override
    public void injectRingtoneSettingActivity(RingtoneSettingActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltRingtoneHelper = app.phoneHelper.get();
        app.contactsHelper.get();
    }

    @Override
    public void injectCallHistory(CallHistory target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * The one method that reads jsonCache; its value lands in pendingDialog.
     */
    @Override
    public void injectCallStatusIntro(CallStatusIntro target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.pendingDialog = app.jsonCache.get();
    }

    @Override
    public void injectCallStatusActivity(CallStatusActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    @Override
    public void injectSIMRingtonesActivity(SIMRingtonesActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltRingtoneHelper = app.phoneHelper.get();
    }

    @Override
    public void injectManageSpeedDialActivity(ManageSpeedDialActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    @Override
    public void injectManagedCalls(ManagedCalls target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * Sets the same five fields as the contact-list screens: the four common ones plus
     * contactsHelper.
     */
    @Override
    public void injectContactDetailActivity(ContactDetailActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
        app.affiliateAdHelper.get();
    }

    /**
     * Sets the four common fields plus contactsHelper.
     */
    @Override
    public void injectReferralActivity(ReferralActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        app.referralManager.get();
        target.contactsHelper = app.contactsHelper.get();
        Gson gson = app.gson.get();
    }

    /**
     * Adds joltPurchaseHelper from webserviceHelper, the provider DialerActivityv2 and
     * RestoreBackupActivity use for the same field.
     */
    @Override
    public void injectContactSupport(ContactSupport target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.joltPurchaseHelper = app.webserviceHelper.get();
    }

    /**
     * searchHelper is filled from pexelsDetails, the provider that FullscreenImageViewer and
     * ViewCategories write into a field named pexelsDetails.
     */
    @Override
    public void injectPexelVideoPicker(PexelVideoPicker target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.searchHelper = app.pexelsDetails.get();
    }

    /**
     * Targets the ui.activities.notes NotesActivity, distinct from the dialer-module class handled
     * by injectDialerNotesActivity.
     */
    @Override
    public void injectNotesActivity(NotesActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
    }

    /**
     * The one method that reads appWidgetRepository, in addition to the common fields and
     * contactsHelper.
     */
    @Override
    public void injectContactAppWidgetConfigureActivity(ContactAppWidgetConfigureActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
        target.appWidgetRepository = app.appWidgetRepository.get();
    }

    /**
     * Adds featureBadgeHelper, filled from the featureBadgeStore provider.
     */
    @Override
    public void injectLayoutActivity(LayoutActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.contactsHelper = app.contactsHelper.get();
        target.featureBadgeHelper = app.featureBadgeStore.get();
    }

    /**
     * screenBinding is filled from featureFlagStore; no other method here reads that provider.
     */
    @Override
    public void injectCallWaitingSoundActivity(CallWaitingSoundActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
        target.screenBinding = app.featureFlagStore.get();
    }

    @Override
    public void injectAddCategoriesVideos(AddCategoriesVideos target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    /**
     * Sets only the four common fields. No other method calls this one; each activity method
     * repeats the four lines itself, so editing this body does not change the others.
     */
    @Override
    public void injectBaseActivity(BaseActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    /**
     * The only method without googleAdManager and joltConfig. It sets contactsHelper,
     * obretiaHelper from contactsSyncHelper, preferences from joltPreference and dhunUtil, in that
     * order.
     */
    @Override
    public void inject(MainCallActivity target) {
        target.contactsHelper = app.contactsHelper.get();
        // contactsSyncHelper is read only here in this class.
        target.obretiaHelper = app.contactsSyncHelper.get();
        target.preferences = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    /**
     * Sets the four common fields and no further target fields.
     */
    @Override
    public void injectAfterCallAdActivity(AfterCallAdActivity target) {
        target.googleAdManager = app.settingsHelper.get();
        target.joltConfig = app.appHelper.get();
        target.settings = app.joltPreference.get();
        target.dhunUtil = app.dhunUtil.get();
    }

    /**
     * Initialized to this before the constructor body runs and handed to each ComponentBuilder, so
     * fragment components keep a link back to this injector.
     */
    public final ActivityInjector selfRef = this;
}
