package com.torvatec.wallbox.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torvatec.wallbox.R

/**
 * File holding view extension functions
 */

/**
 * An extension function to ImageView that adds a dark background gradient.
 */
fun ImageView.addGradientOverlay() {
    val gradientBackground = ImageView(this.context).apply {
        setImageResource(R.drawable.drawer_header_gradient)
    }

    // The cast throws if the view has no ViewGroup parent.
    val parent = this.parent as ViewGroup
    // Placed directly after the image so it draws on top, sharing the same layout params.
    parent.addView(gradientBackground, parent.indexOfChild(this) + 1, this.layoutParams)
}

/**
 * Adds text changed listener for edit text
 */
fun TextView.onTextChanged(func: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // The callback receives the full new text on every change.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = func(s)
    })
}
