/*
 * Binds the birthdays list to BirthdayViewModel's one-shot events. A list replaces the adapter's
 * rows and hides the empty view, the empty event shows that view, and an error shows a long toast.
 * The activity is itself the adapter's Callback, so a row tap reaches onItemClick and opens that
 * user's profile by id.
 */
package ru.brivavia.main.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.databinding.ActivityBirthdaysBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.users.UserBirthday
import ru.brivavia.user.profile.UserProfileActivity

/** Today's birthdays around [BirthdayViewModel]; a row opens the user's profile. */
@AndroidEntryPoint(BaseActivity::class)
class BirthdaysActivity : Hilt_BirthdaysActivity(), BirthdaysAdapter.Callback {

    private val viewModel: BirthdayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBirthdaysBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = BirthdaysAdapter(this)
        binding.rvBirthdays.layoutManager = LinearLayoutManager(this)
        binding.rvBirthdays.adapter = adapter
        // The view model starts loading in its init, so the first result can arrive as soon as
        // these observers attach.
        viewModel.showBirthdays.observeEvent(this) {
            binding.emptyList.isVisible = false
            adapter.items = it
        }
        viewModel.showEmpty.observeEvent(this) { binding.emptyList.isVisible = true }
        viewModel.showError.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
    }

    override fun onItemClick(user: UserBirthday) {
        startActivity(UserProfileActivity.createIntent(this, user.id))
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, BirthdaysActivity::class.java)
    }
}
