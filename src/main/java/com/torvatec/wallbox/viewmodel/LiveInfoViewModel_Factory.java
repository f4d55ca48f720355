/*
 * Builds LiveInfoViewModel objects for Dagger and gives each one the Application read from the
 * stored provider.
 */
package com.torvatec.wallbox.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveInfoViewModel_Factory implements Factory<LiveInfoViewModel> {
  private final Provider<Application> appProvider;

  public LiveInfoViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LiveInfoViewModel get() {
    // The provider is read on every call, and a new view model is made each time.
    return new LiveInfoViewModel(appProvider.get());
  }

  public static Factory<LiveInfoViewModel> create(Provider<Application> appProvider) {
    return new LiveInfoViewModel_Factory(appProvider);
  }
}
