/*
 * Starts taking a photo from a GroupActivity only when camera permission is already held, and asks
 * for it otherwise. The result callback must be given Android's permission result so that the
 * photo is taken after a grant.
 */
package ru.brivavia.group

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_MAKEPHOTOBYCAMERA = 7
private val PERMISSION_MAKEPHOTOBYCAMERA = arrayOf("android.permission.CAMERA")
fun GroupActivity.makePhotoByCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
        makePhotoByCamera()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_MAKEPHOTOBYCAMERA, REQUEST_MAKEPHOTOBYCAMERA)
    }
}

/**
 * Any other request code is ignored, and a denial does nothing.
 */
fun GroupActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MAKEPHOTOBYCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                makePhotoByCamera()
            }
        }
    }
}
