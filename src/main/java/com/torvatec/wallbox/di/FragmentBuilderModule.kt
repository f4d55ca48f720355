/*
 * Registers the fragments that can receive injection. Because this module is installed in the main
 * activity's subcomponent, each generated fragment subcomponent is its child and can use its
 * bindings as well as the application's.
 */
package com.torvatec.wallbox.di

import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.history.ChargingHistoryFragment
import com.torvatec.wallbox.ui.info.CostEstimationFragment
import com.torvatec.wallbox.ui.info.DeviceInfoFragment
import com.torvatec.wallbox.ui.info.EditRFIDFragment
import com.torvatec.wallbox.ui.more.MoreFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
* Main activity contributed fragments
*/
@Module
abstract class FragmentBuilderModule {

    /**
     * Dagger reads only the return type of each method; the fragment type it names is what gets an
     * injector.
     */
    @ContributesAndroidInjector
    abstract fun contributeChargingViewFragment(): ChargingFragment

    @ContributesAndroidInjector
    abstract fun contributeChargingHistoryFragment(): ChargingHistoryFragment

    @ContributesAndroidInjector
    abstract fun contributeDeviceInfoFragment(): DeviceInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeCostEstimationFragment(): CostEstimationFragment

    @ContributesAndroidInjector
    abstract fun contributeEditRFIDFragment(): EditRFIDFragment

    @ContributesAndroidInjector
    abstract fun contributeMoreFragment(): MoreFragment
}
