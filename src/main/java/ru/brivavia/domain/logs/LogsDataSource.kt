package ru.brivavia.domain.logs

/**
 * The app's log store (implemented by data.logs.LogsRepository). MainApp holds it; the log files
 * themselves are written by the XLog printer that MainApp sets up.
 */
interface LogsDataSource
