/*
 * Makes SupportActivity injectable through dagger.android. A per-activity subcomponent is
 * declared, and its builder is bound as the injector factory for the SupportActivity key in the
 * activity factory map. That is the entry the dispatching injector resolves when the activity
 * requests injection.
 */
package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.discovery.SupportActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_ContributeSupportActivity.SupportActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeSupportActivity {

    @Subcomponent
    public interface SupportActivitySubcomponent extends AndroidInjector<SupportActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SupportActivity> { }
    }

    /**
     * Private constructor, because the module is only read for its abstract binding.
     */
    private ActivityBuilderModule_ContributeSupportActivity() { }

    @Binds
    @IntoMap
    @ActivityKey(SupportActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SupportActivitySubcomponent.Builder builder);
}
