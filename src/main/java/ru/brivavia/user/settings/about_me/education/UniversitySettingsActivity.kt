/*
 * Lets the user edit or delete one university entry and hands the result back to the calling
 * screen. The entry arrives as a string extra and is parsed, and a presenter built from it holds
 * the start and end dates and calls back showLoading or showContent. Save packs the fields into a
 * Profile.University and returns its string form along with the entry's position. Delete returns
 * an empty string for that same position.
 */
package ru.brivavia.user.settings.about_me.education

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.amplitude.api.Amplitude

import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

import kotlinx.android.synthetic.main.activity_university_settings.*

import ru.brivavia.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.onClick
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.toUniversity
import ru.brivavia.utils.DateUtil
import ru.brivavia.utils.formatDateToString

class UniversitySettingsActivity : BaseActivity(), LoadState, UniversitySettingsPresenter.View {
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override val mainView: View
        get() = vgRoot
    override lateinit var tvErrorMessage: TextView

    private lateinit var presenter: UniversitySettingsPresenter

    /**
     * Index of the entry in the caller's list; -1 marks a new entry, which hides the delete
     * button.
     */
    var position = -1

    /**
     * Left empty, so the error view's reload does nothing here.
     */
    override fun reloadAction() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_university_settings)
        initCrossFadeAnimator()
        addLoadAndErrorViews(this)
        setListeners()
        Amplitude.getInstance().logEvent("Opened UniversitySettingsActivity")

        position = intent.getIntExtra(EXTRA_POSITION, -1)
        // createIntent calls toString on a nullable University, and Kotlin turns null into "null".
        // That string is therefore treated like a missing extra.
        val eduStr = intent.getStringExtra(EXTRA_UNIVERSITY)
        val uni =
            if (eduStr != null && eduStr != "" && eduStr != "null") {
                intent.getStringExtra(EXTRA_UNIVERSITY)?.toUniversity()
            } else {
                null
            }
        // The presenter must exist before start() and before any click, because save, delete and
        // the date picker all read its dates.
        presenter = UniversitySettingsPresenter(this, uni, position)
        if (position == -1) {
            btnDelete.visibility = View.GONE
        } else {
            btnDelete.visibility = View.VISIBLE
        }
        presenter.start()
    }

    fun setListeners() {
        btnSave.onClick {
            saveAndFinish()
        }
        btnDelete.onClick {
            removeAndFinish()
        }
        rlEnding.onClick {
            getDate()
        }
        // Asks for the soft keyboard for both text fields; dispatchTouchEvent hides it again on
        // the next touch.
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etUniversity, 0)
        imm.showSoftInput(etDescription, 0)
    }

    private fun getDate() {
        // Opens on the saved end date, or on today if none is set yet.
        val calendar = Calendar.getInstance()
        presenter.ending?.let { calendar.time = it }
        val dialog = OnDateSetListener { _, year, month, day ->
            calendar.set(YEAR, year)
            // Calendar and DatePickerDialog both count months from zero, so the value passes
            // through unchanged; 5 March 2020 arrives as month 2.
            calendar.set(MONTH, month)
            calendar.set(DATE, day)
            // The new date goes straight into the presenter, so a later save picks it up without
            // reading the text view.
            presenter.ending = calendar.time
            setTimeText()
        }
        DatePickerDialog(
            this, dialog, calendar.get(YEAR),
            calendar.get(MONTH), calendar.get(DATE)
        ).show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hide the keyboard while a view has focus
        currentFocus?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Runs on every touch, before the event reaches any view; it then returns the normal
            // dispatch result.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun removeAndFinish() {
        val intent = Intent()
        // setResult keeps a reference to this Intent, so extras added afterwards, before finish(),
        // still reach the caller.
        setResult(Activity.RESULT_OK, intent)
        // An empty string tells the caller to remove the entry at the given position.
        intent.putExtra(EXTRA_UNIVERSITY, "")
        intent.putExtra(EXTRA_POSITION, position)
        finish()
    }

    private fun saveAndFinish() {
        // An end date is required; the start date may be unset and is then sent as an empty
        // string.
        if (presenter.ending == null) {
            Toast.makeText(this, R.string.about_me_date, Toast.LENGTH_LONG).show()
            return
        } else {
            val title = etUniversity.text.toString()
            val description = etDescription.text.toString()
            val begin = presenter.beginning?.let { it.formatDateToString() } ?: ""
            val ecuating = presenter.ending?.let { it.formatDateToString() } ?: ""
            val uni = Profile.University(title, description, begin, ecuating)
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            intent.putExtra(EXTRA_UNIVERSITY, uni.toString())
            intent.putExtra(EXTRA_POSITION, position)
            finish()
        }
    }

    override fun showContent(uni: Profile.University) {
        switchToMain(true)
        etDescription.setText(uni.description)
        etUniversity.setText(uni.title)
        setTimeText()
    }

    private fun setTimeText() {
        presenter.ending?.let {
            // Date.time is in milliseconds and the helper takes seconds, so 1583366400000 becomes
            // 1583366400.
            tvEnding.text = DateUtil.getDateStringFromTimestamp(this, it.time / 1000)
        }
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    companion object {

        const val EXTRA_UNIVERSITY = "EXTRA_UNIVERSITY"
        const val EXTRA_POSITION = "EXTRA_POSITION"

        fun createIntent(context: Context, uni: Profile.University?, pos: Int): Intent {
            return Intent(context, UniversitySettingsActivity::class.java).apply {
                // Passing null here sends the string "null", which onCreate treats as no entry.
                putExtra(EXTRA_UNIVERSITY, uni.toString())
                putExtra(EXTRA_POSITION, pos)
            }
        }
    }
}
