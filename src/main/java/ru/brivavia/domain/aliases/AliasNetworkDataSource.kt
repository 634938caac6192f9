package ru.brivavia.domain.aliases

import io.reactivex.Single
import ru.brivavia.aliases.FileAlias

/**
 * Resolves the aliases that web links use (a person's, a group's or a file's) to what they name.
 * The old use cases reach it through ru.brivavia.aliases.AliasNetworkGateway.
 */
interface AliasNetworkDataSource {
    /**
     * The id of the group with this alias.
     */
    fun getGroupAlias(name: String): Single<Long>

    /**
     * The id of the user with this alias.
     */
    fun getDudeAlias(name: String): Single<Long>

    fun getFileAlias(name: String): Single<FileAlias>
}
