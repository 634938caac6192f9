/*
 * Shows one work-experience entry from a resume. createIntent stores a Profile.JobRequest as its
 * string form under EXTRA_WORK, and onCreate reads it back with toWork. It passes the result, or
 * null if the extra is missing, to a ResumeWorkPresenter with this activity as its view. The views
 * and load/error handling are prepared before presenter.start(). showContent fills the company,
 * position, description and start and end month texts, and hides the ending block when there is no
 * end date.
 */
package ru.brivavia.user.resume.work

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.amplitude.api.Amplitude
import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.toWork
import ru.brivavia.utils.formatStringWithoutDay

class ResumeWorkActivity : BaseActivity(), LoadState, ResumeWorkPresenter.View {

    companion object {
        const val EXTRA_WORK = "cEXTRA_WORK"

        fun createIntent(
            context: Context,
            work: Profile.JobRequest
        ): Intent =
            Intent(context, ResumeWorkActivity::class.java)
                .putExtra(EXTRA_WORK, work.toString())
    }

    override val mainView: View get() = findViewById<NestedScrollView>(R.id.vgRoot)

    private lateinit var presenter: ResumeWorkPresenter

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override fun reloadAction() {}

    override lateinit var tvErrorMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ru.brivavia.R.layout.activity_work_info)

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        Amplitude.getInstance().logEvent("Opened ResumeWorkActivity")
        presenter = ResumeWorkPresenter(
            this,
            intent.getStringExtra(EXTRA_WORK)?.toWork()
        )
        presenter.start()
    }

    override fun showContent(workPlace: Profile.JobRequest) {

        switchToMain(true)

        val company = findViewById<TextView>(R.id.tvCompanyName)
        company.text = workPlace.title

        val position = findViewById<TextView>(R.id.tvPosition)
        position.text = workPlace.position


        val description = findViewById<TextView>(R.id.tvDescription)
        description.text = workPlace.description


        val beginning = findViewById<TextView>(R.id.tvBeginning)
        // A null start shows as empty text, while an empty string is still passed to
        // formatStringWithoutDay.
        beginning.text = workPlace.start?.let { it.formatStringWithoutDay() } ?: ""

        val ending = findViewById<TextView>(R.id.tvEnding)
        // An empty end is formatted here too, but the check below then hides this block.
        ending.text = workPlace.end?.let { it.formatStringWithoutDay() } ?: ""

        // no end date: hide the ending block entirely
        if (workPlace.end.isNullOrEmpty()) {
            // Visibility is only ever set to GONE here, so once hidden, these blocks stay hidden
            // even if showContent runs again with an end date.
            findViewById<RelativeLayout>(R.id.rlEndingTitle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlEnding).visibility = View.GONE
        }
    }

    override fun showLoading() {
        switchToLoad(true)
    }

}
