package ru.brivavia.domain.publications

import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.network.response.publications.HeadTag

/**
 * Модель представления постов, анонсов, тегов и paging листа публикаций
 */
data class PostsData(val posts: List<Post>?, val announcements: List<AnnouncementData>?, val hashTags: List<HeadTag>?, val paging: Paging?)
