package ru.brivavia.start

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.brivavia.ProcessEnd
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/**
 * The README's start command: the stand-in server, then the app from the manifest's launcher as
 * Android starts it, following each activity that the app starts, with a screenshot of each
 * screen reached (target/screens/1-SplashActivity.png …).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartProgram {

    companion object {
        private const val MAX_SCREENS = 10
        private const val SETTLE_MS = 5_000L

        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    @Test
    fun start() {
        val server = StandInServer().apply { start() }
        try {
            val run = AppRun(server)
            var intent = run.launcherIntent()
            var screens = 0
            while (screens < MAX_SCREENS) {
                val activity = run.start(intent)
                val next = run.nextStarted(SETTLE_MS)
                screens++
                val shot = run.screenshot(activity, "$screens-${activity.javaClass.simpleName}")
                println("Screen $screens: ${activity.javaClass.name} → $shot")
                intent = next ?: break
            }
            assertTrue(screens > 0)
        } finally {
            server.shutdown()
            ProcessEnd.emulate()
        }
    }
}
