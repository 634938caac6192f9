/*
 * Edits one job entry and hands it back to the calling screen as a string extra, together with its
 * list position. createIntent packs the entry with toString, onCreate rebuilds it with toWork, and
 * hands it to a presenter that owns the start and end dates. Date pickers write into those
 * presenter dates, and the text fields hold the rest. Save assembles a new JobRequest from both
 * and returns RESULT_OK. Delete returns an empty entry with the same position.
 */
package ru.brivavia.user.settings.about_me.work

import android.app.Activity
import android.app.DatePickerDialog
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
import java.util.Date

import kotlinx.android.synthetic.main.activity_work_settings.*

import org.jetbrains.anko.onCheckedChange

import ru.brivavia.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.onClick
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.domain.users.Profile.JobRequest
import ru.brivavia.domain.users.toWork
import ru.brivavia.utils.DateUtil
import ru.brivavia.utils.formatDateToString

class WorkSettingsActivity : BaseActivity(), LoadState, WorkSettingsPresenter.View {
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView
    override val mainView: View
        get() = vgRoot

    companion object {
        const val EXTRA_WORK = "EXTRA_WORK"
        const val EXTRA_POSITION = "EXTRA_POSITION"

        /**
         * pos goes back unchanged in the result so the caller knows which entry was edited or
         * removed; -1 is also the fallback when the extra is absent.
         */
        fun createIntent(context: Context, work: JobRequest?, pos: Int): Intent {
            val intent = Intent(context, WorkSettingsActivity::class.java)
            intent.putExtra(EXTRA_WORK, work.toString())
            intent.putExtra(EXTRA_POSITION, pos)
            return intent
        }
    }

    /**
     * Stays -1 until onCreate reads EXTRA_POSITION.
     */
    var position = -1

    private lateinit var presenter: WorkSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_settings)
        initCrossFadeAnimator()
        addLoadAndErrorViews(this)
        setListeners()
        Amplitude.getInstance().logEvent("Opened WorkSettingsActivity")
        val extra = intent.getStringExtra(EXTRA_WORK)
        // a missing work is passed as "null" by createIntent
        val work = if (extra == null || extra == "" || extra == "null") null else extra.toWork()
        position = intent.getIntExtra(EXTRA_POSITION, -1)
        // The presenter is built after setListeners, but its dates are read only from user clicks,
        // which come after onCreate returns.
        presenter = WorkSettingsPresenter(view = this, work = work, position = position)
        presenter.start()
    }

    fun setListeners() {
        btnSave.onClick { saveAndFinish() }
        btnDelete.onClick { removeAndFinish() }
        rlBeginning.onClick { getDate(false) }
        rlEnding.onClick { getDate(true) }
        // Turning "till now" on hides the end-date row, and saveAndFinish then drops any chosen
        // end date.
        scTillNow.onCheckedChange { _, b ->
            if (b) rlEnding.visibility = View.GONE
            else rlEnding.visibility = View.VISIBLE
        }
        // Each showSoftInput call only asks the keyboard to appear for that field.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etName, 0)
        imm.showSoftInput(etDescription, 0)
        imm.showSoftInput(etPosition, 0)
    }

    private fun removeAndFinish() {
        val returnIntent = Intent()
        // The result keeps a reference to returnIntent, so the extras added after this line are
        // still delivered.
        setResult(Activity.RESULT_OK, returnIntent)
        returnIntent.putExtra(EXTRA_WORK, "")
        // Delete returns an empty EXTRA_WORK with the position of the entry to remove.
        returnIntent.putExtra("EXTRA_POSITION", position)
        finish()
    }

    private fun saveAndFinish() {
        // A start date is required; without one the screen stays open and shows a toast.
        if (presenter.beginning == null) {
            Toast.makeText(this, "Задайте дату", Toast.LENGTH_LONG).show()
            return
        }
        // Clearing ending here makes end an empty string, which is how a current job is saved.
        if (scTillNow.isChecked) presenter.ending = null
        val work = JobRequest(
            title = etName.text.toString(),
            start = presenter.beginning?.run { this.formatDateToString() } ?: "",
            end = presenter.ending?.run { this.formatDateToString() } ?: "",
            description = etDescription.text.toString(),
            position = etPosition.text.toString()
        )
        val returnIntent = Intent()
        setResult(Activity.RESULT_OK, returnIntent)
        returnIntent.putExtra(EXTRA_WORK, work.toString())
        returnIntent.putExtra(EXTRA_POSITION, position)
        finish()
    }

    /**
     * Called by the presenter once it has parsed the dates, so presenter.ending and
     * presenter.beginning are already set.
     */
    override fun showContent(workPlace: JobRequest) {
        switchToMain(animation = true)

        etName.setText(workPlace.title)
        etPosition.setText(workPlace.position)
        etDescription.setText(workPlace.description)
        // Checking the switch fires its listener, which hides the end row for an ongoing job.
        scTillNow.isChecked = presenter.ending == null
        setTimeText(true)
        setTimeText(false)
    }

    /**
     * Chooses the picker's starting day. An existing date is used as is. A missing end defaults to
     * one day (86,400,000 ms) after the start, and a missing start to one day before the end. With
     * neither date set, the picker opens on today.
     */
    private fun getDate(isEnding: Boolean) {
        val calendar = Calendar.getInstance()
        if (isEnding)
            if (presenter.ending != null)
                calendar.time = presenter.ending!!
            else
                presenter.beginning?.also { calendar.time = Date(it.time + 24 * 60 * 60 * 1000) }
        else
            if (presenter.beginning != null)
                calendar.time = presenter.beginning!!
            else
                presenter.ending?.also { calendar.time = Date(it.time - 24 * 60 * 60 * 1000) }
        // The calendar keeps its time of day, so only the year, month and day change.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            if (isEnding) presenter.ending = calendar.time
            else presenter.beginning = calendar.time
            setTimeText(isEnding)
        }
        val dialog = DatePickerDialog(this,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Keeps end on or after start and start on or before end, using whichever bound exists.
        if (isEnding) presenter.beginning?.also { dialog.datePicker.minDate = it.time }
        else presenter.ending?.also { dialog.datePicker.maxDate = it.time }
        dialog.show()
    }

    /**
     * Leaves the label untouched when the matching date is null.
     */
    private fun setTimeText(isEnding: Boolean) {
        if (isEnding)
            presenter.ending?.also {
                // Date.time is in milliseconds and is divided by 1000 before it is passed on.
                tvEnding.text = DateUtil.getDateStringFromTimestamp(this, it.time / 1000)
            }
        else
            presenter.beginning?.also {
                tvBeginning.text = DateUtil.getDateStringFromTimestamp(this, it.time / 1000)
            }
    }

    /**
     * Any touch while a view has focus hides the keyboard, then normal dispatch continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun showLoading() {
        switchToLoad(animation = true)
    }

    /**
     * Left empty, so no reload action runs from the error view.
     */
    override fun reloadAction() {}
}
