/*
 * Declares the Retrofit calls for notifications and their settings; each returns an RxJava Single
 * or Completable that sends its request only when subscribed. Push settings go out as separate
 * form fields and come back whole as a PushSettingsResponse, while the e-mail settings are read
 * and written as one AllEmailSettings object. Because both parameters of getBellNotifications have
 * defaults, callers may omit them, and the null values are then left out of the query.
 */
package ru.brivavia.data.network.rest

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.brivavia.domain.network.PushNotificationDeviceRequest
import ru.brivavia.domain.network.ReadNotificationRequest
import ru.brivavia.domain.network.response.notifications.NotificationListResponse
import ru.brivavia.domain.network.response.notifications.PushSettingsResponse
import ru.brivavia.domain.settings.email.AllEmailSettings

/**
 * The current user's notifications (the bell), their read marks, the push settings and the
 * devices that get pushes.
 */
interface NotificationsApi {

    /** The newest notifications first; [next] is the cursor of an earlier page. */
    @GET("api/v3/notifications")
    fun getBellNotifications(
        @Query("next") next: String? = null,
        @Query("limit") limit: Int? = null
    ): Single<NotificationListResponse>

    /**
     * Sends the read marks in a ReadNotificationRequest body; as a Completable it reports only
     * success or error.
     */
    @POST("api/v3/notifications/read")
    fun markAsRead(@Body request: ReadNotificationRequest): Completable

    /**
     * Registers a device from a PushNotificationDeviceRequest body; unregisterPushToken is its
     * counterpart on the same path.
     */
    @POST("api/v3/push_devices")
    fun registerPushToken(@Body request: PushNotificationDeviceRequest): Completable

    /**
     * This DELETE has no body, so the device is named by provider, device id and package name as
     * required query values.
     */
    @DELETE("api/v3/push_devices")
    fun unregisterPushToken(
        @Query("provider") provider: String,
        @Query("device_id") deviceId: String,
        @Query("package_name") packageName: String
    ): Completable

    /**
     * Read side of setPushNotificationsSettings; both calls answer with a PushSettingsResponse.
     */
    @GET("api/v3/notifications/push_settings")
    fun getPushNotificationsSettings(): Single<PushSettingsResponse>

    /** A null value leaves that setting as it is. */
    @FormUrlEncoded
    @PUT("api/v3/notifications/push_settings")
    fun setPushNotificationsSettings(
        @Field("post_reply") postReply: Boolean?,
        @Field("commented_post") commentedPost: Boolean?,
        @Field("comment_like") commentLike: Boolean?,
        @Field("post_like") postLike: Boolean?,
        @Field("comment_helpful") commentHelpful: Boolean?,
        @Field("comment_mentioned") commentMentioned: Boolean?,
        @Field("post_mentioned") postMentioned: Boolean?,
        @Field("add_to_group") addToGroup: Boolean?,
        @Field("invite_to_group") inviteToGroup: Boolean?,
        @Field("new_follower") newFollower: Boolean?
    ): Single<PushSettingsResponse>

    /**
     * Read side of setEmailSettings, which sends the same AllEmailSettings type back.
     */
    @GET("api/v3/notifications/email_settings")
    fun getEmailSettings(): Single<AllEmailSettings>

    /** Replaces all e-mail settings with [settings]. */
    @PUT("api/v3/notifications/email_settings")
    fun setEmailSettings(@Body settings: AllEmailSettings): Completable
}
