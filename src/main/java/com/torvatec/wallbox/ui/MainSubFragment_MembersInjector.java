/*
 * Injects a MainSubFragment, typed by its ViewDataBinding rather than by a ViewModel. On each
 * injectMembers call it fetches a ViewModelProvider.Factory from the provider and assigns it to
 * the fragment's viewModelFactory field. The static setter can be reused by other injectors.
 */
package com.torvatec.wallbox.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSubFragment_MembersInjector<T extends ViewDataBinding>
		implements MembersInjector<MainSubFragment<T>> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public MainSubFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static <T extends ViewDataBinding> MembersInjector<MainSubFragment<T>> create(
			Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		return new MainSubFragment_MembersInjector<T>(viewModelFactoryProvider);
	}

	@Override
	public void injectMembers(MainSubFragment<T> instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	/**
	 * Writes the field directly with no null check, so the fragment sees whatever the provider
	 * returned.
	 */
	public static <T extends ViewDataBinding> void injectViewModelFactory(MainSubFragment<T> instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
