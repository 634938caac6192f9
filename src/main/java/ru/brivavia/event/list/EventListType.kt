package ru.brivavia.event.list

/**
 * The lists of the events screen: the user's own events, those the user is invited to, the
 * coming ones and the past ones.
 */
enum class EventListType {
    MY,
    INVITED,
    NEAR,
    PAST
}
