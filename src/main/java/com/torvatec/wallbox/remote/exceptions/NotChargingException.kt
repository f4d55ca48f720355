/*
 * Exception signalling that the wallbox is not currently charging.
 */
package com.torvatec.wallbox.remote.exceptions

class NotChargingException : Exception("The wallbox is not currently charging")
