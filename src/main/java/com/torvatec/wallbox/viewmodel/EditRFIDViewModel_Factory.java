/*
 * Builds EditRFIDViewModel objects for Dagger from a WallboxRepository provider and an
 * AppExecutors provider. Both providers are read on each get() call.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditRFIDViewModel_Factory implements Factory<EditRFIDViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<AppExecutors> executorsProvider;

  public EditRFIDViewModel_Factory(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<AppExecutors> executorsProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public EditRFIDViewModel get() {
    // Makes a new view model per call, passing the repository first and the executors second.
    return new EditRFIDViewModel(wallboxRepoProvider.get(), executorsProvider.get());
  }

  /**
   * Returns a new factory around the two providers; nothing is resolved until get() is called.
   */
  public static Factory<EditRFIDViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<AppExecutors> executorsProvider) {
    return new EditRFIDViewModel_Factory(wallboxRepoProvider, executorsProvider);
  }
}
