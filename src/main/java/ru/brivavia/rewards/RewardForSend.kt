/*
 * Holds one reward's id, texts, icon, optional skills and available amount.
 */
package ru.brivavia.rewards

data class RewardForSend(
    val id: Long,
    val title: String,
    val description: String,
    val largeIcon: String,
    val skills: String?,
    val availableAmount: Int
)
