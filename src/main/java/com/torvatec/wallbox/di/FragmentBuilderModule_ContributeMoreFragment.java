/*
 * Registers MoreFragment for Dagger Android injection. The subcomponent builder below is bound
 * into the map keyed by fragment class, from which a dispatching injector builds a subcomponent
 * for each MoreFragment it injects.
 */
package com.torvatec.wallbox.di;

import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.more.MoreFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilderModule_ContributeMoreFragment.MoreFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeMoreFragment {
	private FragmentBuilderModule_ContributeMoreFragment() {
	}
	
	/**
	 * The builder serves as the factory because AndroidInjector.Builder implements
	 * AndroidInjector.Factory.
	 */
	@Binds
	@IntoMap
	@FragmentKey(MoreFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment>
		bindAndroidInjectorFactory(MoreFragmentSubcomponent.Builder builder);
	
	@Subcomponent
	public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
		@Subcomponent.Builder
		public abstract class Builder extends AndroidInjector.Builder<MoreFragment> {
		}
	}
}
