/*
 * Loads the reaction stats once, on creation, and pages the user lists of every tab into one
 * shared map. The message comes from the saved state; when it is absent, neither the stats nor any
 * page is loaded. load() reads the list already held for a tab and asks for the next page, using
 * that list's size as the offset. On success it stores the new total and replaces the map with one
 * whose entry for that tab is the old list plus the page. Errors go to showError.
 */
package ru.brivavia.chat.chats.single.message_reaction

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.network.response.chat.MessageReactionStatsResponse
import ru.brivavia.domain.network.response.chat.MessageReactionsPagedResponse.UserReaction
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import ru.brivavia.main.BaseViewModel

/**
 * Who saw and who reacted to the message of "extra.MESSAGE": the counts by reaction type, and for
 * each tab (null: everyone who saw it; else one reaction type) its users, page after page.
 */
@HiltViewModel
class ReactionsViewersViewModel @Inject constructor(
    private val messageDataSource: MessageDataSource,
    private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    @GsonQualifier gson: Gson,
    application: Application
) : BaseViewModel(application) {

    /**
     * Parsed with Gson as a MessageModel; null without the extra.
     */
    val message: MessageModel? = savedStateHandle.get<String>(ChatExtra.EXTRA_MESSAGE)?.let { gson.fromJson(it, MessageModel::class.java) }

    val stats = MutableLiveData<MessageReactionStatsResponse>()
    /** Reaction type (null: all) → the users loaded so far. */
    val users = MutableLiveData<Map<String?, List<UserReaction>>>(emptyMap())
    /**
     * The server's total for each tab key, set by the last successful page. A tab with no entry
     * has no page yet, so its load is never skipped.
     */
    private val totals = HashMap<String?, Int>()

    init {
        message?.let { m ->
            messageDataSource.getMessageReactionStats(m.id)
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribeBy(onError = { showError(it) }, onSuccess = { stats.value = it })
                .addTo(subscriptions)
        }
    }

    /** The next page of [type]'s tab ([clear]: from the start). */
    fun load(type: String?, clear: Boolean) {
        val m = message ?: return
        // clear starts from an empty list, so the request's offset is 0 and the reply replaces
        // what the tab had.
        val loaded = if (clear) emptyList() else users.value?.get(type).orEmpty()
        // Stops paging once the list is full. With a total of 45 and 45 loaded, the call returns
        // here; with 40 loaded, the request below asks from offset 40.
        if (!clear && totals[type]?.let { loaded.size >= it } == true) return
        val page: Single<Pair<List<UserReaction>, Int>> = if (type == null) {
            messageDataSource.getMessageViewsAndReaction(m.id, loaded.size).map { it.data to it.totalCount }
        } else {
            messageDataSource.getMessageReactionByTpe(m.id, type, loaded.size).map { it.data to it.totalCount }
        }
        // The result is observed on uiScheduler, so totals and users change on that thread. The
        // map is replaced rather than changed in place, so observers receive a new value.
        page.subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribeBy(onError = { showError(it) }, onSuccess = { (data, total) ->
                totals[type] = total
                users.value = users.value.orEmpty() + (type to loaded + data)
            })
            .addTo(subscriptions)
    }
}
