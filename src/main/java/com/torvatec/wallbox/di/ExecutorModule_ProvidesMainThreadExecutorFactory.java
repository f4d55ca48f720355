package com.torvatec.wallbox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Returns the main-thread Executor from ExecutorModule.providesMainThreadExecutor on every get().
 * No instance is kept here, and a null return is turned into a NullPointerException.
 */
public final class ExecutorModule_ProvidesMainThreadExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public ExecutorModule_ProvidesMainThreadExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return Preconditions.checkNotNull(
        module.providesMainThreadExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(ExecutorModule module) {
    return new ExecutorModule_ProvidesMainThreadExecutorFactory(module);
  }
}
