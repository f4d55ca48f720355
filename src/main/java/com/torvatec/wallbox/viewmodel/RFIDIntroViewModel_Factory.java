/*
 * Builds RFIDIntroViewModel objects for Dagger. Each one gets the WallboxRepository supplied by
 * the stored provider.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RFIDIntroViewModel_Factory implements Factory<RFIDIntroViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  public RFIDIntroViewModel_Factory(Provider<WallboxRepository> wallboxRepoProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
  }

  @Override
  public RFIDIntroViewModel get() {
    // The repository is fetched here, not in the constructor, so each call receives whatever the
    // provider returns at that moment.
    return new RFIDIntroViewModel(wallboxRepoProvider.get());
  }

  public static Factory<RFIDIntroViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider) {
    return new RFIDIntroViewModel_Factory(wallboxRepoProvider);
  }
}
