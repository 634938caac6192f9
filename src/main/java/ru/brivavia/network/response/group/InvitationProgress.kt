package ru.brivavia.network.response.group

import com.google.gson.annotations.SerializedName

/**
 * Where the current user stands with a group: invite is true once a join request (invitation)
 * has been sent, join once the user is a member.
 */
data class InvitationProgress(
    @SerializedName("invite")
    val invite: Boolean,
    @SerializedName("join")
    val join: Boolean
)
