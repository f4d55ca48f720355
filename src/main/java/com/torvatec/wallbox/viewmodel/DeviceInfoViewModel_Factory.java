/*
 * Builds DeviceInfoViewModel objects for Dagger from three stored providers: WallboxRepository,
 * AppExecutors and Application. The providers stay unresolved until get(), which reads each once
 * per call, so every call yields a fresh view model.
 */
package com.torvatec.wallbox.viewmodel;

import android.app.Application;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.repository.WallboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoViewModel_Factory implements Factory<DeviceInfoViewModel> {
  private final Provider<WallboxRepository> wallboxRepoProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<Application> appProvider;

  public DeviceInfoViewModel_Factory(
      Provider<WallboxRepository> wallboxRepoProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<Application> appProvider) {
    this.wallboxRepoProvider = wallboxRepoProvider;
    this.executorsProvider = executorsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public DeviceInfoViewModel get() {
    // The three values are fetched left to right, repository, then executors, then Application, in
    // the order the constructor's parameters take them.
    return new DeviceInfoViewModel(
        wallboxRepoProvider.get(), executorsProvider.get(), appProvider.get());
  }

  public static Factory<DeviceInfoViewModel> create(
      Provider<WallboxRepository> wallboxRepoProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<Application> appProvider) {
    return new DeviceInfoViewModel_Factory(wallboxRepoProvider, executorsProvider, appProvider);
  }
}
