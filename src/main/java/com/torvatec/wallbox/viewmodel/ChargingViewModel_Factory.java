/*
 * Builds ChargingViewModel objects for Dagger from two stored providers, one for WallboxRepository
 * and one for Application. Both are read only when get() runs.
 */
package com.torvatec.wallbox.viewmodel;

import android.app.Application;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargingViewModel_Factory implements Factory<ChargingViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<Application> appProvider;

  public ChargingViewModel_Factory(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<Application> appProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ChargingViewModel get() {
    // The repository goes first and the Application second, which is the constructor's parameter
    // order. The two provider types differ, so swapping them would not type-check.
    return new ChargingViewModel(wallboxRepoProvider.get(), appProvider.get());
  }

  public static Factory<ChargingViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<Application> appProvider) {
    return new ChargingViewModel_Factory(wallboxRepoProvider, appProvider);
  }
}
