/*
 * Resolves group, user and file names through one REST service. Each call passes the service
 * request through RestApi.prepareRequest, then unwraps the response down to a group id, a user id
 * or the file info.
 */
package ru.brivavia.data.alias

import io.reactivex.Single
import ru.brivavia.aliases.AliasNetworkGateway
import ru.brivavia.aliases.FileAlias
import ru.brivavia.data.network.RestApi

class AliasRepository : AliasNetworkGateway{

    /**
     * Created once per repository and shared by all three lookups.
     */
    private val aliasService = RestApi.createService(AliasService::class.java)

    override fun getGroupAlias(name: String): Single<Long> =
        RestApi.prepareRequest(aliasService.getGroupAlias(name))
            .map { it.group }
            .map { it.id }

    override fun getDudeAlias(name: String): Single<Long> =
        RestApi.prepareRequest(aliasService.getDudeAlias(name))
            .map { it.user }
            .map { it.id }

    override fun getFileAlias(name: String): Single<FileAlias> =
        RestApi.prepareRequest(aliasService.getFileAlias(name))
            .map { it.fileInfo }
}
