/*
 * Lets a fragment ask its host to display a SubFragment without knowing the host's concrete class.
 */
package com.torvatec.wallbox.ui

interface MainFragmentDelegate {

    fun showSubFragment(fragment: SubFragment)

}
