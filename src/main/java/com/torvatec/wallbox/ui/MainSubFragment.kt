/*
 * Base for fragments that may only live in MainActivity. onCreate checks the host, injects, and
 * fetches the activity-scoped MainViewModel. It then passes that view model to initViewModels and
 * calls observeNavigationChanges, in that order. onCreateView inflates a data binding of type T
 * and hands it to onBindView. If fetching or setting up the view model throws a RuntimeException,
 * the app is relaunched from its launcher activity.
 */
package com.torvatec.wallbox.ui

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.viewmodel.MainViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Abstracted out all common methods the sub Fragments in MainActivity use, to keep things DRY.
 */
abstract class MainSubFragment<T : ViewDataBinding> : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var mainViewModel: MainViewModel

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract fun initViewModels(mainVm: MainViewModel)

    abstract fun onBindView(binding: T)

    abstract fun observeNavigationChanges()

    abstract fun showOptionsMenu(): Boolean

    /**
     * Throws unless called between onCreateView and the view's destruction.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Checked before injection, so a wrong host fails before any setup.
        if (activity !is MainActivity)
            throw IllegalStateException("MainSubFragment must only be attached to MainActivity!")
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(showOptionsMenu())
        activity?.let {
            try {
                // No factory is passed, so this returns the instance already stored for the
                // activity or one the default factory can build. A failure shows up as a
                // RuntimeException caught below.
                val mainVm = ViewModelProviders.of(it).get(MainViewModel::class.java)
                // Runs before mainViewModel is assigned, so subclasses must use the parameter
                // here, not the field.
                initViewModels(mainVm)
                mainViewModel = mainVm
                observeNavigationChanges()
            } catch (re: RuntimeException) {
                // Restart the app from its launcher activity
                val packageManager = it.baseContext.packageManager
                val intent: Intent? = packageManager
                    .getLaunchIntentForPackage(it.packageName)
                // CLEAR_TOP removes activities above the relaunched one.
                intent?.let(block = { intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
                startActivity(intent)
                it.finish()
                // Returning skips the rest of setup for a fragment whose activity is finishing.
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<T>(inflater, layoutRes, container, false)
        // Lets LiveData in the layout update the views and stop observing with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        onBindView(binding)
        return binding.root
    }


}
