/*
 * Supplies a ViewPager2 with either the one fragment it is given or a fresh pair of "my" and "all"
 * group fragments. The instances are built once, in init, and createFragment hands back those
 * stored objects by position. pages always holds two titles, so in single-fragment mode only the
 * first title is used.
 */
package ru.brivavia.group.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.brivavia.R
import timber.log.Timber

class GroupsPagerAdapter(
    context: Context,
    fm: FragmentActivity,
    isForSomethingFragment: Fragment?,
) :
    FragmentStateAdapter(fm) {

    val pages: Array<String> = arrayOf(
        context.getString(R.string.groups_pager_my_groups),
        context.getString(R.string.groups_pager_all_groups)
    )

    private val fragments: ArrayList<Fragment> = ArrayList()

    init {
        Timber.d("Log: GroupsPagerAdapter init");
        if (isForSomethingFragment != null) {
            fragments.add(isForSomethingFragment)
        } else {
            fragments.add(GroupListFragment.forOpenGroupFromMy())
            fragments.add(GroupListFragment.forOpenGroupFromAll())
        }

    }


    override fun getItemCount(): Int {
        // This is 1 when a special fragment was given and 2 otherwise.
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
