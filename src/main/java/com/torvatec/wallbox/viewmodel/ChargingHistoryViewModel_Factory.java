/*
 * Builds ChargingHistoryViewModel objects for Dagger. Each get() call reads a WallboxRepository
 * from the stored provider and passes it to a new view model.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargingHistoryViewModel_Factory implements Factory<ChargingHistoryViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  public ChargingHistoryViewModel_Factory(Provider<WallboxRepository> wallboxRepoProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
  }

  @Override
  public ChargingHistoryViewModel get() {
    // The provider is read only here, at view model creation, and never when the factory itself is
    // built.
    return new ChargingHistoryViewModel(wallboxRepoProvider.get());
  }

  public static Factory<ChargingHistoryViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider) {
    return new ChargingHistoryViewModel_Factory(wallboxRepoProvider);
  }
}
