/*
 * Supplies SupportLoggingTree by calling AppModule.providesSupportLoggingTree on every get(),
 * null-checking the result. Its output type is the one AppModule_ProvidesEmailServiceFactory
 * consumes through its own provider.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.utils.SupportLoggingTree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSupportLoggingTreeFactory implements Factory<SupportLoggingTree> {
  private final AppModule module;

  public AppModule_ProvidesSupportLoggingTreeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SupportLoggingTree get() {
    return Preconditions.checkNotNull(
        module.providesSupportLoggingTree(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SupportLoggingTree> create(AppModule module) {
    return new AppModule_ProvidesSupportLoggingTreeFactory(module);
  }
}
