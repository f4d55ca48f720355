package com.torvatec.wallbox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Returns the network I/O Executor by calling ExecutorModule.providesNetworkIOExecutor on each
 * get(). Nothing is cached, and a null from the module method becomes a NullPointerException.
 */
public final class ExecutorModule_ProvidesNetworkIOExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public ExecutorModule_ProvidesNetworkIOExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return Preconditions.checkNotNull(
        module.providesNetworkIOExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(ExecutorModule module) {
    return new ExecutorModule_ProvidesNetworkIOExecutorFactory(module);
  }
}
