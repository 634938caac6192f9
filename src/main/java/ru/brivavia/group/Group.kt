/*
 * Group model as returned by the data source, with its creator, counters and three photo sizes;
 * isJoinedByCurrentUser is the only property that can be reassigned after construction.
 */
package ru.brivavia.group

import ru.brivavia.domain.Image
import ru.brivavia.domain.group.GroupType

class Group(
    val id: Long,
    val createdAt: String?,
    val webUrl: String?,
    val url: String?,
    val mainAlias: String?,
    val title: String?,
    val description: String?,
    val type: GroupType?,
    val creator: Creator,
    val photoFileUrl: String?,
    val photoFileUrlLarge: String?,
    val photoFileUrlOriginal: String?,
    var isJoinedByCurrentUser: Boolean,
    val onlyGroupAdminCanCreatePosts: Boolean,
    val stats: Stats?
) {
  /**
   * Prefers the original, then the large, then the small photo URL, and is null if none is set;
   * the value is computed once, when the object is built.
   */
  val maxAvailablePhoto = photoFileUrlOriginal
      ?: photoFileUrlLarge
      ?: photoFileUrl

  class Creator(val id: Long, val avatar: Image?)

  class Stats(val members: Int?, val messages: Long?)
}
