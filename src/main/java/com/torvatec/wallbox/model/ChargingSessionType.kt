/*
 * Charging modes, plus idle, unsupported and not-connected states.
 */
package com.torvatec.wallbox.model

enum class ChargingSessionType { DEFERRED, TIMED, BY_ENERGY, UNTIL_FULL, IDLE, NON_SUPPORTED, NOT_CONNECTED }
