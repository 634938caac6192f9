/*
 * Runs the screen for writing a publication in one of six forms (post, award, announcement, event,
 * survey, idea), for editing an existing post, or for reposting one. All of these share one layout
 * whose form containers are toggled so that one shows at a time. onCreate wires the views first.
 * setupScreenMode then picks one of three presenters from the launch intent's extras, and only
 * after that does onCreate call presenter.start and feed shared content to it. The presenter holds
 * the current form (currentScreenType) and calls back through the View interface to switch
 * containers, fill fields, report picked media, files, dates and times, and finish with a result;
 * the activity reads field text and adapter contents and hands them over when the post button is
 * tapped. The companion object builds every launch intent, so the mode extras it writes must match
 * what setupScreenMode and setupSharing read.
 */
package ru.brivavia.main.post

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplitude.api.Amplitude
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_new_post.*
import org.jetbrains.anko.find
import org.jetbrains.anko.textChangedListener
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.decorator.LineDividerDecorator
import ru.brivavia.base.extensions.DimensionUtils
import ru.brivavia.base.extensions.DisplayUtils
import ru.brivavia.base.extensions.onClick
import ru.brivavia.base.extensions.onClickDebounce
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.utils.ContextUtils
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.fullscreenimage.FullScreenActivity
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.internal.di.Injection
import ru.brivavia.main.post.delegates.SurveyVariantDelegate
import ru.brivavia.main.post.delegates.TopMenuDelegate
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.main.post.delegates.TopMenuItem
import ru.brivavia.main.post.delegates.TopMenuItems
import ru.brivavia.profile.user.badge.GiveThanksRewardsDelegate
import ru.brivavia.publications.Attachment
import ru.brivavia.publications.AttachmentRouter
import ru.brivavia.publications.FileAttachmentDelegate
import ru.brivavia.domain.publications.Post
import ru.brivavia.publications.delegates.PostTitleBindHelper
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.publications.images.multi.EightImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.FiveImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.FourImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.NineImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.OneImageAttachmentDelegate
import ru.brivavia.publications.images.multi.SevenImagesAttachmentDelegate
import ru.brivavia.publications.images.SimpleImageBinder
import ru.brivavia.publications.images.multi.SixImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.TenImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.ThreeImagesAttachmentDelegate
import ru.brivavia.publications.images.multi.TwoImagesAttachmentDelegate
import ru.brivavia.publications.images.UriImageUriExtractor
import ru.brivavia.publications.publication.tag.PickTopicActivity
import ru.brivavia.publications.publication.user.PickUserActivity
import ru.brivavia.publications.video.VideoPlayerActivity
import ru.brivavia.rewards.RewardForSend
import ru.brivavia.utils.FileHandlingUtils
import ru.brivavia.utils.ThemeManager
import timber.log.Timber

class EditPostActivity : BaseActivity(), LoadState, AbsEditPostPresenter.View {

    /**
     * Assigned in initRecyclerView. Its selectedBadgeId is the one record of which award badge is
     * chosen, and changeSelectedItem, isAwardOkay and createAward all read it; isAwardOkay treats
     * -1L as no badge chosen.
     */
    private lateinit var delegateBadges: GiveThanksRewardsDelegate
    /**
     * Assigned only inside setupScreenMode, to an edit, create or share-post presenter depending
     * on the intent extras. Several methods cast it to CreatePostPresenter, and those casts hold
     * only when the create branch was taken.
     */
    private lateinit var presenter: AbsEditPostPresenter
    /**
     * Holds Attachment items for picked files; getFilesContainer reads this adapter's items
     * directly as the file list to post, so removing a row also drops the file from the post.
     */
    private val adapterFiles = DelegationAdapter()
    /**
     * Holds at most one item: a MutableList<Uri> at position 0, which onMediaPicked creates on the
     * first pick. The whole media grid is that one list, so it is changed in place and followed by
     * notifyItemChanged(0).
     */
    private val adapterMedia = DelegationAdapter()
    private val adapterTopMenu = DelegationAdapter()
    /**
     * Rows are plain strings; rlAddVariant adds each new row as an empty string, and createSurvey
     * reads the typed text back from the row views.
     */
    private val adapterSurveyVariants = DelegationAdapter()
    private val postTitleBindHelper = PostTitleBindHelper()
    /**
     * Filled by onRewardsLoaded with RewardForSend items; a tapped item's id becomes
     * delegateBadges.selectedBadgeId.
     */
    private val adapterBadges = DelegationAdapter()


    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    /**
     * The content view handed to LoadState; vgContainer comes from the synthetic layout bindings.
     */
    override val mainView: View
        get() = vgContainer

    override lateinit var tvErrorMessage: TextView

    /**
     * Order matters here. setupScreenMode is the first step that assigns presenter, and
     * presenter.start, setupSharing and checkIfVideoAvailable all use it, so they must stay after
     * it. Listeners set up earlier touch presenter only from lambdas that run later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_post)
        // The repost preview title is limited to one line; fillRepostData puts the post's text
        // there when the shared post has no title.
        tvRepostTitle.maxLines = 1

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        setupToolbar()
        setupAttachmentMediaRecyclerView()
        setupClickListeners()
        setupPostButton()
        setupScreenMode()

        setupTopMenu()
        setupAttachmentFilesRecyclerView()
        setupSurveyVariantsRecyclerView()
        setupGroupChoiceListener()
        initRecyclerView()
        presenter.start()
        setupSharing()
        presenter.checkIfVideoAvailable()
        // Assigned last; it is used only from file row clicks, which cannot fire before onCreate
        // returns. It opens the attachment's URL through FileHandlingUtils, using the attachment's
        // type.
        attachmentRouter = AttachmentRouter { _, attachment ->
            FileHandlingUtils.openDownloadedAttachment(
                this,
                Uri.parse(attachment.url),
                attachment.type
            )
        }
    }

    /**
     * Sets up the horizontal award badge strip and the row that picks the user to thank; the
     * badges themselves arrive later through onRewardsLoaded.
     */
    private fun initRecyclerView() {
        delegateBadges = GiveThanksRewardsDelegate(this) { onBadgeClick(it) }
        adapterBadges.delegatesManager.apply {
            addDelegate(delegateBadges)
        }
        rvAwards.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvAwards.adapter = adapterBadges

        // Single-choice user picker; the result returns under REQUEST_SELECT_USER, where the award
        // form takes the user as the awardee.
        rlChooseWho.onClick {
            startActivityForResult(
                PickUserActivity.forPickingUser(
                    context = this,
                    singleChoice = true
                ), REQUEST_SELECT_USER
            )
        }
    }


    /**
     * Runs on a badge tap. It moves the selection, re-checks the post button because isAwardOkay
     * depends on the chosen badge, and hides the keyboard.
     */
    private fun onBadgeClick(position: Int) {
        Amplitude.getInstance().logEvent("GiveThanks: clicked on badge")
        val selectedItem: RewardForSend = adapterBadges.getItem(position) as RewardForSend
        changeSelectedItem(selectedItem.id, position)
        updatePostButtonState()
        DisplayUtils.hideSoftKeyboard(this)
    }
    /**
     * Redraws the previously selected badge before switching the id, so both the old and the new
     * rows rebind. With the old badge at position 2 and a tap on 5, it notifies 2, sets the id,
     * then notifies 5. On the first pick no badge matches the old id, so only the new row is
     * notified. Tapping the selected badge again notifies that row twice and it stays selected.
     */
    private fun changeSelectedItem(badgeId: Long, position: Int) {
        val badge = adapterBadges.items.find {
            it is RewardForSend && it.id == delegateBadges.selectedBadgeId
        } as? RewardForSend
        badge?.let {
            val badgePosition = adapterBadges.items.indexOf(it)
            adapterBadges.notifyItemChanged(badgePosition)
        }
        delegateBadges.selectedBadgeId = badgeId
        adapterBadges.notifyItemChanged(position)
    }
    /**
     * Opens the group list for choosing where to publish; the chosen group comes back under
     * REQUEST_SELECT_SOURCE and is applied by setGroupData.
     */
    fun openChooseWhere(){
        startActivityForResult(GroupListActivity.forPublishInGroup(this), REQUEST_SELECT_SOURCE)
    }

    /**
     * Each form has its own "where" row, but all of them open the same picker, and setGroupData
     * writes the result into every form's label.
     */
    private fun setupGroupChoiceListener() {
        rlChooseWhere.onClick {
            openChooseWhere()
        }
        rlChooseWhereAnnouncement.onClick {
            openChooseWhere()
        }
        rlChooseWhereEvent.onClick {
            openChooseWhere()
        }
        rlChooseWhereIdea.onClick {
            openChooseWhere()
        }
        rlChooseWhereSurvey.onClick {
            openChooseWhere()
        }
    }

    override fun onRewardsLoaded(it: List<RewardForSend>) {
        adapterBadges.addAll(it)
    }

    /**
     * The menu click hands the tapped TopMenuItem to the presenter, which holds currentScreenType;
     * the changeScreenTo methods below are the View callbacks that show a form.
     */
    private fun setupTopMenu() {
        rvMenu.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvMenu.adapter = adapterTopMenu
        rvMenu.isNestedScrollingEnabled = false
        adapterTopMenu.delegatesManager.addDelegate(TopMenuDelegate(this) {
            Timber.i("Clicking on Menu")
            presenter.changeScreenMode(adapterTopMenu.items[it] as TopMenuItem)
        })
        // Starts with the full TopMenuItems.ALL set; resetTopMenu can later replace it.
        adapterTopMenu.addAll(TopMenuItems.ALL)
    }

    /**
     * Clears the backing list first, so the new items replace the current menu instead of
     * extending it.
     */
    override fun resetTopMenu(items: List<TopMenuItem>) {
        adapterTopMenu.items.clear()
        adapterTopMenu.addAll(items)
    }

    override fun hideMenu() {
        rvMenu.visibility = View.GONE
    }

    /**
     * Each changeScreenTo method makes its own container visible and hides the other five, so
     * exactly one form shows at a time; a new form needs a line in every one of these methods.
     */
    override fun changeScreenToPost() {
        nsContainerCreatePost.visibility = View.VISIBLE
        nsContainerGiveAward.visibility = View.GONE
        nsContainerCreateAnnouncement.visibility = View.GONE
        nsContainerCreateEvent.visibility = View.GONE
        nsContainerCreateSurvey.visibility = View.GONE
        nsContainerCreateIdea.visibility = View.GONE
    }

    override fun changeScreenToAward() {
        nsContainerGiveAward.visibility = View.VISIBLE
        nsContainerCreatePost.visibility = View.GONE
        nsContainerCreateAnnouncement.visibility = View.GONE
        nsContainerCreateEvent.visibility = View.GONE
        nsContainerCreateSurvey.visibility = View.GONE
        nsContainerCreateIdea.visibility = View.GONE
    }

    override fun changeScreenToAnnouncement() {
        nsContainerCreateAnnouncement.visibility = View.VISIBLE
        nsContainerGiveAward.visibility = View.GONE
        nsContainerCreatePost.visibility = View.GONE
        nsContainerCreateEvent.visibility = View.GONE
        nsContainerCreateSurvey.visibility = View.GONE
        nsContainerCreateIdea.visibility = View.GONE
    }

    override fun changeScreenToEvent() {
        nsContainerCreateEvent.visibility = View.VISIBLE
        nsContainerGiveAward.visibility = View.GONE
        nsContainerCreatePost.visibility = View.GONE
        nsContainerCreateAnnouncement.visibility = View.GONE
        nsContainerCreateSurvey.visibility = View.GONE
        nsContainerCreateIdea.visibility = View.GONE
    }

    override fun changeScreenToIdea() {
        nsContainerCreateIdea.visibility = View.VISIBLE
        nsContainerGiveAward.visibility = View.GONE
        nsContainerCreatePost.visibility = View.GONE
        nsContainerCreateAnnouncement.visibility = View.GONE
        nsContainerCreateEvent.visibility = View.GONE
        nsContainerCreateSurvey.visibility = View.GONE
    }

    override fun changeScreenToSurvey() {
        nsContainerCreateSurvey.visibility = View.VISIBLE
        nsContainerGiveAward.visibility = View.GONE
        nsContainerCreatePost.visibility = View.GONE
        nsContainerCreateAnnouncement.visibility = View.GONE
        nsContainerCreateEvent.visibility = View.GONE
        nsContainerCreateIdea.visibility = View.GONE
    }

    /**
     * Takes a string resource id, not literal text.
     */
    override fun showMessage(text: Int) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }



    /**
     * Shows the target group's name as the subtitle when the launch intent carries one; with no
     * action bar or no group name, the toolbar keeps what the layout sets.
     */
    private fun setupToolbar() {
        supportActionBar?.let { actionBar ->
            intent.getStringExtra(EXTRA_GROUP_NAME)?.let {
                actionBar.subtitle = getString(R.string.create_post_public_in, it)
            }
        }
    }

    /**
     * Acts only on intents built by the share factories. Each payload extra is handed over whether
     * present or not, so the presenter receives null for the kinds that were not shared. The
     * literal keys must match the ones the factories write.
     */
    fun setupSharing() {
        if (intent.hasExtra(EXTRA_IS_FOR_SHARE)) {
            presenter.setDocumentContent(intent.getParcelableExtra("EXTRA_PUBLISH_DOCUMENT"))
            presenter.setMultipleDocumentContent(
                intent.getParcelableArrayListExtra(
                    "EXTRA_PUBLISH_DOCUMENTS"
                )
            )
            presenter.setImageContent(
                intent.getParcelableExtra(
                    "EXTRA_PUBLISH_IMAGE"
                )
            )
            presenter.setMultipleImageContent(
                intent.getParcelableArrayListExtra(
                    "EXTRA_PUBLISH_IMAGES"
                )
            )
            presenter.setTextPlainContent(
                intent.getStringExtra(
                    "EXTRA_PUBLISH_TEXT"
                )

            )
            presenter.setVideoContent(
                intent.getParcelableExtra(
                    "EXTRA_PUBLISH_VIDEO"
                )
            )
            presenter.setMultipleVideoContent(
                intent.getParcelableArrayListExtra(
                    "EXTRA_PUBLISH_VIDEOS"
                )
            )
            // Called after every setter, so the presenter sees the whole set of shared items at
            // once.
            presenter.checkSharingContents()
        }
    }

    /* File attachments */

    private fun setupAttachmentFilesRecyclerView() {
        rvFiles.layoutManager = LinearLayoutManager(this)
        rvFiles.adapter = adapterFiles
        // Nested scrolling is off, so this list does not run its own nested scroll inside the
        // page.
        rvFiles.isNestedScrollingEnabled = false

        (adapterFiles.delegatesManager.addDelegate(
            FileAttachmentDelegate(
                rvFiles.context,
                { position -> onFileAttachmentClick(adapterFiles.items[position] as Attachment) },
                true,
                { position -> adapterFiles.remove(position) }
            )
        ))
    }
    /**
     * Builds the divider for survey rows: the dark divider colour, 1f passed to the decorator, and
     * 16 dp insets on the left and right with none at the top or bottom.
     */
    private fun createItemDivider(): LineDividerDecorator {
        val color = ContextCompat.getColor(this, R.color.dark_divider)
        val insets = Rect(
            DimensionUtils.getDp(16f), 0,
            DimensionUtils.getDp(16f), 0
        )
        return LineDividerDecorator(color, 1f, insets)
    }

    private fun setupSurveyVariantsRecyclerView() {
        val itemDecorator = createItemDivider()

        // This layout manager refuses vertical scrolling, so the variant rows do not scroll on
        // their own inside the page.
        rvSurveyVariants.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }
        rvSurveyVariants.adapter = adapterSurveyVariants
        rvSurveyVariants.isNestedScrollingEnabled = false
        rvSurveyVariants.addItemDecoration(itemDecorator)
        // The delete handler receives the row's adapter position and removes that row from the
        // survey variants.
        adapterSurveyVariants.delegatesManager.addDelegate(
            SurveyVariantDelegate(this) {
                adapterSurveyVariants.remove(it)
                adapterSurveyVariants.notifyItemChanged(it)
            }
        )
    }

    /**
     * Goes through attachmentRouter, which is assigned at the end of onCreate.
     */
    private fun onFileAttachmentClick(attachment: Attachment) {
        attachmentRouter.process(this, attachment)
    }

    /**
     * lateinit, so reading it before the end of onCreate throws.
     */
    private lateinit var attachmentRouter: AttachmentRouter

    /* Media attachments */

    private fun setupAttachmentMediaRecyclerView() {
        // The list has a single item, the MutableList<Uri> of picked media; ten delegates named
        // for one to ten images are registered, and the delegates manager chooses which one binds
        // it.
        rvImages.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        rvImages.adapter = adapterMedia
        rvImages.isNestedScrollingEnabled = false

        val imageBinder = SimpleImageBinder()
        val imageExtractor = UriImageUriExtractor()
        // Shared click handler for every grid layout. Positions that
        // AttachmentRouter.getVideoIndices marks as video play locally in VideoPlayerActivity. Any
        // other position opens all the items full screen at that index and returns under
        // REQUEST_SHOW_IMAGES, so the changes made there can be applied. Example: for [img, vid,
        // img], tapping 1 plays the video and tapping 2 opens full screen at index 2.
        val onAttachmentClick = { list: List<Uri>, position: Int ->
            if (AttachmentRouter.getVideoIndices(list).contains(position)) {
                val intent = VideoPlayerActivity.showLocal(this, list[position])
                startActivity(intent)
            } else {
                val intent = FullScreenActivity.createIntent(
                    this,
                    list.map { FullscreenData(it.toString()) },
                    position,
                    true
                )
                startActivityForResult(intent, REQUEST_SHOW_IMAGES)
            }
        }

        adapterMedia.delegatesManager
            .addDelegate(OneImageAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(TwoImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(ThreeImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(FourImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(FiveImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(SixImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(SevenImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(EightImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(NineImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
            .addDelegate(TenImagesAttachmentDelegate(this, imageBinder, imageExtractor, onAttachmentClick))
    }

    /* Permission actions onclick */

    private fun setupClickListeners() {
        // On the announcement form, tapping the image opens the gallery directly; the picked image
        // comes back through onMediaPicked.
        imageAnnouncement.onClick {
            presenter.pickPhotoFromGallery()
        }
        find<ImageView>(R.id.ivAddPhoto).onClickDebounce {
            showPickerPhotoDialog()
        }
        find<ImageView>(R.id.ivAddUserLink).onClickDebounce {
            startActivityForResult(
                PickUserActivity.forPickingUser(
                    context = this,
                    singleChoice = true
                ), REQUEST_SELECT_USER
            )
        }
        ivAddPhoto.onClickDebounce {
            showPickerPhotoDialog()
        }
        ivAddVideo.onClickDebounce {
            showPickerVideoDialog()
        }
        ivAddFile.onClickDebounce { pickFile() }
        // Dispatches on the form the presenter reports as current; a form with no branch here
        // would do nothing when the button is tapped.
        btnPost.onClickDebounce {
            when (presenter.currentScreenType) {
                TopMenuEnum.POST -> createPost()
                TopMenuEnum.ANNOUNCEMENT -> createAnnouncement()
                TopMenuEnum.AWARD -> createAward()
                TopMenuEnum.SURVEY -> createSurvey()
                TopMenuEnum.IDEA -> createIdea()
                TopMenuEnum.EVENT -> createEvent()
            }
        }
        // Start and end share pickDate and pickTime through a flag; the same flag reaches the
        // presenter and decides which label onDatePicked or onTimePicked fills.
        llDateEnd.onClick {
            pickDate(false)
        }
        llDateStart.onClick {
            pickDate(true)
        }
        llTimeStart.onClick {
            pickTime(true)
        }
        llTimeEnd.onClick {
            pickTime(false)
        }
        // Adds a blank row. Even empty, it counts toward isSurveyOkay at once, which is why the
        // button state is refreshed.
        rlAddVariant.onClick {
            adapterSurveyVariants.add("")
            updatePostButtonState()
        }
    }

    /**
     * Passes title, problem, solution and result in that order; the cast assumes the create
     * presenter, which setupScreenMode installs for create and share-content intents.
     */
    fun createIdea() {
        Amplitude.getInstance().logEvent("EditPost: clicked on post button, creating idea")
        (presenter as CreatePostPresenter).createIdea(
            etTitleIdea.text.toString(),
            etProblemIdea.text.toString(),
            etSolutionIdea.text.toString(),
            etResultIdea.text.toString()
        )
    }

    /**
     * Only the three text fields are sent; the dates and times are already held by the presenter
     * from setDate and setTime.
     */
    fun createEvent() {
        Amplitude.getInstance().logEvent("EditPost: clicked on post button, creating event")

        (presenter as CreatePostPresenter).createEvent(
            etTitleEvent.text.toString(),
            etTextEvent.text.toString(),
            etPlaceEvent.text.toString()
        )
    }

    /**
     * Variants are read from the row views. Rows with no bound view holder or with empty text are
     * skipped: with three rows where the second is blank, variants becomes [first, third]. If
     * nothing remains, a toast is shown and nothing is sent; otherwise the title, the variants and
     * the switch state go to createPoll.
     */
    fun createSurvey() {
        Amplitude.getInstance().logEvent("EditPost: clicked on post button, creating survey")

        // Собираем заполненные варианты
        val variants = ArrayList<String>()
        adapterSurveyVariants.items.size.let {
            if (it > 0)
                (0 until it).forEach {
                    val variantEditText = rvSurveyVariants.findViewHolderForAdapterPosition(it)
                        ?.itemView?.findViewById<EditText>(R.id.etPostSurveyVariant)
                    val text = variantEditText?.text?.toString()
                    if (!text.isNullOrEmpty()) {
                        variants.add(text)
                    }
                }
        }
        if (variants.isEmpty()) {
            toast("Добавьте вариант")
        } else {
            (presenter as CreatePostPresenter).createPoll(
                etTitleSurvey.text.toString(),
                variants,
                switchEnableCustomVariants.isChecked
            )
        }
    }


    /**
     * Text comes before title in this call. The announcement image is not passed here, because the
     * presenter already holds it from resetAnnouncementImage.
     */
    fun createAnnouncement() {
        Amplitude.getInstance().logEvent("EditPost: clicked on post button, creating announcement")

        (presenter as CreatePostPresenter).processAnnouncementAction(
            etTextAnnouncement.text.toString(),
            etTitleAnnouncement.text.toString()
        )
    }

    /**
     * The only creator that goes through the base presenter type, so it works in edit, create and
     * repost modes alike; attachments list media first and then files, as getAttachments builds
     * them.
     */
    fun createPost() {
        Amplitude.getInstance().logEvent("EditPost: clicked on post button, adding post")

        presenter.processPostAction(
            etText.text.toString(),
            etTitle.text.toString(),
            getAttachments()
        )
    }

    /**
     * Sends the award text and the selected badge id; the awardee was handed to the presenter
     * earlier through setAwarding in onActivityResult.
     */
    fun createAward() {
        Amplitude.getInstance().logEvent("EditPost: clicked on post button, adding award")

        (presenter as CreatePostPresenter).createPost(
            etTextAward.text.toString(),
            delegateBadges.selectedBadgeId
        )
    }

    /**
     * The picked file comes back through onFilePicked.
     */
    internal fun pickFile() {
        presenter.pickFileFromSystem()
    }

    /**
     * In edit mode, setupScreenMode has already hidden the video button and this returns at once;
     * a null availability leaves the visibility unchanged.
     */
    override fun showVideoButton(isAvailable: Boolean?) {
        if (presenter is EditPostPresenter)
            return
        isAvailable?.let {
            ivAddVideo.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /* New post */

    private fun setupPostButton() {
        // Every required text field re-checks the post button after each change. Fields of hidden
        // forms also trigger it, but updatePostButtonState checks only the current form. Survey
        // variant rows are not watched here, only the survey title.
        etText.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTitle.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTextAward.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTitleAnnouncement.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTextAnnouncement.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etPlaceEvent.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTextEvent.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTitleEvent.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etProblemIdea.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etResultIdea.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etSolutionIdea.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTitleIdea.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
        etTitleSurvey.textChangedListener {
            afterTextChanged { updatePostButtonState() }
        }
    }

    /* Setup screen mode */

    private fun setupScreenMode() {
        // The three when blocks run in order and each can assign presenter, so when several mode
        // extras are present the last matching block wins. The factories below set one mode each,
        // and create and share-content intents both land in the second block. Every launch intent
        // needs one of these extras, because presenter.start in onCreate reads the lateinit
        // presenter.
        when {
            intent.hasExtra(EXTRA_IS_FOR_EDIT) -> {
                Amplitude.getInstance().logEvent("Opened EditPost for editing")

                presenter = EditPostPresenter(this, Injection.uiScheduler,
                    Injection.provideMakePhotoByCamera(this),
                    Injection.providePickPhotosFromGallery(this),
                    Injection.provideMakeVideoByCamera(this),
                    Injection.providePickVideosFromGallery(this),
                    Injection.providePickFileFromSystem(this),
                    Injection.provideHandleFileFromSharing(this),
                    Injection.provideHandlePhotosFromSharing(this),
                    Injection.provideCompressVideosFromSharing(this),
                    Injection.provideGetPostWithPlainText(),
                    Injection.provideEditPublication(),
                    Injection.provideEditAnnouncement(),
                    Injection.provideSaveEditedPost(this),
                    Injection.provideAuthDataSource(this))

                (presenter as EditPostPresenter).setPostId(intent.getLongExtra(EXTRA_POST_ID, 0))

                supportActionBar?.let { supportActionBar ->
                    supportActionBar.title = getString(R.string.edit_post_title)
                }

                // Edit mode keeps only the text and title fields; the photo, video and file
                // buttons are hidden.
                etText.hint = getString(R.string.edit_post_edit_post_message)
                etTitle.hint = getString(R.string.edit_post_edit_post_title)
                ivAddPhoto.visibility = View.GONE
                ivAddVideo.visibility = View.GONE
                ivAddFile.visibility = View.GONE
                // прикрепление изображений при редактировании недоступно
            }
        }

        when {
            intent.hasExtra(EXTRA_IS_FOR_CREATE) || intent.hasExtra(EXTRA_IS_FOR_SHARE) -> {
                Amplitude.getInstance().logEvent("Opened EditPost for creating")
                presenter = CreatePostPresenter(this, Injection.uiScheduler,
                    Injection.provideMakePhotoByCamera(this),
                    Injection.providePickPhotosFromGallery(this),
                    Injection.provideMakeVideoByCamera(this),
                    Injection.providePickVideosFromGallery(this),
                    Injection.providePickFileFromSystem(this),
                    Injection.provideHandleFileFromSharing(this),
                    Injection.provideHandlePhotosFromSharing(this),
                    Injection.provideCompressVideosFromSharing(this),
                    Injection.provideCreateAnnouncementUseCase(),
                    Injection.provideGetRewardsForSend(),
                    Injection.provideCreateBadgePublicationUseCase(),
                    Injection.provideCreatePublicationUseCase(),
                    Injection.provideCreateIdeaUseCase(),
                    Injection.provideCreateEventUseCase(),
                    Injection.provideCreatePollUseCase(),
                    Injection.provideUploadFiles(this@EditPostActivity),
                    Injection.provideAuthDataSource(this))
                // A group id that is missing or null reads as -1, and only positive ids are
                // forwarded, so creating without a group leaves the presenter's group unset.
                val groupId = intent.getLongExtra(EXTRA_GROUP_ID, -1)
                if (groupId > 0) {
                    (presenter as CreatePostPresenter).setGroupId(groupId)
                }

                // Event intents also fix the form to EVENT and hide the menu, through
                // setupForCreateEvent.
                if (intent.hasExtra(EXTRA_IS_FOR_CREATE_EVENT)) {
                    setupForCreateEvent()
                }

                etText.requestFocus()
            }
        }

        // Режим репоста
        when {
            // Repost mode shows the repost preview and replaces any presenter assigned above. The
            // group id and shared post id default to -1 when absent, and the accent colour is
            // resolved here for the presenter.
            intent.hasExtra(EXTRA_IS_FOR_SHARE_POST) -> {
                Amplitude.getInstance().logEvent("Opened EditPost for sharing")

                vgRepost.visibility = View.VISIBLE
                presenter = SharePostPresenter(
                    this, Injection.uiScheduler,
                    Injection.provideMakePhotoByCamera(this),
                    Injection.providePickPhotosFromGallery(this),
                    Injection.provideMakeVideoByCamera(this),
                    Injection.providePickVideosFromGallery(this),
                    Injection.providePickFileFromSystem(this),
                    Injection.provideHandleFileFromSharing(this),
                    Injection.provideHandlePhotosFromSharing(this),
                    Injection.provideCompressVideosFromSharing(this),
                    Injection.provideCreateRepostPublication(),
                    Injection.provideGetPostWithPlainText(),
                    Injection.provideAuthDataSource(this)
                )

                (presenter as SharePostPresenter).groupId = intent.getLongExtra(EXTRA_GROUP_ID, -1)
                (presenter as SharePostPresenter).sharedPostId =
                    intent.getLongExtra(EXTRA_POST_ID, -1)
                (presenter as SharePostPresenter).postedIntoColor =
                    ContextCompat.getColor(this, ThemeManager.getAccentColor())
                ivAddPhoto.visibility = View.GONE
                // прикрепление изображений к репосту недоступно
            }
        }
    }


    /**
     * Sets the form type on the presenter before showing the event container, so the button check
     * and the post dispatch both treat the screen as an event.
     */
    fun setupForCreateEvent() {
        presenter.currentScreenType = TopMenuEnum.EVENT
        rvMenu.visibility = View.GONE
        changeScreenToEvent()
    }

    /* Supportive methods */

    private fun getAttachments(): List<Uri> {
        // File URIs are appended to a copy of the list the media adapter holds, so the result lists
        // media first and files after.
        val imagesContainer = getImagesContainer()?.toMutableList() ?: mutableListOf()

        // Copying first matters: getImagesContainer returns the grid's live list, so appending to
        // it directly would add the files to the media grid. Example: media [a, b] and files [f]
        // give [a, b, Uri of f]. Each chosenFile is cast to File.
        val container = getFilesContainer()
        container?.let { items ->
            items.map { Uri.fromFile(it.chosenFile as File) }
                .forEach { imagesContainer.add(it) }
        }
        return imagesContainer
    }

    /**
     * Returns the live list at position 0 of the media adapter, not a copy; callers that change it
     * must notify the adapter, as onMediaPicked and onActivityResult do.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getImagesContainer(): MutableList<Uri>? {
        return adapterMedia.getItem(0) as MutableList<Uri>?
    }

    /**
     * Returns the files adapter's own item list, viewed as Attachments.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getFilesContainer(): List<Attachment>? {
        return adapterFiles.items as List<Attachment>?
    }

    // Вставляет текст в поле текущего экрана и показывает клавиатуру
    override fun addText(text: String) {
        var editText: EditText? = null
        // On the survey form the target is its title field, and on the idea form it is the
        // solution field.
        when (presenter.currentScreenType) {
            TopMenuEnum.POST -> editText = etText
            TopMenuEnum.ANNOUNCEMENT -> editText = etTextAnnouncement
            TopMenuEnum.AWARD -> editText = etTextAward
            TopMenuEnum.SURVEY -> editText = etTitleSurvey
            TopMenuEnum.EVENT -> editText = etTextEvent
            TopMenuEnum.IDEA -> editText = etSolutionIdea
        }


        editText?.let {
            it.append(text)

            it.requestFocus()
            // The keyboard request is posted to the field with a 200 ms delay, after requestFocus,
            // instead of being made at once.
            it.postDelayed({
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(it, 0)
            }, 200)
        }

    }


    /**
     * Returns RESULT_OK and closes. The post id extra is added only when it is known, so the
     * caller's unpackPostId yields 0 when the id is missing.
     */
    override fun onPosted(postId: Long?) {
        Timber.i("I am here")
        Amplitude.getInstance().logEvent("EditPost: posted")

        if (postId == null) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_POST_ID, postId))
        }
        finish()
    }

    /**
     * Shown instead of finishing at once. Only the OK button leads to onPosted, so the activity
     * stays open if the dialog is dismissed any other way.
     */
    override fun showVideoAlertDialog(postId: Long?) {
        Timber.i("I am here")
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder
            .setMessage(R.string.publication_will_be_processed)
            .setPositiveButton(R.string.publication_okay) { dialog, _ ->
                dialog.cancel()
                onPosted(
                    postId
                )
            }
        builder.create().show()
    }
    /**
     * The presenter's loading, content and error states map onto LoadState's animated switches.
     */
    override fun showLoading() = switchToLoad(true)

    override fun showContent() = switchToMain(true)


    /**
     * The message is set before the switch, so the error view shows it as soon as it appears.
     */
    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError(true)
    }


    internal fun showPickerPhotoDialog() {
        // mapOf keeps insertion order, so the list index that setItems reports equals the
        // constants CAMERA_AVATAR, GALLERY_AVATAR and CANCEL (0, 1 and 2). Reordering the map
        // entries would send taps to the wrong action.
        val options = mapOf(
            CAMERA_AVATAR to getString(R.string.photo_picker_make_photo),
            GALLERY_AVATAR to getString(R.string.photo_picker_from_gallery),
            CANCEL to getString(R.string.photo_picker_cancel)
        )

        AlertDialog.Builder(this)
            .setItems(options.values.toTypedArray()) { dialog, id: Int ->
                when (id) {
                    CAMERA_AVATAR -> {
                        Amplitude.getInstance().logEvent("EditPost: photo from camera")
                        presenter.makePhotoByCamera()
                    }
                    GALLERY_AVATAR -> {
                        Amplitude.getInstance().logEvent("EditPost: photo from gallery")
                        presenter.pickPhotoFromGallery()
                    }
                    CANCEL -> dialog.dismiss()
                }
            }
            .show()
    }

    internal fun showPickerVideoDialog() {
        // Same index scheme as the photo dialog, but calling the presenter's video methods.
        val options = mapOf(
            CAMERA_AVATAR to getString(R.string.video_picker_make_video),
            GALLERY_AVATAR to getString(R.string.video_picker_from_gallery),
            CANCEL to getString(R.string.video_picker_cancel)
        )

        AlertDialog.Builder(this)
            .setItems(options.values.toTypedArray()) { dialog, id: Int ->
                when (id) {
                    CAMERA_AVATAR -> {
                        Amplitude.getInstance().logEvent("EditPost: video from camera")
                        presenter.makeVideoByCamera()
                    }
                    GALLERY_AVATAR -> {
                        Amplitude.getInstance().logEvent("EditPost: video from gallery")
                        presenter.pickVideoFromGallery()
                    }
                    CANCEL -> dialog.dismiss()
                }
            }
            .show()
    }

    override fun onDeniedPermission(message: String) {
        toast(message)
    }

    /**
     * For permissions the user has blocked for good: the dialog offers to open the app's system
     * settings, where they can still be granted.
     */
    override fun onNeverAskedAgainPermission(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(getString(R.string.permissions_alert_open_settings)) { _, _ ->
                ContextUtils.openAppSettings(this)
            }.setCancelable(true)
            .show()
    }

    /**
     * The error view's retry goes to the presenter.
     */
    override fun reloadAction() {
        presenter.reloadAction()
    }

    /**
     * The announcement form takes a single image that replaces the previous one and is stored in
     * the presenter, which isAnnouncementOkay checks. Other forms add to the media grid: the list
     * item is created on the first pick, then the new Uri goes to the front unless it is already
     * there. Example: [a, b] plus c gives [c, a, b], and picking a again changes nothing.
     */
    override fun onMediaPicked(imagePath: Uri) {
        when (presenter.currentScreenType) {
            TopMenuEnum.ANNOUNCEMENT -> {
                Timber.i("Setting image from gallery for announcement")
                imageAnnouncement.setImageURI(imagePath)
                (presenter as CreatePostPresenter).resetAnnouncementImage(imagePath)
                updatePostButtonState()
            }
            else -> {
                // добавляем в контейнер
                if (adapterMedia.isEmpty()) {
                    adapterMedia.add(mutableListOf<Uri>())
                    adapterMedia.notifyItemInserted(0)
                }

                getImagesContainer()?.let { container ->
                    if (!container.contains(imagePath)) {
                        container.add(0, imagePath)
                        adapterMedia.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /**
     * Opens on today's date. The month passed to setDate is zero-based, as Calendar and
     * DatePickerDialog use it, so January arrives as 0.
     */
    fun pickDate(isStart: Boolean) {
        val cal = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                (presenter as CreatePostPresenter).setDate(year, monthOfYear, dayOfMonth, isStart)
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DATE)
        )
        datePickerDialog.show()
    }


    /**
     * Opens on the current time in 24-hour mode, so hour ranges from 0 to 23.
     */
    fun pickTime(isStart: Boolean) {
        val cal = Calendar.getInstance()
        val timePickerDialog = TimePickerDialog(
            this, OnTimeSetListener { _, hour, minute ->
                (presenter as CreatePostPresenter).setTime(hour, minute, isStart)
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
            true
        )
        timePickerDialog.show()
    }

    /**
     * Shows text the caller has already formatted; isStart chooses the start or the end label.
     */
    override fun onTimePicked(text: String, isStart: Boolean) {
        if (isStart) {
            tvTimeStart.text = text
        } else {
            tvTimeEnd.text = text
        }

    }


    override fun onDatePicked(text: String, isStart: Boolean) {
        if (isStart) {
            tvDateStart.text = text
        } else {
            tvDateEnd.text = text
        }
    }

    /**
     * Attachments already in the list, by equality, are ignored; a full data-set refresh redraws
     * the file list.
     */
    override fun onFilePicked(attachment: Attachment) {
        val container = getFilesContainer()
        container?.let {
            if (!container.contains(attachment)) {
                Timber.i("Adding file to position 0")
                adapterFiles.add(attachment)
                adapterFiles.notifyDataSetChanged()
            }
        }
    }

    /**
     * Optional lines are hidden first and shown only for non-null values, so each call leaves only
     * the lines this post has.
     */
    override fun fillRepostData(
        text: String?, title: String?,
        fullName: String?, photoUrl: String?, createdAt: String?,
        postedIntoGroupTitle: Spanned?,
        attachedBadgeTitle: Spanned?
    ) {
        tvRepostName.text = fullName

        ImageLoader.loadAsCircular(
            ivRepostAvatar, photoUrl,
            R.drawable.bg_members_placeholder
        )

        tvRepostDate.text = createdAt

        tvRepostIntoGroup.visibility = View.GONE
        postedIntoGroupTitle?.also {
            tvRepostIntoGroup.visibility = View.VISIBLE
            tvRepostIntoGroup.text = it
        }

        tvRepostBadgeTitle.visibility = View.GONE
        attachedBadgeTitle?.let {
            tvRepostBadgeTitle.visibility = View.VISIBLE
            tvRepostBadgeTitle.text = it
        }
        tvRepostAnnouncementText.visibility = View.GONE

        // With a title, the title goes to the one-line title view and the text to the second view.
        // Without a title, the text itself is put into the one-line title view. Example: title
        // null and text "Hello" shows "Hello" as the title; title "T" and text null shows only
        // "T". The elvis branch runs only when title is null, because also returns the non-null
        // title.
        title?.also {
            tvRepostTitle.text = title
            text?.also {
                tvRepostAnnouncementText.visibility = View.VISIBLE
                tvRepostAnnouncementText.text = text
            }
        } ?: also {
            tvRepostTitle.text = text
        }
    }

    override fun getBadgeTitle(assignedTo: List<Post.UserShortInfo>): SpannableStringBuilder? {
        return postTitleBindHelper.getBadgeTitle(this, assignedTo)
    }

    override fun getIntoGroupTitle(title: String): Spanned {
        return postTitleBindHelper.getIntoGroupTitle(this, title)
    }

    /**
     * Places the cursor after the loaded text. The title field is revealed and focused only when
     * editTitle is true; otherwise the text field gets the keyboard focus.
     */
    override fun fillPostData(
        text: String?,
        editTitle: Boolean,
        title: String?,
        imageUris: List<Uri>?
    ) {
        etText.setText(text)
        etText.setSelection(etText.text.length)

        if (editTitle) {
            etTitle.apply {
                setText(title)
                visibility = View.VISIBLE
                setSelection(etTitle.text.length)
                DisplayUtils.requestKeyboardFocus(this@EditPostActivity, this)
            }
        } else {
            DisplayUtils.requestKeyboardFocus(this, etText)
        }

        updatePostButtonState()
    }

    //кнопка
    internal fun updatePostButtonState() {
        btnPost.isEnabled =
            when (presenter.currentScreenType) {
                TopMenuEnum.POST -> {
                    isPostOkay()
                }
                TopMenuEnum.ANNOUNCEMENT -> {
                    isAnnouncementOkay()
                }
                TopMenuEnum.AWARD -> {
                    isAwardOkay()
                }
                TopMenuEnum.SURVEY -> {
                    isSurveyOkay()

                }
                TopMenuEnum.IDEA -> {
                    isIdeaOkay()

                }
                TopMenuEnum.EVENT -> {
                    isEventOkay()

                }
            }
    }

    /**
     * All three text fields must be non-empty and the presenter must accept the chosen dates and
     * times; the cast assumes create mode.
     */
    private fun isEventOkay(): Boolean {
        return etTextEvent.text.isNotEmpty() &&
                etTitleEvent.text.isNotEmpty() &&
                etPlaceEvent.text.isNotEmpty() &&
                (presenter as CreatePostPresenter).isDateTimeOkay()
    }

    fun isIdeaOkay() = etProblemIdea.text.isNotEmpty() &&
            etResultIdea.text.isNotEmpty() &&
            etSolutionIdea.text.isNotEmpty() &&
            etTitleIdea.text.isNotEmpty()

    /**
     * Counts rows, not filled rows: one blank row plus a title enables the button, and
     * createSurvey then shows its toast instead of posting.
     */
    private fun isSurveyOkay(): Boolean {
        return !adapterSurveyVariants.isEmpty() &&
                etTitleSurvey.text.isNotEmpty()
    }

    /**
     * Besides both fields, an image must have been set through onMediaPicked.
     */
    private fun isAnnouncementOkay(): Boolean {
        return etTextAnnouncement.text.isNotEmpty() &&
                etTitleAnnouncement.text.isNotEmpty() &&
                presenter.getAnnouncementImage() != null
    }

    /**
     * The rule for plain posts lives in the presenter, which is given the text and the title.
     */
    fun isPostOkay(): Boolean {
        return presenter.isDataFilled(etText.text.toString(), etTitle.text.toString())
    }

    /**
     * Needs the text, a chosen badge (-1L means none) and a user picked under REQUEST_SELECT_USER.
     */
    private fun isAwardOkay(): Boolean {
        return etTextAward.text.isNotEmpty() &&
                delegateBadges.selectedBadgeId != -1L &&
                presenter.getAwardingUser() != null
    }


    /**
     * Writes the name into the "where" label of every form that has one, so the choice stays
     * visible when switching forms; the id reaches the presenter only in create mode.
     */
    private fun setGroupData(name: String?, id: Long){
        tvChoiceWhere.text = name
        tvChoiceWhereAnnouncement.text = name
        tvChoiceWhereEvent.text = name
        tvChoiceWhereIdea.text = name
        tvChoiceWhereSurvey.text = name
        if (presenter is CreatePostPresenter) {
            (presenter as CreatePostPresenter).setGroupId(id)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are told apart by request code alone; resultCode is not consulted.
        when (requestCode) {
            REQUEST_SELECT_TOPIC -> {
                val label = PickTopicActivity.unpackLabel(data)
                label?.let {
                    presenter.addHashTag(it)
                }
            }
            // One user picker serves two purposes. On the award form the user becomes the awardee
            // and the button is re-checked; on other forms the user's mainAlias goes to the
            // presenter as a link to insert.
            REQUEST_SELECT_USER -> {
                when (presenter.currentScreenType) {
                    TopMenuEnum.AWARD -> {
                        val awardingUser = PickUserActivity.unpackUser(data)
                        awardingUser?.let {
                            (presenter).setAwarding(awardingUser)
                            updatePostButtonState()
                        }
                    }
                    else -> {
                        val userLink = PickUserActivity.unpackUser(data)?.mainAlias
                        userLink?.let {
                            (presenter).addUserLink(it)
                        }
                    }
                }
            }
            // Full screen returns the list left after the user's changes. An empty list removes
            // the media item, so the grid disappears; otherwise the same list instance is refilled
            // in place and redrawn.
            REQUEST_SHOW_IMAGES -> {
                val data = FullScreenActivity.unpackPhotos(data)
                if (data != null) {
                    val images = ArrayList<Uri>()
                    data.map { Uri.parse(it.imageUri) }.forEach { images.add(it) }

                    Timber.i("Setting image from gallery")
                    if (images.isEmpty()) {
                        adapterMedia.remove(0)
                    } else {
                        getImagesContainer()?.let {
                            it.clear()
                            it.addAll(images)
                            adapterMedia.notifyItemChanged(0)
                        }
                    }
                }
            }
            // A missing group id reads as 0.
            REQUEST_SELECT_SOURCE -> {
                if (data != null) {
                    data.apply {
                        setGroupData(
                            getStringExtra(EditPostActivity.EXTRA_GROUP_NAME),
                            getLongExtra(EditPostActivity.EXTRA_GROUP_ID, 0)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the chosen awardee's text in the award form's "who" row.
     */
    override fun setAwardingUser(text: String?) {
        tvChoiceWho.text = text
    }

    /**
     * The presenter is stopped before the activity's own teardown.
     */
    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    /* Static */

    companion object {
        /**
         * Public because onActivityResult also reads these keys from the group picker's result.
         */
        const val EXTRA_GROUP_ID = "extra.GROUP_ID"
        const val EXTRA_GROUP_NAME = "extra.GROUP_NAME"
        /**
         * Request codes must stay distinct, because onActivityResult tells results apart only by
         * them.
         */
        private const val REQUEST_SELECT_TOPIC = 100
        private const val REQUEST_SELECT_USER = 200
        private const val REQUEST_SHOW_IMAGES = 300
        private const val REQUEST_SELECT_SOURCE = 400
        /**
         * For the mode flags only presence is checked, never the boolean value.
         */
        private const val EXTRA_IS_FOR_EDIT = "extra.IS_FOR_EDIT"
        private const val EXTRA_IS_FOR_CREATE = "extra.IS_FOR_CREATE"
        private const val EXTRA_POST_ID = "extra.POST_ID"
        private const val EXTRA_IS_FOR_SHARE_POST = "extra.EXTRA_IS_FOR_SHARE_POST"
        private const val EXTRA_IS_FOR_SHARE = "extra.EXTRA_IS_FOR_SHARE"
        private const val EXTRA_IS_FOR_CREATE_EVENT = "extra.IS_FOR_CREATE_EVENT"
        /**
         * Indices into the picker dialogs' item lists; they must match the order of the entries in
         * the options maps.
         */
        private const val CAMERA_AVATAR = 0
        private const val GALLERY_AVATAR = 1
        private const val CANCEL = 2


        /**
         * A null group id or name is still written; setupScreenMode then reads the id as -1 and
         * does not set a group.
         */
        fun createPost(context: Context, groupId: Long? = null, groupName: String? = null) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_IS_FOR_CREATE, true)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)

        /**
         * Adds the event flag to a create intent, so the screen opens on the event form with the
         * menu hidden.
         */
        fun createEvent(context: Context, groupId: Long? = null, groupName: String? = null) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_IS_FOR_CREATE, true)
                .putExtra(EXTRA_IS_FOR_CREATE_EVENT, true)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)

        /**
         * Edit mode; the post id is required here and handed to EditPostPresenter.setPostId.
         */
        fun editPost(context: Context, postId: Long) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_IS_FOR_EDIT, true)
                .putExtra(EXTRA_POST_ID, postId)


        /**
         * Repost intent; setupScreenMode reads the post and group ids for SharePostPresenter.
         */
        fun sharePost(context: Context, postId: Long, groupId: Long? = null, groupName: String? = null) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_IS_FOR_SHARE_POST, true)
                .putExtra(EXTRA_POST_ID, postId)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)

        /**
         * Share factories set EXTRA_IS_FOR_SHARE, which setupScreenMode treats like creation; each
         * factory writes one payload under a literal key that setupSharing reads back.
         */
        fun shareImage(context: Context, groupId: Long? = null, groupName: String? = null, image: Parcelable) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_IMAGE", image)

        fun shareDocument(context: Context, groupId: Long? = null, groupName: String? = null, document: Parcelable) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_DOCUMENT", document)

        fun shareVideo(context: Context, groupId: Long? = null, groupName: String? = null, video: Parcelable) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_VIDEO", video)

        fun shareText(context: Context, groupId: Long? = null, groupName: String? = null, text: String) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_TEXT", text)

        fun shareImages(context: Context, groupId: Long? = null, groupName: String? = null, images: java.util.ArrayList<Parcelable>) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_IMAGES", images)

        fun shareVideos(context: Context, groupId: Long? = null, groupName: String? = null, videos: java.util.ArrayList<Parcelable>) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_VIDEOS", videos)

        /**
         * The list parameter, videos, carries the documents, stored under the documents key.
         */
        fun shareDocuments(context: Context, groupId: Long? = null, groupName: String? = null, videos: java.util.ArrayList<Parcelable>) =
            Intent(context, EditPostActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_GROUP_NAME, groupName)
                .putExtra(EXTRA_IS_FOR_SHARE, true)
                .putExtra("EXTRA_PUBLISH_DOCUMENTS", videos)

        /**
         * Reads the id that onPosted returned: 0 when the result has no id, and null only when
         * data itself is null.
         */
        fun unpackPostId(data: Intent?): Long? = data?.getLongExtra(EXTRA_POST_ID, 0)
    }

}
