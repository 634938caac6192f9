/*
 * Lets the user check people and hands them back to the caller. Typed text, once trimmed, chooses
 * between a full reload and an autocomplete in ParticipantViewModel, and onUsersLoaded pushes the
 * resulting rows into the adapter. Each tap goes to updateParticipantStatus. The Add action reads
 * selectedParticipants, encodes each user with toString and returns the list under
 * EXTRA_PARTICIPANTS, the same key createIntent uses for its input. Rows cannot be drawn until
 * initRecyclerView arrives, since only then is ParticipantDelegate registered.
 */
package ru.brivavia.group.modify.addparticipant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityAddParticipantBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent

/**
 * Picks people ([ParticipantViewModel]): the company's users, or those whose name holds the text
 * searched; a tap checks or unchecks one. "Add" hands the picked users back.
 */
@AndroidEntryPoint(BaseActivity::class)
class AddParticipantActivity : Hilt_AddParticipantActivity(), ParticipantDelegate.Callback {

    private val viewModel: ParticipantViewModel by viewModels()
    private lateinit var binding: ActivityAddParticipantBinding
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddParticipantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvUsers.layoutManager = LinearLayoutManager(this)
        binding.rvUsers.adapter = adapter
        // Hidden until the first check, because onItemClick shows it only while
        // selectedParticipants is non-empty.
        binding.tvActionAdd.isVisible = false
        binding.tvActionAdd.setOnClickListener {
            // Each user is written with toString and read back by UserViewModel.fromString in
            // unpackParticipants, so the two formats must agree.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PARTICIPANTS,
                ArrayList(viewModel.selectedParticipants.map { it.toString() })))
            finish()
        }
        binding.etSearch.doAfterTextChanged { text ->
            val search = text?.toString()?.trim().orEmpty()
            // A blank query such as "   " trims to "" and reloads the full list with
            // loadUsers(true), while " an " becomes "an" and goes to autocompleteUsers.
            if (search.isEmpty()) viewModel.loadUsers(true) else viewModel.autocompleteUsers(search)
        }
        with(viewModel) {
            // The delegate is added only when this event arrives, and it carries the checked value
            // sent by the view model.
            initRecyclerView.observeEvent(this@AddParticipantActivity) { checked ->
                adapter.delegatesManager.addDelegate(ParticipantDelegate(this@AddParticipantActivity, checked, adapter, this@AddParticipantActivity))
            }
            onUsersLoaded.observeEvent(this@AddParticipantActivity) { adapter.replaceAll(it) }
            showError.observeEvent(this@AddParticipantActivity) {
                // A null message falls back to the generic error string.
                Toast.makeText(this@AddParticipantActivity, it ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onItemClick(userViewModel: UserViewModel, isChecked: Boolean, checkedSize: Int) {
        // The selection is updated first so the visibility check below sees the new count, and
        // unchecking the last user hides Add again.
        viewModel.updateParticipantStatus(userViewModel, isChecked)
        binding.tvActionAdd.isVisible = viewModel.selectedParticipants.isNotEmpty()
    }

    companion object {
        private const val EXTRA_PARTICIPANTS = "ru.brivavia.EXTRA_PARTICIPANTS"
        private const val EXTRA_NEED_CHECK_INITIAL = "ru.brivavia.EXTRA_NEED_CHECK_INITIAL"

        /** People to pick from, less [participants] (or with them checked, when [needCheckInitial]). */
        fun createIntent(context: Context, participants: List<UserViewModel>, needCheckInitial: Boolean = false): Intent =
            Intent(context, AddParticipantActivity::class.java)
                .putStringArrayListExtra(EXTRA_PARTICIPANTS, ArrayList(participants.map { it.toString() }))
                .putExtra(EXTRA_NEED_CHECK_INITIAL, needCheckInitial)

        /** The users picked, from this screen's result. */
        fun unpackParticipants(data: Intent?): List<UserViewModel> =
            data?.getStringArrayListExtra(EXTRA_PARTICIPANTS).orEmpty().map { UserViewModel.fromString(it) }
    }
}
