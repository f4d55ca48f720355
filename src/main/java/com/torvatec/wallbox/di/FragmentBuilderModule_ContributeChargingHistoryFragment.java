/*
 * Makes ChargingHistoryFragment injectable through dagger.android's support-library path. A
 * subcomponent for that fragment is declared, and its builder is bound into the map of
 * support-Fragment injector factories under the ChargingHistoryFragment key. The fragment's
 * injection request resolves to this builder, which creates the subcomponent and injects the
 * instance.
 */
package com.torvatec.wallbox.di;

import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.history.ChargingHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilderModule_ContributeChargingHistoryFragment.ChargingHistoryFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeChargingHistoryFragment {

    @Subcomponent
    public interface ChargingHistoryFragmentSubcomponent extends AndroidInjector<ChargingHistoryFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChargingHistoryFragment> { }
    }

    private FragmentBuilderModule_ContributeChargingHistoryFragment() { }

    /**
     * FragmentKey and the Fragment type both come from the support library, so this entry only
     * serves android.support.v4.app.Fragment subclasses.
     */
    @Binds
    @IntoMap
    @FragmentKey(ChargingHistoryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChargingHistoryFragmentSubcomponent.Builder builder);
}
