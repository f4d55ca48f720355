/*
 * Base for fragments that inflate a layout chosen by the subclass and get a ViewModel from an
 * injected factory. onCreate injects before anything reads viewModelFactory. viewModel is only
 * usable after onCreate.
 */
package com.torvatec.wallbox.ui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

abstract class BaseFragment<VM: ViewModel> : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModelClass: Class<VM>
    lateinit var viewModel: VM

    @LayoutRes abstract fun getLayoutRes(): Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before the factory is read; a lateinit read before injection throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass)
    }

}
