/*
 * Keeps one attachment's download waiting on the storage permission. Proceeding goes back through
 * the permission-checked download, granting downloads at once, and cancelling does nothing.
 */
package ru.brivavia.chat.chats

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import ru.brivavia.domain.files.AttachedFileData

/** The download of [attachment] that waits for the storage permission (SingleChatActivityPermissionsDispatcher). */
class SingleChatActivityDownloadFilePermissionRequest(
    target: SingleChatActivity,
    private val attachment: AttachedFileData
) : GrantableRequest {

    /**
     * The activity is held weakly, so a waiting request does not keep a closed activity alive;
     * once it is gone, both calls do nothing.
     */
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        weakTarget.get()?.downloadFileWithPermissionCheck(attachment)
    }

    override fun cancel() = Unit

    override fun grant() {
        weakTarget.get()?.downloadFile(attachment)
    }
}
