/*
 * Creates EnergyProgressViewModel objects for Dagger with no dependencies. The factory is
 * stateless, so create() always returns the same INSTANCE.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class EnergyProgressViewModel_Factory implements Factory<EnergyProgressViewModel> {
  private static final EnergyProgressViewModel_Factory INSTANCE =
      new EnergyProgressViewModel_Factory();

  @Override
  public EnergyProgressViewModel get() {
    return new EnergyProgressViewModel();
  }

  public static Factory<EnergyProgressViewModel> create() {
    return INSTANCE;
  }
}
