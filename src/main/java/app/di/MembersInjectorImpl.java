/*
 * Fills the dependency fields of the app's fragments and dialogs, with one method per screen type.
 * Each method calls get on the matching provider held by the app component and stores the result
 * on the target. Most methods assign fields directly, but the four settings screens go through
 * static helper classes instead. The view-model factory is not built here; it is taken from the
 * parent ActivityInjector, so fragments use the same factory as their activity.
 */
package app.di;

import app.answering.InCallFragment;
import app.incall.ui.IncomingCallFragment;

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment;
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment;
import biz.obretia.ctunesdialer.fragments.ContactsFragment;
import biz.obretia.ctunesdialer.fragments.RecentTabFragment;

import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp;
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment_MembersInjector;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment_MembersInjector;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment_MembersInjector;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment;
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment_MembersInjector;
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen;
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;

import app.contactpicker.AssignContactContentPicker;
import app.contactpicker.MessageDialogFragment;
import app.contactpicker.NewUserReferralBottomSheet;
import app.contactpicker.SetStatusDialog;

import app.callscreen2.AnsweringFragment;
import app.callscreen2.BouncingArrowsFragment;
import app.callscreen2.HostFragment;
import app.callscreen2.ReminderIntroFragment;
import app.callscreen2.ReminderSettingsFragment;
import app.callscreen2.ShimmerSlideFragment;

import app.incall.controls.DialpadFragment3;
import app.incall.controls.InCallButtonsFragment;
import app.incall.controls.NotesTabFragment;

import app.answering.CallScreenFragment;
import app.answering.InCallAnswerFragment;

import app.callscreen2.CallAnswerFragment;


import app.incall.ui3.CallCardFragment;
import app.incall.ui3.ConferenceManagerFragment;

import app.ui.preview.ContactPhotoPreviewFragment;
import app.ui.preview.ProFeaturesPreviewFragment;

import app.binding.VoicemailFragment;


import mc.AppIconFragment;
import mc.BackgroundFragment;
import mc.BottomNavFragment;

import app.dialer.ui.RecorderFragment;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Uses the app component for every provider lookup and the parent injector only for the view-model
 * factory.
 */
public final class MembersInjectorImpl extends SettingsFragmentBase {
    public final AppComponent component;
    public final ActivityInjector parent;

    public MembersInjectorImpl(AppComponent component, ActivityInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    /**
     * The contacts helper lands in a field named resultHelper. Each get call asks the provider
     * again, so whether this fragment shares an instance with other targets depends on how that
     * provider is scoped.
     */
    @Override
    public final void injectSearchFragment(SearchFragment searchFragment) {
        searchFragment.settingsHelper = this.component.settingsHelper.get();
        searchFragment.resultHelper = this.component.contactsHelper.get();
        searchFragment.settings = this.component.joltPreference.get();
    }

    /**
     * Takes the same three values as SearchFragment, but here the contacts helper goes to
     * contactsHelper rather than resultHelper.
     */
    @Override
    public final void injectDialerFragment(DialerFragment dialerFragment) {
        dialerFragment.settingsHelper = this.component.settingsHelper.get();
        dialerFragment.settings = this.component.joltPreference.get();
        dialerFragment.contactsHelper = this.component.contactsHelper.get();
    }

    /**
     * Besides the usual settings, preference and contacts values, the recent-calls tab is the only
     * target here given the affiliate ad helper, stored as adRequest.
     */
    @Override
    public final void injectRecentTabFragment(RecentTabFragment recentTabFragment) {
        recentTabFragment.settingsHelper = this.component.settingsHelper.get();
        recentTabFragment.adRequest = this.component.affiliateAdHelper.get();
        recentTabFragment.settings = this.component.joltPreference.get();
        recentTabFragment.contactsHelper = this.component.contactsHelper.get();
    }

    /**
     * One of several overloads named inject. Java picks among them by the argument's declared
     * type, so the caller's static type for the fragment decides which one runs.
     */
    @Override
    public final void inject(InCallButtonsFragment inCallButtonsFragment) {
        inCallButtonsFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void incallModuleInject(InCallFragment inCallFragment) {
        inCallFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectBouncingArrowsFragment(BouncingArrowsFragment bouncingArrowsFragment) {
        bouncingArrowsFragment.settings = this.component.joltPreference.get();
    }

    /**
     * The parameter is named answeringFragment, but its type is InCallAnswerFragment;
     * AnsweringFragment has its own method further down.
     */
    @Override
    public final void incallModuleAnswerInject(InCallAnswerFragment answeringFragment) {
        answeringFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void inject(CallAnswerFragment callAnswerFragment) {
        callAnswerFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectShimmerSlideFragment(ShimmerSlideFragment shimmerSlideFragment) {
        shimmerSlideFragment.settings = this.component.joltPreference.get();
    }



    /**
     * The conference manager and the two preview screens take only the contacts helper.
     */
    @Override
    public final void injectConferenceManagerFragment(ConferenceManagerFragment conferenceManagerFragment) {
        conferenceManagerFragment.contactsHelper = this.component.contactsHelper.get();
    }

    @Override
    public final void injectContactPhotoPreviewFragment(ContactPhotoPreviewFragment contactPhotoPreviewFragment) {
        contactPhotoPreviewFragment.contactsHelper = this.component.contactsHelper.get();
    }

    /**
     * Named swipeUpInject, but like the other answer-screen methods it sets only settings.
     */
    @Override
    public final void swipeUpInject(SwipeUp swipeUp) {
        swipeUp.settings = this.component.joltPreference.get();
    }

    /**
     * The app helper is stored in a field named joltRemoteConfig here, while CallCardFragment
     * stores the same provider's value as ringtoneHelper.
     */
    @Override
    public final void injectMessageDialogFragment(MessageDialogFragment messageDialogFragment) {
        messageDialogFragment.joltRemoteConfig = this.component.appHelper.get();
    }

    @Override
    public final void inject(ReminderIntroFragment reminderIntroFragment) {
        reminderIntroFragment.settings = this.component.joltPreference.get();
    }

    /**
     * The voicemail, contacts and groups screens take only the settings and contacts helpers, with
     * no preference object.
     */
    @Override
    public final void injectVoicemailFragment(VoicemailFragment voicemailFragment) {
        voicemailFragment.settingsHelper = this.component.settingsHelper.get();
        voicemailFragment.contactsHelper = this.component.contactsHelper.get();
    }

    @Override
    public final void injectNotesFragment(NotesFragment notesFragment) {
        notesFragment.settingsHelper = this.component.settingsHelper.get();
        notesFragment.settings = this.component.joltPreference.get();
    }

    /**
     * Delegates to the parent injector instead of building a factory, so fragments injected here
     * share their activity's view-model factory.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.parent.getHiltInternalFactoryFactory();
    }

    /**
     * Besides the preference, the referral bottom sheet is the only target here given the referral
     * manager.
     */
    @Override
    public final void injectNewUserReferralBottomSheet(NewUserReferralBottomSheet newUserReferralBottomSheet) {
        newUserReferralBottomSheet.settings = this.component.joltPreference.get();
        newUserReferralBottomSheet.referralManager = this.component.referralManager.get();
    }

    @Override
    public final void inject(DialpadFragment3 dialpadFragment3) {
        dialpadFragment3.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectBackgroundFragment(BackgroundFragment backgroundFragment) {
        backgroundFragment.settingsHelper = this.component.settingsHelper.get();
        backgroundFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectHostFragment(HostFragment hostFragment) {
        hostFragment.settings = this.component.joltPreference.get();
    }

    /**
     * Named attachTo rather than inject, yet it only fills the notes tab's settings field, like
     * the similar methods.
     */
    @Override
    public final void attachTo(NotesTabFragment notesTabFragment) {
        notesTabFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectBottomNavFragment(BottomNavFragment bottomNavFragment) {
        bottomNavFragment.settingsHelper = this.component.settingsHelper.get();
        bottomNavFragment.contactsHelper = this.component.contactsHelper.get();
        bottomNavFragment.settings = this.component.joltPreference.get();
    }

    /**
     * Writes go through the static helper class rather than plain field assignment. The preference
     * is fetched before dhunUtil, so the two providers' get calls run in that order.
     */
    @Override
    public final void injectAppearanceFragment(AppearanceFragment appearanceFragment) {
        AppearanceFragment_MembersInjector.injectSettings(appearanceFragment, this.component.joltPreference.get());
        AppearanceFragment_MembersInjector.injectDhunUtil(appearanceFragment, this.component.dhunUtil.get());
    }

    @Override
    public final void injectConfigurationFragment(ConfigurationFragment configurationFragment) {
        ConfigurationFragment_MembersInjector.injectSettings(configurationFragment, this.component.joltPreference.get());
    }

    /**
     * Only the language helper is set, taken from the preferenceHelper provider; unlike
     * SettingsFragment below, this screen gets no settings object.
     */
    @Override
    public final void injectJoltSettingsFragment(JoltSettingsFragment joltSettingsFragment) {
        JoltSettingsFragment_MembersInjector.injectLanguageHelper(joltSettingsFragment, this.component.preferenceHelper.get());
    }

    /**
     * Sets three values through the helper class: the language helper, the preference and
     * dhunUtil. AppearanceFragment takes the last two of these.
     */
    @Override
    public final void injectSettingsFragment(SettingsFragment settingsFragment) {
        SettingsFragment_MembersInjector.injectLanguageHelper(settingsFragment, this.component.preferenceHelper.get());
        SettingsFragment_MembersInjector.injectSettings(settingsFragment, this.component.joltPreference.get());
        SettingsFragment_MembersInjector.injectDhunUtil(settingsFragment, this.component.dhunUtil.get());
    }

    public final void injectThemeSettingsFragment(app.contactpicker.ThemeSettingsFragment themeSettingsFragment) {
        themeSettingsFragment.dhunUtil = this.component.dhunUtil.get();
    }

    /**
     * callStatusHelper receives the JSON cache provider's value.
     */
    @Override
    public final void injectSetStatusDialog(SetStatusDialog setStatusDialog) {
        setStatusDialog.settings = this.component.joltPreference.get();
        setStatusDialog.callStatusHelper = this.component.jsonCache.get();
    }

    @Override
    public final void injectCustomizeCallScreen(CustomizeCallScreen customizeCallScreen) {
        customizeCallScreen.settingsHelper = this.component.settingsHelper.get();
        customizeCallScreen.contactsHelper = this.component.contactsHelper.get();
        customizeCallScreen.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectProFeaturesPreviewFragment(ProFeaturesPreviewFragment proFeaturesPreviewFragment) {
        proFeaturesPreviewFragment.contactsHelper = this.component.contactsHelper.get();
    }

    @Override
    public final void injectAnsweringFragment(AnsweringFragment answeringFragment) {
        answeringFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectIncomingCallFragment(IncomingCallFragment incomingCallFragment) {
        incomingCallFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectContactsFragment(ContactsFragment contactsFragment) {
        contactsFragment.settingsHelper = this.component.settingsHelper.get();
        contactsFragment.contactsHelper = this.component.contactsHelper.get();
    }

    @Override
    public final void callScreenFragmentInject(CallScreenFragment callScreenFragment) {
        callScreenFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void inject(RecorderFragment recorderFragment) {
        recorderFragment.settings = this.component.joltPreference.get();
    }

    /**
     * Sets four fields, including the app helper under the name ringtoneHelper and the JSON cache,
     * which SetStatusDialog stores as callStatusHelper.
     */
    @Override
    public final void injectCallCardFragment(CallCardFragment callCardFragment) {
        callCardFragment.contactsHelper = this.component.contactsHelper.get();
        callCardFragment.ringtoneHelper = this.component.appHelper.get();
        callCardFragment.settings = this.component.joltPreference.get();
        callCardFragment.jsonCache = this.component.jsonCache.get();
    }

    /**
     * joltRingtoneHelper is filled from the phoneHelper provider, the same one RingtoneService
     * receives through setHelper.
     */
    @Override
    public final void injectAssignContactContentPicker(AssignContactContentPicker assignContactContentPicker) {
        assignContactContentPicker.contactsHelper = this.component.contactsHelper.get();
        assignContactContentPicker.joltRingtoneHelper = this.component.phoneHelper.get();
        assignContactContentPicker.settings = this.component.joltPreference.get();
    }

    @Override
    public final void inject(ReminderSettingsFragment reminderSettingsFragment) {
        reminderSettingsFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectFavouritesFragment(FavouritesFragment favouritesFragment) {
        favouritesFragment.settingsHelper = this.component.settingsHelper.get();
        // adapter2 receives the contacts helper.
        favouritesFragment.adapter2 = this.component.contactsHelper.get();
        favouritesFragment.settings = this.component.joltPreference.get();
    }

    @Override
    public final void injectGroupsFragment(GroupsFragment groupsFragment) {
        groupsFragment.settingsHelper = this.component.settingsHelper.get();
        groupsFragment.contactsHelper = this.component.contactsHelper.get();
    }

    @Override
    public final void injectAppIconFragment(AppIconFragment appIconFragment) {
        appIconFragment.settingsHelper = this.component.settingsHelper.get();
        // The preference is resolved but not stored on the fragment.
        JoltPreference preference = this.component.joltPreference.get();
    }

    /**
     * Gets the same three dependencies as BottomNavFragment and CustomizeCallScreen: the settings
     * helper, the contacts helper and the preference.
     */
    @Override
    public final void injectGroupDetailFragment(GroupDetailFragment groupDetailFragment) {
        groupDetailFragment.settingsHelper = this.component.settingsHelper.get();
        groupDetailFragment.contactsHelper = this.component.contactsHelper.get();
        groupDetailFragment.settings = this.component.joltPreference.get();
    }
}
