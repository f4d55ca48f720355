/*
 * Injects a StandaloneActivity by fetching a ViewModelProvider.Factory from its provider on each
 * injectMembers call and assigning it to the activity's viewModelFactory field.
 * BaseActivity_MembersInjector calls the static setter below to fill the same inherited field on
 * BaseActivity instances.
 */
package com.torvatec.wallbox.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandaloneActivity_MembersInjector<VM extends ViewModel> implements MembersInjector<StandaloneActivity<VM>> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public StandaloneActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static <VM extends ViewModel> MembersInjector<StandaloneActivity<VM>> create(
			Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		return new StandaloneActivity_MembersInjector<VM>(viewModelFactoryProvider);
	}

	@Override
	public void injectMembers(StandaloneActivity<VM> instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	/**
	 * Shared with the BaseActivity injector. It assigns the field directly and does no null check.
	 */
	public static <VM extends ViewModel> void injectViewModelFactory(StandaloneActivity<VM> instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
