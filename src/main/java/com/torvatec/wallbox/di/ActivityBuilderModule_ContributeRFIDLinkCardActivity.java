/*
 * Wires RFIDLinkCardActivity into dagger.android injection. A subcomponent dedicated to that
 * activity is declared here, and its builder is published as the injector factory for the
 * RFIDLinkCardActivity key in the activity factory map.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.rfid.RFIDLinkCardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent in the module annotation attaches it to whichever component installs
 * this module; without that, the builder bound below would have no binding.
 */
@dagger.Module(subcomponents = ActivityBuilderModule_ContributeRFIDLinkCardActivity.RFIDLinkCardActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeRFIDLinkCardActivity {

    @Subcomponent
    public interface RFIDLinkCardActivitySubcomponent extends AndroidInjector<RFIDLinkCardActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RFIDLinkCardActivity> { }
    }

    /**
     * Never instantiated; the class exists only to carry the binding.
     */
    private ActivityBuilderModule_ContributeRFIDLinkCardActivity() { }

    @Binds
    @IntoMap
    @ActivityKey(RFIDLinkCardActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RFIDLinkCardActivitySubcomponent.Builder builder);
}
