package ru.brivavia.about

import io.reactivex.Single

interface BuildInfoDataSource {
    /**
     * When this build was made, in milliseconds since the epoch.
     */
    fun getBuildDate(): Single<Long>
}
