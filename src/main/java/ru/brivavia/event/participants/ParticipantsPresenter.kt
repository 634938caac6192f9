/*
 * Decodes a JSON array of users from serializedArray and passes it to the view, or switches the
 * view to its empty state when the array has no entries.
 */
package ru.brivavia.event.participants

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.group.modify.addparticipant.UserViewModel

class ParticipantsPresenter(
    private val view: View,
    val serializedArray: String,
    val type: ParticipantsType
) : SubscriptionsPresenter() {

    var array: MutableList<UserViewModel> = arrayListOf()

    private fun deserializeArray() {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UserViewModel items instead of plain maps.
        val type = object : TypeToken<List<UserViewModel>>() {}.type
        array = gson.fromJson(serializedArray, type)
    }

    interface View {
        fun showError(message: String)
        fun showParticipants(array: MutableList<UserViewModel>)
        fun switchToEmpty()
    }

    override fun start() {
        deserializeArray()

        val notEmpty = array.isNotEmpty()
        if(notEmpty) view.showParticipants(array)
        if(!notEmpty) view.switchToEmpty()
    }

}
