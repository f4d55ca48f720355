/*
 * Holds only a serial and a flag for showing a back button.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.ViewModel
import javax.inject.Inject

class RFIDSecurityViewModel @Inject constructor(): ViewModel() {

    lateinit var serial: String

    var showBackButton: Boolean = false

}
