/*
 * Lists the voters of one poll option, one TextView a row. createIntent puts the post and option
 * ids in the extras. Each list emitted by the voters LiveData gets a new adapter. The scroll
 * listener asks the view model for the next page once the last row is visible, and requestedAt
 * keeps it to one request per list size.
 */
package ru.brivavia.publications.poll.voters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.app.databinding.ActivityPollVotersBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.group.modify.addparticipant.UserViewModel

/**
 * The voters of a poll's option around [PollVotersViewModel]: a name and position a row; the next
 * page is asked for once the list is scrolled to its end.
 */
class PollVotersActivity : BaseActivity() {

    private val viewModel: PollVotersViewModel by viewModels()
    private var requestedAt = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPollVotersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutManager = LinearLayoutManager(this)
        binding.rvPoll.layoutManager = layoutManager
        // With 30 voters the request fires when the last visible position reaches 29. requestedAt
        // then blocks repeats until the count changes. A page that adds nothing leaves the count
        // at 30 and stops further requests.
        binding.rvPoll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Before the first emission no adapter is set, the count is 0 and nothing is
                // requested.
                val count = recyclerView.adapter?.itemCount ?: 0
                if (count > 0 && count != requestedAt && layoutManager.findLastVisibleItemPosition() >= count - 1) {
                    requestedAt = count
                    viewModel.loadVoters(false)
                }
            }
        })
        // Each emission replaces the whole adapter, so the rows are rebuilt from the latest list.
        viewModel.voters.observe(this) { voters ->
            binding.rvPoll.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(TextView(parent.context)) {}

                override fun getItemCount() = voters.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // listOfNotNull drops a null name or position, so a voter with only one of
                    // them shows one line.
                    val voter: UserViewModel = voters[position]
                    (holder.itemView as TextView).text = listOfNotNull(voter.name, voter.position).joinToString("\n")
                }
            }
        }
    }

    companion object {
        const val EXTRA_POST_ID = "ru.brivavia.extra.POST_ID"
        const val EXTRA_OPTION_ID = "ru.brivavia.extra.OPTION_ID"

        /**
         * The post id is a Long and the option id an Int.
         */
        fun createIntent(context: Context, postId: Long, optionId: Int): Intent =
            Intent(context, PollVotersActivity::class.java).putExtra(EXTRA_POST_ID, postId).putExtra(EXTRA_OPTION_ID, optionId)
    }
}
