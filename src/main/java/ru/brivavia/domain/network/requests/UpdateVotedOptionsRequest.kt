package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * The full set of poll options the current user votes for, by option index; it replaces the
 * earlier vote.
 */
data class UpdateVotedOptionsRequest(
    @SerializedName("voted_options")
    val votedOptions: List<Int>
)
