/*
 * Shows the participants of an event as a list of profile rows. The title and the list come from
 * ParticipantsViewModel, which Hilt provides, as one-shot events observed in onCreate.
 * createIntent packs the users as a list of strings together with the type name.
 */
package ru.brivavia.event.participants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.databinding.ActivityEventParticipantsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.group.participants.GroupParticipantDelegate
import ru.brivavia.user.profile.UserProfileActivity

/** The participants of an event who gave one answer ([ParticipantsViewModel]); a row opens the profile. */
@AndroidEntryPoint(BaseActivity::class)
class ParticipantsActivity : Hilt_ParticipantsActivity() {

    private val viewModel: ParticipantsViewModel by viewModels()
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEventParticipantsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap looks up the item by its position. Through getOrNull and the safe cast, a position
        // out of range or an item that is not a UserViewModel does nothing. The second callback is
        // left empty.
        adapter.delegatesManager.addDelegate(GroupParticipantDelegate(this, { position ->
            (adapter.items.getOrNull(position) as? UserViewModel)?.let {
                startActivity(UserProfileActivity.createIntent(this, it.id))
            }
        }, { }))
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)
        binding.rvParticipants.adapter = adapter
        viewModel.setupTitle.observeEvent(this) { setTitle(it) }
        // Each emission replaces the whole list.
        viewModel.showParticipants.observeEvent(this) { adapter.replaceAll(it) }
    }

    companion object {
        /** [users] go as their JSON texts ([UserViewModel.toString]), [type] by its name. */
        fun createIntent(context: Context, users: ArrayList<UserViewModel>, type: ParticipantsType): Intent =
            Intent(context, ParticipantsActivity::class.java)
                .putStringArrayListExtra("EXTRA_PARTICIPANTS_ARRAY", ArrayList(users.map { it.toString() }))
                .putExtra("EXTRA_TYPE", type.name)
    }
}
