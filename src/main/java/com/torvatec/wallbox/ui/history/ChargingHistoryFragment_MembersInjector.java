/*
 * Supplies a ChargingHistoryFragment with its view model factory: injectMembers reads the provider
 * held since construction and delegates the assignment to
 * BaseFragment_MembersInjector.injectViewModelFactory, unlike the charging and info fragments,
 * which go through sub-fragment injectors.
 */
package com.torvatec.wallbox.ui.history;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingHistoryFragment_MembersInjector implements MembersInjector<ChargingHistoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChargingHistoryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChargingHistoryFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChargingHistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChargingHistoryFragment instance) {
    // The provider is consulted on every injection, so separate fragment instances each get the
    // factory current at their own injection.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
