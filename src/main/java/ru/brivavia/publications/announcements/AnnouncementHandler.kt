package ru.brivavia.publications.announcements

import com.google.gson.Gson
import ru.brivavia.domain.publications.StoryData

/**
 * What the story viewer shows: the stories by groups (shown one group after another) and the
 * group to start with. It travels as JSON in the viewer's EXTRA_HANDLER.
 */
class AnnouncementHandler(val list: List<List<StoryData>>, val index: Int) {
    override fun toString(): String = Gson().toJson(this)
}

fun String.toAnnouncementHandler(): AnnouncementHandler = Gson().fromJson(this, AnnouncementHandler::class.java)
