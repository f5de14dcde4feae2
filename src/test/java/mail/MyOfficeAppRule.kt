package mail

import com.bravenix.mail.AppLifecycleCallbacks
import com.bravenix.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.rules.ExternalResource

/**
 * For tests that run the program itself, with `@Config(application = MyOfficeApp::class)`.
 * MyOfficeApp.onCreate initialises WorkManager, whose instance a JVM keeps in static fields that
 * Robolectric does not reset: after each test they are cleared, so the next test's MyOfficeApp
 * starts its own. The device key store is the stand-in of stubs/ (Robolectric has none).
 */
class MyOfficeAppRule : ExternalResource() {
    override fun before() {
        AndroidKeyStoreStandIn.install()
        // a new process has no screen shown: screens earlier tests left started would keep the
        // program "in the foreground", where it shows no new-mail notifications
        for (name in listOf("sStartCount", "sStopCount")) {
            AppLifecycleCallbacks::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, 0L)
        }
    }

    override fun after() = resetWorkManager()

    /** Also what a process restart does to WorkManager, before the application's onCreate runs again. */
    fun resetWorkManager() {
        val workManager = Class.forName("androidx.work.impl.WorkManagerImpl")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            workManager.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // its constraint trackers too: they keep the task executor of the WorkManager that made them
        Class.forName("androidx.work.impl.constraints.trackers.Trackers").getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }
}
