package ru.brivavia.data.network

import com.squareup.picasso.Picasso

/**
 * Hands out the Picasso that loads the app's protected images (full-screen pages) with the
 * current auth token. Implemented by PicassoLoaderImpl.
 */
interface PicassoLoader {

    /** The Picasso of the current token; null when it can't be built. */
    fun getPicasso(): Picasso?
}
