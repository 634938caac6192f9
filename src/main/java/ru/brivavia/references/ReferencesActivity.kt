/*
 * Shows the server's reference categories as a nested list and routes taps to the web view or the
 * wiki screen. onCreate builds the presenter by hand from network settings, the references use
 * case, the main-thread scheduler and the current-user lookup, then starts it. The presenter
 * reports back through the View methods below. Pull-to-refresh reloads through the same presenter,
 * and onDestroy stops it. Each category row holds its own inner RecyclerView, filled by the same
 * generic adapter as the outer list.
 */
package ru.brivavia.references

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityReferencesBinding
import ru.brivavia.app.databinding.FragmentReferencesBinding
import ru.brivavia.app.databinding.ItemReferencesCategoryBinding
import ru.brivavia.app.databinding.ItemResourcesBinding
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.files.FilesNetworkApi
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.files.Category
import ru.brivavia.files.DocumentType
import ru.brivavia.files.GetReferences
import ru.brivavia.files.Resource
import ru.brivavia.group.docs.wiki.WikiActivity

/**
 * The reference list ([ReferencesPresenter]): categories of links, forms and wiki pages from the
 * server; a link or a form opens in the web view.
 */
@AndroidEntryPoint(BaseActivity::class)
class ReferencesActivity : Hilt_ReferencesActivity(), ReferencesPresenter.View {

    /**
     * These two are used only to build GetMyUser in onCreate. Hilt fills them during
     * super.onCreate, so they must not be read before that call.
     */
    @Inject lateinit var localConfig: LocalConfigDataSource
    @Inject lateinit var usersDataSource: UsersDataSource

    private lateinit var binding: FragmentReferencesBinding
    private lateinit var presenter: ReferencesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = ActivityReferencesBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        // The fragment layout is inflated straight into the activity's container and attached,
        // with no fragment transaction. Every callback below works through this binding.
        binding = FragmentReferencesBinding.inflate(layoutInflater, activityBinding.fragmentContainer, true)
        binding.rvItems.layoutManager = LinearLayoutManager(this)

        val networkSettings = NetworkSettings(this)
        presenter = ReferencesPresenter(
            this,
            GetReferences(FilesNetworkApi(RxSchedulersProvider(), networkSettings, this)),
            networkSettings,
            AndroidSchedulers.mainThread(),
            GetMyUser(localConfig, usersDataSource)
        )
        // A swipe calls loadReferences directly. The spinner is cleared in onReferencesLoaded or
        // in showError, whichever one the presenter calls.
        binding.srlReferences.setOnRefreshListener { presenter.loadReferences() }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun onReferencesLoaded(references: MutableList<Category>) {
        binding.srlReferences.isRefreshing = false
        // Each load sets a new outer adapter. For every bound category row, the inner layout
        // manager and adapter are set again, because a recycled row may have shown another
        // category.
        binding.rvItems.adapter = Adapter(references) { category, holder ->
            val item = ItemReferencesCategoryBinding.bind(holder.itemView)
            item.tvTitle.text = category.title
            item.rvResources.layoutManager = LinearLayoutManager(this)
            item.rvResources.adapter = Adapter(category.resources) { resource, resourceHolder ->
                val resourceItem = ItemResourcesBinding.bind(resourceHolder.itemView)
                resourceItem.tvTitle.text = resource.title
                // A type other than the three known ones sets null text, so the type label is left
                // blank.
                resourceItem.tvType.text = when (resource.type) {
                    DocumentType.CUSTOM_FORM -> getString(R.string.references_type_form)
                    DocumentType.URL -> getString(R.string.references_type_link)
                    DocumentType.WIKI -> getString(R.string.references_type_wiki)
                    else -> null
                }
                // The tap is handed to the presenter; navigation comes back through goToWebView or
                // goToWiki.
                resourceItem.root.setOnClickListener { presenter.openResource(resource) }
            }
        }
    }

    override fun goToWebView(title: String?, url: String, grantType: String?, clientSecret: String?, code: String?, currentUserId: Long) {
        startActivity(WebViewActivity.createIntent(this, title, url, grantType, clientSecret, code, currentUserId))
    }

    override fun goToWiki(wikiId: Long, title: String) {
        startActivity(WikiActivity.createIntent(this, wikiId, title))
    }

    override fun showError(message: String?) {
        // Stopping the spinner here keeps a failed swipe-refresh from spinning on.
        binding.srlReferences.isRefreshing = false
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** A list of categories or of the resources of one; [bind] fills an item's view. */
    private inner class Adapter<T>(
        private val items: List<T>,
        private val bind: (T, RecyclerView.ViewHolder) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        /**
         * The row layout is chosen from the type of the first item. A list whose first item is a
         * Resource inflates resource rows, and any other list inflates category rows. An empty
         * list creates no holders, so this check only runs when there is at least one item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            if (items.firstOrNull() is Resource) ItemResourcesBinding.inflate(layoutInflater, parent, false).root
            else ItemReferencesCategoryBinding.inflate(layoutInflater, parent, false).root
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(items[position], holder)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ReferencesActivity::class.java)
    }
}
