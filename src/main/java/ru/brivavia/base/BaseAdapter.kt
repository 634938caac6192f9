package ru.brivavia.base

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over one list of [T]; subclasses create and bind the holders. The list
 * changes only through [replaceAll], which notifies the RecyclerView.
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val itemList = mutableListOf<T>()

    val items: List<T>
        get() = itemList

    override fun getItemCount(): Int = itemList.size

    open fun replaceAll(items: List<T>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }
}
