/*
 * Builds the three fixed tabs of a group screen and keeps a fragment list and a title list in
 * step, so that position n in each describes the same tab. The pager reads both lists through
 * getItem, getCount and getPageTitle.
 */
package ru.brivavia.group

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.brivavia.R
import ru.brivavia.base.SmartFragmentPagerAdapter
import ru.brivavia.group.docs.GroupDocsFragment
import ru.brivavia.group.participants.GroupParticipantsFragment
import ru.brivavia.publications.group_and_user.PublicationsListFragment

class GroupAdapter(
    context: Context, fragmentManager: FragmentManager,
    groupId: Long,
    groupAdmins: kotlin.collections.ArrayList<Long>?,
    label: String?,
    hideFragment: Boolean
) : SmartFragmentPagerAdapter(fragmentManager) {

    private val fragments: kotlin.collections.ArrayList<Fragment> = ArrayList()
    private val pages: kotlin.collections.ArrayList<String> = ArrayList()

    companion object {
        const val PUBLICATIONS = 0
        const val PARTICIPANTS = 1
        const val DOCS = 2
    }

    init {
        // Each index matches one companion constant, so the tabs are always in the order
        // publications, participants, docs, and each constant equals its pager position.
        for (i in 0..2) {
            when (i) {
                PUBLICATIONS -> {
                    // The same hideFragment flag is passed to both the publications tab and the
                    // docs tab.
                    fragments.add(PublicationsListFragment.ofGroup(groupId, label, hideFragment, false))
                    pages.add(context.getString(R.string.group_tab_publications))
                }
                PARTICIPANTS -> {
                    fragments.add(GroupParticipantsFragment.newInstance(groupId, groupAdmins))
                    pages.add(context.getString(R.string.group_tab_participants))
                }
                DOCS -> {
                    fragments.add(GroupDocsFragment.ofGroup(groupId, hideFragment))
                    pages.add(context.getString(R.string.group_tab_docs))
                }
            }
        }
    }

    /**
     * getCount is always 3, and a position outside 0 to 2 throws from the list lookup.
     */
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = pages[position]
}
