package ru.brivavia.data.group

import ru.brivavia.domain.group.Group
import ru.brivavia.domain.network.response.Paging

/**
 * One page of groups, already mapped to the domain model, with the cursors of the neighbouring
 * pages. A null list means the server sent none.
 */
data class PagedGroupResponce(
    val groups: List<Group>?,
    val paging: Paging
)
