/*
 * Supplies a CostEstimationFragment with its view model factory by reading the stored provider in
 * injectMembers and passing the result to InfoSubFragment_MembersInjector.injectViewModelFactory,
 * the same route EditRFIDFragment takes.
 */
package com.torvatec.wallbox.ui.info;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.InfoSubFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CostEstimationFragment_MembersInjector implements MembersInjector<CostEstimationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CostEstimationFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CostEstimationFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CostEstimationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CostEstimationFragment instance) {
    // Resolving the provider here, per call, rather than in the constructor defers creating the
    // factory until a fragment is actually injected.
    InfoSubFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
