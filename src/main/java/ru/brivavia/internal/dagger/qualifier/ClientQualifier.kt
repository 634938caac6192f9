package ru.brivavia.internal.dagger.qualifier

import javax.inject.Qualifier

/**
 * Marks the app's one OkHttpClient (RestApiModule.provideOkHttpClient): the client of the
 * Retrofit APIs, also used by MainApp for Fresco and BigImageViewer.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class ClientQualifier
