/*
 * Registers EditRFIDFragment for Dagger Android injection. The subcomponent's builder is bound
 * into the fragment-class-keyed factory map, so a dispatching injector can look up
 * EditRFIDFragment and create a fresh subcomponent to inject each instance.
 */
package com.torvatec.wallbox.di;

import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.info.EditRFIDFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilderModule_ContributeEditRFIDFragment.EditRFIDFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeEditRFIDFragment {
	private FragmentBuilderModule_ContributeEditRFIDFragment() {
	}
	
	/**
	 * The builder doubles as the factory, since AndroidInjector.Builder implements
	 * AndroidInjector.Factory.
	 */
	@Binds
	@IntoMap
	@FragmentKey(EditRFIDFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment>
		bindAndroidInjectorFactory(EditRFIDFragmentSubcomponent.Builder builder);
	
	@Subcomponent
	public interface EditRFIDFragmentSubcomponent extends AndroidInjector<EditRFIDFragment> {
		@Subcomponent.Builder
		public abstract class Builder extends AndroidInjector.Builder<EditRFIDFragment> {
		}
	}
}
