/*
 * A charge request with type and amperage; duration, energy target and defer time default to 0 or
 * null.
 */
package com.torvatec.wallbox.model

class ChargingSpecification(val sessionType: ChargingSessionType,
                            val amperage: Int,
                            val duration: Int = 0,
                            val energyTarget: Int = 0,
                            val deferTime: TimeOfDay? = null)
