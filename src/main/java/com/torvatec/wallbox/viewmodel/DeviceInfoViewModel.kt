/*
 * Backs a screen that edits one wallbox's name, IP address and image, and enables saving only when
 * something valid has changed. start() takes the original name and IP from the main view model's
 * wallbox, copies them into the editable fields, and connects every input to saveActivated so it
 * is recomputed on each change. imageFile follows the repository's stored image until the user
 * picks a camera, gallery or default image; it then follows a temporary source until a save or
 * discard switches it back. start() must run before any other call, because the original-value
 * properties are only assigned there.
 */
package com.torvatec.wallbox.viewmodel

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import android.net.Uri

import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.R
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.EntryValidator
import com.torvatec.wallbox.utils.addSafeSource
import com.torvatec.wallbox.utils.getDistinct
import com.torvatec.wallbox.utils.PermissionValidator
import com.torvatec.wallbox.utils.safeLet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException

import javax.inject.Inject

class DeviceInfoViewModel @Inject constructor(
        private val wallboxRepo: WallboxRepository,
        private val executors: AppExecutors,
        app: Application
) : AndroidViewModel(app) {

    private var mainViewModel: MainViewModel? = null
    /**
     * Assigned only in start(); reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var originalName: LiveData<String>
    private lateinit var originalIp: LiveData<String>
    val currentName = MutableLiveData<String>()
    val currentIp = MutableLiveData<String>()

    private var refreshImageTask: Disposable? = null

    /**
     * Being non-null is what marks the image as changed; its value is the camera file, or null
     * when the default or a gallery image was chosen.
     */
    private var tmpImageFile: MutableLiveData<File>? = null

    // Original image file, distinct from imageFile to implement image reset
    private val originalImageFile = MediatorLiveData<File>()
    // Live data containing file objects that can be displayed directly,
    // which doesn't equal Uri data that needs to be resolved asynchronously.
    // May be null and result in displaying the default image
    val imageFile = MediatorLiveData<File>()
    /**
     * When non-null, a gallery image was picked, and it takes precedence over the camera file when
     * saving.
     */
    val galleryImageUri = MediatorLiveData<Uri>()

    val saveActivated = MediatorLiveData<Boolean>()
    /**
     * Carries the array resource id of the button labels for the image chooser dialog.
     */
    val imageViewClicked = ActionLiveData<Int>()
    val saveClicked = ActionLiveData<Unit>()

    fun start(mainVm: MainViewModel) {
        mainViewModel = mainVm

        originalName = Transformations.map(mainVm.wallbox) { it.name }.getDistinct()
        originalIp = Transformations.map(mainVm.wallbox) { it.ip }.getDistinct()

        // Starts as false, so saving stays disabled until an input source reports a valid change.
        saveActivated.value = false
        initFields(mainVm)

        // The refresh result is written into originalImageFile, which imageFile follows only
        // while no temporary image is shown.
        originalImageFile.addSafeSource(mainVm.wallbox) { wallbox ->
            refreshWallboxImage(wallbox.serial)
        }

        imageFile.addSource(originalImageFile) { file ->
            imageFile.value = file
        }

        addSaveInputSource(originalName)
        addSaveInputSource(originalIp)
        addSaveInputSource(currentName)
        addSaveInputSource(currentIp)
    }

    /**
     * Leaves both fields null if the wallbox has not loaded yet, and such null fields make the
     * checks below report no change.
     */
    fun initFields(mainVm: MainViewModel) {
        currentName.value = mainVm.wallbox.value?.name
        currentIp.value = mainVm.wallbox.value?.ip
    }

    private fun addSaveInputSource(source: LiveData<String>) {
        saveActivated.addSafeSource(source) {
            saveActivated.value = isInputValidAndChanged()
        }
    }

    val serial: String?
        get() {
            return mainViewModel?.wallbox?.value?.serial
        }

    /**
     * Null, meaning no input source has emitted yet, counts as no unsaved input.
     */
    fun hasUnsavedInput(): Boolean {
        return saveActivated.value ?: false
    }

    internal fun isNameValidAndChanged(): Boolean {
        // The result is false when either value is missing. For example, current "Garage" against
        // original "Garage" is false even though the name is valid.
        return safeLet(currentName.value, originalName.value)
        { curName, oriName -> curName != oriName && EntryValidator.validateDeviceName(curName) } ?: false
    }

    internal fun isIpValidAndChanged(): Boolean {
        return safeLet(currentIp.value, originalIp.value)
        { curIp, oriIp -> curIp != oriIp && EntryValidator.validateIpAddress(curIp) } ?: false
    }

    /**
     * Only the presence of the holder counts here, so choosing the default image is still a
     * change.
     */
    internal fun hasImageChanged(): Boolean {
        return tmpImageFile != null
    }

    private fun isInputValidAndChanged(): Boolean {
        return isNameValidAndChanged() || isIpValidAndChanged() || hasImageChanged()
    }

    /**
     * On the first change only, imageFile is moved from the stored image to a fresh temporary
     * source. Later refreshes of the stored image then cannot replace the user's pending choice,
     * and further changes reuse the same holder.
     */
    private fun onImageChanged(newUri: Uri?) {
        if (tmpImageFile == null) {
            imageFile.removeSource(originalImageFile)
            val newSource = MutableLiveData<File>()
            imageFile.addSource(newSource) { file -> imageFile.value = file }
            tmpImageFile = newSource
        }
        galleryImageUri.value = newUri
        saveActivated.value = isInputValidAndChanged()
    }

    fun launchCameraCapture(activity: Activity) {
        // Nothing happens while no wallbox serial is known.
        serial?.let { serial ->
            wallboxRepo.launchCameraCapture(serial, activity)
        }
    }

    fun launchGallerySelection(activity: Activity) {
        // Opens the gallery when read permission is held, shows an explanation when the permission
        // was permanently refused, and otherwise asks for it.
        when {
            PermissionValidator.isReadStoragePermissionGranted(activity) -> {
                wallboxRepo.launchGallerySelection(activity)
            }
            PermissionValidator.getReadStoragePermissionNever(activity) -> {
                PermissionValidator.showStoragePermissionAlert(activity)
            }
            else -> {
                PermissionValidator.requestReadStoragePermission(activity)
            }
        }
    }

    fun saveChanges(context: Context) {
        // The checks read the LiveData values from the disk thread, so they see whatever the
        // fields hold when the task runs.
        executors.diskIO.execute {
            if (isNameValidAndChanged()) {
                safeLet(currentName.value, serial)
                { name, serial -> wallboxRepo.updateName(serial, name) }
            }
            if (isIpValidAndChanged()) {
                safeLet(currentIp.value, serial)
                { ip, serial -> wallboxRepo.updateIp(serial, ip) }
            }
            if (hasImageChanged()) {
                saveImageChanges(context)
            }
        }
    }

    fun discardChanges(context: Context) {
        safeDiscardCameraTmpImage(context)
        if (hasImageChanged()) {
            resetTmpImageFile()
        }
    }

    internal fun saveImageChanges(context: Context) {
        // The gallery URI is tried first, then the camera file. If neither is set, the user chose
        // the default image: for example, a camera capture followed by "default" leaves both null,
        // and resetDefaultImage runs.
        serial?.let {
            if (galleryImageUri.value != null) {
                galleryImageUri.value?.let { uri ->
                    wallboxRepo.saveGalleryImage(it, uri, context)
                }
            } else if (tmpImageFile?.value != null) {
                wallboxRepo.saveCameraImage(it, context)
            } else {
                wallboxRepo.resetDefaultImage(it, context)
            }

            // Sent to the main thread because resetting changes LiveData sources and values, which
            // setValue only allows on the main thread.
            executors.mainThread.execute {
                resetTmpImageFile()
            }
        }
    }

    private fun resetTmpImageFile() {
        tmpImageFile?.let { imageFile.removeSource(it) }
        imageFile.addSource(originalImageFile) { file -> imageFile.value = file }

        tmpImageFile = null
        galleryImageUri.value = null
        saveActivated.value = false
    }

    fun discardCameraTmpImage(context: Context) {
        executors.diskIO.execute {
            serial?.let { serial ->
                wallboxRepo.discardCameraTmpImage(serial, context)
            }
        }
    }

    /**
     * Only a camera capture leaves a temporary file behind. That case is a camera file being shown
     * with no gallery URI.
     */
    private fun safeDiscardCameraTmpImage(context: Context) {
        if (tmpImageFile?.value != null && galleryImageUri.value == null) {
            discardCameraTmpImage(context)
        }
    }

    private fun refreshWallboxImage(serial: String) {
        // The previous request is cancelled so that a slower earlier response cannot overwrite the
        // image for a newer wallbox emission.
        refreshImageTask?.dispose()
        // On error the original image becomes null, which displays the default image.
        refreshImageTask = wallboxRepo.getWallboxImageFile(getApplication(), serial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file -> originalImageFile.value = file })
                { originalImageFile.value = null }
    }

    /**
     * A non-null URI means a gallery pick; a null one means a camera capture whose temporary file
     * is loaded here. If that file is missing, the value becomes null and the default image shows.
     */
    fun refreshWallboxTmpImage(newUri: Uri?, context: Context) {
        safeDiscardCameraTmpImage(context)
        onImageChanged(newUri)
        if (newUri == null) {
            try {
                tmpImageFile?.value =
                        serial?.let { wallboxRepo.getCameraTempFile(context, it) }
            } catch (e: FileNotFoundException) {
                tmpImageFile?.value = null
            }
        }
    }

    fun resetWallboxTmpDefault(context: Context) {
        safeDiscardCameraTmpImage(context)
        onImageChanged(null)
        // A null file together with a null gallery URI is how the default image is represented
        // until saving.
        tmpImageFile?.value = null
    }

    private fun isShowingDefaultImage(): Boolean {
        // While a temporary choice exists it decides the result; otherwise a null stored image
        // means the default is shown.
        return if (tmpImageFile != null) {
            tmpImageFile?.value == null && galleryImageUri.value == null
        } else {
            imageFile.value == null
        }
    }

    fun onImageClicked() {
        // The default image gets a different set of chooser buttons than a custom one.
        val array =
                if (isShowingDefaultImage()) {
                    R.array.dialog_choose_image_button_text
                } else {
                    R.array.dialog_choose_image_button_text_not_default
                }
        imageViewClicked.value = array
    }

    fun onSaveClicked(context: Context) {
        // A click only saves and notifies the view when saving is currently enabled.
        if (saveActivated.value == true) {
            saveChanges(context)
            saveClicked.call()
        }
    }

}
