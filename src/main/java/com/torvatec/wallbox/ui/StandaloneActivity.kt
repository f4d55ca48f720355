/*
 * Base activity that injects itself, sets its layout, installs R.id.toolbar as the action bar, and
 * creates a ViewModel of viewModelClass from the injected factory. Subclasses supply the layout
 * and class. Subclasses that use data binding set their own content view.
 */
package com.torvatec.wallbox.ui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar

import com.torvatec.wallbox.R

import dagger.android.AndroidInjection

import javax.inject.Inject

abstract class StandaloneActivity<VM: ViewModel> : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @LayoutRes abstract fun getLayoutRes(): Int

    abstract val viewModelClass: Class<VM>
    lateinit var viewModel: VM
    open fun useDataBinding() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede the viewModelFactory read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // With data binding, getLayoutRes is not used here.
        if (!useDataBinding())
            setContentView(getLayoutRes())
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Activity-scoped, so fragments can fetch the same instance through
        // ViewModelProviders.of(activity).
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass)
    }

}
