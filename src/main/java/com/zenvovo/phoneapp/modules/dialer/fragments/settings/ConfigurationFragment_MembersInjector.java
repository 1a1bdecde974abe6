/*
 * Fills a ConfigurationFragment's settings field from one provider. create is a static factory
 * over the constructor, and injectSettings is the plain assignment that injectMembers delegates
 * to.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ConfigurationFragment_MembersInjector implements MembersInjector<ConfigurationFragment> {
  private final Provider<JoltPreference> settingsProvider;

  public ConfigurationFragment_MembersInjector(Provider<JoltPreference> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ConfigurationFragment> create(
      Provider<JoltPreference> settingsProvider) {
    return new ConfigurationFragment_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ConfigurationFragment instance) {
    // get() is called again on every injection; nothing is cached here.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(ConfigurationFragment instance, JoltPreference settings) {
    instance.settings = settings;
  }
}
