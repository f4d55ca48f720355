package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.rfid.RFIDSecurityActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The class name is spelled "Secutiry" but the subcomponent it registers injects
 * RFIDSecurityActivity.
 */
@dagger.Module(subcomponents = ActivityBuilderModule_ContributeRFIDSecutiryActivity.RFIDSecurityActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeRFIDSecutiryActivity {

    @Subcomponent
    public interface RFIDSecurityActivitySubcomponent extends AndroidInjector<RFIDSecurityActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RFIDSecurityActivity> { }
    }

    private ActivityBuilderModule_ContributeRFIDSecutiryActivity() { }

    /**
     * Binds the builder under the RFIDSecurityActivity key; duplicate keys across modules break
     * the graph at build time.
     */
    @Binds
    @IntoMap
    @ActivityKey(RFIDSecurityActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RFIDSecurityActivitySubcomponent.Builder builder);
}
