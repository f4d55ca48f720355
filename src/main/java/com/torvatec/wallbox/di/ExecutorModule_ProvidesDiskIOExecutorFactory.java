package com.torvatec.wallbox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Returns the disk I/O Executor by calling ExecutorModule.providesDiskIOExecutor on each get(). A
 * null result from that method raises a NullPointerException with the message below.
 */
public final class ExecutorModule_ProvidesDiskIOExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public ExecutorModule_ProvidesDiskIOExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return Preconditions.checkNotNull(
        module.providesDiskIOExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(ExecutorModule module) {
    return new ExecutorModule_ProvidesDiskIOExecutorFactory(module);
  }
}
