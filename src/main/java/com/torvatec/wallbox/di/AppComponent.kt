/*
 * Root Dagger graph: the builder takes the Application and makes it a binding the modules can
 * request. The three modules supply everything else, and inject fills the application's fields.
 */
package com.torvatec.wallbox.di

import android.app.Application
import com.torvatec.wallbox.WallboxApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AppModule::class,
            AndroidInjectionModule::class,
            ActivityBuilderModule::class
        ]
)
interface AppComponent {

    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        @BindsInstance
        fun application(application: Application): Builder
    }

    fun inject(app: WallboxApplication)
}
