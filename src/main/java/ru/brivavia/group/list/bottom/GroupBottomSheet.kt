/*
 * Shows a bottom sheet of actions for one group: a notification switch, an edit item, and an exit
 * or join item chosen by whether the group is the user's own. The group id and ownership flag come
 * from the arguments bundle written by the companion factories. The callback comes from the
 * factory or, failing that, from the parent fragment or the activity. onViewCreated builds the
 * presenter over the injected notification data source, asks it for the current state and wires
 * the switch to it. The edit and exit/join items dismiss the sheet and pass the group id to the
 * callback.
 */
package ru.brivavia.group.list.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

import kotlinx.android.synthetic.main.bottom_dialog_groups.*

import ru.brivavia.app.R
import ru.brivavia.base.extensions.DrawableUtils
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource
import ru.brivavia.group.notifications.BlockGroupNotification
import ru.brivavia.group.notifications.GetGroupNotificationState
import ru.brivavia.group.notifications.UnblockGroupNotification

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class GroupBottomSheet : Hilt_GroupBottomSheet(), GroupBottomPresenter.View {

    @Inject
    lateinit var groupNotifications: GroupNotificationsDataSource

    private lateinit var presenter: GroupBottomPresenter
    /**
     * Read on first use; arguments!! throws if the sheet was not built through forMyGroup or
     * forOtherGroup.
     */
    private val isMyGroup: Boolean by lazy { arguments!!.getBoolean(EXTRA_IS_MY_GROUP) }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_dialog_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val groupId = arguments!!.getLong(EXTRA_GROUP_ID)
        // Keeps a callback already set by newInstance; otherwise the parent fragment is tried
        // before the activity. If neither implements Callback, the callback stays null and clicks
        // only dismiss the sheet.
        if (callback == null) callback = parentFragment as? Callback ?: activity as? Callback

        presenter = GroupBottomPresenter(
                this,
                groupId,
                GetGroupNotificationState(groupNotifications),
                BlockGroupNotification(groupNotifications),
                UnblockGroupNotification(groupNotifications),
                AndroidSchedulers.mainThread()
        )
        // The state arrives later on the main thread. If it differs from the switch, setting it
        // fires the change listener attached below, which sends the loaded value back through the
        // debounced block/unblock path.
        presenter.loadCurNotificationStatus()

        switchNotification.setOnCheckedChangeListener { _, isChecked -> presenter.changeNotificationStatus(isChecked) }
        switchNotification.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.loadVector(R.drawable.ic_btmsheet_notifications, context!!), null, null, null)
        tvEdit.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.loadVector(R.drawable.ic_btmsheet_edit, context!!), null, null, null)
        tvExitOrJoinGroup.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.loadVector(R.drawable.ic_btmsheet_exit, context!!), null, null, null)

        tvEdit.setOnClickListener(object : View.OnClickListener {
            private val delayMs = DEFAULT_DELAY_MS
            // Guards against double taps: further clicks are ignored until this flag is reset
            // DEFAULT_DELAY_MS after the first one.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    dismiss()
                    callback?.editGroup(groupId)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        tvExitOrJoinGroup.setOnClickListener(object : View.OnClickListener{
            private  val delayMs = DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked){
                    notClicked = false
                    dismiss()
                    // Own group leaves and other group joins, matching the label set in initView.
                    if (isMyGroup){
                        callback?.leaveGroup(groupId)
                    } else {
                        callback?.joinGroup(groupId)
                    }
                    view.postDelayed({notClicked = true}, delayMs)
                }
            }
        })
        initView(isMyGroup)
    }

    /**
     * For other groups the switch is hidden, though its state is still loaded in onViewCreated.
     */
    fun initView(isMyGroup: Boolean) {
        if (isMyGroup) {
            tvExitOrJoinGroup.setText(R.string.groups_bottom_exit_group)
            switchNotification.visibility = View.VISIBLE

        } else {
            tvExitOrJoinGroup.setText(R.string.groups_bottom_enter_group)
            switchNotification.visibility = View.GONE
        }
    }

    override fun onCurBlockGroupStatusLoaded(isEnabled: Boolean) {
        switchNotification.isChecked = isEnabled
    }

    interface Callback {
        fun editGroup(groupId: Long)
        fun joinGroup(groupId: Long)
        fun leaveGroup(groupId: Long)
    }

    companion object {

        private const val EXTRA_GROUP_ID = "ru.brivavia.EXTRA_GROUP_ID"
        private const val EXTRA_IS_MY_GROUP = "ru.brivavia.EXTRA_IS_MY_GROUP"

        fun forMyGroup(groupId: Long,
                       callback: Callback) = newInstance(groupId, true, callback)

        fun forOtherGroup(groupId: Long,
                          callback: Callback) = newInstance(groupId, false, callback)

        /**
         * Group id and ownership go into arguments for onViewCreated and isMyGroup to read; the
         * callback is only set on the instance.
         */
        private fun newInstance(groupId: Long,
                                isMyGroup: Boolean,
                                callback: Callback): GroupBottomSheet {
            return GroupBottomSheet().apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_GROUP_ID, groupId)
                    putBoolean(EXTRA_IS_MY_GROUP, isMyGroup)
                }
                this.callback = callback
            }
        }
    }
}
