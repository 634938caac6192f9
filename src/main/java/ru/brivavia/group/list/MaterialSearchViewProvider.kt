package ru.brivavia.group.list

import com.search.material.library.MaterialSearchView

/**
 * An activity whose toolbar holds the search box that the group list it hosts searches with.
 */
interface MaterialSearchViewProvider {
    fun getMaterialSearchView(): MaterialSearchView
}

/** The same, for the two-tab group lists ([GroupsListActivity]). */
interface MaterialSearchViewProviderNew : MaterialSearchViewProvider
