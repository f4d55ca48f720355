/*
 * Supplies ChargeButtonViewModel instances through Dagger's Factory interface. The view model
 * takes no arguments, so a single stateless factory held in INSTANCE serves every caller.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class ChargeButtonViewModel_Factory implements Factory<ChargeButtonViewModel> {
  private static final ChargeButtonViewModel_Factory INSTANCE = new ChargeButtonViewModel_Factory();

  @Override
  public ChargeButtonViewModel get() {
    return new ChargeButtonViewModel();
  }

  public static Factory<ChargeButtonViewModel> create() {
    return INSTANCE;
  }
}
