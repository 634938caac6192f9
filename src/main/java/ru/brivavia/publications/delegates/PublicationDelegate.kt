/*
 * Draws one feed post as a stack of view-binding parts inside a vertical LinearLayout built in
 * code: header, body, poll block and event block. The award badge and the reposted-post card are
 * slotted into the body. Click listeners are attached once per holder and read Holder.post and the
 * adapter position at tap time, so they act on the row as last bound. Likes, event answers, votes
 * and new poll options go to the BasePublicationsViewModel. Opening a post, the menu, attachments,
 * poll voters and moderation go through Callback, and each bind rebuilds the inner adapters from
 * the post.
 */
package ru.brivavia.publications.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.brivavia.R
import ru.brivavia.app.databinding.ContentItemPublicationBinding
import ru.brivavia.app.databinding.ContentItemPublicationTitleBinding
import ru.brivavia.app.databinding.ContentPublicationBadgeBinding
import ru.brivavia.app.databinding.ContentPublicationEventBinding
import ru.brivavia.app.databinding.ContentPublicationPollBinding
import ru.brivavia.app.databinding.ContentPublicationRepostBinding
import ru.brivavia.app.databinding.ItemPollOptionBinding
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.data.users.toUsersData
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.publications.Post
import ru.brivavia.publications.BasePublicationsViewModel
import ru.brivavia.publications.LikesProcessor
import ru.brivavia.publications.PollOptionsManager
import ru.brivavia.publications.images.AttachedFileUriExtractor
import ru.brivavia.publications.images.SimpleImageBinder
import ru.brivavia.publications.images.multi.EightImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.FiveImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.FourImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.NineImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.OneImageAttachmentDelegate
import ru.brivavia.publications.images.multi.SevenImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.SixImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.TenImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.ThreeImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.TwoImagesAttachmentDelegate
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.user.profile.UserProfileActivity
import ru.brivavia.utils.DateUtil
import ru.brivavia.utils.LocaleProvider

/**
 * A post of a feed or list (a post that is not hidden): its author, text, likes, comments count,
 * poll, event answers, attachments, award badge, reposted post and menu. Likes, votes and event
 * answers go to [viewModel]; what differs between the screens goes to [callback].
 */
class PublicationDelegate(
    context: Context,
    private val viewModel: BasePublicationsViewModel,
    private val myUserId: Long,
    private val callback: Callback
) : AbsListItemAdapterDelegate<Post, Any, PublicationDelegate.Holder>() {

    /**
     * Only onPostClick and onMenuClick must be implemented. The other four default to doing
     * nothing, so a screen that leaves one out ignores that tap.
     */
    interface Callback {
        fun onPostClick(post: Post, position: Int)
        fun onMenuClick(post: Post, position: Int, anchor: View)
        fun onTagClick(tag: HeadTag) = Unit
        fun onAttachmentClick(file: AttachedFileData) = Unit
        fun onPollDetailsClick(post: Post, option: PollData.PollOption?) = Unit
        fun onModerateClick(post: Post, position: Int, accept: Boolean) = Unit
    }

    /**
     * Taken from the constructor's context and used for every holder and as the image delegates'
     * context.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Hidden posts are not claimed here, so another delegate in the adapter has to draw them.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Post && !item.isHidden

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // Parts inflated with attachToRoot true are appended in inflate order, which fixes their
        // order on screen: title, content, poll, event.
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = ContentItemPublicationTitleBinding.inflate(inflater, root, true)
        val content = ContentItemPublicationBinding.inflate(inflater, root, true)
        // The award's badge and the reposted post go above the strip with the button that opens that post.
        val parts = content.postLayout
        // Inflated without attaching so they can be placed at a chosen index below.
        val badge = ContentPublicationBadgeBinding.inflate(inflater, parts, false)
        val repost = ContentPublicationRepostBinding.inflate(inflater, parts, false)
        // The strip's index is read anew for each view. With the strip at index 5, the badge goes
        // to 5 and pushes the strip to 6, then the repost card goes to 6, giving badge, repost,
        // strip.
        listOf(badge.root, repost.root).forEach { parts.addView(it, parts.indexOfChild(content.stripViewRepost)) }
        val holder = Holder(
            root, title, content,
            ContentPublicationPollBinding.inflate(inflater, root, true),
            ContentPublicationEventBinding.inflate(inflater, root, true),
            badge, repost
        )
        // Every row listener is set here once. Each reads holder.post and bindingAdapterPosition
        // when tapped, and does nothing before the first bind, while post is null.
        holder.content.tvLikesCount.setOnClickListener { holder.post?.let { viewModel.changeLikeState(it, holder.bindingAdapterPosition) } }
        holder.content.tvCommentsCount.setOnClickListener { holder.post?.let { callback.onPostClick(it, holder.bindingAdapterPosition) } }
        holder.content.tvDescription.setOnClickListener { holder.post?.let { callback.onPostClick(it, holder.bindingAdapterPosition) } }
        // Opens the reposted post, not the outer one, passing the outer row's position.
        holder.content.btnGoToRepost.setOnClickListener { v ->
            holder.post?.sharedPost?.let { v.context.startActivity(PublicationActivity.createIntent(v.context, it.id, holder.bindingAdapterPosition)) }
        }
        holder.title.ivMenu.setOnClickListener { v -> holder.post?.let { callback.onMenuClick(it, holder.bindingAdapterPosition, v) } }
        // The author's name and avatar open the author's profile.
        listOf(holder.title.tvName, holder.title.ivAvatar).forEach { view ->
            view.setOnClickListener { holder.post?.let { view.context.startActivity(UserProfileActivity.createIntent(view.context, it.author.id)) } }
        }
        // Each attendance button sends its fixed status string from the companion object.
        mapOf(holder.content.btnEventGoing to EVENT_GOING, holder.content.btnEventMaybeGoing to EVENT_MAYBE, holder.content.btnEventNotGoing to EVENT_NOT_GOING)
            .forEach { (button, status) ->
                button.setOnClickListener { holder.post?.let { viewModel.changeEventStatus(it, status, holder.bindingAdapterPosition) } }
            }
        holder.content.btnAcceptPublication.setOnClickListener { holder.post?.let { callback.onModerateClick(it, holder.bindingAdapterPosition, true) } }
        holder.content.btnDeclinePublication.setOnClickListener { holder.post?.let { callback.onModerateClick(it, holder.bindingAdapterPosition, false) } }
        holder.poll.btnVote.setOnClickListener {
            val post = holder.post ?: return@setOnClickListener
            if (post.showingRevoteButton) {
                // A re-vote: the user's answers may be chosen again, and are sent as the new answers.
                post.showingRevoteButton = false
                post.votingBlocked = false
                // Rebinding shows the vote button again and lets option taps through, since
                // votingBlocked is now false.
                bindPoll(holder, post)
            } else {
                // A normal press sends the choices made so far. The button is visible only for a
                // re-vote or for a multiple-choice poll that is not blocked, as set in bindPoll.
                viewModel.onVoteButtonClick(post, holder.bindingAdapterPosition)
            }
        }
        holder.poll.ivSend.setOnClickListener {
            // Blank or whitespace-only text is not sent, and the field is cleared only after a
            // send.
            val text = holder.poll.etAnswerVariant.text.toString().trim()
            val post = holder.post
            if (text.isNotEmpty() && post != null) {
                viewModel.addNewPollOption(post, text, holder.bindingAdapterPosition)
                holder.poll.etAnswerVariant.text = null
            }
        }
        // The details row passes no option; what that means is left to the screen.
        holder.poll.llDetails.setOnClickListener { holder.post?.let { callback.onPollDetailsClick(it, null) } }
        return holder
    }

    override fun onBindViewHolder(item: Post, holder: Holder, payloads: MutableList<Any>) {
        // Stored first, so the listeners set in onCreateViewHolder act on this post.
        holder.post = item
        val context = holder.itemView.context
        with(holder.title) {
            tvName.text = item.author.profile.fullName
            tvDate.text = LocaleProvider.getFormattedDate(item.createdAt)
            ImageLoader.loadAsCircular(ivAvatar, item.author.profile.attachedFile?.image?.smallSize, R.drawable.im_profile_placeholder)
            // isPinned is nullable; only true shows the pin.
            ivPinned.isVisible = item.isPinned == true
            // The group line shows only when the post belongs to a group that has a title.
            tvIntoGroup.isVisible = item.group?.title != null
            item.group?.title?.let { tvIntoGroup.text = PostTitleBindHelper.getIntoGroupTitle(context, it) }
            tvBadgeTitle.isVisible = item.isBadge
            // The badge title names the users the award was assigned to; a null list is treated as
            // empty.
            item.attachedBadge?.let { tvBadgeTitle.text = PostTitleBindHelper.getBadgeTitle(context, it.assignedTo.orEmpty().map { user -> user.toUsersData() }) }
        }
        holder.badge.vgBadge.isVisible = item.isBadge
        item.attachedBadge?.let {
            ImageLoader.loadAsCircular(holder.badge.ivBadge, it.iconUrl, R.drawable.ic_award_filled)
            holder.badge.tvBadgeDescription.text = it.title
        }
        holder.repost.vgRepost.isVisible = item.sharedPost != null
        item.sharedPost?.let { shared ->
            with(holder.repost) {
                tvRepostName.text = shared.author.profile.fullName
                tvRepostDate.text = LocaleProvider.getFormattedDate(shared.createdAt)
                tvRepostIntoGroup.isVisible = shared.group?.title != null
                shared.group?.title?.let { tvRepostIntoGroup.text = PostTitleBindHelper.getIntoGroupTitle(context, it) }
                val body = text(shared, context)
                // A reposted post without a title shows its body in the title line and hides the
                // text line. With a title, the body shows under it.
                tvRepostTitle.text = shared.title ?: body
                tvRepostText.isVisible = shared.title != null
                tvRepostText.text = body
            }
        }
        with(holder.content) {
            tvTitle.isVisible = !item.title.isNullOrEmpty()
            tvTitle.text = item.title
            tvDescription.text = text(item, context)
            tvLikesCount.text = item.likes.count.toString()
            // Selected when the server flag is set or the user appears among the reactions.
            tvLikesCount.isSelected = LikesProcessor.isLikedByMe(myUserId, item)
            tvCommentsCount.text = item.comments.count.toString()
            tvCount.text = item.viewsCount.toString()
            llEventButtons.isVisible = item.isEvent
            // The accept and decline buttons show only for a post that carries a checkId.
            moderateContent.isVisible = item.checkId != null
            stripViewRepost.isVisible = item.sharedPost != null
            // tvCcUsers and rvWikies are always hidden in this row.
            tvCcUsers.isVisible = false
            // Pictures and videos in the grid of their number, other files by name.
            val (media, files) = item.attachedFiles.orEmpty().partition { it.isImage() || it.isVideo() }
            // All the media go in as a single item, the whole list, so one image delegate draws
            // all of them. With no media the adapter stays empty and the list is hidden. For
            // example, three pictures and a PDF give one media item of three and one file row.
            rvImages.isVisible = media.isNotEmpty()
            rvImages.layoutManager = LinearLayoutManager(context)
            // New adapters are made on every bind, so nothing from the previous post carries over.
            rvImages.adapter = DelegationAdapter().apply {
                imageDelegates().forEach { delegatesManager.addDelegate(it) }
                if (media.isNotEmpty()) addAll(listOf(media))
            }
            filesAttachments.isVisible = files.isNotEmpty()
            filesAttachments.layoutManager = LinearLayoutManager(context)
            filesAttachments.adapter = AttachmentsAdapter(files, callback)
            rvWikies.isVisible = false
        }
        holder.event.vgEvent.isVisible = item.isEvent
        item.eventData?.let { event ->
            holder.event.tvEventDescription.text = event.title
            holder.event.tvEventLocation.text = event.location
            // Dates arrive as strings and are parsed before formatting. A missing date sets the
            // text to null, clearing what a previous post left there.
            holder.event.tvEventStartDate.text = event.publishDt?.let { LocaleProvider.getFormattedDate(DateUtil.parseToOffsetDateTime(it)) }
            holder.event.tvEventEndDate.text = event.finishDt?.let { LocaleProvider.getFormattedDate(DateUtil.parseToOffsetDateTime(it)) }
        }
        // Done last because the poll block is also rebound on its own, from the re-vote button.
        bindPoll(holder, item)
    }

    /** The post's text with the names of the users it mentions as links to them, as a comment's. */
    private fun text(post: Post, context: Context) = MessageBindHelper.setTextWithTags(post.bodyHtml.orEmpty(),
        post.mentionedUsers?.map { TagUserData(it.id, it.fullName) }, null, context).fromHtmlCompat()

    /**
     * One binder and one extractor are shared by the ten delegates named for one to ten media. A
     * tap hands the tapped file, taken by its index in the media list, to the callback.
     */
    private fun imageDelegates(): List<AdapterDelegate<List<Any>>> {
        val binder = SimpleImageBinder()
        val extractor = AttachedFileUriExtractor()
        val onClick: (List<AttachedFileData>, Int) -> Unit = { files, index -> callback.onAttachmentClick(files[index]) }
        return listOf(
            OneImageAttachmentDelegate(inflater.context, binder, extractor, onClick),
            TwoImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            ThreeImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            FourImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            FiveImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            SixImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            SevenImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            EightImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            NineImagesAttachmentDelegate(inflater.context, binder, extractor, onClick),
            TenImagesAttachmentDelegate(inflater.context, binder, extractor, onClick)
        )
    }

    private fun bindPoll(holder: Holder, post: Post) {
        // A repost without a poll of its own shows the shared post's poll. Votes are then sent
        // with the repost flag set, which is post.sharedPost != null.
        val pollData = post.pollData ?: post.sharedPost?.pollData
        holder.poll.llPoll.isVisible = pollData != null
        if (pollData == null) return
        // A new manager per bind starts from the server's currentUserVotes, so choices not yet
        // sent are dropped when the row is rebound.
        val manager = PollOptionsManager(pollData)
        val multiple = pollData.useMultipleChoice == true
        holder.poll.tvPollVotes.text = (pollData.totalVotesCount ?: 0).toString()
        holder.poll.rlInput.isVisible = pollData.allowUserAddOption == true
        // A multiple-choice poll that is not blocked shows Vote. A single-choice poll that is not
        // blocked shows no button, so the changeVoteState call made on every option tap is the
        // only path for its vote. After a vote, the re-vote flag shows Re-vote.
        holder.poll.btnVote.isVisible = post.showingRevoteButton || (multiple && !post.votingBlocked)
        holder.poll.btnVote.setText(if (post.showingRevoteButton) R.string.publication_poll_revote else R.string.publication_poll_vote)
        holder.poll.rvPollAnswers.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.poll.rvPollAnswers.adapter = PollOptionsAdapter(pollData, manager) { option, index ->
            // While the user's answers stand (until a re-vote) a tap changes nothing.
            if (!post.votingBlocked) {
                // The manager is changed first. The view model then gets the server's previous
                // votes, the tapped option and its index, and the manager holding the new choice.
                manager.proceedVoteChange(option, index, myUserId)
                viewModel.changeVoteState(post, pollData.currentUserVotes.orEmpty(), option, index, holder.bindingAdapterPosition,
                    manager, post.sharedPost != null, multiple)
            }
        }.also { adapter -> adapter.onDetails = { callback.onPollDetailsClick(post, it) } }
    }

    class Holder(
        root: View,
        val title: ContentItemPublicationTitleBinding,
        val content: ContentItemPublicationBinding,
        val poll: ContentPublicationPollBinding,
        val event: ContentPublicationEventBinding,
        val badge: ContentPublicationBadgeBinding,
        val repost: ContentPublicationRepostBinding
    ) : RecyclerView.ViewHolder(root) {
        /**
         * The post last bound to this holder; null until the first bind.
         */
        var post: Post? = null
    }

    /** The options of a poll with their share of the votes; a tap chooses or takes back an option. */
    private class PollOptionsAdapter(
        private val pollData: PollData,
        private val manager: PollOptionsManager,
        private val onClick: (PollData.PollOption, Int) -> Unit
    ) : RecyclerView.Adapter<PollOptionsAdapter.OptionHolder>() {

        /**
         * Set after construction in bindPoll; until then, taps on details do nothing.
         */
        var onDetails: (PollData.PollOption) -> Unit = {}

        class OptionHolder(val binding: ItemPollOptionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            OptionHolder(ItemPollOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = pollData.options.size

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            val option = pollData.options[position]
            val total = pollData.totalVotesCount ?: 0
            // The share is an integer rounded down: 1 of 3 votes gives 33 and 2 of 3 gives 66.
            // With no votes or a null total it is 0.
            val percent = if (total > 0) option.votesCount * 100 / total else 0
            with(holder.binding) {
                tvAnswer.text = option.text
                tvPercent.text = "$percent%"
                progressBar.progress = percent
                tvPollVotes.text = option.votesCount.toString()
                // The check box shows the local choice from the manager, while ivVoted shows the
                // votes the server has stored, matched by option index.
                cbVoted.isChecked = manager.isSelected(option)
                ivVoted.isVisible = pollData.currentUserVotes.orEmpty().contains(position)
                root.setOnClickListener {
                    onClick(option, holder.bindingAdapterPosition)
                    // Re-read after the tap, because the manager may have changed; when voting is
                    // blocked the box stays as it was.
                    cbVoted.isChecked = manager.isSelected(option)
                }
                llDetails.setOnClickListener { onDetails(option) }
                tvPollVotes.setOnClickListener { onDetails(option) }
            }
        }
    }

    /** The files attached to a post, by name; a tap hands the file to the screen. */
    private class AttachmentsAdapter(
        private val files: List<AttachedFileData>,
        private val callback: Callback
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each row is a bare TextView created in code.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(android.widget.TextView(parent.context)) {}

        override fun getItemCount() = files.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).apply {
                text = files[position].fileName
                // Uses the position captured at bind, which stays correct because this adapter's
                // list never changes.
                setOnClickListener { callback.onAttachmentClick(files[position]) }
            }
        }
    }

    companion object {
        /** The attendance answers, as the event screen sends them. */
        const val EVENT_GOING = "Attending"
        const val EVENT_MAYBE = "MaybeAttending"
        const val EVENT_NOT_GOING = "NotAttending"
    }
}
