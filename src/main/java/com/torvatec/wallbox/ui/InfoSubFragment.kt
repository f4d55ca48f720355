/*
 * Same injection and ViewModel setup as BaseFragment, but built on SubFragment, so the toolbar
 * home indicator also switches while the fragment is resumed. The host activity must implement
 * ToolbarDelegate, and viewModel exists only after onCreate.
 */
package com.torvatec.wallbox.ui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

abstract class InfoSubFragment<VM: ViewModel> : SubFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModelClass: Class<VM>
    lateinit var viewModel: VM

    @LayoutRes abstract fun getLayoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, not shared with the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass)
    }

}
