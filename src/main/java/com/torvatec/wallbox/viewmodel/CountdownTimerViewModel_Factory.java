/*
 * Produces CountdownTimerViewModel objects for Dagger with no constructor arguments. Since no
 * state is held, create() shares one INSTANCE among all callers.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class CountdownTimerViewModel_Factory implements Factory<CountdownTimerViewModel> {
  private static final CountdownTimerViewModel_Factory INSTANCE =
      new CountdownTimerViewModel_Factory();

  @Override
  public CountdownTimerViewModel get() {
    return new CountdownTimerViewModel();
  }

  public static Factory<CountdownTimerViewModel> create() {
    return INSTANCE;
  }
}
