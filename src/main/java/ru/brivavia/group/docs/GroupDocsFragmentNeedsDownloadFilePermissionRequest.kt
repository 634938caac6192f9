/*
 * Holds one pending storage-permission request for downloading a single attached file, keeping the
 * fragment only through a weak reference so a waiting request does not keep it alive. Each
 * callback does nothing if the fragment has already been collected.
 */
package ru.brivavia.group.docs

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import ru.brivavia.domain.files.AttachedFileData

internal class GroupDocsFragmentNeedsDownloadFilePermissionRequest(
        target: GroupDocsFragment,
        private val file: AttachedFileData
) : GrantableRequest {
    private val weakTarget: WeakReference<GroupDocsFragment> = WeakReference<GroupDocsFragment>(target)

    override fun proceed() {
        // proceed shows the permission prompt again using the same permission list and request
        // code as the first attempt.
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_NEEDSDOWNLOADFILE, REQUEST_NEEDSDOWNLOADFILE)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onDeniedForFileRead()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.needsDownloadFile(file)
    }
}
