package com.torvatec.wallbox.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import com.torvatec.wallbox.R

/**
 * The storage permission that picking a gallery image needs.
 */
object PermissionValidator {
    /**
     * MainActivity compares incoming permission results with this code.
     */
    const val READ_STORAGE_REQUEST_CODE = 3
    private const val PREFERENCES = "permissions"
    private const val ASKED = "read_storage_asked"

    fun isReadStoragePermissionGranted(activity: Activity): Boolean =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED

    /**
     * True once the user has refused the permission with "never ask again": it was asked before
     * and the system no longer offers a rationale.
     */
    fun getReadStoragePermissionNever(activity: Activity): Boolean =
            activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(ASKED, false) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun requestReadStoragePermission(activity: Activity) {
        // The flag is stored before the request is made, so getReadStoragePermissionNever can rely
        // on it.
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(ASKED, true).apply()
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                READ_STORAGE_REQUEST_CODE)
    }

    /**
     * Explains that the permission is off and offers the app's system settings.
     */
    fun showStoragePermissionAlert(activity: Activity) {
        // The package URI opens this app's details page in system settings.
        AlertDialog.Builder(activity)
                .setMessage(R.string.storage_permission_message)
                .setPositiveButton(R.string.settings) { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)))
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }
}
