/*
 * Manages PNG images kept under filesDir/images. It can start a camera capture or a gallery pick,
 * copy a picked gallery image into place, promote a temporary image to its permanent name, and
 * look up or delete images. Every path is built by imageFile, so a name always maps to
 * images/<name>.png. After each write or delete, the Picasso cache entry for that file or URI is
 * invalidated so thumbnails reload. A typical flow captures into a temporary name, and
 * saveImageToPermanent then copies that image and deletes the temporary file.
 */
package com.torvatec.wallbox.io

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.squareup.picasso.Picasso
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class ImageFileProcessor {

    fun launchCameraCapture(activity: Activity, imageFileNameTmp: String) {

        val destinationFile : File
        try {
            val imageFile = imageFile(activity, imageFileNameTmp)
            // createImageFile returns null when the empty file cannot be created, and then no
            // capture is started.
            destinationFile = imageFile.createImageFile() ?: return
        } catch (ioe: IOException) {
            Timber.e(ioe, "Could not create photo storage file.")
            return
        }

        // The camera app cannot write to this private file by path, so it gets a content URI
        // instead.
        val uri: Uri? = FileProvider.getUriForFile(activity, "com.torvatec.wallbox.fileprovider", destinationFile)

        if (uri != null) {

            // We need to do this to prevent the Picasso thumbnail view to show
            // the same old photo we had saved before.
            Picasso.with(activity).invalidate(uri)

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Request code 1 identifies the camera result in the activity's result callback; the
            // gallery pick uses 2.
            activity.startActivityForResult(cameraIntent, 1)
        }
    }


    fun launchGallerySelection(activity: Activity) {

        val imagePickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        activity.startActivityForResult(imagePickerIntent, 2)
    }


    @Throws(FileNotFoundException::class)
    fun copyGalleryImage(context: Context, imageFileName: String, imageUri: Uri): Boolean {
        // openFileDescriptor throws FileNotFoundException if the URI cannot be opened; that
        // exception is declared and not caught here.
        val imageFileDesc = context.contentResolver.openFileDescriptor(imageUri, "r")

        val fileDescriptor = imageFileDesc?.fileDescriptor

        var source: FileInputStream? = null
        var destination: FileOutputStream? = null

        try {
            val destinationFile = imageFile(context, imageFileName).createImageFile() ?: return false

            // The destination file was just recreated empty by createImageFile, so nothing is
            // appended to old data.
            destination = FileOutputStream(destinationFile, false)
            source = FileInputStream(fileDescriptor)
            source.copyFile(destination)
            Picasso.with(context).invalidate(destinationFile)

        } catch (e: Exception) {
            Timber.e(e, "Could not create image file")
            return false

        } finally {
            try {
                destination?.close()
                source?.close()
                imageFileDesc?.close()
            } catch (e: IOException) {
                Timber.e(e, "ERROR closing source and/or destination streams")
            }
        }

        // True is reached only when the copy finished without any exception.
        return true
    }


    @Throws(IOException::class)
    private fun File.createImageFile() : File? {

        // Delete if this image file already exists.
        if (exists()) {
            // Deleting first matters because createNewFile returns false for a file that already
            // exists.
            delete()
        }

        // Delete if this image directory exists, but it is not a directory.
        if (parentFile.exists() && !parentFile.isDirectory) {
            // A plain file that holds the directory's name is removed so that mkdir below can
            // create the directory.
            parentFile.delete()
        }

        if (!parentFile.exists()) {
            parentFile.mkdir()
        }

        // A false result, e.g. when the delete above failed, is returned as null.
        return if (createNewFile()) {
            this
        } else {
            null
        }
    }


    fun deleteImageFile(context: Context, imageFileName: String) {
        val imageFile = imageFile(context, imageFileName)
        // The cache is invalidated only when a file was actually removed.
        if (imageFile.delete()) {
            Picasso.with(context).invalidate(imageFile)
        }
    }

    private fun imageFile(context: Context, imageFileName: String): File {
        val filesDir = context.filesDir

        // For the name "profile", this gives filesDir/images/profile.png.
        return File(filesDir, "images/" + imageFileName + ".png")
    }

    @Throws(FileNotFoundException::class)
    fun getExistingImageFile(context: Context, imageFileName: String): File {
        val imageFile = imageFile(context, imageFileName)
        // Only existence is checked, not whether the file holds a valid image.
        if (!imageFile.exists()) throw FileNotFoundException("The file $imageFileName does not exist.")
        return imageFile
    }


    fun saveImageToPermanent(context: Context, tmpImageFileName: String, imageFileName: String) : Boolean {
        val source = imageFile(context, tmpImageFileName)
        val destination = imageFile(context, imageFileName)

        try {
            val src : FileInputStream = source.inputStream()
            // outputStream truncates an existing permanent image, and the temporary file is
            // deleted only after the copy succeeds.
            val dst = destination.outputStream()
            src.copyFile(dst)
            Picasso.with(context).invalidate(destination)
            deleteImageFile(context, tmpImageFileName) // delete temporary file
        } catch (ioe: IOException) {
            Timber.e(ioe, "error copying image file.")
            return false
        }
        return true
    }

    /**
     * Copies all data of the source stream into the destination stream.
     *
     * @receiver the source stream
     * @param destination the destination stream
     */
    @Throws(IOException::class)
    private fun FileInputStream.copyFile(destination: FileOutputStream) {
        val sourceChannel: FileChannel? = this.channel
        val destinationChannel: FileChannel = destination.channel

        if (sourceChannel != null) {
            // Transferring from position 0 for the source's full size copies the whole file with a
            // single call.
            destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size())
        }
        sourceChannel?.close()
        // Closing each channel also closes its stream, and saveImageToPermanent does not close its
        // streams any other way.
        destinationChannel.close()
    }
}
