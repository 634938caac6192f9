/*
 * Gates downloadFile behind the WRITE_EXTERNAL_STORAGE permission. downloadFileWithPermissionCheck
 * starts the flow, and the activity must forward its permission result to
 * onRequestPermissionsResult, which then downloads or calls one of two denial handlers.
 */
package ru.brivavia.fullscreenimage.docs

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request code that links the result callback to this request; results with any other code are
 * ignored.
 */
private const val REQUEST_DOWNLOADFILE = 6

private val PERMISSION_DOWNLOADFILE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun FullscreenDocsActivity.downloadFileWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADFILE)) {
        downloadFile()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)

    }
}

fun FullscreenDocsActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    downloadFile()
                } else {
                    // A denial where the system will no longer show a rationale is treated as
                    // permanent (the user chose not to be asked again) and goes to
                    // onNeverForFileRead; any other denial goes to onDeniedForDownloadFile.
                    if(!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADFILE)) {
                        onNeverForFileRead()
                    } else {
                        onDeniedForDownloadFile()
                    }
                }
        }
    }
}
