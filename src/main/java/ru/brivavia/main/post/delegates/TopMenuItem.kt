package ru.brivavia.main.post.delegates

/**
 * One kind of post in the post editor's top menu: its kind, icon, name (a string or a string
 * resource id), whether it is the chosen one, and its tint colour resource.
 */
class TopMenuItem(
    val id: TopMenuEnum,
    val icon: Int,
    val text: Any,
    var isActive: Boolean,
    val color: Int
)
