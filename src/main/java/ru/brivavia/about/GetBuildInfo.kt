/*
 * Emits one BuildInfo built from the data source's build date, blocking inside the callable until
 * that date arrives.
 */
package ru.brivavia.about

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class GetBuildInfo(
        private val buildInfoDataSource: BuildInfoDataSource
) : SingleUseCase<Void?, BuildInfo>() {

    override fun execute(params: Void?) = Single.fromCallable<BuildInfo> {
        val date = buildInfoDataSource.getBuildDate()
        BuildInfo(date.blockingGet())
    }
}
