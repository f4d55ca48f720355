/*
 * Dagger module for the app's executors: disk work runs one task at a time on a single thread,
 * network work shares three threads, and main-thread work is posted to the main Looper. Only the
 * AppExecutors bundle is a singleton.
 */
package com.torvatec.wallbox.di

import android.os.Handler
import android.os.Looper
import com.torvatec.wallbox.AppExecutors
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Singleton

/**
 * One executor for disk work, a small pool for network work and the main thread.
 */
@Module
class ExecutorModule {

    @Provides
    fun providesDiskIOExecutor(): Executor = Executors.newSingleThreadExecutor()

    @Provides
    fun providesNetworkIOExecutor(): Executor = Executors.newFixedThreadPool(3)

    @Provides
    fun providesMainThreadExecutor(): Executor {
        val handler = Handler(Looper.getMainLooper())
        // Each task is queued on the main thread's message queue and runs later, never inline.
        return Executor { handler.post(it) }
    }

    @Provides
    @Singleton
    fun providesAppExecutors(diskIO: Executor, networkIO: Executor, mainThread: Executor) =
            AppExecutors(diskIO, networkIO, mainThread)
}
