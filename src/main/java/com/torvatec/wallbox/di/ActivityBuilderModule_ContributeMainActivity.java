package com.torvatec.wallbox.di;

import android.app.Activity;

import com.torvatec.wallbox.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent whose builder is bound into the activity injector map, so
 * MainActivity can be injected by class key at runtime; its fragments are injected through
 * FragmentBuilderModule.
 */
@dagger.Module(subcomponents = ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeMainActivity {

    /**
     * FragmentBuilderModule is installed here, so fragments in MainActivity get their injectors
     * from this subcomponent's graph.
     */
    @Subcomponent(modules = FragmentBuilderModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * The builder is seeded with the MainActivity being injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> { }
    }

    /**
     * Never instantiated; Dagger reads only the annotations and the abstract binding.
     */
    private ActivityBuilderModule_ContributeMainActivity() { }

    /**
     * The map key must be MainActivity.class; a second entry with the same key would fail the
     * graph at build time.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);
}
