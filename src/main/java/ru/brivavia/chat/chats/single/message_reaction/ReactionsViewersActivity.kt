/*
 * Shows who saw the message and who reacted to it, as tabs over a pager, all built from the stats
 * in the shared view model. The stats observer builds the tab keys: null first, then each reaction
 * type with a nonzero count. It gives the pager one fragment per key and names each tab from the
 * same stats. Every fragment uses the same activity-scoped view model and loads its own list from
 * it. Errors from the view model appear as a toast.
 */
package ru.brivavia.chat.chats.single.message_reaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityMessageReactionBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Who saw and who reacted to a message ([ReactionsViewersViewModel]): a tab of everyone who saw
 * it, then a tab per reaction type with its count ([ReactionsViewersFragment] each).
 */
class ReactionsViewersActivity : BaseActivity() {

    private lateinit var binding: ActivityMessageReactionBinding
    private val viewModel: ReactionsViewersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageReactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val pager = binding.root.findViewById<ViewPager2>(R.id.vpReactions)

        // Runs each time stats is set, and again after recreation, so the pager adapter and the
        // tab mediator are rebuilt from scratch. For example, reactions A:3, B:0, C:1 give types
        // [null, A, C]: three tabs, with B dropped.
        viewModel.stats.observe(this) { stats ->
            val types = listOf<String?>(null) + stats.reactions.filter { it.count > 0 }.map { it.type }
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = types.size
                override fun createFragment(position: Int): Fragment = ReactionsViewersFragment.newInstance(types[position])
            }
            TabLayoutMediator(binding.tlReactions, pager) { tab, position ->
                val type = types[position]
                // The all tab shows viewsCount through a format string. A type tab shows the type
                // and its count; first() always finds it, because every key after null came from
                // reactions.
                tab.text = if (type == null) getString(R.string.reactions_viewers_all, stats.viewsCount)
                else "$type ${stats.reactions.first { it.type == type }.count}"
            }.attach()
        }
        viewModel.showError.observeEvent(this) { toast(it ?: getString(R.string.error_anknow)) }
    }

    companion object {
        /**
         * The message goes under EXTRA_MESSAGE in its string form, and the view model reads it
         * back from its saved state.
         */
        fun createIntent(context: Context, message: MessageModel): Intent =
            Intent(context, ReactionsViewersActivity::class.java).putExtra(ChatExtra.EXTRA_MESSAGE, message.toString())
    }
}
