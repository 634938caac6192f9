package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.utils.toFirstName

/**
 * Получение подробностей по опросу
 */
class GetVotingDetails @Inject constructor(private val networkGateway: PublicationsDataSource) :
        SingleUseCase<List<UserViewModel>, GetVotingDetails.Params>() {

    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    /**
     * Turns a vote's user into a list row. The short name comes from fullName, and the avatar
     * stays null when the user has no image.
     */
    fun PollData.PollOption.PollVote.toUserViewModel(): UserViewModel {
        return UserViewModel(
                id = user.id,
                name = user.fullName,
                firstName = user.fullName.toFirstName(),
                position = user.position,
                avatarUrl = user.profile.image?.smallSize,
                photolayerUrl = user.photolayerUrl
        )
    }

    override fun execute(params: Params): Single<List<UserViewModel>> {
        // Resetting nextPage makes the request start from the first page of voters. Without
        // clearData and with no next page left, an empty list is returned and no request is sent.
        if (params.clearData) {
            nextPage = null
            firstPage = null
        } else if (nextPage == null) {
            return Single.just(emptyList())
        }

        // Only nextPage is sent.
        return networkGateway.getVotedUserDetails(params.postId, params.optionId, nextPage)
                .map { votedUsers ->
                    nextPage = votedUsers.paging?.next
                    votedUsers.votes.map { vote ->
                        vote.toUserViewModel()
                    }
                }
    }

    class Params(val postId: Long, val optionId: Int, val clearData: Boolean)
}
