/*
 * Supplies the two pages of a user's profile pager, user information and that user's publications,
 * both built for the same userId. Tab titles are read from string resources once, when the adapter
 * is constructed.
 */
package ru.brivavia.profile.user

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ru.brivavia.app.R
import ru.brivavia.base.SmartFragmentStatePagerAdapter
import ru.brivavia.profile.user.information.UserInformationFragment
import ru.brivavia.publications.group_and_user.PublicationsListFragment

class UserProfileAdapter(context: Context, fragmentManager: FragmentManager, val userId: Long) : SmartFragmentStatePagerAdapter(fragmentManager) {
    companion object {
        const val INFORMATION = 0
        const val PUBLICATIONS = 1
    }
    
    /**
     * The order must match the INFORMATION and PUBLICATIONS constants, because getPageTitle
     * indexes this array by the same position that getItem switches on.
     */
    val pages: Array<String> =
            arrayOf(context.getString(R.string.user_profile_information_tab),
                    context.getString(R.string.user_profile_publications_tab))
    
    /**
     * Any position other than the two constants also yields the publications list, so getItem
     * never throws for an unexpected position.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        INFORMATION -> UserInformationFragment.newInstance(userId)
        PUBLICATIONS -> PublicationsListFragment.ofUser(userId)
        else -> PublicationsListFragment.ofUser(userId)
    }
    
    override fun getCount() = pages.size
    
    override fun getPageTitle(position: Int): CharSequence = pages[position]
}
