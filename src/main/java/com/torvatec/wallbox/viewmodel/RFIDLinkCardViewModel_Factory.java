/*
 * Builds RFIDLinkCardViewModel objects for Dagger from a WallboxRepository provider and an
 * AppExecutors provider. Both providers are resolved on each get() call.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RFIDLinkCardViewModel_Factory implements Factory<RFIDLinkCardViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<AppExecutors> executorsProvider;

  /**
   * Keeps both providers unread, so making the factory creates no repository or executors.
   */
  public RFIDLinkCardViewModel_Factory(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<AppExecutors> executorsProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public RFIDLinkCardViewModel get() {
    // The repository comes first and the executors second, matching the constructor.
    return new RFIDLinkCardViewModel(wallboxRepoProvider.get(), executorsProvider.get());
  }

  public static Factory<RFIDLinkCardViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider, Provider<AppExecutors> executorsProvider) {
    return new RFIDLinkCardViewModel_Factory(wallboxRepoProvider, executorsProvider);
  }
}
