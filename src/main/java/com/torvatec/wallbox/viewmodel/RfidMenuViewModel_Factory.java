/*
 * Creates RfidMenuViewModel objects for Dagger with no dependencies. create() returns the single
 * stateless INSTANCE.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class RfidMenuViewModel_Factory implements Factory<RfidMenuViewModel> {
  private static final RfidMenuViewModel_Factory INSTANCE = new RfidMenuViewModel_Factory();

  @Override
  public RfidMenuViewModel get() {
    return new RfidMenuViewModel();
  }

  public static Factory<RfidMenuViewModel> create() {
    return INSTANCE;
  }
}
