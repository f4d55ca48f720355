/*
 * Registers RFIDIntroActivity for member injection through dagger.android. The nested subcomponent
 * injects that activity alone. Its builder is bound into the activity injector-factory map under
 * the RFIDIntroActivity class key, which is where the dispatching injector finds it when the
 * activity asks to be injected.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.rfid.RFIDIntroActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_ContributeRFIDIntroActivity.RFIDIntroActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeRFIDIntroActivity {

    @Subcomponent
    public interface RFIDIntroActivitySubcomponent extends AndroidInjector<RFIDIntroActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RFIDIntroActivity> { }
    }

    private ActivityBuilderModule_ContributeRFIDIntroActivity() { }

    @Binds
    @IntoMap
    @ActivityKey(RFIDIntroActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RFIDIntroActivitySubcomponent.Builder builder);
}
