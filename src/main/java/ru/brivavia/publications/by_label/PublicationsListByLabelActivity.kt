/*
 * Opens a publications list filtered by one label, read from the path of an ACTION_VIEW intent's
 * data URI. onCreate logs the open event, reads the label, titles the action bar with it and puts
 * a PublicationsListFragment for that label in the container. Without a label the activity
 * finishes at once.
 */
package ru.brivavia.publications.by_label

import android.content.Intent
import android.os.Bundle

import com.amplitude.api.Amplitude

import ru.brivavia.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.publications.group_and_user.PublicationsListFragment

import timber.log.Timber

class PublicationsListByLabelActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list)

        Amplitude.getInstance().logEvent("Opened PublicationListByLabel")

        val label = getLabelFromActionViewIntent()

        if (label == null) {
            Timber.d("Not ACTION_VIEW. Something went very wrong.")
            finish()
            return
        }

        // For a label "news" the title reads "#news".
        supportActionBar?.title = "#$label"

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, PublicationsListFragment.ofLabel(label))
            .commit()
    }

    private fun getLabelFromActionViewIntent(): String? {
        Timber.d("Log: getLabelFromActionViewIntent--")
        var label: String? = null
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            val path = uri!!.encodedPath
            Timber.d("Log: getLabelFromActionViewIntent uri = $path")
            // Drops only the first character, so "/news" becomes "news"; any later slashes stay in
            // the label.
            label = path!!.substring(1) // trim leading slash
        }
        return label
    }
}
