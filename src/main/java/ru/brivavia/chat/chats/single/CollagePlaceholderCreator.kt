/*
 * Builds the collage placeholder by loading a vector icon and putting it into the layer with id
 * vector of a layer-list drawable.
 */
package ru.brivavia.chat.chats.single

import android.content.Context
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat

import ru.brivavia.R
import ru.brivavia.base.extensions.DrawableUtils

object CollagePlaceholderCreator {

    fun create(context: Context): LayerDrawable {
        val vector = DrawableUtils.loadVector(R.drawable.ic_post_placeholder, context)

        // The cast throws ClassCastException if this resource does not inflate to a LayerDrawable.
        return (ContextCompat.getDrawable(context, R.drawable.placeholder_layer_list_collage) as LayerDrawable)
            .also {
                it.setDrawableByLayerId(R.id.vector, vector)
            }
    }
}
