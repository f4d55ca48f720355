/*
 * Builds MoreViewModel objects for Dagger. Each one gets the WallboxRepository read from the
 * stored provider when get() runs.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  public MoreViewModel_Factory(Provider<WallboxRepository> wallboxRepoProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
  }

  @Override
  public MoreViewModel get() {
    // Creates a new view model on every call instead of caching one.
    return new MoreViewModel(wallboxRepoProvider.get());
  }

  public static Factory<MoreViewModel> create(Provider<WallboxRepository> wallboxRepoProvider) {
    return new MoreViewModel_Factory(wallboxRepoProvider);
  }
}
