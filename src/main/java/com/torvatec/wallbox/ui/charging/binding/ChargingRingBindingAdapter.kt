package com.torvatec.wallbox.ui.charging.binding

import android.widget.ImageView

/**
 * Static adapters, so bindings need nothing from DataBindingComponent.
 */
object ChargingRingBindingAdapter {

    /**
     * Tints the ring with the animated state colour; 0 (no colour yet) leaves it as drawn.
     */
    @JvmStatic
    fun setRingColor(view: ImageView, argbColor: Int) {
        if (argbColor != 0) view.setColorFilter(argbColor) else view.clearColorFilter()
    }
}
