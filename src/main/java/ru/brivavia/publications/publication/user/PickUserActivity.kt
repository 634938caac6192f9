/*
 * Lists the users that PickUserViewModel loads for the search text and returns the tapped one.
 * Each text change calls loadUsers, and each answer replaces the whole list; the view model also
 * loads once, with no text, when it is created. The result carries the user as text in one extra,
 * which unpackUser turns back into a User.
 */
package ru.brivavia.publications.publication.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityPickUserBinding
import ru.brivavia.app.databinding.ItemPickUserBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.users.User

/**
 * The user picker of the post editor ([PickUserViewModel]): a mention, or the user an award goes
 * to. The tapped user is the result ([unpackUser]).
 */
@AndroidEntryPoint(BaseActivity::class)
class PickUserActivity : Hilt_PickUserActivity() {

    private val viewModel: PickUserViewModel by viewModels()
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPickUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The delegate hands over the bound User itself, not a position.
        adapter.delegatesManager.addDelegate(UserDelegate { onUserPicked(it) })
        binding.rvUsers.layoutManager = LinearLayoutManager(this)
        binding.rvUsers.adapter = adapter
        // Called on every edit, including clearing the field, which sends an empty string rather
        // than null.
        binding.etSearch.doAfterTextChanged { viewModel.loadUsers(it?.toString()) }
        viewModel.onUsersLoaded.observeEvent(this) { adapter.replaceAll(it) }
        // A null message falls back to the generic error text.
        viewModel.showError.observeEvent(this) { toast(it ?: getString(R.string.error_anknow)) }
    }

    private fun onUserPicked(user: User) {
        // user.toString() is the stored form. unpackUser reads it back with User.fromJson, so the
        // two forms must match.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_USER, user.toString()))
        finish()
    }

    /** A user row: the picture and the name. */
    private class UserDelegate(private val onClick: (User) -> Unit) :
        AbsListItemAdapterDelegate<User, Any, UserDelegate.Holder>() {
        /**
         * Only User items use this row.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is User
        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemPickUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(item: User, holder: Holder, payloads: MutableList<Any>) {
            holder.binding.tvName.text = item.fullName
            ImageLoader.loadAsCircular(holder.binding.ivAvatar, item.image?.smallSize, R.drawable.bg_members_placeholder)
            // The listener is replaced on each bind, so a recycled row reports the user it shows
            // now.
            holder.itemView.setOnClickListener { onClick(item) }
        }
        class Holder(val binding: ItemPickUserBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val EXTRA_USER = "extra.USER"

        /** The picker hands back the one user tapped ([singleChoice] is the only mode it has). */
        fun forPickingUser(context: Context, singleChoice: Boolean = true): Intent =
            Intent(context, PickUserActivity::class.java)

        /**
         * Returns null when data is null or has no user extra.
         */
        fun unpackUser(data: Intent?): User? = data?.getStringExtra(EXTRA_USER)?.let { User.fromJson(it) }
    }
}
