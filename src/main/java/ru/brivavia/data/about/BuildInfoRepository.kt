/*
 * Supplies a fixed build time as a Single, computed only when subscribed.
 */
package ru.brivavia.data.about

import io.reactivex.Single
import ru.brivavia.about.BuildInfoDataSource

class BuildInfoRepository : BuildInfoDataSource {
    // Build timestamp in milliseconds
    override fun getBuildDate(): Single<Long> =
        Single.fromCallable { 1626463350927L }
}
