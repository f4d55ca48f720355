/*
 * Contract for loading a wallbox image, chosen by serial, into an ImageView.
 */
package com.torvatec.wallbox.ui.main

import android.widget.ImageView

interface ImageLoader {
    fun loadWallboxImage(serial: String, imageView: ImageView, round: Boolean)
}
