/*
 * Shows the app's version and a button that asks the view model to open the support e-mail.
 */
package com.torvatec.wallbox.ui.more

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.torvatec.wallbox.BuildConfig
import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.BaseFragment
import com.torvatec.wallbox.ui.IHaveStaticTitle
import com.torvatec.wallbox.viewmodel.MoreViewModel

/**
 * The app's version and the support e-mail.
 */
class MoreFragment : BaseFragment<MoreViewModel>(), IHaveStaticTitle {

    override val viewModelClass = MoreViewModel::class.java

    override fun getLayoutRes() = R.layout.fragment_more

    override fun getTitle() = getString(R.string.more_view_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version string resource is filled with the build's version name.
        view.findViewById<TextView>(R.id.app_version).text = getString(R.string.app_version, BuildConfig.VERSION_NAME)
        view.findViewById<View>(R.id.support_email_button).setOnClickListener {
            // The click is ignored once the fragment has no context, for example after it is
            // detached.
            context?.let { viewModel.sendSupportEmail(it) }
        }
    }
}
