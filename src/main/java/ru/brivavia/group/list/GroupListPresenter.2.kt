package ru.brivavia.group.list

import ru.brivavia.group.Group
import ru.brivavia.group.GroupType

/**
 * Every mapped item starts with notifications not blocked, and isHidden is true only for the
 * HIDDEN type.
 */
fun Group.toViewModel() = GroupViewModel(
        id,
        title,
        photoFileUrl,
        isNotificationBlocked = false,
        isMyGroup = this.isJoinedByCurrentUser,
        isHidden = this.type == GroupType.HIDDEN
)
