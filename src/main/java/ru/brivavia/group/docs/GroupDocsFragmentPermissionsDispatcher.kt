/*
 * Puts downloading a file behind the storage write permission. If the permission is already held,
 * the download runs at once; otherwise a pending request that remembers the file is stored and the
 * system prompt is shown. The fragment must pass its permission result to
 * onRequestPermissionsResult, which grants the pending request, reports a lasting or one-time
 * denial, and then clears the stored request.
 */
@file:JvmName("GroupDocsFragmentPermissionsDispatcher")

package ru.brivavia.group.docs

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import ru.brivavia.domain.files.AttachedFileData

internal val PERMISSION_NEEDSDOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_NEEDSDOWNLOADFILE = 8

/**
 * Only one request is held at a time, so a second call made before the result arrives replaces the
 * first file.
 */
private var PENDING_NEEDSDOWNLOADFILE: GrantableRequest? = null

fun GroupDocsFragment.needsDownloadFileWithPermissionCheck(file: AttachedFileData) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_NEEDSDOWNLOADFILE)) {
        needsDownloadFile(file)
    } else {
        PENDING_NEEDSDOWNLOADFILE = GroupDocsFragmentNeedsDownloadFilePermissionRequest(this, file)
        requestPermissions(PERMISSION_NEEDSDOWNLOADFILE, REQUEST_NEEDSDOWNLOADFILE)
    }
}

fun GroupDocsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_NEEDSDOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                (PENDING_NEEDSDOWNLOADFILE)?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_NEEDSDOWNLOADFILE)) {
                // A denial with no rationale left to show is treated as a lasting refusal.
                onNeverForFileRead()
            } else {
                onDeniedForFileRead()
            }
            PENDING_NEEDSDOWNLOADFILE = null
        }
    }
}
