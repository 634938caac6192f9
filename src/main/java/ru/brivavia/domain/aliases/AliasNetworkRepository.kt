package ru.brivavia.domain.aliases

import javax.inject.Inject
import ru.brivavia.data.alias.AliasRepository

/**
 * The injectable alias resolver: the lookups are those of [AliasRepository] (the old service on
 * the server and token of the current session).
 */
class AliasNetworkRepository @Inject constructor() : AliasNetworkDataSource by AliasRepository()
