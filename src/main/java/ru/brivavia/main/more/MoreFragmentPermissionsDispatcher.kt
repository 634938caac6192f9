/*
 * Opens the QR screen only once the camera permission is held. openQRCodeWithPermissionCheck opens
 * it directly or requests the permission, and the forwarded result opens it only if every grant
 * succeeded.
 */
package ru.brivavia.main.more

import android.Manifest

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENQRCODE = 5

private val PERMISSION_OPENQRCODE = arrayOf(Manifest.permission.CAMERA)

fun MoreFragment.openQRCodeWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENQRCODE)) {
        openQRCode()
    } else {
        requestPermissions(PERMISSION_OPENQRCODE, REQUEST_OPENQRCODE)
    }
}

fun MoreFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENQRCODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openQRCode()
            }
        }
    }
}
