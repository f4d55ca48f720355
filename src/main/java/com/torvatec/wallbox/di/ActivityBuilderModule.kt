/*
 * Declares which activities can receive injection through dagger-android. Each abstract method
 * makes Dagger generate a subcomponent and an injector factory for its return type, installed
 * under the component that lists this module. Only the main activity's subcomponent also carries
 * the fragment injectors, so those fragments sit below it in the graph.
 */
package com.torvatec.wallbox.di

import com.torvatec.wallbox.ui.discovery.DiscoveryActivity
import com.torvatec.wallbox.ui.discovery.SupportActivity
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.ui.rfid.RFIDIntroActivity
import com.torvatec.wallbox.ui.rfid.RFIDLinkCardActivity
import com.torvatec.wallbox.ui.rfid.RFIDSecurityActivity
import com.torvatec.wallbox.ui.wifi.WifiIntroActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBuilderModule {

    /**
     * Listing FragmentBuilderModule here, rather than in the application component, scopes the
     * fragment injectors to this activity's subcomponent.
     */
    @ContributesAndroidInjector(
            modules = [
                FragmentBuilderModule::class
            ]
    )
    abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector()
    abstract fun contributeDiscoveryActivity(): DiscoveryActivity

    @ContributesAndroidInjector
    abstract fun contributeWifiIntroActivity() : WifiIntroActivity

    @ContributesAndroidInjector
    abstract fun contributeRFIDIntroActivity() : RFIDIntroActivity

    @ContributesAndroidInjector
    abstract fun contributeSupportActivity() : SupportActivity

    @ContributesAndroidInjector
    abstract fun contributeRFIDLinkCardActivity() : RFIDLinkCardActivity

    @ContributesAndroidInjector
    abstract fun contributeRFIDSecurityActivity() : RFIDSecurityActivity
}
