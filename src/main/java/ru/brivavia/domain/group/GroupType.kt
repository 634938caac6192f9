package ru.brivavia.domain.group

import com.google.gson.annotations.SerializedName

/**
 * Who may see and join a group. [value] is the name the server uses (the "type" of a group
 * response and of ModifyGroupRequest): OPEN groups are seen and joined by anyone, HIDDEN groups
 * show their content to members only and are joined by request, HIDDEN_PRIVATE groups are joined
 * by invitation only.
 */
enum class GroupType(val value: String) {
    @SerializedName("Open")
    OPEN("Open"),

    @SerializedName("Hidden")
    HIDDEN("Hidden"),

    @SerializedName("HiddenPrivate")
    HIDDEN_PRIVATE("HiddenPrivate");

    companion object {
        /** The type named [value] (case ignored), or null for a missing or unknown name. */
        fun fromValue(value: String?): GroupType? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
