/*
 * Shows one reward's icon, title and description on a screen opened with a reward id.
 * RewardInfoPresenter does the loading and tells this screen when to show the load, content or
 * error view. onCreate sets up the layout and state views, builds the presenter over the injected
 * data source, passes it the id and starts it. Retry and onDestroy go back to the same presenter.
 */
package ru.brivavia.main.profile.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.amplitude.api.Amplitude

import kotlinx.android.synthetic.main.activity_reward_info.*

import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.DrawableUtils
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.rewards.GetRewardUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class RewardInfoActivity : Hilt_RewardInfoActivity(), LoadState, RewardInfoPresenter.View {

    @Inject lateinit var publicationsDataSource: PublicationsDataSource

    private lateinit var presenter: RewardInfoPresenter

    companion object {
        private const val EXTRA_REWARD_ID = "ru.brivavia.extra.REWARD_ID"

        /**
         * The id travels as a Long extra under EXTRA_REWARD_ID, and onCreate reads it back with
         * the same key.
         */
        fun createIntent(context: Context, rewardId: Long): Intent {
            return Intent(context, RewardInfoActivity::class.java)
                    .putExtra(EXTRA_REWARD_ID, rewardId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reward_info)

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        setupToolbar()

        Amplitude.getInstance().logEvent("Opened RewardInfo")

        // Built after super.onCreate because it reads the injected publicationsDataSource.
        presenter = RewardInfoPresenter(this, GetRewardUseCase(publicationsDataSource))

        // If the extra is missing, the id falls back to 0 and the presenter asks for reward 0.
        val rewardId = intent.getLongExtra(EXTRA_REWARD_ID, 0)
        // Set before start(), because start loads at once with whatever rewardId holds.
        presenter.rewardId = rewardId
        presenter.start()
    }

    private fun setupToolbar() {
        val closeIcon = DrawableUtils.loadVector(R.drawable.ic_menu_close_blue, this)
        supportActionBar?.setHomeAsUpIndicator(closeIcon)
    }

    //region LoadState
    override val mainView: View get() {
        return findViewById<CoordinatorLayout>(R.id.vgRoot)
    }

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator

    /**
     * showError writes to this lateinit field, so it must be assigned before an error arrives, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var tvErrorMessage: TextView
    //endregion

    //region RewardInfoPresenter.View
    override fun showRewardInfo(icon: String, name: String, description: String) {
        ImageLoader.load(ivIcon, icon, ContextCompat.getDrawable(this, R.drawable.im_group_placeholder))
        ivTitle.text = name
        ivDescription.text = description
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError(true)
    }
    //endregion

    //region LoadState
    override fun reloadAction() {
        // Retry runs the load again with the rewardId the presenter keeps, and shows the loading
        // view first.
        presenter.getReward()
    }
    //endregion

    override fun onDestroy() {
        // Called before super.onDestroy, while the view the presenter holds is still alive.
        presenter.stop()
        super.onDestroy()
    }
}
