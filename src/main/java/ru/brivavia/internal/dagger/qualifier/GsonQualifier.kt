package ru.brivavia.internal.dagger.qualifier

import javax.inject.Qualifier

/**
 * Marks the app's Gson (RestApiModule.provideGson): the one that reads and writes the server's
 * JSON, for Retrofit and for the classes that parse the same JSON themselves.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class GsonQualifier
