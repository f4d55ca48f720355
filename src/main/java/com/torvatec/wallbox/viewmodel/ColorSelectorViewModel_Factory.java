/*
 * Makes ColorSelectorViewModel objects for Dagger without any dependencies. One stateless factory,
 * kept in INSTANCE, is returned by every create() call.
 */
package com.torvatec.wallbox.viewmodel;

import dagger.internal.Factory;

public final class ColorSelectorViewModel_Factory implements Factory<ColorSelectorViewModel> {
  private static final ColorSelectorViewModel_Factory INSTANCE =
      new ColorSelectorViewModel_Factory();

  @Override
  public ColorSelectorViewModel get() {
    return new ColorSelectorViewModel();
  }

  public static Factory<ColorSelectorViewModel> create() {
    return INSTANCE;
  }
}
