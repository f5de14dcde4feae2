package mail

import com.bravenix.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.rules.ExternalResource

/**
 * For tests that run the program itself, with `@Config(application = MyOfficeApp::class)`.
 * MyOfficeApp.onCreate initialises WorkManager, whose instance a JVM keeps in static fields that
 * Robolectric does not reset: after each test they are cleared, so the next test's MyOfficeApp
 * starts its own. The device key store is the stand-in of stubs/ (Robolectric has none).
 * The analytics library installs a JVM-wide handler of uncaught exceptions that ends the process
 * (as a device's does): it is taken away afterwards, or a test server's thread failing in a later
 * test would end the whole test run.
 */
class MyOfficeAppRule : ExternalResource() {
    override fun before() {
        AndroidKeyStoreStandIn.install()
    }

    override fun after() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        val workManager = Class.forName("androidx.work.impl.WorkManagerImpl")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            workManager.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
