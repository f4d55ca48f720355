/*
 * Binding adapter that moves an image along its ConstraintLayout by horizontal bias; a null bias
 * puts it at the start.
 */
package com.torvatec.wallbox.ui.charging.binding

import android.support.constraint.ConstraintLayout
import android.widget.ImageView

object EnergyProgressBindingAdapter {

    @JvmStatic
    fun setLayoutConstraintHorizontalBias(view: ImageView, bias: Float?) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = bias ?: 0f
        // Setting the params back is what makes the view lay out again.
        view.layoutParams = params
    }
}
