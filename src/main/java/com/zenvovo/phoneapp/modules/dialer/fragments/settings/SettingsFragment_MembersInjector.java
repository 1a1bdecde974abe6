package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;
import com.zenvovo.phoneapp.utils.utilities.DhunUtil;

import Cd.c_2;

import dagger.MembersInjector;

import app.backup.LocaleManager;

/**
 * Sets three fields in the order the providers are listed.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final c_2<LocaleManager> languageHelperProvider;

  private final c_2<JoltPreference> settingsProvider;

  private final c_2<DhunUtil> dhunUtilProvider;

  public SettingsFragment_MembersInjector(c_2<LocaleManager> languageHelperProvider,
      c_2<JoltPreference> settingsProvider, c_2<DhunUtil> dhunUtilProvider) {
    this.languageHelperProvider = languageHelperProvider;
    this.settingsProvider = settingsProvider;
    this.dhunUtilProvider = dhunUtilProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      c_2<LocaleManager> languageHelperProvider, c_2<JoltPreference> settingsProvider,
      c_2<DhunUtil> dhunUtilProvider) {
    return new SettingsFragment_MembersInjector(languageHelperProvider, settingsProvider, dhunUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The providers are queried in this fixed order, which matters only if obtaining one value
    // affects another.
    injectLanguageHelper(instance, languageHelperProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectDhunUtil(instance, dhunUtilProvider.get());
  }

  public static void injectLanguageHelper(SettingsFragment instance, LocaleManager languageHelper) {
    instance.languageHelper = languageHelper;
  }

  public static void injectSettings(SettingsFragment instance, JoltPreference settings) {
    instance.settings = settings;
  }

  public static void injectDhunUtil(SettingsFragment instance, DhunUtil dhunUtil) {
    instance.dhunUtil = dhunUtil;
  }
}
