package com.torvatec.wallbox.utils

import android.content.Context
import com.torvatec.wallbox.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Functions involving the formatting or conversion between different units of
 * power or currency values
 */

val KWH_FACTOR = 1000 * 10f

/**
 * 1A = 1000 mA, multiplying factor applied to value in Amps to get value in Milliamps
 */
var AMP_TO_MILLIAMP_FACTOR = 1000

/**
 * Creates string representing @param value rounded to two digits of precision with "kWh" to its
 * right.
 * This value corresponds to kilowatt hours (kWh)
 */
fun formatWithKwh(context: Context, value: Float): String {
    return value.formatWithPattern() + context.getString(R.string.kWh)
}

/**
 * Formats float input
 */
fun Float.formatWithPattern(): String {
    // The pattern ends with a space, so output such as "1,234.57 " sits apart from the unit.
    // DecimalFormat rounds half-even.
    return DecimalFormat("###,###,###.## ").format(this)
}

/**
 * Formats @param power (as long) and formats to value rounded up to two decimal points
 */
fun formatPowerConsumption(power: Long?): Float {
    // Null counts as 0. KWH_FACTOR is 10000, so 123456 becomes 12.3456 and then 12.35.
    return roundUpTwoDecimals((power ?: 0L) / KWH_FACTOR)
}

/**
 * Divides @param power by KWH_FACTOR and rounds the result up to two decimal places
 */
fun formatPowerConsumption(power: Int?): Float {
    return  roundUpTwoDecimals((power ?: 0) / KWH_FACTOR)
}

/**
 * Rounds up value to two decimal places
 *
 * @param value value to round
 */
private fun roundUpTwoDecimals(value: Float): Float {
    // Negative results are reported as zero.
    if (value < 0) return 0.0f

    // UP rounds away from zero: 12.341 becomes 12.35.
    return BigDecimal(value.toString()).setScale(2, RoundingMode.UP).toFloat()
}

/**
 * Amps, refers to the object int value as Amps and converts it 1000x the value to Milliamps
 * Milliamps unit used to report electric current in messages
 */
fun Int.toMilliAmps(): Int = this * AMP_TO_MILLIAMP_FACTOR

/**
 * Milliamps, refers to Int as Milliamps and converts value to Amps by dividing by 1000
 */
fun millisToAmps(milliAmps: Int): Int = milliAmps / AMP_TO_MILLIAMP_FACTOR

/**
 * Returns formatted cost in correct currency. If @param cost is 0, then function will return
 * the no-value string or the currency symbol based on @param showSymbol.
 */
@JvmOverloads
fun formatCost(context: Context, cost: Float, showSymbol: Boolean = false): String {
    // Exact comparison; -0f also counts as zero.
    return if (cost == 0f) {
        if (showSymbol) {
            Currency.getInstance(Locale.getDefault()).symbol
        } else {
            context.getString(R.string.no_value)
        }
    } else {
        // Formats cost float using currency instance
        NumberFormat.getCurrencyInstance().format(cost)
    }
}

/**
 * Formats cost as a plain number in the default locale
 */
fun formatCostAmount(cost: Float): String {
    return NumberFormat.getNumberInstance(Locale.getDefault()).format(cost)
}

/**
 * Converts dp form units into pixels
 */
fun dpToPixel(context: Context, dp: Int): Int {
    // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.625 is 26.25, which gives 26.
    val resources = context.resources
    // Calculates density needed for conversion
    val density = resources.displayMetrics.density
    // Multiplies dp by density for conversion
    return (dp * density + 0.5f).toInt()
}
