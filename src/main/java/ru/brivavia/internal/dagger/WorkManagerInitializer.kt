package ru.brivavia.internal.dagger

import android.content.Context
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * WorkManager is initialised on demand: the manifest declares no startup provider for it, so its
 * first use reads the configuration of [ru.brivavia.MainApp] (Configuration.Provider), whose
 * worker factory is Hilt's.
 */
@Module
@InstallIn(SingletonComponent::class)
object WorkManagerInitializer {

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager =
        WorkManager.getInstance(context)
}
