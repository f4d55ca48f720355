/*
 * Supplies a ChargingFragment with its view model factory: the provider given at construction is
 * read on each injectMembers call and the result is passed to
 * MainSubFragment_MembersInjector.injectViewModelFactory, so setting that field stays with the
 * shared parent injector.
 */
package com.torvatec.wallbox.ui.charging;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.MainSubFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingFragment_MembersInjector implements MembersInjector<ChargingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChargingFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChargingFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChargingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChargingFragment instance) {
    // get() runs on every call, so each injected fragment receives whatever the provider yields at
    // that moment.
    MainSubFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
