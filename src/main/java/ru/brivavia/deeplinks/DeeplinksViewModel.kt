/*
 * Classifies an incoming link and posts an Intent to openScreen for the activity to start.
 * Synchronous checks choose the case. Cases that need server data (aliases, application info, a
 * file download) subscribe and post once the result arrives on the main thread. Every failure,
 * including exceptions thrown while classifying, ends in goToSplash. The subscriptions join the
 * base view model's subscriptions.
 */
package ru.brivavia.deeplinks

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.domain.aliases.AliasNetworkDataSource
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.deeplinks.DeeplinkDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.network.response.auth.GetOnlineStoreUrlUseCase
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.group.GroupActivity
import ru.brivavia.main.BaseViewModel
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.splash.SplashActivity
import ru.brivavia.user.profile.UserProfileActivity
import timber.log.Timber

/**
 * Opens a link of the company portal in the app ([DeeplinksPresenter]'s rules): a post, a form, a
 * file (downloaded), a note, a person, a group, a chat, a chat's invite link or a company
 * application; a link of another host, or one that names none of these, opens the app from its
 * start.
 */
@HiltViewModel
class DeeplinksViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfigDataSource: LocalConfigDataSource,
    private val filesDataSource: FilesDataSource,
    private val aliasNetworkDataSource: AliasNetworkDataSource,
    private val deeplinkDataSource: DeeplinkDataSource,
    private val usersDataSource: UsersDataSource,
    private val getOnlineStoreUrlUseCase: GetOnlineStoreUrlUseCase,
    application: Application
) : BaseViewModel(application) {

    /** The screen that the link leads to; the deeplink screen starts it and closes. */
    val openScreen = MutableLiveData<Event<Intent>>()

    /** A file's download has started (its name). */
    val showDownloading = MutableLiveData<Event<String>>()

    /**
     * The checks run top to bottom and the first match wins. For example, a url that passes both
     * isPostUrl and isFormUrl opens as a post.
     */
    fun openThingByUrl(url: String) {
        try {
            // Only the scheme prefixes are removed, so the next check is a substring test of the
            // rest against the whole url. An empty configured base sends every link to the splash
            // screen.
            val base = localConfigDataSource.baseCoreUrl.replace("https://", "").replace("http://", "")
            // Read before the when, but consulted only after every typed link check has failed.
            val hashRef = Uri.parse(url).getQueryParameter(HASH_REF)
            with(deeplinkDataSource) {
                when {
                    base.isEmpty() || !url.contains(base) -> goToSplash()
                    isPostUrl(url) -> open(PublicationActivity.createIntent(context, getPost(url), 0))
                    isFormUrl(url) || isNoteUrl(url) -> openWeb(url)
                    isFilesUrl(url) -> openFile(getFile(url))
                    isDudeUrl(url) -> resolve(aliasNetworkDataSource.getDudeAlias(getDude(url))) { UserProfileActivity.createIntent(context, it) }
                    isGroupUrl(url) -> resolve(aliasNetworkDataSource.getGroupAlias(getGroup(url))) { GroupActivity.createIntent(context, it) }
                    // A chat id of -1 counts as no id and falls back to the splash screen.
                    isPrivateMessageUrl(url) -> getPrivateMessage(url).takeIf { it != -1L }
                        ?.let { open(SingleChatActivity.createIntent(context, it)) } ?: goToSplash()
                    hashRef != null -> open(Intent(context, SingleChatActivity::class.java).putExtra(ChatExtra.EXTRA_HASH_REF, hashRef))
                    // A company application link falls back to the original url when the store
                    // entry has no online url.
                    Uri.parse(url).pathSegments.contains(APPLICATIONS) ->
                        resolve(getOnlineStoreUrlUseCase.execute(url)) { app -> webIntent(app.title, app.onlineUrl ?: url) }
                    else -> goToSplash()
                }
            }
        } catch (e: Exception) {
            // An exception from parsing or from the data source checks still posts a screen, so
            // the activity can start it and close.
            Timber.e(e)
            goToSplash()
        }
    }

    private fun goToSplash() = open(Intent(context, SplashActivity::class.java))

    /**
     * Every route ends here; the activity observes openScreen, starts the intent and finishes.
     */
    private fun open(intent: Intent) = postEvent(openScreen, intent)

    private fun webIntent(title: String?, url: String) =
        WebViewActivity.createIntent(context, title, url, null, null, null, localConfigDataSource.myUserId(), isFullyFormed = true)

    private fun openWeb(url: String) = open(webIntent(null, url))

    /** What [source] names opens the screen of [screen]; on an error the app opens from its start. */
    private fun <T : Any> resolve(source: Single<T>, screen: (T) -> Intent) {
        // Results are switched to the main thread before the screen's intent is built.
        subscriptions += source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ open(screen(it)) }, { e ->
                Timber.e(e)
                goToSplash()
            })
    }

    /**
     * Resolves the file alias to a link and title and downloads the file. It then shows a toast
     * with the title and goes to the splash screen. A failure at either step skips the toast and
     * goes straight to the splash screen.
     */
    private fun openFile(alias: String) {
        subscriptions += aliasNetworkDataSource.getFileAlias(alias)
            .flatMap { file -> filesDataSource.downloadFile(file.link, file.title).map { file.title } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ title ->
                postEvent(showDownloading, title)
                goToSplash()
            }, { e ->
                Timber.e(e)
                goToSplash()
            })
    }

    private companion object {
        /**
         * The query parameter read into hashRef for the chat invite case.
         */
        const val HASH_REF = "hashRef"
        /**
         * The path segment that marks a company application link.
         */
        const val APPLICATIONS = "applications"
    }
}
