/*
 * Assigns each binding variable name a fixed int id, from 0 through 10. setVariable checks and the
 * name table in DataBinderMapperImpl both key on these ids.
 */
package com.torvatec.wallbox;

public class BR {
  public static final int _all = 0;

  public static final int chargeButtonViewModel = 1;

  public static final int chargingRingViewModel = 2;

  public static final int chargingStatusViewModel = 3;

  public static final int chargingViewModel = 4;

  public static final int countdownTimerViewModel = 5;

  public static final int energyProgressViewModel = 6;

  public static final int label = 7;

  public static final int liveInfoVm = 8;

  public static final int value = 9;

  public static final int viewModel = 10;
}
