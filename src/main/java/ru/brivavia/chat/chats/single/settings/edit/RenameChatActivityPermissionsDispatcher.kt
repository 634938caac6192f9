/*
 * Gates the avatar-change action behind camera and storage permissions. The click entry point runs
 * onAvatarChangeClick at once when all three are held; otherwise it requests them under request
 * code 9.
 */
package ru.brivavia.chat.chats.single.settings.edit

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONAVATARCHANGECLICK = 9
private val PERMISSION_ONAVATARCHANGECLICK = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun RenameChatActivity.onAvatarChangeClickWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONAVATARCHANGECLICK)) {
        onAvatarChangeClick()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONAVATARCHANGECLICK, REQUEST_ONAVATARCHANGECLICK)
    }
}

/**
 * Results reach this only when the activity passes them in. Request codes other than
 * REQUEST_ONAVATARCHANGECLICK do nothing, and the action runs only if every grant succeeded.
 */
fun RenameChatActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONAVATARCHANGECLICK -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onAvatarChangeClick()
        }
    }
}
