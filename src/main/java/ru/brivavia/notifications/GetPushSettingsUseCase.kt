package ru.brivavia.notifications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.notifications.PushSettings

/** The kinds of event that the server sends me pushes for. */
class GetPushSettingsUseCase(private val notificationsDataSource: NotificationsDataSource) : SingleUseCase<Void?, PushSettings>() {

    override fun execute(params: Void?): Single<PushSettings> = notificationsDataSource.getPushSettings()
}
