/*
 * Wires the app's HTTP stack for Hilt. It provides one shared OkHttpClient that rewrites each
 * request's host, a Retrofit.Builder built on that client, and a single RestApiServiceGenerator
 * that every API provider calls. Providers pass the current baseCoreUrl and, for the APIs that
 * send the user's token, the RequestTokenInterceptor; NotAuthenticateApi and AuthApiService get
 * the shared client alone. The API providers are unscoped, so each injection builds a new service
 * and, for token APIs, a new client derived from the shared one.
 */
package ru.brivavia.internal.dagger

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.data.network.ChangeableBaseUrlInterceptor
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.interceptors.RequestTokenInterceptor
import ru.brivavia.data.network.rest.AuthApiService
import ru.brivavia.data.network.rest.AuthenticateApi
import ru.brivavia.data.network.rest.BaseApi
import ru.brivavia.data.network.rest.ChatApi
import ru.brivavia.data.network.rest.CurrencyApi
import ru.brivavia.data.network.rest.EventsApi
import ru.brivavia.data.network.rest.FilesApi
import ru.brivavia.data.network.rest.GroupsApi
import ru.brivavia.data.network.rest.NotAuthenticateApi
import ru.brivavia.data.network.rest.NotificationsApi
import ru.brivavia.data.network.rest.PublicationsApi
import ru.brivavia.data.network.rest.SearchApi
import ru.brivavia.data.network.rest.UserApi
import ru.brivavia.data.network.rest.WikiApi
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.internal.dagger.qualifier.ClientQualifier
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * The network layer of the current version: one OkHttpClient and Gson for the app, and the
 * Retrofit APIs of `data.network.rest` on the server that [LocalConfigDataSource] names
 * (`baseCoreUrl`). The APIs of the signed-in user send its token (see [RestApiServiceGenerator]);
 * [NotAuthenticateApi] sends none. Dagger uses the committed `RestApiModule_*Factory` classes.
 */
@Module
@InstallIn(SingletonComponent::class)
class RestApiModule {

    /**
     * Plain Gson with default settings, shared under GsonQualifier by the Retrofit builder and the
     * converter factory.
     */
    @Provides
    @Singleton
    @GsonQualifier
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Every request whose path has "/api/" goes to the host of the current
     * [LocalConfigDataSource.baseCoreUrl], so a host that changes at sign-in (updateHost) applies
     * to the services that were made before.
     */
    @Provides
    @Singleton
    @ClientQualifier
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        settings: LocalConfigDataSource
    ): OkHttpClient {
        // This one interceptor instance serves every request of the app-wide client.
        val baseUrlInterceptor = ChangeableBaseUrlInterceptor(NetworkSettings(context))
        // Both timeouts are in seconds and come from NetworkSettings.Connection.
        return OkHttpClient.Builder()
            .connectTimeout(NetworkSettings.Connection.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(NetworkSettings.Connection.READ_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                baseUrlInterceptor.setHost(settings.baseCoreUrl)
                // setHost always runs before intercept inside this lambda, once per call, so each
                // request sees the value baseCoreUrl has at that moment.
                baseUrlInterceptor.intercept(chain)
            }
            .build()
    }

    /**
     * Unscoped, so each injection builds a new builder whose base URL is baseCoreUrl as read at
     * that moment.
     */
    @Provides
    fun provideRetrofitBuilder(
        @ClientQualifier okHttpClient: OkHttpClient,
        @GsonQualifier gson: Gson,
        localConfigDataSource: LocalConfigDataSource
    ): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(localConfigDataSource.baseCoreUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RestApi.errorCallAdapterFactory)

    /**
     * A separate Gson converter on the same Gson instance, for code that injects
     * Converter.Factory.
     */
    @Provides
    fun provideConverterFactory(@GsonQualifier gson: Gson): Converter.Factory =
        GsonConverterFactory.create(gson)

    /**
     * As a singleton, it keeps the one builder it receives, and all API providers below build on
     * that builder.
     */
    @Provides
    @Singleton
    fun provideRestApiServiceGenerator(
        retrofitBuilder: Retrofit.Builder,
        @ClientQualifier okHttpClient: OkHttpClient
    ): RestApiServiceGenerator = RestApiServiceGenerator(retrofitBuilder, okHttpClient)

    /**
     * Built straight from the injected builder, so it uses the shared client with no token
     * interceptor and takes the base URL as given, without the trailing slash that createService
     * adds.
     */
    @Provides
    fun provideAuthAPIService(retrofit: Retrofit.Builder): AuthApiService =
        retrofit.build().create(AuthApiService::class.java)

    /**
     * No interceptor is passed, so createService reuses the shared client unchanged.
     */
    @Provides
    fun provideNotAuthenticateApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator
    ): NotAuthenticateApi =
        serviceGenerator.createService(NotAuthenticateApi::class.java, localConfigDataSource.baseCoreUrl)

    /**
     * With the interceptor passed, createService derives a client that adds the token marker
     * header and then applies the RequestTokenInterceptor.
     */
    @Provides
    fun provideAuthenticatedApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        requestTokenInterceptor: RequestTokenInterceptor
    ): AuthenticateApi = serviceGenerator.createService(
        AuthenticateApi::class.java, localConfigDataSource.baseCoreUrl, requestTokenInterceptor
    )

    /**
     * BaseApi comes from provideStateApi, and like the providers below it sends the token.
     */
    @Provides
    fun provideStateApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): BaseApi = serviceGenerator.createService(
        BaseApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * Each injection makes a new UserApi and a new derived client, since the method is unscoped.
     */
    @Provides
    fun provideUserApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): UserApi = serviceGenerator.createService(
        UserApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * Same pattern as UserApi: the current baseCoreUrl plus the token interceptor.
     */
    @Provides
    fun providePublicationsApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): PublicationsApi = serviceGenerator.createService(
        PublicationsApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * GroupsApi requests carry the token, and their host still follows baseCoreUrl at request time
     * through the shared client's interceptor.
     */
    @Provides
    fun provideGroupsApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): GroupsApi = serviceGenerator.createService(
        GroupsApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * The interceptor parameter is named differently across providers, but each one receives the
     * same RequestTokenInterceptor binding.
     */
    @Provides
    fun provideChatApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        requestTokenInterceptor: RequestTokenInterceptor
    ): ChatApi = serviceGenerator.createService(
        ChatApi::class.java, localConfigDataSource.baseCoreUrl, requestTokenInterceptor
    )

    /**
     * FilesApi is built on the token client, like ChatApi.
     */
    @Provides
    fun provideFilesApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        requestTokenInterceptor: RequestTokenInterceptor
    ): FilesApi = serviceGenerator.createService(
        FilesApi::class.java, localConfigDataSource.baseCoreUrl, requestTokenInterceptor
    )

    /**
     * NotificationsApi sends the token, and its base URL is read when this provider runs.
     */
    @Provides
    fun provideNotificationsApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): NotificationsApi = serviceGenerator.createService(
        NotificationsApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * EventsApi uses the token client and the current baseCoreUrl.
     */
    @Provides
    fun provideEventsApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        requestTokenInterceptor: RequestTokenInterceptor
    ): EventsApi = serviceGenerator.createService(
        EventsApi::class.java, localConfigDataSource.baseCoreUrl, requestTokenInterceptor
    )

    /**
     * SearchApi uses the token client, and a baseCoreUrl without a trailing slash gets one from
     * createService.
     */
    @Provides
    fun provideSearchApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): SearchApi = serviceGenerator.createService(
        SearchApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * WikiApi follows the same token pattern.
     */
    @Provides
    fun provideWikiApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        authenticationInterceptor: RequestTokenInterceptor
    ): WikiApi = serviceGenerator.createService(
        WikiApi::class.java, localConfigDataSource.baseCoreUrl, authenticationInterceptor
    )

    /**
     * CurrencyApi, the last provider, also receives the token interceptor.
     */
    @Provides
    fun provideCurrencyApi(
        localConfigDataSource: LocalConfigDataSource,
        serviceGenerator: RestApiServiceGenerator,
        requestTokenInterceptor: RequestTokenInterceptor
    ): CurrencyApi = serviceGenerator.createService(
        CurrencyApi::class.java, localConfigDataSource.baseCoreUrl, requestTokenInterceptor
    )
}
