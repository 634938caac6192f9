/*
 * Shows one wiki page. It builds its WikiPresenter by hand, with a network-backed GetWiki use case
 * and the main-thread scheduler, starts it in onCreate and stops it in onDestroy. The presenter
 * answers through loadWebPage with the page, or through showError with a message. The title comes
 * from the launching intent until the loaded page's name replaces it.
 */
package ru.brivavia.group.docs.wiki

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityWikiBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.files.FilesNetworkApi
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.files.GetWiki
import ru.brivavia.files.Wiki

/**
 * A wiki page around [WikiPresenter]: the page's HTML (or its address) in a web view, its name as
 * the title.
 */
class WikiActivity : BaseActivity(), WikiPresenter.View {

    private lateinit var binding: ActivityWikiBinding
    private lateinit var presenter: WikiPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWikiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_TITLE)
        // A missing wiki id is read as 0.
        presenter = WikiPresenter(this, GetWiki(FilesNetworkApi(RxSchedulersProvider(), NetworkSettings(this), this)),
            AndroidSchedulers.mainThread(), intent.getLongExtra(EXTRA_WIKI_ID, 0))
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun loadWebPage(wiki: Wiki) {
        // A page without a name keeps the title taken from the intent.
        wiki.name?.let { title = it }
        // Inline HTML is rendered with the page's URL as its base, so relative links and images
        // resolve against it. Without a body the URL itself is loaded, and with neither nothing is
        // shown.
        if (wiki.body != null) binding.webView.loadDataWithBaseURL(wiki.url, wiki.body, "text/html", "utf-8", null)
        else wiki.url?.let { binding.webView.loadUrl(it) }
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic error text.
        Toast.makeText(this, message ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val EXTRA_WIKI_ID = "ru.brivavia.extra.WIKI_ID"
        private const val EXTRA_TITLE = "ru.brivavia.extra.TITLE"

        fun createIntent(context: Context, wikiId: Long, title: String?): Intent =
            Intent(context, WikiActivity::class.java).putExtra(EXTRA_WIKI_ID, wikiId).putExtra(EXTRA_TITLE, title)
    }
}
