package ru.brivavia.domain.network.response.custom_pages

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.AttachedFile

/**
 * The kinds of widget that a custom page is made of.
 */
sealed class WidgetType {

    /** A picture that leads somewhere when tapped; the picture is the attached file's image. */
    data class Banner(
        @SerializedName("attached_file") val attachedFile: AttachedFile?
    ) : WidgetType()
}
