package ru.brivavia.data.alias

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import ru.brivavia.network.response.UserResponse
import ru.brivavia.network.response.alias.FileAliasResponse
import ru.brivavia.network.response.alias.GroupAliasResponse

/**
 * Resolves the aliases of web links (a user's, a group's or a file's). Every call sends the token
 * marker header.
 */
interface AliasService {

    @GET("api/v2/aliases/group")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getGroupAlias(@Query("alias") alias: String): Single<GroupAliasResponse>

    @GET("api/v2/aliases/user")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getDudeAlias(@Query("alias") alias: String): Single<UserResponse>

    @GET("api/v2/aliases/file")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getFileAlias(@Query("alias") alias: String): Single<FileAliasResponse>
}
