package ru.brivavia.user.profile.delegates

import ru.brivavia.group.modify.addparticipant.UserViewModel

/** What the profile header shows under the name: region, subdivision and the first followers. */
data class UserInfo(
    val region: String?,
    val subdivision: String?,
    val subscribers: List<UserViewModel>,
    val followersCount: Int,
    val isMe: Boolean
)
