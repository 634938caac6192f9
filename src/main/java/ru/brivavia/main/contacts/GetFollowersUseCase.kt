package ru.brivavia.main.contacts

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.utils.toViewModel

/**
 * Pages through the followers of [Params.userId] as list rows. The cursor is kept between calls,
 * so one instance serves one list: [Params.reload] starts from the first page; otherwise the next
 * page comes, and after the last page an empty list without a request.
 */
class GetFollowersUseCase @Inject constructor(
    private val usersDataSource: UsersDataSource
) : SingleUseCase<List<UserViewModel>, GetFollowersUseCase.Params>() {

    private var nextPage: String? = null
    private var isLastPage = false

    override fun execute(params: Params): Single<List<UserViewModel>> {
        if (params.reload) {
            nextPage = null
            isLastPage = false
        }
        if (isLastPage) {
            return Single.just(emptyList())
        }
        return usersDataSource.getFollowers(params.userId, next = nextPage)
            .doOnSuccess {
                nextPage = it.next
                isLastPage = it.next == null
            }
            .map { page -> page.data.map { it.toViewModel() } }
    }

    class Params(
        val userId: Long,
        val reload: Boolean
    )
}
