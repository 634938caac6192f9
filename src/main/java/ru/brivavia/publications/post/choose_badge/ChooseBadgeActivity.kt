/*
 * Shows the badges the view model loads as a pull-to-refresh list and returns the tapped one to
 * the caller. Each load replaces both the rows shown and the kept Reward list, so a row's position
 * finds its Reward when it is tapped. The caller starts the screen with createIntent and reads the
 * result through the unpack helpers, which use the same extra keys that onBadgeClick writes.
 */
package ru.brivavia.publications.post.choose_badge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityChooseBadgeBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.profile.user.badge.GiveThanksRewardsDelegate
import ru.brivavia.rewards.RewardForSend

/**
 * The badge of an award post ([ChooseBadgeViewModel]): the tapped badge is the result, its id,
 * icon id and title ([unpackBadgeId], [unpackIconId], [unpackTitle]).
 */
@AndroidEntryPoint(BaseActivity::class)
class ChooseBadgeActivity : Hilt_ChooseBadgeActivity() {

    private val viewModel: ChooseBadgeViewModel by viewModels()
    private val adapter = DelegationAdapter()
    /**
     * The Rewards last shown, in list order. onBadgeClick maps a tapped position back into this
     * list.
     */
    private var badges = emptyList<Reward>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChooseBadgeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The delegate reports the tapped row's position, not the item.
        adapter.delegatesManager.addDelegate(GiveThanksRewardsDelegate(this) { onBadgeClick(it) })
        binding.rvBadges.layoutManager = LinearLayoutManager(this)
        binding.rvBadges.adapter = adapter
        binding.srlBadges.setOnRefreshListener { viewModel.loadBadges() }
        // The load event and the error event both turn the refresh spinner off, so a pull always
        // ends.
        viewModel.onBadgesLoaded.observeEvent(this) { loaded ->
            binding.srlBadges.isRefreshing = false
            badges = loaded
            adapter.replaceAll(loaded.map {
                // A missing description or icon becomes an empty string, and a missing available
                // amount becomes 0, for the row to show.
                RewardForSend(it.id, it.title, it.description.orEmpty(), it.largeIcon.orEmpty(), it.skills, it.availableAmount ?: 0)
            })
        }
        viewModel.showError.observeEvent(this) {
            binding.srlBadges.isRefreshing = false
            // A null error message falls back to the generic error string.
            toast(it ?: getString(R.string.error_anknow))
        }
    }

    private fun onBadgeClick(position: Int) {
        // A position outside the kept list, such as a tap that races a reload, does nothing.
        val badge = badges.getOrNull(position) ?: return
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(EXTRA_BADGE_ID, badge.id)
            .putExtra(EXTRA_ICON_ID, badge.iconId ?: -1L)
            .putExtra(EXTRA_TITLE, badge.title))
        finish()
    }

    companion object {
        private const val EXTRA_BADGE_ID = "extra.BADGE_ID"
        private const val EXTRA_ICON_ID = "extra.ICON_ID"
        private const val EXTRA_TITLE = "extra.TITLE"

        fun createIntent(context: Context) = Intent(context, ChooseBadgeActivity::class.java)

        /**
         * Returns -1 when data is null or lacks the extra, as with a pick that set no result.
         */
        fun unpackBadgeId(data: Intent?): Long = data?.getLongExtra(EXTRA_BADGE_ID, -1L) ?: -1L

        fun unpackIconId(data: Intent?): Long = data?.getLongExtra(EXTRA_ICON_ID, -1L) ?: -1L

        fun unpackTitle(data: Intent?): String? = data?.getStringExtra(EXTRA_TITLE)
    }
}
