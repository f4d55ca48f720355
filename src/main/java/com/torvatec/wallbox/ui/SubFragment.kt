/*
 * Shows the home indicator as an arrow while the fragment is resumed and resets it on pause. The
 * cast in onAttach throws ClassCastException if the host does not implement ToolbarDelegate.
 */
package com.torvatec.wallbox.ui

import android.content.Context
import android.support.v4.app.Fragment

abstract class SubFragment : Fragment() {

    private lateinit var delegate: ToolbarDelegate

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        delegate = activity as ToolbarDelegate
    }

    override fun onResume() {
        delegate.changeHomeIndicator(true)
        super.onResume()
    }

    override fun onPause() {
        delegate.changeHomeIndicator(false)
        super.onPause()
    }

}
