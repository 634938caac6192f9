/*
 * A service locator for screens that Hilt does not build. Each provide* call makes a new object,
 * so callers share only publicationsGateway, which is created once and reused by every
 * publications use case. Two of the context-taking providers pass on the application context, so
 * those objects do not keep a reference to the caller. The device use cases are tied to the
 * activity that asks for them, either directly or through a VideoRepository built over it. No call
 * order is needed, because the lazy gateway is built on the first publications call.
 */
package ru.brivavia.internal.di

import android.app.Activity
import android.content.Context
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.LocalConfigRepository
import ru.brivavia.data.device.video.VideoRepository
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.publications.PublicationsNetworkApi
import ru.brivavia.device.CompressVideosFromSharing
import ru.brivavia.device.HandleFileFromSharing
import ru.brivavia.device.HandlePhotosFromSharing
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.MakeVideoByCamera
import ru.brivavia.device.PickFileFromGallery
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.device.PickVideosFromGallery
import ru.brivavia.publications.CreateBadgePublicationUseCase
import ru.brivavia.publications.CreatePollUseCase
import ru.brivavia.publications.CreatePublicationUseCase
import ru.brivavia.publications.CreateRepostPublication
import ru.brivavia.publications.EditAnnouncement
import ru.brivavia.publications.EditPublication
import ru.brivavia.publications.GetPublicationWithPlainText
import ru.brivavia.publications.PublicationsNetworkGateway
import ru.brivavia.utils.helpers.ColorGenerator

/**
 * The service locator of the screens that predate Hilt: each provide* builds a new use case or
 * data source over the app's stores and the REST client. The device use cases work over the
 * activity that asks for them.
 */
object Injection {

    /** Where presenters deliver results to their views. */
    val uiScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    /**
     * Built on the first call to any of the seven publications providers below, then shared by all
     * of them. Kotlin's default lazy mode makes that first build synchronized, so two threads
     * still get one instance.
     */
    private val publicationsGateway: PublicationsNetworkGateway by lazy {
        PublicationsNetworkApi(RxSchedulersProvider())
    }

    /** The one session store, the same the injected LocalConfigDataSource reads and writes. */
    fun provideAuthDataSource(context: Context): AuthDataSource = LocalConfigRepository(context.applicationContext)

    /**
     * Unlike its neighbours, this passes on the Context as the caller gave it rather than its
     * application context.
     */
    fun provideNetworkSettings(context: Context): NetworkSettings = NetworkSettings(context)

    fun provideColorGenerator(context: Context): ColorGenerator = ColorGenerator(context.applicationContext)

    // ---- device ----

    fun provideMakePhotoByCamera(activity: Activity) = MakePhotoByCamera(activity)

    fun providePickPhotosFromGallery(activity: Activity) = PickPhotosFromGallery(activity)

    /**
     * Each call builds its own VideoRepository over the activity, so the camera, gallery and
     * compression use cases never share one instance.
     */
    fun provideMakeVideoByCamera(activity: Activity) = MakeVideoByCamera(VideoRepository(activity))

    fun providePickVideosFromGallery(activity: Activity) = PickVideosFromGallery(VideoRepository(activity))

    fun providePickFileFromSystem(activity: Activity) = PickFileFromGallery(activity)

    /**
     * The activity is not passed on; the Suppress annotation lets the provider keep the same
     * parameter as its neighbours without a warning.
     */
    @Suppress("UNUSED_PARAMETER")
    fun provideHandleFileFromSharing(activity: Activity) = HandleFileFromSharing()

    @Suppress("UNUSED_PARAMETER")
    fun provideHandlePhotosFromSharing(activity: Activity) = HandlePhotosFromSharing()

    fun provideCompressVideosFromSharing(activity: Activity) = CompressVideosFromSharing(VideoRepository(activity))

    // ---- publications ----

    fun provideGetPostWithPlainText() = GetPublicationWithPlainText(publicationsGateway)

    fun provideEditPublication() = EditPublication(publicationsGateway)

    fun provideEditAnnouncement() = EditAnnouncement(publicationsGateway)

    fun provideCreatePublicationUseCase() = CreatePublicationUseCase(publicationsGateway)

    fun provideCreateBadgePublicationUseCase() = CreateBadgePublicationUseCase(publicationsGateway)

    fun provideCreatePollUseCase() = CreatePollUseCase(publicationsGateway)

    fun provideCreateRepostPublication() = CreateRepostPublication(publicationsGateway)
}
