/*
 * Builds the moderation tabs of a group and adds the publication-moderation tab and the
 * join-request tab only when their flags allow. Fragments and titles are kept at matching
 * positions.
 */
package ru.brivavia.group

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.brivavia.R
import ru.brivavia.base.SmartFragmentPagerAdapter
import ru.brivavia.publications.group_and_user.PublicationsListFragment
import timber.log.Timber

class ModerateGroupAdapter(
    context: Context, fragmentManager: FragmentManager,
    groupId: Long, showPostsModeration: Boolean, showGroupModeration: Boolean
) : SmartFragmentPagerAdapter(fragmentManager) {

    private val fragments: kotlin.collections.ArrayList<Fragment> = ArrayList()
    private val pages: kotlin.collections.ArrayList<String> = ArrayList()

    companion object {
        const val PUBLICATIONS = 0
        const val REQUESTS = 1
    }

    init {
        Timber.d("Log: ModerateGroupAdapter showPostsModeration $showPostsModeration showGroupModeration $showGroupModeration")
        // Index 2 matches no branch and adds nothing. Because tabs can be skipped, the constants
        // are not pager positions. With showPostsModeration false and showGroupModeration true,
        // the requests tab sits at position 0 and getCount returns 1. With both flags false,
        // getCount returns 0.
        for (i in 0..2) {
            when (i) {
                PUBLICATIONS -> {
                    if (showPostsModeration) {
                        // This call passes a null label, false for hideFragment and true for the
                        // last flag, unlike the plain group publications tab.
                        fragments.add(PublicationsListFragment.ofGroup(groupId,null, false, true))
                        pages.add(context.getString(R.string.group_tab_publications))
                    }
                }

                REQUESTS -> {
                    if (showGroupModeration) {
                        fragments.add(ModerateGroupFragment.newInstance(groupId))
                        pages.add(context.getString(R.string.group_tab_requests))
                    }
                }
            }
        }
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = pages[position]
}
