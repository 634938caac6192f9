package ru.brivavia.files

import com.google.gson.annotations.SerializedName

/**
 * The kind of an entry of a group's documents or of the reference list, as the server names it.
 */
enum class DocumentType {
    @SerializedName("file")
    FILE,

    @SerializedName("folder")
    FOLDER,

    @SerializedName("wiki")
    WIKI,

    @SerializedName("url")
    URL,

    @SerializedName("custom_form")
    CUSTOM_FORM
}
