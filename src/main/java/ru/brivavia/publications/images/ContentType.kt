package ru.brivavia.publications.images

/** What an attachment cell shows: a picture, or a video (its preview with the play overlay). */
enum class ContentType {
    IMAGE,
    VIDEO
}
