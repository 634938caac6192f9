/*
 * Runs setupSharing on an EditPostActivity only once camera and storage permissions are held: it
 * calls it at once if they are granted, and otherwise requests them and runs it from the result
 * callback.
 */
@file:JvmName("EditPostActivityPermissionsDispatcher")

package ru.brivavia.main.post

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_SETUPSHARING = 1

private val PERMISSION_SETUPSHARING = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun EditPostActivity.setupSharingWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SETUPSHARING)) {
        setupSharing()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SETUPSHARING, REQUEST_SETUPSHARING)
    }
}

fun EditPostActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Runs only if every requested permission was granted; a denial does nothing.
        REQUEST_SETUPSHARING -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            setupSharing()

        }
    }
}
