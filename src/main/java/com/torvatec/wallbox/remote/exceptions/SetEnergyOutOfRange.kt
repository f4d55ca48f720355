/*
 * Exception signalling a set-energy value outside the allowed range.
 */
package com.torvatec.wallbox.remote.exceptions

class SetEnergyOutOfRange : Exception("SetEnergy value is out of the allowed range")
