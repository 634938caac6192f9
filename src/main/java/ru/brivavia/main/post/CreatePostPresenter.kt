/*
 * Presenter that lets a user create one of several publication kinds (badge award, event, idea,
 * poll, post with attachments, or announcement with an image) and forwards each to its use case.
 * It keeps a group id and two calendars as state: setGroupId, setDate and setTime fill these in,
 * and the create methods read them when building request parameters. Every create method first
 * shows loading, then adds its Rx chain to the inherited subscriptions. It ends in view.onPosted
 * on success, or logs the error and calls view.showError on failure. start picks the screen from
 * the inherited currentScreenType and loads the rewards the current user can send.
 */
package ru.brivavia.main.post

import android.net.Uri
import android.text.TextUtils
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.chat.chats.single.future.toMessageFiles
import ru.brivavia.device.CompressVideosFromSharing
import ru.brivavia.device.HandleFileFromSharing
import ru.brivavia.device.HandlePhotosFromSharing
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.MakeVideoByCamera
import ru.brivavia.device.PickFileFromGallery
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.device.PickVideosFromGallery
import ru.brivavia.files.UploadFiles
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.publications.AttachmentRouter
import ru.brivavia.publications.CreateAnnouncementUseCase
import ru.brivavia.publications.CreateBadgePublicationUseCase
import ru.brivavia.publications.CreateEventUseCase
import ru.brivavia.publications.CreateIdeaUseCase
import ru.brivavia.publications.CreatePollUseCase
import ru.brivavia.publications.CreatePublicationUseCase
import ru.brivavia.rewards.GetRewardsForSend
import timber.log.Timber

class CreatePostPresenter(
        view: AbsEditPostPresenter.View,
        uiScheduler: Scheduler,
        makePhotoByCamera: MakePhotoByCamera,
        pickPhotosFromGallery: PickPhotosFromGallery,
        makeVideoByCamera: MakeVideoByCamera,
        pickVideosFromGallery: PickVideosFromGallery,
        pickFileFromGallery: PickFileFromGallery,
        handleFileFromSharing: HandleFileFromSharing,
        handlePhotoUri: HandlePhotosFromSharing,
        compressVideosFromSharing: CompressVideosFromSharing,
        private val createAnnouncementUseCase: CreateAnnouncementUseCase,
        private val getRewardsForSend: GetRewardsForSend,
        private val createBadgePublicationUseCase: CreateBadgePublicationUseCase,
        private val createPublicationUseCase: CreatePublicationUseCase,
        private val createIdeaUseCase: CreateIdeaUseCase,
        private val createEventUseCase: CreateEventUseCase,
        private val createPollUseCase: CreatePollUseCase,
        private val uploadFilesUseCase: UploadFiles,
        authData: AuthDataSource
) : AbsEditPostPresenter(view, uiScheduler, makePhotoByCamera, pickPhotosFromGallery,
        makeVideoByCamera, pickVideosFromGallery, pickFileFromGallery, handleFileFromSharing, compressVideosFromSharing, handlePhotoUri, authData) {


  /**
   * Group the publication belongs to; stays null until setGroupId is called, and null is passed
   * through to the use cases unchanged.
   */
  private var groupId: Long? = null
  /**
   * Both calendars start at the moment of construction, so fields that setDate and setTime never
   * touch (seconds, milliseconds, and date or time if only one was picked) keep that moment's
   * values.
   */
  var calendarStart: Calendar = Calendar.getInstance()
  var calendarFinish: Calendar = Calendar.getInstance()

  fun setGroupId(groupId: Long?) {
    this.groupId = groupId
  }

  /**
   * Updates only year, month and day, leaving the hour and minute chosen by setTime intact, then
   * reports the new date to the view as dd.MM.yyyy in the default locale.
   */
  fun setDate(year: Int, month: Int, day: Int, isStart: Boolean) {
    val sdf = SimpleDateFormat("dd.MM.yyyy")
    if (isStart) {
      // Calendar.set(year, month, date): month is zero-based as Calendar expects, so January is 0.
      calendarStart[year, month] = day
      view.onDatePicked(sdf.format(Date(calendarStart.timeInMillis)), isStart)
    } else {
      calendarFinish[year, month] = day
      view.onDatePicked(sdf.format(Date(calendarFinish.timeInMillis)), isStart)
    }
  }

  /**
   * Updates only hour (24-hour) and minute of the chosen calendar, then echoes the result to the
   * view as HH:mm.
   */
  fun setTime(hour: Int, minute: Int, isStart: Boolean) {
    val sdf = SimpleDateFormat("HH:mm")
    if (isStart) {
      calendarStart[Calendar.HOUR_OF_DAY] = hour
      calendarStart[Calendar.MINUTE] = minute
      view.onTimePicked(sdf.format(Date(calendarStart.timeInMillis)), isStart)
    } else {
      calendarFinish[Calendar.HOUR_OF_DAY] = hour
      calendarFinish[Calendar.MINUTE] = minute
      view.onTimePicked(sdf.format(Date(calendarFinish.timeInMillis)), isStart)
    }
  }

  /**
   * Equal start and finish fail the check, so an event must last at least one millisecond; callers
   * should check this before createEvent, which does not validate.
   */
  fun isDateTimeOkay(): Boolean {
    // Rejects non-positive times and requires finish to be after start.
    return (calendarFinish.timeInMillis > calendarStart.timeInMillis) && (calendarFinish.timeInMillis > 0) && (calendarStart.timeInMillis > 0)
  }

  /**
   * Types without a listed screen switch nothing; rewards are loaded for every type.
   */
  override fun start() {
    when (currentScreenType) {
      TopMenuEnum.AWARD -> view.changeScreenToAward()
      TopMenuEnum.ANNOUNCEMENT -> view.changeScreenToAnnouncement()
      TopMenuEnum.POST -> view.changeScreenToPost()
      TopMenuEnum.EVENT -> view.changeScreenToEvent()
      TopMenuEnum.IDEA -> view.changeScreenToIdea()
      TopMenuEnum.SURVEY -> view.changeScreenToSurvey()
      else -> {}
    }
    getRewardsForSend()
  }

  /**
   * On success the view gets the reward list and leaves the loading state; a failure only shows
   * the message and is not logged.
   */
  private fun getRewardsForSend() {
    subscriptions.plusAssign(getRewardsForSend.execute(GetRewardsForSend.Params(authDataSource.myUserId()))
        .observeOn(uiScheduler)
        .subscribe(
            {
              view.apply {
                onRewardsLoaded(it)
                showContent()
              }
            },
            { view.showError(it.message) }
        )
    )
  }

  /**
   * awardingUser is inherited and must be set before this call: it is dereferenced while building
   * Params, so a null value throws on the calling thread instead of reaching the error callback.
   */
  fun createPost(text: String, selectedBadgeId: Long) {
    view.showLoading()
    subscriptions.plusAssign(createBadgePublicationUseCase.execute(CreateBadgePublicationUseCase.Params(selectedBadgeId, text, listOf(awardingUser!!.id.toString())))
        .observeOn(uiScheduler)
        .subscribe(
            {
              view.onPosted()
            },
            {
              Timber.e(it)
              view.showError(it.message)
            }
        )
    )
  }

  fun createEvent(title: String, text: String, place: String) {
    view.showLoading()
    // Locale.US keeps the digits ASCII whatever the device locale; seconds are dropped and the
    // default time zone is used.
    val startDate: String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(calendarStart.timeInMillis))
    // Length in whole minutes, truncated: 10:00 to 11:30 gives 5,400,000 ms, 5400 s, 90 minutes,
    // and a 90-second gap gives 1. It is negative if finish precedes start.
    val duration = ((calendarFinish.timeInMillis-calendarStart.timeInMillis)/1000)/60
    subscriptions.plusAssign(createEventUseCase.execute(CreateEventUseCase.Params(title,text,place,startDate, duration, groupId, null))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              view.onPosted()
            },
            {
              Timber.e(it)
              view.showError(it.message)
            }
        )
    )
  }

  fun createIdea(title: String, problem: String, solution: String, results: String) {
    view.showLoading()
    subscriptions.plusAssign(createIdeaUseCase.execute(CreateIdeaUseCase.Params(title,problem,solution,results, groupId, null))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              view.onPosted()
            },
            {
              Timber.e(it)
              view.showError(it.message)
            }
        )
    )
  }

  fun createPoll(text: String, questionOptions: List<String>, allowUserAddOption: Boolean?) {
    view.showLoading()
    subscriptions.plusAssign(createPollUseCase.execute(CreatePollUseCase.Params(text, questionOptions, groupId, allowUserAddOption, null))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              view.onPosted()
            },
            {
              Timber.e(it)
              view.showError(it.message)
            }
        )
    )
  }

  /**
   * Only text is checked; title is ignored. TextUtils.isEmpty is true for null or zero length, so
   * whitespace-only text still counts as filled.
   */
  override fun isDataFilled(text: String, title: String): Boolean {
    return !TextUtils.isEmpty(text)
  }

  /**
   * Stores the image that isAnnouncementDataFilled requires and processAnnouncementAction uploads.
   */
  fun resetAnnouncementImage(uri: Uri) {
    announcementImage = uri;
  }

  fun isAnnouncementDataFilled(text: String, title: String): Boolean {
    return isDataFilled(text, title) && announcementImage != null;
  }

  /**
   * Runs path collection, video compression and upload on the computation scheduler, then creates
   * the publication with the uploaded file ids and switches to uiScheduler for the result. A null
   * list or URIs without a path yield an empty file list. The title argument is not used.
   */
  override fun processPostAction(text: String, title: String, imageUris: List<Uri>?) {
    view.showLoading()
    subscriptions.plusAssign(Single.fromCallable {
      imageUris?.map { it.path }
          .orEmpty()
          .filterNotNull()
          .map {
            // Takes the text after the last dot of the file name, so "clip.mp4" gives "mp4". A
            // name with no dot gives an empty type.
            val fileType = it.substringAfterLast('/').substringAfterLast('.', "")
            if (AttachmentRouter.isVideoType(fileType)) {
              Timber.i("Found video, executing compression")
              val compressedVideo = compressVideosFromSharing.execute(
                  CompressVideosFromSharing.Params(listOf(it)))[0]
              return@map compressedVideo.absolutePath
            }
            return@map it
          }
    }
        .map { it.toMessageFiles() }
        .flatMap { uploadFilesUseCase.execute(UploadFiles.Params(it)) }
        .flatMap {
          // Destructuring takes the first component of each upload result as its id.
          val fileIds = it.map { (id) -> id }
          createPublicationUseCase.execute(CreatePublicationUseCase.Params(groupId, text, fileIds))
        }
        .observeOn(uiScheduler)
        .subscribeOn(Schedulers.computation())
        .subscribe(
            {
              // isVideoChosen is inherited state; when set, the created publication goes to a
              // video alert dialog instead of onPosted.
              if (isVideoChosen) {
                view.showVideoAlertDialog(it)
              } else {
                view.onPosted(it)
              }
            },
            {
              Timber.e(it)
              view.showError(it.message)
            }
        )
    )
  }

  fun processAnnouncementAction(text: String, title: String) {
    view.showLoading()
    // The announcementImage dereference runs inside fromCallable, so a missing image reaches the
    // error callback and showError instead of throwing to the caller. A URI without a path leaves
    // the list empty, and fileIds[0] then fails inside flatMap, which also ends in showError.
    subscriptions.plusAssign(        Single.fromCallable {
          arrayListOf(announcementImage!!)
              .map { it.path }
              .filterNotNull()
        }
            .map { it.toMessageFiles() }
            .flatMap { uploadFilesUseCase.execute(UploadFiles.Params(it)) }
            .flatMap {
              val fileIds = it.map { (id) -> id }
              createAnnouncementUseCase.execute(CreateAnnouncementUseCase.Params(
                  groupId,
                  title,
                  text,
                  arrayListOf(),
                  fileIds[0]))
            }
            .observeOn(uiScheduler)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                  view.onPosted(it)
                },
                {
                  Timber.e(it)
                  view.showError(it.message)
                }
            )
    )
  }

  /**
   * Only leaves the loading or error state; nothing is requested again.
   */
  override fun reloadAction() {
    view.showContent()
  }

}
