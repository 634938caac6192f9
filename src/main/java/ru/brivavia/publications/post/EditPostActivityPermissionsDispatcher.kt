/*
 * Runs three EditPostActivity actions only after Android runtime permissions are granted. Each
 * WithPermissionCheck function runs its action at once when every listed permission is already
 * held, and otherwise asks the system using its own request code. The activity has to pass the
 * system's answer to onRequestPermissionsResult, which uses that code to decide which action to
 * resume. Sharing needs camera and storage access, while photo and video need only the camera.
 */
package ru.brivavia.publications.post

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request codes must differ from one another, because onRequestPermissionsResult tells the three
 * flows apart by code alone.
 */
private const val REQUEST_SETUPSHARING = 4

private val PERMISSION_SETUPSHARING = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

private const val REQUEST_MAKEPHOTOBYCAMERA = 2

private val PERMISSION_MAKEPHOTOBYCAMERA = arrayOf(Manifest.permission.CAMERA)

private const val REQUEST_MAKEVIDEOBYCAMERA = 3

private val PERMISSION_MAKEVIDEOBYCAMERA = arrayOf(Manifest.permission.CAMERA)

fun EditPostActivity.setupSharingWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SETUPSHARING)) {
    setupSharing()
  } else {
    // The action does not run here; it runs later, from onRequestPermissionsResult, once the user
    // has answered.
    ActivityCompat.requestPermissions(this, PERMISSION_SETUPSHARING, REQUEST_SETUPSHARING)
  }
}

fun EditPostActivity.makePhotoByCameraWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
    makePhotoByCamera()
  } else {
    ActivityCompat.requestPermissions(this, PERMISSION_MAKEPHOTOBYCAMERA, REQUEST_MAKEPHOTOBYCAMERA)
  }
}

fun EditPostActivity.makeVideoByCameraWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEVIDEOBYCAMERA)) {
    makeVideoByCamera()
  } else {
    ActivityCompat.requestPermissions(this, PERMISSION_MAKEVIDEOBYCAMERA, REQUEST_MAKEVIDEOBYCAMERA)
  }
}

fun EditPostActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_SETUPSHARING -> {
      // When sharing permissions are denied, no callback is made, unlike the two camera branches.
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        setupSharing()
      }
    }
    REQUEST_MAKEPHOTOBYCAMERA -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        makePhotoByCamera()
      } else {
        // After a denial, a false rationale result means the system will not ask again, so
        // onNeverForCamera runs; a true result routes to onDeniedForCamera.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
          onNeverForCamera()
        } else {
          onDeniedForCamera()
        }
      }
    }
    // Handled exactly like the photo branch, with only the resumed action differing.
    REQUEST_MAKEVIDEOBYCAMERA -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        makeVideoByCamera()
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_MAKEVIDEOBYCAMERA)) {
          onNeverForCamera()
        } else {
          onDeniedForCamera()
        }
      }
    }
    else -> {
    }
  }
}
