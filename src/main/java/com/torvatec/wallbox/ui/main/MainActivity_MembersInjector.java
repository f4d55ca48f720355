/*
 * Fills in a MainActivity's injected fields from two providers. create wraps the providers in a
 * new injector, and injectMembers calls get on each one and passes the result to the
 * StandaloneActivity and BaseActivity injector helpers: the view-model factory first, then the
 * fragment injector dispatcher.
 */
package com.torvatec.wallbox.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.BaseActivity_MembersInjector;
import com.torvatec.wallbox.ui.StandaloneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider;

  /**
   * Keeps the providers as they are and calls nothing on them yet; values are fetched only when
   * injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentAndroidInjectorProvider = fragmentAndroidInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, fragmentAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call to get happens at injection time, so whether instances are shared or new is up to
    // the provider.
    StandaloneActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectFragmentAndroidInjector(instance, fragmentAndroidInjectorProvider.get());
  }
}
