/*
 * Makes DiscoveryActivity injectable through dagger.android. The module declares a subcomponent
 * that injects only that activity. It binds the subcomponent's builder into the activity
 * injector-factory map, keyed by the DiscoveryActivity class. An injection request for that
 * activity then finds the builder, creates the subcomponent for the instance and injects it.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.discovery.DiscoveryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_ContributeDiscoveryActivity.DiscoveryActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeDiscoveryActivity {

    @Subcomponent
    public interface DiscoveryActivitySubcomponent extends AndroidInjector<DiscoveryActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DiscoveryActivity> { }
    }

    /**
     * Private constructor, because Dagger only reads the abstract binding and never creates the
     * module.
     */
    private ActivityBuilderModule_ContributeDiscoveryActivity() { }

    @Binds
    @IntoMap
    @ActivityKey(DiscoveryActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DiscoveryActivitySubcomponent.Builder builder);
}
