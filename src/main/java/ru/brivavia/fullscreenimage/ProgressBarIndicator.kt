/*
 * Plugs a determinate ProgressBar into BigImageView as its progress indicator. The bar is inflated
 * from a layout and centered. getView must run before onProgress can update anything, since
 * onProgress ignores calls while the bar is still null. Values outside 0 to 100 are also dropped,
 * and the start and finish callbacks do nothing.
 */
package ru.brivavia.fullscreenimage

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.view.BigImageView

import ru.brivavia.R

import timber.log.Timber

class ProgressBarIndicator(val context: Context) : ProgressIndicator {

    private var progressBar: ProgressBar? = null

    override fun getView(parent: BigImageView): View {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.circle_indeterminate_progress_bar,
            parent,
            false
        )
        (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        // Keeps the inner ProgressBar, and this bar, not the inflated root, is returned to
        // BigImageView.
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        progressBar!!.max = 100
        progressBar!!.isIndeterminate = false
        return progressBar!!
    }

    override fun onStart() {

    }

    override fun onProgress(progress: Int) {
        if (progress < 0 || progress > 100 || progressBar == null) {
            return
        }
        progressBar!!.progress = progress
        // Logged only after a value has passed the range and null checks.
        Timber.d("onProgress = $progress")
    }

    override fun onFinish() {

    }
}
