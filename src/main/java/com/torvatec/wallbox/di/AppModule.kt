/*
 * Supplies the application-wide singletons and builds the repository from them, while the included
 * modules add view-model, database, remote and executor bindings to the same graph. Every provider
 * here is @Singleton inside a @Singleton component, so each type is built once per component and
 * shared by everything that injects it.
 */
package com.torvatec.wallbox.di

import com.torvatec.wallbox.db.WallboxDao
import com.torvatec.wallbox.io.ChargingHistoryExporter
import com.torvatec.wallbox.io.ImageFileProcessor
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.repository.DefaultWallboxRepository
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.PicassoLoader
import com.torvatec.wallbox.utils.SupportEmailService
import com.torvatec.wallbox.utils.SupportLoggingTree
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(
        includes = [
            ViewModelModule::class,
            DatabaseModule::class,
            RemoteModule::class,
            ExecutorModule::class
        ]
)
class AppModule {

    @Provides
    @Singleton
    fun providesImageFileProcessor() = ImageFileProcessor()

    @Provides
    @Singleton
    fun providesPicassoLoader() = PicassoLoader()

    @Provides
    @Singleton
    fun providesSupportLoggingTree() = SupportLoggingTree()

    /**
     * Receives the same SupportLoggingTree instance that providesSupportLoggingTree hands out
     * elsewhere, because that binding is a singleton.
     */
    @Provides
    @Singleton
    fun providesEmailService(supportLoggingTree: SupportLoggingTree) = SupportEmailService(supportLoggingTree)

    @Provides
    @Singleton
    fun providesHistoryExporter() = ChargingHistoryExporter()

    /**
     * Declared as the WallboxRepository interface, so callers must inject the interface type. This
     * module gives no binding for DefaultWallboxRepository itself.
     */
    @Provides
    @Singleton
    fun providesRepository(wallboxDao: WallboxDao,
                           remoteService: WallboxRemoteService,
                           picassoLoader: PicassoLoader,
                           fileProcessor: ImageFileProcessor,
                           emailService: SupportEmailService,
                           historyExporter: ChargingHistoryExporter): WallboxRepository
            = DefaultWallboxRepository(wallboxDao, remoteService, picassoLoader, fileProcessor, emailService, historyExporter)
}
