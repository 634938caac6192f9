package ru.brivavia.utils.rx

/**
 * Marks a Scheduler parameter that must be the main-thread scheduler (the unqualified Scheduler
 * that ApplicationModule provides). It documents the parameter only and is no Dagger qualifier.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class UiThread
