/*
 * Wires CostEstimationFragment into dagger.android support-fragment injection. The declared
 * subcomponent is dedicated to that fragment. Its builder is published under the
 * CostEstimationFragment class key in the support-Fragment injector-factory map, so an injection
 * request for the fragment builds that subcomponent and injects the instance.
 */
package com.torvatec.wallbox.di;

import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.info.CostEstimationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilderModule_ContributeCostEstimationFragment.CostEstimationFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeCostEstimationFragment {

    @Subcomponent
    public interface CostEstimationFragmentSubcomponent extends AndroidInjector<CostEstimationFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CostEstimationFragment> { }
    }

    private FragmentBuilderModule_ContributeCostEstimationFragment() { }

    /**
     * The builder serves as the factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory, and each fragment class may be keyed only once across installed
     * modules.
     */
    @Binds
    @IntoMap
    @FragmentKey(CostEstimationFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CostEstimationFragmentSubcomponent.Builder builder);
}
