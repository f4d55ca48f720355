/*
 * Supplies a SupportActivity with its view model factory by reading the stored provider on each
 * injectMembers call and passing the result to
 * StandaloneActivity_MembersInjector.injectViewModelFactory, the same path DiscoveryActivity uses
 * for its factory.
 */
package com.torvatec.wallbox.ui.discovery;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.StandaloneActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SupportActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SupportActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SupportActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    // A new get() per call means the factory is resolved at injection time rather than when this
    // injector is created.
    StandaloneActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
