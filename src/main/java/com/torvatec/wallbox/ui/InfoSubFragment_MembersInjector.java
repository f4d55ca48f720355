/*
 * Injects an InfoSubFragment by fetching a ViewModelProvider.Factory from its provider on each
 * injectMembers call and assigning it to the fragment's viewModelFactory field. The static setter
 * lets other injectors write that field without creating an instance of this class.
 */
package com.torvatec.wallbox.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoSubFragment_MembersInjector<VM extends ViewModel> implements MembersInjector<InfoSubFragment<VM>> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

	public InfoSubFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	public static <VM extends ViewModel> MembersInjector<InfoSubFragment<VM>> create(
			Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
		return new InfoSubFragment_MembersInjector<VM>(viewModelFactoryProvider);
	}

	@Override
	public void injectMembers(InfoSubFragment<VM> instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	/**
	 * Direct field assignment with no null check. Injection must run before the fragment reads
	 * viewModelFactory.
	 */
	public static <VM extends ViewModel> void injectViewModelFactory(InfoSubFragment<VM> instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
