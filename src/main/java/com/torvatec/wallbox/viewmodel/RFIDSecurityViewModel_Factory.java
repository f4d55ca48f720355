/*
 * Supplies RFIDSecurityViewModel objects for Dagger. The view model takes no arguments, so one
 * stateless INSTANCE is shared by all create() callers.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class RFIDSecurityViewModel_Factory implements Factory<RFIDSecurityViewModel> {
  private static final RFIDSecurityViewModel_Factory INSTANCE = new RFIDSecurityViewModel_Factory();

  @Override
  public RFIDSecurityViewModel get() {
    return new RFIDSecurityViewModel();
  }

  public static Factory<RFIDSecurityViewModel> create() {
    return INSTANCE;
  }
}
