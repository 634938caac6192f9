/*
 * Runs one editor screen that stacks a repost preview and six form bindings in a single vertical
 * layout and shows one form at a time, keyed by the ViewModel's currentScreenType. onCreate picks
 * the ViewModel from the intent's flags, and from then on most UI changes arrive as one-shot
 * events observed in observeViewModel. Pickers opened with startActivityForResult come back
 * through onActivityResult, which passes results to the ViewModel or writes them into the views.
 * Form switches, list changes and picked values end in updatePostButtonState, which recomputes
 * whether the post button is enabled. publish reads the visible form and the attachment lists and
 * calls the ViewModel's create method for that kind.
 */
package ru.brivavia.publications.post

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityNewPostBinding
import ru.brivavia.app.databinding.ContentCreatePublicationAnnouncementBinding
import ru.brivavia.app.databinding.ContentCreatePublicationBadgeBinding
import ru.brivavia.app.databinding.ContentCreatePublicationEventBinding
import ru.brivavia.app.databinding.ContentCreatePublicationIdeaBinding
import ru.brivavia.app.databinding.ContentCreatePublicationPollBinding
import ru.brivavia.app.databinding.ContentCreatePublicationPostBinding
import ru.brivavia.app.databinding.ContentPublicationRepostBinding
import ru.brivavia.app.databinding.ItemAttachFileBinding
import ru.brivavia.app.databinding.ItemAttachedPhotoBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.User
import ru.brivavia.group.list.GroupsListActivity
import ru.brivavia.main.post.PostButtonTextChangeHandler3
import ru.brivavia.main.post.SurveyVariantsLayoutManager
import ru.brivavia.main.post.delegates.SurveyVariantDelegate
import ru.brivavia.main.post.delegates.TopMenuDelegate
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.main.post.delegates.TopMenuItem
import ru.brivavia.publications.post.choose_badge.ChooseBadgeActivity
import ru.brivavia.publications.publication.tag.PickTopicActivity
import ru.brivavia.publications.publication.user.PickUserActivity

/**
 * The post editor: creates a post of any kind the top menu offers (CreatePostViewModel), edits one
 * (EditPostViewModel), reposts one into a group (SharePostViewModel) or starts from content shared
 * by another app. The mode comes from the intent's extras (see the companion's factories).
 */
@AndroidEntryPoint(BaseActivity::class)
class EditPostActivity : Hilt_EditPostActivity(), LoadState {

    /**
     * Root binding; its fragmentContainer holds the forms and doubles as mainView for the load and
     * error states.
     */
    private lateinit var binding: ActivityNewPostBinding
    /**
     * One binding per kind of publication, all inflated into the same container; showForm decides
     * which one is visible.
     */
    private lateinit var post: ContentCreatePublicationPostBinding
    private lateinit var announcement: ContentCreatePublicationAnnouncementBinding
    private lateinit var event: ContentCreatePublicationEventBinding
    private lateinit var idea: ContentCreatePublicationIdeaBinding
    private lateinit var poll: ContentCreatePublicationPollBinding
    private lateinit var award: ContentCreatePublicationBadgeBinding
    /**
     * Preview of the post being reposted, visible only in share-post mode.
     */
    private lateinit var repost: ContentPublicationRepostBinding
    /**
     * Assigned in onCreate before anything reads it; updatePostButtonState, publish and
     * currentTextField all depend on its currentScreenType.
     */
    private lateinit var viewModel: ParentEditPostViewModel

    /**
     * Top menu of kinds, poll variant rows, picked photos and videos as Uri, attached files as
     * AttachedFileData; publish and the button check read their items and counts.
     */
    private val adapterTopMenu = DelegationAdapter()
    private val adapterSurveyVariants = DelegationAdapter()
    private val adapterMedia = DelegationAdapter()
    private val adapterFiles = DelegationAdapter()

    /**
     * Both are lateinit, so they must be assigned before the first switchToLoad, switchToMain or
     * switchToError reads them.
     */
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView
    /**
     * The content state shows the forms' container.
     */
    override val mainView: View
        get() = binding.fragmentContainer

    /**
     * The order of steps matters: the bindings must exist before lists and listeners use them, and
     * the ViewModel before setupPostButton, whose updatePostButtonState reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The forms are added in this order, with the repost preview on top.
        val forms = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        binding.fragmentContainer.addView(forms)
        repost = ContentPublicationRepostBinding.inflate(layoutInflater, forms, true)
        post = ContentCreatePublicationPostBinding.inflate(layoutInflater, forms, true)
        announcement = ContentCreatePublicationAnnouncementBinding.inflate(layoutInflater, forms, true)
        event = ContentCreatePublicationEventBinding.inflate(layoutInflater, forms, true)
        idea = ContentCreatePublicationIdeaBinding.inflate(layoutInflater, forms, true)
        poll = ContentCreatePublicationPollBinding.inflate(layoutInflater, forms, true)
        award = ContentCreatePublicationBadgeBinding.inflate(layoutInflater, forms, true)
        // Hidden by default; only share-post mode shows it.
        repost.vgRepost.visibility = View.GONE

        // Done before observeViewModel so that a loading or error event can already switch views.
        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        // The mode's ViewModel; Hilt's factory hands it the intent's extras as its saved state.
        val provider = ViewModelProvider(this)
        // Edit takes priority if both flags are set; every other intent, including createPost,
        // createEvent and the share* factories, gets CreatePostViewModel.
        viewModel = when {
            intent.hasExtra(EXTRA_IS_FOR_EDIT) -> provider[EditPostViewModel::class.java]
            intent.hasExtra(EXTRA_IS_FOR_SHARE_POST) -> provider[SharePostViewModel::class.java]
            else -> provider[CreatePostViewModel::class.java]
        }

        // setupPostButton comes after setupLists because its initial button check reads the
        // adapters' counts.
        setupLists()
        setupClickListeners()
        setupPostButton()
        observeViewModel()

        // Flags are checked only for presence, so their stored value does not matter.
        if (intent.hasExtra(EXTRA_IS_FOR_EDIT)) {
            supportActionBar?.title = getString(R.string.edit_post_title)
        }
        // A repost carries no new attachments, so the attach buttons are hidden; the
        // showVideoButton observer also skips this mode, which keeps the video button hidden.
        if (intent.hasExtra(EXTRA_IS_FOR_SHARE_POST)) {
            repost.vgRepost.visibility = View.VISIBLE
            binding.ivAddPhoto.visibility = View.GONE
            binding.ivAddVideo.visibility = View.GONE
            binding.ivAddFile.visibility = View.GONE
        }
        // createEvent fixes the kind to EVENT and hides the menu so no other kind can be picked;
        // the type is set before showForm because showForm's button check reads it.
        if (intent.hasExtra(EXTRA_IS_FOR_CREATE_EVENT)) {
            viewModel.currentScreenType = TopMenuEnum.EVENT
            binding.rvMenu.visibility = View.GONE
            showForm(TopMenuEnum.EVENT)
        }
        // The answer comes back through the showVideoButton event.
        viewModel.checkIfVideoAvailable()
        // setupSharing returns at once unless the intent was built by one of the share* factories.
        setupSharingWithPermissionCheck()
    }

    private fun setupLists() {
        // Horizontal strip of kinds; its items arrive through setTopMenuItems.
        binding.rvMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenu.adapter = adapterTopMenu
        adapterTopMenu.delegatesManager.addDelegate(TopMenuDelegate(this) {
            // The callback passes an adapter position; the visible form changes only when the
            // ViewModel answers with a changeScreenTo* event.
            viewModel.changeScreenMode(adapterTopMenu.items[it] as TopMenuItem)
        })

        poll.rvSurveyVariants.layoutManager = SurveyVariantsLayoutManager(this)
        poll.rvSurveyVariants.adapter = adapterSurveyVariants
        adapterSurveyVariants.delegatesManager.addDelegate(SurveyVariantDelegate(this) {
            // The callback passes a row position, and a negative one only rechecks the button.
            // Filtering by index keeps the other blank rows: with rows "", "", "" removing index 1
            // leaves two, while filtering by value would drop all three.
            if (it >= 0) adapterSurveyVariants.replaceAll(adapterSurveyVariants.items.filterIndexed { i, _ -> i != it })
            updatePostButtonState()
        })

        binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = adapterMedia
        // Removal compares by value; duplicates are already kept out when media and files are
        // added.
        adapterMedia.delegatesManager.addDelegate(ImageDelegate { removeItem(adapterMedia, it) })

        binding.filesAttachments.layoutManager = LinearLayoutManager(this)
        binding.filesAttachments.adapter = adapterFiles
        adapterFiles.delegatesManager.addDelegate(FileDelegate { removeItem(adapterFiles, it) })
    }

    /**
     * Drops every item equal to item; since onMediaPicked and onFilePicked skip items already
     * present, this removes exactly one row.
     */
    private fun removeItem(adapter: DelegationAdapter, item: Any) {
        adapter.replaceAll(adapter.items.filter { it != item })
        updatePostButtonState()
    }

    private fun setupClickListeners() {
        binding.ivAddPhoto.setOnClickListener { showPickerDialog(false) }
        binding.ivAddVideo.setOnClickListener { showPickerDialog(true) }
        // Any MIME type, several files at once; the result comes back under REQUEST_PICK_FILE and
        // goes to onFilesSelected.
        binding.ivAddFile.setOnClickListener {
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK_FILE
            )
        }
        // A long press on the announcement form picks one image as its banner. The flag is set
        // before the picker opens and is cleared in onActivityResult when the pick is cancelled or
        // returns no data.
        announcement.nsContainerCreateAnnouncement.setOnLongClickListener {
            viewModel.isBannerPreview = true
            pickMedia("image/*", false)
            true
        }
        // Start and end date and time are chosen separately; the formatted texts come back through
        // the onDate*Picked and onTime*Picked events.
        event.tvDateStart.setOnClickListener { pickDate(true) }
        event.tvDateEnd.setOnClickListener { pickDate(false) }
        event.tvTimeStart.setOnClickListener { pickTime(true) }
        event.tvTimeEnd.setOnClickListener { pickTime(false) }
        poll.rlAddVariant.setOnClickListener {
            // A new row starts blank and counts as a variant only once it has non-blank text.
            adapterSurveyVariants.addAll(listOf(String()))
            updatePostButtonState()
        }
        // Bold, italic and underline for the selection of the post's text.
        post.etText.setOnLongClickListener {
            // The ViewModel is given the field itself so it can act on its current selection.
            viewModel.setContextMenu(post.etText)
            true
        }
        binding.btnPost.setOnClickListener { publish() }
        binding.ivAddUserLink.setOnClickListener { pickUser() }
        // The award's recipient uses the same picker as a mention; onActivityResult tells the two
        // apart by the current kind.
        award.tvChoiceWho.setOnClickListener { pickUser() }
        binding.ivAddHashtag.setOnClickListener {
            startActivityForResult(PickTopicActivity.createIntent(this), REQUEST_SELECT_TOPIC)
        }
        award.tvBadge.setOnClickListener {
            startActivityForResult(ChooseBadgeActivity.createIntent(this), REQUEST_SELECT_BADGE)
        }
        // Each form's group field opens the group list for the current kind; the chosen group
        // returns under REQUEST_SELECT_SOURCE.
        groupViews().forEach { view ->
            view.setOnClickListener {
                startActivityForResult(
                    GroupsListActivity.forPublishInGroup(this, viewModel.currentScreenType.name), REQUEST_SELECT_SOURCE
                )
            }
        }
    }

    /** A user to mention, or in the award form the user who gets the badge. */
    private fun pickUser() {
        // singleChoice makes the result one user, read back with unpackUser.
        startActivityForResult(PickUserActivity.forPickingUser(this, singleChoice = true), REQUEST_SELECT_USER)
    }

    /**
     * Only the visible kind's fields are read; the attachment lists are shared by every kind
     * except the award.
     */
    private fun publish() {
        // The adapters hold items of type Any, so each list is narrowed to its own type.
        val files = adapterFiles.items.filterIsInstance<AttachedFileData>()
        val media = adapterMedia.items.filterIsInstance<Uri>()
        when (viewModel.currentScreenType) {
            TopMenuEnum.POST -> viewModel.createPublication(post.etText.text.toString(), files, media)
            TopMenuEnum.ANNOUNCEMENT -> viewModel.createPublication(
                announcement.etTextAnnouncement.text.toString(), files, media,
                title = announcement.etTitleAnnouncement.text.toString()
            )
            TopMenuEnum.EVENT -> viewModel.createPublication(
                event.etTextEvent.text.toString(), files, media,
                title = event.etTitleEvent.text.toString(), place = event.etPlaceEvent.text.toString()
            )
            TopMenuEnum.IDEA -> viewModel.createIdea(
                idea.etTitleIdea.text.toString(), idea.etProblemIdea.text.toString(),
                idea.etSolutionIdea.text.toString(), idea.etResultIdea.text.toString(), files, media
            )
            TopMenuEnum.SURVEY -> {
                // The button check counts blank rows too, so this second check is what stops a
                // poll whose rows are all empty.
                val variants = surveyVariants()
                // Rows left blank are not variants; a poll with none is refused here.
                if (variants.isEmpty()) {
                    Toast.makeText(this, R.string.create_post_add_variant, Toast.LENGTH_LONG).show()
                } else {
                    // Every option is built with null as its first argument and the row's text as
                    // its second.
                    viewModel.createPoll(
                        poll.etTitleSurvey.text.toString(), variants.map { PollRequestOption(null, it) },
                        poll.switchEnableCustomVariants.isChecked, poll.switchEnableAnonymous.isChecked,
                        poll.switchEnableMultipleChoice.isChecked
                    )
                }
            }
            // Only the text is passed here; the badge and the recipient are already held in
            // activeBadgeId and awardingUser.
            TopMenuEnum.AWARD -> viewModel.createBadge(award.etTextAward.text.toString())
        }
    }

    /**
     * Reads each row's current text from its bound view holder, not from the adapter's items. A
     * position with no bound holder yields null and, like a blank row, is dropped: rows "Yes", "
     * ", "No" give [Yes, No].
     */
    private fun surveyVariants(): List<String> = (0 until adapterSurveyVariants.itemCount).mapNotNull {
        poll.rvSurveyVariants.findViewHolderForAdapterPosition(it)?.itemView
            ?.findViewById<EditText>(R.id.etPostSurveyVariant)?.text?.toString()?.takeIf { text -> text.isNotBlank() }
    }

    /**
     * Every text field of every form gets the same handler, so typing in any form can change the
     * button state.
     */
    private fun setupPostButton() {
        listOf(
            post.etText, announcement.etTitleAnnouncement, announcement.etTextAnnouncement, event.etTitleEvent,
            event.etTextEvent, event.etPlaceEvent, idea.etTitleIdea, idea.etProblemIdea, idea.etSolutionIdea,
            idea.etResultIdea, poll.etTitleSurvey, award.etTextAward
        ).forEach { it.doAfterTextChanged(PostButtonTextChangeHandler3(this)) }
        // Sets the initial state before the user has typed anything.
        updatePostButtonState()
    }

    /** Each kind has its own rule of what must be filled before it can be published; an award goes to no group. */
    internal fun updatePostButtonState() {
        // An award needs no group, so it skips the group check; every other kind needs
        // publishWhereSelected.
        val whereOkay = viewModel.currentScreenType == TopMenuEnum.AWARD || viewModel.publishWhereSelected()
        // A post needs non-blank text or at least one attachment. The other kinds use isNotEmpty,
        // so a title that is only a space passes for them, while the same text alone does not
        // enable a post.
        binding.btnPost.isEnabled = whereOkay && when (viewModel.currentScreenType) {
            TopMenuEnum.POST -> post.etText.text.isNotBlank() || adapterMedia.itemCount > 0 || adapterFiles.itemCount > 0
            TopMenuEnum.ANNOUNCEMENT -> announcement.etTitleAnnouncement.text.isNotEmpty() &&
                    announcement.etTextAnnouncement.text.isNotEmpty()
            TopMenuEnum.EVENT -> event.etTitleEvent.text.isNotEmpty() && event.etTextEvent.text.isNotEmpty() &&
                    event.etPlaceEvent.text.isNotEmpty() && viewModel.isDateTimeOkay()
            TopMenuEnum.IDEA -> idea.etTitleIdea.text.isNotEmpty() && idea.etProblemIdea.text.isNotEmpty() &&
                    idea.etSolutionIdea.text.isNotEmpty() && idea.etResultIdea.text.isNotEmpty()
            // Counts rows, including blank ones, so the button can be enabled for a poll that
            // publish later refuses.
            TopMenuEnum.SURVEY -> poll.etTitleSurvey.text.isNotEmpty() && adapterSurveyVariants.itemCount > 0
            // -1 means that no badge has been chosen yet.
            TopMenuEnum.AWARD -> award.etTextAward.text.isNotEmpty() && viewModel.activeBadgeId != -1L &&
                    viewModel.awardingUser != null
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle and handles an event once through
     * observeEvent.
     */
    private fun observeViewModel() = with(viewModel) {
        showLoading.observeEvent(this@EditPostActivity) { switchToLoad(true) }
        showContent.observeEvent(this@EditPostActivity) { switchToMain(true) }
        showError.observeEvent(this@EditPostActivity) {
            tvErrorMessage.text = it
            switchToError(true)
        }
        showMessage.observeEvent(this@EditPostActivity) { Toast.makeText(this@EditPostActivity, it, Toast.LENGTH_LONG).show() }
        onDeniedPermission.observeEvent(this@EditPostActivity) { Toast.makeText(this@EditPostActivity, it, Toast.LENGTH_LONG).show() }
        // After "never ask again" a dialog explains why the camera permission is needed, instead
        // of a toast.
        onNeverAskedAgainPermission.observeEvent(this@EditPostActivity) { onNeverForCamera() }
        hideMenu.observeEvent(this@EditPostActivity) { binding.rvMenu.visibility = View.GONE }
        setTopMenuItems.observeEvent(this@EditPostActivity) { adapterTopMenu.replaceAll(it) }
        changeScreenToPost.observeEvent(this@EditPostActivity) { showForm(TopMenuEnum.POST) }
        changeScreenToAward.observeEvent(this@EditPostActivity) { showForm(TopMenuEnum.AWARD) }
        changeScreenToAnnouncement.observeEvent(this@EditPostActivity) { showForm(TopMenuEnum.ANNOUNCEMENT) }
        changeScreenToEvent.observeEvent(this@EditPostActivity) { showForm(TopMenuEnum.EVENT) }
        changeScreenToIdea.observeEvent(this@EditPostActivity) { showForm(TopMenuEnum.IDEA) }
        changeScreenToSurvey.observeEvent(this@EditPostActivity) { showForm(TopMenuEnum.SURVEY) }
        // In share-post mode the event is ignored so the video button stays hidden.
        showVideoButton.observeEvent(this@EditPostActivity) {
            if (!intent.hasExtra(EXTRA_IS_FOR_SHARE_POST)) binding.ivAddVideo.visibility = if (it) View.VISIBLE else View.GONE
        }
        displayGroupsSelection.observeEvent(this@EditPostActivity) { updatePostButtonState() }
        // Only the group name is used; the pair's second value is ignored.
        setGroupData.observeEvent(this@EditPostActivity) { (name, _) -> setGroupTitle(name) }
        // Locks the group choice in every form, not only the visible one.
        disableGroupData.observeEvent(this@EditPostActivity) { groupViews().forEach { it.isEnabled = false } }
        // Inserted text goes to whichever field currentTextField picks for the current kind.
        addText.observeEvent(this@EditPostActivity) { text -> currentTextField().append(text) }
        onMediaPicked.observeEvent(this@EditPostActivity) { uris ->
            adapterMedia.addAll(uris.filter { it !in adapterMedia.items })
            updatePostButtonState()
        }
        onFilePicked.observeEvent(this@EditPostActivity) { files ->
            adapterFiles.addAll(files.filter { it !in adapterFiles.items })
            updatePostButtonState()
        }
        // Each date or time also rechecks the button, since the event rule depends on
        // isDateTimeOkay.
        onDateStartPicked.observeEvent(this@EditPostActivity) { event.tvDateStart.text = it; updatePostButtonState() }
        onDateEndPicked.observeEvent(this@EditPostActivity) { event.tvDateEnd.text = it; updatePostButtonState() }
        onTimeStartPicked.observeEvent(this@EditPostActivity) { event.tvTimeStart.text = it; updatePostButtonState() }
        onTimeEndPicked.observeEvent(this@EditPostActivity) { event.tvTimeEnd.text = it; updatePostButtonState() }
        setAwardingUser.observeEvent(this@EditPostActivity) { award.tvChoiceWho.text = it.name; updatePostButtonState() }
        // The event carries the loaded post and an optional title.
        fillPostData.observeEvent(this@EditPostActivity) { (loaded, title) -> fillPostData(loaded, title) }
        fillRepostData.observeEvent(this@EditPostActivity) { fillRepostData(it) }
        // With a null post the result is RESULT_OK with no data.
        onPostEdited.observeEvent(this@EditPostActivity) { (edited, _) -> onPosted(edited?.id) }
        // These three dialogs close the screen only after the user taps OK.
        showApproveRequiredDialog.observeEvent(this@EditPostActivity) { showPostedDialog(R.string.create_post_approve_required, it.id) }
        showVideoAlertDialog.observeEvent(this@EditPostActivity) { showPostedDialog(R.string.publication_will_be_processed, it.id) }
        showAwardAlertDialog.observeEvent(this@EditPostActivity) { showPostedDialog(R.string.create_post_award_sent, it.id) }
    }

    /**
     * Only changes visibility; currentScreenType is set separately, and the closing button check
     * reads whatever value it has at that moment.
     */
    private fun showForm(type: TopMenuEnum) {
        post.nsContainerCreatePost.visibility = visibleIf(type == TopMenuEnum.POST)
        announcement.nsContainerCreateAnnouncement.visibility = visibleIf(type == TopMenuEnum.ANNOUNCEMENT)
        event.nsContainerCreateEvent.visibility = visibleIf(type == TopMenuEnum.EVENT)
        idea.nsContainerCreateIdea.visibility = visibleIf(type == TopMenuEnum.IDEA)
        poll.nsContainerCreateSurvey.visibility = visibleIf(type == TopMenuEnum.SURVEY)
        award.nsContainerGiveAward.visibility = visibleIf(type == TopMenuEnum.AWARD)
        updatePostButtonState()
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    /**
     * The five forms that publish into a group; the award form has none.
     */
    private fun groupViews() = listOf(
        post.tvChoiceWherePost, announcement.tvChoiceWhereAnnouncement, event.tvChoiceWhereEvent,
        idea.tvChoiceWhereIdea, poll.tvChoiceWhereSurvey
    )

    private fun setGroupTitle(name: String?) {
        // A null name clears the text in all five views.
        groupViews().forEach { it.text = name }
        updatePostButtonState()
    }

    /** The field of the current kind that takes inserted text (a mention, a hashtag, shared text). */
    private fun currentTextField(): EditText = when (viewModel.currentScreenType) {
        TopMenuEnum.POST -> post.etText
        TopMenuEnum.ANNOUNCEMENT -> announcement.etTextAnnouncement
        TopMenuEnum.AWARD -> award.etTextAward
        // For a poll the title takes inserted text; for an idea, the solution field.
        TopMenuEnum.SURVEY -> poll.etTitleSurvey
        TopMenuEnum.EVENT -> event.etTextEvent
        TopMenuEnum.IDEA -> idea.etSolutionIdea
    }

    /**
     * When none of the three flags holds, the visible form is left as it is. The type is set after
     * showForm, so the check inside showForm still sees the old type, and the check at the end
     * uses the new one.
     */
    private fun fillPostData(loaded: Post, title: String?) {
        when {
            viewModel.isAnnouncement -> {
                showForm(TopMenuEnum.ANNOUNCEMENT)
                viewModel.currentScreenType = TopMenuEnum.ANNOUNCEMENT
                // An announcement takes only the event's title; an event falls back to its
                // eventData title when title is null.
                announcement.etTitleAnnouncement.setText(title)
            }
            viewModel.isEvent -> {
                showForm(TopMenuEnum.EVENT)
                viewModel.currentScreenType = TopMenuEnum.EVENT
                event.etTitleEvent.setText(title ?: loaded.eventData?.title)
                event.etPlaceEvent.setText(loaded.eventData?.location)
            }
            viewModel.isBadge -> {
                showForm(TopMenuEnum.AWARD)
                viewModel.currentScreenType = TopMenuEnum.AWARD
            }
        }
        // bodyHtml goes into the field unchanged through setText.
        currentTextField().setText(loaded.bodyHtml)
        updatePostButtonState()
    }

    /**
     * With a title, the title and text views show each; without one, the text moves into the title
     * view and the text view is left untouched.
     */
    private fun fillRepostData(data: ParentEditPostViewModel.RepostData) {
        repost.tvRepostName.text = data.fullName
        repost.tvRepostDate.text = data.createdAt
        repost.tvRepostIntoGroup.text = data.postedIntoGroupTitle
        // The group line appears only when the original was posted into a group.
        repost.tvRepostIntoGroup.visibility = visibleIf(data.postedIntoGroupTitle != null)
        repost.tvRepostTitle.text = data.title ?: data.text
        if (data.title != null) repost.tvRepostText.text = data.text
        updatePostButtonState()
    }

    /**
     * message is a string resource id.
     */
    private fun showPostedDialog(message: Int, postId: Long?) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.publication_okay) { dialog, _ ->
                dialog.dismiss()
                onPosted(postId)
            }
            .show()
    }

    private fun onPosted(postId: Long?) {
        // The caller reads the id back with unpackPostId; a null id gives a result with no data.
        setResult(Activity.RESULT_OK, postId?.let { Intent().putExtra(EXTRA_POST_ID, it) })
        finish()
    }

    override fun reloadAction() {
        // Retry from the error state is handed to the ViewModel.
        viewModel.reloadAction()
    }

    /** Shared content (the EXTRA_PUBLISH_* extras) goes into the new post. */
    fun setupSharing() {
        if (!intent.hasExtra(EXTRA_IS_FOR_SHARE)) return
        viewModel.documentContent = intent.getParcelableExtra(EXTRA_PUBLISH_DOCUMENT)
        viewModel.multipleDocumentContent = intent.getParcelableArrayListExtra(EXTRA_PUBLISH_DOCUMENTS)
        viewModel.imageContent = intent.getParcelableExtra(EXTRA_PUBLISH_IMAGE)
        viewModel.multipleImageContent = intent.getParcelableArrayListExtra(EXTRA_PUBLISH_IMAGES)
        viewModel.textPlainContent = intent.getStringExtra(EXTRA_PUBLISH_TEXT)
        viewModel.videoContent = intent.getParcelableExtra(EXTRA_PUBLISH_VIDEO)
        viewModel.multipleVideoContent = intent.getParcelableArrayListExtra(EXTRA_PUBLISH_VIDEOS)
        viewModel.checkSharingContents()
    }

    /**
     * The ViewModel needs the activity to start the camera.
     */
    fun makePhotoByCamera() = viewModel.makePhotoByCamera(this)

    fun makeVideoByCamera() = viewModel.makeVideoByCamera(this)

    /**
     * Shown when the camera permission was denied with "never ask again".
     */
    fun onNeverForCamera() {
        AlertDialog.Builder(this)
            .setMessage(R.string.permissions_alert_camera)
            .setPositiveButton(R.string.publication_okay, null)
            .show()
    }

    fun onDeniedForCamera() {
        Toast.makeText(this, R.string.permissions_alert_camera, Toast.LENGTH_LONG).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also passes the grant results on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /** Camera or gallery, for photos or videos. */
    private fun showPickerDialog(isVideo: Boolean) {
        val options = if (isVideo) {
            arrayOf(R.string.video_picker_make_video, R.string.video_picker_from_gallery, R.string.video_picker_cancel)
        } else {
            arrayOf(R.string.photo_picker_make_photo, R.string.photo_picker_from_gallery, R.string.photo_picker_cancel)
        }
        AlertDialog.Builder(this)
            .setItems(options.map { getString(it) }.toTypedArray()) { dialog, which ->
                when (which) {
                    0 -> if (isVideo) makeVideoByCameraWithPermissionCheck() else makePhotoByCameraWithPermissionCheck()
                    // The gallery allows several items at once, unlike the single banner image.
                    1 -> pickMedia(if (isVideo) "video/*" else "image/*", true)
                    else -> dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * The banner and the gallery share REQUEST_PICK_MEDIA; isBannerPreview is what tells them
     * apart.
     */
    private fun pickMedia(type: String, multiple: Boolean) {
        startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple), REQUEST_PICK_MEDIA
        )
    }

    private fun pickDate(isStart: Boolean) {
        val cal = Calendar.getInstance()
        // Opens on today's date. The month is zero-based in both Calendar and DatePickerDialog and
        // reaches setDate unchanged, so March arrives as 2.
        DatePickerDialog(this, { _, year, month, day ->
            viewModel.setDate(year, month, day, isStart)
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).show()
    }

    private fun pickTime(isStart: Boolean) {
        val cal = Calendar.getInstance()
        // Opens at the current time in 24-hour format.
        TimePickerDialog(this, { _, hour, minute ->
            viewModel.setTime(hour, minute, isStart)
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result clears the banner flag, so a later gallery pick is not taken
        // as a banner.
        if (resultCode != Activity.RESULT_OK || data == null) {
            viewModel.isBannerPreview = false
            return
        }
        when (requestCode) {
            REQUEST_PICK_MEDIA -> {
                val clip = data.clipData
                // Several picks arrive in clipData and a single pick in data; picking three images
                // gives three URIs, and a result with neither gives an empty list.
                val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
                viewModel.onMediaSelected(uris)
            }
            REQUEST_PICK_FILE -> viewModel.onFilesSelected(data)
            // A result without a label is ignored.
            REQUEST_SELECT_TOPIC -> PickTopicActivity.unpackLabel(data)?.let { viewModel.addHashTag(it) }
            REQUEST_SELECT_USER -> PickUserActivity.unpackUser(data)?.let {
                // In the award form the user becomes the recipient; in any other form the user is
                // inserted as a mention.
                if (viewModel.currentScreenType == TopMenuEnum.AWARD) viewModel.setAwarding(it) else viewModel.addUserLink(it)
            }
            REQUEST_SELECT_BADGE -> {
                viewModel.activeBadgeId = ChooseBadgeActivity.unpackBadgeId(data)
                viewModel.activeBadgeIconId = ChooseBadgeActivity.unpackIconId(data)
                // The badge title is written straight into the view; the ViewModel keeps only the
                // two ids.
                award.tvBadge.text = ChooseBadgeActivity.unpackTitle(data)
                updatePostButtonState()
            }
            REQUEST_SELECT_SOURCE -> {
                // A missing or non-positive group id becomes null, and a missing name becomes an
                // empty string, which blanks the group views.
                viewModel.groupId = data.getLongExtra(EXTRA_GROUP_ID, 0).takeIf { it > 0 }
                viewModel.groupName = data.getStringExtra(EXTRA_GROUP_NAME).orEmpty()
                setGroupTitle(viewModel.groupName)
            }
        }
    }

    /** A picked photo or video, with its remove button. */
    private class ImageDelegate(private val onRemove: (Uri) -> Unit) :
        AbsListItemAdapterDelegate<Uri, Any, ImageDelegate.Holder>() {
        /**
         * Claims the Uri items of the media list.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Uri
        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemAttachedPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(item: Uri, holder: Holder, payloads: MutableList<Any>) {
            // The image is loaded from the URI's string form.
            ImageLoader.load(holder.binding.ivImageOne, item.toString())
            // Passes the Uri itself, so removeItem drops it by equality.
            holder.binding.ivRemove.setOnClickListener { onRemove(item) }
        }
        class Holder(val binding: ItemAttachedPhotoBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /** An attached file: its name and size, with its remove button. */
    private class FileDelegate(private val onRemove: (AttachedFileData) -> Unit) :
        AbsListItemAdapterDelegate<AttachedFileData, Any, FileDelegate.Holder>() {
        /**
         * Claims the AttachedFileData items of the file list.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is AttachedFileData
        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemAttachFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(item: AttachedFileData, holder: Holder, payloads: MutableList<Any>) {
            holder.binding.tvFileName.text = item.fileName
            // The size is formatted for the device locale: 1536 bytes shows as about 1.5 kB.
            holder.binding.tvFileSize.text = android.text.format.Formatter.formatShortFileSize(holder.itemView.context, item.fileSize)
            holder.binding.ivRemoveFile.setOnClickListener { onRemove(item) }
        }
        class Holder(val binding: ItemAttachFileBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * The group keys equal the ViewModel's constants, so start intents and the group list
         * result use the same names.
         */
        const val EXTRA_GROUP_ID = ParentEditPostViewModel.EXTRA_GROUP_ID
        const val EXTRA_GROUP_NAME = ParentEditPostViewModel.EXTRA_GROUP_NAME
        /**
         * Request codes tell onActivityResult which picker returned; each picker has its own code.
         */
        private const val REQUEST_SELECT_TOPIC = 100
        private const val REQUEST_SELECT_USER = 200
        private const val REQUEST_PICK_MEDIA = 300
        private const val REQUEST_SELECT_SOURCE = 400
        private const val REQUEST_PICK_FILE = 500
        private const val REQUEST_SELECT_BADGE = 600
        /**
         * These flags are read only with hasExtra.
         */
        private const val EXTRA_IS_FOR_EDIT = "extra.IS_FOR_EDIT"
        private const val EXTRA_IS_FOR_CREATE = "extra.IS_FOR_CREATE"
        private const val EXTRA_POST_ID = "extra.POST_ID"
        private const val EXTRA_POST = "extra.EXTRA_POST"
        private const val EXTRA_POST_POS = "extra.EXTRA_POST_POS"
        private const val EXTRA_IS_FOR_SHARE_POST = "extra.EXTRA_IS_FOR_SHARE_POST"
        private const val EXTRA_IS_FOR_SHARE = "extra.EXTRA_IS_FOR_SHARE"
        private const val EXTRA_IS_FOR_CREATE_EVENT = "extra.IS_FOR_CREATE_EVENT"
        /**
         * Keys of the shared content that setupSharing reads.
         */
        private const val EXTRA_PUBLISH_TEXT = "EXTRA_PUBLISH_TEXT"
        private const val EXTRA_PUBLISH_IMAGE = "EXTRA_PUBLISH_IMAGE"
        private const val EXTRA_PUBLISH_IMAGES = "EXTRA_PUBLISH_IMAGES"
        private const val EXTRA_PUBLISH_VIDEO = "EXTRA_PUBLISH_VIDEO"
        private const val EXTRA_PUBLISH_VIDEOS = "EXTRA_PUBLISH_VIDEOS"
        private const val EXTRA_PUBLISH_DOCUMENT = "EXTRA_PUBLISH_DOCUMENT"
        private const val EXTRA_PUBLISH_DOCUMENTS = "EXTRA_PUBLISH_DOCUMENTS"

        /**
         * The group extras are added only when their values are non-null.
         */
        private fun intent(context: Context, groupId: Long?, groupName: String?) =
            Intent(context, EditPostActivity::class.java).apply {
                groupId?.let { putExtra(EXTRA_GROUP_ID, it) }
                groupName?.let { putExtra(EXTRA_GROUP_NAME, it) }
            }

        /**
         * With no flags of its own, this intent opens CreatePostViewModel.
         */
        fun createPost(context: Context, groupId: Long? = null, groupName: String? = null) =
            intent(context, groupId, groupName).putExtra(EXTRA_IS_FOR_CREATE, true)

        /**
         * Adds the flag that onCreate uses to fix the kind to EVENT.
         */
        fun createEvent(context: Context, groupId: Long? = null, groupName: String? = null) =
            createPost(context, groupId, groupName).putExtra(EXTRA_IS_FOR_CREATE_EVENT, true)

        /** [post] (with its place [position] in the caller's list) gives the form its group and a poll its files. */
        fun editPost(context: Context, postId: Long, post: Post? = null, position: Int = -1) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_IS_FOR_EDIT, true)
                .putExtra(EXTRA_POST_ID, postId)
                .putExtra(EXTRA_POST_POS, position)
                .apply { post?.let { putExtra(EXTRA_POST, it.toString()) } }

        /**
         * EXTRA_IS_FOR_SHARE_POST selects SharePostViewModel and shows the repost preview.
         */
        fun sharePost(context: Context, postId: Long, groupId: Long? = null, groupName: String? = null) =
            intent(context, groupId, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE_POST, true)
                .putExtra(EXTRA_POST_ID, postId)

        /**
         * Every share* factory sets EXTRA_IS_FOR_SHARE, which is the extra setupSharing checks
         * before reading the EXTRA_PUBLISH_* extras.
         */
        private fun share(context: Context, groupId: Long?, groupName: String?) =
            intent(context, groupId, groupName).putExtra(EXTRA_IS_FOR_SHARE, true)

        fun shareText(context: Context, groupId: Long? = null, groupName: String? = null, text: String) =
            share(context, groupId, groupName).putExtra(EXTRA_PUBLISH_TEXT, text)

        fun shareImage(context: Context, groupId: Long? = null, groupName: String? = null, image: Parcelable) =
            share(context, groupId, groupName).putExtra(EXTRA_PUBLISH_IMAGE, image)

        fun shareVideo(context: Context, groupId: Long? = null, groupName: String? = null, video: Parcelable) =
            share(context, groupId, groupName).putExtra(EXTRA_PUBLISH_VIDEO, video)

        fun shareDocument(context: Context, groupId: Long? = null, groupName: String? = null, document: Parcelable) =
            share(context, groupId, groupName).putExtra(EXTRA_PUBLISH_DOCUMENT, document)

        fun shareImages(context: Context, groupId: Long? = null, groupName: String? = null, images: ArrayList<Parcelable>) =
            share(context, groupId, groupName).putParcelableArrayListExtra(EXTRA_PUBLISH_IMAGES, images)

        fun shareVideos(context: Context, groupId: Long? = null, groupName: String? = null, videos: ArrayList<Parcelable>) =
            share(context, groupId, groupName).putParcelableArrayListExtra(EXTRA_PUBLISH_VIDEOS, videos)

        fun shareDocuments(context: Context, groupId: Long? = null, groupName: String? = null, documents: ArrayList<Parcelable>) =
            share(context, groupId, groupName).putParcelableArrayListExtra(EXTRA_PUBLISH_DOCUMENTS, documents)

        /**
         * Returns 0 when data has no id, and null only when data itself is null.
         */
        fun unpackPostId(data: Intent?): Long? = data?.getLongExtra(EXTRA_POST_ID, 0)
    }
}
