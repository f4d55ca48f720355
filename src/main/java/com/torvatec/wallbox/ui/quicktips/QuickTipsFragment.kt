package com.torvatec.wallbox.ui.quicktips

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.IHaveStaticTitle

/**
 * Static tips on using the app and the wallbox. It has no injector, so no view model.
 */
class QuickTipsFragment : Fragment(), IHaveStaticTitle {

    /**
     * The activity reads this title through IHaveStaticTitle.
     */
    override fun getTitle() = getString(R.string.help_quick_tips_title)

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_quick_tips, container, false)
}
