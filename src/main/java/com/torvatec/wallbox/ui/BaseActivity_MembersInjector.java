/*
 * Fills the Dagger-injected fields of a BaseActivity. injectMembers fetches a
 * ViewModelProvider.Factory and a DispatchingAndroidInjector for fragments from its two providers
 * and writes each one directly into the activity's fields. The view-model factory is set through
 * StandaloneActivity_MembersInjector's static setter. That setter accepts a BaseActivity, so
 * BaseActivity must be a subtype of StandaloneActivity and inherits that field.
 */
package com.torvatec.wallbox.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<VM extends ViewModel> implements MembersInjector<BaseActivity<VM>> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
	private final Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider;

	public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
			Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.fragmentAndroidInjectorProvider = fragmentAndroidInjectorProvider;
	}

	public static <VM extends ViewModel> MembersInjector<BaseActivity<VM>> create(
			Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
			Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider) {
		return new BaseActivity_MembersInjector<VM>(viewModelFactoryProvider, fragmentAndroidInjectorProvider);
	}

	@Override
	public void injectMembers(BaseActivity<VM> instance) {
		// Uses the superclass injector's static setter, so the inherited field is set exactly as
		// it is for a plain StandaloneActivity.
		StandaloneActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
		injectFragmentAndroidInjector(instance, fragmentAndroidInjectorProvider.get());
	}

	/**
	 * Static so that injectors for subclasses can set this field without creating this injector.
	 * It assigns the field directly with no null check.
	 */
	public static <VM extends ViewModel> void injectFragmentAndroidInjector(BaseActivity<VM> instance,
			DispatchingAndroidInjector<Fragment> fragmentAndroidInjector) {
		instance.fragmentAndroidInjector = fragmentAndroidInjector;
	}
}
