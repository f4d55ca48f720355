package com.torvatec.wallbox.utils

import android.content.Context
import com.torvatec.wallbox.R

/**
 * Utils functions to validate Wallbox supported models.
 */

/**
 * Check if Wallbox product key is supported, product keys are arrays in
 * @array/wallbox_connect_products and @array/wallbox_plus_products
 *
 * @param productKey product key to check
 */
fun isSupportedWallbox(context: Context, productKey: String): Boolean {
    // Connect is checked first, so it wins if a key is in both arrays.
    return isWallboxConnect(context, productKey) || isWallboxPlus(context, productKey)
}

fun isWallboxConnect(context: Context, productKey: String): Boolean {
    val supportedWallboxes =
        context.resources.getStringArray(R.array.wallbox_connect_products)
    // The resource array is re-read on each call; matching is exact and case-sensitive.
    return listOf(*supportedWallboxes).contains(productKey)
}

fun isWallboxPlus(context: Context, productKey: String): Boolean {
    val supportedWallboxes = context.resources.getStringArray(R.array.wallbox_plus_products)
    return listOf(*supportedWallboxes).contains(productKey)
}

/**
 * Returns a string resource id, not the text.
 */
fun getWallboxNameFromProduct(context: Context, productKey: String): Int {
    return when {
        isWallboxConnect(context, productKey) -> R.string.wallbox_connect
        isWallboxPlus(context, productKey) -> R.string.wallbox_plus
        else -> R.string.unsupported_device
    }
}
