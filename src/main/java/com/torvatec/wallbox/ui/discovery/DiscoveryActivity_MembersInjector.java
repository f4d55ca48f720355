/*
 * Supplies a DiscoveryActivity with its view model factory: each injectMembers call reads the
 * stored provider and hands the result to
 * StandaloneActivity_MembersInjector.injectViewModelFactory, which owns the actual field
 * assignment shared by standalone activities.
 */
package com.torvatec.wallbox.ui.discovery;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.StandaloneActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryActivity_MembersInjector implements MembersInjector<DiscoveryActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DiscoveryActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DiscoveryActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DiscoveryActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DiscoveryActivity instance) {
    // The provider is queried per injection, not once at construction, so each activity instance
    // gets its own get() result.
    StandaloneActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
