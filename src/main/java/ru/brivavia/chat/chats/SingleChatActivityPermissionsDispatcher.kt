/*
 * Extension functions gate SingleChatActivity's file, storage and camera actions behind runtime
 * permission checks. Each *WithPermissionCheck function runs its action at once if the permission
 * is already held. Otherwise it calls ActivityCompat.requestPermissions with a request code that
 * belongs to that action. The activity must pass its permission result to
 * onRequestPermissionsResult here, which uses the code to resume the right action. Only the
 * download path has an argument to carry across the request, so only it keeps state, in a
 * file-level pending request.
 */
package ru.brivavia.chat.chats

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

import ru.brivavia.domain.files.AttachedFileData

// 1. READ_EXTERNAL_STORAGE ------------------------------------------------------------------------------------------

private const val REQUEST_ATTACHFILE = 2

/**
 * Asks for the same permission as PERMISSION_LOADSHAREDCONTENT but uses its own request code, so a
 * grant resumes attachFile and not loadSharedContent.
 */
private val PERMISSION_ATTACHFILE = arrayOf("android.permission.READ_EXTERNAL_STORAGE")


/**
 * Unlike the other codes these are internal, so the rest of the module can see them.
 */
internal const val REQUEST_DOWNLOADFILE = 3

internal val PERMISSION_DOWNLOADFILE = arrayOf(
"android.permission.WRITE_EXTERNAL_STORAGE"
)


/**
 * Holds at most one pending download. A second call before the first result arrives replaces it,
 * so only the latest attachment is downloaded on grant.
 */
private var PENDING_DOWNLOADFILE: GrantableRequest? = null

/**
 * The attachment cannot travel through requestPermissions, so it is wrapped in a GrantableRequest.
 * The REQUEST_DOWNLOADFILE branch grants that request once permission is given.
 */
internal fun SingleChatActivity.downloadFileWithPermissionCheck(attachment: AttachedFileData) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADFILE)) {
        downloadFile(attachment)
    } else {
        PENDING_DOWNLOADFILE = SingleChatActivityDownloadFilePermissionRequest(this, attachment)
        ActivityCompat.requestPermissions(
            this, PERMISSION_DOWNLOADFILE,
            REQUEST_DOWNLOADFILE
        )
    }
}


/**
 * Takes no argument, so no pending state is needed; on grant, the result handler calls attachFile
 * directly.
 */
internal fun SingleChatActivity.attachFileWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ATTACHFILE)) {
        attachFile()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ATTACHFILE, REQUEST_ATTACHFILE)
    }
}

//открываем системный выбиратель файлов


private const val REQUEST_OPENFILECHOOSER = 7

private val PERMISSION_OPENFILECHOOSER = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE"
)


/**
 * A denial of this request gets no callback; the result branch only handles a grant.
 */
internal fun SingleChatActivity.openFileChooserWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENFILECHOOSER)) {
        openFileChooser()
    } else {
        ActivityCompat.requestPermissions(
            this, PERMISSION_OPENFILECHOOSER,
            REQUEST_OPENFILECHOOSER
        )
    }
}

// 5. CAMERA ------------------------------------------------------------------------------------------
// Load photo capture ------------------------------
private const val REQUEST_MAKEPHOTOBYCAMERA = 5
/**
 * Photo and video both need CAMERA but use codes 5 and 6, so each result resumes the action that
 * asked for it.
 */
private val PERMISSION_MAKEPHOTOBYCAMERA = arrayOf(
    "android.permission.CAMERA"
)

internal fun SingleChatActivity.makePhotoByCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEPHOTOBYCAMERA)) {
        makePhotoByCamera()
    } else {
        ActivityCompat.requestPermissions(
            this, PERMISSION_MAKEPHOTOBYCAMERA,
            REQUEST_MAKEPHOTOBYCAMERA
        )
    }
}


private const val REQUEST_MAKEVIDEOBYCAMERA = 6
private val PERMISSION_MAKEVIDEOBYCAMERA = arrayOf(
    "android.permission.CAMERA"
)


internal fun SingleChatActivity.makeVideoByCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MAKEVIDEOBYCAMERA)) {
        makeVideoByCamera()
    } else {
        ActivityCompat.requestPermissions(
            this, PERMISSION_MAKEVIDEOBYCAMERA,
            REQUEST_MAKEVIDEOBYCAMERA
        )
    }
}


// 4. Share FILES ------------------------------------------------------------------------------------------
private const val REQUEST_LOADSHAREDCONTENT = 4

private val PERMISSION_LOADSHAREDCONTENT = arrayOf(
    "android.permission.READ_EXTERNAL_STORAGE"
)

internal fun SingleChatActivity.loadSharedContentWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOADSHAREDCONTENT)) {
        loadSharedContent()
    } else {
        ActivityCompat.requestPermissions(
            this, PERMISSION_LOADSHAREDCONTENT,
            REQUEST_LOADSHAREDCONTENT
        )
    }
}


/**
 * Dispatches on the code passed to requestPermissions. A code not listed falls through with no
 * effect. In each branch, verifyPermissions must report every requested permission as granted
 * before the action runs.
 */
internal fun SingleChatActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOADSHAREDCONTENT
            -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadSharedContent()
            } else {
                // After a denial, Android reports no need to show a rationale when the user chose
                // not to be asked again. That case goes to onNeverForFileRead, and an ordinary
                // denial goes to onDeniedForFileRead.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_LOADSHAREDCONTENT
                    )) {
                    onNeverForFileRead()
                } else {
                    onDeniedForFileRead()
                }
            }
        }
        REQUEST_DOWNLOADFILE
            -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            }
            // Cleared whether the request was granted or denied, so a later result cannot start a
            // stale download.
            PENDING_DOWNLOADFILE = null
        }
        REQUEST_ATTACHFILE
            -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                attachFile()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_ATTACHFILE
                    )) {
                    onNeverForFileRead()
                } else {
                    onDeniedForFileRead()
                }
            }
        }

        REQUEST_OPENFILECHOOSER
            -> {
            // On denial nothing happens, unlike the read and camera branches.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openFileChooser()
            }
        }
        REQUEST_MAKEPHOTOBYCAMERA
            -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                makePhotoByCamera()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_MAKEPHOTOBYCAMERA
                    )) {
                    // Same rationale rule as the file-read branches, but it reports to the camera
                    // callbacks.
                    onNeverForCamera()
                } else {
                    onDeniedForCamera()
                }
            }
        }
        REQUEST_MAKEVIDEOBYCAMERA
            -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                makeVideoByCamera()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_MAKEVIDEOBYCAMERA
                    )) {
                    onNeverForCamera()
                } else {
                    onDeniedForCamera()
                }
            }
        }

    }
}
