/*
 * Exception signalling an amperage value outside the allowed range.
 */
package com.torvatec.wallbox.remote.exceptions

class AmperageOutOfRangeException : Exception("The amperage value is outside of the allowed range")
