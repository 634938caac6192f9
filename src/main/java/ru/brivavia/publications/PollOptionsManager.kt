package ru.brivavia.publications

import ru.brivavia.domain.network.response.publications.PollData

/**
 * The vote state of one poll while it is shown: which options (a tapped PollData.PollOption of
 * this poll, or an option index) the current user has chosen. A change is made here first and
 * then sent to the server; making the same change again undoes it.
 */
class PollOptionsManager(private val pollData: PollData) {

    private val selected = (pollData.currentUserVotes ?: emptyList()).toMutableSet()

    fun isSelected(item: Any): Boolean = indexOf(item)?.let { it in selected } ?: false

    /**
     * Chooses the option if the user had not chosen it, else takes the choice back. In a
     * single-choice poll choosing an option takes back the user's other choice.
     */
    fun proceedVoteChange(item: Any, optionIndex: Int, userId: Long) {
        val index = indexOf(item) ?: optionIndex
        if (index !in pollData.options.indices) return
        if (!selected.remove(index)) {
            if (pollData.useMultipleChoice != true) selected.clear()
            selected.add(index)
        }
    }

    private fun indexOf(item: Any): Int? = when (item) {
        is Int -> item
        is PollData.PollOption -> pollData.options.indexOfFirst { it.id == item.id }.takeIf { it >= 0 }
        else -> null
    }
}
