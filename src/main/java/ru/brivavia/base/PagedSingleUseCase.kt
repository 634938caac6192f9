package ru.brivavia.base

import ru.brivavia.users.User

/**
 * A use case that answers one page of users by its number (1 is the first page).
 */
abstract class PagedSingleUseCase : SingleUseCase<PagedSingleUseCase.Params, DataPage<User>>() {

    class Params(val page: Int)
}
