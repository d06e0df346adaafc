/*
 * Supplies Retrofit service instances for the app's API interfaces, all built by one shared
 * ApiClient2 held in the companion. The named properties go through createDefaultService, which
 * takes its base URL from App.initThirdPartySdks(), while createService accepts any base URL. The
 * configure override adds an OkHttp interceptor that stamps each outgoing request with app id,
 * timestamp, token and OS headers.
 */
package api

import com.cz.bible2.App

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import app.util.DateUtils
import app.util.Md5Utils

open class ApiClient2 : ApiClient() {
    companion object ServiceAccessor {
        /**
         * Created once when the companion initialises, and every service below is built by this
         * one client.
         */
        private var instance: ApiClient2 = ApiClient2()

		/**
         * 创建Retrofit服务
         */
       fun <S : Any> createService(serviceClass: Class<S>, baseUrl: String): S = instance.createService(serviceClass, baseUrl)

        /**
         * Each getter calls createDefaultService on every read, and no property keeps the result.
         */
        val accountApi: AccountApi
            get() = createDefaultService(AccountApi::class.java)
        val colorSchemeApi: ColorSchemeApi
            get() = createDefaultService(ColorSchemeApi::class.java)
        val systemApi: SystemApi
            get() = createDefaultService(SystemApi::class.java)
        val configApi: ConfigApi
            get() = createDefaultService(ConfigApi::class.java)
        val downloadApi: DownloadApi
            get() = createDefaultService(DownloadApi::class.java)
        val goldenWordsApi: GoldenWordsApi
            get() = createDefaultService(GoldenWordsApi::class.java)
        val moduleApi: ModuleApi
            get() = createDefaultService(ModuleApi::class.java)
        val noteApi: NoteApi
            get() = createDefaultService(NoteApi::class.java)
        val paymentApi: PaymentApi
            get() = createDefaultService(PaymentApi::class.java)
        val planApi: PlanApi
            get() = createDefaultService(PlanApi::class.java)
        val qaApi: QaApi
            get() = createDefaultService(QaApi::class.java)

        /**
         * 使用默认地址创建Retrofit服务
         * @param serviceClass 服务接口类
         * @return 接口实例
         */
        fun <S : Any> createDefaultService(serviceClass: Class<S>): S = instance.createService(serviceClass, App.initThirdPartySdks())
    }

    override fun OkHttpClient.Builder.configure() {
        // The timestamp and token are computed once, when configure runs, so all requests through
        // this client carry the same pair.
        val ts = DateUtils.getCurrentTimestamp()
        // The token is the MD5 of the three values joined as text; for example, appId A,
        // productName P and ts 12345 hash the string AP12345.
        val token = Md5Utils.md5(appId + productName + ts)

        addInterceptor { chain ->
            addAppHeaders(ts, token, chain)
        }
    }

    val appId = "YOUR_APP_ID"
    val productName = "YOUR_PRODUCT_KEY"
    private fun addAppHeaders(ts: Int, token: String, chain: Interceptor.Chain): Response {
        val original = chain.request()
     	// header() replaces any header already set under the same name, and method() keeps the
     	// original verb and body.
     	val request = original.newBuilder()
                .header("appid", appId) // api项目appid
                .header("timestamp", ts.toString())
                .header("token", token)
                .header("os", "android")
                .method(original.method, original.body)
                .build()
        return chain.proceed(request)
    }
}
