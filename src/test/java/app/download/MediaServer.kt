package app.download

import android.os.Looper
import app.util2.AppSettings
import app.util2.DownloadHostManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/** The stand-in server (stubs/server) over this build's target/modules (with the sample voice in ld/), and the app pointed at it. */
object MediaServer {
    /** A free port of its own: 8090 may serve another build's data. */
    private val PORT by lazy { java.net.ServerSocket(0).use { it.localPort } }
    private var started = false

    private fun running() = try {
        (URL("http://127.0.0.1:$PORT/ping").openConnection() as HttpURLConnection).run { connectTimeout = 500; responseCode == 200 }
    } catch (e: Exception) {
        false
    }

    fun use() {
        if (!started) {
            started = true
            val jar = File("stubs/server/target/server.jar")
            if (!jar.exists()) ProcessBuilder("mvn", "-B", "-o", "-q", "-f", "stubs/server/pom.xml", "package", "-DskipTests").inheritIO().start().waitFor()
            val p = ProcessBuilder("java", "-jar", jar.path, "--port", "$PORT", "--data", "target/modules")
                .redirectErrorStream(true).redirectOutput(File("target/server-media.log")).start()
            Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
            repeat(100) { if (!running()) Thread.sleep(100) }
        }
        AppSettings.TestApiHost = "http://127.0.0.1:$PORT/api"
        var done = false
        DownloadHostManager.refreshHosts { done = true }
        waitUntil { done }
    }

    /** Runs the main looper until cond holds (network replies arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 20000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
