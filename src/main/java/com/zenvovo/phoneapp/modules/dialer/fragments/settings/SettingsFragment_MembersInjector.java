/*
 * Fills three SettingsFragment fields, languageHelper, settings and dhunUtil, from three providers
 * held since construction. injectMembers asks each provider once and passes the value to the
 * matching static setter. The setters can also be called directly with values obtained elsewhere.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;
import com.zenvovo.phoneapp.utils.utilities.DhunUtil;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.backup.LocaleManager;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LocaleManager> languageHelperProvider;

  private final Provider<JoltPreference> settingsProvider;

  private final Provider<DhunUtil> dhunUtilProvider;

  public SettingsFragment_MembersInjector(Provider<LocaleManager> languageHelperProvider,
      Provider<JoltPreference> settingsProvider, Provider<DhunUtil> dhunUtilProvider) {
    this.languageHelperProvider = languageHelperProvider;
    this.settingsProvider = settingsProvider;
    this.dhunUtilProvider = dhunUtilProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<LocaleManager> languageHelperProvider, Provider<JoltPreference> settingsProvider,
      Provider<DhunUtil> dhunUtilProvider) {
    return new SettingsFragment_MembersInjector(languageHelperProvider, settingsProvider, dhunUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The order is languageHelper, then settings, then dhunUtil. If a provider throws, the fields
    // after it are left unset.
    injectLanguageHelper(instance, languageHelperProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectDhunUtil(instance, dhunUtilProvider.get());
  }

  /**
   * Each setter is a bare field write with no null check, so passing null clears the field.
   */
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
