package ru.brivavia.data.auth

import javax.inject.Inject
import javax.inject.Singleton
import ru.brivavia.domain.auth.LocalDataSource

/**
 * The app's local store besides the session settings. Its holders only keep it: the session
 * itself is in [LocalConfigRepository].
 */
@Singleton
class LocalRepository @Inject constructor() : LocalDataSource
