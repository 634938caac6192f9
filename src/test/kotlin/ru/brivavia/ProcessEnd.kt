package ru.brivavia

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import ru.brivavia.chat.chats.SingleChatViewModel

/**
 * Robolectric makes a new MainApp for each test but keeps the classes loaded, so Firebase's static
 * list of apps outlives the test's "process" and the next MainApp.onCreate would find its apps
 * there. Each test class empties it after each test, as a process' end would; so too the ids of
 * the chats that a test left open, whose pushes would be hidden.
 */
object ProcessEnd {
    fun emulate() {
        FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
        (SingleChatViewModel::class.java.getDeclaredField("openedChatIds").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }
}
