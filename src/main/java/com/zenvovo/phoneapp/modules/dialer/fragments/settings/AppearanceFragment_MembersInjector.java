/*
 * Fills an AppearanceFragment's settings and dhunUtil fields from two providers. injectMembers
 * pulls one value from each provider per call. The static setters perform the same assignments
 * with values obtained elsewhere.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;
import com.zenvovo.phoneapp.utils.utilities.DhunUtil;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppearanceFragment_MembersInjector implements MembersInjector<AppearanceFragment> {
  private final Provider<JoltPreference> settingsProvider;

  private final Provider<DhunUtil> dhunUtilProvider;

  public AppearanceFragment_MembersInjector(Provider<JoltPreference> settingsProvider,
      Provider<DhunUtil> dhunUtilProvider) {
    this.settingsProvider = settingsProvider;
    this.dhunUtilProvider = dhunUtilProvider;
  }

  public static MembersInjector<AppearanceFragment> create(
      Provider<JoltPreference> settingsProvider, Provider<DhunUtil> dhunUtilProvider) {
    return new AppearanceFragment_MembersInjector(settingsProvider, dhunUtilProvider);
  }

  @Override
  public void injectMembers(AppearanceFragment instance) {
    // Settings is assigned before dhunUtil; whether each get() builds a new instance or reuses one
    // depends on the provider's scope.
    injectSettings(instance, settingsProvider.get());
    injectDhunUtil(instance, dhunUtilProvider.get());
  }

  public static void injectSettings(AppearanceFragment instance, JoltPreference settings) {
    // Direct field write, so the field must be visible to this package.
    instance.settings = settings;
  }

  public static void injectDhunUtil(AppearanceFragment instance, DhunUtil dhunUtil) {
    instance.dhunUtil = dhunUtil;
  }
}
