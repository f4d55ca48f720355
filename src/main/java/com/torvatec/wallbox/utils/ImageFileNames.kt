package com.torvatec.wallbox.utils

/**
 * Name of a wallbox's saved image, from its serial (as Migration3to4 names it).
 */
fun String.toImageFileName(): String = "$this-image"

/**
 * Name of the image a camera capture writes before it is saved.
 */
fun String.toTmpImageFileName(): String = "$this-image-tmp"
