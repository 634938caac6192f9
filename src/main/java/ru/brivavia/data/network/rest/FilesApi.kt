package ru.brivavia.data.network.rest

import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brivavia.domain.network.response.files.FilesResponse
import ru.brivavia.domain.users.AttachedFile

/**
 * Files of the signed-in user's company, sent with its token: uploads and the documents of
 * groups.
 */
interface FilesApi {

    /** Stores one file (the part named "file"); answers the file as the server keeps it. */
    @Multipart
    @POST("api/v3/files")
    fun uploadFile(@Part file: MultipartBody.Part): Single<AttachedFile>

    /**
     * One page of the documents of the group, or of its folder [folderId] when set; [next] is
     * the cursor of the page, null for the first.
     */
    @GET("api/v3/groups/{groupId}/files")
    fun getDocs(
        @Path("groupId") groupId: Long,
        @Query("folder_id") folderId: Long?,
        @Query("next") next: String?
    ): Single<FilesResponse>
}
