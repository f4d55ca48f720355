package com.torvatec.wallbox.ui.charging

import com.torvatec.wallbox.model.ChargingSpecification

/**
 * What the charge options view asks of the screen that shows it.
 */
interface ChargingOptionsDelegate {

    /**
     * The options view reaches plug state, session start and its dialog only through these calls.
     */
    fun isWallboxPluggedIn(): Boolean

    fun startChargingSession(chargingSpec: ChargingSpecification)

    fun dismissChargingOptionsDialog()

    fun showDialogForDeviceNotPluggedIn()
}
