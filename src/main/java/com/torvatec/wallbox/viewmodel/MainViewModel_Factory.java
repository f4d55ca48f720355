/*
 * Builds MainViewModel objects for Dagger from three stored providers: WallboxRepository,
 * AppExecutors and Application. The constructor only stores them. get() reads each provider once
 * and passes the values, in that order, to a new view model.
 */
package com.torvatec.wallbox.viewmodel;

import android.app.Application;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<Application> appProvider;

  /**
   * Stores providers rather than values, so building the factory creates none of the three
   * dependencies.
   */
  public MainViewModel_Factory(
      Provider<WallboxRepository> wallboxRepoProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<Application> appProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.executorsProvider = executorsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public MainViewModel get() {
    return new MainViewModel(
        wallboxRepoProvider.get(), executorsProvider.get(), appProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static Factory<MainViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<Application> appProvider) {
    return new MainViewModel_Factory(wallboxRepoProvider, executorsProvider, appProvider);
  }
}
