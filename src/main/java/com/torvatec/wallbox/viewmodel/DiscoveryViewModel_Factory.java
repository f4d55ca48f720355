/*
 * Builds DiscoveryViewModel objects for Dagger. Each one gets the WallboxRepository read from the
 * stored provider at get() time.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  public DiscoveryViewModel_Factory(Provider<WallboxRepository> wallboxRepoProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
  }

  @Override
  public DiscoveryViewModel get() {
    return new DiscoveryViewModel(wallboxRepoProvider.get());
  }

  /**
   * Wraps the given provider in a new factory on each call. No shared instance is kept because
   * each factory holds its own provider.
   */
  public static Factory<DiscoveryViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider) {
    return new DiscoveryViewModel_Factory(wallboxRepoProvider);
  }
}
