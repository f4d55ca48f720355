/*
 * Injects a BaseFragment by fetching a ViewModelProvider.Factory from the provider on each
 * injectMembers call and assigning it straight to the fragment's viewModelFactory field. Each
 * injection calls the provider again, so whether fragments share a factory depends on that
 * provider.
 */
package com.torvatec.wallbox.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VM extends ViewModel> implements MembersInjector<BaseFragment<VM>> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static <VM extends ViewModel> MembersInjector<BaseFragment<VM>> create(
			Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		return new BaseFragment_MembersInjector<VM>(viewModelFactoryProvider);
	}

	@Override
	public void injectMembers(BaseFragment<VM> instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	/**
	 * Static setter that injectors for subclasses can reuse. It writes the field directly and does
	 * not check for null.
	 */
	public static <VM extends ViewModel> void injectViewModelFactory(BaseFragment<VM> instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
