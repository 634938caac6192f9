/*
 * Edits the signed-in user's "about me" data. The view model sends the user once; the activity
 * copies it into the fields, the birthday row and two lists of jobs and universities. Each list
 * entry, and each list's trailing add row, opens an editor for result, and the returned entry is
 * written back into the list by position. Save gathers the text fields, the birthday as day, month
 * and year, the hide-birthday switch and both lists, then hands them to the view model. The view
 * model answers with an error, which re-enables Save, or with an event that closes the screen.
 */
package ru.brivavia.user.settings.about_me

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Calendar
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityAboutMeBinding
import ru.brivavia.app.databinding.ItemAddButtonBinding
import ru.brivavia.app.databinding.ItemResumeWorkBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.toUniversity
import ru.brivavia.domain.users.toWork
import ru.brivavia.user.settings.about_me.education.UniversitySettingsActivity
import ru.brivavia.user.settings.about_me.work.WorkSettingsActivity

/**
 * About me: name, position, birthday, region, about, hobby and languages, with the lists of jobs
 * and universities (each edited in [WorkSettingsActivity] / [UniversitySettingsActivity], which
 * return it, or an empty one to delete it, with its position); [AboutMeSettingsViewModel] saves
 * it all.
 */
@AndroidEntryPoint(BaseActivity::class)
class AboutMeSettingsActivity : Hilt_AboutMeSettingsActivity() {

    private val viewModel: AboutMeSettingsViewModel by viewModels()
    private lateinit var binding: ActivityAboutMeBinding

    /**
     * Jobs show their title and position; a tap passes the job, or null with -1 for the add row,
     * to the work editor.
     */
    private val works = EntriesAdapter<Profile.JobRequest>({ it.title }, { it.position }, R.string.about_me_add_work) { work, pos ->
        startActivityForResult(WorkSettingsActivity.createIntent(this, work, pos), REQUEST_WORK)
    }
    /**
     * Universities show their title and description and go to the university editor in the same
     * way.
     */
    private val universities = EntriesAdapter<Profile.University>({ it.title }, { it.description }, R.string.about_me_add_university) { uni, pos ->
        startActivityForResult(UniversitySettingsActivity.createIntent(this, uni, pos), REQUEST_UNIVERSITY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutMeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvWorkExperience.layoutManager = LinearLayoutManager(this)
        binding.rvWorkExperience.adapter = works
        binding.rvEducation.layoutManager = LinearLayoutManager(this)
        binding.rvEducation.adapter = universities
        binding.rlBirthday.setOnClickListener { pickBirthday() }
        binding.btnSave.setOnClickListener { save() }

        viewModel.showUser.observeEvent(this) { showUser(it) }
        viewModel.showToast.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.showError.observeEvent(this) {
            // Save was disabled on tap; an error enables it again so the user can retry.
            binding.btnSave.isEnabled = true
            Toast.makeText(this, it ?: getString(R.string.error_anknow), Toast.LENGTH_LONG).show()
        }
        viewModel.goOut.observeEvent(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showUser(user: User) {
        val profile = user.profile
        binding.etName.setText(profile.firstName)
        binding.etLastName.setText(profile.lastName)
        binding.etTitle.setText(user.userPosition)
        binding.etSubdivision.setText(user.subdivisions?.firstOrNull()?.title)
        binding.etRegion.setText(profile.region)
        binding.etAboutMe.setText(profile.about)
        binding.etHobby.setText(profile.hobby)
        binding.etLanguages.setText(profile.languages)
        // The switch is on only when dateOfBirthVisible is explicitly false; null leaves it off.
        binding.scHideBirthday.isChecked = profile.dateOfBirthVisible == false
        showBirthday()
        // Copied into mutable lists because the adapters edit them in place.
        works.items = profile.jobs.orEmpty().toMutableList()
        universities.items = profile.universities.orEmpty().toMutableList()
    }

    private fun showBirthday() {
        // A null birthday clears the text; otherwise the default locale's date format is used.
        binding.tvBirthdayDateValue.text = viewModel.birthday?.let { DateFormat.getDateInstance().format(it) }
    }

    private fun pickBirthday() {
        val calendar = Calendar.getInstance()
        // The picker opens on the stored birthday, or on today when there is none.
        viewModel.birthday?.let { calendar.time = it }
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            viewModel.birthday = calendar.time
            showBirthday()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun save() {
        // Stays disabled until an error event re-enables it or the screen closes.
        binding.btnSave.isEnabled = false
        val birthday = viewModel.birthday?.let { date ->
            Calendar.getInstance().apply { time = date }.let {
                // Calendar months are zero-based, hence the + 1: a date in March gives MONTH 2,
                // which is sent as 3.
                Profile.DateOfBirth(it.get(Calendar.DAY_OF_MONTH), it.get(Calendar.MONTH) + 1, it.get(Calendar.YEAR))
            }
        } ?: Profile.DateOfBirth(null, null, null)
        viewModel.onSaveClick(
            name = binding.etName.text.toString(),
            lastName = binding.etLastName.text.toString(),
            region = binding.etRegion.text.toString(),
            subdivision = binding.etSubdivision.text.toString(),
            birthdate = birthday,
            position = binding.etTitle.text.toString(),
            aboutMe = binding.etAboutMe.text.toString(),
            hobby = binding.etHobby.text.toString(),
            languages = binding.etLanguages.text.toString(),
            universities = universities.items,
            works = works.items,
            isHidingBirthday = binding.scHideBirthday.isChecked
        )
    }

    /** An entry returned by the sub-editor: "" deletes the one at its position, -1 adds a new one. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled editors and results without data leave the lists unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // Both editors' results are read with the work editor's position key; a missing position
        // gives -1, which adds the entry.
        val position = data.getIntExtra(WorkSettingsActivity.EXTRA_POSITION, -1)
        when (requestCode) {
            // This calls the adapter's own apply method, which takes precedence over Kotlin's
            // apply scope function; an empty string becomes null, which deletes.
            REQUEST_WORK -> works.apply(position, data.getStringExtra(WorkSettingsActivity.EXTRA_WORK)?.takeIf { it.isNotEmpty() }?.toWork())
            REQUEST_UNIVERSITY -> universities.apply(position, data.getStringExtra(UniversitySettingsActivity.EXTRA_UNIVERSITY)?.takeIf { it.isNotEmpty() }?.toUniversity())
        }
    }

    /** The rows of one list (title, subtitle) and, last, its add button. */
    private class EntriesAdapter<T>(
        private val title: (T) -> String?,
        private val text: (T) -> String?,
        private val addLabel: Int,
        private val open: (T?, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Assigning a new list redraws the whole list.
         */
        var items: MutableList<T> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /** [entry] replaces the one at [position], is added (position -1) or, when null, the one there is deleted. */
        fun apply(position: Int, entry: T?) {
            when {
                // A deletion with a position outside the list, such as -1 for a new entry, changes
                // nothing.
                entry == null -> if (position in items.indices) items.removeAt(position)
                // A valid position replaces the entry in place; any other position, such as -1,
                // appends the entry at the end.
                position in items.indices -> items[position] = entry
                else -> items.add(entry)
            }
            notifyDataSetChanged()
        }

        /**
         * One extra row for the add button: two jobs give three rows, and the third (index 2) is
         * the add row.
         */
        override fun getItemCount(): Int = items.size + 1

        /**
         * Type 0 is an entry row; type 1 is the add row.
         */
        override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view: View = if (viewType == 0) ItemResumeWorkBinding.inflate(inflater, parent, false).root
            else ItemAddButtonBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position < items.size) {
                val item = items[position]
                ItemResumeWorkBinding.bind(holder.itemView).apply {
                    tvTitle.text = title(item)
                    tvText.text = text(item)
                }
                // The position is read when tapped rather than captured when the row is bound.
                holder.itemView.setOnClickListener { open(item, holder.adapterPosition) }
            } else {
                ItemAddButtonBinding.bind(holder.itemView).tvButton.setText(addLabel)
                // The add row opens the editor with no entry and position -1.
                holder.itemView.setOnClickListener { open(null, -1) }
            }
        }
    }

    companion object {
        private const val REQUEST_WORK = 1
        private const val REQUEST_UNIVERSITY = 2

        fun createIntent(context: Context): Intent = Intent(context, AboutMeSettingsActivity::class.java)
    }
}
