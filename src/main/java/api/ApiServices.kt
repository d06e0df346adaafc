/*
 * Gives lazily built SystemApi and FileApi proxies for one host. Each proxy gets its own client on
 * first access, and configure adds nothing.
 */
package api

import okhttp3.OkHttpClient

class ApiServices(host: String) : ApiClient() {

    val systemApi: SystemApi by lazy {
        createService(SystemApi::class.java, host)
    }

    val secondaryApi: FileApi by lazy {
        createService(FileApi::class.java, host)
    }

    override fun OkHttpClient.Builder.configure() {

    }

}
