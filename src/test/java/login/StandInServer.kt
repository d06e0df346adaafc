package login

import android.os.Looper
import app.util.SharedPrefsHelper
import app.util2.AppSettings
import app.util2.DownloadHostManager
import app.util2.OnlineConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server (stubs/server) over this build's target/modules (with the sample voice in ld/), and the app
 * pointed at it. It runs on a free port of its own (8090 may serve another build's data); -Dstandin.port=… uses the
 * one .ci/run started there instead.
 */
object StandInServer {
    private val port by lazy { System.getProperty("standin.port") ?: java.net.ServerSocket(0).use { "${it.localPort}" } }
    private val URL_BASE get() = "http://127.0.0.1:$port/api"
    private var dataDir = File("target/modules")

    private fun running() = try {
        (URL("http://127.0.0.1:$port/ping").openConnection() as HttpURLConnection).run { connectTimeout = 500; responseCode == 200 }
    } catch (e: Exception) {
        false
    }

    /**
     * Starts the server if needed, sets the app's own API host setting and QQ sign-in's graph host to it and runs the
     * app's config sync, so OnlineConfig holds the server's DefaultDownloadHosts / DefaultDownloadHost before
     * DownloadHostManager is touched; then refreshes DownloadHostManager's hosts from it.
     */
    fun use() {
        if (!running()) {
            val jar = File("stubs/server/target/server.jar")
            if (!jar.exists()) ProcessBuilder("mvn", "-B", "-o", "-q", "-f", "stubs/server/pom.xml", "package", "-DskipTests").inheritIO().start().waitFor()
            dataDir.mkdirs()
            val p = ProcessBuilder("java", "-jar", jar.path, "--port", port, "--data", dataDir.path)
                .redirectErrorStream(true).redirectOutput(File("target/server-test.log")).start()
            Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
            repeat(100) { if (!running()) Thread.sleep(100) }
        }
        AppSettings.TestApiHost = URL_BASE
        AppSettings.QqGraphHost = "http://127.0.0.1:$port"
        // Each test has fresh preferences: the sync stores the server's hosts again.
        OnlineConfig.syncConfig()
        waitUntil { SharedPrefsHelper.readString("OnlineConfig", "DefaultDownloadHost", "").isNotEmpty() }
        var done = false
        DownloadHostManager.refreshHosts { done = true }
        waitUntil { done }
    }

    /** The last SMS code the server issued for this phone (it writes them to sms-outbox.txt). */
    fun smsCode(phone: String): String? =
        File(dataDir, "sms-outbox.txt").takeIf { it.exists() }?.readLines()?.lastOrNull { it.startsWith("$phone ") }?.substringAfter(' ')

    /** Runs the main looper until cond holds (network replies arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 20000, cond: () -> Boolean) {
        // Counted in sleeps: in the sandbox System.currentTimeMillis is the paused looper's clock, which idle() leaves still.
        var waited = 0L
        while (!cond()) {
            check(waited < timeoutMs) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            waited += 20
        }
    }
}
