/*
 * Lists reference categories and opens a chosen resource in the matching screen. loadReferences
 * fetches the categories and passes them to the view on uiScheduler. openResource first fetches
 * the current user, then routes by document type to a web view or a wiki page.
 * openCertainReference searches the categories for a resource whose url ends with a given id and
 * opens it. If nothing matches, it falls back to showing the whole list.
 */
package ru.brivavia.references

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.files.Category
import ru.brivavia.files.DocumentType
import ru.brivavia.files.GetReferences
import ru.brivavia.files.Resource
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class ReferencesPresenter(private val view: View,
                          private val getReferences: GetReferences,
                          private val networkSettings: NetworkSettings,
                          @UiThread private val uiScheduler: Scheduler,
                          private val getMyUser: GetMyUser)
    : SubscriptionsPresenter() {

    /**
     * References load as soon as the presenter starts.
     */
    override fun start() = loadReferences()

    fun loadReferences() {
        subscriptions += getReferences.execute(null).
                observeOn(uiScheduler).
                subscribe({
                    view.onReferencesLoaded(it)
                }, {
                    view.showError(it.message)
                })
    }

    /**
     * The user is fetched even for wiki resources, because both web view routes need the current
     * user id. Document types other than URL, CUSTOM_FORM and WIKI are ignored.
     */
    fun openResource(resource: Resource) {
        subscriptions += getMyUser.execute(null).
                observeOn(uiScheduler).
                subscribe({ user ->
                    when (resource.type) {
                        DocumentType.URL -> view.goToWebView(
                                resource.title,
                                resource.url!!,
                                resource.grantType,
                                resource.clientSecret,
                                resource.code,
                                user.id)

                        DocumentType.CUSTOM_FORM -> view.goToWebView(
                                resource.title,
                                constructWebFormUrl(resource.url!!),
                                resource.grantType,
                                resource.clientSecret,
                                resource.code,
                                user.id)

                        DocumentType.WIKI -> view.goToWiki(resource.resourceId!!, resource.title!!)

                        else -> Unit
                    }
                }, {
                    view.showError(it.message)
                })
    }

    private fun constructWebFormUrl(url: String): String {
        val baseUri = Uri.parse(networkSettings.baseUrl)
        return "${baseUri.scheme}://${baseUri.host}/$url"
    }

    fun openCertainReference(id: Long) {
        subscriptions += getReferences.execute(null).
                observeOn(Schedulers.io()).
                subscribe({
                    var resourceExistence = false

                    loop@ for (category in it) {
                        Timber.i("Category "+category.title)

                        for (resource in category.resources) {
                            // After the first match, the next resource visited hits the else
                            // branch and leaves both loops. At most one resource, the first match
                            // in category order, is opened.
                            if (!resourceExistence) {

                            Timber.i("Resource id: ${resource.id}, id: $id")

                            // For id 42, a url ending "/42" matches, but one ending "/142" does
                            // not, because the slash must come right before the id. A null url
                            // never matches.
                            if (resource.url?.endsWith("/$id") == true) {
                                resourceExistence = true
                                openResource(resource)
                            }}else{
                                break@loop
                            }
                        }
                    }

                    if ( !resourceExistence ) {
                        // With no match, the full list is shown instead. It is posted to
                        // uiScheduler because this callback runs on the io scheduler.
                        Completable.fromCallable {
                            view.onReferencesLoaded(it)
                        }
                                .subscribeOn(uiScheduler)
                                .observeOn(uiScheduler)
                                .subscribe()
                    }
                }, {
                    view.showError(it.message)
                })
    }

    interface View {

        fun onReferencesLoaded(references: MutableList<Category>)

        fun goToWebView(title: String?, url: String, grantType: String?, clientSecret: String?, code: String?, currentUserId: Long)

        fun goToWiki(wikiId: Long, title: String)

        fun showError(message: String?)
    }
}
