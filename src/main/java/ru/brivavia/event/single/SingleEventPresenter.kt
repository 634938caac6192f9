/*
 * Shows one event decoded from a JSON string. start splits its users into sure and maybe lists,
 * sends the counts, details and the current user's status to the view, and keeps those lists for
 * openParticipantsActivity. clickedOnAttendance sends the new status through ChangeEventStatus and
 * updates the view's button only after that call succeeds. start must run before either of the
 * other calls, because event is lateinit.
 */
package ru.brivavia.event.single

import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.event.participants.ParticipantsType
import ru.brivavia.events.ChangeEventAttendanceStatus
import ru.brivavia.domain.events.Event
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.utils.toFirstName
import timber.log.Timber

class SingleEventPresenter(
    private val view: View,
    private val serializedEvent: String,
    val ChangeEventStatus: ChangeEventAttendanceStatus
) : SubscriptionsPresenter() {

    /**
     * Set only by deserializeEvent inside start; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var event: Event

    private fun deserializeEvent() {
        val gson = Gson()
        event = gson.fromJson(serializedEvent, Event::class.java)
    }

    companion object {
        /**
         * These int codes are what setupButton receives and what clickedOnAttendance maps: 0 sure,
         * 1 maybe, 2 not going. The strings below are the values sent for each code.
         */
        const val DEFINITELY_GOING = 0
        const val NOT_GOING = 2
        const val NOT_SURE = 1
        val ATTENDING = "Attending"
        val MAYBE = "MaybeAttending"
        val NOT_ATTENDING = "NotAttending"
    }

    var participantsList = arrayListOf<UserViewModel>()
    var potentialParticipantsList = arrayListOf<UserViewModel>()

    interface View {
        fun openParticipantsActivity(
            listParticipants: ArrayList<UserViewModel>,
            type: ParticipantsType
        )

        fun showSureCount(count: Int)
        fun showPotentialCount(count: Int)
        fun showError(message: String?)
        fun showMain()
        fun setupButton(status: Int)

        fun setInfo(place: String, date: String, title: String)
    }

    override fun start() {
        deserializeEvent()
        // Users with attend 0 go to participantsList and users with attend 1 go to
        // potentialParticipantsList. Users with any other value, such as 2, are skipped, so they
        // appear in neither count.
        for (i in event.eventUsers) {
            Timber.i("Checking one of the users: $i")
            when (i.attend) {
                DEFINITELY_GOING -> participantsList.add(UserViewModel(i.userId, i.fullName, i.fullName.toFirstName(), null, i.avatar, null))
                NOT_SURE -> potentialParticipantsList.add(UserViewModel(i.userId, i.fullName, i.fullName.toFirstName(), null, i.avatar, null))
            }
        }
        view.showPotentialCount(potentialParticipantsList.size)
        view.showSureCount(participantsList.size)
        view.setInfo(event.place, event.completedDate, event.title)
        view.setupButton(event.attend)
        view.showMain()
    }

    fun openParticipantsActivity(type: ParticipantsType) {
        when(type) {
            ParticipantsType.SURE -> view.openParticipantsActivity(participantsList, ParticipantsType.SURE)
            ParticipantsType.NOT_SURE -> view.openParticipantsActivity(potentialParticipantsList, ParticipantsType.NOT_SURE)
        }
    }

    fun clickedOnAttendance(status: Int) {

        // Codes outside 0 to 2 also send NotAttending; for example, 5 maps to NotAttending.
        val stringStatus = when(status) {
            0 -> ATTENDING
            1 -> MAYBE
            2 -> NOT_ATTENDING
            else -> NOT_ATTENDING
        }

        val changeAttendanceStatus = ChangeEventStatus.execute(ChangeEventAttendanceStatus.Params(event.id, stringStatus)).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                view.showMain()
                // The button gets the raw int code that was passed in, not the mapped string.
                view.setupButton(status)
            },{
                Timber.e(it)
                 view.showError(it.message)
            }
        )
        subscriptions.add(changeAttendanceStatus)
    }
}
