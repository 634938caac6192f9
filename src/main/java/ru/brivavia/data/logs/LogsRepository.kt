package ru.brivavia.data.logs

import javax.inject.Inject
import javax.inject.Singleton
import ru.brivavia.domain.logs.LogsDataSource

/**
 * The log store that MainApp holds. Its holders only keep it.
 */
@Singleton
class LogsRepository @Inject constructor() : LogsDataSource
