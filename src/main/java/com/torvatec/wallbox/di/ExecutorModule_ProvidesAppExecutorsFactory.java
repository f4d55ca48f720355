package com.torvatec.wallbox.di;

import com.torvatec.wallbox.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Assembles AppExecutors from three executors. On each get() it resolves the disk I/O, network I/O
 * and main-thread executors from their providers, in that order, and passes them to
 * ExecutorModule.providesAppExecutors, rejecting a null result with a NullPointerException.
 */
public final class ExecutorModule_ProvidesAppExecutorsFactory implements Factory<AppExecutors> {
  private final ExecutorModule module;

  private final Provider<Executor> diskIOProvider;

  private final Provider<Executor> networkIOProvider;

  private final Provider<Executor> mainThreadProvider;

  /**
   * All three providers share the type Provider<Executor>, so the compiler cannot catch swapped
   * arguments here or in create. Passing them out of order would silently hand AppExecutors the
   * wrong executor for a role.
   */
  public ExecutorModule_ProvidesAppExecutorsFactory(
      ExecutorModule module,
      Provider<Executor> diskIOProvider,
      Provider<Executor> networkIOProvider,
      Provider<Executor> mainThreadProvider) {
    this.module = module;
    this.diskIOProvider = diskIOProvider;
    this.networkIOProvider = networkIOProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public AppExecutors get() {
    return Preconditions.checkNotNull(
        module.providesAppExecutors(
            diskIOProvider.get(), networkIOProvider.get(), mainThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppExecutors> create(
      ExecutorModule module,
      Provider<Executor> diskIOProvider,
      Provider<Executor> networkIOProvider,
      Provider<Executor> mainThreadProvider) {
    return new ExecutorModule_ProvidesAppExecutorsFactory(
        module, diskIOProvider, networkIOProvider, mainThreadProvider);
  }
}
