/*
 * Exception signalling that the wallbox is already charging.
 */
package com.torvatec.wallbox.remote.exceptions

class AlreadyChargingException : Exception("The wallbox is already charging")
