package com.torvatec.wallbox.utils

import android.support.v4.content.ContextCompat
import android.widget.TextView

/**
 * Sets the text colour from a colour resource; 0 (no value yet) leaves it unchanged.
 */
fun setTextColorId(view: TextView, colorId: Int) {
    // Resource id 0 is never valid, so it can stand for "no colour yet".
    if (colorId != 0) view.setTextColor(ContextCompat.getColor(view.context, colorId))
}
