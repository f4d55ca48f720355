/*
 * Hands out ImageFileProcessor by invoking AppModule.providesImageFileProcessor each time get() is
 * called. No result is cached here, and a null from the module method becomes a
 * NullPointerException with the stated message.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.io.ImageFileProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesImageFileProcessorFactory
    implements Factory<ImageFileProcessor> {
  private final AppModule module;

  public AppModule_ProvidesImageFileProcessorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageFileProcessor get() {
    return Preconditions.checkNotNull(
        module.providesImageFileProcessor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageFileProcessor> create(AppModule module) {
    return new AppModule_ProvidesImageFileProcessorFactory(module);
  }
}
