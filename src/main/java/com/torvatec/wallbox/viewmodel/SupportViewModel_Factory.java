/*
 * Builds SupportViewModel objects for Dagger and hands each one the WallboxRepository read from
 * the stored provider.
 */
package com.torvatec.wallbox.viewmodel;

import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  public SupportViewModel_Factory(Provider<WallboxRepository> wallboxRepoProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
  }

  @Override
  public SupportViewModel get() {
    // Makes a new view model per call and reads the provider again each time.
    return new SupportViewModel(wallboxRepoProvider.get());
  }

  public static Factory<SupportViewModel> create(Provider<WallboxRepository> wallboxRepoProvider) {
    return new SupportViewModel_Factory(wallboxRepoProvider);
  }
}
