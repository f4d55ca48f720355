/*
 * Builds WifiIntroViewModel objects for Dagger. Each one gets the WallboxRepository read from the
 * stored provider when get() is called.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiIntroViewModel_Factory implements Factory<WifiIntroViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  public WifiIntroViewModel_Factory(Provider<WallboxRepository> wallboxRepoProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
  }

  @Override
  public WifiIntroViewModel get() {
    return new WifiIntroViewModel(wallboxRepoProvider.get());
  }

  /**
   * Returns a new factory around the given provider; nothing is resolved until get() runs.
   */
  public static Factory<WifiIntroViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider) {
    return new WifiIntroViewModel_Factory(wallboxRepoProvider);
  }
}
