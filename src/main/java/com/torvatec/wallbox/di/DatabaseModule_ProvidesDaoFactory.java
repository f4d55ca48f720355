/*
 * Obtains WallboxDao by first resolving a WallboxDatabase from the provider and passing it to
 * DatabaseModule.providesDao, then rejecting a null result with a NullPointerException. The
 * database type matches what DatabaseModule_ProvidesDatabaseFactory produces, and the DAO type
 * matches the first provider the repository factory takes.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.db.WallboxDao;
import com.torvatec.wallbox.db.WallboxDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDaoFactory implements Factory<WallboxDao> {
  private final DatabaseModule module;

  private final Provider<WallboxDatabase> databaseProvider;

  public DatabaseModule_ProvidesDaoFactory(
      DatabaseModule module, Provider<WallboxDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * The database is requested anew on every call; whether the same database comes back depends on
   * the provider passed in.
   */
  @Override
  public WallboxDao get() {
    return Preconditions.checkNotNull(
        module.providesDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WallboxDao> create(
      DatabaseModule module, Provider<WallboxDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDaoFactory(module, databaseProvider);
  }
}
