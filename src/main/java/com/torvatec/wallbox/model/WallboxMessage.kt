/*
 * Parses JSON text received from an IP into a WallboxReport, matching property names
 * case-insensitively and stamping the sender's IP on the result.
 */
package com.torvatec.wallbox.model

import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * This class parses the JSON message received from a Wallbox
 */
class WallboxMessage(val ip: String, val message: String) {
    private val mapper: ObjectMapper =
        ObjectMapper().configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)

    fun mapToReport(): WallboxReport {
        return try {
            mapper.readValue(message, WallboxReport::class.java).also {
                it.ip = ip
            }
        } catch (ex: Exception) {
            WallboxReport.NotValidReport
        }
    }

}
