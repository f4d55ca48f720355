/*
 * Maps a charger's numeric state codes to states; any unknown code falls back to NOT_CONNECTED.
 */
package com.torvatec.wallbox.model

enum class WallboxState(val value: Int) {
    STARTING(0),
    NOT_READY(1),
    READY(2),
    CHARGING(3),
    ERROR(4),
    AUTHORIZATION_REJECTED(5),
    NOT_CONNECTED(6);

    companion object {
        fun fromInt(value: Int) =
            WallboxState.values().find { it.value == value } ?: NOT_CONNECTED
    }
}
