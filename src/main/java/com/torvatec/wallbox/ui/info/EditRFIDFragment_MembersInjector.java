/*
 * Supplies an EditRFIDFragment with its view model factory by reading the stored provider in
 * injectMembers and handing the result to InfoSubFragment_MembersInjector.injectViewModelFactory,
 * which sets the field shared by info sub-fragments.
 */
package com.torvatec.wallbox.ui.info;

import android.arch.lifecycle.ViewModelProvider;

import com.torvatec.wallbox.ui.InfoSubFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditRFIDFragment_MembersInjector implements MembersInjector<EditRFIDFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditRFIDFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditRFIDFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EditRFIDFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditRFIDFragment instance) {
    // The provider is queried once per injected fragment; nothing is cached in this injector
    // between calls.
    InfoSubFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
