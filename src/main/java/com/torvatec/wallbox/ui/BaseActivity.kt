/*
 * Adds fragment injection to StandaloneActivity by exposing the injected dispatcher to child
 * fragments that call AndroidSupportInjection.inject.
 */
package com.torvatec.wallbox.ui

import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

abstract class BaseActivity<VM: ViewModel> : StandaloneActivity<VM>(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        // Filled during StandaloneActivity.onCreate, before any fragment can request it.
        return fragmentAndroidInjector
    }

}
