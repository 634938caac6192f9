/*
 * Shows one event and lets the user change their answer to it. The event goes in as JSON under
 * EXTRA_EVENT. SingleEventViewModel, obtained from Hilt, sends the title, date, place, both
 * counts, the selected answer, errors and a ready-made participants intent as one-shot events, and
 * onCreate binds each of them to a view. Taps on the answer buttons and on the two participant
 * rows go back to the view model.
 */
package ru.brivavia.event.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.databinding.ActivitySingleEventBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.events.Event
import ru.brivavia.event.participants.ParticipantsType

/**
 * One event ([SingleEventViewModel]): title, date, place, my answer (going, maybe, not going: the
 * buttons in the order of the answer codes) and the participants by answer.
 */
@AndroidEntryPoint(BaseActivity::class)
class SingleEventActivity : Hilt_SingleEventActivity() {

    private val viewModel: SingleEventViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySingleEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A button's index in this list is its answer code: 0 going, 1 maybe, 2 not going. Both
        // the clicks and setupButton depend on this order.
        val buttons = listOf(binding.sureBtn, binding.notSureBtn, binding.notGoingBtn)
        buttons.forEachIndexed { status, button -> button.setOnClickListener { viewModel.clickedOnAttendance(status) } }
        binding.relativeLayoutParticipants.setOnClickListener { viewModel.openParticipantsActivity(ParticipantsType.SURE, this) }
        binding.relativeLayoutPotential.setOnClickListener { viewModel.openParticipantsActivity(ParticipantsType.NOT_SURE, this) }

        viewModel.setTitle.observeEvent(this) { binding.textViewTitle.text = it }
        viewModel.setDate.observeEvent(this) { binding.textViewDate.text = it }
        viewModel.setPlace.observeEvent(this) { binding.textViewPlace.text = it }
        viewModel.showSureCount.observeEvent(this) { binding.textViewParticipantsCount.text = it.toString() }
        viewModel.showPotentialCount.observeEvent(this) { binding.textViewPotentialParticipantsCount.text = it.toString() }
        // Exactly one button ends up selected and fully opaque. A status outside 0..2 leaves all
        // three unselected at half alpha.
        viewModel.setupButton.observeEvent(this) { status ->
            buttons.forEachIndexed { i, button ->
                button.isSelected = i == status
                button.alpha = if (i == status) 1f else 0.5f
            }
        }
        // The view model builds the intent; the activity only starts it.
        viewModel.openParticipantsActivity.observeEvent(this) { startActivity(it) }
        viewModel.showError.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        fun createIntent(context: Context, event: Event): Intent =
            Intent(context, SingleEventActivity::class.java).putExtra("EXTRA_EVENT", Gson().toJson(event))
    }
}
