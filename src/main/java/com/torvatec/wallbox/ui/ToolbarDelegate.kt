/*
 * Implemented by host activities so a SubFragment can switch the toolbar home indicator.
 */
package com.torvatec.wallbox.ui

interface ToolbarDelegate {

    fun changeHomeIndicator(toArrow: Boolean)

}
