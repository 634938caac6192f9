package ru.brivavia.aliases

import io.reactivex.Single

/**
 * Resolves the aliases that web links use (a person's, a group's or a file's) to what they name.
 */
interface AliasNetworkGateway {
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
