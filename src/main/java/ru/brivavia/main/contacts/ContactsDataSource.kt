package ru.brivavia.main.contacts

import io.reactivex.Single

/**
 * Implementations keep paging state between calls, so each load continues where the previous one
 * stopped.
 */
interface ContactsDataSource {

    /**
     * Load list of contacts
     */
    fun loadContacts(firstLoad: Boolean): Single<ContactsRepository.PagedContacts>

    /**
     * Refresh contacts. Resets paging and loads from the first page
     */
    fun refreshContacts(myUserId: Long): Single<ContactsRepository.PagedContacts>

}
