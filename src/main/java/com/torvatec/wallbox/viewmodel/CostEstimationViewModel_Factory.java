/*
 * Builds CostEstimationViewModel objects for Dagger. On each get() call it combines a
 * WallboxRepository and an AppExecutors instance taken from the stored providers.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CostEstimationViewModel_Factory implements Factory<CostEstimationViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<AppExecutors> executorsProvider;

  /**
   * Only keeps the providers and resolves nothing, so creating the factory creates no repository
   * or executors.
   */
  public CostEstimationViewModel_Factory(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<AppExecutors> executorsProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public CostEstimationViewModel get() {
    // The repository goes first and the executors second, as the constructor expects.
    return new CostEstimationViewModel(wallboxRepoProvider.get(), executorsProvider.get());
  }

  public static Factory<CostEstimationViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<AppExecutors> executorsProvider) {
    return new CostEstimationViewModel_Factory(wallboxRepoProvider, executorsProvider);
  }
}
