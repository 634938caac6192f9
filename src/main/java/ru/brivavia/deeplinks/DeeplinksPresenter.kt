/*
 * Routes an incoming deep-link URL to the matching screen. openThingByUrl first requires a
 * configured base URL whose host part appears in the link. It then asks the check use cases in a
 * fixed order and hands the URL to the first matching open method. Posts, forms, notes and chats
 * navigate at once from a synchronously extracted id. Dudes and groups resolve a string key to a
 * numeric id on an IO thread, and files are looked up and downloaded the same way, with results
 * delivered on the main thread. Unrecognised links and synchronous failures fall back to the
 * splash screen, while asynchronous errors are only logged.
 */
package ru.brivavia.deeplinks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.brivavia.aliases.GetDudeAlias
import ru.brivavia.aliases.GetFileAlias
import ru.brivavia.aliases.GetGroupAlias
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.files.DownloadFile

import timber.log.Timber

class DeeplinksPresenter(private val view: View,
                         val settings: NetworkSettings,
                         private val dudeAlias: GetDudeAlias,
                         private val groupAlias: GetGroupAlias,
                         private val fileAlias: GetFileAlias,
                         private val downloadFile: DownloadFile,
                         private val checkPrivateMessageUseCase: CheckPrivateMessageUseCase,
                         val checkNoteUseCase: CheckNoteUseCase,
                         val checkDudeUseCase: CheckDudeUseCase,
                         val checkGroupUseCase: CheckGroupUseCase,
                         val checkFilesUseCase: CheckFilesUseCase,
                         val checkPostUseCase: CheckPostUseCase,
                         val checkFormUseCase: CheckFormUseCase,
                         val getPostUseCase: GetPostUseCase,
                         val getPrivateMessageUseCase: GetPrivateMessageUseCase,
                         val getGroupUseCase: GetGroupUseCase,
                         val getNoteUseCase: GetNoteUseCase,
                         val getFormUseCase: GetFormUseCase,
                         val getFileUseCase: GetFileUseCase,
                         val getDudeUseCase: GetDudeUseCase
                         
) : SubscriptionsPresenter() {


    private fun clearBase() = settings.baseUrl!!.replace("https://", "").replace("http://", "")
    override fun start() {
    }

    /**
     * The whole synchronous part runs inside the try, so an exception from any check or id
     * extraction sends the user to the splash screen instead of propagating.
     */
    fun openThingByUrl(url: String) {
        try {
            if (settings.baseUrl == null) {
                Timber.i("BaseUrl is null")
                view.goToSplash()
            } else {
                if (!url.contains(clearBase())) {
                    Timber.i("BaseUrl not in url, url: $url, baseUrl: ${settings.baseUrl}")
                    view.goToSplash()

                } else
                        when {
                            // Checks run top to bottom and only the first true one is acted on, so
                            // a URL matching several patterns opens as the earliest kind; one that
                            // passes both the post and file checks opens as a post.
                            checkPostUseCase.execute(CheckPostUseCase.Params(url)) -> openPost(url)
                            checkFormUseCase.execute(CheckFormUseCase.Params(url)) -> openForm(url)
                            checkFilesUseCase.execute(CheckFilesUseCase.Params(url)) -> openFile(url)
                            checkNoteUseCase.execute(CheckNoteUseCase.Params(url)) -> openNote(url)
                            checkDudeUseCase.execute(CheckDudeUseCase.Params(url)) -> openDude(url)
                            checkGroupUseCase.execute(CheckGroupUseCase.Params(url)) -> openGroup(url)
                            checkPrivateMessageUseCase.execute(CheckPrivateMessageUseCase.Params(url)) -> openChat(url)
                            else -> view.goToSplash()
                        }
            }
        } catch (e: Exception) {
            view.goToSplash()
        }
    }

    private fun openDude(url: String) {
        getDudeUseCase.execute(GetDudeUseCase.Params(url))
                .let {
                    // The string key taken from the URL is resolved to a numeric user id off the
                    // main thread; on error only a log entry is written and no navigation happens.
                    val disposable = dudeAlias.execute(GetDudeAlias.Params(it))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ userId ->
                                Timber.i("User id: $userId")
                                view.goToUser(userId)
                            },{ e -> Timber.e(e)})
                    // The disposable joins the inherited subscriptions collection together with
                    // the other pending lookups.
                    subscriptions.add(disposable)
                }
    }

    private fun openGroup(url: String) {
        getGroupUseCase.execute(GetGroupUseCase.Params(url))
                .let {
                    val disposable = groupAlias.execute(GetGroupAlias.Params(it))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ groupId ->
                                Timber.i("Group id: $groupId")
                                view.goToGroup(groupId)
                            },{ e -> Timber.e(e)})
                    subscriptions.add(disposable)
                }
    }

    private fun openForm(url: String) {
        getFormUseCase.execute(GetFormUseCase.Params(url))
                .let { formId -> view.goToForm(formId) }
    }

    private fun openNote(url: String) {
        getNoteUseCase.execute(GetNoteUseCase.Params(url))
                .let { noteId -> view.goToNote(noteId) }
    }

    /**
     * Looks up the file record for the extracted key, then downloads it using the record's link
     * and title; the message and splash navigation happen only after the download completes, and a
     * failure is just logged.
     */
    private fun openFile(url: String) {
        getFileUseCase.execute(GetFileUseCase.Params(url))
                .let { fileId ->
                    val disposable = fileAlias.execute(GetFileAlias.Params(fileId))
                            .flatMapCompletable { file ->
                                downloadFile.execute(DownloadFile.Params(file.link, file.title))
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                view.showDownloadingMessage()
                                view.goToSplash()
                            }, { e -> Timber.e(e) })
                    subscriptions += disposable

                }
    }

    private fun openPost(url: String) {
        val id = getPostUseCase.execute(GetPostUseCase.Params(url))
        view.goToPublication(id)
    }

    /**
     * Unlike the other synchronous openers, this one checks the extracted id before navigating.
     */
    private fun openChat(url: String) {
        val id = getPrivateMessageUseCase.execute(GetPrivateMessageUseCase.Params(url))
        // -1 means no chat id could be extracted. In that case the splash screen opens.
        if (id != -1L) {
            view.goToChat(id)
        } else {
            view.goToSplash()
        }
    }

    /**
     * Navigation and messaging callbacks the presenter drives; each goTo method receives an id
     * produced by the extraction or alias steps above.
     */
    interface View {
        fun goToSplash()
        fun goToPublication(id: Long)
        fun goToDocument(id: Long)
        fun goToChat(id: Long)
        fun goToUser(id: Long)
        fun goToGroup(id: Long)
        fun goToForm(id: Long)
        fun goToNote(id: Long)
        fun showDownloadingMessage()
    }
}
