package ru.brivavia.data.network.services

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.brivavia.network.response.files.DocsResponse
import ru.brivavia.network.response.files.ReferencesResponse
import ru.brivavia.network.response.files.TempLinkResponse
import ru.brivavia.network.response.files.UploadFileResponse
import ru.brivavia.network.response.files.WikiResponse

/**
 * Files of the server: uploads, group documents, temporary links, the reference list and wiki
 * pages. Every call sends the token marker header.
 */
interface FilesService {

    @Multipart
    @POST("api/v2/files/upload")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun uploadFile(
        @Part file: MultipartBody.Part
    ): Observable<UploadFileResponse>

    /**
     * A video sent in a chat; the path holds "chains", so it goes to the chat API host.
     */
    @Multipart
    @POST("api/v2/chains/upload_video")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun uploadChatVideo(
        @Part file: MultipartBody.Part
    ): Observable<UploadFileResponse>

    /**
     * Null arguments are left out of the query.
     */
    @GET("api/v2/files/docs")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getDocs(
        @Query("parent_folder_id") parentFolderId: Long?,
        @Query("group_id") groupId: Long?,
        @Query("page") page: Int?
    ): Single<DocsResponse>

    @GET
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getMoreDocs(
        @Url loadMoreUrl: String
    ): Single<DocsResponse>

    @GET("api/v2/files/temp_link")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getTempLink(
        @Query("file_id") fileId: String
    ): Single<TempLinkResponse>

    @GET("api/v2/references")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getReferences(): Single<ReferencesResponse>

    @GET("api/v2/wiki/{id}")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getWiki(
        @Path("id") wikiId: Long
    ): Single<WikiResponse>
}
