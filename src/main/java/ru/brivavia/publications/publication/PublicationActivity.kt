/*
 * Renders a single post in its own one-item list above a paged list of comments, and turns the
 * view model's events into changes to the lists and the input row. The post list is rebuilt whole
 * on each post event. Comments are replaced, appended, swapped in place or filtered out by id. The
 * input row handles both sending and editing: setCommentText enters edit mode, and clearInput ends
 * it after a send or on release. Attachments picked through the system chooser go to the view
 * model, which answers with attachFiles; that local copy is what sendComment receives.
 */
package ru.brivavia.publications.publication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityPublicationBinding
import ru.brivavia.app.databinding.ItemPublicationCommentBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.publications.Post
import ru.brivavia.publications.LikesProcessor
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.publications.post.EditPostActivity
import ru.brivavia.utils.LocaleProvider

/**
 * One post with its comments around [PublicationViewModel]: the post as in the feed, its comments
 * by pages, a comment written (with a mention of a commenter, photos or files), edited, deleted or
 * liked. Opened with the post's id and its place in the list it was opened from.
 */
class PublicationActivity : BaseActivity(), PublicationDelegate.Callback {

    private val viewModel: PublicationViewModel by viewModels()
    private lateinit var binding: ActivityPublicationBinding
    /**
     * Holds only the one post, drawn by PublicationDelegate, so the post looks as it does in the
     * feed.
     */
    private val postAdapter = DelegationAdapter()
    private val comments = DelegationAdapter()
    /**
     * The attachments last reported by attachFiles. They are sent with the next comment and
     * emptied by clearInput.
     */
    private var attachments: List<SelectedFile> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublicationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity serves as the menu callback, and viewModel handles the post's own actions.
        postAdapter.delegatesManager.addDelegate(PublicationDelegate(this, viewModel, viewModel.myUserId, this))
        comments.delegatesManager.addDelegate(CommentDelegate())
        binding.rvPublication.layoutManager = LinearLayoutManager(this)
        binding.rvPublication.adapter = postAdapter
        val layoutManager = LinearLayoutManager(this)
        binding.rvComments.layoutManager = layoutManager
        binding.rvComments.adapter = comments
        binding.rvComments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page once the last comment is on screen, passing the current
                // count as the offset. For example, with 20 comments and item 19 visible, this
                // calls loadMoreComments(20). It fires on every scroll event that meets the
                // condition, so the same offset can be requested more than once.
                if (layoutManager.findLastVisibleItemPosition() >= comments.itemCount - 1) viewModel.loadMoreComments(comments.itemCount)
            }
        })
        binding.srlRefresh.setOnRefreshListener { viewModel.reloadPublication() }
        binding.ivSend.setOnClickListener {
            val text = binding.etMessage.text.toString()
            // An empty send is ignored, but blank text is allowed when files are attached. The
            // progress bar stays visible until clearInput or showError hides it.
            if (text.isNotBlank() || attachments.isNotEmpty()) {
                binding.pbSend.isVisible = true
                viewModel.sendComment(text, attachments)
            }
        }
        binding.ivReleaseComment.setOnClickListener { viewModel.releaseCommentEditing() }
        binding.ivAttachImages.setOnClickListener { pick("image/*", REQUEST_MEDIA) }
        binding.ivAttachFiles.setOnClickListener { pick("*/*", REQUEST_FILES) }
        // The view model starts the video capture and needs the activity to do so.
        binding.ivAttachVideos.setOnClickListener { viewModel.makeVideoByCamera(this) }
        // The mention and hashtag buttons are hidden on this screen. A mention is added instead
        // from a commenter's long-tap menu.
        binding.ivAttachUserName.isVisible = false
        binding.ivAttachHashTag.isVisible = false

        with(viewModel) {
            setPublicationInfo.observeEvent(this@PublicationActivity) { info ->
                binding.srlRefresh.isRefreshing = false
                // A pull-to-refresh ends here or in showError.
                postAdapter.replaceAll(listOf(info.post))
            }
            // The first component, a position, is ignored because this screen has only the one
            // post.
            changePostAdapterPos.observeEvent(this@PublicationActivity) { (_, post) -> postAdapter.replaceAll(listOf(post)) }
            changePostEventStatus.observeEvent(this@PublicationActivity) { (_, post) -> postAdapter.replaceAll(listOf(post)) }
            changePoll.observeEvent(this@PublicationActivity) { info ->
                info.updatedPost.votingBlocked = info.isVotingBlocked
                info.updatedPost.showingRevoteButton = info.isVotingBlocked
                postAdapter.replaceAll(listOf(info.updatedPost))
            }
            // updateComments replaces the whole list, while showComments appends a loaded page.
            updateComments.observeEvent(this@PublicationActivity) { comments.replaceAll(it) }
            showComments.observeEvent(this@PublicationActivity) { comments.addAll(it) }
            onMessageSended.observeEvent(this@PublicationActivity) { comment ->
                comments.addAll(listOf(comment))
                clearInput()
            }
            changeComment.observeEvent(this@PublicationActivity) { (comment, position) ->
                if (position in comments.items.indices) comments.replace(comment, position)
            }
            // Matched by id rather than by position, since the edited comment may have moved.
            onMessageUpdated.observeEvent(this@PublicationActivity) { (comment, _) -> replaceComment(comment) }
            removeCommentFromList.observeEvent(this@PublicationActivity) { comment ->
                comments.replaceAll(comments.items.filterNot { it is Post.Comment && it.id == comment.id })
            }
            showMyCommentAlert.observeEvent(this@PublicationActivity) { comment ->
                AlertDialog.Builder(this@PublicationActivity)
                    .setItems(R.array.publication_my_comment_actions) { _, which ->
                        if (which == 0) viewModel.editComment(comment) else viewModel.deleteComment(comment)
                    }.show()
            }
            showUserCommentAlert.observeEvent(this@PublicationActivity) { comment ->
                AlertDialog.Builder(this@PublicationActivity)
                    .setItems(R.array.publication_user_comment_actions) { _, _ ->
                        binding.etMessage.append(viewModel.addUserLinkToComment(comment.author))
                    }.show()
            }
            setCommentText.observeEvent(this@PublicationActivity) { text ->
                binding.etMessage.setText(text.orEmpty().fromHtmlCompat())
                binding.ivReleaseComment.isVisible = true
            }
            releaseCommentEditing.observeEvent(this@PublicationActivity) { clearInput() }
            addText.observeEvent(this@PublicationActivity) { binding.etMessage.append(it) }
            attachFiles.observeEvent(this@PublicationActivity) { files ->
                attachments = files.toList()
                binding.vgAttachments.isVisible = files.isNotEmpty()
            }
            // Deleting the post from its menu closes the screen.
            onPublicationDeletedFromPost.observeEvent(this@PublicationActivity) { finish() }
            showError.observeEvent(this@PublicationActivity) { message ->
                binding.pbSend.isVisible = false
                binding.srlRefresh.isRefreshing = false
                // A null message only stops the spinners, with no toast.
                message?.let { Toast.makeText(this@PublicationActivity, it, Toast.LENGTH_SHORT).show() }
            }
            showToast.observeEvent(this@PublicationActivity) { Toast.makeText(this@PublicationActivity, it, Toast.LENGTH_SHORT).show() }
        }
    }

    private fun clearInput() {
        binding.pbSend.isVisible = false
        // Also hides the release button, so edit mode ends along with the text.
        binding.etMessage.text = null
        binding.ivReleaseComment.isVisible = false
        attachments = emptyList()
        binding.vgAttachments.isVisible = false
    }

    private fun replaceComment(comment: Post.Comment) {
        // Replaces the first comment with the same id. Nothing happens if no comment matches.
        comments.items.indexOfFirst { it is Post.Comment && it.id == comment.id }.takeIf { it >= 0 }?.let { comments.replace(comment, it) }
    }

    private fun pick(type: String, requestCode: Int) {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(type).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_MEDIA -> viewModel.onMediaSelected(
                (data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)).toMutableList()
            )
            // The whole intent goes to the view model, which reads the files from it.
            REQUEST_FILES -> viewModel.onFilesSelected(data)
        }
    }

    /**
     * The post is already open, so a tap on it does nothing.
     */
    override fun onPostClick(post: Post, position: Int) = Unit

    override fun onMenuClick(post: Post, position: Int, anchor: View) {
        val menu = PopupMenu(this, anchor)
        // Delete and edit are offered only when allowed; repost and copy link are always offered.
        if (post.canDeletePost) menu.menu.add(0, R.id.publicationMenuDelete, 0, R.string.publication_menu_delete)
        if (viewModel.isEditablePost()) menu.menu.add(0, R.id.publicationMenuEdit, 0, R.string.publication_menu_edit)
        menu.menu.add(0, R.id.publicationMenuRepost, 0, R.string.publication_menu_repost)
        menu.menu.add(0, R.id.publicationMenuCopyLink, 0, R.string.publication_menu_copy_link)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.publicationMenuDelete -> viewModel.deletePublication()
                R.id.publicationMenuEdit -> startActivity(EditPostActivity.editPost(this, post.id, post))
                R.id.publicationMenuRepost -> startActivity(GroupListActivity.forRepostInGroup(this, post.id))
                R.id.publicationMenuCopyLink -> viewModel.copyLinkToPost(post)
            }
            // Returns true so the menu treats every click as handled.
            true
        }
        menu.show()
    }

    /** A comment: author, date, text, likes; a long tap offers what the user may do with it. */
    private inner class CommentDelegate : AbsListItemAdapterDelegate<Post.Comment, Any, CommentDelegate.Holder>() {

        /**
         * comment is set on each bind, so listeners created once per holder act on the comment
         * shown now.
         */
        inner class Holder(val binding: ItemPublicationCommentBinding) : RecyclerView.ViewHolder(binding.root) {
            var comment: Post.Comment? = null
        }

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Post.Comment

        override fun onCreateViewHolder(parent: ViewGroup): Holder {
            val holder = Holder(ItemPublicationCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The like toggle receives the comment together with the row's current adapter
            // position.
            holder.binding.tvLikesCount.setOnClickListener { holder.comment?.let { viewModel.changeCommentLikeState(it, holder.bindingAdapterPosition) } }
            // Returns true to consume the long tap. The view model decides which menu to show.
            holder.binding.root.setOnLongClickListener { holder.comment?.let { viewModel.showCommentAlert(it) }; true }
            return holder
        }

        override fun onBindViewHolder(item: Post.Comment, holder: Holder, payloads: MutableList<Any>) {
            holder.comment = item
            with(holder.binding) {
                tvName.text = item.author.profile.fullName
                tvDate.text = LocaleProvider.getFormattedDate(item.createdAt)
                tvText.text = MessageBindHelper.setTextWithTags(item.bodyHtml.orEmpty(),
                    item.mentionedUsers?.map { TagUserData(it.id, it.fullName) }, null, root.context).fromHtmlCompat()
                tvLikesCount.text = item.likes.count.toString()
                // isSelected marks the likes count when the current user has liked the comment.
                tvLikesCount.isSelected = LikesProcessor.isLikedByMe(viewModel.myUserId, item)
                // A missing photo falls back to the placeholder.
                ImageLoader.loadAsCircular(ivAvatar, item.author.profile.attachedFile?.image?.smallSize, R.drawable.im_profile_placeholder)
            }
        }
    }

    companion object {
        private const val REQUEST_MEDIA = 1
        private const val REQUEST_FILES = 2

        /** The post [postId], at [position] of the list it is opened from. */
        fun createIntent(context: Context, postId: Long, position: Int): Intent =
            Intent(context, PublicationActivity::class.java).putExtra("post_ID", postId).putExtra("post_pos", position)
    }
}
