/*
 * Supplies WallboxRemoteService to Dagger. Each get() fetches a WallboxMessenger from its provider
 * and hands it to RemoteModule.providesRemoteService, so building the service also builds or
 * reuses the messenger through the messenger provider.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.remote.WallboxMessenger;
import com.torvatec.wallbox.remote.WallboxRemoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvidesRemoteServiceFactory implements Factory<WallboxRemoteService> {
	private final RemoteModule module;
	private final Provider<WallboxMessenger> messengerProvider;

	public RemoteModule_ProvidesRemoteServiceFactory(RemoteModule module, Provider<WallboxMessenger> messengerProvider) {
		this.module = module;
		this.messengerProvider = messengerProvider;
	}

	@Override
	public WallboxRemoteService get() {
		// If the module returns null, this throws a NullPointerException with the message instead
		// of returning it.
		return Preconditions.checkNotNull(module.providesRemoteService(messengerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<WallboxRemoteService> create(RemoteModule module,
			Provider<WallboxMessenger> messengerProvider) {
		return new RemoteModule_ProvidesRemoteServiceFactory(module, messengerProvider);
	}
}
