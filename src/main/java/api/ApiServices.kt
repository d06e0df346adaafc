package api

import z9.d0_2

class ApiServices(host: String) : ApiClient() {

    val systemApi: SystemApi by lazy {
        createService(SystemApi::class.java, host)
    }

    val secondaryApi: FileApi by lazy {
        createService(FileApi::class.java, host)
    }

    override fun configure(builder: d0_2.a_2) {

    }

}
