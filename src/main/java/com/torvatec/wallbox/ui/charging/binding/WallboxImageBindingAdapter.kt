package com.torvatec.wallbox.ui.charging.binding

import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.torvatec.wallbox.utils.PicassoLoader
import java.io.File

object WallboxImageBindingAdapter {
    /**
     * One loader shared by every bound view.
     */
    private val picassoLoader = PicassoLoader()

    /**
     * Shows a picked gallery image first, else the wallbox's image file, else the default image.
     */
    @JvmStatic
    fun setImageFile(view: ImageView, file: File?, uri: Uri?, round: Boolean) {
        when {
            // A picked image wins over a stored file. fit() waits until the view is measured, and
            // centerCrop fills it.
            uri != null -> Picasso.with(view.context).load(uri).fit().centerCrop().into(view)
            file != null -> picassoLoader.loadCustomImage(file, view, round)
            else -> picassoLoader.loadDefaultImage(view, round)
        }
    }
}
