/*
 * Registers DeviceInfoFragment with Dagger's Android injection. The binding puts this
 * subcomponent's builder into the map of injector factories keyed by fragment class, so a
 * dispatching injector can find the entry for DeviceInfoFragment and build a new subcomponent that
 * fills that fragment's fields.
 */
package com.torvatec.wallbox.di;

import android.support.v4.app.Fragment;

import com.torvatec.wallbox.ui.info.DeviceInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilderModule_ContributeDeviceInfoFragment.DeviceInfoFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ContributeDeviceInfoFragment {
	/**
	 * Private constructor: the class only carries annotations and is never instantiated.
	 */
	private FragmentBuilderModule_ContributeDeviceInfoFragment() {
	}

	
	/**
	 * Binds the builder directly, because AndroidInjector.Builder already implements
	 * AndroidInjector.Factory.
	 */
	@Binds
	@IntoMap
	@FragmentKey(DeviceInfoFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment>
			bindAndroidInjectorFactory(DeviceInfoFragmentSubcomponent.Builder builder);

	
	@Subcomponent
	public interface DeviceInfoFragmentSubcomponent extends AndroidInjector<DeviceInfoFragment> {
		
		@Subcomponent.Builder
		public abstract class Builder extends AndroidInjector.Builder<DeviceInfoFragment> {
		}
	}
}
