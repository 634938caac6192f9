package ru.brivavia

/**
 * The old name of [ru.brivavia.domain.Image], kept for group.Group (old version), its last user.
 */
typealias Image = ru.brivavia.domain.Image
