/*
 * Shows one education entry from a resume. createIntent stores a Profile.University as its string
 * form, and onCreate parses it back with toUniversity. It hands the result to a
 * ResumeUniversityPresenter, or null when the extra is absent, with this activity as its view. The
 * layout, cross-fade animator and load/error views are set up before presenter.start(), so the
 * showLoading and showContent callbacks find their views in place. showContent fills the
 * university title, the description and the end-year text.
 */
package ru.brivavia.user.resume.education

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.amplitude.api.Amplitude
import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.toUniversity
import ru.brivavia.utils.DateUtil
import ru.brivavia.utils.dateStrToLong

class ResumeUniversityActivity : BaseActivity(), LoadState, ResumeUniversityPresenter.View {


    companion object {
        const val EXTRA_UNIVERSITY = "EXTRA_UNIVERSITY"

        fun createIntent(
            context: Context,
            uni: Profile.University
        ): Intent =
            Intent(context, ResumeUniversityActivity::class.java)
                .putExtra(EXTRA_UNIVERSITY, uni.toString())
    }

    override val mainView: View get() = findViewById<NestedScrollView>(R.id.vgRoot)

    private lateinit var presenter: ResumeUniversityPresenter

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override fun reloadAction() {}

    override lateinit var tvErrorMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ru.brivavia.R.layout.activity_university_info)

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        setListeners()

        // Runs on every onCreate, so recreating the activity, for example after rotation, logs the
        // event again.
        Amplitude.getInstance().logEvent("Opened ResumeUniversityActivity")
        presenter = ResumeUniversityPresenter(
            this,
            intent.getStringExtra(EXTRA_UNIVERSITY)?.toUniversity()
        )
        presenter.start()
    }

    override fun showContent(uni: Profile.University) {

        switchToMain(true)

        val description = findViewById<TextView>(R.id.tvDescription)
        description.text = uni.description

        val company = findViewById<TextView>(R.id.tvUniversity)
        company.text = uni.title

        // end date string is converted to milliseconds, the formatter expects seconds
        val year = findViewById<TextView>(R.id.tvYear)
        // Integer division drops the sub-second part: a value of 1,500,999 ms becomes 1500 before
        // it reaches the formatter.
        year.text = DateUtil.getDateStringFromTimestamp(this,dateStrToLong(uni.end)/1000)
    }

    override fun showLoading() {
        switchToLoad(true)
    }


    fun setListeners() {}

}
