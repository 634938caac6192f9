/*
 * Supplies the search screen's pager with one titled page per search category. Each page pairs a
 * tab title read from string resources with a fragment built once in the constructor. The
 * companion constants give each category's position, the titles array sets the page count, and
 * getItem returns the prebuilt fragment at the same index, so titles and fragments must stay in
 * the same order.
 */
package ru.brivavia.main.search

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.brivavia.R
import ru.brivavia.base.SmartFragmentStatePagerAdapter
import ru.brivavia.group.docs.GroupDocsFragment
import ru.brivavia.group.list.GroupListFragment
import ru.brivavia.group.participants.ContactsSearchFragment
import ru.brivavia.main.search.results.SearchResultsFragment
import ru.brivavia.publications.group_and_user.PublicationsListFragment

class SearchAdapter(context: Context, fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

    companion object {
        const val PUBLICATIONS = 0
        const val PEOPLE = 1
        const val GROUP = 2
        const val TAG = 3
        const val FILE = 4
    }

    val pages = arrayOf(
        context.getString(R.string.user_profile_publications_tab),
        context.getString(R.string.user_profile_people_tab),
        context.getString(R.string.user_profile_group_tab),
        context.getString(R.string.user_profile_tag_tab),
        context.getString(R.string.user_profile_file_tab)
    )

    var items = ArrayList<Fragment>()

    init {

        // Builds fragments for indices 0 through 5, and any index not matched above, FILE
        // included, gets a files fragment; the pager is only given the title count, so it asks for
        // positions below that.
        for (i in 0 until 6) {
            items.add(
                when (i) {
                    PUBLICATIONS -> {
                        PublicationsListFragment.ofSearch()
                    }
                    PEOPLE -> {
                        ContactsSearchFragment.newInstance()
                    }
                    GROUP -> {
                        GroupListFragment.forOpenGroupForSearch()
                    }
                    TAG -> {
                        SearchResultsFragment.openForTag()
                    }
                    else -> {
                        GroupDocsFragment.ofFiles()
                    }
                }
            )
        }
    }

    override fun getItem(position: Int): Fragment {
        // Returns the same fragment instance each time a position is asked for; nothing is created
        // lazily here.
        return items.get(position)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pages[position]
    }

}
