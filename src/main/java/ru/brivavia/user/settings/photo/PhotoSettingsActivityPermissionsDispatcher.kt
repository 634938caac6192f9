/*
 * Gates camera capture on the CAMERA permission. makePhotoByCameraWithPermissionCheck runs
 * makePhotoByCamera at once if the permission is granted, otherwise requests it. The activity must
 * forward the result to onRequestPermissionsResult.
 */
@file:JvmName("PhotoSettingsActivityPermissionsDispatcher")

package ru.brivavia.user.settings.photo

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_MAKEPHOTOBYCAMERA = 12
private val PERMISSION_MAKEPHOTOBYCAMERA = arrayOf("android.permission.CAMERA")

fun PhotoSettingsActivity.makePhotoByCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
        makePhotoByCamera()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_MAKEPHOTOBYCAMERA, REQUEST_MAKEPHOTOBYCAMERA)
    }
}

fun PhotoSettingsActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_MAKEPHOTOBYCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                makePhotoByCamera()
            } else {
                // After a denial, a false rationale flag means the system will not show the prompt
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
                    onNeverForCamera()
                } else {
                    onDeniedForCamera()
                }
            }
        }
    }
}
