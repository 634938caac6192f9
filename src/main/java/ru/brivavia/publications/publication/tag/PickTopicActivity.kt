/*
 * Shows the topics that PickTopicPresenter loads for the search text and returns the tapped
 * topic's label. The activity acts as the presenter's view. It builds the presenter from the
 * injected use case and UI scheduler, starts it, asks for a list with no text, and then forwards
 * each text change. onDestroy stops the presenter.
 */
package ru.brivavia.publications.publication.tag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import javax.inject.Inject
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityPickTopicBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.data.topics.AutocompleteTopicsUseCase
import ru.brivavia.utils.rx.UiThread

/**
 * The topic picker of the post editor ([PickTopicPresenter]): the topics whose name holds the text
 * typed; the tapped one is the result ([unpackLabel]).
 */
@AndroidEntryPoint(BaseActivity::class)
class PickTopicActivity : Hilt_PickTopicActivity(), PickTopicPresenter.View, TopicDelegate.Callback {

    @Inject
    lateinit var autocompleteTopicsUseCase: AutocompleteTopicsUseCase

    /**
     * Handed to the presenter together with the use case. Hilt injects both before the rest of
     * onCreate runs.
     */
    @Inject
    @UiThread
    lateinit var uiScheduler: Scheduler

    private lateinit var presenter: PickTopicPresenter
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPickTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built before the text listener is set, because that listener calls the presenter.
        presenter = PickTopicPresenter(this, autocompleteTopicsUseCase, uiScheduler)

        adapter.delegatesManager.addDelegate(TopicDelegate(this, adapter, this))
        binding.rvTopics.layoutManager = LinearLayoutManager(this)
        binding.rvTopics.adapter = adapter
        binding.etSearch.doAfterTextChanged { presenter.autocompleteTags(it?.toString()) }
        presenter.start()
        // Loads a list for no text, before anything is typed.
        presenter.autocompleteTags(null)
    }

    /**
     * Each answer replaces the whole list.
     */
    override fun onTagsLoaded(users: List<TopicViewModel>) = adapter.replaceAll(users)

    override fun showError(text: String?) {
        toast(text ?: getString(R.string.error_anknow))
    }

    override fun onItemClick(item: TopicViewModel) {
        // The result is the label, not the text shown in the row.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LABEL, item.label))
        finish()
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy.
        presenter.stop()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_LABEL = "extra.LABEL"

        fun createIntent(context: Context) = Intent(context, PickTopicActivity::class.java)

        /**
         * Returns null when data is null or has no label.
         */
        fun unpackLabel(data: Intent?): String? = data?.getStringExtra(EXTRA_LABEL)
    }
}
