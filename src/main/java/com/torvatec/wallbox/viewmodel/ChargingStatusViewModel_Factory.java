/*
 * Creates argument-free ChargingStatusViewModel objects for Dagger. Because the factory holds no
 * state, create() hands out the one shared INSTANCE.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class ChargingStatusViewModel_Factory implements Factory<ChargingStatusViewModel> {
  private static final ChargingStatusViewModel_Factory INSTANCE =
      new ChargingStatusViewModel_Factory();

  @Override
  public ChargingStatusViewModel get() {
    return new ChargingStatusViewModel();
  }

  public static Factory<ChargingStatusViewModel> create() {
    return INSTANCE;
  }
}
