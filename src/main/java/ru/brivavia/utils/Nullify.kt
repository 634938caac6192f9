package ru.brivavia.utils

/**
 * This id, or null for 0 (the value that stands for "no id").
 */
fun Long.nullify(): Long? = if (this == 0L) null else this
