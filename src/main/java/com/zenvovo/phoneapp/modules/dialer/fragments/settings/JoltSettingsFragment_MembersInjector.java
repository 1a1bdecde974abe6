/*
 * Fills a JoltSettingsFragment's languageHelper with a LocaleManager taken from the provider on
 * each injectMembers call. The static injectLanguageHelper does the same assignment with a
 * caller-supplied value.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.backup.LocaleManager;

public final class JoltSettingsFragment_MembersInjector implements MembersInjector<JoltSettingsFragment> {
  private final Provider<LocaleManager> languageHelperProvider;

  public JoltSettingsFragment_MembersInjector(Provider<LocaleManager> languageHelperProvider) {
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<JoltSettingsFragment> create(
      Provider<LocaleManager> languageHelperProvider) {
    return new JoltSettingsFragment_MembersInjector(languageHelperProvider);
  }

  @Override
  public void injectMembers(JoltSettingsFragment instance) {
    injectLanguageHelper(instance, languageHelperProvider.get());
  }

  public static void injectLanguageHelper(JoltSettingsFragment instance,
      LocaleManager languageHelper) {
    // Direct field write, so languageHelper must be visible to this package.
    instance.languageHelper = languageHelper;
  }
}
