package ru.brivavia.data.network.rest

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.brivavia.domain.network.response.files.FilesResponse
import ru.brivavia.network.response.group.GroupsResponse

/**
 * Search of the signed-in user's company, sent with its token: groups and files by a text. Paged
 * answers carry the cursors of the neighbouring pages.
 */
interface SearchApi {

    /**
     * The groups whose title holds [term] (all groups when null). [isPostPublishAllowed] true
     * keeps only the groups where the signed-in user may publish a post of [postType].
     */
    @GET("api/v3/search/groups")
    fun searchGroups(
        @Query("term") term: String?,
        @Query("is_post_publish_allowed") isPostPublishAllowed: Boolean,
        @Query("post_type") postType: String?,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<GroupsResponse>

    /** The files, of all groups the signed-in user can see, whose name holds [term]. */
    @GET("api/v3/search/files")
    fun searchFiles(
        @Query("term") term: String,
        @Query("next") next: String?
    ): Single<FilesResponse>
}
