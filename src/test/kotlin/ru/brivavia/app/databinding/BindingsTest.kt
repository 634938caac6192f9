/*
 * Inflates and binds generated view bindings under Robolectric. It checks that their fields are
 * the views with the matching ids, and that an included layout is reachable as its own binding. It
 * also checks the exact message bind() throws when the required views are absent.
 */
package ru.brivavia.app.databinding

import ru.brivavia.ProcessEnd
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.app.R

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @After
    fun processEnd() = ProcessEnd.emulate()

    /**
     * This is a getter, so each use builds a fresh inflater. The AppTheme wrapper lets the
     * layouts' theme attributes resolve.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        )

    @Test
    fun splashBindingBindsItsViewsAndItsIncludedToolbar() {
        val binding = ActivitySplashBinding.inflate(inflater)
        assertSame(binding.root.findViewById(R.id.btnFeedback), binding.btnFeedback)
        assertSame(binding.root.findViewById(R.id.keyLockWebView), binding.keyLockWebView)
        assertTrue(binding.toolbarLayout.root.parent === binding.root)
    }

    @Test
    fun bindingNamesTheFirstViewThatTheLayoutLacks() {
        try {
            // A bare FrameLayout holds none of the splash ids, so bind() fails on the first
            // required view it looks up.
            ActivitySplashBinding.bind(FrameLayout(ApplicationProvider.getApplicationContext()))
            fail("bind() accepted a layout without the splash views")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: ru.brivavia.app:id/btnFeedback", e.message)
        }
    }

    @Test
    fun bindingsWithQualifiedIdsFindTheirViews() {
        val binding = ActivityContactsBinding.inflate(inflater)
        assertSame(binding.root.findViewById(ru.brivavia.R.id.rvContacts), binding.rvContacts)
        // The same id value is reached through both the app package's R and this package's R.
        assertEquals(R.id.srlContacts, ru.brivavia.R.id.srlContacts)
    }
}
