package ru.brivavia.base

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the app's fragments: the Hilt entry point of the fragment graph, so its subclasses get
 * Hilt's ViewModel factory. Its activity must be a [BaseActivity].
 */
@AndroidEntryPoint(Fragment::class)
abstract class BaseFragment : Hilt_BaseFragment()
