package ru.brivavia.domain.network.response.auth

import android.net.Uri
import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.auth.AuthDataSource

/**
 * Turns the link of a company application (".../applications/<clientId>", e.g. the online store)
 * into a link that opens it with the current user signed in: the application is looked up by its
 * client id, then the user is authorized in it by code.
 */
class GetOnlineStoreUrlUseCase @Inject constructor(
    private val authDataSource: AuthDataSource
) {

    fun execute(url: String): Single<ApplicationData> {
        val clientId = Uri.parse(url).lastPathSegment
            ?: return Single.error(IllegalArgumentException("No application id in $url"))
        return authDataSource.getApplicationById(clientId)
            .flatMap { application ->
                authDataSource.authorizeByCode(clientId, RESPONSE_TYPE_CODE, application.redirectUri ?: url)
                    .map { authorized ->
                        ApplicationData(
                            clientId = application.clientId,
                            title = application.title,
                            iconUrl = application.iconUrl,
                            onlineUrl = authorized.redirectUri
                        )
                    }
            }
    }

    private companion object {
        const val RESPONSE_TYPE_CODE = "code"
    }
}
