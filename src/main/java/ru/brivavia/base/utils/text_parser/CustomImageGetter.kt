package ru.brivavia.base.utils.text_parser

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The pictures of an HTML text (<img src>): each is loaded with Glide and shown in [textView] once
 * it has come (empty until then).
 */
class CustomImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        Glide.with(textView).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                holder.addLevel(1, 1, resource)
                holder.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                holder.level = 1
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        return holder
    }
}
