/*
 * Provides PicassoLoader by calling AppModule.providesPicassoLoader on each get(). It holds no
 * cached value, and it turns a null result into a NullPointerException with the given message.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.utils.PicassoLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesPicassoLoaderFactory implements Factory<PicassoLoader> {
  private final AppModule module;

  public AppModule_ProvidesPicassoLoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PicassoLoader get() {
    return Preconditions.checkNotNull(
        module.providesPicassoLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PicassoLoader> create(AppModule module) {
    return new AppModule_ProvidesPicassoLoaderFactory(module);
  }
}
