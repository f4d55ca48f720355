/*
 * Builds one messenger from the Application and the executor set, then wraps it in the remote
 * service, so all remote calls share a single messenger.
 */
package com.torvatec.wallbox.di

import android.app.Application
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.remote.WallboxMessenger
import com.torvatec.wallbox.remote.WallboxRemoteService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RemoteModule {

    @Provides
    @Singleton
    fun providesMessenger(app: Application, executors: AppExecutors): WallboxMessenger {
        return WallboxMessenger(app, executors)
    }

    @Provides
    @Singleton
    fun providesRemoteService(messenger: WallboxMessenger): WallboxRemoteService {
        return WallboxRemoteService(messenger)
    }

}
