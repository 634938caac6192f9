/*
 * Gates camera capture in ModifyGroupActivity behind the CAMERA runtime permission. The check
 * either runs makePhotoByCamera at once or asks the system for the permission. The result handler
 * then routes the answer to capture, to the never-ask-again path or to the denied path.
 */
@file:JvmName("ModifyGroupActivityPermissionsDispatcher")

package ru.brivavia.group.modify

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_MAKEPHOTOBYCAMERA = 11

private val PERMISSION_MAKEPHOTOBYCAMERA = arrayOf("android.permission.CAMERA")

fun ModifyGroupActivity.makePhotoByCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
        makePhotoByCamera()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_MAKEPHOTOBYCAMERA, REQUEST_MAKEPHOTOBYCAMERA)
    }
}

fun ModifyGroupActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MAKEPHOTOBYCAMERA -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> makePhotoByCamera()
                // A denial for which no rationale should be shown is taken as a permanent refusal.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_MAKEPHOTOBYCAMERA) -> onNeverForCamera()
                else -> onDeniedForCamera()
            }
        }
    }
}
