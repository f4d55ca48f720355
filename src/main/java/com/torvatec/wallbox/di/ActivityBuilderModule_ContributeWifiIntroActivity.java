/*
 * Registers WifiIntroActivity with dagger.android. The nested subcomponent injects that single
 * activity type. Its builder, bound under the WifiIntroActivity class key in the activity
 * injector-factory map, is what the dispatching injector returns to build the subcomponent and
 * inject the instance.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.wifi.WifiIntroActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_ContributeWifiIntroActivity.WifiIntroActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeWifiIntroActivity {

    @Subcomponent
    public interface WifiIntroActivitySubcomponent extends AndroidInjector<WifiIntroActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WifiIntroActivity> { }
    }

    private ActivityBuilderModule_ContributeWifiIntroActivity() { }

    /**
     * The builder doubles as the factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ActivityKey(WifiIntroActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WifiIntroActivitySubcomponent.Builder builder);
}
