/*
 * Supplies WallboxMessenger to the Dagger graph. Each get() call fetches the current Application
 * and AppExecutors from their providers and passes them to RemoteModule.providesMessenger. Whether
 * callers share one messenger depends on how the graph wraps this factory, because get() calls the
 * module every time.
 */
package com.torvatec.wallbox.di;

import android.app.Application;

import com.torvatec.wallbox.AppExecutors;
import com.torvatec.wallbox.remote.WallboxMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvidesMessengerFactory implements Factory<WallboxMessenger> {
	private final RemoteModule module;
	private final Provider<Application> appProvider;
	private final Provider<AppExecutors> executorsProvider;

	public RemoteModule_ProvidesMessengerFactory(RemoteModule module, Provider<Application> appProvider,
			Provider<AppExecutors> executorsProvider) {
		this.module = module;
		this.appProvider = appProvider;
		this.executorsProvider = executorsProvider;
	}

	@Override
	public WallboxMessenger get() {
		// A null result from the module method is rejected here with a NullPointerException
		// carrying this message, so null never enters the graph.
		return Preconditions.checkNotNull(module.providesMessenger(appProvider.get(), executorsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<WallboxMessenger> create(RemoteModule module, Provider<Application> appProvider,
			Provider<AppExecutors> executorsProvider) {
		return new RemoteModule_ProvidesMessengerFactory(module, appProvider, executorsProvider);
	}
}
