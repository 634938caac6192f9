/*
 * Presenter for one group screen: start loads the group, stores its type, member count and join
 * flag, and sends them to the view. changeJoinState joins or leaves the group, then updates the
 * local copy and counter and refreshes the view's actions. Leaving also reloads the participants
 * to decide whether the group should disappear. A group that is not open and that the user has not
 * joined shows its invitation progress instead of a plain join button. Subscriptions are kept in
 * the inherited subscriptions container, and group is lateinit, so loadGroup must succeed before
 * any join change.
 */
package ru.brivavia.group

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.NoWhenBranchMatchedException

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.ServerError
import ru.brivavia.domain.group.GroupType
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class GroupPresenter(
    private val view: View,
    private val loadGroup: LoadGroup,
    private val changeJoinGroupState: ChangeJoinGroupState,
    private val getGroupParticipants: GetGroupParticipants,
    private val getInvitationProgress: GetInvitationProgressUseCase,
    @param:UiThread private val uiScheduler: Scheduler,
    private val groupId: Long) : SubscriptionsPresenter() {

  /**
   * Set while a join or leave request is running, so repeated taps are ignored; it is cleared when
   * that request ends with success or error.
   */
  private var blockJoinChange: Boolean = false
  /**
   * Assigned only by a successful loadGroup, so reading it earlier throws.
   */
  lateinit var group: Group
  var isNotOfficialGroup: Boolean = false
    private set
  /**
   * Stays HIDDEN until a load succeeds, and also when the server sends no type.
   */
  internal var groupType = GroupType.HIDDEN
  /**
   * Starts at -1 before loading and becomes 0 when stats or the member count are missing; after
   * that, joins, leaves and addParticipantsQuantity move it.
   */
  private var groupMembers: Int = -1

  override fun start() {
    loadGroup()
  }

  /**
   * Looks up invitation progress by the main alias, or by an empty alias if there is none. With
   * isAfterJoin, a positive join result reloads the view content as fresh and refreshes the
   * buttons.
   */
  fun checkInvitationStatus(group: Group, isAfterJoin: Boolean = false) {
    subscriptions.plusAssign(getInvitationProgress.execute(GetInvitationProgressUseCase.Params(group.mainAlias ?: ""))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          view.showInviteSentAction(it.invite, it.join)
          if (isAfterJoin && it.join) {
            Timber.i("Resetting content")
            view.onGroupLoaded(group, it.join, true)
            changeViewJoinState(it.join)
          }
        }, {
          Timber.e(it)
        }))
  }

  fun loadGroup() {
    subscriptions.plusAssign(loadGroup.execute(groupId)
        .observeOn(uiScheduler)
        .subscribe({
          // The type and the group are stored before changeViewJoinState, because that call
          // branches on the type and may read group.
          this.groupType = it.type ?: GroupType.HIDDEN
          this.group = it
          changeViewJoinState(it.isJoinedByCurrentUser)
          // Groups where any member can post count as not official.
          this.isNotOfficialGroup = !it.onlyGroupAdminCanCreatePosts
          this.groupMembers = it.stats?.members ?: 0
          view.updateGroupDescription(this.groupType, this.groupMembers)
          view.onGroupLoaded(it, it.isJoinedByCurrentUser)
        }, {
          processError(it)
        }))
  }

  /**
   * Open groups get a plain join or leave action; other groups that the user has not joined run
   * the invitation check instead. With isAfterJoin, the view also gets a join or leave callback
   * with a toast.
   */
  private fun changeViewJoinState(isJoinedByCurrentUser: Boolean, isAfterJoin: Boolean = false) {
    if (groupType == GroupType.OPEN) {
      when {
        isJoinedByCurrentUser -> view.showLeaveAction()
        !isJoinedByCurrentUser -> view.showJoinAction()
      }
    } else {
      when {
        isJoinedByCurrentUser -> view.showLeaveAction()
        !isJoinedByCurrentUser -> checkInvitationStatus(group)
      }
    }
    if (isAfterJoin)
      when {
        isJoinedByCurrentUser -> {
          view.onJoinGroup(true)
        }
        !isJoinedByCurrentUser -> view.onLeaveGroup(true)
      }

  }

  /**
   * The event is logged before the lock check, so ignored taps are logged too. Both branches emit
   * whether the group should be removed from the list: a join always gives false, and a leave
   * gives true when the reloaded participant list is empty.
   */
  fun changeJoinState() {
    Amplitude.getInstance().logEvent("Group: leaving or joining")
    if (blockJoinChange) return
    blockJoinChange = true
    val needJoin = !group.isJoinedByCurrentUser
    val changeJoinState: Single<Boolean> = when {
      needJoin -> {
        // toSingle turns completion into a value, which map then replaces with false.
        changeJoinGroupState.execute(
            ChangeJoinGroupState.Params(groupId, needJoinGroup = needJoin)).toSingle {}
            .map { false }
      }
      !needJoin -> {
        changeJoinGroupState.execute(
            ChangeJoinGroupState.Params(groupId, needJoinGroup = needJoin))
            .andThen(getGroupParticipants.execute(GetGroupParticipants.Params(groupId, null)))
            .map { it.users.isEmpty() }
      }
      else -> throw NoWhenBranchMatchedException()
    }
    // doAfterTerminate releases the lock after either success or error.
    subscriptions.plusAssign(changeJoinState.observeOn(uiScheduler)
        .doAfterTerminate { blockJoinChange = false }
        .subscribe({ hideFromList ->
          if (hideFromList)
            view.onGroupRemoved()
          else {
            // Otherwise the local copy and the counter follow the change; for example, 10 members
            // plus a join gives 11.
            group.isJoinedByCurrentUser = needJoin
            if (needJoin) groupMembers++ else groupMembers--
            view.updateGroupDescription(groupType, groupMembers)
            changeViewJoinState(needJoin, isAfterJoin = true)
            // After a leave, the join action is shown for every group type, in addition to
            // anything the invitation check shows.
            if (!needJoin) {
              view.showJoinAction()
            }
          }
        }, {
          processError(it)
        }))
  }

  /**
   * Adds a count to the local member number and redraws the description without reloading; for
   * example, 5 plus 2 gives 7.
   */
  fun addParticipantsQuantity(quantity: Int) {
    groupMembers += quantity
    view.updateGroupDescription(groupType, groupMembers)
  }

  private fun processError(error: Throwable) {
    Timber.e(error)
    // Only a ServerError whose errorType equals group_not_found, ignoring case, leads to the
    // not-found screen; any other error shows a plain message.
    val shouldShowDeleteGroupDialog = error is ServerError && "group_not_found".equals(error.errorType, true)
    when {
      shouldShowDeleteGroupDialog -> view.showGroupNotFound(error.message)
      !shouldShowDeleteGroupDialog -> view.showError(error.message)
    }
  }

  /**
   * Callbacks the presenter drives; the default values let callers omit visibility and freshness.
   */
  interface View {
    fun showJoinAction()
    fun showLeaveAction(visible: Boolean = true)
    fun onGroupRemoved()
    fun showError(message: String?)
    fun showGroupNotFound(message: String?)
    fun updateGroupDescription(groupType: GroupType, groupMembers: Int)
    fun onGroupLoaded(group: Group, isJoined: Boolean, isFresh: Boolean = false)
    fun showInviteSentAction(invite: Boolean, join: Boolean)
    fun onJoinGroup(withToast: Boolean)
    fun onLeaveGroup(withToast: Boolean)
  }
}
