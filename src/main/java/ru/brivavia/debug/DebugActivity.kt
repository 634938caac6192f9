/*
 * Lists the names of the files in the app's log directory on a plain RecyclerView. No click
 * handling is attached, so rows only show names.
 */
package ru.brivavia.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.MainApp
import ru.brivavia.app.databinding.ActivityDebugBinding
import ru.brivavia.base.BaseActivity

/**
 * The debug screen (five taps on the logo of About): the app's log files (MainApp.logsDir).
 */
class DebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // listFiles() returns null when the directory is missing or unreadable; orEmpty() turns
        // that into an empty list. Names are sorted alphabetically.
        val files = MainApp.logsDir.listFiles().orEmpty().sortedBy { it.name }
        binding.filesAttachments.layoutManager = LinearLayoutManager(this)
        // The list is read once in onCreate, so files written later show only after the screen is
        // created again.
        binding.filesAttachments.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = files.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

            // The cast holds because the root view of simple_list_item_1 is a TextView.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = files[position].name
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, DebugActivity::class.java)
    }
}
