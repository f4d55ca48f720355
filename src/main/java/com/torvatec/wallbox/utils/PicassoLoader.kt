/*
 * Loads wallbox images into image views through Picasso, either from a file or the built-in
 * drawable. Both are fitted and centre-cropped, and round requests also get a circular crop.
 */
package com.torvatec.wallbox.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import com.torvatec.wallbox.R
import java.io.File

class PicassoLoader {

    fun loadCustomImage(imageFile: File, imageView: ImageView, round: Boolean) =
            show(Picasso.with(imageView.context).load(imageFile), imageView, round)

    fun loadDefaultImage(imageView: ImageView, round: Boolean) =
            show(Picasso.with(imageView.context).load(R.drawable.wallbox), imageView, round)

    private fun show(request: RequestCreator, imageView: ImageView, round: Boolean) {
        // The circle crop is added only for round images; fit and centerCrop apply to both kinds.
        if (round) request.transform(CircleTransformation)
        request.fit().centerCrop().into(imageView)
    }

    /**
     * Crops the image to the largest circle it holds.
     */
    private object CircleTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            // For example, a 300×200 image gives a 200×200 output holding a circle of radius 100.
            val size = Math.min(source.width, source.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            // The input bitmap is recycled because a new bitmap is returned in its place, as
            // Picasso's Transformation contract requires.
            source.recycle()
            return output
        }

        /**
         * Picasso adds this key to the cached image's key, so round and square versions are cached
         * apart.
         */
        override fun key() = "circle"
    }
}
