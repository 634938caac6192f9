/*
 * Maps a domain group to the list's view model, replacing a missing alias with an empty string and
 * missing user count with zero, and marking HIDDEN or HIDDEN_PRIVATE groups as hidden.
 */
@file:JvmName("GroupListViewModelKt")

package ru.brivavia.group.list

import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupType

fun Group.toViewModel() = GroupViewModel(
    id = id,
    description = description,
    title = title,
    imageUrl = photoFileUrl,
    alias = mainAlias ?: "",
    isOfficial = isOfficial,
    subscribersCount = usersCount ?: 0,
    type = type,
    isJoinedByCurrentUser = isJoinedByCurrentUser,
    ableToCreatePost = currentUserCanPublishPosts,
    isHidden = type == GroupType.HIDDEN || type == GroupType.HIDDEN_PRIVATE
)
