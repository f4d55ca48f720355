/*
 * Builds ChargingRingViewModel objects for Dagger and passes each new view model the Application
 * read from the stored provider.
 */
package com.torvatec.wallbox.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargingRingViewModel_Factory implements Factory<ChargingRingViewModel> {
  private final Provider<Application> appProvider;

  public ChargingRingViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ChargingRingViewModel get() {
    // Each call makes a new view model and asks the provider again.
    return new ChargingRingViewModel(appProvider.get());
  }

  public static Factory<ChargingRingViewModel> create(Provider<Application> appProvider) {
    return new ChargingRingViewModel_Factory(appProvider);
  }
}
