/*
 * Links card colors to Android color resources; fromInt finds a color by resource id and returns
 * None, whose id is 0, when nothing matches.
 */
package com.torvatec.wallbox.model

import com.torvatec.wallbox.R

enum class RFIDCardColor(val colorId: Int) {
    Blue(R.color.rfidBlue), Green(R.color.rfidGreen), Red(R.color.rfidRed), White(R.color.rfidWhite), None(0);

    companion object {
        fun fromInt(colorId: Int): RFIDCardColor = values().find { it.colorId == colorId } ?: None
    }
}
