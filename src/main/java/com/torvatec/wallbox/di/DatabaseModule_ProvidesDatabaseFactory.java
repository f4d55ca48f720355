/*
 * Produces WallboxDatabase by fetching the Application from appProvider and handing it to
 * DatabaseModule.providesDatabase. The Application is resolved on every get(), just before the
 * module method runs. A null database from that method fails with a NullPointerException instead
 * of being returned.
 */
package com.torvatec.wallbox.di;

import android.app.Application;

import com.torvatec.wallbox.db.WallboxDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDatabaseFactory implements Factory<WallboxDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> appProvider;

  public DatabaseModule_ProvidesDatabaseFactory(
      DatabaseModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public WallboxDatabase get() {
    return Preconditions.checkNotNull(
        module.providesDatabase(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WallboxDatabase> create(
      DatabaseModule module, Provider<Application> appProvider) {
    return new DatabaseModule_ProvidesDatabaseFactory(module, appProvider);
  }
}
