package login

import android.os.Looper
import app.util2.AppSettings
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server (stubs/server) on 127.0.0.1:8090 (-Dstandin.port=… for another), started here
 * when .ci/run has not, and the app pointed at it. Its data folder is target/modules, as .ci/run has it.
 */
object StandInServer {
    private val port = System.getProperty("standin.port", "8090")
    private val URL_BASE = "http://127.0.0.1:$port/api"
    private var dataDir = File("target/modules")

    private fun running() = try {
        (URL("http://127.0.0.1:$port/ping").openConnection() as HttpURLConnection).run { connectTimeout = 500; responseCode == 200 }
    } catch (e: Exception) {
        false
    }

    /** Starts the server if needed and sets the app's own API host setting to it. */
    fun use() {
        if (!running()) {
            val jar = File("stubs/server/target/server.jar")
            if (!jar.exists()) ProcessBuilder("mvn", "-B", "-o", "-q", "-f", "stubs/server/pom.xml", "package").inheritIO().start().waitFor()
            dataDir.mkdirs()
            val p = ProcessBuilder("java", "-jar", jar.path, "--port", port, "--data", dataDir.path)
                .redirectErrorStream(true).redirectOutput(File("target/server-test.log")).start()
            Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
            repeat(100) { if (!running()) Thread.sleep(100) }
        }
        AppSettings.TestApiHost = URL_BASE
    }

    /** The last SMS code the server issued for this phone (it writes them to sms-outbox.txt). */
    fun smsCode(phone: String): String? =
        File(dataDir, "sms-outbox.txt").takeIf { it.exists() }?.readLines()?.lastOrNull { it.startsWith("$phone ") }?.substringAfter(' ')

    /** Runs the main looper until cond holds (network replies arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
