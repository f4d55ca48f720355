/*
 * Fills a Dagger map from view-model class to view-model, and binds ViewModelFactory as the
 * ViewModelProvider.Factory that screens ask for. Each @IntoMap @Binds method adds one entry. Its
 * key is the class in its @ViewModelKey, and its value comes from the parameter type's own
 * injection, so that type must be constructible by Dagger. The map can also be requested as Class
 * to Provider<ViewModel>, which lets a consumer create an instance only when that class is
 * requested.
 */
package com.torvatec.wallbox.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel
import com.torvatec.wallbox.viewmodel.ChargingHistoryViewModel
import com.torvatec.wallbox.viewmodel.ChargingRingViewModel
import com.torvatec.wallbox.viewmodel.ChargingStatusViewModel
import com.torvatec.wallbox.viewmodel.ChargingViewModel
import com.torvatec.wallbox.viewmodel.ColorSelectorViewModel
import com.torvatec.wallbox.viewmodel.CostEstimationViewModel
import com.torvatec.wallbox.viewmodel.CountdownTimerViewModel
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel
import com.torvatec.wallbox.viewmodel.DiscoveryViewModel
import com.torvatec.wallbox.viewmodel.EditRFIDViewModel
import com.torvatec.wallbox.viewmodel.EnergyProgressViewModel
import com.torvatec.wallbox.viewmodel.LiveInfoViewModel
import com.torvatec.wallbox.viewmodel.MainViewModel
import com.torvatec.wallbox.viewmodel.MoreViewModel
import com.torvatec.wallbox.viewmodel.RFIDIntroViewModel
import com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel
import com.torvatec.wallbox.viewmodel.RFIDSecurityViewModel
import com.torvatec.wallbox.viewmodel.RfidMenuViewModel
import com.torvatec.wallbox.viewmodel.SupportViewModel
import com.torvatec.wallbox.viewmodel.ViewModelFactory
import com.torvatec.wallbox.viewmodel.WifiIntroViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger viewmodel creation module
 */
@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Dagger ignores the method name; the entry is defined by the key class and the parameter
     * type. Keep them the same class, or a lookup by MainViewModel would hand out a different type
     * under that key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    internal abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    /**
     * Two methods with the same key break the build, because Dagger rejects duplicate map keys, so
     * a new view model needs a key that no other method uses.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DiscoveryViewModel::class)
    internal abstract fun bindDiscoveryViewModel(discoveryViewModel: DiscoveryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WifiIntroViewModel::class)
    internal abstract fun bindWifiIntroViewModel(wifiIntroViewModel: WifiIntroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RFIDIntroViewModel::class)
    internal abstract fun bindRfidIntroViewModel(rfidIntroViewModel: RFIDIntroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SupportViewModel::class)
    internal abstract fun bindSupportViewModel(supportViewModel: SupportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreViewModel::class)
    internal abstract fun bindMoreViewModel(moreViewModel: MoreViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RFIDLinkCardViewModel::class)
    internal abstract fun bindRfidLinkCardViewModel(rfidLinkCardViewModel: RFIDLinkCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RFIDSecurityViewModel::class)
    internal abstract fun bindRfidSecurityViewModel(rfidSecurityViewModel: RFIDSecurityViewModel): ViewModel

    /**
     * The map's value type is the ViewModel base class, so every bound parameter must extend
     * ViewModel. The key's KClass<out ViewModel> bound enforces the same rule on the key at
     * compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChargingStatusViewModel::class)
    internal abstract fun bindChargingStatusViewModel(chargingStatusViewModel: ChargingStatusViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LiveInfoViewModel::class)
    internal abstract fun bindLiveInfoViewModel(liveInfoViewModel: LiveInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ColorSelectorViewModel::class)
    internal abstract fun bindColorSelectorViewModel(colorSelectorViewModel: ColorSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChargingViewModel::class)
    internal abstract fun bindchargingViewModel(chargingViewModel: ChargingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChargingHistoryViewModel::class)
    internal abstract fun bindHistoryViewModel(historyViewModel: ChargingHistoryViewModel): ViewModel

    /**
     * Key and parameter are both DeviceInfoViewModel, so the shorter method name does not change
     * which class the entry is stored under.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeviceInfoViewModel::class)
    internal abstract fun bindInfoViewModel(infoViewModel: DeviceInfoViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CostEstimationViewModel::class)
    internal abstract fun bindCostEstViewModel(costEstViewModel: CostEstimationViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChargingRingViewModel::class)
    internal abstract fun bindChargingRingViewModel(chargingRingViewModel: ChargingRingViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChargeButtonViewModel::class)
    internal abstract fun bindChargeButtonViewModel(chargeButtonViewModel: ChargeButtonViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EnergyProgressViewModel::class)
    internal abstract fun bindEnergyProgressViewModel(energyProgressViewModel: EnergyProgressViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CountdownTimerViewModel::class)
    internal abstract fun bindCountdownTimerViewModel(countdownTimerViewModel: CountdownTimerViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditRFIDViewModel::class)
    internal abstract fun bindEditRfidViewModel(editRfidViewModel: EditRFIDViewModel) : ViewModel

    /**
     * A new view model needs a method like this one. Without it, the map has no entry for that
     * class, and a lookup by that class finds nothing.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RfidMenuViewModel::class)
    internal abstract fun bindRfidMenuViewModel(rfidMenuViewModel: RfidMenuViewModel) : ViewModel
}
