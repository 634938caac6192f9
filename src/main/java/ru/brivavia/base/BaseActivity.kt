package ru.brivavia.base

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the app's activities. It is the Hilt entry point of the activity graph, so its
 * subclasses get Hilt's ViewModel factory (`by viewModels()`) and may host Hilt fragments.
 */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class BaseActivity : Hilt_BaseActivity()
