package ru.brivavia.aliases

import ru.brivavia.domain.aliases.AliasNetworkDataSource

/**
 * The old use cases' name for [AliasNetworkDataSource]: resolves the aliases that web links use (a
 * person's, a group's or a file's) to what they name.
 */
interface AliasNetworkGateway : AliasNetworkDataSource
