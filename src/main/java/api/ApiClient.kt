/*
 * Builds Retrofit service proxies on an OkHttp client with request logging, a connect timeout, TLS
 * from the platform's default trust managers and a custom hostname check. createService makes a
 * Gson instance with Date adapters, makes sure the base URL ends in a slash, and calls
 * createHttpClient for each service, so every proxy gets its own client. Subclasses add settings
 * through configure, which runs after the shared settings and before build. Every hostname check
 * goes through verifyHost, which reads the online config again on each call.
 */
package api

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import app.util2.OnlineConfig
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

abstract class ApiClient {

    fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        val trustManagers = createTrustManagers()
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        builder.addInterceptor(interceptor)
            .connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier(getHostnameVerifier())
        // configure runs after the shared settings, so a subclass can override the timeout,
        // interceptors or TLS setup.
        builder.configure()
        return builder.build()
    }

    abstract fun OkHttpClient.Builder.configure()

    fun <S : Any> createService(serviceClass: Class<S>, baseUrl: String): S {
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTypeAdapter("yyyy-MM-dd'T'HH:mm:ss"))
            .registerTypeAdapter(Date::class.java, DateTypeAdapter("yyyy-MM-dd HH:mm:ss"))
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(createHttpClient())
            .build()
        return retrofit.create(serviceClass)
    }

    fun getHostnameVerifier(): HostnameVerifier {
        return HostnameVerifier { hostname, session -> verifyHost(hostname, session) }
    }

    fun createTrustManagers(): Array<TrustManager> {
        // Passing a null KeyStore makes the factory use the platform's default CA store.
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers
    }

    /**
     * A single SimpleDateFormat is shared by all calls, and it is not thread-safe, so each format
     * and parse call locks on it.
     */
    class DateTypeAdapter(format: String) : TypeAdapter<Date>() {
        private val dateFormat: SimpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Date?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(synchronized(dateFormat) { dateFormat.format(value) })
            }
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): Date? {
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                return null
            }
            // Parsing falls back in steps. First comes the adapter's own pattern, then ISO 8601,
            // and last the 'T' pattern with a ParsePosition. That last step returns null rather
            // than throwing when nothing matches, and the null is turned into a
            // JsonSyntaxException.
            val json = `in`.nextString()
            try {
                return synchronized(dateFormat) { dateFormat.parse(json) }
            } catch (e: ParseException) {
                try {
                    return ISO8601Utils.parse(json, ParsePosition(0))
                } catch (f: ParseException) {
                    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINESE).parse(json, ParsePosition(0)) ?: throw JsonSyntaxException(json, f)
                }
            }

        }
    }

    /**
     * Accepts every certificate chain without checking it and reports no accepted issuers.
     */
    class TrustAllManager : X509TrustManager {
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
        }

        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    companion object {
        const val TIMEOUT_SECONDS = 5

         fun verifyHost(
            hostname: String,
            session: SSLSession?
        ): Boolean {
            return isAllowedHost(hostname, session)
        }

        // Hosts containing one of the listed fragments, or any host while "all" is listed,
        // skip the default hostname check
        private fun isAllowedHost(
            hostname: String,
            session: SSLSession?
        ): Boolean {
            // Entries from the "HostnameVerifier" config value are separated by ";". Empty pieces,
            // such as those from a trailing ";", are skipped below.
            val hosts = OnlineConfig.getConfig("HostnameVerifier").split(";")
            val allowedHosts = Vector<String>().apply {
                add("christapp")
                add("znapps")
                add("bible")
                add("jdsj")
                add("pd")
                add("1818")
                add("1189")
                add("top")
                add("icu")
                add("xyz")
                add("6230581818")
                add("6222581818")
                add("6217581818")
                hosts.forEach {
                    if (it.isNotEmpty()) add(it)
                }
            }
            // The match is a substring test on the lowercased hostname, so "api.example.top"
            // passes because it contains "top", and in that case the session is never inspected.
            val allowed = allowedHosts.any { hostname.lowercase(Locale.getDefault()).contains(it) }
            // Hosts that match nothing, while "all" is absent, go to the default verifier.
            return if (allowed || allowedHosts.contains("all")) true else HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
