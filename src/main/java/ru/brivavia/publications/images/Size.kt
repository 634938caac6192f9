package ru.brivavia.publications.images

/** The preview sizes of an attached image, from the grid thumbnail to the full picture. */
enum class Size {
    EXTRA_SMALL,
    SMALL,
    LARGE
}
