package ru.brivavia.data.network

import android.content.Context
import com.squareup.picasso.Picasso
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource

/**
 * The token is read on each call, so after a new login the next call gets a Picasso with the new
 * token (ImageLoader keeps one instance per token).
 */
class PicassoLoaderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfigDataSource: LocalConfigDataSource
) : PicassoLoader {

    override fun getPicasso(): Picasso? =
        ImageLoader.initPicasso(context, localConfigDataSource.getAuthToken())
}
