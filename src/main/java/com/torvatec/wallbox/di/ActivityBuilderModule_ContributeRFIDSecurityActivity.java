/*
 * Supplies the injection path for RFIDSecurityActivity. Once a component installs this module, an
 * injection request for that activity looks up its class in the activity factory map. It gets the
 * subcomponent builder bound here, builds the subcomponent around the instance and injects its
 * members.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.rfid.RFIDSecurityActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector subcomponent for RFIDSecurityActivity.
 */
@dagger.Module(subcomponents = ActivityBuilderModule_ContributeRFIDSecurityActivity.RFIDSecurityActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeRFIDSecurityActivity {

    @Subcomponent
    public interface RFIDSecurityActivitySubcomponent extends AndroidInjector<RFIDSecurityActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RFIDSecurityActivity> { }
    }

    private ActivityBuilderModule_ContributeRFIDSecurityActivity() { }

    /**
     * Each activity class may appear only once as a key across all installed modules, because
     * Dagger rejects duplicate map keys.
     */
    @Binds
    @IntoMap
    @ActivityKey(RFIDSecurityActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RFIDSecurityActivitySubcomponent.Builder builder);
}
