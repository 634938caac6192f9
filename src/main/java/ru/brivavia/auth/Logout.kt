/*
 * Logs out: it clears the locally saved user, then runs server-side and local cleanup steps one
 * after another, ending with destroying three databases.
 */
package ru.brivavia.auth

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase
import ru.brivavia.databases.DatabasesDataSource
import ru.brivavia.group.notifications.GroupNotificationsDataSource
import ru.brivavia.messenger.MessengerDataSource
import ru.brivavia.notifications.NotificationsDataSource
import ru.brivavia.publications.PublicationsDataSource

class Logout(private val networkGateway: AuthNetworkGateway,
             private val authDataSource: AuthDataSource,
             private val notificationsDataSource: NotificationsDataSource,
             private val publicationsDataSource: PublicationsDataSource,
             private val groupNotificationsDataSource: GroupNotificationsDataSource,
             private val messengerDataSource: MessengerDataSource,
             private val groupsBase: DatabasesDataSource,
             private val notificationsBase: DatabasesDataSource,
             private val publicationsBase: DatabasesDataSource
            ) : CompletableUseCase<Void?>() {


    /**
     * andThen runs each step only after the previous one completes. Any error stops the chain, so
     * later steps, including the database destroys, are skipped.
     */
    override fun execute(params: Void?): Completable {
        // Clearing the saved user comes first, so it happens even if a later step fails.
        return Completable.fromCallable {
            authDataSource.saveUser(null)
        }
                .andThen(notificationsDataSource.unregisterDevice().onErrorComplete())
                .andThen(networkGateway.logout().onErrorComplete())
                .andThen(groupNotificationsDataSource.clear())
                .andThen(notificationsDataSource.setDeviceRegisteredStatus(false))
                .andThen(notificationsDataSource.clear())
                .andThen(publicationsDataSource.savePostStartRequestType(null))
                .andThen(messengerDataSource.saveMessengerPushes(null))
                .andThen(groupsBase.completeDestroy())
                .andThen(notificationsBase.completeDestroy())
                .andThen(publicationsBase.completeDestroy())
    }

}
