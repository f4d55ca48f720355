/*
 * Supplies a DeviceInfoFragment with its view model factory: on each injectMembers call the stored
 * provider is read and the result goes to MainSubFragment_MembersInjector.injectViewModelFactory,
 * matching the path ChargingFragment uses.
 */
package com.torvatec.wallbox.ui.info;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.MainSubFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoFragment_MembersInjector implements MembersInjector<DeviceInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceInfoFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceInfoFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeviceInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceInfoFragment instance) {
    // Every call asks the provider again, so repeated injections can each receive whatever
    // instance the provider returns at that time.
    MainSubFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
