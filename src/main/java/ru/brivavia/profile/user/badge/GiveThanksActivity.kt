/*
 * Sends a thank-you reward to one user, whose id and name come from the intent extras. The
 * presenter loads my rewards into a horizontal list. Tapping one stores its id in the delegate,
 * shows its description and enables the post button. A topic picked in PickTopicActivity goes to
 * the presenter, which hands the text back through addPostText. The post sends the text with the
 * selected reward id, and onPosted closes the screen with RESULT_OK.
 */
package ru.brivavia.profile.user.badge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import javax.inject.Inject
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityGiveThanksBinding
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.publications.GetBadgesUseCase
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.publications.publication.tag.PickTopicActivity
import ru.brivavia.rewards.RewardForSend
import ru.brivavia.utils.rx.UiThread

/**
 * Thanks to a user ([GiveThanksPresenter]): one of my rewards, chosen from the list, is sent to
 * the user with a text; the caller gets RESULT_OK once it is sent.
 */
@AndroidEntryPoint(BaseActivity::class)
class GiveThanksActivity : Hilt_GiveThanksActivity(), GiveThanksPresenter.View {

    @Inject lateinit var getBadgesUseCase: GetBadgesUseCase
    @Inject lateinit var publicationsDataSource: PublicationsDataSource
    @Inject lateinit var localConfigDataSource: LocalConfigDataSource
    @Inject lateinit var usersDataSource: UsersDataSource
    @Inject @UiThread lateinit var uiScheduler: Scheduler

    private lateinit var binding: ActivityGiveThanksBinding
    private lateinit var presenter: GiveThanksPresenter
    private lateinit var delegate: GiveThanksRewardsDelegate
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiveThanksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen title is the recipient's name, or null when the extra is missing.
        title = intent.getStringExtra(EXTRA_USER_NAME)
        // The recipient id defaults to 0 when the extra is missing.
        presenter = GiveThanksPresenter(this, getBadgesUseCase, publicationsDataSource, uiScheduler,
            GetMyUser(localConfigDataSource, usersDataSource), intent.getLongExtra(EXTRA_USER_ID, 0))

        // The delegate reports the tapped row's position and also holds the selected reward id.
        delegate = GiveThanksRewardsDelegate(this) { onBadgeClick(it) }
        adapter.delegatesManager.addDelegate(delegate)
        binding.rvAwards.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAwards.adapter = adapter
        // The picked topic returns through onActivityResult under REQUEST_SELECT_TOPIC.
        binding.ivAddHashtag.setOnClickListener { startActivityForResult(PickTopicActivity.createIntent(this), REQUEST_SELECT_TOPIC) }
        // Disabled until a reward is chosen, so no post can start without one.
        binding.btnPost.isEnabled = false
        // Sends the typed text together with the id currently selected in the delegate.
        binding.btnPost.setOnClickListener { presenter.createPost(binding.etText.text.toString(), delegate.selectedBadgeId) }
        presenter.start()
    }

    private fun onBadgeClick(position: Int) {
        // The adapter is filled only by onRewardsLoaded, so each item is a RewardForSend.
        val badge = adapter.getItem(position) as RewardForSend
        delegate.selectedBadgeId = badge.id
        // Rebinds every row so the list reflects the new selectedBadgeId on both the old and the
        // new selection.
        adapter.notifyDataSetChanged()
        binding.tvBadgeDescription.text = badge.description
        binding.btnPost.isEnabled = true
    }

    override fun onRewardsLoaded(badges: List<RewardForSend>) = adapter.replaceAll(badges)

    override fun showError(message: String?) {
        // An id of -1 means no reward is chosen, so the button comes back only if one is.
        binding.btnPost.isEnabled = delegate.selectedBadgeId != -1L
        toast(message ?: getString(R.string.error_anknow))
    }

    override fun showLoading() {
        // The button stays off while a request runs, so a second post cannot start.
        binding.btnPost.isEnabled = false
    }

    override fun showContent() = Unit

    override fun onPosted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The presenter's hashtag text is appended to the end of the post text.
     */
    override fun addPostText(text: String) = binding.etText.append(text)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no label, adds nothing.
        if (requestCode == REQUEST_SELECT_TOPIC && resultCode == Activity.RESULT_OK) {
            PickTopicActivity.unpackLabel(data)?.let { presenter.addHashTag(it) }
        }
    }

    override fun onDestroy() {
        // The presenter stops before super.onDestroy, which ends its subscriptions.
        presenter.stop()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_USER_ID = "extra.USER_ID"
        private const val EXTRA_USER_NAME = "extra.USER_NAME"
        private const val REQUEST_SELECT_TOPIC = 1

        /**
         * Packs the recipient's id and full name as the extras that onCreate reads.
         */
        fun createIntent(context: Context, userId: Long, fullName: String): Intent =
            Intent(context, GiveThanksActivity::class.java).putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_USER_NAME, fullName)
    }
}
