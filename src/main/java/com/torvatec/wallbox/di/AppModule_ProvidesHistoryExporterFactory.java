/*
 * Supplies ChargingHistoryExporter by calling AppModule.providesHistoryExporter on every get().
 * The factory keeps no instance of its own, and a null return from the module method raises a
 * NullPointerException with the message below.
 */
package com.torvatec.wallbox.di;

import com.torvatec.wallbox.io.ChargingHistoryExporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesHistoryExporterFactory implements Factory<ChargingHistoryExporter> {
  private final AppModule module;

  public AppModule_ProvidesHistoryExporterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChargingHistoryExporter get() {
    return Preconditions.checkNotNull(
        module.providesHistoryExporter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChargingHistoryExporter> create(AppModule module) {
    return new AppModule_ProvidesHistoryExporterFactory(module);
  }
}
