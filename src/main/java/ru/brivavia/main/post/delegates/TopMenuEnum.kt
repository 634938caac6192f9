/*
 * Names the post kinds that the top menu entries stand for.
 */
package ru.brivavia.main.post.delegates

enum class TopMenuEnum {
    POST,
    ANNOUNCEMENT,
    EVENT,
    SURVEY,
    IDEA,
    AWARD
}
