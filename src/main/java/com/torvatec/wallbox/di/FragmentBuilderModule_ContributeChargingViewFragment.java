/*
 * Registers ChargingFragment for injection via dagger.android's support-fragment map. The nested
 * subcomponent injects only that fragment, and its builder is bound as the factory for the
 * ChargingFragment key. That is the entry looked up when the fragment asks to be injected.
 */
package com.torvatec.wallbox.di;

import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.charging.ChargingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilderModule_ContributeChargingViewFragment.ChargingFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeChargingViewFragment {

    @Subcomponent
    public interface ChargingFragmentSubcomponent extends AndroidInjector<ChargingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChargingFragment> { }
    }

    /**
     * Private constructor, because the module is read for its binding and never created.
     */
    private FragmentBuilderModule_ContributeChargingViewFragment() { }

    @Binds
    @IntoMap
    @FragmentKey(ChargingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChargingFragmentSubcomponent.Builder builder);
}
