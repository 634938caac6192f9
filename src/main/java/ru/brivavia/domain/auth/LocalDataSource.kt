package ru.brivavia.domain.auth

/**
 * The app's local store besides the session settings (implemented by data.auth.LocalRepository).
 * The classes that take it only hold it; they read the session from [LocalConfigDataSource].
 */
interface LocalDataSource
